/*
 * Wraps Gson and org.json parsing so callers get a fallback value instead of an exception. A new
 * Gson is built on each call. Each key getter parses the whole string again, and the int and
 * double getters go through jsonGetString.
 */
package cn.beltabex.stopcarnavi.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GsonUtil {

    /**
     * json转Model
     */
    public static <T> T jsonToClass(String jsonStr, Class<T> clazz) {
        // Stays null when parsing throws; any Exception is caught and printed, so callers must
        // check for null.
        T t = null;
        try {
            Gson gson = new Gson();
            t = gson.fromJson(jsonStr, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * json转ListModel
     */
    public static List jsonToClassList(String jsonStr,
                                         TypeToken typeToken) {
        // Only JsonSyntaxException is caught, and it leaves null; other exceptions from Gson reach
        // the caller. The list is raw, so its element type depends on the TypeToken passed.
        List list = null;
        try {
            Gson gson = new Gson();
            list = gson.fromJson(jsonStr,
                    typeToken.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 根据key获取json中对应的String的值
     */
    public static String jsonGetString(String jsonStr, String key) {
        JSONObject jsonObj;
        try {
            jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has(key))
                return String.valueOf(jsonObj.get(key));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A missing key and unparsable JSON both end here with an empty string; a present value
        // becomes text through String.valueOf, so 12 gives "12".
        return "";
    }

    /**
     * 根据key获取json中对应的int的值
     */
    public static int jsonGetInt(String jsonStr, String key) {
        int i = -1;
        try {
            // A missing key yields "" and a value such as "12.5" fails Integer.valueOf; both leave
            // -1.
            i = Integer.valueOf(GsonUtil.jsonGetString(jsonStr, key));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return i;
    }

    /**
     * 根据key获取json中对应的双精度的值
     */
    public static double jsonGetDouble(String jsonStr, String key) {
        double d = 0d;
        try {
            d = Double.valueOf(GsonUtil.jsonGetString(jsonStr, key));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return d;
    }

    /**
     * 根据key获取json中对应的object的值
     */
    public static Object jsonGetObject(String jsonStr, String key) {
        Object object = "";
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has(key)) {
                object = jsonObj.get(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }
}
