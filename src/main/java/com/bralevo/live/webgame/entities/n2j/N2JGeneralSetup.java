/*
 * Setup message sent to Js with the client's capabilities and a Settings object;
 * J2NGeneralUpdateSettings extends Settings, so Js sends back the same fields.
 */
package com.bralevo.live.webgame.entities.n2j;

/**
 * Android -> Js
 */
public class N2JGeneralSetup {
    /**
     * Starts as an empty array, so the message lists no capabilities unless a caller replaces it.
     */
    public String[] capabilities = new String[]{};
    public Settings settings;

    public N2JGeneralSetup(Settings settings) {
        this.settings = settings;
    }

    /**
     * Every option is a boxed type, so null marks an option left unset. Each setter returns this,
     * so calls chain, as in new Settings().setFullScreenMode(true).setMultiBetEnabled(false).
     */
    public static class Settings {
        public Float GameVolumeLevel;
        public Boolean AutoconfirmOption;
        public Boolean HideBetsFromOthersOption;
        public Boolean ShowCardsOverlayOption;
        public Boolean ShowCardsSumBubblesOption;
        public Boolean AutoOpenTableOption;
        public Boolean LeaveWinningChipsOption;
        public Boolean TrailBetEnabledOption;
        public Boolean FullScreenMode;
        public Boolean MultiBetEnabled;

        /**
         * Takes a primitive float that is autoboxed, so this setter cannot reset the level to
         * null; assign the field directly for that.
         */
        public Settings setGameVolumeLevel(float gameVolumeLevel) {
            GameVolumeLevel = gameVolumeLevel;
            return this;
        }

        public Settings setAutoconfirmOption(Boolean autoconfirmOption) {
            AutoconfirmOption = autoconfirmOption;
            return this;
        }

        public Settings setHideBetsFromOthersOption(Boolean hideBetsFromOthersOption) {
            HideBetsFromOthersOption = hideBetsFromOthersOption;
            return this;
        }

        public Settings setShowCardsOverlayOption(Boolean showCardsOverlayOption) {
            ShowCardsOverlayOption = showCardsOverlayOption;
            return this;
        }

        public Settings setShowCardsSumBubblesOption(Boolean showCardsSumBubblesOption) {
            ShowCardsSumBubblesOption = showCardsSumBubblesOption;
            return this;
        }

        public Settings setAutoOpenTableOption(Boolean autoOpenTableOption) {
            AutoOpenTableOption = autoOpenTableOption;
            return this;
        }

        public Settings setLeaveWinningChipsOption(Boolean leaveWinningChipsOption) {
            LeaveWinningChipsOption = leaveWinningChipsOption;
            return this;
        }

        public Settings setTrailBetEnabledOption(Boolean trailBetEnabledOption) {
            TrailBetEnabledOption = trailBetEnabledOption;
            return this;
        }

        public Settings setFullScreenMode(Boolean fullScreenMode) {
            FullScreenMode = fullScreenMode;
            return this;
        }

        public Settings setMultiBetEnabled(Boolean multiBetEnabled) {
            MultiBetEnabled = multiBetEnabled;
            return this;
        }
    }
}
