/*
 * Tablet variant of HiloActivity that calls updateOverlay when video starts or stops and when a
 * Hi-Lo digital overlay arrives, then hands every event on to HiloActivity.
 */
package com.bralevo.live.hilo;

import com.bralevo.live.core.api.DigitalOverlay;
import com.bralevo.live.logic.Event;
import com.bralevo.live.newlive2.HiloDigitalOverlay;

public class HiloTabletActivity extends HiloActivity {

    @Override
    protected void onEvent(Event<?> type, Object data) {
        switch (type.getType()) {
            case VIDEO:
                // Other video values skip updateOverlay and only reach the superclass.
                switch (Event.EVENT_VIDEO.getValue(data)) {
                    case ON_START:
                        updateOverlay();
                        break;
                    case ON_STOP:
                        updateOverlay();
                        break;
                }
                super.onEvent(type, data);
                break;
            case ON_DIGITAL_OVERLAY:
                DigitalOverlay overlay = Event.EVENT_ON_DIGITAL_OVERLAY.getValue(data);
                // Other overlay types skip updateOverlay. This case has no break, so control falls
                // into default and the superclass handles the event too.
                if (overlay instanceof HiloDigitalOverlay) {
                    updateOverlay();
                }
            default:
                super.onEvent(type, data);
        }
    }
}
