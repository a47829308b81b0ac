/*
 * Binds the card_bubbles_view layout to four variables: a BJContext, a BlackjackViewModel, a
 * GameContext and a BetManager. Setters and observed property changes set bits in mDirtyFlags and
 * request a rebind. executeBindings then takes those bits, recomputes only the value groups whose
 * masks match, and pushes text sizes, visibilities, the nickname text and card updates into the
 * views. Observable objects sit in five listener slots (0 to 4), and onFieldChange routes their
 * change events by slot number.
 */
package com.bralevo.live.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.bralevo.live.R;
import com.bralevo.live.utils.U;

public class CardBubblesViewBinding extends ViewDataBinding {
    /**
     * Null means the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to fixed slots 5 to 12 of the bindings array that mapBindings fills. Slots 0
     * to 4 belong to views found through their binding tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dealerCardsOverlay, 5);
        sViewsWithIds.put(R.id.cards, 6);
        sViewsWithIds.put(R.id.dealerCardsOverlayHand, 7);
        sViewsWithIds.put(R.id.dealerCardsOverlayHandPoints, 8);
        sViewsWithIds.put(R.id.cards_frame, 9);
        sViewsWithIds.put(R.id.playerCardsMainHand, 10);
        sViewsWithIds.put(R.id.player_bubble_title, 11);
        sViewsWithIds.put(R.id.playerNickname, 12);
    }
    /**
     * Each bit marks one input as changed: 0x1 bjcontext, 0x2 manager, 0x4 model, 0x8 bjcontext
     * property 92 or its last active position, 0x10 context, 0x20 bjcontext property 97, 0x40
     * bjcontext property 94, 0x80 model property 127, and 0x100 a full rebind. It starts as all
     * ones until the constructor's invalidateAll sets it to 0x100.
     */
    private long mDirtyFlags = -1L;
    
    @NonNull
    public final android.widget.FrameLayout cards;
    @NonNull
    public final android.widget.FrameLayout cardsFrame;
    @NonNull
    public final com.bralevo.live.roulette.ui.views.ForgetfulPercentRelativeLayout dealerCardsOverlay;
    @NonNull
    public final com.bralevo.live.ui.views.cards.CardsCollectionView dealerCardsOverlayHand;
    @NonNull
    public final com.bralevo.live.ui.views.ShrinkingTextView dealerCardsOverlayHandPoints;
    @NonNull
    public final android.widget.TextView dealerCardsOverlayText;
    @NonNull
    public final android.widget.TextView handNumber;
    /**
     * Root of the layout, taken from bindings slot 0. It stays private because only the tag
     * clearing in the constructor touches it.
     */
    @NonNull
    private final com.bralevo.live.roulette.ui.views.ForgetfulPercentRelativeLayout mboundView0;
    @NonNull
    public final com.bralevo.live.ui.views.ShrinkingTextView playerBubbleTitle;
    @NonNull
    public final com.bralevo.live.ui.views.cards.CardsCollectionView playerCardsMainHand;
    @NonNull
    public final com.bralevo.live.roulette.ui.views.ForgetfulPercentRelativeLayout playerCardsOverlay;
    @NonNull
    public final android.widget.TextView playerCardsOverlayText;
    @NonNull
    public final android.widget.RelativeLayout playerNickname;
    // variables
    @Nullable
    private com.bralevo.live.bj.BJContext mBjcontext;
    @Nullable
    private com.bralevo.live.bj.model.BlackjackViewModel mModel;
    @Nullable
    private com.bralevo.live.logic.GameContext mContext;
    @Nullable
    private com.bralevo.live.logic.bets.BetManager mManager;

    /**
     * The constructor fills the public view fields from the array mapBindings returns. The 5
     * passed to super reserves the five observer slots that onFieldChange switches on.
     */
    public CardBubblesViewBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 5);
        // 13 is the total view count: five tagged views plus the eight views listed in
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.cards = (android.widget.FrameLayout) bindings[6];
        this.cardsFrame = (android.widget.FrameLayout) bindings[9];
        this.dealerCardsOverlay = (com.bralevo.live.roulette.ui.views.ForgetfulPercentRelativeLayout) bindings[5];
        this.dealerCardsOverlayHand = (com.bralevo.live.ui.views.cards.CardsCollectionView) bindings[7];
        this.dealerCardsOverlayHandPoints = (com.bralevo.live.ui.views.ShrinkingTextView) bindings[8];
        this.dealerCardsOverlayText = (android.widget.TextView) bindings[1];
        // Clears the binding tag that mapBindings used to locate the view, so the tag does not
        // stay on the view afterwards.
        this.dealerCardsOverlayText.setTag(null);
        this.handNumber = (android.widget.TextView) bindings[4];
        this.handNumber.setTag(null);
        this.mboundView0 = (com.bralevo.live.roulette.ui.views.ForgetfulPercentRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.playerBubbleTitle = (com.bralevo.live.ui.views.ShrinkingTextView) bindings[11];
        this.playerCardsMainHand = (com.bralevo.live.ui.views.cards.CardsCollectionView) bindings[10];
        this.playerCardsOverlay = (com.bralevo.live.roulette.ui.views.ForgetfulPercentRelativeLayout) bindings[2];
        this.playerCardsOverlay.setTag(null);
        this.playerCardsOverlayText = (android.widget.TextView) bindings[3];
        this.playerCardsOverlayText.setTag(null);
        this.playerNickname = (android.widget.RelativeLayout) bindings[12];
        setRootTag(root);
        // Forces the first executeBindings to compute every group, including the tablet-dependent
        // text sizes, which are read only under bit 0x100.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, but 0x100 is part of every mask tested in
                // executeBindings, so all groups still recompute.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including bits from setManager's slot or the model
            // that no view reads directly.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (17 == variableId) {
            setBjcontext((com.bralevo.live.bj.BJContext) variable);
        }
        else if (86 == variableId) {
            setManager((com.bralevo.live.logic.bets.BetManager) variable);
        }
        else if (89 == variableId) {
            setModel((com.bralevo.live.bj.model.BlackjackViewModel) variable);
        }
        else if (28 == variableId) {
            setContext((com.bralevo.live.logic.GameContext) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBjcontext(@Nullable com.bralevo.live.bj.BJContext Bjcontext) {
        // Moves the slot-0 observer from the old BJContext to the new one, so later property
        // changes on it reach onChangeBjcontext.
        updateRegistration(0, Bjcontext);
        this.mBjcontext = Bjcontext;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Nullable
    public com.bralevo.live.bj.BJContext getBjcontext() {
        return mBjcontext;
    }
    public void setManager(@Nullable com.bralevo.live.logic.bets.BetManager Manager) {
        // Only stores the reference. No observer is registered and no dirty bit is set, so
        // assigning a manager does not schedule a rebind.
        this.mManager = Manager;
    }
    @Nullable
    public com.bralevo.live.logic.bets.BetManager getManager() {
        return mManager;
    }
    public void setModel(@Nullable com.bralevo.live.bj.model.BlackjackViewModel Model) {
        // Slot 2 observes the model. Its property 127 changes feed only the hand-number visibility
        // group through bit 0x80.
        updateRegistration(2, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }
    @Nullable
    public com.bralevo.live.bj.model.BlackjackViewModel getModel() {
        return mModel;
    }
    public void setContext(@Nullable com.bralevo.live.logic.GameContext Context) {
        // Slot 4 observes the GameContext, and its whole-object changes mark bit 0x10, which
        // drives the nickname text.
        updateRegistration(4, Context);
        this.mContext = Context;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Nullable
    public com.bralevo.live.logic.GameContext getContext() {
        return mContext;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBjcontext((com.bralevo.live.bj.BJContext) object, fieldId);
            case 1 :
                return onChangeManager((com.bralevo.live.logic.bets.BetManager) object, fieldId);
            case 2 :
                return onChangeModel((com.bralevo.live.bj.model.BlackjackViewModel) object, fieldId);
            case 3 :
                return onChangeBjcontextMyLastActivePosition((com.bralevo.live.bj.model.Position) object, fieldId);
            case 4 :
                return onChangeContext((com.bralevo.live.logic.GameContext) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBjcontext(com.bralevo.live.bj.BJContext Bjcontext, int fieldId) {
        // Property id 0 means the whole object reported a change, so every group that reads
        // bjcontext is marked through 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 97) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 94) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 92) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeManager(com.bralevo.live.logic.bets.BetManager Manager, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModel(com.bralevo.live.bj.model.BlackjackViewModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 127) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBjcontextMyLastActivePosition(com.bralevo.live.bj.model.Position BjcontextMyLastActivePosition, int fieldId) {
        // Slot 3 holds the last active position object registered inside executeBindings. A change
        // to it marks 0x8, the same bit as bjcontext property 92, so the cards are updated again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContext(com.bralevo.live.logic.GameContext Context, int fieldId) {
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
        // Takes the bits and clears them under the lock, so a change that arrives during binding
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float playerCardsOverlayTextTextSize = 0;
        int handNumberVisibility = 0;
        boolean handNumberVisible = false;
        com.bralevo.live.logic.GameContext context = mContext;
        java.lang.String myPositionIndex = null;
        int modelUbjTakenSeatsSize = 0;
        int playerCardsOverlayVisibility = 0;
        int occupiedSeatsCount = 0;
        float dealerCardsOverlayTextTextSize = 0;
        com.bralevo.live.bj.BJContext bjcontext = mBjcontext;
        boolean tablet4x3 = false;
        float handNumberTextSize = 0;
        java.lang.String contextNickname = null;
        com.bralevo.live.bj.model.BlackjackViewModel model = mModel;
        java.util.Set<com.bralevo.live.bj.model.Seat> modelUbjTakenSeats = null;
        com.bralevo.live.bj.model.Position bjcontextMyLastActivePosition = null;
        boolean occupiedSeatsCountInt1 = false;
        boolean modelUbjTakenSeatsSizeInt1 = false;
        boolean occupiedSeatsCountInt0 = false;

        // 0x1ed is the union of the seat-count mask 0x1a5 and the position mask 0x149, so
        // bjcontext is read only if one of them is dirty.
        if ((dirtyFlags & 0x1edL) != 0) {
            if ((dirtyFlags & 0x1a5L) != 0) {
                // With a null bjcontext the count stays 0. That makes both comparisons false,
                // hides the player overlay, and sends the hand-number check on to the model's
                // taken seats.
                if (bjcontext != null) {
                    // read BJContext.occupiedSeatsCount
                    occupiedSeatsCount = bjcontext.getOccupiedSeatsCount();
                }
                    occupiedSeatsCountInt1 = (occupiedSeatsCount) > (1);
                if ((dirtyFlags & 0x1a5L) != 0) {
                    if(occupiedSeatsCountInt1) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            // Bit 0x20000 exists only in this local copy. It records that the
                            // count is 1 or less, which is the only case where the model's taken
                            // seats are read below.
                            dirtyFlags |= 0x20000L;
                    }
                }
                if ((dirtyFlags & 0x121L) != 0) {
                        occupiedSeatsCountInt0 = (occupiedSeatsCount) > (0);
                    if((dirtyFlags & 0x121L) != 0) {
                        if(occupiedSeatsCountInt0) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }
                        // For example, a count of 1 gives VISIBLE, while 0 or a null context gives
                        // GONE.
                        playerCardsOverlayVisibility = (occupiedSeatsCountInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                }
            }
            if ((dirtyFlags & 0x149L) != 0) {
                if (bjcontext != null) {
                    // read BJContext.myLastActivePosition and BJContext.myPositionIndex
                    bjcontextMyLastActivePosition = bjcontext.getMyLastActivePosition();
                    myPositionIndex = bjcontext.getMyPositionIndex();
                }
                // Re-points the slot-3 observer at the position just read. Later changes inside
                // that object then mark 0x8 even when bjcontext itself does not change.
                updateRegistration(3, bjcontextMyLastActivePosition);
            }
        }
        // The nickname is recomputed on a context change (0x10) or a full rebind (0x100).
        if ((dirtyFlags & 0x110L) != 0) {
                if (context != null) {
                    // read GameContext.nickname
                    contextNickname = context.getNickname();
                }
        }
        // Only a full rebind sets 0x100, so the tablet check and the three dimension lookups run
        // on the first bind and after invalidateAll, not on ordinary property changes.
        if ((dirtyFlags & 0x100L) != 0) {

                // read U.isTablet4x3()
                tablet4x3 = U.isTablet4x3();
            if((dirtyFlags & 0x100L) != 0) {
                if(tablet4x3) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x80000L;
                }
            }

                // All three text views get the same size: the 4x3 dimension on such tablets, and
                // the default overlay dimension otherwise.
                if (tablet4x3) {
                    // read playerCardsOverlayText.getResources().getDimension(R.dimen.card_overlay_4x3_text_size)
                    playerCardsOverlayTextTextSize = playerCardsOverlayText.getResources().getDimension(R.dimen.card_overlay_4x3_text_size);
                } else {
                    // read playerCardsOverlayText.getResources().getDimension(R.dimen.card_overlay_text_size)
                    playerCardsOverlayTextTextSize = playerCardsOverlayText.getResources().getDimension(R.dimen.card_overlay_text_size);
                }

                if (tablet4x3) {
                    // read dealerCardsOverlayText.getResources().getDimension(R.dimen.card_overlay_4x3_text_size)
                    dealerCardsOverlayTextTextSize = dealerCardsOverlayText.getResources().getDimension(R.dimen.card_overlay_4x3_text_size);
                } else {
                    // read dealerCardsOverlayText.getResources().getDimension(R.dimen.card_overlay_text_size)
                    dealerCardsOverlayTextTextSize = dealerCardsOverlayText.getResources().getDimension(R.dimen.card_overlay_text_size);
                }

                if (tablet4x3) {
                    // read handNumber.getResources().getDimension(R.dimen.card_overlay_4x3_text_size)
                    handNumberTextSize = handNumber.getResources().getDimension(R.dimen.card_overlay_4x3_text_size);
                } else {
                    // read handNumber.getResources().getDimension(R.dimen.card_overlay_text_size)
                    handNumberTextSize = handNumber.getResources().getDimension(R.dimen.card_overlay_text_size);
                }
        }
        // The model is consulted only when the occupied count did not already exceed 1. A null
        // model or a null seat set leaves the size 0, so the result is false.
        if ((dirtyFlags & 0x20000L) != 0) {
                if (model != null) {
                    // read model.ubjTakenSeats
                    modelUbjTakenSeats = model.getUbjTakenSeats();
            }
                if (modelUbjTakenSeats != null) {
                    // read BlackjackViewModel.ubjTakenSeats.size()
                    modelUbjTakenSeatsSize = modelUbjTakenSeats.size();
            }
                    modelUbjTakenSeatsSizeInt1 = (modelUbjTakenSeatsSize) > (1);
        }
        // The hand number shows when more than one seat is occupied or more than one seat is taken
        // in the model. For example, a count of 1 with two taken seats gives VISIBLE, and a count
        // of 1 with one taken seat gives GONE.
        if ((dirtyFlags & 0x1a5L) != 0) {
                if(occupiedSeatsCountInt1) {
                        handNumberVisible = occupiedSeatsCountInt1;
                }
                else {
                        handNumberVisible = modelUbjTakenSeatsSizeInt1;
                }
                if ((dirtyFlags & 0x1a5L) != 0) {
                    if(handNumberVisible) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                    handNumberVisibility = (handNumberVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // Text sizes are applied under the same 0x100 condition under which they were computed, so
        // views never receive the zero defaults from a partial pass.
        if ((dirtyFlags & 0x100L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextSize(this.dealerCardsOverlayText, dealerCardsOverlayTextTextSize);
            android.databinding.adapters.TextViewBindingAdapter.setTextSize(this.handNumber, handNumberTextSize);
            android.databinding.adapters.TextViewBindingAdapter.setTextSize(this.playerCardsOverlayText, playerCardsOverlayTextTextSize);
        }
        if ((dirtyFlags & 0x1a5L) != 0) {

            this.handNumber.setVisibility(handNumberVisibility);
        }
        if ((dirtyFlags & 0x149L) != 0) {

            // Passes the hand-number view with the position index and the last active position,
            // both null when bjcontext is null, to a static updater on CardBubblesView.
            com.bralevo.live.bj.views.CardBubblesView.setUpdateCards(this.handNumber, myPositionIndex, bjcontextMyLastActivePosition);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            this.playerCardsOverlay.setVisibility(playerCardsOverlayVisibility);
        }
        if ((dirtyFlags & 0x110L) != 0) {

            // A null context leaves contextNickname null, and that null is what the overlay text
            // receives.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.playerCardsOverlayText, contextNickname);
        }
    }

    @NonNull
    public static CardBubblesViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CardBubblesViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflation goes through DataBindingUtil, which builds the binding for this layout id; the
        // cast relies on that id being card_bubbles_view.
        return (CardBubblesViewBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.bralevo.live.R.layout.card_bubbles_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CardBubblesViewBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CardBubblesViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and then binds through the tag check in bind.
        return bind(inflater.inflate(com.bralevo.live.R.layout.card_bubbles_view, null, false), bindingComponent);
    }
    @NonNull
    public static CardBubblesViewBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CardBubblesViewBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root of a data-bound layout carries this layout tag. Any other view, including one
        // with a null tag, is rejected before the constructor runs mapBindings on it.
        if (!"layout/card_bubbles_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CardBubblesViewBinding(bindingComponent, view);
    }
}
