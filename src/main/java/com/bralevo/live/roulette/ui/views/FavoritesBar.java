/*
 * Shows a bar of four favourite-bet slots plus back and help buttons, sliding in and out with a
 * translate animation. Filled slots start from FavoritesStorage. Tapping a slot posts SAVE if it
 * is empty or LOAD if it is filled, with the slot id, on the application event queue. An
 * ON_SAVE_SUCCESSFUL event with a slot id later fills that slot. A long press on a slot, or a
 * click on a child inside one, deletes the stored favourite and empties the slot. Once the betting
 * round is over, slot taps are ignored.
 */
package com.bralevo.live.roulette.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.data.FavoritesStorage;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.EventQueue;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.utils.Pair;

import java.util.Set;

public class FavoritesBar extends RelativeLayout {

    /**
     * Slot ids present in storage at inflation. Only initFav reads this set, and this class never
     * refreshes it.
     */
    protected Set<Integer> favorites;

    private FavRemoveListener _favRemoveListener;

    /**
     * Registered in the constructor and again on every attach, and removed on detach.
     */
    private EventQueue.EventListener eventListener = new EventQueue.EventListener() {

        @Override
        public <T> void onEvent(Event<T> event, T eventData) {
            if (event.getType() == Event.EventType.FAVORITE_BAR_ACTION) {
                // data.second is the slot id. getFavButtonById yields null for anything outside 1
                // to 4, so those events are ignored.
                Pair<Event.FavBetAction, Integer> data = Event.EVENT_FAVORITE_BAR_ACTION.getValue(eventData);
                if (data.first == Event.FavBetAction.ON_SAVE_SUCCESSFUL){
                    int id = data.second;
                    View btn = getFavButtonById(id);
                    if (btn != null) {
                        ((IFavBtn) btn).setFavorite(id);
                    }
                }
            }
        }
    };

    public FavoritesBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The event queue and application singleton are skipped in the layout editor preview.
        if (!isInEditMode()) {
            setFocusable(true);
            CommonApplication.getInstance().getEventQueue().addListener(eventListener);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (!isInEditMode()) {
            // Children exist once inflation finishes, so the findViewById lookups in setViews can
            // succeed.
            favorites = FavoritesStorage.getAvailableFavorites();
            setViews();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        CommonApplication.getInstance().getEventQueue().addListener(eventListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        CommonApplication.getInstance().getEventQueue().removeListener(eventListener);
        super.onDetachedFromWindow();
    }

    private void initFav(int favID) {
        // Ids without a matching IFavBtn view, such as 5, are skipped entirely.
        View favBtn = getFavButtonById(favID);
        if (favBtn != null) {
            IFavBtn iFavBtn = (IFavBtn) favBtn;
            if (favorites.contains(favID)) {
                iFavBtn.setFavorite(favID);
            }
            // The tag carries the slot id; both listeners unbox it later.
            iFavBtn.setClearClickListener(_favRemoveListener);
            favBtn.setOnClickListener(_favListener);
            favBtn.setTag(favID);
        }
    }

    private View getFavButtonById(int id) {
        View button;
        switch (id)
        {
            case 1:
                button = findViewById(R.id.fav_btn1);
                break;
            case 2:
                button = findViewById(R.id.fav_btn2);
                break;
            case 3:
                button = findViewById(R.id.fav_btn3);
                break;
            case 4:
                button = findViewById(R.id.fav_btn4);
                break;
            default:
                button = null;
                break;
        }
        // Also rejects a view that has the id but does not implement IFavBtn.
        if(!(button instanceof IFavBtn))
        {
            button = null;
        }
        return button;
    }

    protected void setViews() {
        // Created before the initFav calls, because each one hands this listener to its slot.
        _favRemoveListener = new FavRemoveListener();
        initFav(1);
        initFav(2);
        initFav(3);
        initFav(4);
        initFav(5);

        final View backBtn = findViewById(R.id.fav_back_btn);
        final View helpBtn = findViewById(R.id.fav_help_btn);

        if (backBtn != null) {
            backBtn.setOnClickListener(_favListener);
        }

        if (helpBtn != null) {
            helpBtn.setOnClickListener(_favListener);
        }
    }

    /**
     * A field initializer, so it already exists when onFinishInflate calls setViews.
     */
    OnClickListener _favListener = new OnClickListener() {

        @Override
        public void onClick(View v) {

            int id = v.getId();

            // After the betting round, only back and help respond; slot taps return without haptic
            // feedback.
            if (GameContext.getInstance().isBettingRoundOver() && id != R.id.fav_back_btn && id != R.id.fav_help_btn) {
                return;
            }

            v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

            switch (v.getId()) {
                case R.id.fav_back_btn:
                    CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_FAVORITE_BAR_CLOSE);
                    break;
                case R.id.fav_help_btn:
                    // A phone on an older live table posts a help event. Otherwise the question
                    // mark is replaced by inline help text, which displayQuestionMark swaps back
                    // on the next show.
                    if (!UIConfigUtils.isTablet() && !GameContext.getInstance().getCurrentTableInfo().tableInfo.isNewLiveTable) {
                        CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_FAVORITE_BAR_HELP);
                    } else {
                        v.setVisibility(INVISIBLE);
                        FavoritesBar.this.findViewById(R.id.fav_tablet_help_text).setVisibility(VISIBLE);
                    }
                    break;
                default:
                    if (v instanceof IFavBtn) {
                        IFavBtn favBtn = (IFavBtn) v;
                        Integer favID = (Integer) v.getTag();
                        if (favBtn.isEmpty()) {
                            CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_FAVORITE_BAR_ACTION, Pair.create(Event.FavBetAction.SAVE, favID));
                        } else {
                            CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_FAVORITE_BAR_ACTION, Pair.create(Event.FavBetAction.LOAD, favID));
                        }
                    }
                    break;
            }
        }
    };

    /**
     * A long press arrives on the slot itself. A click comes from a child view inside the slot, so
     * its parent is treated as the slot.
     */
    private class FavRemoveListener implements OnClickListener, OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            return processClick(v);
        }

        @Override
        public void onClick(View v) {
            final ViewParent vp = v.getParent();
            if (vp != null && vp instanceof View) {
                processClick((View)v.getParent());
            }
        }

        private boolean processClick(View v) {
            boolean result = false;

            v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);

            if (v instanceof IFavBtn) {
                IFavBtn favBtn = (IFavBtn) v;
                // Unboxes the tag that initFav set.
                int favID = (Integer) v.getTag();
                if (!favBtn.isEmpty()) {
                    FavoritesStorage.deleteFavorite(favID);
                    favBtn.clearFav();
                }
                // True for any slot, even an empty one, so the long press is consumed and no click
                // follows it.
                result = true;
            }
            return result;
        }
    }

    private void displayQuestionMark() {
        // Restores the question mark that the help button hid.
        if (findViewById(R.id.fav_help_btn).getVisibility() == INVISIBLE) {
            findViewById(R.id.fav_help_btn).setVisibility(VISIBLE);
            findViewById(R.id.fav_tablet_help_text).setVisibility(INVISIBLE);
        }
    }

    public void show() {
        if (GameContext.getInstance().getCurrentTableInfo().tableInfo.isNewLiveTable && !UIConfigUtils.isPhonePortrait()) {
            displayQuestionMark();
        }

        // An unmeasured bar would give a zero slide distance, so it is measured first.
        if (getMeasuredHeight() == 0) {
            measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Slides up from one bar height below its place, over 500 ms.
        TranslateAnimation showAnim = new TranslateAnimation(0, 0, getMeasuredHeight(), 0);
        showAnim.setDuration(500L);
        startAnimation(showAnim);
        setVisibility(VISIBLE);
        bringToFront();
    }

    public void hide(boolean animation) {
        setVisibility(GONE);
        clearFocus();
        if (animation) {
            // Slides down by the bar's measured height over 500 ms; the view is already GONE
            // before this animation starts.
            TranslateAnimation goneAnim = new TranslateAnimation(0, 0, 0, getMeasuredHeight());
            goneAnim.setDuration(500L);
            startAnimation(goneAnim);
        }
    }
}
