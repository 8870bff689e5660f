package com.wd.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that shows its drawable clipped to the largest circle that fits inside the padding.
 */
public class CircleImageView extends ImageView {

	/**
	 * Reused on every draw to avoid allocating a Path per frame.
	 */
	private final Path clipPath = new Path();

	public CircleImageView(Context context) {
		super(context);
		init();
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * Canvas.clipPath is not supported by hardware acceleration before API 18, so the view draws
	 * in software there.
	 */
	private void init() {
		if (Build.VERSION.SDK_INT >= 11 && Build.VERSION.SDK_INT < 18) {
			setLayerType(LAYER_TYPE_SOFTWARE, null);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int left = getPaddingLeft();
		int top = getPaddingTop();
		float width = getWidth() - left - getPaddingRight();
		float height = getHeight() - top - getPaddingBottom();
		// With no room inside the padding, nothing is drawn at all.
		if (width <= 0 || height <= 0) {
			return;
		}
		clipPath.reset();
		// Content of 100x60 at padding 10 gives centre (60, 40) and radius 30.
		clipPath.addCircle(left + width / 2.0f, top + height / 2.0f, Math.min(width, height) / 2.0f, Path.Direction.CW);
		// Save and restore keep the circular clip from affecting anything the view draws after
		// onDraw.
		int saveCount = canvas.save();
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
		canvas.restoreToCount(saveCount);
	}
}
