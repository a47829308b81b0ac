/*
 * Declares the typed view fields for scorecards_layout and the static methods that inflate or bind
 * that layout. The constructor only stores view references passed in by a subclass. inflate and
 * bind delegate to DataBindingUtil or ViewDataBinding and cast the binding they return to this
 * type.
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

public abstract class ScorecardsLayoutBinding extends ViewDataBinding {

    // views
    @NonNull
    public final com.bralevo.live.baccarat.ui.views.StatisticsView bcrStats;
    @NonNull
    public final com.bralevo.live.baccarat.ui.views.ScoreCardView beadRoad;
    @NonNull
    public final com.bralevo.live.baccarat.ui.views.ScoreCardView bigEyeRoad;
    @NonNull
    public final com.bralevo.live.baccarat.ui.views.ScoreCardView bigRoad;
    @NonNull
    public final com.bralevo.live.baccarat.ui.views.ScoreCardView cockroachRoad;
    /**
     * The three scene layouts are marked nullable, unlike the score views, so code that uses them
     * has to allow null.
     */
    @Nullable
    public final android.widget.LinearLayout sceneLayout1;
    @Nullable
    public final android.widget.LinearLayout sceneLayout2;
    @Nullable
    public final com.bralevo.live.ui.LosslessLinearLayout sceneLayout3;
    @NonNull
    public final com.bralevo.live.baccarat.ui.views.ScoreCardView smallRoad;

    /**
     * Takes views the subclass has already located and stores them as given; localFieldCount sets
     * how many observable slots the base ViewDataBinding tracks.
     */
    protected ScorecardsLayoutBinding(@Nullable DataBindingComponent bindingComponent, @Nullable View root, int localFieldCount
        , com.bralevo.live.baccarat.ui.views.StatisticsView bcrStats
        , com.bralevo.live.baccarat.ui.views.ScoreCardView beadRoad
        , com.bralevo.live.baccarat.ui.views.ScoreCardView bigEyeRoad
        , com.bralevo.live.baccarat.ui.views.ScoreCardView bigRoad
        , com.bralevo.live.baccarat.ui.views.ScoreCardView cockroachRoad
        , android.widget.LinearLayout sceneLayout1
        , android.widget.LinearLayout sceneLayout2
        , com.bralevo.live.ui.LosslessLinearLayout sceneLayout3
        , com.bralevo.live.baccarat.ui.views.ScoreCardView smallRoad
    ) {
        super(bindingComponent, root, localFieldCount);
        this.bcrStats = bcrStats;
        this.beadRoad = beadRoad;
        this.bigEyeRoad = bigEyeRoad;
        this.bigRoad = bigRoad;
        this.cockroachRoad = cockroachRoad;
        this.sceneLayout1 = sceneLayout1;
        this.sceneLayout2 = sceneLayout2;
        this.sceneLayout3 = sceneLayout3;
        this.smallRoad = smallRoad;
    }

    @NonNull
    public static ScorecardsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ScorecardsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ScorecardsLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ScorecardsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast succeeds only if DataBindingUtil returns a binding of this type for
        // scorecards_layout.
        return (ScorecardsLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.scorecards_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ScorecardsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the new tree is not attached to any view.
        return (ScorecardsLayoutBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.scorecards_layout, null, false, bindingComponent);
    }
    @NonNull
    public static ScorecardsLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Delegates to ViewDataBinding's bind with this layout id, so the view must hold this
        // layout.
        return (ScorecardsLayoutBinding)bind(bindingComponent, view, R.layout.scorecards_layout);
    }
}
