/*
 * Handles clicks on the content screen, choosing the work from actionId. Actions 2, 3 and 4 form a
 * chain. Each one disables the action button and shows the next label from fragment.actionLabels.
 * Actions 2 and 3 also start a view-model load and install the next listener on the same button,
 * so the current step is recorded only by which listener is attached. Action 4 turns the view
 * model's path into a content Uri under a file provider and asks one target package to open it,
 * falling back to fragment.showLoadError.
 */
package app.content.lambdas;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.lifecycle.LifecycleOwnerKt;

import com.elrira.project.rosco.fragments.content.ContentFragment;

import helpers.AppUtils;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Click handler whose work is picked by {@code actionId}; actions 2 to 4 step the button
 * through its states.
 */
public final class ContentActionListener implements View.OnClickListener {
    
    public final ContentFragment fragment;
    /**
     * 0 goes back, 1 and any unknown value toggle the file list, and 2 to 4 are the button steps.
     */
    public final int actionId;
    
    public ContentActionListener(final ContentFragment fragment, final int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(final View view) {
        
        switch (actionId) {
            
            case 0 -> {
                
                fragment.requireActivity().onBackPressed();
                
            }
            
            case 1 -> {
                
                fragment.toggleFiles();
                
            }
            
            case 2 -> {
                
                // A disabled button takes no clicks, so this step cannot fire twice before its
                // replacement listener is set.
                fragment.getBinding().contentAction.setEnabled(false);
                
                // actionLabels must hold a String[] with at least four entries, since the steps
                // read indexes 1 to 3.
                fragment.getBinding().contentAction.setText(((String[]) fragment.actionLabels.getValue())[1]);
                
                // The load gets a ContentFragmentLambda built with 4, while step 3 passes 2;
                // DownloadViewModel.load hands it to its ProgressTicker.
                fragment.getViewModel().load(new ContentFragmentLambda(fragment, 4));
                
                // The next click on this button runs step 3 instead of step 2 again.
                fragment.getBinding().contentAction.setOnClickListener(new ContentActionListener(fragment, 3));
                
            }
            
            case 3 -> {
                
                fragment.getBinding().contentAction.setEnabled(false);
                
                fragment.getBinding().contentAction.setText(((String[]) fragment.actionLabels.getValue())[2]);
                
                fragment.getViewModel().load(new ContentFragmentLambda(fragment, 2));
                
                fragment.getBinding().contentAction.setOnClickListener(new ContentActionListener(fragment, 4));
                
            }
            
            case 4 -> {
                
                fragment.getBinding().contentAction.setEnabled(false);
                
                fragment.getBinding().contentAction.setText(((String[]) fragment.actionLabels.getValue())[3]);
                
                // With an empty path nothing is opened, and showLoadError runs instead.
                if (!fragment.getViewModel().path.isEmpty()) {
                    
                    // A ButtonResetCoroutine for this fragment is launched before any of the steps
                    // below can throw.
                    AppUtils.launch(LifecycleOwnerKt.getLifecycleScope(fragment), null, new ButtonResetCoroutine(fragment), 3);
                    
                    final File file = new File(fragment.getViewModel().path);
                    
                    final Intent intent = new Intent(Intent.ACTION_VIEW);
                    
                    // The file provider's roots (res/xml/provider_paths.xml): each key is a root
                    // name and each value is a root directory.
                    final Map roots = Collections.singletonMap("downloads", Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS));
                    
                    String path;
                    
                    try {
                        
                        // The canonical form resolves links and "..", so the root match below
                        // compares real locations. A failure here is rethrown as an unchecked
                        // exception and escapes onClick.
                        path = file.getCanonicalPath();
                        
                    } catch (IOException e) {
                        throw new IllegalArgumentException(
                                "Failed to resolve canonical path for " + file);
                    }
                    
                    Map.Entry bestRoot = null;
                    
                    // Among roots that the path starts with, the one with the longest path is kept. For
                    // example, with roots "/data/files" and "/data/files/maps" and a file under
                    // the second, the second wins.
                    for (final Map.Entry next : (Set<Map.Entry>) roots
                            .entrySet()) {
                        
                        final String rootPath = ((File) next.getValue()).getPath();
                        
                        if (path.startsWith(rootPath) && (bestRoot == null
                                || rootPath.length() > ((File) bestRoot.getValue()).getPath().length())) {
                            bestRoot = next;
                        }
                        
                    }
                    
                    // When no root matches, this throws out of onClick, so showLoadError is never
                    // reached.
                    if (bestRoot == null) {
                        
                        throw new IllegalArgumentException("Failed to find configured root that contains " + path);
                        
                    }
                    
                    final String name = ((File) bestRoot.getValue()).getPath();
                    
                    final boolean rootEndsWithSlash = name.endsWith("/");
                    // Cuts the root and its separator off the path. Root "/data/files" has 11
                    // characters, so path "/data/files/maps/a.zip" gives substring(12), which is
                    // "maps/a.zip". A root that ends in "/" drops only its own length.
                    final String uriPath = path.substring(!rootEndsWithSlash ? name.length() + 1
                                                                               : name.length());
                    // The root's key is fully encoded, while "/" is kept in the rest of the path,
                    // so key "shared" yields "shared/maps/a.zip".
                    final String encodedPath = Uri.encode((String) bestRoot.getKey()) + "/" + Uri.encode(
                            uriPath, "/");
                    // Builds a content Uri whose authority is the file provider's and whose path is
                    // encodedPath.
                    final Uri uri = new Uri.Builder().scheme("content")
                                                     .authority("com.mc.pedition.trains.rails.provider")
                                                     .encodedPath(encodedPath)
                                                     .build();
                    
                    final String path2 = file.getName();
                    
                    // Split the file name on "." and use the last part as the type.
                    final String[] delimiters = {"."};
                    
                    final String delimiter = delimiters[0];
                    
                    List parts;
                    
                    if (delimiter.length() == 0) {
                        
                        final Sequence ranges = StringsKt.splitToSequence(path2, delimiters, false, 0);
                        
                        final Iterable rangeIterable = SequencesKt.asIterable(ranges);
                        
                        final ArrayList collected = new ArrayList<>();
                        
                        parts = collected;
                        
                        final Iterator iterator = ranges.iterator();
                        
                        while (iterator.hasNext()) {
                            collected.add(iterator.next());
                        }
                        
                    } else {
                        
                        parts = StringsKt.split(path2, delimiters, false, 0);
                        
                    }
                    
                    intent.setType("." + CollectionsKt.last(parts));
                    
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    
                    // The same Uri also goes in EXTRA_STREAM, for receivers that read the stream
                    // extra instead of the data.
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    
                    final MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
                    
                    // The type comes from the Uri's extension. An extension that MimeTypeMap does
                    // not know gives null, and "text/plain" is used instead.
                    String mimeType = mimeTypeMap.getMimeTypeFromExtension(
                            MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
                    
                    if (mimeType == null) {
                        mimeType = "text/plain";
                    }
                    
                    intent.setDataAndType(uri, mimeType);
                    
                    try {
                        
                        // Restricts the intent to that single package.
                        intent.setPackage("com.mojang.minecraftpe");
                        
                        // A chooser always resolves, so a game that isn't installed is found here.
                        if (intent.resolveActivity(fragment.requireActivity().getPackageManager()) == null) {
                            throw new ActivityNotFoundException();
                        }
                        
                        fragment.requireActivity().startActivity(Intent.createChooser(intent, "Open with"));
                        
                        // Returning here keeps showLoadError for the failure cases only.
                        return;
                        
                    } catch (ActivityNotFoundException ignored) {
                    }
                    
                }
                
                // Reached when the path is empty or when no activity of the game takes the intent.
                fragment.showLoadError();
                
            }
            
            default -> {
                
                // Unknown ids behave like action 1.
                fragment.toggleFiles();
                
            }
            
        }
        
    }
    
}
