/*
 * Tests the rate-us screen reached by tapping a home row. openRateUs returns the controller so a
 * test can pause and resume the activity. Rating starts a view intent for the app's store page and
 * moves on to content only after a resume. "Later" moves on at once. Both clear Shared.showRateUs.
 * With no current item, the screen falls back to home and shows an error toast.
 */
package com.elrira.project.rosco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.mc.pedition.trains.rails.R;

import data.ContentRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import support.Shared;

/** The rate-us screen before the first item. */
@RunWith(RobolectricTestRunner.class)
public class RateUsTest extends AppHarness {
    private ActivityController<MainActivity> openRateUs() {
        ActivityController<MainActivity> controller = launch();
        RecyclerView list = controller.get().findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == 3);
        list.getChildAt(0).performClick();
        waitFor(() -> destination(controller.get()) == R.id.rateUsFragment);
        return controller;
    }

    @Test
    public void rateButtonOpensTheStorePageThenTheContentOnReturn() {
        ActivityController<MainActivity> controller = openRateUs();
        MainActivity activity = controller.get();
        ImageView picture = activity.findViewById(R.id.picture);
        waitFor(() -> picture.getDrawable() != null);

        activity.findViewById(R.id.firstButton).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.mc.pedition.trains.rails", store.getDataString());
        assertFalse(Shared.showRateUs);
        // Right after the click the screen stays put, so the move to content below comes from the
        // resume.
        assertEquals(R.id.rateUsFragment, destination(activity));

        controller.pause().resume();
        waitFor(() -> destination(activity) == R.id.contentFragment);
    }

    @Test
    public void laterOpensTheContentAtOnce() {
        MainActivity activity = openRateUs().get();
        activity.findViewById(R.id.secondButton).performClick();
        waitFor(() -> destination(activity) == R.id.contentFragment);
        // Null means the second button started no store intent.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(Shared.showRateUs);
        nav(activity).popBackStack();
        // Back from content lands on home, so rate-us is not left on the back stack.
        waitFor(() -> destination(activity) == R.id.homeFragment);
    }

    @Test
    public void withoutACurrentItemItGoesStraightOn() {
        MainActivity activity = launch().get();
        // Clearing the current item before navigating is what sends the screen back to home with
        // the error toast.
        ContentRepository.current = null;
        nav(activity).navigate(R.id.rateUsFragment);
        waitFor(() -> destination(activity) == R.id.homeFragment);
        assertEquals(activity.getString(R.string.home_fragment_error), ShadowToast.getTextOfLatestToast());
    }
}
