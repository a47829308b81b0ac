/*
 * Feeds past baccarat rounds into a list, one row per BcrGameRoundHistory. getView inflates a row
 * or reuses a recycled one, whose ViewHolder is kept in the view's tag, and setViewContent then
 * fills it from the item at that position. Filling a row shows both card hands, the round code,
 * the winner icon, both scores, bet and win, and the start and end balances. The card order
 * depends on the squeeze flag, which is read from the global BaccaratMini game context each time a
 * row is bound. addAll adds many rounds but tells the list only once.
 */
package com.bralevo.live.baccarat.ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralevo.live.R;
import com.bralevo.live.baccarat.BaccaratContext;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.core.api.Card;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.ui.views.cards.CardView;
import com.bralevo.live.ui.views.cards.CardsHand;
import com.bralevo.live.utils.Utils;

import java.util.Collection;
import java.util.List;

public class BcrHistoryAdapter extends ArrayAdapter<BcrGameRoundHistory> {
    /**
     * Kept so setViewContent can look up the localized balance labels.
     */
    private Context context;

    public BcrHistoryAdapter(Context context) {
        super(context, 0);
        this.context = context;
    }

    /**
     * Turns off notify-on-change while adding so each add() does not refresh the list, then turns
     * it back on and sends one notifyDataSetChanged for the whole batch.
     */
    @Override
    public void addAll(Collection<? extends BcrGameRoundHistory> collection) {
        setNotifyOnChange(false);
        for (BcrGameRoundHistory grh : collection) {
            add(grh);
        }
        setNotifyOnChange(true);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent; the ViewHolder built next is stored as the tag so
            // recycled rows skip the findViewById calls.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.bcr_history_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        setViewContent(holder, position);
        return convertView;
    }

    private void setViewContent(ViewHolder holder, int position) {
        BcrGameRoundHistory item = getItem(position);

        // Tablets draw history cards at the overlay size; other devices use the zoom size.
        final CardView.CardSize size = UIConfigUtils.isTablet() ? CardView.CardSize._overlay : CardView.CardSize._zoom;

        //In case of squeeze round two cards will be moved
        List<Card> playerCardsList = item.getCards(BcrPlayerType.PLAYER).asList();
        // Set on every bind because a recycled holder may come from any earlier row.
        holder.playerHand.setReverseOrder(true);
        BaccaratContext gameContext = (BaccaratContext) GameContext.getInstance().getContext(GameType.BaccaratMini);
        // In squeeze mode the second player card moves to the front, e.g. [A, B, C] becomes [B, A,
        // C]; remove(1) needs at least two cards in the list.
        if (gameContext.isSqueezeEnabled()) {
            Card removed = playerCardsList.remove(1);
            playerCardsList.add(0, removed);
        }
        holder.playerHand.init(playerCardsList, size);
        holder.bankerHand.init(item.getCards(BcrPlayerType.BANKER).asList(), size);

        // TextUtils.isEmpty is true for both null and "", so either one shows "-".
        holder.gameCode.setText(TextUtils.isEmpty(item.gameCode) ? "-" : item.gameCode);
        // Only the player side's state picks the winner icon. When the state is null, the icon is
        // cleared.
        BcrHandState state = item.getState(BcrPlayerType.PLAYER);
        if (state != null) holder.winnerIcon.setImageResource(state.imageId);
        else holder.winnerIcon.setImageDrawable(null);

        // Scores read like "B:7" and "P:3", taken from each hand's points.
        holder.bankerScore.setText(String.format("B:%d", item.getCards(BcrPlayerType.BANKER).getPoints()));
        holder.playerScore.setText(String.format("P:%d", item.getCards(BcrPlayerType.PLAYER).getPoints()));

        // A zero bet or a zero win shows "-" instead of a formatted amount.
        holder.bet.setText(item.bet.isZero() ? "-" : Utils.formatMoneyString(item.bet));
        holder.win.setText(item.getWinAmount().isZero() ? "-" : Utils.formatMoneyString(item.getWinAmount()));

        // Each balance line is the localized label, ": " and the formatted regular balance.
        holder.startBalance.setText(context.getString(R.string.history_header_start_balance) + ": " + Utils.formatMoneyString(item.getStartBalance().getRegularBalance()));
        holder.endBalance.setText(context.getString(R.string.history_header_end_balance) + ": " + Utils.formatMoneyString(item.getEndBalance().getRegularBalance()));
    }

    /**
     * Holds the row's child views, looked up once when the row is inflated.
     */
    private class ViewHolder {
        TextView gameCode;
        CardsHand playerHand;
        CardsHand bankerHand;
        ImageView winnerIcon;
        TextView playerScore, bankerScore;
        TextView bet, win;
        TextView startBalance, endBalance;

        public ViewHolder(final View itemView) {
            gameCode = (TextView) itemView.findViewById(R.id.bcr_history_gamecode);

            playerHand = (CardsHand) itemView.findViewById(R.id.bcr_history_player_hand);
            bankerHand = (CardsHand) itemView.findViewById(R.id.bcr_history_banker_hand);

            winnerIcon = (ImageView) itemView.findViewById(R.id.bcr_history_winner_icon);

            playerScore = (TextView) itemView.findViewById(R.id.bcr_history_player_points);
            bankerScore = (TextView) itemView.findViewById(R.id.bcr_history_banker_points);

            bet = (TextView) itemView.findViewById(R.id.bcr_history_bet);
            win = (TextView) itemView.findViewById(R.id.bcr_history_win);

            startBalance = (TextView) itemView.findViewById(R.id.bcr_history_start_balance);
            endBalance = (TextView) itemView.findViewById(R.id.bcr_history_end_balance);
        }
    }
}
