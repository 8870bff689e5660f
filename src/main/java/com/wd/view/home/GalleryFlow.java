/*
 * A Gallery that applies a static matrix transformation to every child. Each child, cast to
 * ImageView, gets the camera matrix for a translation of 100 along the z axis, applied about the
 * centre of the child's layout-params size. onSizeChanged recomputes the centre of the gallery's
 * content area, and getChildStaticTransformation reads it for each child.
 */
package com.wd.view.home;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * 对每个子项做统一的 3D 平移变换的画廊
 */
public class GalleryFlow extends Gallery {
	private Camera mCamera = new Camera();
	private int mMaxRotationAngle = 60;
	private int mCoveflowCenter;

	public GalleryFlow(Context context) {
		super(context);
		// Static transformations must be enabled, or the ViewGroup never calls
		// getChildStaticTransformation.
		this.setStaticTransformationsEnabled(true);
	}

	public GalleryFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setStaticTransformationsEnabled(true);
	}

	public GalleryFlow(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.setStaticTransformationsEnabled(true);
	}

	@Override
	protected boolean getChildStaticTransformation(View child, Transformation t) {

		final int childCenter = child.getLeft() + child.getWidth() / 2;
		final int childWidth = child.getWidth();
		int centerOffset = 0;
		// The Transformation object is reused, so it is reset to keep earlier values and type from
		// carrying over.
		t.clear();
		t.setTransformationType(Transformation.TYPE_MATRIX);
		if (childCenter != mCoveflowCenter) {
			// 偏移量只被计算，不参与下面的变换
			centerOffset = (mCoveflowCenter - childCenter) / (childWidth / 2);
		}

		ImageView imageView = (ImageView) child;

		// save and restore bracket the translation, so the shared Camera starts from the same
		// state for every child.
		mCamera.save();

		final Matrix imageMatrix = t.getMatrix();

		// Uses the layout-params size set by GalleryAdapter rather than the measured size.
		final int imageHeight = (imageView.getLayoutParams()).height;
		final int imageWidth = (imageView.getLayoutParams()).width;

		mCamera.translate(0.0f, 0.0f, 100.0f);

		mCamera.getMatrix(imageMatrix);
		// Shifting by half the size before the camera matrix and back after it applies the
		// transform about the image centre instead of its top-left corner.
		imageMatrix.preTranslate(-(imageWidth / 2), -(imageHeight / 2));
		imageMatrix.postTranslate((imageWidth / 2), (imageHeight / 2));
		mCamera.restore();

		// Returning true tells the Gallery to draw the child with the matrix filled in above.
		return true;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// This is the centre of the area inside the padding. For example, width 400 with padding
		// 20 on the left and 10 on the right gives (400-20-10)/2+20 = 205.
		mCoveflowCenter = (this.getWidth() - this.getPaddingLeft() - this
				.getPaddingRight()) / 2 + this.getPaddingLeft();
		super.onSizeChanged(w, h, oldw, oldh);
	}
}
