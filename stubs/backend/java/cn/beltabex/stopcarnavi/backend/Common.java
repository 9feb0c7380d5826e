package cn.beltabex.stopcarnavi.backend;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * The backend's version check and the files it serves (update package, the agreement, privacy, long-rent agreement and user manual H5 pages).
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
        // The bytes served as the update package are only a short UTF-8 text naming appVersion. A
        // real Android package is a ZIP archive, so a client that downloads this gets nothing it
        // can install.
        b.on("download/release.apk", req -> new Backend.Raw("application/vnd.android.package-archive",
                ("update package " + appVersion).getBytes(StandardCharsets.UTF_8)));
        b.on("cen/navapp_clientAgreement.html", req -> page("用户协议",
                "欢迎使用停车导航。注册或登录即表示您同意本协议。",
                "您应保管好账号和密码，经您账号进行的操作视为您本人的操作。",
                "停车费用以停车场的收费标准为准，可使用账户余额、支付宝或微信支付。"));
        b.on("cen/navapp_clientPrivacy.html", req -> page("隐私政策",
                "我们收集您的手机号，用于注册、登录和找回密码。",
                "我们在您授权后使用您的位置，用于查找附近的停车场和导航。",
                "未经您同意，我们不会向第三方提供您的个人信息。"));
        b.on("USTrade/web/pages/app/app_agreement.htm", req -> page("用户服务协议",
                "注册即表示您同意本协议，并保证所填手机号为您本人所有。"));
        b.on("USTrade/web/pages/app/app_longRent.htm", req -> page("长租证申请协议",
                "长租证在所选停车场、所选时段和有效期内有效，仅限登记的车牌使用。"));
        b.on("USTrade/web/pages/app/app_usermanual.htm", req -> page("用户操作指南",
                "在地图上查找停车场，查看空余泊位，导航前往；离场后在订单中缴费。"));
    }

    /** A small H5 page: the title and its paragraphs. */
    private static Backend.Raw page(String title, String... paragraphs) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h3>停车导航" + title + "</h3>");
        for (String paragraph : paragraphs) {
            html.append("<p>").append(paragraph).append("</p>");
        }
        return new Backend.Raw("text/html;charset=utf-8", html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
    }

    private Map<String, Object> version(Backend.Req req) {
        return Backend.ok(Backend.map("appCode", req.get("appCodes"), "appName", "停车导航", "appVersion", appVersion,
                "isForceUpdate", isForceUpdate, "description", "1.修复已知问题\n2.优化停车场搜索",
                "appUrl", backend.url() + "download/release.apk"));
    }
}
