/*
 * AsyncWriter variant that prints each message exactly as given, with no line separator added.
 */
package com.bralevo.live.network;

import java.io.PrintWriter;

public class FrontendAsyncWriter extends AsyncWriter {

    public FrontendAsyncWriter(PrintWriter printWriter, ErrorListener errorListener) {
        super(printWriter, errorListener);
    }

    @Override
    public void write(String message) {
        printWriter.print(message);
    }
}
