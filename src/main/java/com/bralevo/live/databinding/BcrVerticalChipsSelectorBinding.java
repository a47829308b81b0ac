/*
 * Binds a vertical chip-selector layout to a BalanceManager and a GameContext. Setters and
 * observable callbacks record what changed as bits in mDirtyFlags and request a rebind.
 * executeBindings later reads only the properties behind the set bits and pushes them into the
 * golden-chip spinner, the chip selector, the collapsing scroll view and the tooltip on the
 * container. Bits 0x1 and 0x2 mark the two whole variables, 0x4, 0x8 and 0x10 single
 * BalanceManager properties, 0x20, 0x40 and 0x80 single GameContext properties, and 0x100 marks
 * everything.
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
import android.widget.LinearLayout;

import com.bralevo.live.R;
import com.bralevo.live.logic.BalanceManager;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.ui.model.ChipData;
import com.bralevo.live.ui.views.ChipSelector;
import com.bralevo.live.ui.views.CollapsingScrollView;
import com.bralevo.live.ui.views.GCSpinnerView;
import com.bralevo.live.utils.Utils;

public class BcrVerticalChipsSelectorBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout chipsContainer;
    @NonNull
    private final ChipSelector chipSelector;
    @NonNull
    public final CollapsingScrollView regularChips;
    @NonNull
    public final GCSpinnerView goldenChips;
    // variables
    @Nullable
    private BalanceManager mBalanceManager;
    @Nullable
    private GameContext mGameContext;

    // runtime
    private long mDirtyFlags = -1L;

    public BcrVerticalChipsSelectorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observable sources, matching registration slots 0 and 1 used by
        // the setters and by onFieldChange.
        super(bindingComponent, root, 2);
        // mapBindings returns the 4 bound views in an array; indices 0 to 3 below are their
        // positions, and each view's tag is cleared once it is taken.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.goldenChips = (GCSpinnerView) bindings[1];
        this.goldenChips.setTag(null);
        this.chipsContainer = (LinearLayout) bindings[0];
        this.chipsContainer.setTag(null);
        this.chipSelector = (ChipSelector) bindings[3];
        this.chipSelector.setTag(null);
        this.regularChips = (CollapsingScrollView) bindings[2];
        this.regularChips.setTag(null);
        setRootTag(root);
        // This replaces the -1 start value of mDirtyFlags with 0x100, so the first pass runs with
        // the one bit that every mask below includes and refreshes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: any pending bits are dropped because 0x100
                // already covers every view update.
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
        if (11 == variableId) {
            setBalanceManager((BalanceManager) variable);
        }
        else if (51 == variableId) {
            setGameContext((GameContext) variable);
        }
        else {
            // Any other id leaves this false, so the caller can tell that this layout has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setBalanceManager(@Nullable BalanceManager BalanceManager) {
        // Slot 0 moves the observer onto this BalanceManager, so its later property changes arrive
        // in onFieldChange as localFieldId 0.
        updateRegistration(0, BalanceManager);
        this.mBalanceManager = BalanceManager;
        synchronized(this) {
            // 0x1 is in every BalanceManager mask (0x109, 0x105, 0x111), so replacing the object
            // refreshes the selected chip, golden chips and regular chips together.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Nullable
    public BalanceManager getBalanceManager() {
        return mBalanceManager;
    }
    public void setGameContext(@Nullable GameContext GameContext) {
        updateRegistration(1, GameContext);
        this.mGameContext = GameContext;
        synchronized(this) {
            // 0x2 is in both GameContext masks (0x162, 0x182), so a new context refreshes the
            // tooltip and the collapse state.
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
        // The slot numbers are the ones passed to updateRegistration; an event from any other slot
        // returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeBalanceManager((BalanceManager) object, fieldId);
            case 1 :
                return onChangeGameContext((GameContext) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBalanceManager(BalanceManager BalanceManager, int fieldId) {
        // fieldId 0 is the all-properties id that notifyChange reports, so it is treated like
        // replacing the whole object; an id not matched here returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 54) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 113) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 104) {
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
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 117) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 125) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // These defaults reach the views when a source is null: no selected chip, null chip data,
        // golden chips GONE, tooltip flag false and text 0, and not collapsed.
        int goldenChipsVisibility = 0;
        boolean javaLangObjectNullGoldenChips = false;
        boolean bettingRoundOver = false;
        BalanceUnit balanceManagerSelectedChip = null;
        BalanceManager balanceManager = mBalanceManager;
        ChipData balanceManagerGoldenChips = null;
        int tooltipText = 0;
        boolean showGCTooltip = false;
        GameContext gameContext = mGameContext;
        ChipData balanceManagerRegularChips = null;
        boolean balanceManagerGoldenChipsIsEmpty = false;

        // 0x11d is the union of every BalanceManager bit plus 0x100. For example, with only 0x8
        // set, 0x8 & 0x109 is non-zero but 0x8 & 0x105 is zero, so only the selected chip is read
        // and pushed.
        if ((dirtyFlags & 0x11dL) != 0) {
            if ((dirtyFlags & 0x109L) != 0) {
                if (balanceManager != null) {
                    // read balanceManager.selectedChip
                    balanceManagerSelectedChip = balanceManager.getSelectedChip();
                }
            }
            if ((dirtyFlags & 0x105L) != 0) {
                if (balanceManager != null) {
                    // read balanceManager.goldenChips
                    balanceManagerGoldenChips = balanceManager.getGoldenChips();
                }

                // read (balanceManager.goldenChips) == (null)
                javaLangObjectNullGoldenChips = (balanceManagerGoldenChips) == (null);
                // Adding 0x800 to the local copy when golden chips exist is what lets the isEmpty
                // read further down run in this same pass.
                if((dirtyFlags & 0x105L) != 0) {
                    if(javaLangObjectNullGoldenChips) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
            }
            if ((dirtyFlags & 0x111L) != 0) {
                if (balanceManager != null) {
                    // read balanceManager.regularChips
                    balanceManagerRegularChips = balanceManager.getRegularChips();
                }
            }
        }
        // 0x1e2 is the union of every GameContext bit plus 0x100.
        if ((dirtyFlags & 0x1e2L) != 0) {
            if ((dirtyFlags & 0x182L) != 0) {
                if (gameContext != null) {
                    // read gameContext.bettingRoundOver
                    bettingRoundOver = gameContext.getBettingRoundOver();
                }
            }
            if ((dirtyFlags & 0x162L) != 0) {
                if (gameContext != null) {
                    // read gameContext.tooltipText
                    tooltipText = gameContext.getTooltipText();
                    // read gameContext.showGCTooltip
                    showGCTooltip = gameContext.getShowGCTooltip();
                }
            }
        }
        // This is reached only when 0x800 was added above, so isEmpty is called only on a non-null
        // ChipData.
        if ((dirtyFlags & 0x800L) != 0) {
            if (balanceManagerGoldenChips != null) {
                // read balanceManager.goldenChips.empty
                balanceManagerGoldenChipsIsEmpty = balanceManagerGoldenChips.isEmpty();
            }
        }

        // Null golden chips give GONE directly; non-null chips that are empty also give GONE; only
        // non-null, non-empty chips give VISIBLE.
        if ((dirtyFlags & 0x105L) != 0) {

                // read (balanceManager.goldenChips) == (null) ? true : (balanceManager.goldenChips.empty)
                boolean goldenChipsNullOrEmpty = ((javaLangObjectNullGoldenChips) ? (true) : (balanceManagerGoldenChipsIsEmpty));
            if((dirtyFlags & 0x105L) != 0) {
                if(goldenChipsNullOrEmpty) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

                // golden chips are hidden when there are none
                goldenChipsVisibility = ((goldenChipsNullOrEmpty) ? (View.GONE) : (View.VISIBLE));
        }
        // Each view update is guarded by the same mask its value was computed under, so a view is
        // touched only when one of its inputs or 0x100 is dirty.
        if ((dirtyFlags & 0x105L) != 0) {
            this.goldenChips.setVisibility(goldenChipsVisibility);
        }
        if ((dirtyFlags & 0x109L) != 0) {
            // Both views receive the same selected chip, which may be null, so the golden spinner
            // and the regular selector stay in step.
            this.goldenChips.setSelectedChip(balanceManagerSelectedChip);
            this.chipSelector.setSelectedChip(balanceManagerSelectedChip);
        }
        if ((dirtyFlags & 0x162L) != 0) {
            // The tooltip flag and text are sent together whenever 0x162 matches; the third
            // argument is always true here.
            Utils.showGCTooltip(this.chipsContainer, showGCTooltip, true, tooltipText);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            this.chipSelector.setChipData(balanceManagerRegularChips);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            // The collapsed state follows bettingRoundOver, which stays false while no GameContext
            // is set.
            this.regularChips.setCollapsed(bettingRoundOver);
        }
    }
    @NonNull
    public static BcrVerticalChipsSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BcrVerticalChipsSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // The cast holds because DataBindingUtil creates the binding class registered for this
        // layout id.
        return (BcrVerticalChipsSelectorBinding)DataBindingUtil.inflate(inflater, R.layout.bcr_vertical_chips_selector, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static BcrVerticalChipsSelectorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BcrVerticalChipsSelectorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated without a parent and then passed through bind, so the tag check
        // below still runs.
        return bind(inflater.inflate(R.layout.bcr_vertical_chips_selector, null, false), bindingComponent);
    }
    @NonNull
    public static BcrVerticalChipsSelectorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BcrVerticalChipsSelectorBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag includes the binding interface and the layout version,
        // to create a unique tag for this layout.
        if (!"layout/bcr_vertical_chips_selector_0".equals(view.getTag())) {
            // Any tag other than this exact string, including a null tag, is rejected here instead
            // of producing a binding on the wrong layout.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BcrVerticalChipsSelectorBinding(bindingComponent, view);
    }
}
