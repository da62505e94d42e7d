package com.hs.gw.homs.services;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.ShortHolder;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.store.HNetFileStoreToFile;
import com.hs.frmwk.server.TestServer;
import com.hs.frmwk.server.TestServer.Client;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.client.SysStub;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The system commands of SysImpl, called over TCP on the server started as the start command does
 * (checkout = phoenix.home, its home/ = user.home).
 */
class SysCommandsTest {
	/**
	 * The working directory is the checkout; the server's stamps lie under its home/.
	 */
	static File root = new File("").getAbsoluteFile();
	static File stampDir = new File(root, "home/hoffice/stamp");

	@BeforeAll
	static void start() throws Exception {
		TestServer.start();
	}

	@AfterAll
	static void stop() throws Exception {
		// Only an empty directory is removed; fileTransfer deletes every stamp it uploads.
		stampDir.delete();
	}

	static StringHolder s(String value) {
		// Every string argument of a raw call goes as a holder of width 128.
		return new StringHolder(value, 128);
	}

	@Test
	void profileLookup(@TempDir File tmp) throws Exception {
		File ini = new File(tmp, "av.ini");
		// The [Mail] key of the same name must not match, and "AntiVirus"/"On = true" is found by
		// lower-case names with the spaces around "=" dropped.
		Files.write(ini.toPath(), "[Mail]\non=false\n[AntiVirus]\nOn = true\n".getBytes(StandardCharsets.UTF_8));
		StringBuffer value = new StringBuffer();
		ReturnCode rc = new ReturnCode();
		new SysStub().OnGetProfileString(new HS_ID(), new StringBuffer("antivirus"), new StringBuffer("on"),
				new StringBuffer("no"), new StringBuffer(ini.getPath()), rc, value);
		assertEquals(0, rc.getValue());
		assertEquals("true", value.toString());

		// no file name: this server's jhoms.properties (jhoms.approval.dueperiod=48); else the default, flagged
		value.setLength(0);
		new SysStub().OnGetProfileString(new HS_ID(), new StringBuffer("approval"), new StringBuffer("dueperiod"),
				new StringBuffer("-1"), new StringBuffer(""), rc, value);
		assertEquals("48", value.toString());
		value.setLength(0);
		new SysStub().OnGetProfileString(new HS_ID(), new StringBuffer("antivirus"), new StringBuffer("server"),
				new StringBuffer("off"), new StringBuffer(""), rc, value);
		assertEquals("off", value.toString());
		// A key that is missing still yields the default, but with code 3000.
		assertEquals(3000, rc.getValue());

		// handydef.ini, one key (4661) and several (4666)
		StringHolder one = new StringHolder();
		// 4661 takes section, key and default, and returns the value.
		new Client().call(4661, List.of(s("Sanction"), s("MaxLockingSeconds"), s("-1")), rc, one);
		assertEquals("300", one.getValue());
		ObjectHolder many = new ObjectHolder();
		ArrayList<String[]> keys = new ArrayList<>(List.of(new String[] { "Sanction", "DefaultDocNum", "x" },
				new String[] { "Sanction", "NoSuchKey", "dflt" }));
		new Client().call(4666, List.of(new ObjectHolder(keys)), rc, many);
		// A missing key gives its own default in the list, at its own position.
		assertEquals(List.of("@D-@N", "dflt"), many.getValue());
	}

	@Test
	void fileTransfer(@TempDir File tmp) throws Exception {
		byte[] content = "도장 이미지 / stamp image".getBytes(StandardCharsets.UTF_8);
		File upload = new File(tmp, "up");
		Files.write(upload.toPath(), content);
		// Two names share the 7.100 prefix so that one wildcard delete covers both.
		for (String name : new String[] { "7.100.1", "7.100.2", "8.100.1" }) {
			ReturnCode rc = new ReturnCode(3000);
			new Client().call(8010, List.of(s("stamp"), s(name), new ShortHolder((short) 1),
					new HNetFile(new HNetFileStoreToFile(upload))), rc);
			assertEquals(0, rc.getValue());
		}
		ReturnCode rc = new ReturnCode(3000);
		File down = new File(tmp, "down");
		new Client().call(8018, List.of(s("stamp"), s("8.100.1")), rc, new HNetFile(new HNetFileStoreToFile(down)));
		assertEquals(0, rc.getValue());
		assertArrayEquals(content, Files.readAllBytes(down.toPath()));

		// 8015 deletes by pattern, 8014 a single name; after both, the directory holds nothing.
		new Client().call(8015, List.of(s("stamp"), s("7.100.*")), rc);
		assertEquals(0, rc.getValue());
		new Client().call(8014, List.of(s("stamp"), s("8.100.1")), rc);
		assertEquals(0, rc.getValue());
		assertEquals(0, stampDir.list().length);
		// A deleted stamp can no longer be downloaded.
		new Client().call(8018, List.of(s("stamp"), s("8.100.1")), rc, new HNetFile());
		assertEquals(3000, rc.getValue());
		// A name that climbs out of the stamp directory is refused.
		new Client().call(8018, List.of(s("stamp"), s("../system/handydef.ini")), rc, new HNetFile());
		assertEquals(3000, rc.getValue());
	}

	@Test
	void sqlAndScriptEvaluation(@TempDir File tmp) throws Exception {
		ReturnCode rc = new ReturnCode(3000);
		ObjectHolder out = new ObjectHolder();
		// Statements without parameters take an empty holder.
		new Client().call(4663, List.of(s("CREATE TABLE SYSCMDTEST (ID INTEGER, NAME VARCHAR(20))"), new ObjectHolder()), rc, out);
		assertEquals(0, rc.getValue());
		try {
			new Client().call(4663, List.of(s("INSERT INTO SYSCMDTEST VALUES (?, ?)"),
					new ObjectHolder(new ArrayList<>(List.of(7, "결재")))), rc, out);
			// An insert returns its update count, 1.
			assertEquals(1, out.getValue());
			new Client().call(4663, List.of(s("SELECT ID, NAME FROM SYSCMDTEST WHERE ID = ?"),
					new ObjectHolder(new ArrayList<>(List.of(7)))), rc, out);
			assertEquals("결재", ((Map) ((List) out.getValue()).get(0)).get("NAME"));
		} finally {
			// Dropped in finally so the next run's CREATE TABLE does not fail.
			new Client().call(4663, List.of(s("DROP TABLE SYSCMDTEST"), new ObjectHolder()), rc, out);
		}

		// The value 7 is bound to args, so the script returns 42.
		new Client().call(4667, List.of(s("args * 6"), new ObjectHolder(7)), rc, out);
		assertEquals(42, out.getValue());
		File made = new File(tmp, "by-bsh");
		new Client().call(4664, List.of(s("new java.io.File(\"" + made.getPath() + "\").createNewFile();"), new HS_ID()), rc);
		assertEquals(0, rc.getValue());
		assertTrue(made.isFile());
		File touched = new File(tmp, "by-cmd");
		// Only the created file shows the command ran; the code is not checked.
		new Client().call(4186, List.of(s("touch " + touched.getPath())), rc);
		assertTrue(touched.isFile());

		new Client().call(4662, List.of(new IntHolder(3)), rc);
		assertEquals(0, rc.getValue());
		IntHolder time = new IntHolder();
		new Client().call(4693, List.of(), rc, time);
		// The server returns its time in seconds; allowing 60 s keeps the check independent of
		// timing.
		assertTrue(Math.abs(System.currentTimeMillis() / 1000 - time.getValue()) < 60);
		ObjectHolder ids = new ObjectHolder();
		// Here the holder for the result comes before the return code.
		new Client().call(4665, List.of(), ids, rc);
		assertEquals(List.of(0), ids.getValue());
	}

	@Test
	void actionLog() throws Exception {
		List<String> lines = new ArrayList<>();
		Logger log = Logger.getLogger("com.hs.action.common.ActionLogger");
		AppenderSkeleton appender = new AppenderSkeleton() {
			protected void append(LoggingEvent event) {
				lines.add(event.getRenderedMessage());
			}

			public void close() {
			}

			public boolean requiresLayout() {
				return false;
			}
		};
		log.addAppender(appender);
		try {
			new Client().call(4694, List.of(s("S99"), new HS_ID(3, 1000), s("memo"), s("kim"), s("gw"), s("1,2"), s("3,4")));
		} finally {
			log.removeAppender(appender);
		}
		// The fields are joined by backspace characters, the HS_ID first though it is the second
		// argument.
		assertEquals(List.of(new HS_ID(3, 1000) + "\bS99\bmemo\bkim\bgw\b1,2\b3,4"), lines);
	}
}
