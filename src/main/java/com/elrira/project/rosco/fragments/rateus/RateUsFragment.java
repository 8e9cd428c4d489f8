/*
 * Rating screen for the item held in ContentRepository.current. onCreateView shows its preview
 * image, enqueued on an image loader, or a blank space of fixed height when the preview string is
 * empty, and attaches a RateUsClickListener with index 0, 1 or 2 to each of three buttons. With no
 * current item it navigates straight to the content screen. onResume does the same navigation when
 * the public navigateOnResume flag is true; this class never sets that flag itself.
 */
package com.elrira.project.rosco.fragments.rateus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import kotlin.jvm.functions.Function0;

import coil.target.ImageViewTarget;

import androidx.navigation.fragment.NavHostFragment;
import com.google.android.material.imageview.ShapeableImageView;
import com.mc.pedition.trains.rails.R;
import com.elrira.project.rosco.logic.models.Content;

import binding.RateUsFragmentBinding;

import checks.Validations;

import imageload.ImageFetcher;
import imageload.ImageFetchers;

import listeners.RateUsClickListener;

import data.ContentRepository;

import lazy.SynchronizedLazy;

import imagerequest.ImageRequestBuilder;

import helpers.AppUtils;

public final class RateUsFragment extends Fragment {
    // When set, the fragment moves on to the content screen as soon as it resumes
    public boolean navigateOnResume;
    public final SynchronizedLazy bindingLazy;

    @Override
    public final void onResume() {
        super.onResume();
        // isAdded() is checked first so navigation is attempted only while the fragment is
        // attached to its activity.
        if (this.isAdded() && this.navigateOnResume) {
            NavHostFragment.findNavController(this).navigate(R.id.action_rateUsFragment_to_contentFragment);
        }
    }

    public RateUsFragment() {
        super();
        Function0 initializer = () -> RateUsFragmentBinding.inflate(getLayoutInflater());
        this.bindingLazy = new SynchronizedLazy(initializer);
    }

    /**
     * Shorthand for unwrapping bindingLazy and casting to RateUsFragmentBinding, used for every
     * view access below.
     */
    public final RateUsFragmentBinding getBinding() {
        return (RateUsFragmentBinding)this.bindingLazy.getValue();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Validations.checkNotNullParameter(inflater, "inflater");
        // With no current item there is nothing to show, so it navigates away but still returns
        // the binding root as this fragment's view.
        if (ContentRepository.current == null) {
            NavHostFragment.findNavController(this).navigate(R.id.action_rateUsFragment_to_contentFragment);
            return this.getBinding().root;
        }

        Content current = ContentRepository.current;
        Validations.checkNotNull(current);
        // An empty preview keeps the layout stable: the image view is sized to
        // AppUtils.emptyPreviewHeight() and made INVISIBLE, which unlike GONE keeps its space in
        // the layout.
        if (current.getPreview().length() == 0) {
            ViewGroup.LayoutParams params = this.getBinding().picture.getLayoutParams();
            params.height = AppUtils.emptyPreviewHeight();
            this.getBinding().picture.setLayoutParams(params);
            this.getBinding().picture.setVisibility(View.INVISIBLE);
        } else {
            ShapeableImageView picture = this.getBinding().picture;
            Validations.checkNotNullExpressionValue(picture, "picture");
            current = ContentRepository.current;
            Validations.checkNotNull(current);
            String preview = current.getPreview();
            ImageFetcher loader = ImageFetchers.get(picture.getContext());
            // The request loads the preview string into the image view through an ImageViewTarget,
            // with no placeholder, error or fallback drawable set.
            ImageRequestBuilder request = new ImageRequestBuilder(picture.getContext());
            request.data = preview;
            request.target = new ImageViewTarget(picture);
            request.placeholder = null;
            request.error = null;
            request.fallback = null;
            loader.enqueue(request.build());
        }

        // Each button gets its own listener carrying this fragment and a distinct index from 0 to
        // 2.
        this.getBinding().firstButton.setOnClickListener(new RateUsClickListener(this, 0));
        this.getBinding().secondButton.setOnClickListener(new RateUsClickListener(this, 1));
        this.getBinding().thirdButton.setOnClickListener(new RateUsClickListener(this, 2));
        ConstraintLayout root = this.getBinding().root;
        Validations.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    public static final int DEFAULT_INDEX = 0;
}
