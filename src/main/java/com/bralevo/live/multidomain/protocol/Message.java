package com.bralevo.live.multidomain.protocol;

import com.google.gson.Gson;

/**
 * Base of every frontend message. Gson writes and reads the public fields of the subclass.
 */
public class Message {

    public String serialize() {
        return new Gson().toJson(this);
    }
}
