package cn.beltabex.stopcarnavi.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.ToNumberPolicy;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

/**
 * The backend's e-invoices (billOpen), parking-partner labels and the car-service vendors, goods and
 * orders (cwm*, which answer {success, message, data} themselves). The fees to invoice are the user's
 * paid parking orders (backend.orders) and paid long-rent applications (backend.lease). Seeded from
 * services.json: the label cards and their passwords, the vendors and their goods. Money in cents.
 */
public class Services implements Backend.Module {
    /** Whole numbers of the seed stay whole. */
    private static final Gson LONGS = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    /** services.json. */
    static class Seed {
        List<Map<String, Object>> labels, vendors;
        /** Minutes an unpaid service order waits before it is cancelled. */
        long orderEffectiveTime;
        /** The invoicing rules page. */
        String rules;
    }

    private final Backend backend;
    private final Seed seed;
    /** The invoice id of each invoiced fee, by the fee's id (a parking order's orderSn, a long-rent application's id). */
    public final Map<String, String> invoiced = new ConcurrentHashMap<>();
    /** Issued invoices, newest first: the fields of TicketDetailBean plus "phone". */
    public final List<Map<String, Object>> invoices = new CopyOnWriteArrayList<>();
    /** Each user's last buyer details (LastTicketDataBean), by phone. */
    public final Map<String, Map<String, Object>> customers = new ConcurrentHashMap<>();
    /** Label cards: carPartnerSyno, password; once activated also phone, numPlate, cardStatus (inUse or stopUse). */
    public final List<Map<String, Object>> labels;
    /** Vendors with their goods (listCwmCommodity). */
    public final List<Map<String, Object>> vendors;
    /** Service orders by _id, oldest first: the fields of the app's order beans (compStatus, realPay...) plus "phone". */
    public final Map<String, Map<String, Object>> serviceOrders = new LinkedHashMap<>();

    Services(Backend backend) {
        this.backend = backend;
        seed = LONGS.fromJson(Backend.seed("services.json", JsonObject.class), Seed.class);
        labels = seed.labels;
        vendors = seed.vendors;
    }

    @Override
    public void register(Backend b) {
        String bo = "modules/billOpen/app/";
        b.on("cen/module/ele.open.manage.app/rules.html", req -> new Backend.Raw("text/html;charset=utf-8", seed.rules.getBytes(StandardCharsets.UTF_8)));
        on(b, bo + "QueryBillOrder", req -> mine(req, u -> Backend.ok(months(page(open(fees(true, u)),
                (req.getInt("pageNum", 1) - 1) * req.getInt("pageSize", 10), req.getInt("pageSize", 10)), "beginTime"))));
        on(b, bo + "FindInvoiceLongRentApply", req -> mine(req, u -> {
            List<Map<String, Object>> fees = page(open(fees(false, u)), (req.getInt("page", 1) - 1) * req.getInt("limit", 10), req.getInt("limit", 10));
            fees.forEach(f -> {
                f.put("couldBill", amount(f) > 0);
                f.put("resson", amount(f) > 0 ? "" : "已全额退款,不可开票");
            });
            return Backend.ok(months(fees, "creatTime"));
        }));
        on(b, "modules/billOpen/billOpenCustomer/GetCustomerById", req -> mine(req, u ->
                Backend.ok(customers.containsKey(u.phone) ? List.of(customers.get(u.phone)) : List.of())));
        on(b, bo + "CreateOrdersAndLongRentInvoice", req -> mine(req, u -> invoice(b, req, u)));
        on(b, bo + "QueryOrdersAndLongRentInvoice", req -> mine(req, u -> Backend.ok(page(invoices.stream()
                .filter(i -> u.phone.equals(i.get("phone"))).collect(Collectors.toList()), req.getInt("start", 0), req.getInt("limit", 10)))));
        on(b, bo + "GetOrdersInvoiceById", req -> mine(req, u -> {
            Map<String, Object> inv = invoice(u, "_id", req.get("id"));
            return inv == null ? Backend.fail("发票不存在") : Backend.ok(inv);
        }));
        on(b, bo + "FormatfileQuery", req -> mine(req, u -> {
            Map<String, Object> inv = invoice(u, "invoiceNo", req.get("invoiceNo"));
            return inv == null || !inv.get("invoiceCode").equals(req.get("invoiceCode")) ? Backend.fail("发票不存在")
                    : Backend.ok(Backend.map("successStatus", true, "invoiceUrl", inv.get("invoiceUrl"), "errorInfo", ""));
        }));
        on(b, bo + "GetOrderDetailListById", req -> mine(req, u -> {
            Map<String, Object> inv = invoice(u, "_id", req.get("id"));
            if (inv == null) {
                return Backend.fail("发票不存在");
            }
            boolean parking = "parking".equals(inv.get("businessType"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> fee : fees(parking, u)) {
                if (inv.get("_id").equals(fee.get("invoiced"))) {
                    Map<String, Object> row = new LinkedHashMap<>(fee);
                    row.putAll(Backend.map("businessType", inv.get("businessType"), "openType", inv.get("openType"), "couldBill", false,
                            "createTime", fee.get(parking ? "beginTime" : "creatTime"), "time", (time(fee, false) - time(fee, true)) / 86400000 + 1 + "天"));
                    rows.add(row);
                }
            }
            int limit = req.getInt("limit", 10);
            return Backend.ok(page(rows, (req.getInt("start", 1) - 1) * limit, limit));
        }));

        String web = "services/web/";
        on(b, web + "memberCarResource/getMemberCarListForUser", req -> mine(req, u -> Backend.ok(Backend.map(
                "boundCars", backend.orders.cars.getOrDefault(u.phone, List.of()), "reviewCars", List.of()))));
        on(b, web + "carPartnerAppResource/userActivateCheck", req -> mine(req, u -> {
            Map<String, Object> card = label(req.get("viceCardSyno"));
            if (backend.orders.cars.getOrDefault(u.phone, List.of()).stream().noneMatch(c -> c.licencePlate.equals(req.get("cardNumber")))) {
                return Backend.fail("请选择您绑定的车牌");
            } else if (card == null) {
                return Backend.fail("泊车伴侣号不存在");
            } else if (card.get("phone") != null) {
                return Backend.fail("该泊车伴侣已被激活");
            } else if (!card.get("password").equals(req.get("viceCardPw"))) {
                return Backend.fail("泊车伴侣密码错误");
            }
            card.putAll(Backend.map("phone", u.phone, "numPlate", req.get("cardNumber"), "cardStatus", "inUse"));
            return Backend.ok(null);
        }));
        on(b, web + "member/app/carPartner/getCarPartnerListByUser", req -> mine(req, u -> Backend.ok(labels.stream()
                .filter(l -> u.phone.equals(l.get("phone"))).map(l -> Backend.map("carPartnerSyno", l.get("carPartnerSyno"),
                        "numPlate", l.get("numPlate"), "cardStatus", l.get("cardStatus"))).collect(Collectors.toList()))));
        on(b, web + "member/app/carPartner/openOrStopUse", req -> mine(req, u -> {
            Map<String, Object> card = label(req.get("carPartnerSyno"));
            String status = "open".equals(req.get("status")) ? "inUse" : "close".equals(req.get("status")) ? "stopUse" : null;
            if (card == null || !u.phone.equals(card.get("phone")) || status == null) {
                return Backend.fail("泊车伴侣不存在");
            }
            card.put("cardStatus", status);
            return Backend.ok(null);
        }));

        cwmOn(b, "cwmVendor/cwmVendor/FindApp", req -> cwm(req, u -> {
            String type = req.get("type", null), id = req.get("id", null);
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> v : vendors) {
                List<Map<String, Object>> goods = commodities(v).stream().filter(g -> type == null || type.equals(g.get("type"))).collect(Collectors.toList());
                if ((id == null || id.equals(v.get("id"))) && !goods.isEmpty()) {
                    Map<String, Object> shown = new LinkedHashMap<>(v);
                    shown.put("listCwmCommodity", goods);
                    shown.put("distance", distance(req.getDouble("lat1", 0), req.getDouble("lng1", 0), v));
                    found.add(shown);
                }
            }
            found.sort(Comparator.comparingDouble(v -> (Double) v.get("distance")));
            return answer(true, "操作成功", "data", page(found, req.getInt("start", 0), req.getInt("limit", 20)));
        }));
        cwmOn(b, "cwmCommodity/cwmCommodity/GetApp", req -> cwm(req, u -> {
            Map<String, Object> v = vendorOf(req.get("id"));
            return v == null ? answer(false, "商品不存在") : answer(true, "操作成功", "data", goods(v, req.get("id")), "entity", v);
        }));
        String order = "cwmOrder/cwmOrder/";
        cwmOn(b, order + "CreateOrder", req -> cwm(req, u -> {
            Map<String, Object> v = vendorOf(req.get("commodityId"));
            Map<String, Object> g = v == null ? null : goods(v, req.get("commodityId"));
            if (g == null) {
                return answer(false, "商品不存在");
            }
            long price = num(g, "transactionPrice"), realPay = req.getInt("realPay", -1);
            if (req.getInt("commodityPrice", -1) != price || realPay != price - req.getInt("commodityDiscounts", 0)) {
                return answer(false, "商品价格有变动,请重新下单");
            }
            String id = "SO" + (serviceOrders.size() + 1001);
            serviceOrders.put(id, Backend.map("_id", id, "code", String.format("%012d", 880000000000L + serviceOrders.size() + 1),
                    "compStatus", 1, "createTime", System.currentTimeMillis(), "payTime", 0, "refundTime", 0, "orderLatestTime",
                    g.get("effectiveDateEnd"), "customerName", u.phone, "payMethod", "", "commodityVendorName", v.get("name"),
                    "commodityVendorTypeName", v.get("storefrontTypeName"), "commodity", g, "realPay", realPay, "phone", u.phone));
            return answer(true, "下单成功", "orderId", id);
        }));
        cwmOn(b, order + "GetAppSign", req -> cwm(req, u -> {
            Map<String, Object> o = order(u, req.get("orderId"));
            if (o == null || num(o, "compStatus") != 1) {
                return answer(false, o == null ? "订单不存在" : "订单已支付或已取消");
            }
            long pay = num(o, "realPay");
            String way = req.get("paySupport", "");
            if ("prefund".equals(way)) {
                if (Math.round(u.usableAmount * 100) < pay) {
                    return answer(false, "余额不足");
                }
                u.usableAmount = (Math.round(u.usableAmount * 100) - pay) / 100.0;
                o.putAll(Backend.map("compStatus", 2, "payTime", System.currentTimeMillis(), "payMethod", "余额支付"));
                return answer(true, "支付成功");
            } else if ("alipay".equals(way)) {
                String biz = "{\"out_trade_no\":\"" + o.get("_id") + "\",\"total_amount\":\"" + Accounts.money(pay / 100.0) + "\",\"subject\":\"" + commodity(o).get("name") + "\"}";
                // The sign parameter is the literal text "unsigned", unlike a real Alipay app-pay
                // order string, whose sign is an RSA2 signature over the other parameters made
                // with the merchant's private key.
                return answer(true, "操作成功", "data", Backend.map("appSign", "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8"
                        + "&biz_content=" + URLEncoder.encode(biz, StandardCharsets.UTF_8) + "&sign_type=RSA2&sign=unsigned"));
            } else if ("micropay".equals(way)) {
                // Here too the sign is the literal "unsigned", whereas a real WeChat Pay app
                // payment carries a sign computed over these fields with the merchant's API key.
                return answer(true, "操作成功", "data", Backend.map("appSign", Backend.map("appId", "wx0000000000000000", "partnerId", "1900000000",
                        "prepayId", "wx" + o.get("_id"), "pack_age", "Sign=WXPay", "nonceStr", o.get("code"),
                        "timeStamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "unsigned")));
            }
            return answer(false, "不支持的支付方式");
        }));
        cwmOn(b, order + "GetCustomerOrderList", req -> cwm(req, u -> {
            int status = req.getInt("status", 0);
            List<Map<String, Object>> mine = serviceOrders.values().stream().filter(o -> order(u, (String) o.get("_id")) != null)
                    .filter(o -> status == 0 || status == num(o, "compStatus") || status == 5 && num(o, "compStatus") > 4)
                    .collect(Collectors.toList());
            Collections.reverse(mine);
            return answer(true, "操作成功", "data", page(mine, req.getInt("start", 0), req.getInt("limit", 20)),
                    "setting", List.of(Backend.map("orderEffectiveTime", seed.orderEffectiveTime)));
        }));
        cwmOn(b, order + "GetCustomerOrderById", req -> cwm(req, u -> {
            Map<String, Object> o = order(u, req.get("_id"));
            Map<String, Object> v = o == null ? null : vendorOf((String) commodity(o).get("id"));
            return o == null ? answer(false, "订单不存在") : answer(true, "操作成功", "data", o, "vendor", v,
                    "distance", String.valueOf(distance(req.getDouble("lat", 0), req.getDouble("lng", 0), v)));
        }));
        cwmOn(b, order + "CancelOrder", req -> cwm(req, u -> next(order(u, req.get("_id")), 1, 4, "订单当前状态不能取消")));
        cwmOn(b, "cwmOrder/cwmRefund/applyRefund", req -> cwm(req, u -> next(order(u, req.get("_id")), 2, 5, "订单当前状态不能退款")));

        for (Map<String, Object> v : vendors) {
            attachment(b, v);
            commodities(v).forEach(g -> attachment(b, g));
        }
    }

    /** Registers a handler that runs one request at a time. */
    private void on(Backend b, String path, Backend.Handler handler) {
        b.on(path, req -> {
            synchronized (this) {
                return handler.handle(req);
            }
        });
    }

    /**
     * A cwm* path. The app posts to BASE_URL + "/modules/...": the server reads "//modules/cwm..." as
     * host "modules" and path "/cwm...", so the path is also registered without "modules/".
     */
    private void cwmOn(Backend b, String path, Backend.Handler handler) {
        on(b, "modules/" + path, handler);
    }

    /** The answer for the user of the request's token, or the envelope's INVALID_TOKEN. */
    private Object mine(Backend.Req req, Function<Accounts.User, Object> answer) {
        Accounts.User user = backend.accounts.user(req);
        return user == null ? Accounts.invalidToken() : answer.apply(user);
    }

    /** The same for the cwm* paths, which answer {success, message, ...}. */
    private Object cwm(Backend.Req req, Function<Accounts.User, Object> answer) {
        Accounts.User user = backend.accounts.user(req);
        return user == null ? answer(false, "登录失效,请重新登录") : answer.apply(user);
    }

    private static Map<String, Object> answer(boolean success, String message, Object... keyValues) {
        Map<String, Object> map = Backend.map(keyValues);
        map.put("success", success);
        map.put("message", message);
        return map;
    }

    private static long num(Map<String, Object> map, String key) {
        return ((Number) map.get(key)).longValue();
    }

    private static <T> List<T> page(List<T> rows, int from, int count) {
        return new ArrayList<>(rows.subList(Math.min(Math.max(from, 0), rows.size()), Math.min(Math.max(from, 0) + Math.max(count, 0), rows.size())));
    }

    /**
     * The user's paid parking orders (as ElectronTicketAndMonthBean's rows: the paid part is cashMoney, the
     * coupon's part is not invoiced) or paid long-rent applications (as LongRentTicketWithMonthBean's rows);
     * an invoiced fee holds its invoice id as "invoiced".
     */
    private List<Map<String, Object>> fees(boolean parking, Accounts.User user) {
        List<Map<String, Object>> fees = new ArrayList<>();
        if (parking) {
            for (Map<String, Object> o : backend.orders.orders.values()) {
                if (user.phone.equals(o.get("phone")) && "yetPay".equals(o.get("status"))) {
                    long coupon = Orders.num(o.get("couponAmount"));
                    fees.add(Backend.map("_id", o.get("orderSn"), "beginTime", Orders.num(o.get("inTime")), "endTime", Orders.num(o.get("outTime")),
                            "money", Orders.num(o.get("orderAmount")), "cashMoney", Orders.num(o.get("payAmount")), "couponMoney", coupon,
                            "virtualMoney", 0L, "notInvoiceMoney", coupon, "orderCar", Backend.map("plate", Backend.map("description", o.get("licencePlate"))),
                            "parkingPlace", Backend.map("parkingLot", Backend.map("name", o.get("parkingName")))));
                }
            }
        } else {
            for (Lease.Apply a : new ArrayList<>(backend.lease.applies.values())) {
                if (user.phone.equals(a.phone) && "PAY_YET".equals(a.status)) {
                    Map<String, Object> row = backend.lease.row(a);
                    fees.add(Backend.map("_id", a._id, "TZApplyId", a.applyNo, "applyType", row.get("applyType"), "creatTime", a.creatTime,
                            "startTime", Lease.day(a.startTime), "endTime", Lease.day(a.endTime), "money", (long) a.money, "refunded", 0L,
                            "parkingLotName", row.get("parkingLot")));
                }
            }
        }
        fees.stream().filter(f -> invoiced.containsKey(f.get("_id"))).forEach(f -> f.put("invoiced", invoiced.get(f.get("_id"))));
        return fees;
    }

    /** The fees not yet invoiced, newest first. */
    private static List<Map<String, Object>> open(List<Map<String, Object>> fees) {
        return fees.stream().filter(f -> !f.containsKey("invoiced")).sorted(Comparator.comparing(f -> -time(f, true))).collect(Collectors.toList());
    }

    /** What a fee can be invoiced for: a parking fee's cash part, a long-rent fee less its refunds. */
    private static long amount(Map<String, Object> fee) {
        return fee.containsKey("cashMoney") ? num(fee, "cashMoney") : num(fee, "money") - num(fee, "refunded");
    }

    /** A fee's start or end: a parking fee's begin/end time, a long-rent fee's start/end date. */
    private static long time(Map<String, Object> fee, boolean start) {
        if (fee.containsKey("beginTime")) {
            return num(fee, start ? "beginTime" : "endTime");
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse((String) fee.get(start ? "startTime" : "endTime")).getTime();
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Fees under a header per month: [{month, data}]. */
    private static List<Map<String, Object>> months(List<Map<String, Object>> fees, String timeKey) {
        Map<String, List<Map<String, Object>>> byMonth = new LinkedHashMap<>();
        for (Map<String, Object> fee : fees) {
            byMonth.computeIfAbsent(new SimpleDateFormat("yyyy年MM月").format(new Date(num(fee, timeKey))), k -> new ArrayList<>()).add(fee);
        }
        return byMonth.entrySet().stream().map(e -> Backend.map("month", e.getKey(), "data", e.getValue())).collect(Collectors.toList());
    }

    /** Issues an invoice for the chosen fees (openPlList or closePlList: ids joined by ","). */
    private Object invoice(Backend b, Backend.Req req, Accounts.User u) {
        boolean parking = "parking".equals(req.get("businessType"));
        String[] ids = req.get(parking ? "openPlList" : "closePlList", "").split(",");
        List<Map<String, Object>> chosen = new ArrayList<>();
        for (String id : ids) {
            open(fees(parking, u)).stream().filter(f -> f.get("_id").equals(id.trim()) && amount(f) > 0)
                    .findFirst().ifPresent(chosen::add);
        }
        String title = req.get("buyerName", ""), tax = req.get("buyerTaxNo", ""), openType = req.get("openType", "");
        long sum = chosen.stream().mapToLong(Services::amount).sum();
        if (chosen.isEmpty() || chosen.size() != ids.length) {
            return Backend.fail("请选择要开发票的订单");
        } else if (title.isEmpty() || !openType.matches("person|enterprise")) {
            return Backend.fail("发票抬头不能为空");
        } else if ("enterprise".equals(openType) && !tax.matches("\\w{15}|\\w{18}|\\w{20}")) {
            return Backend.fail("税号需为15或18或20位");
        } else if (Math.round(req.getDouble("goodsTotalPrice", -1) * 100) != sum) {
            return Backend.fail("开票金额与所选订单不符");
        }
        long now = System.currentTimeMillis();
        String id = "INV" + (invoices.size() + 1001), no = String.format("%08d", invoices.size() + 1);
        Map<String, Object> buyer = Backend.map("buyerName", title, "buyerTaxNo", tax, "buyerAddressPhone", req.get("buyerAddressPhone", ""),
                "buyerBankAccount", req.get("buyerBankAccount", ""), "remarks", req.get("remarks", ""));
        Map<String, Object> inv = Backend.map("_id", id, "businessType", parking ? "parking" : "longRent", "createTime", now,
                "invoiceCode", "023001900111", "invoiceNo", no, "invoiceUrl", backend.url() + "billOpen/pdf/" + id + ".pdf",
                "openType", openType, "ordersNum", chosen.size(), "invoiceNum", 1, "sellerTaxNo", "91230100MA00000000",
                "startTime", chosen.stream().mapToLong(f -> time(f, true)).min().getAsLong(),
                "endTime", chosen.stream().mapToLong(f -> time(f, false)).max().getAsLong(),
                "invoiceDetailsList", List.of(Backend.map("goodsName", req.get("goodsName"), "goodsTotalPrice", Accounts.money(sum / 100.0))),
                "ordersInvoiceDetailsList", chosen.stream().map(f -> Backend.map("_id", f.get("_id"), "createTime", time(f, true)))
                        .collect(Collectors.toList()), "phone", u.phone);
        inv.putAll(buyer);
        invoices.add(0, inv);
        chosen.forEach(f -> invoiced.put((String) f.get("_id"), id));
        buyer.putAll(Backend.map("id", "CU" + u.phone, "customerId", u.phone, "createTime", now, "isDel", "0"));
        customers.put(u.phone, buyer);
        String text = "Invoice " + inv.get("invoiceCode") + " " + no + "  " + Accounts.money(sum / 100.0) + " CNY";
        b.on("billOpen/pdf/" + id + ".pdf", r -> new Backend.Raw("application/pdf", pdf(text)));
        return Backend.ok(null);
    }

    /** One of the user's invoices whose key has the value, or null. */
    private Map<String, Object> invoice(Accounts.User user, String key, String value) {
        return invoices.stream().filter(i -> user.phone.equals(i.get("phone")) && i.get(key).equals(value)).findFirst().orElse(null);
    }

    /** A one-page PDF showing one line of text. */
    private static byte[] pdf(String text) {
        String page = "BT /F1 14 Tf 30 60 Td (" + text + ") Tj ET";
        return ("%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n"
                + "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 420 140]/Contents 4 0 R"
                + "/Resources<</Font<</F1<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>>>>>>>endobj\n"
                + "4 0 obj<</Length " + page.length() + ">>stream\n" + page + "\nendstream endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n")
                .getBytes(StandardCharsets.US_ASCII);
    }

    private Map<String, Object> label(String syno) {
        return labels.stream().filter(l -> l.get("carPartnerSyno").equals(syno)).findFirst().orElse(null);
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> commodities(Map<String, Object> vendor) {
        return (List<Map<String, Object>>) vendor.get("listCwmCommodity");
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> commodity(Map<String, Object> order) {
        return (Map<String, Object>) order.get("commodity");
    }

    private static Map<String, Object> goods(Map<String, Object> vendor, String id) {
        return commodities(vendor).stream().filter(g -> g.get("id").equals(id)).findFirst().orElse(null);
    }

    /** The vendor selling the goods of this id. */
    private Map<String, Object> vendorOf(String goodsId) {
        return vendors.stream().filter(v -> goods(v, goodsId) != null).findFirst().orElse(null);
    }

    /** Metres from (lat, lng) to the vendor. */
    private static double distance(double lat, double lng, Map<String, Object> vendor) {
        double la = Math.toRadians((Double) vendor.get("lat")), lo = Math.toRadians((Double) vendor.get("lng"));
        double h = Math.pow(Math.sin((la - Math.toRadians(lat)) / 2), 2)
                + Math.cos(la) * Math.cos(Math.toRadians(lat)) * Math.pow(Math.sin((lo - Math.toRadians(lng)) / 2), 2);
        return Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
    }

    /** The user's service order of this id, or null; an unpaid one past its payment time is cancelled first. */
    private Map<String, Object> order(Accounts.User user, String id) {
        Map<String, Object> o = id == null ? null : serviceOrders.get(id);
        if (o != null && num(o, "compStatus") == 1 && System.currentTimeMillis() > num(o, "createTime") + seed.orderEffectiveTime * 60000) {
            o.put("compStatus", 4);
        }
        return o != null && user.phone.equals(o.get("phone")) ? o : null;
    }

    /** Moves the order from one status to the next (1 unpaid, 2 paid, 4 cancelled, 5 refund under review). */
    private static Object next(Map<String, Object> order, int from, int to, String refused) {
        if (order == null || num(order, "compStatus") != from) {
            return answer(false, order == null ? "订单不存在" : refused);
        }
        order.put("compStatus", to);
        if (to == 5) {
            order.put("refundTime", System.currentTimeMillis());
        }
        return answer(true, "操作成功");
    }

    /** A picture at cwm/attachment/ + the entry's coverPicturePath: a square of its own colour. */
    private static void attachment(Backend b, Map<String, Object> entry) {
        String path = (String) entry.get("coverPicturePath");
        b.on("cwm/attachment/" + path, req -> {
            BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = image.createGraphics();
            g.setColor(Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.5f, 0.85f));
            g.fillRect(0, 0, 96, 96);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return new Backend.Raw("image/png", out.toByteArray());
        });
    }
}
