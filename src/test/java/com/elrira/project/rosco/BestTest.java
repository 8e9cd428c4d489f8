/*
 * Drives the favourites screen through the running app. openBest can store a JSON id list under
 * rosco_best before launch, then taps the home action button and waits for the best screen. The
 * tests check the rows, the empty view and opening an item, and that marking an item on the
 * content screen clears the empty view on return.
 */
package com.elrira.project.rosco;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mc.pedition.trains.rails.R;

import data.ContentRepository;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import support.Shared;

/** The best list holds only favourites, in catalogue order. */
@RunWith(RobolectricTestRunner.class)
public class BestTest extends AppHarness {
    private MainActivity openBest(String bestJson) {
        if (bestJson != null) {
            RuntimeEnvironment.getApplication().getSharedPreferences("rosco", 0).edit()
                    .putString("rosco_best", bestJson).commit();
        }
        MainActivity activity = launch().get();
        activity.findViewById(R.id.actionButton).performClick();
        waitFor(() -> destination(activity) == R.id.bestFragment);
        return activity;
    }

    @Test
    public void listsFavouritesInCatalogueOrderAndOpensThemWithoutRateUs() {
        // Ids are stored as 3 then 1, yet the rows come out as Rail Trains then Cargo Wagons,
        // which is the catalogue's order.
        MainActivity activity = openBest("[3,1]");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals(Arrays.asList("Rail Trains | Download", "Cargo Wagons | Download"), rows(list));
        assertEquals(View.GONE, activity.findViewById(R.id.emptyView).getVisibility());
        HomeTest.assertPreviewComesBack(list, 1, 0);

        list.getChildAt(0).performClick();
        waitFor(() -> destination(activity) == R.id.contentFragment);
        // The harness sets showRateUs to true before each test; it is still true after an item is
        // opened from this list.
        assertEquals(true, Shared.showRateUs);
    }

    @Test
    public void noFavouritesShowsTheEmptyViewUntilOneIsAddedAndTheActionButtonGoesBack() {
        MainActivity activity = openBest(null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyView).getVisibility());

        ContentRepository.current = ContentRepository.contents.get(0);
        nav(activity).navigate(R.id.contentFragment);
        waitFor(() -> destination(activity) == R.id.contentFragment);
        // Tapping bestIcon on the content screen adds the current item to the favourites, which
        // the best list picks up when it is shown again.
        activity.findViewById(R.id.bestIcon).performClick();
        nav(activity).popBackStack();
        waitFor(() -> destination(activity) == R.id.bestFragment);
        assertEquals(View.GONE, activity.findViewById(R.id.emptyView).getVisibility());
        activity.findViewById(R.id.actionButton).performClick();
        waitFor(() -> destination(activity) == R.id.homeFragment);
    }
}
