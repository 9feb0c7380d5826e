/*
 * Bottom-sheet picker built entirely in the constructor. Three WheelViews show date labels, hours
 * and minutes, while parallel lists hold the values that go into the result. The hour and minute
 * wheels start at the current time; the date wheel keeps its default position. Either button
 * dismisses the dialog. Only OK reads the three wheel positions, looks up the values in the lists
 * and passes the joined string to getDateTime.
 */
package cn.beltabex.stopcarnavi.utils;

import android.app.Dialog;
import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.utils.wheelview.WheelView;
import cn.beltabex.stopcarnavi.utils.wheelview.adapters.WheelViewAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 底部弹出的日期时间选择框：日期（今天起30天）、时、分三个滚轮，
 * 确定后回调 getDateTime，时间格式为 "yyyy-MM-dd HH:mm"
 */
public class DateChooseWheelViewDialog implements View.OnClickListener {
    /**
     * Number of selectable days, with today as the first.
     */
    private static final int DAYS = 30;
    private final DateChooseInterface dateChooseInterface;
    private final Dialog dialog;
    private final TextView titleTv;
    private final WheelView dateWheel;
    private final WheelView hourWheel;
    private final WheelView minuteWheel;
    /**
     * Values returned to the caller, kept in the same order as the wheel items. dateList holds
     * "yyyy-MM-dd" strings, while the date wheel shows separate labels.
     */
    private final List<String> dateList = new ArrayList<>();
    private final List<String> hourList = new ArrayList<>();
    private final List<String> minuteList = new ArrayList<>();

    public DateChooseWheelViewDialog(Context context, DateChooseInterface dateChooseInterface) {
        this.dateChooseInterface = dateChooseInterface;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_date_choose_wheel, null);
        titleTv = (TextView) view.findViewById(R.id.dialog_date_choose_titleTv);
        dateWheel = (WheelView) view.findViewById(R.id.dialog_date_choose_dateWv);
        hourWheel = (WheelView) view.findViewById(R.id.dialog_date_choose_hourWv);
        minuteWheel = (WheelView) view.findViewById(R.id.dialog_date_choose_minuteWv);
        view.findViewById(R.id.dialog_date_choose_cancelTv).setOnClickListener(this);
        view.findViewById(R.id.dialog_date_choose_okTv).setOnClickListener(this);

        // One Calendar supplies the current hour and minute, then serves as the date cursor that
        // the loop below advances.
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        SimpleDateFormat labelFormat = new SimpleDateFormat("MM月dd日 ", Locale.CHINA);
        List<String> dateLabels = new ArrayList<>();
        // Index 0 is today and index 29 is 29 days later. Adding one Calendar.DATE at a time rolls
        // over month and year ends correctly.
        for (int i = 0; i < DAYS; i++) {
            dateList.add(dateFormat.format(calendar.getTime()));
            // Each label is the month and day plus the weekday text from DateUtil. Only the labels
            // go to the wheel; the values stay in dateList.
            dateLabels.add(labelFormat.format(calendar.getTime()) + DateUtil.dateGetWeekDay(calendar.getTime()));
            calendar.add(Calendar.DATE, 1);
        }
        // One loop fills both lists: 60 minutes from 00 to 59, and hours 00 to 23 while i is below
        // 24. Zero padding keeps the result in fixed HH:mm form.
        for (int i = 0; i < 60; i++) {
            if (i < 24) {
                hourList.add(String.format(Locale.CHINA, "%02d", i));
            }
            minuteList.add(String.format(Locale.CHINA, "%02d", i));
        }
        dateWheel.setViewAdapter(new TextAdapter(context, dateLabels));
        hourWheel.setViewAdapter(new TextAdapter(context, hourList));
        minuteWheel.setViewAdapter(new TextAdapter(context, minuteList));
        // Both lists start at 00, so the current hour or minute is also its index. For example,
        // 14:07 selects hour index 14 and minute index 7.
        hourWheel.setCurrentItem(hour);
        minuteWheel.setCurrentItem(minute);

        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Bottom gravity with match-parent width makes the dialog span the bottom edge of the
        // screen.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public void setDateDialogTitle(String title) {
        titleTv.setText(title);
    }

    public void showDateChooseDialog() {
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Dismissed first for either button; cancel does nothing more.
        dialog.dismiss();
        if (v.getId() == R.id.dialog_date_choose_okTv && dateChooseInterface != null) {
            // For example, date index 2, hour index 9 and minute index 5 give dateList[2] + "
            // 09:05".
            String time = dateList.get(dateWheel.getCurrentItem()) + " " + hourList.get(hourWheel.getCurrentItem())
                    + ":" + minuteList.get(minuteWheel.getCurrentItem());
            dateChooseInterface.getDateTime(time, false);
        }
    }

    public interface DateChooseInterface {
        /**
         * @param time            "yyyy-MM-dd HH:mm"
         * @param longTimeChecked 是否选择了长期（此选择框不提供长期，总是false）
         */
        void getDateTime(String time, boolean longTimeChecked);
    }

    /**
     * 每项一个居中的TextView
     */
    private static class TextAdapter implements WheelViewAdapter {
        private final Context context;
        private final List<String> items;

        TextAdapter(Context context, List<String> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            // Assumes any recycled view is one of the TextViews built here. A new TextView is
            // styled once; a recycled one only gets new text.
            TextView textView = (TextView) convertView;
            if (textView == null) {
                textView = new TextView(context);
                // 复用时setText需要LayoutParams
                textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                textView.setTextColor(ContextCompat.getColor(context, R.color.black_33));
                // 固定行高，三个滚轮的中间行对齐
                textView.setHeight((int) (40 * context.getResources().getDisplayMetrics().density));
            }
            textView.setText(items.get(index));
            return textView;
        }

        @Override
        public View getEmptyItem(View convertView, ViewGroup parent) {
            return null;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
        }
    }
}
