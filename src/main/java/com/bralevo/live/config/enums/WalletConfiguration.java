/*
 * Wallet modes that Gson maps from the JSON strings standalone, standaloneUms, externalLogin,
 * externalWallet and fundTransfer.
 */
package com.bralevo.live.config.enums;

import com.google.gson.annotations.SerializedName;

public enum WalletConfiguration {
    @SerializedName("standalone") STANDALONE,
    @SerializedName("standaloneUms") STANDALONE_UMS,
    @SerializedName("externalLogin") EXTERNAL_LOGIN,
    @SerializedName("externalWallet") EXTERNAL_WALLET,
    @SerializedName("fundTransfer") FUND_TRANSFER
}
