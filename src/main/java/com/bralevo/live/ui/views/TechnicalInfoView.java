/*
 * Shows technical details from an inflated layout, and removes the server-time, session-time and
 * game-code views that the configuration or the inGame attribute rule out. The game code is filled
 * in once inflation finishes and is then refreshed through GAME_CODE_UPDATED updates. This is the
 * only state the view subscribes to, and only when inGame is set.
 */
package com.bralevo.live.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.config.Config;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.utils.IUpdatable;

import java.util.HashSet;
import java.util.Set;

public class TechnicalInfoView extends LinearLayout implements IUpdatable {

    private View serverTime;
    private TextView sessionTime;
    private TextView gameCode;

    private boolean inGame;

    public TechnicalInfoView(Context context) {
        super(context);
        init(context, null);
    }

    public TechnicalInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.cmn_tech_info, this);
        sessionTime = (TextView) findViewById(R.id.session_time);
        serverTime = findViewById(R.id.server_time);
        gameCode = (TextView) findViewById(R.id.game_code);
        // Without attributes, as with the code-only constructor, inGame stays false, so session
        // time and game code are removed later.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TechnicalInfoView);
            try {
                inGame = a.getBoolean(R.styleable.TechnicalInfoView_inGame, false);
            } finally {
                a.recycle();
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        Config config = CommonApplication.getInstance().getConfig();
        if(!config.features.showServerTime){
            removeView(serverTime);
        }
        // Session time is kept only when the view is in a game and regulations are enabled.
        if (!inGame || !config.regulations.enabled()) {
            removeView(sessionTime);
        }
        if (!inGame) {
            removeView(gameCode);
        } else {
            updateGameCode();
        }
    }

    private static void changeVisibility(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void updateGameCode() {
        String code = GameContext.getInstance().getGameCode();
        this.updateGameCode(code);
    }

    private void updateGameCode(String code) {
        // A null or empty code hides the row; otherwise the row shows the game_code label followed
        // by ": " and the code.
        changeVisibility(this.gameCode, !TextUtils.isEmpty(code));
        this.gameCode.setText(getContext().getString(R.string.game_code) + ": " + code);
    }

    @Override
    public Set<State> getSupportedStates() {
        Set<IUpdatable.State> supportedStates = new HashSet<IUpdatable.State>();
        // A non-game view returns an empty set and so receives no updates.
        if (inGame) {
            supportedStates.add(IUpdatable.State.GAME_CODE_UPDATED);
        }
        return supportedStates;
    }

    @Override
    public void update(IUpdatable.State newState, Object payload) {
        // The payload is taken to be the new code string; a payload of another type would fail the
        // cast.
        if (newState == IUpdatable.State.GAME_CODE_UPDATED) {
            //noinspection ConstantConditions
            this.updateGameCode((String) payload);
        }
    }

}
