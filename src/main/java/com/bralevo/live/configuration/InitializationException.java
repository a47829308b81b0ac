/*
 * Checked exception recording which configuration entity failed to load and the load result saying
 * why, so callers can react per entity and cause. Nothing is passed to the Exception constructor,
 * so getMessage() returns null and toString supplies the readable form.
 */
package com.bralevo.live.configuration;

import com.bralevo.live.ConfigurationManager;

public class InitializationException extends Exception {

    private ConfigurationManager.ConfigLoadResult reason;
    private ConfigurationManager.ConfigurationEntity entity;

    public InitializationException(ConfigurationManager.ConfigurationEntity entity, ConfigurationManager.ConfigLoadResult reason) {
        this.reason = reason;
        this.entity = entity;
    }


    public ConfigurationManager.ConfigLoadResult getReason() {
        return reason;
    }

    public ConfigurationManager.ConfigurationEntity getEntity() {
        return entity;
    }

    @Override
    public String toString() {
        return "InitializationException{" +
                "reason=" + reason +
                ", entity=" + entity +
                '}';
    }
}
