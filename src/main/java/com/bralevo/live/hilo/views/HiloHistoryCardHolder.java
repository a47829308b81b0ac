/*
 * Card holder for history entries. It reports no supported states and redraws its cards at a
 * larger size while selected.
 */
package com.bralevo.live.hilo.views;

import android.content.Context;
import android.util.AttributeSet;

import com.bralevo.live.ui.views.cards.CardView;

import java.util.Collections;
import java.util.Set;

public class HiloHistoryCardHolder extends HiloCardHolder {
    public HiloHistoryCardHolder(Context context) {
        super(context);
    }

    public HiloHistoryCardHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HiloHistoryCardHolder(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public Set<State> getSupportedStates() {
        return Collections.emptySet();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        init(getCards(), selected ? CardView.CardSize._zoom_selected : CardView.CardSize._zoom);
    }
}
