/*
 * Holds one app version record behind private fields with plain getters and setters. Each setter
 * stores its argument as given, with no checks. Each getter returns the stored value, so unset
 * Strings read as null and unset numbers read as 0.
 */
package cn.beltabex.stopcarnavi.bean;

public class UpdateAppVersionBean {

    private String appVersion;
    private long createTime;
    private String appName;
    private String description;
    private String appUrl;
    private String id;
    private String appCode;
    /**
     * isDel is a String, not a boolean, so callers compare its text rather than test it as a flag.
     */
    private String isDel;
    /**
     * An int, not a boolean; nothing here limits its range, so callers decide which values mean a
     * forced update.
     */
    private int isForceUpdate;

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setIsDel(String isDel) {
        this.isDel = isDel;
    }

    /**
     * Accepts any int, including negatives, and stores it unchanged.
     */
    public void setIsForceUpdate(int isForceUpdate) {
        this.isForceUpdate = isForceUpdate;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getAppName() {
        return appName;
    }

    public String getDescription() {
        return description;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public String getId() {
        return id;
    }

    public String getAppCode() {
        return appCode;
    }

    public String getIsDel() {
        return isDel;
    }

    public int getIsForceUpdate() {
        return isForceUpdate;
    }
}
