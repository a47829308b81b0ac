/*
 * Abstract binding for the scorecards_layout_maximized layout that holds final references to its
 * views, which a subclass for each layout variant passes to the constructor. The static inflate
 * and bind overloads all go through DataBindingUtil. The shorter overloads add
 * DataBindingUtil.getDefaultComponent() and forward to the versions that take a component.
 * DataBindingUtil returns the subclass that matches the layout variant in use, so callers only see
 * this type.
 */
package com.bralevo.live.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ScorecardsLayoutMaximizedBinding extends ViewDataBinding {
    /**
     * bcrStats and maximizedScorecard are marked NonNull and the others Nullable, because a layout
     * variant may lack them; the sw720dp variant passes null for sceneLayout1.
     */
    @NonNull
    public final com.bralevo.live.baccarat.ui.views.StatisticsView bcrStats;
    @Nullable
    public final com.bralevo.live.baccarat.ui.views.ScoreCardView beadRoad;
    @Nullable
    public final com.bralevo.live.baccarat.ui.views.ScoreCardView bigEyeRoad;
    @Nullable
    public final com.bralevo.live.baccarat.ui.views.ScoreCardView bigRoad;
    @Nullable
    public final com.bralevo.live.baccarat.ui.views.ScoreCardView cockroachRoad;
    @NonNull
    public final com.bralevo.live.baccarat.ui.views.ScoreCardView maximizedScorecard;
    @Nullable
    public final android.widget.LinearLayout sceneLayout1;
    @Nullable
    public final com.bralevo.live.baccarat.ui.views.ScoreCardView smallRoad;

    /**
     * Each view field is assigned once here; a subclass passes null for a view its layout lacks,
     * and localFieldCount is the number of observable fields that subclass tracks.
     */
    protected ScorecardsLayoutMaximizedBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @Nullable View root, int localFieldCount
        , com.bralevo.live.baccarat.ui.views.StatisticsView bcrStats
        , com.bralevo.live.baccarat.ui.views.ScoreCardView beadRoad
        , com.bralevo.live.baccarat.ui.views.ScoreCardView bigEyeRoad
        , com.bralevo.live.baccarat.ui.views.ScoreCardView bigRoad
        , com.bralevo.live.baccarat.ui.views.ScoreCardView cockroachRoad
        , com.bralevo.live.baccarat.ui.views.ScoreCardView maximizedScorecard
        , android.widget.LinearLayout sceneLayout1
        , com.bralevo.live.baccarat.ui.views.ScoreCardView smallRoad
        ) {
        super(bindingComponent, root, localFieldCount);
        this.bcrStats = bcrStats;
        this.beadRoad = beadRoad;
        this.bigEyeRoad = bigEyeRoad;
        this.bigRoad = bigRoad;
        this.cockroachRoad = cockroachRoad;
        this.maximizedScorecard = maximizedScorecard;
        this.sceneLayout1 = sceneLayout1;
        this.smallRoad = smallRoad;
    }

    /**
     * Uses the default component, so this overload binds the same way as the four-argument one
     * with DataBindingUtil.getDefaultComponent() passed in.
     */
    @NonNull
    public static ScorecardsLayoutMaximizedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ScorecardsLayoutMaximizedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ScorecardsLayoutMaximizedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ScorecardsLayoutMaximizedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // root supplies layout parameters for the inflated root view, and the view is added to
        // root only when attachToRoot is true.
        return android.databinding.DataBindingUtil.<ScorecardsLayoutMaximizedBinding>inflate(inflater, com.bralevo.live.R.layout.scorecards_layout_maximized, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ScorecardsLayoutMaximizedBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a container.
        return android.databinding.DataBindingUtil.<ScorecardsLayoutMaximizedBinding>inflate(inflater, com.bralevo.live.R.layout.scorecards_layout_maximized, null, false, bindingComponent);
    }
    @NonNull
    public static ScorecardsLayoutMaximizedBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Binds a view that is already inflated, which should be the root of
        // scorecards_layout_maximized; the cast assumes the binding returned for that layout is of
        // this type.
        return (ScorecardsLayoutMaximizedBinding)bind(bindingComponent, view, com.bralevo.live.R.layout.scorecards_layout_maximized);
    }
}
