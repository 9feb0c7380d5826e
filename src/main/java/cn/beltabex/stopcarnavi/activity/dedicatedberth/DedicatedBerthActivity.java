/*
 * Shows the user's dedicated berths as five tabs, one DedicatedBerthFragment per tab, each given a
 * status string in its arguments. The "all" tab gets an empty string. The right-hand title text
 * opens the application screen for a result. When that screen returns RESULT_OK, every tab
 * fragment reloads its data.
 */
package cn.beltabex.stopcarnavi.activity.dedicatedberth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.ButterKnife;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.BaseActivity;
import cn.beltabex.stopcarnavi.fragment.DedicatedBerthFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 专用泊位管理界面
 */
public class DedicatedBerthActivity extends BaseActivity {

    /**
     * Request code that links the startActivityForResult call in onClick to the check in
     * onActivityResult.
     */
    private final int GO_APPLY_VIEW = 0X0B;
    /**
     * Kept so that onActivityResult can reach every tab. Its order must match the order of the tab
     * titles.
     */
    private List<Fragment> tabFragmentList = new ArrayList<>();

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, DedicatedBerthActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dedicated_berth);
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
        initTitle(true, "我的专用泊位", "专用泊位申请");

        // Cleared first so that calling initView again does not add a second set of fragments.
        tabFragmentList.clear();
        tabFragmentList.add(getDedicatedBerthFragment("AUDIT_THROUGH"));
        tabFragmentList.add(getDedicatedBerthFragment("WAIT_AUDIT"));
        tabFragmentList.add(getDedicatedBerthFragment("WAIT_PAY"));
        tabFragmentList.add(getDedicatedBerthFragment("AUDIT_FAILURE"));
        // The empty type is for the last tab, "全部" (all).
        tabFragmentList.add(getDedicatedBerthFragment(""));

        // Titles pair with fragments by position: index 0 "已生效" shows AUDIT_THROUGH, index 1
        // WAIT_AUDIT, index 2 WAIT_PAY, index 3 AUDIT_FAILURE and index 4 the empty type.
        initTabView(new String[]{"已生效", "待审批", "待付款", "未通过", "全部"}, tabFragmentList);
        // Passing false allows swiping between tabs.
        mViewPager.setNoScroll(false);
    }

    /**
     * Each call makes a new fragment and passes the status under the argument key "type".
     */
    private DedicatedBerthFragment getDedicatedBerthFragment(String type) {
        DedicatedBerthFragment fragment = new DedicatedBerthFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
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
            case R.id.title_view_rightTv:
                startActivityForResult(ApplyDedicatedBerthActivity.newIntent(this), GO_APPLY_VIEW);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the application screen triggers a reload; a cancelled application
        // leaves the lists unchanged.
        if (resultCode == RESULT_OK && requestCode == GO_APPLY_VIEW) {
            // The cast holds because initView adds only DedicatedBerthFragment instances to this
            // list.
            for (Fragment fragment : tabFragmentList) {
                ((DedicatedBerthFragment) fragment).getData();
            }
        }
    }

}
