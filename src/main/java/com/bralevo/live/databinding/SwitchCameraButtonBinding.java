/*
 * Binds a single AutoDisappearButton to two variables: a GameContext, whose stream type picks the
 * button background, and a RouletteViewController, which receives the button's clicks. Setters and
 * observed property changes set bits in mDirtyFlags and ask for a rebind. executeBindings later
 * takes and clears those bits and updates only the parts whose inputs changed. The GameContext is
 * observed through slot 0, so its own property changes also reach onFieldChange. The controller is
 * only picked up when setController is called again. The static inflate and bind methods build the
 * binding from the switch_camera_button layout.
 */
package com.bralevo.live.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralevo.live.R;
import com.bralevo.live.core.api.Stream;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.roulette.RouletteViewController;
import com.bralevo.live.roulette.ui.views.AutoDisappearButton;

@SuppressWarnings("unchecked")
public class SwitchCameraButtonBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final AutoDisappearButton switchCameraButtonInternal;
    @Nullable
    private RouletteViewController mController;
    @Nullable
    private GameContext mGameContext;
    /**
     * Created on the first bind that has a controller and then reused, with its target swapped by
     * setValue on each later bind.
     */
    private OnClickListenerImpl mClickListener;
    // 0x1: gameContext, 0x2: controller, 0x4: gameContext.currentStreamType, 0x8: initial bind
    private long mDirtyFlags = -1L;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeGameContext((GameContext) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGameContext(GameContext GameContext, int fieldId) {
        // Field id 0 marks the whole object as changed (0x1) and id 35 marks only the stream type
        // (0x4). Both return true so a rebind is scheduled; any other field returns false and is
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 35) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public SwitchCameraButtonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 passed on is the number of observed slots, matching the single case in
        // onFieldChange.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.switchCameraButtonInternal = (AutoDisappearButton) bindings[0];
        // Clearing the tag removes the layout marker from the view; the root is then tagged with
        // this binding by setRootTag.
        this.switchCameraButtonInternal.setTag(null);
        setRootTag(root);
        // Setting 0x8 here makes the first executeBindings run both the background branch and the
        // listener branch, even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts, including 0x8 until the first executeBindings clears it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than 51 and 29, so the caller knows this binding did not
        // take the value.
        boolean variableSet = true;
        if (51 == variableId) {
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

    public void setGameContext(@Nullable GameContext GameContext) {
        // Moves the slot 0 listener from the old GameContext to the new one, so later property
        // changes of the old object no longer mark this binding dirty.
        updateRegistration(0, GameContext);
        this.mGameContext = GameContext;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @Nullable
    public GameContext getGameContext() {
        return mGameContext;
    }
    public void setController(@Nullable RouletteViewController Controller) {
        // No registration is made for the controller, so state changes inside it never trigger a
        // rebind; only calling this setter again does, through bit 0x2.
        this.mController = Controller;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Nullable
    public RouletteViewController getController() {
        return mController;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a change that arrives while the
            // views are being updated sets fresh bits and schedules another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean gameContextCurrentStreamTypeBaseJavaLangObjectNullGameContextCurrentStreamTypeTypeViewTypeBASE = false;
        RouletteViewController controller = mController;
        boolean gameContextCurrentStreamTypeBaseNewJavaLangObjectNullGameContextCurrentStreamTypeTypeViewTypeBASE_NEW = false;
        Stream.VideoViewType gameContextCurrentStreamType = null;
        Drawable stringSwitchCameraButtonInternalAndroidAttrBackgroundAndroidDrawableBtnSwitchCameraZoomedSwitchCameraButtonInternalJavaLangObjectAndroidDrawableBtnSwitchCameraAndroidAttrBackground = null;
        GameContext gameContext = mGameContext;
        View.OnClickListener controllerSwitchCameraButtonObject = null;


        // 0xd is 0x1 | 0x4 | 0x8: a new GameContext, a stream type change or the initial bind. A
        // change of controller alone (0x2) skips all background work.
        if ((dirtyFlags & 0xdL) != 0) {

                // With a null GameContext the stream type stays null, so it matches neither BASE
                // nor BASE_NEW and the zoomed drawable is chosen.
                if (gameContext != null) {
                    // read gameContext.currentStreamType
                    gameContextCurrentStreamType = gameContext.getCurrentStreamType();
                }

                // read gameContext.currentStreamType == BASE
                gameContextCurrentStreamTypeBaseJavaLangObjectNullGameContextCurrentStreamTypeTypeViewTypeBASE = gameContextCurrentStreamType == Stream.VideoViewType.BASE;
            if((dirtyFlags & 0xdL) != 0) {
                if(gameContextCurrentStreamTypeBaseJavaLangObjectNullGameContextCurrentStreamTypeTypeViewTypeBASE) {
                        // Bits 0x10 to 0x80 are set only on the local copy, to record which branch
                        // was taken; 0x10 (not BASE) is what later lets the BASE_NEW comparison
                        // run.
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }

        // 0xa is 0x2 | 0x8. When the controller is null the listener stays null, and the
        // setOnClickListener below then clears any earlier click handler.
        if ((dirtyFlags & 0xaL) != 0 && controller != null) {

                    if (mClickListener == null) {
                        mClickListener = new OnClickListenerImpl();
                    }
                    controllerSwitchCameraButtonObject = mClickListener.setValue(controller);
        }

        // Only read when the type is not BASE. When it is BASE this value stays false, which does
        // not matter because the BASE branch already decides the result.
        if ((dirtyFlags & 0x10L) != 0) {
                // read gameContext.currentStreamType == BASE_NEW
                gameContextCurrentStreamTypeBaseNewJavaLangObjectNullGameContextCurrentStreamTypeTypeViewTypeBASE_NEW = gameContextCurrentStreamType == Stream.VideoViewType.BASE_NEW;
        }

        if ((dirtyFlags & 0xdL) != 0) {
                // BASE or BASE_NEW streams use the regular button, other streams the zoomed one
                boolean gameContextCurrentStreamTypeBaseOrBaseNew;
                if (gameContextCurrentStreamTypeBaseJavaLangObjectNullGameContextCurrentStreamTypeTypeViewTypeBASE) {
                    gameContextCurrentStreamTypeBaseOrBaseNew = true;
                }
                else {
                    gameContextCurrentStreamTypeBaseOrBaseNew = gameContextCurrentStreamTypeBaseNewJavaLangObjectNullGameContextCurrentStreamTypeTypeViewTypeBASE_NEW;
                }
            if((dirtyFlags & 0xdL) != 0) {
                if(gameContextCurrentStreamTypeBaseOrBaseNew) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // Example: type BASE sets 0x20 and 0x80 and loads btn_switch_camera. BASE_NEW sets
                // 0x10 and 0x80 and loads the same drawable. Any other type, or null, sets 0x10
                // and 0x40 and loads btn_switch_camera_zoomed.
                stringSwitchCameraButtonInternalAndroidAttrBackgroundAndroidDrawableBtnSwitchCameraZoomedSwitchCameraButtonInternalJavaLangObjectAndroidDrawableBtnSwitchCameraAndroidAttrBackground = gameContextCurrentStreamTypeBaseOrBaseNew?(getDrawableFromResource(switchCameraButtonInternal, R.drawable.btn_switch_camera)):(getDrawableFromResource(switchCameraButtonInternal, R.drawable.btn_switch_camera_zoomed));
        }
        if ((dirtyFlags & 0xaL) != 0) {

                this.switchCameraButtonInternal.setOnClickListener(controllerSwitchCameraButtonObject);
        }
        if ((dirtyFlags & 0xdL) != 0) {

                ViewBindingAdapter.setBackground(this.switchCameraButtonInternal, stringSwitchCameraButtonInternalAndroidAttrBackgroundAndroidDrawableBtnSwitchCameraZoomedSwitchCameraButtonInternalJavaLangObjectAndroidDrawableBtnSwitchCameraAndroidAttrBackground);
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private RouletteViewController value;
        /**
         * Returns null rather than this when given null, so a null controller leaves the button
         * with no click listener.
         */
        public OnClickListenerImpl setValue(RouletteViewController value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the controller set by the most recent bind.
            this.value.onSwitchCameraButtonClick(arg0); 
        }
    }

    @NonNull
    public static SwitchCameraButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SwitchCameraButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent given, inflation goes through DataBindingUtil, which creates the binding
        // for this layout.
        return (SwitchCameraButtonBinding)DataBindingUtil.<SwitchCameraButtonBinding>inflate(inflater, R.layout.switch_camera_button, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SwitchCameraButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SwitchCameraButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Without a parent the layout is inflated detached and passed to bind, which checks its
        // tag.
        return bind(inflater.inflate(R.layout.switch_camera_button, null, false), bindingComponent);
    }
    @NonNull
    public static SwitchCameraButtonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SwitchCameraButtonBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must carry the tag of the switch_camera_button layout. Any other view, or one
        // with no tag, makes this throw a RuntimeException.
        if (!"layout/switch_camera_button_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SwitchCameraButtonBinding(bindingComponent, view);
    }
}
