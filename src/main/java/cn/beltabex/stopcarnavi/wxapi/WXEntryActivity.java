/*
 * Handles each SDK callback in a short-lived screen. onCreate and onNewIntent both hand the
 * launching intent to the SDK, which calls onResp with the result. onResp routes the result to the
 * waiting screen and then finishes. Sign-in results that are not OK are dropped without notifying
 * anyone.
 */
package cn.beltabex.stopcarnavi.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.loginandregister.LoginActivity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信回调 (name fixed by the WeChat SDK): sign-in and mini-program results.
 * LoginActivity's sign-in (state "wx_login") gets the auth code by broadcast, under "openid";
 * CarListActivity's gets it, or "WXLaunchMiniProgram", as a MessageEvent.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    public static class MessageEvent {
        /**
         * Carries either a sign-in code or the marker text "WXLaunchMiniProgram", so subscribers
         * must tell the two apart by value.
         */
        public String sendAuthCode;

        public MessageEvent(String sendAuthCode) {
            this.sendAuthCode = sendAuthCode;
        }
    }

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
        // setIntent keeps getIntent() pointing at the latest callback.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // A sign-in result that is not OK, such as a cancelled login, matches neither branch and
        // only closes the screen.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            SendAuth.Resp auth = (SendAuth.Resp) resp;
            if ("wx_login".equals(auth.state)) {
                sendBroadcast(new Intent(LoginActivity.BROADCAST_ACTION_DISC).putExtra("openid", auth.code));
            } else {
                EventBus.getDefault().post(new MessageEvent(auth.code));
            }
        } else if (resp instanceof WXLaunchMiniProgram.Resp) {
            EventBus.getDefault().post(new MessageEvent("WXLaunchMiniProgram"));
        }
        // Finishing in every case keeps this empty screen from staying on top after the callback.
        finish();
    }
}
