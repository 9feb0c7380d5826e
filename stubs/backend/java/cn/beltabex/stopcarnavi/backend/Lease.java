package cn.beltabex.stopcarnavi.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend's long-rent passes (长租证): car parks that take them, their types with prices and terms,
 * main bodies (运营主体), the passes and the applications (new, renewal, plate change). An application's
 * money comes from its type and term; paying it from the balance makes or extends its pass. The older
 * monthly-card paths (products, stay-rent cards) work on the same passes. Seed: lease.json.
 */
public class Lease implements Backend.Module {
    public static final long DAY = 86400000L;
    /** An application is payable for 15 minutes after it is made. */
    public static final long PAY_WINDOW = 15 * 60000L;

    public static class Park {
        public String parkingId, parkingName, address, upOrUnder;
        public double positionLat, positionLong;
        public int totalNumber, maximum;
    }

    /** One term of a type: actualDay paid for, defaultDay given (with giftDay), prices in cents. */
    public static class Price {
        public int actualDay, defaultDay, giftDay, marketPrice, salePrice;
        public boolean enable;
    }

    public static class Type {
        public String _id, typeName, parkingLotId, carType, explain;
        public List<Price> daySalePriceList;
    }

    public static class MainBody {
        public String _id, type, longRentTypeId;
    }

    public static class StayCard {
        public String rentCardId, rentCardName, rentCardExplain, amount, rentCardCode;
    }

    /** An older monthly-card product: money in yuan for effectiveCycle units. */
    public static class Product {
        public String productId, productName, parkingId, carType, money, effectiveCycle, timekeepingUnitType, rentCardId;
    }

    /** A pass, valid while its endTime (ms) is ahead. The seed gives times as days from now. */
    public static class Card {
        public String _id, phone, parkingLotId, longRentTypeId, mainBodyId, applyNo, customerName, identityCard;
        public List<String> plates;
        public long startTime, endTime;
        int startDays, endDays;
    }

    /** An application: type XZ_ (new pass), XF_ (renewal) or C2C_ (plate add/remove); money in cents. */
    public static class Apply {
        public String _id, phone, type, status, cardId, parkingLotId, longRentTypeId, mainBodyId, applyNo,
                applyUserName, applyUserIDcard, plateChange;
        public List<String> plates;
        public int money, rentDays;
        public long creatTime, startTime, endTime;
        int createdMinutes, startDays, endDays;
    }

    static class Seed {
        List<Park> parks;
        List<Type> types;
        List<MainBody> mainBodies;
        List<StayCard> stayCards;
        List<Product> products;
        List<Card> cards;
        List<Apply> applies;
    }

    private final Backend backend;
    public final Map<String, Park> parks = new LinkedHashMap<>();
    public final Map<String, Type> types = new LinkedHashMap<>();
    public final Map<String, MainBody> mainBodies = new LinkedHashMap<>();
    public final Map<String, StayCard> stayCards = new LinkedHashMap<>();
    public final Map<String, Product> products = new LinkedHashMap<>();
    public final Map<String, Card> cards = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Applications by id, which is also the orderSn they are paid under. */
    public final Map<String, Apply> applies = Collections.synchronizedMap(new LinkedHashMap<>());
    private int seq = 100;

    Lease(Backend backend) {
        this.backend = backend;
        Seed seed = Backend.seed("lease.json", Seed.class);
        long now = System.currentTimeMillis();
        seed.parks.forEach(p -> parks.put(p.parkingId, p));
        seed.types.forEach(t -> types.put(t._id, t));
        seed.mainBodies.forEach(m -> mainBodies.put(m._id, m));
        seed.stayCards.forEach(s -> stayCards.put(s.rentCardId, s));
        seed.products.forEach(p -> products.put(p.productId, p));
        for (Card c : seed.cards) {
            c.startTime = now + c.startDays * DAY;
            c.endTime = now + c.endDays * DAY;
            cards.put(c._id, c);
        }
        for (Apply a : seed.applies) {
            a.creatTime = now + a.createdMinutes * 60000L;
            a.startTime = now + a.startDays * DAY;
            a.endTime = now + a.endDays * DAY;
            applies.put(a._id, a);
        }
    }

    @Override
    public void register(Backend b) {
        b.on("modules/longRent/type/AppGetParkListForLongRenta", this::parkList);
        b.on("modules/web/cardResoure/CheckCountByParking", req -> {
            if (backend.accounts.user(req) == null) {
                return no("INVALID_TOKEN", "登录失效,请重新登录");
            }
            Park p = parks.get(req.get("parkingLotId"));
            int left = p == null ? 0 : available(p);
            if (left <= 0) {
                return no("FAIL", p == null ? "该停车场暂不办理长租证" : "该停车场长租证已满");
            }
            return Backend.ok(Backend.map("success", true, "data", Backend.map("id", p.parkingId, "name", p.parkingName,
                    "Maximumhire", p.maximum, "useNum", p.maximum - left, "availableNum", left, "isOpen", "Y")));
        });
        b.on("modules/longRent/type/FindType", req -> {
            List<Type> list = new ArrayList<>();
            for (Type t : types.values()) {
                if (t.parkingLotId.equals(req.get("parkingLotId")) && t.carType.equals(req.get("carType"))) {
                    list.add(t);
                }
            }
            return Backend.ok(Backend.map("data", list));
        });
        b.on("modules/longRent/mainBody/FindLongRentMainBodyPage", req -> {
            List<Object> list = new ArrayList<>();
            for (MainBody m : mainBodies.values()) {
                Type t = types.get(m.longRentTypeId);
                if (t._id.equals(req.get("longRentTypeId")) && t.parkingLotId.equals(req.get("parkingLotId"))) {
                    list.add(Backend.map("_id", m._id, "type", m.type, "longRentTypeId", t._id, "longRentTypeName", t.typeName,
                            "parkingLotId", t.parkingLotId, "parkingLotName", parks.get(t.parkingLotId).parkingName,
                            "status", "ON", "daySalePriceList", t.daySalePriceList));
                }
            }
            return Backend.ok(Backend.map("success", true, "total", list.size(), "data", list));
        });
        b.on("modules/longRent/mainBody/GetMainBodyById", req -> {
            MainBody m = mainBodies.get(req.get("id"));
            if (m == null) {
                return no("FAIL", "运营主体不存在");
            }
            Type t = types.get(m.longRentTypeId);
            return Backend.ok(Backend.map("success", true, "data",
                    Backend.map("_id", m._id, "typeName", t.typeName, "daySalePriceList", t.daySalePriceList)));
        });
        b.on("modules/longRent/longRent/BuyLongRentApply", this::buy);
        b.on("modules/longRent/longRent/GetAppSign", this::pay);
        b.on("modules/longRent/longRent/CheckValidPayTime", req -> {
            Apply a = applies.get(req.get("applyId"));
            long left = a == null || !open(a) ? 0 : (a.creatTime + PAY_WINDOW - System.currentTimeMillis()) / 1000;
            return Backend.ok(Backend.map("success", left > 0, "message", left > 0 ? "在支付有效期内" : "该订单已过支付时间", "data", left));
        });
        b.on("modules/longRent/longRent/RenewLongRentApply", this::renew);
        b.on("modules/web/cardResoure/AppGetMonthlyCardList", req -> {
            Accounts.User user = backend.accounts.user(req);
            if (user == null) {
                return no("INVALID_TOKEN", "登录失效,请重新登录");
            }
            List<Object> data = new ArrayList<>();
            if ("apply".equals(req.get("status"))) {
                for (Apply a : mine(user)) {
                    if (open(a) || "IN_REVIEW".equals(a.status)) {
                        data.add(row(a));
                    }
                }
            } else {
                for (Card c : new ArrayList<>(cards.values())) {
                    if (c.phone.equals(user.phone) && valid(c) == "valid".equals(req.get("status"))) {
                        data.add(row(c));
                    }
                }
            }
            return Backend.ok(Backend.map("success", true, "data", data));
        });
        b.on("modules/web/cardResoure/LongRentApplyList", req -> {
            Accounts.User user = backend.accounts.user(req);
            if (user == null) {
                return Accounts.invalidToken();
            }
            List<Object> list = new ArrayList<>();
            for (Apply a : mine(user)) {
                list.add(row(a));
            }
            return Backend.ok(list);
        });
        b.on("modules/web/cardResoure/LonRentApplyDetail", req -> {
            Apply a = applies.get(req.get("applyId"));
            return a == null ? Backend.fail("申请不存在") : Backend.ok(row(a));
        });
        b.on("modules/web/cardResoure/AppGetCardPlate", req -> {
            Accounts.User user = backend.accounts.user(req);
            Card c = user == null ? null : card(user, req.get("longRentCardId"));
            List<Object> list = new ArrayList<>();
            for (String plate : c == null ? Collections.<String>emptyList() : bound(user)) {
                list.add(Backend.map("licensePlateNo", plate, "leaseStatus",
                        c.plates.contains(plate) ? "bind" : pending(c, plate) ? "apply" : "unbind"));
            }
            return user == null ? Backend.envelope("INVALID_TOKEN", "登录失效,请重新登录", list) : Backend.ok(list);
        });
        b.on("modules/longRent/cardLicensePlate/AddCardLicensePlateApply", req -> {
            Accounts.User user = backend.accounts.user(req);
            Card c = user == null ? null : card(user, req.get("longRentCardId"));
            String plate = req.get("licensePlateNo", "");
            String refusal = user == null ? "登录失效,请重新登录" : c == null ? "长租证不存在"
                    : !bound(user).contains(plate) ? "该车牌未绑定" : c.plates.contains(plate) ? "该车牌已在长租证上"
                    : pending(c, plate) ? "该车牌已在申请中" : req.files.isEmpty() ? "请上传行驶证照片" : null;
            if (refusal != null) {
                return Backend.map("success", false, "message", refusal);
            }
            return Backend.map("success", true, "message", "申请成功", "data",
                    Backend.map("applyId", change(c, "add", Collections.singletonList(plate))._id));
        });
        b.on("modules/longRent/cardLicensePlate/RemoveCardLicensePlateApply", req -> {
            Accounts.User user = backend.accounts.user(req);
            if (user == null) {
                return no("INVALID_TOKEN", "登录失效,请重新登录");
            }
            Card c = card(user, req.get("longRentCardId"));
            List<String> plates = new ArrayList<>();
            for (JsonElement e : JsonParser.parseString(req.get("licensePlateList", "[]")).getAsJsonArray()) {
                plates.add(e.getAsJsonObject().get("licensePlateNo").getAsString());
            }
            if (c == null || plates.isEmpty() || !c.plates.containsAll(plates)) {
                return no("FAIL", "该车牌不在长租证上");
            }
            return Backend.ok(Backend.map("success", true, "data", Backend.map("applyId", change(c, "remove", plates)._id)));
        });
        b.on("services/web/appMonthlyCardResource/appGetMonthlyCardDetail", req -> {
            Accounts.User user = backend.accounts.user(req);
            if (user == null) {
                return Accounts.invalidToken();
            }
            Card c = card(user, req.get("monthlyCardId"));
            if (c == null) {
                return Backend.fail("月租卡不存在");
            }
            Type t = types.get(c.longRentTypeId);
            Park p = parks.get(c.parkingLotId);
            List<Object> cars = new ArrayList<>();
            c.plates.forEach(plate -> cars.add(Backend.map("plate", plate, "phone", c.phone)));
            return Backend.ok(Backend.map("monthlyCard", Backend.map("monthlyCardId", c._id, "effectiveStaTime", day(c.startTime),
                    "effectiveEndTime", day(c.endTime), "monthCardStatus", valid(c) ? "IN_EFFECT" : "INVALID",
                    "customerName", c.customerName, "identityCard", c.identityCard,
                    "stayRentCard", Backend.map("rentCardId", t._id, "rentCardName", t.typeName, "rentCardExplain", t.explain),
                    "parking", Backend.map("parkingId", p.parkingId, "parkingName", p.parkingName, "upOrUnder", p.upOrUnder),
                    "monthlyCardConEntitySet", cars), "galleryEntityList", new ArrayList<>()));
        });
        b.on("services/web/appMonthlyCardResource/appGetPlateListByUserId", req -> {
            Accounts.User user = backend.accounts.user(req);
            if (user == null) {
                return Accounts.invalidToken();
            }
            List<Object> list = new ArrayList<>();
            bound(user).forEach(plate -> list.add(Backend.map("licencePlate", plate)));
            return Backend.ok(list);
        });
        b.on("services/web/monthlyCardProductResource/getMonthlyCardProductListForSelect", req -> {
            if (backend.accounts.user(req) == null) {
                return Accounts.invalidToken();
            }
            List<Object> list = new ArrayList<>();
            for (Product p : products.values()) {
                if (p.parkingId.equals(req.get("parkingId")) && p.carType.equals(req.get("carType"))) {
                    StayCard s = stayCards.get(p.rentCardId);
                    list.add(Backend.map("productId", p.productId, "productName", p.productName, "carType", p.carType,
                            "money", p.money, "configSpecType", "FREE_CONFIGURATION", "timekeepingUnitType", p.timekeepingUnitType,
                            "effectiveCycle", p.effectiveCycle, "status", "0",
                            "stayRentCardEntity", Backend.map("rentCardId", s.rentCardId, "rentCardName", s.rentCardName)));
                }
            }
            return Backend.ok(list);
        });
        b.on("services/web/appMonthlyCardResource/addMonthlyCardForRenew", this::renewMonthlyCard);
        b.on("services/web/stayRentCardResource/getStayRentCardList", req -> backend.accounts.user(req) == null
                ? Accounts.invalidToken() : Backend.ok(Backend.map("dataList", stayCards.values())));
        b.on("services/web/appMonthlyCardResource/checkHaveMonthlyCardEveryMonthForUser", req -> {
            Accounts.User user = backend.accounts.user(req);
            if (user == null) {
                return Accounts.invalidToken();
            }
            long from = time(req.get("effectiveStaTime"), "yyyy-MM-dd"), to = time(req.get("effectiveEndTime"), "yyyy-MM-dd") + DAY;
            if (!stayCards.containsKey(req.get("stayRentCardId")) || from <= 0 || to <= from) {
                return Backend.fail("请选择正确的月租卡和时间");
            }
            for (Card c : new ArrayList<>(cards.values())) {
                if (c.phone.equals(user.phone) && c.parkingLotId.equals(req.get("parkingId")) && c.startTime < to && c.endTime > from) {
                    return Backend.fail("您在该停车场" + day(c.startTime) + "至" + day(c.endTime) + "已有长租证");
                }
            }
            return Backend.ok("");
        });
    }

    private Object parkList(Backend.Req req) {
        double lat = req.getDouble("positionLat", 0), lng = req.getDouble("positionLong", 0);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Park p : parks.values()) {
            double d = distance(lat, lng, p.positionLat, p.positionLong);
            if (d <= req.getDouble("radius", 5000) && p.parkingName.contains(req.get("parkingName", ""))) {
                list.add(Backend.map("parkingId", p.parkingId, "parkingName", p.parkingName, "address", p.address,
                        "positionLat", p.positionLat, "positionLong", p.positionLong, "upOrUnder", p.upOrUnder,
                        "totalNumber", p.totalNumber, "distance", (int) d));
            }
        }
        list.sort(Comparator.comparingInt(m -> (Integer) m.get("distance")));
        return Backend.ok(Backend.map("dataList", list));
    }

    /** A new pass: the money is the type's price for the term; paid within PAY_WINDOW. */
    private Object buy(Backend.Req req) {
        Accounts.User user = backend.accounts.user(req);
        Park p = parks.get(req.get("parkingLotId"));
        Type t = types.get(req.get("longRentTypeId"));
        MainBody m = mainBodies.get(req.get("mainBodyId"));
        Price price = t == null ? null : price(t, req.getInt("rentDays", 0));
        long start = time(req.get("startTime"), "yyyy-MM-dd HH:mm:ss");
        List<String> plates = user == null ? null : plates(user, req.get("licensePlateId", ""));
        String refusal = user == null ? "登录失效,请重新登录"
                : p == null || t == null || m == null || !p.parkingId.equals(t.parkingLotId) || !t._id.equals(m.longRentTypeId) ? "长租类型不存在"
                : price == null ? "租用时长无效" : start <= 0 ? "请选择生效时间"
                : req.get("applyUserName", "").isEmpty() || req.get("applyUserIDcard", "").isEmpty() ? "请填写申请人姓名和身份证号"
                : plates.isEmpty() ? "请选择车牌" : req.files.isEmpty() ? "请上传证件照片"
                : available(p) <= 0 ? "该停车场长租证已满" : null;
        if (refusal != null) {
            return Backend.map("success", false, "message", refusal);
        }
        Apply a = apply(user.phone, "XZ_", p.parkingId, t._id, m._id, plates);
        a.money = price.salePrice;
        a.rentDays = price.actualDay;
        a.startTime = start;
        a.endTime = start + price.defaultDay * DAY;
        a.applyUserName = req.get("applyUserName");
        a.applyUserIDcard = req.get("applyUserIDcard");
        return Backend.map("success", true, "message", "申请已提交，请在15分钟内完成支付", "orderSn", a._id);
    }

    /** A renewal of a valid pass for one of its type's terms. */
    private Object renew(Backend.Req req) {
        Accounts.User user = backend.accounts.user(req);
        if (user == null) {
            return no("INVALID_TOKEN", "登录失效,请重新登录");
        }
        Card c = card(user, req.get("longRentCardList"));
        Price price = c == null ? null : price(types.get(c.longRentTypeId), req.getInt("renewRentDays", 0));
        if (c == null || !valid(c)) {
            return no("FAIL", "长租证已失效，请重新申请");
        } else if (price == null) {
            return no("FAIL", "租用时长无效");
        }
        Apply a = renewal(c, c.plates);
        a.money = price.salePrice;
        a.rentDays = price.actualDay;
        a.startTime = c.endTime;
        a.endTime = c.endTime + price.defaultDay * DAY;
        return Backend.ok(Backend.map("success", true, "message", "续租申请已提交", "orderSn", a._id));
    }

    /** The older monthly-card renewal: a product of the pass's car park from startDateStr. */
    private Object renewMonthlyCard(Backend.Req req) {
        Accounts.User user = backend.accounts.user(req);
        if (user == null) {
            return Accounts.invalidToken();
        }
        Card c = card(user, req.get("monthlyCardId"));
        Product pr = products.get(req.get("productId"));
        long start = time(req.get("startDateStr"), "yyyy-MM-dd");
        List<String> plates = new ArrayList<>();
        for (JsonElement e : JsonParser.parseString(req.get("memberCarSet", "[]")).getAsJsonArray()) {
            plates.add(e.getAsJsonObject().get("plate").getAsString());
        }
        if (c == null || pr == null || !pr.parkingId.equals(c.parkingLotId)) {
            return Backend.fail("长租商品不存在");
        } else if (start <= 0) {
            return Backend.fail("请选择生效时间");
        } else if (plates.isEmpty() || !bound(user).containsAll(plates)) {
            return Backend.fail("请选择车牌");
        }
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(start);
        end.add("YEAR".equals(pr.timekeepingUnitType) ? Calendar.YEAR : "DAY".equals(pr.timekeepingUnitType) ? Calendar.DATE
                : Calendar.MONTH, Integer.parseInt(pr.effectiveCycle));
        Apply a = renewal(c, plates);
        a.money = (int) Math.round(Double.parseDouble(pr.money) * 100);
        a.startTime = start;
        a.endTime = end.getTimeInMillis();
        a.rentDays = (int) ((a.endTime - start) / DAY);
        a.applyUserName = req.get("customerName");
        a.applyUserIDcard = req.get("identityCard");
        return Backend.ok(Backend.map("orderSn", a._id, "receivable", String.valueOf(a.money)));
    }

    /** Pays an application: the balance pays; Alipay and WeChat get their order forms. */
    private Object pay(Backend.Req req) {
        Accounts.User user = backend.accounts.user(req);
        if (user == null) {
            return Accounts.invalidToken();
        }
        Apply a = applies.get(req.get("orderSn"));
        if (a == null || !a.phone.equals(user.phone) || !"WAIT_PAY".equals(a.status)) {
            return Backend.fail("订单不存在或已支付");
        } else if (!open(a)) {
            return Backend.fail("该订单已过支付时间,请重新提交申请");
        }
        String yuan = Accounts.money(a.money / 100.0);
        switch (req.get("payType", "")) {
            case "alipayAcc":
                // This Alipay order string carries only out_trade_no, total_amount and subject,
                // with no app_id, method or sign. Alipay's app payment takes a signed order
                // string, so the Alipay SDK cannot start a real payment from this one.
                return Backend.ok(Backend.map("alipayForm", "out_trade_no=" + a._id + "&total_amount=" + yuan + "&subject=长租证"));
            case "weichatAcc":
                // The prepayId here is built from the application id rather than issued by WeChat
                // Pay, and the map has no appId, partnerId or sign. WeChat Pay's app SDK needs
                // those, so these fields cannot open a real WeChat payment.
                return Backend.ok(Backend.map("weixinAppPay", Backend.map("prepayId", "wx" + a._id, "packageValue", "Sign=WXPay",
                        "nonceStr", a._id, "timeStamp", String.valueOf(System.currentTimeMillis() / 1000))));
            case "fundsAcc":
                if (user.usableAmount < a.money / 100.0) {
                    return Backend.fail("余额不足，请充值");
                }
                user.usableAmount -= a.money / 100.0;
                settle(a);
                backend.log("lease: " + user.phone + " paid " + yuan + " for " + a._id);
                return Backend.ok(Backend.map("tradeStatus", "payYet", "orderSn", a._id));
            default:
                return Backend.envelope("PARKINGCARDERROR", "您的账号未绑定城泊卡", null);
        }
    }

    /** A paid application makes its pass (new) or moves its pass's end (renewal) and sets its plates. */
    private void settle(Apply a) {
        a.status = "PAY_YET";
        Card c = a.cardId == null ? null : cards.get(a.cardId);
        if (c == null) {
            c = new Card();
            c._id = "LC" + a._id.substring(2);
            c.phone = a.phone;
            c.parkingLotId = a.parkingLotId;
            c.longRentTypeId = a.longRentTypeId;
            c.mainBodyId = a.mainBodyId;
            c.applyNo = a.applyNo;
            c.customerName = a.applyUserName;
            c.identityCard = a.applyUserIDcard;
            c.startTime = a.startTime;
            a.cardId = c._id;
            cards.put(c._id, c);
        }
        long length = a.endTime - a.startTime;
        a.startTime = Math.max(a.startTime, c.endTime);
        a.endTime = a.startTime + length;
        c.endTime = a.endTime;
        c.plates = new ArrayList<>(a.plates);
    }

    private synchronized Apply apply(String phone, String type, String parkId, String typeId, String mainBodyId, List<String> plates) {
        Apply a = new Apply();
        a._id = "LA" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + (++seq);
        a.applyNo = "CZ" + a._id.substring(2);
        a.phone = phone;
        a.type = type;
        a.status = "WAIT_PAY";
        a.parkingLotId = parkId;
        a.longRentTypeId = typeId;
        a.mainBodyId = mainBodyId;
        a.plates = new ArrayList<>(plates);
        a.creatTime = System.currentTimeMillis();
        applies.put(a._id, a);
        backend.log("lease: application " + a._id + " " + type + " of " + phone);
        return a;
    }

    private Apply renewal(Card c, List<String> plates) {
        Apply a = apply(c.phone, "XF_", c.parkingLotId, c.longRentTypeId, c.mainBodyId, plates);
        a.cardId = c._id;
        a.applyUserName = c.customerName;
        a.applyUserIDcard = c.identityCard;
        return a;
    }

    /** A plate change on a pass, waiting for review. */
    private Apply change(Card c, String change, List<String> plates) {
        Apply a = renewal(c, plates);
        a.type = "C2C_";
        a.plateChange = change;
        a.status = "IN_REVIEW";
        a.startTime = c.startTime;
        a.endTime = c.endTime;
        return a;
    }

    /** An application or pass as the lists and the detail show it. */
    Map<String, Object> row(Apply a) {
        Type t = types.get(a.longRentTypeId);
        String kind = "XZ_".equals(a.type) ? "新办长租证" : "XF_".equals(a.type) ? "续租" : "add".equals(a.plateChange) ? "添加车牌" : "移除车牌";
        String status = "PAY_YET".equals(a.status) ? "已支付" : "IN_REVIEW".equals(a.status) ? "审核中" : open(a) ? "未支付" : "已失效";
        return Backend.map("_id", a._id, "applyNo", a.applyNo, "type", a.type, "applyType", kind, "applyStatus", kind + "-" + status,
                "parkingLot", parks.get(a.parkingLotId).parkingName, "longRentTypeName", t.typeName, "plate", String.join(" ", a.plates),
                "money", a.money, "rentDays", a.rentDays, "creatTime", a.creatTime, "startTime", a.startTime, "endTime", a.endTime,
                "time", t.explain, "day", day(a.startTime) + "至" + day(a.endTime),
                "applyUserName", a.applyUserName, "applyUserIDcard", a.applyUserIDcard);
    }

    private Map<String, Object> row(Card c) {
        Type t = types.get(c.longRentTypeId);
        long left = c.endTime - System.currentTimeMillis();
        return Backend.map("_id", c._id, "applyNo", c.applyNo, "parkingLot", parks.get(c.parkingLotId).parkingName,
                "longRentType", t.typeName, "longRentTypeId", t._id, "mainBodyId", c.mainBodyId, "plate", String.join(" ", c.plates),
                "startTime", String.valueOf(c.startTime), "endTime", c.endTime, "leftDay", left > 0 ? (int) ((left + DAY - 1) / DAY) : 0,
                "time", t.explain, "day", day(c.startTime) + "至" + day(c.endTime), "renewFlag", left > 0 ? "1" : "0");
    }

    /** The user's applications, newest first. */
    private List<Apply> mine(Accounts.User user) {
        List<Apply> list = new ArrayList<>();
        for (Apply a : new ArrayList<>(applies.values())) {
            if (a.phone.equals(user.phone)) {
                list.add(0, a);
            }
        }
        return list;
    }

    private Card card(Accounts.User user, String id) {
        Card c = id == null ? null : cards.get(id);
        return c != null && c.phone.equals(user.phone) ? c : null;
    }

    /** The plates of the user's bound cars. */
    private List<String> bound(Accounts.User user) {
        List<String> plates = new ArrayList<>();
        backend.orders.cars.getOrDefault(user.phone, Collections.emptyList()).forEach(car -> plates.add(car.licencePlate));
        return plates;
    }

    /** The plates of the user's bound cars whose ids (the cars' "_id") the app sends, comma-joined. */
    private List<String> plates(Accounts.User user, String ids) {
        List<String> plates = new ArrayList<>();
        for (Orders.Car car : backend.orders.cars.getOrDefault(user.phone, Collections.emptyList())) {
            JsonElement id = Backend.GSON.toJsonTree(car).getAsJsonObject().get("_id");
            if (id != null && !id.isJsonNull() && Arrays.asList(ids.split(",")).contains(id.getAsString())) {
                plates.add(car.licencePlate);
            }
        }
        return plates;
    }

    private boolean pending(Card c, String plate) {
        for (Apply a : new ArrayList<>(applies.values())) {
            if (c._id.equals(a.cardId) && "IN_REVIEW".equals(a.status) && "add".equals(a.plateChange) && a.plates.contains(plate)) {
                return true;
            }
        }
        return false;
    }

    private int available(Park p) {
        int used = 0;
        for (Card c : new ArrayList<>(cards.values())) {
            used += c.parkingLotId.equals(p.parkingId) && valid(c) ? 1 : 0;
        }
        return p.maximum - used;
    }

    private static Price price(Type t, int actualDay) {
        for (Price price : t.daySalePriceList) {
            if (price.actualDay == actualDay) {
                return price;
            }
        }
        return null;
    }

    static boolean valid(Card c) {
        return c.endTime > System.currentTimeMillis();
    }

    /** Unpaid and still within its pay window. */
    static boolean open(Apply a) {
        return "WAIT_PAY".equals(a.status) && System.currentTimeMillis() < a.creatTime + PAY_WINDOW;
    }

    /** A refusal whose content carries the {success, message} bean the app parses. */
    static Map<String, Object> no(String result, String message) {
        return Backend.envelope(result, message, Backend.map("success", false, "message", message));
    }

    static String day(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(ms));
    }

    static long time(String text, String pattern) {
        try {
            return text == null ? 0 : new SimpleDateFormat(pattern).parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 12742000 * Math.asin(Math.sqrt(h));
    }
}
