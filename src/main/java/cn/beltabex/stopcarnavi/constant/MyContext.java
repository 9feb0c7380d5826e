/*
 * Mutable static state shared across the process: activity lists used to finish groups of screens
 * together, the login flag and user identifiers, and references to the main parking activity and
 * its radio group.
 */
package cn.beltabex.stopcarnavi.constant;

import android.app.Activity;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.List;

public class MyContext {



	public static List<Activity> leaseActivities = new ArrayList<>(10);        // 装载车位下租界面与车位支付界面activity的集合
	public static List<Activity> allRunActivities = new ArrayList<>();        //用来装载所有正在运行的activity，用于完全退出
	public static boolean isLogin = false;            // 用户是否登录的标示
    public static String openid = "";
	public static String phoneNum = "";                // 用户绑定的手机号
    
    /**
     * A static field keeps this activity reachable until code sets it back to null.
     */
    public static Activity ParkingMainActivity = null;
    public static RadioGroup ParkingMainActivity_RadioGroup = null;
    
    
}
