/*
 * Binds the roulette table header layout to a GameContext and a RouletteViewModel, setting the
 * dealer nickname, the game code, two Italian regulation codes, the server and session clocks'
 * visibility and the disco ball's alpha. The setters and the onChange handlers only OR bits into
 * mDirtyFlags and request a rebind. executeBindings later reads and clears those bits, then
 * recomputes and writes only the views whose inputs changed. The dealer info manager is reached
 * through the game context and observed in its own slot, so its changes trigger a rebind without a
 * new context being set.
 */
package com.bralevo.live.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.bj.views.desk.DiscoBallView;
import com.bralevo.live.config.Config;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.core.api.DealerInfo;
import com.bralevo.live.core.api.ItalianTableInfo;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.roulette.model.RouletteViewModel;
import com.bralevo.live.roulette.utils.RouletteUtils;
import com.bralevo.live.ui.notification.DealerInfoManager;
import com.bralevo.live.ui.views.ServerTimeTextView;
import com.bralevo.live.ui.views.SessionTimeTextView;
import com.bralevo.live.ui.views.StyledTextView;
import com.bralevo.live.ui.views.TagGroup;
import com.bralevo.live.utils.LayoutBindingUtils;

public class RltHeaderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final TextView aamsSessionCode;
    @NonNull
    private final View discoBall;
    @NonNull
    public final StyledTextView dealerName;
    @NonNull
    public final TextView gameCode;
    @NonNull
    public final ConstraintLayout gameHeaderRoulette;
    @Nullable
    private GameContext mGameContext;
    @Nullable
    private RouletteViewModel mViewModel;
    @NonNull
    public final TextView participationCode;
    @NonNull
    public final ServerTimeTextView serverTime;
    @NonNull
    public final SessionTimeTextView sessionTime;
    @NonNull
    public final TagGroup topRow;
    /**
     * Bit map of pending work: 0x1 dealer info manager replaced, 0x2 game context replaced, 0x4
     * view model replaced, 0x8, 0x10 and 0x20 are single property changes on the manager and
     * context, 0x40 a view model property change, and 0x80 a full rebind. Bits 0x100 and above are
     * only set on the local copy inside executeBindings to record which branch of a condition was
     * taken.
     */
    private long mDirtyFlags = -1L;

    public RltHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of observable slots; ids 0, 1 and 2 match the cases in
        // onFieldChange.
        super(bindingComponent, root, 3);
        // Maps the 9 tagged views of the layout into an array; the indexes used below must match
        // the layout's tag order.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.aamsSessionCode = (TextView) bindings[7];
        this.aamsSessionCode.setTag(null);
        this.dealerName = (StyledTextView) bindings[8];
        this.dealerName.setTag(null);
        this.gameCode = (TextView) bindings[5];
        this.gameCode.setTag(null);
        this.gameHeaderRoulette = (ConstraintLayout) bindings[0];
        this.gameHeaderRoulette.setTag(null);
        this.discoBall = (View) bindings[1];
        this.discoBall.setTag(null);
        this.participationCode = (TextView) bindings[6];
        this.participationCode.setTag(null);
        this.serverTime = (ServerTimeTextView) bindings[3];
        this.serverTime.setTag(null);
        this.sessionTime = (SessionTimeTextView) bindings[4];
        this.sessionTime.setTag(null);
        this.topRow = (TagGroup) bindings[2];
        this.topRow.setTag(null);
        setRootTag(root);
        // Starts with a full rebind so every view is written once before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment, not OR, because 0x80 is part of every mask tested in
            // executeBindings, so it alone forces every section to recompute.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the two ids used by the setters' notifyPropertyChanged calls are accepted; any
        // other id returns false so the caller knows this binding has no such variable.
        boolean variableSet = true;
        if (51 == variableId) {
            setGameContext((GameContext) variable);
        } else if (136 == variableId) {
            setViewModel((RouletteViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setGameContext(@Nullable GameContext GameContext) {
        // Moves the observer in slot 1 from the previous context to this one, so later property
        // changes on it reach onChangeGameContext; null just drops the observer.
        updateRegistration(1, GameContext);
        this.mGameContext = GameContext;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        // Only schedules the rebind; the views change when executeBindings runs, not inside this
        // setter.
        super.requestRebind();
    }

    @Nullable
    public GameContext getGameContext() {
        return mGameContext;
    }

    public void setViewModel(@Nullable RouletteViewModel RouletteViewModel) {
        updateRegistration(2, RouletteViewModel);
        this.mViewModel = RouletteViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(136);
        super.requestRebind();
    }

    @Nullable
    public RouletteViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeDealerInfoManager((DealerInfoManager) object, fieldId);
            case 1:
                return onChangeGameContext((GameContext) object, fieldId);
            case 2:
                return onChangeViewModel((RouletteViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeDealerInfoManager(DealerInfoManager object, int fieldId) {
        // Field id 0 is the data binding catch-all for "the whole object changed", so it sets the
        // same bit as replacing the object.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 37) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeGameContext(GameContext object, int fieldId) {
        // Property 50 only affects the game code (mask 0x92) and 71 only the Italian codes (mask
        // 0xa2), so each gets its own bit to avoid rebinding unrelated views.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 50) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 71) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(RouletteViewModel object, int fieldId) {
        // Property 134 feeds only the disco ball alpha through the view mode, via mask 0xc4.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 134) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags under the lock, so a change that arrives while binding runs
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        DealerInfoManager dealerInfoManager = null;
        DealerInfo dealerInfo = null;
        String dealerInfoManagerDealerInfoDealerNickName = null;
        String gameCodeGameCode = null;
        String gameCodeGameCodeResourcesGetStringBjkGameCodeInGameCode = null;
        boolean gameCodeVisible = false;
        ItalianTableInfo italianTableInfo = null;
        String italianTableInfoRopCode = null;
        String italianTableInfoAamsCode = null;
        String participationCodeResourcesGetStringParticipationCodeInItalianRopCode = null;
        String aamsSessionCodeResourcesGetStringAamsSessionCodeInItalianAamsCode = null;
        boolean ropCodeNotEmpty = false;
        boolean aamsCodeNotEmpty = false;
        boolean participationCodeVisible = false;
        boolean aamsSessionCodeVisible = false;
        Config appConfig = null;
        Config.Features appConfigFeatures = null;
        Config.Regulations appConfigRegulations = null;
        boolean showServerTime = false;
        boolean regulationsEnabled = false;
        boolean notPortrait = false;
        boolean tablet = false;
        boolean dealerNameVisible = false;
        RouletteViewModel.ViewMode viewModelViewMode = null;
        float viewModeAlpha = 0.0f;
        float discoBallAlpha = 0.0f;
        GameContext gameContext = this.mGameContext;
        RouletteViewModel viewModel = this.mViewModel;
        // Config and orientation are read only on a full rebind, so changing them later has no
        // effect on the header until invalidateAll runs again.
        if ((dirtyFlags & 0x80L) != 0L) {
            final CommonApplication instance = CommonApplication.getInstance();
            final boolean configIsPortrait = UIConfigUtils.isPortrait();
            if (instance != null) {
                appConfig = instance.getConfig();
            }
            notPortrait = !configIsPortrait;
            // Records the orientation branch so that isTablet is only queried in portrait, where
            // it decides the dealer name's visibility.
            if (notPortrait) {
                dirtyFlags |= 0x2000L;
            } else {
                dirtyFlags |= 0x1000L;
            }
            if (appConfig != null) {
                appConfigFeatures = appConfig.features;
                appConfigRegulations = appConfig.regulations;
            }
            if (appConfigFeatures != null) {
                showServerTime = appConfigFeatures.showServerTime;
            }
            if (appConfigRegulations != null) {
                regulationsEnabled = appConfigRegulations.enabled();
            }
        }
        // 0x200 marks tablet portrait, where the disco ball alpha is fixed; 0x100 means the view
        // mode must be read to pick the alpha.
        if ((dirtyFlags & 0xc4L) != 0L) {
            if (UIConfigUtils.isTabletPortrait()) {
                dirtyFlags |= 0x200L;
            } else {
                dirtyFlags |= 0x100L;
            }
        }
        if ((dirtyFlags & 0xa2L) != 0L) {
            // Marks whether the rop and AAMS emptiness checks below are needed; with the
            // regulation off, both codes stay hidden without inspecting them.
            if (UIConfigUtils.isItalianRegulationEnabled()) {
                dirtyFlags |= 0x800L;
                dirtyFlags |= 0x20000L;
            } else {
                dirtyFlags |= 0x400L;
                dirtyFlags |= 0x10000L;
            }
        }
        if ((dirtyFlags & 0xbbL) != 0L) {
            // The outer mask 0xbb is the union of the three inner masks, so the context is only
            // touched when at least one derived text is stale.
            if ((dirtyFlags & 0x8bL) != 0L) {
                if (gameContext != null) {
                    dealerInfoManager = gameContext.getDealerInfoManager();
                }
                // Re-registers slot 0 on each pass through here, so after a context swap the
                // observer follows the new context's dealer info manager, and a null manager
                // leaves the slot empty.
                updateRegistration(0, dealerInfoManager);
                if (dealerInfoManager != null) {
                    dealerInfo = dealerInfoManager.getDealerInfo();
                }
                if (dealerInfo != null) {
                    dealerInfoManagerDealerInfoDealerNickName = dealerInfo.getDealerNickName();
                }
            }
            if ((dirtyFlags & 0x92L) != 0L) {
                if (gameContext != null) {
                    gameCodeGameCode = gameContext.getGameCode();
                }
                // Text is the resource label, a space, then the code; visibility is computed
                // separately so an empty or null code hides the view rather than showing the label
                // alone.
                gameCodeGameCodeResourcesGetStringBjkGameCodeInGameCode = new StringBuilder().append(gameCode.getResources().getString(R.string.bjk_game_code)).append(' ').append(gameCodeGameCode).toString();
                gameCodeVisible = !TextUtils.isEmpty(gameCodeGameCode);
            }
            if ((dirtyFlags & 0xa2L) != 0L) {
                if (gameContext != null) {
                    italianTableInfo = gameContext.getItalianTableInfo();
                }
                if (italianTableInfo != null) {
                    italianTableInfoRopCode = italianTableInfo.getRopCode();
                    italianTableInfoAamsCode = italianTableInfo.getAamsCode();
                }
                // Both labels are concatenated with no separator, unlike the game code, so any
                // spacing must come from the string resources.
                participationCodeResourcesGetStringParticipationCodeInItalianRopCode = new StringBuilder().append(participationCode.getResources().getString(R.string.participation_code)).append(italianTableInfoRopCode).toString();
                aamsSessionCodeResourcesGetStringAamsSessionCodeInItalianAamsCode = new StringBuilder().append(aamsSessionCode.getResources().getString(R.string.aams_session_code)).append(italianTableInfoAamsCode).toString();
            }
        }
        // Only reached when 0x800 was set in the 0xa2 block above, so italianTableInfoRopCode has
        // already been read for this pass.
        if ((dirtyFlags & 0x800L) != 0L) {
            ropCodeNotEmpty = !TextUtils.isEmpty(italianTableInfoRopCode);
        }
        if ((dirtyFlags & 0x1000L) != 0L) {
            tablet = UIConfigUtils.isTablet();
        }
        if ((dirtyFlags & 0x20000L) != 0L) {
            aamsCodeNotEmpty = !TextUtils.isEmpty(italianTableInfoAamsCode);
        }
        // Skipped in tablet portrait because the alpha there does not depend on the view mode.
        if ((dirtyFlags & 0x100L) != 0L) {
            if (viewModel != null) {
                viewModelViewMode = viewModel.getViewMode();
            }
            // A null view model leaves the mode null, which counts as not betting and gives 0.5.
            final boolean isEqual = viewModelViewMode == RouletteViewModel.ViewMode.BETTING;
            if (isEqual) {
                dirtyFlags |= 0x8000L;
            } else {
                dirtyFlags |= 0x4000L;
            }
            // the header is dimmed outside of the betting phase
            viewModeAlpha = isEqual ? 1.0f : 0.5f;
        }
        if ((dirtyFlags & 0xc4L) != 0L) {
            // Example: on a phone in landscape with the mode at BETTING, viewModeAlpha is 1.0 and
            // the ball gets 1.0; on a tablet in portrait it gets 0.5 whatever the mode.
            discoBallAlpha = UIConfigUtils.isTabletPortrait() ? 0.5f : viewModeAlpha;
        }
        if ((dirtyFlags & 0xa2L) != 0L) {
            // Re-checks the regulation flag, which decides the same branch as the 0x800 bit; both
            // codes show only with the regulation on and their own value non-empty.
            participationCodeVisible = UIConfigUtils.isItalianRegulationEnabled() ? ropCodeNotEmpty : false;
            aamsSessionCodeVisible = UIConfigUtils.isItalianRegulationEnabled() ? aamsCodeNotEmpty : false;
        }
        if ((dirtyFlags & 0x80L) != 0L) {
            // Example: landscape always shows the dealer name; portrait shows it only when
            // isTablet returned true.
            dealerNameVisible = notPortrait ? true : tablet;
        }
        if ((dirtyFlags & 0xa2L) != 0L) {
            TextViewBindingAdapter.setText(this.aamsSessionCode, aamsSessionCodeResourcesGetStringAamsSessionCodeInItalianAamsCode);
            this.aamsSessionCode.setVisibility(LayoutBindingUtils.convertBoolToVisibility(aamsSessionCodeVisible));
            TextViewBindingAdapter.setText(this.participationCode, participationCodeResourcesGetStringParticipationCodeInItalianRopCode);
            this.participationCode.setVisibility(LayoutBindingUtils.convertBoolToVisibility(participationCodeVisible));
        }
        if ((dirtyFlags & 0x8bL) != 0L) {
            TextViewBindingAdapter.setText(this.dealerName, dealerInfoManagerDealerInfoDealerNickName);
        }
        if ((dirtyFlags & 0x80L) != 0L) {
            this.dealerName.setVisibility(LayoutBindingUtils.convertBoolToVisibility(dealerNameVisible));
            this.serverTime.setVisibility(LayoutBindingUtils.convertBoolToVisibility(showServerTime));
            this.sessionTime.setVisibility(LayoutBindingUtils.convertBoolToVisibility(regulationsEnabled));
            // Hands the header's normal and small tech panel text sizes to a measure listener; set
            // only on a full rebind since both sizes come from resources.
            this.topRow.setOnMeasureListener(RouletteUtils.createRouletteHeaderMeasureListener(this.topRow.getResources().getDimension(R.dimen.rlt_header_tech_panel_text_size), this.topRow.getResources().getDimension(R.dimen.rlt_header_tech_panel_small_text_size)));
        }
        if ((dirtyFlags & 0x92L) != 0L) {
            TextViewBindingAdapter.setText(this.gameCode, gameCodeGameCodeResourcesGetStringBjkGameCodeInGameCode);
            this.gameCode.setVisibility(LayoutBindingUtils.convertBoolToVisibility(gameCodeVisible));
        }
        if ((dirtyFlags & 0xc4L) != 0L) {
            // Runs whenever the view model or its view mode changes, and on a full rebind, so the
            // ball's alpha tracks betting and non-betting phases.
            DiscoBallView.animateAlpha(this.discoBall, discoBallAlpha, true);
        }
    }

    @NonNull
    public static RltHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the overload below passes the root and attach flag
        // to DataBindingUtil for this layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RltHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RltHeaderBinding>inflate(inflater, R.layout.rlt_header, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RltHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RltHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no parent layout params apply, then checks the root's tag
        // through bind.
        return bind(inflater.inflate(R.layout.rlt_header, null, false), bindingComponent);
    }

    @NonNull
    public static RltHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RltHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view whose root tag does not name this layout, which stops a binding from
        // being built on the wrong view tree.
        if (!"layout/rlt_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RltHeaderBinding(bindingComponent, view);
    }
}
