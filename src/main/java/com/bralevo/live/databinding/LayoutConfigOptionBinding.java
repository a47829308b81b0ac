/*
 * Binds one option row layout to a ConfigOptionPresenter and a name string. Each setter stores its
 * value, sets a bit in mDirtyFlags and asks for a rebind. executeBindings later reads those bits
 * and pushes the name text, the presenter's three visibility values and two click listeners into
 * the views. Clicks on the undo icon and on the info text come back through
 * _internalCallbackOnClick, which calls the presenter's undo or info only if a presenter is set at
 * click time. The static inflate and bind factories are the entry points, and bind refuses any
 * view whose tag does not name this layout.
 */
package com.bralevo.live.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralevo.live.R;
import com.bralevo.live.config.ui.ConfigOptionPresenter;

public class LayoutConfigOptionBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 5 is reserved for input_container so that mapBindings fills it even though no
        // expression binds it; the constructor reads it back as bindings[5].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.input_container, 5);
    }
    @NonNull
    public final FrameLayout inputContainer;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final ImageView mboundView4;
    @NonNull
    public final ImageView undo;
    @Nullable
    private ConfigOptionPresenter mPresenter;
    @Nullable
    private String mName;
    /**
     * Bits are 0x1 presenter, 0x2 name and 0x4 full refresh. The initial -1 marks every bit
     * pending until the constructor's invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;

    public LayoutConfigOptionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the root's view tree into 6 slots: indices 0 to 4 come from tagged
        // views in the layout, and index 5 comes from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.inputContainer = (FrameLayout) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.undo = (ImageView) bindings[2];
        this.undo.setTag(null);
        // Each located view's tag is cleared above, and the root is then tagged with this binding.
        setRootTag(root);
        // listeners
        mCallback16 = new OnClickListener(this, 1);
        mCallback17 = new OnClickListener(this, 2);
        // This leaves only bit 0x4 set. Both the 0x5 and 0x6 masks include it, so the first pass
        // sets the text and visibility and also attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // This is a plain assignment, not an OR, so earlier bits are dropped; 0x4 alone
                // still triggers every branch of executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from any setter or invalidateAll call until executeBindings takes and
            // clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 103 routes to setPresenter and id 95 to setName. Any other id returns false and
        // leaves both fields unchanged.
        if (103 == variableId) {
            setPresenter((ConfigOptionPresenter) variable);
        }
        else if (95 == variableId) {
            setName((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable ConfigOptionPresenter Presenter) {
        // The field is written before its bit is set. executeBindings reads mPresenter only after
        // taking the flags, so it sees this value or a newer one.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(103);
        super.requestRebind();
    }
    @Nullable
    public ConfigOptionPresenter getPresenter() {
        return mPresenter;
    }

    public void setName(@Nullable String Name) {
        this.mName = Name;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }
    @Nullable
    public String getName() {
        return mName;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset under the lock. A setter that runs after this point
            // sets its bit again and gets another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are 0, which is View.VISIBLE. They are applied as they stand when the
        // presenter is null, so setPresenter(null) shows the info, error and undo views.
        int presenterInfoVisibility = 0;
        com.bralevo.live.config.ui.ConfigOptionPresenter presenter = mPresenter;
        int presenterUndoVisibility = 0;
        int presenterErrorVisibility = 0;
        java.lang.String name = mName;

        // Mask 0x5 is the presenter bit or the full-refresh bit. A change to the name alone (0x2)
        // skips the three presenter reads.
        if ((dirtyFlags & 0x5L) != 0) {

                if (presenter != null) {
                    // read presenter.infoVisibility()
                    presenterInfoVisibility = presenter.infoVisibility();
                    // read presenter.undoVisibility()
                    presenterUndoVisibility = presenter.undoVisibility();
                    // read presenter.errorVisibility()
                    presenterErrorVisibility = presenter.errorVisibility();
                }
        }
        // Mask 0x6 is the name bit or the full-refresh bit. A null name is passed on to setText
        // unchanged.
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, name);
        }
        // The listeners are final fields, so they are attached only on a full refresh and never
        // rebound after that.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView3.setOnClickListener(mCallback17);
            this.undo.setOnClickListener(mCallback16);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // This block uses the same 0x5 mask as the reads above, so the values applied were
            // computed in this same pass.
            this.mboundView3.setVisibility(presenterInfoVisibility);
            this.mboundView4.setVisibility(presenterErrorVisibility);
            this.undo.setVisibility(presenterUndoVisibility);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                com.bralevo.live.config.ui.ConfigOptionPresenter presenter = mPresenter;

                // The presenter is read when the click happens, not when the views were bound.
                // After setPresenter(null), both clicks do nothing.
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.undo();
                }
                break;
            }
            case 2: {
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                com.bralevo.live.config.ui.ConfigOptionPresenter presenter = mPresenter;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    // info receives the Context of the root view of this layout.
                    presenter.info(getRoot().getContext());
                }
                break;
            }
        }
    }
    @NonNull
    public static LayoutConfigOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutConfigOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into the given parent, attaching it only if
        // attachToRoot is true, and returns its binding.
        return (LayoutConfigOptionBinding)DataBindingUtil.<LayoutConfigOptionBinding>inflate(inflater, R.layout.layout_config_option, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutConfigOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutConfigOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent and is not attached, and the result goes through
        // bind's tag check.
        return bind(inflater.inflate(R.layout.layout_config_option, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutConfigOptionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutConfigOptionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view whose tag marks it as the root of this layout is accepted; any other view
        // throws a RuntimeException that quotes the tag it found.
        if (!"layout/layout_config_option_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutConfigOptionBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): name
        flag 2 (0x4L): null
    flag mapping end*/
}
