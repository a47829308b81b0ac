/*
 * Builds IScreenArea shapes that can be hit-tested and highlighted: rectangles with optional
 * rounded highlights, arbitrary paths, and unions of other areas. Each area stores its chip
 * coordinates, answers contains(x, y) for touches, and draws itself with drawHighlight(canvas,
 * paint). A union passes both calls on to its members. The rectangle and union types are inner
 * classes, so they are created through an AreaFactory instance.
 */
package com.bralevo.live.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;

/**
 * Creates screen areas.
 * @see IScreenArea
 */
public class AreaFactory {
	private static AreaFactory instance;
	
	public static AreaFactory getInstance() {
		return instance == null ? new AreaFactory() : instance;
	}
	
	/**
	 * Rectangle with square corners (radius 0); r itself is highlighted.
	 */
	public IScreenArea createRectangularArea(Rect r, int chipX, int chipY) {
		return new RectangularArea(r, chipX, chipY, 0);
	}
	
	/**
	 * Same as above, plus a chip gravity that is set on the area after the other fields.
	 */
	public IScreenArea createRectangularArea(Rect r, int chipX, int chipY, int chipGravity) {
		return new RectangularArea(r, chipX, chipY, 0, chipGravity);
	}
	
	/**
	 * Touch tests use r, while the highlight draws highlightRect with corners of the given radius;
	 * a null highlightRect falls back to r.
	 */
	public IScreenArea createRoundedRectangularArea(Rect r, Rect highlightRect, int chipX, int chipY, int radius) {
		return new RectangularArea(r, highlightRect, chipX, chipY, radius);
	}
	
	/**
	 * Touch tests follow the exact path shape, not its bounding box.
	 */
	public IScreenArea createComplexArea(Path path, int chipX, int chipY) {
		return new ComplexArea(path, chipX, chipY);
	}
	
	/**
	 * A point counts as inside when any member contains it.
	 */
	public IScreenArea createUnionArea(IScreenArea[] areas, int chipX, int chipY) {
		return new UnionArea(areas, chipX, chipY);
	}
	
	private class RectangularArea extends IScreenArea {
		RectF rectF = new RectF();
		int radius;
		/**
		 * The constructor.
		 * @param r Rectangular area on screen
		 * @param rh Rectangle to highlight; when null, r is highlighted
		 */
		RectangularArea(Rect r, Rect rh, int chipX, int chipY, int radius) {
			// Copying r means later changes to the caller's Rect do not move the touch area.
			rect = new Rect(r);
			this.radius = radius;
			this.chipX = chipX;
			this.chipY = chipY;
			// rect and rectF can differ, so the area that accepts touches and the area that is
			// drawn may not match.
			rectF.set(rh == null ? rect : rh);
		}

		RectangularArea(Rect r, int chipX, int chipY, int radius, int chipGravity) {
			this(r, chipX, chipY, radius);
			this.chipGravity = chipGravity;
		}

		RectangularArea(Rect r, int chipX, int chipY, int radius) {
			this(r, null, chipX, chipY, radius);
		}

		@Override
		public boolean contains(int x, int y) {
			return rect.contains(x, y);
		}
		
		@Override
		public void drawHighlight(Canvas canvas, Paint paint) {
			// An empty rectF (zero or negative width or height) draws nothing.
			if (!rectF.isEmpty()) { 
				// The same radius is used for both corner axes, so corners are circular.
				canvas.drawRoundRect(rectF, radius, radius, paint);
			}
		}

		@Override
		public String toString() {
			return rect != null ? rect.toString() : "[null]";
		}
	}

	public static class ComplexArea extends IScreenArea {
		Region region = new Region();
		Path path;
		
		/**
		 * The constructor.
		 * @param path represents complex area
		 */
		public ComplexArea(Path path, int chipX, int chipY) {
			this.path = path;
			// fill in rect
			RectF rectf = new RectF();
			path.computeBounds(rectf, true);
			rect = new Rect();
			// Bounds are computed exactly and rounded to whole pixels; for example, a path
			// spanning x 10.4 to 20.6 gives left 10 and right 21. The region is then built by
			// clipping the path to this rect.
			rectf.round(rect);
			// init region
			region.setPath(path, new Region(rect));
			this.chipX = chipX;
			this.chipY = chipY;
		}
		
		public Path getPath() {
			return path;
		}

		@Override
		public boolean contains(int x, int y) {
			// The region is built once in the constructor, so later edits to the shared path
			// change the drawing but not the touch test. A point inside the bounding box but
			// outside the shape returns false.
			return region.contains(x, y);
		}
		
		@Override
		public void drawHighlight(Canvas canvas, Paint paint) {
			if (path != null) {
				canvas.drawPath(path, paint);
			}
		}

		@Override
		public String toString() {
			return rect != null ? rect.toString() : "[null]";
		}

	}

	private class UnionArea extends IScreenArea {
		IScreenArea[] areas;
		
		UnionArea(IScreenArea[] areas, int chipX, int chipY) {
			this.areas = areas;
			this.chipX = chipX;
			this.chipY = chipY;
		}

		@Override
		public boolean contains(int x, int y) {
			// Stops at the first member that contains the point; an empty array gives false.
			boolean result = false;
			for (IScreenArea area : areas) {
				if (area.contains(x, y)) {
					result = true;
					break;
				}
			}
			return result;
		}
		
		@Override
		public void drawHighlight(Canvas canvas, Paint paint) {
			// Members draw in array order, so later members paint over earlier ones.
			for (IScreenArea area : areas) {
				area.drawHighlight(canvas, paint);
			}
		}

		@Override
		public String toString() {
			// Joins the members' strings, with a space after each one, including the last.
			final StringBuilder sb = new StringBuilder();
			for (IScreenArea area : areas) {
				sb.append(area.toString()).append(" ");
			}
			return sb.toString();
		}

	}

}
