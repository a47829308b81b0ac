/*
 * Loads configuration files into a typed Config in two stages. Each file under config/ is first
 * read into a PreParsingConfig whose section maps keep raw JSON values; parent files are merged
 * beneath their children, then referenced server and new-server files are merged on top. The prefs
 * interface receives this pre-parsing form before Gson converts it to Config, and credentials come
 * from saved prefs or a file under credentials/. toJson and toJsonString convert between option
 * strings and JSON for editing.
 */
package com.bralevo.live.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.core.api.GameType;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Parser {
    private static final String CONFIG_DIR = "config/";
    private static final String CREDENTIALS_DIR = "credentials/";
    private final Gson gson;
    private final StreamProvider streamProvider;
    private final List<ConfigOptionHolder> metadata;
    private final ConfigPrefsInterface configPrefsInterface;
    public Parser(ConfigPrefsInterface configPrefsInterface, StreamProvider streamProvider, List<ConfigOptionHolder> metadata) {
        this.configPrefsInterface = configPrefsInterface;
        this.streamProvider = streamProvider;
        this.metadata = metadata;
        // GameType is serialized for the exact class but deserialized for the whole hierarchy;
        // ValueHolder passes through HolderTypeAdapter as raw JSON.
        gson = new GsonBuilder().registerTypeAdapter(ValueHolder.class, new HolderTypeAdapter())
                .registerTypeAdapter(CredentialsProvider.class, new CredentialsProvider.Reader())
                .registerTypeAdapter(GameType.class, new UIConfigUtils.GameTypeSerializer())
                .registerTypeHierarchyAdapter(GameType.class, new UIConfigUtils.GameTypeDeserializer())
                .create();
    }

    private PreParsingConfig parseRecursively(String fileName) {
        // For A with parent B with parent C, C loads last, B is merged into C, then A into that
        // result, so the nearest file wins; the parent object serves as the accumulator returned.
        PreParsingConfig config = simpleParse(fileName);
        if (config.parent != null) {
            PreParsingConfig parentConfig = parseRecursively(config.parent);
            merge(config, parentConfig);
            config = parentConfig;
        }
        return config;
    }

    private static void merge(PreParsingConfig config, PreParsingConfig parentConfig) {
        // Maps are paired by position in allMaps; the child's entries overwrite matching keys
        // while the parent's other keys remain.
        for (int i = 0; i < config.allMaps().size(); i++) {
            parentConfig.allMaps().get(i).putAll(config.allMaps().get(i));
        }
        // File references are inherited unless the child sets its own.
        if (config.serverConfig != null) {
            parentConfig.serverConfig = config.serverConfig;
        }
        if (config.newServerConfig != null) {
            parentConfig.newServerConfig = config.newServerConfig;
        }
        if (config.credentials != null) {
            parentConfig.credentials = config.credentials;
        }
    }

    private CredentialsProvider[] readCredentials(PreParsingConfig config) {
        String json = readFile(CREDENTIALS_DIR + config.credentials);
        // The credentials file holds a JSON array, each element read through
        // CredentialsProvider.Reader.
        return gson.fromJson(json, new TypeToken<CredentialsProvider[]>(){}.getType());
    }

    private PreParsingConfig simpleParse(String fileName) {
        String json = readFile(CONFIG_DIR + fileName);
        return gson.fromJson(json, PreParsingConfig.class);
    }



    private String readFile(String filename) {
        return readFile(filename, streamProvider);
    }

    public static String readFile(String filename, StreamProvider streamProvider) {
        // An open or read failure yields an empty string, since the text is kept only after the
        // whole stream is read; bytes decode with the platform default charset.
        String res = "";
        try (InputStream input = streamProvider.openStream(filename);
             InputStreamReader ir = new InputStreamReader(input);
             BufferedReader in = new BufferedReader(ir)) {

            Writer writer = new StringWriter();
            char[] buffer = new char[2048];
            try {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    writer.write(buffer, 0, n);
                }
                res = writer.toString();
            } catch (IOException e) {
                System.out.println("Error while reading file " + filename + ". " + e.getMessage());
            }
        } catch (IOException e) {
            System.out.println("Error while reading file " + filename + ". " + e.getMessage());
        }
        return res;
    }
    public Config parse(String confFileName) {
        PreParsingConfig config = getPreParsingConfig(confFileName);
        // Runs before the conversion below, so any change it makes to the pre-parsing maps reaches
        // the Config.
        configPrefsInterface.read(this, config, metadata);
        Config parsed = parse(config);
        CredentialsProvider savedCredentials = configPrefsInterface.getSavedCredentials();
        // Saved credentials take priority over any named in the configuration files.
        if (savedCredentials != null) {
            parsed.setCredentials(savedCredentials);
        } else if (config.credentials != null) {
            parsed.setCredentials(readCredentials(config));
        }
        return parsed;
    }

    Config parse(PreParsingConfig config) {
        return gson.fromJson(config.toJson(), Config.class);
    }

    public PreParsingConfig getPreParsingConfig(String confFileName) {
        PreParsingConfig config = parseRecursively(confFileName);
        // The server file is merged over the inherited config and the new-server file after it, so
        // on an overlapping key the new-server file wins.
        if (config.serverConfig != null) {
            PreParsingConfig serverConfig = simpleParse(config.serverConfig);
            merge(serverConfig, config);
        }
        if (config.newServerConfig != null) {
            PreParsingConfig serverConfig = simpleParse(config.newServerConfig);
            merge(serverConfig, config);
        }
        return config;
    }
    public static class PreParsingConfig {
        /**
         * File names resolved under config/, or under credentials/ for credentials; null when the
         * file does not set them.
         */
        String parent;
        String serverConfig;
        String newServerConfig;
        String credentials;

        Map<String, ValueHolder> server = new HashMap<>();
        Map<String, ValueHolder> newServer = new HashMap<>();
        Map<String, ValueHolder> features = new HashMap<>();
        Map<String, ValueHolder> regulations = new HashMap<>();
        Map<String, ValueHolder> internal = new HashMap<>();
        Map<String, ValueHolder> integration = new HashMap<>();
        Map<String, ValueHolder> urls = new HashMap<>();
        Map<String, ValueHolder> debug = new HashMap<>();

        /**
         * This order defines how merge pairs sections between two configs.
         */
        List<Map<String, ValueHolder>> allMaps() {
            return Arrays.asList(server, newServer, features, regulations, internal, integration, urls, debug);
        }
        /**
         * Rebuilds one JSON object keyed by each Category's JSON name with the raw section values,
         * for Gson to bind to Config.
         */
        JsonElement toJson() {
            JsonObject jsonObject = new JsonObject();
            for (Category category : Category.values()) {
                Map<String, ValueHolder> map = category.getMap(this);
                JsonObject categoryJson = new JsonObject();
                for (Map.Entry<String, ValueHolder> entry : map.entrySet()) {
                    categoryJson.add(entry.getKey(), entry.getValue() == null ? null : entry.getValue().value);
                }
                jsonObject.add(category.name, categoryJson);
            }
            return jsonObject;
        }
    }

    public static class ValueHolder {
        /**
         * Raw JSON, kept unconverted so files can be merged before any target type is known.
         */
        final JsonElement value;
        public ValueHolder(JsonElement value) {
            this.value = value;
        }
    }
    public JsonElement toJson(String s, Class<?> type) {
        JsonElement element;
        // Strings are wrapped directly, so the text needs no quotes; other types round-trip
        // through Gson, turning "5" for Integer into the number 5.
        if (type == String.class) {
            element = new JsonPrimitive(s);
        } else {
            Object object = gson.fromJson(s, type); // нужно ли s делать в кавычках
            element = gson.toJsonTree(object);
        }
        return element;
    }

    /* getHolderStringValue reverse operation */
    String toJsonString(Object object) {
        String s;
        if (object instanceof String) {
            s = ((String) object);
        } else {
            String toJson = gson.toJson(object);
            // Quotes Gson puts around string-like output, such as an enum constant, are removed;
            // output like 5 or [1,2] passes unchanged.
            s = (toJson.startsWith("\"") && toJson.endsWith("\"")) ?
                toJson.substring(1, toJson.length() - 1) :
                toJson;
        }
        return s;
    }
    /**
     * Passes the JSON subtree through in both directions, so section values survive merge and
     * toJson untouched.
     */
    private static class HolderTypeAdapter implements JsonSerializer<ValueHolder>, JsonDeserializer<ValueHolder> {

        @Override
        public JsonElement serialize(ValueHolder src, Type typeOfSrc, JsonSerializationContext context) {
            return src.value;
        }

        @Override
        public ValueHolder deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            return new ValueHolder(json);
        }
    }
    public interface StreamProvider {
        InputStream openStream(String filename) throws IOException;
    }

    public ConfigPrefsInterface getConfigPrefsInterface() {
        return configPrefsInterface;
    }
}
