package listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.elrira.project.rosco.fragments.rateus.RateUsFragment;
import com.mc.pedition.trains.rails.R;

import support.Shared;

/**
 * One of the rate-us buttons. Any answer ends the rate-us prompt; button 0 opens this app's store
 * page and moves on when the screen resumes, the others move on at once.
 */
public final class RateUsClickListener implements View.OnClickListener {
    public final RateUsFragment fragment;
    public final int index;

    public RateUsClickListener(RateUsFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        Shared.showRateUs = false;
        if (index == 0) {
            fragment.navigateOnResume = true;
            Uri page = Uri.parse("market://details?id=" + fragment.requireContext().getPackageName());
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, page));
        } else {
            NavHostFragment.findNavController(fragment).navigate(R.id.action_rateUsFragment_to_contentFragment);
        }
    }
}
