package cn.beltabex.stopcarnavi.backend;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * The backend's version check and the files it serves (update package, H5 pages).
 */
public class Common implements Backend.Module {
    private final Backend backend;
    /** The newest app version the backend offers; the app updates when this is higher than its own. */
    public volatile String appVersion = "1.0.0";
    public volatile int isForceUpdate = 0;

    Common(Backend backend) {
        this.backend = backend;
    }

    @Override
    public void register(Backend b) {
        b.on("modules/web/version/getAppByAppCode", this::version);
        b.on("services/web/appResource/getAppByAppCode", this::version);
        b.on("download/release.apk", req -> new Backend.Raw("application/vnd.android.package-archive",
                ("update package " + appVersion).getBytes(StandardCharsets.UTF_8)));
    }

    private Map<String, Object> version(Backend.Req req) {
        return Backend.ok(Backend.map("appCode", req.get("appCodes"), "appName", "停车导航", "appVersion", appVersion,
                "isForceUpdate", isForceUpdate, "description", "1.修复已知问题\n2.优化停车场搜索",
                "appUrl", backend.url() + "download/release.apk"));
    }
}
