package com.bralevo.live.ui.dialogs;

import android.content.Context;
import android.view.View;

import com.bralevo.live.R;
import com.bralevo.live.logic.CategoryItem;

import java.util.List;

/**
 * Issue category list of the new dialog design: the same rows on the new design's item
 * background.
 */
public class NewIssueReportAdapter<T extends CategoryItem> extends IssueReportAdapter<T> {

    public NewIssueReportAdapter(Context context, List<T> data) {
        super(context, data);
    }

    @Override
    protected void updateView(View convertView, int position) {
        super.updateView(convertView, position);
        convertView.setBackgroundResource(R.drawable.new_ui_item_background);
    }
}
