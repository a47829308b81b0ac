/*
 * Asks the frontend server for its root domains over a FrontendConnection and reports the result
 * to a MultiDomainRequestCallback. requestRootDomains builds one SocketCallbacks listener that
 * every later connection reuses: on connect it sends a bootstrap request wrapping a domain-names
 * request, and a reply under the multidomain qualifier delivers the superdomains. When multidomain
 * is enabled, a 10-second timer is armed for each attempt; if it fires, the connection is shut, or
 * the disconnect handler runs directly when the connection has already ended, and SERVER_BLOCKED
 * is reported. goToNextDomain replaces the connection and re-arms the timer, while removeCallback
 * cancels it on each concluding outcome.
 */
package com.bralevo.live.multidomain;

import com.bralevo.live.multidomain.protocol.BootstrapRequest;
import com.bralevo.live.multidomain.protocol.CreateContextResponse;
import com.bralevo.live.multidomain.protocol.FrontendMessageParser;
import com.bralevo.live.multidomain.protocol.FrontendMessageWrapper;
import com.bralevo.live.multidomain.protocol.KeyValue;
import com.bralevo.live.multidomain.protocol.Message;
import com.bralevo.live.multidomain.protocol.MultidomainMessage;
import com.bralevo.live.multidomain.protocol.Serializer;
import com.bralevo.live.network.SocketFactory;
import com.bralevo.live.network.callbacks.SocketCallbacks;
import com.bralevo.live.utils.U;
import com.bralevo.live.utils.Utils;

import java.util.Arrays;
import java.util.List;

public class MultidomainDispatcher {

    private Runnable waitForResponseRunnable;
    /**
     * Set true by the timeout runnable and cleared by removeCallback, which also runs from
     * listener callbacks on the connection's reader thread; volatile keeps both threads seeing the
     * latest value.
     */
    private volatile boolean timedOut;
    private FrontendConnection connection;
    private SocketCallbacks listener;
    /**
     * Receives the context id from a createContextResponse through setContext.
     */
    private Serializer serializer = new Serializer();

    public enum MultidomainError {
        CONNECTION_FAILURE("Failed to establish connection with frontend server"),
        SERVER_ERROR("Frontend communication error"),
        SERVER_BLOCKED("Failed to establish connection with frontend servers");

        public String message;

        MultidomainError(String message) {
            this.message = message;
        }
    }


    public interface MultiDomainRequestCallback {
        void onSuccess(List<String> listOfRootDomains);

        void onFailure(MultidomainError error);
    }

    public void requestRootDomains(MultiDomainRequestCallback callback) {
        SocketFactory.clearCachedServers();
        listener = new SocketCallbacks() {
            @Override
            public void onMessageReceived(String message) {
                // Only a message that concludes the request cancels the pending timeout.
                FrontendMessageWrapper parsedMessage = new FrontendMessageParser().parse(message);

                // A reply without a qualifier counts as a blocked server: the timer is cancelled,
                // the connection cleared and SERVER_BLOCKED reported.
                if (parsedMessage.qualifier == null) {
                    removeCallback();
                    connection.clearAll();
                    callback.onFailure(MultidomainError.SERVER_BLOCKED);
                } else if (parsedMessage.data != null) {
                    switch (parsedMessage.qualifier) {
                        case "com.pt.casino.multidomain":
                            // The timer is cancelled before the callback, so a later timeout
                            // cannot report failure after success.
                            removeCallback();
                            callback.onSuccess(((MultidomainMessage)parsedMessage.data).superdomains);
                            disconnect();
                            break;
                        // Does not conclude the request: the context id is stored and the timer
                        // keeps running.
                        case "pt.openapi.context/createContextResponse":
                            serializer.setContext(((CreateContextResponse)parsedMessage.data).contextId);
                            break;
                        case "pt.openapi.core/systemError":
                            removeCallback();
                            callback.onFailure(MultidomainError.SERVER_ERROR);
                            disconnect();
                            break;
                    }
                }
            }

            @Override
            public void onSocketDisconnected() {
                Utils.logD("FrontendProtocol", "Disconnected");
                // The connection was shut because no reply came in time: the next domain is tried.
                if (timedOut) {
                    removeCallback();
                    callback.onFailure(MultidomainError.SERVER_BLOCKED);
                }
            }

            @Override
            public void onSocketConnected(String server) {
                // Runs on the connection's reader thread as soon as the socket is open.
                sendBootstrapRequest();
                Utils.logD("FrontendProtocol", "Connected");
            }

            @Override
            public void onConnectFailed(boolean multiDomainFailed) {
                Utils.logD("FrontendProtocol", "Failed to connect");
                removeCallback();
                connection.clearAll();
                MultidomainError e = multiDomainFailed ? MultidomainError.CONNECTION_FAILURE : MultidomainError.SERVER_BLOCKED;
                callback.onFailure(e);
            }
        };

        // The timer is armed before the connection starts, so connect time counts toward the
        // 10-second limit; the 5000 is the timeout used when the socket is created in run.
        delayConnectionClear();
        connection = new FrontendConnection(5000, listener);
        connection.start();
    }

    private void removeCallback() {
        timedOut = false;
        // When multidomain is disabled no timer was armed, so only timedOut is reset.
        if (U.config().isMultiDomainEnabled()) {
            U.handler().removeCallbacks(waitForResponseRunnable);
            waitForResponseRunnable = null;
        }
    }

    private void disconnect() {
        connection.shutdown(false);
    }

    private void sendBootstrapRequest() {
        // The domain-names request is wrapped first, then nested in the bootstrap request next to
        // the casinoName key, and the whole request is wrapped again before sending.
        FrontendMessageWrapper wrappedMultidomainMessage = serializer.wrap(new MultidomainMessage("com.pt.casino.multidomain.configuration.GetClientDomainNamesRequest"));
        Message bootstrapRequest = new BootstrapRequest(
                Arrays.asList(new KeyValue("casinoName", U.app().getServerConfig().casinoName)),
                Arrays.asList(new Message[]{wrappedMultidomainMessage})
        );
        send(serializer.wrap(bootstrapRequest));
    }

    private void sendLeaveContextRequest() {
        FrontendMessageWrapper leaveContextRequest = serializer.wrap("pt.openapi.context/leaveContextRequest", null);
        send(leaveContextRequest);
    }

    private void send(FrontendMessageWrapper message) {
        String serializedMessage = message.serialize();
        Utils.logD("FrontendProtocol", "Sending: " + serializedMessage);

        connection.write(serializer.prependMessageLength(serializedMessage));
    }

    public void goToNextDomain() {
        // Does nothing unless multidomain is enabled. The old connection is cleared only if its
        // thread was not interrupted; the new one reuses the same listener and callback, and a new
        // timer is armed after it starts.
        if (U.config().isMultiDomainEnabled()) {
            if (!connection.isInterrupted()) {
                connection.clearAll();
            }
            connection = new FrontendConnection(5000, listener);
            connection.start();
            delayConnectionClear();
        }
    }

    private void delayConnectionClear() {
        if (U.config().isMultiDomainEnabled()) {
            // Replaces the reference to any earlier runnable, and removeCallback cancels only the
            // runnable referenced here.
            waitForResponseRunnable = () -> {
                timedOut = true;
                // A connection that has already ended (the server closed it) is not shut again.
                if (connection.isAlive()) {
                    connection.shutdown();
                } else {
                    listener.onSocketDisconnected();
                }
            };
            // 10000 ms is twice the 5000 timeout passed to each FrontendConnection.
            U.handler().postDelayed(waitForResponseRunnable, 10000);
        }
    }
}
