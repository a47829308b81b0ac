/*
 * Binds a watcher layout, a LinearLayout holding a TextView, to one BJContext. The caption shows a
 * select-seat or a no-free-seat string depending on whether any seat is free. The container is
 * visible only when no seat is occupied and the context is not in a broken game. Setting the
 * context, or a change reported through its observer registration, sets bits in mDirtyFlags and
 * requests a rebind. executeBindings later snapshots those bits and refreshes only the views whose
 * inputs changed; every static inflate and bind method ends in the constructor.
 */
package com.bralevo.live.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralevo.live.R;
import com.bralevo.live.bj.BJContext;

public class WatcherViewBinding extends android.databinding.ViewDataBinding  {

    /**
     * Both stay null, so mapBindings is given no included layouts and no id-to-index table.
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
    private final android.widget.LinearLayout container;
    @NonNull
    private final android.widget.TextView caption;
    // variables
    @Nullable
    private BJContext mBjContext;

    /**
     * Bit set of pending work: 0x1 means the context was replaced or its field 0 changed, 0x2 and
     * 0x4 mean changes to fields 97 and 49, and 0x8 means full invalidation. It starts at -1 (all
     * bits set) until the constructor's invalidateAll replaces it with 0x8.
     */
    private long mDirtyFlags = -1;

    public WatcherViewBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed-object slot, which setBjContext fills as local field 0.
        super(bindingComponent, root, 1);
        // Pulls the two views out of the inflated root, index 0 the container and 1 the caption.
        // Their tags are cleared once they are held in fields.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.caption = (android.widget.TextView) bindings[1];
        this.caption.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to set both the caption and the visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 lies inside both masks 0xb and 0xd, so it alone
                // makes the next pass recompute both views.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any pending bit, including the initial -1, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 16 is accepted; any other id returns false to tell the caller this
        // binding has no such variable. A value that is not a BJContext throws ClassCastException.
        if (16 == variableId) {
            setBjContext((BJContext) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setBjContext(@Nullable BJContext BjContext) {
        // Moves the observer registration in slot 0 from the old context to the new one, so later
        // property changes arrive through onFieldChange.
        updateRegistration(0, BjContext);
        this.mBjContext = BjContext;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces the change under the same id 16 that setVariable accepts.
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Nullable
    public BJContext getBjContext() {
        return mBjContext;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot, so any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeBjContext((BJContext) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a property id of the observed context onto a dirty bit. Id 0 sets 0x1, which refreshes
     * both views; 97 sets 0x2, which refreshes only the visibility; 49 sets 0x4, which refreshes
     * only the caption. Returning true tells the base class a rebind is needed; any other id
     * returns false.
     */
    private boolean onChangeBjContext(BJContext object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 97) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 49) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so changes arriving during this pass set
        // fresh bits and cause another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean notInBrokenGame = false;
        java.lang.String bjContextFreeSeatsCountInt0CaptionAndroidStringBjSelectSeatCaptionBjContextFreeSeatsCountInt1CaptionAndroidStringBjNoFreeSeatCaption = null;
        com.bralevo.live.bj.BJContext bjContext = mBjContext;
        int containerVisibility = 0;
        boolean noOccupiedSeats = false;
        boolean inBrokenGame = false;
        int freeSeatsCount = 0;
        int occupiedSeatsCount = 0;

        // 0xf covers every input bit. 0xd (0x1|0x4|0x8) gates the caption and 0xb (0x1|0x2|0x8)
        // gates the visibility.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                // With a null context the count stays 0, so the no-free-seat caption is chosen.
                if (bjContext != null) {
                    freeSeatsCount = bjContext.getFreeSeatsCount();
                }
                boolean hasFreeSeats = freeSeatsCount != 0;

                if ((dirtyFlags & 0xdL) != 0) {
                    if (hasFreeSeats) {
                        dirtyFlags |= 0x80L;
                    }
                    else {
                        dirtyFlags |= 0x40L;
                    }
                }

                // Example: 3 free seats gives the select-seat caption; 0 gives the no-free-seat
                // caption.
                bjContextFreeSeatsCountInt0CaptionAndroidStringBjSelectSeatCaptionBjContextFreeSeatsCountInt1CaptionAndroidStringBjNoFreeSeatCaption = hasFreeSeats
                        ? caption.getResources().getString(R.string.bj_select_seat_caption)
                        : caption.getResources().getString(R.string.bj_no_free_seat_caption);
            }
            if ((dirtyFlags & 0xbL) != 0) {
                if (bjContext != null) {
                    occupiedSeatsCount = bjContext.getOccupiedSeatsCount();
                }
                // The 0x20 bit set below for this case is what lets the broken-game check run.
                noOccupiedSeats = occupiedSeatsCount == 0;

                if ((dirtyFlags & 0xbL) != 0) {
                    if (noOccupiedSeats) {
                        dirtyFlags |= 0x20L;
                    }
                    else {
                        dirtyFlags |= 0x10L;
                    }
                }
            }
        }

        // the broken game state is only read when no seat is occupied
        if ((dirtyFlags & 0x20L) != 0) {
            // A null context leaves inBrokenGame false.
            if (bjContext != null) {
                inBrokenGame = bjContext.isInBrokenGame();
            }
            notInBrokenGame = !inBrokenGame;
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Example: 0 occupied seats and no broken game gives VISIBLE; 0 occupied in a broken
            // game, or 2 occupied seats, gives GONE. With a null context both counts are 0 and
            // inBrokenGame stays false, so the container shows.
            boolean showContainer = noOccupiedSeats ? notInBrokenGame : false;

            if ((dirtyFlags & 0xbL) != 0) {
                if (showContainer) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }

            containerVisibility = showContainer ? View.VISIBLE : View.GONE;
        }

        // Views are written only when their gating bits were set, so a change to one input leaves
        // the other view untouched.
        if ((dirtyFlags & 0xbL) != 0) {
            this.container.setVisibility(containerVisibility);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.caption, bjContextFreeSeatsCountInt0CaptionAndroidStringBjSelectSeatCaptionBjContextFreeSeatsCountInt1CaptionAndroidStringBjNoFreeSeatCaption);
        }
    }

    @NonNull
    public static WatcherViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the application's default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WatcherViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the watcher_view layout, may attach it to the given parent, and
        // returns this binding for it.
        return (WatcherViewBinding) DataBindingUtil.inflate(inflater, R.layout.watcher_view, root, attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static WatcherViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WatcherViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and passes the view to bind, so the tag check there applies.
        return bind(inflater.inflate(R.layout.watcher_view, null, false), bindingComponent);
    }

    @NonNull
    public static WatcherViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WatcherViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the watcher_view layout tag. Any other view, including one with no
        // tag, raises a RuntimeException instead of being bound.
        if (!"layout/watcher_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WatcherViewBinding(bindingComponent, view);
    }
}
