/*
 * Animates a bet chip from a source rect to a destination rect inside a container by adding a
 * temporary chip view, moving and scaling it, then removing it. When the animation ends or is
 * cancelled, the chip animation for that position and balance is removed from the view model and
 * the view is detached from the container.
 */
package com.bralevo.live.bj.views.desk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import com.bralevo.live.bj.BJContext;
import com.bralevo.live.bj.model.Position;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.utils.ChipImages;

public class ChipsAnimationUtil {

    public static void animateChip(BJContext bjContext, Position position, BalanceUnit balance, ViewGroup container, Rect srcRect, Rect dstRect) {

        final ChipView chipView = new ChipView(container.getContext(), balance);
        container.addView(chipView, srcRect.width(), srcRect.height());

        chipView.setTranslationX(srcRect.left);
        chipView.setTranslationY(srcRect.top);

        // Scale is per axis, e.g. a 100 px source into a 50 px destination gives 0.5.
        final float scaleX = (float) dstRect.width() / srcRect.width();
        final float scaleY = (float) dstRect.height() / srcRect.height();

        // With width 100 and scale 0.5 the scaled view is inset 25 px on each side, so x is set to
        // dst.left − 25 to land its visible left edge on dst.left.
        chipView.animate()
                // Compensate scale. Scaling in view animation is around its (center, center)
                .x(dstRect.left - 0.5f * srcRect.width() * (1 - scaleX))
                .y(dstRect.top - 0.5f * srcRect.height() * (1 - scaleY))
                .scaleX(scaleX)
                .scaleY(scaleY)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        end();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        end();
                    }

                    private void end() {
                        bjContext.getViewModel().removeChipAnimation(position, balance);
                        container.removeView(chipView);
                    }
                })
                .start();
    }

    private static class ChipView extends View {
        private final RectF rect = new RectF();
        private final BalanceUnit chipValue;

        public ChipView(Context context, BalanceUnit chipValue) {
            super(context);
            this.chipValue = chipValue;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            rect.set(0, 0, getWidth(), getHeight());
            // The chip image fills the view's bounds, which keep the source rect size; the
            // animated scale is applied on top by the view transform.
            ChipImages.draw(canvas, chipValue, rect, false, true, true, 0.5f);
        }
    }
}
