/*
 * Collects a withdrawal request and submits it. The caller passes the phone number and the
 * withdrawable balance as intent extras. The user picks a bank card through MyBankCardActivity,
 * and the result fills the card fields. The user then types the amount and the card number again.
 * commit checks the amount against the balance and the retyped number against the chosen card
 * before posting. The activity finishes only when the server answers SUCCESS.
 */
package cn.beltabex.stopcarnavi.activity.withdrawals;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.BaseActivity;
import cn.beltabex.stopcarnavi.activity.bankcard.MyBankCardActivity;
import cn.beltabex.stopcarnavi.bean.BankCardBean;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.utils.NumberToCN;

import com.squareup.okhttp.Request;

public class WithdrawalsActivity extends BaseActivity {

    @BindView(R.id.act_withdrawals_layout)
    LinearLayout mainLayout;
    @BindView(R.id.act_withdrawals_moneyEt)
    EditText moneyEt;
    @BindView(R.id.act_withdrawals_moneyCNTv)
    TextView moneyCNTv;
    @BindView(R.id.act_withdrawals_collectionAccountLayout)
    LinearLayout collectionAccountLayout;
    @BindView(R.id.act_withdrawals_bankNumberTv)
    TextView bankNumberTv;
    @BindView(R.id.act_withdrawals_bankNumberEt)
    EditText bankNumberEt;
    @BindView(R.id.act_withdrawals_userNameTv)
    TextView userNameTv;
    @BindView(R.id.act_withdrawals_bankNameTv)
    TextView bankNameTv;
    @BindView(R.id.act_withdrawals_bankOpenTv)
    TextView bankOpenTv;
    @BindView(R.id.act_withdrawals_phoneEt)
    EditText phoneEt;
    @BindView(R.id.act_withdrawals_commitBtn)
    Button commitBtn;

    /**
     * Balance text from the intent extra; it is parsed with Float.valueOf on every commit, so it
     * must hold a number for the balance check to run.
     */
    private String drawalAbleMoney;

    private String phoneNumber;
    /**
     * Card returned by the picker; it stays null until a result arrives, and commit refuses to
     * submit while it is null.
     */
    private BankCardBean bankCardBean;
    /**
     * Request code that onActivityResult matches to know that the result came from the card
     * picker.
     */
    private final int GO_CHOOSE_CARD_VIEW = 0xb;

    public static Intent newIntent(Context context, String phoneNumber, String drawalableMoney) {
        Intent intent = new Intent(context, WithdrawalsActivity.class);
        intent.putExtra("phoneNumber", phoneNumber);
        intent.putExtra("drawalAbleMoney", drawalableMoney);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawals);
        ButterKnife.bind(this);
        initArgs();
        initView();
    }

    @Override
    public void initArgs() {
        super.initArgs();
        phoneNumber = getIntent().getStringExtra("phoneNumber");
        drawalAbleMoney = getIntent().getStringExtra("drawalAbleMoney");
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(true, "提现");
        collectionAccountLayout.setOnClickListener(this);
        commitBtn.setOnClickListener(this);
        moneyEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean visible) {
                // When the amount field loses focus, its text is turned into Chinese money wording
                // in moneyCNTv; empty or unparsable text throws NumberFormatException, which is
                // caught, so the previous wording stays.
                if (!visible) {
                    try {
                        double m = Double.valueOf(moneyEt.getText().toString().trim());
                        moneyCNTv.setText(NumberToCN.number2CNMontrayUnit(m));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        mainLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Making the outer layout focusable and giving it focus takes focus away from the
                // amount field, which fires the conversion above; returning false lets the touch
                // reach other handlers.
                mainLayout.setFocusable(true);
                mainLayout.setFocusableInTouchMode(true);
                mainLayout.requestFocus();
                closeKB();
                return false;
            }
        });
        phoneEt.setText(phoneNumber);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_view_back:
                finish();
                break;
            case R.id.act_withdrawals_collectionAccountLayout:
                // The picker's reply comes back to onActivityResult under GO_CHOOSE_CARD_VIEW.
                startActivityForResult(MyBankCardActivity.newIntent(this, true), GO_CHOOSE_CARD_VIEW);
                break;
            case R.id.act_withdrawals_commitBtn:
                commit();
                break;
        }
    }

    private void commit() {
        String amount = moneyEt.getText().toString().trim();
        if (TextUtils.isEmpty(amount)) {
            showToast("请输入提现金额");
            return;
        }
        // The checks run in order: empty amount, then unparsable amount, then balance, then card;
        // the first one that fails shows its toast and stops.
        Float curAvailable = Float.valueOf(drawalAbleMoney);
        Float curInput;
        try {
            curInput = Float.valueOf(amount);
        } catch (NumberFormatException e) {
            showToast("请输入提现金额");
            return;
        }
        // For example, a balance of "100" with an input of "150" fails because 150 > 100, and a
        // balance of "0" fails whatever the input is.
        if (0F == curAvailable || curInput > curAvailable) {
            showToast("可提现余额不足！");
            return;
        }
        if (bankCardBean != null) {
            String bankNumber = bankNumberEt.getText().toString().trim();
            if (TextUtils.isEmpty(bankNumber)) {
                showToast("请确认收款账号");
                return;
            }
            // The retyped number must equal the chosen card's number exactly after trimming, so
            // typing the same digits with inner spaces is rejected.
            if (!bankNumber.equals(bankCardBean.getBankNumber())) {
                showToast("收款账号不一致");
                return;
            }
        } else {
            showToast("请选择收款账号");
            return;
        }
        startAnimation();
        // The amount is sent as the trimmed text the user typed, not as the parsed Float.
        OkHttpClientManager.Param[] params = {
                new OkHttpClientManager.Param("token", spUtil.getToken()),
                new OkHttpClientManager.Param("accountId", bankCardBean.getAccountId()),
                new OkHttpClientManager.Param("amount", amount)
        };
        OkHttpClientManager.postAsyn("services/web/tradeResource/drawTradeNewForUser", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                stopAnimation();
                showToast("网络请求失败");
            }

            @Override
            public void onResponse(String result, String message, String content) {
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the earlier choice untouched, but an OK result without the
        // bankCardBean extra sets bankCardBean to null and leaves the old card texts showing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case GO_CHOOSE_CARD_VIEW://选择账户
                    bankCardBean = (BankCardBean) data.getSerializableExtra("bankCardBean");
                    if (bankCardBean != null) {
                        bankNumberTv.setText(bankCardBean.getBankNumber());
                        userNameTv.setText(bankCardBean.getAccountName());
                        bankNameTv.setText(bankCardBean.getBelongBankName());
                        bankOpenTv.setText(bankCardBean.getBelongBankDetailName());
                    }
                    break;
            }
        }
    }
}
