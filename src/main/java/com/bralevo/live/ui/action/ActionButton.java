/*
 * A square button view that shows an icon in child 0, a label in child 1 and a value badge in
 * child 2. It fades itself in and out, and it pulses a drawable behind the icon while enabled. One
 * fade flag is shared by the view-property listener, setVisibility, setType and
 * changeAnimateVisibility, and while a fade runs, plain visibility and type changes are ignored.
 * setEnabled drives the pulse through animate(boolean), which builds, loops and tears down the
 * AnimatorSet kept in a field.
 */
package com.bralevo.live.ui.action;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.percent.PercentRelativeLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

public class ActionButton extends PercentRelativeLayout {

    /**
     * Fade duration in milliseconds, used for both fade-in and fade-out in
     * changeAnimateVisibility.
     */
    public final static int TIME_FADE_IN_OUT = 250;
    /**
     * True from the start of a fade until the shared listener sees it cancel or end; setVisibility
     * and setType are blocked meanwhile.
     */
    private boolean fadeAnimationInProgress;
    private AnimatorListenerAdapter animatorListenerAdapter;
    private TypeActionButton type = TypeActionButton.NONE;
    private AnimatorSet animationSet;
    /**
     * Drawable resource pulsed behind the icon; -1 means no pulse.
     */
    private int animationBackgroundId = -1;

    public ActionButton(Context context) {
        super(context);
        initAnimationListener();
    }

    public ActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimationListener();
    }

    public ActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAnimationListener();
    }

    /**
     * Creates the one listener that every fade reuses and attaches it to the view property
     * animator from the start.
     */
    private void initAnimationListener() {
        animatorListenerAdapter = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancelled fade keeps the current visibility and restores full opacity.
                fadeAnimationInProgress = false;
                setAlpha(1);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                fadeAnimationInProgress = false;
                // A fade-out ends at alpha 0, so the view is hidden as GONE whatever hidden state
                // was asked for, and super bypasses the guarded override. Alpha then returns to 1,
                // so a later plain setVisibility(VISIBLE) shows the view opaque.
                if (getAlpha() == 0) {
                    ActionButton.super.setVisibility(GONE);
                }
                setAlpha(1);
            }
        };
        animate().setListener(animatorListenerAdapter);
    }

    public TypeActionButton getType() {
        return type;
    }

    public void setType(TypeActionButton type) {
        // Ignored while a fade runs or when the type is unchanged; a real change also clears the
        // value badge.
        if (this.type != type && !fadeAnimationInProgress) {
            fadeAnimationInProgress = false;
            setValueText("");
            this.type = type;
        }
    }

    public void setText(int text) {
        // -1 clears the label; any other value goes to TextView.setText(int) as a string resource
        // id.
        if(text == -1){
            ((TextView) getChildAt(1)).setText("");
        }
        else{
            ((TextView) getChildAt(1)).setText(text);
        }
    }

    @Override
    public void setBackgroundResource(int resid) {
        // -1 keeps the current icon; any other id replaces the image of child 0, not the
        // background of this layout.
        if (resid != -1) {
            ((ImageView) getChildAt(0)).setImageResource(resid);
        }
    }

    public void setAnimationBackground(int backgroundId) {
        animationBackgroundId = backgroundId;
        // -1 removes any pulse drawable at once; other ids take effect on the next setEnabled
        // call.
        if (backgroundId == -1) {
            clearAnimationBackground();
        }
    }

    private void clearAnimationBackground() {
        // setBackground exists from API 16; older versions use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            getChildAt(0).setBackground(null);
        } else {
            getChildAt(0).setBackgroundDrawable(null);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        getChildAt(0).setEnabled(enabled);
        // super.setEnabled runs first, so when a disable cancels the pulse and the set's end
        // listener fires, isEnabled() already returns false and the set is not restarted.
        animate(enabled);
    }

    public void setValueText(CharSequence value) {
        TextView valueField = ((TextView) getChildAt(2));
        // Null or empty text hides the badge as INVISIBLE, which keeps its space in the layout and
        // leaves its old text in place.
        if (!TextUtils.isEmpty(value)) {
            valueField.setText(value);
            valueField.setVisibility(VISIBLE);
        } else {
            valueField.setVisibility(INVISIBLE);
        }
    }

    public void setBackgroundForValue(int id) {
        TextView valueField = ((TextView) getChildAt(2));
        // -1 leaves the badge background unchanged.
        if (valueField != null && id != -1) {
            valueField.setBackgroundResource(id);
        }
    }

    private void animate(boolean startAnimation) {

        // With no pulse resource set, only a leftover background is cleared, whether enabling or
        // disabling.
        if (animationBackgroundId == -1) {
            if (getChildAt(0).getBackground() != null) {
                clearAnimationBackground();
            }
        } else if (startAnimation) {
            // A new set is built only when none exists or the background is gone, so repeated
            // enables do not stack pulses.
            if (getChildAt(0).getBackground() == null || animationSet == null) {
                getChildAt(0).setBackgroundResource(animationBackgroundId);
                Drawable animateDrawable = getChildAt(0).getBackground();


                animationSet = new AnimatorSet();
                ObjectAnimator animatorFirst = ObjectAnimator.ofInt(animateDrawable, "alpha", 50, 255);
                animatorFirst.setDuration(600);
                ObjectAnimator animatorSecond = ObjectAnimator.ofInt(animateDrawable, "alpha", 255, 230);
                animatorSecond.setDuration(400);
                ObjectAnimator animatorThird = ObjectAnimator.ofInt(animateDrawable, "alpha", 210, 50);
                animatorThird.setDuration(600);
                // Each before() is relative to the first animator, so the second and third both
                // start when the first ends, after 600 ms.
                animationSet.play(animatorFirst).before(animatorSecond).before(animatorThird);
                animationSet.addListener(
                        new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // Loops the pulse while the button stays enabled and keeps its
                                // background.
                                if (isEnabled() && getChildAt(0).getBackground() != null) {
                                    animation.start();
                                }
                            }
                        }
                );
                animationSet.start();
            }
        } else {
            // Listeners are removed only after cancel and end have notified them, and the field is
            // nulled so the next enable builds a fresh set.
            if (animationSet != null) {
                animationSet.cancel();
                animationSet.end();
                animationSet.removeAllListeners();
                animationSet = null;
            }
            clearAnimationBackground();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // Plain visibility changes are dropped during a fade so they cannot cut it short.
        if (!fadeAnimationInProgress){
            super.setVisibility(visibility);
        }
    }

    public void changeAnimateVisibility(int visibility) {
        // During a fade, only a show request gets through and restarts from alpha 0. When no fade
        // is running, a request that matches the current visibility does nothing.
        if(fadeAnimationInProgress && visibility != VISIBLE){
            return;
        }
        if(!fadeAnimationInProgress && visibility == getVisibility()){
            return;
        }
        fadeAnimationInProgress = true;
        // The view is made visible at alpha 0 so the fade-in can be seen; a fade-out keeps it
        // shown until the end listener hides it.
        if (visibility == VISIBLE) {
            super.setVisibility(visibility);
            setAlpha(0);
            animate().alpha(1).setListener(animatorListenerAdapter).setDuration(TIME_FADE_IN_OUT).start();
        } else {

            animate().alpha(0).setListener(animatorListenerAdapter).setDuration(TIME_FADE_IN_OUT).start();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures as a square of the smaller offered size. Offered 200 by 150, both the children
        // and this view get exactly 150 by 150.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int size = Math.min(width, height);
        int squareSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        super.onMeasure(squareSpec, squareSpec);
        setMeasuredDimension(size, size);
    }


}
