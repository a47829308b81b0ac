/*
 * Mutable pair of an integer position and a percentage kept as text. It exposes public fields
 * along with getters and setters, and Statistics builds its lists from it.
 */
package com.bralevo.live.core.api;

public class Stat {

    public int position;
    /**
     * Stored as a string and never parsed here, so any formatting comes from the source.
     */
    public String percentage;



    public Stat(int position,String percentage){

        this.position=position;
        this.percentage=percentage;
    }

    public int getPosition() {
        return position;
    }

    public String getPercentage() {
        return percentage;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }
}
