package com.hs.gw.cabinet.bizunit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.server.TestServer;
import com.hs.gw.cabinet.bizunit.ctrl.BizUnit2Ctrl;
import com.hs.gw.cabinet.bizunit.info.BizUnitInfo;
import com.hs.gw.cabinet.bizunit.info.BizUnitInfo2;
import com.hs.gw.cabinet.bizunit.info.BizUnitMngInfo;
import com.hs.gw.cabinet.bizunit.info.BizUnitUserInfo;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.client.BizUnit2MsgStub;
import com.hs.gw.homs.services.client.PageMsgStub;
import com.hs.gw.service.pagemgr.info.ListInfo;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Business units v1 (BizUnitMsgImpl) and v2 (BizUnit2MsgImpl), called over TCP on the test server
 * (checkout = phoenix.home; load files go to its bizunit/ directory).
 */
class BizUnitJobsTest {
	static File root = TestServer.ROOT;
	static HS_ID dept = new HS_ID("00000655370000009101");
	static HS_ID user = new HS_ID("00000655370000009102");

	@BeforeAll
	static void start() throws Exception {
		TestServer.start();
		sql("DELETE FROM BIZUNIT WHERE PROCDEPTID = '" + dept + "'",
				"DELETE FROM APPRFOLDER WHERE FLDRID = '00000655370000009103'",
				"DELETE FROM FOLDER WHERE FLDRID = '00000655370000009103'");
	}

	@AfterAll
	static void removeLoadFiles() {
		for (String name : new String[] { "v1.txt", "v1bad.txt", "v2.txt" })
			new File(root, "bizunit/" + name).delete();
	}

	static void sql(String... statements) throws Exception {
		try (Connection c = DriverManager.getConnection("jdbc:oraclestub:data/jhoms", "jhoms", "jhoms");
				Statement st = c.createStatement()) {
			for (String s : statements)
				st.executeUpdate(s);
			c.commit();
		}
	}

	static class Client extends TestServer.Client {
	}

	static BizUnitInfo read(String code) throws Exception {
		BizUnitInfo info = new BizUnitInfo();
		ReturnCode rc = new ReturnCode(3000);
		new Client().call(7162, List.of(new StringHolder(code, 9), dept), rc, info);
		return rc.getValue() == 0 ? info : null;
	}

	static List<String> codes(ObjectHolder list) {
		return ((List<?>) list.getValue()).stream().map(o -> ((BizUnitInfo) o).szBizUnitCD).collect(Collectors.toList());
	}

	static File loadFile(String name, String... lines) throws Exception {
		File dir = new File(root, "bizunit");
		dir.mkdirs();
		return Files.write(new File(dir, name).toPath(), Arrays.asList(lines)).toFile();
	}

	@Test
	void v1Management() throws Exception {
		BizUnitInfo info = new BizUnitInfo();
		info.szBizUnitCD = "A0001";
		info.hsProcDeptID = dept;
		info.szBizUnitName = "인사 관리";
		info.szKeepingPeriod = "10";
		ReturnCode rc = new ReturnCode(3000);
		new Client().call(7164, List.of(new BizUnitMngInfo(user, (byte) 49), info), rc);
		assertEquals(0, rc.getValue());
		assertEquals("인사 관리", read("A0001").szBizUnitName);
		ObjectHolder all = new ObjectHolder();
		new Client().call(7167, List.of(), all, rc);
		assertEquals(0, rc.getValue());
		assertTrue(codes(all).contains("A0001"));

		// no business-unit cabinet yet: 7172 offers it, 7173 does not list it
		ObjectHolder list = new ObjectHolder();
		new Client().call(7172, List.of(dept), rc, list);
		assertTrue(codes(list).contains("A0001"));
		sql("INSERT INTO FOLDER (FLDRID, FLDRNAME, APPLID, OWNERID) VALUES ('00000655370000009103', '인사 관리 철', 7020, '" + dept + "')",
				"INSERT INTO APPRFOLDER (FLDRID, BIZTRANSTYPE, BIZUNITCD, PROCDEPTID) VALUES ('00000655370000009103', '1', 'A0001', '" + dept + "')");
		new Client().call(7173, List.of(user, dept), rc, list);
		assertEquals(0, rc.getValue());
		List<?> units = (List<?>) list.getValue();
		assertEquals(1, units.size());
		assertEquals("인사 관리 철", ((BizUnitUserInfo) units.get(0)).FLDRNAME);
		new Client().call(7172, List.of(dept), rc, list);
		assertFalse(codes(list).contains("A0001"));

		info.szBizUnitName = "인사";
		new Client().call(7164, List.of(new BizUnitMngInfo(user, (byte) 51), info), rc);
		assertEquals("인사", read("A0001").szBizUnitName);
		new Client().call(7164, List.of(new BizUnitMngInfo(user, (byte) 50), info), rc);
		assertEquals(0, rc.getValue());
		assertEquals(null, read("A0001"));
	}

	@Test
	void v1Loading() throws Exception {
		loadFile("v1.txt", "B0001,예산 편성,예산 업무,05,,1,1,1,예산,,", "B0002,결산,,03,,1,1,1,,,");
		loadFile("v1bad.txt", "B0003,한 줄 불량");
		ReturnCode rc = new ReturnCode(3000);
		ObjectHolder files = new ObjectHolder();
		new Client().call(7166, List.of(dept), rc, files);
		assertTrue(((List<?>) files.getValue()).containsAll(List.of("v1.txt", "v1bad.txt")));

		new Client().call(7168, List.of(dept, new StringHolder("v1.txt", 50)), rc);
		assertEquals(0, rc.getValue());
		assertEquals("예산 편성", read("B0001").szBizUnitName);
		assertEquals("결산", read("B0002").szBizUnitName);

		new Client().call(7168, List.of(dept, new StringHolder("v1bad.txt", 50)), rc);
		assertEquals(3000, rc.getValue());
		new Client().call(7168, List.of(dept, new StringHolder("none.txt", 50)), rc);
		assertEquals(1001, rc.getValue());
	}

	@Test
	void v1ExportReloads() throws Exception {
		sql("DELETE FROM BIZUNIT WHERE BIZUNITCD = 'G9101'",
				"INSERT INTO BIZUNIT (BIZUNITCD, PROCDEPTID, BIZUNITNAME, BIZUNITDESC, KEEPPERIOD) VALUES ('G9101', '00000655370000000101', 'Contracts', 'contracts, agreements', 10)");
		ObjectHolder fn = new ObjectHolder();
		try {
			ReturnCode rc = new ReturnCode(3000);
			new Client().call(7178, List.of(), fn, rc);
			assertEquals(0, rc.getValue());
			new Client().call(7168, List.of(dept, new StringHolder((String) fn.getValue(), 50)), rc);
			assertEquals(0, rc.getValue());
			BizUnitInfo back = read("G9101");
			assertEquals("Contracts", back.szBizUnitName);
			assertEquals("", back.szKeyword1);
		} finally {
			sql("DELETE FROM BIZUNIT WHERE BIZUNITCD = 'G9101'");
			if (null != fn.getValue())
				new File(root, "bizunit/" + fn.getValue()).delete();
		}
	}

	@Test
	void v2ExportReloads() throws Exception {
		sql("DELETE FROM BIZUNIT WHERE BIZUNITCD = 'G9102'",
				"INSERT INTO BIZUNIT (BIZUNITCD, PROCDEPTID, BIZUNITNAME, KEEPPERIOD, CHRG_NM) VALUES ('G9102', '00000655370000000101', 'Leases', 10, 'Kim')");
		StringBuffer fn = new StringBuffer();
		try {
			assertEquals(0, new BizUnit2Ctrl().exportGlobalBizUnitList(fn));
			ReturnCode rc = new ReturnCode(3000);
			new BizUnit2MsgStub().loadBizUnit(dept, fn, rc);
			assertEquals(0, rc.getValue());
			BizUnitInfo2 back = new BizUnitInfo2();
			new BizUnit2MsgStub().getBizUnitInfo2(new StringBuffer("G9102"), dept, rc, back);
			assertEquals("Kim", back.szChrgNm);
		} finally {
			sql("DELETE FROM BIZUNIT WHERE BIZUNITCD = 'G9102'");
			if (fn.length() > 0)
				new File(root, "bizunit/" + fn).delete();
		}
	}

	@Test
	void v2Management() throws Exception {
		BizUnitInfo2 info = new BizUnitInfo2();
		info.szBizUnitCD = "C0001";
		info.hsProcDeptID = dept;
		info.szBizUnitName = "대리점 관리";
		ReturnCode rc = new ReturnCode(3000);
		new BizUnit2MsgStub().manageBizUnitInfo2(new BizUnitMngInfo(user, (byte) 49), info, "편철", "", "홍길동", rc);
		assertEquals(0, rc.getValue());
		BizUnitInfo2 back = new BizUnitInfo2();
		new BizUnit2MsgStub().getBizUnitInfo2(new StringBuffer("C0001"), dept, rc, back);
		assertEquals(0, rc.getValue());
		assertEquals("대리점 관리", back.szBizUnitName);
		assertEquals("홍길동", back.szChrgNm);
		assertEquals("편철", back.szBindDesc);

		loadFile("v2.txt", "C0002,대리점 교육,,01,,1,1,1,,,,김담당,1,1,0,0,관련법", "C0001,대리점 관리,,01,,1,1,1,,,,홍길동,1,1,0,0,");
		rc.setValue(3000);
		new BizUnit2MsgStub().loadBizUnit(dept, new StringBuffer("v2.txt"), rc);
		assertEquals(0, rc.getValue());
		// reloading an existing unit keeps its columns that the file does not hold
		new BizUnit2MsgStub().getBizUnitInfo2(new StringBuffer("C0001"), dept, rc, back);
		assertEquals("편철", back.szBindDesc);
		new BizUnit2MsgStub().getBizUnitInfo2(new StringBuffer("C0002"), dept, rc, back);
		assertEquals("대리점 교육", back.szBizUnitName);
		assertEquals("김담당", back.szChrgNm);
		assertEquals("관련법", back.szRltnLaw);
	}

	@Test
	void v2ListPageHoldsOnlyItsUnits() throws Exception {
		String other = "00000655370000009111";
		sql("DELETE FROM BIZUNIT WHERE PROCDEPTID = '" + other + "'", "DELETE FROM TAMS_TMP_BIZ_CRT_RQST WHERE DEPT_CD = 'H8'",
				"INSERT INTO TAMS_TMP_BIZ_CRT_RQST (DEPT_CD, TMP_BIZ_CD, STTS_CL) VALUES ('H8', 'H8', '1')");
		for (String code : new String[] { "D0001", "D0002", "D0003" })
			sql("INSERT INTO BIZUNIT (BIZUNITCD, PROCDEPTID, BIZUNITNAME, ABOLITIONFLAG, TMPFLAG) VALUES ('" + code + "', '" + other + "', '" + code + "', '0', '1')");
		ListInfo li = new ListInfo();
		li.hsUserID = user; li.hsDeptID = new HS_ID(other); li.hsUserDeptID = li.hsDeptID; li.nApplID = 9001;
		li.cListMode = 49; li.cReturnType = 49; li.nNumPerPage = 2; li.nCurPage = 1; li.isFirstCall = true;
		ReturnCode rc = new ReturnCode(3000);
		ObjectHolder out = new ObjectHolder();
		try {
			new PageMsgStub().getList(new ObjectHolder(li), rc, out);
		} finally {
			sql("DELETE FROM TAMS_TMP_BIZ_CRT_RQST WHERE DEPT_CD = 'H8'", "DELETE FROM BIZUNIT WHERE PROCDEPTID = '" + other + "'");
		}
		assertEquals(0, rc.getValue());
		assertEquals(List.of("D0001", "D0002"), ((ListInfo) out.getValue()).aObjList.stream()
				.map(o -> ((BizUnitInfo2) o).szBizUnitCD).collect(Collectors.toList()));
	}
}
