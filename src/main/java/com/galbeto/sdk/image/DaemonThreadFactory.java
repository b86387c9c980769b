/*
 * Names every thread it creates "worker" and marks it daemon before returning it. ImageLoader's
 * two-thread pool uses it.
 */
package com.galbeto.sdk.image;

import java.util.concurrent.ThreadFactory;

/**
 * Worker threads that never keep the process alive.
 */
public class DaemonThreadFactory implements ThreadFactory {
    @Override
    public Thread newThread(Runnable r) {
        final Thread thread = new Thread(r, "worker");
        thread.setDaemon(true);
        return thread;
    }
}
