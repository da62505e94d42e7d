package com.hs.gw.org;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.hs.frmwk.server.TestServer;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.client.DsaStub;
import com.hs.gw.org.info.Dept;
import com.hs.gw.org.info.User;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Organisation lookups through DsaStub over TCP on the test server, against rows written here:
 * departments 5000001 > 5000002 > 5000003, user 5000011 (with rank) and 5000012 (rank row missing).
 */
class OrgLookupTest {

	@BeforeAll
	static void rows() throws Exception {
		TestServer.start();
		try (Connection c = DriverManager.getConnection("jdbc:oraclestub:data/jhoms", "jhoms", "jhoms");
				Statement st = c.createStatement()) {
			// Deletes run before the inserts so reruns do not collide with earlier rows.
			for (String s : new String[] {
					"DELETE FROM USR_GLOBAL WHERE USER_ID IN ('005000011','005000012')",
					"DELETE FROM DEPT_GLOBAL WHERE DEPT_ID IN ('005000001','005000002','005000003')",
					"DELETE FROM POS WHERE POS_ID = '5000001'",
					"DELETE FROM RANK WHERE RANK_ID IN ('5000001','5000099')",
					dept("005000001", "000000000", "Head office"),
					dept("005000002", "005000001", "Sales"),
					dept("005000003", "005000002", "Sales team 1"),
					"INSERT INTO POS (POS_ID, POS_NAME, SANC_LEVEL) VALUES ('5000001', 'Manager', '3')",
					"INSERT INTO RANK (RANK_ID, RANK_NAME) VALUES ('5000001', 'Grade 2')",
					user("005000011", "Kim", "5000001"),
					user("005000012", "Lee", "5000099") })
				st.executeUpdate(s);
			// Commit so the rows are kept for the server's calls.
			c.commit();
		}
	}

	/**
	 * Values are spliced into the SQL unquoted, so names must not contain a single quote.
	 */
	static String dept(String id, String parent, String name) {
		return "INSERT INTO DEPT_GLOBAL (DEPT_ID, PAR_ID, DEPT_NAME, SV_ID, REP_F, BOX_F, RECV_BOX_F, AUDIT_F, LOG_MAKE_F,"
				+ " IN_CONTROLLER_F, OUT_CONTROLLER_F, REPORT_CONTROL_F, LAW_CONTROL_F, DEF_FLOW_END_F, SEQ, STATUS)"
				+ " VALUES ('" + id + "', '" + parent + "', '" + name + "', 1, '0', 1, 0, '0', '0', '0', '0', '0', '0', '0', 1, '0')";
	}

	/**
	 * Every user lands in department 005000002 with position 5000001; EMP_CODE is E plus the id.
	 */
	static String user(String id, String name, String rank) {
		return "INSERT INTO USR_GLOBAL (USER_ID, NAME, ALIAS, EMP_CODE, SV_ID, AUDIT_F, LOG_MAKE_F, IN_CONTROLLER_F,"
				+ " OUT_CONTROLLER_F, SIGNER_F, REPORT_CONTROL_F, LAW_CONTROL_F, ABS_F, SEC_LEVEL, DEPT_NAME, DEPT_ID, SEQ,"
				+ " POS_ID, DUTY_NAME, RANK_ID, STATUS) VALUES ('" + id + "', '" + name + "', '" + name + "', 'E" + id
				+ "', 1, '1', '0', '0', '0', '0', '0', '0', '0', 2, 'Sales', '005000002', 7, '5000001', 'Sales', '" + rank
				+ "', 0)";
	}

	/**
	 * Ids are sorted, so the order of the reply does not matter.
	 */
	static List<Integer> deptList(int dept, int scope) {
		List<Dept> depts = new ArrayList<>();
		assertEquals(0, new DsaStub().OnGetDeptList(new HS_ID(65537, dept), (short) scope, depts));
		return depts.stream().map(d -> d.hsID.ulID).sorted().collect(Collectors.toList());
	}

	@Test
	void whoAmIReadsTheUserRow() {
		User u = new User();
		assertEquals(0, new DsaStub().OnWhoAmI(new HS_ID(1, 5000011), u));
		assertEquals("Kim", u.szNodeName);
		// 5000002 comes from the DEPT_ID fixed in user().
		assertEquals(5000002, u.hsDID.ulID);
		assertEquals("Manager", u.szPositionName);
		// SANC_LEVEL is stored as the string '3' and read back as the number 3.
		assertEquals(3, u.uwSancLevel);
		assertEquals("Grade 2", u.szRankName);
		assertEquals(0x10, u.ulFlag);
	}

	@Test
	void deptSubtreeAndUpwardListWalkTheTree() {
		// Scope 2 from 5000002 gives it and its child; scope 3 from 5000003 gives it and both
		// parents.
		assertEquals(List.of(5000002, 5000003), deptList(5000002, 2));
		assertEquals(List.of(5000001, 5000002, 5000003), deptList(5000003, 3));
	}

	@Test
	void userWithoutRankRowIsStillFound() {
		User u = new User();
		assertEquals(0, new DsaStub().OnWhoAmI(new HS_ID(1, 5000012), u));
		assertEquals("Lee", u.szNodeName);
		assertEquals("Manager", u.szPositionName);
		// A missing rank row gives an empty rank name, not null.
		assertEquals("", u.szRankName);
	}
}
