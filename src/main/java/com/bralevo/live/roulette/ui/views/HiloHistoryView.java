/*
 * Shows HiLo round history as a row of single cards, reading past results from the HiLo game
 * context. It fills in HistoryView's hooks: addHistoryItems copies the context's list into the
 * view, and createView inflates a card holder for each entry, drawing the newest card at the
 * selected zoom size.
 */
package com.bralevo.live.roulette.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.bralevo.live.R;
import com.bralevo.live.core.api.Card;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.hilo.HiloContext;
import com.bralevo.live.hilo.views.HiloCardHolder;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.newlive2.Live2Utils;
import com.bralevo.live.proto.game.JoinResponse;
import com.bralevo.live.ui.views.cards.CardView;

import java.util.ArrayList;
import java.util.List;

public class HiloHistoryView extends HistoryView<JoinResponse.HiloPayload.HiloHistoryResult> {

	public HiloHistoryView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Replaces the layout id the parent constructor read from attributes; getLayoutId returns
		// this same layout whatever that field holds.
		historyLayoutId = R.layout.hilo_hisotry_card_item;
	}

	@Override
	public int getLayoutId() {
		return R.layout.hilo_hisotry_card_item;
	}

	@Override
	public void addHistoryItems() {
		HiloContext context = getCurrentContext();
		// A null history leaves the current items untouched.
		if(context.getHistory() != null){
			List<JoinResponse.HiloPayload.HiloHistoryResult> items = context.getHistory();
			setHistoryItems(items);
		}
	}

	protected HiloContext getCurrentContext() {
		return (HiloContext) GameContext.getInstance().getContext(GameType.HiLo);
	}

	@Override
	protected void createView(boolean isLast, JoinResponse.HiloPayload.HiloHistoryResult historyItem) {
		final HiloCardHolder view = (HiloCardHolder) LayoutInflater.from(getContext()).inflate(getLayoutId(), historyList, false);
		List<Card> cardList = new ArrayList<Card>();
		// A null result is shown as a canceled card; otherwise the result is converted to a card
		// code.
		if(historyItem.result == null)
			cardList.add(Card.getCanceledCard());
		else
			cardList.add(new Card(Live2Utils.Cards.getCardCode(historyItem.result)));
		view.init(cardList,isLast ?
				CardView.CardSize._zoom_selected : CardView.CardSize._zoom);
		historyList.addView(view);
	}

	@Override
	protected void addItem(JoinResponse.HiloPayload.HiloHistoryResult item)
	{
		// Appends without the 50-item cap of HistoryView.addItem, so this list keeps every item it
		// is given.
		historyNumbers.add(item);
	}

	public void refresh(){
		addHistoryItems();
	}
	
}
