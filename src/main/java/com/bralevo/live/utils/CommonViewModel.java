package com.bralevo.live.utils;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.bralevo.live.BR;
import com.bralevo.live.logic.AbstractContext;

/**
 * View model shared by the game screens: the table background colour (default until a branded
 * colour is loaded) and the jackpot message line.
 */
public abstract class CommonViewModel extends BaseObservable {

    private int backgroundColor = getDefaultTableColor();
    private boolean colorLoaded = false;
    private CharSequence jackpotMessage;

    protected abstract int getDefaultTableColor();

    /**
     * Back to the default colour and no jackpot message, for a newly joined table.
     */
    public void reset(AbstractContext context) {
        colorLoaded = false;
        backgroundColor = getDefaultTableColor();
        jackpotMessage = null;
        notifyPropertyChanged(BR.backgroundColor);
        notifyPropertyChanged(BR.jackpotMessage);
    }

    @Bindable
    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        colorLoaded = true;
        notifyPropertyChanged(BR.backgroundColor);
    }

    /**
     * @return true once a table colour has been set
     */
    public boolean isColorLoaded() {
        return colorLoaded;
    }

    @Bindable
    public CharSequence getJackpotMessage() {
        return jackpotMessage;
    }

    public void setJackpotMessage(CharSequence jackpotMessage) {
        this.jackpotMessage = jackpotMessage;
        notifyPropertyChanged(BR.jackpotMessage);
    }
}
