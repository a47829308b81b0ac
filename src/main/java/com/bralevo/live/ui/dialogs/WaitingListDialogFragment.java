/*
 * Builds one of two waiting-list dialogs chosen by the id in its arguments: joining (one table, or
 * any table at limits picked on a wheel) or leaving (one table, or all). Buttons read the radio
 * choice and post the matching event to the application's event queue, then close the dialog. A
 * static flag in showDialog drops further show requests for 500 ms after each show.
 * onCheckedChanged keeps the limits wheel and its shadow overlay in step with the "this table"
 * button.
 */
package com.bralevo.live.ui.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.core.api.AddTableInfo;
import com.bralevo.live.core.api.GameLimits;
import com.bralevo.live.dialogs.DialogHelper;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.JoinTableData;
import com.bralevo.live.logic.LobbyContext;
import com.bralevo.live.ui.views.HorizontalWheel;
import com.bralevo.live.utils.Pair;
import com.bralevo.live.utils.Utils;

import java.util.ArrayList;

public class WaitingListDialogFragment extends LiveDialogFragment
       implements CompoundButton.OnCheckedChangeListener{

    public static final String KEY_DIALOG_ID = "DialogId";
    public static final String KEY_TABLE_INFO = "TableInfo";
    public static final String KEY_LIMITS_ORDER = "LimitsOrder";

    /**
     * Dialog built in onCreateDialog; onCheckedChanged reads its views, so it must be set before
     * the radio button can change.
     */
    Dialog dialog;
    private static boolean isShown;

    @Override
    public void onCheckedChanged(CompoundButton btn, boolean isChecked) {
        // Checking "this table" locks the limits wheel and darkens it with the shadow overlay;
        // unchecking makes the overlay transparent and lets the wheel scroll again.
        if (btn.getId() == R.id.wl_this_table_btn) {
            int color = 0;
            if (isChecked) {
                color = Color.parseColor("#70000000");
            } else {
                color = getResources().getColor(android.R.color.transparent);
            }
            HorizontalWheel w = (HorizontalWheel)dialog.findViewById(R.id.bjk_wl_limits_wheel);
            w.setScrollEnabled(!isChecked);
            dialog.findViewById(R.id.shadow_iv).setBackgroundColor(color);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = super.onCreateDialog(savedInstanceState);

        // Relies on arguments set by showDialog; the table info comes back as the parcelable
        // stored there.
        Bundle d = getArguments();
        final int dialogId = d.getInt(KEY_DIALOG_ID);
        final AddTableInfo addTableInfo = d.getParcelable(KEY_TABLE_INFO);

        switch (dialogId) {
            // add to waiting list
            case DialogHelper.WAITING_LIST_DLG:
                dialog.setContentView(R.layout.bjk_waiting_list_dialog);

                RadioButton r = (RadioButton)dialog.findViewById(R.id.wl_this_table_btn);
                r.setOnCheckedChangeListener(this);
                addDismissListener(dialog.findViewById(R.id.bjk_wl_dismiss), dialog);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                ArrayList<String> list = Utils.createStringArrayFromLimits(addTableInfo.limits);
                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), R.layout.bjk_wl_limits_spinner_item, list);
                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                addJoinListenter(dialog.findViewById(R.id.bjk_wl_join), dialog, addTableInfo);
                HorizontalWheel whell = (HorizontalWheel)dialog.findViewById(R.id.bjk_wl_limits_wheel);
                whell.setTableInfo(addTableInfo,R.layout.flash_lobby_limits_item);

                // Starts in the same state onCheckedChanged gives a checked "this table" button:
                // wheel locked and overlay dark.
                whell.setScrollEnabled(false);
                dialog.findViewById(R.id.shadow_iv).setBackgroundColor(Color.parseColor("#70000000"));

              break;

            // remove from waiting list
            case DialogHelper.WAITING_LIST_REMOVE_DLG:

                dialog.setContentView(R.layout.bjk_waiting_list_remove_dialog);
                addDismissListener(dialog.findViewById(R.id.bjk_wl_remove_cancel), dialog);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                addRemoveListenter(dialog.findViewById(R.id.bjk_wl_remove), dialog, addTableInfo);
                break;

            // Unknown ids get a fresh plain dialog from the superclass with no content set here.
            default: 
                return super.onCreateDialog(savedInstanceState);
        }

        return dialog;
    }

    @Override
    protected void addDismissListener(View view, final Dialog dialog) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
               dialog.dismiss();
            }
        });
    }

    protected void addRemoveListenter(View view, final Dialog dialog, final AddTableInfo addTableInfo) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                RadioButton r = (RadioButton)dialog.findViewById(R.id.wl_this_table_remove_btn);
                // The single-table event carries the physical table id as a string plus the
                // facility code; the all-tables event carries the waiting ids taken from the
                // lobby's waiting list.
                if (r.isChecked()) {
                    String[] d = new String[2];
                    d[0] = String.valueOf(addTableInfo.physicalTableId);
                    d[1] = addTableInfo.facility.facilityCode;

                    CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_BJ_WL_REMOVE_SINGLE_TABLE, d);

                }
                else {
                    CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_BJ_WL_REMOVE_ALL_TABLES, LobbyContext.getInstance().getWaitingList().getWaitingIds());
                }
                // The dialog closes after posting, whichever branch ran.
                dialog.dismiss();
            }
        });
    }

    protected void addJoinListenter(View view, final Dialog dialog, final AddTableInfo addTableInfo) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // If the table is already on the waiting list, the dialog closes without posting
                // anything.
                if (LobbyContext.getInstance().getWaitingList().isInWaitingList(addTableInfo.physicalTableId)) {
                    dialog.dismiss();
                    return;
                }
                RadioButton r = (RadioButton)dialog.findViewById(R.id.wl_this_table_btn);
                if (r.isChecked()) {
                    String[] d = new String[2];
                    d[0] = String.valueOf(addTableInfo.physicalTableId);
                    d[1] = addTableInfo.facility.facilityCode;
                    CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_BJ_WL_TAKE_SEAT_SINGLE_TABLE, d);
                }
                else {
                    int selectedLimitsPos = ((HorizontalWheel)dialog.findViewById(R.id.bjk_wl_limits_wheel)).getSelectedItemIndex();
                    // Guards the wheel index against the limits list. For example, with 3 limits
                    // an index of 3 posts nothing, but the dialog still closes below.
                    if (addTableInfo.limits.size() > selectedLimitsPos) {
                        GameLimits l = addTableInfo.limits.get(selectedLimitsPos);
                        long minbet = l.getLimit("KEY_MINBET");
                        long maxbet = l.getLimit("KEY_MAXBET");
                        // Posts the facility code paired with the chosen limits as {minbet,
                        // maxbet}, read under the KEY_MINBET and KEY_MAXBET keys.
                        CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_BJ_WL_TAKE_SEAT_MULTIPLE_TABLE, new Pair<String, long[]>(addTableInfo.facility.facilityCode, new long[]{minbet, maxbet}));
                    }
                }
                dialog.dismiss();
            }
        });
    }

    public static void showDialog(int dialogId, JoinTableData joinTableData, FragmentManager fragmentManager) {
        // The flag stays true for 500 ms after each show, whether or not the dialog has closed.
        // Two taps 200 ms apart therefore open a single dialog.
        if (!isShown) {
            isShown = true;
            FragmentTransaction ft = fragmentManager.beginTransaction();
            WaitingListDialogFragment newFragment = new WaitingListDialogFragment();
            Bundle d = new Bundle();
            d.putInt(KEY_DIALOG_ID, dialogId);
            d.putParcelable(KEY_TABLE_INFO, joinTableData.tableInfo);
            d.putBoolean(KEY_LIMITS_ORDER, joinTableData.orderAscending);
            newFragment.setArguments(d);
            // show commits the transaction itself under the tag "dialog".
            newFragment.show(ft, "dialog");
            // Resets the flag through GameContext's handler, so this delay depends on that
            // handler's looper running.
            GameContext.getInstance().getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                isShown = false;
                }
            }, 500);
        }
    }
}
