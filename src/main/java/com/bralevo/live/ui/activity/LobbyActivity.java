/*
 * Runs the lobby screen. On creation it places the header and lobby fragments, then applies any
 * pending redirect category once the lobby fragment's views exist. A transparent overlay spread
 * over the whole window watches touches, and a single Timer, rescheduled on each touch, stops the
 * category video after an idle period. The videoStopped flag is shared between the timer's
 * UI-thread callback and the touch handler so that stop and replay stay paired. Nickname events
 * open a nickname dialog, show an error, or refresh the header's welcome label; the name typed in
 * the dialog is sent to the live API. A back press passes through the lobby fragment, the drawer
 * and the virtual rooms pager before the exit dialog is shown.
 */
package com.bralevo.live.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.GameState;
import com.bralevo.live.proto.user.ChooseNicknameResponse;
import com.bralevo.live.service.LiveService;
import com.bralevo.live.ui.dialogs.spanish.SpanishManager;
import com.bralevo.live.ui.fragments.CategoriesLobbyFragment;
import com.bralevo.live.ui.fragments.TopPanelLobbyFragment;
import com.bralevo.live.ui.fragments.VirtualRoomsFragment;
import com.bralevo.live.utils.Pair;
import com.bralevo.live.utils.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class LobbyActivity extends AbstractLiveActivity {

    public static final String DATA_JOIN_TABLE_REQUESTED = "com.bralevo.live.LOBBY_TABLE_REQUESTED";
    public static final String DATA_SELECTED_CATEGORY = "com.bralevo.live.SELECTED_CATEGORY";
    public static final String DATA_SELECTED_GAME = "com.bralevo.live.SELECTED_GAME";
    /**
     * Configured seconds converted to milliseconds for Timer.schedule, e.g. 30 becomes 30000; it
     * is read once when the class loads.
     */
    private final static int LOBBY_VIDEO_TIMEOUT = CommonApplication.getInstance().getConfig().features.lobbyTimeoutSec * 1000;
    /**
     * Maps the redirect URI's category parameter to a game type; tags missing here are ignored by
     * initRedirect.
     */
    private final static Map<String, GameType> CATEGORIES = new HashMap<String, GameType>() {
        {
            put(GameType.Roulette.getTag(), GameType.Roulette);
            put(GameType.ExclusiveRoulette.getTag(), GameType.ExclusiveRoulette);
            put(GameType.FrenchRoulette.getTag(), GameType.FrenchRoulette);
            put(GameType.Blackjack.getTag(), GameType.Blackjack);
            put(GameType.UnlimitedBlackjack.getTag(), GameType.UnlimitedBlackjack);
            put(GameType.BaccaratMini.getTag(), GameType.BaccaratMini);
        }
    };
    /**
     * Only one countdown is live at a time: runTimer cancels the previous Timer before creating a
     * new one.
     */
    private Timer timer;
    /**
     * Set by the timer's UI-thread runnable and cleared by the touch handler, so a stopped video
     * is replayed once rather than on every touch.
     */
    private boolean videoStopped;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // With no API factory, Utils.restart is called first; the normal creation steps below
        // still run afterwards.
        if (LiveService.getApiFactory() == null) {
            Utils.restart(getBaseContext());
        }
        super.onCreate(createBundleNoFragmentRestore(savedInstanceState));
        init();
    }


    private void init() {
        // The layout must exist before fragments are placed in its containers, and the overlay is
        // added later so it lands above the content.
        DataBindingUtil.setContentView(LobbyActivity.this, R.layout.lby_game_fragment);
        initViews();
        recreateLobbyFragment();
        // The lobby fragment is committed asynchronously: the redirect waits until its views exist.
        getWindow().getDecorView().post(this::initRedirect);
        initTouchHandler();
        if (GameContext.getInstance().getGameState() == GameState.LOBBY_SCREEN) {
            SpanishManager.getInstance().showSpanishDialogIfNeed(getSupportFragmentManager());
        }
        GameContext.getInstance().pushNickname();
        ((CommonApplication) getApplication()).pushError();
    }

    private void initTouchHandler() {
        // Each touch restarts the idle countdown and, if the timer has stopped the video, replays
        // it only when the categories fragment is visible. Returning the default result, which is
        // false for this non-clickable view, leaves the touch to the views beneath.
        View view = new View(this) {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                runTimer(LOBBY_VIDEO_TIMEOUT);
                if (videoStopped) {
                    CategoriesLobbyFragment catFragment = (CategoriesLobbyFragment) flashLobbyFragment.getChildFragmentManager().findFragmentById(R.id.categories);
                    if (!catFragment.isHidden()) {
                        catFragment.playVideo();
                        videoStopped = false;
                    }
                }

                return super.onTouchEvent(event);
            }
        };

        // Added last to the decor view, so it is the topmost child and is offered each touch
        // first.
        ViewGroup decor = (ViewGroup) getWindow().getDecorView();
        decor.addView(view);
        view.setBackgroundColor(Color.TRANSPARENT);

        // getLayoutParams is only non-null after addView, which is why the size is set here;
        // MATCH_PARENT both ways covers the whole window.
        view.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        view.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Starts the first countdown so the video stops even if the user never touches the screen.
        runTimer(LOBBY_VIDEO_TIMEOUT);
    }

    /**
     * The task runs once on the Timer's own thread after delay ms. It only looks up the categories
     * fragment there and hops to the UI thread for stopVideo and showVideoStub. The videoStopped
     * check on the UI thread keeps stop from repeating.
     */
    private void runTimer(int delay) {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();

        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // If the lobby fragment is not yet set, this firing does nothing and nothing
                // reschedules it until the next touch.
                if (flashLobbyFragment != null) {
                    CategoriesLobbyFragment catFragment = (CategoriesLobbyFragment) flashLobbyFragment.getChildFragmentManager().findFragmentById(R.id.categories);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!videoStopped) {
                                videoStopped = true;
                                catFragment.stopVideo();
                                catFragment.showVideoStub();
                            }
                        }
                    });
                }
            }
        };
        timer.schedule(timerTask, delay);
    }

    @Override
    public void onBackPressed() {
        // Each stage gets the back press in order: lobby fragment, drawer, then the virtual rooms
        // pager, which may be absent. The exit dialog appears only when none of them consumes it.
        if (!flashLobbyFragment.onBackPressed()) {
            VirtualRoomsFragment virtualRoomsFragment = (VirtualRoomsFragment) getSupportFragmentManager().findFragmentById(R.id.lobby_vr_pager);

            if (!closeDrawer(getWindow().getDecorView())) {
                if (virtualRoomsFragment == null || !virtualRoomsFragment.onBackPressed()) {
                    exitFromLobby();
                }
            }
        }
    }

    /**
     * Marks the player as out of a game and puts a fresh header fragment in place; it also runs on
     * every configuration change. commitAllowingStateLoss lets the replace go through even after
     * the activity state was saved.
     */
    protected void initViews() {
        GameContext.getInstance().setInGame(false);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.lobby_header_fragment, new TopPanelLobbyFragment());
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Uses the intent returned by popAction for this class. A URI whose category parameter equals
     * GameType.Blackjack.getTag() selects Blackjack. No intent, no data, no parameter or an
     * unknown tag leave the lobby unchanged.
     */
    private void initRedirect(){
        Intent intent = CommonApplication.getInstance().popAction(getClass());
        if (intent != null) {
            if (intent.getData() != null) {
                String category = intent.getData().getQueryParameter("category");
                if (category != null) {
                    GameType gameType = CATEGORIES.get(category);
                    if (gameType != null) {
                        flashLobbyFragment.selectGame(gameType);
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

    @Override
    protected void onEvent(Event<?> event, final Object data) {
        // Three nickname events are handled here, but every event, handled or not, is still passed
        // to the superclass afterwards.
        switch (event.getType()) {
        case CHOOSE_NICKNAME:
            Bundle bundle = new Bundle();
            bundle.putString("", (String) data);
            showNicknameDialog(Event.EVENT_CHOOSE_NICKNAME.getValue(data), null);
            break;
        case NICKNAME_ERROR:
            onNicknameError(Event.EVENT_NICKNAME_ERROR.getValue(data));
            break;
        case UPDATE_NICKNAME:
            updateNickName();
            break;
        default:
            break;
        }

        super.onEvent(event, data);
    }

    /**
     * instanceof is false for null, so the label is refreshed only when the header slot holds a
     * TopPanelLobbyFragment.
     */
    private void updateNickName() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.lobby_header_fragment);
        if (fragment != null && fragment instanceof TopPanelLobbyFragment) {
            ((TopPanelLobbyFragment) fragment).refreshWelcomeLabel();
        }
    }

    /**
     * Builds a non-cancelable nickname dialog prefilled with nickname and shows errorMessage when
     * it is non-null. OK sends the typed name to the live API; a later NICKNAME_ERROR event
     * reopens the dialog through onNicknameError.
     */
    private void showNicknameDialog(String nickname, String errorMessage) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.nickname_choose_dialog, null);
        final TextView edit = (TextView) view.findViewById(R.id.nickname_edit);
        edit.setText(nickname);
        ((TextView) view.findViewById(R.id.casino_name)).setText(String.format(getString(R.string.welcome_to_), getString(R.string.app_name)));

        if (errorMessage != null) {
            ((TextView) view.findViewById(R.id.error_text)).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.error_text)).setText(errorMessage);
        }

        builder.setView(view);
        builder.setPositiveButton(android.R.string.ok, null);
        builder.setCancelable(false);

        AlertDialog chooseNicknameDialog = builder.create();

        // Replacing the builder's null listener after create makes OK read the edit field at click
        // time.
        chooseNicknameDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String nickname = edit.getText().toString();

                CommonApplication.getInstance().getLiveAPI().requestNickname(nickname);
            }
        });

        chooseNicknameDialog.setCanceledOnTouchOutside(false);
        // The dialog window is kept unfocusable while it is shown so the activity's system UI
        // visibility can be copied onto it first. Focusability is then restored so the nickname
        // field can be edited.
        chooseNicknameDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        chooseNicknameDialog.show();
        chooseNicknameDialog.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
        chooseNicknameDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    /**
     * The message is looked up from the error type and its numeric value. ALREADY_CHOSEN only
     * shows a toast; any other error reopens the dialog with pair.second prefilled and the message
     * shown.
     */
    private void onNicknameError(Pair<ChooseNicknameResponse.ErrorType, String> pair) {
        String message = CommonApplication.getInstance().getErrorHandler().getLive2ErrorMessage(pair.first, pair.first.getValue());

        if (pair.first == ChooseNicknameResponse.ErrorType.ALREADY_CHOSEN) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        } else {
            showNicknameDialog(pair.second, message);
        }
    }

    @Override
    public void exitFromLobby() {
        showExitDialog();
    }

    /**
     * Left empty so the base class's orientation handling does not run for the lobby.
     */
    @Override
    protected void handleOrientation() {
        //disable orientation changing
    }

    /**
     * The header is rebuilt on every change; the lobby fragment is recreated only on non-tablets.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        initViews();

        if(!UIConfigUtils.isTablet()){
            recreateLobbyFragment();
        }
    }
}
