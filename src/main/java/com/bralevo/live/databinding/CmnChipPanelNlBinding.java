/*
 * Binds the chip panel layout's views to three observable sources: a balance manager, a current
 * context and a game context. Setters and property-change callbacks only set bits in a shared
 * dirty mask under a lock on this binding, then request a rebind. executeBindings later takes a
 * snapshot of the mask and clears it. It reads just the values whose bits are set and pushes chip
 * data, the selected chip, visibility and tooltip state into the views. Instances come from the
 * static inflate and bind methods, which end in the tag-checked constructor path.
 */
package com.bralevo.live.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralevo.live.R;
import com.bralevo.live.logic.AbstractContext;
import com.bralevo.live.logic.BalanceManager;
import com.bralevo.live.logic.GameContext;

public class CmnChipPanelNlBinding extends android.databinding.ViewDataBinding {

    /**
     * Both tables are null, so mapBindings is given no included layouts and no extra id-to-index
     * map.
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
    public final com.bralevo.live.ui.views.ChipSelector chipSelector;
    @NonNull
    public final com.bralevo.live.ui.views.WCHorizontalScrollView chipSelectorContainer;
    @NonNull
    public final com.bralevo.live.ui.views.GCSpinnerView goldenChips;
    @NonNull
    public final android.widget.FrameLayout chipPanelRoot;
    /**
     * Layout container at binding index 1; it has no public field and is used only as the anchor
     * passed to the golden chip tooltip call.
     */
    @NonNull
    private final com.bralevo.live.ui.views.LimitedLinearLayout mboundView1;
    // variables
    @Nullable
    private BalanceManager mBalanceManager;
    @Nullable
    private AbstractContext mCurrentContext;
    @Nullable
    private GameContext mGameContext;

    /**
     * The 3 passed to super is the number of observed slots, matching the ids 0, 1 and 2 used by
     * updateRegistration and switched on in onFieldChange.
     */
    public CmnChipPanelNlBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 3);
        // The 5 is the count of bound views; the array indices 0 to 4 must match the casts below,
        // so reordering them in the layout would break those casts.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.chipPanelRoot = (android.widget.FrameLayout) bindings[0];
        // Each view's tag is cleared once it has been looked up, so the tag is free after binding.
        this.chipPanelRoot.setTag(null);
        this.chipSelector = (com.bralevo.live.ui.views.ChipSelector) bindings[3];
        this.chipSelector.setTag(null);
        this.chipSelectorContainer = (com.bralevo.live.ui.views.WCHorizontalScrollView) bindings[2];
        this.chipSelectorContainer.setTag(null);
        this.goldenChips = (com.bralevo.live.ui.views.GCSpinnerView) bindings[4];
        this.goldenChips.setTag(null);
        this.mboundView1 = (com.bralevo.live.ui.views.LimitedLinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; the bindings are not pushed into the views synchronously
        // here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x200 is part of every mask tested at the top level of executeBindings
                // (0x27b, 0x211, 0x263, 0x209, 0x242, 0x384), so setting only this bit forces
                // every view to be refreshed.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including branch bits left from an earlier mask, counts as a pending
            // change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids 11, 31 and 51 are the same ones each setter passes to notifyPropertyChanged; an
        // unknown id returns false, and a value of the wrong type fails with ClassCastException at
        // the cast.
        if (11 == variableId) {
            setBalanceManager((BalanceManager) variable);
        }
        else if (31 == variableId) {
            setCurrentContext((AbstractContext) variable);
        }
        else if (51 == variableId) {
            setGameContext((GameContext) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBalanceManager(@Nullable BalanceManager BalanceManager) {
        // Registration comes first, so later property changes on this object reach
        // onChangeBalanceManager through slot 0 before the field is stored and bit 0x1 is marked.
        updateRegistration(0, BalanceManager);
        this.mBalanceManager = BalanceManager;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Nullable
    public BalanceManager getBalanceManager() {
        return mBalanceManager;
    }
    public void setCurrentContext(@Nullable AbstractContext CurrentContext) {
        // Slot 1 routes later changes of this object to onChangeCurrentContext; bit 0x2 feeds both
        // visibility masks (0x242 and 0x263).
        updateRegistration(1, CurrentContext);
        this.mCurrentContext = CurrentContext;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Nullable
    public AbstractContext getCurrentContext() {
        return mCurrentContext;
    }
    public void setGameContext(@Nullable GameContext GameContext) {
        // Slot 2 routes later changes to onChangeGameContext; bit 0x4 only affects the tooltip
        // mask 0x384.
        updateRegistration(2, GameContext);
        this.mGameContext = GameContext;
        synchronized(this) {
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
        // localFieldId is the slot given to updateRegistration; an unknown slot returns false,
        // which reports no change and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeBalanceManager((BalanceManager) object, fieldId);
            case 1 :
                return onChangeCurrentContext((AbstractContext) object, fieldId);
            case 2 :
                return onChangeGameContext((GameContext) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBalanceManager(BalanceManager BalanceManager, int fieldId) {
        // Field id 0 means the whole object changed and reuses the setter's bit; 104, 113 and 54
        // set 0x8, 0x10 and 0x20, which are tested by the regular-chip (0x209), selected-chip
        // (0x211) and golden-chip (0x263) masks respectively.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 104) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 113) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 54) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCurrentContext(AbstractContext CurrentContext, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 61) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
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
        else if (fieldId == 117) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 125) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and zeroed under the lock, so changes arriving while bindings run set
        // fresh bits and cause another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bralevo.live.logic.bets.BalanceUnit balanceManagerSelectedChip = null;
        com.bralevo.live.ui.model.ChipData balanceManagerGoldenChips = null;
        int gameContextTooltipText = 0;
        com.bralevo.live.ui.model.ChipData balanceManagerRegularChips = null;
        boolean goldenChipsIsEmptyContextHideChips = false;
        boolean goldenChipsIsEmpty = false;
        boolean goldenChipsIsNull = false;
        int currentContextHideChipsViewGONEViewVISIBLE = 0;
        boolean currentContextHideChips = false;
        boolean gameContextShowGCTooltip = false;
        boolean goldenChipsIsNullGoldenChipsIsEmpty = false;
        BalanceManager balanceManager = mBalanceManager;
        AbstractContext currentContext = mCurrentContext;
        GameContext gameContext = mGameContext;
        int goldenChipsIsEmptyContextHideChipsViewGONEViewVISIBLE = 0;

        // Outer guard for every balance-manager read; 0x27b also includes 0x2 and 0x40 because
        // golden chip visibility depends on the current context as well.
        if ((dirtyFlags & 0x27bL) != 0) {


            // The selected chip is read only for the manager itself (0x1), its selectedChip field
            // (0x10) or a full refresh (0x200).
            if (((dirtyFlags & 0x211L) != 0)) {
                    if (balanceManager != null) {
                        // read balanceManager.selectedChip
                        balanceManagerSelectedChip = balanceManager.getSelectedChip();
                    }
            }
            if (((dirtyFlags & 0x263L) != 0)) {

                    if (balanceManager != null) {
                        // read balanceManager.goldenChips
                        balanceManagerGoldenChips = balanceManager.getGoldenChips();
                    }


                    // read balanceManager.goldenChips == null
                    goldenChipsIsNull = (balanceManagerGoldenChips) == (null);
                // The branch bits 0x2000 and 0x1000 record the null test; 0x1000 later gates the
                // isEmpty call so it is never made on a null list.
                if((dirtyFlags & 0x263L) != 0) {
                    if(goldenChipsIsNull) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
            }
            // Mask 0x209 covers the manager, its regularChips field and a full refresh.
            if (((dirtyFlags & 0x209L) != 0)) {
                    if (balanceManager != null) {
                        // read balanceManager.regularChips
                        balanceManagerRegularChips = balanceManager.getRegularChips();
                    }
            }
        }
        // Container visibility needs only the context, its hideChips field or a full refresh; a
        // null context leaves hideChips false, which gives VISIBLE.
        if (((dirtyFlags & 0x242L) != 0)) {
                if (currentContext != null) {
                    // read currentContext.hideChips
                    currentContextHideChips = currentContext.getHideChips();
                }
            if((dirtyFlags & 0x242L) != 0) {
                if(currentContextHideChips) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
                    // read currentContext.hideChips ? View.GONE : View.VISIBLE
                    currentContextHideChipsViewGONEViewVISIBLE = ((currentContextHideChips) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // A null game context leaves the tooltip text at 0 and showGCTooltip false, and those
        // defaults are still passed to the tooltip call below.
        if (((dirtyFlags & 0x384L) != 0)) {
                if (gameContext != null) {
                    // read gameContext.tooltipText
                    gameContextTooltipText = gameContext.getTooltipText();
                    // read gameContext.showGCTooltip
                    gameContextShowGCTooltip = gameContext.getShowGCTooltip();
                }
        }
        // Runs only when golden chips were non-null, since 0x1000 is set only in that branch.
        if (((dirtyFlags & 0x1000L) != 0)) {
                if (balanceManagerGoldenChips != null) {
                    // read balanceManager.goldenChips.isEmpty()
                    goldenChipsIsEmpty = balanceManagerGoldenChips.isEmpty();
                }
        }
        // A null list counts as empty, so a missing list hides the golden chips the same way an
        // empty one does.
        if (((dirtyFlags & 0x263L) != 0)) {
                // read balanceManager.goldenChips == null ? true : balanceManager.goldenChips.isEmpty()
                goldenChipsIsNullGoldenChipsIsEmpty = ((goldenChipsIsNull) ? (true) : (goldenChipsIsEmpty));
            if((dirtyFlags & 0x263L) != 0) {
                if(goldenChipsIsNullGoldenChipsIsEmpty) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }
        // hideChips is read again here because the earlier read runs only under 0x242. Example:
        // dirty = 0x20 passes 0x263 but fails 0x242; a non-empty list sets 0x400, so hideChips is
        // read here instead of staying false.
        if (((dirtyFlags & 0x400L) != 0)) {
                if (currentContext != null) {
                    // read currentContext.hideChips
                    currentContextHideChips = currentContext.getHideChips();
                }
            if((dirtyFlags & 0x242L) != 0) {
                if(currentContextHideChips) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
        }
        // Example: a non-empty list (false) with hideChips true gives true and GONE; a null list
        // gives GONE whatever hideChips is.
        if (((dirtyFlags & 0x263L) != 0)) {
                // read (balanceManager.goldenChips == null ? true : balanceManager.goldenChips.isEmpty()) ? true : currentContext.hideChips
                goldenChipsIsEmptyContextHideChips = ((goldenChipsIsNullGoldenChipsIsEmpty) ? (true) : (currentContextHideChips));
            if((dirtyFlags & 0x263L) != 0) {
                if(goldenChipsIsEmptyContextHideChips) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
                // golden chips are hidden when missing, empty or when chips are hidden
                goldenChipsIsEmptyContextHideChipsViewGONEViewVISIBLE = ((goldenChipsIsEmptyContextHideChips) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // The regular chip list is passed as read, so a null manager or null list reaches the
        // selector as null.
        if ((dirtyFlags & 0x209L) != 0) {

            this.chipSelector.setChipData(balanceManagerRegularChips);
        }
        // The same selected chip is pushed to both the regular selector and the golden chip
        // spinner, so they change together.
        if ((dirtyFlags & 0x211L) != 0) {

            this.chipSelector.setSelectedChip(balanceManagerSelectedChip);
            this.goldenChips.setSelectedChip(balanceManagerSelectedChip);
        }
        if ((dirtyFlags & 0x242L) != 0) {

            this.chipSelectorContainer.setVisibility(currentContextHideChipsViewGONEViewVISIBLE);
        }
        // Golden chip visibility is applied whenever either source or the hideChips field changed,
        // using the combined value computed above.
        if ((dirtyFlags & 0x263L) != 0) {

            this.goldenChips.setVisibility(goldenChipsIsEmptyContextHideChipsViewGONEViewVISIBLE);
        }
        // The tooltip call runs whenever any game-context bit or a full refresh is set, anchored
        // on the container view with fixed second and last arguments.
        if ((dirtyFlags & 0x384L) != 0) {

            com.bralevo.live.utils.Utils.showGCTooltip(this.mboundView1, gameContextShowGCTooltip, false, gameContextTooltipText, -1.25f);
        }
    }

    @NonNull
    public static CmnChipPanelNlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CmnChipPanelNlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the panel layout and returns the binding associated with its
        // root, attaching to root only when attachToRoot is true.
        return DataBindingUtil.<CmnChipPanelNlBinding>inflate(inflater, R.layout.cmn_chip_panel_nl, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static CmnChipPanelNlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CmnChipPanelNlBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind so the root tag check
        // still applies.
        return bind(inflater.inflate(R.layout.cmn_chip_panel_nl, null, false), bindingComponent);
    }

    @NonNull
    public static CmnChipPanelNlBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CmnChipPanelNlBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view, including one with a null tag,
        // fails with a RuntimeException naming the tag it found.
        if (!"layout/cmn_chip_panel_nl_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Constructing the binding also schedules the first full bind through invalidateAll.
        return new CmnChipPanelNlBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): balanceManager
        flag 1 (0x2L): currentContext
        flag 2 (0x4L): gameContext
        flag 3 (0x8L): balanceManager.regularChips
        flag 4 (0x10L): balanceManager.selectedChip
        flag 5 (0x20L): balanceManager.goldenChips
        flag 6 (0x40L): currentContext.hideChips
        flag 7 (0x80L): gameContext.showGCTooltip
        flag 8 (0x100L): gameContext.tooltipText
        flag 9 (0x200L): null
        flag 10 (0x400L): balanceManager.goldenChips == null ? true : balanceManager.goldenChips.isEmpty() is false
        flag 11 (0x800L): balanceManager.goldenChips == null ? true : balanceManager.goldenChips.isEmpty() is true
        flag 12 (0x1000L): balanceManager.goldenChips == null is false
        flag 13 (0x2000L): balanceManager.goldenChips == null is true
        flag 14 (0x4000L): currentContext.hideChips is false
        flag 15 (0x8000L): currentContext.hideChips is true
        flag 16 (0x10000L): goldenChips missing or empty ? true : currentContext.hideChips is false
        flag 17 (0x20000L): goldenChips missing or empty ? true : currentContext.hideChips is true
    flag mapping end*/
}
