/*
 * Holds static checks that guard approval updates against stale or mismatched data.
 * validateComplete looks up the stored participant and refuses an update for a signer already
 * marked complete. validateMainText opens the first main-text file, reads the approval id embedded
 * in its header, and compares it with the id the file was sent under. isValidateUpdate checks a
 * received approval against its approval and send rows, and checkReceivedFileId requires every
 * received file id to share one prefix. validateComplete and isValidateUpdate do nothing unless
 * the Sanction/checkAIUpdate setting is true.
 */
package com.hs.gw.appr.bizproc;

import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.util.FileUtils;
import com.hs.gw.TaskFailException;
import com.hs.gw.appr.dao.ApprFindDAOIF;
import com.hs.gw.appr.info.ApprInfo;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.appr.info.ParticipantInfo;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.InitProperty;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.log.EL;
import com.hs.gw.service.idmgr.FName;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.service.tmanager.info.FileTransInfo;
import com.hs.gw.service.tmanager.info.TMgrFileInfo;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class ApprovalValidation 
{
	static Logger logger = Logger.getLogger(com.hs.gw.appr.bizproc.ApprovalValidation.class);
	/**
	 * 결재 정보를 반영할 때 이미 결재 완료된 결재자인지 확인한다.
     */
	public static int validateComplete(TManagerIF tm, ApprovalInfo hoxAi){
  		int rc=0;
  		ApprFindDAOIF apprfind= null;//sql
  		if (logger.isDebugEnabled()) {
			logger.debug("[ApprovalValidation] validateComplete Start : "+hoxAi.hsApprID.toString());
		}
  		
  		// The setting defaults to false, and then the check returns 0 at once.
  		boolean ini = InitProperty.getProfileBool("Sanction", "checkAIUpdate", false);
  		if(ini==false)
  			return 0;
  		try{
  			ArrayList aParticipantInfo = null;

  			ParticipantInfo hoxpi = hoxAi.getParticipantInfo();
  			apprfind = DAOFactory.getDAOFactory().getApprFindDAO();
  			aParticipantInfo = new ArrayList();
  			rc = apprfind.getParticipantInfo(tm, hoxpi.hsApprID, hoxpi.uwSeq, hoxpi.cLineType, aParticipantInfo);
  			// The 3000 set here survives only if a matching participant is still found below; when
  			// none is found the method returns 0.
  			if(rc!=0){
  				logger.error("[ApprovalValidation] validateComplete error" + hoxpi.hsApprID.toString()+":"+hoxpi.hsSignerID.toString());
  				rc=3000;
  			}
  			// Picks the stored row whose sequence equals the index this update targets, among rows
  			// of line type 49.
  			ParticipantInfo dbpi = getParticipant(aParticipantInfo, hoxAi.nParticipantIndex);
  			if(dbpi==null)
  				return 0;
  			
  			// 업데이트할 apprid의 결재상태가 완료이고 결재자가 같을때 에러
  			if(dbpi.ulApprovalStatus == 2 && dbpi.hsSignerID.equals(hoxpi.hsSignerID)){
  				//이미 결재 완료됐으므로 업데이트 하면 안됨
  				logger.error("[ApprovalValidation] validateComplete error Already Complete Signer("+hoxpi.hsApprID.toString()+":"+hoxpi.hsSignerID.toString());
  				rc=3000;
  			}
  		}  catch (Exception e) {
			logger.error("[ApprovalValidation] validateComplete Exception error ", e);
			rc=3000;
		}
  		return rc;
	}
	
	/**
	 * Returns the first participant of line type 49 whose sequence equals signerSeq, or null for a
	 * null list or no match. An error while iterating, such as an element of another type, is
	 * logged and gives null.
	 */
	private static ParticipantInfo getParticipant(ArrayList aParticipant, int signerSeq) {
		if(aParticipant==null)
			return null;
		
		try {
			for(Iterator iterator = aParticipant.iterator(); iterator.hasNext();)
			{
				ParticipantInfo pi = (ParticipantInfo)iterator.next();
				if( pi.cLineType == 49){
					if(pi.uwSeq==signerSeq)
						return pi;
				}
			}
		}
		 catch (Exception e) {
			 logger.error("getParticipant has an error : ", e);
		 }
		
		return null;
	}

  	/**
   	 * hgn(상신문서)의 확장정보부에 apprid가 request정보의 apprid와 같은지 확인
   	 * @return 0 또는 3418(다른 apprid를 가진 문서)
   	 */
	public static int validateMainText(TManagerIF tm, ArrayList aFileTransInfo)
	{
		int rc = 0;
		
		try {
			FileTransInfo fti = null;
			StringHolder shFilePath = null;
			// Only the first file of document type 1 is opened, and other types are skipped. If
			// there is none, shFilePath stays null and the check passes with rc 0.
			for(Iterator iterator = aFileTransInfo.iterator(); iterator.hasNext();){
				fti = (FileTransInfo)iterator.next();
				if((fti.hsFileID.getDocumentType() != 1))
					continue;
				
				shFilePath = new StringHolder();
				rc = tm.openFile(1, 2, fti.hsFileID.getDocumentType(), 
						0, FName.getSancApprID(fti.hsFileID), shFilePath);
				// A failure to open the file ends the check with the task manager's code.
				if(rc!=0)
					return rc;
				
				// 처음에 발견된 maintext file만
				break;
			}	
			if(shFilePath!=null){
				if (logger.isDebugEnabled()) {
				    logger.debug("[ApprovalValidation]validateMainText start : "+shFilePath.getValue());
				}
				
				// A null id means the file could not be read; the check then returns rc, which is
				// 0 after a successful open.
				HS_ID hsApprID = getHSIDFromHGNFile(shFilePath.getValue());
				if(hsApprID==null){
					logger.debug("[ApprovalValidation]validateMainText error : hsApprID is null");
					logger.debug("[ApprovalValidation]validateMainText upFilePath : "+shFilePath.getValue());
					return rc;
				}
				if(!equalIDs(FName.getSancApprID(fti.hsFileID), hsApprID)){
					logger.error("[ApprovalValidation]validateMainText error src-id:"+fti.hsFileID.toString()+" up-id:"+hsApprID.toString());
					logger.error("[ApprovalValidation]validateMainText upFilePath : "+shFilePath.getValue());
					
					// 3418 marks a main text whose embedded id differs from the id it was sent
					// under.
					rc=3418;
				}
			}
		} catch (Exception e) {
			logger.error("[ApprovalValidation]validateMainText error ", e);
			// Any other failure during the check is reported as 3000.
			rc = 3000;
		}
		return rc;
	}
	/**
	 * Reads the approval id from an HC20-compressed file, uncompressed with a length argument of
	 * 60; the indexing below needs at least 56 bytes.
	 */
	public static HS_ID getHSIDFromHGNFile(String szFilePath)
	{
		File src = null;
		byte [] magic = new byte[100];
		FileInputStream fis = null;
		BufferedInputStream bis = null;
		HS_ID hsApprID = null;
		
		try{
			hsApprID =new HS_ID();
			src = new File(szFilePath);
			
			//Uncomp from compressed lump file. 
			magic = FileUtils.uncompressFromHC20File(src, 60);
						
			//magic array에서 필요한 부분 뽑아서 배열 처리한다.
			byte[] AsupID = new byte[4];
			// The two halves are stored low byte first at offsets 48-51 and 52-55, so each group
			// is reversed into the big-endian order BigInteger expects. Example: bytes 48..51 = 01
			// 00 00 00 give AsupID 00 00 00 01, so supID is 1.
			AsupID[0] = magic[51];
			AsupID[1] = magic[50];
			AsupID[2] = magic[49];
			AsupID[3] = magic[48];
			
			byte[] AulID = new byte[4];
			AulID[0] = magic[55];
			AulID[1] = magic[54];
			AulID[2] = magic[53];
			AulID[3] = magic[52];
			
			// BigInteger reads the array as signed, so a high byte of 0x80 or more yields a
			// negative int.
			BigInteger BsupID = new BigInteger(AsupID); 
			BigInteger BulID = new BigInteger(AulID);
			int supID = BsupID.intValue();
			int ulID = BulID.intValue();
			
			//setting한다.
			hsApprID.set(supID, ulID);
			 
		}
		catch (IOException ioex){
			// A file that is not HC20 yields an id set to (0,0) rather than null; any other I/O
			// error yields null.
			if(ioex.getMessage().equals("Not in HC20 format"))
			{
				// HC20 형식이 아니면... 
				logger.error("[ApprovalValidation]getHSIDFromHGNFile error : not hc20file");
				hsApprID.set(0,0);
			}else{
				logger.error("[ApprovalValidation]getHSIDFromHGNFile error :",ioex);
		        hsApprID = null;
			}
			
		}finally
		{
			if(null != bis) 
			{
				try {
					bis.close();
				} catch (Exception e) {
					logger.error("getHSIDFromHGNFile -bis.close() error");
				}
			}
			if(null != fis) 
			{
				try {
					fis.close();
				} catch (Exception e) {
					logger.error("getHSIDFromHGNFile -fis.close() error");
				}
			}
			src = null;
		}
		return hsApprID;
	}

	/**
	 * id가 상신문서와 같은지 확인하는 method
	 */
	public static boolean equalIDs(HS_ID hoxID, HS_ID hgnID)
    {
        // A missing id fails. An id that reports isNullID passes without comparison. Otherwise the
        // two ids must be equal.
        if(hgnID==null)
        {
            return false;
        }
        if(hgnID.isNullID())
        {
            return true;
        }
        return hgnID.equals(hoxID);
    }
		
	/**
	 * 결재 업데이트 할 때 db상에 결재정보와 업데이트할 결재 문서가 같은지 확인
	 */
	public static boolean isValidateUpdate(TManagerIF tm, ApprInfo obj){
		ResultSet	rs		= null;
		PreparedStatement	pstmt	= null;
		boolean		ini=false;
		String		sql="";
		String dbTitle = "";
		HS_ID      dbApprId = null;
        
        ini = InitProperty.getProfileBool("Sanction", "checkAIUpdate", false);
        
        if(ini==false) return true;
        
        // Only approval info with operation type 2 and approval type 3 is checked, and draft
        // sources 50, 52 and 53 are exempt; every other case passes at once.
        if(!(obj instanceof ApprovalInfo)) return true;
        
        ApprovalInfo ai=(ApprovalInfo)obj;
        if(ai.GetOPType() != 2 ) return true;
        
        //결재만 체크
        if(ai.ulApprovalType != 3 ) return true;
        
        if(ai.cDraftSrc==50 || ai.cDraftSrc==53 || ai.cDraftSrc==52){
        	return true;
        }
        
        try {
        	// Joins the approval row to the send row it came from, matched both by receipt id and
        	// by origin id, to read the stored title and the sending approval id.
        	sql = "select ai.title, s.apprid from approval ai, send s where ai.apprid = s.receiptapprid and s.apprid = ai.orgapprid and ai.apprid = ?";
            		        	
        	pstmt	= tm.getPreparedStatement(sql);
         	pstmt.setString(1, ai.hsApprID.toString());
             
             if (logger.isDebugEnabled()) {
             	logger.debug("[ApprovalValidation] isValidateUpdate >> ai.hsApprID : "+ ai.hsApprID.toString());
    		}
             
             rs	= pstmt.executeQuery();
             
             // With no row, each upload backup path is logged for diagnosis before the task fails
             // with 21400.
             if(rs.next() == false){
                 ArrayList fileList = (ArrayList)tm.getTMObject(4);
                 for (Iterator iter = fileList.iterator(); iter.hasNext();) {
                 	TMgrFileInfo tmfi = (TMgrFileInfo)iter.next();
                 	EL.DisplayErrorCode(3000, tmfi.getUpBackupFilePath(), "File Path1");
					}
                 throw new TaskFailException(21400, "can not found data.. " + sql);
             }
             dbTitle = rs.getString(1);
             dbApprId = new HS_ID(rs.getString(2));
                 
             if (logger.isDebugEnabled()) {
 	            logger.debug("[ApprovalValidation] isValidateUpdate >> ai.szTitle : " + ai.szTitle.trim() 
 	            		+ " dbTitle.trim : " + dbTitle.trim());
 	            logger.debug("[ApprovalValidation] isValidateUpdate >> ai.hsOrgApprID : " + ai.hsOrgApprID.toString() 
 	            		+ " dbApprId : " + dbApprId.toString());
 	        }
            // The originating id carried by the update must match the send row's approval id; the
            // title is only logged, never compared.
            if(!ai.hsOrgApprID.equals(dbApprId))
        	 {
            		EL.DisplayErrorCode(3000, "apprid is not equals", "isValidateUpdate");
            		
                    ArrayList fileList = (ArrayList)tm.getTMObject(4);
                    for (Iterator iter = fileList.iterator(); iter.hasNext();) {
                    	TMgrFileInfo tmfi = (TMgrFileInfo)iter.next();
                    	EL.DisplayErrorCode(3000, tmfi.getUpBackupFilePath(), "File Path2");
					}
                    throw new TaskFailException(3000, "can not found db data.. " + sql);
            	}
        }catch(Exception e){
            EL.DisplayErrorCode(3000, "Exception...", "isValidateUpdate", e);
            throw new TaskFailException(3000, e);
        }finally{
        	// The result set and statement go back to the task manager on every path, including
        	// failures.
        	tm.closeConnection(rs, pstmt);
        }
        return true;
    }
	
	// 항상 갱신을 허용한다
	public static boolean canUpdateReceiptApprID(TManagerIF tm, HS_ID sendId, HS_ID hsReceiptApprID){
		return true;
	}
	
	/**
	 * The first id's first 18 characters set the expected prefix, and any later id that differs
	 * fails with 1018. An empty list passes, and an id string shorter than 18 characters throws
	 * StringIndexOutOfBoundsException.
	 */
	public static void checkReceivedFileId(ArrayList fileTransInfo){
		String expectedSubId = null;
		for(Iterator iter = fileTransInfo.iterator(); iter.hasNext();){
			FileTransInfo transInfo = (FileTransInfo)iter.next();
			String subId = transInfo.hsFileID.toString().substring(0,18);
			if(expectedSubId==null){
				expectedSubId = subId;
				continue;
			}
			if(!expectedSubId.equals(subId)){
				throw new TaskFailException(1018);
			}
		}
	}
	
	public static void main(String[] args)
	{
		// Runs the file reader on one local path and discards the result.
		getHSIDFromHGNFile("f:\\v60\\00000041340000017101");
	}

}
