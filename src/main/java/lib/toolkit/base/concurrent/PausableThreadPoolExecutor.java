/*
 * Thread pool whose workers can be held back before each task: pause() sets a flag under
 * pauseLock, and beforeExecute() makes each worker that has just taken a task wait on the unpaused
 * condition while the flag is set. resume() clears the flag and wakes every waiter. Tasks already
 * running carry on, and new submissions are still accepted and queued. Submitted tasks are wrapped
 * in PriorityFutureTask, so a priority work queue can order them.
 */
package lib.toolkit.base.concurrent;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class PausableThreadPoolExecutor
        extends ThreadPoolExecutor implements PausableExecutorService {
    private ReentrantLock pauseLock = new ReentrantLock();
    private Condition unpaused = pauseLock.newCondition();
    /**
     * The field is volatile so isPaused() sees the latest value without taking the lock.
     */
    private volatile boolean paused;

    public PausableThreadPoolExecutor(int corePoolSize, int maximumPoolSize,
            long keepAliveTime, TimeUnit unit,
            BlockingQueue<Runnable> workQueue) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
    }

    public PausableThreadPoolExecutor(int corePoolSize, int maximumPoolSize,
            long keepAliveTime, TimeUnit unit,
            BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
    }

    public PausableThreadPoolExecutor(int corePoolSize, int maximumPoolSize,
            long keepAliveTime, TimeUnit unit,
            BlockingQueue<Runnable> workQueue, RejectedExecutionHandler handler) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, handler);
    }

    public PausableThreadPoolExecutor(int corePoolSize, int maximumPoolSize,
            long keepAliveTime, TimeUnit unit,
            BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory,
            RejectedExecutionHandler handler) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, handler);
    }

    // Holds the worker here until resume() is called.
    @Override
    protected void beforeExecute(Thread thread, Runnable runnable) {
        super.beforeExecute(thread, runnable);
        pauseLock.lock();
        try {
            // A loop rather than a single wait covers spurious wakeups and a pause() that lands
            // before the woken worker gets the lock back.
            while (paused) {
                unpaused.await();
            }
        } catch (InterruptedException ie) {
            // await clears the interrupt status, so it is set again here. beforeExecute then
            // returns normally and the task runs even if the pool is still paused.
            thread.interrupt();
        } finally {
            pauseLock.unlock();
        }
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    @Override
    protected <T> RunnableFuture<T> newTaskFor(Runnable runnable, T value) {
        // Reached from submit(). Runnables passed straight to execute() are queued unwrapped, so
        // with a PriorityBlockingQueue they must be Comparable themselves.
        return new PriorityFutureTask<T>(runnable, value);
    }

    @Override
    protected <T> RunnableFuture<T> newTaskFor(Callable<T> callable) {
        return new PriorityFutureTask<T>(callable);
    }

    @Override
    public void pause() {
        pauseLock.lock();
        try {
            // No signal is needed here, because workers only start waiting once the flag is true.
            paused = true;
        } finally {
            pauseLock.unlock();
        }
    }

    @Override
    public void resume() {
        pauseLock.lock();
        try {
            paused = false;
            // signalAll is used so that every held worker wakes, not just one.
            unpaused.signalAll();
        } finally {
            pauseLock.unlock();
        }
    }
}
