/*
 * Describes where overlay elements sit on a table image and supplies the overlay bitmap at a
 * requested size. Each Position maps to a pixel Point, built either by create from parallel ID and
 * point arrays or by getStub from fixed coordinates. The bitmap comes from a BitmapLoadingFactory,
 * and loadOverlayBitmap caches its result for the last requested width and height. The URL loader
 * fetches the image once to read its bounds, then downloads it again for every scaled decode.
 */
package com.bralevo.live.core.api;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.R;
import com.bralevo.live.logic.PlayerPosition;
import com.bralevo.live.utils.Dimensions;
import com.bralevo.live.utils.Utils;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

public class BJDigitalOverlay extends DigitalOverlay {
    private static final String TAG = "DigitalOverlay";

    /**
     * Read-only view of the map given at construction, so callers cannot add or remove positions
     * through this field.
     */
    public final Map<Position, Point> positions;

    private final BitmapLoadingFactory mLoader;
    private final String imageMask;

    /**
     * Last bitmap produced by the loader, valid only for mCacheWidth by mCacheHeight; it is null
     * until the first load and after a load that returned null.
     */
    private Bitmap mOverlayCache;
    private int mCacheWidth;
    private int mCacheHeight;

    private int[][] smartMasks;

    public int[][] getSmartMasks() {
        return this.smartMasks;
    }

    public void setSmartMasks(int[][] m) {
        smartMasks = m;
    }

    public BJDigitalOverlay(Map<Position, Point> positions, BitmapLoadingFactory loader, String imgMask) {
        super();
        this.positions = Collections.unmodifiableMap(positions);
        this.mLoader = loader;
        imageMask = imgMask;
    }

    @Override
    public String toString() {
        // Builds text such as " DigitalOverlay{ Small Positions:|DEALER_PAIR: 654 500}"; an entry
        // with a null point shows only its name.
        String res = " DigitalOverlay{" +
                " Small Positions:";
        if (positions != null) {
            for (Map.Entry<Position, Point> entry : positions.entrySet()) {
                res += "|" + entry.getKey().name() + ": ";
                if (entry.getValue() != null)
                    res += entry.getValue().x + " " + entry.getValue().y;
            }
        }
        res += "}";
        return res;
    }

    public Bitmap loadOverlayBitmap(int width, int height) {
        // A request at a different size discards the cached bitmap, so only one size is kept at a
        // time: asking for 640x360 and then 320x180 loads twice, while repeating 320x180 reuses
        // the cache.
        if(mOverlayCache != null && (mCacheWidth != width || mCacheHeight != height)) {
            mOverlayCache = null;
        }

        // Also reached when the loader returned null last time, so a failed load is retried on the
        // next call.
        if(mOverlayCache == null) {
            mOverlayCache = mLoader.loadScaledBitmap(width, height);
            mCacheWidth = width;
            mCacheHeight = height;
        }

        return mOverlayCache;
    }

    public static BJDigitalOverlay getStub(GameType gameType) {
        // Coordinates here do not depend on any server data; the dealer and win stack points are
        // the same for every game type.
        Map<Position, Point> pps = new EnumMap<Position, Point>(Position.class);
        pps.put(Position.DEALER_PAIR, new Point(654, 500));
        pps.put(Position.DEALER_CARDS, new Point(657, 502));

        // UnlimitedBlackjack lays out five seats, PLAYER_1 to PLAYER_5, and every other game type
        // gets seven.
        if (gameType == GameType.UnlimitedBlackjack) {
            pps.put(Position.PLAYER_1, new Point(1051, 517));
            pps.put(Position.PLAYER_2, new Point(915, 616));
            pps.put(Position.PLAYER_3, new Point(650, 660));
            pps.put(Position.PLAYER_4, new Point(384, 613));
            pps.put(Position.PLAYER_5, new Point(246, 514));
        } else {
            pps.put(Position.PLAYER_1, new Point(1051, 517));
            pps.put(Position.PLAYER_2, new Point(935, 600));
            pps.put(Position.PLAYER_3, new Point(802, 645));
            pps.put(Position.PLAYER_4, new Point(650, 660));
            pps.put(Position.PLAYER_5, new Point(500, 645));
            pps.put(Position.PLAYER_6, new Point(362, 600));
            pps.put(Position.PLAYER_7, new Point(246, 514));
        }
        pps.put(Position.PLAYER_WIN_STACK, new Point(912, 619));

        Rect sbetPositions = new Rect(997, 284, 1210, 397);
        sbetPositions.offset(-30, 75);

        // The stub loader ignores the requested size and returns the cmn_transparent_pixel
        // drawable unscaled, while reporting 1303x725 as its dimensions; the image mask is null.
        return new BJDigitalOverlay(pps, new BitmapLoadingFactory() {
            @Override
            public Bitmap loadScaledBitmap(int width, int height) {
                Resources res = CommonApplication.getInstance().getResources();
                Bitmap bmp = BitmapFactory.decodeResource(res,
                        R.drawable.cmn_transparent_pixel);
                return bmp;
            }

            @Override
            public Dimensions getBitmapDimensions() {
                return new Dimensions(1303, 725);
            }
        }, null);
    }

    public String getImageMask() {
        return this.imageMask;
    }

    public static BJDigitalOverlay create(int[] IDs, Point[] ps, String server, String imageMask) {
        // IDs and ps are parallel arrays, so ps must be at least as long as IDs. An ID with no
        // matching Position is skipped, and a repeated ID keeps the later point; for example, IDs
        // {100, 5} maps only PLAYER_1.
        Map<Position, Point> positions = new EnumMap<Position, Point>(Position.class);
        for (int i = 0; i < IDs.length; i++) {
            Position position = Position.valueOf(IDs[i]);
            if (position != null) positions.put(position, ps[i]);
        }

        // Server and mask are joined with no separator, and the joined URL, not the bare mask,
        // becomes the stored image mask.
        String url = server + imageMask;
        return new BJDigitalOverlay(positions, new UrlBitmapLoader(url), url);
    }

    @Override
    public BJDigitalOverlay makeBJDigitalOverlay() {
        // The object is already the concrete type, so it returns itself.
        return this;
    }

    /**
     * Each instance caches its source dimensions but downloads the image again for every scaled
     * load.
     */
    protected static class UrlBitmapLoader implements BitmapLoadingFactory {
        public final String mUrl;
        private Dimensions mDimensions;

        public UrlBitmapLoader(String url) {
            mUrl = url;
        }

        public Dimensions getBitmapDimensions() {
            Utils.Log(Log.DEBUG, TAG, "Url: " + mUrl);
            // Dimensions are memoized after the first call, which blocks on a network fetch;
            // inJustDecodeBounds fills only outWidth and outHeight without allocating pixels.
            if (mDimensions == null) {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inJustDecodeBounds = true;
                try {
                    InputStream is = (InputStream) new URL(mUrl).getContent();
                    try {
                        BitmapFactory.decodeStream(is, null, opts);
                    } finally {
                        is.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure to open, read or decode falls back to 640x360, and that fallback
                    // is cached too, so later calls do not retry.
                    mDimensions = new Dimensions(640, 360);

                    return mDimensions;
                }
                mDimensions = new Dimensions(opts.outWidth, opts.outHeight);
            }
            return mDimensions;
        }

        public Bitmap loadScaledBitmap(int width, int height) {
            Bitmap result = null;
            Dimensions dimensions = getBitmapDimensions();
            double wRatio = ((double) width / dimensions.width);
            double hRatio = ((double) height / dimensions.height);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            options.inDither = false;
            options.inPurgeable = true;
            options.inInputShareable = true;

            Double minRatio = Math.min(wRatio, hRatio);
            // The sample size is the truncated inverse of the smaller ratio. A 1280x720 source
            // requested at 320x180 gives ratios 0.25 and 0.25, so 4; a request larger than the
            // source gives 0, which the decoder treats as 1. A zero ratio maps to 1 instead of
            // casting 1/0.0, which would yield Integer.MAX_VALUE.
            options.inSampleSize = (minRatio.equals(0.0)) ? 1 : (int) (1 / minRatio);

            InputStream is = null;
            // Any failure in opening, decoding or scaling is printed and null is returned,
            // including a null decode result passed to createScaledBitmap.
            try {
                is = (InputStream) new URL(mUrl).getContent();
                Bitmap source = BitmapFactory.decodeStream(is, null, options);
                try {
                    result = Bitmap.createScaledBitmap(source, width, height, false);
                } finally {
                    // Only the scaled copy is kept, so the full decode is released straight away
                    // unless the scaled call returned that same bitmap.
                    if (result != source) source.recycle();
                }
            } catch (final MalformedURLException e) {
                e.printStackTrace();
                return result;
            } catch (final Throwable e) {
                e.printStackTrace();
                return result;
            } finally {
                // The stream is closed on every path, and errors from closing are only printed.
                try {
                    if (is != null) is.close();
                } catch (final MalformedURLException e) {
                    e.printStackTrace();
                } catch (final Throwable e) {
                    e.printStackTrace();
                }
            }
            return result;
        }

    }

    private static class ResourceBitmapLoader implements BitmapLoadingFactory {

        private final int mResId;
        private Dimensions mDimensions;

        public ResourceBitmapLoader(int resId) {
            mResId = resId;
        }

        @Override
        public Dimensions getBitmapDimensions() {
            if (mDimensions == null) {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inJustDecodeBounds = true;
                opts.inScaled = false;
                opts.inSampleSize = 1;
                opts.inDensity = 0;
                opts.inTargetDensity = 0;
                opts.inScreenDensity = 0;

                Resources resources = CommonApplication.getInstance().getResources();
                BitmapFactory.decodeResource(resources, mResId, opts);
                mDimensions = new Dimensions(opts.outWidth, opts.outHeight);

            }
            return mDimensions;
        }

        @Override
        public Bitmap loadScaledBitmap(int width, int height) {
            Resources resources = CommonApplication.getInstance().getResources();
            Bitmap source = BitmapFactory.decodeResource(resources, mResId);
            return source != null ? Bitmap.createScaledBitmap(source, width, height, false) : null;
        }
    }

    /**
     * Supplies the overlay image as its natural size and as a copy scaled to an exact width and
     * height; the scaled copy may be null when loading fails.
     */
    interface BitmapLoadingFactory {

        Dimensions getBitmapDimensions();

        Bitmap loadScaledBitmap(int width, int height);
    }

    /**
     * IDs follow a numeric scheme: seat N has main ID N*100, pair side bet N*100+10 and 21P3 side
     * bet N*100+20, so PLAYER_3 is 300 and PLAYER_3_SIDE_BET_21P3 is 320. PLAYER_WIN_STACK has no
     * PlayerPosition.
     */
    public enum Position {
        DEALER_PAIR(1, PlayerPosition.PP_DEALER_SIDE_BET_DP),
        DEALER_CARDS(0, PlayerPosition.PP_DEALER),
        PLAYER_1(100, PlayerPosition.PP_PLAYER_1),
        PLAYER_2(200, PlayerPosition.PP_PLAYER_2),
        PLAYER_3(300, PlayerPosition.PP_PLAYER_3),
        PLAYER_4(400, PlayerPosition.PP_PLAYER_4),
        PLAYER_5(500, PlayerPosition.PP_PLAYER_5),
        PLAYER_6(600, PlayerPosition.PP_PLAYER_6),
        PLAYER_7(700, PlayerPosition.PP_PLAYER_7),
        PLAYER_1_SIDE_BET_PP(110, PlayerPosition.PP_PLAYER_1_SIDE_BET_PP),
        PLAYER_2_SIDE_BET_PP(210, PlayerPosition.PP_PLAYER_2_SIDE_BET_PP),
        PLAYER_3_SIDE_BET_PP(310, PlayerPosition.PP_PLAYER_3_SIDE_BET_PP),
        PLAYER_4_SIDE_BET_PP(410, PlayerPosition.PP_PLAYER_4_SIDE_BET_PP),
        PLAYER_5_SIDE_BET_PP(510, PlayerPosition.PP_PLAYER_5_SIDE_BET_PP),
        PLAYER_6_SIDE_BET_PP(610, PlayerPosition.PP_PLAYER_6_SIDE_BET_PP),
        PLAYER_7_SIDE_BET_PP(710, PlayerPosition.PP_PLAYER_7_SIDE_BET_PP),
        PLAYER_1_SIDE_BET_21P3(120, PlayerPosition.PP_PLAYER_1_SIDE_BET_21P3),
        PLAYER_2_SIDE_BET_21P3(220, PlayerPosition.PP_PLAYER_2_SIDE_BET_21P3),
        PLAYER_3_SIDE_BET_21P3(320, PlayerPosition.PP_PLAYER_3_SIDE_BET_21P3),
        PLAYER_4_SIDE_BET_21P3(420, PlayerPosition.PP_PLAYER_4_SIDE_BET_21P3),
        PLAYER_5_SIDE_BET_21P3(520, PlayerPosition.PP_PLAYER_5_SIDE_BET_21P3),
        PLAYER_6_SIDE_BET_21P3(620, PlayerPosition.PP_PLAYER_6_SIDE_BET_21P3),
        PLAYER_7_SIDE_BET_21P3(720, PlayerPosition.PP_PLAYER_7_SIDE_BET_21P3),
        PLAYER_WIN_STACK(1000, null);

        public final int positionID;
        public final PlayerPosition playerPosition;

        Position(int id, PlayerPosition current) {
            positionID = id;
            playerPosition = current;
        }

        public static Position valueOf(int id) {
            // A linear scan by numeric ID; it returns null for an ID that no constant has, such as
            // 800.
            for (Position p : Position.values()) {
                if (p.positionID == id) return p;
            }
            return null;
        }

        /**
         * Adds 10 to the given ID, so PLAYER_2 (200) gives PLAYER_2_SIDE_BET_PP (210), while
         * DEALER_CARDS (0) gives null because 10 is unused.
         */
        public static Position getSidePair(Position playerPos) {
            return valueOf(playerPos.positionID + 10);
        }

        /**
         * Adds 20, so PLAYER_2 (200) gives PLAYER_2_SIDE_BET_21P3 (220).
         */
        public static Position getSide21p3(Position playerPos) {
            return valueOf(playerPos.positionID + 20);
        }

        public static Position valueOf(PlayerPosition position) {
            // Returns the first constant in declaration order whose playerPosition is identical;
            // passing null yields PLAYER_WIN_STACK, the only constant with a null PlayerPosition.
            for (Position p : Position.values()) {
                if (p.playerPosition == position) {
                    return p;
                }
            }
            return null;
        }

        /**
         * True only for the seven main seats, not for the dealer, side bet or win stack positions.
         */
        public boolean isMainPlayerPosition() {
            return this == PLAYER_1 || this == PLAYER_2 || this == PLAYER_3 || this == PLAYER_4 || this == PLAYER_5 || this == PLAYER_6 || this == PLAYER_7;
        }
    }
}
