/*
 * A picker that draws adapter items as a vertical wheel, tracking the centered item in currentItem
 * plus a pixel offset. Touches go to a GestureDetector: drags feed doScroll directly, and flings
 * start a Scroller whose positions computeScroll feeds to doScroll frame by frame. Taps jump to
 * the tapped row. doScroll changes currentItem whenever the offset passes half a row, and
 * setCurrentItem notifies change listeners. finishScrolling snaps the offset to zero on finger
 * lift or fling end and tells scroll listeners. Row height is read once from item 0 in onMeasure,
 * so setViewAdapter resets it.
 */
package cn.beltabex.stopcarnavi.utils.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.utils.wheelview.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：竖直排列适配器给出的条目（显示5个），中间一项为当前项，
 * 上下拖动或甩动切换，点击某一项直接选中
 */
public class WheelView extends View {
	private static final int VISIBLE_ITEMS = 5;
	private WheelViewAdapter viewAdapter;
	private int currentItem = 0;
	/**
	 * 条目相对静止位置向下偏移的像素
	 */
	private float offset = 0;
	/**
	 * Height of one row in pixels. 0 means not yet measured, and drawing, scrolling and tap
	 * selection do nothing until onMeasure sets it.
	 */
	private int itemHeight = 0;
	/**
	 * One reusable row view per drawn position, from -3 to +3 around the center, hence two more
	 * slots than visible rows.
	 */
	private final View[] itemViews = new View[VISIBLE_ITEMS + 2];
	private final Paint linePaint = new Paint();
	private final GestureDetector gestureDetector;
	private final Scroller scroller;
	/**
	 * Last Scroller Y seen, so computeScroll passes only the change since the previous frame.
	 */
	private int lastScrollerY;
	/**
	 * Brackets one drag or fling, so the scroll-start and scroll-finish callbacks each fire once
	 * per gesture.
	 */
	private boolean isScrolling = false;
	/**
	 * Tells onTouchEvent not to snap on finger lift while a fling is still running.
	 */
	private boolean isFlinging = false;
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
	private final List<OnWheelClickedListener> clickingListeners = new ArrayList<>();

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		linePaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
		linePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// A new touch stops any running fling, so the finger takes over from the current
				// position.
				scroller.forceFinished(true);
				isFlinging = false;
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				startScrolling();
				// distanceY is the previous position minus the current one, so it is negated:
				// dragging down gives a positive delta and moves toward earlier items.
				doScroll(-distanceY);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				startScrolling();
				lastScrollerY = 0;
				// The fling starts at y 0 with a huge range, so it runs until it slows to a stop
				// or doScroll ends it at an end item; lastScrollerY was reset so the first frame's
				// delta is measured from 0.
				scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
				isFlinging = true;
				invalidate();
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				if (itemHeight > 0) {
					// Rounds the tap's distance from the center in rows. With itemHeight 40 on a
					// 200 px view, a tap at y 150 is 50 px below, 1.25 rounds to 1, and
					// currentItem + 1 is selected.
					int index = currentItem + Math.round((e.getY() - getHeight() / 2f) / itemHeight);
					if (index >= 0 && index < getItemsCount()) {
						setCurrentItem(index);
						for (OnWheelClickedListener listener : clickingListeners) {
							listener.onItemClicked(WheelView.this, index);
						}
					}
				}
				return true;
			}
		});
	}

	public void setViewAdapter(WheelViewAdapter viewAdapter) {
		this.viewAdapter = viewAdapter;
		// Cached views from the previous adapter are dropped rather than offered back as convert
		// views.
		for (int i = 0; i < itemViews.length; i++) {
			itemViews[i] = null;
		}
		currentItem = 0;
		offset = 0;
		// A zero height makes the next onMeasure read it again from the new adapter's first item.
		itemHeight = 0;
		requestLayout();
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		// Clamps into range; with no items the upper bound is -1, and max then gives 0. Listeners
		// fire only on a real change and receive the old and new index.
		index = Math.max(0, Math.min(getItemsCount() - 1, index));
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, index);
			}
			invalidate();
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	public void addClickingListener(OnWheelClickedListener listener) {
		clickingListeners.add(listener);
	}

	private int getItemsCount() {
		return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		if (itemHeight == 0 && getItemsCount() > 0) {
			// 条目高度取第一项的自然高度
			View item = viewAdapter.getItem(0, null, null);
			// Item 0 is measured with the view width as an upper bound and no height limit.
			item.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			itemHeight = item.getMeasuredHeight();
		}
		// Asks for room for five rows; resolveSize lets an exact or smaller parent spec win.
		setMeasuredDimension(width, resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (itemHeight == 0) {
			return;
		}
		// half is 3, so rows three away on each side are drawn. The extra row on each side covers
		// the gap that opens while offset shifts rows by up to half a row.
		int half = VISIBLE_ITEMS / 2 + 1;
		float center = getHeight() / 2f;
		for (int i = -half; i <= half; i++) {
			int index = currentItem + i;
			if (index < 0 || index >= getItemsCount()) {
				continue;
			}
			// The adapter may reuse the cached view for this slot; the returned view is stored
			// back for the next frame.
			View item = itemViews[i + half] = viewAdapter.getItem(index, itemViews[i + half], null);
			item.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
			item.layout(0, 0, getWidth(), itemHeight);
			canvas.save();
			// Places row i, i rows from the center band, shifted by offset: with itemHeight 40,
			// height 200, offset 10 and i = 1, the top is 100 - 20 + 10 + 40 = 130.
			canvas.translate(0, center - itemHeight / 2f + offset + i * itemHeight);
			// 非当前项半透明
			canvas.saveLayerAlpha(0, 0, getWidth(), itemHeight, i == 0 ? 255 : 90);
			item.draw(canvas);
			// The two restores undo the alpha layer and then the translate, in reverse order of
			// saving.
			canvas.restore();
			canvas.restore();
		}
		// Two fixed lines frame the center row; they do not move with offset.
		canvas.drawLine(0, center - itemHeight / 2f, getWidth(), center - itemHeight / 2f, linePaint);
		canvas.drawLine(0, center + itemHeight / 2f, getWidth(), center + itemHeight / 2f, linePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || getItemsCount() == 0) {
			return false;
		}
		// The detector handles every gesture. On finger lift without a fling the wheel snaps at
		// once; after a fling, computeScroll snaps when the Scroller stops.
		gestureDetector.onTouchEvent(event);
		if (event.getAction() == MotionEvent.ACTION_UP && !isFlinging) {
			finishScrolling();
		}
		// Consuming every event keeps the rest of the gesture coming to this view.
		return true;
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			int y = scroller.getCurrY();
			// Passes the Scroller's movement since the last frame to doScroll. doScroll may force
			// the Scroller to stop at an end, after which the else branch finishes the fling.
			doScroll(y - lastScrollerY);
			lastScrollerY = y;
			invalidate();
		} else if (isFlinging) {
			isFlinging = false;
			finishScrolling();
		}
	}

	private void startScrolling() {
		if (!isScrolling) {
			isScrolling = true;
			for (OnWheelScrollListener listener : scrollingListeners) {
				listener.onScrollingStarted(this);
			}
		}
	}

	/**
	 * 手指抬起或甩动结束：当前项回到正中
	 */
	private void finishScrolling() {
		// Any remaining offset is dropped rather than animated, so the wheel jumps to rest.
		offset = 0;
		invalidate();
		if (isScrolling) {
			isScrolling = false;
			for (OnWheelScrollListener listener : scrollingListeners) {
				listener.onScrollingFinished(this);
			}
		}
	}

	private void doScroll(float delta) {
		if (itemHeight == 0) {
			return;
		}
		offset += delta;
		// 偏移超过半个条目就换到相邻一项
		while (offset > itemHeight / 2f && currentItem > 0) {
			// With itemHeight 40, offset 55 exceeds 20, so it becomes 15 and currentItem drops by
			// one. The loop repeats when a fast move spans several rows.
			offset -= itemHeight;
			setCurrentItem(currentItem - 1);
		}
		// Mirror case: an offset below minus half a row moves to the next item, stopping at the
		// last index.
		while (offset < -itemHeight / 2f && currentItem < getItemsCount() - 1) {
			offset += itemHeight;
			setCurrentItem(currentItem + 1);
		}
		// 两端不能再往外拉
		if (currentItem == 0 && offset > 0 || currentItem == getItemsCount() - 1 && offset < 0) {
			// Stopping the Scroller makes computeScroll end the fling on its next call.
			offset = 0;
			scroller.forceFinished(true);
		}
		invalidate();
	}
}
