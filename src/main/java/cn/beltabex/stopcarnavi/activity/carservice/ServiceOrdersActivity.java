/*
 * Shows service orders in five tabs, each a ServiceOrderFragment told which orders to list by a
 * "type" string in its arguments. onCreate binds the views, then initArgs sets context, then
 * initView builds the fragments and hands them with their titles to initTabView from BaseActivity.
 * The same fragment list is kept in tabFragmentList. When the search screen, opened from the
 * title's right layout, returns RESULT_OK, each of the five fragments is told to reload through
 * setData.
 */
package cn.beltabex.stopcarnavi.activity.carservice;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.BaseActivity;
import cn.beltabex.stopcarnavi.activity.order.OrderSearchActivity;
import cn.beltabex.stopcarnavi.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 服务订单
 */
public class ServiceOrdersActivity extends BaseActivity {

    @BindView(R.id.title_view_back)
    LinearLayout mTitleViewBack;
    @BindView(R.id.title_view_name)
    TextView mTitleViewName;
    @BindView(R.id.title_view_rightTv)
    TextView mTitleViewRightTv;
    @BindView(R.id.title_view_rightIv)
    ImageView mTitleViewRightIv;
    @BindView(R.id.title_view_rightLayout)
    RelativeLayout mTitleViewRightLayout;
    @BindView(R.id.pubic_tabContainer)
    LinearLayout mPubicTabContainer;
    @BindView(R.id.pubic_viewPager)
    NoScrollViewPager mPubicViewPager;
    /**
     * These constants are the "type" values given to the fragments. ORDER_STATUS_CANCLE is
     * declared but no tab here uses it.
     */
    public static final String ORDER_STATUS_WAITPAY = "waitPay";   //待付款
    public static final String ORDER_STATUS_WAITSERVISE = "waitservise";   //待服务
    public static final String ORDER_STATUS_YETPAY = "yetPay";  //已完成
    public static final String ORDER_STATUS_REFUND = "refund";     //退款
    public static final String ORDER_STATUS_CANCLE = "cancle";


    /**
     * Holds the very fragment instances passed to initTabView. onActivityResult walks this list,
     * so it must stay in step with the tabs that were built.
     */
    private List<Fragment> tabFragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_orders);
        // Binding comes first so the @BindView fields are assigned before initArgs and initView
        // run.
        ButterKnife.bind(this);
        initArgs();
        initView();
    }

    @Override
    public void initArgs() {
        super.initArgs();
        // context must be set here because onClick later passes it to
        // OrderSearchActivity.newIntent.
        context = this;
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(true, "服务订单");
        tabFragmentList = getTabFragmentList();
        // The titles follow the order in which getTabFragmentList adds fragments: 全部 gets an empty
        // type, 待支付 waitPay, 待服务 waitservise, 已完成 yetPay and 退款 refund.
        initTabView(new String[]{"全部", "待支付", "待服务", "已完成", "退款"}, tabFragmentList);

    }

    /**
     * Builds one fragment per tab, each with its own Bundle carrying "type". Adding, removing or
     * reordering a fragment here also needs the title array in initView changed to match.
     */
    private List<Fragment> getTabFragmentList() {
        ServiceOrderFragment staySend = new ServiceOrderFragment();
        Bundle fBundle8 = new Bundle();
        fBundle8.putString("type", "");
        staySend.setArguments(fBundle8);

        ServiceOrderFragment sent = new ServiceOrderFragment();
        Bundle fBundle2 = new Bundle();
        fBundle2.putString("type",ORDER_STATUS_WAITPAY);
        sent.setArguments(fBundle2);

        ServiceOrderFragment evaluate = new ServiceOrderFragment();
        Bundle fBundle3 = new Bundle();
        fBundle3.putString("type", ORDER_STATUS_WAITSERVISE);
        evaluate.setArguments(fBundle3);

        ServiceOrderFragment finished = new ServiceOrderFragment();
        Bundle fBundle4 = new Bundle();
        fBundle4.putString("type", ORDER_STATUS_YETPAY);
        finished.setArguments(fBundle4);

        ServiceOrderFragment refund = new ServiceOrderFragment();
        Bundle fBundle5 = new Bundle();
        fBundle5.putString("type",ORDER_STATUS_REFUND);
        refund.setArguments(fBundle5);


        // This local list shadows the field. initView assigns the returned list to the field.
        List<Fragment> tabFragmentList = new ArrayList<>();
        tabFragmentList.add(staySend);
        tabFragmentList.add(sent);
        tabFragmentList.add(evaluate);
        tabFragmentList.add(finished);
        tabFragmentList.add(refund);
        return tabFragmentList;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
    }


    /**
     * Request code that onActivityResult checks to recognise a return from the search screen.
     */
    private final int GO_SEARCH_VIEW = 10;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_view_back:
                this.finish();
                break;
            case R.id.title_view_rightLayout:
                // The result comes back in onActivityResult with GO_SEARCH_VIEW as the request
                // code.
                startActivityForResult(OrderSearchActivity.newIntent(context), GO_SEARCH_VIEW);

                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the search screen reloads.
        if (resultCode == RESULT_OK && requestCode == GO_SEARCH_VIEW) {
            // The cast holds because getTabFragmentList only adds ServiceOrderFragment instances.
            for (Fragment f : tabFragmentList) {
                ((ServiceOrderFragment) f).setData();
            }
        }
    }
}
