/*
 * Binds the insurance_popup views to two observable models, a BJContext and a GameContext, so the
 * popup's visibility, status text and countdown follow their state. Setters and onFieldChange
 * record what changed as bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the object's lock, recomputes only the values whose masks match, and
 * writes them to the views. Slots 1 and 2 observe the two models, and slot 0 observes the
 * insurance status object read from the BJContext. Instances come from the static inflate and bind
 * methods, which check the root view's layout tag.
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

import com.bralevo.live.R;
import com.bralevo.live.bj.BJContext;
import com.bralevo.live.logic.GameContext;

public class InsurancePopupBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // shieldImage has no binding expression, so it is found by id and placed at index 5 of the
        // mapped views; it is the only view whose tag the constructor leaves alone.
        sViewsWithIds.put(R.id.shieldImage, 5);
    }
    // views
    @NonNull
    public final com.bralevo.live.bj.views.CircularTimerView insuranceTimer;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.FrameLayout statusContainer;
    @NonNull
    public final android.widget.ImageView shieldImage;
    @NonNull
    public final android.widget.TextView statusText;
    @NonNull
    public final android.widget.TextView timerText;
    // variables
    @Nullable
    private BJContext mBjContext;
    @Nullable
    private GameContext mContext;

    /**
     * Bits: 0x1 status notified with field id 0, 0x2 BJContext set or notified with id 0, 0x4
     * GameContext likewise, 0x8 and 0x10 status fields 65 and 45, 0x20 and 0x40 context fields 32
     * and 107, 0x80 full invalidation.
     */
    private long mDirtyFlags = -1L;

    public InsurancePopupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of observable slots, matching the cases of onFieldChange: 0 status,
        // 1 BJContext, 2 GameContext.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.insuranceTimer = (com.bralevo.live.bj.views.CircularTimerView) bindings[3];
        this.insuranceTimer.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusContainer = (android.widget.FrameLayout) bindings[2];
        this.statusContainer.setTag(null);
        this.shieldImage = (android.widget.ImageView) bindings[5];
        this.statusText = (android.widget.TextView) bindings[1];
        this.statusText.setTag(null);
        this.timerText = (android.widget.TextView) bindings[4];
        this.timerText.setTag(null);
        setRootTag(root);
        // 0x80 is part of every mask in executeBindings, so the first pass writes every bound
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x80L;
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
        // 16 and 28 are the variable ids this layout declares; any other id returns false so the
        // caller knows nothing was applied.
        if (16 == variableId) {
            setBjContext((BJContext) variable);
        }
        else if (28 == variableId) {
            setContext((GameContext) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBjContext(@Nullable BJContext BjContext) {
        // Moves the slot-1 listener to the new object, so its later notifications reach
        // onChangeBjContext.
        updateRegistration(1, BjContext);
        this.mBjContext = BjContext;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        // This only schedules a pass; the views change when executeBindings runs.
        super.requestRebind();
    }
    @Nullable
    public BJContext getBjContext() {
        return mBjContext;
    }
    public void setContext(@Nullable GameContext Context) {
        updateRegistration(2, Context);
        this.mContext = Context;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Nullable
    public GameContext getContext() {
        return mContext;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration; returning true asks for a rebind,
        // so unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeBjContextInsuranceStatus((BJContext.InsuranceStatus) object, fieldId);
            case 1 :
                return onChangeBjContext((BJContext) object, fieldId);
            case 2 :
                return onChangeContext((GameContext) object, fieldId);
        }
        return false;
    }
    /**
     * Id 65 sets 0x8, which feeds only the popup visibility, and id 45 sets 0x10, which feeds only
     * the status text and container; id 0 feeds both.
     */
    private boolean onChangeBjContextInsuranceStatus(BJContext.InsuranceStatus BjContextInsuranceStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == 65) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        if (fieldId == 45) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBjContext(BJContext BjContext, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 32 (0x20) is missing from the text mask 0xc4, so it refreshes only the progress ring;
     * field 107 (0x40) refreshes ring and seconds text.
     */
    private boolean onChangeContext(GameContext Context, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == 32) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        if (fieldId == 107) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change arriving mid-pass sets fresh bits and
            // triggers another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String longToStringContextRemainingTime1000Int1 = null;
        boolean bjContextInsuranceStatusEligiblePositionsIsEmpty = false;
        BJContext.InsuranceStatus bjContextInsuranceStatus = null;
        float timerUtilsGetRelativeProgressContextCurrentDecisionTimeContextRemainingTime = 0;
        int rootLayoutAndroidViewViewVISIBLERootLayoutAndroidViewViewGONE = 0;
        BJContext bjContext = mBjContext;
        java.util.List<java.lang.Integer> bjContextInsuranceStatusEligiblePositions = null;
        java.lang.String statusTextAndroidStringInsuranceNotEligibleStatusTextAndroidStringInsuranceAvailable = null;
        boolean bjContextInsuranceStatusInsuranceAvailable = false;
        int statusContainerAndroidViewViewGONEStatusContainerAndroidViewViewVISIBLE = 0;
        long contextRemainingTime = 0;
        com.bralevo.live.logic.GameContext context = mContext;
        long contextCurrentDecisionTime = 0;

        if ((dirtyFlags & 0x9bL) != 0) {
                if (bjContext != null) {
                    // read bjContext.insuranceStatus
                    bjContextInsuranceStatus = bjContext.getInsuranceStatus();
                }
                // Re-registering on every read keeps slot 0 on whatever status object the
                // BJContext currently holds, so a replaced status is still observed.
                updateRegistration(0, bjContextInsuranceStatus);

            if ((dirtyFlags & 0x93L) != 0) {
                    if (bjContextInsuranceStatus != null) {
                        // read bjContext.insuranceStatus.eligiblePositions
                        bjContextInsuranceStatusEligiblePositions = bjContextInsuranceStatus.getEligiblePositions();
                    }
                    // A null status or null list leaves isEmpty false, which selects the available
                    // text and a visible container.
                    if (bjContextInsuranceStatusEligiblePositions != null) {
                        // read bjContext.insuranceStatus.eligiblePositions.isEmpty()
                        bjContextInsuranceStatusEligiblePositionsIsEmpty = bjContextInsuranceStatusEligiblePositions.isEmpty();
                    }
                if ((dirtyFlags & 0x93L) != 0) {
                    if (bjContextInsuranceStatusEligiblePositionsIsEmpty) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                }

                    // no eligible positions: "not eligible" text and hidden status container
                    statusTextAndroidStringInsuranceNotEligibleStatusTextAndroidStringInsuranceAvailable = ((bjContextInsuranceStatusEligiblePositionsIsEmpty) ? (statusText.getResources().getString(R.string.insurance_not_eligible)) : (statusText.getResources().getString(R.string.insurance_available)));
                    // For example one eligible position gives the available string and VISIBLE,
                    // while an empty list gives the not-eligible string and GONE.
                    statusContainerAndroidViewViewGONEStatusContainerAndroidViewViewVISIBLE = ((bjContextInsuranceStatusEligiblePositionsIsEmpty) ? (View.GONE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0x8bL) != 0) {
                    if (bjContextInsuranceStatus != null) {
                        // read bjContext.insuranceStatus.insuranceAvailable
                        bjContextInsuranceStatusInsuranceAvailable = bjContextInsuranceStatus.isInsuranceAvailable();
                    }
                if ((dirtyFlags & 0x8bL) != 0) {
                    if (bjContextInsuranceStatusInsuranceAvailable) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                    // With a null BJContext or status, insuranceAvailable stays false and the
                    // whole popup is GONE.
                    rootLayoutAndroidViewViewVISIBLERootLayoutAndroidViewViewGONE = ((bjContextInsuranceStatusInsuranceAvailable) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // With a null context both times stay 0, so the text shows "1".
        if ((dirtyFlags & 0xe4L) != 0) {
                if (context != null) {
                    // read context.remainingTime
                    contextRemainingTime = context.getRemainingTime();
                    // read context.currentDecisionTime
                    contextCurrentDecisionTime = context.getCurrentDecisionTime();
                }
            // Whole seconds plus one: 4500 ms gives 4 + 1 = "5", 3000 ms gives "4", 0 ms gives
            // "1".
            if ((dirtyFlags & 0xc4L) != 0) {
                    // remaining seconds shown on the timer
                    longToStringContextRemainingTime1000Int1 = java.lang.Long.toString(contextRemainingTime / 1000L + 1L);
            }
                timerUtilsGetRelativeProgressContextCurrentDecisionTimeContextRemainingTime = com.bralevo.live.utils.TimerUtils.getRelativeProgress(contextCurrentDecisionTime, contextRemainingTime);
        }
        if ((dirtyFlags & 0xe4L) != 0) {
            // Each write below uses the same mask as the block that computed its value, so a view
            // is written only with a freshly computed value, never with the defaults above.
            this.insuranceTimer.setProgressWithAnimation(timerUtilsGetRelativeProgressContextCurrentDecisionTimeContextRemainingTime);
        }
        if ((dirtyFlags & 0x8bL) != 0) {
            this.rootLayout.setVisibility(rootLayoutAndroidViewViewVISIBLERootLayoutAndroidViewViewGONE);
        }
        if ((dirtyFlags & 0x93L) != 0) {
            this.statusContainer.setVisibility(statusContainerAndroidViewViewGONEStatusContainerAndroidViewViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, statusTextAndroidStringInsuranceNotEligibleStatusTextAndroidStringInsuranceAvailable);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timerText, longToStringContextRemainingTime1000Int1);
        }
    }
    @NonNull
    public static InsurancePopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static InsurancePopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<InsurancePopupBinding>inflate(inflater, R.layout.insurance_popup, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static InsurancePopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static InsurancePopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.insurance_popup, null, false), bindingComponent);
    }
    @NonNull
    public static InsurancePopupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static InsurancePopupBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of insurance_popup carries this tag; any other view, including an untagged
        // one, gets a RuntimeException.
        if (!"layout/insurance_popup_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new InsurancePopupBinding(bindingComponent, view);
    }
}
