/*
 * A five-star rating view that draws each star as a path and keeps the chosen count in
 * countSelected. Touch down and move set the count from the finger's horizontal position.
 * setCountSelected clamps the value and redraws, and the first countSelected stars take the on
 * color.
 */
package cn.beltabex.stopcarnavi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.beltabex.stopcarnavi.R;

/**
 * 五角星评分条：点击或滑动选择 0~5 颗星，选中的星为橙色
 */
public class CustomRatingBar extends View {
    private static final int STAR_COUNT = 5;
    private int countSelected = 0;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private final int onColor;
    private final int offColor;

    public CustomRatingBar(Context context) {
        this(context, null);
    }

    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        onColor = ContextCompat.getColor(context, R.color.orange);
        offColor = ContextCompat.getColor(context, R.color.gray_cc);
    }

    public int getCountSelected() {
        return countSelected;
    }

    public void setCountSelected(int countSelected) {
        // Out-of-range values are clamped: 7 becomes 5 and -1 becomes 0.
        this.countSelected = Math.max(0, Math.min(STAR_COUNT, countSelected));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 默认每颗星 28dp 宽
        int size = (int) (28 * getResources().getDisplayMetrics().density);
        // Wants five 28 dp cells in a row, one cell high; at density 2 that is 280 by 56 pixels
        // unless the parent's spec is exact or smaller.
        setMeasuredDimension(resolveSize(size * STAR_COUNT, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) STAR_COUNT;
        // The outer radius is 45% of the smaller of cell width and view height, leaving a gap
        // between neighbouring stars.
        float r = Math.min(cell, getHeight()) * 0.45f;
        for (int i = 0; i < STAR_COUNT; i++) {
            float cx = cell * i + cell / 2, cy = getHeight() / 2f;
            star.reset();
            for (int p = 0; p < 10; p++) {
                // 外顶点与内顶点交替，内半径为外半径的0.4
                double a = Math.PI / 5 * p - Math.PI / 2;
                float rr = p % 2 == 0 ? r : r * 0.4f;
                // Point 0 is at -90 degrees, which is straight above the center because screen y
                // grows downward, so each star points up; the ten points are 36 degrees apart.
                float x = cx + (float) (rr * Math.cos(a)), y = cy + (float) (rr * Math.sin(a));
                if (p == 0) {
                    star.moveTo(x, y);
                } else {
                    star.lineTo(x, y);
                }
            }
            star.close();
            // Stars with an index below the count take the on color.
            paint.setColor(i < countSelected ? onColor : offColor);
            canvas.drawPath(star, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getWidth() == 0) {
            return false;
        }
        // Only down and move events set the rating, so the value in place at finger lift stays.
        // With width 280, a touch at x 100 is 100 / 56 = 1.78, truncated to 1, plus 1 gives 2
        // stars.
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            // 触点所在的星及其左边的星都被选中
            setCountSelected((int) (event.getX() / (getWidth() / (float) STAR_COUNT)) + 1);
        }
        // Consuming every event keeps move events coming to this view.
        return true;
    }
}
