/*
 * Binds the game header layout to a GameContext and a BetManager, showing the client balance, the
 * dealer message and its name text, the decision timer on two views, and the bet sum. Setters and
 * change callbacks only set bits in mDirtyFlags and ask for a rebind. executeBindings later takes
 * and clears those bits, reads only the values behind the set bits, and pushes them into the
 * views. Four listener slots route change notifications through onFieldChange to per-object
 * handlers that map field ids to bits: 0 is the dealer info manager, 1 the balance manager, 2 the
 * game context and 3 the bet manager. Instances come from the static inflate and bind methods,
 * which check the root view's tag first.
 */
package com.bralevo.live.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralevo.live.R;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.core.api.DealerInfo;
import com.bralevo.live.ui.notification.DealerInfoManager;
import com.bralevo.live.utils.LayoutBindingUtils;
import com.bralevo.live.utils.TimerUtils;

public class NewGameHeaderBinding extends android.databinding.ViewDataBinding  {

    /**
     * Both stay null because the layout has no included layouts and no views looked up by id, so
     * mapBindings finds all six views by their binding tags alone.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final com.bralevo.live.ui.views.StyledTextView balanceText;
    @NonNull
    public final com.bralevo.live.ui.views.ShrinkingTextView dealerMessageNl;
    @NonNull
    public final com.bralevo.live.ui.views.TimerLinearLayout gameHeaderRoulette;
    @NonNull
    private final android.widget.LinearLayout rightContainer;
    @NonNull
    private final com.bralevo.live.ui.views.StyledTextView betSumText;
    @NonNull
    public final com.bralevo.live.ui.views.TimerTextView timerText;
    // variables
    @Nullable
    private com.bralevo.live.logic.GameContext mGameContext;
    @Nullable
    private com.bralevo.live.logic.bets.BetManager mBetManager;

    public NewGameHeaderBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the number of observable listener slots, matching cases 0 to 3 in
        // onFieldChange.
        super(bindingComponent, root, 4);
        // The 6 is the number of bound views; index 0 is the root TimerLinearLayout, and indices 1
        // to 5 are the children assigned below.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.balanceText = (com.bralevo.live.ui.views.StyledTextView) bindings[1];
        // The binding tags have done their job once mapBindings has run, so each view's tag is
        // reset to null.
        this.balanceText.setTag(null);
        this.dealerMessageNl = (com.bralevo.live.ui.views.ShrinkingTextView) bindings[2];
        this.dealerMessageNl.setTag(null);
        this.gameHeaderRoulette = (com.bralevo.live.ui.views.TimerLinearLayout) bindings[0];
        this.gameHeaderRoulette.setTag(null);
        this.rightContainer = (android.widget.LinearLayout) bindings[4];
        this.rightContainer.setTag(null);
        this.betSumText = (com.bralevo.live.ui.views.StyledTextView) bindings[5];
        this.betSumText.setTag(null);
        this.timerText = (com.bralevo.live.ui.views.TimerTextView) bindings[3];
        this.timerText.setTag(null);
        // Stores this binding on the root view so the binding can later be found from that view.
        setRootTag(root);
        // Forces a first full pass, which is the only way the margins get set, because they depend
        // on bit 0x800 alone.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x800 is part of every mask tested in executeBindings,
                // so this single bit recomputes every view; it also replaces the all-ones initial
                // value of the field.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 51 and 13 are the same ids that setGameContext and setBetManager pass to
        // notifyPropertyChanged; any other id leaves the binding unchanged and returns false.
        if (51 == variableId) {
            setGameContext((com.bralevo.live.logic.GameContext) variable);
        }
        else if (13 == variableId) {
            setBetManager((com.bralevo.live.logic.bets.BetManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGameContext(@Nullable com.bralevo.live.logic.GameContext GameContext) {
        // Slot 2 makes this context's notifications arrive as localFieldId 2. Bit 0x4 lies in
        // masks 0x875, 0x886 and 0xb04, so a new context rereads the dealer, balance and timer
        // data.
        updateRegistration(2, GameContext);
        this.mGameContext = GameContext;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @Nullable
    public com.bralevo.live.logic.GameContext getGameContext() {
        return mGameContext;
    }
    public void setBetManager(@Nullable com.bralevo.live.logic.bets.BetManager BetManager) {
        // Bit 0x8 appears only in mask 0xc08, so replacing the BetManager recomputes only the bet
        // sum text.
        updateRegistration(3, BetManager);
        this.mBetManager = BetManager;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Nullable
    public com.bralevo.live.logic.bets.BetManager getBetManager() {
        return mBetManager;
    }

    /**
     * Bit map: 0x1 to 0x8 are whole-object changes for slots 0 to 3; 0x10, 0x20 and 0x40 are
     * dealer manager fields 38, 37 and 39; 0x80 is balance field 24; 0x100 and 0x200 are context
     * fields 32 and 107; 0x400 is bet manager field 123; 0x800 is full invalidation. Returning
     * true makes the base class schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeGameContextDealerInfoManager((com.bralevo.live.ui.notification.DealerInfoManager) object, fieldId);
            case 1 :
                return onChangeGameContextBalanceManager((com.bralevo.live.logic.BalanceManager) object, fieldId);
            case 2 :
                return onChangeGameContext((com.bralevo.live.logic.GameContext) object, fieldId);
            case 3 :
                return onChangeBetManager((com.bralevo.live.logic.bets.BetManager) object, fieldId);
        }
        // An unknown slot sets no bit and returns false, so no rebind is requested.
        return false;
    }
    private boolean onChangeGameContextDealerInfoManager(com.bralevo.live.ui.notification.DealerInfoManager GameContextDealerInfoManager, int fieldId) {
        // Field id 0 signals that every property of the object changed, so it sets the same bit as
        // replacing the object.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 38) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 37) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 39) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGameContextBalanceManager(com.bralevo.live.logic.BalanceManager GameContextBalanceManager, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGameContext(com.bralevo.live.logic.GameContext GameContext, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 32) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 107) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBetManager(com.bralevo.live.logic.bets.BetManager BetManager, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 123) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the flags and clears them under the lock, so a notification
            // arriving mid-pass sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bralevo.live.logic.BalanceManager gameContextBalanceManager = null;
        com.bralevo.live.ui.notification.DealerInfoManager gameContextDealerInfoManager = null;
        DealerInfo gameContextDealerInfo = null;
        com.bralevo.live.logic.GameContext gameContext = null;
        java.lang.String dealerNameMessageText = null;
        java.lang.String dealerMessageText = null;
        long clientBalanceRegularBalance = 0;
        com.bralevo.live.logic.bets.BetManager betManager = null;
        long currentDecisionTime = 0;
        com.bralevo.live.logic.bets.BalanceUnit clientBalance = null;
        com.bralevo.live.ui.notification.DealerMessage gameContextDealerInfoManagerGetDealerMessage = null;
        java.lang.String gameContextDealerInfoManagerGetDealerMessageJavaLangObjectNullGameContextDealerInfoManagerGetDealerMessageNameJavaLangStringNull = null;
        java.lang.String gameContextBalanceManagerClientBalanceRegularBalanceJavaLangStringFalseFalse = null;
        long gameContextRemainingTime = 0;
        com.bralevo.live.logic.bets.BalanceUnit betManagerSum = null;
        java.lang.String betManagerSumJavaLangStringFalseFalse = null;

        // Copying the fields into locals makes the whole pass work with one context and one bet
        // manager.
        gameContext = mGameContext;
        betManager = mBetManager;

        if ((dirtyFlags & 0x800L) != 0) {

                if ((dirtyFlags & 0x800L) != 0) {
                    // Records the chosen screen branch only in the local copy of the flags;
                    // mDirtyFlags stays cleared.
                    if(com.bralevo.live.config.ui.UIConfigUtils.isPhone9x18()) {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                    } else {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                }
        }
        // 0xbf7 is every bit except 0x8 and 0x400, meaning every change that reaches the game
        // context chain.
        if ((dirtyFlags & 0xbf7L) != 0) {


            if ((dirtyFlags & 0x875L) != 0) {

                    if (gameContext != null) {
                        // read GameContext.dealerInfoManager
                        gameContextDealerInfoManager = gameContext.getDealerInfoManager();
                    }
                    // Registration runs even when the manager is null, so slot 0 always follows
                    // the current context's manager rather than a replaced one.
                    updateRegistration(0, gameContextDealerInfoManager);

                    // 0x865 leaves out 0x10, so a change to field 38 alone does not rebuild the
                    // name message text.
                    if ((dirtyFlags & 0x865L) != 0) {

                            if (gameContextDealerInfoManager != null) {
                                // read GameContext.dealerInfoManager.dealerMessageText
                                dealerMessageText = gameContextDealerInfoManager.getDealerMessageText();
                                // read GameContext.dealerInfoManager.dealerInfo
                                gameContextDealerInfo = gameContextDealerInfoManager.getDealerInfo();
                            }


                            // read DealerInfoManager.getDealerNameMessageText(context, GameContext.dealerInfoManager.dealerInfo, GameContext.dealerInfoManager.dealerMessageText)
                            dealerNameMessageText = DealerInfoManager.getDealerNameMessageText(getRoot().getContext(), gameContextDealerInfo, dealerMessageText);
                    }
                    if ((dirtyFlags & 0x815L) != 0) {

                            if (gameContextDealerInfoManager != null) {
                                // read GameContext.dealerInfoManager.dealerMessage
                                gameContextDealerInfoManagerGetDealerMessage = gameContextDealerInfoManager.getDealerMessage();
                            }


                            // read GameContext.dealerInfoManager.dealerMessage == null ? null : GameContext.dealerInfoManager.dealerMessage.name()
                            gameContextDealerInfoManagerGetDealerMessageJavaLangObjectNullGameContextDealerInfoManagerGetDealerMessageNameJavaLangStringNull = ((gameContextDealerInfoManagerGetDealerMessage) == (null)) ? (null) : (((com.bralevo.live.ui.notification.DealerMessage)(gameContextDealerInfoManagerGetDealerMessage)).name());
                    }
            }
            // 0x886 covers a new context, a new or changed balance manager, field 24 and full
            // invalidation.
            if ((dirtyFlags & 0x886L) != 0) {

                    if (gameContext != null) {
                        // read GameContext.balanceManager
                        gameContextBalanceManager = gameContext.getBalanceManager();
                    }
                    updateRegistration(1, gameContextBalanceManager);

                            if (gameContextBalanceManager != null) {
                                // read GameContext.balanceManager.clientBalance
                                clientBalance = gameContextBalanceManager.getClientBalance();
                            }


                            // A null at any link leaves the balance at 0. For example, a context
                            // without a balance manager shows formatMoneyString(0, false).
                            if (clientBalance != null) {
                                // read GameContext.balanceManager.clientBalance.regularBalance
                                clientBalanceRegularBalance = clientBalance.getRegularBalance();
                            }

                            // read com.bralevo.live.utils.Utils.formatMoneyString(GameContext.balanceManager.clientBalance.regularBalance,false)
                            gameContextBalanceManagerClientBalanceRegularBalanceJavaLangStringFalseFalse = com.bralevo.live.utils.Utils.formatMoneyString(clientBalanceRegularBalance,false);
            }
            if ((dirtyFlags & 0xb04L) != 0) {

                    // With no context, both times stay 0 and are passed to TimerUtils as they are.
                    if (gameContext != null) {
                        // read GameContext.currentDecisionTime
                        currentDecisionTime = gameContext.getCurrentDecisionTime();
                        // read GameContext.remainingTime
                        gameContextRemainingTime = gameContext.getRemainingTime();
                    }
            }
        }
        // Sits outside the 0xbf7 block because the bet manager is bound independently of the game
        // context.
        if ((dirtyFlags & 0xc08L) != 0) {


            // With no bet manager or no sum, formatMoneyString receives a null BalanceUnit.
            if (betManager != null) {
                // read BetManager.sum
                betManagerSum = betManager.getSum();
            }

            // read com.bralevo.live.utils.Utils.formatMoneyString(BetManager.sum,false)
            betManagerSumJavaLangStringFalseFalse = com.bralevo.live.utils.Utils.formatMoneyString(betManagerSum,false);
        }
        // batch finished

        if ((dirtyFlags & 0x800L) != 0) {

            // Margins are set only on full invalidation because isPhone9x18 is not observable. On
            // a 9x18 phone, both the balance text's left margin and the right container's right
            // margin get the same dimension; otherwise both get 0.
            LayoutBindingUtils.setMarginLeft(this.balanceText, UIConfigUtils.isPhone9x18() ? this.balanceText.getResources().getDimension(R.dimen.balance_phones_margin_9x18) : 0.0F);
            LayoutBindingUtils.setMarginRight(this.rightContainer, UIConfigUtils.isPhone9x18() ? this.rightContainer.getResources().getDimension(R.dimen.balance_phones_margin_9x18) : 0.0F);
        }
        if ((dirtyFlags & 0x886L) != 0) {

            TextViewBindingAdapter.setText(this.balanceText, gameContextBalanceManagerClientBalanceRegularBalanceJavaLangStringFalseFalse);
        }
        if ((dirtyFlags & 0x815L) != 0) {

            // Content descriptions exist from API level 4, hence the SDK check.
            if(getBuildSdkInt() >= 4) {
                    this.dealerMessageNl.setContentDescription(gameContextDealerInfoManagerGetDealerMessageJavaLangObjectNullGameContextDealerInfoManagerGetDealerMessageNameJavaLangStringNull);
            }
        }
        if ((dirtyFlags & 0x865L) != 0) {

            TextViewBindingAdapter.setText(this.dealerMessageNl, dealerNameMessageText);
        }
        if ((dirtyFlags & 0xb04L) != 0) {

            // The same decision time and remaining time drive both the roulette layout and the
            // timer text.
            TimerUtils.setProgressWithAnimation(this.gameHeaderRoulette, currentDecisionTime, gameContextRemainingTime);
            TimerUtils.setProgressWithAnimation(this.timerText, currentDecisionTime, gameContextRemainingTime);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            // The text is set even when formatting yielded null from a missing sum.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.betSumText, betManagerSumJavaLangStringFalseFalse);
        }
    }

    @NonNull
    public static NewGameHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component and delegates to the overload that lets the framework
        // inflate the layout and create the binding.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NewGameHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only when new_game_header is a data binding layout generating this class.
        return (NewGameHeaderBinding) DataBindingUtil.inflate(inflater, R.layout.new_game_header, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static NewGameHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NewGameHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind, so the tag check below applies.
        return bind(inflater.inflate(R.layout.new_game_header, null, false), bindingComponent);
    }

    @NonNull
    public static NewGameHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NewGameHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag proves the view was inflated from new_game_header; any other view raises a
        // RuntimeException naming the tag actually found.
        if (!"layout/new_game_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NewGameHeaderBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
