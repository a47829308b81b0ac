/*
 * Binds the my-bets layout to a MyBetsController by caching its views, tracking what changed in a
 * dirty-flag word and applying the changes later in executeBindings. The constructor maps the
 * inflated views into fields and calls invalidateAll, which marks bit 0x2 and requests the first
 * bind. setController marks bit 0x1 and requests another bind. executeBindings takes and clears
 * the flags under the lock, puts the controller's adapter on the RecyclerView, and on a full
 * invalidation also sets two margins from dimension resources. Every static inflate and bind path
 * ends in the constructor, and bind first checks the root view's tag.
 */
package com.bralevo.live.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralevo.live.R;
import com.bralevo.live.roulette.MyBetsController;
import com.bralevo.live.utils.LayoutBindingUtils;
import com.bralevo.live.utils.Utils;

public class LayoutMyBetsBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The title and close button are found by id rather than by tag, so mapBindings puts them
        // at slots 4 and 5 of its array, where the constructor reads them back.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.dialog_close_button, 5);
    }
    // views
    @NonNull
    public final ImageView dialogCloseButton;
    @NonNull
    public final TextView positionsCaption;
    @NonNull
    public final TextView title;
    // variables
    @Nullable
    private MyBetsController mController;

    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final RecyclerView mboundView3;
    // runtime
    private long mDirtyFlags = -1L;

    public LayoutMyBetsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings fills an array of 6 slots by binding index, and each cast below depends on
        // the layout putting that view type at that slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.dialogCloseButton = (ImageView) bindings[5];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Only the views found by tag have that tag cleared; the title and close button, found by
        // id, keep theirs.
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (RecyclerView) bindings[3];
        this.mboundView3.setTag(null);
        this.positionsCaption = (TextView) bindings[1];
        this.positionsCaption.setTag(null);
        this.title = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // This assigns instead of ORing, so any pending 0x1 is replaced. 0x2 alone still
                // matches the 0x3 mask, so the adapter is rebound as well.
                mDirtyFlags = 0x2L;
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
            // Only id 29 is accepted. Any other id returns false and leaves the binding unchanged.
            if (29 == variableId) {
                setController((MyBetsController) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setController(@Nullable MyBetsController Controller) {
        this.mController = Controller;
        synchronized (this) {
            // The flag is set under the same monitor that executeBindings uses to read and clear
            // it. mController itself is written outside the lock.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Nullable
    public MyBetsController getController() {
        return mController;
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
        RecyclerView.Adapter controllerAdapter = null;
        MyBetsController controller = mController;

        // 0x3 covers a controller change and a full invalidation. With a null controller the
        // adapter stays null, so the RecyclerView's adapter is cleared.
        if ((dirtyFlags & 0x3L) != 0) {



                if (controller != null) {
                    // read controller.adapter
                    controllerAdapter = controller.getAdapter();
                }
        }
        // The margins depend only on resources, so they are recomputed only on bit 0x2. A
        // controller change (0x1) leaves them as they are.
        if ((dirtyFlags & 0x2L) != 0) {

            LayoutBindingUtils.setMarginRight(this.mboundView2, Utils.dimension(getRoot().getContext(), R.dimen.my_bets_horizontal_padding, R.dimen.my_bets_delete_button_width, R.dimen.my_bets_bet_margin_right));
            LayoutBindingUtils.setMarginLeft(this.positionsCaption, Utils.dimension(getRoot().getContext(), R.dimen.my_bets_horizontal_padding, R.dimen.my_bets_number_width, R.dimen.my_bets_star_width, R.dimen.my_bets_description_margin));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView3.setAdapter(controllerAdapter);
        }
    }
    @NonNull
    public static LayoutMyBetsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutMyBetsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutMyBetsBinding>inflate(inflater, com.bralevo.live.R.layout.layout_my_bets, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutMyBetsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutMyBetsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent, so the root's XML layout params are not resolved
        // against a container.
        return bind(inflater.inflate(com.bralevo.live.R.layout.layout_my_bets, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutMyBetsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutMyBetsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's marker is rejected with a RuntimeException before
        // any binding is built.
        if (!"layout/layout_my_bets_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutMyBetsBinding(bindingComponent, view);
    }
}
