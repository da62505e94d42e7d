/*
 * Builds SQL for approval records and adds each statement, with its positional parameters in an
 * ArrayList, to the transaction held by the TManagerIF argument. The save path walks an ApprInfo
 * tree: the approval row, then process variables, flows with their participants, document auth,
 * documents and examiner details. The delete helpers remove rows keyed by approval ID from FLOW,
 * PARTICIPANT, APPRPROCVARIABLE and the folder-member tables, or set APPROVAL status to 32.
 * deleteUserAndDeptFolders combines folder utilities with a scan of department-agreement flows to
 * choose which department receive data to remove. Statements are added in call order, and the only
 * shared state is the logger.
 */
package com.hs.gw.appr.dao;

import com.hs.gw.appr.bizproc.ApprUtil;
import com.hs.gw.appr.bizproc.ApprovalValidation;
import com.hs.gw.appr.bizproc.FolderUtil;
import com.hs.gw.appr.info.ApprFlowInfo;
import com.hs.gw.appr.info.ApprInfo;
import com.hs.gw.appr.info.ApprProcVariableInfo;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.appr.info.ParticipantInfo;
import com.hs.gw.common.BizObj;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DMLMaker;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.common.log.EL;
import com.hs.gw.send.bizproc.SendUtil;
import com.hs.gw.service.tmanager.TManagerIF;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

public class ApprDAO 
{
	static Logger logger = Logger.getLogger( ApprDAO.class );
	
	/**
	 * ApprInfo 를 DB 에 Set 하기 위한 쿼리를 만들어 트랜잭션에 추가한다.
	 * @param bizObj XxxInfo BizObj
	 * @param tm TManagerIF object
	 * @return int error code
	 */
	public static int ApprInfoSetSql( BizObj bizObj, TManagerIF tm )
	{
		int rc 			= 0;
		// The cast throws ClassCastException if bizObj is not an ApprInfo, before any statement is
		// added.
		ApprInfo apprInfo 	= (ApprInfo)bizObj;
		
		if (logger.isDebugEnabled())
			logger.debug( "[ApprDAO.ApprInfoSetSql] Start" );

		// Validation runs before any SQL is added, so it sees the approval as it was before this
		// update.
		ApprovalValidation.isValidateUpdate(tm, apprInfo);
		
		// The approval row itself is added before any child rows.
		DMLMaker.BizObjSetSql( true, bizObj, tm );

		if( apprInfo.aApprProcVarInfo != null )
		{
			int size = apprInfo.aApprProcVarInfo.size();
			for( int i = 0; i < size; i++ )
			{
				// Each variable costs one isExist lookup through tm, and the forced op type
				// replaces whatever op type the variable already carried.
				ApprProcVariableInfo inst = (ApprProcVariableInfo)apprInfo.aApprProcVarInfo.get(i);
				
				// 이미 존재하면 update(2), 없으면 insert(1)
				if( inst.isExist( tm ) )
					inst.setOPTypeEnforce( 2 );
				else
					inst.setOPTypeEnforce( 1 );
					
				// rc is reassigned by every child call, so the method returns the code of the last
				// child statement built, or 0 if every child list is null.
				rc = DMLMaker.BizObjSetSql( true, inst, tm );
			}
		}

		if( apprInfo.aApprFlowInfo != null )
		{
			int size = apprInfo.aApprFlowInfo.size();
			for( int i = 0; i < size; i++ )
			{
				// Delegates so that each flow's participants are added right after that flow's own
				// row.
				rc = ApprFlowInfoSetSql( (BizObj)apprInfo.aApprFlowInfo.get(i), tm );
			}
		}
		else
		{
			if (logger.isDebugEnabled())
				logger.debug( "apprInfo.aApprFlowInfo is null" );
		}

		if( apprInfo.aDocAuthInfo != null )
		{
			int size = apprInfo.aDocAuthInfo.size();
			for( int i = 0; i < size; i++ )
			{
				// Uses the overload without the leading true flag, unlike the other child lists.
				rc = DMLMaker.BizObjSetSql( (BizObj)apprInfo.aDocAuthInfo.get(i), tm );
			}
		}
		else
		{
			if (logger.isDebugEnabled())
				logger.debug( "apprInfo.aDocAuthInfo is null" );
		}

		if( apprInfo.aDocumentInfo != null )
		{
			int size = apprInfo.aDocumentInfo.size();
			for( int i = 0; i < size; i++ )
			{
				rc = DMLMaker.BizObjSetSql( true, (BizObj)apprInfo.aDocumentInfo.get(i), tm );
			}
		}
		else
		{
			if (logger.isDebugEnabled())
				logger.debug( "apprInfo.aDocumentInfo is null" );
		}

		if( apprInfo.aExaminerDetailInfo != null )
		{
			int size = apprInfo.aExaminerDetailInfo.size();
			for( int i = 0; i < size; i++ )
			{
				rc = DMLMaker.BizObjSetSql( true, (BizObj)apprInfo.aExaminerDetailInfo.get(i), tm );
			}
		}
		if (logger.isDebugEnabled())
			logger.debug( "ApprInfoSetSql End" );
		return rc;
	}

	/**
	 * ApprFlowInfo 를 DB 에 Set 하기 위한 쿼리를 만들어 트랜잭션에 추가한다.
	 * @param bizObj ApprFlowInfo
	 * @param tm TManagerIF object
	 * @return int error code
	 */
	public static int ApprFlowInfoSetSql( BizObj bizObj, TManagerIF tm )
	{
		int rc 					= 0;
		// The cast throws ClassCastException if bizObj is not an ApprFlowInfo.
		ApprFlowInfo apprFlowInfo 	= (ApprFlowInfo)bizObj;
		
		// The flow row is added before its participants.
		DMLMaker.BizObjSetSql( true, bizObj, tm );
			
		if( apprFlowInfo.aParticipantInfo != null )
		{
			int size = apprFlowInfo.aParticipantInfo.size();
			for( int i = 0; i < size; i++ )
				rc = DMLMaker.BizObjSetSql( true, (BizObj)apprFlowInfo.aParticipantInfo.get(i), tm );
		}
		else
		{
			if (logger.isDebugEnabled())
				logger.debug( "apprFlowInfo.aParticipantInfo is null" );
		}
		// Returns the code of the last participant statement, or 0 when the list is null or empty.
		return rc;
	}


	/**
	 * Approval ID를 가지고 있는 모든 테이블의 정보를 삭제한다 (사용시 주의 필요함.)
	 * @param tm TManagerIF object
	 * @param hsApprID approval ID
	 * @return int error code
	 */
	public static int deleteAllInfoByApprID( TManagerIF tm,HS_ID hsApprID )
	{
		int rc = 0;
		ArrayList aParam    = new ArrayList();
		// Each row supplies {0} (the table) and {1} (the WHERE clause) for sqlform; for example,
		// {"FLOW","APPRID = ?"} becomes "DELETE FROM FLOW WHERE APPRID = ?". FLDRMBR is matched on
		// FLDRMBRID, which holds the approval ID.
		String[][] aTableKey = 
		{
				{ "APPROVAL",          "APPRID = ?" },
				{ "FLOW",              "APPRID = ?" },
				{ "PARTICIPANT",       "APPRID = ?" },
				{ "APPRPROCVARIABLE",  "APPRID = ?" },
				{ "FLDRMBR",           "FLDRMBRID = ?" }
		};

		MessageFormat sqlform 
				= new MessageFormat( "DELETE FROM {0} WHERE {1}" );
		
		// One parameter list is shared by every statement, because each statement has exactly one
		// placeholder.
		aParam.add( hsApprID.toString() );
		int iEnd = aTableKey.length;
		for (int i = 0; i<iEnd; i++)
		{
			tm.addTransaction(true, sqlform.format(aTableKey[i]).toString(), aParam);
		}
		return rc;
	}

	/**
	 * 결재의 하위 정보를 삭제하고 결재 상태를 갱신하기 위한 쿼리를 만들어 트랜잭션에 추가한다.
	 * @param TManagerIF tm
	 * @param HS_ID hsApprID
	 * @return int error code
	 */
	public static int deleteSubInfoByApprID( TManagerIF tm,HS_ID hsApprID )
	{
		int rc = 0;
		// Delegates entirely, so the APPROVAL row is kept with status 32 rather than deleted.
		rc = deleteInfoByApprIDUpdateApproval(tm, hsApprID);
		return rc;
	}
	
	/**
	 * Removes child rows from both folder-member tables as well as FLOW, PARTICIPANT and
	 * APPRPROCVARIABLE, but keeps the APPROVAL row and marks it with status 32.
	 */
	public static int deleteInfoByApprIDUpdateApproval( TManagerIF tm,HS_ID hsApprID )
	{
		int rc = 0;
		
		ArrayList aParam    = new ArrayList();
		String[][] aTableKey = 
		{
				{ "FLOW",              "APPRID = ?" },
				{ "PARTICIPANT",       "APPRID = ?" },
				{ "APPRPROCVARIABLE",  "APPRID = ?" },
				{ "FLDRMBR",           "FLDRMBRID = ?" },
				{ "FLDRMBR2",          "FLDRMBRID = ?" },
		};

		MessageFormat sqlform 
				= new MessageFormat( "DELETE FROM {0} WHERE {1}" );
		
		aParam.add( hsApprID.toString() );
		int iEnd = aTableKey.length;
		for (int i = 0; i<iEnd; i++)
		{
			tm.addTransaction(true, sqlform.format(aTableKey[i]).toString(), aParam);
		}
		// 결재 상태를 삭제(32)로 변경한다.
		String sql = "UPDATE APPROVAL SET APPROVALSTATUS = 32 WHERE APPRID = ?";
		// Reuses aParam because this statement also has a single APPRID placeholder.
		tm.addTransaction(true, sql, aParam);		
		
		return rc;
	}
	
	/**
	 * 결재ID에 해당하는 SEND 정보를 삭제하기 위한 쿼리를 트랜잭션에 추가한다.
	 * @param TManagerIF
	 * @param HS_ID hsApprID , 삭제될 앱ID
	 * @return int
	 */
	public static int deleteSendByApprID(TManagerIF tm, HS_ID hsApprID) {
		int rc = 0;
		
		if (logger.isDebugEnabled())
			logger.debug(new StringBuffer().append("[ApprDAO.deleteSendByApprID] START, hsApprID = ").append(hsApprID).toString());
		
		ArrayList aParam = new ArrayList(1);
		String sql = "DELETE FROM SEND WHERE APPRID = ?";
		aParam.add(hsApprID.toString());
		
		// Unlike the other delete helpers, the addTransaction result is kept and returned.
		rc = tm.addTransaction(true, sql, aParam );
		if (0 == rc)
		{
			if (logger.isDebugEnabled())
				logger.debug(new StringBuffer().append("[ApprDAO.deleteSendByApprID] SUCCESS, hsApprID = ").append(hsApprID).toString());
		}
		else
		{
			// On a nonzero code the error is reported and the same code is returned to the caller.
			EL.DisplayErrorCode
			(
					rc, 
					new StringBuffer("tm.addTransaction() failed. " ).append("hsApprID = ").append(hsApprID).toString(), 
					"[ApprDAO.deleteSendByApprID]"
			);
		}
		
		if (logger.isDebugEnabled())
			logger.debug(new StringBuffer().append("[ApprDAO.deleteSendByApprID] END, rc = ").append(rc).toString());
		
		return rc;
	}

	/**
	 * ApprFlowInfo 를 DB 에서 삭제하기 위한 쿼리를 만들어 트랜잭션에 추가한다.
	 * @param tm TManagerIF object
	 * @param hsApprID approval ID
	 * @param cLineType line type
	 * @param uwLineSeq line seq
	 * @return int error code
	 */
	public static int deleteFlowByLineSeq( TManagerIF tm,HS_ID hsApprID, 
															byte cLineType, short uwLineSeq )
	{
		int rc = 0;
		ArrayList aParam = new ArrayList( );
		StringBuffer sbsql = new StringBuffer();

		sbsql.append("DELETE FROM FLOW WHERE APPRID = ?")
			 .append(" and LINETYPE = ? and LINESEQ >= ?");
		aParam.add( hsApprID.toString() );
		// The byte is cast to a char and turned into a one-character string; for example, 49
		// becomes "1".
		aParam.add( new Character((char)cLineType).toString() );
		// The short is widened to an Integer for the LINESEQ bound.
		aParam.add( new Integer( uwLineSeq ) );

		tm.addTransaction(true, sbsql.toString(), aParam );
		return rc;
	}

	/**
	 * ParticipantInfo 를 DB 에서 삭제하기 위한 쿼리를 만들어 트랜잭션에 추가한다.
	 * @param tm TManagerIF object
	 * @param hsApprID approval ID
	 * @param cLineType line type
	 * @param uwLineSeq line seq
	 * @return int error code
	 */
	public static int deleteParticipantByLineSeq( TManagerIF tm,HS_ID hsApprID, 
														byte cLineType, short uwLineSeq )
	{
		int rc = 0;
		ArrayList aParam = new ArrayList( );
		StringBuffer sbsql = new StringBuffer();

		sbsql.append("DELETE FROM PARTICIPANT WHERE APPRID = ?")
		 .append(" and LINETYPE = ? ");
// The subquery picks the SEQ values of the flows that deleteFlowByLineSeq would remove. If both
// statements are added, this one needs those FLOW rows to still exist when it runs.
sbsql.append("AND SEQ IN (")
.append("SELECT SEQ FROM FLOW WHERE APPRID = ? AND LINETYPE = ? AND LINESEQ >= ?")
.append(")");
		// The five parameters follow placeholder order: the outer APPRID and LINETYPE, then the
		// inner APPRID, LINETYPE and LINESEQ.
		aParam.add( hsApprID.toString() );
		aParam.add( new Character((char)cLineType).toString() );

		aParam.add( hsApprID.toString() );
		aParam.add( new Character((char)cLineType).toString() );
		aParam.add( new Integer( uwLineSeq ) );

		tm.addTransaction(true, sbsql.toString(), aParam );
		return rc;
	}
	
	/**
	 * Document 정보를 DB 에서 삭제하기 위한 쿼리를 만들어 트랜잭션에 추가한다.
	 * @param tm TManagerIF object
	 * @param hsApprID approval ID
	 * @return int error code
	 */
	public static int deleteAllDocument( TManagerIF tm,HS_ID hsApprID )
	{
		int rc = 0;
		ArrayList aParam = new ArrayList( );
		StringBuffer sbsql = new StringBuffer();

		if( logger.isDebugEnabled() )
			logger.debug( new StringBuffer().append("[ApprDAO] deleteAllDocument Start hsApprID=").append(hsApprID).toString() );

		// A null ID returns 3000 before any statement is added.
		if( true == hsApprID.isNullID() )
		{
			logger.error( "[ApprDAO] hsApprID is null ID" );
			return 3000;
		}
	
		// The self-join counts DR1 rows for this approval times all DOCMBR rows of the object. A
		// count of 1 means the object has exactly one DOCMBR row, and it is this approval's. An
		// object also referenced by another approval counts 2 and is kept.
		sbsql.append( " DELETE FROM DOCUMENT WHERE OBJECTID IN ( " )
			.append( "     SELECT DR2.OBJECTID  FROM DOCMBR DR1, DOCMBR DR2 " )
			.append( "     WHERE DR1.OBJECTID = DR2.OBJECTID AND DR1.OBJECTINFOID = ? " )
			.append( "     GROUP BY DR2.OBJECTID HAVING COUNT(DR2.OBJECTID) = 1 )" );
		aParam.add( hsApprID.toString() );
	
		tm.addTransaction(true, sbsql.toString(), aParam);
		
		sbsql	= null;
		aParam 	= null;
		
		sbsql = new StringBuffer();
		aParam = new ArrayList( );
	
		// Membership rows are deleted after the documents, because the DOCUMENT statement's
		// subquery reads them.
		sbsql.append("DELETE FROM DOCMBR WHERE OBJECTINFOID = ?" );
		aParam.add( hsApprID.toString() );

		tm.addTransaction( true, sbsql.toString(), aParam );
	
		if( logger.isDebugEnabled() )
			logger.debug( new StringBuffer().append( "[ApprDAO] deleteAllDocument End" ).append( rc ).toString() );

		return rc;
	}

	/**
	 * Approval 정보를 update 하기 위한 쿼리를 만들어 트랜잭션에 추가한다. 
	 * @param tm TManagerIF object
	 * @param approvalInfo
	 */
	public static void updateApprovalByRegNo( TManagerIF tm, 
										ApprovalInfo approvalInfo, int nApplID, short uwYear )
	{
		ArrayList aParam = new ArrayList( );
		StringBuffer sbSql = new StringBuffer();
		StringBuffer sbAttr = new StringBuffer();

		// Fills the SET clause and its values first, so those values come before the WHERE
		// parameters in aParam.
		DMLMaker.getUpdateAttrParam( approvalInfo, sbAttr, aParam );
		
		sbSql.append( "UPDATE /*+ rule */ APPROVAL " );
		sbSql.append( " SET " + sbAttr.toString() );
		
		//저장부서가 있고 nApplID 가 8010 이며 업무년도가 있으면 해당 부서/년도 폴더의 결재도 같이 업데이트한다.
		if( !approvalInfo.hsSaveDeptID.isNullID() && nApplID == 8010 && uwYear != 0 )
		{
			// Updates every approval with this registration number that is filed in a folder of
			// application nApplID owned by the save department for uwYear.
			sbSql.append( " WHERE apprid in ("  )
			 	 .append( " select fm.fldrmbrid from approval ap, fldrmbr2 fm, folder ff ")
				 .append( "  where ap.regno  =? ")
				 .append( "    and ap.apprid = fm.fldrmbrid ")
				 .append( "    and ff.fldrid = fm.fldrid " )
				 .append( "    and ff.applid = ? ")
				 .append( "    and ff.ownerid = ? ")
				 .append( "    and ff.year = ? )" );
			aParam.add( approvalInfo.szRegNo );
			aParam.add( new Integer( nApplID ) );
			aParam.add( approvalInfo.hsSaveDeptID.toString() );
			aParam.add( new Integer( uwYear ) );
		}
		else
		{
			// Otherwise every approval sharing the registration number is updated.
			sbSql.append( " WHERE REGNO = ?" );
			aParam.add( approvalInfo.szRegNo );
		}
		
		tm.addTransaction( true, sbSql.toString(), aParam );
	}
	
	/**
	 * Approval 정보를 LEDGERPLAN1 에서 업데이트 하기 위한 쿼리를 만들어 트랜잭션에 추가한다. 
	 * @param tm TManagerIF object
	 * @param approvalInfo
	 */
	public static void updateApprovalInLEDGERPLAN1( TManagerIF tm, 
										ApprovalInfo approvalInfo, int nApplID, short uwYear )
	{
		ArrayList aParam = new ArrayList( );
		StringBuffer sbSql = new StringBuffer();
		StringBuffer sbAttr = new StringBuffer();

		// The SET values are placed ahead of the WHERE parameters, in the same order as in
		// updateApprovalByRegNo.
		DMLMaker.getUpdateAttrParam( approvalInfo, sbAttr, aParam );
		
		sbSql.append( "UPDATE /*+ rule */ APPROVAL " );
		sbSql.append( " SET " + sbAttr.toString() );
		
		//저장부서가 있고 nApplID 가 8010 이며 업무년도가 있으면 해당 부서/년도 폴더에 속한 경우에만 결재를 업데이트한다.
		if( !approvalInfo.hsSaveDeptID.isNullID() && nApplID == 8010 && uwYear != 0 )
		{
			// This branch has no REGNO filter, unlike updateApprovalByRegNo. Only hsApprID is
			// updated, and only when it is filed in the save department's folder for that
			// application and year.
			sbSql.append( " WHERE apprid in ("  )
			 	 .append( " select fm.fldrmbrid from approval ap, fldrmbr2 fm, folder ff ")
				 .append( "  where ap.apprid = fm.fldrmbrid ")
				 .append( "    and ap.apprid = ? ")
				 .append( "    and ff.fldrid = fm.fldrid " )
				 .append( "    and ff.applid = ? ")
				 .append( "    and ff.ownerid = ? ")
				 .append( "    and ff.year = ? )" );
			aParam.add( approvalInfo.hsApprID.toString() );
			aParam.add( new Integer( nApplID ) );
			aParam.add( approvalInfo.hsSaveDeptID.toString() );
			aParam.add( new Integer( uwYear ) );
		}
		else
		{
			// Without the folder condition, only the single approval identified by hsApprID is
			// updated.
			sbSql.append( " WHERE APPRID = ?" );
			aParam.add( approvalInfo.hsApprID.toString() );
		}
		
		tm.addTransaction( true, sbSql.toString(), aParam );
	}
	
	

	/**
	 * 보존기간, 분류명세번호, 업무구분코드를 일괄 저장한다 
	 * @param TManagerIF tm
	 * @param String szClassNo
	 * @param String szBUCD
	 * @param String szkeepperiod
	 * @param List lstApprID
	 */
	public static void updateClassNo( TManagerIF tm, String szClassNo, String szBUCD, String szkeepperiod, List lstApprID )
	{
		// The IN list gets one placeholder per element of lstApprID.
		String szSql = 
			new StringBuffer()
				.append(" update APPROVAL set CLASSIFICATIONNO = ? , BIZUNITCD = ? , KEEPPERIOD = ? where APPRID in ( ")
				.append( DAOUtil.getInParamSQLString( lstApprID.size() ) )
				.append(" )" ).toString();
		ArrayList aParm = new ArrayList();
		aParm.add( szClassNo );
		aParm.add( szBUCD );
		aParm.add( szkeepperiod );
		// The IDs follow the three SET values in placeholder order. Each element must be an HS_ID,
		// or the cast throws.
		for( int i=0; i < lstApprID.size(); i++ )
			aParm.add( ((HS_ID)lstApprID.get(i)).toString() );
		
		tm.addTransaction( true, szSql, aParm );
		
	}// end updateClassNo()
	/**
	 * 폴더에 속한 결재정보의 폴더ID를 해당 폴더ID로 변경한다.
	 * @param TManagerIF
	 * @param HS_ID hsFldrID 바뀔 폴더ID
	 */
	public static void updateFolderID(TManagerIF tm, HS_ID hsFldrID)
	{
		// The same folder ID fills both placeholders. Every approval listed in fldrmbr2 under
		// folder F gets folderid F.
		String szSql = 
				new StringBuffer().append( " update approval set folderid = ?").append(" where apprid in")
									  .append(" (select fldrmbrid")
									  .append(" from fldrmbr2")
									  .append(" where fldrid = ?)").toString();
		
		
		ArrayList aParm = new ArrayList();
		aParm.add( hsFldrID.toString() );
		aParm.add( hsFldrID.toString() );		
		
		tm.addTransaction( true, szSql, aParm );
	}
	
	/**
	 * This overload deletes the APPROVAL and FLOW rows but only some of the participant rows, and
	 * it leaves the process variable and folder-member tables alone.
	 */
	public static int deleteAllInfoByApprID( TManagerIF tm,ApprovalInfo ai )
	{
		int rc = 0;
		ArrayList aParam    = new ArrayList();
		String[][] aTableKey = 
		{
				{ "APPROVAL",          "APPRID = ?" },
				{ "FLOW",              "APPRID = ?" },
		};

		MessageFormat sqlform 
				= new MessageFormat( "DELETE FROM {0} WHERE {1}" );
		
		aParam.add( ai.hsApprID.toString() );
		for (int i = 0; i < aTableKey.length; i++)
		{
			tm.addTransaction(true, sqlform.format(aTableKey[i]).toString(), aParam);
		}
		//remove participants
		HashMap signerIDList = new HashMap();
		// Signer IDs are collected as HashMap keys, so a signer who appears in several flows gets
		// one IN entry.
		for (int i = 0; i < ai.getApprFlowInfoSize(); i++) {
			for (int j = 0; j < ai.getParticipantInfoSize(i); j++) {
				signerIDList.put(ai.getParticipantInfo(i, j).hsSignerID
						.toString(), ai.getParticipantInfo(i, j).hsSignerID
						.toString());

			}
		}
		ArrayList participantDeleteParam = new ArrayList();
		// Matches participants of this approval whose line type is '1', or whose line type is '3'
		// with approvalstatus other than 2, and only among the collected signers.
		StringBuffer deleteParticipant = 
			new StringBuffer()
			.append("DELETE FROM participant where apprid = ? ")
			.append("and (linetype=? or (linetype=? and approvalstatus!=?)) ")
			.append("and signerid IN (")
			.append(DAOUtil.getInParamSQLString(signerIDList.size()))
			.append(") ");

		// Parameter order matches the placeholders: APPRID, the two line types, the status, and
		// then the signer IDs.
		participantDeleteParam.add( ai.hsApprID.toString() );
		participantDeleteParam.add( new Character('1').toString() );
		participantDeleteParam.add( new Character('3').toString() );
		participantDeleteParam.add( new Integer(2) );

		// HashMap iteration order is arbitrary, which does not matter for an IN list.
		Iterator iterator = signerIDList.keySet().iterator();
		while (iterator.hasNext()) {
			participantDeleteParam.add((String) iterator.next());
		}
		tm.addTransaction(true, deleteParticipant.toString(), participantDeleteParam);
		return rc;
	}

	public static int updateApprovalStatusToDelete( TManagerIF tm, HS_ID hsApprID, ApprovalInfo ai ){
		if (logger.isDebugEnabled())
			logger.debug(new StringBuffer().append("[ApprDAO]").append("updateApprovalStatusToDelete start apprid : ").append(hsApprID.toString()).toString());
		int rc = 0;
		ArrayList aParam    = new ArrayList(1);
		StringBuffer sbsql  = new StringBuffer( 100 );
	
		// Sets the same status 32 that deleteInfoByApprIDUpdateApproval sets, and returns the code
		// from addTransaction.
		sbsql
			.append( "UPDATE APPROVAL SET APPROVALSTATUS = " + 32 + " WHERE APPRID = ?" );
		aParam.add( hsApprID.toString() );
		
		rc = tm.addTransaction(true, sbsql.toString(), aParam );
		
		return rc;
	}

	public static int deleteUserAndDeptFolders( TManagerIF tm, HS_ID hsApprID, ApprovalInfo ai ) {
		int rc = 0;
		// Participants are read through tm, so the folder removals below use the current
		// participant rows.
		ArrayList participants = ApprUtil.getApprovalParticipants( tm, hsApprID );
		// Stops at the first nonzero code, so the appring folder and receive data are left
		// untouched if this step fails.
		rc = FolderUtil.deleteApprFolder( tm, hsApprID, participants );
		if ( 0 != rc ){
			EL.DisplayErrorCode(rc, "[ApprDAO] Error occured while delete apprfolder", "updateApprovalStatusToDelete" );
			return rc;
		}
		rc = FolderUtil.deleteAppringFolder( tm, hsApprID, participants );
		if ( 0 != rc ){
			EL.DisplayErrorCode(rc, "[ApprDAO] Error occured while delete appringfolder", "updateApprovalStatusToDelete" );
			return rc;
		}
		// depts holds the department signers whose agreement was marked with a skip type.
		HashMap depts = ApprDAO.getAgreedDepts( ai );
		ParticipantInfo pi = null;
		
		for (int i = 0; i < participants.size(); i++)
		{
			pi = (ParticipantInfo) participants.get(i);
			// Only department signers can have receive data removed; individual signers are passed
			// over.
			if( pi.getSignerID().isDeptID() )
			{
				if (logger.isDebugEnabled())
					logger.debug(new StringBuffer().append("[ApprDAO]").append("updateApprovalStatusToDelete isDeptAgreeSkip :").append(isDeptAgreeSkip(pi.getSignerID(), depts)).toString());
				// Receive data is deleted only for departments missing from depts.
				if (!isDeptAgreeSkip(pi.getSignerID(), depts))
				{
					if (logger.isDebugEnabled())
						logger.debug(new StringBuffer().append("[ApprDAO]").append("updateApprovalStatusToDelete receive folder delete start ").toString());
					
					SendUtil.deleteDeptReceiveInfo(tm, hsApprID, pi.getSignerID());
				}
			}
		}
		return rc;
	}
	
	private static boolean isDeptAgreeSkip( HS_ID signerID, HashMap depts )
	{
		if (logger.isDebugEnabled())
			logger.debug(new StringBuffer().append("[ApprDAO]").append("isDeptAgreeSkip signerid:approvaltype").append(signerID.toString()).toString());
		
		// Matches by string form, the same key getAgreedDepts stores.
		return depts.containsKey(signerID.toString());
	}
	
	private static boolean isDeptAgreeType( int type ){
		// Flow approval types treated as department agreement.
		return 8194 == type || 8196 == type || 8210 == type || 8212 == type;
	}
	private static boolean isDeptAgreeSkipType( int type ){
		// A subset of those codes, which marks a participant whose department is skipped.
		return 8210 == type || 8212 == type;
	}
	/**
	 * Walks every flow and, for flows of an agreement type, records the signer of each participant
	 * whose own type is a skip type. For example, a flow of type 8194 with a participant of type
	 * 8212 and signer D puts D in the map, so D's receive data is kept; a participant of type 8194
	 * in the same flow is not recorded.
	 */
	private static HashMap getAgreedDepts( ApprovalInfo ai ){
		ArrayList flows = ai.getaApprFlowInfo();
		ArrayList pis = null;
		int size = flows.size();
		ApprFlowInfo fi = null;
		ParticipantInfo pi = null;
		HashMap depts = new HashMap();
		for (int i = 0; i < size; i++) {
			fi = (ApprFlowInfo)flows.get(i);
			if( true == isDeptAgreeType( fi.getUlApprovalType() ) ){
				pis = fi.getaParticipantInfo();
				for( int j = 0; j < pis.size(); j++ ){
					pi = (ParticipantInfo)pis.get(j);
					if( true == isDeptAgreeSkipType( pi.getApprovalType() )){
						// Only the key matters, so the value is an empty string.
						depts.put( pi.getSignerID().toString(), "" );
					}
				}
			}
		}
		return depts;
	}
}
