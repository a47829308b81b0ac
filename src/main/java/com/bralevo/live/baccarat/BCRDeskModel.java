/*
 * Builds the touch areas for the baccarat bet spots and the anchor points for dealt cards, then
 * writes them into a BCRBetManager's place list. updatePositions picks one of four BcrPathHelper
 * subclasses from the simple-mode, tablet-portrait and digital-overlay state. Each subclass's
 * constructor registers areas through addRect or addComplex and card anchors through
 * setCardsPosition, scaling everything from its own reference size to the view size;
 * updateBetManagerPositions then copies the results out. The landscape and portrait layouts use
 * fixed coordinates of a background image, the overlay layout centres fixed-fraction boxes on
 * points the overlay supplies, and the simple mode layout divides the view into a weighted grid
 * configured through a Builder.
 */
package com.bralevo.live.baccarat;

import android.graphics.Path;
import android.graphics.PointF;
import android.view.Gravity;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.core.api.BCRDigitalOverlay;
import com.bralevo.live.core.api.DigitalOverlay;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.logic.BaccaratPlayerPosition;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.utils.AreaFactory;
import com.bralevo.live.utils.IScreenArea;
import com.bralevo.live.utils.PathHelper;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class BCRDeskModel {

    /**
     * Chip anchor modes for BcrPathHelper.addRect: each one picks where the chip stack's anchor
     * point goes relative to the scaled rectangle, and with which gravity.
     */
    static final int CHIP_CENTER = 1;
    static final int CHIP_SHIFT_LEFT = 2;
    static final int CHIP_SHIFT_RIGHT = 3;
    static final int CHIP_CENTER_BOTH = 4;
    static final int CHIP_RIGHT_BOTTOM = 5;

    /**
     * Drop spot size for each kind, as fractions of the view width (x) and height (y). Only
     * DigitalOverlayPathFactory reads it. It is a static mutable map shared by every instance and
     * filled once in the static block below.
     */
    static EnumMap<DropspotType, PointF> dropSpotScales = new EnumMap<DropspotType, PointF>(DropspotType.class);

    static {
        dropSpotScales.put(DropspotType.BIG, new PointF(0.127f, 0.067f));
        dropSpotScales.put(DropspotType.SMALL, new PointF(0.087f, 0.067f));
        dropSpotScales.put(DropspotType.TIE, new PointF(0.25f, 0.1f));
        dropSpotScales.put(DropspotType.MAIN, new PointF(0.174f, 0.198f));
    }

    private BCRDeskModel() {
    }

    /**
     * Recomputes every bet area and card anchor for a view of width x height pixels and writes
     * them into betManager. A fresh helper is built on each call, so no layout state carries over
     * inside the helper; rects already held by the bet manager are updated through
     * updateBetManagerPositions.
     */
    static public void updatePositions(BCRBetManager betManager, int width, int height) {
        // The overlay may be absent and makeBCRDigitalOverlay may yield null; both are checked
        // before the overlay layout is chosen.
        final DigitalOverlay digitalOverlay = GameContext.getInstance().getContext(GameType.BaccaratMini).getDigitalOverlay();
        BCRDigitalOverlay bcrDO = null;
        if (digitalOverlay != null) {
            bcrDO = digitalOverlay.makeBCRDigitalOverlay();
        }

        final boolean tabletPortrait = UIConfigUtils.isTabletPortrait();

        BcrPathHelper pathHelper;
        // Branch order matters: the simple mode test comes first and already covers squeeze,
        // simple mode and tablet portrait, so the later branches apply only when it is false.
        if (BCRDeskModel.useSimpleModeDeskModel()) {
            if (UIConfigUtils.isTablet()) {
                final SimpleModePathFactory.Builder builder = SimpleModePathFactory.tabletBuilder(width, height);
                // On 4:3 tablets the bottom padding weight drops to 0, so the grid may use that
                // space; the value still enters the ratio arithmetic, as a weight of 0.
                if (UIConfigUtils.isTablet4x3()) {
                    builder.setMinPaddingWeightBottom(0);
                }

                pathHelper = builder.build();
            } else {
                pathHelper = SimpleModePathFactory.phoneBuilder(width, height).build();
            }
        } else if (!tabletPortrait && digitalOverlay != null && bcrDO != null) {
            pathHelper = new DigitalOverlayPathFactory(width, height, bcrDO);
        } else if (tabletPortrait) {
            pathHelper = new PortraitPathFactory(width, height);
        } else {
            pathHelper = new LandscapePathFactory(width, height);
        }

        pathHelper.updateBetManagerPositions(betManager);
    }

    /**
     * True when squeeze is enabled, the app is in simple mode, or the device is a tablet in
     * portrait. updatePositions tests this first.
     */
    public static boolean useSimpleModeDeskModel() {
        return getGameContext().isSqueezeEnabled()
                || GameContext.getInstance().isInSimpleMode()
                || UIConfigUtils.isTabletPortrait();
    }

    /**
     * Casts the BaccaratMini context; a context of any other type makes this throw
     * ClassCastException.
     */
    protected static BaccaratContext getGameContext() {
        return (BaccaratContext) GameContext.getInstance().getContext(GameType.BaccaratMini);
    }

    /**
     * Size classes used as keys of dropSpotScales.
     */
    enum DropspotType {
        BIG, SMALL, TIE, MAIN
    }

    /**
     * Base for the layout factories. Subclasses fill the two maps from their constructors, using
     * reference coordinates that are multiplied by scaleX/scaleY, and updateBetManagerPositions
     * later copies the results out. The EnumMaps iterate in BaccaratPlayerPosition declaration
     * order, and a second put for the same position replaces the first.
     */
    static public abstract class BcrPathHelper extends PathHelper {
        private final Map<BaccaratPlayerPosition, IScreenArea> positionAreas = new EnumMap<>(BaccaratPlayerPosition.class);
        private final Map<BaccaratPlayerPosition, CardPosition> cardPositions = new EnumMap<>(BaccaratPlayerPosition.class);
        protected final float scaleX;
        protected final float scaleY;

        /**
         * The scale factors map reference units (bgWidth x bgHeight) to view pixels; for example,
         * a 2172x1238 view over the 1086x619 landscape image gives 2.0 on both axes. A zero
         * bgWidth or bgHeight gives an infinite or NaN scale, because the division is float.
         */
        public BcrPathHelper(int viewWidth, int viewHeight, int bgWidth, int bgHeight) {
            scaleX = viewWidth / (float) bgWidth;
            scaleY = viewHeight / (float) bgHeight;
        }

        /**
         * Updates drop rects that findByType finds in place and appends new ones for the rest, so
         * a repeated call updates those rects rather than adding more.
         */
        public void updateBetManagerPositions(BCRBetManager betManager) {
            for (Map.Entry<BaccaratPlayerPosition, IScreenArea> entry : positionAreas.entrySet()) {
                final BCRDropRect dropRect = betManager.getPlacesList().findByType(entry.getKey());
                if (dropRect != null) {
                    dropRect.setArea(entry.getValue());
                } else {
                    betManager.getPlacesList().add(new BCRDropRect(entry.getKey(), entry.getValue()));
                }
            }

            // Runs after the area loop so the rect for each card position has already been found
            // or created. Every factory here registers areas for PLAYER and BANKER, the only
            // positions given card anchors. Coordinates are truncated to int.
            for (Map.Entry<BaccaratPlayerPosition, CardPosition> entry : cardPositions.entrySet()) {
                final BCRDropRect dropRect = betManager.getPlacesList().findByType(entry.getKey());
                final CardPosition position = entry.getValue();
                dropRect.getCardsPosition().set((int) position.x, (int) position.y);
                dropRect.setCardsGravity(position.gravity);
            }
        }

        /**
         * Registers a rectangular area from reference coordinates. The compound multiplications
         * truncate each scaled edge back to int; for example, at scaleX 1.5 a left of 360 gives
         * 540 and 361 gives 541 (541.5 truncated). The default chip anchor is (0, bottom edge)
         * with CENTER gravity, kept for any chipPosition not matched below.
         */
        protected void addRect(BaccaratPlayerPosition position, int chipPosition,
                               int left, int top, int right, int bottom) {
            left *= scaleX;
            top *= scaleY;
            right *= scaleX;
            bottom *= scaleY;
            android.graphics.Rect rect = new android.graphics.Rect(left, top, right, bottom);
            int chipCenterX = 0;
            int chipCenterY = rect.bottom;
            int chipGravity = Gravity.CENTER;

            switch (chipPosition) {
                case CHIP_RIGHT_BOTTOM:
                    // Anchors the chip at the bottom-right corner, inset by the bcr_chip_margin
                    // dimension on both axes.
                    int margin = (int) CommonApplication.getInstance().getResources().getDimension(R.dimen.bcr_chip_margin);
                    chipCenterX = rect.right - margin;
                    chipCenterY = rect.bottom - margin;
                    chipGravity = Gravity.RIGHT | Gravity.BOTTOM;
                    break;

                // No break: after centring Y it falls through to CHIP_CENTER, which centres X as
                // well.
                case CHIP_CENTER_BOTH:
                    chipCenterY = rect.centerY();

                // Centres X only; Y stays on the bottom edge. For example, landscape TIE at scale
                // 1 (400..688, 465..517) anchors at (544, 517).
                case CHIP_CENTER:
                    chipCenterX = rect.centerX();
                    break;

                // One third across: landscape PLAYER_PAIR at scale 1 spans 360..493 (width 133),
                // so X is 360 + 44 = 404.
                case CHIP_SHIFT_LEFT:
                    chipCenterX = rect.left + rect.width() / 3;
                    break;

                // Two thirds across, using the already-truncated third: the same rect gives 360 +
                // 44*2 = 448.
                case CHIP_SHIFT_RIGHT:
                    chipCenterX = rect.left + (rect.width() / 3) * 2;
                    break;
            }

            IScreenArea area = AreaFactory.getInstance().createRectangularArea(rect,
                    chipCenterX,
                    chipCenterY,
                    chipGravity);

            // Replaces any area registered earlier for the same position.
            positionAreas.put(position, area);
        }

        /**
         * Registers an outline area. The elements go to createPath together with the scale
         * factors, and the chip anchor (centerX, centerY) is scaled and truncated to int
         * separately.
         */
        protected void addComplex(BaccaratPlayerPosition position, int centerX, int centerY, PathElement... path) {
            Path p = createPath(path, scaleX, scaleY);
            centerX = (int) (centerX * scaleX);
            centerY = (int) (centerY * scaleY);

            IScreenArea area = AreaFactory.getInstance().createComplexArea(p, centerX, centerY);
            positionAreas.put(position, area);
        }

        /**
         * Card anchors are stored as floats here and truncated only when they are copied into the
         * bet manager.
         */
        protected void setCardsPosition(BaccaratPlayerPosition position, int gravity, int x, int y) {
            final CardPosition cardPosition = new CardPosition(x * scaleX, y * scaleY, gravity);
            cardPositions.put(position, cardPosition);
        }

        @SuppressWarnings("unused")
        private static class CardPosition {
            public final float x;
            public final float y;
            public final int gravity;

            public CardPosition(float x, float y, int gravity) {
                this.x = x;
                this.y = y;
                this.gravity = gravity;
            }
        }
    }

    /**
     * Fixed layout traced over a 1086x619 background image, with every constant in that image's
     * pixels. PLAYER and BANKER are outlines built from the Point fields, the side bets form a 3x2
     * grid of rects between them, and TIE is a band below that grid.
     */
    static public class LandscapePathFactory extends BcrPathHelper {

        private static final int IMAGE_WIDTH = 1086;
        private static final int IMAGE_HEIGHT = 619;

        private static final int OFFSET_Y = -5;

        private static final int PLAYER_LEFT = 191;
        private static final int PLAYER_MIDDLE = 270;
        private static final int PLAYER_RIGHT = 381;

        private static final int BANKER_LEFT = 707;
        private static final int BANKER_MIDDLE = 815;
        private static final int BANKER_RIGHT = 890;

        private static final int TOP = 405;

        private static final int TIE_TOP = 465;
        private static final int TIE_BOTTOM = 517;
        private static final int TIE_LEFT = 400;
        private static final int TIE_RIGHT = 688;

        private static final int LEFT_X = 360;
        private static final int MIDDLE1_X = 493;
        private static final int MIDDLE2_X = 595;
        private static final int RIGHT_X = 725;


        private static final int PLAYER_CARDS_X = 465;
        private static final int PLAYER_CARDS_Y = 350;

        private static final int BANKER_CARDS_X = 620;
        private static final int BANKER_CARDS_Y = 350;

        private static final int MIDDLE_LINE_Y = 415;
        private static final int TOP_LINE_Y = 385;

        private static final int BOTTOM_LINE_Y = 455;

        // poker player
        private final PathHelper.Point playerStart = p(PLAYER_LEFT, TOP);
        /**
         * Y of the chip anchor for both main outlines, between TIE_TOP (465) and TIE_BOTTOM (517).
         */
        private final int PLAYER_BANKER_CENTER_Y = 495;

        private final PathHelper.Point playerInner = p(PLAYER_MIDDLE, TIE_TOP);
        private final int PLAYER_INNER_BEZIER_END_X = 344;

        private final PathHelper.Point playerOuter = p(PLAYER_LEFT, TIE_BOTTOM);
        private final int PLAYER_OUTER_BEZIER_START_X = 325;

        // poker banker
        private final PathHelper.Point bankerStart = p(BANKER_MIDDLE, TOP);
        private final PathHelper.Point bankerInner = p(BANKER_MIDDLE, TIE_TOP);
        private final int BANKER_INNER_BEZIER_START_X = 746;

        private final PathHelper.Point bankerOuter = p(BANKER_RIGHT, TIE_BOTTOM);
        private final int BANKER_OUTER_BEZIER_END_X = 765;

        /**
         * Instance field initialisers such as playerStart run after super(...) and before this
         * body, so the Point fields are set when the arrays are built. The last element of each
         * array names the array's start Point again.
         */
        public LandscapePathFactory(int viewWidth, int viewHeight) {
            super(viewWidth, viewHeight, IMAGE_WIDTH, IMAGE_HEIGHT);

            {
                final PathElement player[] = {
                        playerStart,
                        l(PLAYER_MIDDLE, TOP),
                        b(playerInner, PLAYER_INNER_BEZIER_END_X, TIE_TOP),
                        l(PLAYER_RIGHT, TIE_TOP),
                        l(PLAYER_RIGHT, TIE_BOTTOM),
                        l(PLAYER_OUTER_BEZIER_START_X, TIE_BOTTOM),
                        b(playerOuter, playerStart)
                };

                // PLAYER's chip anchor is (270, 495) in image units; addComplex scales it.
                addComplex(BaccaratPlayerPosition.PLAYER, PLAYER_MIDDLE, PLAYER_BANKER_CENTER_Y, player);
            }

            {
                PathElement banker[] = {
                        bankerStart,
                        l(BANKER_RIGHT, TOP),
                        b(bankerOuter, BANKER_OUTER_BEZIER_END_X, TIE_BOTTOM),
                        l(BANKER_LEFT, TIE_BOTTOM),
                        l(BANKER_LEFT, TIE_TOP),
                        l(BANKER_INNER_BEZIER_START_X, TIE_TOP),
                        b(bankerInner, bankerStart),
                };

                addComplex(BaccaratPlayerPosition.BANKER, BANKER_MIDDLE, PLAYER_BANKER_CENTER_Y, banker);
            }

            // TIE uses CHIP_CENTER, so its chip is centred on the band's bottom edge (517 before
            // scaling).
            addRect(BaccaratPlayerPosition.TIE, CHIP_CENTER, TIE_LEFT, TIE_TOP, TIE_RIGHT, TIE_BOTTOM);

            // Left column of the side-bet grid: the upper row (385..415) anchors its chip two
            // thirds across and the lower row (415..455) one third across. The middle and right
            // columns repeat this pattern.
            addRect(BaccaratPlayerPosition.PLAYER_PAIR, CHIP_SHIFT_RIGHT, LEFT_X, TOP_LINE_Y, MIDDLE1_X, MIDDLE_LINE_Y);
            addRect(BaccaratPlayerPosition.PERFECT_PAIR, CHIP_SHIFT_LEFT, LEFT_X, MIDDLE_LINE_Y, MIDDLE1_X, BOTTOM_LINE_Y);

            addRect(BaccaratPlayerPosition.BIG, CHIP_SHIFT_RIGHT, MIDDLE1_X, TOP_LINE_Y, MIDDLE2_X, MIDDLE_LINE_Y);
            addRect(BaccaratPlayerPosition.SMALL, CHIP_SHIFT_LEFT, MIDDLE1_X, MIDDLE_LINE_Y, MIDDLE2_X, BOTTOM_LINE_Y);

            addRect(BaccaratPlayerPosition.BANKER_PAIR, CHIP_SHIFT_RIGHT, MIDDLE2_X, TOP_LINE_Y, RIGHT_X, MIDDLE_LINE_Y);
            addRect(BaccaratPlayerPosition.EITHER_PAIR, CHIP_SHIFT_LEFT, MIDDLE2_X, MIDDLE_LINE_Y, RIGHT_X, BOTTOM_LINE_Y);


            // Both card anchors sit at Y 350, above the grid's top line (385); X 465 and 620 lie
            // on either side of the image centre (543).
            setCardsPosition(BaccaratPlayerPosition.PLAYER, Gravity.CENTER, PLAYER_CARDS_X, PLAYER_CARDS_Y);
            setCardsPosition(BaccaratPlayerPosition.BANKER, Gravity.CENTER, BANKER_CARDS_X, BANKER_CARDS_Y);
        }
    }

    /**
     * Same shape as the landscape layout, over a 768x469 image, but every rect uses
     * CHIP_CENTER_BOTH and some outline corners are inline numbers rather than named constants.
     * Here the side-bet grid (116..204) lies above the tie band (226..300).
     */
    static public class PortraitPathFactory extends BcrPathHelper {

        private static final int IMAGE_WIDTH = 768;
        private static final int IMAGE_HEIGHT = 469;

        private static final int PLAYER_LEFT = 77;
        private static final int PLAYER_MIDDLE = 148;
        private static final int PLAYER_RIGHT = 262;

        private static final int BANKER_LEFT = 509;
        private static final int BANKER_MIDDLE = 619;
        private static final int BANKER_RIGHT = 690;

        private static final int TOP = 149;

        private static final int TIE_TOP = 226;
        private static final int TIE_BOTTOM = 300;
        private static final int TIE_LEFT = 269;
        private static final int TIE_RIGHT = 503;

        private static final int LEFT_X = 229;
        private static final int MIDDLE1_X = 345;
        private static final int MIDDLE2_X = 429;
        private static final int RIGHT_X = 544;

        private static final int MIDDLE_LINE_Y = 160;
        private static final int TOP_LINE_Y = 116;

        private static final int BOTTOM_LINE_Y = 204;

        // poker player
        private final PathHelper.Point playerStart = p(PLAYER_LEFT, TOP);
        private final PathHelper.Point playerInner = p(PLAYER_MIDDLE, TIE_TOP);
        private final PathHelper.Point playerOuter = p(PLAYER_LEFT, TIE_BOTTOM);

        // poker banker
        private final PathHelper.Point bankerStart = p(BANKER_MIDDLE, TOP);
        private final PathHelper.Point bankerInner = p(BANKER_MIDDLE, TIE_TOP);
        private final PathHelper.Point bankerOuter = p(BANKER_RIGHT, TIE_BOTTOM);


        public PortraitPathFactory(int viewWidth, int viewHeight) {
            super(viewWidth, viewHeight, IMAGE_WIDTH, IMAGE_HEIGHT);

            {
                final PathElement player[] = {
                        playerStart,
                        l(PLAYER_MIDDLE, TOP),
                        b(playerInner, 226, TIE_TOP),
                        l(PLAYER_RIGHT, TIE_TOP),
                        l(PLAYER_RIGHT, TIE_BOTTOM),
                        l(219, TIE_BOTTOM),
                        b(playerOuter, playerStart),
                };

                // The anchor resolves to (148, 263): PLAYER_MIDDLE averaged with itself, and the
                // midpoint of TIE_TOP 226 and TIE_BOTTOM 300.
                addComplex(BaccaratPlayerPosition.PLAYER, (PLAYER_MIDDLE + PLAYER_MIDDLE) / 2, (TIE_TOP + TIE_BOTTOM) / 2, player);
            }

            {
                PathElement banker[] = {
                        bankerStart,
                        l(BANKER_RIGHT, TOP),
                        b(bankerOuter, 548, TIE_BOTTOM),
                        l(BANKER_LEFT, TIE_BOTTOM),
                        l(BANKER_LEFT, TIE_TOP),
                        l(543, TIE_TOP),
                        b(bankerInner, bankerStart),
                };

                // The anchor resolves to (619, 263) in the same way.
                addComplex(BaccaratPlayerPosition.BANKER, (BANKER_MIDDLE + BANKER_MIDDLE) / 2, (TIE_TOP + TIE_BOTTOM) / 2, banker);
            }

            // CHIP_CENTER_BOTH centres the chip on both axes; for example, TIE at scale 1 anchors
            // at (386, 263).
            addRect(BaccaratPlayerPosition.TIE, CHIP_CENTER_BOTH, TIE_LEFT, TIE_TOP, TIE_RIGHT, TIE_BOTTOM);

            addRect(BaccaratPlayerPosition.PLAYER_PAIR, CHIP_CENTER_BOTH, LEFT_X, TOP_LINE_Y, MIDDLE1_X, MIDDLE_LINE_Y);
            addRect(BaccaratPlayerPosition.PERFECT_PAIR, CHIP_CENTER_BOTH, LEFT_X, MIDDLE_LINE_Y, MIDDLE1_X, BOTTOM_LINE_Y);

            addRect(BaccaratPlayerPosition.BIG, CHIP_CENTER_BOTH, MIDDLE1_X, TOP_LINE_Y, MIDDLE2_X, MIDDLE_LINE_Y);
            addRect(BaccaratPlayerPosition.SMALL, CHIP_CENTER_BOTH, MIDDLE1_X, MIDDLE_LINE_Y, MIDDLE2_X, BOTTOM_LINE_Y);

            addRect(BaccaratPlayerPosition.BANKER_PAIR, CHIP_CENTER_BOTH, MIDDLE2_X, TOP_LINE_Y, RIGHT_X, MIDDLE_LINE_Y);
            addRect(BaccaratPlayerPosition.EITHER_PAIR, CHIP_CENTER_BOTH, MIDDLE2_X, MIDDLE_LINE_Y, RIGHT_X, BOTTOM_LINE_Y);

            // Card anchors at Y 115, just above the grid's top line (116), near its left (229) and
            // right (544) edges.
            setCardsPosition(BaccaratPlayerPosition.PLAYER, 3, 235, 115);
            setCardsPosition(BaccaratPlayerPosition.BANKER, 5, 540, 115);
        }
    }

    /**
     * Layout for the digital overlay. The reference size is the player instance's width and
     * height, the overlay supplies a centre point for each position in those units, and each box
     * is a fixed fraction of the view size centred on that point.
     */
    static public class DigitalOverlayPathFactory extends BcrPathHelper {

        // Digital overlay positions and forms
        public DigitalOverlayPathFactory(int viewWidth, int viewHeight, BCRDigitalOverlay digitalOverlay) {
            // scaleX/scaleY convert overlay units to view pixels.
            super(viewWidth, viewHeight, CommonApplication.getPlayerInstance().getWidth(), CommonApplication.getPlayerInstance().getHeight());

            //pair bets
            float dropSpotWidth = viewWidth * dropSpotScales.get(DropspotType.BIG).x;
            // Pair boxes use the BIG entry (0.127 x 0.067 of the view); for example, a 1920x1080
            // view gives 243.84 x 72.36 pixels.
            float dropSpotHeight = viewHeight * dropSpotScales.get(DropspotType.BIG).y;

            android.graphics.Point point = digitalOverlay.getPosition(BaccaratPlayerPosition.PLAYER_PAIR);

            addRectComplex(BaccaratPlayerPosition.PLAYER_PAIR, point, dropSpotWidth, dropSpotHeight);

            point = digitalOverlay.getPosition(BaccaratPlayerPosition.PERFECT_PAIR);
            addRectComplex(BaccaratPlayerPosition.PERFECT_PAIR, point, dropSpotWidth, dropSpotHeight);

            point = digitalOverlay.getPosition(BaccaratPlayerPosition.BANKER_PAIR);
            addRectComplex(BaccaratPlayerPosition.BANKER_PAIR, point, dropSpotWidth, dropSpotHeight);

            point = digitalOverlay.getPosition(BaccaratPlayerPosition.EITHER_PAIR);
            addRectComplex(BaccaratPlayerPosition.EITHER_PAIR, point, dropSpotWidth, dropSpotHeight);

            // tie
            dropSpotWidth = viewWidth * dropSpotScales.get(DropspotType.TIE).x;
            // The tie box is 0.25 x 0.1 of the view.
            dropSpotHeight = viewHeight * dropSpotScales.get(DropspotType.TIE).y;

            point = digitalOverlay.getPosition(BaccaratPlayerPosition.TIE);

            addRectComplex(BaccaratPlayerPosition.TIE, point, dropSpotWidth, dropSpotHeight);


            // big small
            dropSpotWidth = viewWidth * dropSpotScales.get(DropspotType.SMALL).x;
            // The BIG and SMALL bets use the SMALL entry.
            dropSpotHeight = viewHeight * dropSpotScales.get(DropspotType.SMALL).y;

            point = digitalOverlay.getPosition(BaccaratPlayerPosition.BIG);

            addRectComplex(BaccaratPlayerPosition.BIG, point, dropSpotWidth, dropSpotHeight);

            point = digitalOverlay.getPosition(BaccaratPlayerPosition.SMALL);
            addRectComplex(BaccaratPlayerPosition.SMALL, point, dropSpotWidth, dropSpotHeight);

            // main bets
            dropSpotWidth = viewWidth * dropSpotScales.get(DropspotType.MAIN).x;
            // PLAYER and BANKER use the MAIN entry, the tallest of the four.
            dropSpotHeight = viewHeight * dropSpotScales.get(DropspotType.MAIN).y;

            point = digitalOverlay.getPosition(BaccaratPlayerPosition.PLAYER);

            addRectComplex(BaccaratPlayerPosition.PLAYER, point, dropSpotWidth, dropSpotHeight);

            point = digitalOverlay.getPosition(BaccaratPlayerPosition.BANKER);
            addRectComplex(BaccaratPlayerPosition.BANKER, point, dropSpotWidth, dropSpotHeight);

            // cards positions

            // player cards
            point = digitalOverlay.getPosition(BaccaratPlayerPosition.PLAYER_PAIR);
            // Player cards: X is the midpoint of the PLAYER_PAIR and PERFECT_PAIR points, and Y
            // sits two vertical gaps above PLAYER_PAIR. For example, (300, 500) and (320, 540)
            // give X 310, a gap of 40 and Y 420, all in overlay units before setCardsPosition
            // scales them. If PERFECT_PAIR lies above PLAYER_PAIR the gap is negative and the
            // anchor moves below.
            int x = point.x;
            int y = point.y;

            point = digitalOverlay.getPosition(BaccaratPlayerPosition.PERFECT_PAIR);
            x = (point.x + x) / 2;
            int heightdelta = point.y - y;

            setCardsPosition(BaccaratPlayerPosition.PLAYER, Gravity.CENTER, x, y - heightdelta * 2); //top

            // banker cards

            point = digitalOverlay.getPosition(BaccaratPlayerPosition.BANKER_PAIR);
            // Banker cards repeat the same arithmetic with BANKER_PAIR and EITHER_PAIR.
            x = point.x;
            y = point.y;

            point = digitalOverlay.getPosition(BaccaratPlayerPosition.EITHER_PAIR);
            x = (point.x + x) / 2;
            heightdelta = point.y - y;

            setCardsPosition(BaccaratPlayerPosition.BANKER, Gravity.CENTER, x, y - heightdelta * 2); //top
        }

        /**
         * Converts a box given in view pixels into overlay units around point, because addRect
         * multiplies by the scale again. Worked example at scale 1.5 with width 243.84 and point.x
         * 400: the half width is 121.92 / 1.5 = 81.28, so left is (int) 318.72 = 318 and right is
         * (int) 481.28 = 481, which addRect turns into 477 and 721 pixels.
         */
        private void addRectComplex(BaccaratPlayerPosition position, android.graphics.Point point, float width, float height) {

            addRect(position, CHIP_CENTER_BOTH,
                    (int) (point.x - (width / 2.0f) / scaleX),
                    (int) (point.y - (height / 2.0f) / scaleY),
                    (int) (point.x + (width / 2.0f) / scaleX),
                    (int) (point.y + (height / 2.0f) / scaleY));
        }

        private void addRectRound(BaccaratPlayerPosition position, android.graphics.Point point, int spotRadius) {

            addRect(position, CHIP_CENTER_BOTH,
                    (int) (point.x - spotRadius / scaleX),
                    (int) (point.y - spotRadius / scaleY),
                    (int) (point.x + spotRadius / scaleX),
                    (int) (point.y + spotRadius / scaleY));
        }

        private void addRectLong(BaccaratPlayerPosition position, android.graphics.Point point, int spotRadius) {

            addRect(position, CHIP_CENTER_BOTH,
                    (int) (point.x - (spotRadius * 2) / scaleX),
                    (int) (point.y - ((spotRadius / 1.5) / scaleY)),
                    (int) (point.x + (spotRadius * 2) / scaleX),
                    (int) (point.y + (spotRadius / 1.5) / scaleY));
        }
    }

    /**
     * Grid layout for simple mode. Five weighted columns (main, pair, big/small, pair, main) and
     * three or four rows (an optional cards row, two side-bet rows, a tie row) are fitted into the
     * view, and each spot is a cell or a span of that grid. The reference size equals the view
     * size, so both scale factors are 1 and addRect works in pixels.
     */
    static public class SimpleModePathFactory extends BcrPathHelper {
        private final Builder builder;
        private final List<Bound> columns = new ArrayList<>();
        private final List<Bound> rows = new ArrayList<>();


        SimpleModePathFactory(int viewWidth, int viewHeight, Builder builder) {
            super(viewWidth, viewHeight, viewWidth, viewHeight);
            this.builder = builder;

            final int bwm = builder.ppBigMargin;
            final int pbm = builder.playerTieMargin;

            // Space left for the weighted content after the fixed pixel margins: four horizontal
            // gaps, and two or three vertical gaps depending on the cards row. With the phone
            // builder on a 1000x500 view, w = 1000 - 12 - 12 = 976 and h = 500 - 12 = 488.
            int w = viewWidth - bwm * 2 - pbm * 2;
            int h = viewHeight - (builder.hasCardsRow() ? 3 : 2) * builder.verticalMargin;

            // Compares the view's shape with the content's shape (weights plus padding weights,
            // where the top padding weight also pads each side) to find the limiting axis. Phone
            // on 1000x500: winRatio is 2.0 and dataRatio is (598 + 60) / (225 + 30 + 15) = 658/270
            // ≈ 2.44. Width therefore limits, and scale = 976/658 ≈ 1.483 pixels per weight unit.
            final float winRatio = (float) viewWidth / viewHeight;
            final float dataRatio = (float) (builder.horizontalWeightSum + builder.minPaddingWeightTop * 2)
                    / (builder.verticalWeightSum + builder.minPaddingWeightTop + builder.minPaddingWeightBottom);

            final float scale;
            if (winRatio > dataRatio) { //limit is height (aka min height)
                scale = h / (float) (builder.verticalWeightSum + builder.minPaddingWeightTop + builder.minPaddingWeightBottom);
            } else { //limit is width (aka min width)
                scale = w / (float) (builder.horizontalWeightSum + builder.minPaddingWeightTop * 2);
            }

            // Width that the weighted columns leave unused is split evenly into the outer side
            // margins (about 44.5 px each in the phone example). The top margin is the scaled top
            // padding weight, and the bottom gets whatever remains.
            final float sideMarginReal = (w - builder.horizontalWeightSum * scale) / 2;
            final float topMarginReal = builder.minPaddingWeightTop * scale;

            // Columns are laid out left to right, each starting one margin after the previous end.
            // The phone example gives roughly 44.5..243.3, 249.3..412.4, 418.4..581.6,
            // 587.6..750.7 and 756.7..955.5.
            addBound(columns, sideMarginReal, builder.playerBankerHW * scale);
            addBound(columns, builder.playerTieMargin, builder.pairHW * scale);
            addBound(columns, builder.ppBigMargin, builder.bigSmallHW * scale);
            addBound(columns, builder.ppBigMargin, builder.pairHW * scale);
            addBound(columns, builder.playerTieMargin, builder.playerBankerHW * scale);

            // Rows run top to bottom: the optional cards row, two side-bet rows, then the tie row.
            // Row 0 is the cards row whenever one exists; the phone example gives about
            // 44.5..155.7, 161.7..273.0 and 279.0..390.2.
            if (builder.hasCardsRow()) {
                addBound(rows, topMarginReal, builder.cardsVW * scale);
                addBound(rows, builder.verticalMargin, builder.pairVW * scale);
            } else {
                addBound(rows, topMarginReal, builder.pairVW * scale);
            }
            addBound(rows, builder.verticalMargin, builder.pairVW * scale);
            addBound(rows, builder.verticalMargin, builder.tieVW * scale);

            //player poker
            addRect(BaccaratPlayerPosition.PLAYER, 0, 0, 1, 3); //x, y, w, h
            addRect(BaccaratPlayerPosition.PLAYER_PAIR, 1, 0);
            addRect(BaccaratPlayerPosition.BIG, 2, 0);
            addRect(BaccaratPlayerPosition.BANKER_PAIR, 3, 0);
            addRect(BaccaratPlayerPosition.PERFECT_PAIR, 1, 1);
            addRect(BaccaratPlayerPosition.SMALL, 2, 1);
            addRect(BaccaratPlayerPosition.EITHER_PAIR, 3, 1);
            addRect(BaccaratPlayerPosition.TIE, 1, 2, 3, 1);
            addRect(BaccaratPlayerPosition.BANKER, 4, 0, 1, 3);

            if (builder.hasCardsRow()) {
                // Cards are anchored at the top of the first side-bet row (index 1, after the
                // cards row) and at the view's horizontal centre, PLAYER with RIGHT gravity and
                // BANKER with LEFT.
                final int y = Math.round(rows.get(1).start);
                final int centerX = viewWidth / 2;

                setCardsPosition(BaccaratPlayerPosition.PLAYER, Gravity.RIGHT, centerX, y);
                setCardsPosition(BaccaratPlayerPosition.BANKER, Gravity.LEFT, centerX, y);
            }
        }

        /**
         * Appends a bound that starts one margin after the previous bound's end, or at the margin
         * itself for the first bound, so list order is layout order.
         */
        static void addBound(List<Bound> bounds, float margin, float size) {
            float start = margin;
            if (!bounds.isEmpty()) {
                start += bounds.get(bounds.size() - 1).end;
            }

            bounds.add(new Bound(start, start + size));
        }

        /**
         * Rounds fullSize * unitWeight / fullWeight; the product is taken in int before the float
         * division. For example, (1000, 134, 598) gives 134000/598 ≈ 224.08, which rounds to 224.
         */
        static int calcSize(int fullSize, int unitWeight, int fullWeight) {
            return Math.round((float) (fullSize * unitWeight) / fullWeight);
        }

        /**
         * Shorthand for a single cell.
         */
        void addRect(BaccaratPlayerPosition position, int x, int y) {
            addRect(position, x, y, 1, 1);
        }

        /**
         * Maps grid cells to a pixel rect using the start of the first spanned column/row and the
         * end of the last, rounded. When cardsVW > 0 every row index shifts down by one to skip
         * the cards row. For example, phone PLAYER (0, 0, 1, 3) gives (44, 44, 243, 390), since
         * the exact margins are 44.498.
         */
        void addRect(BaccaratPlayerPosition position, int x, int y, int width, int height) {
            // the first row is taken by the cards
            if (builder.cardsVW > 0) {
                y += 1;
            }

            addRect(position, CHIP_RIGHT_BOTTOM,
                    Math.round(columns.get(x).start),
                    Math.round(rows.get(y).start),
                    Math.round(columns.get(x + width - 1).end),
                    Math.round(rows.get(y + height - 1).end));
        }

        /**
         * Shared defaults: 6 px for all three margins, a top padding weight of 30 and a bottom of
         * 15. The five bet weights stay 0 until set, and build rejects 0.
         */
        static Builder defaultBuilder(int viewWidth, int viewHeight) {
            return new Builder(viewWidth, viewHeight)
                    .setMargins(6, 6, 6)
                    .setMinPaddingWeightTop(30)
                    .setMinPaddingWeightBottom(15);
        }

        /**
         * Tablet weights, with a 60-weight cards row; that row also takes a third vertical margin
         * out of h.
         */
        static Builder tabletBuilder(int viewWidth, int viewHeight) {
            return defaultBuilder(viewWidth, viewHeight)
                    .setPlayerBankerHorizontalWeight(121)
                    .setBigSmallHorizontalWeight(100)
                    .setPairHorizontalWeight(100)
                    .setPairVerticalWeight(68)
                    .setTieVerticalWeight(68)
                    .setCardsVerticalWeight(60);
        }

        /**
         * Phone weights, with no cards row (cardsVW stays 0).
         */
        static Builder phoneBuilder(int viewWidth, int viewHeight) {
            return defaultBuilder(viewWidth, viewHeight)
                    .setPlayerBankerHorizontalWeight(134)
                    .setBigSmallHorizontalWeight(110)
                    .setPairHorizontalWeight(110)
                    .setPairVerticalWeight(75)
                    .setTieVerticalWeight(75);
        }

        /**
         * Collects weights (relative units scaled together by one factor) and margins (pixels,
         * never scaled). The factory constructor reads verticalWeightSum and horizontalWeightSum,
         * and only build sets them.
         */
        static class Builder {
            private final int width;
            private final int height;
            int playerBankerHW;
            int pairHW;
            int bigSmallHW;
            int pairVW;
            int tieVW;
            int minPaddingWeightTop;
            int minPaddingWeightBottom;
            int verticalMargin;
            int ppBigMargin;
            int playerTieMargin;
            int cardsVW;

            int verticalWeightSum;
            int horizontalWeightSum;

            Builder(int width, int height) {
                this.width = width;
                this.height = height;
            }

            public Builder setPlayerBankerHorizontalWeight(int playerBankerHW) {
                this.playerBankerHW = playerBankerHW;
                return this;
            }

            public Builder setPairHorizontalWeight(int pairHW) {
                this.pairHW = pairHW;
                return this;
            }

            public Builder setBigSmallHorizontalWeight(int bigSmallHW) {
                this.bigSmallHW = bigSmallHW;
                return this;
            }

            public Builder setPairVerticalWeight(int pairVW) {
                this.pairVW = pairVW;
                return this;
            }

            public Builder setTieVerticalWeight(int tieVW) {
                this.tieVW = tieVW;
                return this;
            }

            public Builder setCardsVerticalWeight(int cardsVW) {
                this.cardsVW = cardsVW;
                return this;
            }

            public Builder setMargins(int playerTieMargin, int ppBigMargin, int verticalMargin) {
                this.playerTieMargin = playerTieMargin;
                this.ppBigMargin = ppBigMargin;
                this.verticalMargin = verticalMargin;
                return this;
            }

            public Builder setMinPaddingWeightTop(int minPaddingWeight) {
                this.minPaddingWeightTop = minPaddingWeight;
                return this;
            }

            public Builder setMinPaddingWeightBottom(int minPaddingWeightBottom) {
                this.minPaddingWeightBottom = minPaddingWeightBottom;
                return this;
            }

            /**
             * Checks the five bet weights, then sums them: horizontal counts the main and pair
             * columns twice, and vertical counts the pair row twice plus tie and cards. Tablet:
             * 121*2 + 100*2 + 100 = 542 and 68*2 + 68 + 60 = 264.
             */
            SimpleModePathFactory build() {
                check(playerBankerHW, pairHW, bigSmallHW, pairVW, tieVW);

                horizontalWeightSum = playerBankerHW * 2 + pairHW * 2 + bigSmallHW;
                verticalWeightSum = pairVW * 2 + tieVW + cardsVW;

                return new SimpleModePathFactory(width, height, this);
            }

            /**
             * Throws IllegalArgumentException only for zero; cardsVW, the padding weights and the
             * margins are not checked.
             */
            static void check(int... vs) {
                for (int v : vs) {
                    check(v);
                }
            }

            static void check(int v) {
                if (v == 0) {
                    throw new IllegalArgumentException("all weights must be positive");
                }
            }

            /**
             * A cards row exists when its weight is above zero, the same test addRect uses for its
             * row shift.
             */
            boolean hasCardsRow() {
                return cardsVW > 0;
            }
        }

        /**
         * Start and end pixel offsets along one axis; each start already includes its leading
         * margin.
         */
        static class Bound {
            final float start;
            final float end;

            Bound(float start, float end) {
                this.start = start;
                this.end = end;
            }
        }
    }
}
