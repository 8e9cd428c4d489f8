package recycler;

import androidx.recyclerview.widget.RecyclerView;

/** The app's list adapters, over its one holder type. */
public abstract class ItemAdapter extends RecyclerView.Adapter<ItemHolder> {
}
