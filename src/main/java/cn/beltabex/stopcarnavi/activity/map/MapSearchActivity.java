/*
 * Shows a parking search screen whose text box drives two result pages, one per sort order, built
 * as MapSearchFragment instances tagged distance and price. onCreate sets the layout, binds the
 * views, then runs initArgs and initView. initView builds the tab pages, hides the tab bar and
 * hooks every text edit to search(). search() trims the input and, when it is non-empty, hands the
 * word to each page in tabFragmentList.
 */
package cn.beltabex.stopcarnavi.activity.map;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.BaseActivity;
import cn.beltabex.stopcarnavi.fragment.MapSearchFragment;

import java.util.ArrayList;
import java.util.List;

public class MapSearchActivity extends BaseActivity {

    @BindView(R.id.activity_search_emptyLayout)
    LinearLayout emptyLayout;

    /**
     * Replaced in initView by the two sort pages. search() casts every entry to MapSearchFragment,
     * so only that type may be stored here.
     */
    private List<Fragment> tabFragmentList = new ArrayList<>();

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, MapSearchActivity.class);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_map_search);
        // Binding must follow setContentView so the annotated fields can find their views, and
        // must come before initArgs and initView.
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

        initSearchView();
        openKB(searchEt);

        // Runs search() after every edit, so each keystroke, deletions included, re-queries both
        // pages; a box emptied by an edit is skipped by the check in search().
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                search();
            }
        });


        tabFragmentList = getTabFragmentList();

        // Titles pair with pages by position: index 0 is the distance page and index 1 the price
        // page.
        initTabView(new String[]{"距离排序", "价格排序"}, tabFragmentList);

        tabContainer.setVisibility(View.GONE);
        tabContainerLine.setVisibility(View.GONE);
    }

    /**
     * Each page carries its sort order as the "type" argument, either distance or price.
     */
    private List<Fragment> getTabFragmentList() {
        MapSearchFragment f_distance = new MapSearchFragment();
        Bundle b1 = new Bundle();
        b1.putString("type", "distance");
        f_distance.setArguments(b1);

        MapSearchFragment f_price = new MapSearchFragment();
        Bundle b2 = new Bundle();
        b2.putString("type", "price");
        f_price.setArguments(b2);

        List<Fragment> list = new ArrayList<>();
        list.add(f_distance);
        list.add(f_price);

        return list;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.public_search_backLayout:
                finish();
                break;
            case R.id.public_searchLayout:
                search();
                break;
            default:
                break;
        }
    }


    @Override
    public void search() {
        super.search();

        String inputString = searchEt.getText().toString().trim();
        // Whitespace-only input trims to an empty string and is ignored; for example "  " does
        // nothing, while " mall " sends "mall".
        if (!TextUtils.isEmpty(inputString)) {
            // 将搜索词交给每个排序页
            for (Fragment f : tabFragmentList) {
                MapSearchFragment fragment = (MapSearchFragment) f;
                // Every page receives the same word, so a single search refreshes both sort
                // orders.
                fragment.getParkListBySearchWord(inputString);
            }
        }
    }


    public void setTabVisible(boolean isShow) {

    }

    public void setEmptyVisible(boolean isShow) {

    }
}
