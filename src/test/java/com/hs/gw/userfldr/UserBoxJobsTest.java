package com.hs.gw.userfldr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.ShortHolder;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.gw.ApprFixture;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.client.UserFldrMsgStub;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The personal document box: 7200 saves a document with its files, 7203 reports the size saved, a failed save is reported. */
class UserBoxJobsTest {
	static final HS_ID USER = ApprFixture.S3;

	@BeforeAll
	static void start() throws Exception {
		ApprFixture.start();
	}

	@Test
	void saveAndSize() throws Exception {
		HS_ID doc = ApprFixture.newId(USER), hoxId = new HS_ID(doc), bodyId = new HS_ID(doc);
		// The hox and body ids follow the document id: ulID + 2 for the hox, ulID + 1 for the
		// body.
		hoxId.ulID += 2;
		bodyId.ulID += 1;
		String hox = ApprFixture.hox(doc, "보관 문서", new String[] { "상신" }, 0);
		assertEquals(0, ApprFixture.call(7200, doc, USER, new StringHolder("보관 문서", 200), new IntHolder(1), new IntHolder(2),
				new ShortHolder((short) 1), hoxId, bodyId, ApprFixture.file(hox), ApprFixture.file("본문")));
		// The sum covers all of the user's documents, not only this one, because the stub call
		// reports the user's whole saved size.
		Object stored = ApprFixture.sql("SELECT SUM(TOTALSIZE) N FROM USERDOCUMENT WHERE OWNERID = ?", USER.toString()).get(0).get("N");
		IntHolder limit = new IntHolder(-1), saved = new IntHolder(-1);
		new UserFldrMsgStub().getUserDiskSize(USER, limit, saved);
		assertTrue(saved.getValue() > 0);
		// The sum's numeric type depends on the driver, so it is compared through intValue.
		assertEquals(((Number) stored).intValue(), saved.getValue());
	}

	/** A drafted document's files are already in DOCUMENT: the save's transaction fails and says so. */
	@Test
	void failedSaveReported() throws Exception {
		HS_ID doc = ApprFixture.newId(ApprFixture.DRAFTER);
		// Drafting by 3316 puts the document's files into DOCUMENT, which is what the later save
		// collides with.
		assertEquals(0, ApprFixture.send(3316, doc, ApprFixture.hox(doc, "기안 문서", new String[] { "상신", "대기" }, 0)));
		ReturnCode rc = new ReturnCode(3000);
		new UserFldrMsgStub().OnTemporarySaveApprDoc(doc, USER, new StringBuffer("기안 문서"), 1, 0, (short) 1, rc);
		assertNotEquals(0, rc.getValue());
		// No USERDOCUMENT row is left, so the failed save wrote nothing.
		assertTrue(ApprFixture.sql("SELECT TITLE FROM USERDOCUMENT WHERE DOCINFOID = ?", doc.toString()).isEmpty());
	}
}
