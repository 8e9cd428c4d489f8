package app.content;

import com.mc.pedition.trains.rails.R;

import databinding.ContentItemBinding;

import recycler.ItemHolder;

import resources.ColorLookup;

public final class ContentViewHolder extends ItemHolder {

    public final ContentAdapter adapter;
    public final ContentItemBinding binding;
    public final int defaultColor;


    public ContentViewHolder(ContentAdapter adapter, ContentItemBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
        defaultColor = ColorLookup.getColor(binding.root.getResources(), R.color.my_pink);

    }

}
