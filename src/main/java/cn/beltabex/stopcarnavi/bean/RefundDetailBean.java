/*
 * Mirrors one refund record. At the top level it holds payment support and action, recharge,
 * refundable, paid and discount amounts, a status and a creation time. Nested objects cover the
 * license plate, the order payment, the customer and a log of entries.
 */
package cn.beltabex.stopcarnavi.bean;

import java.util.List;

/**
 * 查看单条退款详情
 */

public class RefundDetailBean {

    public String paySupport;
    /**
     * The top-level paySupport and payAction are independent of the same-named fields inside
     * orderPay; nothing here keeps them equal.
     */
    public String payAction;
    /**
     * favouredPolicy and the other Object-typed fields hold whatever shape the parser produced, so
     * check the runtime type before casting.
     */
    public Object favouredPolicy;
    public LicensePlateEntity licensePlate;
    public OrderPayEntity orderPay;
    /**
     * Amounts are int, so an absent key reads 0 and values above 2147483647 do not fit.
     */
    public int rechargeMoney;
    public int canRefundMoney;
    public String _id;
    public int payMoney;
    public int discountMoney;
    public CustomerEntity customer;
    public String status;
    public long createTime;
    /**
     * Null when absent; each LogEntity records a creator, an outcome code, a time and the input
     * amounts in InputDataEntity.
     */
    public List<LogEntity> log;

    public static class LicensePlateEntity {
    }

    public static class OrderPayEntity {

        public String subject;
        public String payAction;
        public int payMoney;
        public long payTime;
        public String paySupport;
        public Object userId;
        public Object payMethod;
        public PayCertificateEntity payCertificate;

        public static class PayCertificateEntity{
            public String id;
        }
    }

    public static class CustomerEntity {

        public String accountStatus;
        public String accountType;
        public String accountNumber;
        public Object isUserShared;
        public String _id;
        public long createTime;
        public String prevBjAccId;
        public String prevBjUserId;
        public long syncTime;
        public Object userAlias;
    }

    public static class LogEntity {

        public String createName;
        public int outcome;
        public InputDataEntity inputData;
        public Object userId;
        public long createTime;

        public static class InputDataEntity {
            public Object licensePlateId;
            /**
             * These amounts are separate copies inside each log entry and can differ from the
             * top-level discountMoney and payMoney.
             */
            public int discountMoney;
            public String customerId;
            public int payMoney;

        }

    }
}
