/*
 * Binds one chip tile (an image, an amount label and a framed root) to a chip record plus vertical
 * and selected flags. Each setter stores its value, ORs a bit into mDirtyFlags and requests a
 * rebind. executeBindings then refreshes only the views whose inputs changed. Bit 0x1 is the chip,
 * 0x2 vertical, 0x4 selected and 0x8 a full refresh. The chip is also watched at observable slot
 * 0, so its own change notifications set bit 0x1 through onFieldChange without any setter call.
 */
package com.bralevo.live.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralevo.live.ui.ChipPanelController;

public class ChipItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout chipRoot;
    @NonNull
    public final ImageView chip;
    @NonNull
    public final TextView chipAmount;
    @Nullable
    private boolean mVertical;
    @Nullable
    private boolean mSelected;
    @Nullable
    private ChipPanelController.Chip mChip;

    /**
     * Mapped index 0 is the root frame, 1 the image and 2 the amount text. Their tags are cleared
     * once mapped, and the root is tagged with this binding. The 1 passed to super is the number
     * of observable slots, which setChip uses.
     */
    public ChipItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.chip = (ImageView) bindings[1];
        this.chip.setTag(null);
        this.chipAmount = (TextView) bindings[2];
        this.chipAmount.setTag(null);
        this.chipRoot = (FrameLayout) bindings[0];
        this.chipRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone is matched by both masks in executeBindings (0xe and 0x9), so the first
            // pass after construction writes every view.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 132, 112 and 22 select vertical, selected and chip. Any other id returns false so
        // the caller knows this layout has no such variable.
        boolean variableSet = true;
        if (132 == variableId) {
            setVertical((Boolean) variable);
        }
        else if (112 == variableId) {
            setSelected((Boolean) variable);
        }
        else if (22 == variableId) {
            setChip((ChipPanelController.Chip) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVertical(boolean Vertical) {
        this.mVertical = Vertical;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(132);
        super.requestRebind();
    }
    public boolean getVertical() {
        return mVertical;
    }
    public void setSelected(boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(112);
        super.requestRebind();
    }
    public boolean getSelected() {
        return mSelected;
    }
    public void setChip(@Nullable ChipPanelController.Chip Chip) {
        // updateRegistration moves the slot-0 listener from the previous chip to this one, so
        // later notifications come from the current chip only.
        updateRegistration(0, Chip);
        this.mChip = Chip;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Nullable
    public ChipPanelController.Chip getChip() {
        return mChip;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeChip((ChipPanelController.Chip) object, fieldId);
        }
        return false;
    }
    private boolean onChangeChip(ChipPanelController.Chip Chip, int fieldId) {
        // Only field id 0 marks the chip dirty and is reported as handled. Any other field id is
        // ignored, so a single-field notification from the chip does not refresh the tile.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared under the lock, so a setter running during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean Vertical = mVertical;
        int verticalMargin = 0;
        int horizontalMargin = 0;
        boolean Selected = mSelected;
        boolean ChipGolden = false;
        android.graphics.drawable.Drawable chipImage = null;
        java.lang.String centsSuffix = null;
        long chipValue = 0;
        java.lang.String chipCountText = null;
        ChipPanelController.Chip Chip = mChip;
        java.lang.String contentDescription = null;
        int chipCount = 0;

        // Margins depend only on vertical and selected. They are recomputed for 0x2, 0x4 or a full
        // refresh (mask 0xe), not when just the chip changes.
        if ((dirtyFlags & 0xeL) != 0) {
                verticalMargin = ChipPanelController.getChipVerticalMargin(getRoot().getContext(), Vertical, Selected);
                horizontalMargin = ChipPanelController.getChipHorizontalMargin(getRoot().getContext(), Vertical, Selected);
        }
        // Chip values use mask 0x9 (chip or full refresh). Example: value 5, count 3, not golden
        // gives label "3", description "5_cents" and the image for (5, false). A golden chip gives
        // "5_cents_golden".
        if ((dirtyFlags & 0x9L) != 0) {


                // With no chip the defaults stand: golden false, count 0 and value 0. The label
                // then shows "0" and the description is "0_cents".
                if (Chip != null) {
                    // read chip.golden
                    ChipGolden = Chip.golden;
                    // read chip.count
                    chipCount = Chip.count;
                    // read chip.value
                    chipValue = Chip.value;
                }
            if((dirtyFlags & 0x9L) != 0) {
                if(ChipGolden) {
                        dirtyFlags |= 0x20L;
                } else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read chip.golden ? "_cents_golden" : "_cents"
                centsSuffix = ChipGolden ? "_cents_golden" : "_cents";


                // read chip.count
                chipCountText = java.lang.String.valueOf(chipCount);


                // read ChipPanelController.getChipImage(chip.value, chip.golden)
                chipImage = ChipPanelController.getChipImage(getRoot().getContext(), chipValue, ChipGolden);


                // read chip.value + centsSuffix
                contentDescription = (chipValue) + (centsSuffix);
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {
                // The image gets the vertical margin on top and bottom and the horizontal margin
                // on left and right.
                com.bralevo.live.utils.LayoutBindingUtils.setMarginTop(this.chip, verticalMargin);
                com.bralevo.live.utils.LayoutBindingUtils.setMarginBottom(this.chip, verticalMargin);
                com.bralevo.live.utils.LayoutBindingUtils.setMarginLeft(this.chip, horizontalMargin);
                com.bralevo.live.utils.LayoutBindingUtils.setMarginRight(this.chip, horizontalMargin);
        }
        if ((dirtyFlags & 0x9L) != 0) {
                android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.chip, chipImage);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.chipAmount, chipCountText);
                // The label's visibility follows the golden flag, through LayoutBindingUtils,
                // rather than the count.
                this.chipAmount.setVisibility(com.bralevo.live.utils.LayoutBindingUtils.convertBoolToVisibility(ChipGolden));
            // The content description is applied only when the build SDK level is at least 4.
            if (getBuildSdkInt() >= 4) {
                    this.chipRoot.setContentDescription(contentDescription);
            }
        }
    }
    @NonNull
    public static ChipItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ChipItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ChipItemBinding)DataBindingUtil.<ChipItemBinding>inflate(inflater, com.bralevo.live.R.layout.chip_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ChipItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ChipItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.bralevo.live.R.layout.chip_item, null, false), bindingComponent);
    }
    @NonNull
    public static ChipItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ChipItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged with the chip_item layout marker is accepted. Any other view throws a
        // RuntimeException before a binding is built.
        if (!"layout/chip_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ChipItemBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
