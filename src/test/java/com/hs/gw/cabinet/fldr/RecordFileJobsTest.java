package com.hs.gw.cabinet.fldr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.HNetFileArrayList;
import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.store.HNetFileStoreToFile;
import com.hs.frmwk.server.TestServer;
import com.hs.gw.ApprFixture;
import com.hs.gw.cabinet.bizunit.info.BizUnitInfo;
import com.hs.gw.cabinet.bizunit.info.BizUnitLoadMetaInfo;
import com.hs.gw.cabinet.bizunit.info.BizUnitMngInfo;
import com.hs.gw.cabinet.fldr.bizproc.ApprFldrMgr;
import com.hs.gw.cabinet.fldr.info.ApprFldrInfo;
import com.hs.gw.cabinet.fldr.info.ApprFldrInfo2;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.client.FldrMsgStub;
import com.hs.gw.service.fldr.info.FldrHolder;
import com.hs.gw.service.fldr.info.FldrInfo;
import com.hs.gw.service.fldr.info.FldrMngInfo;
import com.hs.gw.service.tmanager.TManagerFactory;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Record files (approval folders) of a department with a code of its own (D9600002) under its business-unit
 * cabinet H1901: made the CabinetTool2 way, loaded from a file (7132, 7134), looked up (7111, 7112); 7130.
 */
class RecordFileJobsTest {
	static final HS_ID DEPT = new HS_ID(65537, 9600002);
	static final String YEAR = String.valueOf(java.time.Year.now().getValue());
	static FldrMsgStub s = new FldrMsgStub();
	static HS_ID cabinet = new HS_ID();

	@BeforeAll
	static void start() throws Exception {
		ApprFixture.start();
		ApprFixture.sql("DELETE FROM DEPT_GLOBAL WHERE DEPT_ID = '009600002'");
		ApprFixture.sql("DELETE FROM APPRFOLDER WHERE PROCDEPTID = ?", DEPT.toString());
		ApprFixture.sql("DELETE FROM FOLDER WHERE OWNERID = ?", DEPT.toString());
		ApprFixture.sql("DELETE FROM BIZUNIT WHERE PROCDEPTID = ?", DEPT.toString());
		ApprFixture.sql("INSERT INTO DEPT_GLOBAL (DEPT_ID, PAR_ID, DEPT_NAME, DEPT_CODE, SV_ID, REP_F, BOX_F, RECV_BOX_F, AUDIT_F,"
				+ " LOG_MAKE_F, IN_CONTROLLER_F, OUT_CONTROLLER_F, REPORT_CONTROL_F, LAW_CONTROL_F, DEF_FLOW_END_F, SEQ, STATUS)"
				+ " VALUES ('009600002', '000000000', '기록관리과', 'D9600002', 0, '0', 1, 1, '0', '0', '0', '0', '0', '0', '0', 9, '0')");
		ReturnCode rc = new ReturnCode(3000);
		s.makeDeptFldrSet(new ObjectHolder(new ArrayList<>(List.of(DEPT))), new ObjectHolder(), null, rc);
		BizUnitInfo bu = new BizUnitInfo();
		bu.szBizUnitCD = "H1901"; bu.hsProcDeptID = DEPT; bu.szBizUnitName = "기록 관리"; bu.szKeepingPeriod = "05";
		new TestServer.Client().call(7164, List.of(new BizUnitMngInfo(ApprFixture.DRAFTER, (byte) 49), bu), rc);
		s.buildBizUnitCabinetFolders(new HS_ID(0, 0), DEPT, new ObjectHolder(new ArrayList<>(List.of("H1901"))), false, rc);
		s.getBUCabinetFldrID(new StringBuffer("H1901"), DEPT, rc = new ReturnCode(3000), cabinet);
		assertEquals(0, rc.getValue());
	}

	@AfterAll
	static void removeLoadFiles() {
		new File(TestServer.ROOT, "bizunit/h19load.txt").delete();
		new File(TestServer.ROOT, "bizunit/h19cast.txt").delete();
		new File(TestServer.ROOT, "bin/tools/logs/loadApprFldrErr.log").delete();
	}

	static Map<String, Object> recordFile(String name) throws Exception {
		List<Map<String, Object>> rows = ApprFixture.sql("SELECT F.FLDRID, F.PARFLDRID, A.BIZUNITYEARSEQ, A.VOLUMESEQ"
				+ " FROM FOLDER F JOIN APPRFOLDER A ON A.FLDRID = F.FLDRID WHERE F.OWNERID = ? AND F.FLDRNAME = ?", DEPT.toString(), name);
		return rows.isEmpty() ? null : rows.get(0);
	}

	/** CabinetTool2 sends its record as an ApprFldrInfo2 (7105 with the cabinet as target, no user). */
	@Test
	void cabinetTool2RecordFile() throws Exception {
		FldrInfo fi = new FldrInfo();
		fi.szFldrName = "H19 철 1"; fi.cFldrType = '1'; fi.cOwnerType = '2'; fi.hsOwnerID.set(DEPT);
		fi.ulApplType = 3; fi.ulApplID = 7010; fi.tCreDate = new HDDate(); fi.szYear = "0000";
		ApprFldrInfo2 afi = new ApprFldrInfo2();
		afi.szBizUnitCD = "H1901"; afi.hsProcDeptID.set(DEPT); afi.szProcDeptName = "기록관리과";
		afi.szProdYear = YEAR; afi.szEndYear = YEAR; afi.szKeepingPeriod = "005"; afi.cProvisionFlag = '2';
		FldrMngInfo m = new FldrMngInfo();
		m.hsDeptID.set(DEPT); m.cMngMode = '1'; m.cPos = '3'; m.hsTgtFldrID.set(cabinet);
		FldrHolder h = new FldrHolder();
		h.fldrInfo = fi; h.appFldrInfo = afi;
		assertEquals(0, s.mngFldr(new ObjectHolder(m), new ObjectHolder(h)));
		Map<String, Object> row = recordFile("H19 철 1");
		assertEquals(cabinet.toString(), row.get("PARFLDRID"));
		assertEquals("001", row.get("VOLUMESEQ"));
	}

	/** 7132 loads record files from a file of the load directory; 7134 from the file sent with it (name, year, file). */
	@Test
	void loadRecordFiles() throws Exception {
		File dir = new File(TestServer.ROOT, "bizunit");
		dir.mkdirs();
		Files.write(new File(dir, "h19load.txt").toPath(), List.of("D9600002,u1," + YEAR + ",H1901,,,H19 적재 1,1," + YEAR + ",05,1,1,,,E6011,김철수,"), Charset.forName("MS949"));
		BizUnitLoadMetaInfo mi = new BizUnitLoadMetaInfo();
		mi.szFileName = "h19load.txt"; mi.hsProcDeptID = DEPT; mi.szYear = YEAR;
		ReturnCode rc = new ReturnCode(3000);
		s.applyApprFolderList(new ObjectHolder(mi), rc);
		assertEquals(0, rc.getValue());
		assertEquals(cabinet.toString(), recordFile("H19 적재 1").get("PARFLDRID"));

		File sent = File.createTempFile("h19cast", ".txt");
		sent.deleteOnExit();
		Files.write(sent.toPath(), List.of("D9600002,u2," + YEAR + ",H1901,,,H19 적재 2,1," + YEAR + ",05,1,1,,,E6011,김철수,"), Charset.forName("MS949"));
		HNetFileArrayList files = new HNetFileArrayList();
		files.add(new HNetFile(new HNetFileStoreToFile(sent)));
		new TestServer.Client().call(7134, List.of(new StringHolder("h19cast.txt", 50), new StringHolder(YEAR), files));
		assertEquals(cabinet.toString(), recordFile("H19 적재 2").get("PARFLDRID"));
	}

	/** A loaded record keeps the recording type of its token 7. */
	@Test
	void loadedRecordingType() {
		ApprFldrInfo afi = new ApprFldrInfo();
		assertEquals(0, new ApprFldrMgr(TManagerFactory.getInstance()).unmarshalApprFldrInfo("D9600002,u3," + YEAR + ",H1901,,,H19 적재 3,2,"
				+ YEAR + ",05,1,1,,,E6011,김철수,", afi, new FldrInfo(), new FldrMngInfo()));
		assertEquals('2', afi.cRecordingType);
	}

	/** 7111 and 7112 refuse a folder that is not there; 7112 finds the record file of an approval. */
	@Test
	void recordFileLookups() throws Exception {
		ReturnCode rc = new ReturnCode(3000);
		s.getApprFldrInfo(DEPT, new HS_ID(9, 9600009), rc, new ApprFldrInfo());
		assertNotEquals(0, rc.getValue());

		FldrInfo fi = new FldrInfo();
		ApprFldrInfo afi = new ApprFldrInfo();
		fi.szFldrName = "H19 철 2"; fi.cFldrType = '1'; fi.cOwnerType = '2'; fi.hsOwnerID.set(DEPT);
		fi.ulApplType = 3; fi.ulApplID = 7010; fi.tCreDate = new HDDate(); fi.szYear = "0000";
		afi.szBizUnitCD = "H1901"; afi.hsProcDeptID.set(DEPT); afi.szProdYear = YEAR; afi.szEndYear = YEAR; afi.szKeepingPeriod = "05";
		FldrMngInfo m = new FldrMngInfo();
		m.hsDeptID.set(DEPT); m.cMngMode = '1'; m.cPos = '3'; m.hsTgtFldrID.set(cabinet);
		FldrHolder h = new FldrHolder();
		h.fldrInfo = fi; h.appFldrInfo = afi;
		assertEquals(0, s.mngFldr(new ObjectHolder(m), new ObjectHolder(h)));
		String folder = (String) recordFile("H19 철 2").get("FLDRID");
		ApprFixture.sql("DELETE FROM APPROVAL WHERE APPRID IN ('00000000010009600010', '00000000010009600011')");
		ApprFixture.sql("INSERT INTO APPROVAL (APPRID, FOLDERID) VALUES ('00000000010009600010', ?)", folder);
		ApprFixture.sql("INSERT INTO APPROVAL (APPRID, FOLDERID) VALUES ('00000000010009600011', '00000000090009600009')");
		ApprFldrInfo found = new ApprFldrInfo();
		s.getApprFldrInfoByApprID(DEPT, new HS_ID(1, 9600010), rc = new ReturnCode(3000), found);
		assertEquals(0, rc.getValue());
		assertEquals(folder, found.hsFldrID.toString());
		s.getApprFldrInfoByApprID(DEPT, new HS_ID(1, 9600011), rc = new ReturnCode(3000), new ApprFldrInfo());
		assertNotEquals(0, rc.getValue());
	}

	/** 7152 gives a user the business-unit cabinets (1) and takes them back (2). */
	@Test
	void cabinetsOfUser() throws Exception {
		ReturnCode rc = new ReturnCode(3000);
		s.showBizUnitList(ApprFixture.S2, new ObjectHolder(new ArrayList<>(List.of(cabinet.toString()))), 1, rc);
		assertEquals(0, rc.getValue());
		String sql = "SELECT FLDRID FROM APPLFLDRAUTH WHERE AUTHPERSON = ? AND FLDRID = ?";
		assertEquals(1, ApprFixture.sql(sql, ApprFixture.S2.toString(), cabinet.toString()).size());
		s.showBizUnitList(ApprFixture.S2, new ObjectHolder(new ArrayList<>(List.of(cabinet.toString()))), 2, rc = new ReturnCode(3000));
		assertEquals(0, rc.getValue());
		assertEquals(0, ApprFixture.sql(sql, ApprFixture.S2.toString(), cabinet.toString()).size());
	}

	/** 7130: the id asked for while no folder of 8100-8110 exists for the owner and year, then the next one. */
	@Test
	void largestApplID() throws Exception {
		HS_ID owner = new HS_ID(65537, 9600003);
		ApprFixture.sql("DELETE FROM FOLDER WHERE FLDRID = '00000655370009600004'");
		IntHolder next = new IntHolder(-5);
		ReturnCode rc = new ReturnCode(3000);
		s.getSeqLargestApplID(new ObjectHolder(), owner, 8100, "2096", rc, next);
		assertEquals(0, rc.getValue());
		assertEquals(8100, next.getValue());
		ApprFixture.sql("INSERT INTO FOLDER (FLDRID, FLDRNAME, APPLID, OWNERID, YEAR) VALUES ('00000655370009600004', '대장', 8100, ?, '2096')",
				owner.toString());
		s.getSeqLargestApplID(new ObjectHolder(), owner, 8100, "2096", rc = new ReturnCode(3000), next);
		assertEquals(8101, next.getValue());
	}
}
