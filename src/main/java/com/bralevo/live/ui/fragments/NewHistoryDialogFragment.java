/*
 * Shows a full-screen dialog listing history items taken from the given context. The items are
 * converted once into view models at construction. Both the context and the converted list go to
 * the RecyclerView adapter when the dialog is initialised.
 */
package com.bralevo.live.ui.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.WindowManager;

import com.bralevo.live.R;
import com.bralevo.live.bj.BJContext;
import com.bralevo.live.bj.adapters.NewBjHistoryAdapter;
import com.bralevo.live.bj.model.HistoryItemViewModel;
import com.bralevo.live.ui.dialogs.LiveDialogFragment;

import java.util.List;

/**
 * The context can only be supplied through this constructor, because the fragment has no default
 * one, so the lint check for that is suppressed.
 */
@SuppressLint("ValidFragment")
public class NewHistoryDialogFragment extends LiveDialogFragment{
    private final BJContext bjContext;
    private final List<HistoryItemViewModel> data;

    public NewHistoryDialogFragment(BJContext bjContext) {
        this.bjContext = bjContext;
        // The conversion happens once here, so history added to the context later is not shown by
        // this instance.
        data = HistoryItemViewModel.convert(bjContext.getHistoryItems());
        // The context and the history are not saved, so the instance is kept across configuration
        // changes.
        setRetainInstance(true);
    }
    @Override
    protected void initDialog(Dialog dialog) {
        dialog.setContentView(R.layout.layout_bj_history);
        dialog.findViewById(R.id.dialog_close_button).setOnClickListener(v->dismiss());
        ((RecyclerView) dialog.findViewById(R.id.history_list)).setAdapter(new NewBjHistoryAdapter(bjContext, data));
        // These window changes come after setContentView: the flag hides the status bar and
        // setLayout stretches the dialog over the whole screen.
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }
}
