/*
 * Shows one tab of the customer's service orders in a pull-to-refresh list. The "type" argument
 * picks a status filter, and every load posts the same JSON query to the order-list endpoint
 * through GetCustomerOrderList. That method fills or updates the adapter and wires item clicks to
 * open the order detail screen. setData sends a request only when the view is created and the
 * fragment is visible, and setUserVisibleHint, onActivityCreated and onResume all call it.
 */
package cn.beltabex.stopcarnavi.activity.carservice;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.adapter.ServiceOrderListAdapter;
import cn.beltabex.stopcarnavi.bean.OrderListBean;
import cn.beltabex.stopcarnavi.fragment.BaseFragment;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.utils.GsonUtil;
import cn.beltabex.stopcarnavi.utils.SpUtil;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class ServiceOrderFragment extends BaseFragment {


	/**
	 * Status value sent to the server; 0 means no "status" key is added, so orders of every status
	 * are requested.
	 */
	private int mOrderType;

	private String type;
	@BindView(R.id.refresh)
	SmartRefreshLayout mRefresh;
	@BindView(R.id.list)
	ListView mList;

	private ServiceOrderListAdapter mAdapter;
	private int pageNum = 1;
	private boolean isViewCreated = false;
	/**
	 * Row count requested, always from start 0. It is 20 on the first load and on refresh and
	 * grows by 20 per load-more, so the third load-more asks for 80 rows and replaces the whole
	 * list.
	 */
	private int limit=20;
	private boolean isVisible;
	/**
	 * True until setData first runs; it lets onResume skip the initial resume and leave the first
	 * load to onActivityCreated or setUserVisibleHint.
	 */
	private boolean mIsfirst=true;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_order_service, container, false);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle arguments = getArguments();
		// Without arguments the refresh listener is never installed and isViewCreated stays false,
		// so this fragment never loads.
		if (arguments != null) {
			type = arguments.getString("type");
			// For example, "waitPay" maps to 1, while any unrecognised or missing type falls
			// through to 0.
			if ("waitservise".equals(type)) {
				mOrderType = 2;
			} else if ("waitPay".equals(type)) {
				mOrderType = 1;
			} else if ("yetPay".equals(type)) {
				mOrderType = 3;
			} else if ("refund".equals(type)) {
				mOrderType = 5;
			} else {
				mOrderType = 0;
			}
			setRefresh();
			isViewCreated = true;
			setData();

		}

	}

	@Override
	public void onResume() {
		super.onResume();
		if(!mIsfirst){
			setData();
		}

	}

	void setData() {
		// Cleared even when the flags block the request, for example when setUserVisibleHint
		// arrives before the view exists, so later resumes will reload.
		mIsfirst=false;
		if (isVisible && isViewCreated) {
			Map<String, Object> map = new HashMap<>();
			map.put("start", 0);
			map.put("token", SpUtil.getInstance(getContext()).getToken());
			map.put("limit", limit);
			if (mOrderType != 0) {
				map.put("status", mOrderType);

			}
			// Mode 0 tells the callback that no refresh header or load-more footer needs
			// finishing.
			GetCustomerOrderList(map, 0);
		}

	}

	private void setRefresh() {
		mRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			// 下拉刷新
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				limit=20;
				Map<String, Object> map = new HashMap<>();
				map.put("token", SpUtil.getInstance(getContext()).getToken());
				map.put("start", 0);
				map.put("limit", limit);
				if (mOrderType != 0) {
					map.put("status", mOrderType);

				}
				GetCustomerOrderList(map, 1);

			}

			// 上拉加载更多
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
				limit = limit+20;
				Map<String, Object> map = new HashMap<>();
				map.put("token", SpUtil.getInstance(getContext()).getToken());
				map.put("start", 0);
				map.put("limit", limit);
				if (mOrderType != 0) {
					map.put("status", mOrderType);

				}
				GetCustomerOrderList(map, 2);
			}
		});
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		isVisible = isVisibleToUser;
		if (isVisibleToUser) {
			setData();


		}
	}

	/**
	 * Mode 1 finishes the refresh header and mode 2 the load-more footer. Whichever callback runs
	 * stops the animation started here. The int parameter shadows the String field of the same
	 * name.
	 */
	public void GetCustomerOrderList(Map<String, Object> map, final int type) {
		startAnimation();
		OkHttpUtils.postString()
				   .url(OkHttpClientManager.BASE_URL + "/modules/cwmOrder/cwmOrder/GetCustomerOrderList")
				   .content(new Gson().toJson(map))
				   .mediaType(MediaType.parse("application/json; charset=utf-8"))
				   .build()
				   .execute(new StringCallback() {
					   @Override
					   public void onError(Call call, Exception e, int id) {
						   if (type == 1) {
							   mRefresh.finishRefresh();
						   }
						   if (type == 2) {
							   mRefresh.finishLoadMore();
						   }
						   stopAnimation();
						   System.out.println(e.toString());
						   showToast("服务器链接失败，请重试");

					   }

					   @Override
					   public void onResponse(String response, int id) {
						   if (type == 1) {
							   mRefresh.finishRefresh();
						   }
						   if (type == 2) {
							   mRefresh.finishLoadMore();
						   }
						   stopAnimation();
						   System.out.println(id + "GetCustomerOrderList----" + response);
						   final OrderListBean bean = GsonUtil.jsonToClass(response, OrderListBean.class);
						   if (bean != null) {
							   if (bean.isSuccess() && bean.getData() != null) {

								   if (mAdapter == null) {
									   mAdapter = new ServiceOrderListAdapter(getContext(), bean);
									   mList.setAdapter(mAdapter);

								   } else {
									   // The adapter's data is replaced wholesale rather than
									   // appended, which matches the start-0 request carrying the
									   // full row count.
									   mAdapter.mList = bean;
									   mAdapter.notifyDataSetChanged();
								   }
								   // Re-attached on each successful response, so a click reads its
								   // position from the newest bean; the position indexes straight
								   // into that bean's data list.
								   mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
									   @Override
									   public void onItemClick(AdapterView<?> parent, View view,
									                           int position, long id) {
										   Intent intent = new Intent(getContext(), CarOrderDetailActivity.class);
										   intent.putExtra("type",
												   bean.getData().get(position).getCompStatus());
										   intent.putExtra("id", bean.getData().get(position).get_id());
										   startActivity(intent);
									   }
								   });
							   } else {
								   if (bean.getMessage() != null)
									   showToast(bean.getMessage());
							   }

						   } else {
							   showToast("服务器链接失败，请重试");
						   }
					   }
				   });

	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Dropped with the view so the ListView from the next onCreateView gets a new adapter
		// instead of an old one being notified.
		mAdapter = null;
	}
}
