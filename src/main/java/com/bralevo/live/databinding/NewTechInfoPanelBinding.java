/*
 * Shows a table's regulatory codes, the player nickname and panel sizing in a tech-info panel,
 * taking them from a GameContext and from app-wide settings. The constructor maps six views and
 * schedules a full rebind. setContext, or a change notification from the context, then sets dirty
 * bits. executeBindings reads and clears those bits under the lock and pushes text, visibility,
 * margin and height into the views. Device, regulation and nickname values are read only when bit
 * 0x4 is set. The ROP and AAMS codes are re-read whenever any of 0x1, 0x2 or 0x4 is set. The
 * static inflate and bind methods create instances, and bind first checks the root view's tag.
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

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.config.Config;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.core.api.ItalianTableInfo;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.utils.LayoutBindingUtils;

public class NewTechInfoPanelBinding extends android.databinding.ViewDataBinding {
    
    @Nullable
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Puts tech_info_detail in slot 5 of the bindings array by its id; the five views that
        // carry binding expressions are found by their layout tags in slots 0 to 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tech_info_detail, 5);
    }
    
    @NonNull
    public final android.widget.TextView aamsSessionCode;
    
    @NonNull
    public final android.widget.TextView nickname;
    
    @NonNull
    public final android.widget.TextView participationCode;
    
    @NonNull
    public final android.widget.LinearLayout regulationsPanel;
    
    @NonNull
    public final android.widget.RelativeLayout techInfo;
    
    @NonNull
    public final com.bralevo.live.ui.views.TechnicalInfoView techInfoDetail;
    
    /**
     * The only bound variable; it is observed through registration slot 0, so its property changes
     * reach onFieldChange.
     */
    @Nullable
    private com.bralevo.live.logic.GameContext mContext;
    // 0x1: context replaced, 0x2: context property 71 changed, 0x4: full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public NewTechInfoPanelBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observable slots, matching the single slot 0 used by setContext.
        super(bindingComponent, root, 1);
        // The 6 is the number of slots, and each index matches a cast below.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.aamsSessionCode = (android.widget.TextView) bindings[2];
        // Views found through layout tags have those tags cleared once mapped; techInfoDetail,
        // found by id, is left unchanged.
        this.aamsSessionCode.setTag(null);
        this.nickname = (android.widget.TextView) bindings[4];
        this.nickname.setTag(null);
        this.participationCode = (android.widget.TextView) bindings[3];
        this.participationCode.setTag(null);
        this.regulationsPanel = (android.widget.LinearLayout) bindings[1];
        this.regulationsPanel.setTag(null);
        this.techInfo = (android.widget.RelativeLayout) bindings[0];
        this.techInfo.setTag(null);
        this.techInfoDetail = (com.bralevo.live.ui.views.TechnicalInfoView) bindings[5];
        setRootTag(root);
        // Ensures the first executeBindings does a full pass, including the device and nickname
        // reads.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x4 alone passes every mask test in
                // executeBindings, 0x7 included.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 28 is the id that setContext also reports; any other id returns false so the caller
        // knows the variable was not taken.
        if (28 == variableId) {
            // A null variable is accepted and clears the context; an object of another type makes
            // the cast throw.
            setContext((com.bralevo.live.logic.GameContext) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }


    public void setContext(@Nullable com.bralevo.live.logic.GameContext context) {
        // Moves observation in slot 0 to the new context so its notifications arrive at
        // onFieldChange.
        updateRegistration(0, context);
        this.mContext = context;
        synchronized(this) {
            // Bit 0x1 re-reads only the table codes; the device and nickname values stay as set by
            // the last full rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Nullable
    public com.bralevo.live.logic.GameContext getContext() {
        return mContext;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the context; other slots are not registered, so they return false.
                return onChangeContext((com.bralevo.live.logic.GameContext) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContext(com.bralevo.live.logic.GameContext Context, int fieldId) {
        // Field 0 is handled like a replacement of the context and property 71 sets 0x2; returning
        // true asks for a rebind, and any other property returns false and is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 71) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and clearing it under the lock means a change that arrives while
            // views are updated sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String ropCode = null;
        String instanceNickname = null;
        String aamsCode = null;
        String participationCodeText = null;
        CommonApplication instance = null;
        Config.Features instanceConfigFeature = null;
        String nicknameText = null;
        float nickNameMarginLeft = 0f;
        ItalianTableInfo italianTableInfo = null;
        boolean aamsCodeNull = false;
        boolean ropCodeEmpty = false;
        int regulationsPanelVisibility = 0;
        int aamsSessionCodeVisibility = 0;
        Config config = null;
        int participationCodeVisibility = 0;
        String aamsSessionText = null;
        boolean instanceConfigFeatureNicknameInGame = false;
        // The context is read once, so a concurrent setContext cannot change it partway through
        // this pass.
        GameContext context = mContext;
        boolean aamsCodeEmpty = false;
        boolean ropCodeNull = false;
        float techInfoPanelHeight = 0f;

        // This block runs only on a full rebind, so aspect, regulation, height and nickname stay
        // fixed until invalidateAll is called again.
        if ((dirtyFlags & 0x4L) != 0) {

                instance = CommonApplication.getInstance();
                boolean modelIsPhone9x18 = UIConfigUtils.isPhone9x18();
                boolean modelIsItalianRegulationEnabled = UIConfigUtils.isItalianRegulationEnabled();
            if((dirtyFlags & 0x4L) != 0) {
                if(modelIsPhone9x18) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x4L) != 0) {
                if(modelIsItalianRegulationEnabled) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x20000L;
                }
            }

            // With no application instance, config stays null, the nickname feature reads false
            // and the nickname text becomes "".
            if (instance != null) {
                config = instance.getConfig();
            }

            if (modelIsPhone9x18) {
                // getDimension returns pixels; only 9x18 phones get this left margin, and every
                // other device gets 0.
                nickNameMarginLeft = nickname.getResources().getDimension(R.dimen.nickname_phones_margin_9x18);
            }
            else {
                nickNameMarginLeft = 0f;
            }
            // read model.isItalianRegulationEnabled() ? View.VISIBLE : View.GONE
            regulationsPanelVisibility = ((modelIsItalianRegulationEnabled) ? (View.VISIBLE) : (View.GONE));
            if (modelIsItalianRegulationEnabled) {
                techInfoPanelHeight = techInfo.getResources().getDimension(R.dimen.info_panel_with_it_regulations);
            }
            else {
                techInfoPanelHeight = techInfo.getResources().getDimension(R.dimen.info_panel);
            }

            if (config != null) {
                    // read config.features
                    instanceConfigFeature = config.features;
            }
            if (instanceConfigFeature != null) {
                    // read config.features.nicknameInGame
                    instanceConfigFeatureNicknameInGame = instanceConfigFeature.nicknameInGame;
            }
            if((dirtyFlags & 0x4L) != 0) {
                if(instanceConfigFeatureNicknameInGame) {
                        // Bit 0x40 gates the getNickname call below, so the nickname is fetched
                        // only when the feature is on.
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // read model.italianTableInfo
            if (context != null) {
                // A null context or table info leaves both codes null, and both code views are
                // hidden.
                italianTableInfo = context.getItalianTableInfo();
            }
            if (italianTableInfo != null) {
                ropCode = italianTableInfo.getRopCode();
                aamsCode = italianTableInfo.getAamsCode();
            }
            // A null code is concatenated as "null", for example the label followed by "null", but
            // the visibility logic below hides that view.
            participationCodeText = participationCode.getResources().getString(R.string.participation_code) + ropCode;
            ropCodeNull = ((ropCode) == (null));
            aamsCodeNull = ((aamsCode) == (null));
            aamsSessionText = aamsSessionCode.getResources().getString(R.string.aams_session_code) + aamsCode;
            if((dirtyFlags & 0x7L) != 0) {
                if(ropCodeNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        // Bit 0x8 marks a non-null ROP code and lets isEmpty run below without a
                        // null check failing.
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(aamsCodeNull) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
        }
        if ((dirtyFlags & 0x40L) != 0 && instance != null) {
            instanceNickname = instance.getNickname();
        }
        if ((dirtyFlags & 0x8L) != 0 && ropCode != null) {
            ropCodeEmpty = ropCode.isEmpty();
        }
        if ((dirtyFlags & 0x8000L) != 0 && aamsCode != null) {
            aamsCodeEmpty = aamsCode.isEmpty();
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: ropCode "" gives null false and empty true, so the view is GONE; "123"
            // gives VISIBLE. The AAMS code follows the same rule.
            boolean ropCodeNullOrEmpty = ((ropCodeNull) ? (true) : (ropCodeEmpty));
            boolean aamsCodeNullOrEmpty = ((aamsCodeNull) ? (true) : (aamsCodeEmpty));
            if((dirtyFlags & 0x7L) != 0) {
                if(ropCodeNullOrEmpty) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(aamsCodeNullOrEmpty) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            participationCodeVisibility = ((ropCodeNullOrEmpty) ? (View.GONE) : (View.VISIBLE));
            aamsSessionCodeVisibility = ((aamsCodeNullOrEmpty) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // read config.features.nicknameInGame ? instance.getNickname() : ""
            nicknameText = ((instanceConfigFeatureNicknameInGame) ? (instanceNickname) : (""));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.aamsSessionCode, aamsSessionText);
            this.aamsSessionCode.setVisibility(aamsSessionCodeVisibility);
            TextViewBindingAdapter.setText(this.participationCode, participationCodeText);
            this.participationCode.setVisibility(participationCodeVisibility);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Applies the margin and height computed in the full-rebind block, both in pixels.
            LayoutBindingUtils.setMarginLeft(this.nickname, nickNameMarginLeft);
            TextViewBindingAdapter.setText(this.nickname, nicknameText);
            this.regulationsPanel.setVisibility(regulationsPanelVisibility);
            LayoutBindingUtils.setLayoutHeight(this.techInfo, techInfoPanelHeight);
        }
    }

    @NonNull
    public static NewTechInfoPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NewTechInfoPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil choose the binding class for this layout and attach the view to
        // root if requested.
        return (NewTechInfoPanelBinding) DataBindingUtil.inflate(inflater, R.layout.new_tech_info_panel, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static NewTechInfoPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NewTechInfoPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so layout params from a container are not applied before bind
        // checks the tag.
        return bind(inflater.inflate(R.layout.new_tech_info_panel, null, false), bindingComponent);
    }

    @NonNull
    public static NewTechInfoPanelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NewTechInfoPanelBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's root tag; any other view, or a missing tag, throws and
        // reports the tag it found.
        if (!"layout/new_tech_info_panel_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NewTechInfoPanelBinding(bindingComponent, view);
    }
}
