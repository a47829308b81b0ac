/*
 * Immutable holder for a dealer's nickname, phone and code strings, with a shared EMPTY instance
 * whose three fields are empty strings.
 */
package com.bralevo.live.core.api;

public class DealerInfo {

    public static final DealerInfo EMPTY = new DealerInfo("", "", "");

    private String dealerNickName;
    private String dealerPhone;
    private String dealerCode;

    public DealerInfo(String dealerNickName, String dealerPhone, String dealerCode) {
        this.dealerNickName = dealerNickName;
        this.dealerPhone = dealerPhone;
        this.dealerCode = dealerCode;
    }

    public String getDealerNickName() {
        return dealerNickName;
    }

    public String getDealerPhone() {
        return dealerPhone;
    }

    public String getDealerCode() { return dealerCode; }
}
