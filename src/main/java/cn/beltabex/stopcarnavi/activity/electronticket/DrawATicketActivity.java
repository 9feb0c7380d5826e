/*
 * Collects invoice details for a personal or company buyer and asks the server to issue an
 * electronic invoice for the orders passed in by the calling screen. onCreate reads the caller's
 * extras, which set the goods name and business type, then sets up views and text watchers, and
 * last fetches the buyer's previous invoice record to prefill the form. Switching between personal
 * and company shows or hides the tax-number row and re-registers watchers that swap the submit
 * button's background once the required fields look valid. Submitting validates the title and tax
 * number and opens a confirmation dialog; the request is sent only on confirm, and on success the
 * success screen opens and this one closes.
 */
package cn.beltabex.stopcarnavi.activity.electronticket;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.BaseActivity;
import cn.beltabex.stopcarnavi.bean.LastTicketDataBean;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.http.RequestParams;
import cn.beltabex.stopcarnavi.utils.GsonUtil;

import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

/**
 * "开具电子发票"页面
 */
public class DrawATicketActivity extends BaseActivity {
    @BindView(R.id.title_view_back)
    LinearLayout titleViewBack;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.rb_personal)
    RadioButton rbPersonal;
    @BindView(R.id.rb_company)
    RadioButton rbCompany;
    @BindView(R.id.ll_tax_num)
    LinearLayout llTaxNum;
    @BindView(R.id.et_tax_number)
    EditText etTaxNumber;
    @BindView(R.id.tv_show_demo)
    TextView tvShowDemo;
    @BindView(R.id.bt_submit_ticket)
    Button btSubmitTicket;
    @BindView(R.id.et_phone_adress)
    EditText etPhoneAdress;
    @BindView(R.id.et_bank_account)
    EditText etBankAccount;
    @BindView(R.id.et_remarks)
    EditText etRemarks;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_ticket_content)
    TextView tvTicketContent;
    /**
     * Holds the most recently opened dialog, either the sample image or the confirmation sheet;
     * sureCommit cancels whatever is stored here.
     */
    private Dialog dialog;
    /**
     * Set from the first record of the last-invoice lookup; stays null when that lookup fails or
     * returns no records, which the company-radio handler checks before restoring the tax number.
     */
    private LastTicketDataBean lastTicketDataBean;
    /**
     * openType is set only by the submit handler after validation, and title and taxNumber are
     * refreshed there from the inputs; request() later sends all three.
     */
    private String openType, cashMoney, taxNumber, title;     //开票类型 person or enterprise, 交易金额, 税号, 抬头
    /**
     * businessType and goodsName are set only when from matches one of the two known callers;
     * otherwise they stay null.
     */
    private String businessType;      //业务类型（停车 / 长租）
    private String goodsName;       //商品名称
    private String from;            //哪个界面跳过来的
    /**
     * Read from the "orders" string-list extra; request() formats it into one string, so it must
     * be present by the time the user confirms.
     */
    private List<String> orders;    //传过来的订单号
    /**
     * Kept so commitWheatherUse can remove the previous watchers before adding new ones; without
     * the removal each radio click would stack another listener on the same field.
     */
    private TextWatcher titleWatcher, taxWatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draw_aticket);
        ButterKnife.bind(this);
        // initArgs may check rbCompany, so it must run before initView; that way
        // setTaxVisibleOrGone and commitWheatherUse follow the preselected radio.
        initArgs();
        initView();
        // The lookup is asynchronous and fills the fields later, after their watchers are
        // attached, so the prefilled values also update the submit button.
        getLastTicketData();
    }

    /**
     * The returned Intent has none of the "from", "cashMoney" or "orders" extras that initArgs
     * reads.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, DrawATicketActivity.class);
        return intent;
    }

    @Override
    public void initArgs() {
        super.initArgs();
        context = this;
        Intent intent = getIntent();
        // from chooses the goods name and business type here and, in request(), the order-list
        // parameter: "ParkTicketActivity" gives parking with openPlList, and
        // "LongRentedTicketActivity" gives longRent with closePlList.
        from = intent.getStringExtra("from");
        cashMoney = intent.getStringExtra("cashMoney");         //传过来的总费用
        tvMoney.setText(cashMoney);
        orders = intent.getStringArrayListExtra("orders");
        // Both known callers preselect the company radio, so the tax-number row is visible on
        // entry.
        if ("ParkTicketActivity".equals(from)) {    //停车费界面
            rbCompany.setChecked(true);
            tvTicketContent.setText("停车费");
            goodsName = "停车费";
            businessType = "parking";
        } else if ("LongRentedTicketActivity".equals(from)) {
            rbCompany.setChecked(true);
            tvTicketContent.setText("长租费");
            goodsName = "长租费";
            businessType = "longRent";
        }
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(true, "开具电子发票");
        setTaxVisibleOrGone();
        commitWheatherUse();
    }

    /**
     * 提交可用否
     */
    private void commitWheatherUse() {
        taxNumber = etTaxNumber.getText().toString().trim();
        // Removing first keeps exactly one watcher of this class on each field after every mode
        // switch.
        etTitle.removeTextChangedListener(titleWatcher);
        etTaxNumber.removeTextChangedListener(taxWatcher);
        // Personal mode: only the title decides the button state. The tax watcher is an empty
        // placeholder so the next switch still has something to remove.
        if (rbPersonal.isChecked()) {           //个人 只需要填写抬头
            etTitle.addTextChangedListener(titleWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    checkTitle();        //检查抬头是否为空
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            etTaxNumber.addTextChangedListener(taxWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        } else {                                //公司   抬头&税号都需要填写
            // Company mode: edits to either field re-run checkTitileAndTax, since both must be
            // valid together.
            etTitle.addTextChangedListener(titleWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    checkTitileAndTax();        //检查抬头和税号
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            etTaxNumber.addTextChangedListener(taxWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    checkTitileAndTax();        //检查抬头和税号
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
    }

    /**
     * 检测抬头是否有输入
     */
    private void checkTitle() {
        // Only the background drawable changes; the button stays clickable, and onViewClicked
        // re-checks the same rule before it submits.
        if (etTitle.getText().toString().trim().length() != 0) {    //抬头不为空
            btSubmitTicket.setBackgroundResource(R.drawable.selector_corner_bg_red);
        } else {
            btSubmitTicket.setBackgroundResource(R.drawable.corner_bg_red_fa);
        }
    }

    /**
     * 检测抬头是否有输入、税号位数是否正确
     */
    private void checkTitileAndTax() {
        // The tax number is judged only by its trimmed length. For example, 18 characters passes,
        // while 17 or 19 fails; the characters themselves are not checked.
        if (etTitle.getText().toString().trim().length() != 0 &&
                (etTaxNumber.getText().toString().trim().length() == 15 ||
                        etTaxNumber.getText().toString().trim().length() == 18 ||
                        etTaxNumber.getText().toString().trim().length() == 20)) {    //抬头不为空, 税号为15或18或20位
            btSubmitTicket.setBackgroundResource(R.drawable.selector_corner_bg_red);
        } else {
            btSubmitTicket.setBackgroundResource(R.drawable.corner_bg_red_fa);
        }
    }

    /**
     * 设置税号可见否
     */
    private void setTaxVisibleOrGone() {
        if (rbPersonal.isChecked()) {
            llTaxNum.setVisibility(View.GONE);
        } else {
            llTaxNum.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_view_back:
                finish();
                break;
        }
    }

    /**
     * ButterKnife routes clicks on the two radios, the sample link and the submit button here.
     */
    @OnClick({R.id.rb_personal, R.id.rb_company, R.id.tv_show_demo, R.id.bt_submit_ticket})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_submit_ticket:     //提交按钮
                // Values are trimmed and stored in fields because the confirmation dialog and
                // request() read them later.
                title = etTitle.getText().toString().trim();
                taxNumber = etTaxNumber.getText().toString().trim();
                if (TextUtils.isEmpty(title)) {
                    showToast("发票抬头不能为空!");
                    return;
                }
                if (rbPersonal.isChecked()) {
                    openType = "person";
                } else {
                    if (TextUtils.isEmpty(taxNumber)) {
                        showToast("税号不能为空!");
                        return;
                    }
                    // For example, a 16-character number shows the length toast and stops before
                    // any dialog opens.
                    if (taxNumber.length() != 15 && taxNumber.length() != 18 && taxNumber.length() != 20) {
                        showToast("税号需为15或18或20位");
                        return;
                    }
                    openType = "enterprise";
                }
                showSuredialog(title, openType);
                break;
            case R.id.rb_personal:       //个人
                setTaxVisibleOrGone();
                commitWheatherUse();
                // Re-evaluates the button at once, since the new watchers fire only on the next
                // edit.
                checkTitle();
                break;
            case R.id.rb_company:        //公司
                setTaxVisibleOrGone();
                commitWheatherUse();
                checkTitileAndTax();
                // Restores the previously saved tax number when switching to company; setText
                // fires the newly added tax watcher, which rechecks the button.
                if (lastTicketDataBean != null) {
                    etTaxNumber.setText(lastTicketDataBean.buyerTaxNo);
                }
                break;
            case R.id.tv_show_demo:         //查看样图
                showImageDialog();
                break;
        }
    }

    /**
     * 显示图片dialog
     */
    private void showImageDialog() {
        // A new Dialog is built on every tap and replaces the one stored in dialog.
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        dialog.setContentView(R.layout.dialog_show_ticket_iamge);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.NO_GRAVITY);
        dialog.show();
    }

    /**
     * 开票时,二次确认dialog弹出
     */
    private void showSuredialog(String title, String type) {
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        dialog.setContentView(R.layout.dialog_checking);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // A y offset of 0 keeps the sheet flush with the bottom edge.
        lp.y = 0;//设置Dialog距离底部的距离
        dialogWindow.setAttributes(lp);

        AutoRelativeLayout arl_dialog_cancel = (AutoRelativeLayout) dialog.findViewById(R.id.arl_dialog_cancel);
        Button bt_sure_commit = (Button) dialog.findViewById(R.id.bt_sure_commit);
        TextView tvDialogTicketType = (TextView) dialog.findViewById(R.id.tv_dialog_ticket_type);
        TextView tv_dialog_ticket_title = (TextView) dialog.findViewById(R.id.tv_dialog_ticket_title);
        TextView tv_dialog_ticket_numname = (TextView) dialog.findViewById(R.id.tv_dialog_ticket_numname);
        TextView tv_dialog_ticket_num = (TextView) dialog.findViewById(R.id.tv_dialog_ticket_num);
        tv_dialog_ticket_title.setText(title);

        // For person the number line is hidden and the label shows a hint instead; for company the
        // number shown is the taxNumber field set by the submit handler.
        if ("person".equals(type)) {        //个人
            tv_dialog_ticket_numname.setText("您选择的发票抬头为个人抬头,如需报销,请选择公司抬头发票\n提示:停车发票一旦开具不允许申请退款");
            tv_dialog_ticket_num.setVisibility(View.GONE);
        } else {                            //公司
            tv_dialog_ticket_num.setText(taxNumber);
        }

        arl_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        bt_sure_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sureCommit();
            }
        });
        // Back and outside touches are ignored, so only the cancel area or the confirm button
        // closes the sheet.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();

        // Size is applied after show(), reusing the attributes object fetched earlier; with the
        // decor padding cleared, MATCH_PARENT makes the sheet span the full width.
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);        //消除边距
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * 确认提交
     */
    private void sureCommit() {
        // The request runs asynchronously, so the dialog closes right away and the callback
        // handles the outcome later.
        request();
        dialog.cancel();
    }

    private void request() {
        startAnimation();
        // Personal invoices send an empty tax number even if the hidden field still holds text.
        if (rbPersonal.isChecked()) taxNumber = "";
        RequestParams params = new RequestParams();
        params.put("token", spUtil.getToken());
        params.put("openType", openType);
        params.put("businessType", businessType);
        params.put("goodsName", goodsName);
        params.put("goodsTotalPrice", cashMoney);
        params.put("buyerName", title);
        params.put("buyerTaxNo", taxNumber);
        params.put("buyerAddressPhone", taxNumber);
        params.put("remarks", etRemarks.getText().toString().trim());
        params.put("buyerAddressPhone", etPhoneAdress.getText().toString().trim());
        params.put("buyerBankAccount", etBankAccount.getText().toString().trim());
        System.out.println();
        // List.toString gives "[a, b]", and cutting the first and last character leaves the IDs;
        // for example ["123","456"] becomes "123, 456", and an empty list becomes "".
        String orderId = orders.toString();
        orderId = orderId.substring(1, orderId.length() - 1);
        // Only one of the two list keys is sent, and neither is sent when from matches no known
        // caller.
        if ("ParkTicketActivity".equals(from)) {
            params.put("openPlList", orderId.trim());
        } else if ("LongRentedTicketActivity".equals(from)) {
            params.put("closePlList", orderId.trim());
        }
        OkHttpClientManager.getAsyn(params, "modules/billOpen/app/CreateOrdersAndLongRentInvoice",
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        stopAnimation();
                        showToast("请求失败");
                    }

                    // On "SUCCESS" the activity finishes after opening the success screen, so Back
                    // does not return to a form that has already been submitted; any other result
                    // shows the server's message.
                    @Override
                    public void onResponse(String result, String message, String content) {
                        stopAnimation();
                        if ("SUCCESS".equals(result)) {
                            startActivity(TicketCommitSuccessActivity.newIntent(context));
                            finish();
                        } else {
                            showToast(message);
                        }
                    }
                });
    }

    /**
     * 获取上次开票信息
     */
    private void getLastTicketData() {
        // The loading animation starts here and is stopped in both callbacks.
        startAnimation();
        RequestParams params = new RequestParams();
        params.put("token", spUtil.getToken());
        OkHttpClientManager.getAsyn(params, "modules/billOpen/billOpenCustomer/GetCustomerById",
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        stopAnimation();
                        showToast("请求失败");
                    }

                    @Override
                    public void onResponse(String result, String message, String content) {
                        stopAnimation();
                        if ("SUCCESS".equals(result)) {
                            List<LastTicketDataBean> list = GsonUtil.jsonToClassList(content,
                                    new TypeToken<List<LastTicketDataBean>>() {
                                    });
                            // A missing or empty list leaves the form blank and lastTicketDataBean
                            // null.
                            if (list == null || list.size() == 0) return;
                            lastTicketDataBean = list.get(0);
                            // Each setText fires the registered watchers, so the submit button
                            // reflects the prefilled values.
                            etTitle.setText(lastTicketDataBean.buyerName);      //个人&公司 的抬头都一样的
                            etTaxNumber.setText(lastTicketDataBean.buyerTaxNo);
                            etPhoneAdress.setText(lastTicketDataBean.buyerAddressPhone);
                            etBankAccount.setText(lastTicketDataBean.buyerBankAccount);
                            etRemarks.setText(lastTicketDataBean.remarks);
                        } else {
                            showToast(message);
                        }
                    }
                });
    }

}
