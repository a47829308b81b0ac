/*
 * Maps between protocol qualifier strings and message classes, and marks which qualifiers belong
 * to the context and core service channel. Outgoing service requests get their qualifier from an
 * enum-keyed table, and incoming service qualifiers map to the class used to decode them, which
 * may be null when the payload isn't needed. Other qualifiers and classes are converted through
 * Utils.
 */
package com.bralevo.live.newlive2;

import com.bralevo.live.platform.messages.ErrorData;
import com.squareup.wire.Message;

import java.util.EnumMap;
import java.util.HashMap;

public class QualifierResolver {


    public final static String QUALIFIER_CREATE_CONTEXT_RESPONSE = "pt.openapi.context/createContextResponse";
    public final static String QUALIFIER_HEARTBEAT = "pt.openapi.context/heartbeatNotification";
    public final static String QUALIFIER_DISCONNECT_INACTIVITY = "pt.openapi.context/disconnectDueInActivity";
    public static final String QUALIFIER_BAD_REQUEST_ERROR = "pt.openapi.core/badRequestError";
    public static final String QUALIFIER_SYSTEM_ERROR = "pt.openapi.core/systemError";
    public static final String QUALIFIER_APPLICATION_ERROR = "pt.openapi.core/applicationError";


    private static EnumMap<MessageWrapperBuilder.ServiceRequestType, String> serviceRequestQualifiers = new EnumMap<>(MessageWrapperBuilder.ServiceRequestType.class);

    /**
     * Null values are valid entries; isServiceMessage uses containsKey, so heartbeat and
     * inactivity still count as service messages.
     */
    private static HashMap<String, Class<? extends Message>> classByQualifier = new HashMap<>();

    static {
        serviceRequestQualifiers.put(MessageWrapperBuilder.ServiceRequestType.HEARTBEAT, "pt.openapi.context/heartbeatRequest");
        classByQualifier.put(QUALIFIER_HEARTBEAT, null); // need for id only
        classByQualifier.put(QUALIFIER_DISCONNECT_INACTIVITY, null); // need for id only
        classByQualifier.put(QUALIFIER_BAD_REQUEST_ERROR, ErrorData.class);
        classByQualifier.put(QUALIFIER_SYSTEM_ERROR, ErrorData.class);
        classByQualifier.put(QUALIFIER_APPLICATION_ERROR, ErrorData.class);
    }

    public static String getQualifier(MessageWrapperBuilder.ServiceRequestType type) {
        return serviceRequestQualifiers.get(type);
    }

    public static String getQualifier(Class<? extends Message> c) {
        return Utils.getQualifier(c);
    }

    public static String getQualifier(Message m) {
        return getQualifier(m.getClass());
    }

    /**
     * For a service qualifier the local table decides, even when its entry is null; only
     * non-service qualifiers go to Utils.getClass.
     */
    public static Class<? extends Message> getClass(String qualifier) {
        return isServiceMessage(qualifier) ? classByQualifier.get(qualifier) : Utils.getClass(qualifier);
    }

    /**
     * Outgoing request qualifiers such as heartbeatRequest also count, not just the incoming ones.
     */
    public static boolean isServiceMessage(String qualifier) {
        return classByQualifier.containsKey(qualifier) || serviceRequestQualifiers.containsValue(qualifier);
    }
}
