/*
 * Carries one option's metadata (key, section, field type, view type and annotation texts) plus a
 * mutable current value that ConfigUtils fills from a pre-parsing config or a live Config.
 */
package com.bralevo.live.config;

/**
 * Stores all information passed by ConfigOption
 */
public class ConfigOptionHolder {
    final String key;
    final ConfigOptionViewType<?, ?> viewType;
    final Class<?> type;
    /**
     * Stays null until one of the ConfigUtils update methods runs; null also means the key had no
     * value.
     */
    public String value;
    final Category category;
    public final String displayName;
    public final String description;
    public final Tag[] tags;
    /**
     * Used for fields without a ConfigOption annotation: empty texts and no tags, so
     * getDisplayName falls back to the key.
     */
    public ConfigOptionHolder(String key, Category category, ConfigOptionViewType viewType, Class<?> type) {
        this(key, category, viewType, type, "", "", new Tag[0]);
    }

    public ConfigOptionHolder(String key, Category category, ConfigOptionViewType viewType, Class<?> type, String displayName, String description, Tag[] tags) {
        this.key = key;
        this.type = type;
        this.viewType = viewType;
        this.category = category;
        this.displayName = displayName;
        this.description = description;
        this.tags = tags;
    }

    public String getDisplayName() {
        return !ConfigUtils.isEmpty(displayName) ? displayName : key;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        // Prints as {section/key:value}, using the section's JSON name.
        return String.format("{%s/%s:%s}", category.name, key, value);
    }

    public String getKey() {
        return key;
    }

    public ConfigOptionViewType<?, ?> getViewType() {
        return viewType;
    }

    public Class<?> getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public Category getCategory() {
        return category;
    }
}
