package com.bralevo.live.multidomain.protocol;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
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
     * Prefixes the length of the UTF-8 text as a 4-byte big-endian int. For example, length 5 gives
     * the bytes 00 00 00 05 before the text. One char stands for each byte, as the connection writes
     * ISO-8859-1.
     */
    public String prependMessageLength(String message) {
        final byte[] text = message.getBytes(StandardCharsets.UTF_8);
        final ByteBuffer b = ByteBuffer.allocate(4);
        b.putInt(text.length);
        return new String(b.array(), StandardCharsets.ISO_8859_1) + new String(text, StandardCharsets.ISO_8859_1);
    }

}
