package app.cache;

/** An entry that an ObjectPool hands out and takes back. */
public class PoolEntry {
}
