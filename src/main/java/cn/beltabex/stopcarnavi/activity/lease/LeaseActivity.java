/*
 * Shows the user's long-term rental passes in three tabs, each a LeaseFragment whose "type"
 * argument selects valid, expired or applied-for passes. The title bar's right text opens
 * LeaseAddActivity for a result. getCardCount offers a gated route to the same screen: it fetches
 * the user's counts and lets checkCount pick a bind-a-car dialog, a limit dialog or the add
 * screen. A RESULT_OK return reloads every tab and can open the new application's detail screen.
 */
package cn.beltabex.stopcarnavi.activity.lease;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.ButterKnife;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.BaseActivity;
import cn.beltabex.stopcarnavi.activity.car.CarListActivity;
import cn.beltabex.stopcarnavi.bean.LeaseCountBean;
import cn.beltabex.stopcarnavi.fragment.LeaseFragment;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.http.RequestParams;
import cn.beltabex.stopcarnavi.utils.GsonUtil;

import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * 长租证
 */

public class LeaseActivity extends BaseActivity {

    /**
     * Request code for every launch of LeaseAddActivity here; onActivityResult acts only when the
     * returned code equals it.
     */
    private final int GO_ADD_VIEW = 11;

    /**
     * The intent carries no extras; this screen needs no input.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, LeaseActivity.class);
        return intent;
    }

    /**
     * Put unchanged into each LeaseFragment's arguments under the "type" key.
     */
    public static final String TYPE_LIST_EFFECT = "valid";
    public static final String TYPE_LIST_FAILURE = "invalid";
    public static final String TYPE_LIST_CHECK = "apply";

    /**
     * Tab fragments in tab order; onActivityResult casts every entry to LeaseFragment, so only
     * LeaseFragment instances may be added.
     */
    private List<Fragment> tabFragmentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lease);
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
        initTitle(true, "我的长租证", "长租证申请");
        tabFragmentList = new ArrayList<>();
        LeaseFragment fragment1 = new LeaseFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("type", TYPE_LIST_EFFECT);
        fragment1.setArguments(bundle1);

        LeaseFragment fragment2 = new LeaseFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("type", TYPE_LIST_FAILURE);
        fragment2.setArguments(bundle2);

        LeaseFragment fragment3 = new LeaseFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putString("type", TYPE_LIST_CHECK);
        fragment3.setArguments(bundle3);

        tabFragmentList.add(fragment1);
        tabFragmentList.add(fragment2);
        tabFragmentList.add(fragment3);

        // Titles pair with fragments by position: 有效 to valid, 已失效 to invalid, 长租申请 to apply.
        // Reordering one without the other mislabels the tabs.
        initTabView(new String[]{"有效", "已失效", "长租申请"}, tabFragmentList);
        mViewPager.setNoScroll(false);//是否可以左右滑动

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
                // Opens the add screen directly, without the count checks in checkCount.
                startActivityForResult(LeaseAddActivity.newIntent(this), GO_ADD_VIEW);
                break;
        }
    }

    //获取用户长租证数量
    public void getCardCount() {
        // The loading animation runs until either callback stops it. checkCount receives the
        // parsed body only when result is "SUCCESS"; otherwise the server message is shown.
        startAnimation();
        RequestParams params = new RequestParams();
        params.put("token", spUtil.getToken());
        OkHttpClientManager.getAsyn(params, "modules/longRent/card/GetMonthlyCardCountForUser", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                stopAnimation();
                showToast("网络请求失败");
            }

            @Override
            public void onResponse(String result, String message, String content) {
                stopAnimation();
                if ("SUCCESS".equals(result)) {
                    LeaseCountBean leaseCountBean = GsonUtil.jsonToClass(content, LeaseCountBean.class);
                    checkCount(leaseCountBean);
                } else {
                    showToast(message);
                }
            }
        });

    }

    /**
     * The no-plates test comes first, so plateCount 0 shows the bind dialog even below the limit.
     * Example: upperLimit "3", plateCount "1", cardCount "3" gives 3 >= 3 and the limit dialog;
     * cardCount "2" opens the add screen. A count that is not a whole number, null included,
     * throws NumberFormatException and ends in the 数据异常 toast.
     */
    private void checkCount(LeaseCountBean bean) {
        try {
            int upperLimit = Integer.valueOf(bean.getUpperLimit());
            int cardCount = Integer.valueOf(bean.getCardCount());
            int plateCount = Integer.valueOf(bean.getPlateCount());
            if (plateCount == 0) {
                showCustomerDialog("您未绑定任何车辆，\n暂不能为您办理长租证", "返回", null, "去绑定", new BaseActivity.IOnDialogBtnClickListener() {
                    @Override
                    public void onClick() {
                        // Uses startActivity without finishing, so this screen stays underneath
                        // and the user returns here after binding.
                        startActivity(CarListActivity.newIntent(LeaseActivity.this));
                    }
                });
            } else if (cardCount >= upperLimit) {
                showCustomerDialog("抱歉，您最多只能申请" + upperLimit + "张长租证", "确定", null);
            } else
                startActivityForResult(LeaseAddActivity.newIntent(this), GO_ADD_VIEW);
        } catch (NumberFormatException e) {
            showToast("数据异常");
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //添加成功
        if (resultCode == RESULT_OK && requestCode == GO_ADD_VIEW) {
            System.out.println("------------------------LeaseActivity-->>GO_ADD_VIEW");
            //刷新列表
            for (Fragment fragment : tabFragmentList) {
                ((LeaseFragment) fragment).getData();
            }
            // The tab refresh above runs even when no data comes back. A missing monthlyCardId
            // extra is passed on as a null applyId.
            if (data != null) {
                boolean isGoDetail = data.getBooleanExtra("isGoDetail", false);
                String monthlyCardId = data.getStringExtra("monthlyCardId");

                if (isGoDetail) {
                    Intent intent = new Intent(this, LeaseApplyHistoryDetailActivity.class);
                    intent.putExtra("applyId", monthlyCardId);
                    startActivity(intent);
                }
            }

        }
    }
}
