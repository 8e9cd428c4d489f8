/*
 * Robolectric tests of the caching pieces. They cover the disk cache, both built by
 * InternalDiskCacheFactory and driven directly; SizedLruCache in its size-weighed and key-counting
 * forms; ObjectPool's reuse limit and locking; and MemorySizeCalculator's low-RAM case. Disk
 * entries are written by lambdas that write zero-filled files of a chosen size. Keys are lambdas
 * that feed a name's UTF-8 bytes to the digest.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;

import app.cache.InternalDiskCacheFactory;
import app.cache.MemorySizeCalculator;
import app.cache.ObjectPool;
import app.cache.PoolEntry;
import app.cache.SizedLruCache;

import config.CacheLocation;
import decoder.ParserState;

import disk.SizedDiskCache;

import engine.ResourceEngine;
import engine.SizedResource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import keys.CacheKey;

import model.ModelLookup;
import model.PooledModelKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The disk cache, the memory caches and the object pool. */
@RunWith(RobolectricTestRunner.class)
public class CacheTest {
    /**
     * The same name always gives the same digest input, so key("a") made twice names the same
     * file.
     */
    private static CacheKey key(String name) {
        return digest -> digest.update(name.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Has the DataWriter shape that write expects; an IOException becomes false, which write
     * treats as a failed write.
     */
    private static boolean write(File file, int size) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Test
    public void diskCacheWritesAndFindsEntriesByKeyUnderTheCacheDir() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The factory is expected to place the cache in a folder with the CacheLocation's name
        // under the app's cache dir.
        SizedDiskCache cache = new InternalDiskCacheFactory(new CacheLocation(context, "images")).build();
        assertEquals(new File(context.getCacheDir(), "images"), cache.directory);
        // 262144000 equals 250 × 1024 × 1024 bytes, the size the factory is expected to give.
        assertEquals(262144000L, cache.maxSize);
        cache.write(key("a"), file -> write(file, 3));
        assertEquals(3, cache.getFile(key("a")).length());
        assertFalse(cache.getFile(key("a")).equals(cache.getFile(key("b"))));
        // A null folder name puts the cache directly in the cache dir.
        assertEquals(context.getCacheDir(), new InternalDiskCacheFactory(new CacheLocation(context, null)).build().directory);

        Context noCacheDir = new ContextWrapper(context) {
            @Override
            public File getCacheDir() {
                return null;
            }
        };
        // With no cache dir the factory is expected to return null instead of a cache.
        assertNull(new InternalDiskCacheFactory(new CacheLocation(noCacheDir, "images")).build());
    }

    @Test
    public void diskCacheDropsItsOldestEntriesPastItsSize() throws Exception {
        File dir = Files.createTempDirectory("cache").toFile();
        // A maxSize of 10 bytes means two 6-byte entries, 12 bytes in all, can't both stay.
        SizedDiskCache cache = new SizedDiskCache(dir, 10);
        cache.write(key("old"), file -> write(file, 6));
        // Backdating makes "old" the oldest file whatever the file system's time resolution, so
        // trim deletes it: 12 > 10, and removing it leaves 6.
        cache.getFile(key("old")).setLastModified(1000);
        cache.write(key("new"), file -> write(file, 6));
        assertFalse(cache.getFile(key("old")).exists());
        assertTrue(cache.getFile(key("new")).exists());
        // A writer that returns false is expected to leave no entry file behind.
        cache.write(key("failed"), file -> false);
        assertFalse(cache.getFile(key("failed")).exists());
    }

    /**
     * A resource whose size is fixed when it is made and which records whether it was recycled.
     */
    static final class Resource implements SizedResource {
        final int size;
        boolean recycled;

        Resource(int size) {
            this.size = size;
        }

        @Override
        public int getSize() {
            return size;
        }

        @Override
        public void recycle() {
            recycled = true;
        }
    }

    @Test
    public void sizedCacheEvictsBySizeAndRecyclesThroughTheEngine() {
        SizedLruCache cache = new SizedLruCache(100);
        // Set before any put, so each eviction goes to the engine's recycler, which calls recycle
        // on the resource.
        cache.owner = new ResourceEngine();
        Resource first = new Resource(60);
        Resource second = new Resource(30);
        cache.put("first", first);
        cache.put("second", second);
        // Reading "first" makes it the most recently used. "second" is now the eldest, so it is
        // evicted when "third" lifts the total from 90 to 120.
        cache.get("first");
        cache.put("third", new Resource(30));
        assertTrue(second.recycled);
        assertFalse(first.recycled);

        // Level 20 is expected to evict the eldest, "first" at 60, leaving "third" at 30 of the
        // 90.
        cache.trimMemory(20);
        assertNull(cache.get("first"));
        assertTrue(cache.get("third") != null);
        // Level 40 is expected to empty the cache, "third" included.
        cache.trimMemory(40);
        assertNull(cache.get("third"));
    }

    @Test
    public void countedCacheKeepsFiveHundredAndReturnsEvictedKeysToThePool() {
        // The pool is static and shared, so it is cleared first; the count then holds only this
        // test's returns.
        PooledModelKey.pool.clear();
        SizedLruCache cache = new SizedLruCache(new ModelLookup());
        List<PooledModelKey> keys = new ArrayList<>();
        // There are 501 puts into a cache expected to hold 500 keys, so only keys.get(0), the
        // least recently used, is evicted and pooled.
        for (int i = 0; i < 501; i++) {
            keys.add(new PooledModelKey());
            cache.put(keys.get(i), "model");
        }
        assertSame(keys.get(0), PooledModelKey.pool.peek());
        assertEquals(1, PooledModelKey.pool.size());
        // Level 15 is expected to evict 250 of the 500 keys, taking the pool from 1 to 251.
        cache.trimMemory(15);
        assertEquals(251, PooledModelKey.pool.size());
        // Level 10 is expected to evict nothing more.
        cache.trimMemory(10);
        assertEquals(251, PooledModelKey.pool.size());
    }

    @Test
    public void poolReusesAtMostTenEntriesAndRecyclesUnderTheSameLock() throws Exception {
        ObjectPool pool = new ObjectPool(0);
        PoolEntry entry = pool.obtain();
        pool.release(entry);
        // A released entry is expected to come back from the next obtain rather than a new one.
        assertSame(entry, pool.obtain());
        // Twelve releases into a pool that the obtain above left empty; only ten are expected to
        // be kept.
        for (int i = 0; i < 12; i++) {
            pool.release(new PoolEntry());
        }
        assertEquals(10, pool.pool.size());

        ParserState state = new ParserState();
        Thread recycler = new Thread(() -> pool.recycle(state));
        // The test holds pool.pool's own lock, so a recycle that locks on the same object must
        // block.
        synchronized (pool.pool) {
            recycler.start();
            recycler.join(300);
            // After 300 ms the recycling thread is expected to still be waiting for the lock.
            assertTrue(recycler.isAlive());
        }
        // Once the lock is released, recycle finishes and the state is expected to be in the pool.
        recycler.join();
        assertTrue(pool.pool.contains(state));
    }

    @Test
    public void lowRamDevicesGetNoMultiplier() {
        Context context = RuntimeEnvironment.getApplication();
        // On a default Robolectric device the multiplier is expected to be 1.
        assertEquals(1f, new MemorySizeCalculator(context).multiplier, 0f);
        // The shadow changes what isLowRamDevice reports, which affects calculators made after
        // this call.
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setIsLowRamDevice(true);
        assertEquals(0f, new MemorySizeCalculator(context).multiplier, 0f);
    }
}
