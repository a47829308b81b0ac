/*
 * Header bar of a game screen with menu, chat, tips, cashier and server-time views. On each
 * attach, initUi looks up the children and binds the timer to the game context. setListeners then
 * installs click handlers and an event-queue listener that detach removes. Menu events drive a
 * lazily created popup menu, server-time events update the clock text, and new chat messages mark
 * the chat button while chat is closed. Menu and chat clicks share one debounce.
 */
package com.bralevo.live.ui.views;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralevo.live.BR;
import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.logic.AbstractContext;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.EventQueue;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.TooltipManager;
import com.bralevo.live.ui.activity.AbstractGameActivity;
import com.bralevo.live.utils.ApplicationTracking;
import com.bralevo.live.utils.Utils;

public class GameHeader extends RelativeLayout {

    /**
     * Remembers handleTips calls made before the tips button is found, so initUi can hide it on
     * attach.
     */
    private boolean tipsPanelDisabled = false;
    /**
     * Popup hosting the main menu; null until the first menu-open event.
     */
    private PopupWindow pw;
    private EventQueue.EventListener eventListener;
    private TextView serverTime;
    private ImageButton menuButton;
    private TipsMenuButton tipsMenuButton;
    private ImageView chatButton;

    public GameHeader(Context context) {
        super(context);
    }

    public GameHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // In broken-game mode the dealer message is hidden; skipped in the layout editor.
        if (!isInEditMode() && getGameContext().isInBrokenGame()) {
            findViewById(R.id.dealer_message_nl).setVisibility(GONE);
        }
    }

    /**
     * Runs on every attach, so lookups, listeners and data binding are redone each time.
     */
    private void initUi() {
        Utils.logD("popup crash", "init ui "+ getContext());
        serverTime = (TextView) findViewById(R.id.server_time);
        chatButton = (ImageView) findViewById(R.id.chat_button);
        if (getGameContext().isInBrokenGame()) {
            chatButton.setVisibility(GONE);
        }
        // The cashier button is wired only on tablets, and only if the layout has one.
        if (UIConfigUtils.isTablet()) {
            View cashierBtn = findViewById(R.id.cashier_button);
            if (cashierBtn != null) {
                cashierBtn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                        CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_BUTTON_CLICKED, Event.ButtonType.CASHIER);
                    }
                });
            }
        }

        final View view = findViewById(R.id.timer_container);
        // The timer container must be a data-binding layout; its gameContext variable gets the
        // GameContext singleton.
        final ViewDataBinding timerBinding = DataBindingUtil.bind(view);
        // binding variable id of the timer model
        timerBinding.setVariable(BR.gameContext, GameContext.getInstance());
        tipsMenuButton = (TipsMenuButton) findViewById(R.id.tips_menu);
        if (tipsPanelDisabled) {
            hideTipsButton();
        }
        menuButton = (ImageButton) findViewById(R.id.menu_button);
        if (getGameContext().isInBrokenGame()) {
            menuButton.setVisibility(GONE);
        }
        Utils.expandTouchArea(menuButton, 10);
        // The click only posts an event; the popup opens when a MENU open event reaches the
        // listener from setListeners.
        menuButton.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(final View v) {
                menuButton.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_BUTTON_CLICKED, Event.ButtonType.MENU_GAME);
            }
        });

    }


    /**
     * Built once, touchable, focusable and outside-touchable. Its content is the cmn_main_menu
     * layout, whose root must be a MainMenuView because getMenu casts to it.
     */
    private void createPopup() {
        pw = new PopupWindow(getContext());
        pw.setTouchable(true);
        pw.setFocusable(true);
        pw.setBackgroundDrawable(new BitmapDrawable());
        pw.setOutsideTouchable(true);
        pw.setTouchInterceptor(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int x = (int) event.getX();
                final int y = (int) event.getY();
                // A down touch outside the content bounds closes the menu via MainMenuView.exit
                // and is consumed. ACTION_OUTSIDE is also consumed; all other touches return false
                // so the content handles them.
                if ((event.getAction() == MotionEvent.ACTION_DOWN)
                        && ((x < 0) || (x >= pw.getContentView().getWidth()) || (y < 0) || (y >= pw.getContentView()
                        .getHeight()))) {
                    getMenu().exit();
                    return true;
                }
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                } else {
                    return false;
                }
            }
        });

        final View menuView =
                inflate(getContext(), R.layout.cmn_main_menu, null);
        pw.setContentView(menuView);
        // Tagging the content view with its popup lets code holding only the menu view reach the
        // window.
        pw.getContentView()
                .setTag(pw);
    }

    private void showPopup(View v) {
        // No popup is shown once the activity is finishing.
        if (!((Activity) getContext()).isFinishing()) {
            int xOffset = getResources().getDimensionPixelOffset(R.dimen.top_menu_x_offset);
            int yOffset = getResources().getDimensionPixelOffset(R.dimen.top_menu_y_offset);
            Utils.setPopupWindowZOrder(pw, WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL);
            pw.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
            pw.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            // NO_GRAVITY places the popup at the dimension offsets from the window's top-left
            // corner, using the sub-panel window type set just before.
            pw.showAtLocation(v, Gravity.NO_GRAVITY, xOffset, yOffset);
        }
    }

    /**
     * Stores the choice as well as applying it, because tipsMenuButton is null until the first
     * attach.
     */
    public void handleTips(final boolean enable) {
        if (!enable) {
            hideTipsButton();
            tipsPanelDisabled = true;
        } else {
            showTipsButton();
            tipsPanelDisabled = false;
        }
    }

    private void hideTipsButton() {
        if (tipsMenuButton != null) {
            tipsMenuButton.setVisibility(GONE);
        }
    }

    private void showTipsButton() {
        if (tipsMenuButton != null) {
            tipsMenuButton.setVisibility(VISIBLE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isInEditMode()) {
            initUi();
            setListeners();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the listener made in setListeners; the next attach creates a new one.
        if (!isInEditMode()) {
            CommonApplication.getInstance().getEventQueue()
                    .removeListener(eventListener);
        }
    }

    private void setListeners() {
        // Posts EVENT_HIDE_TOOLTIP first. When TooltipManager says the chat tooltip should show,
        // it is shown instead of opening chat. Otherwise chat opens, the unread mark is cleared,
        // and the tap is tracked with the table name.
        chatButton.setOnClickListener(new ClickListener() {

            @Override
            public void doClick(View v) {
                CommonApplication.getInstance().getEventQueue()
                        .postEvent(Event.EVENT_HIDE_TOOLTIP);
                if (TooltipManager.shouldShowTooltip("com.bralevo.prefs.chat_first_click")) {
                    CommonApplication.getInstance().getEventQueue()
                            .postEvent(Event.EVENT_SHOW_TOOLTIP, new TooltipManager.TooltipState(TooltipManager.Tooltip.CHAT_POPUP, v));
                } else {
                    chatButton.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                    chatButton.setSelected(false);
                    CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_OPEN_CHAT);
                    ApplicationTracking.track(ApplicationTracking.TAP_CHAT, GameContext.getInstance().getCurrentTableName());
                }
            }
        });
        eventListener = new EventQueue.EventListener() {
            @Override
            public <T> void onEvent(Event<T> event, T value) {
                switch (event.getType()) {
                    case MENU:
                        // OPEN creates the popup if needed and shows it only when not already
                        // showing; ON_CLOSED dismisses an existing popup; other values do nothing.
                        if (value == Event.MenuEvent.OPEN && pw == null) {
                            createPopup();
                        }
                        if (value == Event.MenuEvent.OPEN
                                && pw != null && !pw.isShowing()) {
                            showPopup(menuButton);
                        }
                        if (value == Event.MenuEvent.ON_CLOSED && pw != null) {
                            pw.dismiss();
                        }
                        break;
                    case SERVER_TIME_UPDATED:
                        updateServerTime(Event.EVENT_SERVER_TIME_UPDATED.getValue(value));
                        break;
                    // The chat button's selected state marks unread messages. It is set only while
                    // chat is closed and cleared when chat is opened from the button.
                    case NEW_MESSAGE:
                        if (!GameContext.getInstance().getChatHandler()
                                .isChatOpened()) {
                            chatButton.setSelected(true);
                        }
                        break;
                }
            }
        };
        CommonApplication.getInstance()
                .getEventQueue()
                .addListener(eventListener);
    }

    private void updateServerTime(final String time) {
        if (serverTime != null) {
            serverTime.setText(time);
        }
    }

    /**
     * Null until the popup has been created.
     */
    public MainMenuView getMenu() {
        return pw == null ? null : (MainMenuView) pw.getContentView();
    }

    /**
     * Requires the host context to be an AbstractGameActivity; any other context throws
     * ClassCastException.
     */
    public AbstractContext getGameContext() {
        return ((AbstractGameActivity) getContext()).getGameContext();
    }

    /**
     * Debounces clicks. handlingClick is static, so a click on any ClickListener-wrapped button
     * (menu or chat) blocks all of them until the 200 ms reset runs.
     */
    private static abstract class ClickListener implements OnClickListener {

        private Runnable resetFlag = new Runnable() {
            @Override
            public void run() {
                handlingClick = false;
            }
        };

        /**
         * Bound to the looper of the constructing thread, the UI thread during attach.
         */
        private Handler handler = new Handler();
        private static boolean handlingClick;

        @Override
        public final void onClick(View v) {
            if (!handlingClick) {
                // Removes this instance's pending reset before posting a new one so only one is
                // queued; the reset is scheduled only after doClick returns.
                handler.removeCallbacks(resetFlag);
                handlingClick = true;
                doClick(v);
                handler.postDelayed(resetFlag, 200);
            }
        }

        public abstract void doClick(View v);

    }
}
