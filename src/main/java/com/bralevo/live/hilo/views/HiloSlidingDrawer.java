/*
 * Sliding drawer for the hilo screen that adds the IUpdatable type to the common drawer and passes
 * both constructors straight through. It declares no members of its own, so the IUpdatable methods
 * come from the base class or the interface.
 */
package com.bralevo.live.hilo.views;

import android.content.Context;
import android.util.AttributeSet;

import com.bralevo.live.ui.views.CommonSlidingDrawer;
import com.bralevo.live.utils.IUpdatable;

public class HiloSlidingDrawer extends CommonSlidingDrawer implements IUpdatable {

    public HiloSlidingDrawer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public HiloSlidingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
