/*
 * Binds a roulette context's jackpot state to the NewRegularBetsDeskView at the root of the
 * new_rlt_game_deskview_nl layout. Changes to the roulette context, or to its field 79, set bits
 * in mDirtyFlags and request a rebind. executeBindings then snapshots and clears the bits and
 * passes isJackpotOn to BetsDeskView.setJackpotEnabled. A game context is held but never read
 * while binding. Bindings are made by the static inflate and bind methods, which reject a root
 * lacking this layout's tag.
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

import com.bralevo.live.logic.GameContext;
import com.bralevo.live.roulette.RouletteContext;

public class NewRltGameDeskviewNlBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Root view from bindings[0]; the jackpot setting is applied only to this view.
     */
    @NonNull
    private final com.bralevo.live.roulette.ui.views.NewRegularBetsDeskView mboundView0;
    // variables
    @Nullable
    private GameContext mGameContext;
    @Nullable
    private RouletteContext mRouletteContext;

    // StateFields
    private long mDirtyFlags = -1L;

    public NewRltGameDeskviewNlBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable slots are reserved, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2);
        // With a single mapped view and null include and id tables, no child views are looked up.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (com.bralevo.live.roulette.ui.views.NewRegularBetsDeskView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the invalidate-all bit and requests the first binding pass.
        invalidateAll();
    }

    /**
     * mDirtyFlags bits: 0x1 roulette context set or fully changed, 0x2 game context fully changed,
     * 0x4 roulette field 79 changed, 0x8 full invalidation; plain assignment here drops any other
     * pending bits.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the initial -1L, counts as pending.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unrecognised ids leave both fields untouched and return false.
        if (109 == variableId) {
            setRouletteContext((RouletteContext) variable);
        }
        else if (51 == variableId) {
            setGameContext((GameContext) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRouletteContext(@Nullable RouletteContext RouletteContext) {
        // Rewires listener slot 0 to the new context, so the old one no longer triggers rebinds
        // here; null unregisters.
        updateRegistration(0, RouletteContext);
        this.mRouletteContext = RouletteContext;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(109);
        super.requestRebind();
    }
    @Nullable
    public RouletteContext getRouletteContext() {
        return mRouletteContext;
    }

    public void setGameContext(@Nullable GameContext GameContext) {
        // Holds the reference only; no flag is set and no rebind is requested.
        this.mGameContext = GameContext;
    }
    @Nullable
    public GameContext getGameContext() {
        return mGameContext;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by registration slot; a true result means a dirty bit was set and a rebind is
        // wanted.
        switch (localFieldId) {
            case 0 :
                return onChangeRouletteContext((RouletteContext) object, fieldId);
            case 1 :
                return onChangeGameContext((GameContext) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRouletteContext(RouletteContext RouletteContext, int fieldId) {
        if (fieldId == com.bralevo.live.BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 79) {
            // A change to field 79 alone sets 0x4, enough for executeBindings to reread the
            // jackpot state.
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGameContext(GameContext GameContext, int fieldId) {
        if (fieldId == com.bralevo.live.BR._all) {
            synchronized (this) {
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
            // Copying then zeroing under the lock keeps bits raised during binding for the
            // following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // False is the value applied when the roulette context is null.
        boolean rouletteContextIsJackpotOn = false;
        RouletteContext rouletteContext = mRouletteContext;

        // Mask 0xd covers bits 0x1, 0x4 and 0x8 but not 0x2; for example flags 0x4 give 0x4 & 0xd
        // = 0x4 and trigger a reread, while 0x2 alone does nothing.
        if ((dirtyFlags & 0xdL) != 0) {



                if (rouletteContext != null) {
                    // read rouletteContext.isJackpotOn
                    rouletteContextIsJackpotOn = rouletteContext.isJackpotOn();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The regular desk view goes through the same static BetsDeskView setter as the French
            // desk.
            com.bralevo.live.roulette.ui.views.BetsDeskView.setJackpotEnabled(this.mboundView0, rouletteContextIsJackpotOn);
        }
    }
    @NonNull
    public static NewRltGameDeskviewNlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NewRltGameDeskviewNlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflation through DataBindingUtil, which creates the binding for this layout.
        return (NewRltGameDeskviewNlBinding)DataBindingUtil.<NewRltGameDeskviewNlBinding>inflate(inflater, com.bralevo.live.R.layout.new_rlt_game_deskview_nl, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NewRltGameDeskviewNlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NewRltGameDeskviewNlBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then validates and binds via bind.
        return bind(inflater.inflate(com.bralevo.live.R.layout.new_rlt_game_deskview_nl, null, false), bindingComponent);
    }
    @NonNull
    public static NewRltGameDeskviewNlBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NewRltGameDeskviewNlBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's marker is refused with a RuntimeException naming
        // the tag.
        if (!"layout/new_rlt_game_deskview_nl_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NewRltGameDeskviewNlBinding(bindingComponent, view);
    }
}
