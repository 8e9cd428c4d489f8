/*
 * Inflates fragment_home and finds its list and action button once. The layout's root must be a
 * ConstraintLayout, or the constructor's cast throws.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mc.pedition.trains.rails.R;

/** View binding of fragment_home. */
public final class HomeFragmentBinding {
    public final ConstraintLayout root;
    public final RecyclerView recyclerView;
    public final Button actionButton;

    private HomeFragmentBinding(View view) {
        root = (ConstraintLayout) view;
        recyclerView = view.findViewById(R.id.recyclerView);
        // An id that is missing from the layout leaves its field null rather than failing when it
        // is inflated.
        actionButton = view.findViewById(R.id.actionButton);
    }

    public static HomeFragmentBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and attachToRoot false, so the view stays detached.
        return new HomeFragmentBinding(inflater.inflate(R.layout.fragment_home, null, false));
    }
}
