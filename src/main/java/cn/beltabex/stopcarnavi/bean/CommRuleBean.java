package cn.beltabex.stopcarnavi.bean;

/**
 * 收费规则
 */
public class CommRuleBean {

    private String id;
    private String ruleName;
    /**
     * Local list state: the rule picked in the popup.
     */
    private boolean choose;

    public String getId() {
        return id;
    }

    public String getRuleName() {
        return ruleName;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
