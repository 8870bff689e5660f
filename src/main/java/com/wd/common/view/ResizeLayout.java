/*
 * LinearLayout that calls its ActionListener once after its height shrinks. onSizeChanged sets
 * layoutPending when the new height is lower, and the next onLayout fires onAction and clears the
 * flag. A size change that does not shrink the height clears any pending flag first.
 */
package com.wd.common.view;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 高度变小后，在下一次布局时回调Action
 * 
 */
public class ResizeLayout extends LinearLayout {

	private ActionListener sizeChangeListener;
	private boolean layoutPending = false;

	public ResizeLayout(Context context) {
		super(context);
		// Turns off saving and restoring of this view's state.
		setSaveEnabled(false);
	}

	public ResizeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setSaveEnabled(false);
	}

	public ResizeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setSaveEnabled(false);
	}

	/**
	 * 设置重布局事件监听
	 * 
	 * @param listener
	 *            监听回调
	 */
	public final void setOnResizeListener(ActionListener listener) {
		sizeChangeListener = listener;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// With no listener set, the flag stays pending, so a listener set later still fires on the
		// next layout.
		if (sizeChangeListener != null && layoutPending) {
			sizeChangeListener.onAction();
			layoutPending = false;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		super.onRestoreInstanceState(state);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (h < oldh) {
			layoutPending = true;
		} else {
			layoutPending = false;
		}
	}
}
