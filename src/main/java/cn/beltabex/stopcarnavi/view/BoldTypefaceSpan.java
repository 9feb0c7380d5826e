/*
 * Applies one given Typeface to the text the span covers. Setting it in both the draw and measure
 * states keeps measured widths in line with the drawn glyphs.
 */
package cn.beltabex.stopcarnavi.view;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * 给一段文字设置自定义字体（如 gotham_bold）的Span
 */
public class BoldTypefaceSpan extends MetricAffectingSpan {
    private final Typeface typeface;

    public BoldTypefaceSpan(Typeface typeface) {
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setTypeface(typeface);
    }

    @Override
    public void updateMeasureState(TextPaint tp) {
        tp.setTypeface(typeface);
    }
}
