package com.hs.gw.linkage;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.server.TestServer;
import com.hs.gw.common.HDDate;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The linkage commands of LinkageMsgImpl (7308, 7309, 7314, 7315) on the test server, sent in the transport layout
 * their dispatchers read (they have no client stub).
 */
class LinkageJobsTest {
	static Connection db;
	static final long JOB = 930901, JOB2 = 930900; // JOB2 below JOB: never the next job number a report takes
	static final HDDate PROCDATE = new HDDate(Timestamp.valueOf("2024-03-05 10:20:30").getTime());

	@BeforeAll
	static void start() throws Exception {
		TestServer.start();
		// Autocommit so each setup row is committed before the server is called.
		db = DriverManager.getConnection("jdbc:oraclestub:data/jhoms", "jhoms", "jhoms");
		db.setAutoCommit(true);
		// Both job numbers are cleared in every table so a rerun does not add duplicate rows.
		for (String t : new String[] { "REPORTRETURN", "REPORTDETAIL", "REPORTPROC", "REPORT" })
			sql("delete from " + t + " where JOBNO in (?, ?)", JOB, JOB2);
		sql("insert into REPORT (JOBNO, REPORTTYPE, PROCDEPTID, PROCYEAR) values (?, '1', 'D1', '2024')", JOB);
		sql("insert into REPORTPROC (JOBNO, PROCTYPE, PROCDATE) values (?, '1', ?)", JOB, PROCDATE.toSqlDate());
		// Two return rows numbered 1 and 2; lookups reads the second by list position.
		for (int n = 1; n <= 2; n++)
			sql("insert into REPORTRETURN (JOBNO, PROCTYPE, PROCDATE, CLASSFICATIONNO, RETURNDETAIL, REPROCSTATUS) values (?, '1', ?, ?, ?, '0')",
					JOB, PROCDATE.toSqlDate(), n, "반송 " + n);
		// One F and one D detail row; 7315 answers them as a FILETYPE to FILENAME map.
		sql("insert into REPORTDETAIL (JOBNO, FILETYPE, FILENAME) values (?, 'F', '/r/fldr.txt')", JOB);
		sql("insert into REPORTDETAIL (JOBNO, FILETYPE, FILENAME) values (?, 'D', '/r/doc.txt')", JOB);
	}

	@AfterAll
	static void stop() throws Exception {
		db.close();
	}

	/**
	 * Binds the values in order to the 1-based placeholders.
	 */
	static void sql(String s, Object... values) throws Exception {
		try (PreparedStatement ps = db.prepareStatement(s)) {
			for (int i = 0; i < values.length; i++)
				ps.setObject(i + 1, values[i]);
			ps.executeUpdate();
		}
	}

	@Test
	void lookups() {
		// 3000 is the starting value, so the asserted 0 must be set by the server.
		ReturnCode rc = new ReturnCode(3000);
		ObjectHolder out = new ObjectHolder();
		// Job number goes as a string, then proc type and proc date, matching the REPORTRETURN
		// rows.
		new TestServer.Client().call(7309, List.of(new StringHolder(String.valueOf(JOB)), new StringHolder("1"), PROCDATE), rc, out);
		assertEquals(0, rc.getValue());
		List<?> rows = (List<?>) out.getValue();
		assertEquals(2, rows.size());
		// Row index 1 carrying number 2 means rows come back in classification order.
		assertEquals(2, ((Map<?, ?>) rows.get(1)).get("CLASSFICATIONNO"));
		assertEquals("반송 2", ((Map<?, ?>) rows.get(1)).get("RETURNDETAIL"));

		rc = new ReturnCode(3000);
		out = new ObjectHolder();
		new TestServer.Client().call(7315, List.of(new StringHolder(String.valueOf(JOB))), rc, out);
		assertEquals(0, rc.getValue());
		assertEquals(Map.of("F", "/r/fldr.txt", "D", "/r/doc.txt"), out.getValue());
	}

	@Test
	void fileReceipt() throws Exception {
		byte[] data = "연계 파일".getBytes("UTF-8");
		// Copied into a HashMap because Map.of gives an immutable map; JOB2 has no REPORT row.
		HashMap<String, Object> file = new HashMap<>(Map.of("JOBNO", JOB2, "FILETYPE", "R", "FILENAME", "recv.xml", "DATA", data));
		ReturnCode rc = new ReturnCode(3000);
		new TestServer.Client().call(7308, List.of(new ObjectHolder(file)), rc);
		assertEquals(0, rc.getValue());
		String path;
		// The path is read back from REPORTDETAIL because the server picks where the file goes.
		try (PreparedStatement ps = db.prepareStatement("select FILENAME from REPORTDETAIL where JOBNO = ? and FILETYPE = 'R'")) {
			ps.setLong(1, JOB2);
			ResultSet rs = ps.executeQuery();
			rs.next();
			path = rs.getString(1);
		}
		assertArrayEquals(data, Files.readAllBytes(new File(path).toPath()));

		rc = new ReturnCode(3000);
		// The same JOBNO and FILETYPE pair names the receipt to remove; the file must be gone
		// after.
		new TestServer.Client().call(7314, List.of(new ObjectHolder(new HashMap<>(Map.of("JOBNO", JOB2, "FILETYPE", "R")))), rc);
		assertEquals(0, rc.getValue());
		assertFalse(new File(path).exists());
	}
}
