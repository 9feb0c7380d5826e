// Replacement for autolayout's AutoUtils (com.zhy:autolayout, not served by any registry here):
// autoSize leaves the view as it is (the scaling of sizes to a design width is not needed here).
package com.zhy.autolayout.utils;

import android.view.View;

public class AutoUtils {
    public static void autoSize(View view) {
    }
}
