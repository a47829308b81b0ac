/*
 * Draws one baccarat road history card as a grid of cells, inside a RelativeLayout that also holds
 * a caption. The outer view keeps the card settings (row count, road type, full or not), which
 * init stores and the inner ScoreTableView reads through the shared fields. On each draw the inner
 * view fetches the road matrix for that type from the mini-baccarat game context and decodes each
 * integer cell into ovals, slashes, pair dots and numbers. History-state updates relayout and
 * redraw it, and a full card also scrolls its HorizontalScrollView parent to the right end.
 */
package com.bralevo.live.baccarat.ui.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralevo.live.R;
import com.bralevo.live.baccarat.BaccaratContext;
import com.bralevo.live.baccarat.ui.adapters.BCRScoreCard;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.utils.IUpdatable;
import com.bralevo.live.utils.Utils;

import java.util.EnumSet;
import java.util.Set;

public class BCRScoreCardView extends RelativeLayout {

    /**
     * Stays -1 until init runs; it selects the caption text, the paint styles and the decoding
     * branch in onDraw.
     */
    private int type = -1;
    /**
     * When true, the caption is hidden, the grid widens to fit every data column, and no arrow is
     * drawn.
     */
    private boolean isFull = false;
    private ScoreTableView table;
    private TextView scoreCardName;
    /**
     * Number of grid rows; ScoreTableView.init copies it into mCellCountY, so it must be set
     * before that call.
     */
    private int rowCount;

    public BCRScoreCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setGravity(Gravity.CENTER_HORIZONTAL);

        table = new ScoreTableView(context);
        LayoutParams table_lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        table_lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        table_lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        table.setLayoutParams(table_lp);
        
        scoreCardName = new TextView(context);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        scoreCardName.setLayoutParams(lp);
        scoreCardName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.score_card_name_size));
        scoreCardName.setTextColor(Color.BLACK);
        
        // The table is at index 0 and the caption at index 1, so where both sit at the bottom the
        // caption is drawn over the grid.
        addView(table, 0);
        addView(scoreCardName, 1);
    }

    public BCRScoreCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BCRScoreCardView(Context context) {
        this(context, null);
    }

    /**
     * Empty and never calls super, so pressing the card or its parent never changes this view's
     * pressed flag.
     */
    @Override
    public void setPressed(boolean pressed) {
    }

    /**
     * Must run before the card is measured or drawn: it stores the settings the inner table reads,
     * and only then does table.init copy rowCount and pick paint styles from type.
     */
    public void init(int rowNum, int type, boolean isFull) {
    	this.rowCount = rowNum;
        this.type = type;
        this.isFull = isFull;
        if(isFull) {
        	scoreCardName.setVisibility(View.GONE);
        } else {
            scoreCardName.setText(BCRScoreCard.getTableNameID(type));
        }
        table.init();
    }

    public int getType() {
        return type;
    }

    /**
     * Posted so the scroll runs after pending layout. Scrolling to the measured width minus the
     * parent's width lines up the card's right edge with the parent's right edge. Nothing happens
     * when the parent is not a HorizontalScrollView.
     */
    public void scrollRight() {
    	ViewParent viewParent = getParent();
    	if(viewParent instanceof HorizontalScrollView) {
    		final HorizontalScrollView parent = (HorizontalScrollView)viewParent;
    		post(new Runnable() {
				
				@Override
				public void run() {
					parent.scrollTo(BCRScoreCardView.this.getMeasuredWidth()-parent.getWidth(), 0);
				}
			});
    	}
    }
    
    /**
     * Casts the mini-baccarat entry of the GameContext singleton; onDraw and onMeasure both read
     * the history through it.
     */
    private BaccaratContext getGameContext() {
        return (BaccaratContext) GameContext.getInstance().getContext(GameType.BaccaratMini);
    }

    /**
     * Draws the grid and its marks; as an IUpdatable it relayouts and redraws on history-state
     * notifications.
     */
    public class ScoreTableView extends View implements IUpdatable {
        private static final int MARGIN = 1;
        private final Paint TIE_PAINT = new Paint();
        private final Paint TIE_COUNT_PAINT = new Paint();
        private final Paint BEAD_COUNT_PAINT = new Paint();
        private final Paint BEAD_TIE_PAINT = new Paint();
        private final Paint BLUE_PAINT = new Paint();
        private final Paint RED_PAINT = new Paint();
        private final Paint RED_PP_PAINT = new Paint();
        private final Paint BLUE_PP_PAINT = new Paint();
        private final Paint mGridPaint;
        private final int mCellSize;
        private final int mMargin;
        private int lineColor;
        private int mWidth;
        private int mHeight;
        private int mCellCountY;
        private int mOffsetY;
        private int mCellCountX;
        private int mOffsetX;
        private Bitmap arrow;

        public ScoreTableView(Context context) {
            super(context);
            int maxCellSize = getResources().getDimensionPixelSize(R.dimen.score_card_cell_size);
            // Integer division happens before the float conversion, so a 30 px cell gives stroke
            // widths of exactly 3.
            float circleWidth = maxCellSize / 9;
            float ppWidth = maxCellSize / 9;
            BLUE_PAINT.setColor(Color.parseColor("#2A89FD"));
            RED_PAINT.setColor(Color.parseColor("#BF0201"));
            BLUE_PAINT.setStrokeWidth(circleWidth);
            RED_PAINT.setStrokeWidth(circleWidth);
            BLUE_PAINT.setAntiAlias(true);
            RED_PAINT.setAntiAlias(true);

            BEAD_TIE_PAINT.setColor(Color.parseColor("#007B00"));
            BEAD_TIE_PAINT.setStrokeWidth(ppWidth);
            BEAD_TIE_PAINT.setAntiAlias(true);

            RED_PP_PAINT.setColor(Color.RED);
            RED_PP_PAINT.setStrokeWidth(ppWidth);
            RED_PP_PAINT.setAntiAlias(true);

            BLUE_PP_PAINT.setColor(Color.BLUE);
            BLUE_PP_PAINT.setStrokeWidth(ppWidth);
            BLUE_PP_PAINT.setAntiAlias(true);

            mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mGridPaint.setStrokeWidth(Utils.getPixelsFromDip(1.0f));
            lineColor = context.getResources().getColor(R.color.bcr_history_view_lines);
            if(!isInEditMode()) {
                mGridPaint.setColor(Color.WHITE);
            }
            mGridPaint.setStyle(Paint.Style.FILL);
            // The cell pitch adds two grid strokes, e.g. a 30 px cell with 2 px lines gives 34.
            mCellSize = (int) (maxCellSize + 2 * mGridPaint.getStrokeWidth());
            mMargin = isInEditMode() ? 1 : Utils.getPixelsFromDip(1.0f);

            TIE_PAINT.setColor(Color.GREEN);
            TIE_PAINT.setStrokeWidth(ppWidth);
            TIE_COUNT_PAINT.setColor(Color.WHITE);
            TIE_COUNT_PAINT.setTextSize(mCellSize / 2);

            BEAD_COUNT_PAINT.setColor(Color.BLACK);
            BEAD_COUNT_PAINT.setStrokeWidth(ppWidth);
            BEAD_COUNT_PAINT.setAntiAlias(true);
            BEAD_COUNT_PAINT.setTextSize(mCellSize * 2 / 3);

            arrow = BitmapFactory.decodeResource(getResources(), R.drawable.score_card_open);
            // Replaces the decoded bitmap with a copy scaled to 1.5 cells square.
            arrow = Bitmap.createScaledBitmap(arrow, (int) (maxCellSize * 1.5f), (int) (maxCellSize * 1.5f), true);
        }

        private void init() {
            // 100 columns sets the measured width of a card that is not full; a full card
            // recomputes this count in onMeasure.
            mCellCountX = 100;
            mCellCountY = rowCount;
            // Big road and big eye road draw hollow rings; every other type draws filled marks,
            // and the tie paint follows the same rule.
            if(type == BCRScoreCard.BIG_ROAD || type == BCRScoreCard.BIG_EYE_ROAD) {
                RED_PAINT.setStyle(Paint.Style.STROKE);
                BLUE_PAINT.setStyle(Paint.Style.STROKE);
                TIE_PAINT.setStyle(Paint.Style.STROKE);
            } else {
                RED_PAINT.setStyle(Paint.Style.FILL);
                BLUE_PAINT.setStyle(Paint.Style.FILL);
                TIE_PAINT.setStyle(Paint.Style.FILL);
            }
        }

        RectF tmpRect = new RectF();

        @Override
        protected void onDraw(Canvas canvas) {
            // One rectangle is reused for every oval in this pass.
            final RectF rectF = tmpRect;
            super.onDraw(canvas);
            final BaccaratContext baccaratContext = BCRScoreCardView.this.getGameContext();
            final int[][] data = baccaratContext.getHistory().getScoreCard().getScoreCardByType(type);

            final int quarterSize = mCellSize / 4;
            final int fifthSize = mCellSize / 5;
            int offset = 0;
            // Example of a card that is not full: width 202, margin 1 and cell 20 give 10 columns.
            // With 14 data columns the offset becomes 4, so data columns 4 to 13 are drawn, and
            // mOffsetX is 202 - 200 - 2 = 0.
            int cntColumns = (getWidth() - mMargin * 2) / mCellSize;

            if (data != null) {
                if (isFull) {
                    int width = getResources().getDimensionPixelSize(R.dimen.full_score_card_size);
                    // A full card shows every data column, and at least as many columns as fit the
                    // dimension width, starting at the left margin.
                    cntColumns = Math.max(width / mCellSize, data[0].length);
                    mOffsetX = mMargin;
                } else {
                    offset = Math.max(0, data[0].length - cntColumns);

                    mOffsetX = getWidth() - mCellSize * cntColumns - mMargin * 2;
                }
            }

            if (!isInEditMode()) {
                mGridPaint.setColor(getResources().getColor(R.color.bcr_history_view_lines));
            }

            int x = mOffsetX;
            // Using <= draws one line more than the column count, which closes the right edge; the
            // row loop below does the same.
            for (int column = 0; column <= cntColumns; column++) {
                canvas.drawLine(x, mOffsetY,
                        x, mHeight - mOffsetY,
                        mGridPaint);
                x += mCellSize;
            }

            int y = mOffsetY;
            for (int row = 0; row <= mCellCountY; row++) {
                canvas.drawLine(mOffsetX, y,
                        mCellSize * cntColumns + mOffsetX, y,
                        mGridPaint);
                y += mCellSize;
            }
            
            // After both loops, x and y sit one cell past the last grid lines. Stepping back 2.75
            // cells and adding 2 px puts the 1.5-cell arrow near the bottom-right corner.
            if(!isFull) {
				canvas.drawBitmap(arrow, x - 2.75f* mCellSize + 2, y - 2.75f* mCellSize + 2, null);
            }

            mGridPaint.setTextSize(mCellSize * 2 / 3);
            if (!isInEditMode()) {
                mGridPaint.setColor(Color.WHITE);
            }
            mGridPaint.setTypeface(Typeface.DEFAULT_BOLD);
            if (data != null) {
                x = mOffsetX;
                float cellF = mCellSize;
                // For a 20 px cell the diagonal is about 28.28, so tieOffset is about 4.14.
                float diagonal = (float) Math.sqrt(((mCellSize * mCellSize) * 2));
                float tieOffset = (diagonal - cellF) / 2;
                for (int column = 0; column < cntColumns; column++) {
                    int dataCol = column + offset;
                    // Ends the whole draw once the grid has more columns than the data.
                    if (data[0].length <= dataCol) {
                        return;
                    }
                    for (int j = 0; j < mCellCountY; j++) {
                        final float x0 = x + mGridPaint.getStrokeWidth();
                        float y0 = mOffsetY + j * cellF + mGridPaint.getStrokeWidth();
                        if (type == BCRScoreCard.BEAD_ROAD) {
                            // Bead values pack three fields: value % 100 is the colour code,
                            // (value % 1000) / 100 the pair marker, and value / 1000 the printed
                            // number. For example, 2301 gives colour code 1, marker 3 and text
                            // "2".
                            final int colorCode = data[j][dataCol] % 100;
                            Paint colorPaint;

                            if (colorCode == BCRScoreCard.ScoreCardColor.RED.code) {
                                colorPaint = RED_PAINT;
                            } else if(colorCode == BCRScoreCard.ScoreCardColor.BLUE.code){
                                colorPaint = BLUE_PAINT;
                            } else {
                            	// Any colour code that matches neither red nor blue uses the bead
                            	// tie paint.
                            	colorPaint = BEAD_TIE_PAINT;
                            }
                            
                            // A colour code of 0 leaves the cell blank, with no pair dots and no
                            // number.
                            if (data[j][dataCol] % 100 > 0) {
                                rectF.set(x0 + 1, y0 + 1,
                                        x0 + cellF - 2, y0 + cellF - 2);
                                canvas.drawOval(rectF, colorPaint);
                                int pp = (data[j][dataCol] % 1000) / 100;
                                // Marker 1 adds a red dot at the top left, 2 a blue dot at the
                                // bottom right, and 3 both; any other value adds nothing.
                                switch (pp) {
                                    case 1:
                                        rectF.set(x0 + 1, y0 + 1, x0 + cellF / 2 - 2, y0 + cellF / 2 - 2);
                                        canvas.drawOval(rectF, RED_PP_PAINT);
                                        break;
                                    case 2:
                                        rectF.set(x0 + cellF / 2 + 1, y0 + cellF / 2 + 1, x0 + cellF - 2, y0 + cellF - 2);
                                        canvas.drawOval(rectF, BLUE_PP_PAINT);
                                        break;
                                    case 3:
                                        rectF.set(x0 + 1, y0 + 1, x0 + cellF / 2 - 2, y0 + cellF / 2 - 2);
                                        canvas.drawOval(rectF, RED_PP_PAINT);
                                        rectF.set(x0 + cellF / 2 + 1, y0 + cellF / 2 + 1, x0 + cellF - 2, y0 + cellF - 2);
                                        canvas.drawOval(rectF, BLUE_PP_PAINT);
                                        break;
                                }

                                String text = "" + (data[j][dataCol] / 1000);
                                float[] widths = new float[text.length()];
                                BEAD_COUNT_PAINT.getTextWidths(text, widths);
                                int width = 0;
                                // The running int total truncates at each step, so the centring is
                                // off by up to a pixel or so.
                                for (float w : widths) {
                                    width += w;
                                }
                                canvas.drawText(text, x0 + cellF / 2 - width / 2 - 1,y0 + 2 * cellF / 3 + 1, BEAD_COUNT_PAINT);
                            }
                        } else {
                            Paint colorPaint;
                            // For other roads, value % 10000 is the mark code and value / 10000 is
                            // the tie count. Red paint is used only on an exact match with the red
                            // code, blue otherwise. For example, 20001 draws a mark, the number 2
                            // and a tie slash.
                            if (data[j][dataCol] % 10000 == BCRScoreCard.ScoreCardColor.RED.code) {
                                colorPaint = RED_PAINT;
                            } else {
                                colorPaint = BLUE_PAINT;
                            }
                            float widthCircle = colorPaint.getStrokeWidth();

                            if (data[j][dataCol] % 10000 > 0) {
                                // The cockroach road draws a slash from bottom left to top right
                                // instead of an oval.
                                if(type == BCRScoreCard.COCKROACH_ROAD) {
                                    canvas.drawLine(x0 + 1, y0 + cellF - 2, x0+ cellF - 2, y0 + 1, colorPaint);
                                } else {
                                    // The right and bottom of the oval's box are pulled in by the
                                    // stroke width.
                                    rectF.set(x0, y0, x0 + cellF - widthCircle, y0 + cellF - widthCircle);
                                    canvas.drawOval(rectF, colorPaint);
                                }
                            }

                            // A count of 1 shows only the slash; the number appears from 2 upward.
                            if(data[j][dataCol]/10000 > 1) {
                                String text = "" + (data[j][dataCol]/10000);
                                float[] widths = new float[text.length()];
                                TIE_COUNT_PAINT.getTextWidths(text, widths);
                                int width = 0;
                                for (float w : widths) {
                                    width += w;
                                }

                                canvas.drawText(text, x0+cellF/2-width/2, y0+cellF/2, TIE_COUNT_PAINT);
                            } 
                            
                            if(data[j][dataCol]/10000 > 0) {
                                canvas.drawLine(x0 + tieOffset - 1, y0 - tieOffset + cellF,
                                        x0 - tieOffset + cellF, y0 + tieOffset - 1, TIE_PAINT);
                            }
                        }
                    }
                    x = (int) (x + cellF);
                }
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // mOffsetY always works out to mMargin: for example, 6 rows of 20 px with a 1 px
            // margin give mHeight 122 and an offset of 1.
            mWidth = MeasureSpec.getSize(widthMeasureSpec) - mMargin * 2;
            mHeight = mCellCountY * mCellSize + mMargin * 2;
            mOffsetY = (mHeight - mCellCountY * mCellSize) / 2;
            // A full card sizes itself to the data columns, or to the dimension width if that
            // holds more; with no data, only the dimension width counts.
            if(isFull) {
                final BaccaratContext baccaratContext = BCRScoreCardView.this.getGameContext();
                final int[][] data = baccaratContext.getHistory().getScoreCard().getScoreCardByType(type);
                if (data != null) {
                    mCellCountX = data[0].length;
                } else {
                    mCellCountX = 0;
                }
                int width = getResources().getDimensionPixelSize(R.dimen.full_score_card_size);
                mCellCountX = Math.max(width / mCellSize, mCellCountX);
            }
            // A card that is not full keeps the 100 columns set by init, and resolveSize lets the
            // parent's measure spec limit the final width.
            mWidth = mCellCountX * mCellSize;
            setMeasuredDimension(resolveSize(mWidth + mMargin * 2, widthMeasureSpec), resolveSize(mHeight, heightMeasureSpec));
        }

        /**
         * requestLayout comes first so a full card's width tracks new columns, and the posted
         * scroll then runs after that layout.
         */
        public void update() {
            requestLayout();
            if(isFull) {
            	scrollRight();
            }
            invalidate();
        }

        @Override
        public Set<State> getSupportedStates() {
            // HISTORY is the only state this view reacts to.
            return EnumSet.of(State.HISTORY);
        }

        @Override
        public void update(State state, Object object) {
            if (State.HISTORY.check(state)) {
                update();
            }
        }
    }
}
