/*
 * Shows a label followed by the current server time, as a ScheduledTextView. The data source is
 * built on construction, on attach, and on each ON_SERVER_TIME_DELTA event from the application
 * event queue. It is built only once the application reports an updated server time; until then
 * the text stays empty. The time format depends on whether the table is live2, and while that
 * cannot be determined the build retries every 200 ms.
 */
package com.bralevo.live.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.bj.BJContext;
import com.bralevo.live.bj.brokenGame.BrokenGameState;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.EventQueue;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.JoinTableData;

import java.text.SimpleDateFormat;

public class ServerTimeTextView extends ScheduledTextView{

    //*****************************************************************************/
    // 	Fields
    //*****************************************************************************/

    private Context context;
    /**
     * Rebuilds the data source when the server time offset changes. The new text appears at the
     * next tick.
     */
    private EventQueue.EventListener serverUpdateTimeListener = new EventQueue.EventListener() {
        @Override
        public <T> void onEvent(Event<T> event, T data) {
            switch(event.getType()){
                case ON_SERVER_TIME_DELTA:
                    init(context);
                    invalidate();
                    break;
            }
        }
    };

    //*****************************************************************************/
    // 	Constructors
    //*****************************************************************************/

    public ServerTimeTextView(Context context) {
        super(context);

        this.context = context;
        // Registered here and on each attach, removed on detach. In edit mode it is never registered.
        if (!isInEditMode()) CommonApplication.getInstance().getEventQueue().addListener(serverUpdateTimeListener);
        init(context);
    }

    public ServerTimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        if (!isInEditMode()) CommonApplication.getInstance().getEventQueue().addListener(serverUpdateTimeListener);
        init(context);
    }

    public ServerTimeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;
        if (!isInEditMode()) CommonApplication.getInstance().getEventQueue().addListener(serverUpdateTimeListener);
        init(context);
    }

    //*****************************************************************************/
    // 	Public overrides
    //*****************************************************************************/

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isInEditMode()) {
            CommonApplication.getInstance().getEventQueue().addListener(serverUpdateTimeListener);
            init(context);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (!isInEditMode()) CommonApplication.getInstance().getEventQueue().removeListener(serverUpdateTimeListener);
    }

    //*****************************************************************************/
    // 	private methods
    //*****************************************************************************/

    /**
     * Initialize by prefix from context and attached data source
     * @param context
     */
    private void init(final Context context) {
        final String caption;
        final SimpleDateFormat formatter;
        // If the server time has not been updated yet, nothing is assigned and any earlier data
        // source stays in place.
        if (!ServerTimeTextView.this.isInEditMode() && CommonApplication.getInstance().isServerTimeUpdated()) {
            caption = context.getString(R.string.cmn_gameinfo_servertime_label);

            Boolean fromLive2 = isFromLive2();
            if (fromLive2 == null) {
                // Game is currently broken
                postDelayed(() -> init(context), 200);
                return;
            }
            formatter = CommonApplication.SERVER_FORMAT.getFormatter(fromLive2);
            // The caption and formatter are captured once; only the server time is read on each
            // tick.
            dataSource = new DataSource() {
                @Override
                public String getData() {
                    return caption + " " + formatter.format(CommonApplication.getServerTime());
                }
            };
        }
    }

    /**
     * Determines, if time should be in live2-compatible format
     *
     * @return true for live2 formatted time, false for live1. Null if can't determine now.
     */
    private Boolean isFromLive2() {
        // Checked in order: standalone live2, not in a game, broken game, then the current table's
        // flag.
        if (UIConfigUtils.isLive2Standalone()) {
            return true;
        }
        GameContext gameContext = GameContext.getInstance();
        if (!gameContext.isInGame()) {
            return false;
        }
        if (gameContext.getAbstractContext().isInBrokenGame()) {
            // A broken game relies on the abstract context being a BJContext; any other type
            // throws ClassCastException.
            BJContext bjContext = (BJContext) gameContext.getAbstractContext();
            BrokenGameState brokenGameState = bjContext.brokenGameState;
            return brokenGameState == null ? null : brokenGameState.isLive2;
        }
        JoinTableData tableInfo = gameContext.getCurrentTableInfo();
        return  tableInfo.tableInfo.isNewLiveTable;
    }

    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
    }
}
