/*
 * Data-binding class for one blackjack history hand. setHand and setBjContext store their value,
 * register it in observed slot 0 or 1, set a dirty bit and request a rebind. Property callbacks
 * from either object arrive through onFieldChange and set the same bits. executeBindings takes and
 * clears the bits under the lock, pushes card lists, the context and fixed position flags into the
 * three nested bubble bindings, and then runs each child's bindings. invalidateAll and
 * hasPendingBindings also reach into the three children, so a full rebind or a pending check
 * covers the whole tree.
 */
package com.bralevo.live.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.bralevo.live.R;
import com.bralevo.live.bj.BJContext;
import com.bralevo.live.bj.model.HistoryItemViewModel;
import com.bralevo.live.core.api.Card;

import java.util.List;

/**
 * Binds the cards of one history hand: three included bubbles for the main cards, the split cards
 * and the dealer's cards. Bit 0x1: hand replaced or changed, 0x2: context replaced or changed,
 * 0x4: full rebind.
 */
public class LayoutBjHistoryCardsBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    static {
        // The root at slot 0 hosts the three bubble includes at slots 1 to 3, in this order.
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"layout_bj_history_bubble", "layout_bj_history_bubble", "layout_bj_history_bubble"},
            new int[] {1, 2, 3},
            new int[] {R.layout.layout_bj_history_bubble, R.layout.layout_bj_history_bubble, R.layout.layout_bj_history_bubble});
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LayoutBjHistoryBubbleBinding mboundView01;
    @NonNull
    private final LayoutBjHistoryBubbleBinding mboundView02;
    @NonNull
    private final LayoutBjHistoryBubbleBinding mboundView03;
    @Nullable
    private HistoryItemViewModel.Hand mHand;
    @Nullable
    private BJContext mBjContext;
    private long mDirtyFlags = -1L;

    public LayoutBjHistoryCardsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observed slots: 0 is the hand and 1 the context.
        super(bindingComponent, root, 2);
        // The count 4 must match the size given to IncludedLayouts above. For the include slots,
        // mapBindings puts the inflated bubble binding into the array instead of a view, which is
        // why slots 1 to 3 are cast to LayoutBjHistoryBubbleBinding.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (LayoutBjHistoryBubbleBinding) bindings[1];
        // Linking each child to this binding passes the child's own rebind requests up to this
        // binding, so they run inside this binding's executeBindings.
        setContainedBinding(this.mboundView01);
        this.mboundView02 = (LayoutBjHistoryBubbleBinding) bindings[2];
        setContainedBinding(this.mboundView02);
        this.mboundView03 = (LayoutBjHistoryBubbleBinding) bindings[3];
        setContainedBinding(this.mboundView03);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning the flags instead of or-ing them drops any pending bits. This is
                // harmless because 0x4 is part of every mask tested in executeBindings (0x5, 0x4,
                // 0x6), so a full rebind updates every child value anyway.
                mDirtyFlags = 0x4L;
        }
        // Children are invalidated too, so their next pass redraws everything and not only the
        // values this binding pushes into them.
        mboundView01.invalidateAll();
        mboundView02.invalidateAll();
        mboundView03.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A child with work still pending counts as pending for the whole hand view, even when
        // this binding's own flags are clear.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        if (mboundView02.hasPendingBindings()) {
            return true;
        }
        if (mboundView03.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (56 == variableId) {
            setHand((HistoryItemViewModel.Hand) variable);
        }
        else if (16 == variableId) {
            setBjContext((BJContext) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHand(@Nullable HistoryItemViewModel.Hand Hand) {
        // Registering before the field is stored moves the property listener off the previous
        // hand. A null hand just unregisters, and executeBindings then passes null card lists to
        // all three bubbles.
        updateRegistration(0, Hand);
        this.mHand = Hand;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    public void setBjContext(@Nullable BJContext BjContext) {
        // The context is observed in slot 1. A change to it only resends the context to the
        // bubbles (mask 0x6) and never the card lists.
        updateRegistration(1, BjContext);
        this.mBjContext = BjContext;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHand((HistoryItemViewModel.Hand) object, fieldId);
            case 1 :
                return onChangeBjContext((BJContext) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHand(HistoryItemViewModel.Hand Hand, int fieldId) {
        // Only a whole-object change matters; the card lists of a hand are final.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBjContext(BJContext BjContext, int fieldId) {
        // As with the hand, only field 0, meaning every property may have changed, marks bit 0x2.
        // Changes to specific context properties are ignored here.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HistoryItemViewModel.Hand hand = mHand;
        BJContext bjContext = mBjContext;
        List<Card> handMainCards = null;
        List<Card> handSplitCards = null;
        List<Card> handDealerCards = null;

        // Mask 0x5 covers the hand bit and a full rebind. Example: setHand alone leaves the flags
        // at 0x1, so this block and the setCards block run, while the position block (0x1 & 0x4 =
        // 0) and the context block (0x1 & 0x6 = 0) are skipped.
        if ((dirtyFlags & 0x5L) != 0) {
            if (hand != null) {
                // read hand.mainCards, hand.splitCards, hand.dealerCards
                handMainCards = hand.mainCards;
                handSplitCards = hand.splitCards;
                handDealerCards = hand.dealerCards;
            }
        }
        // The main and split bubbles are the player's own; only the split one is marked split.
        if ((dirtyFlags & 0x4L) != 0) {
            // These values never change, so they are sent only on a full rebind. The first pass
            // after construction always carries 0x4 from invalidateAll.
            this.mboundView01.setMyPosition(true);
            this.mboundView01.setIsSplit(false);
            this.mboundView02.setMyPosition(true);
            this.mboundView02.setIsSplit(true);
            this.mboundView03.setMyPosition(false);
            this.mboundView03.setIsSplit(false);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView01.setCards(handMainCards);
            this.mboundView02.setCards(handSplitCards);
            this.mboundView03.setCards(handDealerCards);
        }
        // Example: setBjContext alone gives 0x2. Since 0x2 & 0x6 is nonzero and 0x2 & 0x5 is zero,
        // only the context goes to the three bubbles, and the cards they already hold stay.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView01.setBjContext(bjContext);
            this.mboundView02.setBjContext(bjContext);
            this.mboundView03.setBjContext(bjContext);
        }
        // Children execute after receiving the values above, so they bind the new cards in this
        // same pass.
        executeBindingsOn(mboundView01);
        executeBindingsOn(mboundView02);
        executeBindingsOn(mboundView03);
    }

    @NonNull
    public static LayoutBjHistoryCardsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from layout_bj_history_cards carries this root tag. Any other view
        // throws.
        if (!"layout/layout_bj_history_cards_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutBjHistoryCardsBinding(bindingComponent, view);
    }
}
