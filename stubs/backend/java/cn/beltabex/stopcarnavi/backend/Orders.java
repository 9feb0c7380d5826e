package cn.beltabex.stopcarnavi.backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The backend's cars, parking orders, coupons on orders and their payment.
 */
public class Orders implements Backend.Module {
    /** A car bound to a user. */
    public static class Car {
        /** The car's id, which the long-rent application sends back as licensePlateId. */
        public String _id = java.util.UUID.randomUUID().toString().replace("-", "");
        public String licencePlate;
        public String plateColour;
        public String unconsciouPay = "UNAUTHORIZED";
        /** "0" while its driving licence photo awaits review. */
        public String isReviewed;
        /** The driving licence photo it was bound with. */
        public transient byte[] drivingLicencePhoto;
    }

    /** A user answered after the token check. */
    interface UserHandler {
        Object handle(Backend.Req req, Accounts.User user) throws Exception;
    }

    private final Backend backend;
    /** Each user's bound cars, by phone number. */
    public final Map<String, List<Car>> cars = new ConcurrentHashMap<>();
    /**
     * Every order a user can pay (parking orders, reservations), by orderSn: the fields of the app's
     * OrderBean (orderSn, parkingName, licencePlate, status, orderAmount in cents, inTime, outTime ...)
     * plus "phone", its owner's phone number. Other modules add their orders here. Paid through
     * GetAppSign an order becomes "yetPay"; a booking ("notbegin") paid through prePayment becomes
     * "reservation"; payAmount/couponAmount (cents) and payType tell how.
     */
    public final Map<String, Map<String, Object>> orders = new ConcurrentHashMap<>();
    /**
     * Each user's coupons, by phone number: the fields of the app's CouponBean (id, status "valid"...,
     * extractWay, startTime/endTime in ms, balance in cents, description).
     */
    public final Map<String, List<Map<String, Object>>> coupons = new ConcurrentHashMap<>();
    /** City parking card (城泊卡) balances in cents, by phone number; without one a card payment fails. */
    public final Map<String, Long> parkingCards = new ConcurrentHashMap<>();
    /** Car parks that take contactless pay (id, name). */
    public final List<Map<String, Object>> contactlessParks;

    Orders(Backend backend) {
        this.backend = backend;
        for (Map.Entry<String, Car[]> entry : Backend.seed("cars.json", CarsSeed.class).entrySet()) {
            cars.put(entry.getKey(), new ArrayList<>(java.util.Arrays.asList(entry.getValue())));
        }
        OrdersSeed seed = Backend.seed("orders.json", OrdersSeed.class);
        for (Map<String, Object> order : seed.orders) {
            orders.put((String) order.get("orderSn"), order);
        }
        coupons.putAll(seed.coupons);
        contactlessParks = seed.contactlessParks;
    }

    /** cars.json: phone number to cars. */
    static class CarsSeed extends java.util.HashMap<String, Car[]> {
    }

    /** orders.json: orders (string fields), coupons by phone, the contactless-pay car parks. */
    static class OrdersSeed {
        List<Map<String, Object>> orders;
        Map<String, List<Map<String, Object>>> coupons;
        List<Map<String, Object>> contactlessParks;
    }

    @Override
    public void register(Backend b) {
        String car = "modules/web/memberCarResource/", order = "modules/web/parkingOrderResource/";
        on(b, car + "getMemberCarListForUser", (req, user) ->
                Backend.ok(Backend.map("boundCars", carsOf(user), "reviewCars", new ArrayList<>())));
        on(b, car + "bindMemberCar", (req, user) -> bind(user, req.get("licencePlate"), req.get("plateColour"), null));
        on(b, "services/web/memberCarResource/bindMemberCar", (req, user) -> {
            byte[] photo = Base64.getMimeDecoder().decode(req.get("drivingLicencePhoto", ""));
            return photo.length == 0 ? Backend.fail("请上传机动车行驶证照片") : bind(user, req.get("licencePlate"), null, photo);
        });
        on(b, car + "unbindMemberCar", (req, user) -> carsOf(user).removeIf(c -> c.licencePlate.equals(req.get("licencePlate"))
                && Objects.equals(c.plateColour, req.get("plateColour"))) ? Backend.ok(null) : Backend.fail("未找到该车辆"));
        // contactless pay (raw answers, no token): the signed enrolment request for WeChat's mini program, a plate's state
        b.on(car + "QueryUnconsciousPay", req -> Backend.map("success", true, "plateNo", req.get("plateNo"), "unconsciouPay",
                cars.values().stream().flatMap(List::stream).filter(c -> c.licencePlate.equals(req.get("plateNo")))
                        .map(c -> c.unconsciouPay).findFirst().orElse(null)));
        b.on("modules/payment/payment/AppBindWgRequest", req -> {
            Map<String, Object> sign = signed(Backend.map("appid", "wx0000000000000000", "mch_id", "1900000001",
                    "sub_appid", "wx0000000000000001", "sub_mch_id", "1900000002", "nonce_str", Long.toHexString(System.nanoTime()),
                    "sign_type", "HMAC-SHA256", "plate_number", req.get("plate"), "sub_openid", req.get("openid"), "trade_scene", "PARKING"));
            return Backend.map("payMethod", req.get("paySupport"), "appSign", sign);
        });
        b.on("modules/web/parkResource/QueryUnconsciousPayParking", req -> {
            int n = contactlessParks.size(), start = Math.min(n, req.getInt("start", 0));
            return Backend.map("success", true, "total", n,
                    "data", contactlessParks.subList(start, Math.min(n, start + req.getInt("limit", 10))));
        });

        // orders in arrears ("arrearage", 欠费待支付) are among the unpaid ("waitPay") ones
        on(b, order + "getOrderListByMember", (req, user) -> page(req, o -> user.phone.equals(o.get("phone")) && o.get("hidden") == null
                && (req.get("status", "").isEmpty() || req.get("status").equals(o.get("status"))
                || "waitPay".equals(req.get("status")) && "arrearage".equals(o.get("status")))
                && (String.valueOf(o.get("licencePlate")).contains(req.get("keyword", ""))
                || String.valueOf(o.get("parkingName")).contains(req.get("keyword", "")))));
        // 代缴: anyone may look up, settle and pay a plate's orders
        on(b, order + "getOrderListByLicencePlate", (req, user) -> page(req, o -> req.get("licencePlate", "").equals(o.get("licencePlate"))));
        on(b, order + "GetOrder", (req, user) -> orderOf(req) == null ? Backend.fail("订单不存在") : Backend.ok(orderOf(req)));
        on(b, order + "deleteOrder", (req, user) -> {
            Map<String, Object> o = orderOf(user, req);
            if (o == null || !"yetPay".equals(o.get("status"))) {
                return Backend.fail("只能隐藏已支付的订单");
            }
            o.put("hidden", true);
            return Backend.ok(null);
        });
        on(b, "services/web/parkingOrderResource/settlementOrder", (req, user) -> {
            Map<String, Object> o = orderOf(req);
            return o == null ? Backend.fail("订单不存在") : Backend.ok(Backend.map("status", o.get("status"),
                    "replacePay", String.valueOf(Boolean.TRUE.equals(o.get("isReplace"))), "coupon", null));
        });
        on(b, "modules/web/couponResource/GetUserCoupons", (req, user) -> {
            List<Map<String, Object>> list = req.get("orderSn", "").isEmpty() ? couponsOf(user) : usableCoupons(user);
            return Backend.ok(Backend.map("currentPageSize", String.valueOf(list.size()), "pageCount", "1", "dataList", list));
        });
        on(b, "modules/SynchronizePark/AppReserve/GetAppSign", this::payOrder);
        on(b, "services/web/tradeResource/prePayment", (req, user) -> {
            Map<String, Object> o = orderOf(user, req);
            if (o == null || !"notbegin".equals(o.get("status"))) {
                return Backend.fail("该订单无需支付");
            }
            return pay(user, o, req.get("payType", ""), num(o.get("orderAmount")), null, 0, "reservation", false);
        });
        on(b, "modules/web/communalResource/newComment", (req, user) -> {
            Map<String, Object> o = orderOf(user, req);
            if (o == null || !"yetPay".equals(o.get("status")) || "alreadyComment".equals(o.get("evaluate"))) {
                return Backend.fail("该订单不能评价");
            }
            o.put("evaluate", "alreadyComment");
            o.put("comment", Backend.map("agreeNumber", req.get("agreeNumber"), "replyNumber", req.get("replyNumber"), "content", req.get("content")));
            return Backend.ok(null);
        });
        on(b, "modules/shareBerth/berthReserveManage/cancelShareBerth", (req, user) -> {
            Map<String, Object> o = orderOf(user, req);
            if (o == null || !("notbegin".equals(o.get("status")) || "reservation".equals(o.get("status")))) {
                return Backend.fail("该订单不能取消");
            }
            if ("fundsAcc".equals(o.get("payType"))) {
                user.usableAmount = (Math.round(user.usableAmount * 100) + num(o.get("payAmount"))) / 100.0;
            }
            o.put("status", "abrogate");
            return Backend.ok(null);
        });
    }

    private void on(Backend b, String path, UserHandler handler) {
        b.on(path, req -> {
            Accounts.User user = backend.accounts.user(req);
            return user == null ? Accounts.invalidToken() : handler.handle(req, user);
        });
    }

    private List<Car> carsOf(Accounts.User user) {
        return cars.computeIfAbsent(user.phone, k -> new ArrayList<>());
    }

    /** Binds a car: at most three a user, each plate once. */
    private Object bind(Accounts.User user, String plate, String colour, byte[] photo) {
        List<Car> list = carsOf(user);
        if (list.stream().anyMatch(c -> c.licencePlate.equals(plate))) {
            return Backend.fail("该车辆已绑定");
        } else if (list.size() >= 3) {
            return Backend.fail("最多绑定3辆车");
        }
        Car car = new Car();
        car.licencePlate = plate;
        car.plateColour = colour;
        car.drivingLicencePhoto = photo;
        car.isReviewed = photo == null ? null : "0";
        list.add(car);
        return Backend.ok(null);
    }

    /** The order the request names. */
    private Map<String, Object> orderOf(Backend.Req req) {
        return orders.get(req.get("orderSn", ""));
    }

    /** The order the request names, if it is the user's. */
    private Map<String, Object> orderOf(Accounts.User user, Backend.Req req) {
        Map<String, Object> o = orderOf(req);
        return o != null && user.phone.equals(o.get("phone")) ? o : null;
    }

    /** A page (pageNum, pageSize) of the orders chosen, newest first, as PageOrderBean. */
    private Object page(Backend.Req req, Predicate<Map<String, Object>> chosen) {
        List<Map<String, Object>> list = orders.values().stream().filter(chosen)
                .sorted(Comparator.comparingLong(o -> -num(o.get("inTime")))).collect(Collectors.toList());
        int size = req.getInt("pageSize", 10), from = Math.min(list.size(), (req.getInt("pageNum", 1) - 1) * size);
        return Backend.ok(Backend.map("pageCount", String.valueOf((list.size() + size - 1) / size),
                "dataList", list.subList(from, Math.min(list.size(), from + size))));
    }

    private List<Map<String, Object>> couponsOf(Accounts.User user) {
        return coupons.computeIfAbsent(user.phone, k -> new ArrayList<>());
    }

    /** The user's valid coupons whose time has come and not gone. */
    private List<Map<String, Object>> usableCoupons(Accounts.User user) {
        long now = System.currentTimeMillis();
        return couponsOf(user).stream().filter(c -> "valid".equals(c.get("status"))
                && num(c.get("startTime")) <= now && now <= num(c.get("endTime"))).collect(Collectors.toList());
    }

    /** PayActivity's payment: the order's amount less the coupon (couponSn), by payType. */
    private Object payOrder(Backend.Req req, Accounts.User user) throws Exception {
        Map<String, Object> o = orderOf(req);
        if (o == null) {
            return Backend.fail("订单不存在");
        } else if ("yetPay".equals(o.get("status"))) {
            return Backend.ok(Backend.map("tradeStatus", "payYet"));
        }
        long amount = num(o.get("orderAmount")), off = 0;
        String couponSn = req.get("couponSn", "");
        Map<String, Object> coupon = usableCoupons(user).stream().filter(c -> couponSn.equals(c.get("id"))).findFirst().orElse(null);
        if (coupon == null && !couponSn.isEmpty()) {
            return Backend.fail("优惠券不可用");
        } else if (coupon != null) {
            // 首小时免费: the first 60 of the order's minutes are free; vouchers and stored-value cards pay from their balance
            long minutes = Math.max(1, num(o.get("longTime")));
            off = "firstHour".equals(coupon.get("extractWay")) ? amount * Math.min(60, minutes) / minutes : Math.min(amount, num(coupon.get("balance")));
        }
        return pay(user, o, req.get("payType", ""), amount - off, coupon, off, "yetPay", true);
    }

    /**
     * Pays due cents of an order: from the balance or the city parking card at once (the order becomes
     * paidStatus, the coupon is used); Alipay and WeChat get a signed request and the order stays unpaid.
     */
    private Object pay(Accounts.User user, Map<String, Object> o, String payType, long due, Map<String, Object> coupon,
                       long off, String paidStatus, boolean aliFormText) throws Exception {
        String tradeSn = "T" + System.nanoTime();
        if (due > 0 && ("alipayAcc".equals(payType) || "weichatAcc".equals(payType))) {
            Map<String, Object> ali = signed(Backend.map("_input_charset", "utf-8", "body", o.get("parkingName"),
                    "notify_url", backend.url() + "alipay/notify", "out_trade_no", tradeSn, "partner", "2088000000000001",
                    "payment_type", "1", "seller_id", "2088000000000001", "service", "mobile.securitypay.pay",
                    "sign_type", "HMAC-SHA256", "subject", "停车费" + o.get("orderSn"), "total_fee", Accounts.money(due / 100.0)));
            backend.log("trade " + tradeSn + " " + payType + " " + o.get("orderSn") + " " + due + " waits for its SDK");
            return Backend.ok(Backend.map("tradeSn", tradeSn, "alipayForm", aliFormText ? ali.entrySet().stream()
                            .map(e -> e.getKey() + "=\"" + e.getValue() + "\"").collect(Collectors.joining("&")) : ali,
                    "weixinAppPay", signed(Backend.map("appId", "wx0000000000000000", "partnerId", "1900000001", "prepayId", tradeSn,
                            "packageValue", "Sign=WXPay", "nonceStr", Long.toHexString(System.nanoTime()),
                            "timeStamp", String.valueOf(System.currentTimeMillis() / 1000)))));
        }
        Long card = parkingCards.get(user.phone);
        if (due > 0 && "fundsAcc".equals(payType)) {
            if (Math.round(user.usableAmount * 100) < due) {
                return Backend.fail("余额不足");
            }
            user.usableAmount = (Math.round(user.usableAmount * 100) - due) / 100.0;
        } else if (due > 0 && "parkingCard".equals(payType)) {
            if (card == null || card < due) {
                return Backend.envelope("PARKINGCARDERROR", "城泊卡支付失败", null);
            }
            parkingCards.put(user.phone, card - due);
        } else if (due > 0) {
            return Backend.fail("请选择支付方式");
        }
        if (coupon != null) {
            long left = "firstHour".equals(coupon.get("extractWay")) ? 0 : num(coupon.get("balance")) - off;
            coupon.put("balance", String.valueOf(left));
            coupon.put("status", left > 0 ? "valid" : "invalid");
        }
        o.putAll(Backend.map("status", paidStatus, "payType", payType, "payAmount", String.valueOf(due), "confirmAmount", String.valueOf(due),
                "couponAmount", String.valueOf(off), "isUsedCoupon", coupon != null, "couponType", coupon == null ? null : coupon.get("description")));
        o.putIfAbsent("evaluate", "notComment");
        backend.log("paid " + o.get("orderSn") + " " + due + " by " + payType + " less " + off);
        return due == 0 ? Backend.envelope("COUPONZERO", "优惠券已抵扣全部费用", null)
                : Backend.envelope("SUCCESS", "支付成功，实付" + Accounts.money(due / 100.0) + "元", Backend.map("tradeSn", tradeSn));
    }

    /** The fields with their "sign": HMAC-SHA256 of k=v&... in key order, with the backend's merchant key. */
    private static Map<String, Object> signed(Map<String, Object> fields) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec("stopcarnavi-merchant-key".getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        String text = new java.util.TreeMap<>(fields).entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining("&"));
        StringBuilder sign = new StringBuilder();
        for (byte x : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
            sign.append(String.format("%02X", x));
        }
        Map<String, Object> result = new LinkedHashMap<>(fields);
        result.put("sign", sign.toString());
        return result;
    }

    /** A number kept as text (cents, ms, minutes); 0 when it is none. */
    static long num(Object value) {
        try {
            return (long) Double.parseDouble(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
