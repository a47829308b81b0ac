/*
 * Binds the chat_user_input layout, a single EditText, to four values: hint, visibility, enabled
 * state and a focus flag. Each setter stores its value, sets one dirty bit and requests a rebind.
 * executeBindings reads and clears the bits under the lock and updates only the EditText
 * properties whose bits are set. Visibility and focus go together through Utils.focusBinding,
 * which receives View.VISIBLE or View.GONE derived from isVisible along with the focus flag. The
 * layout has no includes and no observed fields, so onFieldChange never reports a change.
 */
package com.bralevo.live.databinding;

import android.view.View;

public class ChatUserInputBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no id-only views, so mapBindings only needs the root slot.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.EditText chatEdit;
    // variables
    @android.support.annotation.Nullable
    private String mHint;
    @android.support.annotation.Nullable
    private boolean mIsVisible;
    @android.support.annotation.Nullable
    private boolean mIsEnabled;
    @android.support.annotation.Nullable
    private boolean mFocusBinding;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ChatUserInputBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // Zero observed local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        // The EditText is the layout's root and is the only slot, index 0.
        this.chatEdit = (android.widget.EditText) bindings[0];
        this.chatEdit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit; every mask in executeBindings (0x1a, 0x14, 0x11)
                // contains it, so the first pass applies all four values.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // 63: hint, 69: isVisible, 67: isEnabled, 48: focusBinding
        if (63 == variableId) {
            setHint((String) variable);
        }
        else if (69 == variableId) {
            setIsVisible((boolean) variable);
        }
        else if (67 == variableId) {
            setIsEnabled((boolean) variable);
        }
        else if (48 == variableId) {
            setFocusBinding((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHint(@android.support.annotation.Nullable String Hint) {
        this.mHint = Hint;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    public java.lang.String getHint() {
        return mHint;
    }
    public void setIsVisible(boolean IsVisible) {
        this.mIsVisible = IsVisible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public boolean getIsVisible() {
        return mIsVisible;
    }
    public void setIsEnabled(boolean IsEnabled) {
        this.mIsEnabled = IsEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }
    public boolean getIsEnabled() {
        return mIsEnabled;
    }
    public void setFocusBinding(boolean FocusBinding) {
        this.mFocusBinding = FocusBinding;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    public boolean getFocusBinding() {
        return mFocusBinding;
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
        java.lang.String hint = mHint;
        boolean isVisible = mIsVisible;
        boolean isEnabled = mIsEnabled;
        // The default 0 is never passed on, because the same 0x1a mask guards both its computation
        // and the focusBinding call that uses it.
        int visibilityViewVISIBLEViewGONE = 0;
        boolean focusBinding = mFocusBinding;
        // 0x1a is 0x2 (isVisible) plus 0x8 (focusBinding) plus 0x10 (full refresh); visibility is
        // recomputed when either input changes, since Utils.focusBinding takes both together.
        if ((dirtyFlags & 0x1aL) != 0) {
                if(isVisible) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            // read isVisible ? View.VISIBLE : View.GONE
            visibilityViewVISIBLEViewGONE = (isVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // 0x14 is 0x4 (isEnabled) plus the full-refresh bit 0x10.
        if ((dirtyFlags & 0x14L) != 0) {
            this.chatEdit.setEnabled(isEnabled);
        }
        // 0x11 is 0x1 (hint) plus 0x10; a null hint, as ChatLayoutBinding passes for chatEdit,
        // clears any hint on the EditText.
        if ((dirtyFlags & 0x11L) != 0) {
            this.chatEdit.setHint(hint);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // e.g. setFocusBinding(true) alone leaves flags at 0x8, which matches 0x1a, so the
            // current visibility is passed along with true.
            com.bralevo.live.utils.Utils.focusBinding(this.chatEdit, visibilityViewVISIBLEViewGONE, focusBinding);
        }
    }

    public static ChatUserInputBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ChatUserInputBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ChatUserInputBinding>inflate(inflater, com.bralevo.live.R.layout.chat_user_input, root, attachToRoot, bindingComponent);
    }
    public static ChatUserInputBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ChatUserInputBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.bralevo.live.R.layout.chat_user_input, null, false), bindingComponent);
    }
    public static ChatUserInputBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ChatUserInputBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only the root of chat_user_input carries this tag; any other view throws, naming its
        // actual tag.
        if (!"layout/chat_user_input_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ChatUserInputBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): hint
        flag 1 (0x2L): isVisible
        flag 2 (0x4L): isEnabled
        flag 3 (0x8L): focusBinding
        flag 4 (0x10L): null
        flag 5 (0x20L): isVisible ? View.VISIBLE : View.GONE
        flag 6 (0x40L): isVisible ? View.VISIBLE : View.GONE
        flag mapping end*/
}
