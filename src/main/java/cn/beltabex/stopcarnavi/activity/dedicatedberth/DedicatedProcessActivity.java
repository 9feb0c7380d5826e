/*
 * Shows the dedicated-berth application process. When an application is passed in, it also lets
 * the user confirm having read the process and submit. newIntent stores the
 * ApplyDedicatedBerthBean under "applyBean" and initArgs reads it back; without one, initView
 * hides the read row and submit button, leaving only the contract link to copy. Submitting checks
 * the isChoose flag that the read row toggles, then posts the bean's fields with its encoded
 * images, and on success finishes with RESULT_OK.
 */
package cn.beltabex.stopcarnavi.activity.dedicatedberth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.BaseActivity;
import cn.beltabex.stopcarnavi.bean.ApplyDedicatedBerthBean;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.utils.St;
import cn.beltabex.stopcarnavi.utils.StringUtil;

import com.squareup.okhttp.Request;

public class DedicatedProcessActivity extends BaseActivity {


    @BindView(R.id.act_dedicated_process_contractTv)
    TextView contractTv;

    @BindView(R.id.act_dedicated_process_copyTv)
    TextView copyTv;

    @BindView(R.id.act_dedicated_process_readIv)
    ImageView readIv;

    @BindView(R.id.act_dedicated_process_readLayout)
    LinearLayout readLayout;

    @BindView(R.id.act_dedicated_process_commitTv)
    TextView commitTv;

    /**
     * Kept for the clipboard call in onClick.
     */
    private Context context;
    /**
     * Whether the read row is ticked; it starts false, so commit refuses until the user ticks it.
     */
    private boolean isChoose = false;
    /**
     * Null when the screen opens without an application; the user can then only view the process
     * and copy the link.
     */
    private ApplyDedicatedBerthBean applyBean;

    public static Intent newIntent(Context context, ApplyDedicatedBerthBean applyBean) {
        Intent intent = new Intent(context, DedicatedProcessActivity.class);
        intent.putExtra("applyBean", applyBean);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dedicated_process);
        ButterKnife.bind(this);
        initArgs();
        initView();

    }

    @Override
    public void initArgs() {
        super.initArgs();
        context = this;
        applyBean = (ApplyDedicatedBerthBean) getIntent().getSerializableExtra("applyBean");
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(true, "专用泊位申请");
        copyTv.setOnClickListener(this);
        // The read and commit listeners are set only in the else branch, so without an application
        // their clicks never reach onClick.
        if (applyBean == null) {
            commitTv.setVisibility(View.GONE);
            readLayout.setVisibility(View.GONE);
        } else {
            commitTv.setVisibility(View.VISIBLE);
            readLayout.setVisibility(View.VISIBLE);
            readLayout.setOnClickListener(this);
            commitTv.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_view_back:
                finish();
                break;
            case R.id.act_dedicated_process_commitTv:
                commit();
                break;
            case R.id.act_dedicated_process_copyTv:
                // Copies the contract's download address, built from BASE_URL and a fixed path,
                // rather than the file itself.
                St.setClipboard(context, OkHttpClientManager.BASE_URL + "platformData/specialBerth/专用泊位合同.doc");
                showToast("合同下载地址已复制成功");
                break;
            case R.id.act_dedicated_process_readLayout:
                // Each tap flips the flag and swaps the icon to match, so the image always shows
                // the current state.
                isChoose = !isChoose;
                readIv.setImageResource(isChoose ? R.drawable.choose_red_on : R.drawable.choose_red_off);
                break;
        }
    }

    private void commit() {
        if (!isChoose) {
            showToast("未阅读办理流程");
        } else {
            // Both callbacks call stopAnimation, so the animation ends on an error as well as on
            // any response.
            startAnimation();
            // The array size must match the 18 entries filled below; any slot left unset would
            // stay null.
            OkHttpClientManager.Param[] params = new OkHttpClientManager.Param[18];
            params[0] = new OkHttpClientManager.Param("token", spUtil.getToken());
            params[1] = new OkHttpClientManager.Param("departName", applyBean.getDepartName());
            params[2] = new OkHttpClientManager.Param("cardNo", applyBean.getCardNo());
            params[3] = new OkHttpClientManager.Param("legalPersonName", applyBean.getLegalPersonName());
            params[4] = new OkHttpClientManager.Param("legalPersonTel", applyBean.getLegalPersonTel());
            params[5] = new OkHttpClientManager.Param("linkManName", applyBean.getLinkManName());
            params[6] = new OkHttpClientManager.Param("linkManTel", applyBean.getLinkManTel());
            params[7] = new OkHttpClientManager.Param("districtCode", applyBean.getDistrictCode());
            params[8] = new OkHttpClientManager.Param("street", applyBean.getStreet());
            params[9] = new OkHttpClientManager.Param("streetNum", applyBean.getStreetNum());
            params[10] = new OkHttpClientManager.Param("location", applyBean.getLocation());
            params[11] = new OkHttpClientManager.Param("berthNum", applyBean.getBerthNum());
            params[12] = new OkHttpClientManager.Param("labelNum", applyBean.getLabelNum());
            params[13] = new OkHttpClientManager.Param("parkMode", applyBean.getParkMode());
            params[14] = new OkHttpClientManager.Param("carType", applyBean.getCarType());
            params[15] = new OkHttpClientManager.Param("startTime", applyBean.getStartTime());
            params[16] = new OkHttpClientManager.Param("endTime", applyBean.getEndTime());
            // The images field is sent as the Base64 text that StringUtil.encodeBase64File makes
            // from getImages.
            params[17] = new OkHttpClientManager.Param("images", StringUtil.encodeBase64File(applyBean.getImages()));
            String url = "services/web/member/app/specialBerth/saveSpecialBerth";
            OkHttpClientManager.postAsyn(url, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    showToast("网络请求失败");
                    stopAnimation();
                }

                @Override
                public void onResponse(String result, String message, String content) {
                    stopAnimation();
                    // Only SUCCESS closes the screen with RESULT_OK for the caller; any other
                    // result shows the server message and keeps the form open.
                    if ("SUCCESS".equals(result)) {
                        showToast("提交成功");
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        showToast(message);
                    }
                }
            }, params);

        }
    }
}
