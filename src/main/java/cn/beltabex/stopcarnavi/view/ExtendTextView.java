package cn.beltabex.stopcarnavi.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import cn.beltabex.stopcarnavi.R;

public class ExtendTextView extends AppCompatTextView implements TextWatcher {
    private int editTextWidth;
    private int editTextHeight;
    private int circleLeft;
    private int circleTop;
    private int circleRight;
    private int circleBottom;

    private boolean isShowDeleteBtn = false;

    public ExtendTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // onTextChanged satisfies both TextView's protected hook and TextWatcher, so registering
        // itself can trigger it twice per change; the toggle gives the same result either way.
        this.addTextChangedListener(this);
        this.setLines(1);
    }


    public ExtendTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.addTextChangedListener(this);
        this.setLines(1);
    }

    public ExtendTextView(Context context) {
        super(context);
        this.addTextChangedListener(this);
        this.setLines(1);
    }

    @Override
    protected void onDraw(Canvas canvas){
        super.onDraw(canvas);
        if (isShowDeleteBtn) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.close_2);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            editTextWidth = this.getWidth();
            editTextHeight = this.getHeight();
            // For example, width 200 and bitmap width 30 put the icon at x 165, 5 px from the
            // right edge, and circleTop centres it vertically.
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
            // The touch area reaches 15 px left of the icon, spans the whole height, and uses the
            // bounds from the last draw.
            if (x > circleLeft - 15 && x < editTextWidth && y > 0 && y < editTextHeight) {
                this.setText("");
                hideDeleteBtn();
            }
        }
        // Touches are always forwarded to the base class, cleared or not.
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

    private void hideDeleteBtn() {
        isShowDeleteBtn = false;
        invalidate();
    }
}
