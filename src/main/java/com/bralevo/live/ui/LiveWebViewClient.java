/*
 * Sends URLs that the WebView starts, is asked to override, or loads as resources while online
 * through processUrl. processUrl compares each URL with configured URLs and then closes the
 * hosting dialog, posts app events, opens mail or phone intents, and reports whether the WebView
 * should skip loading it. A flag set in onReceivedError is read and cleared in onPageFinished, so
 * the listener gets either onPageLoaded or onPageLoadError for each finished page. Cookie
 * processing keeps only the whitelisted cookie names for each key in SAVED_COOKIE_KEYS, wipes the
 * store and writes those cookies back. SSL errors cancel the load and show a support dialog whose
 * callback calls the optional WebViewSslErrorHandler.
 */
package com.bralevo.live.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.config.Config;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.dialogs.DialogHelper;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.Urls;
import com.bralevo.live.ui.activity.OnPageLoadListener;
import com.bralevo.live.utils.ApplicationTracking;
import com.bralevo.live.utils.NetworkUtils;
import com.bralevo.live.utils.U;
import com.bralevo.live.utils.Utils;
import com.bralevo.live.web.BaseWebViewClient;
import com.bralevo.live.web.CookieHelper;
import com.bralevo.live.web.loginstrategy.LadbrokesLoginStrategy;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveWebViewClient extends BaseWebViewClient {

	public static final String TAG = LiveWebViewClient.class.getSimpleName();
	/**
	 * Fallback query prefix used by getUsername when the config gives no registerUserNamePrefix.
	 */
	private static final String USERNAME_DEFAULT_PREFIX = "username=";
	private Context context;
	private Dialog container;
	private OnPageLoadListener callback;

	private CookieManager cookieManager;
    /**
     * Set by onReceivedError and cleared by onPageFinished once reported, so one failed load does
     * not mark later pages as failed.
     */
    private boolean isPageLoadError;
	private final WebViewSslErrorHandler sslErrorHandler;

	/**
	 * Maps a cookie URL or domain to the cookie names that survive processCookies; it is static,
	 * so entries added by any instance are shared by all.
	 */
	public static final Map<String, List<String>> SAVED_COOKIE_KEYS = new HashMap<String, List<String>>();

	/**
	 * Extra URLs that close the dialog when processUrl finds an exact match.
	 */
	List<String> backUrls = new ArrayList<String>();

	public LiveWebViewClient(Context context, boolean clearCookies) {
		this(context, clearCookies, null, null);
	}

	public LiveWebViewClient(Context context, boolean clearCookies, OnPageLoadListener callback, WebViewSslErrorHandler sslErrorHandler) {
		// The fixed whitelist entry is added before processCookies runs, so the first clear
		// already keeps those cookies; CookieSyncManager is created first because processCookies
		// calls its sync.
		SAVED_COOKIE_KEYS.put("mobile.operator.example", Arrays.asList("nativeProfileId",
																	"nativeReferrer",
																	"nativeAdvertiser",
																	"nativeClientType"));
		this.context = context;
		this.callback = callback;
		CookieSyncManager.createInstance(context);
		cookieManager = CookieManager.getInstance();
		if (clearCookies) {
            processCookies();
		}

		this.sslErrorHandler = sslErrorHandler;
	}

	@Override
	public void addBackUrl(String backUrl) {
		backUrls.add(backUrl);
	}
	
	@Override
	public void onLoginURLAvailable() {
		processCookies();
	}
	
	@Override
	public void setContainer(Dialog container) {
		this.container = container;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
	    // Registration tracking depends only on the config flag and on the URL text, apart from
	    // processUrl's own registration branch.
	    if (UIConfigUtils.supportsHasoffers()) {
            if (url.contains("hasoffersKey")
                    || url.contains("registrationSuccess")) {
                ApplicationTracking.track(ApplicationTracking.REGISTRATION_SUCCESS, getUsername(url));
            }
        }
        // True tells the WebView not to load the URL itself.
        return processUrl(url);
	}

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);

        // Resources also go through processUrl, so a matching subresource can close the dialog or
        // post events, and its boolean is ignored; when offline, each resource is reported to the
        // listener as a page load error instead.
        if (NetworkUtils.isConnected()) {
            processUrl(url);
        } else if (callback != null) {
            callback.onPageLoadError(url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (null != callback) {

            if (!/* not */this.isPageLoadError) {
                callback.onPageLoaded(url);
                view.computeScroll();
            } else {
                callback.onPageLoadError(url);
                this.isPageLoadError = false;
            }
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        this.isPageLoadError = true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // A URL that processUrl handles is stopped once it starts, which covers navigations that
        // never reach shouldOverrideUrlLoading.
        if (processUrl(url)) {
            view.stopLoading();
        }
    }
	
	@SuppressLint("DefaultLocale")
	protected boolean processUrl(String url) {
		boolean result = true;
		Utils.Log(Log.DEBUG,"LiveWebViewClient",url);
		Config config = CommonApplication.getInstance().getConfig();
		// Case-insensitive prefix match, so a query string after the configured success URL still
		// counts.
		if (null != config.urls.registerSuccessUrl && url.toUpperCase().startsWith(config.urls.registerSuccessUrl.toUpperCase())) {
		    handleRegistrationSuccess(url);
		} else if (
				url.equalsIgnoreCase(config.urls.cashierSuccessUrl)
					||
				url.equalsIgnoreCase(config.urls.cashierBackUrl)
			) {
            // Only the success URL is tracked as a deposit; the back URL just closes the cashier.
            if(url.equalsIgnoreCase(config.urls.cashierSuccessUrl)) {
                ApplicationTracking.track(ApplicationTracking.DEPOSIT_SUCCESS);
            }
			dismissDialog();
			CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_RELOAD_LOGIN);
			CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_ON_CASHIER_CLOSED);
		} else if (url.startsWith("htcmd:login?") ) {
			dismissDialog();
		} else if (url.equalsIgnoreCase(config.urls.registerBackUrl) 
			       || url.startsWith("js-frame:data;route=%3Aback")) {
			CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_RELOAD_LOGIN);
			dismissDialog();
		} else if (
				config.internal.ignoreUrlPrefix != null 
						&&
				url.toLowerCase().startsWith(config.internal.ignoreUrlPrefix)) {
			dismissDialog();
			CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_ON_CASHIER_CLOSED);
		} else if(url.toLowerCase().startsWith("mailto:") // Email click
				|| url.toLowerCase().startsWith("tel:")) // Phone number click
		{
			try {
				// Builds an intent from the mailto or tel URL; a malformed URL is only printed,
				// and the URL still counts as handled.
				Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
				context.startActivity(intent);
			} catch (URISyntaxException e) {
				e.printStackTrace();
			}
		} else if (
				(config.urls.cashierBackUrl != null && url.startsWith(config.urls.cashierBackUrl))
					||
				(url.equalsIgnoreCase(config.urls.forgottenPasswordBackUrl))
					||
				backUrls.contains(url)
			) {
			dismissDialog();
		} else if (!url.toLowerCase().startsWith("htcmd:")) {
			result = false;
		}
		return result;
	}
	
	protected void handleRegistrationSuccess(String url) {
	    try {
	        String username = getUsername(url);
	        // Skips a missing username and one spelled as the literal text null.
	        if ((null != username) && !username.equalsIgnoreCase("null")) {
	            CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_REGISTRATION_SUCCESSFUL, username);
	        }
        } catch (Exception e) {
            Utils.Log(Log.DEBUG, "registration", e.toString());
        }
        dismissDialog();
	}

    protected void dismissDialog() {
		if (container != null) {
			container.dismiss();
		}
	}
	
	/**
	 * Called by the subclass for the exact login success URL; the returned boolean decides whether
	 * that URL counts as handled.
	 */
	protected boolean loginWithCookies(String url) {
		return new LadbrokesLoginStrategy().login(url);
	}
	
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handleNegativeSslErrorAction(handler);
	}

	private void handleNegativeSslErrorAction(SslErrorHandler handler) {
        // Cancelling first means the WebView does not go on with the load behind the dialog.
        handler.cancel();
        Resources res = U.app().getResources();
        String message = res.getString(R.string.ssl_error_contact_support, U.config().urls.customerSupport);
        // Copied to a local for the lambda; it may be null when the short constructor was used.
        WebViewSslErrorHandler sslErrorHandler = this.sslErrorHandler;
        DialogHelper.showNotificationDialog("tag_ssl_error_contact_support", message, () -> {
            if (sslErrorHandler != null) {
                sslErrorHandler.onSslError();
            }
        });
    }

	/**
	 * Cookies for each key are read before removeAllCookie, because reading afterwards would leave
	 * nothing to keep; then only the whitelisted name=value pairs are written back under the key
	 * they came from. The login URL and cookie domain are added as keys only when they are
	 * non-empty.
	 */
	protected void processCookies() {
		List<String> savedCookies = Arrays.asList("ladbrokes_username", "ladbrokes_remember_username", "mb_username", "ppusername");
		if(!TextUtils.isEmpty(Urls.LOGIN.getUrl())) {
			SAVED_COOKIE_KEYS.put(Urls.LOGIN.getUrl(), savedCookies);
		}
		if(!TextUtils.isEmpty(U.config().internal.cookieDomain)) {
			SAVED_COOKIE_KEYS.put(U.config().internal.cookieDomain, savedCookies);
		}
		Map<String, List<String>> cookiesToSave = new HashMap<String, List<String>>();
        for (String url: SAVED_COOKIE_KEYS.keySet()) {
        	cookiesToSave.put(url, getCookiesToSave(url));
        }
        cookieManager.removeAllCookie();
        for (Map.Entry<String, List<String>> entry: cookiesToSave.entrySet())    {
            List<String> list = entry.getValue();
            if (!list.isEmpty()) {
                for (String cookie: list) {
                    cookieManager.setCookie(entry.getKey(), cookie);
                }
            }
        }
        CookieSyncManager.getInstance().sync();
		for (String url: SAVED_COOKIE_KEYS.keySet()) {
			Utils.logD(TAG, "cookiesAfterProcessing={" + cookieManager.getCookie(url) + "}");
		}
	}
	
	/**
	 * Parses the raw cookie string for url and keeps each pair whose name is on that exact key's
	 * whitelist, formatted as name=value;. An empty url gives an empty list.
	 */
	private List<String> getCookiesToSave(String url) {
		List<String> cookies = new ArrayList<String>();
		if (!TextUtils.isEmpty(url)) {
			String rawCookie = cookieManager.getCookie(url);
            Map<String, String> parsedCookies = CookieHelper.parseCokies(rawCookie, ";", "=");
            for (Map.Entry<String, String> cookie: parsedCookies.entrySet()) {
            	for (String cookieWhiteList: SAVED_COOKIE_KEYS.get(url)) {
	                if (cookie.getKey().equals(cookieWhiteList)) {
	                    cookies.add(cookie.getKey() + "=" + cookie.getValue() + ";");
	                }
            	}
            }
		}
		return cookies;
	}

    /**
     * Searches for the prefix only after the length of registerSuccessUrl, so text inside the base
     * URL is skipped, and returns the text up to the next & or the end, or null if the prefix is
     * not found. Example: with prefix username= and URL base?username=bob&x=1, the index moves
     * past username= and the result is bob.
     */
    private String getUsername(String url) {
        String userNamePrefix = CommonApplication.getInstance().getConfig().internal.registerUserNamePrefix;
        if(userNamePrefix == null)
            userNamePrefix = USERNAME_DEFAULT_PREFIX;
        String username = null;
        String registerSuccessUrl = CommonApplication.getInstance().getConfig().urls.registerSuccessUrl;
        int userNameIdx  = url.indexOf(userNamePrefix, registerSuccessUrl != null ? registerSuccessUrl.length() : 0);
        if (userNameIdx > 0) {
            userNameIdx += userNamePrefix.length();
            int usernameEnd = url.indexOf("&", userNameIdx);
            if (usernameEnd > 0) {
                username = url.substring(userNameIdx, usernameEnd);
            } else {
                username = url.substring(userNameIdx);
            }
        }
        return username;
    }

    /**
     * Callback run from the SSL support dialog; the constructor may receive null.
     */
    public interface WebViewSslErrorHandler {
        void onSslError();
    }
}
