package com.hs.gw.reply.bizproc;

import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.dao.DMLMaker;
import com.hs.gw.common.log.EL;
import com.hs.gw.reply.info.ReplyAssignInfo;
import com.hs.gw.service.idmgr.IDInfo;
import com.hs.gw.service.idmgr.IDManager;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 * ReplyAssignMgt Table 관련 hit method 모음
 */
public class ReplyAssignUtil {
    static Logger logger = Logger.getLogger(ReplyAssignUtil.class);
	
	/**
	 * Each thread keeps its own block: getNewReplyIDList sets it, and getNewReplyID hands it out
	 * on the same thread, so concurrent callers do not mix their counters and base IDs.
	 */
	static final ThreadLocal<ReplyBlock> replyBlock = ThreadLocal.withInitial(ReplyBlock::new);
	static class ReplyBlock {
		int ulReplyCnt; // getNewReplyIDList 에서 reply cnt 셋팅값
		int ulReplyID = 0; // document 별 apprid 추출 값
		HS_ID hsTempReplyID = new HS_ID();
	}
	

	/**
	 * 회신 ID를 생성하기 위해 사용되는 메소드.
	 * @param	count - 생성하고자 하는 회신의 개수 
	 * @return	회신ID 생성 성공 여부
	 */
	public static int getNewReplyIDList( int count ) {
		if ( logger.isDebugEnabled() )		logger.debug(new StringBuffer().append("[ReplyAssignUtil] getNewReplyIDList start. count:").append(count).toString());
		int rc = 0;
		// The counter is reset before the request, so a new block always starts at offset 0. The
		// count is set even when getID fails, so callers should check rc before calling
		// getNewReplyID.
		ReplyBlock block = replyBlock.get();
		block.ulReplyCnt = count;
		block.ulReplyID = 0;

		// ID를 생성하러 감.
		IDInfo idinfo = new IDInfo( 12, block.ulReplyCnt);
        if(0 == (rc = IDManager.getID(idinfo))) {
            block.hsTempReplyID.set(idinfo.hsID);
		} else {
			EL.DisplayErrorCode(rc,new StringBuffer().append("IDManager.getID(idinfo) is failed. count:").append(count).toString(),"[ReplyAssignUtil.getNewReplyIDList]");
		}
		idinfo=null;

		if ( logger.isDebugEnabled() )		logger.debug(new StringBuffer().append("[ReplyAssignUtil] getNewReplyIDList end. hsTempReplyID:").append(block.hsTempReplyID).append(", rc:").append(rc).toString());
		
		return rc;
	}


	/**
	 * 회신 ID를 얻어오기 위해 사용되는 메소드. synchronize를 하지 않음
	 * @return 회신ID
	 */
	public static HS_ID getNewReplyID(){
		// The offset advances only when an ID is returned. For example, with base ulID 500 and
		// count 3, this yields 500, 501, 502 and then null.
		ReplyBlock block = replyBlock.get();
		return (block.ulReplyID < block.ulReplyCnt) ? new HS_ID(block.hsTempReplyID.ulSupID, block.hsTempReplyID.ulID + block.ulReplyID++) : null;
	}

    
	/**
	 * 교류 대장 검색 DB에서 회신의 회신기한 필드값을 가져오는 메소드
	 * @param hsApprID
	 * @param tm
	 * @return 회신기한(널일수있음)
	 */
	public static HDDate getReturnDueDateFromDB(HS_ID hsApprID, TManagerIF tm) {
		if ( logger.isDebugEnabled() )		logger.debug(new StringBuffer().append("[ReplyAssignUtil.isReplyAssignDoc] START. hsApprID:").append(hsApprID.toString()).toString());

		HDDate tReturnDate = DAOFactory.getDAOFactory().getReplyAssignFindDAO().getReturnDueDateFromDB(hsApprID, tm);

		if ( logger.isDebugEnabled() )		logger.debug(new StringBuffer().append("[ReplyAssignUtil.isReplyAssignDoc] END. tReturnDate:").append( tReturnDate.toString()).toString());
		
		return tReturnDate;
	}

	

	/**
	 * 문서에대해 회신배부 대상여부를 알아낸다.
	 * @param apprInfo
	 * @param tm
	 * @return 문서에 대한 회신배부 대상 여부 값( true = 회신배부관리 대상문서 ,false = 일반문서
	 */
	public static boolean isReplyAssignDocument(ApprovalInfo apprInfo, TManagerIF tm) {		
		//회신기한 정보를 가지고 있는 경우 
		HDDate tReturnDueDate = getReturnDueDateFromDB( apprInfo.hsOrgApprID, tm );
		// A null due date marks an ordinary document. It is checked before the approval type, so
		// agree and audit documents without a due date also return false here.
		if ( tReturnDueDate.isNull() )	return false;
		
		// 결재가 합의,감사과정처리 문서는 회신배부관리 대상문서에서 제외한다.
		if ( apprInfo.isApprovalTypeSanctionAgree() || apprInfo.isApprovalTypeSanctionAudit() )	return false;

		return true;
	}

	
	/**
	 * 해당 결재정보(문서)를 회신으로 생산하는 리스트를 반환한다.
	 * @param tm
	 * @param hsApprID
	 * @return 회신 리스트
	 */
	public static ArrayList getReplyListByOrgApprID( TManagerIF tm, HS_ID hsApprID ){
		if ( logger.isDebugEnabled() )		logger.debug(new StringBuffer().append("[ReplyAssignUtil] getReplyListByOrgApprID() Start. hsApprID:").append(hsApprID).toString());

		return DAOFactory.getDAOFactory().getReplyAssignFindDAO().getReplyListByOrgApprID(tm, hsApprID );
	}
	


	/**
	 * 회신초안문서 평가하기
	 * approvalinfo가 있으면 approvalinfo 로, 없으면 DB 조회로 평가한다.
	 * @param apprInfo
	 * @param hsApprID
	 * @param tm
	 * @return 회신기안문서 true / 일반초안문서 false
	 **/
	public static boolean isReplyDraftDocument( ApprovalInfo apprInfo , HS_ID hsApprID, TManagerIF tm ){
		if ( logger.isDebugEnabled() )		logger.debug(new StringBuffer().append("[ReplyAssignUtil.isReplyDraftDocument] START. hsApprID:").append(hsApprID).toString());		

		// When apprInfo is given, the answer comes from it alone with no DB lookup, and hsApprID
		// is only logged.
		if( null != apprInfo ){
			// 회신기안이면 기존 생산한 문서apprid를 보유
			if( false == apprInfo.getHsReturnOrgApprID().isNullID() )	return true;
		} else {
			if ( logger.isDebugEnabled() )		logger.debug("[ReplyAssignUtil.isReplyDraftDocument] appr info is null.");
			// 회신기안이면 기존 생산한 문서(보낸문서)apprid만 가지고 있으면됨			
			HS_ID hsReplyID = DAOFactory.getDAOFactory().getReplyAssignFindDAO().getReplyIDByReturnApprID(tm, hsApprID);		
			// Only when apprInfo is null, the reply ID is looked up by hsApprID. A null ID means
			// an ordinary draft.
			if ( false == hsReplyID.isNullID() )		return true;				
		}		
		return false;
	}


	/**
	 * 수신부서정보를 받아와서 회신assign 정보 구분하기위한 method
	 * @param tm
	 * @param hsOrgApprID, 주문서 apprid
	 * @param hsDeptID, 수신처 dept id
	 * @return 회신배부정보
	 */
	public static ReplyAssignInfo getReplyInfoByReceiptDeptID( TManagerIF tm, HS_ID hsOrgApprID, HS_ID hsDeptID ) {
		if ( logger.isDebugEnabled() )		logger.debug(new StringBuffer().append("[ReplyAssignUtil.getReplyInfoByOrgApprID] hsOrgApprID:").append( hsOrgApprID ).append(", hsDeptID:").append(hsDeptID).toString());

		return DAOFactory.getDAOFactory().getReplyAssignFindDAO().getReplyInfoByReceiptDeptID( tm, hsOrgApprID, hsDeptID);
	}


	/**
	 * 기안/회신에 대한 회신문서apprid 를 반환한다.
	 * @param tm
	 * @param hsApprID
	 * @return 회신문서 apprid
	 */
	public static HS_ID getReplyIDByApprID( TManagerIF tm, HS_ID hsApprID ) {
		if ( logger.isDebugEnabled() )		logger.debug(new StringBuffer().append("[ReplyAssignUtil.getReplyIDByOrgApprID] hsApprID:").append(hsApprID).toString());
		HS_ID resultApprID = DAOFactory.getDAOFactory().getReplyAssignFindDAO().getReplyIDByReturnApprID( tm, hsApprID );

		return resultApprID;
	}




	/**
	 * 주문서에 대해서 회신문서를 생산했는지의 유무에 대해 판단
	 * @param tm
	 * @param apprInfo 검증을 원하는 문서의 결재정보
	 * @return 회신여부
	 */
	public static boolean isReplyedDocument( TManagerIF tm, ApprovalInfo apprInfo ){
		
		// A reply is judged by the pair of original approval ID and original draft department ID.
		return DAOFactory.getDAOFactory().getReplyAssignFindDAO().isReplyedDocument( tm, apprInfo.hsOrgApprID, apprInfo.hsOrgDraftDeptID );
	}

	/**
	 * 회신배부정보를 업데이트 한다.
	 * @param	raInfo - 업데이트 하고자 하는 정보가 포함된 회신배부정보
	 * @param	tm - Transaction 컨텍스트
	 * @return	성공여부
	 */
	public static int updateReplyAssignStatus( ReplyAssignInfo raInfo, TManagerIF tm ){
		int rc = 0;
		if ( logger.isDebugEnabled() )		logger.debug("[ReplyAssignUtil.updateReplyAssignStatus] START.");
		// The result code from the DML call is returned unchanged.
		rc = DMLMaker.BizObjSetSql(raInfo, tm);
		if ( logger.isDebugEnabled() )		logger.debug(new StringBuffer().append("[ReplyAssignUtil.updateReplyAssignStatus] END. rc:").append(rc).toString());

		return rc;
	}

	
}
