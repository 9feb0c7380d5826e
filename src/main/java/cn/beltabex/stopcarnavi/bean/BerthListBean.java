package cn.beltabex.stopcarnavi.bean;

/**
 * 共享车位列表项: the same berth record as BerthDetailBean.BerthEBean (with its ParkingBean).
 */
public class BerthListBean extends BerthDetailBean.BerthEBean {

    public BerthListBean() {
        new BerthDetailBean().super();
    }
}
