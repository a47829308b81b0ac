/*
 * Lets a finger drag scrub a transition set back and forth between two roulette view modes.
 * catchValues records a ReverseAction, starts a delayed transition on a container and runs the
 * action so the transition framework builds animators. runAnimators then gathers every animator
 * from this set and any nested sets, parks them at progress 0 and reverts the action. Touches pass
 * through onTouch into a GestureDetector: the first scroll captures the drag, and every scroll
 * turns the horizontal finger offset into a progress that seeks each animator. On release,
 * endTouch animates progress to 0 or 1, reports the resulting mode and clears the capture;
 * touchAnimationCallbacks is dereferenced without a null check, so it must be set first.
 */
package com.transitionseverywhere;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bralevo.live.databinding.RouletteGameContentBinding;
import com.bralevo.live.roulette.RouletteContext;
import com.bralevo.live.roulette.RouletteViewController;
import com.bralevo.live.roulette.model.RouletteViewModel;
import com.transitionseverywhere.utils.ViewGroupUtils;

import java.util.ArrayList;
import java.util.List;

public class TouchTransition extends TransitionSet implements View.OnTouchListener {
    public interface ReverseAction {
        void doAction();

        void reverseAction();
    }

    public interface ITouchAnimationCallbacks {
        void onDragStart();

        void onDragEnd();
    }

    public interface ModeChangeCallback {
        void onChangeMode(RouletteViewModel.ViewMode mode);
    }

    static final String TAG = TouchTransition.class.getSimpleName();
    /**
     * A flat list refilled by runAnimators and seeked as one by setAnimatorsProgress.
     */
    ArrayList<Animator> animators = new ArrayList<>();
    final List<View> animatedViews;
    RouletteGameContentBinding content;
    RouletteViewModel.ViewMode viewMode;
    /**
     * Set by the first scroll and cleared only when the settle animation in endTouch finishes.
     */
    boolean touchCaptured;
    /**
     * The raw X of the finger when the drag was captured. getDragProgress subtracts the current
     * raw X from it.
     */
    float startXtouch;
    /**
     * startX and endX are the right edges of the two placeholder views; their difference is the
     * finger travel that equals full progress.
     */
    float startX;
    float endX;
    final GestureDetector gestureDetector;
    /**
     * Fixed at construction: true when the view model was in GAME mode at that time.
     */
    boolean isReverse;
    CatchValuesInfo catchValuesInfo;
    ITouchAnimationCallbacks touchAnimationCallbacks;
    ModeChangeCallback modeChangeCallback;
    /**
     * A private copy of the latest event, so the public endTouch() can finish a drag without a new
     * event. The previous copy is recycled before each replacement.
     */
    private MotionEvent lastEvent;
    private RouletteContext gameContext;

    public TouchTransition(RouletteGameContentBinding content, List<View> animatedViews, RouletteContext gameContext) {
        this.content = content;
        this.animatedViews = animatedViews;
        this.gameContext = gameContext;
        RouletteViewController.putTransitions(this, content);
        isReverse = getViewMode() == RouletteViewModel.ViewMode.GAME;
        gestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                Log.v(TAG, "onSingleTapConfirmed");
                // A confirmed single tap is forwarded as a click on the video frame.
                content.videoFrame.performClick();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Log.v(TAG, "onSingleTapUp");
                return true;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                Log.v(TAG, "onDoubleTapEvent");
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                Log.v(TAG, "onScroll: " + distanceX + "x" + distanceY);
                // startTouch does its setup only on the first scroll of a drag, so calling it on
                // every scroll is harmless; moveTouch then seeks to the new position.
                startTouch(e2);
                moveTouch(e2);
                return true;
            }
        });
    }

    public boolean startTouch(MotionEvent e) {
        if (!touchCaptured) {
            Log.d(TAG, "startTouch");
            touchCaptured = true;
            touchAnimationCallbacks.onDragStart();
            // The mode is captured once per drag, and getDragProgress uses this snapshot rather
            // than the live mode.
            viewMode = getViewMode();
            View from = content.videoPlaceholderBetting;
            View to = content.videoPlaceholderGameRound;
            startX = from.getRight();
            endX = to.getRight();
            startXtouch = e.getRawX();
            for (View view : animatedViews) {
                if (view != null) {
                    Object visibility = view.getTag(com.bralevo.live.R.id.rlt_transition_visibility);
                    // Views tagged false keep their visibility; untagged views and views tagged
                    // true are made visible for the drag.
                    if (visibility == null || (Boolean) visibility) {
                        view.setVisibility(View.VISIBLE);
                    }
                }
            }
            return false;
        }
        return true;
    }

    protected RouletteViewModel.ViewMode getViewMode() {
        return gameContext.getViewModel().getViewMode();
    }

    public void catchValues(ViewGroup content, TouchTransition.ReverseAction action) {
        catchValuesInfo = new CatchValuesInfo(content, action);
        // The delayed transition is begun before the action runs, so the container's state before
        // the change can be captured and compared with its state after the action.
        TransitionManager.beginDelayedTransition(content, this);
        action.doAction();
    }

    @Override
    protected void runAnimators() {
        // The list is cleared first so that animators from an earlier catch are not seeked again.
        animators.clear();
        catchAnimators(this);
        super.runAnimators();
        // The animators were just started. Cancelling and seeking to 0 leaves them at the start
        // pose, and reverting the action puts the views back, so only a drag moves them.
        cancel();
        setAnimatorsProgress(0);
        catchValuesInfo.action.reverseAction();
        touchAnimationCallbacks.onDragEnd();
        TransitionManager.endTransitions(catchValuesInfo.content);
        // catchValuesInfo is valid only between catchValues and this point.
        catchValuesInfo = null;
    }

    void catchAnimators(Transition transition) {
        // Collects the animators of each transition, then recurses into child transitions, so
        // nested sets are flattened into one list.
        animators.addAll(transition.mAnimators);
        if (transition instanceof TransitionSet) {
            for (Transition t : ((TransitionSet) transition).mTransitions) {
                catchAnimators(t);
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The detector sees every event first. Its result decides at release whether endTouch
        // runs: only when the detector did not report the event as handled and a drag is captured.
        boolean result = gestureDetector.onTouchEvent(event);
        if (lastEvent != null)
            lastEvent.recycle();
        lastEvent = MotionEvent.obtain(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                Log.v(TAG, "onTouch: ACTION_UP, gestureDetector result is " + result);
                if (!result && touchCaptured) {
                    endTouch(event);
                }
            // There is no break above: the release actions fall through and also return true, so
            // all five listed actions are consumed.
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                return true;
        }
        return false;
    }

    public void endTouch() {
        if (lastEvent != null)
            endTouch(lastEvent);
    }

    private void endTouch(MotionEvent event) {
        Log.d(TAG, "endTouch");
        ViewGroup content = (ViewGroup) this.content.getRoot();
        // progress is read by the listener below, so the mode choice uses the value at release,
        // not the animated end value.
        float progress = getDragProgress(event);
        ObjectAnimator objectAnimator;
        // The animation runs from the current progress to the nearer end: 1 beyond one half,
        // otherwise 0.
        if (progress > 0.5f)
            objectAnimator = ObjectAnimator.ofFloat(this, "animatorsProgress", progress, 1.0f);
        else
            objectAnimator = ObjectAnimator.ofFloat(this, "animatorsProgress", progress, 0.0f);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
                                       @Override
                                       public void onAnimationEnd(Animator animation) {
                                           RouletteViewModel.ViewMode newMode;
                                           // Example: with isReverse false, a release at 0.8 gives
                                           // true ^ false = GAME, and a release at 0.3 gives
                                           // BETTING. With isReverse true, both outcomes swap.
                                           if (progress > 0.5f ^ isReverse)
                                               newMode = RouletteViewModel.ViewMode.GAME;
                                           else
                                               newMode = RouletteViewModel.ViewMode.BETTING;
                                           if (modeChangeCallback != null)
                                               modeChangeCallback.onChangeMode(newMode);
                                           touchCaptured = false;
                                           // Lifting the layout suppression and calling onDragEnd
                                           // are deferred to a later pass of the view's message
                                           // queue.
                                           content.post(() -> {
                                               ViewGroupUtils.suppressLayout(content, false);
                                               touchAnimationCallbacks.onDragEnd();
                                           });
                                       }
                                   }
        );
        objectAnimator.start();
    }

    public void moveTouch(MotionEvent event) {
        // Layout stays suppressed for the whole drag, so relayouts do not disturb the seeked
        // views; it is lifted in the post at the end of endTouch.
        ViewGroupUtils.suppressLayout((ViewGroup) content.getRoot(), true);
        float progress = getDragProgress(event);
        setAnimatorsProgress(progress);
    }

    protected void setAnimatorsProgress(float progress) {
        for (Animator animator : animators) {
            updateAnimator(animator, progress);
        }
    }

    protected void updateAnimator(Animator animator, float progress) {
        if (animator instanceof ValueAnimator) {
            updateAnimatorProgress((ValueAnimator) animator, progress);
        } else if (animator instanceof AnimatorSet) {
            ArrayList<Animator> childAnimations = ((AnimatorSet) animator).getChildAnimations();
            for (Animator childAnimation : childAnimations) {
                updateAnimator(childAnimation, progress);
            }
        } else {
            Log.w(TAG, "animator: " + animator.getClass());
        }
    }

    protected void updateAnimatorProgress(ValueAnimator animator, float progress) {
        long totalDuration = animator.getStartDelay() + animator.getDuration();
        // The start delay is counted in the scrubbed range. Example: a delay of 100 and a duration
        // of 300 at progress 0.5 give a play time of 200, which is 100 into the animation itself.
        long currentPlayTime = (long) (totalDuration * progress);
        animator.setCurrentPlayTime(currentPlayTime);
    }

    protected float getDragProgress(MotionEvent event) {
        // Example: in BETTING mode with isReverse false, startXtouch 500, raw X 700, startX 300
        // and endX 700 give deltaX -200. Negated, that is 200; divided by 400 it is 0.5, and since
        // false ^ false is false, 0.5 is returned.
        float deltaX = startXtouch - event.getRawX();
        if (viewMode != RouletteViewModel.ViewMode.GAME)
            deltaX = -deltaX;
        float progress = deltaX / (endX - startX);
        // Dragging past either end is clamped to 0 or 1 before any flip.
        if (progress < 0)
            progress = 0;
        if (progress > 1)
            progress = 1;
        // The result is flipped when the mode at drag start differs from the mode at construction,
        // so progress stays measured from the start pose the animators were parked at.
        if ((viewMode == RouletteViewModel.ViewMode.GAME) ^ isReverse)
            progress = 1.0f - progress;
        return progress;
    }

    public void setTouchAnimationCallbacks(ITouchAnimationCallbacks touchAnimationCallbacks) {
        this.touchAnimationCallbacks = touchAnimationCallbacks;
    }

    public boolean isTouchCaptured() {
        return touchCaptured;
    }


    public void setModeChangeCallback(ModeChangeCallback modeChangeCallback) {
        this.modeChangeCallback = modeChangeCallback;
    }

    /**
     * Pairs the container with its ReverseAction from catchValues until runAnimators uses and
     * clears them.
     */
    private static class CatchValuesInfo {
        final ViewGroup content;
        final ReverseAction action;

        private CatchValuesInfo(ViewGroup content, ReverseAction action) {
            this.content = content;
            this.action = action;
        }
    }
}
