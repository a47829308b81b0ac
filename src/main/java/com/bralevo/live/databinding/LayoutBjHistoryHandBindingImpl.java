/*
 * Implements the hand-row binding over a root LinearLayout and a PercentFrameLayout. It includes a
 * titles layout in the root and a hand-info and cards layout in the frame. The hand and BJContext
 * are observed in slots 0 and 1; the name is a plain value. Each setter sets a dirty bit, and
 * executeBindings forwards the changed values to the included bindings and then runs their own
 * bindings in the same pass. invalidateAll and hasPendingBindings also cascade to the three
 * includes.
 */
package com.bralevo.live.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.percent.PercentFrameLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.bralevo.live.bj.BJContext;
import com.bralevo.live.bj.model.HistoryItemViewModel;

public class LayoutBjHistoryHandBindingImpl extends LayoutBjHistoryHandBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Five binding slots: 0 is the root, 1 is the frame, and 2 to 4 hold the included
        // bindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The root view (index 0) includes the titles layout, whose binding is stored in slot 2.
        sIncludes.setIncludes(0, new String[]{"bj_history_hand_titles"}, new int[]{2}, new int[]{com.bralevo.live.R.layout.bj_history_hand_titles});
        // The frame (index 1) includes hand info in slot 3 and cards in slot 4, in that order.
        sIncludes.setIncludes(1, new String[]{"layout_bj_history_hand_info", "layout_bj_history_cards"},
                new int[]{3, 4}, new int[]{com.bralevo.live.R.layout.layout_bj_history_hand_info, com.bralevo.live.R.layout.layout_bj_history_cards});
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView01;
    @NonNull
    private final PercentFrameLayout mboundView1;

    /**
     * Bits: 0x1 hand, 0x2 context, 0x4 cards include, 0x8 titles include, 0x10 hand-info include,
     * 0x20 name, 0x40 full refresh.
     */
    private long mDirtyFlags;

    @Nullable
    private final BjHistoryHandTitlesBinding mboundView0;

    @Nullable
    private final LayoutBjHistoryHandInfoBinding mboundView11;

    @Nullable
    private final LayoutBjHistoryCardsBinding mboundView12;

    public LayoutBjHistoryHandBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The view array must be mapped before the private constructor runs, so it is built here
        // and passed along.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LayoutBjHistoryHandBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 5 matches the slots handled in onFieldChange (0 to 4).
        super(bindingComponent, root, 5
                , null, null, null, null);

        mDirtyFlags = -1;

        mboundView0 = (BjHistoryHandTitlesBinding) bindings[2];
        setContainedBinding(this.mboundView0);
        mboundView01 = (LinearLayout) bindings[0];
        mboundView01.setTag(null);
        mboundView1 = (PercentFrameLayout) bindings[1];
        mboundView1.setTag(null);
        mboundView11 = (LayoutBjHistoryHandInfoBinding) bindings[3];
        setContainedBinding(this.mboundView11);
        mboundView12 = (LayoutBjHistoryCardsBinding) bindings[4];
        setContainedBinding(this.mboundView12);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 alone matches every mask in executeBindings. The includes are invalidated as
            // well, so each of them rebinds fully too.
            mDirtyFlags = 0x40L;
        }
        mboundView0.invalidateAll();
        mboundView11.invalidateAll();
        mboundView12.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are checked first. A pending change in any include also counts, because
        // executeBindings flushes them.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView12.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Each id matches the one its setter passes to notifyPropertyChanged; unknown ids return
        // false.
        if (56 == variableId) {
            setHand((HistoryItemViewModel.Hand) variable);
        } else if (16 == variableId) {
            setBjContext((BJContext) variable);
        }else if(95==variableId){
            setName((String)variable);
        }else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHand(@Nullable HistoryItemViewModel.Hand Hand) {
        // Moves the observer in slot 0 to the new hand, so changes on it arrive through
        // onChangeHand.
        updateRegistration(0, Hand);
        this.mHand = Hand;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void setBjContext(@Nullable BJContext bjContext) {
        // Slot 1 tracks the BJContext the same way.
        updateRegistration(1, bjContext);
        this.mBjContext = bjContext;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setName(@Nullable String name){
        // The name is not observed: only calling this setter again refreshes it.
        mName=name;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeHand((HistoryItemViewModel.Hand) object, fieldId);
            case 1:
                return onChangeBjContext((BJContext) object, fieldId);
            case 2:
                return onChangeBjHistoryCards((LayoutBjHistoryCardsBinding) object, fieldId);
            case 3:
                return onChangeBjHistoryCaptions((BjHistoryHandTitlesBinding) object, fieldId);
            case 4:
                return onChangeBjHistoryHandInfo((LayoutBjHistoryHandInfoBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHand(HistoryItemViewModel.Hand object, int fieldId) {
        // Only field id 0 marks the hand dirty. The other onChange handlers follow the same rule
        // for their own bits.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBjContext(BJContext object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBjHistoryCards(LayoutBjHistoryCardsBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBjHistoryCaptions(BjHistoryHandTitlesBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBjHistoryHandInfo(LayoutBjHistoryHandInfoBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags under the lock, so changes made during this pass are
            // kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HistoryItemViewModel.Hand hand = mHand;
        BJContext bjContext = mBjContext;
        String name=mName;

        // The name goes to the titles include when it changed (0x20) or on a full refresh (0x40).
        if ((dirtyFlags & 0x60L) != 0) {
            mboundView0.setName(name);
        }

        // Hand info and cards receive the same hand object, so both always show the same hand.
        if ((dirtyFlags & 0x41L) != 0) {
            this.mboundView11.setHand(hand);
            this.mboundView12.setHand(hand);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Sent only on a full refresh, so later hand or context changes do not set visibility
            // again.
            this.mboundView11.setVisible(true);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            this.mboundView12.setBjContext(bjContext);
        }
        // Pushes the values just set into the included views now, instead of waiting for their own
        // scheduled rebinds.
        executeBindingsOn(mboundView0);
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView12);
    }

}
