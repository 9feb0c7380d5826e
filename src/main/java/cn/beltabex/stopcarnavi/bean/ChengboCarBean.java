package cn.beltabex.stopcarnavi.bean;

/**
 * Carries only a success flag and a message, with no data payload.
 */
public class ChengboCarBean {


    /**
     * success : true
     * message : 调取承泊同步到本地项目成功
     */

    public boolean success;
    public String message;
}
