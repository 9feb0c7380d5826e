// Replacement for NewbieGuide's Controller (com.app.hubert:NewbieGuide, not served by any registry here):
// shows the guide's pages one by one in a layer over the activity's content (dimmed except the
// page's highlighted views); a tap on the layer goes to the next page, after the last it is removed.
// Each show is counted in SharedPreferences under the guide's label.
package com.app.hubert.guide.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;

public class Controller {
    private final NewbieGuide guide;
    private final SharedPreferences sp;
    private FrameLayout layer;
    private int index = -1;

    public Controller(NewbieGuide guide) {
        this.guide = guide;
        sp = guide.activity.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE);
    }

    public void show() {
        int shown = sp.getInt(guide.label, 0);
        // A guide with no pages returns here without showing anything, whereas NewbieGuide throws
        // an IllegalStateException. The label is not checked either, so a null label is used as
        // the SharedPreferences key, whereas NewbieGuide throws an IllegalArgumentException when
        // the label is missing.
        if (layer != null || guide.pages.isEmpty() || (!guide.alwaysShow && shown >= guide.showCounts)) {
            return;
        }
        sp.edit().putInt(guide.label, shown + 1).apply();
        layer = new FrameLayout(guide.activity) {
            final Paint paint = new Paint();
            final int[] at = new int[2];
            final int[] me = new int[2];

            @Override
            protected void dispatchDraw(Canvas canvas) {
                // dim everything but the highlighted views, then draw the page's layout
                Path path = new Path();
                path.setFillType(Path.FillType.EVEN_ODD);
                path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
                getLocationOnScreen(me);
                for (View v : guide.pages.get(index).highLights) {
                    if (v == null) continue;
                    v.getLocationOnScreen(at);
                    int x = at[0] - me[0], y = at[1] - me[1];
                    path.addRect(x, y, x + v.getWidth(), y + v.getHeight(), Path.Direction.CW);
                }
                paint.setColor(0xB3000000);
                canvas.drawPath(path, paint);
                super.dispatchDraw(canvas);
            }
        };
        layer.setWillNotDraw(false);
        layer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPage(index + 1);
            }
        });
        ViewGroup content = (ViewGroup) guide.activity.getWindow().getDecorView().findViewById(android.R.id.content);
        content.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (guide.onGuideChangedListener != null) guide.onGuideChangedListener.onShowed(this);
        showPage(0);
    }

    private void showPage(int page) {
        if (page >= guide.pages.size()) {
            remove();
            return;
        }
        index = page;
        GuidePage guidePage = guide.pages.get(page);
        layer.removeAllViews();
        View view = LayoutInflater.from(guide.activity).inflate(guidePage.layoutRes, layer, false);
        layer.addView(view);
        layer.invalidate();
        if (guidePage.onLayoutInflatedListener != null) guidePage.onLayoutInflatedListener.onLayoutInflated(view, this);
        if (guide.onPageChangedListener != null) guide.onPageChangedListener.onPageChanged(page);
    }

    public void remove() {
        if (layer == null) return;
        ((ViewGroup) layer.getParent()).removeView(layer);
        layer = null;
        if (guide.onGuideChangedListener != null) guide.onGuideChangedListener.onRemoved(this);
    }
}
