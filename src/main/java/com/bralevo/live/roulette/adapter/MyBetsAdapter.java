/*
 * Binds a list of bet items to data-bound RecyclerView rows, one row per item. Every row shares
 * the single listener given at construction, and row backgrounds alternate colour by position.
 */
package com.bralevo.live.roulette.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralevo.live.R;
import com.bralevo.live.databinding.LayoutMyBetsItemBinding;
import com.bralevo.live.roulette.MyBetsItemListener;
import com.bralevo.live.roulette.model.MyBetsItem;
import com.bralevo.live.utils.BindingHolder;

import java.util.List;

public class MyBetsAdapter extends RecyclerView.Adapter<BindingHolder<LayoutMyBetsItemBinding>> {

    /**
     * The list is stored as passed in and is not copied, so changes to it appear only after the
     * owner notifies the adapter.
     */
    private final List<? extends MyBetsItem> items;
    private final MyBetsItemListener listener;

    public MyBetsAdapter(List<? extends MyBetsItem> items, MyBetsItemListener listener) {
        this.listener = listener;
        this.items = items;
    }

    @Override
    public BindingHolder<LayoutMyBetsItemBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutMyBetsItemBinding binding = LayoutMyBetsItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        binding.setListener(listener);
        return new BindingHolder<>(binding);
    }

    @Override
    public void onBindViewHolder(BindingHolder<LayoutMyBetsItemBinding> holder, int position) {
        holder.binding.setModel(items.get(position));
        holder.binding.setPosition(position);
        holder.binding.executePendingBindings();
        
        View root = holder.binding.getRoot();
        // The background is set on every bind because a recycled row keeps its old colour. Even
        // positions are transparent and odd ones use the item background colour, so position 3
        // gets the coloured background.
        root
            .setBackgroundColor(root.getContext().getResources()
                .getColor(position % 2 == 0 ? R.color.transparent : R.color.holger_perfect_my_bets_item_bg_odd));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
