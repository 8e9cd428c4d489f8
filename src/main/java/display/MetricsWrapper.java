package display;

import android.util.DisplayMetrics;

/** The display metrics that memory sizes are worked out from. */
public final class MetricsWrapper {
    public final int bytesPerPixelShift;
    public final DisplayMetrics displayMetrics;

    public MetricsWrapper(int bytesPerPixelShift, DisplayMetrics displayMetrics) {
        this.bytesPerPixelShift = bytesPerPixelShift;
        this.displayMetrics = displayMetrics;
    }
}
