/*
 * Collects a licence plate and a vehicle licence photo, and uploads them to bind a car to the
 * current member. Plate entry uses a custom on-screen keyboard held by keyboardUtil, and the
 * system soft keyboard is suppressed. Touch, focus and text listeners set on carNumberEt in
 * initView keep its border, error hint and clear icon in step with the entered text. A chosen
 * photo's path reaches imagePath through onActivityResult. confirmInfo checks the plate, then the
 * photo, before posting both. On success a non-cancelable dialog hands RESULT_OK back to the
 * caller.
 */
package cn.beltabex.stopcarnavi.activity.car;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.camera.PhotoBaseActivity;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.listener.NoDoubleClickListener;
import cn.beltabex.stopcarnavi.utils.KeyboardUtil;
import cn.beltabex.stopcarnavi.utils.StringUtil;

import com.squareup.okhttp.Request;

import java.lang.reflect.Method;

/**
 * 添加车辆
 */

public class CarAddActivity extends PhotoBaseActivity {
    @BindView(R.id.act_add_carIv)
    ImageView carIv;
    @BindView(R.id.act_add_car_layout)
    LinearLayout carNumberLayout;
    @BindView(R.id.act_add_car_number)
    EditText carNumberEt;
    @BindView(R.id.act_add_car_number_error)
    TextView carNumberErrorTv;
    @BindView(R.id.act_add_car_confirm_btn)
    Button carConfirmBtn;

    /**
     * Success dialog. It is null until the first successful upload, and closeDialog checks for
     * that.
     */
    private Dialog dialog;
    /**
     * Progress dialog shown only while the bind request is in flight.
     */
    private ProgressDialog progressDialog;

    /**
     * Custom plate keyboard tied to carNumberEt. It is created in initArgs, so initArgs must run
     * before initView installs the listeners that use it.
     */
    private KeyboardUtil keyboardUtil;
    /**
     * Path of the chosen licence photo. It stays null until onActivityResult stores one, and
     * confirmInfo refuses to upload without it.
     */
    private String imagePath;

    public static Intent newIntent(Context packageContext) {
        Intent intent = new Intent(packageContext, CarAddActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_add);
        ButterKnife.bind(this);
        initArgs();
        initView();
    }

    @Override
    public void initArgs() {
        super.initArgs();
        keyboardUtil = new KeyboardUtil(this, this, carNumberEt);
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(true, "添加车辆");
        carIv.setOnClickListener(this);

        // The no-double-click wrapper guards against a fast second tap starting a duplicate
        // upload.
        carConfirmBtn.setOnClickListener(new NoDoubleClickListener(new NoDoubleClickListener.IOnNoDoubleClick() {
            @Override
            public void onNoDoubleClick(View view) {
                confirmInfo();
            }
        }));

        // The field starts with a one-character plate prefix, and the cursor is placed after it so
        // typing continues from there.
        carNumberEt.setText("黑");
        carNumberEt.setSelection(carNumberEt.length());
        // On API level 10 and below, input type TYPE_NULL stops the system keyboard. Newer levels
        // keep the text input type and hide the system keyboard another way.
        if (Build.VERSION.SDK_INT <= 10) {
            carNumberEt.setInputType(InputType.TYPE_NULL);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            try {
                Class<EditText> cls = EditText.class;
                Method setShowSoftInputOnFocus;
                // The method is looked up by reflection. If the lookup or the call fails, the
                // stack trace is printed and only the always-hidden soft input mode set above
                // remains.
                setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus",
                        boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(carNumberEt, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        carNumberEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every touch swaps any system keyboard for the custom one and puts the cursor at
                // the end of the text.
                closeKB();
                carNumberEt.setCursorVisible(true);// 再次点击显示光标
                carNumberEt.setFocusable(true);
                carNumberEt.requestFocus();  //使这个EditText 获得焦点。
                keyboardUtil.showKeyboard();
                carNumberEt.setSelection(carNumberEt.length());
                // Index 2 of the compound drawables is the right-hand drawable, which is the clear
                // icon set by the focus and text listeners.
                if (carNumberEt.getCompoundDrawables()[2] != null) {
                    Drawable drawable = carNumberEt.getCompoundDrawables()[2];
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        float x = event.getX();
                        // The hit zone is the icon's width inside the right padding. Example:
                        // width 600, padding 20 and icon 40 give a threshold of 540, so a release
                        // at x=560 clears the text.
                        if (x > carNumberEt.getWidth() - carNumberEt.getPaddingRight() - drawable.getIntrinsicWidth()) {
                            carNumberEt.setText("");
                        }
                    }
                }
                // Returning false lets the EditText handle the touch normally as well.
                return false;
            }
        });
        carNumberEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Drawable drawable = getResources().getDrawable(R.drawable.add_car_delete);
                // setCompoundDrawables uses the drawable's own bounds, so the bounds must be set
                // first or the icon has no size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                if (hasFocus) {
                    keyboardUtil.showKeyboard();
                    carNumberEt.setBackgroundResource(R.drawable.corner_edge_blue_normal);
                    carNumberErrorTv.setVisibility(View.INVISIBLE);
                    // On gaining focus, the clear icon appears only if the trimmed text is
                    // non-empty.
                    carNumberEt.setCompoundDrawables(null, null, TextUtils.isEmpty(carNumberEt.getText().toString().trim()) ? null : drawable, null);
                    // 此处为得到焦点时的处理内容
                } else {
                    keyboardUtil.hideKeyboard();
                    // Losing focus is when the plate is checked. An invalid plate keeps the blue
                    // border and shows the error text; a valid one turns the border gray.
                    if (StringUtil.isPlateAvailable(carNumberEt.getText().toString().trim())) {
                        carNumberEt.setBackgroundResource(R.drawable.corner_edge_gray);
                        carNumberErrorTv.setVisibility(View.INVISIBLE);
                    } else {
                        carNumberEt.setBackgroundResource(R.drawable.corner_edge_blue_normal);
                        carNumberErrorTv.setVisibility(View.VISIBLE);
                    }
                    carNumberEt.setCompoundDrawables(null, null, null, null);
                    // 此处为失去焦点时的处理内容
                }
            }
        });
        carNumberEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Drawable drawable = getResources().getDrawable(R.drawable.add_car_delete);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                // The clear icon follows the text on every change. This check does not trim, so
                // text of only spaces still shows the icon.
                carNumberEt.setCompoundDrawables(null, null, TextUtils.isEmpty(s) ? null : drawable, null);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        carNumberLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Making the container focusable and taking focus pulls focus off carNumberEt.
                // That runs its focus-loss branch, which hides the keyboard and validates the
                // plate.
                carNumberLayout.setFocusable(true);
                carNumberLayout.setFocusableInTouchMode(true);
                carNumberLayout.requestFocus();
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Both keyboards are closed before any click is handled.
        keyboardUtil.hideKeyboard();
        closeKB();
        switch (v.getId()) {
            case R.id.title_view_back:
                finish();
                break;
            case R.id.act_add_carIv:
                chosePic(this);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored, so imagePath keeps any earlier photo.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Both request codes are handled the same way: the image path is resolved from the
                // result and shown in carIv. The path returned by displayImage becomes the one
                // uploaded.
                case 1011:
                case 1012:
                    imagePath = displayImage(carIv, getImagePath(this, requestCode, data));
                    break;
            }
        }
    }

    /**
     * 确定信息
     */
    private void confirmInfo() {
        String carNumber = carNumberEt.getText().toString().trim();
        // The plate is checked before the photo, so a bad plate is reported even when no photo is
        // chosen either.
        if (!StringUtil.isPlateAvailable(carNumber)) {
            showToast("请输入正确的车牌号");
            return;
        }
        if (TextUtils.isEmpty(imagePath)) {
            showToast("请上传机动车行驶证照片");
            return;
        }
        progressDialog = ProgressDialog.show(this, "提示", "正在上传");
        // The photo goes as a Base64 string of the file at imagePath, alongside the token and the
        // trimmed plate.
        OkHttpClientManager.Param[] params = {
                new OkHttpClientManager.Param("token", spUtil.getToken()),
                new OkHttpClientManager.Param("licencePlate", carNumber),
                new OkHttpClientManager.Param("drivingLicencePhoto", StringUtil.encodeBase64File(imagePath))
        };

        OkHttpClientManager.postAsyn("services/web/memberCarResource/bindMemberCar", new OkHttpClientManager.ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {
                // Each callback dismisses the progress dialog only if it is still showing, so a
                // dialog already closed is left alone.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                showToast("网络请求失败");
            }

            @Override
            public void onResponse(String result, String message, String content) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if ("SUCCESS".equals(result)) {
                    showSuccessDialog();
                } else {
                    showToast(message);
                }
            }
        }, params);
    }

    @Override
    public void onBackPressed() {
        // Back first closes the custom keyboard. Only when the keyboard is hidden does Back leave
        // the screen.
        if (keyboardUtil.isShowing()) {
            keyboardUtil.hideKeyboard();
        } else {
            super.onBackPressed();
        }
    }

    private void showSuccessDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_add_car_success, null);
        TextView carBtn = (TextView) view.findViewById(R.id.dialog_add_carBtn);
        carBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
                setResult(Activity.RESULT_OK);
                finish();
            }
        });

        dialog = new Dialog(this, R.style.Translucent_NoTitle);
        // The dialog cannot be dismissed with Back, so its button is the only way out. That button
        // reports RESULT_OK and closes the screen.
        dialog.setCancelable(false);
        dialog.setContentView(view, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }

    private void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
