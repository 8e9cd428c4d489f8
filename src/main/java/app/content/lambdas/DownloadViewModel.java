/*
 * Holds a download screen's state and writes files into the shared external files table.
 * openDownloadStream inserts a MediaStore row, trying first without and then with an explicit file
 * path. Each new row is recorded through savePendingUri, which deletes the previously remembered
 * row, so only one row is tracked at a time. load resets progress and starts a ProgressTicker with
 * the caller's lambda.
 */
package app.content.lambdas;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.lifecycle.d0_2;
import androidx.lifecycle.x0_2;

import java.io.File;
import java.io.OutputStream;
import java.util.LinkedHashSet;

public final class DownloadViewModel extends x0_2 {
    
    public final q5.g_2 stateHolder = new q5.g_2(StateHolderInitializer.INSTANCE);
    
    /**
     * Starts empty; ContentActionListener treats an empty path as nothing to open.
     */
    public String path;
    
    /**
     * Keeps insertion order and holds no duplicates.
     */
    public final LinkedHashSet pendingItems;
    
    public final d0_2 progressLive;
    
    public final l6.j_2 progressFlow;
    
    public DownloadViewModel() {
        
        path = "";
        
        Integer zero;
        
        // progressLive and progressFlow start from the same Integer 0.
        progressLive = new d0_2(zero = Integer.valueOf(0));
        
        progressFlow = l6.f_2.a(zero);
        
        pendingItems = new LinkedHashSet();
        
    }
    
    public static final OutputStream openDownloadStream(final DownloadViewModel viewModel,
            final Activity activity, final String name, final String extensions) throws Exception {
        
        final ContentResolver contentResolver = activity.getContentResolver();
        
        OutputStream outputStream;
        
        // Any exception here, including a null insert, sends control to the catch. The catch
        // repeats the same steps with an explicit _data path, and an exception there reaches the
        // caller.
        try {
            
            final ContentValues contentValues = new ContentValues();
            
            contentValues.put("_display_name", name);
            contentValues.put("mime_type", extensions);
            
            final Uri externalContentUri = MediaStore.Files.getContentUri("external");
            
            // Removes every external files row with this mime_type first, so each type keeps at
            // most the new row.
            contentResolver.delete(externalContentUri, "mime_type = ?", new String[]{extensions});
            
            final Uri insert = contentResolver.insert(externalContentUri, contentValues);
            
            if (insert == null) {
                throw new Exception();
            }
            
            // Recorded before the stream opens, so an open failure leaves this row remembered
            // until the catch path's own delete and save replace it.
            savePendingUri(activity, insert);
            
            outputStream = contentResolver.openOutputStream(insert);
            
        } catch (Exception e) {
            
            final ContentValues contentValues = new ContentValues();
            contentValues.put("_display_name", name);
            contentValues.put("mime_type", extensions);
            // Unlike the first attempt, the fallback names the target file location directly.
            contentValues.put("_data", getDownloadPath(activity, name));
            
            final Uri externalContentUri = MediaStore.Files.getContentUri("external");
            
            contentResolver.delete(externalContentUri, "mime_type = ?", new String[]{extensions});
            
            final Uri insert = contentResolver.insert(externalContentUri, contentValues);
            
            if (insert == null) {
                throw new Exception();
            }
            
            savePendingUri(activity, insert);
            
            outputStream = contentResolver.openOutputStream(insert);
            
        }
        
        return outputStream;
    }
    
    public static String getDownloadPath(final Activity activity, final String name) {
        
        final File path;
        // From API 30 the public Downloads directory is used; older versions use the app's own
        // external Downloads folder. Name "a.zip" becomes that directory plus "/a.zip".
        if (Build.VERSION.SDK_INT >= 30) {
            path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        } else {
            File downloads = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            path = downloads;
        }
        
        return path.getPath() + "/" + name;
    }
    
    /** Deletes the previously stored download entry and remembers the new one. */
    public static void savePendingUri(final Activity activity, final Uri uri) {
        
        SharedPreferences prefs = activity.getSharedPreferences("LOAD_MANAGER_PREFS", 0);
        
        String previousUri = prefs.getString("LOAD_MANAGER_PREFS_URI", "");
        
        ContentResolver resolver = activity.getContentResolver();
        
        // The stored Uri is deleted only when it is non-null and rejected by i6.i_2.h0.
        if (previousUri != null && !i6.i_2.h0(previousUri)) {
            
            Uri oldUri = Uri.parse(previousUri);
            
            // Deletes the old row through its own Uri, with no selection.
            resolver.delete(oldUri, null, null);
            
        }
        
        // apply writes the preference in the background, while the new in-memory value is visible
        // at once.
        prefs.edit().putString("LOAD_MANAGER_PREFS_URI", uri.toString()).apply();
    }
    
    @Override
    public final void b() {
    }
    
    public final void load(ContentFragmentLambda lambda) {
        
        Integer zero = 0;
        
        // 0 is passed to progressLive.f before the ticker is handed to w4.b_2.s, so this reset
        // always comes first.
        progressLive.f(zero);
        
        w4.b_2.s(l3.a_2.s(this), null, new ProgressTicker(this, lambda, null), 3);
    }
    
}
