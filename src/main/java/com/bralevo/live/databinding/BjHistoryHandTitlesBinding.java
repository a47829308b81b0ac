/*
 * Binds one nullable string to the title text of the bj_history_hand_titles layout. The
 * constructor maps the layout's two views by index, clears their tags and marks everything dirty
 * through invalidateAll. setName stores the string, sets dirty bit 0 and asks for a rebind.
 * executeBindings later takes and clears the flags under the lock, then writes the string into the
 * title if either bit is set. Every static inflate and bind method ends in the constructor, either
 * through DataBindingUtil or after the root's tag has been checked.
 */
package com.bralevo.live.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bralevo.live.R;
import com.bralevo.live.ui.views.StyledTextView;

public class BjHistoryHandTitlesBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout container;
    @NonNull
    private final StyledTextView title;
    @Nullable
    private String mName;
    /**
     * Starts at -1, with every bit set, so the object already counts as pending before the
     * constructor's invalidateAll narrows it to bit 1. It is read and written only while holding
     * this object's lock.
     */
    private long mDirtyFlags = -1;

    public BjHistoryHandTitlesBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots are mapped: index 0 is the root FrameLayout and index 1 is the title. No
        // included layouts or extra view ids are passed.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.container = ((FrameLayout) bindings[0]);
        this.container.setTag(null);
        this.title = ((StyledTextView) bindings[1]);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // This assigns rather than ORs, so a pending bit 0 is replaced by bit 1. The title
                // is still rewritten, because executeBindings tests both bits together.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 95 is handled. Any other id returns false and leaves the binding unchanged, and
        // a value that is not a String throws ClassCastException.
        if (95 == variableId) {
            setName((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setName(@Nullable String Name) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.mName = Name;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
            // Reading and zeroing the flags in one synchronized step means a setName arriving
            // during this pass sets a fresh bit and requests another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String nameStr = this.mName;

        // bit 0: name changed, bit 1: full rebind
        if ((dirtyFlags & 0x3L) != 0) {
             // A null name is passed through unchanged. When the flags are 0, for example on a
             // second pass with no setName in between, the text is not touched.
             TextViewBindingAdapter.setText(this.title, nameStr);
        }
    }

    @NonNull
    public static BjHistoryHandTitlesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BjHistoryHandTitlesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (BjHistoryHandTitlesBinding)DataBindingUtil.<BjHistoryHandTitlesBinding>inflate(inflater, R.layout.bj_history_hand_titles, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static BjHistoryHandTitlesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BjHistoryHandTitlesBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflating with a null parent and attach false gives a binding whose root is detached
        // from any view hierarchy.
        return bind(inflater.inflate(R.layout.bj_history_hand_titles, null, false), bindingComponent);
    }
    @NonNull
    public static BjHistoryHandTitlesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BjHistoryHandTitlesBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a view whose tag equals this marker string is accepted. Any other tag, including
        // null, throws a RuntimeException that names the tag it found.
        if (!"layout/bj_history_hand_titles_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BjHistoryHandTitlesBinding(bindingComponent, view);
    }
}
