/*
 * Turns fixed pixel layouts of the Hi-Lo table image, or the fractional layout of a digital
 * overlay, into screen rectangles for bet areas, cards, the stake and the odds labels. getModel
 * picks one of three HiloPathHelper subclasses by device type, orientation and overlay presence.
 * Each subclass constructor fills the shared maps and fields through protected setters, which all
 * apply the one scale and offset fixed by the base constructor. updateBetManagerPositions then
 * pushes that layout into the bet manager's drop areas, the card views and the stake view, so it
 * runs after construction and again whenever a new helper is built.
 */
package com.bralevo.live.hilo;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.hilo.bets.HiloBetManager;
import com.bralevo.live.hilo.bets.HiloDropRect;
import com.bralevo.live.hilo.bets.HiloTablePosition;
import com.bralevo.live.hilo.views.HiloCardHolder;
import com.bralevo.live.hilo.views.HiloStakeView;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.newlive2.HiloDigitalOverlay;
import com.bralevo.live.utils.AreaFactory;
import com.bralevo.live.utils.IScreenArea;
import com.bralevo.live.utils.PathHelper;
import com.bralevo.live.videoplayer.AVideoPlayer;

import java.util.EnumMap;
import java.util.Map;

public class HiloDeskModel {
    /**
     * Phones always get the slider layout. Tablets get the overlay layout only in landscape with a
     * Hi-Lo digital overlay present, and the portrait layout otherwise, including landscape
     * without an overlay. The overlay branch returns null while the player reports a zero width or
     * height, since those sizes become the divisors of that factory's scale, so callers must
     * handle a null result.
     */
    public static HiloPathHelper getModel(boolean portrait, int width, int height) {
        // The cast requires any overlay held by the Hi-Lo context to be a HiloDigitalOverlay; a
        // null overlay passes the cast and selects the non-overlay branches.
        HiloDigitalOverlay digital = (HiloDigitalOverlay) getGameContext().getDigitalOverlay();
        if (!UIConfigUtils.isTablet()) {
            return new SliderPathFactory(width, height);
        } else if (!portrait && digital != null) {
            return isVideoValid() ? new DigitalOverlayPathFactory(width, height, digital) : null;
        } else {
            return new PortraitPathFactory(width, height);
        }
    }

    protected static HiloContext getGameContext() {
        return (HiloContext) GameContext.getInstance().getContext(GameType.HiLo);
    }

    /**
     * Only the player's current pixel size is checked, both sides strictly positive; playback
     * state is not looked at.
     */
    public static boolean isVideoValid() {
        AVideoPlayer player = CommonApplication.getPlayerInstance();
        return player.getWidth() > 0 && player.getHeight() > 0;
    }

    /**
     * Maps coordinates from a source image space to screen pixels as source * scale + offset, with
     * a separate scale per axis, so subclasses give every position in source pixels and never
     * handle screen sizes directly.
     */
    public static abstract class HiloPathHelper extends PathHelper {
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

        /**
         * Ratio of fitted table width to screen width; only SliderPathFactory sets it, the other
         * layouts keep 1.
         */
        protected float cardScale = 1;

        /**
         * Bet areas keyed by table position; a position absent here gets no drop area update from
         * updateBetManagerPositions.
         */
        private final Map<HiloTablePosition, IScreenArea> positionAreas = new EnumMap<HiloTablePosition, IScreenArea>(HiloTablePosition.class);
        /**
         * Card rectangles already in screen pixels; a card position absent here has its view
         * hidden.
         */
        private final Map<HiloCardPosition, RectF> cardPositions = new EnumMap<HiloCardPosition, RectF>(HiloCardPosition.class);
        /**
         * These three are null until the matching setter runs; every factory here calls all three
         * setters in its constructor.
         */
        public RectF stakePosition;
        public RectF higherOddsPosition;
        public RectF lowerOddsPosition;
        /**
         * Screen pixels per source pixel on each axis; the two may differ, so a layout stays
         * undistorted only if the screen size passed in has the image's aspect ratio, as
         * SliderPathFactory ensures.
         */
        protected final float scaleX;
        protected final float scaleY;
        /**
         * Margins added after scaling; they stay zero unless the six-argument constructor is used.
         */
        protected int offsetX;
        protected int offsetY;

        public HiloPathHelper(int screenWidth, int screenHeight, int imageWidth, int imageHeight, int offsetX, int offsetY) {
            scaleX = (float) screenWidth / imageWidth;
            scaleY = (float) screenHeight / imageHeight;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
        }

        public HiloPathHelper(int screenWidth, int screenHeight, int imageWidth, int imageHeight) {
            this(screenWidth, screenHeight, imageWidth, imageHeight, 0, 0);
        }

        /**
         * For each bet area the existing drop rect of that type gets the new area, or a new one is
         * added, so calling this again after a layout change replaces areas instead of adding
         * duplicate places.
         */
        public void updateBetManagerPositions(HiloBetManager betManager, EnumMap<HiloCardPosition, HiloCardHolder> cardViews, HiloStakeView stake) {
            for (Map.Entry<HiloTablePosition, IScreenArea> pathEntry : positionAreas.entrySet()) {
                HiloDropRect dropRect = betManager.getPlacesList().findByType(pathEntry.getKey());
                if (dropRect != null) {
                    dropRect.setArea(pathEntry.getValue());
                } else {
                    betManager.getPlacesList().add(new HiloDropRect(pathEntry.getKey(), pathEntry.getValue()));
                }
            }
            // Card views whose position this layout leaves undefined are hidden; cardViews must
            // hold a view for every HiloCardPosition value, since this loop looks each one up.
            for (HiloCardPosition position : HiloCardPosition.values()) {
                if (!cardPositions.containsKey(position)) {
                    cardViews.get(position).setVisibility(View.GONE);
                }
            }
            // View size comes from the rectangle cast to whole pixels, for example 86.4 wide
            // becomes 86; positions without a view are skipped here.
            for (Map.Entry<HiloCardPosition, RectF> posEntry : cardPositions.entrySet()) {
                RectF rect = posEntry.getValue();
                HiloCardHolder cardHolder = cardViews.get(posEntry.getKey());
                if (cardHolder != null) {
                    cardHolder.setLayoutParams(new ViewGroup.LayoutParams((int) rect.width(), (int) rect.height()));
                    cardHolder.setVisibility(View.VISIBLE);
                    cardHolder.setPosition(rect);
                }
            }
            // The stake view gets stakePosition, which already includes the vertical padding from
            // setStakePosition.
            stake.setPosition(stakePosition);
        }

        /**
         * Each coordinate is scaled and truncated before the offset is added, so with scale 2 and
         * offsetX 232 a left of 52 lands at 232 + 104 = 336.
         */
        protected Rect getScaledRect(int left, int top, int right, int bottom) {
            int xLeft = (int) (left * scaleX);
            int yTop = (int) (top * scaleY);
            int xRight = (int) (right * scaleX);
            int yBottom = (int) (bottom * scaleY);
            return new Rect(offsetX + xLeft, offsetY + yTop, offsetX + xRight, offsetY + yBottom);
        }

        /**
         * The chip point is scaled and offset like the rectangle but truncated after the offset is
         * added; putting the same type again replaces its earlier area.
         */
        protected void addRect(HiloTablePosition type, int left, int top, int right, int bottom, int xChips, int yChips) {
            IScreenArea area = AreaFactory.getInstance().createRectangularArea(
                    getScaledRect(left, top, right, bottom),
                    (int) (xChips * scaleX + offsetX), (int) (yChips * scaleY + offsetY));
            positionAreas.put(type, area);
        }

        protected void addRect(HiloTablePosition type, int left, int top, int right, int bottom) {
            // Without an explicit chip point, chips sit at the integer midpoint in source pixels,
            // for example left 445 and right 581 give x 513.
            addRect(type, left, top, right, bottom, (left + right) / 2, (top + bottom) / 2);
        }

        protected void setCardsPosition(HiloCardPosition type, Rect rect) {
            setCardsPosition(type, rect.left, rect.top, rect.right, rect.bottom);
        }

        /**
         * Unlike bet areas, card rectangles keep fractional screen pixels.
         */
        protected void setCardsPosition(HiloCardPosition type, int left, int top, int right, int bottom) {
            RectF rect = new RectF((left * scaleX + offsetX), (top * scaleY + offsetY), (right * scaleX + offsetX), (bottom * scaleY + offsetY));
            cardPositions.put(type, rect);
        }

        protected void setStakePosition(Rect rect) {
            setStakePosition(rect.left, rect.top, rect.right, rect.bottom);
        }

        protected void setStakePosition(int left, int top, int right, int bottom) {
            stakePosition = new RectF(
                    left * scaleX + offsetX, top * scaleY + offsetY,
                    right * scaleX + offsetX, bottom * scaleY + offsetY);
            // The box grows by 10% of its height above and below, so a 64-pixel box becomes 76.8
            // pixels tall around the same center; the width is unchanged.
            float height = stakePosition.height();
            stakePosition.top -= 0.1f * height;
            stakePosition.bottom += 0.1f * height;
        }

        protected void setHigherOddsPosition(Rect rect) {
            setHigherOddsPosition(rect.left, rect.top, rect.right, rect.bottom);
        }

        /**
         * Odds label rectangles get the same mapping as cards, with no padding.
         */
        protected void setHigherOddsPosition(int left, int top, int right, int bottom) {
            higherOddsPosition = new RectF(
                    left * scaleX + offsetX, top * scaleY + offsetY,
                    right * scaleX + offsetX, bottom * scaleY + offsetY);
        }

        protected void setLowerOddsPosition(Rect rect) {
            setLowerOddsPosition(rect.left, rect.top, rect.right, rect.bottom);
        }

        protected void setLowerOddsPosition(int left, int top, int right, int bottom) {
            lowerOddsPosition = new RectF(
                    left * scaleX + offsetX, top * scaleY + offsetY,
                    right * scaleX + offsetX, bottom * scaleY + offsetY);
        }

        /**
         * The type must have been added with addRect, because the map returns null for a missing
         * key.
         */
        public float getAreaHeight(HiloTablePosition type) {
            return positionAreas.get(type).getRect().height();
        }

        /**
         * Includes the 20% of vertical padding added in setStakePosition; setStakePosition must
         * have run first.
         */
        public float getStakeHeight() {
            return stakePosition.height();
        }
    }

    /**
     * Phone layout on a 768 by 235 table image that keeps its aspect ratio: the image is fitted
     * inside the screen and centred, with the spare space split evenly into offsetX or offsetY.
     */
    public static class SliderPathFactory extends HiloPathHelper {
        private static final int MAIN_LEFT = 52;
        private static final int MAIN_RIGHT = 325;

        private static final int HIGHER_TOP = 5;
        private static final int HIGHER_BOTTOM = 85;
        private static final int HIGHER_CHIP_Y = 58;
        private static final int HIGHER_ODDS_TEXT_TOP = 49;
        private static final int LOWER_TOP = 151;
        private static final int LOWER_BOTTOM = 230;
        private static final int LOWER_CHIP_Y = 177;
        private static final int LOWER_ODDS_TEXT_TOP = 173;

        private static final int SNAP_TOP = 87;
        private static final int SNAP_BOTTOM = 148;
        /**
         * 148 - 31 gives a chip row at y 117, inside the 87 to 148 SNAP band.
         */
        private static final int SNAP_CHIP_Y = SNAP_BOTTOM - 31;

        private static final int A_KA_BOTTOM = 76;

        private static final int RED_BLACK_TOP = 81;
        private static final int RED_BLACK_BOTTOM = 139;
        private static final int _2345_TOP = 144;

        private static final int KA_RED_WIDTH = 137;
        private static final int KA_RED_LEFT = 587;
        private static final int _6789_WIDTH = 90;

        private static final int IMAGE_WIDTH = 768;
        private static final int IMAGE_HEIGHT = 235;

        private static final int MAIN_WIDTH = MAIN_RIGHT - MAIN_LEFT;
        private static final int A_BLACK_WIDTH = 136;
        private static final int A_BLACK_RIGHT = 581;
        private static final int ODDS_TEXT_LEFT = MAIN_RIGHT - 81;
        private static final int ODDS_TEXT_WIDTH = 62;
        private static final int ODDS_TEXT_HEIGHT = 21;

        /**
         * Side grid gaps are 5 vertically and 6 horizontally; with width 278 the side area spans x
         * 445 to 723.
         */
        private static final int SIDE_Y_GAP = 13 - 8;
        private static final int SIDE_WIDTH = 279 - 1;
        private static final int SIDE_X_GAP = 21 - 15;
        private static final int SIDE_LEFT = 445;
        private static final int SIDE_RIGHT = SIDE_LEFT + SIDE_WIDTH;
        private static final int SIDE_TOP = 18;
        private static final int SIDE_BOTTOM = 221;
        private static final int A_KA_HEIGHT = 58;

        /**
         * Rank columns come out as 445 to 533, 539 to 629 and 635 to 723, each 6 pixels apart.
         */
        private static final int _6789_LEFT = 539;
        private static final int _6789_RIGHT = _6789_LEFT + _6789_WIDTH;

        private static final int _2345_RIGHT = _6789_LEFT - SIDE_X_GAP;

        private static final int MAIN_CHIP_X = 143;
        private static final int STAKE_RADIUS = 32;
        /**
         * A 32-pixel radius around (386, 178) gives the stake square 354 to 418 by 146 to 210 in
         * source pixels.
         */
        private static final int STAKE_CENTER_X = 386; // center of deal card
        private static final int STAKE_CENTER_Y = 178;

        private static final int _2345_JQKA_WIDTH = 88;
        private static final int JQKA_LEFT = SIDE_RIGHT - _2345_JQKA_WIDTH;

        public SliderPathFactory(int width, int height) {
            // Scale and offsets come from the fitted image size, so both axes scale almost
            // equally. For a 2000 by 470 screen the image fits to 1536 by 470, scale 2, offsetX
            // 232, offsetY 0.
            super(getWidth(width, height), getHeight(width, height), IMAGE_WIDTH, IMAGE_HEIGHT, getOffsetX(width, height), getOffsetY(width, height));
            addRect(HiloTablePosition.HIGHER, MAIN_LEFT, HIGHER_TOP, MAIN_RIGHT, HIGHER_BOTTOM, MAIN_CHIP_X, HIGHER_CHIP_Y);
            addRect(HiloTablePosition.SNAP, MAIN_LEFT, SNAP_TOP, MAIN_RIGHT, SNAP_BOTTOM, MAIN_CHIP_X, SNAP_CHIP_Y);
            addRect(HiloTablePosition.LOWER, MAIN_LEFT, LOWER_TOP, MAIN_RIGHT, LOWER_BOTTOM, MAIN_CHIP_X, LOWER_CHIP_Y);
            addRect(HiloTablePosition.A, SIDE_LEFT, SIDE_TOP, A_BLACK_RIGHT, A_KA_BOTTOM);
            addRect(HiloTablePosition.KA, KA_RED_LEFT, SIDE_TOP, SIDE_RIGHT, A_KA_BOTTOM);
            addRect(HiloTablePosition.BLACK, SIDE_LEFT, RED_BLACK_TOP, A_BLACK_RIGHT, RED_BLACK_BOTTOM);
            addRect(HiloTablePosition.RED, KA_RED_LEFT, RED_BLACK_TOP, SIDE_RIGHT, RED_BLACK_BOTTOM);
            addRect(HiloTablePosition._2345, SIDE_LEFT, _2345_TOP, _2345_RIGHT, SIDE_BOTTOM);
            addRect(HiloTablePosition._6789, _6789_LEFT, _2345_TOP, _6789_RIGHT, SIDE_BOTTOM);
            addRect(HiloTablePosition.JQKA, JQKA_LEFT, _2345_TOP, SIDE_RIGHT, SIDE_BOTTOM);
            setCardsPosition(HiloCardPosition.SNAP, 207, 95, 246, 142);
            setCardsPosition(HiloCardPosition.CENTER, 343, 19, 429, 129);
            setStakePosition(STAKE_CENTER_X - STAKE_RADIUS,
                    STAKE_CENTER_Y - STAKE_RADIUS,
                    STAKE_CENTER_X + STAKE_RADIUS,
                    STAKE_CENTER_Y + STAKE_RADIUS);
            setHigherOddsPosition(ODDS_TEXT_LEFT, HIGHER_ODDS_TEXT_TOP, ODDS_TEXT_LEFT + ODDS_TEXT_WIDTH, HIGHER_ODDS_TEXT_TOP + ODDS_TEXT_HEIGHT);
            setLowerOddsPosition(ODDS_TEXT_LEFT, LOWER_ODDS_TEXT_TOP, ODDS_TEXT_LEFT + ODDS_TEXT_WIDTH, LOWER_ODDS_TEXT_TOP + ODDS_TEXT_HEIGHT);
            // For the 2000 by 470 screen this is 1536 / 2000 = 0.768; it is 1 when the image fills
            // the screen width.
            cardScale = getWidth(width, height) * 1.0f / width;
        }

        // true when the screen is wider than the table image, so the image is fitted to the height
        private static boolean isWiderThanImage(int width, int height) {
            // Compared in doubles; at an exactly equal ratio the screen counts as not wider and
            // the image is fitted to the width.
            return width * 1.0 / height > 768.0 / 235;
        }

        private static int getHeight(int width, int height) {
            if (isWiderThanImage(width, height)) {
                return height;
            } else {
                // Integer math truncates, for example width 1000 gives 235000 / 768 = 305.
                return width * 235 / 768;
            }
        }

        private static int getWidth(int width, int height) {
            if (isWiderThanImage(width, height)) {
                // For height 470 this gives 470 * 768 / 235 = 1536.
                return height * 768 / 235;
            } else {
                return width;
            }
        }

        private static int getOffsetX(int width, int height) {
            if (isWiderThanImage(width, height)) {
                // Uses the unrounded fitted width, so a 2000 by 470 screen gives (2000 - 1536) / 2
                // = 232; the cast truncates.
                return (int) ((width - height * 768 * 1.0 / 235) / 2);
            } else {
                return 0;
            }
        }

        public static int getOffsetY(int width, int height) {
            if (isWiderThanImage(width, height)) {
                return 0;
            } else {
                // A 768 by 400 screen gives (400 - 235) / 2 = 82.5, truncated to 82.
                return (int) ((height - width * 235 * 1.0 / 768) / 2);
            }
        }
    }

    /**
     * Tablet layout on a 768 by 469 image stretched over the whole screen: no offsets and
     * independent per-axis scales, so the table follows the screen's aspect ratio.
     */
    public static class PortraitPathFactory extends HiloPathHelper {
        private static final int MAIN_LEFT = 57;
        private static final int MAIN_RIGHT = 320;

        private static final int HIGHER_TOP = 114;
        private static final int HIGHER_BOTTOM = 185;
        private static final int HIGHER_CHIP_Y = 161;
        private static final int HIGHER_ODDS_TEXT_TOP = 152;
        private static final int LOWER_TOP = 275;
        private static final int LOWER_BOTTOM = 345;
        private static final int LOWER_CHIP_Y = 298;
        private static final int LOWER_ODDS_TEXT_TOP = 292;

        private static final int SNAP_TOP = 205;
        private static final int SNAP_BOTTOM = 257;
        private static final int SNAP_CHIP_Y = 232 - 1;

        private static final int RED_BLACK_TOP = 204;
        private static final int RED_BLACK_BOTTOM = 254;
        private static final int A_KA_BOTTOM = 190;

        private static final int _2345_TOP = 268;

        private static final int IMAGE_WIDTH = 768;
        private static final int IMAGE_HEIGHT = 469;

        private static final int A_BLACK_WIDTH = 126;
        private static final int A_BLACK_RIGHT = 576;
        private static final int KA_RED_WIDTH = 127;
        private static final int KA_RED_LEFT = 591;
        private static final int ODDS_TEXT_LEFT = MAIN_RIGHT - 76;
        private static final int ODDS_TEXT_WIDTH = 63;
        private static final int ODDS_TEXT_HEIGHT = 22;

        /**
         * With width 269 the side area spans x 450 to 719.
         */
        private static final int SIDE_Y_GAP = 14;
        private static final int SIDE_WIDTH = 269;
        private static final int SIDE_X_GAP = 15;
        private static final int SIDE_LEFT = 450;
        private static final int SIDE_RIGHT = SIDE_LEFT + SIDE_WIDTH;
        private static final int SIDE_TOP = 140;
        private static final int SIDE_BOTTOM = 337;
        private static final int A_KA_HEIGHT = 50;

        private static final int _6789_LEFT = 543;
        private static final int _6789_WIDTH = 81;
        private static final int _6789_RIGHT = _6789_LEFT + _6789_WIDTH;

        /**
         * Rank columns come out as 450 to 528, 543 to 624 and 639 to 719, each 15 pixels apart.
         */
        private static final int _2345_RIGHT = _6789_LEFT - SIDE_X_GAP;

        private static final int MAIN_CHIP_X = 144;
        private static final int STAKE_CENTER_X = 386; // center of deal card
        private static final int STAKE_RADIUS = 32;
        /**
         * The stake square spans 354 to 418 by 323 to 387 in source pixels.
         */
        private static final int STAKE_CENTER_Y = 355;

        private static final int _2345_JQKA_WIDTH = 78;
        private static final int JQKA_LEFT = 639;

        public PortraitPathFactory(int width, int height) {
            // The four-argument constructor leaves both offsets zero, and cardScale stays 1.
            super(width, height, IMAGE_WIDTH, IMAGE_HEIGHT);
            addRect(HiloTablePosition.HIGHER, MAIN_LEFT, HIGHER_TOP, MAIN_RIGHT, HIGHER_BOTTOM, MAIN_CHIP_X, HIGHER_CHIP_Y);
            addRect(HiloTablePosition.SNAP, MAIN_LEFT, SNAP_TOP, MAIN_RIGHT, SNAP_BOTTOM, MAIN_CHIP_X, SNAP_CHIP_Y);
            addRect(HiloTablePosition.LOWER, MAIN_LEFT, LOWER_TOP, MAIN_RIGHT, LOWER_BOTTOM, MAIN_CHIP_X, LOWER_CHIP_Y);
            addRect(HiloTablePosition.A, SIDE_LEFT, SIDE_TOP, A_BLACK_RIGHT, SIDE_TOP + A_KA_HEIGHT);
            addRect(HiloTablePosition.KA, KA_RED_LEFT, SIDE_TOP, SIDE_RIGHT, SIDE_TOP + A_KA_HEIGHT);
            addRect(HiloTablePosition.BLACK, SIDE_LEFT, RED_BLACK_TOP, A_BLACK_RIGHT, RED_BLACK_BOTTOM);
            addRect(HiloTablePosition.RED, KA_RED_LEFT, RED_BLACK_TOP, SIDE_RIGHT, RED_BLACK_BOTTOM);
            addRect(HiloTablePosition._2345, SIDE_LEFT, _2345_TOP, _2345_RIGHT, SIDE_BOTTOM);
            addRect(HiloTablePosition._6789, _6789_LEFT, _2345_TOP, _6789_RIGHT, SIDE_BOTTOM);
            addRect(HiloTablePosition.JQKA, JQKA_LEFT, _2345_TOP, SIDE_RIGHT, SIDE_BOTTOM);
            setCardsPosition(HiloCardPosition.SNAP, 215, 216, 240, 249);
            setCardsPosition(HiloCardPosition.CENTER, 343, 65, 429, 175);
            setStakePosition(STAKE_CENTER_X - STAKE_RADIUS,
                    STAKE_CENTER_Y - STAKE_RADIUS,
                    STAKE_CENTER_X + STAKE_RADIUS,
                    STAKE_CENTER_Y + STAKE_RADIUS);
            setHigherOddsPosition(ODDS_TEXT_LEFT, HIGHER_ODDS_TEXT_TOP, ODDS_TEXT_LEFT + ODDS_TEXT_WIDTH, HIGHER_ODDS_TEXT_TOP + ODDS_TEXT_HEIGHT);
            setLowerOddsPosition(ODDS_TEXT_LEFT, LOWER_ODDS_TEXT_TOP, ODDS_TEXT_LEFT + ODDS_TEXT_WIDTH, LOWER_ODDS_TEXT_TOP + ODDS_TEXT_HEIGHT);
        }
    }

    /**
     * Overlay layout: positions come as fractions of the overlay's rectangle, that rectangle is
     * read in video pixels, and the base scaling maps video pixels onto the screen.
     */
    public static class DigitalOverlayPathFactory extends HiloPathHelper {
        public DigitalOverlayPathFactory(int width, int height, HiloDigitalOverlay overlay) {
            // The source image size is the player's current video size; getModel builds this only
            // when both are positive.
            super(width, height, CommonApplication.getPlayerInstance().getWidth(), CommonApplication.getPlayerInstance().getHeight());
            RectF overlayRect = overlay.getOverlayRect();
            // Works on a local copy of the overlay's rectangle.
            overlayRect = new RectF(overlayRect.left, overlayRect.top,
                    overlayRect.right, overlayRect.bottom);

            // Only positions listed in DIO_POSITIONS get bet areas; drop rects for the others are
            // left untouched by updateBetManagerPositions.
            for (HiloTablePosition pos : HiloTablePosition.values()) {
                if (HiloDigitalOverlay.DIO_POSITIONS.containsKey(pos)) {
                    add(pos, overlayRect);
                }
            }
            setStakePosition(scale(HiloDigitalOverlay.STAKE_POSITION, overlayRect));
            setHigherOddsPosition(scale(HiloDigitalOverlay.HIGHER_ODDS_POSITION, overlayRect));
            setLowerOddsPosition(scale(HiloDigitalOverlay.LOWER_ODDS_POSITION, overlayRect));
            setCardsPosition(HiloCardPosition.CENTER, scale(HiloDigitalOverlay.CENTER_CARD_POSITION, overlayRect));
            setCardsPosition(HiloCardPosition.SNAP, scale(HiloDigitalOverlay.SNAP_CARD_POSITION, overlayRect));
        }

        /**
         * Maps fractions to video pixels as left + fraction * width, truncated; overlay left 100
         * and width 400 with fraction 0.25 give 200, which the setters then scale to the screen.
         */
        private static Rect scale(RectF rect, RectF overlayRect) {
            return new Rect(
                    (int) (overlayRect.left + rect.left * overlayRect.width()),
                    (int) (overlayRect.top + rect.top * overlayRect.height()),
                    (int) (overlayRect.left + rect.right * overlayRect.width()),
                    (int) (overlayRect.top + rect.bottom * overlayRect.height())
            );
        }

        /**
         * Same mapping as scale, with chips placed at the area's default midpoint.
         */
        private void add(HiloTablePosition position, RectF overlayRect) {
            RectF rect = HiloDigitalOverlay.DIO_POSITIONS.get(position);
            addRect(position,
                    (int) (overlayRect.left + rect.left * overlayRect.width()),
                    (int) (overlayRect.top + rect.top * overlayRect.height()),
                    (int) (overlayRect.left + rect.right * overlayRect.width()),
                    (int) (overlayRect.top + rect.bottom * overlayRect.height()));
        }
    }
}
