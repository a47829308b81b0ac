/*
 * Observable expanded state for a chip panel and its golden sub-panel. Each setter fires a
 * data-binding change notification so that bound views update.
 */
package com.bralevo.live.ui.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.bralevo.live.BR;

public class ChipPanelViewModel extends BaseObservable {

    @Bindable
    private boolean expanded = true; // expanded by default

    @Bindable
    private boolean goldenPanelExpanded;

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        notifyPropertyChanged(BR.expanded);
    }

    public boolean isGoldenPanelExpanded() {
        return goldenPanelExpanded;
    }

    public void setGoldenPanelExpanded(boolean goldenPanelExpanded) {
        this.goldenPanelExpanded = goldenPanelExpanded;
        notifyPropertyChanged(BR.goldenPanelExpanded);
    }

    public void toggleGoldenPanelExpandedState() {
        // This goes through the setter so that the flip also notifies bindings.
        setGoldenPanelExpanded(!goldenPanelExpanded);
    }

    /**
     * Restores the defaults: the main panel expanded and the golden panel collapsed.
     */
    public void reset() {
        setExpanded(true);
        setGoldenPanelExpanded(false);
    }
}
