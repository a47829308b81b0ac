/*
 * Immutable notice of an upcoming opening, carrying the before-opening value, opening time, dealer
 * nickname, two picture URLs and dealer code; its constructor is marked @Core, so its name must be
 * kept.
 */
package com.bralevo.live.core.api;

public class EarlyNotification {
    public final int beforeOpening;
    public final long openingTime;
    public final String dealerNickname;
    public final String dealerPictureUrl;
    public final String smallDealerPictureUrl;
    public final int dealerCode;

    @Core
    public EarlyNotification(int beforeOpening, long openingTime, String dealerNickname, String dealerPictureUrl, String smallDealerPictureUrl, int dealerCode) {
        this.beforeOpening = beforeOpening;
        this.openingTime = openingTime;
        this.dealerNickname = dealerNickname;
        this.dealerPictureUrl = dealerPictureUrl;
        this.smallDealerPictureUrl = smallDealerPictureUrl;
        this.dealerCode = dealerCode;
    }
}
