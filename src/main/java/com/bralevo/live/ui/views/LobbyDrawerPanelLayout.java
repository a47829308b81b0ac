/*
 * Builds the lobby side-drawer menu: after inflation it fills in the login name, loads an optional
 * promotion image, shows each menu entry only when its configured URL or feature flag allows it,
 * and fills the player ID and last-login lines. One shared click listener turns each entry's click
 * into an event on the application event queue. The cross-sale entries are the exception: they
 * launch another app by its URL scheme or fall back to a browser. While attached to a window, the
 * drawer also listens on that queue so the report-issue entry can appear once it is enabled.
 */
package com.bralevo.live.ui.views;

import android.animation.LayoutTransition;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.ConfigurationManager;
import com.bralevo.live.R;
import com.bralevo.live.config.enums.UMSInfo;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.EventQueue;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.Urls;
import com.bralevo.live.utils.ImageLoader;
import com.bralevo.live.utils.U;
import com.bralevo.live.utils.Utils;
import com.bralevo.live.utils.web.ExternalBrowser;

import java.util.Set;

public class LobbyDrawerPanelLayout extends DrawerPanelLayout {

    /**
     * Registered only between attach and detach. The update is posted to the view's handler so the
     * view is changed on its UI thread, whichever thread delivered the event. Other event types
     * are ignored.
     */
    private EventQueue.EventListener eventListener = new EventQueue.EventListener() {
        @Override
        public <T> void onEvent(Event<T> event, T eventData) {
            switch (event.getType()) {
                case ON_REPORT_ISSUE_ENABLED:
                    getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            updateReportIssueButton();
                        }
                    });
                    break;
            }
        }
    };

    public LobbyDrawerPanelLayout(Context context) {
        super(context);
    }

    public LobbyDrawerPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LobbyDrawerPanelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Runs once the child views exist. Views looked up directly are null-checked because a given
     * drawer layout may leave them out.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        TextView userName = (TextView) findViewById(R.id.lobby_nickname);
        if (userName != null) {
            userName.setText(CommonApplication.getInstance().getUserData().getLogin());
        }

        TextView myAccount = (TextView) findViewById(R.id.my_account);
        // The login replaces the account label only when the view's tag is the literal
        // setusername, so other layouts can keep a fixed label there.
        if (myAccount != null && myAccount.getTag().equals("setusername")) {
            myAccount.setText(CommonApplication.getInstance().getUserData().getLogin());
        }

        TextView promotion = (TextView) findViewById(R.id.lobby_promotion);
        final ImageView promotion_img = (ImageView) findViewById(R.id.lobby_promotion_img);
        // The promotion appears only when a promotion URL is configured. With the clickable-image
        // feature on and an image view present, the image takes the text entry's place. If the
        // image URL is then empty, neither the text nor the image is made visible here.
        if (promotion != null && !TextUtils.isEmpty(Urls.PROMOTION.getUrl())) {
            if (CommonApplication.getInstance().getConfig().features.promotionClickableImageEnabled && promotion_img != null) {
                String promotionUrl = Urls.PROMOTION_IMAGE.getUrl();
                if (!TextUtils.isEmpty(promotionUrl)) {
                    // The image is cached in memory only, never on disk. The image view is
                    // revealed only in onImageLoaded, so a failed load leaves it as the layout
                    // declared it.
                    Utils.getBackgroundsImageLoader().loadImage(new ImageLoader.ImageInfo.Builder(promotionUrl)
                            .setUseMemoryCache(true)
                            .setUseDiskCache(false)
                            .setDestination(promotion_img)
                            .setCallback(new ImageLoader.Callback() {
                                @Override
                                public void onImageLoaded(ImageLoader.From from) {
                                    if (from == ImageLoader.From.NETWORK) {
                                        // The transition is set on the whole drawer, so later
                                        // child visibility changes in it animate as well.
                                        setLayoutTransition(new LayoutTransition());  //animate only when the image came from the network
                                    }
                                    promotion_img.setVisibility(VISIBLE);
                                }

                                @Override
                                public void onError() {
                                }
                            })
                            .build());
                }
            } else {
                promotion.setVisibility(VISIBLE);
            }
        }

        // Most entries are shown only when their URL is non-empty, and some also need a feature
        // flag. For example, terms needs both a TERMS URL and showLobbyTerms.
        setVisibility(R.id.lobby_my_account, !TextUtils.isEmpty(Urls.MY_ACCOUNT.getUrl()));
        setVisibility(R.id.lobby_deposit, !TextUtils.isEmpty(Urls.DEPOSIT.getUrl()));
        setVisibility(R.id.lobby_withdraw, !TextUtils.isEmpty(Urls.WITHDRAW.getUrl()));
        // Reflects the flag at inflation time only. Enabling it later is picked up by
        // updateReportIssueButton.
        setVisibility(R.id.issue_report_button, GameContext.getInstance().isReportIssueEnabled());
        setVisibility(R.id.terms_and_conditions, !TextUtils.isEmpty(Urls.TERMS.getUrl()) && CommonApplication.getInstance().getConfig().features.showLobbyTerms);
        setVisibility(R.id.lobby_nickname, CommonApplication.getInstance().getConfig().features.enableUsernameInLobbyMenu);
        setVisibility(R.id.lobby_nickname_divider, CommonApplication.getInstance().getConfig().features.enableUsernameInLobbyMenu);
        setVisibility(R.id.lobby_responsible_gaming, !TextUtils.isEmpty(Urls.RESPONSIBLE_GAMBLING_MENU.getUrl()));
        // A cross-sale entry needs both its fallback URL and its app scheme, because
        // onCrossSaleIconClick uses both.
        boolean pokerVisibility = !TextUtils.isEmpty(Urls.POKER_APPLICATION.getUrl()) && !TextUtils.isEmpty(Urls.POKER_APPLICATION_SCHEME.getUrl());
        boolean sportsGamingVisibility = !TextUtils.isEmpty(Urls.SPORTSGAMING_APPLICATION.getUrl()) && !TextUtils.isEmpty(Urls.SPORTSGAMING_APPLICATION_SCHEME.getUrl());
        setVisibility(R.id.poker_application, pokerVisibility);
        setVisibility(R.id.sportsgaming_application, sportsGamingVisibility);
        // gala_casino_app mirrors the sports-gaming entry: it gets the same visibility here and
        // the same target in the click listener.
        setVisibility(R.id.gala_casino_app, sportsGamingVisibility);
        // The more-games header is shown when at least one cross-sale entry is.
        setVisibility(R.id.more_games_tv, pokerVisibility || sportsGamingVisibility);
        setVisibility(R.id.promotions, !TextUtils.isEmpty(Urls.PROMOTION.getUrl()) && U.config().features.showPromotionsInMenu);
        setVisibility(R.id.lobby_cookies_policy, !TextUtils.isEmpty(Urls.COOKIES_POLICY.getUrl()));
        setVisibility(R.id.lobby_help_center, !TextUtils.isEmpty(Urls.HELP.getUrl()));
        setVisibility(R.id.go_to_lobby, isInGame());
        setVisibility(R.id.change_password, !TextUtils.isEmpty(Urls.CHANGE_PASSWORD.getUrl()));
        setVisibility(R.id.transaction_history, !TextUtils.isEmpty(Urls.TRANSACTION_HISTORY.getUrl()));
        setVisibility(R.id.gaming_history, !TextUtils.isEmpty(Urls.GAMING_HISTORY.getUrl()));
        handleRegulationsVisibility();

        // One shared listener instance serves every tagged menu item and routes by view id.
        Utils.setChildClickListenerByTag(this, getResources().getString(R.string.menu_item), new OnItemClickListener());

        // Runs after visibility is set, and only acts when both UMS text views exist in this
        // layout.
        updateUMSInformation();
    }

    /**
     * Only ever shows the button and never hides it; a false flag leaves the current visibility
     * alone.
     */
    private void updateReportIssueButton() {
        View issueReportButton = findViewById(R.id.issue_report_button);
        if (issueReportButton != null && GameContext.getInstance().isReportIssueEnabled()) {
            issueReportButton.setVisibility(VISIBLE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Checked before registering because the enable event may have fired while the drawer was
        // detached and not listening.
        updateReportIssueButton();
        CommonApplication.getInstance().getEventQueue().addListener(eventListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering here also keeps the listener from calling getHandler after detach, when a
        // view has no handler.
        CommonApplication.getInstance().getEventQueue().removeListener(eventListener);
    }

    @Override
    protected boolean isMenuRegulationsEnabled() {
        return ConfigurationManager.getRegulationsConfig().isLobbyMenuRegulationsEnabled();
    }

    /**
     * If an app can handle the scheme -> it is launched through it
     * Otherwise the url is opened in an external browser
     *
     * @param scheme - url scheme for app deep-link
     * @param url    - url to open when no app handles the scheme
     */
    public void onCrossSaleIconClick(Urls scheme, Urls url) {
        // The intent has no action, only the scheme URI as data. resolveActivity asks the package
        // manager whether any activity matches, such as an installed app registered for that
        // scheme.
        final Intent intent = new Intent();
        intent.setData(Uri.parse(scheme.getUrl()));

        // Verify it can be handled
        if (intent.resolveActivity(getContext().getPackageManager()) != null) {
            getContext().startActivity(intent);
        } else {
            try {
                // The fallback uses the plain URL. If no browser can take it either, the exception
                // is swallowed and the click does nothing.
                new ExternalBrowser(getContext()).show(url.getUrl());
            } catch (ActivityNotFoundException e) {
                // can't handle even the browser
            }
        }
    }

    /**
     * Maps each menu view id to one action. Ids with no case, such as go_to_lobby or
     * gaming_history, are ignored by this listener.
     */
    private class OnItemClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.lobby_exit:
                    postEvent(Event.EVENT_MENU, Event.MenuEvent.EXIT_CLICK);
                    break;
                case R.id.lobby_cookies_policy:
                    postEvent(Event.EVENT_MENU, Event.MenuEvent.COOKIIES_POLICY_CLICK);
                    break;
                case R.id.lobby_my_account:
                    postEvent(Event.EVENT_MENU, Event.MenuEvent.MY_ACCOUNT_CLICK);
                    break;
                // The text entry, the menu entry and the promotion image all post the same
                // promotion event.
                case R.id.lobby_promotion:
                case R.id.promotions:
                case R.id.lobby_promotion_img:
                    postEvent(Event.EVENT_BUTTON_CLICKED, Event.ButtonType.CURTAIN_PROMOTION);
                    break;
                case R.id.lobby_help_center:
                    postEvent(Event.EVENT_MENU, Event.MenuEvent.HELP_CENTER_CLICK);
                    break;
                // Deposit is posted as a button-click event, not a menu event like most of its
                // neighbours.
                case R.id.lobby_deposit:
                    postEvent(Event.EVENT_BUTTON_CLICKED, Event.ButtonType.DEPOSIT);
                    break;
                case R.id.lobby_withdraw:
                    postEvent(Event.EVENT_MENU, Event.MenuEvent.WITHDRAW_CLICK);
                    break;
                case R.id.issue_report_button:
                    postEvent(Event.EVENT_MENU, Event.MenuEvent.REPORT_ISSUE_CLICK);
                    break;
                case R.id.terms_and_conditions:
                    postEvent(Event.EVENT_MENU, Event.MenuEvent.TERMS_CONDITIONS);
                    break;
                case R.id.poker_application:
                    onCrossSaleIconClick(Urls.POKER_APPLICATION_SCHEME, Urls.POKER_APPLICATION);
                    break;
                case R.id.sportsgaming_application:
                case R.id.gala_casino_app:
                    onCrossSaleIconClick(Urls.SPORTSGAMING_APPLICATION_SCHEME, Urls.SPORTSGAMING_APPLICATION);
                    break;
            }
        }

        /**
         * The generic helper keeps each event and its payload type matched at compile time.
         */
        private <T> void postEvent(Event<T> eventName, T eventData) {
            CommonApplication.getInstance().getEventQueue().postEvent(eventName, eventData);
        }
    }

    /**
     * Fills the player ID and last-login lines from the UMS player and login data held by
     * GameContext. Missing objects or null fields become empty text, so the formatted strings
     * still render.
     */
    private void updateUMSInformation() {
        final TextView ultimoAccessoCodeView = (TextView) findViewById(R.id.ultimo_accesso_code);
        final TextView codiceFiscaleCodeView = (TextView) findViewById(R.id.codice_fiscale_code);
        if (ultimoAccessoCodeView != null && codiceFiscaleCodeView != null) {
            String codiceFiscaleCode = "";
            if (GameContext.getInstance().getUmsPlayerInfo() != null) {
                codiceFiscaleCode = GameContext.getInstance().getUmsPlayerInfo().personalId;
            }

            String ultimoAccessoCode = "";
            if (GameContext.getInstance().getUmsLoginResponseInfo() != null) {
                ultimoAccessoCode = GameContext.getInstance().getUmsLoginResponseInfo().previousLoginTime;
            }
            // Drops everything from the last dot onward, so 12:30:45.123 becomes 12:30:45.
            ultimoAccessoCode = ultimoAccessoCode != null ? trimAfterLastDot(ultimoAccessoCode) : null;

            codiceFiscaleCodeView.setText(getResources().getString(R.string.codice_fiscale_code, codiceFiscaleCode != null ? codiceFiscaleCode : ""));
            ultimoAccessoCodeView.setText(getResources().getString(R.string.ultimo_accesso_code, ultimoAccessoCode != null ? ultimoAccessoCode : ""));

            // Each line's visibility depends only on the configured UMSInfo set, not on whether
            // any data was found.
            Set<UMSInfo> umsInfo = U.config().features.umsInfo;
            codiceFiscaleCodeView.setVisibility(umsInfo.contains(UMSInfo.PLAYER_ID) ? VISIBLE : GONE);
            ultimoAccessoCodeView.setVisibility(umsInfo.contains(UMSInfo.LAST_LOGIN) ? VISIBLE : GONE);
        }
    }

    /**
     * Returns s unchanged when there is no dot or the last dot is at index 0, because dotIndex
     * must be above 0 to cut.
     */
    private static String trimAfterLastDot(String s) {
        int dotIndex = s.lastIndexOf(".");
        return dotIndex > 0 ? s.substring(0, dotIndex) : s;
    }
}
