/*
 * Walks the registration screens, from RegisterActivity to VerCodeActivity to SetPasswordActivity,
 * in four modes. These are plain registration, quick registration from the login screen, binding a
 * phone to an unknown WeChat account, and resetting a forgotten password. captcha() loads the
 * picture code and types the code the backend issued for that phone; smsCode() types the code the
 * backend logged. Each route ends by checking the backend user and the token and name kept in
 * SpUtil. The last test checks that a registered number and a wrong picture code are stopped
 * before any SMS is sent or any user created.
 */
package cn.beltabex.stopcarnavi.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.loginandregister.LoginActivity;
import cn.beltabex.stopcarnavi.activity.loginandregister.RegisterActivity;
import cn.beltabex.stopcarnavi.activity.loginandregister.SetPasswordActivity;
import cn.beltabex.stopcarnavi.activity.loginandregister.VerCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Registering, quick registration by SMS, binding a phone to WeChat, a forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends AccountTestCase {
    /**
     * A number the tests can register; PHONE is the seeded user.
     */
    static final String NEW = "13900000002";

    /** Loads the picture for the phone and types the code it shows. */
    private void captcha(RegisterActivity register, String phone) {
        // Tapping the picture requests a new picture code, which the backend keeps in imageCodes
        // keyed by phone.
        click(register, R.id.act_register_verCodeIv);
        ImageView picture = register.findViewById(R.id.act_register_verCodeIv);
        // Picasso hands its finished images over in batches, 200 ms apart on the Android clock
        waitFor(() -> {
            // Each poll moves the clock on, so the wait cannot stall on a batch that is not yet
            // due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return picture.getDrawable() != null && backend.accounts.imageCodes.containsKey(phone);
        });
        // Reads the code only after the picture has loaded, so it is the one this request issued.
        type(register, R.id.act_register_verCodeEt, backend.accounts.imageCodes.get(phone));
    }

    /** Types the SMS code the phone got and goes on. */
    private void smsCode(VerCodeActivity verCode, String phone) {
        // The code screen must show the phone the code went to.
        assertEquals(phone, text(verCode, R.id.act_vercode_phoneTv));
        type(verCode, R.id.public_verify_codeEt, sms(phone));
        click(verCode, R.id.act_vercode_nextBtn);
    }

    @Test
    public void registerWithImageCaptchaSmsCodeAndPassword() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.act_login_registerBtn);
        RegisterActivity register = follow(RegisterActivity.class);
        type(register, R.id.act_register_phoneEt, NEW);
        captcha(register, NEW);
        click(register, R.id.act_register_agreementTv);
        // The agreement link starts a page whose URL extra is fetched and checked.
        // getNextStartedActivity consumes that start, so the later next() waits see only the
        // following screen.
        assertTrue(h5Page(shadowOf(app()).getNextStartedActivity().getStringExtra("url")).contains("停车导航用户服务协议"));
        click(register, R.id.act_register_agreementLayout);
        click(register, R.id.act_register_btn);
        waitFor(() -> next() != null);
        VerCodeActivity verCode = follow(VerCodeActivity.class);
        smsCode(verCode, NEW);
        waitFor(() -> next() != null);
        SetPasswordActivity setPassword = follow(SetPasswordActivity.class);
        assertEquals("设置登录密码", text(setPassword, R.id.act_setpsw_titleTv));
        type(setPassword, R.id.act_setpsw_inputEt, "abc123");
        click(setPassword, R.id.act_setpsw_nextBtn);
        waitFor(setPassword::isFinishing);
        // The password is stored on the backend exactly as typed.
        assertEquals("abc123", user(NEW).password);
        assertEquals(user(NEW).token, sp().getToken());
        assertEquals(NEW, sp().getUserName());

        // Hands each finished screen's result back down the chain, newest first; the login screen
        // then finishes too.
        returnResult(setPassword, verCode);
        returnResult(verCode, register);
        returnResult(register, login);
        assertTrue(login.isFinishing());
    }

    @Test
    public void quickRegisterBySmsFromTheLoginScreen() {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.act_login_phoneEt, NEW);
        click(login, R.id.act_login_btn);
        // For an unknown number, the login button's first press opens registration with the number
        // carried over.
        waitFor(() -> next() != null);
        RegisterActivity register = follow(RegisterActivity.class);
        assertEquals(NEW, text(register, R.id.act_register_phoneEt));
        captcha(register, NEW);
        click(register, R.id.act_register_btn);
        waitFor(() -> next() != null);
        VerCodeActivity verCode = follow(VerCodeActivity.class);
        smsCode(verCode, NEW);
        waitFor(verCode::isFinishing);
        assertEquals(user(NEW).token, sp().getToken());
        assertEquals(NEW, sp().getUserName());
        // Quick registration signs the user in without setting a password.
        assertNull(user(NEW).password);
    }

    @Test
    public void anUnknownWechatAccountIsBoundToAPhone() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.iv_wechat_login);
        // This openid belongs to no user, so the app opens registration under its phone-binding
        // title.
        login.sendBroadcast(new Intent(LoginActivity.BROADCAST_ACTION_DISC).putExtra("openid", "wx-openid-2"));
        waitFor(() -> next() != null);
        RegisterActivity register = follow(RegisterActivity.class);
        assertEquals("手机号码绑定", text(register, R.id.act_register_titleTv));
        type(register, R.id.act_register_phoneEt, PHONE);
        captcha(register, PHONE);
        click(register, R.id.act_register_btn);
        waitFor(() -> next() != null);
        VerCodeActivity verCode = follow(VerCodeActivity.class);
        // A code sure to differ from the one sent: 111111 if the SMS code is 000000, otherwise
        // 000000.
        type(verCode, R.id.public_verify_codeEt, "000000".equals(sms(PHONE)) ? "111111" : "000000");
        click(verCode, R.id.act_vercode_nextBtn);
        waitFor(() -> "验证码错误".equals(toast()));
        // A wrong code must not bind the openid.
        assertNull(user(PHONE).openid);
        smsCode(verCode, PHONE);
        waitFor(verCode::isFinishing);
        assertEquals("wx-openid-2", user(PHONE).openid);
        assertEquals(user(PHONE).token, sp().getToken());
        // Binding keeps the existing account's password, 123456 for the seeded user.
        assertEquals("123456", user(PHONE).password);
    }

    @Test
    public void forgottenPasswordIsResetAfterTheSmsCode() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.tv_password_login);
        // The forgotten-password link is on the password fields, so the screen is switched to them
        // first.
        click(login, R.id.act_login_forgetTv);
        RegisterActivity register = follow(RegisterActivity.class);
        assertEquals("重置密码", text(register, R.id.act_register_titleTv));
        type(register, R.id.act_register_phoneEt, PHONE);
        captcha(register, PHONE);
        click(register, R.id.act_register_btn);
        waitFor(() -> next() != null);
        VerCodeActivity verCode = follow(VerCodeActivity.class);
        smsCode(verCode, PHONE);
        waitFor(() -> next() != null);
        SetPasswordActivity setPassword = follow(SetPasswordActivity.class);
        // The same SetPasswordActivity serves the reset, under a different title.
        assertEquals("重置登录密码", text(setPassword, R.id.act_setpsw_titleTv));
        type(setPassword, R.id.act_setpsw_inputEt, "new456");
        click(setPassword, R.id.act_setpsw_nextBtn);
        waitFor(setPassword::isFinishing);
        assertEquals("密码设置成功", toast());
        assertEquals("new456", user(PHONE).password);
    }

    @Test
    public void aRegisteredNumberAndAWrongPictureCodeAreRefused() {
        // Launched directly in register mode through newIntent, so only the refusals are
        // exercised.
        RegisterActivity register = launch(RegisterActivity.class, RegisterActivity.newIntent(app(), "register"));
        type(register, R.id.act_register_phoneEt, PHONE);
        captcha(register, PHONE);
        click(register, R.id.act_register_agreementLayout);
        click(register, R.id.act_register_btn);
        waitFor(() -> "该手机号已注册".equals(toast()));

        type(register, R.id.act_register_phoneEt, NEW);
        captcha(register, NEW);
        String shown = backend.accounts.imageCodes.get(NEW);
        // A code different from the one shown: 1111 if it was 0000, otherwise 0000.
        type(register, R.id.act_register_verCodeEt, shown.equals("0000") ? "1111" : "0000");
        click(register, R.id.act_register_btn);
        waitFor(() -> "图形验证码错误".equals(toast()));
        // A wrong picture code clears the field.
        assertEquals("", text(register, R.id.act_register_verCodeEt));
        // The backend log is empty, so no SMS went out for either attempt.
        assertTrue(backend.log().isEmpty());
        assertFalse(backend.accounts.users.containsKey(NEW));
        // Neither refusal started another screen.
        assertNull(next());
    }
}
