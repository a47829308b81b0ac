/*
 * Shows limits HTML in a WebView inside a sliding panel. The arguments bundle carries the layout
 * resource id under LAYOUT_ID and the HTML string under HTML_CONTENT. onCreate reads them,
 * onCreateView inflates that layout, and initView, called from the base onViewCreated, loads the
 * HTML. Every dismissal posts a menu-dialog-close event to the application event queue. show first
 * removes any fragment already registered under the "LimitsDialogFragment" tag.
 */
package com.bralevo.live.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.logic.Event;

public class LimitsDialogFragment extends SlidingDialogFragment {

    public static final String LAYOUT_ID = "limitsLayoutId";
    public static final String HTML_CONTENT = "htmlContent";

    private int layoutId;
    private String htmlContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing LAYOUT_ID leaves layoutId at 0, which cannot be inflated, so callers must
        // supply it; a missing HTML_CONTENT leaves htmlContent null.
        if (getArguments() != null) {
            if (getArguments().containsKey(LAYOUT_ID)) {
                layoutId = getArguments().getInt(LAYOUT_ID);
            }

            if (getArguments().containsKey(HTML_CONTENT)) {
                htmlContent = getArguments().getString(HTML_CONTENT);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(layoutId, container, false);
    }

    @Override
    protected void initDialog(Dialog dialog) {

        // Hides the status bar while this dialog's window is shown.
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // This runs when the dialog is created and again on each configuration change through the
        // base class.
        dialog.setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        // The inflated layout must contain a WebView with id rlt_limits_webview.
        final WebView webView = (WebView) view.findViewById(R.id.rlt_limits_webview);
        final String mime = "text/html";
        final String encoding = "UTF-8";
        final String htmlBaseUrl = "file:///android_asset/";

        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webView.loadDataWithBaseURL(htmlBaseUrl, htmlContent, mime, encoding, null);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

        super.onDismiss(dialog);

        // This runs on every dismissal, whether triggered by the close button, an outside touch or
        // code, so queue listeners always learn that the menu dialog closed.
        CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_MENU_DLG_CLOSE);
    }

    public static void show(FragmentManager fm, Bundle bundle) {
        FragmentTransaction ft = fm.beginTransaction();
        // The old fragment is removed in the same transaction that shows the new one, so only one
        // stays registered under this tag.
        Fragment prev = fm.findFragmentByTag("LimitsDialogFragment");
        if (prev != null) {
            ft.remove(prev);
        }
        LimitsDialogFragment f = build(bundle);
        f.setCancelable(false);
        f.show(ft, "LimitsDialogFragment");
    }

    @NonNull
    public static LimitsDialogFragment build(Bundle bundle) {
        LimitsDialogFragment dialog = new LimitsDialogFragment();
        dialog.setArguments(bundle);
        return dialog;
    }
}
