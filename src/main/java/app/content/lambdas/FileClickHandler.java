/*
 * Keeps one ContentFragment reference, set once at construction and never changed.
 */
package app.content.lambdas;

import com.elrira.project.rosco.fragments.content.ContentFragment;

public final class FileClickHandler {
    
    public final ContentFragment fragment;
    
    public FileClickHandler(final ContentFragment fragment) {
        this.fragment = fragment;
    }
    
}
