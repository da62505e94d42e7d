/*
 * Command-line tool that reads options, resolves the target department or user IDs from the folder
 * service and hands the work to FldrBuilderThread workers over TCP. main runs exactly one action
 * by a fixed precedence. buildFldrs, buildLedger and migration first call getOrgIDs to fill a list
 * of HS_ID values and then proc, which splits that list into contiguous slices, one per thread,
 * each tagged with an action string such as "build;dept" or "dept-year;2004". The stub and thread
 * count set in the constructor are shared by every call. Threads are started but never joined, so
 * a method's return code covers only the lookup and the start-up, not the workers' outcome.
 */
package com.hs.gw.service.fldr.ctrl;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hrmi.TcpConnectionSource;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.tools.CapiTool;
import com.hs.gw.homs.services.client.FldrMsgStub;
import com.hs.gw.service.fldr.consts.FldrConst;

import jargs.gnu.CmdLineParser;

import java.util.ArrayList;

public class FldrCapiTool extends CapiTool implements FldrConst {

	/**
	 * Shared by getOrgIDs and noticeFldr; it points at the host and port the constructor prints.
	 */
	FldrMsgStub fldrStub = new FldrMsgStub();
	/**
	 * Worker count from -t. When null, proc uses up to 10 threads and pagination uses exactly 10.
	 * When 0, proc falls back to the same default but pagination starts no threads.
	 */
	Integer nThreadCnt = null;

	public FldrCapiTool(Integer nThreadCnt) {
		System.out.println(">server id   : " + nSvrID);
		System.out.println(">server ip   : " + szHostIP);
		System.out.println(">server port : " + nPort);
		System.out.println("");

		// nSvrID, szHostIP and nPort are not declared in this class; they are inherited and are
		// also passed to every FldrBuilderThread.
		fldrStub.setConnectionSource(new TcpConnectionSource(szHostIP, nPort));
		this.nThreadCnt = nThreadCnt;
	}

	public void printUsage() {
		System.out.println("");
		System.out.println(" Usage:                                                                          ");
		System.out.println("   [1] 폴더시스템 빌드 : fldrtool.sh -b all                                      ");
		System.out.println("                         fldrtool.sh -b dept   [-d <부서id>]                     ");
		System.out.println("                         fldrtool.sh -b user   [-u <사용자id>]                   ");
		System.out.println("                         fldrtool.sh -b bufldr [-d <부서id>]                     ");
		System.out.println("   [2] 년도별 대장생성 : fldrtool.sh -l <대장년도> [-d <부서id>] ");
		System.out.println("                         ex> fldrtool.sh -l 2004      ");
		System.out.println("                             fldrtool.sh -l 2004-2008 ");
		System.out.println("   [3] 구 문서함 생성  : fldrtool.sh -o <대상년도> [-d <부서id>] ");
		System.out.println("                         ex> fldrtool.sh -o 1997      ");
		System.out.println("                             fldrtool.sh -o 1993-2002 ");
		System.out.println("   [4] 고시/공고대장(서울시청) 생성  : fldrtool.sh -n all ");
		System.out.println("                         ex> fldrtool.sh -n all    ");
		System.out.println("                             ");
		System.out.println("");
	}

	/**
	 * Fills aOrgIDs, which the caller supplies, and returns 0 on success, the service's code when
	 * the lookup fails, or 3000 for an ID not on the server or an unknown owner type. With a
	 * non-empty ID it fetches the whole list only to check membership and then adds one new HS_ID.
	 * With a null or empty ID it copies the entire list.
	 */
	public int getOrgIDs(int nSvrID, byte cOwnerType, String szDeptID, String szUserID, ArrayList aOrgIDs) {

		ReturnCode objRc = new ReturnCode();
		ObjectHolder ohOrgIDs = new ObjectHolder();
		boolean bExist = false;

		objRc.init(false);
		switch (cOwnerType) {
		case 51: // 사용자
			if (null != szUserID && !"".equals(szUserID)) {
				fldrStub.getUserIDs(nSvrID, objRc, ohOrgIDs);
				if (0 != objRc.getValue()) {
					System.out.println("ERR[Main]>> getUserIDs Fail ");
					return objRc.getValue();
				}

				ArrayList aIDs = (ArrayList) ohOrgIDs.getValue();
				for (int i = 0; i < aIDs.size(); i++) {
					HS_ID tmpID = (HS_ID) aIDs.get(i);
					// The loop does not stop at the first match; bExist only records whether any
					// entry matched.
					if (tmpID.equals(szUserID)) {
						bExist = true;
					}
				}

				if (!bExist) {
					System.out.println("ERR USERID INVALID");
					return 3000;
				}

				HS_ID hsUserID = new HS_ID(szUserID);
				// An ID that passes the membership check but is not a user ID is skipped, leaving
				// aOrgIDs empty; proc then reports a zero size and starts nothing.
				if (hsUserID.isUserID()) {
					aOrgIDs.add(hsUserID);
				}
			} else {
				fldrStub.getUserIDs(nSvrID, objRc, ohOrgIDs);
				if (0 != objRc.getValue()) {
					System.out.println("ERR[Main]>> getUserIDs Fail ");
					return objRc.getValue();
				}

				ArrayList aIDs = (ArrayList) ohOrgIDs.getValue();
				for (int i = 0; i < aIDs.size(); i++) {
					aOrgIDs.add(aIDs.get(i));
				}
			}
			break;

		case 50: // 부서
			if (null != szDeptID && !"".equals(szDeptID)) {
				fldrStub.getDeptIDs(nSvrID, objRc, ohOrgIDs);
				if (0 != objRc.getValue()) {
					System.out.println("ERR[Main]>> getDeptIDs Fail ");
					System.out.println("-->ServrID(" + nSvrID + ") 에 등록된 부서가 없습니다");
					return objRc.getValue();
				}

				ArrayList aIDs = (ArrayList) ohOrgIDs.getValue();
				for (int i = 0; i < aIDs.size(); i++) {
					HS_ID tmpID = (HS_ID) aIDs.get(i);
					if (tmpID.equals(szDeptID)) {
						bExist = true;
					}
				}

				if (!bExist) {
					System.out.println("ERR DEPTID INVALID");
					return 3000;
				}

				HS_ID hsDeptID = new HS_ID(szDeptID);
				if (hsDeptID.isDeptID()) {
					aOrgIDs.add(hsDeptID);
				}
			} else {
				fldrStub.getDeptIDs(nSvrID, objRc, ohOrgIDs);
				if (0 != objRc.getValue()) {
					System.out.println("ERR[Main]>> getDeptIDs Fail ");
					System.out.println("-->ServrID(" + nSvrID + ") 에 등록된 부서가 없습니다");
					return objRc.getValue();
				}

				ArrayList aIDs = (ArrayList) ohOrgIDs.getValue();
				for (int i = 0; i < aIDs.size(); i++) {
					aOrgIDs.add(aIDs.get(i));
				}
			}
			break;

		default:
			// The byte is cast to char, so the message shows the type as a character rather than
			// its number.
			System.out.println("ERR[Main]>> Unknown OwnerType (" + (char) cOwnerType + ")");
			return 3000;
		}
		return objRc.getValue();
	}

	/**
	 * "all", "dept" and "bufldr" run the department pass, and "all" and "user" run the user pass.
	 * For "all" the department workers are already running when the user pass starts. Any other
	 * value runs neither pass and returns the initial 3000.
	 */
	public int buildFldrs(String szOpt, String szDeptID, String szUserID) {
		int rc = 3000;
		ReturnCode objRc = new ReturnCode();

		if (szOpt.equals("all") || szOpt.equals("dept") || szOpt.equals("bufldr")) { // 부서
			ArrayList aDeptIDs = new ArrayList();
			rc = getOrgIDs(nSvrID, (byte) 50, szDeptID, szUserID, aDeptIDs);
			if (0 != rc) {
				System.out.println("ERR>> getDeptIDs Fail ");
				return rc;
			}

			// "all" maps to "build;dept", so the department pass is the same for all and dept,
			// while bufldr sends "build;bufldr".
			String szMode = "all".equals(szOpt) ? "dept" : szOpt;
			rc = proc("build;" + szMode, aDeptIDs);
			if (0 != rc) {
				System.out.println("ERR>> buildOrgSysFldrs(DEPT) Fail ");
				return rc;
			}
		}

		if (szOpt.equals("all") || szOpt.equals("user")) { // 사용자
			ArrayList aUserIDs = new ArrayList();
			rc = getOrgIDs(nSvrID, (byte) 51, szDeptID, szUserID, aUserIDs);
			if (0 != rc) {
				System.out.println("ERR>> getUserIDs Fail ");
				return rc;
			}

			rc = proc("build;user", aUserIDs);
			if (0 != rc) {
				System.out.println("ERR>> buildOrgSysFldrs(USER) Fail ");
				return rc;
			}
		}
		
		return rc;
	}

	/**
	 * Runs one department pass with "dept-year;" followed by the year text unchanged, e.g. -l
	 * 2004-2008 gives "dept-year;2004-2008"; the range is not parsed here.
	 */
	public int buildLedger(String szYear, String szDeptID, String szUserID) {
		int rc = 3000;
		ArrayList aDeptIDs = new ArrayList();
		rc = getOrgIDs(nSvrID, (byte) 50, szDeptID, szUserID, aDeptIDs);
		if (0 != rc) {
			System.out.println("ERR>> getDeptIDs Fail ");
			return rc;
		}

		rc = proc("dept-year;" + szYear, aDeptIDs);
		if (0 != rc) {
			System.out.println("ERR>> buildLedger(DEPT) Fail ");
			return rc;
		}
		
		return rc;
	}
	
	/**
	 * Same flow as buildLedger, with the action "old-docs;" followed by the target year text.
	 */
	public int migration(String szOldYear, String szDeptID, String szUserID) {
		int rc = 3000;
		ArrayList aDeptIDs = new ArrayList();
		rc = getOrgIDs(nSvrID, (byte) 50, szDeptID, szUserID, aDeptIDs);
		if (0 != rc) {
			System.out.println("ERR>> getDeptIDs Fail ");
			return rc;
		}

		rc = proc("old-docs;" + szOldYear, aDeptIDs);
		if (0 != rc) {
			System.out.println("ERR>> buildLedger(DEPT) Fail ");
			return rc;
		}
		
		return rc;
	}
	
	/**
	 * Ignores all three arguments and issues a single FldrCreate of kind 4 for owner HS_ID(0, 0),
	 * returning that call's code directly; no threads are used.
	 */
	public int noticeFldr(String szOldYear, String szDeptID, String szUserID) {
		ReturnCode objRc = new ReturnCode();
		HS_ID hsOwnerID = new HS_ID(0, 0);
		fldrStub.FldrCreate(4, hsOwnerID, objRc);
		return objRc.getValue();
	}
	
	/**
	 * Starts numThread workers that all receive the same action "page;count;user;dept;fldr" and an
	 * empty ID list, e.g. -p 3 sends "page;3;u1;d1;f1" to each of 10 threads by default. Returns 0
	 * at once.
	 */
	public int pagination(int nPageCallCnt, String szUserID, String szDeptID, String szFldrID) {
		int rc = 0;
		int numThread = nThreadCnt == null ? 10 : nThreadCnt.intValue();
		Thread t = null;
		for (int i = 0; i < numThread; i++) {
			t = new Thread(
					new FldrBuilderThread(i, szHostIP, nPort, nSvrID
					, "page;"+nPageCallCnt + ";" 
					+ szUserID + ";" + szDeptID + ";" + szFldrID, new ArrayList()));

			t.start();
		}

		return rc;
	}

	/**
	 * Splits aOrgIDs into numThread contiguous slices and starts one worker per slice. Example: 23
	 * IDs with no -t gives min(10, 23) = 10 threads and nSize 2, so threads 0 to 8 get indexes 0-1
	 * up to 16-17 and the last takes 18-22. An explicit -t above the list size makes nSize 0, so
	 * the earlier threads get empty slices and the last gets everything.
	 */
	public int proc(String szOpts, ArrayList aOrgIDs) {
		int rc = 0;
		int numThread = (null != nThreadCnt && 0 != nThreadCnt.intValue()) ? nThreadCnt.intValue() : Math.min(10, aOrgIDs.size());
		// Reached with an empty list and no -t, or with a negative -t. Nothing is started and 0 is
		// returned, so callers treat it as success.
		if(numThread<=0) {
			System.out.println("CHECK>> OrgIDs Size is Zero");
			return 0;
		}

		int nSize = aOrgIDs.size() / numThread;
		Thread t = null;
		ArrayList aSubList = null;
		for (int i = 0; i < numThread; i++) {
			aSubList = new ArrayList();
			int nStartIdx = i * nSize;
			// The last slice runs to the end of the list so the remainder of the integer division
			// is not dropped.
			int nEndIdx = ((i + 1) == numThread) ? aOrgIDs.size() - 1 : (i + 1) * nSize - 1;

			for (int j = nStartIdx; j <= nEndIdx; j++) {
				aSubList.add(aOrgIDs.get(j));
			}
			t = new Thread(new FldrBuilderThread(i, szHostIP, nPort, nSvrID, szOpts, aSubList));
			// Threads are not joined; rc stays 0 whatever the workers do.
			t.start();
		}

		return rc;
	}

	/**
	 * Only one action runs per invocation, in the order help, -b, -l, -o, -n, -p; once one
	 * matches, the later options are ignored.
	 */
	public static void main(String[] args) {

		CmdLineParser parser = new CmdLineParser();
		CmdLineParser.Option help = parser.addBooleanOption('h', "help");
		CmdLineParser.Option thread = parser.addIntegerOption('t', "thread-cnt");
		CmdLineParser.Option build = parser.addStringOption('b', "build");
		CmdLineParser.Option ledger = parser.addStringOption('l', "ledger");
		CmdLineParser.Option old = parser.addStringOption('o', "olddocs");
		CmdLineParser.Option notice = parser.addStringOption('n', "noticedoc");
		CmdLineParser.Option dept = parser.addStringOption('d', "dept-id");
		CmdLineParser.Option user = parser.addStringOption('u', "user-id");
		CmdLineParser.Option fldr = parser.addStringOption('f', "fldr-id");
		CmdLineParser.Option page = parser.addIntegerOption('p', "pagination"); 

		// 사용법 chk
		try {
			// Parse errors are swallowed, so bad or unknown options leave values null, and the
			// tool may do nothing without printing usage.
			parser.parse(args);
		} catch (Exception e) {
		}

		// 인자 Setting 
		Boolean bHelp = (Boolean) parser.getOptionValue(help);
		Integer nThreadCnt = (Integer) parser.getOptionValue(thread);
		String szBuild = (String) parser.getOptionValue(build);
		String szYear = (String) parser.getOptionValue(ledger);
		String szOldYear = (String) parser.getOptionValue(old);

		String szNoticeYear = (String) parser.getOptionValue(notice);
		String szDeptID = (String) parser.getOptionValue(dept);
		String szUserID = (String) parser.getOptionValue(user);
		String szFldrID = (String) parser.getOptionValue(fldr);

		Integer nPage = (Integer) parser.getOptionValue(page); 
		
		// Built before the help check, so the server details are printed even for -h.
		FldrCapiTool fct = new FldrCapiTool(nThreadCnt);

		// 기능수행
		if ((null != bHelp) && (bHelp.booleanValue())) {
			fct.printUsage();
			return;
		}

		if (null != szBuild) { // 폴더시스템 빌드
			fct.buildFldrs(szBuild, szDeptID, szUserID);
			return;
		}

		if (null != szYear) { // 대장생성
			fct.buildLedger(szYear, szDeptID, szUserID);
			return;
		}

		// 구 문서 이관
		if (null != szOldYear) {
			fct.migration(szOldYear, szDeptID, szUserID);
			return;
		}

		if (null != szNoticeYear) { // 고시/공고대장 생성
			fct.noticeFldr(szNoticeYear, szDeptID, szUserID);
			return;
		}

		if (null != nPage) {
			// Pagination needs all three IDs; -p alone only prints a prompt.
			if(szUserID!=null && szDeptID!=null && szFldrID!=null) {
				fct.pagination(nPage.intValue(), szUserID, szDeptID, szFldrID);
			} else {
				System.out.println(" userid? deptid? fldrid? ");
			}
			return;
		}
	}
}
