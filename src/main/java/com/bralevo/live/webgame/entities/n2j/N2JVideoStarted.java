/*
 * Tells Js that video started, wrapping the given width and height in a Size.
 */
package com.bralevo.live.webgame.entities.n2j;

import com.bralevo.live.roulette.model.zone.Size;

/**
 * Android -> Js
 */
public class N2JVideoStarted {
    public Size size;

    public N2JVideoStarted(float width, float height) {
        size = new Size(width, height);
    }
}
