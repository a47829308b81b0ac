/*
 * Binds the sw720dp variant of the maximized scorecards layout and sizes the cells of its six
 * score cards. The constructor maps the views into an eight-slot array, passes the StatisticsView
 * and six ScoreCardViews to the superclass, and passes null for sceneLayout1. Nothing else is
 * bound: invalidateAll sets one dirty bit and schedules a rebind, and executeBindings takes and
 * clears it under the object lock, then sets cell sizes. maximizedScorecard gets the big dimension
 * and the five road cards get the small one, each in its 4:3 form when UIConfigUtils.isTablet4x3()
 * is true at bind time.
 */
package com.bralevo.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.bralevo.live.R;

public class ScorecardsLayoutMaximizedBindingSw720dpImpl extends ScorecardsLayoutMaximizedBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Puts the view with id bcr_stats in slot 7, the last index of the eight-slot array; the
        // constructor reads it back as bindings[7].
        sViewsWithIds.put(R.id.bcr_stats, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ScorecardsLayoutMaximizedBindingSw720dpImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the bindings array size, one slot for each index 0 to 7 that the private
        // constructor reads; no layouts are included, so sIncludes is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ScorecardsLayoutMaximizedBindingSw720dpImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the maximized scorecard and slot 7 the statistics view; null goes to
        // sceneLayout1, so that field stays null for this variant, and localFieldCount 0 means no
        // observable fields are tracked.
        super(bindingComponent, root, 0
            , (com.bralevo.live.baccarat.ui.views.StatisticsView) bindings[7]
            , (com.bralevo.live.baccarat.ui.views.ScoreCardView) bindings[2]
            , (com.bralevo.live.baccarat.ui.views.ScoreCardView) bindings[5]
            , (com.bralevo.live.baccarat.ui.views.ScoreCardView) bindings[3]
            , (com.bralevo.live.baccarat.ui.views.ScoreCardView) bindings[6]
            , (com.bralevo.live.baccarat.ui.views.ScoreCardView) bindings[1]
            , null
            , (com.bralevo.live.baccarat.ui.views.ScoreCardView) bindings[4]
            );
        this.beadRoad.setTag(null);
        this.bigEyeRoad.setTag(null);
        this.bigRoad.setTag(null);
        this.cockroachRoad.setTag(null);
        // maximizedScorecard gets its tag cleared like the road cards, because it is also a bound
        // view whose size executeBindings sets.
        this.maximizedScorecard.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.smallRoad.setTag(null);
        setRootTag(root);
        // Runs the first invalidation so the cell sizes are applied on the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets only bit 0x1, which is the one bit executeBindings checks before sizing the cards.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending while the dirty flags are nonzero, which lasts from invalidateAll until
        // executeBindings clears them.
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
        // Copies and zeroes the flags under the lock, so an invalidateAll during sizing is not
        // lost but causes another pass.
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
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x2L;
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
                }
            }
        }
        // Example: on a 4:3 tablet, maximizedScorecard gets bcr_score_card_cell_size_big_4x3 and
        // the other five cards get small_4x3; on other tablets they get big and small.
        if ((dirtyFlags & 0x1L) != 0) {
            this.beadRoad.setCellSize(com.bralevo.live.config.ui.UIConfigUtils.isTablet4x3() ? beadRoad.getResources().getDimension(R.dimen.bcr_score_card_cell_size_small_4x3) : beadRoad.getResources().getDimension(R.dimen.bcr_score_card_cell_size_small));
            this.bigEyeRoad.setCellSize(com.bralevo.live.config.ui.UIConfigUtils.isTablet4x3() ? bigEyeRoad.getResources().getDimension(R.dimen.bcr_score_card_cell_size_small_4x3) : bigEyeRoad.getResources().getDimension(R.dimen.bcr_score_card_cell_size_small));
            this.bigRoad.setCellSize(com.bralevo.live.config.ui.UIConfigUtils.isTablet4x3() ? bigRoad.getResources().getDimension(R.dimen.bcr_score_card_cell_size_small_4x3) : bigRoad.getResources().getDimension(R.dimen.bcr_score_card_cell_size_small));
            this.cockroachRoad.setCellSize(com.bralevo.live.config.ui.UIConfigUtils.isTablet4x3() ? cockroachRoad.getResources().getDimension(R.dimen.bcr_score_card_cell_size_small_4x3) : cockroachRoad.getResources().getDimension(R.dimen.bcr_score_card_cell_size_small));
            // This is the only card given the big size, so the maximized card shows larger cells
            // than the road cards beside it.
            this.maximizedScorecard.setCellSize(com.bralevo.live.config.ui.UIConfigUtils.isTablet4x3() ? maximizedScorecard.getResources().getDimension(R.dimen.bcr_score_card_cell_size_big_4x3) : maximizedScorecard.getResources().getDimension(R.dimen.bcr_score_card_cell_size_big));
            this.smallRoad.setCellSize(com.bralevo.live.config.ui.UIConfigUtils.isTablet4x3() ? smallRoad.getResources().getDimension(R.dimen.bcr_score_card_cell_size_small_4x3) : smallRoad.getResources().getDimension(R.dimen.bcr_score_card_cell_size_small));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
