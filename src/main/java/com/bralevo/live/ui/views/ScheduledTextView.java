/*
 * A TextView that refreshes its text from a pluggable DataSource on a fixed interval while
 * attached to a window. Attaching sets the text and starts a self-reposting tick. Each tick
 * replaces the text and schedules the next one, and detaching removes the pending tick. Subclasses
 * supply the text by assigning dataSource.
 */
package com.bralevo.live.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class ScheduledTextView  extends TextView {

    //*****************************************************************************/
    // 	Consts
    //*****************************************************************************/

    public static final int DEFAULT_UPDATE_INTERVAL = 1000;

    //*****************************************************************************/
    // 	Fields
    //*****************************************************************************/

    //parameters
    protected int updateInterval = DEFAULT_UPDATE_INTERVAL;
    /**
     * The source is read on every tick, so replacing it takes effect at the next tick rather than
     * at once.
     */
    protected DataSource dataSource;

    //*****************************************************************************/
    // 	Constructors
    //*****************************************************************************/

    public ScheduledTextView(Context context) {
        super(context);
    }

    public ScheduledTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScheduledTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    //*****************************************************************************/
    // 	public methods
    //*****************************************************************************/

    public interface DataSource{
        public String getData();
    }

    /**
     * Setter of data source
     * @param dataSource
     */
    public void setDataSource( DataSource dataSource ) {
        this.dataSource = dataSource;
    }

    //*****************************************************************************/
    // 	private methods
    //*****************************************************************************/

    private void updateText(){
        // Without a source the text is set to null, which TextView shows as empty, and the ticking
        // continues.
        setText(dataSource != null ? dataSource.getData() : null);
        setNextServerTimeTick();
    }

    private void setNextServerTimeTick() {
        // updateInterval is in milliseconds, matching postDelayed.
        postDelayed(clockTicker, updateInterval);
    }

    private Runnable clockTicker = new Runnable() {

        @Override
        public void run() {
            // Removing other queued copies before reposting keeps at most one tick pending.
            removeCallbacks(this);
            updateText();
        }
    };

    //*****************************************************************************/
    // 	 Public overrides
    //*****************************************************************************/

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Shows the text immediately on attach rather than waiting a full interval.
        updateText();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the tick before detaching stops the loop, which would otherwise keep reposting
        // itself.
        removeCallbacks(clockTicker);
        super.onDetachedFromWindow();
    }
}
