package com.bralevo.live.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bralevo.live.R;
import com.bralevo.live.logic.GameContext;

/**
 * Binds the jackpot dialog: a frame whose content comes from a view stub, and a tap anywhere on
 * the frame that runs the listener. The game context is only kept; no expression reads it.
 */
public class DialogJackpotBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The content stub has an id but no expression, so it is found by id into slot 1.
        sViewsWithIds.put(R.id.content, 1);
    }
    @NonNull
    public final ViewStubProxy content;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private GameContext mGameContext;
    @Nullable
    private Runnable mListener;
    private long mDirtyFlags = -1L;

    public DialogJackpotBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observed slots, so onFieldChange never receives a change and always returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.content = new ViewStubProxy((android.view.ViewStub) bindings[1]);
        // The stub's binding is made when the stub inflates. Linking it here lets executeBindings
        // run that binding once it exists.
        this.content.setContainingBinding(this);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
        if (51 == variableId) {
            setGameContext((GameContext) variable);
        }
        else if (83 == variableId) {
            setListener((Runnable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGameContext(@Nullable GameContext GameContext) {
        this.mGameContext = GameContext;
    }
    public void setListener(@Nullable Runnable Listener) {
        // The listener is read only when the frame is tapped, so setting it needs no pass.
        this.mListener = Listener;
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
        // The callback object never changes, so the listener is installed only on a full
        // invalidate.
        if ((dirtyFlags & 0x1L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if (content.getBinding() != null) {
            executeBindingsOn(content.getBinding());
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // The listener is read into a local first. A tap with no listener does nothing.
        Runnable listener = mListener;
        if (listener != null) {
            listener.run();
        }
    }
    @NonNull
    public static DialogJackpotBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogJackpotBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.dialog_jackpot, null, false), bindingComponent);
    }
    @NonNull
    public static DialogJackpotBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from dialog_jackpot carries this root tag. Any other view throws.
        if (!"layout/dialog_jackpot_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogJackpotBinding(bindingComponent, view);
    }
}
