/*
 * Package-private AsyncWriter subclass that only forwards its PrintWriter and ErrorListener to the
 * superclass constructor.
 */
package com.bralevo.live.multidomain.protocol;

import com.bralevo.live.network.AsyncWriter;

import java.io.PrintWriter;

class FrontendAsyncWriter extends AsyncWriter   {

    public FrontendAsyncWriter(PrintWriter writer, ErrorListener errorListener) {
        super(writer, errorListener);
    }
}
