package com.hs.gw.org;

import static com.hs.gw.ApprFixture.sql;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.server.TestServer;
import com.hs.gw.ApprFixture;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.client.DsaStub;
import com.hs.gw.homs.services.client.HandOverWasteMsgStub;
import com.hs.gw.org.info.Group;
import com.hs.gw.org.info.Member;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/** Lists the server counts with a short: a group's members (4536, DsaStub) and the approvals to waste (7911, HandOverWasteMsgStub),
 * and the hand-over of all old approvals (7901 with no ids). */
class ListCountsTest {
	/**
	 * Its string form '009800021' is the USER_ID used in the cleanup below.
	 */
	static final HS_ID OWNER = new HS_ID(1, 9800021);

	/**
	 * Only type, id and name are compared; the code X98 is the same for every member.
	 */
	static Member member(short type, HS_ID id, String name) {
		Member m = new Member();
		m.uwMemberType = type;
		m.hsMemberID.set(id);
		m.szMemberCode = "X98";
		m.szMemberName = name;
		return m;
	}

	@Test
	void membersAddedToAGroupComeBackWithTheGroup() throws Exception {
		TestServer.start();
		// Members go before groups, since the subquery still needs the USR_GROUP rows.
		sql("DELETE FROM G_MEMBER WHERE GROUP_ID IN (SELECT GROUP_ID FROM USR_GROUP WHERE USER_ID = '009800021')");
		sql("DELETE FROM USR_GROUP WHERE USER_ID = '009800021'");
		sql("DELETE FROM DEPT_GLOBAL WHERE DEPT_ID = '009800003'");
		// The department is added below as the type-1 member.
		sql(OrgLookupTest.dept("009800003", "000000000", "H20B staff"));
		DsaStub s = new DsaStub();
		Group g = new Group();
		g.uwNodeType = 5;
		g.szNodeName = "H20B group";
		g.szGroupDesc = "";
		g.hsOwnerID.set(OWNER);
		// -1 start value, so the 0 asserted after the call is the server's.
		ReturnCode rc = new ReturnCode(-1);
		HS_ID gid = new HS_ID();
		// gid is filled by the call and names the group for the member calls below.
		s.OnAddGroup(OWNER, g, rc, gid);
		assertEquals(0, rc.getValue());

		HNetMarshalArrayList members = new HNetMarshalArrayList();
		members.add(member((short) 1, new HS_ID(65537, 9800003), "H20B staff"));
		// No row is written for this member; it must still come back with the name sent.
		members.add(member((short) 4, new HS_ID(6, 9800077), "Partner98"));
		rc = new ReturnCode(-1);
		s.OnAddGroupMember(OWNER, gid, (short) 5, members, rc);
		assertEquals(0, rc.getValue());

		List<Member> back = new ArrayList<>();
		assertEquals(0, s.OnGetGroupMember(OWNER, gid, (short) 5, new StringBuffer(""), back));
		// Expected in the order added, each as type:id:name.
		assertEquals("1:9800003:H20B staff,4:9800077:Partner98",
				back.stream().map(m -> m.uwMemberType + ":" + m.hsMemberID.ulID + ":" + m.szMemberName).collect(Collectors.joining(",")));
		List<Group> groups = new ArrayList<>();
		assertEquals(0, s.OnGetGroupList(OWNER, (short) 5, groups));
		// Filtered by the new group's id, so other groups of the owner do not change the result.
		assertEquals(List.of("H20B group"), groups.stream().filter(x -> x.hsID.ulID == gid.ulID).map(x -> x.szNodeName).collect(Collectors.toList()));
	}

	@Test
	void wastedApprovalReachesTheWasteBox() throws Exception {
		ApprFixture.start();
		HS_ID doc = ApprFixture.newId(ApprFixture.DRAFTER);
		// The document is switched to the 완료 status before it is sent with 3316.
		String hox = ApprFixture.hox(doc, "H20B waste", new String[] { "완료" }, 0).replace("<approvalStatus>진행</approvalStatus>",
				"<approvalStatus>완료</approvalStatus>");
		assertEquals(0, ApprFixture.send(3316, doc, hox));
		HNetMarshalArrayList ids = new HNetMarshalArrayList();
		ids.add(doc);
		ReturnCode rc = new ReturnCode(-1);
		// The year is the current one as a four-digit string.
		new HandOverWasteMsgStub().OnWasteApproval(ApprFixture.DEPT, 8590, String.valueOf(java.time.Year.now().getValue()), ids, rc);
		assertEquals(0, rc.getValue());
		assertEquals(1, sql("SELECT APPRID FROM WASTEAPPROVAL WHERE APPRID = ?", doc.toString()).size());
	}

	@Test
	void handingOverAllOldApprovalsClearsTheirBoxes() throws Exception {
		ApprFixture.start();
		HS_ID doc = ApprFixture.newId(ApprFixture.DRAFTER);
		String hox = ApprFixture.hox(doc, "H20B hand over all", new String[] { "완료" }, 0).replace(
				"<approvalStatus>진행</approvalStatus>", "<approvalStatus>완료</approvalStatus>");
		assertEquals(0, ApprFixture.send(3316, doc, hox));
		// an old record kept five years or more, listed in the department's ledger (8010)
		sql("UPDATE APPROVAL SET KEEPPERIOD = 5, INDEXDATE = DATE '2001-03-01' WHERE APPRID = ?", doc.toString());
		// Moves the document into the department's lowest-numbered 8010 folder.
		sql("UPDATE FLDRMBR2 SET FLDRID = (SELECT MIN(FLDRID) FROM FOLDER WHERE APPLID = 8010 AND OWNERID = ?) WHERE FLDRMBRID = ?",
				ApprFixture.DEPT.toString(), doc.toString());
		ReturnCode rc = new ReturnCode(-1);
		new HandOverWasteMsgStub().OnHandOverApproval(ApprFixture.DEPT, 8580, String.valueOf(java.time.Year.now().getValue()),
				new HNetMarshalArrayList(), rc);
		assertEquals(0, rc.getValue());
		assertEquals(1, sql("SELECT APPRID FROM HANDOVERAPPROVAL WHERE APPRID = ?", doc.toString()).size());
		// The document must leave both FLDRMBR and FLDRMBR2.
		assertEquals(0, sql("SELECT FLDRID FROM FLDRMBR WHERE FLDRMBRID = ?", doc.toString()).size());
		assertEquals(0, sql("SELECT FLDRID FROM FLDRMBR2 WHERE FLDRMBRID = ?", doc.toString()).size());
	}
}
