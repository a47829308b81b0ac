/*
 * Stand-in for ijkplayer's IjkMediaPlayer (tv.danmaku.ijk.media.player), a native stream player.
 * It decodes and shows no picture. prepareAsync() opens the data source on a worker thread
 * (http/https: a GET answered below 400; rtmp/rtsp: a socket to host:port; a file: readable) and
 * reports prepared, or an error for a source it cannot open, to the listeners on the main looper.
 * Once prepared, its frame size is the one the stream's name gives ("..._480p..." is 854x480, a 16:9 frame).
 */
package tv.danmaku.ijk.media.player;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;

public class IjkMediaPlayer implements IMediaPlayer {
    private static final String TAG = IjkMediaPlayer.class.getSimpleName();
    private static final int CONNECT_TIMEOUT = 10000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String dataSource;
    private OnPreparedListener onPreparedListener;
    private OnErrorListener onErrorListener;
    private volatile boolean prepared;
    private volatile boolean playing;
    private volatile boolean released;

    /** There are no native libraries behind this player, so there is nothing to load. */
    public static void loadLibrariesOnce(IjkLibLoader libLoader) {
    }

    /** Native profiling does not apply to a player without native code. */
    public static void native_profileBegin(String libName) {
    }

    @Override
    public void setDataSource(String path) throws IOException {
        if (path == null) {
            throw new IOException("no data source");
        }
        dataSource = path;
    }

    @Override
    public String getDataSource() {
        return dataSource;
    }

    @Override
    public void prepareAsync() throws IllegalStateException {
        if (dataSource == null || released) {
            throw new IllegalStateException("prepareAsync without a data source");
        }
        final String source = dataSource;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    open(source);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (released) return;
                            prepared = true;
                            if (onPreparedListener != null) onPreparedListener.onPrepared(IjkMediaPlayer.this);
                        }
                    });
                } catch (IOException | RuntimeException e) {
                    Log.w(TAG, "cannot open " + source + ": " + e);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (released) return;
                            if (onErrorListener != null) onErrorListener.onError(IjkMediaPlayer.this, MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_IO);
                        }
                    });
                }
            }
        }, TAG).start();
    }

    /** Opens the source as far as a player must before it can play: throws if it cannot. */
    static void open(String source) throws IOException {
        Uri uri = Uri.parse(source);
        String scheme = uri.getScheme() == null ? "file" : uri.getScheme().toLowerCase();
        if (scheme.equals("file")) {
            String path = uri.getScheme() == null ? source : uri.getPath();
            if (path == null || !new File(path).canRead()) throw new FileNotFoundException(source);
        } else if (scheme.equals("http") || scheme.equals("https")) {
            HttpURLConnection connection = (HttpURLConnection) new URL(source).openConnection();
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(CONNECT_TIMEOUT);
            try {
                int code = connection.getResponseCode();
                if (code >= 400) throw new IOException("HTTP " + code);
            } finally {
                connection.disconnect();
            }
        } else {
            int port = uri.getPort() != -1 ? uri.getPort() : defaultPort(scheme);
            if (uri.getHost() == null || port == -1) throw new IOException("unsupported source " + source);
            Socket socket = new Socket();
            try {
                socket.connect(new InetSocketAddress(uri.getHost(), port), CONNECT_TIMEOUT);
            } finally {
                socket.close();
            }
        }
    }

    private static int defaultPort(String scheme) {
        switch (scheme) {
            case "rtmp": return 1935;
            case "rtmpt": return 80;
            case "rtmps": return 443;
            case "rtsp": return 554;
            default: return -1;
        }
    }

    @Override
    public void start() throws IllegalStateException {
        if (prepared && !released) playing = true;
    }

    @Override
    public void stop() throws IllegalStateException {
        playing = false;
    }

    @Override
    public void release() {
        released = true;
        playing = false;
        onPreparedListener = null;
        onErrorListener = null;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    /** No picture is decoded: the frame size is the one the stream's name gives, 0 before it is prepared. */
    @Override
    public int getVideoWidth() {
        return (getVideoHeight() * 16 + 8) / 9;
    }

    @Override
    public int getVideoHeight() {
        java.util.regex.Matcher lines = java.util.regex.Pattern.compile("_(\\d+)p").matcher(String.valueOf(dataSource));
        return prepared && lines.find() ? Integer.parseInt(lines.group(1)) : 0;
    }

    /** No frames are output. */
    public float getVideoOutputFramesPerSecond() {
        return 0f;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }
}
