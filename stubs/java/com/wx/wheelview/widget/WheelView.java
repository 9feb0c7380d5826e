// Replacement for wheelview's WheelView (com.wx.wheelview, not served by any registry here): a
// single-choice ListView over the given data instead of a spinning wheel; tapping a row or
// setSelection(int) selects it, getCurrentPosition() reports it (-1 while nothing is selected).
// The list does not loop and has a single look, so setLoop and setSkin change nothing.
package com.wx.wheelview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.wx.wheelview.adapter.ArrayWheelAdapter;

import java.util.List;

public class WheelView<T> extends ListView {
    public enum Skin {Holo}

    private ArrayWheelAdapter<T> wheelAdapter;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChoiceMode(CHOICE_MODE_SINGLE);
    }

    public void setWheelAdapter(ArrayWheelAdapter<T> adapter) {
        wheelAdapter = adapter;
        setAdapter(adapter);
    }

    public void setWheelData(List<T> data) {
        clearChoices();
        wheelAdapter.clear();
        wheelAdapter.addAll(data);
    }

    public void setSkin(Skin skin) {
    }

    public void setLoop(boolean loop) {
    }

    @Override
    public void setSelection(int position) {
        setItemChecked(position, true);
        super.setSelection(position);
    }

    public int getCurrentPosition() {
        return getCheckedItemPosition();
    }
}
