package cn.beltabex.stopcarnavi.bean;

/**
 * 停车订单详情: the parking order (OrderBean) with its payment, position and photo fields.
 */
public class OrderDetailBean extends OrderBean {

    private String confirmAmount;
    private String couponType;
    private String positionLat;
    private String positionLong;
    private String bigPic;
    /**
     * URL of the plate photo.
     */
    private String fileId;

    public String getConfirmAmount() {
        return confirmAmount;
    }

    public String getCouponType() {
        return couponType;
    }

    public String getPositionLat() {
        return positionLat;
    }

    public String getPositionLong() {
        return positionLong;
    }

    public String getBigPic() {
        return bigPic;
    }

    public String getFileId() {
        return fileId;
    }
}
