/*
 * Binds a player tab (a root row, a name label, a side-bet chip and an early-action icon) to three
 * variables: a BJContext, a BJTabViewModel and a Seat. Setters and observable change callbacks
 * only OR bits into mDirtyFlags and request a rebind. executeBindings later snapshots and clears
 * those bits, reads only the inputs the set bits need, and asks the model for a caption, a style,
 * a side bet and an icon. Each view property is written only when its own mask meets the snapshot.
 * Nested observables reached through the context, and the GameContext singleton, are re-registered
 * on each pass so their changes also mark bits.
 */
package com.bralevo.live.databinding;

import android.content.res.Resources;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bralevo.live.R;
import com.bralevo.live.bj.ActionsState;
import com.bralevo.live.bj.BJContext;
import com.bralevo.live.bj.BlackjackBetManager;
import com.bralevo.live.bj.model.BJTabViewModel;
import com.bralevo.live.bj.model.Player;
import com.bralevo.live.bj.model.Position;
import com.bralevo.live.bj.model.Seat;
import com.bralevo.live.core.api.BlackJackAction;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.PlayerPosition;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.ui.views.ChipView;
import com.bralevo.live.ui.views.ShrinkingTextView;
import com.bralevo.live.utils.Utils;

import java.util.Set;

/**
 * Tracks seven observable slots, numbered 0 to 6: bjContext, its actionsState, model, its
 * betManager, GameContext.getInstance(), its activePosition and seat; onFieldChange dispatches on
 * that slot number.
 */
public class BjkPlayerTabBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    @Nullable
    private BJContext mBjContext;
    @Nullable
    private BJTabViewModel mModel;
    @Nullable
    private Seat mSeat;
    /**
     * Pending-work bit set, read and written only under synchronized(this). 0x1, 0x4 and 0x40 mark
     * the three variables, other bits below 0x8000 mark single observed properties, and 0x8000
     * marks a full rebind. It starts at -1 so every bit is set until the constructor's
     * invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final ImageView earlyTabIcon;
    @NonNull
    private final LinearLayout layoutRoot;
    @NonNull
    public final ShrinkingTextView nameLabel;
    @NonNull
    public final ChipView sideBetChip;

    public BjkPlayerTabBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the number of registration slots used with updateRegistration below.
        super(bindingComponent, root, 7);
        // Collects the layout's 4 bound views into an array indexed 0 root, 1 chip, 2 label, 3
        // icon, matching the casts that follow.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.earlyTabIcon = (ImageView) bindings[3];
        this.earlyTabIcon.setTag(null);
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.nameLabel = (ShrinkingTextView) bindings[2];
        this.nameLabel.setTag(null);
        this.sideBetChip = (ChipView) bindings[1];
        this.sideBetChip.setTag(null);
        setRootTag(root);
        // Sets only 0x8000, which every view mask in executeBindings contains, so the first pass
        // writes all four views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x8000 alone is enough because every update mask
                // includes it.
                mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including bits set by change callbacks that have not been bound
            // yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (16 == variableId) {
                setBjContext((BJContext) variable);
            }
            else if (89 == variableId) {
                setModel((BJTabViewModel) variable);
            }
            else if (111 == variableId) {
                setSeat((Seat) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setBjContext(@Nullable BJContext bjContext) {
        // Slot 0 routes the context's own property events to onChangeBjContext.
        updateRegistration(0, bjContext);
        this.mBjContext = bjContext;
        synchronized(this) {
            // 0x1 is in all four view masks, so a new context refreshes caption, style, icon and
            // side bet.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Nullable
    public BJContext getBjContext() {
        return mBjContext;
    }
    public void setModel(@Nullable BJTabViewModel model) {
        // Slot 2 routes model events to onChangeModel; 0x4 is likewise in all four view masks.
        updateRegistration(2, model);
        this.mModel = model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }
    @Nullable
    public BJTabViewModel getModel() {
        return mModel;
    }
    public void setSeat(@Nullable Seat seat) {
        // Slot 6 routes seat events to onChangeSeat. 0x40 reaches caption, style and icon but not
        // the side-bet chip, which takes no seat input.
        updateRegistration(6, seat);
        this.mSeat = seat;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }
    @Nullable
    public Seat getSeat() {
        return mSeat;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBjContext((BJContext) object, fieldId);
            case 1 :
                return onChangeBjContextActionsState((ActionsState) object, fieldId);
            case 2 :
                return onChangeModel((BJTabViewModel) object, fieldId);
            case 3 :
                return onChangeBjContextBetManager((BlackjackBetManager) object, fieldId);
            case 4 :
                return onChangeGameContextGetInstance((GameContext) object, fieldId);
            case 5 :
                return onChangeBjContextActivePosition((Position) object, fieldId);
            case 6 :
                return onChangeSeat((Seat) object, fieldId);
        }
        return false;
    }
    /**
     * Narrow bits limit redraws. Id 3 shares activePosition's 0x20, so it redraws caption and
     * style. Id 13 shares betManager's 0x8, so it redraws all four views. Id 18 (0x80) touches
     * caption, style and side bet. Id 100 (0x100) touches only the caption, and id 97 (0x200) only
     * the icon.
     */
    private boolean onChangeBjContext(BJContext BjContext, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 100) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 97) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Both the whole actionsState (0x2) and its id 30 (0x400) redraw only the caption and the
     * style.
     */
    private boolean onChangeBjContextActionsState(ActionsState BjContextActionsState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 30) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 2 maps to 0x800, which only the icon mask 0xfa4d contains.
     */
    private boolean onChangeModel(BJTabViewModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x8 is in every view mask, because caption, style, icon and side bet all take betManager.
     */
    private boolean onChangeBjContextBetManager(BlackjackBetManager BjContextBetManager, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 15 maps to 0x1000, which refreshes the icon and the side-bet chip, the two outputs that
     * take the negated bettingRoundOver flag.
     */
    private boolean onChangeGameContextGetInstance(GameContext GameContextGetInstance, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x20 is in the caption and style masks only.
     */
    private boolean onChangeBjContextActivePosition(Position BjContextActivePosition, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 98 (0x2000) redraws caption, style and icon; id 114 (0x4000) redraws only the icon.
     */
    private boolean onChangeSeat(Seat Seat, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 98) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 114) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the shared flags under the lock means a change that arrives during
        // this pass sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals keep their 0, false or null defaults when a source is null or its mask is not
        // set. Each value is written to a view only under the mask that computed it.
        int occupiedSeatsCount = 0;
        ActionsState.Type currentActionType = null;
        BJTabViewModel.Icons actionIcon = null;
        BJContext bjContext = mBjContext;
        // holds the negation of GameContext.bettingRoundOver
        boolean bettingRoundOver = false;
        int seatStyleBckDrawable = 0;
        BJTabViewModel model = mModel;
        boolean sideBetisZero = false;
        int viewSideBetChipVisibile = 0;
        ActionsState actionsState = null;
        Set<PlayerPosition> canceledHands = null;
        BlackjackBetManager betManager = null;
        Seat seat = mSeat;
        int seatStyleTextColor = 0;
        BalanceUnit sideBet = null;
        Player player = null;
        CharSequence modelSeatCaptionAndroidContentContext = null;
        Position activePosition = null;
        BlackJackAction selectedEarlyAction = null;
        Drawable modelIconAndroidContentContextDrawableActionIconBetManagerPlayerSelectedEarlyActionBettingRoundOverOccupiedSeatsCount = null;
        SparseIntArray playerPositionStats = null;
        Drawable androidGetResourcesGetDrawableSeatStyleBckDrawable = null;
        BJTabViewModel.Style seatStyle = null;
        int androidGetResourcesGetColorSeatStyleTextColor = 0;

        // 0xffef is the union of the four view masks below (0xa5ef | 0xa4ef | 0xfa4d | 0x908d).
        if ((dirtyFlags & 0xffefL) != 0) {


                // 0xb5ef equals 0xa5ef | 0x908d: canceledHands is read for the caption and the
                // side bet, and the style mask 0xa4ef already lies inside 0xa5ef.
                if ((dirtyFlags & 0xb5efL) != 0) {

                        if (bjContext != null) {
                            // read bjContext.canceledHands
                            canceledHands = bjContext.getCanceledHands();
                        }
                }
                if ((dirtyFlags & 0xa5efL) != 0) {

                        if (bjContext != null) {
                            // read bjContext.actionsState
                            actionsState = bjContext.getActionsState();
                            // read bjContext.activePosition
                            activePosition = bjContext.getActivePosition();
                            // read bjContext.playerPositionStats
                            playerPositionStats = bjContext.getPlayerPositionStats();
                        }
                        // Re-registering slots 1 and 5 on each pass makes the listeners follow
                        // whatever actionsState and activePosition objects the context holds now.
                        // With a null context, null is registered in both slots.
                        updateRegistration(1, actionsState);
                        updateRegistration(5, activePosition);


                        if (actionsState != null) {
                            // read bjContext.actionsState.currentActionType
                            currentActionType = actionsState.getCurrentActionType();
                        }
                }
                if (bjContext != null) {
                    // read bjContext.betManager
                    betManager = bjContext.getBetManager();
                }
                // betManager is read and registered whenever any view may update, since all four
                // outputs take it.
                updateRegistration(3, betManager);



                // Without a seat, player stays null and is passed as null to the model calls
                // below.
                if (seat != null) {
                    // read seat.player
                    player = seat.getPlayer();
                }

                // 0xa5ef covers every bit whose input feeds getSeatCaption, from the context, the
                // actions state, the model and the seat.
                if ((dirtyFlags & 0xa5efL) != 0) {

                        if (model != null) {
                            // read model.getSeatCaption(android.content.Context, seat.player, bjContext.betManager, bjContext.playerPositionStats, bjContext.actionsState.currentActionType, bjContext.activePosition, bjContext.canceledHands)
                            modelSeatCaptionAndroidContentContext = model.getSeatCaption(getRoot().getContext(), player, betManager, playerPositionStats, currentActionType, activePosition, canceledHands);
                        }
                }
                // The style mask differs from the caption mask only by 0x100, so context id 100
                // changes the text but not the colors.
                if ((dirtyFlags & 0xa4efL) != 0) {

                        if (model != null) {
                            // read model.getSeatStyle(bjContext.actionsState.currentActionType, seat.player, bjContext.activePosition, bjContext.betManager, bjContext.canceledHands)
                            seatStyle = model.getSeatStyle(currentActionType, player, activePosition, betManager, canceledHands);
                        }

                        if (seatStyle != null) {
                            // read seatStyle.bckDrawable
                            seatStyleBckDrawable = seatStyle.bckDrawable;
                            // read seatStyle.textColor
                            seatStyleTextColor = seatStyle.textColor;
                        }
                }
                // 0xfa4d gathers the icon inputs. For example, a seat id 114 change (0x4000)
                // reaches only this block and the icon write.
                if ((dirtyFlags & 0xfa4dL) != 0) {


                        if (bjContext != null) {
                            // read bjContext.occupiedSeatsCount
                            occupiedSeatsCount = bjContext.getOccupiedSeatsCount();
                        }

                        if (model != null) {
                            // read model.actionIcon
                            actionIcon = model.getActionIcon();
                        }


                        if (seat != null) {
                            // read seat.selectedEarlyAction
                            selectedEarlyAction = seat.getSelectedEarlyAction();
                        }
                }
        }

        // 0xfacd equals 0xfa4d | 0x908d, so the singleton is read when either the icon or the side
        // bet needs the betting flag.
        if ((dirtyFlags & 0xfacdL) != 0) {

                // read GameContext.getInstance()
                GameContext gameContextGetInstance = GameContext.getInstance();
                // Slot 4 keeps a listener on the current singleton, so its id 15 changes mark
                // 0x1000.
                updateRegistration(4, gameContextGetInstance);
                // read !GameContext.bettingRoundOver
                bettingRoundOver = !gameContextGetInstance.getBettingRoundOver();

                // 0x908d lists the side-bet inputs: the full rebind, the betting flag, context id
                // 18, betManager, the model and the context itself.
                if ((dirtyFlags & 0x908dL) != 0) {

                        if (model != null) {
                            // read model.getSideBet(bjContext.betManager, !GameContext.bettingRoundOver, bjContext.canceledHands)
                            sideBet = model.getSideBet(betManager, bettingRoundOver, canceledHands);
                        }


                        if (sideBet != null) {
                            // read sideBet.isZero()
                            sideBetisZero = sideBet.isZero();
                        }
                    // Bits 0x10000 and 0x20000 record on the local copy which visibility branch
                    // was taken; they lie above the 16 bits ever stored in mDirtyFlags.
                    if((dirtyFlags & 0x908dL) != 0) {
                        if(sideBetisZero) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }


                        // read sideBet.isZero() ? View.GONE : View.VISIBLE
                        viewSideBetChipVisibile = (sideBetisZero) ? View.GONE : View.VISIBLE;
                }

                if ((dirtyFlags & 0xfa4dL) != 0) {

                        // The icon takes the negated bettingRoundOver computed just above, so this
                        // call has to follow the singleton read.
                        if (model != null) {
                            // read model.getIcon(android.content.Context, model.actionIcon, bjContext.betManager, seat.player, seat.selectedEarlyAction, !GameContext.bettingRoundOver, bjContext.occupiedSeatsCount)
                            modelIconAndroidContentContextDrawableActionIconBetManagerPlayerSelectedEarlyActionBettingRoundOverOccupiedSeatsCount = model.getIcon(getRoot().getContext(), actionIcon, betManager, player, selectedEarlyAction, bettingRoundOver, occupiedSeatsCount);
                        }
                }
        }

        // Resources are read only when the style is rewritten, turning the style's resource ids
        // into a Drawable and a color.
        if((dirtyFlags & 0xa4efL) != 0) {

                // read getResources()
                Resources androidContentContextgetResources = getRoot().getContext().getResources();

                if (androidContentContextgetResources != null) {
                    // read getResources().getDrawable(seatStyle.bckDrawable)
                    androidGetResourcesGetDrawableSeatStyleBckDrawable = androidContentContextgetResources.getDrawable(seatStyleBckDrawable);
                    // read getResources().getColor(seatStyle.textColor)
                    androidGetResourcesGetColorSeatStyleTextColor = androidContentContextgetResources.getColor(seatStyleTextColor);
                }
        }
        if ((dirtyFlags & 0xfa4dL) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.earlyTabIcon, modelIconAndroidContentContextDrawableActionIconBetManagerPlayerSelectedEarlyActionBettingRoundOverOccupiedSeatsCount);
        }
        if ((dirtyFlags & 0xa4efL) != 0) {

            // Background and text color share one mask, so both are always applied from the same
            // style result.
            Utils.setBackgroundWithAnimation(this.layoutRoot, androidGetResourcesGetDrawableSeatStyleBckDrawable, true);
            this.nameLabel.setTextColor(androidGetResourcesGetColorSeatStyleTextColor);
        }
        if ((dirtyFlags & 0xa5efL) != 0) {

            // The label's text and color use separate masks: a 0x100 change rewrites only the
            // text.
            TextViewBindingAdapter.setText(this.nameLabel, modelSeatCaptionAndroidContentContext);
        }
        if ((dirtyFlags & 0x908dL) != 0) {

            // Visibility and value are set together from the same sideBet, so a hidden chip still
            // receives the zero value.
            this.sideBetChip.setVisibility(viewSideBetChipVisibile);
            this.sideBetChip.setValue(sideBet);
        }
    }

    @NonNull
    public static BjkPlayerTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the application's default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BjkPlayerTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the layout through DataBindingUtil, which builds the binding and attaches the
        // view to root only when attachToRoot is true.
        return (BjkPlayerTabBinding)DataBindingUtil.inflate(inflater, R.layout.bjk_player_tab, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static BjkPlayerTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BjkPlayerTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds the new root, so bind's tag check runs on it.
        return bind(inflater.inflate(R.layout.bjk_player_tab, null, false), bindingComponent);
    }
    @NonNull
    public static BjkPlayerTabBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BjkPlayerTabBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root that carries this layout's tag string is accepted; any other view, including
        // one with no tag, throws a RuntimeException that names the tag found.
        if (!"layout/bjk_player_tab_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BjkPlayerTabBinding(bindingComponent, view);
    }
}
