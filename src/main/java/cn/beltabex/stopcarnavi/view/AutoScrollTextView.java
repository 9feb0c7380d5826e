/*
 * A TextView that, once init has fixed a scroll width, draws its own text on one line at textX.
 * While scrolling, it moves the text left by speed pixels on each frame, about every 16 ms. Before
 * init, viewWidth is 0, so onDraw falls back to normal TextView drawing.
 */
package cn.beltabex.stopcarnavi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 跑马灯：文字从右向左循环滚动，init后调用startScroll开始
 */
public class AutoScrollTextView extends AppCompatTextView {
    private float viewWidth;
    private float textX;
    private float speed;
    private boolean isScrolling = false;

    public AutoScrollTextView(Context context) {
        this(context, null);
    }

    public AutoScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One dp per frame, so the pace looks alike across screen densities.
        speed = context.getResources().getDisplayMetrics().density;
    }

    /**
     * 控件还没有宽度时以屏幕宽度作为滚动区域
     */
    public void init(WindowManager windowManager) {
        viewWidth = getWidth();
        if (viewWidth <= 0) {
            DisplayMetrics dm = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(dm);
            viewWidth = dm.widthPixels;
        }
        // The text starts just past the right edge.
        textX = viewWidth;
    }

    public void startScroll() {
        isScrolling = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (viewWidth <= 0) {
            super.onDraw(canvas);
            return;
        }
        String text = getText().toString();
        Paint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Centers the text vertically. ascent is negative, so subtracting half of ascent plus
        // descent moves the baseline below the middle by the right amount.
        canvas.drawText(text, textX, getHeight() / 2f - (fm.ascent + fm.descent) / 2, paint);
        if (isScrolling) {
            textX -= speed;
            // 整段文字移出左边后从右边重新进入
            if (textX < -paint.measureText(text)) {
                textX = viewWidth;
            }
            // isScrolling is never cleared in this class, so redrawing continues about 60 times a
            // second while the view is drawn.
            postInvalidateDelayed(16);
        }
    }
}
