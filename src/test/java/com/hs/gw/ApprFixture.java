package com.hs.gw;

import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.HNetMarshal;
import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.store.HNetFileStoreToFile;
import com.hs.frmwk.server.TestServer;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.client.ApprMsgStub;
import com.hs.gw.homs.services.client.FldrMsgStub;
import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The approval jobs' common ground for the tests: the test server, an org (two departments, a drafter, three signers, a
 * receiving clerk) with its folder sets built the program's way (7143, 7145), approval ids (3324), HOX documents and the
 * draft/approve layout of 3316/3326/3391 (id, file count, file ids: HOX = id+2, body = id+1, then the files).
 */
public class ApprFixture {
	/**
	 * Departments carry ulSupID 65537 and users carry 1. The ulID values match the zero-padded
	 * DEPT_ID and USER_ID rows seeded in start().
	 */
	public static final HS_ID DEPT = new HS_ID(65537, 6000002), DEPT2 = new HS_ID(65537, 6000003);
	public static final HS_ID DRAFTER = new HS_ID(1, 6000011), S1 = new HS_ID(1, 6000012), S2 = new HS_ID(1, 6000013),
			S3 = new HS_ID(1, 6000014), CLERK = new HS_ID(1, 6000021);
	/**
	 * Rows are used by position: index 0 is the drafter and 1–3 are the signers. hox() takes one
	 * row per status, so it allows at most four statuses.
	 */
	static final String[][] PEOPLE = { { "6000011", "김철수", "과장" }, { "6000012", "이영희", "부장" },
			{ "6000013", "박민수", "이사" }, { "6000014", "최유진", "부장" } };
	private static boolean ready;

	/** Starts the test server; the first call seeds the org and builds its folder sets. */
	public static synchronized void start() throws Exception {
		TestServer.start();
		// Seeding runs once per JVM, after the idempotent server start.
		if (ready)
			return;
		// Rows are deleted first so a database kept from an earlier run does not fail the inserts
		// on duplicate ids.
		sql("DELETE FROM USR_GLOBAL WHERE USER_ID IN ('006000011','006000012','006000013','006000014','006000021')");
		sql("DELETE FROM DEPT_GLOBAL WHERE DEPT_ID IN ('006000002','006000003')");
		sql("DELETE FROM POS WHERE POS_ID IN ('6000001','6000002','6000003')");
		// Only DEPT2 gets RECV_BOX_F 1.
		sql(dept("006000002", "영업부", 1, 0));
		sql(dept("006000003", "총무부", 2, 1));
		for (String[] p : new String[][] { { "6000001", "과장", "3" }, { "6000002", "부장", "5" }, { "6000003", "이사", "7" } })
			sql("INSERT INTO POS (POS_ID, POS_NAME, SANC_LEVEL) VALUES (?, ?, ?)", (Object[]) p);
		// SIGNER_F is '0' for the drafter and the clerk and '1' for the three signers.
		sql(user("006000011", "김철수", "E6011", "0", "006000002", "영업부", 1, "6000001"));
		sql(user("006000012", "이영희", "E6012", "1", "006000002", "영업부", 2, "6000002"));
		sql(user("006000013", "박민수", "E6013", "1", "006000002", "영업부", 3, "6000003"));
		sql(user("006000014", "최유진", "E6014", "1", "006000002", "영업부", 4, "6000002"));
		sql(user("006000021", "한수신", "E6021", "0", "006000003", "총무부", 1, "6000001"));
		// user() writes '0' for everyone, so the clerk is flagged afterwards.
		sql("UPDATE USR_GLOBAL SET IN_CONTROLLER_F = '1' WHERE USER_ID = '006000021'");
		FldrMsgStub s = new FldrMsgStub();
		ReturnCode r = new ReturnCode(3000);
		// The folder sets are built by the server (7143), so the org rows above must already be
		// committed. sql() commits each statement.
		s.makeDeptFldrSet(new ObjectHolder(new ArrayList<>(List.of(DEPT, DEPT2))), new ObjectHolder(), null, r);
		check("7143 dept folder set", r);
		r = new ReturnCode(3000);
		// This set is tied to the current calendar year.
		s.makeDeptFldrSet(new ObjectHolder(new ArrayList<>(List.of(DEPT, DEPT2))), new ObjectHolder("dept-year"),
				String.valueOf(java.time.Year.now().getValue()), r);
		check("7143 dept-year folder set", r);
		for (HS_ID u : new HS_ID[] { DRAFTER, S1, S2, S3, CLERK }) {
			r = new ReturnCode(3000);
			s.makeUserFldrSet(new ObjectHolder(new ArrayList<>(List.of(u))), new ObjectHolder(), r);
			check("7145 user folder set " + u, r);
		}
		// Set only after every step succeeds. A failure throws, and the next start() seeds again.
		ready = true;
	}

	private static void check(String what, ReturnCode rc) {
		if (rc.getValue() != 0)
			throw new IllegalStateException(what + ": rc " + rc.getValue());
	}

	/**
	 * Values are spliced into the SQL text, so names must not contain a single quote.
	 */
	private static String dept(String id, String name, int seq, int recvBox) {
		return "INSERT INTO DEPT_GLOBAL (DEPT_ID, PAR_ID, DEPT_NAME, SV_ID, REP_F, BOX_F, RECV_BOX_F, AUDIT_F, LOG_MAKE_F,"
				+ " IN_CONTROLLER_F, OUT_CONTROLLER_F, REPORT_CONTROL_F, LAW_CONTROL_F, DEF_FLOW_END_F, SEQ, STATUS) VALUES ('"
				+ id + "', '000000000', '" + name + "', 0, '0', 1, " + recvBox + ", '0', '0', '0', '0', '0', '0', '0', " + seq + ", '0')";
	}

	private static String user(String id, String name, String emp, String signer, String dept, String deptName, int seq, String pos) {
		return "INSERT INTO USR_GLOBAL (USER_ID, NAME, ALIAS, EMP_CODE, SV_ID, AUDIT_F, LOG_MAKE_F, IN_CONTROLLER_F,"
				+ " OUT_CONTROLLER_F, SIGNER_F, REPORT_CONTROL_F, LAW_CONTROL_F, ABS_F, SEC_LEVEL, DEPT_NAME, DEPT_ID, SEQ,"
				+ " POS_ID, DUTY_NAME, RANK_ID, STATUS, NOTY_TYPE) VALUES ('" + id + "', '" + name + "', '" + name + "', '" + emp
				+ "', 0, '0', '0', '0', '0', '" + signer + "', '0', '0', '0', 2, '" + deptName + "', '" + dept + "', " + seq + ", '"
				+ pos + "', '업무', '" + pos + "', 0, '0')";
	}

	/** Runs one statement on the test database: the rows of a query (column names in upper case), else null. */
	public static List<Map<String, Object>> sql(String sql, Object... params) throws Exception {
		// Opens a fresh connection per statement, on the same URL TestServer uses to create the
		// schema.
		try (Connection c = DriverManager.getConnection("jdbc:oraclestub:data/jhoms", "jhoms", "jhoms");
				PreparedStatement st = c.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++)
				st.setObject(i + 1, params[i]);
			// execute() is false for updates. These are committed and return null, while queries
			// return their rows.
			if (!st.execute()) {
				c.commit();
				return null;
			}
			List<Map<String, Object>> rows = new ArrayList<>();
			try (ResultSet rs = st.getResultSet()) {
				while (rs.next()) {
					Map<String, Object> row = new HashMap<>();
					for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++)
						row.put(rs.getMetaData().getColumnLabel(i).toUpperCase(), rs.getObject(i));
					rows.add(row);
				}
			}
			return rows;
		}
	}

	/** A new approval id for the user or department (3324). */
	public static HS_ID newId(HS_ID owner) {
		ReturnCode rc = new ReturnCode();
		HS_ID id = new HS_ID();
		new ApprMsgStub().OnGetSancMsgID(owner, rc, id);
		// A null id with rc 0 also counts as failure, so no test builds on an empty id.
		if (rc.getValue() != 0 || id.isNullID())
			throw new IllegalStateException("3324: rc " + rc.getValue());
		return id;
	}

	/** HOX of a draft: the drafter (상신) then signers (결재), one per status; `current` is the participant at hand. */
	public static String hox(HS_ID appr, String title, String[] statuses, int current) {
		StringBuilder f = new StringBuilder();
		// Participant i is PEOPLE[i]. Only index `current` gets <current>true.
		for (int i = 0; i < statuses.length; i++)
			f.append("<participant><ID>").append(new HS_ID(1, Integer.parseInt(PEOPLE[i][0]))).append("</ID><name>")
					.append(PEOPLE[i][1]).append("</name><position>").append(PEOPLE[i][2]).append("</position><approvalType>")
					.append(i == 0 ? "상신" : "결재").append("</approvalType><approvalStatus>").append(statuses[i])
					.append("</approvalStatus><current>").append(i == current).append("</current></participant>");
		return "<?xml version=\"1.0\" encoding=\"euc-kr\"?><hox type=\"draft\"><type>draft</type><docInfo><apprID>" + appr
				+ "</apprID><title>" + title + "</title><approvalType>일반</approvalType><approvalStatus>진행</approvalStatus>"
				+ "<saveDeptID>" + DEPT + "</saveDeptID><formInfo><formID>00000000010000000100</formID><formName>기안문</formName>"
				+ "<wordType>hwp97</wordType></formInfo><drafter><ID>" + DRAFTER + "</ID><name>김철수</name><department><ID>" + DEPT
				+ "</ID><name>영업부</name></department></drafter></docInfo><approvalFlow>" + f + "</approvalFlow></hox>";
	}

	/** HOX of any document (e.g. a department's): parts are {ID, name, approvalType, approvalStatus, current}; extra goes into docInfo. */
	public static String hox(HS_ID appr, String title, String docStatus, HS_ID drafter, HS_ID dept, String extra, String[]... parts) {
		StringBuilder f = new StringBuilder();
		for (String[] p : parts)
			f.append("<participant><ID>").append(p[0]).append("</ID><name>").append(p[1]).append("</name><position>과장</position><approvalType>")
					.append(p[2]).append("</approvalType><approvalStatus>").append(p[3]).append("</approvalStatus><current>").append(p[4])
					.append("</current></participant>");
		// extra goes verbatim into docInfo, ahead of formInfo. The drafter's name comes from
		// parts[0], so at least one part is required.
		return "<?xml version=\"1.0\" encoding=\"euc-kr\"?><hox type=\"draft\"><type>draft</type><docInfo><apprID>" + appr
				+ "</apprID><title>" + title + "</title><approvalType>일반</approvalType><approvalStatus>" + docStatus + "</approvalStatus>"
				+ extra + "<formInfo><formID>00000000010000000100</formID><formName>기안문</formName><wordType>hwp97</wordType></formInfo>"
				+ "<drafter><ID>" + drafter + "</ID><name>" + parts[0][1] + "</name><department><ID>" + dept + "</ID><name>부서</name></department>"
				+ "</drafter></docInfo><approvalFlow>" + f + "</approvalFlow></hox>";
	}

	/** A file in the Korean charset of the documents, as the client hands it over. */
	public static HNetFile file(String text) throws Exception {
		File t = File.createTempFile("hox", ".xml");
		t.deleteOnExit();
		// Written in MS949, the charset of the documents, and deleted when the JVM exits.
		Files.write(t.toPath(), text.getBytes("MS949"));
		return new HNetFile(new HNetFileStoreToFile(t));
	}

	/** Sends a draft or approval command (3316, 3326, 3391): id, file count, file ids (HOX = id+2, body = id+1), files. */
	public static int send(int cmd, HS_ID appr, String hox) throws Exception {
		HS_ID hoxId = new HS_ID(appr), bodyId = new HS_ID(appr);
		// For example, appr ulID 100 gives HOX id 102 and body id 101 under the same ulSupID.
		hoxId.ulID += 2;
		bodyId.ulID += 1;
		// The request order is id, count 2, the two file ids, then the files in the same order,
		// HOX first.
		return call(cmd, appr, new IntHolder(2), hoxId, bodyId, file(hox), file("body of " + appr));
	}

	/** Sends one command with the given values and answers the return code of its reply. */
	public static int call(int cmd, HNetMarshal... request) {
		// The code stays -1 if the reply sets none, so a missing answer never reads as success.
		ReturnCode rc = new ReturnCode(-1);
		new TestServer.Client().call(cmd, List.of(request), rc);
		return rc.getValue();
	}

	/** The approval's row, or null. */
	public static Map<String, Object> approval(HS_ID appr) throws Exception {
		List<Map<String, Object>> rows = sql("SELECT * FROM APPROVAL WHERE APPRID = ?", appr.toString());
		return rows.isEmpty() ? null : rows.get(0);
	}

	/** The boxes that hold the document, as "APPLID:owner number". */
	public static List<String> boxes(HS_ID appr) throws Exception {
		List<String> boxes = new ArrayList<>();
		for (Map<String, Object> r : sql("SELECT F.APPLID A, F.OWNERID O FROM FLDRMBR M JOIN FOLDER F ON F.FLDRID = M.FLDRID"
				+ " WHERE M.FLDRMBRID = ? ORDER BY F.APPLID, F.OWNERID", appr.toString()))
			boxes.add(r.get("A") + ":" + String.valueOf(r.get("O")).substring(13));
		return boxes;
	}
}
