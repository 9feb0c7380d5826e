/*
 * An ImageView that clips what super.onDraw draws to a rounded rectangle the size of the view,
 * rebuilt on each draw so it follows size changes. A background is drawn before onDraw and is not
 * clipped.
 */
package cn.beltabex.stopcarnavi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 圆角图片，四个角按固定半径（6dp）裁剪
 */
public class RoundRectImageView extends AppCompatImageView {
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final float radius;

    public RoundRectImageView(Context context) {
        this(context, null);
    }

    public RoundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 6 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        canvas.save();
        // save and restore confine the clip to the image drawing.
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
