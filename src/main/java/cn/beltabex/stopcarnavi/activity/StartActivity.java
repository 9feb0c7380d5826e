/*
 * Runs the full-screen splash screen: on creation it asks the server for the latest version of a
 * fixed app code, then either shows an update dialog or moves straight to ParkingMainActivity and
 * finishes. Accepting the update checks the storage write permission, downloads the package into
 * external storage behind a non-cancelable progress dialog, and hands the file to the system
 * installer. An advertisement path loads a splash image and runs a countdown on the skip label,
 * opening the main screen when the timer ends or skip is tapped. The fields hold the state these
 * callbacks share.
 */
package cn.beltabex.stopcarnavi.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.bean.UpdateAppVersionBean;
import cn.beltabex.stopcarnavi.bean.page.MainAdvertisingBean;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.http.RequestParams;
import cn.beltabex.stopcarnavi.utils.GsonUtil;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;

import okhttp3.Call;

public class StartActivity extends BaseActivity {
    @BindView(R.id.iv_act_start_splash_view)
    ImageView ivActStartSplashView;
    @BindView(R.id.tv_start_act_skip)
    TextView tvStartActSkip;
    @BindView(R.id.rl_act_start_splash_view)
    AutoRelativeLayout rlActStartSplashView;
    /**
     * First advertisement entry from the last successful advert response; supplies the stay time
     * and the image path.
     */
    private MainAdvertisingBean.DataListEntity dataListEntity;
    private MainAdvertisingBean mainAdvertisingBean;
    /**
     * Set once in onCreate; goMainActivity measures the time elapsed since this against 3000 ms.
     */
    private long startTime = 0;
    private long endTime = 0;
    /**
     * Guard so goMainActivity starts the main screen and finishes at most once, even when the
     * timer finish and delayed posts both reach it.
     */
    private boolean isGoMain = false;
    private CountDownTimer timer;
    /**
     * Advert display time in milliseconds; stays 0 until an advert with a non-empty stayTime
     * arrives.
     */
    private int stayTime = 0;
    /**
     * Kept so onRequestPermissionsResult, which receives no bean, can still read the download URL.
     */
    private UpdateAppVersionBean updateAppVersionBean1;
    private Dialog dialog;
    private Dialog updateDialog;
    private Dialog downLoadDialog;
    private TextView tv_progress;
    @BindView(R.id.wv_start_loading)
    WebView wvStartLoading;
    private Button downLoadCancelBtn;
    private ProgressBar progressBar;
    /**
     * The in-flight package download, kept so the cancel button in the download dialog can cancel
     * it.
     */
    private RequestCall requestCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_start);
        ButterKnife.bind(this);
        initArgs();
        initView();
        // Taken after the layout is bound, so the 3000 ms minimum in goMainActivity counts from
        // here.
        startTime = System.currentTimeMillis();
        // Every outcome of the version check either shows the update dialog or leaves through
        // goMainActivity1.
        getUpdateApk();

    }

    @Override
    public void initView() {
        super.initView();
    }

    /**
     * Posts goMainActivity 2000 ms later through a new Handler, which runs it on the looper of the
     * calling thread.
     */
    private void goMain() {
        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                goMainActivity();
            }
        }, 2000);
    }

    /**
     * Bound to both the splash image and the skip label, but only the skip label has a case, so
     * image taps do nothing. Skip cancels the countdown so its onFinish cannot navigate a second
     * time, then opens the main screen.
     */
    @OnClick({R.id.iv_act_start_splash_view, R.id.tv_start_act_skip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_start_act_skip:
                if (timer != null) {
                    timer.cancel();
                }
                startActivity(ParkingMainActivity.newIntent(context));
                break;
        }
    }

    /**
     * Below 3000 ms since startTime it schedules another pass, but it still falls through to the
     * guard. Example: a call at 1200 ms posts a rerun, sees isGoMain false and opens the main
     * screen; the rerun at 3200 ms finds isGoMain true and does nothing.
     */
    private void goMainActivity() {
        endTime = System.currentTimeMillis();
        if (endTime - startTime < 3000) {
            goMain();
        }
        if (!isGoMain) {
            isGoMain = true;
            startActivity(ParkingMainActivity.newIntent(context));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            finish();
        }

    }

    /**
     * Leaves for the main screen with a fade and finishes, without the timing check or the
     * isGoMain guard; used by the version-update path.
     */
    private void goMainActivity1() {
        startActivity(ParkingMainActivity.newIntent(context));
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }

    private void startDownTimer() {
        // The timer runs stayTime plus one second with one-second ticks; integer division
        // truncates the label, so 3999 ms remaining shows as 3.
        timer = new CountDownTimer(stayTime + 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvStartActSkip.setText("跳过" + " " + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                System.out.println("onFinish");
                // Navigates only if neither skip nor another path has already done so.
                if (!isGoMain) {
                    goMainActivity();
                }
            }
        };
        timer.start();
    }

    /**
     * Requests adverts with the stored token. An error falls back to the delayed goMain. SUCCESS
     * with a non-empty list shows the advert layout and starts the countdown before the image
     * loads. Any other result does nothing further.
     */
    private void getAdvertData() {
        startAnimation();
        RequestParams params = new RequestParams();
        params.put("token", spUtil.getToken());
        OkHttpClientManager.getAsyn(params, "modules/web/advertisementResource/GetAdvertisements", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                goMain();
            }

            @Override
            public void onResponse(String result, String message, String content) {
                if ("SUCCESS".equals(result)) {
                    mainAdvertisingBean = GsonUtil.jsonToClass(content, MainAdvertisingBean.class);
                    if (mainAdvertisingBean.dataList != null && mainAdvertisingBean.dataList.size() != 0) {
                        rlActStartSplashView.setVisibility(View.VISIBLE);
                        dataListEntity = mainAdvertisingBean.dataList.get(0);
                        if (!TextUtils.isEmpty(dataListEntity.stayTime)) {
                            // Converts seconds to milliseconds, e.g. "5" becomes 5000; a
                            // non-numeric value throws NumberFormatException inside the callback.
                            stayTime = Integer.parseInt(dataListEntity.stayTime) * 1000;
                        }
                        startDownTimer();
                        // The image URL is BASE_URL joined to the entry's relative path; NO_CACHE
                        // skips the memory-cache lookup, so the image is fetched fresh.
                        Picasso.with(StartActivity.this)
                                .load(OkHttpClientManager.BASE_URL + dataListEntity.imageUrl)
                                .memoryPolicy(MemoryPolicy.NO_CACHE)
                                .into(ivActStartSplashView);

                    } else {
                        goMain();
                    }
                }

            }
        });
    }

    /********************************************************版本更新********************************************************/

    public void getUpdateApk() {
        // Posts the app code and compares the returned version with the installed one. The update
        // dialog appears only when the server version is strictly greater; a non-SUCCESS code, an
        // empty body or a version that is not newer all go straight to the main screen.
        OkHttpClientManager.Param[] params = new OkHttpClientManager.Param[]{new OkHttpClientManager.Param("appCodes", "tcdh_android_App")};
        String url = "modules/web/version/getAppByAppCode";
        OkHttpClientManager.postAsyn(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                goMainActivity1();
            }

            @Override
            public void onResponse(String code, String message, String result) {
                if ("SUCCESS".equals(code)) {
                    if (TextUtils.isEmpty(result)) {
                        goMainActivity1();
                    } else {
                        Gson gson = new Gson();

                        UpdateAppVersionBean updateAppVersionBean = gson.fromJson(result, UpdateAppVersionBean.class);
                        String versionName = "";
                        try {
                            // On NameNotFoundException versionName stays empty, so intAppVersion
                            // below stays 0.
                            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                        Log.i("ssss", "versionName:" + versionName);
                        Log.i("ssss", "getAppVersion:" + updateAppVersionBean.getAppVersion());
                        String serverAppVersion = updateAppVersionBean.getAppVersion();
                        int intServerAppVersion = 0;
                        int intAppVersion = 0;
                        // versions are compared as integers with the dots stripped
                        if (serverAppVersion.contains(".")) {
                            intServerAppVersion = Integer.parseInt(serverAppVersion.replace(".", ""));
                        }
                        if (versionName.contains(".")) {
                            intAppVersion = Integer.parseInt(versionName.replace(".", ""));
                        }
                        if (intServerAppVersion > intAppVersion) {
                            showUpdateDialog(updateAppVersionBean);
                        } else {
                            goMainActivity1();
                        }
                    }
                } else {
                    goMainActivity1();
                }
            }
        }, params);
    }

    /**
     * Stores the bean for the permission callback and builds the dialog from a layout. A force
     * flag of 0 shows the close icon, which dismisses the dialog and continues. Only a flag of 1
     * also makes the dialog non-cancelable; any other value just hides the icon.
     */
    private void showUpdateDialog(final UpdateAppVersionBean updateAppVersionBean) {
        updateAppVersionBean1 = updateAppVersionBean;
        closeDialog();
        //自定义对话框
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_update, null);
        TextView updateBtn = (TextView) view.findViewById(R.id.dialog_updateBtn);
        TextView description = (TextView) view.findViewById(R.id.tv_dialog_update_description);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        if (updateAppVersionBean.getIsForceUpdate() == 0) {//非强制更新
            iv_close.setVisibility(View.VISIBLE);
        } else {//强制更新
            iv_close.setVisibility(View.GONE);
        }
        // The listener reads the updateDialog field at click time, and the field is assigned below
        // before the dialog is shown.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDialog.dismiss();
                goMainActivity1();
            }
        });

        if (!TextUtils.isEmpty(updateAppVersionBean.getDescription())) {
            description.setText("" + updateAppVersionBean.getDescription());

        }

        updateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts only while the dialog is showing. Without write permission it requests it
                // with code 1 and waits for onRequestPermissionsResult; otherwise it downloads at
                // once.
                if (updateDialog != null && updateDialog.isShowing()) {
                    if (ContextCompat.checkSelfPermission(StartActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(StartActivity.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                1);
                    } else {
                        downLoadApk(updateAppVersionBean.getAppUrl());
                    }

                }
            }
        });


        updateDialog = new Dialog(context, R.style.Translucent_NoTitle);
        if (updateAppVersionBean.getIsForceUpdate() == 1) {//强制更新
            updateDialog.setCancelable(false);
            updateDialog.setCanceledOnTouchOutside(false);
        }
        updateDialog.setContentView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        updateDialog.show();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The request code is ignored and only the first result counts: granted downloads from the
        // stored bean's URL, and denied goes to the main screen. An empty result array is passed
        // to the superclass.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//同意了授予权限
            downLoadApk(updateAppVersionBean1.getAppUrl());
        } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {//拒绝了权限
            goMainActivity1();
        }else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void showDownLoadDialog() {
        // Replaces the update dialog with a progress dialog that back presses and outside touches
        // cannot close. Its cancel button cancels the download and closes the dialog, but the
        // activity stays open.
        updateDialog.cancel();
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
                if (requestCall!=null){
                    requestCall.cancel();
                }
                downLoadDialog.dismiss();
            }
        });
    }

    private void downLoadApk(final String url) {
        showDownLoadDialog();
        // Assigned before execute so the cancel button can reach the call; the file is saved as
        // release.apk at the root of external storage.
        requestCall = OkHttpUtils.get().url(url).build();
        requestCall
                .execute(new FileCallBack(Environment.getExternalStorageDirectory().getAbsolutePath(), "release.apk") {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("downloadFile:", "onError :" + e.getMessage());
                        downLoadDialog.dismiss();
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        // progress is a fraction from 0 to 1; e.g. 0.375 becomes 37 after the int
                        // cast truncates.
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
                        // The returned intent is not used; the call itself starts the installer.
                        getInstallIntent(file);
                    }
                });
    }

    private Intent getInstallIntent(File fileName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        try {
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(this, "cn.beltabex.stopcarnavi.provider", fileName);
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
     * Dismisses only a non-null, showing dialog, so repeated calls are harmless.
     */
    private void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /********************************************************版本更新********************************************************/

}
