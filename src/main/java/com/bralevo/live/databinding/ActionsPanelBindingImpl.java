/*
 * Binds an action panel layout to a roulette view model, a game context and a controller, and
 * forwards them to an included chip panel. Setters and change callbacks only set bits in a shared
 * dirty mask under a lock. executeBindings later takes and clears that mask, and refreshes only
 * the views whose bits are set. Bit 0x80, set by invalidateAll and by the constructor, forces
 * every view to refresh. Button clicks go through two reusable listener objects that call into the
 * current controller.
 */
package com.bralevo.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActionsPanelBindingImpl extends ActionsPanelBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized for five bound objects; the chip_panel layout is included under the root, at index
        // 0, and fills slot 3.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"chip_panel"},
            new int[] {3},
            new int[] {com.bralevo.live.R.layout.chip_panel});
        sViewsWithIds = new android.util.SparseIntArray();
        // The container is found by its id and fills slot 4 of the bindings array.
        sViewsWithIds.put(com.bralevo.live.R.id.action_panel_container, 4);
    }
    @NonNull
    private final android.support.percent.PercentRelativeLayout mboundView0;
    private com.bralevo.live.databinding.ActionsPanelBindingImpl.OnClickListenerImpl mFavoritesClickListener;
    private com.bralevo.live.databinding.ActionsPanelBindingImpl.OnClickListenerImpl1 mTableModClickListener;

    public ActionsPanelBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * The bindings array holds the root at index 0 and two plain views at 1 and 2, with the
     * included chip panel at 3 and the id-located container at 4.
     */
    private ActionsPanelBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (android.widget.FrameLayout) bindings[4]
            , null
            , (com.bralevo.live.databinding.ChipPanelBinding) bindings[3]
            , (android.view.View) bindings[1]
            , null
            , null
            , null
            , (android.view.View) bindings[2]
            );
        // Once the views are mapped, the tags used to find them are cleared.
        this.favouritesButton.setTag(null);
        this.mboundView0 = (android.support.percent.PercentRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tableModButton.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so that the first executeBindings pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        // The included panel is invalidated as well, so its own views are also rebound in full.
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
        // Pending work in the included chip panel counts as pending here too, even when this
        // binding's own mask is zero.
        if (chipPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 89, 51 and 29 are the only ones accepted, the same ids each setter passes to
        // notifyPropertyChanged. Any other id returns false without changing anything.
        boolean variableSet = true;
        if (89 == variableId) {
            setModel((com.bralevo.live.roulette.model.RouletteViewModel) variable);
        }
        else if (51 == variableId) {
            setGameContext((com.bralevo.live.logic.GameContext) variable);
        }
        else if (29 == variableId) {
            setController((com.bralevo.live.roulette.RouletteViewController) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.bralevo.live.roulette.model.RouletteViewModel Model) {
        // Slot 1 registers the model for change callbacks, which onFieldChange routes to
        // onChangeModel.
        updateRegistration(1, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }
    @Override
    public void setGameContext(@Nullable com.bralevo.live.logic.GameContext GameContext) {
        updateRegistration(2, GameContext);
        this.mGameContext = GameContext;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @Override
    public void setController(@Nullable com.bralevo.live.roulette.RouletteViewController Controller) {
        // Unlike the model and game context, the controller is not registered for callbacks, so
        // only replacing it sets bit 0x20.
        this.mController = Controller;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local ids match the registration slots, and each maps to a single dirty bit. An
        // unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeBalanceManager((com.bralevo.live.logic.BalanceManager) object, fieldId);
            case 1 :
                return onChangeModel((com.bralevo.live.roulette.model.RouletteViewModel) object, fieldId);
            case 2 :
                return onChangeGameContext((com.bralevo.live.logic.GameContext) object, fieldId);
            case 3 :
                return onChangeChipPanel((com.bralevo.live.databinding.ChipPanelBinding) object, fieldId);
            case 4 :
                return onChangeRltRoundTimer((com.bralevo.live.databinding.RltRoundTimerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBalanceManager(com.bralevo.live.logic.BalanceManager ViewModelBalanceManager, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModel(com.bralevo.live.roulette.model.RouletteViewModel Model, int fieldId) {
        // Field id 0 sets the model's own bit. Field id 33 sets only 0x40, which the flag map
        // labels model.currentDesk, so just the table-mod button state is recomputed.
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
    private boolean onChangeGameContext(com.bralevo.live.logic.GameContext GameContext, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChipPanel(com.bralevo.live.databinding.ChipPanelBinding ChipPanel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRltRoundTimer(com.bralevo.live.databinding.RltRoundTimerBinding RltRoundTimer, int fieldId) {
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
        // The mask is copied and zeroed under the lock, so any setter that runs during this pass
        // marks its bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bralevo.live.roulette.DeskType ModelCurrentDesk = null;
        boolean ConvertsStringequalsModelCurrentDeskCurrentDeskEnumREGULARInt0 = false;
        com.bralevo.live.roulette.model.RouletteViewModel Model = mModel;
        com.bralevo.live.logic.GameContext GameContext = mGameContext;
        com.bralevo.live.roulette.RouletteViewController Controller = mController;
        android.view.View.OnClickListener ControllerOnFavoritesButtonClickFavouritesButtonAndroidViewViewOnClickListenerNull = null;
        android.view.View.OnClickListener ControllerOnClickTableModTableModButtonAndroidViewViewOnClickListenerNull = null;
        com.bralevo.live.ui.ChipPanelController ControllerChipPanelController = null;
        boolean ConvertsStringequalsModelCurrentDeskCurrentDeskEnumREGULARInt0Int1 = false;
        com.bralevo.live.logic.BalanceManager ModelGameContextBalanceManager = null;

        // Mask 0xc2 covers the full refresh, the model and model.currentDesk. A null model leaves
        // the desk null, so the REGULAR comparison is false.
        if ((dirtyFlags & 0xc2L) != 0) {
            if (Model != null) {
                // read Model.getCurrentDesk()
                ModelCurrentDesk = Model.getCurrentDesk();
            }
            // read Model.getCurrentDesk() == DeskType.REGULAR
            ConvertsStringequalsModelCurrentDeskCurrentDeskEnumREGULARInt0 = (com.bralevo.live.roulette.DeskType.REGULAR) == (ModelCurrentDesk);

            // Records which branch was taken as bit 0x800 or 0x400 in the local copy of the mask,
            // as the flag map defines them.
            if ((dirtyFlags & 0xc2L) != 0) {
                if(ConvertsStringequalsModelCurrentDeskCurrentDeskEnumREGULARInt0) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
                        // read Model.getCurrentDesk() == DeskType.REGULAR ? false : true
                        ConvertsStringequalsModelCurrentDeskCurrentDeskEnumREGULARInt0Int1 = !ConvertsStringequalsModelCurrentDeskCurrentDeskEnumREGULARInt0;
        }

        // Mask 0x85 is the full refresh, the game context or the balance manager. Example: after
        // setGameContext the mask is 0x4, and 0x4 & 0x85 is non-zero, so the balance manager is
        // read again.
        if ((dirtyFlags & 0x85L) != 0) {
            // read GameContext.BalanceManager
            ModelGameContextBalanceManager = (GameContext != null) ? GameContext.getBalanceManager() : null;
            // Points slot 0 at the current balance manager, or at null, so that later changes to
            // it reach onChangeBalanceManager.
            updateRegistration(0, ModelGameContextBalanceManager);
        }

        if ((dirtyFlags & 0xa0L) != 0) {
            // With a null controller, both listeners and the chip panel controller stay null,
            // which clears the buttons' click handlers in the 0xa0 block below.
            if (Controller != null) {
                // read Controller::onFavoritesButtonClick
                ControllerOnFavoritesButtonClickFavouritesButtonAndroidViewViewOnClickListenerNull = (((mFavoritesClickListener == null) ? (mFavoritesClickListener = new OnClickListenerImpl()) : mFavoritesClickListener).setValue(Controller));
                // read Controller::onClickTableMod
                ControllerOnClickTableModTableModButtonAndroidViewViewOnClickListenerNull = (((mTableModClickListener == null) ? (mTableModClickListener = new OnClickListenerImpl1()) : mTableModClickListener).setValue(Controller));
                // read Controller.getChipPanelController()
                ControllerChipPanelController = Controller.getChipPanelController();
            }
        }
        if ((dirtyFlags & 0x80L) != 0) {
            if((dirtyFlags & 0x80L) != 0) {
                // Records the tablet check as bit 0x200 or 0x100 in the local copy of the mask, as
                // the flag map defines them.
                if(com.bralevo.live.utils.U.isTablet4x3()) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            this.chipPanel.setController(ControllerChipPanelController);
            ((com.bralevo.live.ui.views.ShrinkingTextView) this.favouritesButton).setOnClickListener(ControllerOnFavoritesButtonClickFavouritesButtonAndroidViewViewOnClickListenerNull);
            ((com.bralevo.live.ui.views.ShrinkingTextView) this.tableModButton).setOnClickListener(ControllerOnClickTableModTableModButtonAndroidViewViewOnClickListenerNull);
        }
        // Mask 0x84 pushes the game context only on a full refresh or on a change to the context
        // itself.
        if ((dirtyFlags & 0x84L) != 0) {
            this.chipPanel.setGameContext(GameContext);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            this.chipPanel.setBalanceManager(ModelGameContextBalanceManager);
        }
        // Runs only on a full refresh. The chip panel is set to horizontal, and the root height
        // becomes a fraction resource: the 4x3 variant on tablets that pass the 4x3 check, and the
        // default one otherwise.
        if ((dirtyFlags & 0x80L) != 0) {
            this.chipPanel.setVertical(false);
            com.bralevo.live.utils.LayoutBindingUtils.setLayoutHeightPercent(this.mboundView0, com.bralevo.live.utils.U.isTablet4x3()?mboundView0.getResources().getFraction(com.bralevo.live.R.fraction.game_panel_container_height_4x3, 1, 1):mboundView0.getResources().getFraction(com.bralevo.live.R.fraction.game_panel_container_height, 1, 1)
            );
        }
        // The button is selected whenever the desk is not REGULAR. Example: with a null model the
        // desk is null, the comparison gives false, and the button is marked selected.
        if ((dirtyFlags & 0xc2L) != 0) {
            ((com.bralevo.live.ui.views.ShrinkingTextView) this.tableModButton).setSelected(ConvertsStringequalsModelCurrentDeskCurrentDeskEnumREGULARInt0Int1);
        }
        // Runs the included panel's pending bindings after the setters above have queued their
        // changes on it.
        android.databinding.ViewDataBinding.executeBindingsOn(chipPanel);
    }
    // Listener Stub Implementations
        public static class OnClickListenerImpl implements android.view.View.OnClickListener{
            private com.bralevo.live.roulette.RouletteViewController value;
            /**
             * Returns null for a null controller, so the view gets no listener rather than one
             * that would call through a null reference.
             */
            public OnClickListenerImpl setValue(com.bralevo.live.roulette.RouletteViewController value) {
                this.value = value;
                return value == null ? null : this;
            }
            @Override
            public void onClick(android.view.View arg0) {
                // Forwards the click to the controller set by the most recent setValue call.
                this.value.onFavoritesButtonClick(arg0); 
            }
        }
        public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
            private com.bralevo.live.roulette.RouletteViewController value;
            public OnClickListenerImpl1 setValue(com.bralevo.live.roulette.RouletteViewController value) {
                this.value = value;
                return value == null ? null : this;
            }
            @Override
            public void onClick(android.view.View arg0) {
                // Forwards the click to the controller's table-mod handler.
                this.value.onClickTableMod(arg0); 
            }
        }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: balanceManager
        0x2L: model
        0x4L: gameContext
        0x8L: chipPanel
        0x10L: rltRoundTimer
        0x20L: controller
        0x40L: model.currentDesk
        0x80L: all
        0x100L: U.isTablet4x3() false
        0x200L: U.isTablet4x3() true
        0x400L: model.currentDesk == DeskType.REGULAR false
        0x800L: model.currentDesk == DeskType.REGULAR true
    flag mapping end*/
}
