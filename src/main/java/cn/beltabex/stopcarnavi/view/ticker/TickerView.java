/*
 * Draws a string character by character. When the text changes, each differing position animates
 * from the old character to the new one over 350 ms. setText swaps the texts, resets progress to 0
 * and restarts a ValueAnimator; each update stores progress and invalidates, so onDraw runs every
 * frame. Each column is as wide as the wider of its old and new character. onMeasure sums these
 * widths and uses the font line height, and onDraw clips to one line so characters sliding in or
 * out are cut off at its edges.
 */
package cn.beltabex.stopcarnavi.view.ticker;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 滚动换字：setText后每一位由旧字符滚动到新字符，方向由ScrollingDirection决定。
 * 字号、颜色取布局里的 android:textSize / android:textColor
 */
public class TickerView extends View {

    public enum ScrollingDirection {
        UP, DOWN
    }

    /**
     * The indices into this array are the ones read below: 0 for text size and 1 for text colour.
     */
    private static final int[] ATTRS = {android.R.attr.textSize, android.R.attr.textColor};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String oldText = "";
    private String newText = "";
    /**
     * Animation fraction from 0 to 1. At 1 only the new text is drawn, so the initial value shows
     * newText without motion.
     */
    private float progress = 1f;
    private ScrollingDirection direction = ScrollingDirection.DOWN;
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);

    public TickerView(Context context) {
        this(context, null);
    }

    public TickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        // Falls back to 14sp when the layout gives no text size.
        paint.setTextSize(a.getDimension(0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics())));
        paint.setColor(a.getColor(1, Color.BLACK));
        a.recycle();
        animator.setDuration(350);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
    }

    public void setPreferredScrollingDirection(ScrollingDirection direction) {
        this.direction = direction;
    }

    public void setText(String text) {
        if (text == null) {
            text = "";
        }
        // The previous target becomes the old text even if its animation was still running, so
        // rapid updates roll from the last requested value.
        animator.cancel();
        oldText = newText;
        newText = text;
        // Width depends on both texts, and only a change in length requests a new layout.
        if (oldText.length() != newText.length()) {
            requestLayout();
        }
        progress = 0f;
        animator.start();
    }

    private String charAt(String text, int i) {
        // Positions past the end give an empty string, which measures 0 and draws nothing, so
        // texts of different lengths still line up column by column.
        return i < text.length() ? text.substring(i, i + 1) : "";
    }

    /**
     * 每一位的宽度取新旧字符中较宽的一个
     */
    private float columnWidth(int i) {
        return Math.max(paint.measureText(charAt(oldText, i)), paint.measureText(charAt(newText, i)));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        float w = getPaddingLeft() + getPaddingRight();
        // Runs to the longer text's length so that columns being added or removed keep their space
        // during the animation.
        for (int i = 0; i < Math.max(oldText.length(), newText.length()); i++) {
            w += columnWidth(i);
        }
        // Ascent is negative, so descent minus ascent is the full line height.
        int h = (int) (fm.descent - fm.ascent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize((int) Math.ceil(w), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        // 文字行在控件内竖直居中
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - lineHeight) / 2;
        // The baseline sits -ascent below the top of the line.
        float baseline = top - fm.ascent;
        // UP：旧字符向上移出，新字符从下方进入；DOWN 相反
        float sign = direction == ScrollingDirection.UP ? -1f : 1f;
        canvas.save();
        // Clipping to exactly one line hides the parts of the old and new characters that have
        // moved outside it.
        canvas.clipRect(0, top, getWidth(), top + lineHeight);
        float x = getPaddingLeft();
        for (int i = 0; i < Math.max(oldText.length(), newText.length()); i++) {
            String o = charAt(oldText, i);
            String n = charAt(newText, i);
            float cw = columnWidth(i);
            // Unchanged columns, and all columns once the animation has finished, draw only the
            // new character centred in its column.
            if (o.equals(n) || progress >= 1f) {
                canvas.drawText(n, x + (cw - paint.measureText(n)) / 2, baseline, paint);
            } else {
                // With DOWN (sign 1) at progress 0.25 and a line height of 40, the old character
                // is drawn 10 px below the baseline and the new one 30 px above it; at progress 1
                // the new character reaches the baseline.
                canvas.drawText(o, x + (cw - paint.measureText(o)) / 2, baseline + sign * progress * lineHeight, paint);
                canvas.drawText(n, x + (cw - paint.measureText(n)) / 2, baseline - sign * (1 - progress) * lineHeight, paint);
            }
            x += cw;
        }
        canvas.restore();
    }
}
