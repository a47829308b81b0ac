package com.bralevo.live.multidomain.protocol;

/**
 * Envelope fields of a frontend message without its data. Parsed first, so the qualifier can
 * choose the data class.
 */
public class DumbFrontendMessageWrapper {
    public String qualifier;
    public String correlationId;
    public String contextId;
}
