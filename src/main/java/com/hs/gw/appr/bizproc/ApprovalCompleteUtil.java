/*
 * Runs follow-up work once an approval finishes or a signer acts: it chooses mail receivers, sends
 * comment and completion notices, and prepares merge commands from the approval's HOX document. It
 * also picks the last signer, resolves after-viewers, and records send dates and absence flags.
 * Most methods change nothing in the database directly. They queue commands or DML on the
 * TManagerIF, so the writes happen only when that transaction manager runs them. Several methods
 * read the HOX file through tm.openFile and either parse it to a DOM (getDomRoot) or stream it to
 * HoxParserImpl (getComment).
 */
package com.hs.gw.appr.bizproc;

import com.hs.frmwk.adapters.rmengine.RMMailSender;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.xml.dom.Element;
import com.hs.gw.GWConstants;
import com.hs.gw.TaskFailException;
import com.hs.gw.appr.dao.ApprDAO;
import com.hs.gw.appr.dao.ApprFindDAOIF;
import com.hs.gw.appr.info.ApprFlowInfo;
import com.hs.gw.appr.info.ApprInfo;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.appr.info.DocumentInfo;
import com.hs.gw.appr.info.ParticipantInfo;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.InitProperty;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.dao.DMLMaker;
import com.hs.gw.common.log.EL;
import com.hs.gw.multiserver.bizproc.MultiServerApprUtil;
import com.hs.gw.org.dao.OrgFindDAOIF;
import com.hs.gw.send.dao.SendFindDAOIF;
import com.hs.gw.send.info.SendInfo;
import com.hs.gw.service.command.CommandContext;
import com.hs.gw.service.fmanager.util.HDFile;
import com.hs.gw.service.fmanager.util.OpenFileUtil;
import com.hs.gw.service.notify.ctrl.Notify;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.service.xml.hox.util.HOXElemTranslater;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;

public class ApprovalCompleteUtil {

	/**
	 * Shared by every static method here. All debug output is guarded by isDebugEnabled, so the
	 * string concatenation only happens when debug logging is on.
	 */
	public static Logger logger = Logger.getLogger(ApprovalCompleteUtil.class) ;
	
	/**
	 * Maps the option code to a receiver list of org strings: 0 means no one, 1 means the drafter,
	 * 2 means every participant except the current signer, and 3 means all participants. Any other
	 * value is reported and also yields null, and the comment-mail senders treat null as "send
	 * nothing".
	 */
	public static String[] getMailReceivers(HS_ID hsCurrentSignerID, int option, ApprovalInfo apprInfo) {
		if(logger.isDebugEnabled()) logger.debug("[ApprovalCompleteUtil.getMailReceivers] START, hsCurrentSignerID = "+hsCurrentSignerID) ;
		
		String[] receivers = null ;
		
		switch(option) {
			case 0 :  {
				receivers = null ;
				break ;
			}
			case 1 : {
				receivers = new String[] { apprInfo.getDrafterId().toOrgString() } ;
				break ;
			}
			case 2 : {
				receivers = (String[])apprInfo.getParticipantIDtoOrgStringExcept(hsCurrentSignerID).toArray(new String[0]) ;
				break ;
			}
			case 3 : {
				receivers = (String[])apprInfo.getAllParticipantIDtoOrgString().toArray(new String[0]) ;
				break ;
			}
			default : {
				// The error is only reported, and null is returned instead of throwing, so a bad
				// configuration value silently turns off the mail.
				EL.DisplayErrorCode(3000, "Invalid SendCommentMail value.", "[ApprovalCompleteUtil.getMailReceivers]") ;

				break ;
			}
		}
		
		if(logger.isDebugEnabled()) logger.debug("[ApprovalCompleteUtil.getMailReceivers] END, receivers = "+receivers) ;
		
		return receivers ;
	}
	
	/**
	 * Builds an UPDATE for the registration numbers and draft department name of the row whose
	 * orgapprid matches. It does not run the update: it wraps it in an ApprInfoUpdateCommand
	 * inside a CommandContext aimed at the participant's server and queues that on tm.
	 */
	public static void updateDocumentRegistNo(TManagerIF tm, ApprovalInfo ai, ParticipantInfo pi){
		int serverId = pi.nServerID;
		//HS_ID and docRegNo and RegNo
		HS_ID orgApprId = ai.hsApprID;
		String docRegNum = ai.szDocRegNo;
		String RegNum = ai.szRegNo;
		
		// Each text value is passed through escapeSqlLiteral before it is placed between single
		// quotes, so a quote inside the value does not end the literal.
		String sql =  "UPDATE approval SET regno = '"+escapeSqlLiteral(RegNum)+"' ,docregno = '"+escapeSqlLiteral(docRegNum)+"',orgdraftdeptname ='"+escapeSqlLiteral(ai.szDraftDeptName)+"' where orgapprid = '"+orgApprId.toString()+"'";
		
		CommandContext info = new CommandContext();
		ApprInfoUpdateCommand action = new ApprInfoUpdateCommand();
		action.setQuery(sql);
		info.setCommand(action);
		info.addServer(serverId);
		tm.addCommandContext(info);
	}
	
	// 문자열 리터럴 안의 작은따옴표를 이스케이프한다.
	private static String escapeSqlLiteral(String value) {
		// String.valueOf turns a null value into the text "null", so a null field is written as
		// that word rather than as SQL NULL. For example, O'Neil becomes O''Neil.
		return String.valueOf(value).replace("'", "''");
	}
	
	/**
	 * Order matters here. It first syncs the multi-server data from the department approval into
	 * the original, then confirms the original's line, runs completion only if that confirm
	 * finished the approval, and saves last. A nonzero rc from either step throws before
	 * ApprInfoSetSql, so no receipt data is saved for a failed run.
	 */
	public static void continueOriginalApproval(TManagerIF tm, ApprovalInfo originalAi, ApprovalInfo deptAi, Notify notify) {
		if(logger.isDebugEnabled()) logger.debug("[ApprovalCompleteUtil] continueOriginalApproval started..");
		
		MultiServerApprUtil.updateMultiServer(deptAi, originalAi) ;
		
		ApprLine line = new ApprLine(originalAi, tm, notify);
		int rc = line.procConfirm();
		if (0 != rc) throw new TaskFailException(rc, "exception occured while procConfirm with" + " rc : " + rc);
		
		if ( originalAi.isFinished()){
			ApprComplete comp = new ApprComplete(originalAi, tm, notify);
			rc = comp.procMainForComplete();
			if (0 != rc) throw new TaskFailException(rc, "exception occured while procMainForComplete with" + " rc : " + rc);
		}
		
		// 접수처리 정보 저장
		ApprDAO.ApprInfoSetSql(originalAi, tm);
		if(logger.isDebugEnabled()) logger.debug("[ApprovalCompleteUtil] continueOriginalApproval finished..");
	}
	
	/**
	 * Loads the approval by ID into a new ApprovalInfo. Any nonzero rc from
	 * ApprUtil.getApprovalInfo becomes a TaskFailException carrying that rc, so callers never
	 * receive a partly filled object.
	 */
	public static ApprovalInfo getOriginalApprovalInfo(TManagerIF tm, HS_ID originalId) {
		ApprovalInfo originalAi = new ApprovalInfo();
		int rc = ApprUtil.getApprovalInfo(tm, originalId, originalAi); 
		if(0 != rc)  throw new TaskFailException(rc, "[AuditUtil] exception occured @ isRecordAudit while getApproval " + originalId);
		return originalAi;
	} 
	
	/**
	 * Asks ApprUtil for the cell name of the last signer, then looks that cell up in the HOX DOM.
	 * The result can be whatever HoxDomUtil.getSignCell returns for a missing cell.
	 */
	public static Element getSignElement(Element root, ApprovalInfo ai){
		
		 StringHolder SignCellNameHolder = new StringHolder();
         ApprUtil.getLastSignerCellName(ai, SignCellNameHolder);
         
         String SignCellName = SignCellNameHolder.getValue();
		
		Element signCell = HoxDomUtil.getSignCell(root, SignCellNameHolder.getValue());
		
		return signCell;
	}
	
	/**
	 * Reads the InheritHComment setting. A value of 1 passes a null user to getCommentCells, the
	 * same as case 1 of getCommentElements. Any other value restricts the lookup to the last
	 * participant's signer ID.
	 */
	static Element getCommentElement(Element root, ApprovalInfo info) {
		boolean lastComment = InitProperty.getProfileInt("Sanction", "InheritHComment", 0)==1;

		String userId = null;
		if ( !lastComment) userId = getLastSignerIDInAuditDept(info).toString();
		
		return HoxDomUtil.getCommentCells(root, userId);
	}
	
	/**
	 * Returns a map from user-ID string to comment element, chosen by InheritHComment. With 0,
	 * only the last participant's cell is kept, under that signer's ID. With 1, the cells found
	 * with a null user are kept under the string of a freshly built HS_ID. With 2, every entry
	 * from getAllCommentCells is copied. Null lookups add nothing, so the map may be empty but is
	 * never null.
	 */
	public static HashMap getCommentElements(Element root, ApprovalInfo info) {
		if(logger.isDebugEnabled()) logger.debug("[ApprovalCompleteUtil.getCommentElements] START");
		
		HashMap result = new HashMap();
		
		int nInheritHComment = InitProperty.getProfileInt("Sanction", "InheritHComment", 0);
		if(logger.isDebugEnabled()) logger.debug("[ApprovalCompleteUtil.getCommentElements] nInheritHComment = "+nInheritHComment);
		
		String userID = null ;
		Element element = null ;
		switch (nInheritHComment) {
			case 0: { // 감사팀장의 의견만 상위로 전송
				userID = getLastSignerIDInAuditDept(info).toString();
				element = HoxDomUtil.getCommentCells(root, userID);
				if(null != element) result.put(userID, element) ;
				break ;
			}
			case 1: { // 감사팀의 의견을 상위로 전송
				element = HoxDomUtil.getCommentCells(root, null);
				if(null != element) result.put((new HS_ID()).toString(), element) ;
				break ;
			}
			case 2: { // 전체 보류의견을 상위로 전송
				HashMap commentCells = HoxDomUtil.getAllCommentCells(root);
				if(null != commentCells) result.putAll(commentCells) ;
				break ;
			}
			
			default : {
				// An unsupported setting is reported without throwing, and the method returns the
				// empty map.
				EL.DisplayErrorCode(3007, "InheritHComment에 지원하지 않는 값이 설정되었습니다.", "[ApprovalCompleteUtil.getCommentElements]");
				break ;
			}
		}
		
		if(logger.isDebugEnabled()) logger.debug("[ApprovalCompleteUtil.getCommentElements] END, result.size() = "+result.size());
		
		return result ;
	}
	
	/**
	 * Takes the last entry of the full participant list from ApprUtil.getAllParticipant. The list
	 * must hold at least one participant, or get(size - 1) throws IndexOutOfBoundsException.
	 */
	private static HS_ID getLastSignerIDInAuditDept(ApprovalInfo info) {
		if(logger.isDebugEnabled()) logger.debug("[ApprovalCompleteUtil.getLastSignerIDInAuditDept] START, hsApprID = "+info.hsApprID) ;
		
        ArrayList participants = ApprUtil.getAllParticipant(info) ;

        ParticipantInfo participant = (ParticipantInfo) participants.get(participants.size() - 1) ;
        
        if(logger.isDebugEnabled()) logger.debug("[ApprovalCompleteUtil.getLastSignerIDInAuditDept] END, RESULT signerID = "+participant.hsSignerID) ;
        
        return participant.hsSignerID ;
	}	
	
	/**
	 * Hands the completion mail to an external mailer through files rather than sending it itself.
	 * It copies the body document into the ext folder and unzips it there. It then writes a .body
	 * text file and a .msg descriptor that points to the body file and to the unzipped document as
	 * attachment 0, and finally writes an empty file with the same .msg name under ext/snap. It
	 * returns 0 on success, the rc of openFile or unzip, 3202 when there is no body document, or
	 * 3000 for any exception.
	 */
	public static int sendMailWhenComplete(TManagerIF tm, ApprovalInfo apprInfo, ParticipantInfo senderInfo, String[] receivers) {
		int rc = 0 ;
		String snapFilePath ;
		
		if(logger.isDebugEnabled()) logger.debug("[ApprCompleteUtil.sendMailWhenComplete] START") ;
		
		try {
			// The ext folder sits under the jhoms.user.home system property. If that property is
			// unset, String concatenation yields a path starting with "null".
			String extPath = System.getProperty("jhoms.user.home") + File.separator + "hip" 
											+ File.separator + "data" + File.separator + "ext" ;
			
			HDFile.makeDirectory(extPath) ;
			HDFile.makeDirectory(extPath + File.separator + "snap") ;
			
			// The file-name prefix uses the YYYYMMDDHH24MISS time format plus the approval ID. The
			// .msg file's ATTP_0 names this prefix, so the unzipped document must keep this name.
			String approvalBodyFileName = (new HDDate()).toString("YYYYMMDDHH24MISS") + "_" + apprInfo.hsApprID.toString() ;
			StringHolder targetPath = new StringHolder() ;
			targetPath.setValue(extPath + File.separator + approvalBodyFileName) ;
			
			DocumentInfo di = apprInfo.getBodyDocumentInfo() ;
			
			if(di != null) {
				// 파일 읽어오기.
				rc = tm.openFile(1, 2, di.hsObjectID, targetPath) ;
				
				if(0 == rc) {
					// 문서함 파일 unzip하기.
					rc = OpenFileUtil.unzip(targetPath.getValue()) ;
					
					if(0 == rc) {
						// 본문 내용 만들고 ext 폴더에 파일로 쓴다.
						String bodyFileName = "0_" + (new HDDate()).toString("YYYYMMDDHH24MISS") + "_" + apprInfo.hsApprID.toString() + ".body" ;
						StringBuffer mailBody = new StringBuffer() ;
						
						mailBody.append(apprInfo.szTitle).append("  결재 완료 되었습니다.").append("\n") ;
						mailBody.append("관련 결재문서는 문서함에서 확인하실 수 있습니다.").append("\n") ;
						
						HDFile.save(extPath + File.separator + bodyFileName, mailBody.toString()) ;
						
						// msg 파일 내용 만들고 ext 폴더에 쓴다.
						String msgFileName = "2_" + (new HDDate()).toString("YYYYMMDDHH24MISS") + "_" + apprInfo.hsApprID.toString() + ".msg" ;
						StringBuffer msgBody = new StringBuffer() ;
						
						msgBody.append("APP=1").append("\n") ;
						msgBody.append("SENDER_ID=").append(senderInfo.hsSignerID.toOrgString()).append("\n") ;
						msgBody.append("SUBJECT=[결재완료] ").append(apprInfo.szTitle).append("\n") ;
						msgBody.append("BODY_PHY_FILE_NAME=").append(bodyFileName).append("\n") ;
						msgBody.append("ATT_CNT=1").append("\n") ;
						msgBody.append("ATTN_0=").append(HOXElemTranslater.getFileName(1, apprInfo.cWordType, "")).append("\n") ;
						msgBody.append("ATTP_0=").append(approvalBodyFileName).append("\n") ;
						// A null receivers array makes arrayToString throw NullPointerException.
						// The outer catch turns that into rc 3000 after the .body file is already
						// written.
						msgBody.append("TO_ID=").append(arrayToString(receivers, ";")).append("\n") ;
						
						HDFile.save(extPath + File.separator + msgFileName, msgBody.toString()) ;
						
						// snap 폴더에 같은 이름의 빈 파일을 만든다.
						snapFilePath = extPath + File.separator + "snap" ;
						if(logger.isDebugEnabled()) logger.debug("[ApprCompleteUtil.sendMailWhenComplete] snap file path = "+snapFilePath + File.separator + msgFileName) ;
						
						// The empty file under snap reuses the .msg file name. It is written only
						// after the .msg file has been saved.
						HDFile.save(extPath + File.separator + "snap" + File.separator + msgFileName, "") ;
						
						if(logger.isDebugEnabled()) logger.debug("[ApprCompleteUtil.sendMailWhenComplete] SUCCESS!!! "+extPath + File.separator + msgFileName) ;
						
					} else {
						EL.DisplayErrorCode(rc, "OpenFileUtil.unzip() is failed.", "[ApprCompleteUtil.sendMailWhenComplete]") ;
					}
				} else {
					EL.DisplayErrorCode(rc, "tm.openFile() is failed.", "[ApprCompleteUtil.sendMailWhenComplete]") ;
				}
			} else {
				rc = 3202 ;
				EL.DisplayErrorCode(rc, "apprInfo.getBodyDocumentInfo() is failed.", "[ApprCompleteUtil.sendMailWhenComplete]") ;
			}	
		} catch(Exception e) {
			rc = 3000 ;
			EL.DisplayErrorCode(rc, "Exception occurred.", "[ApprCompleteUtil.sendMailWhenComplete]", e) ;
		}
		
		if(logger.isDebugEnabled()) logger.debug("[ApprCompleteUtil.sendMailWhenComplete] END, rc = "+rc) ;
		
		return rc ;
	}
	
	/**
	 * Joins the array with the delimiter. For example, {"a","b","c"} with ";" gives "a;b;c". The
	 * delimiter is added only once the buffer is non-empty, so leading empty strings are dropped
	 * without a separator: {"", "b"} gives "b".
	 */
	private static String arrayToString(String[] array, String delimiter) {
		StringBuffer result = new StringBuffer() ;
		
		int iEnd = array.length ;
		for(int i = 0; i < iEnd; i++) {
			if(result.length() > 0) {
				result.append(delimiter) ;
			}
			
			result.append(array[i]) ;
		}
		
		return result.toString() ;
	}
	
	/**
	 * Mails the sender's held comment, read from the approval's HOX file, to the receivers. It
	 * returns quietly when there are no receivers or no comment. The body differs from
	 * sendCommentMail only in its subject and labels.
	 */
	public static void sendPostponeCommentMail(TManagerIF tm, ApprovalInfo ai, ParticipantInfo mailSender, String [] receivers) {
		if(logger.isDebugEnabled()) logger.debug("[ApprovalCompleteUtil.sendPostponeCommentMail] START, mailSender.szSignerName = "+mailSender.szSignerName
				+", mailSender.hsSignerID = "+mailSender.hsSignerID.toString()) ;
		if(null == receivers || 0 == receivers.length) return ;
		
		String comment = getComment(tm, mailSender.hsSignerID, ai.hsApprID) ;
		if(null == comment) {
			if(logger.isDebugEnabled()) logger.debug("[ApprovalCompleteUtil.sendPostponeCommentMail] no comment") ;
			return ;
		}
		
		if(logger.isDebugEnabled()) logger.debug("[ApprovalCompleteUtil.sendPostponeCommentMail] last signer's comment : "+comment) ;
		
		String subject = "결재자 보류의견 추가 통지";
		StringBuffer content = new StringBuffer("아래 결재문서에 결재자 보류의견이 추가되었습니다. 참고하시기 바랍니다.\n\n") ;

		// Approval type 3 shows szOrgRegNo as the registration number, and every other type shows
		// szRegNo. sendCommentMail uses the same rule.
		if ( ai.ulApprovalType == 3){
			content.append("\t-생산등록번호 : ").append(ai.szOrgRegNo).append("\n\n") ;
		}else {
			content.append("\t-생산등록번호 : ").append(ai.szRegNo).append("\n\n") ;
		}
				
		content.append("\t-제목 : ").append(ai.szTitle).append("\n\n") ;
		content.append("\t-결재의견자 : ").append(mailSender.szPosition).append(" ").append(mailSender.szSignerName).append("\n\n") ;
		content.append("\t-보류의견 : ").append(comment);
		
		if(logger.isDebugEnabled()) logger.debug("[ApprovalCompleteUtil.sendPostponeCommentMail] content = "+content.toString()) ;
		
		sendRMMail(mailSender, receivers, subject, content.toString()) ;
		if(logger.isDebugEnabled()) logger.debug("[ApprovalCompleteUtil.sendPostponeCommentMail] finished.. ");
		
	}
	
	/**
	 * Works the same way as sendPostponeCommentMail, but with the general comment subject and
	 * label. It returns before any file access when receivers is null or empty.
	 */
	public static void sendCommentMail(TManagerIF tm, ApprovalInfo ai, ParticipantInfo mailSender, String [] receivers) {
		if(logger.isDebugEnabled()) logger.debug("[ApprovalCompleteUtil.sendCommentMail] START, mailSender.szSignerName = "+mailSender.szSignerName
				+", mailSender.hsSignerID = "+mailSender.hsSignerID.toString()) ;
		if(null == receivers || 0 == receivers.length) return ;
		
		String comment = getComment(tm, mailSender.hsSignerID, ai.hsApprID) ;
		if(null == comment) {
			if(logger.isDebugEnabled()) logger.debug("[ApprovalCompleteUtil.sendCommentMail] no comment") ;
			return ;
		}
		
		if(logger.isDebugEnabled()) logger.debug("[ApprovalCompleteUtil.sendCommentMail] last signer's comment : "+comment) ;

		String subject = "결재자 의견 추가 통지";
		StringBuffer content = new StringBuffer("아래 결재문서에 결재자 의견이 추가되었습니다. 참고하시기 바랍니다.\n\n") ;

		if ( ai.ulApprovalType == 3){
			content.append("\t-생산등록번호 : ").append(ai.szOrgRegNo).append("\n\n") ;
		} else{
			content.append("\t-생산등록번호 : ").append(ai.szRegNo).append("\n\n") ;
		}
		content.append("\t-제목 : ").append(ai.szTitle).append("\n\n") ;
		content.append("\t-결재의견자 : ").append(mailSender.szPosition).append(" ").append(mailSender.szSignerName).append("\n\n") ;
		content.append("\t-의견 : ").append(comment);
		
		if(logger.isDebugEnabled()) logger.debug("[ApprovalCompleteUtil.sendCommentMail] content = "+content.toString()) ;
		
		sendRMMail(mailSender, receivers, subject, content.toString()) ;
		if(logger.isDebugEnabled()) logger.debug("[ApprovalCompleteUtil.sendCommentMail] finished.. ");
	}
	
	/**
	 * Opens the approval's HOX file and extracts the given signer's comment. Every failure,
	 * including the TaskFailException thrown for a failed open, is caught and logged here, so
	 * callers see only null and skip the mail.
	 */
	private static String getComment(TManagerIF tm, HS_ID hsSignerID, HS_ID hsApprID) {
		if(logger.isDebugEnabled()) logger.debug("[ApprovalCompleteUtil.getComment(3)] START, hsSignerID = "+hsSignerID+", hsApprID = "+hsApprID) ;
		
		String comment = null ;

		try {
			StringHolder hoxPath = new StringHolder() ;
			
			int rc = tm.openFile(1, 2, 2, 0, hsApprID, hoxPath) ;
			
			if(GWConstants.isFail(rc)) {
				throw new TaskFailException(1001, "open hox file : " + hsApprID) ;
			}
			
			comment = getComment(hoxPath.getValue(), hsSignerID.toString()) ;
		} catch(Exception e) {
			logger.error("[ApprovalCompleteUtil.getComment(3)] error", e) ;
		}
		
		if(logger.isDebugEnabled()) logger.debug("[ApprovalCompleteUtil.getComment(3)] END, comment = "+comment) ;
		
		return comment ;
	}	
	
	/**
	 * The sender ID is the mail sender's org string. An IOException from send is logged and
	 * rethrown as a TaskFailException, which is unchecked, so it propagates out of both
	 * comment-mail methods.
	 */
	private static void sendRMMail(ParticipantInfo mailSender, String [] receivers, String subject, String content) {
		RMMailSender sender = new RMMailSender();
		sender.setSenderId(mailSender.hsSignerID.toOrgString());
		sender.setToList(receivers);
		sender.setSubject(subject);
		sender.setContent(content);
		
		try {
			sender.send();
		} catch (IOException e) {
			logger.error("[ApprovalCompleteUtil.sendRMMail] exception occured while sending RMMail..."+e.getMessage());
			throw new TaskFailException(e);
		}
	}
	
	/**
	 * Streams the file into HoxParserImpl, which is built for one signer ID, decodes it as euc-kr,
	 * and returns that signer's comment text. Any exception is logged and leaves the result null.
	 */
	public static String getComment(String fileName, String signerId) 
	{
		BufferedInputStream bis = null;
		FileInputStream fis = null;

		String comment = null;
		
		HoxParserImpl parser = new HoxParserImpl(signerId) ;
		try 
		{
			File file = new File(fileName);
			
			fis = new FileInputStream(file);
			bis = new BufferedInputStream(fis);
			
			parser.parse(bis, "euc-kr");
			comment = parser.getCommentText() ;
		} 
		catch(Exception e) 
		{
			logger.error("[ApprovalCompleteUtil.getComment]", e);
		}
		finally
		{
			// Closing the BufferedInputStream also closes the wrapped FileInputStream, so the
			// second close that follows has no further effect on an already closed stream.
			if(null != bis) {
				try {
					bis.close();
				} catch (Exception e) {
					logger.error("bis.close() error");
				}
			}
			
			if(null != fis) {
				try {
					fis.close();
				} catch (Exception e) {
					logger.error("fis.close() error");
				}
			}
		}
		
		return comment ;
	}
	
    /**
     * Unlike getComment, this throws instead of returning null: code 1001 for any nonzero open rc,
     * and 1013 when the HOX cannot be parsed into a DOM.
     */
    private static Element getDomRoot(TManagerIF tm, HS_ID apprId) {
        StringHolder hoxPath = new StringHolder();
        int rc = tm.openFile(1, 2, 2, 0, apprId, hoxPath);
        if (rc != 0)
            throw new TaskFailException(1001, "open hox file : " + apprId);

        Element root = HoxDomUtil.getDomRoot(hoxPath.getValue());
        if (root == null)
            throw new TaskFailException(1013, "can not parse original hox : " + apprId);

        return root;
    }	

	/**
	 * Stores the chosen last signer on the approval: field 35 gets the name resolved by
	 * ApprUtil.getLastSignerName and field 34 gets the signer ID. If no signer is chosen, the
	 * approval's own participant is used, which must not be null.
	 */
	public static void setLastApprovalSigner(TManagerIF tm, ApprovalInfo ai) {
		ParticipantInfo participant = getLastApprovalSigner(ai) ;
		if(null == participant) {
			participant = ai.getParticipantInfo() ;
		}

		SetField.setAttr(ai, 35, ApprUtil.getLastSignerName(tm, participant.hsSignerID, participant.szSignerName)) ;
		SetField.setAttr(ai, 34, participant.hsSignerID) ;
	}
	
	/**
	 * For a general receipt, SetLastApproval (default true) picks between the approval's own
	 * participant (true) and the lowest-level signer (false). For any other type, the approval's
	 * last approval signer is used whatever the setting is.
	 */
	public static ParticipantInfo getLastApprovalSigner(ApprovalInfo ai) {
		boolean useLastSigner = InitProperty.getProfileBool("Sanction", "SetLastApproval", true) ;
		
		ParticipantInfo participant = null ;
		if(!useLastSigner && isGeneralReceipt(ai)) {
			participant = ai.getLowestSignerLevel() ;
		} else if(isGeneralReceipt(ai)) {
			participant = ai.getParticipantInfo() ;
		} else {
			participant = ai.getLastApprovalSigner() ;
		}
		
		return participant ;
	}	
	
    /**
     * An approval type is a general receipt when its registration status, as mapped by ApprUtil,
     * is 50.
     */
    public static boolean isGeneralReceipt(ApprovalInfo ai) {
        return (ApprUtil.getRegStatusByApprovalType(ai.ulApprovalType) == 50);
    } 	
    
    /**
     * Looks up the send record by ID and returns its receiver ID. It returns null when the lookup
     * rc is not 0, so callers must handle null.
     */
    public static HS_ID getOrgParticipant(TManagerIF tm, HS_ID sendId) {
    	int rc = 3000 ;
    	HS_ID hsRecID = null ;
    	
    	SendFindDAOIF finder = DAOFactory.getDAOFactory().getSendFindDAO() ;
    	SendInfo sendInfo = new SendInfo() ;
    	sendInfo.bs.set(0) ;
    	
    	rc = finder.getOneSendInfo(sendInfo, sendId, tm) ;
    	if(0 == rc) {
    		hsRecID = sendInfo.hsRecID ;
    	}
    	
    	return hsRecID ;
    }
    
    /**
     * Fills a department merge command. The sign cell comes from this approval's own HOX, but the
     * command targets the original approval ID. A missing participant throws here, whereas
     * initMergeCommand passes null through.
     */
    public static void initDeptMergeCommand(TManagerIF tm, MergeCommand command, ApprovalInfo ai) {
        Element root = getDomRoot(tm, ai.hsApprID);
        Element signElement = getSignElement(root, ai);
        command.setSignElement(signElement);
        
        HS_ID participant = getOrgParticipant(tm, ai.hsSendID) ;
        if(null == participant) {
        	throw new TaskFailException("[ApprovalCompleteUtil] can not find participant from send table") ;
        }
        command.setParticipantId(participant);
    	
        command.setApprId(ai.hsOrgApprID);
        command.setApprovalDate(ai.tApprovalDate);    	
    }
    
	/**
	 * Like initDeptMergeCommand, but it also attaches the comment elements chosen by
	 * InheritHComment, and only when the map is non-empty. The participant ID may be null if the
	 * send record was not found.
	 */
	public static void initMergeCommand(TManagerIF tm, MergeCommand command, ApprovalInfo ai) {
        Element root = getDomRoot(tm, ai.hsApprID);

        Element signElement = getSignElement(root, ai);    // 서명셀 정보의 근거
        command.setSignElement(signElement);

        HashMap commentElements = getCommentElements(root, ai) ;
        if(null != commentElements && 0 < commentElements.size()) {
        	command.setCommentElements(commentElements) ;
        }
        
        HS_ID participant = getOrgParticipant(tm, ai.hsSendID) ;
        command.setParticipantId(participant);

        command.setApprId(ai.hsOrgApprID);
        command.setApprovalDate(ai.tApprovalDate);
	}

	public static void enrollReferenceTypeUser(TManagerIF tm, ApprovalInfo ai){	
		
	}
	
	/**
	 * Collects a signer-ID-to-name map of users who may view the document afterwards. Duplicate
	 * IDs simply overwrite the same entry.
	 */
	public static Map getAfterViewers(ApprovalInfo ai, TManagerIF tm){
		Map viewerMap = new HashMap();
		
		// The scan starts one flow before the current one. For example, a flow index of 3 starts
		// at 2, and an index of 0 gives -1, which is raised back to 0.
		int i = ai.nApprFlowIndex - 1;
		if (i < 0) i = ai.nApprFlowIndex;
		int iEnd = ai.aApprFlowInfo.size();
		for (; i < iEnd; i++) {
			ApprFlowInfo flow = (ApprFlowInfo)ai.aApprFlowInfo.get(i);
			Iterator iter = flow.aParticipantInfo.iterator();
			while (iter.hasNext()) {
				ParticipantInfo participant = (ParticipantInfo)iter.next();
				if (participant.isUserRefer())
					viewerMap.put(participant.hsSignerID, participant.szSignerName);
			}
		}		

		boolean absenteeReferable = InitProperty.getProfileBool("Sanction", "AbsenteeReferable", true) ;
		boolean afterDeciderReferable = InitProperty.getProfileBool("Sanction", "AfterDeciderReferable", true);
		if(logger.isDebugEnabled()) logger.debug("[ApprovalCompleteUtil.getAfterViewers] AbsenteeReferable : "+absenteeReferable+" and AfterDeciderReferable : "+afterDeciderReferable) ;
		
		ArrayList participants = ApprUtil.getAllParticipant(ai) ;
		Iterator iter =participants.iterator() ;
		
		// This flag turns on only after a participant whose approval type is 4100 has been
		// processed. That participant never qualifies itself; only the no-sanction users after it
		// are added and marked.
		boolean viewAfterDAEKYUL = false;
		while(iter.hasNext()) {
			ParticipantInfo participant = (ParticipantInfo)iter.next() ;
			
			// With AbsenteeReferable on, an agent signer adds the absent original signer rather
			// than itself. Because of the else, such a participant is never also handled by the
			// after-decider branch.
			if ( participant.isAgentSigner() && absenteeReferable ) { // 대리 결재자의 경우 원 결재자(부재자)를 등록
				viewerMap.put(participant.hsOrgSignerID, participant.szOrgSignerName);
			} else 	if ( viewAfterDAEKYUL && afterDeciderReferable && participant.hsSignerID.isUserID() && participant.isUserNoSanc() ) {
				viewerMap.put(participant.hsSignerID, participant.szSignerName);
				setApprovalStatusNow(tm, participant);
			}
			
			if ( participant.ulApprovalType == 4100)
				viewAfterDAEKYUL = true;
			
			// Stops the whole scan at the first participant who is a
			// viewer-after-exclusive-decision or a known user. Later participants, including later
			// current referrers, are never examined.
			if ( participant.isUserViwerAfterExclusiveDecision() || participant.isUserKnown()){
				break;
			}
			
			if ( participant.isNow() && participant.isUserRefer()){
				if(logger.isDebugEnabled())
		         logger.debug("[ApprovalCompleteUtil.getAfterViewers]"+participant.szSignerName + "("+participant.hsSignerID+")는 참조자 입니다.");
				viewerMap.put(participant.hsSignerID, participant.szSignerName);			
			}
		}

		if(logger.isDebugEnabled()) logger.debug("[ApprovalCompleteUtil.getAfterViewers] viewerMap = "+viewerMap) ;
		
		return viewerMap;
	}
	
	/**
	 * Queues an update rather than writing directly. It builds a bare ParticipantInfo holding only
	 * the key fields (approval ID, signer sequence, line type, seq) with status 4, so DMLMaker
	 * updates just that row's status.
	 */
	private static void setApprovalStatusNow(TManagerIF tm, ParticipantInfo participant) {
		ParticipantInfo pi = new ParticipantInfo();

		pi.setOPType(2);
		pi.setAttr(6);

		pi.ulApprovalStatus = 4;
		pi.hsApprID.set(participant.hsApprID);
		pi.uwSignerSeq = participant.uwSignerSeq;
		pi.cLineType = participant.cLineType;
		pi.uwSeq = participant.uwSeq;

		DMLMaker.setSql(pi, tm);	
	}
	
	/**
	 * Sets the send date only when none is recorded yet. The in-memory approval and the database
	 * row are both updated, and the database write is queued on tm. If info is not an
	 * ApprovalInfo, the approval is first loaded by ID, and a failed load throws.
	 */
	public static void setSendDate(TManagerIF tm, ApprInfo info, HS_ID apprId, HDDate date){	
		if(logger.isDebugEnabled()) logger.debug("[ApprovalCompleteUtil] setSendDate called with apprId"+apprId);
		
		ApprovalInfo ai;
		if (info instanceof ApprovalInfo) {
			ai = (ApprovalInfo)info;
		} else {
			ApprFindDAOIF finder = DAOFactory.getDAOFactory().getApprFindDAO() ;
			ai = new ApprovalInfo();
			ai.setAttr(37);
			int rc = finder.getApprovalInfoByApprID(tm, apprId, ai);
			if ( rc != 0)
				throw new TaskFailException(rc, "[ApprovalCompleteUtil.setSendDate] exception occured while getting getApprovalInfo") ;
		}		
		
		if (ai.tSendDate.isNull()) {
			SetField.setAttr(ai, 37, date);
			ApprovalInfo updateAi = new ApprovalInfo();
			// The update row is keyed by the apprId parameter, not by ai.hsApprID, so both must
			// refer to the same approval.
			updateAi.hsApprID = apprId;		
			updateAi.setOPType(2);
			SetField.setAttr(updateAi, 37, date);
			DMLMaker.setSql(updateAi, tm);	
		}
	}	
	
	/**
	 * 결재선 내 모든 결재자의 부재 여부를 설정하고 DB에 저장하는 함수.
	 */
	public static int setAllParticipantAbsFlag(TManagerIF tm, ApprovalInfo ai) {
		if(logger.isDebugEnabled()) logger.debug("[ApprovalCompleteUtil.setAllParticipantAbsFlag] START, hsApprID = "+ai.hsApprID) ;
		
		int rc = 0 ;
		
		// getAbs fills absFlags keyed by signer ID, where the value "1" means absent. Each absent
		// participant then gets its signless code and flag set in memory, and an update of fields
		// 14 and 11 is queued.
		ArrayList pis = ApprUtil.getAllParticipant(ai);
				
		HashMap absFlags = new HashMap();
				
    	OrgFindDAOIF orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();
    	rc = orgDao.getAbs(tm, pis, absFlags) ;
        
        //부재자 코드 업데이트
		if(0 == rc) {
			ParticipantInfo pi = null ;
			String szAbsF = null ;
			ParticipantInfo upi = null ;
	    	StringHolder shSignlessCode = null ;

	    	int iEnd = pis.size() ;
			for(int i = 0; i < iEnd; i++) {
				pi = (ParticipantInfo)pis.get(i) ;
				
				szAbsF = (String)absFlags.get(pi.hsSignerID) ;
				if("1".equals(szAbsF)) {
			    	shSignlessCode = new StringHolder() ;
			    	rc = orgDao.getSignlessCode(tm, pi.hsSignerID, shSignlessCode) ;
			    	if(0 != rc) {
			    		EL.DisplayErrorCode(rc, "orgDao.getSignlessCode() is failed. pi.hsSignerID = "+pi.hsSignerID, "[ApprovalCompleteUtil.setAllParticipantAbsFlag]") ;
			    		// A failed signless-code lookup stops the loop and returns that rc.
			    		// Updates already queued for earlier participants stay on tm.
			    		break ;
			    	}
			    	
			    	pi.fAbsentFlag = (byte)'1';
			    	pi.szSignlessCode = shSignlessCode.getValue() ;
			    	
					upi = new ParticipantInfo();
					upi.hsApprID = pi.hsApprID;
					upi.uwSignerSeq = pi.uwSignerSeq;
					upi.cLineType = pi.cLineType;
					upi.uwSeq = pi.uwSeq;
		    		
		    		upi.setOPType(2);
		    		SetField.setAttr(upi, 14, shSignlessCode.getValue());
		    		SetField.setAttr(upi, 11, (byte)'1');
		    		DMLMaker.setSql(upi, tm);	
		    		
		    		if(logger.isDebugEnabled()) logger.debug("[ApprovalCompleteUtil.setAllParticipantAbsFlag] "+pi.szSignerName+"("+pi.hsSignerID+")는 부재입니다.") ;
				} else {
					if(logger.isDebugEnabled()) logger.debug("[ApprovalCompleteUtil.setAllParticipantAbsFlag] "+pi.szSignerName+"("+pi.hsSignerID+")는 부재가 아닙니다.") ;
				}
			}
			
		} else {
			EL.DisplayErrorCode(rc, "orgDao.getAbs() is failed.", "[ApprovalCompleteUtil.setAllParticipantAbsFlag]") ;
		}
		
		if(logger.isDebugEnabled()) logger.debug("[ApprovalCompleteUtil.setAllParticipantAbsFlag] END, rc = "+rc) ;
		
		return rc ;
	}
}
