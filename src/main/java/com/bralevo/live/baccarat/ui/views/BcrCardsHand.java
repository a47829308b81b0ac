/*
 * A baccarat card hand that places cards by left margin and turns the third card of a three-card
 * hand sideways. In reverse order, positions are measured from the right edge of a hand whose
 * width comes from the handWidth attribute. The squeeze-order flag is only stored and returned
 * here.
 */
package com.bralevo.live.baccarat.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.bralevo.live.R;
import com.bralevo.live.ui.views.cards.CardView;
import com.bralevo.live.ui.views.cards.CardsHand;

public class BcrCardsHand extends CardsHand{

	protected boolean squeezeOrder = false;
	/**
	 * Width of the hand in pixels, used as the right edge in reverse order.
	 */
	private float handWidth;

	public BcrCardsHand(Context context, AttributeSet attrs) {
		super(context, attrs);

		// handWidth is read from attributes in every constructor. Without the attribute it falls
		// back to the bcr_card_hand_overlay_width dimension.
		handWidth = readHandWidth(context, attrs);
	}

	public BcrCardsHand(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		handWidth = readHandWidth(context, attrs);
	}

	public BcrCardsHand(Context context) {
		super(context);
		handWidth = readHandWidth(context, null);
	}	

	/**
	 * Null attrs or a missing attribute give the bcr_card_hand_overlay_width dimension; the
	 * TypedArray is recycled even if reading throws.
	 */
	private static float readHandWidth(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BcrCardsHand);
		try {
			return a.getDimension(R.styleable.BcrCardsHand_handWidth, context.getResources().getDimension(R.dimen.bcr_card_hand_overlay_width));
		} finally {
			a.recycle();
		}
	}

	@Override
	protected void prepareCard(CardView cardView, CardView.CardSize size, int cardIdx, int cardCount) {
		// Resizes only when the size differs, avoiding needless updates.
		if (cardView.getCardSize()!=size) {
			cardView.setSize(size);
		}

		clearRotation(cardView, cardIdx);

		// shift and rotate third card
		if (cardCount == 3 && cardIdx == 2) {
			rotateCard(cardView, cardIdx);
		} else {
			// Cards run right to left: handWidth 300, card width 60, padding 40 and index 1 give a
			// left margin of 300 − 60 − 40 = 200; without reverse order this method leaves margins
			// unchanged.
			if (reverseOrder) {
				int hw = (int) handWidth;
				RelativeLayout.LayoutParams prms = (RelativeLayout.LayoutParams) cardView.getLayoutParams();
				prms.setMargins(
						hw - cardView.getCardWidth() - _paddingBetweenCards * cardIdx, 0, 0, 0);
			}
		}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	protected void rotateCard(CardView cardView, int cardIdx) {
		if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB) {
			RelativeLayout.LayoutParams prms = (RelativeLayout.LayoutParams) cardView.getLayoutParams();
			int hw = (int) handWidth;
			// Rotation turns the card about its centre, so its visual box shifts by half the
			// height–width difference: height 90 and width 60 give an offset of 15 on both axes.
			int hdiff = (cardView.getCardHeight() - cardView.getCardWidth()) / 2;

			if (reverseOrder) {
				// Reverse order turns the card the opposite way and anchors it by its height from
				// the right edge.
				cardView.setRotation(-90);								
				prms.setMargins(
						hw - cardView.getCardHeight() - _paddingBetweenCards * cardIdx + hdiff, hdiff, 0, 0);
			} else {
				cardView.setRotation(90);
				prms.setMargins(_paddingBetweenCards * cardIdx + hdiff, hdiff, 0, 0);
			}

		}
	}

	public void setSqueezeOrder(boolean value) {
		squeezeOrder = value;
	}

	public boolean isSqueezeOrder() {
		return squeezeOrder;
	}


}
