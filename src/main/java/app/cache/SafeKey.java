/*
 * Pairs a message digest with a buffer pool created per instance and exposed through the PoolItem
 * interface.
 */
package app.cache;

import java.security.MessageDigest;

import pool.BufferPool;
import pool.PoolItem;

public final class SafeKey implements PoolItem {

    public final BufferPool bufferPool = new BufferPool();
    public final MessageDigest digest;

    public SafeKey(MessageDigest digest) {
        this.digest = digest;
    }

    @Override
    public final BufferPool getBufferPool() {
        return bufferPool;
    }
}
