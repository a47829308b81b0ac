/*
 * Simple-mode card place that inflates its own layout with a titled points bubble and picks card
 * sizes for phones and tablets. Place type, card visibility and bubble title come from XML
 * attributes via getParams or from a direct setupParams call. setupParams also mirrors the layout
 * for banker versus player and styles the bubble for squeeze mode.
 */
package com.bralevo.live.baccarat.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralevo.live.R;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.logic.AbstractPlayerCards;
import com.bralevo.live.logic.BaccaratPlayerPosition;
import com.bralevo.live.ui.views.cards.CardView;

public class BCRSMCardPlaceView extends BCRCardPlaceView{
    /**
     * These fields have no initializers, so the values init assigns while the superclass
     * constructor runs are kept.
     */
    String bubbleTitle;
    TextView pointsTitle;
    View pointsWrapper;

    /**
     * No attributes are read here, so place type, visibility and bubble styling stay unset until
     * setupParams is called.
     */
    public BCRSMCardPlaceView(Context context) {super(context);}

    public BCRSMCardPlaceView(Context context, AttributeSet attrs){
        super(context, attrs);
        getParams(context,attrs);
    }

    public BCRSMCardPlaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        getParams(context,attrs);
    }

    /**
     * Missing attributes fall back to the banker id, visible cards and a null title. The
     * TypedArray is recycled even if reading fails.
     */
    void getParams(Context context, AttributeSet attrs){
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BCRSMCardPlaceView);
        int playerType = BaccaratPlayerPosition.BANKER.id;
        String title = bubbleTitle;
        boolean cardsVisible = true;
        try {
            playerType =typedArray.getInt(R.styleable.BCRSMCardPlaceView_playerType, BaccaratPlayerPosition.BANKER.id);
            cardsVisible = typedArray.getBoolean(R.styleable.BCRSMCardPlaceView_cardsVisible, true);
            title = typedArray.getString(R.styleable.BCRSMCardPlaceView_bubbleTitle);
        } finally {
            typedArray.recycle();
        }
        setupParams(title, playerType, cardsVisible);
    }

    /**
     * setPlaceType runs first because the rest reads getPlaceType, and for a banker it already
     * triggers updateBubbles. The banker's bubble sits right with cards gravitating left, and
     * other types are mirrored. With squeeze on, the title hides and text size comes from a pixel
     * dimension.
     */
    public void setupParams(String bubbleTitle, int playerType, boolean cardsVisible){
        this.bubbleTitle = bubbleTitle;
        setPlaceType(BaccaratPlayerPosition.valueOf(playerType));
        setCardsVisible(cardsVisible);

        boolean isBanker = getPlaceType() == BaccaratPlayerPosition.BANKER;

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) pointsWrapper.getLayoutParams();
        lp.addRule(isBanker?RelativeLayout.ALIGN_PARENT_RIGHT:RelativeLayout.ALIGN_PARENT_LEFT);
        cardsHand.setGravity((isBanker?Gravity.LEFT:Gravity.RIGHT) | Gravity.CENTER_VERTICAL);

        if(isSqueezeEnabled()){
            int bubbleBGRes = isBanker?R.drawable.sqz_banker_bubble_bg:R.drawable.sqz_player_bubble_bg;
            pointsWrapper.setBackgroundResource(bubbleBGRes);
            pointsTitle.setVisibility(GONE);
            points.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.sqz_bubble_text_size));
        }else{
            int bubbleBGRes = isBanker?R.drawable.ic_banker_score:R.drawable.ic_player_score;
            pointsWrapper.setBackgroundResource(bubbleBGRes);
            pointsTitle.setText(bubbleTitle);
        }
    }

    @Override
    protected void init() {
        inflate(getContext(), R.layout.sm_cards_and_amount, this);
        cardsHand = (BCRCardHolder) findViewById(R.id.bcr_cards_hand);
        points = (TextView) findViewById(R.id.bcr_cards_hand_points_bubble);
        pointsWrapper = findViewById(R.id.sm_points_wrapper);
        pointsTitle = (TextView) findViewById(R.id.sm_points_title);
    }

    @Override
    @NonNull
    public CardView.CardSize getCardSize() {
        // 4:3 tablets get simple_mode_tablet_4x3, other tablets simple_mode_tablet, and phones
        // simple_mode.
        return UIConfigUtils.isTablet()?
                UIConfigUtils.isTablet4x3()?CardView.CardSize.simple_mode_tablet_4x3:CardView.CardSize.simple_mode_tablet
                :CardView.CardSize.simple_mode;
    }

    @Override
    public int getCardsOffset() {
        return (int) getResources().getDimension(R.dimen.sm_padding_between_cards);
    }

    /**
     * Ignores the given state, the superclass and the preference, and toggles the whole bubble
     * wrapper only on whether the hand is hidden or invisible.
     */
    @Override
    public void updateBubbles(AbstractPlayerCards.BubbleState state) {
        pointsWrapper.setVisibility(shouldShowBubbles() ? VISIBLE:GONE);
    }
}
