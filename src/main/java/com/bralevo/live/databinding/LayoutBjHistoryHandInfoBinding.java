/*
 * Binds a panel that shows a hand's amounts: a TagGroup root holds eight included key/value rows,
 * and the first row uses a separate layout with an icon. executeBindings sets each row's key from
 * string resources only on a full refresh (0x4), fills the rows' values from eight BalanceUnit
 * fields of the hand whenever the hand or the full-refresh bit is set, and shows or hides the
 * TagGroup from the visible flag. setHand, setVisible and the hand's change callback OR dirty bits
 * under a lock and request a rebind. executeBindings takes and clears those bits, then runs every
 * row's own bindings. The static inflate and bind helpers create instances, and bind refuses any
 * view whose tag does not name this layout.
 */
package com.bralevo.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.bralevo.live.R;

/**
 * Unlike a split base/implementation pair, this single class holds both the variables and the
 * binding logic.
 */
public class LayoutBjHistoryHandInfoBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are nine slots: 0 is the TagGroup root, 1 is the icon row, and 2 to 8 are the
        // plain key/value rows, all included under the root.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"layout_key_value_gc_icon", "layout_key_value", "layout_key_value", "layout_key_value", "layout_key_value", "layout_key_value", "layout_key_value", "layout_key_value"},
            new int[] {1, 2, 3, 4, 5, 6, 7, 8},
            new int[] {com.bralevo.live.R.layout.layout_key_value_gc_icon,
                com.bralevo.live.R.layout.layout_key_value,
                com.bralevo.live.R.layout.layout_key_value,
                com.bralevo.live.R.layout.layout_key_value,
                com.bralevo.live.R.layout.layout_key_value,
                com.bralevo.live.R.layout.layout_key_value,
                com.bralevo.live.R.layout.layout_key_value,
                com.bralevo.live.R.layout.layout_key_value});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final com.bralevo.live.ui.views.TagGroup bjHistoryInfo;
    @Nullable
    private final com.bralevo.live.databinding.LayoutKeyValueGcIconBinding mboundView0;
    @Nullable
    private final com.bralevo.live.databinding.LayoutKeyValueBinding mboundView01;
    @Nullable
    private final com.bralevo.live.databinding.LayoutKeyValueBinding mboundView02;
    @Nullable
    private final com.bralevo.live.databinding.LayoutKeyValueBinding mboundView03;
    @Nullable
    private final com.bralevo.live.databinding.LayoutKeyValueBinding mboundView04;
    @Nullable
    private final com.bralevo.live.databinding.LayoutKeyValueBinding mboundView05;
    @Nullable
    private final com.bralevo.live.databinding.LayoutKeyValueBinding mboundView06;
    @Nullable
    private final com.bralevo.live.databinding.LayoutKeyValueBinding mboundView07;
    // variables
    @Nullable
    private com.bralevo.live.bj.model.HistoryItemViewModel.Hand mHand;
    /**
     * This is a primitive field, so it stays false until setVisible is called, and the first pass
     * hides the TagGroup.
     */
    @Nullable
    private boolean mVisible;
    /**
     * The constructor's invalidateAll replaces the initial all-ones value with 0x4.
     */
    private long mDirtyFlags = -1L;

    public LayoutBjHistoryHandInfoBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Declares one observable local field id, the hand, which is handled as case 0 in
        // onFieldChange.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.bjHistoryInfo = (com.bralevo.live.ui.views.TagGroup) bindings[0];
        this.bjHistoryInfo.setTag(null);
        this.mboundView0 = (com.bralevo.live.databinding.LayoutKeyValueGcIconBinding) bindings[1];
        // Each row is registered as a contained binding of this one, in the same order in which it
        // is invalidated, checked and executed below.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (com.bralevo.live.databinding.LayoutKeyValueBinding) bindings[2];
        setContainedBinding(this.mboundView01);
        this.mboundView02 = (com.bralevo.live.databinding.LayoutKeyValueBinding) bindings[3];
        setContainedBinding(this.mboundView02);
        this.mboundView03 = (com.bralevo.live.databinding.LayoutKeyValueBinding) bindings[4];
        setContainedBinding(this.mboundView03);
        this.mboundView04 = (com.bralevo.live.databinding.LayoutKeyValueBinding) bindings[5];
        setContainedBinding(this.mboundView04);
        this.mboundView05 = (com.bralevo.live.databinding.LayoutKeyValueBinding) bindings[6];
        setContainedBinding(this.mboundView05);
        this.mboundView06 = (com.bralevo.live.databinding.LayoutKeyValueBinding) bindings[7];
        setContainedBinding(this.mboundView06);
        this.mboundView07 = (com.bralevo.live.databinding.LayoutKeyValueBinding) bindings[8];
        setContainedBinding(this.mboundView07);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment suffices because 0x4 is part of every mask tested in
                // executeBindings (0x5, 0x6 and 0x4).
                mDirtyFlags = 0x4L;
        }
        // The rows keep their own dirty state, so each is invalidated explicitly.
        mboundView0.invalidateAll();
        mboundView01.invalidateAll();
        mboundView02.invalidateAll();
        mboundView03.invalidateAll();
        mboundView04.invalidateAll();
        mboundView05.invalidateAll();
        mboundView06.invalidateAll();
        mboundView07.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true if this binding or any of the eight rows still has work pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        if (mboundView02.hasPendingBindings()) {
            return true;
        }
        if (mboundView03.hasPendingBindings()) {
            return true;
        }
        if (mboundView04.hasPendingBindings()) {
            return true;
        }
        if (mboundView05.hasPendingBindings()) {
            return true;
        }
        if (mboundView06.hasPendingBindings()) {
            return true;
        }
        if (mboundView07.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 56 goes to setHand and 137 to setVisible; any other id returns false. A null value
        // for 137 fails when the Boolean is unboxed.
        if (56 == variableId) {
            setHand((com.bralevo.live.bj.model.HistoryItemViewModel.Hand) variable);
        }
        else if (137 == variableId) {
            setVisible((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHand(@Nullable com.bralevo.live.bj.model.HistoryItemViewModel.Hand Hand) {
        // Registers the hand under local field id 0 so its notifications reach onChangeHand.
        updateRegistration(0, Hand);
        this.mHand = Hand;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    @Nullable
    public com.bralevo.live.bj.model.HistoryItemViewModel.Hand getHand() {
        return mHand;
    }
    /**
     * visible is a plain value with no observer, so only this setter marks 0x2.
     */
    public void setVisible(boolean visible) {
        this.mVisible = visible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(137);
        super.requestRebind();
    }
    public boolean getVisible() {
        return mVisible;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHand((com.bralevo.live.bj.model.HistoryItemViewModel.Hand) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHand(com.bralevo.live.bj.model.HistoryItemViewModel.Hand Hand, int fieldId) {
        // Only a whole-object notification (field id 0) marks the hand dirty. Any other field id
        // returns false, so a change to a single field of the hand does not refresh the rows.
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
        // Copying and then zeroing under the lock keeps bits set by concurrent setters for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bralevo.live.bj.model.HistoryItemViewModel.Hand hand = mHand;
        boolean visible = mVisible;
        int visibleViewVISIBLEGone = 0;
        com.bralevo.live.logic.bets.BalanceUnit handDouble = null;
        com.bralevo.live.logic.bets.BalanceUnit handInsurance = null;
        com.bralevo.live.logic.bets.BalanceUnit handPp = null;
        com.bralevo.live.logic.bets.BalanceUnit handBet = null;
        com.bralevo.live.logic.bets.BalanceUnit handSplit = null;
        com.bralevo.live.logic.bets.BalanceUnit handSb21p3 = null;
        com.bralevo.live.logic.bets.BalanceUnit handWin = null;
        com.bralevo.live.logic.bets.BalanceUnit handInitialBet = null;

        // 0x5 means the hand changed (0x1) or a full refresh (0x4). If the hand is null, all eight
        // values stay null and each row is given null.
        if ((dirtyFlags & 0x5L) != 0) {
                if (hand != null) {
                    // read hand._double
                    handDouble = hand._double;
                    // read hand.insurance
                    handInsurance = hand.insurance;
                    // read hand.pp
                    handPp = hand.pp;
                    // read hand.bet
                    handBet = hand.bet;
                    // read hand.split
                    handSplit = hand.split;
                    // read hand.sb21p3
                    handSb21p3 = hand.sb21p3;
                    // read hand.win
                    handWin = hand.win;
                    // read hand.initialBet
                    handInitialBet = hand.initialBet;
                }
        }
        // For example, visible true gives View.VISIBLE, while false gives View.GONE, which also
        // frees the panel's layout space.
        if ((dirtyFlags & 0x6L) != 0) {
                if((dirtyFlags & 0x6L) != 0) {
                    if(visible) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }

                // read visible ? View.VISIBLE : View.GONE
                visibleViewVISIBLEGone = visible ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.bjHistoryInfo.setVisibility(visibleViewVISIBLEGone);
        }
        // String resources don't depend on any variable, so the keys are set only on a full
        // refresh.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setKey(getRoot().getResources().getString(R.string.bj_history_initial_bet));
            this.mboundView01.setKey(getRoot().getResources().getString(R.string.bj_history_insurance));
            this.mboundView02.setKey(getRoot().getResources().getString(R.string.bj_history_split));
            this.mboundView03.setKey(getRoot().getResources().getString(R.string.bj_history_double));
            this.mboundView04.setKey(getRoot().getResources().getString(R.string.bj_history_pp));
            this.mboundView05.setKey(getRoot().getResources().getString(R.string.bj_history_21p3));
            this.mboundView06.setKey(getRoot().getResources().getString(R.string.bj_history_total_bet));
            this.mboundView07.setKey(getRoot().getResources().getString(R.string.bj_history_total_win));
        }
        // Each row gets the value matching its key: initialBet, insurance, split, _double, pp and
        // sb21p3 in order, then bet under the total bet key and win under the total win key.
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView0.setValue(handInitialBet);
            this.mboundView01.setValue(handInsurance);
            this.mboundView02.setValue(handSplit);
            this.mboundView03.setValue(handDouble);
            this.mboundView04.setValue(handPp);
            this.mboundView05.setValue(handSb21p3);
            this.mboundView06.setValue(handBet);
            this.mboundView07.setValue(handWin);
        }
        // Rows run after their keys and values are assigned, so they display this pass's data.
        executeBindingsOn(mboundView0);
        executeBindingsOn(mboundView01);
        executeBindingsOn(mboundView02);
        executeBindingsOn(mboundView03);
        executeBindingsOn(mboundView04);
        executeBindingsOn(mboundView05);
        executeBindingsOn(mboundView06);
        executeBindingsOn(mboundView07);
    }
    @NonNull
    public static LayoutBjHistoryHandInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Both overloads that take a parent inflate through DataBindingUtil with this layout id.
        // This one just supplies the default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutBjHistoryHandInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (LayoutBjHistoryHandInfoBinding)android.databinding.DataBindingUtil.<LayoutBjHistoryHandInfoBinding>inflate(inflater, com.bralevo.live.R.layout.layout_bj_history_hand_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutBjHistoryHandInfoBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutBjHistoryHandInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view is inflated with no parent and not attached, then wrapped by bind, which checks
        // its tag.
        return bind(inflater.inflate(com.bralevo.live.R.layout.layout_bj_history_hand_info, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutBjHistoryHandInfoBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutBjHistoryHandInfoBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; for any other tag, a RuntimeException naming the
        // tag it found is thrown.
        if (!"layout/layout_bj_history_hand_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // The constructor maps all nine slots and calls invalidateAll, so the first pass binds
        // everything.
        return new LayoutBjHistoryHandInfoBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): hand
        flag 1 (0x2L): visible
        flag 2 (0x4L): null
    flag mapping end*/
}
