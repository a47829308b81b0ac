/*
 * Describes special bets as items with an id, a preset of numbers and a title, and turns a list of
 * positions into a bet group. The FinalesBets enum supplies one such bet for each last digit from
 * 0 to 9. createBetGroupFromBetIds places one RouletteTablePosition per position on the SPECIAL
 * map into a REGULAR_BET group, every one with the same chip rank.
 */
package com.bralevo.live.roulette.model;

import com.bralevo.live.R;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.logic.bets.BetGroup;
import com.bralevo.live.logic.bets.BetGroupType;

public class SpecialBets {
    public interface SpecialBet {
        int getId();

        Preset getPreset();

        CharSequence getTitle();
    }

    /**
     * Each position is added with the same chipRank, so the chips follow the order of the
     * arguments; with no positions the group comes back empty.
     */
    public static BetGroup createBetGroupFromBetIds(BalanceUnit chipRank, int... positions) {
        BetGroup<RouletteTablePosition> betGroup = new BetGroup<RouletteTablePosition>(BetGroupType.REGULAR_BET);
        for (int position : positions) {
            betGroup.add(new RouletteTablePosition(position, RouletteTablePosition.Map.SPECIAL), chipRank);
        }
        return betGroup;
    }

    public enum FinalesBets implements SpecialBet {

        /**
         * Each preset lists the numbers that end in the constant's digit, for example BET_0 covers
         * 0, 10, 20 and 30.
         */
        BET_0(R.id.spesial_bets_button0, new Preset(0, 10, 20, 30), "0"),
        BET_1(R.id.spesial_bets_button1, new Preset(1, 11, 21, 31), "1"),
        BET_2(R.id.spesial_bets_button2, new Preset(2, 12, 22, 32), "2"),
        BET_3(R.id.spesial_bets_button3, new Preset(3, 13, 23, 33), "3"),
        BET_4(R.id.spesial_bets_button4, new Preset(4, 14, 24, 34), "4"),
        BET_5(R.id.spesial_bets_button5, new Preset(5, 15, 25, 35), "5"),
        BET_6(R.id.spesial_bets_button6, new Preset(6, 16, 26, 36), "6"),
        /**
         * From 7 to 9 the preset holds only three numbers, because no fourth number with that last
         * digit is listed.
         */
        BET_7(R.id.spesial_bets_button7, new Preset(7, 17, 27), "7"),
        BET_8(R.id.spesial_bets_button8, new Preset(8, 18, 28), "8"),
        BET_9(R.id.spesial_bets_button9, new Preset(9, 19, 29), "9");

        /**
         * id is an Android resource id from R.id, so it names the button that triggers this bet.
         */
        public int id;
        public Preset preset;
        public CharSequence title;

        FinalesBets(int id, Preset preset, CharSequence title) {
            this.id = id;
            this.preset = preset;
            this.title = title;
        }

        @Override
        public int getId() {
            return id;
        }

        @Override
        public CharSequence getTitle() {
            return title;
        }

        @Override
        public Preset getPreset() {
            return preset;
        }
    }
}
