/*
 * Auto-scrolling image banner built on a Gallery. init stores the context, loader, dot container
 * and a 3000 ms interval; setImages then loads one ImageView per URL, attaches a GalleryAdapter,
 * rebuilds the indicator dots and starts a Timer. Adapter positions are reduced modulo the image
 * count to an image index, which drives the highlighted dot and the index passed to the page
 * listener. Touching stops the timer, releasing restarts it, and a fling becomes a single left or
 * right key step.
 */
package com.wd.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.umov.android.R;
import com.wd.common.util.CommonUtils;
import com.wd.common.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

@SuppressLint("ClickableViewAccessibility")
public class MyPagerGalleryView extends Gallery implements View.OnTouchListener, AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {
	
	private Context context;
	private OnPageChangedListener pageListener;
	private int autoScrollInterval;
	private int currentPosition = 0;
	private int lastPosition = 0;
	private Timer timer;
	private LinearLayout dotContainer;
	private int selectedDotRes;
	private int normalDotRes;
	private ImageLoader imageLoader;
	List<ImageView> imageViews;

	public MyPagerGalleryView(Context context) {
		super(context);
	}

	public MyPagerGalleryView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyPagerGalleryView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private void updateDots() {
		// Fewer than two images need no indicator, so the container is emptied and collapsed to
		// height 0.
		if (dotContainer != null && imageViews.size() < 2) {
			dotContainer.removeAllViews();
			dotContainer.getLayoutParams().height = 0;
			return;
		} else if (dotContainer != null) {
			dotContainer.removeAllViews();

			// Dots scale with the container height: at 20 px each dot is 14 px square, with 4 px
			// margins on both sides.
			int dotBackgroundSize = (int) (dotContainer.getLayoutParams().height * 0.7);
			int dotBackgroundMargin = (int) (dotContainer.getLayoutParams().height * 0.2);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dotBackgroundSize, dotBackgroundSize);
			lp.setMargins(dotBackgroundMargin, 0, dotBackgroundMargin, 0);
			for (int i = 0; i < imageViews.size(); i++) {
				View view = new View(context);
				view.setLayoutParams(lp);
				view.setBackgroundResource(normalDotRes);
				dotContainer.addView(view);
			}
			dotContainer.getChildAt(0).setBackgroundResource(selectedDotRes);
		}
	}

	public final void stopAutoScroll() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	/**
	 * 初始化控件
	 * 
	 * @param context
	 *            上下文
	 * @param dotContainer
	 *            Dot容器控件
	 */
	public final void init(Context context, String[] picUrls, LinearLayout dotContainer) {
		// setImages relies on the context and imageLoader set here. autoScrollInterval stays 0
		// until this runs, which stops startAutoScroll from scheduling anything.
		this.context = context;
		imageLoader = new ImageLoader();
		autoScrollInterval = 3000;
		this.dotContainer = dotContainer;
		selectedDotRes = R.drawable.dot_focused;
		normalDotRes = R.drawable.dot_normal;
		setOnItemClickListener(this);
		setOnItemSelectedListener(this);
		setOnTouchListener(this);
		setSoundEffectsEnabled(false);
		setAnimationDuration(700);
		setUnselectedAlpha(1.0f);
		setFocusableInTouchMode(true);
		setSpacing(0);
		setImages(picUrls);
	}

	public final void setPageListener(OnPageChangedListener pageListener) {
		this.pageListener = pageListener;
	}

	public final void setImages(String[] picUrls) {
		imageViews = new ArrayList<ImageView>();
		lastPosition = 0;
		int length = picUrls.length;
		for (int i = 0; i < length; i++) {
			ImageView imageView = new ImageView(context);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			String url = CommonUtils.resolveUrl(picUrls[i]);
			imageLoader.display(url, imageView, R.drawable.moive_cover_default, false);
			imageViews.add(imageView);
		}
		setAdapter(new GalleryAdapter(this));
		updateDots();
		// picUrls needs at least one entry, because the image count divides here. The result is a
		// multiple of the count near the adapter's middle: 1000 positions and 3 images give 498,
		// which maps to image 0.
		setSelection(getCount() / 2 / imageViews.size() * imageViews.size());
		startAutoScroll();
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new ScrollHandler(this);

	public final void startAutoScroll() {
		// Schedules only when no timer exists, more than one image is loaded and the interval is
		// positive; the first run comes one interval after scheduling.
		if (timer == null && imageViews.size() > 1 && autoScrollInterval > 0) {
			timer = new Timer();
			timer.schedule(new AutoScrollTask(this), autoScrollInterval, autoScrollInterval);
		}
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// A rightward drag of more than 50 px steps to the previous item, and anything else steps
		// to the next.
		boolean nextToLeft = (e2.getX() > e1.getX() + 50) ? true : false;
		onKeyDown(nextToLeft ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT, null);
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (pageListener != null) {
			pageListener.onPageChanged(currentPosition);
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Maps the adapter position to an image index (position 500 with 3 images is image 2) and
		// moves the highlight from the last index to it.
		currentPosition = position % imageViews.size();
		if (dotContainer != null && imageViews.size() > 1) {
			dotContainer.getChildAt(lastPosition).setBackgroundResource(normalDotRes);
			dotContainer.getChildAt(currentPosition).setBackgroundResource(selectedDotRes);
			lastPosition = currentPosition;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return super.onScroll(e1, e2, distanceX, distanceY);
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (MotionEvent.ACTION_UP == event.getAction() || MotionEvent.ACTION_CANCEL == event.getAction()) {
			startAutoScroll();
		} else {
			stopAutoScroll();
		}
		// Returning false leaves the touch to Gallery's own handling.
		return false;
	}

}
