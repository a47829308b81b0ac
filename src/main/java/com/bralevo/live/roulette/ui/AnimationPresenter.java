/*
 * Builds the view animations used on the roulette screen: the win-number animation loaded from
 * resources, a short background blink, and alpha fades in and out. It holds no state between
 * calls. The fade methods only return configured animations, which callers start themselves, while
 * the win and blink methods start their animation at once.
 */
package com.bralevo.live.roulette.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.bralevo.live.R;
import com.bralevo.live.roulette.ui.views.RouletteHistoryView;
import com.bralevo.live.utils.AnimationListenerAdapter;

public class AnimationPresenter {

	public static final int WIN_ANIMATION_DURATION = 1000;
	/**
	 * Shared length in milliseconds of both fade animations.
	 */
	public static final int FADE_IN_OUT_DURATION = 250;

	public AnimationPresenter() {
		super();
	}

	/**
	 * Starts the resource-defined animation on numberView and calls the listener from
	 * onAnimationEnd; a null listener makes that end callback throw.
	 */
	public void startWinAnimation(final View numberView, RouletteHistoryView historyPanelView,
								  final AnimationEnd animationListener) {
		Context context = numberView.getContext();

		Animation flyingAnimation = AnimationUtils.loadAnimation(context,
				R.anim.win_number_animation);
		flyingAnimation.setAnimationListener(new AnimationListenerAdapter() {
			@Override
			public void onAnimationEnd(Animation animation) {
				super.onAnimationEnd(animation);
				animationListener.endAnimation();
			}
		});

		numberView.startAnimation(flyingAnimation);
	}

	private float getLeftRelativePosition(View view, ViewGroup relativeParent) {
		ViewParent parent = view.getParent();
		if (parent == relativeParent) {
			return view.getLeft();
		}

		return view.getLeft() + getLeftRelativePosition((View) parent, relativeParent);
	}

	private float getTopRelativePosition(View view, ViewGroup relativeParent) {
		ViewParent parent = view.getParent();
		if (parent == relativeParent) {
			return view.getTop();
		}

		return view.getTop() + getTopRelativePosition((View) parent, relativeParent);
	}

	public Animation prepareFadeInAnimation() {
		// Fade-in starts at 10% opacity, not fully transparent.
		AlphaAnimation fadeIn = new AlphaAnimation(0.1f, 1.0f);
		fadeIn.setDuration(FADE_IN_OUT_DURATION);
		return fadeIn;
	}

	/**
	 * Animates the background colour from translucent white to transparent over 500 ms. Setting
	 * backgroundColor replaces the original background drawable, so the saved drawable is put back
	 * on both end and cancel.
	 */
	public void prepareBlinkAnimation(final View view) {
		final Drawable savedBg = view.getBackground();
		int colorFrom = view.getResources().getColor(R.color.white_with_alpha);
		int colorTo = view.getResources().getColor(R.color.transparent);
		ObjectAnimator colorAnimation = ObjectAnimator.ofObject(view,
				"backgroundColor", new ArgbEvaluator(), colorFrom, colorTo);

		colorAnimation.setDuration(500);
		colorAnimation.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationCancel(Animator animation) {
				super.onAnimationCancel(animation);
				view.setBackgroundDrawable(savedBg);
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				view.setBackgroundDrawable(savedBg);
			}
		});
		colorAnimation.start();
	}

	public Animation prepareFadeOutAnimation() {
		// Ends at alpha 0; unless the caller sets fillAfter, the view shows again once the
		// animation ends.
		AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0);
		fadeOut.setDuration(FADE_IN_OUT_DURATION);
		return fadeOut;
	}

	/**
	 * Callback fired once the win animation ends.
	 */
	public interface AnimationEnd {
		void endAnimation();
	}
}
