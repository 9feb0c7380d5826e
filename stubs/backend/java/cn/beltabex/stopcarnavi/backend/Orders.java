package cn.beltabex.stopcarnavi.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The backend's cars, parking orders, coupons on orders and their payment.
 */
public class Orders implements Backend.Module {
    /** A car bound to a user. */
    public static class Car {
        public String licencePlate;
        public String plateColour;
        public String unconsciouPay = "UNAUTHORIZED";
    }

    private final Backend backend;
    /** Each user's bound cars, by phone number. */
    public final Map<String, List<Car>> cars = new ConcurrentHashMap<>();
    /**
     * Every order a user can pay (parking orders, reservations), by orderSn: the fields of the app's
     * OrderBean (orderSn, parkingName, licencePlate, status, orderAmount in cents, inTime, outTime ...)
     * plus "phone", its owner's phone number. Other modules add their orders here.
     */
    public final Map<String, Map<String, Object>> orders = new ConcurrentHashMap<>();
    /**
     * Each user's coupons, by phone number: the fields of the app's CouponBean (id, status "valid"...,
     * extractWay, startTime/endTime in ms, balance in cents, description).
     */
    public final Map<String, List<Map<String, Object>>> coupons = new ConcurrentHashMap<>();

    Orders(Backend backend) {
        this.backend = backend;
        for (Map.Entry<String, Car[]> entry : Backend.seed("cars.json", CarsSeed.class).entrySet()) {
            cars.put(entry.getKey(), new ArrayList<>(java.util.Arrays.asList(entry.getValue())));
        }
    }

    /** cars.json: phone number to cars. */
    static class CarsSeed extends java.util.HashMap<String, Car[]> {
    }

    @Override
    public void register(Backend b) {
        b.on("modules/web/memberCarResource/getMemberCarListForUser", req -> {
            Accounts.User user = backend.accounts.user(req);
            if (user == null) {
                return Accounts.invalidToken();
            }
            List<Car> list = cars.computeIfAbsent(user.phone, k -> new ArrayList<>());
            return Backend.ok(Backend.map("boundCars", list, "reviewCars", new ArrayList<>()));
        });
    }
}
