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
