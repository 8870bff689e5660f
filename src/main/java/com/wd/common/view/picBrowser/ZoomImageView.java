/*
 * Custom view that draws a bitmap zoomed and panned by the ZoomPosition owned by its
 * ZoomController. ZoomState holds the ratio of image aspect to view aspect. setBitmap and onLayout
 * refresh it, and the controller re-clamps when it changes. Touches go to a TouchListener wired to
 * the controller, and a GestureDetector is set up with ZoomDoubleTapListener. Animated zoom steps
 * run as runnables on a main-looper handler. The view observes the position and redraws whenever
 * it is notified.
 */
package com.wd.common.view.picBrowser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.Observable;
import java.util.Observer;

public class ZoomImageView extends View implements Observer {

    private Bitmap bitmap;
    ZoomController zoomController;
    ZoomPosition position;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect srcRect = new Rect();
    private final Rect dstRect = new Rect();
    private final ZoomState zoomState = new ZoomState(this);
    private TouchListener touchHandler;
    GestureDetector gestureDetector;
    /**
     * Runs the zoom runnables. PicPagerAdapter clears its queue when the page is destroyed.
     */
    Handler handler;
    Runnable resetRunnable;
    Runnable zoomInRunnable;
    TapListener tapListener;
    /**
     * The double-tap event that ZoomInRunnable pans toward.
     */
    MotionEvent lastMotionEvent;
    /**
     * Zoom removed by each ZoomResetRunnable step.
     */
    float resetStep;

    @SuppressLint("ClickableViewAccessibility")
    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        zoomController = new ZoomController(this);
        touchHandler = new TouchListener(this);
        touchHandler.setZoomController(zoomController);
        ZoomPosition zoomPosition = zoomController.getPosition();
        // Moves observation from any earlier position to the controller's position, so position
        // notifications trigger redraws.
        if (this.position != null) {
            this.position.deleteObserver(this);
        }
        this.position = zoomPosition;
        this.position.addObserver(this);
        invalidate();
        this.setOnTouchListener(this.touchHandler);
        // Attaching ZoomState makes the controller re-clamp whenever the scale changes.
        zoomController.setZoomState(this.zoomState);
        gestureDetector = new GestureDetector(context, new ZoomGestureListener(this));
        gestureDetector.setOnDoubleTapListener(new ZoomDoubleTapListener(this));
        // The handler is tied to the main looper, so posted zoom steps run on the UI thread.
        handler = new Handler(context.getMainLooper());
        resetRunnable = new ZoomResetRunnable(this);
        zoomInRunnable = new ZoomInRunnable(this);
    }

    final void updateViewport() {
        // Needs a non-null bitmap, so it throws if setBitmap gets null or if called after
        // recycleBitmap. Before layout the view size is 0 and the ratio comes out as NaN; onLayout
        // then recomputes it.
        zoomState.updateScale(getWidth(), getHeight(), this.bitmap.getWidth(), this.bitmap.getHeight());
        // Reaches the controller only if updateScale marked a change.
        zoomState.notifyObservers();
        invalidate();
    }

    /**
     * Nulling the field after recycling makes onDraw skip drawing.
     */
    public final void recycleBitmap() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    public final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        updateViewport();
    }

    public final void setTapListener(TapListener tapListener) {
        this.tapListener = tapListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (this.bitmap != null && this.position != null) {
            float zoom = zoomState.getScale();
            int viewWidth = this.getWidth();
            int viewHeight = this.getHeight();
            int imageWidth = this.bitmap.getWidth();
            int imageHeight = this.bitmap.getHeight();
            float posX = this.position.getCenterX();
            float posY = this.position.getCenterY();
            // Pixels of image per view pixel times the axis zoom: a 500 px image in a 1000 px view
            // at zoomX 2 gives scaleX 4.
            float scaleX = (float) viewWidth / (float) imageWidth * this.position.getZoomX(zoom);
            float scaleY = (float) viewHeight / (float) imageHeight * this.position.getZoomY(zoom);
            // The source window is centered on the image fraction posX. With those numbers and
            // posX 0.5, the left edge is 250 - 1000 / 8 = 125 and the right edge is 1000 / 4 + 125
            // = 375.
            this.srcRect.left = (int) (imageWidth * posX - viewWidth / (scaleX * 2.0F));
            this.srcRect.top = (int) (imageHeight * posY - viewHeight / (scaleY * 2.0F));
            this.srcRect.right = (int) (viewWidth / scaleX + this.srcRect.left);
            this.srcRect.bottom = (int) (viewHeight / scaleY + this.srcRect.top);
            this.dstRect.left = 0;
            this.dstRect.top = 0;
            this.dstRect.right = this.getWidth();
            this.dstRect.bottom = this.getHeight();
            // Where the source window runs past an image edge, it is cut back to that edge and the
            // destination is shrunk by the overhang times the scale, leaving that strip blank. For
            // example, a source left of -50 at scaleX 2 starts the drawing at x 100.
            if (this.srcRect.left < 0) {
                this.dstRect.left = (int) (this.dstRect.left + -this.srcRect.left * scaleX);
                this.srcRect.left = 0;
            }
            if (this.srcRect.right > imageWidth) {
                this.dstRect.right = (int) (this.dstRect.right - scaleX * (this.srcRect.right - imageWidth));
                this.srcRect.right = imageWidth;
            }
            if (this.srcRect.top < 0) {
                this.dstRect.top = (int) (this.dstRect.top + scaleY * -this.srcRect.top);
                this.srcRect.top = 0;
            }
            if (this.srcRect.bottom > imageHeight) {
                this.dstRect.bottom = (int) (this.dstRect.bottom - scaleY * (this.srcRect.bottom - imageHeight));
                this.srcRect.bottom = imageHeight;
            }
            // A drawing error is printed and that frame is skipped instead of throwing.
            try {
                canvas.drawBitmap(this.bitmap, this.srcRect, this.dstRect, this.paint);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Unlike updateViewport, this call uses the laid-out bounds; without a bitmap it is left
        // to setBitmap.
        if (this.bitmap != null) {
            zoomState.updateScale(right - left, bottom - top, this.bitmap.getWidth(), this.bitmap.getHeight());
            zoomState.notifyObservers();
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // Redraws whenever the observed position notifies.
        invalidate();
    }
}
