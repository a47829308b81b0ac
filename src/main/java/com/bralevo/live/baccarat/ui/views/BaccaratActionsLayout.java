/*
 * An action button bar for baccarat that registers five common actions, each with its own button
 * drawable, once it is inflated from XML.
 */
package com.bralevo.live.baccarat.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import com.bralevo.live.R;
import com.bralevo.live.core.api.CommonAction;
import com.bralevo.live.ui.views.ActionLayout;

public class BaccaratActionsLayout extends ActionLayout {
    public BaccaratActionsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaccaratActionsLayout(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        // onFinishInflate runs only when the layout is inflated, so a bar built only in code never
        // registers these actions.
        super.onFinishInflate();
        addAction(CommonAction.SPIN_DEAL, R.drawable.btn_deal);
        addAction(CommonAction.UNDO, R.drawable.btn_undo);
        addAction(CommonAction.CONFIRM, R.drawable.btn_confirm);
        addAction(CommonAction.DOUBLE, R.drawable.btn_double);
        addAction(CommonAction.REBET, R.drawable.btn_rebet);

    }

}
