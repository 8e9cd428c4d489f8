package databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of files_recycler_item, one row of a content's file list. */
public final class FilesItemBinding {
    public final ConstraintLayout root;
    public final TextView contentAction;
    public final TextView contentName;

    public FilesItemBinding(ConstraintLayout root, TextView contentAction, TextView contentName) {
        this.root = root;
        this.contentAction = contentAction;
        this.contentName = contentName;
    }
}
