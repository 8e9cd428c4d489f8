/*
 * Binds fragment_content's views. inflate makes the layout with no parent and hands its root to
 * bind. bind looks up the title, text, links, file-list controls, progress bar, favourite icon and
 * action button by id once. bind also accepts a view inflated elsewhere, as long as its root is a
 * ConstraintLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mc.pedition.trains.rails.R;

import items.LinksView;

/** View binding of fragment_content. */
public final class ContentBinding {
    public final ConstraintLayout root;
    public final TextView titleText;
    public final TextView contentText;
    public final LinksView linksView;
    public final TextView filesHeader;
    public final TextView filesToggle;
    public final RecyclerView filesList;
    public final View filesDivider;
    public final ProgressBar progressBar;
    public final ImageView bestIcon;
    public final Button contentAction;

    private ContentBinding(View view) {
        // Any other root class throws ClassCastException.
        root = (ConstraintLayout) view;
        // Each lookup gives null when the id is missing from the view; nothing here checks for
        // that.
        titleText = view.findViewById(R.id.titleText);
        contentText = view.findViewById(R.id.contentText);
        // findViewById's result is cast to the field type, so the layout must declare
        // items.LinksView at this id, or a ClassCastException follows.
        linksView = view.findViewById(R.id.linksView);
        filesHeader = view.findViewById(R.id.filesHeader);
        filesToggle = view.findViewById(R.id.filesToggle);
        filesList = view.findViewById(R.id.filesList);
        filesDivider = view.findViewById(R.id.filesDivider);
        progressBar = view.findViewById(R.id.progressBar);
        bestIcon = view.findViewById(R.id.bestIcon);
        contentAction = view.findViewById(R.id.contentAction);
    }

    /**
     * bind does the lookups on its own; inflate only adds the inflation step in front of it.
     */
    public static ContentBinding bind(View view) {
        return new ContentBinding(view);
    }

    public static ContentBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes are not applied until a container
        // adds it.
        return bind(inflater.inflate(R.layout.fragment_content, null, false));
    }
}
