/*
 * Static helpers for the app version name and a version query string, a mobile-data check, and
 * rendering drawable resources into Bitmaps for map markers. Parking markers choose a gray or blue
 * resource by access. When vacancy display is on, drawCount paints the free-space count in white
 * across the marker.
 */
package cn.beltabex.stopcarnavi.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.content.ContextCompat;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.application.MyApplication;
import cn.beltabex.stopcarnavi.bean.MapBerthBean3;
import cn.beltabex.stopcarnavi.bean.ParkingBeanSN1;

public class AppUtil {

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty name means getPublicPrams ends in a bare "V".
            return "";
        }
    }

    /**
     * 网页地址后拼接的公共参数
     */
    public static String getPublicPrams() {
        // Begins with "?", so it only fits a URL that has no query yet. The version name follows
        // the V directly.
        return "?typeDevice=Android&versionApp=V" + getAppVersionName(MyApplication.getInstance());
    }

    /**
     * 当前是否在用蜂窝数据网络
     */
    public static boolean isMobileData(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, and that case counts as not
        // mobile.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static Bitmap drawableToBitmap(Context context, int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        // Drawables without an intrinsic size, such as plain colors, report -1. Clamping to 1
        // keeps createBitmap from throwing on a zero or negative size.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        // createBitmap returns a mutable bitmap, which lets drawCount draw text onto it.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 停车场标记上写空余泊位数
     */
    private static Bitmap drawCount(Context context, int resId, String count) {
        Bitmap bitmap = drawableToBitmap(context, resId);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        // Text size is 40% of the marker height and the baseline sits at 60% of it. For a
        // 50px-high marker that gives 20px text with its baseline at y=30, centred horizontally by
        // Align.CENTER.
        paint.setTextSize(bitmap.getHeight() / 2.5f);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(count, bitmap.getWidth() / 2f, bitmap.getHeight() * 0.6f, paint);
        return bitmap;
    }

    public static Bitmap getParkingMarkBitmap(Context context) {
        return drawableToBitmap(context, R.drawable.map_parking_blue);
    }

    /**
     * access为"0"的停车场为灰色; 显示空位(showVacant=1)时标出空余泊位数
     */
    public static Bitmap getParkingMarkBitmap(Context context, ParkingBeanSN1.DataListBean bean) {
        // access "0" takes priority over showVacant, so a closed lot shows gray with no count.
        if ("0".equals(bean.access)) {
            return drawableToBitmap(context, R.drawable.map_parking_gray);
        }
        if (bean.showVacant != null && bean.showVacant == 1) {
            // A null freeNumber is drawn as "0". showVacant is checked for null before it is
            // unboxed.
            return drawCount(context, R.drawable.map_parking_blue, bean.freeNumber == null ? "0" : String.valueOf(bean.freeNumber));
        }
        return drawableToBitmap(context, R.drawable.map_parking_blue);
    }

    public static Bitmap getParkingMarkBigBitmap(Context context) {
        return drawableToBitmap(context, R.drawable.map_parking_blue_big);
    }

    public static Bitmap getParkingMarkBitmapBig(Context context, String access) {
        return drawableToBitmap(context, "0".equals(access) ? R.drawable.map_parking_gray_big : R.drawable.map_parking_blue_big);
    }

    /**
     * Applies the gray, count and blue choices to the big marker resources.
     */
    public static Bitmap getRadarMarkBitmapBig(Context context, MapBerthBean3.BerthListBean bean) {
        if ("0".equals(bean.access)) {
            return drawableToBitmap(context, R.drawable.map_parking_gray_big);
        }
        if (bean.showVacant == 1) {
            return drawCount(context, R.drawable.map_parking_blue_big, bean.freeNumber == null ? "0" : String.valueOf(bean.freeNumber));
        }
        return drawableToBitmap(context, R.drawable.map_parking_blue_big);
    }

    public static Bitmap getReserveParkingMarkBitmap(Context context) {
        // Returns the ordinary parking marker, so reserved lots look the same as other lots.
        return getParkingMarkBitmap(context);
    }

    public static Bitmap getReserveParkingMarkBitmapBig(Context context) {
        return getParkingMarkBigBitmap(context);
    }
}
