package com.bralevo.live.newlive2;

/**
 * Called by ProtocolDispatcher once the Live2 socket is connected.
 */
public interface InitCallback {
    void onInitSuccessful();
}
