/*
 * Binds the views of the new_bring_money_dialog layout to a GameContext and fills them from it:
 * the account balance and currency sign, plus the AAMS code, Rop code, Rop timestamp and formatted
 * transfer total from its ItalianTableInfo. A call to setGameContext, or a change reported by the
 * context or its BalanceManager, sets bits in mDirtyFlags and requests a rebind. executeBindings
 * then takes and clears those bits under the lock and reads only the values whose bits are set. It
 * then pushes those values into the TextViews. Instances come from the static inflate and bind
 * factories, which accept only a view carrying this layout's root tag.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralevo.live.R;
import com.bralevo.live.core.api.ItalianTableInfo;
import com.bralevo.live.logic.BalanceManager;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.utils.Utils;

public class NewBringMoneyDialogBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views without a binding expression get array slots 7 to 12 here. Slots 0 to 6 hold the
        // root and the six bound TextViews, which mapBindings finds by their layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.buy_in_dialog_last_participation_code_description, 7);
        sViewsWithIds.put(R.id.buy_in_amount_text, 8);
        sViewsWithIds.put(R.id.buy_in_amount_value, 9);
        sViewsWithIds.put(R.id.focus_switch, 10);
        sViewsWithIds.put(R.id.buy_in_dialog_cancel, 11);
        sViewsWithIds.put(R.id.buy_in_dialog_confirm, 12);
    }

    @NonNull
    public final TextView buyInAmountText;

    @NonNull
    public final EditText buyInAmountValue;

    @NonNull
    public final TextView buyInDialogAamsCode;

    @NonNull
    public final TextView buyInDialogAccountBalance;

    @NonNull
    public final Button buyInDialogCancel;

    @NonNull
    public final TextView buyInDialogCodeCreated;

    @NonNull
    public final Button buyInDialogConfirm;

    @NonNull
    public final TextView buyInDialogLastParticipationCode;

    @NonNull
    public final LinearLayout buyInDialogLastParticipationCodeDescription;

    @NonNull
    public final TextView buyInDialogSessionBalance;

    @NonNull
    public final TextView currencyText;

    @NonNull
    public final LinearLayout focusSwitch;

    @NonNull
    public final LinearLayout root;
    /**
     * Bit 0x1 means the BalanceManager changed as a whole, and 0x4 means its field id 84 changed.
     * Bit 0x2 means the context was set or changed as a whole, and 0x8 means its field id 71
     * changed. Bit 0x10 means full invalidation. The starting value of -1 has every bit set.
     */
    private long mDirtyFlags = -1L;

    @Nullable
    private GameContext mGameContext;

    public NewBringMoneyDialogBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The 2 is the number of observable slots. Slot 0 watches the current BalanceManager and
        // slot 1 watches the GameContext, matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        // 13 is the size of the view array: the root, six tagged views and the six views listed in
        // sViewsWithIds.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.buyInAmountText = (TextView) bindings[8];
        this.buyInAmountValue = (EditText) bindings[9];
        this.buyInDialogAamsCode = (TextView) bindings[3];
        // The tag was only needed to locate the view during mapBindings, so it is cleared once the
        // field holds the view.
        this.buyInDialogAamsCode.setTag(null);
        this.buyInDialogAccountBalance = (TextView) bindings[1];
        this.buyInDialogAccountBalance.setTag(null);
        this.buyInDialogCancel = (Button) bindings[11];
        this.buyInDialogCodeCreated = (TextView) bindings[5];
        this.buyInDialogCodeCreated.setTag(null);
        this.buyInDialogConfirm = (Button) bindings[12];
        this.buyInDialogLastParticipationCode = (TextView) bindings[4];
        this.buyInDialogLastParticipationCode.setTag(null);
        this.buyInDialogLastParticipationCodeDescription = (LinearLayout) bindings[7];
        this.buyInDialogSessionBalance = (TextView) bindings[2];
        this.buyInDialogSessionBalance.setTag(null);
        this.currencyText = (TextView) bindings[6];
        this.currencyText.setTag(null);
        this.focusSwitch = (LinearLayout) bindings[10];
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // This forces the first executeBindings to fill every bound view, even before any context
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned 0x10 rather than ORed with it, because every mask in
                // executeBindings includes 0x10, so one bit already triggers a full refresh.
                mDirtyFlags = 0x10L;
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
        // Id 51 is the same id setGameContext notifies with. Any other id returns false, so the
        // caller knows this binding has no such variable.
        if (51 == variableId) {
            setGameContext((GameContext) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setGameContext(@Nullable GameContext GameContext) {
        // This moves the slot 1 listener to the new context and drops the one on the previous
        // context. Passing null simply leaves the slot unwatched.
        updateRegistration(1, GameContext);
        this.mGameContext = GameContext;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // The notification comes before the rebind request, so listeners on this binding hear
        // about the new context even though the views update later.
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
            case 0 :
                return onChangeGameContextBalanceManager((BalanceManager) object, fieldId);
            case 1 :
                return onChangeGameContext((GameContext) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 reports that the whole object changed and sets 0x1. Field 84 sets 0x4. Both bits
     * fall only in mask 0x17, so only the account balance text is refreshed.
     */
    private boolean onChangeGameContextBalanceManager(BalanceManager GameContextBalanceManager, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 84) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field id 0 sets 0x2, which refreshes everything. Field 71 sets 0x8, which falls only in mask
     * 0x1a, so only the four ItalianTableInfo texts are refreshed.
     */
    private boolean onChangeGameContext(GameContext GameContext, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 71) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed in one locked step. A change reported while the
            // views are being written then sets fresh bits and triggers another pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BalanceUnit gameContextBalanceManagerLobbyBalance = null;
        long gameContextBalanceManagerLobbyBalanceRegularBalance = 0;
        long gameContextItalianTableInfoTotalTransferAmountInCents = 0;
        java.lang.String gameContextItalianTableInfoAamsCode = null;
        ItalianTableInfo gameContextItalianTableInfo = null;
        java.lang.String gameContextItalianTableInfoRopCode = null;
        java.lang.String gameContextItalianTableInfoRopTimeStamp = null;
        java.lang.String utilsFormatMoneyStringGameContextBalanceManagerLobbyBalanceRegularBalanceBooleanFalse = null;
        java.lang.String utilsFormatMoneyStringGameContextItalianTableInfoTotalTransferAmountInCentsBooleanFalse = null;
        BalanceManager gameContextBalanceManager = null;
        java.lang.String gameContextCurrencySign = null;
        GameContext gameContext = mGameContext;

            // Mask 0x1f covers every bit, so this guards all reads. With flags at 0, no value is
            // read and no view is touched.
            if ((dirtyFlags & 0x1fL) != 0) {

                    // Mask 0x17 is 0x1, 0x2, 0x4 and 0x10. For example, flags of 0x4 give 0x4 &
                    // 0x17 = 0x4, so the balance is reread. The same flags give 0 for masks 0x12
                    // and 0x1a, so those blocks are skipped.
                    if ((dirtyFlags & 0x17L) != 0) {
                            if (gameContext != null) {
                                // read GameContext.balanceManager
                                gameContextBalanceManager = gameContext.getBalanceManager();
                            }
                        // The watched manager is registered again on each pass. If the context now
                        // returns a different BalanceManager, slot 0 follows it, and a null
                        // manager leaves the slot empty.
                        updateRegistration(0, gameContextBalanceManager);


                        if (gameContextBalanceManager != null) {
                            // read GameContext.balanceManager.lobbyBalance
                            gameContextBalanceManagerLobbyBalance = gameContextBalanceManager.getLobbyBalance();
                        }

                        // If the context, its manager or the lobby balance is null, the amount
                        // stays 0. The account balance text then shows formatMoneyString(0, false)
                        // rather than being left unchanged.
                        if (gameContextBalanceManagerLobbyBalance != null) {
                            // read GameContext.balanceManager.lobbyBalance.regularBalance
                            gameContextBalanceManagerLobbyBalanceRegularBalance = gameContextBalanceManagerLobbyBalance.getRegularBalance();
                        }


                        // read Utils.formatMoneyString(GameContext.balanceManager.lobbyBalance.regularBalance, false)
                        utilsFormatMoneyStringGameContextBalanceManagerLobbyBalanceRegularBalanceBooleanFalse = Utils.formatMoneyString(gameContextBalanceManagerLobbyBalanceRegularBalance, false);
                    }
                    // Mask 0x12 is 0x2 and 0x10, because the currency sign is read directly from
                    // the context. A null context leaves the sign null.
                    if ((dirtyFlags & 0x12L) != 0) {

                            if (gameContext != null) {
                                // read GameContext.currencySign
                                gameContextCurrencySign = gameContext.getCurrencySign();
                            }
                    }
                    // Mask 0x1a is 0x2, 0x8 and 0x10. For example, flags of 0x8 refresh these four
                    // values but neither the balance nor the currency.
                    if ((dirtyFlags & 0x1aL) != 0) {

                            if (gameContext != null) {
                                // read GameContext.italianTableInfo
                                gameContextItalianTableInfo = gameContext.getItalianTableInfo();
                            }


                            // If the info is null, the three codes stay null and the total stays
                            // 0. The session balance then shows the formatted zero amount while
                            // the code texts receive null.
                            if (gameContextItalianTableInfo != null) {
                                // read GameContext.italianTableInfo.ropCode
                                gameContextItalianTableInfoRopCode = gameContextItalianTableInfo.getRopCode();
                                // read GameContext.italianTableInfo.ropTimeStamp
                                gameContextItalianTableInfoRopTimeStamp = gameContextItalianTableInfo.getRopTimeStamp();
                                // read GameContext.italianTableInfo.aamsCode
                                gameContextItalianTableInfoAamsCode = gameContextItalianTableInfo.getAamsCode();
                                // read GameContext.italianTableInfo.totalTransferAmountInCents
                                gameContextItalianTableInfoTotalTransferAmountInCents = gameContextItalianTableInfo.getTotalTransferAmountInCents();
                            }


                            // read Utils.formatMoneyString(GameContext.italianTableInfo.totalTransferAmountInCents, false)
                            utilsFormatMoneyStringGameContextItalianTableInfoTotalTransferAmountInCentsBooleanFalse = Utils.formatMoneyString(gameContextItalianTableInfoTotalTransferAmountInCents, false);
                    }
            }
            // The writes below reuse the masks of the read blocks, so a view is written only when
            // its value was read in this same pass.
            if ((dirtyFlags & 0x1aL) != 0) {

                    android.databinding.adapters.TextViewBindingAdapter.setText(this.buyInDialogAamsCode, gameContextItalianTableInfoAamsCode);
                    android.databinding.adapters.TextViewBindingAdapter.setText(this.buyInDialogCodeCreated, gameContextItalianTableInfoRopTimeStamp);
                    android.databinding.adapters.TextViewBindingAdapter.setText(this.buyInDialogLastParticipationCode, gameContextItalianTableInfoRopCode);
                    android.databinding.adapters.TextViewBindingAdapter.setText(this.buyInDialogSessionBalance, utilsFormatMoneyStringGameContextItalianTableInfoTotalTransferAmountInCentsBooleanFalse);
            }
            if ((dirtyFlags & 0x17L) != 0) {

                    android.databinding.adapters.TextViewBindingAdapter.setText(this.buyInDialogAccountBalance, utilsFormatMoneyStringGameContextBalanceManagerLobbyBalanceRegularBalanceBooleanFalse);
            }
            if ((dirtyFlags & 0x12L) != 0) {

                    android.databinding.adapters.TextViewBindingAdapter.setText(this.currencyText, gameContextCurrencySign);
            }
    }
    @NonNull
    public static NewBringMoneyDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NewBringMoneyDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (NewBringMoneyDialogBinding)DataBindingUtil.<NewBringMoneyDialogBinding>inflate(inflater, com.bralevo.live.R.layout.new_bring_money_dialog, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NewBringMoneyDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NewBringMoneyDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated with no parent and is not attached, and then goes through the same
        // tag check as bind.
        return bind(inflater.inflate(com.bralevo.live.R.layout.new_bring_money_dialog, null, false), bindingComponent);
    }
    @NonNull
    public static NewBringMoneyDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NewBringMoneyDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root view inflated from new_bring_money_dialog carries this tag. Any other view
        // makes bind throw a RuntimeException that shows the tag it found.
        if (!"layout/new_bring_money_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NewBringMoneyDialogBinding(bindingComponent, view);
    }
}
