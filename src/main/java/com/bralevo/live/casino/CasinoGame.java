package com.bralevo.live.casino;

/**
 * A casino (slots) game from the casino games list (Gson-bound). The launch url is a template with
 * {username} and {temptoken}; exit and lobby urls close the game page. Games sort by name.
 */
public class CasinoGame implements Comparable<CasinoGame> {
    private String name;
    public String iconUrl;
    private String launchUrl;
    public String exitUrl;
    public String lobbyUrl;

    public String getName() {
        return name;
    }

    public String getLaunchUrl() {
        return launchUrl;
    }

    @Override
    public int compareTo(CasinoGame another) {
        return String.valueOf(name).compareToIgnoreCase(String.valueOf(another.name));
    }
}
