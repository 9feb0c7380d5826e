/*
 * Signs users in through LoginActivity against the test backend and checks what the app keeps
 * afterwards. That is the token in SpUtil, which must match the backend user's token, the push
 * registration id sent at login, and the user name. Password, SMS-code and WeChat sign-ins are
 * driven through the screen's views; passwordLogin() bundles the password route for the arrears
 * and wrong-password tests. A user with unpaid orders gets a dialog that leads to the orders
 * screen on its unpaid tab, and a refused attempt leaves neither the app nor the backend with a
 * token.
 */
package cn.beltabex.stopcarnavi.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.MineActivity;
import cn.beltabex.stopcarnavi.activity.ParkingMainActivity;
import cn.beltabex.stopcarnavi.activity.loginandregister.LoginActivity;
import cn.beltabex.stopcarnavi.activity.order.OrderActivity;
import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Signing in with a password, an SMS code or WeChat; the refusals. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AccountTestCase {
    /** The seeded user with an order in arrears. */
    private static final String IN_ARREARS = "13800000002";

    @Test
    public void passwordLoginFromMineShowsTheBalance() throws Exception {
        // Starts from the launcher so Mine is reached as a tab inside the shell, which sends
        // returnResult down its tab path.
        ParkingMainActivity main = start();
        click(main, R.id.tab_icon_mine);
        // The Mine tab lives in the shell's activity group, so it is taken from getCurrentActivity
        // rather than followed as a started activity.
        MineActivity mine = (MineActivity) main.getCurrentActivity();
        assertEquals(View.VISIBLE, mine.findViewById(R.id.btn_login).getVisibility());
        click(mine, R.id.btn_login);
        LoginActivity login = follow(LoginActivity.class);
        // Switches the login screen to its password fields; without this the button follows the
        // SMS route tested below.
        click(login, R.id.tv_password_login);
        type(login, R.id.act_login_phoneEt, PHONE);
        type(login, R.id.act_login_pswEt, "123456");
        click(login, R.id.act_login_btn);
        waitFor(login::isFinishing);
        assertEquals(user(PHONE).token, sp().getToken());
        // The backend also records the device's push registration id sent with the login.
        assertEquals(JPushInterface.getRegistrationID(app()), user(PHONE).jgToken);

        // The login's result is not delivered to Mine automatically here, so it is handed back by
        // hand. Mine then refreshes to the seeded balance of 100.00.
        returnResult(login, mine);
        waitFor(() -> "100.00".equals(text(mine, R.id.act_myaccount_moneyTv)));
        assertEquals(PHONE, text(mine, R.id.act_myaccount_phoneTv));
        assertEquals(View.GONE, mine.findViewById(R.id.btn_login).getVisibility());
    }

    @Test
    public void smsLoginChecksTheNumberThenSignsInWithTheCode() {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.act_login_phoneEt, PHONE);
        // For a registered phone the first press only checks the number. The button then turns
        // into the sign-in button and the code field appears.
        click(login, R.id.act_login_btn);
        waitFor(() -> "登录".equals(text(login, R.id.act_login_btn)));
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_password_login_verity_code_layout).getVisibility());
        click(login, R.id.tv_msg_code);
        waitFor(() -> "验证码已发送，请注意查收".equals(toast()));

        // Types a code sure to differ from the one sent: 111111 if the SMS code is 000000,
        // otherwise 000000.
        type(login, R.id.message_code, sms(PHONE).equals("000000") ? "111111" : "000000");
        click(login, R.id.act_login_btn);
        waitFor(() -> "验证码错误".equals(toast()));
        assertFalse(login.isFinishing());
        // A refused code must not create a session on the backend.
        assertNull(user(PHONE).token);

        type(login, R.id.message_code, sms(PHONE));
        click(login, R.id.act_login_btn);
        waitFor(login::isFinishing);
        assertEquals(user(PHONE).token, sp().getToken());
        assertEquals(PHONE, sp().getUserName());
    }

    @Test
    public void wechatLoginByTheOpenidTheWechatCallbackSends() {
        // Links the seeded user to the openid the broadcast will carry, so the backend finds the
        // account.
        user(PHONE).openid = "wx-openid-1";
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.iv_wechat_login);
        // WXEntryActivity's broadcast once WeChat has authorised (no WeChat app is installed here)
        login.sendBroadcast(new Intent(LoginActivity.BROADCAST_ACTION_DISC).putExtra("openid", "wx-openid-1"));
        waitFor(login::isFinishing);
        assertEquals(user(PHONE).token, sp().getToken());
        assertEquals(PHONE, sp().getUserName());
    }

    private LoginActivity passwordLogin(String phone, String password) {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.tv_password_login);
        type(login, R.id.act_login_phoneEt, phone);
        type(login, R.id.act_login_pswEt, password);
        click(login, R.id.act_login_btn);
        return login;
    }

    @Test
    public void ordersInArrearsAreOfferedAtSignInAndShownUnpaid() {
        LoginActivity login = passwordLogin(IN_ARREARS, "123456");
        // Waits for a dialog that has a title view, which tells the arrears dialog apart from
        // earlier dialogs without one.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_title) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您有 1 条欠费订单未处理", ((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText().toString());
        assertEquals("确定", ((TextView) dialog.findViewById(R.id.dialog_changzu_leftBtn)).getText().toString());
        click(dialog.findViewById(R.id.dialog_changzu_leftBtn));
        // Confirming finishes the login screen at once, and the user stays signed in despite the
        // arrears.
        assertTrue(login.isFinishing());
        assertEquals(user(IN_ARREARS).token, sp().getToken());
        OrderActivity orders = follow(OrderActivity.class);
        // The tab strip's child at the pager's current index must read the unpaid label, so the
        // orders screen opened on that tab.
        assertTrue(visibleTexts(((ViewGroup) orders.findViewById(R.id.pubic_tabContainer)).getChildAt(orders.mViewPager.getCurrentItem())).contains("待支付"));
        // FragmentPagerAdapter tags its fragments android:switcher:<pager id>:<position>, so
        // position 1 is the unpaid list.
        ListView unpaid = orders.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pubic_viewPager + ":1")
                .getView().findViewById(R.id.public_refresh_listView);
        // The list fills asynchronously. The wait ends once the seeded order's car park, plate,
        // pay button and amount all appear.
        waitFor(() -> visibleTexts(unpaid).containsAll(List.of("友谊路停车场", "黑B54321", "去支付", "12.0")));
    }

    @Test
    public void aWrongPasswordIsRefused() {
        LoginActivity login = passwordLogin(PHONE, "654321");
        waitFor(() -> "密码错误".equals(toast()));
        assertFalse(login.isFinishing());
        // Both sides are checked: no token is saved in the app and none was issued for the user.
        assertTrue(sp().getToken() == null && user(PHONE).token == null);
    }
}
