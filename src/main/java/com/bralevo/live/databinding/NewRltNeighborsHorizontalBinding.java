/*
 * Binds one roulette "neighbors" layout to a view model, a roulette context and a controller, so
 * that the root shows only for the neighbors desk, the radio group reflects and reports the chosen
 * district, and the table gets its aspect ratio and jackpot state. Setters and observable change
 * callbacks only set bits in a shared dirty mask and request a rebind. executeBindings later takes
 * and clears that mask, recomputes only the values whose bits are set, and pushes them to the
 * views. The flag mapping comment at the end of the class names each bit.
 */
package com.bralevo.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bralevo.live.R;
import com.bralevo.live.roulette.RouletteContext;
import com.bralevo.live.roulette.RouletteViewController;
import com.bralevo.live.roulette.model.RouletteViewModel;

/**
 * Views at binding indices 0 to 2 get bound values and have their tags cleared, while indices 3
 * and 4 are only looked up by id.
 */
public class NewRltNeighborsHorizontalBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =  null ;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps the two id-only views to binding slots 3 and 4, matching the array size of 5 passed
        // to mapBindings.
        sViewsWithIds  =  new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.neighbors_control_panel, 3);
        sViewsWithIds.put(R.id.neighbors_desk, 4);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout neighborsControlPanel;
    @NonNull
    public final android.widget.FrameLayout neighborsDesk;
    @NonNull
    public final android.widget.RadioGroup neighborsRadioGroup;
    @NonNull
    private final android.support.percent.PercentRelativeLayout mboundView0;
    @NonNull
    public final com.bralevo.live.roulette.ui.views.NewNeighborsDeskView table;
    // variables
    @Nullable
    private RouletteViewModel mModel;
    /**
     * The controller is not passed to updateRegistration, so changes inside it never trigger a
     * rebind; only calling setController does.
     */
    @Nullable
    private RouletteViewController mController;
    @Nullable
    private RouletteContext mRouletteContext;
    // listeners
    private OnCheckedChangeListenerImpl mCheckedChangeListener;

    /**
     * Starts with every bit set, then the constructor's invalidateAll narrows it to 0x40, which
     * every mask in executeBindings includes.
     */
    private long mDirtyFlags = -1L;

    public NewRltNeighborsHorizontalBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The count of 2 reserves observable slots 0 and 1, used by setModel and
        // setRouletteContext.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.support.percent.PercentRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.neighborsControlPanel = (android.widget.LinearLayout) bindings[3];
        this.neighborsDesk = (android.widget.FrameLayout) bindings[4];
        this.neighborsRadioGroup = (android.widget.RadioGroup) bindings[1];
        this.neighborsRadioGroup.setTag(null);
        this.table = (com.bralevo.live.roulette.ui.views.NewNeighborsDeskView) bindings[2];
        this.table.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and zeroed under the lock, so bits set by a setter during this pass
        // stay pending for the next one instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelCurrentDeskVisibility = 0;
        com.bralevo.live.roulette.DeskType modelCurrentDesk = null;
        android.widget.RadioGroup.OnCheckedChangeListener checkedChangeListener = null;
        com.bralevo.live.roulette.model.RouletteViewModel model = mModel;
        boolean tableJackpotOn = false;
        com.bralevo.live.roulette.RouletteContext rouletteContext = mRouletteContext;
        int rouletteContextCurrentNeighborsDistrict = 0;
        com.bralevo.live.roulette.RouletteViewController controller = mController;
        int rouletteContextCurrentNeighborsDistrictCom = 0;

        // Only a full invalidation sets 0x40; the bits set here are not read again in this method.
        if ((dirtyFlags & 0x40L) != 0) {
            // read com.bralevo.live.config.ui.UIConfigUtils.isPhone9x18()
            if(com.bralevo.live.config.ui.UIConfigUtils.isPhone9x18()) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }
        // 0x49 covers the model, its current desk and full invalidation, so replacing the model or
        // changing its desk both recompute visibility.
        if ((dirtyFlags & 0x49L) != 0) {



                    // With a null model the desk stays null, the comparison is false and the root
                    // becomes GONE.
                    modelCurrentDesk = null;
            if (model != null) {
                // read model.getCurrentDesk()
                modelCurrentDesk = model.getCurrentDesk();
            }


                    // read (model.getCurrentDesk()) == (com.bralevo.live.roulette.DeskType.NEIGHBORS)
                    boolean modelCurrentDeskNeighbors = modelCurrentDesk == com.bralevo.live.roulette.DeskType.NEIGHBORS;
                if((dirtyFlags & 0x49L) != 0) {
                    if(modelCurrentDeskNeighbors) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

            // read (model.getCurrentDesk() == com.bralevo.live.roulette.DeskType.NEIGHBORS) ? (android.view.View.VISIBLE) : (android.view.View.GONE)
            modelCurrentDeskVisibility = ((modelCurrentDeskNeighbors) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x52 combines the context, its current district and full invalidation; for example
        // setting a new context sets 0x2, which re-runs this block and the jackpot block but not
        // the visibility or listener blocks.
        if ((dirtyFlags & 0x52L) != 0) {



                    // A null context leaves the district at 0, which is still passed through
                    // getIdByValue.
                    rouletteContextCurrentNeighborsDistrict = 0;
            if (rouletteContext != null) {
                // read rouletteContext.getCurrentNeighborsDistrict()
                rouletteContextCurrentNeighborsDistrict = rouletteContext.getCurrentNeighborsDistrict();
            }


                    // read com.bralevo.live.roulette.RouletteGameController.NeighbourButtons.getIdByValue(rouletteContext.getCurrentNeighborsDistrict())
                    rouletteContextCurrentNeighborsDistrictCom = com.bralevo.live.roulette.RouletteGameController.NeighbourButtons.getIdByValue(rouletteContextCurrentNeighborsDistrict);
        }
        // 0x62 reacts to a jackpotOn change (0x20) without re-reading the district, and a null
        // context leaves the jackpot off.
        if ((dirtyFlags & 0x62L) != 0) {



                    tableJackpotOn = false;
            if (rouletteContext != null) {
                // read rouletteContext.isJackpotOn()
                tableJackpotOn = rouletteContext.isJackpotOn();
            }
        }
        // The listener is rebuilt only when the controller is set or everything is invalidated.
        if ((dirtyFlags & 0x44L) != 0) {
            if (controller != null) {
                // One listener instance is kept and only its target controller is swapped on later
                // passes.
                if (mCheckedChangeListener == null) {
                    mCheckedChangeListener = new OnCheckedChangeListenerImpl();
                }
                // read controller::onNeighChecked
                checkedChangeListener = mCheckedChangeListener.setValue(controller);
            }
        }
        if ((dirtyFlags & 0x49L) != 0) {

            this.mboundView0.setVisibility(modelCurrentDeskVisibility);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            // Checks the radio button whose id getIdByValue returns for the district value.
            android.databinding.adapters.RadioGroupBindingAdapter.setCheckedButton(this.neighborsRadioGroup, rouletteContextCurrentNeighborsDistrictCom);
        }
        if ((dirtyFlags & 0x44L) != 0) {

            // When the controller is null, checkedChangeListener stays null here, so the group is
            // given no listener.
            android.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.neighborsRadioGroup, checkedChangeListener, (android.databinding.InverseBindingListener)null);
        }
        // The fraction is read with base and parent base of 1, so the resource value is used as
        // is.
        if ((dirtyFlags & 0x40L) != 0) {
                // read (com.bralevo.live.config.ui.UIConfigUtils.isPhone9x18()) ? (table.getResources().getFraction(R.fraction.roulette_neighbor_desk_custom_aspect_ratio, 1, 1)) : (table.getResources().getFraction(R.fraction.roulette_neighbor_desk_aspect_ratio, 1, 1))
                float tableAspectRatio = ((com.bralevo.live.config.ui.UIConfigUtils.isPhone9x18()) ? (this.table.getResources().getFraction(R.fraction.roulette_neighbor_desk_custom_aspect_ratio, 1, 1)) : (this.table.getResources().getFraction(R.fraction.roulette_neighbor_desk_aspect_ratio, 1, 1)));
                this.table.setAspectRatio(tableAspectRatio);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            com.bralevo.live.roulette.ui.views.BetsDeskView.setJackpotEnabled(this.table, tableJackpotOn);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every pending bit with the full invalidation bit, which alone selects
                // every block in executeBindings.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one set by a change callback since the last pass, counts as
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // The ids match those each setter passes to notifyPropertyChanged; unknown ids return
            // false so the caller knows the variable is not part of this layout.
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
        // Moves observation of slot 0 to the new model, so field changes on the old one no longer
        // reach onChangeModel.
        updateRegistration(0, Model);
        this.mModel = Model;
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
    public void setRouletteContext(@Nullable RouletteContext RouletteContext) {
        // Moves observation of slot 1 to the new context, so only its field changes reach
        // onChangeRouletteContext.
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
        // Slot numbers match the updateRegistration calls in setModel and setRouletteContext; any
        // other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((RouletteViewModel) object, fieldId);
            case 1 :
                return onChangeRouletteContext((RouletteContext) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(RouletteViewModel Model, int fieldId) {
        // Field id 0 means the whole model changed and is treated like setting a new model; 33
        // marks only currentDesk, and the returned true asks the framework for a rebind.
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
        return false;
    }
    private boolean onChangeRouletteContext(RouletteContext RouletteContext, int fieldId) {
        // Field id 0 marks the whole context; 34 marks only the district and 79 only jackpotOn, so
        // each touches just the blocks whose mask holds its bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 34) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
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

    /**
     * Forwards radio group checks to whichever controller executeBindings last stored.
     */
    public static class OnCheckedChangeListenerImpl implements android.widget.RadioGroup.OnCheckedChangeListener{
        private RouletteViewController value;
        public OnCheckedChangeListenerImpl setValue(RouletteViewController value) {
            this.value = value;
            // Returning null for a null controller lets executeBindings hand setListeners no
            // listener at all.
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.RadioGroup arg0, int arg1) {
            // Only reached after setValue stored a non-null controller, since a null one is never
            // installed as a listener.
            this.value.onNeighChecked(arg0, arg1);
        }
    }
    @NonNull
    public static NewRltNeighborsHorizontalBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NewRltNeighborsHorizontalBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Passes the parent and attach flag through so layout parameters come from root.
        return (NewRltNeighborsHorizontalBinding)android.databinding.DataBindingUtil.<NewRltNeighborsHorizontalBinding>inflate(inflater, com.bralevo.live.R.layout.new_rlt_neighbors_horizontal, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NewRltNeighborsHorizontalBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NewRltNeighborsHorizontalBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, so bind must then find the layout tag on the root view.
        return bind(inflater.inflate(com.bralevo.live.R.layout.new_rlt_neighbors_horizontal, null, false), bindingComponent);
    }
    @NonNull
    public static NewRltNeighborsHorizontalBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NewRltNeighborsHorizontalBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects views that were not inflated from this layout's root, since the binding slot
        // indices would not match.
        if (!"layout/new_rlt_neighbors_horizontal_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NewRltNeighborsHorizontalBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): rouletteContext
        flag 2 (0x4L): controller
        flag 3 (0x8L): model.currentDesk
        flag 4 (0x10L): rouletteContext.currentNeighborsDistrict
        flag 5 (0x20L): rouletteContext.jackpotOn
        flag 6 (0x40L): com.bralevo.live.config.ui.UIConfigUtils.isPhone9x18()
        flag 7 (0x80L): null
        flag 8 (0x100L): null
        flag 9 (0x200L): null
        flag 10 (0x400L): null
    flag mapping end*/
}
