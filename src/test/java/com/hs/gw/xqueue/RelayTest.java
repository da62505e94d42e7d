package com.hs.gw.xqueue;

import static com.hs.gw.ApprFixture.sql;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.server.TestServer;
import com.hs.frmwk.server.thread.ThreadPool;
import com.hs.gw.homs.services.client.FldrMsgStub;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.naming.InitialContext;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The relay's receipt of a relayed document (Relay.processRelayDoc, as the outside task executor calls it on a pool
 * thread of the server) into the receiving department's 접수대기 box (5010), with its receipt notice (6325), over the
 * test server.
 */
class RelayTest {
	static final String DEPT = "009300001", CODE = "9300001";

	@BeforeAll
	static void start() throws Exception {
		TestServer.start();
		// the organisation's root department (PackMakeHelper's fixed id 101), whose code heads the receipt notices
		sql("DELETE FROM DEPT_GLOBAL WHERE DEPT_ID IN ('" + DEPT + "', '000000101')");
		String dept = "INSERT INTO DEPT_GLOBAL (DEPT_ID, PAR_ID, DEPT_NAME, SV_ID, REP_F, BOX_F, RECV_BOX_F,"
				+ " AUDIT_F, LOG_MAKE_F, IN_CONTROLLER_F, OUT_CONTROLLER_F, REPORT_CONTROL_F, LAW_CONTROL_F, DEF_FLOW_END_F, SEQ,"
				+ " STATUS, DEPT_CODE) VALUES (?, ?, ?, 0, '0', 1, 1, '0', '0', '0', '0', '0', '0', '0', 1, '0', ?)";
		sql(dept, "000000101", "000000000", "중계기관", "9300000");
		sql(dept, DEPT, "000000101", "중계수신부", CODE);
		ReturnCode rc = new ReturnCode(3000);
		// This builds the receiving department's folder set, which includes the 5010 box the relay
		// files into.
		new FldrMsgStub().makeDeptFldrSet(new ObjectHolder(new ArrayList<>(List.of(new com.hs.gw.common.HS_ID(65537, 9300001)))),
				new ObjectHolder(), null, rc);
		assertEquals(0, rc.getValue());
	}

	/** Relays the named pack file with the fields the task executor parses from it, on a pool thread. */
	static int relay(File dir, String name, String docId) throws Exception {
		File f = new File(dir, name);
		// The bytes are EUC-KR, to match the encoding the XML declaration names.
		Files.writeString(f.toPath(), "<?xml version=\"1.0\" encoding=\"euc-kr\"?><pack><header><title>중계</title></header></pack>", Charset.forName("EUC-KR"));
		Map<String, Object> fields = new HashMap<>(Map.of("send-orgcode", "1234500", "send-id", "1234567", "send-name", "외부기관",
				"title", "중계 공문", "date", new Date(), "doc-type type", "send", "doc-type name", "홍길동", "doc-type dept", "민원과",
				"filetype", Integer.valueOf(1), "transmissiontype", Byte.valueOf((byte) 49)));
		fields.put("doc-id", docId);
		CompletableFuture<Integer> rc = new CompletableFuture<>();
		((ThreadPool) new InitialContext().lookup("threadpool.main")).invokeLater(() -> rc.complete(Relay.processRelayDoc(f.getPath(), fields)));
		// The 60-second bound makes a hang fail the test instead of blocking the run.
		return rc.get(60, TimeUnit.SECONDS);
	}

	static List<String> column(String query, String value) throws Exception {
		List<String> values = new ArrayList<>();
		for (Map<String, Object> row : sql(query, value))
			values.add(String.valueOf(row.values().iterator().next()));
		return values;
	}

	@Test
	void receivesIntoTheBoxAndRefusesUnknownDepartments(@TempDir File dir) throws Exception {
		// The doc id is unique per run: the current milliseconds, padded to 30 digits.
		String docId = String.format("HO1234567001%030d", System.currentTimeMillis());
		// The department code after ORG in the file name picks the receiving department.
		assertEquals(0, relay(dir, "pack.1.ORG." + CODE + ".xml", docId));
		List<String> send = column("SELECT SENDID FROM SEND WHERE XDOCID = ? AND RECID = '00000655370009300001'", docId);
		assertEquals(1, send.size());
		assertEquals(List.of("5010"), column("SELECT F.APPLID FROM FLDRMBR M, FOLDER F WHERE M.FLDRID = F.FLDRID"
				+ " AND F.OWNERID = '00000655370009300001' AND M.FLDRMBRID = ?", send.get(0)));
		// the receipt notice for the sending organisation, in the account home's relay folder
		File notices = new File(TestServer.ROOT, "home/relay/data/sendtemp");
		// Notice names start with the receiving code followed by the sender's send-id.
		File[] notice = notices.listFiles((d, n) -> n.startsWith(CODE + "1234567"));
		assertEquals(1, notice.length);
		// Removed so the next test counts only its own notices.
		notice[0].delete();

		// 9300009 is no known department, so the relay returns 3408. HO3 keeps this doc id apart
		// from the first one.
		assertEquals(3408, relay(dir, "pack.2.ORG.9300009.xml", docId.replace("HO1", "HO3")));
	}

	/** With all 100 numbers of a second taken, the receipt notice is not written, and the relay still returns. */
	@Test
	void aSecondWithNoFreeNoticeNumberDoesNotHang(@TempDir File dir) throws Exception {
		File notices = new File(TestServer.ROOT, "home/relay/data/sendtemp");
		notices.mkdirs();
		List<File> taken = new ArrayList<>();
		// Ten seconds from now, each with names 00 to 99, make 1000 files that take every number
		// the relay can pick during the test.
		for (int s = 0; s < 10; s++) {
			String second = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis() + s * 1000L));
			for (int n = 0; n < 100; n++) {
				File f = new File(notices, CODE + "1234567" + second + String.format("%02d", n) + ".xml");
				f.createNewFile();
				taken.add(f);
			}
		}
		try {
			String docId = String.format("HO1234567002%030d", System.currentTimeMillis());
			assertEquals(0, relay(dir, "pack.3.ORG." + CODE + ".xml", docId));
			// An unchanged count means no notice was written.
			assertEquals(taken.size(), notices.listFiles((d, n) -> n.startsWith(CODE + "1234567")).length);
		} finally {
			// The taken names are deleted even when an assertion fails.
			taken.forEach(File::delete);
		}
	}
}
