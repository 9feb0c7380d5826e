/*
 * A banner carousel built in code from a list of banner beans. Each bean gets one ImageView,
 * loaded with Picasso, and one dot; the images sit in a ViewPager with the dots along the bottom.
 * Selecting a page recolors the dots. playRunnable, on a Handler bound to the constructing
 * thread's looper, advances the page every INTERVAL milliseconds while isPlaying, wrapping from
 * the last page to the first. Play starts in the constructor and stopPlay halts it. Detaching
 * removes the pending step, and reattaching reschedules it if still playing.
 */
package cn.beltabex.stopcarnavi.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.bean.BannerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页Banner轮播：每张图片一页，底部圆点指示，startPlay后每4秒自动切换下一张
 */
public class SlideShowView extends FrameLayout {
    /**
     * Milliseconds between automatic page turns.
     */
    private static final int INTERVAL = 4000;
    /**
     * Created once and kept; the adapter adds and removes these same objects instead of making new
     * views.
     */
    private final List<ImageView> imageViews = new ArrayList<>();
    private final List<View> dots = new ArrayList<>();
    private final ViewPager viewPager;
    private final Handler handler = new Handler();
    private boolean isPlaying = false;

    private final Runnable playRunnable = new Runnable() {
        @Override
        public void run() {
            if (isPlaying && !imageViews.isEmpty()) {
                // The modulo wraps the last page to the first: with 3 images, page 2 goes to 0.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % imageViews.size());
                // Reposting itself makes a repeating timer that ends when isPlaying is cleared or
                // the callback is removed.
                handler.postDelayed(this, INTERVAL);
            }
        }
    };

    public SlideShowView(Context context, List<BannerBean> bannerList, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        int dotSize = (int) (6 * getResources().getDisplayMetrics().density);
        LinearLayout dotLayout = new LinearLayout(context);
        dotLayout.setGravity(Gravity.CENTER);
        for (BannerBean bean : bannerList) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // A bean with an empty URL still gets a page and a dot, just no image.
            if (!TextUtils.isEmpty(bean.imageUrl)) {
                Picasso.with(context).load(bean.imageUrl).into(imageView);
            }
            imageViews.add(imageView);
            View dot = new View(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dotSize, dotSize);
            // Half a dot of margin on each side leaves one dot width between neighbouring dots.
            lp.setMargins(dotSize / 2, 0, dotSize / 2, 0);
            dotLayout.addView(dot, lp);
            dots.add(dot);
        }
        viewPager = new ViewPager(context);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The page key is the ImageView itself, as returned by instantiateItem.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The same ImageView object is added each time; a view that still has a parent
                // cannot be added, so destroyItem must have removed it first.
                container.addView(imageViews.get(position));
                return imageViews.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LayoutParams dotParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        // Dots sit two dot sizes above the bottom edge, centered by the row's gravity.
        dotParams.bottomMargin = dotSize * 2;
        addView(dotLayout, dotParams);
        // The first page is shown from the start, so its dot is lit without waiting for a page
        // change.
        selectDot(0);
        startPlay();
    }

    private void selectDot(int position) {
        for (int i = 0; i < dots.size(); i++) {
            // Each call builds a new oval for every dot: white for the selected page, the other
            // color elsewhere.
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(ContextCompat.getColor(getContext(), i == position ? R.color.white : R.color.black_99));
            dots.get(i).setBackground(circle);
        }
    }

    public void startPlay() {
        if (!isPlaying) {
            isPlaying = true;
            // The first step waits a full interval, so the first image stays up for four seconds.
            handler.postDelayed(playRunnable, INTERVAL);
        }
    }

    public void stopPlay() {
        isPlaying = false;
        handler.removeCallbacks(playRunnable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isPlaying) {
            // Removing before posting leaves at most one pending step.
            handler.removeCallbacks(playRunnable);
            handler.postDelayed(playRunnable, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // isPlaying is left set, so onAttachedToWindow can resume play.
        handler.removeCallbacks(playRunnable);
        super.onDetachedFromWindow();
    }
}
