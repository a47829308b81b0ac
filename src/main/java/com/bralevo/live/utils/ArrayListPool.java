package com.bralevo.live.utils;

import android.support.v4.util.Pools;

/**
 * Pool of reusable objects of at most the given size; acquire() gives null when it is empty.
 */
public class ArrayListPool<T> extends Pools.SimplePool<T> {

    public ArrayListPool(int maxPoolSize) {
        super(maxPoolSize);
    }
}
