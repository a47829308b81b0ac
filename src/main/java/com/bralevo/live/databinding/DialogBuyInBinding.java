/*
 * Binds the buy-in dialog layout to a GameContext: three table codes from its ItalianTableInfo,
 * the currency sign, and two money amounts from its BalanceManager, the lobby balance and the
 * amount brought to the table. Two listeners are kept, slot 1 on the context and slot 0 on the
 * balance manager, and their change events set bits in mDirtyFlags and request a rebind.
 * executeBindings copies and clears the bits under the lock, then recomputes and writes only the
 * groups whose mask matches. The static inflate and bind methods create instances, and bind
 * accepts only a view whose tag names this layout.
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

import com.bralevo.live.R;
import com.bralevo.live.core.api.ItalianTableInfo;
import com.bralevo.live.logic.BalanceManager;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.utils.Utils;

public class DialogBuyInBinding extends ViewDataBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		// Views that have ids but no bound expressions get fixed slots 7 to 12 in the bindings
		// array, while the root and the six bound text views fill slots 0 to 6.
		sViewsWithIds.put(R.id.buy_in_dialog_last_participation_code_description, 7);
		sViewsWithIds.put(R.id.buy_in_amount_text, 8);
		sViewsWithIds.put(R.id.buy_in_amount_value, 9);
		sViewsWithIds.put(R.id.focus_switch, 10);
		sViewsWithIds.put(R.id.buy_in_dialog_cancel, 11);
		sViewsWithIds.put(R.id.buy_in_dialog_confirm, 12);
	}
	// views
	@NonNull
	public final android.widget.TextView buyInAmountText;
	@NonNull
	public final android.widget.EditText buyInAmountValue;
	@NonNull
	public final android.widget.TextView buyInDialogAamsCode;
	@NonNull
	public final android.widget.TextView buyInDialogAccountBalance;
	@NonNull
	public final android.widget.Button buyInDialogCancel;
	@NonNull
	public final android.widget.TextView buyInDialogCodeCreated;
	@NonNull
	public final android.widget.Button buyInDialogConfirm;
	@NonNull
	public final android.widget.TextView buyInDialogLastParticipationCode;
	@NonNull
	public final android.widget.LinearLayout buyInDialogLastParticipationCodeDescription;
	@NonNull
	public final android.widget.TextView buyInDialogSessionBalance;
	@NonNull
	public final android.widget.TextView currencyText;
	@NonNull
	public final android.widget.LinearLayout focusSwitch;
	@NonNull
	public final android.widget.LinearLayout root;
	// variables
	@Nullable
	private GameContext mGameContext;

	/**
	 * Dirty bits are 0x1 for the balance manager replaced, 0x2 for the context set or replaced,
	 * 0x4 for manager property 84, 0x8 for context property 71 and 0x10 for a full invalidate. The
	 * -1 start value becomes 0x10 when the constructor calls invalidateAll.
	 */
	private long mDirtyFlags = -1L;

	public DialogBuyInBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// 2 is the number of observed slots: 0 for the BalanceManager and 1 for the GameContext.
		super(bindingComponent, root, 2);
		// 13 slots, indices 0 to 12, all used by the assignments below.
		final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
		this.buyInAmountText = (android.widget.TextView) bindings[8];
		this.buyInAmountValue = (android.widget.EditText) bindings[9];
		this.buyInDialogAamsCode = (android.widget.TextView) bindings[3];
		this.buyInDialogAamsCode.setTag(null);
		this.buyInDialogAccountBalance = (android.widget.TextView) bindings[1];
		this.buyInDialogAccountBalance.setTag(null);
		this.buyInDialogCancel = (android.widget.Button) bindings[11];
		this.buyInDialogCodeCreated = (android.widget.TextView) bindings[5];
		this.buyInDialogCodeCreated.setTag(null);
		this.buyInDialogConfirm = (android.widget.Button) bindings[12];
		this.buyInDialogLastParticipationCode = (android.widget.TextView) bindings[4];
		this.buyInDialogLastParticipationCode.setTag(null);
		this.buyInDialogLastParticipationCodeDescription = (android.widget.LinearLayout) bindings[7];
		this.buyInDialogSessionBalance = (android.widget.TextView) bindings[2];
		this.buyInDialogSessionBalance.setTag(null);
		this.currencyText = (android.widget.TextView) bindings[6];
		this.currencyText.setTag(null);
		this.focusSwitch = (android.widget.LinearLayout) bindings[10];
		this.root = (android.widget.LinearLayout) bindings[0];
		this.root.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// 0x10 is part of every mask in executeBindings, so the pass after construction
				// fills all six bound text views.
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
		// Variable id 51 is the only one handled, and any other id returns false without storing
		// anything.
		if (51 == variableId) {
			setGameContext((GameContext) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setGameContext(@Nullable GameContext GameContext) {
		// Moves the slot-1 listener to the new context before storing it, so later change events
		// from that context reach onChangeGameContext.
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
	 * Id 0, the manager as a whole, sets 0x1, and id 84 sets 0x4. Only the lobby-balance mask 0x17
	 * picks up 0x4, so property 84 does not refresh the session balance.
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
	 * Id 0 sets 0x2, which every output mask contains. Id 71 sets 0x8, read only by the table-info
	 * mask 0x1a.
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
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		java.lang.String gameContextItalianTableInfoRopCode = null;
		java.lang.String gameContextItalianTableInfoRopTimeStamp = null;
		BalanceManager gameContextBalanceManager = null;
		java.lang.String gameContextItalianTableInfoAamsCode = null;
		BalanceUnit balanceManagerBroughtToTable = null;
		long balanceManagerLobbyBalanceRegularBalance = 0L;
		java.lang.String gameContextCurrencySign = null;
		GameContext gameContext = mGameContext;
		BalanceUnit balanceManagerLobbyBalance = null;
		java.lang.String balanceManagerLobbyBalanceRegularBalanceText = null;
		long balanceManagerBroughtToTableRegularBalance = 0L;
		java.lang.String balanceManagerBroughtToTableRegularBalanceText = null;
		ItalianTableInfo gameContextItalianTableInfo = null;

		// 0x1f is the union of all bits, so nothing is recomputed when no bit is set.
		if ((dirtyFlags & 0x1fL) != 0) {
			if ((dirtyFlags & 0x17L) != 0) {
				// The manager is read again from the context and slot 0 is re-registered on it. A
				// replaced manager is therefore observed, and a null one removes the old listener.
				if (gameContext != null) {
					gameContextBalanceManager = gameContext.getBalanceManager();
				}
				updateRegistration(0, gameContextBalanceManager);
				// 0x13 = 0x10|0x2|0x1, so the session balance follows a new context or manager but
				// not property 84. A missing manager or BroughtToTable unit leaves the amount at
				// 0L, so 0 is formatted rather than an empty text.
				if ((dirtyFlags & 0x13L) != 0) {
					if (gameContextBalanceManager != null) {
						balanceManagerBroughtToTable = gameContextBalanceManager.getBroughtToTable();
					}
					if (balanceManagerBroughtToTable != null) {
						balanceManagerBroughtToTableRegularBalance = balanceManagerBroughtToTable.getRegularBalance();
					}
					balanceManagerBroughtToTableRegularBalanceText = Utils.formatMoneyString(balanceManagerBroughtToTableRegularBalance, false);
				}
				// The lobby balance sits under the wider 0x17, so it also refreshes on property
				// 84. It uses the same 0L fallback when the unit is absent.
				if (gameContextBalanceManager != null) {
					balanceManagerLobbyBalance = gameContextBalanceManager.getLobbyBalance();
				}
				if (balanceManagerLobbyBalance != null) {
					balanceManagerLobbyBalanceRegularBalance = balanceManagerLobbyBalance.getRegularBalance();
				}
				balanceManagerLobbyBalanceRegularBalanceText = Utils.formatMoneyString(balanceManagerLobbyBalanceRegularBalance, false);
			}
			// 0x12 = 0x10|0x2, so the currency sign is read only for a new context or a full
			// invalidate. A null context leaves it null.
			if ((dirtyFlags & 0x12L) != 0 && gameContext != null) {
				gameContextCurrencySign = gameContext.getCurrencySign();
			}
			// 0x1a = 0x10|0x8|0x2, so the table codes refresh on property 71. With no table info,
			// all three stay null and are written as null.
			if ((dirtyFlags & 0x1aL) != 0) {
				if (gameContext != null) {
					gameContextItalianTableInfo = gameContext.getItalianTableInfo();
				}
				if (gameContextItalianTableInfo != null) {
					gameContextItalianTableInfoRopCode = gameContextItalianTableInfo.getRopCode();
					gameContextItalianTableInfoRopTimeStamp = gameContextItalianTableInfo.getRopTimeStamp();
					gameContextItalianTableInfoAamsCode = gameContextItalianTableInfo.getAamsCode();
				}
			}
		}
		if ((dirtyFlags & 0x1aL) != 0) {
			TextViewBindingAdapter.setText(this.buyInDialogAamsCode, gameContextItalianTableInfoAamsCode);
			TextViewBindingAdapter.setText(this.buyInDialogCodeCreated, gameContextItalianTableInfoRopTimeStamp);
			TextViewBindingAdapter.setText(this.buyInDialogLastParticipationCode, gameContextItalianTableInfoRopCode);
		}
		if ((dirtyFlags & 0x17L) != 0) {
			TextViewBindingAdapter.setText(this.buyInDialogAccountBalance, balanceManagerLobbyBalanceRegularBalanceText);
		}
		if ((dirtyFlags & 0x13L) != 0) {
			TextViewBindingAdapter.setText(this.buyInDialogSessionBalance, balanceManagerBroughtToTableRegularBalanceText);
		}
		if ((dirtyFlags & 0x12L) != 0) {
			TextViewBindingAdapter.setText(this.currencyText, gameContextCurrencySign);
		}
	}

	@NonNull
	public static DialogBuyInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// Passes the default DataBindingComponent set in DataBindingUtil.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static DialogBuyInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
		// DataBindingUtil returns the binding for R.layout.dialog_buy_in, and the cast expects
		// that to be this class.
		return (DialogBuyInBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_buy_in, root, attachToRoot, bindingComponent);
	}

	@NonNull
	public static DialogBuyInBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static DialogBuyInBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
		// Inflates with no parent and does not attach, so no parent layout params are applied to
		// the root before bind.
		return bind(inflater.inflate(R.layout.dialog_buy_in, null, false), bindingComponent);
	}

	@NonNull
	public static DialogBuyInBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static DialogBuyInBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
		// The root must carry the tag "layout/dialog_buy_in_0", and a null or different tag throws
		// a RuntimeException showing the actual tag.
		if (!"layout/dialog_buy_in_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new DialogBuyInBinding(bindingComponent, view);
	}
}
