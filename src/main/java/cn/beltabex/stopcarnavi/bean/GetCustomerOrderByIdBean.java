/*
 * Reply for one car-service order. It carries OrderPayBean's success flag and message, the
 * distance, the vendor, and the order record. The record holds ids, status, customer and vendor
 * names, payment method, the commodity and several timestamps.
 */
package cn.beltabex.stopcarnavi.bean;

/**
 * 车服务订单详情. The commodity and the vendor are the same records GoodsBean carries.
 */
public class GetCustomerOrderByIdBean extends OrderPayBean {

    private String distance;
    private DataBean data;
    private GoodsBean.EntityBean vendor;

    public String getDistance() {
        return distance;
    }

    public DataBean getData() {
        return data;
    }

    public GoodsBean.EntityBean getVendor() {
        return vendor;
    }

    /**
     * OrderListBean.DataBean extends this class, so a field added here also appears in every
     * order-list item.
     */
    public static class DataBean {
        private String _id;
        private String code;
        private int compStatus;
        /**
         * A time missing from the reply keeps Java's default of 0, which cannot be told apart from
         * the unpaid value of payTime.
         */
        private long refundTime;
        private long createTime;
        /**
         * 0 while the order is unpaid.
         */
        private long payTime;
        private long orderLatestTime;
        private String customerName;
        private String payMethod;
        private String commodityVendorName;
        private String commodityVendorTypeName;
        /**
         * Uses GoodsBean.DataBean, so a change to that type also changes how this reply is parsed.
         */
        private GoodsBean.DataBean commodity;

        public String get_id() {
            return _id;
        }

        public String getCode() {
            return code;
        }

        public int getCompStatus() {
            return compStatus;
        }

        public long getRefundTime() {
            return refundTime;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getPayTime() {
            return payTime;
        }

        public long getOrderLatestTime() {
            return orderLatestTime;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getPayMethod() {
            return payMethod;
        }

        public String getCommodityVendorName() {
            return commodityVendorName;
        }

        public String getCommodityVendorTypeName() {
            return commodityVendorTypeName;
        }

        public GoodsBean.DataBean getCommodity() {
            return commodity;
        }
    }
}
