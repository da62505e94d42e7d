/*
 * Exports the database rows that belong to one department or one user, named by mInfo.hsID, into
 * record-set files under mInfo.szBaseDir. Each public entry point covers one area: the ID table,
 * document boxes, user documents, folders, approvals and exam records. Each one calls private
 * exporters that build a SQL query, take the table's HRSFileInfo from the shared
 * mInfo.aRecordFileInfo list through getRSFileInfo, set its key columns and commit mode, and pass
 * everything to CachedRowSetUtil.makeCachedRowSetFiles or a DAO export method. The export methods
 * return an int code; a sequence continues only on 0 and otherwise hands the first nonzero code
 * back, while 3000 marks a caught exception or an ID that is neither a department nor a user. When
 * mInfo.nMoveMode is 1, the FLOW, PARTICIPANT, DOCMBR, DOCUMENT, IDTABLE, SEND, BIZUNIT and
 * APPRFLDRHISTORY exports are skipped.
 */
package com.hs.gw.multiserver.bizproc;

import com.hs.gw.cabinet.fldr.dao.ApprFldrFindDAOIF;
import com.hs.gw.common.InitProperty;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.dao.crs.CachedRowSetUtil;
import com.hs.gw.common.dao.crs.HRSFileInfo;
import com.hs.gw.common.log.EL;
import com.hs.gw.multiserver.info.MoveOrgMetaInfo;
import com.hs.gw.org.dao.OrgFindDAOIF;
import com.hs.gw.org.info.Dept;
import com.hs.gw.send.dao.SendFindDAOIF;
import com.hs.gw.service.idmgr.IDMgrDAOIF;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.userfldr.dao.UserFldrFindDAOIF;

import java.util.ArrayList;

import org.apache.log4j.Logger;

public class MoveOrgFileMakerForDept
{
	static Logger logger = Logger.getLogger(com.hs.gw.multiserver.bizproc.MoveOrgFileMakerForDept.class);

	/**
	 * Finds the descriptor whose szTableName equals the given name by scanning the shared list in
	 * order. If there is none, it creates one and appends it, so every exporter asking for, say,
	 * "FLOW" during one move gets the same object. If a name already occurs more than once, the
	 * first match wins; on an empty list a new descriptor is always created and added.
	 */
	public static HRSFileInfo getRSFileInfo(ArrayList aRSFileInfos, String szTableName)
	{
        HRSFileInfo hfi = null;

        for(int i=0; i<aRSFileInfos.size(); i++){
        	hfi = (HRSFileInfo)aRSFileInfos.get(i);
            if(hfi.szTableName.equals(szTableName)){
            	return hfi;
            }
        }
        hfi = new HRSFileInfo(szTableName);
        aRSFileInfos.add(hfi);
        return hfi;
	}

	/**
	 * Looks up the department for hsID to get its code, then exports the IDTABLE rows for that
	 * code and ID into the IDTABLE descriptor. A nonzero getDept code is returned as is and the
	 * export is skipped. Any exception is logged and becomes 3000.
	 */
	public static int makeRSFilesForIDTable(TManagerIF tm, MoveOrgMetaInfo mInfo){
		if (logger.isDebugEnabled())
		{
			logger.debug("[MoveOrgFileMakerForDept] makeRSFilesForIDTable Start >> ");
		}
		int rc = 0;

		HRSFileInfo hfi = null;

		OrgFindDAOIF orgfind = null;
		Dept dept = null;
        IDMgrDAOIF idfind = null;

		try {
        	orgfind = DAOFactory.getDAOFactory().getOrgFindDAO();
            dept = new Dept();
            // getDept fills the Dept passed in, and dept.szCode is read only after it returned 0,
            // so the export never runs with an unfilled Dept.
            if((rc = orgfind.getDept(tm, mInfo.hsID, dept)) == 0){
                idfind = DAOFactory.getDAOFactory().getIDMgrDAO();
                hfi = getRSFileInfo(mInfo.aRecordFileInfo, "IDTABLE");
                rc = idfind.exportIDTABLE(tm, dept.szCode, mInfo.hsID, mInfo.szBaseDir, hfi);
            }
        } catch(Exception e){
        	rc = 3000;
            logger.error("[MoveOrgFileMakerForDept] makeRSFilesForIDTable error : "+e.getMessage(), e);
        } finally {
        	orgfind = null;
            dept = null;
            idfind = null;
        }

		if (logger.isDebugEnabled())
		{
			logger.debug("[MoveOrgFileMakerForDept] makeRSFilesForIDTable End >> "+String.valueOf(rc));
		}
    	return rc;
	}
	/**
	 * Only department IDs are handled here; for any other ID no query runs and 0 is returned.
	 * DOCBOX rows saved by the department are exported first. CONTROLBOX rows controlled by it
	 * follow only if that step returned 0, so rc holds the code of the first failing step.
	 */
	public static int makeXRSFilesForImportTable(TManagerIF tm, MoveOrgMetaInfo mInfo){
		if (logger.isDebugEnabled())
		{
			logger.debug("[MoveOrgFileMakerForDept] makeXRSFilesForImportTable Start >> ");
		}
		int rc = 0;

		HRSFileInfo hfi = null;
        String szSql = "";

        if(mInfo.hsID.isDeptID()) {
	        // exportDOCBOX receives only a finished query string with no parameter list, so the ID
	        // is written into the text as a quoted literal.
	        szSql = "select hsapprid from docbox where hsSaveDeptID = '" + mInfo.hsID.toString()+"'";
	        hfi = getRSFileInfo(mInfo.aRecordFileInfo, "DOCBOX");
	        rc = DAOFactory.getDAOFactory().getDocBoxFindDAO().exportDOCBOX(tm, mInfo.szBaseDir, hfi, szSql);
	        if(rc != 0)
	        {
	        	logger.error("[FLDR] (makeXRSFilesForImportTable) exportDOCBOX Fail ");
	        }else{
		        szSql = "select hsapprid from controlbox where hsControlDeptID = '" + mInfo.hsID.toString()+"'";
		        hfi = getRSFileInfo(mInfo.aRecordFileInfo, "CONTROLBOX");
		        rc = DAOFactory.getDAOFactory().getDocBoxFindDAO().exportControlBox(tm, mInfo.szBaseDir, hfi, szSql);
		        if(rc != 0)
		        {
		        	logger.error("[FLDR] (makeXRSFilesForImportTable) wkexportDOCBOX Fail ");
		        }
	        }

		}
		if (logger.isDebugEnabled())
		{
			logger.debug("[MoveOrgFileMakerForDept] makeXRSFilesForImportTable End >> "+String.valueOf(rc));
		}
		return rc;
	}
	public static int makeXRSFilesForUserDocumentTable(TManagerIF tm, MoveOrgMetaInfo mInfo){
		if (logger.isDebugEnabled())
		{
			logger.debug("[MoveOrgFileMakerForDept] makeXRSFilesForUserDocumentTable Start >> ");
		}
		int rc = 0;

		// Exports user document rows for hsID through the user folder DAO. A nonzero code is
		// logged and returned at once, which also skips the closing debug line.
		UserFldrFindDAOIF userFldrDAO = DAOFactory.getDAOFactory().getUserFldrFindDAO();
		HRSFileInfo hfi = getRSFileInfo(mInfo.aRecordFileInfo, "USERDOCUMENT");
		rc = userFldrDAO.export(tm, mInfo.hsID, mInfo.szBaseDir, hfi);
		if (rc != 0){
	        logger.error("[MoveOrgFileMaker] makeXRSFilesForUserDocumentTable error : "+String.valueOf(rc));
            return rc;
        }

		if (logger.isDebugEnabled())
		{
			logger.debug("[MoveOrgFileMakerForDept] makeXRSFilesForUserDocumentTable End >> "+String.valueOf(rc));
		}
		return rc;
	}

	/**
	 * 기관, 사용자 폴더관련 정보를 생성한다.
	 * @param tm
	 * @param mInfo
	 * @return
	 */
	public static int makeRSFilesForFldr(TManagerIF tm, MoveOrgMetaInfo mInfo){
		if (logger.isDebugEnabled())
		{
			logger.debug("[MoveOrgFileMakerForDept] makeRSFilesForFldr Start >> ");
		}
		int rc = 0;

		// The owner type comes from the ID kind: 50 for a department and 51 for a user. Any other
		// ID is logged and rejected with 3000 before any query runs. Later the byte is bound as
		// the one-character string with that code, so 50 becomes "2" and 51 becomes "3" in
		// OWNERTYPE comparisons.
		byte cOwnerType = 0;
		if(mInfo.hsID.isDeptID()) {
			cOwnerType = 50;
		}else if(mInfo.hsID.isUserID()) {
			cOwnerType = 51;
		}else{
			logger.error("[MoveOrgFileMakerForDept] makeRSFilesForFldr Unknown Ownerid "+mInfo.hsID);
			return 3000;
		}

		rc = makeRSFilesForFolder(tm, mInfo, cOwnerType);

		if (logger.isDebugEnabled())
		{
			logger.debug("[MoveOrgFileMakerForDept] makeRSFilesForFldr End >> "+String.valueOf(rc));
		}
		return rc;
	}

	/**
	 * Runs the folder exporters in a fixed order: FOLDER first, then the tables joined to it. The
	 * first nonzero code is returned, so no later table is written after a failure. Department
	 * owners also get APPRFOLDER and FLDRMBR3, plus BIZUNIT and APPRFLDRHISTORY unless nMoveMode
	 * is 1. User owners stop after FLDRMBR2.
	 */
	private static int makeRSFilesForFolder(TManagerIF tm, MoveOrgMetaInfo mInfo, byte cOwnerType)
	{
		if (logger.isDebugEnabled())
		{
			logger.debug("[MoveOrgFileMakerForDept] makeRSFilesForFolder Start >> ");
		}
		int rc = 0;

        if ((rc = exportFolder(tm, mInfo, cOwnerType)) != 0)
        {
        	return rc;
        }
        if ((rc = exportFLDRSTRUCTURE(tm, mInfo, cOwnerType)) != 0)
        {
        	return rc;
        }
        if ((rc = exportFLDROFFSPRS(tm, mInfo, cOwnerType)) != 0)
        {
        	return rc;
        }
        if ((rc = exportFLDRAUTH(tm, mInfo, cOwnerType)) != 0)
        {
        	return rc;
        }
        if ((rc = exportFLDRMBR(tm, mInfo, cOwnerType)) != 0)
        {
        	return rc;
        }
        if ((rc = exportFLDRMBR2(tm, mInfo, cOwnerType)) != 0)
        {
        	return rc;
        }
        if(mInfo.hsID.isDeptID()) {
	        if ((rc = exportAPPRFOLDER(tm, mInfo, cOwnerType)) != 0)
	        {
	        	return rc;
	        }
	        exportFLDRMBR3(tm, mInfo, cOwnerType);
	        if (mInfo.nMoveMode != 1){
	        	if ((rc = exportBIZUNIT(tm, mInfo)) != 0)
	            {
	            	return rc;
	            }
	            if ((rc = exportAPPRFLDRHISTORY(tm, mInfo, cOwnerType)) != 0)
	            {
	            	return rc;
	            }
	        }
	    }

		if (logger.isDebugEnabled())
		{
			logger.debug("[MoveOrgFileMakerForDept] makeRSFilesForFolder End >> "+String.valueOf(rc));
		}
		return rc;
	}

	/**
	 * Picks the approval export by ID kind. For a department, four steps run, each only while rc
	 * is still 0: approvals saved by the department, approvals held in its FLDRMBR2 folders,
	 * approvals reached through SEND rows whose send ID sits in its FLDRMBR folders, and
	 * reply-assigned approvals. A user ID takes the folder-based user export. Any other ID returns
	 * 3000 before the failure log.
	 */
	public static int makeXRSFilesForApproval2(TManagerIF tm, MoveOrgMetaInfo mInfo) {
		if (logger.isDebugEnabled())
		{
			logger.debug("[MoveOrgFileMakerForDept.makeXRSFilesForApproval2] START. nMoveMode:"+mInfo.nMoveMode+", hsID:"+mInfo.hsID.toString());
		}

		int rc = 0;
		if(mInfo.hsID.isDeptID())
		{
			rc = makeXRSFilesForDeptApprovalInfo(tm, mInfo);

			// fromString adds tables to each FROM clause and whereString completes the condition
			// on the approval ID column; both are pasted into the queries as text. Here the FROM
			// part is empty and the condition is an IN subquery whose one placeholder is bound to
			// hsID.
			String fromString = "";
			String whereString = " in (select fm.fldrmbrid from fldrmbr2 fm, folder f where fm.fldrid = f.fldrid and f.ownerid = ?) ";
			if (rc == 0)
				rc = makeXRSFilesForRecvApprovalInfo(tm, mInfo, fromString, whereString);

			// Worked example: with these strings the APPROVAL query becomes "select ai.* from
			// approval ai , send sd where ai.APPRID = sd.apprid and sd.sendid in (select
			// fm.fldrmbrid ... and f.ownerid = ?)". The approvals are therefore found through
			// their SEND rows instead of matching folder member IDs directly.
			fromString = ", send sd";
			whereString = " = sd.apprid and sd.sendid in (select fm.fldrmbrid from fldrmbr fm, folder f where fm.fldrid = f.fldrid and f.ownerid = ?) ";
			if (rc == 0)
				rc = makeXRSFilesForRecvApprovalInfo(tm, mInfo, fromString, whereString);

			if (rc == 0)
				rc = makeXRSFilesForReplyApprovalInfo(tm, mInfo);

		}else if(mInfo.hsID.isUserID()) {
			rc = makeXRSFilesForUserApprovalInfo(tm, mInfo);
		}else{
			return 3000;
		}
		if (rc != 0)
		{
			logger.error("[MoveOrgFileMakerForDept.makeXRSFilesForApproval2]  Fail ");
		}
		if (logger.isDebugEnabled())
		{
			logger.debug("[MoveOrgFileMakerForDept.makeXRSFilesForApproval2]  End >> "+String.valueOf(rc));
		}
		return rc;
	}

	/**
	 * 조직간이동시 처리할 AppInfo관련정보를 생성한다.
	 * @param tm
	 * @param mInfo
	 * @return
	 */
	private static int makeXRSFilesForReplyApprovalInfo(TManagerIF tm, MoveOrgMetaInfo mInfo) {
		if (logger.isDebugEnabled())
		{
			logger.debug("[MoveOrgFileMakerForDept.makeXRSFilesForReplyApprovalInfo] START. nMoveMode:"+mInfo.nMoveMode+", hsID:"+mInfo.hsID.toString());
		}
		int rc = 0;
		String szSql = "";
		// Selects the original approval IDs of REPLYASSIGN rows whose reply ID is a member of a
		// folder owned by hsID. It holds one placeholder, which every query below binds to hsID
		// before anything else.
		String whereString = "in (select ra.orgapprid from replyassign ra, fldrmbr fm, folder f where ra.replyid = fm.fldrmbrid and fm.fldrid = f.fldrid and f.ownerid = ?)";
		// With nMoveMode 1, the FLOW, PARTICIPANT, DOCMBR and DOCUMENT exports are skipped, and
		// only APPROVAL and REPLYASSIGN rows are written.
		if (mInfo.nMoveMode != 1){
			szSql = " select /*+ rule */ fl.* from FLOW fl where fl.APPRID " + whereString + " and fl.LINETYPE in (?, ?)";
	        ArrayList aFolwParam = new ArrayList();
			aFolwParam.add(mInfo.hsID.toString());
			// The two extra values fill the LINETYPE placeholders with '1' and '3'. They come
			// after hsID because the subquery's placeholder appears earlier in the SQL text.
			aFolwParam.add((new Character('1')).toString());
			aFolwParam.add((new Character('3')).toString());

			rc = exportFlowOfApproval(tm, mInfo, szSql, aFolwParam);
			if (0 != rc)
			{
				EL.DisplayErrorCode(rc, "exportFlowOfApproval is faild. hsID:"+mInfo.hsID.toString(), "[MoveOrgFileMakerForDept.makeXRSFilesForReplyApprovalInfo]");
				return rc;
			}

			szSql = " select /*+ rule */ p.*"
				  + "  from PARTICIPANT p"
				  + " where p.APPRID " + whereString
				  + " and p.LINETYPE in (?, ?)";
			ArrayList aParticipantParam = new ArrayList();
			aParticipantParam.add(mInfo.hsID.toString());
			aParticipantParam.add((new Character('1')).toString());
			aParticipantParam.add((new Character('3')).toString());

			rc = exportParticipantOfApproval(tm, mInfo, szSql, aParticipantParam);
			if (0 != rc)
			{
				EL.DisplayErrorCode(rc, "exportParticipantOfApproval is faild. hsID:"+mInfo.hsID.toString(), "[MoveOrgFileMakerForDept.makeXRSFilesForReplyApprovalInfo]");
				return rc;
			}

			szSql = " select dom.* from DOCMBR dom where dom.OBJECTINFOID " + whereString;
			rc = exportDocmbrOfApproval(tm, mInfo, szSql);
			if (0 != rc)
			{
				EL.DisplayErrorCode(rc, "exportDocmbrOfApproval is faild. hsID:"+mInfo.hsID.toString(), "[MoveOrgFileMakerForDept.makeXRSFilesForReplyApprovalInfo]");
				return rc;
			}

			szSql = " select doc.* from DOCMBR dom, DOCUMENT doc"
				  + "   where dom.OBJECTID = doc.OBJECTID and dom.OBJECTINFOID " + whereString;
			rc = exportDocumentOfApproval(tm, mInfo, szSql);
			if (0 != rc)
			{
				EL.DisplayErrorCode(rc, "exportDocumentOfApproval is faild. hsID:"+mInfo.hsID.toString(), "[MoveOrgFileMakerForDept.makeXRSFilesForReplyApprovalInfo]");
				return rc;
			}
		}
		szSql = " select ai.* from approval ai where ai.APPRID "+whereString;
		rc = exportApproval(tm, mInfo, szSql);
		if (0 != rc)
		{
			EL.DisplayErrorCode(rc, "exportApproval is faild. hsID:"+mInfo.hsID.toString(), "[MoveOrgFileMakerForDept.makeXRSFilesForReplyApprovalInfo]");
			return rc;
		}

		// REPLYASSIGN is filtered on ORGAPPRID with the same subquery. It therefore exports every
		// assignment row sharing an original approval ID with those found, not only the ones
		// joined to the owner's folders.
		szSql = " select ra.* from replyassign ra where ra.ORGAPPRID "+whereString;
		rc = exportReplyAssign(tm, mInfo, szSql);
		if (0 != rc)
		{
			EL.DisplayErrorCode(rc, "exportReplyAssign is faild. hsID:"+mInfo.hsID.toString(), "[MoveOrgFileMakerForDept.makeXRSFilesForReplyApprovalInfo]");
			return rc;
		}


		if (logger.isDebugEnabled())
		{
			logger.debug("[MoveOrgFileMakerForDept.makeXRSFilesForReplyApprovalInfo] END");
		}
		return rc;
	}

	private static int exportReplyAssign(TManagerIF tm, MoveOrgMetaInfo mInfo, String szSql)
	{
        // Binds only hsID, so the query passed in needs exactly one placeholder. The shared
        // REPLYASSIGN descriptor is given key column "1" and commit mode 2 before the rows are
        // written.
        ArrayList aParam = new ArrayList();
        aParam.add(mInfo.hsID.toString());
		HRSFileInfo hfi = getRSFileInfo(mInfo.aRecordFileInfo, "REPLYASSIGN");
	    hfi.setTableName("REPLYASSIGN");
	    hfi.setKeyCols("1");
	    hfi.setCommitMode(2);

		return CachedRowSetUtil.makeCachedRowSetFiles(tm, szSql, aParam, mInfo.szBaseDir, hfi);
	}

	private static int makeXRSFilesForDeptApprovalInfo(TManagerIF tm, MoveOrgMetaInfo mInfo)
	{
		if (logger.isDebugEnabled())
		{
			logger.debug("[MoveOrgFileMakerForDept.makeXRSFilesForDeptApprovalInfo] START");
		}
		// Exports approvals whose SAVEDEPTID equals hsID. Unless nMoveMode is 1, their FLOW,
		// PARTICIPANT, DOCMBR and DOCUMENT rows come first, then the department's IDTABLE and SEND
		// rows. The APPROVAL rows are written last in every mode, and any step's nonzero code is
		// returned at once.
		int rc = 0;
		String szSql = "";

		if (mInfo.nMoveMode != 1){

			szSql = " select fl.*"
				  + "      from FLOW fl, APPROVAL ai"
				  + "     where fl.APPRID = ai.APPRID and ai.SAVEDEPTID = ?";
	        ArrayList aFolwParam = new ArrayList();
			aFolwParam.add(mInfo.hsID.toString());

			rc = exportFlowOfApproval(tm, mInfo, szSql, aFolwParam);
			if (0 != rc)
			{
				return rc;
			}

			szSql = " select p.*"
				  + "      from PARTICIPANT p, APPROVAL ai"
				  + "     where p.APPRID = ai.APPRID and ai.SAVEDEPTID = ?";
			ArrayList aParticipantParam = new ArrayList();
			aParticipantParam.add(mInfo.hsID.toString());

			rc = exportParticipantOfApproval(tm, mInfo, szSql, aParticipantParam);
			if (0 != rc)
			{
				return rc;
			}

			szSql = " select dom.*"
				  + "     from DOCMBR dom, APPROVAL ai"
				  + "     where dom.OBJECTINFOID = ai.APPRID and ai.SAVEDEPTID = ?";
			rc = exportDocmbrOfApproval(tm, mInfo, szSql);
			if (0 != rc)
			{
				return rc;
			}

			szSql = " select doc.*"
				  + "     from DOCMBR dom, DOCUMENT doc, APPROVAL ai"
				  + "    where dom.OBJECTID = doc.OBJECTID "
				  + "     and dom.OBJECTINFOID = ai.APPRID and ai.SAVEDEPTID = ?";
			rc = exportDocumentOfApproval(tm, mInfo, szSql);
			if (0 != rc)
			{
				return rc;
			}
			//----------------------------------
			// 이동하려는 기관과 IDTABLE관련 저장된 문서를 이관한다.
			//----------------------------------
			if(mInfo.hsID.isDeptID())
			{
				rc = exportIDTableOfApproval(tm, mInfo);
				if (0 != rc)
				{
					return rc;
				}
			}
			//----------------------------------
			// 자신의 이름으로 발송했던 보낸문서를 이동한다.
			//----------------------------------
			rc = exportSend(tm, mInfo);
			if (0 != rc)
			{
				return rc;
			}

		}
		// This runs in every move mode, so the approval headers are exported even when the child
		// tables above were skipped.
		szSql = " select ai.* from APPROVAL ai where ai.SAVEDEPTID = ? ";
		rc = exportApproval(tm, mInfo, szSql);
		if (0 != rc)
		{
			return rc;
		}
		if (logger.isDebugEnabled())
		{
			logger.debug("[MoveOrgFileMakerForDept.makeXRSFilesForDeptApprovalInfo] END");
		}
		return rc;
	}

	/**
	 * 지정한 기관아이디로 저장된 수신, 반송문서를 이동한다.
	 */
	private static int makeXRSFilesForRecvApprovalInfo(TManagerIF tm, MoveOrgMetaInfo mInfo, String fromString, String whereString)
	{
		if (logger.isDebugEnabled())
		{
			logger.debug("[MoveOrgFileMakerForDept.makeXRSFilesForRecvApprovalInfo] START. fromString:"+fromString+", whereString:"+whereString);
		}
		int rc = 0;
		String szSql = "";

		// Reads the same four child tables as the department export, but each query is assembled
		// from fromString and whereString. FLOW and PARTICIPANT are limited to LINETYPE '1' or
		// '3'. Parameter order follows placeholder order: hsID for the subquery inside
		// whereString, then the two line types.
		if (mInfo.nMoveMode != 1){
			szSql = " select /*+ rule */ fl.* from FLOW fl "
				  + fromString
				  + " where fl.APPRID "+whereString
				  + " and fl.LINETYPE in (?, ?)";
	        ArrayList aFolwParam = new ArrayList();
			aFolwParam.add(mInfo.hsID.toString());
			aFolwParam.add((new Character('1')).toString());
			aFolwParam.add((new Character('3')).toString());

			rc = exportFlowOfApproval(tm, mInfo, szSql, aFolwParam);
			if (0 != rc)
			{
				return rc;
			}

			szSql = " select /*+ rule */ p.*"
				  + "  from PARTICIPANT p "
				  + fromString
				  + " where p.APPRID "+whereString
				  + " and p.LINETYPE in (?, ?)";

			ArrayList aParticipantParam = new ArrayList();
			aParticipantParam.add(mInfo.hsID.toString());
			aParticipantParam.add((new Character('1')).toString());
			aParticipantParam.add((new Character('3')).toString());

			rc = exportParticipantOfApproval(tm, mInfo, szSql, aParticipantParam);
			if (0 != rc)
			{
				return rc;
			}

			// DOCMBR and DOCUMENT queries have no line-type filter, so their exporters bind only
			// hsID, which fills the single placeholder in whereString.
			szSql = " select dom.* from DOCMBR dom "
				  + fromString
				  + " where dom.OBJECTINFOID "+ whereString ;
			rc = exportDocmbrOfApproval(tm, mInfo, szSql);
			if (0 != rc)
			{
				return rc;
			}

			szSql = " select doc.* from DOCMBR dom, DOCUMENT doc "
				  + fromString
				  + "  where dom.OBJECTID = doc.OBJECTID and dom.OBJECTINFOID " + whereString;
			rc = exportDocumentOfApproval(tm, mInfo, szSql);
			if (0 != rc)
			{
				return rc;
			}

		}

		// APPROVAL rows are exported in every move mode, using the same FROM addition and ID
		// condition as the child queries.
		szSql = " select ai.* from approval ai "
		      + fromString
			  + " where ai.APPRID " + whereString;
		rc = exportApproval(tm, mInfo, szSql);
		if (0 != rc)
		{
			return rc;
		}
		if (logger.isDebugEnabled())
		{
			logger.debug("[MoveOrgFileMakerForDept.makeXRSFilesForRecvApprovalInfo] END");
		}
		return rc;
	}

	/**
	 * 지정한 사용자아이디로 저장된 결재문서를 이동한다.
	 * @param tm
	 * @param mInfo
	 * @return
	 */
	private static int makeXRSFilesForUserApprovalInfo(TManagerIF tm, MoveOrgMetaInfo mInfo)
	{
		if (logger.isDebugEnabled())
		{
			logger.debug("[MoveOrgFileMakerForDept] makeXRSFilesForUserApprovalInfo Start >> ");
		}


		int rc = 0;
		String szSql = "";
		// Folder application IDs to leave out come from the Sanction section's excludeFolder
		// setting, which is empty by default. A nonempty value is inserted verbatim into a NOT IN
		// list, so it must already be valid SQL list text. For example, a setting of 10,20 adds "
		// and f.applid not in (10,20) " to the end of the subquery.
		String excludeFolders = InitProperty.getProfileString("Sanction", "excludeFolder", "");
		if(excludeFolders.length() > 0){
			excludeFolders = " and f.applid not in ("+excludeFolders+") ";
		}
		// subsql lists the member IDs of folders owned by hsID and has one placeholder. Every
		// query below embeds it inside IN (...) and binds hsID first, ahead of any line-type
		// values.
		String subsql = "select fm.fldrmbrid from fldrmbr fm, folder f where fm.fldrid = f.fldrid and f.ownerid = ?"+excludeFolders;
		if (mInfo.nMoveMode != 1){

			//Approval Flow
			szSql = " select  /*+ rule */  fl.*"
				  + "    from FLOW fl "
				  + "  where fl.APPRID in ("+subsql+") and fl.LINETYPE in (?, ?)";
	        ArrayList aFolwParam = new ArrayList();
			aFolwParam.add(mInfo.hsID.toString());
			aFolwParam.add((new Character('1')).toString());
			aFolwParam.add((new Character('3')).toString());

			rc = exportFlowOfApproval(tm, mInfo, szSql, aFolwParam);
			if (0 != rc)
			{
				return rc;
			}

			//Approval Participant
			szSql = " select  /*+ rule */  p.*"
				  + "    from PARTICIPANT p "
				  + "  where p.APPRID in ("+subsql+") and p.LINETYPE in (?, ?)";

			ArrayList aParticipantParam = new ArrayList();
			aParticipantParam.add(mInfo.hsID.toString());
			aParticipantParam.add((new Character('1')).toString());
			aParticipantParam.add((new Character('3')).toString());

			rc = exportParticipantOfApproval(tm, mInfo, szSql, aParticipantParam);
			if (0 != rc)
			{
				return rc;
			}

			//Docmbr
			szSql = " select dom.*"
				  + "   from DOCMBR dom"
				  + "  where dom.OBJECTINFOID in ("+subsql+") ";
			rc = exportDocmbrOfApproval(tm, mInfo, szSql);
			if (0 != rc)
			{
				return rc;
			}

			//Document
			szSql = " select doc.*"
				  + "    from DOCMBR dom, DOCUMENT doc"
				  + "  where dom.OBJECTID = doc.OBJECTID"
				  + "     and dom.OBJECTINFOID in ("+subsql+") ";
			rc = exportDocumentOfApproval(tm, mInfo, szSql);
			if (0 != rc)
			{
				return rc;
			}

		}

		//Approval Information
		szSql = " select ai.* "
			  + "   from APPROVAL ai "
			  + " where ai.APPRID in ("+subsql+") ";
		// The approval headers are exported in every move mode, even when the child tables above
		// were skipped.
		rc = exportApproval(tm, mInfo, szSql);
		if (0 != rc)
		{
			return rc;
		}

		if (logger.isDebugEnabled())
		{
			logger.debug("[MoveOrgFileMakerForDept] makeXRSFilesForUserApprovalInfo End >> "+String.valueOf(rc));
		}
		return rc;
	}

	/**
	 * 조직간 이동 작업의 편람 정보(내부관리자)
	 * 선 수집, 후 삭제에서 사용한다.
	 * @param tm
	 * @param mInfo
	 * @return
	 */
	public static int makeXRSFilesForExamByRequestDept(TManagerIF tm, MoveOrgMetaInfo mInfo){
		if (logger.isDebugEnabled())
		{
			logger.debug("[MoveOrgFileMakerForDept] makeXRSFilesForExamByRequestDept Start >> ");
		}
		int rc = 0;
		String szSql = "";

		//기관인 경우만 편람정보를 처리한다.
		if(!mInfo.hsID.isDeptID()) {
			return rc;
		}

		// Unless nMoveMode is 1, the following are exported for exams requested by the department,
		// before the history and exam rows: FLOW and PARTICIPANT rows with line type '2', plus the
		// DOCMBR, DOCUMENT and IDTABLE rows.
		if (mInfo.nMoveMode != 1){

			//Approval Flow
			szSql = " select fl.*"
				  + "    from FLOW fl, EXAM ex"
				  + "   where fl.APPRID = ex.APPRID and ex.REQUESTDEPTID = ? and fl.LINETYPE = ?";
	        ArrayList aFolwParam = new ArrayList();
			aFolwParam.add(mInfo.hsID.toString());
			aFolwParam.add((new Character('2')).toString());

			rc = exportFlowOfApproval(tm, mInfo, szSql, aFolwParam);
			if (0 != rc)
			{
				return rc;
			}

			//Approval Participant
			szSql = " select p.*"
				  + "    from PARTICIPANT p, EXAM ex"
				  + "   where p.APPRID = ex.APPRID and ex.REQUESTDEPTID = ? and p.LINETYPE = ?";

			ArrayList aParticipantParam = new ArrayList();
			aParticipantParam.add(mInfo.hsID.toString());
			aParticipantParam.add((new Character('2')).toString());

			rc = exportParticipantOfApproval(tm, mInfo, szSql, aParticipantParam);
			if (0 != rc)
			{
				return rc;
			}

			//Docmbr
			szSql = " select dom.*"
				  + "   from DOCMBR dom, EXAM ex"
				  + "  where dom.OBJECTINFOID = ex.APPRID and ex.REQUESTDEPTID = ?";
			rc = exportDocmbrOfApproval(tm, mInfo, szSql);
			if (0 != rc)
			{
				return rc;
			}

			//Document
			szSql = " select doc.*"
				  + "    from DOCMBR dom, DOCUMENT doc, EXAM ex"
				  + "  where dom.OBJECTID = doc.OBJECTID"
				  + "     and dom.OBJECTINFOID = ex.APPRID and ex.REQUESTDEPTID = ?";
			rc = exportDocumentOfApproval(tm, mInfo, szSql);
			if (0 != rc)
			{
				return rc;
			}

			//TABLE IDTABLE
			if(mInfo.hsID.isDeptID())
			{
				rc = exportIDTableOfApproval(tm, mInfo);
				if (0 != rc)
				{
					return rc;
				}
			}
		}

		//Approval History
		szSql = " select ah.*"
		      + "    from APPRHISTORY ah, EXAM ex"
		      + "   where ah.APPRID = ex.APPRID and ex.REQUESTDEPTID = ?";
		// APPRHISTORY and EXAM rows are exported in every mode. Each query has one placeholder,
		// filled with hsID inside exportApprHistory and exportExam.
		rc = exportApprHistory(tm, mInfo, szSql);
		if (0 != rc)
		{
			return rc;
		}

		//EXAM
		szSql = " select ex.*"
			  + "    from EXAM ex"
			  + "   where ex.REQUESTDEPTID = ?";
		rc = exportExam(tm, mInfo, szSql);
		if (0 != rc)
		{
			return rc;
		}


		if (logger.isDebugEnabled())
		{
			logger.debug("[MoveOrgFileMakerForDept] makeXRSFilesForExamByRequestDept End >> "+String.valueOf(rc));
		}
		return rc;
	}

	/**
	 * 조직간 이동 작업의 편람 정보(기관이동)
	 * 선 수집, 후 삭제에서 사용한다.
	 * @param tm
	 * @param mInfo
	 * @return
	 */
	public static int makeXRSFilesForExamByOrgSigner(TManagerIF tm, MoveOrgMetaInfo mInfo){
		if (logger.isDebugEnabled())
		{
			logger.debug("[MoveOrgFileMakerForDept] makeXRSFilesForExamByOrgSigner Start >> ");
		}
		int rc = 0;
		String szSql = "";

		//기관인 경우 참조자로 등록된 편람을 처리한다.
		if(!mInfo.hsID.isDeptID()) {
			return rc;
		}

		// Exams are found through PARTICIPANT rows whose ORGSIGNERID is hsID. Unless nMoveMode is
		// 1, FLOW and PARTICIPANT rows with line type '2' and the DOCMBR, DOCUMENT and IDTABLE
		// rows are exported first. APPROVAL and EXAM rows follow in every mode.
		if (mInfo.nMoveMode != 1){

			//Approval Flow
			szSql = " select fl.* "
				  + "   from FLOW fl "
				  + "  where fl.APPRID in (select ex.APPRID from EXAM ex, PARTICIPANT p where p.ORGSIGNERID = ? and p.APPRID = ex.APPRID) "
				  + "    and fl.LINETYPE in (?)";
	        ArrayList aFolwParam = new ArrayList();
			aFolwParam.add(mInfo.hsID.toString());
			aFolwParam.add((new Character('2')).toString());

			rc = exportFlowOfApproval(tm, mInfo, szSql, aFolwParam);
			if (0 != rc)
			{
				return rc;
			}

			//Approval Participant
			szSql = " select p.*"
				  + "    from PARTICIPANT p, EXAM ex"
				  + "   where p.ORGSIGNERID = ? and p.APPRID = ex.APPRID and p.LINETYPE in (?)";

			// Unlike the FLOW query, which takes every flow row of the matched approvals, the
			// PARTICIPANT query keeps only the rows where the department itself is the signer.
			ArrayList aParticipantParam = new ArrayList();
			aParticipantParam.add(mInfo.hsID.toString());
			aParticipantParam.add((new Character('2')).toString());

			rc = exportParticipantOfApproval(tm, mInfo, szSql, aParticipantParam);
			if (0 != rc)
			{
				return rc;
			}

			//Docmbr
			szSql = " select dom.*"
				  + "   from DOCMBR dom"
				  + "  where dom.OBJECTINFOID in (select ex.APPRID from EXAM ex, PARTICIPANT p where p.ORGSIGNERID = ? and p.APPRID = ex.APPRID) ";
			rc = exportDocmbrOfApproval(tm, mInfo, szSql);
			if (0 != rc)
			{
				return rc;
			}

			//Document
			szSql = " select doc.*"
				  + "    from DOCMBR dom, DOCUMENT doc"
				  + "  where dom.OBJECTID = doc.OBJECTID"
				  + "     and dom.OBJECTINFOID in (select ex.APPRID from EXAM ex, PARTICIPANT p where p.ORGSIGNERID = ? and p.APPRID = ex.APPRID) ";
			rc = exportDocumentOfApproval(tm, mInfo, szSql);
			if (0 != rc)
			{
				return rc;
			}

			//TABLE IDTABLE
			if(mInfo.hsID.isDeptID())
			{
				rc = exportIDTableOfApproval(tm, mInfo);
				if (0 != rc)
				{
					return rc;
				}
			}
		}

		//ApprInformation
		szSql = " select ai.* "
			  + "   from APPROVAL ai"
			  + "  where ai.APPRID in (select ex.APPRID from EXAM ex, PARTICIPANT p where p.ORGSIGNERID = ? and p.APPRID = ex.APPRID) ";
		rc = exportApproval(tm, mInfo, szSql);
		if (0 != rc)
		{
			return rc;
		}

		// The EXAM query has one placeholder, so exportExam binding only hsID matches it.
		szSql = " select ex.*"
			  + "    from EXAM ex, PARTICIPANT p"
			  + "    where p.ORGSIGNERID = ? and p.APPRID = ex.APPRID";
		rc = exportExam(tm, mInfo, szSql);
		if (0 != rc)
		{
			return rc;
		}

		if (logger.isDebugEnabled())
		{
			logger.debug("[MoveOrgFileMakerForDept] makeXRSFilesForExamByOrgSigner End >> "+String.valueOf(rc));
		}
		return rc;
	}

	/**
	 * 결재경과 정보를 별도의 메소드로 처리 - 기존의 일반 결재문건과 틀림
	 * @param tm
	 * @param mInfo
	 * @param szSql
	 * @return
	 */
	private static int exportApprHistory(TManagerIF tm, MoveOrgMetaInfo mInfo, String szSql){
		// The shared APPRHISTORY descriptor gets key columns "1;2" and commit mode 2, and hsID is
		// bound as the query's only parameter.
		ArrayList aParam = new ArrayList();
		aParam.add(mInfo.hsID.toString());

		HRSFileInfo hfi = getRSFileInfo(mInfo.aRecordFileInfo, "APPRHISTORY");
		hfi.setTableName("APPRHISTORY");
		hfi.setKeyCols("1;2");
		hfi.setCommitMode(2);

		return CachedRowSetUtil.makeCachedRowSetFiles(tm, szSql, aParam, mInfo.szBaseDir, hfi);
	}

	/**
	 * 편람 정보를 별도로 처리
	 * @param tm
	 * @param mInfo
	 * @param szSql
	 * @return
	 */
	private static int exportExam(TManagerIF tm, MoveOrgMetaInfo mInfo, String szSql){
		// Binds hsID as the sole parameter and gives the shared EXAM descriptor key column "1" and
		// commit mode 2.
		ArrayList aParam = new ArrayList();
		aParam.add(mInfo.hsID.toString());

		HRSFileInfo hfi = getRSFileInfo(mInfo.aRecordFileInfo, "EXAM");
		hfi.setTableName("EXAM");
		hfi.setKeyCols("1");
		hfi.setCommitMode(2);

		return CachedRowSetUtil.makeCachedRowSetFiles(tm, szSql, aParam, mInfo.szBaseDir, hfi);
	}

	/**
	 * Called from every approval and exam path, so several queries write through the same APPROVAL
	 * descriptor. The table name, key column "1" and commit mode 2 are set again on each call, and
	 * hsID is the only bound value.
	 */
	private static int exportApproval(TManagerIF tm, MoveOrgMetaInfo mInfo, String szSql){
		ArrayList aParam = new ArrayList();
		aParam.add(mInfo.hsID.toString());

		HRSFileInfo hfi = getRSFileInfo(mInfo.aRecordFileInfo, "APPROVAL");
		hfi.setTableName("APPROVAL");
		hfi.setKeyCols("1");
		hfi.setCommitMode(2);

		return CachedRowSetUtil.makeCachedRowSetFiles(tm, szSql, aParam, mInfo.szBaseDir, hfi);
	}
	/**
	 * Uses the caller's parameter list unchanged, because FLOW queries carry LINETYPE placeholders
	 * besides hsID. The key columns are "1;2;3".
	 */
	private static int exportFlowOfApproval(TManagerIF tm, MoveOrgMetaInfo mInfo, String szSql, ArrayList aParam){
		HRSFileInfo hfi = getRSFileInfo(mInfo.aRecordFileInfo, "FLOW");
		hfi.setTableName("FLOW");
		hfi.setKeyCols("1;2;3");
		hfi.setCommitMode(2);

		return CachedRowSetUtil.makeCachedRowSetFiles(tm, szSql, aParam, mInfo.szBaseDir, hfi);
	}
	/**
	 * Like the FLOW export, binds the caller's list as given, since PARTICIPANT queries carry
	 * line-type placeholders. The key columns are "1;2;3;4".
	 */
	private static int exportParticipantOfApproval(TManagerIF tm, MoveOrgMetaInfo mInfo, String szSql, ArrayList aParam){
		HRSFileInfo hfi = getRSFileInfo(mInfo.aRecordFileInfo, "PARTICIPANT");
		hfi.setTableName("PARTICIPANT");
		hfi.setKeyCols("1;2;3;4");
		hfi.setCommitMode(2);

		return CachedRowSetUtil.makeCachedRowSetFiles(tm, szSql, aParam, mInfo.szBaseDir, hfi);
	}
	/**
	 * Binds only hsID, so every DOCMBR query given here has one placeholder and no line-type
	 * filter. The key columns are "1;2".
	 */
	private static int exportDocmbrOfApproval(TManagerIF tm, MoveOrgMetaInfo mInfo, String szSql){
		ArrayList aParam = new ArrayList();
		aParam.add(mInfo.hsID.toString());

		HRSFileInfo hfi = getRSFileInfo(mInfo.aRecordFileInfo, "DOCMBR");
		hfi.setTableName("DOCMBR");
		hfi.setKeyCols("1;2");
		hfi.setCommitMode(2);

		return CachedRowSetUtil.makeCachedRowSetFiles(tm, szSql, aParam, mInfo.szBaseDir, hfi);
	}
	/**
	 * Binds only hsID. Each caller reaches DOCUMENT rows through a DOCMBR join on OBJECTID, and
	 * the rows are keyed by column "1".
	 */
	private static int exportDocumentOfApproval(TManagerIF tm, MoveOrgMetaInfo mInfo, String szSql){
		ArrayList aParam = new ArrayList();
		aParam.add(mInfo.hsID.toString());

		HRSFileInfo hfi = getRSFileInfo(mInfo.aRecordFileInfo, "DOCUMENT");
		hfi.setTableName("DOCUMENT");
		hfi.setKeyCols("1");
		hfi.setCommitMode(2);

		return CachedRowSetUtil.makeCachedRowSetFiles(tm, szSql, aParam, mInfo.szBaseDir, hfi);
	}

	/**
	 * 지정한 기관아이디로 저장된 발송문서를 이동
	 * @param tm
	 * @param mInfo
	 * @return
	 */
	private static int exportSend(TManagerIF tm, MoveOrgMetaInfo mInfo){
		// The send DAO selects the rows for hsID itself and writes them with the SEND descriptor;
		// no key columns or commit mode are set here.
		HRSFileInfo hfi = getRSFileInfo(mInfo.aRecordFileInfo, "SEND");

		SendFindDAOIF sendFindDAO = DAOFactory.getDAOFactory().getSendFindDAO();
		return sendFindDAO.exportSend(tm, mInfo.hsID, mInfo.szBaseDir, hfi);
	}


	/**
	 * Repeats makeRSFilesForIDTable. It fetches the department for its code, exports IDTABLE only
	 * if that lookup returned 0, and turns any exception into 3000. Both methods write into the
	 * one IDTABLE descriptor in the shared list.
	 */
	private static int exportIDTableOfApproval(TManagerIF tm, MoveOrgMetaInfo mInfo){


		logger.info("->(makeRSFilesForIDTable) mInfo.hsID : "+mInfo.hsID.toString());
		int rc = 0;
		HRSFileInfo hfi = null;

		OrgFindDAOIF orgfind = null;
		Dept dept = null;
        IDMgrDAOIF idfind = null;

        try {
        	orgfind = DAOFactory.getDAOFactory().getOrgFindDAO();
            dept = new Dept();
            if((rc = orgfind.getDept(tm, mInfo.hsID, dept)) == 0){
                idfind = DAOFactory.getDAOFactory().getIDMgrDAO();
                hfi = getRSFileInfo(mInfo.aRecordFileInfo, "IDTABLE");
                rc = idfind.exportIDTABLE(tm, dept.szCode, mInfo.hsID, mInfo.szBaseDir, hfi);
            }
        } catch(Exception e){
        	rc = 3000;
            logger.error("[MoveOrgFileMaker]makeRSFilesForIDTable error : "+e.getMessage(), e);
        } finally {
        	orgfind = null;
            dept = null;
            idfind = null;
        }

		return rc;
	}

	/**
	 * 결재경과 정보를 별도의 메소드로 처리 - 기존의 일반 결재문건과 틀림
	 * @param tm
	 * @param info
	 * @param ownerType
	 * @return
	 */
	private static int exportAPPRFLDRHISTORY(TManagerIF tm, MoveOrgMetaInfo info, byte ownerType){
		// Rows are ordered by folder and then by UPDDATE. The owner type is bound first as a
		// one-character string and hsID second, matching the placeholder order. Commit mode 1 is
		// used here, as for the other folder tables.
		String szSql = " select afh.* "
		     + "       from APPRFLDRHISTORY afh, FOLDER f "
		     + "     where afh.FLDRID = f.FLDRID and f.OWNERTYPE = ? and f.OWNERID = ? "
		     + " order by afh.FLDRID, afh.UPDDATE ";

		ArrayList aParam = new ArrayList();
		aParam.add((new Character((char)ownerType)).toString());
		aParam.add(info.hsID.toString());

		HRSFileInfo hfi = getRSFileInfo(info.aRecordFileInfo, "APPRFLDRHISTORY");
		hfi.setTableName("APPRFLDRHISTORY");
		hfi.setKeyCols("1");
		hfi.setCommitMode(1);

		return CachedRowSetUtil.makeCachedRowSetFiles(tm, szSql, aParam, info.szBaseDir, hfi);
	}

	private static int exportBIZUNIT(TManagerIF tm, MoveOrgMetaInfo info){
		// Selects business units whose PROCDEPTID is hsID. This query does not join FOLDER, so no
		// owner type is bound.
		String szSql = " select bu.* "
		     + "   from BIZUNIT bu"
		     + "   where bu.PROCDEPTID = ? ";

		ArrayList aParam = new ArrayList();
		aParam.add(info.hsID.toString());

		HRSFileInfo hfi = getRSFileInfo(info.aRecordFileInfo, "BIZUNIT");
	    hfi.setTableName("BIZUNIT");
	    hfi.setKeyCols("1;2");
	    hfi.setCommitMode(1);

		return CachedRowSetUtil.makeCachedRowSetFiles(tm, szSql, aParam, info.szBaseDir, hfi);
	}

	private static int exportFLDRMBR3(TManagerIF tm, MoveOrgMetaInfo info, byte ownerType){
		// Selects member rows of folders owned by the given owner type and ID. The FLDRMBR3
		// descriptor is keyed by columns "1;2".
		String szSql = " select fm3.*"
		     + "   from FLDRMBR3 fm3, FOLDER f"
		     + "   where fm3.FLDRID = f.FLDRID and f.OWNERTYPE = ? and f.OWNERID = ? ";

		ArrayList aParam = new ArrayList();
		aParam.add((new Character((char)ownerType)).toString());
		aParam.add(info.hsID.toString());

		HRSFileInfo hfi = getRSFileInfo(info.aRecordFileInfo, "FLDRMBR3");
	    hfi.setTableName("FLDRMBR3");
	    hfi.setKeyCols("1;2");
	    hfi.setCommitMode(1);

		return CachedRowSetUtil.makeCachedRowSetFiles(tm, szSql, aParam, info.szBaseDir, hfi);
	}
	private static int exportAPPRFOLDER(TManagerIF tm, MoveOrgMetaInfo info, byte ownerType){
		ApprFldrFindDAOIF apprFldrFindDAO = DAOFactory.getDAOFactory().getApprFldrFindDAO();

		// The approval folder DAO takes a finished query with no parameters, so the owner type
		// character and the quoted ID are written into the text. For a department, 50 becomes the
		// bare character 2, giving OWNERTYPE = 2. Only FLDRID values are selected and passed on.
		String szSql = " select f.FLDRID from FOLDER f where f.OWNERTYPE = "+(char)ownerType+" and f.OWNERID = '"+info.hsID.toString()+"'";

		HRSFileInfo hfi = getRSFileInfo(info.aRecordFileInfo, "APPRFOLDER");
		return apprFldrFindDAO.exportResultSet(tm, szSql, info.szBaseDir, hfi);
	}

	/**
	 * 폴더와 폴더에 포함된 문건을 FLDRMBR2 기준으로 가져온다.
	 * @param tm
	 * @param info
	 * @param ownerType
	 * @return
	 */
	private static int exportFLDRMBR2(TManagerIF tm, MoveOrgMetaInfo info, byte ownerType){
		// Same owner filter as the other folder exports, applied to FLDRMBR2, with key columns
		// "1;2" and commit mode 1.
		String szSql = " select fm2.* "
		     + "   from FLDRMBR2 fm2, FOLDER f"
		     + "  where fm2.FLDRID = f.FLDRID and f.OWNERTYPE = ? and f.OWNERID = ? ";

		ArrayList aParam = new ArrayList();
		aParam.add((new Character((char)ownerType)).toString());
		aParam.add(info.hsID.toString());

		HRSFileInfo hfi = getRSFileInfo(info.aRecordFileInfo, "FLDRMBR2");
	    hfi.setTableName("FLDRMBR2");
	    hfi.setKeyCols("1;2");
	    hfi.setCommitMode(1);

		return CachedRowSetUtil.makeCachedRowSetFiles(tm, szSql, aParam, info.szBaseDir, hfi);
	}

	/**
	 * 폴더와 폴더에 포함된 문건을 FLDRMBR 기준으로 가져온다.
	 * @param tm
	 * @param info
	 * @param ownerType
	 * @return
	 */
	private static int exportFLDRMBR(TManagerIF tm, MoveOrgMetaInfo info, byte ownerType){
		// Same owner filter, applied to FLDRMBR. The rows exported here are the folder members
		// whose IDs the approval subqueries elsewhere in this class select through fldrmbr.
		String szSql = " select fm.* "
		     + "   from FLDRMBR fm, FOLDER f"
		     + "   where fm.FLDRID = f.FLDRID and f.OWNERTYPE = ? and f.OWNERID = ? ";

		ArrayList aParam = new ArrayList();
		aParam.add((new Character((char)ownerType)).toString());
		aParam.add(info.hsID.toString());

		HRSFileInfo hfi = getRSFileInfo(info.aRecordFileInfo, "FLDRMBR");
	    hfi.setTableName("FLDRMBR");
	    hfi.setKeyCols("1;2");
	    hfi.setCommitMode(1);

		return CachedRowSetUtil.makeCachedRowSetFiles(tm, szSql, aParam, info.szBaseDir, hfi);
	}

	/**
	 * FLDRAUTH 자료를 가져온다.
	 * @param info
	 * @return
	 */
	private static int exportFLDRAUTH(TManagerIF tm, MoveOrgMetaInfo info, byte ownerType){
		// Permission rows of the owner's folders, keyed by the first four columns.
		String szSql = " select fa.* "
		     + "   from FLDRAUTH fa, FOLDER f"
		     + "  where fa.FLDRID = f.FLDRID and f.OWNERTYPE = ? and f.OWNERID = ? ";

		ArrayList aParam = new ArrayList();
		aParam.add((new Character((char)ownerType)).toString());
		aParam.add(info.hsID.toString());

		HRSFileInfo hfi = getRSFileInfo(info.aRecordFileInfo, "FLDRAUTH");
	    hfi.setTableName("FLDRAUTH");
	    hfi.setKeyCols("1;2;3;4");
	    hfi.setCommitMode(1);

		return CachedRowSetUtil.makeCachedRowSetFiles(tm, szSql, aParam, info.szBaseDir, hfi);
	}

	/**
	 * 폴더 오프라인 서브폴더 사용자를 가져온다.
	 * 하나의 테이블로 관리되므로 출발지와 목적지를 분리해서 처리해서는 안된다.
	 * 출발지 : 기관에 포함된 오프라인 사용자정보
	 * 목적지 : 기관에 포함된 폴더를 참조하는 사용자들
	 * @param tm
	 * @param info
	 * @param ownerType
	 * @return
	 */
	private static int exportFLDROFFSPRS(TManagerIF tm, MoveOrgMetaInfo info, byte ownerType){
		// A row qualifies if its folder or its parent folder is owned by the target. UNION merges
		// both sets and drops rows that match both. Only the three listed columns are selected,
		// and they match key columns "1;2;3".
		String szSql = " select fo.USERID, fo.FLDRID, fo.PARFLDRID "
		     + "   from FLDROFFSPRS fo, FOLDER f"
		     + "  where fo.FLDRID = f.FLDRID and f.OWNERTYPE = ? and f.OWNERID = ?"
		     + "   union "
			 + " select fo.USERID, fo.FLDRID, fo.PARFLDRID "
		     + "   from FLDROFFSPRS fo, FOLDER f"
		     + "  where fo.PARFLDRID = f.FLDRID and f.OWNERTYPE = ? and f.OWNERID = ? ";

		// Four values fill the four placeholders in order: owner type and ID for the first branch,
		// then the same pair again for the second.
		ArrayList aParam = new ArrayList();
		aParam.add((new Character((char)ownerType)).toString());
		aParam.add(info.hsID.toString());
		aParam.add((new Character((char)ownerType)).toString());
		aParam.add(info.hsID.toString());

		HRSFileInfo hfi = getRSFileInfo(info.aRecordFileInfo, "FLDROFFSPRS");
	    hfi.setTableName("FLDROFFSPRS");
	    hfi.setKeyCols("1;2;3");
	    hfi.setCommitMode(1);

		return CachedRowSetUtil.makeCachedRowSetFiles(tm, szSql, aParam, info.szBaseDir, hfi);
	}

	/**
	 * FLDRSTRUCTURE 자료를 가져온다.
	 * @param tm
	 * @param info
	 * @param ownerType
	 * @return
	 */
	private static int exportFLDRSTRUCTURE(TManagerIF tm, MoveOrgMetaInfo info, byte ownerType){
		// Structure rows of the owner's folders, found through the same FOLDER filter and keyed by
		// columns "1;2".
		String szSql = " select fs.* "
		     + "   from FLDRSTRUCTURE fs, Folder f"
		     + "   where fs.FLDRID = f.FLDRID and f.OWNERTYPE = ? "
		     + " and f.OWNERID = ?";

		ArrayList aParam = new ArrayList();
		aParam.add((new Character((char)ownerType)).toString());
		aParam.add(info.hsID.toString());

		HRSFileInfo hfi = getRSFileInfo(info.aRecordFileInfo, "FLDRSTRUCTURE");
	    hfi.setTableName("FLDRSTRUCTURE");
	    hfi.setKeyCols("1;2");
	    hfi.setCommitMode(1);

		return CachedRowSetUtil.makeCachedRowSetFiles(tm, szSql, aParam, info.szBaseDir, hfi);
	}

	/**
	 * FOLDER 자료를 가져온다.
	 * @param tm
	 * @param info
	 * @param ownerType
	 * @return
	 */
	private static int exportFolder(TManagerIF tm, MoveOrgMetaInfo info, byte ownerType){
		// Reads the folders themselves. Every other folder export uses this same owner filter
		// through a join, so they all cover the same set of folders.
		String szSql = " select f.*"
		     + "  from FOLDER f"
		     + " where f.OWNERTYPE = ? "
		     + " and f.OWNERID = ?";

		ArrayList aParam = new ArrayList();
		aParam.add((new Character((char)ownerType)).toString());
		aParam.add(info.hsID.toString());

		HRSFileInfo hfi = getRSFileInfo(info.aRecordFileInfo, "FOLDER");
	    hfi.setTableName("FOLDER");
	    hfi.setKeyCols("1");
	    hfi.setCommitMode(1);

		return CachedRowSetUtil.makeCachedRowSetFiles(tm, szSql, aParam, info.szBaseDir, hfi);

	}

}
