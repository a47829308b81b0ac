/*
 * Key names and fixed values for the remote log payload that LogRequestFactory builds; the nested
 * classes group the allowed values of message type, device family, severity and system. Inside
 * this class the nested System hides java.lang.System, so plain System here means the nested
 * class.
 */
package com.bralevo.live.logging;

public class Constants {
    public static final String BUILD_NUMBER_KEY = "build_number";
    public static final String CASINO_NAME_KEY = "casino_name";
    public static final String USER_NAME_KEY = "user_name";
    public static final String CONTAINER_KEY = "container";
    public static final String ADDITIONAL_INFO_KEY = "additional_info";
    public static final String MESSAGE_KEY = "message";
    public static final String MESSAGE_TYPE_KEY = "message_type";
    public static final String SERVER_HOST_KEY = "server_host";
    public static final String SYSTEM_KEY = "system";
    public static final String CLIENT_KEY = "client";
    public static final String CLIENT_PLATFORM_KEY = "client_platform";
    /**
     * The *_VALUE strings are the fixed values getBaseLogRequest writes under the matching keys.
     */
    public static final String CLIENT_PLATFORM_VALUE = "client_platform_mobile_native";
    public static final String DELIVERY_PLATFORM_KEY = "delivery_platform";
    public static final String DELIVERY_PLATFORM_VALUE = "native";
    public static final String DEVICE_FAMILY_KEY = "device_family";
    public static final String CONTAINER_VALUE = "android_native_app";
    public static final String CLIENT_VALUE = "android";
    public static final String SEVERITY_KEY = "severity";

    public static class MessageType {
        public static final String RUNTIME_ERROR = "runtime_error";
        public static final String CONNECTION_ERROR = "connection_error";
    }

    public static class DeviceFamily {
        public static final String SMARTPHONE = "smartphone";
        public static final String TABLET = "tablet";
    }

    public static class Severity {
        public static final String INFO = "info";
        public static final String WARN = "warn";
        public static final String DEBUG = "debug";
        public static final String ERROR = "error";
    }

    /**
     * Values for the system key; LogRequestFactory writes LIVE1 for its LIVE1 enum and LIVE2 for
     * any other value.
     */
    public static class System {
        public static final String LIVE1 = "live1";
        public static final String LIVE2 = "live2";
    }
}
