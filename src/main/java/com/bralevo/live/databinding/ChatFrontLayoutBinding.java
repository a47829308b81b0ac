/*
 * Binds the chat_front_layout view tree and passes one boolean, isWatcher, down into a nested
 * ChatLayoutBinding that this binding owns. A setter stores the value, sets a dirty bit and asks
 * for a rebind. executeBindings then takes and clears the dirty bits under the object lock, pushes
 * isWatcher into the nested binding when needed, and runs that binding's own pending work.
 * invalidateAll and hasPendingBindings both reach into the nested binding, so the two refresh
 * together. Instances come from the static inflate and bind methods, which check the root view's
 * tag before constructing.
 */
package com.bralevo.live.databinding;

import android.support.annotation.NonNull;
import android.view.View;

public class ChatFrontLayoutBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Registers chat_layout as included under the view at index 1, with its binding stored at
        // slot 2 of the bindings array that mapBindings fills.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, 
            new String[] {"chat_layout"},
            new int[] {2},
            new int[] {com.bralevo.live.R.layout.chat_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // hidden_view is located by id only and has no bound values; it lands in slot 3.
        sViewsWithIds.put(com.bralevo.live.R.id.hidden_view, 3);
    }
    // views
    @android.support.annotation.Nullable
    public final com.bralevo.live.databinding.ChatLayoutBinding chatView;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout frontLayout;
    @android.support.annotation.NonNull
    public final android.widget.EditText hiddenView;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // variables
    @android.support.annotation.Nullable
    private boolean mIsWatcher;
    /**
     * All bits start set, so the binding reports pending work even before the constructor's
     * invalidateAll narrows the flags to 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ChatFrontLayoutBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // The 1 is the number of observed local fields; slot 0 is chatView, matching the single
        // case in onFieldChange.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.chatView = (com.bralevo.live.databinding.ChatLayoutBinding) bindings[2];
        // Marks chatView as contained by this binding; executeBindings later drives it through
        // executeBindingsOn rather than leaving it to rebind on its own.
        setContainedBinding(this.chatView);
        this.frontLayout = (android.widget.LinearLayout) bindings[0];
        this.frontLayout.setTag(null);
        this.hiddenView = (android.widget.EditText) bindings[3];
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs in the full-refresh bit 0x4; because the mask 0x6
                // includes 0x4, the next pass re-sends isWatcher to chatView.
                mDirtyFlags = 0x4L;
        }
        // Cascades the reset so the nested binding also reapplies every one of its values on the
        // next pass.
        chatView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock: pending work in the nested binding keeps this one reporting
        // pending even when its own flags are zero.
        if (chatView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // 70: isWatcher
        if (70 == variableId) {
            // The Object is unboxed to boolean, so a null or non-Boolean value throws instead of
            // returning false.
            setIsWatcher((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsWatcher(boolean IsWatcher) {
        this.mIsWatcher = IsWatcher;
        synchronized(this) {
            // Bit 0x2 marks isWatcher as changed; notifyPropertyChanged and requestRebind then
            // schedule the pass that reads it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }
    public boolean getIsWatcher() {
        return mIsWatcher;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is chatView; any other id is ignored and reported as unhandled.
                return onChangeChatView((com.bralevo.live.databinding.ChatLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeChatView(com.bralevo.live.databinding.ChatLayoutBinding ChatView, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 sets bit 0x1 and reports the change handled; other field ids return
            // false.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter running concurrently re-marks its
            // bit for the following pass instead of having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isWatcher = mIsWatcher;
        // 0x6 is 0x2 (isWatcher set) plus 0x4 (full refresh); e.g. after only setIsWatcher(true)
        // the flags are 0x2 and the value is pushed, while a chatView change alone (0x1) gives 0x1
        // & 0x6 = 0 and skips it.
        if ((dirtyFlags & 0x6L) != 0) {
            this.chatView.setIsWatcher(isWatcher);
        }
        // Runs the nested binding after the push so the value just handed to it takes effect in
        // this same pass.
        executeBindingsOn(chatView);
    }

    public static ChatFrontLayoutBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ChatFrontLayoutBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ChatFrontLayoutBinding>inflate(inflater, com.bralevo.live.R.layout.chat_front_layout, root, attachToRoot, bindingComponent);
    }
    public static ChatFrontLayoutBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ChatFrontLayoutBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then bind verifies the tag and constructs.
        return bind(inflater.inflate(com.bralevo.live.R.layout.chat_front_layout, null, false), bindingComponent);
    }
    public static ChatFrontLayoutBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ChatFrontLayoutBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view must be the root of chat_front_layout, recognised by this exact tag; any other
        // view throws with the tag it actually carries.
        if (!"layout/chat_front_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ChatFrontLayoutBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): chatView
        flag 1 (0x2L): isWatcher
        flag 2 (0x4L): null
        flag mapping end*/
}
