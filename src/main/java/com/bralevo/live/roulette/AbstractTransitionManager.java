/*
 * Stores a roulette game controller for subclasses, which implement openSlider with a boolean
 * argument.
 */
package com.bralevo.live.roulette;

public abstract class AbstractTransitionManager {
    protected RouletteGameController controller;

    public AbstractTransitionManager(RouletteGameController rouletteGameController) {
        this.controller = rouletteGameController;
    }

    abstract protected void openSlider(final boolean b);
}
