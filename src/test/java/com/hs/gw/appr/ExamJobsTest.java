package com.hs.gw.appr;

import static com.hs.gw.ApprFixture.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.gw.ApprFixture;
import com.hs.gw.common.HS_ID;
import java.util.List;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Examination (6203, 6204, 6205) of a finished document by the receiving clerk's department. */
class ExamJobsTest {
	@BeforeAll
	static void start() throws Exception {
		ApprFixture.start();
	}

	/** The finished one-signer HOX of the drafter, with an exam request to DEPT2 (examiner CLERK) in the given states. */
	static String examHox(HS_ID appr, String examStatus, String examinerStatus) {
		// The fixture HOX is in progress. Marking it finished makes 3316 store it with status 256.
		String h = hox(appr, "심사 문서", new String[] { "완료" }, 0).replace("진행</approvalStatus>", "완료</approvalStatus>");
		if (examStatus == null)
			return h;
		// Plain string replacement: if the fixture markup differs, h comes back unchanged and no
		// exam request is added.
		return h.replace("type=\"draft\"><type>draft</type>", "type=\"exam\"><type>exam</type>").replace("</hox>",
				"<examRequest><requester><ID>" + DRAFTER + "</ID><name>김철수</name><department><ID>" + DEPT
						+ "</ID></department></requester><exam><examStatus>" + examStatus + "</examStatus><examiner><ID>" + CLERK
						+ "</ID><name>한수신</name><position>과장</position><department><ID>" + DEPT2
						+ "</ID><name>총무부</name></department><type>심사</type><status>" + examinerStatus
						+ "</status><current>true</current><serverID>0</serverID></examiner></exam></examRequest></hox>");
	}

	static Object exam(HS_ID appr) throws Exception {
		// get(0) throws when no EXAM row exists for the approval.
		return sql("SELECT EXAMSTATUS FROM EXAM WHERE APPRID = ?", appr.toString()).get(0).get("EXAMSTATUS").toString();
	}

	/** The exam boxes (4000-4999) that hold the document. */
	static List<String> examBoxes(HS_ID appr) throws Exception {
		// Relies on every exam box number starting with "4".
		return boxes(appr).stream().filter(b -> b.startsWith("4")).toList();
	}

	static int exam6203(HS_ID user, HS_ID appr, String hox) throws Exception {
		return call(6203, user, appr, new IntHolder(2), new HS_ID(appr.ulSupID, appr.ulID + 2), new HS_ID(appr.ulSupID, appr.ulID + 1),
				file(hox), file("body of " + appr));
	}

	@Test
	void requestAndFinish() throws Exception {
		HS_ID appr = newId(DRAFTER);
		assertEquals(0, send(3316, appr, examHox(appr, null, null)));
		assertEquals("256", approval(appr).get("APPROVALSTATUS").toString());

		assertEquals(0, exam6203(DRAFTER, appr, examHox(appr, "의뢰", "대기")));
		assertEquals("1", exam(appr));
		// A request puts the document into two exam boxes, and finishing the exam below empties
		// both.
		assertEquals(List.of("4010:6000003", "4020:6000011"), examBoxes(appr));

		assertEquals(0, exam6203(CLERK, appr, examHox(appr, "완료", "완료")));
		// EXAMSTATUS goes from 1 for the request to 256 when finished.
		assertEquals("256", exam(appr));
		assertEquals(List.of(), examBoxes(appr));
	}

	@Test
	void noFilesRefused() {
		HS_ID appr = newId(DRAFTER);
		// A file count of 0 is refused with 3411 for each of the three commands.
		assertEquals(3411, call(6203, DRAFTER, appr, new IntHolder(0)));
		assertEquals(3411, call(6205, DRAFTER, appr, new IntHolder(0), new IntHolder(0)));
		assertEquals(3411, call(6204, appr, new IntHolder(0)));
	}
}
