/*
 * Lowers the running thread's priority, then runs the target.
 */
package app.executor;

/** Thread that lowers its own priority before running its target. */
public final class PriorityThread extends Thread {
  public PriorityThread(Runnable target) {
    super(target);
  }

  @Override
  public final void run() {
    // Set here, on the new thread itself, rather than on whichever thread built this object.
    android.os.Process.setThreadPriority(9);
    super.run();
  }
}
