package com.hs.gw.service.fldr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.store.HNetFileStoreToFile;
import com.hs.gw.ApprFixture;
import com.hs.gw.common.HS_ID;
import com.hs.gw.form.info.FormInfo;
import com.hs.gw.homs.services.client.ApprMsgStub;
import com.hs.gw.homs.services.client.FormCapiStub;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The system boxes the jobs deploy into, found with the owner type the code gives them (conf/fldrcfg.xml, folder sets
 * built by 7143/7145): 5020 of the assignee (4860) and of the returning clerk (4862), 1010 of the user who fetches a form
 * body (4751). The exam boxes 4010/4020 (6203) are checked by ExamJobsTest.
 */
class SysFldrBoxesTest {

	/**
	 * The schema and services these tests call are set up once for the class.
	 */
	@BeforeAll
	static void start() throws Exception {
		ApprFixture.start();
	}

	/** A document registered by 6323 as received by the second department; its send id. */
	private static HS_ID received(String title) throws Exception {
		HS_ID id = ApprFixture.newId(ApprFixture.DRAFTER);
		// The code starts at -1, so a call that never sets it fails the assertion.
		ReturnCode rc = new ReturnCode(-1);
		// The file ids pair by position with the files: ulID + 2 goes with the hox file and ulID +
		// 1 with the body.
		new ApprMsgStub().OnRegisterExeApprDoc(id, ApprFixture.DEPT2, 5010, 2,
				new ArrayList<>(List.of(new HS_ID(id.ulSupID, id.ulID + 2), new HS_ID(id.ulSupID, id.ulID + 1))),
				new ArrayList<>(List.of(ApprFixture.file(ApprFixture.hox(id, title, new String[] { "완료" }, 0)), ApprFixture.file("본문"))), rc);
		assertEquals(0, rc.getValue());
		// The send row is found by the draft's id. get(0) fails if registration wrote no SEND row.
		return new HS_ID((String) ApprFixture.sql("SELECT SENDID FROM SEND WHERE APPRID = ?", id.toString()).get(0).get("SENDID"));
	}

	@Test
	void assignAndReturnUseUserBox() throws Exception {
		HS_ID s1 = received("배부 문서"), s2 = received("반송 문서");
		ReturnCode rc = new ReturnCode(-1);
		HNetMarshalArrayList ids = new HNetMarshalArrayList();
		ids.add(s1);
		new ApprMsgStub().OnAssignReadyDoc(ApprFixture.CLERK, ApprFixture.CLERK, ApprFixture.DEPT2, new StringBuffer("처리 바랍니다"), ids, rc);
		assertEquals(0, rc.getValue());
		assertEquals(1, ApprFixture.sql("SELECT ASSIGNEEID FROM ASSIGNHISTORY WHERE DOCUMENTID = ?", s1.toString()).size());
		// The assignee's box is 5020, as the class comment gives it. The message prints every box
		// the document is in.
		assertTrue(ApprFixture.boxes(s1).contains("5020:6000021"), ApprFixture.boxes(s1).toString());

		rc = new ReturnCode(-1);
		// The return time is given in whole seconds since the epoch, as an int.
		new ApprMsgStub().OnRejectReadyDoc(s2, ApprFixture.DEPT2, ApprFixture.CLERK, new StringBuffer("한수신"),
				(int) (System.currentTimeMillis() / 1000), new StringBuffer("잘못 보냄"), rc);
		assertEquals(0, rc.getValue());
		// The comment is checked on the send row with status 16 of the same approval, which is
		// reached through s2's APPRID.
		assertEquals("[{RETURNCOMMENT=잘못 보냄}]", ApprFixture.sql("SELECT RETURNCOMMENT FROM SEND WHERE APPRID = (SELECT APPRID FROM SEND"
				+ " WHERE SENDID = ?) AND RECDOCSTATUS = 16", s2.toString()).toString());
	}

	@Test
	void formBodyEntersRecentForms() throws Exception {
		HS_ID form = new HS_ID(65544, 9100001);
		// The form id is fixed, so the rows of an earlier run are removed first and the test can
		// run again.
		ApprFixture.sql("DELETE FROM APPRFORM WHERE FORMID = ?", form.toString());
		ApprFixture.sql("DELETE FROM FLDRMBR WHERE FLDRMBRID = ?", form.toString());
		// get(0) needs a folder with APPLID 1030 to exist. The same 1030 is passed to 4717 below.
		HS_ID all = new HS_ID((String) ApprFixture.sql("SELECT FLDRID FROM FOLDER WHERE APPLID = 1030").get(0).get("FLDRID"));
		FormInfo info = new FormInfo();
		info.hsFormID = form;
		info.szGroupName = "일반";
		info.szFormName = info.szDescription = "h14 서식";
		info.hsDeptID = new HS_ID(ApprFixture.DEPT);
		info.nType1 = 1;
		File body = File.createTempFile("h14form", ".hwp");
		body.deleteOnExit();
		Files.writeString(body.toPath(), "h14 body");
		assertEquals(0, ApprFixture.call(4717, all, ApprFixture.DRAFTER, new HS_ID(), new IntHolder(1030), info, new IntHolder(1), form,
				new HNetFile(new HNetFileStoreToFile(body))));
		ReturnCode rc = new ReturnCode(-1);
		// The form enters the 1010 box only when its body is fetched, not when it is registered.
		new FormCapiStub().OnGetSancFormBodyFile(form, ApprFixture.DRAFTER, rc, new HNetFile(new HNetFileStoreToFile(body)));
		assertEquals(0, rc.getValue());
		assertTrue(ApprFixture.boxes(form).contains("1010:6000011"), ApprFixture.boxes(form).toString());
	}
}
