/*
 * Holds the bindable UI state of a blackjack table screen and drives its running animations.
 * Simple flags (bubbles, disco ball, chips, side bets, video size) are set through setters that
 * fire data-binding notifications, often only when the value changes. Animators are registered per
 * animation kind and player position in a two-level map. Starting and stopping both go through a
 * Handler, so map changes and animator calls run on that handler's thread, and each change
 * refreshes animationDuration. reset must run with a BJContext before decision icons are read or
 * set, since it creates one observable per seat.
 */
package com.bralevo.live.bj.model;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.databinding.Bindable;
import android.databinding.ObservableField;
import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.bralevo.live.BR;
import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.bj.BJContext;
import com.bralevo.live.bj.views.desk.BettingPositionViewModel;
import com.bralevo.live.core.api.BlackJackAction;
import com.bralevo.live.logic.AbstractContext;
import com.bralevo.live.logic.PlayerPosition;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.utils.CommonViewModel;
import com.bralevo.live.utils.U;
import com.bralevo.live.utils.Utils;

import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class BlackjackViewModel extends CommonViewModel {

   /**
    * Values for the "which" key of the animator map; each kind keeps its own set of per-position
    * animators.
    */
   public static final int ACTIVE_HAND_ANIMATION = 0;
   public static final int DECISION_ANIMATION = 1;
   public static final int ROUND_RESULTS_ANIMATION = 2;
   public static final int ACTION_INDICATION_ANIMATION = 3;

   public static final int DEFAULT_TABLE_BG = Color.parseColor("#224E3F");

   public static final PlayerPosition DEFAULT_POSITION = PlayerPosition.PP_PLAYER_1;
   /**
    * Static but assigned in the instance initializer, so each new view model replaces the shared
    * animator with a fresh 0-to-1 float animator that runs back and forth forever, 500 ms per
    * pass.
    */
   public static ValueAnimator        activeHandIndicatorAnimator;

   {
      activeHandIndicatorAnimator = ObjectAnimator.ofFloat(0, 1);
      activeHandIndicatorAnimator.setRepeatCount(ValueAnimator.INFINITE);
      activeHandIndicatorAnimator.setRepeatMode(ValueAnimator.REVERSE);
      activeHandIndicatorAnimator.setDuration(500);
   }

   @Bindable
   boolean                                    cleanCardBubles;
   @Bindable
   boolean                                    needDrawBubbles;
   @Bindable
   boolean                                    discoballVisible;
   @Bindable
   boolean                                    discoballPortraitVisible;
   @Bindable
   VideoSize videoSize;
   @Bindable
   Set<Seat>                                  ubjTakenSeats = new HashSet<>();
   @Bindable
   long                                       animationDuration;
   @Bindable
   boolean                                    showChips;
   /**
    * One observable per seat, created in reset; views bind to these fields directly, so updates go
    * through ObservableField.set rather than notifyPropertyChanged.
    */
   Map<Seat, ObservableField<BlackJackAction>> decisionIcons = new HashMap<>();
   @Bindable
   boolean                                    cardBublesVisible;
   @Bindable
   boolean                                    playerBubbleVisible;
   @Bindable
   private boolean                            showSideBets;

   @Bindable
   Map<Position, BettingPositionViewModel.RoundResult> roundResults;

   /**
    * Running total of chip amounts still animating per player position; addChipAnimation grows it
    * and removeChipAnimation shrinks it.
    */
   private Map<PlayerPosition, BalanceUnit>       animatingChipsMap = new EnumMap<>(PlayerPosition.class);
   /**
    * Outer key is the animation kind, and the inner map holds at most one animator per position.
    * The outer map is concurrent; the inner maps are plain HashMaps, changed inside handler-posted
    * runnables and by clearAnimation.
    */
   private Map<Integer, Map<PlayerPosition, ValueAnimator>> animators        = new ConcurrentHashMap<>();
   private           Handler                                handler;

   public BlackjackViewModel() {
      super();
      this.handler = U.handler();
   }

   public boolean isShowSideBets() {
      return showSideBets;
   }

   /**
    * Side bets show when the player has chips on the table or the saved preference (default true)
    * allows them. Example: preference off, haveChips true, showNotification true gives
    * showSideBets true plus the centered toast; with the preference on, no toast appears.
    */
   public void updateShowSideBets(boolean haveChips, boolean showNotification) {
      boolean isNeedShowSideBets = CommonApplication.getInstance().getUserPreferences().getBoolean("com.bralevo.prefs.show_side_bets", true);
      showSideBets = haveChips || isNeedShowSideBets;
      if (!isNeedShowSideBets && haveChips && showNotification) {
         showNotificationMessage();
      }
      notifyPropertyChanged(BR.showSideBets);
   }

   private void showNotificationMessage() {
      Utils.showCenteredToastMessage(R.string.notification_apply_next_round, R.drawable.custom_toast_bg);
   }

   public void setDrawBubbles(boolean needDrawBubbles) {
      this.needDrawBubbles = needDrawBubbles;
      notifyPropertyChanged(BR.needDrawBubbles);
   }

   public Map<Position, BettingPositionViewModel.RoundResult> getRoundResults() {
      return roundResults;
   }

   public void setRoundResults(Map<Position, BettingPositionViewModel.RoundResult> roundResults) {
      this.roundResults = roundResults;
      notifyPropertyChanged(BR.roundResults);
   }

   /**
    * Both removals run before the check, so main and split results are dropped together and a
    * single notification is sent if either existed; nothing happens while roundResults is null.
    */
   public void removeRoundResult(@NonNull Seat seat) {
      if (roundResults != null) {
         boolean mainRemoved = roundResults.remove(seat.main) != null;
         boolean splitRemoved = roundResults.remove(seat.split) != null;
         if (mainRemoved || splitRemoved) {
            notifyPropertyChanged(BR.roundResults);
         }
      }
   }

   public boolean isNeedDrawBubbles() {
      return needDrawBubbles;
   }

   @Override
   public int getDefaultTableColor() {
      return DEFAULT_TABLE_BG;
   }

   public VideoSize getVideoSize() {
      return videoSize;
   }

   public void setVideoSize(VideoSize videoSize) {
      // A null size always notifies, even when the field is already null; a non-null size notifies
      // only if width or height differ from the current one, as judged by VideoSize.equals.
      if (videoSize == null || !videoSize.equals(this.videoSize)) {
         this.videoSize = videoSize;
         notifyPropertyChanged(BR.videoSize);
      }
   }

   public boolean isDiscoballVisible() {
      return discoballVisible;
   }

   public void setDiscoballVisible(boolean discoballVisible) {
      if (discoballVisible != this.discoballVisible) {
         this.discoballVisible = discoballVisible;
         notifyPropertyChanged(BR.discoballVisible);
      }
   }

   public void setCleanCardBubles(boolean cleanCardBubles) {
      this.cleanCardBubles = cleanCardBubles;
      notifyPropertyChanged(BR.cleanCardBubles);
   }

   /**
    * Updates and notifies both flags together, but only when at least one of them differs from its
    * current value.
    */
   public void setCardBublesVisible(boolean dealerCardsExist, boolean playerCardDealed) {
      if (!(dealerCardsExist == cardBublesVisible && playerCardDealed == playerBubbleVisible)) {
         cardBublesVisible = dealerCardsExist;
         playerBubbleVisible = playerCardDealed;
         notifyPropertyChanged(BR.cardBublesVisible);
         notifyPropertyChanged(BR.playerBubbleVisible);
      }
   }

   /**
    * Re-fires the cardBublesVisible notification without changing the field, so bound views
    * re-read it.
    */
   public void triggerCardBubblesVisibility() {
      notifyPropertyChanged(BR.cardBublesVisible);
   }

   /**
    * The context must be a BJContext, or the cast fails. Registered animators are dropped from the
    * map without cancel being called on them. Every seat of the context gets a fresh empty
    * decision observable, replacing any older one for that seat; entries for other seats stay.
    */
   @Override
   public void reset(AbstractContext context) {
      super.reset(context);

      animators.clear();
      videoSize = null;
      discoballVisible = false;
      discoballPortraitVisible = false;
      ubjTakenSeats.clear();
      roundResults = null;
      needDrawBubbles = false;
      cardBublesVisible = false;
      for (Seat seat : ((BJContext) context).getSeats()) {
         decisionIcons.put(seat, new ObservableField<BlackJackAction>());
      }
   }

   public Map<PlayerPosition, BalanceUnit> getAnimatingChipsMap() {
      return Collections.unmodifiableMap(animatingChipsMap);
   }

   /**
    * Expects an earlier addChipAnimation for position.id, since the current total is read and
    * subtracted from directly; then fires animationUpdate so chip bindings redraw.
    */
   public void removeChipAnimation(Position position, BalanceUnit amount) {
      animatingChipsMap.put(position.id, animatingChipsMap.get(position.id).subtract(amount));
      notifyPropertyChanged(BR.animationUpdate);
   }

   /**
    * Accumulates rather than replaces: adding 5 then 10 for one position leaves 15. No
    * notification is fired here.
    */
   public void addChipAnimation(PlayerPosition position, BalanceUnit amount) {
      BalanceUnit current = animatingChipsMap.get(position);
      amount = current != null ? amount.add(current) : amount;
      animatingChipsMap.put(position, amount);
   }

   private boolean isAnimExist(int which, PlayerPosition id) {
      Map<PlayerPosition, ValueAnimator> animator = animators.get(which);
      return animator != null && animator.get(id) != null;
   }

   /**
    * Skips the call when an animator already exists for this kind and position, unless a restart
    * is requested. The stop is posted before the start on the same handler, so the old animator is
    * cancelled and removed before the new one takes its slot. An infinite animator then sets
    * animationDuration to Integer.MAX_VALUE; a finite one sets it to the longest remaining time
    * across all registered animators, the new one included.
    */
   public void startAnimation(final int which, final PlayerPosition id, final ValueAnimator animator, boolean shouldRestartAnim) {
      if (shouldRestartAnim || !isAnimExist(which, id)) {
         stopAnimation(which, id);
         handler.post(new Runnable() {
            @Override
            public void run() {
               Map<PlayerPosition, ValueAnimator> map = animators.get(which);
               if (map == null) {
                  map = new HashMap<>();
               }
               map.put(id, animator);
               animators.put(which, map);
               animator.start();

               if (animator.getRepeatCount() == ValueAnimator.INFINITE) {
                  animationDuration = Integer.MAX_VALUE;
               } else {
                  animationDuration = getMaxAnimationDuration();
               }
               notifyPropertyChanged(BR.animationDuration);
            }
         });
      }
   }

   /**
    * Uses DEFAULT_POSITION for animations not tied to a particular player.
    */
   public void startAnimation(int which, ValueAnimator animator, boolean shouldRestartAnim) {
      startAnimation(which, DEFAULT_POSITION, animator, shouldRestartAnim);
   }

   /**
    * Cancels and forgets the animator for this kind and position, if any. Only stopping an
    * infinite animator recomputes and notifies animationDuration; stopping a finite one leaves the
    * published value as it is.
    */
   public void stopAnimation(final int which, final PlayerPosition position) {
      handler.post(new Runnable() {
         @Override
         public void run() {
            Map<PlayerPosition, ValueAnimator> animator = animators.get(which);
            if (animator != null) {
               if (animator.get(position) != null) {
                  ValueAnimator stopped = animator.get(position);
                  stopped.cancel();
                  animator.remove(position);
                  if (stopped.getRepeatCount() == ValueAnimator.INFINITE) {
                     animationDuration = getMaxAnimationDuration();
                     notifyPropertyChanged(BR.animationDuration);
                  }
               }
            }
         }
      });
   }

   /**
    * Walks every registered animator and returns the largest duration minus current play time. Any
    * infinite animator returns Long.MAX_VALUE at once, and no animators gives 0. Example: one
    * animator at 200 of 600 ms and one at 0 of 300 ms yield max(400, 300) = 400.
    */
   private long getMaxAnimationDuration() {
      long res = 0;
      for (Integer i : animators.keySet()) {
         Map<PlayerPosition, ValueAnimator> positionAnimation = animators.get(i);
         if (positionAnimation != null) {
            for (Map.Entry<PlayerPosition, ValueAnimator> entry : positionAnimation.entrySet()) {
               if (entry.getValue() != null) {
                  if (entry.getValue().getRepeatCount() == ValueAnimator.INFINITE) {
                     return Long.MAX_VALUE;
                  } else if (entry.getValue().getDuration() - entry.getValue().getCurrentPlayTime() > res) {
                     res = entry.getValue().getDuration() - entry.getValue().getCurrentPlayTime();
                  }
               }
            }
         }
      }
      return res;
   }

   /**
    * Empties this kind's position map; the animators themselves are not cancelled, only their
    * references dropped.
    */
   public void clearAnimation(final int which) {
      if (animators.get(which) != null) {
         animators.get(which).clear();
      }
   }

   /**
    * Returns the current animated value, or -1 when nothing is registered for this kind and
    * position. The animator must produce Float values, as one from ObjectAnimator.ofFloat does,
    * for the cast to succeed.
    */
   public float getAnimatorProgress(int which, PlayerPosition pos) {
      Map<PlayerPosition, ValueAnimator> animator = animators.get(which);
      return animator != null && animator.get(pos) != null ? (Float) animator.get(pos).getAnimatedValue() : -1f;
   }

   public float getAnimatorProgress(int which) {
      return getAnimatorProgress(which, DEFAULT_POSITION);
   }

   /**
    * The value does not matter; firing BR.animationUpdate only makes bindings that reference this
    * property re-evaluate.
    */
   @Bindable
   public boolean isAnimationUpdate() {
      return true;
   }

   /**
    * Same trigger-only pattern, fired by notifyCardsUpdate.
    */
   @Bindable
   public boolean isCardsUpdate() {
      return true;
   }

   public void notifyCardsUpdate() {
      notifyPropertyChanged(BR.cardsUpdate);
   }

   /**
    * Reuses the cleanCardBubles notification to make card-point bindings refresh; the field itself
    * is unchanged.
    */
   public void notifyCardPointsUpdate() {
      notifyPropertyChanged(BR.cleanCardBubles);
   }

   /**
    * Read-only view over the live set, so later add and remove calls show through it.
    */
   public Set<Seat> getUbjTakenSeats() {
      return Collections.unmodifiableSet(ubjTakenSeats);
   }

   public void addUbjTakenSeat(Seat seat) {
      ubjTakenSeats.add(seat);
      notifyPropertyChanged(BR.ubjTakenSeats);
   }

   /**
    * Removing a seat from the set also clears its main and split round results.
    */
   public void removeUbjTakenSeat(Seat seat) {
      ubjTakenSeats.remove(seat);
      notifyPropertyChanged(BR.ubjTakenSeats);
      removeRoundResult(seat);
   }

   /**
    * Immutable value pair compared by width and height, which lets setVideoSize skip equal sizes;
    * toString yields e.g. "1280x720".
    */
   public static class VideoSize {

      public final int width;
      public final int height;

      public VideoSize(int width, int height) {
         this.width = width;
         this.height = height;
      }

      @Override
      public String toString() {
         return width + "x" + height;
      }

      @Override
      public boolean equals(Object o) {
         if (this == o) return true;
         if (o == null || getClass() != o.getClass()) return false;

         VideoSize videoSize = (VideoSize) o;

         if (width != videoSize.width) return false;
         return height == videoSize.height;
      }

      @Override
      public int hashCode() {
         int result = width;
         result = 31 * result + height;
         return result;
      }
   }

   /**
    * Drops every kind's map without cancelling the animators.
    */
   public void clearAnimations() {
      animators.clear();
   }

   public boolean isCardBublesVisible() {
      return cardBublesVisible;
   }

   public boolean isPlayerBubbleVisible() {
      return playerBubbleVisible;
   }

   public boolean isCleanCardBubles() {
      return cleanCardBubles;
   }

   public long getAnimationDuration() {
      return animationDuration;
   }

   /**
    * The seat must have been registered by reset; otherwise there is no observable to set.
    */
   public void setDecisionIcon(Seat seat, BlackJackAction action) {
      decisionIcons.get(seat).set(action);
   }

   public ObservableField<BlackJackAction> getDecisionIcon(Seat seat) {
      return decisionIcons.get(seat);
   }

   public boolean isDiscoballPortraitVisible() {
      return discoballPortraitVisible;
   }

   public void setDiscoballPortraitVisible(boolean discoballPortraitVisible) {
      this.discoballPortraitVisible = discoballPortraitVisible;
      notifyPropertyChanged(BR.discoballPortraitVisible);
   }

   public boolean isShowChips() {
      return showChips;
   }

   /**
    * Writes the same showChips flag that isShowChips reads; it notifies on every call, even when
    * the value is unchanged.
    */
   public void setShowChipsinDiscoBall(boolean showChips) {
      this.showChips = showChips;
      notifyPropertyChanged(BR.showChips);
   }
}
