/*
 * Binds one row of the my-bets list to a MyBetsItemListener, a MyBetsItem model and an int
 * position. Each setter sets its own dirty bit (0x1, 0x2 or 0x4) and requests a rebind, and
 * invalidateAll sets 0x8. executeBindings reads model values only when the model or full bit is
 * set, shows position plus one, and picks the icon drawable and the visibility of the last image
 * from the model's isEmpty. Two click listeners carry source ids 1 and 2, and
 * _internalCallbackOnClick turns them into onItemClick or onDeleteItemClick with the current
 * position.
 */
package com.bralevo.live.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralevo.live.R;
import com.bralevo.live.roulette.MyBetsItemListener;
import com.bralevo.live.roulette.model.MyBetsItem;

public class LayoutMyBetsItemBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no includes and no id-only views, all six views are found through their layout tags
        // at slots 0 to 5.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final ImageView mboundView5;
    // variables
    @Nullable
    private MyBetsItemListener mListener;
    @Nullable
    private MyBetsItem mModel;
    /**
     * As a primitive this field defaults to 0 until setPosition runs, so an unset row shows "1".
     */
    @Nullable
    private int mPosition;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;

    // runtime
    private long mDirtyFlags = -1L;

    public LayoutMyBetsItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ImageView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback19 = new OnClickListener(this, 2);
        mCallback18 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // The masks 0xa, 0xc and 0x8 all include 0x8, so a full rebind refreshes the model
                // views, the position text and the click listeners together.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            if (83 == variableId) {
                setListener((MyBetsItemListener) variable);
            }
            else if (89 == variableId) {
                setModel((MyBetsItem) variable);
            }
            else if (102 == variableId) {
                // The Integer is unboxed, so passing null for id 102 throws NullPointerException.
                setPosition((Integer) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setListener(@Nullable MyBetsItemListener Listener) {
        this.mListener = Listener;
        synchronized (this) {
            // No mask in executeBindings includes 0x1, so a new listener changes no view. It takes
            // effect anyway because the click handler reads mListener at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }
    @Nullable
    public MyBetsItemListener getListener() {
        return mListener;
    }
    public void setModel(@Nullable MyBetsItem Model) {
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }
    @Nullable
    public MyBetsItem getModel() {
        return mModel;
    }
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }
    public int getPosition() {
        return mPosition;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MyBetsItemListener listener = mListener;
        String itemBet = null;
        boolean itemIsEmpty = false;
        int modelEmptyVISIBLEMboundView5AndroidVisibilityGONE = 0;
        String stringValueOfPositionPlus1 = null;
        MyBetsItem model = mModel;
        int position = mPosition;
        CharSequence itemDescription = null;
        Drawable modelEmptyMboundView2AndroidDrawableFavIconActiveMboundView2AndroidDrawableFavIconDisabled = null;
        boolean itemIsNotEmpty = false;

        // 0xa is the model bit (0x2) plus the full bit (0x8). For a null model, itemIsEmpty stays
        // false and itemIsNotEmpty is true, so the row shows the active drawable, a visible
        // mboundView5 and null texts.
        if ((dirtyFlags & 0xaL) != 0) {



                if (model != null) {
                    // read item.bet()
                    itemBet = model.bet();
                    // read item.isEmpty()
                    itemIsEmpty = model.isEmpty();
                    // read item.description()
                    itemDescription = model.description();
                }
            // read !item.isEmpty()
            itemIsNotEmpty = !itemIsEmpty;

            if ((dirtyFlags & 0xaL) != 0) {
                if (itemIsNotEmpty) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }


                // read !item.isEmpty() ? View.VISIBLE : View.GONE
                modelEmptyVISIBLEMboundView5AndroidVisibilityGONE = ((itemIsNotEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                // read !item.isEmpty() ? @drawable/fav_icon_active : @drawable/fav_icon_disabled
                modelEmptyMboundView2AndroidDrawableFavIconActiveMboundView2AndroidDrawableFavIconDisabled = ((itemIsNotEmpty) ? (getDrawableFromResource(mboundView2, R.drawable.fav_icon_active)) : (getDrawableFromResource(mboundView2, R.drawable.fav_icon_disabled)));
        }
        // 0xc is the position bit (0x4) plus the full bit. Position 0 becomes "1" and position 4
        // becomes "5".
        if ((dirtyFlags & 0xcL) != 0) {
            // read position + 1
            stringValueOfPositionPlus1 = String.valueOf((position) + (1));
        }
        // Click listeners are attached only on a full invalidation. The constructor's
        // invalidateAll triggers one, so they are set after the first bind and never reattached.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnClickListener(mCallback18);
            this.mboundView5.setOnClickListener(mCallback19);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, stringValueOfPositionPlus1);
        }
        // The drawable, both texts and the visibility all come from the same model read, so they
        // are updated together under one mask.
        if ((dirtyFlags & 0xaL) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.mboundView2, modelEmptyMboundView2AndroidDrawableFavIconActiveMboundView2AndroidDrawableFavIconDisabled);
            TextViewBindingAdapter.setText(this.mboundView3, itemDescription);
            TextViewBindingAdapter.setText(this.mboundView4, itemBet);
            this.mboundView5.setVisibility(modelEmptyVISIBLEMboundView5AndroidVisibilityGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables
        // listener
        MyBetsItemListener listener = mListener;
        // listenerOnDeleteItemClickPosition
        int listenerOnDeleteItemClickPosition = mPosition;
        // listener not null
        boolean listenerJavaLangObjectNull = false;

        // Listener and position are read when the click happens, not when the row was bound, so a
        // newer listener or position takes effect even while a rebind is still pending. A null
        // listener makes the click do nothing.
        int itemClickPosition = 0;

        listenerJavaLangObjectNull = (listener) != (null);
        // Source id 2 comes from mboundView5 and goes to onDeleteItemClick. Source id 1 comes from
        // the row root and goes to onItemClick. Any other id falls through with no call.
        switch(sourceId) {
            case 2: {

                if (listenerJavaLangObjectNull) {



                    listener.onDeleteItemClick(listenerOnDeleteItemClickPosition);
                }
                break;
            }
            case 1: {

                itemClickPosition = mPosition;
                listener = mListener;


                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {



                    listener.onItemClick(itemClickPosition);
                }
                break;
            }
        }
    }
    @NonNull
    public static LayoutMyBetsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutMyBetsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutMyBetsItemBinding>inflate(inflater, com.bralevo.live.R.layout.layout_my_bets_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutMyBetsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutMyBetsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent and then passed through bind, so the tag check
        // below still applies.
        return bind(inflater.inflate(com.bralevo.live.R.layout.layout_my_bets_item, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutMyBetsItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutMyBetsItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged with this item layout's marker is accepted. Anything else throws a
        // RuntimeException that shows the tag it found.
        if (!"layout/layout_my_bets_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutMyBetsItemBinding(bindingComponent, view);
    }
}
