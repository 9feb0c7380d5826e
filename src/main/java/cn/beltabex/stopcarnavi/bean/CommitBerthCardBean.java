package cn.beltabex.stopcarnavi.bean;

/**
 * As sampled, a repeated application returns success false with the reason in message.
 */
public class CommitBerthCardBean {

    /**
     * success : false
     * message : 请勿重复申请
     */

    public boolean success;
    public String message;
}
