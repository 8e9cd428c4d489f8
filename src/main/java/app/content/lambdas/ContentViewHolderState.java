/*
 * Gives its RecyclerView.ViewHolder parent the root view from params and keeps the adapter and params for later use.
 */
package app.content.lambdas;

import app.content.ContentAdapter;

import databinding.FilesItemBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class ContentViewHolderState extends RecyclerView.ViewHolder {
    
    public static final int VIEW_TYPE;
    
    public final ContentAdapter presenter;
    
    public final FilesItemBinding params;
    
    static {
        // Fixed at 0 once, when the class loads.
        VIEW_TYPE = 0;
    }
    
    public ContentViewHolderState(final ContentAdapter presenter, final FilesItemBinding params) {
        
        super(params.root);
        
        this.presenter = presenter;
        this.params = params;
    }
    
}
