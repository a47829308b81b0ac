/*
 * Feeds a list view with blackjack history, flattening each round into its hand rows followed by
 * one summary row built from BJRoundResults. The row type is chosen by the item's class. getView
 * inflates or reuses a layout for each type and caches its child views in a holder stored as the
 * view tag. Hand rows show the game code, the time, the main and side bets with their wins, and
 * the card hands with score bubbles coloured by each hand's state.
 */
package com.bralevo.live.bj.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralevo.live.R;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.ui.views.cards.CardView;
import com.bralevo.live.ui.views.cards.CardsHand;
import com.bralevo.live.utils.Utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class BjHistoryAdapter extends BaseAdapter {
    /**
     * Returned by getItemViewType; values must stay between 0 and getViewTypeCount minus one.
     */
    public static final int VIEW_TYPE_HAND_HISTORY = 0;
    public static final int VIEW_TYPE_ROUND_HISTORY = 1;


    /**
     * Mixed list of BJHandHistory and BJRoundResults items. Anything that is not a BJHandHistory
     * is drawn as a round row and cast to BJRoundResults.
     */
    public final List<Object> data = new ArrayList<Object>();

    private Context context;

    public BjHistoryAdapter(Context context) {
       this.context = context;
    }

    public BjHistoryAdapter(Context context, Collection<? extends BJRoundHistory> historyItems) {
        addAll(historyItems);
        this.context = context;
    }

    @Override
    public int getViewTypeCount() {
        // Two types let the list recycle a hand row only into a hand row, so the holder cast in
        // getView matches the tag.
        return 2;
    }

    public int getItemViewType(int position) {
        return getItem(position) instanceof BJHandHistory ? VIEW_TYPE_HAND_HISTORY : VIEW_TYPE_ROUND_HISTORY;
    }

    /**
     * Example: a round with two hands adds three items: hand, hand, summary. The hands keep the
     * round's newest-first order.
     */
    public void addAll(Collection<? extends BJRoundHistory> collection) {
        for(BJRoundHistory round: collection) {
            for (BJHandHistory hand : round.getHandHistories()) {
                data.add(hand);
            }
            data.add(round.getRoundTotal());
        }
        notifyDataSetChanged();
    }

    /**
     * Unlike addAll, this does not call notifyDataSetChanged, so the caller must call it.
     */
    public void add(BJRoundHistory roundHistory) {
        for (BJHandHistory hand : roundHistory.getHandHistories()) {
            data.add(hand);
        }
        data.add(roundHistory.getRoundTotal());
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position, so ids shift when items are inserted before a row.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == VIEW_TYPE_ROUND_HISTORY) {
            RoundTotalViewHolder holder;
            // A null convertView means there is no row to reuse. Otherwise the view is of the same
            // type and already carries its holder.
            if (convertView == null) {
                convertView  = LayoutInflater.from(context).inflate(R.layout.bjk_round_results, parent, false);
                holder = new RoundTotalViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (RoundTotalViewHolder) convertView.getTag();
            }
            setViewContent(holder, position);
        } else {
            HandViewHolder holder;
            if (convertView == null) {
                convertView  = LayoutInflater.from(context).inflate(R.layout.bjk_hand_history, parent, false);
                holder = new HandViewHolder(convertView);
                convertView.setTag(holder);

            } else {
                holder = (HandViewHolder) convertView.getTag();
            }
            setViewContent(holder, position);
        }
        return convertView;
    }


    private void setViewContent(RoundTotalViewHolder holder, int position) {
        BJRoundResults item = (BJRoundResults)getItem(position);
        holder.totalBet.setText(context.getString(R.string.total_bet_formatted, Utils.formatMoneyString(item.getTotalBet())));
        holder.totalWin.setText(context.getString(R.string.total_win_formatted, Utils.formatMoneyString(item.getTotalWin())));
        // Balances are unwrapped to their regular part before formatting; the end balance must
        // already be set on the results.
        holder.startBalance.setText(context.getString(R.string.history_header_start_balance)+ ": " + Utils.formatMoneyString(item.getStartBalance().getRegularBalance()));
        holder.endBalance.setText(context.getString(R.string.history_header_end_balance) + ": " +  Utils.formatMoneyString(item.getEndBalance().getRegularBalance()));
    }

    private void setViewContent(HandViewHolder holder, int position) {

        BJHandHistory item = (BJHandHistory) getItem(position);

        // An empty or null game code is shown as a dash.
        holder.gameCode.setText(context.getString(R.string.bjk_gamecode_formatted_text, TextUtils.isEmpty(item.gameCode)?"-":item.gameCode));
        // Dashes in the stored time string are shown as dots.
        holder.time.setText(context.getString(R.string.bjk_device_time_formatted_text, item.getTime().replace('-', '.')));

        holder.mainBet.setText(context.getString(R.string.hand_bet_formatted, Utils.formatMoneyString(item.getBet(BJHandHistory.PositionType.MAIN))));
        holder.mainWin.setText(context.getString(R.string.hand_win_formatted, Utils.formatMoneyString(item.getWin(BJHandHistory.PositionType.MAIN))));

        BalanceUnit ppBet = item.getBet(BJHandHistory.PositionType.PLAYER_PAIR);
        BalanceUnit dpBet = BalanceUnit.ZERO;
        BalanceUnit dpWin = BalanceUnit.ZERO;
        BalanceUnit bet21p3 = item.getBet(BJHandHistory.PositionType.SIDE_21P3);

        // Side-bet views with a zero stake are hidden with INVISIBLE, which keeps their space so
        // the row layout does not shift.
        holder.ppText.setVisibility(!ppBet.isZero() ? View.VISIBLE : View.INVISIBLE);
        holder.dpText.setVisibility(!dpBet.isZero() ? View.VISIBLE : View.INVISIBLE);
        holder.betWin21p3.setVisibility(!bet21p3.isZero() ? View.VISIBLE : View.INVISIBLE);

        String ppBetText = context.getString(R.string.player_pair_formatted, Utils.formatMoneyString(item.getBet(BJHandHistory.PositionType.PLAYER_PAIR)));
        String ppWinText = context.getString(R.string.win_formatted, Utils.formatMoneyString(item.getWin(BJHandHistory.PositionType.PLAYER_PAIR)));
        // Bet and win are shown on two lines of the same view.
        holder.ppText.setText(ppBetText + '\n' + ppWinText);

        String dpBetText = context.getString(R.string.dealer_pair_formatted, Utils.formatMoneyString(dpBet));
        String dpWinText = context.getString(R.string.win_formatted, Utils.formatMoneyString(dpWin));
        holder.dpText.setText(dpBetText + '\n' + dpWinText);

        StringBuilder builder = new StringBuilder();
        builder.append(context.getString(R.string._21_plus_3)).append(" ");
        builder.append(context.getString(R.string.bet_formatted, Utils.formatMoneyString(item.getBet(BJHandHistory.PositionType.SIDE_21P3)))).append(" ");
        builder.append(context.getString(R.string.win_formatted, Utils.formatMoneyString(item.getWin(BJHandHistory.PositionType.SIDE_21P3)))).append(" ");
        holder.betWin21p3.setText(builder.toString());

        CardView.CardSize cardSize;
        // Tablets use the split zoom card size; other devices use the selected zoom size.
        if(UIConfigUtils.isTablet()) {
            cardSize = CardView.CardSize.split_zoom;
        } else {
            cardSize = CardView.CardSize._zoom_selected;
        }
        holder.playerFirstHandView.init(item.<BJPlayerCards>getCards(BjPlayerType.FIRST_HAND).asList(), cardSize);
        setBubbleDetails(holder.playerFirstHandBubbleScore, item, BjPlayerType.FIRST_HAND);
        // Visibility is set in both branches because a recycled row may come from a split hand.
        if (item.isSplit()) {
            holder.playerSecondHandHolder.setVisibility(View.VISIBLE);
            holder.playerSecondHandView.init(item.<BJPlayerCards>getCards(BjPlayerType.SECOND_HAND).asList(), cardSize);
            setBubbleDetails(holder.playerSecondHandBubbleScore, item, BjPlayerType.SECOND_HAND);
        } else {
            holder.playerSecondHandHolder.setVisibility(View.GONE);
        }
        holder.dealerHandView.init(item.<BJPlayerCards>getCards(BjPlayerType.DEALER).asList(), cardSize);
        setBubbleDetails(holder.dealerHandBubbleScore, item, BjPlayerType.DEALER);

    }

    private void setBubbleDetails(TextView score, BJHandHistory roundHistory, BjPlayerType playerType) {

        BJPlayerCards cards = roundHistory.getCards(playerType);
        BjHandState state = roundHistory.getState(playerType);
        // The dealer bubble always uses the PUSH colour, whatever state is stored for the dealer.
        if (playerType == BjPlayerType.DEALER)
            state = BjHandState.PUSH;
        // The bj label is shown only for a blackjack on an unsplit hand, which matches
        // compareCards ignoring blackjack after a split; otherwise the point total is shown.
        if(!roundHistory.isSplit() &&  cards.isBlackJack()) {
            score.setText(R.string.bj);
        } else {
            score.setText(Integer.toString(cards.getPoints()));
        }

        int resId = 0;
        // Green for a win, red for any loss, black for a push, an insurance push or a cancelled
        // hand.
        switch (state) {
            case WON:
                resId = R.drawable.bjk_history_sign_green;
                break;
            case PUSH:
            case PUSH_INSURANCE:
            case CANCELED:
                resId = R.drawable.bjk_history_sign_black;
                break;
            case LOST:
            case LOST_INSURANCE:
                resId = R.drawable.bjk_history_sign_red;
                break;
        }
        score.setBackgroundResource(resId);
    }

    public void clear() {
        // Does not notify the list; call notifyDataSetChanged after clearing.
        data.clear();
    }

    /**
     * Caches the child views of a hand row so recycled rows skip findViewById.
     */
    private class HandViewHolder {

        TextView gameCode;

        TextView time;

        TextView mainBet;
        TextView mainWin;

        TextView ppText;
        TextView dpText;

        CardsHand playerFirstHandView;
        CardsHand playerSecondHandView;
        CardsHand dealerHandView;

        TextView playerFirstHandBubbleScore;
        TextView playerSecondHandBubbleScore;
        TextView dealerHandBubbleScore;

        /**
         * Container for the second hand, shown or removed according to isSplit in setViewContent.
         */
        RelativeLayout playerSecondHandHolder;

        TextView betWin21p3;

        public HandViewHolder(View itemView) {

            gameCode = (TextView) itemView.findViewById(R.id.historyItemGameCode);

            time = (TextView) itemView.findViewById(R.id.historyItemTime);

            mainBet = (TextView) itemView.findViewById(R.id.historyItemBet);
            mainWin = (TextView) itemView.findViewById(R.id.historyItemWin);

            ppText = (TextView) itemView.findViewById(R.id.historyItemPlayerPairData);
            dpText = (TextView) itemView.findViewById(R.id.historyItemDealerPairData);

            playerFirstHandView = (CardsHand) itemView.findViewById(R.id.historyPlayerFirstCardsHand);
            playerSecondHandView = (CardsHand)itemView.findViewById(R.id.historyPlayerSecondCardsHand);
            dealerHandView = (CardsHand) itemView.findViewById(R.id.historyDealerCardsHand);

            playerFirstHandBubbleScore = (TextView) itemView.findViewById(R.id.historyPlayerFirstCardsHandBubbleScore);
            playerSecondHandBubbleScore = (TextView) itemView.findViewById(R.id.historyPlayerSecondCardsHandBubbleScore);
            dealerHandBubbleScore =(TextView) itemView.findViewById(R.id.historyDealerCardsHandBubbleScore);

            playerSecondHandHolder = (RelativeLayout) itemView.findViewById(R.id.bjHistoryPlayerSecondHandHolder);
            betWin21p3 = (TextView) itemView.findViewById(R.id.historyItem21p3);
        }
    }

    /**
     * Caches the four summary text views of a round row.
     */
    private class RoundTotalViewHolder {
        TextView totalBet;
        TextView totalWin;
        TextView startBalance;
        TextView endBalance;

        private RoundTotalViewHolder(View element) {
            totalBet = (TextView)element.findViewById(R.id.bj_history_total_bet);
            totalWin = (TextView)element.findViewById(R.id.bj_history_total_win);
            startBalance = (TextView)element.findViewById(R.id.bj_history_start_balance);
            endBalance = (TextView)element.findViewById(R.id.bj_history_end_balance);
        }

    }


}
