/*
 * Shows a list of items in a dialog, with each row laid out and filled by a caller-supplied
 * Adapter. onCreateView inflates the dialog, backs a ListView with the data list, and dismisses
 * either after a tapped row's item has gone to onItemChosen or when the cancel button is pressed.
 */
package com.bralevo.live.ui.fragments;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bralevo.live.R;

import java.util.List;

public class ListFragment<E> extends DialogFragment {

    final List<E> data;
    final Adapter<E> adapter;

    public ListFragment(List<E> data, Adapter<E> adapter) {
        this.data = data;
        this.adapter = adapter;
        // The items and the adapter are not saved, so the instance is kept across configuration
        // changes.
        setRetainInstance(true);
    }

    /**
     * itemLayoutId gives the row layout, bind fills a row view for one item, and onItemChosen
     * receives the tapped item.
     */
    public interface Adapter<E> {
        @LayoutRes int itemLayoutId();
        void bind(View v, E item);
        void onItemChosen(E item);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.cmn_config_preset_dialog, null);
        ListView list = (ListView) v.findViewById(android.R.id.list);
        list.setAdapter(new ArrayAdapter<E>(getActivity(), adapter.itemLayoutId(), data) {

            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {

                // Recycled rows are reused and new ones are inflated from the adapter's layout;
                // bind runs on every row, so it must overwrite any earlier contents.
                if (convertView == null)
                    convertView = View.inflate(getActivity(), adapter.itemLayoutId(), null);
                adapter.bind(convertView, data.get(position));
                return convertView;
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> {
            adapter.onItemChosen(data.get(position));
            dismiss();
        });
        v.findViewById(R.id.cancel_button).setOnClickListener(button -> dismiss());
        return v;
    }
}
