/*
 * Binds chat_layout, which holds two bindings of the same chat_user_input layout plus a chat list,
 * close and send buttons and a scroll container. One boolean, isWatcher, decides which input
 * shows. When it is false, chatEdit is visible and enabled and the send button is enabled. When it
 * is true, only chatEditSubstitute is shown, and that binding is always disabled and carries a
 * hint from string resources. Setters and change callbacks set bits in mDirtyFlags;
 * executeBindings takes and clears them under the lock, pushes values into both children, and then
 * runs each child's pending bindings. invalidateAll and hasPendingBindings also reach into both
 * children.
 */
package com.bralevo.live.databinding;

import android.support.annotation.NonNull;
import android.view.View;

import com.bralevo.live.R;

public class ChatLayoutBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(8);
        // Both inputs are included from the same chat_user_input layout inside the view at index
        // 1, landing in bindings slots 3 (chatEdit) and 4 (chatEditSubstitute).
        sIncludes.setIncludes(1, 
            new String[] {"chat_user_input", "chat_user_input"},
            new int[] {3, 4},
            new int[] {com.bralevo.live.R.layout.chat_user_input, com.bralevo.live.R.layout.chat_user_input});
        // The scroll container, list and close button are found by id only, in slots 5, 6 and 7,
        // and are not touched by executeBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bralevo.live.R.id.user_input_layout, 5);
        sViewsWithIds.put(com.bralevo.live.R.id.chat_list, 6);
        sViewsWithIds.put(com.bralevo.live.R.id.close_button, 7);
    }
    // views
    @android.support.annotation.Nullable
    public final com.bralevo.live.databinding.ChatUserInputBinding chatEdit;
    @android.support.annotation.Nullable
    public final com.bralevo.live.databinding.ChatUserInputBinding chatEditSubstitute;
    @android.support.annotation.NonNull
    public final android.widget.ListView chatList;
    @android.support.annotation.NonNull
    public final android.widget.Button closeButton;
    @android.support.annotation.NonNull
    public final android.widget.Button sendButton;
    @android.support.annotation.NonNull
    public final android.widget.ScrollView userInputLayout;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    // variables
    @android.support.annotation.Nullable
    private boolean mIsWatcher;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ChatLayoutBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // The 2 is the count of observed local fields: slot 0 is chatEditSubstitute and slot 1 is
        // chatEdit, as onFieldChange maps them.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.chatEdit = (com.bralevo.live.databinding.ChatUserInputBinding) bindings[3];
        setContainedBinding(this.chatEdit);
        this.chatEditSubstitute = (com.bralevo.live.databinding.ChatUserInputBinding) bindings[4];
        setContainedBinding(this.chatEditSubstitute);
        this.chatList = (android.widget.ListView) bindings[6];
        this.closeButton = (android.widget.Button) bindings[7];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // sendButton sits in slot 2 and is the only plain view here whose state executeBindings
        // sets.
        this.sendButton = (android.widget.Button) bindings[2];
        this.sendButton.setTag(null);
        this.userInputLayout = (android.widget.ScrollView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit; it matches both the 0x8 and 0xc masks, so the next
                // pass sets the fixed values and the isWatcher-driven ones.
                mDirtyFlags = 0x8L;
        }
        // Both child bindings are reset too, so each reapplies all its own values when
        // executeBindingsOn runs them.
        chatEdit.invalidateAll();
        chatEditSubstitute.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (chatEdit.hasPendingBindings()) {
            return true;
        }
        if (chatEditSubstitute.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // 70: isWatcher
        if (70 == variableId) {
            // Unboxes the argument, so null or a non-Boolean throws rather than returning false.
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
            // Bit 0x4 means isWatcher changed; it alone triggers the visibility and enabled
            // updates without re-sending the fixed hint and focus values.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }
    public boolean getIsWatcher() {
        return mIsWatcher;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is chatEditSubstitute and 1 is chatEdit; any other id is reported as
        // unhandled.
        switch (localFieldId) {
            case 0 :
                return onChangeChatEditSubstitute((com.bralevo.live.databinding.ChatUserInputBinding) object, fieldId);
            case 1 :
                return onChangeChatEdit((com.bralevo.live.databinding.ChatUserInputBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeChatEditSubstitute(com.bralevo.live.databinding.ChatUserInputBinding ChatEditSubstitute, int fieldId) {
        switch (fieldId) {
            // Sets bit 0x1 (0x2 for chatEdit below); neither bit falls inside the masks
            // executeBindings tests, so a child change only keeps this binding reported as
            // pending.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeChatEdit(com.bralevo.live.databinding.ChatUserInputBinding ChatEdit, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isWatcher = mIsWatcher;
        boolean notWatcher = false;
        // 0xc is 0x4 (isWatcher) plus 0x8 (full refresh); e.g. after setIsWatcher(true) the flags
        // are 0x4, so notWatcher becomes false.
        if ((dirtyFlags & 0xcL) != 0) {
            // read !isWatcher
            notWatcher = !isWatcher;
        }
        // Runs only on a full refresh: chatEdit gets focus and no hint, and the substitute loses
        // focus, stays disabled and shows the string resource as its hint.
        if ((dirtyFlags & 0x8L) != 0) {
            this.chatEdit.setFocusBinding(true);
            this.chatEdit.setHint(null);
            this.chatEditSubstitute.setFocusBinding(false);
            this.chatEditSubstitute.setIsEnabled(false);
            // Looks up the hint text through the root view's Resources.
            this.chatEditSubstitute.setHint(getRoot().getResources().getString(R.string.cmn_chat_available_only_for_seated));
        }
        // With isWatcher true, chatEdit is hidden and disabled, the substitute is visible and the
        // send button is disabled; with false, the reverse, except that the substitute stays
        // disabled from the full-refresh block.
        if ((dirtyFlags & 0xcL) != 0) {
            this.chatEdit.setIsVisible(notWatcher);
            this.chatEdit.setIsEnabled(notWatcher);
            this.chatEditSubstitute.setIsVisible(isWatcher);
            this.sendButton.setEnabled(notWatcher);
        }
        // The children run after their values are set, chatEdit first, so the new visibility and
        // enabled states are applied in this same pass.
        executeBindingsOn(chatEdit);
        executeBindingsOn(chatEditSubstitute);
    }

    public static ChatLayoutBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ChatLayoutBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ChatLayoutBinding>inflate(inflater, com.bralevo.live.R.layout.chat_layout, root, attachToRoot, bindingComponent);
    }
    public static ChatLayoutBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ChatLayoutBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.bralevo.live.R.layout.chat_layout, null, false), bindingComponent);
    }
    public static ChatLayoutBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ChatLayoutBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only the root of chat_layout carries this tag; any other view throws, naming the tag it
        // has.
        if (!"layout/chat_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ChatLayoutBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): chatEditSubstitute
        flag 1 (0x2L): chatEdit
        flag 2 (0x4L): isWatcher
        flag 3 (0x8L): null
        flag mapping end*/
}
