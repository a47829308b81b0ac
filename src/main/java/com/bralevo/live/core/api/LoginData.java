/*
 * Holds the inputs of a login request: the login method, username, password or token, language,
 * and a block describing the client device. All fields are public and final, set only through the
 * constructors, with no checks on their values.
 */
package com.bralevo.live.core.api;

public class LoginData {

    /**
     * Each login method carries a fixed integer code, 0 to 4 in declaration order.
     */
    public static enum Type {
        CREDENTIALS(0), TEMP_TOKEN(1), UMS_CREDENTIALS(2), UMS_OXI(3), UMS_EXTERNAL_TOKEN(4) ;

        private final int rawValue;

        Type(int rawValue) {
            this.rawValue = rawValue;
        }
    }

    public static class DeviceInfo {

        public final String platform;
        public final String type;
        public final String model;
        public final String osName;
        public final String osVersion;
        public final String connectionType;
        public final String clientVersion;
        public final String resolution;
        public final String client;
        public final String container;
        public final String deviceFamily;

        /**
         * All eleven arguments are strings given by position, so a swapped pair still compiles;
         * callers must keep this order.
         */
        public DeviceInfo(String platform, String type, String model, String osName, String osVersion,
              String connectionType, String clientVersion, String resolution, String client, String container, String deviceFamily) {
            this.platform = platform;
            this.type = type;
            this.model = model;
            this.osName = osName;
            this.osVersion = osVersion;
            this.connectionType = connectionType;
            this.clientVersion = clientVersion;
            this.resolution = resolution;
            this.client = client;
            this.container = container;
            this.deviceFamily = deviceFamily;
        }
    }

    public final DeviceInfo deviceInfo;
    public final Type type;
    public final String username;
    /**
     * Holds either a password or a token; which one is meant depends on type.
     */
    public final String passwordOrToken;
    public final String language;

    public LoginData(Type type, String username, String passwordOrToken, DeviceInfo deviceInfo, String language) {
        this.deviceInfo = deviceInfo;
        this.type = type;
        this.username = username;
        this.passwordOrToken = passwordOrToken;
        this.language = language;
    }
}
