/*
 * Declares an analytics interface with start and stop calls and two send overloads, one of which
 * carries an integer value along with the AnalyticsEvent.
 */
package com.bralevo.live.core.api;

public interface IAnalyticsAPI {

    void send(AnalyticsEvent event);
    void send(AnalyticsEvent event, int eventValue);

    void start();
    void stop();

    /**
     * Each event carries the name string used when it is reported; UNLIMITED_BJ_OPENED and
     * BJ_OPENED share "bj", so the two are reported under the same name.
     */
    enum AnalyticsEvent {
        APPLICATION_LAUNCHED("launch"),
        LOGIN_SCREEN_OPENED("loginscreen"),
        TABLE_LOBBY_OPENED("lobby"),

        UNLIMITED_BJ_OPENED("bj"),
        BJ_OPENED("bj"),
        ROULETTE_OPENED("roulette"),
        FRENCH_ROULETTE_OPENED("frenchroulette"),
        BACCARAT_OPENED("baccarat"),

        LOGIN_BUTTON_CLICKED("loginbutton"),
        REGISTER_BUTTON_CLICKED("registerbutton"),
        FORGOT_PASSWORD_BUTTON_CLICKED("forgotpasswordbutton"),
        JOIN_TABLE_BUTTON_CLICKED("jointablebutton"),
        CASHIER_BUTTON_CLICKED("cashierbutton"),
        GAME_LOBBY_OPENED("gamelobby"),
        ;

        public final String jsonname;

        AnalyticsEvent(String jsonname) {
            this.jsonname = jsonname;
        }
    }
}
