/*
 * Coordinates what happens after login: it collects broken (unfinished) game lists from Live1 and
 * Live2 plus offline jackpot wins, then shows each jackpot ceremony, restores broken Blackjack
 * games one by one, and finally opens the lobby. UpdateBrokenGamesConditionalTask waits for both
 * server lists before processing starts, and OpenBrokenGameConditionalTask waits for both the game
 * activity start and the restored game data before publishing the broken game state. The shared
 * `state` field drives the sequence: DATA_PENDING, DATA_ARRIVED, GAME_RESTORED, GAME_FINISHED,
 * RESOLVED. The event listener also routes pending table-join requests from the lobby and
 * game-activity lifecycle events.
 */
package com.bralevo.live.navigation;

import android.content.Intent;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.api.impl.APIFactory;
import com.bralevo.live.bj.BJContext;
import com.bralevo.live.bj.brokenGame.BrokenGameData;
import com.bralevo.live.bj.model.BrokenGameList;
import com.bralevo.live.c2dm.OLGcmOnClickReceiver;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.core.CoreWrapper;
import com.bralevo.live.core.api.GameCategory;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.jackpot.JackpotDialogHelper;
import com.bralevo.live.logic.AbstractContext;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.EventQueue;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.GameState;
import com.bralevo.live.logic.LobbyContext;
import com.bralevo.live.proto.common.BrokenGameInfo;
import com.bralevo.live.proto.user.LoginResponse;
import com.bralevo.live.ui.activity.LoginActivity;
import com.bralevo.live.utils.ConditionalTask;
import com.bralevo.live.utils.U;
import com.bralevo.live.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The class that handles broken games retrieving for all games
 */
public class NavigationManager {
    /**
     * Queue of broken games from both servers; restoreBrokenGame polls one at a time, and each
     * finishBrokenGame pass moves on to the next.
     */
    private BrokenGameList brokenGameList = new BrokenGameList();
    /**
     * Jackpot wins to show before any broken game is restored; entries are removed as their
     * ceremony is shown.
     */
    private List<LoginResponse.JackpotOfflineGame> jackpotOfflineGames = new ArrayList<>();
    private APIFactory apiFactory;

    private UpdateBrokenGamesConditionalTask updateTask;
    private OpenBrokenGameConditionalTask    brokenGameRestoreTask;
    /**
     * Volatile because it is written from server callbacks and the event listener, and read in
     * both places.
     */
    private volatile BrokenGameState state = BrokenGameState.DATA_PENDING;

    private EventQueue.EventListener eventListener = new EventQueue.EventListener() {
        @Override
        public <T> void onEvent(Event<T> event, T eventData) {
            switch (event.getType()) {
                case ON_GAME_JOIN_FAILED:
                    LobbyContext.getInstance().getPendingJoinRequest().onGameJoinFailed();
                    break;
                case ON_GAME_CLOSE_FAILED:
                    // Only forwarded when a join request is waiting, so a failed close with
                    // nothing queued is ignored.
                    if (LobbyContext.getInstance().hasPendingJoinRequest()){
                        LobbyContext.getInstance().getPendingJoinRequest().onGameRoundInProgress();
                    }
                    break;
                case REQUEST_TABLE_JOIN:
                    // While a game is open, the join cannot run yet: the floating lobby and game
                    // are asked to close instead, and the join is retried from
                    // GAME_ACTIVITY_STOPPED via processJoinRequest.
                    if(GameContext.getInstance().isInGame()){
                        CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_ON_CLOSE_FLOATING_LOBBY);
                        CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_CLOSE_GAME_IF_POSSIBLE);
                    } else {
                        processJoinRequest();
                    }
                    break;
                case GAME_ACTIVITY_CREATED:
                    apiFactory.getCoreAPI().freezeLobbyUpdating();
                    break;
                case GAME_ACTIVITY_STARTED:
                    onActivityStarted();
                    break;
                case ON_POST_ROUND_FINISHED:
                    if (LobbyContext.getInstance().hasPendingJoinRequest()){
                        // No break here: after leaving the table, control falls through so
                        // processJoinRequest also runs for this event.
                        apiFactory.getLiveAPI().leaveTable();
                    }
                case GAME_ACTIVITY_STOPPED:
                    processJoinRequest();
                    break;
                case LIVE2_DISCONNECTED:
                    // Only relevant before both lists arrived; once processing started, a
                    // disconnect does not change the broken-game flow.
                    if (state == BrokenGameState.DATA_PENDING){
                        // Live2 disconnected before broken games have been retrieved
                        Utils.logD("Broken game", "countdown--: LIVE2_DISCONNECTED");
                        if(UIConfigUtils.isLive2Standalone()){
                            // In standalone mode reset() rebuilds the task with the Live1
                            // condition pre-satisfied, so the flow waits for Live2 again from
                            // scratch.
                            reset();
                        } else if (! isBrokenGameRestored()) {
                            // Treats the Live2 list as delivered (empty), so the Live1 list alone
                            // is enough to start processing.
                            updateTask.onNewLiveGames();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Fired when login request to Live1 has been successfully accepted
     * @param username
     */
    public void onLive1LoginSuccess(String username, String token) {
        if (!UIConfigUtils.isLive2Disabled()){
            CoreWrapper.loginLive2(username);
        }
    }

    /**
     * Starts a fresh broken-game cycle. Each mode pre-satisfies the condition for the server it
     * does not use: standalone needs only the Live2 list, and Live2-disabled needs only the Live1
     * list.
     */
    public void reset() {
        brokenGameList = new BrokenGameList();
        state = BrokenGameState.DATA_PENDING;
        updateTask = new UpdateBrokenGamesConditionalTask();
        if (UIConfigUtils.isLive2Standalone()) {
            updateTask.onLiveGames();
        }
        if (UIConfigUtils.isLive2Disabled()){
            updateTask.onNewLiveGames();
        }
    }

    public void initialize(APIFactory apiFactory) {
        // reset() must run before listening so updateTask exists when the first events or server
        // lists arrive.
        reset();
        this.apiFactory = apiFactory;
        CommonApplication.getInstance().getEventQueue().addListener(eventListener);
    }

    enum BrokenGameState {
        DATA_PENDING, DATA_ARRIVED, GAME_RESTORED, GAME_FINISHED, RESOLVED
    }

    public void onBrokenGamesList(String[] ids) {
        Utils.logD("Broken game", "onBrokenGamesList Live1");
        // The debug skip goes straight to the lobby with RESOLVED and never reports the Live1
        // condition, so processBrokenGame does not run in this cycle.
        if (CommonApplication.getInstance().getConfig().debug.skipBrokenGames){
            state = BrokenGameState.RESOLVED;
            goToGameLobby();
        } else {
            brokenGameList.addAll(ids);
            updateTask.onLiveGames();
        }
    }

    /**
     * Live2 delivers broken games and offline jackpot wins together; both are appended before the
     * Live2 condition is reported.
     */
    public void onBrokenGamesList(List<BrokenGameInfo> brokenGames, List<LoginResponse.JackpotOfflineGame> jackpotWins) {
        Utils.logD("Broken game", "onBrokenGamesList Live2");
        brokenGameList.addAll(brokenGames);
        jackpotOfflineGames.addAll(jackpotWins);

        updateTask.onNewLiveGames();
    }


    /**
     * DATA_ARRIVED is the first pass after both lists arrived; GAME_FINISHED is each later pass
     * after a restored game was closed.
     */
    private boolean canRestore() {
        return state == BrokenGameState.DATA_ARRIVED || state == BrokenGameState.GAME_FINISHED;
    }

    /**
     * Runs one step of the post-login sequence and is re-entered after each step: jackpot
     * ceremonies first, then broken games, then finishing. For example, two jackpot wins and one
     * broken game show ceremony one, then ceremony two, then restore the game, and after
     * finishBrokenGame the list is empty, so processing finishes.
     */
    private void processBrokenGame() {
        if (canRestore()){
            if (!jackpotOfflineGames.isEmpty()) {
                // Let's show jackpot ceremony first
                CommonApplication.getInstance().onLoggedIn();
                LoginResponse.JackpotOfflineGame jackpotOfflineGame = jackpotOfflineGames.remove(0);
                // The dialog callback re-enters processBrokenGame; state is still DATA_ARRIVED or
                // GAME_FINISHED, so canRestore holds and the next ceremony or game follows.
                JackpotDialogHelper.showJackpotCeremony(jackpotOfflineGame, U.app().getActivityContext(), dlg -> processBrokenGame());
            } else if (brokenGameList.hasBrokenGames()
                    && !U.WGconfig().getWrappedGamesList().contains(GameType.Blackjack)) {
                CommonApplication.getInstance().onLoggedIn();
                restoreBrokenGame();
            } else {
                finishBrokenGamesProcessing();
            }
        } else {
            // Reached when a pass is requested outside DATA_ARRIVED and GAME_FINISHED, e.g. a
            // second call while a game is still being restored.
            Utils.logError("Broken game", "NavigationManager - illegal state: " + state.name());
        }
    }

    /**
     * Marks the sequence RESOLVED, clears the Blackjack context's broken-game flag and bets, and
     * resets the Italian table session when that regulation is on, before opening the lobby.
     */
    private void finishBrokenGamesProcessing(){
        state = BrokenGameState.RESOLVED;
        AbstractContext ctx = GameContext.getInstance().getContext(GameType.Blackjack);
        if (ctx instanceof BJContext){
            BJContext context = (BJContext) ctx ;
            context.setBrokenGame(false);
            context.getBetManager().clearOnLogout();
            if (UIConfigUtils.isItalianRegulationEnabled()){
                GameContext.getInstance().getItalianTableInfo().resetTableSession();
            }
        }

        onLoginSuccessful();
    }

    private void onLoginSuccessful(){
        if (! UIConfigUtils.isLive2Standalone()) {
            Intent intent = new Intent();
            LobbyContext.getInstance().prepareIntentData(intent);
        }


        goToGameLobby();
    }

    private void restoreBrokenGame() {
        Utils.logD("Broken game", "restoreBrokenGame()");
        // Takes the next broken game; callers check hasBrokenGames first, so the queue is not
        // empty here.
        BrokenGameData                  brokenGameData = brokenGameList.poll();
        LobbyContext                    lobbyContext   = LobbyContext.getInstance();
        GameContext                     gameContext    = GameContext.getInstance();
        // The pending request must be set before joinGame below, which is called through the lobby
        // context rather than on a local handler.
        lobbyContext.setPendingJoinRequest(new BrokenGameJoinRequestHandler(brokenGameData));
        gameContext.setSelectedGame(GameType.Blackjack);
        BJContext bj = (BJContext) gameContext.getContext(GameType.Blackjack);
        bj.setBrokenGame(true);

        // Created before the join and screen opening so that onBrokenGameDataAvailable and
        // onActivityStarted find a fresh task for this game.
        brokenGameRestoreTask = new OpenBrokenGameConditionalTask();

        lobbyContext.getPendingJoinRequest().joinGame(apiFactory.getLiveAPI());
        gameContext.openGameScreen();
    }

    /**
     * Stores the restored game state on the Blackjack context before reporting the condition,
     * because the restore task's runnable reads it from that field.
     */
    public void onBrokenGameDataAvailable(com.bralevo.live.bj.brokenGame.BrokenGameState data) {
        BJContext bj = ((BJContext) GameContext.getInstance().getContext(GameType.Blackjack));
        bj.brokenGameState = data;
        brokenGameRestoreTask.onDataAvailable();
    }

    /**
     * Closes the current broken game on the server, then runs another pass to restore the next
     * game or finish.
     */
    public void finishBrokenGame() {
        apiFactory.getLiveAPI().closeBrokenGame();
        state = BrokenGameState.GAME_FINISHED;
        processBrokenGame();
    }

    /**
     * Drops every remaining broken game so processing ends and the lobby opens.
     */
    public void onBrokenGameError() {
        brokenGameList.clear();
        finishBrokenGamesProcessing();
    }

    public void goToGameLobby() {
        apiFactory.getCommonAPI().stopLoadingAnimation();
        CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_OPEN_SCREEN, GameState.LOBBY_SCREEN);
    }

    public void goToLogin() {
        LobbyContext.getInstance().resetVirtualRoom();

        Intent data = new Intent();
        OLGcmOnClickReceiver.preparePushIntentData(data);
        CommonApplication.getInstance().startNewActivity(LoginActivity.class, data);
        // Reset last, so the next login starts in DATA_PENDING with a new update task.
        reset();
    }

    /**
     * Holds two named conditions, one per server list; the runnable marks data as arrived and
     * starts processing once ConditionalTask treats both as satisfied.
     */
    class UpdateBrokenGamesConditionalTask extends ConditionalTask {
        private final static String LIVE_1_GAMES_CONDITION = "LIVE_1_GAMES_CONDITION";
        private final static String LIVE_2_GAMES_CONDITION = "LIVE_2_GAMES_CONDITION";

        public UpdateBrokenGamesConditionalTask(){
            super(false, new Runnable() {
                @Override
                public void run() {
                    state = BrokenGameState.DATA_ARRIVED;
                    processBrokenGame();
                }
            });
            addCondition(LIVE_1_GAMES_CONDITION);
            addCondition(LIVE_2_GAMES_CONDITION);
        }

        public void onLiveGames(){
            onConditionSatisfied(LIVE_1_GAMES_CONDITION);
        }

        public void onNewLiveGames(){
            onConditionSatisfied(LIVE_2_GAMES_CONDITION);
        }

    }

    /**
     * Only forwarded while a broken game is being restored; otherwise brokenGameRestoreTask may be
     * absent or belong to an earlier game.
     */
    public void onActivityStarted() {
        if (GameContext.getInstance().getAbstractContext().isInBrokenGame()){
            brokenGameRestoreTask.onActivityStarted();
        }
    }

    public void processJoinRequest(){
        // Joins only while the request is still PENDING, so repeated lifecycle events do not send
        // a second join. Assumes a pending request is set.
        if (LobbyContext.getInstance().getPendingJoinRequest().joinState == GameJoinRequestHandler.JoinState.PENDING){
            LobbyContext.getInstance().getPendingJoinRequest().joinGame(apiFactory.getLiveAPI());
        }
    }

    public void onTableJoinFailed() {
        CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_ON_TABLE_JOIN_FAILED);
        goToGameLobby();
    }

    /**
     * Static, so it reaches the restored state through the Blackjack context instead of the
     * manager's fields.
     */
    static class OpenBrokenGameConditionalTask extends ConditionalTask {
        private final static String ACTIVITY_STARTED_CONDITION = "CONDITION_ACTIVITY_STARTED";
        private final static String DATA_AVAILABLE_CONDITION = "CONDITION_DATA_ARRIVED";

        public OpenBrokenGameConditionalTask(){
            super(false, new Runnable() {
                @Override
                public void run() {
                    com.bralevo.live.bj.brokenGame.BrokenGameState state = ((BJContext) GameContext.getInstance().getContext(GameType.Blackjack)).brokenGameState;
                    // Applies the restored table limits before posting the state, so listeners of
                    // EVENT_ON_BROKEN_GAME_STATE see matching limits.
                    GameContext.getInstance().setGameLimits(state.getLimits(), GameCategory.Blackjack);
                    CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_ON_BROKEN_GAME_STATE, state);
                }
            });
            addCondition(ACTIVITY_STARTED_CONDITION);
            addCondition(DATA_AVAILABLE_CONDITION);
        }

        public void onActivityStarted(){
            onConditionSatisfied(ACTIVITY_STARTED_CONDITION);
        }

        public void onDataAvailable(){
            onConditionSatisfied(DATA_AVAILABLE_CONDITION);
        }
    }

    public void onWaitingListAcceptOfferFailed() {
        CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_ON_TABLE_JOIN_FAILED);
    }

    public void onBrokenGameRestored(){
        state = BrokenGameState.GAME_RESTORED;
    }

    public boolean isBrokenGameRestored(){
        return state == BrokenGameState.GAME_RESTORED;
    }

    /**
     * Reports the Live2 condition without adding data, e.g. when the Live2 broken games were
     * handled elsewhere.
     */
    public void newLiveBrokenGamesProccessed(){
        updateTask.onNewLiveGames();
    }
}
