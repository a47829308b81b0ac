/*
 * Binds a layout that wraps an included key/value row and a separate icon view to a key and a
 * BalanceUnit value. Setters mark dirty bits and request a rebind. executeBindings passes the key
 * and value into the included LayoutKeyValueBinding, shows the icon only when the value reports
 * hasGolden, and sets the icon background on a full refresh. Invalidation and pending-binding
 * checks also reach the included binding, and its bindings run at the end of each pass.
 */
package com.bralevo.live.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bralevo.live.R;
import com.bralevo.live.bj.adapters.NewBjHistoryAdapter;
import com.bralevo.live.logic.bets.BalanceUnit;

public class LayoutKeyValueGcIconBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Declares that the root at index 0 includes layout_key_value, whose root view lands in
        // binding slot 2, so mapBindings puts a LayoutKeyValueBinding there.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[]{"layout_key_value"},
            new int[]{2},
            new int[]{R.layout.layout_key_value});
        sViewsWithIds = null;
    }

    // variables
    @Nullable
    private String mKey;
    @Nullable
    private BalanceUnit mValue;

    // views
    @Nullable
    private final LayoutKeyValueBinding mboundView0;
    @NonNull
    private final LinearLayout mboundView01;
    @NonNull
    private final View mboundView1;

    /**
     * Bits are 0x1 for the key, 0x2 for the value and 0x4 for a full refresh. Bits 0x8 and 0x10
     * record the hasGolden branch inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    public LayoutKeyValueGcIconBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LayoutKeyValueBinding) bindings[2];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Also invalidates the included row, so a full refresh here redraws its views too.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included row counts as pending here, since this binding runs it at
        // the end of executeBindings.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (81 == variableId) {
            setKey((String) variable);
        }
        else if (130 == variableId) {
            setValue((BalanceUnit) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The key and value are only stored here. They reach the included row's setters during
     * executeBindings.
     */
    public void setKey(@Nullable String Key) {
        this.mKey = Key;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }
    @Nullable
    public String getKey() {
        return mKey;
    }
    public void setValue(@Nullable BalanceUnit Value) {
        this.mValue = Value;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(130);
        super.requestRebind();
    }
    @Nullable
    public BalanceUnit getValue() {
        return mValue;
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
        String key = mKey;
        BalanceUnit value = mValue;
        int valueHasGoldenInt0Int8 = 0;
        boolean valueHasGolden = false;

        // Example: a null value gives false and 8 (View.GONE), while a value whose hasGolden
        // returns true gives 0 (View.VISIBLE). The null check comes first, so hasGolden is never
        // called on null.
        if ((dirtyFlags & 0x6L) != 0) {

                    // read value != null
                    valueHasGolden = (value) != (null);

                    // read value != null ? value.hasGolden() : false
                    valueHasGolden = ((valueHasGolden) ? (value.hasGolden()) : (false));
            if((dirtyFlags & 0x6L) != 0) {
                if(valueHasGolden) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                    // read value != null ? value.hasGolden() ? 0 : 8 : 8
                    valueHasGoldenInt0Int8 = ((valueHasGolden) ? (0) : (8));
        }

        // Mask 0x5 passes the key on a key change or a full refresh. The child's setter then marks
        // its own dirty bit.
        if ((dirtyFlags & 0x5L) != 0) {
                this.mboundView0.setKey(key);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                this.mboundView0.setValue(value);
                this.mboundView1.setVisibility(valueHasGoldenInt0Int8);
        }
        // The background depends on no variable, so it is created only on the full refresh that
        // invalidateAll triggers.
        if ((dirtyFlags & 0x4L) != 0) {
                ViewBindingAdapter.setBackground(this.mboundView1, NewBjHistoryAdapter.createGCIcon());
        }
        // Runs the included row's pending bindings after its setters have marked it dirty, so its
        // text and visibility are updated in this same pass.
        executeBindingsOn(mboundView0);
    }

    @NonNull
    public static LayoutKeyValueGcIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutKeyValueGcIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutKeyValueGcIconBinding) DataBindingUtil.inflate(inflater, R.layout.layout_key_value_gc_icon, root,
                attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutKeyValueGcIconBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutKeyValueGcIconBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_key_value_gc_icon, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutKeyValueGcIconBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutKeyValueGcIconBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view whose tag does not name this layout, throwing a RuntimeException before
        // any view is cast.
        if (!"layout/layout_key_value_gc_icon_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutKeyValueGcIconBinding(bindingComponent, view);
    }
}
