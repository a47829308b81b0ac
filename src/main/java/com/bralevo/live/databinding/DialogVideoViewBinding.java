/*
 * Holds the uri and close listener set on it and pushes them to the views in executeBindings.
 * setUri marks the uri bit and requests a rebind, while setCloseListener only stores the runnable,
 * which the single click callback reads at tap time. A full invalidate sets only bit 0x2, yet the
 * 0x3 mask also replays the uri, so the first pass installs the listener and sets whatever uri is
 * held, null included. The dirty flags are shared between the setters and the binding pass and are
 * guarded by the binding's monitor.
 */
package com.bralevo.live.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.bralevo.live.R;

/**
 * Binds the full-screen video dialog: the video view plays the uri and the close button runs the
 * close listener. Bit 0x1 marks the uri changed and bit 0x2 marks a full rebind.
 */
public class DialogVideoViewBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final View mboundView2;
    @NonNull
    public final VideoView videoView;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private Uri mUri;
    @Nullable
    private Runnable mCloseListener;
    private long mDirtyFlags = -1L;

    public DialogVideoViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: 0 is the root frame, 1 the video view and 2 the close view; none needs an
        // id lookup because sViewsWithIds is null.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (View) bindings[2];
        this.mboundView2.setTag(null);
        this.videoView = (VideoView) bindings[1];
        this.videoView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, drops any pending uri bit; 0x2 still covers the uri because
                // executeBindings tests it against 0x3.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        if (129 == variableId) {
            setUri((Uri) variable);
        }
        else if (25 == variableId) {
            setCloseListener((Runnable) variable);
        }
        else {
            // Any other id is ignored and false is returned.
            variableSet = false;
        }
            return variableSet;
    }

    public void setUri(@Nullable Uri Uri) {
        this.mUri = Uri;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding are told of the uri change before the pass is scheduled.
        notifyPropertyChanged(129);
        super.requestRebind();
    }
    public void setCloseListener(@Nullable Runnable CloseListener) {
        // Read only when the close button is tapped, so setting it needs no pass.
        this.mCloseListener = CloseListener;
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
        // The uri is read after the flags are swapped, so a setUri that lands during this pass
        // sets bit 0x1 again and gets a later pass.
        Uri uri = mUri;
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView2.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: after setUri alone, dirtyFlags is 0x1, so 0x1 & 0x2 is 0 and the listener
            // is left alone, while 0x1 & 0x3 is 1 and the video view gets the new uri.
            this.videoView.setVideoURI(uri);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // The listener is read into a local first. A tap with no listener does nothing.
        Runnable closeListener = mCloseListener;
        if (closeListener != null) {
            closeListener.run();
        }
    }
    @NonNull
    public static DialogVideoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogVideoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates dialog_video_view through DataBindingUtil, which creates the binding for the
        // inflated root.
        return DataBindingUtil.<DialogVideoViewBinding>inflate(inflater, R.layout.dialog_video_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogVideoViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from dialog_video_view carries this root tag. Any other view throws.
        if (!"layout/dialog_video_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogVideoViewBinding(bindingComponent, view);
    }
}
