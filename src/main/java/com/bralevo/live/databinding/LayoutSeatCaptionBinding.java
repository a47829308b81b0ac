/*
 * Keeps one seat-caption TextView in step with four bound inputs: a seat presenter, a
 * betting-positions config, a BJContext and a Seat. Setters and change callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later reads and clears those bits in one
 * locked step, derives caption text, colour, text size and a vertical anchor offset, and writes
 * only the view properties whose inputs changed. BJContext and Seat are observed, as are the bet
 * manager and view model read from the context, so changes inside them also trigger a rebind.
 * Presenter and config are picked up only when their setters are called.
 */
package com.bralevo.live.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.bralevo.live.R;
import com.bralevo.live.bj.BlackjackBetManager;
import com.bralevo.live.bj.model.BlackjackViewModel;

public class LayoutSeatCaptionBinding extends ViewDataBinding {

    /**
     * Both are null because this layout has no included layouts and no views looked up by id
     * besides the tagged root.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.TextView captionView;
    @Nullable
    private com.bralevo.live.bj.seats.ASeatPresenter mPresenter;
    @Nullable
    private com.bralevo.live.bj.views.desk.BettingPositionsConfig mConfig;
    @Nullable
    private com.bralevo.live.bj.model.Seat mSeat;
    @Nullable
    private com.bralevo.live.bj.BJContext mBjContext;
    /**
     * Bit set of inputs that need a rebind; each setter or change callback ORs in its own bit, and
     * executeBindings swaps it back to zero. Starting at -1 marks every bit dirty until the
     * constructor's invalidateAll replaces it with 0x200.
     */
    private long mDirtyFlags = -1L;

    public LayoutSeatCaptionBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 reserves observer slots for local field ids 0 to 3 used in onFieldChange: context,
        // bet manager, view model and seat.
        super(bindingComponent, root, 4);
        // Maps one view, the root, which is also the caption TextView; clearing its tag afterwards
        // removes the layout marker that bind checks.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.captionView = (android.widget.TextView) bindings[0];
        this.captionView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Nothing else sets 0x200, and every mask in executeBindings includes it, so the
                // next pass rewrites text size, colour, text and anchor.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a numeric variable id to its typed setter and returns false for ids this layout does
     * not declare; a value of the wrong type fails at the cast with ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (103 == variableId) {
            setPresenter((com.bralevo.live.bj.seats.ASeatPresenter) variable);
        }
        else if (27 == variableId) {
            setConfig((com.bralevo.live.bj.views.desk.BettingPositionsConfig) variable);
        }
        else if (16 == variableId) {
            setBjContext((com.bralevo.live.bj.BJContext) variable);
        }
        else if (111 == variableId) {
            setSeat((com.bralevo.live.bj.model.Seat) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The presenter is not registered for observation, so changes inside it are seen only when
     * this setter runs again; bit 0x10 lies in masks 0x3ff and 0x3bd, so caption text and colour
     * are recomputed.
     */
    public void setPresenter(@Nullable com.bralevo.live.bj.seats.ASeatPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(103);
        super.requestRebind();
    }
    @Nullable
    public com.bralevo.live.bj.seats.ASeatPresenter getPresenter() {
        return mPresenter;
    }
    /**
     * Bit 0x20 is in every mask except 0x201, so a new config reapplies text size, colour and text
     * but not the anchor offset.
     */
    public void setConfig(@Nullable com.bralevo.live.bj.views.desk.BettingPositionsConfig Config) {
        this.mConfig = Config;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Nullable
    public com.bralevo.live.bj.views.desk.BettingPositionsConfig getConfig() {
        return mConfig;
    }
    public void setBjContext(@Nullable com.bralevo.live.bj.BJContext BjContext) {
        // Registering slot 0 before storing the field moves the listener from the old context to
        // the new one, so the new context's property changes arrive in onFieldChange with local id
        // 0.
        updateRegistration(0, BjContext);
        this.mBjContext = BjContext;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Nullable
    public com.bralevo.live.bj.BJContext getBjContext() {
        return mBjContext;
    }
    public void setSeat(@Nullable com.bralevo.live.bj.model.Seat Seat) {
        // Slot 3 watches the seat; a new seat sets bit 0x8, which reaches only masks 0x3ff and
        // 0x3bd, so text and colour are refreshed while text size and anchor keep their values.
        updateRegistration(3, Seat);
        this.mSeat = Seat;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }
    @Nullable
    public com.bralevo.live.bj.model.Seat getSeat() {
        return mSeat;
    }

    /**
     * Dispatches a change from an observed object by the slot it was registered in; returning true
     * asks for a rebind, false ignores the change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBjContext((com.bralevo.live.bj.BJContext) object, fieldId);
            case 1 :
                return onChangeBjContextBetManager((BlackjackBetManager) object, fieldId);
            case 2 :
                return onChangeBjContextViewModel((BlackjackViewModel) object, fieldId);
            case 3 :
                return onChangeSeat((com.bralevo.live.bj.model.Seat) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBjContext(com.bralevo.live.bj.BJContext BjContext, int fieldId) {
        // Field id 0 means the whole object changed, so the full context bit is set; ids 100 and
        // 13 set the narrower bits 0x40 and 0x2, which fall outside masks 0x220, 0x3bd and 0x201,
        // so they refresh only the caption text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 100) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * A bet manager change sets the same bit as context field 13, so it too only recomputes the
     * caption text.
     */
    private boolean onChangeBjContextBetManager(BlackjackBetManager BjContextBetManager, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBjContextViewModel(BlackjackViewModel BjContextViewModel, int fieldId) {
        // Bits 0x4 and 0x80 lie inside 0x3bd, so unlike a bet manager change a view model change
        // also recomputes the highlight colour, which reads ubjTakenSeats.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 127) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSeat(com.bralevo.live.bj.model.Seat Seat, int fieldId) {
        // Field 98 sets 0x100, which, like a whole-seat change, reaches text and colour but not
        // size or anchor.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 98) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags under the lock means a change arriving mid-pass sets fresh
        // bits and schedules another pass instead of being wiped unseen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bralevo.live.bj.seats.ASeatPresenter presenter = mPresenter;
        float seatTextSize = 0f;
        int color = 0;
        com.bralevo.live.bj.views.desk.BettingPositionsConfig config = mConfig;
        java.lang.CharSequence seatCaption = null;
        boolean seatHighlighted = false;
        com.bralevo.live.bj.BJContext bjContext = mBjContext;
        java.util.Set<com.bralevo.live.bj.model.Seat> ubjTakenSeats = null;
        com.bralevo.live.bj.model.Seat seat = mSeat;
        android.util.SparseIntArray playerPositionStats = null;
        com.bralevo.live.bj.model.Player player = null;
        com.bralevo.live.bj.BlackjackBetManager betManager = null;
        boolean isInBrokenGame = false;
        com.bralevo.live.bj.model.BlackjackViewModel bjContextViewModel = null;
        float caption_Data = 0f;

        // Every input is read whenever any bit is set; a null input leaves the defaults above,
        // namely size 0, colour 0, a null caption and not highlighted.
        if ((dirtyFlags & 0x3ffL) != 0) {



                if (config != null) {
                    // read config.playerTextSize
                    seatTextSize = config.getPlayerTextSize();
                }
            if (bjContext != null) {
                betManager = bjContext.getBetManager();
                bjContextViewModel = bjContext.getViewModel();
                playerPositionStats = bjContext.getPlayerPositionStats();
            }
            // Re-registering on each pass keeps slots 1 and 2 on whatever bet manager and view
            // model the current context returns, so swapping either one inside the context is
            // still observed.
            updateRegistration(1, betManager);
            updateRegistration(2, bjContextViewModel);


            if (seat != null) {
                // read Seat.player
                player = seat.getPlayer();
            }
            if (bjContextViewModel != null) {
                // read BjContext.viewModel.ubjTakenSeats
                ubjTakenSeats = bjContextViewModel.getUbjTakenSeats();
            }


            // read presenter.getSeatCaption(config.PlayerTextSize, playerPositionStats, UbjTakenSeats, Seat.Player, betManager)
            if (presenter != null) {
                // The caption combines all five values; with a null presenter seatCaption stays
                // null and that null is what gets applied.
                seatCaption = presenter.getSeatCaption(seatTextSize, playerPositionStats, ubjTakenSeats, player, betManager);
            }

            // A pass whose only bits are 0x2 or 0x40, such as one caused by a bet manager
            // notification, skips this block and leaves highlight and colour as they were.
            if ((dirtyFlags & 0x3bdL) != 0) {


                        // read presenter.seatHighLighted(Seat.Player, UbjTakenSeats)
                        if (presenter != null) {
                            seatHighlighted = presenter.seatHighLighted(player, ubjTakenSeats);
                        }

                        // read config.getColor(Colors.PLAYER_TEXT, seatHighlighted)
                        if (config != null) {
                            color = config.getColor(com.bralevo.live.bj.views.desk.BettingPositionsConfig.Colors.PLAYER_TEXT, seatHighlighted);
                        }
            }
            // The anchor offset depends only on the context's broken-game state, so it is
            // recomputed only for a context bit or a full invalidate; a null context counts as not
            // broken and picks seat_caption_offset.
            if ((dirtyFlags & 0x201L) != 0) {



                        if (bjContext != null) {
                            // read BjContext?.IsInBrokenGame
                            isInBrokenGame = bjContext.isInBrokenGame();
                        }
                if((dirtyFlags & 0x201L) != 0) {
                    if(isInBrokenGame) {
                            dirtyFlags |= 0x800L;
                    } else {
                            dirtyFlags |= 0x400L;
                    }
                }


                        // read BjContext?.IsInBrokenGame ? @dimen/seat_caption_offset_broken_game : @dimen/seat_caption_offset
                        caption_Data = isInBrokenGame ? captionView.getResources().getDimension(R.dimen.seat_caption_offset_broken_game) : captionView.getResources().getDimension(R.dimen.seat_caption_offset);
            }
        }
        // Worked trace: after setSeat alone dirtyFlags is 0x8; 0x8 & 0x220 and 0x8 & 0x201 are 0
        // while 0x8 & 0x3bd and 0x8 & 0x3ff are not, so only colour and text are written.
        if ((dirtyFlags & 0x220L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextSize(this.captionView, seatTextSize);
        }
        if ((dirtyFlags & 0x3bdL) != 0) {

            this.captionView.setTextColor(color);
        }
        if ((dirtyFlags & 0x3ffL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.captionView, seatCaption);
        }
        if ((dirtyFlags & 0x201L) != 0) {

            // The offset is passed in pixels, as getDimension returns it.
            com.bralevo.live.bj.views.desk.BettingPositionsView.setLayoutAnchorY(this.captionView, caption_Data);
        }
    }
    /* flag mapping
        flag 0 (0x1L): bjContext
        flag 1 (0x2L): bjContext.betManager
        flag 2 (0x4L): bjContext.viewModel
        flag 3 (0x8L): seat
        flag 4 (0x10L): presenter
        flag 5 (0x20L): config
        flag 6 (0x40L): bjContext.playerPositionStats
        flag 7 (0x80L): bjContext.viewModel.ubjTakenSeats
        flag 8 (0x100L): seat.player
        flag 9 (0x200L): null
        flag 10 (0x400L): bjContext.isInBrokenGame ? @dimen/seat_caption_offset_broken_game : @dimen/seat_caption_offset
        flag 11 (0x800L): bjContext.isInBrokenGame ? @dimen/seat_caption_offset_broken_game : @dimen/seat_caption_offset
    flag mapping end*/
    @NonNull
    public static LayoutSeatCaptionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Overloads without a component fall back to DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutSeatCaptionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (LayoutSeatCaptionBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.bralevo.live.R.layout.layout_seat_caption, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutSeatCaptionBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutSeatCaptionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then validates and wraps the view through
        // bind.
        return bind(inflater.inflate(com.bralevo.live.R.layout.layout_seat_caption, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutSeatCaptionBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutSeatCaptionBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; otherwise a RuntimeException reports the tag that
        // was found.
        if (!"layout/layout_seat_caption_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutSeatCaptionBinding(bindingComponent, view);
    }
}
