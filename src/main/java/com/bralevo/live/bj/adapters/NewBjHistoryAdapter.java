/*
 * Binds a list of blackjack history entries to RecyclerView rows, where each row shows one or more
 * player hands inside a shared container view. Row views are inflated once and rebound. The
 * per-hand subviews inside a row are inflated only when needed, keep their binding in the view
 * tag, and are hidden rather than removed when a later entry has fewer hands. A static Drawable
 * factory is also provided; it paints a chip image through ChipImages into its own bounds.
 */
package com.bralevo.live.bj.adapters;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralevo.live.R;
import com.bralevo.live.bj.BJContext;
import com.bralevo.live.bj.model.HistoryItemViewModel;
import com.bralevo.live.databinding.BjHistoryItemBinding;
import com.bralevo.live.databinding.LayoutBjHistoryHandBinding;
import com.bralevo.live.utils.BindingHolder;
import com.bralevo.live.utils.ChipImages;

import java.util.List;

public class NewBjHistoryAdapter extends RecyclerView.Adapter<BindingHolder<BjHistoryItemBinding>> {

    /**
     * Passed to every hand binding so each hand view can read table-wide settings.
     */
    private final BJContext bjContext;
    /**
     * Held by reference, so positions and getItemCount read the caller's list directly, and any
     * change to it must be followed by an adapter notify call.
     */
    private final List<HistoryItemViewModel> data;

    public NewBjHistoryAdapter(BJContext bjContext, List<HistoryItemViewModel> data) {
        this.bjContext = bjContext;
        this.data = data;
    }

    @Override
    public BindingHolder<BjHistoryItemBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        // The attach flag is false because RecyclerView attaches the row view itself.
        return new BindingHolder<>(BjHistoryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(BindingHolder<BjHistoryItemBinding> holder, int position) {
        HistoryItemViewModel item = data.get(position);
        holder.binding.setItem(item);
        // Applies the row bindings immediately instead of on the next frame, so a recycled row
        // does not briefly show the previous item.
        holder.binding.executePendingBindings();
        Context context = holder.binding.getRoot().getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        List<HistoryItemViewModel.Hand> hands = item.getHands();
        ViewGroup handsContainer = holder.binding.bjHistoryHands;
        // Runs to the larger of the hand count and the existing child count, so surplus children
        // get hidden and missing ones get inflated. For example, 3 hands in a container with 1
        // child reuses index 0 and inflates 1 and 2. A later entry with 1 hand in that container
        // reuses 0 and hides 1 and 2.
        for (int i = 0; i < Math.max(hands.size(), handsContainer.getChildCount()); i++) {
            LayoutBjHistoryHandBinding binding;
            if (i >= hands.size()) { // hide
                handsContainer.getChildAt(i).setVisibility(View.GONE);

            } else { // draw details
                if (i >= handsContainer.getChildCount()) { //inflate
                    // Attaching appends the view as the last child, which is index i because every
                    // lower index is already filled.
                    binding = LayoutBjHistoryHandBinding.inflate(inflater, handsContainer, true);
                    // The binding is stored on the view so later binds can reuse it without
                    // inflating again.
                    handsContainer.getChildAt(i).setTag(binding);

                } else { //use visible child
                    View handView = handsContainer.getChildAt(i);
                    // The view may have been set to GONE by an earlier bind that had fewer hands,
                    // so it is made visible again here.
                    handView.setVisibility(View.VISIBLE);
                    binding = (LayoutBjHistoryHandBinding) handView.getTag();
                }

                binding.setBjContext(bjContext);
                binding.setHand(hands.get(i));
                // A lone hand gets the default player name; otherwise hands are numbered from 1,
                // so index 1 is shown as hand 2.
                binding.setName(
                        hands.size() == 1
                                ? context.getString(R.string.bjk_default_player_name)
                                : context.getString(R.string.bj_history_player_hand_formatted, i+1));
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * The returned drawable reports itself as opaque and ignores alpha and colour filter changes;
     * its size comes entirely from the bounds set by the caller.
     */
    public static Drawable createGCIcon() {
        return new Drawable() {
            @Override public void draw(@NonNull Canvas canvas) {
                ChipImages.draw(canvas, 0L, new RectF(getBounds()), false, false, true, true);
            }
            @Override public int getOpacity() {return PixelFormat.OPAQUE;}
            @Override public void setAlpha(int alpha) {}
            @Override public void setColorFilter(ColorFilter cf) {}
        };
    }
}
