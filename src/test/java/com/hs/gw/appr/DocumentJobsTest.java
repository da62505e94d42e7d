package com.hs.gw.appr;

import static com.hs.gw.ApprFixture.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.server.TestServer;
import com.hs.gw.ApprFixture;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.client.ApprMsgStub;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Deleting an attachment (6189) and registering then deleting a MIS document (3319, 3320). */
class DocumentJobsTest {
	@BeforeAll
	static void start() throws Exception {
		ApprFixture.start();
	}

	/**
	 * Gives the id n places after id on the same sup id, for example (65537, 100) plus 2 is
	 * (65537, 102).
	 */
	static HS_ID plus(HS_ID id, int n) {
		return new HS_ID(id.ulSupID, id.ulID + n);
	}

	static List<?> docs(HS_ID appr) throws Exception {
		// Ordered by OBJECTID so the toString comparisons below do not depend on row order.
		return sql("SELECT OBJECTID, OBJECTSEQ FROM DOCMBR WHERE OBJECTINFOID = ? ORDER BY OBJECTID", appr.toString());
	}

	@Test
	void deleteAttachment() throws Exception {
		HS_ID appr = newId(DRAFTER);
		// The attachments use offsets 50 and 51, apart from the body (+1) and HOX (+2).
		String objects = "<objectIDList><objectID><ID>" + plus(appr, 50) + "</ID><name>첨부1.txt</name><type>attach</type><dirty>new</dirty></objectID>"
				+ "<objectID><ID>" + plus(appr, 51) + "</ID><name>첨부2.txt</name><type>attach</type><dirty>new</dirty></objectID></objectIDList>";
		String hox = hox(appr, "첨부 문서", new String[] { "완료", "진행" }, 1).replace("</title>", "</title>" + objects);
		// The count 4 matches the four ids and the four files that follow, in the same order.
		assertEquals(0, call(3316, appr, new IntHolder(4), plus(appr, 2), plus(appr, 1), plus(appr, 50), plus(appr, 51), file(hox),
				file("body"), file("첨부 1"), file("첨부 2")));

		ReturnCode rc = new ReturnCode(-1);
		new ApprMsgStub().deleteDocumentExtnl(appr, plus(appr, 50), rc);
		assertEquals(0, rc.getValue());
		// ATTACHCNT goes from 2 to 1.
		assertEquals("1", approval(appr).get("ATTACHCNT").toString());
		// The deleted attachment keeps its DOCMBR row with OBJECTSEQ 0, and the body (3) and HOX
		// (2) keep their sequence numbers.
		assertEquals("[{OBJECTID=" + plus(appr, 1) + ", OBJECTSEQ=3}, {OBJECTID=" + plus(appr, 2) + ", OBJECTSEQ=2}, {OBJECTID=" + plus(appr, 50)
				+ ", OBJECTSEQ=0}]", docs(appr).toString());
	}

	@Test
	void registerAndDeleteMisDocument() throws Exception {
		HS_ID appr = newId(DRAFTER);
		ReturnCode rc = new ReturnCode(-1);
		HS_ID send = new HS_ID();
		new TestServer.Client().call(3319, List.of(appr, DEPT2, new StringHolder("2026-12-01T09:00:00", 19), new StringHolder("2026-12-02T09:00:00", 19),
				new IntHolder(2), plus(appr, 2), plus(appr, 1), file(hox(appr, "MIS 문서", new String[] { "완료" }, 0)), file("body")), rc, send);
		assertEquals(0, rc.getValue());
		// Registering puts the send id into exactly one box.
		assertEquals(List.of("5010:6000003"), boxes(send));
		assertEquals(2, docs(appr).size());

		rc = new ReturnCode(-1);
		new TestServer.Client().call(3320, List.of(CLERK, DEPT2, appr), rc);
		assertEquals(0, rc.getValue());
		// Deleting marks the approval 32 instead of removing its row, while its SEND, DOCMBR and
		// box rows are removed.
		assertEquals("32", approval(appr).get("APPROVALSTATUS").toString());
		assertEquals(List.of(), sql("SELECT SENDID FROM SEND WHERE APPRID = ?", appr.toString()));
		assertEquals(List.of(), docs(appr));
		assertEquals(List.of(), boxes(send));
	}

	@Test
	void draftedDocumentsKeepTheirSourceId() throws Exception {
		HS_ID appr = newId(DRAFTER);
		assertEquals(0, send(3316, appr, hox(appr, "원본 ID", new String[] { "상신", "대기" }, 0)));
		// the HOX and body rows name the approval they come from, not themselves
		assertEquals(List.of(Map.of("SRCOBJECTID", appr.toString())), sql("SELECT DISTINCT SRCOBJECTID FROM DOCUMENT WHERE OBJECTID IN (?, ?)",
				plus(appr, 1).toString(), plus(appr, 2).toString()));
	}
}
