/*
 * Binds one jackpot level to the jackpot_item_layout row, showing its image URL in the icon and
 * its formatted amount in the text. setJackpotLevel and the level's change notifications record
 * bits in mDirtyFlags and request a rebind; executeBindings takes and clears those bits under the
 * lock and writes only the views they affect. The static inflate and bind methods create instances
 * after checking the root view's layout tag.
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
import com.bralevo.live.logic.bets.JackpotInfo;

public class JackpotItemLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final com.bralevo.live.ui.views.ShrinkingTextView text;
    // variables
    @Nullable
    private JackpotInfo.JackpotLevel mJackpotLevel;

    /**
     * Bits: 0x1 level set or notified with field id 0, 0x2 field id 6 changed, 0x4 full
     * invalidation.
     */
    private long mDirtyFlags = -1L;

    public JackpotItemLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // A single observable slot, 0, holding the jackpot level.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.icon = (android.widget.ImageView) bindings[1];
        this.icon.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.text = (com.bralevo.live.ui.views.ShrinkingTextView) bindings[2];
        this.text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x4 is in both masks of executeBindings, so the first pass sets icon and text.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 77 is the only variable id handled; any other returns false so the caller knows nothing
        // was applied.
        if (77 == variableId) {
            setJackpotLevel((JackpotInfo.JackpotLevel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setJackpotLevel(@Nullable JackpotInfo.JackpotLevel JackpotLevel) {
        // Moves the slot-0 listener to the new level so its notifications reach
        // onChangeJackpotLevel.
        updateRegistration(0, JackpotLevel);
        this.mJackpotLevel = JackpotLevel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }
    @Nullable
    public JackpotInfo.JackpotLevel getJackpotLevel() {
        return mJackpotLevel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeJackpotLevel((JackpotInfo.JackpotLevel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeJackpotLevel(JackpotInfo.JackpotLevel JackpotLevel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 0x2 is only in the text mask 0x7, so a field 6 change reformats the amount but leaves
        // the icon untouched.
        if (fieldId == 6) {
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
            // Snapshot and clear under the lock, so a notification arriving mid-pass sets fresh
            // bits and triggers another pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.bralevo.live.logic.bets.JackpotInfo.JackpotLevel jackpotLevel = mJackpotLevel;
        java.lang.String jackpotLevelImageUrl = null;
        java.lang.String utilsFormatMoneyStringJackpotLevelAmount = null;
        long jackpotLevelAmount = 0;

        if ((dirtyFlags & 0x7L) != 0) {

                // imageUrl is read as a plain field, so it is refreshed only when the level is
                // set, notified with id 0 or invalidated.
                if ((dirtyFlags & 0x5L) != 0) {
                    if (jackpotLevel != null) {
                        // read jackpotLevel.imageUrl
                        jackpotLevelImageUrl = jackpotLevel.imageUrl;
                    }
                }
                    // With a null level the amount stays 0 and is still formatted, and the icon is
                    // given a null URL.
                    if (jackpotLevel != null) {
                        // read jackpotLevel.amount
                        jackpotLevelAmount = jackpotLevel.getAmount();
                    }
                // read Utils.formatMoneyString(jackpotLevel.amount)
                utilsFormatMoneyStringJackpotLevelAmount = com.bralevo.live.utils.Utils.formatMoneyString(jackpotLevelAmount);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            com.bralevo.live.utils.Utils.setImageFromUrl(this.icon, jackpotLevelImageUrl);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.text, utilsFormatMoneyStringJackpotLevelAmount);
        }
    }
    @NonNull
    public static JackpotItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static JackpotItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<JackpotItemLayoutBinding>inflate(inflater, R.layout.jackpot_item_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static JackpotItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static JackpotItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then checks the tag and binds through bind.
        return bind(inflater.inflate(R.layout.jackpot_item_layout, null, false), bindingComponent);
    }
    @NonNull
    public static JackpotItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static JackpotItemLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of jackpot_item_layout carries this tag; any other view, including an
        // untagged one, gets a RuntimeException.
        if (!"layout/jackpot_item_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new JackpotItemLayoutBinding(bindingComponent, view);
    }
}
