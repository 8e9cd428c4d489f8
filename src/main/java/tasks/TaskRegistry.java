package tasks;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Named tasks of the app (jobs, closeables) that are still to be released. */
public final class TaskRegistry {
    public static volatile TaskRegistry instance;

    public final Map<String, Object> items;

    public TaskRegistry(int initialCapacity) {
        items = new ConcurrentHashMap<>(Math.max(initialCapacity, 1));
    }
}
