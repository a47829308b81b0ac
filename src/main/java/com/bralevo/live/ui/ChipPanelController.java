/*
 * Builds the chip selection panel and keeps it in step with data binding. bind stores the
 * controller as a tag on the root view, and the static binding adapters use that tag to find it.
 * setOrientation must run before chip data or a selection arrives, because it creates the
 * ChipsFactory that those calls use. The factory turns ChipData into a sorted set of chips and
 * fills a horizontal or vertical container with one binding per chip. It marks the selected chip
 * and scrolls it to the centre. Margin helpers size the chips from dimension resources.
 */
package com.bralevo.live.ui;

import android.content.Context;
import android.content.res.Resources;
import android.databinding.BaseObservable;
import android.databinding.BindingAdapter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import com.bralevo.live.R;
import com.bralevo.live.databinding.ChipItemBinding;
import com.bralevo.live.databinding.ChipPanelBinding;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.ui.model.ChipData;
import com.bralevo.live.utils.ApplicationTracking;
import com.bralevo.live.utils.ChipImages;
import com.bralevo.live.utils.U;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class ChipPanelController {

    private enum Orientation {VERTICAL, HORIZONTAL}

    /**
     * Chips are ordered golden first, then by ascending value. Because a TreeSet uses this order,
     * two chips with the same golden flag and value count as one, whatever their counts.
     */
    public static class Chip extends BaseObservable implements Comparable<Chip> {
        public final long value;
        public final int count;
        public final boolean golden;

        private Chip(long value, int count, boolean golden) {
            this.value = value;
            this.count = count;
            this.golden = golden;
        }

        private BalanceUnit toBalanceUnit() {
            return BalanceUnit.makeChip(golden, value);
        }

        @Override
        public int compareTo(@NonNull Chip another) {
            if (golden != another.golden) return !golden ? 1 : -1;
            return value > another.value ? 1 : (value >= another.value ? 0 : -1);
        }

        @Override
        public String toString() {
            return value + (golden ? "(" + count + ")" : "");
        }
    }

    /**
     * chipBindings stays in the same order as the chip set that built it, which is what sameChips
     * relies on. selectedChip remembers the last selection so it can be reapplied after a rebuild.
     */
    public static class ChipsFactory {
        private final List<ChipItemBinding> chipBindings = new ArrayList<>();
        private final boolean vertical;
        private final ViewGroup container;

        private BalanceUnit selectedChip;

        private ChipsFactory(ViewGroup container, boolean vertical) {
            this.vertical = vertical;
            this.container = container;
        }

        /**
         * Chip sets are flattened into one sorted set. When two sets give the same value with the
         * same golden flag, the chip added first is kept.
         */
        private void update(ChipData[] data) {
            Set<Chip> newChips = new TreeSet<>();

            for (ChipData chipSet : data) {
                for (long value : chipSet.getChipValues()) {
                    newChips.add(new Chip(value, chipSet.getAmount(value), chipSet.finite()));
                }
            }

            // Views are rebuilt only when the distinct chips change. An identical set keeps the
            // existing bindings and chips.
            if (!sameChips(newChips)) {
                fillWithChips(newChips);
                // force skips the equal-chip shortcut in updateSelection, so the remembered
                // selection is marked on the fresh bindings.
                if (selectedChip != null) updateSelection(selectedChip, true);
            }
        }

        /**
         * Bindings and chips are compared by position, together with value, count and golden flag.
         * A change in any golden chip's count therefore also forces a rebuild.
         */
        private boolean sameChips(Set<Chip> chips) {
            if (chipBindings.size() != chips.size()) return false;
            int i = 0;
            for (Chip chip : chips) {
                Chip old = chipBindings.get(i++).getChip();
                if (old.value != chip.value || old.count != chip.count || old.golden != chip.golden) return false;
            }
            return true;
        }

        /**
         * Without force, selecting the chip already selected does nothing. Only bindings whose
         * state changes are rebound, and executePendingBindings applies those changes at once.
         */
        private void updateSelection(BalanceUnit chip, boolean force) {
            if (!force) if (selectedChip != null && selectedChip.equals(chip)) return;

            selectedChip = chip;
            for (ChipItemBinding chipBinding : chipBindings) {
                boolean shouldSelect = viewCorrespondsToValue(chipBinding, chip);
                boolean selected = chipBinding.getSelected();
                if (shouldSelect != selected) {
                    chipBinding.setSelected(shouldSelect);
                    chipBinding.executePendingBindings();
                }
            }
            // After 200 ms the container's parent is cast to HorizontalScrollView or ScrollView
            // according to vertical. The scroll offset is the chip position minus half the free
            // space. For example, left 500, chip width 100 and scroll width 300 give 500 - 100 =
            // 400, so the chip sits in the middle of the visible 400–700 range.
            U.handler().postDelayed(() -> {
                //scroll to center current chip
                View chipView = findChipView(chip);
                if (chipView != null) {
                    ViewParent parent = container.getParent();
                    if (!vertical) {
                        HorizontalScrollView scrollView = ((HorizontalScrollView) parent);
                        scrollView.smoothScrollTo(chipView.getLeft() - (scrollView.getWidth() - chipView.getWidth()) / 2, 0);
                    } else {
                        ScrollView scrollView = ((ScrollView) parent);
                        scrollView.smoothScrollTo(0, chipView.getTop() - (scrollView.getHeight() - chipView.getHeight()) / 2);
                    }
                }
            }, 200);
        }

        /**
         * A view matches a BalanceUnit when the golden flag equals hasGolden() and the chip value
         * equals getTotalValue().
         */
        private static boolean viewCorrespondsToValue(ChipItemBinding viewBinding, BalanceUnit value) {
            Chip chip = viewBinding.getChip();
            return chip.golden == value.hasGolden() && chip.value == value.getTotalValue();
        }

        private View findChipView(BalanceUnit chip) {
            for (ChipItemBinding chipBinding : chipBindings)
                if (viewCorrespondsToValue(chipBinding, chip)) return chipBinding.getRoot();

            return null;
        }

        /**
         * A click only passes the chip to the balance manager and logs a SELECT_CHIP tracking
         * event. The view's selected state changes only through updateSelection.
         */
        private void fillWithChips(Set<Chip> chips) {
            container.removeAllViews();
            chipBindings.clear();
            for (Chip chip : chips) {
                ChipItemBinding binding = ChipItemBinding.inflate(LayoutInflater.from(container.getContext()));
                chipBindings.add(binding);
                binding.setChip(chip);
                binding.setVertical(vertical);
                binding.getRoot().setOnClickListener(v -> {
                    GameContext.getInstance().getBalanceManager().setSelectedChip(chip.toBalanceUnit());
                    ApplicationTracking.track(ApplicationTracking.SELECT_CHIP, GameContext.getInstance().getCurrentTableName(), chip.value);
                });
                container.addView(binding.getRoot());
            }
        }
    }

    private ChipsFactory factory;
    private ChipPanelBinding binding;

    /**
     * A null binding is ignored, and the previous binding stays in place.
     */
    public void bind(ChipPanelBinding binding) {
        if (binding != null) {
            this.binding = binding;
            binding.setController(this);
            binding.setGameContext(GameContext.getInstance());
            binding.setBalanceManager(GameContext.getInstance().getBalanceManager());
            // The tag is what controller(View) reads, so the static binding adapters work only on
            // views whose root went through bind.
            binding.getRoot().setTag(R.id.controller, this);
        }
    }

    public static Drawable getChipImage(Context context, long value, boolean isGolden) {
        return new BitmapDrawable(context.getResources(), ChipImages.getPanelChipImage(value, true, isGolden, true));
    }

    private static ChipPanelController controller(View view) {
        return (ChipPanelController) view.getTag(R.id.controller);
    }

    @BindingAdapter("vertical")
    public static void setOrientation(View v, boolean vertical) {
        controller(v).setOrientation(vertical);
    }

    public void setOrientation(boolean vertical) {
        // Each call builds a new factory with no bindings and no selection, so the next update
        // fills the new container from scratch.
        factory = new ChipsFactory(vertical ? binding.verticalContainer : binding.horizontalContainer, vertical);
    }

    @BindingAdapter("chipData")
    public static void setChipData(View v, ChipData[] data) {
        controller(v).factory.update(data);
    }

    public void setChipData(ChipData[] data) {
        factory.update(data);
    }

    @BindingAdapter("selectedChip")
    public static void setSelectedChip(View v, BalanceUnit chip) {
        controller(v).factory.updateSelection(chip, false);
    }

    /**
     * The base margin is half the gap between the panel size and the small chip size. For example,
     * a 60 px panel and a 40 px chip give 10 px, which centres the chip across the panel.
     */
    private static int getChipMargin(Context context) {
        Resources res = context.getResources();
        return (res.getDimensionPixelOffset(R.dimen.chip_panel_size) - res.getDimensionPixelOffset(R.dimen.small_chip_size)) / 2;
    }

    /**
     * Along the panel's own direction the margin is half the base, for example 5 px. Across the
     * panel a selected chip gets 0 and any other chip gets the full base of 10 px.
     */
    private static int getChipMargin(Context context, Orientation marginOrientation, Orientation panelOrientation, boolean selected) {
        if (marginOrientation == panelOrientation) return getChipMargin(context) / 2;
        else return selected ? 0 : getChipMargin(context);
    }

    public static int getChipVerticalMargin(Context context, boolean vertical, boolean selected) {
        return getChipMargin(context, Orientation.VERTICAL, vertical ? Orientation.VERTICAL : Orientation.HORIZONTAL, selected);
    }

    public static int getChipHorizontalMargin(Context context, boolean vertical, boolean selected) {
        return getChipMargin(context, Orientation.HORIZONTAL, vertical ? Orientation.VERTICAL : Orientation.HORIZONTAL, selected);
    }
}
