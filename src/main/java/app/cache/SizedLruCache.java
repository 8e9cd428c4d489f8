/*
 * Bounded cache with two behaviours fixed by the constructor. Type 0 weighs each entry by its
 * resource size and passes evicted values to the owner's recycler. Type 1 has a capacity of 500 at
 * one unit per entry, keeps a ModelLookup as owner, and returns evicted keys to the shared
 * PooledModelKey pool.
 */
package app.cache;

import engine.ResourceEngine;
import engine.SizedResource;

import model.ModelLookup;
import model.PooledModelKey;

import util.BoundedCache;

public final class SizedLruCache extends BoundedCache {
    public final int type;
    public Object owner;

    public SizedLruCache(long maxSize) {
        super(maxSize);
        type = 0;
    }
    public SizedLruCache(ModelLookup generator) {
        super(500L);
        type = 1;
        owner = generator;
    }

    @Override
    public final int sizeOf(Object key) {
        switch (type) {
            case 0:
                // A null entry still counts as one unit of capacity.
                return key == null ? 1 : ((SizedResource) key).getSize();
            case 1:
                return 1;

            default:
                return 1;
        }
    }

    @Override
    public final void onEntryEvicted(Object key, Object value) {
        switch (type) {
            case 0:
                SizedResource v = (SizedResource) value;

                EvictionListener listener = (EvictionListener) owner;

                // The owner must be a ResourceEngine for its recycler to be reached; recycling is
                // skipped when either the owner or the value is null.
                if (listener != null && v != null) {
                    ((ResourceEngine) listener).recycler.recycle(v, true);
                }
                break;

            default:
                PooledModelKey option = (PooledModelKey) key;

                synchronized (PooledModelKey.pool) {
                    PooledModelKey.pool.offer(option);
                }
                break;
        }
    }

    public final void trimMemory(int level) {
        long size;

        // Clear everything on severe pressure, otherwise halve the cache
        if (level >= 40) {
            trimToSize(0L);
        } else if (level >= 20 || level == 15) {
            synchronized (this) {
                size = maxSize;
            }

            trimToSize(size / 2L);
        }
    }
}
