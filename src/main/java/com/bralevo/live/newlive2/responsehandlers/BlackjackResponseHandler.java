/*
 * Turns server messages for a blackjack table into calls on the blackjack game API, the
 * application event queue and the shared game context. onSeatReserved must run first, because it
 * stores the reserve response that makeJoinTableInfo later reads for the seat position and table
 * details. On join, the handler pushes the seat count, table properties and limits, then any
 * restored hands, and then either starts the round or posts a round-in-progress dialog. Messages
 * that arrive during a round are each resolved to a PlayerPosition; a hand index above zero
 * selects the split hand. Restored and broken-game states are rebuilt by grouping cards, actions
 * and bets per position into GameStateInfo builders.
 */
package com.bralevo.live.newlive2.responsehandlers;

import android.support.annotation.NonNull;
import android.util.Log;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.api.impl.APIFactory;
import com.bralevo.live.bj.BJContext;
import com.bralevo.live.bj.BlackjackUtils;
import com.bralevo.live.bj.GameState;
import com.bralevo.live.bj.model.BlackjackTableProperties;
import com.bralevo.live.core.api.BJBetInfo;
import com.bralevo.live.core.api.BlackJackAction;
import com.bralevo.live.core.api.Card;
import com.bralevo.live.core.api.DigitalOverlay;
import com.bralevo.live.core.api.GameCategory;
import com.bralevo.live.core.api.GameLimits;
import com.bralevo.live.core.api.GameStateInfo;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.core.api.ItalianTableInfo;
import com.bralevo.live.core.api.JoinBJTableInfo;
import com.bralevo.live.core.api.JoinTableInfo;
import com.bralevo.live.core.api.Money;
import com.bralevo.live.core.api.game.IBlackjackApi;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.PlayerPosition;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.newlive2.DigitalOverlayFactory;
import com.bralevo.live.newlive2.Live2Utils;
import com.bralevo.live.proto.common.Bet;
import com.bralevo.live.proto.common.BettingMode;
import com.bralevo.live.proto.common.DealingStyle;
import com.bralevo.live.proto.game.ActionRoundStart;
import com.bralevo.live.proto.game.BetsNotification;
import com.bralevo.live.proto.game.BlackjackBettingLimit;
import com.bralevo.live.proto.game.BlackjackCard;
import com.bralevo.live.proto.game.BlackjackPositionInfo;
import com.bralevo.live.proto.game.CancelGame;
import com.bralevo.live.proto.game.ChangePositionResponse;
import com.bralevo.live.proto.game.DealCard;
import com.bralevo.live.proto.game.GameRoundOver;
import com.bralevo.live.proto.game.GameTableInfo;
import com.bralevo.live.proto.game.InactivityNotification;
import com.bralevo.live.proto.game.InsuranceRequest;
import com.bralevo.live.proto.game.InsuranceResponse;
import com.bralevo.live.proto.game.InsuranceRoundStart;
import com.bralevo.live.proto.game.JoinResponse;
import com.bralevo.live.proto.game.LeavePositionRequest;
import com.bralevo.live.proto.game.LeavePositionResponse;
import com.bralevo.live.proto.game.OpenBrokenGameResponse;
import com.bralevo.live.proto.game.PlayerActionNotification;
import com.bralevo.live.proto.game.PlayerActionResponse;
import com.bralevo.live.proto.game.PositionsUpdatedNotification;
import com.bralevo.live.proto.game.PropertiesUpdate;
import com.bralevo.live.proto.game.ReserveSeatRequest;
import com.bralevo.live.proto.game.ReserveSeatResponse;
import com.bralevo.live.proto.game.ResolvedBet;
import com.bralevo.live.proto.game.TakePositionRequest;
import com.bralevo.live.proto.game.TakePositionResponse;
import com.bralevo.live.proto.game.WaitForPlayerAction;
import com.bralevo.live.protocol.BlackjackActionType;
import com.bralevo.live.protocol.BlackjackLimitType;
import com.bralevo.live.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class BlackjackResponseHandler extends GameResponseHandler {

    private static final String TAG = BlackjackResponseHandler.class.getSimpleName();
    /**
     * Resolved once in the constructor, and used by every handler here except
     * onInactivityNotification, which looks the blackjack API up again.
     */
    private IBlackjackApi api;
    /**
     * Only ever initialised to zero here; onGameRoundOver adds it to the computed win amount.
     */
    private long resolvedBetsWin = 0;

    public BlackjackResponseHandler(APIFactory factory) {
        super(factory);
        // Casts whatever the factory returns for GameType.Blackjack, so the factory's game API has
        // to exist when this handler is built.
        this.api = (IBlackjackApi)factory.getGameAPI().getGameApi(GameType.Blackjack);
    }

    @Override
    public void onSeatReserved(ReserveSeatResponse reserveSeatResponse, ReserveSeatRequest reserveSeatRequest) {
        super.onSeatReserved(reserveSeatResponse, reserveSeatRequest);
        DigitalOverlay overlay;
        // A failure to build the overlay is only logged, so seat reservation still goes on and the
        // response is still stored below.
        try {
            overlay = DigitalOverlayFactory.createBlackjackDigitalOverlay(
                    getStreamTypes(reserveSeatResponse.videoInfo),
                    reserveSeatResponse.digitalOverlayInfo
            );
            apiFactory.getGameAPI().setDigitalOverlay(overlay);
        } catch(Exception ex) {
            Log.w(TAG, "Failed to parse digital overlay", ex);
        }
        // makeJoinTableInfo reads this stored response for the table name, dealer, seat position
        // and enabled side bets.
        this.reserveSeatResponse = reserveSeatResponse;
    }

    @Override
    public void onJoinResponse(JoinResponse joinResponse) {
        super.onJoinResponse(joinResponse);

        // Seat count and table properties are pushed before the limits and the restored state, so
        // the table layout is known when restored hands arrive.
        api.onMaxSeats(joinResponse.tableInfo.bjTableInfo.maxSeats);
        // Only DealingStyle.EUROPEAN maps to EU; any other value, null included, becomes US.
        api.setTableProperties(
                joinResponse.blackjackPayload.newInsuranceFlow,
                joinResponse.blackjackPayload.dealingStyle == DealingStyle.EUROPEAN ?
                        BlackjackTableProperties.DealingStyle.EU :
                        BlackjackTableProperties.DealingStyle.US
        );

        // makeLimits returns null when the table info has no blackjack limits, and setLimits then
        // receives null.
        setLimits( makeLimits( joinResponse.tableInfo ) );

        // restored bets
        GameStateInfo[] playerStateInfo = getCurrentGameState(joinResponse.blackjackPayload.positionInfo, Live2Utils.betInfosToBets(joinResponse.blackjackPayload.bets));

        // The restore event is posted only when at least one position came back with cards or
        // bets.
        if (playerStateInfo.length != 0) {
            GameState data = new GameState(playerStateInfo, null);
            CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_ON_TABLE_JOIN_RESTORE, data);
        }

        // Signalled after the restore event is queued and before the round starts or the
        // in-progress dialog is shown.
        apiFactory.getNewLiveApi().getGameState().onTableDataPrepared();

        // A join that carries no round info means a round is already running, so the player only
        // sees a dialog.
        if (joinResponse.roundInfo != null) {
            startRound(joinResponse.roundInfo);
        } else {
            CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_DIALOG_ROUND_IN_PROGRESS);
        }
    }

    public void onBetsNotification( BetsNotification betsNotification ) {
        handleOtherPlayerBets( betsNotification.bets );
    }

    private void handleOtherPlayerBets( List<BetsNotification.BetInfo> bets )        {
        ArrayList<BJBetInfo> bjBetInfos = new ArrayList<>();

        for ( BetsNotification.BetInfo betInfo : bets ) {
            PlayerPosition position;
            // A type of null or 0 uses the single-argument valueOf; any other type is passed along
            // with the position.
            if (betInfo.type != null && betInfo.type != 0)  {
                position = PlayerPosition.valueOf(betInfo.position, betInfo.type);
            } else {
                position = PlayerPosition.valueOf(betInfo.position);
            }
            // Each bet is wrapped with a fixed 0 as the third argument and keeps the server's
            // hidden flag.
            BJBetInfo bjBetInfo = new BJBetInfo(
                    position,
                    new BalanceUnit(betInfo.amount),
                    0, betInfo.hidden);
            bjBetInfos.add(bjBetInfo);
        }

        // The whole batch goes to the API in a single call, even when the notification has no
        // bets.
        api.onBJBetInfos( bjBetInfos );
    }

    @Override
    protected JoinTableInfo makeJoinTableInfo(BettingMode bettingMode, JoinResponse joinResponse )   {
        // Depends on onSeatReserved having stored the reserve response; the table colour is the
        // only detail taken from the join response.
        GameTableInfo tableInfo = reserveSeatResponse.gameTableInfo;

        // Stays -1 when the reserve payload carries no seat position.
        int position = -1;
        if (reserveSeatResponse.blackjackPayload.position != null) {
            position = reserveSeatResponse.blackjackPayload.position;
        }

        return new JoinBJTableInfo(0L, "0", tableInfo.tableName, tableInfo.dealerName, false, "0", "", tableInfo.tableName,
                true, bettingMode, joinResponse.blackjackPayload.positionInfo, position,
                tableInfo.bjTableInfo.enable21Plus3,
                JoinTableInfo.convertLive2TableColor(joinResponse.tableInfo.tableColor));
    }

    /**
     * Builds a single ante-only limit; the broken-game path calls it with 1 and Long.MAX_VALUE.
     */
    private GameLimits makeBjLimits( long min, long max ) {
        List<BlackjackBettingLimit> limits = new ArrayList<>();
        limits.add(new BlackjackBettingLimit(min, max, BlackjackLimitType.BJ_LIMIT_ANTE));
        return makeBjLimits( limits );
    }

    @Override
    protected GameLimits makeLimits(GameTableInfo tableInfo) {
        // Any missing level (table info, blackjack info or the limit list) yields null instead of
        // empty limits.
        if(tableInfo != null && tableInfo.bjTableInfo != null && tableInfo.bjTableInfo.limits != null) {
            return makeBjLimits(tableInfo.bjTableInfo.limits);
        }
        return null;
    }

    @Override
    @NonNull
    protected GameCategory getCategory() {
        return GameCategory.Blackjack;
    }

    /**
     * Maps each server limit to a pair of min/max keys. The ante limit fills both the general bet
     * keys and the blackjack keys, and each side bet type has its own keys. A limit with a null
     * type is logged and skipped, and a type with no case is logged by the default branch.
     */
    private GameLimits makeBjLimits(List<BlackjackBettingLimit> tableLimits ) {
        GameLimits gameLimits = new GameLimits();
        for (BlackjackBettingLimit limit : tableLimits) {
            if (limit.type == null) {
                Utils.logError("live2", "Unknown limit type detected");
            } else {
                switch (limit.type) {
                           case BJ_LIMIT_ANTE:
                               gameLimits.setLimit("KEY_MINBET", limit.min);
                               gameLimits.setLimit("KEY_MAXBET", limit.max);

                               gameLimits.setLimit("KEY_BJK_BLACKJACK_MIN", limit.min);
                               gameLimits.setLimit("KEY_BJK_BLACKJACK_MAX", limit.max);
                               break;
                           case BJ_LIMIT_21_PLUS_3:
                               gameLimits.setLimit("KEY_BJK_SIDE_BET_21P3_MIN", limit.min);
                               gameLimits.setLimit("KEY_BJK_SIDE_BET_21P3_MAX", limit.max);
                               break;
                           case BJ_LIMIT_PLAYER_PERFECT_PAIR:
                               gameLimits.setLimit("KEY_BJK_SIDE_BET_PLAYER_MIN", limit.min);
                               gameLimits.setLimit("KEY_BJK_SIDE_BET_PLAYER_MAX", limit.max);
                               break;
                           case BJ_LIMIT_DEALER_PERFECT_PAIR:
                               gameLimits.setLimit("KEY_BJK_SIDE_BET_DEALER_MIN", limit.min);
                               gameLimits.setLimit("KEY_BJK_SIDE_BET_DEALER_MAX", limit.max);
                               break;
                           default:
                               Utils.logError("live2","Limit type " + limit.type.name() + " is not handled");
                               break;
                       }
            }
        }
        return gameLimits;
    }

    public void onCardDealt( DealCard card ) {
        Log.d(TAG, "Card is " + card);
        BlackjackCard blackJackCard = card.blackjackPayload.blackJackCard;
        Card clCard = Card.fromNL(blackJackCard);
        // Example: position 2 with hand 1 resolves to valueOf(2).getSplitHand(); with hand 0 the
        // main position is kept.
        PlayerPosition pp = PlayerPosition.valueOf(blackJackCard.tablePosition.position);
        if (blackJackCard.tablePosition.hand > 0) {
            pp = pp.getSplitHand();
        }
        // The API receives the position id rather than the PlayerPosition object.
        api.onDealCard(pp.id, clCard, true);
    }

    public void onInsuranceRoundStart(final InsuranceRoundStart irs)     {
        // In live play, the insurance round starts through sendTimedEvent, which hands the
        // callback a duration that is cast to int. In a broken game it starts at once with a
        // duration of -1.
        if (!GameContext.getInstance().getAbstractContext().isInBrokenGame()) {
            sendTimedEvent(irs.actionStartTime, irs.actionDuration, "Insurance", (duration) -> api.startInsuranceRound((int)duration, irs.positions));
        } else {
            api.startInsuranceRound(-1, irs.positions);
        }

    }

    public void onInsuranceResponse(final InsuranceResponse response, final InsuranceRequest request) {
        // The confirmed positions come from the original request, not from the response.
        api.onInsuranceActionConfirmed(request.positions);
    }

    public void onInsuranceError(InsuranceResponse.ErrorType error) {
        // Responsible-gaming errors show no message, but are still logged and still reported as a
        // failed insurance action.
        if (error != InsuranceResponse.ErrorType.RESPONSIBLE_GAMING){
            String errorMessage = apiFactory.getNewLiveApi().getErrorMessage(error, error.getValue());
            showError(errorMessage);
        }
        Utils.logD("live2 ", "onInsuranceError: " + error);
        api.onInsuranceActionFailed();
    }

    public void onActionRoundStart( ActionRoundStart ars )  {
        api.startActionRound();
    }

    public void onWaitForPlayerAction( final WaitForPlayerAction action )     {
        Log.d(TAG, "onWaitForPlayerAction: action " + action);
        PlayerPosition pp = PlayerPosition.valueOf(action.tablePosition.position);
        if (action.tablePosition.hand > 0) {
            pp = pp.getSplitHand();
        }
        // a first-hand action on an already split position is routed to the split hand
        PlayerPosition position;
        // Together with the hand>0 step above, a hand index above zero passes through getSplitHand
        // and then getMainHand.
        if (action.tablePosition.hand == 0 && api.isSplitted(pp)) {
            position = pp.getSplitHand();
        } else {
            position = pp.getMainHand();
        }
        // An effectively final copy, so that the timed lambda below can capture the chosen
        // position.
        final PlayerPosition pos = position;
        Set<BlackJackAction> playerActions = BlackjackUtils.convertActions(action.blackjackActions);
        if (!GameContext.getInstance().getAbstractContext().isInBrokenGame()) {
            sendTimedEvent(action.actionStartTime, action.actionDuration, "BJ action", (duration) -> api.onAvailableActions(pos, playerActions, (int)duration));
        } else {
            // A broken game reports the actions at once with a duration of 0, whereas the
            // insurance round above uses -1.
            api.onAvailableActions(pos, playerActions, 0);
        }
    }

    public void onGameCancel( CancelGame cancel )   {
        // A null position cancels the whole game; otherwise only the hand at the converted
        // position is cancelled.
        if (cancel.position == null) {
            api.onCancelGame(cancel.cancelMessage);
        } else {
            api.onCancelHand(PlayerPosition.convert(cancel.position), cancel.cancelMessage);
        }
    }

    /**
     * Handles the reply to the user's own action request; the overload below handles broadcast
     * notifications with the same position mapping.
     */
    public void onPlayerActionConfirmed( PlayerActionResponse response ) {
        PlayerPosition pp = PlayerPosition.valueOf(response.tablePosition.position);
        if (response.tablePosition.hand > 0) {
            pp = pp.getSplitHand();
        }

        // The server action type is converted to the client action code before being reported with
        // the position id.
        api.onPlayerActionResponse(pp.id, BlackJackAction.fromLive2Action(response.blackjackPayload.type).code(), true);
    }

    public void onPlayerActionConfirmed( PlayerActionNotification response ) {
        PlayerPosition pp = PlayerPosition.valueOf(response.tablePosition.position);
        if (response.tablePosition.hand > 0) {
            pp = pp.getSplitHand();
        }
        api.onPlayerActionResponse(pp.id, BlackJackAction.fromLive2Action(response.blackjackPayload.type).code(), true);
    }

    public void onPlayerActionError( PlayerActionResponse.ErrorType error ) {
        api.onPlayerActionError();
    }

    public void onPlayersInfoUpdated( PositionsUpdatedNotification update )   {
        Log.d(TAG, "onPlayersInfoUpdated position is " + update);
        for (final PositionsUpdatedNotification.PositionUpdated pos : update.positionsUpdated) {
            // FREE and RESERVED both remove the player and differ only in the boolean flag.
            // OCCUPIED updates the seat with the nickname, or with an empty nickname when no
            // player info is sent. Any other state makes no call.
            switch (pos.positionState) {
                case FREE:
                    api.removePlayer(PlayerPosition.convert(pos.position), false);
                    break;
                case RESERVED:
                    api.removePlayer(PlayerPosition.convert(pos.position), true);
                    break;
                case OCCUPIED:
                    String nickName = pos.playerInfo != null ? pos.playerInfo.nickname : "";
                    api.updatePlayer(PlayerPosition.convert(pos.position), "0", nickName, true );
                    break;
            }
        }
    }


    public void onGameRoundOver( final GameRoundOver roundOver ) {
        // The total passed on is calculateWinAmount of the round's winnings plus resolvedBetsWin,
        // with 0 as the first argument.
        super.onGameRoundOver(0, calculateWinAmount(roundOver.winnings, roundOver.winAmount).add(resolvedBetsWin), roundOver);
    }

    public void onTakeSeat( final TakePositionResponse response ) {
        // Taking a seat and leaving one, below, both go through updateSeat and differ only in the
        // taken flag.
        updateSeat( response.position, true );
    }

    public void onTakeSeatError(final TakePositionResponse.ErrorType error, final TakePositionRequest req) {
        String errorMessage = apiFactory.getNewLiveApi().getErrorMessage(error, error.getValue());
        showError(errorMessage);
        Utils.logD("live2 ", "onTakeSeatError: " + error);
        api.onSeatOccupyError();
    }

    public void onLeaveSeat( final LeavePositionResponse response ) {
        updateSeat( response.position, false );
    }

    public void onLeaveSeatError(final LeavePositionResponse.ErrorType error, final LeavePositionRequest req) {
        String errorMessage = apiFactory.getNewLiveApi().getErrorMessage(error, error.getValue());
        showError(errorMessage);
        Utils.logD("live2 ", "onLeaveSeatError: " + error);
        // The seat in the error report comes from the request, because the error carries no
        // position.
        api.onLeaveSeatError(PlayerPosition.valueOf(req.position));
    }

    protected void updateSeat( int position, boolean isTaken) {
        // Every seat change reported through this helper passes true as the last argument.
        api.onAdditionalSeat(PlayerPosition.valueOf(position), isTaken, true);
    }

    public void onOpenBrokenGameResponse(final OpenBrokenGameResponse response) {
        // The round id is set before the state is rebuilt and handed to the game API.
        GameContext.getInstance().setRoundId(response.roundId);

        GameStateInfo[] bets  = getCurrentGameState( response.blackjackPayload.positionInfo, response.bets );
        if (response.italianSessionParticipationInfo != null) {
            updateItalianTableInfo(response.italianSessionParticipationInfo);
        }
        // The broken-game state uses ante-only limits from 1 to Long.MAX_VALUE, together with the
        // summed side-bet winnings.
        apiFactory.getGameAPI().onBrokenGameState(bets,
                makeBjLimits(1, Long.MAX_VALUE),
                true,
                calculateSideBetsWinAmount(response.blackjackPayload));
    }

    private void updateItalianTableInfo(OpenBrokenGameResponse.ItalianSessionParticipationInfo itsp) {
        final ItalianTableInfo itsti = new ItalianTableInfo(itsp.aamsTableSessionCode, itsp.roundOfParticipationCode, itsp.roundOfParticipationStartDate, itsp.sumBroughtInTableSession);
        GameContext.getInstance().setAdditionalTableInfo(itsti);
    }

    /**
     * Adds up win only for resolved bets that Live2Utils.isSideBet accepts. Example: side-bet wins
     * of 50 and 20 plus a main win of 100 give 70.
     */
    private static long calculateSideBetsWinAmount(final OpenBrokenGameResponse.BlackjackPayload payload) {
        long result = 0;
        for(final ResolvedBet rb: payload.resolvedLiveBets) {
            if(Live2Utils.isSideBet(rb)) {
                result += rb.win;
            }
        }
        return result;
    }

    /**
     * Builds one GameStateInfo per hand in two passes. The first pass creates a builder per main
     * hand and per split hand, filled with its cards and action flags. The second pass attaches
     * bets by position. The order of the resulting array follows HashMap iteration, not seat
     * order.
     */
    private GameStateInfo[] getCurrentGameState(List<BlackjackPositionInfo> positions, List<Bet> bets) {
        Map<PlayerPosition, GameStateInfo.Builder> cardsBets = new HashMap<>();
        for (final BlackjackPositionInfo bpos : positions) {
            PlayerPosition pp = PlayerPosition.valueOf(bpos.position);
            if (bpos.mainHand == null) {
                // position is taken but has no cards yet
                initHandCards(cardsBets, new ArrayList<>(), pp);
            } else {
                initHandCards(cardsBets, bpos.mainHand.cards, pp);

                processActions(cardsBets, bpos.mainHand.actions, pp);
                // A split hand is read only when the position also has a main hand.
                if (bpos.splitHand != null) {
                    initHandCards(cardsBets, bpos.splitHand.cards, pp.getSplitHand());
                    processActions(cardsBets, bpos.splitHand.actions, pp.getSplitHand());
                }
            }
        }

        for (final Bet bet : bets) {
            PlayerPosition pp = PlayerPosition.valueOf(bet.position);
            // Bets are looked up by the main position, so they always attach to the main-hand
            // builder, never to a split hand.
            GameStateInfo.Builder builder = cardsBets.get(pp);
            // Type 0 sets the main bet, 1 calls setPPBet and 3 calls set21plus3Bet; bets of any
            // other type are ignored.
            switch (bet.type) {
                case 0:
                    builder.setBet(new Money(bet));
                    break;
                case 1:
                    builder.setPPBet(new Money(bet));
                    break;
                case 3:
                    builder.set21plus3Bet(new Money(bet));
                    break;
            }
        }

        // The array size counts split hands as separate entries, so one position with a split
        // yields two entries.
        GameStateInfo[] gameState = new GameStateInfo[cardsBets.size()];

        int i = 0;
        for (final GameStateInfo.Builder builder : cardsBets.values()) {
            // Each builder is given the whole map in createReversedOrder before create is called.
            gameState[i] = builder.createReversedOrder(cardsBets).create();
            i++;
        }
        return gameState;
    }

    /**
     * Called only after initHandCards, so a builder already exists for pp. Only double, split and
     * insurance set flags; other actions change nothing.
     */
    private void processActions(Map<PlayerPosition, GameStateInfo.Builder> cardsBets, List<BlackjackActionType> actions,  PlayerPosition pp) {
        for (final BlackjackActionType action : actions) {
            GameStateInfo.Builder builder = cardsBets.get(pp);

            switch(action) {
                case BJ_ACTION_DOUBLE:
                    builder.setDoubled(true);
                    break;
                case BJ_ACTION_SPLIT:
                    builder.setSplit(true);
                    break;
                case BJ_ACTION_INSURANCE:
                    builder.setInurance(true);
                    break;
            }
        }
    }

    /**
     * Creates the builder the first time a position is seen. Later calls for the same position
     * append cards instead of replacing them.
     */
    private void initHandCards(Map<PlayerPosition, GameStateInfo.Builder> map, List<com.bralevo.live.protocol.Card> cards, PlayerPosition pp) {
        GameStateInfo.Builder builder = map.get(pp);
        if (builder == null) {
            builder = new GameStateInfo.Builder();
            map.put(pp, builder);
            builder.setPlayerPosition(pp);
        }
        for(com.bralevo.live.protocol.Card card : cards ) {
            Card clientCard = Card.fromNL(card);
            builder.addCard(clientCard);
        }
    }

    public void onOpenBrokenGameError( final OpenBrokenGameResponse.ErrorType errorType ) {
        Utils.logError("live2 ", "onOpenBrokenGameError: " + errorType);
        // The API is told the broken game failed to open before navigation handles the error.
        apiFactory.getNewLiveApi().onOpenBrokenGameFailed();
        CommonApplication.getInstance().getNavigationManager().onBrokenGameError();
    }

    public void onInactivityNotification(final InactivityNotification inactivityNotification) {
        Utils.logD("live2 ", "onInactivityNotification: " + inactivityNotification);
        String message;
        String template;
        // INACTIVITY_TIMEOUT frees each listed seat before choosing its message.
        // NEXT_ROUND_INACTIVITY_TIMEOUT only chooses a message. Any other type formats an empty
        // template.
        switch (inactivityNotification.type) {
            case INACTIVITY_TIMEOUT:
                for (final int position : inactivityNotification.positions) {
                    ((IBlackjackApi)apiFactory.getGameAPI().getGameApi(GameType.Blackjack)).onAdditionalSeat(PlayerPosition.valueOf(position), false, true);
                }
                template = CommonApplication.getInstance().getResources().getString(R.string.inactivity_notification_message);
                break;
            case NEXT_ROUND_INACTIVITY_TIMEOUT:
                template = CommonApplication.getInstance().getResources().getString(R.string.inactivity_notification_message_next_round);
                break;
            default: template = "";
        }
        // Joins the positions with ", ". Example: [1, 3, 5] becomes "1, 3, 5", which String.format
        // puts into the template.
        StringBuilder sb = new StringBuilder();
        sb.append(inactivityNotification.positions.get(0));
        for(int i = 1; i < inactivityNotification.positions.size(); i++) {
            sb.append(", ");
            sb.append(inactivityNotification.positions.get(i));
        }

        message = String.format(template, sb.toString());

        CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_DIALOG_ERROR_SHOW_STRING, message);
    }

    @Override
    protected void handlePropertiesUpdate(PropertiesUpdate updateInfo) {
        super.handlePropertiesUpdate(updateInfo);
        // Properties updates can be partial, so each field is acted on only when it is present.
        if (updateInfo.tableInfo != null && updateInfo.tableInfo.bjTableInfo != null) {
            if (updateInfo.tableInfo.bjTableInfo.maxSeats != null) {
                api.onMaxSeats(updateInfo.tableInfo.bjTableInfo.maxSeats);
            }
            if (updateInfo.tableInfo.bjTableInfo.enable21Plus3 != null) {
                CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_21_PLUS_3_BETS_STATE_CHANGE, updateInfo.tableInfo.bjTableInfo.enable21Plus3);
            }
        }
    }

    public void onChangeSeatResponse(ChangePositionResponse response) {
        BJContext context = (BJContext)GameContext.getInstance().getAbstractContext();
        List<PlayerPosition> myPositions = context.getMyPositions();
        // The seat change is applied only when the player holds exactly one position, moving from
        // it to the new one; with zero or several positions nothing happens.
        if(myPositions.size() == 1) {
            api.onChangeSeat(myPositions.get(0), PlayerPosition.valueOf(response.newPosition));
        }
    }

    public void onChangeSeatError(ChangePositionResponse.ErrorType errorType) {
        // A failed seat change is reported the same way as a failed attempt to take a seat.
        api.onSeatOccupyError();
    }

}
