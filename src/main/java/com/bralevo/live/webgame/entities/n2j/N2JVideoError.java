/*
 * Reports a video error to Js, described by an error type string.
 */
package com.bralevo.live.webgame.entities.n2j;

/*
Android -> Js
 */
public class N2JVideoError {
    public String errorType;

    public N2JVideoError(String errorType) {
        this.errorType = errorType;
    }
}
