// Stand-in for the absent framework's ThreadPool (JNDI "threadpool.main"): runs tasks on ManagedThreads and
// disposes each task's registered disposables when it ends.
package com.hs.frmwk.server.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.apache.log4j.Logger;

public class ThreadPool {
	private static final Logger logger = Logger.getLogger(ThreadPool.class);

	private final ExecutorService executor = Executors.newCachedThreadPool(ManagedThread::new);

	public void invokeLater(Runnable task) {
		executor.execute(() -> {
			try {
				task.run();
			} catch (RuntimeException | Error e) {
				logger.error("task failed", e);
			} finally {
				((ManagedThread) Thread.currentThread()).disposeAll();
			}
		});
	}

	public void shutdown() {
		executor.shutdown();
	}
}
