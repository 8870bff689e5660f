/*
 * Gallery that tilts each child around its vertical axis according to how far the child's center
 * lies from the gallery's center, measured in child widths, up to 45 degrees. It also shifts the
 * child along the depth axis by an amount that depends on the angle. centerX is set in
 * onSizeChanged and read by getChildStaticTransformation, which builds each child's matrix through
 * applyTransformation.
 */
package com.wd.common.view;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;
import android.widget.ImageView;

public class CustomGallery extends Gallery {

	private int centerX;
	private Camera camera = new Camera();
	private int maxAngle = 45;
	private int depth = -120;

	public CustomGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		setStaticTransformationsEnabled(true);
	}

	public CustomGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setStaticTransformationsEnabled(true);
	}

	private void applyTransformation(ImageView child, Transformation transformation, int angle) {
		camera.save();
		Matrix imageMatrix = transformation.getMatrix();
		int imageHeight = child.getLayoutParams().height;
		int imageWidth = child.getLayoutParams().width;
		int absAngle = Math.abs(angle);
		camera.translate(0.0f, 0.0f, 100.0f);
		// The net z shift is 100 + depth + 1.5 times the absolute angle: -20 at 0 degrees, 13 at
		// 22 degrees, and a flat 100 from 45 degrees on.
		if (absAngle < maxAngle) {
			camera.translate(0.0f, 0.0f, (float) (depth + 1.5 * absAngle));
		}
		camera.rotateY(angle);
		camera.getMatrix(imageMatrix);
		// The pre- and post-translations move the rotation pivot to the item's center, using its
		// layout-param size.
		imageMatrix.preTranslate(-(imageWidth / 2), -(imageHeight / 2));
		imageMatrix.postTranslate((imageWidth / 2), imageHeight / 2);
		camera.restore();
	}

	@Override
	protected boolean getChildStaticTransformation(View child, Transformation transformation) {

		int childCenter = child.getLeft() + child.getWidth() / 2;
		int childWidth = child.getWidth();
		int rotationAngle = 0;

		transformation.clear();
		transformation.setTransformationType(Transformation.TYPE_MATRIX);

		if (childCenter == centerX) {
			// Every child must be an ImageView, since it is cast here.
			applyTransformation((ImageView) child, transformation, rotationAngle);
		} else {
			// Offset divided by width, times 45, then clamped: with width 200 and a center 100 px
			// left of centerX, (100/200)·45 = 22 degrees.
			rotationAngle = (int) (((float) (centerX - childCenter) / childWidth) * maxAngle);
			if (Math.abs(rotationAngle) > maxAngle) {
				if (rotationAngle < 0) {
					rotationAngle = -maxAngle;
				} else {
					rotationAngle = maxAngle;
				}
			}
			applyTransformation((ImageView) child, transformation, rotationAngle);
		}

		return true;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		this.centerX = ((getWidth() - getPaddingLeft() - getPaddingRight()) / 2) + getPaddingLeft();
		super.onSizeChanged(w, h, oldw, oldh);
	}
}
