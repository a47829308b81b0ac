/*
 * Gson-mapped list of regulation icons plus an optional per-location layout, loadable from an
 * asset or a URL. initFromUrl parses the downloaded JSON and then checks that layout indices point
 * at existing icons and that row heights match line breaks, turning every failure into an
 * InitializationException tagged REGULATIONS with a specific reason. EMPTY is used when no URL is
 * configured.
 */
package com.bralevo.live.configuration.regulations;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.bralevo.live.ConfigurationManager;
import com.bralevo.live.configuration.ConfigurationReader;
import com.bralevo.live.configuration.GsonConfig;
import com.bralevo.live.configuration.InitializationException;
import com.bralevo.live.ui.views.RegulationIconsView;
import com.bralevo.live.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.Collections;

@GsonConfig
public class RegulationIconsConfig
{
    /**
     * Single shared instance with an empty icon list and no display configuration, built through
     * an anonymous subclass; its setters are public, so any change through them is seen by every
     * holder.
     */
    public static RegulationIconsConfig EMPTY = new RegulationIconsConfig()
    {
        {
            setIcons(new ArrayList<RegulationsIcon>());
        }
    };

    private ArrayList<RegulationsIcon> icons;
    private DisplayConfiguration displayConfiguration;

    public ArrayList<RegulationsIcon> getIcons()
    {
        return icons;
    }

    public void setIcons(ArrayList<RegulationsIcon> icons)
    {
        this.icons = icons;
    }

    /**
     * Returns null when there is no display configuration or the chosen entry is absent.
     * BOTTOM_PANEL has no fallback; LOBBY_MENU and GAME_MENU use their own entry if set, otherwise
     * menu. Example: lobbyMenu null and menu set gives menu for LOBBY_MENU.
     */
    public DisplayElementConfiguration getDisplayElementsConfiguration(RegulationIconsView.DisplayLocation displayLocation)
    {
        DisplayElementConfiguration configToReturn = null;
        if (displayConfiguration != null)
        {
            switch (displayLocation)
            {
                case BOTTOM_PANEL:
                {
                    configToReturn = displayConfiguration.getBottomPanel();
                    break;
                }
                case LOBBY_MENU: {
                    configToReturn = displayConfiguration.getLobbyMenu() != null ? displayConfiguration.getLobbyMenu() : displayConfiguration.getMenu();
                    break;
                }
                case GAME_MENU: {
                    configToReturn = displayConfiguration.getGameMenu() != null ? displayConfiguration.getGameMenu() : displayConfiguration.getMenu();
                    break;
                }
            }
        }

        return configToReturn;
    }

    public DisplayConfiguration getDisplayConfiguration()
    {
        return displayConfiguration;
    }

    public void setDisplayConfiguration(DisplayConfiguration displayConfiguration)
    {
        this.displayConfiguration = displayConfiguration;
    }

    /**
     * Performs no validation and reports no error itself: a missing asset yields an empty string,
     * which Gson turns into null, and malformed JSON throws JsonParseException straight to the
     * caller.
     */
    public static RegulationIconsConfig initFromFile(String fileName)
    {
        Gson gson = new Gson();

        String configString = ConfigurationReader.readConfigurationFile(fileName);

        return gson.fromJson(configString, RegulationIconsConfig.class);
    }

    public static RegulationIconsConfig initFromUrl(String url) throws InitializationException
    {
        RegulationIconsConfig config;
        try {
            Gson gson = new Gson();

            String configTxt = ConfigurationReader.readConfigurationUrl(url);

            config = gson.fromJson(configTxt, RegulationIconsConfig.class);
        }
        catch (NetworkUtils.DownloadException e)
        {
            // Network and SSL errors become NETWORK_FAILURE, wrongly received data becomes
            // PARSE_FAILURE, and any other download result becomes GENERAL_FAILURE.
            switch (e.getCheckResult()) {
                case NETWORK_ERROR:
                case SSL_ERROR:
                    throw new InitializationException(ConfigurationManager.ConfigurationEntity.REGULATIONS, ConfigurationManager.ConfigLoadResult.NETWORK_FAILURE);
                case WRONG_DATA_RECEIVED:
                    throw new InitializationException(ConfigurationManager.ConfigurationEntity.REGULATIONS, ConfigurationManager.ConfigLoadResult.PARSE_FAILURE);
                default:
                    throw new InitializationException(ConfigurationManager.ConfigurationEntity.REGULATIONS, ConfigurationManager.ConfigLoadResult.GENERAL_FAILURE);
            }
        } catch (JsonParseException e) {
            throw new InitializationException(ConfigurationManager.ConfigurationEntity.REGULATIONS, ConfigurationManager.ConfigLoadResult.PARSE_FAILURE);
        }

        // An empty body parses to null, and JSON without an "icons" key leaves icons null;
        // validateConfig calls size() on icons, so both cases must be rejected here first.
        if (config == null || config.getIcons() == null)
        {
            throw new InitializationException(ConfigurationManager.ConfigurationEntity.REGULATIONS, ConfigurationManager.ConfigLoadResult.PARSE_FAILURE);
        }

        // Parsed but inconsistent layouts are reported separately as CONSISTENCY_FAILURE.
        if (!validateConfig(config))
        {
            throw new InitializationException(ConfigurationManager.ConfigurationEntity.REGULATIONS, ConfigurationManager.ConfigLoadResult.CONSISTENCY_FAILURE);
        }

        return config;
    }


    /**
     * Without a display configuration any icon list passes; otherwise all four locations must
     * pass, and null entries count as valid.
     */
    private static boolean validateConfig(RegulationIconsConfig cfg)
    {
        int icons_length = cfg.getIcons().size();

        if (cfg.getDisplayConfiguration() != null)
        {

            return isDisplayConfigurationValid(icons_length, cfg.getDisplayConfiguration().getBottomPanel()) &&
                    isDisplayConfigurationValid(icons_length, cfg.getDisplayConfiguration().getMenu()) &&
                    isDisplayConfigurationValid(icons_length, cfg.getDisplayConfiguration().getGameMenu()) &&
                    isDisplayConfigurationValid(icons_length, cfg.getDisplayConfiguration().getLobbyMenu());
        }

        return true;
    }

    private static boolean isDisplayConfigurationValid(final int icons_length, DisplayElementConfiguration cfg)
    {
        if (cfg != null)
        {
            return isIndicesValid(icons_length, cfg.getLineBreaks()) &&
                    isIndicesValid(icons_length, cfg.getOrder()) && isRowHeightsConfiugrationValid(cfg);
        }

        return true;
    }

    /**
     * Accepts no row heights, exactly one height with no line breaks, or one more height than line
     * breaks. Example: lineBreaks [3] needs two heights; an empty lineBreaks list needs one; two
     * heights with null lineBreaks fail.
     */
    private static boolean isRowHeightsConfiugrationValid(DisplayElementConfiguration cfg)
    {
        return cfg.getRowHeights() == null ||
                (cfg.getRowHeights().size() == 1 && cfg.getLineBreaks() == null) ||
                (cfg.getLineBreaks() != null && cfg.getRowHeights().size() == cfg.getLineBreaks().size()+1);
    }

    /**
     * Null or empty lists pass; otherwise every index must lie in 0 to icons_length - 1. With five
     * icons, [0, 4] passes and [5] fails; with no icons any non-empty list fails. Duplicates are
     * not checked.
     */
    private static boolean isIndicesValid(final int icons_length, ArrayList<Integer> indices)
    {
        if (indices != null && !indices.isEmpty()) {
            return Collections.max(indices) < icons_length && Collections.min(indices) >= 0;
        }
        else
        {
            return true;
        }
    }
}
