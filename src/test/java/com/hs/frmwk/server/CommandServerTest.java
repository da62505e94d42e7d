package com.hs.frmwk.server;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.store.HNetFileStoreToFile;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.client.ImportMsgStub;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the command server as the start command does (checkout = phoenix.home, its home/ = user.home) and
 * fetches an import file through command 8507 with the project's own client stub, over TCP.
 */
class CommandServerTest {
	/**
	 * This path is relative to the working directory, which TestServer also uses as phoenix.home,
	 * so the server reads the same oldbox.
	 */
	static File root = new File("").getAbsoluteFile();
	// message id 1503201234 (ulSupID 7) lies in oldbox 2005/2/1/12, type 1001 is named w<id>.<supid>
	static File oldbox = new File(root, "home/hoffice/oldbox");
	static File served = new File(oldbox, "2005/2/1/12/w1503201234.7");

	@BeforeAll
	static void start() throws Exception {
		TestServer.start();
	}

	@AfterAll
	static void stop() throws Exception {
		served.delete();
		// Deletes 12, 1, 2, 2005 and oldbox while each is empty. The first non-empty directory, or
		// hoffice, ends the walk.
		for (File d = served.getParentFile(); !d.equals(oldbox.getParentFile()) && d.delete(); d = d.getParentFile())
			;
	}

	@Test
	void importFileComesBackFromTheServer(@TempDir File tmp) throws Exception {
		byte[] content = "결재 문서 본문 / approval body".getBytes(StandardCharsets.UTF_8);
		served.getParentFile().mkdirs();
		Files.write(served.toPath(), content);

		// Starting at 3000 means a reply that never sets the code cannot pass as 0.
		ReturnCode rc = new ReturnCode(3000);
		File received = new File(tmp, "received");
		// HS_ID(7, 1503201234) is ulSupID 7 and ulID 1503201234, matching the name of the served
		// file.
		new ImportMsgStub().OnGetMultiServerImportFile(new HS_ID(0, 1000), new HS_ID(7, 1503201234), (short) 1001,
				(short) 0, rc, new HNetFile(new HNetFileStoreToFile(received)));
		assertEquals(0, rc.getValue());
		assertArrayEquals(content, Files.readAllBytes(received.toPath()));

		// a message without a file: the server answers 1010 and sends no file
		ReturnCode missing = new ReturnCode(3000);
		new ImportMsgStub().OnGetMultiServerImportFile(new HS_ID(0, 1000), new HS_ID(7, 1503201299), (short) 1001,
				(short) 0, missing, new HNetFile(new HNetFileStoreToFile(new File(tmp, "none"))));
		assertEquals(1010, missing.getValue());
	}
}
