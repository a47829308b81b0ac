/*
 * Base activity for the live game screens. It installs a layout factory that puts a styled
 * typeface on text views, keeps the screen on in immersive mode, and passes events from the
 * application-wide EventQueue to onEvent, which opens dialogs, web pages and cashier pages. The
 * event listener is added in onCreate and onResume and removed in onPause. Simple dialogs use the
 * platform's managed showDialog API: onCreateDialog builds each id once, onPrepareDialog fills it
 * on every show, and liveDialog tracks the latest so requestFocusToDialog can make it focusable.
 * Regulation and notification dialogs are fragment dialogs kept to one per tag, and cashier pages
 * may first fetch a temp token through a stored retry that the ON_TEMP_TOKEN event runs.
 */
package com.bralevo.live.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.api.impl.CommonAPI;
import com.bralevo.live.c2dm.OLGcmOnClickReceiver;
import com.bralevo.live.c2dm.PushMessageOpenReceiver;
import com.bralevo.live.config.Config;
import com.bralevo.live.config.enums.WalletConfiguration;
import com.bralevo.live.core.api.AddTableInfo;
import com.bralevo.live.core.api.GameLimits;
import com.bralevo.live.core.api.UMSUrl;
import com.bralevo.live.dialogs.DialogHelper;
import com.bralevo.live.dialogs.IDialogAdapter;
import com.bralevo.live.dialogs.LobbyDialogAdapter;
import com.bralevo.live.logic.AbstractContext;
import com.bralevo.live.logic.BJWaitingList;
import com.bralevo.live.logic.ErrorConstants;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.EventQueue;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.GameState;
import com.bralevo.live.logic.JoinTableData;
import com.bralevo.live.logic.LobbyContext;
import com.bralevo.live.logic.Urls;
import com.bralevo.live.navigation.WaitingListOfferAcceptRequestHandler;
import com.bralevo.live.newlive2.TimeSetReceiver;
import com.bralevo.live.rg.model.ResponsibleGamingNotification;
import com.bralevo.live.rg.model.ShowMessageNotification;
import com.bralevo.live.rg.ui.MessageNotificationDialogFragment;
import com.bralevo.live.rg.ui.PanicButtonDialogFragment;
import com.bralevo.live.rg.ui.RealityCheckDialogFragment;
import com.bralevo.live.rg.ui.SessionTimerDialogFragment;
import com.bralevo.live.rg.ui.WarningDialogFragment;
import com.bralevo.live.ui.dialogs.BuyInDialogFragment;
import com.bralevo.live.ui.dialogs.CustomDialog;
import com.bralevo.live.ui.dialogs.FAQDialogFragment;
import com.bralevo.live.ui.fragments.BottomPanelLobbyFragment;
import com.bralevo.live.ui.fragments.FlashLobbyFragment;
import com.bralevo.live.ui.fragments.TopPanelLobbyFragment;
import com.bralevo.live.ui.immersive.ImmersiveController;
import com.bralevo.live.ui.views.HorizontalWheel;
import com.bralevo.live.ui.views.NotificationDialog;
import com.bralevo.live.utils.ApplicationTracking;
import com.bralevo.live.utils.FontUtils;
import com.bralevo.live.utils.IUpdatable;
import com.bralevo.live.utils.Pair;
import com.bralevo.live.utils.U;
import com.bralevo.live.utils.Utils;
import com.bralevo.live.utils.web.ExternalBrowser;
import com.bralevo.live.utils.web.WebViewerHelper;

import java.util.ArrayList;
import java.util.List;

public class AbstractLiveActivity extends FragmentActivity implements WebViewerHelper.ITemplateUrlContext, FlashLobbyFragment.IFloatingLobbyHost {
    private final static String     TAG                         = AbstractLiveActivity.class.getSimpleName();

    protected IDialogAdapter dialogAdapter;

    /**
     * Returned by getDialogDesignType; SHAIny_NEW selects the new error dialog layout in
     * onCreateDialog, and the value is also passed to BuyInDialogFragment.show.
     */
    public static enum DialogDesign {
        CLASSIC,
        SHAIny_NEW;
    }

    // Dialogs IDs
    protected static final int  DLG_CASHIER = 11111;
    /**
     * Ids for the managed dialogs handled in onCreateDialog and onPrepareDialog. Each must be
     * distinct, since the platform keeps one dialog instance per id. Ids with no case in
     * onCreateDialog, such as DLG_SETTINGS or DLG_CHAT, are passed to the superclass there.
     */
    protected static final int  DLG_SETTINGS                = 110;
    protected static final int  DLG_CHAT                    = 111;
    public static final int     DLG_ERROR                   = 112;
    protected static final int  DLG_ERROR_LIMIT             = 113;
    protected static final int  DLG_PROGRESS                = 114;
    protected static final int  DLG_BETS_CONFIRMED          = 115;
    protected static final int  DLG_PUSH_MESSAGE            = 116;
    protected static final int  DLG_POPUP_ACCEPT_DECLINE    = 117;
    protected static final int  DLG_BJ_WL_ON_SEAT_OFFER     = 118;

    protected static final int  DLG_SPANISH_REGULATION      = 119;

    // Dialog Parameter
    private static final String     MIN_LIMIT                   = "minLimit";
    /**
     * Bundle keys shared by the code that builds a dialog's arguments and onPrepareDialog, which
     * reads them back; MIN_LIMIT and MAX_LIMIT carry the bet limits of a waiting-list offer.
     */
    private static final String     MAX_LIMIT                   = "maxLimit";
    private static final String     DIALOG_ID                   = "dialogId";

    /**
     * Key under which createDialogBundle stores the text that onPrepareDialog and the cashier
     * dialog read.
     */
    private static final String     STRING_MESSAGE              = "message";

    /**
     * Milliseconds, so 4 s, after which the limit-exceeded and bets-confirmed dialogs dismiss
     * themselves once shown.
     */
    private static final int        PASSED_LIMITS_TIME          = 4 * 1000;

    /**
     * Waiting-list offer keys; the table id and timer are written in onEvent and read back in
     * onPrepareDialog.
     */
    private static final String INT_WL_PH_TABLE_ID = "phTableId";
    private static final String INT_WL_TIMER = "timer";
    private static final String INT_WL_GAME_TABLE_ID = "tableId";

    /**
     * Created while the activity object is built, so it posts to the main thread; it runs the
     * auto-dismiss timeouts and runOnUiThreadDelayed.
     */
    protected Handler               handler                     = new Handler();

    /**
     * The application-wide queue, fetched in onCreate; it is null before that, so nothing may post
     * to it earlier.
     */
    protected EventQueue eventQueue;
    /**
     * Inflated lazily by showFloatingLobby into the window's decor view and reused afterwards;
     * null until the first call.
     */
    protected View      floatingLobby;
    /**
     * Set by recreateLobbyFragment, first to the fragment found in the lobby container and then to
     * the new instance that replaces it.
     */
    FlashLobbyFragment              flashLobbyFragment;

    // Dialogs
    private Dialog                liveDialog;

    /**
     * Wraps onEvent so events are dropped while isFinishing(evnt) is true. Between onPause and the
     * next onResume it is off the queue and receives nothing.
     */
    private EventQueue.EventListener  eventListener;

    /**
     * Registered in onResume for time and time-zone changes and unregistered in onPause; the two
     * calls must stay paired, since unregistering an unknown receiver throws.
     */
    private TimeSetReceiver         timeSetReceiver             = new TimeSetReceiver();
    /**
     * Registered in onStart for the open-notification action and unregistered in onStop.
     */
    protected PushMessageOpenReceiver pushMessageOpenReceiver    = new PushMessageOpenReceiver(true);

    /**
     * Cleared by the listener before each dispatch and set at the start of this class's onEvent,
     * so it tells whether a dispatched event reached this base implementation.
     */
    private boolean                 onEventCalled;

    /**
     * Countdown of the waiting-list offer on screen; a new offer cancels it before the dialog is
     * shown again.
     */
    private CountDownTimer          waitingListTimer;
    private static int              lgaTimeInterval = 0;

    /**
     * Pending cashier retry set by openCashierPage while a temp token is requested; the
     * ON_TEMP_TOKEN event runs it and a direct open clears it. Only one retry is kept, so a second
     * request replaces the first.
     */
    public Runnable tempTokenCallback;

    public AbstractLiveActivity() {
        // Applies the app's language setting when the object is constructed, before onCreate and
        // before any layout of this activity is inflated.
        U.app().getLanguageManager().updateLocale(this);
    }

    /**
     * Creates a view for a layout tag, first taking the name as a full class name and then under
     * android.widget. For example "TextView" fails as is and succeeds as
     * "android.widget.TextView", while a fully qualified custom view succeeds at once. When both
     * fail it returns null, which leaves creation to the inflater's default path, as for views in
     * android.view.
     */
    private View tryInflate(final String name, Context context, AttributeSet attrs){
        LayoutInflater li = LayoutInflater.from(context);
        View v = null;
        try {
            v = li.createView(name, null, attrs);
        } catch (Exception e) {
            try {
                v = li.createView("android.widget." + name, null, attrs);
            } catch (Exception e1){}
        }
        return v;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        dialogAdapter = new LobbyDialogAdapter();

        if(isTaskRoot()){
        }

        Utils.Log(Log.DEBUG, "AbstractLiveActivity", "onCreate() " + getClass().getName());

        // Orientation is locked before the window is set up; subclasses override handleOrientation
        // to change it.
        handleOrientation();

        // An inflater accepts a factory only once and it affects only later inflation, so it is
        // set before super.onCreate and before any layout is inflated. Every view it creates that
        // is a TextView, including subclasses such as Button or EditText, gets the font named by
        // its StyledText typeface attribute, if present.
        getLayoutInflater().setFactory(new LayoutInflater.Factory() {
            @Override
            public View onCreateView(String name, Context context, AttributeSet attrs) {
                View v = tryInflate(name, context, attrs);

                if(v instanceof TextView) {
                    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StyledText);
                    String typeFace = a.getString(R.styleable.StyledText_typeface);
                    if(typeFace != null) {
                        setTypeFace((TextView) v, typeFace);
                    }
                    // TypedArray instances are pooled and must be recycled after reading.
                    a.recycle();
                }
                return v;
            }
        });

        super.onCreate(savedInstanceState);

        // Immersive mode is applied here and again each time the window regains focus, in
        // onWindowFocusChanged.
        initImmersiveMode();

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        eventQueue = CommonApplication.getInstance().getEventQueue();
        eventListener = new EventQueue.EventListener() {

            @SuppressWarnings("unchecked")
            @Override
            public <T> void onEvent(Event<T> evnt, T data) {
                // isFinishing(evnt) lets a subclass keep or drop single events while finishing;
                // the base version drops every event once finishing starts.
                if (!isFinishing(evnt)) {
                    onEventCalled = false;
                    AbstractLiveActivity.this.onEvent(evnt, data);
                }
            }
        };
        // Added here and again in every onResume, removed in every onPause.
        eventQueue.addListener(eventListener);

        // Handles push extras of the launching intent; onNewIntent repeats this for intents
        // delivered later.
        processIntent();
    }

    /**
     * Resolves the font by name through FontUtils and sets it on the view.
     */
    private void setTypeFace(TextView tv, String typeFace){
        Typeface tf = FontUtils.getFonts(this, typeFace);
        tv.setTypeface(tf);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before processIntent, which reads getIntent(); without it the push
        // extras of the earlier intent would be handled again.
        setIntent(intent);

        processIntent();
    }

    /**
     * Process open push extras
     */
    protected void processIntent() {
        Intent intent = getIntent();

        // Only intents that carry the push extras bundle are handled; any other intent has no
        // effect here.
        Bundle pushNotificationBundle = intent.getBundleExtra("com.bralevo.live.c2dm.KEY_PUSH_EXTRAS");
        if (pushNotificationBundle != null) {
            OLGcmOnClickReceiver.handlePushIntent(this, pushNotificationBundle);
        }
    }

    /**
     * Handle orientation on Activity's creation
     */
    protected void handleOrientation() {
        Utils.lockScreenOrientation(this);
    }

    /**
     * Per-event hook used by the event listener; the event is ignored here, so all events stop
     * once the activity is finishing.
     */
    @SuppressWarnings("rawtypes")
    protected boolean isFinishing(
            @SuppressWarnings("unused") Event evnt) {
        return isFinishing();
    }

    /**
     * Common implementation of configuration change listener. To be overriden and propagated.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * A tag starting with "http" (so also "https") is used as the URL itself; any other tag is
     * looked up as a Urls constant name. For example "TERMS" yields Urls.TERMS.getUrl(), while an
     * unknown name yields the empty string, which callers treat as no URL. The tag must not be
     * null.
     */
    private static String getUrlFromTag (String tag){
        String result = "";

        if (!tag.startsWith("http")) {
            Urls urls = Urls.findByName(tag);
            if (urls != null) {
                result = urls.getUrl();
            }
        }
        else {
            result = tag;
        }
        return result;
    }

    /**
     * Click handler for views whose tag names a URL. It opens the URL outside the app, and does
     * nothing when the tag is empty, does not resolve, or no app can open it.
     */
    public void onClickOpenUrlFromTagInBrowser(View view) {
        String tag = (String) view.getTag();
        if (!TextUtils.isEmpty(tag)) {
            String url = getUrlFromTag(tag);
            if (!TextUtils.isEmpty(url)) {
                try {
                    new ExternalBrowser(this).show(url);
                }
                catch (ActivityNotFoundException ignore) {
                }
            }
        }
    }

    /**
     * A tag that resolves to a URL wins: the page opens in the in-app web viewer and the id switch
     * below is skipped. Views with no such tag are dispatched by id, and ids not listed do
     * nothing.
     */
    public void onClickOpenLinkFromTagInWebView(View v) {
        String tag = (String) v.getTag();
        if (!TextUtils.isEmpty(tag)) {
            String url = getUrlFromTag(tag);
            if (!TextUtils.isEmpty(url)) {
                WebViewerHelper.show(this, url, true, false);

                return;
            }
        }

        // Account pages with a UMS key go through openCashierPageWithUmsGetUrls, the history,
        // terms and password pages open their fixed URL through openCashierPage, and cashier and
        // deposit are posted as button events that onEvent handles.
        switch (v.getId()) {
            case R.id.go_to_lobby:
                exitFromLobby();
                break;
            case R.id.my_account_layout:
                // Posting instead of opening directly sends this click through the same onEvent
                // path as other CASHIER clicks, including its tracking.
                CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_BUTTON_CLICKED, Event.ButtonType.CASHIER);
                break;

            case R.id.deposit:
                CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_BUTTON_CLICKED, Event.ButtonType.DEPOSIT);
                break;

            case R.id.withdraw:
                openCashierPageWithUmsGetUrls(Urls.WITHDRAW);
                break;

            case R.id.inbox:
                openCashierPageWithUmsGetUrls(Urls.INBOX);
                break;

            case R.id.transactions:
                openCashierPageWithUmsGetUrls(Urls.TRANSACTIONS);
                break;

            case R.id.bonuses:
                openCashierPageWithUmsGetUrls(Urls.PROMOTION);
                break;

            case R.id.my_account:
                openCashierPageWithUmsGetUrls(Urls.MY_ACCOUNT);
                break;

            case R.id.gaming_history:
                openCashierPage(Urls.GAMING_HISTORY.getUrl());
                break;

            case R.id.transaction_history:
                openCashierPage(Urls.TRANSACTION_HISTORY.getUrl());
                break;

            case R.id.terms_and_cond:
                openCashierPage(Urls.TERMS.getUrl());
                break;

            case R.id.change_password:
                openCashierPage(Urls.CHANGE_PASSWORD.getUrl());
                break;
            case R.id.faq_button:
                FAQDialogFragment dialog = new FAQDialogFragment();
                dialog.show(getSupportFragmentManager(), "dialog_faq");
                break;
            // Only asks for confirmation; the logout request is sent from the dialog's exit
            // button.
            case R.id.logout:
                showExitDialog();
                break;
        }
    }

    @Override
    public void showFloatingLobby() {
        // Posts the open event on every call. The overlay is inflated into the decor view only the
        // first time, added as its last child so it draws above the activity content, and the
        // lobby fragments are created then; later calls only make it visible again.
        CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_ON_OPEN_FLOATING_LOBBY);

        if(floatingLobby == null) {
            ViewGroup decor = (ViewGroup) getWindow().getDecorView();
            floatingLobby = getLayoutInflater().inflate(R.layout.lby_game_fragment, decor, false);
            decor.addView(floatingLobby);

            floatingLobby.setBackgroundColor(getResources().getColor(R.color.floating_lobby_background));

            recreateLobbyFragment();
        }
        floatingLobby.setVisibility(View.VISIBLE);
    }

    @Override
    public View getFloatingLobby() {
        return floatingLobby;
    }

    // Event queue handler
    @SuppressWarnings("deprecation")
    protected void onEvent(Event<?> evnt, Object data) {
        // Central handler for queue events while the listener is registered. Event types without a
        // case pass through the switch with no effect; a subclass override that calls super keeps
        // these cases and sets onEventCalled.
        onEventCalled = true;

        switch (evnt.getType()) {
            case OPEN_URL:
                WebViewerHelper.show(this, Event.EVENT_OPEN_URL.getValue(data), true);
                break;

            case BJ_WL_ON_SEAT_OFFER:
                // A new seat offer stops the countdown of the previous one, so the old timer
                // cannot dismiss the newly shown offer.
                if(waitingListTimer != null) {
                    waitingListTimer.cancel();
                }

                Bundle bundle = new Bundle();
                // The payload is a long array: index 0 is the table id looked up in
                // onPrepareDialog, 2 the countdown in seconds, 4 and 5 the minimum and maximum bet
                // of the offered limits. Indexes 1 and 3 are not read here.
                long[] mapData = Event.EVENT_BJ_WL_ON_SEAT_OFFER.getValue(data);

                final int phTableId = (int) mapData[0];
                final int timer = (int) mapData[2];
                bundle.putInt(INT_WL_PH_TABLE_ID, phTableId);
                bundle.putInt(INT_WL_TIMER, timer);
                bundle.putLong(MIN_LIMIT, mapData[4]);
                bundle.putLong(MAX_LIMIT, mapData[5]);
                // showDialog builds the dialog once per activity and then runs onPrepareDialog
                // with this bundle, which fills in the table, limits and timer.
                showDialog(DLG_BJ_WL_ON_SEAT_OFFER, bundle);

                // onPrepareDialog has just pointed liveDialog at this dialog, so clearing its
                // not-focusable flag lets the offer take input.
                requestFocusToDialog();
                break;

            case DIALOG_ERROR_SHOW: {
                // The value is either a String or a string resource id; createDialogBundle handles
                // both.
                showDialog(DLG_ERROR, createDialogBundle(Event.EVENT_DIALOG_ERROR_SHOW.getValue(data)));
                requestFocusToDialog();
                break;
            }

            case DIALOG_ERROR_SHOW_STRING: {
                String eventText = Event.EVENT_DIALOG_ERROR_SHOW_STRING.getValue(data);
                ApplicationTracking.track(ApplicationTracking.GENERAL_ERROR, eventText);
                showDialog(DLG_ERROR, createDialogBundle(eventText));
                requestFocusToDialog();
                break;
            }
            case DIALOG_ERROR_LOW_BALANCE:{
                // A low balance shows a yes/no dialog whose yes posts a CASHIER button event,
                // which comes back through this method and opens the cashier.
                showDialog(DLG_CASHIER, createDialogBundle(Event.EVENT_DIALOG_ERROR_LOW_BALANCE.getValue(data)));
                requestFocusToDialog();
                break;
            }

            case DIALOG_PROGRESS_SHOW: {
                showProgress(Event.EVENT_DIALOG_PROGRESS_SHOW.getValue(data));
                break;
            }

            case DIALOG_PROGRESS_HIDE: {
                hideProgressDialog();
                break;
            }

            case DIALOG_ERROR_LIMIT_SHOW:
                // The resource is a format string with one placeholder, filled with the limit
                // amount formatted as money.
                String s = getResources().getString(R.string.message_passed_the_limit);
                s = String.format(s, Utils.formatMoneyString(Event.EVENT_DIALOG_ERROR_LIMIT_SHOW.getValue(data).longValue()));
                showDialog(DLG_ERROR_LIMIT, createDialogBundle(s));
                requestFocusToDialog();
                break;

            case ON_TEMP_TOKEN:
                // Runs the retry stored by openCashierPage; with no pending retry the event is
                // ignored.
                if (tempTokenCallback != null) {
                    tempTokenCallback.run();
                }
                break;

            case BUTTON_CLICKED:
                final Event.ButtonType button = Event.EVENT_BUTTON_CLICKED.getValue(data);
                switch (button) {
                    case CASHIER:
                        // The custom template is used for the UMS lookup; when the config turns
                        // lookups off, the plain Urls.CASHIER URL is opened instead.
                        String cashierTemplate = Urls.getCustomCashierUrlTemplate();
                        openCashierPageWithUmsGetUrls(cashierTemplate, Urls.CASHIER.getUrl());
                        ApplicationTracking.track(ApplicationTracking.TAP_CASHIER, GameContext.getInstance().getCurrentTableName());
                        break;

                    case DEPOSIT:
                        openCashierPage(Urls.DEPOSIT.getUrl());
                        break;

                    case CURTAIN_PROMOTION:
                        String url = Urls.PROMOTION.getUrl();
                        if (!TextUtils.isEmpty(url)) {
                            WebViewerHelper.show(this, url, true, false);
                        }
                        break;

                    case SLOTS:
                        // The slots URL comes from config; openCashierPage ignores it when empty.
                        openCashierPage(CommonApplication.getInstance().getConfig().urls.slotsUrl);
                        break;
                }
                break;

            case DIALOG_PUSH_MESSAGE:
                // The event value is the push bundle itself, read in onPrepareDialog under
                // NOTIFICATION_TITLE and NOTIFICATION_MESSAGE. liveDialog now refers to this
                // dialog, which is given the activity's system UI flags and made focusable right
                // here.
                showDialog(DLG_PUSH_MESSAGE, Event.EVENT_DIALOG_PUSH_MESSAGE.getValue(data));
                if (liveDialog != null) {
                    liveDialog.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
                    liveDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                }
                break;
            case UPDATE:
                // The pair holds the state to refresh and its data, passed on to every IUpdatable
                // view in the window.
                Pair<IUpdatable.State, Object> payload = Event.EVENT_UPDATE.getValue(data);
                updateViews(payload.first, payload.second);
                break;

            case LOGOUT_IF_POSSIBLE:
                // isLogoutPossible is true in this class; a subclass returning false makes this
                // show the not-possible-to-exit error text instead of logging out.
                if (isLogoutPossible()) {
                    CommonApplication.getInstance().getLiveAPI().logout();
                }
                else {
                    eventQueue.postEvent(Event.EVENT_DIALOG_ERROR_SHOW_STRING, CommonApplication.getInstance().getCasinoErrorText(Integer.valueOf(ErrorConstants.ERR_NOT_POSSIBLE_TO_EXIT_GAME)));
                }
                break;
            case RESPONSIBLE_GAMING_NOTIFICATION : {
                final ResponsibleGamingNotification dialogData = Event.EVENT_RESPONSIBLE_GAMING_NOTIFICATION.getValue(data);
                showRGFragmentDialog(dialogData);
                break;
            }
            case SHOW_MESSAGE_NOTIFICATION : {
                final ShowMessageNotification dialogData = Event.EVENT_SHOW_MESSAGE_NOTIFICATION.getValue(data);
                showMessageNotification(dialogData);
                break;
            }
            case CLOSE_DIALOG_NOTIFICATION : {
                final String psrId = Event.EVENT_CLOSE_DIALOG_NOTIFICATION.getValue(data);
                closeDialog(psrId);
                break;
            }
            case MENU:
                switch (Event.EVENT_MENU.getValue(data)) {
                    case EXIT_CLICK:
                        exitFromLobby();
                        break;
                    case REPORT_ISSUE_CLICK:
                        // Only sends the request; the report-issue dialog is shown on a separate
                        // REPORT_ISSUE_CATEGORIES event.
                        CommonApplication.getInstance().getLiveAPI().requestReportIssueData();
                        break;
                    case REPORT_ISSUE_CATEGORIES:
                        dialogAdapter.showReportIssueDialog(getSupportFragmentManager());
                        break;
                    case WITHDRAW_CLICK:
                        openCashierPage(Urls.WITHDRAW.getUrl());
                        break;
                    case HELP_CENTER_CLICK:
                        openCashierPage(Urls.HELP.getUrl());
                        break;
                    case COOKIIES_POLICY_CLICK:
                        openCashierPage(Urls.COOKIES_POLICY.getUrl());
                        break;
                    case MY_ACCOUNT_CLICK:
                        openCashierPage(Urls.MY_ACCOUNT.getUrl());
                        break;
                    case TERMS_CONDITIONS:
                        openCashierPage(Urls.TERMS.getUrl());
                        break;
                    default:
                        break;
                }
                break;
            case SHOW_TOAST_V2:
                // The toast object shows itself through this activity's fragment manager.
                Event.EVENT_SHOW_TOAST_V2.getValue(data).show(getSupportFragmentManager());
                break;
        }
    }

    /**
     * Shows the progress dialog with the given text; an empty string hides the text line in
     * onPrepareDialog.
     */
    protected void showProgress(String message) {
        showDialog(DLG_PROGRESS, createDialogBundle(message));
        requestFocusToDialog();
    }

    /**
     * Uses the default loading text. Calling it while the dialog is up runs onPrepareDialog again,
     * which resets the bar and text.
     */
    public void showProgress() {
        showDialog(DLG_PROGRESS, createDialogBundle(getString(R.string.message_loading)));
        requestFocusToDialog();
    }

    /**
     * dismissDialog throws IllegalArgumentException when no progress dialog was ever shown through
     * showDialog, so hiding before any show is ignored.
     */
    public void hideProgressDialog() {
        try {
            dismissDialog(DLG_PROGRESS);
        }
        catch (IllegalArgumentException ignore) {
        }
    }

    /**
     * Forces logout
     */
    protected void onLGALogout() {
        CommonApplication.getInstance().getLiveAPI().forceLogout();
    }

    /**
     * @return whether logout is currently allowed
     */
    protected boolean isLogoutPossible() {
        // Subclasses override this to block logout; it also decides the Can logout flag of the
        // regulation dialogs.
        return true;
    }

    /**
     * Shows at most one regulation dialog: while a fragment with this tag exists, further
     * notifications are dropped. The tag is also used by the panic button dialog, so either one
     * blocks the other. Logout is offered only when isLogoutPossible allows it and the game
     * context reports no broken game; a null context counts as not broken.
     */
    protected void showRGFragmentDialog(ResponsibleGamingNotification data) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        final String dialogTag = "FinnishRegulationDialog";
        if (getSupportFragmentManager().findFragmentByTag(dialogTag) == null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("Force logout", data.forceLogout);
            bundle.putString("Notification text", data.errorMessage);
            bundle.putIntArray("Available extension intervals", data.availableIntervals);
            bundle.putString("Dialog id", data.dialogId);
            bundle.putString("Action id", data.actionId);

            final AbstractContext context = GameContext.getInstance().getAbstractContext();
            boolean clientInBrokenGame = (context != null) && context.isInBrokenGame();
            boolean canLogout = isLogoutPossible() && !clientInBrokenGame;

            bundle.putBoolean("Can logout", canLogout);

            DialogFragment dialogFragment = null;
            // SessionTimerNotification and RealityCheck have their own fragments; every other type
            // gets the generic warning fragment.
            switch (data.type) {
                case SessionTimerNotification:
                    dialogFragment = new SessionTimerDialogFragment();
                    break;
                case RealityCheck:
                    dialogFragment = new RealityCheckDialogFragment();
                    break;
                default:
                    dialogFragment = new WarningDialogFragment();
                    break;
            }
            dialogFragment.setArguments(bundle);
            // show(ft, tag) adds the fragment and commits the transaction begun above; when the
            // tag check fails that transaction is never committed.
            dialogFragment.show(ft, dialogTag);
        }
    }

    /**
     * Same one-at-a-time rule as the regulation dialog, under its own tag. The closeClient flag is
     * passed under the Can logout key.
     */
    protected void showMessageNotification(ShowMessageNotification data) {
        final String dialogTag = "MessageNotificationDialog";
        if (getSupportFragmentManager().findFragmentByTag(dialogTag) == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            Bundle bundle = new Bundle();
            bundle.putBoolean("Can logout", data.closeClient);
            bundle.putInt("Message type", data.type);
            bundle.putString("Notification text", data.message);

            DialogFragment dialogFragment = new MessageNotificationDialogFragment();
            dialogFragment.setArguments(bundle);

            dialogFragment.show(ft, dialogTag);
        }
    }

    /**
     * Dismisses the regulation dialog only when its "Action id" argument equals actionId and it is
     * shown. Otherwise nothing happens.
     */
    protected void closeDialog(String actionId) {
        DialogFragment dialogFragment = (DialogFragment) getSupportFragmentManager().findFragmentByTag("FinnishRegulationDialog");
        if (dialogFragment != null) {
            // The panic button dialog shares this tag but its arguments hold no Action id, so
            // getString returns null and nothing is dismissed. A null actionId never matches
            // either.
            final String dialogActionId = dialogFragment.getArguments().getString("Action id");
            if (dialogActionId != null && dialogActionId.equals(actionId)) {
                // isAdded skips a fragment that is found by tag but is not attached to the
                // activity.
                if (dialogFragment.isAdded()) {
                    dialogFragment.dismiss();
                }
            }
        }
    }

    /**
     * Ids other than the three handled here are ignored. The transaction ft is used only by the
     * notification and panic button cases; the buy-in dialog shows itself through the fragment
     * manager.
     */
    protected void showFragmentDialog(int id) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Bundle bundle;
        switch (id) {
            case DialogHelper.ITALIAN_REGULATION_BUY_IN_DLG:
                BuyInDialogFragment.show(getSupportFragmentManager(), getDialogDesignType());
                break;

            case DialogHelper.NOTIFICATION_DIALOG:
                DialogFragment dialogFragment = new NotificationDialog();
                bundle = new Bundle();

                Resources resources = getResources();
                // The participation text resource is a format string, filled here with the literal
                // PARTICIPATION.
                final String AAMSCode = String.format(resources.getString(R.string.participation_code_text), "PARTICIPATION");
                bundle.putString("AAMSCode",AAMSCode);
                dialogFragment.setArguments(bundle);
                dialogFragment.show(ft, "NotificationDialog");
                break;
            case DialogHelper.FINLAND_REGULATION_DIALOG:
                final String dialogTag = "FinnishRegulationDialog";
                // Skipped while any dialog under the shared regulation tag is showing. The
                // exclusion time comes from preferences, 0 when never saved.
                if (getSupportFragmentManager().findFragmentByTag(dialogTag) == null) {
                    DialogFragment finnishPanicButtonDialogFragment = new PanicButtonDialogFragment();
                    bundle = new Bundle();
                    bundle.putInt("Exclusion time",
                            CommonApplication.getInstance().getPreferences().getInt("panic_button_exclusion_time", 0));

                    finnishPanicButtonDialogFragment.setArguments(bundle);
                    finnishPanicButtonDialogFragment.show(ft, dialogTag);
                }
                break;
        }
    }

    /**
     * DialogHelper.shouldShowFragment decides whether the tag may be shown now. The commit allows
     * state loss, so calling this after onSaveInstanceState does not throw, though the dialog may
     * then be lost if the activity is recreated.
     */
    public void showFragmentDialog(DialogFragment dialog, String tag) {
        FragmentManager fm = getSupportFragmentManager();
        if (DialogHelper.shouldShowFragment(fm, tag)) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(dialog, tag);
            ft.commitAllowingStateLoss();

            // A commit runs later on the main thread, so getDialog can still be null here; the
            // system UI flags are copied only when the dialog already exists.
            if (dialog.getDialog() != null) {
                dialog.getDialog().getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
            }
        }
    }

    // Helper function for createDialog
    @SuppressWarnings("deprecation")
    protected Bundle createDialogBundle(Object msgOrObj) {
        // Puts the message under STRING_MESSAGE: a String as is, null as the empty string,
        // anything else cast to Integer and read as a string resource, so R.string.message_loading
        // gives its localized text. Any other type throws ClassCastException. The empty default
        // means onPrepareDialog never reads a null message from a bundle built here.
        Bundle b = new Bundle();
        String msg;
        if (msgOrObj != null) {
            if (msgOrObj instanceof String) {
                msg = (String) msgOrObj;
            }
            else {
                msg = getString((Integer) msgOrObj);
            }
        }
        else {
            msg = "";
        }
        b.putString(STRING_MESSAGE, msg);
        return b;
    }

    /**
     * Removes the support library's saved fragment state from a saved-instance bundle, so passing
     * it to super.onCreate recreates no fragments from it. Works in place and returns the same
     * bundle; null passes through.
     */
    protected static Bundle createBundleNoFragmentRestore(Bundle bundle) {
        if (bundle != null) {
            bundle.remove("android:support:fragments");
        }
        return bundle;
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onStart() {
        // The application is told before super.onStart runs.
        CommonApplication.getInstance().onActivityStarted(this);

        Utils.Log(Log.DEBUG, "AbstractLiveActivity", "onStart() " + getClass().getName());

        super.onStart();

        // Priority 999 puts this receiver ahead of lower-priority receivers when the
        // open-notification broadcast is sent as an ordered broadcast.
        IntentFilter filter = new IntentFilter("com.bralevo.live.c2dm.ACTION_OPEN_NOTIFICATION");
        filter.setPriority(999);
        registerReceiver(pushMessageOpenReceiver, filter);
        ((CommonApplication) getApplication()).pushErrorTextDialog();
    }

    @Override
    protected void onResume() {
        Utils.Log(Log.DEBUG, "AbstractLiveActivity", "onResume() " + getClass().getName());
        super.onResume();
        // Re-adds the listener removed in onPause, so events reach this activity again only once
        // it is resumed.
        eventQueue.addListener(eventListener);

        // Updates posted while paused were not delivered, so after the dialog checks every
        // IUpdatable view is refreshed with State.ALL.
        CommonApplication.getInstance().getDialogHelper().checkDialogs();

        // refresh UI, eventually
        updateViews(IUpdatable.State.ALL, null);

        // Paired with the unregister in onPause; each resume registers once.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        registerReceiver(timeSetReceiver, filter);

        CommonApplication.getInstance().onActivityResumed();
    }

    @Override
    protected void onPause() {
        Utils.Log(Log.DEBUG, "AbstractLiveActivity", "onPause() " + getClass().getName());
        super.onPause();
        // From here until the next onResume, events posted to the queue are not delivered to this
        // activity.
        eventQueue.removeListener(eventListener);
        unregisterReceiver(timeSetReceiver);
    }

    @Override
    protected void onStop() {
        CommonApplication.getInstance().onActivityStopped(this);
        Utils.Log(Log.DEBUG, "AbstractLiveActivity", "onStop() " + getClass().getName());
        super.onStop();
        // unregisterReceiver throws when the receiver is not registered; the exception is only
        // printed.
        try {
            unregisterReceiver(pushMessageOpenReceiver);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected Dialog onCreateDialog(int id, Bundle args) {
        // Runs once per dialog id for the activity's managed dialogs, while onPrepareDialog fills
        // the content on every show. Each case stores the new dialog in liveDialog, and all but
        // the push message copy the activity's system UI flags so showing them keeps immersive
        // mode.
        switch (id) {
            case DLG_ERROR: {
                liveDialog = new Dialog(AbstractLiveActivity.this, R.style.AIDialog);
                // The layout follows getDialogDesignType; both layouts must contain
                // dialog_close_button and text_message, which onPrepareDialog fills.
                liveDialog.setContentView((getDialogDesignType() == DialogDesign.SHAIny_NEW) ? R.layout.cmn_error_dialog_new_design : R.layout.cmn_error_dialog);

                View button = liveDialog.findViewById(R.id.dialog_close_button);
                addDismissListener(button, liveDialog);

                liveDialog.setCancelable(true);
                liveDialog.setCanceledOnTouchOutside(true);
                // Dismissal clears the error bundle that onPrepareDialog hands to the application
                // for this dialog.
                liveDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        CommonApplication.getInstance().setErrorTextDialog(null);
                    }

                });

                // Built not focusable so it leaves focus with the activity window;
                // requestFocusToDialog clears the flag when input is wanted.
                liveDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                liveDialog.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
                return liveDialog;
            }



            case DLG_ERROR_LIMIT: {
                liveDialog = new Dialog(AbstractLiveActivity.this, R.style.AIDialog);
                liveDialog.setContentView(R.layout.cmn_limits_dialog);

                // The view with id dialog closes the dialog on click.
                View button = liveDialog.findViewById(R.id.dialog);
                addDismissListener(button, liveDialog);

                // set timeout to hide this dialog
                liveDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(final DialogInterface dialog) {
                        // Each show posts its own dismiss PASSED_LIMITS_TIME (4000 ms) later on
                        // handler.
                        handler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                dialog.dismiss();
                            }
                        }, PASSED_LIMITS_TIME);
                    }
                });

                liveDialog.setCancelable(true);
                liveDialog.setCanceledOnTouchOutside(true);

                liveDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                liveDialog.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
                return liveDialog;
            }

            case DLG_PROGRESS: {
                liveDialog = new Dialog(this, R.style.AIDialog);

                liveDialog.setContentView(R.layout.cmn_progress_dialog);
                // Neither back nor an outside touch closes it, so it stays until
                // hideProgressDialog dismisses it.
                liveDialog.setCancelable(false);
                liveDialog.setCanceledOnTouchOutside(false);

                liveDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                liveDialog.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
                return liveDialog;
            }

            case DLG_BETS_CONFIRMED: {
                final Dialog dialog = liveDialog = new Dialog(AbstractLiveActivity.this, R.style.AIDialog);
                dialog.setContentView(R.layout.cmn_bets_confirmed);

                // set timeout to hide this dialog
                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(final DialogInterface d) {
                        // Same 4000 ms self-dismiss as the limit dialog, scheduled on each show.
                        handler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                d.dismiss();
                            }
                        }, PASSED_LIMITS_TIME);
                    }
                });
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);

                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                dialog.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
                return dialog;

            }

            case DLG_PUSH_MESSAGE: {

                String ntitle = "";
                if (args.containsKey("NOTIFICATION_TITLE")) {
                    ntitle = args.getString("NOTIFICATION_TITLE");
                }
                // The empty message set at build time keeps the AlertDialog's message view in its
                // layout, so onPrepareDialog can set the real text later. onPrepareDialog sets the
                // title too, on every show.
                liveDialog = new AlertDialog.Builder(AbstractLiveActivity.this).setCancelable(false).setTitle(ntitle)
                        .setMessage("").setPositiveButton(R.string.button_ok, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    // Removing the push extras means later reads of this
                                    // activity's intent no longer find them.
                                    if (getIntent().hasExtra("com.bralevo.live.c2dm.KEY_PUSH_EXTRAS")) {
                                        getIntent().removeExtra("com.bralevo.live.c2dm.KEY_PUSH_EXTRAS");
                                    }
                                    dialog.dismiss();
                                }
                                catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }).create();
                // This case copies no system UI flags itself; onPrepareDialog and the
                // DIALOG_PUSH_MESSAGE event handler do.
                liveDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                return liveDialog;
            }
            case DLG_BJ_WL_ON_SEAT_OFFER:
                // Built empty; table name, limits wheel, countdown and buttons are filled per show
                // in onPrepareDialog.
                liveDialog = new Dialog(this, R.style.AIDialog);

                liveDialog.setContentView(R.layout.bjk_waiting_list_invitation);

                liveDialog.setCancelable(true);
                liveDialog.setCanceledOnTouchOutside(true);

                liveDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                liveDialog.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
                return liveDialog;

            case DLG_CASHIER:
                AlertDialog.Builder cashierBuilder = new AlertDialog.Builder(this);
                // The message is read from args only when the dialog is first built. Both buttons
                // share one listener: yes posts a CASHIER button event, and either button
                // dismisses.
                cashierBuilder.setMessage(args.getString(STRING_MESSAGE));

                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (i == AlertDialog.BUTTON_POSITIVE) {
                            CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_BUTTON_CLICKED, Event.ButtonType.CASHIER);
                        }
                        dialogInterface.dismiss();
                    }
                };
                // Set the alert dialog yes button click listener
                cashierBuilder.setPositiveButton(android.R.string.yes, dialogClickListener);
                // Set the alert dialog no button click listener
                cashierBuilder.setNegativeButton(android.R.string.no, dialogClickListener);
                liveDialog = cashierBuilder.create();
                liveDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                liveDialog.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
                return liveDialog;
            default:
                return super.onCreateDialog(id, args);
        }
    }

    @Override
    protected void onPrepareDialog(int id, Dialog d, Bundle args) {
        // Runs on every showDialog call. liveDialog is pointed at the dialog being shown so
        // requestFocusToDialog acts on it.
        liveDialog = d;
        // not focusable and same system UI flags as the activity, so immersive mode is kept
        d.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        d.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
        switch (id) {
            case DLG_ERROR:
                ((CommonApplication) getApplication()).setErrorTextDialog(args);
            case DLG_ERROR_LIMIT:
                TextView tv = (TextView) d.findViewById(R.id.text_message);
                // The message is set as clickable text, with this activity as the context for its
                // links.
                Utils.setClickableText(tv, args.getString(STRING_MESSAGE), this);
                break;
            case DLG_PROGRESS:
                // The bar is reset to 0 on each show. showProgress always builds args with
                // createDialogBundle, which stores the empty string rather than null, and an empty
                // message hides the text view.
                ProgressBar progress = (ProgressBar) d.findViewById(R.id.progress);
                progress.setProgress(0);
                TextView text = (TextView) d.findViewById(R.id.text_message);
                String msg = args.getString(STRING_MESSAGE);
                if (msg.length() > 0) {
                    text.setVisibility(View.VISIBLE);
                    text.setText(Html.fromHtml(msg));
                } else {
                    text.setVisibility(View.GONE);
                }
                break;
            case DLG_BETS_CONFIRMED:
                TextView amount = (TextView) d.findViewById(R.id.amount);
                // The message is rendered as HTML into the amount view.
                amount.setText(Html.fromHtml(args.getString(STRING_MESSAGE)));
                break;
            case DLG_PUSH_MESSAGE:
                AlertDialog alertDialog = (AlertDialog) d;
                // A missing title becomes the empty string; a missing message is replaced with ""
                // below before HTML parsing.
                alertDialog.setTitle(args.getString("NOTIFICATION_TITLE", ""));
                String msgText = args.getString("NOTIFICATION_MESSAGE");
                if (msgText == null){
                    msgText = "";
                }
                alertDialog.setMessage(Html.fromHtml(msgText));
                break;
            case DLG_BJ_WL_ON_SEAT_OFFER:
                // Fills the offer from the waiting list's table info; the lookup must find the
                // table, since its name, limits and physical table id are read directly.
                final int tableId = args.getInt(INT_WL_PH_TABLE_ID);
                BJWaitingList.TableBasicInfo wlTable = LobbyContext.getInstance().getWaitingList().getTableInfo(tableId);

                long minLimit = args.getLong(MIN_LIMIT);
                long maxLimit = args.getLong(MAX_LIMIT);

                TextView tableName = (TextView) d.findViewById(R.id.bjk_wl_table_invite);
                tableName.setText(getResources().getString(R.string.bjk_waiting_list_invitation) + " " + wlTable.tableName);
                tableName.setTag(tableId);

                // Copies the table's limits in reverse order; the wheel, the index search and the
                // accept handler all use this reversed list, so their positions agree. For example
                // limits A, B, C become C, B, A, and an offer for A sits at wheel index 2.
                ArrayList<GameLimits> physicalTableIds = new ArrayList<GameLimits>(wlTable.limits.size());
                for (int i = wlTable.limits.size() - 1; i >= 0; i--) {
                    physicalTableIds.add(wlTable.limits.get(i));
                }

                int index = findLimitsEntryIndex(physicalTableIds, minLimit, maxLimit);

                ArrayList<String> strings = Utils.createStringArrayFromLimits(physicalTableIds);

                HorizontalWheel horizontalWheel = (HorizontalWheel) d.findViewById(R.id.bjk_wl_limits_wheel);
                horizontalWheel.setLimits(R.layout.flash_lobby_limits_item, strings, index);
                // Starts the countdown and keeps it in waitingListTimer so a newer offer can
                // cancel it.
                waitingListTimer = setWLCountDownTimer(d, args.getInt(INT_WL_TIMER));

                // physicalTableId is a string in the table info and is parsed to long; a
                // non-numeric value throws NumberFormatException.
                addAcceptDeclineInviteListener(d, Long.parseLong(wlTable.physicalTableId),  waitingListTimer, physicalTableIds);
                break;
        }
        super.onPrepareDialog(id, d, args);
    }

    @SuppressWarnings("ConstantConditions")
    private int findLimitsEntryIndex(ArrayList<GameLimits> physicalTableIds, long minLimit, long maxLimit) {
        // Scans from the last entry down and returns the first index whose minimum and maximum
        // bets both equal the offer's, or -1 when none match, since the loop then ends with i at
        // -1. With the reversed list, for entries 10-100, 25-250, 10-100 a search for 10-100
        // returns 2, the earliest entry in the table's own order.
        int i = 0;
        for (i = physicalTableIds.size() - 1; i >= 0; i--) {
            if (physicalTableIds.get(i).getLimit("KEY_MINBET") == minLimit && physicalTableIds.get(i).getLimit("KEY_MAXBET") == maxLimit) {
                break;
            }
        }
        return i;
    }

    /**
     * Any click on the view dismisses the dialog; the view must exist in the dialog's layout.
     */
    protected void addDismissListener(View view, final Dialog d) {
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });
    }

    /**
     * time is in seconds, converted to milliseconds, with one tick per second. The label shows
     * whole seconds left, truncated, so 9.9 s remaining shows 9. At zero the dialog closes; the
     * caller keeps the returned timer to cancel it.
     */
    protected CountDownTimer setWLCountDownTimer(final Dialog d, int time) {
        final TextView timeValue = (TextView) d.findViewById(R.id.bjk_wl_table_invite_time);
        final String timeLable = getResources().getString(R.string.bjk_waiting_list_invitation_time);

        CountDownTimer timer = new CountDownTimer(time * 1000, 1000) {
            public void onTick(long millisToFinish) {
                timeValue.setText(timeLable + " " + String.valueOf(millisToFinish / 1000));

            }
            public void onFinish() {
                d.dismiss();
            }
        };
        timer.start();
        return timer;

    }

    /**
     * Each show sets fresh listeners bound to that show's timer and limits, replacing those of an
     * earlier show of the same dialog. A click on either button stops the countdown and reads the
     * wheel's selected position; when it is inside the limits list, accept or decline acts on that
     * min and max bet pair. The dialog closes in every case.
     */
    protected void addAcceptDeclineInviteListener(final Dialog d, final long physicalTableId, final CountDownTimer timer, final ArrayList<GameLimits> limits) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                timer.cancel();
                final AddTableInfo info = CommonApplication.getInstance().getTableListManager().getByPhysicalTableId(physicalTableId);
                int selectedLimitsPos = ((HorizontalWheel) d.findViewById(R.id.bjk_wl_limits_wheel)).getSelectedItemIndex();
                // A selection at or past the end of the list skips both actions but still closes
                // the dialog.
                if (limits.size() > selectedLimitsPos) {
                    long minLimit = limits.get(selectedLimitsPos).getLimit("KEY_MINBET");
                    long maxLimit = limits.get(selectedLimitsPos).getLimit("KEY_MAXBET");
                    switch (v.getId()) {
                        case R.id.bjk_wl_accept_invite:
                            //if we have pending request we do nothing
                            if (LobbyContext.getInstance().hasPendingJoinRequest()) {
                                d.dismiss();
                                return;
                            }
                            // The request is stored on the lobby context before the join event is
                            // posted, so a second accept while it is still pending only closes the
                            // dialog.
                            LobbyContext.getInstance().setPendingJoinRequest(new WaitingListOfferAcceptRequestHandler(info, minLimit, maxLimit));
                            CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_REQUEST_TABLE_JOIN);
                            break;
                        case R.id.bjk_wl_cancel_invite:
                            // Declining sends the rejection with the table info and the limits
                            // chosen on the wheel.
                            CommonApplication.getInstance().getLiveAPI().rejectWaitingListOffer(new JoinTableData(info, minLimit, maxLimit));
                            break;
                    }
                }
                d.dismiss();
            }
        };
        d.findViewById(R.id.bjk_wl_accept_invite).setOnClickListener(listener);
        d.findViewById(R.id.bjk_wl_cancel_invite).setOnClickListener(listener);
        // Dismissal by any path, including timeout, outside touch or back, stops the countdown;
        // this replaces any dismiss listener set earlier on the dialog.
        d.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                timer.cancel();
            }
        });
    }

    /**
     * Replaces the dialog's dismiss listener with one that calls onDismissDialog, which subclasses
     * may override.
     */
    protected void setDismissListener(Dialog d) {
        d.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface di) {

                onDismissDialog();
            }
        });
    }

    protected void onDismissDialog() {
        eventQueue.postEvent(Event.EVENT_MENU_DLG_CLOSE);
    }

    /**
     * Opens a cashier or account page, fetching a temp token first when needed; an empty URL does
     * nothing.
     */
    private void openCashierPage(final String pageUrl) {
        if (!TextUtils.isEmpty(pageUrl)) {
            final Config config = CommonApplication.getInstance().getConfig();
            final String postData = config.internal.cashierPostData;

            String[] tokenInfo = GameContext.getInstance().peekTokenInfo();
            // && binds tighter than ||, so the page opens at once when either the wallet is
            // STANDALONE with no {loginToken} or {tempToken} placeholder in the URL (case ignored)
            // and no cashier post data, or a token is already held with tokenInfo[0] non-empty.
            // For example a STANDALONE URL containing {tempToken} with no token held goes to the
            // else branch and requests one.
            if (GameContext.getInstance().getWalletConfig() == WalletConfiguration.STANDALONE &&
                    !pageUrl.toLowerCase().contains("{" + "loginToken".toLowerCase() + "}") &&
                    !pageUrl.toLowerCase().contains("{" + "tempToken".toLowerCase() + "}") &&
                    TextUtils.isEmpty(postData) ||
                    (tokenInfo != null && !TextUtils.isEmpty(tokenInfo[0]))
                    ) {
                // Clearing the pending retry keeps a later ON_TEMP_TOKEN event from reopening the
                // page.
                tempTokenCallback = null;
                if (!TextUtils.isEmpty(pageUrl)) {
                    // runOnUiThread runs at once on the main thread and posts otherwise, so this
                    // also works when reached from another thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The web viewer gets the post data and the clear-cookies setting from
                            // config; closing it is tracked.
                            WebViewerHelper.show(AbstractLiveActivity.this, pageUrl, true, postData, config.internal.clearCookiesInCashier, new DialogInterface.OnDismissListener(){
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    ApplicationTracking.track(ApplicationTracking.CLOSE_CASHIER);
                                }
                            });
                        }
                    });
                }
            }
            else {
                // post request for temp token
                int systemId;
                // The config flag chooses which system id the temp token is requested for.
                if (CommonApplication.getInstance().getServerConfig().useOpenApiSystemIdForCashier) {
                    systemId = U.serverConfig().openApiSystemId;
                }
                else {
                    systemId = U.serverConfig().systemId;
                }

                CommonApplication.getInstance().getLiveAPI().requestTempToken(systemId);

                // The request goes out before the retry is stored. When ON_TEMP_TOKEN runs the
                // retry, this method is called again with the same URL: if peekTokenInfo then
                // returns a non-empty token it opens the page, otherwise it requests another
                // token.
                tempTokenCallback = new Runnable() {
                    @Override
                    public void run() {
                        openCashierPage(pageUrl);
                    }
                };
            }
        }
    }

    /**
     * Uses the constant's UMS key as the lookup template and its plain URL for when lookups are
     * turned off in config.
     */
    public void openCashierPageWithUmsGetUrls(final Urls url) {
        openCashierPageWithUmsGetUrls(url.getUmsKey(), url.getUrl());
    }

    /**
     * When the config flag is set, the URL comes from a UMS request for the template key, and the
     * first URL returned is used. An empty reply or an error reply shows casino error text 105.
     * Without the flag, url is opened as it is.
     */
    public void openCashierPageWithUmsGetUrls(final String template, final String url) {
        // There is possibility to disable auto providing of UMS Get URLs by config
        if (CommonApplication.getInstance().getConfig().internal.requestCashierUrl) {
            // The lookup is posted to the event queue with a callback that carries the result
            // back; when several URLs come back only urls[0] is opened.
            eventQueue.postEvent(Event.EVENT_UMS_REQUEST_URL, new com.bralevo.live.utils.Pair<String, CommonAPI.UmsUrlsCallback>(template, new CommonAPI.UmsUrlsCallback() {
                @Override
                public void onUmsUrls(UMSUrl[] urls) {
                    if (urls.length == 0) {
                        String errorMessage = CommonApplication.getInstance().getCasinoErrorText(105);
                        eventQueue.postEvent(Event.EVENT_DIALOG_ERROR_SHOW_STRING, errorMessage);
                    }
                    else {
                        final String redirectUrl = urls[0].url;
                        openCashierPage(redirectUrl);
                    }
                }
                @Override
                public void onUmsUrlsError() {
                    String errorMessage = CommonApplication.getInstance().getCasinoErrorText(105);
                    eventQueue.postEvent(Event.EVENT_DIALOG_ERROR_SHOW_STRING, errorMessage);
                }
            }));
        }
        else {
            openCashierPage(url);
        }
    }

    public void onBuyInButtonClick(View v) {
        showFragmentDialog(DialogHelper.ITALIAN_REGULATION_BUY_IN_DLG);
    }

    /**
     * Posts to handler, which belongs to the main thread; delayMillis counts from now.
     */
    public final void runOnUiThreadDelayed(final Runnable action, final long delayMillis) {
        this.handler.postDelayed(action, delayMillis);
    }

    /**
     * Walks the whole window hierarchy from the decor view, so views in the floating lobby are
     * reached too.
     */
    protected void updateViews(IUpdatable.State state, Object data) {
        View container = getWindow().getDecorView();
        updateView(container, state, data);
    }

    /**
     * Depth-first, with children updated before their parent. An IUpdatable view is updated when
     * the state is ALL or one of its supported states; a view whose supported states exclude the
     * given state is skipped.
     */
    private void updateView(View view, IUpdatable.State state, Object data) {
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = 0; i < vg.getChildCount(); i++) {
                updateView(vg.getChildAt(i), state, data);
            }
        }
        if (view instanceof IUpdatable) {
            IUpdatable u = (IUpdatable) view;
            if (state == IUpdatable.State.ALL || u.getSupportedStates().contains(state)) {
                u.update(state, data);
            }
        }
    }

    /**
     * Shows the same DLG_ERROR dialog as the DIALOG_ERROR_SHOW events and makes it focusable.
     */
    public void showErrorDialog(String errorText) {
        showDialog(DLG_ERROR, createDialogBundle(errorText));
        requestFocusToDialog();
    }

    /**
     * Does nothing here; subclasses supply the exit used by the go-to-lobby view and the
     * EXIT_CLICK menu event.
     */
    public void exitFromLobby() {
    }

    /**
     * False here; subclasses that host a game report true.
     */
    public boolean isInGame() {
        return false;
    }

    /**
     * Closes the start-side drawer of the given content view if it is open and returns true only
     * then, so the caller knows the action was used up; a layout without the drawer returns false.
     */
    protected boolean closeDrawer(final View contentView) {
        final DrawerLayout drawer = ((DrawerLayout) contentView.findViewById(R.id.drawer));
        if(drawer != null && drawer.isDrawerOpen(Gravity.START)){
            drawer.closeDrawer(Gravity.START);
            return true;
        }
        return false;
    }

    protected void showExitDialog() {
        // Shown through the application's DialogHelper under the tag dialog_exit. Exit logs out,
        // tracks the tap and dismisses by that tag; the no button has no listener attached here.
        final CustomDialog.Builder builder = new CustomDialog.Builder(CustomDialog.Source.CLIENT);
        builder.setMessage(R.string.message_quit_dialog)
                .addButton(R.string.button_exit, new CustomDialog.OnClickListener() {
                    @Override
                    public void onClick(CustomDialog.DialogInterface dialog) {
                        CommonApplication.getInstance().getLiveAPI().logout();
                        ApplicationTracking.track(ApplicationTracking.TAP_LOGOUT);
                        CommonApplication.getInstance().getDialogHelper().dismissGenericDialog(builder.getTag());
                    }
                })
                .addButton(R.string.button_no)
                .setTag("dialog_exit");
        CommonApplication.getInstance().getDialogHelper().showGenericDialog(builder);
    }

    /**
     * Rebuilds the lobby fragments, carrying the bottom panel's sort order, full-table filter,
     * region filters, sort type and open popup into the new lobby's arguments.
     */
    protected void recreateLobbyFragment() {
        if (GameContext.getInstance().getGameState() == GameState.LOBBY_SCREEN) {
            // move video container to lobby view
            CommonApplication.getPlayerInstance().detachVideoParent();
        }

        FragmentManager oldManager = getSupportFragmentManager();

        Bundle args = new Bundle();

        flashLobbyFragment = (FlashLobbyFragment) oldManager.findFragmentById(R.id.lobby_fragment);
        if (flashLobbyFragment != null) {
            // save data elements from UI fragments
            FragmentManager fm = flashLobbyFragment.getChildFragmentManager();
            BottomPanelLobbyFragment bottomPanel = (BottomPanelLobbyFragment) fm.findFragmentById(R.id.bottom_panel);
            if (bottomPanel != null) {
                args.putBoolean("key_is_sort_order_up", bottomPanel.isSortOrderUp());
                args.putBoolean("key_hide_full_tables", bottomPanel.isHideFullTables());

                args.putBoolean("key_europe", bottomPanel.isEurope());
                args.putBoolean("key_asia", bottomPanel.isAsia());

                args.putInt("key_sort_type", bottomPanel.getSortType());

                // 0 means no popup is open, and then the key is left out of the arguments.
                int id = bottomPanel.getOpenPopupBtnId();
                if (id != 0) {
                    args.putInt("key_popup_id", id);
                }
            }

            // remove all nested fragments from previous layout
            FragmentTransaction transaction = fm.beginTransaction();
            // All nested fragments of the old lobby are removed before it is replaced;
            // getFragments is null-checked because it can return null when none were added.
            List<Fragment> fragments = fm.getFragments();
            if (fragments != null) {
                for (Fragment f : fragments) {
                    transaction.remove(f);
                }
            }
            transaction.commitAllowingStateLoss();
        }

        // create added lobby fragment
        FragmentTransaction ft = oldManager.beginTransaction();

        // The new lobby and header fragments replace whatever the two containers hold; state loss
        // is allowed so this also runs after onSaveInstanceState.
        flashLobbyFragment = new FlashLobbyFragment();
        flashLobbyFragment.setArguments(args);
        ft.replace(R.id.lobby_fragment, flashLobbyFragment);
        ft.replace(R.id.lobby_header_fragment, new TopPanelLobbyFragment());

        ft.commitAllowingStateLoss();
    }

    public DialogDesign getDialogDesignType() {
        // Classic design by default; subclasses override this to switch the error dialog layout
        // and the buy-in design.
        return DialogDesign.CLASSIC;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Immersive settings are reapplied whenever the window regains focus, for example after a
        // focusable dialog closes.
        if (hasFocus) {
            initImmersiveMode();
        }

    }

    public void initImmersiveMode() {
        ImmersiveController.init(getWindow());
    }

    protected void requestFocusToDialog() {
        // Lets the most recently created or prepared managed dialog take input focus by clearing
        // the not-focusable flag set when it was built; does nothing before any such dialog
        // exists.
        if (liveDialog != null) {
            liveDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    @Override
    public String getSuccessUrl() {
        // Cashier success and back URLs for the web viewer's templates, read from config on each
        // call.
        return CommonApplication.getInstance().getConfig().urls.cashierSuccessUrl;
    }

    @Override
    public String getBackUrl() {
        return CommonApplication.getInstance().getConfig().urls.cashierBackUrl;
    }

    public IDialogAdapter getDialogAdapter(){
        return dialogAdapter;
    }

    public void exit(){
        // On API 16 and later finishAffinity also finishes the activities below this one in the
        // task that share its affinity; earlier versions finish only this one.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            finishAffinity();
        } else {
            finish();
        }
    }

    /**
     * Empty here; a hook that subclasses fill in.
     */
    public void handleRestrictedVersion() {

    }
}
