/*
 * Collects a berth number and up to three proof photos for the parking lot passed in the intent,
 * then submits them for review. The photo paths live in imgPathList as three slots kept packed to
 * the front: addImg fills the first free slot at or before the tapped one, deleteImg shifts later
 * paths down, and refreshView redraws the slot views from the list. commit first posts the berth
 * number to obtain a berthCheckId, then sends each photo as Base64 in its own request. postImage
 * counts successes against imgListSize and closes the screen with RESULT_OK once the counts match.
 */
package cn.beltabex.stopcarnavi.activity.berthsharing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.bean.page.ParkingPageBean;
import cn.beltabex.stopcarnavi.camera.PhotoBaseActivity;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.utils.StringUtil;
import cn.beltabex.stopcarnavi.view.RoundRectImageView;

import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加泊位编号（审核）
 */
public class BerthAddActivity extends PhotoBaseActivity {

    @BindView(R.id.act_berth_add_et1)
    EditText editText1;
    @BindView(R.id.act_berth_add_imgIv1)
    RoundRectImageView imgIv1;
    @BindView(R.id.act_berth_add_deleteIv1)
    ImageView deleteIv1;
    @BindView(R.id.act_berth_add_imgLayout1)
    RelativeLayout imgLayout1;
    @BindView(R.id.act_berth_add_imgIv2)
    RoundRectImageView imgIv2;
    @BindView(R.id.act_berth_add_deleteIv2)
    ImageView deleteIv2;
    @BindView(R.id.act_berth_add_imgLayout2)
    RelativeLayout imgLayout2;
    @BindView(R.id.act_berth_add_imgIv3)
    RoundRectImageView imgIv3;
    @BindView(R.id.act_berth_add_deleteIv3)
    ImageView deleteIv3;
    @BindView(R.id.act_berth_add_imgLayout3)
    RelativeLayout imgLayout3;
    @BindView(R.id.act_berth_add_commitBtn)
    Button commitBtn;

    /**
     * The three view lists are filled in initView in slot order, so index i in each of them refers
     * to the same photo slot as index i of imgPathList.
     */
    private List<ImageView> imgIvList = new ArrayList<>();
    private List<ImageView> deleteIvList = new ArrayList<>();
    private List<RelativeLayout> imgLayoutList = new ArrayList<>();
    /**
     * Holds exactly three entries, one per slot, with an empty string marking an empty slot;
     * addImg and deleteImg keep the filled paths ahead of the empty ones.
     */
    private List<String> imgPathList = new ArrayList<>();

    private ParkingPageBean.ParkingBean parkingBean;

    /**
     * Review-request id returned by submitBerthCheck; each postImage call sends it as busId so the
     * photos are attached to that request.
     */
    private String berthCheckId;
    /**
     * Slot whose view was tapped; onClick sets it before the picker opens, and addImg reads it
     * when the result comes back.
     */
    private int currentPosition;
    /**
     * postNumber counts successful photo uploads, and imgListSize is the number of filled slots
     * counted in commit; postImage compares the two to detect the last success.
     */
    private int postNumber,imgListSize;
    
    public static Intent newIntent(Context context, ParkingPageBean.ParkingBean parkingBean){
        Intent intent = new Intent(context,BerthAddActivity.class);
        intent.putExtra("parkingBean",parkingBean);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_berth_add);
        ButterKnife.bind(this);

        initArgs();
        initView();
    }

    @Override
    public void initArgs() {
        super.initArgs();
        // The bean is expected to have been put by newIntent; commit reads its name and id.
        parkingBean = (ParkingPageBean.ParkingBean) getIntent().getSerializableExtra("parkingBean");
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(true,"添加车位");

        commitBtn.setOnClickListener(this);

        imgIvList.add(imgIv1);
        imgIvList.add(imgIv2);
        imgIvList.add(imgIv3);
        deleteIvList.add(deleteIv1);
        deleteIvList.add(deleteIv2);
        deleteIvList.add(deleteIv3);
        imgLayoutList.add(imgLayout1);
        imgLayoutList.add(imgLayout2);
        imgLayoutList.add(imgLayout3);

        // One loop can serve all three lists because initView added their views in the same order
        // and with the same count.
        for (int i = 0; i < imgIvList.size(); i++) {
            imgIvList.get(i).setOnClickListener(this);
            deleteIvList.get(i).setOnClickListener(this);
            imgLayoutList.get(i).setOnClickListener(this);
        }
        // Seeds three empty slots before the first refreshView, which indexes imgPathList and the
        // view lists together.
        imgPathList.add("");
        imgPathList.add("");
        imgPathList.add("");

        refreshView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_berth_add_commitBtn:
                commit();
                break;
            case R.id.act_berth_add_deleteIv1:
                deleteImg(0);
                break;
            case R.id.act_berth_add_deleteIv2:
                deleteImg(1);
                break;
            case R.id.act_berth_add_deleteIv3:
                deleteImg(2);
                break;
            // Tapping either the image or the add layout of a slot opens the picker; addImg
            // decides where the picked path actually lands.
            case R.id.act_berth_add_imgIv1:
            case R.id.act_berth_add_imgLayout1:
                currentPosition = 0;
                chosePic(this);
                break;
            case R.id.act_berth_add_imgIv2:
            case R.id.act_berth_add_imgLayout2:
                currentPosition = 1;
                chosePic(this);
                break;
            case R.id.act_berth_add_imgIv3:
            case R.id.act_berth_add_imgLayout3:
                currentPosition = 2;
                chosePic(this);
                break;
            case R.id.title_view_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the two request codes read by getImagePath are handled, and only on RESULT_OK, so a
        // cancelled pick leaves the slots unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1011:
                case 1012:
                    String path = getImagePath(this, requestCode, data);
                    addImg(path);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Puts the path in the lowest empty slot up to currentPosition, so no gap appears before it.
     * For example, with slots ["a", "", ""] and currentPosition 2, slot 1 is empty, so the result
     * is ["a", path, ""]. When the tapped slot and every slot before it are filled, the tapped
     * slot is overwritten.
     */
    private void addImg(String path) {
        if (currentPosition == 0) {
            imgPathList.set(0, path);
        } else if (currentPosition == 1) {
            int position = TextUtils.isEmpty(imgPathList.get(0)) ? 0 : 1;
            imgPathList.set(position, path);
        } else if (currentPosition == 2) {
            if (TextUtils.isEmpty(imgPathList.get(0))) {
                imgPathList.set(0, path);
            } else {
                int position = TextUtils.isEmpty(imgPathList.get(1)) ? 1 : 2;
                imgPathList.set(position, path);
            }
        }
        refreshView();
    }

    /**
     * Removes one path and moves the later ones down one place to keep the list packed. For
     * example, deleting index 0 from ["a", "b", "c"] gives ["b", "c", ""], and deleting it from
     * ["a", "", ""] gives ["", "", ""].
     */
    private void deleteImg(int position) {
        if (position == 2) {
            imgPathList.set(2, "");
        } else if (position == 1) {
            if (TextUtils.isEmpty(imgPathList.get(2))) {
                imgPathList.set(1, "");
            } else {
                imgPathList.set(1, imgPathList.get(2));
                imgPathList.set(2, "");
            }
        } else if (position == 0) {
            if (TextUtils.isEmpty(imgPathList.get(1))) {
                imgPathList.set(0, "");
            } else {
                imgPathList.set(0, imgPathList.get(1));
                imgPathList.set(1, imgPathList.get(2));
                imgPathList.set(2, "");
            }
        }
        refreshView();
    }

    /**
     * First hides every image and delete view and makes every add layout INVISIBLE. It then shows
     * the image and delete views for each filled path, and finally shows the add layout only at
     * the first empty index. INVISIBLE, unlike GONE, keeps the hidden add layouts' space in the
     * layout.
     */
    private void refreshView() {
        for (int i = 0; i < imgIvList.size(); i++) {
            imgIvList.get(i).setVisibility(View.GONE);
            deleteIvList.get(i).setVisibility(View.GONE);
            imgLayoutList.get(i).setVisibility(View.INVISIBLE);
        }

        // Counts the filled slots; because filled paths sit at the front, the count equals the
        // index of the first empty slot, and with all three filled it is 3, so no add layout
        // shows.
        int nextAddImgPosition = 0;

        for (int i = 0; i < imgPathList.size(); i++) {
            String path = imgPathList.get(i);
            if (!TextUtils.isEmpty(path)) {
                nextAddImgPosition++;
                ImageView img = imgIvList.get(i);
                img.setVisibility(View.VISIBLE);
                displayImage(img, path);

                deleteIvList.get(i).setVisibility(View.VISIBLE);

                imgLayoutList.get(i).setVisibility(View.GONE);
            }
        }

        // only the first empty slot shows the add layout
        for (int i = nextAddImgPosition; i < imgPathList.size(); i++) {
            imgIvList.get(i).setVisibility(View.GONE);

            deleteIvList.get(i).setVisibility(View.GONE);

            imgLayoutList.get(i).setVisibility(i == nextAddImgPosition ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Validates the input, then posts the berth number with the parking name, parking id and
     * token. The photos are not sent here; they are uploaded only after the server returns a
     * berthCheckId.
     */
    private void commit() {
        String berthSn = editText1.getText().toString().trim();
        if (TextUtils.isEmpty(berthSn)) {
            showToast("请输入泊位编号");
            return;
        }

        imgListSize = 0;
        StringBuilder sb = new StringBuilder();
        // Counts the filled slots into imgListSize, which postImage later compares its success
        // count against.
        for (String path : imgPathList) {
            if (!TextUtils.isEmpty(path)) {
                imgListSize++;
                // substring(7) drops the first seven characters of each stored path; the same cut
                // is applied again before Base64 encoding.
                sb.append(path.substring(7) + "\n");
            }
        }
        String imgPathString = sb.toString();
        // The built string is empty only when no slot is filled, so at least one photo is
        // required.
        if (TextUtils.isEmpty(imgPathString)) {
            showToast("请上传可确认车位使用权的照片（产权证明、租赁合同等）");
            return;
        }

        startAnimation();
        OkHttpClientManager.Param[] params = new OkHttpClientManager.Param[]{
                new OkHttpClientManager.Param("token", spUtil.getToken()),
                new OkHttpClientManager.Param("parkingName", parkingBean.getParkingName()),
                new OkHttpClientManager.Param("parkId", parkingBean.getParkingId()),
                new OkHttpClientManager.Param("berthSnOutside", berthSn)};
        OkHttpClientManager.postAsyn("services/web/berthCheck/submitBerthCheck",
                new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                showToast("网络请求失败");
                stopAnimation();
            }

            @Override
            public void onResponse(String result, String msg, String jsonObject) {
                stopAnimation();
                if ("SUCCESS".equals(result)) {
                    try {
                        JSONObject jsonObj = new JSONObject(jsonObject);
                        // If the key is absent, get throws JSONException; the catch below only
                        // logs it, and no upload starts.
                        berthCheckId = String.valueOf(jsonObj.get("berthCheckId"));
                        if (!TextUtils.isEmpty(berthCheckId)) {
                            // Reset before the loop, so the count in postImage starts from zero
                            // for this submission.
                            postNumber = 0;
                            for (int i = 0; i < imgPathList.size(); i++) {
                                if (TextUtils.isEmpty(imgPathList.get(i))) continue;

                                String temp = imgPathList.get(i).substring(7);
                                if (TextUtils.isEmpty(temp)) continue;

                                // Photos are numbered by slot, 1 to 3, and the number becomes the
                                // gallery name suffix; each upload is a separate asynchronous
                                // request, so they may finish in any order.
                                postImage(i + 1, StringUtil.encodeBase64File(temp));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    showToast(msg);
                }
            }
        }, params);
    }

    /**
     * Uploads one photo linked to berthCheckId with busType "berthCheck". Each success increments
     * postNumber, and only the success that brings it to imgListSize shows the toast, sets
     * RESULT_OK and finishes. A failed upload only shows a message and is not counted.
     */
    private void postImage(int imgName, String imgBase64) {
        startAnimation();
        OkHttpClientManager.Param[] params = new OkHttpClientManager.Param[]{
                new OkHttpClientManager.Param("token", spUtil.getToken()),
                new OkHttpClientManager.Param("busId", berthCheckId),
                new OkHttpClientManager.Param("busType", "berthCheck"),
                new OkHttpClientManager.Param("galleryName", "证件照" + imgName),
                new OkHttpClientManager.Param("galleryBase64", imgBase64)};
        OkHttpClientManager.postAsyn("services/web/communalResource/addOrModifyGalley", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                stopAnimation();
                showToast("网络请求失败");
            }

            @Override
            public void onResponse(String result, String msg, String jsonObject) {
                stopAnimation();
                if ("SUCCESS".equals(result)) {
                    postNumber++;
                    // With two photos, for example, the first success makes postNumber 1 and
                    // nothing more happens; the second makes it 2, which equals imgListSize, so
                    // the screen closes.
                    if (postNumber == imgListSize) {
                        showToast("添加成功");
                        setResult(RESULT_OK);
                        finish();
                    }
                } else {
                    showToast(msg);
                }
            }
        }, params);
    }
}
