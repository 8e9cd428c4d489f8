/*
 * Checks two executor helpers on their own. A NamedThreadFactory builds PriorityThread instances,
 * and the test reads each thread's name, the priority its task sees and the log line left by a
 * task that throws. A DelegatingExecutorService is wrapped round a one-thread pool to show that
 * submit, shutdown, awaitTermination and toString all reach that pool.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Process;

import app.executor.DelegatingExecutorService;
import app.executor.NamedThreadFactory;
import app.executor.PriorityThread;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Named, lowered threads whose task errors are logged, and the delegating service. */
@RunWith(RobolectricTestRunner.class)
public class ExecutorTest {
    @Test
    public void threadsAreNamedLoweredAndLogWhatTheirTasksThrow() throws Exception {
        NamedThreadFactory factory = new NamedThreadFactory(PriorityThread::new, "source", false);
        // Starts at -100 so that a reading of 9 can only come from the task having run.
        AtomicInteger priority = new AtomicInteger(-100);
        Thread first = factory.newThread(() -> priority.set(Process.getThreadPriority(Process.myTid())));
        Thread second = factory.newThread(() -> {
            throw new IllegalStateException("broken task");
        });
        // Names count up from 0 in the order newThread is called, not the order in which the
        // threads start.
        assertEquals("glide-source-thread-0", first.getName());
        assertEquals("glide-source-thread-1", second.getName());
        first.start();
        first.join();
        assertEquals(9, priority.get());
        second.start();
        second.join();
        // The thrown exception does not escape join; its message ends up in the first log entry
        // under this tag.
        assertTrue(ShadowLog.getLogsForTag("glide-source").get(0).msg.contains("broken task"));
    }

    @Test
    public void serviceForwardsToItsPool() throws Exception {
        ThreadPoolExecutor pool = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        DelegatingExecutorService service = new DelegatingExecutorService(pool);
        assertEquals("done", service.submit(() -> "done").get());
        service.shutdown();
        assertTrue(pool.isShutdown());
        assertTrue(service.awaitTermination(1, TimeUnit.SECONDS));
        assertEquals(pool.toString(), service.toString());
    }
}
