/*
 * Concrete binding for scorecards_layout that finds its views and passes them to the base class,
 * while binding no variables and no expressions. With no included layouts, mapBindings fills nine
 * slots. Slot 0 is the root, cast to the first scene layout, and slots 1 to 8 come from the ids in
 * sViewsWithIds. The single dirty flag only records that a pass is pending, and executeBindings
 * clears it and does nothing else.
 */
package com.bralevo.live.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.bralevo.live.R;

public class ScorecardsLayoutBindingImpl extends ScorecardsLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each id gets the slot that the private constructor reads and casts, so an index changed
        // here must change in the matching cast too.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bead_road, 1);
        sViewsWithIds.put(R.id.big_road, 2);
        sViewsWithIds.put(R.id.scene_layout2, 3);
        sViewsWithIds.put(R.id.big_eye_road, 4);
        sViewsWithIds.put(R.id.scene_layout3, 5);
        sViewsWithIds.put(R.id.small_road, 6);
        sViewsWithIds.put(R.id.cockroach_road, 7);
        sViewsWithIds.put(R.id.bcr_stats, 8);
    }

    public ScorecardsLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ScorecardsLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, so nothing is observed and onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.bralevo.live.baccarat.ui.views.StatisticsView) bindings[8]
            , (com.bralevo.live.baccarat.ui.views.ScoreCardView) bindings[1]
            , (com.bralevo.live.baccarat.ui.views.ScoreCardView) bindings[4]
            , (com.bralevo.live.baccarat.ui.views.ScoreCardView) bindings[2]
            , (com.bralevo.live.baccarat.ui.views.ScoreCardView) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[3]
            , (com.bralevo.live.ui.LosslessLinearLayout) bindings[5]
            , (com.bralevo.live.baccarat.ui.views.ScoreCardView) bindings[6]
            );
        // Clears the root's lookup tag; the other views were found through their ids.
        this.sceneLayout1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and reports it as set, without storing anything.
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
        synchronized(this) {
            // Clearing the flag is the whole pass; hasPendingBindings then returns false until
            // invalidateAll sets 0x1 again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
