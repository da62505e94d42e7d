/*
 * Filters lists of approval-document IDs by whether a given user may see them, producing one
 * Boolean per document in a caller-supplied result list whose positions match the ID list.
 * checkDocViewPermission is the entry point: it runs checkSecureDocPermission and then, only if
 * that returned 0, checkDocumentAuthPermission. Inside, the checks run in a fixed order that
 * builds the results and then narrows or widens them: application-ID shortcuts, approval-line
 * membership (which appends the entries), a drafter/last-signer OR pass, and a security-level
 * pass. Every method reports failure through an int code (0 on success) and logs it with
 * EL.DisplayErrorCode.
 */
package com.hs.gw.appr.bizproc;

import com.hs.gw.appr.dao.ApprDAOIF;
import com.hs.gw.appr.dao.ApprFindDAOIF;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.appr.info.DocAuthInfo;
import com.hs.gw.appr.info.ParticipantInfo;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.log.EL;
import com.hs.gw.org.dao.OrgFindDAOIF;
import com.hs.gw.org.info.User;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.util.StringUtils;

import java.util.ArrayList;

import org.apache.log4j.Logger;

public class ApprDocAuth
{

	/**
	 * Shared by every static method here and assigned in the static initializer at the end of the
	 * class, before any method can run.
	 */
	static Logger logger;

	public ApprDocAuth()
	{		            
	}
	
	/**
	 * Turns true entries in aResultList to false when the document's publication flag is not "1";
	 * false entries stay false. aResultList must already hold at least one entry per ID in
	 * aApprIDList, since entries are read by index.
	 */
	public static int checkDocPublication(
		TManagerIF tm,
		ArrayList  aApprIDList,
		ArrayList  aResultList) 
	{
		int rc = 0;
		HS_ID apprID = null;
		Boolean bResult = null;
		int iEnd = 0;
		int jEnd = 0;
		String szPublication = null;
		ArrayList aPublicationList = new ArrayList();
		
		// Fills aPublicationList with one publication string per ID, in the same order as
		// aApprIDList, so index i in all three lists refers to the same document.
		rc = DAOFactory.getDAOFactory().getApprFindDAO().getPublication( tm, aApprIDList, aPublicationList );

		if( 0 == rc ){
			// 공개가능한 문서리스트만 뽑는다.
			iEnd = aApprIDList.size();
			for ( int i=0; i<iEnd; i++ ){
				bResult = (Boolean)aResultList.get( i );
				if( bResult.booleanValue() == true ){
					szPublication = (String)aPublicationList.get( i );
					// Only the exact string "1" keeps a document visible; null or any other value
					// turns its entry false.
					if( !"1".equals( szPublication ) ){
						aResultList.set( i, Boolean.FALSE );
					}
				}
			}
		}else{
			EL.DisplayErrorCode( rc, "getPublication() is failed.", "[ApprDocAuth.checkDocPublication]" );
		}

		if ( logger.isDebugEnabled() ) {
			jEnd = aApprIDList.size();
			for ( int j=0; j<jEnd; j++ ){
				apprID = (HS_ID)aApprIDList.get( j );
				bResult = (Boolean)aResultList.get( j );
				szPublication = (String)aPublicationList.get( j );
				logger.debug("[ApprDocAuth.checkDocPublication] apprID = " + apprID.toString()
											   + ", bResult = " + bResult.booleanValue()
											   + ", szPublication = " + szPublication );
			}
		}		
		return rc;		
	}

	/**
	 * Returns the first non-zero code it meets; aResultList is expected to arrive empty, because
	 * checkSecureDocPermission appends the entries.
	 */
	public static int checkDocViewPermission(
		TManagerIF tm,
		ArrayList  aApprIDList,
		HS_ID      hsUserID,
		HS_ID      hsDeptID,
		int        nApplID,
		StringBuffer  sbCheckLineType,
		ArrayList  aResultList) {

		int  rc = 0;
		
		if ( logger.isDebugEnabled() )
			logger.debug("[ApprDocAuth.checkDocViewPermission] START");

		rc = ApprDocAuth.checkSecureDocPermission(
						hsUserID,
						hsDeptID,
						nApplID,
						aApprIDList,
						sbCheckLineType.toString(),
						aResultList,
						tm );
		if( 0 != rc ){
			EL.DisplayErrorCode( rc, "checkSecureDocPermission() is failed.", "[ApprDocAuth.checkDocViewPermission]" );
			
		}else{

			// Skipped when the first check fails, so a failed secure check leaves aResultList as
			// far as that check got.
			rc = ApprDocAuth.checkDocumentAuthPermission( hsUserID, hsDeptID, nApplID, aApprIDList, aResultList, tm );
			if( 0 != rc ){
				EL.DisplayErrorCode( rc, "checkDocumentAuthPermission() is failed.", "[ApprDocAuth.checkDocViewPermission]" );
			}else{
				if( logger.isDebugEnabled() )
					logger.debug("[ApprDocAuth.checkDocViewPermission] SUCCESS!!!");
			}
		}
		
		if( logger.isDebugEnabled() )
			logger.debug("[ApprDocAuth.checkDocViewPermission] END, rc = " + rc );
		
		return rc;
		
	}

	/**
	 * Each shortcut (admin ID, document admin with certain application IDs, application 5020) sets
	 * every entry true and returns at once, skipping all later checks. Otherwise entries are built
	 * by the approval-line check, widened by the drafter/last-signer check, then narrowed by the
	 * security-level check unless the application is 2020, 2010 or 4010.
	 */
	public static int checkSecureDocPermission(
		HS_ID      hsUserID,
		HS_ID      hsDeptID,
		int        nApplID,
		ArrayList  aApprIDList,
		String     szCheckLineType, // 1,2,3,4,7 형태.
		ArrayList  aResultList,
		TManagerIF tm ) {

		int rc = 0;
		
		if ( logger.isDebugEnabled() ) {
			logger.debug("[ApprDocAuth.checkSecureDocPermission] START"
									    + ", hsUserID = " + hsUserID
										+ ", hsDeptID = " + hsDeptID
										+ ", nApplID = " + nApplID
										+ ", aApprIDList = " + aApprIDList
										+ ", szCheckLineType = " + szCheckLineType );
		}

		//----------------------------------------------------------------------
		// 0. 권한체크
		//----------------------------------------------------------------------
		/* 1. ROOT 계정은 모두 열람가능 */
		if ( hsUserID.isAdminID() ){
			// setAllResult clears aResultList first, so any earlier contents are replaced by one
			// true per document.
			rc = ApprDocAuth.setAllEnable( aApprIDList.size(), aResultList );
			return rc;
		}

		/* 2. 문서관리자이면서 문서관리자 권한을 가지고 있는 부서에 속하면 모두 열람가능 */
		if ( ( checkDocAdmin(hsUserID, hsDeptID, tm)
			   && ( nApplID == 8020
					|| nApplID == 8540
					|| nApplID == 5010
					|| nApplID == 4010 ) )
			){
			// Reached only when checkDocAdmin is true and the application ID is 8020, 8540, 5010
			// or 4010; checkDocAdmin is evaluated first, so its organisation lookup runs for every
			// non-admin user.
			rc = ApprDocAuth.setAllEnable( aApprIDList.size(), aResultList );
			return rc;
		}

		/* 3. 업무 5020 은 모두 열람가능 */
		if( nApplID == 5020 ){
			rc = ApprDocAuth.setAllEnable( aApprIDList.size(), aResultList );
			return rc;
		}

		/* 4. 결재선 관련 권한 */
		rc = checkExistApprLine( hsUserID, aApprIDList, szCheckLineType, aResultList, tm );
		// checkExistApprLine appends one entry per document, which gives the following drafter
		// check a result list of the same size as the ID list.
		if( 0 != rc ){
			EL.DisplayErrorCode( rc, "checkExistApprLine failed.", "[ApprDocAuth.checkSecureDocPermission]" );
			return rc;
		}

		/* 5. 결재문서 기안자 or 최종결재권자 확인 */
		rc = ApprDocAuth.checkThisUserIsDrafterOrLastSigner( tm, aApprIDList, hsUserID, aResultList );
		if( 0 != rc ){
			EL.DisplayErrorCode( rc, "checkThisUserIsDrafterOrLastSigner failed.", "[ApprDocAuth.checkSecureDocPermission]" );
			return rc;
		}

		/* 6. 보안등급 (업무 2020, 2010, 4010 은 제외) */
		if (    2020 != nApplID 
			 && 2010 != nApplID 
			 && 4010 != nApplID ){
		
			// Running after the drafter pass means a drafter's or last signer's true entry can
			// still be turned false here by the security level.
			rc = checkSecurityLevel( tm, aApprIDList, hsUserID, aResultList, nApplID );
			if( 0 != rc ){
				EL.DisplayErrorCode( rc, "checkSecurityLevel() is failed.", "[ApprDocAuth.checkSecureDocPermission]" );
				return rc;
			}
		}
		
		if ( logger.isDebugEnabled() )
			logger.debug("[ApprDocAuth.checkSecureDocPermission] End" + " rc = " + rc );
		
		return rc;
		
	}

	/**
	 * True when the organisation flag for this user and department has bit 0x100 or bit 0x800 set.
	 * For example 0x900 has both and gives true, while 0x200 alone gives false.
	 */
	private static boolean checkDocAdmin(
		HS_ID hsUserID,
		HS_ID hsDeptID, 
		TManagerIF tm ) {

		int  nDocAdminFlag = 0;
		OrgFindDAOIF orgDao = null;
		boolean bDocAdmin = false;
		
		if ( logger.isDebugEnabled() )
			logger.debug("[ApprDocAuth] checkDocAdmin Start"
				+ " hsUserID =" + hsUserID.toOrgString()
				+ " hsDeptID =" + hsDeptID.toOrgString() );

		orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();
		nDocAdminFlag = orgDao.checkIfDocAdmin(tm, hsDeptID, hsUserID);

		if ( logger.isDebugEnabled() )
			logger.debug("nDocAdminFlag = " + nDocAdminFlag );

		// A zero flag skips both bit tests and leaves the result false.
		if( nDocAdminFlag != 0 ){
			if ( ( nDocAdminFlag & 0x100 ) 
				 == 0x100  )   bDocAdmin = true;

			if ( ( nDocAdminFlag & 0x800 ) 
				 == 0x800  )   bDocAdmin = true;
		}
		if ( logger.isDebugEnabled() )
			logger.debug("[ApprDocAuth] checkDocAdmin End"
				+ " nDocAdminFlag =" + nDocAdminFlag
				+ " bDocAdmin =" + bDocAdmin );
		return bDocAdmin;
		
	}

	/**
	 * Uses the same organisation flag as checkDocAdmin but tests only bit 0x200, so a flag of
	 * 0x200 gives true here and false in checkDocAdmin.
	 */
	private static boolean checkDocManager(
		HS_ID hsUserID,
		HS_ID hsDeptID, 
		TManagerIF tm ) {

		int  nDocAdminFlag = 0;
		OrgFindDAOIF orgDao = null;
		boolean bDocAdmin = false;
		
		if ( logger.isDebugEnabled() ) 
			logger.debug("[ApprDocAuth.checkDocAdmin] START."
				+ " hsUserID:" + hsUserID
				+ ", hsDeptID:" + hsDeptID );

		orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();
		nDocAdminFlag = orgDao.checkIfDocAdmin(tm, hsDeptID, hsUserID);

		if ( logger.isDebugEnabled() )
			logger.debug("[ApprDocAuth.checkDocAdmin] nDocAdminFlag:" + nDocAdminFlag );
		
		if( nDocAdminFlag != 0 ){
			if ( ( nDocAdminFlag & 0x200 ) 
				 == 0x200  )   bDocAdmin = true;
		}
		if ( logger.isDebugEnabled() )
			logger.debug("[ApprDocAuth.checkDocAdmin] END."
				+ " nDocAdminFlag:" + nDocAdminFlag
				+ ", bDocAdmin:" + bDocAdmin );
		return bDocAdmin;
		
	}
	
	/**
	 * Returns 0 once aResultList holds exactly size true entries; the 3000 start value is always
	 * overwritten by setAllResult's code.
	 */
	public static int setAllEnable( int size, ArrayList aResultList ){

		int     rc = 3000;

		if( logger.isDebugEnabled() )
			logger.debug("[ApprDocAuth.setAllEnable] START, size = " + size );
	
		rc = ApprDocAuth.setAllResult(size, aResultList, true);
		if( 0 != rc ){
			EL.DisplayErrorCode( rc, "setAllResult Failed.", "[ApprDocAuth.setAllEnable]" );
			return rc;
		}
		if( logger.isDebugEnabled() )
			logger.debug("[ApprDocAuth.setAllEnable] END, size = " + size );
		return rc;
		
	}

	/**
	 * Appends, for every document in order, true when the user is on the document's approval line
	 * for the requested line types, or when its security period has ended. It appends false when
	 * the participant lookup fails.
	 */
	private static int checkExistApprLine(
		HS_ID hsUserID,
		ArrayList aApprIDList,
		String    szLineType,
		ArrayList aResultList, 
		TManagerIF tm ) {
		
		int rc = 0;
		String[] szArrLineType = null;
		byte[] lstLineType = null;
		HS_ID hsApprID = null;
		ApprFindDAOIF apprFind = null;
		ArrayList aParticipantInfo = null;
		
		if ( logger.isDebugEnabled() )
			logger.debug("[ApprDocAuth] checkExistApprLine Start");
		
		// szLineType is a comma-separated list. Only the first character of each token is kept, as
		// a byte.
		szArrLineType = StringUtils.split( szLineType, "," );
		lstLineType = new byte[szArrLineType.length];

		for( int i=0 ; i<szArrLineType.length ; i++ )
		{
			// For "1,2,3,4,7" this yields the five bytes for the characters '1','2','3','4','7'.
			lstLineType[i] = (byte) szArrLineType[i].charAt(0);
		}

		apprFind = DAOFactory.getDAOFactory().getApprFindDAO();
		
		for ( int i=0; i<aApprIDList.size(); i++)
		{
			hsApprID = (HS_ID) aApprIDList.get( i );
			// A new list per document keeps one document's participants from carrying over into
			// the next document's check.
			aParticipantInfo = new ArrayList();

			if ( logger.isDebugEnabled() )
		        logger.debug( i + "-th hsApprID" + hsApprID );

			rc = apprFind.getParticipantInfoByLineType( tm
				                                       , hsApprID
				                                       , lstLineType
				                                       , aParticipantInfo);
			// A failed lookup marks just that document false; the loop keeps going with the next
			// ID.
			if ( rc == 0 ) 
				aResultList.add( new Boolean( checkLine( hsUserID, hsApprID,
					                                     aParticipantInfo, tm ) ) );
			else 
				aResultList.add( new Boolean( false ) );
		}
		
		if ( logger.isDebugEnabled() )
			logger.debug("[ApprDocAuth] checkExistApprLine End");
			
		// The returned code is the one from the last document's lookup, and 0 when the ID list is
		// empty.
		return rc;
		
	}

	/**
	 * Matches the user against both the signer and the original signer of each participant; with
	 * no match it falls back to checkSecurityPeriod, so the result can be true without any line
	 * membership.
	 */
	private static boolean checkLine( 
		HS_ID hsUserID,
		HS_ID hsApprID,
		ArrayList aParticipantInfo,
		TManagerIF tm ) {

		ParticipantInfo participant = null;
		boolean bExist = false;
		
		if ( logger.isDebugEnabled() )
			logger.debug("[ApprDocAuth] checkLine Start");
		
		for( int i=0; i<aParticipantInfo.size(); i++ )
		{
			participant = (ParticipantInfo) aParticipantInfo.get( i );
			if( participant.hsSignerID.equals( hsUserID )
				|| participant.hsOrgSignerID.equals( hsUserID ) )
			{
				bExist = true;
		    	break;
			}
		}
		
		if ( !bExist )
			bExist = checkSecurityPeriod( hsApprID, tm );

		if ( logger.isDebugEnabled() )
			logger.debug("[ApprDocAuth] checkLine End"
					+ " bExist =" + bExist );
		return bExist;
		
	}

	/**
	 * True only when the approval info loads and its security expiry date is before the current
	 * time; a failed load gives false.
	 */
	private static boolean checkSecurityPeriod(
		HS_ID hsApprID,
		TManagerIF tm ) {

			int rc = 0;
			HDDate tCurTime = new HDDate();
			ApprovalInfo apprInfo = new ApprovalInfo();
			
			if ( logger.isDebugEnabled() )
				logger.debug("[ApprDocAuth] checkSecurityPeriod Start ");
				
			apprInfo.hsApprID = hsApprID; 
			// Attribute 8 is requested so that the lookup fills tSecurityExpireDate, which the
			// comparison below reads.
			apprInfo.setAttr( 8 );
			
			rc = DAOFactory.getDAOFactory().getApprFindDAO().getApprovalInfoByApprID( tm, hsApprID , apprInfo );
			// compareTo below zero means the expiry lies in the past. An expiry equal to now still
			// counts as not expired.
			if ( rc == 0 && apprInfo.tSecurityExpireDate.compareTo(tCurTime) < 0 )
				return true;
			
			return false;
			
	}
	
	/**
	 * 이 결재문서에 대해 로그인한 사용자가 기안자 or 최종결재권자인가를 체크한다.
	 * @param tm
	 * @param apprID 결재문서 ID
	 * @param userID 로그인 유저 ID
	 * @return true: 검증성공(기안자 or 최종결재권자이다)
	 *         false: 검증실패
	 */
	public static boolean isDrafterOrLastSigner(
		TManagerIF tm, 
		HS_ID apprID,
		HS_ID userID) {

		// A null or null-valued ID returns false and logs code 3000 without touching the database.
		if( null == apprID
			|| apprID.isNullID() ){
			EL.DisplayErrorCode( 3000, "apprID is null or null value. apprID = " + apprID, "[ApprDocAuth.isDrafterOrLastSigner]" );
			return false;
		}
		if( null == userID
			|| userID.isNullID() ){
			EL.DisplayErrorCode( 3000, "userID is null or null value. userID = " + userID, "[ApprDocAuth.isDrafterOrLastSigner]" );
			return false;
		}
		/*
		 * 이 결재문서에 대해 로그인한 이 사용자가 기안자 or 최종결재권자인가를 체크
		 */
		if( logger.isDebugEnabled() )
			logger.debug("[ApprDocAuth.isDrafterOrLastSigner] START, apprID = " + apprID
					                                               + ", userID = " + userID );
		
		int rc = 3000;
		ApprovalInfo ai = new ApprovalInfo();

		/* 기안자 ID 로딩 */
		ai.setAttr( 14 );
		/* 최종결재권자 ID 로딩 */
		ai.setAttr( 34 );
		
		ApprFindDAOIF finder = DAOFactory.getDAOFactory().getApprFindDAO();
		// Attributes 14 and 34 were requested so that this single lookup fills both hsDrafterID
		// and hsLastSignerID.
		rc = finder.getApprovalInfoByApprID( tm, apprID, ai );
		
		if( 0 == rc ){
			if( ai.hsDrafterID.equals( userID ) ){
				
				if( logger.isDebugEnabled() )
					logger.debug("[ApprDocAuth.isDrafterOrLastSigner] This user("
																    + userID 
																    + ") was drafter!!!");
				
				return true;
			}else if( ai.hsLastSignerID.equals( userID ) ){
				
				if( logger.isDebugEnabled() )
					logger.debug("[ApprDocAuth.isDrafterOrLastSigner] This user("
																    + userID 
																    + ") was last signer!!!");
				
				return true;
			}
		}else{
			EL.DisplayErrorCode( rc, "getApprovalInfoByApprID failed. apprID = " + apprID, "[ApprDocAuth.isDrafterOrLastSigner]" );
			return false;
		}
		
		// Reached when the lookup succeeded but the user is neither the drafter nor the last
		// signer.
		return false;
		
	}

	// 두 결과값을 OR 연산하여 반환한다.
	public static Boolean mergeBooleanResultToOR(Boolean source, Boolean target){
		
		// Both arguments are unboxed, so TRUE comes back unless both are false; for example (true,
		// false) gives TRUE and (false, false) gives FALSE.
		if( false == source 
			&& false == target ){
			return Boolean.FALSE;
		}else{
			return Boolean.TRUE;
		}
		
	}
	
	/**
	 * 이 결재문서에 대해 로그인한 사용자가 기안자 or 최종결재권자인가를 체크한다.<br>
	 * 
	 * <ol>작업
	 *   <li>넘어온 결과배열의 initialSize가 0이면 대상문서에 대해 결과를 저장하는 배열이 아직 초기화되어있지 않음!<br> 
	 *       따라서 모든/ 대상문서에 대해 결과가 false 인 결과배열로 초기화해 준다.</li>
	 *   <li>기안자 or 최종결재권자인가 체크.</li>
	 *   <li>결과가 true or false로 나왔다면 넘어온 결과배열과 OR연산을 수행.</li>
	 * </ol>
     *
	 * @param tm
	 * @param apprIDList 결재문서 ID LIST
	 * @param userID 로그인 유저 ID
	 * @param result 결과배열
	 * @return 오류코드(서비스정상종료 시 0)
	 */
	public static int checkThisUserIsDrafterOrLastSigner(
		TManagerIF tm,
		ArrayList  apprIDList,
		HS_ID      userID,
		ArrayList  result ){

		int rc = 3000;
		HS_ID apprID = null;
		Boolean bResult = null;
		int iEnd = 0;
		
		// An empty result list is first filled with one false per document, so the OR pass below
		// then reduces to the drafter check alone.
		if ( 0 == result.size() ){
			
			if( logger.isDebugEnabled() )
				logger.debug("[ApprDocAuth.checkThisUserIsDrafterOrLastSigner] INIT, result.size() == 0, result false initialize." );
			
			rc = ApprDocAuth.setAllResult(apprIDList.size(), result, false);
			if( 0 != rc ){
				EL.DisplayErrorCode( rc, "setAllResult Failed.", "[ApprDocAuth.checkThisUserIsDrafterOrLastSigner]" );
				return rc;
			}
		}

		// A non-empty list of another length cannot be matched by index, so 3000 is returned and
		// no entries change.
		if( apprIDList.size() != result.size() ){
			EL.DisplayErrorCode( 3000, "Index size invalid, apprIDList.size() = " + apprIDList.size()
					             									  + ", result.size() = " + result.size(), 
					             "[ApprDocAuth.checkThisUserIsDrafterOrLastSigner]" );
			return 3000;
		}
		if( logger.isDebugEnabled() )
			logger.debug("[ApprDocAuth.checkThisUserIsDrafterOrLastSigner] START, " + "apprIDList.size() = " + apprIDList.size()
						                                                           + ", userID = " + userID 
						                                                           + ", result.size() = " + result.size() );
		
		iEnd = apprIDList.size();
		for ( int i=0; i<iEnd; i++ ){
			apprID = (HS_ID)apprIDList.get( i );
			bResult = (Boolean)result.get( i );
			// This makes one database lookup per document, even for entries that are already true.
			if( isDrafterOrLastSigner( tm, apprID, userID ) )
				result.set( i, mergeBooleanResultToOR(bResult.booleanValue(), true) );
			else{
				result.set( i, mergeBooleanResultToOR(bResult.booleanValue(), false) );
			}
		}
		if( logger.isDebugEnabled() )
			logger.debug("[ApprDocAuth.checkThisUserIsDrafterOrLastSigner] END" );

		return 0;
		
	}

	/**
	 * Loads the user's security value, then, for each document flagged as important (or for every
	 * document when the application is 15100), re-decides entries that are currently true. A
	 * document whose security level is below the user's value becomes false, and the rest are set
	 * true. Entries that are false are never changed.
	 */
	public static int checkSecurityLevel(
		TManagerIF tm,
		ArrayList  apprIDList,
		HS_ID      hsUserID,
		ArrayList  result,
		int        nApplID )
	{
		if ( logger.isDebugEnabled() )
			logger.debug("[ApprDocAuth.checkSecurityLevel] START, hsUserID = " + hsUserID );

		int rc = 0;
		User user = new User();
		
		OrgFindDAOIF orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();
		// If the user cannot be loaded, no entries change and the lookup's code is returned.
		rc = orgDao.getUser( tm, hsUserID, user );
		
		if( 0 == rc ){
			// 로그인 사용자의 보안등급을 알아냈으면 필터링을 시작한다.
			HS_ID     hsApprID = null;
			Boolean    bResult = null;
			int iEnd = 0;
			ApprovalInfo ai = null;
			HDDate timeCur = new HDDate();
			
			iEnd = apprIDList.size();
			for ( int i=0; i<iEnd; i++ ){
				hsApprID = (HS_ID)apprIDList.get( i );
				ai = new ApprovalInfo();
				
				/* 보안등급, 중요문서 여부 */
				short[] attrs = { 7, 25 };

				// Attributes 7 and 25 fill uwSecurityLevel and the importance flag read by
				// isImportantDoc.
				rc = ApprUtil.getApprovalInfoBySetAttr( tm, hsApprID, attrs, ai );
				if( 0 != rc ){
					EL.DisplayErrorCode( rc, "ApprUtil.getApprovalInfoBySetAttr() is failed. hsApprID = " + hsApprID
																												   + ", attrs = " + attrs,
															   				   "[ApprDocAuth.checkSecurityLevel]" );
					// A failed document lookup ends the loop; that document and all later ones
					// keep their previous values, and the non-zero code is returned.
					break;
				}
				
				if( ai.isImportantDoc() || 15100 == nApplID ){
					
					bResult = (Boolean)result.get( i );	
					if( bResult.booleanValue() ){
						// A document at level 2 with a user value of 3 gives false; a document at
						// level 3 with a user value of 3 gives true.
						if( ai.uwSecurityLevel < user.uwSecurity ){
							
							if( logger.isDebugEnabled() )
								logger.debug("[ApprDocAuth.checkSecurityLevel] (" + hsApprID + ")" + " 는 보안등급 제한으로 열람불가한 문서입니다.");
							
							result.set( i, Boolean.FALSE );
						}else{
							
							if( logger.isDebugEnabled() )
								logger.debug("[ApprDocAuth.checkSecurityLevel] (" + hsApprID + ")" + " 는 보안등급을 통과한 열람가능한 문서입니다.");
							
							result.set( i, Boolean.TRUE );
						}
					}	
				}
			}
		}else{
			EL.DisplayErrorCode( rc, "orgDao.getUser() is failed. hsUserID = " + hsUserID, "[ApprDocAuth.checkSecurityLevel]" );
		}
		
		if ( logger.isDebugEnabled() )
			logger.debug("[ApprDocAuth.checkSecurityLevel] END, rc = " + rc );
		
		return rc;
		
	}
	
	/** SetAllResult()
	 * @param size       : 결과배열 초기화 대상문서 수
	 * @param result     : 결과배열 
	 * @param bValue     : 결과배열 초기화 값( true출력 : true, false출력 : false )
	 * @param return int : 오류코드( 정상처리 시 0 )
	 * 
	 * 대상 문서리스트에 대해 boolean 값을 참(모두) or 거짓(모두)으로 배열에 저장.
	 */
	public static int setAllResult( int size, ArrayList result, boolean bValue ){

		// A null list returns 3000 before anything is changed.
		if( null == result ){
			EL.DisplayErrorCode( 3000, "Input parameter invalid. result == null", "[ApprDocAuth.setAllResult]" );
			return 3000;
		}
		if( logger.isDebugEnabled() )
			logger.debug("[ApprDocAuth.setAllResult] START, size = " + size + ", result.size() = " + result.size() );		
		
		// Any entries already in the list are discarded, so afterwards its length equals size.
		result.clear();
		
		for ( int i=0 ; i<size ; i++){
			if( bValue )
				result.add( Boolean.TRUE );
			else{
				result.add( Boolean.FALSE );
			}
		}
		// For a negative size the loop adds nothing, so for example -1 versus 0 entries fails this
		// check and returns 3000.
		if( size != result.size() ){
			EL.DisplayErrorCode( 3000, "Index wasn't matched. Requested size = " + size
					                                                            + ", result.size() = " + result.size(),
						   	 					                                "[ApprDocAuth.setAllResult]" );
			return 3000;
		}
		
		if( logger.isDebugEnabled() )
			logger.debug("[ApprDocAuth.setAllResult] END, size = " + size + ", result.size() = " + result.size() );
		
		return 0;
		
	}
	
	/**
	 * For each entry that is currently true, the entry is replaced by the document-authority
	 * result for this user and the user's department ID hsDID; false entries are left false. The
	 * returned code is the one from loading the user.
	 */
	private static int checkExistDocumentAuth(
		HS_ID hsUserID,
		ArrayList aApprIDList,
		ArrayList aResultList,
		TManagerIF tm )
	{
		int rc = 0;
		HS_ID hsApprID = null;
		User user = null;
		ApprFindDAOIF apprFind = null;
		
		if ( logger.isDebugEnabled() )
			logger.debug("[ApprDocAuth] checkExistDocumentAuth Start");

		user = new User();
		
		OrgFindDAOIF orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();
		rc = orgDao.getUser( tm, hsUserID, user );

		apprFind = DAOFactory.getDAOFactory().getApprFindDAO();
		for ( int i=0; i<aApprIDList.size(); i++) {
				if( ((Boolean)aResultList.get( i )).booleanValue() ){
					hsApprID = (HS_ID) aApprIDList.get( i );
					if ( logger.isDebugEnabled() )
				        logger.debug( i + "-th hsApprID" + hsApprID );
					aResultList.set( i, new Boolean( apprFind.isDocumentAuthByID( tm, hsApprID, hsUserID, user.hsDID ) ) );
				}
		}
		if ( logger.isDebugEnabled() )
			logger.debug("[ApprDocAuth] checkExistDocumentAuth End");
			
		return rc;
		
	}	
	/**
	 * 공유문서함에 관련된 권한을 확인한다.<br> 
	 * 
	 * 제한조건 1. 공유문서함 기능을 사용하지 않을때
	 * 제한조건 2. 공유문서함 대상 테이블에 적재되어 있지 않을때
	 * 
	 * @param tm
	 * @param hsUserID   사용자ID
	 * @param hsDeptID   문서 조직ID
	 * @param nApplID    요청업무 ID
	 * @param aApprIDList 결재문서 ID  LIST
	 * @param aResultList 결과배열
	 * @return int       오류코드(정상처리시 0)
	 */
	
	public static int checkDocumentAuthPermission(
		HS_ID hsUserID, 
		HS_ID hsDeptID, 
		int nApplID, 
		ArrayList aApprIDList, 
		ArrayList aResultList,
		TManagerIF tm )
	{
		int rc = 0;
		
		if( logger.isDebugEnabled() )
			logger.debug("[ApprDocAuth.checkDocumentAuthPermission] START, hsUserID = " + hsUserID
				                                                                       + ", hsDeptID = " + hsDeptID
				                                                                       + ", nApplID = " + nApplID
				                                                                       + ", aApprIDList = " + aApprIDList
				                                                                       + ", aResultList = " + aResultList );
		
		//공유문서함이 아닌 다른 함일때는 공유문서허용 설정 조회 없이 그대로 둔다.
		
		String useDocumentAuth = System.getProperty("jhoms.system.license.esn3");
		
		// Filtering only happens for application 8900 when the system property equals "lic"; in
		// every other case aResultList is returned unchanged with code 0.
		if( nApplID == 8900 && "lic".equals( useDocumentAuth ) ){

			HS_ID hsMySaveDeptID = new HS_ID();
			OrgFindDAOIF orgDao = null;
			
			orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();
			// Looks up the user's parent organisation ID by flag 1 into hsMySaveDeptID for
			// comparison with the requested department.
			rc = orgDao.getParentIDByFlag( tm, 
				                           1,
				                           hsUserID,
				                           hsMySaveDeptID );
			
			// A failed lookup, or a requested department other than that parent, sends the list
			// through checkExistDocumentAuth; a matching department leaves the results as they
			// are.
			if( rc != 0 || !hsDeptID.equals( hsMySaveDeptID )  ){
				
				rc = ApprDocAuth.checkExistDocumentAuth(hsUserID, aApprIDList, aResultList, tm );
				if( 0 != rc ){
					EL.DisplayErrorCode( rc, "checkDocumentAuthPermission failed.", "[ApprDocAuth.checkDocumentAuthPermission]" );
					return rc;
				}
				if( logger.isDebugEnabled() )
					logger.debug("[ApprDocAuth.checkDocumentAuthPermission] End"
						+ " rc = " + rc
						+ ", aResultList = " + aResultList );
			}
		}else{
			if( logger.isDebugEnabled() ){
				if( nApplID == 8900 )
					logger.debug("[ApprDocAuth.checkDocumentAuthPermission] END, 공유문서함 기능을 사용하지 않습니다.");
				else
					logger.debug("[ApprDocAuth.checkDocumentAuthPermission] END, 공유문서함이 아닙니다.");
			}
		}
		
		
		return rc;
	}
	
	/**
	 * When bModifiedSharedInfo is set, deletes all stored document-authority rows for the
	 * document, then marks every entry in aDocAuthInfo with operation type 1. If the flag is not
	 * set it returns 0 without touching anything.
	 */
	public static int ModifySharedAuth (          
		TManagerIF tm,
		ApprovalInfo ai
	){
		int rc = 0;
		if ( logger.isDebugEnabled() )
			logger.debug("[ApprDocAuth]ModifySharedAuth Start: " +  ai.hsApprID+ " ai.bModifiedSharedInfo=" +  ai.bModifiedSharedInfo);

		// Nothing is touched unless the shared info was marked as modified.
		if (! ai.bModifiedSharedInfo){
			return rc;
		} 
		
		ApprDAOIF apprDao = DAOFactory.getDAOFactory().getApprDAO();
		// The delete runs before aDocAuthInfo is checked for null, so a null list still has its
		// stored rows removed.
		rc =apprDao.deleteAllDocAuthByApprID(tm, ai.hsApprID);
		
		// A failed delete or a null list skips the marking loop; with a null list rc is still 0,
		// so the method returns success.
		if (rc != 0 || ai.aDocAuthInfo == null){						
			 EL.DisplayErrorCode (rc, "ModifySharedAuth is failed.(null || rc)","[ApprDocAuth.ModifySharedAuth]");
		}else{			
            DocAuthInfo ada = null;
            int fiSize = ai.aDocAuthInfo.size();
            for (int i = 0; i < fiSize; i++) {
                ada = (DocAuthInfo) ai.aDocAuthInfo.get(i);
                ada.setOPType(1);
            }
            
		
		}
		
		if (rc != 0){
			EL.DisplayErrorCode(rc, "ModifySharedAuth is failure", "[ApprDocAuth]ModifySharedAuth" );
		}
		
		if ( logger.isDebugEnabled() )
			logger.debug("[ApprDocAuth]ModifySharedAuth End:  " +  ai.hsApprID+ " rc=" + rc);
		
		return rc;
		
	}
	/**
	 * Runs once when the class loads, so logger is set before any static method calls
	 * isDebugEnabled on it.
	 */
	static
	{
		logger = Logger.getLogger(ApprDocAuth.class);
	}
}
