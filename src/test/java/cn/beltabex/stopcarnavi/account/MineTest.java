/*
 * Checks what Mine and some settings rows show for a signed-in user, against the test backend. The
 * balance test changes the backend user before start, so Mine's refresh must show the new amount.
 * The logout test issues the user a new token on the backend, so the app's next request finds its
 * own token stale. Feedback is checked on the map the backend recorded. The agreement and privacy
 * pages are fetched from the URL the WebView loaded.
 */
package cn.beltabex.stopcarnavi.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.WebView;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.FeedbackActivity;
import cn.beltabex.stopcarnavi.activity.MainActivity;
import cn.beltabex.stopcarnavi.activity.MineActivity;
import cn.beltabex.stopcarnavi.activity.ParkingMainActivity;
import cn.beltabex.stopcarnavi.activity.SetActivity;
import cn.beltabex.stopcarnavi.activity.WebViewMainActivity;
import cn.beltabex.stopcarnavi.activity.loginandregister.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** Mine's balance, the forced logout, feedback, the agreement and privacy pages. */
@RunWith(RobolectricTestRunner.class)
public class MineTest extends AccountTestCase {

    @Test
    public void mineShowsTheBalanceAndUserName() throws Exception {
        login(PHONE);
        // Set after login and before start, so the amount shown can only come from Mine's request;
        // 35.5 is shown with two decimals as 35.50.
        user(PHONE).usableAmount = 35.5;
        ParkingMainActivity main = start();
        click(main, R.id.tab_icon_mine);
        // Mine runs inside the tab shell and is taken from its current activity.
        MineActivity mine = (MineActivity) main.getCurrentActivity();
        waitFor(() -> "35.50".equals(text(mine, R.id.act_myaccount_moneyTv)));
        assertEquals(PHONE, text(mine, R.id.act_myaccount_phoneTv));
    }

    @Test
    public void anInvalidTokenLogsTheUserOut() {
        login(PHONE);
        backend.accounts.newToken(user(PHONE)); // signed in on another phone
        MainActivity main = launch(MainActivity.class);
        // When the backend rejects the old token, the app clears its token to an empty string, not
        // to null.
        waitFor(() -> "".equals(sp().getToken()));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您的账号已在其他地方登录,如非本人操作请及时更改密码", shadowOf(dialog).getMessage().toString());
        // The user name is cleared to an empty string the same way.
        assertEquals("", sp().getUserName());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // Confirming the dialog asks for the login screen; next() only peeks, so the start is not
        // consumed.
        assertTrue(next().getComponent().getClassName().equals(LoginActivity.class.getName()));
    }

    @Test
    public void feedbackIsSentUnderTheAccountsName() {
        login(PHONE);
        SetActivity set = launch(SetActivity.class);
        click(set, R.id.act_set_feedbackLayout);
        FeedbackActivity feedback = follow(FeedbackActivity.class);
        type(feedback, R.id.act_feedback_contentEt, "停车场入口指示不清楚");
        type(feedback, R.id.act_feedback_emailEt, "user@example.com");
        click(feedback, R.id.act_feedback_btn);
        waitFor(feedback::isFinishing);
        assertEquals("提交成功", toast());
        // Exactly one submission reached the backend; its fields are checked by their request
        // keys.
        assertEquals(1, backend.accounts.feedback.size());
        Map<String, Object> sent = backend.accounts.feedback.get(0);
        assertEquals(PHONE, sent.get("userName"));
        assertEquals("Android", sent.get("trench"));
        assertEquals("停车场入口指示不清楚", sent.get("content"));
        assertEquals("user@example.com", sent.get("contactWay"));
    }

    @Test
    public void theAgreementAndPrivacyPagesComeFromTheBackend() throws Exception {
        SetActivity set = launch(SetActivity.class);
        // rows and titles are parallel arrays: index 0 is the agreement row, index 1 the privacy
        // row.
        int[] rows = {R.id.act_set_user_protocol, R.id.act_set_user_yinshizheng};
        String[] titles = {"用户协议", "隐私政策"};
        for (int i = 0; i < rows.length; i++) {
            click(set, rows[i]);
            WebViewMainActivity page = follow(WebViewMainActivity.class);
            assertEquals(titles[i], text(page, R.id.title_view_name));
            String url = shadowOf((WebView) page.findViewById(R.id.act_web_view_main_webView)).getLastLoadedUrl();
            // Both pages must come from the backend under the same path prefix.
            assertTrue(url.startsWith(backend.url() + "cen/navapp_client"));
            // Fetches the loaded URL directly and checks that the page body names its title, so
            // each row opens its own page.
            try (InputStream in = new URL(url).openStream()) {
                assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("停车导航" + titles[i]));
            }
        }
    }
}
