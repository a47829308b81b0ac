/*
 * Shows one mini baccarat hand as a row of cards with a points bubble. On each update it finds the
 * bet place matching its place type in the bet manager, chooses reversed or squeeze card order
 * from the squeeze setting, reorders the hand's card list and passes it to the card holder, then
 * shows the points. After every update, bubble visibility is recomputed from the hand's bubble
 * state, whether the hand is hidden, and a user preference. Subclasses swap the layout by
 * overriding init, which runs from the constructor.
 */
package com.bralevo.live.baccarat.ui.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.baccarat.BCRBetManager;
import com.bralevo.live.baccarat.BCRDropRect;
import com.bralevo.live.baccarat.BaccaratContext;
import com.bralevo.live.baccarat.ui.adapters.BcrPlayerCards;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.core.api.Card;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.logic.AbstractPlayerCards;
import com.bralevo.live.logic.BaccaratPlayerPosition;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.ui.views.AbstractCardPlaceView;
import com.bralevo.live.ui.views.cards.CardView;
import com.bralevo.live.utils.IUpdatable;

import java.util.Collections;
import java.util.List;

public class BCRCardPlaceView extends AbstractCardPlaceView<BaccaratPlayerPosition> {

    public BCRCardPlaceView(Context context) {
        this(context, null);
    }

    public BCRCardPlaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only the context reaches the superclass, and attrs and defStyle go unused. init runs here,
     * so a subclass override inflates its layout before the subclass constructor body runs.
     */
    public BCRCardPlaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context);

        init();
    }

    /**
     * Initialize view
     */
    protected void init() {
        inflate(getContext(), R.layout.bcr_cards_and_amount, this);
        cardsHand = (BCRCardHolder) findViewById(R.id.bcr_cards_hand);
        points = (TextView) findViewById(R.id.bcr_cards_hand_points_bubble);
    }

    @Override
    public void setPlaceType(BaccaratPlayerPosition value) {
        super.setPlaceType(value);
        // A banker place gets its bubbles set to the bust state as soon as its type is set.
        if (value == BaccaratPlayerPosition.BANKER) {
            updateBubbles(AbstractPlayerCards.BubbleState.BUST);
        }
    }

    /**
     * Cards are redrawn only when the payload is null or equals this view's place type, so updates
     * meant for the other hand just refresh the bubbles. Nothing happens if the bet manager has no
     * place of this type.
     */
    @Override
    public void update(IUpdatable.State state, Object object) {
        List<Card> cards;

        BCRBetManager betManager = GameContext.getInstance()
                .<BaccaratContext>getContext(GameType.BaccaratMini)
                .getBetManager();
        BCRDropRect place = betManager.getPlacesList().findByType(getPlaceType());

        if (place != null) {
            BcrPlayerCards playerCards = place.getPlayerCards();

            if (object == null || object == getPlaceType()) {
                // The player hand aligns to the end side: with squeeze on it gets squeeze order,
                // otherwise reversed order, and the two flags are never both true.
                boolean alignEndSide = getPlaceType() == BaccaratPlayerPosition.PLAYER;

                if (getGameContext().isSqueezeEnabled()) {
                    ((BCRCardHolder) cardsHand).setSqueezeOrder(alignEndSide);
                    cardsHand.setReverseOrder(false);
                } else {
                    cardsHand.setReverseOrder(alignEndSide);
                    ((BCRCardHolder) cardsHand).setSqueezeOrder(false);
                }

                // An empty hand hides the whole view and clears the holder. With cards, the points
                // text is set even when the cards themselves are hidden.
                if (playerCards.size() > 0) {
                    if (isCardsVisible()) {
                        cards = playerCards.asList();
                        updateCardOrder(playerCards, cards,
                                cardsHand.isReverseOrder(), ((BCRCardHolder) cardsHand).isSqueezeOrder());
                        cardsHand.init(cards, getCardSize(), getCardsOffset());
                    }

                    cardsHand.setVisibility(isCardsVisible() ? View.VISIBLE : View.GONE);
                    points.setText(String.valueOf(playerCards.getPoints()));
                    setVisibility(View.VISIBLE);
                    requestLayout();
                } else {
                    setVisibility(View.GONE);
                    cardsHand.clear();
                }
            }

            updateBubbles(playerCards.getBubbleState());
        }
    }

    /**
     * Reorders the list in place before it reaches the holder, and reverse takes precedence over
     * squeeze. In squeeze order, a single card makes the hand model gain an invisible card. With
     * three cards the third moves to the front, so [a, b, c] becomes [c, a, b]; other counts stay
     * as they are.
     */
    private void updateCardOrder(BcrPlayerCards cards, List<Card> sqzCards, boolean reverseOrder, boolean squeezeOrder) {
        if (reverseOrder) {
            Collections.reverse(sqzCards);
        } else if (squeezeOrder) {
            Card invisibleCard;
            switch (cards.size()) {
                case 1:
                    invisibleCard = Card.getInvisibleCard();
                    cards.addCard(invisibleCard);
                    break;
                case 3:
                    Card card = sqzCards.remove(2);
                    sqzCards.add(0, card);
                    break;
            }
        }
    }

    @Override
    public void updateBubbles(AbstractPlayerCards.BubbleState state) {
        super.updateBubbles(state);

        // Points show only when the showBubbles preference (default true) is on and the hand is
        // neither hidden nor invisible.
        boolean visible = CommonApplication.getInstance().getUserPreferences()
                .getBoolean("com.bralevo.prefs.showBubbles", true);

        points.setVisibility((visible && shouldShowBubbles()) ? View.VISIBLE : View.GONE);
    }

    public int getCardsOffset() {
        return (int) getResources().getDimension(R.dimen.padding_between_cards_bcr_digital_table);
    }

    protected boolean shouldShowBubbles() {
        BCRBetManager betManager = GameContext.getInstance()
                .<BaccaratContext>getContext(GameType.BaccaratMini)
                .getBetManager();
        // The place is looked up again on every call and read without a null check, so a place of
        // this type is expected to exist.
        BCRDropRect place = betManager.getPlacesList().findByType(getPlaceType());
        BcrPlayerCards playerCards = place.getPlayerCards();

        return !playerCards.areHiddenOrInvisible();
    }

    @NonNull
    public CardView.CardSize getCardSize() {
        return UIConfigUtils.isTablet4x3() ? CardView.CardSize._overlay_4x3 : CardView.CardSize._overlay;
    }

    public BaccaratContext getGameContext() {
        return (BaccaratContext) GameContext.getInstance().getContext(GameType.BaccaratMini);
    }

    public boolean isSqueezeEnabled() {
        return getGameContext().isSqueezeEnabled();
    }
}
