/*
 * Vertical two-part drawer layout. The first child gets a weight share of the height, kept in [1 -
 * weightUtilized, 1], while the second child keeps its measured height. Weight 1 is closed and 1 -
 * weightUtilized is open. Dragging the handle sets the weight from the finger position; releasing
 * a drag animates to the nearer edge, and a tap toggles. Animations drive the dynamicWeight
 * property through ObjectAnimator, which calls setDynamicWeight. Each layout pass rotates the
 * arrow view by progress.
 */
package com.bralevo.live.ui.views;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import com.bralevo.live.R;

public class DrawerLinearLayout extends LinearLayout {

    final static String TAG = DrawerLinearLayout.class.getSimpleName();

    private onDrawerStateChangedListener drawerStateChangedListener;

    View resizableContent;
    View staticContent;
    View handler;
    View arrow;
    int handlerId = -1;

    float lastX;
    float lastY;
    /**
     * Share of the height taken by the second child. It is read once, from its laid-out height, on
     * the first measure outside an animation.
     */
    float weightUtilized = Float.NaN;
    /**
     * Share of the height given to the first child; NaN until the first measure sets it.
     */
    float weight = Float.NaN;
    /**
     * 0 when fully open and 1 when fully closed, derived in setDynamicWeight; closeDrawer sets it
     * to 0.99 directly.
     */
    float progress;

    boolean animating = false;
    boolean opened = true;
    boolean inDrag = false;

    public DrawerLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWeightSum(1.0f);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DrawerLinearLayout);
        try {
            handlerId = a.getResourceId(R.styleable.DrawerLinearLayout_handle, -1);
        } finally {
            a.recycle();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        resizableContent = getChildAt(0);
        staticContent = getChildAt(1);
        handler = findViewById(handlerId);
        arrow = findViewById(R.id.ic_arrow);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        staticContent.measure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST));
        int allSpace = MeasureSpec.getSize(heightMeasureSpec);
        int size;
        if (!animating) {
            // When settled open, the first child takes whatever the second does not need. While
            // dragging or closed it takes weight times the height, but never less than that
            // remainder. Example: height 1000, second child 300 and weight 0.9 while closed give
            // max(900, 700) = 900.
            size = Math.max((inDrag || !opened) ? (int) (allSpace * weight) : 0, allSpace - staticContent.getMeasuredHeight());
            if (Float.isNaN(weight)) {
                weight = size / (float) allSpace;
            }
            if (Float.isNaN(weightUtilized)) {
                weightUtilized = staticContent.getHeight() / (float) getHeight();
            }
        } else {
            // During an animation, only the animated weight decides the size.
            size = (int) (allSpace * weight);
        }
        resizableContent.measure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Progress 0 gives 180 degrees and progress 1 gives 0.
        arrow.setRotation(180 * (1 - progress));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only touches inside the handle, in screen coordinates, are taken from the children.
        return isPointInsideView(ev.getRawX(), ev.getRawY(), handler);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float newX = event.getRawX();
        float newY = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A down outside the handle is refused, so the rest of that gesture is not
                // delivered here.
                if (!inDrag && !isPointInsideView(newX, newY, handler)) return false;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_UP:
                // A release after a drag settles to the nearer edge; a release without a drag
                // counts as a tap and toggles.
                if (inDrag) {
                    inDrag = false;
                    animateToEdge();
                } else {
                    animateToggle();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                // lastX and lastY are set on the down event, so the slop is measured from where
                // the touch started. The move that starts a drag does not resize anything yet.
                if (!inDrag && Math.hypot(lastX - newX, lastY - newY) > touchSlop) {
                    this.inDrag = true;
                    break;
                }
                // The finger's y in this view's coordinates, shifted by half the handle height and
                // divided by the height, becomes the new weight. Example: y 400 on a view 1000
                // tall with a 40 handle gives 0.42, before setDynamicWeight clamps it.
                float y = event.getRawY();
                int[] loc = new int[2];
                getLocationOnScreen(loc);
                y -= loc[1];
                y += handler.getHeight() / 2f;
                int height = getHeight();
                setDynamicWeight(y / height);
                break;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastX = newX;
            lastY = newY;
        }
        return true;
    }

    public boolean isNearTheEdge() {
        // True within 0.01 of either edge: fully open at 1 - weightUtilized or fully closed at 1.
        return Math.abs(1 - weightUtilized - weight) < 0.01f || Math.abs(1 - weight) < 0.01f;
    }

    public void animateToggle() {
        animateToEdge(!opened);
    }

    private void animateToEdge() {
        // Compares the distance from the open edge with the distance from the closed edge.
        // Example: weightUtilized 0.3 and weight 0.8 give 0.1 < 0.2, so the drawer opens.
        if (weight - (1 - weightUtilized) < 1 - weight) {
            animateToEdge(true);
        } else {
            animateToEdge(false);
        }
    }

    /**
     * Jumps to closed without animation and without notifying the listener; weight 1 gives the
     * first child the full height on the next measure.
     */
    public void closeDrawer() {
        opened = false;
        weight = 1f;
        progress = 0.99f;
        requestLayout();
    }

    ObjectAnimator animator;

    private void animateToEdge(boolean opened) {
        if (animating && animator != null) {
            animator.cancel();
        }
        animating = true;
        float startValue;
        float endValue;
        if (opened) {
            startValue = weight;
            endValue = 1 - weightUtilized;
        } else {
            startValue = weight;
            endValue = 1;
        }
        // The dynamicWeight name resolves to setDynamicWeight, so every frame clamps the value,
        // updates progress and requests a layout.
        animator = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat("dynamicWeight", startValue, endValue));
        Interpolator interpolator;
        // The overshoot interpolator is chosen when the move starts at an edge, as a tap toggle
        // does; a release midway uses a smooth ease.
        if (isNearTheEdge()) {
            interpolator = new AnticipateOvershootInterpolator();
        } else {
            interpolator = new AccelerateDecelerateInterpolator();
        }
        animator.setInterpolator(interpolator);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // The state and the listener are updated when the animation starts, not when it ends.
        this.opened = opened;
        if (drawerStateChangedListener != null) {
            drawerStateChangedListener.onDrawerStateChanged(opened);
        }
        animator.start();
    }

    public void setDynamicWeight(float weight) {
        // Clamped to [1 - weightUtilized, 1]. Example: weightUtilized 0.4 and weight 0.8 give
        // progress (0.8 - 0.6) / 0.4 = 0.5.
        this.weight = Math.min(Math.max(weight, 1 - weightUtilized), 1);
        progress = (this.weight - (1 - weightUtilized)) / weightUtilized;
        requestLayout();
    }

    protected boolean isPointInsideView(float x, float y, View view) {
        boolean res = false;
        if (view != null) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int viewX = location[0];
            int viewY = location[1];
            // The bounds are strict, so points on the view's edges count as outside; a null view
            // gives false.
            res = (x > viewX && x < (viewX + view.getWidth())) && (y > viewY && y < (viewY + view.getHeight()));
        }
        return res;
    }

    public void setDrawerStateChangedListener(onDrawerStateChangedListener drawerStateChangedListener) {
        this.drawerStateChangedListener = drawerStateChangedListener;
    }

    public interface onDrawerStateChangedListener {
        void onDrawerStateChanged(boolean opened);
    }
}
