/*
 * Binds a toast-style dialog layout (a RelativeLayout root with a message TextView, a bet TextView
 * and an ImageView) to four plain variables: bet text, icon, message and background. Each setter
 * stores its value, ORs one dirty bit and requests a rebind. executeBindings snapshots and clears
 * the bits, then updates only the views whose bits are set. The bet, message and icon views are
 * hidden through LayoutBindingUtils.convertBoolToVisibility when their value is empty or null,
 * while the background goes to the root as given. No observable objects are tracked, so values
 * change only through the setters.
 */
package com.bralevo.live.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralevo.live.R;

public class CmnToastV2DialogBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views

    @NonNull
    public final TextView betText;

    @NonNull
    public final ImageView icon;

    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    @NonNull
    public final TextView message;

    // variables

    @Nullable
    private String mBet;

    @Nullable
    private Drawable mIcon;

    @Nullable
    private CharSequence mMessage;

    @Nullable
    private Drawable mBackground;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public CmnToastV2DialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable fields are tracked, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0);
        // Index order from the layout: 0 is the root, 1 the message, 2 the bet text and 3 the
        // icon.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.betText = (TextView) bindings[2];
        this.betText.setTag(null);
        this.icon = (ImageView) bindings[3];
        this.icon.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.message = (TextView) bindings[1];
        this.message.setTag(null);
        setRootTag(root);
        // Schedules a first bind so every view gets a visibility even while all variables are
        // still null.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so field changes never mark this binding dirty.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 4 works as a catch-all: each mask in executeBindings (0x11, 0x12, 0x14,
                // 0x18) includes 0x10, so a full invalidation refreshes every view.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches by variable id to the matching setter: 12 is bet, 64 icon, 88 message and 9
        // background. A value of the wrong type fails the cast with ClassCastException, and
        // unknown ids return false.
        if (12 == variableId) {
            setBet((String) variable);
        }
        else if (64 == variableId) {
            setIcon((Drawable) variable);
        }
        else if (88 == variableId) {
            setMessage((CharSequence) variable);
        }
        else if (9 == variableId) {
            setBackground((Drawable) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setBet(@Nullable String Bet) {
        // Each setter keeps the same order: store the value, set its dirty bit under the lock,
        // notify listeners of its id, then request a rebind. Several setters called in a row can
        // therefore be applied together in a later pass.
        this.mBet = Bet;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Nullable
    public String getBet() {
        return mBet;
    }
    public void setIcon(@Nullable Drawable Icon) {
        // Bit 0x2 drives only the icon image and its visibility.
        this.mIcon = Icon;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Nullable
    public Drawable getIcon() {
        return mIcon;
    }
    public void setMessage(@Nullable CharSequence Message) {
        // Bit 0x4 drives only the message text and its visibility.
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }

    @Nullable
    public CharSequence getMessage() {
        return mMessage;
    }
    public void setBackground(@Nullable Drawable Background) {
        // Bit 0x8 drives only the root background.
        this.mBackground = Background;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Nullable
    public Drawable getBackground() {
        return mBackground;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits set during binding are kept for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String bet = mBet;
        android.graphics.drawable.Drawable icon = mIcon;
        boolean iconNotNull = false;
        java.lang.CharSequence message = mMessage;
        boolean messageNotEmpty = false;
        android.graphics.drawable.Drawable background = mBackground;
        boolean betNotEmpty = false;

        // Example: after setBet("10") alone, dirtyFlags is 0x1, so only the 0x11 blocks run.
        // betNotEmpty becomes true and the bet view shows "10", while the icon, message and
        // background are left untouched.
        if ((dirtyFlags & 0x11L) != 0) {
                // read !TextUtils.isEmpty(bet)
                betNotEmpty = !TextUtils.isEmpty(bet);
        }
        // The icon is checked only for null; any non-null drawable makes the view visible.
        if ((dirtyFlags & 0x12L) != 0) {
                // read (icon) != null
                iconNotNull = (icon) != null;
        }
        // TextUtils.isEmpty treats both null and a zero-length message as empty, so either one
        // hides the message view.
        if ((dirtyFlags & 0x14L) != 0) {
                // read !TextUtils.isEmpty(message)
                messageNotEmpty = !TextUtils.isEmpty(message);
        }

        if ((dirtyFlags & 0x11L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.betText, bet);
            this.betText.setVisibility(com.bralevo.live.utils.LayoutBindingUtils.convertBoolToVisibility(betNotEmpty));
        }
        if ((dirtyFlags & 0x12L) != 0) {

            this.icon.setVisibility(com.bralevo.live.utils.LayoutBindingUtils.convertBoolToVisibility(iconNotNull));
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, icon);
        }
        // Runs on the background bit or a full invalidation; a null background is passed to
        // ViewBindingAdapter as it is.
        if ((dirtyFlags & 0x18L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, background);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.message, message);
            this.message.setVisibility(com.bralevo.live.utils.LayoutBindingUtils.convertBoolToVisibility(messageNotEmpty));
        }
    }

    @NonNull
    public static CmnToastV2DialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CmnToastV2DialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (CmnToastV2DialogBinding) DataBindingUtil.inflate(inflater, R.layout.cmn_toast_v2_dialog, root,
                attachToRoot, bindingComponent);
    }

    @NonNull
    public static CmnToastV2DialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CmnToastV2DialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.cmn_toast_v2_dialog, null, false), bindingComponent);
    }

    @NonNull
    public static CmnToastV2DialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CmnToastV2DialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects views not inflated from cmn_toast_v2_dialog, since the view indexes used by the
        // constructor depend on that layout.
        if (!"layout/cmn_toast_v2_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CmnToastV2DialogBinding(bindingComponent, view);
    }

    /* flag mapping
        flag 0 (0x1L): bet
        flag 1 (0x2L): icon
        flag 2 (0x4L): message
        flag 3 (0x8L): background
        flag 4 (0x10L): null
    flag mapping end*/
}
