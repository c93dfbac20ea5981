package com.zendanor.video.preload;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs preload tasks one after another off the main thread. */
public class PreloadManager {
    private static final PreloadManager INSTANCE = new PreloadManager();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static PreloadManager getInstance() {
        return INSTANCE;
    }

    public void addTask(Runnable task) {
        executor.execute(task);
    }
}
