/*
 * Binds a cards overlay to two Position objects, a main seat and a split seat, and shows each
 * seat's card list in its own CardsCollectionView. Setters and observable callbacks record changes
 * as bits in mDirtyFlags and request a rebind. executeBindings takes the bits once, reads each
 * seat's cards as a list, and hides the split-seat view when there is no split seat or its list is
 * empty. Bits 0x1 and 0x4 concern the split seat, 0x2 and 0x8 the main seat, and 0x10 everything.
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
import android.widget.LinearLayout;

import com.bralevo.live.R;
import com.bralevo.live.bj.adapters.BJPlayerCards;
import com.bralevo.live.bj.model.Position;
import com.bralevo.live.core.api.Card;
import com.bralevo.live.ui.views.cards.CardsCollectionView;

import java.util.List;

public class BjBettingViewCardsBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final CardsCollectionView mainSeatCardsView;
    @NonNull
    private final CardsCollectionView splitSeatCardsView;
    @NonNull
    public final LinearLayout cardsOverlayContainer;
    // variables
    @Nullable
    private Position mSplitSeat;
    @Nullable
    private Position mMainSeat;

    // runtime
    private long mDirtyFlags = -1L;

    public BjBettingViewCardsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable slots are used: slot 0 for the split seat and slot 1 for the main seat, a
        // numbering that onFieldChange relies on.
        super(bindingComponent, root, 2);
        // The 3 bound views come back by index: the container at 0, the main-seat view at 1 and
        // the split-seat view at 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.cardsOverlayContainer = (LinearLayout) bindings[0];
        this.cardsOverlayContainer.setTag(null);
        this.mainSeatCardsView = (CardsCollectionView) bindings[1];
        this.mainSeatCardsView.setTag(null);
        this.splitSeatCardsView = (CardsCollectionView) bindings[2];
        this.splitSeatCardsView.setTag(null);
        setRootTag(root);
        // This overwrites the -1 start value with 0x10, which lies in both masks 0x15 and 0x1a, so
        // the first pass fills both seat views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // An assignment rather than an OR, since 0x10 alone already triggers every update.
                mDirtyFlags = 0x10L;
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
        // Ids 119 and 85 are the same ids the setters pass to notifyPropertyChanged; any other id
        // returns false.
        if (119 == variableId) {
            setSplitSeat((Position) variable);
        }
        else if (85 == variableId) {
            setMainSeat((Position) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSplitSeat(@Nullable Position splitSeat) {
        // Registering on slot 0 makes later changes to this Position arrive as localFieldId 0, and
        // so reach onChangeSplitSeat.
        updateRegistration(0, splitSeat);
        this.mSplitSeat = splitSeat;
        synchronized(this) {
            // 0x1 lies only in the split-seat mask 0x15, so a new split seat leaves the main-seat
            // view untouched.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(119);
        super.requestRebind();
    }
    @Nullable
    public Position getSplitSeat() {
        return mSplitSeat;
    }
    public void setMainSeat(@Nullable Position mainSeat) {
        updateRegistration(1, mainSeat);
        this.mMainSeat = mainSeat;
        synchronized(this) {
            // 0x2 lies only in the main-seat mask 0x1a.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }
    @Nullable
    public Position getMainSeat() {
        return mMainSeat;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSplitSeat((Position) object, fieldId);
            case 1 :
                return onChangeMainSeat((Position) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSplitSeat(Position SplitSeat, int fieldId) {
        // fieldId 0 is the all-properties id from notifyChange and counts as replacing the seat;
        // field 20 sets only this seat's own bit, 0x4 here or 0x8 for the main seat, so one seat's
        // change never refreshes the other seat's view.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMainSeat(Position MainSeat, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes made during this pass set new bits and
        // schedule another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Left at these defaults, a missing seat sends a null list, and a missing split seat
        // leaves its view GONE.
        Position splitSeat = mSplitSeat;
        List<Card> splitSeatCardsListOrNull = null;
        List<Card> splitSeatCardsList = null;
        BJPlayerCards splitSeatCards = null;
        boolean splitSeatSplitSeatNull = false;
        List<Card> mainSeatCardsList = null;
        BJPlayerCards mainSeatCards = null;
        int splitSeatSplitSeatNullCardsListCardsViewGONESplitSeatSplitSeatNullCardsListCardsViewVISIBLE = 0;
        boolean splitSeatCardsListEmpty = false;
        boolean splitSeatSplitSeatNotNull = false;
        Position mainSeat = mMainSeat;

        // 0x15 is 0x10, 0x4 and 0x1. A non-null split seat adds the local bits 0x200 and 0x40, and
        // a null one adds 0x400 and 0x20. Only the first pair lies in the 0x240 mask below, so the
        // cards of a missing split seat are never read.
        if ((dirtyFlags & 0x15L) != 0) {

                // read splitSeat == null
                splitSeatSplitSeatNull = (splitSeat) == (null);
                // read splitSeat != null
                splitSeatSplitSeatNotNull = (splitSeat) != (null);
            if((dirtyFlags & 0x15L) != 0) {
                if(splitSeatSplitSeatNull) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x15L) != 0) {
                if(splitSeatSplitSeatNotNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        // The main-seat list stays null when the seat or its cards are null, and that null goes
        // straight to setCardsToLayout.
        if ((dirtyFlags & 0x1aL) != 0) {
            if (mainSeat != null) {
                // read mainSeat.cards
                mainSeatCards = mainSeat.getCards();
            }
            if (mainSeatCards != null) {
                // read mainSeat.cards.list
                mainSeatCardsList = mainSeatCards.asList();
            }
        }
        if ((dirtyFlags & 0x240L) != 0) {
            if (splitSeat != null) {
                // read splitSeat.cards
                splitSeatCards = splitSeat.getCards();
            }
            if (splitSeatCards != null) {
                // read splitSeat.cards.list
                splitSeatCardsList = splitSeatCards.asList();
            }
            // 0x200 is present only for a non-null split seat, and the null check on the list
            // keeps isEmpty off a missing list.
            if ((dirtyFlags & 0x200L) != 0) {
                if (splitSeatCardsList != null) {
                    // read splitSeat.cards.list.empty
                    splitSeatCardsListEmpty = splitSeatCardsList.isEmpty();
                }
            }
        }
        // Worked cases: a null split seat gives a null list and GONE; a split seat with an empty
        // list gives that list and GONE; a split seat with cards gives the list and VISIBLE.
        if ((dirtyFlags & 0x15L) != 0) {

                // read splitSeat != null ? splitSeat.cards.list : null
                splitSeatCardsListOrNull = ((splitSeatSplitSeatNotNull) ? (splitSeatCardsList) : (null));

                // read (splitSeat == null) ? true : (splitSeat.cards.list.empty)
                boolean splitSeatSplitSeatNullCardsListEmpty = ((splitSeatSplitSeatNull) ? (true) : (splitSeatCardsListEmpty));
            if((dirtyFlags & 0x15L) != 0) {
                if(splitSeatSplitSeatNullCardsListEmpty) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                // read (splitSeat == null) ? true : (splitSeat.cards.list.empty) ? (android.view.View.GONE) : (android.view.View.VISIBLE)
                splitSeatSplitSeatNullCardsListCardsViewGONESplitSeatSplitSeatNullCardsListCardsViewVISIBLE = ((splitSeatSplitSeatNullCardsListEmpty) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.mainSeatCardsView.setCardsToLayout(mainSeatCardsList);
        }
        // The list and the visibility are set under the same mask, so the split view never shows
        // cards that are out of step with its visibility.
        if ((dirtyFlags & 0x15L) != 0) {
            this.splitSeatCardsView.setCardsToLayout(splitSeatCardsListOrNull);
            this.splitSeatCardsView.setVisibility(splitSeatSplitSeatNullCardsListCardsViewGONESplitSeatSplitSeatNullCardsListCardsViewVISIBLE);
        }
    }
    @NonNull
    public static BjBettingViewCardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BjBettingViewCardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return (BjBettingViewCardsBinding)DataBindingUtil.inflate(inflater, R.layout.bj_betting_view_cards, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static BjBettingViewCardsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BjBettingViewCardsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated without a parent, then routed through bind so the tag check
        // applies.
        return bind(inflater.inflate(R.layout.bj_betting_view_cards, null, false), bindingComponent);
    }
    @NonNull
    public static BjBettingViewCardsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BjBettingViewCardsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag includes the binding interface and the layout version,
        // to create a unique tag for this layout.
        if (!"layout/bj_betting_view_cards_0".equals(view.getTag())) {
            // Any other tag, including null, fails the equals check and is rejected here instead
            // of being bound to the wrong layout.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BjBettingViewCardsBinding(bindingComponent, view);
    }
}
