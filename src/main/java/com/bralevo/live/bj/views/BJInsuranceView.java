/*
 * Insurance bubble for a blackjack seat that has taken insurance. It reacts to bet,
 * available-action and round-finished updates. Its visibility follows the seat's insured flag. At
 * round end the bubble turns green when the dealer's cards form a blackjack and red otherwise.
 */
package com.bralevo.live.bj.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bralevo.live.R;
import com.bralevo.live.bj.BJContext;
import com.bralevo.live.bj.model.Seat;
import com.bralevo.live.logic.PlayerPosition;
import com.bralevo.live.ui.activity.AbstractGameActivity;
import com.bralevo.live.ui.views.AbstractBetDeskView;
import com.bralevo.live.utils.IUpdatable;
import com.bralevo.live.utils.Utils;

import java.util.EnumSet;
import java.util.Set;

public class BJInsuranceView extends ImageView implements AbstractBetDeskView.DropRectHolder<PlayerPosition>, IUpdatable {

    /**
     * The states this view asks to be updated for; update compares the incoming state with equals,
     * so it must never receive null.
     */
    private static final Set<IUpdatable.State> states = EnumSet.of(IUpdatable.State.BETS,
            IUpdatable.State.AVAILABLE_ACTIONS, IUpdatable.State.ROUND_FINISHED);

    private PlayerPosition placeType;

    public BJInsuranceView(Context context) {
        super(context);
        setImageResource(R.drawable.bjk_insurance_bubble_normal);
        // Hidden until an update finds an insured seat.
        setVisibility(View.GONE);
    }

    @Override
    public void setPlaceType(PlayerPosition type) {
        this.placeType = type;
    }

    @Override
    public PlayerPosition getPlaceType() {
        return this.placeType;
    }

    @Override
    public Set<IUpdatable.State> getSupportedStates() {
        return states;
    }

    @Override
    public BJDropRect getBetPlace() {
        return (BJDropRect) Utils.getPlaceType(placeType);
    }

    @Override
    public void update(IUpdatable.State newState, Object changed) {
        BJContext context = (BJContext) ((AbstractGameActivity) getContext()).getGameContext();
        // When the position has no seat, the visibility from the previous update stays.
        Seat seat = context.findPosition(getPlaceType()).getSeat();
        if (seat != null) {
            setVisibility(seat.isInsured() ? View.VISIBLE : View.GONE);
        }
        // Reset on every update, so a green or red result from the last round never carries into a
        // later bet or action state.
        setImageResource(R.drawable.bjk_insurance_bubble_normal);
        if (newState.equals(IUpdatable.State.ROUND_FINISHED)) {
            setImageResource(context.getDealer().getCards().isBlackJack() ?
                    R.drawable.bjk_insurance_bubble_green : R.drawable.bjk_insurance_bubble_red);
        }
    }
}
