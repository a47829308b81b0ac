/*
 * Draws roulette result statistics as two bitmaps centred on the wheel background: a ring of bars,
 * one per number, and a red, black and green pie chart. The constructor scales fixed design sizes
 * by the background's intrinsic size and allocates both bitmaps once. init() redraws both bitmaps
 * from a Stats object: it clears the bar chart, draws one rotated level bar per number, then sums
 * the hits per colour for the pie. onDraw only copies the cached bitmaps to the screen, so the
 * charts change only after init() and a redraw.
 */
package com.bralevo.live.roulette.ui.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.bralevo.live.R;
import com.bralevo.live.roulette.Stats;
import com.bralevo.live.roulette.utils.RouletteUtils;

public class StatsView extends RelativeLayout{

    private static final int FULL_WHEEL_DIAMETER = 314;
    private static final int BAR_CHART_DIAMETER = 252;
    private static final int PIE_CHART_DIAMETER = 66;
    private static final boolean USE_RELATIVE_STATISTICS = true;

    private static final int[] NUMBER_ANGLES = {0,23,6,35,4,19,10,31,16,27,18,14,33,12,25,2,21,8,29,3,24,5,28,17,20,7,36,11,32,30,15,26,1,22,9,34,13,};
    private static final int[] LEVEL_IDs = {R.drawable.rlt_s_0,R.drawable.rlt_s_1,R.drawable.rlt_s_2,R.drawable.rlt_s_3,R.drawable.rlt_s_4,R.drawable.rlt_s_5, R.drawable.rlt_s_6,R.drawable.rlt_s_7,R.drawable.rlt_s_8,R.drawable.rlt_s_9,R.drawable.rlt_s_10};
    private static final int[] COLORS = {Color.RED,Color.BLACK,Color.GREEN};

    private final Matrix mMatrix = new Matrix();
    private final int mFullWheelWidth;
    private final int mFullWheelHeight;
    private final int mPieChartWidth;
    private final int mPieChartHeight;
    private final int mBarChartWidth;
    private final int mBarChartHeight;
    private final Bitmap mBarChart;
    private final Canvas mBarChartCanvas;
    private final Bitmap mPieChart;
    private final RectF mPieChartRectF;

    private final Paint mPaint;

    public StatsView(Context context, AttributeSet attrs) 
    {
        super(context, attrs);

        // The scale maps the 314-unit design wheel onto the background: a 628x628 background gives
        // a scale of 2, a 504-pixel bar chart and a 132-pixel pie chart. Without a background,
        // every size stays at its design value.
        double	scaleX = 1.0d;
        double	scaleY = 1.0d;

        if (getBackground() != null) 
        {
            scaleX = ((double) getBackground().getIntrinsicWidth()) / ((double) FULL_WHEEL_DIAMETER);
            scaleY = ((double) getBackground().getIntrinsicHeight()) / ((double) FULL_WHEEL_DIAMETER);
        }

        mFullWheelWidth = (int) (scaleX * FULL_WHEEL_DIAMETER);
        mFullWheelHeight = (int) (scaleY * FULL_WHEEL_DIAMETER);

        mPieChartWidth = (int) (scaleX * PIE_CHART_DIAMETER);
        mPieChartHeight = (int) (scaleY * PIE_CHART_DIAMETER);

        mBarChartWidth = (int) (scaleX * BAR_CHART_DIAMETER);
        mBarChartHeight = (int) (scaleY * BAR_CHART_DIAMETER);

        mBarChart = Bitmap.createBitmap(mBarChartWidth, mBarChartHeight, Bitmap.Config.ARGB_8888);
        mBarChartCanvas = new Canvas(mBarChart);

        mPieChart = Bitmap.createBitmap(mPieChartWidth, mPieChartHeight, Bitmap.Config.ARGB_8888);
        mPieChartRectF = new RectF(0,0, mPieChartWidth, mPieChartHeight);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setFilterBitmap(true);
    }

    @Override
    protected void onDraw(Canvas canvas) 
    {
        super.onDraw(canvas);

        // Both charts are centred in the full wheel; at scale 1 the bar chart is offset 31 px on
        // each axis and the pie chart 124 px.
        int offsetX = (mFullWheelWidth - mBarChartWidth) / 2;
        int offsetY = (mFullWheelHeight - mBarChartHeight) / 2;

        canvas.drawBitmap(mBarChart, offsetX, offsetY, mPaint);

        offsetX = (mFullWheelWidth - mPieChartWidth) / 2;
        offsetY = (mFullWheelHeight - mPieChartHeight) / 2;

        canvas.drawBitmap(mPieChart, offsetX, offsetY, mPaint);
    }

    public void init(Stats statsList)
    {
        // The bar bitmap is wiped first because setBarChart draws on top of whatever is already
        // there.
        clearBarChart();

        int max = statsList.getMax();
        // Each index is used as a roulette number, and NUMBER_ANGLES has 37 entries, so size()
        // must not exceed 37.
        for (int i=0; i < statsList.size(); i++ )
        {
            // Each count becomes a level relative to the largest count: 7 hits with a max of 20
            // gives round(3.5) = 4. The level indexes LEVEL_IDs, which has 11 entries, so it stays
            // in range only while every count is at most max. If both max and the count are 0, the
            // quotient is NaN and rounds to 0.
            setBarChart(i, Math.round(statsList.getStat(i) * 10.0f / max));
        }

        int redNumTotal = 0, blackNumTotal=0, greenNumTotal=0;

        for (int i=0; i < statsList.size(); i++ )
        {
            switch(RouletteUtils.getNumColor(i))
            {
                case GREEN:
                {
                    greenNumTotal += statsList.getStat(i);
                    break;
                }
                case RED:
                {
                    redNumTotal += statsList.getStat(i);
                    break;
                }
                case BLACK:
                {
                    blackNumTotal += statsList.getStat(i);
                    break;
                }
            }
        }

        // The shares are passed as red, black, green to match the order of COLORS. With no hits at
        // all, every share is NaN and rounds to a zero-degree arc.
        double total = redNumTotal + greenNumTotal + blackNumTotal;
        buildPieChart(redNumTotal/total, blackNumTotal/total, greenNumTotal/total);

    }

    public void buildPieChart(double... parts)
    {

        // Slices are drawn over the existing pie bitmap, starting at angle 0, and each sweep is
        // rounded on its own: shares of 0.5, 0.45 and 0.05 give 180, 162 and 18 degrees. parts may
        // hold at most three values, the length of COLORS.
        Canvas canvas = new Canvas(mPieChart);

        final Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        int startAngle = 0;

        for (int i = 0; i < parts.length; i++)
        {
            double val = parts[i];
            int color = COLORS[i];
            paint.setColor(color);

            int angle = Math.round((float) (360.0 * val));
            canvas.drawArc(mPieChartRectF, startAngle, angle, true, paint);
            startAngle += angle;
        }
    }

    private void clearBarChart() 
    {
        // CLEAR mode sets every pixel to fully transparent rather than painting a colour over it.
        mBarChartCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
    }

    public void setBarChart(final int roulleteNum, final int howMuch)
    {
        // Each NUMBER_ANGLES entry counts steps of 1/37 of a full turn: an entry of 23 gives 23 *
        // 360 / 37, about 223.8 degrees. roulleteNum must be within 0..36.
        float angle = NUMBER_ANGLES[roulleteNum] * 360.0f / NUMBER_ANGLES.length;
        // A bitmap is decoded on each call and recycled in finally, so none is kept between calls;
        // howMuch must be within 0..10.
        final Bitmap levelBar = BitmapFactory.decodeResource(getResources(), LEVEL_IDs[howMuch]);

        try 
        {
            mMatrix.reset();

            final int barX = levelBar.getWidth() / 2;
            final int chartX = mBarChartWidth / 2;

            // setRotate comes before postTranslate, so the pivot is given in the bar's own
            // coordinates. After the shift, which centres the bar horizontally with its top at y
            // 0, that pivot lands on the chart centre. The pivot's y uses half the chart width.
            mMatrix.setRotate(angle, barX, chartX);
            mMatrix.postTranslate(chartX - barX, 0);
            mBarChartCanvas.drawBitmap(levelBar, mMatrix, mPaint);

        } 
        finally
        {
            levelBar.recycle();
        }
    }
}
