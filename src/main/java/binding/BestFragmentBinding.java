/*
 * Inflates fragment_best and finds its list, its empty-state text and its action button once, so a
 * fragment reaches them through fields rather than repeated findViewById calls.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mc.pedition.trains.rails.R;

/** View binding of fragment_best. */
public final class BestFragmentBinding {
    public final ConstraintLayout root;
    public final RecyclerView recyclerView;
    public final TextView emptyView;
    public final Button actionButton;

    private BestFragmentBinding(View view) {
        // Assumes the layout's root is a ConstraintLayout; any other root type throws
        // ClassCastException here.
        root = (ConstraintLayout) view;
        // findViewById gives null for an id that is not in the layout, so a field can be null
        // without failing here.
        recyclerView = view.findViewById(R.id.recyclerView);
        emptyView = view.findViewById(R.id.emptyView);
        actionButton = view.findViewById(R.id.actionButton);
    }

    public static BestFragmentBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not applied until a container adds the
        // view.
        return new BestFragmentBinding(inflater.inflate(R.layout.fragment_best, null, false));
    }
}
