/*
 * Connects a RouletteContext and a GameContext to one FrenchBetsDeskView, setting the desk's
 * aspect ratio and its jackpot-enabled state. Setters and observable callbacks only mark bits in
 * mDirtyFlags and schedule a rebind. executeBindings then snapshots and clears the bits and
 * updates only the outputs those bits affect. The aspect ratio is fixed except on 9x18 phones,
 * where it switches on the game context's jackpot info, while the jackpot state follows
 * rouletteContext.isJackpotOn. The static inflate and bind helpers create instances, and bind
 * refuses a view not tagged for this layout.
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
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.bets.JackpotInfo;
import com.bralevo.live.roulette.RouletteContext;
import com.bralevo.live.roulette.ui.views.BetsDeskView;
import com.bralevo.live.roulette.ui.views.FrenchBetsDeskView;

public class NewRltFrenchBettingDeskBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
  private final FrenchBetsDeskView betsDeskView;

    private RouletteContext mRouletteContext;
    private GameContext mGameContext;
    /**
     * Pending-work bits. 0x1 is jackpot info or game context field 76, 0x2 is roulette context,
     * 0x4 is game context, 0x8 is jackpot info field 74, 0x10 is roulette context field 79 and
     * 0x20 is a full refresh. Bits 0x40 to 0x200 exist only in executeBindings' local copy. The
     * constructor's invalidateAll overwrites the -1 start value.
     */
    private long mDirtyFlags = -1L;

    public NewRltFrenchBettingDeskBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Three observed slots, numbered 0 to 2 in onFieldChange.
    super(bindingComponent, root, 3);
    // Slot 0 of the single-entry result must be a FrenchBetsDeskView, or the cast throws.
    Object[] bindings = mapBindings(bindingComponent, root, 1, includes, viewsWithIds);
    this.betsDeskView = (com.bralevo.live.roulette.ui.views.FrenchBetsDeskView) bindings[0];
    this.betsDeskView.setTag(null);
    setRootTag(root);
    invalidateAll();
}

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 matches both masks 0x2d and 0x32 in executeBindings, so a full refresh
                // recomputes the ratio and the jackpot state together.
                mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter or change callback until executeBindings resets the flags
            // to zero.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only ids 109 and 51 are accepted and forwarded to their setters; other ids return false.
        // Passing the wrong type for an accepted id throws ClassCastException.
        boolean variableSet = true;
        if (109 == variableId) {
            setRouletteContext((RouletteContext) variable);
        }
        else if (51 == variableId) {
            setGameContext((GameContext) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRouletteContext(@Nullable RouletteContext RouletteContext) {
        // Registering in slot 1 routes the context's property changes to onChangeRouletteContext.
        updateRegistration(1, RouletteContext);
        this.mRouletteContext = RouletteContext;
        synchronized(this) {
            // 0x2 lies only in mask 0x32, so a new roulette context refreshes the jackpot state
            // but leaves the ratio alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(109);
        super.requestRebind();
    }
    @Nullable
    public RouletteContext getRouletteContext() {
        return mRouletteContext;
    }

    public void setGameContext(@Nullable GameContext GameContext) {
        updateRegistration(2, GameContext);
        this.mGameContext = GameContext;
        synchronized(this) {
            // 0x4 lies only in mask 0x2d, so just the ratio path runs; on a 9x18 phone this
            // includes fetching the new context's jackpot info.
            mDirtyFlags |= 0x4L;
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
        // Each localFieldId is the slot chosen in updateRegistration: 0 jackpot info, 1 roulette
        // context, 2 game context. Returning true requests a rebind, and unmatched slots give
        // false.
        switch (localFieldId) {
        case 0 :
            return onChangeGameContextJackpotInfo((JackpotInfo) object, fieldId);
        case 1 :
            return onChangeRouletteContext((RouletteContext) object, fieldId);
        case 2 :
            return onChangeGameContext((GameContext) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGameContextJackpotInfo(JackpotInfo GameContextJackpotInfo, int fieldId) {
        // Field id 0 means the whole observable changed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 74) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRouletteContext(RouletteContext RouletteContext, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 79) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGameContext(GameContext GameContext, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 76) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The snapshot and reset share one lock, so a change racing with this pass sets new bits
        // and triggers another rebind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bralevo.live.roulette.RouletteContext rouletteContext = mRouletteContext;
        GameContext gameContext = mGameContext;
        JackpotInfo gameContextJackpotInfo = null;
        boolean gameContextJackpotInfoJackpotEnabled = false;
        float betsDeskViewAspectRatioBetsDeskViewResources = 0f;
        float betsDeskViewAspectRatioBetsDeskViewResourcesFractionRouletteBettingDeskCustomAspectRatioJpAspectRatioDimensionAspectRatioDimension = 0f;
        boolean rouletteContextJackpotOn = false;

        // 9x18 phones take the jackpot-dependent custom ratio
        if ((dirtyFlags & 0x2dL) != 0) {
            if (UIConfigUtils.isPhone9x18()) {
                    // 0x80 routes into the jackpot-info block; 0x40 marks the fixed-ratio case.
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }
        // jackpotOn stays false when the roulette context is null.
        if ((dirtyFlags & 0x32L) != 0) {

                if (rouletteContext != null) {
                    // read rouletteContext.jackpotOn
                    rouletteContextJackpotOn = rouletteContext.isJackpotOn();
                }
        }
        // Only 9x18 phones enter this block; on other devices the jackpot info is neither read nor
        // observed.
        if ((dirtyFlags & 0x80L) != 0) {

                if (gameContext != null) {
                    // read gameContext.jackpotInfo
                    gameContextJackpotInfo = gameContext.getJackpotInfo();
                }

                // Re-targets slot 0 to the current jackpot info, so later changes inside it come
                // back through onChangeGameContextJackpotInfo. This happens even when the info is
                // null.
                updateRegistration(0, gameContextJackpotInfo);


                // If the game context or its jackpot info is null, jackpotEnabled stays false and
                // the plain custom ratio is chosen.
                if (gameContextJackpotInfo != null) {
                    // read gameContext.jackpotInfo.jackpotEnabled
                    gameContextJackpotInfoJackpotEnabled = gameContextJackpotInfo.isJackpotEnabled();
                }
            if((dirtyFlags & 0x80L) != 0) {
                if(gameContextJackpotInfoJackpotEnabled) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

                // read gameContext.jackpotInfo.jackpotEnabled ? @fraction/roulette_betting_desk_custom_aspect_ratio_jp : @fraction/roulette_betting_desk_custom_aspect_ratio
                if (gameContextJackpotInfoJackpotEnabled) {
                    // With base and pbase both 1, getFraction returns the fraction as stored.
                    betsDeskViewAspectRatioBetsDeskViewResourcesFractionRouletteBettingDeskCustomAspectRatioJpAspectRatioDimensionAspectRatioDimension = ((float) betsDeskView.getResources().getFraction(R.fraction.roulette_betting_desk_custom_aspect_ratio_jp, 1, 1));
                }
                else {
                    betsDeskViewAspectRatioBetsDeskViewResourcesFractionRouletteBettingDeskCustomAspectRatioJpAspectRatioDimensionAspectRatioDimension = ((float) betsDeskView.getResources().getFraction(R.fraction.roulette_betting_desk_custom_aspect_ratio, 1, 1));
                }
        }
        // Example: a 9x18 phone whose jackpot info reports enabled gets
        // roulette_betting_desk_custom_aspect_ratio_jp here; any other device gets
        // roulette_betting_desk_aspect_ratio.
        if ((dirtyFlags & 0x2dL) != 0) {
                if (UIConfigUtils.isPhone9x18()) {
                    betsDeskViewAspectRatioBetsDeskViewResources = betsDeskViewAspectRatioBetsDeskViewResourcesFractionRouletteBettingDeskCustomAspectRatioJpAspectRatioDimensionAspectRatioDimension;
                }
                else {
                    // read @fraction/roulette_betting_desk_aspect_ratio
                    betsDeskViewAspectRatioBetsDeskViewResources = ((float) betsDeskView.getResources().getFraction(R.fraction.roulette_betting_desk_aspect_ratio, 1, 1));
                }
            }
        if ((dirtyFlags & 0x2dL) != 0) {

                // This block shares the mask of the computation above, so the 0f default is never
                // applied.
                betsDeskView.setAspectRatio(betsDeskViewAspectRatioBetsDeskViewResources);
            }
        if ((dirtyFlags & 0x32L) != 0) {

                // A static helper declared on BetsDeskView and applied to this French desk view.
                BetsDeskView.setJackpotEnabled(this.betsDeskView, rouletteContextJackpotOn);
            }
    }

    @NonNull
    public static NewRltFrenchBettingDeskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default binding component; the next overload has DataBindingUtil inflate
        // and bind together.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NewRltFrenchBettingDeskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<NewRltFrenchBettingDeskBinding>inflate(inflater, R.layout.new_rlt_french_betting_desk, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static NewRltFrenchBettingDeskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NewRltFrenchBettingDeskBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then relies on bind to verify the root tag.
        return bind(inflater.inflate(R.layout.new_rlt_french_betting_desk, null, false), bindingComponent);
    }

    @NonNull
    public static NewRltFrenchBettingDeskBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NewRltFrenchBettingDeskBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view lacking exactly this layout tag, such as the root of a different layout, throws
        // RuntimeException and no binding is created.
        if (!"layout/new_rlt_french_betting_desk_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NewRltFrenchBettingDeskBinding(bindingComponent, view);
    }
}
