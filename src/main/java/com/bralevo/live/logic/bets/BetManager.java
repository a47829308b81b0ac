/*
 * Keeps the player's chips on the betting table through one round and reports them to the server.
 * A chip drop or a bulk action (double, rebet, convert to regular) goes through addChipBulk, which
 * checks limits and balances, may trim the stake, and hands the outcome to a BettingResultHandler.
 * confirmBet moves unconfirmed bets into a pending group and sends it; onBetConfirmed or
 * onBetRejected later settles it. The server-driven calls run in order: onTableJoined,
 * startBetting, endBetting, roundFinished. While betting is open with auto-confirm on, the inner
 * helper also sends throttled non-final totals after each change.
 */
package com.bralevo.live.logic.bets;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.Toast;

import com.bralevo.live.BR;
import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.api.impl.LiveAPI;
import com.bralevo.live.core.api.ConfirmBetInfo;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.dialogs.DialogHelper;
import com.bralevo.live.hilo.HiloContext;
import com.bralevo.live.hilo.Stake;
import com.bralevo.live.hilo.bets.HiloBetManager;
import com.bralevo.live.hilo.bets.StakeBettingMode;
import com.bralevo.live.hilo.views.HiloStakeView;
import com.bralevo.live.logic.AbstractContext;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.EventQueue;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.Mutated;
import com.bralevo.live.ui.notification.Notification;
import com.bralevo.live.ui.views.AbstractChipsView;
import com.bralevo.live.ui.views.AbstractDropRectView;
import com.bralevo.live.utils.ApplicationTracking;
import com.bralevo.live.utils.IUpdatable;
import com.bralevo.live.utils.Pair;
import com.bralevo.live.utils.TestMethod;
import com.bralevo.live.utils.U;
import com.bralevo.live.utils.Utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Base for one game's bet table: PlaceType identifies a betting position and must be comparable,
 * because the default trimming order sorts positions; RectType is the on-screen drop area bound to
 * a position. Subclasses override the hooks (jackpot position, linked places, win ratio, hidden
 * bets) and supply getId.
 */
public abstract class BetManager<PlaceType extends Comparable<? super PlaceType>, RectType extends BetPlace<PlaceType>>
        extends BaseObservable {

    private static final String TAG = "BetManager";
    public static final String TAG_DIALOG_NO_GC_USE_REGULAR = "use_regular_instead_golden_all3";

    public static final String TAG_DIALOG_GC_RESTRICTION_ONE_GC = "restriction_one_gc_card5";
    public static final String TAG_DIALOG_GC_RESTRICTION_SWITCH_TO_REGULAR = "switch_to_regular_all1";
    public static final String TAG_DIALOG_GC_RESTRICTION_REPLACE_WITH_REGULAR = "replace_with_regular_all1";
    public static final String TAG_DIALOG_GC_RESTRICTION_REPLACE_REST_WITH_REGULAR = "replace_rest_with_regular_all2";

    /**
     * Returned by getTableLimit when a game has no overall stake cap; fitTableLimit then skips the
     * check entirely.
     */
    public static final int NO_TABLE_LIMIT = -1;

    /**
     * Gets one entry per server send: true for a final (DEFAULT) send, false for a NON_FINAL
     * update. It is emptied at each startBetting and exposed through getSendBets.
     */
    Queue<Boolean> sendBets = new ConcurrentLinkedQueue<>();

    /**
     * volatile because the helper's delayed runnables read it through isBettingTime on the
     * handler's thread.
     */
    volatile protected boolean isBettingTime;

    // todo extract to RoundResult
    private boolean isRoundFinished;
    private boolean isPlaying;

    /**
     * History of bets currently on table
     */
    protected final BetHistory<PlaceType> currentBets = new BetHistory<>();

    /**
     * Bets offered to rebet. endBetting replaces it with the round's total when that total is
     * non-zero, so a round with no bets keeps the previous rebet.
     */
    protected BetGroup<PlaceType> rebetData = new BetGroup<>(BetGroupType.REBET);

    /**
     * Every drop area of the table; position lookups (findByType, findByPosition) and highlighting
     * go through this list.
     */
    protected final BetPlaceList<PlaceType, RectType> placesList = new BetPlaceList<>();

    /**
     * Total, in value units, of the last bet handed to the server by confirmBet, after
     * below-minimum positions and jackpot adjustment were applied.
     */
    protected long confirmRequestedTotal = 0;

    /**
     * Read from GameContext at onTableJoined and refreshed at each startBetting; when set,
     * endBetting confirms automatically and non-final totals are streamed.
     */
    private boolean autoConfirm = false;

    /**
     * Positions that addChipBulk rejects with POSITION_DISABLED and that canRebet refuses;
     * replaced as a whole by disablePositions.
     */
    protected Set<PlaceType> disabledPositions = new HashSet<>();

    // todo extract to RoundResult
    private BetGroup<PlaceType> lastBet = new BetGroup<>(BetGroupType.REGULAR_BET);

    /**
     * Shared application queue; every UI update, sound, dialog and notification here is posted to
     * it rather than applied directly.
     */
    protected final EventQueue eventQueue = CommonApplication.getInstance().getEventQueue();
    private BetNotificationHelper betNotificationHelper = new BetNotificationHelper();
    /**
     * Built in the constructor with this manager so it can read and adjust the jackpot stake
     * inside bet groups.
     */
    final JackpotBetManager<PlaceType> jackpotManager;
    protected AbstractContext context;

    protected BetManager(AbstractContext context) {
        jackpotManager = new JackpotBetManager<>(context, this);
        this.context = context;
    }

    /**
     * Records the rejection for tracking and posts a BETS_BELOW_LIMIT notification; confirmBet
     * calls it once any position was dropped for being under its minimum.
     */
    protected void showBelowLimitMessage() {
        ApplicationTracking.track(ApplicationTracking.BET_REJECTED_MINIMUM, GameContext.getInstance().getCurrentTableName());
        Notification notification = new Notification(Notification.Type.BETS_BELOW_LIMIT);
        eventQueue.postEvent(Event.EVENT_GAME_NOTIFICATION, notification);
    }

    /**
     * Default gives 0 for every position; games with payouts override it.
     */
    protected float getWinRatio(PlaceType cellID) {
        return 0;
    }

    public boolean isBettingTime() {
        return isBettingTime;
    }

    /**
     * Confirm bet and send it to the server
     */

    public void confirmBet() {
        confirmBet(false);
    }

    /**
     * Confirms only what is still unconfirmed. Positions whose total is below their minimum are
     * dropped first; if nothing remains the unconfirmed bets are just cleared. Otherwise the rest
     * becomes the pending bet and is sent, except in a broken game or under unit tests, where the
     * round is marked playing at once and no request goes out. isBrokenGame also skips starting
     * the balance manager's pending confirm.
     */
    public void confirmBet( boolean isBrokenGame ) {
        if (hasUnconfirmedBet()) {

            BetGroup<PlaceType> betForConfirmation = new BetGroup<>(BetGroupType.REGULAR_BET);
            BetGroup<PlaceType> unconfirmed = currentBets.getUnconfirmed();
            betForConfirmation.addAll(unconfirmed);

            BalanceUnit removedBet = removeBetsBelowMin(betForConfirmation);

            boolean hadBelowLimitBet = !removedBet.isZero();

            // Taken before the empty check so a fully filtered confirmation leaves 0 here.
            confirmRequestedTotal = betForConfirmation.getBetSum().getTotalValue();

            if (betForConfirmation.isEmpty() == true) {
                currentBets.clearUnconfirmed();
            }
            else {
                if (isBrokenGame == false) {
                    GameContext.getInstance().getBalanceManager().initPendingConfirm();
                }

                // Marked confirmed before being stored as pending so hasConfirmedBet bindings see
                // it straight away.
                betForConfirmation.setConfirmed(true);

                notifyPropertyChanged(BR.hasConfirmedBet);

                currentBets.setPendingBet(betForConfirmation);

                currentBets.clearUnconfirmed();

                // Removing positions may change what the jackpot stake must be, so it is
                // re-adjusted without dialogs and the requested total and the drawn chips are
                // recomputed.
                if (hadBelowLimitBet) {
                    jackpotManager.adjustJackpotBet(betForConfirmation, false);
                    confirmRequestedTotal = betForConfirmation.getBetSum().getTotalValue();
                    currentBets.updateBetsForDrawing();
                }
                notifyListeners();

                this.hadBelowLimitBet = hadBelowLimitBet;

                if (isBrokenGame == true || CommonApplication.getInstance().isInUnitTesting() == true) {
                    // no server request in tests or in broken games
                    isPlaying = true;
                }
                else {
                    sendBetsToServer(betForConfirmation, BetType.DEFAULT);
                }
                eventQueue.postUiUpdate(IUpdatable.State.GAME_STAGE);
            }

            if (hadBelowLimitBet) {
                showBelowLimitMessage();
            }
            // Receives the unconfirmed group as read from currentBets before filtering, together
            // with the amount that was dropped.
            onBetsConfirmSent(unconfirmed, removedBet);
        }
    }

    /**
     * Hook for subclasses; the default does nothing.
     */
    protected void onBetsConfirmSent(BetGroup<PlaceType> betForConfirmation, BalanceUnit removedBet) {

    }

    /**
     * On new live tables a final send carries every bet on the table, not just the newly confirmed
     * part. The jackpot stake is taken out of the group and passed as a separate amount, and the
     * send kind is queued in sendBets before the request is made.
     */
    protected void sendBetsToServer(BetGroup<PlaceType> betForConfirmation, BetType confirm) {
        LiveAPI liveAPI = CommonApplication.getInstance().getLiveAPI();

        if (confirm == BetType.DEFAULT && liveAPI.isOnNewLiveTable()) {
            // on new live tables all bets are always sent
            betForConfirmation = currentBets.getTotal();
        }
        BalanceUnit jackpotBet = removeJackpotBet(betForConfirmation);
        ConfirmBetInfo[] bets = encodeForServer(betForConfirmation);
        sendBets.add(confirm == BetType.DEFAULT);
        liveAPI.sendBetsToServer(bets, isAutoConfirmBets(), confirm, jackpotBet.getTotalValue());
    }

    protected ConfirmBetInfo[] encodeForServer( BetGroup<PlaceType> betForConfirmation ) {
        return doEncodeForServer(betForConfirmation);
    }

    /**
     * Turns each position/amount entry into one ConfirmBetInfo, in the group's entry order; an
     * empty group gives an empty array.
     */
    protected static <PlaceType> ConfirmBetInfo[] doEncodeForServer( BetGroup<PlaceType> betForConfirmation ) {
        final Set<Map.Entry<PlaceType, BalanceUnit>> entries = betForConfirmation.entrySet();
        final ConfirmBetInfo[] bets = new ConfirmBetInfo[entries.size()];

        int index = 0;
        for( Map.Entry<PlaceType, BalanceUnit> e : entries ) {
            bets[index++] = ConfirmBetInfo.create(e.getKey(), e.getValue());
        }
        return bets;
    }

    /**
     * Removes from the group each position whose total already on the table (from currentBets, not
     * the amount in this group) is not a legal bet for its drop area, and sums those table totals.
     * For example, if a place holds 5 on the table and its minimum is 10, it is removed and 5 is
     * returned. updateSum runs afterward because entries are removed through the iterator.
     */
    protected BalanceUnit removeBetsBelowMin(BetGroup<PlaceType> betForConfirmation) {
        BalanceUnit removedBet = BalanceUnit.ZERO;
        Iterator<Map.Entry<PlaceType, BalanceUnit>> iterator = betForConfirmation.entrySet().iterator();
        while ( iterator.hasNext() ) {
            Map.Entry<PlaceType, BalanceUnit> e = iterator.next();

            // Every position in the group must have a drop area in placesList; the lookup result
            // is used without a null check.
            BetPlace<PlaceType> currRect = placesList.findByType(e.getKey());
            BalanceUnit positionBet = getTotalBet(currRect.id);
            if (currRect.isLegalBet(positionBet) == false) {
                iterator.remove();
                removedBet = removedBet.add(positionBet);
            }
        }
        betForConfirmation.updateSum();
        return removedBet;
    }

    public long getTableLimit() {
        return NO_TABLE_LIMIT;
    }

    /**
     * Minimum total for the whole table, read from the game limits under the roulette key;
     * existsValidUnconfirmedBet uses it.
     */
    public long getSumTableLimit() {
        return GameContext.getInstance().getGameLimits().getLimit("KEY_RLT_MIN_TABLE_LIMIT");
    }

    /**
     * Sound is suppressed while a broken game is being restored.
     */
    public void requestPlayDropChipSound() {
        if (context.isInBrokenGame() == false) {
            eventQueue.postEvent(Event.EVENT_PLAY_SOUND_DROP_CHIP);
        }
    }

    /**
     * Sends every change to the UI. Besides the BETS update it notifies the context's and balance
     * manager's bindable properties, and also the bet manager held by the current context, which
     * need not be this instance. It finishes by letting the helper schedule a non-final send and
     * calling the subclass hook.
     */
    public void notifyListeners() {
        eventQueue.postUiUpdate(IUpdatable.State.BETS);
        GameContext gameContext = GameContext.getInstance();
        AbstractContext abstractContext = gameContext.getAbstractContext();
        abstractContext.notifyPropertyChanged(BR.betManager);
        // notify Active option change
        gameContext.getBalanceManager().notifyPropertyChanged(BR.goldenChips);
        gameContext.getBalanceManager().notifyPropertyChanged(BR.allChips);
        gameContext.getBalanceManager().notifyPropertyChanged(BR.clientBalance);

        abstractContext.getBetManager().notifyPropertyChanged(BR.goldenChips);
        abstractContext.getBetManager().notifyPropertyChanged(BR.sum);
        abstractContext.getBetManager().notifyPropertyChanged(BR.hasJackpotBet);

        betNotificationHelper.sendUpdate();
        onBettingChanges();
    }

    protected void onBettingChanges( ) {
    }

    public BetHistory<PlaceType> getHistoryCopy() {
        return currentBets.copy();
    }

    public void clearOnLogout() {
        currentBets.clear();
        rebetData.clear();
    }

    @Bindable
    public BalanceUnit getSum() {
        return currentBets.getBetSum();
    }

    @Bindable
    public boolean isHasJackpotBet() {
        // True only when the game has a jackpot position and the table total at that position is
        // non-zero.
        return isJackpotSupported() && currentBets.getTotal().get(getJackpotPosition()).isZero() == false;
    }

    /**
     * Todo delete ASAP
     */
    public BalanceUnit getUnconfirmed() {
        BetGroup<PlaceType> unconfirmed = currentBets.getUnconfirmed();
        // Sums only the unconfirmed group; null counts as zero.
        return unconfirmed == null ? BalanceUnit.ZERO : unconfirmed.getBetSum();
    }

    public BetGroup<PlaceType> getLastBet() {
        return lastBet;
    }

    public final BalanceUnit getLastBetSum() {
        return lastBet.getBetSum();
    }

    /**
     * Asks addChipBulk to place again everything on the table as a DOUBLE group, so the same limit
     * trimming and balance checks apply to the copy.
     */
    public boolean doubleBets( ) {
        BetGroup<PlaceType> doubleBetGroup = new BetGroup<>(BetGroupType.DOUBLE);
        doubleBetGroup.addAll(currentBets.getTotal());
        return addChipBulk(doubleBetGroup) == PlaceBetResult.OK;
    }

    private boolean isRebetAlreadyDone() {
        return currentBets.hasRebet();
    }

    public void clearUnconfirmedBets( ) {
        currentBets.clearUnconfirmed();
        notifyListeners();
    }

    public void undoLastBet() {
        // Removes the latest history entry only while an unconfirmed bet exists, so confirmed or
        // pending bets are not undone; listeners are notified either way.
        if (!currentBets.isEmpty() && hasUnconfirmedBet()) {
            currentBets.removeLast();
        }
        notifyListeners();
    }

    public boolean isRebetPossible() {
        // Rebet needs stored rebet data and an empty table.
        return !getRebet().isEmpty() && currentBets.isEmpty();
    }

    /**
     * Appends a bet group to the table history and then runs the subclass hook and the UI
     * notification, in that order.
     */
    protected void addToHistory( BetGroup<PlaceType> historyItemList ) {
        currentBets.add(historyItemList);
        onBetAdded(historyItemList);
        notifyListeners();
        Utils.Log(Log.DEBUG, TAG, "addToHistory " + historyItemList);
    }

    protected void onBetAdded(BetGroup<PlaceType> bet) {
    }

    public boolean rebet( ) {
        boolean rebetDone = false;
        // Allowed only once per table state: an earlier rebet in the history blocks it.
        if (!getRebet().isEmpty() && !isRebetAlreadyDone()) {
            if (addChipBulk(getRebet()) == PlaceBetResult.OK) {
                notifyListeners();
                rebetDone = true;
            }
        }
        return rebetDone;
    }

    /**
     * Only clears unconfirmed bets at the given position.
     */
    protected void clearBets( PlaceType cell ) {
        currentBets.clearUnconfirmedPosition(cell);
    }

    public void clearBets( ) {
        // Clears the whole history, confirmed parts included; an empty table sends no
        // notification.
        if (!currentBets.isEmpty()) {
            currentBets.clear();
            Utils.Log(Log.DEBUG, TAG, "clearBets(), isRebetPossible() == " + isRebetPossible());
            notifyListeners();
        }
    }

    public boolean isBetPresent() {
        return !currentBets.isEmpty();
    }

    public boolean isDoublePossible() {
        return !GameContext.getInstance().isBettingRoundOver() &&
                !currentBets.isEmpty() &&
                !currentBets.hasPendingBet();
    }

    /**
     * Picks from list the non-zero amounts at every position linked to place by getAllTablesPlaces
     * and keeps the list's group type. With the default linking this is just the amount at place
     * itself.
     */
    protected BetGroup<PlaceType> getBetsForPlace( PlaceType place, BetGroup<PlaceType> list ) {
        BetGroup<PlaceType> res = new BetGroup<>(list.type);
        for( PlaceType additionalPlace : getAllTablesPlaces(place) ) {
            final BalanceUnit bet = list.get(additionalPlace);
            if (bet.isZero() == false) {
                res.add(additionalPlace, bet);
            }
        }

        return res;
    }

    protected PlaceType getMainPlace( PlaceType place ) {
        return place;
    }

    /**
     * Default links a position only to itself; games where one logical spot spans several
     * positions override this, and the limit checks then judge the linked positions together.
     */
    public List<PlaceType> getAllTablesPlaces( PlaceType place ) {
        ArrayList<PlaceType> result = new ArrayList<>();
        result.add(place);
        return result;
    }

    public PlaceBetResult addChipBulk( BetGroup<PlaceType> bets ) {
        return addChipBulk(bets, getResultHandler());
    }

    @NonNull
    protected BettingResultHandler<PlaceType> getResultHandler() {
        return new CommonBettingResultHandler<>(this);
    }

    /**
     * Every outcome, OK or not, is passed to the handler; non-OK results are also tracked as
     * rejections. aBets may come back trimmed, because the checks adjust it in place.
     */
    public PlaceBetResult addChipBulk( BetGroup<PlaceType> aBets, BettingResultHandler<PlaceType> resultHandler ) {
        PlaceBetResult result = addChipBulkImpl(aBets);
        if (result != PlaceBetResult.OK) {
            ApplicationTracking.track(ApplicationTracking.BET_REJECTED, GameContext.getInstance().getCurrentTableName());
        }
        resultHandler.handleResult(aBets, result);
        return result;
    }

    /**
     * Checks run in a fixed order and the first failure wins. The golden-chip check runs before
     * any trimming, position limits are applied before the table limit, and the jackpot and
     * regular-balance checks see the already trimmed stake. In a broken game every check is
     * skipped and OK is returned.
     */
    private PlaceBetResult addChipBulkImpl( BetGroup<PlaceType> aBets ) {
        if (GameContext.getInstance().getAbstractContext().isInBrokenGame() == false) {

            if (aBets.isEmpty()) {
                return PlaceBetResult.INVALID_BET;
            }

            if (GameContext.getInstance().getGameLimits() == null) {
                return PlaceBetResult.NO_LIMITS_SET;
            }

            if (hasPendingBet()) {
                return PlaceBetResult.HAS_PENDING_BET;
            }

            // isBettingAllowed returns true when the round is over, or when multibet is off and a
            // confirmed bet exists; in that case the bet is refused.
            if (isBettingAllowed() == true) {
                return PlaceBetResult.BETTING_NOT_ALLOWED;
            }

            if (hasDisabledPositions(aBets)) {
                return PlaceBetResult.POSITION_DISABLED;
            }

            // Measured before trimming so that a smaller sum afterward can trigger the auto-adjust
            // toast.
            long beforeAdjustment = getSumIgnoringJackpot(aBets);

            PlaceBetResult goldenBalanceCheckResult = checkGoldenBalance(aBets);
            if (goldenBalanceCheckResult != PlaceBetResult.OK) {
                return goldenBalanceCheckResult;
            }

            // Positions are reduced to their main place so that linked positions are checked
            // against one limit only once.
            Set<PlaceType> mainPlaces = new HashSet<PlaceType>();
            for( Map.Entry<PlaceType, BalanceUnit> entry : aBets.entrySet() ) {
                mainPlaces.add(getMainPlace(entry.getKey()));
            }

            if (adjustToPositionLimits(aBets, mainPlaces) == false) {
                return PlaceBetResult.CANT_ADJUST;
            }

            if (checkTableLimit(aBets, mainPlaces) == false) {
                return PlaceBetResult.TABLE_LIMIT;
            }

            // Trimming may cut every amount down to zero when the limit is already reached; such a
            // bet is reported apart from a plain rejection.
            if (aBets.getBetSum().isZero()) {
                return PlaceBetResult.ALREADY_ADJUSTED;
            }

            PlaceBetResult result = jackpotManager.adjustJackpotBet(aBets);
            if (result != PlaceBetResult.OK) {
                return result;
            }

            if (checkRegularBalance(aBets) == false) {
                return PlaceBetResult.INSUFFICIENT_BALANCE;
            }

            if (beforeAdjustment > getSumIgnoringJackpot(aBets) && CommonApplication.getInstance().isInUnitTesting() == false) {
                Toast.makeText(Utils.getContext(), getAutoAdjustmentMessage(), Toast.LENGTH_LONG).show();
            }
        }


        return PlaceBetResult.OK;
    }

    private boolean hasDisabledPositions(BetGroup<PlaceType> aBets) {
        if (disabledPositions.isEmpty()) {
            return false;
        }
        for( PlaceType placeType : aBets.keySet() ) {
            if (disabledPositions.contains(placeType)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Works on a deep copy so the caller's jackpot stake is left in place.
     */
    private long getSumIgnoringJackpot(BetGroup<PlaceType> aBets) {
        BetGroup<PlaceType> copy = aBets.deepCopy();
        removeJackpotBet(copy);
        return copy.getBetSum().getTotalValue();
    }

    /**
     * True when bets must be refused: the round is over, or multibet is off and a bet is already
     * confirmed.
     */
    public boolean isBettingAllowed( boolean bettingRoundOver ) {
        return bettingRoundOver ||
                (isMultibetAllowed() == false && hasConfirmedBet());
    }

    public boolean isBettingAllowed( ) {
        return isBettingAllowed(GameContext.getInstance().getBettingRoundOver());
    }

    /**
     * Bindable view of the same refusal condition.
     */
    @Bindable
    public boolean isBettingRoundOver( ) {
        return isBettingAllowed();
    }

    /**
     * Tests the regular balance against the unconfirmed stake plus the new bets together.
     */
    public boolean checkRegularBalance( BetGroup<PlaceType> bets ) {
        BalanceUnit balance = GameContext.getInstance().getBalanceManager().getBalance();

        return balance.regularBalanceSufficient(BalanceUnit.add(getUnconfirmed(), bets.getBetSum()));
    }

    /**
     * Checks in this order: the number of golden chips across the whole table plus the new bets
     * against the context maximum, then the golden balance against unconfirmed plus new bets,
     * then, when the context forbids mixing, whether any place would hold golden and regular value
     * together.
     */
    public PlaceBetResult checkGoldenBalance( BetGroup<PlaceType> bets ) {

        BalanceUnit balance = GameContext.getInstance().getBalanceManager().getBalance();

        // Golden Balance check
        BalanceUnit totalBet = bets.getBetSum().add(getBetsHistory().getTotal().getBetSum());
        BalanceUnit potentialUnconfirmedBet = bets.getBetSum().add(getUnconfirmed());

        return !fitGCRestriction(totalBet) ? PlaceBetResult.GC_AMOUNT_RESTRICTION :
                !balance.goldenBalanceSufficient(potentialUnconfirmedBet) ? PlaceBetResult.INSUFFICIENT_GC :
                        ( context.mixedBetAllowed() == false && hasMixedBet(bets) ? PlaceBetResult.MIXED_BET_RESTRICTION : PlaceBetResult.OK );
    }

    /**
     * Merges the table total and the new bets first, so mixing across two separate drops on one
     * place is also caught.
     */
    private boolean hasMixedBet( BetGroup<PlaceType> bets ) {
        BetGroup<PlaceType> totalBet = new BetGroup<>(BetGroupType.REGULAR_BET);
        totalBet.addAll(getBetsHistory().getTotal());
        totalBet.addAll(bets);

        for( BalanceUnit balanceUnit : totalBet.values() ) {
            if (balanceUnit.hasGolden() && balanceUnit.regularBalance > 0) {
                return true;
            }
        }
        return false;
    }

    public boolean fitGCRestriction( BalanceUnit sum ) {
        return sum.getGoldenChipsCount() <= context.maxGCAmount();
    }

    /*    this function modifies aBets!! */
    private boolean checkTableLimit( @Mutated BetGroup<PlaceType> aBets, Set<PlaceType> mainPlaces ) {
        BalanceUnit jackpotBet = removeJackpotBet(aBets);
        if (!fitTableLimit(aBets)) {
            boolean singlePlace = mainPlaces.size() == 1 && !aBets.getBetSum().hasGolden();
            if (!singlePlace) {
                return false;
            }
            else {
                adjust(aBets, getTableLimit() - getTotalBetIgnoringJackpot().getTotalValue());
                addJackpotBet(aBets, jackpotBet);
            }
        }
        return true;
    }

    private void addJackpotBet(@Mutated BetGroup<PlaceType> aBets, BalanceUnit jackpotBet) {
        if (isJackpotSupported()) {
            aBets.add(getJackpotPosition(), jackpotBet);
        }
    }

    /**
     * For each main place other than the jackpot, the linked places' table total plus the new
     * amounts is compared with the drop area's limit. Regular-only amounts are trimmed to the
     * place's max bet minus its current total, so max 100, current 80 and a new 50 becomes 20.
     * Amounts that contain golden chips cannot be split, so those places are collected and the
     * whole bet fails with a limit dialog.
     */
    private boolean adjustToPositionLimits(@Mutated BetGroup<PlaceType> aBets, Set<PlaceType> mainPlaces) {
        List<RectType> exceededLimitsPositions = new ArrayList<>();
        for( PlaceType place : mainPlaces ) {
            // Identity comparison: the position must be the same instance that getJackpotPosition
            // returns.
            if (place == getJackpotPosition()) {
                continue;
            }
            BalanceUnit currentBet = getTotalBet(getAllTablesPlaces(place));

            BetGroup<PlaceType> betsOnPosition = getBetsForPlace(place, aBets);
            RectType betPlace = placesList.findByType(place);
            if (exceedsPositionLimit(currentBet, betsOnPosition, betPlace)) {
                boolean canAdjust = !betsOnPosition.getBetSum().hasGolden();
                if (canAdjust) {
                    Set<PlaceType> placeForAdjustment = new HashSet<>(betsOnPosition.keySet());
                    adjust(betsOnPosition, betPlace.getMaxBet() - currentBet.getTotalValue());
                    // Trimmed amounts are written back into aBets, and places cut to zero are
                    // removed from it.
                    for( PlaceType p : placeForAdjustment ) {
                        if (betsOnPosition.get(p).isZero() == false) {
                            aBets.set(p, betsOnPosition.get(p));
                        }
                        else {
                            aBets.remove(p);
                        }
                    }
                }
                else {
                    exceededLimitsPositions.add(betPlace);
                }
            }
        }

        if (exceededLimitsPositions.size() > 0) {
            if (exceededLimitsPositions.size() == 1) {
                // With one failing place the dialog shows that place's max bet; with several it
                // shows a generic message.
                eventQueue.postEvent(Event.EVENT_DIALOG_ERROR_LIMIT_SHOW, Long.valueOf(exceededLimitsPositions.get(0).getMaxBet()));
            }
            else {
                eventQueue.postEvent(Event.EVENT_DIALOG_ERROR_SHOW, Integer.valueOf(R.string.error_positions_limits));
            }
            return false;
        }
        return true;
    }

    @NonNull
    private BalanceUnit removeJackpotBet(BetGroup<PlaceType> aBets) {
        // Mutates the group by removing the jackpot entry; returns ZERO when the game has no
        // jackpot.
        return isJackpotSupported() ? aBets.remove(getJackpotPosition()) : BalanceUnit.ZERO;
    }

    protected boolean exceedsPositionLimit(BalanceUnit currentBet, BetGroup<PlaceType> betsOnPosition, RectType betPlace) {
        return betPlace.exceedsLimit(currentBet.add(betsOnPosition.getBetSum()));
    }

    protected void adjust( BetGroup<PlaceType> in, long aValue ) {
        adjust(in, aValue, adjustmentPriorityComparator());
    }

    /**
     * Cuts the group's total down to aValue, starting from the position sorted last by the
     * comparator. Positions whose whole bet fits inside the excess are removed, and the last one
     * touched is reduced by what is left. For example {A:50, B:30} with aValue 60: B is cut from
     * 30 to 10, the sum reaches 60 and the loop stops. Amounts are rebuilt from their total value,
     * so any golden split is lost, which is why callers trim only regular bets.
     */
    public static <PlaceType> void adjust( BetGroup<PlaceType> in, long aValue, Comparator<PlaceType> comparator ) {
        ArrayList<PlaceType> placesList = new ArrayList<PlaceType>();
        placesList.addAll(in.keySet());
        Collections.sort(placesList, comparator);

        for( int i = placesList.size() - 1; (i >= 0) && (in.getBetSum().getTotalValue() > aValue); i-- ) {
            PlaceType place = placesList.get(i);

            long total = in.getBetSum().getTotalValue();
            long bet = in.get(place).getTotalValue();
            if (bet <= (total - aValue)) {
                in.remove(place);
            }
            else {
                in.set(place, new BalanceUnit(bet - (total - aValue)));
            }
        }
    }

    /**
     * Natural order of positions, so positions sorting highest are trimmed first.
     */
    protected Comparator<PlaceType> adjustmentPriorityComparator() {
        return new Comparator<PlaceType>() {
            @Override
            public int compare( PlaceType lhs, PlaceType rhs ) {
                return lhs.compareTo(rhs);
            }
        };
    }

    public int getAutoAdjustmentMessage() {
        return R.string.bet_autoadjusted_message;
    }

    /**
     * Compares the table total without the jackpot plus the new bets with the limit; equality
     * still fits.
     */
    private boolean fitTableLimit( BetGroup<PlaceType> aBets ) {
        final long tableLimit = getTableLimit();
        return tableLimit == NO_TABLE_LIMIT ||
                BalanceUnit.lesserOrEqual(getTotalBetIgnoringJackpot().add(aBets.getBetSum()), tableLimit);
    }

    private BalanceUnit getTotalBetIgnoringJackpot() {
        BetGroup<PlaceType> copy = currentBets.getTotal();
        removeJackpotBet(copy);
        return copy.getBetSum();
    }

    public boolean hasUnconfirmedBet( ) {
        return currentBets.hasUnconfirmed();
    }

    public boolean hasConfirmedBet( ) {
        return currentBets.hasConfirmed();
    }

    @Bindable
    public boolean getHasConfirmedBet() {
        return hasConfirmedBet();
    }

    /**
     * Only the confirmed part at this position is considered.
     */
    public boolean hasConfirmedBet( PlaceType cellId ) {
        // todo what about pending?
        return !currentBets.getConfirmedBet(cellId).isZero();
    }

    public boolean hasPendingBet( ) {
        return currentBets.hasPendingBet();
    }

    /**
     * Screen coordinates are mapped to a drop area; a miss gives null, which onBetTableClick then
     * ignores.
     */
    public void onBetTableClick( int x, int y ) {
        onBetTableClick(placesList.findByPosition(x, y));
    }

    public void onBetTableClick( RectType position ) {
        onBetTableClick(GameContext.getInstance().getBalanceManager().getSelectedChip(), position);
    }

    protected void onBetTableClick( BalanceUnit chipVal, RectType dropRect ) {
        if (dropRect != null) {
            onDropChipOnBetTable(dropRect, chipVal);
        }
    }

    /**
     * Wraps the chip in a single-entry group so a click follows the same path as bulk bets;
     * tracking happens only when the chip was accepted.
     */
    public void onDropChipOnBetTable( RectType dropRect, BalanceUnit conin ) {
        Utils.Log(Log.DEBUG, "BetManager", "dropped on CellId: " + dropRect.id + " coninId: " + conin);
        boolean added = addChipBulk(BetGroup.getSingleChipGroup(dropRect.id, conin)) == PlaceBetResult.OK;
        if (added) {
            trackPlaceBet(conin, dropRect.id);
        }
    }

    protected void trackPlaceBet( BalanceUnit conin, PlaceType position ) {
        ApplicationTracking.track(ApplicationTracking.PLACE_CHIP, GameContext.getInstance().getCurrentTableName(), conin.getTotalValue());
    }

    /*Server commands*/
    public void onTableJoined() {
        isRoundFinished = false;
        isBettingTime = false;
        isPlaying = false;

        lastBet = new BetGroup<>(BetGroupType.REGULAR_BET);
        autoConfirm = GameContext.getInstance().isAutoConfirm();
    }

    /**
     * Opens betting. sendBets is emptied for the new round, listeners and highlights are
     * refreshed, and a change in the auto-confirm setting is posted so the available actions can
     * be redrawn.
     */
    public void startBetting() {
        isRoundFinished = false;
        isBettingTime = true;

        sendBets.clear();

        notifyListeners();

        highlightPositions();

        eventQueue.postUiUpdate(IUpdatable.State.ACTIVE_BET_PLACES);

        boolean newAutoConfirm = GameContext.getInstance().isAutoConfirm();
        if (newAutoConfirm != autoConfirm) {
            autoConfirm = newAutoConfirm;
            eventQueue.postUiUpdate(IUpdatable.State.AVAILABLE_ACTIONS);
        }
    }

    protected void highlightPositions() {
        for( RectType dropRect : placesList ) {
            dropRect.setHighlightType(AbstractDropRectView.HighlightType.BETTING);
        }
    }

    /**
     * Betting time is ended
     */
    public void endBetting() {
        betNotificationHelper.reset();

        isBettingTime = false;

        if (isAutoConfirmBets()) {
            confirmBet();
        }

        if (hasUnconfirmedBet()) {
            clearUnconfirmedBets();
            eventQueue.postEvent(Event.EVENT_GAME_NOTIFICATION, new Notification(Notification.Type.BETS_NOT_CONFIRMED));
        }

        BetGroup<PlaceType> total = currentBets.getTotal();
        if (total.getBetSum().isZero() == false) {
            rebetData = total;
        }

        notifyListeners();

        CommonApplication.getInstance().getDialogHelper().dismissGenericDialog(TAG_DIALOG_NO_GC_USE_REGULAR);
    }

    /**
     * The last bet is replaced by the confirmed bets only when something is on the table;
     * otherwise the previous last bet is kept. The flags are then set for round end and every
     * highlight is turned off.
     */
    public void roundFinished( int winnerSpot ) {
        if (getSum().isZero() == false) {
            lastBet.clear();
            lastBet.addAll(currentBets.confirmedBets);
            eventQueue.postEvent(Event.EVENT_UPDATE_LAST_BET);
        }

        eventQueue.postUiUpdate(IUpdatable.State.ROUND_FINISHED);

        isRoundFinished = true;
        isPlaying = false;

        for( RectType dropRect : placesList ) {
            dropRect.setHighlightType(AbstractDropRectView.HighlightType.NONE);
        }

        eventQueue.postUiUpdate(IUpdatable.State.ACTIVE_BET_PLACES);
    }
    /*Server commands - end*/

    public void highlightSpot( AbstractDropRectView.HighlightType htype, PlaceType cellId ) {
        for( RectType dropRect : placesList ) {
            // Identity comparison, so cellId must be the same instance used as the drop area's id.
            if (dropRect.id == cellId) {
                dropRect.setHighlightType(htype);
            }
        }
    }

    public boolean isRoundFinished() {
        return isRoundFinished;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying( boolean playing ) {
        isPlaying = playing;
    }

    public BetGroup<PlaceType> getRebet() {
        return rebetData;
    }

    @TestMethod
    public final BetGroup<PlaceType> getRebetData() {
        return rebetData;
    }

    public void showInsufficientBalanceNotification() {
        // Picks the message by jackpot state: always-on jackpot, switchable jackpot currently on,
        // or a plain insufficient-balance text.
        int messageId = GameContext.getInstance().getJackpotInfo().isJackpotAlwaysOn() ? R.string.jp_insufficient_balance_to_bet :
                context.isJackpotOn() ? R.string.jp_insufficient_balance_to_bet_switch_off : R.string.message_error_insufficient_balance;
        eventQueue.postEvent(Event.EVENT_DIALOG_ERROR_SHOW, Integer.valueOf(messageId));
    }

    public void onGoldenBalanceInsufficient( final BetGroup<PlaceType> bets ) {
        // Default fallback: the user may retry the same bets converted to regular chips through
        // addChipBulk.
        final Runnable action = () -> addChipBulk(bets.convertToRegular());
        onGoldenBalanceInsufficient(bets, action);
    }

    public void onGoldenBalanceInsufficient( final BetGroup<PlaceType> bets, Runnable dialogAction ) {
        DialogHelper.showChoiceDialog(TAG_DIALOG_NO_GC_USE_REGULAR, R.string.gc_insufficient_replace_with_regular_v2, dialogAction);
    }

    /**
     * A single golden-only regular bet on one place gets an offer to switch the selected chip to
     * the last regular one, when mixing is allowed or the existing golden place gets no golden in
     * these bets. Otherwise, when mixing is allowed, the user is offered to place the bets
     * converted to regular; without mixing only a notification is shown.
     */
    public void onGoldenChipsRestriction( final BetGroup<PlaceType> bets ) {
        BalanceUnit balance = GameContext.getInstance().getBalanceManager().getBalance();

        final BalanceUnit betSum = bets.getBetSum();
        boolean enoughRegularBalance = BalanceUnit.isRegularBalanceEnoughToBet(balance, betSum.convertToRegular());
        boolean mixedBetAllowed =  context.mixedBetAllowed();

        PlaceType positionWithGC = getPositionWithGC();
        boolean singleBet = bets.keySet().size() == 1 && betSum.hasGolden() && betSum.regularBalance == 0
                && bets.type == BetGroupType.REGULAR_BET;
        boolean hasGoldenOverGolden = positionWithGC != null && bets.get(positionWithGC).hasGolden();

        if (singleBet && (mixedBetAllowed || hasGoldenOverGolden == false)) {
            proposeSwitchToRegular();
        }
        else {
            if (mixedBetAllowed) {
                DialogHelper.showChoiceDialog(TAG_DIALOG_GC_RESTRICTION_REPLACE_WITH_REGULAR,
                        R.string.gc_restriction_use_regular, () -> addChipBulk(bets.convertToRegular()));
            }
            else {
                showGCRestrictionNotification();
            }
        }
    }

    private void proposeSwitchToRegular() {
        DialogHelper.showChoiceDialog(TAG_DIALOG_GC_RESTRICTION_SWITCH_TO_REGULAR,
                R.string.gc_restriction_use_regular, ( ) -> eventQueue.postEvent(Event.EVENT_SELECT_LAST_REGULAR_CHIP));
    }

    public void showGCRestrictionNotification() {
        DialogHelper.showNotificationDialog(TAG_DIALOG_GC_RESTRICTION_ONE_GC, R.string.gc_restriction_notification);
    }

    public void onMixedBetRestriction( ) {
        eventQueue.postEvent(Event.EVENT_DIALOG_ERROR_SHOW, Integer.valueOf(R.string.gc_mixed_bet_restriction_v2));
    }

    @Nullable
    private PlaceType getPositionWithGC( ) {
        // First drop area whose table total holds golden chips, or null when none does.
        BetPlaceList<PlaceType, RectType > positionsWithGC = getPlacesList(item -> getTotalBet(item).hasGolden());
        return positionsWithGC.size() == 0 ? null : positionsWithGC.peek().id;
    }

    // todo make a copy of the list
    public BetPlaceList<PlaceType, RectType> getPlacesList() {
        return placesList;
    }

    public BetPlaceList<PlaceType, RectType> getPlacesList( Utils.Filter<PlaceType> condition ) {
        return placesList.filter(condition);
    }

    @SafeVarargs
    public final BetPlaceList<PlaceType, RectType> getPlacesList( Utils.Filter<PlaceType> ... conditions ) {
        return placesList.filter(Utils.union(conditions));
    }

    public boolean isAutoConfirmBets() {
        return autoConfirm;
    }

    /**
     * Server accepted the pending bet: leftover unconfirmed bets are dropped, pending moves to
     * confirmed, and the balance action is posted with the sum of all confirmed bets before the
     * jackpot manager is told.
     */
    public void onBetConfirmed( ) {
        if (hasUnconfirmedBet()) {
            clearUnconfirmedBets();
        }
        BetGroup<PlaceType> confirmedBets = currentBets.confirmPendingBets();
        eventQueue.postEvent(Event.EVENT_BALANCE_ACTION, new Pair(Event.Action.BET, currentBets.confirmedBets.getBetSum()));
        isPlaying = true;
        notifyListeners();
        jackpotManager.onBetConfirmed(confirmedBets);
    }

    /**
     * Server refused the pending bet: pending is cleared and undoLastBet then removes the latest
     * entry only if it is still unconfirmed. The round counts as playing only if bets remain, and
     * the balance manager's pending confirm is reset.
     */
    public void onBetRejected( ) {
        currentBets.clearPending();
        undoLastBet();
        isPlaying = !currentBets.isEmpty();

        GameContext.getInstance().getBalanceManager().resetPendingConfirm();
    }

    /**
     * Valid means the table total, less below-minimum positions, reaches getSumTableLimit, and at
     * least one unconfirmed non-jackpot place has a linked table total at or above its minimum
     * bet.
     */
    public boolean existsValidUnconfirmedBet( ) {
        if (currentBets.isEmpty() || currentBets.hasUnconfirmed() == false) {
            return false;
        }

        BetGroup<PlaceType> allBets = currentBets.getTotal();
        if (currentBets.hasUnconfirmed() == false) {
            return false;
        }

        BetGroup<PlaceType> unconfirmed = currentBets.getUnconfirmed();

        BalanceUnit removedBet = removeBetsBelowMin(allBets);

        BalanceUnit total = allBets.getBetSum().subtract(removedBet);

        if (total.greaterOrEqual(getSumTableLimit()) == false) {
            return false;
        }

        for( Map.Entry<PlaceType, BalanceUnit> e : unconfirmed.entrySet() ) {
            PlaceType key = e.getKey();
            if (key.equals(getJackpotPosition())) {
                continue;
            }
            BetGroup<PlaceType> betsOnPlace = getBetsForPlace(key, unconfirmed);
            if (betsOnPlace.isEmpty() == false) {
                if (checkLimit(key, getBetsForPlace(key, allBets).getBetSum())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Minimum-only check on the place's drop area; the upper limit is not tested here.
     */
    protected boolean checkLimit(PlaceType key, BalanceUnit value) {
        return value.greaterOrEqual(placesList.findByType(key).getMinBet());
    }

    public BetGroup<PlaceType> getTotalBetGroup() {
        return currentBets.getTotal();
    }

    public BalanceUnit getTotalBet() {
        return currentBets.getTotal().getBetSum();
    }

    public BalanceUnit getTotalBet( PlaceType cellId ) {
        return currentBets.getTotalBet(cellId);
    }

    public BalanceUnit getTotalBet( Collection<PlaceType> toAction ) {
        BalanceUnit sum = BalanceUnit.ZERO;
        for( PlaceType position : toAction ) {
            sum = sum.add(getTotalBet(position));
        }
        return sum;
    }

    /**
     * Dealing requires an open round, no pending bet, and either auto-confirm or nothing left
     * unconfirmed.
     */
    public boolean canDeal( ) {
        return !GameContext.getInstance().isBettingRoundOver() &&
                ( isAutoConfirmBets() || !hasUnconfirmedBet() ) && !hasPendingBet();
    }

    public boolean canRebet( ) {
        return !GameContext.getInstance().isBettingRoundOver() && isRebetPossible() && !hasUnconfirmedBet() &&
                !hasPendingBet() && enoughBalanceToAction(getRebet()) && !hasDisabledPositions(getRebet());
    }

    /**
     * Bets without golden chips always pass; golden bets pass if the golden balance allows them or
     * if the regular balance could cover them converted to regular.
     */
    private boolean enoughBalanceToAction( BetGroup<PlaceType> bet ) {
        BalanceUnit totalBet = bet.getBetSum();
        return !totalBet.hasGolden()
                || checkGoldenBalance(bet) == PlaceBetResult.OK
                || checkRegularBalance(bet.convertToRegular());
    }

    public boolean canUndo( ) {
        return !GameContext.getInstance().isBettingRoundOver() && hasUnconfirmedBet() && !hasPendingBet();
    }

    public boolean canConfirm( ) {
        return !GameContext.getInstance().isBettingRoundOver() && existsValidUnconfirmedBet()
                && ( isMultibetAllowed() || !hasConfirmedBet() ) && !hasPendingBet();
    }

    /**
     * Without multibet, doubling is also refused once a bet is confirmed.
     */
    public boolean canDouble( ) {
        boolean noPendingBet = !hasPendingBet();
        if (!noPendingBet) {
            return false;
        }
        if (isMultibetAllowed()) {
            return isDoublePossible();
        }
        else {
            return isDoublePossible() && !hasConfirmedBet();
        }
    }

    public boolean canClear( ) {
        return !GameContext.getInstance().isBettingRoundOver() && hasUnconfirmedBet() && !hasPendingBet();
    }

    /**
     * User preference, on when unset.
     */
    public boolean isMultibetAllowed() {
        return CommonApplication.getInstance().getUserPreferences().getBoolean("com.bralevo.prefs.multibet_allowed", true);
    }

    /**
     * Data-binding adapter for chip views. A view bound to a position shows that position's table
     * total and hidden flag. A view without a position shows a value only when it is a HiLo stake
     * view: in BET_SOME mode with a stake larger than the selected chip it shows the chip,
     * otherwise the stake, so stake 50 with chip 10 in BET_SOME shows 10.
     */
    @BindingAdapter("bet")
    static public void setBetToSpot( AbstractChipsView cv, BetManager betManager ) {
        if (betManager != null && cv != null) {
            if (cv.getPlaceType() == null) {
                if (cv instanceof HiloStakeView) {
                    Stake stake = ((HiloBetManager) betManager).getStake();
                    HiloContext context = (HiloContext) GameContext.getInstance().getContext(GameType.HiLo);
                    BalanceUnit amount = GameContext.getInstance().getBalanceManager().getSelectedChip();
                    if (context.getStakeBettingMode() != StakeBettingMode.BET_SOME || !(stake.getAmount().greaterThan(amount))) {
                        amount = stake.getAmount();
                    }
                    cv.setBet(amount);
                }
            }
            else {
                cv.setBet(betManager.getTotalBet(cv.getPlaceType()));
                cv.setHiddenBet(betManager.isHiddenBet(cv.getPlaceType()));
            }
        }
    }

    public Map<PlaceType, BalanceUnit> getBetsForDrawing() {
        return currentBets.getBetsForDrawing();
    }

    public boolean isHiddenBet( PlaceType cellId ) {
        return false;
    }

    public long getConfirmRequestedTotal() {
        return confirmRequestedTotal;
    }

    public Queue<Boolean> getSendBets() {
        return sendBets;
    }

    public BetHistory<PlaceType> getBetsHistory() {
        return currentBets;
    }

    /**
     * Takes the golden part of the stake out of a non-zero win, so a win of 500 on a bet with
     * golden value 100 gives 400; no win or no golden leaves the win as is.
     */
    public static BalanceUnit subtractGoldenFromWin( BalanceUnit win, final BalanceUnit bet ) {
        return win.isZero() || !bet.hasGolden() ? win : win.subtract(bet.getGoldenValue());
    }

    /**
     * Set by each non-empty confirmBet; true when positions below their minimum were dropped from
     * that confirmation.
     */
    private boolean hadBelowLimitBet;

    public boolean hadBelowLimitBet() {
        return hadBelowLimitBet;
    }

    @Nullable
    public PlaceType getJackpotPosition() {
        return null;
    }

    public boolean isJackpotSupported() {
        return getJackpotPosition() != null;
    }

    public void checkIfJackpotSupported() {
        if (!isJackpotSupported()) {
            throw new UnsupportedOperationException("jackpot is not supported for this game");
        }
    }

    /**
     * Throws for games without a jackpot; otherwise the default result is -1.
     */
    public int calculateBetsCoverage( BetGroup<PlaceType> bets ) {
        checkIfJackpotSupported();
        return -1;
    }

    public JackpotBetManager<PlaceType> getJackpotManager() {
        return jackpotManager;
    }

    @Bindable
    public Set<PlaceType> getDisabledPositions() {
        return disabledPositions;
    }

    /**
     * Replaces the whole set rather than adding to it, then notifies the binding.
     */
    public void disablePositions( Collection<PlaceType> positions ) {
        disabledPositions.clear();
        disabledPositions.addAll(positions);
        notifyPropertyChanged(BR.disabledPositions);
    }

    protected abstract Integer getId( PlaceType position );

    /**
     * NON_FINAL marks the helper's interim totals; DEFAULT marks a confirmation.
     */
    public enum BetType {
        NON_FINAL,
        DEFAULT
    }

    /**
     * Streams the table total to the server while auto-confirm is on, sending at most one update
     * every AUTOCONFIRM_UPDATE_INTERVAL and only when the sum changed. It shares betting state and
     * currentBets with the outer manager; reset must run at endBetting so no update fires after
     * betting closes.
     */
    private class BetNotificationHelper {
        private static final long AUTOCONFIRM_UPDATE_INTERVAL = 3000; // 3 sec
        private static final long NOTIFICATION_DELAY = 300; // 0.3 sec

        /**
         * Sum sent in the latest non-final update; an unchanged total is not sent again.
         */
        private BalanceUnit betSent = BalanceUnit.ZERO;
        private long betSentTime = 0;

        /**
         * Posted with a delay by sendUpdate; it removes its own remaining posts after running so
         * only the latest schedule stands.
         */
        final Runnable sendNonFinalBetRunnable = new Runnable() {
            @Override
            public void run() {
                sendNonFinalBet();
                GameContext.getInstance().getHandler().removeCallbacks(this);
            }
        };

        /**
         * Sends the whole table total with below-minimum positions removed and the jackpot
         * adjusted quietly, and only while betting is open.
         */
        private void sendNonFinalBet( ) {
            if (isBettingTime()) {
                BetGroup<PlaceType> total = currentBets.getTotal();
                removeBetsBelowMin(total);
                jackpotManager.adjustJackpotBet(total, false); // todo check what would happen if adj failed
                if (total.getBetSum().equals(betSent) == false) {
                    betSent = total.getBetSum();
                    betSentTime = System.currentTimeMillis();
                    sendBetsToServer(total, BetType.NON_FINAL);
                }
            }
        }

        private void reset( ) {
            betSent = BalanceUnit.ZERO;
            betSentTime = 0;
            GameContext.getInstance().getHandler().removeCallbacks(sendNonFinalBetRunnable);
        }

        /**
         * Runs after every listener notification. Each change waits NOTIFICATION_DELAY, then
         * either sends at once if the last send is older than the interval, or replaces any
         * scheduled send with one due when the interval ends. For example, last send at 10000 ms
         * and now 11500 ms: the send is rescheduled 1500 ms later.
         */
        private void sendUpdate( ) {
            if (isBettingTime() && isAutoConfirmBets() && U.app().isInUnitTesting() == false) {
                GameContext.getInstance().getHandler().postDelayed(
                        ( ) -> {
                            if (betSentTime + AUTOCONFIRM_UPDATE_INTERVAL < System.currentTimeMillis()) {
                                sendNonFinalBet();
                            }
                            else {
                                Handler handler = GameContext.getInstance().getHandler();
                                handler.removeCallbacks(sendNonFinalBetRunnable);
                                handler.postDelayed(sendNonFinalBetRunnable,
                                        betSentTime + AUTOCONFIRM_UPDATE_INTERVAL - System.currentTimeMillis());
                            }
                        }, NOTIFICATION_DELAY );
            }
        }
    }
}
