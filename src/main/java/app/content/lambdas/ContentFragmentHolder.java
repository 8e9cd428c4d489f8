/*
 * Keeps one ContentFragment reference, set once at construction and never changed.
 */
package app.content.lambdas;

import com.elrira.project.rosco.fragments.content.ContentFragment;

public final class ContentFragmentHolder {
    
    public final ContentFragment fragment;
    
    public ContentFragmentHolder(final ContentFragment fragment) {
        this.fragment = fragment;
    }
    
}
