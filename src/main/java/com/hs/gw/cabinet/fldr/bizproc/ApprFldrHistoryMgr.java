/*
 * Records one change-history row for an approval-folder update. It reads the folder and
 * approval-folder values stored under the folder ID as the "before" image, and looks up the
 * updater's user record to get a display name. It then pairs each old value with the new value
 * taken from the constructor arguments, and submits the result as an insert through the
 * transaction manager held in the field. The constructor must supply the new-state FldrInfo and
 * ApprFldrInfo before addApprFldrHistory runs, because every "new" column comes from them.
 */
package com.hs.gw.cabinet.fldr.bizproc;

import com.hs.gw.cabinet.fldr.info.ApprFldrHistoryInfo;
import com.hs.gw.cabinet.fldr.info.ApprFldrInfo;
import com.hs.gw.common.DumpPublisher;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.dao.DMLMaker;
import com.hs.gw.org.dao.OrgFindDAOIF;
import com.hs.gw.org.info.User;
import com.hs.gw.service.fldr.info.FldrHolder;
import com.hs.gw.service.fldr.info.FldrInfo;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;

import org.apache.log4j.Logger;

/**
 * 결재문서서함 요청정보 변경이력기록 관련 기능을 제공하는 클래스
 */
public class ApprFldrHistoryMgr {
	/** logger */
    static Logger logger = Logger.getLogger(com.hs.gw.cabinet.fldr.bizproc.ApprFldrHistoryMgr.class);
    
    /** 트랜잭션관리자 */
    public TManagerIF tm = null;

    /** 요청 서함정보 */
    public FldrInfo fldrInfo = null;
    
    /** 요청 결재문서서함정보 */
	public ApprFldrInfo apprFldrInfo = null;

    /**
     * 생성자.
 	 * 트랜잭션관리자(TManagerIF), 요청 서함 및 결재문서서함 정보를 필드에 설정한다.
     * @param tm, TManagerIF
     * @param fldrInfo, 요청 서함정보
     * @param apprFldrInfo, 요청 결재문서서함정보
     */
	public ApprFldrHistoryMgr(TManagerIF tm, FldrInfo fldrInfo, ApprFldrInfo apprFldrInfo) {
    	this.tm = tm;
    	this.fldrInfo = fldrInfo;
		this.apprFldrInfo = apprFldrInfo;
    }
    
    /** [method]
     * 결재문서서함 요청정보 변경이력기록관련 생성 및 등록
     */
    public int addApprFldrHistory(){   	
		int rc = 0;
		ApprFldrHistoryInfo historyInfo = new ApprFldrHistoryInfo();
    	FldrHolder beforeFldrImg = new FldrHolder();
		
		/** (1) 변경이력기록파일에 기등록내역과 비교하여 변경사항 이력기록 */
		/**   1. 새로등록될 결재서함의 ID를 키로 하여 결재서함의 기등록/기변경된 내역을 결재서함테이블에서 구함 */
		/**   2. 변경등록된 2개 정보(결재서함정보, 서함정보)를 이력정보와 1:1매핑 */
		/**   3. 이력정보등록. */
		ApprFldrMgr apprFldrMgr = new ApprFldrMgr(tm);
		// Fills both parts of the holder, fldrInfo and appFldrInfo, with what storage holds for
		// this folder ID when the call runs. A nonzero code returns at once, so no history is
		// built.
		rc = apprFldrMgr.getApprFldrInfo(fldrInfo.hsFldrID, beforeFldrImg);
		if ( rc != 0 ) {
			logger.error("--- [ApprFldrHistoryMgr.addApprFldrHistory()] Fail To Get Before-Fldr/ApprFldr Info. ---");
			return rc;
		}
		// The dump is built only when debug is on, so DumpPublisher's cost is skipped otherwise.
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuffer()
		    .append("\n---[ApprFldrHistoryMgr.addApprFldrHistory()] (1) Success To getApprFldrInfo(BeforeImg) -----")
		    .append("\n\t====== FLDRINFO ======\n").append(DumpPublisher.dumpToStringBuffer(beforeFldrImg.fldrInfo).toString())
		    .append("\n\t====== APPRFOLDER ======\n").append(DumpPublisher.dumpToStringBuffer(beforeFldrImg.appFldrInfo).toString())
		    .append("\n\t========================\n")
		    .toString());
			
		}
		
		/** (1-1) updUser(UpdaterInfo) 구하는 부분. */
		User userInfo = new User();
		// This local manager shadows the field and is used only for the user lookup. The insert
		// below goes through this.tm.
		TManagerIF tm = TManagerFactory.getInstance();
		OrgFindDAOIF orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();
		// Only szNodeName from the result is used, as the updater name on the history row. A
		// nonzero code returns before anything is inserted.
		rc = orgDao.getUser(tm, fldrInfo.hsUpdUserID, userInfo);
		if ( rc != 0 ) {	
			logger.error("--- [ApprFldrHistoryMgr.addApprFldrHistory()] Fail To Get Updater(UserInfo.) ---");
			return rc;
		}else{		
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuffer()
			    .append("\n---[ApprFldrHistoryMgr.addApprFldrHistory()] (2) UserFind.getUser() -----")
			    .append("\n\t====== USERINFO ======\n").append(DumpPublisher.dumpToStringBuffer(userInfo).toString())
			    .append("\n\t========================\n")
			    .toString());
			}
		}
				
		// The cast requires the before-image's appFldrInfo to be an ApprFldrInfo. Any other type
		// throws ClassCastException.
		ApprFldrInfo beforeApprFldrInfo = (ApprFldrInfo)beforeFldrImg.appFldrInfo;
		// Identity, update time and updater come from the new FldrInfo. Each O/N pair below takes
		// "Old" from the stored image and "New" from the constructor arguments.
		historyInfo.hsFldrID.set(fldrInfo.hsFldrID); //결재서함ID
		historyInfo.tUpdDate.set(fldrInfo.tUpdDate.getTime()); //결재서함 수정시간
		historyInfo.hsUpdUserID.set(fldrInfo.hsUpdUserID); //결재서함수정자 ID
		historyInfo.szUpdUserName = userInfo.szNodeName; //결재서함수정자 명.
		historyInfo.szOFldrName = beforeFldrImg.fldrInfo.szFldrName; //결재서함명(Old)        
		historyInfo.szNFldrName = fldrInfo.szFldrName; //결재서함명(new)        
		historyInfo.cORecordingType = beforeApprFldrInfo.cRecordingType; //관리기록구분(Old)
		historyInfo.cNRecordingType = apprFldrInfo.cRecordingType; //관리기록구분(New)
		historyInfo.szOKeepingPeriod = beforeApprFldrInfo.szKeepingPeriod; //보존연한코드(Old)
		historyInfo.szNKeepingPeriod = apprFldrInfo.szKeepingPeriod; //보존연한코드(New)
		// Calls getTime on both provision end dates, so each must be non-null or a
		// NullPointerException is thrown.
		historyInfo.tOProvisionEndDate.set(beforeApprFldrInfo.tProvisionEndDate.getTime()); //보류종료일(Old)
		historyInfo.tNProvisionEndDate.set(apprFldrInfo.tProvisionEndDate.getTime()); //보류종료일(New)
		historyInfo.szOProvisionCause = beforeApprFldrInfo.szProvisionCause; //보류사유(Old)
		historyInfo.szNProvisionCause = apprFldrInfo.szProvisionCause; //보류사유(New)
		historyInfo.szUpdCause = apprFldrInfo.szUpdCause; //문서서함수정사유    
    	    	
		// 1 : insert
		historyInfo.setOPType(1);
		// Operation type 1, set just above, makes DMLMaker treat the record as an insert. The
		// insert runs on the constructor's manager.
		DMLMaker.setSql(historyInfo, this.tm);
		
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuffer()
		    .append("\n---[ApprFldrHistoryMgr.addApprFldrHistory()] (3) Success : ApprFldrHistory To be Inserted -----")
		    .append("\n\t====== APPRFLDRHISTORY ======\n").append(DumpPublisher.dumpToStringBuffer(historyInfo).toString())
		    .append("\n\t=============================\n")
		    .toString());
		}		
		// rc is always 0 here, because both lookups return early on failure. The outcome of setSql
		// is not part of the return value.
		return rc;
    }
}
