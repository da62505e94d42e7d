package com.hs.gw.appr;

import static com.hs.gw.ApprFixture.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ShortHolder;
import com.hs.gw.ApprFixture;
import com.hs.gw.appr.info.ParticipantInfo;
import com.hs.gw.common.HS_ID;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The approval line from the draft (3316) through approval (3326), reject, the drafter's recall (3363), an added
 * signer (3391) and the end of a cooperating or auditing department's part (6194, 6184), with the task tables of
 * conf/taskdef.xml.
 */
class ApprFlowTest {
	@BeforeAll
	static void start() throws Exception {
		ApprFixture.start();
	}

	static List<Object> column(String sql, HS_ID appr) throws Exception {
		return sql(sql, appr.toString()).stream().map(r -> r.values().iterator().next()).map(v -> (Object) ((Number) v).intValue()).toList();
	}

	static List<Object> participants(HS_ID appr) throws Exception {
		return column("SELECT APPROVALSTATUS FROM PARTICIPANT WHERE APPRID = ? AND LINETYPE = '1' ORDER BY SEQ", appr);
	}

	static HS_ID plus(HS_ID id, int n) {
		return new HS_ID(id.ulSupID, id.ulID + n);
	}

	@Test
	void draftGoesThroughEachApprovalToCompletion() throws Exception {
		HS_ID d = newId(DRAFTER);
		assertEquals(0, send(3316, d, hox(d, "완료까지", new String[] { "상신", "대기", "대기", "대기" }, 0)));
		// the drafter is done (상신, 1), his flow row too, and the document is in his 결재진행함
		assertEquals(List.of(1, 4, 8, 8), participants(d));
		assertEquals(2, column("SELECT APPROVALSTATUS FROM FLOW WHERE APPRID = ? AND SEQ = 0", d).get(0));
		assertTrue(boxes(d).contains("2020:6000011"), boxes(d).toString());
		assertEquals(0, send(3326, d, hox(d, "완료까지", new String[] { "상신", "완료", "대기", "대기" }, 1)));
		assertEquals(0, send(3326, d, hox(d, "완료까지", new String[] { "상신", "완료", "완료", "대기" }, 2)));
		String last = hox(d, "완료까지", new String[] { "상신", "완료", "완료", "완료" }, 3);
		assertEquals(0, send(3326, d, last));
		assertEquals(256, ((Number) approval(d).get("APPROVALSTATUS")).intValue());
		assertEquals(List.of("6020:6000011", "6020:6000012", "6020:6000013", "6020:6000014"), boxes(d));
		// approving the finished document again is refused (its 완료함 rows are there already) and changes nothing
		assertNotEquals(0, send(3326, d, last));
		assertEquals(256, ((Number) approval(d).get("APPROVALSTATUS")).intValue());
		assertEquals(List.of("6020:6000011", "6020:6000012", "6020:6000013", "6020:6000014"), boxes(d));
	}

	@Test
	void rejectedDocumentStaysInTheDraftersBox() throws Exception {
		HS_ID d = newId(DRAFTER);
		assertEquals(0, send(3316, d, hox(d, "반송", new String[] { "상신", "대기", "대기" }, 0)));
		assertEquals(0, send(3326, d, hox(d, "반송", new String[] { "상신", "반송", "대기" }, 1)));
		assertEquals(512, ((Number) approval(d).get("APPROVALSTATUS")).intValue());
		assertTrue(boxes(d).contains("2020:6000011") && boxes(d).stream().noneMatch(b -> b.startsWith("2010")), boxes(d).toString());
		assertEquals(List.of(1, 16, 8), participants(d));
	}

	@Test
	void drafterRecallsBeforeTheFirstSignerActs() throws Exception {
		HS_ID d = newId(DRAFTER);
		assertEquals(0, send(3316, d, hox(d, "회수", new String[] { "상신", "대기", "대기" }, 0)));
		// 3363: action (short), user, the id list (short count, ids)
		assertEquals(0, call(3363, new ShortHolder((short) 3), DRAFTER, new ShortHolder((short) 1), d));
		assertEquals(4096, ((Number) approval(d).get("APPROVALSTATUS")).intValue());
		assertTrue(boxes(d).stream().noneMatch(b -> b.startsWith("2010")), boxes(d).toString());
	}

	@Test
	void drafterSetDoneCountsAsDone() {
		ParticipantInfo p = new ParticipantInfo();
		p.ulApprovalType = 4099;
		p.setDone();
		assertTrue(p.isDone());
	}

	@Test
	void signerAddedToTheLine() throws Exception {
		HS_ID d = newId(DRAFTER);
		assertEquals(0, send(3316, d, hox(d, "결재선 변경", new String[] { "상신", "대기", "대기" }, 0)));
		assertEquals(0, send(3391, d, hox(d, "결재선 변경", new String[] { "상신", "진행", "대기", "대기" }, 1)));
		assertEquals(List.of(1, 4, 8, 8), participants(d));
		assertEquals(List.of(0, 1, 2, 3), column("SELECT SEQ FROM FLOW WHERE APPRID = ? AND LINETYPE = '1' ORDER BY SEQ", d));
		assertEquals(List.of("2010:6000012", "2020:6000011", "2020:6000012", "2020:6000013", "2020:6000014"), boxes(d));
		// a signer who approves and adds one in the same 3326 (the line marked modified): only the next signer is current
		HS_ID e = newId(DRAFTER);
		assertEquals(0, send(3316, e, hox(e, "결재하며 변경", new String[] { "상신", "대기", "대기" }, 0)));
		assertEquals(0, send(3326, e, hox(e, "결재하며 변경", new String[] { "상신", "완료", "대기", "대기" }, 1)
				.replace("</approvalFlow>", "<modification>yes</modification></approvalFlow>")));
		assertEquals(List.of(1, 2, 4, 8), participants(e));
		assertEquals(List.of("2010:6000013", "2020:6000011", "2020:6000012", "2020:6000013", "2020:6000014"), boxes(e));
	}

	/** Drafts an original whose line ends with DEPT2 as `type`, then finishes the department's part with `cmd`. */
	static HS_ID finishDeptPart(int cmd, String type, int sendType) throws Exception {
		HS_ID d = newId(DRAFTER);
		String[] drafter = { DRAFTER.toString(), "김철수", "상신", "상신", "true" };
		assertEquals(0, send(3316, d, hox(d, type, "진행", DRAFTER, DEPT, "<saveDeptID>" + DEPT + "</saveDeptID>", drafter,
				new String[] { DEPT2.toString(), "총무부", type, "대기", "false" })));
		Map<String, Object> s = sql("SELECT SENDID, SENDTYPE FROM SEND WHERE APPRID = ? AND RECID = ?", d.toString(), DEPT2.toString()).get(0);
		assertEquals(sendType, ((Number) s.get("SENDTYPE")).intValue());
		HS_ID c = newId(CLERK);
		String deptDoc = hox(c, type, "완료", CLERK, DEPT2, "<orgApprID>" + d + "</orgApprID><sendID>" + s.get("SENDID")
				+ "</sendID><saveDeptID>" + DEPT2 + "</saveDeptID>", new String[] { CLERK.toString(), "한수신", "상신", "완료", "true" });
		String org = hox(d, type, "완료", DRAFTER, DEPT, "<saveDeptID>" + DEPT + "</saveDeptID>", new String[] { DRAFTER.toString(), "김철수", "상신", "완료", "false" },
				new String[] { DEPT2.toString(), "총무부", type, "완료", "true" });
		IntHolder four = new IntHolder(4);
		int rc = cmd == 6184 ? call(6184, d, c, four, plus(c, 2), plus(c, 1), plus(d, 2), plus(d, 1), file(deptDoc), file("body"), file(org), file("body"))
				: call(6194, d, c, new IntHolder(0), new IntHolder(0), four, plus(c, 2), plus(c, 1), plus(d, 2), plus(d, 1), file(deptDoc), file("body"),
						file(org), file("body"));
		assertEquals(0, rc);
		assertEquals(256, ((Number) approval(c).get("APPROVALSTATUS")).intValue());
		assertEquals(256, ((Number) approval(d).get("APPROVALSTATUS")).intValue());
		assertEquals(List.of(1, 2), participants(d));
		return d;
	}

	@Test
	void cooperatingAndAuditingDepartmentsFinishTheOriginal() throws Exception {
		finishDeptPart(6194, "부서병렬협조", 5);
		finishDeptPart(6184, "검사부", 6);
		finishDeptPart(6194, "부서순차협조", 5);
	}

	@Test
	void absentDelegatesNamingEachOtherDoNotHangTheDraft() throws Exception {
		// S1 is away with S2 as delegate; S2 and S3 are away too, each naming the other
		String[][] away = { { "006000012", "006000013" }, { "006000013", "006000014" }, { "006000014", "006000013" } };
		try {
			for (String[] a : away) {
				sql("UPDATE USR_GLOBAL SET ABS_F = '1', SANC_ALT_RECV = '1', SANC_ALT_RECV2 = '1' WHERE USER_ID = ?", a[0]);
				sql("INSERT INTO ABS_TYPE (NOT_SANC_ID, USER_ID, ABS_SDATE, ABS_EDATE, ALT_SANC_USER_ID) VALUES (NULL, ?, SYSDATE - 1, SYSDATE + 1, ?)", a[0], a[1]);
			}
			HS_ID d = newId(DRAFTER);
			int rc = assertTimeoutPreemptively(Duration.ofSeconds(20), () -> send(3316, d, hox(d, "부재 순환", new String[] { "상신", "대기", "대기" }, 0)));
			assertEquals(0, rc);
			assertEquals(List.of(1, 4, 8), participants(d));
		} finally {
			for (String[] a : away) {
				sql("UPDATE USR_GLOBAL SET ABS_F = '0', SANC_ALT_RECV = NULL, SANC_ALT_RECV2 = NULL WHERE USER_ID = ?", a[0]);
				sql("DELETE FROM ABS_TYPE WHERE USER_ID = ?", a[0]);
			}
		}
	}
}
