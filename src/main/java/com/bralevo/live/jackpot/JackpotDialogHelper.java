/*
 * Opens the jackpot screens: a web-page ceremony for live and offline jackpot wins, a timed entry
 * dialog that leads into the ceremony, a once-only welcome dialog and a tutorial video. Both
 * ceremony entry points wrap their payload in a JackpotMessageWrapper and pass it to
 * startJackpotCeremony. That method loads the ceremony URL and pushes the payload to the page
 * under an event name once the page has loaded. The welcome check reads game state and a stored
 * preference flag before showing anything, and sets the flag only after the dialog is shown.
 */
package com.bralevo.live.jackpot;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import com.bralevo.live.Preferences;
import com.bralevo.live.R;
import com.bralevo.live.databinding.DialogJpWelcomeContentBinding;
import com.bralevo.live.dialogs.VideoDialogFragment;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.Urls;
import com.bralevo.live.logic.bets.JackpotInfo;
import com.bralevo.live.proto.game.JackpotGameOffer;
import com.bralevo.live.proto.user.LoginResponse;
import com.bralevo.live.ui.LiveWebViewClient;
import com.bralevo.live.ui.activity.AbstractLiveActivity;
import com.bralevo.live.ui.dialogs.HelpDialogFragment;
import com.bralevo.live.ui.dialogs.JackpotDialogFragment;
import com.bralevo.live.utils.U;
import com.bralevo.live.utils.web.WebViewerHelper;
import com.bralevo.live.webgame.JsMsgSender;

public class JackpotDialogHelper {

    /**
     * Event names sent with the payload: ON_JACKPOT_GAME_OFFER goes with a wrapper holding
     * jackpotGameOffer, and ON_JACKPOT_BROKEN_GAME_OFFER with one holding jackpotOfflineGame.
     */
    final public static String ON_JACKPOT_GAME_OFFER = "onJackpotGameOffer";
    final public static String ON_JACKPOT_BROKEN_GAME_OFFER = "onJackpotBrokenGameOffer";

    /**
     * The same value goes into each wrapper's backUrl and into the array given to
     * WebViewerHelper.show, so both sides use one close address.
     */
    final public static String BACK_URL = "htcmd://close";

    /**
     * For a live offer, dismissing the ceremony calls resolveJackpot on the live API; the overload
     * below leaves dismissal to the caller's listener.
     */
    public static void showJackpotCeremony(JackpotGameOffer jackpotGameOffer, Context context) {
        final JackpotMessageWrapper jackpotWrapper = new JackpotMessageWrapper(BACK_URL, new JackpotGameOfferMessage(jackpotGameOffer));

        startJackpotCeremony(context, jackpotWrapper, ON_JACKPOT_GAME_OFFER, dlg -> {
            U.app().getLiveAPI().resolveJackpot();
        });
    }

    public static void showJackpotCeremony(LoginResponse.JackpotOfflineGame jackpotOfflineGame, Context context, DialogInterface.OnDismissListener onDismissListener) {
        final JackpotMessageWrapper jackpotWrapper = new JackpotMessageWrapper(BACK_URL, new JackpotOfflineGameMessage(jackpotOfflineGame));

        startJackpotCeremony(context, jackpotWrapper, ON_JACKPOT_BROKEN_GAME_OFFER, onDismissListener);
    }

    /**
     * The payload is sent from onPageFinished rather than right after show, so the page is loaded
     * before the script message reaches it; WebView may call onPageFinished more than once, and
     * each call sends the message again.
     */
    protected static void startJackpotCeremony(Context context, JackpotMessageWrapper jackpotWrapper, final String event, DialogInterface.OnDismissListener onDismissListener) {
        String templateUrl = Urls.JACKPOT_CEREMONY.getUrl();

        WebViewerHelper.show(context, templateUrl, null, false, onDismissListener, true, true,
                new LiveWebViewClient(context, false) {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        // The base client's own page-finished handling runs before the message is
                        // sent.
                        super.onPageFinished(view, url);

                        JsMsgSender sender = new JsMsgSender(view);
                        sender.send(jackpotWrapper, event, JackpotMessageWrapper.class);
                    }
                }, new String[]{BACK_URL});
    }

    /**
     * Shows the entry dialog, which opens the ceremony for the same offer when it proceeds;
     * proceedDelayed(3000L) is called only after show has handed the fragment to the fragment
     * manager.
     */
    public static void showJackpotEntryDialog(JackpotGameOffer jackpotGameOffer, FragmentActivity activity) {
        JackpotDialogFragment dialogFragment = JackpotDialogFragment.newInstance(R.layout.dialog_jp_entry_content, () -> {
            showJackpotCeremony(jackpotGameOffer, activity);
        });

        dialogFragment.show(activity.getSupportFragmentManager(), "dialog_jackpot_ceremony_entry");
        dialogFragment.proceedDelayed(3000L);
    }

    /**
     * message is a string resource id bound into the welcome layout. The stub gets its layout and
     * inflate listener before inflate(), because the listener must already be set when inflation
     * fires it. The tutorial action opens showJackpotTutorial, and more-info opens the help dialog
     * at "jackpot_section" through the activity's dialog presenter.
     */
    public static void showJackpotWelcomeDialog(int message, AbstractLiveActivity activity) {
        DialogFragment dialogFragment = JackpotDialogFragment.newInstance(viewStub -> {
            viewStub.setLayoutResource(R.layout.dialog_jp_welcome_content);

            viewStub.setOnInflateListener((stub, inflated) -> {
                DialogJpWelcomeContentBinding binding = DialogJpWelcomeContentBinding.bind(inflated);

                binding.setMessage(message);

                binding.setTutorialClickListener(() -> {
                    showJackpotTutorial(activity);
                });

                binding.setMoreInfoClickListener(() -> {
                    DialogFragment dialog = HelpDialogFragment.build(AbstractLiveActivity.DialogDesign.SHAIny_NEW, "jackpot_section");
                    activity.getDialogAdapter().getPresenter().show(activity.getSupportFragmentManager(), dialog);
                });
            });

            viewStub.inflate();

        }, null);

        dialogFragment.show(activity.getSupportFragmentManager(), "dialog_jackpot_welcome");
    }

    /**
     * Returns without showing anything when the bet manager does not support jackpots, the jackpot
     * is disabled, or the preference flag is already true. Otherwise it picks the always-on
     * message when jackpotInfo reports always-on. The flag is saved after show, so if a call
     * throws before that point, the welcome is shown again next time.
     */
    public static void showJackpotWelcomeDialogIfNeeded(AbstractLiveActivity activity) {
        JackpotInfo jackpotInfo = GameContext.getInstance().getJackpotInfo();

        if(!GameContext.getInstance().getAbstractContext().getBetManager().isJackpotSupported() || !jackpotInfo.isJackpotEnabled()) return;

        Preferences preferences = U.app().getUserPreferences();

        if(preferences.getBoolean("com.bralevo.prefs.jp_welcome_shown", false)) return;

        int message = jackpotInfo.isJackpotAlwaysOn() ? R.string.jp_welcome_message_always_on : R.string.jp_welcome_message;

        showJackpotWelcomeDialog(message, activity);

        preferences.saveBoolean("com.bralevo.prefs.jp_welcome_shown", true);
    }

    /**
     * Does nothing when Urls.JACKPOT_TUTORIAL_VIDEO yields no Uri.
     */
    public static void showJackpotTutorial(FragmentActivity activity) {
        Uri uri = Urls.JACKPOT_TUTORIAL_VIDEO.getUri();

        if(uri == null) return;

        VideoDialogFragment dialog = VideoDialogFragment.newInstance(uri);

        dialog.show(activity.getSupportFragmentManager(), "dialog_jackpot_tutorial");
    }
}
