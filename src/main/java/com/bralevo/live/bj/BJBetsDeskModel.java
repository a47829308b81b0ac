/*
 * Computes the on-screen drop areas for blackjack bet spots: player hands, their side bets, the
 * dealer pair side bet and the dealer. initializePlacesForDigitalOverlay builds the list of
 * positions, drops the 21+3 side bets, and picks a layout factory. It calls init on that factory
 * with the target size, then asks it for each position's area, which it stores in the shared
 * BetPlaceList. The landscape overlay layout scales points taken from the digital overlay. The
 * portrait layout places spots at fixed points on an 800x473 reference grid. Spot sizes are worked
 * out once, when the class loads, from the screen size.
 */
package com.bralevo.live.bj;

import android.graphics.Point;
import android.graphics.Rect;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.bj.views.BJDropRect;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.core.api.BJDigitalOverlay;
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

public class BJBetsDeskModel {
	private static final String TAG = BJBetsDeskModel.class.getSimpleName();

	public static final boolean IS_STUB = false;

	/**
	 * The designer preview check comes first, so a preview on a tablet still gets 40x37.
	 */
	public static final Dimensions DROP_SPOT_SIZE =
			UIConfigUtils.isUiDesignerPreview() ? new Dimensions(40, 37)
				: UIConfigUtils.isTablet() ? new Dimensions(60, 37)
					: new Dimensions(48, 30);
	@SuppressWarnings("SuspiciousNameCombination")
	public static final int DROP_SPOT_WIDTH;
	public static final int DROP_SPOT_HEIGHT;
	public static final int DROP_SPOT_SIZE_PORTRAIT;
	public static final int DROP_SPOT_SIZE_PHONE;

	/**
	 * Base sizes are in pixels for an 800x480 landscape screen; the static block scales them to
	 * the real screen.
	 */
	private static final float DROP_SPOT_BASIC_WIDTH = 52f;
	private static final float DROP_SPOT_BASIC_HEIGHT = 32f;
	private static final float DROP_SPOT_BASIC_SIZE_PHONE = 52f;
	private static final float DROP_SPOT_BASIC_SIZE_PORTRAIT = 40f;

	static {
		// scale relative to an 800x480 landscape screen
		Dimensions size = UIConfigUtils.getScreenDimensions();
		// Swapping puts the long side in width, so the scale is the same in both orientations.
		// Example: 1080x1920 becomes 1920x1080, giving scale min(2.4, 2.25) = 2.25, so
		// DROP_SPOT_WIDTH = round(52*2.25) = 117 and DROP_SPOT_HEIGHT = 72.
		if (size.width < size.height) {
			size = Dimensions.swap(size);
		}
		final float scale = Math.min(size.width / 800.0f, size.height / 480.0f);
		DROP_SPOT_WIDTH = Math.round(DROP_SPOT_BASIC_WIDTH * scale);
		DROP_SPOT_HEIGHT = Math.round(DROP_SPOT_BASIC_HEIGHT * scale);
		DROP_SPOT_SIZE_PORTRAIT = Math.round(DROP_SPOT_BASIC_SIZE_PORTRAIT * scale);
		DROP_SPOT_SIZE_PHONE = Math.round(DROP_SPOT_BASIC_SIZE_PHONE * scale);
	}

	/**
	 * Fraction of the portrait spot diameter used for side bet spots.
	 */
	public static final double SIDE_BET_SCALE = 0.8;

	/**
	 * Fraction of the landscape overlay spot size used for side bet spots.
	 */
	public static final float SIDE_BETS_SCALE_AMOUNT = 0.6f;

	/**
	 * Offset on the 473-high reference grid, so it is scaled with the spot centre rather than
	 * applied in screen pixels.
	 */
	private static final float SIDE_DROP_SPOT_OFFSET_PORTRAIT = 70;

	private BJBetsDeskModel() {
	}

	/**
	 * Fills or updates places with one area per collected position, for a target of width by
	 * height pixels. An entry that already exists keeps its object and only gets a new area.
	 * Entries for positions not collected here are left as they are.
	 */
	public static void initializePlacesForDigitalOverlay(final BJDigitalOverlay dio, final int width, final int height,
			final BetPlaceList<PlayerPosition, BJDropRect> places, boolean isPortrait) {
		Collection<PlayerPosition> playerPositions;

		// With an overlay, only overlay positions that map to a PlayerPosition get a spot. Without
		// one, the list is built from the selected game's main hands and pair side bets, plus the
		// dealer pair spot and the dealer.
		if (dio != null) {
			playerPositions = new ArrayList<PlayerPosition>();
			final Set<BJDigitalOverlay.Position> positions = dio.positions.keySet();
			for (BJDigitalOverlay.Position pos : positions) {
				if (pos.playerPosition != null) {
					playerPositions.add(pos.playerPosition);
				}
			}
		}else{
			// add spot of all hands
			playerPositions = new ArrayList<PlayerPosition>(Arrays.asList(PlayerPosition.getMainGameHands(GameContext.getInstance().getSelectedGame())));

			// add sides
			playerPositions.addAll(Arrays.asList(PlayerPosition.getSidePPGameHands(GameContext.getInstance().getSelectedGame())));

			// add the dealer side bet spot
			playerPositions.add(PlayerPosition.PP_DEALER_SIDE_BET_DP);

			// add the dealer spot
			playerPositions.add(PlayerPosition.PP_DEALER);
		}

		// 21+3 side bets are removed on both paths, so this method never sets an area for them.
		for (PlayerPosition side: PlayerPosition.getSide21P3GameHands(GameContext.getInstance().getSelectedGame())){
			playerPositions.remove(side);
		}

		final PlacePositionFactory factory;
		// The overlay layout is used only in landscape. Portrait always uses the fixed layout, and
		// so does landscape without an overlay.
		if(!isPortrait && dio != null) {
			factory = new ScaledDigitalOverlayPositions();
		} else {
			factory = new PortraitPositions();
		}

		// init must run before getArea, because it sets the size, scale and diameters that getArea
		// reads.
		factory.init(dio, width, height);
		
		for (final PlayerPosition position : playerPositions) {
			// Null entries in the position list are skipped rather than given an area.
			if (position == null) {
				continue;
			}

			final IScreenArea area = factory.getArea(position);

            final BJDropRect rect = places.findByType(position);
			if (rect == null) {
				final BJDropRect newPlace = new BJDropRect(position, area);
				places.add(newPlace);
			} else {
				// keep it
				rect.setArea(area);
			}
        }
	}

	/**
	 * Base for the two layouts. init stores the overlay and target size, and subclasses that
	 * override it call super first so those fields are set.
	 */
	private static abstract class PlacePositionFactory {
		public abstract IScreenArea getArea(final PlayerPosition position);

		protected BJDigitalOverlay dio;
		protected int width;
		protected int height;

		/**
		 * Ratio of target pixels to the layout's source coordinates.
		 */
		public abstract double getScaleX();

		public abstract double getScaleY();

		public void init(BJDigitalOverlay dio, int width, int height) {
			this.dio = dio;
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

		@Override
		public double getScaleX() {
			return scaleX;
		}

		@Override
		public double getScaleY() {
			return scaleY;
		}

		@Override
		public void init(BJDigitalOverlay dio, int width, int height) {
			super.init(dio, width, height);

    		placeWidth = DROP_SPOT_WIDTH;
    		placeHeight = DROP_SPOT_HEIGHT;
    		placeRadiusX = placeWidth / 2;
    		placeRadiusY = placeHeight / 2;

			// Overlay points are in video player pixels, so each axis scales from the player's
			// size to the target. Example: a 1280x720 player drawn at 1920x1080 gives scaleX =
			// scaleY = 1.5.
			final AVideoPlayer player = CommonApplication.getPlayerInstance();
			final double dioWidth = player.getWidth();
			final double dioHeight = player.getHeight();
			scaleX = width / dioWidth;
			scaleY = height / dioHeight;
		}

		@Override
		public IScreenArea getArea(PlayerPosition position) {
			// This relies on the position having a point in dio.positions, which holds for
			// positions collected from that map's keys.
			final Point point = dio.positions.get(BJDigitalOverlay.Position.valueOf(position));

			float scale = position.isSide() ? SIDE_BETS_SCALE_AMOUNT : 1f;

			// The top-left corner is the scaled centre minus half the spot, with side bets shrunk
			// first. Example: point.x 640, scaleX 1.5, placeRadiusX 58, side scale 0.6 gives x =
			// (int)(960 - 34.8) = 925, and w = 117*0.6 = 70.2.
			int x = (int) (point.x * scaleX - placeRadiusX * scale);
			int y = (int) (point.y * scaleY - placeRadiusY * scale);
			float w = placeWidth * scale;
			float h = placeHeight * scale;

			// Middle seats get larger spots: centre 1.15, then 1.1 and 1.05 moving outward on 7
			// seats. Other seat counts and outer seats stay at 1.
			float imageScale = 1f;
			final int seats = PlayerPosition.getMainGameHands(
					GameContext.getInstance().getSelectedGame()).length;


			if(seats == 5) {
				if(position == PlayerPosition.PP_PLAYER_3) {
					imageScale = 1.15f;
				} else if(position == PlayerPosition.PP_PLAYER_2 || position == PlayerPosition.PP_PLAYER_4) {
					imageScale = 1.1f;
				}
			}
			if(seats == 7) {
				if(position == PlayerPosition.PP_PLAYER_4) {
					imageScale = 1.15f;
				} else if(position == PlayerPosition.PP_PLAYER_2 || position == PlayerPosition.PP_PLAYER_6) {
					imageScale = 1.05f;
				} else if(position == PlayerPosition.PP_PLAYER_3 || position == PlayerPosition.PP_PLAYER_5) {
					imageScale = 1.1f;
				}
			}

			// The enlargement comes after x and y are fixed, so the rectangle grows right and down
			// from its top-left corner. Example: w 117*1.15 = 134.55, so the right edge is x+134.
			w *= imageScale;
			h *= imageScale;

			// The centre is taken from the enlarged float size, so it stays in the middle of the
			// returned rectangle, truncated to int.
			return AreaFactory.getInstance().createRectangularArea(
                    new Rect(x, y, x + (int)w, y + (int)h), (int)(x + w/2.0f), (int)(y + h/2.0f));
		}
	}

	/**
	 * Portrait layout: each hand's centre is fixed on an 800x473 reference grid and scaled to the
	 * target size in getArea.
	 */
	private static class PortraitPositions extends PlacePositionFactory {

		static final int DEALER_PAIR_OFFSET_X = 190;
		/**
		 * This margin is in screen pixels. getArea converts it to grid units with *HEIGHT/height,
		 * and the later scale turns it back into roughly the same pixels.
		 */
		static final int PP_DEALER_TOP_MARGIN = Utils.getPixelsFromDip(UIConfigUtils.isTablet() ? 48 : 38);

		static final int PP_1_AND_7_TOP_MARGIN = 320;
		static final int PP_1_AND_7_SIDE_MARGIN = 80;

		static final int PP_1_AND_5_TOP_MARGIN = 280;
		static final int PP_1_AND_5_SIDE_MARGIN = 80;

		static final int PP_2_AND_6_TOP_MARGIN = 385;
		static final int PP_2_AND_6_SIDE_OFFSET = 10;

		static final int PP_2_AND_4_TOP_MARGIN = 390;
		static final int PP_2_AND_4_SIDE_OFFSET = 20;

		static final int PP_3_AND_5_TOP_MARGIN = 425;
		static final int PP_3_AND_5_SIDE_OFFSET = 10;

		static final int PP_3_TOP_MARGIN = 420;
		static final int PP_4_TOP_MARGIN = 440;

		static final int WIDTH = 800;
		static final int HEIGHT = 473;

		private int diameter;

		@Override
		public void init(final BJDigitalOverlay bjDigitalOverlay, final int width, final int height) {
			super.init(bjDigitalOverlay, width, height);
			// Tablets use the portrait diameter and phones the phone one; both were scaled in the
			// static block.
			diameter = UIConfigUtils.isTablet() ? DROP_SPOT_SIZE_PORTRAIT : DROP_SPOT_SIZE_PHONE;
			sideBetDiameter = (int) (diameter * SIDE_BET_SCALE);
        }

		private int sideBetDiameter;

		@Override
		public IScreenArea getArea(final PlayerPosition playerPosition) {

            // Five main hands selects the X-square layout; any other count uses the O-square
            // layout. Each side bet shares its hand's centre.
            boolean isXquareTable = PlayerPosition.getMainGameHands(
                    GameContext.getInstance().getSelectedGame()).length == 5;

            int placeCenterX = 0;
            int placeCenterY = 0;

            // The dealer pair spot sits 190 grid units right of the dealer's centre, at the
            // dealer's height.
            if (playerPosition == PlayerPosition.PP_DEALER_SIDE_BET_DP) {
                placeCenterX = WIDTH / 2 + DEALER_PAIR_OFFSET_X;
                placeCenterY = PP_DEALER_TOP_MARGIN * HEIGHT / height;
            } else if(isXquareTable) {

                // X-square
                switch (playerPosition) {
                    case PP_PLAYER_5:
                    case PP_PLAYER_5_SIDE_BET_PP:
                    case PP_PLAYER_5_SIDE_BET_21P3:
                        placeCenterX = 80;
                        placeCenterY = 280;
                        break;
                    case PP_PLAYER_4:
                    case PP_PLAYER_4_SIDE_BET_PP:
                    case PP_PLAYER_4_SIDE_BET_21P3:
                        placeCenterX = 220;
                        placeCenterY = 390;
                        break;
                    case PP_PLAYER_3:
                    case PP_PLAYER_3_SIDE_BET_PP:
                    case PP_PLAYER_3_SIDE_BET_21P3:
                        placeCenterX = 400;
                        placeCenterY = 420;
                        break;
                    case PP_PLAYER_2:
                    case PP_PLAYER_2_SIDE_BET_PP:
                    case PP_PLAYER_2_SIDE_BET_21P3:
                        placeCenterX = 580;
                        placeCenterY = PP_2_AND_4_TOP_MARGIN;
                        break;
                    case PP_PLAYER_1:
                    case PP_PLAYER_1_SIDE_BET_PP:
                    case PP_PLAYER_1_SIDE_BET_21P3:
                        placeCenterX = WIDTH - PP_1_AND_5_SIDE_MARGIN;
                        placeCenterY = PP_1_AND_5_TOP_MARGIN;
                        break;
                    case PP_DEALER:
                        placeCenterX = WIDTH / 2;
                        placeCenterY = PP_DEALER_TOP_MARGIN * HEIGHT / height;
                        break;
                }
            } else {
                // O-square
                switch (playerPosition) {
                    case PP_PLAYER_6:
                    case PP_PLAYER_6_SIDE_BET_PP:
                    case PP_PLAYER_6_SIDE_BET_21P3:
                        placeCenterX = 176;
                        placeCenterY = PP_2_AND_6_TOP_MARGIN;
                        break;
                    case PP_PLAYER_7:
                    case PP_PLAYER_7_SIDE_BET_PP:
                    case PP_PLAYER_7_SIDE_BET_21P3:
                        placeCenterX = PP_1_AND_7_SIDE_MARGIN;
                        placeCenterY = PP_1_AND_7_TOP_MARGIN;
                        break;
                    case PP_PLAYER_5:
                    case PP_PLAYER_5_SIDE_BET_PP:
                    case PP_PLAYER_5_SIDE_BET_21P3:
                        placeCenterX = 283;
                        placeCenterY = PP_3_AND_5_TOP_MARGIN;
                        break;
                    case PP_PLAYER_4:
                    case PP_PLAYER_4_SIDE_BET_PP:
                    case PP_PLAYER_4_SIDE_BET_21P3:
                        placeCenterX = WIDTH / 2;
                        placeCenterY = PP_4_TOP_MARGIN;
                        break;
                    case PP_PLAYER_3:
                    case PP_PLAYER_3_SIDE_BET_PP:
                    case PP_PLAYER_3_SIDE_BET_21P3:
                        placeCenterX = 516;
                        placeCenterY = PP_3_AND_5_TOP_MARGIN;
                        break;
                    case PP_PLAYER_2:
                    case PP_PLAYER_2_SIDE_BET_PP:
                    case PP_PLAYER_2_SIDE_BET_21P3:
                        placeCenterX = 623;
                        placeCenterY = PP_2_AND_6_TOP_MARGIN;
                        break;
                    case PP_PLAYER_1:
                    case PP_PLAYER_1_SIDE_BET_PP:
                    case PP_PLAYER_1_SIDE_BET_21P3:
                        placeCenterX = WIDTH - PP_1_AND_7_SIDE_MARGIN;
                        placeCenterY = PP_1_AND_7_TOP_MARGIN;
                        break;
                    case PP_DEALER:
                        placeCenterX = WIDTH / 2;
                        placeCenterY = PP_DEALER_TOP_MARGIN * HEIGHT / height;
                        break;
                }
            }

			// side bets sit above their hand; the dealer pair spot keeps its place
			if(playerPosition != PlayerPosition.PP_DEALER_SIDE_BET_DP && playerPosition.isSide()){
				placeCenterY -= SIDE_DROP_SPOT_OFFSET_PORTRAIT;
			}

			// Grid coordinates are scaled to the target, multiplying before dividing so integer
			// division loses less. Example: O-square player 3 at (516, 425) with target 1080x640
			// gives (696, 575).
			placeCenterX = placeCenterX * width / WIDTH;
			placeCenterY = placeCenterY * height / HEIGHT;

            // Side bets, the dealer pair spot included, use SIDE_BET_SCALE of the diameter.
            int placeDiameter = playerPosition.isSide() ? sideBetDiameter: diameter;

			// A square around the centre. With an odd diameter, the integer halves make it one
			// pixel narrower.
			Rect border = new Rect(placeCenterX - placeDiameter / 2,
								   placeCenterY - placeDiameter / 2,
								   placeCenterX + placeDiameter / 2,
								   placeCenterY + placeDiameter / 2);

			return AreaFactory.getInstance().createRectangularArea(border, placeCenterX, placeCenterY);
        }

        /**
         * Both scales are 1 because getArea already returns target-size pixels.
         */
        @Override
		public double getScaleX() {
            return 1;
        }

        @Override
		public double getScaleY() {
        	return 1;
        }
    }
}
