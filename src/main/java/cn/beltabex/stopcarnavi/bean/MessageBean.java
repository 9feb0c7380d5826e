package cn.beltabex.stopcarnavi.bean;

/**
 * 消息列表项; its message has the content and createTime of a MessageSummaryBean.
 */
public class MessageBean {

    private MessageSummaryBean commonMessage;

    public MessageSummaryBean getCommonMessage() {
        return commonMessage;
    }
}
