/*
 * Binds a nine-view overlay to a presenter and a version string: one text view shows the version
 * and seven underlined text labels act as buttons. Setters store a variable, set a bit in
 * dirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock and updates only the views whose bits are set. Every label click goes through a shared
 * callback, keyed by a small source id, into _internalCallbackOnClick, which forwards it to the
 * matching presenter method. Instances come from the static inflate and bind methods, which check
 * the root view's tag before constructing.
 */
package com.bralevo.live.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Acts as the OnClickListener.Listener for its own seven click callbacks, so each click on the
 * overlay comes back into this object.
 */
public class ConfigOverlayBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * Both lookup tables are null because the layout has no included layouts and no views reached
     * by id, so every view is found through the bindings array alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =
    null;
    private static final android.util.SparseIntArray sViewsWithIds =
    null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Indices 1 to 8 hold the text views: 1 shows the version, and 2 to 8 are the clickable labels
     * CONFIG, PRESETS, GENERATE CREDENTIALS, GET CREDENTIALS, UMS MAP, RESET TO DEFAULT and LAB,
     * in that order.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    // variables
    @Nullable
    private com.bralevo.live.config.ui.ConfigOverlayPresenter mPresenter;
    /**
     * Shown in mboundView1; a null or empty value hides that view.
     */
    @Nullable
    private java.lang.String mVersion;

    /**
     * Bit 0x1 marks a new presenter, 0x2 a new version and 0x4 a full refresh; executeBindings
     * tests them with the masks 0x5, 0x6 and 0x4. The all-ones start value is replaced by
     * invalidateAll before the constructor returns.
     */
    private long dirtyFlags = 0xffffffffffffffffL;
    public ConfigOverlayBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes zero observed fields, so nothing here is watched for property changes, which is
        // why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // Expects nine bound views with index 0 as the root LinearLayout; the casts below throw
        // ClassCastException if the layout puts a different view type at an index.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag each view carried in the layout once it has been mapped.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // listeners
            mCallback27 = new android.databinding.generated.callback.OnClickListener(this, 4);
            mCallback30 = new android.databinding.generated.callback.OnClickListener(this, 7);
            mCallback28 = new android.databinding.generated.callback.OnClickListener(this, 5);
            mCallback25 = new android.databinding.generated.callback.OnClickListener(this, 2);
            mCallback26 = new android.databinding.generated.callback.OnClickListener(this, 3);
            mCallback24 = new android.databinding.generated.callback.OnClickListener(this, 1);
            mCallback29 = new android.databinding.generated.callback.OnClickListener(this, 6);
        // Comes last so the first rebind sees every view and callback already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Only 0x4 is set, yet it passes all three masks: 0x4 & 0x5 and 0x4 & 0x6 are both
                // 0x4, so presenter values, version and the static labels are all rebound.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from any setter or invalidateAll until executeBindings clears the flags.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Ids other than 103 and 131 return false, so the caller learns this binding has no
            // such variable. A value of the wrong type for a known id fails the cast with
            // ClassCastException, while null is accepted.
            if (103 == variableId) {
                setPresenter((com.bralevo.live.config.ui.ConfigOverlayPresenter) variable);
            }
            else if (131 == variableId) {
                setVersion((java.lang.String) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setPresenter(@Nullable com.bralevo.live.config.ui.ConfigOverlayPresenter Presenter) {
        // Null is allowed: the credential buttons then keep visibility 0 (View.VISIBLE), and
        // clicks do nothing.
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x1 is matched only by mask 0x5, so just the two credential button visibilities
            // are recomputed, not the labels or the version.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(103);
        // Only requests a rebind; the views change later, in executeBindings.
        super.requestRebind();
    }
    @Nullable
    public com.bralevo.live.config.ui.ConfigOverlayPresenter getPresenter() {
        return mPresenter;
    }
    public void setVersion(@Nullable java.lang.String Version) {
        this.mVersion = Version;
        synchronized(this) {
            // Bit 0x2 is matched only by mask 0x6, so just mboundView1's text and visibility are
            // recomputed.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(131);
        super.requestRebind();
    }
    @Nullable
    public java.lang.String getVersion() {
        return mVersion;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step, so a setter running during this
        // pass sets bits for a later rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Both variables are read once, so the whole pass uses one presenter and one version even
        // if a setter runs meanwhile.
        com.bralevo.live.config.ui.ConfigOverlayPresenter presenter = mPresenter;
        java.lang.String version = mVersion;
        // Defaults of 0 equal View.VISIBLE, so with a null presenter both credential buttons stay
        // shown.
        int presenterCredentialsButtonVisibility = 0;
        int presenterGenerateCedentialsButtonVisibility = 0;
        boolean versionEmpty = false;
        int versionEmptyViewGONEViewVISIBLE = 0;

        // Runs on a new presenter (0x1) or a full refresh (0x4); the presenter methods must return
        // a View visibility value, because the results go straight to setVisibility.
        if ((dirtyFlags & 0x5L) != 0) {


                if (presenter != null) {
                    // read presenter.generateCedentialsButtonVisibility()
                    presenterGenerateCedentialsButtonVisibility = presenter.generateCedentialsButtonVisibility();
                    // read presenter.credentialsButtonVisibility()
                    presenterCredentialsButtonVisibility = presenter.credentialsButtonVisibility();
                }
        }
        // Example: a version of null or "" makes isEmpty true and the view GONE (8), while a
        // version of "abc" gives VISIBLE (0).
        if ((dirtyFlags & 0x6L) != 0) {


                // read TextUtils.isEmpty(version)
                versionEmpty = android.text.TextUtils.isEmpty(version);
            if((dirtyFlags & 0x6L) != 0) {
                if(versionEmpty) {
                        dirtyFlags |= 0x10L;                }
                else {
                        dirtyFlags |= 0x8L;                }
            }


                // read TextUtils.isEmpty(version) ? View.GONE : View.VISIBLE
                versionEmptyViewGONEViewVISIBLE = ((versionEmpty) ? (8) : (0));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Text and visibility change together, so an emptied version both clears and hides the
            // view.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, version);
            this.mboundView1.setVisibility(versionEmptyViewGONEViewVISIBLE);
        }
        // The labels and click listeners never change, so they are set only on the full refresh
        // bit 0x4 from invalidateAll; Html.fromHtml turns the <u> tags into underlined text.
        if ((dirtyFlags & 0x4L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, android.text.Html.fromHtml("<u>CONFIG</u>"));
            this.mboundView2.setOnClickListener(mCallback24);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, android.text.Html.fromHtml("<u>PRESETS</u>"));
            this.mboundView3.setOnClickListener(mCallback25);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, android.text.Html.fromHtml("<u>GENERATE CREDENTIALS</u>"));
            this.mboundView4.setOnClickListener(mCallback26);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, android.text.Html.fromHtml("<u>GET CREDENTIALS</u>"));
            this.mboundView5.setOnClickListener(mCallback27);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, android.text.Html.fromHtml("<u>UMS MAP</u>"));
            this.mboundView6.setOnClickListener(mCallback28);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, android.text.Html.fromHtml("<u>RESET TO DEFAULT</u>"));
            this.mboundView7.setOnClickListener(mCallback29);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, android.text.Html.fromHtml("<u>LAB</u>"));
            this.mboundView8.setOnClickListener(mCallback30);
        }
        // mboundView4 is the GENERATE CREDENTIALS label and mboundView5 the GET CREDENTIALS label;
        // the presenter decides whether each is shown.
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView4.setVisibility(presenterGenerateCedentialsButtonVisibility);
            this.mboundView5.setVisibility(presenterCredentialsButtonVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Ids match the callbacks built in the constructor, and an unknown id does nothing. Every
        // case reads mPresenter once and skips the call when it is null, so clicks before
        // setPresenter are dropped.
        switch(sourceId) {
            // Id 4 comes from mCallback27 on the GET CREDENTIALS label.
            case 4: {
                // localize variables for thread safety
                // presenter
                com.bralevo.live.config.ui.ConfigOverlayPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.showCredentials();
                }
                break;
            }
            // Id 7 comes from mCallback30 on the LAB label.
            case 7: {
                // localize variables for thread safety
                // presenter
                com.bralevo.live.config.ui.ConfigOverlayPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.openLab();
                }
                break;
            }
            // Id 5 comes from mCallback28 on the UMS MAP label.
            case 5: {
                // localize variables for thread safety
                // presenter
                com.bralevo.live.config.ui.ConfigOverlayPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.showUms();
                }
                break;
            }
            // Id 2 comes from mCallback25 on the PRESETS label.
            case 2: {
                // localize variables for thread safety
                // presenter
                com.bralevo.live.config.ui.ConfigOverlayPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.openPresets();
                }
                break;
            }
            // Id 3 comes from mCallback26 on the GENERATE CREDENTIALS label.
            case 3: {
                // localize variables for thread safety
                // presenter
                com.bralevo.live.config.ui.ConfigOverlayPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.generateCredentials();
                }
                break;
            }
            // Id 1 comes from mCallback24 on the CONFIG label.
            case 1: {
                // localize variables for thread safety
                // presenter
                com.bralevo.live.config.ui.ConfigOverlayPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.openConfig();
                }
                break;
            }
            // Id 6 comes from mCallback29 on the RESET TO DEFAULT label.
            case 6: {
                // localize variables for thread safety
                // presenter
                com.bralevo.live.config.ui.ConfigOverlayPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.reset();
                }
                break;
            }
        }
    }
    // Listeners
    private final android.view.View.OnClickListener mCallback27;
    /**
     * Like the other callback fields, assigned once in the constructor and then attached to the
     * labels during the first full refresh.
     */
    private final android.view.View.OnClickListener mCallback30;
    private final android.view.View.OnClickListener mCallback28;
    private final android.view.View.OnClickListener mCallback25;
    private final android.view.View.OnClickListener mCallback26;
    private final android.view.View.OnClickListener mCallback24;
    private final android.view.View.OnClickListener mCallback29;
    @NonNull
    public static ConfigOverlayBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ConfigOverlayBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.config_overlay and builds the binding for its root;
        // with attachToRoot false, the parent is not given the new view.
        return (ConfigOverlayBinding)android.databinding.DataBindingUtil.<ConfigOverlayBinding>inflate(inflater, com.bralevo.live.R.layout.config_overlay, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ConfigOverlayBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ConfigOverlayBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the tag check there applies.
        return bind(inflater.inflate(com.bralevo.live.R.layout.config_overlay, null, false), bindingComponent);
    }
    @NonNull
    public static ConfigOverlayBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ConfigOverlayBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/config_overlay_0"; any other view, including an
        // untagged one, throws a RuntimeException instead of being mapped with the wrong view
        // indices.
        if (!"layout/config_overlay_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ConfigOverlayBinding(bindingComponent, view);
    }
}
