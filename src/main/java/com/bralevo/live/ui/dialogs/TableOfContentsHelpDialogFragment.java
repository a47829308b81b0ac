/*
 * Help dialog that merges the help, rules and about pages into one HTML page. A background task
 * extracts the body of each page and substitutes them into the placeholders of the mixed raw
 * template. The result is then passed to loadData. The WebViewClient scrolls to the anchor given
 * in "arg.dialog.scrollto" once loading finishes. It handles link clicks itself: the jackpot
 * tutorial URL opens the tutorial and closes this dialog, and other URLs open in a separate web
 * viewer.
 */
package com.bralevo.live.ui.dialogs;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bralevo.live.R;
import com.bralevo.live.jackpot.JackpotDialogHelper;
import com.bralevo.live.ui.activity.AbstractLiveActivity;
import com.bralevo.live.utils.Utils;
import com.bralevo.live.utils.web.WebViewerHelper;

public class TableOfContentsHelpDialogFragment extends HelpDialogFragment {

    public static TableOfContentsHelpDialogFragment build(AbstractLiveActivity.DialogDesign style) {
        TableOfContentsHelpDialogFragment dialog = new TableOfContentsHelpDialogFragment();
        setHelpArguments(dialog, style, null);
        return dialog;
    }

    @Override
    protected void setupViews(View root) {
        root.findViewById(R.id.segment_text).setVisibility(View.GONE);

        final String scrollTo = getArguments().getString("arg.dialog.scrollto");

        // Zeroing the margins lets the WebView fill its parent edge to edge; requestLayout applies
        // the changed params.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) webView.getLayoutParams();
        lp.setMargins(0, 0, 0, 0);
        webView.requestLayout();

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (scrollTo != null) {
                    // The value is spliced unescaped into a single-quoted JavaScript string passed
                    // to the page's window.scrollToId, so it must not contain quotes.
                    webView.loadUrl("javascript:window.scrollToId('" + scrollTo + "');");
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.equals("live://onJackpotVideoTutorial")) {
                    JackpotDialogHelper.showJackpotTutorial(getActivity());
                    TableOfContentsHelpDialogFragment.this.dismiss();
                } else {
                    WebViewerHelper.show(getActivity(), url, false);
                }
                // Returning true for every URL keeps the WebView itself from navigating away from
                // the combined page.
                return true;
            }
        });
    }

    @Override
    protected void loadInitialUrl() {
        new LoadHtmlFromUrlTask().execute();
    }

    @Override
    protected String getContentString(String url, String property1, String property2) {
        final String str = super.getContentString(url, property1,property2);

        final String START_TAG = "<body>";
        final String END_TAG = "</body>";
        final int start = str.indexOf(START_TAG);
        final int end = str.indexOf(END_TAG);

        // Keeps the text between the first <body> and the first </body>; end - 1 also drops the
        // character just before </body>. Example: "<html><body>Hi\n</body>" gives start 6 and end
        // 15, so substring(12, 14) returns "Hi". Both tags must be present, or substring throws.
        return str.substring(start + START_TAG.length(), end - 1);
    }

    class LoadHtmlFromUrlTask extends AsyncTask<Void, Void, StringBuilder> {

        /**
         * The context is captured when the task is constructed on the main thread, then used in
         * the background for resources and strings.
         */
        private final Context context = getActivity();

        @Override
        protected StringBuilder doInBackground(Void... params) {
            String rules = "";
            String about = "";
            String aboutTitle = "";

            ResourceParams resourceParams = resolveResourceParams(R.id.button_one);
            String help = getContentString(resourceParams.resourceName, resourceParams.type, resourceParams.subtype);
            // A disabled section keeps its empty string, so its placeholder is replaced by nothing
            // and the section does not appear.
            if (!rulesDisabled) {

                resourceParams = resolveResourceParams(R.id.button_two);
                rules = getContentString(resourceParams.resourceName, resourceParams.type, resourceParams.subtype);
            }
            if (!aboutDisabled) {
                resourceParams = resolveResourceParams(R.id.button_three);
                about = getContentString(resourceParams.resourceName, resourceParams.type, resourceParams.subtype);
                aboutTitle = String.format("<h1>%s</h1>", context.getString(R.string.help_about_tab_label));
            }

            String mixed = Utils.getResourceAsString(R.raw.mixed, context);

            StringBuilder mixedBuilder = new StringBuilder(mixed);
            Utils.replace(mixedBuilder, "${HELP}", help);
            Utils.replace(mixedBuilder, "${RULES}", rules);
            Utils.replace(mixedBuilder, "${ABOUT_TITLE}", aboutTitle);
            Utils.replace(mixedBuilder, "${ABOUT}", about);
            return mixedBuilder;
        }

        @Override
        protected void onPostExecute(StringBuilder mixedBuilder) {
            // Runs on the UI thread after doInBackground completes and hands the merged HTML to
            // the WebView.
            loadData(mixedBuilder);
        }
    }
}
