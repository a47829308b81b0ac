/*
 * Builds and maintains the option metadata list and offers helpers around it. retrieveMetadata
 * reflects over Config's section fields to create one ConfigOptionHolder per option field, and
 * updateMetadataWithValues or updateMetadataWithCurrentConfig then fill each holder's value from a
 * PreParsingConfig or a parsed Config. filter matches holders against a search query,
 * putValueToConfig writes edited values back into the pre-parsing maps, and fromPattern builds the
 * username generators used by CredentialsProvider.
 */
package com.bralevo.live.config;

import android.util.Log;

import com.google.gson.JsonNull;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ConfigUtils {
    /**
     * The returned view type is stored in the holder as is, including null.
     */
    public interface ViewTypeProvider {
        ConfigOptionViewType getViewType(Field field, Category category);
    }
    public static List<ConfigOptionHolder> retrieveMetadata(ViewTypeProvider viewTypeProvider) {
        List<ConfigOptionHolder> data = new ArrayList<>();
        // Only Config fields whose names match a Category constant count as sections; every
        // declared field of such a section's type becomes an option.
        for (Field categoryField : Config.class.getDeclaredFields()) {
            String categoryName = categoryField.getName();
            Category category = Category.byName(categoryName);
            if (category != null) {
                for (Field optionField : categoryField.getType().getDeclaredFields()) {
                    String key = optionField.getName();
                    ConfigOptionViewType type = viewTypeProvider.getViewType(optionField, category);

                    ConfigOption annotation = optionField.getAnnotation(ConfigOption.class);
                    ConfigOptionHolder holder;
                    if (annotation != null) {
                        holder = new ConfigOptionHolder(key, category, type, optionField.getType(), annotation.displayName(), annotation.description(), annotation.tags());
                    } else {
                        holder = new ConfigOptionHolder(key, category, type, optionField.getType());
                    }
                    data.add(holder);
                }
            }
        }
        // Orders by section declaration order, then alphabetically by display name, so all SERVER
        // options precede any NEWSERVER option.
        Collections.sort(data, (lhs, rhs) -> {
            int d = lhs.getCategory().ordinal() - rhs.getCategory().ordinal();
            if (d == 0) {
                d = lhs.getDisplayName().compareTo(rhs.getDisplayName());
            }
            return d;
        });
        return data;
    }

    public static List<ConfigOptionHolder> retrieveMetadata() {
        return retrieveMetadata((field, category) -> null);
    }

    public static void updateMetadataWithValues(List<ConfigOptionHolder> metadata, Parser.PreParsingConfig config) {
        for (ConfigOptionHolder holder : metadata) {
            // A key absent from the section map leaves the value null.
            holder.value = getHolderStringValue(holder.category.getMap(config).get(holder.key));
        }
    }

    public static List<ConfigOptionHolder> filter(List<ConfigOptionHolder> data, CharSequence query) {
        // filtered1 collects strong matches at 80% and filtered2 weaker ones at 55%; the weaker
        // list is returned only when no strong match exists.
        List<ConfigOptionHolder> filtered1 = new ArrayList<>();
        List<ConfigOptionHolder> filtered2 = new ArrayList<>();
        for (ConfigOptionHolder option : data) {
            if (accept(option, query, 0.8f)) {
                filtered1.add(option);
            }
            if (accept(option, query, 0.55f)) {
                filtered2.add(option);
            }
        }
        return filtered1.size() != 0 ? filtered1 : filtered2;
    }

    /**
     * Each query word scores 1 if found inside a name word, else 0.5 if found inside a description
     * word; the sum is divided by the number of query words. For "bet limit" with bet in the name
     * and limit only in the description, 1.5 / 2 = 0.75 fails 0.8 but passes 0.55. An empty query
     * gives 0 / 0, NaN, which fails every threshold.
     */
    static boolean accept(ConfigOptionHolder option, CharSequence query, float accuracy) {
        List<String> nameKeywords;
        if (!isEmpty(option.displayName)) {
            nameKeywords = splitToWords(option.displayName);
        } else {
            nameKeywords = splitCamelCase(option.key);
        }
        List<String> descKeywords = splitToWords(option.description);
        List<String> queries = splitToWords(query.toString());
        int queriesCount = queries.size();
        float matches = 0;
        for (String q : queries) {
            if (matches(q, nameKeywords)) {
                matches++;
            } else if (matches(q, descKeywords)) {
                matches += 0.5f;
            }
        }
        float percent = matches / queriesCount;
        return percent >= accuracy;
    }

    static boolean matches(String query, List<String> keywords) {
        for (String keyword : keywords) {
            // Substring match, so "lim" matches "limit"; only the keyword is lowered here, so
            // query words must arrive lower-cased.
            if (keyword.toLowerCase().contains(query)) {
                return true;
            }
        }
        return false;
    }

    public static List<String> splitToWords(String s) {
        if (isEmpty(s)) {
            return new ArrayList<>();
        }
        List<String> result = new ArrayList<>();
        // Splits on spaces and common punctuation and drops empty tokens, so "Max, bet" gives
        // [max, bet].
        StringTokenizer tokenizer = new StringTokenizer(s, " .,-;:!?/\\()[]{}\t\n\r\f");

        while (tokenizer.hasMoreTokens()) {
            result.add(tokenizer.nextToken().toLowerCase());
        }
        return result;
    }

    public static List<String> splitCamelCase(String s) {
        if (isEmpty(s)) {
            return new ArrayList<>();
        }
        List<String> result = new ArrayList<>();
        // each word starts at an upper-case char; the loop step moves past it before scanning on
        for (int i = 0, e = 0; e <= s.length(); e++) {
            while (e < s.length() && !Character.isUpperCase(s.charAt(e))) e++;
            // Trace for "maxBetSize": e stops at 3, 6 and then 10, the length, giving max, bet and
            // size; after the last word e passes the length and the loop ends.
            result.add(s.substring(i, e).toLowerCase());
            i = e;
        }
        return result;
    }

    static Parser.ValueHolder putValueToConfig(String key, Category category, String value, Parser.PreParsingConfig config) {
        return putValueToConfig(key, category, new Parser.ValueHolder(new JsonParser().parse(value)), config);
    }

    public static Parser.ValueHolder putValueToConfig(String key, Category category, Parser.ValueHolder valueHolder, Parser.PreParsingConfig config) {
        // Replaces any value held for the key in that section and returns the previous holder, or
        // null if there was none.
        return category.getMap(config).put(key, valueHolder);
    }

    public static SerializedName getSerializedNameAnnotation(Enum enumValue) {
        try {
            // Enum constants are static fields named after the constant, so this finds the field
            // and its SerializedName annotation, or null when it has none.
            return enumValue.getClass().getDeclaredField(enumValue.name()).getAnnotation(SerializedName.class);
        } catch (NoSuchFieldException e) {
            throw new AssertionError();
        }
    }

    static String getHolderStringValue(Parser.ValueHolder valueHolder) {
        // A JSON string loses its surrounding quotes, so "\"abc\"" becomes abc, while the number 5
        // stays "5".
        String stringValue = (valueHolder == null || valueHolder.value instanceof JsonNull) ? null : valueHolder.value.toString();
        if (stringValue != null) {
            if (stringValue.startsWith("\"") && stringValue.endsWith("\"")) {
                stringValue = stringValue.substring(1, stringValue.length() - 1);
            }
        }
        return stringValue;
    }

    public static ConfigOptionHolder findByKey(String key, List<ConfigOptionHolder> metadata) {
        for (ConfigOptionHolder holder : metadata) {
            if (holder.getKey().equals(key)) {
                return holder;
            }
        }
        return null;
    }

    /**
     * The whole text must end in a digit range such as 001-999.
     */
    private static Pattern pattern = Pattern.compile(".*\\d+-\\d+");
    private static Random r = new Random();
    static CredentialsProvider.Generator fromPattern(String p) {
        Matcher matcher = pattern.matcher(p);
        if (matcher.matches()) {
            // Each generate call draws afresh. For "user001-999" the range found is 001-999; the
            // leading zero fixes the width at 3, so a draw of 42 gives "user042". In "user1-50"
            // the number is written unpadded.
            return () -> {
                Pattern pattern = Pattern.compile("\\d+-\\d+");
                Matcher rangeMatcher = pattern.matcher(p);
                String digitsString = "";
                while (rangeMatcher.find()) {
                    digitsString = rangeMatcher.group();
                }
                String[] numbers = digitsString.split("-");
                int digits = -1;
                if (numbers[0].startsWith("0")) {
                    digits = numbers[0].length();
                }
                int s = Integer.valueOf(numbers[0]);
                int e = Integer.valueOf(numbers[1]);
                return digits > 0 ? p.replace(digitsString, gen(s, e, digits)) : p.replace(digitsString, gen(s, e));
            };
        } else {
            // Text without a trailing range is returned unchanged on every call.
            return () -> p;
        }
    }

    private static String gen(int min, int max, int digits) {
        return String.format("%0" + digits + "d", randomNumBetween(min, max));
    }
    private static String gen(int min, int max) {
        return Integer.toString(randomNumBetween(min, max));
    }

    private static int randomNumBetween(int min, int max) {
        // Draws from min inclusive to max exclusive; nextInt throws when max is not above min.
        return r.nextInt(max - min) + min;
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static void updateMetadataWithCurrentConfig(List<ConfigOptionHolder> metadata, Config config, Parser parser) {
        for (ConfigOptionHolder metaItem : metadata) {
            // The lower-cased constant name must equal the Config field name, and the holder key
            // the section's field name.
            String categoryName = metaItem.category.toString().toLowerCase();
            try {
                Object category = Config.class.getDeclaredField(categoryName).get(config);
                Object value = category.getClass().getDeclaredField(metaItem.key).get(category);
                String jsonString = parser.toJsonString(value);
                metaItem.value = jsonString;
            } catch (NoSuchFieldException e) {
                Log.w(ConfigUtils.class.getSimpleName(), "", e);
            } catch (IllegalAccessException e) {
                Log.w(ConfigUtils.class.getSimpleName(), "", e);
            }
        }
    }
}
