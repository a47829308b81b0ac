/*
 * Binds the horizontal special-bets roulette layout to a RouletteViewModel, a RouletteContext and
 * a RouletteViewController. Each setter stores its variable, sets a dirty bit and requests a
 * rebind. Observable model and context changes arrive through onFieldChange, which sets narrower
 * bits. executeBindings takes and clears the bits under a lock, reads only the values those bits
 * need, and then updates button selection, root visibility, the special panel and the desk's
 * jackpot flag. A neighbors click runs through the generated callback to the controller.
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

import com.bralevo.live.R;
import com.bralevo.live.roulette.DeskType;
import com.bralevo.live.roulette.RouletteViewController;
import com.bralevo.live.roulette.model.RouletteViewModel;
import com.bralevo.live.roulette.model.SpecialBets;
import com.bralevo.live.roulette.ui.views.BetsDeskView;

public class NewRltSpecialHorizontalBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no binding expressions go into binding slots 6 to 8, after the
     * expression-bound views in slots 0 to 5.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.complete_bets, 6);
        sViewsWithIds.put(R.id.jeu_0_zero_button, 7);
        sViewsWithIds.put(R.id.jeu_7_9_button, 8);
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
    // variables
    @Nullable
    private com.bralevo.live.roulette.model.RouletteViewModel mModel;
    @Nullable
    private com.bralevo.live.roulette.RouletteContext mRouletteContext;
    @Nullable
    private com.bralevo.live.roulette.RouletteViewController mController;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback;

    /**
     * Builds the binding by mapping the inflated hierarchy into a 9-slot array and casting each
     * slot to its view type.
     */
    public NewRltSpecialHorizontalBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observable local fields: index 0 holds the model and index 1
        // holds the context, matching the updateRegistration calls in the setters.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.completeBets = ((android.widget.LinearLayout) bindings[6]);
        this.completeBetsButton = ((android.widget.Button) bindings[2]);
        // Clearing the binding tags keeps these views from being matched again as binding targets.
        this.completeBetsButton.setTag(null);
        this.finalesEnPleinGrid = ((com.bralevo.live.roulette.ui.SpecialsGrid) bindings[4]);
        this.finalesEnPleinGrid.setTag(null);
        this.halfCompleteBetsButton = ((android.widget.Button) bindings[3]);
        this.halfCompleteBetsButton.setTag(null);
        this.jeu0ZeroButton = ((android.widget.Button) bindings[7]);
        this.jeu79Button = ((android.widget.Button) bindings[8]);
        this.mboundView0 = ((android.support.percent.PercentRelativeLayout) bindings[0]);
        this.mboundView0.setTag(null);
        this.neighborsBtn = ((android.widget.Button) bindings[1]);
        this.neighborsBtn.setTag(null);
        this.table = ((com.bralevo.live.roulette.ui.views.SpecialBetsDeskView) bindings[5]);
        this.table.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new OnClickListener(this, 1);
        // The field initializer has already set mDirtyFlags to -1 by this point, and this call
        // replaces it with the full-rebind bit 0x40.
        invalidateAll();
    }

    /**
     * Sets only bit 0x40. Every update mask in executeBindings includes it, so the next pass
     * recomputes every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit, set by a setter or by a field change, still waits for
     * executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps a generated variable id to its typed setter. It returns false for an unknown id so
     * callers can tell the variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (89 == variableId) {
            setModel((com.bralevo.live.roulette.model.RouletteViewModel) variable);
        }
        else if (109 == variableId) {
            setRouletteContext((com.bralevo.live.roulette.RouletteContext) variable);
        }
        else if (29 == variableId) {
            setController((com.bralevo.live.roulette.RouletteViewController) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registering the model at index 0 before storing it routes the model's property-change events
     * to onChangeModel. Bit 0x1 makes the next pass re-read both completeBetsState and
     * currentDesk.
     */
    public void setModel(@Nullable com.bralevo.live.roulette.model.RouletteViewModel Model) {
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }
    @Nullable
    public com.bralevo.live.roulette.model.RouletteViewModel getModel() {
        return mModel;
    }

    /**
     * Registers the context at index 1, so its changes reach onChangeRouletteContext. Bit 0x2
     * refreshes the jackpot flag and the special panel.
     */
    public void setRouletteContext(@Nullable com.bralevo.live.roulette.RouletteContext RouletteContext) {
        updateRegistration(1, RouletteContext);
        this.mRouletteContext = RouletteContext;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(109);
        super.requestRebind();
    }
    @Nullable
    public com.bralevo.live.roulette.RouletteContext getRouletteContext() {
        return mRouletteContext;
    }

    /**
     * Unlike the model and context, the controller is not registered for observation. The click
     * handler reads it when the click happens.
     */
    public void setController(@Nullable com.bralevo.live.roulette.RouletteViewController Controller) {
        this.mController = Controller;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Nullable
    public com.bralevo.live.roulette.RouletteViewController getController() {
        return mController;
    }

    /**
     * Sends change events by registration index. Any other index returns false, so no rebind is
     * requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.bralevo.live.roulette.model.RouletteViewModel) object, fieldId);
            case 1 :
                return onChangeRouletteContext((com.bralevo.live.roulette.RouletteContext) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 means the whole model changed and sets bit 0x1. Ids 33 and 26 set the narrower
     * bits 0x8 and 0x10, which executeBindings tests alone in the currentDesk and
     * completeBetsState masks.
     */
    private boolean onChangeModel(com.bralevo.live.roulette.model.RouletteViewModel Model, int fieldId) {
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
    /**
     * Field id 0 sets bit 0x2 for a whole-context change. Id 79 sets 0x20, which only the jackpot
     * mask (0x62) tests, so a jackpot change does not re-run the special-panel setup.
     */
    private boolean onChangeRouletteContext(com.bralevo.live.roulette.RouletteContext RouletteContext, int fieldId) {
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
        // The flags are copied and reset inside one lock, so a change that arrives during this
        // pass sets fresh bits and schedules a new pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelCurrentDeskDeskTypeSPECIALViewVISIBLEViewGONE = 0;
        boolean modelCompleteBetsStateCompleteBetsStateHALFCOMPLETE = false;
        boolean rouletteContextJackpotOn = false;
        com.bralevo.live.roulette.model.RouletteViewModel model = mModel;
        RouletteViewModel.CompleteBetsState modelCompleteBetsState = null;
        com.bralevo.live.roulette.RouletteContext rouletteContext = mRouletteContext;
        boolean modelCurrentDeskDeskTypeSPECIAL = false;
        DeskType modelCurrentDesk = null;
        boolean modelCompleteBetsStateCompleteBetsStateCOMPLETE = false;

        // 0x59 joins the two model masks. For example, after setModel the bits are 0x1, so both
        // the 0x51 and 0x49 blocks run, while the 0x62 and 0x42 blocks are skipped.
        if ((dirtyFlags & 0x59L) != 0) {


                // 0x51 combines bits 0x40, 0x10 and 0x1. With a null model the state stays null,
                // both comparisons are false, and neither button ends up selected.
                if ((dirtyFlags & 0x51L) != 0) {
                        if (model != null) {
                            // read model.completeBetsState
                            modelCompleteBetsState = model.getCompleteBetsState();
                        }


                        // read model.completeBetsState == CompleteBetsState.HALF_COMPLETE
                        modelCompleteBetsStateCompleteBetsStateHALFCOMPLETE = (modelCompleteBetsState) == (RouletteViewModel.CompleteBetsState.HALF_COMPLETE);


                        // read model.completeBetsState == CompleteBetsState.COMPLETE
                        modelCompleteBetsStateCompleteBetsStateCOMPLETE = (modelCompleteBetsState) == (RouletteViewModel.CompleteBetsState.COMPLETE);
                }
                // 0x49 combines bits 0x40, 0x8 and 0x1. A field-33 change alone (0x8) reaches this
                // block but not the button-selection block.
                if ((dirtyFlags & 0x49L) != 0) {


                        if (model != null) {
                            // read model.currentDesk
                            modelCurrentDesk = model.getCurrentDesk();
                        }


                        // read model.currentDesk == DeskType.SPECIAL
                        modelCurrentDeskDeskTypeSPECIAL = (modelCurrentDesk) == (DeskType.SPECIAL);
                    // These bits go only into the local copy; mDirtyFlags was already cleared
                    // above.
                    if((dirtyFlags & 0x49L) != 0) {
                        if(modelCurrentDeskDeskTypeSPECIAL) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }


                        // read model.currentDesk == DeskType.SPECIAL ? View.VISIBLE : View.GONE
                        modelCurrentDeskDeskTypeSPECIALViewVISIBLEViewGONE = ((modelCurrentDeskDeskTypeSPECIAL) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
            // 0x62 combines bits 0x40, 0x20 and 0x2. A null context leaves jackpotOn false, which
            // disables the jackpot on the desk view.
            if ((dirtyFlags & 0x62) != 0) {

                    if (rouletteContext != null) {
                        // read rouletteContext.jackpotOn
                        rouletteContextJackpotOn = rouletteContext.isJackpotOn();
                    }
            }
        if ((dirtyFlags & 0x51L) != 0) {

            this.completeBetsButton.setSelected(modelCompleteBetsStateCompleteBetsStateCOMPLETE);
            this.halfCompleteBetsButton.setSelected(modelCompleteBetsStateCompleteBetsStateHALFCOMPLETE);
        }
        // This block runs only on a full invalidation, such as the one the constructor triggers.
        // The grid is filled with every FinalesBets value, and the click listener is attached here
        // instead of on every model change.
        if ((dirtyFlags & 0x40L) != 0) {

            this.finalesEnPleinGrid.setSpecialBets(SpecialBets.FinalesBets.values());
            this.neighborsBtn.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            this.mboundView0.setVisibility(modelCurrentDeskDeskTypeSPECIALViewVISIBLEViewGONE);
        }
        // 0x42 combines bits 0x40 and 0x2, so the panel setup runs again only when the context
        // object itself changes. It may receive a null context.
        if ((dirtyFlags & 0x42L) != 0) {

            RouletteViewController.setupSpecialPanel(this.mboundView0, rouletteContext, true);
        }
            if ((dirtyFlags & 0x62) != 0) {

                    BetsDeskView.setJackpotEnabled(this.table, rouletteContextJackpotOn);
            }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // controller != null
        boolean controllerJavaLangObjectNull = false;
        // controller
        com.bralevo.live.roulette.RouletteViewController controller = mController;
        // controller != null
        controllerJavaLangObjectNull = (controller) != (null);
        if (controllerJavaLangObjectNull) {
            controller.changeDesk(DeskType.NEIGHBORS);
        }
    }
    /**
     * Starts at -1 only until the constructor's invalidateAll sets it to 0x40. Every read or write
     * of this field happens inside synchronized(this).
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public static NewRltSpecialHorizontalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NewRltSpecialHorizontalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates the binding, and the result is cast back
        // to this class.
        return (NewRltSpecialHorizontalBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.new_rlt_special_horizontal, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NewRltSpecialHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NewRltSpecialHorizontalBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then checks the root's tag in bind.
        return bind(inflater.inflate(R.layout.new_rlt_special_horizontal, null, false), bindingComponent);
    }
    @NonNull
    public static NewRltSpecialHorizontalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NewRltSpecialHorizontalBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's generated tag is accepted. Any other view, including
        // one whose tag is null, throws before construction.
        if (!"layout/new_rlt_special_horizontal_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NewRltSpecialHorizontalBinding(bindingComponent, view);
    }

    @NonNull
    private final android.support.percent.PercentRelativeLayout mboundView0;

    @NonNull
    public final com.bralevo.live.roulette.ui.views.SpecialBetsDeskView table;
    @NonNull
    public final android.widget.Button neighborsBtn;
}
