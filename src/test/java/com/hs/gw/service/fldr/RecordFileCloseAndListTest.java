package com.hs.gw.service.fldr;

import static com.hs.gw.ApprFixture.sql;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.server.TestServer;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.client.FldrMsgStub;
import com.hs.gw.homs.services.client.PageMsgStub;
import com.hs.gw.service.pagemgr.info.ListInfo;

import java.sql.Timestamp;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Closing a department's record files (7157) and listing a waiting box (9001), through FldrMsgStub
 * and PageMsgStub on the test server, over folders and documents of their own.
 */
class RecordFileCloseAndListTest {
	/**
	 * Ids used only by this class, so cleanup cannot touch other tests' rows.
	 */
	static final HS_ID DEPT = new HS_ID(65537, 9215003), KIM = new HS_ID(65537, 9215013);
	static final String FULL = new HS_ID(9215, 301).toString(), EMPTY = new HS_ID(9215, 302).toString(),
			BOX = new HS_ID(9215, 303).toString(), DOC = new HS_ID(9215, 31).toString(), DRAFT = new HS_ID(9215, 32).toString();

	@BeforeAll
	static void start() throws Exception {
		TestServer.start();
		// Every table holding these folder ids is cleared, FOLDER last.
		for (String f : new String[] { FULL, EMPTY, BOX })
			for (String t : new String[] { "FLDRMBR", "FLDRMBR2", "FLDROFFSPRS", "APPRFOLDER", "FOLDER" })
				sql("delete from " + t + " where FLDRID = ?", f);
		sql("delete from PARTICIPANT where APPRID = ?", DRAFT);
		sql("delete from APPROVAL where APPRID = ?", DRAFT);
		// two record files of the department in their first volume, being filed: one holds a document
		for (String f : new String[] { FULL, EMPTY }) {
			// Each record file is its own parent folder here.
			sql("insert into FOLDER (FLDRID, FLDRNAME, FLDRTYPE, PARFLDRID, FLDRDEPTH, OWNERTYPE, OWNERID, APPLTYPE, APPLID) values (?, ?, '1', ?, 3, '2', ?, 3, 7010)",
					f, "기록물철 " + f, f, DEPT.toString());
			// PROCSTATUS starts at '1'; closing is expected to move it to '2'.
			sql("insert into APPRFOLDER (FLDRID, FILINGFLAG, BIZTRANSTYPE, PROCDEPTID, PRODYEAR, VOLUMESEQ, VOLUMEFLAG, PROCSTATUS) values (?, '1', '0', ?, '2026', '001', '0', '1')",
					f, DEPT.toString());
			sql("insert into FLDROFFSPRS (USERID, FLDRID, PARFLDRID) values ('00000000000000000000', ?, ?)", f, f);
		}
		// Only FULL holds a document, so EMPTY is the one reported empty.
		sql("insert into FLDRMBR2 (FLDRID, FLDRMBRID, INDEXDATE) values (?, ?, sysdate)", FULL, DOC);
	}

	/**
	 * String.valueOf so a char or number column compares the same as text.
	 */
	static String procStatus(String f) throws Exception {
		return String.valueOf(sql("select PROCSTATUS from APPRFOLDER where FLDRID = ?", f).get(0).get("PROCSTATUS"));
	}

	/** 7157 closes the record files whose volumes hold documents and reports the empty ones (SUM(COUNT(..)) over the folders). */
	@Test
	void closeRecordFiles() throws Exception {
		ReturnCode rc = new ReturnCode(3000);
		ObjectHolder out = new ObjectHolder();
		new FldrMsgStub().closeDeptApprFldrs(KIM, DEPT, "2026", rc, out);
		assertEquals(0, rc.getValue());
		assertEquals("[Empty Fldr Exist]", String.valueOf(out.getValue()));
		// FULL is closed to 2 while EMPTY stays at 1.
		assertEquals("2 1", procStatus(FULL) + " " + procStatus(EMPTY));
	}

	/** 9001 lists a document filed in the waiting box within the same second (INDEXDATE BETWEEN ... AND the end of today). */
	@Test
	void listDocumentOfThisSecond() throws Exception {
		sql("insert into FOLDER (FLDRID, FLDRNAME, FLDRTYPE, OWNERTYPE, OWNERID, APPLTYPE, APPLID) values (?, '결재대기함', '1', '3', ?, 2, 2010)", BOX, KIM.toString());
		sql("insert into APPROVAL (APPRID, TITLE, APPROVALTYPE, APPROVALSTATUS, DRAFTDATE) values (?, '이번 초 문서', 1, 1, sysdate)", DRAFT);
		sql("insert into PARTICIPANT (APPRID, SIGNERSEQ, LINETYPE, SEQ, SIGNERTYPE, APPROVALTYPE, APPROVALSTATUS, SIGNERID) values (?, 1, '1', 1, 1, 4097, 4, ?)",
				DRAFT, KIM.toString());
		// Waits until the clock is 500 to 600 ms into a second; at 12.430 it sleeps about 70 ms.
		while (System.currentTimeMillis() % 1000 < 500 || System.currentTimeMillis() % 1000 > 600)
			Thread.sleep(5);
		// filed in the second half of a second, as DAOUtil.set binds the HDDate of the moment
		sql("insert into FLDRMBR (FLDRID, FLDRMBRID, INDEXDATE) values (?, ?, ?)", BOX, DRAFT, new Timestamp(System.currentTimeMillis()));
		ListInfo li = new ListInfo();
		li.hsUserID = KIM; li.hsDeptID = DEPT; li.hsUserDeptID = DEPT; li.hsFldrID = new HS_ID(BOX); li.nApplID = 2010; li.nApplType = 2;
		li.cListMode = 49; li.cReturnType = 49; li.nNumPerPage = 10; li.nCurPage = 1; li.isFirstCall = true;
		ReturnCode rc = new ReturnCode(3000);
		ObjectHolder out = new ObjectHolder();
		new PageMsgStub().getList(new ObjectHolder(li), rc, out);
		assertEquals(0, rc.getValue());
		List<?> rows = ((ListInfo) out.getValue()).aObjList;
		// aObjList can be null when nothing is listed; that counts as 0 rows.
		assertEquals(1, rows == null ? 0 : rows.size());
	}

	/** 9001 with a past year (appl type 3) lists only documents filed up to the end of that year. */
	@Test
	void listOfAPastYearLeavesOutThisYearsDocument() throws Exception {
		// Its own box and document, cleared first so reruns start from the same rows.
		String box = new HS_ID(9215, 304).toString(), draft = new HS_ID(9215, 33).toString();
		sql("delete from FLDRMBR2 where FLDRID = ?", box);
		sql("delete from FOLDER where FLDRID = ?", box);
		sql("delete from PARTICIPANT where APPRID = ?", draft);
		sql("delete from APPROVAL where APPRID = ?", draft);
		sql("insert into FOLDER (FLDRID, FLDRNAME, FLDRTYPE, OWNERTYPE, OWNERID, APPLTYPE, APPLID) values (?, '결재대기함', '1', '3', ?, 2, 2010)", box, KIM.toString());
		sql("insert into APPROVAL (APPRID, TITLE, APPROVALTYPE, APPROVALSTATUS, DRAFTDATE) values (?, '올해 문서', 1, 1, sysdate)", draft);
		sql("insert into PARTICIPANT (APPRID, SIGNERSEQ, LINETYPE, SEQ, SIGNERTYPE, APPROVALTYPE, APPROVALSTATUS, SIGNERID) values (?, 1, '1', 1, 1, 4097, 4, ?)",
				draft, KIM.toString());
		// Filed now, so the document belongs to the current year.
		sql("insert into FLDRMBR2 (FLDRID, FLDRMBRID, INDEXDATE) values (?, ?, sysdate)", box, draft);
		int year = java.time.LocalDate.now().getYear();
		// Same box listed for this year, expecting 1 row, and last year, expecting 0.
		for (int y : new int[] { year, year - 1 }) {
			ListInfo li = new ListInfo();
			li.hsUserID = KIM; li.hsDeptID = DEPT; li.hsUserDeptID = DEPT; li.hsFldrID = new HS_ID(box); li.nApplID = 2010; li.nApplType = 3;
			li.szYear = String.valueOf(y); li.cListMode = 49; li.cReturnType = 49; li.nNumPerPage = 10; li.nCurPage = 1; li.isFirstCall = true;
			ReturnCode rc = new ReturnCode(3000);
			ObjectHolder out = new ObjectHolder();
			new PageMsgStub().getList(new ObjectHolder(li), rc, out);
			assertEquals(0, rc.getValue());
			List<?> rows = ((ListInfo) out.getValue()).aObjList;
			// The year is in the message, so a failure names the pass.
			assertEquals(y == year ? 1 : 0, rows == null ? 0 : rows.size(), "year " + y);
		}
	}
}
