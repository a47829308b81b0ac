/*
 * Help dialog with radio buttons for help, rules and about, each loading its HTML page on a
 * background task. The selected button id is tracked and stored in GameContext, so reopening the
 * dialog checks it again and reloads that page. Links clicked inside the page that point to the
 * help or rules file switch tabs instead; any other link opens in WebViewerHelper.
 */
package com.bralevo.live.ui.dialogs;

import android.os.AsyncTask;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.bralevo.live.R;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.utils.ApplicationTracking;
import com.bralevo.live.utils.web.WebViewerHelper;

/**
 * Dialog for help inside the table.
 */

public class ClassicHelpDialogFragment extends HelpDialogFragment {

    @Override
    protected void setupViews(final View view) {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webPage, String url) {
                // Returning false lets the WebView load the URL itself; true is returned only when
                // the URL was handed to WebViewerHelper.
                boolean consumed = false;

                if (url.contains(helpFileName)) {
                    // performClick checks the radio button, which fires the listener below to load
                    // the help content.
                    view.findViewById(R.id.button_one).performClick();
                } else if (url.contains(rulesFileName)) {
                    View rulesButton = view.findViewById(R.id.button_two);
                    // The rules button may be absent from the layout.
                    if (rulesButton != null) {
                        rulesButton.performClick();
                    }
                } else {
                    WebViewerHelper.show(getActivity(), url, false);
                    consumed = true;
                }

                return consumed;
            }
        });

        CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking the previous button also fires this listener, so only the newly
                // checked one is handled.
                if (isChecked) {
                    int id = buttonView.getId();
                    switch (id) {
                        case R.id.button_one:
                            ApplicationTracking.track(ApplicationTracking.SELECT_HELP, GameContext.getInstance().getCurrentTableName());
                            break;
                        case R.id.button_two:
                            ApplicationTracking.track(ApplicationTracking.SELECT_RULES, GameContext.getInstance().getCurrentTableName());
                            break;
                        case R.id.button_three:
                            ApplicationTracking.track(ApplicationTracking.SELECT_ABOUT, GameContext.getInstance().getCurrentTableName());
                            break;
                    }
                    loadHtml(id);
                    // Stored in the shared GameContext so the same tab is restored on the next
                    // open.
                    GameContext.getInstance().setHelpSelectedId(id);
                }
            }
        };


        ((RadioButton)view.findViewById(R.id.button_one)).setOnCheckedChangeListener(listener);
        RadioButton btn = (RadioButton) view.findViewById(R.id.button_two);
        if (btn != null) {
            // Hidden when rulesDisabled is set, but still wired if shown.
            btn.setVisibility(rulesDisabled ? View.GONE : View.VISIBLE);
            btn.setOnCheckedChangeListener(listener);
        }

        btn = (RadioButton) view.findViewById(R.id.button_three);
        if (btn != null) {
            btn.setVisibility(aboutDisabled ? View.GONE : View.VISIBLE);
            btn.setOnCheckedChangeListener(listener);
        }

        // -1 means nothing has been stored. setChecked triggers the listener, which loads that
        // page and tracks the selection again.
        if (GameContext.getInstance().getHelpSelectedId() != -1) {
            ((RadioButton)view.findViewById(GameContext.getInstance().getHelpSelectedId())).setChecked(true);
        }
    }

    @Override
    protected void loadInitialUrl() {
        loadHtml(R.id.button_one);
    }

    /**
     * resolveResourceParams maps the button id to a resource name, type and subtype, and the
     * content is fetched off the main thread.
     */
    void loadHtml(int buttonId) {
        HelpDialogFragment.ResourceParams rp = resolveResourceParams(buttonId);
        new LoadHtmlFromUrlTask(rp.resourceName, rp.type, rp.subtype).execute();
    }

    class LoadHtmlFromUrlTask extends AsyncTask<Void, Void, String>
    {
        String resourceName;
        String type;
        String subtype;

        public LoadHtmlFromUrlTask(String resourceName, String type, String subtype) {
            super();
            this.resourceName = resourceName;
            this.type = type;
            this.subtype = subtype;
        }

        /**
         * Runs on a background thread, so getContentString may block.
         */
        protected String doInBackground( Void... nothing )
        {
            return getContentString(resourceName, type, subtype);
        }

        /**
         * Runs on the main thread, where the fetched string is passed to loadData.
         */
        protected void onPostExecute(String data)
        {
            loadData(new StringBuilder(data));
        }
    }

}
