package tasks;

import android.util.Log;

import app.executor.NamedThreadFactory;

/** Runs a pool's task; what it throws is logged under the pool's name at the given priority. */
public final class GuardedRunnable implements Runnable {
    public final NamedThreadFactory factory;
    public final int logPriority;
    public final Runnable runnable;

    public GuardedRunnable(NamedThreadFactory factory, int logPriority, Runnable runnable) {
        this.factory = factory;
        this.logPriority = logPriority;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        try {
            runnable.run();
        } catch (Throwable t) {
            Log.println(logPriority, "glide-" + factory.name, "Task threw " + Log.getStackTraceString(t));
        }
    }
}
