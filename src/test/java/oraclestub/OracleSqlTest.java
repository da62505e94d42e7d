package oraclestub;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.FileReader;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.h2.tools.RunScript;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.hs.gw.org.consts.DsSQL;

/**
 * The code's own CONNECT BY and (+) statements, run through the stand-in driver on the shipped
 * schema: tree walks down and up with LEVEL and a filter kept after the walk, and (+) joins with a
 * constant predicate.
 */
class OracleSqlTest {

	@TempDir
	static Path dir;
	static Connection c;

	@BeforeAll
	static void setUp() throws Exception {
		Class.forName("oraclestub.Driver");
		c = DriverManager.getConnection("jdbc:oraclestub:" + dir.resolve("jhoms"), "jhoms", "jhoms");
		try (FileReader r = new FileReader("src/main/resources/sql/schema.sql")) {
			RunScript.execute(c, r);
		}
		Statement s = c.createStatement();
		// root 1 > 2 (no box) > 4 (box); root 1 > 3 (box)
		s.execute("INSERT INTO DEPT_GLOBAL (DEPT_ID, PAR_ID, DEPT_NAME, BOX_F, RECV_BOX_F, STATUS, SEQ) VALUES"
			+ " ('1','0','root','1','0','0',1), ('2','1','a','0','0','0',1), ('4','2','aa','1','0','0',1), ('3','1','b','1','0','0',2)");
		s.execute("INSERT INTO POS (POS_ID, POS_NAME, SANC_LEVEL) VALUES ('p1','staff','1')");
		s.execute("INSERT INTO RANK (RANK_ID, RANK_NAME, RANK_LEVEL) VALUES ('r1','senior',1)");
		s.execute("INSERT INTO USR_GLOBAL (USER_ID, NAME, DEPT_ID, POS_ID, RANK_ID, STATUS, MNGR_TYPE, SEQ) VALUES"
			+ " ('u1','kim','4','p1','r1','0',0,1), ('u2','lee','2','p1',NULL,'0',0,2)");
		s.execute("INSERT INTO APPRFOLDER (FLDRID) VALUES ('f1'), ('f2')");
		s.execute("INSERT INTO APPLFLDRAUTH (FLDRID, AUTHUNIT, AUTHPERSON, FLDRVIEW) VALUES ('f1','3','u1','1'), ('f2','2','u1','1')");
	}

	@AfterAll
	static void tearDown() throws Exception {
		c.close();
	}

	static List<String> rows(String sql, String... params) throws Exception {
		List<String> out = new ArrayList<>();
		try (PreparedStatement p = c.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++)
				p.setString(i + 1, params[i]);
			ResultSet rs = p.executeQuery();
			while (rs.next()) {
				StringBuilder b = new StringBuilder();
				for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++)
					b.append(i > 1 ? "|" : "").append(rs.getString(i));
				out.add(b.toString());
			}
		}
		return out;
	}

	@Test
	void treeWalks() throws Exception {
		// QueryGenerator.BASIC_HIARACHY_QUERY_ORACLE: down from 1, depth-first, LEVEL indents,
		// the box filter drops 2 after the walk but keeps its child 4
		String down = "\n SELECT \n dept_id,sv_id,rep_f,box_f,recv_box_f,audit_f,log_make_f,inke_dept_f,in_controller_f,out_controller_f,report_control_f,law_control_f,def_flow_end_f,LPAD('  ',2*(LEVEL - 1)) || DEPT_NAME as dept_name_alias,dept_code,abbreviation,abbreviation2,sender1,par_id,seq"
			+ "\n  FROM dept_global \n  where (box_f = 1 or recv_box_f = 1)"
			+ "\n  CONNECT BY PRIOR dept_id=par_id START WITH dept_id=?";
		List<String> names = new ArrayList<>();
		for (String r : rows(down, "1"))
			names.add(r.split("\\|")[13]);
		assertEquals(List.of("root", "    aa", "  b"), names);
		// AnsiQueryGenerator.PARENT_HIARACHY_QUERY_ORACLE: LEVEL in the select list and in the filter
		assertEquals(List.of("1|1", "2|2", "2|3", "3|4"), rows("\n SELECT level,dept_id, dept_name,box_f, recv_box_f FROM dept_global \n where level != 1 \n or "
			+ "(box_f = 1 or recv_box_f = 1)" + " \n CONNECT BY PRIOR dept_id=par_id START WITH" + " \n dept_id = ? " + " order by dept_id", "1")
			.stream().map(r -> r.split("\\|")[0] + "|" + r.split("\\|")[1]).toList());
		// upward walk, and a filter whose parameter precedes START WITH's
		assertEquals(List.of("4", "2", "1"), rows(DsSQL.SQL_DS_GET_DEPT_LIST_UPWARD(), "4").stream().map(r -> r.split("\\|")[0]).toList());
		assertEquals(List.of("4", "1"), rows(DsSQL.SQL_DS_GET_PID_BY_FLAG_DEPT("box_f=?"), "1", "4").stream().map(r -> r.split("\\|")[0]).toList());
	}

	@Test
	void outerJoins() throws Exception {
		// OracleOrgFindDAO.SQL_DS_GET_USER: a user without a rank is kept
		String user = "SELECT u.user_id,u.sv_id,u.audit_f,u.log_make_f,"
			+ "u.in_controller_f,u.out_controller_f,u.signer_f,u.report_control_f,u.law_control_f,u.abs_f,"
			+ "u.alias,u.name,u.emp_code,u.sec_level,u.dept_name,u.dept_id,u.seq,u.pos_id,p.pos_name,u.duty_name,"
			+ "p.sanc_level, r.rank_name "
			+ " FROM usr_global u, pos p, rank r  WHERE u.rank_id = r.rank_id(+) AND u.pos_id=p.pos_id AND u.user_id=? AND u.status <> 4";
		assertEquals("u2|null", rows(user, "u2").get(0).replaceAll("\\|.*\\|", "|"));
		assertEquals("u1|senior", rows(user, "u1").get(0).replaceAll("\\|.*\\|", "|"));
		// QueryBuilder9004's join: the constant and parameter (+) predicates go into ON, so f2,
		// whose only authority row is of unit '2', is kept with no FLDRVIEW
		String auth = "SELECT af.FLDRID, nvl(afa.FLDRVIEW,0) FROM APPRFOLDER af, APPLFLDRAUTH afa "
			+ " WHERE af.FLDRID = afa.FLDRID(+) "
			+ "   AND afa.AUTHUNIT(+)  = '3' "
			+ "   AND afa.AUTHPERSON(+) = ? "
			+ "   AND af.FLDRID <> ? ORDER BY af.FLDRID";
		assertEquals(List.of("f1                  |1", "f2                  |0"), rows(auth, "u1", "x"));
	}
}
