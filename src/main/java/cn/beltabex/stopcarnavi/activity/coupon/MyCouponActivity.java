/*
 * Shows the user's coupons in two tabs, "可用" (available) and "历史" (history). Each tab is a
 * CouponFragment that is told which list to show through its "type" argument. The fragments and
 * the tab titles go to initTabView, so position i in the list pairs with tabs[i]. This activity
 * loads no data itself and only handles the title back button.
 */
package cn.beltabex.stopcarnavi.activity.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.ButterKnife;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.BaseActivity;
import cn.beltabex.stopcarnavi.fragment.CouponFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券
 *
 */

public class MyCouponActivity extends BaseActivity {

    private List<Fragment> tabFragmentList;

    /**
     * Takes no extras, since both tabs are set up entirely in initView.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, MyCouponActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycoupon);
        ButterKnife.bind(this);
        initArgs();
        initView();
    }

    @Override
    public void initArgs() {
        super.initArgs();
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(true, "我的优惠券");

        // The fragments are added in the same order as the tabs array: "available" first, then
        // "history". Reordering one list without the other would put the wrong title on a tab.
        tabFragmentList = new ArrayList<>();
        CouponFragment couponFragment1 = new CouponFragment();
        Bundle bundle1 = new Bundle();
        // CouponFragment reads this "type" value to decide which coupons it shows.
        bundle1.putString("type", "available");
        couponFragment1.setArguments(bundle1);
        tabFragmentList.add(couponFragment1);
        CouponFragment couponFragment2 = new CouponFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("type", "history");
        couponFragment2.setArguments(bundle2);
        tabFragmentList.add(couponFragment2);
        String[] tabs = {"可用", "历史"};
        initTabView(tabs, tabFragmentList);
        mViewPager.setNoScroll(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The title back button just closes the screen and sets no result.
            case R.id.title_view_back:
                finish();
                break;
        }
    }
}
