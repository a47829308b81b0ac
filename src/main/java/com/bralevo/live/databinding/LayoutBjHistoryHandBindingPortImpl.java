/*
 * Binds one history hand row: it holds a hand model, a context object and a name, passes them down
 * to three included layouts (captions, cards and hand info), and turns an arrow image to 0 or 180
 * degrees depending on the hand's expanded state. Setters and change callbacks OR bits into
 * mDirtyFlags under a lock and request a rebind. executeBindings then takes and clears those bits,
 * pushes only the values whose bits are set, and finally runs the three included bindings. A click
 * on expandButton calls toggle() on the current hand, if there is one.
 */
package com.bralevo.live.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.bralevo.live.R;

/**
 * The OnClickListener built with source id 1 in the constructor routes clicks back to
 * _internalCallbackOnClick through the Listener interface.
 */
public class LayoutBjHistoryHandBindingPortImpl extends LayoutBjHistoryHandBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are six binding slots: 0 is the root, 1 is expandButton, 2 is the arrow image, and
        // the three layouts included under the root fill slots 3, 4 and 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"bj_history_hand_titles", "layout_bj_history_cards", "layout_bj_history_hand_info"},
            new int[] {3, 4, 5},
            new int[] {R.layout.bj_history_hand_titles,
                R.layout.layout_bj_history_cards,
                R.layout.layout_bj_history_hand_info});
        sViewsWithIds = null;
    }
    /**
     * Dirty bits are 0x1 hand, 0x2 bjContext, 0x4 cards, 0x8 captions, 0x10 hand info, 0x20 name,
     * 0x40 hand field 46 and 0x80 full refresh. The constructor's invalidateAll replaces the
     * initial all-ones value with 0x80.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;

    public LayoutBjHistoryHandBindingPortImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns the six-slot array that the private constructor reads
        // by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutBjHistoryHandBindingPortImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the count of observable local field ids, matching cases 0 to 4 in
        // onFieldChange.
        super(bindingComponent, root, 5
            , (com.bralevo.live.databinding.BjHistoryHandTitlesBinding) bindings[3]
            , (com.bralevo.live.databinding.LayoutBjHistoryCardsBinding) bindings[4]
            , (com.bralevo.live.databinding.LayoutBjHistoryHandInfoBinding) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            );
        this.expandButton.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new OnClickListener(this, 1);
        // Sets 0x80 so the first executeBindings pushes every value and also attaches the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because every mask tested in executeBindings contains
                // 0x80 (0xc1, 0xa0, 0x81, 0x82 and 0x80), so this single bit refreshes everything.
                mDirtyFlags = 0x80L;
        }
        // The included bindings keep their own dirty bits, so they are invalidated separately.
        bjHistoryCaptions.invalidateAll();
        bjHistoryCards.invalidateAll();
        bjHistoryHandInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work here is checked first, then in each included binding; any one of them
            // makes the answer true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (bjHistoryCaptions.hasPendingBindings()) {
            return true;
        }
        if (bjHistoryCards.hasPendingBindings()) {
            return true;
        }
        if (bjHistoryHandInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 56 goes to setHand, 16 to setBjContext and 95 to setName. Any other id returns false,
        // and a value of the wrong type fails at the cast.
        if (56 == variableId) {
            setHand((com.bralevo.live.bj.model.HistoryItemViewModel.Hand) variable);
        }
        else if (16 == variableId) {
            setBjContext((com.bralevo.live.bj.BJContext) variable);
        }
        else if (95 == variableId) {
            setName((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHand(@Nullable com.bralevo.live.bj.model.HistoryItemViewModel.Hand Hand) {
        // Registers the hand under local field id 0, so its change notifications come back through
        // onFieldChange case 0.
        updateRegistration(0, Hand);
        this.mHand = Hand;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    @Override
    public void setBjContext(@Nullable com.bralevo.live.bj.BJContext bjContext) {
        updateRegistration(1, bjContext);
        this.mBjContext = bjContext;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setName(@Nullable java.lang.String name) {
        // The String is not registered for changes; only this setter marks 0x20.
        this.mName = name;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHand((com.bralevo.live.bj.model.HistoryItemViewModel.Hand) object, fieldId);
            case 1 :
                return onChangeBjContext((com.bralevo.live.bj.BJContext) object, fieldId);
            case 2 :
                return onChangeBjHistoryCards((com.bralevo.live.databinding.LayoutBjHistoryCardsBinding) object, fieldId);
            case 3 :
                return onChangeBjHistoryCaptions((com.bralevo.live.databinding.BjHistoryHandTitlesBinding) object, fieldId);
            case 4 :
                return onChangeBjHistoryHandInfo((com.bralevo.live.databinding.LayoutBjHistoryHandInfoBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHand(com.bralevo.live.bj.model.HistoryItemViewModel.Hand Hand, int fieldId) {
        // Field id 0 marks the whole hand (0x1), which re-sends it to the children and re-reads
        // its expanded state. Field 46 sets only 0x40, which the 0xc1 mask catches but 0x81 does
        // not, so the children are not given the hand again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 46) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBjContext(com.bralevo.live.bj.BJContext bjContext, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBjHistoryCards(com.bralevo.live.databinding.LayoutBjHistoryCardsBinding bjHistoryCards, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBjHistoryCaptions(com.bralevo.live.databinding.BjHistoryHandTitlesBinding bjHistoryCaptions, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBjHistoryHandInfo(com.bralevo.live.databinding.LayoutBjHistoryHandInfoBinding bjHistoryHandInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter that runs during this pass sets bits
        // for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bralevo.live.bj.model.HistoryItemViewModel.Hand hand = mHand;
        com.bralevo.live.bj.BJContext bjContext = mBjContext;
        int handExpandedRotation = 0;
        boolean handVisible = false;
        java.lang.String name = mName;

        // 0xc1 fires on a hand change, hand field 46, or a full refresh. A null hand leaves
        // handVisible false, so the rotation becomes 180.
        if ((dirtyFlags & 0xc1L) != 0) {
            if (hand != null) {
                // read hand.isExpanded()
                handVisible = hand.isExpanded();
            }
            if((dirtyFlags & 0xc1L) != 0) {
                if(handVisible) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // the expand arrow is turned around while the hand is collapsed
            if (handVisible) {
                handExpandedRotation = 0;
            }
            else {
                handExpandedRotation = 180;
            }
        }
        // Fires when the name (0x20) or the full-refresh bit (0x80) is set.
        if ((dirtyFlags & 0xa0L) != 0) {
            this.bjHistoryCaptions.setName(name);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            this.bjHistoryCards.setHand(hand);
            this.bjHistoryHandInfo.setHand(hand);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            this.bjHistoryCards.setBjContext(bjContext);
        }
        // For example, an expanded hand sets the info layout visible and the arrow rotation to 0.
        if ((dirtyFlags & 0xc1L) != 0) {
            this.bjHistoryHandInfo.setVisible(handVisible);
            // View.setRotation exists only from API 11 onward, so older builds keep the arrow
            // unrotated.
            if(getBuildSdkInt() >= 11) {

                this.mboundView2.setRotation(handExpandedRotation);
            }
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // mCallback14 never changes, so the listener is set only on a full refresh.
            this.expandButton.setOnClickListener(mCallback14);
        }
        // The children run after their variables are assigned above, so they bind the new values
        // in this same pass.
        executeBindingsOn(bjHistoryCaptions);
        executeBindingsOn(bjHistoryCards);
        executeBindingsOn(bjHistoryHandInfo);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.bralevo.live.bj.model.HistoryItemViewModel.Hand hand = mHand;

        boolean handBoolean = false;

        handBoolean = hand != null;
        if (handBoolean) {
            hand.toggle();
        }
    }
}
