/*
 * Converts between epoch milliseconds, java.util.Date, Calendar and several fixed string patterns,
 * builds lists of month-boundary dates, and splits Chinese duration text such as "01天02小时03分04秒"
 * into its parts. Most methods create a new SimpleDateFormat on each call and swallow parse
 * errors, returning a fallback instead: the current time, 0, false, null or an empty string,
 * depending on the method. getEffectiveEndTime depends on getDaysByYearMonth, which reuses the
 * single static calendar field, and getEndDate builds on stringToCalendar. The deprecated Date
 * constructors used here count years from 1900, take 0-based months, and roll an overflowing month
 * into the next year.
 */
package cn.beltabex.stopcarnavi.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DateUtil {
	
	/**
	 * Created lazily by getDaysByYearMonth and then reused by every later call, with each call
	 * overwriting its year, month and day fields.
	 */
	private static Calendar calendar;
	
	@SuppressWarnings("deprecation")
	public static String msec2Date(String msec) {   
        // A non-numeric or null msec makes Long.parseLong throw. The catch then prints the trace
        // and the method formats the current time instead, so callers cannot tell a bad input from
        // "now".
        try {   
            Date date = new Date(Long.parseLong(msec));   
            SimpleDateFormat dateFormat = new SimpleDateFormat(   
                    "yyyy-MM-dd HH:mm:ss");   
            return dateFormat.format(date);   
        } catch (Exception e) {   
            e.printStackTrace();   
        }   
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());  
    }   
	
	
	@SuppressWarnings("deprecation")
	public static String msec2Date2(long msec) {   
        try {   
            Date date = new Date(msec);   
            SimpleDateFormat dateFormat = new SimpleDateFormat(   
                    "MM月dd HH:mm");   
            return dateFormat.format(date);   
        } catch (Exception e) {   
            e.printStackTrace();   
        }   
        return new SimpleDateFormat("MM月dd HH:mm").format(new Date());  
    }  
	
	@SuppressWarnings("deprecation")
	public static String msec2Date1(String msec) {   
        try {   
            Date date = new Date(Long.parseLong(msec));   
            SimpleDateFormat dateFormat = new SimpleDateFormat(   
                    "yyyy-MM-dd HH:mm");   
            return dateFormat.format(date);   
        } catch (Exception e) {   
            e.printStackTrace();   
        }   
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());  
    }  
	
	@SuppressWarnings("deprecation")
	public static String msec2DateYyyyMmDd(String msec) {   
        try {   
            Date date = new Date(Long.parseLong(msec));   
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");   
            return dateFormat.format(date);   
        } catch (Exception e) {   
            e.printStackTrace();   
        }   
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());  
    } 
	
	/**
	 * 获得有效开始时间
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public static String getEffectiveStartTime(){
		Date date  = new Date();
		int year = date.getYear();
		int month = date.getMonth();
		// getMonth() is 0-based, so month + 1 is next month. For December it is 12, which the Date
		// constructor rolls over to January of the following year. The result is the first day of
		// next month as yyyy-MM-dd.
		Date date1 = new Date(year,month+1,1);
		return new SimpleDateFormat("yyyy-MM-dd").format(date1);
	}
	
	
	/**
	 * 获得有效 结束时间
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public static String[] getEffectiveEndTime(){
		Date date = new Date();
		int year = date.getYear();
		// Starts one past the current 0-based month, which is next month on the same 0-based scale
		// that the Date constructor expects.
		int month = date.getMonth() + 1;
		
		List<String>  list = new ArrayList<String>();
		
		for(int i=0;i<12;i++){
			// Value 12 is still passed once and rolls over to January of the next year. At 13 the
			// counter wraps to 1 and the year advances, continuing at February, so the twelve
			// entries cover twelve consecutive months.
			if(month > 12){
				month = 1;
				year = year + 1;
			}
			// The day argument is the month length from getDaysByYearMonth, so each entry is the
			// last day of its month. For example, if the current month is March, the first entry
			// is the 30th of April.
			Date date1 = new Date(year,month,getDaysByYearMonth(year, month));
			list.add(new SimpleDateFormat("yyyy-MM-dd").format(date1));
			month++;
		}
		
		// Exactly twelve entries are added above, so toArray fills this array in place.
		String[] arr = new String[12];
		return list.toArray(arr);
	}
	
	
	/**
	 * Calendar months are 0-based and lenient, so month 12 here means January of year + 1. The day
	 * is set to 1 before asking for the maximum so that a leftover day-of-month such as 31 cannot
	 * roll the date into the following month.
	 */
	private static int getDaysByYearMonth(int year, int month) {
		if (calendar == null) {
			calendar = Calendar.getInstance();
		}
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, month);
		calendar.set(Calendar.DATE, 1);
		return calendar.getActualMaximum(Calendar.DATE);
	}
	
	/**
	 * 比较两个字符串日期差几个月，不论前后顺序
	 * @param s1
	 * @param s2
	 * @return int 返回月数
	 */
	public static int  getMonthDiff(String s1,String s2){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar bef = Calendar.getInstance();
		Calendar aft = Calendar.getInstance();
		try {
			bef.setTime(sdf.parse(s1));
			aft.setTime(sdf.parse(s2));
		} catch (ParseException e) {
			e.printStackTrace();
			// An unparseable string yields 0, which a successful comparison never returns because
			// its minimum is 1.
			return 0;
		}
		// Only the year and month fields count; days are ignored. Example: the 15th of January and
		// the 1st of March of the same year give result 2 and month 0, so the method returns |2| +
		// 1 = 3, counting both end months. Two dates in the same month give 1.
		int result = aft.get(Calendar.MONTH) - bef.get(Calendar.MONTH);
		int month = (aft.get(Calendar.YEAR) - bef.get(Calendar.YEAR)) * 12;
		return Math.abs(month + result) + 1;		
	}
	
	public static String dateGetWeekDay(Date date) {
		String weekDay = "";
		// Date.getDay() numbers the days from Sunday as 0 to Saturday as 6; any other value leaves
		// the empty string.
		switch (date.getDay()) {
		case 0:
			weekDay = "星期日";
			break;

		case 1:
			weekDay = "星期一";
			break;

		case 2:
			weekDay = "星期二";
			break;

		case 3:
			weekDay = "星期三";
			break;

		case 4:
			weekDay = "星期四";
			break;

		case 5:
			weekDay = "星期五";
			break;

		case 6:
			weekDay = "星期六";
			break;

		default:
			break;
		}
		
		return weekDay;
	}
	
	
	public static String date2String(Date date) {   
        try {   
            
            // A null date makes format throw, and the catch then returns the current time instead.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  
            return dateFormat.format(date);   
        } catch (Exception e) {   
            e.printStackTrace();   
        }   
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());  
    }  
	
	public static long string2msec(String dateStr) {
		try {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			return simpleDateFormat.parse(dateStr).getTime();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 0 is returned when dateStr does not match "yyyy-MM-dd HH:mm", and it is
		// indistinguishable from the epoch instant itself.
		return 0L;
	}
	
	
	/**
	 * 比较两个日期的时间大小
	 * @param dateStr1
	 * @param dateStr2
	 * @return
	 */
	public static boolean compareDate(String dateStr1,String dateStr2){
		boolean flag = false;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
			Date d1 = sdf.parse(dateStr1);  
			Date d2 = sdf.parse(dateStr2);
			// True when the first day is the same as or earlier than the second. A parse failure
			// leaves flag false, which is the same answer as "later".
			if(d1.compareTo(d2) <= 0){
				flag = true;	
		    }else
		    	flag =  false;	
		    
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}
	
	
	public static boolean compareTime(String dateStr1,String dateStr2){
		boolean flag = false;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date d1 = sdf.parse(dateStr1);  
			Date d2 = sdf.parse(dateStr2);
			// Same rule as compareDate, but at second precision with the yyyy-MM-dd HH:mm:ss
			// pattern.
			if(d1.compareTo(d2) <= 0){
				flag = true;	
		    }else
		    	flag =  false;	

		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}
	
	public static Calendar stringToCalendar(String dateString) {
        Date date = null;
        Calendar cal = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd"); // 把字符串转换为日期
            date = sdf.parse(dateString);
            cal = Calendar.getInstance();
            cal.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Stays null when dateString does not match yyyy-MM-dd, so callers must check the result.
        return cal;
	}
	
	
	public static Date stringToDate(String dateString) {
        Date date = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd"); // 把字符串转换为日期
            date = sdf.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Null when parsing fails, as in stringToCalendar.
        return date;
	}

	
	public static String getEndDate(String startDateStr,String cycle,String unitType) {
		String endDateStr=null;
		try {
			// A null from stringToCalendar makes the first add below throw, and the catch turns
			// that into an empty string.
			Calendar calendar = stringToCalendar(startDateStr);
			
			int cycleInt = StringUtil.getInt(cycle);
			
			// An unknown unitType adds nothing, so only the one-day step back applies and the
			// result is the day before the start.
			if ("DAY".equals(unitType)) {
				calendar.add(Calendar.DATE, cycleInt);
			}else if ("MONTH".equals(unitType)) {
				calendar.add(Calendar.MONTH, cycleInt);
			}else if ("YEAR".equals(unitType)) {
				calendar.add(Calendar.YEAR, cycleInt);
			}
			
			// Stepping back one day makes the period inclusive. For example, starting on the 1st
			// with cycle 1 and MONTH gives the last day of that same month.
			calendar.add(Calendar.DATE, -1);
			
			endDateStr =  new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
			
		} catch (Exception e) {
			e.printStackTrace();
			endDateStr = "";
		}
		return endDateStr;
	}
	
	/**
	 * 时间格式为 ：01天02小时03分04秒
	 * @param time
	 */
	public static String timeGetDay(String time) {
		// Everything before 天 is the day count, so "01天02小时03分04秒" gives "01". Without 天 the
		// default "00" is returned.
		String day = "00";
		if (time.contains("天")) {
			day = time.substring(0, time.indexOf("天"));
		}
		return day;
	}
	
	public static String timeGetHour(String time) {
		String hour = "00";
		if (time.contains("小时")) 
		{
			// Hours sit between 天 and 小时 when a day part exists; otherwise they run from the start
			// of the string.
			if (time.contains("天")) 
				hour = time.substring(time.indexOf("天") + 1, time.indexOf("小时"));
			else  
				hour = time.substring(0, time.indexOf("小时"));
		}
		return hour;
	}
	public static String timeGetMinute(String time) {
		String minute = "00";
		if (time.contains("分")) 
		{
			// 小时 is two characters long, hence the +2 offset to start after it. Each branch takes
			// the nearest preceding unit that is present.
			if (time.contains("小时")) 
				minute = time.substring(time.indexOf("小时") + 2, time.indexOf("分"));
			else if (time.contains("天")) 
				minute = time.substring(time.indexOf("天") + 1, time.indexOf("分"));
			else 
				minute = time.substring(0, time.indexOf("分"));
		}
		
		return minute;
	}
	
	public static String timeGetSecond(String time) {
		// Unlike the other parts, the default here is "0", not "00".
		String second = "0";
		if (time.contains("秒")) 
		{
			// The checks run from the nearest unit to the farthest, so 分 wins over 小时 and 天 when
			// several appear. The sample string gives "04".
			if (time.contains("分")) 
				second = time.substring(time.indexOf("分") + 1, time.indexOf("秒"));
			else if (time.contains("小时")) 
				second = time.substring(time.indexOf("小时") + 2, time.indexOf("秒"));
			else if (time.contains("天")) 
				second = time.substring(time.indexOf("天") + 1, time.indexOf("秒"));
			else 
				second = time.substring(0, time.indexOf("秒"));
		}
		return second;
	}
	
	public static List<String> getLastDayString(int n)
	{
		List<String> dateList = new ArrayList<>();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// An n of zero or less gives an empty list. Index 0 is today, followed by each earlier
		// day, so n = 3 gives today, yesterday and the day before, newest first.
		if (n>0) {
			for(int i = 0;i<n;i++)
			{
				// A fresh calendar is created on each pass, so every offset counts from the
				// current moment rather than adding up.
				Calendar cal = Calendar.getInstance();
				cal.add(Calendar.DATE, 0-i);
				Date date = cal.getTime();
				dateList.add(sdf.format(date));
			}
		}
		return dateList;
	}
	/**
	 * 格式化时间
	 * Y,year 年YYYY 2016
	 * M,month 月MM 12
	 * D,day 日DD 31
	 * H,Hour 时hh 12
	 * M,minute 分mm 60
	 * S,second 秒ss 60
	 * @return
	 */
	public static String formatPaymentOrderTime(String time){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date d = null;
		try {
			d = sdf.parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
			return "";
		}
		// Drops the seconds, so a time part of 12:30:45 becomes "1230" after the date digits.
		// Unparseable input has already returned "" above.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmm");
		return simpleDateFormat.format(d);
	}
	
	public static String minute2minuteAndHour(int minute){
		// Example: 125 gives d = 2 and a remainder of 5, returning "2小时5分钟". Values below 60,
		// including negatives, return the minute count alone.
		int d = minute/60;
		if (minute<60) {
			return minute+"分钟";
		}else
			return d+"小时"+minute%60+"分钟";
	}
	
	public static String getTime(String user_time) {
		String re_time = null;

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
		Date d;
		try {
			// Yields the epoch milliseconds of midnight on the given day as a decimal string, or
			// null if user_time does not match yyyy年MM月dd日.
			d = sdf.parse(user_time);
			long l = d.getTime();
			String str = String.valueOf(l);
			re_time = str;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return re_time;
	}
	public static String getStrTime(String cc_time) {
		String format_time = null;

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
		// Inverse of getTime. Nothing here catches the NumberFormatException that a non-numeric
		// cc_time raises, so it propagates to the caller.
		long lcc_time = Long.valueOf(cc_time);
		format_time = sdf.format(new Date(lcc_time));
		return format_time;
	}
	//将天数转换成毫秒
	public static long dayConvertMilliSec(long totalDays) {
		// Every operand is promoted to long because totalDays is a long, so the product is
		// computed in long arithmetic; 1 day gives 86,400,000.
		return totalDays * 24 * 60 * 60 * 1000;
	}
}
