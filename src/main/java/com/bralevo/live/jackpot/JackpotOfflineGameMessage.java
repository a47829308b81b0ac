/*
 * Builds the data object the jackpot ceremony page receives for an offline win, and serves as the
 * base for the live offer. The constructor maps each level state to an id and a formatted amount,
 * then adds the current language and a set of localized strings read from app resources.
 * aogLevelToString turns level enums into the short ids used in every payload field.
 */
package com.bralevo.live.jackpot;

import android.content.res.Resources;

import com.bralevo.live.R;
import com.bralevo.live.proto.common.JackpotLevel;
import com.bralevo.live.proto.common.JackpotLevelState;
import com.bralevo.live.proto.user.LoginResponse;
import com.bralevo.live.utils.U;
import com.bralevo.live.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class JackpotOfflineGameMessage {
    /**
     * One jackpot tier: id from aogLevelToString, and an amount already formatted as a money
     * string.
     */
    public static class Level {
        public String id;
        public String amount;
    }

    /**
     * Field names repeat the string resource names without the jp_ prefix; all are read once, in
     * the constructor, from the given Resources.
     */
    public static class L10N {
        public String loading_screen_progressive;
        public String loading_screen_game_promt;
        public String ceremony_screen_win_message;
        public String ceremony_screen_jackpot;
        public String ceremony_screen_continue;
        public String ceremony_screen_rule;
        public String ceremony_screen_autoplay;
        public String ceremony_screen_seconds;
        public String ceremony_screen_congratulations;

        public L10N(Resources res) {
            loading_screen_progressive = res.getString(R.string.jp_loading_screen_progressive);
            loading_screen_game_promt = res.getString(R.string.jp_loading_screen_game_promt);
            ceremony_screen_win_message = res.getString(R.string.jp_ceremony_screen_win_message);
            ceremony_screen_jackpot = res.getString(R.string.jp_ceremony_screen_jackpot);
            ceremony_screen_continue = res.getString(R.string.jp_ceremony_screen_continue);
            ceremony_screen_rule = res.getString(R.string.jp_ceremony_screen_rule);
            ceremony_screen_autoplay = res.getString(R.string.jp_ceremony_screen_autoplay);
            ceremony_screen_seconds = res.getString(R.string.jp_ceremony_screen_seconds);
            ceremony_screen_congratulations = res.getString(R.string.jp_ceremony_screen_congratulations);
        }
    }

    public String winAmount;
    public String winLevelId;
    public List<Level> levels = new ArrayList<>();
    public String languageCode;
    public L10N localization;

    /**
     * winAmount stays null here; the other constructor and the subclass set it. Levels keep the
     * order of levelStates, so a state at AOG_SUPER_POWER becomes a Level with id "super".
     */
    public JackpotOfflineGameMessage(JackpotLevel.AgeOfGodsLevel winAogLevel, List<JackpotLevelState> levelStates) {
        this.winLevelId = aogLevelToString(winAogLevel);

        for (JackpotLevelState levelState : levelStates) {
            Level l = new Level();

            l.id = aogLevelToString(levelState.level.aogLevel);
            l.amount = Utils.formatMoneyString(levelState.amount.longValue());

            levels.add(l);
        }

        // Language and strings are read from the app singleton at construction time, so a later
        // language change does not reach a message that is already built.
        languageCode = U.app().getLanguageManager().getAdjustedLanguage();
        localization = new L10N(U.app().getResources());
    }

    public JackpotOfflineGameMessage(LoginResponse.JackpotOfflineGame jackpotOfflineGame) {
        this(jackpotOfflineGame.resolvedBet.winState.level.aogLevel, jackpotOfflineGame.levelStates);
        winAmount = Utils.formatMoneyString(jackpotOfflineGame.resolvedBet.winState.amount.longValue());
    }

    /**
     * Maps the four known levels to "power", "extra", "super" and "ultimate"; any other value
     * returns null, and a null argument throws NullPointerException at the switch.
     */
    public static String aogLevelToString(JackpotLevel.AgeOfGodsLevel ageOfGodsLevel) {
        String levelId = null;
        switch (ageOfGodsLevel) {
            case AOG_POWER:
                levelId = "power";
                break;
            case AOG_EXTRA_POWER:
                levelId = "extra";
                break;
            case AOG_SUPER_POWER:
                levelId = "super";
                break;
            case AOG_ULTIMATE_POWER:
                levelId = "ultimate";
                break;
        }
        return levelId;
    }
}
