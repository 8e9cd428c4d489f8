/*
 * RecyclerView adapter serving three list kinds chosen by type. Type 0 shows content cards tinted
 * with one default colour. Type 1 shows favourite cards whose star tint reflects each item's best
 * flag. Any other value shows a file list taken from an ExtFiles. onCreateViewHolder and
 * onBindViewHolder switch on the same type, so each bind branch casts the holder its matching
 * create branch produced. Clicks go through ClickListener with codes 0, 3 and 2, which route back
 * to the listener held here.
 */
package app.content;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import best.BestViewHolder;

import coil.target.ImageViewTarget;

import com.google.android.material.imageview.ShapeableImageView;
import com.mc.pedition.trains.rails.R;
import com.elrira.project.rosco.logic.models.Content;
import com.elrira.project.rosco.logic.models.ExtFile;
import com.elrira.project.rosco.logic.models.ExtFiles;

import databinding.ContentItemBinding;
import databinding.FilesItemBinding;

import helpers.AppUtils;

import imageload.ImageFetcher;
import imageload.ImageFetchers;

import imagerequest.ImageRequestBuilder;

import app.content.lambdas.FileClickHandler;
import app.content.lambdas.ContentViewHolderState;

import java.util.List;

import support.Shared;

public final class ContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Types 0 and 1 expect a List of Content with a ContentClickListener; 2 expects ExtFiles with
     * a FileClickHandler.
     */
    public final int type;

    public final Object items;
    public final Object listener;


    /**
     * File-list constructor; type is fixed at 2.
     */
    public ContentAdapter(ExtFiles items, FileClickHandler listener) {
        this.type = 2;

        this.items = items;
        this.listener = listener;
    }

    public ContentAdapter(List items, ContentClickListener listener, int mode) {
        // Both branches assign the same way, so mode is stored as the type unchanged.
        switch (mode) {
            case 0:
            case 1:
                this.type = mode;

                this.items = items;
                this.listener = listener;
                break;
            default:
                this.type = mode;

                this.items = items;
                this.listener = listener;
                break;
        }
    }

    @Override
    public final int getItemCount() {
        switch (type) {
            case 0:
                return ((List) items).size();

            case 1:
                return ((List) items).size();

            default:
                // For the file list the count comes from the wrapped list; for example, an
                // ExtFiles holding 3 files gives 3 rows.
                return ((ExtFiles) items).getList().size();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (type) {
            case 0:
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                ContentItemBinding binding = ContentItemBinding.inflate(inflater, parent);

                return new ContentViewHolder(this, binding);

            case 1:
                // Type 1 breaks out of the switch and reaches the BestViewHolder creation after
                // it.
                break;

            default:
                inflater = LayoutInflater.from(parent.getContext());

                // Inflated without attaching to the parent, as RecyclerView requires; the binding
                // is then assembled by hand from looked-up children.
                View view = inflater.inflate(R.layout.files_recycler_item, parent, false);

                // i holds the id being checked, so a failed lookup names the missing view in the
                // exception. contentAction is checked first, then contentName.
                int i = R.id.contentAction;
                TextView action = (TextView) Shared.findChildViewById(view, i);
                if (action != null) {
                    i = R.id.contentName;
                    TextView name = (TextView) Shared.findChildViewById(view, i);
                    if (name != null) {
                        // The cast requires the layout's root to be a ConstraintLayout.
                        ConstraintLayout root = (ConstraintLayout) view;
                        FilesItemBinding binding2 = new FilesItemBinding(root, action, name);

                        return new ContentViewHolderState(this, binding2);
                    }
                }

                String missingId = view.getResources().getResourceName(i);

                // Thrown when either required child is absent, instead of returning a holder with
                // null views.
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new BestViewHolder(this, ContentItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int c;
        int s;
        ContentItemBinding binding;

        switch (type) {
            case 0:
                ContentViewHolder contentViewHolder = (ContentViewHolder) holder;

                // Casting items to a List relies on type 0 having come from the List constructor.
                Content content = (Content) ((List) items).get(position);

                binding = contentViewHolder.binding;
                binding.contentTitle.setText(content.getTitle().getText());

                // Load preview
                String preview = content.getPreview();

                // An empty preview gives the image a fixed height and hides it. Visibility 4 is
                // INVISIBLE, so the view still takes that height in layout. getPreview must not
                // return null here.
                if (preview.length() == 0) {
                    ShapeableImageView previewView = binding.contentPreview;
                    android.view.ViewGroup.LayoutParams layoutParams = previewView.getLayoutParams();

                    layoutParams.height = AppUtils.emptyPreviewHeight();
                    previewView.setLayoutParams(layoutParams);
                    previewView.setVisibility(4);

                } else {
                    ShapeableImageView view2 = binding.contentPreview;
                    // A recycled holder may still hide the preview of an earlier empty row.
                    view2.setVisibility(View.VISIBLE);

                    Context context = view2.getContext();
                    // The fetcher comes from the view's context; enqueue schedules the preview
                    // load into the image view without blocking the bind.
                    ImageFetcher loader = ImageFetchers.get(context);
                    Object input = view2.getContext();
                    ImageRequestBuilder request = new ImageRequestBuilder((Context) input);

                    request.data = preview;
                    request.target = new ImageViewTarget(view2);
                    request.resolvedLifecycle = null;
                    request.resolvedSizeResolver = null;
                    request.resolvedScale = null;

                    loader.enqueue(request.build());
                }

                // Set colors
                c = contentViewHolder.defaultColor;

                // Type 0 tints the star and the action button with the same default colour and
                // sets white text, since -1 is opaque white.
                ColorStateList strokeColor = ColorStateList.valueOf(c);

                binding.bestIcon.setImageTintList(strokeColor);

                strokeColor = ColorStateList.valueOf(c);

                TextView textView = binding.contentAction;
                textView.setBackgroundTintList(strokeColor);
                textView.setTextColor(-1);

                View v = binding.root;

                // The label reflects attached files: an empty ExtFiles list picks the no-files
                // string.
                if (content.getExtFiles().getList().isEmpty()) {
                    s = R.string.recycler_item_action_no_files;

                    String action2 = v.getContext().getString(s);

                    textView.setText(action2);
                } else {
                    s = R.string.recycler_item_action;

                    String action2 = v.getContext().getString(s);

                    textView.setText(action2);
                }

                // ClickListener type 0 makes both the row and its button forward this content to
                // the adapter's ContentClickListener.
                ClickListener listener = new ClickListener(contentViewHolder.adapter, 0, content);
                v.setOnClickListener(listener);
                textView.setOnClickListener(listener);
                break;

            case 1:
                // Type 1 rows repeat the title and preview steps of type 0 but take their colours
                // from BestViewHolder.
                BestViewHolder contentViewHolder2 = (BestViewHolder) holder;

                Content content2 = (Content) ((List) items).get(position);

                binding = contentViewHolder2.binding;
                binding.contentTitle.setText(content2.getTitle().getText());

                // Load preview
                String preview2 = content2.getPreview();

                if (preview2.length() == 0) {
                    ShapeableImageView previewView = binding.contentPreview;
                    android.view.ViewGroup.LayoutParams layoutParams = previewView.getLayoutParams();

                    layoutParams.height = AppUtils.emptyPreviewHeight();
                    previewView.setLayoutParams(layoutParams);
                    previewView.setVisibility(4);

                } else {
                    ShapeableImageView view2 = binding.contentPreview;
                    // A recycled holder may still hide the preview of an earlier empty row.
                    view2.setVisibility(View.VISIBLE);

                    Context context = view2.getContext();
                    ImageFetcher loader = ImageFetchers.get(context);
                    Object input = view2.getContext();
                    ImageRequestBuilder request = new ImageRequestBuilder((Context) input);

                    request.data = preview2;
                    request.target = new ImageViewTarget(view2);
                    request.resolvedLifecycle = null;
                    request.resolvedSizeResolver = null;
                    request.resolvedScale = null;

                    loader.enqueue(request.build());
                }

                // Set colors
                c = contentViewHolder2.bestColor;
                s = contentViewHolder2.defaultColor;

                int color;

                // The star shows bestColor for favourites and defaultColor otherwise; the action
                // button is not retinted in this branch.
                if (content2.getBest()) {
                    color = c;
                } else {
                    color = s;
                }

                strokeColor = ColorStateList.valueOf(color);

                binding.bestIcon.setImageTintList(strokeColor);

                View v2 = binding.root;
                String action;

                if (content2.getExtFiles().getList().isEmpty()) {
                    s = R.string.recycler_item_action_no_files;

                    action = v2.getContext().getString(s);
                } else {
                    s = R.string.recycler_item_action;

                    action = v2.getContext().getString(s);
                }

                textView = binding.contentAction;
                textView.setText(action);

                // Type 3 falls to the default branch of ClickListener, which forwards the click as
                // type 0 does.
                ClickListener listener2 = new ClickListener(contentViewHolder2.adapter, 3, content2);
                v2.setOnClickListener(listener2);
                textView.setOnClickListener(listener2);
                break;

            default:
                ContentViewHolderState filesHolder = (ContentViewHolderState) holder;

                // position indexes the same list whose size getItemCount reports.
                ExtFile file = (ExtFile) ((ExtFiles) items).getList().get(position);

                FilesItemBinding binding2 = filesHolder.params;
                binding2.contentName.setText(file.getTitle());

                // Type 2 makes a click on the row or its button start downloading this file
                // through the adapter held by the holder.
                ClickListener listener3 = new ClickListener(filesHolder.presenter, 2, file);
                binding2.root.setOnClickListener(listener3);
                binding2.contentAction.setOnClickListener(listener3);
                break;
        }
    }

}
