/*
 * Shows the baccarat round history in a list dialog, in the reverse order of the game context's
 * history. The list comes from the hosting activity's game context, which is copied, reversed and
 * loaded into a fresh adapter each time the history is refreshed. The static show() removes any
 * dialog already tagged "history_dialog" before opening a new one.
 */
package com.bralevo.live.ui.dialogs;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ListView;

import com.bralevo.live.R;
import com.bralevo.live.baccarat.BaccaratContext;
import com.bralevo.live.baccarat.ui.adapters.BcrGameRoundHistory;
import com.bralevo.live.baccarat.ui.adapters.BcrHistoryAdapter;
import com.bralevo.live.ui.activity.BaccaratActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BcrHistoryDialogFragment extends HistoryDialogFragment {
    @Override
    protected void updateRegularHistory(View view) {
        ListView bcrHistoryList = (ListView) view.findViewById(R.id.bcr_history_list);

        // The cast means this dialog must be hosted by BaccaratActivity; any other host throws
        // ClassCastException here.
        BaccaratContext ctx = ((BaccaratActivity)getActivity()).getGameContext();

        // Reversing a copy leaves the context's own list untouched, so rounds stored as r1, r2, r3
        // are listed as r3, r2, r1.
        List<BcrGameRoundHistory> gameRoundHistories = new ArrayList<>(ctx.getDetailedHistory());
        Collections.reverse(gameRoundHistories);
        BcrHistoryAdapter bcrHistoryAdapter = new BcrHistoryAdapter(getActivity());
        bcrHistoryList.setAdapter(bcrHistoryAdapter);
        bcrHistoryAdapter.clear();
        bcrHistoryAdapter.addAll(gameRoundHistories);

        (view.findViewById(R.id.noItemsText)).setVisibility(gameRoundHistories.size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected  void updateHistoryData() {
        // view is the inherited root view, so a refresh reruns the full list rebuild.
        updateRegularHistory(view);
    }

    public static void show(FragmentManager fm) {
        FragmentTransaction ft = fm.beginTransaction();

        // The removal goes through ft, which is committed at the end, separately from the
        // transaction that show() commits itself.
        Fragment prev = fm.findFragmentByTag("history_dialog");
        if (prev != null) {
            ft.remove(prev);
        }

        Bundle args = new Bundle();

        BcrHistoryDialogFragment newFragment = new BcrHistoryDialogFragment();

        // Not cancelable, so the back key does not close it.
        newFragment.setCancelable(false);
        newFragment.setArguments(args);
        newFragment.show(fm, "history_dialog");

        ft.commit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.bcr_history_dialog;
    }
}
