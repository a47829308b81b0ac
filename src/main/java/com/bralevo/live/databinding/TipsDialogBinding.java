/*
 * Binds the tips dialog layout to a TipsController, and its only data-bound value is the selected
 * tip shown in tipsValue. The constructor maps the root and child views into final fields once.
 * setController stores and observes the controller and sets dirty bit 1. A change notification
 * from the controller sets bit 1 or 2, and invalidateAll sets bit 4; each of these paths asks for
 * a rebind. executeBindings then takes and clears the flags under the lock and, if any of the
 * three bits is set, copies getSelectedTip into the text view.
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
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralevo.live.R;
import com.bralevo.live.ui.views.TipsController;

public class TipsDialogBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    public final Button buttonNegative;
    @NonNull
    public final Button buttonPositive;
    @NonNull
    private final RelativeLayout mboundView0;
    @Nullable
    private TipsController mController;
    @NonNull
    public final GridView tipsChipSelector;
    @NonNull
    public final TextView tipsTitle;
    @NonNull
    public final TextView tipsValue;
    @NonNull
    public final LinearLayout title;

    static {
        // Maps view ids to slots in the array that mapBindings builds. Slots 0 and 1 hold the root
        // and tipsValue, which are not in this table, so the id entries start at 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.tips_title, 3);
        sViewsWithIds.put(R.id.tips_chip_selector, 4);
        sViewsWithIds.put(R.id.button_negative, 5);
        sViewsWithIds.put(R.id.button_positive, 6);
    }

    public TipsDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The third argument reserves one observable slot, which updateRegistration(0, ...) in
        // setController fills.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        // Seven slots: the root at 0, tipsValue at 1 and the five id entries at 2 to 6. The casts
        // below rely on this numbering matching the layout.
        Object[] MapData = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.buttonNegative = (Button) MapData[5];
        this.buttonPositive = (Button) MapData[6];
        this.mboundView0 = (RelativeLayout) MapData[0];
        this.mboundView0.setTag(null);
        this.tipsChipSelector = (GridView) MapData[4];
        this.tipsTitle = (TextView) MapData[3];
        this.tipsValue = (TextView) MapData[1];
        this.tipsValue.setTag(null);
        this.title = (LinearLayout) MapData[2];
        setRootTag(root);
        // The constructor sets every flag bit (-1), and invalidateAll then sets exactly bit 4. The
        // first executeBindings therefore still fills tipsValue, with null text if no controller
        // has been set yet.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so pending bits 1 and 2 are dropped. Bit 4 alone is
            // inside mask 7, so a full refresh still happens.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Returns true only for variable id 29. Any other id changes nothing and returns false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (29 == variableId) {
            setController((TipsController) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setController(@Nullable TipsController Controller) {
        // Registering in slot 0 makes the controller's property changes reach onFieldChange with
        // localFieldId 0. A new controller replaces the previous registration.
        updateRegistration(0, Controller);
        this.mController = Controller;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Nullable
    public TipsController getController() {
        return this.mController;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeController((TipsController) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Field id 0 sets bit 1 and field 115 sets bit 2, and both bits are inside mask 7. Any other
     * property id returns false and schedules nothing. Example: the controller notifies 115, the
     * flags become 2, 2 & 7 = 2, and the next pass reads getSelectedTip again.
     */
    private boolean onChangeController(TipsController Controller, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId != 115) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and zeroed inside the lock. A change that arrives during the
            // view update then sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String ControllerSelectedTip = null;
        TipsController Controller = this.mController;
        if ((dirtyFlags & 7) != 0) {
            // With no controller the text stays null, which clears the view.
            if (Controller != null) {
                ControllerSelectedTip = Controller.getSelectedTip();
            }
        }
        if ((dirtyFlags & 7) != 0) {
            TextViewBindingAdapter.setText(this.tipsValue, ControllerSelectedTip);
        }
    }

    @NonNull
    public static TipsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TipsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (TipsDialogBinding) DataBindingUtil.inflate(inflater, R.layout.tips_dialog, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TipsDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TipsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the root tag check still applies.
        return bind(inflater.inflate(R.layout.tips_dialog, null, false), bindingComponent);
    }

    @NonNull
    public static TipsDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TipsDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout tag. A view from another layout fails with
        // RuntimeException instead of a wrong cast.
        if ("layout/tips_dialog_0".equals(view.getTag())) {
            return new TipsDialogBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
