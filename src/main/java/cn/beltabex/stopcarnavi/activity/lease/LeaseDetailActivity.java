/*
 * Shows one long-rent card passed in by intent and runs three server flows from it: renewing the
 * card for a chosen number of days and paying, applying to bind another plate with a licence
 * photo, and applying to remove a bound plate. Renewal runs getDate, then the renewal dialog,
 * whose price cards set renewRentDays and money, then sureLease and the pay screen;
 * onActivityResult opens the application detail once payment returns OK. Binding runs
 * getBindLeaseCarPlate, the plate picker, the photo source picker, onActivityResult to show the
 * photo dialog, then postBindLeaseCarPlate. State between these steps is held in fields such as
 * typeByIdBean, bindPlate, imgPath1 and renewLongRentApplyBean.
 */
package cn.beltabex.stopcarnavi.activity.lease;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.car.CarListActivity;
import cn.beltabex.stopcarnavi.activity.pay.PayActivity;
import cn.beltabex.stopcarnavi.bean.BindLeaseCarPlateBean;
import cn.beltabex.stopcarnavi.bean.GetMonthlyCardListBean;
import cn.beltabex.stopcarnavi.bean.LeaseBindCarPlateBean;
import cn.beltabex.stopcarnavi.bean.RenewLongRentApplyBean;
import cn.beltabex.stopcarnavi.bean.TypeByIdBean;
import cn.beltabex.stopcarnavi.bean.UnBindLeaseCarPlateBean;
import cn.beltabex.stopcarnavi.camera.PhotoBaseActivity;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.http.RequestParams;
import cn.beltabex.stopcarnavi.utils.DateUtil;
import cn.beltabex.stopcarnavi.utils.DialogUtil;
import cn.beltabex.stopcarnavi.utils.GsonUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * 长租证详情
 */
public class LeaseDetailActivity extends PhotoBaseActivity {

    @BindView(R.id.title_view_back)
    LinearLayout titleViewBack;
    @BindView(R.id.tv_long_rent_type)
    TextView tvLongRentType;
    @BindView(R.id.tv_lease_parking_name)
    TextView tvLeaseParkingName;
    @BindView(R.id.tv_lease_start_time)
    TextView tvLeaseStartTime;
    @BindView(R.id.tv_lease_over_time)
    TextView tvLeaseOverTime;
    @BindView(R.id.tv_enable_day)
    TextView tvEnableDay;
    @BindView(R.id.tv_use_long_rent_car)
    TextView tvUseLongRentCar;
    @BindView(R.id.tv_use_long_rent_car1)
    TextView tvUseLongRentCar1;
    @BindView(R.id.tv_use_long_rent_car2)
    TextView tvUseLongRentCar2;
    @BindView(R.id.btn_add_days)
    Button btnAddDays;
    @BindView(R.id.tv_act_lease_apply_history_detail_serial_num)
    TextView tvId;

    /**
     * Card read from the intent in initArgs; every request and dialog below reads its _id,
     * mainBodyId, plate or parkingLot, so those steps assume it was present.
     */
    private GetMonthlyCardListBean.DataEntity dataEntity;
    /**
     * Last plate list returned by AppGetCardPlate, replaced on each fetch.
     */
    private List<BindLeaseCarPlateBean> beanList;
    /**
     * Plate chosen in the picker; the photo dialog shows it and postBindLeaseCarPlate sends it
     * when the user commits.
     */
    private String bindPlate = "";
    /**
     * Image view inside the licence photo dialog; it is reassigned each time that dialog is built,
     * and the picked photo is drawn into it.
     */
    ImageView showLicensePicture;
    private Dialog showDriveLicensePictureDialog;
    private ProgressBar progressBar;
    private LinearLayout ll_progress;
    private TextView tv_progress;
    /**
     * Renewal price data from getDate; selectFourItem and the setCard methods index its
     * daySalePriceList, so it must be loaded before the renewal dialog opens.
     */
    private TypeByIdBean typeByIdBean;
    private AutoRelativeLayout rlActLeaseAddMonthCard1, rlActLeaseAddMonthCard2, rlActLeaseAddMonthCard3, rlActLeaseAddMonthCard4;
    private TextView tv_act_lease_add_day1, tv_act_lease_add_day2, tv_act_lease_add_day3, tv_act_lease_add_day4;
    private TextView tv_act_lease_add_salePrice1, tv_act_lease_add_salePrice2, tv_act_lease_add_salePrice3, tv_act_lease_add_salePrice4;
    /**
     * Local path of the picked licence photo, set in onActivityResult and uploaded as the file
     * part in postBindLeaseCarPlate.
     */
    private String imgPath1;
    /**
     * Kept after sureLease so that onActivityResult can read its orderSn once the pay screen
     * returns.
     */
    private RenewLongRentApplyBean renewLongRentApplyBean;
    /**
     * Request code for the pay screen; onActivityResult tells it apart from the photo codes 1011
     * and 1012.
     */
    private final int GO_PAY_VIEW = 1001;
    /**
     * Days and price of the selected renewal card; each card click overwrites both, and sureLease
     * sends them raw.
     */
    private int renewRentDays, money;
    private TextView tv_porking;

    /**
     * Tag values for the three plate slots; initView marks a filled slot with YES_, and
     * onViewClicked sends a slot tagged NO_ to the bind flow.
     */
    private final static String YES_ = "yes";
    private final static String NO_ = "no";

    /**
     * The extra key "dataEntity" must match the one initArgs reads back with getSerializableExtra.
     */
    public static Intent newIntent(Context context, GetMonthlyCardListBean.DataEntity dataEntity) {
        Intent intent = new Intent(context, LeaseDetailActivity.class);
        intent.putExtra("dataEntity", dataEntity);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lease_detail1);
        // Views must be bound before initView writes to them, and initArgs must run before
        // initView because initView reads dataEntity.
        ButterKnife.bind(this);
        initArgs();
        initView();
    }

    @Override
    public void initArgs() {
        super.initArgs();
        dataEntity = (GetMonthlyCardListBean.DataEntity) getIntent().getSerializableExtra("dataEntity");
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(true, "长租证详情");
        //设置数据
        if (null != dataEntity) {
            // Appending "" turns the day count into text, so setText takes it as a string rather
            // than as a resource id.
            tvEnableDay.setText(dataEntity.leftDay + "");
            tvLeaseParkingName.setText(dataEntity.parkingLot);
            tvLeaseStartTime.setText(DateUtil.getStrTime("" + dataEntity.startTime));
            tvLeaseOverTime.setText(DateUtil.getStrTime("" + dataEntity.endTime));
            tvLongRentType.setText(dataEntity.longRentType);
            // The plate field holds plates separated by spaces; for example "A1 B2" fills the
            // first two slots and leaves the third unchanged, and any plate after the third is not
            // shown.
            String[] plates = dataEntity.plate.split(" ");
            if (plates.length >= 1 && !TextUtils.isEmpty(plates[0])) {
                tvUseLongRentCar.setText(plates[0]);
                tvUseLongRentCar.setTag(YES_);
            }
            if (plates.length >= 2 && !TextUtils.isEmpty(plates[1])) {
                tvUseLongRentCar1.setText(plates[1]);
                tvUseLongRentCar1.setTag(YES_);
            }
            if (plates.length >= 3 && !TextUtils.isEmpty(plates[2])) {
                tvUseLongRentCar2.setText(plates[2]);
                tvUseLongRentCar2.setTag(YES_);
            }
            tvId.setText(dataEntity.applyNo);
            //判断是否展示添加延期按钮
            if ("1".equals(dataEntity.renewFlag)) {
                //展示
                btnAddDays.setVisibility(View.VISIBLE);
            } else {
                //隐藏
                btnAddDays.setVisibility(View.GONE);
            }
        }


        titleViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * 延长多少天dialog
     */
    private void showAddDaysDialog() {
        // Built fresh on each call, so the card and price views below are reassigned each time the
        // dialog opens.
        final Dialog dialog = new Dialog(this, R.style.downLoadApkDialogStyle);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_xu_zu_view);
        tv_porking = (TextView) dialog.findViewById(R.id.tv_porking);
        tv_porking.setText(dataEntity.parkingLot);
        TextView tv_plate = (TextView) dialog.findViewById(R.id.tv_plate);
        tv_plate.setText(dataEntity.plate);

        // Runs before the day and price text views are found, but it only touches the four card
        // layouts, and it also preselects the first card so that renewRentDays and money hold the
        // first price entry even if the user clicks nothing.
        selectFourItem(dialog);//确定租多长时间
        tv_act_lease_add_day1 = (TextView) dialog.findViewById(R.id.tv_act_lease_add_day1);
        tv_act_lease_add_day2 = (TextView) dialog.findViewById(R.id.tv_act_lease_add_day2);
        tv_act_lease_add_day3 = (TextView) dialog.findViewById(R.id.tv_act_lease_add_day3);
        tv_act_lease_add_day4 = (TextView) dialog.findViewById(R.id.tv_act_lease_add_day4);
        tv_act_lease_add_salePrice1 = (TextView) dialog.findViewById(R.id.tv_act_lease_add_salePrice1);
        tv_act_lease_add_salePrice2 = (TextView) dialog.findViewById(R.id.tv_act_lease_add_salePrice2);
        tv_act_lease_add_salePrice3 = (TextView) dialog.findViewById(R.id.tv_act_lease_add_salePrice3);
        tv_act_lease_add_salePrice4 = (TextView) dialog.findViewById(R.id.tv_act_lease_add_salePrice4);


        Button btn_confirm = (Button) dialog.findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends whatever renewRentDays and money the last card selection left.
                sureLease();
            }
        });
        dialog.show();
    }

    /**
     * 创建续租订单
     */
    private void sureLease() {
        // Each result path calls stopAnimation, so the loading state ends on both success and
        // network error.
        startAnimation();
        RequestParams params = new RequestParams();
        params.put("token", spUtil.getToken());
        // money is the raw salePrice of the chosen entry, not the value shown on the card, which
        // was divided by 100.
        params.put("money", money + "");
        params.put("longRentCardList", dataEntity._id);
        params.put("renewRentDays", renewRentDays + "");
        params.put("applySource", "Android");
        OkHttpClientManager.getAsyn(params, "modules/longRent/longRent/RenewLongRentApply", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                stopAnimation();
                showToast("网络请求失败");
            }

            @Override
            public void onResponse(String result, String message, String content) {
                stopAnimation();
                renewLongRentApplyBean = GsonUtil.jsonToClass(content, RenewLongRentApplyBean.class);
                // On success the server order number goes to the pay screen, and the result comes
                // back through onActivityResult under GO_PAY_VIEW.
                if (renewLongRentApplyBean.success) {
                    startActivityForResult(PayActivity.newIntent(context, "", renewLongRentApplyBean.orderSn, money + "", PayActivity.INTENT_TYPE_LEASE, null), GO_PAY_VIEW);
                } else {
                    showToast(renewLongRentApplyBean.message);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled payment or photo pick, is ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == GO_PAY_VIEW) {
                Intent intent = new Intent(this, LeaseApplyHistoryDetailActivity.class);
                // Uses the order number kept from sureLease, so this branch depends on that
                // request having succeeded first.
                intent.putExtra("applyId", renewLongRentApplyBean.orderSn);
                startActivity(intent);
                finish();
            } else {
                switch (requestCode) {
                    case 1011:
                    case 1012:
                        // The photo dialog must be built before displayImage because that creates
                        // the showLicensePicture view the image is drawn into; 1012 is the code
                        // chosePic passes for the album choice.
                        showDriveLicensePictureDialog();
                        imgPath1 = displayImage(showLicensePicture, getImagePath(context, requestCode, data));
                        break;
                }

            }
        }

    }

    /**
     * initView ,前四项(确定租多长时间)
     *
     * @param dialog
     */
    private void selectFourItem(Dialog dialog) {
        rlActLeaseAddMonthCard1 = (AutoRelativeLayout) dialog.findViewById(R.id.rl_act_lease_add_month_card1);
        rlActLeaseAddMonthCard2 = (AutoRelativeLayout) dialog.findViewById(R.id.rl_act_lease_add_month_card2);
        rlActLeaseAddMonthCard3 = (AutoRelativeLayout) dialog.findViewById(R.id.rl_act_lease_add_month_card3);
        rlActLeaseAddMonthCard4 = (AutoRelativeLayout) dialog.findViewById(R.id.rl_act_lease_add_month_card4);
        changeMonthCardView(rlActLeaseAddMonthCard1);
        // Reads index 0 straight away, so the price list must have at least one entry before the
        // dialog opens.
        renewRentDays = typeByIdBean.data.daySalePriceList.get(0).actualDay;
        money = typeByIdBean.data.daySalePriceList.get(0).salePrice;
        // Each card maps to the price entry at the same index: card 1 to index 0 through card 4 to
        // index 3.
        rlActLeaseAddMonthCard1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeMonthCardView(rlActLeaseAddMonthCard1);
                renewRentDays = typeByIdBean.data.daySalePriceList.get(0).actualDay;
                money = typeByIdBean.data.daySalePriceList.get(0).salePrice;
            }
        });
        rlActLeaseAddMonthCard2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeMonthCardView(rlActLeaseAddMonthCard2);
                renewRentDays = typeByIdBean.data.daySalePriceList.get(1).actualDay;
                money = typeByIdBean.data.daySalePriceList.get(1).salePrice;
            }
        });
        rlActLeaseAddMonthCard3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeMonthCardView(rlActLeaseAddMonthCard3);
                renewRentDays = typeByIdBean.data.daySalePriceList.get(2).actualDay;
                money = typeByIdBean.data.daySalePriceList.get(2).salePrice;
            }
        });
        rlActLeaseAddMonthCard4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeMonthCardView(rlActLeaseAddMonthCard4);
                renewRentDays = typeByIdBean.data.daySalePriceList.get(3).actualDay;
                money = typeByIdBean.data.daySalePriceList.get(3).salePrice;
            }
        });
    }

    /**
     * 把该区域设置选中后的背景，其他的恢复成默认背景
     *
     * @param changeLayoutBg
     */
    private void changeMonthCardView(AutoRelativeLayout changeLayoutBg) {
        // Resets all four cards and then marks one, so exactly one card carries the selected
        // background after each call.
        rlActLeaseAddMonthCard1.setBackgroundResource(R.drawable.shape_act_lease_add_month_and_money_bg);
        rlActLeaseAddMonthCard2.setBackgroundResource(R.drawable.shape_act_lease_add_month_and_money_bg);
        rlActLeaseAddMonthCard3.setBackgroundResource(R.drawable.shape_act_lease_add_month_and_money_bg);
        rlActLeaseAddMonthCard4.setBackgroundResource(R.drawable.shape_act_lease_add_month_and_money_bg);
        changeLayoutBg.setBackgroundResource(R.drawable.shape_act_lease_add_month_and_money_bg_selected);
    }


    @OnClick({R.id.btn_add_days, R.id.tv_use_long_rent_car, R.id.tv_use_long_rent_car1, R.id.tv_use_long_rent_car2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add_days:
                //延长天数
                getDate();
                break;
            case R.id.tv_use_long_rent_car://车牌1
                String carPlate1 = tvUseLongRentCar.getText().toString().trim();
                // Only a slot tagged NO_ starts the bind flow; any other tag value, including no
                // tag at all, asks whether to remove the plate shown in that slot.
                if (NO_.equals(tvUseLongRentCar.getTag())) {//如果 没有车牌
                    getBindLeaseCarPlate();
                } else {
                    showRemoveLeasePlateDialog(carPlate1);
                }
                break;
            case R.id.tv_use_long_rent_car1:
                String carPlate2 = tvUseLongRentCar1.getText().toString().trim();
                if (NO_.equals(tvUseLongRentCar1.getTag())) {//如果 没有车牌
                    getBindLeaseCarPlate();
                } else {
                    showRemoveLeasePlateDialog(carPlate2);
                }
                break;
            case R.id.tv_use_long_rent_car2:
                String carPlate3 = tvUseLongRentCar2.getText().toString().trim();
                if (NO_.equals(tvUseLongRentCar2.getTag())) {//如果 没有车牌
                    getBindLeaseCarPlate();
                } else {
                    showRemoveLeasePlateDialog(carPlate3);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取要绑定的车辆列表
     */
    private void getBindLeaseCarPlate() {
        startAnimation();
        RequestParams params = new RequestParams();
        params.put("token", spUtil.getToken());
        params.put("longRentCardId", dataEntity._id);
        OkHttpClientManager.getAsyn(params, "modules/web/cardResoure/AppGetCardPlate", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                stopAnimation();
                showToast("网络请求失败");
            }

            @Override
            public void onResponse(String result, String message, String content) {
                stopAnimation();
                // Lists every plate the server returns for this card, each with its lease status.
                beanList = GsonUtil.jsonToClassList(content, new TypeToken<List<BindLeaseCarPlateBean>>() {
                });
                List<String> bindPlateList = new ArrayList<String>();
                for (BindLeaseCarPlateBean bean : beanList) {
                    // Only "unbind" and "apply" plates reach the picker; an "apply" plate gets a
                    // suffix that addLeasePlateDialog later uses to reject it, and every other
                    // status is dropped.
                    switch (bean.leaseStatus) {
                        case "unbind":
                            bindPlateList.add(bean.licensePlateNo);//正常才可以添加
                            break;
                        default:
                            break;
                        case "apply":
                            bindPlateList.add(bean.licensePlateNo + " (绑定申请中)");
                            break;
                    }
                }
                // With no plate to offer, the user is pointed to the car list screen instead of
                // the picker.
                if (bindPlateList.size() == 0) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                    dialog.setTitle("提示");
                    dialog.setMessage("亲，没有可申请车牌了");
                    dialog.setNegativeButton("去添加车牌", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            startActivity(CarListActivity.newIntent(LeaseDetailActivity.this));
                            dialog.cancel();
                        }
                    });
                    dialog.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    dialog.show();
                } else {
                    // toArray with a presized array keeps the picker items in the same order as
                    // the server list.
                    addLeasePlateDialog(bindPlateList.toArray(new String[bindPlateList.size()]));
                }
            }
        });
    }

    /**
     * 添加车牌（弹出dialog）
     */
    private void addLeasePlateDialog(String[] items) {
        DialogUtil.SingleChooseDialog(this, "请选择要添加的车牌", items, new DialogUtil.SingleChooseDialogListener() {
            @Override
            public void selectItem(int which) {
                String plate = items[which];
                System.out.println("----------------:" + plate);
                // Matches the suffix that getBindLeaseCarPlate appends to plates whose binding is
                // still being applied for, so those stay visible but cannot be chosen.
                if (plate.contains("申请中")) {
                    showToast("申请中的车牌不可添加");
                } else if (plate.contains("已绑定")) {
                    showToast("已绑定的车牌不可添加");
                } else {
                    // Saved before the photo is picked because the photo dialog and the upload
                    // read it later from this field.
                    bindPlate = items[which];
                    chosePic(context, items[which]);
                }
            }
        });
    }

    public void chosePic(Context context, final String plate) {
        DialogUtil.SingleChooseDialog(context, "请添加" + plate + "行驶证照片", new String[]{"拍照", "相册"}, new DialogUtil.SingleChooseDialogListener() {
            @Override
            public void selectItem(int which) {
                switch (which) {
                    case 0:
                        openCamare();
                        break;
                    case 1:
                        // A time-based name is set before the album picker opens; the returned
                        // image arrives in onActivityResult under code 1012.
                        tempName = String.valueOf(new Date().getTime());
                        getLocalPic(1012);
                        break;
                }
            }
        });
    }


    /**
     * 绑定车辆时上传行驶证照弹出的dialog
     */
    private void showDriveLicensePictureDialog() {
        // Built fresh for each picked photo, so ll_progress, progressBar, tv_progress and
        // showLicensePicture always point at the latest dialog, which the upload progress callback
        // updates.
        showDriveLicensePictureDialog = new Dialog(this, R.style.downLoadApkDialogStyle);
        showDriveLicensePictureDialog.setCanceledOnTouchOutside(true);
        showDriveLicensePictureDialog.setCancelable(true);
        showDriveLicensePictureDialog.setContentView(R.layout.dialog_show_drive_license_picture);

        TextView showCarPlate = (TextView) showDriveLicensePictureDialog.findViewById(R.id.tv_show_car_plate);
        ll_progress = (LinearLayout) showDriveLicensePictureDialog.findViewById(R.id.ll_progress);
        showCarPlate.setText(bindPlate);
        progressBar = (ProgressBar) showDriveLicensePictureDialog.findViewById(R.id.pb_progress);
        tv_progress = (TextView) showDriveLicensePictureDialog.findViewById(R.id.tv_progress);
        showLicensePicture = (ImageView) showDriveLicensePictureDialog.findViewById(R.id.iv_show_license_picture);
        Button commit = (Button) showDriveLicensePictureDialog.findViewById(R.id.btn_commit);
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postBindLeaseCarPlate(bindPlate);
                // The commit button is hidden once the upload starts so it cannot be pressed
                // again, and the progress row takes its place.
                commit.setVisibility(View.GONE);
                ll_progress.setVisibility(View.VISIBLE);
            }
        });
        showDriveLicensePictureDialog.show();
    }

    /**
     * 移除当前展示的车牌
     *
     * @param carPlate
     */
    private void showRemoveLeasePlateDialog(final String carPlate) {
        DialogUtil.tipDialogAnd2Btn(this, "提示", "确定移除 " + carPlate + " 吗？", new DialogUtil.TipDialogBtnListener() {

            @Override
            public void onRightBtnClick(DialogInterface dialog, int which) {
                // The removal request is sent only from the confirming button; the other button
                // just closes the prompt.
                removeLeasePlate(carPlate);
                dialog.cancel();
            }

            @Override
            public void onLeftBtnClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

    }


    /**
     * 移除车牌申请
     *
     * @param carPlate
     */
    private void removeLeasePlate(String carPlate) {
        startAnimation();
        // licensePlateList is a JSON array built by concatenation; the plate "A1" becomes
        // [{"licensePlateNo":"A1"}].
        OkHttpClientManager.Param[] params = new OkHttpClientManager.Param[]{
                new OkHttpClientManager.Param("token", spUtil.getToken()),
                new OkHttpClientManager.Param("customerType", "personage"),
                new OkHttpClientManager.Param("longRentCardId", dataEntity._id),
                new OkHttpClientManager.Param("licensePlateList", "[{\"licensePlateNo\":\"" + carPlate + "\"}]")};
        OkHttpClientManager.postAsyn("modules/longRent/cardLicensePlate/RemoveCardLicensePlateApply", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                stopAnimation();
                showToast("网络请求失败");
            }

            @Override
            public void onResponse(String result, String message, String content) {
                stopAnimation();
                UnBindLeaseCarPlateBean unBindLeaseCarPlateBean = new Gson().fromJson(content, UnBindLeaseCarPlateBean.class);
                // A successful removal application opens its detail page by the returned applyId
                // and closes this screen.
                if (unBindLeaseCarPlateBean.success) {
                    Intent intent = new Intent(LeaseDetailActivity.this, LeaseApplyHistoryDetailActivity.class);
                    intent.putExtra("applyId", unBindLeaseCarPlateBean.data.applyId);
                    startActivity(intent);
                    showToast("申请成功");
                    finish();
                } else {
                    // On failure the toast shows the message passed to the callback, not a field
                    // of the parsed bean.
                    showToast(message);
                }
            }
        }, params);

    }

    /**
     * 网络请求--续租信息
     */
    private void getDate() {
        startAnimation();
        RequestParams params = new RequestParams();
        params.put("id", dataEntity.mainBodyId);
        params.put("source", "app");
        // Fetches the price options for this card's main body by mainBodyId, which feeds the
        // renewal dialog.
        OkHttpClientManager.getAsyn(params, "modules/longRent/mainBody/GetMainBodyById", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                stopAnimation();
                showToast("网络请求失败");
            }

            @Override
            public void onResponse(String result, String message, String content) {
                stopAnimation();
                typeByIdBean = GsonUtil.jsonToClass(content, TypeByIdBean.class);
                if (typeByIdBean.success) {
                    // The dialog must be shown first because it finds the card layouts and text
                    // views that the setCard methods fill in.
                    showAddDaysDialog();
                    List<TypeByIdBean.DataEntity.DaySalePriceListEntity> daySalePriceList = typeByIdBean.data.daySalePriceList;
                    // The list size picks how many cards are filled in: a size of 2 fills cards 1
                    // and 2; a size above 4 matches no case, so no card text is filled.
                    switch (daySalePriceList.size()) {
                        case 1:
                            setCard1();
                            break;
                        case 2:
                            setCard1();
                            setCard2();
                            break;
                        case 3:
                            setCard1();
                            setCard2();
                            setCard3();
                            break;
                        case 4:
                            setCard1();
                            setCard2();
                            setCard3();
                            setCard4();
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * 设置第1个区域数据
     */
    private void setCard1() {
        rlActLeaseAddMonthCard1.setVisibility(View.VISIBLE);
        tv_act_lease_add_day1.setText(typeByIdBean.data.daySalePriceList.get(0).defaultDay + "天");
        // The shown price is salePrice divided by 100 in integer arithmetic, so 15050 is shown as
        // 150; defaultDay is shown here while actualDay is what gets sent.
        tv_act_lease_add_salePrice1.setText(typeByIdBean.data.daySalePriceList.get(0).salePrice / 100 + "");
    }

    /**
     * 设置第2个区域数据
     */
    private void setCard2() {
        rlActLeaseAddMonthCard2.setVisibility(View.VISIBLE);
        tv_act_lease_add_day2.setText(typeByIdBean.data.daySalePriceList.get(1).defaultDay + "天");
        tv_act_lease_add_salePrice2.setText(typeByIdBean.data.daySalePriceList.get(1).salePrice / 100 + "");

    }

    /**
     * 设置第3个区域数据
     */
    private void setCard3() {
        rlActLeaseAddMonthCard3.setVisibility(View.VISIBLE);
        tv_act_lease_add_day3.setText(typeByIdBean.data.daySalePriceList.get(2).defaultDay + "天");
        tv_act_lease_add_salePrice3.setText(typeByIdBean.data.daySalePriceList.get(2).salePrice / 100 + "");
    }

    /**
     * 设置第4个区域数据
     */
    private void setCard4() {
        rlActLeaseAddMonthCard4.setVisibility(View.VISIBLE);
        tv_act_lease_add_day4.setText(typeByIdBean.data.daySalePriceList.get(3).defaultDay + "天");
        tv_act_lease_add_salePrice4.setText(typeByIdBean.data.daySalePriceList.get(3).salePrice / 100 + "");
    }


    /**
     * 网络请求--绑定车辆
     * 成功后，会跳转到申请详情页面
     *
     * @param carPlate
     */
    private void postBindLeaseCarPlate(String carPlate) {
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(OkHttpClientManager.BASE_URL + "modules/longRent/cardLicensePlate/AddCardLicensePlateApply");
        builder.addParams("token", spUtil.getToken());
        builder.addParams("customerType", "personage");
        builder.addParams("longRentCardId", dataEntity._id);
        builder.addParams("licensePlateNo", carPlate);
        // The photo at imgPath1 is sent as a multipart file named after the plate; for plate "A1"
        // the part is named "A1.jpg".
        builder.addFile("file", carPlate + ".jpg", new File(imgPath1));
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                showToast("网络请求失败");
            }

            @Override
            public void onResponse(String response, int id) {
                System.out.println("---------LeaseConfirmActivity----------:" + response);
                LeaseBindCarPlateBean leaseBindCarPlateBean = new Gson().fromJson(response, LeaseBindCarPlateBean.class);
                if (leaseBindCarPlateBean.success) {
                    // Closes the photo dialog before moving to the application detail page for the
                    // returned applyId.
                    showDriveLicensePictureDialog.cancel();
                    Intent intent = new Intent(LeaseDetailActivity.this, LeaseApplyHistoryDetailActivity.class);
                    intent.putExtra("applyId", leaseBindCarPlateBean.data.applyId);
                    startActivity(intent);
                    showToast("申请成功");
                    finish();
                }
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);
                // progress runs from 0 to 1 and is scaled to a whole percent; 0.425 sets the bar
                // to 42 and shows "42%".
                progressBar.setProgress((int) (100 * progress));
                tv_progress.setText((int) (100 * progress) + "%");
                Log.e("downloadFile:", "inProgress" + (int) (100 * progress));
            }
        });
    }

}
