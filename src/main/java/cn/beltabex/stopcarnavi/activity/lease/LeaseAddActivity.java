/*
 * Runs the screen for applying for a long-rent parking pass. The user picks a parking lot on a map
 * screen, then a car type, a long-rent type and a run config, each loaded from the server for the
 * choice before it, and then a price card and a start date. Plates come from the member's bound
 * cars, and each chosen plate needs its own licence photo beside the ID photo, name and ID number.
 * Each upstream choice clears the choices that depend on it. commit() checks the fields in a fixed
 * order, then opens the confirm screen for a result and passes that result back to its own caller.
 */
package cn.beltabex.stopcarnavi.activity.lease;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.WebViewMainActivity;
import cn.beltabex.stopcarnavi.bean.LeaseRunConfigBean;
import cn.beltabex.stopcarnavi.bean.LongRentParkingBean;
import cn.beltabex.stopcarnavi.bean.LongRentTypeBean;
import cn.beltabex.stopcarnavi.bean.MonthlyCardProductBean;
import cn.beltabex.stopcarnavi.bean.PlateBean1;
import cn.beltabex.stopcarnavi.camera.PhotoBaseActivity;
import cn.beltabex.stopcarnavi.constant.MyContext;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.http.RequestParams;
import cn.beltabex.stopcarnavi.utils.AppUtil;
import cn.beltabex.stopcarnavi.utils.DateUtil;
import cn.beltabex.stopcarnavi.utils.DialogUtil;
import cn.beltabex.stopcarnavi.utils.SpannableStringUtil;
import cn.beltabex.stopcarnavi.view.RoundRectImageView;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Every bound view and the submit button route their clicks to onClick through this activity;
 * chosePic, getImagePath, displayImage and addNoEmojiListener are inherited and not defined here.
 */
public class LeaseAddActivity extends PhotoBaseActivity {

    @BindView(R.id.title_view_back)
    LinearLayout titleViewBack;
    @BindView(R.id.title_view_name)
    TextView titleViewName;
    @BindView(R.id.title_view_rightIv)
    ImageView titleViewRightIv;
    @BindView(R.id.title_view_rightTv)
    TextView titleViewRightTv;
    @BindView(R.id.title_view_rightLayout)
    RelativeLayout titleViewRightLayout;
    /**
     * refreshView sets this tag to a fixed label and orange styling once a parking lot is chosen.
     */
    @BindView(R.id.act_lease_add_upTv)
    TextView upTv;
    /**
     * initView clears this container and inflates plateContainerSize plate rows into it.
     */
    @BindView(R.id.act_lease_add_carNumberContainer)
    LinearLayout carNumberContainer;
    @BindView(R.id.act_lease_add_cycleLayout)
    LinearLayout actLeaseAddCycleLayout;
    @BindView(R.id.act_lease_add_cycleTv)
    TextView cycleTv;
    @BindView(R.id.act_lease_add_startTimeLayout)
    LinearLayout startTimeLayout;
    @BindView(R.id.act_lease_add_nameEt)
    EditText nameEt;
    @BindView(R.id.act_lease_add_carNumberHintTv)
    TextView carNumberHintTv;
    @BindView(R.id.act_lease_add_startTimeTv)
    TextView startTimeTv;
    @BindView(R.id.act_lease_add_idEt)
    EditText idEt;
    @BindView(R.id.act_lease_add_img1Layout)
    LinearLayout img1Layout;
    @BindView(R.id.act_lease_add_img2Layout)
    LinearLayout img2Layout;
    @BindView(R.id.act_lease_add_img1Iv)
    RoundRectImageView img1Iv;
    @BindView(R.id.act_lease_add_img2Iv)
    RoundRectImageView img2Iv;
    @BindView(R.id.act_lease_add_imgTv1)
    TextView imgTv1;
    @BindView(R.id.act_lease_add_imgTv2)
    TextView imgTv2;

    @BindView(R.id.act_lease_add_moneyTv)
    TextView moneyTv;
    @BindView(R.id.act_lease_add_agreementIv)
    ImageView agreementIv;
    @BindView(R.id.act_lease_add_agreementTv)
    TextView agreementTv;
    @BindView(R.id.act_lease_add_commitBtn)
    Button commitBtn;
    @BindView(R.id.act_lease_add_chooseProductTv)
    TextView chooseProductTv;
    @BindView(R.id.act_lease_add_chooseParkingLayout)
    LinearLayout chooseParkingLayout;
    @BindView(R.id.act_lease_add_chooseProductContainer)
    LinearLayout chooseProductContainer;
    @BindView(R.id.act_lease_add_agreementLayout)
    LinearLayout agreementLayout;
    @BindView(R.id.act_lease_add_chooseProductIv)
    ImageView chooseProductIv;
    @BindView(R.id.act_lease_add_reChooseParkingLayout)
    LinearLayout reChooseParkingLayout;
    @BindView(R.id.act_lease_add_parkingNameTv)
    TextView parkingNameTv;
    @BindView(R.id.act_lease_add_parkingAddressTv)
    TextView parkingAddressTv;
    @BindView(R.id.act_lease_add_endTimeTv)
    TextView endTimeTv;
    @BindView(R.id.act_lease_add_chooseProductLayout)
    LinearLayout chooseProductLayout;
    @BindView(R.id.act_lease_add_img3Layout)
    LinearLayout actLeaseAddImg3Layout;
    @BindView(R.id.act_lease_add_img3Iv)
    RoundRectImageView actLeaseAddImg3Iv;
    @BindView(R.id.act_lease_add_img4Layout)
    LinearLayout actLeaseAddImg4Layout;
    @BindView(R.id.act_lease_add_img4Iv)
    RoundRectImageView actLeaseAddImg4Iv;
    /**
     * These four cards map in order to indexes 0 to 3 of the chosen run config's daySalePriceList;
     * setLongRentPriceInfo shows only as many as that list has entries.
     */
    @BindView(R.id.rl_act_lease_add_month_card1)
    AutoRelativeLayout rlActLeaseAddMonthCard1;
    @BindView(R.id.rl_act_lease_add_month_card2)
    AutoRelativeLayout rlActLeaseAddMonthCard2;
    @BindView(R.id.rl_act_lease_add_month_card3)
    AutoRelativeLayout rlActLeaseAddMonthCard3;
    @BindView(R.id.rl_act_lease_add_month_card4)
    AutoRelativeLayout rlActLeaseAddMonthCard4;
    @BindView(R.id.ll_act_lease_add_price_layout)
    LinearLayout llActLeaseAddPriceLayout;
    /**
     * The numbering is offset by one: layout 2 shows plateBeanList index 0, layout 3 shows index 1
     * and layout 4 shows index 2, matching isSelectedPlate1 to isSelectedPlate3.
     */
    @BindView(R.id.rl_act_show_car_plate2_layout)
    RelativeLayout rlActShowCarPlate2Layout;
    @BindView(R.id.rl_act_show_car_plate3_layout)
    RelativeLayout rlActShowCarPlate3Layout;
    @BindView(R.id.rl_act_show_car_plate4_layout)
    RelativeLayout rlActShowCarPlate4Layout;
    @BindView(R.id.tv_act_show_car_plate2)
    TextView tvActShowCarPlate2;
    @BindView(R.id.tv_act_show_car_plate3)
    TextView tvActShowCarPlate3;
    @BindView(R.id.tv_act_show_car_plate4)
    TextView tvActShowCarPlate4;
    @BindView(R.id.tv_act_show_car_plate3_yes)
    ImageView tvActShowCarPlate3Yes;
    @BindView(R.id.tv_act_show_car_plate4_yes)
    ImageView tvActShowCarPlate4Yes;
    /**
     * setPriceInfo1 to setPriceInfo4 fill the day label, sale price and struck-through market
     * price of each card.
     */
    @BindView(R.id.tv_act_lease_add_day1)
    TextView tvActLeaseAddDay1;
    @BindView(R.id.tv_act_lease_add_salePrice1)
    TextView tvActLeaseAddSalePrice1;
    @BindView(R.id.tv_act_lease_add_marketPrice1)
    TextView tvActLeaseAddMarketPrice1;
    @BindView(R.id.tv_act_lease_add_day2)
    TextView tvActLeaseAddDay2;
    @BindView(R.id.tv_act_lease_add_salePrice2)
    TextView tvActLeaseAddSalePrice2;
    @BindView(R.id.tv_act_lease_add_marketPrice2)
    TextView tvActLeaseAddMarketPrice2;
    @BindView(R.id.tv_act_lease_add_day3)
    TextView tvActLeaseAddDay3;
    @BindView(R.id.tv_act_lease_add_salePrice3)
    TextView tvActLeaseAddSalePrice3;
    @BindView(R.id.tv_act_lease_add_marketPrice3)
    TextView tvActLeaseAddMarketPrice3;
    @BindView(R.id.tv_act_lease_add_day4)
    TextView tvActLeaseAddDay4;
    @BindView(R.id.tv_act_lease_add_salePrice4)
    TextView tvActLeaseAddSalePrice4;
    @BindView(R.id.tv_act_lease_add_marketPrice4)
    TextView tvActLeaseAddMarketPrice4;
    @BindView(R.id.act_lease_add_chooseCarTypeLayout)
    LinearLayout chooseCarTypeLayout;
    @BindView(R.id.act_lease_add_chooseCarTypeTv)
    TextView chooseCarTypeTv;
    @BindView(R.id.ll_act_lease_add_run_config)
    LinearLayout llActLeaseAddRunConfig;
    @BindView(R.id.tv_act_lease_add_run_config)
    TextView tvActLeaseAddRunConfig;
    @BindView(R.id.iv_act_lease_add_run_config)
    ImageView ivActLeaseAddRunConfig;
    @BindView(R.id.tv_act_lease_add_price_hint)
    TextView tvPriceHint;
    @BindView(R.id.tv_act_lease_add_stop_car_plate_hint)
    TextView tvStopCarPlateHint;
    /**
     * This check mark belongs to plate layout 2, the first bound car; the marks for layouts 3 and
     * 4 are the fields named tvActShowCarPlate3Yes and tvActShowCarPlate4Yes.
     */
    @BindView(R.id.iv_act_show_car_plate2_yes)
    ImageView ivActShowCarPlate2Yes;
    @BindView(R.id.ll_act_lease_add_month_second_layout)
    LinearLayout ll_act_lease_add_month_second_layout;
    @BindView(R.id.act_lease_add_customerTypeLayout)
    LinearLayout customerTypeLayout;
    @BindView(R.id.act_lease_add_customerTypeTv)
    TextView customerTypeTv;

    /**
     * The lists plateTvList, phoneEtList and plateIvList get this many entries, so
     * plateContainerPosition must stay below it.
     */
    private final int plateContainerSize = 1;//车牌容器 数量

    private Context context;
    /**
     * Toggled by the agreement row; refreshCommitBtn enables the submit button from this flag
     * alone, and commit() checks it again before continuing.
     */
    private boolean isCheck = false;
    /**
     * Set to false on return from the map screen.
     */
    private boolean isShowProduct = false;

    /**
     * Request codes for the map and confirm screens; photo results come back as 1011 or 1012 in
     * onActivityResult, so these values must not use those numbers.
     */
    private final int GO_MAP_VIEW = 11;
    private final int GO_CONFIRM_VIEW = 12;

    /**
     * Each flag moves together with plate1 to plate3 and is paired with a licence photo slot:
     * plate 1 uses imgPath2, plate 2 uses imgPath3 and plate 3 uses imgPath4.
     */
    private boolean isSelectedPlate1 = false;
    private boolean isSelectedPlate2 = false;
    private boolean isSelectedPlate3 = false;
    /**
     * Becomes true when the map screen returns a lot, or after restore when a saved parkingBean
     * exists; the car type and long-rent type pickers stay locked until it is true.
     */
    private boolean isSelectedParking = false;
    /**
     * True only after a long-rent type is picked from the dialog; picking a new car type or a new
     * parking lot sets it back to false.
     */
    private boolean isSelectedLongRentType = false;

    /**
     * The lot returned by the map screen; getLongRentType, getLongRentRunConfig and
     * checkPlateCanUse read its id, so they must not run before a lot is chosen.
     */
    private LongRentParkingBean.DataListEntity parkingBean;
    /**
     * Index into plateTvList whose text checkPlateCanUse fills on success; a negative value skips
     * that update.
     */
    private int plateContainerPosition = 0;
    private List<TextView> plateTvList = new ArrayList<>();
    private List<EditText> phoneEtList = new ArrayList<>();
    private List<ImageView> plateIvList = new ArrayList<>();
    private PlateBean1.BoundCarsEntity plate1 = null;
    private PlateBean1.BoundCarsEntity plate2 = null;
    private PlateBean1.BoundCarsEntity plate3 = null;
    /**
     * Replaced as a whole by the server response in getPlateList; the plate toggles in onClick
     * read indexes 0 to 2 from it.
     */
    private List<PlateBean1.BoundCarsEntity> plateBeanList = new ArrayList<>();
    private ArrayList<String> stringList = new ArrayList<>();

    /**
     * Empty or null means no start date; it is filled by the date picker, or by refreshView from a
     * fixed-configuration product, and commit() rejects an empty value.
     */
    private String startDateStr;
    private Dialog dialog;
    private ArrayList<String> tempList;
    /**
     * Set only by tapping a price card, and cleared whenever the long-rent type or parking lot
     * changes, so commit() can use null to mean no duration was chosen.
     */
    private LeaseRunConfigBean.DataEntity.DaySalePriceListEntity longRentPriceAndDayEntity = null;//所选择的套餐包

    /**
     * 证件照（身份证照，行驶证照）
     */
    private String imgPath1;
    private String imgPath2;
    private String imgPath3;
    private String imgPath4;
    /**
     * The photo slot, from 0 to 3, that the next picker result fills; onClick sets it before
     * chosePic and it is saved across recreation so the result still lands in the right slot.
     */
    private int currentPosition;

    /*是否显示*/
    private boolean isShowImage2 = false;
    private boolean isShowImage3 = false;
    private boolean isShowImage4 = false;

    /**
     * productBean drives the cycle, money and date text in refreshView and the time window in
     * checkPlateCanUse; return from the map screen clears both fields.
     */
    private ArrayList<MonthlyCardProductBean> productBeanList = new ArrayList<>();
    private MonthlyCardProductBean productBean;
    /**
     * carType holds the code from carTypeArr that is sent to the server, and carTypeDes holds the
     * matching label.
     */
    private String carType;
    private String carTypeDes;
    private LongRentTypeBean.DataEntity longRentType;
    /**
     * These name and id arrays are built in the same order as longRentTypeEntity, so one dialog
     * index picks the same type from all three.
     */
    private String[] longRentTypeDesArrName;
    private String[] longRentTypArrId;
    private String longRentTypeDesName;
    private String longRentTypeId;
    private List<LongRentTypeBean.DataEntity> longRentTypeEntity;
    /**
     * runConfigNameArr is built from leaseRunConfigBean.data in list order, so a dialog index can
     * be looked up directly in that data list.
     */
    private LeaseRunConfigBean leaseRunConfigBean;
    private String[] runConfigNameArr;
    private LeaseRunConfigBean.DataEntity selectedRunConfigData;
    /**
     * These two arrays are parallel: index 0 pairs the enterprise label with "enterprise" and
     * index 1 pairs the personal label with "personage".
     */
    private final String[] customerTypeDesArr = {"企业", "个人"};
    private final String[] customerTypeArr = {"enterprise", "personage"};
    private String customerType;
    private String customerTypeDes;

    /**
     * These two arrays are parallel: index 0 pairs "mini" with the small-car label and index 1
     * pairs "oversize" with the large-car label.
     */
    private final String[] carTypeArr = {"mini", "oversize"};
    private final String[] carTypeDesArr = {"小型车", "大型车"};

    /**
     * 意图传递
     *
     * @param context 上下文
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, LeaseAddActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters here: views are bound before initView adds listeners and plate rows,
        // and resetSaveData runs after that so its refreshView finds bound views. The plate list
        // is then requested, the activity is registered in the shared lease list, and the notice
        // dialog opens again on every creation, including after recreation.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lease_add);
        ButterKnife.bind(this);
        initArgs();
        initView();
        resetSaveData(savedInstanceState);
        getPlateList();
        MyContext.leaseActivities.add(this);
        showLogoutDialog();
    }

    @Override
    protected void onDestroy() {
        // The notice dialog is dismissed before the window goes away; removal from the shared
        // lease list is printed with its boolean result.
        super.onDestroy();
        closeDialog();
        System.out.println("LeaseAddActivity移除:" + MyContext.leaseActivities.remove(this));
    }

    @Override
    public void initArgs() {
        super.initArgs();
        // Stored so that dialogs, inflation and intents built in anonymous callbacks have an
        // activity context.
        context = this;
    }

    @Override
    public void initView() {
        super.initView();
        // Sets the title text and the right-hand text; tapping that text opens the application
        // history in onClick.
        initTitle(true, "填写申请信息", "申请记录");
        customerTypeTv.setOnClickListener(this);
        chooseParkingLayout.setOnClickListener(this);
        reChooseParkingLayout.setOnClickListener(this);
        chooseCarTypeLayout.setOnClickListener(this);
        chooseProductLayout.setOnClickListener(this);
        startTimeLayout.setOnClickListener(this);
        rlActLeaseAddMonthCard1.setOnClickListener(this);
        agreementLayout.setOnClickListener(this);
        agreementTv.setOnClickListener(this);

        rlActLeaseAddMonthCard1.setOnClickListener(this);
        rlActLeaseAddMonthCard2.setOnClickListener(this);
        rlActLeaseAddMonthCard3.setOnClickListener(this);
        rlActLeaseAddMonthCard4.setOnClickListener(this);
        rlActShowCarPlate2Layout.setOnClickListener(this);
        rlActShowCarPlate3Layout.setOnClickListener(this);
        rlActShowCarPlate4Layout.setOnClickListener(this);
        img1Layout.setOnClickListener(this);
        img1Iv.setOnClickListener(this);
        img2Layout.setOnClickListener(this);
        img2Iv.setOnClickListener(this);
        actLeaseAddImg3Layout.setOnClickListener(this);
        actLeaseAddImg3Iv.setOnClickListener(this);
        actLeaseAddImg4Layout.setOnClickListener(this);
        actLeaseAddImg4Iv.setOnClickListener(this);
        llActLeaseAddRunConfig.setOnClickListener(this);

        // Each inflated row adds its plate text, phone field and plate icon to the three lists at
        // the same index, and any edit to its phone field refreshes the submit button.
        carNumberContainer.removeAllViews();
        for (int i = 0; i < plateContainerSize; i++) {
            View view = View.inflate(context, R.layout.item_act_lease_add_plate, null);
            TextView plateHintTv = (TextView) view.findViewById(R.id.item_act_lease_add_plateHintTv);
            TextView plateTv = (TextView) view.findViewById(R.id.item_act_lease_add_plateTv);
            EditText phoneEt = (EditText) view.findViewById(R.id.item_act_lease_add_phoneEt);
            ImageView plateIv = (ImageView) view.findViewById(R.id.item_act_lease_add_plateIv);
            phoneEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    refreshCommitBtn();
                }
            });
            plateTvList.add(plateTv);
            phoneEtList.add(phoneEt);
            plateIvList.add(plateIv);
            carNumberContainer.addView(view);
        }
        // Each hint is built from three coloured spans, with the document name drawn in red
        // between two dark-grey pieces.
        SpannableStringBuilder ssb1 = new SpannableStringUtil().add("点击添加", getResources().getColor(R.color.black_33)).add("身份证", getResources().getColor(R.color.red)).add("正面照片", getResources().getColor(R.color.black_33)).getSpannableString();
        imgTv1.setText(ssb1);
        SpannableStringBuilder ssb2 = new SpannableStringUtil().add("点击添加", getResources().getColor(R.color.black_33)).add("行驶证", getResources().getColor(R.color.red)).add("正面照片", getResources().getColor(R.color.black_33)).getSpannableString();
        imgTv2.setText(ssb2);
        commitBtn.setOnClickListener(this);
        // The listener from the base class watches the name field, and each change refreshes the
        // submit button.
        addNoEmojiListener(nameEt, new IOnTextChangedListener() {
            @Override
            public void onTextChanged() {
                refreshCommitBtn();
            }
        });
        // Each edit to the ID number field refreshes the submit button.
        idEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                refreshCommitBtn();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_view_rightTv:
                startActivity(new Intent(this, LeaseApplyHistoryActivity.class));
                break;
            case R.id.title_view_back:
                finish();
                break;
            case R.id.act_lease_add_commitBtn:
                commit();
                break;
            // All four photo cases record their slot in currentPosition before starting the
            // picker, because onActivityResult uses that value to decide which image view and path
            // to fill.
            case R.id.act_lease_add_img1Iv:
            case R.id.act_lease_add_img1Layout:
                currentPosition = 0;
                chosePic(context);
                break;
            case R.id.act_lease_add_img2Iv:
            case R.id.act_lease_add_img2Layout:
                currentPosition = 1;
                chosePic(context);
                break;
            case R.id.act_lease_add_img3Iv:
            case R.id.act_lease_add_img3Layout:
                currentPosition = 2;
                chosePic(context);
                break;
            case R.id.act_lease_add_img4Iv:
            case R.id.act_lease_add_img4Layout:
                currentPosition = 3;
                chosePic(context);
                break;
            case R.id.act_lease_add_agreementLayout:
                // Flips the agreement flag, swaps the checkbox image and recomputes whether the
                // submit button is enabled.
                isCheck = !isCheck;
                agreementIv.setImageResource(isCheck ? R.drawable.lease_check_on : R.drawable.lease_check_off);
                refreshCommitBtn();
                break;
            case R.id.act_lease_add_agreementTv:

                // The agreement page URL joins the H5 base URL from resources, a fixed page path
                // and the shared query parameters from AppUtil, then opens in the in-app web view.
                String url = getString(R.string.h5_server_url) + "USTrade/web/pages/app/app_longRent.htm" + AppUtil.getPublicPrams();
                startActivity(WebViewMainActivity.newIntent(context, url, "长租证申请协议"));

                break;
            case R.id.act_lease_add_chooseParkingLayout:
            case R.id.act_lease_add_reChooseParkingLayout:
                // The picked lot comes back through onActivityResult under GO_MAP_VIEW.
                startActivityForResult(LeaseMapActivity.newIntent(context), GO_MAP_VIEW);
                break;
            case R.id.act_lease_add_chooseProductLayout:
                // Checks run in this order: parking lot first, then car type. The type dialog
                // itself only appears once getLongRentType has loaded the names.
                if (!isSelectedParking) {
                    showToast("请选择停车场");
                } else if (TextUtils.isEmpty(carType)) {
                    showToast("请选择车辆类型");
                } else {
                    showLongRentTypeDialog();
                }
                break;
            case R.id.act_lease_add_startTimeLayout:
                showChooseDateDialog();
                break;
            case R.id.ll_act_lease_add_run_config://运营配置
                // The run-config list is fetched when a long-rent type is picked, so the type must
                // come first.
                if (!isSelectedLongRentType) {
                    showToast("请选择长租类型");
                } else {
                    showLongRentRunConfigDialog();//长租运营配置
                }
                break;
            case R.id.rl_act_show_car_plate2_layout:
                // This tap toggles the first bound car. Deselecting it hides the check mark, the
                // add-photo layout and the image, and clears plate1. Selecting it shows the check
                // mark and either the image or the add-photo layout, depending on whether a photo
                // was already taken. This layout is only shown when plateBeanList has at least one
                // entry, so index 0 exists.
                if (isSelectedPlate1) {
                    rlActShowCarPlate2Layout.setBackgroundResource(R.drawable.shape_act_lease_add_month_and_money_bg);
                    ivActShowCarPlate2Yes.setVisibility(View.GONE);
                    img2Layout.setVisibility(View.GONE);
                    img2Iv.setVisibility(View.GONE);
                    isSelectedPlate1 = false;
                    plate1 = null;
                } else {
                    rlActShowCarPlate2Layout.setBackgroundResource(R.drawable.shape_act_lease_add_month_and_money_bg_selected);
                    ivActShowCarPlate2Yes.setVisibility(View.VISIBLE);
                    if (isShowImage2) {
                        img2Iv.setVisibility(View.VISIBLE);
                    } else {
                        img2Layout.setVisibility(View.VISIBLE);
                    }

                    isSelectedPlate1 = true;
                    plate1 = plateBeanList.get(0);
                }
                break;
            case R.id.rl_act_show_car_plate3_layout:
                // Same toggle as above for the second bound car, using licence photo slot 3 and
                // plateBeanList index 1.
                if (isSelectedPlate2) {
                    rlActShowCarPlate3Layout.setBackgroundResource(R.drawable.shape_act_lease_add_month_and_money_bg);
                    tvActShowCarPlate3Yes.setVisibility(View.GONE);
                    actLeaseAddImg3Layout.setVisibility(View.GONE);
                    actLeaseAddImg3Iv.setVisibility(View.GONE);
                    isSelectedPlate2 = false;
                    plate2 = null;
                } else {
                    rlActShowCarPlate3Layout.setBackgroundResource(R.drawable.shape_act_lease_add_month_and_money_bg_selected);
                    tvActShowCarPlate3Yes.setVisibility(View.VISIBLE);
                    if (isShowImage3) {
                        actLeaseAddImg3Iv.setVisibility(View.VISIBLE);
                    } else {
                        actLeaseAddImg3Layout.setVisibility(View.VISIBLE);
                    }
                    isSelectedPlate2 = true;
                    plate2 = plateBeanList.get(1);
                }
                break;
            case R.id.rl_act_show_car_plate4_layout:
                // Same toggle as above for the third bound car, using licence photo slot 4 and
                // plateBeanList index 2.
                if (isSelectedPlate3) {
                    rlActShowCarPlate4Layout.setBackgroundResource(R.drawable.shape_act_lease_add_month_and_money_bg);
                    tvActShowCarPlate4Yes.setVisibility(View.GONE);
                    actLeaseAddImg4Layout.setVisibility(View.GONE);
                    actLeaseAddImg4Iv.setVisibility(View.GONE);
                    isSelectedPlate3 = false;
                    plate3 = null;
                } else {
                    rlActShowCarPlate4Layout.setBackgroundResource(R.drawable.shape_act_lease_add_month_and_money_bg_selected);
                    tvActShowCarPlate4Yes.setVisibility(View.VISIBLE);
                    if (isShowImage4) {
                        actLeaseAddImg4Iv.setVisibility(View.VISIBLE);
                    } else {
                        actLeaseAddImg4Layout.setVisibility(View.VISIBLE);
                    }
                    isSelectedPlate3 = true;
                    plate3 = plateBeanList.get(2);
                }
                break;
            case R.id.rl_act_lease_add_month_card1:
                // Card N highlights itself and takes entry N-1 of the run config's price list.
                // Cards only become visible through setLongRentPriceInfo, which runs after
                // selectedRunConfigData has been set.
                changeMonthCardView(rlActLeaseAddMonthCard1);
                longRentPriceAndDayEntity = selectedRunConfigData.daySalePriceList.get(0);
                break;
            case R.id.rl_act_lease_add_month_card2:
                changeMonthCardView(rlActLeaseAddMonthCard2);
                longRentPriceAndDayEntity = selectedRunConfigData.daySalePriceList.get(1);
                break;
            case R.id.rl_act_lease_add_month_card3:
                changeMonthCardView(rlActLeaseAddMonthCard3);
                longRentPriceAndDayEntity = selectedRunConfigData.daySalePriceList.get(2);
                break;
            case R.id.rl_act_lease_add_month_card4:
                changeMonthCardView(rlActLeaseAddMonthCard4);
                longRentPriceAndDayEntity = selectedRunConfigData.daySalePriceList.get(3);
                break;
            case R.id.act_lease_add_customerTypeTv:
                // The customer type can be chosen at any time; it has no prerequisites.
                showCustomerTypeDialog();
                break;
            case R.id.act_lease_add_chooseCarTypeLayout:
                // The car type needs a parking lot, because picking a type immediately fetches
                // long-rent types for that lot.
                if (!isSelectedParking) {
                    showToast("请选择停车场");
                } else {
                    showChooseCarTypeDialog();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Clears all four card backgrounds before highlighting one, so at most one card looks selected
     * at a time.
     */
    private void changeMonthCardView(AutoRelativeLayout changeLayoutBg) {
        rlActLeaseAddMonthCard1.setBackgroundResource(R.drawable.shape_act_lease_add_month_and_money_bg);
        rlActLeaseAddMonthCard2.setBackgroundResource(R.drawable.shape_act_lease_add_month_and_money_bg);
        rlActLeaseAddMonthCard3.setBackgroundResource(R.drawable.shape_act_lease_add_month_and_money_bg);
        rlActLeaseAddMonthCard4.setBackgroundResource(R.drawable.shape_act_lease_add_month_and_money_bg);
        changeLayoutBg.setBackgroundResource(R.drawable.shape_act_lease_add_month_and_money_bg_selected);
    }

    /**
     * Loads the member's bound cars with the stored token. If there are none, a dialog closes the
     * screen when confirmed. Otherwise the plate hint appears and one toggle row is shown and
     * labelled for each car, for one to three cars. A non-success result shows the server message.
     */
    private void getPlateList() {
        RequestParams params = new RequestParams();
        params.put("token", spUtil.getToken());
        OkHttpClientManager.getAsyn(params, "modules/web/memberCarResource/getMemberCarListForUser", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                showToast("网络请求失败");
            }

            @Override
            public void onResponse(String result, String message, String content) {
                if ("SUCCESS".equals(result)) {
                    PlateBean1 plateBean1 = new Gson().fromJson(content, PlateBean1.class);
                    plateBeanList = plateBean1.boundCars;
                    if (null == plateBeanList || plateBeanList.size() == 0) {
                        showCustomerDialog("您还没有绑定车牌，请先绑定车牌", "确定", new IOnDialogBtnClickListener() {
                            @Override
                            public void onClick() {
                                finish();
                            }
                        });
                    } else {
                        tvStopCarPlateHint.setVisibility(View.VISIBLE);
                        switch (plateBeanList.size()) {
                            case 1:
                                rlActShowCarPlate2Layout.setVisibility(View.VISIBLE);
                                tvActShowCarPlate2.setText(plateBeanList.get(0).licencePlate + "");
                                break;
                            case 2:
                                rlActShowCarPlate2Layout.setVisibility(View.VISIBLE);
                                rlActShowCarPlate3Layout.setVisibility(View.VISIBLE);
                                tvActShowCarPlate2.setText(plateBeanList.get(0).licencePlate + "");
                                tvActShowCarPlate3.setText(plateBeanList.get(1).licencePlate + "");
                                break;
                            case 3:
                                rlActShowCarPlate2Layout.setVisibility(View.VISIBLE);
                                rlActShowCarPlate3Layout.setVisibility(View.VISIBLE);
                                rlActShowCarPlate4Layout.setVisibility(View.VISIBLE);
                                tvActShowCarPlate2.setText(plateBeanList.get(0).licencePlate + "");
                                tvActShowCarPlate3.setText(plateBeanList.get(1).licencePlate + "");
                                tvActShowCarPlate4.setText(plateBeanList.get(2).licencePlate + "");
                                break;
                            default:
                                break;
                        }
                    }
                } else {
                    showToast(message);
                }
            }
        });
    }

    /**
     * 判断车辆能否使用
     */
    private void checkPlateCanUse(final String licencePlate) {
        String startTime = "";
        String endTime = "";
        if ("FIXED_CONFIGURATION".equals(productBean.getConfigSpecType())) {
            startTime = productBean.getStartEffectiveDate();
            endTime = productBean.getEndEffectiveDate();
        } else if ("FREE_CONFIGURATION".equals(productBean.getConfigSpecType())) {
            if (TextUtils.isEmpty(startDateStr)) {
                showToast("请选择生效时间");
                return;
            } else {
                startTime = startDateStr;
                endTime = DateUtil.getEndDate(startDateStr, productBean.getEffectiveCycle(), productBean.getTimekeepingUnitType());
            }
        }
        startAnimation();
        RequestParams params = new RequestParams();
        params.put("token", spUtil.getToken());
        params.put("licencePlate", licencePlate);
        params.put("parkingId", parkingBean.getParkingId());
        params.put("stayRentCardId", productBean.getStayRentCardEntity().getRentCardId());
        params.put("effectiveStaTime", startTime);
        params.put("effectiveEndTime", endTime);
        OkHttpClientManager.getAsyn(params, "services/web/appMonthlyCardResource/appCheckPlateCanUse", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                stopAnimation();
                showToast("网络请求失败");
            }

            @Override
            public void onResponse(String result, String message, String content) {
                stopAnimation();
                if ("SUCCESS".equals(result)) {
                    if (plateContainerPosition >= 0) {
                        TextView tv = plateTvList.get(plateContainerPosition);
                        tv.setText(licencePlate);
                        tv.setTag(true);
                        refreshCommitBtn();
                    }

                } else {
                    showCustomerDialog(message, "确定", null);
                }
            }
        });
    }

    /**
     * Opens the lease date picker with the value 31 passed through to DialogUtil. The picked
     * string becomes startDateStr and is shown; the remaining lines only log conversions of it.
     */
    private void showChooseDateDialog() {
        DialogUtil.showChoseLeaseDateDialog(context, 31, new DialogUtil.DatePickerDialogListener() {
            @Override
            public void onDatePick(String dateString) {
                startDateStr = dateString;
                startTimeTv.setText(startDateStr);
                Log.i("LeaseAddActivity:", startDateStr);
                String string = DateUtil.getTime(startDateStr);
                Log.i("LeaseAddActivity------:", string);

                System.out.println("DateUtil.dayConvertMilliSec(30):" + DateUtil.dayConvertMilliSec(30));
                System.out.println("DateUtil.getStrTime(string):" + DateUtil.getStrTime(string));
                System.out.println("DateUtil.getStrTime(Long.parseLong(string)+DateUtil.dayConvertMilliSec(30)+\"\")):" + DateUtil.getStrTime(Long.parseLong(string) + DateUtil.dayConvertMilliSec(30) + ""));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == GO_MAP_VIEW) {//选完停车场后返回
                // A new parking lot makes every later choice invalid, so the car type, long-rent
                // type, run config, price card, product and dates are all cleared before
                // refreshView shows the new lot.
                isSelectedParking = true;
                parkingBean = (LongRentParkingBean.DataListEntity) data.getSerializableExtra("parkingBean");
                productBean = null;
                productBeanList.clear();
                chooseProductTv.setText("");
                isShowProduct = false;
                chooseProductContainer.setVisibility(View.GONE);
                chooseProductIv.setRotation(0);
                llActLeaseAddPriceLayout.setVisibility(View.GONE);
                carType = "";
                chooseCarTypeTv.setText("请选择车辆类型");
                chooseProductTv.setText("请选择长租类型");
                isSelectedLongRentType = false;
                selectedRunConfigData = null;
                longRentPriceAndDayEntity = null;
                tvActLeaseAddRunConfig.setText("请选择运营配置");
                tvPriceHint.setVisibility(View.GONE);
                startDateStr = "";
                startTimeTv.setText("");
                cycleTv.setText("");
                endTimeTv.setText("");
                refreshView();
            } else if (requestCode == 1011 || requestCode == 1012) {//选完照片后返回
                // displayImage shows the picked image in the slot's view and returns its path,
                // which is stored for commit(). The add-photo layout is then hidden in favour of
                // the image.
                if (currentPosition == 0) {
                    imgPath1 = displayImage(img1Iv, getImagePath(context, requestCode, data));
                    img1Layout.setVisibility(View.GONE);
                    img1Iv.setVisibility(View.VISIBLE);
                } else if (currentPosition == 1) {
                    imgPath2 = displayImage(img2Iv, getImagePath(context, requestCode, data));
                    img2Layout.setVisibility(View.GONE);
                    img2Iv.setVisibility(View.VISIBLE);
                    // Recording that this slot holds an image lets the plate toggles show the
                    // photo again after a deselect and reselect.
                    isShowImage2 = true;
                } else if (currentPosition == 2) {
                    imgPath3 = displayImage(actLeaseAddImg3Iv, getImagePath(context, requestCode, data));
                    actLeaseAddImg3Layout.setVisibility(View.GONE);
                    actLeaseAddImg3Iv.setVisibility(View.VISIBLE);
                    isShowImage3 = true;
                } else if (currentPosition == 3) {
                    imgPath4 = displayImage(actLeaseAddImg4Iv, getImagePath(context, requestCode, data));
                    actLeaseAddImg4Layout.setVisibility(View.GONE);
                    actLeaseAddImg4Iv.setVisibility(View.VISIBLE);
                    isShowImage4 = true;
                }
                refreshCommitBtn();
            } else if (requestCode == GO_CONFIRM_VIEW) {
                // When the confirm screen finishes with OK, its isGoDetail flag and monthlyCardId,
                // if it sent any, are passed on to this screen's caller before this screen closes.
                Intent result = new Intent();
                System.out.println("------------------------LeaseAddActivity-->>GO_CONFIRM_VIEW");
                if (data != null) {
                    result.putExtra("isGoDetail", data.getBooleanExtra("isGoDetail", false));
                    result.putExtra("monthlyCardId", data.getStringExtra("monthlyCardId"));
                }
                setResult(RESULT_OK, result);
                finish();
            }
        }
    }

    /**
     * Shows either the choose-lot row or the chosen lot's name and address. When a product is set,
     * it also fills the money, cycle and date fields. Called after a lot is picked and after
     * restore.
     */
    private void refreshView() {
        if (parkingBean == null) {
            chooseParkingLayout.setVisibility(View.VISIBLE);
            reChooseParkingLayout.setVisibility(View.GONE);
        } else {
            chooseParkingLayout.setVisibility(View.GONE);
            reChooseParkingLayout.setVisibility(View.VISIBLE);
            parkingNameTv.setText(parkingBean.getParkingName());
            upTv.setText("封闭");
            upTv.setBackgroundResource(R.drawable.edge_orange_f0);
            upTv.setTextColor(getResources().getColor(R.color.orange_f0));
            parkingAddressTv.setText(parkingBean.getAddress());
        }
        // The time unit maps DAY, MONTH and YEAR to their Chinese unit words, so a cycle of 3 with
        // MONTH shows as 3 followed by the month word. A fixed configuration shows the first ten
        // characters of the product's start and end dates and locks the start date row. A free
        // configuration unlocks that row and clears the date text fields and startDateStr.
        if (productBean != null) {
            moneyTv.setText(productBean.getMoney() + "元");
            cycleTv.setText(productBean.getStayRentCardEntity().getRentCardName());
            chooseProductTv.setText(productBean.getProductName());
            String timeType = "";
            if ("DAY".equals(productBean.getTimekeepingUnitType())) {
                timeType = "日";
            } else if ("MONTH".equals(productBean.getTimekeepingUnitType())) {
                timeType = "月";
            } else if ("YEAR".equals(productBean.getTimekeepingUnitType())) {
                timeType = "年";
            }
            cycleTv.setText(productBean.getEffectiveCycle() + timeType);
            if ("FIXED_CONFIGURATION".equals(productBean.getConfigSpecType())) {
                startDateStr = productBean.getStartEffectiveDate();
                startTimeTv.setText(productBean.getStartEffectiveDate().substring(0, 10));
                startTimeLayout.setClickable(false);
                endTimeTv.setText(productBean.getEndEffectiveDate().substring(0, 10));
            } else if ("FREE_CONFIGURATION".equals(productBean.getConfigSpecType())) {
                startTimeLayout.setClickable(true);
                startDateStr = "";
                startTimeTv.setText("");
                endTimeTv.setText("");
            }
        }
        refreshCommitBtn();
    }

    /**
     * Checks run in a fixed order and the first failure shows its toast: parking lot, car type,
     * long-rent type, start date, price card, and at least one plate. After that come each
     * selected plate's licence photo, then name, ID number, ID photo and the agreement.
     */
    private void commit() {
        if (parkingBean == null) {
            showToast("请选择停车场");
        } else if (TextUtils.isEmpty(carType)) {
            showToast("请选择车辆类型");
        } else if (!isSelectedLongRentType) {
            showToast("请选择长租证类型");
        } else if (TextUtils.isEmpty(startDateStr)) {
            showToast("请选择生效时间");
        } else if (longRentPriceAndDayEntity == null) {
            showToast("请选择租用时长");
        } else if (!isSelectedPlate1 && !isSelectedPlate2 && !isSelectedPlate3) {
            showToast("请选择车牌");
        } else {
            StringBuilder carPlates = new StringBuilder();
            StringBuilder platesId = new StringBuilder();
            List<String> plateImgUrls = new ArrayList<>();

            // For each selected plate, in order, its licence photo is added to the image list and
            // its plate and id are appended. A comma goes before them once carPlates already has
            // text, so choosing the first and third cars gives the first plate, a comma, then the
            // third plate, with images in that same order.
            if (isSelectedPlate1) {
                if (TextUtils.isEmpty(imgPath2)) {
                    showToast("请添加 " + plate1.licencePlate + " 的行驶证照片");
                    return;
                } else {
                    plateImgUrls.add(imgPath2);
                    carPlates.append(plate1.licencePlate);
                    platesId.append(plate1._id);
                }
            }
            if (isSelectedPlate2) {
                if (TextUtils.isEmpty(imgPath3)) {
                    showToast("请添加 " + plate2.licencePlate + " 的行驶证照片");
                    return;
                } else {
                    plateImgUrls.add(imgPath3);
                    if (carPlates.length() > 1) {
                        carPlates.append("," + plate2.licencePlate);
                        platesId.append("," + plate2._id);
                    } else {
                        carPlates.append(plate2.licencePlate);
                        platesId.append(plate2._id);
                    }
                }
            }
            if (isSelectedPlate3) {
                if (TextUtils.isEmpty(imgPath4)) {
                    showToast("请添加 " + plate3.licencePlate + " 的行驶证照片");
                    return;
                } else {
                    plateImgUrls.add(imgPath4);
                    if (carPlates.length() > 1) {
                        carPlates.append("," + plate3.licencePlate);
                        platesId.append("," + plate3._id);
                    } else {
                        carPlates.append(plate3.licencePlate);
                        platesId.append(plate3._id);
                    }
                }
            }

            String name = nameEt.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                showToast("请输入姓名");
            } else {
                // The ID number is trimmed and must have at least 17 characters; only the length
                // is checked here.
                final String id = idEt.getText().toString().trim();
                if (TextUtils.isEmpty(id)) {
                    showToast("请输入身份证号");
                } else if (id.length() < 17) {
                    showToast("请输入正确的身份证号");
                } else if (TextUtils.isEmpty(imgPath1)) {
                    showToast("请添加身份证照片");
                } else if (!isCheck) {
                    showToast("请先阅读并同意长租证申请协议");
                } else {
                    // The array is sized to the image list so toArray fills it. All collected
                    // values go to the confirm screen, whose result is handled under
                    // GO_CONFIRM_VIEW.
                    final String[] url = new String[plateImgUrls.size()];
                    startActivityForResult(LeaseConfirmActivity.newIntent(context, parkingBean, carType, longRentType, longRentPriceAndDayEntity, startDateStr, name, id, imgPath1, carPlates.toString(), platesId.toString(), plateImgUrls.toArray(url), selectedRunConfigData), GO_CONFIRM_VIEW);
                }
            }
        }
    }

    /**
     * Returns the first non-empty plate text that appears a second time in the given rows, or an
     * empty string if none repeats. Empty texts never count as duplicates, so the rows A, empty, A
     * return A, while the rows empty, empty return an empty string.
     */
    private String checkSamePlate(List<TextView> tvList) {
        ArrayList<String> plateList = new ArrayList<>();
        for (TextView tv : tvList) {
            String s = tv.getText().toString();
            if (!TextUtils.isEmpty(s) && plateList.contains(s)) {
                return s;
            } else {
                plateList.add(s);
            }
        }
        return "";
    }

    /**
     * The chosen index sets both the shown label and the customer type code from the parallel
     * arrays.
     */
    private void showCustomerTypeDialog() {
        DialogUtil.SingleChooseDialog(context, "请选择客户类型", customerTypeDesArr,
                new DialogUtil.SingleChooseDialogListener() {
                    @Override
                    public void selectItem(int which) {
                        customerTypeTv.setText(customerTypeDesArr[which]);
                        customerType = customerTypeArr[which];
                        customerTypeDes = customerTypeDesArr[which];
                    }
                });
    }

    /**
     * Picking a car type makes any earlier long-rent type stale, so the flag is reset and the
     * types are fetched again for this lot and car type.
     */
    private void showChooseCarTypeDialog() {
        DialogUtil.SingleChooseDialog(context, "请选择车辆类型", carTypeDesArr,
                new DialogUtil.SingleChooseDialogListener() {
                    @Override
                    public void selectItem(int which) {
                        chooseCarTypeTv.setText(carTypeDesArr[which]);
                        carType = carTypeArr[which];
                        carTypeDes = carTypeDesArr[which];
                        chooseProductTv.setText("请选择长租类型");
                        isSelectedLongRentType = false;
                        getLongRentType();
                    }
                });
    }

    /**
     * Asks for the long-rent types of the chosen lot and car type, with the source set to app. On
     * success it rebuilds the name and id arrays in list order; on any other result the earlier
     * arrays stay unchanged.
     */
    private void getLongRentType() {
        startAnimation();
        RequestParams params = new RequestParams();
        params.put("parkingLotId", parkingBean.getParkingId());
        params.put("carType", carType);
        params.put("source", "app");
        OkHttpClientManager.getAsyn(params, "modules/longRent/type/FindType", new OkHttpClientManager.ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {
                stopAnimation();
                showToast("网络请求失败");
            }

            @Override
            public void onResponse(String result, String message, String content) {
                stopAnimation();
                if ("SUCCESS".equals(result)) {
                    List<String> longRentTypeNames = new ArrayList<>();
                    List<String> longRentTypeId = new ArrayList<>();
                    LongRentTypeBean longRentTypeBean = new Gson().fromJson(content, LongRentTypeBean.class);
                    longRentTypeEntity = longRentTypeBean.data;
                    for (int i = 0; i < longRentTypeEntity.size(); i++) {
                        LongRentTypeBean.DataEntity dataEntity = longRentTypeEntity.get(i);
                        longRentTypeNames.add(dataEntity.typeName);
                        longRentTypeId.add(dataEntity._id);
                    }
                    String[] stringsLongRentTypeName = new String[longRentTypeNames.size()];
                    String[] stringsLongRentTypeId = new String[longRentTypeNames.size()];
                    String[] stringsLongRentTypeName1 = longRentTypeNames.toArray(stringsLongRentTypeName);
                    String[] stringsLongRentTypeId1 = longRentTypeId.toArray(stringsLongRentTypeId);
                    longRentTypeDesArrName = stringsLongRentTypeName1;
                    longRentTypArrId = stringsLongRentTypeId1;
                }
            }
        });
    }

    /**
     * 展示长租类型
     */
    private void showLongRentTypeDialog() {
        // Does nothing until getLongRentType has succeeded at least once, because the name array
        // is still null before then.
        if (null != longRentTypeDesArrName) {
            DialogUtil.SingleChooseDialog(context, "请选择长租类型", longRentTypeDesArrName,
                    new DialogUtil.SingleChooseDialogListener() {
                        @Override
                        public void selectItem(int which) {
                            chooseProductTv.setText(longRentTypeDesArrName[which]);
                            longRentTypeId = longRentTypArrId[which];
                            longRentTypeDesName = longRentTypeDesArrName[which];
                            // Picking a type stores its id, name and entity, clears the run config
                            // and price card that belonged to the old type, and loads the run
                            // configs for the new type.
                            longRentType = longRentTypeEntity.get(which);
                            isSelectedLongRentType = true;
                            selectedRunConfigData = null;
                            longRentPriceAndDayEntity = null;
                            getLongRentRunConfig();
                        }
                    });
        }
    }

    /**
     * 获取停车场，长租配置信息
     */
    private void getLongRentRunConfig() {
        startAnimation();
        RequestParams params = new RequestParams();
        params.put("parkingLotId", parkingBean.getParkingId());
        params.put("longRentTypeId", longRentTypeId);
        OkHttpClientManager.getAsyn(params, "modules/longRent/mainBody/FindLongRentMainBodyPage", new OkHttpClientManager.ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {
                stopAnimation();
                showToast("网络请求失败");
            }

            @Override
            public void onResponse(String result, String message, String content) {
                stopAnimation();
                leaseRunConfigBean = new Gson().fromJson(content, LeaseRunConfigBean.class);
                if (leaseRunConfigBean.success) {
                    List<String> runConfigNameList = new ArrayList<>();
                    List<LeaseRunConfigBean.DataEntity> LeaseRunConfigBeanEntities = new ArrayList<>();
                    LeaseRunConfigBeanEntities = leaseRunConfigBean.data;
                    for (int i = 0; i < LeaseRunConfigBeanEntities.size(); i++) {
                        LeaseRunConfigBean.DataEntity dataEntity = LeaseRunConfigBeanEntities.get(i);
                        runConfigNameList.add(dataEntity.type);
                    }
                    runConfigNameArr = new String[runConfigNameList.size()];
                    runConfigNameArr = runConfigNameList.toArray(runConfigNameArr);
                }
            }
        });

    }

    /**
     * 长租运营配置
     */
    private void showLongRentRunConfigDialog() {
        // Opens only after getLongRentRunConfig has filled the names. The picked index reads the
        // same position in leaseRunConfigBean.data, shows its type and lays out its price cards.
        if (null != runConfigNameArr) {
            DialogUtil.SingleChooseDialog(context, "请选择运营配置", runConfigNameArr, new DialogUtil.SingleChooseDialogListener() {
                @Override
                public void selectItem(int which) {
                    selectedRunConfigData = leaseRunConfigBean.data.get(which);
                    tvActLeaseAddRunConfig.setText(selectedRunConfigData.type);
                    setLongRentPriceInfo(selectedRunConfigData);
                }
            });
        }
    }

    /**
     * 设置 - 租赁时长，价格信息
     */
    private void setLongRentPriceInfo(LeaseRunConfigBean.DataEntity longRentPriceInfo) {
        tvPriceHint.setVisibility(View.VISIBLE);
        llActLeaseAddPriceLayout.setVisibility(View.VISIBLE);
        int enableCount = longRentPriceInfo.daySalePriceList.size();
        switch (enableCount) {
            case 1:
                rlActLeaseAddMonthCard1.setVisibility(View.VISIBLE);
                rlActLeaseAddMonthCard2.setVisibility(View.INVISIBLE);
                rlActLeaseAddMonthCard3.setVisibility(View.INVISIBLE);
                rlActLeaseAddMonthCard4.setVisibility(View.INVISIBLE);
                setPriceInfo1(longRentPriceInfo.daySalePriceList.get(0));
                break;
            case 2:
                rlActLeaseAddMonthCard1.setVisibility(View.VISIBLE);
                rlActLeaseAddMonthCard2.setVisibility(View.VISIBLE);
                rlActLeaseAddMonthCard3.setVisibility(View.INVISIBLE);
                rlActLeaseAddMonthCard4.setVisibility(View.INVISIBLE);
                setPriceInfo1(longRentPriceInfo.daySalePriceList.get(0));
                setPriceInfo2(longRentPriceInfo.daySalePriceList.get(1));
                break;
            case 3:
                rlActLeaseAddMonthCard1.setVisibility(View.VISIBLE);
                rlActLeaseAddMonthCard2.setVisibility(View.VISIBLE);
                rlActLeaseAddMonthCard3.setVisibility(View.VISIBLE);
                rlActLeaseAddMonthCard4.setVisibility(View.INVISIBLE);
                setPriceInfo1(longRentPriceInfo.daySalePriceList.get(0));
                setPriceInfo2(longRentPriceInfo.daySalePriceList.get(1));
                setPriceInfo3(longRentPriceInfo.daySalePriceList.get(2));
                break;
            case 4:
                rlActLeaseAddMonthCard1.setVisibility(View.VISIBLE);
                rlActLeaseAddMonthCard2.setVisibility(View.VISIBLE);
                rlActLeaseAddMonthCard3.setVisibility(View.VISIBLE);
                rlActLeaseAddMonthCard4.setVisibility(View.VISIBLE);
                setPriceInfo1(longRentPriceInfo.daySalePriceList.get(0));
                setPriceInfo2(longRentPriceInfo.daySalePriceList.get(1));
                setPriceInfo3(longRentPriceInfo.daySalePriceList.get(2));
                setPriceInfo4(longRentPriceInfo.daySalePriceList.get(3));
                break;
            default:
                break;
        }
    }

    /**
     * 设置价格信息
     */
    private void setPriceInfo1(LeaseRunConfigBean.DataEntity.DaySalePriceListEntity price) {
        tvActLeaseAddDay1.setText(price.defaultDay + "天");
        if (price.giftDay != 0) {
            tvActLeaseAddDay1.setText(price.defaultDay + "天(赠" + price.giftDay + "天)");
        }
        tvActLeaseAddSalePrice1.setText(price.salePrice / 100 + "");
        tvActLeaseAddMarketPrice1.setText(price.marketPrice / 100 + "");
        tvActLeaseAddMarketPrice1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * Fills card 2 the same way as setPriceInfo1.
     */
    private void setPriceInfo2(LeaseRunConfigBean.DataEntity.DaySalePriceListEntity price) {
        tvActLeaseAddDay2.setText(price.defaultDay + "天");
        if (price.giftDay != 0) {
            tvActLeaseAddDay2.setText(price.defaultDay + "天(赠" + price.giftDay + "天)");
        }
        tvActLeaseAddSalePrice2.setText(price.salePrice / 100 + "");
        tvActLeaseAddMarketPrice2.setText(price.marketPrice / 100 + "");
        tvActLeaseAddMarketPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * Fills card 3 the same way as setPriceInfo1.
     */
    private void setPriceInfo3(LeaseRunConfigBean.DataEntity.DaySalePriceListEntity price) {
        tvActLeaseAddDay3.setText(price.defaultDay + "天");
        if (price.giftDay != 0) {
            tvActLeaseAddDay3.setText(price.defaultDay + "天(赠" + price.giftDay + "天)");
        }
        tvActLeaseAddSalePrice3.setText(price.salePrice / 100 + "");
        tvActLeaseAddMarketPrice3.setText(price.marketPrice / 100 + "");
        tvActLeaseAddMarketPrice3.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * Fills card 4 the same way as setPriceInfo1.
     */
    private void setPriceInfo4(LeaseRunConfigBean.DataEntity.DaySalePriceListEntity price) {
        tvActLeaseAddDay4.setText(price.defaultDay + "天");
        if (price.giftDay != 0) {
            tvActLeaseAddDay4.setText(price.defaultDay + "天(赠" + price.giftDay + "天)");
        }
        tvActLeaseAddSalePrice4.setText(price.salePrice / 100 + "");
        tvActLeaseAddMarketPrice4.setText(price.marketPrice / 100 + "");
        tvActLeaseAddMarketPrice4.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * 刷新提交按钮状态
     */
    private void refreshCommitBtn() {
        boolean enable = true;
        if (!isCheck) {
            enable = false;
        }
        if (enable) {
            commitBtn.setEnabled(true);
            commitBtn.setBackgroundResource(R.drawable.selector_corner_bg_red);
        } else {
            commitBtn.setEnabled(false);
            commitBtn.setBackgroundResource(R.drawable.corner_bg_gray_d8);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putSerializable("parkingBean", parkingBean);
        savedInstanceState.putString("startDateStr", startDateStr);
        savedInstanceState.putInt("plateContainerPosition", plateContainerPosition);
        savedInstanceState.putInt("currentPosition", currentPosition);
        savedInstanceState.putSerializable("plateBeanList", (Serializable) plateBeanList);
        savedInstanceState.putSerializable("stringList", stringList);
        savedInstanceState.putString("imgPath1", imgPath1);
        savedInstanceState.putString("imgPath2", imgPath2);
        savedInstanceState.putString("imgPath3", imgPath3);
        savedInstanceState.putString("imgPath4", imgPath4);
        savedInstanceState.putSerializable("tempList", tempList);
        savedInstanceState.putSerializable("productBeanList", productBeanList);
        savedInstanceState.putSerializable("productBean", productBean);
        savedInstanceState.putString("carType", carType);
        savedInstanceState.putString("carTypeDes", carTypeDes);
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Restores the saved values when a bundle exists and derives isSelectedParking from whether a
     * lot was saved. refreshView runs in both cases, so a first launch shows the choose-lot row.
     */
    private void resetSaveData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            parkingBean = (LongRentParkingBean.DataListEntity) savedInstanceState.getSerializable("parkingBean");
            isSelectedParking = parkingBean != null;
            startDateStr = savedInstanceState.getString("startDateStr");
            plateContainerPosition = savedInstanceState.getInt("plateContainerPosition");
            currentPosition = savedInstanceState.getInt("currentPosition");
            plateBeanList = (List<PlateBean1.BoundCarsEntity>) savedInstanceState.getSerializable("plateBeanList");
            stringList = (ArrayList<String>) savedInstanceState.getSerializable("stringList");
            imgPath1 = savedInstanceState.getString("imgPath1");
            imgPath2 = savedInstanceState.getString("imgPath2");
            imgPath3 = savedInstanceState.getString("imgPath3");
            imgPath4 = savedInstanceState.getString("imgPath4");
            tempList = (ArrayList<String>) savedInstanceState.getSerializable("tempList");
            productBeanList = (ArrayList<MonthlyCardProductBean>) savedInstanceState.getSerializable("productBeanList");
            productBean = (MonthlyCardProductBean) savedInstanceState.getSerializable("productBean");
            carType = savedInstanceState.getString("carType");
            carTypeDes = savedInstanceState.getString("carTypeDes");
        }
        refreshView();
    }

    /**
     * Shows a modal notice that cannot be dismissed with back: the left button only closes it, and
     * the right button closes it and also finishes this screen. The dialog is kept in a field so
     * onDestroy can dismiss it.
     */
    private void showLogoutDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_changzu_msg, null);
        Button leftBtn = (Button) view.findViewById(R.id.dialog_changzu_leftBtn);
        Button rightBtn = (Button) view.findViewById(R.id.dialog_changzu_rightBtn);
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
            }
        });
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
                finish();
            }
        });
        dialog = new Dialog(context, R.style.Translucent_NoTitle);
        dialog.setCancelable(false);
        dialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }

    /**
     * Dismisses the dialog only when one exists and is showing; otherwise the call does nothing.
     */
    private void closeDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
