/*
 * Shows the user's bank cards from the server in a refreshable list and lets them add, edit or
 * delete cards, or, when opened from the withdrawal screen, pick one and hand it back. onCreate
 * binds the views, reads the launch flag and builds the adapter, then loads the list.
 * Pull-to-refresh, a successful return from the add/edit screen and a successful delete each call
 * getData again. Delete mode is shared state: the popup's delete item flags every card to show its
 * delete control and swaps the edit header for the cancel header, and cancel reverses both.
 */
package cn.beltabex.stopcarnavi.activity.bankcard;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.BaseActivity;
import cn.beltabex.stopcarnavi.adapter.BankCardAdapter;
import cn.beltabex.stopcarnavi.bean.BankCardBean;
import cn.beltabex.stopcarnavi.bean.page.PageBankCardBean;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.http.RequestParams;
import cn.beltabex.stopcarnavi.utils.GsonUtil;
import cn.beltabex.stopcarnavi.utils.StringUtil;
import cn.beltabex.stopcarnavi.view.RefreshLayout;

import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的银行卡
 */
public class MyBankCardActivity extends BaseActivity {

    @BindView(R.id.act_my_bankcard_editLayout)
    LinearLayout editLayout;
    @BindView(R.id.act_my_bankcard_cancelLayout)
    LinearLayout cancelLayout;
    @BindView(R.id.empty_view_refresh)
    SwipeRefreshLayout emptyLayout;
    @BindView(R.id.public_refresh_listView)
    ListView listView;
    @BindView(R.id.public_refreshView)
    RefreshLayout refresh;

    private boolean isFromWithdrawals;//是否从提现界面跳转而来
    private BankCardAdapter adapter;
    /**
     * Backing list handed to the adapter in initArgs; getData clears and refills this same
     * instance and then notifies the adapter, rather than assigning a new list.
     */
    private List<BankCardBean> beanList = new ArrayList<>();
    /**
     * Request code for both the add launch and the edit launch of UpdateBankCardActivity;
     * onActivityResult reloads the list only when this code comes back with RESULT_OK.
     */
    private final int ACTION_GO_CARD_UPDATE = 100;
    /**
     * Holds the current delete confirmation so closeDialog can dismiss it from either button.
     */
    private Dialog dialog;
    /**
     * Replaced with a new popup on every showPopWindow call; the add and delete items check it
     * before dismissing.
     */
    private PopupWindow popupWindow;

    /**
     * Pass true when the caller wants a card returned as the result instead of the management
     * view.
     */
    public static Intent newIntent(Context context, boolean isFromWithdrawals) {
        Intent intent = new Intent(context, MyBankCardActivity.class);
        intent.putExtra("isFromWithdrawals", isFromWithdrawals);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bankcard);
        ButterKnife.bind(this);
        // initArgs must run before initView, because initView attaches the adapter that initArgs
        // creates; getData comes last since it uses the bound views and the flag.
        initArgs();
        initView();
        getData();
    }

    @Override
    public void initArgs() {
        super.initArgs();
        isFromWithdrawals = getIntent().getBooleanExtra("isFromWithdrawals", false);
        adapter = new BankCardAdapter(this, beanList, R.layout.item_my_bankcard);
        // Card clicks: in withdrawal mode the chosen card goes back to the caller under the key
        // bankCardBean with RESULT_OK and the screen closes; otherwise the card opens in the
        // editor, whose success triggers a reload.
        adapter.setUpdateBankCardListener(new BankCardAdapter.IUpdateBankCardListener() {
            @Override
            public void onClick(BankCardBean bean) {
                if (isFromWithdrawals) {
                    //从提现界面跳转而来
                    Intent intent = new Intent();
                    intent.putExtra("bankCardBean", bean);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    startActivityForResult(UpdateBankCardActivity.newIntent(MyBankCardActivity.this, bean), ACTION_GO_CARD_UPDATE);
                }
            }

            @Override
            public void onDelete(String accountId) {
                showDeleteDialog(accountId);
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(true, "银行卡");
        editLayout.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);
        initRefreshWithEmptyView(refresh, listView, emptyLayout);
        listView.setAdapter(adapter);
        listView.setDividerHeight(0);
    }

    /**
     * Resets the header and reloads the card list. In withdrawal mode both header buttons stay
     * hidden, so delete mode can't be entered; otherwise every load puts the header back to the
     * edit state.
     */
    private void getData() {
        if (isFromWithdrawals) {
            editLayout.setVisibility(View.GONE);
            cancelLayout.setVisibility(View.GONE);
        } else {
            editLayout.setVisibility(View.VISIBLE);
            cancelLayout.setVisibility(View.GONE);
        }
        //显示加载动画
        startAnimation();
        RequestParams params = new RequestParams();
        params.put("token", spUtil.getToken());
        // Both callbacks first stop the loading animation and both refresh spinners, so a pull on
        // either the list or the empty view always ends.
        OkHttpClientManager.getAsyn(params, "services/web/accountResource/getBankAccountListForUser", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                stopAnimation();
                refresh.setRefreshing(false);
                emptyLayout.setRefreshing(false);
                // On failure the empty view appears only when no cards were loaded before, so a
                // failed refresh leaves an existing list on screen.
                emptyLayout.setVisibility(beanList.isEmpty() ? View.VISIBLE : View.GONE);
                showToast("网络请求失败");
            }

            @Override
            public void onResponse(String result, String message, String content) {
                stopAnimation();
                refresh.setRefreshing(false);
                emptyLayout.setRefreshing(false);
                if ("SUCCESS".equals(result)) {
                    PageBankCardBean pageBean = GsonUtil.jsonToClass(content, PageBankCardBean.class);
                    List<BankCardBean> list = pageBean.getDataList();
                    // Old cards are cleared only after a SUCCESS result, and even when the
                    // returned list is null, in which case the screen ends up empty.
                    beanList.clear();
                    if (list != null) {
                        //从提现界面进入时只显示已审核的银行卡
                        if (isFromWithdrawals) {
                            for (BankCardBean bean : list) {
                                // Example: three cards returned with only one in status activated
                                // leave one row in withdrawal mode and three rows otherwise.
                                if ("activated".equals(bean.getAccountStatus())) {
                                    //已审核状态的银行卡
                                    beanList.add(bean);
                                }
                            }
                        } else {
                            beanList.addAll(list);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    if (!beanList.isEmpty()) {
                        emptyLayout.setVisibility(View.GONE);
                    } else {
                        // An empty result, including one where every card was filtered out, shows
                        // the empty view and a toast.
                        emptyLayout.setVisibility(View.VISIBLE);
                        showToast("暂无银行卡");
                    }
                } else {
                    // A result other than SUCCESS keeps the previous list and only shows the
                    // server message.
                    showToast(message);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.title_view_back:
                finish();
                break;
            case R.id.act_my_bankcard_editLayout:
                //弹出修改选项弹出菜单
                showPopWindow();
                break;
            case R.id.act_my_bankcard_cancelLayout:
                //点击了取消
                editLayout.setVisibility(View.VISIBLE);
                cancelLayout.setVisibility(View.GONE);
                // Clearing the show flag on each card hides its delete control; the adapter
                // redraws once after all flags change.
                for (BankCardBean bean : beanList) {
                    bean.setShow(false);
                }
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * Builds a fresh popup with add and delete items, sizes it by measuring its inflated layout,
     * and dims the window until it is dismissed.
     */
    private void showPopWindow() {
        //加载弹出框的布局
        View view = getLayoutInflater().inflate(R.layout.pop_car_list, null);
        TextView addTv = (TextView) view.findViewById(R.id.pop_car_list_addTv);
        addTv.setText("添加银行卡");
        addTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                // A null card opens the editor in add mode.
                startActivityForResult(UpdateBankCardActivity.newIntent(MyBankCardActivity.this, null), ACTION_GO_CARD_UPDATE);
            }
        });

        TextView deleteTv = (TextView) view.findViewById(R.id.pop_car_list_deleteTv);
        deleteTv.setText("删除银行卡");
        deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                //点击删除
                editLayout.setVisibility(View.GONE);
                cancelLayout.setVisibility(View.VISIBLE);
                // Entering delete mode sets the show flag on every card, the reverse of the cancel
                // branch in onClick.
                for (BankCardBean bean : beanList) {
                    bean.setShow(true);
                }
                adapter.notifyDataSetChanged();
            }
        });

        //获取弹出框的宽和高
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        //设置弹出框的属性
        popupWindow = new PopupWindow(view, view.getMeasuredWidth(), view.getMeasuredHeight());
        //设置动画
        popupWindow.setAnimationStyle(R.style.popup_window_anim);
        // Dimming to half opacity here is undone only by the dismiss listener below, which
        // restores full opacity.
        setBackgroundAlpha(0.5f);
        //设置背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        //获取焦点
        popupWindow.setFocusable(true);
        //设置点击弹窗外隐藏自身
        popupWindow.setOutsideTouchable(true);
        //刷新状态
        popupWindow.update();
        //显示弹出框
        int xoff = popupWindow.getWidth() - editLayout.getWidth() + StringUtil.dip2px(this, 8);
        showPopupWindow(popupWindow, editLayout, -xoff, 0);

        //点击消失
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // 在dismiss中恢复透明度
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Sets the alpha of the whole activity window, so 0.5 dims everything behind the popup and
        // 1.0 restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;//0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, or any other request code, leaves the list as it is.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case ACTION_GO_CARD_UPDATE:
                        getData();
                        break;
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Pull-to-refresh reuses getData, which also puts the header back out of delete mode.
        getData();
    }

    /**
     * Shows a confirmation dialog that can't be cancelled, so only its two buttons close it;
     * licencePlate carries the id passed from onDelete and goes to deleteBankCard when OK is
     * pressed.
     */
    private void showDeleteDialog(final String licencePlate) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_delete_car, null);
        TextView numberTv = (TextView) view.findViewById(R.id.dialog_delete_car_numberTv);
        TextView hintTv = (TextView) view.findViewById(R.id.dialog_delete_car_hintTv);
        TextView okBtn = (TextView) view.findViewById(R.id.dialog_delete_car_okBtn);
        TextView cancelBtn = (TextView) view.findViewById(R.id.dialog_delete_car_cancelBtn);
        // The dialog layout's number line is hidden and its texts are set for deleting a card.
        numberTv.setVisibility(View.GONE);
        hintTv.setText("是否删除银行卡");
        okBtn.setText("确定");
        cancelBtn.setText("取消");
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
                deleteBankCard(licencePlate);
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
            }
        });
        // Each call replaces the dialog field, so closeDialog acts on the most recent dialog.
        dialog = new Dialog(this, R.style.Translucent_NoTitle);
        dialog.setCancelable(false);
        dialog.setContentView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }

    private void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 删除银行卡
     */
    private void deleteBankCard(String accountId) {
        // Posts the token and account id; on SUCCESS the list is reloaded, which also leaves
        // delete mode, and on failure the list and delete mode stay as they are.
        OkHttpClientManager.Param[] params = new OkHttpClientManager.Param[]{
                new OkHttpClientManager.Param("token", spUtil.getToken()),
                new OkHttpClientManager.Param("accountId", accountId)
        };
        OkHttpClientManager.postAsyn("services/web/accountResource/bankAccountDelForUser", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                showToast("网络请求失败");
            }

            @Override
            public void onResponse(String result, String message, String content) {
                if ("SUCCESS".equals(result)) {
                    showToast("删除成功");
                    getData();
                } else {
                    showToast(message);
                }
            }
        }, params);
    }
}
