/*
 * Full-screen sliding panel showing a data-bound view of roulette bets, driven by a
 * MyBetsController built from the bet manager passed to newInstance. The controller receives close
 * as its view callback. Its state is saved to preferences when the drawer closes (onClose) and on
 * each configuration change.
 */
package com.bralevo.live.ui.dialogs;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.bralevo.live.databinding.LayoutMyBetsBinding;
import com.bralevo.live.logic.bets.BetManager;
import com.bralevo.live.roulette.MyBetsController;
import com.bralevo.live.roulette.model.RouletteTablePosition;
import com.bralevo.live.roulette.ui.views.RLTDropRect;

public class MyBetsDialogFragment extends SlidingDialogFragment {

    private MyBetsController myBetsController;

    public static MyBetsDialogFragment newInstance(BetManager<RouletteTablePosition, RLTDropRect> rouletteBetManager) {
        MyBetsDialogFragment dialogFragment = new MyBetsDialogFragment();
        dialogFragment.myBetsController = new MyBetsController(rouletteBetManager);
        // The controller closes the panel through close, which dismisses it in dialog mode and
        // closes the drawer otherwise.
        dialogFragment.myBetsController.setView(dialogFragment::close);
        // The controller exists only in this field and not in the arguments; retaining the
        // instance keeps it through activity recreation.
        dialogFragment.setRetainInstance(true);
        return dialogFragment;
    }

    @Override
    protected void initDialog(Dialog dialog) {
        super.initDialog(dialog);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            // Stretches the dialog window to fill the screen in both directions.
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LayoutMyBetsBinding myBetsBinding = LayoutMyBetsBinding.inflate(LayoutInflater.from(getContext()));
        myBetsBinding.setController(myBetsController);
        return myBetsBinding.getRoot();
    }

    @Override
    protected void onClose() {
        myBetsController.saveToPrefs();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Saves on every configuration change, even when the base class decides not to re-show the
        // panel.
        myBetsController.saveToPrefs();
    }
}
