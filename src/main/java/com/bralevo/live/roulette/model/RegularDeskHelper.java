/*
 * Builds the touch and drawing rectangles of a roulette table's bet spots from RegularModelData
 * sizes, passing model units to createScaledRect. Each method walks one region and advances dx or
 * dy by one cell so the cells sit edge to edge. The zero cell sits at the origin, with three
 * number rows to its right and the 2-to-1 cells after twelve columns; the dozen and even-money
 * rows sit below the grid. Number cells reshape targets that findByType must already hold, while
 * the other regions register new ones through createDropRect.
 */
package com.bralevo.live.roulette.model;

import android.graphics.Rect;

import com.bralevo.live.logic.bets.BetPlaceList;
import com.bralevo.live.roulette.ui.views.RLTDropRect;
import com.bralevo.live.utils.AreaFactory;
import com.bralevo.live.utils.IScreenArea;

import java.util.List;

class RegularDeskHelper extends RouletteDeskHelper {

	protected RegularDeskHelper(BetPlaceList<RouletteTablePosition, RLTDropRect> placesList, float _scaleX, float _scaleY, RegularModelData modelData) {
		super(placesList, _scaleX, _scaleY, modelData);
	}

	@Override
	protected void createGroupRects() {
		createGroupRects(0f);
	}

	@Override
	protected void createZeroDropRect() {
		// The drop area is a quarter of a number cell narrower than the drawn cell (71 − 62.4 / 4
		// ≈ 55.4 units); the anchor is the drawn centre, cast down to (35, 128).
		Rect dropArea = createScaledRect(0, 0, modelData.getZeroRectWidth() - modelData.getRegularRectWidth() / 4, modelData.getZeroRectHeight());
		Rect drawRect = createScaledRect(0, 0, modelData.getZeroRectWidth(), modelData.getZeroRectHeight());
		createDropRect(0, dropArea, drawRect, (int) (modelData.getZeroRectWidth() / 2), (int) (modelData.getZeroRectHeight() / 2));
	}

	@Override
	protected void createRegularDropRects() {
		float dx = modelData.getZeroRectWidth();
		float dy = 0;
		createDrawRects(FP.range(3, 37, 3), dx, dy);
		dy += modelData.getRegularRectHeight();
		createDrawRects(FP.range(2, 36, 3), dx, dy);
		dy += modelData.getRegularRectHeight();
		createDrawRects(FP.range(1, 35, 3), dx, dy);
		dy += modelData.getRegularRectHeight();
	}

	@Override
	protected void createDozenDropRects() {
		int[] ids = { 155, 156, 157 };
		float dx = modelData.getZeroRectWidth();
		float dy = modelData.getZeroRectHeight();
		// The drop area starts about 10.7 units lower than the drawn cell and is that much
		// shorter, so the top strip of the dozen row is drawn but does not accept drops.
		float h = modelData.getTwelveGroupRectHeight() - modelData.getBottomLineToDozenHeightOffset();
		for (int id : ids) {
			Rect dropArea = createScaledRect(dx, dy + modelData.getBottomLineToDozenHeightOffset(), modelData.getTwelveGroupRectWidth(), h);
			Rect drawArea = createScaledRect(dx, dy, modelData.getTwelveGroupRectWidth(), modelData.getTwelveGroupRectHeight());
			createDropRect(id, dropArea, drawArea, (int) (modelData.getTwelveGroupRectWidth() / 2 + dx), (int) (modelData.getTwelveGroupRectHeight() / 2 + dy));
			dx += modelData.getTwelveGroupRectWidth();
		}
	}

	@Override
	protected void create2to1DropRects() {
		// Placed top to bottom, so 154 (third column) takes the top row; x is 71 + 12 × 62.4 ≈
		// 820, just past the last number column.
		int[] ids = { 154, 153, 152 };
		float dx = modelData.getZeroRectWidth() + modelData.getRegularRectWidth() * 12;
		float dy = 0;
		for (int id : ids) {
			Rect dropArea = createScaledRect(dx, dy, modelData.getTwoToOneRectWidth(), modelData.getTwoToOneRectHeight());
			createDropRect(id, dropArea, dropArea, (int) (modelData.getTwoToOneRectWidth() / 2 + dx), (int) (modelData.getTwoToOneRectHeight() / 2 + dy));
			dy += modelData.getTwoToOneRectHeight();
		}
	}

	@Override
	protected void createDrawRects(List<Integer> ids, float dx, float dy) {
		// If findByType returns null for an id, ra.getArea() throws NullPointerException.
		for (Integer type : ids) {
			RLTDropRect ra = findByType(type);
			Rect drawRect = createScaledRect(dx, dy, modelData.getRegularRectWidth(), modelData.getRegularRectHeight());
			IScreenArea originalArea = ra.getArea();
			IScreenArea area = AreaFactory.getInstance().createRoundedRectangularArea(originalArea.getRect(), drawRect, drawRect.centerX(), drawRect.centerY(),
					7);
			ra.setArea(area);
			dx += modelData.getRegularRectWidth();
		}
	}

	@Override
	protected void createFiftyFiftyDropRects() {
		// Left to right these are LOW, EVEN, BLACK, RED, ODD and HIGH, at y = 3 × 85.67 + 51 ≈
		// 308, directly below the dozens.
		int[] ids = { 158, 163, 161, 160, 162, 159 };
		float dx = modelData.getZeroRectWidth();
		float dy = modelData.getRegularRectHeight() * 3 + modelData.getTwelveGroupRectHeight();
		for (int id : ids) {
			Rect dropArea = createScaledRect(dx, dy, modelData.getRedBlackRectWidth(), modelData.getRedBlackRectHeight());
			createDropRect(id, dropArea, dropArea, (int) (modelData.getRedBlackRectWidth() / 2 + dx), (int) (modelData.getRedBlackRectHeight() / 2 + dy));
			dx += modelData.getRedBlackRectWidth();
		}
	}
}
