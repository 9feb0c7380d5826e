package cn.beltabex.stopcarnavi.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * The backend's berth sharing, berth cards and dedicated berths, seeded from berths.json. The car parks
 * are the map's (backend.maps.parks); share reservations (parkingOrderType "shareReserve", cancelled by
 * Orders' cancelShareBerth) and bookings of a shared berth are orders (backend.orders.orders: cents, times
 * in ms); the berth card balance is the city parking card that pays orders (backend.orders.parkingCards).
 */
public class Berths implements Backend.Module {
    /** A berth of a car park that its owner may share once the review has passed. */
    public static class Berth {
        public String berthId, berthSn, berthSnOutside, parkingId, owner, isReviewed, berthCheckId, plate, startTime, endTime, commonId, orderSn;
        public String openState = "0", berthStatus = "OUT";
        /** startShareTimeSection and endShareTimeSection, "yyyy-MM-dd HH:mm:ss". */
        public List<Map<String, String>> sections = new ArrayList<>();
        /** The review photos by gallery name. */
        public Map<String, byte[]> galleries = new LinkedHashMap<>();
    }

    /** A charging rule of shared berths. */
    public static class Rule {
        public String id, ruleName;
        /** Cents an hour. */
        public long price;
    }

    static class Seed {
        List<Rule> rules;
        Map<String, String> lots;
        List<Berth> berths;
        List<Map<String, Object>> orders, applications, specialBerths;
        String cardDescription;
        Map<String, Long> cardPool;
        List<Map<String, String>> districts;
    }

    interface UserHandler {
        Object handle(Backend.Req req, Accounts.User user) throws Exception;
    }

    private static final String BR = "services/web/berthResource/", CARD = "modules/parkingCard/", SPECIAL = "services/web/member/app/specialBerth/";
    private final Backend backend;
    public final List<Rule> rules;
    /** The car parks open for sharing: id to their share rule. */
    public final Map<String, String> lots;
    public final List<Berth> berths;
    /** Disputes raised by owners: berthId, licencePlate, content, phone. */
    public final List<Map<String, Object>> dissensions = new ArrayList<>();
    private final String cardDescription;
    /** Physical berth cards that may be transferred into an account: code to balance in cents. */
    public final Map<String, Long> cardPool;
    /** Berth card transfer applications, oldest first: the fields of ParkingCardApplyBean.DataEntity plus "phone". */
    public final List<Map<String, Object>> applications;
    /** districtCode, districtName, parentCode. */
    public final List<Map<String, String>> districts;
    /** Dedicated berths: the fields of DedicatedBerthDetailBean.SpecialBerthBean plus "phone" and "image" (Base64). */
    public final List<Map<String, Object>> specialBerths;
    private int seq = 100;

    Berths(Backend backend) {
        this.backend = backend;
        Seed seed = Backend.seed("berths.json", Seed.class);
        rules = seed.rules;
        lots = seed.lots;
        berths = seed.berths;
        cardDescription = seed.cardDescription;
        cardPool = seed.cardPool;
        applications = seed.applications;
        districts = seed.districts;
        specialBerths = seed.specialBerths;
        for (Map<String, Object> order : seed.orders) {
            backend.orders.orders.put((String) order.get("orderSn"), order);
        }
        for (Map<String, Object> a : applications) {
            if ("90".equals(a.get("applyStatus"))) {
                backend.orders.parkingCards.merge((String) a.get("phone"), Orders.num(a.get("balance")), Long::sum);
            }
        }
    }

    @Override
    public void register(Backend b) {
        b.on("modules/shareBerth/shareParkingLot/getShareParkingLotData", req -> {
            Maps.Park p = backend.maps.park(req.get("parkingId", ""));
            if (p == null || !lots.containsKey(p.id)) {
                return Backend.fail("该停车场暂未开通共享功能");
            }
            synchronized (this) {
                int shared = (int) berths.stream().filter(x -> x.parkingId.equals(p.id) && "1".equals(x.openState)).count();
                return Backend.ok(Backend.map("totalNumber", p.berths.size(), "shareBerthNum", shared, "freeShareBerthNum", free(p.id),
                        "reserveCount", reserves(p.id, null)));
            }
        });
        on(b, "modules/shareBerth/berthReserveManage/reserveShareBerth", (req, user) -> {
            Maps.Park p = backend.maps.park(req.get("parkingId", ""));
            if (p == null || !lots.containsKey(p.id)) {
                return Backend.fail("该停车场暂未开通共享功能");
            } else if (req.get("licencePlate", "").isEmpty()) {
                return Backend.fail("请选择车牌");
            } else if (reserves(null, user.phone) >= 2) {
                return Backend.fail("您的共享车位预约已满，为方便您及他人使用，请入场停车或取消预约后再次使用，谢谢。");
            } else if (free(p.id) < 1) {
                return Backend.fail("空余泊位不足");
            }
            String sn = "SR" + ++seq;
            long now = System.currentTimeMillis();
            Map<String, Object> order = Backend.map("orderSn", sn, "_id", sn, "phone", user.phone, "parkingId", p.id, "parkingName", p.name,
                    "licencePlate", req.get("licencePlate"), "status", "reservation", "parkingOrderType", "shareReserve", "orderAmount", "0",
                    "inTime", String.valueOf(now), "reserveTime", now);
            backend.orders.orders.put(sn, order);
            return Backend.ok(order);
        });
        on(b, "modules/shareBerth/berthReserveManage/getMyReserveList", (req, user) -> Backend.ok(held(null, user.phone)
                .map(o -> Backend.map("_id", o.get("_id"), "orderSn", o.get("orderSn"), "parkingId", o.get("parkingId"), "parkingName", o.get("parkingName"),
                        "licencePlate", o.get("licencePlate"), "reserveTime", o.get("reserveTime")))
                .collect(Collectors.toList())));

        // shared berths: the list of a car park, a berth, its booking (an order BerthPayActivity pays)
        on(b, BR + "getBerthListForShareOfApp", (req, user) -> {
            List<Object> list = berths.stream().filter(x -> x.parkingId.equals(req.get("parkingId")) && x.openState.equals(req.get("openState", "1")))
                    .limit(req.getInt("pageSize", 10)).map(this::berthE).collect(Collectors.toList());
            return Backend.ok(Backend.map("currentPageSize", String.valueOf(list.size()), "pageCount", "1", "dataList", list));
        });
        on(b, BR + "getBerthDetailOfApp", (req, user) -> {
            Berth x = berths.stream().filter(y -> y.berthId.equals(req.get("berthId"))).findFirst().orElse(null);
            if (x == null) {
                return Backend.fail("泊位不存在");
            }
            List<Object> shared = new ArrayList<>();
            for (Map<String, String> s : x.sections) {
                Map<String, Object> section = new LinkedHashMap<>(s);
                section.put("berthId", x.berthId);
                shared.add(section);
            }
            return Backend.ok(Backend.map("berthE", berthE(x), "sharedBerth", shared));
        });
        on(b, "services/web/parkResource/getCommRuleListForSelect", (req, user) -> Backend.ok(rules));
        on(b, "services/web/parkingOrderResource/berthReservation", (req, user) -> {
            String sn = req.get("berthSn", ""), plate = req.get("licencePlate", "");
            Berth x = berths.stream().filter(y -> sn.equals(y.berthSnOutside) || sn.equals(y.berthSn)).findFirst().orElse(null);
            if (x == null || !"1".equals(x.openState)) {
                return Backend.fail("该泊位未开放共享");
            }
            long in = time(req.get("inTime")), out = time(req.get("outTime"));
            if (in <= 0 || out <= in) {
                return Backend.fail("结束时间须晚于开始时间");
            }
            for (Map<String, Object> o : backend.orders.orders.values()) {
                if (x.berthSnOutside.equals(o.get("berthSn")) && !"abrogate".equals(o.get("status"))
                        && Orders.num(o.get("inTime")) < out && in < Orders.num(o.get("outTime"))) {
                    return Backend.fail("该时段泊位已被预约");
                }
            }
            // by the hour begun; the app ends its times with ":59", the last minute's end
            long amount = Math.max(1, (long) Math.ceil((out - in) / 60000 / 60.0)) * rule(x.commonId).price;
            String orderSn = "BR" + ++seq, parkingName = backend.maps.park(x.parkingId).name;
            backend.orders.orders.put(orderSn, Backend.map("orderSn", orderSn, "phone", user.phone, "parkingName", parkingName,
                    "licencePlate", plate, "berthSn", x.berthSnOutside, "status", "notbegin", "orderAmount", String.valueOf(amount),
                    "inTime", String.valueOf(in), "outTime", String.valueOf(out), "longTime", String.valueOf((out - in) / 60000)));
            x.orderSn = orderSn;
            return Backend.ok(Backend.map("berthSn", x.berthSnOutside, "orderSn", orderSn, "orderAmount", Accounts.money(amount / 100.0),
                    "inTime", req.get("inTime"), "outTime", req.get("outTime"), "licencePlate", plate, "parkingName", parkingName, "status", "notbegin"));
        });
        on(b, "services/web/parkingOrderResource/getOrderByOrderSn", (req, user) -> {
            Map<String, Object> o = backend.orders.orders.get(req.get("orderSn", ""));
            if (o == null || !(user.phone.equals(o.get("phone")) || owns(user, o.get("berthSn")))) {
                return Backend.fail("订单不存在");
            }
            Map<String, Object> order = new LinkedHashMap<>(o);
            order.remove("phone");
            order.put("inTime", format(Orders.num(o.get("inTime"))));
            order.put("outTime", format(Orders.num(o.get("outTime"))));
            return Backend.ok(order);
        });

        // owners: their berths (the berth checks), income, sharing, review, disputes
        on(b, "services/web/berthCheck/getBerthByBuildUser", (req, user) -> Backend.ok(berths.stream().filter(x -> user.phone.equals(x.owner))
                .map(x -> Backend.map("isReviewed", x.isReviewed, "berthCheckId", x.berthCheckId, "parkingName", backend.maps.park(x.parkingId).name,
                        "berthSnOutside", x.berthSnOutside, "berth", Backend.map("berthId", x.berthId, "berthSnOutside", x.berthSnOutside,
                                "berthStatus", x.berthStatus, "plate", x.plate, "useTimeDescription", times(x), "openState", x.openState)))
                .collect(Collectors.toList())));
        on(b, "services/web/tradeResource/getIncomeForUser", (req, user) -> {
            String yesterday = format(System.currentTimeMillis() - 86400000L).substring(0, 10);
            long sum = 0, last = 0;
            for (Map<String, Object> o : backend.orders.orders.values()) {
                if (owns(user, o.get("berthSn")) && ("yetPay".equals(o.get("status")) || "reservation".equals(o.get("status")))) {
                    long paid = Orders.num(o.get("payAmount"));
                    sum += paid;
                    last += format(Orders.num(o.get("outTime"))).startsWith(yesterday) ? paid : 0;
                }
            }
            return Backend.ok(Backend.map("yesterdayIncome", Accounts.money(last / 100.0), "sumIncome", Accounts.money(sum / 100.0)));
        });
        on(b, BR + "closeBerthshare", (req, user) -> {
            Berth x = mine(user, req.get("berthId"));
            if (x == null) {
                return Backend.fail("泊位不存在");
            }
            x.openState = req.get("openState", "0");
            return Backend.ok(null);
        });
        on(b, BR + "submitBerthShare", (req, user) -> {
            Berth x = mine(user, req.get("berthId"));
            String start = day(req.get("startTimeStr")), end = day(req.get("endTimeStr"));
            if (x == null || !"1".equals(x.isReviewed)) {
                return Backend.fail("泊位未通过审核");
            } else if (start.isEmpty() || start.compareTo(end) > 0) {
                return Backend.fail("开始日期不能晚于结束日期");
            } else if (rule(req.get("commonId")) == null) {
                return Backend.fail("请选择收费标准");
            }
            List<Map<String, String>> sections = new ArrayList<>();
            for (JsonElement e : JsonParser.parseString(req.get("ShareTimeSection", "[]")).getAsJsonArray()) {
                JsonObject s = e.getAsJsonObject();
                String from = s.get("startShareTimeSection").getAsString(), to = s.get("endShareTimeSection").getAsString();
                if (from.compareTo(to) >= 0) {
                    return Backend.fail("结束时间须晚于开始时间");
                }
                Map<String, String> section = new LinkedHashMap<>();
                section.put("startShareTimeSection", start + " " + from + ":00");
                section.put("endShareTimeSection", start + " " + to + ":00");
                sections.add(section);
            }
            x.sections = sections;
            x.openState = req.get("openState", "1");
            x.startTime = start + " 00:00:00";
            x.endTime = end + " 23:59:59";
            x.commonId = req.get("commonId");
            return Backend.ok(null);
        });
        on(b, "services/web/berthCheck/submitBerthCheck", (req, user) -> {
            Berth x = berths.stream().filter(y -> y.parkingId.equals(req.get("parkId")) && y.berthSnOutside.equalsIgnoreCase(req.get("berthSnOutside", "")))
                    .findFirst().orElse(null);
            if (x == null) {
                return Backend.fail("该停车场没有此泊位编号");
            } else if (x.owner != null) {
                return Backend.fail("该泊位已提交过审核");
            }
            x.owner = user.phone;
            x.isReviewed = "0";
            x.berthCheckId = "C" + ++seq;
            return Backend.ok(Backend.map("berthCheckId", x.berthCheckId));
        });
        on(b, "services/web/communalResource/addOrModifyGalley", (req, user) -> {
            Berth x = berths.stream().filter(y -> "berthCheck".equals(req.get("busType")) && user.phone.equals(y.owner)
                    && req.get("busId", "").equals(y.berthCheckId)).findFirst().orElse(null);
            byte[] photo = Base64.getMimeDecoder().decode(req.get("galleryBase64", ""));
            if (x == null || photo.length == 0) {
                return Backend.fail("图片上传失败");
            }
            x.galleries.put(req.get("galleryName"), photo);
            return Backend.ok(null);
        });
        on(b, "services/web/dissensionResource/saveDissension", (req, user) -> {
            Berth x = mine(user, req.get("berthId"));
            if (x == null) {
                return Backend.fail("泊位不存在");
            }
            dissensions.add(Backend.map("berthId", x.berthId, "licencePlate", req.get("licencePlate"), "content", req.get("content"), "phone", user.phone));
            return Backend.ok(null);
        });

        // berth cards: the account (its balance pays orders as "parkingCard"), transfer applications
        on(b, CARD + "parkingCard/GetParkingCardInfo", (req, user) -> Backend.ok(Backend.map("success", true, "data", Backend.map(
                "sumBalance", backend.orders.parkingCards.getOrDefault(user.phone, 0L), "cutrjnList", flows(user), "applying", applying(user) != null))));
        on(b, CARD + "parkingCard/GetParkingCardDescription", (req, user) ->
                Backend.ok(Backend.map("success", true, "data", Backend.map("description", cardDescription))));
        b.on(CARD + "apply/SaveParkingCardApply", req -> {
            synchronized (this) {
                return apply(req);
            }
        });
        b.on(CARD + "apply/GetParkingCardApplyForApp", req -> {
            String id = req.get("id", "");
            Accounts.User user = backend.accounts.user(req);
            if (id.isEmpty() && user == null) {
                return Accounts.invalidToken();
            }
            Map<String, Object> found = null;
            for (Map<String, Object> a : applications) {
                found = (id.isEmpty() ? user.phone.equals(a.get("phone")) : id.equals(a.get("_id"))) ? a : found;
            }
            return Backend.ok(found == null ? Backend.map("success", false, "message", "暂无申请") : Backend.map("success", true, "data", found));
        });
        on(b, CARD + "apply/GetParkingCardApplyByPage", (req, user) -> {
            List<Map<String, Object>> list = applications.stream().filter(a -> user.phone.equals(a.get("phone"))).collect(Collectors.toList());
            Collections.reverse(list);
            return Backend.ok(Backend.map("success", true, "total", list.size(), "data", list));
        });

        // dedicated berths: applications by status, the detail with its picture, districts, a new application
        on(b, SPECIAL + "getSpecialBerthList", (req, user) -> {
            String status = req.get("specialBerthStatus", "");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> s : specialBerths) {
                if (user.phone.equals(s.get("phone")) && (status.isEmpty() || status.equals(s.get("specialBerthStatus")))) {
                    list.add(0, shown(s));
                }
            }
            int from = Math.min(list.size(), (req.getInt("pageNum", 1) - 1) * 10);
            return Backend.ok(Backend.map("pageCount", String.valueOf((list.size() + 9) / 10), "dataList", list.subList(from, Math.min(list.size(), from + 10))));
        });
        on(b, SPECIAL + "getSpecialBerthDetail", (req, user) -> {
            Map<String, Object> s = specialBerths.stream().filter(x -> user.phone.equals(x.get("phone"))
                    && x.get("specialBerthId").equals(req.get("specialBerthId"))).findFirst().orElse(null);
            return s == null ? Backend.fail("专用泊位不存在") : Backend.ok(Backend.map("specialBerth", shown(s),
                    "galleries", s.get("image") == null ? null : Backend.map("imgUrl", imageUrl(s))));
        });
        on(b, "services/web/communalResource/getDistricts", (req, user) -> Backend.ok(districts.stream()
                .filter(d -> d.get("parentCode").equals(req.get("code")))
                .map(d -> Backend.map("districtCode", d.get("districtCode"), "districtName", d.get("districtName"))).collect(Collectors.toList())));
        on(b, SPECIAL + "saveSpecialBerth", (req, user) -> {
            Map<String, String> district = districts.stream().filter(d -> d.get("districtCode").equals(req.get("districtCode"))).findFirst().orElse(null);
            if (district == null) {
                return Backend.fail("请选择停车场地址");
            } else if (Base64.getMimeDecoder().decode(req.get("images", "")).length == 0) {
                return Backend.fail("请上传照片");
            }
            Map<String, Object> s = new LinkedHashMap<>();
            for (String key : new String[]{"departName", "cardNo", "legalPersonName", "legalPersonTel", "linkManName", "linkManTel", "districtCode",
                    "street", "streetNum", "location", "berthNum", "labelNum", "parkMode", "carType"}) {
                s.put(key, req.get(key));
            }
            s.putAll(Backend.map("specialBerthId", "SP" + ++seq, "specialBerthCode", "ZY" + seq, "specialBerthStatus", "WAIT_AUDIT", "phone", user.phone,
                    "parkingAddress", district.get("districtName") + req.get("street") + "街" + req.get("streetNum") + "号",
                    "startTime", req.get("startTime"), "endTime", req.get("endTime"), "receivable", "", "netReceipts", "",
                    "createTime", format(System.currentTimeMillis()), "image", req.get("images")));
            specialBerths.add(s);
            serveImage(b, s);
            return Backend.ok(null);
        });
        for (Map<String, Object> s : specialBerths) {
            serveImage(b, s);
        }
    }

    /**
     * The "dataList" (ParkingPageBean) of Maps' getParkListForUser, for the share map, its search and the
     * dedicated berth map: the car parks found near the request with isOpenShare and status; only those open
     * for sharing when isOpenShare=1 is sent, only names containing parkingName when it is sent.
     */
    public List<Map<String, Object>> parkList(Backend.Req req, List<Maps.Park> near) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Maps.Park p : near) {
            Rule share = rule(lots.get(p.id));
            if ((share != null || !"1".equals(req.get("isOpenShare"))) && p.name.contains(req.get("parkingName", ""))
                    && list.size() < req.getInt("pageSize", 1000)) {
                list.add(Backend.map("parkingId", p.id, "parkingName", p.name, "address", p.address, "positionLat", String.valueOf(p.lat),
                        "positionLong", String.valueOf(p.lng), "totalNumber", String.valueOf(p.berths.size()), "freeNumber", String.valueOf(p.free()),
                        "isOpenShare", share == null ? "0" : "1", "status", "1".equals(p.access) ? "ENABLE" : "DISABLE",
                        "useTimeDescription", share == null ? p.rule : share.ruleName));
            }
        }
        return list;
    }

    /** A handler for the user of the request's token (one at a time). */
    private void on(Backend b, String path, UserHandler handler) {
        b.on(path, req -> {
            Accounts.User user = backend.accounts.user(req);
            if (user == null) {
                return Accounts.invalidToken();
            }
            synchronized (this) {
                return handler.handle(req, user);
            }
        });
    }

    /** The berth as BerthDetailBean.BerthEBean, with its car park. */
    private Map<String, Object> berthE(Berth x) {
        Maps.Park p = backend.maps.park(x.parkingId);
        Rule own = rule(x.commonId), lot = rule(lots.get(p.id));
        return Backend.map("berthId", x.berthId, "berthSn", x.berthSn, "berthSnOutside", x.berthSnOutside, "useTimeDescription", times(x),
                "berthStatus", x.berthStatus, "startTime", x.startTime, "endTime", x.endTime, "openState", x.openState, "plate", x.plate,
                "orderSn", x.orderSn, "commonRule", own == null ? null : Backend.map("id", own.id, "ruleName", own.ruleName),
                "parking", Backend.map("parkingId", p.id, "parkingName", p.name, "address", p.address,
                        "useTimeDescription", lot == null ? p.rule : lot.ruleName, "openShareCommRuleId", lots.get(p.id),
                        "commonRuleEntity", Backend.map("id", p.id, "ruleName", p.rule)));
    }

    /** The share time sections as "08:00-20:00". */
    private static String times(Berth x) {
        return x.sections.stream().map(s -> s.get("startShareTimeSection").substring(11, 16) + "-" + s.get("endShareTimeSection").substring(11, 16))
                .collect(Collectors.joining(","));
    }

    private Rule rule(String id) {
        return rules.stream().filter(r -> r.id.equals(id)).findFirst().orElse(null);
    }

    private Berth mine(Accounts.User user, String berthId) {
        return berths.stream().filter(x -> x.berthId.equals(berthId) && user.phone.equals(x.owner)).findFirst().orElse(null);
    }

    private boolean owns(Accounts.User user, Object berthSnOutside) {
        return berths.stream().anyMatch(x -> user.phone.equals(x.owner) && x.berthSnOutside.equals(berthSnOutside));
    }

    /** Share reservations still held, of a car park or of a user. */
    private Stream<Map<String, Object>> held(String parkingId, String phone) {
        return backend.orders.orders.values().stream().filter(o -> "shareReserve".equals(o.get("parkingOrderType")) && "reservation".equals(o.get("status"))
                && (parkingId == null || parkingId.equals(o.get("parkingId"))) && (phone == null || phone.equals(o.get("phone"))));
    }

    private int reserves(String parkingId, String phone) {
        return (int) held(parkingId, phone).count();
    }

    /** The shared berths of a car park that are empty and not held by a share reservation. */
    private int free(String parkingId) {
        long empty = berths.stream().filter(x -> x.parkingId.equals(parkingId) && "1".equals(x.openState) && !"IN".equals(x.berthStatus)).count();
        return (int) Math.max(0, empty - reserves(parkingId, null));
    }

    private Map<String, Object> applying(Accounts.User user) {
        return applications.stream().filter(a -> user.phone.equals(a.get("phone")) && "1".equals(a.get("applyStatus"))).findFirst().orElse(null);
    }

    /** A transfer application (a multipart form; answers ChengboCarBean itself). */
    private Object apply(Backend.Req req) {
        Accounts.User user = backend.accounts.user(req);
        String code = req.get("cardCode", "");
        byte[] file = req.files.get("file");
        String refused = user == null ? "登录失效,请重新登录" : file == null || file.length == 0 ? "请上传卡片照片"
                : applying(user) != null ? "您有正在审核的申请" : !cardPool.containsKey(code) ? "卡号不存在"
                : applications.stream().anyMatch(a -> code.equals(a.get("cardCode")) && !"2".equals(a.get("applyStatus"))) ? "该卡已申请转入" : null;
        if (refused != null) {
            return Backend.map("success", false, "message", refused);
        }
        String now = String.valueOf(System.currentTimeMillis());
        applications.add(Backend.map("_id", "A" + ++seq, "phone", user.phone, "cardCode", code, "balance", String.valueOf(cardPool.get(code)),
                "applyStatus", "1", "createTime", now, "creatUserName", user.phone, "customerName", user.phone, "approvalProcess",
                new ArrayList<>(Collections.singletonList(Backend.map("creatTime", now, "creatUserName", user.phone, "approvalRemark", "提交申请")))));
        return Backend.map("success", true, "message", "提交成功，请等待审核");
    }

    /** The card account's entries, newest first: approved transfers in, orders paid by card; with the balance after each. */
    private List<Map<String, Object>> flows(Accounts.User user) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> a : applications) {
            if (user.phone.equals(a.get("phone")) && "90".equals(a.get("applyStatus"))) {
                list.add(Backend.map("_id", a.get("_id"), "describe", "泊车卡转入 " + a.get("cardCode"), "tranAmt", Orders.num(a.get("balance")),
                        "createTime", Orders.num(a.get("createTime"))));
            }
        }
        for (Map<String, Object> o : backend.orders.orders.values()) {
            if (user.phone.equals(o.get("phone")) && "parkingCard".equals(o.get("payType"))) {
                list.add(Backend.map("_id", o.get("orderSn"), "describe", "停车缴费 " + o.get("parkingName"), "tranAmt", -Orders.num(o.get("payAmount")),
                        "createTime", Orders.num(o.get("outTime"))));
            }
        }
        list.sort(Comparator.comparingLong(m -> -(Long) m.get("createTime")));
        long balance = backend.orders.parkingCards.getOrDefault(user.phone, 0L);
        for (Map<String, Object> m : list) {
            m.put("acctMstFund", Backend.map("currBal", balance));
            balance -= (Long) m.get("tranAmt");
        }
        return list;
    }

    private static Map<String, Object> shown(Map<String, Object> special) {
        Map<String, Object> copy = new LinkedHashMap<>(special);
        copy.remove("phone");
        copy.remove("image");
        return copy;
    }

    private static String imageUrl(Map<String, Object> special) {
        return "platformData/specialBerth/img/" + special.get("specialBerthId");
    }

    private static void serveImage(Backend b, Map<String, Object> special) {
        if (special.get("image") != null) {
            byte[] image = Base64.getMimeDecoder().decode((String) special.get("image"));
            b.on(imageUrl(special), req -> new Backend.Raw(image.length > 0 && image[0] == (byte) 0x89 ? "image/png" : "image/jpeg", image));
        }
    }

    /** The date picker's "yyyy年MM月dd日" as "yyyy-MM-dd"; "" when it is none. */
    private static String day(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat("yyyy年MM月dd日").parse(text));
        } catch (Exception e) {
            return "";
        }
    }

    /** "yyyy-MM-dd HH:mm:ss" to ms; 0 when it is none. */
    private static long time(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    private static String format(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }
}
