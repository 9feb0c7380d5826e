/*
 * Keeps a static reference to the running Application and, at startup, sets
 * OkHttpClientManager.BASE_URL from the saved settings.
 */
package cn.beltabex.stopcarnavi.application;

import android.app.Application;
import android.text.TextUtils;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.utils.SpUtil;

public class MyApplication extends Application {
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line has run.
        instance = this;
        // 服务器地址: ChangeIpActivity 保存的 url_server, 没有时用 default_server_url
        String server = SpUtil.getInstance(this).getConfigStr("url_server", "ip");
        // TextUtils.isEmpty treats both null and an empty string as missing, so either one falls
        // back to the default.
        OkHttpClientManager.BASE_URL = TextUtils.isEmpty(server) ? getString(R.string.default_server_url) : server;
    }
}
