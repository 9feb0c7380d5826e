/*
 * Drives the About screen and the server-address screen through their views against the test
 * backend. about() opens About from Settings, and checkForUpdate() taps the version row and waits
 * for a new dialog. One test raises the backend's app version so an update is offered, then checks
 * the installer intent and the downloaded bytes. Another keeps the version and expects the answer
 * that this is the newest version. The server-switch test writes BASE_URL, a static that every
 * test shares, so it puts it back to the backend's address in a finally block.
 */
package cn.beltabex.stopcarnavi.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.AboutActivity;
import cn.beltabex.stopcarnavi.activity.SetActivity;
import cn.beltabex.stopcarnavi.activity.loginandregister.ChangeIpActivity;
import cn.beltabex.stopcarnavi.activity.loginandregister.LoginActivity;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/** About with its version and update check, the server switch. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest extends AccountTestCase {

    /**
     * Reaches About the way a user does, from the settings row, so the click wiring on SetActivity
     * is covered too.
     */
    private AboutActivity about() {
        SetActivity set = launch(SetActivity.class);
        click(set, R.id.act_set_aboutLayout);
        return follow(AboutActivity.class);
    }

    /**
     * Records the latest dialog before the click so an earlier dialog that is still recorded is
     * not taken for the answer. The wait ends only when a different dialog exists and is showing.
     */
    private Dialog checkForUpdate(AboutActivity about) {
        Dialog before = ShadowDialog.getLatestDialog();
        click(about, R.id.act_about_checkVersionLayout);
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aNewerVersionIsOfferedAndInstalledFromAbout() throws Exception {
        // A version above the app's own, which About shows as v1.0.0, makes the check offer an
        // update.
        backend.common.appVersion = "1.0.1";
        // The download writes release.apk to external storage, so the write permission is granted
        // before the check.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AboutActivity about = about();
        Dialog offer = checkForUpdate(about);
        assertEquals("1.修复已知问题\n2.优化停车场搜索", ((android.widget.TextView) offer.findViewById(R.id.tv_dialog_update_description)).getText().toString());
        click(offer.findViewById(R.id.dialog_updateBtn));
        // The download finishes asynchronously, so this waits until the latest requested start is
        // the package installer.
        waitFor(() -> next() != null && Intent.ACTION_INSTALL_PACKAGE.equals(next().getAction()));
        assertEquals("application/vnd.android.package-archive", next().getType());
        File apk = new File(Environment.getExternalStorageDirectory(), "release.apk");
        // The file holds the body the backend serves for version 1.0.1, which shows the installer
        // was given the downloaded package.
        assertEquals("update package 1.0.1", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
    }

    @Test
    public void aboutShowsTheVersionAndThatItIsTheNewest() {
        AboutActivity about = about();
        assertEquals("版本号：v1.0.0", text(about, R.id.act_about_versionTv));
        Dialog answer = checkForUpdate(about);
        assertEquals("当前为最新版本", ((android.widget.TextView) answer.findViewById(R.id.tv_dialog_update_description)).getText().toString());
        // With no newer version, the dialog's button only dismisses it, as isShowing confirms.
        click(answer.findViewById(R.id.dialog_updateBtn));
        assertFalse(answer.isShowing());
    }

    @Test
    public void theServerSwitchIsSavedForTheNextStart() {
        // BASE_URL is static and outlives this test, so the finally block points it back at the
        // backend for the tests that follow.
        try {
            LoginActivity login = launch(LoginActivity.class);
            click(login, R.id.tv_change_ip);
            ChangeIpActivity change = follow(ChangeIpActivity.class);
            click(change, R.id.bt_129); // no request goes to that address here
            // Choosing a preset finishes the screen at once and stores the full address, trailing
            // slash included, under the url_server/ip key.
            assertTrue(change.isFinishing());
            assertEquals("http://203.0.113.10:8080/", sp().getConfigStr("url_server", "ip"));

            // Resets the static to the backend first, so the next assertion passes only if
            // onCreate read the saved address.
            OkHttpClientManager.BASE_URL = backend.url();
            app().onCreate(); // the next start
            assertEquals("http://203.0.113.10:8080/", OkHttpClientManager.BASE_URL);
            // With the preset server saved, About shows the version with a beta prefix.
            assertEquals("版本号：beta1.0.0", text(launch(AboutActivity.class), R.id.act_about_versionTv));

            // an address typed in, without its "/": saved, and the next start talks to it
            click(launch(LoginActivity.class), R.id.tv_change_ip);
            change = follow(ChangeIpActivity.class);
            // The typed address has spaces around it and no trailing slash; the saved value
            // checked below has the spaces trimmed and the slash added back.
            type(change, R.id.et_ip_set, " " + backend.url().replaceAll("/$", "") + " ");
            click(change, R.id.bt_confirm);
            assertEquals(backend.url(), sp().getConfigStr("url_server", "ip"));
            app().onCreate();
            assertEquals(backend.url(), OkHttpClientManager.BASE_URL);
            // The update check reaches the test backend again, which shows the typed address is
            // used and not just stored.
            Dialog answer = checkForUpdate(launch(AboutActivity.class));
            assertEquals("当前为最新版本", ((android.widget.TextView) answer.findViewById(R.id.tv_dialog_update_description)).getText().toString());
        } finally {
            OkHttpClientManager.BASE_URL = backend.url();
        }
    }
}
