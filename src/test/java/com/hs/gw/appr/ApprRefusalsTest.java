package com.hs.gw.appr;

import static com.hs.gw.ApprFixture.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.ShortHolder;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.server.TestServer;
import com.hs.gw.ApprFixture;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.client.ApprMsgStub;
import java.util.List;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Requests the approval commands must refuse with a code, not answer 0. */
class ApprRefusalsTest {
	@BeforeAll
	static void start() throws Exception {
		ApprFixture.start();
	}

	/** 3363, 3366, 3367 with an id count (a short, as their dispatchers read it) of 0. */
	@Test
	void emptyIdLists() {
		// 3411 is the refusal code for an empty id list; an answer of 0 or any other code fails
		// the test.
		ShortHolder none = new ShortHolder((short) 0);
		assertEquals(3411, call(3363, new ShortHolder((short) 1), DRAFTER, none));
		assertEquals(3411, call(3366, new ShortHolder((short) 1), DRAFTER, new StringHolder("삭제", 500), none));
		assertEquals(3411, call(3367, DRAFTER, S1, new StringHolder("이영희", 32), none));
	}

	/** 3319 to an unknown department, 6323 to an unknown application, 6505 for a send id with no SEND row. */
	@Test
	void unknownIds() throws Exception {
		// The body and HOX ids are the approval id plus 1 and plus 2 on the same sup id, for
		// example ulID 100 gives body 101 and HOX 102.
		HS_ID appr = newId(DRAFTER), hoxId = new HS_ID(appr.ulSupID, appr.ulID + 2), bodyId = new HS_ID(appr.ulSupID, appr.ulID + 1);
		String hox = hox(appr, "등록 문서", new String[] { "완료" }, 0);
		// Starting at -1 lets the check below tell a refusal apart from a reply that never set the
		// code.
		ReturnCode rc = new ReturnCode(-1);
		HS_ID send = new HS_ID();
		new TestServer.Client().call(3319, List.of(appr, new HS_ID(65537, 9500099), new StringHolder("2026-12-01T09:00:00", 19),
				new StringHolder("2026-12-02T09:00:00", 19), new IntHolder(2), hoxId, bodyId, file(hox), file("body")), rc, send);
		assertTrue(rc.getValue() != 0 && rc.getValue() != -1, "3319 rc " + rc.getValue());
		// A refused registration must leave approval(appr) null.
		assertEquals(null, approval(appr));

		assertEquals(1225, call(6323, appr, DEPT2, new IntHolder(1234), new IntHolder(2), hoxId, bodyId, file(hox), file("body")));
		assertEquals(null, approval(appr));

		HNetMarshalArrayList ids = new HNetMarshalArrayList();
		// No SEND row is created for this id, so the call must answer 3000.
		ids.add(new HS_ID(99999, 9500001));
		rc = new ReturnCode(-1);
		new ApprMsgStub().checkAvailableAppointment(ids, rc);
		assertEquals(3000, rc.getValue());
	}
}
