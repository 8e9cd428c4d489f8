package engine;

import app.cache.EvictionListener;

/** Takes back the resources that a memory cache evicts, through its recycler. */
public class ResourceEngine implements EvictionListener {
    public final Recycler recycler = new Recycler();

    public static class Recycler {
        /** Recycles the resource; a child resource is recycled with its parent. */
        public void recycle(SizedResource resource, boolean isChild) {
            resource.recycle();
        }
    }
}
