/*
 * Holds four executors that route work by kind: a single-thread network queue, a five-thread
 * background pool, a single-thread disk queue and a main-thread poster. getInstance builds one
 * shared set on its first call and returns that same set afterwards, and callers pick a queue
 * through the getters.
 */
package com.rendatro.app.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

@SuppressWarnings("unused")
public class AppExecutors
{
    /**
     * Created by the first getInstance call and kept for the life of the process; the public
     * constructor builds separate sets that do not share it.
     */
    private static AppExecutors instance;

    private final Executor networkExecutor;
    private final Executor backgroundExecutor;
    private final Executor diskExecutor;
    private final Executor mainExecutor;



    public AppExecutors()
    {
        // The background pool lets up to five tasks run at once, while network and disk each run
        // one task at a time in submission order.
        this(new NetworkExecutor(),Executors.newFixedThreadPool(5), new DiskExecutor(), new MainThreadExecutor() );

    }

    private AppExecutors(Executor networkExecutor, Executor backgroundExecutor, Executor diskExecutor, Executor mainExecutor)
    {
        this.networkExecutor = networkExecutor;
        this.backgroundExecutor=backgroundExecutor;
        this.diskExecutor = diskExecutor;
        this.mainExecutor = mainExecutor;

    }

    public static AppExecutors getInstance()
    {
        if (instance == null)
        {
            instance = new AppExecutors();
        }
        return instance;
    }

    public Executor getNetworkExecutor() {
        return networkExecutor;
    }

    public Executor getBackgroundExecutor() {
        return backgroundExecutor;
    }

    public Executor getDiskExecutor() {
        return diskExecutor;
    }

    public Executor getMainExecutor() {
        return mainExecutor;
    }

    /**
     * Posts each command to the main looper's queue, so it runs later on the UI thread even when
     * execute is called from that thread.
     */
    private static class MainThreadExecutor implements Executor {
        private Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    }

}
