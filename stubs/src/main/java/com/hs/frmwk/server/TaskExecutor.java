// Stand-in for the outside task executor (not in this repository) that hands a relayed document to the
// groupware: it sets up what the relay reads as the command server's start does (log4j from
// ${phoenix.home}/conf/log4j.properties, the JNDI names of CommandServer.bindJndiNames: the database
// "jdbc.jhoms", ...) and calls com.hs.gw.xqueue.Relay.processRelayDoc on a ManagedThread of its ThreadPool for
// the file and the fields given on its command line: <file> [name=value ...] ("filetype" an Integer,
// "transmissiontype" a Byte, "date" as yyyyMMddHHmmss, default now; the others strings). Prints "rc=<code>".
package com.hs.frmwk.server;

import com.hs.frmwk.server.thread.ThreadPool;
import com.hs.gw.xqueue.Relay;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import javax.naming.InitialContext;

public class TaskExecutor {
	public static void main(String[] args) throws Exception {
		CommandServer.configure();
		Map fields = new HashMap();
		fields.put("date", new Date());
		for (int i = 1; i < args.length; i++) {
			String name = args[i].substring(0, args[i].indexOf('=')), value = args[i].substring(name.length() + 1);
			if ("filetype".equals(name))
				fields.put(name, Integer.valueOf(value));
			else if ("transmissiontype".equals(name))
				fields.put(name, Byte.valueOf(value));
			else if ("date".equals(name))
				fields.put(name, new SimpleDateFormat("yyyyMMddHHmmss").parse(value));
			else
				fields.put(name, value);
		}
		ThreadPool pool = new ThreadPool();
		CommandServer.bindJndiNames(new InitialContext(), pool);
		CompletableFuture<Integer> rc = new CompletableFuture<>();
		pool.invokeLater(() -> {
			try {
				rc.complete(Relay.processRelayDoc(args[0], fields));
			} catch (RuntimeException e) {
				rc.completeExceptionally(e);
			}
		});
		try {
			System.out.println("rc=" + rc.get());
		} finally {
			pool.shutdown();
		}
	}
}
