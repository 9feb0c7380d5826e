/*
 * Holds one entry of a message summary: a business type, an unread count, a content text and a
 * creation time, all as strings. The sample is a JSON array, so a response maps to a list of
 * these, with one element per busType in the sample.
 */
package cn.beltabex.stopcarnavi.bean;

public class MessageSummaryBean {
    /**
     *
     * [{"busType":"partner","unReadTotal":15,"content":"aaaa","createTime":"22"},{"busType":"accountRecharge","unReadTotal":25,"content":"aaaa","createTime":"2"},
     * {"busType":"monthlyCard","unReadTotal":35,"content":"aaaa","createTime":"22"},{"busType":"depositCheckOut","unReadTotal":45,"content":"2aaaa","createTime":"2"},{"busType":"activeConfig","unReadTotal":55,"content":"aaaa","createTime":"22"},{"busType":"carDepositGive","unReadTotal":65,"content":"aaaa","createTime":"2"},{"busType":"accountWithdraw","unReadTotal":75,"content":"aaaa","createTime":"22"},{"busType":"orderSuccess","unReadTotal":821,"content":"订单中心","createTime":"2"}]
     *
     *
     */

    private String content;
    private String createTime;
    private String busType;
    /**
     * unReadTotal is a string although the sample gives numbers such as 15, so summing counts
     * across entries requires parsing each one, and a null value must be handled separately.
     */
    private String unReadTotal;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getBusType() {
        return busType;
    }

    public void setBusType(String busType) {
        this.busType = busType;
    }

    public String getUnReadTotal() {
        return unReadTotal;
    }

    public void setUnReadTotal(String unReadTotal) {
        this.unReadTotal = unReadTotal;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
