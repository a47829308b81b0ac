/*
 * Extends the offline payload with data that only a live offer carries: the formatted win amount,
 * the winning sequence and grey elements as level id strings, and the timeout copied as is.
 */
package com.bralevo.live.jackpot;

import com.bralevo.live.proto.common.JackpotLevel;
import com.bralevo.live.proto.game.JackpotGameOffer;
import com.bralevo.live.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class JackpotGameOfferMessage extends JackpotOfflineGameMessage {
    public List<String> winningSequence = new ArrayList<>();
    public List<String> greyElements = new ArrayList<>();
    public int timeout;

    public JackpotGameOfferMessage(JackpotGameOffer jackpotGameOffer) {
        super(jackpotGameOffer.winLevel.aogLevel, jackpotGameOffer.jackpotInfo.levelStates);

        // Set here because the two-argument superclass constructor leaves winAmount unset.
        winAmount = Utils.formatMoneyString(jackpotGameOffer.winAmount.longValue());

        for (JackpotLevel jackpotLevel : jackpotGameOffer.winningSequence) {
            winningSequence.add(aogLevelToString(jackpotLevel.aogLevel));
        }

        // greyElements come from the offer's elements list, kept in its order, as winningSequence
        // keeps its own.
        for (JackpotLevel jackpotLevel : jackpotGameOffer.elements) {
            greyElements.add(aogLevelToString(jackpotLevel.aogLevel));
        }

        timeout = jackpotGameOffer.timeout;
    }
}
