/*
 * Draws one baccarat score card road as a grid and fills its cells from the int[][] that the
 * shared history returns for the chosen road type. Measuring decides how many columns fit. Drawing
 * then shows only the newest columns, so columns stays 0 until onMeasure has run. Each cell value
 * packs a marker color code in its two lowest digits, pair flags in the hundreds digit and the tie
 * count from 10000 up. Updates come through the IUpdatable HISTORY state, which reloads the data
 * and may switch blinking on or off, and blinking changes which column drawing starts from.
 */
package com.bralevo.live.baccarat.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import com.bralevo.live.R;
import com.bralevo.live.baccarat.BaccaratContext;
import com.bralevo.live.baccarat.ui.adapters.BCRScoreCard;
import com.bralevo.live.core.api.BaccaratResult;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.utils.IUpdatable;
import com.bralevo.live.utils.Utils;

import java.util.EnumSet;
import java.util.Set;

public class ScoreCardView extends View implements IUpdatable {
		
	/**
	 * Banker (RED) and player (BLUE) marker paints; whether they fill or only outline is set later
	 * by initCirclePaints from the road type.
	 */
	final Paint BLUE_PAINT = new Paint(Paint.ANTI_ALIAS_FLAG);
	final Paint RED_PAINT = new Paint(Paint.ANTI_ALIAS_FLAG);
	final Paint TIE_PAINT = new Paint(Paint.ANTI_ALIAS_FLAG);
	final Paint TIE_LINE_PAINT = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Paint RED_PAIR_PAINT = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Paint BLUE_PAIR_PAINT = new Paint(Paint.ANTI_ALIAS_FLAG);

	final TextPaint TIE_COUNT_PAINT = new TextPaint(Paint.ANTI_ALIAS_FLAG);
	final TextPaint BEAD_COUNT_PAINT = new TextPaint(Paint.ANTI_ALIAS_FLAG);
	final TextPaint TITLE_PAINT = new TextPaint(Paint.ANTI_ALIAS_FLAG);

	static final int SCORECARD_ROWS = 6;
	final Paint gridPaint;
	
	/**
	 * Cell values indexed [row][column]; the drawing code takes data[0].length as the column
	 * count, so it needs at least one row.
	 */
	int[][] data;
	BaccaratResult history;
	String title;
	int rows = SCORECARD_ROWS;	
	/**
	 * When set, grid lines are drawn only every second cell and the measured column count is
	 * rounded down to an even number.
	 */
	boolean isGridRare = false;
	/**
	 * When true and not blinking, one extra column is skipped so the rightmost visible column
	 * stays empty.
	 */
	boolean keepLastColumnEmpty = false;
	boolean drawTitle = true;
	int scoreCardType = BCRScoreCard.BIG_ROAD;
	
	final int maxColumns;
	/**
	 * Set only by getCalculatedWidth during measuring.
	 */
	int columns;
	float cellSize;
	float dividerWidth;
	float circleWidth;
	float tieWidth;
	/**
	 * First data column used by the last circle or line pass; getColumnStartOffset compares
	 * against it while blinking.
	 */
	int offset;	
	boolean isBlinking;
	
	private Set<State> supportedStates = EnumSet.of(State.HISTORY);
		
	public ScoreCardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
        
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScoreCardView);
		
        float titleTextSize;
        int playerCircleColor;
        int bankerCircleColor;
        int tieCircleColor;
        int tieLineColor;
        int tieTextColor;
        int beadTextColor;
        int titleTextColor;
        int bankerPairColor;
        int playerPairColor;
        int gridColor;
        
        // recycle sits in finally, so the TypedArray is released even if reading an attribute
        // throws.
        try {            
        	scoreCardType = a.getInt(R.styleable.ScoreCardView_scoreCardType, BCRScoreCard.BIG_ROAD);
	        maxColumns = a.getInt(R.styleable.ScoreCardView_columns, 100);
	        
			isGridRare = a.getBoolean(R.styleable.ScoreCardView_rareGrid, false);
			// Inflated views default to true here, which replaces the field initializer's false.
			keepLastColumnEmpty = a.getBoolean(R.styleable.ScoreCardView_keepLastColumnEmpty, true);
			drawTitle = a.getBoolean(R.styleable.ScoreCardView_drawTitle, true);
			cellSize = a.getDimension(R.styleable.ScoreCardView_cellSize, context.getResources().getDimension(R.dimen.score_card_cell_size));
			dividerWidth = a.getDimension(R.styleable.ScoreCardView_dividerWidth, Utils.getPixelsFromDip(1.0f));
			circleWidth = a.getDimension(R.styleable.ScoreCardView_circleWidth, Utils.getPixelsFromDip(2.0f));
			tieWidth = a.getDimension(R.styleable.ScoreCardView_tieWidth, circleWidth);
			titleTextSize = a.getDimension(R.styleable.ScoreCardView_titleTextSize, Utils.getPixelsFromDip(13.0f));
			playerCircleColor = a.getColor(R.styleable.ScoreCardView_playerCircleColor, Color.parseColor("#2A89FD"));
			bankerCircleColor = a.getColor(R.styleable.ScoreCardView_bankerCircleColor, Color.parseColor("#BF0201"));
			tieCircleColor = a.getColor(R.styleable.ScoreCardView_tieCircleColor, Color.parseColor("#007B00"));
			tieLineColor = a.getColor(R.styleable.ScoreCardView_tieLineColor, Color.parseColor("#007B00"));
			tieTextColor = a.getColor(R.styleable.ScoreCardView_tieTextColor, Color.BLACK);
			beadTextColor = a.getColor(R.styleable.ScoreCardView_beadTextColor, Color.WHITE);
			titleTextColor = a.getColor(R.styleable.ScoreCardView_titleTextColor, 0xff333333);
			bankerPairColor = a.getColor(R.styleable.ScoreCardView_bankerPairColor, Color.RED);
			playerPairColor = a.getColor(R.styleable.ScoreCardView_playerPairColor, Color.BLUE);
            gridColor = a.getColor(R.styleable.ScoreCardView_gridColor, getResources().getColor(R.color.bcr_history_view_lines));
        } finally {
        	a.recycle();
        }

        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setStrokeWidth(dividerWidth);
        gridPaint.setColor(gridColor);
        gridPaint.setStyle(Paint.Style.STROKE);
        
        BLUE_PAINT.setColor(playerCircleColor);
        RED_PAINT.setColor(bankerCircleColor);
        TIE_PAINT.setColor(tieCircleColor);
        TIE_LINE_PAINT.setColor(tieLineColor);
        TIE_COUNT_PAINT.setColor(tieTextColor);
        BEAD_COUNT_PAINT.setColor(beadTextColor);
        TITLE_PAINT.setColor(titleTextColor);
        RED_PAIR_PAINT.setColor(bankerPairColor);
        BLUE_PAIR_PAINT.setColor(playerPairColor);
		
		BLUE_PAINT.setStrokeWidth(circleWidth);
		RED_PAINT.setStrokeWidth(circleWidth);
		TIE_PAINT.setStrokeWidth(circleWidth);
		TIE_LINE_PAINT.setStrokeWidth(tieWidth);
		TIE_COUNT_PAINT.setStrokeWidth(dividerWidth);
		// Text scales with the cell; for example, a 30px cell gives 19.8px text.
		TIE_COUNT_PAINT.setTextSize(cellSize * 0.66f);		
		TIE_COUNT_PAINT.setTextAlign(Paint.Align.CENTER);
		TIE_COUNT_PAINT.setTypeface(Typeface.DEFAULT);		
		BEAD_COUNT_PAINT.setStrokeWidth(dividerWidth);
		BEAD_COUNT_PAINT.setTextSize(cellSize * 0.66f);
		BEAD_COUNT_PAINT.setTextAlign(Paint.Align.CENTER);
		BEAD_COUNT_PAINT.setTypeface(Typeface.DEFAULT);
		TITLE_PAINT.setStrokeWidth(dividerWidth);

		TITLE_PAINT.setTextSize(titleTextSize);		
		TITLE_PAINT.setTextAlign(Paint.Align.RIGHT);
		TITLE_PAINT.setTypeface(Typeface.DEFAULT);		

		// Must follow the attribute reads, because the fill style depends on scoreCardType.
		initCirclePaints();
		TIE_PAINT.setStyle(Paint.Style.FILL_AND_STROKE);
		RED_PAIR_PAINT.setStyle(Paint.Style.FILL);
		BLUE_PAIR_PAINT.setStyle(Paint.Style.FILL);
	}
	
	public ScoreCardView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Layout is requested on this view and its parent because the column count, width and height
	 * all derive from cellSize.
	 */
	public void setCellSize(float cellSize) {
		this.cellSize = cellSize;
		TIE_COUNT_PAINT.setTextSize(cellSize * 0.66f);
		BEAD_COUNT_PAINT.setTextSize(cellSize * 0.66f);
		requestLayout();
		invalidate();
		ViewParent parent = getParent();
		if(parent != null) {
			parent.requestLayout();
		}
	}
	
	public void initCirclePaints() {
		if (scoreCardType == BCRScoreCard.SMALL_ROAD || scoreCardType == BCRScoreCard.BEAD_ROAD) {
			RED_PAINT.setStyle(Paint.Style.FILL_AND_STROKE);
			BLUE_PAINT.setStyle(Paint.Style.FILL_AND_STROKE);
		} else {
			RED_PAINT.setStyle(Paint.Style.STROKE);
			BLUE_PAINT.setStyle(Paint.Style.STROKE);		
		}
	}
	
	public void setHistory(BaccaratResult history) {	
		this.history = history;
		updateData();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		drawGrid(canvas);
		
		// Lazy load for a view drawn before setHistory or update has run.
		if (data == null) {
			updateData();
		}
		
		if (drawTitle) {
			// Right-aligned title, half a cell in from the right edge and just above the bottom
			// border.
			canvas.drawText(title, getMeasuredWidth() - cellSize / 2f, getMeasuredHeight() - dividerWidth * 2f, TITLE_PAINT);
		}
		
		// Other type values draw only the grid and the title.
		switch (scoreCardType) {
			case BCRScoreCard.BIG_ROAD:
			case BCRScoreCard.BIG_EYE_ROAD:
				drawCirclesRoad(canvas, data);
				break;
				
			case BCRScoreCard.SMALL_ROAD:
				drawCirclesRoad(canvas, data);
				break;
				
			case BCRScoreCard.BEAD_ROAD:
				drawCirclesRoad(canvas, data);
				drawBeadPairsNumbers(canvas, data);
				break;
				
			case BCRScoreCard.COCKROACH_ROAD:
				drawLinesRoad(canvas, data);
				break;
		}
	}
	
	/**
	 * Draws circle markers with tie lines and tie counts
	 */
	private void drawCirclesRoad(Canvas canvas, int[][] data) {
		// cs is the cell interior, without the grid line.
		float cs = cellSize - dividerWidth;
		float right;
		float bottom;
		float radius = (cs) / 2f;
		// Moves the text baseline down by a third of the text size, so the glyphs sit roughly
		// centred on the circle.
		float textCenterOffset = TIE_COUNT_PAINT.getTextSize() * 0.33f;
		float tieLineStart = 0f;
		float tieLineEnd = cs;
		
		// making offset to have empty cells on right side - to not update previous iteration markers
		offset = getColumnStartOffset(data);
		
    	float offsetY = dividerWidth;
        for(int[] row : data) {
        	float offsetX = dividerWidth;
        	
        	// Columns before offset are skipped, and offsetX restarts at the left, so the column
        	// at offset lands in the first visible cell.
        	for(int i = offset; i < row.length; i++) {
        		int cellData = row[i];
        		
        		// Example: 20312 decodes to marker code 12, pair flags 3 and tie count 2.
        		if (cellData != 0) {
        			int markerColor = cellData % 100;  // low numbers = markers
        			
        			Paint paint;      // draw color
        			
        			if (markerColor == BCRScoreCard.ScoreCardColor.RED.code) {
        				paint = RED_PAINT;
        			} else if (markerColor == BCRScoreCard.ScoreCardColor.BLUE.code) {
        				paint = BLUE_PAINT;
        			} else {
        				paint = TIE_PAINT;
        			}
        			
        			// A tie-only cell gets a circle only on the bead road; other roads show it
        			// with just the tie line and count.
        			if (paint != TIE_PAINT || scoreCardType == BCRScoreCard.BEAD_ROAD) {
        				// The radius is reduced by half the stroke width so the outline stays
        				// inside the cell.
        				canvas.drawCircle(offsetX + radius, offsetY + radius, radius - circleWidth / 2, paint);
        			}

    				int tiesCount = cellData / 10000; // high numbers = ties

    				// The line runs from the bottom-left to the top-right of the cell interior.
    				if (tiesCount > 0) {
    					// drawing tie line
    					canvas.drawLine(offsetX + tieLineStart, offsetY + tieLineEnd, offsetX + tieLineEnd, offsetY + tieLineStart, TIE_LINE_PAINT);
    				}
    				
    				// One tie is shown by the line alone; a number appears from two ties up.
    				if (tiesCount > 1) {
    					// drawing tie count text
    					String count = Integer.toString(tiesCount); 
    					right = offsetX + radius;
    					bottom = offsetY + radius + textCenterOffset;
    					canvas.drawText(count, right, bottom, TIE_COUNT_PAINT);
    				}
        		}
        		
        		offsetX += cellSize;
			}
        	
        	offsetY += cellSize;
		}
    }
	
	/**
	 * Draws diagonal line markers
	 */
	private void drawLinesRoad(Canvas canvas, int data[][]) {
		float cs = cellSize - dividerWidth;		
		offset = getColumnStartOffset(data);
    	float offsetY = dividerWidth;
        for(int[] row : data) {
        	float offsetX = dividerWidth;
        	
        	for (int i = offset; i < row.length; i++) {
        		int cellData = row[i];
        		
        		if (cellData != 0) {
        			// Any value whose remainder is not the RED code is drawn with BLUE_PAINT.
        			Paint paint = cellData % 10000 == BCRScoreCard.ScoreCardColor.RED.code ? RED_PAINT : BLUE_PAINT;       			
        			canvas.drawLine(offsetX, offsetY + cs, offsetX + cs, offsetY, paint);
        		}
        		
        		offsetX+= cellSize;
			}
        	offsetY+= cellSize;
		}
	}
	
	/**
	 * Draws pair dots and B/P/T letters over the bead markers
	 */
	private void drawBeadPairsNumbers(Canvas canvas, int data[][]){
		float cs = cellSize - dividerWidth;
		float right;
		float bottom;
		float radius = (cs) / 2f;
		float smallRadius = (cs) / 4f;
		float textCenterOffset = BEAD_COUNT_PAINT.getTextSize() * 0.33f;
		// Uses the same offset rule as the circle pass that ran just before, so the letters and
		// dots sit on the same columns as the circles.
		int offset = getColumnStartOffset(data);
    	float offsetY = dividerWidth;
        for(int[] row : data) {
        	float offsetX = dividerWidth;
        	
        	for(int i = offset; i < row.length; i++) {
        		int cellData = row[i];
        		if(cellData != 0){
        			int pairs = (cellData % 1000) / 100; // pairs are in third digit
        			// Bit 1 draws a banker-pair dot in the top-left corner and bit 2 a player-pair
        			// dot in the bottom-right; a pair value of 3 draws both.
        			if((pairs & 1) > 0)canvas.drawCircle(offsetX + smallRadius, offsetY + smallRadius, smallRadius, RED_PAIR_PAINT);
        			if((pairs & 2) > 0)canvas.drawCircle(offsetX + cellSize - smallRadius, offsetY + cellSize - smallRadius, smallRadius, BLUE_PAIR_PAINT);
        			
					String number = Integer.toString(cellData / 1000);
					int markerColor = cellData % 100; 
					String sign;
					if(markerColor == BCRScoreCard.ScoreCardColor.RED.code){
						sign = "B";
					} else if (markerColor == BCRScoreCard.ScoreCardColor.BLUE.code){
						sign = "P";
					} else {
						sign = "T";
					}
					
					right = offsetX + radius;
					bottom = offsetY + radius + textCenterOffset;
					canvas.drawText(sign, right, bottom, BEAD_COUNT_PAINT);
        		}
        		offsetX+= cellSize;
			}
        	offsetY+= cellSize;
		}
	}
	
	private int getColumnStartOffset(int[][] data) {
		// While blinking, the extra empty column is dropped.
		int columnAdditionalOffset = isBlinking ? 0 : keepLastColumnEmpty ? 1 : 0;
		// Example: 40 data columns, 14 visible and keepLastColumnEmpty give 40 - 14 + 1 = 27, so
		// columns 27 to 39 are drawn and the last cell stays empty.
		int newOffset = Math.max(data[0].length - columns + columnAdditionalOffset, 0);
		
		// Example: the stored offset is 27 and blinking starts, so the base drops to 26; 26 + 1
		// equals 27, so the start stays at 27 and nothing shifts.
		if (isBlinking && newOffset + 1 == offset) {
			// That's new record! Updating offset to not blink the same row twice
			newOffset++;
		}
		return newOffset;
	}
	
	/**
	 * Always cellSize * rows whatever the spec mode; for example, 20px cells and 6 rows give 120.
	 */
	public int getCalculatedHeight(int spec) {
		int calculated = (int)(cellSize * rows);
		int mode = MeasureSpec.getMode(spec);
		int size = MeasureSpec.getSize(spec);
		int result = calculated;
		switch(mode) {
			case MeasureSpec.EXACTLY:
				break;
			case MeasureSpec.AT_MOST:
				break;
			case MeasureSpec.UNSPECIFIED:
				// just use calculated
				break;
		}
		return result;
	}
	
	public int getCalculatedWidth(int spec) {
		int mode = MeasureSpec.getMode(spec);
		int size = MeasureSpec.getSize(spec);
		int result = 0;
		switch(mode) {
			case MeasureSpec.EXACTLY:
			case MeasureSpec.AT_MOST:
			case MeasureSpec.UNSPECIFIED:
				// Example: 301px available, a 1px divider and 20px cells give 15 columns; a rare
				// grid trims that to 14, so the width is 20 * 14 + 1 = 281.
				columns = Math.min((int)((size - dividerWidth) / cellSize), maxColumns);
				
				if(isGridRare && columns % 2 == 1) {
					columns--;
				}
				
				result = (int)(cellSize * columns + dividerWidth);
				break;
		}
		
		return result;
	}
	
	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The size set by super is overwritten by setMeasuredDimension; measuring here also sets
		// columns as a side effect.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = getCalculatedWidth(widthMeasureSpec);
		int height = getCalculatedHeight(heightMeasureSpec);
		setMeasuredDimension(width, height);
    }
	
	private void drawGrid(Canvas canvas) {
		int w = getMeasuredWidth();
		int h = getMeasuredHeight();
		// Lines are centred half a divider in, so the full stroke stays inside the view.
		float offset = dividerWidth / 2f;
		float x = offset;
		int i;
		
		// With a rare grid, i and x advance two cells per pass, drawing lines at 0, 2, 4 and so
		// on; with 6 rows the horizontal loop draws 4 lines.
		for(i = 0; i <= columns; i++) {
			canvas.drawLine(x, 0, x, h, gridPaint);
			x += cellSize;
			if(isGridRare) {
				x += cellSize;
				i++;
			}
		}
		
		float y = offset;
		
		for(i = 0; i <= rows; i++) {
			canvas.drawLine(0, y, w, y, gridPaint);
			y += cellSize;
			if(isGridRare) {
				y += cellSize;
				i++;
			}
		}
	}

	@Override
	public Set<State> getSupportedStates() {
		return supportedStates;
	}

	@Override
	public void update(State newState, Object payload) {	
		if (State.HISTORY.check(newState)) {
			// A non-Boolean payload keeps the current blinking state and only reloads the data.
			if(payload instanceof Boolean) {
				isBlinking = (Boolean) payload;
			}
			
			updateData();
			invalidate();
		}
	}
	
	public void updateData() {
		// Without an explicit history, the BaccaratMini context's history is used if there is one,
		// otherwise an empty BaccaratResult; once set, it is kept.
		if (history == null) {
			GameContext context = GameContext.getInstance();
			
			if (context.getContext(GameType.BaccaratMini) instanceof BaccaratContext) {
				BaccaratContext bcr = (BaccaratContext) context.getContext(GameType.BaccaratMini);
				history = bcr.getHistory();
			} else {
				history = new BaccaratResult();
			}
		}
		
		title = getResources().getString(BCRScoreCard.getTableNameID(scoreCardType));
		data = history.getScoreCard().getScoreCardByType(scoreCardType);
	}
	
	public int getScoreCardType() {
		return scoreCardType;
	}

	/**
	 * Only the paint style changes here; data and title keep the old type until updateData runs.
	 */
	public void setScoreCardType(int scoreCardType) {
		this.scoreCardType = scoreCardType;
		initCirclePaints();
	}
	
}
