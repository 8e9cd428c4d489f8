/*
 * Concrete disk cache factory that adds nothing to the base build logic.
 */
package app.cache;

import config.CacheLocation;

public final class InternalDiskCacheFactory extends DiskCacheFactory {

    public InternalDiskCacheFactory(CacheLocation config) {
        super(config);
    }
}
