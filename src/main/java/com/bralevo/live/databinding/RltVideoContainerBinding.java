/*
 * Data-binding class for the roulette video container, where all expressions live in the included
 * lock-button binding. setController and setModel store the value and hand it straight on to that
 * child, without setting a dirty bit or requesting a rebind here, so the child's setters decide
 * when a rebind happens. executeBindings clears this binding's flags and then runs the child's
 * bindings. invalidateAll and hasPendingBindings also forward to the child.
 */
package com.bralevo.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.bralevo.live.R;
import com.bralevo.live.roulette.RouletteViewController;
import com.bralevo.live.roulette.model.RouletteViewModel;

/**
 * Binds the rlt_video_container layout: the video view inside the roulette video frame and the
 * included video lock button, which gets the controller and model handed on.
 */
public class RltVideoContainerBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The three slots in all match the count passed to mapBindings. The include hangs under
        // the root (parent slot 0) and fills binding slot 2.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"video_lock_button"},
            new int[] {2},
            new int[] {R.layout.video_lock_button});
        sViewsWithIds = new android.util.SparseIntArray();
        // The video view is found by id only, in slot 1.
        sViewsWithIds.put(R.id.video_parent, 1);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final tv.danmaku.ijk.media.sample.widget.media.IjkVideoView videoParent;
    @NonNull
    public final VideoLockButtonBinding videoLockButton;
    // variables
    @Nullable
    private RouletteViewController mController;
    @Nullable
    private RouletteViewModel mModel;
    private long mDirtyFlags = -1L;

    public RltVideoContainerBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observed slots, so onFieldChange never receives a change and always returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Unlike the root, the video view's tag is not cleared here, since this slot is located
        // through sViewsWithIds.
        this.videoParent = (tv.danmaku.ijk.media.sample.widget.media.IjkVideoView) bindings[1];
        this.videoLockButton = (VideoLockButtonBinding) bindings[2];
        // Linking the lock button passes its rebind requests up to this binding, so they run
        // inside this binding's executeBindings.
        setContainedBinding(this.videoLockButton);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit, and no setter here sets any bit, so the flags are nonzero
                // only after invalidateAll.
                mDirtyFlags = 0x1L;
        }
        // The child is invalidated as well, so a full rebind also redraws the lock button.
        videoLockButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the lock button counts as pending for this container.
        if (videoLockButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (29 == variableId) {
            setController((RouletteViewController) variable);
        }
        else if (89 == variableId) {
            setModel((RouletteViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setController(@Nullable RouletteViewController Controller) {
        // Only the field is stored. The child setter's own rebind request reaches this binding
        // through the containing link set in the constructor.
        this.mController = Controller;
        videoLockButton.setController(Controller);
    }
    public void setModel(@Nullable RouletteViewModel Model) {
        this.mModel = Model;
        videoLockButton.setModel(Model);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the lock button's bindings on every pass, whatever this binding's own flags are.
        executeBindingsOn(videoLockButton);
    }

    @NonNull
    public static RltVideoContainerBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a view inflated from rlt_video_container carries this root tag. Any other view makes
        // bind throw.
        if (!"layout/rlt_video_container_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RltVideoContainerBinding(bindingComponent, view);
    }
}
