/*
 * Wraps an ArrayAdapter and passes count, items, ids and row views straight through. It adds one
 * selected position whose row is marked both selected and activated. Tapping a row makes it the
 * selection and redraws the list.
 */
package com.bralevo.live.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;

/**
 * Single-choice wrapper of an ArrayAdapter: a tap on a row selects it, and the selected row is
 * shown selected.
 */
public class SelectiveAdapter extends BaseAdapter {

    private final ArrayAdapter<?> adapter;
    /**
     * -1 means nothing is selected, since no row has that position.
     */
    private int selectedPosition = -1;

    public SelectiveAdapter(ArrayAdapter<?> adapter) {
        this.adapter = adapter;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return adapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = adapter.getView(position, convertView, parent);
        // Both flags are set on every call, false included, because convertView may be a recycled
        // row that was marked for another position.
        view.setSelected(position == selectedPosition);
        view.setActivated(position == selectedPosition);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedPosition(position);
            }
        });
        return view;
    }
}
