/*
 * Maps each configuration section to its JSON key and to the matching map inside a
 * Parser.PreParsingConfig, so callers reach a section's values by category instead of by field.
 * Declaration order matters: ConfigUtils sorts option metadata by ordinal, and
 * PreParsingConfig.toJson walks sections in values() order.
 */
package com.bralevo.live.config;

import java.util.Map;

public enum Category {
    SERVER(Constants.SERVER, c -> c.server),
    NEWSERVER(Constants.NEWSERVER, c -> c.newServer),
    REGULATIONS(Constants.REGULATIONS, c -> c.regulations),
    URLS(Constants.URLS, c -> c.urls),
    FEATURES(Constants.FEATURES, c -> c.features),
    INTERNAL(Constants.INTERNAL, c -> c.internal),
    INTEGRATION(Constants.INTEGRATION, c -> c.integration),
    DEBUG(Constants.DEBUG, c -> c.debug),
    ;

    /**
     * JSON key of the section; PreParsingConfig.toJson uses it as the object key handed to Gson.
     */
    public final String name;
    private final Getter getter;

    Category(String name, Getter getter) {
        this.name = name;
        this.getter = getter;
    }

    Map<String, Parser.ValueHolder> getMap(Parser.PreParsingConfig config) {
        return getter.get(config);
    }
    /**
     * Compares against the constant name rather than the name field, ignoring case, so a field
     * called newServer finds NEWSERVER; a name that is no section gives null.
     */
    static Category byName(String name) {
        for (Category category: values()) {
            if (category.toString().toLowerCase().equals(name.toLowerCase())) {
                return category;
            }
        }
        return null;
    }
    public static class Constants {
        public static final String SERVER = "server";
        public static final String NEWSERVER = "newserver";
        public static final String REGULATIONS = "regulations";
        public static final String URLS = "urls";
        public static final String FEATURES = "features";
        public static final String INTERNAL = "internal";
        public static final String INTEGRATION = "integration";
        public static final String DEBUG = "debug";
    }
    private interface Getter {
        Map<String, Parser.ValueHolder> get(Parser.PreParsingConfig config);
    }
}
