/*
 * Animates a view's position and scale between two scene states with the transitionseverywhere
 * library. The framework calls captureStartValues and captureEndValues, which both use capture to
 * store x, y, scaleX and scaleY under the key constants. createAnimator then reads those same four
 * entries back and builds one animator per property, all running together on the starting view.
 */
package com.bralevo.live.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.transitionseverywhere.Transition;
import com.transitionseverywhere.TransitionValues;

public class ViewPropertiesTransition extends Transition {

    /**
     * Keys into TransitionValues.values: capture writes each as a boxed Float, and createAnimator
     * casts each back to Float, so a key must be written before it is read.
     */
    public static final String X = "custom_transition:x";
    public static final String SCALE_X = "custom_transition:scale_x";
    public static final String Y = "custom_transition:y";
    public static final String SCALE_Y = "custom_transition:scale_y";

    @Override
    public void captureStartValues(TransitionValues transitionValues) {
        capture(transitionValues);
    }

    @Override
    public void captureEndValues(TransitionValues transitionValues) {
        capture(transitionValues);
    }


    /**
     * Records the view's current layout position (getX/getY, which include translation) and scale,
     * so start and end snapshots hold the same four entries.
     */
    private void capture(TransitionValues transitionValues) {
        View view = transitionValues.view;
        transitionValues.values.put(X, view.getX());
        transitionValues.values.put(Y, view.getY());
        transitionValues.values.put(SCALE_X, view.getScaleX());
        transitionValues.values.put(SCALE_Y, view.getScaleY());
    }

    @Override
    public Animator createAnimator(ViewGroup sceneRoot,
                                   TransitionValues startValues, TransitionValues endValues) {

        // Aspects of the source and end scene are in:
        // startValues.values and endValues.values

        if (startValues == null || endValues == null) {
            return null;
        }
        Animator anim0;
        AnimatorSet animatorSet = new AnimatorSet();
        // Each ObjectAnimator drives the named View property setter, here setX, from the captured
        // start value to the captured end value.
        anim0 = ObjectAnimator.ofFloat(startValues.view, "x",
                (Float)startValues.values.get(X), (Float)endValues.values.get(X));
        Animator anim1 = ObjectAnimator.ofFloat(startValues.view, "y",
                (Float)startValues.values.get(Y), (Float)endValues.values.get(Y));
        Animator anim2 = ObjectAnimator.ofFloat(startValues.view, "scaleX",
                (Float)startValues.values.get(SCALE_X), (Float)endValues.values.get(SCALE_X));
        Animator anim3 = ObjectAnimator.ofFloat(startValues.view, "scaleY",
                (Float)startValues.values.get(SCALE_Y), (Float)endValues.values.get(SCALE_Y));
        // playTogether starts all four animators at once, so position and scale change in step
        // over the transition's duration.
        animatorSet.playTogether(anim0, anim1, anim2, anim3);

        return animatorSet;

    }
}
