/*
 * Shows a two-button dialog asking whether to keep a shared berth reservation, built from the
 * message and order number passed in its intent, and has no layout of its own. "Confirm keep"
 * simply closes the screen. "Cancel keep" posts the token and order number to the cancel endpoint
 * and closes the screen once the request finishes, whether it succeeds or fails.
 */
package cn.beltabex.stopcarnavi.activity.berthsharing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.ButterKnife;

import cn.beltabex.stopcarnavi.activity.BaseActivity;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;

import com.squareup.okhttp.Request;

public class ShareBerthRetainActivity extends BaseActivity {
  private String message;
  private String orderSn;

  /**
   * Both extras must be non-empty. Otherwise initArgs asks the activity to finish.
   */
  public static Intent newIntent(Context packageContext, String message, String orderSn) {
    Intent intent = new Intent(packageContext, ShareBerthRetainActivity.class);
    intent.putExtra("message", message);
    intent.putExtra("orderSn", orderSn);
    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // No setContentView is called, so the dialog shown below is all the user sees.
    super.onCreate(savedInstanceState);
    //不需要引用布局，引用dialog的布局
    ButterKnife.bind(this);
    initArgs();
    initView();
    // The first button cancels the reservation through the server. The second keeps it and only
    // finishes, with no request.
    showCustomerDialog(message,"取消保留", new IOnDialogBtnClickListener() {
      @Override
      public void onClick() {
        cancelSubscribe();
      }
    },"确认保留",new IOnDialogBtnClickListener() {
      @Override
      public void onClick() {
        finish();
      }
    });
  }

  @Override
  public void initArgs() {
    super.initArgs();
    message = getIntent().getStringExtra("message");
    orderSn = getIntent().getStringExtra("orderSn");
    // An empty message or order number leaves nothing to show or cancel, so finish is requested.
    if (TextUtils.isEmpty(message) || TextUtils.isEmpty(orderSn)) {
      finish();
    }
  }

  /**
   * 点击取消保留车位
   */
  private void cancelSubscribe() {
    // The loading animation runs until either callback stops it.
    startAnimation();
    OkHttpClientManager.Param[] params = new OkHttpClientManager.Param[]{
        new OkHttpClientManager.Param("token", spUtil.getToken()),
        new OkHttpClientManager.Param("orderSn", orderSn)
    };

    OkHttpClientManager.postAsyn("modules/shareBerth/berthReserveManage/cancelShareBerth",
        new OkHttpClientManager.ResultCallback<String>() {

          @Override
          public void onError(Request request, Exception e) {
            stopAnimation();
            showToast("网络请求失败");
            finish();
          }

          @Override
          public void onResponse(String result, String message, String content) {
            stopAnimation();
            if ("SUCCESS".equals(result)) {
              showToast("取消成功");
            } else {
              showToast(message);
            }
            // The screen closes on both success and failure, so the user must reopen it to retry.
            finish();
          }

        }, params);
  }
}
