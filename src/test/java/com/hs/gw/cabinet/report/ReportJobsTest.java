package com.hs.gw.cabinet.report;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.server.TestServer;
import com.hs.gw.cabinet.report.info.ReportQueryInfo;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.client.PageMsgStub;
import com.hs.gw.homs.services.client.ReportMsgStub;
import com.hs.gw.linkage.info.ErrorInfo;
import com.hs.gw.linkage.info.ReportAndProcInfo;
import com.hs.gw.service.pagemgr.info.ListInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The records report commands of ReportMsgImpl (7301, 7304), called through ReportMsgStub on the
 * test server (checkout settings and database; report files under its home/hoffice/report).
 */
class ReportJobsTest {
	static Connection db;
	static final String DEPT = new HS_ID(9301, 1).toString();

	@BeforeAll
	static void start() throws Exception {
		TestServer.start();
		db = DriverManager.getConnection("jdbc:oraclestub:data/jhoms", "jhoms", "jhoms");
		db.setAutoCommit(true);
		for (String t : new String[] { "REPORTDETAIL", "REPORTPROC", "REPORT" })
			sql("delete from " + t + " where JOBNO in (select JOBNO from REPORT where PROCDEPTID = ?)", DEPT);
		// folder 1: 2 documents of 3 and 4 pages; folder 2: 101 documents; folder 3: one of 1001 pages
		for (int f = 1; f <= 3; f++) {
			String fldr = fldr(f);
			for (String t : new String[] { "FLDRMBR2", "APPRFOLDER", "FOLDER" })
				sql("delete from " + t + " where FLDRID = ?", fldr);
			sql("delete from APPROVAL where APPRID like ?", String.format("%010d%%", 9300 + f));
			sql("insert into FOLDER (FLDRID, FLDRNAME) values (?, ?)", fldr, "기록물철 " + f);
			sql("insert into APPRFOLDER (FLDRID, BIZUNITCD, PROCDEPTID, PRODYEAR, BIZUNITYEARSEQ, VOLUMESEQ, KEEPINGPERIOD, PUBLICFLAG)"
					+ " values (?, 'B0001', ?, '2024', ?, '1', '05', 'Y')", fldr, DEPT, String.valueOf(f));
		}
		doc(1, 1, 3);
		doc(1, 2, 4);
		for (int d = 1; d <= 101; d++)
			sql("insert into FLDRMBR2 (FLDRID, FLDRMBRID) values (?, ?)", fldr(2), new HS_ID(9302, d).toString());
		doc(3, 1, 1001);
	}

	@AfterAll
	static void stop() throws Exception {
		db.close();
		new File(TestServer.ROOT, "home/hoffice/report").delete();
	}

	static String fldr(int f) {
		return new HS_ID(9300, f).toString();
	}

	static void doc(int f, int d, int pages) throws Exception {
		String id = new HS_ID(9300 + f, d).toString();
		sql("insert into APPROVAL (APPRID, REGNO, TITLE, DRAFTERNAME, PAGECNT) values (?, ?, ?, '홍길동', ?)", id,
				"R-" + f + "-" + d, "문서 " + f + "-" + d, pages);
		sql("insert into FLDRMBR2 (FLDRID, FLDRMBRID) values (?, ?)", fldr(f), id);
	}

	static void sql(String s, Object... values) throws Exception {
		try (PreparedStatement ps = db.prepareStatement(s)) {
			for (int i = 0; i < values.length; i++)
				ps.setObject(i + 1, values[i]);
			ps.executeUpdate();
		}
	}

	@Test
	void reportGeneration() throws Exception {
		ReportQueryInfo q = new ReportQueryInfo();
		q.nReportType = 1;
		q.hsDeptID = new HS_ID(DEPT);
		q.szDeptCode = "9301000";
		q.szYear = "2024";
		ReturnCode rc = new ReturnCode(3000);
		ObjectHolder files = new ObjectHolder();
		new ReportMsgStub().generateReport(new ObjectHolder(q), rc, files);
		assertEquals(0, rc.getValue());
		List<?> paths = (List<?>) files.getValue();
		assertEquals(2, paths.size());
		List<String> fldrs = Files.readAllLines(new File((String) paths.get(0)).toPath(), StandardCharsets.UTF_8);
		assertEquals(3, fldrs.size());
		assertEquals(fldr(1) + "\t기록물철 1\tB0001\t2024\t1\t1\t05\tY", fldrs.get(0));
		List<String> docs = Files.readAllLines(new File((String) paths.get(1)).toPath(), StandardCharsets.UTF_8);
		assertEquals(3, docs.size()); // 2 in folder 1, 1 in folder 3; folder 2's members have no APPROVAL row
		assertTrue(docs.get(0).startsWith(fldr(1) + "\t" + new HS_ID(9301, 1) + "\tR-1-1\t문서 1-1\t홍길동\t"), docs.get(0));
		assertTrue(docs.get(0).endsWith("\t3"));

		// the page list 25003 lists the job of this department
		ListInfo li = new ListInfo();
		li.nApplID = 25003;
		li.hsDeptID = new HS_ID(DEPT);
		ObjectHolder out = new ObjectHolder();
		new PageMsgStub().getList(new ObjectHolder(li), rc, out);
		assertEquals(0, rc.getValue());
		List<?> rows = ((ListInfo) out.getValue()).aObjList;
		assertEquals(1, rows.size());
		ReportAndProcInfo row = (ReportAndProcInfo) rows.get(0);
		assertEquals(1, row.reportType);
		assertEquals("2024", row.ProcYear);
		assertEquals(1, row.procType);
		for (Object p : paths)
			new File((String) p).delete();
	}

	@Test
	void documentCount() {
		int[][] expect = { { 1, 0, 2, 7 }, { 2, 7305, 101, 0 }, { 3, 7306, 1, 1001 } };
		for (int[] e : expect) {
			ReturnCode rc = new ReturnCode(3000);
			ErrorInfo err = new ErrorInfo();
			new ReportMsgStub().OnGetDocumentCount(new HS_ID(fldr(e[0])), rc, err);
			assertEquals(0, rc.getValue());
			assertEquals(e[1], err.getErrorCode());
			assertEquals(e[2] + "/100", err.getErrorMsgTitle1());
			assertEquals(e[3] + "/1000", err.getErrorMsgTitle2());
		}
	}

	/** The distribution ledgers 8020 and 8022 printed to a file (9001) show the distribution date under 배부일자. */
	@Test
	void distributionLedgerPrint() throws Exception {
		String fldr = fldr(8020), appr = new HS_ID(9308, 100).toString(), send = new HS_ID(9308, 2).toString();
		sql("delete from FLDRMBR2 where FLDRID = ?", fldr);
		sql("delete from SEND where APPRID = ?", appr);
		sql("delete from APPROVAL where APPRID = ?", appr);
		sql("insert into APPROVAL (APPRID, TITLE) values (?, '배부 문서')", appr);
		sql("insert into SEND (SENDID, APPRID) values (?, ?)", new HS_ID(9308, 1).toString(), appr);
		sql("insert into SEND (SENDID, APPRID, PARSENDID, BROADNO, SENDDATE, BROADDATE) values (?, ?, ?, 'B-1', DATE '2024-03-01',"
				+ " DATE '2024-03-05')", send, appr, new HS_ID(9308, 1).toString());
		sql("insert into FLDRMBR2 (FLDRID, FLDRMBRID, INDEXDATE) values (?, ?, SYSDATE)", fldr, send);
		ListInfo li = new ListInfo();
		li.nApplType = 3;
		li.hsFldrID = new HS_ID(fldr);
		li.hsDeptID = new HS_ID(DEPT);
		li.cReturnType = '2';
		li.szPrintFile = TestServer.ROOT + "/home/hip/tmp/h13ledger.txt";
		for (int applID : new int[] { 8020, 8022 }) {
			li.nApplID = applID;
			ReturnCode rc = new ReturnCode(3000);
			new PageMsgStub().getList(new ObjectHolder(li), rc, new ObjectHolder());
			assertEquals(0, rc.getValue());
			String text = Files.readString(new File(li.szPrintFile).toPath(), StandardCharsets.ISO_8859_1);
			assertTrue(text.contains("2024.03.05") && !text.contains("2024.03.01"), applID + ": " + text);
		}
	}
}
