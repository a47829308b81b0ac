/*
 * List adapter for issue-report categories that puts a divider row between entry rows. Even
 * positions are horizontal-line dividers and odd positions each show one item, so n items produce
 * 2n+1 rows. Entry rows show the item title and carry the item as their view tag for click
 * handlers. An entry row is marked selected when its row position equals the value passed to
 * setSelection.
 */
package com.bralevo.live.ui.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralevo.live.R;
import com.bralevo.live.logic.CategoryItem;
import com.bralevo.live.logic.GameContext;

import java.util.ArrayList;
import java.util.List;

public class IssueReportAdapter<T extends CategoryItem> extends BaseAdapter {

    public static final int TYPE_VIEW = 0;
    public static final int TYPE_DIVIDER = 1;
    public static final int SELECTION_NONE = -1;

    protected ArrayList<T> data;
    protected Context context;

    /**
     * Holds a row position, as passed to setSelection and compared with the row position in
     * updateView; it is not an index into data.
     */
    protected int selection = SELECTION_NONE;

    public IssueReportAdapter(Context context, List<T> data) {
        super();
        // The constructor copies the list, while setData keeps the caller's list as given.
        this.data = new ArrayList<>(data);
        this.context = context;
    }

    /**
     * @param data set selected categories from
     */
    public void setData(ArrayList<T> data) {
        this.data = data;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Even positions are dividers, so the list both starts and ends with a divider.
        return position % 2 == 0 ? TYPE_DIVIDER : TYPE_VIEW;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getCount() {
        // Example: 3 items give 7 rows, laid out D E D E D E D.
        return data.size() * 2 + 1;
    }

    @Override
    public T getItem(int position) {
        // For an entry row p this is item (p-1)/2; row 3, for instance, maps to item 1.
        return data.get(position / 2);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setSelection(int selection) {
        this.selection = selection;
        notifyDataSetChanged();
    }

    public boolean hasSelection() {
        return selection >= 0;
    }

    public void clearSelection() {
        setSelection(SELECTION_NONE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Recycled views are offered only for the same view type, so a divider view is never
            // rebound as an entry.
            int layoutId = getItemViewType(position) == TYPE_VIEW ? R.layout.issue_report_entry : R.layout.issue_report_horizontal_line;
            convertView = LayoutInflater.from(context).inflate(layoutId, null, false);
        }
        if (getItemViewType(position) == TYPE_VIEW)
            updateView(convertView, position);
        return convertView;
    }

    protected void updateView(View convertView, int position) {
        ((TextView) convertView.findViewById(R.id.error_text)).setText(getItem(position).title());
        // The arrow is hidden on a last item when the message page is off, because the dialog then
        // marks such a row and offers submit instead of moving to another page.
        convertView.findViewById(R.id.arrow).setVisibility(getItem(position).isLast() && !GameContext.getInstance().isReportIssueMessageEnabled() ? View.GONE : View.VISIBLE);
        // The tag lets the dialog's click listener read the node back from the clicked row.
        convertView.setTag(getItem(position));
        convertView.findViewById(R.id.error_text).setSelected(position == selection);
    }

}
