package com.bralevo.live.config;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Describes a config field for the config screen; read at runtime by ConfigUtils and UIConfigUtils.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ConfigOption {
    String description() default "";

    String displayName() default "";

    Tag[] tags() default {};

    Class<?> componentType() default Void.class;

    ExplicitTypes explicitViewType() default ExplicitTypes.DEFAULT;
}
