/*
 * Passes a taken video snapshot to Js as a Base64 string.
 */
package com.bralevo.live.webgame.entities.n2j;

/*
Android -> Js
 */
public class N2JVideoSnapshotTaken {
    public String base64Data;

    public N2JVideoSnapshotTaken(String base64Data) {
        this.base64Data = base64Data;
    }
}
