/*
 * Drives countdown timer views and their colour. A data-binding adapter forwards the times to
 * views implementing ITimerView, skipping updates while blackjack insurance is offered. The colour
 * helpers blend from a start colour through a middle colour to an end colour as time runs out, and
 * getRelativeProgress scales progress to a base of 10000.
 */
package com.bralevo.live.utils;

import android.content.res.Resources;
import android.databinding.BindingAdapter;
import android.graphics.Color;
import android.view.View;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.bj.BJContext;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.logic.AbstractContext;
import com.bralevo.live.logic.GameContext;

public class TimerUtils {

    /**
     * Runs when either bound attribute changes; views that do not implement ITimerView are
     * ignored.
     */
    @BindingAdapter({"currentDecisionTime", "remainingTime"})
    public static void setProgressWithAnimation(View view, long currentDecisionTime, long remainingTime) {
        if (view instanceof ITimerView && !isInsuranceRound()) {
            ITimerView timerView = (ITimerView) view;
            timerView.updateTimer(remainingTime, currentDecisionTime);
        }
    }

    public static int getTimerColor(float maxLength, float remaining) {
        Resources r = CommonApplication.getInstance().getResources();
        return getTimerColor(
                r.getColor(R.color.timer_start),
                r.getColor(R.color.timer_middle),
                r.getColor(R.color.timer_end),
                maxLength,
                remaining);
    }


    public static int getTimerColor(int startColor, int middleColor, int endColor, float maxLength, float remaining) {
        // The first half of the time blends start into middle, the second half middle into end.
        // For example, maxLength 10 and remaining 2 give passed 8, which is past the half of 5, so
        // the middle-to-end blend is 3/5 of the way along.
        float passed = maxLength - remaining;
        float half = maxLength / 2;
        return passed <= half ? TimerUtils.countColorForThisMoment(
                startColor, middleColor, maxLength, passed)
                : TimerUtils.countColorForThisMoment(
                middleColor, endColor, maxLength, passed - half);
    }

    /**
     * Count color for current moment, right in the moment of the execution.
     * The gradient from start to end color spans half of the full amount of seconds.
     *
     * @param fullAmountOfSeconds Full length of the timer
     * @param seconds             Current second (time passed)
     */
    public static int countColorForThisMoment(int startColor, int endColor, float fullAmountOfSeconds, float seconds) {

        // Halving makes each blend span half the timer, matching getTimerColor, which passes time
        // measured within its own half; a zero length returns 0 instead of dividing by zero.
        fullAmountOfSeconds = fullAmountOfSeconds / 2;

        if (fullAmountOfSeconds == 0) {
            return 0;
        }

        int diff_r = Color.red(endColor) - Color.red(startColor);
        int diff_g = Color.green(endColor) - Color.green(startColor);
        int diff_b = Color.blue(endColor) - Color.blue(startColor);

        // Change per unit of time for each channel; the result is start plus change times elapsed,
        // truncated to int, and Color.rgb makes it fully opaque.
        float changePerSecond_r = diff_r * 1f / fullAmountOfSeconds;
        float changePerSecond_g = diff_g * 1f / fullAmountOfSeconds;
        float changePerSecond_b = diff_b * 1f / fullAmountOfSeconds;

        return Color.rgb(
                (int) (Color.red(startColor) + changePerSecond_r * seconds),
                (int) (Color.green(startColor) + changePerSecond_g * seconds),
                (int) (Color.blue(startColor) + changePerSecond_b * seconds));
    }

    /**
     * Formula here is:
     * (current * 10000) / max
     *
     * @param maximum maximum time
     * @param current current time
     * @return relative progress scaled to 10000, or -1 if maximum is 0
     */
    public static float getRelativeProgress(long maximum, long current) {
        if (maximum == 0) {
            return -1;
        }
        // The product is taken in float, so a large current cannot overflow long arithmetic;
        // maximum 20000 and current 5000 give 2500.
        return (current * 10000f) / maximum;
    }

    private static boolean isInsuranceRound() {
        AbstractContext gameContext = GameContext.getInstance().getAbstractContext();
        // Only the two blackjack types carry insurance, and for them the context is cast to
        // BJContext to read it; every other game type counts as no insurance round.
        if (gameContext.getGameType() == GameType.Blackjack || gameContext.getGameType() == GameType.UnlimitedBlackjack) {
            return ((BJContext) gameContext).insuranceStatus.isInsuranceAvailable();
        } else {
            return false;
        }
    }

    public static void stopTimer() {
        GameContext.getInstance().setCurrentDecisionTime(0);
    }

    public interface ITimerView {
        void updateTimer(long remainingTime, long currentDecisionTime);
    }

}
