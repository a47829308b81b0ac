/*
 * Contract for a favourite button: set or clear its number, report whether it is empty, and accept
 * a clear-click listener.
 */
package com.bralevo.live.roulette.ui.views;

import android.view.View;

public interface IFavBtn {
    public void setFavorite(int favNumber);
    public void setClearClickListener(View.OnClickListener listener);
    public boolean isEmpty();
    void clearFav();
}
