/*
 * Reads the WebView's stored cookies into a name-to-value map for the login strategies.
 * getLoginCookies asks CookieManager for the cookies of a given URL. When none are found, it
 * retries with the login page URL built with this device's query parameters. Both lookups go
 * through parseCokies, which splits the raw cookie text.
 */
package com.bralevo.live.web;

import android.util.Log;
import android.webkit.CookieManager;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.config.Config;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.logic.Urls;
import com.bralevo.live.utils.URLBuilder;
import com.bralevo.live.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class CookieHelper {

    /**
     * Never returns null: a missing cookie string becomes an empty map, so callers can test keys
     * directly.
     */
    public static Map<String, String> getLoginCookies(String url){
        Map<String, String> cookies = parseCokies(CookieManager.getInstance().getCookie(url),
                ";", "=");
        // An empty map means CookieManager had nothing usable for url, so the cookies are looked
        // up again under the login page address.
        if (cookies.isEmpty()){
            String loginUrlBase = Urls.LOGIN.getUrl();
            Config config = CommonApplication.getInstance().getConfig();
            // These parameters must match the login page URL for CookieManager to find the cookies
            // stored under it; vendorId depends on whether the device counts as a tablet.
            URLBuilder builder = URLBuilder.newInstance()
                    .addParameter("uuid", Utils.getDeviceUID())
                    .addParameter("vendorId", config.internal.getVendorId(UIConfigUtils.isTablet()))
                    .addParameter("sys_source_id", config.internal.sysSourceId);
            String loginUrl = builder.buildUrl(loginUrlBase);
            cookies = parseCokies(CookieManager.getInstance().getCookie(loginUrl),
                    ";", "=");
        }
        return cookies;
    }


    /**
     * Parses received cookies into a map
     *
     * @param cookies
     *            String with cookies
     * @param entrySeparator
     *            separator of the entries
     * @param keyValueSeparator
     *            separator of the key and value of entries
     * @return Map<String,String> with cookies and their values
     */
    public static HashMap<String, String> parseCokies(String cookies, String entrySeparator,
                                                      String keyValueSeparator) {
        Utils.Log(Log.DEBUG, "LiveWebViewClient", "cookies present=" + (cookies != null));
        HashMap<String, String> result = new HashMap<String, String>();
        // A null cookie string yields an empty map rather than an exception.
        if (cookies != null) {

            // Both separators are regular expressions, because String.split treats them so.
            String[] cookeTokens = cookies.split(entrySeparator);
            for (String tk : cookeTokens) {
                try {
                    // The limit of 2 keeps any further separators inside the value: "a=1; b=x=y;
                    // c" gives a to 1, b to x=y and c to the empty string. A repeated name keeps
                    // its last value.
                    String[] tok = tk.trim().split(keyValueSeparator, 2);
                    if (tok.length == 2) {
                        result.put(tok[0], tok[1]);
                    } else {
                        if (tok.length == 1) {
                            result.put(tok[0], "");
                        }
                    }
                } catch (RuntimeException e) {
                    // Malformed entries are skipped
                }
            }
        }
        return result;
    }
}
