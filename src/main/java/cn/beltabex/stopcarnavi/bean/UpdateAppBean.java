/*
 * Reply listing apps' version records, one AppList entry per app; AppList adds nothing to
 * UpdateAppVersionBean.
 */
package cn.beltabex.stopcarnavi.bean;

import java.util.List;

public class UpdateAppBean {

    private List<AppList> appList;

    public List<AppList> getAppList() {
        return appList;
    }

    /**
     * One app's version record, as UpdateAppVersionBean.
     */
    public static class AppList extends UpdateAppVersionBean {
    }
}
