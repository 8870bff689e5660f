package com.wd.common.util;

import java.lang.ref.ReferenceQueue;
import java.util.HashMap;

/**
 * Caches images using both weak and strong references. Only the most
 * recently accessed images will be cached with strong references.
 */
public final class MemoryCache<K, V> {
	final ImageLoader owner;

	public MemoryCache(ImageLoader imageLoader) {
		super();
		this.owner = imageLoader;
		this.weakMap = new HashMap<K, KeyedWeakReference<K, V>>();
		this.queue = new ReferenceQueue<V>();

		this.strongMap = new LruStrongMap(this);
	}

	private ReferenceQueue<V> queue;

	/**
	 * Map that contains weak references.
	 * Used for long term storage.
	 * Contains recently accessed elements only until they are garbage
	 * collected.
	 */
	private final HashMap<K, KeyedWeakReference<K, V>> weakMap;

	/**
	 * Map that contains strong references.
	 * Used for short term storage.
	 * Contains a cap of recently accessed elements.
	 * When the cap is exceeded, the least recently accessed element is
	 * removed.
	 */
	private final HashMap<K, V> strongMap;

	/**
	 * Remove all entries in the reference queue.
	 */
	private void expungeStale() {
		KeyedWeakReference<K, V> r;
		while ((r = (KeyedWeakReference<K, V>) queue.poll()) != null) {
			// A key put again since holds a new reference, which stays.
			if (weakMap.get(r.key) == r) {
				weakMap.remove(r.key);
			}
		}
	}

	/**
	 * The strong map is checked first; the weak map can still return null when its value was
	 * collected but not yet queued.
	 */
	public synchronized final V get(K key) {
		// Drops entries whose bitmaps were collected, so stale references do not pile up in
		// weakMap.
		expungeStale();

		final V result = strongMap.get(key);
		if (result != null) {
			return result;
		}

		final KeyedWeakReference<K, V> ref = weakMap.get(key);
		return ref == null ? null : ref.get();
	}

	/**
	 * Stores the value in both maps, so it stays reachable while it is among the recent strong
	 * entries and after that only until collected.
	 */
	public synchronized final V put(K key, V value) {
		expungeStale();

		strongMap.put(key, value);

		final KeyedWeakReference<K, V> ref = weakMap.put(key, new KeyedWeakReference<K, V>(key, value, queue));
		// Returns the previous value only if it had not been collected yet.
		return ref == null ? null : ref.get();
	}
}
