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

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import helpers.AppUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.StringsKt;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import java.io.File;
import java.io.OutputStream;
import java.util.LinkedHashSet;
import java.util.regex.Pattern;

import support.Shared;

public final class DownloadViewModel extends ViewModel {
    
    public final Lazy stateHolder = LazyKt.lazy(StateHolderInitializer.INSTANCE);

    /** Finds links in a content text; group 1 starts at the link itself. */
    public final Lazy<Pattern> linkPattern = LazyKt.lazy(() -> Pattern.compile(
            "(?:^|[\\s\"'>(])((?:https?://)?(?:[\\w-]+\\.)+[a-zA-Z]{2,}(?:/[^\\s\"'<)]*)?)"));
    
    /**
     * Starts empty; ContentActionListener treats an empty path as nothing to open.
     */
    public String path;
    
    /**
     * Keeps insertion order and holds no duplicates.
     */
    public final LinkedHashSet activeDownloads;
    
    public final MutableLiveData progressLive;
    
    public final MutableStateFlow progressFlow;
    
    public DownloadViewModel() {
        
        path = "";
        
        Integer zero;
        
        // progressLive and progressFlow start from the same Integer 0.
        progressLive = new MutableLiveData(zero = Integer.valueOf(0));
        
        progressFlow = StateFlowKt.MutableStateFlow(zero);
        
        activeDownloads = new LinkedHashSet();
        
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
        
        // The stored Uri is deleted only when it is non-null and not blank.
        if (previousUri != null && !StringsKt.isBlank(previousUri)) {
            
            Uri oldUri = Uri.parse(previousUri);
            
            // Deletes the old row through its own Uri, with no selection.
            resolver.delete(oldUri, null, null);
            
        }
        
        // apply writes the preference in the background, while the new in-memory value is visible
        // at once.
        prefs.edit().putString("LOAD_MANAGER_PREFS_URI", uri.toString()).apply();
    }
    
    @Override
    protected final void onCleared() {
    }
    
    public final void load(ContentFragmentLambda lambda) {
        
        Integer zero = 0;
        
        // 0 is set on progressLive before the ticker is launched, so this reset always comes
        // first.
        progressLive.setValue(zero);
        
        AppUtils.launch(Shared.scopeOf(this), null, new ProgressTicker(this, lambda), 3);
    }

    /** The flow that each download's result is emitted on. */
    public final MutableSharedFlow<Object> getContinuation() {
        return (MutableSharedFlow<Object>) stateHolder.getValue();
    }
}
