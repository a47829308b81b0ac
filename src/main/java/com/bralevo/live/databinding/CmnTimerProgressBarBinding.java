/*
 * Binds a timer layout (a FrameLayout root holding a TimerProgressView and a TimerTextView) to a
 * GameContext. It pushes the context's current decision time and remaining time into both views
 * through TimerUtils.setProgressWithAnimation. Setters and change callbacks only OR bits into
 * mDirtyFlags and request a rebind. executeBindings later snapshots and clears those bits under
 * the lock, reads the two times and applies them. Instances come from the static inflate or bind
 * methods, which check the root view's layout tag first.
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
import android.widget.FrameLayout;

import com.bralevo.live.R;
import com.bralevo.live.ui.views.TimerProgressView;
import com.bralevo.live.ui.views.TimerTextView;

public class CmnTimerProgressBarBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views

    @NonNull
    private final FrameLayout mboundView0;

    @NonNull
    private final com.bralevo.live.ui.views.TimerProgressView mboundView1;

    @NonNull
    public final com.bralevo.live.ui.views.TimerTextView timerText;

    // variables

    @Nullable
    private com.bralevo.live.logic.GameContext mGameContext;

    public CmnTimerProgressBarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observable fields this binding tracks; the GameContext is the
        // only one, under local field id 0.
        super(bindingComponent, root, 1);
        // mapBindings returns the 3 tagged views by index: 0 is the root, 1 the progress view and
        // 2 the text view. Each tag is reset to null once the view is captured.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TimerProgressView) bindings[1];
        this.mboundView1.setTag(null);
        this.timerText = (TimerTextView) bindings[2];
        this.timerText.setTag(null);
        setRootTag(root);
        // Forces a first full bind so both views get values even before setGameContext is called.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the registration made in setGameContext; any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeGameContext((com.bralevo.live.logic.GameContext) object, fieldId);
        }
        return false;
    }

    private boolean onChangeGameContext(com.bralevo.live.logic.GameContext GameContext, int fieldId) {
        // Field id 0 means the whole object changed, while 32 and 107 set the currentDecisionTime
        // and remainingTime bits named in the flag mapping below. Any other GameContext property
        // returns false, so it schedules no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        else if (fieldId == 32) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        else if (fieldId == 107) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns instead of ORing, because bit 3 alone is enough: executeBindings reacts
                // to any of bits 0 to 3 in the same way.
                mDirtyFlags = 8L;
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
        // Only variable id 51, the GameContext, is accepted here; any other id returns false.
        if (51 == variableId) {
            setGameContext((com.bralevo.live.logic.GameContext) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setGameContext(@Nullable com.bralevo.live.logic.GameContext GameContext) {
        // Registers the new object under local field 0 before storing it, so its property changes
        // reach onFieldChange.
        updateRegistration(0, GameContext);
        this.mGameContext = GameContext;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Nullable
    public com.bralevo.live.logic.GameContext getGameContext() {
        return mGameContext;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits set by another thread while binding runs
            // stay for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        long gameContextCurrentDecisionTime = 0;
        com.bralevo.live.logic.GameContext gameContext = mGameContext;
        long gameContextRemainingTime = 0;

        // Any of the four bits triggers a read; with a null gameContext both times stay 0, so the
        // views are driven with 0 and 0.
        if ((dirtyFlags & 0xfL) != 0) {



                if (gameContext != null) {
                    // read gameContext.currentDecisionTime
                    gameContextCurrentDecisionTime = gameContext.getCurrentDecisionTime();
                    // read gameContext.remainingTime
                    gameContextRemainingTime = gameContext.getRemainingTime();
                }
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // Both views always receive the same pair of times in the same pass.
            com.bralevo.live.utils.TimerUtils.setProgressWithAnimation(this.mboundView1, gameContextCurrentDecisionTime, gameContextRemainingTime);
            com.bralevo.live.utils.TimerUtils.setProgressWithAnimation(this.timerText, gameContextCurrentDecisionTime, gameContextRemainingTime);
        }
    }

    @NonNull
    public static CmnTimerProgressBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CmnTimerProgressBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (CmnTimerProgressBarBinding) DataBindingUtil.inflate(inflater, R.layout.cmn_timer_progress_bar, root,
                attachToRoot, bindingComponent);
    }

    @NonNull
    public static CmnTimerProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CmnTimerProgressBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.cmn_timer_progress_bar, null, false), bindingComponent);
    }

    @NonNull
    public static CmnTimerProgressBarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CmnTimerProgressBarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects views not inflated from cmn_timer_progress_bar, since the binding indexes depend
        // on that layout's view tree.
        if (!"layout/cmn_timer_progress_bar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CmnTimerProgressBarBinding(bindingComponent, view);
    }

    // dirty flag
        private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): gameContext
        flag 1 (0x2L): gameContext.currentDecisionTime
        flag 2 (0x4L): gameContext.remainingTime
        flag 3 (0x8L): null
    flag mapping end*/
}
