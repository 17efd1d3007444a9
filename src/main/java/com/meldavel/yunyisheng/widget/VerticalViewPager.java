/*
 * Lays out adapter pages one below another, each at its position times the page height, and moves
 * between them by scrolling its own content. populate keeps ItemInfo entries for the current page
 * and one page on each side, creating and destroying pages through the adapter between startUpdate
 * and finishUpdate. A drag scrolls directly; on release, a fling or the half-page rule picks a
 * target, and setCurrentItemInternal settles there with the Scroller. computeScroll runs the
 * Scroller's frames and posts EndScrollTask when it finishes. The adapter's observer calls
 * dataSetChanged, and SavedState keeps the page and the adapter state.
 */
package com.meldavel.yunyisheng.widget;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ParcelableCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.meldavel.yunyisheng.adapter.PagerAdapter;

import java.util.ArrayList;

/**
 * Pages stacked vertically, one page the height of the pager, supplied by the app's PagerAdapter.
 * The user drags or flings up and down; setCurrentItem scrolls smoothly to a page. Pages within
 * one of the current page are kept; the others are destroyed through the adapter.
 */
public class VerticalViewPager extends ViewGroup {

	/** Layout attributes read by PagerLayoutParams: index 0 is layout_gravity. */
	static final int[] styleable = { android.R.attr.layout_gravity };

	/**
	 * Values the adapter returns from getItemPosition: UNCHANGED leaves a page where it is, and
	 * NONE drops it.
	 */
	private static final int POSITION_UNCHANGED = -1;
	private static final int POSITION_NONE = -2;
	/**
	 * Pages kept on each side of the current one, so at most three pages are live at once.
	 */
	private static final int OFFSCREEN_PAGES = 1;
	/**
	 * Converted to pixels in the constructor; a release faster than this counts as a fling.
	 */
	private static final int MIN_FLING_VELOCITY = 400; // dp per second

	/**
	 * Scroll states passed to onPageScrollStateChanged; only transitions are reported.
	 */
	public static final int SCROLL_STATE_IDLE = 0;
	public static final int SCROLL_STATE_DRAGGING = 1;
	public static final int SCROLL_STATE_SETTLING = 2;

	/**
	 * One entry per live page, not kept in position order; lookups scan the whole list.
	 */
	private final ArrayList<ItemInfo> items = new ArrayList<ItemInfo>();
	private PagerAdapter adapter;
	private PagerDataSetObserver observer;
	private OnPageChangeListener pageChangeListener;
	private OnAdapterChangedListener adapterChangedListener;
	/**
	 * Index of the selected page; the resting scroll offset is curItem times the page height.
	 */
	private int curItem;
	private Scroller scroller;
	private int scrollState = SCROLL_STATE_IDLE;

	private int touchSlop;
	private int minFlingVelocity;
	private int maxFlingVelocity;
	private VelocityTracker velocityTracker;
	private boolean dragging;
	/**
	 * lastMotionY is the previous drag sample, while the initial coordinates decide when a move
	 * has passed the touch slop.
	 */
	private float lastMotionY;
	private float initialMotionX;
	private float initialMotionY;

	private final EndScrollTask endScrollTask = new EndScrollTask(this);

	public VerticalViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
		scroller = new Scroller(getContext());
		ViewConfiguration configuration = ViewConfiguration.get(getContext());
		touchSlop = configuration.getScaledTouchSlop();
		// Example: 400 dp/s at density 2 gives 800 px/s.
		minFlingVelocity = (int) (MIN_FLING_VELOCITY * getContext().getResources().getDisplayMetrics().density);
		maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
	}

	/**
	 * Destroys every page of the old adapter and resets to page 0 at scroll 0, then registers the
	 * observer on the new adapter and builds its first pages; null just empties the pager.
	 */
	public void setAdapter(PagerAdapter newAdapter) {
		PagerAdapter oldAdapter = adapter;
		if (adapter != null) {
			adapter.unregisterDataSetObserver(observer);
			// destroyItem calls are bracketed by startUpdate and finishUpdate, the same way
			// populate brackets them.
			adapter.startUpdate(this);
			for (ItemInfo ii : items) {
				adapter.destroyItem(this, ii.position, ii.item);
			}
			adapter.finishUpdate(this);
			items.clear();
			removeAllViews();
			curItem = 0;
			scrollTo(0, 0);
		}
		adapter = newAdapter;
		if (adapter != null) {
			// A single observer is created on first use and reused for later adapters.
			if (observer == null) {
				observer = new PagerDataSetObserver(this);
			}
			adapter.registerDataSetObserver(observer);
			populate();
		}
		// Reported only when the adapter object changes; setting the same adapter again rebuilds
		// the pages without a report.
		if (adapterChangedListener != null && oldAdapter != newAdapter) {
			adapterChangedListener.onAdapterChanged(oldAdapter, newAdapter);
		}
	}

	void setOnAdapterChangedListener(OnAdapterChangedListener listener) {
		adapterChangedListener = listener;
	}

	public void setOnPageChangeListener(OnPageChangeListener listener) {
		pageChangeListener = listener;
	}

	public void setCurrentItem(int item) {
		setCurrentItemInternal(item, true, false);
	}

	/**
	 * always forces populate and a scroll even when the page is unchanged; drag release and
	 * restore need this to snap back to the page boundary.
	 */
	void setCurrentItemInternal(int item, boolean smoothScroll, boolean always) {
		if (adapter == null || adapter.getCount() <= 0) {
			return;
		}
		// Out-of-range targets are clamped: with 5 pages, -2 becomes 0 and 9 becomes 4.
		if (item < 0) {
			item = 0;
		} else if (item >= adapter.getCount()) {
			item = adapter.getCount() - 1;
		}
		// An empty items list means no pages have been built yet, so the first call goes ahead
		// even for the same index.
		if (!always && curItem == item && items.size() != 0) {
			return;
		}
		boolean selectionChanged = curItem != item;
		curItem = item;
		populate();
		// Example: page height 800 and item 3 give destY 2400.
		int destY = getPageHeight() * item;
		// Before the first layout the height is 0, so the view jumps instead of animating.
		if (smoothScroll && getHeight() > 0) {
			smoothScrollTo(destY);
		} else {
			completeScroll();
			scrollTo(0, destY);
		}
		// Reported after the scroll starts; reselecting the same page is not reported.
		if (selectionChanged && pageChangeListener != null) {
			pageChangeListener.onPageSelected(item);
		}
	}

	/**
	 * Height inside the vertical padding; it is zero before the first layout.
	 */
	private int getPageHeight() {
		return getHeight() - getPaddingTop() - getPaddingBottom();
	}

	private void smoothScrollTo(int destY) {
		int sy = getScrollY();
		int dy = destY - sy;
		// Already at the target, so the scroll ends at once and the state goes back to idle.
		if (dy == 0) {
			completeScroll();
			return;
		}
		setScrollState(SCROLL_STATE_SETTLING);
		// Adds 400 ms per page of distance to a 100 ms base, capped at 600 ms. Example: page 800
		// and dy 400 give 300 ms, while dy 1200 gives 700, capped to 600. The max guards against
		// division by a zero page height.
		int duration = Math.min(600, 100 + Math.abs(dy) * 400 / Math.max(1, getPageHeight()));
		scroller.startScroll(0, sy, 0, dy, duration);
		// Requests a frame so computeScroll runs and advances the Scroller.
		postInvalidateOnAnimation();
	}

	@Override
	public void computeScroll() {
		// While the Scroller runs, each frame moves the content, reports progress and asks for the
		// next frame.
		if (!scroller.isFinished() && scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			reportScrolled();
			postInvalidateOnAnimation();
			return;
		}
		if (scrollState == SCROLL_STATE_SETTLING) {
			// The end of the scroll is handled on the next frame, outside of drawing.
			ViewUtils.postCompat(this, endScrollTask);
		}
	}

	/**
	 * Jumps an unfinished scroll to its final position, clears every page's scrolling flag and
	 * reports idle.
	 */
	void completeScroll() {
		if (!scroller.isFinished()) {
			scroller.abortAnimation();
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
		}
		for (ItemInfo ii : items) {
			ii.scrolling = false;
		}
		setScrollState(SCROLL_STATE_IDLE);
	}

	private void setScrollState(int state) {
		// Repeated states are dropped, so the listener sees each transition once.
		if (scrollState == state) {
			return;
		}
		scrollState = state;
		if (pageChangeListener != null) {
			pageChangeListener.onPageScrollStateChanged(state);
		}
	}

	/**
	 * Example: page height 800 and scrollY 1000 give position 1, 200 offset pixels and a fraction
	 * of 0.25.
	 */
	private void reportScrolled() {
		int height = getPageHeight();
		// Skipped before layout, when a page height of zero would make the division fail.
		if (pageChangeListener == null || height <= 0) {
			return;
		}
		int scrollY = getScrollY();
		int position = scrollY / height;
		int offsetPixels = scrollY - position * height;
		pageChangeListener.onPageScrolled(position, (float) offsetPixels / height, offsetPixels);
	}

	/**
	 * Keeps the adapter's pages around the current one and destroys the others.
	 */
	void populate() {
		if (adapter == null) {
			return;
		}
		int count = adapter.getCount();
		// Example: with 10 pages, curItem 0 keeps 0..1 and curItem 5 keeps 4..6; with no pages end
		// is -1, so every page is destroyed and none are created.
		int start = Math.max(0, curItem - OFFSCREEN_PAGES);
		int end = Math.min(count - 1, curItem + OFFSCREEN_PAGES);
		adapter.startUpdate(this);
		// Walks backwards so removing an entry does not skip the one after it.
		for (int i = items.size() - 1; i >= 0; i--) {
			ItemInfo ii = items.get(i);
			if (ii.position < start || ii.position > end) {
				items.remove(i);
				adapter.destroyItem(this, ii.position, ii.item);
			}
		}
		for (int pos = start; pos <= end; pos++) {
			if (infoForPosition(pos) == null) {
				ItemInfo ii = new ItemInfo();
				ii.position = pos;
				ii.item = adapter.instantiateItem(this, pos);
				// Pages created during a drag or settle are flagged; completeScroll clears the
				// flag.
				ii.scrolling = scrollState != SCROLL_STATE_IDLE;
				items.add(ii);
			}
		}
		ItemInfo current = infoForPosition(curItem);
		// The adapter is told the current page even when no entry exists for it, and then gets a
		// null item.
		adapter.setPrimaryItem(this, curItem, current != null ? current.item : null);
		adapter.finishUpdate(this);
		// Added or removed pages need to be measured and placed at their positions.
		requestLayout();
	}

	private ItemInfo infoForPosition(int position) {
		for (ItemInfo ii : items) {
			if (ii.position == position) {
				return ii;
			}
		}
		return null;
	}

	/**
	 * Matches a child view to its page through the adapter, since the adapter's item objects need
	 * not be the views themselves.
	 */
	private ItemInfo infoForChild(View child) {
		for (ItemInfo ii : items) {
			if (adapter.isViewFromObject(child, ii.item)) {
				return ii;
			}
		}
		return null;
	}

	/**
	 * Called by the adapter's observer: pages the adapter no longer has are destroyed, moved ones
	 * take their new positions.
	 */
	void dataSetChanged() {
		// Called by the adapter's observer. The count is read once up front, and curItem follows
		// the page it was on when that page moves.
		int count = adapter.getCount();
		boolean changed = false;
		adapter.startUpdate(this);
		for (int i = items.size() - 1; i >= 0; i--) {
			ItemInfo ii = items.get(i);
			int newPos = adapter.getItemPosition(ii.item);
			if (newPos == POSITION_UNCHANGED) {
				continue;
			}
			changed = true;
			if (newPos == POSITION_NONE) {
				items.remove(i);
				adapter.destroyItem(this, ii.position, ii.item);
			} else {
				// Example: if the current page moves from 2 to 5, curItem becomes 5.
				if (ii.position == curItem) {
					curItem = newPos;
				}
				ii.position = newPos;
			}
		}
		adapter.finishUpdate(this);
		// After removals the index may lie past the end, so it is clamped to the last page, or to
		// 0 when there are none.
		if (curItem >= count) {
			curItem = Math.max(0, count - 1);
			changed = true;
		}
		// Also repopulates when fewer pages are live than the window should hold, e.g. one live
		// page after the adapter grew to 5, where min(5, 3) = 3 are wanted.
		if (changed || items.size() < Math.min(count, OFFSCREEN_PAGES * 2 + 1)) {
			populate();
			// Jumps straight to the current page without animation.
			scrollTo(0, curItem * getPageHeight());
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Takes whatever size the parent offers, whatever the children need.
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
		int childWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
		int childHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
		// Every page is forced to exactly the inner size; max keeps a padding larger than the view
		// at 0.
		int widthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, childWidth), MeasureSpec.EXACTLY);
		int heightSpec = MeasureSpec.makeMeasureSpec(Math.max(0, childHeight), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != GONE) {
				child.measure(widthSpec, heightSpec);
			}
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// A height change moves every page boundary, so any scroll is ended and the offset is
		// reset to the current page at the new height; width changes are ignored.
		if (h != oldh) {
			completeScroll();
			scrollTo(0, curItem * getPageHeight());
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int pageHeight = getPageHeight();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Children the adapter does not recognise are not laid out.
			ItemInfo ii = adapter == null ? null : infoForChild(child);
			if (child.getVisibility() == GONE || ii == null) {
				continue;
			}
			// Example: padding top 10, page height 800 and position 2 give top 1610; the pages
			// stay fixed, and scrolling moves the view over them.
			int top = getPaddingTop() + ii.position * pageHeight;
			child.layout(getPaddingLeft(), top, getPaddingLeft() + child.getMeasuredWidth(),
					top + child.getMeasuredHeight());
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int action = ev.getActionMasked();
		// Up and cancel end any gesture, and returning false leaves the event to children.
		if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
			dragging = false;
			return false;
		}
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			initialMotionX = ev.getX();
			initialMotionY = lastMotionY = ev.getY();
			// A touch during a settle catches the page: the animation stops and the pager claims
			// the gesture at once.
			if (scrollState == SCROLL_STATE_SETTLING) {
				scroller.abortAnimation();
				dragging = true;
				setScrollState(SCROLL_STATE_DRAGGING);
			} else {
				dragging = false;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = Math.abs(ev.getY() - initialMotionY);
			float dx = Math.abs(ev.getX() - initialMotionX);
			// Only a mostly vertical move beyond the slop is claimed, so horizontal swipes still
			// reach children.
			if (dy > touchSlop && dy > dx) {
				dragging = true;
				lastMotionY = ev.getY();
				setScrollState(SCROLL_STATE_DRAGGING);
				// Keeps ancestors from intercepting the rest of this gesture.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// With no pages the touch is not consumed.
		if (adapter == null || adapter.getCount() == 0) {
			return false;
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Stops any settle, so the drag starts from the current offset.
			scroller.abortAnimation();
			initialMotionX = ev.getX();
			initialMotionY = lastMotionY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Unlike interception, only the vertical distance is compared with the slop here.
			if (!dragging && Math.abs(ev.getY() - initialMotionY) > touchSlop) {
				dragging = true;
				setScrollState(SCROLL_STATE_DRAGGING);
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			if (dragging) {
				float y = ev.getY();
				// Example: 5 pages of 800 limit scrollY to 0..3200, and moving the finger up 30
				// pixels adds 30 to scrollY.
				int maxY = (adapter.getCount() - 1) * getPageHeight();
				int newY = (int) Math.max(0, Math.min(maxY, getScrollY() + lastMotionY - y));
				lastMotionY = y;
				scrollTo(0, newY);
				reportScrolled();
			}
			break;
		case MotionEvent.ACTION_UP:
			if (dragging) {
				// Velocity in pixels per second, capped at the system maximum.
				velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
				int velocity = (int) velocityTracker.getYVelocity();
				int pageHeight = Math.max(1, getPageHeight());
				int page = getScrollY() / pageHeight;
				float offset = (float) (getScrollY() - page * pageHeight) / pageHeight;
				int target;
				if (Math.abs(velocity) > minFlingVelocity) {
					// A positive velocity means the finger moved down, so the pager goes to the
					// upper page; an upward fling goes to page + 1. Example: scrollY 1000 on
					// 800-pixel pages is page 1 with offset 0.25, and a fast upward fling targets
					// 2.
					target = velocity > 0 ? page : page + 1;
				} else {
					// A slow release goes to whichever page covers more of the view, e.g. offset
					// 0.25 stays on page 1.
					target = offset >= 0.5f ? page + 1 : page;
				}
				endDrag();
				// always is true, so a release on the current page still snaps to its boundary;
				// page + 1 on the last page is clamped by setCurrentItemInternal.
				setCurrentItemInternal(target, true, true);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				endDrag();
				// A cancelled drag settles back on curItem, which the drag itself never changes.
				setCurrentItemInternal(curItem, true, true);
			}
			break;
		}
		return true;
	}

	/**
	 * The VelocityTracker is recycled here, and the next touch obtains a new one.
	 */
	private void endDrag() {
		dragging = false;
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new PagerLayoutParams();
	}

	@Override
	protected LayoutParams generateLayoutParams(LayoutParams p) {
		// Params of any other type are replaced by default ones, and their values are lost.
		return generateDefaultLayoutParams();
	}

	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new PagerLayoutParams(getContext(), attrs);
	}

	@Override
	protected boolean checkLayoutParams(LayoutParams p) {
		// When a child brings params of another type, ViewGroup replaces them through
		// generateLayoutParams.
		return p instanceof PagerLayoutParams && super.checkLayoutParams(p);
	}

	@Override
	public Parcelable onSaveInstanceState() {
		// Saves the current page and the adapter's own Parcelable state alongside the view state.
		SavedState state = new SavedState(super.onSaveInstanceState());
		state.position = curItem;
		if (adapter != null) {
			state.adapterState = adapter.saveState();
		}
		return state;
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		if (!(state instanceof SavedState)) {
			super.onRestoreInstanceState(state);
			return;
		}
		SavedState saved = (SavedState) state;
		super.onRestoreInstanceState(saved.getSuperState());
		// Without an adapter already set, the saved page and adapter state are not applied.
		if (adapter != null) {
			adapter.restoreState(saved.adapterState, saved.loader);
			// Jumps without animation and always rebuilds the pages for the restored position.
			setCurrentItemInternal(saved.position, false, true);
		}
	}

	/**
	 * The current page and the adapter's own state.
	 */
	public static class SavedState extends BaseSavedState {
		public static final Parcelable.Creator CREATOR = ParcelableCompat.newCreator(new SavedStateCreator());

		int position;
		Parcelable adapterState;
		ClassLoader loader;

		public SavedState(Parcelable superState) {
			super(superState);
		}

		SavedState(Parcel in, ClassLoader loader) {
			super(in);
			// With no loader given, this class's loader is used to read the adapter state.
			if (loader == null) {
				loader = getClass().getClassLoader();
			}
			position = in.readInt();
			adapterState = in.readParcelable(loader);
			this.loader = loader;
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			// Written in the order the Parcel constructor reads them, the page and then the
			// adapter state; the loader itself is not written.
			super.writeToParcel(out, flags);
			out.writeInt(position);
			out.writeParcelable(adapterState, flags);
		}
	}
}
