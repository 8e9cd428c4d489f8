package decoder;

import app.cache.PoolEntry;

/** A pooled parser's state, cleared before it goes back to the pool. */
public class ParserState extends PoolEntry {
    public byte[] buffer;
    public Object result;
}
