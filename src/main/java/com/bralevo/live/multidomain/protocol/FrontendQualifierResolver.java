/*
 * Two-way lookup between qualifier strings and Message subclasses. resolve maps a qualifier to its
 * class for the parser, logging and returning null when the qualifier is unmapped. getQualifier
 * goes the other way for outgoing messages by scanning the map for an entry whose class equals the
 * message's runtime class.
 */
package com.bralevo.live.multidomain.protocol;

import com.bralevo.live.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class FrontendQualifierResolver {
    public static Map<String, Class<? extends Message>> qualifierMap = new HashMap<>();

    static {
        // The static block replaces the initial empty map with one filled through an anonymous
        // HashMap subclass initializer.
        qualifierMap = new HashMap<String, Class<? extends Message>>() {
                {
                    put(Qualifiers.BOOTSTRAP_REQUEST, BootstrapRequest.class);
                    put(Qualifiers.CONTEXT_RESPONSE, CreateContextResponse.class);
                    put(Qualifiers.MULTIDOMAIN, MultidomainMessage.class);
                    put(Qualifiers.LEAVE_CONTEXT_REQUEST, LeaveContextRequest.class);
                    put(Qualifiers.SYSTEM_ERROR, SystemError.class);                    put(Qualifiers.SYSTEM_ERROR, SystemError.class);
                }
            };
        }



    public static Class<? extends Message> resolve(String qualifier) {

        final Class<? extends Message> result;
        if (qualifierMap.containsKey(qualifier)) {
            result = qualifierMap.get(qualifier);
        } else  {
            result =  null;
            Utils.logError("frontend", "qualifier " + qualifier + " not found");
        }
        return result;
    }

    public static String getQualifier(Message message) {
        String result = null;
        for (Map.Entry<String, Class<? extends Message>> e : qualifierMap.entrySet()) {
            // Exact class match, so an instance of a subclass of a mapped type gets null.
            if (e.getValue().equals(message.getClass()) ) {
                result = e.getKey();
                break;
            }
        }
        return result;
    }

    /**
     * String keys used in qualifierMap; they are the values placed in the envelope's qualifier
     * field.
     */
    public class Qualifiers {

        public static final String CONTEXT_RESPONSE = "pt.openapi.context/createContextResponse";
        public static final String MULTIDOMAIN = "com.pt.casino.multidomain";
        public static final String BOOTSTRAP_REQUEST = "pt.openapi.context/bootstrapRequest";
        public static final String SYSTEM_ERROR = "pt.openapi.core/systemError";
        public static final String LEAVE_CONTEXT_REQUEST = "pt.openapi.context/leaveContextRequest";

    }
}
