/*
 * Static shortcuts to shared objects: most accessors look up the CommonApplication singleton on
 * every call and return one of its members. The orientation checks delegate to UIConfigUtils and
 * WGconfig delegates to ConfigurationManager, and nothing is cached here.
 */
package com.bralevo.live.utils;

import android.content.Context;
import android.os.Handler;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.ConfigurationManager;
import com.bralevo.live.config.Config;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.logic.ErrorHandler;
import com.bralevo.live.logic.EventQueue;
import com.bralevo.live.rg.ResponsibleGamingManager;
import com.bralevo.live.webgame.entities.WrappedGameConfig;

public class U {

    /**
     * Whether the current device is a 4:3 tablet.
     */
    public static boolean isTablet4x3() {
        return UIConfigUtils.isTablet4x3();
    }

    /**
     * Is portrait orientation now.
     */
    public static boolean isPort() {
        return UIConfigUtils.isPortrait();
    }

    public static CommonApplication app() {
        return CommonApplication.getInstance();
    }

    public static Context context() {
        // The application object itself serves as the Context, so it lives as long as the app
        // rather than as long as any screen.
        return app();
    }

    public static EventQueue eventQueue() {
        return app().getEventQueue();
    }

    public static WrappedGameConfig WGconfig() {
        return ConfigurationManager.getWrappedGameConfig();
    }

    public static Config config() {
        return app().getConfig();
    }

    public static Config.Server serverConfig() {
        return app().getServerConfig();
    }

    public static Handler handler() {
        return CommonApplication.getInstance().getHandler();
    }

    public static ErrorHandler errorHandler() {
        return CommonApplication.getInstance().getErrorHandler();
    }

    public static ResponsibleGamingManager rgManager() {
        return app().getResponsibleGamingManager();
    }

}
