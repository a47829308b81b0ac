/*
 * Keeps a single text view in sync with the dealer message held by a GameContext's
 * DealerInfoManager. Setting the context, or a change event from the context or the manager, ORs a
 * bit into mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits
 * under the lock, reads the manager again from the context and re-registers on it. It then writes
 * the formatted message text and the message name, as content description, only when their bits
 * are set.
 */
package com.bralevo.live.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.bralevo.live.core.api.DealerInfo;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.ui.notification.DealerInfoManager;
import com.bralevo.live.ui.notification.DealerMessage;
import com.bralevo.live.ui.views.ShrinkingTextView;

public class DealerMessageLayoutBindingPortImpl extends DealerMessageLayoutBinding  {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = null;

	/**
	 * Dirty bits are 0x1 for the manager replaced, 0x2 for the context set or changed, 0x4, 0x8
	 * and 0x10 for manager properties 38, 37 and 39, and 0x20 for a full invalidate. The starting
	 * -1 is overwritten with 0x20 when the constructor calls invalidateAll.
	 */
	private long mDirtyFlags = -1L;

	public DealerMessageLayoutBindingPortImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// mapBindings collects one view, and slot 0 is handed to the base class as the bound text
		// view.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
	}
	private DealerMessageLayoutBindingPortImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// 2 is the number of observed local fields: slot 0 for the DealerInfoManager and slot 1
		// for the GameContext, matching the cases in onFieldChange.
		super(bindingComponent, root, 2
			, (android.view.View) bindings[0]
			);
		this.dealerMessageNl.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// This assigns rather than ORs, because 0x20 lies inside every mask in
				// executeBindings, so the next pass recomputes both outputs.
				mDirtyFlags = 0x20L;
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
		// Only variable id 51 is accepted, the same id this binding reports through
		// notifyPropertyChanged; any other id returns false.
		if (51 == variableId) {
			setGameContext((com.bralevo.live.logic.GameContext) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setGameContext(@Nullable com.bralevo.live.logic.GameContext GameContext) {
		// Slot 1 moves the change listener from the old context to the new one, so
		// onChangeGameContext fires for this instance.
		updateRegistration(1, GameContext);
		this.mGameContext = GameContext;
		synchronized(this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(51);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeGameContextDealerInfoManager((com.bralevo.live.ui.notification.DealerInfoManager) object, fieldId);
			case 1 :
				return onChangeGameContext((com.bralevo.live.logic.GameContext) object, fieldId);
		}
		return false;
	}
	/**
	 * Id 0, the whole object, maps to 0x1, and 38, 37 and 39 map to 0x4, 0x8 and 0x10. Any other
	 * id returns false, so no rebind is scheduled for it.
	 */
	private boolean onChangeGameContextDealerInfoManager(com.bralevo.live.ui.notification.DealerInfoManager GameContextDealerInfoManager, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x1L;
			}
			return true;
		}
		else if (fieldId == 38) {
			synchronized(this) {
					mDirtyFlags |= 0x4L;
			}
			return true;
		}
		else if (fieldId == 37) {
			synchronized(this) {
					mDirtyFlags |= 0x8L;
			}
			return true;
		}
		else if (fieldId == 39) {
			synchronized(this) {
					mDirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeGameContext(com.bralevo.live.logic.GameContext GameContext, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x2L;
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

		DealerInfoManager gameContextDealerInfoManager = null;
		java.lang.String gameContextDealerInfoManagerDealerMessageText = null;
		DealerInfo gameContextDealerInfoManagerDealerInfo = null;
		java.lang.String gameContextDealerInfoManagerDealerMessageName = null;
		DealerMessage gameContextDealerInfoManagerDealerMessage = null;
		java.lang.String gameContextDealerInfoManagerDealerMessageTextGameContextDealerInfoManagerDealerMessageText = null;
		GameContext gameContext = mGameContext;

		// 0x3f covers every bit, so the manager is looked up and re-registered on any change. A
		// null context leaves it null and drops the slot-0 listener.
		if ((dirtyFlags & 0x3fL) != 0) {
			if (gameContext != null) {
				gameContextDealerInfoManager = gameContext.getDealerInfoManager();
			}
			updateRegistration(0, gameContextDealerInfoManager);
			// 0x3b leaves out 0x4, so property 38 alone does not rebuild the text. For example,
			// dirty 0x4 gives 0x3b & 0x4 = 0 but passes 0x27. The static helper runs even when the
			// manager is null, receiving null info and null text.
			if ((dirtyFlags & 0x3bL) != 0) {
				if (gameContextDealerInfoManager != null) {
					gameContextDealerInfoManagerDealerMessageText = gameContextDealerInfoManager.getDealerMessageText();
					gameContextDealerInfoManagerDealerInfo = gameContextDealerInfoManager.getDealerInfo();
				}
				// text built from the dealer info and the raw message text
				gameContextDealerInfoManagerDealerMessageTextGameContextDealerInfoManagerDealerMessageText = DealerInfoManager.getDealerMessageText(getRoot().getContext(), gameContextDealerInfoManagerDealerInfo, gameContextDealerInfoManagerDealerMessageText);
			}
			// 0x27 = 0x20|0x4|0x2|0x1, so the message name depends on property 38 but not on 37 or
			// 39. A null message leaves the name null, and that null is set as the description.
			if ((dirtyFlags & 0x27L) != 0) {
				if (gameContextDealerInfoManager != null) {
					gameContextDealerInfoManagerDealerMessage = gameContextDealerInfoManager.getDealerMessage();
				}
				if (gameContextDealerInfoManagerDealerMessage != null) {
					gameContextDealerInfoManagerDealerMessageName = gameContextDealerInfoManagerDealerMessage.name();
				}
			}
		}
		if (getBuildSdkInt() >= 4) {
			if ((dirtyFlags & 0x27L) != 0) {
				// api target 4
				((ShrinkingTextView) this.dealerMessageNl).setContentDescription(gameContextDealerInfoManagerDealerMessageName);
			}
		}
		if ((dirtyFlags & 0x3bL) != 0) {
			TextViewBindingAdapter.setText((ShrinkingTextView) this.dealerMessageNl, gameContextDealerInfoManagerDealerMessageTextGameContextDealerInfoManagerDealerMessageText);
		}
	}
}
