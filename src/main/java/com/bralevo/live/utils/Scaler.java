/*
 * Turns multi-finger touches on a view into a pan-and-zoom Matrix and reports each change to
 * listeners. The owner forwards touch events to onTouchEvent, which feeds both Android gesture
 * detectors only while enough pointers are down. Their onScroll and onScale callbacks update the
 * single matrix, keeping the scale between 1 and maxScale and the translation such that the scaled
 * content still covers the view. Every change reaches all listeners as a copy of the matrix, and
 * the listener registered in the constructor redraws the view.
 */
package com.bralevo.live.utils;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Build;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.util.LinkedList;
import java.util.List;

public class Scaler implements GestureDetector.OnGestureListener, ScaleGestureDetector.OnScaleGestureListener {

	public static final String TAG = Scaler.class.getSimpleName();
	/**
	 * Shared scratch array that getValue fills with all nine matrix values before reading one of
	 * them.
	 */
	public static final float[] MATRIX_VALUES = new float[9];

	private static final float MIN_SCALE = 1.0f;

	private final List<Listener> listeners;

	private final GestureDetector translateGestureDetector;
	private final ScaleGestureDetector scaleGestureDetector;

	private Matrix matrix = new Matrix();
	private final View view;
	private float maxScale = 2.0f;
	private int minPointersForScroll = 2;

	/**
	 * Set again whenever fewer than minPointersForScroll pointers are down. While it is set, the
	 * next onScale or onScroll only clears it, so the first update of each multi-finger gesture is
	 * dropped.
	 */
	private boolean firstScaleGesture = true;
	private boolean firstTranslateGesture = true;

	public Scaler(View view) {
		listeners = new LinkedList<Listener>();
		this.view = view;

		Context context = view.getContext();
		translateGestureDetector = new GestureDetector(context, this);
		scaleGestureDetector = new ScaleGestureDetector(context, this);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			scaleGestureDetector.setQuickScaleEnabled(false);
		}

		addListener(new Listener() {
			@Override
			public void onUpdate(Matrix matrix) {
				Scaler.this.view.invalidate();
			}
		});
	}

	private void translate(float distanceX, float distanceY) {
		doTranslate(distanceX, distanceY);

		notifyListeners();
	}

	private void doTranslate(float distanceX, float distanceY) {

		final float mTranslateX = getTranslateX();
		final float mTranslateY = getTranslateY();
		final float mScale = getScale();
		final float mViewWidth = view.getWidth();
		final float mViewHeight = view.getHeight();

		// The min keeps translateX plus the step at or below 0, so the left edge never moves
		// inside the view, and the max below keeps the right edge at or past the view width. With
		// width 100, scale 2 and translateX -30, a step of 50 is cut to 30 and a step of -100 is
		// cut to -70, ending at 0 and -100 respectively.
		float minTranslateX = Math.min(-mTranslateX, distanceX);
		float minTranslateY = Math.min(-mTranslateY, distanceY);

		float checkMaxTranslateX = mViewWidth * (1 - mScale) - mTranslateX;
		float checkMaxTranslateY = mViewHeight * (1 - mScale) - mTranslateY;

		// dont move outside bounds
		distanceX = Math.max(checkMaxTranslateX, minTranslateX);
		distanceY = Math.max(checkMaxTranslateY, minTranslateY);

		matrix.postTranslate(distanceX, distanceY);
	}

	private void scale(ScaleGestureDetector detector) {
		float currentScale = getScale();
		float newScale = currentScale * detector.getScaleFactor();
		newScale = Math.max(newScale, MIN_SCALE);
		newScale = Math.min(newScale, maxScale);
		// Converts the clamped absolute scale into the relative factor that postScale needs. For
		// example, current 1.8 times factor 1.5 is 2.7, which is clamped to 2.0, so the applied
		// factor is 2.0 / 1.8.
		newScale = newScale / currentScale;
		matrix.postScale(newScale, newScale, detector.getFocusX(), detector.getFocusY());
		// Scaling about the focus point can push the content off an edge, so the translation is
		// re-clamped with a zero step.
		doTranslate(0, 0);

		notifyListeners();
	}

	private float getScale() {
		return getValue(Matrix.MSCALE_X);
	}

	private float getTranslateX() {
		return getValue(Matrix.MTRANS_X);
	}

	private float getTranslateY() {
		return getValue(Matrix.MTRANS_Y);
	}

	private float getValue(int index) {
		matrix.getValues(MATRIX_VALUES);
		return MATRIX_VALUES[index];
	}

	public boolean onTouchEvent(MotionEvent motionEvent) {
		boolean processed = false;
		// Events with fewer pointers never reach either detector.
		if (motionEvent.getPointerCount() >= minPointersForScroll) {
			boolean score1 = translateGestureDetector.onTouchEvent(motionEvent);
			boolean score2 = scaleGestureDetector.onTouchEvent(motionEvent);
			processed = score1 || score2;
		} else {
            firstScaleGesture = true;
            firstTranslateGesture = true;
        }
		return processed;
	}

	public Matrix getMatrix() {
		return new Matrix(matrix);
	}

	public void addListener(Listener listener) {
		listeners.add(listener);
	}

	public void setMaxScale(float value) {
		this.maxScale = value;
	}

	public void setMinPointersForScroll(int minPointersForScroll) {
		this.minPointersForScroll = minPointersForScroll;
	}

	public boolean isInProgress() {
		return scaleGestureDetector.isInProgress();
	}

	private void notifyListeners() {
		for (Scaler.Listener listener : listeners) {
			// Each listener gets its own copy, so a listener that changes it does not change the
			// scaler's matrix.
			listener.onUpdate(getMatrix());
		}
	}

	/**
	 * Maps a view coordinate in place into unscaled content coordinates, using the X scale for
	 * both axes. For example, with scale 2 and translateX -50, x = 150 becomes 100.
	 */
	public void convert(PointF pointF) {
		float mScale = getScale();
		pointF.x -= getTranslateX();
		pointF.y -= getTranslateY();
		pointF.x /= mScale;
		pointF.y /= mScale;
	}

	public void reset() {
		matrix.reset();
		notifyListeners();
	}

	@Override
	public boolean onDown(MotionEvent motionEvent) {
		return true;
	}

	@Override
	public void onShowPress(MotionEvent motionEvent) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent motionEvent) {
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

		if (e2.getPointerCount() >= minPointersForScroll) {

            if (!firstTranslateGesture) {
                // GestureDetector reports distance as the previous position minus the current one,
                // so it is negated to move the content with the fingers.
                translate(-distanceX, -distanceY);
            } else {
                firstTranslateGesture = false;
            }
            return true;
        }

		return false;
	}

	@Override
	public void onLongPress(MotionEvent motionEvent) {

	}

	@Override
	public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float v, float v2) {
		return false;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		if (!firstScaleGesture) {

            scale(detector);
        } else {
			firstScaleGesture = false;
		}
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
	}

	public interface Listener {
		public void onUpdate(Matrix matrix);
	}
}
