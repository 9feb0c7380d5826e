/*
 * Shows the invoice screen: a horizontal row of tabs built from a fixed array, an expandable list
 * of groups with selectable children, a link to the history screen and a button that starts a new
 * invoice. onCreate runs initView, which fills the local data and list adapter before building the
 * tabs and setting click listeners. Tab selection restyles every label and scrolls the bar. The
 * adapter reads parentList and dataset, and each checkbox click flips the choosed flag on one bean
 * and then redraws the whole list.
 */
package cn.beltabex.stopcarnavi.activity.invoice;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.BaseActivity;
import cn.beltabex.stopcarnavi.bean.InvoiceChildBean;
import cn.beltabex.stopcarnavi.bean.InvoiceParentBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的发票
 */
public class InvoiceActivity extends BaseActivity {
    @BindView(R.id.act_invoice_horSv)
    HorizontalScrollView horSv;
    @BindView(R.id.act_invoice_tabContainer)
    LinearLayout tabContainer;
    @BindView(R.id.act_invoice_elv)
    ExpandableListView expandLv;
    @BindView(R.id.act_invoice_historyLayout)
    LinearLayout historyLayout;
    @BindView(R.id.act_invoice_commitBtn)
    TextView commitBtn;

    /**
     * Holds the label views in the same order as tabList and as the children of tabContainer, so
     * one index selects the same tab in each.
     */
    private List<TextView> tabTextViewList = new ArrayList<>();
    private String[] tabList = new String[]{"京A11111", "京A22222", "京A33333", "京A44444", "京A55555", "京A66666"};

    /**
     * Maps each group bean to its own children; every bean in parentList must be a key here, or
     * the adapter's lookups get null.
     */
    private Map<InvoiceParentBean, List<InvoiceChildBean>> dataset = new HashMap<>();
    private MyExpandableListViewAdapter adapter;
    /**
     * Fixes the group order; the adapter turns a group position into a dataset key through this
     * list.
     */
    private List<InvoiceParentBean> parentList = new ArrayList<>();
    private List<InvoiceChildBean> childrenList1 = new ArrayList<>();
    private List<InvoiceChildBean> childrenList2 = new ArrayList<>();
    private List<InvoiceChildBean> childrenList3 = new ArrayList<>();

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, InvoiceActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice);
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
        initTitle(true, "我的发票");
        initialData();
        initTabView();
        historyLayout.setOnClickListener(this);
        commitBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_view_back:
                finish();
                break;
            case R.id.act_invoice_historyLayout:
                startActivity(InvoiceHistoryActivity.newIntent(this));
                break;
            case R.id.act_invoice_commitBtn:
                commit();
                break;
        }
    }

    /**
     * 初始化TAB
     */
    private void initTabView() {
        // Starts the container empty so its children line up one to one with tabList.
        tabContainer.removeAllViews();
        for (int i = 0; i < tabList.length; i++) {
            // Copied into a final local so the anonymous listener captures this tab's index rather
            // than the loop variable.
            final int position = i;
            View view = View.inflate(this, R.layout.item_tab_invoice, null);
            LinearLayout tabLayout = (LinearLayout) view.findViewById(R.id.item_tab_invoice_layout);
            tabLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentTab(position);
                }
            });
            TextView textView = (TextView) view.findViewById(R.id.item_tab_invoice_tv);
            textView.setText(tabList[i]);
            tabContainer.addView(view);
            tabTextViewList.add(textView);
        }
        // Layout params exist only after addView, which gives each tab LinearLayout params from
        // its container; each width is then set to a third of the window so three tabs fill the
        // screen. On a 1080-pixel window each tab is 360 pixels, and the six tabs span 2160.
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            LinearLayout layout = (LinearLayout) tabContainer.getChildAt(i);
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) layout.getLayoutParams();
            linearParams.width = getWinWidth() / 3;
            layout.setLayoutParams(linearParams);
        }
        // Applies the selected style to the first tab and the unselected style to all the others.
        setCurrentTab(0);
    }

    @Override
    public void setCurrentTab(int position) {
        // Every label is restyled on each call, so only the tab at position looks selected; a
        // position outside the list leaves all of them unselected.
        for (int i = 0; i < tabTextViewList.size(); i++) {
            TextView tv = tabTextViewList.get(i);
            if (i == position) {
                tv.setBackgroundResource(R.drawable.corner_bg_blue_normal);
                tv.setTextColor(this.getResources().getColor(R.color.white));
            } else {
                tv.setBackgroundResource(R.drawable.corner_edge_blue_normal);
                tv.setTextColor(this.getResources().getColor(R.color.blue));
            }
        }
        // Scrolls so the tab before the selected one sits at the left edge, putting the selected
        // tab in the middle slot: with 360-pixel tabs, position 3 scrolls to 720. For position 0
        // the target is -360, which HorizontalScrollView clamps to the start.
        horSv.smoothScrollTo((position - 1) * (getWinWidth() / 3), 0);
    }

    /**
     * 开票
     */
    private void commit() {
        startActivity(InvoiceAddActivity.newIntent(this));
    }

    /**
     * 初始化数据
     */
    private void initialData() {
        // Builds three groups; the name is built by string concatenation, so i = 1 yields a name
        // ending in " 11", not " 2".
        for (int i = 1; i < 4; i++) {
            InvoiceParentBean bean = new InvoiceParentBean();
            bean.setChoosed(false);
            bean.setName("停车场 " + i + i);
            parentList.add(bean);
        }
        for (int i = 1; i < 3; i++) {
            InvoiceChildBean bean = new InvoiceChildBean();
            bean.setChoosed(false);
            // Child names append two more digits to the parent name, so the second child of the
            // first group ends in " 1122".
            bean.setName(parentList.get(0).getName() + i + i);
            childrenList1.add(bean);
        }
        for (int i = 1; i < 3; i++) {
            InvoiceChildBean bean = new InvoiceChildBean();
            bean.setChoosed(false);
            bean.setName(parentList.get(1).getName() + i + i);
            childrenList2.add(bean);
        }
        for (int i = 1; i < 3; i++) {
            InvoiceChildBean bean = new InvoiceChildBean();
            bean.setChoosed(false);
            bean.setName(parentList.get(2).getName() + i + i);
            childrenList3.add(bean);
        }
        // Each parent bean becomes the key for its own child list, matching the order in
        // parentList.
        dataset.put(parentList.get(0), childrenList1);
        dataset.put(parentList.get(1), childrenList2);
        dataset.put(parentList.get(2), childrenList3);
        // Created after dataset is complete, so the list's first layout already sees all three
        // groups.
        adapter = new MyExpandableListViewAdapter();
        expandLv.setAdapter(adapter);
        // With the default indicator removed, the rotating arrow in each group row shows whether
        // the group is expanded.
        expandLv.setGroupIndicator(null);
        expandLv.setChildDivider(new ColorDrawable(getResources().getColor(R.color.gray_f3)));
    }

    /**
     * 适配器
     */
    private class MyExpandableListViewAdapter extends BaseExpandableListAdapter {

        /**
         * Every lookup goes from a position through parentList into dataset; parentPos must be
         * below parentList's size and childPos below that group's child count.
         */
        @Override
        public Object getChild(int parentPos, int childPos) {
            return dataset.get(parentList.get(parentPos)).get(childPos);
        }

        @Override
        public long getChildId(int parentPos, int childPos) {
            // Ids are plain positions, and hasStableIds returns false, so the list does not use
            // ids to track rows across changes.
            return childPos;
        }

        @Override
        public int getChildrenCount(int parentPos) {
            return dataset.get(parentList.get(parentPos)).size();
        }

        @Override
        public Object getGroup(int parentPos) {
            return dataset.get(parentList.get(parentPos));
        }

        @Override
        public int getGroupCount() {
            // Counts map entries, which equals parentList's size only while both hold the same
            // beans.
            return dataset.size();
        }

        @Override
        public long getGroupId(int parentPos) {
            return parentPos;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(final int parentPos, boolean isExpanded, View view, ViewGroup viewGroup) {
            // Reuses a recycled row when the list passes one and inflates a new row only when it
            // does not.
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.item_invoice_parent, null);
            }
            // Layout resource ids serve as tag keys; a group row stores its position and -1 in the
            // child slot, which marks it as a group row.
            view.setTag(R.layout.item_invoice_parent, parentPos);
            view.setTag(R.layout.item_invoice_child, -1);
            TextView text = (TextView) view.findViewById(R.id.item_invoice_parent_tv);
            text.setText(parentList.get(parentPos).getName());
            ImageView moreIv = (ImageView) view.findViewById(R.id.item_invoice_parent_moreIv);
            // A 90-degree arrow marks an expanded group, standing in for the indicator that was
            // switched off.
            moreIv.setRotation(isExpanded ? 90 : 0);
            ImageView chooseIv = (ImageView) view.findViewById(R.id.item_invoice_parent_chooseIv);
            chooseIv.setImageResource(parentList.get(parentPos).isChoosed() ? R.drawable.choose_red_on : R.drawable.choose_red_off);
            // A new listener is set on every bind so it captures this call's parentPos; otherwise
            // a recycled row would toggle the group it showed before.
            chooseIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    parentList.get(parentPos).setChoosed(!parentList.get(parentPos).isChoosed());
                    // The bean's flag is the only stored selection, so redrawing the list is what
                    // updates the icon.
                    adapter.notifyDataSetChanged();
                }
            });
            return view;
        }

        @Override
        public View getChildView(final int parentPos, final int childPos, boolean b, View view, ViewGroup viewGroup) {
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.item_invoice_child, null);
            }
            // Child rows store both positions under the same tag keys that group rows use.
            view.setTag(R.layout.item_invoice_parent, parentPos);
            view.setTag(R.layout.item_invoice_child, childPos);
            ImageView imageView = (ImageView) view.findViewById(R.id.item_invoice_child_iv);
            TextView text = (TextView) view.findViewById(R.id.item_invoice_child_tv);
            imageView.setImageResource(dataset.get(parentList.get(parentPos)).get(childPos).isChoosed() ?
                    R.drawable.choose_red_on : R.drawable.choose_red_off);
            text.setText(dataset.get(parentList.get(parentPos)).get(childPos).getName());
            // The whole child row is the click target and flips only that child's flag; it does
            // not change the group's flag, and a group click does not change its children.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dataset.get(parentList.get(parentPos)).get(childPos).
                            setChoosed(!dataset.get(parentList.get(parentPos)).get(childPos).isChoosed());
                    adapter.notifyDataSetChanged();
                }
            });
            return view;
        }

        @Override
        public boolean isChildSelectable(int i, int i1) {
            // Returning true makes every child row selectable, so the list also treats child
            // clicks as selections.
            return true;
        }
    }
}
