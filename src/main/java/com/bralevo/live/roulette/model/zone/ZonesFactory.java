package com.bralevo.live.roulette.model.zone;

import android.graphics.Matrix;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses build zones in table coordinates and supply the matrix that maps them onto the
 * screen.
 */
public abstract class ZonesFactory {
	@Deprecated
    public List<Zone> createZones(Size actualSize, Size padding, boolean vertical) {
        // The single Size is widened into a Padding by repeating its width and height.
        return createZones(actualSize, vertical, new Padding(padding.width, padding.height,
                padding.width, padding.height));
    }

	/**
	 * Calculates actual areas of roulette table, taking into account its {@code actualSize} and
	 * {@code padding}
	 * @param actualSize - actual size of dealer table on current screen
	 * @param vertical - whether the table is laid out vertically
     * @param padding - padding of table from edges of screen
     * @return - list of zones, containing actual dealer table areas on current screen
     */
    public List<Zone> createZones(Size actualSize, boolean vertical, Padding padding) {
        List<Zone> areas = new ArrayList<Zone>();

        // add all zones
        appendZones(areas, actualSize, padding, vertical);

        // Apply transform to all zones
        Matrix transform = calculateTransform(actualSize, padding, vertical);
        // A null or identity matrix leaves the zones as built. Otherwise each zone transforms its
        // Path in place, so a Path shared by two zones would be transformed twice.
        if(transform != null && !transform.isIdentity()) {
            for (Zone zone : areas)
                zone.applyTransform(transform);
        }

        return areas;
    }

	/**
	 * Table coordinates transformation
	 * @param actualSize actual size of dealer table on current screen
	 * @param padding - padding of table from edges of screen
	 * @param vertical - whether the table is laid out vertically
	 * @return coordinates transformation
     */
    protected abstract Matrix calculateTransform(Size actualSize, Padding padding, boolean vertical);

	/**
	 * Fills {@code zones} with dealer table zones
	 * @param zones - collection which will be filled
	 * @param actualSize - actual size of dealer table on current screen
     * @param padding - padding of table from edges of screen
     * @param vertical - whether the table is laid out vertically
     */
    protected abstract void appendZones(List<Zone> zones, Size actualSize, Padding padding,
                                        boolean vertical);
}
