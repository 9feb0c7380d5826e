/*
 * Runs the screen for renewing an existing parking lease card, from loading the current card
 * through choosing a product to starting payment. onCreate reads the card id and requests the card
 * detail, and refreshView fills the form from that response, including one plate-and-phone row.
 * The user must pick a car type before products can be loaded for the card's parking, and picking
 * a new type discards any product already loaded or chosen. commit checks the form, posts the
 * renewal and opens the payment screen for a result. A successful payment is passed back to this
 * screen's caller before the screen closes.
 */
package cn.beltabex.stopcarnavi.activity.lease;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.pay.PayActivity;
import cn.beltabex.stopcarnavi.bean.LeaseDetailBean;
import cn.beltabex.stopcarnavi.bean.LeasePhoneBean;
import cn.beltabex.stopcarnavi.bean.MonthlyCardProductBean;
import cn.beltabex.stopcarnavi.bean.PlateBean;
import cn.beltabex.stopcarnavi.camera.PhotoBaseActivity;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager.Param;
import cn.beltabex.stopcarnavi.http.RequestParams;
import cn.beltabex.stopcarnavi.listener.NoDoubleClickListener;
import cn.beltabex.stopcarnavi.utils.DateUtil;
import cn.beltabex.stopcarnavi.utils.DialogUtil;
import cn.beltabex.stopcarnavi.utils.GsonUtil;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The token store, toasts, loading animation, title bar and image loading used below are not
 * declared here, so they come from PhotoBaseActivity or its parents.
 */
public class LeaseRenewActivity extends PhotoBaseActivity {

    /**
     * Set to this in initArgs and used to inflate rows and build dialogs, so it is null until
     * initArgs has run.
     */
    private Context context;
    /**
     * Read from the intent extra that newIntent writes; it is sent with the detail request and
     * returned to the caller after payment.
     */
    private String monthlyCardId;

    @BindView(R.id.act_lease_renew_parkingNameTv)
    TextView parkingNameTv;
    @BindView(R.id.act_lease_renew_upTv)
    TextView upTv;
    @BindView(R.id.act_lease_renew_explainTv)
    TextView explainTv;
    @BindView(R.id.act_lease_renew_startTimeTv)
    TextView startTimeTv;
    @BindView(R.id.act_lease_renew_nameEt)
    EditText nameEt;
    @BindView(R.id.act_lease_renew_idEt)
    EditText idEt;
    @BindView(R.id.act_lease_renew_carNumberContainer)
    LinearLayout carNumberContainer;
    @BindView(R.id.act_lease_renew_img1Iv)
    ImageView img1Iv;
    @BindView(R.id.act_lease_renew_img2Iv)
    ImageView img2Iv;
    @BindView(R.id.act_lease_renew_carTypeTv)
    TextView carTypeTv;
    @BindView(R.id.act_lease_renew_cycleTv)
    TextView cycleTv;
    @BindView(R.id.act_lease_renew_moneyTv)
    TextView moneyTv;
    @BindView(R.id.act_lease_renew_commitBtn)
    Button commitBtn;

    /**
     * Null until the detail request succeeds; refreshView, getMonthlyCardProduct and commit all
     * read the card, parking and ids from it.
     */
    private LeaseDetailBean leaseDetailBean;
    /**
     * Number of plate rows built; refreshView reads the entity at each index below this value, so
     * the card's entity set needs at least that many entries, and commit loops over the same
     * range.
     */
    private final int plateContainerSize = 1;
    /**
     * Request code for the payment screen, matched in onActivityResult.
     */
    private final int GO_PAY_VIEW = 10;
    /**
     * These lists get one entry per plate row, added together, so index i names the same row in
     * each; commit pairs plates and phones by that index.
     */
    private List<TextView> plateTvList = new ArrayList<>();
    private List<EditText> phoneEtList = new ArrayList<>();
    private List<ImageView> plateIvList = new ArrayList<>();
    /**
     * Row whose plate field was tapped last; the plate picker writes its choice into that row.
     */
    private int plateContainerPosition = 0;
    /**
     * Set in refreshView from the current card's end time and sent unchanged as startDateStr in
     * commit.
     */
    private String startDateStr;

    /**
     * Cache of plate strings; once it holds any entry, getPlateList shows the picker without a new
     * request.
     */
    private List<String> stringList = new ArrayList<>();
    private ArrayList<PlateBean> plateBeanList = new ArrayList<>();
    /**
     * Paired by index with carTypeArr: the dialog shows these labels, and the chosen index also
     * picks the code to send, so index 1 gives the label 大型车 and the code B_BUS.
     */
    private final String[] carTypeDesArr = new String[]{
            "小型车",
            "大型车"
    };
    private final String[] carTypeArr = new String[]{
            "A_CAR",
            "B_BUS"
    };
    /**
     * Null until a type is chosen; getMonthlyCardProduct will not request products while it is
     * empty.
     */
    private String carType;
    /**
     * Products loaded for the current car type, reused while non-empty and cleared whenever the
     * car type changes.
     */
    private ArrayList<MonthlyCardProductBean> productBeanList = new ArrayList<>();
    @BindView(R.id.act_lease_renew_chooseProductIv)
    ImageView chooseProductIv;
    @BindView(R.id.act_lease_renew_chooseProductContainer)
    LinearLayout chooseProductContainer;
    /**
     * Whether the inline product list is expanded; it is updated together with the container's
     * visibility and the arrow's rotation.
     */
    private boolean isShowProduct = false;
    /**
     * Product the user tapped; commit refuses to submit while it is null.
     */
    private MonthlyCardProductBean productBean;


    /**
     * @des 启动界面
     */
    public static Intent newIntent(Context context, String monthlyCardId) {
        // Builds the launch intent; the extra key must match the one initArgs reads.
        Intent intent = new Intent(context, LeaseRenewActivity.class);
        intent.putExtra("monthlyCardId", monthlyCardId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lease_renew);
        // Binding has to come before initView, because the listeners are attached to the bound
        // fields.
        ButterKnife.bind(this);

        // initArgs runs first because getData sends monthlyCardId and the later steps use context.
        initArgs();
        initView();
        getData();
    }

    @Override
    public void initArgs() {
        super.initArgs();
        context = this;
        monthlyCardId = getIntent().getStringExtra("monthlyCardId");
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(true, "确认续租信息");

        // Both views route to this activity's onClick, which dispatches on the view id.
        carTypeTv.setOnClickListener(this);
        cycleTv.setOnClickListener(this);

        // The commit button goes through NoDoubleClickListener, whose callback calls commit, not
        // through onClick.
        commitBtn.setOnClickListener(new NoDoubleClickListener(new NoDoubleClickListener.IOnNoDoubleClick() {
            @Override
            public void onNoDoubleClick(View view) {
                commit();
            }
        }));
    }

    /**
     * Requests the card detail with the token and card id. The animation started here is stopped
     * in both callbacks, and on SUCCESS the parsed bean drives refreshView.
     */
    private void getData() {
        startAnimation();

        RequestParams requestParams = new RequestParams();
        requestParams.put("token", spUtil.getToken());
        requestParams.put("monthlyCardId", monthlyCardId);

        OkHttpClientManager.getAsyn(requestParams, "services/web/appMonthlyCardResource/appGetMonthlyCardDetail"
                , new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        stopAnimation();
                        showToast("网络请求失败");
                    }

                    @Override
                    public void onResponse(String result, String message, String content) {
                        stopAnimation();
                        if ("SUCCESS".equals(result)) {

                            // If parsing gives null, refreshView does nothing and the form stays
                            // empty.
                            leaseDetailBean = GsonUtil.jsonToClass(content, LeaseDetailBean.class);
                            refreshView();

                        } else {
                            showToast(message);
                        }
                    }
                });
    }

    /**
     * Copies the loaded card into the form. Nothing is drawn while the detail bean is still null.
     */
    private void refreshView() {
        if (leaseDetailBean != null) {
            parkingNameTv.setText(leaseDetailBean.getMonthlyCard().getParking().getParkingName());

            // Only the exact value "under" gets the orange 封闭 badge; any other value, null
            // included, gets the blue 路侧 badge.
            if ("under".equals(leaseDetailBean.getMonthlyCard().getParking().getUpOrUnder())) {
                upTv.setText("封闭");
                upTv.setBackgroundResource(R.drawable.edge_orange_f0);
                upTv.setTextColor(getResources().getColor(R.color.orange_f0));

            } else {
                upTv.setText("路侧");
                upTv.setBackgroundResource(R.drawable.edge_blue_56);
                upTv.setTextColor(getResources().getColor(R.color.blue_56));
            }

            explainTv.setText("长租类型：" + leaseDetailBean.getMonthlyCard().getStayRentCard().getRentCardName());

            // The start date is worked out from the current card's effective end time by
            // DateUtil.getEndDate. It is shown with a midnight time and sent as is in commit.
            startDateStr = DateUtil.getEndDate(leaseDetailBean.getMonthlyCard().getEffectiveEndTime(), "2", "DAY");
            startTimeTv.setText("生效时间：" + startDateStr + " 00:00:00");
            // The name is prefilled only when the card has one, and the cursor is moved to the end
            // of it.
            if(!TextUtils.isEmpty(leaseDetailBean.getMonthlyCard().getCustomerName())){
                nameEt.setText(leaseDetailBean.getMonthlyCard().getCustomerName());
                nameEt.setSelection(leaseDetailBean.getMonthlyCard().getCustomerName().length());
            }
            idEt.setText(leaseDetailBean.getMonthlyCard().getIdentityCard());

            // Clears the rows before they are rebuilt from the card's entity set.
            carNumberContainer.removeAllViews();
            List<LeaseDetailBean.MonthlyCardBean.MonthlyCardConEntitySetBean> entitySet = leaseDetailBean.getMonthlyCard().getMonthlyCardConEntitySet();
            for (int i = 0; i < plateContainerSize; i++) {
                // Copied into a final local so the click listener keeps this row's index.
                final int p = i;

                View view = View.inflate(context, R.layout.item_act_lease_add_plate, null);

                TextView plateHintTv = (TextView) view.findViewById(R.id.item_act_lease_add_plateHintTv);
                TextView plateTv = (TextView) view.findViewById(R.id.item_act_lease_add_plateTv);
                EditText phoneEt = (EditText) view.findViewById(R.id.item_act_lease_add_phoneEt);
                ImageView plateIv = (ImageView) view.findViewById(R.id.item_act_lease_add_plateIv);

                plateHintTv.setText("车牌");

                plateTv.setText(entitySet.get(i).getPlate());
                phoneEt.setText(entitySet.get(i).getPhone());

                // Remembers which row was tapped before opening the picker, so the choice lands in
                // that row.
                plateTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        plateContainerPosition = p;
                        getPlateList();
                    }
                });

                plateTvList.add(plateTv);
                phoneEtList.add(phoneEt);
                plateIvList.add(plateIv);

                carNumberContainer.addView(view);
            }

            // Only the first two gallery images are shown: the first in img1Iv, and the second in
            // img2Iv when there are two. Each URL is BASE_URL followed by the image's relative
            // path.
            if (leaseDetailBean.getGalleryEntityList() != null) {
                List<LeaseDetailBean.GalleryEntityListBean> list = leaseDetailBean.getGalleryEntityList();
                if (!(list == null || list.isEmpty())) {
                    img1Iv.setVisibility(View.VISIBLE);
                    displayImg(OkHttpClientManager.BASE_URL + list.get(0).getImgUrl(), img1Iv);
                    if (list.size() > 1) {
                        img2Iv.setVisibility(View.VISIBLE);
                        displayImg(OkHttpClientManager.BASE_URL + list.get(1).getImgUrl(), img2Iv);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Picking a car type also resets any chosen product, because products depend on the
            // type.
            case R.id.act_lease_renew_carTypeTv://选择车辆类型
                showChooseCarTypeDialog();
                break;
            case R.id.act_lease_renew_cycleTv://选择周期
                getMonthlyCardProduct();
                break;
            case R.id.title_view_back:
                finish();
                break;
        }
    }

    /**
     * Uses the cached plate strings when present, otherwise fetches the user's plates. If parsing
     * gives null, the cache stays empty and no picker opens; a successful empty list reaches the
     * picker, which shows a toast instead. This request shows no loading animation.
     */
    private void getPlateList() {
        if (!stringList.isEmpty()) {
            showChoosePlateDialog();
        } else {
            RequestParams requestParams = new RequestParams();
            requestParams.put("token", spUtil.getToken());

            OkHttpClientManager.getAsyn(requestParams, "services/web/appMonthlyCardResource/appGetPlateListByUserId",
                    new OkHttpClientManager.ResultCallback<String>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            showToast("网络请求失败");
                        }

                        @Override
                        public void onResponse(String result, String message, String content) {
                            if ("SUCCESS".equals(result)) {
                                plateBeanList = (ArrayList<PlateBean>) GsonUtil.jsonToClassList(content, new TypeToken<ArrayList<PlateBean>>() {
                                });
                                if (plateBeanList != null) {
                                    // The cache is rebuilt from the licence plate of each returned
                                    // bean before the picker opens.
                                    stringList.clear();
                                    for (PlateBean bean : plateBeanList) {
                                        stringList.add(bean.getLicencePlate());
                                    }
                                    showChoosePlateDialog();
                                }
                            } else {
                                showToast(message);
                            }
                        }
                    });
        }
    }

    /**
     * @des 选择车牌号
     */
    private void showChoosePlateDialog() {
        if (stringList.isEmpty()) {
            showToast("没有可选择车牌号");
        } else {
            // The sized array lets toArray fill and return a String[] for the dialog.
            String[] items = new String[stringList.size()];
            String[] items1 = stringList.toArray(items);
            DialogUtil.SingleChooseDialog(context, "请选择车牌号", items1, new DialogUtil.SingleChooseDialogListener() {
                @Override
                public void selectItem(int which) {
                    // Only the plate text of the remembered row changes; its phone field is left
                    // as the user typed it.
                    plateTvList.get(plateContainerPosition).setText(stringList.get(which));
                }
            });
        }
    }

    /**
     * @des 选择车辆类型
     */
    private void showChooseCarTypeDialog() {
        // Choosing a type stores its label and code, then drops the cached products, the chosen
        // product, the cycle and money text, and collapses the list, so the next cycle tap
        // requests products for the new type.
        DialogUtil.SingleChooseDialog(context, "请选择车辆类型", carTypeDesArr,
                new DialogUtil.SingleChooseDialogListener() {
                    @Override
                    public void selectItem(int which) {
                        carTypeTv.setText(carTypeDesArr[which]);
                        carType = carTypeArr[which];
                        productBeanList.clear();
                        productBean = null;
                        cycleTv.setText("");
                        moneyTv.setText("");
                        isShowProduct = false;
                        chooseProductContainer.setVisibility(View.GONE);
                        chooseProductIv.setRotation(0f);
                    }
                });
    }

    /**
     * @des 展开商品列表
     */
    private void getMonthlyCardProduct() {
        // The cache is checked before the car type, so a loaded list reopens at once; with no
        // cache, a missing type gets a toast and a missing detail bean returns silently.
        if (!productBeanList.isEmpty()) {
            showChooseProductView(productBeanList);
        } else if (TextUtils.isEmpty(carType)) {
            showToast("请选择车辆类型");
        } else if (leaseDetailBean == null) {
            return;
        } else {
            RequestParams requestParams = new RequestParams();
            requestParams.put("token", spUtil.getToken());
            // Products are requested for the card's parking with fixed status and config type
            // values and the chosen car type.
            requestParams.put("parkingId", leaseDetailBean.getMonthlyCard().getParking().getParkingId());
            requestParams.put("status", "0");
            requestParams.put("configSpecType", "FREE_CONFIGURATION");
            requestParams.put("carType", carType);

            OkHttpClientManager.getAsyn(requestParams, "services/web/monthlyCardProductResource/getMonthlyCardProductListForSelect",
                    new OkHttpClientManager.ResultCallback<String>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            showToast("网络请求失败");
                        }

                        @Override
                        public void onResponse(String result, String message, String content) {
                            if ("SUCCESS".equals(result)) {
                                productBeanList = (ArrayList<MonthlyCardProductBean>) GsonUtil.jsonToClassList(content,
                                        new TypeToken<ArrayList<MonthlyCardProductBean>>() {
                                        });
                                // A null parse becomes an empty list, so the view below shows the
                                // "no product" dialog and the next tap requests the list again.
                                if (productBeanList == null) {
                                    productBeanList = new ArrayList<>();
                                }
                                showChooseProductView(productBeanList);
                            } else {
                                showToast(message);
                            }
                        }
                    });
        }
    }

    /**
     * @des 显示周期列表
     */
    private void showChooseProductView(final List<MonthlyCardProductBean> list) {
        // Old rows are removed first so that reopening the list does not show each product twice.
        chooseProductContainer.removeAllViews();

        // An empty or null list collapses the panel and tells the user this parking has no lease
        // products.
        if (list == null || list.isEmpty()) {
            isShowProduct = false;
            chooseProductContainer.setVisibility(View.GONE);
            chooseProductIv.setRotation(0f);
            showCustomerDialog("当前停车场没有可选长租商品", "确定", null);

        } else {
            chooseProductContainer.setVisibility(View.VISIBLE);
            // The arrow rotated to 90 degrees marks the expanded state; 0 marks it collapsed
            // everywhere else.
            chooseProductIv.setRotation(90f);
            isShowProduct = true;


            for (final MonthlyCardProductBean bean : list) {
                View view = View.inflate(context, R.layout.item_lease_product, null);

                TextView nameTv = (TextView) view.findViewById(R.id.item_lease_product_nameTv);
                TextView timeTv = (TextView) view.findViewById(R.id.item_lease_product_timeTv);

                nameTv.setText(bean.getProductName());

                // The row label is the cycle plus a unit suffix, so a cycle of 3 with MONTH reads
                // 3个月长租; an unknown unit shows the number alone.
                String timeType = "";
                if ("DAY".equals(bean.getTimekeepingUnitType())) {
                    timeType = "日长租";
                } else if ("MONTH".equals(bean.getTimekeepingUnitType())) {
                    timeType = "个月长租";
                } else if ("YEAR".equals(bean.getTimekeepingUnitType())) {
                    timeType = "年长租";
                }

                timeTv.setText(bean.getEffectiveCycle() + timeType);

                // Tapping a row selects that product, collapses the list and fills money and
                // cycle; the cycle uses the short unit, so the same product shows 3月 and 20
                // becomes 20元.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        productBean = bean;

                        isShowProduct = false;
                        chooseProductContainer.setVisibility(View.GONE);
                        chooseProductIv.setRotation(0f);

                        moneyTv.setText(productBean.getMoney() + "元");

                        String timeType = "";
                        if ("DAY".equals(productBean.getTimekeepingUnitType())) {
                            timeType = "日";
                        } else if ("MONTH".equals(productBean.getTimekeepingUnitType())) {
                            timeType = "月";
                        } else if ("YEAR".equals(productBean.getTimekeepingUnitType())) {
                            timeType = "年";
                        }

                        cycleTv.setText(productBean.getEffectiveCycle() + timeType);
                    }
                });

                chooseProductContainer.addView(view);
            }
        }
    }

    /**
     * @des 提交
     */
    private void commit() {
        // Checks run in order and stop at the first failure: product, name, plate and phone rows,
        // then identity number.
        if (productBean == null) {
            showToast("请选择办理周期");
            return;
        }

        String customerName = nameEt.getText().toString().trim();
        if (TextUtils.isEmpty(customerName)){
            showToast("请输入姓名");
            return;
        }

        boolean isPlateEmpty = true;
        // Only rows with a non-blank plate are checked. Their phone must be non-empty and exactly
        // 11 characters, and the toast adds the 1-based row number, so row 0 reports 1.
        for (int i = 0; i < plateTvList.size(); i++) {
            String plate = plateTvList.get(i).getText().toString().trim();
            String phone = phoneEtList.get(i).getText().toString().trim();
            if (!TextUtils.isEmpty(plate)) {
                isPlateEmpty = false;
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入联系方式" + (i + 1));
                    return;
                }
                if (phone.length() != 11) {
                    showToast("请输入正确的联系方式" + (i + 1));
                    return;
                }
            }
        }

        // At least one row must carry a plate; this also means the list built below has a first
        // entry for licencePlateOne.
        if (isPlateEmpty) {
            showToast("请选择车牌");
            return;
        }

        String identityCard = idEt.getText().toString().trim();
        if (TextUtils.isEmpty(identityCard)) {
            showToast("请输入身份证号");
            return;
        }
        // The identity number needs at least 17 characters after trimming, so 16 is rejected while
        // 17 or 18 pass.
        if (identityCard.length() < 17) {
            showToast("请输入正确的身份证号");
            return;
        }


        // 参数
        List<LeasePhoneBean> leasePhoneBeanList = new ArrayList<>();
        // Rows with a plate become LeasePhoneBean entries; the plate is not trimmed here, only in
        // the checks above.
        for (int i = 0; i < plateContainerSize; i++) {
            String plate = plateTvList.get(i).getText().toString();
            String phone = phoneEtList.get(i).getText().toString().trim();

            if (!TextUtils.isEmpty(plate)) {
                leasePhoneBeanList.add(new LeasePhoneBean(plate, phone));
            }
        }

        // The entries are serialized as a JSON array and sent as the memberCarSet string, while
        // the first entry is also sent on its own as licencePlateOne and phoneNumOne.
        Gson gson = new Gson();
        JsonElement element = gson.toJsonTree(leasePhoneBeanList, new TypeToken<List<LeasePhoneBean>>() {
        }.getType());
        JsonArray jsonArray = element.getAsJsonArray();

        startAnimation();

        Param[] params = new Param[]{
                new Param("token", spUtil.getToken()),
                new Param("wholeMonthType", leaseDetailBean.getMonthlyCard().getWholeMonthType()),
                new Param("productId", productBean.getProductId()),
                new Param("parkingId", leaseDetailBean.getMonthlyCard().getParking().getParkingId()),
                new Param("monthlyCardId", leaseDetailBean.getMonthlyCard().getMonthlyCardId()),
                new Param("startDateStr", startDateStr),
                new Param("identityCard", identityCard),
                new Param("customerName", customerName),
                new Param("licencePlateOne", leasePhoneBeanList.get(0).getPlate()),
                new Param("phoneNumOne", leasePhoneBeanList.get(0).getPhoneNumber()),
                new Param("memberCarSet", jsonArray.toString())
        };

        // Posts the renewal. On SUCCESS both orderSn and receivable must be non-empty before the
        // payment screen opens with GO_PAY_VIEW as its request code.
        OkHttpClientManager.postAsyn("services/web/appMonthlyCardResource/addMonthlyCardForRenew",
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        showToast("网络请求失败");
                        stopAnimation();
                    }

                    @Override
                    public void onResponse(String result, String message, String content) {
                        stopAnimation();
                        if ("SUCCESS".equals(result)) {
                            try {
                                JSONObject json = new JSONObject(content);
                                // JSONObject.get throws JSONException when a key is absent, which
                                // skips to the catch.
                                String orderSn = String.valueOf(json.get("orderSn"));
                                String receivable = String.valueOf(json.get("receivable"));

                                if (!(TextUtils.isEmpty(orderSn) || TextUtils.isEmpty(receivable))) {
                                    startActivityForResult(PayActivity.newIntent(context, "", orderSn, receivable, PayActivity.INTENT_TYPE_LEASE, null), GO_PAY_VIEW);
                                } else {
                                    showToast("数据异常");
                                }
                            } catch (JSONException e) {
                                // A parse failure is only printed to the log; the user sees no
                                // message and stays on this screen.
                                e.printStackTrace();
                            }
                        } else {
                            showToast(message);
                        }
                    }
                }, params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the payment screen is handled; any other result leaves this screen
        // open.
        if (resultCode == RESULT_OK) {
            if (requestCode == GO_PAY_VIEW) {
                Intent intent = new Intent();
                // isGoDetail (false when absent) and the card id are forwarded only when the
                // payment screen returned data; otherwise the caller gets an empty intent, still
                // with RESULT_OK.
                if (data != null) {
                    intent.putExtra("isGoDetail", data.getBooleanExtra("isGoDetail", false));
                    intent.putExtra("monthlyCardId", monthlyCardId);
                }
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }
}
