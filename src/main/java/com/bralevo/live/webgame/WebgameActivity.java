/*
 * Full-screen host for a web game: it builds the WebView over the native video view, hands both to
 * a WebController, and loads the URL given in the intent. The activity forwards configuration
 * changes and every app event to the controller. It handles back presses for the floating lobby
 * and a tap-twice-to-exit rule. It also filters which dialogs may appear over the game, and
 * restores immersive mode when the soft keyboard closes.
 */
package com.bralevo.live.webgame;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.dialogs.DialogHelper;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.rg.model.ResponsibleGamingNotification;
import com.bralevo.live.ui.activity.AbstractLiveActivity;
import com.bralevo.live.ui.fragments.FlashLobbyFragment;
import com.bralevo.live.ui.fragments.VirtualRoomsFragment;
import com.bralevo.live.ui.views.web.WebViewFactory;
import com.bralevo.live.utils.ApplicationTracking;
import com.bralevo.live.utils.Utils;
import com.bralevo.live.videoplayer.IjkVideoPlayerImpl;

import java.util.HashSet;
import java.util.Set;

import tv.danmaku.ijk.media.sample.widget.media.IjkVideoView;

public class WebgameActivity extends AbstractLiveActivity implements FlashLobbyFragment.IFloatingLobbyHost {
	
	public static final String TAG = WebgameActivity.class.getSimpleName();
	public static final String EXTRA_URL = "extra.url";
	public static final String EXTRA_BROKEN_GAME = "extra.broken.game";
	/**
	 * Only dialogs with these tags are shown in this activity. Dialogs with any other tag are
	 * dropped in showFragmentDialog.
	 */
	static final Set<String> ALLOWED_DIALOGS = new HashSet<String>();
	{
		ALLOWED_DIALOGS.add("wrapped_games_join_error");
	}

	protected WebView webview;
	Toast exitToast;
	/**
	 * Time of the last exit toast, in milliseconds. 0 means none is pending.
	 */
	long exitToastWasShown;
	WebController webController;
	IjkVideoView videoView;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.web_game);
		initImmersiveMode();
			
		videoView = (IjkVideoView)findViewById(R.id.video_parent);
		
		// The shared player is bound to this view before the WebController is built, because the
		// controller uses the same player instance.
		IjkVideoPlayerImpl videoPlayer = (IjkVideoPlayerImpl)CommonApplication.getPlayerInstance();
		videoPlayer.setVideoView(videoView);

        //Prepare Webview
		webview = WebViewFactory.createWebView(this);
        webview.setScrollContainer(false);
        //Remove scrollbars
        webview.setVerticalScrollBarEnabled(false);
        // Avoiding the overscroll effect on the webviewcontent.
        webview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Load every link inside the webview itself
        webview.setWebViewClient(new WebViewClient() {
			
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
	                // Reloads every navigation in this same WebView. Returning true stops WebView
	                // from handling the URL in any other way.
	                webview.loadUrl(url);
	                return true;
			}
		}); 
       
        webview.setBackgroundColor(Color.BLACK);
        
        // setMediaPlaybackRequiresUserGesture exists from API 17 on. Turning it off lets the page
        // start media without a tap.
        if(android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.JELLY_BEAN){
        	webview.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        
        FrameLayout container = (FrameLayout) findViewById(R.id.container);
        container.addView(webview, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));
        
        //Prepare presenter
        webController = new WebController(container, webview, videoView);
        
        //Load webpage
		webview.loadUrl(getIntent().getStringExtra(EXTRA_URL));
        
        //Add resize listener
        webview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			// Runs on every layout pass. The difference between the root height and the visible
			// frame is taken as the keyboard height.
			public void onGlobalLayout() {
				Rect r = new Rect();
				webview.getWindowVisibleDisplayFrame(r);
				int screenHeight = webview.getRootView().getHeight();
				int keypadHeight = screenHeight - r.height();
				// Example: at density 3 the threshold is 216 px. A root of 1920 px with a visible
				// frame of 1200 px gives 720 px, so the keyboard counts as open.
				if (keypadHeight > Utils.getPixelsFromDip(72)) { // keyboard is opened
					Log.i(TAG, "Keyboard opened");
				} else {
					Log.i(TAG, "Keyboard closed");
					// Immersive mode is reapplied 200 ms after the layout settles, on each pass
					// where the keyboard counts as closed.
					webview.postDelayed(()->{initImmersiveMode();}, 200);
				}
				
			}
		});
        
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Acts only when the activity is finishing, not on a plain background stop. A broken game
		// is also closed through the navigation manager.
		if (isFinishing()) {
			CommonApplication app = CommonApplication.getInstance();
			app.getEventQueue().postEvent(Event.EVENT_GAME_ACTIVITY_STOPPED);
			if (getIntent().getBooleanExtra(EXTRA_BROKEN_GAME, false)) {
				app.getNavigationManager().finishBrokenGame();
			}
		}
	}

	/**
	 * Replaces the WebViewClient set in onCreate, so the URL override installed there no longer
	 * applies. Transparency is set again after each page finishes.
	 */
	void makeWebviewTransparent() {
		webview.setBackgroundColor(Color.TRANSPARENT);

		webview.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) { // this one is called after end of loading a page
				view.setBackgroundColor(Color.TRANSPARENT);
			}
		});
	}
		
	/**
	 * No body, so this activity does no orientation handling of its own in this method.
	 */
	@Override
	protected void handleOrientation() {
	}
	
	/**
	 * The locale is updated before super runs. After that the page is told the new orientation. On
	 * phones only, an open floating lobby is rebuilt for the new configuration.
	 */
	@Override 
	public void onConfigurationChanged(Configuration newConfig) { 
		//this handles locale and orientation
		CommonApplication.getInstance().updateLocale();
		super.onConfigurationChanged(newConfig); 
		webController.onConfigurationChanged();
		if(!UIConfigUtils.isTablet() && floatingLobby!=null){
			//Recreate fragment
			recreateLobbyFragment();
		}
	}
	
	/**
	 * When the lobby is visible, back goes in turn to the drawer, then the lobby fragment, then
	 * the virtual rooms fragment. Only if none of them uses it is the lobby hidden and its close
	 * reported.
	 */
	@Override
	public void onBackPressed() {
		if (floatingLobby != null && floatingLobby.getVisibility() == View.VISIBLE) {
			if (!closeDrawer(floatingLobby)) {
				FlashLobbyFragment fragment = (FlashLobbyFragment) getSupportFragmentManager().findFragmentById(R.id.lobby_fragment);
				if (fragment == null || !fragment.onBackPressed()) {
					VirtualRoomsFragment virtualRoomsFragment = (VirtualRoomsFragment) getSupportFragmentManager().findFragmentById(R.id.lobby_vr_pager);
					if (virtualRoomsFragment == null || !virtualRoomsFragment.onBackPressed()) {
						floatingLobby.setVisibility(View.GONE);
						CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_ON_CLOSE_FLOATING_LOBBY);
						ApplicationTracking.track(ApplicationTracking.FLOATING_LOBBY_CLOSE, GameContext.getInstance().getCurrentTableName());
					}
				}
			}
		} else if (!closeDrawer(getWindow().getDecorView())) {
			// Two presses within 2000 ms ask the page to close the game. For example, a first
			// press at t=10000 shows the toast, and a second at t=11500 (1500 < 2000) sends the
			// request. The page decides whether the game actually closes.
			if(exitToast==null){
				exitToast = Toast.makeText(this, R.string.tap_again_to_exit, Toast.LENGTH_SHORT);
			}
			if(exitToastIsShowing()){
				webController.requestCloseGame();
				hideExitToast();
			}else{
				exitToast.show();
				exitToastWasShown = System.currentTimeMillis();
			}
		}
	}

	/**
	 * Setting the time to 0 makes the next press start a new two-press cycle.
	 */
	protected void hideExitToast() {
		exitToast.cancel();
		exitToastWasShown = 0;
	}

	/**
	 * Elapsed time since the last toast. With the time at 0 this is always far above 2000, so it
	 * is false.
	 */
	protected boolean exitToastIsShowing() {
		return System.currentTimeMillis() - exitToastWasShown < 2000;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		webController.destroy();
	}

	@Override
	protected void showRGFragmentDialog(ResponsibleGamingNotification gamingNotification) {
	}

	/**
	 * Dialogs with tags not in ALLOWED_DIALOGS are never shown. They are popped from DialogHelper
	 * so they do not remain queued.
	 */
	@Override
	public void showFragmentDialog(DialogFragment dialog, String tag) {
		if (ALLOWED_DIALOGS.contains(tag)) {
			super.showFragmentDialog(dialog, tag);
		} else {
			CommonApplication.getInstance().getDialogHelper().popDialog(tag, null);
		}
	}

	@Override
	public void exitFromLobby() {
		webController.requestCloseGame();
	}

	/**
	 * The controller sees every event first. A case's position in the switch does not change
	 * matching, so default catches all types not listed.
	 */
	@Override
	protected void onEvent(Event<?> type, Object data) {
		webController.onEvent(type, data);
		switch (type.getType()) {
		case SHOW_MESSAGE_NOTIFICATION:
			// Older queued message notifications are removed before this one reaches the base
			// handling.
			DialogHelper.removeEnqueuedDialogs(Event.EventType.SHOW_MESSAGE_NOTIFICATION);
			// falls through to the default handling
		default:
			super.onEvent(type, data);
			break;
		// Error dialog events are not passed to super, so no error dialog from them appears over
		// the game.
		case DIALOG_ERROR_SHOW_STRING:
		case DIALOG_ERROR_SHOW:
			break;
		}
	}
	
}
