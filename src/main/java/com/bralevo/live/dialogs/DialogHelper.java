/*
 * Tracks and shows app dialogs through two stores. Generic dialogs are CustomDialog builders kept
 * in customDialogMap by tag, with dialogIds mapping an action id to a tag so popDialog can find a
 * builder by either; showing and dismissing are posted to the UI thread. Event dialogs are queued
 * in dialogsMap under their enqueue time. checkDialogs reposts those younger than TIME_INTERVAL,
 * shows transitive builders again and empties both stores. The static helpers build common
 * CustomDialog builders and hand them to the application's DialogHelper, or post progress and
 * error events to the event queue.
 */
package com.bralevo.live.dialogs;

import android.support.annotation.UiThread;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Pair;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.logic.ErrorConstants;
import com.bralevo.live.logic.Event;
import com.bralevo.live.rg.model.ShowMessageNotification;
import com.bralevo.live.ui.activity.AbstractLiveActivity;
import com.bralevo.live.ui.dialogs.CustomDialog;
import com.bralevo.live.ui.views.settings.SettingsDialog;
import com.bralevo.live.utils.TestMethod;
import com.bralevo.live.utils.U;
import com.bralevo.live.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class DialogHelper {

    private static final String TAG = "DialogHelper";

    public static final String BUY_IN_DIALOG_TAG = "BuyInDialog";

    public static final String HELP_DIALOG_TAG = "HelpDialogFragment";

    public static final String LIMITS_DIALOG_TAG = "LimitsDialogFragment";
    /**
     * Same string as LIMITS_DIALOG_TAG, so a fragment found by one tag also matches the other.
     */
    public static final String BONUS_ACCEPT_DIALOG_FRAGMENT = "LimitsDialogFragment";

    public static final String SESSION_CODE_DIALOG_TAG = "SessionCodeDialog";

    public static final String CHANGE_PASSWORD_DIALOG_TAG = "ChangePasswordDialogFragment";

    public static final String SETTINGS_DIALOG_TAG = SettingsDialog.class.getSimpleName();

    public static final String RESPONSIBLE_GAMING_DIALOG = "FinnishRegulationDialog";

    public static final String MESSAGE_NOTIFICATION_DIALOG = "MessageNotificationDialog";

    public static final String TAG_PERMISSION_REJECTED_DIALOG = "tag_storage_permission_denied";

    public static final String LOW_FPS_DIALOG_TAG = "LowFpsDialog";

    public static final String ERROR_REPORT_DIALOG_TAG = "ErrorReportDialogFragment";

    public static final String WRAPPED_GAMES_JOIN_DIALOG_TAG = "wrapped_games_join_error";

    public static final String BROKEN_GAME_PROMT_DIALOG = "BrokenGamePromt";

    public static final String ROUND_IN_PROGRESS_DIALOG_TAG = "RoundInProgressDialog";

    public static final int WAITING_LIST_DLG = 5;

    public static final int WAITING_LIST_REMOVE_DLG = 6;

    public static final int ITALIAN_REGULATION_BUY_IN_DLG = 7;

    public static final int NOTIFICATION_DIALOG = 8;

    public static final int FINLAND_REGULATION_DIALOG = 10;

    public static final int CHANGE_PASSWORD_DIALOG = 11;

    public static final String SSL_ERROR_CONFIRMATION = "tag_ssl_error_confirmation";

    public static final String SSL_ERROR_CONTACT_SUPPORT = "tag_ssl_error_contact_support";

    /**
     * Age limit in milliseconds for queued dialog events; checkDialogs reposts only those younger
     * than this.
     */
    public static final long TIME_INTERVAL = 1500;

    /** added dialogs stored in this dialogsMap */
    private HashMap dialogsMap = new HashMap();

    /**
     * Maps an action id to a dialog tag; filled in showGenericDialog and consumed by popDialog.
     */
    private HashMap<String,String> dialogIds = new HashMap<>();

    /** generic dialogs */
    private HashMap<String ,CustomDialog.Builder> customDialogMap = new HashMap<>();

    /**
     * Last builder passed to showGenericDialog while the application is in unit testing; such
     * builders are never shown.
     */
    private CustomDialog.Builder testDialog;

    public void showGenericDialog (final CustomDialog.Builder builder) {
        // Under unit testing the builder is only kept for getTestDialog, replacing any earlier
        // one.
        if(CommonApplication.getInstance().isInUnitTesting()){
            testDialog = builder;
        }
        else {
            Utils.logD(TAG, String.format("Show dialog %s is " +
                    "already shown", builder.getTag()));

            Utils.runOnUiThread(() -> {
                // The action id mapping is recorded even when the tag turns out to be a duplicate
                // below.
                if(!TextUtils.isEmpty(builder.getActionId())){
                    dialogIds.put(builder.getActionId(),builder.getTag());
                }
                // A tag already in the map is skipped, so one tag shows one dialog until it is
                // popped, dismissed or cleared by checkDialogs. A null tag is never treated as a
                // duplicate and is stored under the null key.
                if(builder.getTag()!=null && customDialogMap.containsKey(builder.getTag())){
                    Utils.logD(TAG, String.format("Dialog with tag %s is already shown",
                            builder.getTag()));
                }else {
                    customDialogMap.put(builder.getTag(), builder);
                    buildAndShow(builder);
                }
            });
        }
    }

    @UiThread
    private void buildAndShow(CustomDialog.Builder builder){
        // If the current activity is not an AbstractLiveActivity nothing is shown, yet the builder
        // stays in customDialogMap and blocks its tag.
        DialogFragment customDialog = builder.build();
        FragmentActivity fragmentActivity = CommonApplication.getInstance().getActivityContext();
        if(fragmentActivity instanceof AbstractLiveActivity) {
            AbstractLiveActivity activityContext = (AbstractLiveActivity) fragmentActivity;
            activityContext.showFragmentDialog(customDialog, builder.getTag());
        }
    }


    /**
     * Returns false only when a visible fragment has a tag equal to dialogName, ignoring case.
     * With no such fragment, or only hidden ones, it returns true.
     */
    public static boolean shouldShowFragment (FragmentManager fragmentManager, String dialogName) {
        if (fragmentManager.getFragments() != null) {
            for (Fragment fragment : fragmentManager.getFragments()) {
                if (fragment != null && dialogName.equalsIgnoreCase(fragment.getTag())) {
                    if (fragment.isVisible()) {
                        return false;
                    }
                }
            }
        }

        return true;

    }

    public void onDismissNotification (final String type, final String actionId) {
        Utils.runOnUiThread(() -> {
            // popDialog resolves the tag through actionId first; the fragment with that tag is
            // then dismissed.
            CustomDialog.Builder builder = popDialog(type,actionId);
            if(builder!=null){
                doDismiss(builder.getTag());
            }
        });
    }

    public void dismissGenericDialog (final String tag) {
        Utils.runOnUiThread(() -> doDismiss(tag));
    }

    private void doDismiss (final String tag) {
        // The builder is removed before dismissal, so a later onDialogDismissed for this tag finds
        // nothing and sends no close notification.
        customDialogMap.remove(tag);
        FragmentActivity fragmentActivity = CommonApplication.getInstance().getActivityContext();
        Fragment fragment = fragmentActivity.getSupportFragmentManager().findFragmentByTag(tag);
        // Any fragment with this tag is dismissed if it is a DialogFragment, including ones not
        // shown through this helper.
        if(fragment!=null && fragment instanceof DialogFragment){
            DialogFragment dialogFragment = (DialogFragment) fragment;
            dialogFragment.dismiss();
        }
    }

    @UiThread
    public void onActionSelected(String tag, String actionId) {

    }

    @UiThread
    public void onDialogDismissed (CustomDialog.Source source, String tag, String actionId) {
        // Only a builder still held here and flagged by setRequiresCloseNotification leads to a
        // closeDialog call. A second dismissal of the same tag finds nothing and is not reported.
        CustomDialog.Builder builder = popDialog(tag,actionId);
        if(builder!=null && builder.requiresCloseNotification()) {
            CommonApplication.getInstance().getLiveAPI().closeDialog(source, tag, actionId);
        }
    }


    @UiThread
    public CustomDialog.Builder popDialog(final String type, final String dialogId){
        // An action id known in dialogIds overrides type as the key, and its mapping is removed.
        // Example: with dialogIds {a1=Bonus}, popDialog("x", "a1") removes and returns the Bonus
        // builder. Returns null when no builder is stored under the key.
        String checkType = type;
        if(dialogIds.containsKey(dialogId)){
            checkType = dialogIds.remove(dialogId);
        }
        return customDialogMap.remove(checkType);
    }


    public <T> void enqueueDialog (final Event<T> event, final T data) {
        // Keyed by the current time in milliseconds, which checkDialogs uses for the age test; a
        // second enqueue in the same millisecond replaces the first.
        dialogsMap.put(System.currentTimeMillis(), new Pair<>(event, data));
    }

    public <T> void removeAllDialogs(Event.EventType eventType) {
        HashMap<Long, Pair<Event<T>, T>> map = dialogsMap;
        HashSet<Map.Entry<Long, Pair<Event<T>, T>>> dataToRemove = new HashSet<>();

        // Matching entries are collected first and removed after the loop, so the map is not
        // changed while it is iterated.
        for (Map.Entry<Long, Pair<Event<T>, T>> entry : map.entrySet()) {
            if (entry.getValue().first.getType() == eventType) {
                dataToRemove.add(entry);
            }
        }

        dialogsMap.entrySet().removeAll(dataToRemove);
    }

    public <T> void checkDialogs () {
        long time = System.currentTimeMillis();
        List<Pair<Event<T>, T>> eventsToPost = new ArrayList<>();
        HashSet<Map.Entry<Long, Pair<Event<T>, T>>> dataToRemove = new HashSet<>();

        HashMap<Long, Pair<Event<T>, T>> map = dialogsMap;
        // Every scanned entry is removed at the end, but only those younger than TIME_INTERVAL are
        // reposted. Example: an event enqueued at 1000 and checked at 2000 is 500 old and
        // reposted; checked at 3000 it is 2000 old and dropped.
        for (Map.Entry<Long, Pair<Event<T>, T>> entry : map.entrySet()) {
            if (time - entry.getKey() < TIME_INTERVAL) {
                eventsToPost.add(entry.getValue());
            }

            dataToRemove.add(entry);
        }

        // Transitive builders are shown again. All other builders are forgotten by the clear
        // below, and dialogIds is left as it is.
        for(CustomDialog.Builder dialogBuilder :customDialogMap.values()){
            if(dialogBuilder.isTransitive()){
                buildAndShow(dialogBuilder);
            }
        }

        // Clearing also frees the tags of the dialogs just shown again, so a later
        // showGenericDialog with the same tag is not skipped.
        customDialogMap.clear();

        // Events go out in HashMap iteration order, which is not tied to their enqueue times.
        for (Pair<Event<T>, T> pair : eventsToPost) {
            CommonApplication.getInstance().getEventQueue().postEvent(pair.first, pair.second);
        }

        Utils.logD(TAG, String.format("checkDialogs(), before remove: %d, toRemove.size=%d",
                dialogsMap.size(), dataToRemove.size()));

        // Only entries equal to the scanned ones are removed, so one enqueued under a new key
        // during the posting above remains.
        dialogsMap.entrySet().removeAll(dataToRemove);

        Utils.logD(TAG, "checkDialogs(), after remove: " + dialogsMap.size());
    }

    /**
     * True when a queued event that is the EVENT_SHOW_MESSAGE_NOTIFICATION constant carries
     * message text equal to that of showMessage.
     */
    public <T> boolean hasMessageNotification (ShowMessageNotification showMessage) {
        HashMap<Long, Pair<Event<T>, T>> map = dialogsMap;
        for (Map.Entry<Long, Pair<Event<T>, T>> entry : map.entrySet()) {
            Event<T> event = entry.getValue().first;
            T dataObject = entry.getValue().second;
            if (event == Event.EVENT_SHOW_MESSAGE_NOTIFICATION) {
                if (((ShowMessageNotification) event.getValue(dataObject)).message.equals(showMessage.message)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void removeEnqueuedDialogs (Event.EventType eventType) {
        // Goes through the event queue instead of touching dialogsMap directly, so removal happens
        // only when that event is handled.
        CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_REMOVE_ALL_DIALOGS, eventType);
    }

    public static void setProgressDialog (boolean show) {
        if (show) {
            showProgressDialog();
        } else {
            hideProgressDialog();
        }
    }

    public static void showProgressDialog () {
        // Uses the localized loading message.
        showProgressDialog(Utils.getContext().getString(R.string.message_loading));
    }

    public static void showProgressDialog (String message) {
        CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_DIALOG_PROGRESS_SHOW, message);
    }

    public static void hideProgressDialog () {
        CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_DIALOG_PROGRESS_HIDE);
    }

    public static void showChoiceDialog(String tag, int message, Runnable dialogAction) {
        // Defaults to dismissing the dialog when the betting round is over.
        showChoiceDialog(tag, message, true, dialogAction);
    }

    /**
     * Both buttons run their action and then dismiss the dialog. Unlike the four-argument form, it
     * is not tied to the betting round.
     */
    public static void showChoiceDialog(String tag, int message, Runnable positiveAction, Runnable negativeAction, boolean cancelable) {
        CustomDialog.Builder dialogBuilder = new CustomDialog.Builder(CustomDialog.Source.CLIENT)
                .setMessage(message)
                .addButton(R.string.button_yes, dialog -> {
                    positiveAction.run();
                    dialog.dismiss();
                })
                .addButton(R.string.button_no, dialog -> {
                    negativeAction.run();
                    dialog.dismiss();
                })
                .setTag(tag)
                .setCancelable(cancelable);

        CommonApplication.getInstance().getDialogHelper().showGenericDialog(dialogBuilder);
    }

    /**
     * Only yes runs dialogAction before dismissing; no has no action of its own.
     */
    public static void showChoiceDialog(String tag, int message, boolean dismissOnBettingOver, Runnable dialogAction) {
        CustomDialog.Builder dialogBuilder = new CustomDialog.Builder(CustomDialog.Source.CLIENT)
                .setMessage(message)
                .addButton(R.string.button_yes, dialog -> {
                    dialogAction.run();
                    dialog.dismiss();
                })
                .addButton(R.string.button_no)
                .setTag(tag);

        if (dismissOnBettingOver) {
            dialogBuilder.dismissOnBettingRoundOver();
        }

        CommonApplication.getInstance().getDialogHelper().showGenericDialog(dialogBuilder);
    }

    public static void showError (String error) {
        CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_DIALOG_ERROR_SHOW_STRING, error);
    }

    /**
     * A single OK button with no action.
     */
    public static void showNotificationDialog(String tag, int message) {
        CustomDialog.Builder dialogBuilder = new CustomDialog.Builder(CustomDialog.Source.CLIENT)
                .setMessage(message)
                .addButton(R.string.button_ok)
                .setTag(tag);

        CommonApplication.getInstance().getDialogHelper().showGenericDialog(dialogBuilder);
    }

    /**
     * The action runs before the dialog is dismissed.
     */
    public static void showNotificationDialog(String tag, String message, Runnable action) {
        CustomDialog.Builder dialogBuilder = new CustomDialog.Builder(CustomDialog.Source.CLIENT)
                .setMessage(message)
                .addButton(R.string.button_ok, dialog -> {
                    action.run();
                    dialog.dismiss();
                })
                .setTag(tag);

        CommonApplication.getInstance().getDialogHelper().showGenericDialog(dialogBuilder);
    }

    @TestMethod
    public CustomDialog.Builder getTestDialog () {

        return testDialog;
    }

    public static void showCommunicationError () {
        // Posts the casino error text for ERR_COMMUNICATION through showError.
        showError(U.errorHandler().getCasinoErrorText(ErrorConstants.ERR_COMMUNICATION));
    }
}
