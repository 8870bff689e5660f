package com.wd.common.view.pullrefreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * A LoadingLayout header above a ListView built in code. When pulling is enabled, dragging down
 * while the list is at its top opens the header; letting go past the header's height shows
 * "refreshing" and calls the listener.
 */
public class PullToRefreshListView extends LinearLayout {

	private final LoadingLayout headerLayout;
	private final ListView refreshableView;
	private final int touchSlop;
	private OnRefreshListener onRefreshListener;
	private boolean pullEnabled = false;
	private boolean refreshing = false;
	private boolean pulling = false;
	private float startY;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// The header is added first, so it sits above the list.
		headerLayout = new LoadingLayout(context);
		// Height 0 hides the header; pulling and refreshing change it.
		addView(headerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
		// Called from the constructor, so subclass overrides run before their own fields are
		// initialised.
		refreshableView = createRefreshableView(context);
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * Called from the constructor; subclasses return another kind of list here.
	 */
	ListView createRefreshableView(Context context) {
		return new ListView(context);
	}

	public final void setOnRefreshListener(OnRefreshListener listener) {
		onRefreshListener = listener;
	}

	/**
	 * Pulling does nothing until this is called.
	 */
	public final void enablePullRefresh() {
		pullEnabled = true;
	}

	public final LoadingLayout getHeaderLayout() {
		return headerLayout;
	}

	public ListView getRefreshableView() {
		return refreshableView;
	}

	/**
	 * Only shows the refreshing header; callers start their own load (some call this from
	 * onRefresh, so it must not call the listener).
	 */
	public final void setRefreshing() {
		refreshing = true;
		pulling = false;
		headerLayout.refreshing();
		setHeaderHeight(headerLayout.getContentHeight());
	}

	public final void onRefreshComplete() {
		// The time is stamped only when a refresh was actually shown, so calling this while idle
		// leaves the label unchanged.
		if (refreshing) {
			headerLayout.updateTime();
		}
		refreshing = false;
		pulling = false;
		headerLayout.reset();
		setHeaderHeight(0);
	}

	private void setHeaderHeight(int height) {
		ViewGroup.LayoutParams params = headerLayout.getLayoutParams();
		// Layout is requested only on a real change, since move events often repeat the same
		// height.
		if (params.height != height) {
			params.height = height;
			headerLayout.setLayoutParams(params);
		}
	}

	private boolean isListAtTop() {
		ListView list = refreshableView;
		// An empty list counts as being at the top.
		if (list.getCount() == 0) {
			return true;
		}
		if (list.getFirstVisiblePosition() > 0) {
			return false;
		}
		View first = list.getChildAt(0);
		// The list is at the top when its first child starts at or below the top padding. A child
		// not yet laid out counts as at the top.
		return first == null || first.getTop() >= list.getPaddingTop();
	}

	private boolean canPull() {
		return pullEnabled && !refreshing;
	}

	private void startPull(float y) {
		pulling = true;
		startY = y;
		ViewParent parent = getParent();
		if (parent != null) {
			// Keeps a scrolling parent from taking the drag away once pulling starts.
			parent.requestDisallowInterceptTouchEvent(true);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!canPull()) {
			return false;
		}
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			startY = ev.getY();
			pulling = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// A pull starts only on a downward move larger than the touch slop while the list is
			// at its top; upward drags never start one.
			if (!pulling && ev.getY() - startY > touchSlop && isListAtTop()) {
				startPull(ev.getY());
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			pulling = false;
			break;
		default:
			break;
		}
		// Returning true takes the gesture away from the list for the rest of the drag.
		return pulling;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!canPull()) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			// Only reached when the list did not take the down event, e.g. an empty list.
			startY = ev.getY();
			pulling = false;
			// Claims the down event only at the top, so later moves reach this view.
			return isListAtTop();
		case MotionEvent.ACTION_MOVE:
			if (!pulling) {
				if (ev.getY() - startY > touchSlop && isListAtTop()) {
					// The start point is reset to the current Y here, so the header grows from 0
					// instead of jumping by the slop.
					startPull(ev.getY());
				} else {
					return true;
				}
			}
			// Half the finger distance, so the header feels a little resistant.
			int height = Math.max(0, (int) ((ev.getY() - startY) / 2));
			// A finger 200 px below the start gives a 100 px header, which is armed if the content
			// height is 90 px.
			setHeaderHeight(height);
			if (height >= headerLayout.getContentHeight()) {
				headerLayout.releaseToRefresh();
			} else {
				headerLayout.reset();
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (pulling) {
				pulling = false;
				boolean armed = headerLayout.getLayoutParams().height >= headerLayout.getContentHeight();
				// A cancel never triggers a refresh, even when armed.
				if (armed && (ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
					// The header snaps back to its content height and shows the spinner.
					setRefreshing();
					if (onRefreshListener != null) {
						onRefreshListener.onRefresh();
					}
				} else {
					headerLayout.reset();
					setHeaderHeight(0);
				}
			}
			return true;
		default:
			return true;
		}
	}
}
