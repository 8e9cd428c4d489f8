package app.content;

import androidx.fragment.app.Fragment;

import com.mc.pedition.trains.rails.R;
import com.elrira.project.rosco.fragments.best.BestFragment;
import com.elrira.project.rosco.fragments.home.HomeFragment;
import com.elrira.project.rosco.logic.models.Content;

import data.ContentRepository;

import listeners.OnContentClickListener;

import support.Shared;

/**
 * Type 0 must be given a BestFragment and always opens the content screen. Other types must be
 * given a HomeFragment, where the rate-us flag takes priority. A mismatched fragment fails the
 * cast.
 */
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
                boolean showRateUs;

                // Remember the selected content
                ContentRepository.selectedContent = content;

                // Open the content screen
                com.bumptech.glide.c_2.f((BestFragment) fragment).h(R.id.contentFragment);
                break;

            default:
                // The selection is stored before navigating in both paths, including the rate-us
                // path.
                ContentRepository.selectedContent = content;

                showRateUs = Shared.showRateUs;

                if (showRateUs) {
                    com.bumptech.glide.c_2.f((HomeFragment) fragment).h(R.id.rateUsFragment);
                } else {
                    com.bumptech.glide.c_2.f((HomeFragment) fragment).h(R.id.contentFragment);
                }
                break;
        }
    }
}
