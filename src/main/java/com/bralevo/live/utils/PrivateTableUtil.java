/*
 * Shows lobby dialogs about private table sessions and starts joining such a table. Timed notices
 * convert a timestamp into minutes left and go through showDialog, which replaces any dialog
 * already shown under the same tag. When a session starts, the table is looked up by id in the
 * application's TableListManager, waiting for list updates if it is not there yet, and then a
 * dialog with a proceed button is shown. Proceeding picks a limits index, either directly when
 * there is one set of limits or through a list dialog when there are several. It then hands a join
 * request to LobbyContext and posts a join event.
 */
package com.bralevo.live.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.TableListManager;
import com.bralevo.live.core.api.AddTableInfo;
import com.bralevo.live.core.api.GameLimits;
import com.bralevo.live.dialogs.DialogHelper;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.JoinTableData;
import com.bralevo.live.logic.LobbyContext;
import com.bralevo.live.logic.UserData;
import com.bralevo.live.navigation.LiveTableJoinRequestHandler;
import com.bralevo.live.ui.dialogs.CustomDialog;

import java.util.ArrayList;
import java.util.List;

public class PrivateTableUtil {

    /**
     * Used as a prefix with the table name appended, so each table has its own incoming-session
     * dialog and a newer notice for one table replaces only that table's dialog.
     */
    private static final String TAG_PRIVATE_SESSION_INCOMING = "dialog_private_session_incoming_";
    private static final String TAG_TABLE_WILL_BE_CLOSED = "dialog_table_will_be_closed";

    /**
     * Every call reuses one tag, so a newer closing notice replaces the earlier one; the minutes
     * come rounded from getTimeLeftInMinutes.
     */
    public static void showCloseTableNotification(final long synchronizedTimeStamp) {
        int minutesLeftToClose = getTimeLeftInMinutes(synchronizedTimeStamp);
        String message =  U.app().getString(R.string.message_table_will_be_closed, minutesLeftToClose);
        showDialog(TAG_TABLE_WILL_BE_CLOSED, message);
    }

    public static void showPrivateSessionNotification(final String tableName, final long synchronizedTimeStamp, final boolean isLive2) {

        int minutesLeftToOpen = getTimeLeftInMinutes(synchronizedTimeStamp);
        String message = U.app().getString(R.string.message_private_session_incoming,
                getNickname(isLive2), tableName, minutesLeftToOpen);
        showDialog(TAG_PRIVATE_SESSION_INCOMING + tableName, message);
    }

    /**
     * If the table is already known, the dialog is shown at once. Otherwise a listener waits for
     * the next list update and then calls this method again, which either shows the dialog or
     * registers a fresh listener, so it retries on each update until the table appears.
     */
    public static void schedulePrivateSessionStartedNotification(final long id, final String tableName, final boolean isLive2) {

        final TableListManager tableListManager = CommonApplication.getInstance().getTableListManager();
        AddTableInfo table = tableListManager.getByGameTableId(id);

        if (table != null) {
            PrivateTableUtil.showProceedToTableDialog(tableName, table.gameTableId, isLive2);
        } else {
        // table is not in the list yet, so retry once the list is updated
             TableListManager.Listener listener = new TableListManager.Listener() {
                    @Override
                    public void onTableListUpdated() {
                        PrivateTableUtil.schedulePrivateSessionStartedNotification(id, tableName, isLive2);
                        // The listener removes itself after its retry, so it does not stay
                        // registered.
                        tableListManager.removeListener(this);
                    }
                };

            tableListManager.addListener(listener);
        }
    }

    /**
     * Chooses the limits index. An empty limits list shows a communication error and nothing is
     * joined; a single entry is used directly as index 0; several entries are offered through the
     * picker, whose callback supplies the chosen index.
     */
    private static void proceedToPrivateTable(AddTableInfo tableInfo, LimitsPicker limitsPicker) {

        List<GameLimits> limits = tableInfo.limits;

        int size = limits.size();
        if (size == 0) {
            DialogHelper.showCommunicationError();
        } else if (size == 1) {
            // there is only one option
            proceedToPrivateTable(tableInfo, 0);

        } else {

            limitsPicker.showPickLimitsUI(limits, new LimitsPickListener() {
                @Override
                public void onLimitPicked(int which) {
                    proceedToPrivateTable(tableInfo, which);
                }
            });
        }
    }

    private static void proceedToPrivateTable(final AddTableInfo tableInfo, final int selectedLimitsIdx) {
        JoinTableData joinTableData = new JoinTableData(tableInfo, selectedLimitsIdx);
        LiveTableJoinRequestHandler joinRequest = new LiveTableJoinRequestHandler(joinTableData);
        // The pending request is stored in LobbyContext before the join event is posted, and the
        // event itself is posted as a bare constant.
        LobbyContext.getInstance().setPendingJoinRequest(joinRequest);

        CommonApplication app = CommonApplication.getInstance();
        app.getEventQueue().postEvent(Event.EVENT_REQUEST_TABLE_JOIN);
    }

    /**
     * Subtracts the local clock from the API's synchronized value for the stamp and rounds to the
     * nearest minute. For example, 150000 ms left is 2.5 minutes and rounds to 3, while a time
     * already passed by 30000 ms gives -0.5, which rounds to 0.
     */
    private static int getTimeLeftInMinutes(final long synchronizedTimeStamp) {
        long synchronizedCurrentTimeInMillis = U.app().getApiFactory().getNewLiveApi().getSynchronizedTimestamp(synchronizedTimeStamp);
        long millisLeft = synchronizedCurrentTimeInMillis - System.currentTimeMillis();
        return Math.round(millisLeft / 60000.0f);
    }

    public static void showDialog(final String tag, final String message) {

        DialogHelper dialogHelper = CommonApplication.getInstance().getDialogHelper();
        // we will remove previous notification because new one is arrived
        dialogHelper.dismissGenericDialog(tag);

        CustomDialog.Builder dialogBuilder = buildDialog(tag, message);
        dialogHelper.showGenericDialog(dialogBuilder);
    }

    /**
     * Base builder shared by every dialog here: a message and a single got-it button with no click
     * listener. Callers may add more buttons to the returned builder.
     */
    private static CustomDialog.Builder buildDialog(final String tag, final String message) {
        return new CustomDialog.Builder(CustomDialog.Source.LIVE2)
                .setStyle(CustomDialog.DialogStyle.NEW_DESIGN)
                .setTag(tag)
                .setMessage(message)
                .addButton(R.string.got_it_caps);
    }

    /**
     * Unlike showDialog, this does not dismiss an earlier dialog first, and its tag carries no
     * table name.
     */
    private static void showProceedToTableDialog(final String tableName, final long id, final boolean isLive2) {

        String message = CommonApplication.getInstance().getString(R.string.message_private_session_started, getNickname(isLive2), tableName);

        final CustomDialog.Builder dialogBuilder =
                buildDialog("dialog_private_session_incoming", message)
                        .setForceButtonsWrapContent(true)
                        .addButton(R.string.proceed_to_table,
                                CustomDialog.ButtonType.POSITIVE,
                                new CustomDialog.OnClickListener() {
                                    @Override
                                    public void onClick(CustomDialog.DialogInterface dialog) {
                                        // The table is looked up again by id when the button is
                                        // clicked, since the list may have changed after the
                                        // dialog was shown. If the table is gone, an error is
                                        // shown and this dialog stays open.
                                        AddTableInfo table = CommonApplication.getInstance()
                                                .getTableListManager().getByGameTableId(id);

                                        if (table != null) {
                                            proceedToPrivateTable(table, new DialogLimitsPicker());
                                            dialog.dismiss();
                                        } else {
                                            DialogHelper.showCommunicationError();
                                        }

                                    }
                                });

        final DialogHelper dialogHelper = CommonApplication.getInstance().getDialogHelper();
        dialogHelper.showGenericDialog(dialogBuilder);
    }

    /**
     * Prefers the nickname for the chosen product and falls back to the login when that nickname
     * is null or empty. Returns an empty string when there is no user data.
     */
    private static String getNickname(final boolean isLive2) {
        UserData userData = U.app().getUserData();

        String playerName = "";
        if (userData != null) {
            playerName = userData.getNickname(isLive2);
            if (TextUtils.isEmpty(playerName)) {
                playerName = userData.getLogin();
            }
        }

        return playerName;
    }

    interface LimitsPickListener {
        void onLimitPicked(int limitIdx);
    }

    /**
     * Lets proceedToPrivateTable obtain a limits index without depending on how the choice is
     * presented; the index refers to the list passed to showPickLimitsUI.
     */
    interface LimitsPicker {
        void showPickLimitsUI(List<GameLimits> limits, LimitsPickListener listener);
    }

    private static class DialogLimitsPicker implements LimitsPicker {
        @Override
        public void showPickLimitsUI(List<GameLimits> limits, LimitsPickListener listener) {
            // Labels are built in the same order as limits, so a list position is also the index
            // into limits. Each label reads min - max from the KEY_MINBET and KEY_MAXBET entries,
            // formatted as money.
            ArrayList<String> values = new ArrayList<String>();

            for (GameLimits limit: limits) {
                values.add(String.format(
                        "%s - %s",
                        Utils.formatMoneyString(limit.getLimit("KEY_MINBET")),
                        Utils.formatMoneyString(limit.getLimit("KEY_MAXBET"))));
            }

            CustomDialog.Builder builder = new CustomDialog.Builder(CustomDialog.Source.CLIENT)
                    .setStyle(CustomDialog.DialogStyle.NEW_DESIGN)
                    .setMessage(R.string.please_chose_limits)
                    .setCustomView(R.layout.limits_list_view, new CustomDialog.CustomViewCallback() {
                        @Override
                        public void onInitialized(View view, CustomDialog.DialogInterface dialog) {
                            SelectiveAdapter adapter = new SelectiveAdapter(
                                    new ArrayAdapter<String>(CommonApplication.getInstance(),
                                            R.layout.layout_limits_list_item, android.R.id.text1, values));
                            // The first entry starts selected, so confirming without touching the
                            // list picks index 0.
                            adapter.setSelectedPosition(0);

                            ListView listView = (ListView)view;
                            listView.setAdapter(adapter);
                        }
                    })
                    .setTag("dialog_limits_pick")
                    .addButton(R.string.confirm, CustomDialog.ButtonType.POSITIVE, new CustomDialog.OnClickListener() {
                        @Override
                        public void onClick(CustomDialog.DialogInterface dialog) {
                            // The custom view is the ListView from limits_list_view, and its
                            // adapter was set in onInitialized.
                            ListView view = (ListView)dialog.getCustomView();
                            SelectiveAdapter adapter = (SelectiveAdapter) view.getAdapter();

                            // The listener runs before this dialog is dismissed, so the join
                            // request is stored and posted first.
                            listener.onLimitPicked(adapter.getSelectedPosition());

                            dialog.dismiss();
                        }
                    });

            CommonApplication.getInstance().getDialogHelper().showGenericDialog(builder);
        }
    }
}
