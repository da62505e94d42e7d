package com.hs.gw.homs.services.server;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hrmi.ProxyBase;
import com.hs.frmwk.sql.CachedRowSet;
import com.hs.frmwk.util.PropUtils;
import com.hs.gw.JhomsResourcesUtil;
import com.hs.gw.cabinet.report.ctrl.ReportCtrl;
import com.hs.gw.cabinet.report.info.ReportQueryInfo;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.linkage.dao.ReportMngDAOIF;
import com.hs.gw.linkage.info.ErrorInfo;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;

import java.io.File;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.xml.sax.InputSource;

/**
 * <pre>
 * 기록물 생산현황 보고 / 기록관리시스템 연계 서비스 (7302, 7303, 7305 - 7317, 7320).
 * ObjectHolder 로 오가는 값 (Map 의 키는 보고 테이블의 컬럼 이름):
 *   7308 linkageRecvFile          Map{JOBNO, FILETYPE, FILENAME, DATA(byte[])}
 *   7314 linkageDelFile           Map{JOBNO, FILETYPE}
 *   7310 setBatchReportScheduler  Map{BATCHNO, PROCTYPE, YEAR, PROCDEPTID, PROCDATE(HDDate)}
 *   7312 generateBatchReport      Map{BATCHNO, QUERY(ReportQueryInfo)}
 *   7316 generateReportForReturnCode Map{JOBNO, PROCTYPE, PROCDATE(HDDate), RETURNCODE, RETURNDETAIL}
 *   7311 loadBizUnits             CachedRowSet (BIZUNIT 행)
 *   7307 getProdsummary           부서 ID(String) -> ArrayList(ReportAndProcInfo)
 * 받은 파일과 XML 은 ${jhoms.system.linkage.path} (기본 ${phoenix.home}/linkage) 의 recv, send 아래에 둔다.
 * </pre>
 */
public class LinkageMsgImpl extends ProxyBase
{
	static Logger logger = Logger.getLogger(LinkageMsgImpl.class);

	//-- 7302 : 보고서 산출 (회신 없음)
	public void generateReport(ObjectHolder ohQueryInfo)
	{
		int rc = new ReportCtrl().genReport((ReportQueryInfo)ohQueryInfo.getValue());
		if (rc != 0) logger.error("[LinkageMsgImpl.generateReport] ReportCtrl.genReport rc=" + rc);
	}

	//-- 7303 : 보고서 산출 후 파일을 szTargetDir 로 복사 (비어 있으면 복사 없이) - 파일 경로 목록 회신
	public void generateOffLineReport(ObjectHolder ohQueryInfo, String szTargetDir, ReturnCode returnCode, ObjectHolder ohGenFileList)
	{
		ReportQueryInfo info = (ReportQueryInfo)ohQueryInfo.getValue();
		ArrayList lstFiles = new ArrayList();
		int rc = new ReportCtrl().genReport(info);
		try {
			for (Iterator it = info.lstGenFilePath.iterator(); rc == 0 && it.hasNext(); ) {
				File src = new File(String.valueOf(it.next()));
				if (szTargetDir == null || szTargetDir.length() == 0) {
					lstFiles.add(src.getPath());
				} else {
					File dst = new File(szTargetDir, src.getName());
					dst.getParentFile().mkdirs();
					Files.copy(src.toPath(), dst.toPath(), StandardCopyOption.REPLACE_EXISTING);
					lstFiles.add(dst.getPath());
				}
			}
		} catch (Exception e) {
			logger.error("[LinkageMsgImpl.generateOffLineReport] copy failed", e);
			rc = 3000;
		}
		returnCode.setValue(rc);
		ohGenFileList.setValue(lstFiles);
	}

	//-- 7305 : 보낼 XML 을 send 폴더에 둔다
	public void testSendXml(String szXml, ReturnCode returnCode)
	{
		returnCode.setValue(keepXml("send", szXml));
	}

	//-- 7306 : 받은 XML 을 (올바른 XML 일 때) recv 폴더에 둔다
	public void GRLinkageRecvXml(String szXml, ReturnCode returnCode)
	{
		returnCode.setValue(keepXml("recv", szXml));
	}

	//-- 7307 : 부서의 생산현황 보고 목록
	public void getProdsummary(ObjectHolder ohDeptID, ReturnCode returnCode, ObjectHolder ohSummary)
	{
		ArrayList aList = new ArrayList();
		returnCode.setValue(DAOFactory.getDAOFactory().getProdSummaryFindDAO()
				.getProdSummary(TManagerFactory.getInstance(), String.valueOf(ohDeptID.getValue()), aList));
		ohSummary.setValue(aList);
	}

	//-- 7308 : 받은 파일을 두고 REPORTDETAIL 에 기록
	public void linkageRecvFile(ObjectHolder ohFile, ReturnCode returnCode)
	{
		int rc = 3000;
		TManagerIF tm = TManagerFactory.getInstance();
		try {
			Map m = (Map)ohFile.getValue();
			long jobNo = toLong(m.get("JOBNO"));
			File f = new File(new File(linkageDir("recv"), String.valueOf(jobNo)),
					new File(String.valueOf(m.get("FILENAME"))).getName());
			f.getParentFile().mkdirs();
			Files.write(f.toPath(), (byte[])m.get("DATA"));
			if (0 == (rc = begin(tm)))
				rc = end(tm, DAOFactory.getDAOFactory().getReportMngDAOIF()
						.insertReportDetail(tm, jobNo, String.valueOf(m.get("FILETYPE")), f.getPath()));
			if (rc != 0) f.delete();
		} catch (Exception e) {
			logger.error("[LinkageMsgImpl.linkageRecvFile] failed", e);
		} finally {
			tm.closeConnection();
		}
		returnCode.setValue(rc);
	}

	//-- 7314 : 받은 파일과 그 REPORTDETAIL 행을 지운다
	public void linkageDelFile(ObjectHolder ohFileKey, ReturnCode returnCode)
	{
		int rc = 3000;
		TManagerIF tm = TManagerFactory.getInstance();
		try {
			Map m = (Map)ohFileKey.getValue();
			long jobNo = toLong(m.get("JOBNO"));
			String szFileType = String.valueOf(m.get("FILETYPE"));
			HashMap mFiles = new HashMap();
			if (0 == (rc = begin(tm))
					&& 0 == (rc = DAOFactory.getDAOFactory().getReportDetailFindDAO().getReportDetail(tm, jobNo, mFiles))
					&& 0 == (rc = end(tm, DAOFactory.getDAOFactory().getReportMngDAOIF().deleteReportDetail(tm, jobNo, szFileType))))
				new File(String.valueOf(mFiles.get(szFileType))).delete();
			else
				tm.rollback();
		} catch (Exception e) {
			logger.error("[LinkageMsgImpl.linkageDelFile] failed", e);
		} finally {
			tm.closeConnection();
		}
		returnCode.setValue(rc);
	}

	//-- 7309 : 보고의 반송(REPORTRETURN) 내역 - ArrayList(Map) 회신
	public void getReportReturnInfo(StringBuffer szJobNo, StringBuffer szProcType, HDDate procDate, ReturnCode returnCode, ObjectHolder ohRows)
	{
		ArrayList aRows = new ArrayList();
		int rc = 3000;
		try {
			rc = DAOFactory.getDAOFactory().getReportReturnFindDAO().getReportReturnList(TManagerFactory.getInstance(),
					toLong(szJobNo), szProcType.toString(), procDate, aRows);
		} catch (NumberFormatException e) {
			logger.error("[LinkageMsgImpl.getReportReturnInfo] bad job no " + szJobNo);
		}
		returnCode.setValue(rc);
		ohRows.setValue(aRows);
	}

	//-- 7310 : 일괄 보고 일정을 REPORTBATCH 에 등록
	public void setBatchReportScheduler(ObjectHolder ohBatch, ReturnCode returnCode)
	{
		int rc = 3000;
		TManagerIF tm = TManagerFactory.getInstance();
		try {
			Map m = (Map)ohBatch.getValue();
			if (0 == (rc = begin(tm)))
				rc = end(tm, DAOFactory.getDAOFactory().getReportMngDAOIF().insertReportBatch(tm, toLong(m.get("BATCHNO")),
						(String)m.get("PROCTYPE"), (String)m.get("YEAR"), (String)m.get("PROCDEPTID"), (HDDate)m.get("PROCDATE")));
		} catch (Exception e) {
			logger.error("[LinkageMsgImpl.setBatchReportScheduler] failed", e);
		} finally {
			tm.closeConnection();
		}
		returnCode.setValue(rc);
	}

	//-- 7311 : 기록관리시스템에서 받은 단위업무 행을 BIZUNIT 에 반영
	public void loadBizUnits(ObjectHolder ohBizUnits, ReturnCode returnCode)
	{
		int rc = 3000;
		TManagerIF tm = TManagerFactory.getInstance();
		try {
			CachedRowSet rs = (CachedRowSet)ohBizUnits.getValue();
			rs.setTableName("BIZUNIT");
			rs.acceptChanges(tm.getConnection(true), true);
			rc = tm.commit();
		} catch (Exception e) {
			logger.error("[LinkageMsgImpl.loadBizUnits] failed", e);
			tm.rollback();
		} finally {
			tm.closeConnection();
		}
		returnCode.setValue(rc);
	}

	//-- 7312 : 일괄 보고 실행 - 결과를 REPORTBATCH.PROCRESULT 에 기록
	public void generateBatchReport(ObjectHolder ohBatch, ReturnCode returnCode, ErrorInfo errInfo)
	{
		int rc = 3000;
		TManagerIF tm = TManagerFactory.getInstance();
		try {
			Map m = (Map)ohBatch.getValue();
			long batchNo = toLong(m.get("BATCHNO"));
			int genRc = new ReportCtrl().genReport((ReportQueryInfo)m.get("QUERY"));
			errInfo.setErrorCode(genRc);
			errInfo.setErrorMsgTitle1(String.valueOf(batchNo));
			if (0 == (rc = begin(tm)))
				rc = end(tm, DAOFactory.getDAOFactory().getReportMngDAOIF().updateBatchResult(tm, batchNo, String.valueOf(genRc)));
			if (rc == 0) rc = genRc;
		} catch (Exception e) {
			logger.error("[LinkageMsgImpl.generateBatchReport] failed", e);
		} finally {
			tm.closeConnection();
		}
		returnCode.setValue(rc);
	}

	//-- 7313 : 보고의 마지막 반송 분류번호 (hsID, szClassCode 는 조회 조건에 쓰이지 않는다)
	public void getClassficationNo(StringBuffer szJobNo, StringBuffer szProcType, HDDate procDate, HS_ID hsID,
			StringBuffer szClassCode, ReturnCode returnCode, ObjectHolder ohClassNo)
	{
		IntHolder classNo = new IntHolder();
		int rc = 3000;
		try {
			rc = DAOFactory.getDAOFactory().getReportReturnFindDAO().getMaxClassficationNo(TManagerFactory.getInstance(),
					toLong(szJobNo), szProcType.toString(), procDate, classNo);
		} catch (NumberFormatException e) {
			logger.error("[LinkageMsgImpl.getClassficationNo] bad job no " + szJobNo);
		}
		returnCode.setValue(rc);
		ohClassNo.setValue(Integer.valueOf(classNo.getValue()));
	}

	//-- 7315 : 보고의 파일 목록 (REPORTDETAIL) - HashMap(FILETYPE -> FILENAME) 회신
	public void getReportDetailInfo(StringBuffer szJobNo, ReturnCode returnCode, ObjectHolder ohFiles)
	{
		HashMap mFiles = new HashMap();
		int rc = 3000;
		try {
			rc = DAOFactory.getDAOFactory().getReportDetailFindDAO().getReportDetail(TManagerFactory.getInstance(), toLong(szJobNo), mFiles);
		} catch (NumberFormatException e) {
			logger.error("[LinkageMsgImpl.getReportDetailInfo] bad job no " + szJobNo);
		}
		returnCode.setValue(rc);
		ohFiles.setValue(mFiles);
	}

	//-- 7316 : 기록관리시스템의 반송 코드를 REPORTPROC / REPORTRETURN 에 기록 - 오류 정보와 그 설명 회신
	public void generateReportForReturnCode(ObjectHolder ohResult, ReturnCode returnCode, ErrorInfo errInfo, ObjectHolder ohMsg)
	{
		int rc = 3000;
		TManagerIF tm = TManagerFactory.getInstance();
		try {
			Map m = (Map)ohResult.getValue();
			long jobNo = toLong(m.get("JOBNO"));
			String szProcType = (String)m.get("PROCTYPE");
			HDDate procDate = (HDDate)m.get("PROCDATE");
			int nReturnCode = (int)toLong(m.get("RETURNCODE"));
			String szDetail = (String)m.get("RETURNDETAIL");
			DAOFactory factory = DAOFactory.getDAOFactory();
			ReportMngDAOIF mng = factory.getReportMngDAOIF();
			IntHolder classNo = new IntHolder();
			if (0 == (rc = begin(tm))
					&& 0 == (rc = factory.getReportReturnFindDAO().getMaxClassficationNo(tm, jobNo, szProcType, procDate, classNo))
					&& 0 == (rc = mng.updateReturnCode(tm, jobNo, szProcType, procDate, nReturnCode)))
				rc = mng.insertReportReturn(tm, jobNo, szProcType, procDate, classNo.getValue() + 1, szDetail);
			rc = end(tm, rc);
			errInfo.setErrorCode(nReturnCode);
			errInfo.setErrorMsgTitle1(String.valueOf(jobNo));
			errInfo.setErrorMsgTitle2(szDetail);
			String szMsg = JhomsResourcesUtil.getString(JhomsResourcesUtil.JHOMS_ERR_PREFIX + nReturnCode);
			ohMsg.setValue(szMsg == null ? "" : szMsg);
		} catch (Exception e) {
			logger.error("[LinkageMsgImpl.generateReportForReturnCode] failed", e);
		} finally {
			tm.closeConnection();
		}
		returnCode.setValue(rc);
	}

	//-- 7317 : 이름으로 기록물철 ID 조회
	public void getFldrId(StringBuffer szFldrName, ReturnCode returnCode, ObjectHolder ohFldrID)
	{
		HS_ID hsFldrID = new HS_ID();
		returnCode.setValue(DAOFactory.getDAOFactory().getGfileFldrFindDAO()
				.getFldrIdByName(TManagerFactory.getInstance(), szFldrName.toString(), hsFldrID));
		ohFldrID.setValue(hsFldrID);
	}

	//-- 7320 : 오류 코드의 설명 (JhomsResources jhoms.err.<코드>), 없으면 5
	public void getLinkageErrorMsg(StringBuffer szErrorCode, ReturnCode returnCode, ObjectHolder ohDesc)
	{
		String szMsg = JhomsResourcesUtil.getString(JhomsResourcesUtil.JHOMS_ERR_PREFIX + szErrorCode.toString().trim());
		returnCode.setValue(szMsg == null ? 5 : 0);
		ohDesc.setValue(szMsg == null ? "" : szMsg);
	}

	private static File linkageDir(String szSub)
	{
		return new File(new PropUtils().getProperty("jhoms.system.linkage.path",
				System.getProperty("phoenix.home") + File.separator + "linkage"), szSub);
	}

	private static int keepXml(String szSub, String szXml)
	{
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			dbf.setXIncludeAware(false);
			dbf.setExpandEntityReferences(false);
			dbf.newDocumentBuilder().parse(new InputSource(new StringReader(szXml)));
			File f = new File(linkageDir(szSub), System.currentTimeMillis() + ".xml");
			f.getParentFile().mkdirs();
			Files.write(f.toPath(), szXml.getBytes(StandardCharsets.UTF_8));
			return 0;
		} catch (Exception e) {
			logger.error("[LinkageMsgImpl] xml not kept: " + e.getMessage());
			return 3000;
		}
	}

	private static long toLong(Object o)
	{
		return (o instanceof Number) ? ((Number)o).longValue() : Long.parseLong(String.valueOf(o).trim());
	}

	private static int begin(TManagerIF tm)
	{
		int rc = tm.openConnection();
		return rc != 0 ? rc : tm.beginTransaction();
	}

	/** Commits when rc is 0, rolls back otherwise; returns rc or the commit's code. */
	private static int end(TManagerIF tm, int rc)
	{
		if (rc == 0) return tm.commit();
		tm.rollback();
		return rc;
	}
}
