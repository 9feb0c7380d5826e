/*
 * Runs a four-step activation wizard. Step 1 lists the user's cars, fetched from the server, to
 * choose a plate. Step 2 scans a code through MipcaActivityCapture. Step 3 takes a password and
 * submits all three values. Step 4 shows the success or failure result. currentViewPage records
 * the shown step, and currentCarNumber and currentCode carry the values chosen so far. goView
 * skips any step whose value is already set, and isCanBack turns a back press on step 2 or 3 into
 * a step backwards that clears that step's value.
 */
package cn.beltabex.stopcarnavi.activity.label;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.BaseActivity;
import cn.beltabex.stopcarnavi.activity.car.CarListActivity;
import cn.beltabex.stopcarnavi.bean.CarBaseBean;
import cn.beltabex.stopcarnavi.bean.CarBean;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.http.RequestParams;
import cn.beltabex.stopcarnavi.utils.GsonUtil;
import cn.beltabex.stopcarnavi.utils.St;
import cn.beltabex.stopcarnavi.utils.StringUtil;
import cn.beltabex.stopcarnavi.zxing.activity.MipcaActivityCapture;

import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LabelActivity extends BaseActivity {
    @BindView(R.id.act_label_layout1)
    ScrollView layout1;
    @BindView(R.id.act_label_contentLayout2)
    LinearLayout layout2;
    @BindView(R.id.act_label_layout3)
    LinearLayout layout3;
    @BindView(R.id.act_label_layout4)
    LinearLayout layout4;

    @BindView(R.id.act_label_bannerIv)
    ImageView bannerIv;
    @BindView(R.id.act_label_codeBtn2)
    ImageView codeBtn2;
    @BindView(R.id.act_label_pswEt3)
    EditText pswEt3;
    @BindView(R.id.act_label_commitBtn3)
    Button commitBtn3;

    @BindView(R.id.item_label_tab_bgIv)
    ImageView tabBgIv;
    @BindView(R.id.item_label_tab_plateTv)
    TextView tabPlateTv;
    @BindView(R.id.item_label_tab_scanTv)
    TextView tabScanTv;
    @BindView(R.id.item_label_tab_pswTv)
    TextView tabPswTv;
    @BindView(R.id.item_label_tab_successTv)
    TextView tabSuccessTv;

    @BindView(R.id.act_label_content_plateLayout)
    LinearLayout plateLayout;
    @BindView(R.id.act_label_content_plateTv)
    TextView plateTv;
    @BindView(R.id.act_label_content_plateChangeTv)
    TextView plateChangeTv;
    @BindView(R.id.act_label_content_numLayout)
    LinearLayout numLayout;
    @BindView(R.id.act_label_content_numTv)
    TextView numTv;
    @BindView(R.id.act_label_content_numChangeTv)
    TextView numChangeTv;
    @BindView(R.id.act_label_container1)
    LinearLayout container1;

    @BindView(R.id.act_label_result_successLayout)
    LinearLayout successLayout;
    @BindView(R.id.act_label_result_failLayout)
    LinearLayout failLayout;
    @BindView(R.id.act_label_result_titleIv)
    ImageView titleIv;
    @BindView(R.id.act_label_result_titleTv)
    TextView titleTv;
    @BindView(R.id.act_label_result_carNumberTv)
    TextView carNumberTv;
    @BindView(R.id.act_label_result_labelNumberTv)
    TextView labelNumberTv;
    @BindView(R.id.act_label_result_timeTv)
    TextView timeTv;
    @BindView(R.id.act_label_result_failTv)
    TextView failTv;
    @BindView(R.id.act_label_result_backBtn)
    Button backBtn;

    /**
     * Set to 1 to 3 by goView and to 4 by goResultView. isCanBack reads it to decide whether back
     * should leave the screen.
     */
    private int currentViewPage = 1;
    /**
     * GO_ADDCAR_VIEW and GO_MIP_VIEW are request codes passed to startActivityForResult and
     * matched again in onActivityResult.
     */
    private final int GO_ADDCAR_VIEW = 10;
    private final int GO_MIP_VIEW = 11;

    /**
     * currentCode and currentCarNumber are null or empty until chosen. goView tests them with
     * TextUtils.isEmpty, so null and "" both count as not yet chosen.
     */
    private String currentCode;
    private String currentCarNumber;


    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, LabelActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_label);
        ButterKnife.bind(this);
        initArgs();
        initView();

        // Both values are still null at this point, so goView(1) shows the plate step and starts
        // the car list request rather than skipping ahead.
        goView(1);
    }

    @Override
    public void initArgs() {
        super.initArgs();
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(true, "激活泊车伴侣", "我的伴侣");
        codeBtn2.setOnClickListener(this);
        commitBtn3.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        plateChangeTv.setOnClickListener(this);
        numChangeTv.setOnClickListener(this);
        ViewGroup.LayoutParams params = bannerIv.getLayoutParams();
        params.width = getWinWidth();
        // The banner keeps a 750:300 aspect ratio across the window width. For example, a width of
        // 1080 gives 1080 * 300 / 750 = 432, using integer division.
        params.height = getWinWidth() * 300 / 750;
        bannerIv.setLayoutParams(params);

        pswEt3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The check uses trimmed text, so input made only of spaces counts as empty and
                // the letter spacing stays 0.
                if (pswEt3.getText().toString().trim().length() > 0) {
                    St.setEditTextSpacing(pswEt3, 0.5f);
                } else {
                    St.setEditTextSpacing(pswEt3, 0f);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        St.setTvTypeface(plateTv, 2);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The title back button goes through isCanBack, which may step back one page instead
            // of finishing.
            case R.id.title_view_back:
                if (isCanBack()) {
                    finish();
                }
                break;
            case R.id.title_view_rightTv:
                startActivity(MyLabelActivity.newIntent(this));
                break;
            case R.id.act_label_codeBtn2:
                // The scanned value comes back in onActivityResult under GO_MIP_VIEW.
                startActivityForResult(MipcaActivityCapture.newIntent(this, ""), GO_MIP_VIEW);
                break;
            case R.id.act_label_commitBtn3:
                commit();
                break;
            case R.id.act_label_result_backBtn:
                // Both values are cleared here; otherwise goView(1) would skip straight forward to
                // step 3 again.
                currentCarNumber = "";
                currentCode = "";
                goView(1);
                break;
            case R.id.act_label_content_plateChangeTv:
                // Only the plate is cleared, so any scanned code is kept. After the user picks a
                // new plate, goView(2) sees the non-empty code and jumps to step 3.
                currentCarNumber = "";
                goView(1);
                break;
            case R.id.act_label_content_numChangeTv:
                // Only the code is cleared, so step 2 shows the scan step with the chosen plate
                // still displayed.
                currentCode = "";
                goView(2);
                break;
        }
    }


    private void goView(int page) {
        // This is set before any skip. When a step is skipped, the recursive call overwrites it:
        // with both values set, goView(1) ends as goView(3) with currentViewPage 3.
        currentViewPage = page;
        switch (page) {
            case 1:
                if (!TextUtils.isEmpty(currentCarNumber)) {
                    goView(2);
                    break;
                }
                tabBgIv.setImageResource(R.drawable.label_tab_bg1);
                tabPlateTv.setTextColor(getResources().getColor(R.color.red));
                tabScanTv.setTextColor(getResources().getColor(R.color.black_99));
                tabPswTv.setTextColor(getResources().getColor(R.color.black_99));
                tabSuccessTv.setTextColor(getResources().getColor(R.color.black_99));

                plateLayout.setVisibility(View.GONE);
                numLayout.setVisibility(View.GONE);

                layout1.setVisibility(View.VISIBLE);
                layout2.setVisibility(View.GONE);
                layout3.setVisibility(View.GONE);
                layout4.setVisibility(View.GONE);
                // The password field is emptied on steps 1 and 2 but not on step 3, so going back
                // and forward again needs the password typed again.
                pswEt3.setText("");
                // The car list is fetched again every time step 1 is shown, including after back
                // navigation.
                getMyCarList();
                break;
            case 2:
                if (!TextUtils.isEmpty(currentCode)) {
                    goView(3);
                    break;
                }
                tabBgIv.setImageResource(R.drawable.label_tab_bg2);
                tabPlateTv.setTextColor(getResources().getColor(R.color.black_33));
                tabScanTv.setTextColor(getResources().getColor(R.color.red));
                tabPswTv.setTextColor(getResources().getColor(R.color.black_99));
                tabSuccessTv.setTextColor(getResources().getColor(R.color.black_99));

                plateTv.setText(currentCarNumber);
                plateLayout.setVisibility(View.VISIBLE);
                numLayout.setVisibility(View.GONE);

                layout1.setVisibility(View.GONE);
                layout2.setVisibility(View.VISIBLE);
                layout3.setVisibility(View.GONE);
                layout4.setVisibility(View.GONE);
                pswEt3.setText("");
                break;
            case 3:
                tabBgIv.setImageResource(R.drawable.label_tab_bg3);
                tabPlateTv.setTextColor(getResources().getColor(R.color.black_33));
                tabScanTv.setTextColor(getResources().getColor(R.color.black_33));
                tabPswTv.setTextColor(getResources().getColor(R.color.red));
                tabSuccessTv.setTextColor(getResources().getColor(R.color.black_99));

                plateTv.setText(currentCarNumber);
                plateLayout.setVisibility(View.VISIBLE);
                numTv.setText(currentCode);
                numLayout.setVisibility(View.VISIBLE);

                layout1.setVisibility(View.GONE);
                layout2.setVisibility(View.GONE);
                layout3.setVisibility(View.VISIBLE);
                layout4.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Page 4 is not handled by isCanBack, so back on the result page finishes the activity. The
     * retry button is shown only on failure.
     */
    private void goResultView(boolean isSuccess, String failMessage) {
        tabPlateTv.setTextColor(getResources().getColor(R.color.black_33));
        tabScanTv.setTextColor(getResources().getColor(R.color.black_33));
        tabPswTv.setTextColor(getResources().getColor(R.color.black_33));
        tabSuccessTv.setTextColor(getResources().getColor(R.color.red));
        currentViewPage = 4;
        plateLayout.setVisibility(View.GONE);
        numLayout.setVisibility(View.GONE);
        layout1.setVisibility(View.GONE);
        layout2.setVisibility(View.GONE);
        layout3.setVisibility(View.GONE);
        layout4.setVisibility(View.VISIBLE);
        if (isSuccess) {
            tabBgIv.setImageResource(R.drawable.label_tab_bg4);
            tabSuccessTv.setText("激活成功");
            titleIv.setImageResource(R.drawable.label_result_success);
            titleTv.setText("激活成功");
            successLayout.setVisibility(View.VISIBLE);
            failLayout.setVisibility(View.GONE);
            carNumberTv.setText("您绑定泊车伴侣的车牌号：" + currentCarNumber);
            labelNumberTv.setText("您绑定的泊车伴侣号：" + currentCode);
            // The activation time shown is the device's current time when the result is displayed,
            // formatted by StringUtil.
            timeTv.setText("激活时间：" + StringUtil.getTimeString(new Date()));
            backBtn.setVisibility(View.GONE);
        } else {
            tabBgIv.setImageResource(R.drawable.label_tab_bg5);
            tabSuccessTv.setText("激活失败");
            titleIv.setImageResource(R.drawable.label_result_fail);
            titleTv.setText("激活失败");
            successLayout.setVisibility(View.GONE);
            failLayout.setVisibility(View.VISIBLE);
            failTv.setText(failMessage);
            backBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches the user's bound cars with the stored token and passes them to setCarListData. A
     * non-SUCCESS result shows the server message and leaves the container unchanged.
     */
    private void getMyCarList() {
        RequestParams params = new RequestParams();
        params.put("token", spUtil.getToken());
        OkHttpClientManager.getAsyn(params, "services/web/memberCarResource/getMemberCarListForUser", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                stopAnimation();
                showToast("网络请求失败");
            }

            @Override
            public void onResponse(String result, String message, String content) {
                stopAnimation();
                if ("SUCCESS".equals(result)) {
                    CarBaseBean baseBean = GsonUtil.jsonToClass(content, CarBaseBean.class);
                    List<CarBean> carBeanList = new ArrayList<>();
                    // If parsing gives null, the list stays empty and only the "add plate" entry
                    // is shown.
                    if (baseBean != null) carBeanList.addAll(baseBean.getBoundCars());
                    setCarListData(carBeanList);
                } else {
                    showToast(message);
                }
            }
        });
    }

    private void setCarListData(List<CarBean> list) {
        // The old entries are removed first, so a refetch replaces rows instead of adding to them.
        container1.removeAllViews();
        for (CarBean bean : list) {
            // This is captured as a final local so each row's listener selects its own plate.
            final String carNumber = bean.getLicencePlate();
            View carView = View.inflate(this, R.layout.item_label_car, null);
            TextView carTv = (TextView) carView.findViewById(R.id.item_label_carTv);
            carTv.setText(carNumber);
            St.setTvTypeface(carTv, 2);
            carView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentCarNumber = carNumber;
                    goView(2);
                }
            });
            container1.addView(carView);
        }
        // The add entry appears only when there are fewer than three cars. Two cars give three
        // rows; three cars give three rows with no add entry.
        if (list.size() < 3) {
            View addView = View.inflate(this, R.layout.item_label_car, null);
            ((TextView) addView.findViewById(R.id.item_label_carTv)).setText("添加车牌");
            addView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the car list screen returns RESULT_OK, onActivityResult fetches the
                    // list again so new plates appear.
                    startActivityForResult(CarListActivity.newIntent(LabelActivity.this), GO_ADDCAR_VIEW);
                }
            });
            container1.addView(addView);
        }
    }

    /**
     * Submits the plate, the scanned code and the trimmed password with the token. An empty
     * password only shows a toast and sends nothing. Both server outcomes lead to goResultView,
     * with the failure page showing the server message.
     */
    private void commit() {
        String psw = pswEt3.getText().toString().trim();
        if (TextUtils.isEmpty(psw)) {
            showToast("请输入密码");
        } else {
            startAnimation();

            OkHttpClientManager.Param[] params = {
                    new OkHttpClientManager.Param("token", spUtil.getToken()),
                    new OkHttpClientManager.Param("cardNumber", currentCarNumber),
                    new OkHttpClientManager.Param("viceCardSyno", currentCode),
                    new OkHttpClientManager.Param("viceCardPw", psw)
            };
            OkHttpClientManager.postAsyn("services/web/carPartnerAppResource/userActivateCheck", new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    showToast("网络请求失败");
                    stopAnimation();
                }

                @Override
                public void onResponse(String result, String message, String content) {
                    stopAnimation();
                    if ("SUCCESS".equals(result)) {
                        goResultView(true, "");
                    } else {
                        goResultView(false, message);
                    }
                }
            }, params);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled scan or car screen leaves the wizard state
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case GO_ADDCAR_VIEW:
                    getMyCarList();
                    break;
                case GO_MIP_VIEW:
                    // The scanner returns its text under the "result" extra. goView(3) is called
                    // directly, so the plate chosen earlier stays shown.
                    currentCode = data.getExtras().getString("result");
                    goView(3);
                    break;
            }
        }
    }

    /**
     * Returns true only on pages 1 and 4, which lets the caller finish. On page 2 it clears the
     * plate and shows step 1, and on page 3 it clears the code and shows step 2, returning false
     * in both cases. The navigation happens inside this check as a side effect.
     */
    private boolean isCanBack() {
        boolean isBack = true;
        switch (currentViewPage) {
            case 2:
                currentCarNumber = "";
                goView(1);
                isBack = false;
                break;
            case 3:
                currentCode = "";
                goView(2);
                isBack = false;
                break;
        }
        return isBack;
    }

    @Override
    public void onBackPressed() {
        // The hardware back key follows the same step-back rule as the title back button.
        if (isCanBack()) {
            super.onBackPressed();
        }
    }
}
