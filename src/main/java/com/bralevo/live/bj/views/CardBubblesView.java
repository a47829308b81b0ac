/*
 * Shows two overlay bubbles for the selected blackjack game, one with the dealer's hand and one
 * with the local player's hand, each with a points title and a background that reflects the hand's
 * state. On attach an event-queue listener is registered; a SHOW_CARDS_OVERLAY event calls the
 * view model's triggerCardBubblesVisibility and then refreshes the cards. Detaching cancels any
 * running background animation and unregisters the listener. The "updateCards" binding adapter
 * drives updateCards, which either clears both overlays or redraws the dealer overlay and, while a
 * bet is in play, the player overlay. Backgrounds are cached per view id and level, and
 * changeLevel fades the player overlay between them.
 */
package com.bralevo.live.bj.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.content.Context;
import android.databinding.BindingAdapter;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.bj.BJContext;
import com.bralevo.live.bj.adapters.BJPlayerCards;
import com.bralevo.live.bj.model.Position;
import com.bralevo.live.bj.model.Seat;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.core.api.Card;
import com.bralevo.live.databinding.CardBubblesViewBinding;
import com.bralevo.live.logic.AbstractPlayerCards;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.EventQueue;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.PlayerPosition;
import com.bralevo.live.ui.views.cards.CardsCollectionView;
import com.bralevo.live.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardBubblesView extends RelativeLayout {

	/**
	 * Last player position whose hand was drawn; when the position or its main hand changes, the
	 * player overlay is cleared before it is redrawn.
	 */
	PlayerPosition previousPP;
	/**
	 * Fade-out animator started by changeLevel; clearOverlay and onDetachedFromWindow cancel it
	 * and drop its listener, so a pending background swap does not land on a cleared or detached
	 * view.
	 */
	ViewPropertyAnimator animator;
	private EventQueue.EventListener eventListener = new EventQueue.EventListener() {
		@Override
		public <T> void onEvent(Event<T> event, T eventData) {
			switch (event.getType()) {
				case SHOW_CARDS_OVERLAY:
					getGameContext().getViewModel().triggerCardBubblesVisibility();
					getGameContext().updateCards(false);
					break;
			}
		}
	};

	public CardBubblesView(Context context) {
		super(context);
		init(context);
	}

	public CardBubblesView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CardBubblesView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	@Override
	public void setVisibility(int visibility) {
		switch (visibility) {
			case VISIBLE:
				// VISIBLE is honoured only if the showCardsOverlay preference (default true) is on
				// or the UI is portrait; otherwise it becomes GONE, and every other value passes
				// straight through.
				boolean fullOn = CommonApplication.getInstance().getUserPreferences().getBoolean("com.bralevo.prefs.showCardsOverlay", true) || UIConfigUtils.isPortrait();
				if (fullOn) {
					super.setVisibility(visibility);
				} else {
					super.setVisibility(GONE);
				}
				break;
			default:
				super.setVisibility(visibility);
		}
	}

	/**
	 * getGameContext casts the selected game's context to BJContext, so a blackjack game must be
	 * selected when this view is constructed.
	 */
	public void init(Context context) {
		//inflate xml and add our view to self
		CardBubblesViewBinding content =
				DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.card_bubbles_view, this, true);
		content.setBjcontext(getGameContext());
		content.setManager(getGameContext().getBetManager());
		content.setModel(getGameContext().getViewModel());
		content.setContext(GameContext.getInstance());
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Added on every attach and removed in onDetachedFromWindow, so only attached instances
		// react to events.
		CommonApplication.getInstance().getEventQueue().addListener(eventListener);
	}

	private BJContext getGameContext() {
		return (BJContext) GameContext.getInstance().getContext(GameContext.getInstance().getSelectedGame());
	}

	@Override
	protected void onDetachedFromWindow() {
		if (animator != null) {
			animator.setListener(null);
			animator.cancel();
			animator = null;
		}
		setTag(R.id.bjk_cards_overlay, null);

		// Pairs with the addListener in onAttachedToWindow.
		CommonApplication.getInstance().getEventQueue().removeListener(eventListener);
		super.onDetachedFromWindow();
	}

	@BindingAdapter("updateCards")
	public static void setUpdateCards(CardBubblesView cardBubblesView, boolean cleanCards) {
		cardBubblesView.updateCards(cleanCards);
	}

	/**
	 * Acts only when the active position belongs to the user: an empty index hides the TextView,
	 * otherwise it is shown and given the text; for other positions the view is left untouched.
	 */
	@BindingAdapter({"positionIndex", "activePosition"})
	public static void setUpdateCards(final TextView textView, String positionIndex, Position activePosition) {
		if (activePosition != null && activePosition.isMyPosition()) {
			if (TextUtils.isEmpty(positionIndex)) {
				textView.setVisibility(GONE);
			} else {
				if (textView.getVisibility() == GONE) {
					textView.setVisibility(VISIBLE);
				}
				textView.setText(positionIndex);
			}
		}
	}

	/**
	 * true clears both overlays; false redraws the dealer hand, then draws the player hand if the
	 * bet manager reports play, or clears it if not.
	 */
	private void updateCards(boolean cleanCards) {
		if (cleanCards) {
			clearOverlayData();
		} else {
			initDealerOverlay();
			if (getGameContext().getBetManager().isPlaying()) {
				initPlayerOverlay();
			} else {
				clearOverlay(OverlayType.PLAYER_FIRST);
			}
		}
	}

	private void clearOverlayData() {
		clearOverlay(OverlayType.PLAYER_FIRST);
		clearOverlay(OverlayType.DEALER);
	}

	/**
	 * playerCards is cast to BJPlayerCards, so callers pass a non-null blackjack hand. The title
	 * is the "bj" string for an unsplit blackjack, otherwise getStringPoints(branchPoints). Points
	 * of 0 or less make it INVISIBLE, which keeps its layout space.
	 */
	private void updateCardsOverlay(OverlayType type, AbstractPlayerCards<?> playerCards, boolean isSplit, boolean isDealer, boolean branchPoints) {
		Utils.logD("CardsOverlay", "type = " + type + ", cards = " + playerCards);
		final CardsCollectionView cardsHand = (CardsCollectionView) findViewById(type.cardsHandId);
		final TextView points = (TextView) findViewById(type.titleId);
		final View background = findViewById(type.overlayId);

		final List<Card> cs = playerCards == null ? null : playerCards.asList();
		final int pointsValues = playerCards.getPoints();

		final boolean isBlackJack = !isSplit && ((BJPlayerCards) playerCards).isBlackJack();

		cardsHand.setCardsToLayout(cs);
		CharSequence title = isBlackJack
				? getContext().getResources().getText(R.string.bj)
				: ((BJPlayerCards) playerCards).getStringPoints(branchPoints);
		points.setText(title);
		points.setVisibility(pointsValues > 0 ? View.VISIBLE : View.INVISIBLE);

		if (!isDealer) {
			// Level index: blackjack gives 1 (BJ), otherwise more than 21 gives 2 (BUST),
			// otherwise 0. For example 10+8+7=25 gives 2. Unlike the title above, this check does
			// not look at isSplit.
			changeLevel(background, ((BJPlayerCards) playerCards).isBlackJack() ? 1 : (pointsValues > 21 ? 2 : 0), true);
		} else {
			// The dealer overlay always stays at DEFAULT and never animates.
			changeLevel(background, 0, false);
		}

		background.postInvalidate();
	}

	/**
	 * Each view lookup is null-checked before use. This also cancels the shared animator whichever
	 * overlay it was started for, then resets the background to DEFAULT without animation.
	 */
	private void clearOverlay(OverlayType type) {
		final CardsCollectionView cardsHand = (CardsCollectionView) findViewById(type.cardsHandId);
		final TextView points = (TextView) findViewById(type.titleId);
		final View background = findViewById(type.overlayId);

		if (cardsHand != null) {
			cardsHand.clear();
		}
		if (points != null) {
			points.setText("");
			points.setVisibility(View.INVISIBLE);
		}
		if (animator != null) {
			animator.setListener(null);
			animator.cancel();
			animator = null;
		}
		changeLevel(background, 0, false);
	}

	private void initDealerOverlay() {
		BJPlayerCards dealerCards = getGameContext().getDealer().getCards();
		updateCardsOverlay(OverlayType.DEALER, dealerCards, false, true, getGameContext().getDealer().isBranchPoints());
	}

	private void initPlayerOverlay() {
		// Returns without drawing if there is no last active position or it has no PlayerPosition.
		Position pos = getGameContext().getMyLastActivePosition();
		if (pos == null) return;
		PlayerPosition pp = pos.id;
		if (pp == null) return;

		if (pos.isMyPosition()) {
			// Both tests compare references. On the first call previousPP is null, so the first
			// test is true and short-circuits before previousPP is dereferenced.
			if (previousPP != pp || previousPP.getMainHand() != pp.getMainHand()) {
				clearOverlay(OverlayType.PLAYER_FIRST);
				previousPP = pp;
			}
			initPlayerOverlay(pos, pp.isSplitHand());
		}
	}

	private void initPlayerOverlay(Position pos, boolean split) {
		if (pos == null) return;
		Seat seat = pos.getSeat();
		// Draws only when a seat exists, the position is the user's and the main bet is non-zero;
		// a split shows the split hand's cards instead of the main hand's.
		boolean isMainOccupied = (seat != null && pos.isMyPosition() && !seat.main.getBet().isZero());
		if (isMainOccupied) {
			updateCardsOverlay(OverlayType.PLAYER_FIRST, split ? seat.split.getCards() : seat.main.getCards(), split, false, pos.isBranchPoints());
		}
	}

	/**
	 * Keyed by overlay and Level index, so each drawable is loaded once per overlay (a drawable has
	 * one set of bounds, so the player's and the dealer's overlays cannot share one).
	 */
	protected final Map<String, Drawable> backgrooundCache = new HashMap<>();

	/**
	 * Key is "<viewId>/<index>", for example "<overlayId>/2" for BUST. Level.fromInt throws
	 * AssertionError for any index but 0 to 2. If the view already has a different background and
	 * animation is requested while no view Animation is set, it fades to 0.7 alpha over 200 ms,
	 * swaps the drawable, then fades back to 1 over 200 ms; otherwise the drawable is set at once.
	 */
	private void changeLevel(final View view, int index, boolean animate) {
		String key = view.getId() + "/" + index;
		Drawable background = backgrooundCache.get(key);
		if (background == null) {
			background = getResources().getDrawable(Level.fromInt(index).getDrawable());
			backgrooundCache.put(key, background);
		}
		// The cached instance for a key is the same object on every call, so redrawing at an
		// unchanged level takes the immediate path instead of animating.
		if (view.getBackground() != null && !view.getBackground().equals(background)) {
			if (animate && view.getAnimation() == null) {
				animator = view.animate().alpha(0.7f).setDuration(200);
				final Drawable finalBackground = background;
				animator.setListener(new AnimatorListenerAdapter() {
					@Override
					@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
					public void onAnimationEnd(Animator animation) {
						view.setBackground(finalBackground);
						view.animate().alpha(1f).setDuration(200).start();
						animator.setListener(null);
					}

					@Override
					public void onAnimationStart(Animator animation) {
					}
				});
				animator.start();
			} else {
				view.setBackgroundDrawable(background);
			}
		} else {
			view.setBackgroundDrawable(background);
		}
	}

	/**
	 * Per overlay, the ids of its hand view, its background view and its title view, given in that
	 * constructor order.
	 */
	public enum OverlayType {
		PLAYER_FIRST(
				R.id.playerCardsMainHand,
				R.id.playerCardsOverlay,
				R.id.player_bubble_title
		),
		DEALER(
				R.id.dealerCardsOverlayHand,
				R.id.dealerCardsOverlay,
				R.id.dealerCardsOverlayHandPoints
		);

		final int cardsHandId, overlayId, titleId;

		OverlayType(int cardsHandId, int overlayId, int titleId) {

			this.cardsHandId = cardsHandId;
			this.overlayId = overlayId;
			this.titleId = titleId;
		}
	}

	/**
	 * Maps the index that changeLevel computes to the background drawable; fromInt searches the
	 * values linearly.
	 */
	public enum Level {
		DEFAULT(0, R.drawable.card_holder_default),
		BJ(1, R.drawable.card_holder_bj),
		BUST(2, R.drawable.card_holder_bust);
		final int index;
		final int drawableId;

		Level(int index, int level) {
			this.index = index;
			drawableId = level;
		}

		public static Level fromInt(int levelId) {
			for (Level level : values()) {
				if (level.index == levelId) return level;
			}
			throw new AssertionError("Wrong level state");
		}

		public int getDrawable() {
			return drawableId;
		}
	}
}
