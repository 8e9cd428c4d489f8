/*
 * Launches the app and checks that the home list settles at exactly three rows. Their texts must
 * match the stub catalogue in its order, as rows(list) renders them.
 */
package com.elrira.project.rosco;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.mc.pedition.trains.rails.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The application and MainActivity start and the home screen lists the stub catalogue. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppHarness {
    @Test
    public void startsOnTheHomeListOfTheCatalogue() {
        MainActivity activity = launch().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == 3);
        assertEquals(Arrays.asList("Rail Trains | Download", "Station Guide | Read", "Cargo Wagons | Download"),
                rows(list));
    }
}
