/*
 * Lists parking lots fetched from the server in a vertical RecyclerView under the title shown in
 * onCreate. onCreate creates an empty list shared with the adapter, then getData requests one page
 * of up to 100 entries with a new OkHttp client. The response is parsed with Gson on OkHttp's
 * background thread, and the entries are appended to the shared list and the adapter refreshed on
 * the UI thread. A network failure, a non-success status or unparsable JSON each produce one error
 * toast through showLoadError.
 */
package cn.beltabex.stopcarnavi.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.adapter.ShowWuganPayParkingAdapter;
import cn.beltabex.stopcarnavi.bean.WuganPayParkingListBean;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.utils.ToastUtil;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ShowWuganPayParkingActivity extends BaseActivity {

    private RecyclerView recyclerView;

    private RecyclerView.LayoutManager layoutManager;

    private RecyclerView.Adapter mAdapter;

    /**
     * This is the same list object the adapter displays, so rows appear by adding to it and
     * calling notifyDataSetChanged; it is changed only on the UI thread.
     */
    private List<WuganPayParkingListBean.DataBean> mDataset;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_wugan_pay_parking);
        initTitle(true, "无感支付停车场");
        recyclerView = (RecyclerView) findViewById(R.id.rv_show_wugan_pay_parking_list);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        mDataset = new ArrayList<WuganPayParkingListBean.DataBean>();
        mAdapter = new ShowWuganPayParkingAdapter(mDataset);
        recyclerView.setAdapter(mAdapter);
        // Called once here; each call appends to the list, so a second call would show every entry
        // twice.
        getData();
    }

    private void getData() {
        // A fixed first page: start 0 and limit 100, so at most 100 lots are requested and no
        // further pages are fetched.
        String url = OkHttpClientManager.BASE_URL+"/modules/web/parkResource/QueryUnconsciousPayParking?"+"start="+0+"&limit="+100;
        System.out.println("getData:"+url);
        OkHttpClient okHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .url(url)
                .build();

        Call call = okHttpClient.newCall(request);
        // enqueue delivers both callbacks off the main thread, which is why every view or toast
        // update below goes through runOnUiThread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showLoadError();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    // The response is closed on this path to release the connection; on the
                    // success path reading the body with string() closes it.
                    response.close();
                    showLoadError();
                    return;
                }
                String s = response.body().string();
                System.out.println("===========获取无感支付停车场:" + s);
                final WuganPayParkingListBean wuganPayParkingListBean;
                try {
                    // Only JsonParseException is caught; JSON that parses but lacks fields leaves
                    // those fields null or zero rather than failing here.
                    wuganPayParkingListBean = new Gson().fromJson(s, WuganPayParkingListBean.class);
                } catch (JsonParseException e) {
                    showLoadError();
                    return;
                }
                // Gson returns null for an empty body, in which case nothing is added or shown;
                // the same applies when the body has no data list.
                if (wuganPayParkingListBean != null && wuganPayParkingListBean.data != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Entries are appended in server order after anything already in the
                            // list.
                            for (int i = 0; i < wuganPayParkingListBean.data.size(); i++) {
                                mDataset.add(wuganPayParkingListBean.data.get(i));
                            }
                            // A total of zero only adds a "not found" toast; the adapter is still
                            // notified below.
                            if(wuganPayParkingListBean.total==0){
                                ToastUtil.showToast(ShowWuganPayParkingActivity.this,"未找到无感支付停车场");
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });

    }

    /**
     * Callable from the OkHttp background thread, so the toast is posted to the UI thread.
     */
    private void showLoadError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast(ShowWuganPayParkingActivity.this, "加载无感支付停车场失败");
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the title back button is handled; it closes the screen.
        switch (v.getId()) {
            case R.id.title_view_back:
                finish();
                break;
        }
    }
}
