/*
 * Binds one row of the home and favourite lists. inflate gives the row its parent's layout params
 * without adding it to the parent, and the title, preview, favourite icon and action are looked up
 * once per row.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.mc.pedition.trains.rails.R;

/** View binding of content_recycler_item, one row of the home and best lists. */
public final class ContentItemBinding {
    public final ConstraintLayout root;
    public final TextView contentTitle;
    public final ShapeableImageView contentPreview;
    public final ImageView bestIcon;
    public final TextView contentAction;

    private ContentItemBinding(View view) {
        // The row layout's root must be a ConstraintLayout, or this cast throws.
        root = (ConstraintLayout) view;
        contentTitle = view.findViewById(R.id.contentTitle);
        contentPreview = view.findViewById(R.id.contentPreview);
        bestIcon = view.findViewById(R.id.bestIcon);
        contentAction = view.findViewById(R.id.contentAction);
    }

    public static ContentItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds each row itself. A row already attached
        // to a parent would throw when the adapter hands it back.
        return new ContentItemBinding(inflater.inflate(R.layout.content_recycler_item, parent, false));
    }
}
