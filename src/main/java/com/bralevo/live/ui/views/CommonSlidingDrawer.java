/*
 * Sliding drawer with an optional handle_button image that toggles it open or closed on click. It
 * never intercepts touches that land on the handle_history_view.
 */
package com.bralevo.live.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.bralevo.live.R;

public class CommonSlidingDrawer extends BaseSlidingDrawer {

    private ImageView handleButton;

    public CommonSlidingDrawer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CommonSlidingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        handleButton = (ImageView)findViewById(R.id.handle_button);
        // The button is optional; without it, no click handler is set and getHandleButton returns
        // null.
        if (handleButton != null) {
            handleButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isOpened()) {
                        animateClose();
                    } else {
                        animateOpen();
                    }
                }
            });
        }
    }

    @Override
    public ImageView getHandleButton() {
        return handleButton;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Raw screen coordinates are tested, so touches over handle_history_view go to that view;
        // elsewhere the base class decides.
        return !isPointInsideView(ev.getRawX(), ev.getRawY(), findViewById(R.id.handle_history_view)) && super.onInterceptTouchEvent(ev);
    }
}
