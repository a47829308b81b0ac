/*
 * Builds the drop areas of a French roulette betting layout and registers them in the inherited
 * places list. The overridden create hooks use two methods. Rectangular cells (the number rows,
 * the 2 to 1 column, and ids 162 and 163) go through the inherited rect helpers. Zero, the dozens
 * and the outer even-chance spots use polygon outlines from the inner PathDrawer. Outlines are
 * kept in unscaled model units, scaled when turned into Path objects, then shifted by the
 * inherited dx/dy offset. Existing rects are looked up by id first, so a later call for the same
 * id replaces that rect's area instead of adding an entry.
 */
package com.bralevo.live.roulette.model;

import android.graphics.Path;
import android.graphics.Rect;

import com.bralevo.live.logic.bets.BetPlaceList;
import com.bralevo.live.roulette.ui.views.RLTDropRect;
import com.bralevo.live.utils.AreaFactory;
import com.bralevo.live.utils.IScreenArea;
import com.bralevo.live.utils.PathHelper;

class FrenchDeskHelper extends RouletteDeskHelper {

    /**
     * Created by the subclass field initializers, which run after the superclass constructor
     * returns; its outline fields are computed once, from whatever modelData returns at that
     * point.
     */
    private final PathDrawer pathDrawer = new PathDrawer();

    public FrenchDeskHelper(BetPlaceList<RouletteTablePosition, RLTDropRect> _placesList, float _scaleX, float _scaleY, RegularModelData modelData) {
        super(_placesList, _scaleX, _scaleY, modelData);
    }

    @Override
    protected void createGroupRects() {
        createGroupRects(modelData.getRedBlackRectHeight());
    }

    /**
     * Scales both the outline and the chip point by scaleX/scaleY before delegating, so callers
     * pass unscaled model coordinates.
     */
    private void createComplexDroprect(final int dropspotId, final float chipX, final float chipY) {
        createComplexDroprect(pathDrawer.getPathForId(dropspotId, scaleX, scaleY), dropspotId, chipX * scaleX, chipY * scaleY);
    }

    /**
     * Places the chip at the point getPathCenter reports for the unscaled outline, which is then
     * scaled like the path.
     */
    private void createComplexDroprect(final int dropspotId) {
        PathHelper.Point center = pathDrawer.getPathCenter(dropspotId);
        createComplexDroprect(dropspotId, center.getX(), center.getY());
    }

    /**
     * Shifts the scaled path and chip point by the inherited dx/dy offset and wraps them in a
     * complex area; if a rect with this id exists its area is swapped, so repeated calls leave one
     * entry per id, otherwise a new MAIN-map rect is appended.
     */
    private RLTDropRect createComplexDroprect(Path path, final int id, float chipX, float chipY) {
        // Path.offset moves this Path in place, so passing the same Path object twice would shift
        // it twice.
        path.offset(dx, dy);
        chipX += dx;
        chipY += dy;
        RLTDropRect result = findByType(id);
        IScreenArea area = AreaFactory.getInstance().createComplexArea(path, (int) chipX, (int) chipY);
        if (result == null) {
            result = new RLTDropRect(id, RouletteTablePosition.Map.MAIN, area);
            placesList.add(result);
        } else {
            result.setArea(area);
        }
        return result;
    }

    /**
     * Joins several outlines into one union area under a single id; every part shares the one chip
     * point passed in, so the chip shows in one place although the spot covers separate regions.
     */
    private RLTDropRect createUnionDroprect(Path[] paths, final int id, float chipX, float chipY) {
        for(Path path : paths) {
            path.offset(dx, dy);
        }

        chipX += dx;
        chipY += dy;
        RLTDropRect result = findByType(id);
        IScreenArea[] areas = new IScreenArea[paths.length];
        for(int i = 0; i < paths.length; i++) {
            areas[i] = AreaFactory.getInstance().createComplexArea(paths[i], (int) chipX, (int) chipY);
        }

        IScreenArea area = AreaFactory.getInstance().createUnionArea(areas, (int) chipX, (int) chipY);
        if (result == null) {
            result = new RLTDropRect(id, RouletteTablePosition.Map.MAIN, area);
            placesList.add(result);
        } else {
            result.setArea(area);
        }
        return result;
    }

    @Override
    protected void createZeroDropRect() {
        createComplexDroprect(0);
    }

    @Override
    protected void createRegularDropRects() {
        // These locals shadow the inherited dx/dy offset: rows start right of the zero column and
        // below the top band.
        float dx = modelData.getZeroRectWidth();
        float dy = modelData.getRedBlackRectHeight();

        // Rows go top to bottom, each one regularRectHeight lower; with FrenchModelData they start
        // at y 73, 146.33 and 219.67.
        createDrawRects(FP.range(3, 37, 3), dx, dy);
        dy += modelData.getRegularRectHeight();

        createDrawRects(FP.range(2, 36, 3), dx, dy);
        dy += modelData.getRegularRectHeight();

        createDrawRects(FP.range(1, 35, 3), dx, dy);
        dy += modelData.getRegularRectHeight();
    }

    @Override
    protected void createDozenDropRects() {
        // These must run before createDozenAliasDropRects; in the other order these calls would
        // find the union rects and overwrite them with the single outline.
        createComplexDroprect(155);
        createComplexDroprect(156);
        createComplexDroprect(157);
        createDozenAliasDropRects();
    }

    /**
     * Each dozen drop rect also covers its alias area on the opposite side of the table.
     */
    private void createDozenAliasDropRects() {
        createAliasDropRect(155, (short) 201);
        createAliasDropRect(156, (short) 202);
        createAliasDropRect(157, (short) 203);
    }

    /**
     * Builds scaled paths for the dozen and its alias and unites them under the dozen's id;
     * findByType finds the rect created just before, so its area becomes the union and no entry is
     * added for the alias id. The chip stays at the centre of the dozen's own outline.
     */
    private void createAliasDropRect(final int dropRectId, short aliasId) {
        PathHelper.Point center = pathDrawer.getPathCenter(dropRectId);

        createUnionDroprect(
                pathDrawer.getPaths(new int[] {dropRectId, aliasId}, scaleX, scaleY),
                dropRectId,
                center.getX() * scaleX,
                center.getY() * scaleY);
    }

    @Override
    protected void create2to1DropRects() {
        // Ids run from the top row to the bottom row of the column after the zero column and
        // twelve number columns.
        int[] ids = {
                154,
                153,
                152
        };

        // With FrenchModelData: 100 + 59.31 * 12 ≈ 811.69, so the three 59.31 by 73.33 cells fill
        // the rightmost column, the first chip point landing near (841.35, 109.67).
        float dx = modelData.getZeroRectWidth() + modelData.getRegularRectWidth() * 12;
        float dy = modelData.getRedBlackRectHeight();

        for (int id : ids) {
            Rect dropArea = createScaledRect(dx, dy, modelData.getTwoToOneRectWidth(), modelData.getTwoToOneRectHeight());
            createDropRect(id, dropArea, dropArea, (int) (dx + modelData.getTwoToOneRectWidth() / 2), (int) (dy + modelData.getTwoToOneRectHeight() / 2));
            dy += modelData.getTwoToOneRectHeight();
        }
    }

    @Override
    protected void createFiftyFiftyDropRects() {
        createFiftyFiftyTopDropRects();
        createFiftyFiftyBottomDropRects();
    }

    private void createFiftyFiftyTopDropRects() {
        // Only the middle of the three top-band cells is a plain rectangle; the outer two, 158 and
        // 161, use polygon outlines.
        int[] ids = {162};

        // Skips the zero column and one even-chance cell, e.g. 100 + 237.23 = 337.23 with
        // FrenchModelData.
        float dx = modelData.getZeroRectWidth() + modelData.getRedBlackRectWidth();
        float dy = 0;

        for (int id : ids) {
            Rect dropArea = createScaledRect(dx, dy, modelData.getRedBlackRectWidth(), modelData.getRedBlackRectHeight());
            createDropRect(id, dropArea, dropArea, (int) (dx + modelData.getRedBlackRectWidth() / 2), (int) (dy + modelData.getRedBlackRectHeight() / 2));
            dx += modelData.getRedBlackRectWidth();
        }
        createComplexDroprect(158);
        createComplexDroprect(161);
    }

    private void createFiftyFiftyBottomDropRects() {
        int[] ids = {163};

        float dx = modelData.getZeroRectWidth() + modelData.getRedBlackRectWidth();
        // Below the three number rows: 3 * 73.33 + 73 = 293 with FrenchModelData, leaving a
        // 73-high band down to the 366 image height.
        float dy = modelData.getRegularRectHeight() * 3 + modelData.getRedBlackRectHeight();

        for (int id : ids) {
            Rect dropArea = createScaledRect(dx, dy, modelData.getRedBlackRectWidth(), modelData.getRedBlackRectHeight());
            createDropRect(id, dropArea, dropArea, (int) (dx + modelData.getRedBlackRectWidth() / 2), (int) (dy + modelData.getRedBlackRectHeight() / 2));

            dx += modelData.getRedBlackRectWidth();
        }
        // The outer bottom-band spots use the high and red outlines.
        createComplexDroprect(159);
        createComplexDroprect(160);
    }

    /**
     * Holds every polygon outline in unscaled model coordinates and serves them by drop spot id.
     * Fields initialize in textual order and later ones are derived from earlier ones (pathHigh
     * from pathLow, pathRed from pathHigh, the third dozen from the first), so each must stay
     * below the fields it uses. As an inner class it reads modelData from the enclosing helper.
     */
    public class PathDrawer extends PathHelper {
        /**
         * Zero outline: starts 2 units in from the left edge at mid-height of the zero cell,
         * reaches the bottom and top edges half a cell plus 3 across, and runs along the right
         * edge; zero2_1/zero2_2 and zero3_1/zero3_2 cut 3-unit corners off the right side.
         */
        private final Point zero0 = p(2, modelData.getRedBlackRectHeight() + modelData.getZeroRectHeight() / 2);
        private final Point zero1 = p(modelData.getZeroRectWidth() / 2 + 3, modelData.getRedBlackRectHeight() + modelData.getZeroRectHeight());
        private final Point zero2_1 = p(modelData.getZeroRectWidth() - 3, modelData.getRedBlackRectHeight() + modelData.getZeroRectHeight());
        private final Point zero2_2 = p(zero2_1.getX() + 3, zero2_1.getY() - 3);
        private final Point zero2 = p(modelData.getZeroRectWidth(), modelData.getRedBlackRectHeight() + modelData.getZeroRectHeight());
        private final Point zero3_1 = p(modelData.getZeroRectWidth(), modelData.getRedBlackRectHeight() + 3);
        private final Point zero3_2 = p(zero3_1.getX() - 3, zero3_1.getY() - 3);
        private final Point zero3 = p(modelData.getZeroRectWidth(), modelData.getRedBlackRectHeight());
        private final Point zero4 = p(modelData.getZeroRectWidth() / 2 + 3, modelData.getRedBlackRectHeight());
        private final PathElement[] pathZero = {
                zero0, l(zero1), l(zero2), l(zero3), l(zero4), l(zero0)
        };
        private final PathElement[] pathZero_new = {
                zero0,
                l(zero1),
                l(zero2_1),
                l(zero2_2),
                l(zero3_1),
                l(zero3_2),
                l(zero4),
                l(zero0)
        };

        /**
         * Worked with FrenchModelData: low0 (100, 68), low0_1 (104, 72), low1 (334.23, 72), low1_1
         * (337.23, 69), low2 (337.23, 4), low2_1 (333.23, 1), low3 (121.77, 1), low3_1 (119.77,
         * 3); each _1 point trims a corner and the left side slants back down to low0.
         */
        private final Point low0 = p(modelData.getZeroRectWidth(), modelData.getRedBlackRectHeight() - 5);
        private final Point low0_1 = p(low0.getX() + 4, low0.getY() + 4);
        private final Point low1 = p(modelData.getZeroRectWidth() + modelData.getRedBlackRectWidth() - 3, low0_1.getY());
        private final Point low1_1 = p(low1.getX() + 3, low1.getY() - 3);
        private final Point low2 = p(low1_1.getX(), 4);
        private final Point low2_1 = p(low2.getX() - 4, 1);
        private final Point low3 = p(low0.getX() + modelData.getRegularRectWidth() / 3 + 2, low2_1.getY());
        private final Point low3_1 = p(low3.getX() - 2, low3.getY() + 2);
        private final PathElement[] pathLow_old = {
                low0, l(low1), l(low2), l(low3), l(low0),
        };

        private final PathElement[] pathLow = {
                low0,
                l(low0_1),
                l(low1),
                l(low1_1),
                l(low2),
                l(low2_1),
                l(low3),
                l(low3_1),
                l(low0),
        };

        /**
         * pathLow inverted about y = redBlackRectHeight / 2, then moved down by three rows plus
         * the top band into the bottom band.
         */
        private final PathElement[] pathHigh =
                translate(invertY(pathLow, modelData.getRedBlackRectHeight() / 2), 0f,
                        modelData.getRegularRectHeight() * 3 + modelData.getRedBlackRectHeight());

        /**
         * Black and red both come from inverting about x = zeroRectWidth + 2 * regularRectWidth
         * and shifting right by two even-chance cell widths.
         */
        private final PathElement[] pathBlack =
                translate(invertX(pathLow, modelData.getZeroRectWidth() + modelData.getRegularRectWidth() * 2.0f), modelData.getRedBlackRectWidth() * 2, 0f);

        private final PathElement[] pathRed =
                translate(invertX(pathHigh, modelData.getZeroRectWidth() + modelData.getRegularRectWidth() * 2.0f), modelData.getRedBlackRectWidth() * 2, 0f);

        /**
         * Worked with FrenchModelData: starts at x ≈ 792.97, is about one twelve-group width wide
         * and reaches down to y ≈ 24.33, a third of the top band.
         */
        private final Point first12_1 = p(modelData.getZeroRectWidth() + modelData.getRegularRectWidth() * 11.666667f + 1, 4);
        private final Point first12_1_2 = p(first12_1.getX() + 4, first12_1.getY() - 3);
        private final Point first12_2 = p(first12_1_2.getX() + modelData.getTwelveGroupRectWidth() - 7, first12_1_2.getY());
        private final Point first12_2_2 = p(first12_2.getX() + 2, first12_2.getY() + 2);
        private final Point first12_3 = p(first12_2.getX() + modelData.getRegularRectWidth() / 9 + 2, modelData.getRedBlackRectHeight() / 3);
        private final Point first12_4 = p(first12_3.getX() - modelData.getTwelveGroupRectWidth(), first12_3.getY());

        private final PathElement[] pathFirstDozen = {
                first12_1, l(first12_1_2), l(first12_2), l(first12_2_2), l(first12_3), l(first12_4), l(first12_1),
        };
        /**
         * Inverted in x about its own centre and in y about redBlackRectHeight / 6, then shifted
         * right by 2/9 of a column and down by two thirds of the top band.
         */
        private final PathElement[] pathThirdDozen =
                translate(invertY(invertX(pathFirstDozen), modelData.getRedBlackRectHeight() / 6), modelData.getRegularRectWidth() / 9 * 2,
                        modelData.getRedBlackRectHeight() / 3 * 2
                );

        /**
         * Takes the first dozen's two lower corners as its upper ones, then extends
         * regularRectHeight / 3 further down, slanting right by regularRectWidth / 9.
         */
        private final Point second12_1 = first12_4;
        private final Point second12_2 = first12_3;
        private final Point second12_3 = p(second12_2.getX() + modelData.getRegularRectWidth() / 9, first12_3.getY() + modelData.getRegularRectHeight() / 3);
        private final Point second12_4 = p(second12_3.getX() - modelData.getTwelveGroupRectWidth(), second12_3.getY());

        private final PathElement[] pathSecondDozen = {
                second12_1, l(second12_2), l(second12_3), l(second12_4), l(second12_1),
        };

        /**
         * Each alias moves a dozen down by three rows plus the top band, less 1 or 2 units; the
         * first and third are inverted in x and nudged 2/9 of a column in opposite directions, the
         * second is inverted in y.
         */
        private final PathElement[] pathFirstDozenAlias =
                translate(invertX(pathFirstDozen), modelData.getRegularRectWidth() / 9 * 2, modelData.getRegularRectHeight() * 3 + modelData.getRedBlackRectHeight() - 1);

        private final PathElement[] pathSecondDozenAlias =
                translate(invertY(pathSecondDozen), 0, modelData.getRegularRectHeight() * 3 + modelData.getRedBlackRectHeight() - 1);

        private final PathElement[] pathThirdDozenAlias =
                translate(invertX(pathThirdDozen), -modelData.getRegularRectWidth() / 9 * 2, modelData.getRegularRectHeight() * 3 + modelData.getRedBlackRectHeight() - 2);

        /**
         * Returns the shared unscaled outline array for ids 0, 155 to 161 and 201 to 203, and null
         * for any other id.
         */
        public PathElement[] getPathElements(final int dropSpotId) {
            PathElement[] resultPath;
            switch (dropSpotId) {
                case 0:
                    resultPath = pathZero_new;
                    break;
                case 155:
                    resultPath = pathFirstDozen;
                    break;
                case 156:
                    resultPath = pathSecondDozen;
                    break;
                case 157:
                    resultPath = pathThirdDozen;
                    break;
                case 158:
                    resultPath = pathLow;
                    break;
                case 159:
                    resultPath = pathHigh;
                    break;
                case 160:
                    resultPath = pathRed;
                    break;
                case 161:
                    resultPath = pathBlack;
                    break;
                case 201:
                    resultPath = pathFirstDozenAlias;
                    break;
                case 202:
                    resultPath = pathSecondDozenAlias;
                    break;
                case 203:
                    resultPath = pathThirdDozenAlias;
                    break;
                default:
                    resultPath = null;
                    break;
            }
            return resultPath;
        }

        /**
         * One path per id, in the same order as the ids.
         */
        public Path[] getPaths(final int[] dropSpotIds, final float scaleX, final float scaleY) {
            Path[] paths = new Path[dropSpotIds.length];
            for(int i = 0; i < dropSpotIds.length; i++){
                paths[i] = getPathForId(dropSpotIds[i], scaleX, scaleY);
            }
            return paths;
        }

        public Path getPathForId(final int dropSpotId, final float scaleX, final float scaleY) {
            return createPath(getPathElements(dropSpotId), scaleX, scaleY);
        }

        /**
         * Unscaled, so callers scale it themselves, as createAliasDropRect does.
         */
        public Point getPathCenter(final int dropSpotId) {
            return getPathCenter(getPathElements(dropSpotId));
        }

        public PathElement[] invertX(PathElement[] source) {
            Point center = getPathCenter(source);
            return invertX(source, center.getX());
        }

        /**
         * Fills a new array, leaving the source array as it was, so outlines such as pathLow stay
         * available for later derivations.
         */
        public PathElement[] invertX(PathElement[] source, float baseX) {
            PathElement[] dest = new PathElement[source.length];
            for (int i = 0; i < source.length; i++) {
                dest[i] = source[i].invertX(baseX);
            }
            return dest;
        }

        public PathElement[] invertY(PathElement[] source) {
            Point center = getPathCenter(source);
            return invertY(source, center.getY());
        }

        public PathElement[] invertY(PathElement[] source, float baseY) {
            PathElement[] dest = new PathElement[source.length];
            for (int i = 0; i < source.length; i++) {
                dest[i] = source[i].invertY(baseY);
            }
            return dest;
        }

        /**
         * Also fills a new array, so chained invert and translate calls never alter the outline
         * they start from.
         */
        public PathElement[] translate(PathElement[] source, float x, float y) {
            PathElement[] dest = new PathElement[source.length];
            for (int i = 0; i < source.length; i++) {
                dest[i] = source[i].translate(x, y);
            }
            return dest;
        }

        public PathElement[] translate(PathElement[] source, Point p) {
            return translate(source, p.getX(), p.getY());
        }
    }
}
