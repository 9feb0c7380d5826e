/*
 * Draws one month as a 7-column grid under a weekday header row and turns taps into day selection.
 * The displayed month and the selected day are static, so every instance shares them; constructing
 * any card resets both from the given date and reports the month through changeDate. slide shifts
 * the month with year*12+month arithmetic, repaints and reports again. onTouchEvent treats a
 * down/up pair within touch slop as a tap, and clickCell maps it to a day of the shown month.
 */
package cn.beltabex.stopcarnavi.view.date;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import cn.beltabex.stopcarnavi.R;

import java.util.Calendar;

/**
 * 一个月的日历页：星期行 + 6行x7列日期（周日开头），点击本月的某一天回调clickDate，
 * leftSlide/rightSlide 切换到上/下个月并回调changeDate。
 * ViewPager 里的几页共用同一个显示月份和选中日期（静态），被选中的那一页负责切换月份。
 */
public class CalendarCard extends View {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    /**
     * One header row plus six date rows; onDraw and clickCell both divide the height by this.
     */
    private static final int ROWS = 7;
    /**
     * 当前显示的月份（day 不用）
     */
    private static CustomDate showDate;
    /**
     * Shared by all cards, so a selection made on one page appears on any page showing the same
     * month once that page redraws.
     */
    private static CustomDate selectedDate;

    private final OnCellClickListener listener;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    /**
     * Touch-down position, compared with the up position to tell a tap from a swipe.
     */
    private float downX, downY;

    public interface OnCellClickListener {
        void clickDate(CustomDate date);

        void changeDate(CustomDate date);
    }

    public CalendarCard(Context context, OnCellClickListener listener, CustomDate date) {
        super(context);
        this.listener = listener;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        textPaint.setTextAlign(Paint.Align.CENTER);
        circlePaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        // Day is forced to 1 because only the year and month of showDate are used.
        showDate = new CustomDate(date.year, date.month, 1);
        selectedDate = new CustomDate(date.year, date.month, date.day);
        if (listener != null) {
            listener.changeDate(new CustomDate(showDate.year, showDate.month, 1));
        }
    }

    public void leftSlide() {
        slide(-1);
    }

    public void rightSlide() {
        slide(1);
    }

    private void slide(int months) {
        // Counts months from year 0 so that one addition crosses year boundaries. Example: January
        // 2024 with -1 gives 2024*12+1-1-1=24287, which becomes year 24287/12=2023 and month
        // 24287%12+1=12.
        int m = showDate.year * 12 + showDate.month - 1 + months;
        showDate = new CustomDate(m / 12, m % 12 + 1, 1);
        invalidate();
        if (listener != null) {
            listener.changeDate(new CustomDate(showDate.year, showDate.month, 1));
        }
    }

    /**
     * 本月1号所在的列（0=周日）
     */
    private int firstColumn() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(showDate.year, showDate.month - 1, 1);
        // DAY_OF_WEEK is 1 for Sunday, so subtracting 1 gives a column with Sunday at 0, matching
        // WEEK.
        return c.get(Calendar.DAY_OF_WEEK) - 1;
    }

    private int daysInMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        // Uses the real length of the month, so February 2024 gives 29.
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellW = getWidth() / 7f;
        float cellH = getHeight() / (float) ROWS;
        // The text size follows the smaller side of a cell, so labels fit whether the view is wide
        // or tall.
        textPaint.setTextSize(Math.min(cellW, cellH) * 0.38f);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Shifting a baseline placed at the cell centre by this amount centres the glyphs
        // vertically.
        float textOffset = -(fm.ascent + fm.descent) / 2;
        textPaint.setColor(ContextCompat.getColor(getContext(), R.color.black_99));
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], cellW * i + cellW / 2, cellH / 2 + textOffset, textPaint);
        }
        int first = firstColumn();
        int days = daysInMonth(showDate.year, showDate.month);
        // Length of the previous month, with January wrapping to December of the year before; it
        // is used to number the leading grey days.
        int prevDays = daysInMonth(showDate.month == 1 ? showDate.year - 1 : showDate.year, showDate.month == 1 ? 12 : showDate.month - 1);
        CustomDate today = new CustomDate();
        for (int cell = 0; cell < 42; cell++) {
            float cx = cellW * (cell % 7) + cellW / 2;
            float cy = cellH * (cell / 7 + 1) + cellH / 2;
            // Cells before the first column give day < 1. Example: a month starting on Wednesday
            // has first 3, so cell 0 is day -2 and shows prevDays-2, which is 29 after a 31-day
            // month; cell 3 is day 1.
            int day = cell - first + 1;
            int color;
            String text;
            if (day < 1) {
                // 上个月、下个月的日期灰色显示
                text = String.valueOf(prevDays + day);
                color = R.color.gray_cc;
            } else if (day > days) {
                // Trailing cells count on from 1 into the next month.
                text = String.valueOf(day - days);
                color = R.color.gray_cc;
            } else {
                text = String.valueOf(day);
                CustomDate d = new CustomDate(showDate.year, showDate.month, day);
                // The selected day takes precedence over today, and its text turns white on the
                // filled circle.
                if (d.isSameDay(selectedDate)) {
                    canvas.drawCircle(cx, cy, Math.min(cellW, cellH) * 0.4f, circlePaint);
                    color = R.color.white;
                } else if (d.isSameDay(today)) {
                    color = R.color.blue;
                } else {
                    color = R.color.black_33;
                }
            }
            textPaint.setColor(ContextCompat.getColor(getContext(), color));
            canvas.drawText(text, cx, cy + textOffset, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // Returning true on down is what makes the view receive the matching up event.
                return true;
            case MotionEvent.ACTION_UP:
                // A tap counts only if the finger moved less than the touch slop on both axes; a
                // longer move selects nothing.
                if (Math.abs(event.getX() - downX) < touchSlop && Math.abs(event.getY() - downY) < touchSlop) {
                    clickCell(event.getX(), event.getY());
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void clickCell(float x, float y) {
        // Subtracting 1 skips the weekday header row, so taps on that row give a negative row and
        // are ignored.
        int row = (int) (y / (getHeight() / (float) ROWS)) - 1;
        int col = (int) (x / (getWidth() / 7f));
        // Reverses the cell-to-day mapping in onDraw. Grey cells from neighbouring months fall
        // outside 1..days and are rejected below.
        int day = row * 7 + col - firstColumn() + 1;
        if (row < 0 || col > 6 || day < 1 || day > daysInMonth(showDate.year, showDate.month)) {
            return;
        }
        // Updating the static selection also changes what other cards show the next time they
        // redraw.
        selectedDate = new CustomDate(showDate.year, showDate.month, day);
        invalidate();
        if (listener != null) {
            listener.clickDate(new CustomDate(showDate.year, showDate.month, day));
        }
    }
}
