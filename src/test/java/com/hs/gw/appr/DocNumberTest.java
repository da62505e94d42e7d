package com.hs.gw.appr;

import static com.hs.gw.ApprFixture.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.server.TestServer;
import com.hs.gw.ApprFixture;
import com.hs.gw.common.HS_ID;
import java.util.List;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The policy number (3362) of a document, drawn in the drafter's 14000 folder of this year and kept with the document. */
class DocNumberTest {
	static final String FLDR = new HS_ID(4, 9500001).toString();

	@BeforeAll
	static void start() throws Exception {
		ApprFixture.start();
		sql("DELETE FROM FOLDER WHERE FLDRID = ?", FLDR);
		sql("INSERT INTO FOLDER (FLDRID, FLDRNAME, FLDRTYPE, PARFLDRID, FLDRDEPTH, SIBSEQ, OWNERTYPE, OWNERID, APPLTYPE, APPLID, YEAR)"
				+ " VALUES (?, '상품보관함', '1', '00000000000000000000', 1, 1, '3', ?, 3, 14000, ?)", FLDR, DRAFTER.toString(),
				String.valueOf(java.time.Year.now().getValue()));
	}

	static int[] policy(HS_ID appr) {
		ReturnCode rc = new ReturnCode(-1);
		IntHolder n = new IntHolder();
		new TestServer.Client().call(3362, List.of(DRAFTER, appr, new StringHolder("화재보험 약관", 200), new IntHolder(2026), new IntHolder(14000)), rc, n);
		return new int[] { rc.getValue(), n.getValue() };
	}

	@Test
	void askedAgainGivesTheSameNumber() {
		HS_ID appr = newId(DRAFTER);
		int[] first = policy(appr);
		assertEquals(0, first[0]);
		assertTrue(first[1] > 0);
		int[] again = policy(appr);
		assertEquals(0, again[0]);
		assertEquals(first[1], again[1]);
	}

	@Test
	void publicLedgerNumberIsFlaggedPublic() throws Exception {
		String fldr = new HS_ID(4, 9500002).toString(), none = new HS_ID().toString();
		sql("DELETE FROM FOLDER WHERE FLDRID = ?", fldr);
		sql("INSERT INTO FOLDER (FLDRID, FLDRNAME, FLDRTYPE, PARFLDRID, FLDRDEPTH, SIBSEQ, OWNERTYPE, OWNERID, APPLTYPE, APPLID, YEAR)"
				+ " VALUES (?, '공개 대장', '1', ?, 1, 1, '1', ?, 3, 14200, '2091')", fldr, none, none);
		HS_ID appr = newId(DRAFTER);
		ReturnCode rc = new ReturnCode(-1);
		new TestServer.Client().call(3362, List.of(DRAFTER, appr, new StringHolder("공개 문서", 200), new IntHolder(2091), new IntHolder(14200)), rc, new IntHolder());
		assertEquals(0, rc.getValue());
		assertEquals("P", sql("SELECT NPFLAG FROM APPRNOTICEPUBLICINFO WHERE APPRID = ?", appr.toString()).get(0).get("NPFLAG"));
	}
}
