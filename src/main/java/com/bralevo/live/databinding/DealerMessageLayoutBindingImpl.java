/*
 * Fills the dealer message view from a GameContext: its text comes from
 * DealerInfoManager.getDealerMessageText, and its content description comes from the name of the
 * current dealer message. Two objects are observed, the context as local field 1 and its
 * DealerInfoManager as local field 0. Their change callbacks set bits in dirtyFlags, and
 * executeBindings takes those bits and recomputes only the outputs they affect. The manager is
 * registered again on every rebind, so observation follows whatever manager the context returns at
 * that moment.
 */
package com.bralevo.live.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.bralevo.live.ui.notification.DealerInfoManager;

public class DealerMessageLayoutBindingImpl extends DealerMessageLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
    null;
    private static final android.util.SparseIntArray sViewsWithIds =
    null;

    /**
     * Bit 0x1 marks the manager as a whole, 0x2 the context, 0x4 manager field 38, 0x8 field 37,
     * 0x10 field 39 and 0x20 a full refresh. Mask 0x3b drives the text and mask 0x27 the
     * description, so a field 38 change touches only the description, while a change to field 37
     * or 39 touches only the text.
     */
    private long dirtyFlags = 0xffffffffffffffffL;
    public DealerMessageLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Expects one bound view: index 0 is the root itself, which becomes dealerMessageNl.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private DealerMessageLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares two observed local fields, ids 0 and 1, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[0]
            );
        this.dealerMessageNl.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x20 alone passes the masks 0x3f, 0x3b and 0x27, so every value is read and both
                // outputs are set.
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only id 51 is recognised and other ids return false; a value that is not a
            // GameContext fails the cast.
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
        // Registers the new context as local field 1 before storing it, so its change events reach
        // onChangeGameContext; null is allowed and feeds nulls into the text path.
        updateRegistration(1, GameContext);
        this.mGameContext = GameContext;
        synchronized(this) {
            // Bit 0x2 is in both 0x3b and 0x27, so a new context refreshes both the text and the
            // description.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the caller the change needs a rebind; any other local field id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeGameContextDealerInfoManager((com.bralevo.live.ui.notification.DealerInfoManager) object, fieldId);
            case 1 :
                return onChangeGameContext((com.bralevo.live.logic.GameContext) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGameContextDealerInfoManager(com.bralevo.live.ui.notification.DealerInfoManager GameContextDealerInfoManager, int fieldId) {
        // Each recognised fieldId sets its own bit, and any other property of the manager is
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 38) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 37) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 39) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGameContext(com.bralevo.live.logic.GameContext GameContext, int fieldId) {
        // Only fieldId 0 counts; a change to any other single property of the context returns
        // false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are swapped under the lock, so changes arriving during this pass set bits
            // for a new rebind.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.bralevo.live.ui.notification.DealerInfoManager gameContextDealerInfoManager = null;
        java.lang.String gameContextDealerInfoManagerDealerMessageText = null;
        android.content.Context rootContext = null;
        android.view.View root = null;
        com.bralevo.live.core.api.DealerInfo gameContextDealerInfoManagerDealerInfo = null;
        java.lang.String gameContextDealerInfoManagerDealerMessageName = null;
        com.bralevo.live.ui.notification.DealerMessage gameContextDealerInfoManagerDealerMessage = null;
        java.lang.String dealerInfoManagerGetDealerMessageTextRootContextGameContextDealerInfoManagerDealerInfoGameContextDealerInfoManagerDealerMessageText = null;
        com.bralevo.live.logic.GameContext gameContext = mGameContext;

        if ((dirtyFlags & 0x3fL) != 0) {


                if (gameContext != null) {
                    // read gameContext.dealerInfoManager
                    gameContextDealerInfoManager = gameContext.getDealerInfoManager();
                }

                // Runs on every pass, pointing observation at the manager the context holds now,
                // or at null when there is no context or no manager.
                updateRegistration(0, gameContextDealerInfoManager);

            // With no manager, getDealerMessageText is still called, with a null info and a null
            // text.
            if ((dirtyFlags & 0x3bL) != 0) {

                    if (gameContextDealerInfoManager != null) {
                        // read gameContext.dealerInfoManager.dealerMessageText
                        gameContextDealerInfoManagerDealerMessageText = gameContextDealerInfoManager.getDealerMessageText();
                        // read gameContext.dealerInfoManager.dealerInfo
                        gameContextDealerInfoManagerDealerInfo = gameContextDealerInfoManager.getDealerInfo();
                    }

                // read root
                root = getRoot();
                // read root.getContext()
                rootContext = root.getContext();

                // read DealerInfoManager.getDealerMessageText(rootContext, gameContext.dealerInfoManager.dealerInfo, gameContext.dealerInfoManager.dealerMessageText)
                dealerInfoManagerGetDealerMessageTextRootContextGameContextDealerInfoManagerDealerInfoGameContextDealerInfoManagerDealerMessageText = DealerInfoManager.getDealerMessageText(rootContext, gameContextDealerInfoManagerDealerInfo, gameContextDealerInfoManagerDealerMessageText);
            }
            if ((dirtyFlags & 0x27L) != 0) {

                    if (gameContextDealerInfoManager != null) {
                        // read gameContext.dealerInfoManager.dealerMessage
                        gameContextDealerInfoManagerDealerMessage = gameContextDealerInfoManager.getDealerMessage();
                    }

                    // The name stays null when the manager or its message is null, and that null
                    // is then set as the description.
                    if (gameContextDealerInfoManagerDealerMessage != null) {
                        // read gameContext.dealerInfoManager.dealerMessage.name()
                        gameContextDealerInfoManagerDealerMessageName = gameContextDealerInfoManagerDealerMessage.name();
                    }
            }
        }
        if ((dirtyFlags & 0x27L) != 0) {

            if (getBuildSdkInt() >= 4) {

                    this.dealerMessageNl.setContentDescription(gameContextDealerInfoManagerDealerMessageName);
            }
        }
        if ((dirtyFlags & 0x3bL) != 0) {

            // dealerMessageNl is typed View, so this cast throws ClassCastException unless the
            // layout root is a TextView.
            android.databinding.adapters.TextViewBindingAdapter.setText((TextView) this.dealerMessageNl, dealerInfoManagerGetDealerMessageTextRootContextGameContextDealerInfoManagerDealerInfoGameContextDealerInfoManagerDealerMessageText);
        }
    }
}
