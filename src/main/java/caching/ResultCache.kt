package caching

import android.util.LruCache

/**
 * Keeps the last [maxSize] computed results by key, dropping the least recently used.
 */
class ResultCache(maxSize: Int) : LruCache<Any, Any>(maxSize)
