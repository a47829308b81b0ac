/*
 * Parses the overlay and mask JSON into the two maps of a DigitalOverlay. For masks, each value
 * under non_branding is prefixed with the shared url, and the filled map is posted as
 * EVENT_ON_DIGITAL_OVERLAY_MASK. For overlays, the entries under mobile may each hold a
 * digital_overlay string of nested JSON, keyed by version and then by stream. Each stream's
 * corners, positions and smart masks are parsed from number text separated by spaces and commas.
 * JSON errors are printed, and whatever was added up to that point stays in the maps.
 */
package com.bralevo.live.core.api;

import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.logic.Event;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DigitalOverlayFactory {
    public static final String NON_BRANDING = "non_branding";
    public static final String MASKS = "masks";
    public static final String MOBILE = "mobile";
    public static final String DIGITAL_OVERLAY = "digital_overlay";
    public static final String URL = "url";
    public static final String TEXTURE_CORNERS = "texture_corners";
    public static final String POSITIONS = "positions";
    public static final String SMART_MASK = "smart_mask";

    public static final String NUMBERS_SEPARATOR = " ";
    public static final String ENTRIES_SEPARATOR = ",";

    public static void buildMaskUrlsMap(String jsonStr, DigitalOverlay result) {
        // Null or empty input leaves the map untouched and posts no event.
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject obj = new JSONObject(jsonStr);
                JSONObject jsonObj = obj.getJSONObject(NON_BRANDING);
                JSONObject masksJsonObj = jsonObj.getJSONObject(MASKS);
                String url = jsonObj.getString(URL);
                result.maskUrlsMap.putAll(jsonToMap(masksJsonObj, url));
                CommonApplication.getInstance().getEventQueue().postEvent(Event.EVENT_ON_DIGITAL_OVERLAY_MASK, result.maskUrlsMap);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static void buildOverlaysMap(String jsonStr, DigitalOverlay result) {
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject obj = new JSONObject(jsonStr);
                JSONObject mobileJsonObj = obj.getJSONObject(MOBILE);

                Iterator<String> mobileIterator = mobileJsonObj.keys();
                JSONObject digitalOverlayJsonObj = null;

                // Only the last mobile entry with a non-empty digital_overlay string is used, in
                // the JSON object's key iteration order.
                while (mobileIterator.hasNext()) {
                    String field = mobileIterator.next();
                    JSONObject digitalOverlayObj = mobileJsonObj.getJSONObject(field);
                    String digitaloverlayStr = digitalOverlayObj.optString(DIGITAL_OVERLAY);
                    if(!TextUtils.isEmpty(digitaloverlayStr)) {
                        digitalOverlayJsonObj = new JSONObject(digitaloverlayStr);
                    }
                }

                if(digitalOverlayJsonObj != null) {
                    Iterator<String> versionIterator = digitalOverlayJsonObj.keys();
                    while (versionIterator.hasNext()) {
                        String verName = versionIterator.next();
                        JSONObject streamsJsonObj = digitalOverlayJsonObj.getJSONObject(verName);
                        Iterator<String> streamIterator = streamsJsonObj.keys();
                        while (streamIterator.hasNext()) {
                            String streamName = streamIterator.next();
                            JSONObject overlayObj = streamsJsonObj.getJSONObject(streamName);
                            Overlay overlay = buildOverlay(overlayObj);
                            Map<String, Overlay> overlayMap;
                            // Each stream has one inner map keyed by version name, so a stream
                            // listed under both ver_4 and ver_5 ends up with both overlays.
                            if (result.overlaysMap.containsKey(streamName)) {
                                overlayMap = result.overlaysMap.get(streamName);
                            } else {
                                overlayMap = new HashMap<String, Overlay>();
                            }
                            overlayMap.put(verName, overlay);
                            result.overlaysMap.put(streamName, overlayMap);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Corner and position entries are an id and two numbers, e.g. "3 120.4 80.6" gives point (120,
     * 81) with position id 3; for corners the id is ignored and index i is used. Smart masks are x
     * y w h, e.g. "10 20 30 40" gives Rect(10, 20, 40, 60).
     */
    public static Overlay buildOverlay(JSONObject jsonObject) {
        Overlay overlay = new Overlay();
        String[] coords = {};
        String[] positions = {};
        String coordsString = jsonObject.optString(TEXTURE_CORNERS);
        String positionsString = jsonObject.optString(POSITIONS);
        if (!TextUtils.isEmpty(coordsString)) {
            coords = coordsString.split(ENTRIES_SEPARATOR);
        }
        if (!TextUtils.isEmpty(positionsString)) {
            positions = positionsString.split(ENTRIES_SEPARATOR);
        }
        String smartmaskString = jsonObject.optString(SMART_MASK);
        int i = 0;
        try {
            for (; i < coords.length; i++) {
                String[] pair = coords[i].split(NUMBERS_SEPARATOR);
                Point pos = new Point(parseNumber(pair[1]), parseNumber(pair[2]));
                overlay.textureCoordinates[i] = pos;
            }
            for (i = 0; i < positions.length; i++) {
                String[] pair = positions[i].split(NUMBERS_SEPARATOR);
                Point pos = new Point(parseNumber(pair[1]), parseNumber(pair[2]));
                overlay.texturePositions.put(OverlayPosition.fromInt(parseNumber(pair[0])), pos);
            }
            if (!TextUtils.isEmpty(smartmaskString)) {
                String[] rects = smartmaskString.split(ENTRIES_SEPARATOR);
                for (i = 0; i < rects.length; i++) {
                    String[] pair = rects[i].split(NUMBERS_SEPARATOR);
                    int x = parseNumber(pair[0]);
                    int y = parseNumber(pair[1]);
                    int w = parseNumber(pair[2]);
                    int h = parseNumber(pair[3]);

                    overlay.smartMaskFrames.add(new Rect(x, y, x + w, y + h));
                }
            }
        }  catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return overlay;
    }

    /**
     * Rounds to the nearest int, e.g. "2.5" gives 3 and "-2.5" gives -2.
     */
    private static int parseNumber(String number) {
        return Math.round(Float.parseFloat(number));
    }

    /**
     * Prefixes every value, e.g. prefix "base/" and value "a.png" give "base/a.png"; keys are kept
     * unchanged.
     */
    public static Map<String, String> jsonToMap(JSONObject jsonobj, String prefix) throws JSONException {
        Map<String, String> map = new HashMap<String, String>();

        Iterator<String> keys = jsonobj.keys();
        String key;
        String value;
        while (keys.hasNext()) {
            key = keys.next();
            value = jsonobj.getString(key);
            value = prefix  + value;
            map.put(key, value);
        }
        return map;
    }
}
