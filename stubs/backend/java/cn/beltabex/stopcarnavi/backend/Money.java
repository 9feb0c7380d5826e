/*
 * Mimics the backend's account, coupon, message and home-page endpoints with in-memory lists
 * seeded from money.json, so changes last only as long as the process, and no payment service is
 * ever called.
 */
package cn.beltabex.stopcarnavi.backend;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

/**
 * The backend's account hub: recharges and their refunds, bank cards, withdrawals, credit arrears,
 * coupon codes, messages, and the old home page (banners, race lamp, weather, current orders, the valet
 * search on the shared orders). Seeded from money.json. Amounts: recharges, refunds and coupons in cents,
 * balances and withdrawals in yuan.
 */
public class Money implements Backend.Module {
    /** What belongs to one user. */
    public static class Owned {
        public String phone;
    }

    public static class Recharge extends Owned {
        public String rechargeOrderId, tradeSn, payAccountType;
        public long tradeAmount, tradeTime;
    }

    public static class Refund {
        public Recharge recharge;
        public long refundMoney, createTime;
        /** create, pass, reject or fail. */
        public String status = "create";
    }

    public static class Card extends Owned {
        public String accountId, bankCode, bankNumber, accountName, belongBankDetailName, idNumber;
        public String accountStatus = "unactivated";
    }

    public static class Draw extends Owned {
        public String tradeSn, drawStatus = "drawWaitVerify";
        public Card card;
        public double amount;
        public long tradeTime;
    }

    public static class Message extends Owned {
        public String busType, content;
        public long createTime;
        public boolean read;
    }

    /** money.json. */
    static class Seed {
        List<Recharge> recharges;
        List<Card> cards;
        List<Map<String, String>> banks, banners, raceLamps;
        List<Message> messages;
        Map<String, Map<String, Object>> couponCodes, weather;
    }

    interface UserHandler {
        Object handle(Backend.Req req, Accounts.User user) throws Exception;
    }

    private final Backend backend;
    private final Seed seed = Backend.seed("money.json", Seed.class);
    public final List<Recharge> recharges = new CopyOnWriteArrayList<>(seed.recharges);
    public final List<Refund> refunds = new CopyOnWriteArrayList<>();
    public final List<Card> cards = new CopyOnWriteArrayList<>(seed.cards);
    public final List<Draw> draws = new CopyOnWriteArrayList<>();
    public final List<Message> messages = new CopyOnWriteArrayList<>(seed.messages);
    /** Coupon codes already exchanged. */
    public final Set<String> usedCodes = java.util.concurrent.ConcurrentHashMap.newKeySet();

    Money(Backend backend) {
        this.backend = backend;
    }

    @Override
    public void register(Backend b) {
        String trade = "modules/web/tradeResource/", account = "services/web/accountResource/";
        String draw = "services/web/tradeResource/", coupon = "modules/web/couponResource/";
        String message = "modules/web/communalResource/", banner = "modules/web/bannerResource/";
        // In this stub a recharge request records nothing and never credits the balance. The
        // alipayForm is a bare query string without the sign field that Alipay requires, and
        // weixinAppPay is null, so no real payment can start from it.
        on(b, trade + "rechargeTradeNewForUser", (req, user) -> req.getDouble("amount", 0) <= 0 ? Backend.fail("请选择充值金额")
                : Backend.ok(Backend.map("tradeSn", "CZ" + System.currentTimeMillis(), "alipayForm",
                "total_amount=" + req.get("amount") + "&subject=账户充值", "weixinAppPay", null)));
        on(b, trade + "findRechargeRecord", (req, user) -> page(req, mine(recharges, user).stream().map(r -> {
            long refunded = refunded(r);
            return rechargeBean(r, refunded == 0 ? "payYet" : refunded < r.tradeAmount ? "partRefund" : "allRefund");
        }).collect(Collectors.toList())));
        on(b, trade + "findRechargePay", (req, user) -> page(req, mine(recharges, user).stream().map(r -> {
            long left = r.tradeAmount - refunded(r);
            Refund last = refunds.stream().filter(f -> f.recharge == r).findFirst().orElse(null);
            return Backend.map("rechargeOrderId", r.rechargeOrderId, "tradeSn", r.tradeSn, "payAccountType", r.payAccountType,
                    "payStatus", "payYet", "tradeAmount", r.tradeAmount, "tradeTime", r.tradeTime, "canRefundMoney", String.valueOf(left),
                    "isShowRefund", left > 0, "refundApplyStatus", last == null ? null : last.status);
        }).collect(Collectors.toList())));
        on(b, trade + "getRechargePay", (req, user) -> {
            Recharge r = recharge(req, user);
            return r == null ? Backend.fail("充值记录不存在") : Backend.ok(rechargeBean(r, "payYet"));
        });
        on(b, trade + "applyRechargeRefund", (req, user) -> {
            Recharge r = recharge(req, user);
            long money = req.getInt("refundMoney", 0);
            if (r == null) {
                return Backend.fail("充值记录不存在");
            } else if (money <= 0 || money > r.tradeAmount - refunded(r)) {
                return Backend.fail("退款金额超出该笔充值的可退金额");
            } else if (money > Math.round(user.usableAmount * 100)) {
                return Backend.fail("余额不足");
            }
            Refund refund = new Refund();
            refund.recharge = r;
            refund.refundMoney = money;
            refund.createTime = System.currentTimeMillis();
            refunds.add(0, refund);
            user.usableAmount = (Math.round(user.usableAmount * 100) - money) / 100.0;
            return Backend.ok(null);
        });
        on(b, trade + "findRefundApply", (req, user) -> page(req, refunds.stream().filter(f -> f.recharge.phone.equals(user.phone))
                .map(f -> Backend.map("refundMoney", String.valueOf(f.refundMoney), "status", f.status,
                        "createTime", String.valueOf(f.createTime), "tradePay", rechargeBean(f.recharge, "payYet")))
                .collect(Collectors.toList())));

        on(b, account + "getBankListForUser", (req, user) -> Backend.ok(seed.banks));
        on(b, account + "getBankAccountListForUser", (req, user) -> Backend.ok(Backend.map("dataList",
                mine(cards, user).stream().map(this::cardBean).collect(Collectors.toList()))));
        on(b, account + "bankAccountDelForUser", (req, user) -> cards.remove(card(req, user)) ? Backend.ok(null) : Backend.fail("银行卡不存在"));
        on(b, account + "bankAccountNewForUser", (req, user) -> {
            Card card = req.get("accountId") == null ? new Card() : card(req, user);
            if (card == null) {
                return Backend.fail("银行卡不存在");
            } else if (card.accountId == null && bankName(req.get("bankCode")) == null) {
                return Backend.fail("请选择收款银行");
            }
            if (card.accountId == null) {
                card.phone = user.phone;
                card.accountId = "BA" + System.nanoTime();
                cards.add(card);
            }
            if (bankName(req.get("bankCode")) != null) {
                card.bankCode = req.get("bankCode");
            }
            card.bankNumber = req.get("bankNumber");
            card.accountName = req.get("accountName");
            card.belongBankDetailName = req.get("belongBankDetailName");
            card.idNumber = req.get("idNumber");
            card.accountStatus = "unactivated";
            return Backend.ok(null);
        });

        on(b, draw + "drawTradeNewForUser", (req, user) -> {
            Card card = card(req, user);
            double amount = req.getDouble("amount", 0);
            if (card == null || !"activated".equals(card.accountStatus)) {
                return Backend.fail("请选择已审核的银行卡");
            } else if (amount <= 0 || amount > user.usableAmount) {
                return Backend.fail("可提现余额不足");
            }
            Draw d = new Draw();
            d.phone = user.phone;
            d.tradeSn = "TX" + System.nanoTime();
            d.card = card;
            d.amount = amount;
            d.tradeTime = System.currentTimeMillis();
            draws.add(0, d);
            user.usableAmount = (Math.round(user.usableAmount * 100) - Math.round(amount * 100)) / 100.0;
            return Backend.ok(null);
        });
        on(b, draw + "getTradeDrawListForUser", (req, user) -> Backend.ok(Backend.map("dataList",
                mine(draws, user).stream().map(this::drawBean).collect(Collectors.toList()))));
        on(b, draw + "getTradeDrawDetailForUser", (req, user) -> {
            Draw d = mine(draws, user).stream().filter(x -> x.tradeSn.equals(req.get("tradeSn"))).findFirst().orElse(null);
            if (d == null) {
                return Backend.fail("提现记录不存在");
            }
            Map<String, Object> bean = drawBean(d);
            bean.putAll(Backend.map("targetAccountNumber", d.card.bankNumber, "targetAccountUserName", d.card.accountName,
                    "accountNumber", bankName(d.card.bankCode) + d.card.belongBankDetailName, "tradeResult", bean.get("tradeName") + "申请已提交，等待审核"));
            return Backend.ok(bean);
        });
        on(b, draw + "creditAmountPayForUser", (req, user) -> {
            if (!"fundsAcc".equals(req.get("payType"))) {
                String sn = "HK" + System.nanoTime();
                // These payment forms carry no sign field, and prepayId is this stub's own HK
                // serial rather than one issued by WeChat Pay, so neither can start a real
                // payment. Only the fundsAcc branch below settles the arrears.
                return Backend.ok(Backend.map("alipayForm", Backend.map("out_trade_no", sn, "subject", "账户欠款", "body", "账户欠款",
                        "total_fee", Accounts.money(user.creditAmount), "payment_type", "1", "_input_charset", "utf-8"),
                        "weixinAppPay", Backend.map("prepayId", sn, "packageValue", "Sign=WXPay", "nonceStr", sn)));
            } else if (user.creditAmount > user.usableAmount) {
                return Backend.fail("余额不足");
            }
            user.usableAmount = (Math.round(user.usableAmount * 100) - Math.round(user.creditAmount * 100)) / 100.0;
            user.creditAmount = 0;
            // the arrears are repaid: the user's orders in arrears are paid
            backend.orders.orders.values().stream().filter(o -> user.phone.equals(o.get("phone")) && "arrearage".equals(o.get("status")))
                    .forEach(o -> o.putAll(Backend.map("status", "yetPay", "payType", "fundsAcc", "payAmount", o.get("orderAmount"))));
            return Backend.ok(null);
        });

        on(b, coupon + "GetEnableCoupons", (req, user) -> Backend.ok(Backend.map("enableCount",
                coupons(user).stream().filter(c -> "valid".equals(status(c))).count())));
        on(b, coupon + "GetUnableCoupons", (req, user) -> Backend.ok(Backend.map("dataList", coupons(user).stream()
                .filter(c -> !"valid".equals(status(c))).map(c -> {
                    Map<String, Object> copy = new LinkedHashMap<>(c);
                    copy.put("status", status(c));
                    return copy;
                }).collect(Collectors.toList()))));
        on(b, coupon + "Exchange", (req, user) -> {
            String code = String.valueOf(req.get("code")).trim();
            Map<String, Object> kind = seed.couponCodes.get(code);
            if (kind == null) {
                return Backend.fail("兑换码无效");
            } else if (!usedCodes.add(code)) {
                return Backend.fail("兑换码已被使用");
            }
            long now = System.currentTimeMillis();
            coupons(user).add(new LinkedHashMap<>(Backend.map("id", "CP" + System.nanoTime(), "status", "valid",
                    "extractWay", kind.get("extractWay"), "startTime", String.valueOf(now),
                    "endTime", String.valueOf(now + ((Number) kind.get("days")).longValue() * 86400000L),
                    "balance", kind.get("balance"), "description", kind.get("description"))));
            return Backend.ok(null);
        });

        on(b, message + "getUnReadCount", (req, user) -> Backend.ok(mine(messages, user).stream()
                .collect(Collectors.groupingBy(m -> m.busType, LinkedHashMap::new, Collectors.toList())).values().stream().map(list -> {
                    Message last = list.get(list.size() - 1);
                    return Backend.map("busType", last.busType, "content", last.content, "createTime", String.valueOf(last.createTime),
                            "unReadTotal", String.valueOf(list.stream().filter(m -> !m.read).count()));
                }).collect(Collectors.toList())));
        UserHandler commonMessages = (req, user) -> page(req, byType(req, user).stream()
                .sorted((x, y) -> Long.compare(y.createTime, x.createTime))
                .map(m -> Backend.map("commonMessage", Backend.map("content", m.content, "createTime", time(m.createTime))))
                .collect(Collectors.toList()));
        on(b, message + "getCommonMessages", commonMessages);
        // the old invoice history (InvoiceHistoryActivity) asks BASE_URL + "communalResource/getCommonMessages", without a token
        b.on("communalResource/getCommonMessages", req -> {
            Accounts.User user = backend.accounts.user(req);
            return user == null ? page(req, new ArrayList<>()) : commonMessages.handle(req, user);
        });
        on(b, message + "readByType", (req, user) -> {
            byType(req, user).forEach(m -> m.read = true);
            return Backend.ok(null);
        });

        b.on(banner + "getBanners", req -> Backend.ok(Backend.map("dataList", seed.banners.stream().map(m -> {
            Map<String, Object> bean = new LinkedHashMap<>(m);
            bean.put("imageUrl", backend.url() + banner + "image?_id=" + m.get("_id"));
            return bean;
        }).collect(Collectors.toList()))));
        b.on(banner + "image", req -> {
            // Banner images are not real pictures here: each is a plain 75×58 PNG filled with the
            // banner's seeded hex color, or 999999 when no banner has the requested _id.
            BufferedImage image = new BufferedImage(75, 58, BufferedImage.TYPE_INT_RGB);
            String color = seed.banners.stream().filter(m -> m.get("_id").equals(req.get("_id"))).map(m -> m.get("color")).findFirst().orElse("999999");
            java.awt.Graphics g = image.getGraphics();
            g.setColor(new Color(Integer.parseInt(color, 16)));
            g.fillRect(0, 0, 75, 58);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return new Backend.Raw("image/png", out.toByteArray());
        });
        b.on(banner + "getRaceLamp", req -> Backend.ok(Backend.map("dataList", seed.raceLamps.stream()
                .filter(m -> m.get("terminalType").equals(req.get("terminalType"))).collect(Collectors.toList()))));
        b.on(banner + "getWeather", req -> {
            Map<String, Object> weather = seed.weather.get(req.get("cityName"));
            return weather == null ? Backend.fail("暂无该城市天气") : Backend.ok(weather);
        });
        // the home page's current orders; this path speaks the old status codes: s05 waitPay, s08 arrearage
        on(b, "modules/web/parkingOrderResource/getHomePageBilling", (req, user) -> {
            List<Map<String, Object>> billing = new ArrayList<>(), waitPay = new ArrayList<>();
            for (Map<String, Object> order : orders(o -> user.phone.equals(o.get("phone")))) {
                Object status = order.get("status");
                if ("billing".equals(status)) {
                    billing.add(order);
                } else if ("waitPay".equals(status) || "arrearage".equals(status)) {
                    order.put("status", "waitPay".equals(status) ? "s05" : "s08");
                    waitPay.add(order);
                }
            }
            return Backend.ok(Backend.map("billingOrders", billing, "replaceOrders", new ArrayList<>(), "waitPayOrders", waitPay,
                    "waitPayOrderNum", String.valueOf(waitPay.size())));
        });
    }

    /** Answers INVALID_TOKEN unless the request's token is a user's. */
    private void on(Backend b, String path, UserHandler handler) {
        b.on(path, req -> {
            Accounts.User user = backend.accounts.user(req);
            return user == null ? Accounts.invalidToken() : handler.handle(req, user);
        });
    }

    /** Copies of the orders that match, without their owner, with longTime (minutes) from inTime and outTime. */
    private List<Map<String, Object>> orders(java.util.function.Predicate<Map<String, Object>> filter) {
        return backend.orders.orders.values().stream().filter(filter).map(o -> {
            Map<String, Object> order = new LinkedHashMap<>(o);
            order.remove("phone");
            Object in = o.get("inTime"), out = o.get("outTime");
            long end = out == null || "".equals(out) ? System.currentTimeMillis() : Long.parseLong(String.valueOf(out));
            order.put("longTime", in == null ? "0" : String.valueOf((end - Long.parseLong(String.valueOf(in))) / 60000));
            return order;
        }).collect(Collectors.toList());
    }

    private static <T extends Owned> List<T> mine(List<T> list, Accounts.User user) {
        return list.stream().filter(x -> user.phone.equals(x.phone)).collect(Collectors.toList());
    }

    /** Page pageNum (from 1) of pageSize (10) rows. */
    private static Map<String, Object> page(Backend.Req req, List<?> rows) {
        List<Object> all = new ArrayList<>(rows);
        int size = req.getInt("pageSize", 10), from = Math.min(all.size(), (req.getInt("pageNum", 1) - 1) * size);
        return Backend.ok(Backend.map("currentPageSize", String.valueOf(size), "pageCount", String.valueOf((all.size() + size - 1) / size),
                "dataList", all.subList(from, Math.min(all.size(), from + size))));
    }

    /** Cents refunded or being refunded from a recharge. */
    private long refunded(Recharge r) {
        return refunds.stream().filter(f -> f.recharge == r && !"reject".equals(f.status) && !"fail".equals(f.status))
                .mapToLong(f -> f.refundMoney).sum();
    }

    private Map<String, Object> rechargeBean(Recharge r, String payStatus) {
        return Backend.map("payAccountType", r.payAccountType, "tradeAmount", String.valueOf(r.tradeAmount),
                "tradeTime", String.valueOf(r.tradeTime), "payStatus", payStatus, "refundAmount", Accounts.money(refunded(r) / 100.0),
                "reason", refunds.stream().filter(f -> f.recharge == r && "reject".equals(f.status)).map(f -> "退款申请未通过审核").findFirst().orElse(null));
    }

    private Recharge recharge(Backend.Req req, Accounts.User user) {
        return mine(recharges, user).stream().filter(r -> r.rechargeOrderId.equals(req.get("rechargeOrderId"))).findFirst().orElse(null);
    }

    private Card card(Backend.Req req, Accounts.User user) {
        return mine(cards, user).stream().filter(c -> c.accountId.equals(req.get("accountId"))).findFirst().orElse(null);
    }

    private String bankName(String bankCode) {
        return seed.banks.stream().filter(m -> m.get("bankCode").equals(bankCode)).map(m -> m.get("bankName")).findFirst().orElse(null);
    }

    private Map<String, Object> cardBean(Card c) {
        return Backend.map("accountId", c.accountId, "accountName", c.accountName, "accountStatus", c.accountStatus, "bankNumber", c.bankNumber,
                "belongBankName", bankName(c.bankCode), "belongBankDetailName", c.belongBankDetailName, "idNumber", c.idNumber);
    }

    private Map<String, Object> drawBean(Draw d) {
        return Backend.map("tradeSn", d.tradeSn, "tradeTime", time(d.tradeTime), "drawStatus", d.drawStatus,
                "tradeName", "提现到" + bankName(d.card.bankCode), "tradeAmount", Accounts.money(d.amount));
    }

    private List<Map<String, Object>> coupons(Accounts.User user) {
        return backend.orders.coupons.computeIfAbsent(user.phone, k -> new CopyOnWriteArrayList<>());
    }

    /** A coupon's status, "expire" once its end time has passed. */
    private static String status(Map<String, Object> coupon) {
        return "valid".equals(coupon.get("status")) && Long.parseLong(String.valueOf(coupon.get("endTime"))) < System.currentTimeMillis()
                ? "expire" : String.valueOf(coupon.get("status"));
    }

    private List<Message> byType(Backend.Req req, Accounts.User user) {
        return mine(messages, user).stream().filter(m -> m.busType.equals(req.get("busType"))).collect(Collectors.toList());
    }

    private static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }
}
