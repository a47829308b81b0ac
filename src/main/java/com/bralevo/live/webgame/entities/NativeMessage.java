/*
 * Generic envelope pairing a Native2Js message name with its typed payload.
 */
package com.bralevo.live.webgame.entities;

import com.bralevo.live.webgame.WebgameJsMsgSender;

public class NativeMessage<T> {
    public WebgameJsMsgSender.Native2Js name;
    public T data;

    /**
     * Leaves both fields null until they are set.
     */
    public NativeMessage() {
    }

    public NativeMessage(WebgameJsMsgSender.Native2Js name, T data) {
        this.name = name;
        this.data = data;
    }
}
