/*
 * Betting area for one baccarat position that, during a betting round, shows a position-specific
 * background and blinks, and drops both outside the round. setPosition picks the background that a
 * later setBettingRound(true) applies. The static create methods build instances from a
 * data-binding layout, binding the position, game context and bet manager.
 */
package com.bralevo.live.baccarat.ui.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.bralevo.live.R;
import com.bralevo.live.databinding.BaccaratDropRectBinding;
import com.bralevo.live.logic.BaccaratPlayerPosition;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.ui.views.AbstractDropRectView;

public class BCRDropRectView extends AbstractDropRectView<BaccaratPlayerPosition> {

    /**
     * Loaded once per instance in each constructor and reused each time a betting round starts.
     */
    private final Animation blinkAnimation;

    private int bettingResId;

    public BCRDropRectView(Context context) {
        super(context);

        blinkAnimation = loadAnimation();
    }

    public BCRDropRectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        blinkAnimation = loadAnimation();
    }

    public BCRDropRectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        blinkAnimation = loadAnimation();
    }

    private Animation loadAnimation() {
        return AnimationUtils.loadAnimation(getContext(), R.anim.blink);
    }

    /**
     * BIG, SMALL and the four pair positions share the rectangular drawable. Any other position
     * keeps the previous resource id, which starts at 0.
     */
    public void setPosition(BaccaratPlayerPosition position) {
        switch (position) {
            case BANKER:
                bettingResId = R.drawable.bcr_position_banker;
                break;
            case PLAYER:
                bettingResId = R.drawable.bcr_position_player;
                break;
            case TIE:
                bettingResId = R.drawable.bcr_position_tie;
                break;
            case BIG:
            case SMALL:
                bettingResId = R.drawable.bcr_position_rect;
                break;
            case PLAYER_PAIR:
            case BANKER_PAIR:
            case PERFECT_PAIR:
            case EITHER_PAIR:
                bettingResId = R.drawable.bcr_position_rect;
                break;
        }
    }

    /**
     * If setPosition never set a resource, bettingResId is 0 and setBackgroundResource(0) leaves
     * no background, though the blink still starts.
     */
    public void setBettingRound(boolean bettingRound) {
        if (bettingRound) {
            setBackgroundResource(bettingResId);
            startAnimation(blinkAnimation);
        } else {
            setBackgroundDrawable(null);
            clearAnimation();
        }
    }

    public static BCRDropRectView create(Context context, BaccaratPlayerPosition position) {
        return create(LayoutInflater.from(context), position);
    }

    /**
     * binding.root is returned as is, so the layout's root element is this view type. The bet
     * manager comes from BCRBetsDeskView's game context.
     */
    public static BCRDropRectView create(LayoutInflater layoutInflater, BaccaratPlayerPosition position) {
        BaccaratDropRectBinding binding = BaccaratDropRectBinding.inflate(layoutInflater);

        binding.setPosition(position);
        binding.setGameContext(GameContext.getInstance());
        binding.setBetManager(BCRBetsDeskView.getGameContext().getBetManager());

        return binding.root;
    }


}
