/*
 * Shows the signed-in user's parking orders as a tabbed pager, one OrderFragment per tab, each
 * told which orders to list through a "type" string argument. onCreate sets the layout, binds
 * views, then runs initArgs and initView. initView builds the fragment list and hands it to the
 * base class's initTabView together with the tab titles. The title bar's right button opens
 * OrderSearchActivity for a result, and an OK result makes every tab reload. The status and type
 * constants are also read by OrderDetailActivity through a static import.
 */
package cn.beltabex.stopcarnavi.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.ButterKnife;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.BaseActivity;
import cn.beltabex.stopcarnavi.fragment.OrderFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 我的订单界面
 */

public class OrderActivity extends BaseActivity {

    /**
     * Server status strings: the order screens compare them with the order's status,
     * OrderDetailActivity maps each to its label, and some are passed to OrderFragment as its
     * "type" filter.
     */
    public static final String ORDER_STATUS_BILLING = "billing";//进行中
    public static final String ORDER_STATUS_WAITPAY = "waitPay";//待支付
    public static final String ORDER_STATUS_PAYING = "paying";//处理中
    public static final String ORDER_STATUS_YETPAY = "yetPay";//已完成
    public static final String ORDER_STATUS_NOTBEGIN = "notbegin";//未开始
    public static final String ORDER_STATUS_RESERVATION = "reservation";//已预约
    public static final String ORDER_STATUS_ABROGATE = "abrogate";//已取消
    public static final String ORDER_STATUS_REFUND = "refund";//已退款
    public static final String ORDER_STATUS_ARREARAGE = "arrearage";//欠费待支付

    public static final String ORDER_TYPE_NOTCOMMENT = "notComment";//订单未评价
    public static final String ORDER_TYPE_ALREADYCOMMENT = "alreadyComment";//订单已评价

    private Context context;
    /**
     * Request code that onActivityResult checks to recognise a return from the search screen.
     */
    private final int GO_SEARCH_VIEW = 10;

    public static Intent newIntent(Context context) {
        return new Intent(context, OrderActivity.class);
    }

    /**
     * Tab pages in display order; onActivityResult casts every entry to OrderFragment, so nothing
     * else may be put in this list.
     */
    private List<Fragment> tabFragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);

        initArgs();
        initView();
    }

    @Override
    public void initArgs() {
        super.initArgs();

        context = this;
    }

    @Override
    public void initView() {
        super.initView();

        initTitle(true, "我的订单");

        tabFragmentList = getTabFragmentList();
        // Titles pair with the list by index: "全部" gets the empty type, "待支付" gets waitPay and
        // "已支付" gets yetPay, so the array and the list must keep the same length and order.
        initTabView(new String[]{"全部", "待支付", "已支付"}, tabFragmentList);

        String fromActivity = getIntent().getStringExtra("fromActivity");
        // Index 1 is the "待支付" tab, so a launch from the login screen opens on orders awaiting
        // payment; a missing extra leaves the default first tab.
        if (fromActivity != null && fromActivity.equals("LoginActivity")){
            mViewPager.setCurrentItem(1);
        }
    }

    /**
     * 获取标签选项界面List
     *
     * @return 标签选项界面List
     */
    private List<Fragment> getTabFragmentList() {

        OrderFragment fragment0 = new OrderFragment();
        Bundle bundle0 = new Bundle();
        // An empty type is what the all-orders tab passes to its fragment.
        bundle0.putString("type", "");
        fragment0.setArguments(bundle0);

        OrderFragment fragment1 = new OrderFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("type", OrderActivity.ORDER_STATUS_BILLING);
        fragment1.setArguments(bundle1);

        OrderFragment fragment2 = new OrderFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("type", OrderActivity.ORDER_STATUS_WAITPAY);
        fragment2.setArguments(bundle2);

        OrderFragment fragment3 = new OrderFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putString("type", OrderActivity.ORDER_STATUS_YETPAY);
        fragment3.setArguments(bundle3);

        // Insertion order here fixes the tab order that the titles in initView rely on.
        List<Fragment> tabFragmentList = new ArrayList<>();
        tabFragmentList.add(fragment0);
        tabFragmentList.add(fragment2);
        tabFragmentList.add(fragment3);

        return tabFragmentList;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_view_back:
                finish();
                break;
            case R.id.title_view_rightLayout:
                Intent intent = OrderSearchActivity.newIntent(context);
                startActivityForResult(intent, GO_SEARCH_VIEW);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful return from search reloads the data of every tab, not only the one on
        // screen.
        if (resultCode == RESULT_OK && requestCode == GO_SEARCH_VIEW) {
            for (Fragment fragment : tabFragmentList) {
                ((OrderFragment) fragment).getData();
            }
        }
    }

}
