/*
 * Shows one favourite slot on the phone layout. A filled slot shows one of four numbered icons on
 * the action background, and an empty slot shows an add icon. _isEmpty records which state is
 * shown; FavoritesBar reads it to choose between saving and loading.
 */
package com.bralevo.live.roulette.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.bralevo.live.R;

public class FavBtn extends ImageView implements IFavBtn {

    protected boolean _isEmpty = true;

    /**
     * Read once when the view is created; clearFav reads the same dimension again.
     */
    private int padVal = getResources().getDimensionPixelOffset(R.dimen.rlt_fav_btn_padding_internal);

    public FavBtn(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }

    @Override
    public void setFavorite(int num) {
        setBackgroundResource(R.drawable.btn_action);
        // A number outside 1 to 4 gets resource id 0 from getImageResource, yet the slot is still
        // marked filled.
        setImageResource(getImageResource(num));
        setPadding(padVal, padVal , padVal, padVal);
        _isEmpty = false;
    }

    private int getImageResource(int num) {
        int id = 0;
        switch (num) {
            case 1:
                id = R.drawable.rlt_btn_fav1;
                break;
            case 2:
                id = R.drawable.rlt_btn_fav2;
                break;
            case 3:
                id = R.drawable.rlt_btn_fav3;
                break;
            case 4:
                id = R.drawable.rlt_btn_fav4;
                break;

        }

        return id;
    }

    @Override
    public void clearFav() {
        setBackgroundResource(R.drawable.rlt_btn_favorite_bg);
        setImageResource(R.drawable.rlt_btn_fav_add_icon);
        int padding = getResources().getDimensionPixelOffset(R.dimen.rlt_fav_btn_padding_internal);
        setPadding(padding, padding, padding, padding);
        _isEmpty = true;
    }

    @Override
    public boolean isEmpty() {
        return _isEmpty;
    }

    @Override
    public void setClearClickListener(View.OnClickListener listener) {
        // The listener must also implement OnLongClickListener, or the cast throws. FavoritesBar's
        // FavRemoveListener implements both.
        setOnLongClickListener((View.OnLongClickListener) listener);
    }
}
