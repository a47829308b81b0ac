/*
 * Guides the user through an issue report as a series of pages: one category page per level of the
 * issue-node tree, an optional message page, and a final thank-you page. All progress lives in an
 * IssueReport.Builder, taken from GameContext's pending report when one exists. Its page index
 * selects the current Page from availablePages, and its node is the category currently chosen.
 * Item clicks, the submit button, the back button and the Back key change page and node. After
 * each change, refreshContent hides every known view and shows those the ViewHolder maps to the
 * current page type. Closing through a close button clears the pending report.
 */
package com.bralevo.live.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralevo.live.R;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.IssueReport;
import com.bralevo.live.logic.Urls;
import com.bralevo.live.ui.activity.AbstractLiveActivity;
import com.bralevo.live.ui.activity.AbstractLiveActivity.DialogDesign;
import com.bralevo.live.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class IssueReportDialogFragment extends SlidingDialogFragment implements View.OnClickListener {
    public static final String KEY_DIALOG_DESIGN = "dialog_design";

    private AbstractLiveActivity.DialogDesign dialogDesign = DialogDesign.CLASSIC;
    private IssueReport.Builder reportBuilder = null;
    /**
     * Number of category levels below the root node; 0 makes refreshContent show the
     * reporting-unavailable view.
     */
    private int categoriesDepth;
    /**
     * Ordered pages, indexed by reportBuilder.page.
     */
    private List<Page> availablePages;
    private IssueReportAdapter<IssueReport.Node> adapter;
    private ViewHolder viewHolder;

    public static class Page {
        final PageType pageType;
        final int level;

        public Page(final PageType pageType, final int level) {
            this.pageType = pageType;
            this.level = level;
        }

        /**
         * Shared instances compared by identity in refreshContent and goBack, so availablePages
         * must hold these exact objects.
         */
        static final Page MESSAGE = new Page(PageType.MESSAGE, 0);
        static final Page THANKYOU = new Page(PageType.THANKYOU, 0);
    }

    public static enum PageType {
        CATEGORY,
        MESSAGE,
        THANKYOU
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments().containsKey(KEY_DIALOG_DESIGN)){
            dialogDesign = (DialogDesign) getArguments().getSerializable(KEY_DIALOG_DESIGN);
        }
        // A pending builder resumes with its page, node and message; the close buttons reset the
        // pending report to null.
        reportBuilder = GameContext.getInstance().pendingIssueReport;
        if (reportBuilder == null) {
            reportBuilder = new IssueReport.Builder();
        }

        availablePages = new ArrayList<>();
        // Example: depth 2 with messages enabled gives the pages CATEGORY 0, CATEGORY 1, MESSAGE,
        // THANKYOU.
        categoriesDepth = measureDepth();
        for (int i = 0; i < categoriesDepth; i++) {
            availablePages.add(new Page(PageType.CATEGORY, i));
        }
        if (GameContext.getInstance().isReportIssueMessageEnabled()) {
            availablePages.add(Page.MESSAGE);
        }
        availablePages.add(Page.THANKYOU);
    }

    @Override
    protected void initDialog(final Dialog dialog) {
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(final DialogInterface dialog, final int keyCode, final KeyEvent event) {
                boolean handled = true;
                // Only the release of Back is consumed and mapped to goBack; the press and all
                // other keys pass through unhandled.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    goBack();
                }
                else {
                    handled = false;
                }
                return handled;
            }
        });
    }

    @Override
    protected void initView(final View view) {
        super.initView(view);

        initContent(view);

        // hide keyboard if user touches outside
        final View decorView = view.getRootView();
        // Returning false lets the touch carry on to other listeners after the keyboard is hidden.
        decorView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
                // allow touch event to propagate further
                return false;
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Any design other than SHAIny_NEW uses the classic layout.
        int layoutId = dialogDesign == DialogDesign.SHAIny_NEW ? R.layout.new_issue_report_dialog : R.layout.issue_reporting;
        return inflater.inflate(layoutId, container, false);
    }

    @NonNull
    public static IssueReportDialogFragment build(DialogDesign dialogDesign) {
        IssueReportDialogFragment fragment = new IssueReportDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_DIALOG_DESIGN, dialogDesign);
        fragment.setArguments(args);
        return fragment;
    }

    private void initContent(View root) {
        viewHolder = new ViewHolder(root);
        viewHolder.backButton.setOnClickListener(this);
        viewHolder.submitButton.setOnClickListener(this);
        // The close view can be absent from a layout, so it is checked for null.
        if (viewHolder.closeButton != null)
            viewHolder.closeButton.setOnClickListener(this);
        viewHolder.dialogCloseButton.setOnClickListener(this);
        viewHolder.dialogCloseUnavailableButton.setOnClickListener(this);
        final String thankyouMessage;
        // Without a customer support URL the text without a contact address is used; otherwise the
        // URL is formatted into the thank-you text.
        if (TextUtils.isEmpty(Urls.CUSTOMER_SUPPORT.getUrl())) {
            thankyouMessage = Utils.getContext().getResources().getText(R.string.key_report_thankyou_without_email).toString();
        }
        else {
            thankyouMessage = String.format(Utils.getContext().getResources().getText(R.string.key_report_thankyou).toString(), Urls.CUSTOMER_SUPPORT.getUrl());
        }
        viewHolder.thankYou.setText(thankyouMessage);
        viewHolder.issueDescription.setText(reportBuilder.message);
        refreshContent();
    }

    private void refreshContent() {

        // Every view starts hidden so that only the current page's views end up visible; views
        // missing from the layout are skipped.
        for (View view : viewHolder.allViews) {
            if (view != null)
                view.setVisibility(View.INVISIBLE);
        }
        // These GONE settings last only when the current page does not list these views, because
        // the page loop below sets its own views VISIBLE.
        if(dialogDesign == DialogDesign.SHAIny_NEW){
            viewHolder.submitButton.setVisibility(View.GONE);
            viewHolder.backButton.setVisibility(View.GONE);
        }
        if (categoriesDepth == 0) {
            viewHolder.dialogCloseUnavailableButton.setVisibility(View.VISIBLE);
            viewHolder.dialogCloseButton.setVisibility(View.INVISIBLE);
            viewHolder.reportDetails.setVisibility(View.INVISIBLE);
            viewHolder.reportingIsUnavailable.setVisibility(View.VISIBLE);
        }
        else {
            viewHolder.dialogCloseUnavailableButton.setVisibility(View.INVISIBLE);
            viewHolder.dialogCloseButton.setVisibility(View.VISIBLE);
            viewHolder.reportDetails.setVisibility(View.VISIBLE);
            viewHolder.reportingIsUnavailable.setVisibility(View.INVISIBLE);
        }

        for (View view : viewHolder.visibilityMap.get(currentPage().pageType).getViews()) {
            if (view != null)
                view.setVisibility(View.VISIBLE);
        }

        if (viewHolder.pageIndexText != null) {
            // The thank-you page is left out of the total: with four pages, page 0 reads 1/3.
            viewHolder.pageIndexText.setText(String.format("%d/%d", reportBuilder.page + 1, availablePages.size() - 1));
        }
        if (currentPage().pageType == PageType.CATEGORY) {
            // Each redraw of a category page builds a new adapter from the children of the current
            // node.
            if(dialogDesign == DialogDesign.SHAIny_NEW)
                adapter = new NewIssueReportAdapter<>(Utils.getContext(), new ArrayList<>(reportBuilder.node.getLowerLevelNodes()));
            else
                adapter = new IssueReportAdapter<>(Utils.getContext(), new ArrayList<>(reportBuilder.node.getLowerLevelNodes()));
            viewHolder.issuesList.setAdapter(adapter);
            viewHolder.issuesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    final IssueReport.Node selectedNode = (IssueReport.Node) view.getTag();
                    reportBuilder.setNode(selectedNode);
                    // A leaf chosen while the message page is off only marks its row and shows
                    // submit, leaving the page unchanged.
                    if (selectedNode.isLast() && !GameContext.getInstance().isReportIssueMessageEnabled()) {
                        adapter.setSelection(position);
                        viewHolder.submitButton.setVisibility(View.VISIBLE);
                    }
                    else {
                        reportBuilder.page++;
                        // Category pages are skipped while the chosen node is a leaf, and the
                        // skips are counted so goBack can undo them. Example: with pages C0, C1,
                        // C2, MESSAGE, THANKYOU, a leaf chosen on page 0 moves to page 3 with two
                        // skips.
                        while (currentPage().pageType == PageType.CATEGORY && reportBuilder.node.isLast()) {
                            reportBuilder.page++;
                            reportBuilder.skippedPages++;
                        }
                        refreshContent();
                    }
                }
            });
            if(dialogDesign == DialogDesign.CLASSIC)
                viewHolder.title.setText(R.string.key_issue_reporting_title_category);
        }
        else if (currentPage() == Page.MESSAGE) {
            if(dialogDesign == DialogDesign.CLASSIC)
                viewHolder.title.setText(R.string.key_issue_reporting_title_description);
            // Each change in the text box is copied into the builder as the report message.
            viewHolder.issueDescription.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
                }

                @Override
                public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                }

                @Override
                public void afterTextChanged(final Editable s) {
                    reportBuilder.setMessage(s.toString());
                }
            });
        }
    }

    private int measureDepth() {
        // With no node there are no category levels, so the depth is 0.
        return reportBuilder.node != null ? measureDepth(reportBuilder.node.getRootNode().getLowerLevelNodes(), 0) : 0;
    }

    /**
     * Returns the deepest level reached. Example: root children A and B, where only A has a child
     * A1, give 2, because A's branch reaches 2 and B's stops at 1.
     */
    private int measureDepth(List<IssueReport.Node> nodes, final int currentDepth) {
        if (nodes != null && !nodes.isEmpty()) {
            int maxDepth = currentDepth;
            for (IssueReport.Node node : nodes) {
                final int depth = measureDepth(node.getLowerLevelNodes(), currentDepth + 1);
                if (depth > maxDepth) {
                    maxDepth = depth;
                }
            }
            return maxDepth;
        }
        return currentDepth;
    }

    private Page currentPage() {
        return availablePages.get(reportBuilder.page);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
            case R.id.dialog_close_button:
            case R.id.dialog_close_button_if_reporting_is_unavailable:
                getDialog().dismiss();
                GameContext.getInstance().pendingIssueReport = null;
                break;
            case R.id.issue_report_submit:
                // Advances past the chosen node in the same way as an item click. Example: with
                // pages C0, C1, THANKYOU and a leaf chosen on page 0, it lands on THANKYOU with
                // one skipped page.
                reportBuilder.page++;
                while (currentPage().pageType == PageType.CATEGORY && reportBuilder.node.isLast()) {
                    reportBuilder.page++;
                    reportBuilder.skippedPages++;
                }
                // The report is built and sent before the redraw, so the page shown afterwards is
                // the one just reached.
                IssueReport report = reportBuilder.build();
                report.send(getActivity());
                refreshContent();
                break;
            case R.id.back_text_label:
                goBack();
                break;
        }
    }

    private void goBack() {
        // Going back from the thank-you page or from the first page closes the dialog.
        if (currentPage() == Page.THANKYOU || reportBuilder.page == 0) {
            dismiss();
            return;
        }

        reportBuilder.page--;
        // Steps back one page plus any pages skipped on the way forward, then forgets the skips.
        reportBuilder.page -= reportBuilder.skippedPages;
        reportBuilder.skippedPages = 0;
        if (currentPage().pageType == PageType.CATEGORY) {
            // A marked but unsubmitted leaf is undone first, then the node moves up one level to
            // match the category page reached.
            clearSelectedNode();
            decNode();
        }
        // When the message page's watcher is attached, clearing the box also clears the builder's
        // message.
        viewHolder.issueDescription.getText().clear();
        refreshContent();
    }

    private void clearSelectedNode() {
        // Only a row marked through setSelection means the builder's node was advanced without a
        // page change.
        if (adapter == null || !adapter.hasSelection()) {
            return;
        }
        adapter.clearSelection();
        decNode();
    }

    private void decNode() {
        final IssueReport.Node upperNode = reportBuilder.node.getParent();
        // At the root there is no parent to show, so the dialog closes instead.
        if (upperNode != null) {
            reportBuilder.setNode(upperNode);
            refreshContent();
        }
        else {
            dismiss();
        }
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // Undoes a leaf that was only marked, moving the builder's node back to its parent.
        clearSelectedNode();
    }

    class ViewHolder {
        /**
         * Maps each page type to the views it shows; refreshContent makes the current type's views
         * visible.
         */
        final Map<PageType, ViewsProvider> visibilityMap = new EnumMap<>(PageType.class);
        final Set<View> allViews;

        RelativeLayout reportDetails;
        View reportingIsUnavailable;
        View closeButton;
        View dialogCloseButton;
        View dialogCloseUnavailableButton;
        View submitButton;
        View backButton;
        TextView pageIndexText;
        EditText issueDescription;
        ListView issuesList;
        TextView title;
        TextView thankYou;

        ViewHolder(View item) {
            reportDetails = (RelativeLayout) item.findViewById(R.id.report_details);
            reportingIsUnavailable = item.findViewById(R.id.tv_reporting_is_unavailable);
            closeButton = item.findViewById(R.id.close);
            dialogCloseButton = item.findViewById(R.id.dialog_close_button);
            dialogCloseUnavailableButton = item.findViewById(R.id.dialog_close_button_if_reporting_is_unavailable);
            submitButton = item.findViewById(R.id.issue_report_submit);
            backButton = item.findViewById(R.id.back_text_label);
            pageIndexText = (TextView) item.findViewById(R.id.page_index);
            issueDescription = (EditText) item.findViewById(R.id.issue_description);
            issuesList = (ListView) item.findViewById(R.id.list_error_types);
            title = (TextView) item.findViewById(R.id.issue_report_title);
            thankYou = (TextView) item.findViewById(R.id.issue_report_thank_you);

            // define associations between pages and views
            addToVisibilityMap(PageType.CATEGORY, new ViewsProvider() {
                @Override
                public List<View> getViews() {
                    // The back button appears on a category page only below the top level, when
                    // the current node has a parent.
                    List<View> allTimeViews = Arrays.asList(new View[]{title, issuesList, pageIndexText});
                    ArrayList<View> views = new ArrayList<>(allTimeViews);
                    if (reportBuilder != null && reportBuilder.node != null && reportBuilder.node.getParent() != null) {
                        views.add(backButton);
                    }
                    return views;
                }
            });
            addToVisibilityMap(PageType.MESSAGE, title, issueDescription, submitButton, backButton, pageIndexText);
            addToVisibilityMap(PageType.THANKYOU, thankYou, closeButton);

            // Union of every page's views at construction; backButton is included through the
            // MESSAGE entry whether or not the category provider adds it at this moment.
            final Set<View> viewSet = new HashSet<>();
            for (ViewsProvider provider : visibilityMap.values()) {
                viewSet.addAll(provider.getViews());
            }
            allViews = Collections.unmodifiableSet(viewSet);
        }

        private void addToVisibilityMap(final PageType page, final View... views) {
            addToVisibilityMap(page, new ViewsProvider() {
                @Override
                public List<View> getViews() {
                    return Arrays.asList(views);
                }
            });
        }

        private ViewsProvider addToVisibilityMap(final PageType page, final ViewsProvider viewsProvider) {
            // Returns the provider previously mapped to that page type, as Map.put does.
            return visibilityMap.put(page, viewsProvider);
        }
    }

    interface ViewsProvider {
        List<View> getViews();
    }
}
