/*
 * Shows the signed-in user's entries in a pull-to-refresh list and lets each row switch its entry
 * on or off. getData fetches the list with the stored token and refills beanList. A status tap in
 * the adapter calls updateStatue, which posts the new status and, on success, calls getData again
 * to show the server's state. onRefresh also reloads through getData, and the empty view appears
 * whenever the list ends up empty.
 */
package cn.beltabex.stopcarnavi.activity.label;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.BaseActivity;
import cn.beltabex.stopcarnavi.adapter.MyLabelAdapter;
import cn.beltabex.stopcarnavi.bean.MyLabelBean;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.http.RequestParams;
import cn.beltabex.stopcarnavi.utils.GsonUtil;
import cn.beltabex.stopcarnavi.utils.StringUtil;
import cn.beltabex.stopcarnavi.view.RefreshLayout;

import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class MyLabelActivity extends BaseActivity {
	public static Intent newIntent(Context context) {
		Intent intent = new Intent(context, MyLabelActivity.class);
		return intent;
	}

	private Context context;
	@BindView(R.id.empty_view_refresh)
	SwipeRefreshLayout emptyLayout;
	@BindView(R.id.public_refresh_listView)
	ListView listView;
	@BindView(R.id.public_refreshView)
	RefreshLayout refresh;

	private MyLabelAdapter adapter;
	private List<MyLabelBean> beanList = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_label);
		ButterKnife.bind(this);
		
		// The order matters: initArgs creates the adapter and sets context, which initView needs
		// for setAdapter and dip2px. getData expects the views to be set up already.
		initArgs();
		initView();
		getData();
	}

	@Override
	public void initArgs() {
		super.initArgs();
		context = this;

		adapter = new MyLabelAdapter(context, beanList, R.layout.item_my_label);
		adapter.setWinWidth(getWinWidth());
		adapter.setiMyLabelItemClickListener(new MyLabelAdapter.IMyLabelItemClickListener() {
			@Override
			public void onItemStatusClick(MyLabelBean bean) {
				// The requested status is the opposite of the current one: "inUse" sends "close",
				// and any other value, including null, sends "open".
				updateStatue(bean.getCarPartnerSyno(),"inUse".equals(bean.getCardStatus())?"close":"open");
			}
		});
	}

	@Override
	public void initView() {
		super.initView();
		initTitle(true, "我的伴侣");
		initRefreshWithEmptyView(refresh, listView, emptyLayout
				, R.drawable.empty_default, "您还没有激活的泊车伴侣哦~");

		listView.setAdapter(adapter);
		listView.setDividerHeight(0);
		listView.setPadding(0, StringUtil.dip2px(context, 30), 0, 0);
	}

	private void getData() {
		startAnimation();
		RequestParams params = new RequestParams();
		params.put("token", spUtil.getToken());
		OkHttpClientManager.getAsyn(params, "services/web/member/app/carPartner/getCarPartnerListByUser",
				new OkHttpClientManager.ResultCallback<String>() {
					@Override
					public void onError(Request request, Exception e) {
						stopAnimation();
						refresh.setRefreshing(false);
						emptyLayout.setRefreshing(false);
						// On failure the current rows stay in place, and the empty view appears
						// only if nothing had been loaded before.
						emptyLayout.setVisibility(beanList.isEmpty() ? View.VISIBLE : View.GONE);
						showToast("网络请求失败");
					}

					@Override
					public void onResponse(String status, String msg, String result) {
						stopAnimation();
						refresh.setRefreshing(false);
						emptyLayout.setRefreshing(false);
						if ("SUCCESS".equals(status)) {
							List<MyLabelBean> list = GsonUtil.jsonToClassList(result,
									new TypeToken<List<MyLabelBean>>() {
									}
							);
							// The list is cleared and refilled in place. If parsing yields null,
							// the list stays empty after a successful response, and the empty view
							// is shown.
							beanList.clear();
							if (list != null) {
								beanList.addAll(list);
							}
							adapter.notifyDataSetChanged();
							emptyLayout.setVisibility(!beanList.isEmpty() ? View.GONE : View.VISIBLE);
						} else {
							// A non-SUCCESS status leaves the shown rows unchanged and only
							// displays the server's message.
							showToast(msg);
						}
					}
				});
	}

	private void updateStatue(String labelNo,String status) {
		startAnimation();
		OkHttpClientManager.Param[] params = new OkHttpClientManager.Param[]{
				new OkHttpClientManager.Param("token", spUtil.getToken()),
				new OkHttpClientManager.Param("carPartnerSyno", labelNo),
				new OkHttpClientManager.Param("status", status)
		};
		OkHttpClientManager.postAsyn("services/web/member/app/carPartner/openOrStopUse", new OkHttpClientManager.ResultCallback<String>() {
			@Override
			public void onError(Request request, Exception e) {
				showToast("网络请求失败");
				stopAnimation();
			}

			@Override
			public void onResponse(String status, String msg, String result) {
				stopAnimation();
				// No row is changed locally. The whole list is reloaded so each row shows the
				// status the server now holds.
				if ("SUCCESS".equals(status)) {
					showToast("操作成功");
					getData();
				} else {
					showToast(msg);
				}
			}
		}, params);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.title_view_back: //按钮--返回
			finish();
			break;
		default: break;
		}
	}

	@Override
	public void onRefresh() {
		super.onRefresh();

		getData();
	}
}
