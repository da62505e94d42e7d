// Stand-in for the absent framework's ManagedThread: a pool thread that disposes what a request registered once
// the request ends.
package com.hs.frmwk.server.thread;

import java.util.ArrayList;
import java.util.List;
import org.apache.avalon.framework.activity.Disposable;
import org.apache.log4j.Logger;

public class ManagedThread extends Thread {
	private static final Logger logger = Logger.getLogger(ManagedThread.class);

	private final List<Disposable> disposables = new ArrayList<>();

	public ManagedThread(Runnable target) {
		super(target);
	}

	public void addDisposable(Disposable d) {
		disposables.add(d);
	}

	/** Called by the pool when a task ends. */
	void disposeAll() {
		for (Disposable d : disposables)
			try {
				d.dispose();
			} catch (RuntimeException e) {
				logger.error("dispose failed: " + d, e);
			}
		disposables.clear();
	}
}
