/*
 * Keeps the app's configuration objects in static fields shared by every caller and loads them on
 * request. init sets up currencies first, then URLs from U.config(), then the server config.
 * Regulations and wrapped games are loaded by separate calls that may throw
 * InitializationException. The getters return whichever instance the fields hold at that moment.
 */
package com.bralevo.live;

import com.bralevo.live.configuration.InitializationException;
import com.bralevo.live.configuration.currency.CurrencyConfig;
import com.bralevo.live.configuration.regulations.RegulationsConfig;
import com.bralevo.live.configuration.server.ServerConfig;
import com.bralevo.live.logic.Urls;
import com.bralevo.live.utils.U;
import com.bralevo.live.utils.Utils;
import com.bralevo.live.webgame.entities.WrappedGameConfig;

public class ConfigurationManager {
    public enum ConfigurationEntity {
        CURRENCY,
        REGULATIONS,
        WRAPPED_GAMES
    }

    public enum ConfigLoadResult {
        SUCCESS,
        NETWORK_FAILURE,
        PARSE_FAILURE,
        CONSISTENCY_FAILURE,
        GENERAL_FAILURE
    }
    private static RegulationsConfig regulationsConfig = new RegulationsConfig();
    private static ServerConfig serverConfig = new ServerConfig();
    private static WrappedGameConfig wrappedGameConfig = new WrappedGameConfig();
    public static void init(){
        initCurrency();
        Urls.initialize(U.config());
        serverConfig.init();
    }
    /**
     * Reruns only the server config's init on the same instance, leaving currencies and URLs as
     * they are.
     */
    public static void recreateServerConfig(){
        serverConfig.init();
    }
    public static void initCurrency(){
        CurrencyConfig.init(U.config().internal.coinsConfigFileName);
        Utils.logD("ApplicationFlow","Initialized currencies");
    }
    public static void initRegulations() throws InitializationException {
        regulationsConfig.load();
    }
    public static void initWrappedGames() throws InitializationException{
        // load() returns the object stored here; if it throws, the assignment is skipped and the
        // previous instance stays.
        wrappedGameConfig = wrappedGameConfig.load();
        // Copies the list and URL from U.WGconfig() into the debug section of U.config().
        U.config().debug.debugWrappedGamesList = U.WGconfig().getWrappedGamesList();
        U.config().debug.debugWrappedGamesUrl = U.WGconfig().getUrl();
    }

    public static RegulationsConfig getRegulationsConfig() {
        return regulationsConfig;
    }

    public static ServerConfig getServerConfig(){
        return serverConfig;
    }

    public static WrappedGameConfig getWrappedGameConfig(){
        return wrappedGameConfig;
    }


}
