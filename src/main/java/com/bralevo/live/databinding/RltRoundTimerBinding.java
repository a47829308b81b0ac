/*
 * Binds the round-timer layout to a single GameContext: a circular progress view, a label showing
 * the remaining time, and the root frame's height percentage. Setting the context, or a change in
 * its observed properties, ORs bits into mDirtyFlags and requests a rebind. executeBindings takes
 * and clears those bits and updates only the views whose masks they hit. The frame height is set
 * only on a full refresh, from one of two fraction resources chosen by U.isTablet4x3().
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
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bralevo.live.R;
import com.bralevo.live.bj.views.CircularTimerView;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.utils.LayoutBindingUtils;
import com.bralevo.live.utils.TimerUtils;
import com.bralevo.live.utils.U;

public class RltRoundTimerBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    private GameContext mContext;
    /**
     * Bits: 1 context replaced or wholly changed, 2 context field 32, 4 context field 107, 8 full
     * refresh; invalidateAll in the constructor replaces the initial -1 with 8.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final FrameLayout mRootFrame;
    @NonNull
    public final CircularTimerView roundTimer;
    @NonNull
    public final TextView timerText;

    public RltRoundTimerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, slot 0, holds the context.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mRootFrame = (FrameLayout) bindings[0];
        this.mRootFrame.setTag(null);
        this.roundTimer = (CircularTimerView) bindings[1];
        this.roundTimer.setTag(null);
        this.timerText = (TextView) bindings[2];
        this.timerText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 is part of both the text mask 13 and the progress mask 15 and alone drives the
            // height, so it is enough for a full refresh.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 28 is the context variable id, the same one passed to notifyPropertyChanged.
        if (28 == variableId) {
            setContext((GameContext) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setContext(@Nullable GameContext Context) {
        // Moves slot 0's observer to the new context so its property changes reach
        // onChangeContext.
        updateRegistration(0, Context);
        this.mContext = Context;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Nullable
    public GameContext getContext() {
        return this.mContext;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeContext((GameContext) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Field 32 sets bit 2, which only the progress mask 15 includes, so the label is not
     * recomputed for it; field 107 sets bit 4, which both masks read; field 0 sets bit 1, as
     * replacing the context does.
     */
    private boolean onChangeContext(GameContext Context, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 32) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId != 107) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        long contextRemainingTime = 0;
        String contextRemainingTimeJavaLangString = null;
        float contextCurrentDecisionTimeContextRemainingTime = 0.0f;
        long contextCurrentDecisionTime = 0;
        GameContext context = this.mContext;
        // 15 covers every source bit; a null context leaves both times at 0, and the views are
        // still updated from those zeros.
        if ((15 & dirtyFlags) != 0) {
            if (context != null) {
                contextRemainingTime = context.getRemainingTime();
                contextCurrentDecisionTime = context.getCurrentDecisionTime();
            }
            if ((13 & dirtyFlags) != 0) {
                // Integer division plus one rounds the label up to the next whole thousand: 4500
                // gives 4 + 1 = "5", 999 gives "1", 0 gives "1", and exactly 3000 gives "4".
                contextRemainingTimeJavaLangString = Long.toString((contextRemainingTime / 1000) + 1);
            }
            contextCurrentDecisionTimeContextRemainingTime = TimerUtils.getRelativeProgress(contextCurrentDecisionTime, contextRemainingTime);
        }
        if (!((dirtyFlags & 8) == 0 || (8 & dirtyFlags) == 0)) {
            if (U.isTablet4x3()) {
                dirtyFlags |= 32;
            } else {
                dirtyFlags |= 16;
            }
        }
        // Runs only on a full refresh (bit 8), so a different U.isTablet4x3() result after binding
        // takes effect only after invalidateAll.
        if ((dirtyFlags & 8) != 0) {
            float timerHeightPercent;
            if (U.isTablet4x3()) {
                // getFraction with base and parent base of 1 returns the resource's fraction as a
                // plain float, so a 20% resource gives 0.2.
                timerHeightPercent = this.mRootFrame.getResources().getFraction(R.fraction.timer_height_percent_4x3, 1, 1);
            } else {
                timerHeightPercent = this.mRootFrame.getResources().getFraction(R.fraction.timer_height_percent, 1, 1);
            }
            LayoutBindingUtils.setLayoutHeightPercent(this.mRootFrame, timerHeightPercent);
        }
        if ((15 & dirtyFlags) != 0) {
            // Runs on any dirty bit, including a field 32 change that leaves the label untouched.
            this.roundTimer.setProgressWithAnimation(contextCurrentDecisionTimeContextRemainingTime);
        }
        if ((13 & dirtyFlags) != 0) {
            // Runs on mask 13: context replaced, field 107 changed, or a full refresh.
            TextViewBindingAdapter.setText(this.timerText, contextRemainingTimeJavaLangString);
        }
    }

    @NonNull
    public static RltRoundTimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RltRoundTimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (RltRoundTimerBinding) DataBindingUtil.inflate(inflater, R.layout.rlt_round_timer, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RltRoundTimerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RltRoundTimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the tag check there applies.
        return bind(inflater.inflate(R.layout.rlt_round_timer, null, false), bindingComponent);
    }

    @NonNull
    public static RltRoundTimerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RltRoundTimerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag names the default layout folder; a view with any other tag makes bind throw,
        // with the tag in the message.
        if ("layout/rlt_round_timer_0".equals(view.getTag())) {
            return new RltRoundTimerBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
