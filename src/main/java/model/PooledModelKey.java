package model;

import java.util.ArrayDeque;
import java.util.Queue;

/** A model key that goes back to the shared pool when its cache evicts it. */
public class PooledModelKey {
    public static final Queue<PooledModelKey> pool = new ArrayDeque<>();
}
