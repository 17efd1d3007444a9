/*
 * Lays the user's pinch and drag over a fitted picture in an ImageView, using three matrices. The
 * constructor switches the view to matrix scaling, hooks touch and pre-draw, and fits at once.
 * onPreDraw fits again, and drops any zoom, whenever the drawable or the view size differs from
 * what the last fit recorded. Each touch event goes first to the scale detector, whose onScale
 * scales zoomMatrix within 1x to 4x, while moves translate zoomMatrix only above 1x. After each
 * change, keepInside corrects the translation and apply composes base then zoom onto the view.
 */
package com.meldavel.yunyisheng.widget;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

/**
 * Pinch zoom (1x to 4x) and drag for an ImageView's picture; the picture starts fitted and
 * centred, and a zoomed picture keeps the view covered while dragged.
 */
public class ZoomHelper implements View.OnTouchListener, ScaleGestureDetector.OnScaleGestureListener,
		ViewTreeObserver.OnPreDrawListener {

	/**
	 * Upper bound for zoomMatrix's scale alone, so it is measured against the fitted size and not
	 * the intrinsic size.
	 */
	private static final float MAX_SCALE = 4f;

	private final ImageView imageView;
	private final ScaleGestureDetector scaleDetector;
	/**
	 * baseMatrix fits the intrinsic bounds into the view; zoomMatrix holds the user's pinch and
	 * drag in view coordinates; drawMatrix is scratch space rewritten by both apply and
	 * keepInside.
	 */
	private final Matrix baseMatrix = new Matrix();
	private final Matrix zoomMatrix = new Matrix();
	private final Matrix drawMatrix = new Matrix();
	/**
	 * Centroid of all pointers at the previous event, and how many pointers there were then.
	 */
	private float lastX, lastY;
	private int lastPointerCount;
	/**
	 * What update last fitted; onPreDraw compares the drawable by identity and the sizes by value.
	 */
	private Drawable fittedDrawable;
	private int fittedWidth, fittedHeight;

	public ZoomHelper(ImageView imageView) {
		this.imageView = imageView;
		scaleDetector = new ScaleGestureDetector(imageView.getContext(), this);
		imageView.setOnTouchListener(this);
		// Width and height may still be 0 here, so the fit in update below stays identity until a
		// pre-draw pass sees the laid-out size.
		imageView.getViewTreeObserver().addOnPreDrawListener(this);
		// setImageMatrix only shows when the scale type is MATRIX.
		imageView.setScaleType(ImageView.ScaleType.MATRIX);
		update();
	}

	/**
	 * Fits the picture again (after a new picture or size).
	 */
	private void update() {
		Drawable drawable = imageView.getDrawable();
		fittedDrawable = drawable;
		// Recorded even when 0, so the first pre-draw after layout sees a different size and fits
		// again.
		fittedWidth = imageView.getWidth();
		fittedHeight = imageView.getHeight();
		// Padded content size, e.g. a 1080 wide view with 24 padding on each side gives vw 1032.
		int vw = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
		int vh = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
		baseMatrix.reset();
		// A new picture or size always starts back at 1x.
		zoomMatrix.reset();
		if (drawable != null && vw > 0 && vh > 0 && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
			// CENTER scales uniformly by min(vw/iw, vh/ih) and centres: a 2000x1000 image in
			// 1000x1000 gets scale 0.5, becomes 1000x500 and is moved down 250.
			baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
					new RectF(0, 0, vw, vh), Matrix.ScaleToFit.CENTER);
		}
		apply();
	}

	private void apply() {
		// Base is applied first and zoom after it, so zoom steps such as the pinch focus work in
		// view pixels.
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(zoomMatrix);
		imageView.setImageMatrix(drawMatrix);
	}

	/**
	 * Only uniform postScale and postTranslate touch zoomMatrix, so MSCALE_X is the zoom factor,
	 * with 1 meaning fitted.
	 */
	private float getScale() {
		float[] values = new float[9];
		zoomMatrix.getValues(values);
		return values[Matrix.MSCALE_X];
	}

	/** Keeps a zoomed picture over the whole view, and a fitted one centred. */
	private void keepInside() {
		Drawable drawable = imageView.getDrawable();
		if (drawable == null) {
			return;
		}
		RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(zoomMatrix);
		// Maps the intrinsic bounds through the full matrix to get the picture's on-screen
		// rectangle.
		drawMatrix.mapRect(rect);
		float vw = imageView.getWidth(), vh = imageView.getHeight();
		float dx = 0, dy = 0;
		// If the picture is narrower than the view it is centred: width 800 in vw 1000 wants left
		// 100, so left 150 gives dx -50. If it is wider, any gap is closed: left 30 gives dx -30,
		// and right 950 gives dx 50.
		if (rect.width() <= vw) {
			dx = (vw - rect.width()) / 2 - rect.left;
		} else if (rect.left > 0) {
			dx = -rect.left;
		} else if (rect.right < vw) {
			dx = vw - rect.right;
		}
		if (rect.height() <= vh) {
			dy = (vh - rect.height()) / 2 - rect.top;
		} else if (rect.top > 0) {
			dy = -rect.top;
		} else if (rect.bottom < vh) {
			dy = vh - rect.bottom;
		}
		// The correction goes onto zoomMatrix, since baseMatrix only changes in update.
		zoomMatrix.postTranslate(dx, dy);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Every event reaches the detector first, so a pinch scales through onScale while the same
		// events also move the centroid below.
		scaleDetector.onTouchEvent(event);
		int count = event.getPointerCount();
		// Fingers at (100,200) and (300,400) give the centroid (200,300).
		float x = 0, y = 0;
		for (int i = 0; i < count; i++) {
			x += event.getX(i);
			y += event.getY(i);
		}
		x /= count;
		y /= count;
		// When a finger is added or lifted the centroid jumps; resetting the last position makes
		// that event a zero move rather than a jump.
		if (count != lastPointerCount) {
			lastX = x;
			lastY = y;
			lastPointerCount = count;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			// At 1x a drag moves nothing and the parent is not blocked, so it can take the swipe.
			if (getScale() > 1f) {
				zoomMatrix.postTranslate(x - lastX, y - lastY);
				keepInside();
				apply();
				// A zoomed picture keeps the drag from the parent (e.g. a pager).
				v.getParent().requestDisallowInterceptTouchEvent(true);
			}
			// Kept up to date even while not zoomed, so a pinch that starts mid-gesture does not
			// cause a jump.
			lastX = x;
			lastY = y;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// With 0 pointers recorded, the next ACTION_DOWN (count 1) resets the last position.
			lastPointerCount = 0;
			break;
		}
		// Consuming every event means the ImageView's own onTouchEvent, and any click listener on
		// it, does not run.
		return true;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		float scale = getScale();
		float factor = detector.getScaleFactor();
		// Clamp example: scale 3.5 with factor 1.5 would reach 5.25, so factor becomes 4/3.5,
		// about 1.143; scale 1.2 with factor 0.5 becomes factor 1/1.2, giving exactly 1.
		if (scale * factor > MAX_SCALE) {
			factor = MAX_SCALE / scale;
		} else if (scale * factor < 1f) {
			factor = 1f / scale;
		}
		// Scaling about the focus keeps the point between the fingers in place.
		zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
		keepInside();
		apply();
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		// Returning false here would stop the detector from calling onScale for this gesture.
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
	}

	/**
	 * A new picture (e.g. loaded later) or a new view size is fitted again before it is drawn.
	 */
	@Override
	public boolean onPreDraw() {
		// The same drawable object with new content is not fitted again, since the check is by
		// reference.
		if (imageView.getDrawable() != fittedDrawable || imageView.getWidth() != fittedWidth
				|| imageView.getHeight() != fittedHeight) {
			update();
		}
		// True lets this frame draw, already using the matrix that update just set.
		return true;
	}
}
