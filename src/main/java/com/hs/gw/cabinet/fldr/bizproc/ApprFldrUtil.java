package com.hs.gw.cabinet.fldr.bizproc;

import com.hs.frmwk.hnet.BooleanHolder;
import com.hs.gw.cabinet.fldr.consts.ApprFldrConst;
import com.hs.gw.cabinet.fldr.dao.ApprFldrFindDAOIF;
import com.hs.gw.cabinet.fldr.info.ApprFldrInfo;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.service.fldr.info.FldrInfo;
import com.hs.gw.service.fldr.info.TreeInfo;
import com.hs.gw.service.fldr.info.TreeNodeInfo;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.service.xml.hox.util.HOXUtil;

import java.util.List;

/**
 * A folder record is a comma-separated line whose token at index i is described by row i of
 * apprFlderIdxToCID: a column ID and field type, or SKIP in both for tokens not stored.
 */
public class ApprFldrUtil extends HOXUtil implements ApprFldrConst {	
	public static final short FIELD_TYPE_SKIP						= -1;
	public static final short FIELD_TYPE_BYTE						=  0;
	public static final short FIELD_TYPE_STRING						=  1;
	public static final short FIELD_TYPE_HS_ID						=  2;	
	public static final short FIELD_TYPE_HDDATE_YYYYMMDDH24MI		=  3;
	public static final short FIELD_TYPE_HDDATE_YYYYMMDD			=  4;	
	/**
	 * Must equal the row count of apprFlderIdxToCID, 17 rows for token indexes 0 to 16, since a
	 * token's index selects its row.
	 */
	public static final int DEFAULT_TOKEN_CNT						= 17;
	public static final char APPRFLDER_FIELD_DELIM					= ',';	
	
	/** 결재문서서함 레코드 토큰 Index별 { 컬럼ID, 필드타입 } */
	public static short apprFlderIdxToCID[][] = {
		/* 0 : 결재서함ID */					{ 41, FIELD_TYPE_STRING },
		/* 1 : 버전UUID */						{ FIELD_TYPE_SKIP, FIELD_TYPE_SKIP },
		/* 2 : 볼륨년도 */						{ 6, FIELD_TYPE_STRING },
		/* 3 : 볼륨시퀀스 */					{ 3, FIELD_TYPE_STRING },
		/* 4 : 볼륨구분 */						{ FIELD_TYPE_SKIP, FIELD_TYPE_SKIP },
		/* 5 : 파일번호 */						{ FIELD_TYPE_SKIP, FIELD_TYPE_SKIP },
		/* 6 : 관리기록구분 */					{ 40, FIELD_TYPE_STRING },
		/* 7 : 최초보존연한시작일 */				{ 10, FIELD_TYPE_BYTE },
		/* 8 : 최초보존연한종료일 */				{ 9, FIELD_TYPE_STRING },
		/* 9 : 현재보존연한시작일 */				{ 11, FIELD_TYPE_STRING },
		/*10 : 현재보존연한종료일 */				{ 12, FIELD_TYPE_BYTE },
		/*11 : 보존연한 */						{ 13, FIELD_TYPE_BYTE },
		/*12 : 보류시작일 */					{ FIELD_TYPE_SKIP, FIELD_TYPE_SKIP },
		/*13 : 보류종료일 */					{ FIELD_TYPE_SKIP, FIELD_TYPE_SKIP },
		/*14 : 보류사유 */						{ 24, FIELD_TYPE_STRING },
		/*15 : 생산과ID(PRODU_FLDR_ID) */		{ 25, FIELD_TYPE_STRING },
		/*16 : 생산과명 */						{ FIELD_TYPE_SKIP, FIELD_TYPE_SKIP }
	};
	
	public ApprFldrUtil() {
	}		
	
	/** [method]
	 *  - 결재문서서함 목록정보전문의 특정문자를 기본으로 문자열을 분해하여 스트링배열 객체를 생성한다.
	 * @param org, Tokenize할 결재문서서함 레코드 문자열
	 * @return Object[], Tokenize한 결재문서서함 레코드 문자열을 Index별로 접근가능한 객체 스트링 배열
	 */
	public static Object[] tokenizeString(String org) {
		return HOXUtil.getStringArray(org, APPRFLDER_FIELD_DELIM, DEFAULT_TOKEN_CNT);
	}	
	
	/** [method] 
	 * 	- 결재문서서함 TreeInfo로 부터 서함ID Info를 추출한다.
	 * @param treeInfo, 서함트리정보
 	 * @param lstFldrID, 서함ID목록 리스트스
	 */
	public static int getFldrIDListOfTreeInfo(TreeInfo treeInfo, List lstFldrID) {
		int rc = 0;
		
		// Null arguments give 3000; a tree with no nodes gives 0 and leaves the list as it was.
		// IDs are appended to what the list already holds.
		if ( null == treeInfo || null == lstFldrID ) {
			return 3000;
		}
		
		List lstTreeNode = treeInfo.aTreeNode;
		int nCntTreeNode = 0;
		if ( null == lstTreeNode || 0 >= (nCntTreeNode = lstTreeNode.size()) ) {
			return rc;
		}
		
		TreeNodeInfo treeNodeInfo = null;
		for ( int i = 0; i < nCntTreeNode; i++) {
			treeNodeInfo = (TreeNodeInfo)lstTreeNode.get(i);
			// Adds the ID as a String; getFldrHSIDListOfTreeInfo adds the HS_ID objects
			// themselves.
			lstFldrID.add(treeNodeInfo.fldrInfo.hsFldrID.toString());
		}
		return rc;
	}
	
	/** [method] 
	 * 	- 결재문서서함 TreeInfo로 부터 서함ID Info를 추출한다.
	 * @param treeInfo, 서함트리정보
 	 * @param lstFldrID, 서함ID목록 리스트스
	 */
	public static int getFldrHSIDListOfTreeInfo(TreeInfo treeInfo, List lstFldrID) {
		int rc = 0;
		
		if ( null == treeInfo || null == lstFldrID ) {
			return 3000;
		}
		
		List lstTreeNode = treeInfo.aTreeNode;
		int nCntTreeNode = 0;
		if ( null == lstTreeNode || 0 >= (nCntTreeNode = lstTreeNode.size()) ) {
			return rc;
		}
		
		TreeNodeInfo treeNodeInfo = null;
		for ( int i = 0; i < nCntTreeNode; i++) {
			treeNodeInfo = (TreeNodeInfo)lstTreeNode.get(i);
			lstFldrID.add(treeNodeInfo.fldrInfo.hsFldrID);
		}
		return rc;
	}
	
	public static FldrInfo getFldrInfoByIndex(TreeInfo treeInfo, int idx) {
		return ((TreeNodeInfo)treeInfo.aTreeNode.get(idx)).fldrInfo;
	}
	
	public static int getTreeNodeSize(TreeInfo treeInfo) {
		return treeInfo.aTreeNode.size();
	}
	
	/** [method] 
	 * 	- 결재문서서함 ApplID가 유효한 ApplID인지 판단.
	 * @param ulApplID
	 * @return boolean
	 */
	public static boolean isValidApprFldr(int ulApplID) {
		int i = 0;
		int validApplID[] = { 
								7010,
								7020,
								7040
		};
		// The loop stops at the first match, so i reaches the array length only when nothing
		// matched: 7020 stops at i = 1 and gives true, 7030 runs to i = 3 and gives false.
		for ( i = 0; i < validApplID.length && ulApplID != validApplID[i]; i++ );
		return (i == validApplID.length ? false : true);		
	}
	
	/** [method] 
	 * 	- 결재문서서함이 볼륨서함인지 판단.
	 * @param tm, TManagerIF
	 * @param hsFldrID, 판단 대상 결재문서서함 ID
	 * @return boolean, true : volume서함 , false : Not volume서함(general서함)
	 */
	public static boolean isVolRootApprFldr(TManagerIF tm, HS_ID hsFldrID) {
		int rc = 0;
	        
        BooleanHolder bIsVolRoot = new BooleanHolder(false);
        ApprFldrFindDAOIF apprFldrFinder = DAOFactory.getDAOFactory().getApprFldrFindDAO();
        rc = apprFldrFinder.checkVolRootApprFldr(tm, hsFldrID, bIsVolRoot);
        // A failed lookup also yields false, so callers cannot tell an error from a general
        // folder.
        if ( rc != 0 ) {
            bIsVolRoot.setValue(false);
        }
        
        return bIsVolRoot.getValue();
	}
	
	/** [method] 
	 * 	- 결재문서서함이 볼륨서함인지 판단.
	 * @param fldrInfo, FldrInfo
	 * @param apprFldrInfo, ApprFldrInfo
	 * @return boolean, true : volume서함 , false : Not volume서함(general서함)
	 */
	public static boolean isVolRootApprFldr(FldrInfo fldrInfo, ApprFldrInfo apprFldrInfo) {
		boolean rtBoolean = false;
		
		if ( 7010 == fldrInfo.ulApplID ) {
            // All three must hold: application ID 7010, sequence "000" and volume flag 49, the
            // code of the character '1'.
            if ( apprFldrInfo.szVolumeSeq.equals("000") && 49 == apprFldrInfo.cVolumeFlag ) {
                rtBoolean = true;
            }
		}
		
		return rtBoolean;
    }
		

	/** [method]
	 * 결재문서 NodeList로 부터 볼륨인캐비넷여부에 따른 볼륨인캐비넷FldrID 목록정보리스트, 서함정보 리스트 추출
	 * @param treeInfo, 서함객체
 	 * @param lstFldrID, 볼륨인캐비넷의 ID Info를 갖는 리스트
 	 * @param SameVolumes, 같은 캐비넷으로 판단되는 FldrInfo를 갖는 리스트
 	 * @return int, 인캐비넷 정보 추출결과
	 */

	public static int getCabinetFldrIDList(TreeInfo treeInfo, List lstFldrID, List SameVolumes) {
		int rc = 0;
		
		if ( null == treeInfo || null == lstFldrID ) {
			return 3000;
		}
		
		List lstTreeNode = treeInfo.aTreeNode;
		int nCntTreeNode = 0;
		if ( null == lstTreeNode || 0 >= (nCntTreeNode = lstTreeNode.size()) ) {
			return rc;
		}
		
		TreeNodeInfo treeNodeInfo = null;
		for ( int i = 0; i < nCntTreeNode; i++) {
			treeNodeInfo = (TreeNodeInfo)lstTreeNode.get(i);
			// Only nodes with application ID 7010 go into lstFldrID; the SameVolumes test below is
			// independent, so a node can land in both lists.
			if( treeNodeInfo.fldrInfo.ulApplID == 7010){        //볼륨인캐비넷 계산.
                         lstFldrID.add(treeNodeInfo.fldrInfo.hsFldrID);
			}

			if(treeNodeInfo.szRemark.endsWith("1")){ //정렬된 결재서함트리에서 1이 붙은 값은 같은 볼륨인캐비넷에 속한다.
                             SameVolumes.add(treeNodeInfo.fldrInfo);
			}

		}
		return rc;
	}

	
	
	/** [method] 
	 * 	- String Value를 Byte값으로 변환한다.
	 * 		Null 값을 '0' 으로 대치함.
	 * @param szValue	
	 * @return byte
	 */
	public static byte getByteValue(String szValue) {
		// A value isNull accepts becomes 0x30, the byte for '0'; otherwise the first char is cast,
		// keeping only its low 8 bits, so "7" gives 0x37.
		return ( isNull(szValue) ) ? 0x30 : (byte)szValue.charAt(0); 
	}
	
	/** [method] 
	 * 	- String Value를 HDDate로 변환한다.
	 * @param szValue, 변환 대상 값
	 * @param nFormat, HDDate 입력값 포맷, FIELD_TYPE_HDDATE_YYYYMMDDH24MI(YYYYMMDDHH24MI), FIELD_TYPE_HDDATE_YYYYMMDD(YYYYMMDD)
	 * @return HD_Date
	 */
	public static HDDate getHDDateValue(String szValue, short nFormat) {
		// Fallback of 1970-01-01, years counted from 1900 and months from 0; returned as is unless
		// the length is 12 for YYYYMMDDHH24MI or 8 for YYYYMMDD.
		HDDate hdDate = new HDDate(1970 - 1900, 0, 1);
		
		if (( nFormat == FIELD_TYPE_HDDATE_YYYYMMDDH24MI && szValue.length() == 12 )
			|| ( nFormat == FIELD_TYPE_HDDATE_YYYYMMDD && szValue.length() == 8 )){
			
			int[] nTimeElem = HOXUtil.defaultTime(0, 0, 0);
			try {
				nTimeElem[0] = Integer.parseInt(szValue.substring(0,4));
				nTimeElem[1] = Integer.parseInt(szValue.substring(4,6));
				nTimeElem[2] = Integer.parseInt(szValue.substring(6,8));
				
				if (nFormat == FIELD_TYPE_HDDATE_YYYYMMDDH24MI) {
					nTimeElem[3] = Integer.parseInt(szValue.substring(8,10));
					nTimeElem[4] = Integer.parseInt(szValue.substring(10,12));
				}
			} catch ( Exception e ) {
				nTimeElem[0] = 1970;
				nTimeElem[1] = 01;
				nTimeElem[2] = 01;
			}
			// For "202403150930" this calls set(124, 2, 15, 9, 30, ...), the seconds coming from
			// defaultTime.
			hdDate.set(nTimeElem[0]-1900, nTimeElem[1]-1, nTimeElem[2], nTimeElem[3], nTimeElem[4], nTimeElem[5]);
			nTimeElem = null;
		}
		
		return hdDate;
	}
	
	/** [method] 
	 * 	- 결재문서서함의 트랜잭션 매니저를 이용한 정보 조회
	 * @param tm, TManagerIF	
	 * @param hsFldrID, 조회 대상 결재문서서함 ID
	 * @param apprFldrInfo, ApprFldrInfo
	 * @return int, rc 
	 */
	public static int getApprFolderInfo(TManagerIF tm, HS_ID hsFldrID, ApprFldrInfo apprFldrInfo) {
		int rc = 0;
				
		ApprFldrFindDAOIF apprFldrFindDao = DAOFactory.getDAOFactory().getApprFldrFindDAO();
		rc  = apprFldrFindDao.getAppFldrInfo(tm, hsFldrID, apprFldrInfo);
		// The connection of the caller's manager is closed after the lookup, whatever rc is.
		tm.closeConnection();
		return rc;
	}
	
	/** [method] 
	 * 	- 결재문서서함의 트랜잭션 매니저를 전달받지 않은 정보 조회
	 * @param hsFldrID, 조회 대상 결재문서서함 ID
	 * @param apprFldrInfo, ApprFldrInfo
	 * @return int, rc 
	 */
	public static int getApprFolderInfo(HS_ID hsFldrID, ApprFldrInfo apprFldrInfo) {
		int rc = 0;
		
		TManagerIF tm = TManagerFactory.getInstance();		
		ApprFldrFindDAOIF apprFldrFindDao = DAOFactory.getDAOFactory().getApprFldrFindDAO();
		rc  = apprFldrFindDao.getAppFldrInfo(tm, hsFldrID, apprFldrInfo);		
		tm.closeConnection();
		return rc;
	}
}
