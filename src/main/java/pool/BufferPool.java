package pool;

/** The buffers that a pooled item keeps for reuse. */
public final class BufferPool {
}
