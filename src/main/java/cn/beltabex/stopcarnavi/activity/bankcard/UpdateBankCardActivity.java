/*
 * Form for adding a new bank card or editing an existing one, chosen by whether a card arrives in
 * the launch intent. initView fills the fields from that card. The bank row loads the server's
 * bank list once and shows a single-choice dialog that writes the chosen name into bankTv. commit
 * validates the inputs, maps the shown bank name back to a bank code through bankBeanList, and
 * posts the form; on SUCCESS it returns RESULT_OK so the caller reloads its list.
 */
package cn.beltabex.stopcarnavi.activity.bankcard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.BaseActivity;
import cn.beltabex.stopcarnavi.bean.BankBean;
import cn.beltabex.stopcarnavi.bean.BankCardBean;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.http.RequestParams;
import cn.beltabex.stopcarnavi.utils.DialogUtil;
import cn.beltabex.stopcarnavi.utils.GsonUtil;

import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加/修改银行卡界面
 */
public class UpdateBankCardActivity extends BaseActivity {

    @BindView(R.id.act_update_bankcard_userNameTv)
    EditText userNameTv;
    @BindView(R.id.act_update_bankcard_cardNumberTv)
    EditText cardNumberTv;
    @BindView(R.id.act_update_bankcard_cardNumberTv2)
    EditText cardNumberTv2;
    @BindView(R.id.act_update_bankcard_bankLayout)
    LinearLayout bankLayout;
    @BindView(R.id.act_update_bankcard_bankTv)
    TextView bankTv;
    @BindView(R.id.act_update_bankcard_bankOpenTv)
    TextView bankOpenTv;
    @BindView(R.id.act_update_bankcard_idNumberTv)
    TextView idNumberTv;
    @BindView(R.id.act_update_bankcard_commitBtn)
    Button commitBtn;

    private BankCardBean bankCardBean;//当前的银行卡信息
    private List<BankBean> bankBeanList = new ArrayList<>();//可用的银行
    /**
     * Item the bank dialog preselects: -1 means none, and after any pick it is 0, because the
     * picked name is moved to the front of stringList.
     */
    private int currentIndex = -1;
    /**
     * Bank names in dialog order. They start in the server's order and are reordered by each pick,
     * while bankBeanList keeps the server order, so names, not indexes, link the two. A non-empty
     * list also means the banks are already loaded.
     */
    private List<String> stringList = new ArrayList<>();

    /**
     * A null card opens the form in add mode.
     */
    public static Intent newIntent(Context context, BankCardBean bankCardBean) {
        Intent intent = new Intent(context, UpdateBankCardActivity.class);
        intent.putExtra("bankCardBean", bankCardBean);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_bankcard);
        ButterKnife.bind(this);
        initArgs();
        initView();
    }

    @Override
    public void initArgs() {
        super.initArgs();
        // Null when the screen was launched for adding a card.
        bankCardBean = (BankCardBean) getIntent().getSerializableExtra("bankCardBean");
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(true, "银行卡");
        bankLayout.setOnClickListener(this);
        commitBtn.setOnClickListener(this);
        // In edit mode the fields are prefilled, but cardNumberTv2 stays blank, so the number must
        // be typed again to pass the confirmation check.
        if (bankCardBean != null) {
            userNameTv.setText(bankCardBean.getAccountName());
            cardNumberTv.setText(bankCardBean.getBankNumber());
            bankTv.setText(bankCardBean.getBelongBankName());
            bankOpenTv.setText(bankCardBean.getBelongBankDetailName());
            idNumberTv.setText(bankCardBean.getIdNumber());
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.title_view_back:
                //点击返回键
                finish();
                break;
            case R.id.act_update_bankcard_bankLayout:
                //获取收款银行列表
                getBankList();
                break;
            case R.id.act_update_bankcard_commitBtn:
                //提交按钮
                commit();
                break;
            default:
                break;
        }
    }

    /**
     * 提交银行卡
     */
    private void commit() {
        // Checks run in a fixed order and stop at the first failure with a toast: name, number,
        // confirmation, branch, match of the two numbers, then ID number.
        String accountName = userNameTv.getText().toString().trim();
        if (TextUtils.isEmpty(accountName)) {
            showToast("请输入持卡人姓名");
            return;
        }
        String bankNumber = cardNumberTv.getText().toString().trim();
        if (TextUtils.isEmpty(bankNumber)) {
            showToast("请输入银行卡号");
            return;
        }
        String bankNumber2 = cardNumberTv2.getText().toString().trim();
        if (TextUtils.isEmpty(bankNumber2)) {
            showToast("请确认银行卡号");
            return;
        }
        String belongBankDetailName = bankOpenTv.getText().toString().trim();
        if (TextUtils.isEmpty(belongBankDetailName)) {
            showToast("请输入开户行");
            return;
        }
        if (!bankNumber.equals(bankNumber2)) {
            showToast("两次输入的银行卡号不一致");
            return;
        }
        String idNumber = idNumberTv.getText().toString().trim();
        if (TextUtils.isEmpty(idNumber)) {
            showToast("请输入身份证号");
            return;
        }
        //根据所选银行查找银行编码
        String bankCode = "";
        // The code is found by matching bankTv's text against bankBeanList names. Until the list
        // has been fetched it is empty and bankCode stays empty, so a name prefilled in edit mode
        // maps to a code only after the bank row was tapped.
        for (BankBean bean : bankBeanList) {
            if (bean.getBankName().equals(bankTv.getText().toString())) {
                bankCode = bean.getBankCode();
                break;
            }
        }
        // Only add mode requires a bank code.
        if (bankCardBean == null && TextUtils.isEmpty(bankCode)) {
            showToast("请选择收款银行");
            return;
        }
        OkHttpClientManager.Param[] params = null;
        String url = "";
        // Edit mode also sends the accountId. Its bankCode stays empty unless a bank was picked.
        if (bankCardBean == null) {
            //为添加银行卡
            params = new OkHttpClientManager.Param[]{
                    new OkHttpClientManager.Param("token", spUtil.getToken()),
                    new OkHttpClientManager.Param("bankCode", bankCode),
                    new OkHttpClientManager.Param("bankNumber", bankNumber),
                    new OkHttpClientManager.Param("accountName", accountName),
                    new OkHttpClientManager.Param("belongBankDetailName", belongBankDetailName),
                    new OkHttpClientManager.Param("idNumber", idNumber)
            };
            url = "services/web/accountResource/bankAccountNewForUser";
        } else {
            //为修改银行卡
            params = new OkHttpClientManager.Param[]{
                    new OkHttpClientManager.Param("token", spUtil.getToken()),
                    new OkHttpClientManager.Param("accountId", bankCardBean.getAccountId()),
                    new OkHttpClientManager.Param("bankCode", bankCode),
                    new OkHttpClientManager.Param("bankNumber", bankNumber),
                    new OkHttpClientManager.Param("accountName", accountName),
                    new OkHttpClientManager.Param("belongBankDetailName", belongBankDetailName),
                    new OkHttpClientManager.Param("idNumber", idNumber)
            };
            url = "services/web/accountResource/bankAccountNewForUser";
        }
        // The loading animation is stopped in both callbacks; on SUCCESS the screen closes with
        // RESULT_OK and no result data.
        startAnimation();
        OkHttpClientManager.postAsyn(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                stopAnimation();
                showToast("网络请求失败");
            }

            @Override
            public void onResponse(String result, String message, String content) {
                stopAnimation();
                if ("SUCCESS".equals(result)) {
                    //成功
                    showToast("提交成功");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showToast(message);
                }
            }
        }, params);
    }

    /**
     * 获取银行列表
     */
    private void getBankList() {
        // The server is queried only while stringList is empty, so the banks are fetched once per
        // screen; a fetch that returns no banks leaves it empty, and the next tap fetches again.
        if (stringList.isEmpty()) {
            RequestParams params = new RequestParams();
            params.put("token", spUtil.getToken());
            OkHttpClientManager.getAsyn(params, "services/web/accountResource/getBankListForUser", new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    showToast("网络请求失败");
                }

                @Override
                public void onResponse(String result, String message, String content) {
                    if ("SUCCESS".equals(result)) {
                        //成功
                        bankBeanList = GsonUtil.jsonToClassList(content, new TypeToken<List<BankBean>>() {
                        });
                        // A null parse result is replaced with an empty list, so the loop in
                        // commit can still run over it.
                        if (bankBeanList != null) {
                            stringList.clear();
                            for (BankBean bean : bankBeanList) {
                                stringList.add(bean.getBankName());
                            }
                            // A freshly loaded list has no preselected item.
                            currentIndex = -1;
                            showChooseBankDialog();
                        } else {
                            bankBeanList = new ArrayList<>();
                            showToast("查询银行列表失败");
                        }
                    } else {
                        showToast(message);
                    }
                }
            });
        } else {
            showChooseBankDialog();
        }
    }

    /**
     * Copies the names into an array for the dialog; nothing is shown when there are no names.
     */
    private void showChooseBankDialog() {
        if (!stringList.isEmpty()) {
            String[] temps = new String[stringList.size()];
            for (int i = 0; i < temps.length; i++) {
                temps[i] = stringList.get(i);
            }
            DialogUtil.singleChoolseItemDialg(this, currentIndex, "请选择收款银行", temps, new DialogUtil.SingleChooseItemsDialogListener() {
                @Override
                public void selectItem(int indexOfItem, String content) {
                    //选中项移到列表首位
                    currentIndex = 0;
                    String temp = stringList.get(indexOfItem);
                    stringList.remove(indexOfItem);
                    stringList.add(0, temp);
                    // bankTv shows the chosen name, which commit later maps back to a bank code.
                    bankTv.setText(content);
                }
            });
        }
    }
}
