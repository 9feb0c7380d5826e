/*
 * Lists the signed-in member's bound cars and lets the member unbind a plate, bind a new plate
 * with a chosen color, or start wugan pay authorization for a plate. getData reloads the list on
 * every onStart, on pull-to-refresh and after a successful bind or unbind. Each reload clears both
 * toggle modes and rebuilds the footer, whose add row accepts taps only while fewer than three
 * cars are listed. Wugan pay is a chain of asynchronous steps: a WeChat auth request, an EventBus
 * event carrying the code, an openid exchange, a sign request to the backend, and finally a
 * mini-program launch. The bindPlate field carries the chosen plate across all of those steps.
 */
package cn.beltabex.stopcarnavi.activity.car;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.BaseActivity;
import cn.beltabex.stopcarnavi.activity.ShowWuganPayParkingActivity;
import cn.beltabex.stopcarnavi.adapter.CarListAdapter;
import cn.beltabex.stopcarnavi.bean.CarBaseBean;
import cn.beltabex.stopcarnavi.bean.CarBean;
import cn.beltabex.stopcarnavi.bean.GetOpenidBean;
import cn.beltabex.stopcarnavi.bean.GetSignBean;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.http.RequestParams;
import cn.beltabex.stopcarnavi.utils.GsonUtil;
import cn.beltabex.stopcarnavi.utils.St;
import cn.beltabex.stopcarnavi.utils.StringUtil;
import cn.beltabex.stopcarnavi.view.RefreshLayout;
import cn.beltabex.stopcarnavi.wxapi.WXEntryActivity;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 车辆列表界面
 */
public class CarListActivity extends BaseActivity {

    /**
     * Pull-to-refresh views wired together in initView. getData stops the spinners of both refresh
     * and emptyLayout on success and on error, so neither one keeps spinning after a load.
     */
    @BindView(R.id.empty_view_refresh)
    SwipeRefreshLayout emptyLayout;
    @BindView(R.id.public_refreshView)
    RefreshLayout refresh;
    @BindView(R.id.public_refresh_listView)
    ListView listView;
    @BindView(R.id.act_car_list_top_cancelLayout)
    LinearLayout cancelLayout;
    @BindView(R.id.act_car_list_top_cancelTv)
    TextView cancelTv;
    @BindView(R.id.tv_car_list_open_wugan_pay)
    TextView openWuganPay;
    @BindView(R.id.tv_car_list_check_wugan_pay_parking)
    TextView checkWuganPayParking;

    private Context context;
    /**
     * Backing list handed to the adapter at construction. getData refills it in place with clear
     * and addAll instead of assigning a new list, so the adapter keeps seeing the same object.
     */
    private List<CarBean> beanList = new ArrayList<>();


    private CarListAdapter adapter;
    /**
     * Unbind and wugan pay display modes. onClick copies them into every CarBean, and getData
     * resets both to false after each reload so the header labels go back to their idle text.
     */
    private boolean isShowDelete = false;
    private boolean isShowWuganPay = false;
    /**
     * Footer currently attached to the list. It is kept so refreshListFooterView can remove it
     * before adding a new one; otherwise every reload would stack another footer.
     */
    private View footView;
    /**
     * Shared by the delete and add dialogs. closeDialog dismisses whichever of the two was
     * assigned last.
     */
    private Dialog dialog;
    private PopupWindow popupWindow;

    /**
     * Created by showSelectWuganPay and dismissed by callWx, so the sign and launch path needs
     * this dialog to have been built first.
     */
    Dialog showSelectWuganPayDialog;
    /**
     * Plate chosen for binding or wugan pay. The adapter's onWuganPay callback and the add
     * dialog's OK button set it, and the asynchronous WeChat steps read it later.
     */
    String bindPlate;


    /**
     * Color option views of the add dialog. They are reassigned on every showAddCarDialog call,
     * and choicePlateColor needs all five of them to be non-null.
     */
    private TextView tv_plate_color_blue;
    private TextView tv_plate_color_yellow;
    private TextView tv_plate_color_white;
    private TextView tv_plate_color_black;
    private TextView tv_plate_color_green;
    /**
     * Color sent as plateColour by confirmInfo. It defaults to blue and is not reset when the add
     * dialog reopens, so the last color picked carries over to the next dialog.
     */
    private String choicePlateColor = "蓝";


    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, CarListActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_list);
        // Binding has to run before initArgs, because initArgs attaches click listeners to the
        // bound views.
        ButterKnife.bind(this);
        initArgs();
        initView();
    }

    @Override
    public void initArgs() {
        super.initArgs();
        // Subscribes onMessageEvent to WeChat events; onDestroy unregisters the activity.
        EventBus.getDefault().register(this);
        // API handle used by showSelectWuganPay to send the auth request, registered under the app
        // id from resources.
        api = WXAPIFactory.createWXAPI(this, getResources().getString(R.string.WX_APP_ID));
        api.registerApp(getResources().getString(R.string.WX_APP_ID));
        openWuganPay.setOnClickListener(this);
        checkWuganPayParking.setOnClickListener(this);

        context = this;
        // The adapter reports row actions through two callbacks: a delete tap opens the confirm
        // dialog, and a wugan pay tap stores the plate and then branches on its status.
        adapter = new CarListAdapter(this, beanList, R.layout.item_car_list, new CarListAdapter.IDeleteCarListener() {
            @Override
            public void onDelete(String licencePlate, String plateColour) {
                showDeleteDialog(licencePlate, plateColour);
            }
        }, new CarListAdapter.IWuganPayCarListener() {
            @Override
            public void onWuganPay(String licencePlate, String wuganPayStatus) {
                CarListActivity.this.bindPlate = licencePlate;
                // Only an UNAUTHORIZED plate opens the authorization dialog. NORMAL, PAUSED and
                // OVERDUE taps only record bindPlate.
                if ("UNAUTHORIZED".equals(wuganPayStatus)) {//未授权
                    showSelectWuganPay();
                } else if ("NORMAL".equals(wuganPayStatus)) { //正常的

                } else if ("PAUSED".equals(wuganPayStatus)) { //暂停

                } else if ("OVERDUE".equals(wuganPayStatus)) { //欠款
                }
            }
        });
    }


    @Override
    public void initView() {
        super.initView();
        initTitle(true, "我的车辆");
        cancelLayout.setOnClickListener(this);

        // Pull-to-refresh gestures end up in onRefresh, which calls getData.
        initRefreshWithEmptyView(refresh, listView, emptyLayout);
        listView.setAdapter(adapter);
        listView.setDividerHeight(0);
        emptyLayout.setVisibility(View.GONE);
    }

    /**
     * 获取数据
     */
    private void getData() {
        // Loads the cars bound to the current token and rebuilds the list, toggles and footer. The
        // server's message is toasted when the result is not SUCCESS, and a fixed network error
        // toast is shown when the request fails.
        startAnimation();

        RequestParams params = new RequestParams();
        params.put("token", spUtil.getToken());
        OkHttpClientManager.getAsyn(params, "modules/web/memberCarResource/getMemberCarListForUser"
                , new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        stopAnimation();
                        refresh.setRefreshing(false);
                        emptyLayout.setRefreshing(false);

                        showToast("网络请求失败");
                    }

                    @Override
                    public void onResponse(String result, String message, String content) {
                        stopAnimation();
                        refresh.setRefreshing(false);
                        emptyLayout.setRefreshing(false);

                        if ("SUCCESS".equals(result)) {
                            CarBaseBean baseBean = GsonUtil.jsonToClass(content, CarBaseBean.class);
                            // A content string that does not parse leaves baseBean null. That case
                            // is treated as no cars, so the list is cleared rather than left
                            // stale.
                            List<CarBean> list = baseBean != null ? baseBean.getBoundCars() : new ArrayList<CarBean>();
                            // Both branches clear the old rows first. For example, two returned
                            // cars leave beanList with two entries, and the footer then still
                            // offers the add row.
                            if (!list.isEmpty()) {
                                beanList.clear();
                                beanList.addAll(list);

                                adapter.notifyDataSetChanged();
                            } else {
                                beanList.clear();
                                adapter.notifyDataSetChanged();
                            }

                            isShowDelete = false;
                            cancelTv.setText("解绑");
                            cancelTv.setTextColor(getResources().getColor(R.color.black_33));

                            openWuganPay.setText("开通无感支付");
                            openWuganPay.setTextColor(getResources().getColor(R.color.black_33));
                            isShowWuganPay = false;

                            // The footer is rebuilt after the list is refilled, because its layout
                            // depends on beanList.size().
                            refreshListFooterView();
                        } else
                            showToast(message);
                    }
                });
    }

    /**
     * 刷新ListView底部View
     */
    private void refreshListFooterView() {
        // Drops the previous footer before adding a freshly inflated one, so exactly one footer
        // stays attached.
        if (footView != null)
            listView.removeFooterView(footView);

        footView = View.inflate(this, R.layout.item_car_add, null);
        RelativeLayout addLayout = footView.findViewById(R.id.item_car_addLayout);
        TextView addTv = footView.findViewById(R.id.item_car_addTv);
        final ImageView hintIv = footView.findViewById(R.id.item_car_add_hintIv);
        final ImageView desIv = footView.findViewById(R.id.item_car_add_desIv);

        // The hint icon shows and hides the description image on each tap.
        hintIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (desIv.getVisibility() == View.VISIBLE)
                    desIv.setVisibility(View.GONE);
                else
                    desIv.setVisibility(View.VISIBLE);
            }
        });

        // Below three cars the footer is a 90dp add row that opens the add dialog. At three or
        // more it shrinks to a transparent 40dp strip with its text hidden and no click listener.
        // For example, two cars still allow adding; three do not.
        if (beanList.size() < 3) {
            ViewGroup.LayoutParams layoutParams = addLayout.getLayoutParams();
            layoutParams.height = StringUtil.dip2px(context, 90);
            addLayout.setLayoutParams(layoutParams);
            addLayout.setBackgroundResource(R.drawable.chepai_bg_black);
            footView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showAddCarDialog();
                }
            });
            hintIv.setImageResource(R.drawable.car_add_hint_white);
        } else {
            ViewGroup.LayoutParams layoutParams = addLayout.getLayoutParams();
            layoutParams.height = StringUtil.dip2px(context, 40);
            addLayout.setLayoutParams(layoutParams);
            addLayout.setBackgroundResource(R.color.transparent);
            addTv.setVisibility(View.GONE);
        }
        listView.addFooterView(footView);
    }

    /**
     * 删除车牌
     *
     * @param licencePlate 车牌号码
     * @param plateColour  车牌颜色
     */
    private void deleteCarNumber(final String licencePlate, final String plateColour) {
        // Unbinds one plate by posting the token, plate and color. On success it toasts and calls
        // getData, which reloads the list and resets both modes.
        OkHttpClientManager.Param[] params = new OkHttpClientManager.Param[3];
        params[0] = new OkHttpClientManager.Param("token", spUtil.getToken());
        params[1] = new OkHttpClientManager.Param("licencePlate", licencePlate);
        params[2] = new OkHttpClientManager.Param("plateColour", plateColour);

        OkHttpClientManager.postAsyn("modules/web/memberCarResource/unbindMemberCar"
                , new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        stopAnimation();
                        showToast("网络请求失败");
                    }

                    @Override
                    public void onResponse(String result, String message, String content) {
                        stopAnimation();

                        if ("SUCCESS".equals(result)) {
                            showToast("解绑成功");
                            getData();
                        } else
                            showToast(message);
                    }
                }, params);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Shared handler for the header toggles, the back button, the wugan pay parking link and
        // the five color options of the add dialog.
        switch (v.getId()) {
            case R.id.act_car_list_top_cancelLayout:
                // Flips unbind mode, updates the label, pushes the flag into every loaded bean and
                // redraws the rows. Beans loaded later only get the flag on the next toggle.
                isShowDelete = !isShowDelete;

                if (isShowDelete) {
                    cancelTv.setText("取消");
                    cancelTv.setTextColor(getResources().getColor(R.color.red));
                } else {
                    cancelTv.setText("解绑");
                    cancelTv.setTextColor(getResources().getColor(R.color.black_33));
                }

                for (CarBean bean : beanList) {
                    bean.setShow(isShowDelete);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.title_view_back:
                // Leaving through back always reports RESULT_OK to the caller.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.tv_car_list_check_wugan_pay_parking:
                System.out.println("查看无感支付停车场");
                startActivity(new Intent(this, ShowWuganPayParkingActivity.class));
                break;
            case R.id.tv_car_list_open_wugan_pay:
                System.out.println("开通无感支付");
                // Same toggle pattern as unbind mode, but it drives each bean's wugan pay flag.
                isShowWuganPay = !isShowWuganPay;
                if (isShowWuganPay) {
                    openWuganPay.setText("取消");
                    openWuganPay.setTextColor(getResources().getColor(R.color.red));
                } else {
                    openWuganPay.setText("开通无感支付");
                    openWuganPay.setTextColor(getResources().getColor(R.color.black_33));
                }
                for (CarBean bean : beanList) {
                    bean.setShowWuganPay(isShowWuganPay);
                }
                adapter.notifyDataSetChanged();
                break;
            // Each color option first stores the color text that confirmInfo will send, and then
            // marks only that option as selected.
            case R.id.tv_plate_color_black:
                choicePlateColor = "黑";
                choicePlateColor(tv_plate_color_black);
                break;
            case R.id.tv_plate_color_blue:
                choicePlateColor = "蓝";
                choicePlateColor(tv_plate_color_blue);
                break;
            case R.id.tv_plate_color_green:
                choicePlateColor = "绿";
                choicePlateColor(tv_plate_color_green);
                break;
            case R.id.tv_plate_color_white:
                choicePlateColor = "白";
                choicePlateColor(tv_plate_color_white);
                break;
            case R.id.tv_plate_color_yellow:
                choicePlateColor = "黄";
                choicePlateColor(tv_plate_color_yellow);
                break;
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        getData();
    }

    /**
     * 关闭Dialog
     */
    private void closeDialog() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    /**
     * 显示删除Dialog
     */
    private void showDeleteDialog(final String licencePlate, final String plateColour) {
        // Confirm dialog for unbinding one plate. OK closes it before starting the unbind request.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_delete_car, null);
        TextView numberTv = view.findViewById(R.id.dialog_delete_car_numberTv);
        TextView okBtn = view.findViewById(R.id.dialog_delete_car_okBtn);
        TextView cancelBtn = view.findViewById(R.id.dialog_delete_car_cancelBtn);

        numberTv.setText(licencePlate);
        St.setTvTypeface(numberTv, 2);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeDialog();
                deleteCarNumber(licencePlate, plateColour);
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeDialog();
            }
        });

        dialog = new Dialog(this, R.style.Translucent_NoTitle);
        // Not cancelable, so only the dialog's own buttons can close it.
        dialog.setCancelable(false);
        dialog.setContentView(view, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }

    /**
     * 显示添加车辆Dialog
     */
    private void showAddCarDialog() {
        // Add-car dialog. Only a plate that passes StringUtil.isPlateAvailable is submitted; other
        // input gets a toast and the dialog stays open.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_add_car, null);
        final EditText editText = view.findViewById(R.id.dialog_add_car_et);
        TextView okTv = view.findViewById(R.id.dialog_add_car_okTv);
        LinearLayout closeLayout = view.findViewById(R.id.dialog_add_car_closeLayout);

        // The option fields are refreshed from this inflation so that choicePlateColor updates the
        // dialog currently on screen.
        tv_plate_color_blue = view.findViewById(R.id.tv_plate_color_blue);
        tv_plate_color_blue.setOnClickListener(this);

        tv_plate_color_yellow = view.findViewById(R.id.tv_plate_color_yellow);
        tv_plate_color_yellow.setOnClickListener(this);

        tv_plate_color_white = view.findViewById(R.id.tv_plate_color_white);
        tv_plate_color_white.setOnClickListener(this);

        tv_plate_color_black = view.findViewById(R.id.tv_plate_color_black);
        tv_plate_color_black.setOnClickListener(this);

        tv_plate_color_green = view.findViewById(R.id.tv_plate_color_green);
        tv_plate_color_green.setOnClickListener(this);

        initEditTextWithKB(view, this, editText);

        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // bindPlate is overwritten with the trimmed text before validation, so even
                // rejected input replaces the previous plate.
                bindPlate = editText.getText().toString().trim();
                if (!StringUtil.isPlateAvailable(bindPlate))
                    showToast("请输入正确的车牌号码");
                else {
                    closeDialog();
                    confirmInfo(bindPlate);
                }
            }
        });
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeDialog();
            }
        });

        dialog = new Dialog(this, R.style.Translucent_NoTitle);
        dialog.setCancelable(false);
        dialog.setContentView(view, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.show();

        // The window attributes are changed after show() and the decor padding is zeroed, so the
        // dialog spans the full screen width.
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * Clears the label of every option and writes the selected marker on the given one. The
     * caller, not this method, updates the choicePlateColor field.
     */
    private void choicePlateColor(TextView textView) {
        tv_plate_color_blue.setText("");
        tv_plate_color_yellow.setText("");
        tv_plate_color_white.setText("");
        tv_plate_color_black.setText("");
        tv_plate_color_green.setText("");
        textView.setText("已选");
    }

    /**
     * 确认车辆信息
     */
    private void confirmInfo(final String plate) {
        // Binds the plate with the currently chosen color. On success it reloads the list and sets
        // RESULT_OK so the caller learns the set of cars changed.
        startAnimation();
        OkHttpClientManager.Param[] params = new OkHttpClientManager.Param[3];
        params[0] = new OkHttpClientManager.Param("token", spUtil.getToken());
        params[1] = new OkHttpClientManager.Param("licencePlate", plate);
        params[2] = new OkHttpClientManager.Param("plateColour", choicePlateColor);

        OkHttpClientManager.postAsyn("modules/web/memberCarResource/bindMemberCar",
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        stopAnimation();

                        showToast("网络请求失败");
                    }

                    @Override
                    public void onResponse(String result, String message, String jsonString) {
                        stopAnimation();

                        String userType = "微信";
                        if ("SUCCESS".equals(result)) {
                            wuganPayDialog();
                            getData();
                            setResult(RESULT_OK);
                        } else
                            showToast(message);
                    }
                }, params
        );
    }

    private void wuganPayDialog() {
    }

    /**
     * 显示选择无感支付
     */
    private void showSelectWuganPay() {
        // The WeChat option sends an auth request with the snsapi_userinfo scope when WeChat is
        // installed, and otherwise shows a toast.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_show_wu_gan_pay, null);
        LinearLayout weixin_wugan_pay = (LinearLayout) view.findViewById(R.id.weixin_wugan_pay);
        weixin_wugan_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isWXAppInstalledAndSupported()){
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "auth";
                    api.sendReq(req);
                }else {
                   Toast.makeText(CarListActivity.this, "用户没有安装微信", Toast.LENGTH_SHORT).show();
                }

            }
        });
        // Kept in a field so callWx can dismiss it once the sign has arrived.
        showSelectWuganPayDialog = new Dialog(this, R.style.Translucent_NoTitle);
        showSelectWuganPayDialog.setCancelable(false);
        showSelectWuganPayDialog.setContentView(view, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        showSelectWuganPayDialog.show();

        Window window = showSelectWuganPayDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WXEntryActivity.MessageEvent event) {
        System.out.println("====event.sendAuthCode==:" + event.sendAuthCode );
        if ("WXLaunchMiniProgram".equals(event.sendAuthCode)) {
            queryUnconsciousPayParking(bindPlate);
        }else {
            getOpenid(event.sendAuthCode);
        }
    }

    private void queryUnconsciousPayParking(String plate) {
        // Queries the backend for the plate's wugan pay state through a fresh OkHttp client. The
        // response is only printed and nothing in the UI changes.
        String url = OkHttpClientManager.BASE_URL + "/modules/web/memberCarResource/QueryUnconsciousPay?" + "plateNo=" + plate;
        System.out.println("queryUnconsciousPayParking:" + url);
        OkHttpClient okHttpClient = new OkHttpClient();
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(url)
                .build();
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseBody = response.body().string();
                System.out.println("===========queryUnconsciousPayParking:" + responseBody);

            }
        });
    }

    private void getOpenid(String code) {
        // Exchanges the auth code at WeChat's OAuth access_token endpoint with grant_type
        // authorization_code and the app credentials.
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?" +
                "appid=" + "YOUR_WX_APP_ID" +
                "&secret=" + "YOUR_WX_APP_SECRET" +
                "&code=" + code +
                "&grant_type=authorization_code";
        OkHttpClient okHttpClient = new OkHttpClient();
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(url)
                .build();
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                GetOpenidBean getOpenidBean = new Gson().fromJson(response.body().string(), GetOpenidBean.class);
                // The chain continues only when the reply parses and includes an openid; a network
                // failure is only printed.
                if (getOpenidBean != null && getOpenidBean.openid != null) {
                    // This calls the two-argument overload, which requests a sign, not the list
                    // reload.
                    getData(getOpenidBean.openid, bindPlate);
                }
            }
        });
    }

    private void getData(String openId, String plate) {
        // Asks the backend for a micropay sign for this openid and plate. A response that parses
        // into a GetSignBean goes on to callWx.
        String url = OkHttpClientManager.BASE_URL + "/modules/payment/payment/AppBindWgRequest?paySupport=micropay" + "&openid=" + openId + "&plate=" + plate;
        System.out.println("getData:" + url);
        OkHttpClient okHttpClient = new OkHttpClient();
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(url)
                .build();
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseBody = response.body().string();
                System.out.println("===========获取授权码sign:" + responseBody);
                GetSignBean getSignBean = new Gson().fromJson(responseBody, GetSignBean.class);
                if (getSignBean != null) {
                    callWx(getSignBean);
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads every time the activity becomes visible, including on return from WeChat.
        getData();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initArgs, so events stop once the activity is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Assigned in initArgs. callWx declares its own local handle with the same name and does not
     * use this field.
     */
    IWXAPI api;

    private void callWx(GetSignBean getSignBean) {
        // Closes the authorization dialog, then launches the release build of the mini-program.
        // The page path carries an extraData JSON assembled by string concatenation from the ten
        // appSign fields in a fixed order, e.g. appid a and mch_id b start it as
        // {"appid":"a","mch_id":"b",...}.
        showSelectWuganPayDialog.dismiss();
        String appId = "YOUR_WX_APP_ID";
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";
        req.path = "/pages/route/index?extraData="
                + "{\"appid\":\"" + getSignBean.appSign.appid +
                "\",\"mch_id\":\"" + getSignBean.appSign.mch_id +
                "\",\"nonce_str\":\"" + getSignBean.appSign.nonce_str +
                "\",\"plate_number\":\"" + getSignBean.appSign.plate_number +
                "\",\"sign_type\":\"" + getSignBean.appSign.sign_type +
                "\",\"sub_appid\":\"" + getSignBean.appSign.sub_appid +
                "\",\"sub_mch_id\":\"" + getSignBean.appSign.sub_mch_id +
                "\",\"sub_openid\":\"" + getSignBean.appSign.sub_openid +
                "\",\"trade_scene\":\"" + getSignBean.appSign.trade_scene +
                "\",\"sign\":\"" + getSignBean.appSign.sign + "\"}";
        System.out.println("=====================req.path:" + req.path);
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;

        // The send result and the request's checkArgs() are only logged; a false value does not
        // stop anything.
        boolean b = api.sendReq(req);
        System.out.println("sssssssssss:"+b);
        System.out.println("request.checkArgs():"+req.checkArgs());
    }

    private boolean isWXAppInstalledAndSupported() {
        // Builds a separate API handle registered with the same app id and reports whether WeChat
        // is installed. showSelectWuganPay relies on it to choose between sending auth and showing
        // a toast.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp(getResources().getString(R.string.WX_APP_ID));
        boolean sIsWXAppInstalledAndSupported = msgApi.isWXAppInstalled()
                && msgApi.isWXAppInstalled();
        return sIsWXAppInstalledAndSupported;
    }

}
