/*
 * Holds one long-rent invoice item with amount, lot, apply type, billability and a selection flag,
 * all as public fields.
 */
package cn.beltabex.stopcarnavi.bean.page;

//每一项长租发票所包含的信息
public class LongRentTicketBean {

    public String resson;
    public long creatTime;
    public int money;
    public String parkingLotName;
    public String applyType;
    public boolean couldBill;
    public int refunded;
    public String _id;
    public String time;

    /**
     * Defaults to false, as a boolean field does, until the list sets it.
     */
    public boolean checkBoxState;
}
