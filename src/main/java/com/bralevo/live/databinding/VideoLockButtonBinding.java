/*
 * Binds the video lock button, an AutoDisappearButton at the layout root, to a RouletteViewModel
 * and a RouletteViewController. The model sets the button background: its view mode auto switch
 * lock state picks a locked or unlocked drawable. The controller supplies the click handler
 * through a reused OnClickListenerImpl. Only the model is observed; the controller is stored
 * without registration, so the listener changes only when setController is called again. The dirty
 * bits are 1 for a new model, 2 for a new controller, 4 for the model property with id 135 and 8
 * for invalidateAll, and executeBindings applies each part under its own mask.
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
import com.bralevo.live.roulette.RouletteViewController;
import com.bralevo.live.roulette.model.RouletteViewModel;
import com.bralevo.live.roulette.ui.views.AutoDisappearButton;

public class VideoLockButtonBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Holds bits 1, 2, 4 and 8, set by the setters, onChangeModel and invalidateAll, and cleared
     * by executeBindings.
     */
    private long mDirtyFlags;
    @Nullable
    private RouletteViewController mController;
    /**
     * A cached listener, created on the first bind with a non-null controller and then retargeted
     * on later binds.
     */
    private OnClickListenerImpl mControllerOnClickListener;
    @Nullable
    private RouletteViewModel mModel;
    @NonNull
    public final AutoDisappearButton videoLockButtonInternal;

    public VideoLockButtonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves one observable slot, used only for the model.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        Object[] MapData = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.videoLockButtonInternal = (AutoDisappearButton) MapData[0];
        this.videoLockButtonInternal.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 lies in both mask 13 and mask 10, so the next pass refreshes both the
            // background and the click listener.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Two ids are accepted, 89 for the model and 29 for the controller; any other id returns
        // false.
        if (89 == variableId) {
            setModel((RouletteViewModel) variable);
        } else if (29 == variableId) {
            setController((RouletteViewController) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable RouletteViewModel Model) {
        // Slot 0 routes the model's notifications to onChangeModel through onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }

    @Nullable
    public RouletteViewModel getModel() {
        return this.mModel;
    }

    public void setController(@Nullable RouletteViewController Controller) {
        // Unlike setModel, this does not call updateRegistration. It sets only bit 2, which
        // affects the listener but not the background.
        this.mController = Controller;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Nullable
    public RouletteViewController getController() {
        return this.mController;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((RouletteViewModel) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Field 0 sets bit 1 and field 135 sets bit 4, and both bits are inside mask 13, so the
     * background is recomputed; other ids return false. Example: the model notifies 135, the flags
     * become 4, 4 & 13 = 4 and 4 & 10 = 0, so only the drawable is reloaded.
     */
    private boolean onChangeModel(RouletteViewModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId != 135) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so bits set during the view update
            // cause another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean ModelViewModeAutoSwitchLocked = false;
        OnClickListenerImpl ControllerOnClickListener = null;
        RouletteViewModel Model = this.mModel;
        Drawable videoLockButtonDrawableVideoVideoLockButtonModelIsViewModeAutoSwitchLockedVideoLockButtonDrawableVideoVideoModeLockedVideoLockButtonDrawableVideoVideoModeUnlockedAndroidDrawableBtnVideoModeLockedAndroidDrawableBtnVideoModeUnlocked = null;
        RouletteViewController Controller = this.mController;
        // Mask 13 covers bits 1, 4 and 8: a new model, a change of its lock property, or a full
        // invalidation.
        if ((13 & dirtyFlags) != 0) {
            // A null model counts as unlocked, so the unlocked drawable is shown.
            if (Model != null) {
                ModelViewModeAutoSwitchLocked = Model.isViewModeAutoSwitchLocked();
            }
            if ((13 & dirtyFlags) != 0) {
                if (ModelViewModeAutoSwitchLocked) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            // Example: if isViewModeAutoSwitchLocked returns true, btn_video_mode_locked is loaded
            // through the button's resources; if false, btn_video_mode_unlocked is loaded.
            if (ModelViewModeAutoSwitchLocked) {
                videoLockButtonDrawableVideoVideoLockButtonModelIsViewModeAutoSwitchLockedVideoLockButtonDrawableVideoVideoModeLockedVideoLockButtonDrawableVideoVideoModeUnlockedAndroidDrawableBtnVideoModeLockedAndroidDrawableBtnVideoModeUnlocked = getDrawableFromResource(this.videoLockButtonInternal, R.drawable.btn_video_mode_locked);
            } else {
                videoLockButtonDrawableVideoVideoLockButtonModelIsViewModeAutoSwitchLockedVideoLockButtonDrawableVideoVideoModeLockedVideoLockButtonDrawableVideoVideoModeUnlockedAndroidDrawableBtnVideoModeLockedAndroidDrawableBtnVideoModeUnlocked = getDrawableFromResource(this.videoLockButtonInternal, R.drawable.btn_video_mode_unlocked);
            }
        }
        // Mask 10 covers bits 2 and 8: a new controller or a full invalidation. Example: if only
        // setController was called, the flags are 2, so 2 & 13 = 0 leaves the background alone
        // while 2 & 10 = 2 rebinds the click.
        if ((10 & dirtyFlags) != 0) {
            // With a null controller the listener stays null, and the button is given no click
            // handler below.
            if (!(Controller == null)) {
                if (this.mControllerOnClickListener == null) {
                    ControllerOnClickListener = new OnClickListenerImpl();
                    this.mControllerOnClickListener = ControllerOnClickListener;
                } else {
                    ControllerOnClickListener = this.mControllerOnClickListener;
                }
                // setValue retargets the cached instance and returns it, so the same object is
                // passed to the button on each pass.
                ControllerOnClickListener = ControllerOnClickListener.setValue(Controller);
            }
        }
        if ((10 & dirtyFlags) != 0) {
            this.videoLockButtonInternal.setOnClickListener(ControllerOnClickListener);
        }
        if ((13 & dirtyFlags) != 0) {
            ViewBindingAdapter.setBackground(this.videoLockButtonInternal, videoLockButtonDrawableVideoVideoLockButtonModelIsViewModeAutoSwitchLockedVideoLockButtonDrawableVideoVideoModeLockedVideoLockButtonDrawableVideoVideoModeUnlockedAndroidDrawableBtnVideoModeLockedAndroidDrawableBtnVideoModeUnlocked);
        }
    }

    @NonNull
    public static VideoLockButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VideoLockButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (VideoLockButtonBinding) DataBindingUtil.inflate(inflater, R.layout.video_lock_button, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static VideoLockButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VideoLockButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then relies on bind for the tag check.
        return bind(inflater.inflate(R.layout.video_lock_button, null, false), bindingComponent);
    }

    @NonNull
    public static VideoLockButtonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VideoLockButtonBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other view raises RuntimeException.
        if ("layout/video_lock_button_0".equals(view.getTag())) {
            return new VideoLockButtonBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    // Forwards clicks to the controller's video lock handler.
    public static class OnClickListenerImpl implements View.OnClickListener {
        /**
         * The controller that receives clicks; each setValue call replaces it.
         */
        private RouletteViewController value;

        /**
         * Returns null when given null, so the result can go straight to setOnClickListener and
         * clear the handler.
         */
        public OnClickListenerImpl setValue(RouletteViewController value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            value.onVideoLockButtonClick(view);
        }
    }
}
