package cn.beltabex.stopcarnavi.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.Application;
import android.content.Intent;

import cn.beltabex.stopcarnavi.activity.ParkingMainActivity;
import cn.beltabex.stopcarnavi.activity.StartActivity;
import cn.beltabex.stopcarnavi.backend.Accounts;
import cn.beltabex.stopcarnavi.testing.AppTestCase;
import cn.beltabex.stopcarnavi.utils.SpUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/** The account area's steps: the program's start, the SMS a phone receives, a screen's result handed back. */
abstract class AccountTestCase extends AppTestCase {
    static final String PHONE = "13800000001";

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static SpUtil sp() {
        return SpUtil.getInstance(app());
    }

    Accounts.User user(String phone) {
        return backend.accounts.users.get(phone);
    }

    /** The SMS code the gateway last sent to the phone (the backend writes it to its log). */
    String sms(String phone) {
        List<String> log = backend.log();
        for (int i = log.size() - 1; i >= 0; i--) {
            if (log.get(i).startsWith("SMS " + phone + " ")) {
                return log.get(i).substring(phone.length() + 5);
            }
        }
        throw new AssertionError("no SMS to " + phone);
    }

    /** The activity the app asked to start last, not yet started. */
    static Intent next() {
        return shadowOf(app()).peekNextStartedActivity();
    }

    /** The program from the launcher to the tab shell. */
    static ParkingMainActivity start() throws Exception {
        Activity first = fromLauncher(StartActivity.class);
        waitFor(() -> next() != null);
        return follow(ParkingMainActivity.class);
    }

    /** Hands the finished activity's result back to the one that started it, as Android does. */
    static void returnResult(Activity finished, Activity caller) {
        ShadowActivity result = shadowOf(finished);
        Activity group = caller.getParent();
        if (group == null) {
            shadowOf(caller).receiveResult(finished.getIntent(), result.getResultCode(), result.getResultIntent());
        } else {
            // a tab's result goes to the tab, by its id (Robolectric keeps none for a tab's start)
            ShadowActivity.IntentForResult started;
            do {
                started = shadowOf(group).getNextStartedActivityForResult();
            } while (!started.intent.filterEquals(finished.getIntent()));
            shadowOf(group).internalCallDispatchActivityResult(((ActivityGroup) group).getLocalActivityManager().getCurrentId(),
                    started.requestCode, result.getResultCode(), result.getResultIntent());
        }
        idle();
    }
}
