/*
 * Builds child views of the betting-positions host for the broken-game layout: a card group for a
 * seat and its split, and a decorative table image. A card group is either stacked above a given
 * sign view or anchored to its seat by position id, and the image is anchored to the dealer
 * position.
 */
package com.bralevo.live.bj.views.desk;

import android.view.View;
import android.widget.ImageView;

import com.bralevo.live.R;
import com.bralevo.live.bj.model.Position;
import com.bralevo.live.databinding.BjBettingViewCardsBinding;
import com.bralevo.live.logic.PlayerPosition;
import com.bralevo.live.utils.Pair;

public class BrokenGameBettingPositionsChildViewProducer extends BettingPositionsChildViewProducer {

    public BrokenGameBettingPositionsChildViewProducer(BettingPositionsView host) {
        super(host);
    }

    @Override
    public void addCards(Position position, Position splitPosition, View bjSign) {
        // Inflating with the host as parent and attaching gives the root layout params generated
        // by the host, which the cast below expects to be BettingPositionsView.LayoutParams.
        BjBettingViewCardsBinding bettingViewBinding = BjBettingViewCardsBinding.inflate(li, host, true);
        bettingViewBinding.setMainSeat(position);
        bettingViewBinding.setSplitSeat(splitPosition);
        BettingPositionsView.LayoutParams lp = (BettingPositionsView.LayoutParams) bettingViewBinding.getRoot().getLayoutParams();

        if (bjSign != null) {
            lp.viewRelation = new Pair<>(bjSign, BettingPositionsView.Relation.ABOVE);
        } else {
            lp.positionId = position.id.id;
            lp.anchorY = bettingViewBinding.getRoot().getResources().getDimension(R.dimen.dealer_cards_offset);
        }
    }

    @Override
    public void addTableBackground() {
        final ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.drawable.bj7_bet_decoration);
        // An UNSPECIFIED spec of zero lets the image measure to its drawable's own size before it
        // is added.
        final int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        imageView.measure(measureSpec, measureSpec);
        float yPercent = 1f + host.config.getBubblesAnchorY();
        // The offset is the image height times one plus the config anchor: a 200 px image with
        // anchor 0.25 gives 250.
        final int topOffset = (int) (imageView.getMeasuredHeight() * yPercent);
        host.addView(imageView, new BettingPositionsView.LayoutParams(PlayerPosition.PP_DEALER.id, 0, topOffset));
    }
}
