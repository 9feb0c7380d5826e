/*
 * Stateless helpers used across the UI: dp to pixels, money, distance, size and duration text,
 * dates, plate checks, Base64 of a file and Uri-to-path lookup. Most parsing helpers swallow bad
 * input and return a fallback (0.00, false, 0 or an empty string) instead of throwing. getLatLng
 * has no such guard and throws on null or non-numeric text.
 */
package cn.beltabex.stopcarnavi.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;

import com.amap.api.maps.model.LatLng;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StringUtil {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 3dp at
        // density 1.5 is 4.5, plus 0.5 gives 5.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 金额保留两位小数, 空或不是数字时为 0.00
     */
    public static String doubleFormat(String money) {
        try {
            return doubleFormat(Double.parseDouble(money));
        } catch (NumberFormatException | NullPointerException e) {
            return "0.00";
        }
    }

    public static String doubleFormat(double money) {
        // Pattern "0.00" always keeps two decimals and a leading zero, with no grouping: 5 gives
        // "5.00", 0.5 gives "0.50", 1234.5 gives "1234.50".
        return new DecimalFormat("0.00").format(money);
    }

    public static String doubleFormat(int money) {
        return doubleFormat((double) money);
    }

    public static LatLng getLatLng(String lat, String lng) {
        return new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
    }

    /**
     * 距离: 1000米以内为"xx米", 以上为"x.x公里"
     */
    public static String distanceFormat(float meter) {
        if (meter < 1000) {
            // The cast truncates, so 999.9 shows as "999米"; exactly 1000 falls through to "1.0公里".
            return (int) meter + "米";
        }
        // 1534 meters becomes 1.534 and formats as "1.5公里".
        return new DecimalFormat("0.0").format(meter / 1000) + "公里";
    }

    public static String getTimeString(Date date) {
        // A formatter is created per call, so no SimpleDateFormat instance, which is not
        // thread-safe, is shared between threads.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date);
    }

    public static String getTimeday(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    public static boolean isMoneyOverZero(String money) {
        try {
            return Double.parseDouble(money) > 0;
        } catch (NumberFormatException | NullPointerException e) {
            return false;
        }
    }

    public static int getInt(String str) {
        try {
            // trim lets " 12 " parse as 12; text outside the int range also throws
            // NumberFormatException and gives 0.
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    public static boolean isStr2Num(String str) {
        // Only the digits 0 to 9 pass, so "-1", "1.5" and "" give false; there is no length limit,
        // so a digit string too long for int passes here while getInt returns 0 for it.
        return !TextUtils.isEmpty(str) && str.matches("\\d+");
    }

    /**
     * 车牌: 省份简称 + 字母 + 5位(普通)或6位(新能源)字母数字
     */
    public static boolean isPlateAvailable(String plate) {
        // matches needs the whole string to fit one alternative. The first is a province
        // character, a capital letter, four letters or digits, and a last character that may also
        // be one of 挂学警港澳. The second is a province, a letter and six letters or digits. Lowercase
        // letters or spaces fail.
        return plate != null && plate.matches("[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领][A-Z][A-Z0-9]{4}[A-Z0-9挂学警港澳]|[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼][A-Z][A-Z0-9]{6}");
    }

    /**
     * 文件内容转Base64
     */
    public static String encodeBase64File(String path) {
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads in 8 KB chunks until read returns -1; the whole file is then held in memory
            // both as bytes and as encoded text.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // NO_WRAP leaves out line breaks, so the result is a single line.
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException | NullPointerException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 相册返回的Uri转文件路径
     */
    public static String getUriPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Only the MediaStore DATA column is requested, so getString(0) reads it. If the provider
        // gives no cursor or no row, the Uri's own path is the fallback.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : uri.getPath();
        } finally {
            // finally closes the cursor on both return paths.
            cursor.close();
        }
    }

    /**
     * 字节数转"x.xM"
     */
    public static String dataSizeFormat(long size) {
        // 1572864 bytes gives 1.5 and "1.5M"; the division is in double, so sizes under 1 MB still
        // show, e.g. "0.3M".
        return new DecimalFormat("0.0").format(size / 1024.0 / 1024.0) + "M";
    }

    /**
     * 秒数转"x小时x分钟"
     */
    public static String durationFormat(int second) {
        int hour = second / 3600;
        int minute = second % 3600 / 60;
        // For 3725 seconds, hour is 1 and minute is 125 / 60 = 2, giving "1小时2分钟". Under an hour
        // the minutes are at least 1, so 30 seconds shows "1分钟"; leftover seconds are dropped.
        return hour > 0 ? hour + "小时" + minute + "分钟" : Math.max(minute, 1) + "分钟";
    }

    /**
     * 银行卡号只显示后四位
     */
    public static String getHideNumber(String cardNo) {
        // Null, and numbers of four or fewer characters, are returned unchanged.
        if (cardNo == null || cardNo.length() <= 4) {
            return cardNo;
        }
        // The masked prefix is fixed whatever the real length: "6222021234567890123" shows "****
        // **** **** 0123".
        return "**** **** **** " + cardNo.substring(cardNo.length() - 4);
    }
}
