/*
 * Holds typed references to the views of the flash_lobby_table layout and sizes its root cell for
 * the current screen shape. The constructor is reached through inflate or bind. It maps the
 * inflated views by index, clears the bound views' tags and marks everything dirty with
 * invalidateAll. The data binding framework later calls executeBindings, which takes and clears
 * the dirty bits under the instance lock. When the full-rebind bit is set, it applies a width and
 * height chosen by UIConfigUtils.isTablet4x3. A GameContext can be attached through setVariable or
 * setGameContext, and changes to it are reported through onFieldChange.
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralevo.live.R;
import com.bralevo.live.baccarat.ui.views.ScoreCardView;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.ui.views.FlashLobbyLoadingView;
import com.bralevo.live.ui.views.JackpotLevelsFlipper;
import com.bralevo.live.ui.views.ScheduledTextView;
import com.bralevo.live.utils.LayoutBindingUtils;

public class FlashLobbyTableBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slots 0 and 1 are the
     * two RelativeLayouts, found through their binding tags rather than an id, and slots 2 to 19
     * are filled in by the static block at the end.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final ScoreCardView bcrHistory;
    public final TextView dealerName;
    public final FrameLayout dealerPhotoContainer;
    public final ImageView delaerPhoto;
    public final TextView exclusiveText;
    public final ImageView flagImage;
    public final FlashLobbyLoadingView imageLoadingAnimation;
    public final JackpotLevelsFlipper jackpotTicker;
    @Nullable
    public final View limitsWheel;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final RelativeLayout mboundView1;
    @Nullable
    private GameContext mGameContext;
    /**
     * Bit set of pending work: bit 1 means the GameContext reported a change and bit 2 means a
     * full rebind. It starts as -1 (all bits set), and the constructor's invalidateAll narrows it
     * to 2 before any binding runs.
     */
    private long mDirtyFlags = -1L;
    public final Button playButton;
    public final TextView playerCount;
    public final TextView privateText;
    public final ImageView ribbon;
    public final TextView rltHistory;
    public final ImageView scheduledTableOverlay;
    public final ScheduledTextView scheduledTableTimer;
    public final TextView tableTitle;
    public final LinearLayout textBar;

    public FlashLobbyTableBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed-field slot, which onFieldChange receives as localFieldId 0
        // for the GameContext.
        super(bindingComponent, root, 1);
        // Requests 20 slots, one for each index used below; a cast throws ClassCastException if
        // the view under a mapped id is of another type.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.bcrHistory = (ScoreCardView)bindings[7];
        this.dealerName = (TextView)bindings[10];
        this.dealerPhotoContainer = (FrameLayout)bindings[3];
        this.delaerPhoto = (ImageView)bindings[5];
        this.exclusiveText = (TextView)bindings[15];
        this.flagImage = (ImageView)bindings[16];
        this.imageLoadingAnimation = (FlashLobbyLoadingView)bindings[4];
        this.jackpotTicker = (JackpotLevelsFlipper)bindings[19];
        this.limitsWheel = (View)bindings[2];
        this.mboundView0 = (RelativeLayout)bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout)bindings[1];
        this.mboundView1.setTag(null);
        this.playButton = (Button)bindings[11];
        this.playerCount = (TextView)bindings[13];
        this.privateText = (TextView)bindings[14];
        this.ribbon = (ImageView)bindings[6];
        this.rltHistory = (TextView)bindings[12];
        this.scheduledTableOverlay = (ImageView)bindings[17];
        this.scheduledTableTimer = (ScheduledTextView)bindings[18];
        this.tableTitle = (TextView)bindings[9];
        this.textBar = (LinearLayout)bindings[8];
        // Tags the root with this binding so the binding can be looked up from the view later.
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so a pending GameContext bit is replaced: dirty 1 becomes
            // 2, not 3, and bit 2 alone drives the sizing in executeBindings.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit remains, for example 1 right after onChangeGameContext or 2 right
            // after invalidateAll.
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 51 is accepted and routed to setGameContext; every other id leaves the state
        // untouched and returns false.
        if (51 == variableId) {
            this.setGameContext((GameContext)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setGameContext(@Nullable GameContext GameContext) {
        // Only stores the reference: it sets no dirty bit and calls no requestRebind, so this call
        // alone redraws nothing.
        this.mGameContext = GameContext;
    }

    @Nullable
    public GameContext getGameContext() {
        return this.mGameContext;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        switch(localFieldId) {
        case 0:
            changed = this.onChangeGameContext((GameContext)object, fieldId);
            break;
        default:
            changed = false;
        }

        return changed;
    }

    private boolean onChangeGameContext(GameContext GameContext, int fieldId) {
        boolean changed;
        // Only a whole-object change (BR._all) counts; a change reported for a single property id
        // returns false and sets no bit.
        if (fieldId == com.bralevo.live.BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            changed = true;
        } else {
            changed = false;
        }

        return changed;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear happen together under the lock. A change that arrives while the
            // views are being updated therefore sets fresh bits for the next pass instead of being
            // wiped.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        if ((dirtyFlags & 2L) != 0L) {
            if (UIConfigUtils.isTablet4x3()) {
                dirtyFlags = dirtyFlags | 8L | 32L;
            } else {
                dirtyFlags = dirtyFlags | 4L | 16L;
            }
        }

        // The cell size is reapplied only on a full rebind; a GameContext change alone (dirty 1)
        // leaves the size as it is.
        if ((dirtyFlags & 2L) != 0L) {
            // On a 4:3 tablet the _4x3 dimens are used, otherwise the default ones; getDimension
            // returns pixels already scaled for the display density.
            LayoutBindingUtils.setLayoutWidth(this.mboundView0, UIConfigUtils.isTablet4x3()?this.mboundView0.getResources().getDimension(R.dimen.flash_lobby_cell_width_4x3):this.mboundView0.getResources().getDimension(R.dimen.flash_lobby_cell_width));
            LayoutBindingUtils.setLayoutHeight(this.mboundView0, UIConfigUtils.isTablet4x3()?this.mboundView0.getResources().getDimension(R.dimen.flash_lobby_cell_height_4x3):this.mboundView0.getResources().getDimension(R.dimen.flash_lobby_cell_height));
        }

    }

    @NonNull
    public static FlashLobbyTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FlashLobbyTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FlashLobbyTableBinding)DataBindingUtil.inflate(inflater, R.layout.flash_lobby_table, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FlashLobbyTableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FlashLobbyTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root's layout_ attributes from XML are not turned into
        // layout params until the view is added to a parent.
        return bind(inflater.inflate(R.layout.flash_lobby_table, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static FlashLobbyTableBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FlashLobbyTableBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Confirms the view is the root of flash_lobby_table. Any other view throws
        // RuntimeException, and so does a view whose tag setRootTag has already replaced.
        if (!"layout/flash_lobby_table_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FlashLobbyTableBinding(bindingComponent, view);
        }
    }

    static {
        // These indices must match the casts in the constructor; changing one without the other
        // gives a field the wrong view or type.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.limits_wheel, 2);
        sViewsWithIds.put(R.id.dealer_photo_container, 3);
        sViewsWithIds.put(R.id.image_loading_animation, 4);
        sViewsWithIds.put(R.id.delaer_photo, 5);
        sViewsWithIds.put(R.id.ribbon, 6);
        sViewsWithIds.put(R.id.bcr_history, 7);
        sViewsWithIds.put(R.id.text_bar, 8);
        sViewsWithIds.put(R.id.table_title, 9);
        sViewsWithIds.put(R.id.dealer_name, 10);
        sViewsWithIds.put(R.id.play_button, 11);
        sViewsWithIds.put(R.id.rlt_history, 12);
        sViewsWithIds.put(R.id.player_count, 13);
        sViewsWithIds.put(R.id.private_text, 14);
        sViewsWithIds.put(R.id.exclusive_text, 15);
        sViewsWithIds.put(R.id.flag_image, 16);
        sViewsWithIds.put(R.id.scheduled_table_overlay, 17);
        sViewsWithIds.put(R.id.scheduled_table_timer, 18);
        sViewsWithIds.put(R.id.jackpot_ticker, 19);
    }
}
