package com.hs.frmwk.server;

import com.hs.frmwk.hnet.HNetMarshal;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.hrmi.StubBase;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;
import org.h2.tools.RunScript;

/**
 * Starts the command server once per test run with the system properties of the README's start command
 * (exec@server in pom.xml), on the checkout's settings and database; creates the database as exec@createdb
 * does when data/ has none.
 */
public class TestServer {
	public static final File ROOT = new File("").getAbsoluteFile();
	private static CommandServer server;

	public static synchronized void start() throws Exception {
		// The server starts once per JVM. Later calls return at once, so every test class can call
		// start().
		if (server != null)
			return;
		// These properties must be set before CommandServer.start so the server reads this
		// checkout's settings and home.
		System.setProperty("phoenix.home", ROOT.getPath());
		System.setProperty("user.home", ROOT + "/home");
		System.setProperty("jhoms.user.home", ROOT + "/home");
		System.setProperty("user.dir", ROOT + "/bin/tools");
		System.setProperty("multiserver.disabled", "true");
		System.setProperty("com.hs.gw.service.taskmanager.consts.MethodTableMap.taskDefPath", ROOT + "/conf/taskdef.xml");
		System.setProperty("drm.SrcFilePath", ROOT + "/home/drm/src");
		System.setProperty("drm.encryptdir", ROOT + "/home/drm/enc/");
		System.setProperty("drm.serverIP", "127.0.0.1");
		System.setProperty("drm.serverPort", "0");
		System.setProperty("drm.serverZipIP", "127.0.0.1");
		System.setProperty("drm.serverZipPort", "0");
		// Only a missing database file runs the schema script. An existing database keeps rows
		// from earlier runs.
		if (!new File(ROOT, "data/jhoms.mv.db").exists()) {
			// Loads the driver so the jdbc:oraclestub URL resolves.
			Class.forName("oraclestub.Driver");
			RunScript.execute("jdbc:oraclestub:data/jhoms", "jhoms", "jhoms", ROOT + "/src/main/resources/sql/schema.sql",
					StandardCharsets.UTF_8, false);
		}
		server = CommandServer.start();
	}

	/** Sends one command with the given values, in order, reads the reply into the given slots and waits for its end. */
	public static class Client extends StubBase {
		public void call(int commandId, List<? extends HNetMarshal> request, HNetMarshal... reply) {
			try {
				HNetTransport trans = createTransport();
				trans.setCommandId(commandId);
				request.forEach(trans::add);
				trans.sendAll(true);
				// Reply slots are added after sending and are filled in order by receiveAll.
				for (HNetMarshal slot : reply)
					trans.add(slot);
				trans.receiveAll();
				trans.getInputStream().read(); // the server closes the connection when the command has finished
			} catch (java.io.IOException e) {
				// The IOException becomes unchecked. The transport is released either way.
				throw new IllegalStateException(e);
			} finally {
				releaseTransport();
			}
		}
	}
}
