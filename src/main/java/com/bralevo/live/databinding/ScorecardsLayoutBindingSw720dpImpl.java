/*
 * Binds the sw720dp variant of the scorecards layout to its views and sets each score card's cell
 * size. The constructor collects the views into an array by index, passes the StatisticsView and
 * five ScoreCardViews to the superclass, and passes null for its three other view fields. No
 * variables or observable fields are bound, so the only binding work is sizing: invalidateAll sets
 * one dirty bit and requests a rebind, and executeBindings later takes and clears that bit under
 * the object lock. When the bit was set, each card's size comes from a dimension resource, chosen
 * by whether UIConfigUtils.isTablet4x3() is true when the bind runs.
 */
package com.bralevo.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.bralevo.live.R;

public class ScorecardsLayoutBindingSw720dpImpl extends ScorecardsLayoutBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Puts the view with id bcr_stats in slot 6 of the array that mapBindings fills, which the
        // constructor reads back as bindings[6].
        sViewsWithIds.put(R.id.bcr_stats, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ScorecardsLayoutBindingSw720dpImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array and covers indexes 0 to 6, which the private
        // constructor reads; sIncludes is null because nothing is included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ScorecardsLayoutBindingSw720dpImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0 means no observable fields are tracked, which matches onFieldChange
        // always returning false; the three nulls leave those superclass fields null for this
        // layout.
        super(bindingComponent, root, 0
            , (com.bralevo.live.baccarat.ui.views.StatisticsView) bindings[6]
            , (com.bralevo.live.baccarat.ui.views.ScoreCardView) bindings[1]
            , (com.bralevo.live.baccarat.ui.views.ScoreCardView) bindings[4]
            , (com.bralevo.live.baccarat.ui.views.ScoreCardView) bindings[2]
            , (com.bralevo.live.baccarat.ui.views.ScoreCardView) bindings[5]
            , null
            , null
            , null
            , (com.bralevo.live.baccarat.ui.views.ScoreCardView) bindings[3]
            );
        // Clears each stored view's tag, including the root LinearLayout's, after mapping;
        // setRootTag then links the root view back to this binding.
        this.beadRoad.setTag(null);
        this.bigEyeRoad.setTag(null);
        this.bigRoad.setTag(null);
        this.cockroachRoad.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.smallRoad.setTag(null);
        setRootTag(root);
        // Marks the sizing binding dirty so the first executeBindings applies cell sizes before
        // the views are shown bound.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the all-ones start value with just 0x1, the only bit executeBindings tests,
        // then asks for a rebind.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from invalidateAll until the next executeBindings clears the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step, so an invalidateAll that arrives while
        // sizes are being applied sets the bit again and leads to another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            if ((dirtyFlags & 0x1L) != 0) {
                if (com.bralevo.live.config.ui.UIConfigUtils.isTablet4x3()) {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x2L;
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                }
            }
        }
        // Example: on a 4:3 tablet, beadRoad and bigRoad get bcr_score_card_cell_size_big_4x3 and
        // the other three get small_4x3; otherwise they get the big and small sizes without the
        // suffix. isTablet4x3() is called again for each view.
        if ((dirtyFlags & 0x1L) != 0) {
            this.beadRoad.setCellSize(com.bralevo.live.config.ui.UIConfigUtils.isTablet4x3() ? beadRoad.getResources().getDimension(R.dimen.bcr_score_card_cell_size_big_4x3) : beadRoad.getResources().getDimension(R.dimen.bcr_score_card_cell_size_big));
            this.bigEyeRoad.setCellSize(com.bralevo.live.config.ui.UIConfigUtils.isTablet4x3() ? bigEyeRoad.getResources().getDimension(R.dimen.bcr_score_card_cell_size_small_4x3) : bigEyeRoad.getResources().getDimension(R.dimen.bcr_score_card_cell_size_small));
            this.bigRoad.setCellSize(com.bralevo.live.config.ui.UIConfigUtils.isTablet4x3() ? bigRoad.getResources().getDimension(R.dimen.bcr_score_card_cell_size_big_4x3) : bigRoad.getResources().getDimension(R.dimen.bcr_score_card_cell_size_big));
            this.cockroachRoad.setCellSize(com.bralevo.live.config.ui.UIConfigUtils.isTablet4x3() ? cockroachRoad.getResources().getDimension(R.dimen.bcr_score_card_cell_size_small_4x3) : cockroachRoad.getResources().getDimension(R.dimen.bcr_score_card_cell_size_small));
            this.smallRoad.setCellSize(com.bralevo.live.config.ui.UIConfigUtils.isTablet4x3() ? smallRoad.getResources().getDimension(R.dimen.bcr_score_card_cell_size_small_4x3) : smallRoad.getResources().getDimension(R.dimen.bcr_score_card_cell_size_small));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
