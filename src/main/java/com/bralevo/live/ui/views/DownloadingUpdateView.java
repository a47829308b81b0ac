/*
 * Shows file download progress: downloaded and total size in megabytes, a rounded percentage and a
 * progress bar, all updated through the onProgress callback of DownloadFileService. The other
 * callbacks change nothing on screen.
 */
package com.bralevo.live.ui.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bralevo.live.R;
import com.bralevo.live.service.DownloadFileService;

public class DownloadingUpdateView extends LinearLayout implements DownloadFileService.Callback {

    /**
     * Localized unit suffix appended after each size.
     */
    private String mb;
    private TextView mbProgress;
    private TextView percentage;
    private ProgressBar progress;

    public DownloadingUpdateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mb = context.getString(R.string.text_mb);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mbProgress = (TextView) findViewById(R.id.mb_progress);
        percentage = (TextView) findViewById(R.id.percentage);
        progress = (ProgressBar) findViewById(R.id.progress);
        // Starts the display at 0.00/0.00 and 0% once the child views are bound.
        onProgress(0, 0);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onProgress(int progressKb, int sizeKb) {
        final float kbInMb = 1024;
        // Kilobytes are divided by 1024; for example, 1536 KB shows as 1.50.
        mbProgress.setText(String.format("%.2f%s/%.2f%s", progressKb / kbInMb, mb, sizeKb / kbInMb, mb));
        int perc = 0;
        // A size of 0 or less leaves 0%, which avoids dividing by zero. Example: 512 of 2048 KB
        // gives 25.
        if (sizeKb > 0){
            perc = Math.round((float) (progressKb * 100) / sizeKb) ;
        }
        percentage.setText(perc + "%");
        progress.setProgress(perc);
    }

    @Override
    public void onSuccess(String versionName) {

    }

    @Override
    public void onNetworkError() {

    }

    @Override
    public void onSpaceError(int availableKb) {

    }

}
