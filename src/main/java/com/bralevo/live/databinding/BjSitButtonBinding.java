/*
 * Keeps a single ImageView "take seat" button in step with five bound variables (presenter,
 * blackjack context, view model, game context and seat), and with the bet manager and balance
 * manager reached through those contexts. Each setter or observed property change sets a bit in
 * mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits under the
 * lock, reads the values it needs, and drives the image's drawable animation, its animated
 * visibility and its click listener. A click goes through mCallback0 to _internalCallbackOnClick,
 * which calls the presenter's takeSeat; the inflate and bind factories build instances after
 * checking the root view's layout tag.
 */
package com.bralevo.live.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bralevo.live.R;
import com.bralevo.live.bj.BJContext;
import com.bralevo.live.bj.BlackjackBetManager;
import com.bralevo.live.bj.model.BlackjackViewModel;
import com.bralevo.live.bj.model.Player;
import com.bralevo.live.bj.model.Seat;
import com.bralevo.live.bj.seats.ASeatPresenter;
import com.bralevo.live.logic.BalanceManager;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.utils.Utils;

import java.util.Set;

public class BjSitButtonBinding extends ViewDataBinding implements OnClickListener.Listener {
    /**
     * Both null: the layout has no included layouts and no views known only by id, so mapBindings
     * fills just the single root slot.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * The layout's root view, taken from index 0 of the mapped bindings; its tag is cleared once
     * it has been mapped.
     */
    @NonNull
    private final ImageView mboundView0;
    /**
     * Built once in the constructor with source id 1 and attached only on a full rebind, because
     * the listener object itself never changes.
     */
    @Nullable
    private final View.OnClickListener mCallback0;
    @Nullable
    private BJContext mBjContext;
    @Nullable
    private Seat mSeat;
    @Nullable
    private BlackjackViewModel mModel;
    @Nullable
    private ASeatPresenter mPresenter;
    @Nullable
    private GameContext mGameContext;
    /**
     * Pending-work bits: 0x1 balance manager, 0x2 bjContext, 0x4 model, 0x8 bet manager, 0x10
     * gameContext, 0x20 seat, 0x40 presenter, 0x80 to 0x1000 single watched properties, 0x2000
     * full rebind. Starting at all ones makes the binding count as pending until the constructor's
     * invalidateAll narrows it to 0x2000.
     */
    private long mDirtyFlags = -1L;

    public BjSitButtonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the number of observer slots, matching local field ids 0 to 5 that
        // updateRegistration uses and onFieldChange switches on.
        super(bindingComponent, root, 6);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (ImageView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback0 = new OnClickListener(this, 1);
        // Marks a full rebind so the first pass attaches the click listener and computes all view
        // state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which is enough because every mask tested in
                // executeBindings includes 0x2000.
                mDirtyFlags = 0x2000L;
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
        if (103 == variableId) {
            setPresenter((ASeatPresenter) variable);
        }
        else if (16 == variableId) {
            setBjContext((BJContext) variable);
        }
        else if (89 == variableId) {
            setModel((BlackjackViewModel) variable);
        }
        else if (51 == variableId) {
            setGameContext((GameContext) variable);
        }
        else if (111 == variableId) {
            setSeat((Seat) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable ASeatPresenter Presenter) {
        // Unlike the other setters, no observer slot is registered for the presenter, so only
        // assigning a new presenter triggers a rebind, not a property change inside it.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(103);
        super.requestRebind();
    }
    @Nullable
    public ASeatPresenter getPresenter() {
        return mPresenter;
    }
    public void setBjContext(@Nullable BJContext BjContext) {
        // Slot 1 now watches the new context and stops watching the previous one; a null context
        // just drops the observer.
        updateRegistration(1, BjContext);
        this.mBjContext = BjContext;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Nullable
    public BJContext getBjContext() {
        return mBjContext;
    }
    public void setModel(@Nullable BlackjackViewModel Model) {
        updateRegistration(2, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }
    @Nullable
    public BlackjackViewModel getModel() {
        return mModel;
    }
    public void setGameContext(@Nullable GameContext GameContext) {
        updateRegistration(4, GameContext);
        this.mGameContext = GameContext;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @Nullable
    public GameContext getGameContext() {
        return mGameContext;
    }
    public void setSeat(@Nullable Seat Seat) {
        updateRegistration(5, Seat);
        this.mSeat = Seat;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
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
                return onChangeBalanceManager((BalanceManager) object, fieldId);
            case 1 :
                return onChangeBjContext((BJContext) object, fieldId);
            case 2 :
                return onChangeModel((BlackjackViewModel) object, fieldId);
            case 3 :
                return onChangeBetManager((BlackjackBetManager) object, fieldId);
            case 4 :
                return onChangeGameContext((GameContext) object, fieldId);
            case 5 :
                return onChangeSeat((Seat) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBalanceManager(BalanceManager BalanceManager, int fieldId) {
            // Field id 0 is the data binding library's "all properties changed" id, so it dirties
            // the same bit as replacing the object.
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                return true;
                }
            if (fieldId == 24) {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                    }
                return true;
                }
        return false;
    }
    private boolean onChangeBjContext(BJContext BjContext, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                    }
                return true;
                }
            if (fieldId == 97) {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                    }
                return true;
                }
            // A change under this id dirties the bet manager bit rather than the context bit,
            // since the bet manager is read from the context.
            if (fieldId == 13) {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                    }
                return true;
                }
            if (fieldId == 108) {
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                    }
                return true;
                }
        return false;
    }
    private boolean onChangeModel(BlackjackViewModel Model, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                    }
                return true;
                }
            if (fieldId == 127) {
                synchronized(this) {
                        mDirtyFlags |= 0x400L;
                    }
                return true;
                }
        return false;
    }
    private boolean onChangeBetManager(BlackjackBetManager BetManager, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                    }
                return true;
                }
        return false;
    }
    private boolean onChangeGameContext(GameContext GameContext, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                    }
                return true;
                }
            if (fieldId == 15) {
                synchronized(this) {
                        mDirtyFlags |= 0x800L;
                    }
                return true;
                }
        return false;
    }
    private boolean onChangeSeat(Seat Seat, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                    }
                return true;
                }
            if (fieldId == 98) {
                synchronized(this) {
                        mDirtyFlags |= 0x1000L;
                    }
                return true;
                }
        return false;
    }

    /**
     * Runs one rebind pass. Flags are copied and cleared inside the lock, so changes that arrive
     * during the pass set fresh bits and schedule another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ASeatPresenter presenter = mPresenter;
        int requestedSeatCount = 0;
        BJContext bjContext = mBjContext;
        boolean gameContextBettingRound = false;
        int occupiedSeatsCount = 0;
        BlackjackViewModel model = mModel;
        Set<Seat> modelUbjTakenSeats = null;
        Player seatPlayer = null;
        Seat seat = mSeat;
        int visibiltyPresenterTakeSeatVisibilityumOccupiedSeatsCountVISIBLE0INVISIBLE = 0;
        BlackjackBetManager betManager = null;
        GameContext gameContext = mGameContext;
        BalanceUnit clientBalance = null;
        boolean presenterIsTakeSeatState = false;
        boolean occupiedSeatsCountInt0 = false;
        BalanceManager balanceManager = null;

        // The take-seat visibility depends on values from every variable, so any dirty bit among
        // the 14 in 0x3fff triggers all the reads below.
        if ((dirtyFlags & 0x3fffL) != 0) {


                if (presenter != null) {
                    // read presenter.takeSeatState
                    presenterIsTakeSeatState = presenter.isTakeSeatStateIsBound();
                }
            if (bjContext != null) {
                // read bjContext.betManager
                betManager = bjContext.getBetManager();
                // read bjContext.requestedSeatCount
                requestedSeatCount = bjContext.getRequestedSeatCount();
                // read bjContext.occupiedSeatsCount
                occupiedSeatsCount = bjContext.getOccupiedSeatsCount();
            }
                // Re-points observer slot 3 at whatever bet manager the context holds now, so a
                // replaced bet manager is watched and the old one released; with a null context
                // the slot is cleared.
                updateRegistration(3, betManager);
                if (model != null) {
                    // read model.ubjTakenSeats
                    modelUbjTakenSeats = model.getUbjTakenSeats();
                }
            if (gameContext != null) {
                // read gameContext.bettingRoundOver
                gameContextBettingRound = gameContext.getBettingRoundOver();
                // read gameContext.balanceManager
                balanceManager = gameContext.getBalanceManager();
            }
                // Does the same for slot 0 with the game context's balance manager, so balance
                // changes dirty bits 0x1 and 0x80.
                updateRegistration(0, balanceManager);


                if (seat != null) {
                    // read seat.player
                    seatPlayer = seat.getPlayer();
                }


                // 0x2102 is a full rebind, a new bjContext, or its watched property under bit
                // 0x100; only these recompute the drawable flag.
                if ((dirtyFlags & 0x2102L) != 0) {
                    // read bjContext.occupiedSeatsCount > 0

                            occupiedSeatsCountInt0 = (occupiedSeatsCount)> (0);
                    if((dirtyFlags & 0x2102L) != 0) {
                        if(occupiedSeatsCountInt0) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }
                    // read !bjContext.occupiedSeatsCount > 0
                            occupiedSeatsCountInt0 = !occupiedSeatsCountInt0;
                }

                if (balanceManager != null) {
                    // read gameContext.balanceManager.clientBalance
                    clientBalance = balanceManager.getClientBalance();
                }
                // With a null presenter the visibility stays 0, which is View.VISIBLE, and the
                // take-seat state stays false.
                if (presenter != null) {
                    // read presenter.getTakeSeatVisibility(model.ubjTakenSeats,gameContext.bettingRoundOver,seat.player,bjContext.occupiedSeatsCount,bjContext.betManager,bjContext.requestedSeatCount,gameContext.balanceManager.clientBalance)
                    visibiltyPresenterTakeSeatVisibilityumOccupiedSeatsCountVISIBLE0INVISIBLE = presenter.getTakeSeatVisibility(modelUbjTakenSeats, gameContextBettingRound, seatPlayer, occupiedSeatsCount, betManager, requestedSeatCount, clientBalance);
                }

        }
        // batch finished
        if ((dirtyFlags & 0x2000L) != 0) {

            // Only on a full rebind, since mCallback0 is fixed for the binding's lifetime.
            this.mboundView0.setOnClickListener(mCallback0);
        }
        if ((dirtyFlags & 0x2102L) != 0) {

            // Passes true when the occupied count is zero or less, as traced above.
            Utils.animateDrawable(this.mboundView0, (occupiedSeatsCountInt0));
        }
        if ((dirtyFlags & 0x3fffL) != 0) {

            // Runs on every pass with any dirty bit, handing over both the computed visibility and
            // whether the presenter's take-seat state is bound.
            Utils.animateVisibility(this.mboundView0, (visibiltyPresenterTakeSeatVisibilityumOccupiedSeatsCountVISIBLE0INVISIBLE), (presenterIsTakeSeatState));
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        ASeatPresenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        // A null presenter makes the click do nothing.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
            presenter.takeSeat();
        }
    }
    /**
     * Inflates through DataBindingUtil with the given parent and the default binding component.
     */
    @NonNull
    public static BjSitButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BjSitButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<BjSitButtonBinding>inflate(inflater, R.layout.bj_sit_button, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static BjSitButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and no attaching, then goes through bind so the layout tag check
     * still applies.
     */
    @NonNull
    public static BjSitButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.bj_sit_button, null, false), bindingComponent);
    }
    @NonNull
    public static BjSitButtonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BjSitButtonBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout marks its root with this tag; any other view, including one with no tag, is
        // rejected with a RuntimeException.
        if (!"layout/bj_sit_button_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BjSitButtonBinding(bindingComponent, view);
    }
}
