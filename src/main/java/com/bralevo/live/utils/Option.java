package com.bralevo.live.utils;

import java.util.concurrent.Callable;

/**
 * Holder of a value that may be absent, with fallbacks chained through {@link #or(Callable)}.
 *
 * @param <T> the type of the data held by the object of this class
 */
public class Option<T> {

    private final T data;

    public Option(T data) {
        this.data = data;
    }

    /**
     * Chains to another maybe a data.
     * Returns the result of the given callable if current data is null,
     * otherwise returns this object without calling it.
     * If the callable throws, this object is returned.
     *
     * @param maybe another object to try to call in case current data is null
     * @return this object if holds data, otherwise result of #maybe
     */
    public Option<T> or(final Callable<Option<T>> maybe) {
        // Starts as this, so a callable that throws leaves this empty holder as the result, and a
        // chain like a.or(b).or(c) still goes on to c.
        Option<T> result = this;
        if (data == null) {
            try {
                result = maybe.call();
            } catch (Exception ignored) {
            }
        }
        return result;
    }

    public T get() {
        return data;
    }

    /**
     * Each call makes a new empty holder, which or() treats as absent.
     */
    public static <T> Option<T> none() {
        return new Option<T>(null);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Option{");
        // An empty holder prints as "Option{}".
        if (data != null) {
            sb.append("data=").append(data);
        }
        sb.append('}');
        return sb.toString();
    }

}
