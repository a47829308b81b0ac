/*
 * Shows a tooltip balloon: a PopupWindow sized to its content that dismisses when the content is
 * tapped. mType holds a balloon drawable resource id. It is applied as the background only for the
 * built-in layout, and showAuto uses it to place the balloon next to an anchor view. Every show
 * method first shows the popup at 0,0 and then calls update to move it. Where the popup's size
 * matters, the content is measured between those two steps.
 */
package com.bralevo.live.roulette.ui.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bralevo.live.R;

public class AIPopupWindow extends PopupWindow {

    private final View mContainer;
    private final TextView mText;
    /**
     * A drawable resource id, and 0 until setType is called. With 0, showAuto(View) matches no
     * case and shows nothing, and showAuto(view, dX, dY) only lifts the popup by the anchor's
     * height.
     */
    private int mType;

    /**
     * True only when a caller supplies its own container, in which case setType leaves that
     * container's background alone.
     */
    private boolean mCustomContainer;

    public AIPopupWindow(Context context) {
        this(LayoutInflater.from(context).inflate(R.layout.cmn_tooltip, null));
        // Must follow this(...), because the delegated constructor sets the flag to true.
        mCustomContainer = false;
        // Expects cmn_tooltip to contain close_btn. Without it findViewById returns null and
        // setOnClickListener throws.
        View closeButton = mContainer.findViewById(R.id.close_btn);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public AIPopupWindow(View container) {
        super(container, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mContainer = container;
        // May be null if the container has no tool_tip_text view; setText and setTextAlign check
        // for that.
        mText = (TextView) mContainer.findViewById(R.id.tool_tip_text);
        getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mCustomContainer = true;
    }

    public void setText(int textId) {
        if (mText != null) {
            mText.setText(textId);
        }
    }

    public void setTextAlign(int gravity) {
        if (mText != null) {
            mText.setGravity(gravity);
        }
    }

    public void setType(int type) {
        // Setting the same type again skips reloading the background.
        if (mType != type) {
            mType = type;

            if (!mCustomContainer) {
                mContainer.setBackgroundResource(mType);
            }
        }
    }

    /**
     * Picks an anchor point for each balloon type. The bottom type uses the anchor's centre,
     * bottom-left uses the left edge at mid-height, and both upper types use the bottom-right
     * corner. All values come from the anchor's measured size.
     */
    public void showAuto(View view) {
        switch (mType) {
            case R.drawable.cmn_hints_ballon_buttom:
                showAuto(view, view.getMeasuredWidth() / 2, view.getMeasuredHeight() / 2);
                break;
            case R.drawable.cmn_hints_ballon_buttom_left:
                showAuto(view, 0, view.getMeasuredHeight() / 2);
                break;
            case R.drawable.cmn_hints_ballon_upper_left:
                showAuto(view, view.getMeasuredWidth(), view.getMeasuredHeight());
                break;
            case R.drawable.cmn_hints_ballon_upper_right:
                showAuto(view, view.getMeasuredWidth(), view.getMeasuredHeight());
                break;
        }
    }

    public void showAuto(View view, int dX, int dY) {
        showAtLocation(view, 0, 0, 0);
        getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        int x = 0;
        // update(anchor, ...) offsets from the anchor's bottom-left, so starting y at minus the
        // anchor height makes dY relative to its top. Example for the bottom type, with a 100x40
        // anchor, 80x30 content and dX=50, dY=20: x = -40+50 = 10 and y = -40-30+20 = -50. The
        // balloon is then centred horizontally, and its bottom edge sits on the anchor's mid-line.
        int y = -view.getMeasuredHeight();
        switch (mType) {
            case R.drawable.cmn_hints_ballon_buttom:
                x += -getContentView().getMeasuredWidth() / 2 + dX;
                y += -getContentView().getMeasuredHeight() + dY;
                break;

            case R.drawable.cmn_hints_ballon_buttom_left:
                x += dX;
                y += -getContentView().getMeasuredHeight() + dY;
                break;

            case R.drawable.cmn_hints_ballon_upper_left:
                x += dX;
                y += dY;
                break;

            case R.drawable.cmn_hints_ballon_upper_right:
                x += -getContentView().getMeasuredWidth() + dX;
                y += dY;
                break;
        }
        // A width and height of -1 keep the popup's current size.
        update(view, x, y, -1, -1);
    }

    public void show(View view, int x, int y) {
        showAtLocation(view, 0, 0, 0);
        // Moves the popup to absolute x, y; the final true forces the update even when nothing
        // else changed.
        update(x, y, -1, -1, true);
    }

    public void show(View view, int x, int y, int width, int height) {
        showAtLocation(view, 0, 0, 0);
        update(x, y, width, height, true);
    }

    public void showWithOffset(View view, int offsetX, int offsetY) {
        showAtLocation(view, 0, 0, 0);
        getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // The popup's right edge lands offsetX to the right of the anchor's left edge, and its top
        // offsetY below the anchor's bottom.
        update(view, -getContentView().getMeasuredWidth() + offsetX, offsetY, -1, -1);
    }

}
