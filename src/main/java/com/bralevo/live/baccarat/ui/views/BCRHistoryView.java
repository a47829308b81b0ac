/*
 * Draws the mini baccarat result history as a grid three rows tall with one column per result,
 * placing each result's bitmap in the row its hand state gives. onMeasure sizes the grid from the
 * screen width and the history length, and onDraw draws lines and bitmaps from the same history.
 * update re-measures, redraws and scrolls a parent HorizontalScrollView to the newest column. It
 * reacts only to HISTORY states.
 */
package com.bralevo.live.baccarat.ui.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;

import com.bralevo.live.baccarat.BaccaratContext;
import com.bralevo.live.baccarat.ui.adapters.BcrHandState;
import com.bralevo.live.core.api.BaccaratResult;
import com.bralevo.live.core.api.BaccaratResultEntry;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.utils.IUpdatable;
import com.bralevo.live.utils.Utils;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("MagicNumber")
public class BCRHistoryView extends View implements IUpdatable {

    private static final String TAG = "BCRHistoryView";

    private static final int CELL_COUNT_Y = 3;
    private static final int MARGIN = 1;

    private final Map<BcrHandState, Bitmap> mBitmaps;
    private final Paint mGridPaint;
    private final int mCellSize;

    private static final Set<State> supportedStates = EnumSet.of(State.HISTORY);

    private int mOffsetX;
    private int mOffsetY;

    private int mWidth;
    private int mHeight;
    private final int mMargin;

    private int mCellCountX;

    private int screenWidth;

    public BCRHistoryView(Context context) {
        this(context, null);
    }

    public BCRHistoryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BCRHistoryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        mBitmaps = new EnumMap<BcrHandState, Bitmap>(BcrHandState.class);
        int cellSize = 0;

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();

        // Load a bitmap for every hand state
        Resources res = context.getResources();
        if(!isInEditMode()) {
            for (BcrHandState state : BcrHandState.values()) {
                Bitmap bitmap = BitmapFactory.decodeResource(res, state.imageId);
                mBitmaps.put(state, bitmap);
                cellSize = Math.max(cellSize, Math.max(bitmap.getWidth(), bitmap.getHeight()));
            }
        }

        mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGridPaint.setStrokeWidth(1f);
        if(!isInEditMode())
            mGridPaint.setColor(0xFFFFFFFF);
        mGridPaint.setStyle(Paint.Style.STROKE);

        // Designed cell size based on biggest bitmap
        mCellSize = (int) (cellSize + mGridPaint.getStrokeWidth() * 2);

        mMargin = !isInEditMode() ? Utils.getPixelsFromDip(MARGIN) : MARGIN;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        BaccaratContext baccaratContext = getGameContext();
        BaccaratResult mHistory = baccaratContext.getHistory();
        // Nothing is drawn before the first measure either, since mCellCountX is still 0 then.
        if (mHistory == null || mCellCountX == 0) {
            return;
        }

        int offset = mOffsetX;

        // mCellCountX + 1 vertical and CELL_COUNT_Y + 1 horizontal lines close every cell, and
        // columns beyond the history stay empty.
        for (int i = 0; i <= mCellCountX; i++) {
            canvas.drawLine(offset, mOffsetY, offset, mHeight - mOffsetY, mGridPaint);
            offset += mCellSize;
        }

        offset = mOffsetY;
        for (int i = 0; i <= CELL_COUNT_Y; i++) {
            canvas.drawLine(mOffsetX, offset, mWidth + mOffsetX, offset, mGridPaint);
            offset += mCellSize;
        }

        offset = mOffsetX;

        for (int i = 0; i < mHistory.size(); i++) {
            BaccaratResultEntry item = mHistory.get(i);

            BcrHandState playerState = item.getState();

            // A result with no state leaves its column blank but still advances one cell. Bitmaps
            // are inset by the stroke width so they sit inside the lines.
            if (playerState != null) {
                Bitmap bitmap = mBitmaps.get(playerState);
                int row = playerState.pos;
                canvas.drawBitmap(bitmap, offset + mGridPaint.getStrokeWidth(), mOffsetY + (mCellSize * row) + mGridPaint.getStrokeWidth(), mGridPaint);
            }

            offset += mCellSize;
        }
    }

    private BaccaratContext getGameContext() {
        return (BaccaratContext) GameContext.getInstance().getContext(GameType.BaccaratMini);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();

        mWidth = screenWidth - mMargin * 2;
        // Three cells plus a margin above and below, so mOffsetY works out to exactly one margin.
        mHeight = (mCellSize * CELL_COUNT_Y) + (mMargin * 2);

        BaccaratContext baccaratContext = getGameContext();
        BaccaratResult mHistory = baccaratContext.getHistory();
        // Offsets are set only when history exists; otherwise they keep earlier values.
        if(mHistory!=null){
            mCellCountX = mHistory.size();
            mOffsetX = mMargin;
            mOffsetY = (mHeight - (mCellSize * CELL_COUNT_Y)) / 2;

        }else{
            mCellCountX = 0;
        }
        // There are at least enough columns to fill the screen, minus one. With a 1076px inner
        // width and 42px cells that is 1076 / 42 - 1 = 24, so 30 results give 30 columns, a 1260px
        // grid and a requested 1264px with 2px margins.
        mCellCountX = Math.max(mWidth / mCellSize - 1, mCellCountX);
        mWidth = mCellCountX * mCellSize;

        setMeasuredDimension(
                resolveSize(mWidth + mMargin * 2, widthMeasureSpec),
                resolveSize(mHeight, heightMeasureSpec));
    }

    /**
     * requestLayout is needed because the column count and width depend on the history size, which
     * only onMeasure reads.
     */
    public void update() {
        requestLayout();
        scrollRight();
        invalidate();
    }

    /**
     * The scroll is posted so getMeasuredWidth is read later rather than during this call.
     * Scrolling to measured width minus parent width, e.g. 1264 - 1080 = 184, puts the last column
     * at the right edge.
     */
    public void scrollRight() {
        ViewParent viewParent = getParent();

        if (viewParent instanceof HorizontalScrollView) {
            final HorizontalScrollView parent = (HorizontalScrollView) viewParent;

            post(new Runnable() {
                @Override
                public void run() {
                    parent.scrollTo(getMeasuredWidth() - parent.getWidth(), 0);
                }
            });
        }
    }

    @Override
    public Set<State> getSupportedStates() {
        return supportedStates;
    }

    @Override
    public void update(State state, Object payload) {
        if (State.HISTORY.check(state)) {
            update();
        }
    }
}
