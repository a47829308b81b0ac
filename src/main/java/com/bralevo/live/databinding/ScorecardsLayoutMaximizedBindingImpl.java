/*
 * Maps eight views, the root LinearLayout at slot 0 and the seven views with ids at slots 1 to 7,
 * and passes them to the superclass constructor. The superclass exposes them as fields. The public
 * constructor runs mapBindings and hands the slot array to the private constructor, which casts
 * each slot to its view type. Then it clears the root's layout tag, stores this binding on the
 * root and calls invalidateAll. The single dirty bit is set by invalidateAll and cleared by
 * executeBindings, which applies no values.
 */
package com.bralevo.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.bralevo.live.R;

/**
 * Default binding for the maximized layout, with no variables and no expressions. It only exposes
 * the views: the maximized scorecard, the five road views and the statistics view.
 */
public class ScorecardsLayoutMaximizedBindingImpl extends ScorecardsLayoutMaximizedBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and slots 1 to 7 are the views with ids: eight slots in total, as
        // passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.maximized_scorecard, 1);
        sViewsWithIds.put(R.id.bead_road, 2);
        sViewsWithIds.put(R.id.big_road, 3);
        sViewsWithIds.put(R.id.big_eye_road, 4);
        sViewsWithIds.put(R.id.small_road, 5);
        sViewsWithIds.put(R.id.cockroach_road, 6);
        sViewsWithIds.put(R.id.bcr_stats, 7);
    }

    public ScorecardsLayoutMaximizedBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot array is built inline because the call to this must be the constructor's first
        // statement.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * The casts follow the superclass parameter order, not slot order: statistics 7, bead road 2,
     * big eye road 4, big road 3, cockroach road 6, maximized scorecard 1, root 0, small road 5.
     * Swapping two ScoreCardView casts still compiles but binds the wrong road.
     */
    private ScorecardsLayoutMaximizedBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. sceneLayout1 is the root from slot 0.
        super(bindingComponent, root, 0
            , (com.bralevo.live.baccarat.ui.views.StatisticsView) bindings[7]
            , (com.bralevo.live.baccarat.ui.views.ScoreCardView) bindings[2]
            , (com.bralevo.live.baccarat.ui.views.ScoreCardView) bindings[4]
            , (com.bralevo.live.baccarat.ui.views.ScoreCardView) bindings[3]
            , (com.bralevo.live.baccarat.ui.views.ScoreCardView) bindings[6]
            , (com.bralevo.live.baccarat.ui.views.ScoreCardView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (com.bralevo.live.baccarat.ui.views.ScoreCardView) bindings[5]
            );
        this.sceneLayout1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * mDirtyFlags is declared at the end of the class, but its all-ones initializer runs before
     * this constructor body. The constructor's invalidateAll then replaces it with 0x1.
     */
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
        boolean variableSet = true;
        // Returns true for any id and ignores the value.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so every change report is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are read and cleared under the lock, which turns hasPendingBindings false. No
        // expression depends on them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
