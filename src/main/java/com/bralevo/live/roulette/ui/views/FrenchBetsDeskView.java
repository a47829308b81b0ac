/*
 * Draws the French roulette betting desk on top of the regular desk view, and supplies its own
 * zone factory, model, text colours and chip width factor. Drawing passes through drawZone and
 * drawText. Most zones get only an outline, while zones 160 and 161 also get a filled diamond.
 * Text for zones listed in uniqueZoneTextDrawers goes to a per-zone drawer, and all other zones
 * use the parent's text drawing. prepareTextPaint picks the text colour from the number's colour,
 * and updateTextPaintShader removes the shader for red and green numbers so their colour shows
 * plainly.
 */
package com.bralevo.live.roulette.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.text.StaticLayout;
import android.util.AttributeSet;
import android.util.SparseArray;

import com.bralevo.live.R;
import com.bralevo.live.roulette.model.FrenchBetsDeskModel;
import com.bralevo.live.roulette.model.zone.FrenchTableZonesFactory;
import com.bralevo.live.roulette.model.zone.Zone;
import com.bralevo.live.roulette.model.zone.ZonesFactory;
import com.bralevo.live.roulette.utils.RouletteUtils;
import com.bralevo.live.utils.Pair;

import java.util.EnumSet;

/**
 *         Bets desk view for french layout
 */

public class FrenchBetsDeskView extends RegularBetsDeskView {

  /**
   * getDiamondPath reuses this path on every call, so a returned diamond is only valid until the
   * next one is built; drawZone draws it straight away.
   */
  private Path path = new Path();

  /**
   * Fractions of the zone's width and height trimmed from each side before the diamond is drawn.
   * getDiamondPath swaps the two when the desk is vertical, so the diamond keeps the same shape
   * relative to the table.
   */
  private static final float DIAMOND_HORIZONTAL_OFFSET = 0.33f;
  private static final float DIAMOND_VERTICAL_OFFSET = 0.15f;

  /**
   * Maps zone position ids to a custom text drawer. drawText looks each zone's id up here, and any
   * id missing from the map uses the parent's text drawing.
   */
  private final SparseArray<ZoneTextDrawer> uniqueZoneTextDrawers = new SparseArray<ZoneTextDrawer>();

  private interface ZoneTextDrawer {
    void drawText(Canvas canvas, Zone zone);
  }

  private class SplitTextZoneDrawer implements ZoneTextDrawer {

    @Override
    public void drawText(Canvas canvas, Zone zone) {
      // Padding is 5.5% of the zone's longer side; for example, a 200x80 zone gives 11 px of inset
      // for both strings.
      final float textPadding = Math.max(zone.bounds.width(), zone.bounds.height()) * 0.055f;

      final Pair<CharSequence, CharSequence> zoneText = RouletteUtils.getSplitText(getContext(), zone.position.id);

      // The first string sits at the top centre in vertical layout or the left centre in
      // horizontal layout, inset by the padding.
      PointF p = getFirstTextPoint(zone, textPadding);
      FrenchBetsDeskView.this.drawText(canvas, zone, zoneText.first, p.x, p.y, Paint.Align.LEFT);

      // The second string is drawn at 60% of the current size (20 px becomes 12 px) and
      // right-aligned near the opposite edge. These size and alignment settings stay on textPaint
      // after this call.
      float zoneFontSize = textPaint.getTextSize();
      textPaint.setTextSize(zoneFontSize * 0.6f);
      textPaint.setTextAlign(Paint.Align.RIGHT);

      p = getSecondTextPoint(zone, textPadding);
      FrenchBetsDeskView.this.drawText(canvas, zone, zoneText.second, p.x, p.y, Paint.Align.RIGHT);
    }

    PointF getFirstTextPoint(Zone zone, float textPadding) {
      final RectF bounds = zone.bounds;
      return isVertical() ? new PointF(bounds.centerX(), bounds.top + textPadding) :
              new PointF(bounds.left + textPadding, bounds.centerY());
    }

    PointF getSecondTextPoint(Zone zone, float textPadding) {
      final RectF bounds = zone.bounds;
      return isVertical() ?
              new PointF(bounds.centerX(), bounds.bottom - textPadding) :
              new PointF(bounds.right - textPadding, bounds.centerY());
    }
  }

  private class SuperscriptTextDrawer implements ZoneTextDrawer {
    @Override
    public void drawText(Canvas canvas, Zone zone) {
      textPaint.setTextAlign(Paint.Align.LEFT);
      // Lays the zone text out once, takes the first line's width and the full block height, and
      // centres the block on the zone's anchor.
      final StaticLayout staticLayout = createStaticLayout(canvas, getZoneText(zone));
      final float width = staticLayout.getLineWidth(0);
      final float height = staticLayout.getHeight();
      // The shader is sized to the measured text block, not to the zone.
      updateTextPaintShader(zone, width, height);

      // save/restore undoes the translate, so later drawing keeps the original canvas origin.
      canvas.save();
      canvas.translate(zone.anchor.x - width / 2f, zone.anchor.y - height / 2f);
      staticLayout.draw(canvas);
      canvas.restore();
    }
  }

  public FrenchBetsDeskView(Context context, AttributeSet attrs) {
    super(context, attrs);

    // Zones 158, 159, 162 and 163 get split text, and zones 155 to 157 get the StaticLayout
    // drawer. The second constructor repeats this same table, so the two must be edited together.
    uniqueZoneTextDrawers.put(158, new SplitTextZoneDrawer());
    uniqueZoneTextDrawers.put(159, new SplitTextZoneDrawer());
    uniqueZoneTextDrawers.put(162, new SplitTextZoneDrawer());
    uniqueZoneTextDrawers.put(163, new SplitTextZoneDrawer());

    uniqueZoneTextDrawers.put(155, new SuperscriptTextDrawer());
    uniqueZoneTextDrawers.put(156, new SuperscriptTextDrawer());
    uniqueZoneTextDrawers.put(157, new SuperscriptTextDrawer());
    model = new FrenchBetsDeskModel();
  }

  public FrenchBetsDeskView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    uniqueZoneTextDrawers.put(158, new SplitTextZoneDrawer());
    uniqueZoneTextDrawers.put(159, new SplitTextZoneDrawer());
    uniqueZoneTextDrawers.put(162, new SplitTextZoneDrawer());
    uniqueZoneTextDrawers.put(163, new SplitTextZoneDrawer());

    uniqueZoneTextDrawers.put(155, new SuperscriptTextDrawer());
    uniqueZoneTextDrawers.put(156, new SuperscriptTextDrawer());
    uniqueZoneTextDrawers.put(157, new SuperscriptTextDrawer());
    model = new FrenchBetsDeskModel();
  }

  @Override
  protected void drawZone(Canvas canvas, Zone zone) {
    // Only zones 160 and 161 get the diamond treatment; every other zone is just outlined.
    if (zone.position.id != 161 && zone.position.id != 160) {
      canvas.drawPath(zone.path, strokePaint);
    } else {
      // The zone is first filled transparent and outlined. The fill paint is then recoloured with
      // the zone's colour, which also depends on isNewStyle, for the diamond itself.
      fillPaint.setColor(getResources().getColor(R.color.transparent));
      canvas.drawPath(zone.path, fillPaint);
      canvas.drawPath(zone.path, strokePaint);

      fillPaint.setColor(getResources().getColor(RouletteUtils.getColorById(zone.position.id, isNewStyle)));

      final Path p = getDiamondPath(zone);
      canvas.drawPath(p, fillPaint);
      canvas.drawPath(p, strokePaint);
    }
  }

  private Path getDiamondPath(Zone zone) {
    final RectF bounds = new RectF();
    // Bounds come from the path itself (exact measurement), not from zone.bounds.
    zone.path.computeBounds(bounds, true);

    final float horizontalOffset = isVertical() ? DIAMOND_VERTICAL_OFFSET : DIAMOND_HORIZONTAL_OFFSET;
    final float verticalOffset = isVertical() ? DIAMOND_HORIZONTAL_OFFSET : DIAMOND_VERTICAL_OFFSET;

    final RectF insetBounds = new RectF(bounds);
    // Example: a horizontal 100x40 zone is inset by 33 px on the left and right and 6 px at the
    // top and bottom, leaving a 34x28 box whose edge midpoints become the diamond's corners.
    insetBounds.inset(bounds.width() * horizontalOffset, bounds.height() * verticalOffset);

    path.reset();
    // The corners are visited left, top, right, bottom, and then the path is closed.
    path.moveTo(insetBounds.left, (insetBounds.top + insetBounds.bottom) / 2);
    path.lineTo((insetBounds.left + insetBounds.right) / 2, insetBounds.top);
    path.lineTo(insetBounds.right, (insetBounds.top + insetBounds.bottom) / 2);
    path.lineTo((insetBounds.left + insetBounds.right) / 2, insetBounds.bottom);
    path.close();

    return path;
  }

  @Override
  protected void prepareTextPaint(Zone zone) {
    super.prepareTextPaint(zone);
    // Defaults to white. Black numbers use white, red numbers dark red and green numbers green;
    // any other colour keeps white.
    int color = R.color.white;
    switch (RouletteUtils.getNumColor(zone.position.id)) {
      case BLACK:
        color = R.color.white;
        break;
      case RED:
        color = R.color.dark_red;
        break;
      case GREEN:
        color = R.color.green;
        break;
    }
    textPaint.setColor(getResources().getColor(color));
  }

  @Override
  protected void updateTextPaintShader(Zone zone, float width, float height) {
    // Red and green numbers are drawn in a plain colour with no shader; all other colours go
    // through the parent's shader.
    if (EnumSet.of(RouletteUtils.CellColor.RED, RouletteUtils.CellColor.GREEN).contains(RouletteUtils.getNumColor(zone.position.id))) {
      textPaint.setShader(null);
    } else {
      super.updateTextPaintShader(zone, width, height);
    }
  }

  @Override
  protected void drawText(Canvas canvas, Zone zone) {
    // SparseArray.get returns null for ids that have no drawer, which sends them to the parent.
    final ZoneTextDrawer zoneTextDrawer = uniqueZoneTextDrawers.get(zone.position.id);
    if (zoneTextDrawer != null) {
      zoneTextDrawer.drawText(canvas, zone);
    } else {
      super.drawText(canvas, zone);
    }
  }

  @Override
  protected CharSequence getZoneText(Zone zone) {
    // Zones 152, 153 and 154 show no text. Every other zone takes its text from
    // RouletteUtils.getText with the flags true and false.
    return  zone.position.id != 152 &&
            zone.position.id != 153 &&
            zone.position.id != 154 ? RouletteUtils.getText(getContext(), zone.position.id, true, false) : "";
  }

  @Override
  protected boolean shouldRotateText(Zone zone) {
    // Zones 155 to 157, which use the StaticLayout drawer, are never rotated; other zones follow
    // the parent's rule.
    return zone.position.id != 155 && zone.position.id != 156
            && zone.position.id != 157 ? super.shouldRotateText(zone) : false;
  }

  @NonNull
  @Override
  protected ZonesFactory getZoneFactory() {
    return new FrenchTableZonesFactory();
  }

  @Override
  protected float getChipWidthFactor() {
    return 0.7f;
  }

  @Override
  protected Table getTableType() {
    return Table.FRENCH;
  }
}
