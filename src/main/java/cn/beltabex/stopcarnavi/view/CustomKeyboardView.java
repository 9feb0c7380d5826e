/*
 * Repaints every key of the attached keyboard after the stock KeyboardView drawing. It picks a
 * background drawable from the key's first code and draws the label on top. Keys coded -5, -10 and
 * -11 get an icon drawable and no text. Keys coded -2 and -3 get gray or blue backgrounds with
 * white labels. All other keys get the default background with key_text coloured labels. onDraw
 * works out each label's offset inside its key, and drawKeyBackground places the drawable and the
 * text at key coordinates shifted down by the view's top padding.
 */
package cn.beltabex.stopcarnavi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.TextUtils;
import android.util.AttributeSet;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.utils.StringUtil;

import java.util.List;

public class CustomKeyboardView extends KeyboardView {
    private Paint paint;
    private Context context;
    /**
     * Read once, when fields are initialised right after the superclass constructor, so later
     * padding changes are not seen by the drawing code.
     */
    private int paddingTop = this.getPaddingTop();

    public CustomKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        List<Keyboard.Key> keys = this.getKeyboard().getKeys();
        paint = new Paint();

        float textSize = StringUtil.dip2px(context, 16.0F);
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);
        Rect lRect = new Rect();

        for (Keyboard.Key key : keys) {
            // Only the first code of each key selects its look; codes -5, -10 and -11 draw an icon
            // background with no label.
            if (key.codes[0] == -5) {

                Drawable drawable = getResources().getDrawable(R.drawable.keyboard_delete);
                Drawable drawable_press = getResources().getDrawable(R.drawable.keyboard_delete);
                drawKeyBackground(canvas, key, drawable, drawable_press);
            } else if (key.codes[0] == -10) {

                Drawable drawable = getResources().getDrawable(R.drawable.keyboard_back);
                Drawable drawable_press = getResources().getDrawable(R.drawable.keyboard_back);
                drawKeyBackground(canvas, key, drawable, drawable_press);
            } else if (key.codes[0] == -11) {
                Drawable drawable = getResources().getDrawable(R.drawable.keyboard_delete_small);
                Drawable drawable_press = getResources().getDrawable(R.drawable.keyboard_delete_small);
                drawKeyBackground(canvas, key, drawable, drawable_press);
            } else if (key.codes[0] == -2) {
                Drawable drawable = getResources().getDrawable(R.drawable.keyboard_bg_gray);
                Drawable drawable_press = getResources().getDrawable(R.drawable.keyboard_bg_gray);
                paint.setColor(context.getResources().getColor(R.color.white));
                paint.getTextBounds(key.label.toString(), 0, key.label.length(), lRect);
                // The label is centred using integer half of the key width; for example, width 100
                // and text width 30 give an x offset of 35. The y value is a baseline half the
                // text height below the key's middle.
                float trueX2 = key.width / 2 - getTextWidth(paint, key.label.toString()) / 2;
                float trueY2 = key.height / 2 + lRect.height() / 2;

                drawKeyBackground(canvas, key, drawable, drawable_press, key.label.toString(), trueX2, trueY2);
            } else if (key.codes[0] == -3) {
                Drawable drawable = getResources().getDrawable(R.drawable.keyboard_bg_blue);
                Drawable drawable_press = getResources().getDrawable(R.drawable.keyboard_bg_blue);
                paint.setColor(context.getResources().getColor(R.color.white));
                paint.getTextBounds(key.label.toString(), 0, key.label.length(), lRect);
                float trueX2 = key.width / 2 - getTextWidth(paint, key.label.toString()) / 2;
                float trueY2 = key.height / 2 + lRect.height() / 2;

                drawKeyBackground(canvas, key, drawable, drawable_press, key.label.toString(), trueX2, trueY2);
            } else {

                Drawable drawable = getResources().getDrawable(R.drawable.keyboard_bg);
                Drawable drawable_press = getResources().getDrawable(R.drawable.keyboard_bg);
                paint.setColor(context.getResources().getColor(R.color.key_text));
                float trueY = 0f;
                // Every digit is measured with "8" and every capital with "W", so all keys in each
                // group share one baseline however tall their own glyph is; both add 4 px. These
                // branches call charAt(0), so any key reaching here needs a non-empty label.
                if (Character.isDigit(key.label.charAt(0))) {
                    paint.getTextBounds("8", 0, 1, lRect);
                    trueY = key.height / 2 + lRect.height() / 2 + 4;
                } else if (key.label.charAt(0) <= 'Z' && key.label.charAt(0) >= 'A') {
                    paint.getTextBounds("W", 0, 1, lRect);
                    trueY = key.height / 2 + lRect.height() / 2 + 4;
                } else {
                    // Other labels are measured by their first character only.
                    paint.getTextBounds(key.label.toString(), 0, 1, lRect);
                    trueY = key.height / 2 + lRect.height() / 2;
                }

                float trueX2 = key.width / 2 - getTextWidth(paint, key.label.toString()) / 2;
                drawKeyBackground(canvas, key, drawable, drawable_press, key.label.toString(), trueX2, trueY);
            }
        }

    }

    /**
     * Sums the per-character advance widths that Paint reports to get the whole string's width.
     */
    private float getTextWidth(Paint p, String string) {
        float width = 0;
        float[] textWidths = new float[string.length()];
        p.getTextWidths(string, 0, string.length(), textWidths);

        for (int i = 0; i < string.length(); i++) {
            width += textWidths[i];
        }
        return width;
    }

    private void drawKeyBackground(Canvas canvas, Keyboard.Key key, Drawable drawable, Drawable drawable_press) {
        // Passing an empty string makes the full overload skip drawing text.
        drawKeyBackground(canvas, key, drawable, drawable_press, "", 0f, 0f);
    }

    private void drawKeyBackground(Canvas canvas, Keyboard.Key key, Drawable drawable, Drawable drawable_press, String str, float offX, float offY) {
        // Both drawables get the key's rectangle moved down by the top padding, and key.pressed
        // picks which one is drawn.
        drawable.setBounds(key.x, key.y + paddingTop, key.x + key.width, key.y + key.height + paddingTop);
        drawable_press.setBounds(key.x, key.y + paddingTop, key.x + key.width, key.y + key.height + paddingTop);
        if (key.pressed) {
            drawable_press.draw(canvas);
        } else {
            drawable.draw(canvas);
        }
        if (!TextUtils.isEmpty(str)) {
            // The text baseline adds only half of the top padding, while the background uses all
            // of it.
            canvas.drawText(str, (float) (key.x + offX), (float) (key.y + offY + paddingTop / 2), paint);
        }
    }
}
