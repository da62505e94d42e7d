package com.hs.gw.xqueue;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.HNetFileArrayList;
import com.hs.frmwk.hnet.HNetMarshal;
import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.ShortHolder;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.store.HNetFileStoreToFile;
import com.hs.frmwk.server.TestServer;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.client.PageMsgStub;
import com.hs.gw.service.idmgr.FName;
import com.hs.gw.service.pagemgr.info.ListInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Document exchange (4820, 4822, 4823, 6502) and its page list 10010, over TCP on the test server.
 */
class ExchangeJobsTest {
	/**
	 * Seconds mod 10^8 fit an int and differ between runs, so ids from earlier runs do not
	 * collide.
	 */
	static int run = (int) (System.currentTimeMillis() / 1000 % 100000000);
	static HS_ID system = new HS_ID(7, 1);

	@BeforeAll
	static void start() throws Exception {
		TestServer.start();
	}

	@AfterAll
	static void removeFiles() throws Exception {
		// These are every exchange id the tests use. 29 is never registered.
		for (int id : new int[] { 10, 20, 29 })
			try (Stream<Path> files = Files.walk(Path.of(FName.getExchangeDir(new HS_ID(run, id))))) {
				// Reverse order deletes files before the directories that hold them.
				files.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
			}
	}

	/**
	 * The attachment is 18 UTF-8 bytes times 9000, or 162,000 bytes.
	 */
	static byte[][] contents = { "본문 hwp".getBytes(StandardCharsets.UTF_8), "첨부 attachment ".repeat(9000).getBytes(StandardCharsets.UTF_8) };

	/** Sends names and files as the request's lists. */
	static List<HNetMarshal> withFiles(File dir, List<HNetMarshal> values, String... names) throws Exception {
		HNetMarshalArrayList nameList = new HNetMarshalArrayList();
		HNetFileArrayList files = new HNetFileArrayList();
		for (int i = 0; i < names.length; i++) {
			File f = new File(dir, "up" + i);
			// contents has two entries, so at most two names may be given.
			Files.write(f.toPath(), contents[i]);
			nameList.add(new StringHolder(names[i]));
			files.add(new HNetFile(new HNetFileStoreToFile(f)));
		}
		// The name list and then the file list follow the caller's values, in that order.
		List<HNetMarshal> request = new ArrayList<>(values);
		request.add(nameList);
		request.add(files);
		return request;
	}

	static ExchangeInfo register(File tmp, HS_ID id, HS_ID fldr, String... names) throws Exception {
		ExchangeInfo info = new ExchangeInfo();
		info.hsExchangeID.set(id);
		info.hsSsyscdID.set(system);
		info.uwDocTpNo = 3;
		info.ulStatus = 1;
		info.hsFldrID.set(fldr);
		info.szTitle = "문서유통 " + id;
		ReturnCode rc = new ReturnCode(3000);
		new TestServer.Client().call(4820, withFiles(tmp, List.of(info), names), rc);
		assertEquals(0, rc.getValue());
		return info;
	}

	static List<?> list(HS_ID fldr) {
		ListInfo li = new ListInfo();
		li.nApplID = 10010;
		li.nApplType = 2;
		li.hsFldrID.set(fldr);
		ReturnCode rc = new ReturnCode(3000);
		ObjectHolder out = new ObjectHolder();
		new PageMsgStub().getList(new ObjectHolder(li), rc, out);
		assertEquals(0, rc.getValue());
		return ((ListInfo) out.getValue()).aObjList;
	}

	@Test
	void registerAndFetch(@TempDir File tmp) throws Exception {
		HS_ID id = new HS_ID(run, 10), fldr = new HS_ID(run, 11);
		// The "../" prefix is not kept: the name comes back as attach.bin.
		register(tmp, id, fldr, "body.hwp", "../attach.bin");

		ReturnCode rc = new ReturnCode(3000);
		HNetMarshalArrayList names = new HNetMarshalArrayList();
		names.setItemFactory(StringHolder::new);
		HNetFileArrayList files = new HNetFileArrayList();
		int[] n = { 0 };
		// Downloaded files are written to down0, down1 and so on, in the order they arrive.
		files.setItemFactory(() -> new HNetFile(new HNetFileStoreToFile(new File(tmp, "down" + n[0]++))));
		new TestServer.Client().call(4822, List.of(system, id, new ShortHolder((short) 3)), rc, names, files);
		assertEquals(0, rc.getValue());
		assertEquals("[body.hwp, attach.bin]", names.toString());
		assertArrayEquals(contents[0], Files.readAllBytes(new File(tmp, "down0").toPath()));
		assertArrayEquals(contents[1], Files.readAllBytes(new File(tmp, "down1").toPath()));

		// The same document asked for with 4 instead of 3 answers 3202.
		new TestServer.Client().call(4822, List.of(system, id, new ShortHolder((short) 4)), rc);
		assertEquals(3202, rc.getValue());

		List<?> docs = list(fldr);
		assertEquals(1, docs.size());
		ExchangeInfo listed = (ExchangeInfo) docs.get(0);
		assertEquals(id, listed.hsExchangeID);
		assertEquals("문서유통 " + id, listed.szTitle);
	}

	@Test
	void notifyExchange(@TempDir File tmp) throws Exception {
		HS_ID id = new HS_ID(run, 20), fldr = new HS_ID(run, 21);
		ExchangeInfo info = register(tmp, id, fldr, "body.hwp");

		ReturnCode rc = new ReturnCode(3000);
		// 131072 is read back as the status, and 2 as the sequence number that names the subfolder
		// of the receipt.
		new TestServer.Client().call(4823, withFiles(tmp, List.of(new IntHolder(131072), system, id, new IntHolder(2)), "receipt.xml"), rc);
		assertEquals(0, rc.getValue());
		ExchangeInfo listed = (ExchangeInfo) list(fldr).get(0);
		assertEquals(131072, listed.ulStatus);
		assertEquals(2, listed.ulSqNo);
		File dir = new File(FName.getExchangeDir(id));
		// The receipt is saved under its sequence number, 2. It holds contents[0] because it is
		// the first file sent.
		assertArrayEquals(contents[0], Files.readAllBytes(new File(dir, "2/receipt.xml").toPath()));

		// the notice as another server writes it
		info.ulSqNo = 3;
		// The notice is stored under ulSqNo, which makes the folder 3.
		new TestServer.Client().call(6502, withFiles(tmp, List.of(info), "return.xml"), rc);
		assertEquals(0, rc.getValue());
		assertArrayEquals(contents[0], Files.readAllBytes(new File(dir, "3/return.xml").toPath()));

		// Id 29 was never registered, so the call answers 3202.
		new TestServer.Client().call(4823, withFiles(tmp, List.of(new IntHolder(4), system, new HS_ID(run, 29), new IntHolder(1))), rc);
		assertEquals(3202, rc.getValue());
	}
}
