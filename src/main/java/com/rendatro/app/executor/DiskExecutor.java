/*
 * Runs every submitted task on one background thread, one after another, in the order given.
 */
package com.rendatro.app.executor;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class DiskExecutor implements Executor {

    private final Executor executor = Executors.newSingleThreadExecutor();

    @Override
    public void execute(Runnable command) {
        executor.execute(command);
    }
}
