/*
 * Shows a timed, non-cancelable toast dialog with a message, an optional bet text and an optional
 * icon, built through Builder. Builder.show packs the fields into arguments and normally replaces
 * any visible v2 toast. While a win toast is on screen, a non-win toast is instead parked in
 * pendingDialog, and only the latest parked one is kept. onCreateDialog inflates the bound layout,
 * picks a gradient or solid background, and schedules the auto-hide, which only the most recently
 * created dialog carries out. When a win toast hides, winDialogShowing is cleared and
 * HIDE_DIALOG_MSG makes the static handler add the parked dialog.
 */
package com.bralevo.live.ui.dialogs;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.bralevo.live.R;
import com.bralevo.live.databinding.CmnToastV2DialogBinding;
import com.bralevo.live.ui.SemiCirclesDrawable;
import com.bralevo.live.utils.U;
import com.bralevo.live.utils.Utils;

import java.util.List;

public class ToastV2DialogFragment extends LiveDialogFragment {

    /**
     * Message code the handler treats as "the win toast has hidden, show whatever was parked".
     */
    public static final int HIDE_DIALOG_MSG = 100501;
    public static final int DELAY_AUTO_HIDE = 3000;

    private static final String KEY_MESSAGE = "message";
    private static final String KEY_BET = "bet";
    private static final String KEY_ICON = "icon";
    private static final String KEY_WIN_MESSAGE = "winMessage";

    private static final String TAG_TOAST_DIALOG = "toast_dialog_v2";

    private View view;

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that first
     * initializes this class.
     */
    private static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HIDE_DIALOG_MSG:
                    if (pendingDialog != null) {
                        // pendingDialog is cleared before running, so a parked dialog is added at
                        // most once even if the message arrives twice.
                        Runnable pending = pendingDialog;
                        pendingDialog = null;
                        pending.run();
                    }
                    break;
            }

            super.handleMessage(msg);
        }
    };
    private static Runnable pendingDialog;
    /**
     * True from the moment a win toast is shown until its auto-hide runs; while true, non-win
     * toasts are parked instead of shown.
     */
    private static volatile boolean winDialogShowing = false;
    /**
     * Incremented each time a toast dialog is created; only the latest one runs its auto-hide.
     */
    private static int lastShownId = 0;

    private static void dismissDialogs(FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments == null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            if (fragment == null) {
                continue;
            }
            // Case-insensitive tag match; only fragments showing as dialogs are removed, in one
            // transaction committed only when non-empty, with state loss allowed.
            if (TAG_TOAST_DIALOG.equalsIgnoreCase(fragment.getTag())) {
                DialogFragment df = (DialogFragment) fragment;
                if (df.getShowsDialog()) {
                    transaction.remove(fragment);
                }
            }
        }
        if (!transaction.isEmpty()) {
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Dismisses only the first fragment found under the tag; winDialogShowing and pendingDialog
     * are left as they are.
     */
    public static void dismiss(FragmentManager fragmentManager) {
        Fragment dialog = fragmentManager.findFragmentByTag(TAG_TOAST_DIALOG);
        if (dialog != null && dialog instanceof DialogFragment) {
            ((DialogFragment) dialog).dismiss();
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        CmnToastV2DialogBinding binding = CmnToastV2DialogBinding.inflate(LayoutInflater.from(getActivity()));
        view = binding.getRoot();

        boolean winMessage = false;

        Bundle arguments = getArguments();
        if (arguments != null) {
            // Keys that Builder.show left out read as null here, so missing message, bet or icon
            // simply bind null.
            CharSequence message = arguments.getCharSequence(KEY_MESSAGE);
            String bet = arguments.getString(KEY_BET);
            Bitmap icon = arguments.getParcelable(KEY_ICON);
            winMessage = arguments.getBoolean(KEY_WIN_MESSAGE, false);

            binding.setMessage(message);
            binding.setBet(bet);
            binding.setIcon(icon == null ? null : new BitmapDrawable(icon));
            Resources res = getResources();
            if (winMessage) {
                binding.setBackground(SemiCirclesDrawable.createGradient(
                        res.getColor(R.color.toast_v2_win_bg_start),
                        res.getColor(R.color.toast_v2_win_bg_end)
                ));
            } else {
                binding.setBackground(SemiCirclesDrawable.createSolid(R.color.toast_v2_bg));
            }
        }

        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        boolean finalWinMessage = winMessage;
        FragmentManager manager = getFragmentManager();
        // Each created dialog takes a new id. The older ones' delayed tasks then see a mismatch
        // and return, so only the newest dialog's timer hides toasts. For example, with toasts A
        // then B, A's callback does nothing and B's removes both.
        final int shownId = ++lastShownId;
        view.postDelayed(() -> {
            if (shownId != lastShownId) {
                return;
            }
            // Only a win toast releases the win lock and triggers the parked dialog; a plain toast
            // just removes itself.
            if (finalWinMessage) {
                winDialogShowing = false;
                handler.sendEmptyMessage(HIDE_DIALOG_MSG);
            }

            // Uses the manager captured at creation, since the fragment may already be detached
            // when this runs 3000 ms later.
            dismissDialogs(manager);
        }, DELAY_AUTO_HIDE);

        return dialog;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the view built in onCreateDialog, which the support DialogFragment runs before
        // this.
        return view;
    }

    public static Builder build() {
        return new Builder();
    }

    public static class Builder {
        private CharSequence message;
        private String bet;
        private Bitmap icon;
        private boolean winMessage = false;


        public Builder setMessage(final CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(@StringRes int message) {
            this.message = Utils.getContext().getString(message);
            return this;
        }

        public Builder setBet(String bet) {
            this.bet = bet;
            return this;
        }

        public Builder setBet(@StringRes int bet) {
            this.bet = U.app().getString(bet);
            return this;
        }

        public Builder setIcon(Bitmap icon) {
            this.icon = icon;
            return this;
        }

        /**
         * An id of 0 leaves any earlier icon unchanged; a resource that is not a BitmapDrawable
         * throws, because the icon travels in the arguments as a Bitmap.
         */
        public Builder setIcon(@DrawableRes int icon) {
            if (icon != 0) {
                Drawable drawable = U.app().getResources().getDrawable(icon);
                if (drawable instanceof BitmapDrawable) {
                    this.icon = ((BitmapDrawable) drawable).getBitmap();
                } else
                    throw new IllegalArgumentException("Icon should be bitmap resource");
            }

            return this;
        }

        public Builder setWinMessage(boolean winMessage) {
            this.winMessage = winMessage;
            return this;
        }

        public void show(final FragmentManager manager) {
            Bundle bundle = new Bundle();
            if (message != null) {
                bundle.putCharSequence(KEY_MESSAGE, message);
            }
            if (bet != null) {
                bundle.putString(KEY_BET, bet);
            }
            if (icon != null) {
                bundle.putParcelable(KEY_ICON, icon);
            }
            // Always written, so onCreateDialog reads false for a plain toast.
            bundle.putBoolean(KEY_WIN_MESSAGE, winMessage);

            ToastV2DialogFragment dialog = new ToastV2DialogFragment();
            dialog.setCancelable(false);
            dialog.setArguments(bundle);

            // A win toast always shows, even over another win toast; a plain toast shows only when
            // no win toast is up.
            if (winMessage || !winDialogShowing) {
                if (winMessage) {
                    // Set before showing, so a plain toast requested during the win toast's
                    // lifetime is parked.
                    winDialogShowing = true;
                }

                dismissDialogs(manager);
                try {
                    dialog.show(manager, TAG_TOAST_DIALOG);
                } catch (IllegalStateException e) {
                    // If show fails, for example after state is saved, the flag is reset so later
                    // toasts are not parked forever.
                    winDialogShowing = false;
                    Log.w(TAG_TOAST_DIALOG, "Activity is finishing...", e);
                }
            } else {
                // Shown once the win message currently on screen is hidden
                pendingDialog = new Runnable() {
                    @Override
                    public void run() {
                        FragmentTransaction tr = manager.beginTransaction();
                        tr.add(dialog, TAG_TOAST_DIALOG);
                        tr.commitAllowingStateLoss();
                    }
                };
            }

        }
    }
}
