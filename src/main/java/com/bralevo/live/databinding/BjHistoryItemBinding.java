/*
 * Binds one HistoryItemViewModel to a history row: a TagGroup holding seven included key/value
 * rows, plus a separate hands LinearLayout exposed as a public field. setItem stores the model,
 * sets dirty bit 0 and requests a rebind. invalidateAll sets bit 1 and also invalidates every
 * included row. executeBindings sets the row labels only on bit 1 and copies the model's fields
 * into the rows on either bit. It then runs each included row's own bindings so the new keys and
 * values are applied. hasPendingBindings reports true while this binding or any included row still
 * has work pending.
 */
package com.bralevo.live.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bralevo.live.R;
import com.bralevo.live.bj.model.HistoryItemViewModel;
import com.bralevo.live.ui.views.TagGroup;

public class BjHistoryItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(10);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The seven included layouts sit under slot 1, the TagGroup, and fill slots 2 to 8. Slot 5
        // uses the gc_icon variant, which matches the constructor casting bindings[5] to
        // LayoutKeyValueGcIconBinding for the dp row.
        sIncludes.setIncludes(1,
            new String[] {"layout_key_value", "layout_key_value", "layout_key_value", "layout_key_value_gc_icon", "layout_key_value", "layout_key_value", "layout_key_value"},
            new int[] {2, 3, 4, 5, 6, 7, 8},
            new int[] {com.bralevo.live.R.layout.layout_key_value, com.bralevo.live.R.layout.layout_key_value, com.bralevo.live.R.layout.layout_key_value, com.bralevo.live.R.layout.layout_key_value_gc_icon, com.bralevo.live.R.layout.layout_key_value, com.bralevo.live.R.layout.layout_key_value, com.bralevo.live.R.layout.layout_key_value});
        sViewsWithIds = new SparseIntArray();
        // The hands container has no binding expression of its own, so it is found by its view id
        // and stored in slot 9.
        sViewsWithIds.put(R.id.bj_history_hands, 9);
    }
    /**
     * Only mapped by this binding; executeBindings never writes to it, so callers fill it
     * themselves.
     */
    @NonNull
    public final LinearLayout bjHistoryHands;
    @NonNull
    private final LinearLayout mContainer;
    @NonNull
    private final TagGroup mTags;
    @Nullable
    private final LayoutKeyValueBinding mGameCode;
    @Nullable
    private final LayoutKeyValueBinding mServerTime;
    @Nullable
    private final LayoutKeyValueBinding mStartBalance;
    @Nullable
    private final LayoutKeyValueGcIconBinding mDp;
    @Nullable
    private final LayoutKeyValueBinding mTotalBet;
    @Nullable
    private final LayoutKeyValueBinding mTotalWin;
    @Nullable
    private final LayoutKeyValueBinding mEndBalance;
    @Nullable
    private HistoryItemViewModel mItem;
    /**
     * Bit 0 marks a new item and bit 1 a full rebind. The field starts at -1 so the binding counts
     * as pending before invalidateAll runs, and it is always accessed under this object's lock.
     */
    private long mDirtyFlags = -1;

    public BjHistoryItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.bjHistoryHands = ((LinearLayout) bindings[9]);
        this.mContainer = ((LinearLayout) bindings[0]);
        this.mContainer.setTag(null);
        this.mTags = ((TagGroup) bindings[1]);
        this.mTags.setTag(null);
        this.mGameCode = (LayoutKeyValueBinding) bindings[2];
        // Registering each child with setContainedBinding makes it a contained binding of this
        // one. The parent then drives the child's bindings through executeBindingsOn below.
        setContainedBinding(this.mGameCode);
        this.mServerTime = (LayoutKeyValueBinding) bindings[3];
        setContainedBinding(this.mServerTime);
        this.mStartBalance = (LayoutKeyValueBinding) bindings[4];
        setContainedBinding(this.mStartBalance);
        this.mDp = (LayoutKeyValueGcIconBinding) bindings[5];
        setContainedBinding(this.mDp);
        this.mTotalBet = (LayoutKeyValueBinding) bindings[6];
        setContainedBinding(this.mTotalBet);
        this.mTotalWin = (LayoutKeyValueBinding) bindings[7];
        setContainedBinding(this.mTotalWin);
        this.mEndBalance = (LayoutKeyValueBinding) bindings[8];
        setContainedBinding(this.mEndBalance);
        setRootTag(root);
        // This call must come after all seven child fields are assigned, because invalidateAll
        // dereferences each of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Any pending bit 0 is overwritten by bit 1. Item values are still rewritten,
                // because executeBindings checks 0x3.
                mDirtyFlags = 0x2L;
        }
        // Every included row is invalidated too, so a full rebind also refreshes what each row
        // draws, not only the labels set here.
        mGameCode.invalidateAll();
        mServerTime.invalidateAll();
        mStartBalance.invalidateAll();
        mDp.invalidateAll();
        mTotalBet.invalidateAll();
        mTotalWin.invalidateAll();
        mEndBalance.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are checked in binding order, and the first one with pending work ends the
        // check early.
        if (mGameCode.hasPendingBindings()) {
            return true;
        }
        if (mServerTime.hasPendingBindings()) {
            return true;
        }
        if (mStartBalance.hasPendingBindings()) {
            return true;
        }
        if (mDp.hasPendingBindings()) {
            return true;
        }
        if (mTotalBet.hasPendingBindings()) {
            return true;
        }
        if (mTotalWin.hasPendingBindings()) {
            return true;
        }
        if (mEndBalance.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 72 is accepted; other ids return false. A value that is not a
        // HistoryItemViewModel throws ClassCastException.
        if (72 == variableId) {
            setItem((HistoryItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable HistoryItemViewModel Item) {
        // The model reference is stored outside the lock; only the dirty bit is set under it.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Nullable
    public HistoryItemViewModel getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags atomically lets a setItem that arrives mid-pass set a
            // new bit and schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bralevo.live.bj.model.HistoryItemViewModel item = mItem;
        java.lang.String itemGameCode = null;
        java.lang.String itemServerTime = null;
        com.bralevo.live.logic.bets.BalanceUnit itemBet = null;
        com.bralevo.live.logic.bets.BalanceUnit itemDp = null;
        com.bralevo.live.logic.bets.BalanceUnit itemWin = null;
        com.bralevo.live.logic.bets.BalanceUnit itemStartBalance = null;
        com.bralevo.live.logic.bets.BalanceUnit itemEndBalance = null;

        // bit 0: item changed, bit 1: full rebind
        if ((dirtyFlags & 0x3L) != 0) {
                // When the item is null, all seven locals stay null, so every row is handed null
                // rather than the previous item's values.
                if (item != null) {
                    // read item.gameCode
                    itemGameCode = item.gameCode;
                    // read item.serverTime
                    itemServerTime = item.serverTime;
                    // read item.bet
                    itemBet = item.getBet();
                    // read item.dp
                    itemDp = item.dp;
                    // read item.win
                    itemWin = item.getWin();
                    // read item.startBalance
                    itemStartBalance = item.startBalance;
                    // read item.endBalance
                    itemEndBalance = item.endBalance;
                }
        }
        // The labels come from string resources and do not depend on the item. They are set only
        // on a full rebind, so a setItem that sets only bit 0 leaves them as they are.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mGameCode.setKey(this.getRoot().getResources().getString(R.string.bjk_game_code));
            this.mServerTime.setKey(this.getRoot().getResources().getString(R.string.bjk_server_time));
            this.mStartBalance.setKey(this.getRoot().getResources().getString(R.string.bj_history_start_balance));
            this.mDp.setKey(this.getRoot().getResources().getString(R.string.bj_history_dp));
            this.mTotalBet.setKey(this.getRoot().getResources().getString(R.string.bj_history_total_bet));
            this.mTotalWin.setKey(this.getRoot().getResources().getString(R.string.bj_history_total_win));
            // The total-win row is the only one given setHandleVisibility(false). It happens only
            // on a full rebind, together with its label.
            this.mTotalWin.setHandleVisibility(false);
            this.mEndBalance.setKey(this.getRoot().getResources().getString(R.string.bj_history_end_balance));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Game code and server time are plain strings passed through setStringValue. The other
            // five rows take BalanceUnit values through setValue.
            this.mGameCode.setStringValue(itemGameCode);
            this.mServerTime.setStringValue(itemServerTime);
            this.mStartBalance.setValue(itemStartBalance);
            this.mDp.setValue(itemDp);
            this.mTotalBet.setValue(itemBet);
            this.mTotalWin.setValue(itemWin);
            this.mEndBalance.setValue(itemEndBalance);
        }
        // Each row's bindings run only after its key and value were set above, so this pass
        // applies them. A row with nothing pending does no work here.
        executeBindingsOn(mGameCode);
        executeBindingsOn(mServerTime);
        executeBindingsOn(mStartBalance);
        executeBindingsOn(mDp);
        executeBindingsOn(mTotalBet);
        executeBindingsOn(mTotalWin);
        executeBindingsOn(mEndBalance);
    }

    @NonNull
    public static BjHistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BjHistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil with the bj_history_item layout, and the result is cast to
        // this type.
        return (BjHistoryItemBinding)DataBindingUtil.<BjHistoryItemBinding>inflate(inflater, R.layout.bj_history_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static BjHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BjHistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflating with a null parent and attach false returns a binding whose root is detached.
        // bind then checks the root's tag.
        return bind(inflater.inflate(R.layout.bj_history_item, null, false), bindingComponent);
    }
    @NonNull
    public static BjHistoryItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BjHistoryItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry exactly this tag string. Any other tag, including null, throws a
        // RuntimeException that names the tag it found.
        if (!"layout/bj_history_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BjHistoryItemBinding(bindingComponent, view);
    }
}
