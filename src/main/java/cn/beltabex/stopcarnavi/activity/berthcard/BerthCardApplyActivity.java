/*
 * Lets the user submit a parking card application made of a card number and a photo. onCreate
 * loads the description text from the server. Tapping the image area opens a dialog for choosing
 * between the camera and the album, and onActivityResult turns the returned picture into bitmap
 * and filePath. commit requires both a card number and a bitmap, uploads them as a multipart form,
 * and on success sets RESULT_OK and finishes so the caller can reload.
 */
package cn.beltabex.stopcarnavi.activity.berthcard;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.BaseActivity;
import cn.beltabex.stopcarnavi.bean.ChengboCarBean;
import cn.beltabex.stopcarnavi.bean.CommitBerthCardBean;
import cn.beltabex.stopcarnavi.bean.EasyBean;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.http.RequestParams;
import cn.beltabex.stopcarnavi.utils.GsonUtil;
import cn.beltabex.stopcarnavi.utils.PhotoUtils;
import cn.beltabex.stopcarnavi.utils.StringUtil;
import cn.beltabex.stopcarnavi.view.ExtendEditText;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;

import okhttp3.Call;

/**
 * 泊车卡申请页面
 */
public class BerthCardApplyActivity extends BaseActivity {

    private static final int OUTPUT_X = 480;
    private static final int OUTPUT_Y = 480;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.iv_berth_card)
    ImageView ivBerthCard;
    @BindView(R.id.btn_berth_card_apply)
    Button btnBerthCardApply;
    @BindView(R.id.eet_card_number)
    ExtendEditText eetCardNumber;
    @BindView(R.id.act_berth_card_apply_layout)
    LinearLayout img1Layout;

    /**
     * The camera writes its picture here; after a capture, onActivityResult builds the same path
     * again for filePath.
     */
    private File fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");
    private Uri imageUri;
    private Bitmap bitmap;

    /**
     * These request codes connect the launches in choiceDialog to the switch in onActivityResult.
     */
    private final int SET_USER_PHOTO_GRAPH = 104;
    private final int SET_USER_PHOTO_ALBUM = 105;
    private final int SET_USER_PHOTO_CUT = 106;
    private CommitBerthCardBean commitBerthCardBean;
    /**
     * Path of the file to upload; it stays empty until a picture has come back.
     */
    String filePath = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_berth_card_apply);
        ButterKnife.bind(this);
        initArgs();
        initView();
        getDate();
    }

    /**
     * 泊车卡申请说明信息
     */
    private void getDate() {
        startAnimation();
        RequestParams params = new RequestParams();
        params.put("token", spUtil.getToken());
        OkHttpClientManager.getAsyn(params, "modules/parkingCard/parkingCard/GetParkingCardDescription", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                stopAnimation();
                showToast("网络请求失败");
            }

            @Override
            public void onResponse(String result, String msg, String json) {
                stopAnimation();
                EasyBean mEasyBean = GsonUtil.jsonToClass(json, EasyBean.class);
                // On failure, the message passed to the callback is shown instead of the
                // description.
                if (mEasyBean != null && mEasyBean.success){
                    tvMsg.setText(mEasyBean.data.description);
                }else {
                    showToast(msg);
                }

            }
        });
    }

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, BerthCardApplyActivity.class);
        return intent;
    }
    @Override
    public void initArgs() {
        super.initArgs();
    }

    @Override
    public void initView() {
        super.initView();
    }

    @OnClick({R.id.title_view_back, R.id.act_lease_add_imgTv1, R.id.iv_berth_card, R.id.btn_berth_card_apply,R.id.act_berth_card_apply_layout, R.id.ll_berth_card_common_question})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_view_back:
                finish();
                break;
            // The placeholder layout, the add-image view and the image itself all open the same
            // chooser, so a picked photo can be replaced by tapping it.
            case R.id.act_berth_card_apply_layout:
            case R.id.act_lease_add_imgTv1:
            case R.id.iv_berth_card:
                choiceDialog();
                break;
            case R.id.btn_berth_card_apply:
                // 转入申请
                commit();
                break;
        }
    }

    private void choiceDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(BerthCardApplyActivity.this);
            builder.setTitle("照片获取方式");
            final String[] strings = new String[]{"拍照", "相册"};
            builder.setSingleChoiceItems(strings, 0, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // Item 0 means camera and any other index means album; in both cases the
                    // dialog is dismissed after the launch.
                    if (which == 0) {
                        if (hasSdcard()) {
                            // imageUri is set before the launch so that onActivityResult can
                            // decode the captured file from it.
                            imageUri = Uri.fromFile(fileUri);
                            PhotoUtils.takePicture(BerthCardApplyActivity.this, imageUri, SET_USER_PHOTO_GRAPH);
                        } else {
                            Toast.makeText(BerthCardApplyActivity.this, "设备没有SD卡！", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        PhotoUtils.openPic(BerthCardApplyActivity.this, SET_USER_PHOTO_ALBUM);
                    }
                    dialog.dismiss();
                }
            });

            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println(e.toString());
        }
    }

    private void commit() {
        String cardNumber = eetCardNumber.getText().toString().trim();
        // The checks run in order, empty card number first and missing photo second, and the
        // upload starts only when both pass.
        if (cardNumber.isEmpty()) {
            Toast.makeText(this, "卡号不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // bitmap is non-null only after a picture has come back through onActivityResult.
        if (bitmap == null) {
            Toast.makeText(this, "请添加照片", Toast.LENGTH_SHORT).show();
            return;
        }
        startAnimation();
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(OkHttpClientManager.BASE_URL + "modules/parkingCard/apply/SaveParkingCardApply");
        builder.addParams("token", spUtil.getToken());
        builder.addParams("cardCode", cardNumber);
        // The file part is named after the card number, so card 12345 is uploaded as 12345.jpg,
        // and its content is read from filePath.
        builder.addFile("file", cardNumber+".jpg", new File(filePath));
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                e.printStackTrace();
                stopAnimation();
                showToast("网络请求失败");
            }

            @Override
            public void onResponse(String response, int i) {
                System.out.println("---------BerthCardApplyActivity----------:"+response);
                stopAnimation();
                ChengboCarBean chengboCarBean = new Gson().fromJson(response, ChengboCarBean.class);
                // On success, a caller that started this screen for result with code 100, as
                // BerthCardActivity does, sees RESULT_OK and reloads its card info.
                if (chengboCarBean.success) {
                    showToast(chengboCarBean.message);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showToast(chengboCarBean.message);
                }
            }
        });

    }


    public static boolean hasSdcard() {
        // Any storage state other than MEDIA_MOUNTED, such as removed or mounted read-only, counts
        // as having no card.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves bitmap, filePath and the preview as they were.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case SET_USER_PHOTO_GRAPH:
                    filePath = Environment.getExternalStorageDirectory().getPath() + "/photo.jpg";
                    bitmap = PhotoUtils.getBitmapFromUri(imageUri, this);
                    // The preview is shown and the placeholder layout hidden, so the empty-state
                    // prompt is replaced by the picture.
                    ivBerthCard.setVisibility(View.VISIBLE);
                    img1Layout.setVisibility(View.GONE);
                    ivBerthCard.setImageBitmap(bitmap);
                    break;
                case SET_USER_PHOTO_ALBUM:
                    if (hasSdcard()) {
                        // The upload path comes from StringUtil.getUriPath, while the preview is
                        // decoded from a separate URI built through PhotoUtils.getPath.
                        filePath = StringUtil.getUriPath(this, data.getData());
                        imageUri = Uri.parse(PhotoUtils.getPath(this, data.getData()));
                        bitmap = PhotoUtils.getBitmapFromUri(imageUri, this);
                        ivBerthCard.setVisibility(View.VISIBLE);
                        img1Layout.setVisibility(View.GONE);
                        ivBerthCard.setImageBitmap(bitmap);
                    } else {
                        Toast.makeText(this, "设备没有SD卡！", Toast.LENGTH_SHORT).show();
                    }

                    break;
            }
        }
    }


}
