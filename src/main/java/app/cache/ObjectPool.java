/*
 * Reuses entries through one queue, and every access is synchronized on that queue. obtain returns
 * a queued entry, or a new PoolEntry when the queue is empty. release requeues an entry only while
 * fewer than 10 are held and drops the rest.
 */
package app.cache;

import decoder.ParserState;

import java.util.ArrayDeque;

public final class ObjectPool {
    public final ArrayDeque pool;

    public ObjectPool(int mode) {
        // mode 1 starts with a zero-capacity queue
        if (mode != 1) {
            pool = new ArrayDeque<>();
        } else {
            pool = new ArrayDeque<>(0);
        }
    }

    public final PoolEntry obtain() {
        synchronized (pool) {
            PoolEntry reader = (PoolEntry) pool.poll();

            if (reader == null) {
                reader = new PoolEntry();
            }

            return reader;
        }
    }

    public final void release(PoolEntry reader) {
        synchronized (pool) {
            if (pool.size() < 10) {
                pool.offer(reader);
            }
        }
    }

    /**
     * Clears buffer and result before queuing; unlike release, this path applies no size cap.
     */
    public final void recycle(ParserState entry) {
        entry.buffer = null;
        entry.result = null;
        synchronized (pool) {
            pool.offer(entry);
        }
    }
}
