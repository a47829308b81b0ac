/*
 * Routes live2 protocol traffic between callers and a NetworkSource. start opens the connection
 * with a SocketCallback; outgoing requests get a header with the current window id, are recorded
 * in a RequestMap under a fresh correlation id, wrapped, and written from a single-thread
 * executor. Incoming frames are decoded into MessageWrappers: service messages such as heartbeats,
 * inactivity notices and errors are handled at once on the reader thread, and the rest are posted
 * through U.handler() to handleMessage, which pairs them with their request and passes them to
 * handlers subscribed by message type or namespace.
 */
package com.bralevo.live.newlive2;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.logic.Event;
import com.bralevo.live.newlive2.responsehandlers.AbstractResponseHandler;
import com.bralevo.live.platform.messages.ErrorData;
import com.bralevo.live.platform.messages.MessageWrapper;
import com.bralevo.live.proto.common.MessageHeader;
import com.bralevo.live.network.SocketFactory;
import com.bralevo.live.utils.U;
import com.bralevo.live.utils.Utils;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

public class ProtocolDispatcher {


    public static final String TAG = "ProtocolDispatcher";
    // Use this id if not in game
    public static final long LOBBY_WINDOW_ID = 1;

    private MessageWrapperBuilder mwBuilder = new MessageWrapperBuilder();
    /**
     * Source of game window ids; it starts at the lobby id, so the first game window gets 2.
     */
    private AtomicLong gameWindowId = new AtomicLong(LOBBY_WINDOW_ID);
    /**
     * Window id stamped into each outgoing header; it stays 0 until updateWindowId is first
     * called.
     */
    private volatile long windowId = 0;
    private final RequestMap requestMap = new RequestMap();
    /**
     * One thread writes all frames, so sends keep their submission order and callers do not wait
     * on the latch or the socket write.
     */
    private final ExecutorService sendExecutor = Executors.newSingleThreadExecutor();

    /**
     * Keys are either a namespace value such as pt.live.chat or the namespace/type prefix of a
     * message qualifier; the map is read by handleMessage while subscribe and unsubscribe change
     * it.
     */
    private final Map<String, AbstractResponseHandler> messageHandlers;

    public enum Namespace {
        CHAT("pt.live.chat"),
        GAME("pt.live.game"),
        LOBBY("pt.live.lobby"),
        USER("pt.live.user"),
        COMMUNITY("pt.live.community");

        public final String value;
        Namespace(String value) {
            this.value = value;
        }
    }

    private InitCallback callback;
    private NetworkSource networkSource;

    public ProtocolDispatcher() {
        messageHandlers = new ConcurrentHashMap<>();
    }

    public void start(InitCallback callback) {
        this.callback = callback;
        SocketFactory.clearCachedServers();
        // The connection opens on its own thread; callback.onInitSuccessful is called from that
        // thread once the socket is open.
        networkSource = new NetworkSource(
                U.serverConfig().newLiveServerIp,
                U.serverConfig().newLivePort,
                U.app().getServerConfig().enableLive2SSL,
                new SocketCallback());
    }

    public boolean isConnected() {
        return networkSource.isConnected();
    }

    public void send(final Message.Builder requestBuilder) {
        send(requestBuilder, null);
    }

    public void send(final Message.Builder requestBuilder, final Object data) {
        // A null result means header injection failed, and the request is dropped without sending.
        Message request = addHeaderAndBuild(requestBuilder);
        if (request == null) {
            return;
        }
        if (networkSource != null && networkSource.isConnected()) {
            Utils.logD("live2 / ProtocolDispatcher", "sending " + request);
            // The id from requestMap.add becomes the wrapper's correlation id; handleMessage later
            // uses the incoming wrapper's correlation id to pop the request and its data.
            send(mwBuilder.build(request, requestMap.add(request, data)));
        } else {
            Utils.logD("live2 / ProtocolDispatcher", "Not connected to server. Unable to send " + request);
        }
    }

    /**
     * Lobby always maps to 1; each game call takes the next counter value, for example 2, then 3,
     * then 4.
     */
    public long updateWindowId(boolean useLobby) {
        if (useLobby) {
            windowId = LOBBY_WINDOW_ID;
        } else {
            windowId = gameWindowId.incrementAndGet();
        }
        return windowId;
    }

    public long currentWindowId() {
        return windowId;
    }


    /**
     * Finds a public header(MessageHeader) method on the builder by reflection; builders without
     * one are built unchanged, and a failed invocation yields null.
     */
    private Message addHeaderAndBuild(final Message.Builder request) {
        Method setHeader = null;
        try {
            setHeader = request.getClass().getMethod("header", MessageHeader.class);
        } catch (NoSuchMethodException e) {
            Utils.logD("live2", "No \"header\" method for class " + request.getClass().getSimpleName());
        }
        Message result = null;
        if (setHeader != null) {
            MessageHeader header = new MessageHeader.Builder()
                    .windowId(String.valueOf(windowId))
                    .timestamp(System.currentTimeMillis())
                    .build();
            try {
                setHeader.invoke(request, header);
                result = request.build();
            } catch (Exception e) {
                Utils.logError("live2 error", "failed to call setHeader() for class" + String.valueOf(request.getClass()), e);
            }
        } else {
            result = request.build();
        }
        return result;
    }

    private void handleMessage(final MessageWrapper m) {
        String correlationId = m.correlationId;
        // The pending request and its data are removed first, so they are cleared even when
        // parsing fails or no handler takes the message.
        Message request = requestMap.pop(correlationId);
        Object bundle = requestMap.popData(correlationId);
        Message data = parse(m);
        if (data != null) {
            Utils.logD("live2 received message", data.toString());
            // Qualifiers have the form namespace/type; for example pt.live.chat/x gives the keys
            // pt.live.chat/x and pt.live.chat.
            String[] qualifierParts = m.qualifier.split("/");
            String nsAndType = qualifierParts[0] + "/" + qualifierParts[1];
            String namespace = m.qualifier.split("/")[0];
            boolean success = false;
            if (!messageHandlers.containsKey(nsAndType) && !messageHandlers.containsKey(namespace)) {
                Utils.logError("live2", "No handler for message " + data);
            } else {
                // The type-specific handler runs first; the namespace handler runs only when the
                // first is missing or returns false.
                AbstractResponseHandler handler = messageHandlers.get(nsAndType);
                if (handler != null) {
                    success = handler.handle(data, request, bundle);
                }
                if (!success && messageHandlers.containsKey(namespace)) {
                    AbstractResponseHandler namespaceHandler = messageHandlers.get(namespace);
                    if (namespaceHandler != null) {
                        success = namespaceHandler.handle(data, request, bundle);
                    }
                }
                if (!success) {
                    Utils.logError("live2", "No method found to handle message " + data.getClass().getSimpleName() + " - " + data);
                }
            }
        }
        // else ignore message, it's parsing error
    }
    /**
     * Runs on the reader thread. A heartbeat is answered with a heartbeat request, an inactivity
     * notice closes the connection, and the three error qualifiers log the ErrorData fields and
     * disconnect; other service qualifiers are ignored.
     */
    private void handleServiceMessage(MessageWrapper m) {
        Message data = parse(m);
        switch (m.qualifier) {
            case QualifierResolver.QUALIFIER_HEARTBEAT:
                send(mwBuilder.buildServiceRequest(MessageWrapperBuilder.ServiceRequestType.HEARTBEAT));
                break;
            case QualifierResolver.QUALIFIER_DISCONNECT_INACTIVITY:
                networkSource.disconnect();
                break;
            case QualifierResolver.QUALIFIER_BAD_REQUEST_ERROR: {
                ErrorData errorData = (ErrorData)data;
                String errorMessage = errorData.message;
                int code = errorData.errorCode;
                Utils.logError("live 2 protocol", String.format("Bad request error: %d/%s",code, errorMessage));
                onInternalError(m.qualifier, code);
                break;
            }
            case QualifierResolver.QUALIFIER_SYSTEM_ERROR:
            case QualifierResolver.QUALIFIER_APPLICATION_ERROR: {
                ErrorData errorData = (ErrorData)data;
                String errorMessage = errorData.message;
                int code = errorData.errorCode;
                Utils.logError("live 2 protocol", String.format("System/application error: %d/%s",code, errorMessage));
                onInternalError(m.qualifier, code);
                break;
            }
        }
    }

    /**
     * Returns null when the wrapper has no data, the qualifier maps to no class, or decoding
     * fails; handleMessage treats null as nothing to handle.
     */
    private Message parse(MessageWrapper m) {
        Message data = null;
        if (m.data != null) {
            // Service qualifiers resolve through QualifierResolver's own table and other
            // qualifiers through its lookup; the class's Wire ProtoAdapter then decodes the
            // payload.
            Class<? extends Message> messageClass = QualifierResolver.getClass(m.qualifier);
            if (messageClass == null) {
                Utils.logError("live2 error", "Message for qualifier " + m.qualifier +" not found. Need to update protocol?");
                data = null;
            } else {
                try {
                    ProtoAdapter<? extends Message> adapter = ProtoAdapter.get(messageClass);
                    data = adapter.decode(m.data.toByteArray());
                } catch (IOException e) {
                    Utils.logError("live2 error", "failed to parse message", e);
                }
            }
        }
        return data;
    }

    /**
     * Bridges NetworkSource events to this dispatcher; its methods are called from the
     * connection's reader thread or its disconnect thread.
     */
    class SocketCallback implements NetworkEventsHandler {
        @Override
        public void onSocketConnected(NetworkSource source) {
            Utils.logD("live2 - ProtocolDispatcher", "socket connected");
            callback.onInitSuccessful();
        }

        @Override
        public void onSocketDisconnected() {
            Utils.logD("live2 - ProtocolDispatcher", "disconnected, ");
            // Losing the connection is announced to the app by posting EVENT_LIVE2_DISCONNECTED to
            // the application's event queue.
            CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_LIVE2_DISCONNECTED);
        }

        @Override
        public void onConnectionError() {
            Utils.logD("live2 - ProtocolDispatcher", "connection error");
            // A connection error is reported the same way as an ordinary disconnect.
            onSocketDisconnected();
        }

        @Override
        public void onReceived(final byte[] data) {
            Utils.logD("live2 - ProtocolDispatcher", "data received");
            MessageWrapper m = null;
            try {
                // A frame that fails to decode is logged and dropped, and the reader loop keeps
                // running.
                m = mwBuilder.fromBinary(data);
                Utils.logD("live2 received ProtocolDispatcher", m.qualifier);
            } catch (IOException e) {
                Utils.logD("live2 error ProtocolDispatcher", "invalid message");
            }

            if (m != null) {
                if (QualifierResolver.isServiceMessage(m.qualifier)) {
                    handleServiceMessage(m);
                } else {
                    final MessageWrapper message = m;
                    // The wrapper is copied into a final local because the lambda needs an
                    // effectively final reference.
                    U.handler().post(() -> handleMessage(message));
                }
            }
        }
    }



    /**
     * Re-checks the connection, then queues the write; NetworkSource.send itself waits on its
     * connection latch and checks the connection again.
     */
    private void send(final MessageWrapper mw) {
        if (networkSource.isConnected()) {
            Utils.logD("live2 / ProtocolDispatcher", "sending " + mw.qualifier);
            sendExecutor.submit(new Runnable() {
                @Override
                public void run() {
                    networkSource.send(mw.encode());
                }
            });
        }
    }


    /**
     * Any protocol error reply ends the connection; qualifier and code are not used further.
     */
    private void onInternalError(String qualifier, int code) {
        networkSource.disconnect();
    }


    /**
     * Handlers are cleared before disconnecting, so messages still posted afterwards find no
     * handler and are only logged.
     */
    public void stop() {
        messageHandlers.clear();
        if (networkSource != null) {
            networkSource.disconnect();
        }
    }

    /**
     * Subscribing the same namespace or type again replaces the earlier handler.
     */
    public void subscribe(Namespace ns, AbstractResponseHandler handler) {
        messageHandlers.put(ns.value, handler);
    }

    /**
     * Uses the first two parts of the class's qualifier, matching the nsAndType key that
     * handleMessage builds.
     */
    public void subscribe(Class<? extends Message> c, AbstractResponseHandler responseHandler) {
        String[] parts = QualifierResolver.getQualifier(c).split("/");
        String nsAndName = parts[0] + "/" + parts[1];
        messageHandlers.put(nsAndName, responseHandler);
    }

    public void unsubscribe(Namespace ns) {
        messageHandlers.remove(ns.value);
    }

    public void unsubscribe(Class<? extends Message>  c) {
        String[] parts = QualifierResolver.getQualifier(c).split("/");
        String nsAndName = parts[0] + "/" + parts[1];
        messageHandlers.remove(nsAndName);
    }

    public void unsubscribeAll() {
        messageHandlers.clear();
    }
}
