/*
 * Places the roulette drop spots from a 713 x 194 reference image onto the screen at the given X
 * and Y scales. The static initializeRects builds one short-lived helper that holds the offset,
 * the scales and the caller's place list. It then creates or updates one area per spot: rectangles
 * for the top and bottom rows of numbers, and path areas from the nested PathDrawer for the corner
 * numbers and the three group bets. Rectangles are scaled by newScaledRect and paths get the same
 * scales through createPath, so both rest on the same reference coordinates.
 */
package com.bralevo.live.roulette;

import android.graphics.Path;
import android.graphics.Rect;

import com.bralevo.live.logic.bets.BetPlaceList;
import com.bralevo.live.roulette.RoundDeskModel.GroupBet;
import com.bralevo.live.roulette.model.RouletteTablePosition;
import com.bralevo.live.roulette.ui.views.RLTDropRect;
import com.bralevo.live.utils.AreaFactory;
import com.bralevo.live.utils.IScreenArea;
import com.bralevo.live.utils.PathHelper;

/**
 * Instances exist only for one initializeRects pass, reached through the static entry point.
 */
class RoundDeskHelper {

    /**
     * Reference image size; RoundDeskModel divides the view size by these to get the scales.
     */
    public static final int ORIG_IMAGE_WIDTH = 713;
    public static final int ORIG_IMAGE_HEIGHT = 194;
    /**
     * Origin of the image in the reference space; both are 0, so the offsets derived from them are
     * zero.
     */
    public static final int ORIG_IMAGE_START_X = 0;
    public static final int ORIG_IMAGE_START_Y = 0;
    private static final int ORPHELINS_X = 208;
    private static final int VOISINS_X = 395;
    /**
     * Ids and chip centres pair by index. The first six sit on the left curve (x 32 to 79) and the
     * last five on the right (x 639 to 686), each side listed top to bottom.
     */
    private static final int[] CORNER_SPOT_IDS = { 5, 10, 23, 8, 30, 11, 35, 3, 26, 0, 32 };
    private static final int[][] CORNER_DROP_SPOT_CENTERS = { { 79, 28 }, { 45, 43 }, { 32, 79 }, { 32, 115 },
            { 45, 151 }, { 79, 170 }, { 639, 29 }, { 675, 54 }, { 686, 97 }, { 675, 139 }, { 640, 169 } };
    /**
     * Top-row cell i spans TOP_ROW_X_COORDS[i] to [i + 1], so the coordinate array must hold one
     * more entry than the id array (15 for 14 cells). Ids run left to right in
     * RoundDeskModel.CELL_ID order, from 24 to 12.
     */
    private static final int[] TOP_ROW_IDS = { 24, 16, 33, 1, 20, 14, 31, 9, 22, 18, 29, 7, 28, 12 };
    private static final int[] TOP_ROW_X_COORDS = { 97, 133, 171, 208, 246, 283, 321, 356, 395, 432, 469, 507, 543, 580,
            616 };
    /**
     * Read left to right, these ids are CELL_ID's run from 36 back to 15, so the sequence
     * continues around from the right corner. 13 coordinates bound the 12 cells, and widths differ
     * (96 to 134 is 38 units, 208 to 270 is 62).
     */
    private static final int[] BOTTOM_ROW_IDS = { 36, 13, 27, 6, 34, 17, 25, 2, 21, 4, 19, 15 };
    private static final int[] BOTTOM_ROW_X_COORDS = { 96, 134, 170, 208, 270, 334, 395, 432, 469, 507, 543, 580,
            616 };
    private static final int TOP_ROW_H = 53;
    private static final int BOTTOM_ROW_Y = 141;
    private static final int BOTTOM_ROW_H = 53;
    /**
     * Boxes are {left, top, right, bottom}; the three lie side by side between the number rows (y
     * 52 to 141), split at x 208/209 and 395/396.
     */
    private static final int[] TIER_DROP_SPOT = { 60, 52, 208, 141 };
    private static final int[] ORPHELINS_DROP_SPOT = { 209, 52, 395, 141 };
    private static final int[] VOISINS_DU_ZERO_DROP_SPOT = { 396, 52, 657, 141 };
    /**
     * Integer sizes feed the group chip centres; with integer halving, Tier's centre is (60 + 148
     * / 2, 52 + 89 / 2) = (134, 96) before scaling.
     */
    private static final int TIER_WIDTH = TIER_DROP_SPOT[2] - TIER_DROP_SPOT[0];
    private static final int TIER_HEIGHT = TIER_DROP_SPOT[3] - TIER_DROP_SPOT[1];
    private static final int ORPHELINS_WIDTH = ORPHELINS_DROP_SPOT[2] - ORPHELINS_DROP_SPOT[0];
    private static final int ORPHELINS_HEIGHT = ORPHELINS_DROP_SPOT[3] - ORPHELINS_DROP_SPOT[1];
    private static final int VOISINS_DU_ZERO_WIDTH = VOISINS_DU_ZERO_DROP_SPOT[2] - VOISINS_DU_ZERO_DROP_SPOT[0];
    private static final int VOISINS_DU_ZERO_HEIGHT = VOISINS_DU_ZERO_DROP_SPOT[3] - VOISINS_DU_ZERO_DROP_SPOT[1];
    /**
     * The smaller of the first top-row cell width (133 - 97 = 36) and the row height 53, so 36
     * reference units; RoundDeskModel multiplies it by scaleX.
     */
    static final float ORIG_CHIP_WIDTH = Math.min(TOP_ROW_X_COORDS[1] - TOP_ROW_X_COORDS[0], TOP_ROW_H);
    private float dx;
    private float dy;
    private float scaleX;
    private float scaleY;

    private RoundDeskHelper(float dx, float dy, float scaleX, float scaleY,
                            BetPlaceList<RouletteTablePosition, RLTDropRect> placesList) {
        this.dx = dx;
        this.dy = dy;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.placesList = placesList;
    }

    /**
     * Maps reference coordinates to pixels as offset + scale * value, truncated by the int cast;
     * with scaleX 1.5 and zero offset, 97 becomes 145.
     */
    private Rect newScaledRect(float l, float t, float r, float b) {
        return new Rect((int) (dx + scaleX * l), (int) (dy + scaleY * t), (int) (dx + scaleX * r),
                (int) (dy + scaleY * b));
    }

    /**
     * Replaces the place's area with a rectangle whose chip point is its own centre.
     */
    private void createDrawRect(RLTDropRect rect, float l, float t, float r, float b) {
        Rect re = newScaledRect(l, t, r, b);
        rect.setArea(AreaFactory.getInstance().createRectangularArea(re, re.centerX(), re.centerY()));
    }

    /**
     * Offsets are the negated image origin times the scale, which is zero with the current origin
     * constants.
     */
    public static void initializeRects(float scaleX, float scaleY,
                                       BetPlaceList<RouletteTablePosition, RLTDropRect> placesList) {
        float dx = -ORIG_IMAGE_START_X * scaleX;
        float dy = -ORIG_IMAGE_START_Y * scaleY;
        new RoundDeskHelper(dx, dy, scaleX, scaleY, placesList).initializeRects();
    }

    /**
     * Caller-owned list; places are looked up in it and appended to it, so it changes as a side
     * effect.
     */
    private BetPlaceList<RouletteTablePosition, RLTDropRect> placesList;

    /**
     * Order is corner paths, top row, bottom row, then the three group paths. Each spot reuses an
     * existing place when one is found.
     */
    private void initializeRects() {
        int i;
        for (i = 0; i < CORNER_SPOT_IDS.length; i++) {
            int id = CORNER_SPOT_IDS[i];
            createComplexDroprect(PathDrawer.getPathForId(id, scaleX, scaleY), id,
                    CORNER_DROP_SPOT_CENTERS[i][0] * scaleX, CORNER_DROP_SPOT_CENTERS[i][1] * scaleY);
        }
        for (i = 0; i < TOP_ROW_IDS.length; i++) {
            // createDroprect installs an area with chip point (0, 0), and createDrawRect then
            // overwrites it with one centred on the cell. Without the second call, the chip point
            // would stay at (0, 0).
            RLTDropRect rect = createDroprect(TOP_ROW_X_COORDS[i], ORIG_IMAGE_START_X, TOP_ROW_X_COORDS[i + 1],
                    ORIG_IMAGE_START_Y + TOP_ROW_H, TOP_ROW_IDS[i], 0, 0);
            createDrawRect(rect, TOP_ROW_X_COORDS[i], ORIG_IMAGE_START_X, TOP_ROW_X_COORDS[i + 1],
                    ORIG_IMAGE_START_Y + TOP_ROW_H);
        }
        for (i = 0; i < BOTTOM_ROW_IDS.length; i++) {
            RLTDropRect rect = createDroprect(BOTTOM_ROW_X_COORDS[i], BOTTOM_ROW_Y, BOTTOM_ROW_X_COORDS[i + 1],
                    BOTTOM_ROW_Y + BOTTOM_ROW_H, BOTTOM_ROW_IDS[i], 0, 0);
            createDrawRect(rect, BOTTOM_ROW_X_COORDS[i], BOTTOM_ROW_Y, BOTTOM_ROW_X_COORDS[i + 1],
                    BOTTOM_ROW_Y + BOTTOM_ROW_H);
        }
        // Group chip points are box centres halved in integers before scaling: Orphelins gives
        // (209 + 93, 52 + 44) = (302, 96) and Voisins (396 + 130, 96) = (526, 96).
        createComplexDroprect(PathDrawer.getPathForId(GroupBet.TIER.id, scaleX, scaleY), GroupBet.TIER.id,
                (TIER_DROP_SPOT[0] + TIER_WIDTH / 2) * scaleX, (TIER_DROP_SPOT[1] + TIER_HEIGHT / 2) * scaleY);
        createComplexDroprect(PathDrawer.getPathForId(GroupBet.ORPHELINS.id, scaleX, scaleY), GroupBet.ORPHELINS.id,
                (ORPHELINS_DROP_SPOT[0] + ORPHELINS_WIDTH / 2) * scaleX,
                (ORPHELINS_DROP_SPOT[1] + ORPHELINS_HEIGHT / 2) * scaleY);
        createComplexDroprect(PathDrawer.getPathForId(GroupBet.VOISINS_DU_ZERO.id, scaleX, scaleY),
                GroupBet.VOISINS_DU_ZERO.id, (VOISINS_DU_ZERO_DROP_SPOT[0] + VOISINS_DU_ZERO_WIDTH / 2) * scaleX,
                (VOISINS_DU_ZERO_DROP_SPOT[1] + VOISINS_DU_ZERO_HEIGHT / 2) * scaleY);

    }

    /**
     * Looks up the place keyed by id on the NEIGHBORS map and gives it the new area. When none is
     * found, it creates one and appends it, so a later pass updates the places it finds.
     */
    private RLTDropRect createDroprect(float l, float t, float r, float b, int id, float chipx, float chipy) {

        RLTDropRect result = placesList.findByType(new RouletteTablePosition(id, RouletteTablePosition.Map.NEIGHBORS));
        IScreenArea area = AreaFactory.getInstance().createRectangularArea(newScaledRect(l, t, r, b), (int) chipx,
                (int) chipy);
        if (result == null) {
            result = new RLTDropRect(id, RouletteTablePosition.Map.NEIGHBORS, area);
            placesList.add(result);
        } else {
            result.setArea(area);
        }
        return result;
    }

    /**
     * Same find-or-create rule as createDroprect, with a path area and a chip point truncated to
     * whole pixels.
     */
    private RLTDropRect createComplexDroprect(Path path, int id, float chipX, float chipY) {
        RLTDropRect result = placesList.findByType(new RouletteTablePosition(id, RouletteTablePosition.Map.NEIGHBORS));

        IScreenArea area = AreaFactory.getInstance().createComplexArea(path, (int) chipX, (int) chipY);
        if (result == null) {
            result = new RLTDropRect(id, RouletteTablePosition.Map.NEIGHBORS, area);
            placesList.add(result);
        } else {
            result.setArea(area);
        }
        return result;
    }

    /**
     * Coordinates are in the 713 x 194 reference space. Neighbouring corner cells reuse the same
     * named points, for example p5_10_O in both path5 and path10, so adjacent shapes share
     * boundary points.
     */
    static class PathDrawer extends PathHelper {
        private static final int groupDx = 0;
        private static final int groupDy = 40;

        private static final int groupTierLeft = 87 - groupDx;
        private static final int groupMiddleY = 97;
        private static final int groupMiddleTierDx = 31;
        private static final int groupMiddleVoisinsDx = 29;
        private static final int groupVoisinsRight = 629 - groupDx;

        private static final PathHelper.Point p5_10_O = p(51, 6);
        private static final PathHelper.Point p5_10_I = p(73, 58);
        private static final PathHelper.PathElement[] path5 = { p5_10_O,
                b(59, 4, 67, 2),
                l(97, 2),
                l(97, 52),
                l(88, 52),
                b(80, 54, p5_10_I),
                l(p5_10_O),
        };

        private static final PathHelper.Point p10_23_O = p(12, 44);
        private static final PathHelper.Point p10_23_I = p(59, 76);
        private static final PathHelper.PathElement[] path10 = { p10_23_O,
                b(24, 19, p5_10_O),
                l(p5_10_I),
                b(64, 64, p10_23_I),
                l(p10_23_O) };

        private static final PathHelper.Point p23_8_O = p(1, 96);
        private static final PathHelper.Point p23_8_I = p(56, 98);
        private static final PathHelper.PathElement[] path23 = { p23_8_O,
                b(2, 68, p10_23_O),
                l(p10_23_I),
                b(56, 85, p23_8_I),
                l(p23_8_O) };

        private static final PathHelper.Point p8_30_O = p(12, 148);
        private static final PathHelper.Point p8_30_I = p(61, 120);
        private static final PathHelper.PathElement[] path8 = { p8_30_O,
                b(1, 126, p23_8_O),
                l(p23_8_I),
                b(56, 111, p8_30_I),
                l(p8_30_O) };

        private static final PathHelper.Point p30_11_O = p(52, 188);
        private static final PathHelper.Point p30_11_I = p(71, 134);
        private static final PathHelper.PathElement[] path30 = { p30_11_O,
                b(24, 175, p8_30_O),
                l(p8_30_I),
                b(66, 128, p30_11_I),
                l(p30_11_O) };
        private static final PathHelper.PathElement[] path11 = { p(96, 192), l(72, 192),
                b(60, 191, 52, 188),
                l(p30_11_I),
                b(79, 139, 89, 141),
                l(96, 141),
                l(96, 192),
        };

        private static final PathHelper.Point p35_3_O = p(680, 16);
        private static final PathHelper.Point p35_3_I = p(644, 62);
        private static final PathHelper.PathElement[] path35 = { p(616, 2),
                l(639, 2),
                b(660, 0, p35_3_O),
                l(p35_3_I),
                b(638, 56, 627, 52),
                l(617, 52),
                l(616, 2) };

        private static final PathHelper.Point p3_26_O = p(710, 70);
        private static final PathHelper.Point p3_26_I = p(656, 80);
        private static final PathHelper.PathElement[] path3 = { p35_3_O,
                b(700, 38, p3_26_O),
                l(p3_26_I),
                b(651, 70, p35_3_I),
                l(p35_3_O) };

        private static final PathHelper.Point p26_0_O = p(710, 124);
        private static final PathHelper.Point p26_0_I = p(656, 112);
        private static final PathHelper.PathElement[] path26 = { p3_26_O,
                b(714, 91, p26_0_O),
                l(p26_0_I),
                b(657, 96, p3_26_I),
                l(p3_26_O) };

        private static final PathHelper.Point p0_32_O = p(680, 177);
        private static final PathHelper.Point p0_32_I = p(644, 133);
        private static final PathHelper.PathElement[] path0 = { p26_0_O,
                b(700, 156, p0_32_O),
                l(p0_32_I),
                b(651, 122, p26_0_I),
                l(p26_0_O) };
        private static final PathHelper.PathElement[] path32 = { p0_32_O,
                b(664, 186, 648, 196),
                l(616, 192),
                l(616, 141),
                l(625, 141),
                b(636, 138, p0_32_I),
                l(p0_32_O) };

        /**
         * x 208 and 395 match top-row cell edges, and y 53 and 141 match the row edges. The three
         * group shapes therefore meet along the same vertical lines.
         */
        private static final PathHelper.Point pTI_OR_UP = p(208 - groupDx, 53);
        private static final PathHelper.Point pTI_OR_DOWN = p(208 - groupDx, 141);
        private static final PathHelper.Point pOR_VO_UP = p(395 - groupDx, 53);
        private static final PathHelper.Point pOR_VO_DOWN = p(395 - groupDx, 141);

        private static final PathHelper.PathElement[] pathTier = { pTI_OR_UP, l(pTI_OR_DOWN),
                l(groupTierLeft, 141),
                b(56, 137, 56, groupMiddleY), b(56, 57, 87, 53),
                l(pTI_OR_UP) };

        private static final PathHelper.PathElement[] pathOrphelins = { pTI_OR_UP, l(pOR_VO_UP),
                l(pOR_VO_DOWN), l(pTI_OR_DOWN), l(pTI_OR_UP) };
        private static final PathHelper.PathElement[] pathVoisinsDuZero = { pOR_VO_UP, l(groupVoisinsRight, 53),
                b(658, 57, 658, groupMiddleY), b(658, 137, 629, 141),
                l(pOR_VO_DOWN), l(pOR_VO_UP) };

        /**
         * Chooses the element array for a corner number or group id and scales it through
         * createPath; any other id, JEU_0 included, yields null.
         */
        public static Path getPathForId(int cellId, float scaleX, float scaleY) {
            PathHelper.PathElement[] elements = null;
            if (5 == cellId) {
                elements = path5;
            } else if (10 == cellId) {
                elements = path10;
            } else if (23 == cellId) {
                elements = path23;
            } else if (8 == cellId) {
                elements = path8;
            } else if (30 == cellId) {
                elements = path30;
            } else if (11 == cellId) {
                elements = path11;
            } else if (35 == cellId) {
                elements = path35;
            } else if (3 == cellId) {
                elements = path3;
            } else if (26 == cellId) {
                elements = path26;
            } else if (0 == cellId) {
                elements = path0;
            } else if (32 == cellId) {
                elements = path32;
            } else if (GroupBet.TIER.id == cellId) {
                elements = pathTier;
            } else if (GroupBet.ORPHELINS.id == cellId) {
                elements = pathOrphelins;
            } else if (GroupBet.VOISINS_DU_ZERO.id == cellId) {
                elements = pathVoisinsDuZero;
            }
            return elements != null ? createPath(elements, scaleX, scaleY) : null;
        }
    }
}
