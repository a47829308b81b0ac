/*
 * Plays a video from a URI in a full-screen dialog that closes when playback completes, when the
 * close control is used, or when the fragment pauses. The URI is kept in a field set by
 * newInstance rather than in arguments. setRetainInstance keeps that field across configuration
 * changes.
 */
package com.bralevo.live.dialogs;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.VideoView;

import com.bralevo.live.databinding.DialogVideoViewBinding;
import com.bralevo.live.ui.dialogs.LiveDialogFragment;

public class VideoDialogFragment extends LiveDialogFragment {

    private Uri uri;
    private VideoView videoView;

    public static VideoDialogFragment newInstance(Uri uri) {
        VideoDialogFragment fragment = new VideoDialogFragment();
        fragment.setRetainInstance(true);
        fragment.uri = uri;
        return fragment;
    }

    @Override
    protected void initDialog(Dialog dialog) {
        super.initDialog(dialog);
        // Applied after the base setup, so the window fills the screen in both directions
        // regardless of the base layout.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding receives the URI and close listener; playback starts as soon as the view is
        // created.
        DialogVideoViewBinding binding = DialogVideoViewBinding.inflate(getActivity().getLayoutInflater(), container, false);
        videoView = binding.videoView;
        binding.setUri(uri);
        binding.setCloseListener(() -> {
            // Playback is stopped explicitly before the dialog is dismissed.
            videoView.stopPlayback();
            dismiss();
        });
        videoView.setOnCompletionListener(mp -> dismiss());
        videoView.start();
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissing on every pause means playback is never resumed; leaving the screen ends the
        // video.
        dismiss();
    }
}
