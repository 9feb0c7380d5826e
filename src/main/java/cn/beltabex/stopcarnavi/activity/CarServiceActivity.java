/*
 * Shows a titled screen with three tabs, each backed by its own UndoneFragment, and closes when
 * the title back view is tapped. onCreate inflates the layout, binds the views, and then runs
 * initArgs and initView in that order. initView hands the tab labels and fragments to initTabView
 * together.
 */
package cn.beltabex.stopcarnavi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.fragment.UndoneFragment;

import java.util.ArrayList;
import java.util.List;

public class CarServiceActivity extends BaseActivity {

    @BindView(R.id.act_carservice_tabLayout)
    LinearLayout tabLayout;
    @BindView(R.id.act_carservice_tabTv)
    TextView tabTv;

    /**
     * No extras are attached, so the screen needs nothing from its caller.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, CarServiceActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carservice);
        // Binding must follow setContentView, because the bound views are looked up in the layout
        // it inflates.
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
        initTitle(true, "汽车服务");
        List<Fragment> tabFragmentList = new ArrayList<>();
        // Each tab gets a separate instance, since a single Fragment instance cannot be attached
        // in more than one place.
        tabFragmentList.add(new UndoneFragment());
        tabFragmentList.add(new UndoneFragment());
        tabFragmentList.add(new UndoneFragment());
        // Labels are listed in the same order as the fragments, so each label sits at the same
        // index as its fragment.
        initTabView(new String[]{"代驾", "洗车", "加油站"}, tabFragmentList);
    }

    @Override
    public void onClick(View v) {
        // Only the title back view is handled; clicks from any other view fall through and do
        // nothing.
        switch (v.getId()) {
            case R.id.title_view_back:
                finish();
                break;
        }
    }
}
