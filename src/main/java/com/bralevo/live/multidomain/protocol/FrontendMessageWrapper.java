/*
 * Envelope for frontend protocol messages: a qualifier naming the payload type, a correlation id,
 * a context id and the payload. The no-argument constructor leaves every field null. The other
 * single-argument constructor copies the envelope fields from a DumbFrontendMessageWrapper and
 * leaves data null.
 */
package com.bralevo.live.multidomain.protocol;

public class FrontendMessageWrapper extends com.bralevo.live.multidomain.protocol.Message {

    final public String qualifier;
    final public String correlationId;
    final public String contextId;
    final public Message data;

    public FrontendMessageWrapper() {
        qualifier = null;
        correlationId = null;
        contextId = null;
        data = null;
    }

    public FrontendMessageWrapper(DumbFrontendMessageWrapper dumbWrapper){
        qualifier = dumbWrapper.qualifier;
        correlationId = dumbWrapper.correlationId;
        contextId = dumbWrapper.contextId;
        data = null;
    }

        public FrontendMessageWrapper(String qualifier, String correlationId, String contextId, Message data) {
        this.qualifier = qualifier;
        this.correlationId = correlationId;
        this.contextId = contextId;
        this.data = data;
    }

}
