/*
 * Runs a reader thread that opens a socket to the frontend server, then reads length-prefixed
 * messages in a loop and hands each non-empty one to the listener. Each frame is a 4-byte
 * big-endian length followed by that many body bytes; a length over the limit throws and ends the
 * loop. Writes go through a FrontendAsyncWriter created once the socket is open, with this object
 * as its error listener. Whether the loop ends normally or by an exception, the finally block
 * calls shutdown, passing whether the server was reported blocked.
 */
package com.bralevo.live.multidomain;

import android.os.SystemClock;
import android.text.TextUtils;

import com.bralevo.live.ConfigurationManager;
import com.bralevo.live.logging.LogRequestFactory;
import com.bralevo.live.logging.RemoteLogger;
import com.bralevo.live.multidomain.protocol.TooLongMessageException;
import com.bralevo.live.network.AsyncWriter;
import com.bralevo.live.network.FrontendAsyncWriter;
import com.bralevo.live.network.ReaderThread;
import com.bralevo.live.network.ServerConnection;
import com.bralevo.live.network.SocketFactory;
import com.bralevo.live.network.callbacks.SocketCallbacks;
import com.bralevo.live.utils.ServerBlockedException;
import com.bralevo.live.utils.Utils;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class FrontendConnection extends ReaderThread implements AsyncWriter.ErrorListener {

    private static final String TAG = "FrontendConnection";

    /**
     * 2000 * 1024 = 2,048,000 bytes, the largest frame body accepted.
     */
    private static final int MAX_MESSAGE_LENGTH = 2000 * 1024;


    public FrontendConnection(final long timeout, SocketCallbacks listener) {
        super(timeout, listener);
    }

    @Override
    public void run() {
        // connectionEstablished turns true only after the listener has been told of the
        // connection.
        connectionEstablished = false;
        isRunning = true;

        InputStream in = null;
        try {
            final ServerConnection connectionDetails = SocketFactory.createSocket(
                    ConfigurationManager.getServerConfig().getFrontendServerProvider(), timeout);
            socket = connectionDetails.getSocket();

            // Autoflush is on, so each println is flushed to the socket; ISO-8859-1 encodes each
            // char as one byte.
            out = new PrintWriter(new OutputStreamWriter(connectionDetails.getSocket().getOutputStream(), StandardCharsets.ISO_8859_1), true);
            asyncWriter = new FrontendAsyncWriter(out, this);

            String dataIn;
            in = socket.getInputStream();

            // The listener hears of the connection before any frame is read;
            // MultidomainDispatcher's listener sends its bootstrap request at this point.
            listener.onSocketConnected(connectionDetails.getServerInfo().getDomain());
            connectionEstablished = true;

            while (isRunning) {

                byte[] sizeData = new byte[4];
                readFully(in, sizeData);

                // ByteBuffer reads big-endian by default: bytes 00 00 01 00 give a length of 256.
                int contentLength = ByteBuffer.wrap(sizeData).getInt();

                if (contentLength > MAX_MESSAGE_LENGTH) {
                    throw new TooLongMessageException("Message length exceeds " + MAX_MESSAGE_LENGTH);
                }

                byte[] data = new byte[contentLength];
                readFully(in, data);

                dataIn = new String(data);

                // A zero-length body is not passed on; the thread pauses 10 ms before the next
                // frame. A message read after isRunning was cleared is dropped.
                if (!TextUtils.isEmpty(dataIn)) {
                    if (isRunning) {
                        listener.onMessageReceived(dataIn);
                    }
                } else {
                    SystemClock.sleep(10);
                }
            }
        } catch (ServerBlockedException serverBlocked) {
            // Only this path sets multidomainFailed, so shutdown in finally receives true only for
            // a blocked server.
            multidomainFailed = true;
        } catch (final Exception ex) {
            // in is the local stream read above; it is null only if the connection was not established.
            if (out == null || in == null) {
                RemoteLogger.logConnectivityIssue(LogRequestFactory.System.LIVE1, ex.getMessage());
            }

            Utils.logError(TAG, "Failed to connect to frontend.", ex);
        } finally {
            shutdown(multidomainFailed);
        }
    }

    // Reads until the buffer is filled or the stream ends, since a single read may return fewer bytes.
    private static void readFully(InputStream in, byte[] buffer) throws IOException {
        int offset = 0;
        while (offset < buffer.length) {
            int count = in.read(buffer, offset, buffer.length - offset);
            // The stream ended before the buffer was filled.
            if (count < 0) {
                throw new EOFException("Stream ended after " + offset + " of " + buffer.length + " bytes");
            }
            offset += count;
        }
    }
}
