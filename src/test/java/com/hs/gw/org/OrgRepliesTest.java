package com.hs.gw.org;

import static com.hs.gw.ApprFixture.sql;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.HNetFileArrayList;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.store.HNetFileStoreToFile;
import com.hs.frmwk.server.TestServer;
import com.hs.gw.appr.info.AbsenceInfo;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.client.DsaStub;
import com.hs.gw.org.info.Dept;
import com.hs.gw.org.info.Login;
import com.hs.gw.org.info.Position;
import com.hs.gw.org.info.User;
import com.hs.gw.org.info.UserInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The org lookups whose reply the server writes itself (rc, then a short count and the rows, or one
 * item) reach the caller of DsaStub; rows: departments 9800001 > 9800002, user 9800011 with its login
 * cache row, position and rank 9800001.
 */
class OrgRepliesTest {

	@BeforeAll
	static void rows() throws Exception {
		TestServer.start();
		sql("DELETE FROM USR_GLOBAL WHERE USER_ID = '009800011'");
		sql("DELETE FROM USR_CACHE_INFO WHERE USER_ID = '009800011'");
		sql("DELETE FROM DEPT_GLOBAL WHERE DEPT_ID IN ('009800001','009800002')");
		sql("DELETE FROM POS WHERE POS_ID = '9800001'");
		sql("DELETE FROM RANK WHERE RANK_ID = '9800001'");
		sql(OrgLookupTest.dept("009800001", "000000000", "H20B head"));
		sql(OrgLookupTest.dept("009800002", "009800001", "H20B sales"));
		sql("INSERT INTO POS (POS_ID, POS_NAME, SANC_LEVEL) VALUES ('9800001', 'H20B manager', '3')");
		sql("INSERT INTO RANK (RANK_ID, RANK_NAME, RANK_LEVEL) VALUES ('9800001', 'H20B grade', 2)");
		// Reuses OrgLookupTest.user but moves it to department 009800002 and position 9800001;
		// quoted matches leave EMP_CODE untouched.
		sql(OrgLookupTest.user("009800011", "H20B Kim", "9800001").replace("'005000002'", "'009800002'").replace("'5000001'", "'9800001'"));
		// FAX and E_MAIL come back as szField0 and szField4 of UserInfo.
		sql("UPDATE USR_GLOBAL SET FAX = 'fax-98', E_MAIL = 'kim@h20b' WHERE USER_ID = '009800011'");
		// USER_KEY k98 is what OnGetLogin returns as szPasswd.
		sql("INSERT INTO USR_CACHE_INFO (USER_ID, SV_ID, LOGIN_STATUS, USER_KEY, CLIENT_NAME) VALUES ('009800011', 0, '1', 'k98', '10.9.8.7')");
	}

	/**
	 * Users, departments and positions are reduced to their numeric ids and sorted; ranks come
	 * back as Position too.
	 */
	static List<Integer> ids(List<?> rows) {
		return rows.stream().map(r -> r instanceof User ? ((User) r).hsID.ulID : r instanceof Dept ? ((Dept) r).hsID.ulID
				: ((Position) r).ulPosiID).sorted().collect(Collectors.toList());
	}

	@Test
	void listLookupsHandTheirRowsToTheCaller() {
		DsaStub s = new DsaStub();
		List<User> users = new ArrayList<>();
		assertEquals(0, s.OnSeekAllUserByName(new StringBuffer("H20B Kim"), users));
		assertEquals(List.of(9800011), ids(users));
		List<Dept> depts = new ArrayList<>();
		assertEquals(0, s.OnSeekAllDeptByName(new StringBuffer("H20B sales"), depts));
		assertEquals(List.of(9800002), ids(depts));
		users.clear();
		// Other users share the database, so only membership of 9800011 is checked.
		assertEquals(0, s.OnGetUserList2(new HS_ID(), (short) 5, 0x10, users));
		assertTrue(ids(users).contains(9800011), ids(users).toString());
		// This call returns its list instead of filling one; the head and its child are expected.
		assertEquals(List.of(9800001, 9800002), ids(s.OnGetDeptList2(new HS_ID(65537, 9800001), (short) 2, 1)));
		List<Position> pos = new ArrayList<>(), ranks = new ArrayList<>();
		assertEquals(0, s.OnGetPositionList(pos));
		// anyMatch because other positions exist; the ids are shown on failure.
		assertTrue(pos.stream().anyMatch(p -> p.ulPosiID == 9800001 && "H20B manager".equals(p.szPosiName)), ids(pos).toString());
		assertEquals(0, s.OnGetRankList(ranks));
		assertTrue(ranks.stream().anyMatch(p -> p.ulPosiID == 9800001 && "H20B grade".equals(p.szPosiName)), ids(ranks).toString());
	}

	@Test
	void loginAndUserInfoAreReadInTheirMarshalOrder() {
		DsaStub s = new DsaStub();
		Login login = new Login();
		assertEquals(0, s.OnGetLogin(new HS_ID(1, 9800011), login));
		assertEquals(9800011, login.hsID.ulID);
		assertEquals("k98", login.szPasswd);
		assertEquals(1, login.uwLogCheck);
		assertEquals(7, login.ubIMPNO);
		UserInfo info = new UserInfo();
		assertEquals(0, s.OnGetUserInfo(new HS_ID(1, 9800011), info));
		assertEquals(9800011, info.hsID.ulID);
		assertEquals("fax-98", info.szField0);
		assertEquals("kim@h20b", info.szField4);
	}

	@Test
	void absenceOfAUserWithoutAnAbsenceRowStillNamesTheUser() throws Exception {
		// With no absence row, the reply must still carry the user's id and position name.
		sql("DELETE FROM ABS_TYPE WHERE USER_ID = '009800011'");
		ReturnCode rc = new ReturnCode(-1);
		AbsenceInfo abs = new AbsenceInfo();
		new DsaStub().OnGetAbsence(new HS_ID(1, 9800011), (short) 0, rc, abs);
		assertEquals(0, rc.getValue());
		assertEquals(9800011, abs.hsID.ulID);
		assertEquals("H20B manager", abs.szPosName);
	}

	@Test
	void signImagesComeBackAsFilesWhereTheListsFactoryPutsThem(@TempDir File tmp) throws Exception {
		// Named <user id>_1 under the server root, as the sign converter writes it.
		File sign = new File(TestServer.ROOT, "home/hip/data/sign/009800011_1");
		sign.getParentFile().mkdirs();
		Files.writeString(sign.toPath(), "H20B sign");
		try {
			HNetFileArrayList images = new HNetFileArrayList();
			// Called once per image before it is added, so the first goes to image0, the next to
			// image1.
			images.setItemFactory(() -> new HNetFile(new HNetFileStoreToFile(new File(tmp, "image" + images.size()))));
			assertEquals(0, new DsaStub().OnGetSignImages(new HS_ID(1, 9800011), images));
			assertEquals(1, images.size());
			assertEquals("H20B sign", Files.readString(new File(tmp, "image0").toPath()));
		} finally {
			sign.delete();
		}
	}

	@Test
	void deptByCodeWithAnUnknownMemberTypeIsRefused() {
		ReturnCode rc = new ReturnCode(-1);
		// Member type 0 is refused; rc must be neither success nor its -1 start value.
		new DsaStub().OnGetDeptByCode(new StringBuffer("9800002"), (short) 0, rc, new Dept());
		assertNotEquals(0, rc.getValue());
		assertNotEquals(-1, rc.getValue());
	}
}
