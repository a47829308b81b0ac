/*
 * Gives typed access to the views of the game_baccarat_main_part layout and sets the height of the
 * video area for the current screen shape. The constructor maps five slots and wraps the footer
 * ViewStub in a ViewStubProxy linked back to this binding. It then calls invalidateAll so that the
 * first executeBindings pass applies the height. executeBindings clears the dirty bits under the
 * lock, sizes videoWrapper from a _4x3 or default dimen, and then runs the footer binding's
 * pending bindings once the stub has been inflated. No variable or observed field is stored.
 */
package com.bralevo.live.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bralevo.live.R;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.utils.LayoutBindingUtils;

public class GameBaccaratMainPartBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ViewStubProxy gameFooter;
    @Nullable
    public final View limitsBetsDrawer;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Bit 1 is the only bit that triggers work; it starts as -1 and the constructor's
     * invalidateAll narrows it to 1.
     */
    private long mDirtyFlags = -1L;
    public final ImageView simpleModeButton;
    @NonNull
    public final FrameLayout videoWrapper;

    public GameBaccaratMainPartBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves zero observed-field slots, matching onFieldChange, which returns false for
        // everything.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.gameFooter = new ViewStubProxy((ViewStub)bindings[4]);
        // Links the proxy to this binding so that the footer binding created when the stub
        // inflates becomes reachable through getBinding in executeBindings.
        this.gameFooter.setContainingBinding(this);
        this.limitsBetsDrawer = (View)bindings[2];
        this.mboundView0 = (RelativeLayout)bindings[0];
        this.mboundView0.setTag(null);
        this.simpleModeButton = (ImageView)bindings[3];
        this.videoWrapper = (FrameLayout)bindings[1];
        this.videoWrapper.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and reports every id as set.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing under the same lock that invalidateAll takes means a rebind requested
            // during this pass sets bit 1 again instead of being lost.
            this.mDirtyFlags = 0L;
        }

        if ((dirtyFlags & 1L) != 0L) {
            dirtyFlags |= (UIConfigUtils.isTablet4x3()?4:2);
        }

        // On a 4:3 tablet video_height_4x3 is used, otherwise video_height; only the height is
        // changed, and the width stays as the layout defines it.
        if ((dirtyFlags & 1L) != 0L) {
            LayoutBindingUtils.setLayoutHeight(this.videoWrapper, UIConfigUtils.isTablet4x3()?this.videoWrapper.getResources().getDimension(R.dimen.video_height_4x3):this.videoWrapper.getResources().getDimension(R.dimen.video_height));
        }

        // getBinding stays null until the stub is inflated and yields a binding, so an uninflated
        // footer is skipped; after that, each pass here also flushes the footer's pending
        // bindings.
        if (this.gameFooter.getBinding() != null) {
            executeBindingsOn(this.gameFooter.getBinding());
        }

    }

    @NonNull
    public static GameBaccaratMainPartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GameBaccaratMainPartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (GameBaccaratMainPartBinding)DataBindingUtil.inflate(inflater, R.layout.game_baccarat_main_part, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static GameBaccaratMainPartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GameBaccaratMainPartBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.game_baccarat_main_part, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static GameBaccaratMainPartBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GameBaccaratMainPartBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of game_baccarat_main_part carries this tag. Binding any other view throws
        // RuntimeException.
        if (!"layout/game_baccarat_main_part_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new GameBaccaratMainPartBinding(bindingComponent, view);
        }
    }

    static {
        // Index 4 must stay a ViewStub because the constructor casts it before wrapping it;
        // indices 0 and 1 are the root and videoWrapper, which are found through their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.limits_bets_drawer, 2);
        sViewsWithIds.put(R.id.simple_mode_button, 3);
        sViewsWithIds.put(R.id.game_footer, 4);
    }
}
