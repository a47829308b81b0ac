package com.bralevo.live.core.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks elements that are referenced by the core code and must keep their names.
 */
@Target({ElementType.TYPE, ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface Core {
}
