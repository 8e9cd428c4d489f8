package engine;

/** A cached resource with a size in bytes that can give back what it holds. */
public interface SizedResource {
    int getSize();

    void recycle();
}
