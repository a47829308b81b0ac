/*
 * Labels the two card overlays as banker and player and fills them from the PLAYER and BANKER
 * places of the baccarat bet manager. Overlays are cleared at round start or when the
 * showCardsOverlay preference is off. They are refreshed on the CARDS state; other states change
 * nothing.
 */
package com.bralevo.live.baccarat.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.baccarat.BCRBetManager;
import com.bralevo.live.baccarat.BCRDropRect;
import com.bralevo.live.baccarat.BaccaratContext;
import com.bralevo.live.baccarat.ui.adapters.BcrPlayerCards;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.logic.BaccaratPlayerPosition;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.ui.views.cards.CardsOverlay;
import com.bralevo.live.utils.IUpdatable;

/**
 * Cards overlay view for the Baccarat mini game
 */
public class BcrCardsOverlay extends CardsOverlay {

	public BcrCardsOverlay(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public BcrCardsOverlay(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BcrCardsOverlay(Context context) {
		super(context);
	}
	
	@Override
	protected void init() {
		super.init();
		((TextView)findViewById(R.id.dealerCardsOverlayText)).setText(R.string.banker);
		((TextView)findViewById(R.id.playerCardsOverlayText)).setText(R.string.player);
		// Fills the overlays from whatever cards the context already holds.
		update(IUpdatable.State.CARDS, null);
	}

	/**
	 * newData is not used; cards are always read from the bet manager.
	 */
	@Override
	public void update(IUpdatable.State newState, Object newData) {    
		BaccaratContext context = (BaccaratContext)GameContext.getInstance().getContext(GameType.BaccaratMini);
		BCRBetManager betManager = context.getBetManager();

		// The preference defaults to showing the overlays.
		final boolean showOverlay = CommonApplication.getInstance().getUserPreferences()
				.getBoolean("com.bralevo.prefs.showCardsOverlay", true);

		// hide overlays at the round start or if option is turned off
		if (newState == IUpdatable.State.ROUND_STARTED || !showOverlay) {
			View playerCardsOverlay = findViewById(R.id.playerCardsOverlay);
			View dealerCardsOverlay = findViewById(R.id.dealerCardsOverlay);
			// Clears only if at least one overlay is currently visible.
			if ((playerCardsOverlay != null && playerCardsOverlay.getVisibility() == View.VISIBLE) ||
			    (dealerCardsOverlay != null && dealerCardsOverlay.getVisibility() == View.VISIBLE)) {
				clearOverlayData();
			}
		}	
		else if (newState == IUpdatable.State.CARDS) {
			// Player cards
			BcrPlayerCards cards = betManager.getPlacesList().findByType(BaccaratPlayerPosition.PLAYER).getPlayerCards();
			// An empty hand is passed to updateOverlay as null, not as the empty list.
			if (cards.size()>0) {
				updateOverlay(OverlayType.PLAYER_FIRST, cards);
			} else {
				updateOverlay(OverlayType.PLAYER_FIRST, null);
			}

			// Banker cards
			cards = betManager.getPlacesList().findByType(BaccaratPlayerPosition.BANKER).getPlayerCards();
			if (cards.size() > 0) {
				// The banker's cards go to the overlay of type DEALER.
				updateOverlay(OverlayType.DEALER, cards);
			} else {
				updateOverlay(OverlayType.DEALER, null);
			}	    		
		}
	}
}
