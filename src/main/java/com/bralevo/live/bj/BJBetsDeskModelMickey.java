/*
 * Works out where each blackjack bet place (drop spot) sits on screen and stores the results in a
 * BetPlaceList. The static initializer turns fixed base sizes into pixels by comparing the screen
 * with an 800x480 reference. initializePlacesForDigitalOverlay picks the positions, either from
 * the overlay's keys or from the selected game's hand lists. In landscape with an overlay, each
 * area comes from overlay points scaled from video size to the target area. Otherwise it comes
 * from fixed coordinates on an 800x473 reference grid. A factory must be initialised before
 * getArea is called; places already in the list get their area replaced, and missing ones are
 * added.
 */
package com.bralevo.live.bj;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.bj.views.BJDropRect;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.core.api.BJDigitalOverlay;
import com.bralevo.live.core.api.BJDigitalOverlay.Position;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.PlayerPosition;
import com.bralevo.live.logic.bets.BetPlaceList;
import com.bralevo.live.utils.AreaFactory;
import com.bralevo.live.utils.Dimensions;
import com.bralevo.live.utils.IScreenArea;
import com.bralevo.live.utils.Utils;
import com.bralevo.live.videoplayer.AVideoPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Set;

/**
 * Static data and helpers for positioning blackjack bet places (drop spots) on the screen.<br/>
 */
public class BJBetsDeskModelMickey {

	/** module tag, short tag for logging */
	private static final String TAG = "BJBetsDeskModel";

	public static final boolean IS_STUB = false;

	/** bet 'chip' diameter */
	public static final Dimensions DROP_SPOT_SIZE = UIConfigUtils.isUiDesignerPreview() ? new Dimensions(40, 37)
			: UIConfigUtils.isTablet() ? new Dimensions(60, 37) : new Dimensions(48, 30);

	/** basic drop spot size in portrait mode on tablets */
	private static final float DROP_SPOT_BASIC_SIZE_PORTRAIT = 40F;

	/** basic drop spot size in portrait mode on phones */
	private static final float DROP_SPOT_BASIC_SIZE_PHONE = 52F;

	/** drop spot basic width */
	private static final float DROP_SPOT_BASIC_WIDTH = 46F;

	/** drop spot basic height */
	private static final float DROP_SPOT_BASIC_HEIGHT = 28F;

	/** direct drop spot width */
	public static final int DROP_SPOT_WIDTH;

	/** direct drop spot height */
	public static final int DROP_SPOT_HEIGHT;

	/** drop spot size in portrait mode on tablets */
	public static final int DROP_SPOT_SIZE_PORTRAIT;

	/** drop spot size in portrait mode on phones */
	public static final int DROP_SPOT_SIZE_PHONE;

	/** side bets scale */
	public static final double SIDE_BET_SCALE = 0.8;

	/** side bets coefficient */
	public static final float SIDE_BETS_SCALE_AMOUNT = 0.6f;

	/** side bet drop spot x,y coordinates offset in portrait mode */
	private static final float SIDE_DROP_SPOT_OFFSET_PORTRAIT_X = 26.0f;
	/**
	 * Both portrait offsets are in 800x473 reference units. Every side spot moves up by 44, pair
	 * spots move left by 26 and 21+3 spots move right by 26, all before scaling to the area.
	 */
	private static final float SIDE_DROP_SPOT_OFFSET_PORTRAIT_Y = 44.0f;

	static {
		Dimensions screen = UIConfigUtils.getScreenDimensions();
		// The dimensions are made landscape, long side as width, so the computed sizes don't
		// depend on the orientation in effect when the class loads.
		if (screen.width < screen.height) {
			screen = Dimensions.swap(screen);
		}

		// The smaller of the two ratios is used so that both sides fit the reference. For example,
		// 1920x1080 gives min(2.4, 2.25) = 2.25, so DROP_SPOT_WIDTH = round(46 * 2.25) = 104,
		// DROP_SPOT_HEIGHT = 63, DROP_SPOT_SIZE_PORTRAIT = 90 and DROP_SPOT_SIZE_PHONE = 117.
		float scalerBasic = Math.min((float) screen.width / (float) 800, (float) screen.height / (float) 480);

		DROP_SPOT_WIDTH = Math.round(DROP_SPOT_BASIC_WIDTH * scalerBasic);
		DROP_SPOT_HEIGHT = Math.round(DROP_SPOT_BASIC_HEIGHT * scalerBasic);
		DROP_SPOT_SIZE_PORTRAIT = Math.round(DROP_SPOT_BASIC_SIZE_PORTRAIT * scalerBasic);
		DROP_SPOT_SIZE_PHONE = Math.round(DROP_SPOT_BASIC_SIZE_PHONE * scalerBasic);
	}

	/**
	 * prevent instantiation!
	 */
	private BJBetsDeskModelMickey() {
	}

	/**
	 * Maps a PlayerPosition to a screen area inside a width x height region. init stores the
	 * overlay and the region size, and it must run before getArea because the subclasses derive
	 * their scales and sizes there.
	 */
	private abstract static class PlacePositionFactory {
		protected int width;
		protected int height;

		/**
		 * May be null; only ScaledDigitalOverlayPositions reads it.
		 */
		protected BJDigitalOverlay dio;

		public abstract IScreenArea getArea(PlayerPosition position);

		public abstract double getScaleX();

		public abstract double getScaleY();

		public void init(BJDigitalOverlay digitalOverlay, int width, int height) {
			dio = digitalOverlay;
			this.width = width;
			this.height = height;
		}
	}

	private static class ScaledDigitalOverlayPositions extends PlacePositionFactory {

		private double scaleX;
		private double scaleY;

		private int placeWidth;
		private int placeHeight;
		private int placeRadiusX;
		private int placeRadiusY;

		/**
		 * These are fractions of the main place's width and height by which a side spot is moved
		 * away from its main hand's center.
		 */
		public static final float SIDE_BET_SHIFT_X = 0.35F;
		public static final float SIDE_BET_SHIFT_Y = 0.80F;

		public void init(BJDigitalOverlay digitalOverlay, int width, int height) {
			super.init(digitalOverlay, width, height);

			placeWidth = DROP_SPOT_WIDTH;
			placeHeight = DROP_SPOT_HEIGHT;

			placeRadiusX = placeWidth / 2;
			placeRadiusY = placeHeight / 2;

			AVideoPlayer vp = CommonApplication.getPlayerInstance();
			double videoWidth = vp.getWidth();
			double videoHeight = vp.getHeight();

			// Converts overlay points from video-frame coordinates to area pixels. For example, an
			// area 1280 wide over a 640-wide video gives scaleX = 2.0.
			scaleX = width / videoWidth;
			scaleY = height / videoHeight;
		}

		@Override
		public IScreenArea getArea(PlayerPosition position) {
			// Side positions resolve to their main hand, so every spot starts from the main hand's
			// overlay point. The overlay must hold that point, or point is null here.
			Point point = dio.positions.get(Position.valueOf(position.getMainHand()));

			// The point is the place center, so the top-left corner is the scaled center minus
			// half the place size.
			int placeX = (int) (point.x * scaleX - placeRadiusX);
			int placeY = (int) (point.y * scaleY - placeRadiusY);

			float currentPlaceWidth = placeWidth;
			float currentPlaceHeight = placeHeight;

			if (position.isSide()) {
				currentPlaceWidth *= SIDE_BETS_SCALE_AMOUNT;
				currentPlaceHeight *= SIDE_BETS_SCALE_AMOUNT;

				// The reference seat is PLAYER_3 for UnlimitedBlackjack and PLAYER_4 otherwise.
				// Its center, with y halved, is the point the side offset is rotated toward.
				Point main = dio.positions
						.get(GameContext.getInstance().getSelectedGame() == GameType.UnlimitedBlackjack ? Position.PLAYER_3
								: Position.PLAYER_4);

				// Both shifts start negative, moving the spot left and up. With a 104x63 place
				// they are -36.4 and -50.4. For 21+3 the x shift is mirrored to +36.4, so pair and
				// 21+3 spots sit on opposite sides.
				float shiftX = placeWidth * -SIDE_BET_SHIFT_X;
				float shiftY = placeHeight * -SIDE_BET_SHIFT_Y;

				if (position.isSide21p3()) {
					shiftX = -shiftX;
				}

				Point mainCenter = new Point(placeX + placeRadiusX, placeY + placeRadiusY);
				PointF middleCenter = new PointF((float) (main.x * scaleX), (float) (main.y * scaleY / 2.0));
				Point sidePosition = getSideBetPosition(mainCenter, middleCenter, shiftX, shiftY);

				// The side spot is 60% of the main size and centered on the rotated point, so
				// 104x63 becomes 62.4x37.8.
				placeX = (int) (sidePosition.x - currentPlaceWidth / 2f);
				placeY = (int) (sidePosition.y - currentPlaceHeight / 2f);
			}

			// The float sizes are truncated here, so a 62.4 x 37.8 spot becomes a 62 x 37 rect.
			// The center passed along is computed from the untruncated sizes.
			Rect r = new Rect(placeX, placeY, placeX + (int) currentPlaceWidth, placeY + (int) currentPlaceHeight);
			return AreaFactory.getInstance().createRectangularArea(r, (int) (placeX + currentPlaceWidth / 2f),
					(int) (placeY + currentPlaceHeight / 2f));
		}

		@Override
		public double getScaleX() {
			return scaleX;
		}

		@Override
		public double getScaleY() {
			return scaleY;
		}

		/**
		 * Rotates the (offsetX, offsetY) vector about the main bet center so that it tilts toward
		 * middlePaceCenter. The result keeps the same left/up sense for every seat around the
		 * table.
		 */
		private Point getSideBetPosition(Point mainBetCenter, PointF middlePaceCenter, float offsetX, float offsetY) {
			// Height/width of the place, for example 63/104 ≈ 0.606. The Y offset is divided by it
			// before rotation and the result's distance from center is multiplied by it afterward,
			// so the rotation happens in a space where the place is square.
			float sidePlaceHeightAdjustFactor = (float) placeHeight / (float) placeWidth;
			Matrix m = new Matrix();

			// move to main bet center
			m.setTranslate(mainBetCenter.x, mainBetCenter.y);
			// If both centers share a y value the atan argument would divide by zero, so no
			// rotation is applied and the offset is used as is.
			if (middlePaceCenter.y - mainBetCenter.y != 0) {
				// rotate around the main bet center so the offset points towards the middle place
				double angle = Math.atan(((middlePaceCenter.x - mainBetCenter.x) / (middlePaceCenter.y - mainBetCenter.y)))
						* 180 / Math.PI;
				// atan(dx/dy) converted to degrees; the negated angle turns the offset so that it
				// leans toward the middle place.
				m.preRotate((float) -angle);
			}

			// offset with Y normalized by the place aspect ratio
			float points[] = {offsetX, offsetY / sidePlaceHeightAdjustFactor};
			float rotatedPoints[] = new float[2];

			m.mapPoints(rotatedPoints, points);
			// The mapped point is absolute because the matrix includes the translation, and it is
			// truncated to whole pixels.
			Point pos = new Point((int) rotatedPoints[0], (int) rotatedPoints[1]);

			// scale the Y offset back by the place aspect ratio
			pos.y = (int) (mainBetCenter.y - (mainBetCenter.y - pos.y) * sidePlaceHeightAdjustFactor);
			return pos;
		}
	}

	/**
	 * Uses fixed seat coordinates on an 800x473 reference grid and scales them to the area,
	 * ignoring the overlay. Spots are square, sized from the portrait or phone drop spot size.
	 */
	private static class PortraitPositions extends PlacePositionFactory {

		final static int PP_1_AND_5_TOP_MARGIN = 280;

		final static int PP_1_AND_5_SIDE_MARGIN = 80;

		final static int PP_1_AND_7_TOP_MARGIN = PP_1_AND_5_TOP_MARGIN;

		final static int PP_1_AND_7_SIDE_MARGIN = PP_1_AND_5_SIDE_MARGIN;

		final static int PP_2_AND_4_TOP_MARGIN = 390;

		final static int PP_2_AND_4_SIDE_OFFSET = 20;

		final static int PP_2_AND_6_TOP_MARGIN = 355;

		final static int PP_2_AND_6_SIDE_OFFSET = 10;

		final static int PP_3_AND_5_TOP_MARGIN = 400;

		final static int PP_3_AND_5_SIDE_OFFSET = 10;

		final static int PP_3_TOP_MARGIN = 420;

		final static int PP_4_TOP_MARGIN = 420;

		/**
		 * Stored in pixels, unlike the other margins. getArea converts it to reference units, and
		 * the later scaling turns it back into roughly the same pixel count.
		 */
		final static int PP_DEALER_TOP_MARGIN = Utils.getPixelsFromDip(UIConfigUtils.isTablet() ? 48F : 38F);

		static final int WIDTH = 800;

		static final int HEIGHT = 473;

		static final int DEALERPAIR_OFFSET_X = 190;

		/**
		 * The full side length of a main spot, not a radius.
		 */
		private int diameter;

		private int sideBetDiameter;

		@Override
		public void init(BJDigitalOverlay digitalOverlay, int width, int height) {
			super.init(digitalOverlay, width, height);

			diameter = UIConfigUtils.isTablet() ? DROP_SPOT_SIZE_PORTRAIT : DROP_SPOT_SIZE_PHONE;
			// For example, a phone size of 117 gives (int) 93.6 = 93.
			sideBetDiameter = (int) (diameter * SIDE_BET_SCALE);
		}

		@Override
		public IScreenArea getArea(PlayerPosition position) {
			int x = 0;
			int y = 0;
			int halfBetSpotSize = 0;

			// Five main hands select the 5-seat layout; any other count uses the 7-seat
			// coordinates.
			int mainHandsAmount = PlayerPosition.getMainGameHands(GameContext.getInstance().getSelectedGame()).length;

			if (position == PlayerPosition.PP_DEALER_SIDE_BET_DP) {
				x = WIDTH / 2 + DEALERPAIR_OFFSET_X;
				// Example: margin 76 px with area height 946 gives 76 * 473 / 946 = 38 reference
				// units, and 946 * 38 / 473 = 76 px again. Integer division can drop a pixel.
				y = PP_DEALER_TOP_MARGIN * HEIGHT / height;
			} else {
				if (mainHandsAmount == 5) {
					switch (position) {
						case PP_PLAYER_1:
						case PP_PLAYER_1_SIDE_BET_PP:
						case PP_PLAYER_1_SIDE_BET_21P3:
							x = WIDTH - PP_1_AND_5_SIDE_MARGIN;
							y = PP_1_AND_5_TOP_MARGIN;
							break;
						case PP_PLAYER_2:
						case PP_PLAYER_2_SIDE_BET_PP:
						case PP_PLAYER_2_SIDE_BET_21P3:
							// Equals 580 reference units.
							x = PP_2_AND_4_SIDE_OFFSET + 560;
							y = PP_2_AND_4_TOP_MARGIN;
							break;
						case PP_PLAYER_3:
						case PP_PLAYER_3_SIDE_BET_PP:
						case PP_PLAYER_3_SIDE_BET_21P3:
							x = WIDTH / 2;
							y = PP_3_TOP_MARGIN;
							break;
						case PP_PLAYER_4:
						case PP_PLAYER_4_SIDE_BET_PP:
						case PP_PLAYER_4_SIDE_BET_21P3:
							x = PP_2_AND_4_SIDE_OFFSET + 200;
							y = PP_2_AND_4_TOP_MARGIN;
							break;
						case PP_PLAYER_5:
						case PP_PLAYER_5_SIDE_BET_PP:
						case PP_PLAYER_5_SIDE_BET_21P3:
							x = PP_1_AND_5_SIDE_MARGIN;
							y = PP_1_AND_5_TOP_MARGIN;
							break;
						case PP_DEALER:
							x = WIDTH / 2;
							y = PP_DEALER_TOP_MARGIN * HEIGHT / height;
							break;
						// Positions not listed leave x and y at 0, so their spot is centered on
						// the area's top-left corner.
						default:
							// no default
					}
				} else {
					switch (position) {

						case PP_PLAYER_1:
						case PP_PLAYER_1_SIDE_BET_PP:
						case PP_PLAYER_1_SIDE_BET_21P3:
							x = WIDTH - PP_1_AND_7_SIDE_MARGIN;
							y = PP_1_AND_7_TOP_MARGIN;
							break;
						case PP_PLAYER_2:
						case PP_PLAYER_2_SIDE_BET_PP:
						case PP_PLAYER_2_SIDE_BET_21P3:
							x = 623;
							y = PP_2_AND_6_TOP_MARGIN;
							break;
						case PP_PLAYER_3:
						case PP_PLAYER_3_SIDE_BET_PP:
						case PP_PLAYER_3_SIDE_BET_21P3:
							x = 516;
							y = PP_3_AND_5_TOP_MARGIN;
							break;
						case PP_PLAYER_4:
						case PP_PLAYER_4_SIDE_BET_PP:
						case PP_PLAYER_4_SIDE_BET_21P3:
							x = 400;
							y = PP_4_TOP_MARGIN;
							break;
						case PP_PLAYER_5:
						case PP_PLAYER_5_SIDE_BET_PP:
						case PP_PLAYER_5_SIDE_BET_21P3:
							x = 400 - 117;
							y = PP_3_AND_5_TOP_MARGIN;
							break;
						case PP_PLAYER_6:
						case PP_PLAYER_6_SIDE_BET_PP:
						case PP_PLAYER_6_SIDE_BET_21P3:
							x = 400 - 224;
							y = PP_2_AND_6_TOP_MARGIN;
							break;
						case PP_PLAYER_7:
						case PP_PLAYER_7_SIDE_BET_PP:
						case PP_PLAYER_7_SIDE_BET_21P3:
							x = PP_1_AND_7_SIDE_MARGIN;
							y = PP_1_AND_7_TOP_MARGIN;
							break;
						case PP_DEALER:
							x = WIDTH / 2;
							y = PP_DEALER_TOP_MARGIN * HEIGHT / height;
							break;
						default:
							// no default
					}
				}

				// The side offsets are applied in reference units, before the same scaling as the
				// main spot, so they grow with the area.
				if (position.isSide()) {
					y -= SIDE_DROP_SPOT_OFFSET_PORTRAIT_Y;

					if (position.isSidePair()) {
						x -= SIDE_DROP_SPOT_OFFSET_PORTRAIT_X;
					} else if (position.isSide21p3()) {
						x += SIDE_DROP_SPOT_OFFSET_PORTRAIT_X;
					}
				}
			}

			// The multiplication comes before the division to keep integer precision; for example,
			// a width of 1080 maps x = 400 to 540.
			x = width * x / WIDTH;
			y = height * y / HEIGHT;

			if (position.isSide()) {
				// Despite its name, halfBetSpotSize holds the full spot size; the rect below
				// extends half of it on each side.
				halfBetSpotSize = sideBetDiameter;
			} else {
				halfBetSpotSize = diameter;
			}

			// Odd sizes lose a pixel, since 93 / 2 = 46 gives a 92-pixel-wide rect.
			Rect r = new Rect(x - halfBetSpotSize / 2, y - halfBetSpotSize / 2, x + halfBetSpotSize / 2,
					y + halfBetSpotSize / 2);

			// The center handed to the area is the scaled seat point itself.
			return AreaFactory.getInstance().createRectangularArea(r, x, y);
		}

		@Override
		public double getScaleX() {
			// Areas are already in area pixels, so no further scale applies.
			return 1.0;
		}

		@Override
		public double getScaleY() {
			return 1.0;
		}
	}

	/**
	 * Initialize BJ-games bet places info for {@link BetPlaceList} out of received {@link BJDigitalOverlay}. Without a
	 * <code>DigitalOverlay</code> the places of the selected game's hands are used, including the Dealer spot.<br/>
	 * 
	 * @param dio {@link BJDigitalOverlay} info about positions, may be null.
	 * @param width width of the area the places are laid out in.
	 * @param height height of the area the places are laid out in.
	 * @param placesList list of hands and respective static data.
	 * @param isPortrait
	 * @param isPerfectPairEnabled
	 * @param isSide21p3Enabled
	 */
	public static void initializePlacesForDigitalOverlay(BJDigitalOverlay dio, int width, int height,
			BetPlaceList<PlayerPosition, BJDropRect> placesList, boolean isPortrait, boolean isPerfectPairEnabled,
			boolean isSide21p3Enabled) {
		// The positions are gathered first, and each one gets an area in the loop at the end.
		Collection<PlayerPosition> playerPositions;

		if (dio != null) {
			playerPositions = new ArrayList<PlayerPosition>();
			Set<Position> keys = dio.positions.keySet();
			for (Position k : keys) {
				// Overlay keys with no player position are not bet places and are skipped.
				if (k.playerPosition == null) {
					continue;
				}

				// Main hands are always kept; pair and 21+3 spots are kept only when their feature
				// is enabled.
				if ((!k.playerPosition.isSidePair() || isPerfectPairEnabled)
						&& (!k.playerPosition.isSide21p3() || isSide21p3Enabled)) {
					playerPositions.add(k.playerPosition);
				}
			}
		} else {
			// Without an overlay the list is built from the selected game. The dealer pair spot is
			// added only with perfect pairs, and the dealer spot is always added last.
			playerPositions = new ArrayList<PlayerPosition>(Arrays.asList(PlayerPosition.getMainGameHands(GameContext
					.getInstance().getSelectedGame())));

			if (isPerfectPairEnabled) {
				playerPositions.addAll(Arrays.asList(PlayerPosition.getSidePPGameHands(GameContext.getInstance()
						.getSelectedGame())));
				playerPositions.add(PlayerPosition.PP_DEALER_SIDE_BET_DP);
			}
			if (isSide21p3Enabled) {
				playerPositions.addAll(Arrays.asList(PlayerPosition.getSide21P3GameHands(GameContext.getInstance()
						.getSelectedGame())));
			}
			playerPositions.add(PlayerPosition.PP_DEALER);
		}

		PlacePositionFactory factory;
		// Landscape layout reads positions from dio in getArea, so without an overlay the default layout is used.
		if (!isPortrait && dio != null) {
			factory = new ScaledDigitalOverlayPositions();
		} else {
			// Portrait always uses the fixed layout, even when an overlay is present.
			factory = new PortraitPositions();
		}

		// Must come before the loop, because getArea relies on the scales and sizes computed here.
		factory.init(dio, width, height);

		for (PlayerPosition p : playerPositions) {
			// Null entries, possibly from the game's hand arrays, are skipped.
			if (p == null) {
				continue;
			}
			IScreenArea area = factory.getArea(p);
			// Places are matched by position, so repeated calls update existing entries instead of
			// adding duplicates. Places not in this call's positions keep their earlier area.
			BJDropRect place = placesList.findByType(p);
			if (place == null) {
				place = new BJDropRect(p, area);
				placesList.add(place);
			} else {
				place.setArea(area);
			}
		}
	}
}
