/*
 * Sends the measured frame rate to Js; delay stays at 3.0 because no constructor sets it.
 */
package com.bralevo.live.webgame.entities.n2j;

/**
 * Android -> Js
 */
public class N2JVideoStatistic {
    public float delay = 3.0f;
    public float fps;

    public N2JVideoStatistic(float fps) {
        this.fps = fps;
    }
}
