/*
 * Stand-in for the device's media store (ContentProvider authority "media"), which a test host
 * lacks: keeps the inserted rows, deletes them by uri or by "mime_type = ?", and opens a row's file
 * under the Downloads folder (or at its "_data" path) for writing.
 */
package stubs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class MediaStoreStub extends ContentProvider {
    public final Map<Long, ContentValues> rows = new LinkedHashMap<>();
    private long nextId = 1;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        long id = nextId++;
        rows.put(id, new ContentValues(values));
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        if (isRow(uri)) {
            return rows.remove(ContentUris.parseId(uri)) == null ? 0 : 1;
        }
        int count = 0;
        // Only this exact selection string is understood here. Any other selection, including
        // null, deletes nothing, unlike the platform media store, which applies it as a filter.
        if ("mime_type = ?".equals(selection)) {
            for (Iterator<ContentValues> it = rows.values().iterator(); it.hasNext(); ) {
                if (selectionArgs[0].equals(it.next().getAsString("mime_type"))) {
                    it.remove();
                    count++;
                }
            }
        }
        return count;
    }

    @Override
    public synchronized ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        ContentValues row = isRow(uri) ? rows.get(ContentUris.parseId(uri)) : null;
        if (row == null) {
            throw new FileNotFoundException(uri.toString());
        }
        String data = row.getAsString("_data");
        File file = data != null ? new File(data)
                : new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                        row.getAsString("_display_name"));
        file.getParentFile().mkdirs();
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    /**
     * This stub returns no cursor and updates nothing, unlike the platform media store.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    private static boolean isRow(Uri uri) {
        String last = uri.getLastPathSegment();
        return last != null && last.matches("\\d+");
    }
}
