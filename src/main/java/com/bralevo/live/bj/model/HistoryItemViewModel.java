/*
 * Turns server round-history records into display rows for a blackjack history list. convert
 * builds one item per round from its first hand's game code, formatted server time and balances.
 * It then feeds each hand through HandBuilder and addHand, which keeps the round's bet and win
 * totals running. Hand is observable only for its expanded flag, so a list row can open and close.
 * Rounds with no hands are dropped, so the list form of convert can return fewer items than it
 * receives.
 */
package com.bralevo.live.bj.model;

import android.annotation.SuppressLint;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.support.annotation.Nullable;

import com.bralevo.live.BR;
import com.bralevo.live.bj.adapters.BJHandHistory;
import com.bralevo.live.bj.adapters.BJPlayerCards;
import com.bralevo.live.bj.adapters.BJRoundHistory;
import com.bralevo.live.bj.adapters.BjPlayerType;
import com.bralevo.live.core.api.Card;
import com.bralevo.live.logic.PlayerPosition;
import com.bralevo.live.logic.bets.BalanceUnit;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class HistoryItemViewModel {

   /**
    * Shared pattern: year-month-day, a comma, then 24-hour time to the second.
    */
   @SuppressLint("SimpleDateFormat")
   public static Format serverTimeFormat = new SimpleDateFormat("yyyy-MM-dd, HH:mm:ss");

   public final  String                 gameCode;
   public final  String                 serverTime;
   public final  BalanceUnit            startBalance;
   public final  BalanceUnit            endBalance;
   /**
    * Holds only the dp bet; the dp win is folded into win and not kept separately.
    */
   public final  BalanceUnit            dp;
   private       BalanceUnit            bet  = BalanceUnit.ZERO;
   private       BalanceUnit            win  = BalanceUnit.ZERO;
   private final List<HistoryItemViewModel.Hand> hands = new ArrayList<>();

   /**
    * Totals start from the dp amounts, so addHand only adds hand amounts on top: with dpBet 2 and
    * two hands betting 10 and 20, getBet ends at 32.
    */
   public HistoryItemViewModel(String gameCode, String serverTime, BalanceUnit startBalance, BalanceUnit endBalance, BalanceUnit dpBet, BalanceUnit dpWin) {
      this.gameCode = gameCode;
      this.serverTime = serverTime;
      this.startBalance = startBalance;
      this.endBalance = endBalance;
      this.dp = dpBet;
      this.bet = bet.add(dpBet);
      this.win = win.add(dpWin);
   }

   /**
    * Builds the hand and adds its bet and win to the round totals; each call counts the hand once,
    * so adding the same builder twice doubles its amounts.
    */
   public  void addHand(HistoryItemViewModel.HandBuilder handBuilder) {
      HistoryItemViewModel.Hand hand = handBuilder.createHand();
      hands.add(hand);
      bet = bet.add(hand.bet);
      win = win.add(hand.win);
   }

   public List<HistoryItemViewModel.Hand> getHands() {
      return Collections.unmodifiableList(hands);
   }

   public BalanceUnit getWin() {
      return win;
   }

   public BalanceUnit getBet() {
      return bet;
   }

   /**
    * Returns null when the round has no hands, since the item's game code comes from the first
    * hand. Start and end balances use only the regular-balance part of the round total.
    */
   @Nullable
   public static HistoryItemViewModel convert(BJRoundHistory history) {

      List<BJHandHistory> handHistories = history.getHandHistories();
      if (handHistories.size() == 0) {
         return null;
      }

      BJHandHistory firstHand = handHistories.get(0);
      HistoryItemViewModel item = new HistoryItemViewModel(
            firstHand.gameCode,
            serverTimeFormat.format(history.getServerTime()),
            new BalanceUnit(history.getRoundTotal().getStartBalance().getRegularBalance()),
            new BalanceUnit(history.getRoundTotal().getEndBalance().getRegularBalance()),
            history.getDpBet(),
            history.getDpWin()
      );

      for (BJHandHistory bjHandHistory : handHistories) {
         BalanceUnit main = getBet(bjHandHistory, BJHandHistory.PositionType.MAIN);
         BalanceUnit pp = getBet(bjHandHistory, BJHandHistory.PositionType.PLAYER_PAIR);
         BalanceUnit _21p3 = getBet(bjHandHistory, BJHandHistory.PositionType.SIDE_21P3);
         BalanceUnit split = getBet(history.getSplitAmounts(), bjHandHistory.getPosition());
         BalanceUnit mainDouble = getBet(history.getDoubledAmounts(), bjHandHistory.getPosition());
         // The doubled amount of a split hand is stored under the split position, so it is looked
         // up through getSplitHand of the hand's position.
         BalanceUnit splitDouble = getBet(history.getDoubledAmounts(), bjHandHistory.getPosition().getSplitHand());

         // initialBet takes the split and double amounts out of the main bet plus side bets, and
         // createHand adds them back, so a hand's bet equals main + pp + 21p3 + insurance.
         // Example: main 30, pp 5, 21p3 5, mainDouble 10, split 10, splitDouble 0 give initialBet
         // 20 and bet 20 + 0 + 10 + 10 = 40.
         item.addHand(new HistoryItemViewModel.HandBuilder()
               .setMainCards(getCards(bjHandHistory, BjPlayerType.FIRST_HAND))
               .setSplitCards(getCards(bjHandHistory, BjPlayerType.SECOND_HAND))
               .setDealerCards(getCards(bjHandHistory, BjPlayerType.DEALER))
               .setInitialBet(main.add(pp).add(_21p3).subtract(mainDouble).subtract(split).subtract(splitDouble))
               .setDouble(mainDouble.add(splitDouble))
               .setPp(pp)
               .set21p3(_21p3)
               .setInsurance(bjHandHistory.getInsurance())
               .setSplit(split)
               .setWin(bjHandHistory.getTotalWin())
         );
      }

      return item;
   }

   /**
    * Positions missing from the split or doubled maps count as zero, so the arithmetic in convert
    * never meets null.
    */
   private static BalanceUnit getBet(Map<PlayerPosition, BalanceUnit> map, PlayerPosition position) {
      BalanceUnit bet = map.get(position);
      if (bet == null) {
         bet = BalanceUnit.ZERO;
      }
      return bet;
   }

   /**
    * Same zero default for bet types absent from the hand's own records.
    */
   private static BalanceUnit getBet(BJHandHistory bjHandHistory, BJHandHistory.PositionType main) {
      BalanceUnit bet = bjHandHistory.getBet(main);
      if (bet == null) {
         bet = BalanceUnit.ZERO;
      }
      return bet;
   }

   /**
    * Absent cards become an empty list, so rows can bind without null checks.
    */
   private static List<Card> getCards(BJHandHistory bjHandHistory, BjPlayerType hand) {
      BJPlayerCards cards = bjHandHistory.getCards(hand);
      return cards != null ? cards.asList() : new ArrayList<Card>();
   }

   /**
    * Keeps input order and skips rounds for which convert returns null.
    */
   public static List<HistoryItemViewModel> convert(List<BJRoundHistory> history) {
      List<HistoryItemViewModel> converted = new ArrayList<>();
      for (BJRoundHistory item : history) {
         HistoryItemViewModel convertedItem = convert(item);
         if (convertedItem != null) {
            converted.add(convertedItem);
         }
      }
      return converted;
   }

   /**
    * Every field defaults to an empty list or zero, so unset parts of a hand stay valid.
    */
   public static class HandBuilder {

      private List<Card> mainCards    = new ArrayList<>();
      private List<Card> splitCards   = new ArrayList<>();
      private List<Card> dealerCards  = new ArrayList<>();
      private BalanceUnit initialBet   = BalanceUnit.ZERO;
      private BalanceUnit insurance    = BalanceUnit.ZERO;
      private BalanceUnit split        = BalanceUnit.ZERO;
      private BalanceUnit _double      = BalanceUnit.ZERO;
      private BalanceUnit pp           = BalanceUnit.ZERO;
      private BalanceUnit _21p3        = BalanceUnit.ZERO;
      private BalanceUnit win          = BalanceUnit.ZERO;

      public HistoryItemViewModel.HandBuilder setMainCards(List<Card> mainCards) {
         this.mainCards = mainCards;
         return this;
      }

      public HistoryItemViewModel.HandBuilder setSplitCards(List<Card> splitCards) {
         this.splitCards = splitCards;
         return this;
      }

      public HistoryItemViewModel.HandBuilder setDealerCards(List<Card> dealerCards) {
         this.dealerCards = dealerCards;
         return this;
      }

      public HistoryItemViewModel.HandBuilder setInitialBet(BalanceUnit initialBet) {
         this.initialBet = initialBet;
         return this;
      }

      public HistoryItemViewModel.HandBuilder setInsurance(BalanceUnit insurance) {
         this.insurance = insurance;
         return this;
      }

      public HistoryItemViewModel.HandBuilder setSplit(BalanceUnit split) {
         this.split = split;
         return this;
      }

      public HistoryItemViewModel.HandBuilder setDouble(BalanceUnit aDouble) {
         _double = aDouble;
         return this;
      }

      public HistoryItemViewModel.HandBuilder setPp(BalanceUnit pp) {
         this.pp = pp;
         return this;
      }

      public HistoryItemViewModel.HandBuilder set21p3(BalanceUnit p3) {
         _21p3 = p3;
         return this;
      }

      public HistoryItemViewModel.HandBuilder setWin(BalanceUnit win) {
         this.win = win;
         return this;
      }

      /**
       * pp and 21p3 are not added here; convert already counts them inside initialBet.
       */
      public HistoryItemViewModel.Hand createHand() {
         BalanceUnit bet = initialBet.add(insurance).add(split).add(_double);
         return new HistoryItemViewModel.Hand(mainCards, splitCards, dealerCards, initialBet,
               insurance, split, _double, pp, _21p3, bet, win);
      }
   }

   /**
    * Immutable cards and amounts of one hand plus a bindable expanded flag; created through
    * HandBuilder.createHand.
    */
   public static class Hand extends BaseObservable {

      public final List<Card> mainCards;
      public final List<Card> splitCards;
      public final List<Card> dealerCards;
      public final BalanceUnit initialBet;
      public final BalanceUnit insurance;
      public final BalanceUnit split;
      public final BalanceUnit _double;
      public final BalanceUnit pp;
      public final BalanceUnit sb21p3;
      public final BalanceUnit bet;
      public final BalanceUnit win;
      @Bindable
      private boolean expanded;

      private Hand(List<Card> mainCards, List<Card> splitCards, List<Card> dealerCards,
                   BalanceUnit initialBet, BalanceUnit insurance, BalanceUnit split, BalanceUnit _double,
                   BalanceUnit pp, BalanceUnit sb21p3, BalanceUnit bet, BalanceUnit win) {
         this.mainCards = mainCards;
         this.splitCards = splitCards;
         this.dealerCards = dealerCards;
         this.initialBet = initialBet;
         this.insurance = insurance;
         this.split = split;
         this._double = _double;
         this.pp = pp;
         this.sb21p3 = sb21p3;
         this.bet = bet;
         this.win = win;
      }

      public boolean isExpanded() {
         return expanded;
      }

      public void setExpanded(boolean expanded) {
         this.expanded = expanded;
         this.notifyPropertyChanged(BR.expanded);
      }

      /**
       * Flips expanded and notifies, so a bound row opens or closes.
       */
      public void toggle() {
         setExpanded(!expanded);
      }
   }
}
