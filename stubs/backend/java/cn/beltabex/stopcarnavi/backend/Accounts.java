package cn.beltabex.stopcarnavi.backend;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The backend's users: phone numbers, passwords, tokens and balances.
 */
public class Accounts implements Backend.Module {
    /** One registered user. */
    public static class User {
        public String phone;
        public String password;
        public String token;
        /** Balance in yuan. */
        public double usableAmount;
        /** Credit arrears in yuan. */
        public double creditAmount;
    }

    private final Backend backend;
    public final Map<String, User> users = new ConcurrentHashMap<>();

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
