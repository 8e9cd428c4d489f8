package util;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/** A least-recently-used cache whose entries' sizes add up to at most maxSize. */
public class BoundedCache {
    private final LinkedHashMap<Object, Object> entries = new LinkedHashMap<>(100, 0.75f, true);
    public long maxSize;
    public long currentSize;

    public BoundedCache(long maxSize) {
        this.maxSize = maxSize;
    }

    public int sizeOf(Object value) {
        return 1;
    }

    public void onEntryEvicted(Object key, Object value) {
    }

    public synchronized Object get(Object key) {
        return entries.get(key);
    }

    /** Stores the value, gives back the one it replaces, then evicts down to maxSize. */
    public synchronized Object put(Object key, Object value) {
        Object previous = entries.put(key, value);
        currentSize += sizeOf(value);
        if (previous != null) {
            currentSize -= sizeOf(previous);
        }
        trimToSize(maxSize);
        return previous;
    }

    /** Evicts the least recently used entries until the sizes add up to at most size. */
    public synchronized void trimToSize(long size) {
        Iterator<Map.Entry<Object, Object>> iterator = entries.entrySet().iterator();
        while (currentSize > size && iterator.hasNext()) {
            Map.Entry<Object, Object> eldest = iterator.next();
            iterator.remove();
            currentSize -= sizeOf(eldest.getValue());
            onEntryEvicted(eldest.getKey(), eldest.getValue());
        }
    }
}
