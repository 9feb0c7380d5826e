/*
 * Provides the shared activity plumbing that subclasses build on: a title bar, search bars, tabs,
 * refreshable lists and dialogs whose clicks come back to this activity's onClick, onRefresh,
 * onLoad and onPageSelected, which subclasses override. onCreate must run first, because it sets
 * context and spUtil, which the location helpers use. The init helpers look views up by id in the
 * current content view, so setContentView must come before them. Location runs through one lazily
 * built AMap client whose fix is written to SpUtil before the locationSuccess hook fires, so
 * getMyLatlng reads what the last fix stored. The toast and loading dialog are built once and
 * reused, while each custom dialog is new.
 */
package cn.beltabex.stopcarnavi.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.utils.SpUtil;
import cn.beltabex.stopcarnavi.view.NoScrollViewPager;
import cn.beltabex.stopcarnavi.view.RefreshLayout;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 所有界面的基类: 标题栏、提示、加载动画、对话框、刷新列表、标签页、键盘和搜索栏
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener,
        RefreshLayout.OnLoadListener, ViewPager.OnPageChangeListener {
    /**
     * Set to this activity in onCreate so anonymous callbacks in subclasses can pass it as a
     * Context.
     */
    protected Context context;
    /**
     * Obtained with the application context, and null until onCreate has run.
     */
    protected SpUtil spUtil;
    /**
     * mViewPager, tabContainer and tabContainerLine are filled by initTabView and stay null until
     * it is called.
     */
    public NoScrollViewPager mViewPager;
    public LinearLayout tabContainer;
    public View tabContainerLine;
    /**
     * Set by initSearchView; deleteInput and subclasses read it, so initSearchView must be called
     * first.
     */
    public EditText searchEt;
    public ProgressBar refreshProgressBar;
    /**
     * One Toast is reused by showToast, so a new message replaces the visible text instead of
     * queueing another toast.
     */
    private Toast toast;
    /**
     * loadingDialog and animation are created together on the first showLoading and reused
     * afterwards.
     */
    private Dialog loadingDialog;
    private AnimationDrawable animation;
    /**
     * Holds the most recent custom dialog; each showCustomerDialog call replaces it.
     */
    private Dialog dialog;
    /**
     * Created lazily by startLocation and released by destroyGaodeLocation.
     */
    private AMapLocationClient locationClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        spUtil = SpUtil.getInstance(getApplicationContext());
    }

    /**
     * Empty hook; subclasses override it to set up adapters and arguments, and call it themselves
     * from onCreate.
     */
    public void initArgs() {
    }

    public void initView() {
    }

    /**
     * Receives the title, search-bar and map-search clicks that the helpers register; subclasses
     * switch on the view id.
     */
    @Override
    public void onClick(View view) {
    }

    /**
     * 标题栏: 返回键和右侧按钮的点击交给 onClick
     */
    public void initTitle(boolean showBack, String title) {
        // The back view is made INVISIBLE rather than GONE, so it keeps its layout space when
        // hidden.
        View back = findViewById(R.id.title_view_back);
        back.setVisibility(showBack ? View.VISIBLE : View.INVISIBLE);
        back.setOnClickListener(this);
        ((TextView) findViewById(R.id.title_view_name)).setText(title);
        findViewById(R.id.title_view_rightLayout).setOnClickListener(this);
    }

    public void initTitle(boolean showBack, String title, String rightText) {
        initTitle(showBack, title);
        TextView rightTv = (TextView) findViewById(R.id.title_view_rightTv);
        rightTv.setText(rightText);
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setOnClickListener(this);
    }

    public void showToast(String message) {
        // Null or empty messages are ignored, so callers can pass a server message without
        // checking it.
        if (!TextUtils.isEmpty(message)) {
            if (toast == null) {
                toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
            } else {
                toast.setText(message);
            }
            toast.show();
        }
    }

    /**
     * 加载动画
     */
    public void startAnimation() {
        showLoading(true);
    }

    /**
     * 加载动画--不能取消
     */
    public void startAnimationNotCancel() {
        showLoading(false);
    }

    private void showLoading(boolean cancelable) {
        // Showing a dialog on an activity that is finishing can fail, so the call is dropped.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            View view = View.inflate(this, R.layout.view_loading_dialog, null);
            animation = (AnimationDrawable) ((ImageView) view.findViewById(R.id.img)).getDrawable();
            loadingDialog = new Dialog(this, R.style.loading_dialog);
            loadingDialog.setContentView(view);
        }
        // Set on every call because the same dialog is reused for both cancelable and
        // non-cancelable loading.
        loadingDialog.setCancelable(cancelable);
        loadingDialog.show();
        animation.start();
    }

    /**
     * Does nothing when the dialog was never built or is already hidden, so every response path
     * can call it.
     */
    public void stopAnimation() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            animation.stop();
        }
    }

    /**
     * 单个按钮的对话框
     */
    public void showCustomerDialog(String content, String right, IOnDialogBtnClickListener rightListener) {
        // The empty left text makes the full version hide the left button and its divider.
        showCustomerDialog(content, "", null, right, rightListener);
    }

    /**
     * 自定义对话框: left 为空时只有右边的按钮; 点击按钮先执行监听再关闭
     */
    public void showCustomerDialog(String content, String left, final IOnDialogBtnClickListener leftListener, String right,
                                   final IOnDialogBtnClickListener rightListener) {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.public_dialog_view, null);
        dialog = new Dialog(this, R.style.Translucent_NoTitle);
        TextView leftTv = (TextView) dialogView.findViewById(R.id.public_dialog_leftTv);
        TextView rightTv = (TextView) dialogView.findViewById(R.id.public_dialog_rightTv);
        ((TextView) dialogView.findViewById(R.id.public_dialog_contentTv)).setText(content);
        if (TextUtils.isEmpty(left)) {
            leftTv.setVisibility(View.GONE);
            dialogView.findViewById(R.id.public_dialog_middleLine).setVisibility(View.GONE);
        } else {
            leftTv.setText(left);
            leftTv.setOnClickListener(new DialogButton(leftListener));
        }
        rightTv.setText(right);
        rightTv.setOnClickListener(new DialogButton(rightListener));

        // The dialog is not cancelable, so it closes only through one of its buttons.
        dialog.setCancelable(false);
        dialog.setContentView(dialogView);
        dialog.show();
    }

    /**
     * Runs the given listener and then dismisses the dialog it belongs to; a null listener only
     * dismisses.
     */
    private class DialogButton implements View.OnClickListener {
        private final IOnDialogBtnClickListener listener;
        /**
         * Initialized when the button is constructed, which happens just after showCustomerDialog
         * stores the new dialog, so each button keeps its own dialog even after a later call
         * replaces the field.
         */
        private final Dialog owner = dialog;

        DialogButton(IOnDialogBtnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onClick();
            }
            if (owner != null && owner.isShowing()) {
                owner.dismiss();
            }
        }
    }

    /**
     * Makes the window focusable and outside-touchable, then shows it below anchor, shifted by
     * xoff and yoff pixels.
     */
    public void showPopupWindow(PopupWindow popupWindow, View anchor, int xoff, int yoff) {
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(anchor, xoff, yoff);
    }

    public interface IOnDialogBtnClickListener {
        void onClick();
    }

    public interface IOnTextChangedListener {
        void onTextChanged();
    }

    /**
     * 上拉加载、下拉刷新的列表和无数据时的空白页
     */
    public void initRefreshWithEmptyView(RefreshLayout refresh, ListView listView, SwipeRefreshLayout emptyLayout) {
        // Passes -1 and an empty string, meaning the layout's default image and text are kept.
        initRefreshWithEmptyView(refresh, listView, emptyLayout, -1, "");
    }

    /**
     * Adds a footer with a progress bar to the list and sends refresh's load and refresh callbacks
     * to onLoad and onRefresh. emptyLayout's pull-down also goes to onRefresh. The empty layout
     * starts INVISIBLE, and subclasses decide when to show it.
     */
    public void initRefreshWithEmptyView(RefreshLayout refresh, ListView listView, SwipeRefreshLayout emptyLayout, int imgId, String emptyStr) {
        View refreshView = LayoutInflater.from(this).inflate(R.layout.view_refresh, null);
        refreshProgressBar = (ProgressBar) refreshView.findViewById(R.id.bottom_refresh_progressBar);
        listView.addFooterView(refreshView);
        refresh.setChildView(listView);
        refresh.setColorSchemeResources(R.color.colorPrimary);
        refresh.setOnLoadListener(this);
        refresh.setOnRefreshListener(this);
        emptyLayout.setVisibility(View.INVISIBLE);
        emptyLayout.setColorSchemeResources(R.color.colorPrimary);
        emptyLayout.setOnRefreshListener(this);
        if (imgId != -1) {
            ((ImageView) emptyLayout.findViewById(R.id.public_emptyIv)).setImageResource(imgId);
        }
        if (!TextUtils.isEmpty(emptyStr)) {
            ((TextView) emptyLayout.findViewById(R.id.public_emptyTv)).setText(emptyStr);
        }
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoad() {
    }

    /**
     * 标签页: 每个标题一个标签, 点击或滑动切换 fragments 中对应的页面
     */
    public void initTabView(String[] titles, final List<Fragment> fragments) {
        tabContainer = (LinearLayout) findViewById(R.id.pubic_tabContainer);
        tabContainerLine = findViewById(R.id.pubic_tabContainerLine);
        mViewPager = (NoScrollViewPager) findViewById(R.id.pubic_viewPager);
        // Clears the old tabs, so calling this again doesn't stack duplicates.
        tabContainer.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            // titles and fragments are matched by index, with tab i selecting page i, so both
            // should have the same length.
            View tab = LayoutInflater.from(this).inflate(R.layout.item_public_tab, tabContainer, false);
            ((TextView) tab.findViewById(R.id.item_public_tab_nameTv)).setText(titles[i]);
            final int position = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 gives each tab an equal share of the row; for example, three
            // tabs take a third each.
            tabContainer.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        // The limit equals the page count, so every fragment stays alive once created instead of
        // being rebuilt on swipe.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        mViewPager.addOnPageChangeListener(this);
        // Highlights the first tab directly, since the pager starts on page 0 without a selection
        // callback.
        setCurrentTab(0);
    }

    /**
     * 选中的标签标蓝并显示下划线
     */
    public void setCurrentTab(int position) {
        // The tab at position gets blue text and a visible underline, and every other tab gets
        // grey text and a hidden underline. A position outside the range, such as -1, leaves all
        // tabs unselected.
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            View tab = tabContainer.getChildAt(i);
            ((TextView) tab.findViewById(R.id.item_public_tab_nameTv)).setTextColor(getResources().getColor(i == position ? R.color.blue : R.color.black_66));
            tab.findViewById(R.id.item_public_tab_line).setVisibility(i == position ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab highlight in step with swipes as well as with tab clicks.
        setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * 输入框不接受表情符号
     */
    public void addNoEmojiListener(EditText editText) {
        addNoEmojiListener(editText, null);
    }

    public void addNoEmojiListener(final EditText editText, final IOnTextChangedListener listener) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Walks backward so that deleting a character doesn't shift the indexes still to
                // be checked. A character outside the basic plane is stored as two chars that are
                // both typed SURROGATE, so both halves are removed one at a time.
                for (int i = s.length() - 1; i >= 0; i--) {
                    int type = Character.getType(s.charAt(i));
                    if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                        s.delete(i, i + 1);
                    }
                }
                if (listener != null) {
                    listener.onTextChanged();
                }
            }
        });
    }

    /**
     * Focus is requested first because the input method shows the keyboard for the focused view.
     */
    public void openKB(EditText editText) {
        editText.requestFocus();
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public void closeKB() {
        View view = getCurrentFocus();
        if (view != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 车牌输入框: 字母转大写, 打开键盘
     */
    public void initEditTextWithKB(View root, Context context, EditText editText) {
        // setFilters replaces any filters already on the field: letters are upper-cased and input
        // is capped at 8 characters.
        editText.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(8)});
        openKB(editText);
    }

    /**
     * 搜索栏: 返回和搜索按钮的点击交给 onClick
     */
    public void initSearchView() {
        initSearchView("");
    }

    public void initSearchView(String hint) {
        searchEt = (EditText) findViewById(R.id.public_searchEt);
        searchEt.setHint(hint);
        findViewById(R.id.public_search_backLayout).setOnClickListener(this);
        findViewById(R.id.public_searchLayout).setOnClickListener(this);
    }

    public void search() {
    }

    /**
     * Requires that initSearchView has already set searchEt.
     */
    public void deleteInput() {
        searchEt.setText("");
    }

    public int getWinWidth() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public void displayImg(String url, ImageView imageView) {
        Picasso.with(this).load(url).into(imageView);
    }

    /**
     * 高德定位: 定位成功后保存位置和城市, 再回调 locationSuccess
     */
    public void startLocation() {
        // The client is built only once; later calls reuse it and just restart locating.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(getApplicationContext());
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setNeedAddress(true);
            // Each startLocation call asks for one fix with address data, so the city and address
            // can be saved.
            option.setOnceLocation(true);
            locationClient.setLocationOption(option);
            locationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation location) {
                    // Error code 0 marks a successful fix; failures and null results are dropped
                    // without a callback.
                    if (location != null && location.getErrorCode() == 0) {
                        // Longitude is stored as X and latitude as Y, and getMyLatlng swaps them
                        // back.
                        spUtil.saveCoordinateX(String.valueOf(location.getLongitude()));
                        spUtil.saveCoordinateY(String.valueOf(location.getLatitude()));
                        spUtil.saveAddress(location.getAddress());
                        spUtil.saveLocalCity(location.getCity());
                        spUtil.saveLocalCityCode(location.getCityCode());
                        // Called after the values are saved, so overrides can read the new
                        // location from spUtil.
                        locationSuccess(location);
                    }
                }
            });
        }
        locationClient.startLocation();
    }

    public void stopLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }

    public void startGaodeLocation() {
        startLocation();
    }

    /**
     * Releases the client and clears the field, so the next startLocation builds a new one.
     */
    public void destroyGaodeLocation() {
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    public void locationSuccess(AMapLocation amapLocation) {
    }

    /**
     * 最近一次定位的位置(未定位时为默认位置)
     */
    public LatLng getMyLatlng() {
        // LatLng takes latitude first, so the stored Y comes before X. For example, Y "31.2" and X
        // "121.5" give LatLng(31.2, 121.5). Both strings must parse as numbers.
        return new LatLng(Double.parseDouble(spUtil.getCoordinateY()), Double.parseDouble(spUtil.getCoordinateX()));
    }

    /**
     * 地图上的搜索栏: 返回和搜索的点击交给 onClick
     */
    public void initMapSearchView(String hint) {
        ((TextView) findViewById(R.id.public_map_search_searchTv)).setText(hint);
        // The hint goes into a TextView, so this bar only shows text; tapping it goes through
        // onClick.
        findViewById(R.id.public_map_search_backLayout).setOnClickListener(this);
        findViewById(R.id.public_map_search_searchLayout).setOnClickListener(this);
    }
}
