package com.bralevo.live.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binds the jackpot welcome content: the message text and two buttons that run the tutorial and
 * more-info listeners. Bit 0x1 marks the message changed and bit 0x2 marks a full rebind.
 */
public class DialogJpWelcomeContentBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    private int mMessage;
    @Nullable
    private Runnable mTutorialClickListener;
    @Nullable
    private Runnable mMoreInfoClickListener;
    private long mDirtyFlags = -1L;

    public DialogJpWelcomeContentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observed slots, so onFieldChange never receives a change and always returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // A null message fails on unboxing with NullPointerException.
        if (88 == variableId) {
            setMessage((int) variable);
        }
        else if (126 == variableId) {
            setTutorialClickListener((Runnable) variable);
        }
        else if (90 == variableId) {
            setMoreInfoClickListener((Runnable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMessage(int Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }
    public void setTutorialClickListener(@Nullable Runnable TutorialClickListener) {
        // Read only when the button is tapped, so setting it needs no pass.
        this.mTutorialClickListener = TutorialClickListener;
    }
    public void setMoreInfoClickListener(@Nullable Runnable MoreInfoClickListener) {
        this.mMoreInfoClickListener = MoreInfoClickListener;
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
        int message = mMessage;
        // message is a string resource id, so it is set through setText(int).
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setText(message);
        }
        // The callback objects never change, so the listeners are installed only on a full
        // invalidate.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView2.setOnClickListener(mCallback1);
            this.mboundView3.setOnClickListener(mCallback2);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Callback 1 is the tutorial button and 2 the more-info button. A tap with no listener
        // does nothing.
        switch(sourceId) {
            case 1: {
                Runnable tutorialClickListener = mTutorialClickListener;
                if (tutorialClickListener != null) {
                    tutorialClickListener.run();
                }
                break;
            }
            case 2: {
                Runnable moreInfoClickListener = mMoreInfoClickListener;
                if (moreInfoClickListener != null) {
                    moreInfoClickListener.run();
                }
                break;
            }
        }
    }
    @NonNull
    public static DialogJpWelcomeContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogJpWelcomeContentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from dialog_jp_welcome_content carries this root tag. Any other
        // view throws.
        if (!"layout/dialog_jp_welcome_content_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogJpWelcomeContentBinding(bindingComponent, view);
    }
}
