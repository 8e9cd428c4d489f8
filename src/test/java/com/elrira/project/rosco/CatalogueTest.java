/*
 * Launches the app with the content server either up or stopped and checks what the first screen
 * leaves in ContentRepository. That covers the favourite ids read from preferences and the
 * catalogue items they mark, and, when loading fails, an empty home list with the error toast.
 */
package com.elrira.project.rosco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.elrira.project.rosco.logic.models.Content;
import com.mc.pedition.trains.rails.R;

import data.ContentRepository;

import java.util.Arrays;
import java.util.LinkedHashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The first screen loads the favourites and the catalogue, then opens the home screen. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest extends AppHarness {
    @Test
    public void favouritesFromPreferencesMarkTheServedCatalogue() {
        RuntimeEnvironment.getApplication().getSharedPreferences("rosco", 0).edit()
                .putString("rosco_best", "[3]").commit();
        launch();
        assertEquals(new LinkedHashSet<>(Arrays.asList(3)), ContentRepository.bestIds);
        assertEquals(3, ContentRepository.contents.size());
        for (Content content : ContentRepository.contents) {
            // Only the item whose id is in the stored list, here 3, is marked as best.
            assertEquals(content.getId() == 3, content.getBest());
        }
    }

    @Test
    public void serverDownLeavesTheHomeListEmptyWithItsErrorToast() {
        // Stopping the server before launch makes the catalogue request fail.
        server.stop();
        MainActivity activity = launch().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.home_fragment_error), ShadowToast.getTextOfLatestToast());
        assertTrue(ContentRepository.bestIds.isEmpty());
    }
}
