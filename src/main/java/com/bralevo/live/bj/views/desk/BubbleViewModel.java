/*
 * Immutable display data for one score bubble; a negative indicatorProgress means no active-hand
 * animation, and BubblesResultPresenter passes -1 in that case.
 */
package com.bralevo.live.bj.views.desk;

public class BubbleViewModel {
    final String text;
    final int textColor;
    final int color;
    final float indicatorProgress;
    final int indicatorColor;

    BubbleViewModel(String text, int textColor, int color, float indicatorProgress, int indicatorColor) {
        this.text = text;
        this.textColor = textColor;
        this.color = color;
        this.indicatorProgress = indicatorProgress;
        this.indicatorColor = indicatorColor;
    }
}
