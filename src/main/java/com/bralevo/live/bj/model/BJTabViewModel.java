/*
 * Observable view model for one seat tab at a blackjack table, producing its style, caption, icon
 * and side-bet amount for data binding. Most choices depend on considerPositionAsMine: in BJ7 mode
 * ownership comes from the seat itself, otherwise from a non-zero main bet. getSeatStyle sets both
 * the tab look and the small count icon in the stats caption. setActionIcon pushes changes to
 * bound views through the generated BR id.
 */
package com.bralevo.live.bj.model;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.SparseIntArray;

import com.bralevo.live.BR;
import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.bj.ActionsState;
import com.bralevo.live.bj.BJContext;
import com.bralevo.live.core.api.BlackJackAction;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.PlayerPosition;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.logic.bets.BetManager;

import java.util.Set;

public class BJTabViewModel extends BaseObservable {

    public final BJContext bjContext;
    public final Seat seat;
    /**
     * Marking the field bindable generates BR.actionIcon, which setActionIcon uses to notify
     * observers.
     */
    @Bindable
    private Icons actionIcon;
    public final boolean isBJ7;


    public BJTabViewModel(BJContext bjContext, Seat seat, boolean isBJ7) {
        this.bjContext = bjContext;
        this.seat = seat;
        this.isBJ7 = isBJ7;
    }

    public Icons getActionIcon() {
        return actionIcon;
    }

    public void setActionIconFrom(BlackJackAction bjAction) {
        setActionIcon(Icons.fromBjAction(bjAction));
    }

    private boolean considerPositionAsMine() {
        // Outside BJ7 a seat with a zero main bet does not count as the user's own, even if the
        // user sits there.
        return isBJ7 ? seat.isMyPosition() : !seat.main.getBet().isZero();
    }

    public Style getSeatStyle(ActionsState.Type currentActionType, 
                              Player activePlayer, 
                              Position activePlayerPosition, 
                              BetManager<?, ?> betManager,
                              Set<PlayerPosition> canceledHands) {

        if (considerPositionAsMine()) {
            // The seats are compared by reference, so the active position must point at this exact
            // Seat object.
            if (activePlayerPosition != null && seat == activePlayerPosition.seat) {
                // If the active seat's main hand was canceled, it keeps the plain MINE look with
                // no active highlight.
                if (canceledHands.contains(seat.main.id)) {
                    return Style.MINE;
                }
                // Action types other than EARLY and DECISION leave the switch and get MINE below.
                switch (currentActionType) {
                    case EARLY: return Style.EARLY_ACTIVE;
                    case DECISION: return Style.DECISION_ACTIVE;
                }
            }
            return Style.MINE;
        } else {
            // For seats that are not the user's, the style depends only on whether a player was
            // passed in.
            return activePlayer != null ? Style.OCCUPIED : Style.OPEN;
        }
    }

    public CharSequence getSeatCaption(Context context, Player player,
                                       BetManager<?, ?> betManager,
                                       SparseIntArray playerPositionStats,
                                       ActionsState.Type currentActionType,
                                       Position activePlayerPosition,
                                       Set<PlayerPosition> canceledHands) {
        String caption = getSeatCaption(context, player, betManager);
        if (playerPositionStats != null) {
            // SparseIntArray returns 0 for a missing key, so a seat with no stats entry gets the
            // plain caption.
            int stats = playerPositionStats.get(seat.main.id.getId());
            if (stats > 0) {
                // For stats 4 this builds "( 4) " followed by the caption. The span covers only
                // index 1, the space after the parenthesis, so the count icon is drawn there.
                SpannableStringBuilder sb = new SpannableStringBuilder();
                sb.append("( ");
                sb.append(String.valueOf(stats));
                sb.append(") ");
                sb.append(caption);
                Drawable icon = context.getResources().getDrawable(getSeatStyle(currentActionType, player, activePlayerPosition, betManager, canceledHands).iconDrawable);
                // ImageSpan needs bounds on the drawable to measure it, so they are set to its
                // intrinsic size.
                icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
                sb.setSpan(new ImageSpan(icon, DynamicDrawableSpan.ALIGN_BASELINE), 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                return sb;

            } else {
                return caption;
            }
        } else {
            return caption;
        }
    }

    /**
     * Caption order: the user's nickname for their own seat; otherwise the player's nickname if it
     * is not empty; then a seat label; and only as the last case the empty-tab text.
     */
    public String getSeatCaption(Context context, Player player, BetManager<?, ?> betManager) {
        String caption;
        if (considerPositionAsMine()) {
            caption = GameContext.getInstance().getNickname();
        } else {
            if (player != null) {
                caption = player.getNickname();
                if (!TextUtils.isEmpty(caption)) {
                    return caption;
                }
            }

            // && binds tighter than ||, so this means (not BJ7 and new UI) or a player is present.
            if (!isBJ7() && bjContext.isNewUi() || player != null) {
                String seatKey = CommonApplication.getInstance().getResources().getString(R.string.seat);
                // The label uses the main position id, so id 3 gives the seat string followed by "
                // 3".
                caption = seatKey + " " + seat.main.id.getId();

            } else {
                caption = context.getString(R.string.empty_tab);
            }
        }

        return caption;
    }

    /**
     * Priority is the explicit actionIcon, then the icon for bjAction, then the leave-seat icon
     * during betting before a bet is confirmed. The result is null otherwise, and always for seats
     * that are not the user's.
     */
    public Drawable getIcon(Context context, Icons actionIcon, BetManager<?, ?> betManager, Player player, BlackJackAction bjAction, boolean isBettingTime, int maxSeats) {
        Drawable icon = null;
        if (considerPositionAsMine()) {
            if (actionIcon != null) {
                icon = context.getResources().getDrawable(actionIcon.resID);

            } else if (bjAction != null) {
                icon = context.getResources().getDrawable(Icons.fromBjAction(bjAction).resID);

            } else if (isBettingTime && !betManager.hasConfirmedBet()) {
                icon = context.getResources().getDrawable(R.drawable.ic_leave_seat_tab);
            }
        }

        return icon;
    }

    public BalanceUnit getSideBet(BetManager<?, ?> betManager, boolean isBettingTime, Set<?> canceledHands) {
        // Always zero during betting time; otherwise the side pair's amount for drawing.
        return isBettingTime ? BalanceUnit.ZERO : seat.sidePair.getBetForDrawing();
    }

    public void setActionIcon(Icons actionIcon) {
        this.actionIcon = actionIcon;
        notifyPropertyChanged(BR.actionIcon);
    }

    public boolean isBJ7() {
        return isBJ7;
    }

    /**
     * Each style holds resource ids for the tab background, the text colour and the player-count
     * icon.
     */
    public enum Style {
        MINE(
                R.drawable.bjk_player_tab_bcg_white,
                R.color.black,
                R.drawable.ic_player_count_black
        ),
        OPEN(
                R.drawable.bjk_player_tab_bcg_transparent,
                R.color.white,
                R.drawable.ic_player_count_white
        ),
        OCCUPIED(
                R.drawable.bjk_player_tab_bcg_black,
                R.color.white,
                R.drawable.ic_player_count_white
        ),
        DECISION_ACTIVE(
                R.drawable.bjk_player_tab_bcg_blinking,
                R.color.grey21,
                R.drawable.ic_player_count_grey
        ),
        EARLY_ACTIVE(
                R.drawable.bjk_player_tab_bcg_yellow,
                R.color.grey21,
                R.drawable.ic_player_count_grey
        ),
        ;

        public final int bckDrawable;
        public final int textColor;
        public final int iconDrawable;

        Style(int bckDrawable, int textColor, int iconDrawable) {
            this.bckDrawable = bckDrawable;
            this.textColor = textColor;
            this.iconDrawable = iconDrawable;
        }
    }

    public enum Icons {
        STAND(R.drawable.action_stand_normal),
        HIT(R.drawable.action_hit_normal),
        SPLIT(R.drawable.action_split_normal),
        DOUBLE(R.drawable.action_double_normal),
        FOLD(R.drawable.action_fold_normal),
        INSURANCE(R.drawable.action_insurance_normal),
        LEAVE(R.drawable.ic_leave_seat_tab);

        public final int resID;

        Icons(int resID) {
            this.resID = resID;
        }

        /**
         * valueOf throws IllegalArgumentException for an action whose name has no constant here,
         * and NullPointerException for a null action.
         */
        public static Icons fromBjAction(BlackJackAction bjAction) {
            //we have same name actions in Icons and BlackJackAction, to avoid if/else cases
            return Icons.valueOf(bjAction.toString());
        }
    }
}
