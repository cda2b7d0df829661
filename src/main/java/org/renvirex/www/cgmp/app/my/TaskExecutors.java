package org.renvirex.www.cgmp.app.my;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务线程: one worker thread, so database writes run in the order they were submitted.
 */
public class TaskExecutors {
    private static ExecutorService sExecutor;

    public static synchronized void submit(Runnable task) {
        if (sExecutor == null || sExecutor.isShutdown()) {
            sExecutor = Executors.newSingleThreadExecutor();
        }
        sExecutor.submit(task);
    }

    public static synchronized void shutdownNow() {
        if (sExecutor != null) {
            sExecutor.shutdownNow();
            sExecutor = null;
        }
    }
}
