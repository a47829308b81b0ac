/*
 * Stand-in for novoda image-loader's CacheManager (com.novoda.imageloader.core.cache).
 */
package com.novoda.imageloader.core.cache;

public interface CacheManager {
    void clean();
}
