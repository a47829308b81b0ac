/*
 * Game-table menu shown inside a PopupWindow: it grows in once attached, and on exit it shrinks
 * out and then dismisses the PopupWindow stored in its own tag. Opening and closing post ON_OPENED
 * and ON_CLOSED menu events through the base class. A MENU_DLG_CLOSE event makes its five main
 * buttons clickable again.
 */
package com.bralevo.live.ui.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import com.bralevo.live.R;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.core.api.GameCategory;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.Urls;
import com.bralevo.live.utils.Utils;

public class MainMenuPopupView extends MainMenuView {

	public MainMenuPopupView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // In the UI designer preview the layout is left as inflated, with no game lookup and no
        // click listener. Otherwise the stats button appears only for roulette tables, and more
        // games is hidden when its URL is empty.
        if (!UIConfigUtils.isUiDesignerPreview()) {
            View stats = findViewById(R.id.stats_button);
            if (stats != null && GameContext.getInstance().getSelectedGame().category == GameCategory.Roulette) {
                stats.setVisibility(VISIBLE);
            }

            View more_games = findViewById(R.id.more_games_button);
            if(more_games != null && TextUtils.isEmpty(Urls.MORE_GAMES.getUrl())) {
                more_games.setVisibility(View.GONE);
            }

            Utils.setChildClickListenerByTag(this, getResources().getString(R.string.menu_item), new GameMenuItemListener());
        }
	}


	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Posted so enter runs on a later turn of the message loop, after attaching completes,
		// rather than inside the attach callback.
		post(new Runnable() {
			@Override
			public void run() {
				enter();
			}
		});
	}
	
	@Override
	public void enter() {
		setOpened(true);
		setVisibility(View.VISIBLE);
		bringToFront();
		Animation animIn  = AnimationUtils.loadAnimation(getContext(), R.anim.cmn_grow_fade_in);
		startAnimation(animIn);
	}
	
	@Override
	public void exit() {
		
		Animation.AnimationListener listener = new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				setVisibility(View.INVISIBLE);
				setOpened(false);
				// The owner must store the PopupWindow as this view's tag; without one the view
				// just stays invisible. Dismissal is posted so it happens after the animation
				// callback returns.
				final PopupWindow pw = (PopupWindow)getTag();
				if (pw != null){
					post(new Runnable() {
						@Override
						public void run() {
							pw.dismiss();
						}
					});
				}
			}
		};
		
		Animation animOut  = AnimationUtils.loadAnimation(getContext(), R.anim.cmn_shrink_fade_out);
		animOut.setAnimationListener(listener);
		
		startAnimation(animOut);
		
	}

	@Override
	protected void onEvent(Event<?> event, Object eventData) {
		switch (event.getType()) {
			case MENU_DLG_CLOSE:
			    enableMenuBtns(true);
			    break;
	        default:
	            break;
		}
	}

	/**
	 * Requires all five buttons to exist in the layout, because the lookups are not null-checked.
	 */
	private void enableMenuBtns(boolean isEnabled){
	    findViewById(R.id.limits_button).setClickable(isEnabled);
	    findViewById(R.id.stats_button).setClickable(isEnabled);
	    findViewById(R.id.settings_button).setClickable(isEnabled);
	    findViewById(R.id.help_button).setClickable(isEnabled);
	    findViewById(R.id.lobby_button).setClickable(isEnabled);


	}
}
