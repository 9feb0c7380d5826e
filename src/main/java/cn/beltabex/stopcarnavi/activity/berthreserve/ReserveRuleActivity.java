/*
 * Shows the static berth-booking rules screen. onCreate inflates the layout, binds the title-bar
 * views, sets the title text through BaseActivity.initTitle, and makes the back button close the
 * screen. Of the bound fields, only titleViewBack is used here.
 */
package cn.beltabex.stopcarnavi.activity.berthreserve;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.BaseActivity;

/**
 *
 * 车位预订规则ReserveRuleActivity
 */
public class ReserveRuleActivity extends BaseActivity {

    @BindView(R.id.title_view_back)
    LinearLayout titleViewBack;
    @BindView(R.id.title_view_name)
    TextView titleViewName;
    @BindView(R.id.title_view_rightTv)
    TextView titleViewRightTv;
    @BindView(R.id.title_view_rightIv)
    ImageView titleViewRightIv;
    @BindView(R.id.title_view_rightLayout)
    RelativeLayout titleViewRightLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reserve_rule);
        ButterKnife.bind(this);
        // The first argument is passed through to BaseActivity.initTitle along with the screen
        // title.
        initTitle(true, "车位预订规则");
        // This listener is attached after ButterKnife.bind, because titleViewBack is null until
        // binding fills it.
        titleViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


}
