/*
 * Holds network ids as strings: a default, an Asia and a Europe id, plus the array of available
 * ids. toString formats all of them for logging, and getDefaultNetworkId parses the default id
 * into an Integer.
 */
package com.bralevo.live.core.api;

import java.util.Arrays;

public class NetworksInfo {

    public final String defaultNetworkId;
    public final String asiaNetworkId;
    public final String europeNetworkId;
    public final String[]  availableNetworIds;


    public NetworksInfo(String defaultNetworkId, String asiaNetworkId, String europeNetworkId, String[] availableNetworIds) {
        this.defaultNetworkId = defaultNetworkId;
        this.asiaNetworkId = asiaNetworkId;
        this.europeNetworkId = europeNetworkId;
        this.availableNetworIds = availableNetworIds;
    }

    @Override
    public String toString() {
        return "defaultNetworkId : " + defaultNetworkId
                +" asiaNetworkId : " + asiaNetworkId
                +" europeNetworkId : " + europeNetworkId
                +" availableNetworIds : " + Arrays.toString(availableNetworIds);

    }
    /**
     * Returns null when the default id is not a decimal integer, e.g. "12" gives 12 and "eu" gives
     * null; a null string also gives null, since Integer.valueOf throws NumberFormatException for
     * it.
     */
    public Integer getDefaultNetworkId(){
        Integer networkId = null;
        try {
            networkId = Integer.valueOf(defaultNetworkId);
        } catch(java.lang.NumberFormatException ex) {
            //ignored
        }
        return networkId;
    }

}
