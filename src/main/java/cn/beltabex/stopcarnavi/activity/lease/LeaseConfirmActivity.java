/*
 * Shows a summary of a long-term parking lease application and submits it, with the vehicle and
 * identity photos, as one multipart POST. newIntent packs the values chosen on earlier screens
 * into extras, and initArgs reads them back under the same keys. initView fills the summary,
 * computes the start and end dates sent to the server and splits the plate list. Commit opens a
 * non-cancelable progress dialog and uploads; on success the returned order number goes to the
 * payment screen. A successful result from that screen is forwarded to this activity's caller
 * before it finishes, and the activity sits in the shared MyContext.leaseActivities list while it
 * exists.
 */
package cn.beltabex.stopcarnavi.activity.lease;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.pay.PayActivity;
import cn.beltabex.stopcarnavi.bean.LeasePhoneBean;
import cn.beltabex.stopcarnavi.bean.LeaseRunConfigBean;
import cn.beltabex.stopcarnavi.bean.LongRentParkingBean;
import cn.beltabex.stopcarnavi.bean.LongRentTypeBean;
import cn.beltabex.stopcarnavi.camera.PhotoBaseActivity;
import cn.beltabex.stopcarnavi.constant.MyContext;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.listener.NoDoubleClickListener;
import cn.beltabex.stopcarnavi.utils.DateUtil;
import cn.beltabex.stopcarnavi.utils.DialogUtil;
import cn.beltabex.stopcarnavi.view.RoundRectImageView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 申请信息确认页面
 */

public class LeaseConfirmActivity extends PhotoBaseActivity {
    @BindView(R.id.act_lease_confirm_parkingNameTv) TextView parkingNameTv;
    @BindView(R.id.act_lease_confirm_carTypeTv) TextView carTypeTv;
    @BindView(R.id.act_lease_confirm_productTv) TextView productTv;
    @BindView(R.id.act_lease_confirm_startTimeTv) TextView startTimeTv;
    @BindView(R.id.act_lease_confirm_cycleTv) TextView cycleTv;
    @BindView(R.id.act_lease_confirm_endTimeTv) TextView endTimeTv;
    @BindView(R.id.act_lease_confirm_moneyTv) TextView moneyTv;
    @BindView(R.id.act_lease_confirm_nameTv) TextView nameTv;
    @BindView(R.id.act_lease_confirm_plateTv) TextView plateTv;
    @BindView(R.id.act_lease_confirm_idTv) TextView idTv;
    @BindView(R.id.act_lease_confirm_phoneTv) TextView phoneTv;
    @BindView(R.id.act_lease_confirm_img1) RoundRectImageView img1;
    @BindView(R.id.act_lease_confirm_img2) RoundRectImageView img2;
    @BindView(R.id.act_lease_confirm_commitBtn) Button commitBtn;

    private LongRentParkingBean.DataListEntity parkingBean;//停车场信息
    private String carType;//车辆类型：mini 为小型车，否则为大型车
    private LongRentTypeBean.DataEntity longRentTypeEntity;//长租类型信息
    /**
     * Supplies defaultDay for the displayed cycle and the dates, actualDay for rentDays, and
     * salePrice for both the display and payment.
     */
    private LeaseRunConfigBean.DataEntity.DaySalePriceListEntity longRentPriceAndDayEntity;
    private String startDateStr;//长租开始时间
    private String customerName;//车辆所有人姓名
    private String customerId;//车辆所有人身份证号
    private String customerIdImgUrl;//车辆所有人身份证照片url
    private String plates;//车牌号
    private String platesId;//车牌号id
    private String[] plateImgUrls;//车辆照片url数组
    /**
     * Only its _id is used, sent as mainBodyId.
     */
    private LeaseRunConfigBean.DataEntity runConfigData;
    private Context context;

    /**
     * Every key written here must match the one read in initArgs. The bean arguments travel as
     * Serializable extras, and plateImgUrls must line up by index with the comma-separated entries
     * of plates.
     */
    public static Intent newIntent(Context context, LongRentParkingBean.DataListEntity parkingBean,
                                   String carType, LongRentTypeBean.DataEntity longRentTypeEntity,
                               LeaseRunConfigBean.DataEntity.DaySalePriceListEntity longRentPriceAndDayEntity,
                               String startDateStr, String customerName, String customerId, String customerIdImgUrl,
                               String plates, String platesId, String[] plateImgUrls,
                                   LeaseRunConfigBean.DataEntity runConfigData){
        Intent intent = new Intent(context,LeaseConfirmActivity.class);
        intent.putExtra("parkingBean",parkingBean);
        intent.putExtra("carType",carType);
        intent.putExtra("longRentTypeEntity",longRentTypeEntity);
        intent.putExtra("longRentPriceAndDayEntity",longRentPriceAndDayEntity);
        intent.putExtra("startDateStr",startDateStr);
        intent.putExtra("customerName",customerName);
        intent.putExtra("customerId",customerId);
        intent.putExtra("customerIdImgUrl",customerIdImgUrl);
        intent.putExtra("plates",plates);
        intent.putExtra("platesId",platesId);
        intent.putExtra("plateImgUrls",plateImgUrls);
        intent.putExtra("runConfigData",runConfigData);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lease_confirm);
        // Views are bound before initView writes to them, and initArgs runs first so initView
        // finds the extras already in the fields.
        ButterKnife.bind(this);
        initArgs();
        initView();
        // Added to the shared list here and removed in onDestroy.
        MyContext.leaseActivities.add(this);
    }

    @Override
    public void initArgs() {
        super.initArgs();
        context = this;
        Intent intent = getIntent();
        parkingBean = (LongRentParkingBean.DataListEntity) intent.getSerializableExtra("parkingBean");
        carType = intent.getStringExtra("carType");
        longRentTypeEntity = (LongRentTypeBean.DataEntity) intent.getSerializableExtra("longRentTypeEntity");
        longRentPriceAndDayEntity = (LeaseRunConfigBean.DataEntity.DaySalePriceListEntity) intent.getSerializableExtra("longRentPriceAndDayEntity");
        startDateStr = intent.getStringExtra("startDateStr");
        customerName = intent.getStringExtra("customerName");
        customerId = intent.getStringExtra("customerId");
        customerIdImgUrl = intent.getStringExtra("customerIdImgUrl");
        plates = intent.getStringExtra("plates");
        platesId = intent.getStringExtra("platesId");
        plateImgUrls = intent.getStringArrayExtra("plateImgUrls");
        runConfigData = (LeaseRunConfigBean.DataEntity) intent.getSerializableExtra("runConfigData");
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(true, "信息确认");
        parkingNameTv.setText(parkingBean.getParkingName());
        String carTypeName;
        // carType must be non-null; any value other than exactly mini, including a different case,
        // gets the large-vehicle label.
        if(carType.equals("mini")){
            carTypeName = "小型车";
        }else{
            carTypeName = "大型车";
        }
        carTypeTv.setText(carTypeName);
        productTv.setText(longRentTypeEntity.typeName);
        startTimeTv.setText(startDateStr);
        cycleTv.setText(longRentPriceAndDayEntity.defaultDay+"天");
        // getTime yields the start as a numeric string, which is parsed as a long for both the
        // displayed and the posted end dates.
        String milliSec = DateUtil.getTime(startDateStr);
        // The displayed end adds dayConvertMilliSec(defaultDay - 1) to the start value; with
        // defaultDay 30 the argument passed is 29.
        String endTime = DateUtil.getStrTime(""+(Long.parseLong(milliSec)+DateUtil.dayConvertMilliSec(longRentPriceAndDayEntity.defaultDay-1)));
        endTimeTv.setText(endTime);
        // The label divides salePrice by 100, while the request and the payment screen receive the
        // raw value.
        moneyTv.setText((longRentPriceAndDayEntity.salePrice/100)+"元");
        nameTv.setText(customerName);
        plateTv.setText(plates);
        idTv.setText(customerId);
        // The posted end adds dayConvertMilliSec(defaultDay), one more than the displayed end.
        // With defaultDay 30 the argument here is 30, against 29 above.
        postStartTime = DateUtil.msec2Date(milliSec);
        postEndTime = DateUtil.msec2Date(""+(Long.parseLong(milliSec)+DateUtil.dayConvertMilliSec(longRentPriceAndDayEntity.defaultDay)));
        // The array comes from the plate text, not platesId, and its entries name the uploaded
        // photo files in postImg.
        platesIdArray = plates.split(",");
        // The click handler only starts the upload; everything after it happens in the request
        // callbacks.
        commitBtn.setOnClickListener(new NoDoubleClickListener(new NoDoubleClickListener.IOnNoDoubleClick(){
            @Override
            public void onNoDoubleClick(View v) {
                postImg();
            }
        }));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_view_back:
                finish();
                break;
        }
    }

    private void postImg(){
        showCommitDialog();
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(OkHttpClientManager.BASE_URL+"modules/longRent/longRent/BuyLongRentApply");
        builder.addParams("token",spUtil.getToken());
        builder.addParams("parkingLotId",parkingBean.getParkingId());
        builder.addParams("longRentTypeId", longRentTypeEntity._id);
        // rentDays sends actualDay, whereas the posted dates and the displayed cycle use
        // defaultDay.
        builder.addParams("rentDays",""+longRentPriceAndDayEntity.actualDay);
        builder.addParams("rentTotal","1");
        builder.addParams("startTime",postStartTime);
        builder.addParams("endTime",postEndTime);
        builder.addParams("money", "" + longRentPriceAndDayEntity.salePrice);//单位：分
        builder.addParams("renewDays","0");
        builder.addParams("customerType", "personage");
        builder.addParams("applySource", "Android");
        builder.addParams("applyUserName", customerName);
        builder.addParams("applyUserIDcard", customerId);
        builder.addParams("licensePlateId", platesId);

        builder.addParams("mainBodyId", runConfigData._id);
        // One file part per plate, all under the field name file. For example, plates "A,B"
        // uploads A.jpg from plateImgUrls[0] and B.jpg from plateImgUrls[1], so plateImgUrls needs
        // at least as many entries as the split yields.
        for (int i =0;i<platesIdArray.length;i++){
            builder.addFile("file",platesIdArray[i]+".jpg",new File(plateImgUrls[i]));
        }
        // The identity photo follows the plate photos and is named after the ID number.
        builder.addFile("file",customerId+".jpg",new File(customerIdImgUrl));
        // Captured in a final local so the callbacks dismiss the dialog built for this submission,
        // even if a later showCommitDialog replaces the field.
        final Dialog dialog = downLoadDialog;
        // Stored in the field so the dialog's cancel button can cancel this call.
        commitCall = builder.build();
        commitCall.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network error the dialog is dismissed and the user is told the
                // application failed.
                e.printStackTrace();
                dialog.dismiss();
                // A user cancel also reports through onError, so the toast appears only for
                // failures not caused by cancelling.
                if (!call.isCanceled()) {
                    showToast("提交失败，请检查网络后重试");
                }
            }

            @Override
            public void onResponse(String response, int id) {
                System.out.println("---------LeaseConfirmActivity----------:"+response);
                // The dialog is dismissed before parsing. A malformed body or a missing success or
                // message key then only prints a stack trace and leaves the user on this screen.
                dialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                    String message = jsonObject.getString("message");
                    if(success){
                        // orderSn is kept in monthlyCardId so onActivityResult can return it once
                        // payment completes.
                        monthlyCardId = jsonObject.getString("orderSn");
                        showToast(""+message);
                        // The payment screen gets the same raw salePrice that was sent as money,
                        // and its result comes back under GO_PAY_VIEW.
                        startActivityForResult(PayActivity.newIntent(context,"",monthlyCardId,""+longRentPriceAndDayEntity.salePrice, PayActivity.INTENT_TYPE_LEASE, null), GO_PAY_VIEW);
                    }else{
                        // A rejection from the server shows its message and closes this screen
                        // once the tip is confirmed.
                        DialogUtil.tipDialog(LeaseConfirmActivity.this, "提示", message, new DialogUtil.TipDialogListener() {
                            @Override
                            public void onClick() {
                                finish();
                            }
                        });
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);
                // progress arrives as a fraction, so 0.42 becomes 42 for the bar and 42% for the
                // label.
                progressBar.setProgress((int) (100 * progress));
                tv_progress.setText((int) (100 * progress)+"%");
                Log.e("downloadFile:", "inProgress" + (int) (100 * progress));
            }
        });
    }

    private Dialog downLoadDialog;
    private RequestCall commitCall;
    private Button downLoadCancelBtn;
    private ProgressBar progressBar;
    private TextView tv_progress;
    private TextView loadTip;
    /**
     * 显示提交进度对话框
     */
    private void showCommitDialog() {
        // A new dialog is built for every submission. It cannot be closed by back or by outside
        // touches, leaving the cancel button and the request callbacks as the only ways to dismiss
        // it.
        downLoadDialog = new Dialog(this, R.style.downLoadApkDialogStyle);
        downLoadDialog.setCanceledOnTouchOutside(false);
        downLoadDialog.setCancelable(false);
        downLoadDialog.setContentView(R.layout.dialog_down_load_view);
        progressBar = (ProgressBar) downLoadDialog.findViewById(R.id.pb_progress);
        tv_progress = (TextView) downLoadDialog.findViewById(R.id.tv_progress);
        downLoadCancelBtn = (Button) downLoadDialog.findViewById(R.id.btn_down_load_cancel);
        loadTip = (TextView) downLoadDialog.findViewById(R.id.tv_down_load_tip);
        loadTip.setText("正在提交中...");
        downLoadDialog.show();
        downLoadCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog and cancels the running upload.
                if (commitCall != null) {
                    commitCall.cancel();
                }
                downLoadDialog.dismiss();
            }
        });
    }
    /**
     * Request code matched in onActivityResult for the payment screen.
     */
    private final int GO_PAY_VIEW = 100;
    private String[] platesIdArray;
    private String postStartTime;
    private String postEndTime;
    private String monthlyCardId;
    private ArrayList<LeasePhoneBean> leasePhoneBeanList = new ArrayList<>();
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the payment screen is handled; any other result leaves
        // this activity open.
        if(resultCode == RESULT_OK && requestCode == GO_PAY_VIEW){//支付页面返回
            System.out.println("------------------------LeaseConfirmActivity-->>GO_PAY_VIEW");
            Intent intent = new Intent();
            // Without data the caller still gets RESULT_OK, but with an empty intent carrying
            // neither isGoDetail nor monthlyCardId.
            if (null!=data){
                intent.putExtra("isGoDetail",data.getBooleanExtra("isGoDetail",false));
                intent.putExtra("monthlyCardId",monthlyCardId);
            }
            setResult(RESULT_OK,intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // remove returns whether this instance was in the shared list, and that boolean is what
        // gets printed.
        System.out.println("LeaseConfirmActivity移除:"+ MyContext.leaseActivities.remove(this));
    }
}
