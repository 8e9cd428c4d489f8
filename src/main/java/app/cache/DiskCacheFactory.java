/*
 * Creates a SizedDiskCache capped at maxSize in the context's cache directory. When dirName is
 * set, the cache goes in that subfolder. build returns null if there is no cache directory or the
 * folder can neither be found nor made.
 */
package app.cache;

import android.content.Context;

import config.CacheLocation;

import disk.SizedDiskCache;

import java.io.File;

public abstract class DiskCacheFactory {

    /** Default disk cache size in bytes  */
    public final long maxSize = 262144000; // 262144000 = 250 MBs

    public final CacheLocation config;


    public DiskCacheFactory(CacheLocation config) {
        this.config = config;
    }

    public final SizedDiskCache build() {
        File cacheDir = ((Context) config.context).getCacheDir();

        if (cacheDir == null) {
            return null;
        }

        String cacheName = (String) config.dirName;

        if (cacheName != null) {
            cacheDir = new File(cacheDir, cacheName);
        }

        if (cacheDir == null) {
            return null;
        }
        // An existing folder is reused; mkdirs also creates any missing parents.
        if (cacheDir.isDirectory() || cacheDir.mkdirs()) {
            return new SizedDiskCache(cacheDir, maxSize);
        }
        return null;
    }
}
