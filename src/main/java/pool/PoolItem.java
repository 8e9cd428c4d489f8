package pool;

/** Something that can be pooled, with the buffer pool it keeps. */
public interface PoolItem {
    BufferPool getBufferPool();
}
