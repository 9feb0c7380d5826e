package cn.beltabex.stopcarnavi.bean;

/**
 * 长租车辆: a plate and its phone number, sent as memberCarSet.
 */
public class LeasePhoneBean {

    private String plate;
    private String phoneNumber;

    public LeasePhoneBean(String plate, String phoneNumber) {
        this.plate = plate;
        this.phoneNumber = phoneNumber;
    }

    public String getPlate() {
        return plate;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
