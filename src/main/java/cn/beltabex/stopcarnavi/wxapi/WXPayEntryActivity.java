/*
 * Receives payment results from the SDK in a short-lived screen. The launching intent, and any
 * later one through onNewIntent, goes to handleIntent, which calls onResp; onResp rebroadcasts the
 * result code and finishes.
 */
package cn.beltabex.stopcarnavi.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.constant.Constant;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付回调 (name fixed by the WeChat SDK): broadcasts RECEIVER_ACTION_WXPAY with the int
 * "errCode" (0 = paid) to the open payment screen.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, getString(R.string.WX_APP_ID));
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses are broadcast; other response types just close the screen.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // The code is put as an int extra, so the receiver must read it as an int.
            sendBroadcast(new Intent(Constant.RECEIVER_ACTION_WXPAY).putExtra("errCode", resp.errCode));
        }
        finish();
    }
}
