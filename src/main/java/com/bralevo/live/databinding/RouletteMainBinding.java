/*
 * Binds the roulette_main layout to a RouletteViewModel, RouletteContext, GameContext, BetManager
 * and RouletteViewController, and passes most of them on to four included layouts. Each setter
 * stores its value, sets one bit in mDirtyFlags and asks for a rebind, and observed objects also
 * set bits through onFieldChange. executeBindings later takes and clears those bits under the lock
 * and applies only the updates whose masks the bits hit. It then runs the included bindings so
 * they see the new values in the same pass. Instances come from the static inflate or bind
 * methods, which need a root view tagged as this layout.
 */
package com.bralevo.live.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralevo.live.R;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.bets.BetManager;
import com.bralevo.live.roulette.RouletteContext;
import com.bralevo.live.roulette.RouletteViewController;
import com.bralevo.live.roulette.model.RouletteViewModel;

public class RouletteMainBinding extends ViewDataBinding {

    /**
     * Says which bound view hosts which included layout: index 4 holds game_navigation_drawer_new
     * at slot 7, index 3 holds roulette_game_content at slot 6, index 0 holds chat_front_layout at
     * slot 8 and index 1 holds rlt_footer at slot 5, and mapBindings fills those slots with child
     * bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found by resource id rather than by a binding tag, mapped to slots 9 to 11 of the
     * bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    public final android.widget.FrameLayout backgroundLayout;
    @NonNull
    public final android.widget.ImageView backgroundView;
    @NonNull
    public final com.bralevo.live.roulette.ui.views.RltGameDrawerLayout drawer;
    @Nullable
    public final com.bralevo.live.databinding.RltFooterBinding gameFooterNl;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @Nullable
    private final com.bralevo.live.databinding.ChatFrontLayoutBinding mboundView01;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView4;
    @Nullable
    private final com.bralevo.live.databinding.GameNavigationDrawerNewBinding mboundView41;
    @Nullable
    public final com.bralevo.live.databinding.RouletteGameContentBinding rouletteGameContent;
    @NonNull
    public final android.widget.FrameLayout slidingDialog;
    @NonNull
    public final android.widget.FrameLayout topMessageContainer;
    // variables
    @Nullable
    private RouletteViewModel mModel;
    @Nullable
    private RouletteContext mRouletteContext;
    @Nullable
    private GameContext mGameContext;
    @Nullable
    private BetManager mBetManager;
    /**
     * Unlike the other four variables, the controller is never registered with updateRegistration,
     * so only setController marks it dirty and changes inside the controller object cause no
     * rebind.
     */
    @Nullable
    private RouletteViewController mController;

    static {
        // Twelve slots, matching the size given to mapBindings: slots 0 to 4 are bound views, 5 to
        // 8 are included bindings and 9 to 11 come from sViewsWithIds.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(4, 
            new String[] {"game_navigation_drawer_new"},
            new int[] {7},
            new int[] {R.layout.game_navigation_drawer_new});
        sIncludes.setIncludes(3, 
            new String[] {"roulette_game_content"},
            new int[] {6},
            new int[] {R.layout.roulette_game_content});
        sIncludes.setIncludes(0, 
            new String[] {"chat_front_layout"},
            new int[] {8},
            new int[] {R.layout.chat_front_layout});
        sIncludes.setIncludes(1, 
            new String[] {"rlt_footer"},
            new int[] {5},
            new int[] {R.layout.rlt_footer});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.background_layout, 9);
        sViewsWithIds.put(R.id.sliding_dialog, 10);
        sViewsWithIds.put(R.id.top_message_container, 11);
    }

    /**
     * Reserves six observable slots, matching cases 0 to 5 of onFieldChange; each array index
     * below is cast to a fixed type, so the layout and these indexes must stay in step or the
     * casts fail.
     */
    public RouletteMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 6);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.backgroundLayout = (android.widget.FrameLayout) bindings[9];
        this.backgroundView = (android.widget.ImageView) bindings[2];
        // Clears the lookup tag that mapBindings used to find this view.
        this.backgroundView.setTag(null);
        this.drawer = (com.bralevo.live.roulette.ui.views.RltGameDrawerLayout) bindings[3];
        this.drawer.setTag(null);
        this.gameFooterNl = (com.bralevo.live.databinding.RltFooterBinding) bindings[5];
        // Marks the included binding as contained by this one, so its rebind requests are routed
        // through this binding.
        setContainedBinding(this.gameFooterNl);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (com.bralevo.live.databinding.ChatFrontLayoutBinding) bindings[8];
        setContainedBinding(this.mboundView01);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView41 = (com.bralevo.live.databinding.GameNavigationDrawerNewBinding) bindings[7];
        setContainedBinding(this.mboundView41);
        this.rouletteGameContent = (com.bralevo.live.databinding.RouletteGameContentBinding) bindings[6];
        setContainedBinding(this.rouletteGameContent);
        this.slidingDialog = (android.widget.FrameLayout) bindings[10];
        this.topMessageContainer = (android.widget.FrameLayout) bindings[11];
        // Stores this binding on the root view so later lookups on that view return it.
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x100, so the first pass
        // applies every update.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is part of every mask that executeBindings tests, so this forces every
                // update, including the menu margin that no other flag triggers.
                mDirtyFlags = 0x100L;
        }
        // The included bindings are invalidated before the rebind request so the coming pass
        // refreshes them as well.
        gameFooterNl.invalidateAll();
        rouletteGameContent.invalidateAll();
        mboundView41.invalidateAll();
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Work is pending while this binding's own flags are nonzero or any of the four included
        // bindings has pending work; the first hit returns true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (gameFooterNl.hasPendingBindings()) {
            return true;
        }
        if (rouletteGameContent.hasPendingBindings()) {
            return true;
        }
        if (mboundView41.hasPendingBindings()) {
            return true;
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (89 == variableId) {
            setModel((RouletteViewModel) variable);
        }
        else if (109 == variableId) {
            setRouletteContext((RouletteContext) variable);
        }
        else if (51 == variableId) {
            setGameContext((GameContext) variable);
        }
        else if (13 == variableId) {
            setBetManager((BetManager) variable);
        }
        else if (29 == variableId) {
            setController((RouletteViewController) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable RouletteViewModel model) {
        // Moves observation from the old model to the new one in slot 0, so the model's property
        // changes reach onFieldChange as case 0; flag 0x1 then drives the background and the game
        // content model.
        updateRegistration(0, model);
        this.mModel = model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }
    @Nullable
    public RouletteViewModel getModel() {
        return mModel;
    }

    public void setRouletteContext(@Nullable RouletteContext rouletteContext) {
        // Observed in slot 1; flag 0x2 only re-pushes the context to the game content.
        updateRegistration(1, rouletteContext);
        this.mRouletteContext = rouletteContext;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(109);
        super.requestRebind();
    }
    @Nullable
    public RouletteContext getRouletteContext() {
        return mRouletteContext;
    }

    public void setGameContext(@Nullable GameContext gameContext) {
        // Observed in slot 2; flag 0x4 pushes the context to both the footer and the game content.
        updateRegistration(2, gameContext);
        this.mGameContext = gameContext;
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

    public void setBetManager(@Nullable BetManager betManager) {
        // Observed in slot 3; flag 0x8 reaches only the footer.
        updateRegistration(3, betManager);
        this.mBetManager = betManager;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Nullable
    public BetManager getBetManager() {
        return mBetManager;
    }

    public void setController(@Nullable RouletteViewController controller) {
        // No updateRegistration call here, so the controller gets no observation slot.
        this.mController = controller;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Nullable
    public RouletteViewController getController() {
        return mController;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((RouletteViewModel) object, fieldId);
            case 1 :
                return onChangeRouletteContext((RouletteContext) object, fieldId);
            case 2 :
                return onChangeGameContext((GameContext) object, fieldId);
            case 3 :
                return onChangeBetManager((BetManager) object, fieldId);
            case 4 :
                return onChangeGameFooterNl((RltFooterBinding) object, fieldId);
            case 5 :
                return onChangeRouletteGameContent((RouletteGameContentBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(RouletteViewModel Model, int fieldId) {
        // Field id 0 means all properties changed and sets the full model flag 0x1. Id 10 sets
        // only 0x80, which the background mask 0x181 includes but the game content mask 0x101 does
        // not, so only the background colour is read again. Returning true asks the base class for
        // a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRouletteContext(RouletteContext RouletteContext, int fieldId) {
        // Only a whole-object change (id 0) sets 0x2; any other field id returns false and is
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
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
        return false;
    }
    private boolean onChangeBetManager(BetManager BetManager, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGameFooterNl(RltFooterBinding GameFooterNl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRouletteGameContent(RouletteGameContentBinding RouletteGameContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies the flags and clears them inside the lock, so a change arriving during this pass
        // sets new bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Stays 0 when model is null, so the background is then built from colour 0.
        int modelBackgroundColor = 0;
        com.bralevo.live.roulette.model.RouletteViewModel model = mModel;
        com.bralevo.live.roulette.RouletteContext rouletteContext = mRouletteContext;
        com.bralevo.live.logic.GameContext gameContext = mGameContext;
        com.bralevo.live.logic.bets.BetManager betManager = mBetManager;
        com.bralevo.live.roulette.RouletteViewController controller = mController;

        // Mask 0x181 covers the model, its background colour and full invalidation. After setModel
        // alone the flags are 0x1: 0x1 & 0x181 is nonzero, so the colour is read, while 0x1 &
        // 0x104 is zero, so the game context is not pushed again.
        if ((dirtyFlags & 0x181L) != 0) {


            if (model != null) {
                // read model.backgroundColor
                modelBackgroundColor = model.getBackgroundColor();
            }
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // Turns the colour int into a new drawable on every pass that hits this mask.
            ViewBindingAdapter.setBackground(this.backgroundView, Converters.convertColorToDrawable(modelBackgroundColor));
        }
        // A new game context goes to both the footer and the game content, while the bet manager
        // below goes only to the footer.
        if ((dirtyFlags & 0x104L) != 0) {

            this.gameFooterNl.setGameContext(gameContext);
            this.rouletteGameContent.setGameContext(gameContext);
        }
        if ((dirtyFlags & 0x108L) != 0) {

            this.gameFooterNl.setBetManager(betManager);
        }
        // Only invalidateAll sets 0x100, so the margin is read from resources on a full
        // invalidation and not on ordinary variable changes.
        if ((dirtyFlags & 0x100L) != 0) {

            this.mboundView41.setMenuMarginTop(getRoot().getResources().getDimension(R.dimen.info_panel_rlt));
        }
        if ((dirtyFlags & 0x140L) != 0) {

            this.rouletteGameContent.setController(controller);
        }
        if ((dirtyFlags & 0x101L) != 0) {

            this.rouletteGameContent.setModel(model);
        }
        if ((dirtyFlags & 0x102L) != 0) {

            this.rouletteGameContent.setRouletteContext(rouletteContext);
        }
        // The included bindings run after their variables are set above, so they bind the new
        // values in this same pass.
        executeBindingsOn(gameFooterNl);
        executeBindingsOn(rouletteGameContent);
        executeBindingsOn(mboundView41);
        executeBindingsOn(mboundView01);
    }

    @NonNull
    public static RouletteMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RouletteMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (RouletteMainBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.roulette_main, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RouletteMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RouletteMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds the result directly instead of going through
        // DataBindingUtil.
        return bind(inflater.inflate(R.layout.roulette_main, null, false), bindingComponent);
    }
    @NonNull
    public static RouletteMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RouletteMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root whose tag names this layout; any other tag, null included, throws
        // before construction.
        if (!"layout/roulette_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RouletteMainBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): rouletteContext
        flag 2 (0x4L): gameContext
        flag 3 (0x8L): betManager
        flag 4 (0x10L): gameFooterNl
        flag 5 (0x20L): rouletteGameContent
        flag 6 (0x40L): controller
        flag 7 (0x80L): model.backgroundColor
        flag 8 (0x100L): null
    flag mapping end*/
}
