/*
 * Binds the portrait layout of a small special-bets panel to a roulette view model, a roulette
 * context and a view controller. Each setter stores its value, sets a dirty bit and asks for a
 * rebind. Changes to observed properties of the model or context arrive through onFieldChange and
 * set finer bits. executeBindings takes a copy of the bits, clears them under the lock and runs
 * only the view updates whose masks overlap the copy. A click on the neighbors button calls
 * controller.changeDesk(NEIGHBORS) when a controller is set.
 */
package com.bralevo.live.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralevo.live.R;
import com.bralevo.live.roulette.RouletteContext;
import com.bralevo.live.roulette.RouletteViewController;
import com.bralevo.live.roulette.model.RouletteViewModel;
import com.bralevo.live.roulette.ui.SpecialsGrid;
import com.bralevo.live.roulette.ui.views.SpecialBetsDeskView;

/**
 * Implements the click-listener callback interface so that one callback object can forward clicks
 * on bound views back into this binding.
 */
public class RltSpecialSmallBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * Null because this layout includes no nested binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps resource ids of views that have an id but no binding expression to their slot in the
     * array filled by mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 6 to 12 hold views that are only referenced. Slots 0 to 5 hold views driven by
        // expressions, and those views are found through their tags.
        sViewsWithIds.put(R.id.special_bets_btn_frame, 6);
        sViewsWithIds.put(R.id.complete_bets, 7);
        sViewsWithIds.put(R.id.complete_bets_button, 8);
        sViewsWithIds.put(R.id.half_complete_bets_button, 9);
        sViewsWithIds.put(R.id.jeu_btns, 10);
        sViewsWithIds.put(R.id.jeu_0_zero_button, 11);
        sViewsWithIds.put(R.id.jeu_7_9_button, 12);
    }
    // views
    @NonNull
    public final LinearLayout completeBets;
    @NonNull
    public final TextView completeBetsButton;
    @NonNull
    public final android.widget.ImageView completeBetsButtonIv;
    @NonNull
    public final SpecialsGrid finalesEnPleinGrid;
    @NonNull
    public final TextView halfCompleteBetsButton;
    @NonNull
    public final android.widget.ImageView halfCompleteBetsButtonIv;
    @NonNull
    public final Button jeu0ZeroButton;
    @NonNull
    public final Button jeu79Button;
    @NonNull
    public final LinearLayout jeuBtns;
    /**
     * Root of the layout, which is also the target of the visibility and special-panel binding.
     */
    @NonNull
    private final android.support.percent.PercentRelativeLayout mboundView0;
    @NonNull
    public final Button neighborsBtn;
    @NonNull
    public final android.widget.FrameLayout specialBetsBtnFrame;
    @NonNull
    public final SpecialBetsDeskView table;
    // variables
    @Nullable
    private RouletteViewController mController;
    @Nullable
    private RouletteViewModel mModel;
    @Nullable
    private RouletteContext mRouletteContext;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    // runtime
    private long mDirtyFlags = -1L;

    public RltSpecialSmallBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the number of observable slots: the model takes slot 0 and the roulette context
        // takes slot 1.
        super(bindingComponent, root, 2);
        // Walks the view tree once and fills 13 slots. Expression-bound views are found by tag,
        // and id-only views are found through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.completeBets = (LinearLayout) bindings[7];
        this.completeBetsButton = (TextView) bindings[8];
        this.completeBetsButtonIv = (android.widget.ImageView) bindings[2];
        // Clears the binding tag after the view has been located, so later lookups and view reuse
        // do not see it.
        this.completeBetsButtonIv.setTag(null);
        this.finalesEnPleinGrid = (SpecialsGrid) bindings[4];
        this.finalesEnPleinGrid.setTag(null);
        this.halfCompleteBetsButton = (TextView) bindings[9];
        this.halfCompleteBetsButtonIv = (android.widget.ImageView) bindings[3];
        this.halfCompleteBetsButtonIv.setTag(null);
        this.jeu0ZeroButton = (Button) bindings[11];
        this.jeu79Button = (Button) bindings[12];
        this.jeuBtns = (LinearLayout) bindings[10];
        this.mboundView0 = (android.support.percent.PercentRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.neighborsBtn = (Button) bindings[1];
        this.neighborsBtn.setTag(null);
        this.specialBetsBtnFrame = (android.widget.FrameLayout) bindings[6];
        this.table = (SpecialBetsDeskView) bindings[5];
        this.table.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new OnClickListener(this, 1);
        // Schedules the first binding pass. Without it, no view would receive its initial state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    public void setModel(@Nullable RouletteViewModel Model) {
        // Moves the property-change observer from the previous model to the new one, so changes on
        // the old object no longer mark this binding dirty.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the model variable changed, before the rebind
        // request.
        notifyPropertyChanged(89);
        super.requestRebind();
    }
    @Nullable
    public RouletteViewModel getModel() {
        return mModel;
    }

    public void setRouletteContext(@Nullable RouletteContext RouletteContext) {
        // Uses observer slot 1, which onFieldChange sends to onChangeRouletteContext.
        updateRegistration(1, RouletteContext);
        this.mRouletteContext = RouletteContext;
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

    public void setController(@Nullable RouletteViewController Controller) {
        // No updateRegistration here: changes inside the controller are never observed.
        this.mController = Controller;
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
        // Called when a registered observable reports a change. The slot number picks the handler,
        // and a true result means the binding is now dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((RouletteViewModel) object, fieldId);
            case 1 :
                return onChangeRouletteContext((RouletteContext) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(RouletteViewModel Model, int fieldId) {
        // Field id 0 sets the same bit as replacing the model, so every model-derived view is
        // refreshed.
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
    private boolean onChangeRouletteContext(RouletteContext RouletteContext, int fieldId) {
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
        // Copying and clearing under the lock means that a bit set during this pass is kept for
        // the next pass and not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelCurrentDeskDeskTypeSPECIALViewVISIBLEViewGONE = 0;
        boolean modelCompleteBetsStateCompleteBetsStateHALFCOMPLETE = false;
        boolean rouletteContextJackpotOn = false;
        com.bralevo.live.roulette.model.RouletteViewModel model = mModel;
        com.bralevo.live.roulette.model.RouletteViewModel.CompleteBetsState modelCompleteBetsState = null;
        com.bralevo.live.roulette.RouletteContext rouletteContext = mRouletteContext;
        com.bralevo.live.roulette.DeskType modelCurrentDesk = null;
        boolean modelCompleteBetsStateCompleteBetsStateCOMPLETE = false;
        com.bralevo.live.roulette.RouletteViewController controller = mController;

        // 0x59 joins the two model-derived masks, so the model is read only when one of them is
        // dirty.
        if ((dirtyFlags & 0x59L) != 0) {


            if ((dirtyFlags & 0x51L) != 0) {

                    // With a null model the state stays null, both comparisons give false and
                    // neither image is selected.
                    if (model != null) {
                        // read model.completeBetsState
                        modelCompleteBetsState = model.getCompleteBetsState();
                    }
                    // read model.completeBetsState == CompleteBetsState.HALF_COMPLETE
                    modelCompleteBetsStateCompleteBetsStateHALFCOMPLETE = (modelCompleteBetsState) == (com.bralevo.live.roulette.model.RouletteViewModel.CompleteBetsState.HALF_COMPLETE);
                    // read model.completeBetsState == CompleteBetsState.COMPLETE
                    modelCompleteBetsStateCompleteBetsStateCOMPLETE = (modelCompleteBetsState) == (com.bralevo.live.roulette.model.RouletteViewModel.CompleteBetsState.COMPLETE);
            }
            // With a null model, or with any desk other than SPECIAL, the result below is GONE.
            if ((dirtyFlags & 0x49L) != 0) {


                    if (model != null) {
                        // read model.currentDesk
                        modelCurrentDesk = model.getCurrentDesk();
                    }


                    // read model.currentDesk == DeskType.SPECIAL
                    boolean modelCurrentDeskDeskTypeSPECIAL = (modelCurrentDesk) == (com.bralevo.live.roulette.DeskType.SPECIAL);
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
        // With a null context, jackpotOn stays false and the table is set to jackpot off.
        if ((dirtyFlags & 0x62L) != 0) {


                if (rouletteContext != null) {
                    // read rouletteContext.jackpotOn
                    rouletteContextJackpotOn = rouletteContext.isJackpotOn();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x51L) != 0) {

            // Exactly one of the two images can be selected, because the state is compared by
            // identity with two different constants.
            this.completeBetsButtonIv.setSelected(modelCompleteBetsStateCompleteBetsStateCOMPLETE);
            this.halfCompleteBetsButtonIv.setSelected(modelCompleteBetsStateCompleteBetsStateHALFCOMPLETE);
        }
        // Runs only on full invalidation. The finales bets list is fixed and the listener never
        // changes, so later passes skip them.
        if ((dirtyFlags & 0x40L) != 0) {

            this.finalesEnPleinGrid.setSpecialBets(com.bralevo.live.roulette.model.SpecialBets.FinalesBets.values());
            this.neighborsBtn.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            this.mboundView0.setVisibility(modelCurrentDeskDeskTypeSPECIALViewVISIBLEViewGONE);
        }
        // Runs on full invalidation or when the context object is replaced (0x2). It does not run
        // for the context property changes that set 0x20.
        if ((dirtyFlags & 0x42L) != 0) {

            com.bralevo.live.roulette.RouletteViewController.setupSpecialPanel(this.mboundView0, rouletteContext, true);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            com.bralevo.live.roulette.ui.views.BetsDeskView.setJackpotEnabled(this.table, rouletteContextJackpotOn);
        }
    }


    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int __internalId, android.view.View view) {
        // localize variables for thread safety
        // controller
        com.bralevo.live.roulette.RouletteViewController controller = mController;
        boolean controllerJavaLangObjectNull = false;
        // controller != null
        controllerJavaLangObjectNull = (controller) != (null);



        if (controllerJavaLangObjectNull) {


            controller.changeDesk(com.bralevo.live.roulette.DeskType.NEIGHBORS);
        }
    }
    @NonNull
    public static RltSpecialSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RltSpecialSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RltSpecialSmallBinding>inflate(inflater, com.bralevo.live.R.layout.rlt_special_small, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RltSpecialSmallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RltSpecialSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so layout params from a container are not applied, and then
        // binds through the tag check below.
        return bind(inflater.inflate(com.bralevo.live.R.layout.rlt_special_small, null, false), bindingComponent);
    }
    @NonNull
    public static RltSpecialSmallBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RltSpecialSmallBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root view whose tag marks it as the portrait variant of this layout is accepted.
        // Any other view, including one with no tag, throws RuntimeException.
        if (!"layout-port/rlt_special_small_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RltSpecialSmallBinding(bindingComponent, view);
    }
}
