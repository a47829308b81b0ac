/*
 * Binds a single-bubble layout, a FrameLayout wrapping a BubbleView, to four variables: a
 * BJContext, a card list, a "my position" flag and a split flag. Each setter stores its value,
 * sets one bit in mDirtyFlags and requests a rebind. executeBindings later copies and clears those
 * bits under the lock, then pushes only the changed values into the BubbleView. An empty card list
 * hides the whole frame. The BJContext is also observed, so its own change notifications mark it
 * dirty again. The static inflate and bind helpers build the binding from the layout or from an
 * already inflated view.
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
import android.widget.FrameLayout;

import com.bralevo.live.R;
import com.bralevo.live.bj.BJContext;
import com.bralevo.live.bj.views.BubbleView;
import com.bralevo.live.core.api.Card;

import java.util.List;

public class LayoutBjHistoryBubbleBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bits: 0x1 context, 0x2 my position, 0x4 cards, 0x8 split, 0x10 full refresh. The initial -1
     * is replaced by the constructor's call to invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final BubbleView mboundView1;
    private boolean mMyPosition;
    @Nullable
    private BJContext mBjContext;
    @Nullable
    private List<Card> mCards;
    @Nullable
    private boolean mIsSplit;

    public LayoutBjHistoryBubbleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One local observable field: only the BJContext is registered, in slot 0, by
        // setBjContext.
        super(bindingComponent, root, 1);
        // Maps two views with no includes and no extra ids: index 0 is the root FrameLayout and
        // index 1 is the BubbleView.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (BubbleView) bindings[1];
        this.mboundView1.setTag(null);
        this.setRootTag(root);
        // Marks everything dirty so the first executeBindings pushes every value, including the
        // bubble radius.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x10 alone matches every mask tested in executeBindings, so
            // the next pass rebinds all values.
            this.mDirtyFlags = 16L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean hasPending;
            if (this.mDirtyFlags != 0L) {
                hasPending = true;
            } else {
                hasPending = false;
            }

            return hasPending;
        }
    }

    /**
     * Each id matches the one its setter passes to notifyPropertyChanged. Returns false for any
     * other id so the caller knows the variable does not belong to this layout.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (93 == variableId) {
            this.setMyPosition((Boolean) variable);
        } else if (16 == variableId) {
            this.setBjContext((BJContext) variable);
        } else if (20 == variableId) {
            this.setCards((List) variable);
        } else if (68 == variableId) {
            this.setIsSplit((Boolean) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setMyPosition(boolean MyPosition) {
        this.mMyPosition = MyPosition;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(93);
        super.requestRebind();
    }

    public boolean getMyPosition() {
        return this.mMyPosition;
    }

    public void setBjContext(@Nullable BJContext BjContext) {

        // Re-registers slot 0 before storing: the listener moves from the old context to the new
        // one, so later notifications from it arrive in onFieldChange.
        this.updateRegistration(0, BjContext);
        this.mBjContext = BjContext;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Nullable
    public BJContext getBjContext() {
        return this.mBjContext;
    }

    public void setCards(@Nullable List<Card> Cards) {
        this.mCards = Cards;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Nullable
    public List<Card> getCards() {
        return this.mCards;
    }

    public void setIsSplit(boolean isSplit) {
        mIsSplit = isSplit;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }

        notifyPropertyChanged(68);
        super.requestRebind();
    }

    public boolean getIsSplit() {
        return mIsSplit;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean onChangeBjContext;
        switch (localFieldId) {
            case 0:
                onChangeBjContext = this.onChangeBjContext((BJContext) object, fieldId);
                break;
            default:
                onChangeBjContext = false;
        }

        return onChangeBjContext;
    }

    private boolean onChangeBjContext(BJContext object, int fieldId) {
        boolean changed;
        // Only a notification with field id 0 marks the context dirty; any other property id is
        // ignored and reports no change.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                changed = true;
            }
        } else {
            changed = false;
        }

        return changed;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a setter that runs during this pass sets fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            mDirtyFlags = 0L;
        }

        boolean myPosition = mMyPosition;
        BJContext bjContext = mBjContext;
        List<Card> cards = mCards;
        boolean isSplit = mIsSplit;
        int cardsVisibility = 0;
        boolean cardsIsEmpty = false;


        // Runs when the cards changed (0x4) or on a full refresh (0x10).
        if ((dirtyFlags & 0x14L) != 0) {
            // A null list leaves cardsIsEmpty false, so a null list keeps the frame visible
            // (visibility 0) and only an empty list hides it.
            if (cards != null) {
                cardsIsEmpty = cards.isEmpty();
            }

            if ((dirtyFlags & 0x14L) != 0) {
                if (cardsIsEmpty) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            if (cardsIsEmpty) {
                // 8 is View.GONE. For example, setCards(empty list) sets 0x4; 0x4 & 0x14 is
                // non-zero and isEmpty() is true, so the frame is hidden. A later list with one
                // card gives visibility 0 again.
                cardsVisibility = 8;
            }
        }
        if ((dirtyFlags & 0x14L) != 0) {
            mboundView0.setVisibility(cardsVisibility);

            mboundView1.setCards(cards);

        }


        // Each remaining mask pairs one variable bit with 0x10, so a single setter rebinds only
        // its own property, while a full refresh rebinds all of them.
        if ((dirtyFlags & 0x11L) != 0) {
            mboundView1.setBjContext(bjContext);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            mboundView1.setSplit(isSplit);
        }

        if ((dirtyFlags & 0x12L) != 0) {
            this.mboundView1.setMyPosition(myPosition);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Only 0x10 triggers this, and only invalidateAll sets it, so the radius is read from
            // resources once per full refresh rather than on every change.
            this.mboundView1.setRadius(mboundView1.getResources().getDimension(R.dimen.bj_history_bubble_radius));

        }

    }

    @NonNull
    public static LayoutBjHistoryBubbleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutBjHistoryBubbleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class registered for this layout id; the cast depends
        // on that being this class.
        return (LayoutBjHistoryBubbleBinding) DataBindingUtil.inflate(inflater, R.layout.layout_bj_history_bubble, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutBjHistoryBubbleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutBjHistoryBubbleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks the root tag and wraps it through bind.
        return bind(inflater.inflate(R.layout.layout_bj_history_bubble, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutBjHistoryBubbleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutBjHistoryBubbleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry the tag for this layout; any other tag, or none, throws with
        // the actual tag in the message.
        if (!"layout/layout_bj_history_bubble_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new LayoutBjHistoryBubbleBinding(bindingComponent, view);
        }
    }
}
