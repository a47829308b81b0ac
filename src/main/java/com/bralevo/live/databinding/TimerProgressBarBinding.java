/*
 * Keeps a TimerProgressView inside a FrameLayout in step with a GameContext's decision time and
 * remaining time. setGameContext registers the context in observed slot 0 and marks it dirty. The
 * context's own property changes come back through onFieldChange as bits 0x2 and 0x4. Whenever any
 * bit is set, executeBindings reads both times and hands them to
 * TimerUtils.setProgressWithAnimation. The static inflate and bind methods create the binding from
 * the timer_progress_bar layout.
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
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.ui.views.TimerProgressView;
import com.bralevo.live.utils.TimerUtils;

@SuppressWarnings("unchecked")
public class TimerProgressBarBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final FrameLayout gameTimerContainer;
    @NonNull
    private final TimerProgressView mTimerProgressView;
    @Nullable
    private GameContext mGameContext;
    // 0x1: gameContext, 0x2 and 0x4: timer properties of gameContext, 0x8: initial bind
    private long mDirtyFlags = -1L;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeGameContext((GameContext) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGameContext(GameContext GameContext, int fieldId) {
        // Field 0 means the whole context changed (0x1), and fields 32 and 107 set 0x2 and 0x4.
        // All three return true; any other property of the context is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 32) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 107) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public TimerProgressBarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There is one observed slot for the GameContext, but mapBindings below walks two views:
        // the root container at index 0 and the progress view at index 1.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.gameTimerContainer = (FrameLayout) bindings[0];
        this.gameTimerContainer.setTag(null);
        this.mTimerProgressView = (TimerProgressView) bindings[1];
        this.mTimerProgressView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 makes the first executeBindings push the times even if no GameContext has
                // been set.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (51 == variableId) {
            setGameContext((GameContext) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGameContext(@Nullable GameContext GameContext) {
        // Switches the property listener from any previous context to this one, so only the
        // current context can mark the binding dirty.
        updateRegistration(0, GameContext);
        this.mGameContext = GameContext;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @Nullable
    public GameContext getGameContext() {
        return mGameContext;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing happen under the lock, so changes that arrive during the update
            // set fresh bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        long gameContextCurrentDecisionTime = 0L;
        long gameContextRemainingTime = 0L;
        GameContext gameContext = mGameContext;


        // 0xf covers all four bits, so any change re-reads both times together: a new context,
        // either timer property, or the initial bind.
        if ((dirtyFlags & 0xfL) != 0) {

                // With no context both times stay 0L, and the progress view is still updated with
                // 0 and 0.
                if (gameContext != null) {
                    // read gameContext.currentDecisionTime
                    gameContextCurrentDecisionTime = gameContext.getCurrentDecisionTime();
                    // read gameContext.remainingTime
                    gameContextRemainingTime = gameContext.getRemainingTime();
                }
        }

        if ((dirtyFlags & 0xfL) != 0) {

                // Both values go in one call, so a change to only one property still resends the
                // other, read from the same context.
                TimerUtils.setProgressWithAnimation(this.mTimerProgressView, gameContextCurrentDecisionTime, gameContextRemainingTime);
        }
    }

    @NonNull
    public static TimerProgressBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TimerProgressBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent given, DataBindingUtil does the inflation and creates the binding.
        return (TimerProgressBarBinding)DataBindingUtil.<TimerProgressBarBinding>inflate(inflater, R.layout.timer_progress_bar, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TimerProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TimerProgressBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Without a parent the layout is inflated detached and checked by bind.
        return bind(inflater.inflate(R.layout.timer_progress_bar, null, false), bindingComponent);
    }
    @NonNull
    public static TimerProgressBarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TimerProgressBarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view lacking the timer_progress_bar layout tag makes bind throw a RuntimeException
        // instead of mapping the wrong views.
        if (!"layout/timer_progress_bar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TimerProgressBarBinding(bindingComponent, view);
    }
}
