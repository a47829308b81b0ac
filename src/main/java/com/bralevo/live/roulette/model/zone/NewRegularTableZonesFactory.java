/*
 * Lays out the main table zones with its own fixed Config fractions on the MAIN map, using the
 * parent's default zone layout.
 */
package com.bralevo.live.roulette.model.zone;

import com.bralevo.live.roulette.model.RouletteTablePosition;

public class NewRegularTableZonesFactory extends RegularTableZonesFactory {

    private static Config CONFIG = new Config(new Size(0.074f, 0.23f), 0.155f, 0, 0.03f, 0, 0.055f, 0.007f, 0);

    public NewRegularTableZonesFactory() {
        super(RouletteTablePosition.Map.MAIN);
    }

    @Override
    Config getConfig() {
        return CONFIG;
    }
}
