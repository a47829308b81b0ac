/*
 * Shows or hides one ImageView according to an observable BlackJackAction. setAction registers the
 * ObservableField so that later set() calls on it return through onFieldChange and mark the
 * binding dirty. executeBindings turns the current value into a visibility and a drawable from
 * BlackjackUtils.getDecisionIcon, and hands both to Utils.animateVisibility with a fade duration
 * taken from resources. A null field or a null value gives View.GONE. The dirty bits in
 * mDirtyFlags are shared by the setter, the change callback and the rebind pass, always under
 * synchronized(this).
 */
package com.bralevo.live.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bralevo.live.R;
import com.bralevo.live.bj.BlackjackUtils;
import com.bralevo.live.core.api.BlackJackAction;
import com.bralevo.live.utils.Utils;

public class LayoutDecisionIconBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ImageView mboundView0;
    @Nullable
    private ObservableField<BlackJackAction> mAction;
    private long mDirtyFlags = -1L;

    public LayoutDecisionIconBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument is the number of observable slots. Slot 0 holds the action field, as
        // used by updateRegistration(0, ...).
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (ImageView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x2 is the full-refresh bit, and the 0x3 mask used in executeBindings covers it
                // together with the action bit 0x1.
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
        // Only id 1 is accepted; any other id returns false and leaves mAction unchanged.
        if (1 == variableId) {
            setAction((ObservableField<BlackJackAction>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAction(@Nullable ObservableField<BlackJackAction> Action) {
        // The listener moves from the previous field to the new one, so only the current field's
        // changes reach onFieldChange; passing null just unregisters.
        updateRegistration(0, Action);
        this.mAction = Action;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public ObservableField<BlackJackAction> getAction() {
        return mAction;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so every other localFieldId returns false and causes no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeAction((ObservableField<BlackJackAction>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAction(ObservableField<BlackJackAction> Action, int fieldId) {
        // fieldId 0 is the whole-value change an ObservableField reports on set(). Returning true
        // sets bit 0x1 and tells the base class to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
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
        // mAction is read after the flag snapshot, so a setAction call that is still pending is
        // picked up on the next pass.
        android.databinding.ObservableField<com.bralevo.live.core.api.BlackJackAction> action = mAction;
        boolean veeactionGetNullAction = false;
        com.bralevo.live.core.api.BlackJackAction veeactionGet = null;
        int veeactionGetNullViewGONEViewVISIBLE = 0;
        android.graphics.drawable.Drawable veeactionGetNullBjUtilsGetDecisionIconVeeactionGetNull = null;
        if ((dirtyFlags & 0x3L) != 0) {
            if (action != null) {
                // read action.get()
                veeactionGet = action.get();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                    // read action.get() != null
                    veeactionGetNullAction = (veeactionGet) != (null);
                if((dirtyFlags & 0x3L) != 0) {
                        if(veeactionGetNullAction) {
                                // 0x8 marks a non-null value and 0x4 a null one; both are set only
                                // in this local copy of the flags.
                                dirtyFlags |= 0x8L;
                        }
                        else {
                                dirtyFlags |= 0x4L;
                        }
                }
            }
            // read action.get() != null ? View.VISIBLE : View.GONE
            veeactionGetNullViewGONEViewVISIBLE = ((veeactionGetNullAction) ? (View.VISIBLE) : (View.GONE));
            // read BlackjackUtils.getDecisionIcon(action.get())
            veeactionGetNullBjUtilsGetDecisionIconVeeactionGetNull = BlackjackUtils.getDecisionIcon(veeactionGet);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The view, the computed visibility, true, the integer resource
            // decision_icons_fade_duration and the drawable are all passed on each time the action
            // bit or the full-refresh bit is set.
            Utils.animateVisibility(this.mboundView0, veeactionGetNullViewGONEViewVISIBLE, true, this.mboundView0.getResources().getInteger(R.integer.decision_icons_fade_duration), veeactionGetNullBjUtilsGetDecisionIconVeeactionGetNull);
        }
    }
    @NonNull
    public static LayoutDecisionIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutDecisionIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutDecisionIconBinding)DataBindingUtil.<LayoutDecisionIconBinding>inflate(inflater, R.layout.layout_decision_icon, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutDecisionIconBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutDecisionIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_decision_icon, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutDecisionIconBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutDecisionIconBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root view tagged for layout_decision_icon; otherwise a RuntimeException
        // reports the tag found.
        if (!"layout/layout_decision_icon_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutDecisionIconBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): action
        flag 1 (0x2L): null
    flag mapping end*/
}
