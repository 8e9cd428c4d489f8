package config;

import android.content.Context;

/** Where a disk cache lives: a folder of this name under the context's cache dir (null: the dir itself). */
public final class CacheLocation {
    public final Context context;
    public final String dirName;

    public CacheLocation(Context context, String dirName) {
        this.context = context;
        this.dirName = dirName;
    }
}
