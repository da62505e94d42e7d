package com.hs.gw.cabinet.bizunit.ctrl;

import com.hs.gw.cabinet.bizunit.bizproc.BizUnitUtil;
import com.hs.gw.cabinet.bizunit.dao.BizUnitFindDAOIF;
import com.hs.gw.cabinet.bizunit.info.BizUnitInfo;
import com.hs.gw.cabinet.bizunit.info.BizUnitLoadMetaInfo;
import com.hs.gw.cabinet.bizunit.info.BizUnitMngInfo;
import com.hs.gw.cabinet.bizunit.info.BizUnitUserInfo;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.dao.DMLMaker;
import com.hs.gw.org.info.Dept;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 업무단위 관리 (BIZUNIT, BizUnitInfo): 조회, 등록/수정/삭제, 파일 로딩, GLOBAL 업무단위.
 * BizUnit2Ctrl does the same over BizUnitInfo2.
 */
public class BizUnitCtrl {
	static Logger logger = Logger.getLogger(BizUnitCtrl.class);

	/** 관리 구분 (FldrMngInfo 와 같다) */
	public static final byte MNG_INSERT = 49;
	public static final byte MNG_DELETE = 50;
	public static final byte MNG_UPDATE = 51;

	protected BizUnitFindDAOIF findDAO() {
		return DAOFactory.getDAOFactory().getBizUnitFindDAO();
	}

	protected BizUnitInfo newInfo() {
		return new BizUnitInfo();
	}

	protected int find(TManagerIF tm, String szBizUnitCD, HS_ID hsProcDeptID, BizUnitInfo info) {
		return findDAO().getBizUnitInfo(tm, szBizUnitCD, hsProcDeptID, info);
	}

	public int getBizUnitInfo(String szBizUnitCD, HS_ID hsProcDeptID, BizUnitInfo info) {
		TManagerIF tm = TManagerFactory.getInstance();
		try {
			return find(tm, szBizUnitCD, hsProcDeptID, info);
		} finally {
			tm.closeConnection();
		}
	}

	public int getBizUnitUserInfo(String szBizUnitCD, HS_ID hsProcDeptID, BizUnitUserInfo info) {
		TManagerIF tm = TManagerFactory.getInstance();
		try {
			return DAOFactory.getDAOFactory().getBizUnitUserFindDAO().getBizUnitUserInfo(tm, szBizUnitCD, hsProcDeptID, info);
		} finally {
			tm.closeConnection();
		}
	}

	public int getBizUnitListOfUser(HS_ID hsUserID, HS_ID hsProcDeptID, ArrayList lstBizUnitUserInfo) {
		TManagerIF tm = TManagerFactory.getInstance();
		try {
			return DAOFactory.getDAOFactory().getBizUnitUserFindDAO().getBizUnitListOfUser(tm, hsUserID, hsProcDeptID, lstBizUnitUserInfo);
		} finally {
			tm.closeConnection();
		}
	}

	/** 모든 처리과의 업무단위 */
	public int getFullBizUnitInfo(ArrayList lstBizUnitInfo) {
		TManagerIF tm = TManagerFactory.getInstance();
		try {
			return findDAO().getBizUnitInfoList(tm, null, lstBizUnitInfo);
		} finally {
			tm.closeConnection();
		}
	}

	/** 업무단위 캐비닛이 아직 없는 업무단위 */
	public int filterBizUnitOfNotBUCabinet(HS_ID hsProcDeptID, ArrayList lstBizUnitInfo) {
		TManagerIF tm = TManagerFactory.getInstance();
		try {
			return findDAO().filterBizUnitListWhichNOTBUCabinet(tm, hsProcDeptID, lstBizUnitInfo);
		} finally {
			tm.closeConnection();
		}
	}

	/** 등록(49)/삭제(50)/수정(51, 모든 컬럼) */
	public int manageBizUnit(BizUnitMngInfo mngInfo, BizUnitInfo info) {
		TManagerIF tm = TManagerFactory.getInstance();
		try {
			int rc = addManage(tm, mngInfo.cMngMode, info);
			return rc != 0 ? rc : tm.exeTransaction();
		} finally {
			tm.closeConnection();
		}
	}

	/** Queues the SQL of one management action on tm; BASETIME becomes now for an insert or update. */
	protected int addManage(TManagerIF tm, byte cMngMode, BizUnitInfo info) {
		switch (cMngMode) {
			case MNG_INSERT:
				info.tBaseTime.set(System.currentTimeMillis());
				info.forceOPType(1);
				break;
			case MNG_UPDATE:
				info.tBaseTime.set(System.currentTimeMillis());
				info.setAllColumns();
				info.forceOPType(2);
				break;
			case MNG_DELETE:
				info.forceOPType(3);
				break;
			default:
				logger.error("[BizUnitCtrl] Invalid Manage Mode : " + cMngMode);
				return 3000;
		}
		return DMLMaker.BizObjSetSql(info, tm);
	}

	/** 로딩 디렉토리의 파일명 목록 (이름순) */
	public int getFileListToLoad(HS_ID hsProcDeptID, ArrayList lstFilename) {
		File[] files = BizUnitUtil.getLoadDir().listFiles(File::isFile);
		if (null != files) {
			Arrays.sort(files);
			for (File f : files)
				lstFilename.add(f.getName());
		}
		return 0;
	}

	/** 로딩 디렉토리의 파일을 처리과의 업무단위로 로딩한다; 파일이 없으면 1001. */
	public int loadBizUnit(HS_ID hsProcDeptID, String szFilename) {
		File file = BizUnitUtil.getLoadBizUnitFile(BizUnitUtil.getFilePathToLoad(szFilename));
		return null == file ? 1001 : loadBizUnit(hsProcDeptID, file);
	}

	public int loadBizUnit(BizUnitLoadMetaInfo mi) {
		return loadBizUnit(mi.hsProcDeptID, mi.szFileName);
	}

	/** GLOBAL 업무단위 목록 파일을 적용한다. */
	public int applyBizUnitList(File file) {
		return loadBizUnit(new HS_ID(BizUnitUtil.GLOBAL_DEPT_ID), file);
	}

	/**
	 * Loads every line of the file (BizUnitUtil.parseRecord) as a unit of the department, in one
	 * transaction: an existing unit is updated over its stored row (keeping its opening date and the
	 * columns the file does not hold), a new one opens today.
	 * A line that does not parse loads nothing and gives 3000; an unreadable file 1002.
	 */
	protected int loadBizUnit(HS_ID hsProcDeptID, File file) {
		List<String> lines;
		try {
			lines = Files.readAllLines(file.toPath());
		} catch (IOException e) {
			logger.error("[BizUnitCtrl.loadBizUnit] Cannot read " + file, e);
			return 1002;
		}
		TManagerIF tm = TManagerFactory.getInstance();
		try {
			String szDeptName = getDeptName(tm, hsProcDeptID);
			int rc = 0;
			for (String line : lines) {
				if (line.trim().length() == 0)
					continue;
				BizUnitInfo info = newInfo();
				if (0 != BizUnitUtil.parseRecord(line, info)) {
					logger.error("[BizUnitCtrl.loadBizUnit] Invalid record in " + file.getName() + " : " + line);
					return 3000;
				}
				BizUnitInfo old = newInfo();
				boolean exists = 0 == find(tm, info.szBizUnitCD, hsProcDeptID, old);
				if (exists)
					BizUnitUtil.parseRecord(line, info = old);
				else
					info.tBizOpenDate = new HDDate();
				info.hsProcDeptID.set(hsProcDeptID);
				info.szProcDeptName = szDeptName;
				if (0 != (rc = addManage(tm, exists ? MNG_UPDATE : MNG_INSERT, info)))
					return rc;
			}
			return tm.exeTransaction();
		} finally {
			tm.closeConnection();
		}
	}

	private String getDeptName(TManagerIF tm, HS_ID hsDeptID) {
		Dept dept = new Dept();
		if (0 == DAOFactory.getDAOFactory().getOrgFindDAO().getDept(tm, hsDeptID, dept) && null != dept.szNodeName)
			return dept.szNodeName;
		return "";
	}

	/** 새 부서의 GLOBAL 업무단위 목록 (저장하지 않는다: autoLoadGlobalBizUnit 이 각 서버에 저장) */
	public int loadGlobalBizUnit(HS_ID hsDeptID, String szDeptName, ArrayList lstBizUnitInfo) {
		TManagerIF tm = TManagerFactory.getInstance();
		try {
			ArrayList lstGlobal = new ArrayList();
			int rc = findDAO().getBizUnitInfoList(tm, new HS_ID(BizUnitUtil.GLOBAL_DEPT_ID), lstGlobal);
			for (int i = 0; rc == 0 && i < lstGlobal.size(); i++) {
				BizUnitInfo info = (BizUnitInfo) lstGlobal.get(i);
				info.hsProcDeptID.set(hsDeptID);
				info.szProcDeptName = szDeptName;
				lstBizUnitInfo.add(info);
			}
			return rc;
		} finally {
			tm.closeConnection();
		}
	}

	/** 목록의 업무단위를 부서에 등록한다 (이미 있는 것은 건너뛴다). */
	public int autoLoadGlobalBizUnit(HS_ID hsDeptID, String szDeptName, List lstBizUnitInfo) {
		TManagerIF tm = TManagerFactory.getInstance();
		try {
			for (int i = 0; i < lstBizUnitInfo.size(); i++) {
				BizUnitInfo info = (BizUnitInfo) lstBizUnitInfo.get(i);
				info.hsProcDeptID.set(hsDeptID);
				info.szProcDeptName = szDeptName;
				if (0 == find(tm, info.szBizUnitCD, hsDeptID, newInfo()))
					continue;
				info.tBizOpenDate = new HDDate();
				int rc = addManage(tm, MNG_INSERT, info);
				if (rc != 0)
					return rc;
			}
			return tm.exeTransaction();
		} finally {
			tm.closeConnection();
		}
	}

	/** GLOBAL 업무단위를 로딩 디렉토리의 파일 (로딩 형식)로 내보내고 그 파일명을 돌려준다. */
	public int exportGlobalBizUnitList(StringBuffer sbFilename) {
		ArrayList lstGlobal = new ArrayList();
		TManagerIF tm = TManagerFactory.getInstance();
		int rc;
		try {
			rc = findDAO().getBizUnitInfoList(tm, new HS_ID(BizUnitUtil.GLOBAL_DEPT_ID), lstGlobal);
		} finally {
			tm.closeConnection();
		}
		if (rc != 0)
			return rc;
		List<String> lines = new ArrayList<String>();
		for (Object o : lstGlobal)
			lines.add(BizUnitUtil.formatRecord((BizUnitInfo) o));
		String szName = "global_bizunit_" + System.currentTimeMillis() + ".txt";
		try {
			Files.write(new File(BizUnitUtil.getFilePathToLoad(szName)).toPath(), lines);
		} catch (IOException e) {
			logger.error("[BizUnitCtrl.exportGlobalBizUnitList] Cannot write " + szName, e);
			return 1002;
		}
		sbFilename.append(szName);
		return 0;
	}
}
