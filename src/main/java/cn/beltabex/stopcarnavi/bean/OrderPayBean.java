package cn.beltabex.stopcarnavi.bean;

/**
 * Reply envelope of the car-service order API (modules/cwmOrder): success and message. The other
 * cwmOrder replies (create, cancel, refund, pay, order lists) extend it.
 */
public class OrderPayBean {

    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
