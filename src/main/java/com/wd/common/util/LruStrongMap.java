/*
 * Bounds the strong-reference half of MemoryCache to ten entries. The put that would make an
 * eleventh entry removes the least recently accessed one.
 */
package com.wd.common.util;

import java.util.LinkedHashMap;
import java.util.Map;

final class LruStrongMap extends LinkedHashMap {
	final MemoryCache owner;
	private final int maxSize;
	
	LruStrongMap(MemoryCache cache) {
		super(16, 0.75f, true); //accessOrder为true，超出上限时淘汰最久未访问的条目
		owner = cache;	
		maxSize = 10;
	}

	@Override
	protected final boolean removeEldestEntry(Map.Entry eldest) {
		boolean evict = false;
		if (this.size() > this.maxSize) {
			evict = true;
		}
		return evict;
	}	
}
