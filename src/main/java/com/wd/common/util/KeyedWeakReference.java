package com.wd.common.util;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * A weak reference that contains the key of the map entry for which it
 * is used as the value.
 * Used internally for {@link MemoryCache}.
 *
 * @param <K> The type of the key.
 * @param <V> The type of the value.
 */
final class KeyedWeakReference<K, V> extends WeakReference<V> {
    /**
     * Lets the cache remove the map entry once the value is collected, since the reference alone
     * cannot say which key it belonged to.
     */
    K key;

    public KeyedWeakReference(K key, V value, ReferenceQueue<V> queue) {
        super(value, queue);
        this.key = key;
    }
}
