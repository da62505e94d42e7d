package com.hs.gw.cabinet.report.ctrl;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.util.PropUtils;
import com.hs.gw.cabinet.report.info.BizUnitApplInfo2;
import com.hs.gw.cabinet.report.info.ReportQueryInfo;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.linkage.info.ErrorInfo;
import com.hs.gw.service.fldr.dao.FldrFindDAOIF;
import com.hs.gw.service.fldr.info.FldrInfo;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 기록물 생산현황 보고. 보고 작업 하나는 REPORT 한 행, REPORTPROC 한 행(처리종류 1, 산출),
 * 만든 파일마다 REPORTDETAIL 한 행을 남기고, 파일은 ${user.home}/hoffice/report/<JOBNO>_<FILETYPE>.txt
 * (UTF-8, 한 행에 한 줄, 값은 탭으로 구분)에 쓴다.
 * Return codes: 0 for success, the DAO's code on a failed lookup, 3000 when a file cannot be
 * written, the transaction's code when the rows cannot be saved (the files are then removed).
 */
public class ReportCtrl
{
	static Logger logger = Logger.getLogger(ReportCtrl.class);

	/** REPORT.REPORTTYPE of a business unit revision request */
	public static final int REPORTTYPE_BIZUNIT_APPL = 2;
	/** REPORTPROC.PROCTYPE of a generated report */
	public static final int PROCTYPE_GENERATE = 1;

	/** 기록물철 한 권의 원문 건수/면수 한도 (DocumnetCount) */
	static final int MAX_DOC_CNT  = new PropUtils().getIntProperty("jhoms.cabinet.report.max_doc_count", 100);
	/**
	 * Both limits are read once, when the class loads. Defaults are 100 documents and 1000 pages.
	 */
	static final int MAX_PAGE_CNT = new PropUtils().getIntProperty("jhoms.cabinet.report.max_page_count", 1000);

	protected TManagerIF trans = TManagerFactory.getInstance();

	/**
	 * 처리과(hsDeptID)의 생산년도(szYear) 기록물철 목록(FLDR)과 기록물건 목록(APPR) 파일을 만들고
	 * 그 경로를 info.lstGenFilePath 에 넣는다.
	 */
	public int genReport(ReportQueryInfo info)
	{
		List fldrRows = new ArrayList();
		List apprRows = new ArrayList();
		DAOFactory factory = DAOFactory.getDAOFactory();

		// The document lookup runs only if the folder lookup succeeded. On failure no job number
		// is taken and no row or file is written.
		int rc = factory.getAFldrRecordFindDAO().getAFldrRecordList(trans, info.hsDeptID, info.szYear, fldrRows);
		if (rc == 0)
			rc = factory.getApprovalRecordFindDAO().getApprovalRecordList(trans, info.hsDeptID, info.szYear, apprRows);
		if (rc != 0) {
			logger.error("[ReportCtrl.genReport()] lookup failed (" + rc + ")");
			return rc;
		}

		// LinkedHashMap keeps FLDR before APPR, so files are written and their REPORTDETAIL rows
		// queued in that order.
		Map files = new LinkedHashMap();
		files.put("FLDR", fldrRows);
		files.put("APPR", apprRows);
		// The list is cleared first so it holds only this job's paths. It stays empty when
		// writeJob fails.
		info.lstGenFilePath.clear();
		// A plain report has no business unit change, so the six REPORTPROC columns are empty.
		return writeJob(info.nReportType, info.szDeptCode, info.hsDeptID, info.szYear,
				new String[] { "", "", "", "", "", "" }, files, info.lstGenFilePath);
	}

	/**
	 * 폴더의 원문 건수(FLDRMBR2)와 면수(APPROVAL.PAGECNT 합)를 한도와 비교한다.
	 * 0: 둘 다 한도 이내, 7305: 건수 초과, 7306: 면수 초과, 7307: 둘 다 초과.
	 * errInfo: 같은 코드, title1 "건수/한도", title2 "면수/한도".
	 */
	public int DocumnetCount(HS_ID hsFldrID, ErrorInfo errInfo)
	{
		FldrFindDAOIF dao = DAOFactory.getDAOFactory().getFldrFindDAO();
		FldrInfo fi = new FldrInfo();
		fi.hsFldrID.set(hsFldrID);
		IntHolder nDocCnt = new IntHolder();
		IntHolder nPageCnt = new IntHolder();

		int rc = dao.getFldrMbrCount(fi, nDocCnt, trans);
		if (rc == 0)
			rc = dao.getFldrMbrPageCount(fi, nPageCnt, trans);
		if (rc != 0)
			return rc;

		// The comparison is strictly greater, so a count equal to the limit is within it.
		boolean isDocOver = nDocCnt.getValue() > MAX_DOC_CNT;
		boolean isPageOver = nPageCnt.getValue() > MAX_PAGE_CNT;
		// Example with the default limits: 101 documents and 1000 pages gives 7305.
		rc = isDocOver ? (isPageOver ? 7307 : 7305) : (isPageOver ? 7306 : 0);

		// errInfo is set even when rc is 0. It is left untouched when a lookup fails.
		errInfo.setErrorCode(rc);
		errInfo.setErrorMsgTitle1(nDocCnt.getValue() + "/" + MAX_DOC_CNT);
		errInfo.setErrorMsgTitle2(nPageCnt.getValue() + "/" + MAX_PAGE_CNT);
		return rc;
	}

	/**
	 * 업무단위 개정 요청서 파일(BIZUNITAPPL, 한 줄에 "항목<TAB>값")을 만들고 그 경로를 szPath 에 넣는다.
	 * 이전/새 업무단위와 처리과는 REPORTPROC 에 기록된다.
	 */
	public int reportBizUnitApplication(BizUnitApplInfo2 ai, StringHolder szPath)
	{
		// procCols must keep this order: it matches both names and the REPORTPROC columns bound in
		// writeJob.
		String[] procCols = { ai.szOldBizUnitCd, ai.szNewBizUnitCd, ai.szOldProcDeptCd,
				ai.szOldProcDeptId, ai.szNewProcDeptCd, ai.szNewProcDeptId };
		String[] names = { "OLDBIZUNITCD", "NEWBIZUNITCD", "OLDPROCDEPTCD", "OLDPROCDEPTID",
				"NEWPROCDEPTCD", "NEWPROCDEPTID" };
		List rows = new ArrayList();
		for (int i = 0; i < names.length; i++)
			rows.add(new String[] { names[i], procCols[i] });
		rows.add(new String[] { "BIZUNITNAME", ai.szBizUnitName });
		rows.add(new String[] { "REASON", ai.szReason });

		Map files = new LinkedHashMap();
		files.put("BIZUNITAPPL", rows);
		List paths = new ArrayList();
		int rc = writeJob(REPORTTYPE_BIZUNIT_APPL, ai.szDeptCode, ai.hsDeptID,
				String.valueOf(new HDDate().getFullYear()), procCols, files, paths);
		if (rc == 0)
			szPath.setValue((String) paths.get(0));
		return rc;
	}

	/**
	 * Writes one file per entry of files (file type -> rows of String[]) and saves the job's
	 * REPORT, REPORTPROC (procCols: OLDBIZUNITCD .. NEWPROCDEPTID) and REPORTDETAIL rows in one
	 * transaction. The written paths are added to lstPath only when everything succeeded.
	 */
	private int writeJob(int nReportType, String szDeptCode, HS_ID hsDeptID, String szYear,
			String[] procCols, Map files, List lstPath)
	{
		IntHolder nJobNo = new IntHolder();
		int rc = DAOFactory.getDAOFactory().getReportSummayFindDAO().getNextJobNo(trans, nJobNo);
		if (rc != 0)
			return rc;
		Integer jobNo = Integer.valueOf(nJobNo.getValue());
		HDDate now = new HDDate();

		// Rows are only queued here. Nothing reaches the database until exeTransaction, which is
		// skipped when a file cannot be written.
		trans.addTransaction(" insert into REPORT (JOBNO, REPORTTYPE, PROCDEPTCODE, PROCDEPTID, PROCYEAR, PROCTIMESTAMP) "
				+ " values (?, ?, ?, ?, ?, ?) ", new ArrayList(Arrays.asList(new Object[] { jobNo,
				String.valueOf(nReportType), szDeptCode, hsDeptID.toString(), szYear, now.toString("YYYYMMDDHH24MISS") })));
		// Ten values in the order of the placeholders: job number, process type, date, the six
		// procCols, then RETURNCODE "0". procCols must have exactly six entries.
		ArrayList procParm = new ArrayList(Arrays.asList(new Object[] { jobNo, String.valueOf(PROCTYPE_GENERATE),
				now.toSqlTimestamp() }));
		procParm.addAll(Arrays.asList(procCols));
		procParm.add("0");
		trans.addTransaction(" insert into REPORTPROC (JOBNO, PROCTYPE, PROCDATE, OLDBIZUNITCD, NEWBIZUNITCD, OLDPROCDEPTCD, "
				+ " OLDPROCDEPTID, NEWPROCDEPTCD, NEWPROCDEPTID, RETURNCODE) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?) ", procParm);

		File dir = new File(System.getProperty("user.home"), "hoffice/report");
		// The result of mkdirs is ignored. If the directory is unavailable, opening the file
		// throws IOException and the job returns 3000.
		dir.mkdirs();
		List written = new ArrayList();
		try {
			for (Iterator it = files.entrySet().iterator(); it.hasNext();) {
				Map.Entry e = (Map.Entry) it.next();
				File f = new File(dir, jobNo + "_" + e.getKey() + ".txt");
				// The path is recorded before the file is opened, so a partially written file is
				// still deleted on failure.
				written.add(f.getPath());
				PrintWriter w = new PrintWriter(new OutputStreamWriter(new FileOutputStream(f), "UTF-8"));
				try {
					for (Iterator r = ((List) e.getValue()).iterator(); r.hasNext();)
						w.println(String.join("\t", (String[]) r.next()));
				} finally {
					w.close();
				}
				// PrintWriter swallows IOExceptions; checkError after close reports any write or
				// flush failure.
				if (w.checkError())
					throw new IOException("write error: " + f);
				// A file's REPORTDETAIL row is queued only after that file was written in full.
				trans.addTransaction(" insert into REPORTDETAIL (JOBNO, FILETYPE, FILENAME) values (?, ?, ?) ",
						new ArrayList(Arrays.asList(new Object[] { jobNo, e.getKey(), f.getPath() })));
			}
			// REPORT, REPORTPROC and all REPORTDETAIL rows are saved together. A non-zero code
			// from the transaction becomes the job's result.
			rc = trans.exeTransaction();
		} catch (IOException e) {
			logger.error("[ReportCtrl.writeJob()] " + e.getMessage());
			rc = 3000;
		}

		if (rc == 0) {
			lstPath.addAll(written);
		} else {
			logger.error("[ReportCtrl.writeJob()] job " + jobNo + " failed (" + rc + ")");
			// On any failure every recorded file is removed, so no file remains without its rows.
			// Delete results are ignored.
			for (Iterator it = written.iterator(); it.hasNext();)
				new File((String) it.next()).delete();
		}
		return rc;
	}
}
