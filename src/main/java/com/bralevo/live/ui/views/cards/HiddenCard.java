/*
 * Holds a face-down card. Depending on the constructor, it inflates a layout, stays empty, or adds
 * a CardBackView built from a config. setCardView adds a face card that starts hidden, ready to be
 * shown later.
 */
package com.bralevo.live.ui.views.cards;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.bralevo.live.R;

public class HiddenCard extends RelativeLayout {
    
    CardBackView backView;
    
    VectorCardView cardView;

    public CardBackView getBackView() {
        return backView;
    }

    public VectorCardView getCardView() {
        return cardView;
    }

    public void setCardView(VectorCardView cardView) {
        this.cardView = cardView;
        cardView.setVisibility(View.GONE);
        addView(cardView);
    }

    /**
     * This constructor does not assign backView, so getBackView returns null for a card made from
     * XML.
     */
    public HiddenCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.hidden_card, this);
    }
    
    public HiddenCard(Context context) {
        super(context);
    }

    public HiddenCard(Context context, CardConfig cardsConfig) {
        super(context);
        backView = new CardBackView(context, cardsConfig);
        addView(backView);
    }

}
