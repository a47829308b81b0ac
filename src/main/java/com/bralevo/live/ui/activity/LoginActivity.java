/*
 * Runs the login screen in one of two modes: an embedded web page that hosts the login form, or
 * native username and password fields. The mode is worked out again on each call by
 * webLoginEnabled, and most lifecycle methods branch on it. The application's initialization state
 * gates the flow: tryShowLogin and processCredentials hold back while it is INITIALIZING, and the
 * INITIALIZATION event resumes them through onInitializationStatusUpdate. Credentials come from
 * saved user data, the config, intent extras or an encrypted link, and end in LiveService.login.
 * An optional ConditionalTask runs the update check once the activity has resumed and
 * initialization has finished, and a location restriction holds back automatic login until
 * onLocationAllowed.
 */
package com.bralevo.live.ui.activity;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.UiThread;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.LocationHelper;
import com.bralevo.live.PermissionHelper;
import com.bralevo.live.R;
import com.bralevo.live.api.impl.CommonAPI;
import com.bralevo.live.c2dm.PushMessageOpenReceiver;
import com.bralevo.live.config.Config;
import com.bralevo.live.config.CredentialsProvider;
import com.bralevo.live.config.enums.Regulation;
import com.bralevo.live.config.ui.ConfigOverlayPresenter;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.core.api.UMSUrl;
import com.bralevo.live.databinding.CmnLoginWrapperBinding;
import com.bralevo.live.dialogs.DialogHelper;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.Urls;
import com.bralevo.live.logic.UserData;
import com.bralevo.live.service.LiveService;
import com.bralevo.live.ui.LoginLiveWebViewClient;
import com.bralevo.live.ui.dialogs.ChangePasswordDialogFragment;
import com.bralevo.live.ui.dialogs.CustomDialog;
import com.bralevo.live.ui.views.web.WebViewFactory;
import com.bralevo.live.utils.ApplicationTracking;
import com.bralevo.live.utils.ConditionalTask;
import com.bralevo.live.utils.KeyboardHandler;
import com.bralevo.live.utils.NetworkUtils;
import com.bralevo.live.utils.U;
import com.bralevo.live.utils.URLBuilder;
import com.bralevo.live.utils.UpdateHelper;
import com.bralevo.live.utils.Utils;
import com.bralevo.live.utils.model.TermsAndCondition;
import com.bralevo.live.utils.web.WebViewerHelper;
import com.bralevo.live.web.BaseWebViewClient;

/**
 * One OnClickListener for the native screen: onClick switches on the view id to handle the logo,
 * login, forgotten-password, register and terms buttons.
 */
public class LoginActivity extends AbstractLiveActivity implements OnClickListener {
    public static final String LOG_TAG = "LoginActivity";
    /**
     * Intent extra key read by shouldCheckForUpdates; only a true value makes initUpdateChecker
     * build the update task.
     */
    public static final String CHECK_VERSION_UPDATE = "check_version_update";

    /**
     * Set after the first no-WiFi warning so that a second tap on login goes ahead over mobile
     * data. This class never sets it back to false, so the warning appears at most once per
     * activity instance.
     */
    protected boolean wasWarned = false;

    private EditText userNameEditText;
    private EditText passwordEditText;
    /**
     * Typed as Checkable so any checkable widget can serve. Its state is stored under the
     * rememberMe preference in saveData and restored in loadValuesFromPrefs.
     */
    private Checkable rememberMeSwitch;

    /**
     * Parent that Utils.showOneView uses to switch between the web login wrapper and the native
     * form.
     */
    private ViewGroup loginContent;

    private WebView webView;
    private BaseWebViewClient loginWebClient;
    /**
     * Set by retryLoadLoginPage and cleared when a page loads or after the failure message
     * appears. While it is set, further retries are ignored, and a load failure also shows the
     * connection-failed text.
     */
    boolean retryRequested;

    private CmnLoginWrapperBinding binding;

    /**
     * A new receiver is registered in each onStart and unregistered in onStop, so it only listens
     * while the activity is visible.
     */
    private BroadcastReceiver connectivityReceiver;
    /**
     * Stays null until checkForUpdates or handleRestrictedVersion creates it, so every other use
     * checks for null first.
     */
    private UpdateHelper updateHelper;
    private ViewGroup webViewLoginParent;
    /**
     * Exists only in web mode. onStart enables it and onStop disables it under the same
     * webLoginEnabled check.
     */
    private KeyboardHandler keyboardHandler;

    /**
     * Null unless the CHECK_VERSION_UPDATE extra was true; onResume and
     * onInitializationStatusUpdate check for that.
     */
    private ConditionalTask updateCheckerTask;
    /**
     * Keeps the debug overlay from being added twice, since both setContent and setWebView call
     * addConfigOverlay.
     */
    private View configOverlay;

    /**
     * Shared by onStart, onRestart and the permission and settings results, which all hand control
     * back to handleLocation.
     */
    LocationHelper locationHelper = new LocationHelper();
    // The location helper's verdict: a restricted app logs in on its own only once the country is allowed.
    private boolean locationAllowed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and before any content is set, because Window.requestFeature
        // is only allowed before the content view exists.
        handleTheme();
        super.onCreate(createBundleNoFragmentRestore(savedInstanceState));

        // When the activity's resources report a different language from the application's, the
        // error handler is rebuilt with this activity as its context.
        if (!getResources().getConfiguration().locale.getLanguage().equals(CommonApplication.getInstance().getResources().getConfiguration().locale.getLanguage())) {
            CommonApplication.getInstance().updateErrorHandler(this);
        }

        // Must run before onResume, which reports the resumed condition to the task built here.
        initUpdateChecker();

        // Each creation of this screen marks the application as logged out.
        CommonApplication.getInstance().setLoggedIn(false);
        // The native layout is inflated in both modes; web mode then shows only the web wrapper
        // through showOneView.
        setContent();

        loginContent = (ViewGroup) findViewById(R.id.login_content);

        if (webLoginEnabled()) {
            Utils.showOneView(R.id.web_login_wrapper, loginContent);
            setWebView();
            // Built with the decor view, the web view's root and the window; it is switched on
            // later in onStart.
            keyboardHandler = new KeyboardHandler(getWindow().getDecorView(), webView.getRootView(), getWindow(), webView);
        } else {
            // In native mode the keyboard stays hidden when the screen opens, and the screen is
            // kept on.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            // The progress indicator appears only if initialization is still running after 500 ms,
            // so a fast initialization shows none.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (CommonApplication.getInstance().getInitializationState() == CommonApplication.InitializationState.INITIALIZING) {
                        showProgress();
                    }
                }
            }, 500);

            // A push notification that opened this activity carries its data under this key; it is
            // shown as an in-app dialog 500 ms later.
            final Bundle bundle = getIntent().getBundleExtra("com.bralevo.live.c2dm.ACTION_OPEN_NOTIFICATION");

            if (bundle != null) {
                runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PushMessageOpenReceiver.showDialogInApp(bundle);
                    }
                }, 500);
            }
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the fine-location enable request is handled: if the user declines, the app exits.
        switch (requestCode) {
            case LocationHelper.ENABLE_FINE_LOCATION:
                if (resultCode == RESULT_OK) {
                    locationHelper.handleLocation(this);
                } else {
                    exit();
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case LocationHelper.PERMISSION_ACCESS_FINE_LOCATION: {
                // A denial on API 23 or later where no rationale may be shown counts as permanent,
                // so a second dialog offers to open the app's settings page instead of asking
                // again.
                if (grantResults[0] == PackageManager.PERMISSION_DENIED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                    locationHelper.showSecondPermissionDialog(new CustomDialog.OnClickListener() {
                        @Override
                        public void onClick(CustomDialog.DialogInterface paramDialogInterface) {
                            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", LoginActivity.this.getPackageName(), null);
                            intent.setData(uri);

                            // NO_HISTORY keeps the settings page out of the back stack once the
                            // user leaves it.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

                            LoginActivity.this.startActivity(intent);
                            paramDialogInterface.dismiss();
                        }
                    });
                    break;
                }
                // A grant hands back to handleLocation and stops here. Any other result calls exit
                // and then runs the storage branch below.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    locationHelper.handleLocation(this);
                    break;
                }
                exit();
            }
            // falls through to the storage permission handling
            case PermissionHelper.STORAGE_PERMISSION_WRITE_REQUEST_CODE:
                // The storage result matters only while an update is in progress. Runtime
                // permissions exist only from API 23, so older versions skip the denied and
                // granted checks.
                if (updateHelper != null) {
                    updateHelper.onActivityResumed(this);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                            updateHelper.onStoragePermissionRejected();
                        } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            updateHelper.continueUpdate();
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // On a restart onStart also runs and calls handleLocation too, so it runs twice when the
        // user returns, for example from the settings page.
        if (U.config().isLocationRestricted()) {
            locationHelper.handleLocation(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (U.config().isLocationRestricted()) {
            locationHelper.handleLocation(this);
        }

        // The receiver is created fresh on each start, which pairs with the unregister in onStop.
        connectivityReceiver = new NetworkStateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, filter);

        if (webLoginEnabled()) {
            // keyboardHandler is non-null here because it is built in onCreate under the same
            // webLoginEnabled condition.
            keyboardHandler.enable();
        }
    }

    /**
     * Returns false when the extra is absent.
     */
    private boolean shouldCheckForUpdates() {
        return getIntent().getBooleanExtra(CHECK_VERSION_UPDATE, false);
    }

    private void initUpdateChecker() {
        if (shouldCheckForUpdates()) {
            updateCheckerTask = new ConditionalTask(false, new Runnable() {
                @Override
                public void run() {
                    checkForUpdates();
                }
            });
            // The resumed condition is always required. The initialization condition is added only
            // when initialization has not finished yet, so an already initialized app waits just
            // for onResume.
            updateCheckerTask.addCondition(CONDITION_ACTIVITY_RESUMED);
            if (CommonApplication.getInstance().getInitializationState() != CommonApplication.InitializationState.INITIALIZED) {
                updateCheckerTask.addCondition(CONDITION_INITIALIZATION_COMPLETE);
            }
        }
    }

    /**
     * Evaluated on every call: true when the feature flag is on or when a non-empty referrer is
     * present. For example, with the flag off and referrer "x" the screen uses web login.
     */
    private boolean webLoginEnabled() {
        return CommonApplication.getInstance().getConfig().features.webLoginEnabled
                || !TextUtils.isEmpty(CommonApplication.getInstance().getCreferrer());
    }

    private void setWebView() {
        // The web view is created in code and added under login_parent. JavaScript and DOM storage
        // are enabled for the hosted login page.
        webView = new WebView(this);
        webView.setId(R.id.login_webview);
        webView.setFocusable(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // The navigation panel appears only when homeButtonEnabled is set; onHomeClick reloads the
        // login page.
        findViewById(R.id.navigation_panel).setVisibility(CommonApplication.getInstance().getConfig().features.homeButtonEnabled ? View.VISIBLE : View.GONE);
        findViewById(R.id.try_again).setOnClickListener(this);

        webViewLoginParent = (ViewGroup) findViewById(R.id.login_parent);
        webViewLoginParent.addView(webView);

        // A load error goes to onWebLoginLoadFail. A successful load shows the web view and clears
        // retryRequested so that a later retry is accepted. The last argument calls exit.
        loginWebClient = new LoginLiveWebViewClient(this, true, new OnPageLoadListener() {
            @Override
            public void onPageLoadError(String url) {
                onWebLoginLoadFail();
            }

            @Override
            public void onPageLoaded(String url) {
                Utils.showOneView(R.id.login_webview, webViewLoginParent);
                retryRequested = false;
            }
        }, () -> exit());

        // The return value is ignored here; the page load it may start shows the loading view.
        tryShowLogin();
        webView.setWebViewClient(loginWebClient);
        View tryAgain = findViewById(R.id.try_again);

        // This listener replaces the activity listener set above, so a tap on try_again goes to
        // retryLoadLoginPage.
        tryAgain.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                retryLoadLoginPage();
            }
        });

        addConfigOverlay();
    }

    /**
     * Reloads the login page through tryShowLogin and ignores whether a load started.
     */
    public void onHomeClick(View v) {
        tryShowLogin();
    }

    private void setContent() {

        // Called from onCreate and again from onConfigurationChanged, so every view field below is
        // looked up again and points at the new layout.
        binding = DataBindingUtil.setContentView(this, R.layout.cmn_login_wrapper);

        Config config = CommonApplication.getInstance().getConfig();

        userNameEditText = (EditText) findViewById(R.id.usr_name_text);
        passwordEditText = (EditText) findViewById(R.id.pass_text);

        rememberMeSwitch = (Checkable) findViewById(R.id.remember_me_switch);

        // Limits the user name field to a numeric keyboard.
        if (config.features.userNameNumberOnly) {
            userNameEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        // Version handling
        TextView versionTextView = (TextView) findViewById(R.id.ver_num);
        // Optional views are null-checked because a layout variant may leave them out.
        if (versionTextView != null) {
            String version = CommonApplication.getInstance().getVersionName();
            versionTextView.setText("Ver: " + version);
            // The gateway version is added only with debug config support on and when not running
            // standalone.
            if (config.debug.debugConfigSupport && !UIConfigUtils.isLive2Standalone()) {
                Utils.showGatewayVersion(versionTextView, version);
            }
        }

        // Overwrites the fields with saved or configured credentials; onConfigurationChanged
        // restores the typed values after this call.
        loadValuesFromPrefs();

        TextView termsAndConditionsLink = (TextView) findViewById(R.id.login_terms_and_conditions);
        if (termsAndConditionsLink != null) {
            termsAndConditionsLink.setOnClickListener(this);
            // The regulation setting picks a different label for the terms link.
            if (config.regulations.regulation == Regulation.DANISH) {
                termsAndConditionsLink.setText(R.string.login_terms_and_conditions_spillemyndigheder);
            }
        }

        View agccLogo = findViewById(R.id.agcc_logo);
        if (agccLogo != null) {
            // When shown, the logo opens the AGCC URL through onClick; otherwise it is removed
            // from the layout.
            if (config.features.showAlderneyLogo) {
                agccLogo.setOnClickListener(this);
            } else {
                agccLogo.setVisibility(View.GONE);
            }
        }

        View loginBtn = findViewById(R.id.login_btn);
        if (loginBtn != null) {
            loginBtn.setOnClickListener(this);
        }

        View forgottenPassBth = findViewById(R.id.login_forgotten_password_btn);
        if (forgottenPassBth != null) {
            forgottenPassBth.setOnClickListener(this);
        }

        View registerBtn = findViewById(R.id.login_register_btn);
        if (registerBtn != null) {
            // Hiding registration also hides its frame so no empty space is left behind.
            if (!config.features.showRegistrationButton) {
                View frame = findViewById(R.id.login_register_btn_frame);
                if (frame != null) {
                    frame.setVisibility(View.GONE);
                }
                registerBtn.setVisibility(View.GONE);
            } else {
                registerBtn.setOnClickListener(this);
            }
        }

        if (!config.features.showBralevoLogo) {
            View logo = findViewById(R.id.logo_bralevo);
            if (logo != null) {
                // INVISIBLE keeps the logo's space in the layout, while the center logo below uses
                // GONE and gives its space up.
                logo.setVisibility(View.INVISIBLE);
            }
        }

        if (!config.features.showBralevoCenterLogo) {
            View logo = findViewById(R.id.login_live_logo);
            if (logo != null) {
                logo.setVisibility(View.GONE);
            }
        }

        // Has no effect when an overlay already exists, because addConfigOverlay checks
        // configOverlay for null.
        addConfigOverlay();
    }

    private void addConfigOverlay() {
        Config.Debug debug = CommonApplication.getInstance().getConfig().debug;
        if (debug.debugConfigSupport && configOverlay == null) {
            configOverlay = new ConfigOverlayPresenter(this).createView();
            // Falls back to the top-left corner when no overlay position is configured.
            int gravity = debug.configOverlayPosition != null ? debug.configOverlayPosition.gravity : Gravity.TOP | Gravity.LEFT;
            addContentView(configOverlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        }
    }

    private void onWebLoginLoadFail() {
        // The error page is switched in only once, and the navigation panel is hidden with it. The
        // connection-failed text appears only when the failure follows a user retry.
        if (!isWebLoginErrorShown()) {
            Utils.showOneView(R.id.web_login_not_loaded_page, webViewLoginParent);
            findViewById(R.id.navigation_panel).setVisibility(View.GONE);
        }
        if (retryRequested) {
            showConnectionFailedMessage();
            retryRequested = false;
        }
    }

    private void showConnectionFailedMessage() {
        TextView textView = (TextView) findViewById(R.id.connection_failed);
        textView.setVisibility(View.VISIBLE);
        String message;
        // Without a customer support URL the message with no contact is used; otherwise the URL is
        // put into the formatted string.
        if (TextUtils.isEmpty(Urls.CUSTOMER_SUPPORT.getUrl())) {
            message = getResources().getString(R.string.connection_failed_no_email);
        } else {
            message = String.format(getResources().getString(R.string.connection_failed), Urls.CUSTOMER_SUPPORT.getUrl());
        }
        textView.setText(message);
    }

    @Override
    public void onBackPressed() {
        // In web mode, back first walks the web view's history and leaves the screen only when
        // there is no page to go back to.
        if (webLoginEnabled() && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Returns true only when a page load was started. With initialization done and an empty URL,
     * third-party login shows the native wrapper and other setups show the error page. A non-empty
     * URL shows the loading view and loads it with four query parameters. INITIALIZING shows
     * loading and waits for the INITIALIZATION event; ERROR and DEFAULT start initialization.
     * Native mode always returns false.
     */
    private boolean tryShowLogin() {
        boolean loginStarted = false;
        if (webLoginEnabled()) {
            switch (CommonApplication.getInstance().getInitializationState()) {
                case INITIALIZED:
                    String loginUrl = getLoginUrl();
                    if (TextUtils.isEmpty(loginUrl)) {
                        Config.Features featuresConfig = U.config().features;
                        if (featuresConfig.thirdPartyLogin) {
                            Utils.showOneView(R.id.cmn_login_wrapper, loginContent);
                        } else {
                            onWebLoginLoadFail();
                        }
                    } else {
                        if ((loginWebClient != null) && (!TextUtils.isEmpty(loginUrl))) {
                            // Tells the web client that a login URL is available before the page
                            // starts loading.
                            loginWebClient.onLoginURLAvailable();
                        }
                        Utils.showOneView(R.id.loading_view, webViewLoginParent);
                        // The vendor id differs between tablet and phone, and the superdomain
                        // comes from the session's server info.
                        webView.loadUrl(URLBuilder.newInstance()
                                .addParameter("uuid", Utils.getDeviceUID())
                                .addParameter("vendorId", CommonApplication.getInstance().getConfig().internal.getVendorId(UIConfigUtils.isTablet()))
                                .addParameter("sys_source_id", CommonApplication.getInstance().getConfig().internal.sysSourceId)
                                .addParameter("superdomain", CommonApplication.getInstance().getSessionProperties().getLive1ServerInfo().getRootDomain())
                                .buildUrl(loginUrl));

                        loginStarted = true;
                    }
                    break;
                case INITIALIZING:
                    Utils.showOneView(R.id.loading_view, webViewLoginParent);
                    break;
                case ERROR:
                case DEFAULT:
                    CommonApplication.getInstance().tryInitialize();
                    break;
            }
        }
        return loginStarted;
    }

    /**
     * The third-party URL is used when thirdPartyLogin is set, otherwise the normal login URL.
     * Either can be empty, and callers check for that.
     */
    private String getLoginUrl() {
        String loginUrl;
        Config.Features featuresConfig = U.config().features;
        if (featuresConfig.thirdPartyLogin) {
            loginUrl = Urls.THIRD_PARTY_LOGIN.getUrl();
        } else {
            loginUrl = Urls.LOGIN.getUrl();
        }
        return loginUrl;
    }

    /**
     * Web mode uses a theme with no title bar. From Honeycomb on, where getActionBar exists, any
     * action bar is also hidden.
     */
    private void handleTheme() {
        if (webLoginEnabled()) {
            setTheme(android.R.style.Theme_NoTitleBar);
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                ActionBar actionBar = getActionBar();
                if (actionBar != null) {
                    actionBar.hide();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (updateHelper != null) {
            updateHelper.onActivityResumed(this);
        }

        // The version-restricted flag is one-shot: it is handled on this resume, then cleared so
        // the next resume does not repeat it.
        if (CommonApplication.getInstance().isVersionRestricted()) {
            handleRestrictedVersion();
            CommonApplication.getInstance().setVersionRestricted(false);
        }

        if (updateCheckerTask != null) {
            // Reported on every resume; the task runs checkForUpdates once its other condition is
            // also reported.
            updateCheckerTask.onConditionSatisfied(CONDITION_ACTIVITY_RESUMED);
        }

        // Native mode tries an automatic login on each resume; processCredentials returns early
        // while location or initialization holds it back.
        if (!webLoginEnabled()) {
            processCredentials();
        }
    }

    /**
     * The first call creates the helper and checks for a new version; later calls ask the existing
     * helper to check again.
     */
    private void checkForUpdates() {
        if (updateHelper == null) {
            updateHelper = new UpdateHelper(this);
            updateHelper.checkNewVersion();
        } else {
            updateHelper.recheckUpdates(this);
        }
    }

    /** The location helper found the device in an allowed country (or gave up waiting for a location). */
    public void onLocationAllowed() {
        // The flag makes this run once. Native mode then continues with the login that
        // processCredentials had held back.
        if (!locationAllowed) {
            locationAllowed = true;
            if (!webLoginEnabled()) {
                processCredentials();
            }
        }
    }

    private void processCredentials() {
        // Not while initialization runs: its end (onInitializationStatusUpdate) goes on with the extras' or link's login.
        if (U.config().isLocationRestricted() && !locationAllowed
                || CommonApplication.getInstance().getInitializationState() == CommonApplication.InitializationState.INITIALIZING) {
            return;
        }
        // Saved values are loaded first so the extras and link below can overwrite them.
        loadValuesFromPrefs();

        View loginBtn = findViewById(R.id.login_btn);
        String uname = getIntent().getStringExtra("Username");
        String password = getIntent().getStringExtra("Password");
        // Both extras must be non-empty. performClick runs the login_btn case of onClick with the
        // filled fields.
        if (!TextUtils.isEmpty(uname) && !TextUtils.isEmpty(password)) {
            fillCredentials(uname, password);
            if (loginBtn != null) {
                loginBtn.performClick();
            }
        }

        if (getIntent().getData() != null) {
            Uri uri = getIntent().getData();
            String type = uri.getQueryParameter("type");
            String temp = uri.getQueryParameter("temp");
            // Only a type of credentials with a non-empty temp is decrypted and split on '&'. For
            // example, a decrypted "a&b" gives ["a", "b"], and anything else gives an empty array.
            String[] params = TextUtils.equals("credentials", type) && !TextUtils.isEmpty(temp) ? Utils.decrypt(temp).split("&") : new String[0];

            // With fewer than two parts no login starts, but the intent is still handed on for
            // LobbyActivity below.
            if (params.length > 1) {
                fillCredentials(params[0], params[1]);
                if (webLoginEnabled()) {
                    LiveService.login(params[0], params[1], false);
                } else {
                    if (loginBtn != null) {
                        loginBtn.performClick();
                    }
                }
            }

            // The intent goes to the application as a pending action for LobbyActivity.
            CommonApplication.getInstance().pushAction(LobbyActivity.class, getIntent());
        }
    }

    private void loadValuesFromPrefs() {
        // Remember-me defaults to false when no preference is stored.
        rememberMeSwitch.setChecked(CommonApplication.getInstance().getPreferences().getBoolean("com.bralevo.prefs.rememberMe", false));

        UserData userData = UserData.load();

        Config config = CommonApplication.getInstance().getConfig();

        boolean clearPassword = config.features.clearPassword;

        // Saved user data comes first, else the first configured credential. When clearPassword is
        // set the password field is left empty in both cases.
        if (userData != null) {
            fillCredentials(userData.getLogin(), clearPassword ? "" : userData.getPassword());
        } else { // fill from config
            CredentialsProvider[] credentials = config.getCredentials();
            if (credentials != null && credentials.length > 0) {
                String username = credentials[0].generateUsername();
                fillCredentials(username, clearPassword ? "" : credentials[0].getPassword());
            }
        }
    }

    /**
     * Public so that other code can fill the fields; onConfigurationChanged also uses it to
     * restore typed values.
     */
    public void fillCredentials(String username, String password) {
        userNameEditText.setText(username);
        passwordEditText.setText(password);
    }

    @Override
    public void onClick(View v) {
        // Connectivity is read on every click, although only the login case uses it.
        ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo infoWIFI = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo info3G = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        Utils.Log(Log.DEBUG, getClass().getName(), "NO INTERNET CONN:" + (infoWIFI != null && infoWIFI.isAvailable()));

        switch (v.getId()) {
            case R.id.agcc_logo:
                WebViewerHelper.show(this, Urls.AGCC.getUrl(), false);
                break;

            case R.id.login_btn:
                ApplicationTracking.track(ApplicationTracking.TAP_LOGIN);
                // Before initialization has finished, a tap only starts it with a progress dialog.
                // A login starts only from the LOGGED_OUT state; other login states do nothing.
                if (CommonApplication.getInstance().getInitializationState() != CommonApplication.InitializationState.INITIALIZED) {
                    DialogHelper.setProgressDialog(true);
                    CommonApplication.getInstance().tryInitialize();
                } else if (CommonApplication.getInstance().getLoginState() == CommonApplication.LoginState.LOGGED_OUT) {
                    // Goes ahead when WiFi info exists and WiFi is unavailable, WiFi is connected,
                    // there is no mobile info or mobile is not connected, or when the user was
                    // already warned. Example: WiFi available but not connected, mobile connected,
                    // wasWarned false gives the warning and sets wasWarned, so the next tap goes
                    // ahead.
                    if ((infoWIFI != null && (!infoWIFI.isAvailable() || infoWIFI.isConnected() || info3G == null || !info3G.isConnected())) || wasWarned) {
                        // At least one of WiFi or mobile must be available; otherwise the
                        // no-connection warning is shown.
                        if ((infoWIFI != null && infoWIFI.isAvailable()) || (info3G != null && info3G.isAvailable())) {
                            String userName = userNameEditText.getText().toString();
                            String password = passwordEditText.getText().toString();
                            if (userName.length() != 0 && password.length() != 0) {
                                // The credentials are stored on the application before the login
                                // request is sent.
                                CommonApplication.getInstance().setUserData(userName, password);
                                LiveService.login(userName, password, false);
                            } else {
                                //Login error
                                showErrorDialog(getString(R.string.message_error_login_error));
                            }
                        } else {
                            showErrorDialog(getString(R.string.no_connection_warning));
                        }
                    } else {
                        //No WiFi connection warning
                        showErrorDialog(getString(R.string.no_wifi_warning));
                        wasWarned = true;
                    }
                }
                break;

            case R.id.login_forgotten_password_btn:
                // An empty URL is posted when none is configured, while the register case below
                // posts nothing for an empty URL.
                String forgotPasswordUrl = "";
                if (!TextUtils.isEmpty(Urls.FORGOT_PASSWORD.getUrl())) {
                    forgotPasswordUrl = Urls.FORGOT_PASSWORD.getUrl();
                }
                eventQueue.postEvent(Event.EVENT_OPEN_URL, forgotPasswordUrl);
                break;

            case R.id.login_register_btn:
                ApplicationTracking.track(ApplicationTracking.TAP_REGISTER);
                String registerUrl = Urls.REGISTRATION.getUrl();
                if (!TextUtils.isEmpty(registerUrl)) {
                    eventQueue.postEvent(Event.EVENT_OPEN_URL, registerUrl);
                }
                break;

            case R.id.login_terms_and_conditions:
                eventQueue.postEvent(Event.EVENT_OPEN_URL, Urls.TERMS.getUrl());
                break;
        }
    }

    /**
     * retryRequested blocks a second retry until a load result clears it. With no login URL and
     * multi-domain off, the URL set is fetched; otherwise initialization is run again.
     */
    private void retryLoadLoginPage() {
        if (!retryRequested) {
            retryRequested = true;
            if (NetworkUtils.isConnectedOrConnecting()) {
                if (TextUtils.isEmpty(getLoginUrl()) && !U.app().getConfig().isMultiDomainEnabled()) {
                    requestUrls();
                    Utils.showOneView(R.id.loading_view, webViewLoginParent);
                } else {
                    CommonApplication.getInstance().tryInitialize();
                }
            } else {
                //Not connected failed
                onWebLoginLoadFail();
            }
        }
    }

    @Override
    protected void showFragmentDialog(int id) {
        super.showFragmentDialog(id);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        switch (id) {
            case DialogHelper.CHANGE_PASSWORD_DIALOG:
                Fragment changePasswordDialog = getSupportFragmentManager().findFragmentByTag("ChangePasswordDialogFragment");
                if (changePasswordDialog == null) {
                    ChangePasswordDialogFragment fragment = new ChangePasswordDialogFragment();
                    Bundle args = new Bundle();
                    args.putString("KEY_OLD_PASSWORD", passwordEditText.getText().toString());
                    fragment.setArguments(args);
                    fragment.show(ft, "ChangePasswordDialogFragment");
                }
                break;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (updateHelper != null) {
            updateHelper.onPause();
        }

        // Web mode only clears focus, while native mode stores the typed credentials and the
        // remember-me state.
        if (webLoginEnabled()) {
            getWindow().getDecorView().clearFocus();
        } else {
            saveData();
        }
    }

    private void saveData() {
        // The credentials are stored whatever the switch state; the switch value is saved next to
        // them.
        CommonApplication.getInstance().setUserData(userNameEditText.getText().toString(), passwordEditText.getText().toString());

        CommonApplication.getInstance().getPreferences().saveBoolean("com.bralevo.prefs.rememberMe", rememberMeSwitch.isChecked());
        CommonApplication.saveUserData();
    }

    /**
     * Shows the terms page from the event data in a full-screen dialog. Accept reports true and
     * cancel reports false, both through one listener, and cancelling with back also reports
     * false. The progress dialog is hidden when the page finishes loading.
     */
    private void prepareTermsAndCondition(Object eventData) {
        final TermsAndCondition data = Event.EVENT_BROWSE_TO_TERMS_AND_CONDITIONS.getValue(eventData);
        Utils.Log(Log.DEBUG, "LiveWebViewClient", "is Live2: " + data.isLive2() + " url: " + data.getUrl());
        WebView webView = WebViewFactory.createWebView(this);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                DialogHelper.hideProgressDialog();
            }
        });
        final Dialog dialog = new Dialog(this, android.R.style.Theme);
        Utils.prepareFullScreenDialog(dialog);
        dialog.setContentView(R.layout.cmn_terms_dialog);
        OnClickListener listener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonApplication.getInstance().getLiveAPI().termsAndConditionAccepted(v.getId() == R.id.button_accept, data);
                dialog.dismiss();
            }
        };
        dialog.findViewById(R.id.button_accept).setOnClickListener(listener);
        dialog.findViewById(R.id.button_cancel).setOnClickListener(listener);
        dialog.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                CommonApplication.getInstance().getLiveAPI().termsAndConditionAccepted(false, data);
            }
        });
        ((ViewGroup) dialog.findViewById(R.id.dialog)).addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.show();
        // The page loads only after the dialog is shown, and then the loading animation event is
        // posted.
        webView.loadUrl(data.getUrl());
        eventQueue.postEvent(Event.EVENT_COMMON_SET_LOADING_ANIMATION, true);
    }

    @Override
    protected void onEvent(Event<?> event, Object eventData) {
        // Each event is handled here and is then always passed on to super.
        switch (event.getType()) {

            case BROWSE_TO_TERMS_AND_CONDITIONS:
                prepareTermsAndCondition(eventData);
                break;

            case RELOAD_LOGIN_PAGE: {
                tryShowLogin();
                break;
            }

            case REGISTRATION_SUCCESSFUL: {
                String username = Event.EVENT_REGISTRATION_SUCCESSFUL.getValue(eventData);
                // If the web login page loads, the new user name is not written; otherwise it goes
                // into the native field.
                if (!tryShowLogin()) {
                    userNameEditText.setText(username);
                }
                ApplicationTracking.track(ApplicationTracking.REGISTRATION_SUCCESS, username);
                break;
            }
            case CHANGE_PASSWORD_REQUIRED:
                showFragmentDialog(DialogHelper.CHANGE_PASSWORD_DIALOG);
                break;

            case CHANGE_PASSWORD_ERROR:
                int errorCode = Event.EVENT_CHANGE_PASSWORD_ERROR.getValue(eventData);
                showErrorDialog(CommonApplication.getInstance().getCasinoErrorText(errorCode));
                break;

            case CHANGE_PASSWORD_SUCCESS:
                showProgress();
                break;

            case INITIALIZATION:
                onInitializationStatusUpdate(Event.EVENT_INITIALIZATION.getValue(eventData));
                break;
        }
        super.onEvent(event, eventData);
    }

    @UiThread
    private void onInitializationStatusUpdate(boolean initialized) {
        // Web mode reloads the login page on success or shows the error page on failure. Native
        // mode shows an error on failure.
        if (webLoginEnabled()) {
            if (initialized) {
                tryShowLogin();
            } else {
                onWebLoginLoadFail();
            }
        } else {
            if (!initialized) {
                showErrorDialog(getString(R.string.message_error_initialzing_session));
            } else {
                // A login asked for before initialization finished (extras, credentials link) goes on now.
                processCredentials();
            }
        }

        // Hidden on both success and failure; only success reports the initialization condition to
        // the update task.
        hideProgressDialog();

        if (initialized && updateCheckerTask != null) {
            updateCheckerTask.onConditionSatisfied(CONDITION_INITIALIZATION_COMPLETE);
        }
    }

    /**
     * Cancelling the password change logs the user out, with a progress message shown meanwhile.
     */
    public void onPasswordChangeCanceled() {
        showProgress(getString(R.string.message_logging_out));
        CommonApplication.getInstance().getLiveAPI().umsLogout();
    }

    public void onPasswordChanged(String newPassword) {
        // Keeps the stored login, replaces the password, updates the field if it exists, and saves
        // the user data.
        CommonApplication.getInstance().setUserData(CommonApplication.getInstance().getUserData().getLogin(), newPassword);
        if (passwordEditText != null) {
            passwordEditText.setText(newPassword);
        }
        CommonApplication.saveUserData();
    }

    @Override
    protected void handleOrientation() {
        // The orientation is locked unless portrait is enabled for login.
        if (!CommonApplication.getInstance().getConfig().features.enablePortraitInLogin) {
            Utils.lockScreenOrientation(this);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // On native phone layouts the content is rebuilt for the new configuration. Typed values
        // and the switch state are read first because setContent reloads saved values over them.
        if (!webLoginEnabled() && !UIConfigUtils.isTablet()) {
            String userName = userNameEditText.getText().toString();
            String password = passwordEditText.getText().toString();
            boolean isChecked = rememberMeSwitch.isChecked();

            setContent();
            fillCredentials(userName, password);
            rememberMeSwitch.setChecked(isChecked);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (webLoginEnabled()) {
            keyboardHandler.disable();
        }
        // Pairs with the registration in onStart.
        unregisterReceiver(connectivityReceiver);
    }

    /**
     * A reconnect starts initialization again only after an earlier one ended in ERROR.
     */
    private void onConnected() {
        if (CommonApplication.getInstance().getInitializationState() == CommonApplication.InitializationState.ERROR) {
            DialogHelper.showProgressDialog();
            CommonApplication.getInstance().tryInitialize();
        }
    }

    @Override
    public String getSuccessUrl() {
        // Success and back URLs for the registration flow come straight from the config.
        return CommonApplication.getInstance().getConfig().urls.registerSuccessUrl;
    }

    @Override
    public String getBackUrl() {
        return CommonApplication.getInstance().getConfig().urls.registerBackUrl;
    }

    private void requestUrls() {
        // On success the fetched URLs are applied, the error handler is refreshed with the
        // application context, and EVENT_RELOAD_LOGIN is posted. On failure the error is logged
        // and the web error page shown.
        CommonApplication.getInstance().getApiFactory().getCommonAPI().requestUrls(Urls.ALL_URL_TYPES, new CommonAPI.UmsUrlsCallback() {
            @Override
            public void onUmsUrls(UMSUrl[] urls) {
                Urls.applyUMSUrls(urls);

                CommonApplication.getInstance().updateErrorHandler(Utils.getContext());

                eventQueue.postEvent(Event.EVENT_RELOAD_LOGIN);
            }

            @Override
            public void onUmsUrlsError() {
                Utils.logError("URLTemplates", "Failed to retrieve URL configuration");
                onWebLoginLoadFail();
            }
        });
    }

    private boolean isWebLoginErrorShown() {
        // True only when the error page exists in the layout and is visible.
        View view = findViewById(R.id.web_login_not_loaded_page);
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    @Override
    public void handleRestrictedVersion() {
        // The helper is created on demand when a restricted version has to be handled.
        if (updateHelper == null) {
            updateHelper = new UpdateHelper(this);
        }
        updateHelper.handleRestrictedVersion();
    }

    /**
     * An inner receiver bound to this activity. Connectivity broadcasts also arrive on disconnect,
     * so only a connected network leads to onConnected.
     */
    public class NetworkStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (NetworkUtils.isConnected()) {
                onConnected();
            }
        }
    }

    /**
     * Condition keys for the update task: one is reported from onResume, the other from
     * onInitializationStatusUpdate.
     */
    private static final String CONDITION_ACTIVITY_RESUMED = "CONDITION_ACTIVITY_RESUMED";
    private static final String CONDITION_INITIALIZATION_COMPLETE = "CONDITION_INITIALIZATION_COMPLETE";

}
