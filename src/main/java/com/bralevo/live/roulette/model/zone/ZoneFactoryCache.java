/*
 * Memoises zone lists per table, map type, size, padding and orientation in a process-wide static
 * map, so a factory runs once for each combination. Callers with the same key receive the same
 * List and Zone objects, so a change one caller makes, such as applyTransform or moveAnchor, is
 * seen by all of them.
 */
package com.bralevo.live.roulette.model.zone;

import com.bralevo.live.roulette.model.RouletteTablePosition;
import com.bralevo.live.roulette.ui.views.BetsDeskView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZoneFactoryCache {

    private static final Map<String, List<Zone>> zonesCache = new HashMap<String, List<Zone>>();

    /**
     * The factory is not part of the key: a second factory asked for an existing key gets the list
     * built by the first.
     */
    public static List<Zone> getZones(ZonesFactory factory, RouletteTablePosition.Map mapType,
                                      BetsDeskView.Table table, Size size, Padding padding, boolean vertical) {
        String key = createKey(table, mapType, size, padding, vertical);

        if (zonesCache.containsKey(key))
            return zonesCache.get(key);
        else {
            List<Zone> zones = factory.createZones(size, vertical, padding);
            zonesCache.put(key, zones);
            return zones;
        }
    }

    private static String createKey(BetsDeskView.Table table, RouletteTablePosition.Map mapType, Size size, Padding padding, boolean vertical) {
        // Size and Padding enter the key through their toString output, so two keys differ only
        // when those strings differ.
        return table.name() + mapType.name() + size + padding + vertical;
    }

}
