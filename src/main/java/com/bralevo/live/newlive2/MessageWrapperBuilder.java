/*
 * Wraps outgoing protocol messages and service requests into MessageWrapper envelopes that carry
 * encoded bytes, a qualifier string and a correlation id, and decodes incoming envelope bytes.
 * Service requests carry an empty payload and get their qualifier from QualifierResolver by
 * request type, while ordinary messages are Wire-encoded and qualified by their class.
 */
package com.bralevo.live.newlive2;

import com.bralevo.live.platform.messages.MessageWrapper;
import com.squareup.wire.Message;

import java.io.IOException;

import okio.ByteString;

public class MessageWrapperBuilder {

    private final static byte[] emptyData = {};

    enum ServiceRequestType {
        CONTEXT_REQUEST, HEARTBEAT
    }


    public MessageWrapper buildServiceRequest(ServiceRequestType type) {
        // The one-argument form sends an empty correlation id.
        return buildServiceRequest(type, "");
    }

    public MessageWrapper buildServiceRequest(ServiceRequestType type, String correlationId) {
        return build(emptyData, QualifierResolver.getQualifier(type), correlationId);
    }

    public MessageWrapper build(Message source, String correlationId) {
        return build(source.encode(), QualifierResolver.getQualifier(source), correlationId);
    }

    private MessageWrapper build(byte[] data, String qualifier, String correlationId) {
        return new MessageWrapper.Builder()
                .data(ByteString.of(data))
                .qualifier(qualifier)
                .correlationId(correlationId)
                .build();
    }

    public MessageWrapper fromBinary(byte[] data) throws IOException {
        return MessageWrapper.ADAPTER.decode(data);
    }
}
