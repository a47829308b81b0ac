/*
 * Shows dialogs inline rather than as windows by placing each fragment in the sliding_dialog
 * container, replacing whatever fragment was there.
 */
package com.bralevo.live.dialogs;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.bralevo.live.R;

public class SlidingDialogPresenter extends DialogPresenter{

    @Override
    public void show(FragmentManager manager, Fragment dialog) {
        // With showsDialog off, a DialogFragment renders its view into the container instead of
        // opening its own window.
        if (dialog instanceof DialogFragment) {
            ((DialogFragment) dialog).setShowsDialog(false);
        }
        // commitAllowingStateLoss lets the swap run even after state is saved, at the cost of
        // losing it if the activity is restored.
        manager.beginTransaction()
                .replace(R.id.sliding_dialog, dialog)
                .commitAllowingStateLoss();
    }
}
