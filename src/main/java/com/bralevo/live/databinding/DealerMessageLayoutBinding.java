/*
 * Declares the public shape of a binding for the dealer message layout: one view, dealerMessageNl,
 * and a nullable GameContext variable whose setter is left to a subclass. The static inflate and
 * bind overloads all end in DataBindingUtil or ViewDataBinding.bind with
 * R.layout.dealer_message_layout, which create the concrete binding.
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

import com.bralevo.live.R;
import com.bralevo.live.logic.GameContext;

public abstract class DealerMessageLayoutBinding extends ViewDataBinding {
    @Nullable
    protected GameContext mGameContext;
    @NonNull
    public final View dealerMessageNl;
    protected DealerMessageLayoutBinding(@Nullable DataBindingComponent _bindingComponent, @Nullable View _root,
        int _localFieldCount
        , View dealerMessageNl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dealerMessageNl = dealerMessageNl;
    }
    /**
     * An implementation must store the value in mGameContext, or getGameContext will not see it.
     */
    public abstract void setGameContext(@Nullable GameContext gameContext);
    @Nullable
    public GameContext getGameContext() {
        return mGameContext;
    }
    @NonNull
    public static DealerMessageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component pass the default component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DealerMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DealerMessageLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DealerMessageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DealerMessageLayoutBinding)DataBindingUtil.<DealerMessageLayoutBinding>inflate(inflater, R.layout.dealer_message_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DealerMessageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching the new view.
        return (DealerMessageLayoutBinding)DataBindingUtil.<DealerMessageLayoutBinding>inflate(inflater, R.layout.dealer_message_layout, null, false, bindingComponent);
    }
    @NonNull
    public static DealerMessageLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Maps an existing view rather than inflating one; the cast assumes the view was laid out
        // from dealer_message_layout.
        return (DealerMessageLayoutBinding)bind(bindingComponent, view, R.layout.dealer_message_layout);
    }
}
