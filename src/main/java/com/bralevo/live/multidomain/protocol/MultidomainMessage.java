/*
 * Multidomain payload with a type tag and an optional superdomain list; the one-argument
 * constructor leaves superdomains null.
 */
package com.bralevo.live.multidomain.protocol;

import java.util.List;

public class MultidomainMessage extends  Message {
    public final String _type;
    public final List<String> superdomains;
    public MultidomainMessage(String type){
        this._type = type;
        this.superdomains = null;
    }

    public MultidomainMessage(String type, final List<String> superDomains){
        this._type = type;
        this.superdomains = superDomains;
    }

}
