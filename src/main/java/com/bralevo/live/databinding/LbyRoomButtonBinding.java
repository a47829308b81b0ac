/*
 * Binds a lone room button that takes no variables and observes nothing, so its one job is to set
 * the button's right margin when a full invalidate is pending. executeBindings picks zero when
 * UIConfigUtils.isTablet4x3 reports true and the lby_virtual_room_buttons_margin_right dimension
 * otherwise, then applies it through LayoutBindingUtils.setMarginRight. Because only invalidateAll
 * sets a dirty bit, the tablet check is made again only when invalidateAll is called.
 */
package com.bralevo.live.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.bralevo.live.R;

public class LbyRoomButtonBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final com.bralevo.live.ui.views.ShrinkingTextView roomButton;
    private long mDirtyFlags = -1L;

    public LbyRoomButtonBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observer slots, since nothing is observed and onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // One mapped view, the root itself, which is the ShrinkingTextView; its layout tag is
        // cleared once it is mapped.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.roomButton = (com.bralevo.live.ui.views.ShrinkingTextView) bindings[0];
        this.roomButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit read by the masks in executeBindings, so it alone triggers
                // the margin pass.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and zeroed together under the lock, so an invalidateAll arriving
            // mid-pass sets the bit again instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float vvSlotShrinkingTextViewDrawableRightMarginDrawableRightMarginResource = 0f;
        boolean vvSlotShrinkingTextViewDrawableRightMarginConfigIsTablet4x3Config = false;

        // The tablet check is a static call made only during a pass with bit 0x1 set, so a
        // configuration change after binding takes effect only after another invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {


                    // read UIConfigUtils.isTablet4x3()
                    vvSlotShrinkingTextViewDrawableRightMarginConfigIsTablet4x3Config = com.bralevo.live.config.ui.UIConfigUtils.isTablet4x3();
                if((dirtyFlags & 0x1L) != 0) {
                    if(vvSlotShrinkingTextViewDrawableRightMarginConfigIsTablet4x3Config) {
                            dirtyFlags |= 0x4L;
                    } else {
                            dirtyFlags |= 0x2L;
                    }
                }
            // Example: when isTablet4x3 is true the margin is 0; otherwise it is the dimension in
            // pixels, as getDimension returns it.
            if(vvSlotShrinkingTextViewDrawableRightMarginConfigIsTablet4x3Config) {
                    vvSlotShrinkingTextViewDrawableRightMarginDrawableRightMarginResource = 0;
            } else {
                    vvSlotShrinkingTextViewDrawableRightMarginDrawableRightMarginResource = roomButton.getResources().getDimension(R.dimen.lby_virtual_room_buttons_margin_right);
            }
        }
        if ((dirtyFlags & 0x1L) != 0) {

            com.bralevo.live.utils.LayoutBindingUtils.setMarginRight(this.roomButton, vvSlotShrinkingTextViewDrawableRightMarginDrawableRightMarginResource);
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
        flag 1 (0x2L): UIConfigUtils.isTablet4x3() ? 0f : @dimen/lby_virtual_room_buttons_margin_right
        flag 2 (0x4L): UIConfigUtils.isTablet4x3() ? 0f : @dimen/lby_virtual_room_buttons_margin_right
    flag mapping end*/
    @NonNull
    public static LbyRoomButtonBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Overloads without a component fall back to DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LbyRoomButtonBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (LbyRoomButtonBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.bralevo.live.R.layout.lby_room_button, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LbyRoomButtonBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LbyRoomButtonBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then validates and wraps the view through
        // bind.
        return bind(inflater.inflate(com.bralevo.live.R.layout.lby_room_button, null, false), bindingComponent);
    }
    @NonNull
    public static LbyRoomButtonBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LbyRoomButtonBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; otherwise a RuntimeException reports the tag that
        // was found.
        if (!"layout/lby_room_button_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LbyRoomButtonBinding(bindingComponent, view);
    }
}
