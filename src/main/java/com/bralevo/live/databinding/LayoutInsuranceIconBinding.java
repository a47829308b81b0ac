/*
 * Fades an ImageView in when a Seat is insured or has early insurance, and out otherwise. setSeat
 * registers the Seat in observable slot 0, so its property notifications arrive in onChangeSeat
 * and become dirty bits. executeBindings reads isInsured, reads isEarlyInsurance only when the
 * seat is not insured, and passes the resulting visibility to Utils.animateVisibility. A null seat
 * leaves both values false and hides the view.
 */
package com.bralevo.live.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bralevo.live.R;
import com.bralevo.live.bj.model.Seat;
import com.bralevo.live.utils.Utils;

public class LayoutInsuranceIconBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ImageView mboundView0;
    @Nullable
    private Seat mSeat;
    private long mDirtyFlags = -1L;

    public LayoutInsuranceIconBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot is declared, and it holds the Seat.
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
                // 0x8 is the full-refresh bit. The 0xf mask in executeBindings covers it together
                // with the seat bit and the two property bits.
                mDirtyFlags = 0x8L;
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
        if (111 == variableId) {
            setSeat((Seat) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSeat(@Nullable Seat Seat) {
        // The listener moves from the previous Seat to this one; a null Seat only unregisters.
        updateRegistration(0, Seat);
        this.mSeat = Seat;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }
    @Nullable
    public Seat getSeat() {
        return mSeat;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSeat((Seat) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSeat(Seat Seat, int fieldId) {
        // fieldId 0 sets the seat bit 0x1, 66 sets 0x2 and 44 sets 0x4, which the flag mapping
        // labels insured and earlyInsurance. Any other id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 66) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 44) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
        // This default is never applied as it stands, because the 0xf block below always
        // recomputes it before the 0xf block that uses it.
        int insuredBoolSeatEarlyInsuranceViewGONEViewVISIBLE = 0;
        boolean earlyInsurance = false;
        boolean insured = false;
        com.bralevo.live.bj.model.Seat seat = mSeat;

        // Any of the four bits forces a full recompute. For example, a change to earlyInsurance
        // alone (0x4) still rereads isInsured.
        if ((dirtyFlags & 0xfL) != 0) {

                if (seat != null) {
                    // read seat.insured
                    insured = seat.isInsured();
                }
                if((dirtyFlags & 0xfL) != 0) {
                        // 0x80 marks insured and 0x40 not insured, in the local copy only. 0x40 is
                        // what gates the isEarlyInsurance read below.
                        if(insured) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                }
        }
        // seat.earlyInsurance is only read when the seat is not insured
        if ((dirtyFlags & 0x40L) != 0) {

                    // With a null seat, earlyInsurance stays false.
                    if (seat != null) {
                        // read seat.earlyInsurance
                        earlyInsurance = seat.isEarlyInsurance();
                    }
            }
        if ((dirtyFlags & 0xfL) != 0) {
                // read insured ? true : seat.earlyInsurance
                boolean boolInsuredBoolSeatEarlyInsurance = ((insured) ? (true) : (earlyInsurance));
                if((dirtyFlags & 0xfL) != 0) {
                        if(boolInsuredBoolSeatEarlyInsurance) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                }
                // read insured ? true : seat.earlyInsurance ? View.VISIBLE : View.GONE
                insuredBoolSeatEarlyInsuranceViewGONEViewVISIBLE = ((boolInsuredBoolSeatEarlyInsurance) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // Unlike the decision icon, this call passes no drawable. It uses the same
            // decision_icons_fade_duration resource.
            Utils.animateVisibility(this.mboundView0, insuredBoolSeatEarlyInsuranceViewGONEViewVISIBLE, true, this.mboundView0.getResources().getInteger(R.integer.decision_icons_fade_duration));
        }
    }
    @NonNull
    public static LayoutInsuranceIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutInsuranceIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutInsuranceIconBinding)DataBindingUtil.<LayoutInsuranceIconBinding>inflate(inflater, R.layout.layout_insurance_icon, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutInsuranceIconBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutInsuranceIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_insurance_icon, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutInsuranceIconBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutInsuranceIconBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root view tagged for layout_insurance_icon; otherwise a RuntimeException
        // reports the tag found.
        if (!"layout/layout_insurance_icon_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutInsuranceIconBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): seat
        flag 1 (0x2L): insured
        flag 2 (0x4L): earlyInsurance
        flag 3 (0x8L): null
    flag mapping end*/
}
