/*
 * Fills the roulette footer with the balance caption and amount, the current bet and its caption,
 * the table name and the table limits. Two variables, a GameContext and a BetManager, come in
 * through the setters or setVariable. Each setter and each observed property change sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then reads only the chains whose bits are set
 * and writes the matching TextViews, so a change to one bet property rewrites only the bet views.
 * Three observable slots are tracked: 0 for the BalanceManager reached through the GameContext, 1
 * for the GameContext, and 2 for the BetManager.
 */
package com.bralevo.live.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.config.Config;
import com.bralevo.live.core.api.GameLimits;
import com.bralevo.live.logic.BalanceManager;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.logic.bets.BetManager;
import com.bralevo.live.utils.Utils;

public class RltFooterBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The balance container is found by its id and stored at index 7, after the tagged views 0
        // to 6. For that reason the constructor does not clear its tag.
        sViewsWithIds.put(R.id.balance, 7);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout balance;
    @NonNull
    public final com.bralevo.live.ui.views.StyledTextView balanceCaption;
    @NonNull
    public final com.bralevo.live.ui.views.StyledTextView balanceText;
    @NonNull
    public final com.bralevo.live.ui.views.StyledTextView betCaption;
    @NonNull
    public final com.bralevo.live.ui.views.StyledTextView betText;
    @NonNull
    public final android.support.constraint.ConstraintLayout gameHeaderRoulette;
    @NonNull
    public final android.widget.TextView limitsValue;
    @NonNull
    public final android.widget.TextView tableValue;
    // variables
    @Nullable
    private GameContext mGameContext;
    @Nullable
    private BetManager mBetManager;

    public RltFooterBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the number of observable slots used by updateRegistration and routed in
        // onFieldChange. mapBindings fills 8 view entries.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.balance = (android.widget.LinearLayout) bindings[7];
        this.balanceCaption = (com.bralevo.live.ui.views.StyledTextView) bindings[1];
        this.balanceCaption.setTag(null);
        this.balanceText = (com.bralevo.live.ui.views.StyledTextView) bindings[2];
        this.balanceText.setTag(null);
        this.betCaption = (com.bralevo.live.ui.views.StyledTextView) bindings[3];
        this.betCaption.setTag(null);
        this.betText = (com.bralevo.live.ui.views.StyledTextView) bindings[4];
        this.betText.setTag(null);
        this.gameHeaderRoulette = (android.support.constraint.ConstraintLayout) bindings[0];
        this.gameHeaderRoulette.setTag(null);
        this.limitsValue = (android.widget.TextView) bindings[6];
        this.limitsValue.setTag(null);
        this.tableValue = (android.widget.TextView) bindings[5];
        this.tableValue.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x100 marks a full refresh. It passes every mask tested in executeBindings,
                // and it is the only bit that recomputes the balance caption.
                mDirtyFlags = 0x100L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (51 == variableId) {
            setGameContext((GameContext) variable);
        }
        else if (13 == variableId) {
            setBetManager((BetManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGameContext(@Nullable GameContext GameContext) {
        // Registering slot 1 sends property changes on the new context to onChangeGameContext. Bit
        // 0x2 then refreshes the balance, the limits and the table name.
        updateRegistration(1, GameContext);
        this.mGameContext = GameContext;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @Nullable
    public GameContext getGameContext() {
        return mGameContext;
    }
    public void setBetManager(@Nullable BetManager BetManager) {
        // Registering slot 2 sends property changes to onChangeBetManager. Bit 0x4 refreshes both
        // the bet amount and its caption.
        updateRegistration(2, BetManager);
        this.mBetManager = BetManager;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Nullable
    public BetManager getBetManager() {
        return mBetManager;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change by the slot it was registered in. An unknown slot returns false, and
        // false means no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeGameContextBalanceManager((BalanceManager) object, fieldId);
            case 1 :
                return onChangeGameContext((GameContext) object, fieldId);
            case 2 :
                return onChangeBetManager((BetManager) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGameContextBalanceManager(BalanceManager GameContextBalanceManager, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is what Observable notifyChange reports for all properties, so any such
            // change counts. Both 0x1 and 0x8 fall inside the 0x10b mask that redraws balanceText.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 24: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeGameContext(GameContext GameContext, int fieldId) {
        switch (fieldId) {
            // Bit 0x10 drives only tableValue (mask 0x112) and bit 0x20 drives only limitsValue
            // (mask 0x122). A whole-object change sets 0x2, which refreshes both of these plus the
            // balance.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 36: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 53: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeBetManager(BetManager BetManager, int fieldId) {
        switch (fieldId) {
            // Bit 0x40 refreshes the bet caption (mask 0x144) and bit 0x80 refreshes the bet
            // amount (mask 0x184). Bit 0x4 refreshes both.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 60: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case 123: {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock, so changes that arrive during this
            // pass set new bits for the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        long regularBalance = 0;
        java.lang.String betCaptionAndroidStringRltHeaderBet = null;
        java.lang.String nickname = null;
        BalanceManager balanceManager = null;
        CommonApplication commonApplication = null;
        java.lang.String clientBalanceRegularBalanceJavaLangString = null;
        GameLimits gameLimits = null;
        Config.Features features = null;
        java.lang.String limitsValueAndroidStringRtlHeaderTableLimits = null;
        GameContext gameContext = mGameContext;
        java.lang.String betTextJavaLangString = null;
        BetManager betManager = mBetManager;
        java.lang.String balanceCaptionAndroidStringTextBalance = null;
        Config config = null;
        java.lang.String tableValueAndroidStringRtlHeaderTable = null;
        boolean nicknameInGame = false;
        BalanceUnit sum = null;
        BalanceUnit clientBalance = null;
        boolean hasJackpotBet = false;

        // The nickname setting is read from the application config only on a full refresh. Any
        // null link in the chain leaves nicknameInGame false.
        if ((dirtyFlags & 0x100L) != 0) {
                // read CommonApplication.getInstance().getConfig().features.nicknameInGame
                commonApplication = CommonApplication.getInstance();
                if (commonApplication != null) {
                    config = commonApplication.getConfig();
                }
                if (config != null) {
                    features = config.features;
                }
                if (features != null) {
                    nicknameInGame = features.nicknameInGame;
                }
                if((dirtyFlags & 0x100L) != 0) {
                    if(nicknameInGame) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
        }
        // 0x13b is the union of the three GameContext masks 0x10b, 0x122 and 0x112, so this block
        // is skipped when only bet bits are set.
        if ((dirtyFlags & 0x13bL) != 0) {
                if((dirtyFlags & 0x10bL) != 0) {
                        // read gameContext.balanceManager.clientBalance.regularBalance
                        if (gameContext != null) {
                            balanceManager = gameContext.getBalanceManager();
                        }
                        // The registration runs on every balance pass, so slot 0 follows whichever
                        // BalanceManager the context holds now and replaces the earlier one.
                        updateRegistration(0, balanceManager);
                        if (balanceManager != null) {
                            clientBalance = balanceManager.getClientBalance();
                        }
                        if (clientBalance != null) {
                            regularBalance = clientBalance.getRegularBalance();
                        }
                        // If the context, the manager or the client balance is null,
                        // regularBalance stays 0 and that zero is formatted. The view therefore
                        // shows a formatted zero rather than keeping its old text.
                        clientBalanceRegularBalanceJavaLangString = Utils.formatMoneyString(regularBalance, false);
                }
                if((dirtyFlags & 0x122L) != 0) {
                        // read gameContext.gameLimits.tableLimitsString
                        if (gameContext != null) {
                            gameLimits = gameContext.getGameLimits();
                        }
                        if (gameLimits != null) {
                            // With no context or no limits the string stays null, and limitsValue
                            // is set to null.
                            limitsValueAndroidStringRtlHeaderTableLimits = gameLimits.getTableLimitsString();
                        }
                }
                // With no context the table name stays null, and tableValue is set to null.
                if((dirtyFlags & 0x112L) != 0 && gameContext != null) {
                        // read gameContext.currentTableName
                        tableValueAndroidStringRtlHeaderTable = gameContext.getCurrentTableName();
                }
        }
        // 0x1c4 is the union of the bet masks 0x184 and 0x144.
        if ((dirtyFlags & 0x1c4L) != 0) {
                if((dirtyFlags & 0x184L) != 0) {
                        // read betManager.sum
                        if (betManager != null) {
                            sum = betManager.getSum();
                        }
                        // A null BetManager leaves sum null, and that null is passed to the
                        // formatter unchanged.
                        betTextJavaLangString = Utils.formatMoneyString(sum, false);
                }
                if((dirtyFlags & 0x144L) != 0) {
                    if (betManager != null) {
                        // Without a BetManager, hasJackpotBet stays false, so the plain bet
                        // caption is chosen.
                        hasJackpotBet = betManager.isHasJackpotBet();
                    }
                    if((dirtyFlags & 0x144L) != 0) {
                        if(hasJackpotBet) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }
                            // read hasJackpotBet ? @string/rlt_history_header_bet_plus_jp : @string/rlt_history_header_bet
                            betCaptionAndroidStringRltHeaderBet = ((hasJackpotBet) ? (betCaption.getResources().getString(R.string.rlt_history_header_bet_plus_jp)) : (betCaption.getResources().getString(R.string.rlt_history_header_bet)));
                }
        }
        // The nickname is fetched only when bit 0x1000 was set above, which happens only when
        // nicknameInGame was true during a full refresh. Otherwise nickname stays null and is not
        // used.
        if ((dirtyFlags & 0x1000L) != 0 && commonApplication != null) {
                // read CommonApplication.getInstance().getNickname()
                nickname = commonApplication.getNickname();
        }
        // Example: if nicknameInGame is true, the caption is the nickname, which may itself be
        // null. If it is false, the caption is the text_balance resource string.
        if ((dirtyFlags & 0x100L) != 0) {

                // read nicknameInGame ? nickname : @string/text_balance
                balanceCaptionAndroidStringTextBalance = ((nicknameInGame) ? (nickname) : (balanceCaption.getResources().getString(R.string.text_balance)));
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // balanceCaption is written only on a full refresh. A later change to the nickname or
            // the config shows only after the next invalidateAll.
            TextViewBindingAdapter.setText(this.balanceCaption, balanceCaptionAndroidStringTextBalance);
        }
        if ((dirtyFlags & 0x10bL) != 0) {
            TextViewBindingAdapter.setText(this.balanceText, clientBalanceRegularBalanceJavaLangString);
        }
        if ((dirtyFlags & 0x144L) != 0) {
            TextViewBindingAdapter.setText(this.betCaption, betCaptionAndroidStringRltHeaderBet);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            TextViewBindingAdapter.setText(this.betText, betTextJavaLangString);
        }
        if ((dirtyFlags & 0x122L) != 0) {
            TextViewBindingAdapter.setText(this.limitsValue, limitsValueAndroidStringRtlHeaderTableLimits);
        }
        if ((dirtyFlags & 0x112L) != 0) {
            TextViewBindingAdapter.setText(this.tableValue, tableValueAndroidStringRtlHeaderTable);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static RltFooterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RltFooterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<RltFooterBinding>inflate(inflater, R.layout.rlt_footer, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RltFooterBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RltFooterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view is inflated with no parent, so it comes back unattached, and bind then checks
        // its layout tag.
        return bind(inflater.inflate(R.layout.rlt_footer, null, false), bindingComponent);
    }
    @NonNull
    public static RltFooterBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RltFooterBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root inflated from rlt_footer carries this tag. Any other view throws, even when
        // its children happen to match.
        if (!"layout/rlt_footer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RltFooterBinding(bindingComponent, view);
    }
}
