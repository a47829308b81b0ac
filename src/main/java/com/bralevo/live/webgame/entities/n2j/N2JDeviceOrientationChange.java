/*
 * Tells Js that the device orientation changed, as either portrait or landscape.
 */
package com.bralevo.live.webgame.entities.n2j;

/**
 * Android -> Js
 */
public class N2JDeviceOrientationChange {
    public Orientation orientation;

    public N2JDeviceOrientationChange(Orientation orientation) {
        this.orientation = orientation;
    }

    public enum Orientation {
        PORTRAIT("portrait"), LANDSCAPE("landscape");

        public final String name;

        Orientation(String name) {
            this.name = name;
        }

        /**
         * Returns the lowercase label, so PORTRAIT prints as portrait in string conversions.
         */
        @Override
        public String toString() {
            return name;
        }
    }
}
