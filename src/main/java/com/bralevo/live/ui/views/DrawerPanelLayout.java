/*
 * Base for drawer menus that show or hide three regulation views (a divider, an icon row and a
 * text view) from the regulations configuration. Subclasses call handleRegulationsVisibility. It
 * applies visibility at once when the configuration is initialized; otherwise it waits for the
 * config's initialization callback and applies it then. Each subclass decides through
 * isMenuRegulationsEnabled whether its menu shows regulations at all.
 */
package com.bralevo.live.ui.views;

import android.content.Context;
import android.databinding.Observable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.bralevo.live.BR;
import com.bralevo.live.ConfigurationManager;
import com.bralevo.live.R;
import com.bralevo.live.configuration.regulations.RegulationsConfig;
import com.bralevo.live.ui.activity.AbstractGameActivity;

public abstract class DrawerPanelLayout extends LinearLayout {

    public DrawerPanelLayout(Context context) {
        super(context);
    }

    public DrawerPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawerPanelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Call after inflation so the views can be found by id. While the config isn't initialized the
     * views keep their layout visibility until the callback fires.
     */
    protected void handleRegulationsVisibility() {
        RegulationsConfig regulationsConfig = ConfigurationManager.getRegulationsConfig();
        if (regulationsConfig.isInitialized()) {
            doUpdateVisibility(regulationsConfig);
        } else {
            subscribeOnInitialization();
        }
    }

    private void subscribeOnInitialization() {
        ConfigurationManager.getRegulationsConfig().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int propertyId) {
                // binding id of the property that signals the config has been initialized
                if (propertyId == BR.regulationIconsConfig) {
                    // The callback removes itself so the update happens once, then posts the work
                    // to this view's message queue instead of changing views inside the
                    // notification.
                    ConfigurationManager.getRegulationsConfig().removeOnPropertyChangedCallback(this);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            doUpdateVisibility(ConfigurationManager.getRegulationsConfig());
                        }
                    });
                }
            }
        });
    }

    /**
     * If isMenuRegulationsEnabled is false all three views are hidden. When it is true the icons
     * always show, while the divider and text each also need their own content flag. For example,
     * separator enabled and text disabled shows the divider and icons only.
     */
    private void doUpdateVisibility(RegulationsConfig regulationsConfig) {
        boolean isSeparatorOrPlayerInfoVisible = isMenuRegulationsEnabled() && regulationsConfig.getRegulationContentConfig().isMenuSeparatorEnabled();
        boolean isRegulationsTextVisible = isMenuRegulationsEnabled() && regulationsConfig.getRegulationContentConfig().isMenuTextEnabled();
        boolean isRegulationsIconsVisible = isMenuRegulationsEnabled();

        setVisibility(R.id.menu_regulations_divider, isSeparatorOrPlayerInfoVisible);
        setVisibility(R.id.menu_regulation_icons_view, isRegulationsIconsVisible);
        setVisibility(R.id.menu_regulation_text_view, isRegulationsTextVisible);
    }

    /**
     * Ids missing from the layout are skipped; hidden views use GONE and give up their layout
     * space.
     */
    protected void setVisibility(int viewId, boolean visible) {
        View view = findViewById(viewId);
        if(view != null){
            view.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * True only when the hosting context is a game activity.
     */
    protected boolean isInGame() {
        return getContext() instanceof AbstractGameActivity;
    }

    abstract protected boolean isMenuRegulationsEnabled();
}
