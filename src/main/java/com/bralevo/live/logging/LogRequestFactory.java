/*
 * Builds LogRequest payloads for remote logging. getBaseLogRequest fills the platform, device,
 * build, host, casino and system fields. The error and disconnect builders add message type,
 * message, severity and extra info on top of that. The system enum chooses both the host string
 * and the system value.
 */
package com.bralevo.live.logging;

import android.support.annotation.NonNull;

import com.bralevo.live.config.Config;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.utils.U;

public class LogRequestFactory {
    public static LogRequest getErrorLog(@NonNull System system, @NonNull String errorMessage, @NonNull String additionalInfo) {
        LogRequest logRequest = getBaseLogRequest(system);
        logRequest.put(Constants.MESSAGE_TYPE_KEY, Constants.MessageType.RUNTIME_ERROR);
        logRequest.put(Constants.MESSAGE_KEY, errorMessage);
        logRequest.put(Constants.SEVERITY_KEY, getSeverityByBuildType(Constants.Severity.ERROR));
        logRequest.put(Constants.ADDITIONAL_INFO_KEY, additionalInfo);

        return logRequest;
    }

    /**
     * Same shape as getErrorLog but typed as a connection error, with the message stored under
     * both the message and additional-info keys.
     */
    public static LogRequest getDisconnectLogRequest(@NonNull System system, @NonNull String message) {
        LogRequest logRequest = getBaseLogRequest(system);
        logRequest.put(Constants.MESSAGE_TYPE_KEY, Constants.MessageType.CONNECTION_ERROR);
        logRequest.put(Constants.MESSAGE_KEY, message);
        logRequest.put(Constants.SEVERITY_KEY, getSeverityByBuildType(Constants.Severity.ERROR));
        logRequest.put(Constants.ADDITIONAL_INFO_KEY, message);

        return logRequest;
    }

    public static LogRequest getBaseLogRequest(@NonNull System system) {
        final LogRequest logRequest = new LogRequest();

        logRequest.put(Constants.CLIENT_PLATFORM_KEY, Constants.CLIENT_PLATFORM_VALUE);
        logRequest.put(Constants.DELIVERY_PLATFORM_KEY, Constants.DELIVERY_PLATFORM_VALUE);
        // Device family is decided each time a request is built: tablets give "tablet" and all
        // other devices "smartphone".
        logRequest.put(Constants.DEVICE_FAMILY_KEY, UIConfigUtils.isTablet() ? Constants.DeviceFamily.TABLET : Constants.DeviceFamily.SMARTPHONE);
        logRequest.put(Constants.CLIENT_KEY, Constants.CLIENT_VALUE);
        logRequest.put(Constants.CONTAINER_KEY, Constants.CONTAINER_VALUE);

        logRequest.put(Constants.BUILD_NUMBER_KEY, "17.9.2.16");
        logRequest.put(Constants.SERVER_HOST_KEY, getHost(system));
        logRequest.put(Constants.CASINO_NAME_KEY, U.app().getServerConfig().casinoName);
        // Any value other than LIVE1 is written as "live2".
        logRequest.put(Constants.SYSTEM_KEY, system == System.LIVE1 ? Constants.System.LIVE1 : Constants.System.LIVE2);

        return logRequest;
    }

    /**
     * LIVE1 yields the live1 server address plus serverPort, so address "a" and port 80 give
     * "a:80"; LIVE2 uses newLiveServerIp and newLivePort.
     */
    private static String getHost(@NonNull System system) {
        Config config = U.config();
        return system == System.LIVE1
                ? config.getLive1ServerAddress() + ":" + config.getServer().serverPort
                : config.getServer().newLiveServerIp + ":" + config.getServer().newLivePort;
    }

    /**
     * Returns its argument unchanged, so every request built here carries "error".
     */
    private static String getSeverityByBuildType(String baseSeverity) {
        return baseSeverity;
    }

    /**
     * Within this file, plain System names this enum, not java.lang.System.
     */
    public enum System {
        LIVE1,
        LIVE2,
    }
}
