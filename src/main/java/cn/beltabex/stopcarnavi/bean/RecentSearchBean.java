package cn.beltabex.stopcarnavi.bean;

/**
 * 订单搜索记录. Sorts newest first: updateTime is "yyyy-MM-dd HH:mm:ss", so text order is time
 * order.
 */
public class RecentSearchBean implements Comparable<RecentSearchBean> {

    private String content;
    private String updateTime;

    public RecentSearchBean(String content, String updateTime) {
        this.content = content;
        this.updateTime = updateTime;
    }

    public String getContent() {
        return content;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public int compareTo(RecentSearchBean o) {
        return o.updateTime.compareTo(updateTime);
    }
}
