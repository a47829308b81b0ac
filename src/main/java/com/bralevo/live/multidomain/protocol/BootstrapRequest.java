/*
 * Carries a bootstrap payload: a list of key-value properties and a list of nested messages, both
 * stored as given.
 */
package com.bralevo.live.multidomain.protocol;

import java.util.List;

public final class BootstrapRequest extends Message {

    public final List<KeyValue> properties;
    public final List<Message> messages;
    public BootstrapRequest(final List<KeyValue> keyValues,final  List<Message> messages){
        this.properties = keyValues;
        this.messages = messages;

    }
}
