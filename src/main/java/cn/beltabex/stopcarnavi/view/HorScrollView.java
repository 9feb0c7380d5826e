/*
 * A horizontal scroll view that snaps between fixed-width pages. Its single child is a ViewGroup
 * whose children are the pages, and every page stride is taken from the first page's width.
 * onMeasure reads that width and pads the container so the pages sit centred in the window.
 * Lifting the finger scrolls to the previous, next or current page depending on the drag distance.
 * Each snap reports the page count and current index to an optional listener.
 */
package cn.beltabex.stopcarnavi.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

public class HorScrollView extends HorizontalScrollView {
	private Context context;
	/**
	 * Stays 0 until the first measure, so paging and gotoPage do nothing before layout.
	 */
	private int subChildCount = 0;
	private ViewGroup firstChild = null;
	private int downX = 0;
	private int currentPage = 0;
	private int containerSize = 1;
	private DisplayMetrics dm;

	public void setiOnHorScrollingListener(
			IOnHorScrollingListener iOnHorScrollingListener) {
		this.iOnHorScrollingListener = iOnHorScrollingListener;
	}


	private IOnHorScrollingListener iOnHorScrollingListener;
	
	public interface IOnHorScrollingListener{
		public void onScrolled(int pageCount,int currentPage);
	}

	public HorScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	public HorScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public HorScrollView(Context context) {
		super(context);
		this.context = context;
		init();
	}
	
	private void init()
	{
		setHorizontalScrollBarEnabled(false);
	}
	
	private int layoutWidth;
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		firstChild = (ViewGroup) getChildAt(0);
		if (firstChild != null) {
			subChildCount = firstChild.getChildCount();
			if(subChildCount > 0)
			{
				// Pages need an exact pixel layout width, because lp.width is used directly as the
				// scroll stride.
				ViewGroup.LayoutParams lp = firstChild.getChildAt(0).getLayoutParams();
				layoutWidth = lp.width;
				// For example, a 1080 px window, 300 px pages and containerSize 1 give 540 - 150 =
				// 390 px of padding on each side.
				int paddingVal = getWinWidth()/2 - (lp.width*containerSize)/2;
				firstChild.setPadding(paddingVal, 0, paddingVal, 0);
			}
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// The down event may go to a child first, so the drag start is recorded here as well.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = (int) ev.getX();
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			downX = (int) ev.getX();
			return super.onTouchEvent(ev);
		case MotionEvent.ACTION_MOVE:
			return super.onTouchEvent(ev);
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			// A drag longer than a quarter of the view width changes page; on an 800 px view that
			// is more than 200 px. Moving the finger right goes to the previous page, and cancel
			// is treated the same as up.
			if (Math.abs(ev.getX() - downX) > this.getWidth() / 4) {
				if (ev.getX() - downX > 0) {
					smoothScrollToPrePage();
				} else {
					smoothScrollToNextPage();
				}
			} else {
				smoothScrollToCurrent();
			}
			// The base class never sees up or cancel, so it starts no fling of its own; the snap
			// scroll is the only motion.
			return true;
		}
		return super.onTouchEvent(ev);
	}

	private void smoothScrollToCurrent() {
		smoothScrollTo(currentPage * layoutWidth, 0);
		if(iOnHorScrollingListener != null)
		{
			iOnHorScrollingListener.onScrolled(subChildCount,currentPage);
		}
	}

	private void smoothScrollToNextPage() {

		// The index is clamped at the last page, but the listener is still notified when the page
		// does not change.
		if (currentPage < subChildCount - 1) {
			currentPage++;
			smoothScrollTo(currentPage * layoutWidth, 0);
		}
		if(iOnHorScrollingListener != null)
		{
			iOnHorScrollingListener.onScrolled(subChildCount,currentPage);
		}
	}

	private void smoothScrollToPrePage() {
		if (currentPage > 0) {
			currentPage--;
			smoothScrollTo(currentPage * layoutWidth, 0);
		}
		if(iOnHorScrollingListener != null)
		{
			iOnHorScrollingListener.onScrolled(subChildCount,currentPage);
		}
	}

	public void nextPage() {
		smoothScrollToNextPage();
	}

	public void prePage() {
		smoothScrollToPrePage();
	}

	/**
	 * Returns false for an out-of-range index, and does not notify the listener on success.
	 */
	public boolean gotoPage(int nIndex) {
		if (nIndex >= 0 && nIndex < subChildCount) {
			smoothScrollTo(layoutWidth * nIndex, 0);
			currentPage = nIndex;
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Takes effect only at the next measure pass; this method does not request a layout.
	 */
	public void setContainerSize(int size)
	{
		containerSize = size;
	}

	private int getWinWidth()
	{
		// One DisplayMetrics instance is reused for every call, and the context must be an
		// Activity for the cast below to succeed.
		if(dm == null){
			dm = new DisplayMetrics();
		}
		((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
	    int winwith = dm.widthPixels;
		return winwith;
	}
}
