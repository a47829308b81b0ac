/*
 * Declares the abstract binding for one hand row in the history. It exposes three included
 * sub-bindings and an expand button, and holds the hand, BJContext and name variables whose
 * setters a subclass supplies. The static inflate and bind helpers resolve the concrete binding
 * class from the layout id through the data binding library, so callers only see this type.
 */
package com.bralevo.live.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bralevo.live.R;
import com.bralevo.live.bj.BJContext;
import com.bralevo.live.bj.model.HistoryItemViewModel;

public abstract class LayoutBjHistoryHandBinding extends ViewDataBinding {

    /**
     * The included bindings and the button are public, so callers can reach them directly. They
     * are nullable and may be absent.
     */
    @Nullable

    public final BjHistoryHandTitlesBinding bjHistoryCaptions;
    @Nullable

    public final LayoutBjHistoryCardsBinding bjHistoryCards;
    @Nullable

    public final LayoutBjHistoryHandInfoBinding bjHistoryHandInfo;
    @Nullable

    public final RelativeLayout expandButton;
    // variables
    protected HistoryItemViewModel.Hand mHand;
    protected BJContext mBjContext;
    protected String mName;

    protected LayoutBjHistoryHandBinding(@Nullable DataBindingComponent bindingComponent, @Nullable View root, int localFieldCount,
                                         BjHistoryHandTitlesBinding bjHistoryCaptions,
                                         LayoutBjHistoryCardsBinding bjHistoryCards,
                                         LayoutBjHistoryHandInfoBinding bjHistoryHandInfo,
                                         RelativeLayout expandButton) {
        super(bindingComponent, root, localFieldCount);

        this.bjHistoryCaptions = bjHistoryCaptions;
        // Registers each include as contained by this binding so rebind requests from it are
        // coordinated through this one.
        setContainedBinding(this.bjHistoryCaptions);
        this.bjHistoryCards = bjHistoryCards;
        setContainedBinding(this.bjHistoryCards);
        this.bjHistoryHandInfo = bjHistoryHandInfo;
        setContainedBinding(this.bjHistoryHandInfo);

        this.expandButton = expandButton;
    }


    @Nullable
    public HistoryItemViewModel.Hand getHand() {
        return mHand;
    }

    @Nullable
    public BJContext getBjContext() {
        return mBjContext;
    }

    @Nullable
    public String getName() {
        return mName;
    }

    /**
     * Implementations store the value, mark it dirty and request a rebind rather than updating
     * views immediately.
     */
    public abstract void setHand(@Nullable HistoryItemViewModel.Hand hand);

    public abstract void setBjContext(@Nullable BJContext bjContext);

    public abstract void setName(@Nullable String name);

    public static LayoutBjHistoryHandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutBjHistoryHandBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutBjHistoryHandBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutBjHistoryHandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                     boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The library chooses the concrete subclass registered for this layout; the type argument
        // only fixes the returned type.
        return DataBindingUtil.<LayoutBjHistoryHandBinding>inflate(inflater, R.layout.layout_bj_history_hand, root, attachToRoot, bindingComponent);
    }

    public static LayoutBjHistoryHandBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutBjHistoryHandBinding>inflate(inflater, R.layout.layout_bj_history_hand, null, false, bindingComponent);
    }

    public static LayoutBjHistoryHandBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Resolves the binding for an already inflated view by layout id; the view must have been
        // inflated from this layout.
        return (LayoutBjHistoryHandBinding) bind(bindingComponent, view, R.layout.layout_bj_history_hand);
    }

}
