/*
 * Binds the actions panel layout to a roulette view model, a game context and a view controller.
 * It passes the context, the context's balance manager and the controller's chip-panel controller
 * into an included chip panel binding, and passes the context into an included round timer
 * binding. Setters and observed-field callbacks only set bits in mDirtyFlags and request a rebind;
 * executeBindings later takes and clears those bits and updates only the views whose inputs
 * changed. The model's desk type decides whether the mode text view is selected, the context's
 * betting-round state shows or hides the timer, and the controller supplies the click listeners.
 * Every read or write of mDirtyFlags synchronizes on the binding.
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
import com.bralevo.live.ui.action.ActionButton;
import com.bralevo.live.ui.views.ShrinkingTextView;

public class ActionsPanelBindingPortImpl extends ActionsPanelBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eleven slots match the array mapBindings fills: 0 is the root, 1 to 5 are views with
        // bindings, 6 and 7 hold the included bindings, and 8 to 10 are views found only by id.
        // Slot 3 receives the round timer layout as binding 7, and the root, slot 0, receives the
        // chip panel as binding 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(3, 
            new String[] {"rlt_round_timer"},
            new int[] {7},
            new int[] {R.layout.rlt_round_timer});
        sIncludes.setIncludes(0, 
            new String[] {"chip_panel"},
            new int[] {6},
            new int[] {R.layout.chip_panel});
        // Views that carry an id but no binding expression are placed at indices 8 to 10, so the
        // constructor can hand them to the superclass with the rest.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline, 8);
        sViewsWithIds.put(R.id.action_panel_container, 9);
        sViewsWithIds.put(R.id.guideline2, 10);
    }
    // views
    @NonNull
    private final PercentRelativeLayout rootLayout;
    @NonNull
    private final ShrinkingTextView modeTextView;
    @NonNull
    private final ShrinkingTextView favouritesLabel;
    /**
     * Listener holders are created lazily in executeBindings and reused across rebinds; only the
     * controller they point at changes.
     */
    private OnClickListenerImpl1 mControllerOnClickTableModAndroidViewViewOnClickListener;
    private OnClickListenerImpl mControllerOnFavoritesButtonClickAndroidViewViewOnClickListener;

    public ActionsPanelBindingPortImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated view tree once and returns the 11-element array that the
        // private constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActionsPanelBindingPortImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable local field ids, 0 to 4, that onFieldChange dispatches
        // on.
        super(bindingComponent, root, 5
            , (android.widget.FrameLayout) bindings[9]
            , (android.support.percent.PercentRelativeLayout) bindings[3]
            , (com.bralevo.live.databinding.ChipPanelBinding) bindings[6]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[10]
            , (com.bralevo.live.databinding.RltRoundTimerBinding) bindings[7]
            , (android.view.View) bindings[1]
            );
        // Tags on the bound views are reset to null after lookup, and setRootTag then attaches
        // this binding to the root view.
        this.buttonGroup.setTag(null);
        this.favouritesButton.setTag(null);
        this.rootLayout = (android.support.percent.PercentRelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.modeTextView = (com.bralevo.live.ui.views.ShrinkingTextView) bindings[2];
        this.modeTextView.setTag(null);
        this.favouritesLabel = (com.bralevo.live.ui.views.ShrinkingTextView) bindings[5];
        this.favouritesLabel.setTag(null);
        this.tableModButton.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first executeBindings pass fills every view,
        // including the one-time setVertical call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x100 is part of every mask tested in executeBindings, so it alone forces
                // every branch to run. That is why it replaces the older bits instead of ORing
                // with them, including the all-ones initial value.
                mDirtyFlags = 0x100L;
        }
        // The included bindings keep their own dirty state, so they are invalidated separately.
        chipPanel.invalidateAll();
        rltRoundTimer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending means this binding has bits set, or either included binding still has work
            // to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (chipPanel.hasPendingBindings()) {
            return true;
        }
        if (rltRoundTimer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These ids are the same numbers each setter passes to notifyPropertyChanged. Any other id
        // leaves state untouched and returns false, so the caller can tell the variable was not
        // handled.
        if (89 == variableId) {
            setModel((RouletteViewModel) variable);
        }
        else if (51 == variableId) {
            setGameContext((GameContext) variable);
        }
        else if (29 == variableId) {
            setController((RouletteViewController) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable RouletteViewModel Model) {
        // Registering under local field id 1 makes later property notifications from this model
        // arrive at onFieldChange case 1.
        updateRegistration(1, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }
    @Override
    public void setGameContext(@Nullable GameContext GameContext) {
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
        // Unlike the model and the game context, the controller is not registered for observation,
        // so its listeners and chip-panel controller are refreshed only when this setter is
        // called.
        this.mController = Controller;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is the balance manager
        // (registered in executeBindings), 1 is the model and 2 is the game context. Unknown ids
        // report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeBalanceManager((com.bralevo.live.logic.BalanceManager) object, fieldId);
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
    private boolean onChangeBalanceManager(BalanceManager BalanceManager, int fieldId) {
        switch (fieldId) {
            // Sets bit 0x1, which is covered by masks 0x185 and 0x105, so the next pass re-reads
            // the manager from the context and hands it to the chip panel.
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            default :
                return false;
        }
    }
    private boolean onChangeModel(RouletteViewModel Model, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            // Field 33 sets 0x40, which the mapping below lists as model.currentDesk. Mask 0x142
            // includes it, so the desk check and the mode text view's selection are recomputed.
            case 33 :
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            default :
                return false;
        }
    }
    private boolean onChangeGameContext(GameContext GameContext, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            // Field 15 sets 0x80, which the mapping lists as bettingRoundOver. Only the masks
            // 0x184 and 0x185 include it, so the timer's visibility is recomputed while the chip
            // panel keeps its context and balance manager.
            case 15 :
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            default :
                return false;
        }
    }
    private boolean onChangeChipPanel(ChipPanelBinding ChipPanel, int fieldId) {
        switch (fieldId) {
            // Changes to the included bindings only record bits 0x8 and 0x10, which makes
            // hasPendingBindings report true.
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            default :
                return false;
        }
    }
    private boolean onChangeRltRoundTimer(RltRoundTimerBinding RltRoundTimer, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            default :
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a setter that runs during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read once into locals, so the whole pass uses one consistent set even if
        // a setter replaces a field in the meantime.
        RouletteViewModel model = mModel;
        int gameContextBettingRoundOverViewINVISIBLEViewVISIBLE = 0;
        com.bralevo.live.roulette.DeskType modelCurrentDesk = null;
        com.bralevo.live.logic.GameContext gameContext = mGameContext;
        com.bralevo.live.logic.BalanceManager gameContextBalanceManager = null;
        boolean modelCurrentDeskRegular = false;
        boolean modelBoolean = false;
        boolean bettingRoundOver = false;
        boolean modelCurrentDeskRegularJavaLangObjectNull = false;
        com.bralevo.live.ui.ChipPanelController controllerChipPanelController = null;
        RouletteViewController controller = mController;
        android.view.View.OnClickListener controllerOnFavoritesButtonClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener controllerOnClickTableModAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x142L) != 0) {


                // With no model, the desk stays null and compares unequal to REGULAR.
                if (model != null) {
                    // read model.currentDesk
                    modelCurrentDesk = model.getCurrentDesk();
                }


                // read model.currentDesk == DeskType.REGULAR
                modelCurrentDeskRegular = (modelCurrentDesk) == (com.bralevo.live.roulette.DeskType.REGULAR);
            if((dirtyFlags & 0x142L) != 0) {
                if(modelCurrentDeskRegular) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read model.currentDesk == DeskType.REGULAR ? false : true
                modelCurrentDeskRegularJavaLangObjectNull = (modelCurrentDeskRegular) ? (modelBoolean) : (true);
        }

        if ((dirtyFlags & 0x185L) != 0) {


            // Mask 0x184 covers a new context, a bettingRoundOver change and a full invalidate.
            // With no context, bettingRoundOver stays false and the timer is shown.
            if ((dirtyFlags & 0x184L) != 0) {

                    if (gameContext != null) {
                        // read gameContext.bettingRoundOver
                        bettingRoundOver = gameContext.getBettingRoundOver();
                    }
                if((dirtyFlags & 0x184L) != 0) {
                    if(bettingRoundOver) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                // read gameContext.bettingRoundOver ? View.INVISIBLE : View.VISIBLE
                gameContextBettingRoundOverViewINVISIBLEViewVISIBLE = ((bettingRoundOver) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            }
            // Mask 0x105 covers balance-manager notifications, a new context and a full
            // invalidate, but not bettingRoundOver, so the end of a round does not re-fetch the
            // manager.
            if ((dirtyFlags & 0x105L) != 0) {


                    if (gameContext != null) {
                        // read gameContext.balanceManager
                        gameContextBalanceManager = gameContext.getBalanceManager();
                    }
                    // Re-registering under id 0 moves observation to the current context's balance
                    // manager, so its later changes come back through onChangeBalanceManager.
                    updateRegistration(0, gameContextBalanceManager);
            }
        }

        if ((dirtyFlags & 0x120L) != 0) {
            // With no controller, all three locals stay null, so the chip panel loses its
            // controller and the three click targets get null listeners.
            if (controller != null) {
                // read controller::onFavoritesButtonClick
                if (mControllerOnFavoritesButtonClickAndroidViewViewOnClickListener == null) {
                    mControllerOnFavoritesButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                controllerOnFavoritesButtonClickAndroidViewViewOnClickListener = mControllerOnFavoritesButtonClickAndroidViewViewOnClickListener.setValue(controller);
                // read controller::onClickTableMod
                controllerOnClickTableModAndroidViewViewOnClickListener = (((mControllerOnClickTableModAndroidViewViewOnClickListener == null) ? (mControllerOnClickTableModAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mControllerOnClickTableModAndroidViewViewOnClickListener).setValue(controller));


                // read controller.chipPanelController
                controllerChipPanelController = controller.getChipPanelController();
            }
        }
        if ((dirtyFlags & 0x120L) != 0) {

            this.chipPanel.setController(controllerChipPanelController);
            ((ActionButton) this.favouritesButton).setOnClickListener(controllerOnFavoritesButtonClickAndroidViewViewOnClickListener);
            // The button and the label share the favourites listener, so a tap on either one calls
            // onFavoritesButtonClick.
            this.favouritesLabel.setOnClickListener(controllerOnFavoritesButtonClickAndroidViewViewOnClickListener);
            ((ActionButton) this.tableModButton).setOnClickListener(controllerOnClickTableModAndroidViewViewOnClickListener);
        }
        // The context is handed to the included bindings only when the context itself changes or
        // on a full invalidate; a bettingRoundOver change alone skips this step.
        if ((dirtyFlags & 0x104L) != 0) {

            this.chipPanel.setGameContext(gameContext);
            this.rltRoundTimer.setContext(gameContext);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            this.chipPanel.setBalanceManager(gameContextBalanceManager);
        }
        // Only bit 0x100 triggers this, so the chip panel's orientation is set on the first pass
        // and on later full invalidations, but never on ordinary changes.
        if ((dirtyFlags & 0x100L) != 0) {

            this.chipPanel.setVertical(true);
        }
        if ((dirtyFlags & 0x142L) != 0) {

            this.modeTextView.setSelected(modelCurrentDeskRegularJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // The visibility is applied to the timer's root view from this binding, not from
            // inside the included binding.
            this.rltRoundTimer.getRoot().setVisibility(gameContextBettingRoundOverViewINVISIBLEViewVISIBLE);
        }
        // The included bindings run after the values above were pushed into them, so their own
        // passes see the new context, balance manager and controller.
        executeBindingsOn(chipPanel);
        executeBindingsOn(rltRoundTimer);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private RouletteViewController value;
        /**
         * Returns itself only for a non-null controller. When the controller is absent the caller
         * gets null, and the view's listener is cleared.
         */
        public OnClickListenerImpl1 setValue(RouletteViewController value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            // Forwards the tapped view to the table-mode handler of the controller held at the
            // time of the tap.
            this.value.onClickTableMod(arg0); 
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private RouletteViewController value;
        public OnClickListenerImpl setValue(RouletteViewController value) {
            // Same rule as OnClickListenerImpl1: a null controller yields null, so no favourites
            // listener is attached.
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            // Forwards the tapped view to the controller's favourites handler.
            this.value.onFavoritesButtonClick(arg0); 
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): gameContext.balanceManager
        flag 1 (0x2L): model
        flag 2 (0x4L): gameContext
        flag 3 (0x8L): chipPanel
        flag 4 (0x10L): rltRoundTimer
        flag 5 (0x20L): controller
        flag 6 (0x40L): model.currentDesk
        flag 7 (0x80L): gameContext.bettingRoundOver
        flag 8 (0x100L): invalidate all
        flag 9 (0x200L): model.currentDesk == DeskType.REGULAR ? false : true
        flag 10 (0x400L): model.currentDesk == DeskType.REGULAR ? false : true
        flag 11 (0x800L): gameContext.bettingRoundOver ? View.INVISIBLE : View.VISIBLE
        flag 12 (0x1000L): gameContext.bettingRoundOver ? View.INVISIBLE : View.VISIBLE
    flag mapping end*/
}
