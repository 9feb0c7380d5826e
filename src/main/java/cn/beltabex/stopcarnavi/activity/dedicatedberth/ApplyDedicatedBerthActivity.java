/*
 * Collects a dedicated-berth application on an Android form and hands it to
 * DedicatedProcessActivity, finishing with RESULT_OK once that screen returns OK. Text fields are
 * read and checked only on submit, while location, parking mode, car type, dates, parking address
 * and photo are stored in fields as soon as their dialogs or results come back. The parking
 * address takes two steps: an async district request fills a chooser, then a street dialog commits
 * district, street and number together. checkData walks every field in a fixed order and stops at
 * the first missing or invalid one, so only a complete form builds the ApplyDedicatedBerthBean.
 */
package cn.beltabex.stopcarnavi.activity.dedicatedberth;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.bean.ApplyDedicatedBerthBean;
import cn.beltabex.stopcarnavi.bean.DistrictsBean;
import cn.beltabex.stopcarnavi.camera.PhotoBaseActivity;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.http.RequestParams;
import cn.beltabex.stopcarnavi.utils.DateUtil;
import cn.beltabex.stopcarnavi.utils.DialogUtil;
import cn.beltabex.stopcarnavi.utils.GsonUtil;
import cn.beltabex.stopcarnavi.view.RoundRectImageView;

import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * 专用泊位申请
 */
public class ApplyDedicatedBerthActivity extends PhotoBaseActivity {
    @BindView(R.id.act_dedicated_berth_apply_processTv)
    TextView processTv;
    @BindView(R.id.act_dedicated_berth_apply_companyNameEt)
    EditText companyNameEt;
    @BindView(R.id.act_dedicated_berth_apply_cardNoEt)
    EditText cardNoEt;
    @BindView(R.id.act_dedicated_berth_apply_legalPersonNameEt)
    EditText legalPersonNameEt;
    @BindView(R.id.act_dedicated_berth_apply_legalPersonTelEt)
    EditText legalPersonTelEt;
    @BindView(R.id.act_dedicated_berth_apply_linkManNameEt)
    EditText linkManNameEt;
    @BindView(R.id.act_dedicated_berth_apply_linkManTelEt)
    EditText linkManTelEt;
    @BindView(R.id.act_dedicated_berth_apply_parkingAddressLayout)
    LinearLayout parkingAddressLayout;
    @BindView(R.id.act_dedicated_berth_apply_parkingAddressTv)
    TextView parkingAddressTv;
    @BindView(R.id.act_dedicated_berth_apply_locationLayout)
    LinearLayout locationLayout;
    @BindView(R.id.act_dedicated_berth_apply_locationTv)
    TextView locationTv;
    @BindView(R.id.act_dedicated_berth_apply_berthNumEt)
    EditText berthNumEt;
    @BindView(R.id.act_dedicated_berth_apply_labelNumEt)
    EditText labelNumEt;
    @BindView(R.id.act_dedicated_berth_apply_parkModeLayout)
    LinearLayout parkModeLayout;
    @BindView(R.id.act_dedicated_berth_apply_parkModeTv)
    TextView parkModeTv;
    @BindView(R.id.act_dedicated_berth_apply_carTypeLayout)
    LinearLayout carTypeLayout;
    @BindView(R.id.act_dedicated_berth_apply_carTypeTv)
    TextView carTypeTv;
    @BindView(R.id.act_dedicated_berth_apply_startTimeLayout)
    LinearLayout startTimeLayout;
    @BindView(R.id.act_dedicated_berth_apply_startTimeTv)
    TextView startTimeTv;
    @BindView(R.id.act_dedicated_berth_apply_endTimeLayout)
    LinearLayout endTimeLayout;
    @BindView(R.id.act_dedicated_berth_apply_endTimeTv)
    TextView endTimeTv;
    @BindView(R.id.act_dedicated_berth_apply_imgIv)
    RoundRectImageView imgIv;
    @BindView(R.id.act_dedicated_berth_apply_imgLayout)
    LinearLayout imgLayout;
    @BindView(R.id.act_dedicated_berth_apply_commitBtn)
    Button commitBtn;

    /**
     * Set to this activity in initArgs and used by every dialog and intent below, so onClick must
     * not run before initArgs.
     */
    private Context context;
    /**
     * Request code for the submit round trip; onActivityResult treats an OK result for it as the
     * end of the whole application.
     */
    private final int GO_PROCESS_VIEW = 11;
    /**
     * Holds the most recent street-input dialog so closeDialog can dismiss it from either button.
     */
    private Dialog dialog;

    /**
     * Each Des array holds labels shown in a chooser and the matching Items array holds the code
     * stored for submission, so both arrays of a pair must keep the same length and order; index 2
     * of the location pair, for example, shows 桥下 and stores underBridge.
     */
    private final String[] locationDes = new String[]{"车行道", "人行道", "桥下", "广场"};
    private final String[] locationItems = new String[]{"carRoad", "manRoad", "underBridge", "square"};
    private final String[] parkModeDes = new String[]{"平行", "垂直", "斜列", "混合"};
    private final String[] parkModeItems = new String[]{"parallel", "vertical", "diagonal", "blend"};
    private final String[] carTypeDes = new String[]{"小型车", "中型车", "大型车", "混合型"};
    private final String[] carTypeItems = new String[]{"smallCar", "midCar", "largeCar", "blend"};

    /**
     * Text-field values are copied in here by checkData just before validation, whereas location,
     * parkMode, carType, startTime, endTime and imgPath are filled earlier by dialogs or activity
     * results and stay null until then.
     */
    private String departName, cardNo, legalPersonName, legalPersonTel,
            linkManName, linkManTel, location, berthNum, labelNum, parkMode, carType, startTime, endTime, imgPath;

    private String street, streetNum;//街道
    /**
     * Set only when the street dialog is confirmed, together with street and streetNum, so all
     * three either describe one chosen address or keep their previous values.
     */
    private DistrictsBean districtsBean;
    /**
     * Replaced by each district request; the chooser index maps back into this list, so it must
     * not change between building the chooser and a selection.
     */
    private List<DistrictsBean> districtsBeanList = new ArrayList<>();

    /**
     * Builds a plain intent with no extras; the form starts empty every time.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, ApplyDedicatedBerthActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dedicated_berth_apply);
        // Views must be bound before initView, which registers listeners on the bound fields.
        ButterKnife.bind(this);
        initArgs();
        initView();
    }

    @Override
    public void initArgs() {
        super.initArgs();
        context = this;
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(true, "专用泊位申请");
        // Every clickable part reports to this activity's onClick, which dispatches on the view
        // id.
        processTv.setOnClickListener(this);
        parkingAddressLayout.setOnClickListener(this);
        locationLayout.setOnClickListener(this);
        parkModeLayout.setOnClickListener(this);
        carTypeLayout.setOnClickListener(this);
        startTimeLayout.setOnClickListener(this);
        endTimeLayout.setOnClickListener(this);
        imgLayout.setOnClickListener(this);
        imgIv.setOnClickListener(this);
        commitBtn.setOnClickListener(this);

        // Only the company, ID and two name fields are passed to addNoEmojiListener; the two phone
        // fields are not.
        addNoEmojiListener(companyNameEt);
        addNoEmojiListener(cardNoEt);
        addNoEmojiListener(legalPersonNameEt);
        addNoEmojiListener(linkManNameEt);
    }

    /**
     * Dispatches on view id: the three choosers write a label and a code, the date pickers keep
     * start and end in order, the image views open the photo chooser, and the commit button runs
     * validation.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_dedicated_berth_apply_carTypeLayout:
                // The chosen index selects from both parallel arrays, so the shown label and the
                // stored code always come from the same position.
                DialogUtil.SingleChooseDialog(context, "请选择准停车型", carTypeDes, new DialogUtil.SingleChooseDialogListener() {
                    @Override
                    public void selectItem(int which) {
                        carTypeTv.setText(carTypeDes[which]);
                        carType = carTypeItems[which];
                    }
                });
                break;
            case R.id.act_dedicated_berth_apply_commitBtn:
                checkData();
                break;
            case R.id.act_dedicated_berth_apply_endTimeLayout:
                DialogUtil.showChoseDateDialog(context, new DialogUtil.DatePickerDialogListener() {
                    @Override
                    public void onDatePick(String dateString) {
                        // Both date pickers call compareDate with the end date first and the start
                        // date second, so the same pair is tested whichever date is picked last;
                        // when it returns true the new date is discarded and the old value stays.
                        if (!TextUtils.isEmpty(startTime) && DateUtil.compareDate(dateString, startTime)) {
                            showToast("截止日期必须大于生效日期");
                        } else {
                            endTime = dateString;
                            endTimeTv.setText(endTime);
                        }
                    }
                });
                break;
            case R.id.act_dedicated_berth_apply_imgIv:
            case R.id.act_dedicated_berth_apply_imgLayout:
                // The photo comes back through onActivityResult, where it sets imgPath.
                chosePic(context);
                break;
            case R.id.act_dedicated_berth_apply_locationLayout:
                DialogUtil.SingleChooseDialog(context, "请选择位置", locationDes, new DialogUtil.SingleChooseDialogListener() {
                    @Override
                    public void selectItem(int which) {
                        locationTv.setText(locationDes[which]);
                        location = locationItems[which];
                    }
                });
                break;
            case R.id.act_dedicated_berth_apply_parkModeLayout:
                DialogUtil.SingleChooseDialog(context, "请选择停车方式", parkModeDes, new DialogUtil.SingleChooseDialogListener() {
                    @Override
                    public void selectItem(int which) {
                        parkModeTv.setText(parkModeDes[which]);
                        parkMode = parkModeItems[which];
                    }
                });
                break;
            case R.id.act_dedicated_berth_apply_parkingAddressLayout:
                getParkingAddress();
                break;
            case R.id.act_dedicated_berth_apply_processTv:
                // Passing null opens the process screen without an application, only to view it.
                startActivity(DedicatedProcessActivity.newIntent(context, null));
                break;
            case R.id.act_dedicated_berth_apply_startTimeLayout:
                DialogUtil.showChoseDateDialog(context, new DialogUtil.DatePickerDialogListener() {
                    @Override
                    public void onDatePick(String dateString) {
                        // Skipped while no end date is set, so the first date chosen is always
                        // accepted.
                        if (!TextUtils.isEmpty(endTime) && DateUtil.compareDate(endTime, dateString)) {
                            showToast("截止日期必须大于生效日期");
                        } else {
                            startTime = dateString;
                            startTimeTv.setText(startTime);
                        }
                    }
                });
                break;

            // 其他点击事件
            case R.id.title_view_back:
                finish();
                break;
        }
    }

    
    //检验数据
    private void checkData() {
        // Checks run in on-screen order and return after the first toast, so the user sees one
        // message per tap, and fields after the failing one are not even read.
        departName = companyNameEt.getText().toString().trim();
        if (TextUtils.isEmpty(departName)) {
            showToast("请输入申请单位");
            return;
        }

        cardNo = cardNoEt.getText().toString().trim();
        if (TextUtils.isEmpty(cardNo)) {
            showToast("请输入证件代码");
            return;
        }

        legalPersonName = legalPersonNameEt.getText().toString().trim();
        if (TextUtils.isEmpty(legalPersonName)) {
            showToast("请输入法人姓名");
            return;
        }

        legalPersonTel = legalPersonTelEt.getText().toString().trim();
        if (TextUtils.isEmpty(legalPersonTel)) {
            showToast("请输入法人电话");
            return;
        }

        linkManName = linkManNameEt.getText().toString().trim();
        if (TextUtils.isEmpty(linkManName)) {
            showToast("请输入联系人姓名");
            return;
        }

        linkManTel = linkManTelEt.getText().toString().trim();
        if (TextUtils.isEmpty(linkManTel)) {
            showToast("请输入联系人电话");
            return;
        }

        // The address counts as chosen only after the street dialog is confirmed, because that is
        // the single place where all three values are set.
        if (districtsBean == null || TextUtils.isEmpty(street) || TextUtils.isEmpty(streetNum)) {
            showToast("请选择停车场地址");
            return;
        }

        if (TextUtils.isEmpty(location)) {
            showToast("请选择位置");
            return;
        }

        // Besides being non-empty, the count must parse as an integer of at least 1; "0" shows the
        // greater-than-zero toast.
        berthNum = berthNumEt.getText().toString().trim();
        if (TextUtils.isEmpty(berthNum)) {
            showToast("请输入泊位数");
            return;
        } else if (Integer.valueOf(berthNum) <= 0) {
            showToast("泊位数必须大于0");
            return;
        }

        labelNum = labelNumEt.getText().toString().trim();
        if (TextUtils.isEmpty(labelNum)) {
            showToast("请输入标牌数");
            return;
        } else if (Integer.valueOf(labelNum) <= 0) {
            showToast("标牌数必须大于0");
            return;
        }

        if (TextUtils.isEmpty(parkMode)) {
            showToast("请选择停车方式");
            return;
        }

        if (TextUtils.isEmpty(carType)) {
            showToast("请选择准停车型");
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
        
        // The photo is checked last, after both dates.
        if (TextUtils.isEmpty(imgPath)) {
            showToast("请选择照片");
            return;
        }

        // The district contributes only its code; the text shown in parkingAddressTv is not sent.
        ApplyDedicatedBerthBean applyBean = new ApplyDedicatedBerthBean(departName, cardNo,
                legalPersonName, legalPersonTel, linkManName, linkManTel, districtsBean.getDistrictCode(), street, streetNum,
                location, berthNum, labelNum, parkMode, carType, startTime, endTime, imgPath);

        // Waits for a result under GO_PROCESS_VIEW so that success there can close this form as
        // well.
        startActivityForResult(DedicatedProcessActivity.newIntent(context, applyBean), GO_PROCESS_VIEW);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, leaving every stored value as it was.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                // Both photo request codes are passed unchanged to getImagePath along with the
                // returned data; whatever displayImage returns becomes imgPath, which checkData
                // requires.
                case 1011:
                case 1012:
                    imgPath = displayImage(imgIv, getImagePath(context, requestCode, data));
                    // Swaps the empty picker layout for the image preview; tapping the preview
                    // opens the chooser again.
                    imgLayout.setVisibility(View.GONE);
                    imgIv.setVisibility(View.VISIBLE);
                    break;
                case GO_PROCESS_VIEW:
                    // Reports success to whoever started this activity and closes the form.
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    }

    //选取停车场地址 网络请求
    private void getParkingAddress() {
        // Asks the districts endpoint with the saved token and a fixed area code; a new request is
        // made on every tap of the address row.
        RequestParams params = new RequestParams();
        params.put("token", spUtil.getToken());
        params.put("code", "230100");

        OkHttpClientManager.getAsyn(params, "services/web/communalResource/getDistricts",
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        showToast("网络请求失败");
                    }

                    @Override
                    public void onResponse(final String result, String message, String content) {
                        // Only a SUCCESS result with a non-empty list opens the chooser; a null or
                        // empty list shows the same toast as a network error, and any other result
                        // shows the server message.
                        if ("SUCCESS".equals(result)) {
                            districtsBeanList = GsonUtil.jsonToClassList(content, new TypeToken<List<DistrictsBean>>() {
                            });
                            if (districtsBeanList == null || districtsBeanList.isEmpty()) {
                                showToast("网络请求失败");
                                return;
                            }

                            // Names are added in list order, so chooser index which maps straight
                            // back to districtsBeanList.get(which).
                            List<String> cityList = new ArrayList<>();
                            for (DistrictsBean bean : districtsBeanList) {
                                cityList.add(bean.getDistrictName());
                            }

                            String[] cityArr = new String[cityList.size()];
                            cityArr = cityList.toArray(cityArr);
                            DialogUtil.SingleChooseDialog(context, "请选择", cityArr, new DialogUtil.SingleChooseDialogListener() {
                                @Override
                                public void selectItem(int which) {
                                    showInputStreetDialog(districtsBeanList.get(which));
                                }
                            });

                        } else {
                            showToast(message);
                        }
                    }
                });
    }

    /**
     * Safe to call when no dialog was ever made or it is already hidden.
     */
    private void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    //输入街道
    private void showInputStreetDialog(final DistrictsBean bean) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_dedicated_berth_input, null);
        final EditText et1 = (EditText) view.findViewById(R.id.dialog_dedicated_berth_input_et1);
        final EditText et2 = (EditText) view.findViewById(R.id.dialog_dedicated_berth_input_et2);
        TextView leftTv = (TextView) view.findViewById(R.id.dialog_dedicated_berth_input_leftTv);
        TextView rightTv = (TextView) view.findViewById(R.id.dialog_dedicated_berth_input_rightTv);

        et1.setText(street);
        et2.setText(streetNum);

        //确定
        leftTv.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Confirm requires both values; when one is missing a toast shows and the
                        // dialog stays open with the input kept.
                        String str1 = et1.getText().toString().trim();
                        String str2 = et2.getText().toString().trim();
                        if (TextUtils.isEmpty(str1)) {
                            showToast("请输入街道");
                        } else if (TextUtils.isEmpty(str2)) {
                            showToast("请输入街道号");
                        } else {
                            // The district from the chooser is stored only here, so picking a
                            // district and then cancelling leaves the earlier address untouched.
                            districtsBean = bean;
                            street = str1;
                            streetNum = str2;
                            // Builds the display text from the three parts; district X, street
                            // Zhongshan and number 12 show as X-Zhongshan街-12号.
                            parkingAddressTv.setText(districtsBean.getDistrictName() + "-" + street + "街-" + streetNum + "号");

                            try {
                                // Hides the keyboard for both input fields before dismissal so it
                                // does not stay open over the form; any failure is only printed.
                                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(et1.getWindowToken(), 0);
                                imm.hideSoftInputFromWindow(et2.getWindowToken(), 0);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            closeDialog();
                        }
                    }
                });

        //取消
        rightTv.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Cancel hides the keyboard and closes the dialog without touching
                        // districtsBean, street or streetNum.
                        try {
                            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(et1.getWindowToken(), 0);
                            imm.hideSoftInputFromWindow(et2.getWindowToken(), 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        closeDialog();
                    }
                });

        // A new dialog is created on every call and replaces the previous reference in the field.
        dialog = new Dialog(this, R.style.Translucent_NoTitle);
        dialog.setCancelable(false);           //否则点击返回键能够取消
        dialog.setContentView(view, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.show();

    }
}
