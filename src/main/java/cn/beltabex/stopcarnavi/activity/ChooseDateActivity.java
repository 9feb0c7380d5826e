/*
 * Lets the user pick a day on a swipeable month calendar and a time on hour and minute wheels,
 * then returns them as a "yyyy-MM-dd HH:mm" string under the "dateString" result extra. The caller
 * passes a type ("start" or "end"), a previously chosen date-time string, and the other bound of
 * the range as customDate, and isDataOk checks the picked day against today and that bound.
 * Calendar cells report taps through clickDate, which replaces currentDate, and changeDate
 * refreshes the month label. The ViewPager starts at page 510 with three reused CalendarCard
 * views, and each page change becomes a left or right slide on the card at position % 3.
 */
package cn.beltabex.stopcarnavi.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.utils.DateUtil;
import cn.beltabex.stopcarnavi.view.date.CalendarCard;
import cn.beltabex.stopcarnavi.view.date.CalendarViewAdapter;
import cn.beltabex.stopcarnavi.view.date.CustomDate;

import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

public class ChooseDateActivity extends BaseActivity implements CalendarCard.OnCellClickListener {

    // 字符串类型的时间
    private String currentDateString;
    // 当前时间
    private CustomDate currentDate;
    // 开始时间、结束时间
    private CustomDate customDate;
    // 提交按钮
    @BindView(R.id.act_choose_date_commitTv)
    TextView commitTv;
    // 小时列表
    private List<String> hourList;
    // 分钟列表
    private List<String> minList;
    // 小时滚轮控件
    @BindView(R.id.act_choose_date_hourWheelView)
    WheelView hourWheelView;
    // 分钟滚轮控件
    @BindView(R.id.act_choose_date_minWheelView)
    WheelView minWheelView;
    // 判断是开始时间还是结束时间
    private String type;
    // 标题
    private String title;
    @BindView(R.id.act_choose_date_calendarViewPager)
    ViewPager viewPager;
    // 日历页适配器
    private CalendarViewAdapter<CalendarCard> adapter;

    // 滚轮未选中时重新初始化
    private Handler handler = new Handler() {
        // This runs one second after each initWheelView. If either wheel still has no selection (a
        // negative position), the wheels are rebuilt, which posts another check, so the check
        // repeats every second until both wheels have a position.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (hourWheelView.getCurrentPosition() < 0 || minWheelView.getCurrentPosition() < 0) {
                initWheelView();
            }
        }
    };

    /**
     * Holds the direction of the last page change. NO_SILDE means there is no pending slide.
     */
    enum SildeDirection {
        RIGHT, LEFT, NO_SILDE;
    }

    /**
     * Refilled from the adapter on every page change, rather than kept between changes.
     */
    private CalendarCard[] mShowViews;
    /**
     * Must match the first page set in setViewPager, so that the first swipe is compared against
     * the real starting page.
     */
    private int mCurrentIndex = 510;
    private SildeDirection mDirection = SildeDirection.NO_SILDE;

    @BindView(R.id.act_choose_date_preMonthBtn)
    ImageButton preMonthBtn;
    @BindView(R.id.act_choose_date_currentMonthTv)
    TextView currentMonthTv;
    @BindView(R.id.act_choose_date_nextMonthBtn)
    ImageButton nextMonthBtn;

    /**
     * currentDateString is read back by fixed offsets: characters 0–10 are the date plus a
     * trailing space, 11–12 are the hour, and the minute runs from 14 on. customDate is stored as
     * a Serializable extra and read back with getSerializableExtra.
     */
    public static Intent newIntent(Context context, String type, String currentDateString, CustomDate customDate) {
        Intent intent = new Intent(context, ChooseDateActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("currentDateString", currentDateString);
        intent.putExtra("customDate", customDate);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_date);
        ButterKnife.bind(this);
        initArgs();
        initView();
    }

    @Override
    public void initArgs() {
        super.initArgs();
        type = getIntent().getStringExtra("type");
        currentDateString = getIntent().getStringExtra("currentDateString");
        customDate = (CustomDate) getIntent().getSerializableExtra("customDate");
        // Any type other than "start" or "end" leaves title null.
        if ("start".equals(type)) {
            title = "选择开始时间";
        } else if ("end".equals(type)) {
            title = "选择结束时间";
        }
        // A null or empty string falls back to the no-argument CustomDate. Otherwise only the
        // first 11 characters (the date and the space) are parsed for the calendar.
        currentDate = TextUtils.isEmpty(currentDateString) ? new CustomDate() : new CustomDate(DateUtil.stringToDate(currentDateString.substring(0, 11)));

        hourList = new ArrayList<>();
        // Labels are zero-padded ("00" to "23"), so each list index equals its hour. That lets
        // initWheelView select by value and lets commit read the label back by position.
        for (int hour = 0; hour < 24; hour++) {
            if (hour < 10) {
                hourList.add("0" + hour);
            } else {
                hourList.add("" + hour);
            }
        }
        minList = new ArrayList<>();
        // Same scheme for minutes: "00" to "59", with the index equal to the minute.
        for (int minute = 0; minute < 60; minute++) {
            if (minute < 10) {
                minList.add("0" + minute);
            } else {
                minList.add("" + minute);
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(true, title);
        commitTv.setOnClickListener(this);
        preMonthBtn.setOnClickListener(this);
        nextMonthBtn.setOnClickListener(this);

        // All three cards start on currentDate. The adapter reuses them across pages, and
        // updateCalendarView slides only the card for the selected page.
        CalendarCard[] views = new CalendarCard[3];
        for (int i = 0; i < 3; i++) {
            views[i] = new CalendarCard(this, this, currentDate);
        }
        adapter = new CalendarViewAdapter<>(views);
        setViewPager();

        initWheelView();
    }

    // 初始化滚轮控件
    private void initWheelView() {
        // Defaults come from view.date.DateUtil, which is a different class from the imported
        // utils.DateUtil.
        int hour = cn.beltabex.stopcarnavi.view.date.DateUtil.getHour();
        int minute = cn.beltabex.stopcarnavi.view.date.DateUtil.getMinute();
        if (!TextUtils.isEmpty(currentDateString)) {
            // The time is parsed from the passed string: for a time part "09:30", the hour is 9
            // and the minute is 30. A string shorter than 15 characters, or with non-digits at
            // those offsets, throws here.
            hour = Integer.valueOf(currentDateString.substring(11, 13));
            minute = Integer.valueOf(currentDateString.substring(14));
        }
        hourWheelView.setWheelAdapter(new ArrayWheelAdapter(this));
        hourWheelView.setSkin(WheelView.Skin.Holo);
        hourWheelView.setWheelData(hourList);
        hourWheelView.setLoop(true);
        // Selecting by value works because index equals value in both lists, e.g. hour 9 selects
        // "09".
        hourWheelView.setSelection(hour);
        minWheelView.setWheelAdapter(new ArrayWheelAdapter(this));
        minWheelView.setSkin(WheelView.Skin.Holo);
        minWheelView.setWheelData(minList);
        minWheelView.setLoop(true);
        minWheelView.setSelection(minute);
        // Schedules the one-second recheck that handler performs.
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_view_back:
                finish();
                break;
            case R.id.act_choose_date_preMonthBtn:
                // Moving the pager one page fires onPageSelected, which slides the matching
                // calendar card.
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                break;
            case R.id.act_choose_date_nextMonthBtn:
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                break;
            case R.id.act_choose_date_commitTv:
                // 参数检查
                if (currentDate == null) {
                    showToast("请选择时间");
                    return;
                } else if (hourWheelView.getCurrentPosition() < 0 || minWheelView.getCurrentPosition() < 0) {
                    initWheelView();
                    showToast("请选择时间");
                    return;
                } else {
                    // 日期校验
                    if (isDataOk()) {
                        // Pads month and day below 10 and appends the wheel labels. For example,
                        // month 3, day 7, hour index 9 and minute index 5 give "-03-07 09:05"
                        // after the year.
                        StringBuilder sb = new StringBuilder();
                        sb.append(currentDate.year).append("-").append(currentDate.month < 10 ? ("0" + currentDate.month) : currentDate.month).append("-").append(currentDate.day < 10 ?
                                ("0" + currentDate.day) : currentDate.day).append(" ").append(hourList.get(hourWheelView.getCurrentPosition())).append(":").append(minList.get(minWheelView.getCurrentPosition()));
                        Intent intent = new Intent();
                        intent.putExtra("dateString", sb.toString());
                        // The caller receives the string under "dateString" only when the checks
                        // pass.
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                }
                break;
        }
    }

    // 选择时间检查
    private boolean isDataOk() {
        // Only year, month and day are compared, in that order of priority; the chosen hour and
        // minute are ignored. A start day must not be before today and not after customDate, which
        // here holds the end. Equal days pass.
        if ("start".equals(type)) {
            if (currentDate.year < cn.beltabex.stopcarnavi.view.date.DateUtil.getYear()) {
                showToast("开始日期不能小于当前日期");
                return false;
            } else if (currentDate.year == cn.beltabex.stopcarnavi.view.date.DateUtil.getYear()) {
                if (currentDate.month < cn.beltabex.stopcarnavi.view.date.DateUtil.getMonth()) {
                    showToast("开始日期不能小于当前日期");
                    return false;
                } else if (currentDate.month == cn.beltabex.stopcarnavi.view.date.DateUtil.getMonth()) {
                    if (currentDate.day < cn.beltabex.stopcarnavi.view.date.DateUtil.getCurrentMonthDay()) {
                        showToast("开始日期不能小于当前日期");
                        return false;
                    }
                }
            }
            // A null customDate means no end bound was passed, so only the check against today
            // applies.
            if (customDate != null) {
                if (customDate.year < currentDate.year) {
                    showToast("开始日期不能大于结束日期");
                    return false;
                } else if (customDate.year == currentDate.year) {
                    if (customDate.month < currentDate.month) {
                        showToast("开始日期不能大于结束日期");
                        return false;
                    } else if (customDate.month == currentDate.month) {
                        if (customDate.day < currentDate.day) {
                            showToast("开始日期不能大于结束日期");
                            return false;
                        }
                    }
                }
            }
        } else if ("end".equals(type)) {
            // Mirrors the start case: the end day must not be before today and not before
            // customDate, which here holds the start.
            if (currentDate.year < cn.beltabex.stopcarnavi.view.date.DateUtil.getYear()) {
                showToast("结束日期不能小于当前日期");
                return false;
            } else if (currentDate.year == cn.beltabex.stopcarnavi.view.date.DateUtil.getYear()) {
                if (currentDate.month < cn.beltabex.stopcarnavi.view.date.DateUtil.getMonth()) {
                    showToast("结束日期不能小于当前日期");
                    return false;
                } else if (currentDate.month == cn.beltabex.stopcarnavi.view.date.DateUtil.getMonth()) {
                    if (currentDate.day < cn.beltabex.stopcarnavi.view.date.DateUtil.getCurrentMonthDay()) {
                        showToast("结束日期不能小于当前日期");
                        return false;
                    }
                }
            }
            if (customDate != null) {
                if (currentDate.year < customDate.year) {
                    showToast("结束日期不能小于开始日期");
                    return false;
                } else if (currentDate.year == customDate.year) {
                    if (currentDate.month < customDate.month) {
                        showToast("结束日期不能小于开始日期");
                        return false;
                    } else if (currentDate.month == customDate.month) {
                        if (currentDate.day < customDate.day) {
                            showToast("结束日期不能小于开始日期");
                            return false;
                        }
                    }
                }
            }
        }
        // Any other type, including null, skips every check and passes.
        return true;
    }

    @Override
    public void clickDate(CustomDate date) {
        // A cell tap only stores the day. Nothing is returned until the commit button is pressed.
        currentDate = date;
    }

    @Override
    public void changeDate(CustomDate date) { //ViewPager的选项卡被切换
        // Builds "year.MM", padding months below 10; for example, month 4 shows as ".04" after the
        // year.
        if (date.month < 10) {
            currentMonthTv.setText(date.year + ".0" + date.month);
        } else {
            currentMonthTv.setText(date.year + "." + date.month);
        }
    }

    // init ViewPager
    private void setViewPager() {
        viewPager.setAdapter(adapter);
        // Starting deep into the pages leaves room to swipe both ways. 510 % 3 is 0, so the first
        // page maps to card 0.
        viewPager.setCurrentItem(510);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // measureDirection、updateCalendarView两个方法都是为了确定日历的滑动方向
                measureDirection(position);
                updateCalendarView(position);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

        });
    }

    private void measureDirection(int arg0) {
        // An equal position leaves mDirection as it was, which is NO_SILDE after each update, so
        // no slide happens.
        if (arg0 > mCurrentIndex) {
            mDirection = SildeDirection.RIGHT;

        } else if (arg0 < mCurrentIndex) {
            mDirection = SildeDirection.LEFT;
        }
        // Stored so that the next page change is compared with this one.
        mCurrentIndex = arg0;

    }

    // 滑动ViewPager的时候，根据手势的滑动方向来确定到底是显示上个月还是显示下个月
    private void updateCalendarView(int arg0) {
        mShowViews = adapter.getAllItems();
        if (mDirection == SildeDirection.RIGHT) {
            // The page index modulo 3 picks the visible card. For example, moving from 510 to 511
            // sets RIGHT and calls rightSlide on card 511 % 3 = 1.
            mShowViews[arg0 % mShowViews.length].rightSlide();
        } else if (mDirection == SildeDirection.LEFT) {
            mShowViews[arg0 % mShowViews.length].leftSlide();
        }
        // Reset so that a later selection at the same position does not slide again.
        mDirection = SildeDirection.NO_SILDE;
    }

}
