/*
 * Binds the chip panel, a constraint layout holding a horizontal and a vertical scroll area, to a
 * vertical flag and a balance manager. Setters and observable notifications OR bits into
 * mDirtyFlags. executeBindings snapshots those bits and, mask by mask, switches orientation and
 * scroll visibility or passes the chip list and the selected chip to ChipPanelController's static
 * helpers. The balance manager is watched at slot 0, so its notifications narrow the refresh: bit
 * 0x10 re-reads the available chips, 0x20 the selected chip, and 0x1 both. The game context and
 * the controller are only held for callers.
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
import com.bralevo.live.logic.bets.BalanceUnit;
import com.bralevo.live.ui.ChipPanelController;
import com.bralevo.live.ui.model.ChipData;
import com.bralevo.live.utils.LayoutBindingUtils;

public class ChipPanelBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.horizontal_container, 3);
        sViewsWithIds.put(R.id.vertical_container, 4);
    }
    // views
    @NonNull
    public final android.support.constraint.ConstraintLayout chipPanel;
    @NonNull
    public final LinearLayout horizontalContainer;
    @NonNull
    private final android.widget.HorizontalScrollView horizontalScroll;
    @NonNull
    private final android.widget.ScrollView verticalScroll;
    @NonNull
    public final LinearLayout verticalContainer;
    @Nullable
    private boolean mVertical;
    @Nullable
    private com.bralevo.live.logic.BalanceManager mBalanceManager;
    @Nullable
    private com.bralevo.live.logic.GameContext mGameContext;
    @Nullable
    private ChipPanelController mController;

    public ChipPanelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the number of observable slots: 0 for the balance manager and 1 for the game
        // context, matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.chipPanel = (android.support.constraint.ConstraintLayout) bindings[0];
        this.chipPanel.setTag(null);
        // The containers come from the id table, so unlike the tagged views their tags are left
        // unchanged.
        this.horizontalContainer = (LinearLayout) bindings[3];
        this.horizontalScroll = (android.widget.HorizontalScrollView) bindings[1];
        this.horizontalScroll.setTag(null);
        this.verticalScroll = (android.widget.ScrollView) bindings[2];
        this.verticalScroll.setTag(null);
        this.verticalContainer = (LinearLayout) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is part of every mask in executeBindings (0x44, 0x51, 0x61), so a full refresh
            // applies orientation, the chip list and the selection together.
            mDirtyFlags = 0x40L;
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
        // Ids 132, 11, 51 and 29 select vertical, balance manager, game context and controller.
        // Any other id returns false.
        if (132 == variableId) {
            setVertical((Boolean) variable);
        }
        else if (11 == variableId) {
            setBalanceManager((com.bralevo.live.logic.BalanceManager) variable);
        }
        else if (51 == variableId) {
            setGameContext((com.bralevo.live.logic.GameContext) variable);
        }
        else if (29 == variableId) {
            setController((ChipPanelController) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVertical(boolean Vertical) {
        this.mVertical = Vertical;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(132);
        super.requestRebind();
    }
    public boolean getVertical() {
        return mVertical;
    }
    public void setBalanceManager(@Nullable com.bralevo.live.logic.BalanceManager BalanceManager) {
        // Registering at slot 0 routes this manager's property notifications to
        // onChangeBalanceManager. Passing a different manager moves the listener to it.
        updateRegistration(0, BalanceManager);
        this.mBalanceManager = BalanceManager;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Nullable
    public com.bralevo.live.logic.BalanceManager getBalanceManager() {
        return mBalanceManager;
    }
    public void setGameContext(@Nullable com.bralevo.live.logic.GameContext GameContext) {
        // Only stores the reference. No dirty bit is set and no rebind is requested, so this call
        // by itself changes nothing on screen.
        this.mGameContext = GameContext;
    }
    @Nullable
    public com.bralevo.live.logic.GameContext getGameContext() {
        return mGameContext;
    }
    public void setController(@Nullable ChipPanelController Controller) {
        // Held only for getController. No dirty bit or rebind follows.
        this.mController = Controller;
    }
    @Nullable
    public ChipPanelController getController() {
        return mController;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBalanceManager((com.bralevo.live.logic.BalanceManager) object, fieldId);
            case 1 :
                return onChangeGameContext((com.bralevo.live.logic.GameContext) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBalanceManager(com.bralevo.live.logic.BalanceManager BalanceManager, int fieldId) {
        // Field id 0 sets 0x1, which refreshes both chip values. Id 5 sets 0x10 and id 113 sets
        // 0x20, each refreshing just one of them. Other ids return false and change nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 113) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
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
        // Bits are copied and cleared under the lock, so changes arriving mid-pass set fresh bits
        // and cause another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean Vertical = mVertical;
        com.bralevo.live.logic.BalanceManager BalanceManager = mBalanceManager;
        boolean notVertical = false;
        BalanceUnit balanceManagerSelectedChip = null;
        ChipData[] balanceManagerAvailableChips = null;

        // notVertical is computed only when orientation or a full refresh is pending. Otherwise it
        // stays false, but then the scroll views that read it are not touched either.
        if ((dirtyFlags & 0x44L) != 0) {
                if(!Vertical) {
                    // read !vertical
                    notVertical = true;
                } else {
                    // read !vertical
                    notVertical = false;
                }
        }
        if ((dirtyFlags & 0x71L) != 0) {


                // Example: a notification with field id 113 leaves 0x20. Since 0x20 & 0x61 is
                // non-zero and 0x20 & 0x51 is zero, only getSelectedChip is called and only
                // setSelectedChip runs. A null manager leaves both values null, and null is still
                // passed on.
                if ((dirtyFlags & 0x61L) != 0 && BalanceManager != null) {
                    // read BalanceManager.selectedChip
                    balanceManagerSelectedChip = BalanceManager.getSelectedChip();
                }


                // The chip array from getAllChips is passed to setChipData without further
                // processing.
                if ((dirtyFlags & 0x51L) != 0 && BalanceManager != null) {
                    // read BalanceManager.availableChips
                    balanceManagerAvailableChips = BalanceManager.getAllChips();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x44L) != 0) {
                com.bralevo.live.ui.ChipPanelController.setOrientation(this.chipPanel, Vertical);
                // The horizontal scroll gets the negated flag and the vertical scroll the flag
                // itself, so the two always receive opposite values.
                this.horizontalScroll.setVisibility(LayoutBindingUtils.convertBoolToVisibility(notVertical));
                this.verticalScroll.setVisibility(LayoutBindingUtils.convertBoolToVisibility(Vertical));
        }
        if ((dirtyFlags & 0x51L) != 0) {
                com.bralevo.live.ui.ChipPanelController.setChipData(this.chipPanel, balanceManagerAvailableChips);
        }
        if ((dirtyFlags & 0x61L) != 0) {
                com.bralevo.live.ui.ChipPanelController.setSelectedChip(this.chipPanel, balanceManagerSelectedChip);
        }
    }
    @NonNull
    public static ChipPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component fall back to DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ChipPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ChipPanelBinding)DataBindingUtil.<ChipPanelBinding>inflate(inflater, com.bralevo.live.R.layout.chip_panel, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ChipPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ChipPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.bralevo.live.R.layout.chip_panel, null, false), bindingComponent);
    }
    @NonNull
    public static ChipPanelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ChipPanelBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged with the chip_panel layout marker is accepted. Any other view throws
        // before the binding is constructed.
        if (!"layout/chip_panel_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ChipPanelBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
