/*
 * An ExecutorService that can be paused and resumed, and can report which state it is in.
 */
package lib.toolkit.base.concurrent;

import java.util.concurrent.ExecutorService;

public interface PausableExecutorService extends ExecutorService {
    public boolean isPaused();

    public void pause();

    public void resume();
}
