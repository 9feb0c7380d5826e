package cn.beltabex.stopcarnavi.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The backend's car parks, berths, gates, no-parking roads and reservations (modules/SynchronizePark/...),
 * seeded from maps.json; distances in metres from the coordinates sent.
 */
public class Maps implements Backend.Module {
    /** A car park with its berths and gates. */
    public static class Park {
        public String id, name, address, rule, access;
        public double lat, lng;
        /** Yuan an hour. */
        public int price, showVacant;
        public boolean reserve;
        public List<Berth> berths;
        public List<Gate> gates;

        public int free() {
            int n = 0;
            for (Berth berth : berths) {
                n += berth.free ? 1 : 0;
            }
            return n;
        }
    }

    public static class Berth {
        public String sn;
        public double lat, lng;
        public boolean free;
    }

    public static class Gate {
        public String id, name;
        public double lat, lng;
    }

    /** A road of the no-parking layer, in the fields of the app's RoadBean1.DataBean. */
    public static class Road {
        public String id, streetName, roadBegin, roadEnd, prohibitionTypeName, punishment, prohibitionPeriodBeginTime, prohibitionPeriodEndTime;
        public int prohibitionType, temporaryParkingMinute;
        public List<Map<String, Double>> position;
    }

    static class Seed {
        List<Park> parks;
        List<Road> roads;
    }

    private static final String AG = "modules/SynchronizePark/AppGuidance/", AR = "modules/SynchronizePark/AppReserve/";
    private final Backend backend;
    public final List<Park> parks;
    public final List<Road> roads;
    /** Reservations, oldest first: the fields of the app's ReserveOrderListBean.ListBean plus "phone". */
    public final List<Map<String, Object>> reservations = new ArrayList<>();

    Maps(Backend backend) {
        this.backend = backend;
        Seed seed = Backend.seed("maps.json", Seed.class);
        parks = seed.parks;
        roads = seed.roads;
    }

    @Override
    public void register(Backend b) {
        b.on(AG + "getParkingPosition", req -> Backend.ok(positions(p -> true)));
        b.on(AR + "GetReservePark", req -> Backend.ok(positions(p -> p.reserve)));
        b.on(AG + "getFreeBerthCount", req -> {
            int vacant = 0, total = 0;
            for (Park p : parks) {
                vacant += p.free();
                total += p.berths.size();
            }
            return Backend.ok(Backend.map("vacant", vacant, "totalBerth", total));
        });
        b.on(AG + "getParkListByRange", req -> {
            List<Object> list = new ArrayList<>();
            for (Park p : near(req, p -> true)) {
                if (list.size() < req.getInt("pageSize", 100)) {
                    list.add(Backend.map("parkingId", p.id, "lat", p.lat, "lng", p.lng, "access", p.access, "freeNumber", p.free(),
                            "showVacant", p.showVacant, "distance", String.valueOf(Math.round(distance(req, p.lat, p.lng)))));
                }
            }
            return Backend.ok(Backend.map("dataList", list));
        });
        b.on(AR + "GetParkListByRange", req -> {
            List<Object> list = new ArrayList<>();
            for (Park p : near(req, p -> p.reserve)) {
                if (list.size() < req.getInt("pageSize", 100)) {
                    list.add(Backend.map("id", p.id, "parkingId", p.id, "parkingName", p.name, "address", p.address,
                            "positionLat", p.lat, "positionLong", p.lng, "totalNumber", p.berths.size(), "freeNumber", p.free(),
                            "distance", String.valueOf(Math.round(distance(req, p.lat, p.lng))), "canReserve", String.valueOf(p.free() > 0),
                            "isFree", String.valueOf(p.free() > 0), "commonRuleEntity", Backend.map("remark", p.rule, "feeStandard", p.price + "元/小时")));
                }
            }
            return Backend.ok(Backend.map("dataList", list));
        });
        b.on(AG + "getParkingById", req -> {
            Park p = park(req.get("parkingId"));
            return p == null ? Backend.fail("停车场不存在") : Backend.ok(Backend.map("parkingId", p.id, "name", p.name, "address", p.address,
                    "rule", p.rule, "latitude", p.lat, "longitude", p.lng, "freeNumber", p.free(), "totalNumber", p.berths.size(), "showVacant", p.showVacant));
        });
        b.on(AG + "getParkFreeNumberByParkingId", req -> {
            Park p = park(req.get("parkingId"));
            return p == null ? Backend.fail("停车场不存在")
                    : Backend.ok(Collections.singletonList(Backend.map("parkingId", p.id, "freeNumber", p.free(), "showVacant", p.showVacant)));
        });
        b.on(AG + "GetGateList", req -> {
            double[] box = bounds(req);
            List<Object> list = new ArrayList<>();
            for (Park p : parks) {
                for (Gate g : p.gates) {
                    if (inside(box, g.lat, g.lng)) {
                        list.add(Backend.map("id", g.id, "lat", g.lat, "lng", g.lng));
                    }
                }
            }
            return Backend.ok(list);
        });
        b.on(AG + "GetGateById", req -> {
            for (Park p : parks) {
                for (Gate g : p.gates) {
                    if (g.id.equals(req.get("id"))) {
                        return Backend.ok(Backend.map("id", g.id, "parkingLotId", p.id, "parkingLotName", p.name, "name", g.name,
                                "lat", g.lat, "lng", g.lng, "parkingLotBerth", p.berths.size(), "parkingLotAddress", p.address));
                    }
                }
            }
            return Backend.fail("入口不存在");
        });
        b.on(AG + "GetRoads", req -> {
            double[] box = bounds(req);
            List<Road> list = new ArrayList<>();
            for (Road r : roads) {
                for (Map<String, Double> point : r.position) {
                    if (inside(box, point.get("lat"), point.get("lng"))) {
                        list.add(r);
                        break;
                    }
                }
            }
            return Backend.envelope("true", "操作成功", Backend.map("success", true, "data", list));
        });
        b.on(AG + "getFreeBerthList", req -> {
            double radius = req.getDouble("radius", 500);
            if (radius < 1) {
                // the older clients (the navigation screens) send the radius in kilometres and want the free berths
                List<Object> berths = new ArrayList<>();
                for (Park p : parks) {
                    for (Berth berth : p.berths) {
                        if (berth.free && distance(req, berth.lat, berth.lng) <= radius * 1000) {
                            berths.add(Backend.map("berthId", berth.sn, "berthSn", berth.sn, "berthSnOutside", berth.sn, "positionLat", String.valueOf(berth.lat),
                                    "positionLong", String.valueOf(berth.lng), "isLease", "false", "logName", p.name));
                        }
                    }
                }
                return Backend.ok(berths);
            }
            List<Object> list = new ArrayList<>();
            int vacant = 0;
            for (Park p : near(req, p -> true)) {
                vacant += p.free();
                list.add(Backend.map("parkingId", p.id, "access", p.access, "freeNumber", p.free(), "latitude", p.lat, "longitude", p.lng, "showVacant", p.showVacant));
            }
            return Backend.ok(Backend.map("berthList", list, "vacant", vacant));
        });
        b.on(AG + "getParkListForUser", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Park p : near(req, p -> true)) {
                list.add(Backend.map("parkingId", p.id, "name", p.name, "address", p.address, "rule", p.rule, "price", p.price,
                        "distance", (float) distance(req, p.lat, p.lng), "freeNumber", p.free(), "totalNumber", p.berths.size(),
                        "showVacant", p.showVacant, "latitude", p.lat, "longitude", p.lng));
            }
            // the recommendation sorts these; the share and dedicated-berth maps read dataList
            return Backend.ok(Backend.map("sortDistance", list, "sortPrice", sorted(list, "price", 1), "sortVacant", sorted(list, "freeNumber", -1),
                    "dataList", backend.berths.parkList(req, near(req, p -> true))));
        });
        b.on(AR + "ReserveBerth", this::reserve);
        b.on(AR + "GetReserveOrders", req -> {
            Accounts.User user = backend.accounts.user(req);
            if (user == null) {
                return Accounts.invalidToken();
            }
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> r : reservations) {
                if (user.phone.equals(r.get("phone"))) {
                    boolean paid = "yetPay".equals(backend.orders.orders.get(r.get("_id")).get("status"));
                    r.put("payStatus", paid ? "yetPay" : "waitPay");
                    r.put("payMoney", paid ? r.get("money") : 0);
                    r.put("orderStatus", paid ? "1" : "2");
                    mine.add(0, r);
                }
            }
            int start = Math.min(req.getInt("start", 0), mine.size());
            return Backend.ok(Backend.map("list", mine.subList(start, Math.min(mine.size(), start + req.getInt("limit", 10)))));
        });
        b.on("modules/web/berthResource/getBerthDetailByOutsideSn", req -> {
            if (backend.accounts.user(req) == null) {
                return Accounts.invalidToken();
            }
            for (Park p : parks) {
                for (Berth berth : p.berths) {
                    if (berth.sn.equals(req.get("berthOutsideSn"))) {
                        return Backend.ok(Backend.map("berthId", berth.sn, "berthSn", berth.sn, "berthSnOutside", berth.sn,
                                "positionLat", String.valueOf(berth.lat), "positionLong", String.valueOf(berth.lng), "berthStatus", berth.free ? "free" : "inUse"));
                    }
                }
            }
            return Backend.fail("泊位不存在");
        });
    }

    /** A reservation: a berth of the car park held for the time range, an unpaid order of price x hours. */
    private Object reserve(Backend.Req req) throws Exception {
        Accounts.User user = backend.accounts.user(req);
        if (user == null) {
            return Accounts.invalidToken();
        }
        Park p = park(req.get("parkingLotId"));
        if (p == null || !p.reserve) {
            return Backend.fail("该停车场不支持预约");
        }
        boolean bound = false;
        for (Orders.Car car : backend.orders.cars.getOrDefault(user.phone, Collections.emptyList())) {
            bound |= car.licencePlate.equals(req.get("plateNo"));
        }
        if (!bound) {
            return Backend.fail("车牌未绑定");
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long begin = format.parse(req.get("beginTime")).getTime(), end = format.parse(req.get("endTime")).getTime();
        if (end <= begin) {
            return Backend.fail("结束时间须晚于开始时间");
        }
        Berth berth = null;
        for (Berth each : p.berths) {
            berth = berth == null && each.free ? each : berth;
        }
        if (berth == null) {
            return Backend.fail("暂无空余泊位");
        }
        berth.free = false;
        long money = (long) Math.ceil((end - begin) / 3600000.0) * p.price * 100;
        String id = "YY" + System.currentTimeMillis() + reservations.size();
        Map<String, Object> car = Backend.map("plate", Backend.map("description", req.get("plateNo")), "plateColour", req.get("plateColour"));
        reservations.add(Backend.map("_id", id, "phone", user.phone, "berthSn", berth.sn, "orderCar", car, "beginTime", begin, "endTime", end,
                "money", money, "createTime", System.currentTimeMillis(), "parkingPlace", Backend.map("parkingLot", Backend.map("name", p.name, "id", p.id))));
        backend.orders.orders.put(id, Backend.map("orderSn", id, "phone", user.phone, "parkingName", p.name, "licencePlate", req.get("plateNo"),
                "berthSn", berth.sn, "status", "waitPay", "orderAmount", String.valueOf(money), "inTime", req.get("beginTime"), "outTime", req.get("endTime")));
        backend.log("reservation " + id + " " + p.name + " " + req.get("plateNo") + " " + money);
        return Backend.ok(Backend.map("id", id, "parkingLotName", p.name, "orderCar", car, "money", money, "beginTime", begin, "endTime", end));
    }

    public Park park(String id) {
        for (Park p : parks) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        return null;
    }

    private List<Object> positions(Predicate<Park> which) {
        List<Object> list = new ArrayList<>();
        for (Park p : parks) {
            if (which.test(p)) {
                list.add(Backend.map("positionLat", String.valueOf(p.lat), "positionLong", String.valueOf(p.lng)));
            }
        }
        return list;
    }

    /** The car parks within "radius" metres of positionLat/positionLong, nearest first. */
    private List<Park> near(Backend.Req req, Predicate<Park> which) {
        List<Park> list = new ArrayList<>();
        for (Park p : parks) {
            if (which.test(p) && distance(req, p.lat, p.lng) <= req.getDouble("radius", 500)) {
                list.add(p);
            }
        }
        list.sort(Comparator.comparingDouble(p -> distance(req, p.lat, p.lng)));
        return list;
    }

    private static List<Map<String, Object>> sorted(List<Map<String, Object>> list, String key, int order) {
        List<Map<String, Object>> copy = new ArrayList<>(list);
        copy.sort(Comparator.comparingInt(m -> order * (Integer) m.get(key)));
        return copy;
    }

    /** Metres from the request's positionLat/positionLong (great circle). */
    private static double distance(Backend.Req req, double lat, double lng) {
        double lat0 = Math.toRadians(req.getDouble("positionLat", 0)), lat1 = Math.toRadians(lat);
        double dLat = lat1 - lat0, dLng = Math.toRadians(lng - req.getDouble("positionLong", 0));
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat0) * Math.cos(lat1) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /** southWest and northEast, each {"lng","lat"}: {south, west, north, east}. */
    private static double[] bounds(Backend.Req req) {
        JsonObject sw = JsonParser.parseString(req.get("southWest")).getAsJsonObject(), ne = JsonParser.parseString(req.get("northEast")).getAsJsonObject();
        return new double[]{sw.get("lat").getAsDouble(), sw.get("lng").getAsDouble(), ne.get("lat").getAsDouble(), ne.get("lng").getAsDouble()};
    }

    private static boolean inside(double[] box, double lat, double lng) {
        return lat >= box[0] && lat <= box[2] && lng >= box[1] && lng <= box[3];
    }
}
