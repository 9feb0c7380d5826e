/*
 * Persists app settings in two SharedPreferences files through one lazily created instance. Device
 * values such as location, city and flags go to "appConfig" through the private helpers. The
 * token, user name and per-user search history go to "userConfig" through the overloads that take
 * a file name. Every read and write reopens the file by name into the shared sp field, and writes
 * use commit, so they reach disk before returning. Search history is a JSON array stored under a
 * key built from the saved user name, so saveUserName must run first.
 */
package cn.beltabex.stopcarnavi.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import cn.beltabex.stopcarnavi.bean.RecentSearchBean;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * @Description 数据存储工具类
 */
public class SpUtil {
    private final String TAG = "SpUtil";
    private static final String CONFIG_STR = "appConfig";
    // 保存信息
    public static final String USER_CONFIG = "userConfig";
    private SharedPreferences sp;
    private static SpUtil sharedPreferences = null;

    /**
     * The first caller's Context is kept for the life of the process; later calls reuse it and
     * ignore their own argument.
     */
    public static SpUtil getInstance(Context context) {
        if (sharedPreferences == null) {
            sharedPreferences = new SpUtil(context);
        }
        return sharedPreferences;
    }

    private Context context;

    private SpUtil(Context context) {
        this.context = context;
    }

    /**
     * Reads from "appConfig"; a missing key gives an empty string, unlike the two-argument
     * overload, which gives null.
     */
    private String getConfigStr(String key) {
        sp = context.getSharedPreferences(CONFIG_STR, context.MODE_PRIVATE);
        return sp.getString(key, "");
    }

    private void saveConfigStr(String key, String date) {
        sp = context.getSharedPreferences(CONFIG_STR, context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putString(key, date);
        ed.commit();
    }

    private void saveConfigBl(String key, boolean bl) {
        sp = context.getSharedPreferences(CONFIG_STR, context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putBoolean(key, bl);
        ed.commit();
    }

    private boolean getConfigBl(String key) {
        sp = context.getSharedPreferences(CONFIG_STR, context.MODE_PRIVATE);
        return sp.getBoolean(key, false);
    }

    /**
     * Uses the same "appConfig" file and default of false as the private boolean helpers, so keys
     * written by either pair can be read by the other.
     */
    public void saveBoolean(String key, boolean b) {
        sp = context.getSharedPreferences(CONFIG_STR, context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putBoolean(key, b);
        ed.commit();
    }

    public boolean getBoolean(String key) {
        sp = context.getSharedPreferences(CONFIG_STR, context.MODE_PRIVATE);
        return sp.getBoolean(key, false);
    }

    public void saveConfigStr(String key, String date, String configName) {
        sp = context.getSharedPreferences(configName, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, date);
        editor.commit();
    }

    /**
     * Returns null, not an empty string, when the key is absent.
     */
    public String getConfigStr(String key, String configName) {
        sp = context.getSharedPreferences(configName, context.MODE_PRIVATE);
        return sp.getString(key, null);
    }

    public void saveToken(String token) {
        saveConfigStr("token", token, USER_CONFIG);
    }

    public String getToken() {
        return getConfigStr("token", USER_CONFIG);
    }

    public void saveCoordinateX(String coordinateX) {
        saveConfigStr("coordinateX", coordinateX);
    }

    /**
     * An empty or absent value falls back to a fixed coordinate string, so callers never get an
     * empty result; getCoordinateY and getLocalCity do the same.
     */
    public String getCoordinateX() {
        String coordinateX = getConfigStr("coordinateX");
        if (TextUtils.isEmpty(coordinateX)) {
            coordinateX = "126.541745";
        }
        return coordinateX;
    }

    public void saveCoordinateY(String coordinateY) {
        saveConfigStr("coordinateY", coordinateY);
    }

    public void saveAddress(String address) {
        saveConfigStr("address", address);
    }

    public String getAddress() {
        return getConfigStr("address");
    }

    public String getCoordinateY() {
        String coordinateY = getConfigStr("coordinateY");
        if (TextUtils.isEmpty(coordinateY)) {
            coordinateY = "45.808984";
        }
        return coordinateY;
    }

    public void saveLocalCity(String city) {
        saveConfigStr("city", city);
    }

    public String getLocalCity() {
        String city = getConfigStr("city");
        if (TextUtils.isEmpty(city)) {
            city = "哈尔滨市";
        }
        return city;
    }

    public void saveLocalCityCode(String cityCode) {
        saveConfigStr("cityCode", cityCode);
    }

    public String getLocalCityCode() {
        String cityCode = getConfigStr("cityCode");
        if (TextUtils.isEmpty(cityCode)) {
            cityCode = "";
        }
        return cityCode;
    }

    public void saveLocationStart(boolean isLocationStart) {
        saveConfigBl("isLocationStart", isLocationStart);
    }

    public boolean isLocationStart() {
        return getConfigBl("isLocationStart");
    }

    public void saveCouponIsRead(boolean isRead) {
        saveConfigBl("couponIsRead", isRead);
    }

    public boolean getCouponIsRead() {
        return getConfigBl("couponIsRead");
    }

    // 订单搜索记录
    public void saveRecentSearch(final String content) {
        // Nothing is stored while no user name is saved; an empty content clears that user's list
        // instead of adding to it.
        String userName = this.getUserName();
        if (!TextUtils.isEmpty(userName)) {
            if (!TextUtils.isEmpty(content)) {
                List<RecentSearchBean> contents = this.getRecentSearch();
                // The flag stays true only when no stored entry has the same content; a matching
                // entry just gets a fresh update time.
                boolean contained = true;
                Iterator<RecentSearchBean> iterator = contents.iterator();
                while (iterator.hasNext()) {
                    RecentSearchBean bean = iterator.next();
                    if (content.equals(bean.getContent())) {
                        bean.setUpdateTime(DateUtil.date2String(new Date()));
                        contained = false;
                        break;
                    }
                }
                if (contained) {
                    contents.add(new RecentSearchBean(content,
                            DateUtil.date2String(new Date())));
                }
                // Sorting follows RecentSearchBean's own ordering. A list saved here holds at most
                // ten, so after one addition it has at most 11, and dropping index 10 keeps ten.
                // Example: ten saved plus one new gives 11, and whichever entry sorts last is
                // removed.
                Collections.sort(contents);
                if (contents.size() > 10) {
                    contents.remove(10);
                }
                // Serializing with the explicit list type lets getRecentSearch read it back
                // through the same TypeToken.
                JsonElement element = new Gson().toJsonTree(
                        contents,
                        new TypeToken<List<RecentSearchBean>>(){}.getType()
                );

                JsonArray jsonArray = element.getAsJsonArray();

                this.saveConfigStr("recentSearch_"+userName, jsonArray.toString(),
                        SpUtil.USER_CONFIG);

                Log.i(TAG, "保存订单搜索记录：\nuserName = " + userName +
                        "\njsonArray = " + jsonArray.toString());
            } else {
                this.saveConfigStr("recentSearch_"+userName, "", SpUtil.USER_CONFIG);
                Log.i(TAG, "清空订单搜索记录：\nuserName = " + userName);
            }
        }
    }

    public List<RecentSearchBean> getRecentSearch() {
        String userName = this.getUserName();
        // Reads the key for the current user name; an empty or unparsable entry yields an empty
        // list rather than null.
        String contentsJson = this.getConfigStr("recentSearch_"+userName, USER_CONFIG);
        List<RecentSearchBean> contents = new ArrayList<>();
        if (!TextUtils.isEmpty(contentsJson)) {
            List<RecentSearchBean> parsedContents = GsonUtil.jsonToClassList(contentsJson,
                    new TypeToken<List<RecentSearchBean>>() {});
            if (parsedContents != null) {
                Collections.sort(parsedContents);
                // Copies the sorted entries into a new ArrayList, which is what callers receive.
                List<RecentSearchBean> tempContents = new ArrayList<>();
                Iterator<RecentSearchBean> iterator = parsedContents.iterator();
                while (iterator.hasNext()) {
                    RecentSearchBean bean = iterator.next();
                    tempContents.add(bean);
                }
                return tempContents;
            }
        }
        return contents;
    }

    /**
     * Also selects which recentSearch_ key later search calls read and write.
     */
    public void saveUserName(String userName) {
        saveConfigStr("userName", userName, SpUtil.USER_CONFIG);
    }

    public String getUserName() {
        return getConfigStr("userName", SpUtil.USER_CONFIG);
    }
}
