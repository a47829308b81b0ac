/*
 * Hilo betting table view. It builds the overlay, the odds labels, the drop rectangles, the chip
 * views, two card holders and the stake view, then places them using rectangles that HiloDeskModel
 * computes for the current size. internalUpdateBetPositions fills those rectangles and sizes the
 * text, and onDynamicLayout then lays each child out from them, so positions must be computed
 * before layout relies on them. Card updates arrive through handleEvent, which redraws the center
 * and snap cards and recomputes the higher and lower odds. On landscape tablets it also shows an
 * overlay image and a mask background, both scaled from video coordinates.
 */
package com.bralevo.live.hilo.views;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.core.api.Card;
import com.bralevo.live.core.api.DigitalOverlay;
import com.bralevo.live.databinding.HiloChipViewBinding;
import com.bralevo.live.databinding.HiloStakeViewBinding;
import com.bralevo.live.hilo.HiloCardPosition;
import com.bralevo.live.hilo.HiloContext;
import com.bralevo.live.hilo.HiloDeskModel;
import com.bralevo.live.hilo.bets.HiloBetManager;
import com.bralevo.live.hilo.bets.HiloDropRect;
import com.bralevo.live.hilo.bets.HiloTablePosition;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.bets.BetPlace;
import com.bralevo.live.newlive2.HiloDigitalOverlay;
import com.bralevo.live.newlive2.Live2Utils;
import com.bralevo.live.protocol.GameCard;
import com.bralevo.live.ui.activity.AbstractGameActivity;
import com.bralevo.live.ui.views.AbstractBetDeskView;
import com.bralevo.live.ui.views.cards.CardView;
import com.bralevo.live.utils.DefaultLoadImageCallback;
import com.bralevo.live.utils.IScreenArea;
import com.bralevo.live.utils.Utils;
import com.bralevo.live.videoplayer.AVideoPlayer;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public class HiloDeskView extends AbstractBetDeskView<HiloTablePosition, HiloDropRect, HiloBetManager> {

    // dynamic
    private ViewMap<HiloChipsView> chipViews = newViewMap();
    private ViewMap<HiloDropRectView> dropRectViews = newViewMap();

    /**
     * One holder per HiloCardPosition. Only CENTER and SNAP are refreshed with the current card.
     */
    private EnumMap<HiloCardPosition, HiloCardHolder> cardViews = new EnumMap<HiloCardPosition, HiloCardHolder>(HiloCardPosition.class);

    private HiloStakeView stake;
    private TextView higherOdds;
    private TextView lowerOdds;

    /**
     * Rectangles for the odds labels. They stay null until positions are computed, and
     * onDynamicLayout skips a label while its rectangle is null.
     */
    private RectF lowerOddsP;
    private RectF higherOddsP;

    private ImageView overlayHolder;

    /**
     * Overlay rectangle in view pixels. It is set only when the overlay is needed and used only
     * while overlayHolder is visible.
     */
    private Rect overlayPosition;

    /**
     * Target for loading the mask image. The loaded drawable becomes this view's background
     * instead of being shown in the holder.
     */
    private ImageView maskHolder;

    private Set<State> states = EnumSet.of(State.PLAYERS, State.POSITION, State.AVAILABLE_ACTIONS, State.BETS, State.GAME_STAGE);

    public HiloDeskView(Context context) {
        this(context, null);
    }

    public HiloDeskView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HiloDeskView(Context context, AttributeSet attrs, int defStyle) {
        // The context must be an AbstractGameActivity whose game context is a HiloContext, or the
        // casts throw. The bet manager comes from that context.
        super(context, attrs, defStyle, ((HiloContext) ((AbstractGameActivity) context).getGameContext()).getBetManager());

        initializeViews();

        // On finger up, resets tracking and sends the touch point, truncated to int, to the bet
        // manager. Returning true consumes every touch event, including down and move.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    resetTrack();

                    betManager.onBetTableClick((int) event.getX(), (int) event.getY());
                }
                return true;
            }
        });
        maskHolder = new ImageView(getContext());
    }

    public HiloContext getGameContext() {
        return (HiloContext) ((AbstractGameActivity)getContext()).getGameContext();
    }

    @Override
    protected boolean internalUpdateBetPositions() {
        boolean isPlayerPositionsInited = false;
        if (overlayNeeded()) {
            HiloDigitalOverlay digitalOverlay = (HiloDigitalOverlay) getGameContext().getDigitalOverlay();
            if (digitalOverlay == null || !digitalOverlay.isValid()) {
                return false;
            }
        }
        HiloDeskModel.HiloPathHelper factory = HiloDeskModel.getModel(UIConfigUtils.isTabletPortrait(), getWidth(), getHeight());
        if (factory != null) {
            factory.updateBetManagerPositions(betManager, cardViews, stake);
            for (HiloChipsView h : chipViews) {
                // Chips are capped at 90% of their place's area height: an area 50 px tall allows
                // chips 45 px tall. The stake follows the same 90% rule.
                h.setMaxHeight(factory.getAreaHeight(h.getPlaceType()) * 0.9f);
            }
            stake.setMaxHeight(factory.getStakeHeight() * 0.9f);
            higherOddsP = factory.higherOddsPosition;
            lowerOddsP = factory.lowerOddsPosition;

            // Each text size is derived from the label's typeface and its rectangle height, so the
            // odds fit their box.
            float higherOddsTextSize = Utils.calculateTextSize(higherOdds.getTypeface(), higherOddsP.height());
            float lowerOddsTextSize = Utils.calculateTextSize(lowerOdds.getTypeface(), lowerOddsP.height());
            higherOdds.setTextSize(TypedValue.COMPLEX_UNIT_PX, higherOddsTextSize);
            lowerOdds.setTextSize(TypedValue.COMPLEX_UNIT_PX, lowerOddsTextSize);
            // Re-renders the current card, if there is one, so the holders take their new sizes
            // and the odds are refreshed.
            GameCard c = getGameContext().getCurrentCard();
            if (c != null) {
                refreshCardViews(new Card(Live2Utils.Cards.getCardCode(c)));
            }
            // The overlay is shown only on landscape tablets. Its layout params take the size of
            // the scaled overlay rectangle.
            overlayHolder.setVisibility(overlayNeeded() ? View.VISIBLE : View.GONE);
            if (overlayNeeded()) {
                overlayPosition = getOverlayPosition();
                overlayHolder.setLayoutParams(new ViewGroup.LayoutParams(overlayPosition.width(), overlayPosition.height()));
            }
            isPlayerPositionsInited = true;
        }
        return isPlayerPositionsInited;
    }

    /**
     * Maps the overlay rectangle from video-player coordinates to this view, scaling each axis
     * separately. A 1920x1080 player on a 1280x720 view gives 2/3 on both axes, so left 300
     * becomes 200. The overlay must be non-null; the caller checks this first.
     */
    private Rect getOverlayPosition() {
        HiloDigitalOverlay digitalOverlay = (HiloDigitalOverlay) getGameContext().getDigitalOverlay();
        RectF texture = digitalOverlay.getOverlayRect();
        AVideoPlayer instance = CommonApplication.getPlayerInstance();
        float scaleX = (float) this.getWidth() / instance.getWidth();
        float scaleY = (float) this.getHeight() / instance.getHeight();

        return new Rect(
                (int) (texture.left * scaleX),
                (int) (texture.top * scaleY),
                (int) (texture.right * scaleX),
                (int) (texture.bottom * scaleY));
    }

    /**
     * Runs once, from the constructor. Overlay and odds labels are added first, then the card
     * holders, then the stake, so later children draw above earlier ones.
     */
    private void initializeViews() {
        Context context = getContext();

        overlayHolder = new ImageView(getContext());
        overlayHolder.setImageResource(R.drawable.hilo_overlay);
        overlayHolder.setScaleType(ImageView.ScaleType.FIT_XY);

        // Inflated with no parent, so no parent layout params apply; the labels' bounds are set in
        // onDynamicLayout.
        higherOdds = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.odds_text, null);
        lowerOdds = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.odds_text, null);

        addView(overlayHolder);
        addView(higherOdds);
        addView(lowerOdds);

        for (HiloTablePosition position : HiloTablePosition.ALL_PLACES) {
            dropRectViews.add(position, new HiloDropRectView(context, position));
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        HiloContext hiloContext = getGameContext();

        for (HiloTablePosition position : HiloTablePosition.ALL_PLACES) {
            // Each chip view is data-bound to the hilo context, and the layout's root must be a
            // HiloChipsView for the cast to succeed.
            HiloChipViewBinding binding = DataBindingUtil.inflate(inflater, R.layout.hilo_chip_view, null, false);
            binding.setContext(hiloContext);
            HiloChipsView bjChipsView = (HiloChipsView) binding.getRoot();
            chipViews.add(position, bjChipsView);
        }

        for (HiloCardPosition position : HiloCardPosition.values()) {
            cardViews.put(position, new HiloCardHolder(context));
            addView(cardViews.get(position));
        }

        // The stake view is bound to the hilo context, the global balance manager and the bet
        // manager's stake.
        HiloStakeViewBinding binding = (HiloStakeViewBinding) DataBindingUtil.inflate(inflater, R.layout.hilo_stake_view, null, false);
        binding.setContext(hiloContext);
        binding.setBalanceManager(GameContext.getInstance().getBalanceManager());
        binding.setStake(hiloContext.getBetManager().getStake());

        stake = (HiloStakeView) binding.getRoot();
        addView(stake);
    }

    @Override
    protected void onDynamicLayout(int width, int height) {
        // Each drop rect is laid out directly on its bet area. If any view or its bet place is
        // missing, the whole method returns, so chips, cards, overlay, stake and odds keep their
        // old layout for this pass.
        for (HiloDropRectView view : dropRectViews) {
            if (view == null || view.getBetPlace() == null) {
                return;
            }
            HiloDropRect betPlace = (HiloDropRect) view.getBetPlace();

            IScreenArea area = betPlace.getArea();
            Rect rect = area.getRect();

            view.layout(rect.left, rect.top, rect.right, rect.bottom);
        }
        for (HiloChipsView view : chipViews) {
            int viewWidth = view.getMeasuredWidth();
            int viewHeight = view.getMeasuredHeight();

            BetPlace<HiloTablePosition> rect = view.getBetPlace();

            IScreenArea area = rect.getArea();

            // Chips are centered on the area's chip point: a 40x40 view at point (100, 60) spans x
            // 80..120 and y 40..80.
            int x = area.getChipsX() - viewWidth / 2;
            int y = area.getChipsY() - viewHeight / 2;
            view.layout(x, y, x + viewWidth, y + viewHeight);
        }

        for (HiloCardHolder view : cardViews.values()) {
            // Hidden holders are skipped. A visible holder must already have a position.
            if (view.getVisibility() == View.VISIBLE) {
                RectF position = view.getPosition();
                view.layout((int)position.left, (int)position.top, (int)position.right, (int)position.bottom);
            }
        }

        if (overlayHolder.getVisibility() == View.VISIBLE) {
            overlayHolder.layout(overlayPosition.left, overlayPosition.top, overlayPosition.right, overlayPosition.bottom);
        }

        RectF position = stake.getPosition();
        int viewWidth = stake.getMeasuredWidth();
        int viewHeight = stake.getMeasuredHeight();
        // The stake is centered on its rectangle using its measured size; integer halving drops
        // the odd pixel.
        int x = (int) (position.centerX() - viewWidth / 2);
        int y = (int) (position.centerY() - viewHeight / 2);
        stake.layout(x, y, x + viewWidth, y + viewHeight);

        if (higherOddsP != null) {
            higherOdds.layout(
                    (int) higherOddsP.left,
                    (int) higherOddsP.top,
                    (int) higherOddsP.right,
                    (int) higherOddsP.bottom);
        }

        if (lowerOddsP != null) {
            lowerOdds.layout(
                    (int) lowerOddsP.left,
                    (int) lowerOddsP.top,
                    (int) lowerOddsP.right,
                    (int) lowerOddsP.bottom);
        }
    }

    @Override
    protected void onPostLayout() {
        super.onPostLayout();
        for (HiloCardHolder view : cardViews.values()) {
            view.update(State.CARDS, null);
        }

        for (HiloDropRectView view : dropRectViews) {
            view.update(State.ACTIVE_BET_PLACES, null);
        }

        stake.update(State.BETS, null);
    }

    @Override
    public void updateSmartMasks() {
        // The background mask is updated before the base class refreshes its own masks.
        updateMaskVisibility();
        super.updateSmartMasks();
    }

    private void updateMaskVisibility() {
        DigitalOverlay o = getGameContext().getDigitalOverlay();
        if (overlayNeeded() && o != null) {
            // Loads the mask asynchronously. Once it loads, the drawable is inset and set as this
            // view's background, but only outside tablet portrait. When no overlay is needed, the
            // background is cleared.
            Utils.loadImage(maskHolder, o.getMaskUrl(), 0, new DefaultLoadImageCallback(){
                @Override
                public void onImageLoaded(ImageView imageView, String url) {
                    if (!UIConfigUtils.isTabletPortrait()) {
                        Drawable drawable = imageView.getDrawable();
                        drawable = setupPaddings(drawable);
                        setBackgroundDrawable(drawable);
                    }
                }
            });
        } else {
            setBackgroundDrawable(null);
        }
    }

    @NonNull
    public Drawable setupPaddings(Drawable drawable) {
        AVideoPlayer videoPlayer = CommonApplication.getPlayerInstance();
        InsetDrawable insetDrawable = new InsetDrawable(
                drawable,
                0,
                0,
                (int) (videoPlayer.getWidthScale() * (videoPlayer.getWidth() - videoPlayer.getVisibleWidth())),
                (int) (videoPlayer.getHeightScale() * (videoPlayer.getHeight() - videoPlayer.getVisibleHeight())));

        return insetDrawable;
    }

    /**
     * True only on a tablet that is not in portrait.
     */
    private boolean overlayNeeded() {
        return UIConfigUtils.isTablet() && !UIConfigUtils.isTabletPortrait();
    }

    @Override
    protected void handleEvent(Event event, Object eventData) {
        switch (event.getType()) {

            case ON_HILO_CARD_UPDATED:
                Card card = Event.EVENT_ON_HILO_CARD_UPDATED.getValue(eventData);
                refreshCardViews(card);
                updateOdds(card);
                break;
        }
        super.handleEvent(event, eventData);
    }

    private void updateOdds(Card card) {
        // Odds are stored multiplied by 100 and indexed by the card's offset: higher reads
        // ODDSx100[offset], and lower mirrors that index from the end of the table. An ace has no
        // higher odds and a 2 has no lower odds, so those labels are blanked. A stored 250 prints
        // as x2.50, and 1005 as x10.05.
        int offset = Live2Utils.Cards.getOffset(card);

        long higher = card.getFace() == Card.Face.ACE ? 0 : HiloBetManager.ODDSx100[offset];
        long lower = card.getFace() == Card.Face._2 ? 0 : HiloBetManager.ODDSx100[HiloBetManager.ODDSx100.length - offset];

        higherOdds.setText(card.getFace() == Card.Face.ACE ? "" : String.format("x%d.%02d", higher / 100, higher % 100));
        lowerOdds.setText(card.getFace() == Card.Face._2 ? "" : String.format("x%d.%02d", lower / 100, lower % 100));
    }

    private void refreshCardViews(Card card) {
        // The center and snap holders both show the same single card, at sizes chosen by device
        // type; the odds are then recomputed.
        List<Card> cards = new ArrayList<Card>();
        cards.add(card);
        HiloCardHolder view = cardViews.get(HiloCardPosition.CENTER);
        boolean isTablet = UIConfigUtils.isTablet();
        view.init(cards, isTablet ? CardView.CardSize._zoom : CardView.CardSize.hilo_center);
        HiloCardHolder snapView = cardViews.get(HiloCardPosition.SNAP);
        snapView.init(cards, isTablet ? CardView.CardSize.hilo_snap_tablet : CardView.CardSize.split_zoom);
        updateOdds(card);
    }

    @Override
    public Set<State> getSupportedStates() {
        return states;
    }

    @Override
    public void update(State newState, Object payload) {
        CommonApplication.getInstance().getEventQueue().postUiUpdate(State.ACTIVE_BET_PLACES);
        super.update(newState, payload);
    }
}
