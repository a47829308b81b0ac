/*
 * Keeps one socket connection for the live2 protocol and frames messages on it with a varint32
 * length prefix. The constructor starts a reader thread that opens the socket, releases the latch,
 * reports onSocketConnected, then reads length-prefixed frames and hands each to onReceived until
 * reading fails or isRunning is cleared. send blocks on the same latch, so it waits for the first
 * connection attempt to end before writing. disconnect closes the socket from a separate thread,
 * which both stops the reader and reports the outcome to the handler. When live2 is disabled in
 * the UI config, no thread starts, send and disconnect do nothing and isConnected is false.
 */
package com.bralevo.live.newlive2;

import com.bralevo.live.ConfigurationManager;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.logging.LogRequestFactory;
import com.bralevo.live.logging.RemoteLogger;
import com.bralevo.live.network.ServerConnection;
import com.bralevo.live.network.SocketFactory;
import com.bralevo.live.utils.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.concurrent.CountDownLatch;

public class NetworkSource
{
    public static final int TIMEOUT = 30000;
    private InputStream is;
    private OutputStream os;
    private final NetworkEventsHandler callback;
    /**
     * Set by the reader thread before connecting and cleared inside disconnect's closing thread;
     * volatile so the reader loop sees the change.
     */
    private volatile boolean isRunning;
    private Socket socket;
    /**
     * Released once by the reader thread, either after the streams are open or in finally when
     * socket creation fails, so send stops waiting once the first attempt ends either way.
     */
    private CountDownLatch latch;


    public NetworkSource(final String server, final int port, final boolean enableSsl, final NetworkEventsHandler callback)
    {
        this.callback = callback;

        this.latch = new CountDownLatch(1);

        if (!UIConfigUtils.isLive2Disabled()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        isRunning = true;

                        ServerConnection connectionDetails = SocketFactory.createSocket(ConfigurationManager.getServerConfig().getLive2ServerInfoProvider(), (long) TIMEOUT);
                        socket = connectionDetails.getSocket();

                        is = socket.getInputStream();
                        os = socket.getOutputStream();
                        // Counted down only after is and os are set, so a sender released by the
                        // latch finds the output stream ready.
                        latch.countDown();

                        callback.onSocketConnected(NetworkSource.this);

                        while (isRunning) {
                            // Each frame is a varint32 byte count followed by that many bytes; for
                            // example the prefix bytes 0xAC 0x02 announce a 300-byte message.
                            int size = VarintUtils.readVarint32(is);
                            if (size < 0) {
                                throw new IOException("Invalid message length: " + size);
                            }
                            byte[] buffer = new byte[size];
                            read(buffer, 0, size);
                            callback.onReceived(buffer);
                        }
                    } catch (IOException e) {
                        // Which stream fields are set tells where the failure happened: both set
                        // means the connection existed and reading failed, otherwise socket
                        // creation failed and the issue is also reported remotely.
                        if (is != null && os != null) {
                            Utils.logError("live2", "failed to read data", e);
                        } else {
                            Utils.logError("live2", "failed to create socket", e);
                            RemoteLogger.logConnectivityIssue(LogRequestFactory.System.LIVE2, e.getMessage());
                        }
                    } finally {
                        // Releases waiting senders when the socket was never opened; after a
                        // successful open the count is already zero.
                        if (latch.getCount() > 0) {
                            latch.countDown();
                        }

                        // Ends in disconnect so the handler hears about the loss: a still-open
                        // socket is closed and reported as disconnected, a missing one as a
                        // connection error.
                        disconnect();
                    }

                    socket = null;
                }
            }).start();
        }
    }

    /**
     * Loops because InputStream.read may return fewer bytes than asked, reading into the next free
     * offset until requestedLength bytes have arrived.
     */
    private void read(byte[] target, int offset, int requestedLength) throws IOException
    {
        int readLength = 0;
        int bytesRead = 0;
        while (readLength < requestedLength)
        {
            bytesRead = is.read(target, offset + readLength, requestedLength - readLength);
            // stream ended before the whole message arrived
            if (bytesRead < 0)
            {
                throw new IOException();
            }
            readLength += bytesRead;
        }
        if (readLength > requestedLength)
        {
            throw new IOException();
        }
    }

    public void send(final byte[] buffer) {
        if (!UIConfigUtils.isLive2Disabled()) {
            try {
                // Blocks until the reader thread has finished its first connection attempt; an
                // interrupt restores the thread's flag and drops this send.
                latch.await();
            } catch (InterruptedException e) {
                Utils.logError("live2", "latch interrupted", e);
                Thread.currentThread().interrupt();
                return;
            }

            if (!isConnected()) {
                Utils.logD("live2", "socket not connected, can't send anything");
            } else {
                try {
                    // Builds one frame as the varint length followed by the payload and writes it
                    // in one call; for example a 300-byte buffer gets a 2-byte prefix and a
                    // 302-byte frame.
                    int lenlen = VarintUtils.getVarint32Size(buffer.length);
                    byte[] newBuf = new byte[buffer.length + lenlen];
                    VarintUtils.writeVarint32(buffer.length, newBuf, 0);
                    System.arraycopy(buffer, 0, newBuf, lenlen, buffer.length);

                    os.write(newBuf);
                } catch (IOException e) {
                    Utils.logError("live2", "connection error, unable to send data", e);
                    // Closing the socket reports the lost connection once, and ends the reader.
                    disconnect();
                }
            }
        }
    }

    public void disconnect() {
        Utils.logD("live2 socket", "disconnect");
        if (!UIConfigUtils.isLive2Disabled()) {
            // Acts only while the reader is marked running, and captures the socket now because
            // the reader thread sets its field to null once it exits.
            if (isRunning) {
                final Socket currentSocket = socket;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Cleared before closing, so when the closed socket makes the reader's
                            // read throw, the reader's own disconnect call finds isRunning false
                            // and does nothing.
                            isRunning = false;
                            if (currentSocket != null && !currentSocket.isClosed()) {
                                currentSocket.close();
                                callback.onSocketDisconnected();
                            } else {
                                callback.onConnectionError();
                            }
                        } catch (IOException e) {
                            Utils.logError("live2", "socket close error", e);
                            callback.onConnectionError();
                        }
                    }
                }).start();
            }
        }
    }

    public boolean isConnected() {
        return !UIConfigUtils.isLive2Disabled() && socket != null && !socket.isClosed();
    }

    /**
     * Base-128 varints as used by protobuf: each byte carries seven bits, least significant group
     * first, and a set high bit means another byte follows.
     */
    private static class VarintUtils
    {
        public static int readVarint32(InputStream is) throws IOException {
            /*
             * Byte 0
             */
            int x;
            int size = 0;
            // A byte that reads as non-negative has its high bit clear and ends the number; for
            // example 0xAC is negative, giving x = 44, then 0x02 ends it with 44 | 2 << 7 = 300.
            size++; byte b = read(is);
            if (b >= 0) {
                return b;
            }
            x = b & 0x7f;

            /*
             * Byte 1
             */
            size++;
            b = read(is);
            if (b >= 0) {
                return x | (b << 7);
            }
            x |= (b & 0x7f) << 7;

            /*
             * Byte 2
             */
            size++;
            b = read(is);
            if (b >= 0) {
                return x | (b << 14);
            }
            x |= (b & 0x7f) << 14;

            /*
             * Byte 3
             */
            size++;
            b = read(is);
            if (b >= 0) {
                return x | (b << 21);
            }
            x |= (b & 0x7f) << 21;

            /*
             * Byte 4
             */
            size++;
            b = read(is);
            // Only the low four bits of the fifth byte fit into the int; its higher bits shift
            // out.
            x |= b << 28;
            if (b >= 0) {
                return x;
            }

            /*
             * Error? Bytes 5-9 must be ignored and the upper 25 bits
             * discarded above
             */
            for (int i = 0; i < 5; i++) {
                size++;
                if (read(is) >= 0) {
                    return x;
                }
            }
            throw new IOException("Malformed Varint32");
        }

        private static byte read(InputStream is) throws IOException {
            // Narrows the int from is.read() to a byte so its sign shows the continuation bit.
            return (byte)is.read();
        }

        /**
         * Writes seven bits per byte with the high bit set on all but the last and returns the
         * byte count; the unsigned shift lets a negative value finish after five bytes.
         */
        public static int writeVarint32(int value, byte[] data, int offset) throws IOException {
            int size = 0;
            while (true)
            {
                if ((value & ~0x7f) == 0)
                {
                    writeRawByte((byte) value, data, offset + size);
                    size++;
                    return size;
                }
                else
                {
                    writeRawByte((byte) ((value & 0x7f) | 0x80), data, offset + size);
                    size++;
                    value >>>= 7;
                }
            }
        }

        private static void writeRawByte(byte value, byte[] data, int position) throws IOException {
            // Throws an IOException instead of writing past the array when the buffer is smaller
            // than getVarint32Size says the value needs.
            if (position >= data.length)
            {
                throw new IOException("Out of space: " +
                        "position=" + position + ", limit=" + data.length);
            }
            data[position] = value;
        }

        /**
         * Counts the seven-bit groups the value needs: below 128 takes one byte, below 16384 two,
         * and any negative value five.
         */
        public static int getVarint32Size(int value)
        {
            if ((value & (0xffffffff << 7)) == 0)
            {
                return 1;
            }
            if ((value & (0xffffffff << 14)) == 0)
            {
                return 2;
            }
            if ((value & (0xffffffff << 21)) == 0)
            {
                return 3;
            }
            if ((value & (0xffffffff << 28)) == 0)
            {
                return 4;
            }
            return 5;
        }
    }
}
