package com.bralevo.live.ui.views.cards;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.bralevo.live.R;
import com.bralevo.live.core.api.Card;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Hand layout that automatically creates, assigns and places CardView objects for each card
 */
public class CardsHand extends RelativeLayout {
	
	protected List<Card> _cardsDetails;
	protected int _paddingBetweenCards;
	/**
	 * When a reference has been cleared, addCardsToLayout inflates a new view for that index.
	 */
	protected List< SoftReference<CardView> > cardViews = new ArrayList< SoftReference<CardView> >();
	protected boolean reverseOrder = false;

	public CardsHand(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CardsHand(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (isInEditMode()) {
			// in designer preview mode show some cards
			List<Card> cards = new ArrayList<Card>();
			// Sample cards shown only in the layout editor preview.
			cards.add(new Card("S6", 1));
			cards.add(new Card("D1", 2));
			cards.add(new Card("CK", 3));
			init(cards, CardView.CardSize._dialogs);
		}
	}

	public CardsHand(Context context) {
		super(context);
	}

	
	public List<Card> getCards() {
		return _cardsDetails;
	}

	/**
	 * Initialize cards hand. Corresponding CardViews will be automatically created and added to the layout
	 * 
	 * @param cardsDetails - cards to show
	 */
	public void init(List<Card> cardsDetails) {
		init(cardsDetails, CardView.CardSize._zoom);
	}

	/**
	 * Initialize cards hand. Corresponding CardViews will be automatically created and added to the layout
	 * 
	 * @param cardsDetails - cards to show; if null or empty the layout is cleaned
	 * @param cardSize - size of the cards
	 */
	public void init(List<Card> cardsDetails, CardView.CardSize cardSize) {
		_cardsDetails = cardsDetails;
		
		// Null or empty input removes all card views.
		if (_cardsDetails != null && !_cardsDetails.isEmpty()) {
			_paddingBetweenCards = (int)getResources().getDimension(R.dimen.padding_between_cards);
			
			addCardsToLayout(_cardsDetails, cardSize);

			requestLayout();
		} else {
		    cardViews.clear();
			removeAllViews();
		}
	}


	/**
	 * Initialize cards hand. Corresponding CardViews will be automatically created and added to the layout
	 * 
	 * @param cardsDetails - cards to show
	 * @param cardSize - size of the cards
	 * @param paddingBetweenCards - padding between the cards
	 */
	public void init(List<Card> cardsDetails, CardView.CardSize cardSize, int paddingBetweenCards) {
		_cardsDetails = cardsDetails;
		
		// Unlike the two-argument init, null or empty input leaves the current views untouched.
		if (_cardsDetails != null && !_cardsDetails.isEmpty()) {
		    	_paddingBetweenCards = paddingBetweenCards;
			addCardsToLayout(_cardsDetails, cardSize);
			
			requestLayout();
		}
	}
	

	/**
	 * Clear cards (hide cards)
	 */
	public void clearCards() {
		// Views are hidden, not removed, so a later init can reuse them.
		_cardsDetails = null;
		for(int i = 0; i < cardViews.size(); i++) {
		    hideCards(i);
		}
		
		requestLayout();
	}
	
	/**
	 * Creates card layout and adds it at the specified index inside hand layout
	 * @param index - index at hand
	 * @return created card layout
	 */
	protected CardView createAndAddCardLayout(int index) {
		LayoutInflater li = LayoutInflater.from(getContext());
		// Inflated without a parent, so params come from addView; the null check below covers a
		// view left without any.
		CardView cardView = (CardView) li.inflate(R.layout.card_view, null);
		
		addView(cardView);
		LayoutParams lp = (LayoutParams)cardView.getLayoutParams();
		if (lp == null) {
			lp = new LayoutParams (LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		}
		// shift the card
		lp.setMargins(_paddingBetweenCards * index, 0 , 0, 0);
		cardView.setLayoutParams(lp);
		
		return cardView;
	}
	
	
	/**
	 * Create layout for the card, add it at necessary position to this CardsHand layout and show card face image at it
	 * @param cardsDetails - cards details that describes cards to put at layout
	 * @param cardSize - size of the cards to be loaded 
	 */
	protected void addCardsToLayout(List<Card> cardsDetails, CardView.CardSize cardSize) {
		
		int i = 0;
		for(Card cardDetails : cardsDetails) {
			CardView cardView = null;
			
			if (cardViews.size() > i) {
			    cardView = cardViews.get(i).get();
			}
			
			if (cardView == null) {
				cardView = createAndAddCardLayout(i);
				cardViews.add(i, new SoftReference<CardView>(cardView));
			}

			prepareCard(cardView, cardSize, i, cardsDetails.size());
			cardView.init(cardDetails, cardSize);
			// INVISIBLE keeps the card's place in the row; views left unused are made GONE.
			cardView.setVisibility(cardDetails.isInvisible() ? View.INVISIBLE : View.VISIBLE);
			
			postCardViewUpdate(cardView, i);
			
			++i;
		}
		
		// if cards < cardsViews then hide remaining cards, cardsViews are not removed
		if (i < cardViews.size()) {
		    hideCards(i);
		}

		invalidate();
	}
	
	protected void prepareCard(CardView cardView, CardView.CardSize cardSize, int i,  int cardsCount) {
		// can be overridden in children, in order to prepare card view before card is loaded into
	}

	/**
	 * Hides cards views which indexes are starting from: fromIndex
	 * @param fromIndex
	 */
	protected void hideCards(int fromIndex) {
	    for (int i = fromIndex; i < cardViews.size(); ++i) {
		CardView cardView = cardViews.get(i).get();
		if (cardView != null) {
		    cardView.setVisibility(GONE);
		}
	    }
	}

	/**
	 * Hide all visible cardViews, clear cardsDetails
	 */
	public void clear() {
	    if ( _cardsDetails != null){
	        // Clears the list passed to init itself, because the same reference is stored. With no
	        // list set, nothing happens.
	        _cardsDetails.clear();
	        hideCards(0);
	        postInvalidate();
	    }
	}
	
	/**
	 * callback intended for subclasses (for example to perform card rotation)
	 * 
	 * @param v card view that has state modified 
	 * @param index - index of the card at all cards collection (starting from 0)
	 */
	public void postCardViewUpdate(CardView v, int index) {
		// can be overridden in subclass
	}

	/**
	 * setRotation exists only from HONEYCOMB; older devices skip the reset.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	protected void clearRotation(CardView cardView, int index) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			LayoutParams lp = (LayoutParams) cardView.getLayoutParams();
	        if (cardView.getRotation() != 0) {
	            cardView.setRotation(0);
	            // Restores the default stacked offset after the rotation is removed.
	            lp.setMargins(_paddingBetweenCards * index, 0, 0, 0);
	            cardView.setLayoutParams(lp);
	        }
		}
	}

	public boolean isReverseOrder() {
	    return reverseOrder;
	}

	/**
	 * Only stored here; this class does not read it.
	 */
	public void setReverseOrder(boolean reverseOrder) {
	    this.reverseOrder = reverseOrder;
	}
}
