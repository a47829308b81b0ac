/*
 * Hilo action bar that installs a HiloActionsController and, once inflated, registers five
 * buttons, each an action paired with its drawable.
 */
package com.bralevo.live.hilo.views;

import android.content.Context;
import android.util.AttributeSet;

import com.bralevo.live.R;
import com.bralevo.live.core.api.CommonAction;
import com.bralevo.live.core.api.HiloAction;
import com.bralevo.live.ui.views.ActionLayout;
import com.bralevo.live.utils.HiloActionsController;

public class HiloActionLayout extends ActionLayout {
    private static final String TAG = HiloActionLayout.class.getSimpleName();
    @Override
    protected void initActionsController() {
        // Overrides the base hook that supplies a controller; stores a hilo-specific controller in
        // the inherited field and passes this layout to it.
        controller = new HiloActionsController(this);
    }
    public HiloActionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HiloActionLayout(Context context) {
        super(context);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Buttons are added only after super.onFinishInflate() has run, in this order: clear,
        // skip, collect all, collect some, confirm.
        addAction(CommonAction.CLEAR, R.drawable.btn_clear);
        addAction(HiloAction.SKIP, R.drawable.btn_skip);
        addAction(HiloAction.COLLECT_ALL, R.drawable.btn_collect_all);
        addAction(HiloAction.COLLECT_SOME, R.drawable.btn_collect_some);
        addAction(CommonAction.CONFIRM, R.drawable.btn_confirm);
    }

}
