/*
 * Binds a roulette special-bets panel layout to a RouletteViewModel, a RouletteContext and a
 * RouletteViewController. Setters and observable-field callbacks set bits in mDirtyFlags and
 * request a rebind. executeBindings then takes a snapshot of those bits and pushes only the
 * affected values into the views: complete-bet selection, panel visibility for the current desk,
 * special-panel setup and jackpot state. Clicks on the neighbours button go through mCallback5 to
 * the controller. The static inflate and bind factories create an instance from the layout
 * resource.
 */
package com.bralevo.live.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.bralevo.live.R;
import com.bralevo.live.roulette.RouletteContext;
import com.bralevo.live.roulette.RouletteViewController;
import com.bralevo.live.roulette.model.RouletteViewModel;

/**
 * Implements the generated click Listener so that mCallback5 can route clicks back to
 * _internalCallbackOnClick with its source id.
 */
public class NewRltSpecialVerticalBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding expression are looked up by id and placed in slots 6 to 10 of the
        // bindings array, while slots 0 to 5 are filled from tagged views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.special_bets_btn_frame, 6);
        sViewsWithIds.put(R.id.complete_bets, 7);
        sViewsWithIds.put(R.id.jeu_btns, 8);
        sViewsWithIds.put(R.id.jeu_0_zero_button, 9);
        sViewsWithIds.put(R.id.jeu_7_9_button, 10);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout completeBets;
    @NonNull
    public final android.widget.Button completeBetsButton;
    @NonNull
    public final com.bralevo.live.roulette.ui.SpecialsGrid finalesEnPleinGrid;
    @NonNull
    public final android.widget.Button halfCompleteBetsButton;
    @NonNull
    public final android.widget.Button jeu0ZeroButton;
    @NonNull
    public final android.widget.Button jeu79Button;
    @NonNull
    public final android.widget.LinearLayout jeuBtns;
    @NonNull
    private final android.support.percent.PercentRelativeLayout rootLayout;
    @NonNull
    public final android.widget.Button neighborsBtn;
    @NonNull
    public final android.widget.FrameLayout specialBetsBtnFrame;
    @NonNull
    public final com.bralevo.live.roulette.ui.views.SpecialBetsDeskView table;
    // variables
    @Nullable
    private RouletteViewModel mModel;
    @Nullable
    private RouletteContext mRouletteContext;
    @Nullable
    private RouletteViewController mController;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public NewRltSpecialVerticalBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 2 is the number of observable local fields, matching registration slots 0
        // (model) and 1 (rouletteContext).
        super(bindingComponent, root, 2);
        // Collects the 11 views of the layout into an array indexed by the slot numbers used in
        // the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.completeBets = (android.widget.LinearLayout) bindings[7];
        this.completeBetsButton = (android.widget.Button) bindings[2];
        // Clears the tag that only marked this view for binding, so the tag is free for other use
        // once mapped.
        this.completeBetsButton.setTag(null);
        this.finalesEnPleinGrid = (com.bralevo.live.roulette.ui.SpecialsGrid) bindings[4];
        this.finalesEnPleinGrid.setTag(null);
        this.halfCompleteBetsButton = (android.widget.Button) bindings[3];
        this.halfCompleteBetsButton.setTag(null);
        this.jeu0ZeroButton = (android.widget.Button) bindings[9];
        this.jeu79Button = (android.widget.Button) bindings[10];
        this.jeuBtns = (android.widget.LinearLayout) bindings[8];
        this.rootLayout = (android.support.percent.PercentRelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.neighborsBtn = (android.widget.Button) bindings[1];
        this.neighborsBtn.setTag(null);
        this.specialBetsBtnFrame = (android.widget.FrameLayout) bindings[6];
        this.table = (com.bralevo.live.roulette.ui.views.SpecialBetsDeskView) bindings[5];
        this.table.setTag(null);
        // Stores this binding on the root view so it can be found from the view later.
        setRootTag(root);
        // listeners
        mCallback5 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Forces the first executeBindings to run every block, including the one-time setup
        // guarded by bit 0x40.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with just 0x40, the bit that every block
                // mask in executeBindings includes.
                mDirtyFlags = 0x40L;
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
        // The integers are generated variable ids, the same ones passed to notifyPropertyChanged
        // in each setter.
        if (89 == variableId) {
            setModel((RouletteViewModel) variable);
        }
        else if (109 == variableId) {
            setRouletteContext((RouletteContext) variable);
        }
        else if (29 == variableId) {
            setController((RouletteViewController) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable RouletteViewModel model) {
        // Moves the change listener from any previous model to this one in slot 0, so field
        // changes reach onFieldChange; a null model just unregisters.
        updateRegistration(0, model);
        this.mModel = model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }
    @Nullable
    public RouletteViewModel getModel() {
        return mModel;
    }

    public void setRouletteContext(@Nullable RouletteContext rouletteContext) {
        updateRegistration(1, rouletteContext);
        this.mRouletteContext = rouletteContext;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(109);
        super.requestRebind();
    }
    @Nullable
    public RouletteContext getRouletteContext() {
        return mRouletteContext;
    }

    /**
     * The controller is not registered as observable. It is read only when a click happens, so no
     * executeBindings block tests its bit 0x4.
     */
    public void setController(@Nullable RouletteViewController controller) {
        this.mController = controller;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Nullable
    public RouletteViewController getController() {
        return mController;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by registration slot; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((RouletteViewModel) object, fieldId);
            case 1 :
                return onChangeRouletteContext((RouletteContext) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(RouletteViewModel model, int fieldId) {
        // Field id 0 means the whole object signalled a change, so it is treated like the variable
        // being set again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 33) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 26) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRouletteContext(RouletteContext rouletteContext, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 79) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and clears them under the lock, so changes made during the view updates
        // below schedule a fresh pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int currentDeskSpecialVisibility = 0;
        boolean completeBetsStateHalfComplete = false;
        boolean jackpotOn = false;
        RouletteViewModel model = mModel;
        RouletteViewModel.CompleteBetsState completeBetsState = null;
        RouletteContext rouletteContext = mRouletteContext;
        com.bralevo.live.roulette.DeskType dataCurrentDesk = null;
        boolean completeBetsStateComplete = false;

        // Mask 0x59 is the union of every bit that needs a model read (0x1, 0x8, 0x10, 0x40). For
        // example, setModel sets 0x1, which matches both 0x51 and 0x49.
        if (((dirtyFlags & 0x59L) != 0)) {
            if (((dirtyFlags & 0x51L) != 0)) {
                // With a null model the state stays null, so both buttons end up deselected.
                if (model != null) {
                    // read model.completeBetsState
                    completeBetsState = model.getCompleteBetsState();
                }
                // read model.completeBetsState == CompleteBetsState.HALF_COMPLETE
                completeBetsStateHalfComplete = (completeBetsState) == (RouletteViewModel.CompleteBetsState.HALF_COMPLETE);
                // read model.completeBetsState == CompleteBetsState.COMPLETE
                completeBetsStateComplete = (completeBetsState) == (RouletteViewModel.CompleteBetsState.COMPLETE);
            }
            if (((dirtyFlags & 0x49L) != 0)) {
                // With a null model the desk stays null, which is not SPECIAL, so the panel
                // becomes GONE.
                if (model != null) {
                    // read model.currentDesk
                    dataCurrentDesk = model.getCurrentDesk();
                }
                // read model.currentDesk == com.bralevo.live.roulette.DeskType.SPECIAL
                final boolean currentDeskSpecial = (dataCurrentDesk) == (com.bralevo.live.roulette.DeskType.SPECIAL);
                if((dirtyFlags & 0x49L) != 0) {
                    if(currentDeskSpecial) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                // read model.currentDesk == com.bralevo.live.roulette.DeskType.SPECIAL ? View.VISIBLE : View.GONE
                currentDeskSpecialVisibility = ((currentDeskSpecial) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // With a null context jackpotOn stays false, which disables the jackpot on the table.
        if (((dirtyFlags & 0x62L) != 0)) {
            if (rouletteContext != null) {
                // read rouletteContext.jackpotOn
                jackpotOn = rouletteContext.isJackpotOn();
            }
        }

        // Exactly one of the two buttons can be selected, because the state is compared with two
        // distinct constants.
        if ((dirtyFlags & 0x51L) != 0) {
            this.completeBetsButton.setSelected(completeBetsStateComplete);
            this.halfCompleteBetsButton.setSelected(completeBetsStateHalfComplete);
        }
        // Bit 0x40 is set only by invalidateAll, so the static grid content and the click listener
        // are applied once per full invalidation.
        if ((dirtyFlags & 0x40L) != 0) {
            this.finalesEnPleinGrid.setSpecialBets(com.bralevo.live.roulette.model.SpecialBets.FinalesBets.values());
            this.neighborsBtn.setOnClickListener(mCallback5);
        }
        // The whole panel is shown only while the model's current desk is SPECIAL.
        if ((dirtyFlags & 0x49L) != 0) {
            this.rootLayout.setVisibility(currentDeskSpecialVisibility);
        }
        // Runs when the context is replaced (0x2) or on a full pass, but not on its field-79
        // change alone.
        if ((dirtyFlags & 0x42L) != 0) {
            com.bralevo.live.roulette.RouletteViewController.setupSpecialPanel(this.rootLayout, rouletteContext, true);
        }
        // Runs on context replacement, on the field-79 change, or on a full pass.
        if ((dirtyFlags & 0x62L) != 0) {
            com.bralevo.live.roulette.ui.views.BetsDeskView.setJackpotEnabled(this.table, jackpotOn);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // controller
        RouletteViewController controller = mController;
        // controller != null
        boolean controllerNotNull = (controller) != (null);
        // controller.changeDesk(com.bralevo.live.roulette.DeskType.NEIGHBORS)
        if(controllerNotNull) {
                // Clicks before a controller is set do nothing, and sourceId is not checked
                // because only one callback exists.
                controller.changeDesk(com.bralevo.live.roulette.DeskType.NEIGHBORS);
        }
    }
    @NonNull
    public static NewRltSpecialVerticalBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent and lets DataBindingUtil create the binding for
        // the layout.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NewRltSpecialVerticalBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<NewRltSpecialVerticalBinding>inflate(inflater, com.bralevo.live.R.layout.new_rlt_special_vertical, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NewRltSpecialVerticalBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NewRltSpecialVerticalBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and unattached, then binds the returned root view.
        return bind(inflater.inflate(com.bralevo.live.R.layout.new_rlt_special_vertical, null, false), bindingComponent);
    }
    @NonNull
    public static NewRltSpecialVerticalBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NewRltSpecialVerticalBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only views inflated from this layout carry this tag, so binding any other view fails at
        // once.
        if (!"layout/new_rlt_special_vertical_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NewRltSpecialVerticalBinding(bindingComponent, view);
    }
}
