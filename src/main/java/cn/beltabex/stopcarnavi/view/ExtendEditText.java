/*
 * A single-line edit text that watches its own text and, while the text is non-empty, draws a
 * clear icon at its right edge; touching near that edge empties the field. onTextChanged sets or
 * clears isShowDeleteBtn and invalidates. onDraw decodes the bitmap and records the icon position.
 * onTouchEvent hit-tests against that recorded position before passing the event to the base
 * class.
 */
package cn.beltabex.stopcarnavi.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import cn.beltabex.stopcarnavi.R;

public class ExtendEditText extends AppCompatEditText implements TextWatcher {
    private int editTextWidth;
    private int editTextHeight;
    private int circleLeft;
    private int circleTop;
    private int circleRight;
    private int circleBottom;

    /**
     * Writing this field directly does not redraw; showDeleteBtn and hideDeleteBtn also call
     * invalidate.
     */
    public boolean isShowDeleteBtn = false;

    public ExtendEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The one public onTextChanged serves as both TextView's own hook and the TextWatcher
        // callback, so it can run twice per change; setting the flag is idempotent, so repeats are
        // harmless.
        this.addTextChangedListener(this);
        this.setLines(1);
    }


    public ExtendEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.addTextChangedListener(this);
        this.setLines(1);
    }

    public ExtendEditText(Context context) {
        super(context);
        this.addTextChangedListener(this);
        // Only this code-only constructor sets a gray background; the XML constructors keep the
        // styled one.
        this.setBackgroundColor(Color.parseColor("#6a6a6a"));
        this.setLines(1);
    }

    @Override
    protected void onDraw(Canvas canvas){
        super.onDraw(canvas);
        if (isShowDeleteBtn) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.close_3);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            editTextWidth = this.getWidth();
            editTextHeight = this.getHeight();
            // The icon sits 5 px in from the right edge; for example, view width 300 and bitmap
            // width 40 give circleLeft 255, vertically centred by circleTop.
            circleLeft = editTextWidth - width - 5;
            circleTop =  editTextHeight / 2 - height / 2;
            circleRight = editTextWidth;
            circleBottom = editTextHeight - (editTextHeight - height) / 2;
            canvas.drawBitmap(bitmap, circleLeft, circleTop, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isShowDeleteBtn) {
            float x = event.getX();
            float y = event.getY();
            // The hit area starts 15 px left of the icon and covers the full view height. It uses
            // positions recorded at the last draw while the icon was shown.
            if (x > circleLeft - 15 && x < editTextWidth && y > 0 && y < editTextHeight) {
                this.setText("");
                hideDeleteBtn();
            }
        }
        // The event still reaches the base class, so focus and cursor handling go on even after a
        // clear.
        return super.onTouchEvent(event);
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (TextUtils.isEmpty(text)) {
            hideDeleteBtn();
        } else {
            showDeleteBtn();
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    private void showDeleteBtn() {
        isShowDeleteBtn = true;
        invalidate();
    }

    public void hideDeleteBtn() {
        isShowDeleteBtn = false;
        invalidate();
    }
}
