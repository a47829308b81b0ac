/*
 * Builds and lays out the baccarat betting table. It keeps, for each BaccaratPlayerPosition, a
 * drop-rect view (full or data-bound simple), a chip view and, when that mode uses them, a
 * card-place view. BCRDeskModel.updatePositions writes each place's screen area into the bet
 * manager, and onDynamicLayout then places every child at the rect of its own bet place. Simple
 * mode computes the areas in onMeasure and full mode in internalUpdateBetPositions. A tap that is
 * not a swipe goes to betManager.onBetTableClick. A disabled-position event shows a toast centered
 * over the side bets.
 */
package com.bralevo.live.baccarat.ui.views;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bralevo.live.R;
import com.bralevo.live.baccarat.BCRBetManager;
import com.bralevo.live.baccarat.BCRDeskModel;
import com.bralevo.live.baccarat.BCRDropRect;
import com.bralevo.live.baccarat.BaccaratContext;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.databinding.BcrChipViewBinding;
import com.bralevo.live.databinding.SmBaccaratDroprectBinding;
import com.bralevo.live.logic.BaccaratPlayerPosition;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.bets.BetPlace;
import com.bralevo.live.ui.views.AbstractBetDeskView;
import com.bralevo.live.utils.IScreenArea;
import com.bralevo.live.utils.IUpdatable;
import com.bralevo.live.utils.Utils;

import java.util.EnumSet;
import java.util.Set;

public class BCRBetsDeskView extends AbstractBetDeskView<BaccaratPlayerPosition, BCRDropRect, BCRBetManager> {

    /**
     * Kept so a still-showing notice is cancelled before the next one is made.
     */
    private Toast																											toast;

    /**
     * Filled only in full mode; simpleDropRectViews is filled only in simple mode, so only one of
     * the two ever holds views.
     */
    private final ViewMap<BCRDropRectView>																					dropRectViews				 = newViewMap();
    private final ViewMap<BaccaratSimpleDropRect>																			simpleDropRectViews			 = newViewMap();
    private final ViewMap<BCRChipsView>																						chipViews					 = newViewMap();
    /**
     * Full mode fills this with BCRCardPlaceView and simple mode on a tablet with
     * BCRSMCardPlaceView; simple mode on a phone leaves it empty.
     */
    private final ViewMap<BCRCardPlaceView>																					cardViews					 = newViewMap();

    /**
     * The only update state this view reports through getSupportedStates.
     */
    private Set<IUpdatable.State>																							states						 = EnumSet.of( IUpdatable.State.BETS);

    public BCRBetsDeskView(Context context, AttributeSet attrs, int defStyle) {
        // The bet manager comes from the BaccaratMini context through a static getter, since it
        // must be known before the instance exists.
        super(context, attrs, defStyle, getGameContext().getBetManager());
        init();
    }

    public BCRBetsDeskView(Context context) {
        this(context, null, 0);
    }

    public BCRBetsDeskView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    protected static BaccaratContext getGameContext() {
        return (BaccaratContext) GameContext.getInstance().getContext(GameType.BaccaratMini);
    }

    private void init() {
        // A ViewGroup skips onDraw by default; this turns drawing back on for the table.
        setWillNotDraw(false);
        initializeViews();

        this.setOnTouchListener(new OnTouchListener() {

            public float	x1,
                    x2;

            public float	y1,
                            y2;

            // In touch-event pixels. Down at (100, 100) and up at (300, 120) gives deltaX 200, so
            // it counts as a swipe. Up at (180, 160) keeps both deltas within 150 and counts as a
            // click at (180, 160).
            public float	MIN_DISTANCE	= 150;

			@Override
            public boolean onTouch(final View v, final MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        x1 = event.getX();
                        y1 = event.getY();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        x2 = event.getX();
                        y2 = event.getY();

                        final float deltaX = x2 - x1;
                        final float deltaY = y2 - y1;
                        // swipes are not treated as clicks on the table
                        if ((Math.abs(deltaX) > MIN_DISTANCE) || (Math.abs(deltaY) > MIN_DISTANCE)) break;

                        // Clears the drag tracking before the table click is handled.
                        resetTrack();
                        betManager.onBetTableClick((int) event.getX(), (int) event.getY());
                        break;
                    }

                    default:
                        break;
                }
                // Consuming every event, ACTION_DOWN included, is what makes Android deliver the
                // matching ACTION_UP to this listener.
                return true;
            }
        });

    }

    /**
     * Creates every child view for the current desk mode; the drop-rect and card maps are cleared
     * first so a repeat call rebuilds them.
     */
    public void initializeViews() {
        final Context context = getContext();
        if (!BCRDeskModel.useSimpleModeDeskModel()) {
            dropRectViews.clear();
            for (final BaccaratPlayerPosition position : BaccaratPlayerPosition.ALL_PLACES) {
                dropRectViews.add(position, BCRDropRectView.create(context, position));
            }
        } else {
            simpleDropRectViews.clear();
            for (final BaccaratPlayerPosition position : BaccaratPlayerPosition.ALL_PLACES) {
                // Each simple drop rect is a data-bound layout given its position, the global and
                // baccarat contexts and the bet manager before its root is used.
                final SmBaccaratDroprectBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.sm_baccarat_droprect, null, false);
                binding.setPosition(position);
                binding.setGameContext(GameContext.getInstance());
                binding.setContext(getGameContext());
                binding.setBetManager(getGameContext().getBetManager());
                final BaccaratSimpleDropRect dropRectView = (BaccaratSimpleDropRect) binding.getRoot();
                dropRectView.setPlaceType(position);
                simpleDropRectViews.add(position, dropRectView);
            }
        }
        cardViews.clear();
        if (!isInSimpleMode()) {
        for (final BaccaratPlayerPosition position : BaccaratPlayerPosition.CARD_PLACES)
            cardViews.add(position, new BCRCardPlaceView(context));
        } else if (UIConfigUtils.isTablet()) {
            
            // On simple-mode tablets each card place gets a bubble titled Banker for BANKER and
            // Player for every other card place.
            for (BaccaratPlayerPosition position : BaccaratPlayerPosition.CARD_PLACES) {
                BCRSMCardPlaceView cardPlaceView = new BCRSMCardPlaceView(context);
                String bubbleTitle;
                if (position == BaccaratPlayerPosition.BANKER) {
                    bubbleTitle = getContext().getString(R.string.banker);
                } else {
                    bubbleTitle = getContext().getString(R.string.player);
                }
                cardPlaceView.setupParams(bubbleTitle, position.id, true);
                cardViews.add(position, cardPlaceView);
            }
        }
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        for (final BaccaratPlayerPosition position : BaccaratPlayerPosition.ALL_PLACES) {
            // One chip view per place, bound to the baccarat context.
            final BcrChipViewBinding binding = DataBindingUtil.inflate(inflater, R.layout.bcr_chip_view, null, false);
            chipViews.add(position, (BCRChipsView) binding.getRoot());
            binding.setContext(getGameContext());
        }

    }

    /**
     * Finds the bet place under the current tracked coordinates from the base class.
     */
    public BCRDropRect getTrackRect() {
        // TODO получать из dropRectViews
        return betManager.getPlacesList().findByPosition(_getX(), _getY());
    }


    @Override
    protected boolean internalUpdateBetPositions() {
        // Recomputes each place's area for the current size; the true result reports that
        // positions were updated.
        BCRDeskModel.updatePositions(betManager, getWidth(), getHeight());
        return true;
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // In simple mode the areas are computed from the sizes the parent offers, so they are
        // ready before onDynamicLayout measures the simple drop rects to fit them.
        if (BCRDeskModel.useSimpleModeDeskModel()) {
            final int width = MeasureSpec.getSize(widthMeasureSpec);
            final int height = MeasureSpec.getSize(heightMeasureSpec);
            BCRDeskModel.updatePositions(betManager, width, height);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onPostLayout() {
        super.onPostLayout();
        for (final BCRCardPlaceView view : cardViews) {
            // Cards are shown on a tablet in portrait or in simple mode.
            view.setCardsVisible(UIConfigUtils.isTabletPortrait()||isInSimpleMode());
            if (isInSimpleMode() && UIConfigUtils.isTablet()) {
                final int margin = getResources().getDimensionPixelOffset(R.dimen.sm_card_bubble_conteiter_margins);
                final int height = getResources().getDimensionPixelOffset(
                        UIConfigUtils.isTablet4x3() ? R.dimen.sm_card_bubble_conteiter_height_4x3 : R.dimen.sm_card_bubble_conteiter_height);
                // Each bubble takes half the width less a margin, e.g. 1000 px wide with a 20 px
                // margin gives 480.
                view.setLayoutParams(new ViewGroup.LayoutParams(getWidth() / 2 - margin, height));

            }
        }
        for (final BCRChipsView view : chipViews) {
            // Chip views are refreshed with every state after each layout.
            view.update(IUpdatable.State.ALL, null);
        }
        /*
         * Bad hack!
         * We align here Player/Banker labels
         * TODO: somehow handle flow of bubbles here
         */
        final View playerBankerView = ((View) getParent()).findViewById(R.id.player_banker);
        // Puts the Player/Banker label 15 px above the top of the player drop rect, e.g. a top of
        // 300 and a label 40 high gives a margin of 245.
        if (playerBankerView != null) {
            final int top = simpleDropRectViews.get(BaccaratPlayerPosition.PLAYER).getBetPlace().getArea().getRect().top;
            ((ViewGroup.MarginLayoutParams) playerBankerView.getLayoutParams()).topMargin = top - playerBankerView.getMeasuredHeight() - 15;
        }
        
    }

    @Override
    protected void onDynamicLayout(final int width, final int height) {
        // In full mode the drop-rect loop stops once the betting round is over. A null view or bet
        // place returns from the whole method, so chips and cards are then not laid out either.
        if (!BCRDeskModel.useSimpleModeDeskModel()) {
            for (final BCRDropRectView view : dropRectViews) {
                if (GameContext.getInstance().isBettingRoundOver()) break;
                if (view == null || view.getBetPlace() == null) return;
                final Rect rect = view.getBetPlace().getArea().getRect();
                view.layout(rect.left, rect.top, rect.right, rect.bottom);
            }
        } else {
            for (final BaccaratSimpleDropRect view : simpleDropRectViews) {
                if (view == null || view.getBetPlace() == null) return;
                final Rect rect = view.getBetPlace().getArea().getRect();
                // Simple drop rects are measured at exactly their rect size so their content fits
                // the area before layout.
                view.measure(MeasureSpec.makeMeasureSpec(rect.width(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(rect.height(), MeasureSpec.EXACTLY));
                view.layout(rect.left, rect.top, rect.right, rect.bottom);
            }
        }

        for (final BCRChipsView view : chipViews) {
            final int viewWidth = view.getMeasuredWidth();
            final int viewHeight = view.getMeasuredHeight();

            final BetPlace<?> rect = view.getBetPlace();

            final IScreenArea area = rect.getArea();
            // Each chip stack is anchored at the area's chip point, moved by an offset Utils works
            // out from the chip gravity and the view size.
            final int x = area.getChipsX() - Utils.getLeft(area.getChipGravity(), viewWidth);
            final int y = area.getChipsY() - Utils.getTop(area.getChipGravity(), viewHeight);

            view.layout(x, y, x + viewWidth, y + viewHeight);
        }

        for (final BCRCardPlaceView view : cardViews) {
            final int viewWidth = view.getMeasuredWidth();
            final int viewHeight = view.getMeasuredHeight();

            final BCRDropRect rect = (BCRDropRect) view.getBetPlace();

            final Point position = rect.getCardsPosition();
            final int gravity = rect.getCardsGravity();

            int x = 0;
            // The card view's bottom edge sits on the card position.
            final int y = position.y - viewHeight;

            // With position.x 500 and width 200, LEFT gives x 500, RIGHT 300 and CENTER 400; any
            // other gravity leaves x at 0.
            switch (gravity) {
                case Gravity.LEFT:
                    x = position.x;
                    break;

                case Gravity.RIGHT:
                    x = position.x - viewWidth;
                    break;

                case Gravity.CENTER:
                    x = position.x - viewWidth / 2;
                    break;
            }
            // The banker cards move right by this dimension and every other card view moves left
            // by the same amount.
            final int xShift = (int) getResources().getDimension(R.dimen.bcr_bets_desk_x_shift);

            if (view.getPlaceType() == BaccaratPlayerPosition.BANKER) {
                view.layout(x + xShift, y, x + viewWidth + xShift, y + viewHeight);
            } else {
                view.layout(x - xShift, y, x + viewWidth - xShift, y + viewHeight);
            }
        }
    }

    private boolean isInSimpleMode() {
        return BCRDeskModel.useSimpleModeDeskModel();
    }

    @Override
    public Set<IUpdatable.State> getSupportedStates() {
        return states;
    }

    /**
     * Returns the first view whose place type equals the position and throws
     * IllegalArgumentException when the map has none.
     */
    private static <V extends View & DropRectHolder<BaccaratPlayerPosition>> View getDropRectView(final BaccaratPlayerPosition position, final ViewMap<V> viewMap) {
        for (final V view : viewMap) {
            if (view.getPlaceType() == position) {
                return view;
            }
        }
        throw new IllegalArgumentException();
    }

    private View getDropRectView(final BaccaratPlayerPosition position) {
        return isInSimpleMode() ? getDropRectView(position, simpleDropRectViews) : getDropRectView(position, dropRectViews);
    }

    /**
     * Takes the midpoint from the player-pair view's left and top to the either-pair view's right
     * and bottom. For example, a left of 100, top of 50, right of 300 and bottom of 150 give (200,
     * 100).
     */
    private Point getCenterOfSidebets() {
        final View ppView = getDropRectView(BaccaratPlayerPosition.PLAYER_PAIR);
        final View epView = getDropRectView(BaccaratPlayerPosition.EITHER_PAIR);
        return new Point((ppView.getLeft() + epView.getRight()) / 2, (ppView.getTop() + epView.getBottom()) / 2);
    }

    @Override
    protected void handleEvent(final Event<?> event, final Object eventData) {
        switch (event.getType()) {
            case DISABLED_POSITION_NOTIFICATION:
                if (toast != null) toast.cancel();
                final Integer message = Event.EVENT_DISABLED_POSITION_NOTIFICATION.getValue(eventData);
                final int[] viewLocation = new int[2];
                getLocationOnScreen(viewLocation);
                toast = Toast.makeText(getContext(), message.intValue(), Toast.LENGTH_LONG);
                // Measuring with unspecified specs gives the toast's natural size, which is needed
                // to center it.
                toast.getView().measure(0, 0);
                final Point sbCenter = getCenterOfSidebets();
                // The view's on-screen origin is added to the side-bet center, and the toast is
                // centered on it horizontally with its bottom edge at the center.
                final int x = viewLocation[0] + sbCenter.x - toast.getView().getMeasuredWidth() / 2;
                final int y = viewLocation[1] + sbCenter.y - toast.getView().getMeasuredHeight();
                toast.setGravity(Gravity.TOP | Gravity.LEFT, x, y);
                toast.show();
                break;
        }
    }

}
