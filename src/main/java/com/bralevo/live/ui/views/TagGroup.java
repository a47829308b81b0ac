/*
 * Lays children out left to right in rows, starting a new row when the next child would overflow
 * the available width. Both onMeasure and onLayout split the visible children into rows with
 * classifyViews. This uses measured sizes plus margins, adds horizontalSpacing between children,
 * and separates rows by verticalSpacing. Measurement reports the widest row and the summed row
 * heights. Layout then shifts the block of rows vertically, and each row horizontally, according
 * to gravity. The LayoutParams overrides give children MarginLayoutParams, so their margins are
 * counted.
 */
package com.bralevo.live.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.bralevo.live.R;

import java.util.ArrayList;
import java.util.List;

public class TagGroup extends ViewGroup {

    /**
     * Called from onMeasure only when both incoming spec sizes are non-zero, after the children
     * are measured and before the rows are computed.
     */
    public interface OnMeasureListener{
        void onMeasure(TagGroup view, int widthMeasureSpec, int heightMeasureSpec);
    }

    /**
     * Holds one row's children in order; its width and height are recomputed from the measured
     * sizes on every call.
     */
    class Row {

        private List<View> views = new ArrayList<View>();

        void addView(View view) {
            views.add(view);
        }

        View removeLast() {
            return views.remove(views.size() - 1);
        }

        int width() {
            int width = 0;
            for (View view : views) {
                width += getViewWidthWithMargins(view);
            }
            // Spacing counts only the gaps between children: three children of 40 px with 10 px
            // spacing give 120 + 20 = 140.
            return width + horizontalSpacing * (views.size() - 1);
        }

        /**
         * Row height is the tallest child including its vertical margins; shorter children stay at
         * the top of the row, offset by their own top margin.
         */
        int height() {
            int height = 0;
            for (View view : views) {
                int h = getViewHeightWithMargins(view);
                if (h > height) {
                    height = h;
                }
            }
            return height;
        }

    }

    private int verticalSpacing;
    private int horizontalSpacing;
    /**
     * Stays top-left when constructed from code or when no gravity attribute is set.
     */
    private int gravity = Gravity.LEFT | Gravity.TOP;
    private OnMeasureListener onMeasureListener;

    public TagGroup(Context context) {
        super(context);
    }

    public TagGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        obtainAttrs(context, attrs);
    }

    public TagGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        obtainAttrs(context, attrs);
    }

    @TargetApi(value = Build.VERSION_CODES.LOLLIPOP)
    public TagGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        obtainAttrs(context, attrs);
    }

    private void obtainAttrs(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TagGroup);
        // The current field values serve as defaults, so a missing attribute leaves the spacing at
        // 0 and the gravity at top-left.
        verticalSpacing = a.getDimensionPixelOffset(R.styleable.TagGroup_verticalSpacing, verticalSpacing);
        horizontalSpacing = a.getDimensionPixelOffset(R.styleable.TagGroup_horizontalSpacing, horizontalSpacing);
        gravity = a.getInt(R.styleable.TagGroup_android_gravity, gravity);
        a.recycle();
    }

    /**
     * Greedy split: each visible child is appended, and if the row then exceeds width, that child
     * moves to a fresh row. With width 100 and spacing 10, children of 40, 40 and 40 give 90 after
     * two and 140 after the third, so the third opens a second row. GONE children take no place.
     */
    private List<Row> classifyViews(int width) {
        List<Row> rows = new ArrayList<Row>();
        Row row = new Row();
        rows.add(row);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            row.addView(child);
            if (row.width() > width) {
                Row nextRow = new Row();
                // A child that is wider than width on its own stays in its current row, and the
                // new row starts empty.
                if (row.views.size() > 1) {
                    View last = row.removeLast();
                    nextRow.addView(last);
                }
                row = nextRow;
                rows.add(row);
            }
        }
        return rows;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children must be measured first, because the row split and the sizes below read their
        // measured widths and heights.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // Multiplying the two sizes tests that neither of them is zero.
        if (onMeasureListener != null && (View.MeasureSpec.getSize(widthMeasureSpec)
                * View.MeasureSpec.getSize(heightMeasureSpec) > 0)) {
            // Invoke the listener only when we know the view's size.
            onMeasureListener.onMeasure(this, widthMeasureSpec, heightMeasureSpec);
        }
        // Padding is subtracted so that rows wrap against the content width.
        List<Row> rows = classifyViews(View.MeasureSpec.getSize(widthMeasureSpec)
                - getPaddingLeft() - getPaddingRight());
        int width = 0;
        int height = 0;
        for (Row row : rows) {
            int w = row.width();
            if (w > width) {
                width = w;
            }
            height += row.height();
        }
        // Adds one verticalSpacing between each pair of rows: two rows of 30 px with spacing 8
        // give 68.
        height += (rows.size() - 1) * verticalSpacing;
        // resolveSize fits the wanted size to the spec: an EXACTLY spec replaces it, and an
        // AT_MOST spec caps it.
        setMeasuredDimension(resolveSize(getPaddingLeft() + width + getPaddingRight(), widthMeasureSpec),
                resolveSize(getPaddingTop() + height + getPaddingBottom(), heightMeasureSpec));
    }

    /**
     * Lets code outside the class re-measure all children with chosen specs, since measureChildren
     * itself is protected.
     */
    public void remeasureChildren(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int w = r - l - getPaddingLeft() - getPaddingRight();
        final int h = b - t - getPaddingTop() - getPaddingBottom();
        // Rows are recomputed from the final laid-out width, which can differ from the width used
        // in onMeasure.
        List<Row> rows = classifyViews(w);
        int y = getPaddingTop();
        // Center gravity moves the block of rows down by half the spare height, and any other
        // non-top vertical gravity moves it by all of it. When the rows are taller than h, dy is
        // negative and the rows move up.
        if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) != Gravity.TOP) {
            int rh = 0;
            for (Row row : rows) {
                rh += row.height();
            }
            rh += (rows.size() - 1) * verticalSpacing;
            int dy = h - rh;
            if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.CENTER_VERTICAL) {
                dy /= 2;
            }
            y += dy;
        }
        for (Row row : rows) {
            int x = getPaddingLeft();
            // The same rule applies per row horizontally: with w 300 and a row 200 wide, a
            // centered row moves right by 50, and a right-aligned row moves right by 100.
            if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) != Gravity.LEFT) {
                int dx = w - row.width();
                if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL) {
                    dx /= 2;
                }
                x += dx;
            }
            for (View view : row.views) {
                int marginRight = 0;
                int marginLeft = 0;
                int marginTop = 0;
                if (view.getLayoutParams() instanceof MarginLayoutParams) {
                    MarginLayoutParams params = (MarginLayoutParams) view.getLayoutParams();
                    marginLeft = params.leftMargin;
                    marginTop = params.topMargin;
                    marginRight = params.rightMargin;
                }
                // Each child sits inside its left and top margins at its measured size; its right
                // margin and horizontalSpacing are added before the next child.
                view.layout(x + marginLeft, y + marginTop,
                        x + marginLeft + view.getMeasuredWidth(), y + marginTop + view.getMeasuredHeight());
                x += horizontalSpacing + marginLeft + view.getMeasuredWidth() + marginRight;
            }
            y += row.height() + verticalSpacing;
        }
    }

    public void setOnMeasureListener(OnMeasureListener listener) {
        this.onMeasureListener = listener;
    }

    /**
     * Counts rows for a given content width from the children's current measured sizes, so the
     * result is only meaningful after they have been measured.
     */
    public int getRowsCount(int width) {
        return classifyViews(width).size();
    }

    /**
     * Margins count only when the child has MarginLayoutParams, which the overrides below supply
     * to children added to this group.
     */
    static int getViewWidthWithMargins(View view) {
        int width = view.getMeasuredWidth();
        LayoutParams l = view.getLayoutParams();
        if(l instanceof MarginLayoutParams)    {
            MarginLayoutParams lp = (MarginLayoutParams)l;
            width += lp.leftMargin + lp.rightMargin;
        }
        return width;
    }

    static int getViewHeightWithMargins(View view) {
        int height = view.getMeasuredHeight();
        LayoutParams l = view.getLayoutParams();
        if(l instanceof MarginLayoutParams)    {
            MarginLayoutParams lp = (MarginLayoutParams)l;
            height += lp.topMargin + lp.bottomMargin;
        }
        return height;
    }

    // ViewGroup LayoutParams overrides

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }
}
