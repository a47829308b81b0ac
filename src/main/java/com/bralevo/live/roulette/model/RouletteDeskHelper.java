/*
 * Builds the bet-spot registry for one roulette table layout and then links spots to their
 * neighbors. Subclasses create their own rectangles through the abstract create methods. This
 * class adds six rows of half-cell-wide rectangles, copies every MAIN spot into the SPECIAL map,
 * and registers the group-bet and jackpot entries. Positions are given in unscaled table units and
 * turned into pixels with the image origin and scale fixed in the constructor. Neighbor wiring
 * looks spots up by id, so initializeRects must run before initializeNeighbors, and
 * initializeDropspots keeps that order.
 */
package com.bralevo.live.roulette.model;

import android.graphics.Rect;

import com.bralevo.live.logic.bets.BetPlaceList;
import com.bralevo.live.roulette.RoundDeskModel;
import com.bralevo.live.roulette.TableBetManager;
import com.bralevo.live.roulette.ui.views.RLTDropRect;
import com.bralevo.live.utils.AreaFactory;
import com.bralevo.live.utils.IScreenArea;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Initializes the drop rectangles
 */
abstract class RouletteDeskHelper {

    /**
     * Registry shared by every step. findByType reads MAIN entries from it, and createDropRect and
     * the init methods append to it.
     */
    protected final BetPlaceList<RouletteTablePosition, RLTDropRect> placesList;
    protected final RegularModelData modelData;
    /**
     * Pixel origin of the table image: the model's image start times the scale. For example, a
     * start of 40 at scale 1.5 gives 60. It is added to every scaled position.
     */
    protected final float dx;
    protected final float dy;
    protected final float scaleX;
    protected final float scaleY;

    protected RouletteDeskHelper(BetPlaceList<RouletteTablePosition, RLTDropRect> placesList,
                                 final float _scaleX, final float _scaleY,
                                 RegularModelData data) {
        this.placesList = placesList;
        this.modelData = data;
        dx = data.getImageStartX() * _scaleX;
        dy = data.getImageStartY() * _scaleY;
        this.scaleX = _scaleX;
        this.scaleY = _scaleY;
    }

    /**
     * The order matters because the neighbor wiring looks up the ids created by initializeRects.
     */
    public void initializeDropspots() {
        initializeRects();
        initializeNeighbors();
    }

    /**
     * Initializes drop rectangles
     */
    protected void initializeRects() {
        createZeroDropRect();
        createGroupRects();
        createRegularDropRects();
        create2to1DropRects();
        createDozenDropRects();
        createFiftyFiftyDropRects();

        // This runs after every MAIN spot above exists, because it copies the MAIN entries
        // registered at this moment.
        initSpecialPlaceList();
        initGroupPlacesList();
        placesList.add(new RLTDropRect(TableBetManager.ROULETTE_POSITION_JACKPOT, null));
    }

    /**
     * Creates rectangles for groups bets
     */
    protected void createGroupRects() {
        // The default variant places the rows with no vertical shift.
        createGroupRects(0);
    }

    protected void createGroupRects(float dy) {
        float halfCellWidth = modelData.getRegularRectWidth() / 2;
        // This is half of a regular cell's height, and the rows below are measured in this unit.
        float cellHeight = modelData.getRegularRectHeight() / 2;
        // Horizontal start of every row, passed as dx below: the zero cell's width minus a quarter
        // of a regular cell's width.
        final float baseDY = modelData.getZeroRectWidth() - halfCellWidth / 2;

        // Interleaves 79, 82, ..., 112 with 3, 6, ..., 36, giving 24 ids: 79, 3, 82, 6, ..., 112,
        // 36.
        List<Integer> ids = buildList(79, 113, 3, 37);

        // With a regular height of 40, the rows start at 0, 30, 50, 70, 90 and 110. The first row
        // is 30 tall with its chip point moved down 10, and the others are 20 tall.
        createGroupRects(ids, baseDY, dy, cellHeight * 1.5f, cellHeight / 2);

        float y =  dy + cellHeight * 1.5f;
        createGroupRects(buildList(117, 151, 41, 75), baseDY, y, cellHeight, 0);

        y = y + cellHeight;
        createGroupRects(buildList(78, 112, 2, 36), baseDY, y, cellHeight, 0);

        y = y + cellHeight;
        createGroupRects(buildList(116, 150, 40, 74), baseDY, y, cellHeight, 0);

        y = y + cellHeight;
        createGroupRects(buildList(77, 111, 1, 35), baseDY, y, cellHeight, 0);

        y = y + cellHeight;
        // The bottom row loses the model's bottom-line offset from its height.
        createGroupRects(buildList(115, 149, 39, 73), baseDY, y,
                cellHeight - modelData.getBottomLineToDozenHeightOffset(), 0);
    }

    /**
     * Gives already-registered spots a regular-cell draw rect, laid left to right from (dx, dy) in
     * table units. The hit rect of the existing area is kept. Each id must already exist in the
     * registry.
     */
    protected void createDrawRects(List<Integer> ids, float dx, float dy) {
        for (Integer id : ids) {
            RLTDropRect rect = findByType(id);
            Rect drawRect = createScaledRect(dx, dy, modelData.getRegularRectWidth(), modelData.getRegularRectHeight());
            IScreenArea area = AreaFactory.getInstance().createRoundedRectangularArea(
                    rect.getArea().getRect(), drawRect, drawRect.centerX(), drawRect.centerY(), 7);
            rect.setArea(area);
            dx += modelData.getRegularRectWidth();
        }
    }

    /**
     * Maps a box in table units to pixels as the origin plus scale times the coordinate, truncated
     * to int. For example, with dx 10, scaleX 2, x 5 and width 3, the left edge is 20 and the
     * right edge is 26.
     */
    protected Rect createScaledRect(float x, float y, float width, float height) {
        float gx = dx + scaleX * x;
        float gy = dy + scaleY * y;
        return new Rect((int) gx, (int) gy,
                (int) (gx + scaleX * width), (int) (gy + scaleY * height));
    }

    /**
     * Creates a row of group drop rectangles. The last rectangle of the row is wider than the others.
     * @param ids Ids of the created rectangles
     * @param dx Horizontal offset of the first rectangle in unscaled table units
     * @param dy Vertical offset of the row in unscaled table units
     * @param h Height of the rectangles
     * @param offsetForCenter Vertical offset added to the chip position of every rectangle
     */
    protected void createGroupRects(List<Integer> ids, float dx, float dy, float h, float offsetForCenter) {
        // Each rectangle is half a regular cell wide. The dx and dy parameters hide the fields and
        // stay in table units, while createScaledRect and createDropRect add the pixel origin.
        final float w = modelData.getRegularRectWidth() / 2;

        // The same empty Rect instance is passed as the draw rect for every spot in the row.
        final Rect emptyRect = new Rect();
        for (int i = 0; i < ids.size(); i++) {
            final float gx = dx;
            if (i != ids.size() - 1) {
                Rect dropArea = createScaledRect(gx, dy, w, h);
                // The chip point is a quarter cell in from the rectangle's left edge, and a
                // quarter cell height plus offsetForCenter below the row top.
                createDropRect(ids.get(i), dropArea, emptyRect, dx + w / 2, dy + offsetForCenter + modelData.getRegularRectHeight() / 4);

            } else {
                // Last group rectangle is wider then first two
                Rect dropArea = createScaledRect(gx, dy, modelData.getRegularRectWidth() / 4 + w, h);
                // This uses the same chip point as above, but the coordinates are cut to whole
                // table units before scaling.
                createDropRect(ids.get(i), dropArea, emptyRect, (int) (dx + w / 2), (int) (dy + offsetForCenter + modelData.getRegularRectHeight() / 4));
            }

            // The step is only w, so the last rectangle's extra quarter cell reaches past the row.
            dx += w;
        }
    }

    /**
     * Creates or updates the MAIN spot with this id. An existing entry only gets its area
     * replaced, so a repeat call never adds a duplicate. rect is already in pixels, while the
     * center is given in table units and scaled here.
     */
    protected RLTDropRect createDropRect(int type, Rect rect, Rect drawRect, float centerX, float centerY) {
        RLTDropRect r = findByType(type);
        float cx = dx + scaleX * centerX;
        float cy = dy + scaleY * centerY;
        IScreenArea area = AreaFactory.getInstance().createRoundedRectangularArea(
                rect, drawRect, (int) cx, (int) cy, 7);
        if (r == null) {
            r = new RLTDropRect(type, RouletteTablePosition.Map.MAIN, area);
            placesList.add(r);
        } else {
            r.setArea(area);
        }

        return r;
    }

    /**
     * Expands each id of the first range with action1 and each id of the second with action2, then
     * interleaves the two lists pairwise, cut to the shorter one. For 82..112 with
     * NeighborAction(2) against 3..36 with basicLineAction, this gives (82,3), (82,6), (85,6),
     * (85,9) and so on.
     */
    private List<Integer> makeNeighborsIndicies(int start1, int end1, int start2, int end2,
                                                Action action1, Action action2) {
        List<Integer> l1 = FP.map(FP.range(start1, end1, 3), action1);
        List<Integer> l2 = FP.map(FP.range(start2, end2, 3), action2);

        return FP.map(l1, l2);
    }

    /**
     * Reads the list as (spot, neighbor) pairs. The length must be even, which FP.map of two lists
     * always gives.
     */
    private void connectNeighbors(List<Integer> indicies) {
        for (int i = 0; i < indicies.size(); i += 2) {
            findByType(indicies.get(i)).addNeighbor(findByType(indicies.get(i + 1)));
        }
    }

    /**
     * Looks up only the MAIN entry with this id; createDropRect treats a null result as not yet
     * created.
     */
    protected RLTDropRect findByType(int type) {
        return placesList.findByType(new RouletteTablePosition(type, RouletteTablePosition.Map.MAIN));
    }

    protected void initializeNeighbors() {
        connectNeighbors(makeNeighborsIndicies(82, 113, 3, 37, new NeighborAction(2), basicLineAction));
        connectNeighbors(makeNeighborsIndicies(81, 112, 2, 36, new NeighborAction(2), basicLineAction));
        connectNeighbors(makeNeighborsIndicies(80, 111, 1, 35, new NeighborAction(2), basicLineAction));

        // Each of 41..74 gets the matching number and the one below it, e.g. (41,3), (41,2),
        // (44,6), (44,5).
        connectNeighbors(makeNeighborsIndicies(41, 75, 3, 37, new NeighborAction(2), new Action() {
            @Override
            public List<Integer> invoke(Integer param) {
                return Arrays.asList(param, param - 1);
            }
        }));
        connectNeighbors(makeNeighborsIndicies(40, 74, 2, 36, new NeighborAction(2), new Action() {
            @Override
            public List<Integer> invoke(Integer param) {
                return Arrays.asList(param, param - 1);
            }
        }));

        // Three links per id: 39 gets 3, 2 and 1, and so on up to 72, which gets 36, 35 and 34.
        connectNeighbors(makeNeighborsIndicies(39, 73, 3, 37, new NeighborAction(3), new Action() {
            @Override
            public List<Integer> invoke(Integer param) {
                return Arrays.asList(param, param - 1, param - 2);
            }
        }));

        // Four links per id: 120 gets 3, 6, 2 and 5. The second range stops at 33, so both sides
        // have 11 ids.
        connectNeighbors(makeNeighborsIndicies(120, 151, 3, 34, new NeighborAction(4), new Action() {
            @Override
            public List<Integer> invoke(Integer param) {
                return Arrays.asList(param, param + 3, param - 1, param + 2);
            }
        }));
        connectNeighbors(makeNeighborsIndicies(119, 150, 2, 33, new NeighborAction(4), new Action() {
            @Override
            public List<Integer> invoke(Integer param) {
                return Arrays.asList(param, param + 3, param - 1, param + 2);
            }
        }));

        // Spots that include 0 are listed one by one, from 117 with 0, 3 and 2 down to 77 with 0
        // and 1.
        connectNeighbors(117, 0, 3, 2);
        connectNeighbors(116, 0, 2, 1);
        connectNeighbors(115, 0, 1, 2, 3);
        connectNeighbors(79, 0, 3);
        connectNeighbors(78, 0, 2);
        connectNeighbors(77, 0, 1);

        // Six links per id: 118 gets 1..6, 121 gets 4..9, and so on up to 148, which gets 31..36.
        connectNeighbors(makeNeighborsIndicies(118, 149, 1, 32, new NeighborAction(6), sixAction));

        // Neighbors of group bets
        connectNeighborsRange(158, 1, 18);
        connectNeighborsRange(159, 19, 36);
        // 155, 156 and 157 each take twelve consecutive numbers.
        connectNeighborsRange(155, 1, 12);
        connectNeighborsRange(156, 13, 24);
        connectNeighborsRange(157, 25, 36);

        // 163 collects the even numbers and 162 the odd ones.
        for (int i = 1; i <= 36; ++i) {
            if (i % 2 == 0) {
                findByType(163).addNeighbor(findByType(i));
            } else {
                findByType(162).addNeighbor(findByType(i));
            }
        }
        // 154 collects multiples of three (3, 6, ...), 153 the numbers one below them (2, 5, ...)
        // and 152 those two below them (1, 4, ...).
        for (int i = 1; i <= 36; ++i) {
            if (i % 3 == 0) {
                findByType(154).addNeighbor(findByType(i));
            }
            if ((i + 1) % 3 == 0) {
                findByType(153).addNeighbor(findByType(i));
            }
            if ((i + 2) % 3 == 0) {
                findByType(152).addNeighbor(findByType(i));
            }
        }

        // These are two explicit sets of 18 numbers each, and together they cover 1..36 exactly
        // once.
        connectNeighbors(161,
                2, 6, 4, 8, 10, 11, 15, 13, 17, 20, 24, 22, 26, 28, 29, 33, 31, 35);
        connectNeighbors(160,
                1, 3, 5, 7, 9, 12, 14, 16, 18, 21, 19, 23, 25, 27, 30, 32, 36, 34);
    }

    private void connectNeighbors(int cellID, int... neighborIDs) {
        RLTDropRect rect = findByType(cellID);

        for (int i = 0; i < neighborIDs.length; i++) {
            rect.addNeighbor(findByType(neighborIDs[i]));
        }
    }

    /**
     * Both bounds are inclusive.
     */
    private void connectNeighborsRange(int cellID, int fromID, int toID) {
        RLTDropRect rect = findByType(cellID);

        for (int i = fromID; i <= toID; i++) {
            rect.addNeighbor(findByType(i));
        }
    }

    /**
     * Expands one id into the ids it pairs with in makeNeighborsIndicies.
     */
    interface Action {
        List<Integer> invoke(Integer param);
    }

    /**
     * Repeats the id itemRepeatCount times so that each left-hand id lines up with as many entries
     * as the right-hand action yields per id. If the counts differ, the pairs shift onto other
     * ids.
     */
    private class NeighborAction implements Action {

        private int itemRepeatCount;

        public NeighborAction(int itemRepeatCount) {
            this.itemRepeatCount = itemRepeatCount;
        }

        @Override
        public List<Integer> invoke(Integer param) {
            List<Integer> result = new ArrayList<Integer>();

            for (int i = 0; i < itemRepeatCount; i++) {
                result.add(param);
            }

            return result;
        }
    }

    protected abstract void createZeroDropRect();

    protected abstract void createRegularDropRects();

    protected abstract void create2to1DropRects();

    protected abstract void createDozenDropRects();

    protected abstract void createFiftyFiftyDropRects();

    /**
     * Merges two step-three ranges alternately and appends the tail of the longer one.
     */
    protected List<Integer> buildList(int start1, int end1, int start2, int end2) {
        return FP.merge(FP.range(start1, end1, 3), FP.range(start2, end2, 3));
    }

    /**
     * Adds a SPECIAL entry with the same id and the current area of each MAIN spot.
     */
    private void initSpecialPlaceList(){
        for(RLTDropRect rect : placesList.filter(RouletteTablePosition.Map.MAIN.filter())){
            placesList.add(new RLTDropRect(rect.id.id, RouletteTablePosition.Map.SPECIAL, rect.getArea()));
        }
    }

    /**
     * Registers an entry with no area for each position of every group-bet preset, under that
     * group's own map.
     */
    private void initGroupPlacesList() {
        for (RoundDeskModel.GroupBet groupBet : RoundDeskModel.GroupBet.values()) {
            for (Integer id : groupBet.preset.getPositions()) {
                placesList.add(new RLTDropRect(id, groupBet.map, null));
            }
        }
    }

    /**
     * Pairs an id with the id three above it, e.g. 3 gives 3, 6.
     */
    protected final Action basicLineAction = new Action() {
        @Override
        public List<Integer> invoke(Integer param) {
            return Arrays.asList(param, param + 3);
        }
    };

    /**
     * Expands an id to itself and the next five, e.g. 1 gives 1..6.
     */
    protected final Action sixAction = new Action() {
        @Override
        public List<Integer> invoke(Integer param) {
            return Arrays.asList(param,
                    param + 1, param + 2, param + 3, param + 4, param + 5);
        }
    };

    static class FP {
        public static List<Integer> repeat(List<Integer> source, int itemRepeatCount) {
            List<Integer> result = new ArrayList<Integer>();
            for (Integer item : source) {
                for (int i = 0; i < itemRepeatCount; i++) {
                    result.add(item);
                }
            }
            return result;
        }

        /**
         * Half-open range [start, end) for a positive step, and empty when start >= end. For
         * example, range(79, 113, 3) ends at 112.
         */
        public static List<Integer> range(int start, int end, int step) {
            List<Integer> result = new ArrayList<Integer>();
            while (start < end) {
                result.add(start);
                start += step;
            }
            return result;
        }

        /**
         * Concatenates the action's output for each element in order.
         */
        public static List<Integer> map(List<Integer> data, Action action) {
            List<Integer> result = new ArrayList<Integer>();
            for (Integer elem : data) {
                result.addAll(action.invoke(elem));
            }

            return result;
        }

        /**
         * Interleaves the two lists element by element and drops the leftover of the longer one.
         */
        public static List<Integer> map(List<Integer> data1, List<Integer> data2) {
            List<Integer> result = new ArrayList<Integer>();

            final int l1 = data1.size();
            final int l2 = data2.size();
            int length;
            if (l1 < l2) {
                length = l1;
            } else {
                length = l2;
            }
            for (int i = 0; i < length; i++) {
                result.add(data1.get(i));
                result.add(data2.get(i));
            }

            return result;
        }

        /**
         * Works like map(list, list) but keeps the leftover, e.g. [1, 2, 3] and [9] give 1, 9, 2,
         * 3.
         */
        public static List<Integer> merge(List<Integer> data1, List<Integer> data2) {
            List<Integer> result = new ArrayList<Integer>();

            final int l1 = data1.size();
            final int l2 = data2.size();
            int length;
            if (l1 < l2) {
                length = l1;
            } else {
                length = l2;
            }
            for (int i = 0; i < length; i++) {
                result.add(data1.get(i));
                result.add(data2.get(i));
            }

            if (l1 < l2) {
                for (int i = l1; i < l2; i++) {
                    result.add(data2.get(i));
                }
            } else {
                for (int i = l2; i < l1; i++) {
                    result.add(data1.get(i));
                }
            }

            return result;
        }
    }
}
