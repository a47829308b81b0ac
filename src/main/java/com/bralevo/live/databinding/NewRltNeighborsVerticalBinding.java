/*
 * Binds a percent-relative layout of a neighbours bet panel to three variables: a view model, a
 * roulette context and a controller. Setters and change callbacks from the observed model, context
 * and context view model OR bits into mDirtyFlags and request a rebind. executeBindings then takes
 * those bits and updates only the affected views: root visibility, the special-bets button's
 * visibility and click handler, the radio group's checked button and listener, and the table's
 * jackpot state. Clicks on the special-bets button and checks in the radio group are passed on to
 * the controller, and nothing happens when no controller is set.
 */
package com.bralevo.live.databinding;

import android.view.View;

/**
 * Implements the callback Listener so that the shared OnClickListener created in the constructor
 * can call back into _internalCallbackOnClick with its source id.
 */
public class NewRltNeighborsVerticalBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Stays null because this layout includes no other binding layouts.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists views that have ids but no binding expressions, so mapBindings can still put them in
     * its array: neighbors_desk at index 4 and neighbors_title_frame at index 5.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bralevo.live.R.id.neighbors_desk, 4);
        sViewsWithIds.put(com.bralevo.live.R.id.neighbors_title_frame, 5);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.FrameLayout neighborsDesk;
    @android.support.annotation.NonNull
    public final android.widget.RadioGroup neighborsRadioGroup;
    @android.support.annotation.NonNull
    public final android.widget.FrameLayout neighborsTitleFrame;
    @android.support.annotation.NonNull
    public final android.widget.Button specialBetsBtn;
    @android.support.annotation.NonNull
    public final com.bralevo.live.roulette.ui.views.NewNeighborsDeskView table;
    @android.support.annotation.NonNull
    private final android.support.percent.PercentRelativeLayout mboundView0;
    // variables
    @android.support.annotation.Nullable
    private com.bralevo.live.roulette.RouletteViewController mController;
    @android.support.annotation.Nullable
    private com.bralevo.live.roulette.model.RouletteViewModel mModel;
    @android.support.annotation.Nullable
    private com.bralevo.live.roulette.RouletteContext mRouletteContext;
    /**
     * Created once on first need and reused on later rebinds; only the controller it points to
     * changes.
     */
    private OnCheckedChangeListenerImpl mNeighCheckedListener;

    // Callback listeners
    @android.support.annotation.Nullable
    private final android.view.View.OnClickListener mCallback1;
    // dirty flag
    private long mDirtyFlags = -1L;
    
    /**
     * Expects a root view whose tag marks this layout; bind() checks that before calling here.
     */
    public NewRltNeighborsVerticalBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // The 3 is the number of observable slots: 0 for rouletteContext.viewModel, 1 for model
        // and 2 for rouletteContext, matching the cases in onFieldChange.
        super(bindingComponent, root, 3);
        // Collects the 6 views into an array indexed as in the layout: 0 root, 1 table, 2 radio
        // group, 3 button, and 4 and 5 from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.support.percent.PercentRelativeLayout) bindings[0];
        // Clears the binding tags on the bound views once they have been found; the two id-only
        // views at 4 and 5 keep theirs.
        this.mboundView0.setTag(null);
        this.neighborsDesk = (android.widget.FrameLayout) bindings[4];
        this.neighborsRadioGroup = (android.widget.RadioGroup) bindings[2];
        this.neighborsRadioGroup.setTag(null);
        this.neighborsTitleFrame = (android.widget.FrameLayout) bindings[5];
        this.specialBetsBtn = (android.widget.Button) bindings[3];
        this.specialBetsBtn.setTag(null);
        this.table = (com.bralevo.live.roulette.ui.views.NewNeighborsDeskView) bindings[1];
        this.table.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Makes sure the first executeBindings applies every binding, even if no variable is ever
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 256 is 0x100, flag 8. Every mask tested in executeBindings includes 0x100, so a
                // full invalidation runs every branch, including the click-listener branch that
                // nothing else triggers.
                mDirtyFlags = 256L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after any setter
            // or observed change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Each id matches the one the corresponding setter passes to notifyPropertyChanged. Any
        // other id, or a value of another type, is not handled here: an unknown id returns false,
        // and a wrong type fails the cast.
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

    public void setModel(@android.support.annotation.Nullable com.bralevo.live.roulette.model.RouletteViewModel Model) {
        // Puts the model in observable slot 1, so its own change notifications arrive at
        // onFieldChange as localFieldId 1. A null model removes the registration.
        updateRegistration(1, Model);
        this.mModel = Model;
        synchronized(this) {
            // 0x2 is in mask 0x122, so the next pass rereads model.currentDesk and updates the
            // root's visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public com.bralevo.live.roulette.model.RouletteViewModel getModel() {
        return mModel;
    }
    public void setRouletteContext(@android.support.annotation.Nullable com.bralevo.live.roulette.RouletteContext RouletteContext) {
        // Observes the context in slot 2. Its nested viewModel is registered separately, in slot
        // 0, during executeBindings.
        updateRegistration(2, RouletteContext);
        this.mRouletteContext = RouletteContext;
        synchronized(this) {
            // 0x4 is in masks 0x184, 0x115 and 0x144, so one context change refreshes the checked
            // button, the button's visibility and the jackpot state.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(109);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public com.bralevo.live.roulette.RouletteContext getRouletteContext() {
        return mRouletteContext;
    }
    public void setController(@android.support.annotation.Nullable com.bralevo.live.roulette.RouletteViewController Controller) {
        // The controller is not registered for observation. Only replacing it (flag 0x8, mask
        // 0x108) rebinds the radio-group listener.
        this.mController = Controller;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public com.bralevo.live.roulette.RouletteViewController getController() {
        return mController;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base class that the change affects this layout and needs a
        // rebind. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeRouletteContextViewModel((com.bralevo.live.roulette.model.RouletteViewModel) object, fieldId);
            case 1 :
                return onChangeModel((com.bralevo.live.roulette.model.RouletteViewModel) object, fieldId);
            case 2 :
                return onChangeRouletteContext((com.bralevo.live.roulette.RouletteContext) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRouletteContextViewModel(com.bralevo.live.roulette.model.RouletteViewModel RouletteContextViewModel, int fieldId) {
        // A fieldId of 0 means the whole object changed and sets the slot's main flag. 33 is the
        // property that the flag mapping lists as currentDesk.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 33) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModel(com.bralevo.live.roulette.model.RouletteViewModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 33) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRouletteContext(com.bralevo.live.roulette.RouletteContext RouletteContext, int fieldId) {
        // This one object feeds three outputs. 79 sets 0x40 (jackpotOn, mask 0x144), 34 sets 0x80
        // (currentNeighborsDistrict, mask 0x184), and 0 sets 0x4, which is covered by all of them.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 79) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 34) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and clears them under the lock. Changes that arrive during this pass set
        // fresh bits and cause another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when a source is null. For example, a null
        // model gives a null currentDesk, which is not NEIGHBORS, so the root becomes GONE.
        int modelCurrentDeskViewVISIBLEViewGONE = 0;
        android.widget.RadioGroup.OnCheckedChangeListener neighCheckedListener = null;
        com.bralevo.live.roulette.DeskType rouletteContextViewModelCurrentDesk = null;
        int rouletteContextViewModelCurrentDeskViewVISIBLEViewGONE = 0;
        int neighbourButtonIdByRouletteContextCurrentNeighborsDistrict = 0;
        boolean rouletteContextViewModelCurrentDeskNEIGHBORS = false;
        com.bralevo.live.roulette.model.RouletteViewModel rouletteContextViewModel = null;
        boolean modelCurrentDeskNEIGHBORS = false;
        com.bralevo.live.roulette.RouletteViewController controller = mController;
        int rouletteContextCurrentNeighborsDistrict = 0;
        com.bralevo.live.roulette.model.RouletteViewModel model = mModel;
        boolean rouletteContextJackpotOn = false;
        com.bralevo.live.roulette.RouletteContext rouletteContext = mRouletteContext;
        com.bralevo.live.roulette.DeskType modelCurrentDesk = null;

        // 0x122 is 0x100, 0x20 and 0x2: a full invalidation, a change to model.currentDesk or a
        // new model.
        if ((dirtyFlags & 0x122L) != 0) {


                if (model != null) {
                    // read model.currentDesk
                    modelCurrentDesk = model.getCurrentDesk();
                }


                // read com.bralevo.live.roulette.DeskType.NEIGHBORS == model.currentDesk
                modelCurrentDeskNEIGHBORS = (modelCurrentDesk) == (com.bralevo.live.roulette.DeskType.NEIGHBORS);
            if((dirtyFlags & 0x122L) != 0) {
                if(modelCurrentDeskNEIGHBORS) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


                // read com.bralevo.live.roulette.DeskType.NEIGHBORS == model.currentDesk ? View.VISIBLE : View.GONE
                modelCurrentDeskViewVISIBLEViewGONE = ((modelCurrentDeskNEIGHBORS) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x1d5 is the union of the three context-based masks below (0x184, 0x115 and 0x144), so
        // this block is skipped when none of them is dirty.
        if ((dirtyFlags & 0x1d5L) != 0) {


            if ((dirtyFlags & 0x184L) != 0) {

                    // With a null context the district stays 0, and 0 is still passed to
                    // getIdByValue.
                    if (rouletteContext != null) {
                        // read rouletteContext.currentNeighborsDistrict
                        rouletteContextCurrentNeighborsDistrict = rouletteContext.getCurrentNeighborsDistrict();
                    }

                    // read com.bralevo.live.roulette.RouletteGameController.NeighbourButtons.getIdByValue(rouletteContext.currentNeighborsDistrict)
                    neighbourButtonIdByRouletteContextCurrentNeighborsDistrict = com.bralevo.live.roulette.RouletteGameController.NeighbourButtons.getIdByValue(rouletteContextCurrentNeighborsDistrict);
            }
            if ((dirtyFlags & 0x115L) != 0) {


                if (rouletteContext != null) {
                    // read rouletteContext.viewModel
                    rouletteContextViewModel = rouletteContext.getViewModel();
                }
                // Moves slot 0 to whatever viewModel the context holds now, so replacing the
                // context's viewModel also switches which object is observed. A null value clears
                // the slot.
                updateRegistration(0, rouletteContextViewModel);


                if (rouletteContextViewModel != null) {
                    // read rouletteContext.viewModel.currentDesk
                    rouletteContextViewModelCurrentDesk = rouletteContextViewModel.getCurrentDesk();
                }


                // read com.bralevo.live.roulette.DeskType.NEIGHBORS == rouletteContext.viewModel.currentDesk
                rouletteContextViewModelCurrentDeskNEIGHBORS = (rouletteContextViewModelCurrentDesk) == (com.bralevo.live.roulette.DeskType.NEIGHBORS);
                if((dirtyFlags & 0x115L) != 0) {
                    if(rouletteContextViewModelCurrentDeskNEIGHBORS) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                // read com.bralevo.live.roulette.DeskType.NEIGHBORS == rouletteContext.viewModel.currentDesk ? View.VISIBLE : View.GONE
                rouletteContextViewModelCurrentDeskViewVISIBLEViewGONE = ((rouletteContextViewModelCurrentDeskNEIGHBORS) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x144 covers a full invalidation, jackpotOn (0x40) and the context itself (0x4).
            // With no context the table gets false.
            if ((dirtyFlags & 0x144L) != 0) {

                    if (rouletteContext != null) {
                        // read rouletteContext.jackpotOn
                        rouletteContextJackpotOn = rouletteContext.isJackpotOn();
                    }
            }
        }
        // Runs for a full invalidation or a new controller. With a null controller the listener
        // stays null and is cleared from the radio group below.
        if ((dirtyFlags & 0x108L) != 0) {

                if (controller != null) {
                    // read (controller)::onNeighChecked
                    neighCheckedListener = (((mNeighCheckedListener == null) ? (mNeighCheckedListener = new OnCheckedChangeListenerImpl()) : mNeighCheckedListener).setValue(controller));
                }
        }
        if ((dirtyFlags & 0x122L) != 0) {

            // The whole panel is visible only while the model's current desk is NEIGHBORS.
            // Otherwise it is GONE and takes no space.
            this.mboundView0.setVisibility(modelCurrentDeskViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // Checks the radio button whose id getIdByValue returns for the context's current
            // district value.
            android.databinding.adapters.RadioGroupBindingAdapter.setCheckedButton(this.neighborsRadioGroup, neighbourButtonIdByRouletteContextCurrentNeighborsDistrict);
        }
        if ((dirtyFlags & 0x108L) != 0) {

            // The null InverseBindingListener means checked changes are not written back to the
            // context. They only reach the controller through the listener.
            android.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.neighborsRadioGroup, neighCheckedListener, (android.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x100L) != 0) {

            // mCallback1 is final, so it only needs setting on a full invalidation.
            this.specialBetsBtn.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x115L) != 0) {

            // This follows the context's view model, while the root's visibility follows the
            // separate model variable, so the two can disagree.
            this.specialBetsBtn.setVisibility(rouletteContextViewModelCurrentDeskViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x144L) != 0) {

            // Calls a static setter on BetsDeskView with the table view as its target.
            com.bralevo.live.roulette.ui.views.BetsDeskView.setJackpotEnabled(this.table, rouletteContextJackpotOn);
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



        // Reads mController once into a local so that the null check and the call use the same
        // instance. Clicks before a controller is set are ignored.
        controllerJavaLangObjectNull = (controller) != (null);
        if (controllerJavaLangObjectNull) {


            // sourceId is not checked because mCallback1 is the only callback that can call here.
            controller.changeDesk(com.bralevo.live.roulette.DeskType.SPECIAL);
        }
    }
    @android.support.annotation.NonNull
    public static NewRltNeighborsVerticalBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, which DataBindingUtil keeps.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static NewRltNeighborsVerticalBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and constructs this binding for it, attaching it to
        // root when attachToRoot is set.
        return (NewRltNeighborsVerticalBinding)android.databinding.DataBindingUtil.<NewRltNeighborsVerticalBinding>inflate(inflater, com.bralevo.live.R.layout.new_rlt_neighbors_vertical, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static NewRltNeighborsVerticalBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static NewRltNeighborsVerticalBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so layout params from the layout root are not applied, then
        // checks and binds the view through bind().
        return bind(inflater.inflate(com.bralevo.live.R.layout.new_rlt_neighbors_vertical, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static NewRltNeighborsVerticalBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static NewRltNeighborsVerticalBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root of this layout carries that tag. A view from another layout, or one with no
        // tag, fails the check. A null tag also fails, and the message then ends in "null".
        if (!"layout/new_rlt_neighbors_vertical_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NewRltNeighborsVerticalBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): rouletteContext.viewModel
        flag 1 (0x2L): model
        flag 2 (0x4L): rouletteContext
        flag 3 (0x8L): controller
        flag 4 (0x10L): rouletteContext.viewModel.currentDesk
        flag 5 (0x20L): model.currentDesk
        flag 6 (0x40L): rouletteContext.jackpotOn
        flag 7 (0x80L): rouletteContext.currentNeighborsDistrict
        flag 8 (0x100L): null
        flag 9 (0x200L): rouletteContext.viewModel.currentDesk
        flag 10 (0x400L): rouletteContext.viewModel.currentDesk
        flag 11 (0x800L): model.currentDesk
        flag 12 (0x1000L): model.currentDesk
    flag mapping end*/
    
    public static class OnCheckedChangeListenerImpl implements android.widget.RadioGroup.OnCheckedChangeListener{
        /**
         * Holds the controller that radio-group checks are forwarded to. setValue returns this
         * instance for a non-null controller and null otherwise, and executeBindings passes that
         * result to the radio group as its listener.
         */
        private com.bralevo.live.roulette.RouletteViewController value;
        public OnCheckedChangeListenerImpl setValue(com.bralevo.live.roulette.RouletteViewController value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.RadioGroup arg0, int arg1)          { 
            // Passes the group and the newly checked button id to the controller unchanged.
            this.value.onNeighChecked(arg0, arg1); 
        }
    }
}
