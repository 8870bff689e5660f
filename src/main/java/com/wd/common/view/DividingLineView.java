/*
 * Divider view that paints a line as a stack of 1 px strokes: horizontal rows from the top, or
 * vertical columns from the left. Defaults and XML attributes set the orientation, solid or dashed
 * style, dash length, colours and thicknesses, and dimension attributes are rounded up to whole
 * pixels. A solid line may be followed by a band in the second colour, while a dashed line draws
 * only the first thickness.
 */
package com.wd.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.umov.android.R;
import com.wd.common.util.CommonUtils;

public class DividingLineView extends View {

	private final int orientationHorizontal = 0;
	private final int orientationVertical = 1;
	/**
	 * Orientation and style match the values 0 and 1 of the lineOrientation and lineStyle
	 * attributes; any other value draws nothing.
	 */
	private int orientation = orientationHorizontal;
	private final int styleSolid = 0;
	private final int styleDashed = 1;
	private int style = styleSolid;
	private int dashLength = CommonUtils.dpToPx(5.0f);
	private int lineColor = 0xffe0e0e0;
	private int secondLineColor = 0xffFAFAFA;

	private int lineThickness = CommonUtils.dpToPx(0.5f);
	private int secondLineThickness = CommonUtils.dpToPx(0.5f);

	private Paint paint = null;
	private boolean drawSecondLine = true;

	public DividingLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (attrs != null) {
			TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.DividingLineView);
			orientation = typedArray.getInt(R.styleable.DividingLineView_lineOrientation, orientationHorizontal);
			style = typedArray.getInt(R.styleable.DividingLineView_lineStyle, styleSolid);
			// Math.ceil rounds a fractional pixel size up, so 1.2 px becomes 2, and the field's
			// current value serves as the default.
			dashLength = (int) Math.ceil(typedArray.getDimension(R.styleable.DividingLineView_dashLength, dashLength));
			lineColor = typedArray.getColor(R.styleable.DividingLineView_lineColor, lineColor);
			// Thicknesses are in pixels; each draws that many 1 px lines.
			lineThickness = (int) Math.ceil(typedArray.getDimension(R.styleable.DividingLineView_lineThickness, lineThickness));

			drawSecondLine = typedArray.getBoolean(R.styleable.DividingLineView_drawSecondLine, drawSecondLine);
			secondLineColor = typedArray.getColor(R.styleable.DividingLineView_secondLineColor, secondLineColor);
			secondLineThickness = (int) Math.ceil(typedArray.getDimension(R.styleable.DividingLineView_secondLineThickness, secondLineThickness));
			typedArray.recycle();
		}
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		try {

			// The Paint is created once and reused; colour, style and stroke width are set again
			// on each draw.
			if (paint == null) {
				paint = new Paint();
			}

			paint.setStyle(Paint.Style.FILL);
			paint.setColor(lineColor);
			paint.setStrokeWidth(1);

			int width = getWidth();
			int height = getHeight();
			// Starts at -1 so the first line lands on 0. The second colour continues right after
			// the first, e.g. lineThickness 2 and secondLineThickness 1 fill rows 0, 1 and 2.
			int distance = -1;

			if (orientation == orientationHorizontal) {
				if (style == styleSolid) {
					// 实心线
					for (int i = 0; i < lineThickness; i++) {
						distance++;
						canvas.drawLine(0, distance, width, distance, paint);
					}

					if (drawSecondLine) {
						paint.setColor(secondLineColor);
						for (int i = 0; i < secondLineThickness; i++) {
							distance++;
							canvas.drawLine(0, distance, width, distance, paint);
						}
					}

				} else if (style == styleDashed) {
					// 虚线
					paint.setStyle(Paint.Style.STROKE);
					// The interval array gives dashes of dashLength followed by gaps of the same
					// length, with a phase of 1 px.
					DashPathEffect dashPathEffect = new DashPathEffect(new float[] { dashLength, dashLength, dashLength, dashLength }, 1);
					paint.setPathEffect(dashPathEffect);

					Path path = new Path();
					for (int i = 0; i < lineThickness; i++) {
						distance++;
						// The same Path gains one segment per pixel row, and each pass draws the
						// whole path built so far.
						path.moveTo(0, distance);
						path.lineTo(width, distance);
						canvas.drawPath(path, paint);
					}
				}
			} else if (orientation == orientationVertical) {
				if (style == styleSolid) {
					// 实心线
					for (int i = 0; i < lineThickness; i++) {
						distance++;
						// Mirrors the horizontal case with x and y swapped: column 0 comes first,
						// and the second colour sits directly to its right.
						canvas.drawLine(distance, 0, distance, height, paint);
					}

					if (drawSecondLine) {
						paint.setColor(secondLineColor);
						for (int i = 0; i < secondLineThickness; i++) {
							distance++;
							canvas.drawLine(distance, 0, distance, height, paint);
						}
					}

				} else if (style == styleDashed) {
					// 虚线
					paint.setStyle(Paint.Style.STROKE);
					DashPathEffect dashPathEffect = new DashPathEffect(new float[] { dashLength, dashLength, dashLength, dashLength }, 1);
					paint.setPathEffect(dashPathEffect);

					Path path = new Path();
					for (int i = 0; i < lineThickness; i++) {
						distance++;
						path.moveTo(distance, 0);
						path.lineTo(distance, height);
						canvas.drawPath(path, paint);
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
