/*
 * Binds the small neighbours-bet panel of the roulette layout to three variables: a view model, a
 * roulette context and a controller. Setters and observable change callbacks only OR bits into
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock and refreshes only the views whose bit masks intersect them. The root is shown only while
 * the model's current desk is NEIGHBORS, and the special-bets button only while the context's own
 * view model shows that desk. The radio group's checked button follows the context's current
 * neighbours district, and user input goes back to the controller through the radio-group listener
 * and the special-bets click callback.
 */
package com.bralevo.live.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.RadioGroupBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.percent.PercentRelativeLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import com.bralevo.live.R;
import com.bralevo.live.roulette.DeskType;
import com.bralevo.live.roulette.RouletteContext;
import com.bralevo.live.roulette.RouletteGameController;
import com.bralevo.live.roulette.RouletteViewController;
import com.bralevo.live.roulette.model.RouletteViewModel;
import com.bralevo.live.roulette.ui.views.BetsDeskView;
import com.bralevo.live.roulette.ui.views.NewNeighborsDeskView;
import com.bralevo.live.roulette.ui.views.SquareRadioButton;

/**
 * Implements the generated click listener interface so clicks on the special-bets button arrive in
 * _internalCallbackOnClick with source id 1.
 */
public class RltNeighborsSmallBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views that have ids but no bindings get fixed slots 4 to 10 in the array filled by
        // mapBindings; slots 0 to 3 are the root, table, radio group and special-bets button,
        // which the constructor reads as bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.neighbors_desk, 4);
        sViewsWithIds.put(R.id.neighbors_title_frame, 5);
        sViewsWithIds.put(R.id.neig1, 6);
        sViewsWithIds.put(R.id.neig2, 7);
        sViewsWithIds.put(R.id.neig3, 8);
        sViewsWithIds.put(R.id.neig4, 9);
        sViewsWithIds.put(R.id.neig5, 10);
    }

    /**
     * Created on the first bind that has a controller and reused afterwards; only the controller
     * it points at changes.
     */
    private OnCheckedChangeListenerImpl mNeighChangeListener;
    @Nullable
    private RouletteViewController mController;
    /**
     * Bits: 1 the context's view model, 2 model, 4 context, 8 controller, 16 and 32 field 33 of
     * the context's view model and of the model, 64 and 128 context fields 79 and 34, 256 full
     * refresh; invalidateAll in the constructor replaces the initial -1 with 256 at once.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private RouletteViewModel mModel;
    @NonNull
    private final PercentRelativeLayout mRootLayout;
    @Nullable
    private RouletteContext mRouletteContext;
    @NonNull
    public final SquareRadioButton neig1;
    @NonNull
    public final SquareRadioButton neig2;
    @NonNull
    public final SquareRadioButton neig3;
    @NonNull
    public final SquareRadioButton neig4;
    @NonNull
    public final SquareRadioButton neig5;
    @NonNull
    public final FrameLayout neighborsDesk;
    @NonNull
    public final RadioGroup neighborsRadioGroup;
    @NonNull
    public final FrameLayout neighborsTitleFrame;
    @NonNull
    public final Button specialBetsBtn;
    @Nullable
    private final View.OnClickListener mSpecialBetsListener;
    @NonNull
    public final NewNeighborsDeskView table;

    public RltNeighborsSmallBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of observable slots: 0 the context's view model, 1 the model, 2 the
        // context; the controller is held without being observed.
        super(bindingComponent, root, 3);
        // 11 is the total number of views; the bound ones have their layout tags cleared below.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.mRootLayout = (PercentRelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.neig1 = (SquareRadioButton) bindings[6];
        this.neig2 = (SquareRadioButton) bindings[7];
        this.neig3 = (SquareRadioButton) bindings[8];
        this.neig4 = (SquareRadioButton) bindings[9];
        this.neig5 = (SquareRadioButton) bindings[10];
        this.neighborsDesk = (FrameLayout) bindings[4];
        this.neighborsRadioGroup = (RadioGroup) bindings[2];
        this.neighborsRadioGroup.setTag(null);
        this.neighborsTitleFrame = (FrameLayout) bindings[5];
        this.specialBetsBtn = (Button) bindings[3];
        this.specialBetsBtn.setTag(null);
        this.table = (NewNeighborsDeskView) bindings[1];
        this.table.setTag(null);
        setRootTag(root);
        // Source id 1 is the only callback id, and _internalCallbackOnClick does not read it.
        this.mSpecialBetsListener = new OnClickListener(this, 1);
        // Sets flag 256 so the first executeBindings refreshes every view and installs the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 256 is part of every mask executeBindings tests, so
            // no other bit is needed for a full refresh.
            this.mDirtyFlags = 256;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 89, 109 and 29 are the ids of the model, rouletteContext and controller variables, the
        // same ones passed to notifyPropertyChanged; any other id returns false so the caller
        // knows the variable is not in this layout.
        if (89 == variableId) {
            setModel((RouletteViewModel) variable);
        } else if (109 == variableId) {
            setRouletteContext((RouletteContext) variable);
        } else if (29 == variableId) {
            setController((RouletteViewController) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable RouletteViewModel Model) {
        // Moves the observer in slot 1 from any previous model to this one, so its later property
        // changes reach onChangeModel.
        updateRegistration(1, Model);
        this.mModel = Model;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }

    @Nullable
    public RouletteViewModel getModel() {
        return this.mModel;
    }

    public void setRouletteContext(@Nullable RouletteContext RouletteContext) {
        // Moves the observer in slot 2 to this context, so its property changes reach
        // onChangeRouletteContext.
        updateRegistration(2, RouletteContext);
        this.mRouletteContext = RouletteContext;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(109);
        super.requestRebind();
    }

    @Nullable
    public RouletteContext getRouletteContext() {
        return this.mRouletteContext;
    }

    public void setController(@Nullable RouletteViewController Controller) {
        // No registration here: changes inside the controller never trigger a rebind, only
        // replacing it does, which rebuilds the radio-group listener through mask 264.
        this.mController = Controller;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Nullable
    public RouletteViewController getController() {
        return this.mController;
    }

    /**
     * Routes a change from an observed object to the handler for its slot; returning true tells
     * the base class a rebind is needed.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeRouletteContextViewModel((RouletteViewModel) object, fieldId);
            case 1:
                return onChangeModel((RouletteViewModel) object, fieldId);
            case 2:
                return onChangeRouletteContext((RouletteContext) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Field id 0 marks the whole view model (bit 1); field 33 sets bit 16, which only the
     * special-bets visibility mask 277 reads; any other field is ignored.
     */
    private boolean onChangeRouletteContextViewModel(RouletteViewModel RouletteContextViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId != 33) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
    }

    /**
     * Same scheme for the model: field 33 sets bit 32, which only the root visibility mask 290
     * reads.
     */
    private boolean onChangeModel(RouletteViewModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId != 33) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        }
    }

    /**
     * Field 79 sets bit 64, read by the jackpot mask 324; field 34 sets bit 128, read by the
     * checked-button mask 388; field 0 sets bit 4, which every context-driven mask includes.
     */
    private boolean onChangeRouletteContext(RouletteContext RouletteContext, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 79) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        } else if (fieldId != 34) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        }
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the flags under the lock, so changes that arrive during this pass
            // set fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int neighbourButtonId = 0;
        boolean jackpotOn = false;
        RouletteViewModel model = this.mModel;
        RouletteContext rouletteContext = this.mRouletteContext;
        int modelGONEAndroidViewViewGONEAndroidViewViewVISIBLE = 0;
        boolean modelCurrentDeskNEIGHBORS = false;
        RouletteViewController controller = this.mController;
        boolean rouletteContextViewModelCurrentDeskNEIGHBORS = false;
        int rouletteContextViewModelGONEAndroidViewViewGONEAndroidViewViewGONEAndroidViewViewVISIBLE = 0;
        RadioGroup.OnCheckedChangeListener neighChangeListenerAndroidDatabindingAdaptersRadioGroupBindingAdaptersOnCheckedChangeListenerAndroidDatabindingInverseInverseBindingListenerNull = null;
        RouletteViewModel rouletteContextViewModel = null;
        DeskType modelCurrentDesk = null;
        DeskType rouletteContextViewModelCurrentDesk = null;
        // 290 is 256 + 32 + 2: full refresh, or the model replaced or its field 33 changed. For
        // example, setModel alone gives 2; 2 & 290 is nonzero and 2 & 469 is zero, so only root
        // visibility is recomputed.
        if ((290 & dirtyFlags) != 0) {
            if (model != null) {
                modelCurrentDesk = model.getCurrentDesk();
            }
            // A null model leaves the desk null, so the comparison is false and the root is
            // hidden.
            modelCurrentDeskNEIGHBORS = modelCurrentDesk == DeskType.NEIGHBORS;
            if ((290 & dirtyFlags) != 0) {
                if (modelCurrentDeskNEIGHBORS) {
                    dirtyFlags |= 4096;
                } else {
                    dirtyFlags |= 2048;
                }
            }
            // 0 and 8 are View.VISIBLE and View.GONE.
            modelGONEAndroidViewViewGONEAndroidViewViewVISIBLE = modelCurrentDeskNEIGHBORS ? 0 : 8;
        }
        // 469 is the union of the three context-driven masks below (388, 277, 324), so when none
        // of them is dirty the context is not read at all.
        if ((469 & dirtyFlags) != 0) {
            if ((388 & dirtyFlags) != 0) {
                int currentNeighborsDistrict = 0;
                if (rouletteContext != null) {
                    // Without a context the district stays 0 and is still passed to getIdByValue.
                    currentNeighborsDistrict = rouletteContext.getCurrentNeighborsDistrict();
                }
                neighbourButtonId = RouletteGameController.NeighbourButtons.getIdByValue(currentNeighborsDistrict);
            }
            if ((277 & dirtyFlags) != 0) {
                if (rouletteContext != null) {
                    rouletteContextViewModel = rouletteContext.getViewModel();
                }
                // Re-registers slot 0 on each pass through this branch, so the observer follows
                // whatever view model the context currently returns; with a null context, slot 0
                // is given null.
                updateRegistration(0, rouletteContextViewModel);
                if (rouletteContextViewModel != null) {
                    rouletteContextViewModelCurrentDesk = rouletteContextViewModel.getCurrentDesk();
                }
                rouletteContextViewModelCurrentDeskNEIGHBORS = rouletteContextViewModelCurrentDesk == DeskType.NEIGHBORS;
                if ((277 & dirtyFlags) != 0) {
                    if (rouletteContextViewModelCurrentDeskNEIGHBORS) {
                        dirtyFlags |= 1024;
                    } else {
                        dirtyFlags |= 512;
                    }
                }
                // Uses the same rule as the root, but reads the context's own view model, which
                // can be a different object from mModel.
                if (rouletteContextViewModelCurrentDeskNEIGHBORS) {
                    rouletteContextViewModelGONEAndroidViewViewGONEAndroidViewViewGONEAndroidViewViewVISIBLE = 0;
                } else {
                    rouletteContextViewModelGONEAndroidViewViewGONEAndroidViewViewGONEAndroidViewViewVISIBLE = 8;
                }
            }
            if ((324 & dirtyFlags) != 0) {
                if (rouletteContext != null) {
                    jackpotOn = rouletteContext.isJackpotOn();
                }
            }
        }
        // 264 is 256 + 8: the listener is rebuilt on a full refresh or a new controller; with a
        // null controller the local stays null and null is passed to setListeners.
        if ((264 & dirtyFlags) != 0 && controller != null) {
            // Reuses the existing listener object and only points it at the new controller.
            OnCheckedChangeListenerImpl onCheckedChangeListenerImpl = this.mNeighChangeListener == null ? new OnCheckedChangeListenerImpl() : this.mNeighChangeListener;
            this.mNeighChangeListener = onCheckedChangeListenerImpl;
            neighChangeListenerAndroidDatabindingAdaptersRadioGroupBindingAdaptersOnCheckedChangeListenerAndroidDatabindingInverseInverseBindingListenerNull = onCheckedChangeListenerImpl.setValue(controller);
        }
        if ((290 & dirtyFlags) != 0) {
            this.mRootLayout.setVisibility(modelGONEAndroidViewViewGONEAndroidViewViewVISIBLE);
        }
        if ((388 & dirtyFlags) != 0) {
            // Checks the button with this id in the group; runs when the context is replaced, its
            // field 34 changes, or on a full refresh.
            RadioGroupBindingAdapter.setCheckedButton(this.neighborsRadioGroup, neighbourButtonId);
        }
        if ((264 & dirtyFlags) != 0) {
            // No inverse listener is given, so this binding writes the checked state to the view
            // but never copies it back into the context; selection reaches the controller through
            // onNeighChecked.
            RadioGroupBindingAdapter.setListeners(this.neighborsRadioGroup, neighChangeListenerAndroidDatabindingAdaptersRadioGroupBindingAdaptersOnCheckedChangeListenerAndroidDatabindingInverseInverseBindingListenerNull, (InverseBindingListener) null);
        }
        if ((256 & dirtyFlags) != 0) {
            // Installed only on a full refresh; the callback reads mController at click time, so a
            // later controller change needs no reinstall.
            this.specialBetsBtn.setOnClickListener(this.mSpecialBetsListener);
        }
        if ((277 & dirtyFlags) != 0) {
            this.specialBetsBtn.setVisibility(rouletteContextViewModelGONEAndroidViewViewGONEAndroidViewViewGONEAndroidViewViewVISIBLE);
        }
        if ((dirtyFlags & 324) != 0) {
            // Static helper declared on BetsDeskView, applied here to the NewNeighborsDeskView
            // table.
            BetsDeskView.setJackpotEnabled(this.table, jackpotOn);
        }
    }

    /**
     * The special-bets button is the only click source, so neither sourceId nor the view is
     * checked; without a controller a click does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        RouletteViewController controller = this.mController;
        boolean controllerJavaLangObjectNull = controller != null;
        if (controllerJavaLangObjectNull) {
            controller.changeDesk(DeskType.SPECIAL);
        }
    }

    @NonNull
    public static RltNeighborsSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RltNeighborsSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (RltNeighborsSmallBinding) DataBindingUtil.inflate(inflater, R.layout.rlt_neighbors_small, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RltNeighborsSmallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RltNeighborsSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the tag check there applies.
        return bind(inflater.inflate(R.layout.rlt_neighbors_small, null, false), bindingComponent);
    }

    @NonNull
    public static RltNeighborsSmallBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RltNeighborsSmallBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag names the portrait layout folder; a view with any other tag makes bind throw,
        // with the tag in the message.
        if ("layout-port/rlt_neighbors_small_0".equals(view.getTag())) {
            return new RltNeighborsSmallBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Adapts RadioGroup checked changes to the controller's onNeighChecked.
     */
    public static class OnCheckedChangeListenerImpl implements RadioGroup.OnCheckedChangeListener {
        private RouletteViewController value;

        /**
         * Returns null for a null controller so the caller installs no listener; onCheckedChanged
         * calls value without a null check.
         */
        public OnCheckedChangeListenerImpl setValue(RouletteViewController value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        public void onCheckedChanged(RadioGroup arg0, int arg1) {
            // Passes the group and the newly checked button id through unchanged.
            this.value.onNeighChecked(arg0, arg1);
        }
    }
}
