/*
 * Keeps an actions panel in step with a RouletteViewModel, a GameContext with its BalanceManager,
 * and a RouletteViewController. The setters and observed-field callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later snapshots those bits and pushes just the
 * affected values into the two buttons, the root layout and the included chip panel. Bit 0x80 is
 * set by invalidateAll and is part of every mask tested there, so a full invalidation refreshes
 * everything. The model, context and balance manager are observed through local field ids 1, 2 and
 * 0, while the controller is only picked up when it is replaced. The chip panel binding is
 * invalidated, queried and executed together with this one.
 */
package com.bralevo.live.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.percent.PercentRelativeLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.bralevo.live.R;
import com.bralevo.live.logic.BalanceManager;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.roulette.DeskType;
import com.bralevo.live.roulette.RouletteViewController;
import com.bralevo.live.roulette.model.RouletteViewModel;
import com.bralevo.live.ui.ChipPanelController;
import com.bralevo.live.ui.views.ShrinkingTextView;
import com.bralevo.live.utils.LayoutBindingUtils;
import com.bralevo.live.utils.U;

public class ActionsPanelBindingSw720dpPortImpl extends ActionsPanelBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Five bound slots: index 0 is the root, 3 is the included chip_panel layout and 4 is the
        // container found by id; slots 1 and 2 are cast to View and handed to the parent
        // constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[] {"chip_panel"}, new int[] {3}, new int[] {R.layout.chip_panel});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.action_panel_container, 4);
    }

    // views
    @NonNull
    private final PercentRelativeLayout mboundView0;
    // listeners
    private OnClickListenerImpl1 mControllerOnClickTableModAndroidViewViewOnClickListener;
    /**
     * Created on first use in executeBindings and then reused; later passes only swap the
     * controller they forward to.
     */
    private OnClickListenerImpl mControllerOnFavoritesButtonClickAndroidViewViewOnClickListener;

    // dirty flag
    private long mDirtyFlags = -1L;

    public ActionsPanelBindingSw720dpPortImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActionsPanelBindingSw720dpPortImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (FrameLayout) bindings[4]
            , null
            , (ChipPanelBinding) bindings[3]
            , (View) bindings[1]
            , null
            , null
            , null
            , (View) bindings[2]
            );
        // These tags were only needed by mapBindings to locate the views, so they are cleared once
        // the views are mapped.
        this.favouritesButton.setTag(null);
        this.mboundView0 = (PercentRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tableModButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because every mask tested in executeBindings includes
                // 0x80.
                mDirtyFlags = 0x80L;
        }
        // The included chip panel keeps its own dirty state, so it must be invalidated separately.
        chipPanel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the chip panel counts too, since this binding's executeBindings executes
        // it.
        if (chipPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 89, 51 and 29 match the ids these setters pass to notifyPropertyChanged; any other
        // id returns false and is ignored.
        if (89 == variableId) {
            setModel((RouletteViewModel) variable);
        }
        else if (51 == variableId) {
            setGameContext((GameContext) variable);
        }
        else if (29 == variableId) {
            setController((RouletteViewController) variable);
        }
        else
        {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable RouletteViewModel Model) {
        // Registering under local field id 1 routes the model's own change notifications through
        // onFieldChange to onChangeModel.
        updateRegistration(1, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x2 falls within mask 0xc2, so a new model only recomputes the table mode
            // button's selected state.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }

    @Override
    public void setGameContext(@Nullable GameContext GameContext) {
        // Local field id 2. Bit 0x4 is in masks 0x85 and 0x84, which refresh the chip panel's game
        // context and balance manager.
        updateRegistration(2, GameContext);
        this.mGameContext = GameContext;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public void setController(@Nullable RouletteViewController Controller) {
        // No updateRegistration here, so changes inside the controller are not observed. Only
        // replacing it sets 0x20, which rebinds the click listeners and the chip panel controller.
        this.mController = Controller;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the first argument given to updateRegistration; ids without a case
        // report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeGameContextBalanceManager((BalanceManager) object, fieldId);
            case 1 :
                return onChangeModel((RouletteViewModel) object, fieldId);
            case 2 :
                return onChangeGameContext((GameContext) object, fieldId);
            case 3 :
                return onChangeChipPanel((ChipPanelBinding) object, fieldId);
            case 4 :
                return onChangeRltRoundTimer((RltRoundTimerBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Fires for the BalanceManager registered in executeBindings. Bit 0x1 is in mask 0x85, so the
     * chip panel is handed the manager again.
     */
    private boolean onChangeGameContextBalanceManager(BalanceManager GameContextBalanceManager, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModel(RouletteViewModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 33) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGameContext(GameContext GameContext, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChipPanel(ChipPanelBinding ChipPanel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRltRoundTimer(RltRoundTimerBinding RltRoundTimer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so changes arriving during this pass
            // set fresh bits for the next rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BalanceManager gameContextBalanceManager = null;
        View.OnClickListener controllerOnFavoritesButtonClickAndroidViewViewOnClickListener = null;
        View.OnClickListener controllerOnClickTableModAndroidViewViewOnClickListener = null;
        RouletteViewModel model = mModel;
        GameContext gameContext = mGameContext;
        DeskType modelCurrentDesk = null;
        ChipPanelController controllerChipPanelController = null;
        boolean modelCurrentDeskDeskTypeREGULARBooleanFalseBooleanTrue = false;
        RouletteViewController controller = mController;

        if ((dirtyFlags & 0xc2L) != 0) {
                if (model != null) {
                    modelCurrentDesk = model.getCurrentDesk();
                }
                // A null model leaves modelCurrentDesk null, which is not REGULAR, so the button
                // ends up selected.
                boolean modelCurrentDeskDeskTypeREGULAR = (modelCurrentDesk == DeskType.REGULAR);
                if ((dirtyFlags & 0xc2L) != 0) {
                    if (modelCurrentDeskDeskTypeREGULAR) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                // the table mode button is selected unless the regular desk is shown
                modelCurrentDeskDeskTypeREGULARBooleanFalseBooleanTrue = (modelCurrentDeskDeskTypeREGULAR) ? false : true;
        }
        if ((dirtyFlags & 0x85L) != 0) {
                if (gameContext != null) {
                    gameContextBalanceManager = gameContext.getBalanceManager();
                }
                // Re-registering under local field id 0 moves observation to the current context's
                // balance manager, or to null when there is no context.
                updateRegistration(0, gameContextBalanceManager);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
                if (controller != null) {
                    // Inside this branch the controller is non-null, so setValue returns the
                    // listener. With a null controller, both listeners and the chip panel
                    // controller stay null and are applied as null below.
                    controllerOnFavoritesButtonClickAndroidViewViewOnClickListener = (((mControllerOnFavoritesButtonClickAndroidViewViewOnClickListener == null) ? (mControllerOnFavoritesButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mControllerOnFavoritesButtonClickAndroidViewViewOnClickListener).setValue(controller));
                    controllerOnClickTableModAndroidViewViewOnClickListener = (((mControllerOnClickTableModAndroidViewViewOnClickListener == null) ? (mControllerOnClickTableModAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mControllerOnClickTableModAndroidViewViewOnClickListener).setValue(controller));
                    controllerChipPanelController = controller.getChipPanelController();
                }
        }
        if ((dirtyFlags & 0x80L) != 0) {
                if ((dirtyFlags & 0x80L) != 0) {
                    if (U.isTablet4x3()) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            // Example: after only setController, dirtyFlags is 0x20. 0x20 & 0xa0 is nonzero, so
            // this block runs, while 0x20 & 0xc2, & 0x85 and & 0x84 are all zero, leaving the
            // other views untouched.
            this.chipPanel.setController(controllerChipPanelController);
            ((ShrinkingTextView) this.favouritesButton).setOnClickListener(controllerOnFavoritesButtonClickAndroidViewViewOnClickListener);
            ((ShrinkingTextView) this.tableModButton).setOnClickListener(controllerOnClickTableModAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            this.chipPanel.setGameContext(gameContext);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            this.chipPanel.setBalanceManager(gameContextBalanceManager);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // These settings depend on no variable, so they are applied only on a full
            // invalidation.
            this.chipPanel.setVertical(false);
            // getFraction with base and parent base of 1 returns the resource fraction unscaled.
            // U.isTablet4x3 chooses the 4x3 height resource over the default one.
            LayoutBindingUtils.setLayoutHeightPercent(this.mboundView0, (U.isTablet4x3()) ? (mboundView0.getResources().getFraction(R.fraction.game_panel_container_height_4x3, 1, 1)) : (mboundView0.getResources().getFraction(R.fraction.game_panel_container_height, 1, 1)));
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            ((ShrinkingTextView) this.tableModButton).setSelected(modelCurrentDeskDeskTypeREGULARBooleanFalseBooleanTrue);
        }
        // Runs the chip panel's pending bindings now, so the values just handed to it appear in
        // the same pass.
        executeBindingsOn(chipPanel);
    }

    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private RouletteViewController value;
        /**
         * Returning null for a null controller lets the caller attach no listener rather than one
         * whose onClick would dereference null.
         */
        public OnClickListenerImpl1 setValue(RouletteViewController value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the click to the controller captured by the most recent setValue.
            this.value.onClickTableMod(arg0);
        }
    }
    public static class OnClickListenerImpl implements View.OnClickListener {
        private RouletteViewController value;
        public OnClickListenerImpl setValue(RouletteViewController value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onFavoritesButtonClick(arg0);
        }
    }
}
