package resources;

import android.content.res.Resources;

import androidx.core.content.res.ResourcesCompat;

/** Reads a colour resource without a theme. */
public final class ColorLookup {
    private ColorLookup() {
    }

    public static int getColor(Resources resources, int id) {
        return ResourcesCompat.getColor(resources, id, null);
    }
}
