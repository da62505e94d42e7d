package com.hs.gw.service.idmgr;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.crs.HRSFileInfo;
import com.hs.gw.service.tmanager.TManagerIF;

/**
 * <p>Titile: IDMManager DAO Interface</p>
 * <p>Description: 각DB에서 구현해야하는 사항을 명시하고 있다.
 */

public interface IDMgrDAOIF {

	/**
	 * The IntHolder arguments are out-parameters; the caller reads the row count from them after
	 * the call returns.
	 */
	int updateBackupIDProcStatus(TManagerIF tm, int nFlag, int nProcStatus, String tname, IntHolder row_count);
	int selectBackupID(TManagerIF tm, int nFlag, int nProcStatus, String tname, IntHolder row_count);
	int updateBackupIDReused(TManagerIF tm, int nFlag, int nReused, String tname, int lastID);
	int deleteBackupIDByApprID(TManagerIF tm, int nFlag, HS_ID hs_id);
	/**
	 * ID 추가하기
	 */
	int addID(TManagerIF tm, int nFlag, int nIDCnt, String tname, IntHolder row_count);
	int selectID(TManagerIF tm, int nFlag, String tname, IntHolder row_count);
	/**
	 * szFormat is a StringBuffer so the implementation can write the format back into it.
	 */
	int selectIDFormat(TManagerIF tm, int nFlag, StringBuffer szFormat);
	/* IDTABLE에 nStartID 할당 */
	int initializeID(TManagerIF tm, int nFlag, String tname, int nStartID);
	int insert(TManagerIF tm, int nFlag, String tname, int nLastID);
	/* IDTABLE 정보 export */
	int exportIDTABLE(TManagerIF tm, String sql, HS_ID hs_id, String Format, HRSFileInfo targetFileInfo);
	/* IDTempTable의 현재 ID를 가지고 온다 */
	int selectIDFromTempTable(TManagerIF tm, int nIDKind, String Format, IntHolder row_count); 
	/* IDTempTable에 현재 ID를 삽입한다 */
	int insertIDToTempTable(TManagerIF tm, int nIDKind, String Format, int nCurID);
	/* IDTempTable에 있는 생성일자를 업데이트 시킨다 */
	int setTempTableDate(TManagerIF tm, int nIDKind, String Format, int nCurID);
	/* IDTempTable에 있는 ID정보를 삭제한다 */
	int deleteIDFromTempTable(TManagerIF tm, int nIDKind, String Format, int nCurID);
	
}
