/*
 * Connects the game screen layout to typed view fields and fills the nickname label from the
 * application config. The constructor resolves every view and included binding by slot index,
 * wraps three stubs in ViewStubProxy and registers two included layouts as children, then calls
 * invalidateAll to mark everything dirty and schedule a rebind. executeBindings clears the dirty
 * bits under the lock and recomputes the nickname text and left margin only when bit 0x1 is set.
 * It then cascades to the child bindings and to any stub that has already been inflated. No
 * variable or observed field ever sets 0x1, so only invalidateAll, which the constructor also
 * calls, triggers a nickname refresh.
 */
package com.bralevo.live.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.config.Config;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.ui.views.GameDrawerLayout;
import com.bralevo.live.ui.views.TechnicalInfoView;
import com.bralevo.live.utils.LayoutBindingUtils;

public class CmnGameFlexibleBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final FrameLayout backgroundLayout;
    @NonNull
    public final GameDrawerLayout drawer;
    @NonNull
    public final RelativeLayout drawerMainContent;
    @NonNull
    public final ViewStubProxy gameHeader;
    @NonNull
    public final ViewStubProxy mainPart;
    @Nullable
    private final ChatFrontLayoutBinding mboundView01;
    @Nullable
    private final GameNavigationDrawerBinding mboundView1;
    private long mDirtyFlags;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final TextView nickname;
    @NonNull
    public final RelativeLayout panels;
    @NonNull
    public final ViewStubProxy regulationsPanel;
    @NonNull
    public final TechnicalInfoView techInfo;
    @NonNull
    public final FrameLayout topMessageContainer;

    static {
        // The 13 slots are the indexes of the bindings array that mapBindings returns, 0 through
        // 12, and each field below reads its own slot.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // The view in slot 1 (the drawer) hosts the game_navigation_drawer include, whose binding
        // object lands in slot 3.
        sIncludes.setIncludes(1, new String[]{"game_navigation_drawer"}, new int[]{3}, new int[]{R.layout.game_navigation_drawer});
        // The root in slot 0 hosts chat_front_layout, whose binding lands in slot 4.
        sIncludes.setIncludes(0, new String[]{"chat_front_layout"}, new int[]{4}, new int[]{R.layout.chat_front_layout});
        // Views found by id take slots 5 to 12; slots 1 and 2 are absent here because mapBindings
        // finds them by their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background_layout, 5);
        sViewsWithIds.put(R.id.game_header, 6);
        sViewsWithIds.put(R.id.drawer_main_content, 7);
        sViewsWithIds.put(R.id.main_part, 8);
        sViewsWithIds.put(R.id.panels, 9);
        sViewsWithIds.put(R.id.regulations_panel, 10);
        sViewsWithIds.put(R.id.tech_info, 11);
        sViewsWithIds.put(R.id.top_message_container, 12);
    }

    public CmnGameFlexibleBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // An all-ones mask marks every bit dirty until invalidateAll narrows it to 0x1.
        this.mDirtyFlags = -1L;
        // Walks the inflated tree once and fills the 13 slots; the two include slots come back as
        // binding objects, not views.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 13, CmnGameFlexibleBinding.sIncludes, CmnGameFlexibleBinding.sViewsWithIds);
        this.backgroundLayout = (FrameLayout) bindings[5];
        this.drawer = (GameDrawerLayout) bindings[1];
        // Clears the tag that was used to find the drawer now that it is held in a field; nickname
        // and root get the same treatment.
        this.drawer.setTag((Object) null);
        this.drawerMainContent = (RelativeLayout) bindings[7];
        // The header stub is wrapped so that its content can be bound after inflation;
        // setContainingBinding ties that later binding to this parent.
        this.gameHeader = new ViewStubProxy((ViewStub) bindings[6]);
        this.gameHeader.setContainingBinding(this);
        this.mainPart = new ViewStubProxy((ViewStub) bindings[8]);
        this.mainPart.setContainingBinding(this);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.mboundView01 = (ChatFrontLayoutBinding) bindings[4];
        // Registers the chat include as a child, so its state is checked by hasPendingBindings and
        // it is bound by executeBindings.
        this.setContainedBinding(this.mboundView01);
        this.mboundView1 = (GameNavigationDrawerBinding) bindings[3];
        this.setContainedBinding(this.mboundView1);
        this.nickname = (TextView) bindings[2];
        this.nickname.setTag((Object) null);
        this.panels = (RelativeLayout) bindings[9];
        this.regulationsPanel = new ViewStubProxy((ViewStub) bindings[10]);
        this.regulationsPanel.setContainingBinding(this);
        this.techInfo = (TechnicalInfoView) bindings[11];
        this.topMessageContainer = (FrameLayout) bindings[12];
        // Stores this binding on the root view so the root can later be mapped back to it.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only input bit read by executeBindings. Setting it under the lock
            // pairs with the reset done there.
            this.mDirtyFlags = 1L;
        }
        // Children are invalidated too, so a full refresh also reaches the drawer and chat
        // includes.
        this.mboundView1.invalidateAll();
        this.mboundView01.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Reports pending work if either child has any, even when this binding has none.
        return this.mboundView1.hasPendingBindings() || this.mboundView01.hasPendingBindings();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Declares no variables; any id is reported as accepted and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Observes no fields, so outside changes never mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Takes the flags and resets them atomically. A change that arrives while binding runs
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String nicknameNickname = null;
        CommonApplication nicknameCA = null;
        Config.Features nicknameFeatures = null;
        String nicknameMNickname = null;
        float nicknameMarginLeft = 0.0f;
        Config nicknameCfg = null;
        boolean nicknameIsPhone = false;
        boolean nicknameEnabled = false;
        // The whole nickname computation runs only on a full invalidate.
        if ((dirtyFlags & 0x1L) != 0L) {
            nicknameCA = CommonApplication.getInstance();
            // Only the 9x18 phone case reads the margin dimension; every other device keeps the
            // default of 0.0f.
            nicknameIsPhone = UIConfigUtils.isPhone9x18();
            if ((dirtyFlags & 0x1L) != 0L) {
                if (nicknameIsPhone) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }
            // Null-guarded chain from application to config to features to nicknameInGame; a null
            // at any link leaves the feature off.
            if (nicknameCA != null) {
                nicknameCfg = nicknameCA.getConfig();
            }
            if (nicknameIsPhone) {
                nicknameMarginLeft = this.nickname.getResources().getDimension(R.dimen.nickname_phones_margin_9x18);
            }
            if (nicknameCfg != null) {
                nicknameFeatures = nicknameCfg.features;
            }
            if (nicknameFeatures != null) {
                nicknameEnabled = nicknameFeatures.nicknameInGame;
            }
            if ((dirtyFlags & 0x1L) != 0x0L) {
                if (nicknameEnabled) {
                    dirtyFlags |= 0x4L;
                }
                else {
                    dirtyFlags |= 0x2L;
                }
            }
        }
        // Bit 0x4 is set just above only when the feature is on, so getNickname is never called
        // while the feature is off.
        if ((dirtyFlags & 0x4L) != 0x0L && nicknameCA != null) {
            nicknameMNickname = nicknameCA.getNickname();
        }
        if ((dirtyFlags & 0x1L) != 0L) {
            // Example: with nicknameInGame false the label gets "" rather than null. On a
            // non-phone device the margin stays 0.
            if (nicknameEnabled) {
                nicknameNickname = nicknameMNickname;
            }
            else {
                nicknameNickname = "";
            }
        }
        if ((dirtyFlags & 0x1L) != 0x0L) {
            // getDimension already returned pixels, so the value is passed straight to the margin
            // helper.
            LayoutBindingUtils.setMarginLeft(this.nickname, nicknameMarginLeft);
            TextViewBindingAdapter.setText(this.nickname, nicknameNickname);
        }
        // Children are bound on every pass whatever the flags are; each child applies only its own
        // pending changes.
        this.executeBindingsOn(this.mboundView1);
        this.executeBindingsOn(this.mboundView01);
        // A stub has no binding until it is inflated, so a null binding is skipped rather than
        // bound.
        if (this.gameHeader.getBinding() != null) {
            this.executeBindingsOn(this.gameHeader.getBinding());
        }
        if (this.mainPart.getBinding() != null) {
            this.executeBindingsOn(this.mainPart.getBinding());
        }
        if (this.regulationsPanel.getBinding() != null) {
            this.executeBindingsOn(this.regulationsPanel.getBinding());
        }
    }

    @NonNull
    public static CmnGameFlexibleBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToParent) {
        // Uses the process-wide default component for any binding adapters the layout needs.
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CmnGameFlexibleBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToParent, @Nullable final DataBindingComponent bindingComponent) {
        return (CmnGameFlexibleBinding) DataBindingUtil.inflate(inflater, R.layout.cmn_game_flexible, root, attachToParent, bindingComponent);
    }

    @NonNull
    public static CmnGameFlexibleBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CmnGameFlexibleBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates without a parent and unattached, then validates and binds the resulting root.
        return bind(inflater.inflate(R.layout.cmn_game_flexible, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static CmnGameFlexibleBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CmnGameFlexibleBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // The root must carry the layout tag "layout/cmn_game_flexible_0"; any other view,
        // including one with a null tag, throws a RuntimeException.
        if ("layout/cmn_game_flexible_0".equals(view.getTag())) {
            return new CmnGameFlexibleBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
