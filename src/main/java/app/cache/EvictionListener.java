package app.cache;

/** The owner of a size-weighed memory cache, told of what the cache evicts. */
public interface EvictionListener {
}
