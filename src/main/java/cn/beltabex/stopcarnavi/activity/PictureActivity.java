/*
 * Shows one image full screen from the URL passed in its intent, and closes on tap.
 */
package cn.beltabex.stopcarnavi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.beltabex.stopcarnavi.R;

/**
 * 查看大图，点击关闭
 */
public class PictureActivity extends BaseActivity {

    private ImageView imageView;

    /**
     * The URL is carried as the "imageUrl" extra, which initView reads.
     */
    public static Intent newIntent(Context context, String imageUrl) {
        Intent intent = new Intent(context, PictureActivity.class);
        intent.putExtra("imageUrl", imageUrl);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flags are set before setContentView and hide the status bar for this
        // screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_picture);
        imageView = (ImageView) findViewById(R.id.act_picture_iv);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        displayImg(getIntent().getStringExtra("imageUrl"), imageView);
        // The image is the only view that registers this listener, so a tap on it finishes the
        // activity.
        imageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
