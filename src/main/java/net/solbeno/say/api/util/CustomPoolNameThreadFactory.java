/*
 * Creates plain threads named from a pool prefix and a per-factory counter starting at 1. For
 * example, the prefix "net" yields "net-pool-thread-1", then "net-pool-thread-2".
 */
package net.solbeno.say.api.util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class CustomPoolNameThreadFactory implements ThreadFactory {
    private final AtomicInteger threadNumber = new AtomicInteger(1);
    private final String threadNamePrefix;

    public CustomPoolNameThreadFactory(String poolPrefix) {
        threadNamePrefix = poolPrefix + "-pool-";
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // getAndIncrement keeps the numbers unique even when several threads call the factory at
        // once.
        String threadName = threadNamePrefix + "thread-" + threadNumber.getAndIncrement();        
        return new Thread(runnable, threadName);
    }
}
