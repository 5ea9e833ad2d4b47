/*
 * Shared cached pool: creates threads on demand and reuses idle ones.
 */
package com.solsarix.master.util;

import java.util.concurrent.*;

public class ThreadPoolUtil {

    public static final ExecutorService threadPool = Executors.newCachedThreadPool();
}
