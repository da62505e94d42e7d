package com.hs.frmwk.server.services;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.hs.frmwk.dm.DocumentInfo;
import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.LongHolder;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.store.HNetFileStoreToFile;
import com.hs.frmwk.server.TestServer;
import com.hs.frmwk.server.TestServer.Client;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.client.ApprMsgStub;

/** Calls the framework's own services (0001, 0101/0102, 1501) and a licensed command through the running server. */
class FrameworkServicesTest {
	@TempDir
	static Path dir;

	@BeforeAll
	static void start() throws Exception {
		System.setProperty("dm.dir", dir.resolve("dm").toString());
		System.setProperty("ams.dir", dir.resolve("ams").toString());
		TestServer.start();
	}

	@Test
	void evalRunsTheScriptOnTheServer() {
		ReturnCode rc = new ReturnCode(3000);
		StringHolder result = new StringHolder();
		StringHolder variable = new StringHolder();
		new Client().call(1, List.of(new StringHolder("x"), new StringHolder("x = 6 * 7; x + 1;")), rc, result, variable);
		assertEquals(0, rc.getValue());
		assertEquals("43", result.getValue());
		assertEquals("42", variable.getValue());
	}

	@Test
	void publishStoresTheUploadedFileAsVersionOne() throws Exception {
		ReturnCode rc = new ReturnCode(3000);
		StringHolder txId = new StringHolder();
		new Client().call(101, List.of(new StringHolder("token")), rc, txId);
		assertEquals(0, rc.getValue());

		byte[] content = "published content".getBytes("UTF-8");
		File src = Files.write(dir.resolve("doc.txt"), content).toFile();
		DocumentInfo info = new DocumentInfo();
		rc = new ReturnCode(3000);
		new Client().call(102, List.of(txId, new StringHolder("docs/doc.txt"), new LongHolder(content.length),
				new HNetFile(new HNetFileStoreToFile(src))), rc, info);
		assertEquals(0, rc.getValue());
		assertEquals("docs/doc.txt", info.name);
		assertEquals(1, info.version);
		assertEquals(content.length, info.size);
		assertArrayEquals(content, Files.readAllBytes(dir.resolve("dm").resolve(info.docKey).resolve("1")));
	}

	@Test
	void serverMessageIsDeliveredToTheDestinationMailbox() throws Exception {
		ReturnCode rc = new ReturnCode(3000);
		ObjectHolder result = new ObjectHolder();
		Map<String, String> message = Map.of("subject", "hello");
		new Client().call(1501, List.of(new StringHolder("inbox"), new ObjectHolder(new java.util.HashMap<>(message))), rc, result);
		assertEquals(0, rc.getValue());
		File stored = dir.resolve("ams").resolve("inbox").resolve((String) result.getValue()).resolve("message.ser").toFile();
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(stored))) {
			assertEquals(message, in.readObject());
		}
	}

	@Test
	void autoProcessStaysRefusedWithoutTheExternalLicence() {
		ReturnCode rc = new ReturnCode(3000);
		new ApprMsgStub().OnAutoProcessMsg(new HS_ID(0, 33230001), new HS_ID(1, 1000), rc);
		assertEquals(3430, rc.getValue());
	}
}
