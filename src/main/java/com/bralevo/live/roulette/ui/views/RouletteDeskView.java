/*
 * Draws the main roulette table's zones as translucent coloured shapes. On every draw it asks a
 * RegularTableZonesFactory for the MAIN map's zones, sized to the padded content area, then fills
 * each zone's path with a freshly chosen random colour, so the colours change on every redraw. The
 * constructors only prepare the one Paint and Random that onDraw reuses.
 */
package com.bralevo.live.roulette.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.roulette.model.RouletteTablePosition;
import com.bralevo.live.roulette.model.zone.Point;
import com.bralevo.live.roulette.model.zone.Rect;
import com.bralevo.live.roulette.model.zone.RegularTableZonesFactory;
import com.bralevo.live.roulette.model.zone.Size;
import com.bralevo.live.roulette.model.zone.Zone;
import com.bralevo.live.roulette.model.zone.ZonesFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RouletteDeskView extends View 
{
	public static final String TAG = RouletteDeskView.class.getSimpleName();
	
	/**
	 * Shared by every zone fill; its magenta starting colour is replaced before each path is
	 * drawn.
	 */
	private Paint paint;
	private final Random rand;
	
	private static final Size MAIN_ZONE_SIZE = new Size(0.071428575f, 0.21f);
	private static final float SIDE_ZONE_HEIGHT = 0.185f;
	private static final float SIDE_ZONE_X_DELTA = 0.025f;
	
	private static final Size CORNER_ZONE_SIZE = new Size(0.03f, 0.03f);
	
	private static final float CORNER_RADIUS = 0.007f;
	
	public RouletteDeskView(Context context) 
	{
		super(context);
		// Keeps this view's own drawing enabled so that onDraw is called; the other two
		// constructors repeat the same setup.
		setWillNotDraw(false);
		paint = new Paint();
		paint.setColor(Color.MAGENTA);
		paint.setStrokeWidth(1);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		
		rand = new Random();
	}
	
	public RouletteDeskView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setWillNotDraw(false);
		paint = new Paint();
		paint.setColor(Color.MAGENTA);
		paint.setStrokeWidth(1);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		
		rand = new Random();
	}

	public RouletteDeskView(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
		setWillNotDraw(false);	
		paint = new Paint();
		paint.setColor(Color.MAGENTA);
		paint.setStrokeWidth(1);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		
		rand = new Random();
	}
	
	@Override
	protected void onDraw(Canvas canvas) 
	{
		Log.v(RouletteDeskView.class.getSimpleName(),"onDraw" + getWidth());
		
		// The zones are rebuilt on each onDraw call, so they follow the current size and
		// orientation.
		ZonesFactory factory = new RegularTableZonesFactory(RouletteTablePosition.Map.MAIN);
		
		List<Zone> zones = new ArrayList<>();
		
		// The content size leaves out padding: a 1000x400 view with 20 px of padding on every side
		// gives 960x360. The last argument is true only in phone or tablet portrait.
		zones = factory.createZones(new Size(this.getWidth() - getPaddingLeft() - getPaddingRight(),
										     this.getHeight() - getPaddingTop() - getPaddingBottom()),
									null, (UIConfigUtils.isPhonePortrait() || UIConfigUtils.isTabletPortrait())); 
		
		Size desk = new Size(this.getWidth() - this.getPaddingLeft() - this.getPaddingRight(),
							 this.getHeight() - this.getPaddingTop() - this.getPaddingBottom());
		
		Size mainSize = MAIN_ZONE_SIZE.scaled(desk.width, desk.height);
		
		// These measures are fractions of the desk: with the 960x360 desk above, sidesYDelta is
		// 66.6, sideZoneXDelta is 24 and cornerRadius is 6.72, which is 0.007 of the larger side,
		// 960.
		float sidesYDelta = SIDE_ZONE_HEIGHT * desk.height;
		float sideZoneXDelta = SIDE_ZONE_X_DELTA * desk.width;
		
		float cornerRadius = CORNER_RADIUS * Math.max(desk.width, desk.height);
		
		Rect lay1 = new Rect(0f, sidesYDelta,
							 mainSize.width, mainSize.height * 3);
		
		Size corners = CORNER_ZONE_SIZE.scaled(desk.width, desk.height);
		
		float delta = mainSize.width;
		
		Rect lay2 = new Rect(new Point(lay1.maxX(), lay1.minY()),
				 			  new Size(mainSize.width * 12, mainSize.height * 3));
		
		Rect lay10 = new Rect(lay2.origin, new Size(mainSize.width * 4, sidesYDelta));
		Rect lay10_1 = new Rect(lay2.maxX(), lay2.minY(), mainSize);
		
		for (Zone zone : zones)
		{
			// nextInt(0x1000000) yields any 24-bit RGB value from 0 to 0xFFFFFF, and OR-ing in
			// 0x80000000 fixes alpha at 0x80, so each zone is half-transparent and overlapping
			// zones stay visible.
			paint.setColor(0x80000000 | rand.nextInt(0x1000000));
			
			canvas.drawPath(zone.path, paint);
		}
		
	}

}
