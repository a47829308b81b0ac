/*
 * Lays out a baccarat hand and turns the third card of a three-card hand 90 degrees, as in the
 * table deal. prepareCard runs for each card: it first clears any earlier rotation, since card
 * views are reused, and then rotates only the card at the drawn-card index. rotateCard also moves
 * that card sideways with its left margin, and the direction depends on whether the hand is in
 * reverse or squeeze order.
 */
package com.bralevo.live.baccarat.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.bralevo.live.R;
import com.bralevo.live.ui.views.cards.CardView;

public class BCRCardHolder extends BcrCardsHand {

    public BCRCardHolder(Context context) {
        super(context);
    }

    public BCRCardHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BCRCardHolder(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void prepareCard(CardView card, CardView.CardSize size, int i, int count) {
        this.clearRotation(card, i);
        // the third dealt card is rotated; its index depends on the card order
        int anyCard;
        // Normal order puts the third card at index 2; in reverse or squeeze order it is at index
        // 0.
        if (!reverseOrder && !squeezeOrder) {
            anyCard = 2;
        } else {
            anyCard = 0;
        }
        if (count == 3 && i == anyCard) {
            this.rotateCard(card, i);
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    protected void rotateCard(CardView card, int i) {
        // setRotation only exists from Honeycomb on, so older devices show the card unrotated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            card.setRotation(90);
            //also move rotated card
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) card.getLayoutParams();
            int currentMargin = 0;
            int additionalPadding = (int) getResources().getDimension(R.dimen.bcr_card_hand_additional_padding);
            // currentMargin starts at 0, so the computed offset is used whenever it is positive.
            // With 30 px between cards, index 2 and 10 px extra, it is 30 * 2 + 10 = 70; otherwise
            // the card's existing left margin is kept.
            if (currentMargin < _paddingBetweenCards*i+additionalPadding) {
                currentMargin = _paddingBetweenCards * i +additionalPadding;
            } else {
                currentMargin = lp.leftMargin;
            }
            // In reverse or squeeze order the rotated card is first and is pulled left by the
            // extra padding instead.
            if (reverseOrder || squeezeOrder) {
                lp.setMargins(-additionalPadding,0,0,0);
            } else {
                lp.setMargins(currentMargin,0,0,0);
            }
            card.setLayoutParams(lp);
        }
    }
}
