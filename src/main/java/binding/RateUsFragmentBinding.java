/*
 * Inflates fragment_rate_us and finds its picture and three buttons by id, once, when the binding
 * is made. The layout's root must be a ConstraintLayout.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.mc.pedition.trains.rails.R;

/** View binding of fragment_rate_us. */
public final class RateUsFragmentBinding {
    public final ConstraintLayout root;
    /**
     * The layout must use ShapeableImageView at this id; findViewById's result is cast to the
     * field type, so another class throws ClassCastException.
     */
    public final ShapeableImageView picture;
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;

    private RateUsFragmentBinding(View view) {
        root = (ConstraintLayout) view;
        picture = view.findViewById(R.id.picture);
        firstButton = view.findViewById(R.id.firstButton);
        secondButton = view.findViewById(R.id.secondButton);
        thirdButton = view.findViewById(R.id.thirdButton);
    }

    public static RateUsFragmentBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the returned root is not yet attached to any container.
        return new RateUsFragmentBinding(inflater.inflate(R.layout.fragment_rate_us, null, false));
    }
}
