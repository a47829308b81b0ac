/*
 * Holds the back URL and one payload; each constructor fills one payload field and leaves the
 * other null, so a receiver can see which kind of ceremony it holds.
 */
package com.bralevo.live.jackpot;

public class JackpotMessageWrapper {
    public String backUrl;
    public JackpotGameOfferMessage jackpotGameOffer;
    public JackpotOfflineGameMessage jackpotOfflineGame;

    public JackpotMessageWrapper(String backUrl, JackpotGameOfferMessage jackpotGameOffer) {
        this.backUrl = backUrl;
        this.jackpotGameOffer = jackpotGameOffer;
    }

    public JackpotMessageWrapper(String backUrl, JackpotOfflineGameMessage jackpotOfflineGame) {
        this.backUrl = backUrl;
        this.jackpotOfflineGame = jackpotOfflineGame;
    }

}
