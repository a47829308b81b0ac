/*
 * Binds the config screen layout to a ConfigScreenButtonsHandler and a ConfigAdapter. The
 * constructor takes the ten views from the inflated hierarchy, builds one callback object per
 * interactive view, and marks everything dirty. The setters record which variable changed in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those flags and either
 * attaches every listener or only pushes the adapter into the list. User events come back through
 * the three _internalCallback methods, which forward them to whatever handler is stored at that
 * moment.
 */
package com.bralevo.live.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnCheckedChangeListener;
import android.databinding.generated.callback.OnClickListener;
import android.databinding.generated.callback.OnTextChanged;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.bralevo.live.R;
import com.bralevo.live.config.ui.ConfigAdapter;
import com.bralevo.live.config.ui.ConfigScreenButtonsHandler;

public class ActivityConfigBinding extends ViewDataBinding implements OnClickListener.Listener, OnTextChanged.Listener, OnCheckedChangeListener.Listener {

    /**
     * Stays null because the layout has no included layouts, so mapBindings gets nothing to
     * resolve for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the tags view is located by its id, at index 9. The constructor reads it back from
        // slot 9 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tags, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.ImageView icon;
    @NonNull
    private final android.widget.TextView titleView;
    @NonNull
    private final se.emilsjolander.stickylistheaders.StickyListHeadersListView listView;
    @NonNull
    private final android.widget.CheckBox checkBox;
    @NonNull
    private final android.widget.Button openPresetsButton;
    @NonNull
    private final android.widget.Button resetButton;
    @NonNull
    private final android.widget.Button saveButton;
    @NonNull
    public final android.widget.EditText search;
    @NonNull
    public final com.bralevo.live.ui.views.TagGroup tags;
    // variables
    @Nullable
    private ConfigScreenButtonsHandler mHandler;
    @Nullable
    private ConfigAdapter mAdapter;
    /**
     * Bit 0x1 means the handler changed, 0x2 means the adapter changed and 0x4 means a full
     * rebind. The initial -1 is overwritten by the constructor's call to invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mToggleTagsClickListener;
    @Nullable
    private final android.view.View.OnClickListener mSaveClickListener;
    @Nullable
    private final android.view.View.OnClickListener mClearClickListener;
    @Nullable
    private final TextViewBindingAdapter.OnTextChanged mSearchTextListener;
    @Nullable
    private final android.view.View.OnClickListener mOpenPresetsClickListener;
    @Nullable
    private final android.view.View.OnClickListener mResetClickListener;
    @Nullable
    private final CompoundButton.OnCheckedChangeListener mCheckedListener;

    public ActivityConfigBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills a 10-slot array with the layout's views, and each cast below must read the right
        // slot. For example, search comes from slot 1 even though it is assigned after the
        // buttons, and tags comes from slot 9.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view.
        this.rootLayout.setTag(null);
        this.icon = (android.widget.ImageView) bindings[2];
        this.icon.setTag(null);
        this.titleView = (android.widget.TextView) bindings[3];
        this.titleView.setTag(null);
        this.listView = (se.emilsjolander.stickylistheaders.StickyListHeadersListView) bindings[4];
        this.listView.setTag(null);
        this.checkBox = (android.widget.CheckBox) bindings[5];
        this.checkBox.setTag(null);
        this.openPresetsButton = (android.widget.Button) bindings[6];
        this.openPresetsButton.setTag(null);
        this.resetButton = (android.widget.Button) bindings[7];
        this.resetButton.setTag(null);
        this.saveButton = (android.widget.Button) bindings[8];
        this.saveButton.setTag(null);
        this.search = (android.widget.EditText) bindings[1];
        this.search.setTag(null);
        this.tags = (com.bralevo.live.ui.views.TagGroup) bindings[9];
        setRootTag(root);
        // listeners
        mToggleTagsClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        mSaveClickListener = new android.databinding.generated.callback.OnClickListener(this, 7);
        mClearClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        mSearchTextListener = new android.databinding.generated.callback.OnTextChanged(this, 1);
        mOpenPresetsClickListener = new android.databinding.generated.callback.OnClickListener(this, 5);
        mResetClickListener = new android.databinding.generated.callback.OnClickListener(this, 6);
        mCheckedListener = new android.databinding.generated.callback.OnCheckedChangeListener(this, 4);
        // Schedules the first executeBindings, so the listeners are attached even if no variable
        // is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 0x4 alone makes executeBindings attach every
                // listener, and because 0x4 & 0x6 != 0 it also resets the list adapter.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the setters use, so a bit set on another thread is seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id returns false, which tells the caller that this binding has no such
        // variable.
        boolean variableSet = true;
        if (58 == variableId) {
            setHandler((ConfigScreenButtonsHandler) variable);
        }
        else if (4 == variableId) {
            setAdapter((ConfigAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 is in neither mask checked by executeBindings, so a new handler changes no view. The
     * listeners that are already attached read mHandler only when an event fires.
     */
    public void setHandler(@Nullable ConfigScreenButtonsHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    @Nullable
    public ConfigScreenButtonsHandler getHandler() {
        return mHandler;
    }
    /**
     * Bit 0x2 falls in mask 0x6, so the next executeBindings passes this adapter, even if it is
     * null, to listView.setAdapter.
     */
    public void setAdapter(@Nullable ConfigAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public ConfigAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Neither variable is registered with updateRegistration, so no field change can mark this
     * binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }




    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under one lock means a setter that runs during the view
        // updates leaves its bit for the next pass, so the change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ConfigScreenButtonsHandler handler = mHandler;
        ConfigAdapter adapter = mAdapter;


        // Runs only on full invalidation. The listener objects are final and look up mHandler per
        // event, so one attachment is enough.
        if ((dirtyFlags & 0x4L) != 0) {

            this.icon.setOnClickListener(mClearClickListener);
            this.titleView.setOnClickListener(mToggleTagsClickListener);
            CompoundButtonBindingAdapter.setListeners(this.checkBox, mCheckedListener, (InverseBindingListener)null);
            this.openPresetsButton.setOnClickListener(mOpenPresetsClickListener);
            this.resetButton.setOnClickListener(mResetClickListener);
            this.saveButton.setOnClickListener(mSaveClickListener);
            // Hooks only onTextChanged; the before-change, after-change and inverse-binding
            // callbacks are passed as null.
            TextViewBindingAdapter.setTextWatcher(this.search, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)mSearchTextListener, (TextViewBindingAdapter.AfterTextChanged)null, (InverseBindingListener)null);
        }
        // Mask 0x6 covers an adapter change (0x2) and a full rebind (0x4). For example, after
        // setAdapter alone the flags are 0x2, and 0x2 & 0x6 = 0x2, so only this branch runs.
        if ((dirtyFlags & 0x6L) != 0) {

            this.listView.setAdapter(adapter);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number each click listener was built with: 2 for icon, 3 for titleView,
        // 5 for openPresetsButton, 6 for resetButton and 7 for saveButton. Any other id does
        // nothing.
        switch(sourceId) {
            case 2: {
                // Read at click time, so a click that arrives before setHandler is ignored and
                // does not throw.
                ConfigScreenButtonsHandler handler = mHandler;
                boolean handlerJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.clear();
                }
                break;
            }
            case 3: {
                ConfigScreenButtonsHandler handler = mHandler;
                boolean handlerJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.toggleTagsViewVisibility();
                }
                break;
            }
            case 5: {
                ConfigScreenButtonsHandler handler = mHandler;
                boolean handlerJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.openPresets();
                }
                break;
            }
            case 6: {
                ConfigScreenButtonsHandler handler = mHandler;
                boolean handlerJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.resetChanges();
                }
                break;
            }
            case 7: {
                ConfigScreenButtonsHandler handler = mHandler;
                boolean handlerJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.saveAndRestart();
                }
                break;
            }
        }
    }
    @Override
    public final void _internalCallbackOnTextChanged(int sourceId , java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // Only the search field's listener reaches this method, so sourceId is not checked. The
        // field's current text is forwarded, and the three int arguments are dropped.
        ConfigScreenButtonsHandler handler = mHandler;
        boolean handlerJavaLangObjectNull = false;



        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {



            handler.search(callbackArg_0);
        }
    }
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // callbackArg_1 is the checkbox's new checked state, and it is passed on as the argument
        // to hideEmpty.
        ConfigScreenButtonsHandler handler = mHandler;
        boolean handlerJavaLangObjectNull = false;



        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {



            handler.hideEmpty(callbackArg_1);
        }
    }
    @NonNull
    public static ActivityConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityConfigBinding)DataBindingUtil.<ActivityConfigBinding>inflate(inflater, R.layout.activity_config, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityConfigBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so that the root tag check still
        // applies.
        return bind(inflater.inflate(R.layout.activity_config, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityConfigBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityConfigBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose root lacks this layout's binding tag is rejected with a RuntimeException
        // rather than being wrongly cast.
        if (!"layout/activity_config_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityConfigBinding(bindingComponent, view);
    }


}
