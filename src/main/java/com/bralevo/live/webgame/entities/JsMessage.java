/*
 * Generic envelope pairing a Js2Native message name with its typed payload.
 */
package com.bralevo.live.webgame.entities;

import com.bralevo.live.webgame.JsMsgReceiver;

public class JsMessage<T> {
    public JsMsgReceiver.Js2Native name;
    public T data;
}
