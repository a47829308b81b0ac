/*
 * Works out the app language and applies it as the locale. It starts from the device language,
 * replaces it with the regulation's language when that is forced, and maps any Chinese variant to
 * "zh-cn". Each updateLocale overload acts only on its own API range: 17 and later for the theme
 * wrapper, below 17 for the application. Calling both therefore covers every version.
 */
package com.bralevo.live.utils;

import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.view.ContextThemeWrapper;

import com.bralevo.live.config.Config;
import com.bralevo.live.config.enums.Regulation;

import java.util.Locale;

public class LanguageManager {
    private Resources res;
    private Config config;

    public LanguageManager(Resources resources, Config config) {
        this.res = resources;
        this.config = config;
    }

    public void updateLocale(ContextThemeWrapper themeContext) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Configuration config = new Configuration();
            config.setLocale(getAdjustedLocale());
            // ContextThemeWrapper accepts an override only before its resources are first used, so
            // this must run early in the wrapper's life.
            themeContext.applyOverrideConfiguration(config);
        }
    }

    public void updateLocale(Application application) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Configuration newConfig = new Configuration(application.getBaseContext().getResources().getConfiguration());
            newConfig.locale = getAdjustedLocale();
            Resources res = application.getResources();
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
    }

    public Locale getAdjustedLocale() {
        String[] languageValues = getAdjustedLanguage().split("-");
        // Example: "zh-cn" gives Locale("zh", "cn") and "en" gives Locale("en"); any part after
        // the second is dropped.
        return languageValues.length == 1 ? new Locale(languageValues[0])
                : new Locale(languageValues[0], languageValues[1]);
    }

    public String getAdjustedLanguage() {
        String adjustedLanguage = res.getConfiguration().locale.getLanguage();
        Regulation regulation = config.regulations.regulation;
        if (regulation.forceLanguage) adjustedLanguage = regulation.language;
        if (adjustedLanguage.startsWith("zh")) adjustedLanguage = "zh-cn";
        return adjustedLanguage;
    }

    public String getLanguageForServer() {
        // When the device language is not sent, the regulation language goes out as it is, without
        // the Chinese mapping.
        return config.features.sendDeviceLanguage ? getAdjustedLanguage() : config.regulations.regulation.language;
    }
}
