/*
 * Turns a number-only EditText limited to six characters into a row of six boxes. onDraw replaces
 * the normal text drawing with one stroked box per digit, highlights the box at the next input
 * position while the field is focused, and centres the entered digits in their boxes.
 * onSelectionChanged pins the cursor to the end, so typing and deleting always happen at the last
 * digit. onTextChanged forwards every change to the listener and also reports completion when the
 * length is six.
 */
package cn.beltabex.stopcarnavi.view.vcedittext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import cn.beltabex.stopcarnavi.R;

/**
 * 6位数字验证码输入框：每位一个方框，当前要输入的方框高亮
 */
public class VerificationCodeEditText extends AppCompatEditText implements VerificationAction {
    private static final int FIGURES = 6;
    private OnVerificationCodeChangedListener listener;
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int normalColor;
    private final int focusColor;

    public VerificationCodeEditText(Context context) {
        this(context, null);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        normalColor = ContextCompat.getColor(context, R.color.gray_cc);
        focusColor = ContextCompat.getColor(context, R.color.blue);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter caps input at FIGURES characters, matching the FIGURES boxes that
        // onDraw draws.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(FIGURES)});
        setCursorVisible(false);
        setLongClickable(false);
        setBackgroundColor(Color.TRANSPARENT);
        boxPaint.setStyle(Paint.Style.STROKE);
        // The stroke width is 2dp in pixels, for example 6 px at density 3.
        boxPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void setOnVerificationCodeChangedListener(OnVerificationCodeChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // 光标始终在末尾
        if (getText() != null && (selStart != getText().length() || selEnd != getText().length())) {
            // Moving the selection calls this method again, but the condition is then false, so it
            // stops after one correction.
            setSelection(getText().length());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 不调用super，原有文字和光标不绘制
        float cell = getWidth() / (float) FIGURES;
        // Each box spans its cell minus a gap of one tenth of the cell on each side. Example:
        // width 600 gives cell 100 and gap 10, so box 0 runs from 10 to 90.
        float gap = cell * 0.1f;
        // Insetting by half the stroke keeps the whole stroke inside the box edges.
        float half = boxPaint.getStrokeWidth() / 2;
        CharSequence text = getText() == null ? "" : getText();
        textPaint.setTextSize(getTextSize());
        textPaint.setColor(getCurrentTextColor());
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2;
        for (int i = 0; i < FIGURES; i++) {
            float left = cell * i + gap;
            // The box at index text.length() is the next one to fill. Once all six are filled, no
            // index matches and no box is highlighted.
            boxPaint.setColor(i == text.length() && isFocused() ? focusColor : normalColor);
            canvas.drawRect(left + half, half, left + cell - 2 * gap - half, getHeight() - half, boxPaint);
            if (i < text.length()) {
                // The x is the box centre, because left + (cell - 2*gap)/2 equals left + cell/2 -
                // gap.
                canvas.drawText(text, i, i + 1, left + cell / 2 - gap, baseline, textPaint);
            }
        }
    }

    @Override
    protected void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        // 构造过程中也会回调，此时listener还是null
        if (listener != null) {
            listener.onVerCodeChanged(s, start, before, count);
            // Completion fires on each change that leaves exactly six characters, not only the
            // first time.
            if (s.length() == FIGURES) {
                listener.onInputCompleted(s);
            }
        }
    }
}
