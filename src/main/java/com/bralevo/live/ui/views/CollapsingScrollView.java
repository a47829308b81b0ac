/*
 * Hosts one vertical LinearLayout inside a scroll view it builds itself, and can collapse its rows
 * into a band at the bottom or expand them back, with or without animation. On inflation the
 * hosted layout is moved into a LockingScrollView pinned to the bottom. Any background moves onto
 * a separate view aligned to that scroll view, and this view's padding moves onto the scroll view.
 * doToggle is the shared path: through the CollapseStrategy it moves every row, scrolls, and fits
 * the background view. It also locks or unlocks touch scrolling and reports the background bounds
 * to BoundsChangeListener objects. Each layout pass and each vertical layout change replays the
 * current state without animation, so row positions follow size changes.
 */
package com.bralevo.live.ui.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.OverScroller;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.bralevo.live.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class CollapsingScrollView extends RelativeLayout implements View.OnLayoutChangeListener {

    /**
     * Current state. setCollapsed stores it directly while the view has no size, so the next
     * layout pass applies it; doToggle sets it as its last step.
     */
    private boolean collapsed = false;
    /**
     * Duration in milliseconds for row moves, the background animator and the delayed scroll
     * unlock, and, through the swapped scroller, for smooth scrolls.
     */
    private int animTime;
    private LockingScrollView scrollView;
    private LinearLayout container;
    private View backgroundView;
    /**
     * Fading edge length from the fadingEdge attribute. It is 0 when the attribute is absent or
     * the constructor without attributes is used, and then the scroll view's fading edge is left
     * untouched.
     */
    private float fadingEdge;

    /**
     * Only COLLAPSE_TO_BOTTOM_STRATEGY is assigned, in init.
     */
    private CollapseStrategy strategy;

    private final List<BoundsChangeListener> listeners = new ArrayList<>();

    public CollapsingScrollView(Context context) {
        super(context);
        init(context);
    }

    public CollapsingScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        obtainAttrs(context, attrs);
    }

    public CollapsingScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        obtainAttrs(context, attrs);
    }

    /**
     * Registers this view as its own layout-change listener, so a change in its top or bottom
     * re-applies the collapsed state.
     */
    private void init(Context context) {
        animTime = context.getResources().getInteger(android.R.integer.config_mediumAnimTime);
        strategy = COLLAPSE_TO_BOTTOM_STRATEGY;
        addOnLayoutChangeListener(this);
    }

    private void obtainAttrs(Context context, AttributeSet attrs) {
        TypedArray array = null;
        try {
            array = context.obtainStyledAttributes(attrs, R.styleable.CollapsingScrollView);
            fadingEdge = array.getDimension(R.styleable.CollapsingScrollView_fadingEdge, 0);
        } finally {
            if (array != null) {
                array.recycle();
            }
        }

    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Rows are placed only along y, so only vertical moves or resizes matter; the state is
        // re-applied forcibly and without animation.
        if (top != oldTop || bottom != oldBottom) {
            doToggle(collapsed, false, true);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Row targets depend on the rows' laid-out tops and measured heights, which a layout pass
        // may change, so the state is re-applied after every pass.
        doToggle(collapsed, false, true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View child = getChildAt(0);
        // Only the first child is checked. Anything other than a vertical LinearLayout makes
        // inflation fail.
        if (!(child instanceof LinearLayout) || ((LinearLayout) child).getOrientation() != LinearLayout.VERTICAL) {
            throw new IllegalStateException("CollapseView designed to host only " +
                    "LinearLayout with vertical orientation");
        }
        scrollView = new LockingScrollView(getContext());
        // The id lets the background view's alignment rules refer to the scroll view.
        scrollView.setId(R.id.scroll_view);
        scrollView.setOverScrollMode(OVER_SCROLL_NEVER);
        scrollView.setVerticalScrollBarEnabled(false);
        if (fadingEdge > 0) {
            scrollView.setFadingEdgeLength((int) fadingEdge);
            scrollView.setVerticalFadingEdgeEnabled(true);
        }
        // Swap the ScrollView's scroller so smooth scrolls run with the collapse animation duration
        try {
            Field field = ScrollView.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(scrollView, new OverScroller(getContext()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy) {
                    super.startScroll(startX, startY, dx, dy, animTime);
                }
            });
        }
        catch (NoSuchFieldException | IllegalAccessException | IllegalArgumentException ignore) {}
        // The params are read before removeAllViews, so the child keeps them when it is re-added
        // inside the scroll view.
        ViewGroup.LayoutParams containerParams = child.getLayoutParams();
        removeAllViews();
        Rect rect = new Rect();
        Drawable bg = getBackground();
        if (bg != null) {
            bg.getPadding(rect);
            backgroundView = new View(getContext());
            backgroundView.setBackgroundDrawable(bg);
            // The 0x0 size is overridden by the alignment rules, which stretch the view to the
            // scroll view's edges.
            RelativeLayout.LayoutParams backgroundParams = new LayoutParams(0, 0);
            backgroundParams.addRule(ALIGN_TOP, R.id.scroll_view);
            backgroundParams.addRule(ALIGN_BOTTOM, R.id.scroll_view);
            backgroundParams.addRule(ALIGN_LEFT, R.id.scroll_view);
            backgroundParams.addRule(ALIGN_PARENT_RIGHT, R.id.scroll_view);
            addView(backgroundView, backgroundParams);
            // Cleared so the background is drawn once, by backgroundView, whose top doToggle later
            // moves.
            setBackgroundDrawable(null);
        }
        // The padding moves inward so the content stays inset, while the background view, aligned
        // to the scroll view, still covers the padded area.
        scrollView.setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
        setPadding(0, 0, 0, 0);
        // Width 0 combined with the left and right parent rules fills the width; the height wraps
        // the content.
        RelativeLayout.LayoutParams scrollViewParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        scrollViewParams.addRule(ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        scrollViewParams.addRule(ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        strategy.configureScrollViewParams(scrollViewParams);
        addView(scrollView, scrollViewParams);
        scrollView.addView(child, containerParams);
        container = (LinearLayout) child;
    }

    /**
     * Before the first measure, width times height is 0, so only the flag is stored and onLayout
     * later applies it without animation. Otherwise toggle animates to the requested state.
     */
    public void setCollapsed(boolean collapsed) {
        if (getWidth() * getHeight() == 0) {
            this.collapsed = collapsed;
        }
        else {
            toggle(collapsed);
        }
    }

    /**
     * The argument is the target collapsed state. post is true, so the change is animated.
     */
    public void toggle(boolean animate) {
        doToggle(animate, true);
    }

    private void doToggle(boolean animate, boolean post) {
        doToggle(animate, post, false);
    }

    /**
     * animate is the target collapsed state, post selects animated moves, and force re-applies the
     * state even when it already matches. Nothing happens until the container exists and this view
     * has a non-zero size.
     */
    private void doToggle(boolean animate, boolean post, boolean force){
        if (container == null || getWidth() * getHeight() == 0){
            return;
        }
        if (!force && collapsed == animate){
            return;
        }
        container.invalidate();
        // The fading edge is hidden while collapsed and shown while expanded.
        if (fadingEdge > 0) {
            scrollView.setVerticalFadingEdgeEnabled(!animate);
        }
        // Collapsing locks touch scrolling at once. An unanimated expand unlocks it at once; an
        // animated expand leaves the unlock to the delayed runnable below.
        if (animate) {
            scrollView.setScrollable(false);
        }
        else {
            if (!post){
                scrollView.setScrollable(true);
            }
        }
        // The layout-change listener is detached for the animation's length, so a layout change
        // meanwhile does not trigger a forced, unanimated re-apply. Afterwards scrolling is set
        // from whatever collapsed holds at that moment, and the listener is restored.
        if (post){
            removeOnLayoutChangeListener(this);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollView.setScrollable(!collapsed);
                    addOnLayoutChangeListener(CollapsingScrollView.this);
                }
            }, animTime);
        }
        int childCount = container.getChildCount();
        int maxHeight = calculateMaxChildHeight();

        for (int i = 0; i < childCount; i++) {
            View view = container.getChildAt(i);

            // Animated moves set an absolute y. The immediate path turns the same target into a
            // translation from the row's laid-out top. Example: top 40 and target 200 give
            // translationY 160; when expanding, the target equals the top, so the translation is
            // 0.
            if (post) {
                view
                        .animate()
                        .setDuration(animTime)
                        .y(strategy.moveChildTo(animate, maxHeight, view))
                        .start();
            }
            else {
                view.setTranslationY(strategy.moveChildTo(animate, maxHeight, view) - view.getTop());
            }
        }

        strategy.scroll(animate, post);

        if (backgroundView != null){
            if (post){
                // The int animator serves only as a timer. Each frame realigns the background with
                // the rows moving alongside it and notifies listeners, and the layout params are
                // set once more at the end.
                ValueAnimator animator = ObjectAnimator.ofInt(1).setDuration(animTime);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        strategy.alignBackground(maxHeight);
                        strategy.changBackgroundLP(animate);
                        notifyListeners();
                    }
                });
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        strategy.changBackgroundLP(animate);
                    }
                });
                animator.start();
            }
            else {
                strategy.alignBackground(maxHeight);
                strategy.changBackgroundLP(animate);
                notifyListeners();
            }
            // The background is half transparent while collapsed.
            backgroundView.setAlpha(animate ? .5f : 1);
        }
        // The delayed runnable reads this value when it runs.
        collapsed = animate;
    }

    /**
     * Each listener gets its own new Rect holding backgroundView's hit rectangle in this view's
     * coordinates. doToggle calls this only when backgroundView exists.
     */
    protected void notifyListeners() {
        for (BoundsChangeListener listener : listeners) {
            Rect bounds = new Rect();
            backgroundView.getHitRect(bounds);
            listener.obBoundsChange(bounds);
        }
    }

    /**
     * Returns the largest measured height among the container's rows, or 0 when this view or the
     * container has no children. Example: rows of 48, 64 and 56 give 64.
     */
    private int calculateMaxChildHeight() {
        int res = 0;
        if (getChildCount() != 0 && container.getChildCount() != 0) {
            res = container.getChildAt(0).getMeasuredHeight();
            for (int i = 1; i < container.getChildCount(); i++) {
                int h = container.getChildAt(i).getMeasuredHeight();
                if (h > res) {
                    res = h;
                }
            }
        }
        return res;
    }

    /**
     * A listener added twice is notified twice, and each remove call drops one occurrence.
     */
    public void addBoundsChangeListener(BoundsChangeListener listener) {
        listeners.add(listener);
    }

    public void removeBoundsChangeListener(BoundsChangeListener listener) {
        listeners.remove(listener);
    }

    /**
     * Geometry of one collapse direction: where each row goes, how to scroll, how to place the
     * scroll view, and how to fit the background view.
     */
    private interface CollapseStrategy {

        int moveChildTo(boolean animate, int maxHeight, View vies);

        void scroll(boolean animate, boolean post);

        void configureScrollViewParams(RelativeLayout.LayoutParams scrollViewParams);

        void alignBackground(int maxHeight);

        void changBackgroundLP(boolean animate);

    }

    private final CollapseStrategy COLLAPSE_TO_BOTTOM_STRATEGY = new CollapseStrategy() {

        @Override
        public int moveChildTo(boolean animate, int maxHeight, View view) {
            // Expanded, a row returns to its laid-out top. Collapsed, it is centred in a band
            // maxHeight tall at the container's bottom. Example: container 300, maxHeight 60 and a
            // row of 40 give 300 - 50 = 250, so the row spans 250–290 inside the band at 240–300.
            return !animate ? view.getTop() :
                    container.getMeasuredHeight() - (view.getMeasuredHeight() + maxHeight) / 2;
        }

        @Override
        public void configureScrollViewParams(RelativeLayout.LayoutParams scrollViewParams) {
            scrollViewParams.addRule(ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        }

        @Override
        public void scroll(boolean animate, boolean post) {
            // Collapsing scrolls to the end so the bottom band is visible. fullScroll does this
            // smoothly; scrollTo does it at once, with a value the ScrollView clamps to its range.
            if (animate) {
                if (post){
                    scrollView.fullScroll(FOCUS_DOWN);
                }
                else {
                    scrollView.scrollTo(0, container.getMeasuredHeight());
                }
            }
            else {
                // Expanding scrolls to the view from getSelectedChipView when the hosted layout is
                // a ChipSelector and that view is not null; otherwise the scroll position is kept.
                if (scrollView.getChildCount() > 0 ){
                    View child = scrollView.getChildAt(0);
                    if (child != null && child instanceof ChipSelector){
                        ChipSelector cs = (ChipSelector) child;
                        View cv = cs.getSelectedChipView();
                        if (cv != null){
                            if (post){
                                scrollView.smoothScrollTo(0, cv.getTop());
                            }
                            else {
                                scrollView.scrollTo(0, cv.getTop());
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void alignBackground(int maxHeight) {
            // res is the largest top that still leaves room, inside this view, for one band of
            // maxHeight plus the scroll view's vertical padding.
            int res = getMeasuredHeight() - maxHeight - scrollView.getPaddingTop()
                    - scrollView.getPaddingBottom();
            int p = 0;
            if (container.getChildCount() != 0) {
                // The first row's current translation, plus the scroll view's top minus its scroll
                // offset, gives the top of the background in this view's coordinates.
                p = (int) container.getChildAt(0).getTranslationY();
            }
            p += scrollView.getTop() - scrollView.getScrollY();
            // Clamped to [0, res]; for example, -20 becomes 0.
            if (p < 0) {
                p = 0;
            }
            else if (p > res) {
                p = res;
            }
            // setTop moves the view without a layout pass. changBackgroundLP stores the position
            // as a margin so a later layout keeps it.
            backgroundView.setTop(p);
        }

        @Override
        public void changBackgroundLP(boolean animate) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) backgroundView.getLayoutParams();
            // Collapsed, the margin keeps backgroundView's current offset below the scroll view's
            // top. Expanded, a margin of 0 lets the alignment rules stretch it over the scroll
            // view again.
            lp.topMargin = animate ? backgroundView.getTop() - scrollView.getTop() : 0;
        }

    };

    public static interface BoundsChangeListener {

        void obBoundsChange(Rect newRect);

    }

    /**
     * ScrollView whose touch scrolling can be switched off. While locked it neither intercepts
     * touches nor accepts a new gesture's down event, but scrollTo and smoothScrollTo still work.
     */
    public static class LockingScrollView extends ScrollView {

        private boolean scrollable = true;

        public LockingScrollView(Context context) {
            super(context);
        }

        public LockingScrollView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LockingScrollView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            boolean res;
            // Only the down event is refused while locked, so later events of a gesture that began
            // unlocked still reach ScrollView.
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (scrollable) {
                        res = super.onTouchEvent(ev);
                    }
                    else {
                        res = false;
                    }
                    break;
                default:
                    res = super.onTouchEvent(ev);
                    break;
            }
            return res;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return scrollable && super.onInterceptTouchEvent(ev);

        }

        public void setScrollable(boolean scrollable) {
            this.scrollable = scrollable;
        }
    }

}
