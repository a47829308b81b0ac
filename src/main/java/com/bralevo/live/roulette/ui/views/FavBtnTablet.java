/*
 * Shows one favourite slot on the tablet layout, with the same contract as the phone button. A
 * filled slot shows a yellow numbered drawable on a light background, and an empty slot shows a
 * star-plus icon. Padding is left as inflated.
 */
package com.bralevo.live.roulette.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import com.bralevo.live.R;

public class FavBtnTablet extends ImageButton implements IFavBtn {

    protected boolean _isEmpty = true;

    public FavBtnTablet(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }

    @Override
    public void setFavorite(int num) {
        setBackgroundResource(R.drawable.rlt_fav_light_bg);

        // A number outside 1 to 4 keeps the previous image but still marks the slot filled.
        switch (num) {
            case 1:
                setImageDrawable(getResources().getDrawable(R.drawable.rlt_fav_yellow_1));
                break;

            case 2:
                setImageDrawable(getResources().getDrawable(R.drawable.rlt_fav_yellow_2));
                break;

            case 3:
                setImageDrawable(getResources().getDrawable(R.drawable.rlt_fav_yellow_3));
                break;

            case 4:
                setImageDrawable(getResources().getDrawable(R.drawable.rlt_fav_yellow_4));
                break;
        }
        _isEmpty = false;
    }

    @Override
    public void clearFav() {
        setBackgroundResource(R.drawable.rlt_neighbor_active);
        setImageDrawable(getResources().getDrawable(R.drawable.rlt_fav_star_plus));
        _isEmpty = true;
    }

    @Override
    public boolean isEmpty() {
        return _isEmpty;
    }

    @Override
    public void setClearClickListener(View.OnClickListener listener) {
        // Clearing happens on long press. The passed listener must also implement
        // OnLongClickListener, or the cast throws.
        setOnLongClickListener((View.OnLongClickListener) listener);
    }
}
