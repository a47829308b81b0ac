/*
 * Lays out a blackjack hand as overlapping cards, each shifted right by 30% of a card width, five
 * to a row, with any further cards on a second row. When the hand would be wider than the maxWidth
 * attribute, every card gets a fixed width that makes a full row fit. init decides this once per
 * hand from the card count and size, and prepareCard then applies it while positioning each card.
 */
package com.bralevo.live.bj.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.bralevo.live.R;
import com.bralevo.live.core.api.Card;
import com.bralevo.live.ui.views.cards.CardView;
import com.bralevo.live.ui.views.cards.CardsHand;

import java.util.List;

public class BjCardHand extends CardsHand {

    public static final int CARDS_ROW_NUMBER = 5;
    public static final float PADDING_COEFFICIENT = 0.3f;

    /**
     * Read in pixels from the layout attribute; it stays 0 when the attribute is absent or the
     * one-argument constructor is used.
     */
    private float maxWidth;
    /**
     * When true, a hand of five or fewer cards keeps its natural size even if too wide, and only
     * hands that reach a second row are shrunk.
     */
    private boolean ignoreShrinkingFirstLine;
    private boolean needToResize;

    public BjCardHand(Context context) {
        super(context);
    }

    public BjCardHand(Context context, AttributeSet attrs) {
        super(context, attrs);
        obtainAttributes(context, attrs);
    }

    public BjCardHand(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        obtainAttributes(context, attrs);
    }

    private void obtainAttributes(Context context, AttributeSet attrs) {
        final TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.BjCardHand, 0, 0);
        try {
            maxWidth = styledAttrs.getDimension(R.styleable.BjCardHand_maxWidth, 0);
            ignoreShrinkingFirstLine = styledAttrs.getBoolean(R.styleable.BjCardHand_ignoreShrinkingFirstLine, false);
        } finally {
            styledAttrs.recycle();
        }
    }

    @Override
    public void init(List<Card> cardsDetails, CardView.CardSize cardSize) {
        // Computed before super.init so the flag matches this hand whenever prepareCard reads it.
        needToResize = needToResize(cardsDetails.size(), cardSize);

        super.init(cardsDetails, cardSize);
    }

    @Override
    protected void prepareCard(CardView cardView, CardView.CardSize cardSize, int i, int cardsAmount) {

        // Cleared first so a fixed width from an earlier hand does not stick when this hand needs
        // no shrinking.
        cardView.resetFixedDimensions();

        if (needToResize) {
            // Only the first row sets the width, so seven cards are sized like five: the second
            // row starts at the same left edge.
            int effectiveCardsNumber = cardsAmount > CARDS_ROW_NUMBER ? CARDS_ROW_NUMBER : cardsAmount;
            int targetCardWidth = calculateCardWidth(effectiveCardsNumber);
            cardView.setFixedDimensions(targetCardWidth);
        }

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) cardView.getLayoutParams();
        if (lp == null) {
            lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
        }

        // Taken after any fixed width is applied, so the overlap shrinks with the card. For
        // example, a 90px card gives 27px, which puts card 2 at 54px and card 6 at 27px.
        int padding = (int) (cardView.getCardWidth() * PADDING_COEFFICIENT);

        // cards beyond the first row go to a second row, shifted down by half a card
        if (i < CARDS_ROW_NUMBER) {
            lp.setMargins(padding * i, 0, 0, 0);
        } else {
            lp.setMargins((i - CARDS_ROW_NUMBER) * padding, (cardView.getCardHeight() / 2), 0, 0);
        }

        cardView.setLayoutParams(lp);
    }

    @Override
    protected CardView createAndAddCardLayout(int i) {
        CardView cv = (CardView) LayoutInflater.from(getContext()).inflate(R.layout.card_view, null);
        addView(cv);
        return cv;
    }


    private boolean isLongerThanMaxWidth(int cardsAmount, CardView.CardSize cardSize) {
        int effectiveCardsNumber = cardsAmount > CARDS_ROW_NUMBER ? CARDS_ROW_NUMBER : cardsAmount;

        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Only the bitmap bounds are decoded, so no pixel memory is allocated just to learn the
        // width.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(),
                R.drawable.bjk_card_front_background, opts);
        // The resource width times the size's scale factor and the screen density gives the
        // on-screen card width.
        int cardWidthInPx = (int) (opts.outWidth *
                cardSize.scaleFactor *
                getResources().getDisplayMetrics().density);
        int containerWidth = calculateContainerWidth(cardWidthInPx, effectiveCardsNumber);

        return containerWidth > maxWidth;
    }

    private boolean needToResize(int cardsAmount, CardView.CardSize cardSize) {
        if (ignoreShrinkingFirstLine) {
            return isLongerThanMaxWidth(cardsAmount, cardSize) && cardsAmount > CARDS_ROW_NUMBER;
        } else {
            return isLongerThanMaxWidth(cardsAmount, cardSize);
        }
    }

    private int calculateContainerWidth(int cardWidthInPx, int effectiveCardsNumber) {
        // The first card at full width plus one overlap step for each further card: 5 cards of
        // 100px give 100 + 4 × 30 = 220.
        return (int) (cardWidthInPx + (effectiveCardsNumber - 1) * cardWidthInPx * PADDING_COEFFICIENT);
    }

    private int calculateCardWidth(int effectiveCardsNumber) {
        // Inverse of calculateContainerWidth: with maxWidth 200 and 5 cards, 200 / 2.2 truncates
        // to 90, and 90 + 4 × 27 = 198 fits.
        return (int) (maxWidth / (1 + PADDING_COEFFICIENT * (effectiveCardsNumber - 1)));
    }
}
