/*
 * Builds DigitalOverlay objects for three games from a ReserveSeatResponse overlay record. Each
 * public builder first maps stream ids to the mask URL for their resolution, then URL-decodes the
 * positions string to JSON and parses it. Hilo reads ver_2 corner points; blackjack reads ver_4
 * corners, per-socket positions and optional smart-mask rectangles; baccarat hands the JSON to
 * core.api.DigitalOverlayFactory.buildOverlaysMap. Overlays are stored in overlaysMap under their
 * JSON key, each wrapped in a one-entry map keyed by its version.
 */
package com.bralevo.live.newlive2;

import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;

import com.bralevo.live.core.api.DigitalOverlay;
import com.bralevo.live.core.api.Overlay;
import com.bralevo.live.core.api.OverlayPosition;
import com.bralevo.live.proto.game.ReserveSeatResponse;
import com.bralevo.live.utils.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DigitalOverlayFactory {

    /**
     * Top-level client keys; blackjack falls back to the flash section when there is no mobile
     * one.
     */
    public static final String CLIENT          = "mobile";
    public static final String FLASH_CLIENT    = "flash";
    public static final String VER_2        = "ver_2";
    public static final String VER_4        = "ver_4";
    /**
     * Strings are split on exactly one comma between entries and one space between numbers, with
     * no trimming, so " 0 10 20" splits with an empty first part and every number moves one place.
     */
    public static final String ENTRIES_SEPARATOR = ",";
    public static final String NUMBERS_SEPARATOR = " ";
    public static final String TEXTURE_KEY  = "texture_corners";
    public static final String POSITIONS_KEY= "positions";
    public static final String SMART_MASK_KEY= "smart_mask";

    public static final String HILO_DIGITAL_OVERLAY_NAME = "hilo";
    public static final String BJ_DIGITAL_OVERLAY_NAME = "bjl";
    public static final String BACCARAT_DIGITAL_OVERLAY_NAME = "bal";

    /**
     * Returns the overlay even when positions is null or unparseable; it then holds only the mask
     * URLs and any overlays stored before a JSON error.
     */
    public static HiloDigitalOverlay createHiloDigitalOverlay(List<String> streamIds, ReserveSeatResponse.DigitalOverlayInfo overlayInfo)
    {
        HiloDigitalOverlay digitalOverlay = new HiloDigitalOverlay();

        buildMaskUrls(streamIds, overlayInfo, digitalOverlay);

        if (overlayInfo.positions != null) {

            String overlayJSON = null;
            try {
                // Turns percent escapes into characters and '+' into spaces. UTF-8 is supported on
                // every Java platform, so the catch below is not expected to run.
                overlayJSON = URLDecoder.decode(overlayInfo.positions, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            try {
                if (overlayJSON != null) {
                    buildOverlay(overlayJSON, HILO_DIGITAL_OVERLAY_NAME, digitalOverlay);
                }
            } catch (JSONException e) {
                Utils.logError("Live 2.0 Digital Overlay parse", "Invalid digital overlay json: " +overlayJSON, e);
            }
        }

        return digitalOverlay;
    }

    /**
     * Same flow as the hilo builder, but buildBJOverlay reads the JSON under the bjl game name.
     */
    public static DigitalOverlay createBlackjackDigitalOverlay(List<String> streamIds, ReserveSeatResponse.DigitalOverlayInfo overlayInfo) {
        DigitalOverlay digitalOverlay = new DigitalOverlay();

        buildMaskUrls(streamIds, overlayInfo, digitalOverlay);

        if (overlayInfo.positions != null) {

            String overlayJSON = null;
            try {
                overlayJSON = URLDecoder.decode(overlayInfo.positions, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            try {
                if (overlayJSON != null) {
                    buildBJOverlay(overlayJSON, BJ_DIGITAL_OVERLAY_NAME, digitalOverlay);
                }
            } catch (JSONException e) {
                Utils.logError("Live 2.0 Digital Overlay parse", "Invalid digital overlay json: " +overlayJSON, e);
            }
        }

        return digitalOverlay;
    }

    /**
     * The JSON is parsed by core.api.DigitalOverlayFactory.buildOverlaysMap, not by a method of
     * this class; no catch is needed because that call throws no checked exception.
     */
    public static DigitalOverlay createBaccaratDigitalOverlay(List<String> streamIds, ReserveSeatResponse.DigitalOverlayInfo overlayInfo) {
        DigitalOverlay digitalOverlay = new DigitalOverlay();

        buildMaskUrls(streamIds, overlayInfo, digitalOverlay);

        if (overlayInfo.positions != null) {

            String overlayJSON = null;
            try {
                overlayJSON = URLDecoder.decode(overlayInfo.positions, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            if (overlayJSON != null) {
                com.bralevo.live.core.api.DigitalOverlayFactory.buildOverlaysMap(overlayJSON, digitalOverlay);
            }
        }

        return digitalOverlay;
    }

    // mask urls

    private static void buildMaskUrls(List<String> streamIds, ReserveSeatResponse.DigitalOverlayInfo overlayInfo, DigitalOverlay digitalOverlay) {
        // Each stays empty when no mask of its type is listed; when several are listed, the last
        // one wins.
        String maskUrl480 = "";
        String maskUrl360 = "";
        for (ReserveSeatResponse.MaskUrl mUrl : overlayInfo.maskUrls) {
            if ( mUrl.maskType == ReserveSeatResponse.MaskType.MOBILE_480 ) {
                maskUrl480 = mUrl.maskUrl;
            }
            if ( mUrl.maskType == ReserveSeatResponse.MaskType.MOBILE_360 ) {
                maskUrl360 = mUrl.maskUrl;
            }
        }

        // Resolution is read from the text of the stream id. "cam480" gets the 480 mask and "a360"
        // gets the 360 mask. An id with both gets the 480 mask because it is put second, and an id
        // with neither gets no entry.
        for (String sId : streamIds) {
            if (sId.contains("360")) {
                digitalOverlay.maskUrlsMap.put(sId, maskUrl360);
            }
            if (sId.contains("480")) {
                digitalOverlay.maskUrlsMap.put(sId, maskUrl480);
            }
        }
    }


    // building overlay by json

    private static void buildOverlay(String overlayJSON, String gameName, DigitalOverlay digitalOverlay) throws JSONException, NumberFormatException {
        Utils.logD("Live 2.0 Digital Overlay parse", "Parsing the overlay: " + overlayJSON);
        // Empty or null JSON adds nothing.
        if (!TextUtils.isEmpty(overlayJSON)) {
            JSONObject overlayObject = new JSONObject(overlayJSON);
            // The path is mobile, then the game name, then digital_overlay, then ver_2; any
            // missing level throws JSONException to the caller.
            JSONObject gameObject = overlayObject.getJSONObject(CLIENT).getJSONObject(gameName);
            JSONObject digitalOverlayObject = gameObject.getJSONObject("digital_overlay");
            JSONObject verOverlayObject = digitalOverlayObject.getJSONObject(VER_2);

            Iterator<String> iter = verOverlayObject.keys();
            while(iter.hasNext())
            {
                String key = iter.next();
                // A value that is not an object, or one that lacks texture_corners, throws
                // JSONException and ends the loop; overlays stored in earlier rounds stay in
                // overlaysMap.
                JSONObject currentOverlayObject = verOverlayObject.getJSONObject(key);
                String texture = currentOverlayObject.getString(TEXTURE_KEY);
                String[] entries = texture.split(ENTRIES_SEPARATOR);

                Overlay overlay = new Overlay();

                try {
                    // Takes the first four entries as corners, reading parts 1 and 2 of each as x
                    // and y; part 0 is not read. Example: "0 10 20,1 30 20,2 30 40,3 10 40" gives
                    // (10,20), (30,20), (30,40) and (10,40). Entries after the fourth are ignored.
                    for (int i=0; i < 4; ++i) {
                        String[] parts = entries[i].split(NUMBERS_SEPARATOR);
                        overlay.textureCoordinates[i] = new Point(Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
                    }
                }
                catch(NumberFormatException | ArrayIndexOutOfBoundsException e)
                {
                    // A bad number, a missing entry or an entry with too few numbers leaves that
                    // corner and the later ones unset, but the overlay is still stored.
                    Utils.logError("Live 2.0 Digital Overlay parse", "Unable to parse overlay position coordinates: " +texture, e);
                }

                // Each key gets a fresh map holding only its ver_2 overlay.
                Map<String, Overlay> newVer = new HashMap<String, Overlay>();
                newVer.put(VER_2, overlay);
                digitalOverlay.overlaysMap.put(key, newVer);
            }
        }
    }

    /**
     * Reads the ver_4 block of the named game. For each overlay key it reads four corner points,
     * one position point per socket and any smart-mask rectangles. If the JSON has neither a
     * mobile nor a flash client section, nothing is added and no error is raised.
     */
    private static void buildBJOverlay(String overlayJSON, String gameName, DigitalOverlay digitalOverlay) throws JSONException, NumberFormatException {
        Utils.logD("Live 2.0 Digital Overlay parse", "Parsing the overlay: " + overlayJSON);
        if (!TextUtils.isEmpty(overlayJSON)) {
            JSONObject overlayObject = new JSONObject(overlayJSON);
            // optJSONObject returns null instead of throwing, which makes the fallback possible.
            JSONObject clientObject = overlayObject.optJSONObject(CLIENT);
            if (clientObject==null) {
                clientObject = overlayObject.optJSONObject(FLASH_CLIENT);
            }
            if(clientObject!=null) {
                JSONObject gameObject = clientObject.getJSONObject(gameName);
                JSONObject digitalOverlayObject = gameObject.getJSONObject("digital_overlay");
                JSONObject verOverlayObject = digitalOverlayObject.getJSONObject(VER_4);
                Iterator<String> iter = verOverlayObject.keys();
                while (iter.hasNext()) {
                    String key = iter.next();
                    JSONObject currentOverlayObject = verOverlayObject.getJSONObject(key);
                    String texture = currentOverlayObject.getString(TEXTURE_KEY);
                    String positions = currentOverlayObject.getString(POSITIONS_KEY);
                    String[] positionsForEachSocket = positions.split(ENTRIES_SEPARATOR);
                    String[] entries = texture.split(ENTRIES_SEPARATOR);
                    // optString gives an empty string when smart_mask is absent, and the mask step
                    // is then skipped.
                    String smartMasksString = currentOverlayObject.optString(SMART_MASK_KEY);

                    Overlay overlay = new Overlay();

                    try {
                        // Numbers are parsed as floats and cast to int, which drops the fraction
                        // toward zero: "12.7" becomes 12 and "-3.9" becomes -3.
                        for (int i = 0; i < 4; ++i) {
                            String[] parts = entries[i].split(NUMBERS_SEPARATOR);
                            overlay.textureCoordinates[i] = new Point((int) Float.parseFloat(parts[1]), (int) Float.parseFloat(parts[2]));
                        }
                        // Each position entry reads "p x y"; p goes through
                        // OverlayPosition.fromInt, and the point (x, y) is stored under the
                        // result.
                        for(int i=0; i<positionsForEachSocket.length; ++i) {
                            String[] positionParts = positionsForEachSocket[i].split(NUMBERS_SEPARATOR);
                            overlay.texturePositions.put(OverlayPosition.fromInt((int)Float.parseFloat(positionParts[0])), new Point((int)Float.parseFloat(positionParts[1]), (int)Float.parseFloat(positionParts[2])));
                        }
                        if(!TextUtils.isEmpty(smartMasksString)) {
                            String[] smartMasksRects = smartMasksString.split(ENTRIES_SEPARATOR);
                            for (int i = 0; i < smartMasksRects.length; ++i) {
                                // Each rectangle reads "left top width height" and becomes a Rect
                                // whose right is left plus width and whose bottom is top plus
                                // height: "5 10 100 50" gives Rect(5, 10, 105, 60).
                                String[] rectParts = smartMasksRects[i].split(NUMBERS_SEPARATOR);
                                int left = (int)Float.parseFloat(rectParts[0]);
                                int top = (int)Float.parseFloat(rectParts[1]);
                                int width = (int)Float.parseFloat(rectParts[2]);
                                int height = (int)Float.parseFloat(rectParts[3]);
                                overlay.smartMaskFrames.add(new Rect(left, top, left+width, top+height));
                            }
                        }
                    } catch (NumberFormatException e) {
                        Utils.logError("Live 2.0 Digital Overlay parse", "Unable to parse overlay position coordinates: " + texture, e);
                    }

                    Map<String, Overlay> newVer = new HashMap<String, Overlay>();
                    newVer.put(VER_4, overlay);
                    digitalOverlay.overlaysMap.put(key, newVer);
                }
            }
        }
    }

    private static void buildBcrOverlay(String overlayJSON, String gameName, DigitalOverlay digitalOverlay) throws JSONException, NumberFormatException {
        Utils.logD("Live 2.0 Digital Overlay parse", "Parsing the overlay: " + overlayJSON);
        if (!TextUtils.isEmpty(overlayJSON)) {
            JSONObject overlayObject = new JSONObject(overlayJSON);
            JSONObject clientObject = overlayObject.optJSONObject(CLIENT);
            JSONObject gameObject = clientObject.getJSONObject(gameName);
            JSONObject digitalOverlayObject = gameObject.getJSONObject("digital_overlay");
            Iterator<String> iter = digitalOverlayObject.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                JSONObject currentOverlayObject = digitalOverlayObject.getJSONObject(key);
                String positions = currentOverlayObject.getString(POSITIONS_KEY);
                String[] positionsForEachSocket = positions.split(ENTRIES_SEPARATOR);

                Overlay overlay = new Overlay();

                try {
                    for (int i=0; i<positionsForEachSocket.length; ++i) {
                        String[] positionParts = positionsForEachSocket[i].split(NUMBERS_SEPARATOR);
                        overlay.texturePositions.put(OverlayPosition.fromInt(Integer.parseInt(positionParts[0])), new Point(Integer.parseInt(positionParts[1]), Integer.parseInt(positionParts[2])));
                    }
                } catch (NumberFormatException e) {
                    Utils.logError("Live 2.0 Digital Overlay parse", "Unable to parse overlay position coordinates: ", e);
                }

                Map<String, Overlay> newVer = new HashMap<String, Overlay>();
                newVer.put(VER_4, overlay);
                digitalOverlay.overlaysMap.put(key, newVer);
            }
        }
    }

}
