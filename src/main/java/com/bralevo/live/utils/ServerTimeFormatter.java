package com.bralevo.live.utils;

import com.bralevo.live.config.Config;

import java.text.SimpleDateFormat;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

public class ServerTimeFormatter {

    public static final String live1DateFormatter = "yyyy-MM-dd HH:mm:ss 'GMT +%02d:%02d'";
    public static final String live2DateFormatter = "yyyy-MM-dd HH:mm:ss 'GMT'";
    public static final String live2DateFormatterCustom = "yyyy-MM-dd HH:mm:ss z";

    private SimpleDateFormat live1formatter = new SimpleDateFormat(live2DateFormatter);
    private SimpleDateFormat live2Formatter = new SimpleDateFormat(live2DateFormatter);
    private SimpleDateFormat live2FormatterCustom = new SimpleDateFormat(live2DateFormatterCustom);
    private int timeZone;

    public ServerTimeFormatter() {
        // These formatters are pinned to GMT, so their output matches the literal 'GMT' suffix of
        // their pattern.
        live1formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        live2Formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
    }

    public void initCustomFormatter(Config config) {
        live2FormatterCustom.setTimeZone(TimeZone.getTimeZone(config.features.customTimeFormat));
    }

    public SimpleDateFormat getFormatter(boolean isLive2) {
        return isLive2
                ? U.config().features.customTimeFormatEnabled ? live2FormatterCustom : live2Formatter
                : live1formatter;
    }

    public void setTimeZone(int timeZone) {
        this.timeZone = timeZone;
        if (timeZone != 0) {
            // The offset is written into the pattern as literal text, and the formatter is pinned
            // to that offset. For 120 the suffix reads 'GMT +02:00'. Zero keeps the previous
            // formatter.
            live1formatter = new SimpleDateFormat(String.format(live1DateFormatter.replace('+', timeZone < 0 ? '-' : '+'), Math.abs(timeZone) / 60, Math.abs(timeZone) % 60));
            live1formatter.setTimeZone(new SimpleTimeZone(timeZone * 60 * 1000, "GMT"));
        }
    }


}
