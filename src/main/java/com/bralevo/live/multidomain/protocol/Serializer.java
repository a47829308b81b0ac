package com.bralevo.live.multidomain.protocol;

import java.nio.ByteBuffer;
import java.util.UUID;

/**
 * Simple wrapper for {@link FrontendMessageWrapper} construction.
 */
public class Serializer {
    /**
     * volatile so that a context set on one thread is seen by wrap calls on others. It stays null
     * until setContext is called.
     */
    private volatile String contextId;


    /**
     * Each call gets a fresh random UUID as correlationId. The qualifier is null if the message
     * class is not mapped.
     */
    public FrontendMessageWrapper wrap(Message message) {
        return new FrontendMessageWrapper(
                FrontendQualifierResolver.getQualifier(message),
                UUID.randomUUID().toString(),
                contextId,
                message
        );
    }

    public FrontendMessageWrapper wrap(String qualifier, Message message) {
        return new FrontendMessageWrapper(
                qualifier,
                UUID.randomUUID().toString(),
                contextId,
                message
        );
    }

    public void setContext(String contextId) {
        this.contextId = contextId;
    }
    public String getContextId() {
        return contextId;
    }

    /**
     * Prefixes the length as a 4-byte big-endian int. For example, length 5 gives the bytes 00 00
     * 00 05 before the text.
     */
    public String prependMessageLength(String message) {
        final ByteBuffer b = ByteBuffer.allocate(4);
        b.putInt(message.length());
        return new String(b.array()) + message;
    }

}
