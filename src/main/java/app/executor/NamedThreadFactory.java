/*
 * Builds threads through a delegate factory. Each task is wrapped in a GuardedRunnable first, and
 * each thread is named from the pool name and a shared counter.
 */
package app.executor;

import tasks.GuardedRunnable;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Names each thread after its pool and a running count. */
public final class NamedThreadFactory implements ThreadFactory {
  /**
   * Atomic, so concurrent newThread calls each get a distinct number, starting at 0.
   */
  public final AtomicInteger threadCount = new AtomicInteger();
  public final ThreadFactory delegate;
  public final String name;
  public final ExecutorDefaults policy;
  public final boolean daemon;

  public NamedThreadFactory(
      ThreadFactory delegate, String name, boolean daemon) {
    this.delegate = delegate;
    this.name = name;
    this.policy = ExecutorDefaults.defaultConfig;
    this.daemon = daemon;
  }

  @Override
  public final Thread newThread(Runnable runnable) {
    Runnable decoratedRunnable = new GuardedRunnable(this, 7, runnable);

    Thread result = delegate.newThread(decoratedRunnable);
    // With name "source", threads come out as "glide-source-thread-0", then
    // "glide-source-thread-1", and so on.
    result.setName("glide-" + name + "-thread-" + threadCount.getAndIncrement());

    return result;
  }
}
