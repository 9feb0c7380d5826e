/*
 * Custom keyboard for typing a plate number. The constructor builds the province and letter
 * keyboards, adds a hidden CustomKeyboardView at the bottom of the activity's content frame, and
 * registers itself as the listener. showKeyboard picks the keyboard from the text length. onKey
 * edits the EditText at the cursor and switches keyboards when the text becomes empty or reaches
 * one character. onKey is the only listener method that acts.
 */
package cn.beltabex.stopcarnavi.utils;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.view.CustomKeyboardView;

/**
 * 车牌号键盘：浮在界面底部，输入框为空时显示省份简称键盘，输入第一位后切到字母数字键盘。
 * 键码：-2 切换键盘，-5 删除，-3 完成（收起），其余键码就是要输入的字符
 */
public class KeyboardUtil implements KeyboardView.OnKeyboardActionListener {
    private final EditText editText;
    private final CustomKeyboardView keyboardView;
    private final Keyboard provinceKeyboard;
    private final Keyboard letterKeyboard;

    public KeyboardUtil(Activity activity, Context context, EditText editText) {
        this.editText = editText;
        provinceKeyboard = new Keyboard(context, R.xml.keyboard_province);
        letterKeyboard = new Keyboard(context, R.xml.keyboard_letter);
        keyboardView = new CustomKeyboardView(context, null);
        keyboardView.setKeyboard(provinceKeyboard);
        keyboardView.setPreviewEnabled(false);
        keyboardView.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_ed));
        keyboardView.setOnKeyboardActionListener(this);
        keyboardView.setVisibility(View.GONE);
        // android.R.id.content is a FrameLayout, which is why FrameLayout.LayoutParams with
        // Gravity.BOTTOM overlays the keyboard on the bottom of the screen.
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        content.addView(keyboardView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void showKeyboard() {
        // Empty text gets the province keyboard; any other text gets the letter keyboard.
        keyboardView.setKeyboard(editText.length() == 0 ? provinceKeyboard : letterKeyboard);
        keyboardView.setVisibility(View.VISIBLE);
    }

    public void hideKeyboard() {
        keyboardView.setVisibility(View.GONE);
    }

    public boolean isShowing() {
        return keyboardView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        Editable editable = editText.getText();
        // getSelectionStart returns -1 when there is no selection, and clamping to 0 makes input
        // go to the start.
        int start = Math.max(editText.getSelectionStart(), 0);
        if (primaryCode == Keyboard.KEYCODE_MODE_CHANGE) {
            // Toggles between the two keyboards whatever the text length. The length rule below
            // can switch back after the next key while the text is 0 or 1 characters long.
            keyboardView.setKeyboard(keyboardView.getKeyboard() == provinceKeyboard ? letterKeyboard : provinceKeyboard);
            return;
        } else if (primaryCode == Keyboard.KEYCODE_CANCEL) {
            hideKeyboard();
            return;
        } else if (primaryCode == Keyboard.KEYCODE_DELETE) {
            if (start > 0) {
                // Removes the one character before the cursor; at position 0 nothing is removed.
                // Only the selection start is used, so a selected range is not deleted as a whole.
                editable.delete(start - 1, start);
            }
        } else {
            // The key code cast to char is the inserted text, so code 65 inserts "A".
            editable.insert(start, String.valueOf((char) primaryCode));
        }
        // 第一位（省份）输入后换字母数字键盘，删空后换回省份键盘
        if (editable.length() <= 1) {
            // Applies only at lengths 0 and 1, so a manual switch on longer text stays in effect.
            keyboardView.setKeyboard(editable.length() == 0 ? provinceKeyboard : letterKeyboard);
        }
    }

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
