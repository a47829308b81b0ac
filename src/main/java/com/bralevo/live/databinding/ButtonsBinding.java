/*
 * Binds the buttons layout to a roulette controller. Construction maps the root, the mode-switch
 * button and an included switch-camera binding, then schedules a first binding pass. Setters
 * record values and raise dirty bits under the object's lock. executeBindings takes and clears
 * those bits and wires the button's click listener to the controller's onModeSwitch. Pending work
 * and binding passes are also handed down to the included switch-camera binding.
 */
package com.bralevo.live.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralevo.live.R;

public class ButtonsBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, holds one include: the switch_camera_button layout, whose binding goes
        // in slot 2 of the mapped array.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"switch_camera_button"},
            new int[] {2},
            new int[] {com.bralevo.live.R.layout.switch_camera_button});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final com.bralevo.live.roulette.ui.views.AutoDisappearButton modeSwitchBtn;
    @Nullable
    public final com.bralevo.live.databinding.SwitchCameraButtonBinding switchCameraButton;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private com.bralevo.live.roulette.model.RouletteViewModel mModel;
    @Nullable
    private com.bralevo.live.logic.GameContext mGameContext;
    @Nullable
    private com.bralevo.live.roulette.RouletteViewController mController;
    // listeners
    private OnClickListenerImpl mModeSwitchClickListener;

    /**
     * The count of 3 passed to super and mapBindings matches the three slots read below: 0 root, 1
     * button, 2 included binding.
     */
    public ButtonsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.modeSwitchBtn = (com.bralevo.live.roulette.ui.views.AutoDisappearButton) bindings[1];
        this.modeSwitchBtn.setTag(null);
        this.switchCameraButton = (com.bralevo.live.databinding.SwitchCameraButtonBinding) bindings[2];
        setContainedBinding(this.switchCameraButton);
        setRootTag(root);
        // This runs after the fields are assigned, so the first pass sees the button and the
        // included binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces rather than ORs the flags. Bit 0x10 falls inside the 0x18 mask in
                // executeBindings, so a full invalidation always rebinds the click listener.
                mDirtyFlags = 0x10L;
        }
        // The included binding is invalidated too, so both rebind on the next pass.
        switchCameraButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This reports true when only the included binding has work, even if this binding's own
        // flags are clear.
        if (switchCameraButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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

    /**
     * This only stores the value. It sets no dirty bit and requests no rebind.
     */
    public void setModel(@Nullable com.bralevo.live.roulette.model.RouletteViewModel Model) {
        this.mModel = Model;
    }
    @Nullable
    public com.bralevo.live.roulette.model.RouletteViewModel getModel() {
        return mModel;
    }

    /**
     * Like setModel, this only stores the value without scheduling a binding pass.
     */
    public void setGameContext(@Nullable com.bralevo.live.logic.GameContext GameContext) {
        this.mGameContext = GameContext;
    }
    @Nullable
    public com.bralevo.live.logic.GameContext getGameContext() {
        return mGameContext;
    }

    public void setController(@Nullable com.bralevo.live.roulette.RouletteViewController Controller) {
        this.mController = Controller;
        synchronized(this) {
            // Bit 0x8 makes the next executeBindings rebind the listener.
            mDirtyFlags |= 0x8L;
        }
        // The id 29 here is the same id that setVariable routes to this setter.
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Nullable
    public com.bralevo.live.roulette.RouletteViewController getController() {
        return mController;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.bralevo.live.roulette.model.RouletteViewModel) object, fieldId);
            case 1 :
                return onChangeGameContext((com.bralevo.live.logic.GameContext) object, fieldId);
            case 2 :
                return onChangeSwitchCameraButton((com.bralevo.live.databinding.SwitchCameraButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.bralevo.live.roulette.model.RouletteViewModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGameContext(com.bralevo.live.logic.GameContext GameContext, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSwitchCameraButton(com.bralevo.live.databinding.SwitchCameraButtonBinding SwitchCameraButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step, so a change that arrives during
        // this pass sets fresh bits and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener modeSwitchClickListenerAndroidViewViewOnClickListener = null;
        com.bralevo.live.roulette.RouletteViewController controller = mController;

        // With no controller, the listener stays null, and the button's listener is cleared below
        // rather than left pointing at an old controller.
        if (((dirtyFlags & 0x18L) != 0) && controller != null) {
            // read controller::onModeSwitch
                if (mModeSwitchClickListener == null) {
                    // One listener instance is created lazily and reused, and each controller
                    // change only retargets it.
                    mModeSwitchClickListener = new OnClickListenerImpl();
                }
                modeSwitchClickListenerAndroidViewViewOnClickListener = mModeSwitchClickListener.setValue(controller);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // This runs whenever bit 0x8 or 0x10 is set. For example, setController(null) gives
            // flags 0x8, so null is passed here and the button loses its listener.
            this.modeSwitchBtn.setOnClickListener(modeSwitchClickListenerAndroidViewViewOnClickListener);
        }
        // Runs the included binding's pending work as part of this pass.
        executeBindingsOn(switchCameraButton);
    }

    @NonNull
    public static ButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ButtonsBinding) DataBindingUtil.inflate(inflater, R.layout.buttons, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ButtonsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated without a parent, and bind then checks its root tag.
        return bind(inflater.inflate(R.layout.buttons, null, false), bindingComponent);
    }
    @NonNull
    public static ButtonsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ButtonsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view's tag must be exactly "layout/buttons_0". Any other tag, including null,
        // throws instead of building a binding.
        if (!"layout/buttons_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ButtonsBinding(bindingComponent, view);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.bralevo.live.roulette.RouletteViewController value;
        public OnClickListenerImpl setValue(com.bralevo.live.roulette.RouletteViewController value) {
            this.value = value;
            // Returns null for a null controller, so a caller installing the result clears the
            // click listener rather than installing one that would hit a null target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to whichever controller was last set through setValue.
            this.value.onModeSwitch(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): gameContext
        flag 2 (0x4L): switchCameraButton
        flag 3 (0x8L): controller
        flag 4 (0x10L): null
    flag mapping end*/
}
