/*
 * Tests the pausable single-thread priority pool. Tasks submitted while it is paused wait until
 * resume and then run in priority order. PriorityFutureTask compares by priority even across
 * different task classes.
 */
package lib.toolkit.base.concurrent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class PoolExecutorsTest {

    @Test
    public void pausedPoolRunsQueuedTasksByPriorityAfterResume() throws Exception {
        PausableExecutorService pool = PoolExecutors.newSinglePriorityPool();
        // Paused before any submit, so even the first task, which goes straight to the worker, is
        // held.
        pool.pause();
        assertTrue(pool.isPaused());
        final List<Integer> ran = Collections.synchronizedList(new ArrayList<Integer>());
        List<Future<Integer>> futures = new ArrayList<>();
        // the first task goes straight to the new worker, the others wait in the priority queue
        for (final int priority : new int[]{5, 3, 1, 2}) {
            futures.add(pool.submit(new PriorityTask<Integer>(priority) {
                @Override
                public Integer call() {
                    ran.add(priority);
                    return priority;
                }
            }));
        }
        // 100 ms gives a paused worker time to run anyway; the empty list shows that nothing ran.
        TimeUnit.MILLISECONDS.sleep(100);
        assertTrue(ran.isEmpty());
        pool.resume();
        for (Future<Integer> future : futures) {
            // The 5 s timeout makes a stuck pool fail the test instead of hanging it.
            future.get(5, TimeUnit.SECONDS);
        }
        assertFalse(pool.isPaused());
        // 5 was already with the worker, so it runs first; the queue then yields 1, 2 and 3,
        // lowest number first.
        assertEquals(Arrays.asList(5, 1, 2, 3), ran);
        pool.shutdown();
    }

    @Test
    public void tasksOfDifferentClassesCompareByPriority() {
        PriorityFutureTask<Integer> first = new PriorityFutureTask<>(new PriorityTask<Integer>(1) {
            @Override
            public Integer call() {
                return 1;
            }
        });
        PriorityFutureTask<Integer> second = new PriorityFutureTask<>(new PriorityTask<Integer>(2) {
            @Override
            public Integer call() {
                return 2;
            }
        });
        // The two anonymous subclasses are distinct classes, and priority 1 still orders before 2.
        assertTrue(first.compareTo(second) < 0);
        assertTrue(second.compareTo(first) > 0);
    }
}
