/*
 * Checks the favourite toggle end to end. One tap sets the current item's best flag, writes its id
 * to the "rosco" preferences and tints the icon. A second tap undoes all three. After a fresh
 * launch, the repository and the best screen must agree with what was stored.
 */
package com.elrira.project.rosco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.elrira.project.rosco.logic.models.Content;
import com.mc.pedition.trains.rails.R;

import data.ContentRepository;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The favourite icon of the content screen. */
@RunWith(RobolectricTestRunner.class)
public class FavouriteTest extends AppHarness {
    @Test
    public void togglingWritesTheIdsAndTheBestListAndARestartAgree() {
        MainActivity activity = ContentTest.openContent(2);
        Content content = ContentRepository.current;
        ImageView icon = activity.findViewById(R.id.bestIcon);

        icon.performClick();
        assertTrue(content.getBest());
        // The item at index 2 is stored under id 3, so the saved list reads "[3]"; mode 0 is
        // MODE_PRIVATE.
        assertEquals("[3]", activity.getSharedPreferences("rosco", 0).getString("rosco_best", null));
        assertEquals(ContextCompat.getColor(activity, R.color.content_best), icon.getImageTintList().getDefaultColor());

        icon.performClick();
        assertEquals("[]", activity.getSharedPreferences("rosco", 0).getString("rosco_best", null));
        assertEquals(ContextCompat.getColor(activity, R.color.content_default), icon.getImageTintList().getDefaultColor());
        // A third tap favourites the item again, so the relaunch below has a stored id to reload.
        icon.performClick();

        MainActivity restarted = launch().get();
        // The relaunch must rebuild both the id set and the item's flag from preferences alone.
        assertEquals(Collections.singleton(3), ContentRepository.bestIds);
        assertTrue(ContentRepository.contents.get(2).getBest());
        restarted.findViewById(R.id.actionButton).performClick();
        waitFor(() -> destination(restarted) == R.id.bestFragment);
        RecyclerView list = restarted.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals(Arrays.asList("Cargo Wagons | Download"), rows(list));
    }
}
