/*
 * Provides the shared base for help, rules and about dialogs that render HTML in a WebView. The
 * static build() picks a subclass from the selected game and attaches arguments carrying the
 * dialog design and an optional scroll target; onCreate reads the design, which onCreateView then
 * uses to choose the layout. initView reads feature flags, configures the WebView, takes the file
 * names from the selected game type, and then calls the subclass hooks loadInitialUrl and
 * setupViews in that order. Content comes from a remote URL template or a raw resource, and
 * loadData fills placeholders before loading it. Every dismissal posts a menu-close event.
 */
package com.bralevo.live.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.core.api.GameCategory;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.Urls;
import com.bralevo.live.ui.activity.AbstractLiveActivity;
import com.bralevo.live.utils.Utils;

public abstract class HelpDialogFragment extends SlidingDialogFragment {

    public static final int UNSPECIFIED = -1;
    /**
     * The tab ids reuse the three button ids, matching the cases in resolveResourceParams.
     */
    public static final int HELP_ID = R.id.button_one;
    public static final int RULES_ID = R.id.button_two;
    public static final int ABOUT_ID = R.id.button_three;
    protected static final String ABOUT = "about";
    protected static final String HELP = "help";
    protected static final String RULES = "rules";
    protected static final String ARG_DIALOG_SCROLL_TO = "arg.dialog.scrollto";
    protected static final String ARG_DIALOG_DESIGN = "arg.dialog.design";
    protected static final String HTML_BASE_URL = "file:///android_asset/";
    /**
     * Set in initView by inverting the configuration's enabled flags.
     */
    protected boolean rulesDisabled;
    protected boolean aboutDisabled;
    protected String helpFileName;
    protected String rulesFileName;
    protected WebView webView;
    protected AbstractLiveActivity.DialogDesign style;
    protected GameType gameType;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout choice needs style, which onCreate sets and the fragment lifecycle runs
        // before this.
        return inflater.inflate(getHelpLayoutId(), container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must already be set, as setHelpArguments does; the design is stored as a
        // Serializable.
        this.style = (AbstractLiveActivity.DialogDesign) getArguments().getSerializable(ARG_DIALOG_DESIGN);
    }

    @Override
    protected void initDialog(Dialog dialog) {
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Touching outside the dialog or pressing back closes it.
        dialog.setCanceledOnTouchOutside(true);

        setCancelable(true);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        rulesDisabled = !CommonApplication.getInstance().getConfig().features.rulesSectionEnabled;
        aboutDisabled = !CommonApplication.getInstance().getConfig().features.aboutSectionEnabled;

        webView = (WebView) view.findViewById(R.id.webview);
        // JavaScript is enabled because loadData adds a script file to the pages and appends an
        // inline script.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(false);
        // From API 15 up, the WebView is transparent and drawn with a software layer; older
        // devices get a black background instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)  {
            webView.setBackgroundColor(Color.TRANSPARENT);
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        else {
            webView.setBackgroundColor(Color.BLACK);
        }

        // The file names follow the game selected at this moment, and resolveResourceParams later
        // reuses gameType.
        gameType = GameContext.getInstance().getSelectedGame();
        helpFileName = gameType.getHelpFileName();
        rulesFileName = gameType.getRulesFileName();

        // The subclass hooks run in a fixed order: initial content first, then view setup.
        loadInitialUrl();

        setupViews(view);
    }

    protected abstract void setupViews(View view);

    protected int getHelpLayoutId() {
        int resId = 0;
        // Designs other than CLASSIC and SHAIny_NEW leave resId at 0.
        switch (style) {
            case CLASSIC:
                resId = R.layout.cmn_help_dialog_nl;
                break;
            case SHAIny_NEW:
                resId = R.layout.new_help_dialog;
                break;
        }
        return resId;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_MENU_DLG_CLOSE);
    }

    protected String parseUrl(String sourceUrl, String type, String subType) {
        // Fills the template placeholders. For example, "{langCode}/{type}_{subtype}.html" with
        // type "rules" and subtype "x" becomes the localization code followed by "/rules_x.html".
        return sourceUrl
                .replace("{langCode}", Utils.getContext().getString(R.string.localization_code))
                .replace("{type}", type)
                .replace("{subtype}", subType);
    }

    protected abstract void loadInitialUrl();

    protected boolean isHelpDownloadable() {
        // Downloading is chosen whenever a non-empty help location URL is configured.
        return !TextUtils.isEmpty(Urls.HELP_LOCATION.getUrl());
    }

    protected String getAboutSubtype() {
        return CommonApplication.getInstance().getConfig().internal.aboutSubtype.name;
    }

    protected String getContentString(String resourceName, String type, String subtype) {
        String content;
        // The remote path uses only type and subtype, while the local path uses only resourceName,
        // looked up by name among the raw resources.
        if (isHelpDownloadable()) {
            String url = parseUrl(Urls.HELP_LOCATION.getUrl(), type, subtype);
            Utils.logD("HELP_FILE_URL", url);
            content = Utils.getUrlContentAsString(url);
        }
        else {
            // load from resource
            int resId = Utils.getResourceIdByName(R.raw.class, resourceName);
            content = Utils.getResourceAsString(resId, Utils.getContext());
        }
        return content;
    }

    void loadData(StringBuilder html) {
        GameType game = GameContext.getInstance().getSelectedGame();
        // The script placeholder is filled only for the Roulette and Blackjack categories; for
        // other categories this step does not touch it.
        if(game.category == GameCategory.Roulette || game.category == GameCategory.Blackjack) {
            Utils.replace(html, "${SCRIPT_FILE}", "live_v2.js");
        }

        // Phones get the new stylesheet and tablets the old one.
        if (!UIConfigUtils.isTablet()) {
            Utils.replace(html, "${STYLE_FILE}", "new_html_style.css");
        }
        else {
            Utils.replace(html, "${STYLE_FILE}", "old_html_style.css");
        }

        // The asset base URL lets relative script and style names resolve inside the assets.
        // isKiosk is set through a script appended to the page data, so it runs in the loaded page.
        html.append("<script>isKiosk=" + CommonApplication.getInstance().getConfig().internal.helpFilesForKiosk + ";</script>");
        webView.loadDataWithBaseURL(HTML_BASE_URL, html.toString(), "text/html", "UTF-8", null);
    }

    @NonNull
    protected ResourceParams resolveResourceParams(int buttonId) {
        // An unmatched button id yields three empty strings.
        String resourceName = "";
        String type = "";
        String subtype = "";
        switch (buttonId) {
            case R.id.button_one:
                resourceName = helpFileName;
                type = HELP;
                subtype = gameType.getHtmlFileSuffix();
                break;
            case R.id.button_two:
                resourceName = rulesFileName;
                type = RULES;
                subtype = gameType.getRulesFileSuffix();
                break;
            case R.id.button_three:
                // The about tab uses the fixed name "about" for both the resource and the type.
                resourceName = ABOUT;
                type = ABOUT;
                subtype = getAboutSubtype();
                break;
        }
        return new ResourceParams(resourceName, type, subtype);
    }

    /**
     * Groups the three values getContentString needs to load one tab.
     */
    protected static class ResourceParams {
        public final String resourceName;
        public final String type;
        public final String subtype;

        public ResourceParams(String resourceName, String type, String subtype) {
            this.resourceName = resourceName;
            this.type = type;
            this.subtype = subtype;
        }
    }

    public static void doShowDialog(FragmentManager manager, DialogFragment helpDialog) {
        // Removing any shown help dialog in the same transaction as the show keeps at most one
        // dialog under this tag.
        FragmentTransaction ft = manager.beginTransaction();
        Fragment prev = manager.findFragmentByTag("HelpDialogFragment");
        if (prev != null) {
            ft.remove(prev);
        }
        helpDialog.show(ft, "HelpDialogFragment");
    }

    /**
     * The design is read back in onCreate. The scroll target is stored under ARG_DIALOG_SCROLL_TO,
     * and null means no target.
     */
    public static void setHelpArguments(Fragment helpDialog, AbstractLiveActivity.DialogDesign style, String tab) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_DIALOG_DESIGN, style);
        args.putString(ARG_DIALOG_SCROLL_TO, tab);
        helpDialog.setArguments(args);
    }

    public static void showDialog(FragmentManager manager, AbstractLiveActivity.DialogDesign style) {
        // Passes a null scroll target.
        DialogFragment helpDialog = build(style, null);
        doShowDialog(manager, helpDialog);
    }

    public static DialogFragment build(AbstractLiveActivity.DialogDesign style, String scrollTo) {
        DialogFragment helpDialog=null;
        // Roulette and Blackjack variants get the table-of-contents dialog, while BaccaratMini and
        // HiLo get the classic one.
        switch (GameContext.getInstance().getSelectedGame()) {
            case Roulette:
            case ExclusiveRoulette:
            case FrenchRoulette:
            case UnlimitedBlackjack:
            case Blackjack:
                helpDialog = new TableOfContentsHelpDialogFragment();
                break;
            case BaccaratMini:
            case HiLo:
                helpDialog = new ClassicHelpDialogFragment();
                break;
        }
        setHelpArguments(helpDialog, style, scrollTo);
        return helpDialog;
    }
}
