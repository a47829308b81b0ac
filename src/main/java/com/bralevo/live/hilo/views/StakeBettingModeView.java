/*
 * Lets the player choose between betting all or some of the stake, using two buttons inflated from
 * a layout. Each button takes its top icon and icon size from the StakeBettingMode it stands for.
 * A click writes that mode into the HiloContext of the hosting activity. Clicking does not
 * highlight a button by itself; the selection changes only through setBettingMode.
 */
package com.bralevo.live.hilo.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralevo.live.R;
import com.bralevo.live.hilo.HiloActivity;
import com.bralevo.live.hilo.HiloContext;
import com.bralevo.live.hilo.bets.StakeBettingMode;

public class StakeBettingModeView extends LinearLayout implements View.OnClickListener {

    private TextView betAll;
    private TextView betSome;

    public StakeBettingModeView(Context context) {
        super(context);
        init(context);
    }

    public StakeBettingModeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StakeBettingModeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.hilo_bet_all_some, this);

        betAll = (TextView) findViewById(R.id.btn_bet_all);
        betSome = (TextView) findViewById(R.id.btn_bet_some);

        initButton(context, betAll);
        initButton(context, betSome);
    }

    private void initButton(Context context, TextView button) {
        button.setOnClickListener(this);
        StakeBettingMode bettingMode = getStakeBettingMode(button);
        Drawable drawable = context.getResources().getDrawable(bettingMode.icon);
        // Dimension resources become whole pixels for the icon bounds, which setCompoundDrawables
        // needs because it draws the drawable at the bounds already set.
        drawable.setBounds(0, 0, context.getResources().getDimensionPixelOffset(bettingMode.width), context.getResources().getDimensionPixelOffset(bettingMode.height));
        button.setCompoundDrawables(null, drawable, null, null);
    }

    public void setBettingMode(StakeBettingMode bettingMode) {
        betAll.setSelected(bettingMode == StakeBettingMode.BET_ALL);
        betSome.setSelected(bettingMode == StakeBettingMode.BET_SOME);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        betAll.setEnabled(enabled);
        betSome.setEnabled(enabled);
    }

    @Override
    public void onClick(View v) {
        // Assumes the view's context is a HiloActivity; with any other context this cast fails.
        HiloContext context = ((HiloActivity) getContext()).getGameContext();

        context.setStakeBettingMode(getStakeBettingMode(v));

    }

    @NonNull
    private StakeBettingMode getStakeBettingMode(View v) {
        // Any view other than the bet-all button maps to BET_SOME.
        return v == betAll ? StakeBettingMode.BET_ALL : StakeBettingMode.BET_SOME;
    }
}
