/*
 * Builds the favourites screen. When its view is created it filters the shared
 * ContentRepository.contents list down to items whose id appears in ContentRepository.bestIds,
 * shows or hides an empty-state view, hands the filtered list to a ContentAdapter and makes the
 * action button pop the back stack. Every view access goes through bindingLazy.getValue() cast to
 * BestFragmentBinding.
 */
package com.elrira.project.rosco.fragments.best;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.elrira.project.rosco.logic.models.Content;

import binding.BestFragmentBinding;

import checks.Validations;

import app.content.ContentAdapter;
import app.content.ContentClickListener;

import java.util.ArrayList;
import java.util.List;

import data.ContentRepository;

import kotlin.jvm.functions.Function0;

import lazy.SynchronizedLazy;

public final class BestFragment extends Fragment {

    /**
     * Holds the inflation lambda for the view binding; the binding is reached through getValue()
     * and cast at each use below.
     */
    public final SynchronizedLazy bindingLazy;

    public BestFragment() {
        super();
        // The lambda is only stored here, not run, because getLayoutInflater() needs the fragment
        // attached to a host.
        Function0 initializer = () -> BestFragmentBinding.inflate(getLayoutInflater());
        this.bindingLazy = new SynchronizedLazy(initializer);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Validations.checkNotNullParameter(inflater, "inflater");

        List places = ContentRepository.contents;

        // Keep only the contents marked as best
        ArrayList data = new ArrayList<>();
        for (Content it : (List<Content>) places) {
            // Filtering runs on every onCreateView, so the screen reflects the current bestIds
            // each time it is built; for example contents with ids 3, 5 and 8 and bestIds {5}
            // leave only the item with id 5.
            if (ContentRepository.bestIds.contains(it.getId())) {
                data.add(it);
            }
        }

        // The empty view shows only while there is no favourite, and the list is still attached
        // even when empty.
        if (data.isEmpty()) {
            ((BestFragmentBinding)this.bindingLazy.getValue()).emptyView.setVisibility(View.VISIBLE);
        } else {
            ((BestFragmentBinding)this.bindingLazy.getValue()).emptyView.setVisibility(View.GONE);
        }

        ((BestFragmentBinding)this.bindingLazy.getValue()).recyclerView.setAdapter(
                new ContentAdapter(data, new ContentClickListener(0, this), 0));

        ((BestFragmentBinding)this.bindingLazy.getValue()).actionButton.setOnClickListener(v -> NavHostFragment.findNavController(this).popBackStack());

        ConstraintLayout root = ((BestFragmentBinding)this.bindingLazy.getValue()).root;

        Validations.checkNotNullExpressionValue(root, "getRoot(...)");

        return root;
    }

    public static final int DEFAULT_INDEX = 0;
}
