/*
 * Binds a layout whose root is a single ExpandedTouchImageView to five nullable variables, sets
 * the view's visibility from them, and turns taps into presenter.leaveSeat(). Each setter stores
 * its value, sets a bit in mDirtyFlags and requests a rebind. Observable inputs are registered in
 * numbered slots, so their property changes reach onFieldChange and set further bits.
 * executeBindings takes and clears those bits, gathers the inputs, asks the presenter for a
 * visibility value and hands it to Utils.animateVisibility. The click listener is attached only by
 * the pass that follows invalidateAll.
 */
package com.bralevo.live.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class BjLeaveButtonBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final com.bralevo.live.ui.views.ExpandedTouchImageView mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private com.bralevo.live.logic.BalanceManager mBalanceManager;
    @Nullable
    private com.bralevo.live.bj.seats.ASeatPresenter mPresenter;
    @Nullable
    private com.bralevo.live.bj.model.BlackjackViewModel mModel;
    @Nullable
    private com.bralevo.live.bj.model.Seat mSeat;
    @Nullable
    private com.bralevo.live.bj.BJContext mBjContext;
    /**
     * One bit per pending change: 0x1 balance manager, 0x2 context, 0x4 model, 0x8 bet manager,
     * 0x10 seat, 0x20 presenter, 0x40/0x80/0x100 single properties of balance manager, model and
     * seat, 0x200 full invalidation. The all-ones start value is overwritten by invalidateAll in
     * the constructor.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public BjLeaveButtonBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 5);
        // One view slot is mapped, so bindings[0] is the root; clearing its tag afterwards lets
        // the layout tag be used only for this lookup.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (com.bralevo.live.ui.views.ExpandedTouchImageView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Schedules the first pass, which attaches the click listener and computes the initial
        // visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR'd: 0x200 alone is enough, because it falls inside the
                // 0x3ff mask that recomputes every value and is also the only bit that attaches
                // the click listener.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter or observed change until executeBindings resets the flags
            // to zero.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes generated variable ids to the typed setters; an unknown id returns false and
        // changes nothing, while a value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (103 == variableId) {
            setPresenter((com.bralevo.live.bj.seats.ASeatPresenter) variable);
        }
        else if (11 == variableId) {
            setBalanceManager((com.bralevo.live.logic.BalanceManager) variable);
        }
        else if (16 == variableId) {
            setBjContext((com.bralevo.live.bj.BJContext) variable);
        }
        else if (89 == variableId) {
            setModel((com.bralevo.live.bj.model.BlackjackViewModel) variable);
        }
        else if (111 == variableId) {
            setSeat((com.bralevo.live.bj.model.Seat) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable com.bralevo.live.bj.seats.ASeatPresenter Presenter) {
        // The presenter is never passed to updateRegistration, so only this setter marks it dirty
        // (0x20); changes inside the presenter do not trigger a rebind.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(103);
        super.requestRebind();
    }
    @Nullable
    public com.bralevo.live.bj.seats.ASeatPresenter getPresenter() {
        return mPresenter;
    }

    public void setBalanceManager(@Nullable com.bralevo.live.logic.BalanceManager BalanceManager) {
        // Slot 0 moves the observer from the previous balance manager to this one; the slot number
        // is what onFieldChange switches on.
        updateRegistration(0, BalanceManager);
        this.mBalanceManager = BalanceManager;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Nullable
    public com.bralevo.live.logic.BalanceManager getBalanceManager() {
        return mBalanceManager;
    }

    public void setModel(@Nullable com.bralevo.live.bj.model.BlackjackViewModel Model) {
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

    public void setSeat(@Nullable com.bralevo.live.bj.model.Seat Seat) {
        updateRegistration(4, Seat);
        this.mSeat = Seat;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }
    @Nullable
    public com.bralevo.live.bj.model.Seat getSeat() {
        return mSeat;
    }

    public void setBjContext(@Nullable com.bralevo.live.bj.BJContext BjContext) {
        updateRegistration(1, BjContext);
        this.mBjContext = BjContext;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Nullable
    public com.bralevo.live.bj.BJContext getBjContext() {
        return mBjContext;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; slot 3 is registered from
        // executeBindings, not from a setter. An unknown slot returns false, so no rebind is
        // requested.
        switch (localFieldId) {
            case 0 :
                return onChangeBalanceManager((com.bralevo.live.logic.BalanceManager) object, fieldId);
            case 1 :
                return onChangeBjContext((com.bralevo.live.bj.BJContext) object, fieldId);
            case 2 :
                return onChangeModel((com.bralevo.live.bj.model.BlackjackViewModel) object, fieldId);
            case 3 :
                return onChangeBjContextBetManager((com.bralevo.live.bj.BlackjackBetManager) object, fieldId);
            case 4 :
                return onChangeSeat((com.bralevo.live.bj.model.Seat) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBalanceManager(com.bralevo.live.logic.BalanceManager BalanceManager, int fieldId) {
        // fieldId 0 means the whole object changed and shares the setter's bit; 24 gets its own
        // bit; any other id returns false and is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBjContext(com.bralevo.live.bj.BJContext BjContext, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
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
    /**
     * Only a whole-object change counts here, and it sets 0x8, the same bit as the context's field
     * 13, so either path recomputes with the current bet manager.
     */
    private boolean onChangeBjContextBetManager(com.bralevo.live.bj.BlackjackBetManager BjContextBetManager, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSeat(com.bralevo.live.bj.model.Seat Seat, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 98) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a change that arrives during this pass sets
        // bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int leaveSeatVisibility = 0;
        com.bralevo.live.bj.seats.ASeatPresenter presenter = mPresenter;
        com.bralevo.live.bj.BlackjackBetManager bjContextBetManager = null;
        com.bralevo.live.logic.BalanceManager balanceManager = mBalanceManager;
        com.bralevo.live.logic.bets.BalanceUnit balanceManagerClientBalance = null;
        java.util.Set<com.bralevo.live.bj.model.Seat> modelUbjTakenSeats = null;
        com.bralevo.live.bj.BJContext bjContext = mBjContext;
        boolean presenterLeaveSeatStateIsBound = false;
        com.bralevo.live.bj.model.BlackjackViewModel model = mModel;

        com.bralevo.live.bj.model.Seat seat = mSeat;
        com.bralevo.live.bj.model.Player seatPlayer = null;

        // Any of the ten bits recomputes every input; nothing is narrowed per input. Example: seat
        // field 98 sets 0x100, and 0x100 & 0x3ff is nonzero, so everything is read again.
        if ((dirtyFlags & 0x3ffL) != 0) {



                if (presenter != null) {
                    // read presenter.leaveSeatStateIsBound
                    presenterLeaveSeatStateIsBound = presenter.isLeaveSeatStateIsBound();
                }
                if (balanceManager != null) {
                    // read balanceManager.clientBalance
                    balanceManagerClientBalance = balanceManager.getClientBalance();
                }
                if (bjContext != null) {
                    // read bjContext.betManager
                    bjContextBetManager = bjContext.getBetManager();
                }
                // Re-registers slot 3 with the bet manager read in this pass; when the context is
                // null this passes null, so the previous bet manager stops being observed.
                updateRegistration(3, bjContextBetManager);
                if (model != null) {
                    // read model.ubjTakenSeats
                    modelUbjTakenSeats = model.getUbjTakenSeats();
                }
                if (seat != null) {
                    // read seat.player
                    seatPlayer = seat.getPlayer();
                }


                // With a null presenter the visibility stays 0, which equals View.VISIBLE, and the
                // bound flag stays false; the other arguments may be null when their sources are
                // null.
                if (presenter != null) {
                    // read presenter.getLeaveSeatVisibility(model.ubjTakenSeats, bjContextBetManager, seatPlayer, balanceManagerClientBalance)
                    leaveSeatVisibility = presenter.getLeaveSeatVisibility(modelUbjTakenSeats, bjContextBetManager, seatPlayer, balanceManagerClientBalance);
                }
        }
        // Only set after invalidateAll; since mCallback1 is final, attaching it once is enough for
        // the view's lifetime.
        if ((dirtyFlags & 0x200L) != 0) {

            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x3ffL) != 0) {

            // Runs on every recompute with the values gathered above, including the defaults when
            // the presenter is null.
            com.bralevo.live.utils.Utils.animateVisibility(this.mboundView0, leaveSeatVisibility, presenterLeaveSeatStateIsBound);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        com.bralevo.live.bj.seats.ASeatPresenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;


        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {

            presenter.leaveSeat();
        }
    }
    @NonNull
    public static BjLeaveButtonBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BjLeaveButtonBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<BjLeaveButtonBinding>inflate(inflater, com.bralevo.live.R.layout.bj_leave_button, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static BjLeaveButtonBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BjLeaveButtonBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then binds the resulting root directly.
        return bind(inflater.inflate(com.bralevo.live.R.layout.bj_leave_button, null, false), bindingComponent);
    }
    @NonNull
    public static BjLeaveButtonBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BjLeaveButtonBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag does not mark it as this layout's root, so a binding is never
        // built over the wrong view tree.
        if (!"layout/bj_leave_button_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BjLeaveButtonBinding(bindingComponent, view);
    }
}
