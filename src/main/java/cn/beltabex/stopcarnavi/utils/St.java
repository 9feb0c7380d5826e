/*
 * Gathers unrelated static helpers: logging, Chinese numeral and lunar date text, font setup, map
 * walk error messages, weather city names and icons, and clipboard copy. getLunarDate builds its
 * text from LunarCalendar's result through formatInteger. getcityName4Weather reads the saved city
 * from SpUtil before converting it to pinyin. The font helpers load their files from the app's
 * assets on every call.
 */
package cn.beltabex.stopcarnavi.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Build;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import cn.beltabex.stopcarnavi.application.MyApplication;
import cn.beltabex.stopcarnavi.utils.jpinyin.PinyinException;
import cn.beltabex.stopcarnavi.utils.jpinyin.PinyinFormat;
import cn.beltabex.stopcarnavi.utils.jpinyin.PinyinHelper;
import cn.beltabex.stopcarnavi.view.BoldTypefaceSpan;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

public class St {
    public static void log(Object str) {
        // A null argument throws NullPointerException from toString.
        Log.i("DevLog", str.toString());
    }

    /**
     * units is indexed by a digit's place counted from the right, so index 0 is the ones place and
     * carries no unit.
     */
    private static String[] units = {"", "十", "百", "千", "万", "十万", "百万",
            "千万", "亿", "十亿", "百亿", "千亿", "万亿"};
    private static char[] numArray = {'零', '一', '二', '三', '四', '五', '六', '七', '八', '九'};

    /**
     * 转换整数
     */
    public static String formatInteger(int integer) {
        // Example: 105 gives "一百" for the 1, then "零" for the 0 because the digit before it is not
        // zero, then "五" with no unit, so "一百零五". A zero that follows another zero is skipped.
        char[] val = String.valueOf(integer).toCharArray();
        int len = val.length;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) {
            String m = val[i] + "";
            int n = Integer.valueOf(m);
            boolean isZero = n == 0;
            String unit = units[(len - 1) - i];
            if (isZero) {
                if ('0' == val[i - 1]) {
                    //not need process if the last digital bits is 0
                    continue;
                } else {
                    //no unit for 0
                    sb.append(numArray[n]);
                }
            } else {
                sb.append(numArray[n]);
                sb.append(unit);
            }
        }
        return sb.toString();
    }

    /**
     * 设置editText间距
     */
    public static void setEditTextSpacing(EditText editText,
                                            float space) {
        // setLetterSpacing exists from API 21 and takes ems; on older versions the call is skipped
        // and spacing stays unchanged.
        if(Build.VERSION.SDK_INT>=21){
            editText.setLetterSpacing(space);
        }
    }

    public static final int TYPEFACE_GOTHAM_BOLD = 1;// 加粗字体
    public static final int TYPEFACE_GOTHAM_BOOK = 2;// 普通字体
    public static final int TYPEFACE_GOTHAM_XLIGHT = 3;// 细标题底纹字体
    public static final int TYPEFACE_GOTHAMRND_MEDIUM = 4;// 款标题字体

    /**
     * 设置字体
     */
    public static void setTvTypeface(TextView textView, int font){
        String fontPath = "";
        switch (font){
            case TYPEFACE_GOTHAM_BOLD://加粗字体
                fontPath = "fonts/gotham_bold.otf";
                break;
            case TYPEFACE_GOTHAM_BOOK://普通字体
                fontPath = "fonts/gotham_book.otf";
                break;
            case TYPEFACE_GOTHAM_XLIGHT://细标题底纹字体
                fontPath = "fonts/gotham_xlight.otf";
                break;
            case TYPEFACE_GOTHAMRND_MEDIUM://款标题字体
                fontPath = "fonts/gothamrnd_medium.otf";
                break;
        }
        // The typeface comes from the application's assets, not the TextView's context, and a new
        // one is created on each call.
        Typeface typeface = Typeface.createFromAsset(MyApplication
                .getInstance().getAssets(), fontPath);
        textView.setTypeface(typeface);
    }

    public static BoldTypefaceSpan getBoldTypefaceSpan(Context context) {
        Typeface boldTypeface = Typeface.createFromAsset(context.getAssets(),
                "fonts/gotham_bold.otf");
        return new BoldTypefaceSpan(boldTypeface);
    }

    /**
     * 生成农历日期
     */
    public static String getLunarDate() {
        Date today = new Date();
        // The deprecated Date getters return the year minus 1900, a zero-based month and the day
        // of the month, hence the adjustments.
        int year = today.getYear() + 1900;
        int month = today.getMonth() + 1;
        int day = today.getDate();
        int[] monthsAndDay = LunarCalendar.solarToLunar(year, month, day);
        String monthStr = "";
        // Index 1 of the result is read as the lunar month and index 2 as the day. Months 1, 10,
        // 11 and 12 have set names and the rest use formatInteger, so 3 gives "三月".
        if (monthsAndDay[1] == 12) {
            monthStr = "腊月";
        } else if (monthsAndDay[1] == 11) {
            monthStr = "冬月";
        } else if (monthsAndDay[1] == 10) {
            monthStr = "十月";
        } else if (monthsAndDay[1] == 1) {
            monthStr = "正月";
        } else {
            monthStr = formatInteger(monthsAndDay[1]) + "月";
        }
        String dayStr = "";
        if (monthsAndDay[2] < 10) {
            dayStr = "初" + formatInteger(monthsAndDay[2]);
        } else if (monthsAndDay[2] == 10) {
            dayStr = "初十";
        } else if (monthsAndDay[2] == 20) {
            dayStr = "二十";
        } else if (monthsAndDay[2] == 30) {
            dayStr = "三十";
        } else {
            // For 11 to 29 except 20, formatInteger gives forms such as "一十五" or "二十一", which the
            // replacements turn into "十五" and "廿一".
            dayStr = formatInteger(monthsAndDay[2]);
            dayStr = dayStr.replace("二十", "廿");
            dayStr = dayStr.replace("一十", "十");
        }
        return monthStr + dayStr;
    }

    /**
     * 获取步行导航路线失败错误
     */
    public static String getMapWalkErrorStr(int errorCode) {
        switch (errorCode) {
            case 3000:
                return "规划点不在中国陆地范围内";
            case 3001:
                return "规划点附近搜不到路";
            case 3002:
                return "路线计算失败";
            case 3003:
                return "起点、终点距离过长导致算路失败";
            default:
                return "获取步行导航路线失败";
        }
    }

    /**
     * 查看今天单双号限行
     */
    public static String getTrafficLimitStr() {
        Date date = new Date();
        int day = date.getDate();
        // An even day of the month returns "单号" and an odd day returns "双号".
        if (day % 2 == 0) {
            return "单号";
        } else {
            return "双号";
        }
    }

    // 天气预报城市名字，需要先用汉字转换成拼音在做处理
    public static String getcityName4Weather(Context context) {
        String cityName = "";
        cityName = SpUtil.getInstance(context).getLocalCity();
        // A trailing "市" is dropped before conversion; a PinyinException makes the result empty.
        if (cityName.endsWith("市"))
            cityName = cityName.substring(0, cityName.length() - 1);
        try {
            cityName = PinyinHelper.convertToPinyinString(cityName, "",
                    PinyinFormat.WITHOUT_TONE);
        } catch (PinyinException e) {
            e.printStackTrace();
            cityName = "";
        }
        return cityName;
    }

    /**
     * 根据天气状况码实时获取图片
     * @param weatherCode 天气状况码
     */
    public static Bitmap getWeatherBitmap(int weatherCode){
        Bitmap b = null;
        InputStream in = null;
        // Icons are read from the classpath as /weather/weather_<code>.png, and weather_99.png is
        // used only when this attempt throws.
        try {
            in = St.class.getResourceAsStream("/weather/weather_" + weatherCode +
                    ".png");
            b = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
            // The first stream is closed before being replaced, since the finally block can close
            // only the stream that in holds at the end.
            closeQuietly(in);
            in = St.class.getResourceAsStream("/weather/weather_99" +
                    ".png");
            b = BitmapFactory.decodeStream(in);
        } finally {
            closeQuietly(in);
        }
        return b;
    }

    private static void closeQuietly(InputStream in) {
        if (in == null) return;
        try {
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 复制内容到剪切板
     */
    public static void setClipboard(Context context, String copyStr){
        ClipboardManager clipboard = (ClipboardManager) context.
                getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is labelled "text" and replaces whatever the primary clip held.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", copyStr));
    }
}
