/*
 * Shows the About screen and runs its update flows. Tapping the check row posts an app code, turns
 * the returned and installed version names into integers by dropping dots, and opens one dialog
 * that either offers an update or says the app is current. Accepting the update, once storage
 * permission is granted, swaps that dialog for a progress dialog, downloads through a cancellable
 * RequestCall and starts the package installer. A second download path runs on a background thread
 * and reports through numbered messages to updateAppHandler. That handler creates its
 * ProgressDialog on message 2, so it needs that message first, and onDestroy drops any queued
 * messages.
 */
package cn.beltabex.stopcarnavi.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.bean.UpdateAppBean;
import cn.beltabex.stopcarnavi.bean.UpdateAppVersionBean;
import cn.beltabex.stopcarnavi.constant.Constant;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.http.RequestParams;
import cn.beltabex.stopcarnavi.utils.AppUtil;
import cn.beltabex.stopcarnavi.utils.DownLoadUtil;
import cn.beltabex.stopcarnavi.utils.GsonUtil;
import cn.beltabex.stopcarnavi.utils.StringUtil;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.text.DecimalFormat;

import okhttp3.Call;

/**
 * 关于
 */
public class AboutActivity extends BaseActivity {
    //----------------------------------------------控件页面---------------------------------------------------
    @BindView(R.id.act_about_addLayout)
    LinearLayout addLayout;
    @BindView(R.id.act_about_versionTv)
    TextView versionTv;
    @BindView(R.id.act_about_nameTv)
    TextView nameTv;
    @BindView(R.id.act_about_nameTv1)
    TextView nameTv1;
    @BindView(R.id.act_about_checkVersionLayout)
    LinearLayout checkVersionLayout;
    @BindView(R.id.act_about_newVersionView)
    View newVersionView;

    /**
     * Kept so the withdrawal entry's click handler can dismiss the popup it sits in.
     */
    private PopupWindow popupWindow;

    /**
     * Set at the end of showUpdateDialog; its close icon and button listeners read this field only
     * when clicked, and showDownLoadDialog cancels it.
     */
    private Dialog updateDialog;
    private Dialog noUpdateDialog;
    private ProgressBar progressBar;
    private TextView tv_progress;
    /**
     * Held so the download dialog's cancel button can stop the request in flight; null until the
     * first download starts.
     */
    private RequestCall requestCall;
    private Button downLoadCancelBtn;
    /**
     * Created for each download; the request callbacks dismiss it on error or on completion.
     */
    private  Dialog downLoadDialog;

    @BindView(R.id.tv_act_about_ip_show)
    TextView tvActAboutIpShow;

    //----------------------------------------------页面事件---------------------------------------------------

    /**
     * 启动该页面的Intent
     *
     * @return
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Views must be bound before initView, which writes to them and sets their listeners.
        ButterKnife.bind(this);
        initArgs();
        initView();
    }

    /**
     * 获取传递过来的参数
     */
    @Override
    public void initArgs() {
        super.initArgs();
    }


    /**
     * 初始化界面
     */
    @Override
    public void initView() {
        super.initView();
        initTitle(true, "关于");



        // The label reads beta plus the version name when BASE_URL equals one fixed server URL,
        // and v plus the version name otherwise, e.g. v1.2.0.
        if (OkHttpClientManager.BASE_URL.equals("http://203.0.113.10:8080/")){
            versionTv.setText("版本号：beta"+ AppUtil.getAppVersionName(this));

        }else{
            versionTv.setText("版本号：v"+ AppUtil.getAppVersionName(this));

        }
        nameTv.setText(Constant.COMPANY_NAME);
        nameTv1.setText(Constant.COMPANY_NAME1);


        // This activity listens to both rows, and their clicks are routed through onClick by view
        // id.
        addLayout.setOnClickListener(this);
        checkVersionLayout.setOnClickListener(this);

        // The static flag is read once here; nothing else in this class changes the dot
        // afterwards.
        newVersionView.setVisibility(MainActivity.haveNewApp?View.VISIBLE:View.GONE);
    }

    /**
     * 点击事件的监听
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // BaseActivity handles the click first; ids not listed below get no further action here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.act_about_addLayout://提现
                showPopWindow();
                break;
            case R.id.act_about_checkVersionLayout://检查版本更新
                getUpdateApk1();
                break;
            // Back arrow in the shared title view.
            case R.id.title_view_back://返回
                finish();
                break;
        }
    }

    /**
     * 检查版本更新
     */
    public void getUpdateApk1() {
        // Sends a single appCodes parameter naming this app.
        OkHttpClientManager.Param[] params = new OkHttpClientManager.Param[]{
                new OkHttpClientManager.Param("appCodes", "tcdh_android_App")
        };
        OkHttpClientManager.postAsyn("modules/web/version/getAppByAppCode", new OkHttpClientManager.ResultCallback<String>() {
            // Network errors are ignored, so no dialog or message is shown.
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(String code, String message, String result) {
                // Any other code, including null, shows nothing.
                if ("SUCCESS".equals(code)) {
                    UpdateAppVersionBean   updateAppVersionBean = new Gson().fromJson(result, UpdateAppVersionBean.class);

                    //检查软件是否有更新版本


                    String versionName = "";
                    try {
                        // If the lookup fails, versionName stays empty, which counts as version 0
                        // below.
                        versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;//版本号,例如1.0
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    Log.i("ssss", "versionName:" + versionName);
                    Log.i("ssss", "getAppVersion:" + updateAppVersionBean.getAppVersion());

                    String serverAppVersion = updateAppVersionBean.getAppVersion();
                    int intServerAppVersion = 0;
                    int intAppVersion = 0;
                    // Dots are stripped and the rest is parsed as one integer: server 1.2.3
                    // becomes 123 and local 1.2.0 becomes 120, so 123 > 120 offers an update. A
                    // name without a dot stays 0, so a server version with no dot never offers
                    // one.
                    if (serverAppVersion.contains(".")) {
                        intServerAppVersion = Integer.parseInt(serverAppVersion.replace(".", ""));
                    }
                    if (versionName.contains(".")) {
                        intAppVersion = Integer.parseInt(versionName.replace(".", ""));
                    }


                    if (intServerAppVersion > intAppVersion) {
                        //存在版本更新
                        showUpdateDialog(updateAppVersionBean,true);
                    } else {
                        //不存在版本更新
                        updateAppVersionBean.setDescription("当前为最新版本");

                        // The server description is replaced so the same dialog reads as an
                        // up-to-date notice; with isUpdate false, its button only closes it.
                        showUpdateDialog(updateAppVersionBean,false);
                    }



                }
            }
        }, params);

    }



    /**
     * Created by handler message 2 and dismissed by messages 0 and 1; only the background-download
     * path uses it.
     */
    private ProgressDialog updataDialog;//更新进度条
    /**
     * Total download size as a byte-count string, stored by message 102 and used as the
     * denominator for message 101.
     */
    private String total = "";
    /**
     * Last message built by the send helpers; each send replaces it with a fresh Message.
     */
    private Message message;
    /**
     * File name of the downloaded package in the form version_appName; it must be set before
     * install() reads it.
     */
    private String String_NewAPKName;
    /**
     * Directory that the background download and checkApk both use.
     */
    private String SD_PATH = "/mnt/sdcard";// 升级文件下载到本地存放地址 可先下载到SD卡

    /**
     * Created on the thread that builds the activity, so messages sent from the download thread
     * are handled there in the order they were sent. Codes: 2 opens the progress dialog, 102
     * stores the total, 101 shows progress, 0 installs and 1 reports failure.
     */
    @SuppressLint("HandlerLeak")
    private Handler updateAppHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: // 安装APK
                    updataDialog.dismiss();
                    install(String_NewAPKName);
                    break;
                case 1: // 下载失败
                    updataDialog.dismiss();
                    showToast("升级下载失败");
                    break;
                case 101: // 进度
                    Bundle bundle11 = msg.getData();
                    // Bytes are shown as megabytes by dividing by 1000 and then by 1024, e.g. size
                    // 5242880 gives 5.12 and prints 5.12MB; the total comes from an earlier 102
                    // message.
                    float fsize = Float.parseFloat(bundle11.getString("size")) / 1000 / 1024;
                    DecimalFormat fnum = new DecimalFormat("##0.00");
                    String dd = fnum.format(fsize);
                    String tt = fnum
                            .format(Float.parseFloat(total) / 1000 / 1024);
                    updataDialog.setMessage("进度：" + dd + "MB/" + tt + "MB");
                    break;
                case 102: // 大小
                    Bundle bundle12 = msg.getData();
                    total = bundle12.getString("size");
                    break;
                case 2: // 开始更新
                    // Indeterminate, and stays up until message 0 or 1 dismisses it.
                    updataDialog = ProgressDialog.show(AboutActivity.this, "升级", "",
                            true);
                    break;
            }
        }

        ;
    };

    /**
     * 更新apk
     */
    private void showUpdateDialog(final UpdateAppVersionBean updateAppVersionBean,boolean isUpdate) {
        // Inflates the shared update layout; isUpdate picks the button text and what a tap does.
        View view = LayoutInflater.from(AboutActivity.this.context).inflate(R.layout.dialog_update, null);
        final TextView updateBtn = (TextView) view.findViewById(R.id.dialog_updateBtn);
        TextView description = (TextView) view.findViewById(R.id.tv_dialog_update_description);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);


        if(!isUpdate){
            updateBtn.setText("知道了");
        }else{
            updateBtn.setText("更新");

        }


        // isForceUpdate 0 shows the close icon. Any other value hides it, and only the value 1
        // also makes the dialog non-cancellable below.
        if (updateAppVersionBean.getIsForceUpdate() == 0) {
            //非强制更新
            iv_close.setVisibility(View.VISIBLE);
        } else {
            iv_close.setVisibility(View.GONE);
        }

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消弹框
                updateDialog.dismiss();
            }
        });

        // An empty description leaves the layout's own text in place.
        if (!TextUtils.isEmpty(updateAppVersionBean.getDescription())) {
            description.setText("" + updateAppVersionBean.getDescription());
        }

        updateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In update mode the button acts only while the dialog is showing; otherwise it
                // just dismisses the notice.
                if(isUpdate){

                // Without storage permission, this tap only requests it with request code 1 and
                // starts no download.
                if (updateDialog != null && updateDialog.isShowing()) {

                    //请求存储权限
                    if (ContextCompat.checkSelfPermission(AboutActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) { //权限还没有授予，需要在这里写申请权限的代码
                        ActivityCompat.requestPermissions(AboutActivity.this, new String[]
                                {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    } else { //权限已经被授予，在这里直接写要执行的相应方法即可
                        //直接更新
                        downLoadApk(updateAppVersionBean.getAppUrl());
                    }

                }

                }else{
                    updateDialog.dismiss();

                }


            }
        });


        // Built after the listeners above, which read updateDialog only when clicked, so they see
        // this instance.
        updateDialog = new Dialog(AboutActivity.this.context, R.style.Translucent_NoTitle);
        // A forced update cannot be closed by back or by an outside touch, and its close icon is
        // hidden, so the button is the only way out.
        if (updateAppVersionBean.getIsForceUpdate() == 1) {
            //强制更新
            updateDialog.setCancelable(false);
            updateDialog.setCanceledOnTouchOutside(false);
        }

        updateDialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        updateDialog.show();

    }

    /**
     * 显示无需更新的dialog
     */
    private void showNoNeedUpdateDialog() {
        // Uses the same layout as the update dialog with fixed text. Its button is the only way to
        // close it, because back and outside touches are disabled.
        View view = LayoutInflater.from(AboutActivity.this.context).inflate(R.layout.dialog_update, null);
        TextView updateBtn = (TextView) view.findViewById(R.id.dialog_updateBtn);
        TextView description = (TextView) view.findViewById(R.id.tv_dialog_update_description);
        description.setText("当前已是最新版本了，亲！");
        updateBtn.setText("知道了");
        updateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noUpdateDialog.cancel();
            }
        });

        noUpdateDialog = new Dialog(AboutActivity.this.context, R.style.Translucent_NoTitle);
        noUpdateDialog.setCancelable(false);
        noUpdateDialog.setCanceledOnTouchOutside(false);
        noUpdateDialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        noUpdateDialog.show();
    }

    /**
     * 显示正在下载的dialog
     */

    private void showDownLoadDialog() {
        // Replaces the update dialog; downloads start from that dialog's button, so it already
        // exists when this runs.
        updateDialog.cancel();
        // Neither back nor an outside touch closes this dialog; the cancel button, an error or
        // completion does.
        downLoadDialog = new Dialog(this, R.style.downLoadApkDialogStyle);
        downLoadDialog.setCanceledOnTouchOutside(false);
        downLoadDialog.setCancelable(false);
        downLoadDialog.setContentView(R.layout.dialog_down_load_view);

        progressBar = (ProgressBar) downLoadDialog.findViewById(R.id.pb_progress);
        tv_progress = (TextView) downLoadDialog.findViewById(R.id.tv_progress);
        downLoadCancelBtn = (Button) downLoadDialog.findViewById(R.id.btn_down_load_cancel);

        downLoadDialog.show();
        downLoadCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the request if one exists, then closes the dialog.
                if (requestCall != null) {
                    requestCall.cancel();
                }
                downLoadDialog.dismiss();
            }
        });
    }

    /**
     * 下载apk
     */
    private void downLoadApk(String url) {
        // The dialog is shown first so progressBar and tv_progress exist before any progress
        // callback runs.
        showDownLoadDialog();
        requestCall = OkHttpUtils
                .get()
                .url(url)
                .build();


        // Saves the download to the external storage root as release.apk.
        requestCall.execute(new FileCallBack(Environment.getExternalStorageDirectory().getAbsolutePath(), "release.apk")//
        {

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("downloadFile:", "onError :" + e.getMessage());
                downLoadDialog.dismiss();
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                //update UI
                progressBar.setProgress((int) (100 * progress));
                tv_progress.setText((int) (100 * progress) + "%");
                Log.e("downloadFile:", "inProgress" + (int) (100 * progress));
            }

            @Override
            public void onResponse(File file, int id) {
                Log.e("downloadFile:", "onResponse :" + file.getAbsolutePath());
                downLoadDialog.dismiss();
                progressBar.setVisibility(View.INVISIBLE);
                tv_progress.setVisibility(View.INVISIBLE);
                //安装apk
                getInstallIntent(file);

            }
        });

    }


    /**
     * 获取安装App的意图 兼容7.0
     *
     * @return
     */
    private Intent getInstallIntent(File fileName) {
        // From API 24 a FileProvider content URI with a read grant is used, because sharing file
        // URIs with other apps is blocked there for apps targeting it. Below API 24 a plain file
        // URI is used, with a new-task flag.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        try {
            Uri uri;
            if (Build.VERSION.SDK_INT >= 24) {
                // The authority must match the provider declared for this app, or getUriForFile
                // throws IllegalArgumentException, which is caught below.
                uri = FileProvider.getUriForFile(this, "cn.beltabex.stopcarnavi.provider", fileName);
                //声明需要临时授权
                intent.setAction(Intent.ACTION_INSTALL_PACKAGE);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(fileName);
                intent.setAction(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            startActivity(intent);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return intent;
    }

    /**
     * 弹出提现的PopWindow
     */
    private void showPopWindow() {
        // Reuses the car-list popup layout: its add entry becomes the withdrawal entry, and its
        // delete entry and divider are hidden.
        View popupView = getLayoutInflater().inflate(R.layout.pop_car_list, null);

        //提现
        TextView addTv = (TextView) popupView.findViewById(R.id.pop_car_list_addTv);
        addTv.setText("提现");
        addTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }

                //从页面，跳转到提现页面
                startActivity(WebViewMainActivity.newIntent(AboutActivity.this, OkHttpClientManager.BASE_URL+ "web/pages/app/app_withdrawcash.htm" + AppUtil.getPublicPrams(), "提现"));


            }
        });

        //隐藏删除项
        TextView deleteTv = (TextView) popupView.findViewById(R.id.pop_car_list_deleteTv);
        View deleteTvLine = (View) popupView.findViewById(R.id.pop_car_list_deleteTvLine);
        deleteTv.setVisibility(View.GONE);
        deleteTvLine.setVisibility(View.GONE);

        // Measured before showing so the window can be sized to its content and the offset below
        // can be computed.
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popupWindow = new PopupWindow(popupView, popupView.getMeasuredWidth(), popupView.getMeasuredHeight());
        popupWindow.setAnimationStyle(R.style.popup_window_anim);
        //在 popWindow 背后添加一层黑色背景
        setBackgroundAlpha(0.5f);
        // A background drawable, here fully transparent, works with the two flags below to let
        // outside touches dismiss the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();

        // For example, a 300px popup, a 200px anchor and 4dp converting to 8px give 108, which is
        // passed as -108.
        int xoff = popupWindow.getWidth() - addLayout.getWidth() + StringUtil.dip2px(this, 4);//绘制偏差

        showPopupWindow(popupWindow, addLayout, -xoff, 0);

        //对popWindow 进行监听  当 popWindow 消失时，设置背景色透明度
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //设置不透明
                setBackgroundAlpha(1f);
            }
        });
    }



    /**
     * 设置PopWindow弹出屏幕背景
     *
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, so 0.5 dims everything behind the popup
        // and 1 restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }


    /**
     * A separate check under another app code and endpoint, with a loading animation while it
     * waits. Versions are compared as strings, so any difference, older or newer, counts as an
     * update.
     */
    public void getUpdateApk() {
        startAnimation();
        RequestParams params = new RequestParams();
        params.put("appCodes", "cbt_android_App");
        OkHttpClientManager.getAsyn(params, "services/web/appResource/getAppByAppCode", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                stopAnimation();
                showToast("网络请求失败");
            }

            @Override
            public void onResponse(String code, String message, String result) {
                stopAnimation();
                boolean isNeedUpdate = true;
                if ("SUCCESS".equals(code)) {
                    UpdateAppBean useInfoBean = GsonUtil.jsonToClass(result, UpdateAppBean.class);
                    // An empty or missing list falls through to the up-to-date toast.
                    if (useInfoBean != null && useInfoBean.getAppList() != null && useInfoBean.getAppList().size() > 0) {

                        // 找到第一个版本号不同的 cbt_android_App 时提示更新
                        for (UpdateAppBean.AppList app : useInfoBean.getAppList()) {
                            if ("cbt_android_App".equals(app.getAppCode())) {
                                String strVersion = AppUtil.getAppVersionName(AboutActivity.this);
                                if(!strVersion.equals(app.getAppVersion())){
                                    // Accepting opens a fixed download URL with a VIEW intent,
                                    // leaving the download to whichever app handles it.
                                    showCustomerDialog("软件有新版本了，快来更新体验新功能吧~", "取消", null, "更新", new BaseActivity.IOnDialogBtnClickListener() {
                                        @Override
                                        public void onClick() {
                                            String downLoadUrl = "http://yapk.cdn.anzhi.com/data1/apk/201804/18/510eb69c097387f39971519e651138cb_45291100.apk";
                                            Log.i("AboutActivity", "跳转 下载" + downLoadUrl);

                                            Intent intent = new Intent();
                                            intent.setAction("android.intent.action.VIEW");
                                            Uri content_url = Uri.parse(downLoadUrl);
                                            intent.setData(content_url);
                                            startActivity(intent);

                                        }
                                    });
                                    // Suppresses the up-to-date toast and stops at the first
                                    // mismatching entry, so at most one dialog appears.
                                    isNeedUpdate = false;
                                    break;
                                }
                            }
                        }
                    }

                    if (isNeedUpdate) {
                        showToast("当前为最新版本");
                    }
                } else {
                    showToast(message);
                }
            }
        });
    }


    /**
     * Looks for version_appName under SD_PATH. If the file is absent it downloads right away;
     * otherwise, after 500 ms, it asks whether to download again or install the existing file.
     */
    private void checkApk(final String url, final String version, final String appName) {
        String localPath = SD_PATH + "/" + version + "_" + appName;
        File file = new File(localPath);
        if (!file.exists()) {//不存在
            //直接下载
            DownLoadApK(url, version, appName);
        } else {
            //延迟后下载
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Set before the prompt because install() reads it to build the path.
                    String_NewAPKName = version + "_" + appName;
                    showCustomerDialog("手机端已存在最新版本", "重新下载", new IOnDialogBtnClickListener() {
                        @Override
                        public void onClick() {
                            DownLoadApK(url, version, appName);
                        }
                    }, "继续安装", new IOnDialogBtnClickListener() {
                        @Override
                        public void onClick() {
                            install();
                        }
                    });
                }
            }, 500);


        }
    }

    public void DownLoadApK(final String url, final String version_new, final String appName) {
        // Sends 2 first so the progress dialog exists before the thread's 102, 101 and final 0 or
        // 1 messages are handled.
        sendMsgToUpdate(2);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs the blocking download off the main thread; a null result means it failed.
                File file = DownLoadUtil.downLoadFile(url, appName, SD_PATH, version_new, new DownLoadUtil.IOnDownLoadListener() {
                    @Override
                    public void beforeDownload(String total) {
                        sendMsgDataToUpdate(102, total);
                    }

                    @Override
                    public void onDownload(String current) {
                        sendMsgDataToUpdate(101, current);
                    }
                });
                if (file != null) {
                    // Written before message 0 is sent, so the handler's install sees the new
                    // name.
                    String_NewAPKName = version_new + "_" + appName;
                    sendMsgToUpdate(0);
                } else {
                    sendMsgToUpdate(1);
                }
            }
        }).start();
    }


    /**
     * Builds the path from the external storage root plus the given name and opens it with a plain
     * file URI in a new task.
     */
    private void install(String str) {
        String fileName = Environment.getExternalStorageDirectory() + "/"
                + str;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(new File(fileName)),
                "application/vnd.android.package-archive");
        startActivity(intent);
    }

    /**
     * Same as install(String), but the name comes from String_NewAPKName, so that field must be
     * set first.
     */
    public void install() {
        String fileName = Environment.getExternalStorageDirectory() + "/"
                + String_NewAPKName;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(new File(fileName)),
                "application/vnd.android.package-archive");
        startActivity(intent);
    }


    /**
     * 发送不携带数据的Message
     *
     * @param key
     */
    public void sendMsgToUpdate(int key) {
        // A new Message is built for each send, since a Message must not be reused while it is
        // still queued.
        message = new Message();
        message.what = key;
        updateAppHandler.sendMessage(message);
    }

    /**
     * 发送携带数据的Message
     *
     * @param key
     */
    public void sendMsgDataToUpdate(int key, String data) {
        message = new Message();
        message.what = key;
        // The value travels under the key size, which the handler reads for both 101 and 102.
        Bundle b = new Bundle();// 存放数据
        b.putString("size", data);
        message.setData(b);
        updateAppHandler.sendMessage(message);
    }


    @Override
    protected void onDestroy() {
        // Drops queued progress and install messages so none reaches the dialogs or startActivity
        // after the activity is gone.
        updateAppHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
