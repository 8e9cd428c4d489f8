/*
 * Gives its h1 parent the root view from params and keeps the adapter and params for later use.
 */
package app.content.lambdas;

import app.content.ContentAdapter;

import binding.ViewHolderParams;

import e1.h1;

public final class ContentViewHolderState extends h1 {
    
    public static final int VIEW_TYPE;
    
    public final ContentAdapter presenter;
    
    public final ViewHolderParams params;
    
    static {
        // Fixed at 0 once, when the class loads.
        VIEW_TYPE = 0;
    }
    
    public ContentViewHolderState(final ContentAdapter presenter, final ViewHolderParams params) {
        
        super(params.root);
        
        this.presenter = presenter;
        this.params = params;
    }
    
}
