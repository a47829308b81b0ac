/*
 * Binds one BJChipsView for a player position to a BJContext: it hands the context's bet manager
 * to BetManager.setBetToSpot and hides the view while that position is in the context's canceled
 * hands. Setters and observed changes to the context or its bet manager set bits in mDirtyFlags,
 * and executeBindings clears them under the lock and reruns only the steps whose masks match. The
 * position is held unobserved, so just calling setPosition refreshes the canceled check for a new
 * position.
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

import com.bralevo.live.R;
import com.bralevo.live.bj.BJContext;
import com.bralevo.live.bj.BlackjackBetManager;
import com.bralevo.live.bj.views.BJChipsView;
import com.bralevo.live.logic.PlayerPosition;
import com.bralevo.live.logic.bets.BetManager;

import java.util.Set;

public class BjkChipViewBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final BJChipsView mboundView0;
    /**
     * Stored as a plain value; no observer slot watches it.
     */
    @Nullable
    private PlayerPosition mPosition;
    @Nullable
    private BJContext mContext;
    /**
     * Bits: 0x1 bet manager or the context's property under id 13, 0x2 context replaced, 0x4
     * position, 0x8 context's property under id 18, 0x10 full rebind. It starts at all ones so the
     * binding counts as pending until invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public BjkChipViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observer slots: 0 for the bet manager, 1 for the context.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (BJChipsView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (102 == variableId) {
            setPosition((PlayerPosition) variable);
        }
        else if (28 == variableId) {
            setContext((BJContext) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Unlike setContext, no updateRegistration call here, matching the position's unobserved
     * status.
     */
    public void setPosition(@Nullable PlayerPosition Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }
    @Nullable
    public PlayerPosition getPosition() {
        return mPosition;
    }
    public void setContext(@Nullable BJContext Context) {
        updateRegistration(1, Context);
        this.mContext = Context;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Nullable
    public BJContext getContext() {
        return mContext;
    }

    /**
     * Slot 0 goes to the bet manager handler and slot 1 to the context handler; unknown slots
     * report no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBetManager((BlackjackBetManager) object, fieldId);
            case 1 :
                return onChangeContext((BJContext) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBetManager(BlackjackBetManager BetManager, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                return true;
                }
        return false;
    }
    private boolean onChangeContext(BJContext Context, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                    }
                return true;
                }
            // Id 13 dirties the bet manager bit, since betManager is read from the context.
            if (fieldId == 13) {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                return true;
                }
            // Id 18 only reaches the visibility step, not the bet manager step.
            if (fieldId == 18) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Set<PlayerPosition> contextCanceledHands = null;
        PlayerPosition position = mPosition;
        boolean canceled = false;
        int visibiltyCanceledVISIBLE4VISIBLE = 0;
        BJContext context = mContext;
        BlackjackBetManager betManager = null;

        if ((dirtyFlags & 0x1fL) != 0) {


                // 0x13 is a full rebind, a new context, or a bet manager change: re-read the bet
                // manager and re-point slot 0 at it, which clears the slot when the context is
                // null.
                if ((dirtyFlags & 0x13L) != 0) {


                        if (context != null) {
                            // read context.betManager
                            betManager = context.getBetManager();
                        }
                        updateRegistration(0, betManager);
                }
                // 0x1e covers every bit but the bet manager's, that is anything that can change
                // the canceled set or the position.
                if ((dirtyFlags & 0x1eL) != 0) {


                        if (context != null) {
                            // read context.canceledHands
                            contextCanceledHands = context.getCanceledHands();
                        }


                                // A null context or a null canceled set leaves canceled false, so
                                // the chips stay visible.
                                if(contextCanceledHands != null) {
                                    // read context.canceledHands.contains(position)
                                    canceled = contextCanceledHands.contains(position);
                                }
                        if((dirtyFlags & 0x1eL) != 0) {
                            if(canceled) {
                                    dirtyFlags |= 0x40L;
                            }
                            else {
                                    dirtyFlags |= 0x20L;
                            }
                        }
                        // Example: a position contained in the canceled set gives View.INVISIBLE,
                        // which hides the chips but keeps their layout space; any other position
                        // gives View.VISIBLE.
                        if(canceled) {
                                visibiltyCanceledVISIBLE4VISIBLE = View.INVISIBLE;
                        }
                        else {
                                visibiltyCanceledVISIBLE4VISIBLE = View.VISIBLE;
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x13L) != 0) {

            // Runs with a null bet manager when the context is null.
            BetManager.setBetToSpot(this.mboundView0, betManager);
        }
        if ((dirtyFlags & 0x1eL) != 0) {

            // Applied on a full rebind and whenever the context, its id 18 property or the
            // position changes.
            this.mboundView0.setVisibility(visibiltyCanceledVISIBLE4VISIBLE);
        }
    }
    @NonNull
    public static BjkChipViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BjkChipViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil using the given parent and binding component.
        return DataBindingUtil.<BjkChipViewBinding>inflate(inflater, R.layout.bjk_chip_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static BjkChipViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BjkChipViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind so the tag check applies.
        return bind(inflater.inflate(R.layout.bjk_chip_view, null, false), bindingComponent);
    }
    @NonNull
    public static BjkChipViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BjkChipViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag; any other view fails with a
        // RuntimeException.
        if (!"layout/bjk_chip_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BjkChipViewBinding(bindingComponent, view);
    }
}
