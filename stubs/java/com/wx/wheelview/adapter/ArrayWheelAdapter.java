// Replacement for wheelview's ArrayWheelAdapter (com.wx.wheelview, not served by any registry here):
// one text row per item of the wheel's data, the selected row shown activated.
package com.wx.wheelview.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

public class ArrayWheelAdapter<T> extends ArrayAdapter<T> {
    public ArrayWheelAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_activated_1);
    }
}
