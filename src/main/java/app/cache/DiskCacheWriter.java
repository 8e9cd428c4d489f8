/*
 * Contract for writing data under a cache key and locating the file that backs that key.
 */
package app.cache;

import engine.DataWriter;

import java.io.File;

import keys.CacheKey;

public interface DiskCacheWriter {

    void write(CacheKey key, DataWriter writer);

    File getFile(CacheKey key);
}
