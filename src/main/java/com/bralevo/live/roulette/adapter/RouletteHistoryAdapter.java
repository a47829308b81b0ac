/*
 * Shows the round history of the current roulette game as a list of rows. The records are read
 * straight from the game context each time a count or an item is needed, and no copy is kept. The
 * context given at construction must be the game activity, since both the data and the count are
 * reached through it. Each row's ViewHolder looks up its text views once. On every bind it fills
 * them from one record, stripes the background, tints the result cell by the number's colour, and
 * shows the jackpot cells only when a jackpot bet was made.
 */
package com.bralevo.live.roulette.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralevo.live.R;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.roulette.RouletteContext;
import com.bralevo.live.roulette.ui.views.RouletteHistoryView;
import com.bralevo.live.roulette.utils.RouletteUtils;
import com.bralevo.live.ui.activity.AbstractGameActivity;
import com.bralevo.live.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.List;

public class RouletteHistoryAdapter extends RecyclerView.Adapter {
    private Context context;

    /**
     * These two colours are used only on tablets: even positions get the semi-transparent grey and
     * odd ones stay fully transparent.
     */
    public static final int ODD_COLOR = Color.parseColor("#00000000");
    public static final int EVEN_COLOR = Color.parseColor("#7faaaaaa");

    /**
     * Formats a round time as the date on one line and the time of day on the next, for the date
     * cell.
     */
    public static SimpleDateFormat twoLineFormatter = new SimpleDateFormat("yyyy-MM-dd\nHH:mm:ss");


    public RouletteHistoryAdapter(Context context) {
        this.context = context;
    }

    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View column = LayoutInflater.from(this.context).inflate( R.layout.rlt_history_portrait_entry, parent, false);
        return ViewHolder.newInstance(column);
    }

    /**
     * Positions run in reverse against the list: with 5 records, position 0 shows index 4 and
     * position 4 shows index 0.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // newest entry first
        ((ViewHolder)holder).setData(getData().get(this.getItemCount() - position - 1), position);
    }


    private List<RouletteGameRoundHistory> getData() {
        return getGameContext().getHistoryItems();
    }
    

    private RouletteContext getGameContext() {
        // Throws ClassCastException if the adapter was built with a context that is not an
        // AbstractGameActivity, or if that activity's game context is not a RouletteContext.
        return (RouletteContext) ((AbstractGameActivity)this.context).getGameContext();
    }
    
    @Override
    public int getItemCount() {
        return getData().size();
    }


    public static final class ViewHolder extends RecyclerView.ViewHolder {

        private final Context context;
        private final TextView gameCode;
        private final TextView bet;
        private final TextView date;
        private final TextView endBalance;
        private final TextView startBalance;
        private final TextView win;
        private final TextView result;
        private final TextView jpBet;
        private final TextView jpWin;

        /**
         * Resolves every cell view once per inflated row, so binding needs no further lookups.
         */
        public static ViewHolder newInstance(View itemView) {
            
            TextView gameCode = (TextView) itemView.findViewById(R.id.tv_gamecode);
            TextView date  = (TextView) itemView.findViewById(R.id.tv_date            );
            TextView startBalance  = (TextView) itemView.findViewById(R.id.tv_start_balance   );
            TextView bet  = (TextView) itemView.findViewById(R.id.tv_bet             );
            TextView win  = (TextView) itemView.findViewById(R.id.tv_win             );
            TextView endBalance  = (TextView) itemView.findViewById(R.id.tv_end_balance     );
            TextView result  = (TextView) itemView.findViewById(R.id.tv_result          );
            TextView jpBet  = (TextView) itemView.findViewById(R.id.tv_jp_bet);
            TextView jpWin  = (TextView) itemView.findViewById(R.id.tv_jp_win);

            return new ViewHolder(itemView.getContext(),
                    itemView,
                    gameCode,
                    date,
                    startBalance,
                    bet,
                    win,
                    endBalance,
                    result,
                    jpBet,
                    jpWin);
        }

        private ViewHolder(Context context, View itemView, TextView gameCode, TextView date, TextView startBalance, TextView bet, TextView win, TextView endBalance, TextView result, TextView jpBet, TextView jpWin) {
            super(itemView);
            this.context = context;

            this.gameCode = gameCode;
            this.bet = bet;
            this.date = date;
            this.endBalance = endBalance;
            this.startBalance = startBalance;
            this.win = win;
            this.result = result;
            this.jpBet = jpBet;
            this.jpWin = jpWin;
        }

        public void setData(RouletteGameRoundHistory entry, int position) {
            // The stripe follows the display position, not the list index, so the alternation
            // stays regular on screen despite the reversed order.
            if(UIConfigUtils.isTablet()){
                itemView.setBackgroundColor(position%2 == 0 ? EVEN_COLOR: ODD_COLOR);
            }else {
                Utils.stripedBackground(itemView, position);
            }

            this.gameCode.setText(entry.getGameCode());
            this.date.setText(twoLineFormatter.format(entry.getTime()));
            // Only the regular part of the start and end balances is shown, while the bet and win
            // amounts are formatted whole.
            this.startBalance.setText( Utils.formatMoneyString( entry.getStartBalance().getRegularBalance() ));
            this.bet.setText(Utils.formatMoneyString( entry.getBetAmount() ));
            this.win.setText(Utils.formatMoneyString(entry.getWinAmount()) );
            this.endBalance.setText(Utils.formatMoneyString(entry.getEndBalance().getRegularBalance()) );
            RouletteHistoryView.setTextFromResult(this.result, entry.getResult() );
            // The result background is tinted again on every bind, since a recycled row still
            // carries the previous number's colour. SRC mode draws the number's colour in place of
            // the drawable's own colours.
            this.result.getBackground().clearColorFilter();
            int numColor = RouletteUtils.getNumColorRes( entry.getResult( ) );
            this.result.getBackground().setColorFilter(context.getResources().getColor(numColor), PorterDuff.Mode.SRC);

            BalanceUnit jackpotBet = entry.getJackpotBet();
            this.jpBet.setVisibility(jackpotBet.isZero() ? View.GONE : View.VISIBLE);
            // The text is filled even when the cell is hidden, so a recycled row is already
            // correct when it becomes visible again.
            this.jpBet.setText(jpBet.getContext().getString(R.string.jackpot_bet) + "\n" + Utils.formatMoneyString(jackpotBet));

            // the jackpot win is shown whenever a jackpot bet was placed
            BalanceUnit jackpotWinAmount = entry.getJackpotWinAmount();
            this.jpWin.setVisibility(jackpotBet.isZero() ? View.GONE : View.VISIBLE);
            this.jpWin.setText(jpWin.getContext().getString(R.string.jackpot_win) + "\n" + Utils.formatMoneyString(jackpotWinAmount));

        }
    }
}
