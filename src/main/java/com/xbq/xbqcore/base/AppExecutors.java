/*
 * Runs network tasks on one shared pool of three threads; further tasks wait in its queue until a
 * thread frees.
 */
package com.xbq.xbqcore.base;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AppExecutors {
    private static final Executor networkIO = Executors.newFixedThreadPool(3);

    public static void runNetworkIO(Runnable runnable) {
        networkIO.execute(runnable);
    }
}
