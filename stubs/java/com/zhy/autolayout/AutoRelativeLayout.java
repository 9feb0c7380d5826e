// Replacement for autolayout's AutoRelativeLayout (com.zhy:autolayout, not served by any registry here):
// a plain RelativeLayout; the scaling of sizes to a design width is not done.
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class AutoRelativeLayout extends RelativeLayout {
    public AutoRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
