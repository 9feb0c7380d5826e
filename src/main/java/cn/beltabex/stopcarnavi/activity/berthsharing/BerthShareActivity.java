/*
 * Lets the user offer one parking berth for sharing. It shows the parking lot and berth passed in
 * by intent, lets the user pick a date range, a daily time window and a charging rule, and then
 * posts the offer to the server. On creation it fetches the berth detail. That reply decides
 * whether the rule label shows the lot's common rule directly or a second request loads the
 * selectable rule list and preselects the lot's share rule. Date and time dialogs report back
 * through shared callbacks, so the clickCase tag recorded before each dialog opens tells which
 * field a pick fills.
 */
package cn.beltabex.stopcarnavi.activity.berthsharing;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.BaseActivity;
import cn.beltabex.stopcarnavi.adapter.PopBerthShareDesAdapter;
import cn.beltabex.stopcarnavi.bean.BerthDetailBean;
import cn.beltabex.stopcarnavi.bean.CommRuleBean;
import cn.beltabex.stopcarnavi.bean.ShareBerthBean;
import cn.beltabex.stopcarnavi.bean.ShareTimeSectionBean;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.http.RequestParams;
import cn.beltabex.stopcarnavi.utils.DateUtil;
import cn.beltabex.stopcarnavi.utils.DialogUtil;
import cn.beltabex.stopcarnavi.utils.GsonUtil;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * 车位分享页面
 */

public class BerthShareActivity extends BaseActivity implements DialogUtil.DatePickerDialogListener,
        DialogUtil.TimePickerDialogListener {
    //共享车位详情
    private ShareBerthBean shareBerthBean;

    /**
     * Assigned by ButterKnife.bind in onCreate through the generated binding class, so none of
     * these views may be touched before that call.
     */
    @BindView(R.id.act_berth_share_parkingNameTv)
    TextView parkingNameTv;
    @BindView(R.id.act_berth_share_berthNameTv)
    TextView berthNameTv;
    @BindView(R.id.act_berth_share_berthDesLayout)
    LinearLayout berthDesLayout;
    @BindView(R.id.act_berth_share_berthDesTv)
    TextView berthDesTv;
    @BindView(R.id.act_berth_share_berthDesIv)
    ImageView berthDesIv;
    @BindView(R.id.act_berth_share_startDateTv)
    TextView startDateTv;
    @BindView(R.id.act_berth_share_startDateLayout)
    LinearLayout startDateLayout;
    @BindView(R.id.act_berth_share_endDateTv)
    TextView endDateTv;
    @BindView(R.id.act_berth_share_endDateLayout)
    LinearLayout endDateLayout;
    @BindView(R.id.act_berth_share_startTimeTv)
    TextView startTimeTv;
    @BindView(R.id.act_berth_share_startTimeLayout)
    LinearLayout startTimeLayout;
    @BindView(R.id.act_berth_share_endTimeTv)
    TextView endTimeTv;
    @BindView(R.id.act_berth_share_endTimeLayout)
    LinearLayout endTimeLayout;
    @BindView(R.id.act_berth_share_monthIv)
    ImageView monthIv;
    @BindView(R.id.act_berth_share_monthLayout)
    LinearLayout monthLayout;
    @BindView(R.id.act_berth_share_commitBtn)
    Button commitBtn;

    //PopupWindow
    private PopupWindow popupWindow;
    /**
     * Rebuilt on every showPopWindow call over the shared commRuleBeanList, so it shows whatever
     * rules have loaded by then.
     */
    private PopBerthShareDesAdapter popBerthShareDesAdapter;
    //是否包月
    private boolean isMonth = false;
    //点击的标记
    private int clickCase;

    //开始日期,结束日期,开始时间,结束时间
    private String startDate, endDate, startTime, endTime;
    /**
     * Tags stored in clickCase before a dialog opens; their values matter only in being different
     * from one another.
     */
    private final int CLICK_START_DATE = 11, CLICK_END_DATE = 12, CLICK_START_TIME = 13, CLICK_END_TIME = 14;

    /**
     * Rule id sent with the submission. It is set by the common rule, the preselected share rule
     * or a popup pick, whichever happened last, and stays null if none did.
     */
    private String commonId;
    /**
     * Rules shown in the popup. Only the rule-list reply fills it, and it clears the list first so
     * a repeated reply does not duplicate entries.
     */
    private List<CommRuleBean> commRuleBeanList = new ArrayList<>();

    /**
     * The extra key must match the one read in initArgs; the bean travels as a Serializable.
     */
    public static Intent newIntent(Context context, ShareBerthBean data) {
        Intent intent = new Intent(context, BerthShareActivity.class);
        intent.putExtra("shareBerthBean", data);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_berth_share);
        // Binding must precede initView, which writes to the bound views. initArgs must precede
        // both initView and getData, because both read shareBerthBean.
        ButterKnife.bind(this);
        initArgs();
        initView();
        getData();
    }

    @Override
    public void initArgs() {
        super.initArgs();
        // The page requires this extra, because initView and getData dereference shareBerthBean
        // and its berth directly.
        shareBerthBean = (ShareBerthBean) getIntent().getSerializableExtra("shareBerthBean");
    }

    @Override
    public void initView() {
        super.initView();
        //设置title
        initTitle(true, "");
        //显示停车场
        parkingNameTv.setText(shareBerthBean.getParkingName());
        //显示车位名称
        berthNameTv.setText(shareBerthBean.getBerthSnOutside());

        // The activity itself listens to every clickable row and the button, and onClick
        // dispatches on the view id.
        startDateLayout.setOnClickListener(this);
        endDateLayout.setOnClickListener(this);
        startTimeLayout.setOnClickListener(this);
        endTimeLayout.setOnClickListener(this);
        monthLayout.setOnClickListener(this);
        berthDesLayout.setOnClickListener(this);
        commitBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The title bar's back button just closes the page.
            case R.id.title_view_back:
                finish();
                break;
            case R.id.act_berth_share_berthDesLayout:
                showPopWindow();
                break;
            case R.id.act_berth_share_startDateLayout:
                //开始日期
                clickCase = CLICK_START_DATE;
                // The tag is set before the dialog opens because the one onDatePick callback
                // serves both date fields.
                DialogUtil.showChoseDateDialog(this, this);
                break;
            case R.id.act_berth_share_endDateLayout:
                //结束日期
                clickCase = CLICK_END_DATE;
                DialogUtil.showChoseDateDialog(this, this);
                break;

            case R.id.act_berth_share_startTimeLayout:
                //开始时间
                clickCase = CLICK_START_TIME;
                // The time dialog reports through onTimePick, which reads the same clickCase tag.
                DialogUtil.showChoseTimeDialog(this, this);
                break;
            case R.id.act_berth_share_endTimeLayout:
                //结束时间
                clickCase = CLICK_END_TIME;
                DialogUtil.showChoseTimeDialog(this, this);
                break;
            case R.id.act_berth_share_monthLayout:
                //是否包月
                isMonth = !isMonth;
                // The checkbox icon mirrors the flag after each toggle.
                monthIv.setImageResource(isMonth ? R.drawable.choose_red_on
                        : R.drawable.choose_red_off);
                break;

            case R.id.act_berth_share_commitBtn:
                commit();
                break;
        }
    }

    /**
     * 获取车位详情
     */
    private void getData() {
        // Shows the loading animation; both callbacks stop it before doing anything else.
        startAnimation();
        RequestParams params = new RequestParams();
        params.put("token", spUtil.getToken());
        // On success the detail reply is handed on to getCommRuleList, so the rule label is filled
        // only after this request returns.
        params.put("berthId", shareBerthBean.getBerth().getBerthId());
        OkHttpClientManager.getAsyn(params, "services/web/berthResource/getBerthDetailOfApp",
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        stopAnimation();
                        showToast("网络请求失败");
                    }

                    @Override
                    public void onResponse(String result, String message, String jsonData) {
                        stopAnimation();
                        if ("SUCCESS".equals(result)) {
                            BerthDetailBean bean = GsonUtil.jsonToClass(jsonData, BerthDetailBean.class);
                            // If the reply fails to parse, the rule label and commonId stay unset
                            // and no message appears.
                            if (bean != null) {
                                //获取收费列表
                                getCommRuleList(bean);
                            }
                        } else {
                            showToast(message);
                        }
                    }
                });
    }

    /**
     * 车位-详情-收费标准
     *
     * @param bean 车位详情
     */
    private void getCommRuleList(BerthDetailBean bean) {
        // This chain of calls expects the detail reply to include berthE and its parking.
        String openShareCommRuleId = bean.getBerthE().getParking().getOpenShareCommRuleId();
        // An empty share rule id means the lot's common rule is used directly. No second request
        // is made, and the popup list is not loaded.
        if (TextUtils.isEmpty(openShareCommRuleId)) {
            //openShareCommRuleId为空，显示默认规则
            BerthDetailBean.BerthEBean.ParkingBean.CommonRuleEntity commonRuleEntity = bean.getBerthE().getParking().getCommonRuleEntity();
            if (commonRuleEntity != null) {
                berthDesTv.setText("收费标准：" + commonRuleEntity.getRuleName());
                commonId = commonRuleEntity.getId();
            }
        } else {
            //分享车位的收费规则
            RequestParams params = new RequestParams();
            params.put("token", spUtil.getToken());
            // This second request runs without the loading animation, so the page stays usable
            // while it loads.
            OkHttpClientManager.getAsyn(params, "services/web/parkResource/getCommRuleListForSelect",
                    new OkHttpClientManager.ResultCallback<String>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            showToast("网络请求失败");
                        }

                        @Override
                        public void onResponse(String result, String message, String jsonData) {
                            if ("SUCCESS".equals(result)) {
                                List<CommRuleBean> data = GsonUtil.jsonToClassList(jsonData,
                                        new TypeToken<List<CommRuleBean>>() {
                                        });
                                commRuleBeanList.clear();
                                if (data != null) {
                                    commRuleBeanList.addAll(data);
                                }
                                //默认显示分享车位的收费规则
                                for (CommRuleBean commRuleBean : commRuleBeanList) {
                                    // Example: if openShareCommRuleId is "R2" and the list holds
                                    // R1, R2 and R3, the label shows R2's name and commonId
                                    // becomes "R2". The return ends the callback at the first
                                    // match. With no match, the label keeps its earlier text.
                                    if (openShareCommRuleId.equals(commRuleBean.getId())) {
                                        berthDesTv.setText("收费标准：" + commRuleBean.getRuleName());
                                        commonId = commRuleBean.getId();
                                        return;
                                    }
                                }
                            } else {
                                showToast(message);
                            }
                        }
                    });
        }
    }

    /**
     * 展示收费标准的popWindow
     */
    private void showPopWindow() {
        // A new adapter, list view and popup are built every time the row is tapped, so nothing
        // from an earlier popup is reused.
        popBerthShareDesAdapter = new PopBerthShareDesAdapter(this, commRuleBeanList, R.layout.item_pop_rule);
        View view = View.inflate(this, R.layout.pop_berth_share_des, null);
        ListView listView = (ListView) view.findViewById(R.id.pop_berth_share_desLv);
        listView.setAdapter(popBerthShareDesAdapter);
        listView.setDividerHeight(0);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks only the tapped rule as chosen and clears the flag on all the others. For
                // example, tapping position 1 of three rules leaves choose true on index 1 alone.
                for (int i = 0; i < commRuleBeanList.size(); i++) {
                    CommRuleBean bean = commRuleBeanList.get(i);
                    bean.setChoose(i == position);
                }
                berthDesTv.setText("收费标准：" + commRuleBeanList.get(position).getRuleName());
                commonId = commRuleBeanList.get(position).getId();
                closePopWindow();
            }
        });
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.popup_window_anim);
        // A background drawable is set so that the focusable, outside-touchable popup dismisses
        // when the user taps outside it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        // Anchored to the berth description row through the base class helper.
        showPopupWindow(popupWindow, berthDesLayout, 0, 1);
        // The arrow icon turns to 90 degrees while the popup is open. It turns back to 180 on any
        // dismissal, including an item pick through closePopWindow.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                berthDesIv.setRotation(180f);
            }
        });
        berthDesIv.setRotation(90f);
    }

    /**
     * 关闭popWindow
     */
    private void closePopWindow() {
        // If no popup has been built yet, or it is already closed, the call does nothing.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onDatePick(String date) {
        //日期选择
        if (clickCase == CLICK_START_DATE) {
            if (!TextUtils.isEmpty(endDate)) {
                if (!DateUtil.compareDate(date, endDate)) {
                    //开始日期>结束日期
                    showToast("开始日期不能晚于结束日期");
                } else {
                    startDate = date;
                    startDateTv.setText(startDate);
                    startDateTv.setTextColor(getResources().getColor(R.color.orange));
                }
            } else {
                startDate = date;
                startDateTv.setText(startDate);
                startDateTv.setTextColor(getResources().getColor(R.color.orange));
            }
        } else if (clickCase == CLICK_END_DATE) {
            if (!TextUtils.isEmpty(startDate)) {
                // The mirror check for the end date calls compareDate with the stored start date
                // first and the new pick second.
                if (!DateUtil.compareDate(startDate, date)) {
                    //开始日期>结束日期
                    showToast("结束日期不能早于开始日期");
                } else {
                    endDate = date;
                    endDateTv.setText(endDate);
                    endDateTv.setTextColor(getResources().getColor(R.color.green));
                }
            } else {
                endDate = date;
                endDateTv.setText(endDate);
                endDateTv.setTextColor(getResources().getColor(R.color.green));
            }
        }
    }

    @Override
    public void onTimePick(String time) {
        //时间选择
        if (clickCase == CLICK_START_TIME) {
            startTime = time;
            startTimeTv.setText(startTime);
            startTimeTv.setTextColor(getResources().getColor(R.color.orange));
        } else if (clickCase == CLICK_END_TIME) {
            endTime = time;
            endTimeTv.setText(endTime);
            endTimeTv.setTextColor(getResources().getColor(R.color.green));
        }
    }


    /**
     * 提交
     */
    private void commit() {
        // Checks run in field order and stop at the first missing value, so each tap shows at most
        // one toast.
        if (TextUtils.isEmpty(startDate)) {
            showToast("请选择开始日期");
            return;
        }
        if (TextUtils.isEmpty(endDate)) {
            showToast("请选择结束日期");
            return;
        }
        if (TextUtils.isEmpty(startTime)) {
            showToast("请选择开始时间");
            return;
        }
        if (TextUtils.isEmpty(endTime)) {
            showToast("请选择结束时间");
            return;
        }

        //时间的拼接
        ShareTimeSectionBean bean = new ShareTimeSectionBean();
        bean.setStartShareTimeSection(startTime);
        bean.setEndShareTimeSection(endTime);
        List<ShareTimeSectionBean> beanList = new ArrayList<>();
        beanList.add(bean);
        Gson gson = new Gson();
        // Passing the explicit list type to toJsonTree yields a JsonArray, which is sent as the
        // ShareTimeSection parameter.
        JsonArray array = gson.toJsonTree(beanList,
                new TypeToken<List<ShareTimeSectionBean>>() {
                }.getType()).getAsJsonArray();

        startAnimation();
        // The berth id comes from the intent bean; the date range and rule id come from the fields
        // filled above.
        OkHttpClientManager.Param[] params = new OkHttpClientManager.Param[]{
                new OkHttpClientManager.Param("token", spUtil.getToken()),
                new OkHttpClientManager.Param("openState", "1"),
                new OkHttpClientManager.Param("berthId", shareBerthBean.getBerth().getBerthId()),
                new OkHttpClientManager.Param("startTimeStr", startDate),
                new OkHttpClientManager.Param("endTimeStr", endDate),
                new OkHttpClientManager.Param("ShareTimeSection", array),
                new OkHttpClientManager.Param("commonId", commonId),
        };
        // On success the page closes. On a server error its message is shown and the page stays
        // open for another try.
        OkHttpClientManager.postAsyn("services/web/berthResource/submitBerthShare", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                showToast("网络请求失败");
                stopAnimation();
            }

            @Override
            public void onResponse(String result, String message, String jsonData) {
                stopAnimation();
                if ("SUCCESS".equals(result)) {
                    showToast("提交成功");
                    finish();
                } else {
                    showToast(message);
                }
            }
        }, params);
    }
}
