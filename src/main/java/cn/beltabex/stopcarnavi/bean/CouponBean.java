package cn.beltabex.stopcarnavi.bean;

import java.io.Serializable;

/**
 * 优惠券; passed back from CouponChooseActivity under the "couponBean" extra.
 */
public class CouponBean implements Serializable {

    private String id;
    /**
     * "valid", "invalid" or "expire".
     */
    private String status;
    /**
     * "voucher", "firstHour", "parkingCard" or "discount".
     */
    private String extractWay;
    /**
     * Start and end in milliseconds, as text.
     */
    private String startTime;
    private String endTime;
    /**
     * 余额（分）
     */
    private String balance;
    private String description;
    private boolean choosed;

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getExtractWay() {
        return extractWay;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getBalance() {
        return balance;
    }

    public String getDescription() {
        return description;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }
}
