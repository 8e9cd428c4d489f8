/*
 * Collects memory-sizing inputs from a context: the activity manager, a MetricsWrapper over the
 * display metrics, and a multiplier. The multiplier defaults to 4 below API 26 and 1 from API 26
 * on, and drops to 0 on low-RAM devices.
 */
package app.cache;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import display.MetricsWrapper;

public final class MemorySizeCalculator {

    public static final int defaultMultiplier;

    static {
        defaultMultiplier = Build.VERSION.SDK_INT < 26 ? 4 : 1;
    }

    public final Context context;
    public final ActivityManager activityManager;
    public final MetricsWrapper sizeCalculator;
    public float multiplier;


    public MemorySizeCalculator(Context context) {
        multiplier = (float) defaultMultiplier;

        this.context = context;
        activityManager = (ActivityManager) (context.getSystemService(Context.ACTIVITY_SERVICE));

        sizeCalculator = new MetricsWrapper(26, context.getResources().getDisplayMetrics());

        // isLowRamDevice is only queried from API 26 on; older versions keep the default.
        if (Build.VERSION.SDK_INT >= 26 ? activityManager.isLowRamDevice() : false) {
            multiplier = 0.0F;
        }
    }}
