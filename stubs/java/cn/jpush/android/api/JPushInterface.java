// Stand-in for JPush's JPushInterface (cn.jpush.android, the push service; not served by any registry
// here): nothing is pushed. getRegistrationID answers an id made once per install and kept in
// SharedPreferences; onResume/onPause have nothing to report.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {
    public static String getRegistrationID(Context context) {
        SharedPreferences sp = context.getSharedPreferences("jpush", Context.MODE_PRIVATE);
        String id = sp.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            sp.edit().putString("registration_id", id).apply();
        }
        return id;
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
