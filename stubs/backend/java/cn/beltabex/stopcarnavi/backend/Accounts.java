package cn.beltabex.stopcarnavi.backend;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

/**
 * The backend's users: phone numbers, passwords, tokens and balances; sign-in, registration, the
 * image captcha and the SMS codes (the SMS gateway is outside: each code is written to the log),
 * the password-free payment switch and feedback.
 */
public class Accounts implements Backend.Module {
    static {
        System.setProperty("java.awt.headless", "true");
    }

    /** One registered user. */
    public static class User {
        public String phone;
        public String password;
        public String token;
        /** Balance in yuan. */
        public double usableAmount;
        /** Credit arrears in yuan. */
        public double creditAmount;
        /** The WeChat account bound to this phone; the JPush registration id of the last sign-in. */
        public String openid, jgToken;
        /** Password-free payment: "1" on, "0" off. */
        public String autoSwitch = "0";
    }

    interface UserHandler {
        Object handle(Backend.Req req, User user) throws Exception;
    }

    private static final String M = "modules/web/memberResource/";
    private final Backend backend;
    private final Random random = new Random();
    public final Map<String, User> users = new ConcurrentHashMap<>();
    /** The SMS code last sent to each phone number, until it is used. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** The code each phone number's image captcha shows. */
    public final Map<String, String> imageCodes = new ConcurrentHashMap<>();
    /** Feedback received: phone, userName, trench, content, contactWay. */
    public final List<Map<String, Object>> feedback = new CopyOnWriteArrayList<>();

    Accounts(Backend backend) {
        this.backend = backend;
        for (User user : Backend.seed("users.json", User[].class)) {
            users.put(user.phone, user);
        }
    }

    @Override
    public void register(Backend b) {
        b.on("modules/web/accountResource/getFundsAccountDetailForUser", req -> {
            User user = user(req);
            if (user == null) {
                return invalidToken();
            }
            return Backend.ok(Backend.map("userName", user.phone, "accountNumber", user.phone,
                    "usableAmount", money(user.usableAmount), "accountBalance", money(user.usableAmount),
                    "gatherAmount", money(user.usableAmount), "frozenAmount", "0.00", "creditAmount", money(user.creditAmount)));
        });
        b.on(M + "login", req -> {
            User user = users.get(req.get("username", ""));
            if (user == null) {
                return Backend.fail("用户不存在");
            }
            return user.password != null && user.password.equals(req.get("pwd")) ? login(user, req) : Backend.fail("密码错误");
        });
        b.on(M + "loginSMS", req -> {
            String phone = req.get("phoneNumber", "");
            if (!smsOk(phone, req.get("verifyCode"))) {
                return Backend.fail("验证码错误");
            }
            return users.containsKey(phone) ? login(users.get(phone), req) : Backend.fail("用户不存在");
        });
        b.on(M + "loginWechat", req -> {
            for (User user : users.values()) {
                if (req.get("openid", "").equals(user.openid)) {
                    return login(user, req);
                }
            }
            return Backend.fail("用户不存在");
        });
        // LoginActivity (GET) and RegisterActivity (POST, "checkVerifyCode " whose trailing space OkHttp's
        // URL parser drops) both ask: SUCCESS = this number is not registered yet
        b.on(M + "checkVerifyCode", req -> users.containsKey(req.get("phoneNumber", "")) ? Backend.fail("该手机号已注册") : Backend.ok(null));
        b.on(M + "sendSMSCode", req -> sms(req.get("phoneNumber", "")));
        b.on(M + "getVerifyCode", req -> {
            String phone = req.get("phoneNumber", "");
            imageCodes.put(phone, String.format("%04d", random.nextInt(10000)));
            return Backend.ok(M + "verifyCodeImage?phoneNumber=" + phone);
        });
        b.on(M + "verifyCodeImage", req -> {
            String code = imageCodes.get(req.get("phoneNumber", ""));
            return code == null ? null : new Backend.Raw("image/png", draw(code));
        });
        b.on(M + "getSMSCode", req -> imageOk(req) ? sms(req.get("phoneNumber")) : Backend.fail("图形验证码错误"));
        b.on(M + "checkResetVerifyCode", req -> !users.containsKey(req.get("phoneNumber", "")) ? Backend.fail("该手机号未注册")
                : imageOk(req) ? sms(req.get("phoneNumber")) : Backend.fail("图形验证码错误"));
        b.on(M + "checkMessageCode", req -> smsOk(req.get("phoneNumber", ""), req.get("verifyCode")) ? Backend.ok(null) : Backend.fail("验证码错误"));
        b.on(M + "register", req -> {
            String phone = req.get("phoneNumber", "");
            if (users.containsKey(phone)) {
                return Backend.fail("该手机号已注册");
            }
            User user = users.computeIfAbsent(phone, this::newUser);
            user.password = req.get("pwd");
            return login(user, req);
        });
        b.on(M + "registerSMS", req -> {
            String phone = req.get("phoneNumber", "");
            return smsOk(phone, req.get("verifyCode")) ? login(users.computeIfAbsent(phone, this::newUser), req) : Backend.fail("验证码错误");
        });
        b.on(M + "registerWechat", req -> {
            if (req.get("openid", "").isEmpty()) {
                return Backend.fail("微信授权失败");
            } else if (!smsOk(req.get("phoneNumber", ""), req.get("verifyCode"))) {
                return Backend.fail("验证码错误");
            }
            User user = users.computeIfAbsent(req.get("phoneNumber", ""), this::newUser);
            user.openid = req.get("openid");
            return login(user, req);
        });
        b.on(M + "resetPassword", req -> {
            User user = users.get(req.get("phoneNumber", ""));
            if (user == null) {
                return Backend.fail("该手机号未注册");
            }
            user.password = req.get("password");
            return Backend.envelope("SUCCESS", "密码设置成功", null);
        });
        on(b, M + "updatePassWord", (req, user) -> {
            if (!req.get("password", "").equals(user.password)) {
                return Backend.fail("原密码错误");
            }
            user.password = req.get("newPassword");
            return Backend.ok(null);
        });
        on(b, M + "IfPassword", (req, user) -> Backend.ok(Backend.map("hasPassword", user.password != null && !user.password.isEmpty())));
        on(b, M + "updatePhoneNumber", (req, user) -> {
            String old = user.phone, phone = req.get("newPhone", "");
            if (!old.equals(req.get("oldPhone"))) {
                return Backend.fail("原手机号不正确");
            } else if (users.containsKey(phone)) {
                return Backend.fail("该手机号已注册");
            } else if (!smsOk(phone, req.get("verifyCode"))) {
                return Backend.fail("验证码错误");
            }
            // the user, and what other areas keep by phone number, move to the new number
            users.remove(old);
            user.phone = phone;
            users.put(phone, user);
            Orders orders = backend.orders;
            if (orders.cars.containsKey(old)) {
                orders.cars.put(phone, orders.cars.remove(old));
            }
            if (orders.coupons.containsKey(old)) {
                orders.coupons.put(phone, orders.coupons.remove(old));
            }
            orders.orders.values().stream().filter(o -> old.equals(o.get("phone"))).forEach(o -> o.put("phone", phone));
            return Backend.ok(null);
        });
        on(b, M + "logout", (req, user) -> {
            user.token = null;
            return Backend.ok(null);
        });
        on(b, M + "GetAutoSwitch", (req, user) -> Backend.ok(Backend.map("autoSwitch", user.autoSwitch)));
        on(b, M + "SetAutoSwitch", (req, user) -> {
            user.autoSwitch = "1".equals(req.get("autoSwitch")) ? "1" : "0";
            return Backend.ok(null);
        });
        on(b, "modules/publicDriver/publicDriver/GiveFeedback", (req, user) -> {
            feedback.add(Backend.map("phone", user.phone, "userName", req.get("userName"), "trench", req.get("trench"),
                    "content", req.get("content"), "contactWay", req.get("contactWay")));
            return Backend.ok(null);
        });
    }

    /** A path that needs the request's token. */
    private void on(Backend b, String path, UserHandler handler) {
        b.on(path, req -> {
            User user = user(req);
            return user == null ? invalidToken() : handler.handle(req, user);
        });
    }

    private User newUser(String phone) {
        User user = new User();
        user.phone = phone;
        return user;
    }

    /** Signs the user in: a new token, the phone number and the count of orders in arrears. */
    private Map<String, Object> login(User user, Backend.Req req) {
        user.jgToken = req.get("jgToken", user.jgToken);
        long arrears = backend.orders.orders.values().stream().filter(o -> user.phone.equals(o.get("phone")) && "arrearage".equals(o.get("status"))).count();
        return Backend.ok(Backend.map("token", newToken(user), "phoneNumber", user.phone, "arrearageOrderCount", arrears));
    }

    /** The SMS gateway: a new 6-digit code for the phone, kept and written to the log. */
    private Map<String, Object> sms(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        backend.log("SMS " + phone + " " + code);
        return Backend.ok(null);
    }

    /** Whether code is the one sent to phone; a right code is used up. */
    private boolean smsOk(String phone, String code) {
        return code != null && smsCodes.remove(phone, code);
    }

    private boolean imageOk(Backend.Req req) {
        String code = imageCodes.get(req.get("phoneNumber", ""));
        return code != null && code.equals(req.get("verifyCode"));
    }

    /** The captcha picture: the code in blue on white. */
    private static byte[] draw(String code) throws Exception {
        BufferedImage image = new BufferedImage(80, 30, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 80, 30);
        g.setColor(new Color(0x1E64C8));
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 22));
        g.drawString(code, 8, 23);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** Yuan with two decimals, as the app shows money. */
    public static String money(double yuan) {
        return String.format(java.util.Locale.ROOT, "%.2f", yuan);
    }

    /** The user whose token the request carries, or null. */
    public User user(Backend.Req req) {
        String token = req.get("token");
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (User user : users.values()) {
            if (token.equals(user.token)) {
                return user;
            }
        }
        return null;
    }

    /** Logs the user in: a new token. */
    public String newToken(User user) {
        user.token = UUID.randomUUID().toString().replace("-", "");
        return user.token;
    }

    /** The answer to a request whose token is missing or no longer valid. */
    public static Map<String, Object> invalidToken() {
        return Backend.envelope("INVALID_TOKEN", "登录失效,请重新登录", null);
    }
}
