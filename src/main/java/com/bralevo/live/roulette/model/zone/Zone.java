/*
 * Describes one clickable region of the roulette table as a Path, its cached bounds, an anchor
 * point and a hit area built from path and anchor. The static factories turn rectangles, polylines
 * and rounded quadrangles into PolylinePoint arrays and then into a Path, and each of them ends in
 * the two-argument constructor, which puts the anchor at the bounds centre. Path, bounds, anchor
 * and area are kept in step: applyTransform moves all four together, and fromPolylines rebuilds
 * the area after each added path. The Path passed in is stored, not copied, so transforming a zone
 * also changes the caller's Path object.
 */
package com.bralevo.live.roulette.model.zone;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.bralevo.live.roulette.model.RouletteTablePosition;
import com.bralevo.live.utils.AreaFactory;
import com.bralevo.live.utils.IScreenArea;

public class Zone {
	public final RouletteTablePosition position;
	public final Path path;
	public final RectF bounds;
	public final PointF anchor;
	/**
	 * Rebuilt whenever path or anchor changes through applyTransform or fromPolylines; moveAnchor
	 * leaves it as it was.
	 */
	private IScreenArea area;

	/**
	 * Copies the anchor so that later moves of the zone do not touch the caller's PointF; bounds
	 * are computed before the area is built from path and anchor.
	 */
	public Zone(RouletteTablePosition position, Path path, PointF anchor) {
		this.bounds = new RectF();
		this.path = path;
		path.computeBounds(this.bounds, true);
		this.position = position;
		this.anchor = new PointF(anchor.x, anchor.y);
		area = buildArea(path, anchor);
	}

	public Zone(RouletteTablePosition position, Path path) {
		this.bounds = new RectF();
		this.path = path;
		path.computeBounds(this.bounds, true);
		this.position = position;
		// The anchor defaults to the bounds centre, e.g. bounds (0,0)-(100,50) give anchor
		// (50,25).
		this.anchor = new PointF(this.bounds.centerX(), this.bounds.centerY());
		area = buildArea(path, anchor);
	}

	public Zone(int number, RouletteTablePosition.Map type, Path path, PointF anchor) {
		this(new RouletteTablePosition(number, type), path, anchor);
	}

	public Zone(int number, RouletteTablePosition.Map type, Path path) {
		this(new RouletteTablePosition(number, type), path);
	}

	/**
	 * Moves path and anchor in place with the same matrix, then recomputes bounds and area from
	 * the moved values; calling it twice applies the matrix twice.
	 */
	public void applyTransform(Matrix matrix) {
		path.transform(matrix);
		path.computeBounds(this.bounds, true);

		// Matrix.mapPoints works on a flat x,y array, so the anchor is packed into one and read
		// back.
		float mapPoints[] = new float[]{anchor.x, anchor.y};
		matrix.mapPoints(mapPoints);
		anchor.x = mapPoints[0];
		anchor.y = mapPoints[1];

		area = buildArea(path, anchor);
	}

	/**
	 * Shared default used when no corner offsets are given, one zero entry per corner.
	 */
	private final static Size ZERO_DIFFS[] = new Size[]{Size.ZERO, Size.ZERO, Size.ZERO, Size.ZERO};
	
	/**
	 * Corners go top-left, bottom-left, bottom-right, top-right, each with radius 0, giving a
	 * sharp-cornered outline anchored at the rect centre.
	 */
	public static Zone fromRect(RouletteTablePosition position, Rect rect) {
		return fromPolyline(
			position, 
			new PolylinePoint[]{
				new PolylinePoint(rect.minX(), rect.minY(), 0),
				new PolylinePoint(rect.minX(), rect.maxY(), 0),
				new PolylinePoint(rect.maxX(), rect.maxY(), 0),
				new PolylinePoint(rect.maxX(), rect.minY(), 0)
			}
		);
	}

	public static Zone fromRect(int number, RouletteTablePosition.Map type, Rect rect) {
		return fromRect(new RouletteTablePosition(number, type), rect);
	}
	
	public static Zone fromPolyline(RouletteTablePosition position, PolylinePoint points[]) {
		return new Zone(position, PolylinePoint.pathFromArray(points));
	}

	public static Zone fromPolyline(int number, RouletteTablePosition.Map type, PolylinePoint points[]) {
		return fromPolyline(new RouletteTablePosition(number, type), points);
	}

	/**
	 * The first polyline sets the anchor at the centre of its own bounds. Later polylines are
	 * appended to the path and merged into the bounds without moving the anchor, and the area is
	 * rebuilt after each one. An empty argument list throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static Zone fromPolylines(RouletteTablePosition position, PolylinePoint[]... points) {
		Zone ret = Zone.fromPolyline(position, points[0]);
		for (int i = 1; i < points.length; ++i) {
			Path path = PolylinePoint.pathFromArray(points[i]);
			RectF newBounds = new RectF();
			path.computeBounds(newBounds, true);
			// The zone's bounds are merged by hand rather than recomputed from the combined path,
			// and the anchor stays at the centre of the first polyline.
			ret.bounds.union(newBounds);
			ret.path.addPath(path);
			ret.area = buildArea(ret.path, ret.anchor);
		}

		return ret;
	}

	public static Zone fromPolylines(int number, RouletteTablePosition.Map type, PolylinePoint[]... points) {
		return fromPolylines(new RouletteTablePosition(number, type), points);
	}

	/**
	 * A rounded rect is a rounded quadrangle with no corner offsets.
	 */
	public static Zone fromRoundedRect(RouletteTablePosition position, Rect rect, float radius,
									   RoundedCorners mode) {
		return fromRoundedQuadrangle(position, rect, null, radius, mode);
	}

	public static Zone fromRoundedRect(int number, RouletteTablePosition.Map type, Rect rect,
									   float radius, RoundedCorners mode) {
		return fromRoundedRect(new RouletteTablePosition(number, type), rect, radius, mode);
	}

	public static Zone fromRoundedQuadrangle(RouletteTablePosition position, Rect rect,
											 Size diffs[], float radius, RoundedCorners mode) {
		// Null means no offsets; any other array must hold exactly one offset per corner.
		if (diffs != null && diffs.length != 4)
			throw new IllegalArgumentException("Inclines should contain 4 values");

		PolylinePoint points[] = fromRoundedQuadrangle(rect, diffs == null ? ZERO_DIFFS : diffs,
				radius, mode);

		return fromPolyline(position, points);
	}

	public static Zone fromRoundedQuadrangle(int number, RouletteTablePosition.Map type, Rect rect,
											 Size diffs[], float radius, RoundedCorners mode) {
		return fromRoundedQuadrangle(new RouletteTablePosition(number, type), rect, diffs, radius, mode);
	}

	/**
	 * Each corner is the rect corner shifted by its diff, in the same order as fromRect, and gets
	 * the radius only if mode rounds that corner. For rect (0,0)-(100,50), diffs[3]=(-10,0) and
	 * mode TopRight with radius 8, the last point is (90,0) with radius 8 and the others have
	 * radius 0, so the right edge slants from (100,50) to (90,0).
	 */
	public static PolylinePoint[] fromRoundedQuadrangle(Rect rect, Size diffs[], float radius,
														  RoundedCorners mode) {
		if (diffs != null && diffs.length != 4)
			throw new IllegalArgumentException("Inclines should contain 4 values");

		if (diffs == null)
			diffs = ZERO_DIFFS;

		PolylinePoint points[] = new PolylinePoint[4];
		points[0] = new PolylinePoint(rect.minX() + diffs[0].width, rect.minY() + diffs[0].height,
			mode.hasTopLeft ? radius : 0);
		points[1] = new PolylinePoint(rect.minX() + diffs[1].width, rect.maxY() + diffs[1].height,
			mode.hasBottomLeft ? radius : 0);
		points[2] = new PolylinePoint(rect.maxX() + diffs[2].width, rect.maxY() + diffs[2].height,
			mode.hasBottomRight ? radius : 0);
		points[3] = new PolylinePoint(rect.maxX() + diffs[3].width, rect.minY() + diffs[3].height,
			mode.hasTopRight ? radius : 0);

		return points;
	}

	/**
	 * Anchor coordinates are cast to int, which drops the fraction toward zero, e.g. (12.7, 30.2)
	 * becomes (12, 30).
	 */
	private static IScreenArea buildArea(Path path, PointF anchor) {
		return new AreaFactory.ComplexArea(path, (int)anchor.x, (int)anchor.y);
	}

	public IScreenArea getArea() {
		return area;
	}

	/**
	 * Offsets the anchor in place and returns this for chaining; the area is not rebuilt here, so
	 * it picks up the new anchor only on the next applyTransform.
	 */
	public Zone moveAnchor(float deltaX, float deltaY) {
		anchor.offset(deltaX, deltaY);
		return this;
	}

	/**
	 * Selects which of the four quadrangle corners receive the radius in fromRoundedQuadrangle.
	 */
	public enum RoundedCorners {
		None(false, false, false, false),
		TopLeft(true, false, false, false),
		TopRight(false, true, false, false),
		BottomLeft(false, false, true, false),
		BottomRight(false, false, false, true),

		AllLeft(true, false, true, false),
		AllRight(false, true, false, true),
		AllTop(true, true, false, false),
		AllBottom(false, false, true, true),

		All(true, true, true, true),
		AllExceptTopLeft(false, true, true, true),
		AllExceptTopRight(true, false, true, true),
		AllExceptBottomLeft(true, true, false, true),
		AllExceptBottomRight(true, true, true, false);

		public final boolean hasTopLeft;
		public final boolean hasTopRight;
		public final boolean hasBottomLeft;
		public final boolean hasBottomRight;

		/**
		 * Argument order is top-left, top-right, bottom-left, bottom-right, which differs from the
		 * point order top-left, bottom-left, bottom-right, top-right used by
		 * fromRoundedQuadrangle.
		 */
		RoundedCorners(boolean hasTopLeft, boolean hasTopRight, boolean hasBottomLeft,
					   boolean hasBottomRight) {
			this.hasTopLeft = hasTopLeft;
			this.hasTopRight = hasTopRight;
			this.hasBottomLeft = hasBottomLeft;
			this.hasBottomRight = hasBottomRight;
		}
	}
}
