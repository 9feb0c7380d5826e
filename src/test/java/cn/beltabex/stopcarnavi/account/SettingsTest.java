/*
 * Drives SetActivity and the screens it opens: changing a password, setting a first password,
 * moving the account to a new phone number, logging out and the password-free payment switch. It
 * also checks where a signed-out user is sent. settings() launches the screen and waits until a
 * dialog has been shown and closed again, so the rows reflect the account. Each change is checked
 * on the backend user and in SpUtil, not only on screen.
 */
package cn.beltabex.stopcarnavi.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.Switch;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.MineActivity;
import cn.beltabex.stopcarnavi.activity.NoNeedPwPayActivity;
import cn.beltabex.stopcarnavi.activity.ParkingMainActivity;
import cn.beltabex.stopcarnavi.activity.SetActivity;
import cn.beltabex.stopcarnavi.activity.loginandregister.LoginActivity;
import cn.beltabex.stopcarnavi.activity.loginandregister.ModifyPhoneNumActivity;
import cn.beltabex.stopcarnavi.activity.loginandregister.ModifyPswActivity;
import cn.beltabex.stopcarnavi.activity.loginandregister.SetPasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The settings screen and the account changes it leads to. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AccountTestCase {

    private SetActivity settings() {
        SetActivity set = launch(SetActivity.class);
        // Ready means the screen has not finished and the latest dialog exists but is no longer
        // showing.
        waitFor(() -> !set.isFinishing() && ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        return set;
    }

    @Test
    public void changePasswordNeedsTheCurrentOne() {
        login(PHONE);
        SetActivity set = settings();
        // With a password, the set-password row is hidden and the change row is offered; the next
        // test checks the reverse.
        assertEquals(View.GONE, set.findViewById(R.id.act_set_password).getVisibility());
        click(set, R.id.act_set_modifyPswLayout);
        ModifyPswActivity modify = follow(ModifyPswActivity.class);
        // The current password is wrong; the new one is typed twice and matches.
        type(modify, R.id.act_modifypsw_et1, "000000");
        type(modify, R.id.act_modifypsw_et2, "abc1234");
        type(modify, R.id.act_modifypsw_et3, "abc1234");
        click(modify, R.id.act_modifypsw_commitBtn);
        waitFor(() -> "原密码错误".equals(toast()));
        // The refusal leaves the backend password unchanged.
        assertEquals("123456", user(PHONE).password);

        // Only the first field is retyped; the new-password fields keep their text.
        type(modify, R.id.act_modifypsw_et1, "123456");
        click(modify, R.id.act_modifypsw_commitBtn);
        waitFor(modify::isFinishing);
        assertEquals("修改成功", toast());
        assertEquals("abc1234", user(PHONE).password);
    }

    @Test
    public void anAccountWithoutPasswordSetsItsFirstOne() {
        // Removing the password before login makes settings offer the first-password row instead.
        user(PHONE).password = null;
        login(PHONE);
        SetActivity set = settings();
        assertEquals(View.GONE, set.findViewById(R.id.act_set_modifyPswLayout).getVisibility());
        click(set, R.id.act_set_password);
        SetPasswordActivity setPassword = follow(SetPasswordActivity.class);
        type(setPassword, R.id.act_setpsw_inputEt, "first1");
        click(setPassword, R.id.act_setpsw_nextBtn);
        waitFor(setPassword::isFinishing);
        assertEquals("密码设置成功", toast());
        assertEquals("first1", user(PHONE).password);
    }

    @Test
    public void changePhoneNumberWithTheNewNumbersSmsCode() {
        // The token login returns is kept to check that it survives the number change.
        String token = login(PHONE);
        SetActivity set = settings();
        click(set, R.id.act_set_change_phone_num);
        ModifyPhoneNumActivity modify = follow(ModifyPhoneNumActivity.class);
        assertEquals(PHONE, text(modify, R.id.tv_old_phone_num));
        type(modify, R.id.tv_new_phone_num, "13900000003");
        click(modify, R.id.tv_msg_code);
        waitFor(() -> "验证码已发送，请注意查收".equals(toast()));
        type(modify, R.id.message_code, sms("13900000003"));
        click(modify, R.id.act_modify_phoneNum_commitBtn);
        waitFor(modify::isFinishing);
        assertEquals("修改成功", toast());
        // The account moves: the old phone key is gone and the new one holds the same token.
        assertNull(user(PHONE));
        assertEquals(token, user("13900000003").token);
        assertEquals("13900000003", sp().getUserName());
        // The user's car moves with the account to the new number.
        assertEquals("黑A12345", backend.orders.cars.get("13900000003").get(0).licencePlate);
    }

    @Test
    public void logoutFromMinesSettings() throws Exception {
        login(PHONE);
        ParkingMainActivity main = start();
        click(main, R.id.tab_icon_mine);
        MineActivity mine = (MineActivity) main.getCurrentActivity();
        click(mine, R.id.act_myaccount_setIv);
        SetActivity set = follow(SetActivity.class);
        click(set, R.id.act_set_logoutTv);
        // The logout confirmation is the latest dialog, and its left button confirms.
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.dialog_order_settle_leftBtn));
        assertTrue(set.isFinishing());
        assertEquals("退出登录成功", toast());
        // The app empties its token at once, but the backend token is cleared asynchronously,
        // hence the wait.
        assertEquals("", sp().getToken());
        waitFor(() -> user(PHONE).token == null);

        // Handing the settings result back makes Mine show its signed-out layout.
        returnResult(set, mine);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.btn_login).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.ll_account_layout).getVisibility());
    }

    @Test
    public void passwordFreePaymentSwitch() {
        login(PHONE);
        SetActivity set = settings();
        click(set, R.id.ll_act_set_no_need_pw);
        NoNeedPwPayActivity pay = follow(NoNeedPwPayActivity.class);
        Switch toggle = pay.findViewById(R.id.sw_act_no_need_pw_toggle);
        // The switch starts off; the label's trailing spaces are part of the compared text.
        waitFor(() -> "已关闭   ".equals(toggle.getText().toString()));
        click(toggle);
        assertEquals("已开启   ", toggle.getText().toString());
        // The backend stores the switch as the string 1.
        waitFor(() -> "1".equals(user(PHONE).autoSwitch));

        // A fresh screen reads the state from the backend and shows the switch on.
        NoNeedPwPayActivity again = launch(NoNeedPwPayActivity.class);
        Switch shown = again.findViewById(R.id.sw_act_no_need_pw_toggle);
        waitFor(shown::isChecked);
        assertEquals("已开启   ", shown.getText().toString());
    }

    @Test
    public void settingsSendTheSignedOutUserToLogin() throws Exception {
        ParkingMainActivity main = start();
        click(main, R.id.tab_icon_mine);
        click(main.getCurrentActivity(), R.id.act_myaccount_setIv);
        SetActivity set = follow(SetActivity.class);
        // For a signed-out user the logout button is INVISIBLE, so it still takes up its space.
        assertEquals(View.INVISIBLE, set.findViewById(R.id.act_set_logoutTv).getVisibility());
        // Each account row sends a signed-out user to login, and that start is followed before the
        // next row is clicked.
        for (int row : new int[]{R.id.act_set_modifyPswLayout, R.id.act_set_change_phone_num, R.id.act_set_password}) {
            click(set, row);
            follow(LoginActivity.class);
        }
        // Settings stays open under the login screens.
        assertFalse(set.isFinishing());
    }
}
