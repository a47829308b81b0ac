/*
 * Binds a small jackpot toggle panel (a label, a switch, an image and their container) to a
 * GameContext, its AbstractContext and JackpotInfo, and a RouletteViewModel. Setters and observed
 * property changes only set bits in mDirtyFlags under the object's lock and request a rebind.
 * executeBindings later takes and clears those bits, recomputes only the expressions whose inputs
 * changed, and writes the results to the views. Observed objects are registered under local field
 * ids 0 to 4, and onFieldChange routes their notifications to per-object handlers that turn
 * property ids into dirty bits. A tap on the switch toggles the jackpot state on the current
 * AbstractContext, and the static inflate and bind methods create the binding for the
 * jackpot_switcher layout.
 */
package com.bralevo.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralevo.live.R;
import com.bralevo.live.utils.Utils;

/**
 * Implements the click-listener callback interface so the single mCallback object can forward
 * switch taps to _internalCallbackOnClick with source id 1.
 */
public class JackpotSwitcherBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Both tables stay null, so mapBindings receives no included-layout table and no extra id
     * table.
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
    public final android.widget.TextView cmnSettingsSwitchText;
    /**
     * Its visibility follows the jackpot state, its checked state follows jackpotOn, and its
     * clickability follows the always-on and betting-round flags; taps go to mCallback.
     */
    @NonNull
    public final com.bralevo.live.ui.views.SwitchButtonView jackpotSwitcher;
    /**
     * Root view (index 0); executeBindings sets its background, its touch blocking and its
     * animated visibility.
     */
    @NonNull
    public final android.widget.LinearLayout mainContent;
    /**
     * Unlike the other views it is not public; only its alpha and its image URL are bound.
     */
    @NonNull
    private final android.widget.ImageView jackpotImage;
    // variables
    @Nullable
    private com.bralevo.live.logic.GameContext mGameContext;
    /**
     * Observed under local field id 2; its currentDesk and viewMode gate the visibility of
     * mainContent.
     */
    @Nullable
    private com.bralevo.live.roulette.model.RouletteViewModel mModel;
    /**
     * Only stored: it is never registered for observation here, and no expression in
     * executeBindings reads it.
     */
    @Nullable
    private com.bralevo.live.roulette.RouletteContext mRouletteContext;

    // Callback fields
    @Nullable
    private final android.view.View.OnClickListener mCallback;
    
    // Dirty flag
    private long mDirtyFlags = -1L;

    /**
     * Passes 5 to the base class as the number of observable local fields, which are ids 0 to 4 in
     * onFieldChange, and maps 4 views from the inflated root.
     */
    public JackpotSwitcherBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 5);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.cmnSettingsSwitchText = (android.widget.TextView) bindings[2];
        this.cmnSettingsSwitchText.setTag(null);
        this.jackpotSwitcher = (com.bralevo.live.ui.views.SwitchButtonView) bindings[3];
        this.jackpotSwitcher.setTag(null);
        this.mainContent = (android.widget.LinearLayout) bindings[0];
        this.mainContent.setTag(null);
        this.jackpotImage = (android.widget.ImageView) bindings[1];
        this.jackpotImage.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // listeners
        mCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so the first rebind fills every view, including the background,
        // which depends only on the full-invalidate bit.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x2000 rather than OR-ing into them; that bit is part of every
     * top-level mask in executeBindings, so all expressions are recomputed on the next pass.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit set by a setter, an observed change or invalidateAll has
     * not yet been consumed by executeBindings.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable id to its typed setter: 89 to setModel, 109 to setRouletteContext and 51
     * to setGameContext. A value of the wrong type for a known id fails with a ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (89 == variableId) {
            setModel((com.bralevo.live.roulette.model.RouletteViewModel) variable);
        }
        else if (109 == variableId) {
            setRouletteContext((com.bralevo.live.roulette.RouletteContext) variable);
        }
        else if (51 == variableId) {
            setGameContext((com.bralevo.live.logic.GameContext) variable);
        }
        else {
            // Unknown ids change nothing and report false, telling the caller the variable does
            // not belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Order matters: the observer moves to the new model before the field is replaced and bit 0x4
     * is set, and only then is a rebind requested, so executeBindings sees the new model and its
     * flag together.
     */
    public void setModel(@Nullable com.bralevo.live.roulette.model.RouletteViewModel Model) {
        // Registers under local field id 2 and drops the observer on any previous model; passing
        // null only unregisters.
        updateRegistration(2, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }
    @Nullable
    public com.bralevo.live.roulette.model.RouletteViewModel getModel() {
        return mModel;
    }

    /**
     * Unlike the other setters it registers no observer, sets no dirty bit and requests no rebind,
     * so a new value does not by itself change any view.
     */
    public void setRouletteContext(@Nullable com.bralevo.live.roulette.RouletteContext RouletteContext) {
        this.mRouletteContext = RouletteContext;
    }
    @Nullable
    public com.bralevo.live.roulette.RouletteContext getRouletteContext() {
        return mRouletteContext;
    }

    /**
     * Follows the same pattern as setModel, with local field id 4, dirty bit 0x10 and property id
     * 51. Bit 0x10 is in every top-level mask except the background one, so a new context re-reads
     * bettingRoundOver, abstractContext and jackpotInfo.
     */
    public void setGameContext(@Nullable com.bralevo.live.logic.GameContext GameContext) {
        updateRegistration(4, GameContext);
        this.mGameContext = GameContext;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @Nullable
    public com.bralevo.live.logic.GameContext getGameContext() {
        return mGameContext;
    }

    /**
     * Called when a registered observable reports a change: localFieldId is the id given to
     * updateRegistration and picks the object, and fieldId names the property. A true result tells
     * the base class a rebind is needed; unknown local ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAbstractContext((com.bralevo.live.logic.AbstractContext) object, fieldId);
            case 1 :
                return onChangeJackpotInfo((com.bralevo.live.logic.bets.JackpotInfo) object, fieldId);
            case 2 :
                return onChangeModel((com.bralevo.live.roulette.model.RouletteViewModel) object, fieldId);
            case 3 :
                return onChangeRouletteContext((com.bralevo.live.roulette.RouletteContext) object, fieldId);
            case 4 :
                return onChangeGameContext((com.bralevo.live.logic.GameContext) object, fieldId);
        }
        return false;
    }
    /**
     * Id 0 sets the object's own bit 0x1, id 80 sets 0x20 and id 79 sets 0x40. Bit 0x20 reaches
     * only mask 0x2031 (jackpot state, and with it the label and switch visibility), and 0x40
     * reaches only 0x2051 (jackpotOn, and with it the checked state). Other ids return false.
     */
    private boolean onChangeAbstractContext(com.bralevo.live.logic.AbstractContext AbstractContext, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
            return true;
        }
        else if (fieldId == 80) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
            return true;
        }
        else if (fieldId == 79) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
            return true;
        }
        return false;
    }
    /**
     * Id 0 sets 0x2, which every jackpotInfo mask includes. Id 74 sets 0x80, which reaches the
     * touch blocking and the panel visibility; 73 sets 0x100, which reaches the switch
     * clickability and the panel visibility; 75 sets 0x200, which reaches only the image URL.
     */
    private boolean onChangeJackpotInfo(com.bralevo.live.logic.bets.JackpotInfo JackpotInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
            return true;
        }
        else if (fieldId == 74) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
            return true;
        }
        else if (fieldId == 73) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
            return true;
        }
        else if (fieldId == 75) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
            return true;
        }
        return false;
    }
    /**
     * Ids 33 and 134 set 0x400 and 0x800. These bits feed only the jackpotInfo read and the
     * panel-visibility chain that reads currentDesk and viewMode.
     */
    private boolean onChangeModel(com.bralevo.live.roulette.model.RouletteViewModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
            return true;
        }
        else if (fieldId == 33) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
                }
            return true;
        }
        else if (fieldId == 134) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
                }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x8, which no mask in executeBindings includes, so it marks the binding pending without
     * changing any view.
     */
    private boolean onChangeRouletteContext(com.bralevo.live.roulette.RouletteContext RouletteContext, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
            return true;
        }
        return false;
    }
    /**
     * Id 15 sets 0x1000, which reaches the alpha (mask 0x3010) and the switch clickability (mask
     * 0x3112) but not the panel visibility.
     */
    private boolean onChangeGameContext(com.bralevo.live.logic.GameContext GameContext, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
            return true;
        }
        else if (fieldId == 76) {
            synchronized(this) {
                    // Id 76 reuses the jackpotInfo bit 0x2 instead of a bit of its own. Every
                    // jackpotInfo expression is therefore re-read from the context, and
                    // updateRegistration(1, ...) moves the observer to the new JackpotInfo.
                    mDirtyFlags |= 0x2L;
                }
            return true;
        }
        else if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
                }
            return true;
        }
        return false;
    }

    /**
     * Runs in three stages. First it reads observed values under the top-level masks. Then it
     * combines dependent values, which may set extra high bits so operands are read lazily. Last
     * it writes views under the same masks that computed their values. Bits above 0x2000 live only
     * in the local copy for this pass and are never stored in mDirtyFlags.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a change that arrives while views are
        // being written sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelCurrentDeskREGULAR = false;
        boolean bettingRoundOver = false;
        boolean bettingRoundOverMFalse = false;
        boolean abstractContextJackpotOn = false;
        boolean jackpotAlwaysOnMFalse = false;
        boolean jackpotInfoJackpotAlwaysOn = false;
        boolean jackpotInfoIsJackpotEnabled = false;
        boolean modelViewModeBETTING = false;
        int jackpotStateMALWAYSONViewGONEViewVISIBLE = 0;
        com.bralevo.live.logic.AbstractContext abstractContext = null;
        boolean jackpotAlwaysOnMFalseBettingRoundOverMFalse = false;
        boolean jackpotEnabledJackpotAlwaysOnMFalseRegular = false;
        com.bralevo.live.logic.bets.JackpotInfo jackpotInfo = null;
        com.bralevo.live.roulette.model.RouletteViewModel model = mModel;
        android.view.View.OnTouchListener jackpotImageTouchListenerInfo = null;
        com.bralevo.live.logic.bets.JackpotState jackpotState = null;
        com.bralevo.live.roulette.model.RouletteViewModel.ViewMode modelViewMode = null;
        com.bralevo.live.logic.GameContext gameContext = mGameContext;
        com.bralevo.live.roulette.DeskType modelCurrentDesk = null;
        float bettingRoundOverAlpha = 0f;
        boolean jackpotEnabledJackpotAlwaysOnMFalse = false;
        int mainContentVisibility = 0;
        java.lang.String jackpotImageUrlInfo = null;

        // 0x3ff7 covers every low bit except 0x8, so a pass with only the roulette-context bit
        // skips all reads.
        if ((dirtyFlags & 0x3ff7L) != 0) {
            // Example: with bettingRoundOver true the alpha becomes 0.7f for the label, switch and
            // image; a null gameContext leaves bettingRoundOver false and the alpha 1.0f.
            if ((dirtyFlags & 0x3010L) != 0) {

                    // read gameContext.bettingRoundOver
                    if (gameContext != null) {
                        bettingRoundOver = gameContext.getBettingRoundOver();
                    }
                if((dirtyFlags & 0x3010L) != 0) {
                    if(bettingRoundOver) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
                    // read gameContext.bettingRoundOver ? 0.7f : 1.0f
                    bettingRoundOverAlpha = (bettingRoundOver) ? (0.7f) : (1.0f);
            }
            if ((dirtyFlags & 0x2071L) != 0) {

                    // read gameContext.abstractContext
                    if (gameContext != null) {
                        abstractContext = gameContext.getAbstractContext();
                    }
                    // Points observer id 0 at the current AbstractContext, or at none when either
                    // context is null, so later property changes on it reach
                    // onChangeAbstractContext.
                    updateRegistration(0, abstractContext);
                if ((dirtyFlags & 0x2051L) != 0) {
                        // read abstractContext.jackpotOn
                        if (abstractContext != null) {
                            abstractContextJackpotOn = abstractContext.isJackpotOn();
                        }
                }
                // A null jackpotState is not equal to ALWAYS_ON, so the label and switch stay
                // VISIBLE; only ALWAYS_ON hides both with GONE.
                if ((dirtyFlags & 0x2031L) != 0) {
                        // read abstractContext.jackpotState
                        if (abstractContext != null) {
                            jackpotState = abstractContext.getJackpotState();
                        }
                        // read jackpotState == JackpotState.ALWAYS_ON
                        boolean jackpotStateMALWAYSON = ((jackpotState) == (com.bralevo.live.logic.bets.JackpotState.ALWAYS_ON));
                    if((dirtyFlags & 0x2031L) != 0) {
                        if(jackpotStateMALWAYSON) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }
                        // read jackpotStateMALWAYSON ? View.GONE : View.VISIBLE
                        jackpotStateMALWAYSONViewGONEViewVISIBLE = (jackpotStateMALWAYSON) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
                }
            }
            // 0x3f96 is the union of the four jackpotInfo masks below; the JackpotInfo read here
            // is then observed under local id 1.
            if ((dirtyFlags & 0x3f96L) != 0) {

                    // read gameContext.jackpotInfo
                    if (gameContext != null) {
                        jackpotInfo = gameContext.getJackpotInfo();
                    }
                    updateRegistration(1, jackpotInfo);
                // A null jackpotInfo leaves isJackpotAlwaysOn false, so it counts as not always
                // on.
                if ((dirtyFlags & 0x3112L) != 0) {
                        // read jackpotInfo.isJackpotAlwaysOn()
                        if (jackpotInfo != null) {
                            jackpotInfoJackpotAlwaysOn = jackpotInfo.isJackpotAlwaysOn();
                        }
                        // read !(jackpotInfo.isJackpotAlwaysOn())
                        jackpotAlwaysOnMFalse = !(jackpotInfoJackpotAlwaysOn);
                    // Bit 0x80000 records that the jackpot is not always on; further down it
                    // causes the betting-round value to be read for the clickability test.
                    if((dirtyFlags & 0x3112L) != 0) {
                        if(jackpotAlwaysOnMFalse) {
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                        }
                    }
                }
                // The enabled flag feeds both the touch blocking and the panel visibility; bit
                // 0x8000000 records that it is true and enables the lazy always-on read further
                // down.
                if ((dirtyFlags & 0x2d96L) != 0) {
                        // read jackpotInfo.isJackpotEnabled()
                        if (jackpotInfo != null) {
                            jackpotInfoIsJackpotEnabled = jackpotInfo.isJackpotEnabled();
                        }
                    if((dirtyFlags & 0x2d96L) != 0) {
                        if(jackpotInfoIsJackpotEnabled) {
                                dirtyFlags |= 0x8000000L;
                        }
                        else {
                                dirtyFlags |= 0x4000000L;
                        }
                    }
                    // A disabled jackpot gives mainContent Utils.blockingOnTouchListener, and an
                    // enabled one clears it with null. A null jackpotInfo counts as disabled.
                    if ((dirtyFlags & 0x2092L) != 0) {
                            // read !(jackpotInfo.isJackpotEnabled())
                            boolean jackpotInfoJackpotEnabledMFalse = !(jackpotInfoIsJackpotEnabled);
                        if((dirtyFlags & 0x2092L) != 0) {
                            if(jackpotInfoJackpotEnabledMFalse) {
                                    dirtyFlags |= 0x800000L;
                            }
                            else {
                                    dirtyFlags |= 0x400000L;
                            }
                        }
                            // read !(jackpotInfo.isJackpotEnabled()) ? Utils.blockingOnTouchListener : null
                            jackpotImageTouchListenerInfo = (jackpotInfoJackpotEnabledMFalse) ? (Utils.blockingOnTouchListener) : (null);
                    }
                }
                if ((dirtyFlags & 0x2212L) != 0) {
                        // read jackpotInfo.getJackpotImageUrl()
                        if (jackpotInfo != null) {
                            jackpotImageUrlInfo = jackpotInfo.getJackpotImageUrl();
                        }
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x8000000L) != 0) {
                // read jackpotInfo.isJackpotAlwaysOn()
                if (jackpotInfo != null) {
                    // The always-on flag is read again here because the visibility test needs it
                    // even when mask 0x3112, which read it above, was not dirty. For example, a
                    // model-only change (0x4) with the jackpot enabled reaches this point without
                    // that first read.
                    jackpotInfoJackpotAlwaysOn = jackpotInfo.isJackpotAlwaysOn();
                }
                // read !(jackpotInfo.isJackpotAlwaysOn())
                jackpotAlwaysOnMFalse = !(jackpotInfoJackpotAlwaysOn);
            // This check keeps the betting-round read from running when only the visibility needs
            // the always-on flag.
            if((dirtyFlags & 0x3112L) != 0) {
                if(jackpotAlwaysOnMFalse) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
        }
        // Computes enabled && !alwaysOn; when this is false, the desk and view mode are never
        // read.
        if ((dirtyFlags & 0x2d96L) != 0) {
                // read jackpotInfo.isJackpotEnabled() ? !(jackpotInfo.isJackpotAlwaysOn()) : false
                jackpotEnabledJackpotAlwaysOnMFalse = (jackpotInfoIsJackpotEnabled) ? (jackpotAlwaysOnMFalse) : (false);
            if((dirtyFlags & 0x2d96L) != 0) {
                if(jackpotEnabledJackpotAlwaysOnMFalse) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
        }
        // bettingRoundOver is read again because the alpha block runs only under 0x3010, which
        // 0x3112 does not cover fully; a change of jackpotInfo id 73 (0x100), for instance, skips
        // the alpha block.
        if ((dirtyFlags & 0x80000L) != 0) {
                // read gameContext.bettingRoundOver
                if (gameContext != null) {
                    bettingRoundOver = gameContext.getBettingRoundOver();
                }
            if((dirtyFlags & 0x3010L) != 0) {
                if(bettingRoundOver) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
                // read !(gameContext.bettingRoundOver)
                bettingRoundOverMFalse = !(bettingRoundOver);
        }
        // A null model gives a null desk, which is not REGULAR, so the panel stays hidden.
        if ((dirtyFlags & 0x200000L) != 0) {
                // read model.currentDesk
                if (model != null) {
                    modelCurrentDesk = model.getCurrentDesk();
                }
                // read model.currentDesk == DeskType.REGULAR
                modelCurrentDeskREGULAR = ((modelCurrentDesk) == (com.bralevo.live.roulette.DeskType.REGULAR));
        }
        // Example: not always on with the betting round open gives true and the switch is
        // clickable; if the jackpot is always on or the round is over, the result is false.
        if ((dirtyFlags & 0x3112L) != 0) {
                // read !(jackpotInfo.isJackpotAlwaysOn()) ? !(gameContext.bettingRoundOver) : false
                jackpotAlwaysOnMFalseBettingRoundOverMFalse = (jackpotAlwaysOnMFalse) ? (bettingRoundOverMFalse) : (false);
        }
        // Adds the REGULAR desk condition; a true result sets 0x8000, which lets the view mode be
        // read.
        if ((dirtyFlags & 0x2d96L) != 0) {
                jackpotEnabledJackpotAlwaysOnMFalseRegular = (jackpotEnabledJackpotAlwaysOnMFalse) ? (modelCurrentDeskREGULAR) : (false);
            if((dirtyFlags & 0x2d96L) != 0) {
                if(jackpotEnabledJackpotAlwaysOnMFalseRegular) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
        }
        // A null model, or a null viewMode, is not BETTING.
        if ((dirtyFlags & 0x8000L) != 0) {
                // read model.viewMode
                if (model != null) {
                    modelViewMode = model.getViewMode();
                }
                // read model.viewMode == ViewMode.BETTING
                modelViewModeBETTING = ((modelViewMode) == (com.bralevo.live.roulette.model.RouletteViewModel.ViewMode.BETTING));
        }
        if ((dirtyFlags & 0x2d96L) != 0) {
                // shown only with the jackpot enabled, not always on, on the regular desk and in betting mode
                boolean jackpotEnabledJackpotAlwaysOnMFalseRegularBetting = (jackpotEnabledJackpotAlwaysOnMFalseRegular) ? (modelViewModeBETTING) : (false);
            if((dirtyFlags & 0x2d96L) != 0) {
                if(jackpotEnabledJackpotAlwaysOnMFalseRegularBetting) {
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                }
            }
                // Example: enabled, not always on and on the REGULAR desk, but in a view mode
                // other than BETTING, gives GONE; only all four conditions true give VISIBLE.
                mainContentVisibility = (jackpotEnabledJackpotAlwaysOnMFalseRegularBetting) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // batch finished
        if ((dirtyFlags & 0x2031L) != 0) {
            // Label and switch share one visibility value, rewritten whenever the jackpot state
            // could have changed.
            this.cmnSettingsSwitchText.setVisibility(jackpotStateMALWAYSONViewGONEViewVISIBLE);
            this.jackpotSwitcher.setVisibility(jackpotStateMALWAYSONViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x3010L) != 0) {
            // All three views get the same alpha, 0.7f or 1.0f, taken from the betting-round flag.
            com.bralevo.live.bj.views.desk.DiscoBallView.animateAlpha(this.cmnSettingsSwitchText, bettingRoundOverAlpha, true);
            com.bralevo.live.bj.views.desk.DiscoBallView.animateAlpha(this.jackpotSwitcher, bettingRoundOverAlpha, true);
            com.bralevo.live.bj.views.desk.DiscoBallView.animateAlpha(this.jackpotImage, bettingRoundOverAlpha, true);
        }
        if ((dirtyFlags & 0x2051L) != 0) {
            // The checked state mirrors jackpotOn and is false when either context is null.
            this.jackpotSwitcher.setChecked(abstractContextJackpotOn);
        }
        if ((dirtyFlags & 0x3112L) != 0) {
            // The same mCallback is passed each time; only the clickable flag changes with the
            // always-on and betting-round state.
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.jackpotSwitcher, mCallback, jackpotAlwaysOnMFalseBettingRoundOverMFalse);
        }
        if ((dirtyFlags & 0x2000L) != 0) {
            // The background depends on no variable, so only the full-invalidate bit 0x2000 sets
            // it.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mainContent, com.bralevo.live.ui.SemiCirclesDrawable.createSolid(R.color.jp_switcher));
        }
        if ((dirtyFlags & 0x2092L) != 0) {
            // Passing null removes the blocking listener once the jackpot is enabled.
            this.mainContent.setOnTouchListener(jackpotImageTouchListenerInfo);
        }
        if ((dirtyFlags & 0x2d96L) != 0) {
            com.bralevo.live.utils.Utils.animateVisibility(this.mainContent, mainContentVisibility, true);
        }
        if ((dirtyFlags & 0x2212L) != 0) {
            // A null URL is passed when jackpotInfo is null; what is shown then is left to
            // Utils.setImageFromUrl.
            com.bralevo.live.utils.Utils.setImageFromUrl(this.jackpotImage, jackpotImageUrlInfo);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // gameContext
        com.bralevo.live.logic.GameContext gameContext = mGameContext;
        // gameContext!= null
        boolean gameContextJavaLangObjectNull = false;


        // A null game context or AbstractContext makes the tap do nothing. sourceId is not checked
        // because mCallback, with id 1, is the only callback this class creates.
        gameContextJavaLangObjectNull = (gameContext) != (null);
        if (gameContextJavaLangObjectNull) {


            // read gameContext.abstractContext
            com.bralevo.live.logic.AbstractContext abstractContext = gameContext.getAbstractContext();
            // read gameContext.abstractContext != null
            boolean abstractContextJavaLangObjectNull = (abstractContext) != (null);
            if (abstractContextJavaLangObjectNull) {


                // read gameContext.abstractContext.toggleJackpotState()
                abstractContext.toggleJackpotState();
            }
        }
    }
    /**
     * Uses the default DataBindingComponent; root and attachToRoot follow the usual LayoutInflater
     * rules.
     */
    public static JackpotSwitcherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates R.layout.jackpot_switcher and creates this binding for its root.
     */
    public static JackpotSwitcherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<JackpotSwitcherBinding>inflate(inflater, R.layout.jackpot_switcher, root, attachToRoot, bindingComponent);
    }
    public static JackpotSwitcherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so the root is never attached, then validates and binds it through
     * bind.
     */
    public static JackpotSwitcherBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.jackpot_switcher, null, false), bindingComponent);
    }
    public static JackpotSwitcherBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static JackpotSwitcherBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout's root carries the tag layout/jackpot_switcher_0. Any other tag, including
        // null, means the view is not this layout, and binding fails with a RuntimeException.
        if (!"layout/jackpot_switcher_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new JackpotSwitcherBinding(bindingComponent, view);
    }
}
