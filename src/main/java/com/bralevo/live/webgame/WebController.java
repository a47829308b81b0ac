/*
 * Connects a web game page in a WebView to the app's shared native video player and user settings.
 * JsMsgReceiver is registered on the WebView and hands page requests to jsMsgCallbacks, which
 * drive the video view, the player, preferences and app events. Replies and native notifications
 * go back to the page through WebgameJsMsgSender. The owner feeds app events in through onEvent,
 * reports configuration changes, and must call destroy so the player's FPS checker factory is
 * cleared and the snapshot thread ends.
 */
package com.bralevo.live.webgame;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.Preferences;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.rg.model.ShowMessageNotification;
import com.bralevo.live.ui.fragments.FlashLobbyFragment;
import com.bralevo.live.ui.immersive.ImmersiveController;
import com.bralevo.live.utils.web.WebViewerHelper;
import com.bralevo.live.videoplayer.AFPSCheckRunnable;
import com.bralevo.live.videoplayer.AVideoPlayer;
import com.bralevo.live.videoplayer.IjkFPSCheckRunnable;
import com.bralevo.live.videoplayer.IjkVideoPlayerImpl;
import com.bralevo.live.webgame.entities.j2n.J2NGeneralAnalytics;
import com.bralevo.live.webgame.entities.j2n.J2NGeneralCloseGame;
import com.bralevo.live.webgame.entities.j2n.J2NVideoSetRect;
import com.bralevo.live.webgame.entities.n2j.N2JDeviceOrientationChange;
import com.bralevo.live.webgame.entities.n2j.N2JGeneralSetup;
import com.bralevo.live.webgame.entities.n2j.N2JVideoSnapshotTaken;
import com.bralevo.live.webgame.entities.n2j.N2JVideoStatistic;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.sample.widget.media.IjkVideoView;

public class WebController {
	
	static final String TAG = WebController.class.getSimpleName();
	
	CommonApplication application = CommonApplication.getInstance();
	final WebView webview;
	final FrameLayout container;
	final IjkVideoView videoView;
	final WebgameJsMsgSender sender;
	final JsMsgReceiver receiver;
	AVideoPlayer player;
	/**
	 * Single worker thread, so PNG compression and Base64 encoding for snapshots run one at a time
	 * and off the handler thread that grabs the bitmap.
	 */
	final ExecutorService snapshotExecutor = Executors.newSingleThreadExecutor();
	/**
	 * Page-to-native handlers. The fields preferences and audioManager are declared further down,
	 * but they are only read when a callback runs, which is after construction has finished.
	 */
	JsMsgReceiver.JsMsgCallbacks jsMsgCallbacks = new JsMsgReceiver.JsMsgCallbacks() {
		
		Executor executor = snapshotExecutor;
		
		// Restarts the stream only when needed: if the same URL is already playing, the call does
		// nothing. Any other URL, or a stopped player, starts playback.
		@Override
		public void startStreaming(String streamUrl) {
			if (!player.isPlaying() || !player.getCurrentlyPlaying().equals(streamUrl)) {
				player.playStream(streamUrl, true);
			}
		}

		// Positions the video view inside the container. The margins are the top-left corner, and
		// FrameLayout.LayoutParams takes all four values as pixels.
		@Override
		public void setRect(J2NVideoSetRect.Rect rect) {
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(rect.width, rect.height);
			lp.leftMargin = rect.x;
			lp.topMargin = rect.y;
			videoView.setLayoutParams(lp);
		}

		@Override
		public void setVisible(boolean visible) {
			videoView.setVisibility(visible ? View.VISIBLE : View.GONE);
		}

		@Override
		public void stopStreaming() {
			player.stop();
		}

		// Color.parseColor throws IllegalArgumentException for a name or hex string it does not
		// recognise, so a bad value from the page fails here.
		@Override
		public void setBackground(String colorName) {
			container.setBackgroundColor(Color.parseColor(colorName));
		}

		// The bitmap is taken on the GameContext handler. Encoding happens on the executor and the
		// result is sent from that worker thread. The isShutdown check keeps work from being
		// queued after destroy(), since execute on a shut-down executor throws
		// RejectedExecutionException.
		@Override
		public void takeSnapshot() {
			GameContext.getInstance().getHandler().post(()->{
				if(player.isPlaying() && !snapshotExecutor.isShutdown()){
					final Bitmap snapshot = ((IjkVideoPlayerImpl)player).getSnapshot();
					executor.execute(()->{
						ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
						snapshot.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
						byte[] byteArray = byteArrayOutputStream.toByteArray();
						String data = Base64.encodeToString(byteArray, Base64.DEFAULT);
						sender.onVideoSnapshotTaken(new N2JVideoSnapshotTaken(data));
					});
				}
			});
			
		}

		@Override
		public void clientReady() {
						
			// Volume is sent as a 0..1 fraction of the music stream. For example, level 7 of a
			// maximum of 15 gives about 0.467. The cast to float avoids integer division, which
			// would give 0.
			float gameVolume = (float)audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / 
					   			audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			
			// Each option is read with its own default. The keys are the same ones updateSettings
			// writes, so values the page changes come back to it on the next clientReady.
			N2JGeneralSetup.Settings settings = new N2JGeneralSetup.Settings()
				.setGameVolumeLevel(gameVolume)
				.setAutoconfirmOption(preferences.getBoolean("com.bralevo.prefs.autoConfirm", true))
				.setMultiBetEnabled(preferences.getBoolean("com.bralevo.prefs.multibet_allowed", false))
				.setFullScreenMode(preferences.getBoolean("com.bralevo.prefs.immersive_mode", true))
				.setLeaveWinningChipsOption(preferences.getBoolean("com.bralevo.prefs.leave_chips", true))
				.setHideBetsFromOthersOption(preferences.getBoolean("com.bralevo.prefs.bjk_hide_bets_from_others", false))
				.setShowCardsOverlayOption(preferences.getBoolean("com.bralevo.prefs.showCardsOverlay", true))
				.setShowCardsSumBubblesOption(preferences.getBoolean("com.bralevo.prefs.showBubbles", true))
				.setTrailBetEnabledOption(preferences.getBoolean("com.bralevo.prefs.enable_trail_bet", true))
			;
			sender.onGeneralSetup(new N2JGeneralSetup(settings));
			
		}

		@Override
		public void closeGame(J2NGeneralCloseGame info) {
			switch (info.status) {
			default:
				break;
			}
			CommonApplication.getInstance().getLiveAPI().leaveTable(true);
		}
		
		// Applies only the fields the page set. A null field leaves that setting as it was.
		@Override
		public void updateSettings(N2JGeneralSetup.Settings settings) {
			if (settings.GameVolumeLevel != null) {
				int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
				// Turns the fraction back into a stream index and truncates it: 0.5 with a maximum
				// of 15 gives 7. Flags of 0 change the volume without showing the system volume
				// panel.
				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int)(settings.GameVolumeLevel * maxVolume), 0);
			}
			if (settings.AutoconfirmOption != null) preferences.saveBoolean("com.bralevo.prefs.autoConfirm", settings.AutoconfirmOption);
			if (settings.MultiBetEnabled != null) preferences.saveBoolean("com.bralevo.prefs.multibet_allowed", settings.MultiBetEnabled);
			if (settings.FullScreenMode != null) preferences.saveBoolean("com.bralevo.prefs.immersive_mode", settings.FullScreenMode);
			if (settings.LeaveWinningChipsOption != null) preferences.saveBoolean("com.bralevo.prefs.leave_chips", settings.LeaveWinningChipsOption);
			if (settings.HideBetsFromOthersOption != null) preferences.saveBoolean("com.bralevo.prefs.bjk_hide_bets_from_others", settings.HideBetsFromOthersOption);
			if (settings.ShowCardsOverlayOption != null) preferences.saveBoolean("com.bralevo.prefs.showCardsOverlay", settings.ShowCardsOverlayOption);
			if (settings.ShowCardsSumBubblesOption != null) preferences.saveBoolean("com.bralevo.prefs.showBubbles", settings.ShowCardsSumBubblesOption);
			if (settings.TrailBetEnabledOption != null) preferences.saveBoolean("com.bralevo.prefs.enable_trail_bet", settings.TrailBetEnabledOption);
		}

		@Override
		public void analytics(J2NGeneralAnalytics info) {

		}

		// Requires the WebView's context to implement IFloatingLobbyHost, as WebgameActivity does.
		// Any other context causes a ClassCastException.
		@Override
		public void openLobby() {
			((FlashLobbyFragment.IFloatingLobbyHost)webview.getContext()).showFloatingLobby();
		}

		@Override
		public void openCashier() {
			application.getEventQueue().postEvent(Event.EVENT_BUTTON_CLICKED, Event.ButtonType.CASHIER);
		}

		@Override
		public void openUrl(String url) {
			// Null or empty URLs are ignored. TextUtils.isEmpty covers both.
			if (!TextUtils.isEmpty(url)) WebViewerHelper.show(webview.getContext(), url, true, false);
		}

		@Override
		public void setChatVisible(boolean visible) {
			ImmersiveController.init(((Activity)webview.getContext()).getWindow());
		}

		@Override
		public void logout(String message) {
			ShowMessageNotification notification = new ShowMessageNotification(message, true, 0);
			application.getEventQueue().postEvent(Event.EVENT_SHOW_MESSAGE_NOTIFICATION, notification);
			
		}
	};
	/**
	 * Field initializers run in textual order, so these are assigned after jsMsgCallbacks is
	 * created but before the constructor body runs.
	 */
	Preferences preferences = CommonApplication.getInstance().getUserPreferences();
	AudioManager audioManager = (AudioManager)CommonApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
		
	
	/**
	 * Order matters: sender and receiver exist before the FPS checker factory refers to sender,
	 * and the bridge is added last, once its callbacks are attached.
	 */
	public WebController(FrameLayout container, WebView webView, IjkVideoView videoView) {
		super();
		this.webview = webView;
		this.container = container;
		this.videoView = videoView;
		sender = new WebgameJsMsgSender(webView);
		
		receiver = new JsMsgReceiver();
		receiver.addOnJsMsgCallback(jsMsgCallbacks);
		
		// The player is an application-wide instance, so the factory set here replaces any other
		// and stays in place until destroy() clears it.
		player = CommonApplication.getPlayerInstance();
		player.setFpsCheckerFactory(new AVideoPlayer.IFpsCheckerFactory() {
            @Override
            public AFPSCheckRunnable newFpsChecker(IjkMediaPlayer mediaPlayer, Handler handler) {
                // Instead of the base checker's own run, this sends the current FPS to the page
                // and then reposts itself every 1000 ms on the same handler.
                return new IjkFPSCheckRunnable(mediaPlayer, handler) {
					@Override
					public void run() {
						sender.onVideoStatistic(new N2JVideoStatistic(getFps()));
						this.handler.postDelayed(this, 1000);
					}
				};
            }
        });
		
		// The page reaches the receiver as the JavaScript global "android_bridge".
		webView.addJavascriptInterface(receiver, "android_bridge");
	}

	/**
	 * Clears the factory so the shared player stops building checkers that send to this page.
	 * shutdown lets a snapshot already queued finish, but no new one is accepted.
	 */
	public void destroy() {
		player.setFpsCheckerFactory(null);
		snapshotExecutor.shutdown();
	}

	/**
	 * Turns app events into page messages. ON_VIDEO_SIZE is only logged, and event types not
	 * listed here are ignored.
	 */
	public void onEvent(Event<?> type, Object data) {
		switch (type.getType()) {
		case ON_VIDEO_SIZE:
			Log.d(TAG, "ON_VIDEO_SIZE");
			break;
		case CLOSE_GAME_IF_POSSIBLE:
			// Passes false as the scheduled flag, leaving the close decision to the page.
			sender.onGeneralRequestCloseGame(false);
			break;
		case VIDEO:
			Event.VideoEvent videoEvent = Event.EVENT_VIDEO.getValue(data);
			switch (videoEvent) {
			case ON_START:
				Log.d(TAG, "ON_START");
				// The page gets the stream's width and height at start, and FPS reports begin from
				// that point.
				sender.onVideoStarted(player.getWidth(), player.getHeight());
				player.startFpsCheck();
				break;
			case ON_STOP:
				sender.onVideoStopped();
				break;
			case ON_ERROR:
				sender.onVideoError("VideoError");
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
	}
	
	public void onConfigurationChanged() {
		// Either phone or tablet portrait counts as portrait. Everything else is reported as
		// landscape.
		boolean portrait = UIConfigUtils.isPhonePortrait() || UIConfigUtils.isTabletPortrait();
		sender.onDeviceOrientationChange(portrait ? N2JDeviceOrientationChange.Orientation.PORTRAIT : N2JDeviceOrientationChange.Orientation.LANDSCAPE);
	}
	
	public void requestCloseGame() {
		sender.onGeneralRequestCloseGame(false);
	}
	
}
