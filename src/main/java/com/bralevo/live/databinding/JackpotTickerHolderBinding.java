/*
 * Binds a jackpot ticker layout of three views (a FrameLayout root, a ShrinkingTextView message
 * and a JackpotLevelsFlipper pager) to a CommonViewModel, a GameContext and the JackpotInfo
 * reached through that GameContext. Setters and change callbacks only OR bits into mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits and updates only the views
 * whose masks they hit. Whether the model's jackpot message is empty decides which of the message
 * and the pager is shown, and which background colour the root gets. Static inflate and bind
 * overloads create instances, and bind checks the root's layout tag first.
 */
package com.bralevo.live.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bralevo.live.R;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.bets.JackpotInfo;
import com.bralevo.live.ui.views.JackpotLevelsFlipper;
import com.bralevo.live.ui.views.ShrinkingTextView;
import com.bralevo.live.utils.CommonViewModel;
import com.bralevo.live.utils.Utils;

import java.util.List;

public class JackpotTickerHolderBinding extends ViewDataBinding {

    /**
     * Null tables tell mapBindings that the layout has no included layouts and no views to look up
     * by id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final JackpotLevelsFlipper pager;
    @NonNull
    private final FrameLayout mFrameLayout;
    @NonNull
    private final ShrinkingTextView mMessageView;
    // variables
    @Nullable
    private CommonViewModel mModel;
    @Nullable
    private GameContext mGameContext;
    /**
     * Pending-update bits are 1 for a JackpotInfo change or GameContext field 76, 2 for the model,
     * 4 for the GameContext, 8 for JackpotInfo field 82, 16 for model field 78 and 32 for full
     * invalidation. The starting -1 is overwritten by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1;

    public JackpotTickerHolderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of observable slots: 0 for the JackpotInfo, 1 for the model and 2
        // for the GameContext, matching the cases in onFieldChange.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // Indices 0, 1 and 2 of the mapped array are the root, the pager and the message view.
        // Clearing each tag drops the binding marker the layout left on it.
        this.mFrameLayout = (FrameLayout) bindings[0];
        this.mFrameLayout.setTag(null);
        this.mMessageView = (ShrinkingTextView) bindings[2];
        this.mMessageView.setTag(null);
        this.pager = (JackpotLevelsFlipper) bindings[1];
        this.pager.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings sets every view, including the
        // one-time gradient shader.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 is bit 0x20, which every mask in executeBindings includes, so a full rebind
            // touches all views. Any earlier bits are replaced, not merged.
            mDirtyFlags = 32L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 89 and 51 are the same ids the setters pass to notifyPropertyChanged. Any other id
        // returns false without attempting a cast.
        if (89 == variableId) {
            setModel((CommonViewModel) variable);
        } else if (51 == variableId) {
            setGameContext((GameContext) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable CommonViewModel Model) {
        // Re-registers slot 1 on the new model so its property changes reach onChangeModel.
        updateRegistration(1, Model);
        this.mModel = Model;
        synchronized (this) {
            // Bit 2 lies in the 0x32 mask, so the message text, both visibilities and the
            // background are recomputed on the next pass.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }

    @Nullable
    public CommonViewModel getModel() {
        return mModel;
    }

    public void setGameContext(@Nullable GameContext gameContext) {
        // Slot 2 watches the GameContext itself. Its JackpotInfo is registered separately in slot
        // 0 during executeBindings, because it can be replaced while the GameContext stays the
        // same.
        updateRegistration(2, gameContext);
        this.mGameContext = gameContext;
        synchronized (this) {
            // Bit 4 lies only in the 0x2d mask, so a new GameContext refreshes the pager's levels
            // but not the message views.
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Nullable
    public GameContext getGameContext() {
        return mGameContext;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeGameContextJackpotInfo((JackpotInfo) object, fieldId);
            case 1:
                return onChangeModel((CommonViewModel) object, fieldId);
            case 2:
                return onChangeGameContext((GameContext) object, fieldId);
        }
        return false;
    }

    private boolean onChangeGameContextJackpotInfo(JackpotInfo gameContextJackpotInfo, int fieldId) {
        // Field id 0 is a whole-object notification and 82 is a single field. Both bits lie in the
        // 0x2d mask, so either one re-reads the levels list.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == 82) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModel(CommonViewModel Model, int fieldId) {
        // A whole-object change sets bit 2 and field 78 sets bit 16. Both lie in the 0x32 mask
        // that drives the message, both visibilities and the background.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        } else if (fieldId == 78) {
            synchronized (this) {
                mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeGameContext(GameContext gameContext, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        } else if (fieldId == 76) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means changes arriving during this pass set
        // fresh bits and schedule another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorSemitransparentColorTransparent = 0;
        List<JackpotInfo.JackpotLevel> GameContextJackpotInfoGetLevels = null;
        JackpotInfo GameContextJackpotInfo = null;
        int messageViewVisibility = 0;
        CommonViewModel Model = mModel;
        CharSequence ModelJackpotMessage = null;
        GameContext GameContext = mGameContext;
        int pagerVisibility = 0;

        // 0x32 covers bits 2, 16 and 32: a new model, a change to its field 78, or full
        // invalidation. A null model leaves the message null, which TextUtils.isEmpty treats as
        // empty.
        if ((dirtyFlags & 0x32L) != 0) {
            if (Model != null) {
                // read Model.jackpotMessage
                ModelJackpotMessage = Model.getJackpotMessage();
            }
            // read TextUtils.isEmpty(Model.jackpotMessage)
            boolean isEmptyJackpotMessage = TextUtils.isEmpty(ModelJackpotMessage);
            if ((dirtyFlags & 0x32L) != 0) {
                if (isEmptyJackpotMessage) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x400L;
                }
            }
            // Example: a null or "" message gives isEmpty true, so the root gets
            // R.color.semi_transparent, the pager is VISIBLE (0) and the message view is GONE (8).
            // Any non-empty text flips all three.
            if (isEmptyJackpotMessage) {
                // read getColorFromResource(mFrameLayout, R.color.semi_transparent)
                colorSemitransparentColorTransparent = getColorFromResource(mFrameLayout, R.color.semi_transparent);
            } else {
                // read getColorFromResource(mFrameLayout, android.R.color.transparent)
                colorSemitransparentColorTransparent = getColorFromResource(mFrameLayout, android.R.color.transparent);
            }
            if (isEmptyJackpotMessage) {
                // read isEmptyJackpotMessage ? View.VISIBLE : View.GONE
                pagerVisibility = 0;
            } else {
                // read isEmptyJackpotMessage ? View.VISIBLE : View.GONE
                pagerVisibility = 8;
            }
            // read !isEmptyJackpotMessage
            boolean hasJackpotMessage = !isEmptyJackpotMessage;
            if ((dirtyFlags & 0x32L) != 0) {
                if (hasJackpotMessage) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            if (hasJackpotMessage) {
                // read hasJackpotMessage ? View.VISIBLE : View.GONE
                messageViewVisibility = 0;
            } else {
                // read hasJackpotMessage ? View.VISIBLE : View.GONE
                messageViewVisibility = 8;
            }
        }
        // 0x2d covers bits 1, 4, 8 and 32. Slot 0 is re-registered on every such pass, so
        // listening follows whichever JackpotInfo the GameContext now returns. A null GameContext
        // or JackpotInfo leaves the levels null.
        if ((dirtyFlags & 0x2dL) != 0) {
            if (GameContext != null) {
                // read gameContext.jackpotInfo
                GameContextJackpotInfo = GameContext.getJackpotInfo();
            }
            updateRegistration(0, GameContextJackpotInfo);
            if (GameContextJackpotInfo != null) {
                // read gameContext.jackpotInfo.levels
                GameContextJackpotInfoGetLevels = GameContextJackpotInfo.getLevels();
            }
        }

        if ((dirtyFlags & 0x32L) != 0) {
            // Each group of views is written under the same mask that computed its values. A pass
            // that skipped a block therefore never writes that block's default zeros or nulls.
            ViewBindingAdapter.setBackground(this.mFrameLayout, Converters.convertColorToDrawable(colorSemitransparentColorTransparent));
            TextViewBindingAdapter.setText(this.mMessageView, ModelJackpotMessage);
            this.mMessageView.setVisibility(messageViewVisibility);
            this.pager.setVisibility(pagerVisibility);
        }
        // Only invalidateAll sets bit 32, so the gradient shader is applied on the first pass and
        // on later full invalidations, not on ordinary data changes.
        if ((dirtyFlags & 0x20L) != 0) {
            Utils.setShader(this.mMessageView, Utils.createJackpotNotificationGradient());
        }
        if ((dirtyFlags & 0x2dL) != 0) {
            // The pager receives null when no GameContext or JackpotInfo is set.
            this.pager.setJackpotLevels(GameContextJackpotInfoGetLevels);
        }
    }

    @NonNull
    public static JackpotTickerHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static JackpotTickerHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns its binding, attaching to root only when
        // attachToRoot is true.
        return DataBindingUtil.<JackpotTickerHolderBinding>inflate(inflater, R.layout.jackpot_ticker_holder, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static JackpotTickerHolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static JackpotTickerHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind so the tag check still
        // applies.
        return bind(inflater.inflate(R.layout.jackpot_ticker_holder, null, false), bindingComponent);
    }

    @NonNull
    public static JackpotTickerHolderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static JackpotTickerHolderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other view, including one with no tag, throws
        // with the tag it found.
        if (!"layout/jackpot_ticker_holder_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new JackpotTickerHolderBinding(bindingComponent, view);
    }
}
