package com.bralevo.live.ui.notification;

import com.bralevo.live.R;

/**
 * Golden chip tooltips: golden chips became available, or golden chips were given back.
 */
public enum GoldenChipTooltipType {
    AVAILABLE(R.string.gc_tooltip_available, true),
    RETURNED(R.string.gc_tooltip_returned, false);

    private final int stringId;
    private final boolean showWithChipPanel;

    GoldenChipTooltipType(int stringId, boolean showWithChipPanel) {
        this.stringId = stringId;
        this.showWithChipPanel = showWithChipPanel;
    }

    public int getStringId() {
        return stringId;
    }

    /**
     * @return true when the tooltip is shown together with the chip panel
     */
    public boolean showWithChipPanel() {
        return showWithChipPanel;
    }
}
