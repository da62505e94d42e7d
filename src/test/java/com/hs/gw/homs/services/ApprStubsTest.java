package com.hs.gw.homs.services;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.gw.ApprFixture;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.client.ApprMsgStub;
import com.hs.gw.homs.services.client.DrmMsgStub;
import com.hs.gw.homs.services.client.ReplyAssignMsgStub;
import com.hs.gw.homs.services.client.SimpleApprMsgStub;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The approval stubs carry what their server reads (file ids and files, short list counts) and hand back its reply. */
class ApprStubsTest {
	@BeforeAll
	static void start() throws Exception {
		ApprFixture.start();
	}

	static HS_ID plus(HS_ID id, int n) {
		HS_ID f = new HS_ID(id);
		f.ulID += n;
		return f;
	}

	/** 3316/3326 through the stub: HOX (id+2) and body (id+1) with their ids; the server's code comes back. */
	static int send(boolean draft, HS_ID appr, String hox) throws Exception {
		ReturnCode rc = new ReturnCode(-1);
		ArrayList ids = new ArrayList(List.of(plus(appr, 2), plus(appr, 1)));
		ArrayList files = new ArrayList(List.of(ApprFixture.file(hox), ApprFixture.file("body of " + appr)));
		if (draft)
			new ApprMsgStub().OnDraftMsg(appr, 2, ids, files, rc);
		else
			new ApprMsgStub().OnProcessMsg(appr, 2, ids, files, rc);
		return rc.getValue();
	}

	static HNetMarshalArrayList ids(HS_ID... id) {
		HNetMarshalArrayList l = new HNetMarshalArrayList();
		l.addAll(List.of(id));
		return l;
	}

	@Test
	void draftAndApprovalCarryTheirFilesAndEachFileComesBackUnderItsId(@TempDir File tmp) throws Exception {
		HS_ID a = ApprFixture.newId(ApprFixture.DRAFTER);
		assertEquals(0, send(true, a, ApprFixture.hox(a, "스텁 기안", new String[] { "상신", "대기" }, 0)));
		assertNotNull(ApprFixture.approval(a));
		assertEquals(0, send(false, a, ApprFixture.hox(a, "스텁 기안", new String[] { "상신", "완료" }, 1)));

		ApprMsgStub stub = new ApprMsgStub();
		List<HS_ID> both = List.of(plus(a, 2), plus(a, 1));
		assertEquals(0, stub.OnGetSancFile(ApprFixture.DRAFTER, ApprFixture.DEPT, (short) 0, both, new StringBuffer(tmp + "/a")));
		assertEquals("body of " + a, Files.readString(new File(tmp, "a" + plus(a, 1)).toPath()));
		assertEquals(0, stub.OnGetSancFileExApplID(ApprFixture.DRAFTER, ApprFixture.DEPT, (short) 0, 1, both, new StringBuffer(tmp + "/b")));
		assertEquals("body of " + a, Files.readString(new File(tmp, "b" + plus(a, 1)).toPath()));
	}

	@Test
	void drmFileTakesItsCopyRightFromTheCopyFlag(@TempDir File tmp) throws Exception {
		HS_ID a = ApprFixture.newId(ApprFixture.DRAFTER);
		assertEquals(0, send(true, a, ApprFixture.hox(a, "DRM 기안", new String[] { "상신", "대기" }, 0)));
		ReturnCode rc = new ReturnCode(-1);
		// read 0 (protected), copy 1 (allowed), screen capture 0, save 0, print 1; valid until 2036
		new DrmMsgStub().OnSetSancLinkInfo(a, ApprFixture.DEPT, 0, 1, 0, 0, 1, 0, 0, 2100000000, rc);
		assertEquals(0, rc.getValue());
		rc = new ReturnCode(-1);
		new DrmMsgStub().OnGetSancDrmFile(ApprFixture.DRAFTER, ApprFixture.DEPT, (short) 0, (short) 1, List.of(plus(a, 1)), new StringBuffer(tmp + "/d"), rc);
		assertEquals(0, rc.getValue());
		assertTrue(Files.readString(new File(tmp, "d" + plus(a, 1)).toPath()).contains(" blockCopy=0 "));
	}

	@Test
	void idListsGoWithTheCountWidthTheServerReads() throws Exception {
		ApprMsgStub stub = new ApprMsgStub();
		ReturnCode rc = new ReturnCode(-1);
		StringHolder msg = new StringHolder();
		new ReplyAssignMsgStub().ForceClose(ApprFixture.DEPT, ids(new HS_ID(0, 9700001)), rc, msg);
		assertEquals(0, rc.getValue(), "8201 " + msg.getValue());

		HS_ID b = ApprFixture.newId(ApprFixture.DRAFTER);
		send(true, b, ApprFixture.hox(b, "반송될 문서", new String[] { "상신", "대기" }, 0));
		send(false, b, ApprFixture.hox(b, "반송될 문서", new String[] { "상신", "반송" }, 1));
		rc = new ReturnCode(-1);
		stub.OnActionApproval((short) 1, ApprFixture.DRAFTER, ids(b), rc);
		assertEquals(0, rc.getValue());
		assertEquals(32, ((Number) ApprFixture.approval(b).get("APPROVALSTATUS")).intValue());
		assertEquals(List.of(), ApprFixture.boxes(b));

		HS_ID c = ApprFixture.newId(ApprFixture.DRAFTER);
		send(true, c, ApprFixture.hox(c, "넘길 문서", new String[] { "상신", "대기", "대기" }, 0));
		rc = new ReturnCode(-1);
		stub.OnMoveDutyDoc(ApprFixture.DRAFTER, ApprFixture.S3, new StringBuffer("최유진"), ids(c), rc);
		assertEquals(0, rc.getValue());
		assertEquals(ApprFixture.S3.toString(), ApprFixture.approval(c).get("DRAFTERID"));

		rc = new ReturnCode(-1);
		stub.WithDrawalSendDoc(c, ApprFixture.DRAFTER, ids(ApprFixture.DEPT2), rc);
		assertEquals(0, rc.getValue());

		ApprFixture.sql("DELETE FROM SEND WHERE SENDID = ?", new HS_ID(0, 9700002).toString());
		ApprFixture.sql("INSERT INTO SEND (SENDID, APPRID, RECDOCSTATUS) VALUES (?, ?, 20480)", new HS_ID(0, 9700002).toString(), c.toString());
		rc = new ReturnCode(-1);
		IntHolder status = new IntHolder(-1);
		stub.OnGetWithDrawalStatus(ids(new HS_ID(0, 9700002)), rc, status);
		assertEquals(0, rc.getValue());
		assertEquals(1, status.getValue());
	}

	@Test
	void refusalsOfOtherServerCallsReachTheCaller() throws Exception {
		ApprMsgStub stub = new ApprMsgStub();
		HS_ID d = ApprFixture.newId(ApprFixture.DRAFTER);
		ReturnCode rc = stub.OnOtherServerRegisterTransferDocument(d, new ArrayList(List.of(plus(d, 2))),
				new ArrayList(List.of(ApprFixture.file("<hox><broken"))));
		assertEquals(3000, rc.getValue());
		rc = stub.OnOtherServerSendReadyDocEx(d, new ObjectHolder(), new ArrayList(List.of(plus(d, 46))),
				new ArrayList(List.of(ApprFixture.file("<hox><broken"))));
		assertEquals(3000, rc.getValue());
		rc = stub.OnOtherServerSendReadyDocEx(new ObjectHolder(), plus(d, 46), ApprFixture.file("<hox><broken"));
		assertEquals(3000, rc.getValue());
	}

	/** 8001 on a received document whose number attributes are unset: a success must carry the receipt approval id; an unknown document type is refused. */
	@Test
	void receiptNumberReplyIsNoBareSuccess() throws Exception {
		HS_ID c = ApprFixture.newId(ApprFixture.DRAFTER), sendId = new HS_ID(0, 9700003);
		send(true, c, ApprFixture.hox(c, "접수될 문서", new String[] { "상신", "대기" }, 0));
		ApprFixture.sql("UPDATE APPROVAL SET NUMATTR = NULL WHERE APPRID = ?", c.toString());
		ApprFixture.sql("DELETE FROM SEND WHERE SENDID = ?", sendId.toString());
		ApprFixture.sql("INSERT INTO SEND (SENDID, APPRID, RECDOCSTATUS) VALUES (?, ?, 20480)", sendId.toString(), c.toString());
		ReturnCode rc = new ReturnCode(-1);
		HS_ID receipt = new HS_ID();
		new SimpleApprMsgStub().OnGetDocNumber(2, 2, ApprFixture.DEPT2, sendId, 0, rc, receipt, new IntHolder());
		assertTrue(rc.getValue() != 0 || !receipt.isNullID(), "rc " + rc.getValue());
		rc = new ReturnCode(-1);
		new SimpleApprMsgStub().OnGetDocNumber(2, 3, ApprFixture.DEPT2, sendId, 0, rc, new HS_ID(), new IntHolder());
		assertEquals(3414, rc.getValue());
	}
}
