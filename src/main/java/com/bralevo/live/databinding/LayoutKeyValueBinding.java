/*
 * Binds a row view (a LinearLayout holding two TextViews) to four nullable variables: a key, a
 * preformatted string, a BalanceUnit value and a Boolean visibility switch. Each setter stores its
 * variable, sets one dirty bit and requests a rebind. executeBindings later takes and clears those
 * bits under the object's lock and updates only the views whose inputs changed. The second
 * TextView shows the string if present, otherwise the formatted value, otherwise empty text, and
 * the whole row is hidden when visibility handling is on and the value is zero. Instances come
 * from the static inflate and bind factories, which check the root view's tag first.
 */
package com.bralevo.live.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralevo.live.R;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.utils.Utils;

public class LayoutKeyValueBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // variables
    @Nullable
    private Boolean mHandleVisibility;
    @Nullable
    private String mKey;
    @Nullable
    private String mStringValue;
    @Nullable
    private BalanceUnit mValue;

    /**
     * Pending-change bits are 0x1 for the string, 0x2 for the visibility switch, 0x4 for the key,
     * 0x8 for the value and 0x10 for everything. Higher bits are set only on the local copy inside
     * executeBindings, to record which branch each condition took. The starting value of -1 marks
     * all bits dirty until the constructor's invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;

    public LayoutKeyValueBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Maps the three views of the inflated layout into slots 0 to 2 and then clears their
        // tags. invalidateAll at the end schedules the first full bind.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets only the 0x10 bit, which every view-update mask below (0x1a, 0x14, 0x19) includes,
        // so the next pass refreshes all three views whichever variables were set.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the bits under the same lock the setters write them with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Maps a variable id to its typed setter. The cast throws ClassCastException for an object
        // of the wrong type, and ids this layout does not use return false.
        if (122 == variableId) {
            setStringValue((String) variable);
        }
        else if (57 == variableId) {
            setHandleVisibility((Boolean) variable);
        }
        else if (81 == variableId) {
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
     * Every setter keeps the same order: store the field, set its dirty bit under the lock, notify
     * observers with the same id setVariable uses, then request a rebind that runs executeBindings
     * later.
     */
    public void setStringValue(@Nullable String StringValue) {
        this.mStringValue = StringValue;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(122);
        super.requestRebind();
    }
    @Nullable
    public String getStringValue() {
        return mStringValue;
    }
    public void setHandleVisibility(@Nullable Boolean HandleVisibility) {
        this.mHandleVisibility = HandleVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    @Nullable
    public Boolean getHandleVisibility() {
        return mHandleVisibility;
    }
    public void setKey(@Nullable String Key) {
        this.mKey = Key;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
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
            mDirtyFlags |= 0x8L;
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
        // Copies and clears the dirty bits in one locked step, so a setter called during this pass
        // sets fresh bits that lead to another rebind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String stringValue = mStringValue;
        Boolean handleVisibility = mHandleVisibility;
        String key = mKey;
        BalanceUnit value = mValue;
        boolean stringValueNull = false;
        boolean handleVisibilityNull = false;
        boolean handleVisibilityUnboxed = false;
        boolean handleVisibilityOrTrue = false;
        boolean valueNotNull = false;
        boolean handleVisibilityAndValue = false;
        boolean valueIsZero = false;
        String formattedValue = null;
        String valueText = null;
        String displayedText = null;
        int rowVisibility = 0;

        // Mask 0x19 covers the string, the value and a full refresh, the inputs of the second
        // TextView's text. Bit 0x400 records that the string is null, so the value must be used
        // instead.
        if ((dirtyFlags & 0x19L) != 0) {
                // read stringValue == null
                stringValueNull = (stringValue) == (null);
            if((dirtyFlags & 0x19L) != 0) {
                if(stringValueNull) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        }
        // Mask 0x1a covers the visibility switch, the value and a full refresh, the inputs of the
        // row's visibility.
        if ((dirtyFlags & 0x1aL) != 0) {
                // read handleVisibility == null
                handleVisibilityNull = (handleVisibility) == (null);
            if((dirtyFlags & 0x1aL) != 0) {
                if(handleVisibilityNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        // The value is checked only when a null string forces a fallback to it. Bit 0x4000 then
        // allows formatting.
        if ((dirtyFlags & 0x400L) != 0) {
                // read value != null
                valueNotNull = (value) != (null);
            if((dirtyFlags & 0x400L) != 0) {
                if(valueNotNull) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {
                // read safeUnbox(handleVisibility)
                handleVisibilityUnboxed = safeUnbox(handleVisibility);
        }
        // A null switch counts as true, so visibility handling is on by default and only an
        // explicit false turns it off.
        if ((dirtyFlags & 0x1aL) != 0) {
                // read handleVisibility == null ? true : safeUnbox(handleVisibility)
                handleVisibilityOrTrue = ((handleVisibilityNull) ? (true) : (handleVisibilityUnboxed));
            if((dirtyFlags & 0x1aL) != 0) {
                if(handleVisibilityOrTrue) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        }
        // When visibility handling is on, the value's null check is needed again because hiding
        // depends on a non-null value.
        if ((dirtyFlags & 0x1000L) != 0) {
                // read value != null
                valueNotNull = (value) != (null);
            if((dirtyFlags & 0x400L) != 0) {
                if(valueNotNull) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
        }
        // This is true only when handling is on and a value exists, which gates the isZero call
        // below so it never runs on null.
        if ((dirtyFlags & 0x1aL) != 0) {
                // read handleVisibility == null ? true : safeUnbox(handleVisibility) ? value != null : false
                handleVisibilityAndValue = ((handleVisibilityOrTrue) ? (valueNotNull) : (false));
            if((dirtyFlags & 0x1aL) != 0) {
                if(handleVisibilityAndValue) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }
        // isZero is read only when bit 0x100 is set and the value is non-null. formatMoneyString
        // is called only when bit 0x4000 shows a non-null value is needed for display.
        if ((dirtyFlags & 0x4100L) != 0) {
                if ((dirtyFlags & 0x100L) != 0 && value != null) {
                    // read value.isZero()
                    valueIsZero = value.isZero();
                }
                if ((dirtyFlags & 0x4000L) != 0) {
                    // read Utils.formatMoneyString(value)
                    formattedValue = Utils.formatMoneyString(value);
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
                // a zero value hides the row when visibility handling is on
                boolean hideRow = ((handleVisibilityAndValue) ? (valueIsZero) : (false));
            if((dirtyFlags & 0x1aL) != 0) {
                if(hideRow) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
                // Example: with the switch null and a zero value, handling is true, the value is
                // present and isZero is true, so the row gets 8 (View.GONE). With the switch
                // false, handleVisibilityAndValue is false and the row stays 0 (View.VISIBLE).
                rowVisibility = ((hideRow) ? (8) : (0));
        }
        if ((dirtyFlags & 0x400L) != 0) {
                // read value != null ? Utils.formatMoneyString(value) : ""
                valueText = ((valueNotNull) ? (formattedValue) : (""));
        }
        // Example: a string "abc" is shown whatever the value. A null string with a null value
        // shows empty text, and a null string with a set value shows formatMoneyString(value).
        if ((dirtyFlags & 0x19L) != 0) {
                // read stringValue == null ? (value != null ? Utils.formatMoneyString(value) : "") : stringValue
                displayedText = ((stringValueNull) ? (valueText) : (stringValue));
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.mboundView0.setVisibility(rowVisibility);
        }
        // The key text depends only on the key bit 0x4 or a full refresh.
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, key);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, displayedText);
        }
    }

    @NonNull
    public static LayoutKeyValueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Overloads without a component use DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutKeyValueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutKeyValueBinding) DataBindingUtil.inflate(inflater, R.layout.layout_key_value, root, attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static LayoutKeyValueBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutKeyValueBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_key_value, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutKeyValueBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutKeyValueBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view whose tag does not name this layout, so binding a view of another layout
        // fails at once with a RuntimeException.
        if (!"layout/layout_key_value_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutKeyValueBinding(bindingComponent, view);
    }
}
