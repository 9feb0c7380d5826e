/*
 * Holds app-wide strings: two display labels, a broadcast permission name, two receiver action
 * names and a service phone number; only the permission name is final.
 */
package cn.beltabex.stopcarnavi.constant;

public class Constant {

	public static  String COMPANY_NAME = "技术商务：示例企业";
	public static  String COMPANY_NAME1 = "主管单位：示例监管部门";
	
	public static final String BROADCAST_PERMISSION_DISC = "cn.beltabex.stopcarnavi.permissions.MY_BROADCAST";
	public static String RECEIVER_ACTION_JPUSH = "ccn.beltabex.stopcarnavi.receiver.JPush";
	public static String RECEIVER_ACTION_WXPAY = "cn.beltabex.stopcarnavi.receiver.WXPay";
	
	public static String SERVICE_PHONE="4000000000";
}
