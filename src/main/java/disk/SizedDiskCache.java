/*
 * Stores each entry as a file named by the lowercase hex SHA-256 of its key's bytes. write lets a
 * DataWriter fill a temporary file, renames it onto the entry's name, then trims the folder by
 * deleting files from the oldest last-modified time onward. Writes are synchronized on the cache.
 * getFile is not synchronized and makes its own digest on each call.
 */
package disk;

import app.cache.DiskCacheWriter;
import app.cache.SafeKey;

import engine.DataWriter;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Comparator;

import keys.CacheKey;

/**
 * A folder of cache entries, each named by the SHA-256 of its key; the oldest entries go once
 * the folder holds more than maxSize bytes.
 */
public final class SizedDiskCache implements DiskCacheWriter {
    public final File directory;
    public final long maxSize;

    public SizedDiskCache(File directory, long maxSize) {
        this.directory = directory;
        this.maxSize = maxSize;
    }

    @Override
    public File getFile(CacheKey key) {
        return new File(directory, nameOf(key));
    }

    @Override
    public synchronized void write(CacheKey key, DataWriter writer) {
        File target = getFile(key);
        // The temp file sits in the same folder as the target, so the finished entry only takes
        // its real name through the rename.
        File temp = new File(directory, target.getName() + ".tmp");
        // Trimming runs only when the writer reports success and the rename succeeds.
        if (writer.write(temp) && temp.renameTo(target)) {
            trim();
        }
        // Runs in every case; after a successful rename no temp file is left, so this only removes
        // a failed write's file.
        temp.delete();
    }

    private void trim() {
        File[] files = directory.listFiles();
        // listFiles gives null when the folder is missing or can't be read; then nothing is
        // trimmed.
        if (files == null) {
            return;
        }
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        // Oldest first; Arrays.sort on objects is stable, so files with equal times keep their
        // listed order.
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        // Example: maxSize 10 with an older 6-byte file and a newer 6-byte file: 12 > 10, so the
        // older one is deleted and the total falls to 6, ending the loop.
        for (int i = 0; i < files.length && total > maxSize; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }

    private static String nameOf(CacheKey key) {
        SafeKey safeKey;
        try {
            // A fresh digest per call, so concurrent getFile calls share no MessageDigest state.
            safeKey = new SafeKey(MessageDigest.getInstance("SHA-256"));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
        key.updateDiskCacheKey(safeKey.digest);
        StringBuilder name = new StringBuilder();
        for (byte b : safeKey.digest.digest()) {
            // Two hex digits per byte, so the 32-byte digest gives a 64-character name.
            name.append(String.format("%02x", b));
        }
        return name.toString();
    }
}
