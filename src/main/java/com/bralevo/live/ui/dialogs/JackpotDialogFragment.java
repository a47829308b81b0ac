/*
 * Shows a dimmed jackpot dialog that cannot be cancelled, with its body filled by a
 * caller-supplied Inflatable inside the data-bound layout's ViewStub. One proceed runnable wraps
 * the caller's action: it runs that action, dismisses the dialog and removes any pending delayed
 * post of itself. The same runnable is bound as the layout's listener and can also be scheduled
 * through proceedDelayed. onDestroy removes pending posts from the handler, so a delayed proceed
 * does not fire after destruction.
 */
package com.bralevo.live.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;

import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.databinding.DialogJackpotBinding;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.utils.U;
import com.bralevo.live.utils.Utils;

public class JackpotDialogFragment extends LiveDialogFragment {

    private Inflatable content;
    private Handler handler = U.handler();
    private Runnable proceedRunnable;

    public static JackpotDialogFragment newInstance(@Nullable Inflatable content, @Nullable Runnable proceedRunnable) {
        JackpotDialogFragment dialogFragment = new JackpotDialogFragment();
        dialogFragment.content = content;
        // The wrapper captures dialogFragment, so the caller's action runs before dismiss, and
        // removeCallbacks cancels a still-pending proceedDelayed post when the listener fires
        // first.
        dialogFragment.proceedRunnable = () -> {
            if (proceedRunnable != null) {
                proceedRunnable.run();
            }
            dialogFragment.dismiss();
            dialogFragment.handler.removeCallbacks(dialogFragment.proceedRunnable);
        };
        // Back press and outside touches do not close it, so closing goes through the proceed
        // runnable.
        dialogFragment.setCancelable(false);
        return dialogFragment;
    }

    public static JackpotDialogFragment newInstance(@LayoutRes int contentLayoutId, @Nullable Runnable proceedRunnable) {
        return newInstance(fromLayoutId(contentLayoutId), proceedRunnable);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams dialogLayoutParams = dialogWindow.getAttributes();
            // With dimAmount 0.5 the content behind is darkened to half brightness;
            // FLAG_DIM_BEHIND has to be set for dimAmount to have any effect.
            dialogLayoutParams.dimAmount = 0.5f;
            dialogLayoutParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            dialogWindow.setAttributes(dialogLayoutParams);
        }
        return dialog;
    }

    @Override
    protected void initDialog(Dialog dialog) {
        super.initDialog(dialog);

        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams dialogLayoutParams = dialogWindow.getAttributes();
            setupWidth(dialogLayoutParams);
            dialogWindow.setAttributes(dialogLayoutParams);
        }
    }

    private void setupWidth(WindowManager.LayoutParams dialogLayoutParams) {
        // Example: a portrait phone with a real screen width of 1080 px gets a 972 px dialog;
        // every other configuration gets a fixed 450 dp converted to pixels.
        if (UIConfigUtils.isPhonePortrait()) {
            dialogLayoutParams.width = (int) (0.9f * Utils.getRealScreenSize(getActivity()).x);
        } else {
            dialogLayoutParams.width = Utils.getPixelsFromDip(450);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DialogJackpotBinding binding = DialogJackpotBinding.inflate(inflater);
        binding.setGameContext(GameContext.getInstance());
        // This is the same runnable that proceedDelayed posts, so a click and a timeout share the
        // same dismiss and cleanup.
        binding.setListener(proceedRunnable);
        // With null content the ViewStub is left uninflated.
        if (content != null) {
            content.inflate(binding.content.getViewStub());
        }
        return binding.getRoot();
    }

    /**
     * Calling this twice queues two posts; whichever runs first removes the other through
     * removeCallbacks.
     */
    public void proceedDelayed(long delay) {
        handler.postDelayed(proceedRunnable, delay);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(proceedRunnable);
        super.onDestroy();
    }

    /**
     * A ViewStub can be inflated only once, so each stub passed to this Inflatable should be
     * fresh.
     */
    public static Inflatable fromLayoutId(@LayoutRes int layout) {
        return (viewStub) -> {
            viewStub.setLayoutResource(layout);
            viewStub.inflate();
        };
    }

    public interface Inflatable {
        void inflate(ViewStub viewStub);
    }
}
