/*
 * Shows the full content list from ContentRepository.contents. When the view is created it warns
 * with a long toast if the list is empty, still attaches a ContentAdapter to the recycler view,
 * and makes the action button navigate to the bestFragment destination. Views are reached through
 * bindingLazy.getValue().
 */
package com.elrira.project.rosco.fragments.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.mc.pedition.trains.rails.R;

import binding.HomeFragmentBinding;

import checks.Validations;

import app.content.ContentAdapter;
import app.content.ContentClickListener;

import java.util.List;

import data.ContentRepository;

import kotlin.jvm.functions.Function0;

import lazy.SynchronizedLazy;

public final class HomeFragment extends Fragment {
    public final SynchronizedLazy bindingLazy;

    public HomeFragment() {
        super();

        // Only stored here; getLayoutInflater() needs the fragment attached, so inflation has to
        // wait until getValue() runs.
        final Function0 initializer = () -> HomeFragmentBinding.inflate(getLayoutInflater());
        this.bindingLazy = new SynchronizedLazy(initializer);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Validations.checkNotNullParameter(inflater, "inflater");

        List places = ContentRepository.contents;

        // An empty list only triggers the toast; the adapter below is attached anyway, so the
        // screen shows an empty list instead of stopping here.
        if (places.isEmpty()) {
            Toast.makeText(this.requireContext(), this.getString(R.string.home_fragment_error), Toast.LENGTH_LONG).show();
        }

        ((HomeFragmentBinding)this.bindingLazy.getValue()).recyclerView
                .setAdapter(new ContentAdapter(places, new ContentClickListener(1, this), 1));

        ((HomeFragmentBinding)this.bindingLazy.getValue()).actionButton
                .setOnClickListener(v -> NavHostFragment.findNavController(this).navigate(R.id.bestFragment));

        ConstraintLayout root = ((HomeFragmentBinding)this.bindingLazy.getValue()).root;

        Validations.checkNotNullExpressionValue(root, "getRoot(...)");

        return root;
    }

    public static final int DEFAULT_INDEX = 0;
}
