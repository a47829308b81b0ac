/*
 * Lays out one button per special bet in a grid of equal cells, with each button drawn as a
 * centred square. setSpecialBets rebuilds the children, and onLayout asks the cell provider for
 * each visible child's row and column. The grid's row and column counts come from the cell of the
 * last child. The provider fills either a fixed number of columns (one by default) or a fixed
 * number of rows, depending on XML attributes. Tapping a button posts that bet's preset unless the
 * betting round is over.
 */
package com.bralevo.live.roulette.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.roulette.model.SpecialBets;

public class SpecialsGrid extends ViewGroup {
    private CellProvider cellProvider = new FixedColumnsCellProvider(1);

    public SpecialsGrid(Context context) {
        super(context);
        init(context, null);
    }

    public SpecialsGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SpecialsGrid(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SpecialsGrid(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attributeSet) {
        if (attributeSet != null) {
            TypedArray array = context.obtainStyledAttributes(attributeSet, R.styleable.SpecialsGrid);
            // index 0: columns count, index 1: rows count
            final int columns = array.getInteger(R.styleable.SpecialsGrid_columns, -1);
            // Only positive values take effect, and -1 marks an absent attribute. Rows are checked
            // after columns, so when both are set the fixed-rows provider replaces the
            // fixed-columns one.
            if (columns > 0) {
                cellProvider = new FixedColumnsCellProvider(columns);
            }
            final int rows = array.getInteger(R.styleable.SpecialsGrid_rows, -1);
            if (rows > 0) {
                cellProvider = new FixedRowsCellProvider(rows);
            }
            array.recycle();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l - getPaddingLeft() - getPaddingRight();
        int h = b - t - getPaddingTop() - getPaddingBottom();

        // With 3 fixed columns and 6 children, getCell(5) is row 1, column 2, giving 2 rows and 3
        // columns; w=300 and h=200 then give cw=ch=100.
        float cw = ((float) w / cellProvider.getColumnsCount());
        float ch = ((float) h / cellProvider.getRowsCount());
        // Each child is a square 80% of the smaller cell side, centred in its cell. With cw=ch=100
        // the size is 80, so the child at row 0, column 1 spans 110..190 horizontally and 10..90
        // vertically, plus padding.
        float size = 0.8f * Math.min(cw, ch);
        int position = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            // GONE children take no cell and do not advance position. INVISIBLE ones are not laid
            // out but still advance it, so their slot stays empty.
            if (view.getVisibility() == View.GONE) {
                continue;
            }
            if (view.getVisibility() == View.VISIBLE) {
                Cell cell = cellProvider.getCell(position);
                int left = getPaddingLeft() + Math.round(cell.column * cw + (cw - size) / 2);
                int right = getPaddingLeft() + Math.round(cell.column * cw + (cw + size) / 2);
                int top = getPaddingTop() + Math.round(cell.row * ch + (ch - size) / 2);
                int bottom = getPaddingTop() + Math.round(cell.row * ch + (ch + size) / 2);
                view.measure(MeasureSpec.makeMeasureSpec(right - left, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(bottom - top, MeasureSpec.EXACTLY));
                view.layout(left, top, right, bottom);
            }
            position++;
        }
    }

    private void createCellView(final SpecialBets.SpecialBet item) {
        // Inflating with this as root attaches the button to the grid, so it is the last child.
        // The layout's root must be a TextView for the cast below.
        inflate(getContext(), R.layout.special_grid_button, this);

        final TextView btn = (TextView) getChildAt(getChildCount() - 1);
        btn.setText(item.getTitle());
        btn.setContentDescription(item.getTitle() + "_special");

        btn.setOnClickListener(view -> {
            if (!GameContext.getInstance().isBettingRoundOver()) {
                CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_SET_SPECIAL_BETS, item.getPreset());
            }
        });
    }

    public void setSpecialBets(SpecialBets.SpecialBet[] specialBets) {
        // Removing existing children first makes each call replace the whole set, in array order.
        removeAllViews();
        for (SpecialBets.SpecialBet specialBet : specialBets) {
            createCellView(specialBet);
        }
    }

    private class FixedRowsCellProvider extends CellProvider {

        private final int rows;

        private FixedRowsCellProvider(int rows) {
            this.rows = rows;
        }

        @Override
        public Cell getCell(int position) {
            // Fills column by column: with 2 rows, position 3 is row 1, column 1 and position 4 is
            // row 0, column 2.
            return new Cell(position % rows, position / rows);
        }
    }

    private class FixedColumnsCellProvider extends CellProvider {

        private final int columns;

        private FixedColumnsCellProvider(int columns) {
            this.columns = columns;
        }

        @Override
        public Cell getCell(int position) {
            // Fills row by row: with 3 columns, position 4 is row 1, column 1.
            return new Cell(position / columns, position % columns);
        }
    }

    private abstract class CellProvider {
        abstract Cell getCell(int position);

        int getRowsCount() {
            // Uses getChildCount() - 1, a count that includes GONE children.
            return getCell(getChildCount() - 1).row + 1;
        }

        int getColumnsCount() {
            return getCell(getChildCount() - 1).column + 1;
        }
    }

    static class Cell {
        final int row;
        final int column;

        Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }
    }
}
