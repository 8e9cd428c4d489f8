/*
 * Presents a ThreadPoolExecutor through the plain ExecutorService interface. Each call, with its
 * arguments and its result or exception, passes straight through, and no state is added. Shutdown,
 * termination and submission all act on the one wrapped pool, so callers holding either reference
 * see the same lifecycle.
 */
package app.executor;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Forwards every call to the wrapped {@link ExecutorService}.
 */
public final class DelegatingExecutorService implements ExecutorService {
  /**
   * Ten seconds in milliseconds, which is 10000.
   */
  public static final long SHUTDOWN_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(10);
  /**
   * Volatile, so a write from one thread is seen by reads on any other.
   */
  public static volatile int activeCount;

  /**
   * Typed as ExecutorService, although the constructor only accepts a ThreadPoolExecutor.
   */
  public final ExecutorService delegate;

  public DelegatingExecutorService(ThreadPoolExecutor delegate) {
    this.delegate = delegate;
  }

  @Override
  public final boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
    // Blocks until the pool has terminated after shutdown, the timeout passes, or the calling
    // thread is interrupted.
    return delegate.awaitTermination(timeout, unit);
  }

  @Override
  public final void execute(Runnable r) {
    delegate.execute(r);
  }

  @Override
  public final <T> List<Future<T>> invokeAll(
      Collection<? extends Callable<T>> tasks)
      throws InterruptedException {
    return delegate.invokeAll(tasks);
  }

  @Override
  public final <T> List<Future<T>> invokeAll(
      Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit)
      throws InterruptedException {
    return delegate.invokeAll(tasks, timeout, unit);
  }

  @Override
  public final <T> T invokeAny(Collection<? extends Callable<T>> tasks)
      throws InterruptedException, ExecutionException {
    return delegate.invokeAny(tasks);
  }

  @Override
  public final <T> T invokeAny(
      Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit)
      throws InterruptedException, ExecutionException, TimeoutException {
    return delegate.invokeAny(tasks, timeout, unit);
  }

  @Override
  public final boolean isShutdown() {
    return delegate.isShutdown();
  }

  @Override
  public final boolean isTerminated() {
    return delegate.isTerminated();
  }

  @Override
  public final void shutdown() {
    // Tasks already queued still run; only new submissions are refused.
    delegate.shutdown();
  }

  @Override
  public final List<Runnable> shutdownNow() {
    // The returned list holds the queued tasks that never started.
    return delegate.shutdownNow();
  }

  @Override
  public final Future<?> submit(Runnable task) {
    return delegate.submit(task);
  }

  @Override
  public final <T> Future<T> submit(Callable<T> task) {
    return delegate.submit(task);
  }

  @Override
  public final <T> Future<T> submit(Runnable task, T result) {
    return delegate.submit(task, result);
  }

  @Override
  public final String toString() {
    // Forwarded so that logs show the pool's own description, including its thread and task
    // counts.
    return delegate.toString();
  }
}
