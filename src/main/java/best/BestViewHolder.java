/*
 * Holds one list row's binding and the adapter that owns it. It resolves two colours once, when
 * the row is created, so binding an item needs no resource lookup.
 */
package best;

import com.mc.pedition.trains.rails.R;

import app.content.ContentAdapter;

import databinding.ContentItemBinding;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

/** A row of the favourites list; its icon tint tells whether the item is a favourite. */
public final class BestViewHolder extends RecyclerView.ViewHolder {

    public final ContentAdapter adapter;
    public final ContentItemBinding binding;
    public final int bestColor;
    public final int defaultColor;

    public BestViewHolder(ContentAdapter adapter, ContentItemBinding binding) {
        // The row's root view is the view that RecyclerView lays out and recycles.
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
        // Both colours come from the row's own resources, with a null theme; bestColor is my_pink
        // and defaultColor is my_transparency.
        bestColor = ResourcesCompat.getColor(binding.root.getResources(), R.color.my_pink, null);
        defaultColor = ResourcesCompat.getColor(binding.root.getResources(), R.color.my_transparency, null);
    }
}
