/*
 * A radar animation that draws three evenly spaced rings and a filled circle painted with a sweep
 * gradient rotated by angle. start posts a runnable that turns angle 3 degrees every 20 ms and
 * reposts itself while isRunning; stop, and detaching from the window, end it. The gradient is
 * rebuilt in onSizeChanged for the new center. onDraw only rotates it, and mirrors it for
 * counter-clockwise turning.
 */
package cn.beltabex.stopcarnavi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * 雷达扫描动画：三个同心圆加一个旋转的扇形渐变
 */
public class RadarView extends View {
    /**
     * 1 顺时针，-1 逆时针
     */
    private int direction = 1;
    private int viewSize = 0;
    private int angle = 0;
    private boolean isRunning = false;
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint sweepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();

    private final Runnable sweepRunnable = new Runnable() {
        @Override
        public void run() {
            if (isRunning) {
                // Adding 360 before the modulo keeps the angle non-negative when turning
                // counter-clockwise: 0 with direction -1 gives (0 - 3 + 360) % 360 = 357.
                angle = (angle + 3 * direction + 360) % 360;
                invalidate();
                postDelayed(this, 20);
            }
        }
    };

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(2);
        circlePaint.setColor(Color.argb(120, 0x1e, 0x88, 0xe5));
    }

    public void setDirection(int direction) {
        // Any negative value means counter-clockwise; zero and positive values mean clockwise.
        this.direction = direction >= 0 ? 1 : -1;
    }

    /**
     * 雷达的宽高（像素）
     */
    public void setViewSize(int viewSize) {
        this.viewSize = viewSize;
        requestLayout();
    }

    public void start() {
        // The guard keeps a second start from posting a second runnable, which would double the
        // speed.
        if (!isRunning) {
            isRunning = true;
            post(sweepRunnable);
        }
    }

    public void stop() {
        isRunning = false;
        removeCallbacks(sweepRunnable);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (viewSize > 0) {
            // A set size overrides the layout spec in both directions.
            setMeasuredDimension(viewSize, viewSize);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Transparent fading to translucent blue around the center gives one bright edge. onDraw
        // reads this shader only when the radius is positive, which needs a non-zero size, so it
        // has been set by then.
        sweepPaint.setShader(new SweepGradient(w / 2f, h / 2f, Color.TRANSPARENT, Color.argb(140, 0x1e, 0x88, 0xe5)));
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // Two pixels come off the radius so the 2 px ring stroke is not clipped at the edge.
        float r = Math.min(cx, cy) - 2;
        if (r <= 0) {
            return;
        }
        for (int i = 1; i <= 3; i++) {
            // Rings at one third, two thirds and the full radius: r 90 gives 30, 60 and 90.
            canvas.drawCircle(cx, cy, r * i / 3, circlePaint);
        }
        matrix.setRotate(angle, cx, cy);
        if (direction < 0) {
            // 逆时针时把渐变镜像，亮边仍在扫描方向的前沿
            matrix.preScale(1, -1, cx, cy);
        }
        sweepPaint.getShader().setLocalMatrix(matrix);
        canvas.drawCircle(cx, cy, r, sweepPaint);
    }
}
