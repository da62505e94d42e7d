package com.hs.gw.statistics;

import static com.hs.gw.ApprFixture.sql;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.server.TestServer;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.publish.CSVPrinter;
import com.hs.gw.homs.services.client.StatisticsMsgStub;
import com.hs.gw.statistics.info.AllDocTreatInfo;
import com.hs.gw.statistics.info.ApprElecCountInfo;
import com.hs.gw.statistics.info.DocAvgTimeInfo;
import com.hs.gw.statistics.info.Elec401Info;
import com.hs.gw.statistics.info.Elec402Info;
import com.hs.gw.statistics.info.ElecDocTreatInfo;
import com.hs.gw.statistics.info.InternalDocInfo;
import com.hs.gw.statistics.info.StatisticQueryInfo;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Statistics (5901) through StatisticsMsgStub on the test server, over a department of its own
 * with two finished documents of November 2026: one approved 1.5 days after its draft (sent,
 * electronic), one 0.75 days after (sent, on paper).
 */
class StatisticFiguresTest {
	static final String PAR = "009215001", DEPT = "009215002", KIM = "009215011", LEE = "009215012";

	@BeforeAll
	static void start() throws Exception {
		TestServer.start();
		String d1 = new HS_ID(9215, 1).toString(), d2 = new HS_ID(9215, 2).toString();
		String[] sent = { new HS_ID(9215, 3).toString(), new HS_ID(9215, 4).toString(), new HS_ID(9215, 5).toString() };
		sql("delete from APPROVAL where APPRID in (?, ?, ?)", (Object[]) sent);
		sql("delete from PARTICIPANT where APPRID in (?, ?)", d1, d2);
		sql("delete from APPROVAL where APPRID in (?, ?)", d1, d2);
		sql("delete from DEPT_TREE where DEPT_ID in (?, ?)", PAR, DEPT);
		sql("delete from DEPT_GLOBAL where DEPT_ID in (?, ?)", PAR, DEPT);
		sql("delete from USR_GLOBAL where USER_ID in (?, ?)", KIM, LEE);
		sql("delete from POS where POS_ID in ('9215001', '9215002')");
		String dept = "INSERT INTO DEPT_GLOBAL (DEPT_ID, PAR_ID, DEPT_NAME, DEPT_CODE, SV_ID, REP_F, BOX_F, RECV_BOX_F, AUDIT_F, LOG_MAKE_F, IN_CONTROLLER_F,"
				+ " OUT_CONTROLLER_F, REPORT_CONTROL_F, LAW_CONTROL_F, DEF_FLOW_END_F, SEQ, STATUS) VALUES (?, ?, ?, ?, 0, '0', 1, 1, '0', '0', '0', '0', '0', '0', '0', 1, '0')";
		sql(dept, PAR, "000000000", "통계본부", "S01");
		sql(dept, DEPT, PAR, "통계부", "S02");
		sql("INSERT INTO DEPT_TREE (DEPT_ID, PAR_ID) VALUES (?, ?)", PAR, PAR);
		sql("INSERT INTO DEPT_TREE (DEPT_ID, PAR_ID) VALUES (?, ?)", DEPT, PAR);
		sql("INSERT INTO DEPT_TREE (DEPT_ID, PAR_ID) VALUES (?, ?)", DEPT, DEPT);
		sql("INSERT INTO POS (POS_ID, POS_NAME, SANC_LEVEL, SEC_LEVEL) VALUES ('9215001', '과장', '3', 3)");
		sql("INSERT INTO POS (POS_ID, POS_NAME, SANC_LEVEL, SEC_LEVEL) VALUES ('9215002', '부장', '5', 5)");
		String usr = "INSERT INTO USR_GLOBAL (USER_ID, NAME, ALIAS, EMP_CODE, SV_ID, AUDIT_F, LOG_MAKE_F, IN_CONTROLLER_F, OUT_CONTROLLER_F, SIGNER_F,"
				+ " REPORT_CONTROL_F, LAW_CONTROL_F, ABS_F, SEC_LEVEL, DEPT_NAME, DEPT_ID, SEQ, POS_ID, DUTY_NAME, RANK_ID, STATUS)"
				+ " VALUES (?, ?, ?, 'E1', 0, '1', '0', '0', '0', '1', '0', '0', '0', 2, '통계부', ?, 1, ?, '통계', ?, 0)";
		sql(usr, KIM, "김통계", "김통계", DEPT, "9215001", "9215001");
		sql(usr, LEE, "이통계", "이통계", DEPT, "9215002", "9215002");
		doc(d1, "1", "2026-11-02 09:00:00", "2026-11-03 21:00:00");
		doc(d2, "0", "2026-11-04 09:00:00", "2026-11-05 03:00:00");
		// December: three electronic drafts sent, by hand (DOCATTR 2001), through LDAP (201) and otherwise
		String[] attrs = { "000002001", "00000201", "00000200" };
		for (int i = 0; i < sent.length; i++) {
			String save = new HS_ID(65537, 9215002).toString();
			sql("INSERT INTO APPROVAL (APPRID, TITLE, SAVEDEPTID, DRAFTDEPTID, DRAFTERID, APPROVALTYPE, APPROVALSTATUS, ELECTRONICDOCFLAG,"
					+ " EXTERNALDOCFLAG, REGCLASS, DOCATTR, DRAFTDATE, APPROVALDATE, INDEXDATE) VALUES (?, 'sent', ?, ?, ?, 1, 256, '1', '0', '1', ?,"
					+ " TIMESTAMP '2026-12-02 09:00:00', TIMESTAMP '2026-12-02 10:00:00', TIMESTAMP '2026-12-02 10:00:00')",
					sent[i], save, save, new HS_ID(65537, 9215011).toString(), attrs[i]);
		}
	}

	/** A document drafted by Kim and approved by Lee; both signatures are PARTICIPANT rows. */
	static void doc(String id, String elec, String draft, String approval) throws Exception {
		String save = new HS_ID(65537, 9215002).toString();
		sql("INSERT INTO APPROVAL (APPRID, TITLE, SAVEDEPTID, DRAFTDEPTID, DRAFTERID, APPROVALTYPE, APPROVALSTATUS,"
				+ " ELECTRONICDOCFLAG, EXTERNALDOCFLAG, REGCLASS, DOCATTR, DRAFTDATE, APPROVALDATE, INDEXDATE, SENDDATE) VALUES ('" + id + "', 'doc', '"
				+ save + "', '" + save + "', '" + new HS_ID(65537, 9215011) + "', 1, 256, '" + elec + "', '0', '1', '00000100', TIMESTAMP '" + draft
				+ "', TIMESTAMP '" + approval + "', TIMESTAMP '" + approval + "', TIMESTAMP '" + approval + "')");
		String p = "INSERT INTO PARTICIPANT (APPRID, SIGNERSEQ, LINETYPE, SEQ, SIGNERTYPE, APPROVALTYPE, APPROVALSTATUS, SIGNERID, SIGNDATE)"
				+ " VALUES ('" + id + "', ?, '1', ?, 1, ?, 4, ?, TIMESTAMP '%s')";
		sql(String.format(p, draft), 0, 0, 4099, new HS_ID(65537, 9215011).toString());
		sql(String.format(p, approval), 1, 1, 4097, new HS_ID(65537, 9215012).toString());
	}

	/** The rows of 5901 for the parent department with its sub-departments; the last is the department's. */
	static List<?> stats(int type) {
		return stats(type, "0");
	}

	/** displayMode "1" puts a total row for the parent department first. */
	static List<?> stats(int type, String displayMode) {
		return stats(type, displayMode, "20261101", "20261130");
	}

	static List<?> stats(int type, String displayMode, String from, String to) {
		StatisticQueryInfo q = new StatisticQueryInfo();
		q.displayMode = displayMode;
		q.nProcessMode = 2;
		q.nStatisticType = type;
		q.hsDeptID = new HS_ID(65537, 9215001);
		q.sSubFolder = "Y";
		q.szSYear = from;
		q.szEYear = to;
		ReturnCode rc = new ReturnCode(3000);
		ObjectHolder out = new ObjectHolder();
		new StatisticsMsgStub().getStatistics(new ObjectHolder(q), rc, out);
		assertEquals(0, rc.getValue());
		return (List<?>) out.getValue();
	}

	/** 105, 401 and 402 time documents by APPROVALDATE - DRAFTDATE (or SIGNDATE - the previous one), in days. */
	@Test
	void approvalTimes() {
		List<?> rows = stats(105);
		DocAvgTimeInfo t = (DocAvgTimeInfo) rows.get(rows.size() - 1);
		assertEquals("0 1 1 0 0", t.h12_cnt + " " + t.h24_cnt + " " + t.h48_cnt + " " + t.h72_cnt + " " + t.h72over_cnt);
		assertEquals("1 일  3 시간 0 분 0 초", t.sDocAvgTime.trim()); // (1.5 + 0.75) / 2 days
		rows = stats(402);
		Elec402Info e2 = (Elec402Info) rows.get(rows.size() - 1);
		assertEquals(2, e2.total);
		assertEquals("1 일  3 시간 0 분 0 초", e2.sDocAvgTime.trim());
		rows = stats(401);
		Elec401Info e1 = (Elec401Info) rows.get(rows.size() - 1);
		assertEquals("이통계 2 1 1", e1.sayongja + " " + e1.kyul_cnt + " " + e1.h24_cnt + " " + e1.h48_cnt);
		assertEquals("1 일  3 시간 0 분 0 초", e1.sDocAvgTime.trim()); // Lee waited (1.5 + 0.75) / 2 days on average
	}

	/**
	 * The total rows of 105, 401 and 402 average the summed days over the summed documents: 2.25 / 2,
	 * kept at the two decimals of 2.25, is 1.12 days.
	 */
	@Test
	void approvalTimeTotals() {
		assertEquals("1 일 2 시간 52 분", ((DocAvgTimeInfo) stats(105, "1").get(0)).sDocAvgTime.trim());
		assertEquals("1 일 2 시간 52 분", ((Elec401Info) stats(401, "1").get(0)).sDocAvgTime.trim());
		assertEquals("1 일 2 시간 52 분", ((Elec402Info) stats(402, "1").get(0)).sDocAvgTime.trim());
	}

	/** 108: of the documents sent, total, by hand, to distribute (total - by hand), through LDAP, distributed (the rest). */
	@Test
	void sendCounts() {
		List<?> rows = stats(108, "0", "20261201", "20261231");
		AllDocTreatInfo a = (AllDocTreatInfo) rows.get(rows.size() - 1);
		assertEquals("3 1 2 1 1", a.totalSendDocs + " " + a.handSendDocs + " " + a.targetDocs + " " + a.ldapSendDocs + " " + a.realSendDocs);
	}

	/** 107: the rate of electronic documents among those sent, sum(...) / count(...) * 100. */
	@Test
	void electronicRate() {
		List<?> rows = stats(107);
		ElecDocTreatInfo e = (ElecDocTreatInfo) rows.get(rows.size() - 1);
		assertEquals("1/1 50.0", e.nElecDoc + "/" + e.nNonElecDoc + " " + e.dElecTreatRate);
	}

	/** 101: a total entry's calculate adds up the rows of its departments. */
	@Test
	void apprElecCountTotal() throws Exception {
		ApprElecCountInfo total = new ApprElecCountInfo();
		total.hasChild = true;
		try (Connection c = DriverManager.getConnection("jdbc:h2:mem:");
				ResultSet rs = c.createStatement().executeQuery("SELECT 2, 1, 1, 50.0 UNION ALL SELECT 3, 3, 0, 100.0")) {
			while (rs.next())
				total.calculate(rs);
		}
		assertEquals("5 4 1", total.nTotalDoc + " " + total.nElectronicDoc + " " + total.nNonElectronicDoc);
	}

	/** 301: a data row prints its counters in the order of the header's labels. */
	@Test
	void internalDocColumns() {
		InternalDocInfo i = new InternalDocInfo();
		i.normal1 = "1"; i.normal2 = "2"; i.agree = "3"; i.internal = "4"; i.report = "5"; i.receipt1 = "6"; i.receipt2 = "7";
		StringWriter w = new StringWriter();
		i.serialize(new CSVPrinter(new PrintWriter(w)), false);
		assertEquals("\"\",\"1\",\"2\",\"3\",\"4\",\"5\",\"6\",\"7\",\n", w.toString());
	}
}
