/*
 * A vertical layout of clickable icon rows built from the regulations configuration held by
 * ConfigurationManager. After inflation it builds the rows at once if the configuration is
 * initialized. Otherwise it waits for the regulationIconsConfig property change and builds them
 * once on the UI thread. The display location chooses which element configuration supplies the
 * icon order, row breaks and row heights. Each icon loads its image through the shared image
 * loader and opens its target URL in the web viewer when tapped.
 */
package com.bralevo.live.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.Observable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bralevo.live.BR;
import com.bralevo.live.ConfigurationManager;
import com.bralevo.live.R;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.configuration.regulations.DisplayElementConfiguration;
import com.bralevo.live.configuration.regulations.RegulationIconsConfig;
import com.bralevo.live.configuration.regulations.RegulationsConfig;
import com.bralevo.live.configuration.regulations.RegulationsIcon;
import com.bralevo.live.logic.Urls;
import com.bralevo.live.utils.ImageLoader;
import com.bralevo.live.utils.Utils;
import com.bralevo.live.utils.web.WebViewerHelper;

import java.util.ArrayList;

public class RegulationIconsView extends LinearLayout {

    /**
     * Read in a field initializer, which runs after super() returns, so getResources() is already
     * usable. The value scales only heights that come from the configuration.
     */
    private final float tablet_multiplicator = getResources().getFraction(R.fraction.tablet_multiplier, 1, 1);

    /**
     * This is null when the attribute holds a value that matches no DisplayLocation.
     */
    private DisplayLocation displayLocation;
    private final float iconsHeight;
    private final float iconsHorizontalMargin;
    private final float iconsVerticalMargin;

    public RegulationIconsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RegulationIconsView);
        try {
            displayLocation = DisplayLocation.fromInt(a.getInt(R.styleable.RegulationIconsView_displayLocation, 0));
            // These three values are in pixels, and the raw defaults 50 and 5 are also taken as
            // pixels.
            iconsHeight = a.getDimension(R.styleable.RegulationIconsView_iconsHeight, 50f);
            iconsHorizontalMargin = a.getDimension(R.styleable.RegulationIconsView_iconsHorizontalMargin, 5f);
            iconsVerticalMargin = a.getDimension(R.styleable.RegulationIconsView_iconsVerticalMargin, 5f);
        } finally {
            a.recycle();
        }
        setOrientation(VERTICAL);
    }

    public RegulationIconsView(Context context) {
        this(context, null);
    }

    public RegulationIconsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The editor preview skips configuration access entirely.
        if (!isInEditMode()) {
            RegulationsConfig config = ConfigurationManager.getRegulationsConfig();
            if (config.isInitialized()) {
                addIconViews(config.getIcons());
            } else {
                subscribeOnInitialization();
            }
        }
    }

    private void subscribeOnInitialization() {
        ConfigurationManager.getRegulationsConfig().addOnPropertyChangedCallback
                (new Observable.OnPropertyChangedCallback() {
                    @Override
                    public void onPropertyChanged(Observable sender, int propertyId) {
                        if (propertyId == BR.regulationIconsConfig) {
                            // The callback unregisters itself on the first matching change, so the
                            // rows are built exactly once. The post defers the building to this
                            // view's message queue.
                            ConfigurationManager.getRegulationsConfig().removeOnPropertyChangedCallback(this);
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    addIconViews(ConfigurationManager.getRegulationsConfig().getIcons());
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Each entry in lineBreaks is an exclusive end position that closes the current row. Example:
     * breaks [3, 5] over an order of 7 entries give rows 0–2, 3–4 and 5–6. rowHeights is indexed
     * by row, so it needs one more entry than lineBreaks.
     */
    private void addIconViews(RegulationIconsConfig config) {
        int lastStart = 0;
        DisplayElementConfiguration displayElementsConfiguration =
                config.getDisplayElementsConfiguration(displayLocation);
        ArrayList<Integer> rowHeights = null;
        int rowHeightIndex = 0;
        // We ignore "line breaks" in bottom panel
        if (displayLocation != DisplayLocation.BOTTOM_PANEL && displayElementsConfiguration != null
                && displayElementsConfiguration.getLineBreaks() != null) {
            rowHeights = displayElementsConfiguration.getRowHeights();
            for (int lineBreak : displayElementsConfiguration.getLineBreaks()) {
                ArrayList<RegulationsIcon> iconsForRow =
                        getIconsFromConfig(config.getIcons(), displayElementsConfiguration, lastStart, lineBreak);
                int rowHeight = -1;
                if (rowHeights != null) {
                    // A height of -1 means the row falls back to the iconsHeight attribute.
                    rowHeight = rowHeights.get(rowHeightIndex++);
                }
                addIconsRow(iconsForRow, rowHeight, true);
                lastStart = lineBreak;
            }
        }
        // Add last "line" of icons from the config
        ArrayList<RegulationsIcon> iconsForRow =
                getIconsFromConfig(config.getIcons(), displayElementsConfiguration, lastStart, -1);
        // The final row gets no bottom margin. rowHeightIndex now equals the number of breaks,
        // which selects the last height.
        addIconsRow(iconsForRow, rowHeights != null ? rowHeights.get(rowHeightIndex) : -1, false);
    }

    /**
     * Positions start to end index into the order list when one exists, so the order may rearrange
     * or skip icons. Without it they index the icons directly.
     */
    private ArrayList<RegulationsIcon> getIconsFromConfig(ArrayList<RegulationsIcon> icons,
        DisplayElementConfiguration displayElementsConfiguration,
        int start, int end) {
        ArrayList<Integer> order = displayElementsConfiguration != null ? displayElementsConfiguration.getOrder() : null;

        ArrayList<RegulationsIcon> result = new ArrayList<>();
        // An end of -1 means the row runs to the end of the order, or of the icon list when there
        // is no order.
        if (end == -1) {
            end = order == null ? icons.size() : order.size();
        }
        for (int i = start; i < end; i++) {
            int index = order == null ? i : order.get(i);
            result.add(icons.get(index));
        }
        return result;
    }

    private void addIconsRow(ArrayList<RegulationsIcon> icons, int iconsHeight, boolean addBottomMargin) {
        // An empty row adds no view and no margin.
        if (!icons.isEmpty()) {
            LinearLayout layout = new LinearLayout(getContext());
            layout.setOrientation(HORIZONTAL);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            if (addBottomMargin) {
                lp.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin, (int) iconsVerticalMargin);
            }
            layout.setLayoutParams(lp);
            for (RegulationsIcon icon : icons) {
                addIcon(layout, icon, iconsHeight);
            }
            addView(layout);
        }
    }

    private void addIcon(final LinearLayout layout, final RegulationsIcon icon, int forcedHeight) {
        // A configured height is in dp and is converted to pixels. The fallback is already in
        // pixels.
        int iconHeight = forcedHeight > 0 ? Utils.getPixelsFromDip(forcedHeight) : (int) iconsHeight;
        if (UIConfigUtils.isTablet() && forcedHeight > 0) {
            // The compound assignment truncates: 40 px × 1.5 becomes 60, and 41 × 1.5 becomes 61.
            iconHeight *= tablet_multiplicator;
        }
        final ProportionalImageView iv = new ProportionalImageView(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                iconHeight);
        lp.setMargins((int)iconsHorizontalMargin, 0, (int)iconsHorizontalMargin , 0);
        iv.setLayoutParams(lp);
        final ImageLoader imageLoader = Utils.getBackgroundsImageLoader();
        // High priority, memory cache only, with no disk cache.
        imageLoader.loadImage(new ImageLoader.ImageInfo.Builder(icon.getIconUrl())
                .setPriority(ImageLoader.Priority.HIGH)
                .setUseMemoryCache(true)
                .setUseDiskCache(false)
                .setDestination(iv)
                .animate()
                .build());
        iv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                WebViewerHelper.show(iv.getContext(), getUrlToOpen(icon), true, false);
            }
        });
        layout.addView(iv);
    }

    /**
     * A URL template that resolves to a non-empty URL overrides the icon's target URL. A null
     * result becomes an empty string.
     */
    private String getUrlToOpen(RegulationsIcon icon) {
        String url = icon.getTargetUrl();
        if (!TextUtils.isEmpty(icon.getUrlTemplate())) {
            Urls urlValue = Urls.findByTemplate(icon.getUrlTemplate());
            if (urlValue != null && !TextUtils.isEmpty(urlValue.getUrl())) {
                url = urlValue.getUrl();
            }
        }
        return url != null ? url : "";
    }

    public static enum DisplayLocation {
        BOTTOM_PANEL(0), LOBBY_MENU(1), GAME_MENU(2);

        private int intValue;
        DisplayLocation(int intValue) {
            this.intValue = intValue;
        }

        /**
         * Linear search over the constants; an unmatched value yields null.
         */
        static DisplayLocation fromInt(int val) {
            for (DisplayLocation displayLocation : values()) {
                if (displayLocation.intValue == val) {
                    return displayLocation;
                }
            }
            return null;
        }
    }
}
