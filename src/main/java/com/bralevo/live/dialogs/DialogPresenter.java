/*
 * Shows a fragment as a dialog only when it is a DialogFragment, tagged with its class's simple
 * name; any other fragment is ignored.
 */
package com.bralevo.live.dialogs;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class DialogPresenter {

    public void show(FragmentManager fm, Fragment dialog) {
        if (dialog instanceof DialogFragment) {
            ((DialogFragment) dialog).show(fm, dialog.getClass().getSimpleName());
        }
    }
}
