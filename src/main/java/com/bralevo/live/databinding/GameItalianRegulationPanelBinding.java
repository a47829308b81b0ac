/*
 * Observes the game context in slot 0: setContext registers it, and each property change it
 * reports arrives in onFieldChange, which maps field 0 or 71 to a dirty bit and asks for a pass.
 * executeBindings then reads the Italian table info from the context, builds the two labelled code
 * strings, hides each row whose code is empty, and shows or hides the whole panel from isVisible.
 * The context-derived views and the panel visibility are updated under separate masks, so a change
 * to one leaves the other's views untouched. The dirty flags are shared between the setters, the
 * change callbacks and the pass, all guarded by the binding's monitor.
 */
package com.bralevo.live.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralevo.live.R;
import com.bralevo.live.core.api.ItalianTableInfo;
import com.bralevo.live.logic.GameContext;

/**
 * Binds the Italian regulation panel of the game screen: the AAMS session code and the
 * participation code of the current table, and the panel's visibility. Bit 0x1: context replaced,
 * 0x2: context property 71 changed, 0x4: isVisible changed, 0x8: full rebind.
 */
public class GameItalianRegulationPanelBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @Nullable
    private GameContext mContext;
    /**
     * Defaults to false, so after the first full pass the panel is GONE until setIsVisible(true)
     * is called.
     */
    private boolean mIsVisible;
    private long mDirtyFlags = -1L;

    public GameItalianRegulationPanelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed slot: 0 is the context.
        super(bindingComponent, root, 1);
        // Three view slots: 0 is the root panel, 1 the AAMS session text and 2 the participation
        // code text.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // A null isVisible fails on unboxing with NullPointerException.
        if (28 == variableId) {
            setContext((GameContext) variable);
        }
        else if (69 == variableId) {
            setIsVisible((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setContext(@Nullable GameContext Context) {
        // Moves the slot 0 listener to the new context, so changes from the old one stop arriving;
        // a null context just clears the slot.
        updateRegistration(0, Context);
        this.mContext = Context;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    public void setIsVisible(boolean IsVisible) {
        this.mIsVisible = IsVisible;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed object, so every other slot id falls through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeContext((GameContext) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContext(GameContext Context, int fieldId) {
        // Field 0 means every property may have changed. Field 71 is the Italian table info; any
        // other field is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class that the binding changed and needs a rebind.
            return true;
        }
        else if (fieldId == 71) {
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
        GameContext context = mContext;
        boolean isVisible = mIsVisible;
        ItalianTableInfo italianTableInfo = null;
        String ropCode = null;
        String aamsCode = null;
        String participationCodeText = null;
        String aamsSessionText = null;
        int participationCodeVisibility = 0;
        int aamsSessionCodeVisibility = 0;
        int isVisibleViewVISIBLEViewGONE = 0;

        // The codes come from the context, so any context bit or a full rebind reads them again.
        if ((dirtyFlags & 0xbL) != 0) {
            if (context != null) {
                italianTableInfo = context.getItalianTableInfo();
            }
            if (italianTableInfo != null) {
                ropCode = italianTableInfo.getRopCode();
                aamsCode = italianTableInfo.getAamsCode();
            }
            // With no table info, ropCode is null and string concatenation appends the four
            // letters null to the label; the row is also set GONE below, so that text is not
            // shown.
            participationCodeText = mboundView2.getResources().getString(R.string.participation_code) + ropCode;
            aamsSessionText = mboundView1.getResources().getString(R.string.aams_session_code) + aamsCode;
            // A null or empty code hides its row.
            participationCodeVisibility = ((ropCode == null || ropCode.isEmpty()) ? (View.GONE) : (View.VISIBLE));
            aamsSessionCodeVisibility = ((aamsCode == null || aamsCode.isEmpty()) ? (View.GONE) : (View.VISIBLE));
        }
        // Example: setIsVisible(true) alone leaves 0x4; 0x4 & 0xb is 0, so the codes are not read
        // again, while 0x4 & 0xc is 4 and the panel turns VISIBLE.
        if ((dirtyFlags & 0xcL) != 0) {
            isVisibleViewVISIBLEViewGONE = ((isVisible) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Each row gets its text and its visibility in the same block, so a row's text is
            // always refreshed in the pass that decides whether the row shows.
            TextViewBindingAdapter.setText(this.mboundView1, aamsSessionText);
            this.mboundView1.setVisibility(aamsSessionCodeVisibility);
            TextViewBindingAdapter.setText(this.mboundView2, participationCodeText);
            this.mboundView2.setVisibility(participationCodeVisibility);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Only the root is toggled here; the row visibilities set above keep their values, so
            // a shown panel can still have hidden rows.
            this.mboundView0.setVisibility(isVisibleViewVISIBLEViewGONE);
        }
    }

    @NonNull
    public static GameItalianRegulationPanelBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from game_italian_regulation_panel carries this root tag. Any other
        // view throws.
        if (!"layout/game_italian_regulation_panel_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GameItalianRegulationPanelBinding(bindingComponent, view);
    }
}
