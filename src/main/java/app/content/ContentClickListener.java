/*
 * Reacts to a tapped content item by storing it as the repository's current content and then
 * navigating. Type 0 is used with a BestFragment and always opens the content screen. Any other
 * type is used with a HomeFragment and opens the rate-us screen instead while the shared
 * showRateUs flag is set.
 */
package app.content;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.mc.pedition.trains.rails.R;
import com.elrira.project.rosco.fragments.best.BestFragment;
import com.elrira.project.rosco.fragments.home.HomeFragment;
import com.elrira.project.rosco.logic.models.Content;

import data.ContentRepository;

import listeners.OnContentClickListener;

import support.Shared;

public final class ContentClickListener implements OnContentClickListener {
    public final int type;
    public final Fragment fragment;

    public ContentClickListener(int type, Fragment fragment) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onContentClick(Content content) {
        switch (type) {
            case 0:
                // Declared in case 0 but assigned and read only in the default branch, which the
                // single switch scope allows.
                boolean showRateUs;

                // Remember the selected content
                ContentRepository.current = content;

                // Open the content screen
                NavHostFragment.findNavController((BestFragment) fragment).navigate(R.id.contentFragment);
                break;

            default:
                ContentRepository.current = content;

                showRateUs = Shared.showRateUs;

                if (showRateUs) {
                    NavHostFragment.findNavController((HomeFragment) fragment).navigate(R.id.rateUsFragment);
                } else {
                    NavHostFragment.findNavController((HomeFragment) fragment).navigate(R.id.contentFragment);
                }
                break;
        }
    }
}
