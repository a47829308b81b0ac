/*
 * Binds the video container layout and exposes its eight views. On a full bind it sets the
 * container's height from a dimension chosen by whether the device is a 4:3 tablet. The layout has
 * no variables or observed objects, so the only pending work is the invalidate-all bit set by
 * invalidateAll, which the constructor calls.
 */
package com.bralevo.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.bralevo.live.R;

public class SmVideoContainerBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Every child view is found by id. The numbers are the views' slots 1 to 7 in the array
        // that mapBindings returns, and slot 0 holds the tagged root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.video_parent, 1);
        sViewsWithIds.put(R.id.hud_view, 2);
        sViewsWithIds.put(R.id.video_loading_progress, 3);
        sViewsWithIds.put(R.id.simple_mode_splash, 4);
        sViewsWithIds.put(R.id.stop_video_btn, 5);
        sViewsWithIds.put(R.id.play_video_btn, 6);
        sViewsWithIds.put(R.id.simple_mode_button, 7);
    }
    // views
    @NonNull
    public final android.widget.TableLayout hudView;
    @NonNull
    public final android.widget.Button playVideoBtn;
    @NonNull
    public final android.widget.ImageView simpleModeButton;
    @NonNull
    public final android.widget.ImageView simpleModeSplash;
    @NonNull
    public final android.widget.Button stopVideoBtn;
    @NonNull
    public final android.widget.RelativeLayout videoContainer;
    @NonNull
    public final com.bralevo.live.ui.views.FlashLobbyLoadingView videoLoadingProgress;
    @NonNull
    public final tv.danmaku.ijk.media.sample.widget.media.IjkVideoView videoParent;
    /**
     * Starts with all bits set, and the constructor's invalidateAll reduces it to 0x1, the only
     * bit executeBindings acts on.
     */
    private long mDirtyFlags = -1L;

    public SmVideoContainerBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are zero observable slots, since nothing in this layout is watched for changes.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.hudView = (android.widget.TableLayout) bindings[2];
        this.playVideoBtn = (android.widget.Button) bindings[6];
        this.simpleModeButton = (android.widget.ImageView) bindings[7];
        this.simpleModeSplash = (android.widget.ImageView) bindings[4];
        this.stopVideoBtn = (android.widget.Button) bindings[5];
        this.videoContainer = (android.widget.RelativeLayout) bindings[0];
        // Only the root had a binding tag, so only its tag is cleared; the children were found by
        // id.
        this.videoContainer.setTag(null);
        this.videoLoadingProgress = (com.bralevo.live.ui.views.FlashLobbyLoadingView) bindings[3];
        this.videoParent = (tv.danmaku.ijk.media.sample.widget.media.IjkVideoView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the full-rebind bit and the only trigger for the height binding.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout has no variables, so every id gets true and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }



    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no property change can request a rebind.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock, so a full invalidation that arrives
        // during this pass is left for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1L) != 0) {

            if((dirtyFlags & 0x1L) != 0) {
                if(com.bralevo.live.config.ui.UIConfigUtils.isTablet4x3()) {
                        dirtyFlags |= 0x4L;
                }
                else {
                        dirtyFlags |= 0x2L;
                }
            }
        }
        if ((dirtyFlags & 0x1L) != 0) {

            // The height comes from video_height_4x3 on a 4:3 tablet and from video_height
            // otherwise. getDimension resolves it to pixels, and
            // LayoutBindingUtils.setLayoutHeight applies it. It is recomputed only on a full
            // rebind, so a change in the tablet check alone does not update it.
            com.bralevo.live.utils.LayoutBindingUtils.setLayoutHeight(this.videoContainer, com.bralevo.live.config.ui.UIConfigUtils.isTablet4x3() ? videoContainer.getResources().getDimension(R.dimen.video_height_4x3) : videoContainer.getResources().getDimension(R.dimen.video_height));
        }
    }

    @NonNull
    public static SmVideoContainerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SmVideoContainerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<SmVideoContainerBinding>inflate(inflater, R.layout.sm_video_container, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SmVideoContainerBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SmVideoContainerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the new root is unattached when bind checks its tag.
        return bind(inflater.inflate(R.layout.sm_video_container, null, false), bindingComponent);
    }
    @NonNull
    public static SmVideoContainerBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SmVideoContainerBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; otherwise a RuntimeException reports the tag
        // found.
        if (!"layout/sm_video_container_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SmVideoContainerBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
        flag 1 (0x2L): com.bralevo.live.config.ui.UIConfigUtils.isTablet4x3() is false
        flag 2 (0x4L): com.bralevo.live.config.ui.UIConfigUtils.isTablet4x3() is true
    flag mapping end*/
}
