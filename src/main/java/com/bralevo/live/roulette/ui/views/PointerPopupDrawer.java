/*
 * Draws a text label inside a filled pill-shaped box beside an origin point, by default centred
 * above it. The public draw measures the text and picks a PointerLocation, switching sides when
 * the box would cross the canvas's left or top edge. It then pushes the origin inward from the
 * side edges and translates the canvas so the location's anchor point lands on the origin. The
 * path, rect and point fields, and each PointerLocation constant's own point and rect, are reused
 * on every call, so values they return hold only until the next call.
 */
package com.bralevo.live.roulette.ui.views;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.bralevo.live.R;
import com.bralevo.live.utils.U;
import com.bralevo.live.utils.Utils;

public class PointerPopupDrawer {

	private final Path path = new Path();
	private final Rect rect = new Rect();
	private final RectF bounds = new RectF(); //popup box
	private final RectF rectF = new RectF();
	private final PointF point = new PointF();
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private final Config config;

	public PointerPopupDrawer(Config config) {
		this.config = config;
	}

	public PointerPopupDrawer() {
		this(getDefaultConfig());
	}

	private Path createPath(final String text, final PointerLocation pointerLocation) {
		path.reset();
		computeBounds(text);

		path.moveTo(0, 0);

		final float w = bounds.width();
		final float h = bounds.height();

		path.lineTo(w, 0);
		// The straight edges run from 0 to w and each end gets a half-circle cap of radius h/2;
		// for a 100 by 30 box the caps span -15 to 15 and 85 to 115 horizontally.
		final float r = h / 2;
		rectF.set(w - r, 0, w + r, h);
		path.arcTo(rectF, -90, 180);
		path.lineTo(0, h);
		rectF.set(-r, 0, r, h);
		path.arcTo(rectF, 90, 180);
		path.moveTo(0, 0);
		return path;
	}

	private void computeBounds(final String text) {
		paint.setTextSize(config.textSize);
		paint.getTextBounds(text, 0, text.length(), rect);
		bounds.set(rect);
		// Height grows by twice the padding to leave room above and below the glyphs, while width
		// stays the measured text width.
		bounds.bottom += 2 * config.verticalPadding;
	}

	public void draw(final Canvas canvas, final PointF origin, final String text) {
		// define the location of the popup
		// by default - bottom center
		computeBounds(text);

		final float w = bounds.width();
		final float h = bounds.height();

		PointerLocation pointerLocation = PointerLocation.CENTER_BOTTOM;
		// Restrictions give the room needed on each side of the origin; for a 100 by 30 box with
		// offsetY 10, the centred default needs 65 to the left and 40 above.
		RectF restrictions = pointerLocation.getRestrictions(config, w, h);

		// not enough room on the left: move the pointer to the left edge
		if (restrictions.left > origin.x) {
			pointerLocation = PointerLocation.withValues(true, false, pointerLocation.top);
		}

		// not enough room above: flip the popup vertically
		if (canvas.getHeight() - origin.y > canvas.getHeight() - restrictions.top) {
			// The test reduces to origin.y being less than the room needed above; with the numbers
			// above, an origin at (50, 20) ends as LEFT_TOP.
			pointerLocation = pointerLocation.reflect(Axis.HORIZONTAL);
		}

		// Restrictions are taken again for the final location, since a left anchor needs only h/2
		// on its left.
		point.set(origin);
		pointerLocation.adjustOriginPoint(point,
										  pointerLocation.getRestrictions(config, w, h),
										  canvas.getWidth());
		draw(canvas, point, text, pointerLocation);
	}

	private void draw(final Canvas canvas, final PointF origin, final String text,
					final PointerLocation pointerLocation) {

		final Path path = createPath(text, pointerLocation);

		final PointF pointer = pointerLocation.getPointer(config, bounds.width(), bounds.height());
		canvas.save();
		// The anchor offset is in box coordinates, so this shift makes the anchor land exactly on
		// the origin point.
		canvas.translate(origin.x - pointer.x, origin.y - pointer.y);
		paint.reset();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(config.bgColor);
		canvas.drawPath(path, paint);

		paint.reset();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setTextSize(config.textSize);
		paint.setColor(config.textColor);
		canvas.drawText(text, 0, text.length(), 0, (bounds.height() - paint.descent() - paint.ascent()) / 2, paint);
		canvas.restore();
	}

	/**
	 * Scales the held Config in place, so calls compound: two calls with 2 leave the text four
	 * times larger.
	 */
	public void applySizeMultiplier(final float coef) {
		config.textSize *= coef;
		config.verticalPadding *= coef;
		config.offsetY *= coef;
	}

	private static Config getDefaultConfig() {
		return new Config() {{
			bgColor = Color.YELLOW;
			textColor = Color.BLACK;
			textSize = U.context().getResources().getDimensionPixelSize(R.dimen.discoball_toast_text_size);
			verticalPadding = Utils.getPixelsFromDip(4);
			offsetY = Utils.getPixelsFromDip(10);
		}};
	}

	private enum PointerLocation {
		LEFT_BOTTOM 	(true , false, false),
		RIGHT_BOTTOM	(false, false, false),

		LEFT_TOP		(true , false, true),
		RIGHT_TOP		(false, false, true),

		CENTER_BOTTOM 	(false, true, false),
		CENTER_TOP 		(false, true, true);

		final boolean left;
		final boolean centerHorizontal;
		final boolean top;

		final float px;
		final float py;
		final float kw;
		final float kh;

		private final PointF point = new PointF();
		private final RectF rect = new RectF();

		PointerLocation(final boolean left, final boolean centerHorizontal, final boolean top) {
			this.left = left;
			this.centerHorizontal = centerHorizontal;
			this.top = top;

			px = left ? 1 : -1;
			py = top ? -1 : 1;
			// kw puts the anchor at the box's left edge, middle or right edge (0, 0.5 or 1 of the
			// width), and kh puts it on the top or bottom edge.
			kw = left ? 0 : centerHorizontal ? 0.5f : 1;
			kh = top ? 0 : 1;
		}

		PointF getPointer(final Config config, final float popupWidth, final float popupHeight) {
			// Bottom anchors sit offsetY below the box bottom and top anchors sit offsetY above
			// its top, so the box clears the origin by that gap.
			point.set(kw * popupWidth, py * config.offsetY + kh * popupHeight);
			return point;
		}

		RectF getRestrictions(final Config config, final float popupWidth, final float popupHeight) {
			getPointer(config, popupWidth, popupHeight);
			// restrictions are depends on pointer location and popup height and width
			final float nearBound = popupHeight / 2;
			final float farBound = popupWidth + popupHeight / 2;
			final float centerBound = popupWidth / 2 + popupHeight / 2;
			final float top = 0f;
			final float bottom = config.offsetY + popupHeight;
			// A centred anchor needs half the width plus the cap radius on both sides; a left
			// anchor needs only the cap radius on its left and the full width plus the cap on its
			// right.
			rect.left = centerHorizontal ? centerBound : left ? nearBound : farBound;
			rect.right = centerHorizontal ? centerBound : left ? farBound : nearBound;
			// A bottom anchor needs offsetY plus the height above the origin and nothing below;
			// top anchors need the reverse.
			rect.top = this.top ? top : bottom;
			rect.bottom = this.top ? bottom : top;
			return rect;
		}

		void adjustOriginPoint(final PointF point, final RectF restrictions, final int canvasWidth) {
			if (left) {
				if (point.x < restrictions.left) {
					point.offset(restrictions.left - point.x, 0);
				}
			} else {
				// Right and centred anchors are pulled left until the needed right room fits
				// inside canvasWidth.
				if (canvasWidth - point.x < restrictions.right) {
					point.offset(canvasWidth - point.x - restrictions.right, 0);
				}
			}
		}

		static PointerLocation withValues(final boolean left, final boolean centerHorizontal, final boolean top) {
			for (PointerLocation p: values()) {
				if (p.left == left && p.centerHorizontal == centerHorizontal && p.top == top) {
					return p;
				}
			}
			throw new AssertionError();
		}

		PointerLocation reflect(final Axis axis) {
			switch (axis) {
				case VERTICAL:
					if (centerHorizontal) {
						return this;
					} else {
						return withValues(!left, false, top);
					}

				case HORIZONTAL:
					return withValues(left, centerHorizontal, !top);

				default:
					throw new AssertionError();
			}
		}

		PointerLocation centerHorizontal() {
			return withValues(false, true, top);
		}
	}

	private enum Axis {
		VERTICAL, HORIZONTAL
	}

	public static class Config {
		int textColor;
		int bgColor;
		float textSize;
		float verticalPadding;
		float offsetY;
	}
}
