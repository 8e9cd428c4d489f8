/*
 * Holds one content card's binding, the adapter that created it, and the my_pink colour, resolved
 * once per holder so that binding can tint without another resource lookup.
 */
package app.content;

import com.mc.pedition.trains.rails.R;

import databinding.ContentItemBinding;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.res.ResourcesCompat;

public final class ContentViewHolder extends RecyclerView.ViewHolder {

    public final ContentAdapter adapter;
    public final ContentItemBinding binding;
    public final int defaultColor;


    public ContentViewHolder(ContentAdapter adapter, ContentItemBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
        defaultColor = ResourcesCompat.getColor(binding.root.getResources(), R.color.my_pink, null);

    }

}
