/*
 * Queues electronic-audit records for one approval document as SQL statements on a TManagerIF
 * transaction; none of the methods here execute SQL themselves. insertEAudit builds a single
 * EAUDIT row from ApprovalInfo. To fill it, it derives a business-unit code from the
 * classification number, looks up folder and business-unit names through DAOs, and may read a
 * reject comment from the document's hox XML. insertAllEAuditParticipant takes the PARTICIPANT
 * insert that DMLMaker generates for each participant and rewrites it to target
 * EAUDIT_PARTICIPANT, while deleteEAuditDataByApprID queues deletes for both tables. Lookup
 * helpers report failure by throwing TaskFailException, which insertEAudit turns into rc 3000.
 */
package com.hs.gw.ext.atorkr.bizproc;

import com.hs.gw.common.HDDate;
import com.hs.frmwk.fastfs.util.StringUtils;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.xml.dom.Element;
import com.hs.frmwk.xml.dom.util.XPathUtil;
import com.hs.gw.GWConstants;
import com.hs.gw.TaskFailException;
import com.hs.gw.appr.bizproc.ApprUtil;
import com.hs.gw.appr.bizproc.HoxDomUtil;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.appr.info.ParticipantInfo;
import com.hs.gw.cabinet.bizunit.dao.BizUnitFindDAOIF;
import com.hs.gw.cabinet.bizunit.info.BizUnitInfo;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.dao.DMLMaker;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.common.log.EL;
import com.hs.gw.send.info.SendInfo;
import com.hs.gw.service.fldr.dao.FldrFindDAOIF;
import com.hs.gw.service.fldr.info.FldrInfo;
import com.hs.gw.service.tmanager.TManagerIF;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class AtorkrUtil {

	static Logger logger = Logger.getLogger(AtorkrUtil.class);

	/**
	 * Queues one EAUDIT_PARTICIPANT insert per participant in list order. It stops at the first
	 * non-success rc and returns it, but statements already added to tm for earlier participants
	 * stay queued. An empty participant list returns 0.
	 */
	public static int insertAllEAuditParticipant(TManagerIF tm, ApprovalInfo ai) {
		//Start method
		int rc = 0;
		if( logger.isDebugEnabled() )
			logger.debug("[AtorkrUtil.insertAllEAuditParticipant] START");

		List participants = ApprUtil.getAllParticipant(ai);

		ParticipantInfo pi = null;
		int iEnd = participants.size();
		for(int i = 0 ; i < iEnd; i++) {
			pi = (ParticipantInfo)participants.get(i);

			// Each failing rc both ends the loop and becomes the method's result, so a later
			// success cannot overwrite an earlier failure.
			rc = insertEAuditParticipant(tm, pi);
			if( !GWConstants.isSuccess(rc) ) {
				EL.DisplayErrorCode(rc, "DMLMaker.getSql() is failed.", "[AtorkrUtil.insertEAuditParticipant]");
				break;
			}
			else {
				if( logger.isDebugEnabled() )
					logger.debug("[AtorkrUtil.insertEAuditParticipant] SUCCESS!!!");
			}
		}

		if( logger.isDebugEnabled() )
			logger.debug("[AtorkrUtil.insertAllEAuditParticipant] END, rc = " + rc);
		//end method
		return rc;
	}


	/**
	 * <pre>
	 * 개재물참여자 정보를 등록한다
	 *  - SQL문을 만들어서 TManager에 transaction을 추가한다.
	 * </pre>
	 *
	 * @param tm          Transaction 관리자
	 * @param pi          ParticipantInfo 객체
     *
	 * @return int형의 수행결과
	 *
	 */
	private static int insertEAuditParticipant(TManagerIF tm, ParticipantInfo pi) {
		//Start method
		int rc = 0;
		if( logger.isDebugEnabled() )
			logger.debug("[AtorkrUtil.insertEAuditParticipant] START");

		ArrayList	aParm	= new ArrayList();
		StringHolder	shSql	= new StringHolder();

		// The participant's op type is forced to 1 only for SQL generation. The backed-up value is
		// restored at the end whether or not getSql succeeded, so the caller's ParticipantInfo
		// comes back unchanged.
		int nOPTypeBackup = pi.GetOPType();
		pi.setOPType(1);

		rc = DMLMaker.getSql(pi, shSql, aParm);
		if(GWConstants.isSuccess(rc)) {
			String sql = shSql.getValue();
			// DMLMaker emits SQL for the PARTICIPANT table, and text substitution redirects that
			// same statement and its parameter list to EAUDIT_PARTICIPANT.
			sql = StringUtils.replace(sql, "PARTICIPANT", "EAUDIT_PARTICIPANT");
			tm.addTransaction(sql, aParm);

			if( logger.isDebugEnabled() )
				DAOUtil.dumpSQL(logger, "[AtorkrUtil.insertEAuditParticipant]", sql, aParm);

		}

		// This restore runs on both the success and failure paths, since nothing between the
		// backup and here returns early.
		pi.setOPTypeEnforce(nOPTypeBackup);

		if( logger.isDebugEnabled() )
			logger.debug("[AtorkrUtil.insertEAuditParticipant] END, rc = " + rc);

		//end method
		return rc;
	}

	/**
	 * Queues two deletes keyed by approval ID, one for EAUDIT and one for EAUDIT_PARTICIPANT. rc
	 * is never reassigned, so the method returns 0 whatever addTransaction reports.
	 */
	public static int deleteEAuditDataByApprID(TManagerIF tm, HS_ID hsApprID) {
		//Start method
		int rc = 0;
		if( logger.isDebugEnabled() )
			logger.debug("[AtorkrUtil.deleteEAuditDataByApprID] START, hsApprID = " + hsApprID);

		ArrayList			aParam		= new ArrayList();
		// Each pair fills the {0} and {1} slots of the pattern below, for example "DELETE FROM
		// EAUDIT WHERE APPRID = ?". Both statements share the single-element aParam list.
		String[][]			aTableKey	= { {"EAUDIT", "APPRID = ?"}, { "EAUDIT_PARTICIPANT", "APPRID = ?" } };
		MessageFormat	sqlform		= new MessageFormat("DELETE FROM {0} WHERE {1}");

		// hsApprID must be non-null; its string form binds the one placeholder in both statements.
		aParam.add(hsApprID.toString());

		int iEnd = aTableKey.length;
		for(int i = 0; i < iEnd; i++) {
			tm.addTransaction(true, sqlform.format(aTableKey[i]).toString(), aParam);

			if( logger.isDebugEnabled() )
				DAOUtil.dumpSQL(logger, "[AtorkrUtil.deleteEAuditDataByApprID]", sqlform.format(aTableKey[i]).toString(), aParam);
		}

		if( logger.isDebugEnabled() )
			logger.debug("[AtorkrUtil.deleteEAuditDataByApprID] END, rc = " + rc);
		//end method
		return rc;
	}

	/**
	 * <pre>
	 * EAUDIT(전자감사기본) 테이블에 Insert문을 만들어 트랜잭션에 추가한다.
	 * </pre>
	 *
	 * @param tm       Transaction관리자
	 * @param ai       ApprovalInfo 객체
	 * @param si       SendInfo 객체
	 * @param nAction  Action값
	 *
	 * @return rc  수행결과(int형)
	 *
	 */
	public static int insertEAudit(TManagerIF tm, ApprovalInfo ai, SendInfo si, int nAction) {
		//Start method
		int rc = 0;
		if( logger.isDebugEnabled() )
			logger.debug("[AtorkrUtil.insertEAudit] START, nAction = " + nAction);

		// Values bind by position, so the order of parameter.add calls below must follow this
		// column list exactly, ending with INDEXDATE.
		String sql = "INSERT INTO " 
				+  "EAUDIT ( " 
				+  "APPRID, " 
				+  "ACTION, " 
				+  "DOCREGNO, " 
				+  "TITLE, " 
				+  "DRAFTDATE, " 
				+  "APPROVALDATE, " 
				+  "DRAFTDEPTID, " 
				+  "DRAFTDEPTNAME, " 
				+  "DRAFTERNAME, " 

				+  "LASTSIGNERNAME, " 

				+  "ORGDRAFTDEPTID, " 
				+  "ORGDRAFTDEPTNAME, " 
				+  "BIZUNITCD, " 
				+  "BIZUNITNAME, " 

				+  "FOLDERID, " 
				+  "FLDRNAME, " 
				+  "PUBLICATION, " 
				+  "APPROVALTYPE, " 
				+  "APPROVALSTATUS, " 
				+  "PASSWORDFLAG, " 
				+  "RECEIVERS, " 
				+  "DRAFTSRC, " 
				+  "WORDTYPE, " 
				+  "HAND, " 
				+  "AUDITMARK, " 
				+  "AUDITREMARK, " 
				+  "MODIFYDOC, " 
				+  "RETURNREMARK, " 
				+  "RETURNHISTORY, " 
				+  "INDEXDATE  " 
				+  ") VALUES ( " 
				+  "?, " 
				+  "?, " 
				+  "?, " 
				+  "?, " 
				+  "?, " 
				+  "?, " 
				+  "?, " 
				+  "?, " 
				+  "?, " 
				+  "?, " 
				+  "?, " 
				+  "?, " 
				+  "?, " 
				+  "?, " 
				+  "?, " 
				+  "?, " 
				+  "?, " 
				+  "?, " 
				+  "?, " 
				+  "?, " 
				+  "?, " 
				+  "?, " 
				+  "?, " 
				+  "?, " 
				+  "?, " 
				+  "?, " 
				+  "?, " 
				+  "?, " 
				+  "?, " 
				+  "?  " 
				+  ")";

		// Any exception from the lookups, including TaskFailException thrown by getFldrName,
		// getBizUnitName or getDomRoot, lands in the catch with rc 3000. Because addTransaction is
		// the last step, nothing is queued in that case.
		try {
			// An empty code, which comes from a short or null classification number, makes
			// getBizUnitName skip its lookup and return "".
			String szBizUnitCD = getBizUnitCD(ai.getSzClassificationNo());
			String szBizUnitName = getBizUnitName(tm, szBizUnitCD, ai.getHsSaveDeptID());

			// 29 is only an initial capacity; 30 values are added in total.
			ArrayList parameter = new ArrayList(29);
			parameter.add(ai.getHsApprID().toString());
			parameter.add(new Integer(nAction));
			parameter.add(ai.getSzDocRegNo());
			parameter.add(ai.getSzTitle());
			parameter.add(ai.gettDraftDate().toSqlDate());
			parameter.add(ai.gettApprovalDate().toSqlDate());
			parameter.add(ai.getHsDraftDeptID().toString());
			parameter.add(ai.getSzDraftDeptName());
			parameter.add(ai.getSzDrafterName());
			parameter.add(getLastSignerName(ai));
			parameter.add(ai.getHsOrgDraftDeptID().toString());
			parameter.add(ai.getSzOrgDraftDeptName());
			parameter.add(szBizUnitCD);
			parameter.add(szBizUnitName);
			parameter.add(ai.getHsFolderID().toString());
			parameter.add(getFldrName(tm, ai.getHsFolderID()));
			// Byte flags are cast to char and bound as one-character strings, not as numbers.
			parameter.add(new Character((char)ai.getcPublication()).toString());
			parameter.add(new Integer(ai.getUlApprovalType()));
			parameter.add(new Integer(ai.getUlApprovalStatus()));
			parameter.add(new Character((char)ai.getcPasswordFlag()).toString());
			parameter.add(ai.getSzReceivers());
			parameter.add(new Character((char)ai.getcDraftSrc()).toString());
			parameter.add(new Character((char)ai.getcWordType()).toString());
			// Throws NullPointerException when szFormName is null, which the catch below maps to
			// rc 3000.
			parameter.add(isPureAuditDoc(ai.szFormName)? "Y": "N");
			parameter.add(getAuditMask(ai.cAuditType));
			parameter.add(ai.hasAuditOpinion()? "Y": "N");
			parameter.add(ai.isModifyDoc()? "Y": "N");

			// These two values fill RETURNREMARK and RETURNHISTORY. For nAction 5 they come from
			// SendInfo, giving "Y" plus szReturnComment, or "N" plus "". Otherwise a rejected
			// document with an opinion gets "Y" plus the reject comment from its hox file, and any
			// other case gets "N" plus "".
			if(5 == nAction) {
				//반려가 일어나서 결재실패.(즉 회수일 경우)
				if(si.haveReturnComment()) {
					parameter.add("Y");
					parameter.add(si.szReturnComment);
				}
				else {
					parameter.add("N");
					parameter.add("");
				}
			}
			else if(ai.isRejected() && ai.hasOpinion()) {
				//최종 결재자이면서 반려가 일어나서 결재 성공.(회수는 아님)
				parameter.add("Y");
				parameter.add(getRejectComment(tm, ai.hsApprID));
			}
			else {
				parameter.add("N");
				parameter.add("");
			}

			// INDEXDATE is the current date at queue time, not any date taken from the approval.
			parameter.add(new HDDate().toSqlDate());

			//SQL문과 여기서 만들어진 SQL문에 대한 파라미터 목록을 쿼리수행 트랜잭션에대한 리스트에 저장한다.
			rc = tm.addTransaction(sql, parameter);
			// Unlike the other methods, this dump is not guarded by isDebugEnabled.
			DAOUtil.dumpSQL(logger, "[AtorkrUtil.insertEAudit]", sql, parameter);
		}
		catch(Exception e) {
			rc = 3000;
			EL.DisplayErrorCode(rc, "Exception occurred.", "[AtorkrUtil.insertEAudit]", e);
		}

		if( logger.isDebugEnabled() )
			logger.debug("[AtorkrUtil.insertEAudit] END, rc = " + rc);
		//end method
		return rc;
	}

	/**
	 * Starts from the name stored on ApprovalInfo. It replaces it with the participant's signer
	 * name only when the last-signer ID is not null and a matching participant is found, so a
	 * missing participant keeps the stored name.
	 */
	private static String getLastSignerName(ApprovalInfo ai) {
		//Start method
		if( logger.isDebugEnabled() )
			logger.debug("[AtorkrUtil.getLastSignerName] START");

		HS_ID hsLastSignerID = ai.getHsLastSignerID();
		if( logger.isDebugEnabled() )
			logger.debug("[AtorkrUtil.getLastSignerName] hsLastSignerID = " + hsLastSignerID);

		String szLastSignerName = ai.getSzLastSignerName();

		if( !hsLastSignerID.isNullID() ) {
			ParticipantInfo signer = ai.getParticipantInfo(ai.getHsLastSignerID());
			if(null != signer)
				szLastSignerName = signer.getSignerName();
		}

		if( logger.isDebugEnabled() )
			logger.debug("[AtorkrUtil.getLastSignerName] END, szLastSignerName = " + szLastSignerName);

		//end method
		return szLastSignerName;
	}

	/**
	 * Gives "Y" only when nAction is not 5 and the document is both rejected and has an opinion.
	 * For nAction 5 it returns "N" regardless of any SendInfo return comment.
	 */
	private static String getReturnRemark(ApprovalInfo ai, int nAction) {
		String result = "N";

		//nAction이 5인 경우(반려가 일어나서 결재 실패)는 걸러낸다.
		if(5 != nAction && ai.isRejected() && ai.hasOpinion())
			result = "Y";

		return result;
	}

	/**
	 * A null folder ID yields "" and an info log without any query. A failed lookup throws
	 * TaskFailException carrying the DAO's rc instead of returning an empty name.
	 */
	private static String getFldrName(TManagerIF tm, HS_ID hsFldrID) {
		//Start method
		if( logger.isDebugEnabled() )
			logger.debug("[AtorkrUtil.getFldrName] START, hsFldrID = " + hsFldrID);

		int rc = 0;

		String szFldrName = "";
		// hsFldrID must itself be non-null; only its isNullID state is tested.
		if(!hsFldrID.isNullID()) {
			FldrInfo fi = new FldrInfo();
			fi.hsFldrID.set(hsFldrID);

			rc = getFldrInfoByFldrID(tm, fi);
			if( !GWConstants.isSuccess(rc) ) {
				EL.DisplayErrorCode(rc, "getFldrInfoByFldrID() is failed. hsFldrID = " + hsFldrID, "[AtorkrUtil.getFldrName]");
				throw new TaskFailException(rc, "[AtorkrUtil.getFldrName] getFldrInfoByFldrID() is failed. hsFldrID = " + hsFldrID);
			}
			
			szFldrName = fi.szFldrName;
		}
		else {
			if( logger.isInfoEnabled() )
				logger.info("[AtorkrUtil.getFldrName] 기록물철코드가 존재하지 않아 기록물철명을 구할 수 없습니다.");
		}

		if( logger.isDebugEnabled() )
			logger.debug("[AtorkrUtil.getFldrName] END, szFldrName = " + szFldrName);

		//end method
		return szFldrName;
	}

	/**
	 * szBizUnitCD must be non-null; getBizUnitCD returns "" rather than null. A non-empty code is
	 * resolved against the given department, which insertEAudit passes as the save department.
	 */
	private static String getBizUnitName(TManagerIF tm, String szBizUnitCD, HS_ID hsDeptID) {
		//Start method
		if( logger.isDebugEnabled() )
			logger.debug("[AtorkrUtil.getBizUnitName] START, szBizUnitCD = " + szBizUnitCD + ", hsDeptID = " + hsDeptID);

		int rc = 0;

		String szBizUnitName = "";
		if(0 < szBizUnitCD.length()) {

			BizUnitInfo bizUnitInfo = new BizUnitInfo();
			rc = getBizUnitInfo(tm, szBizUnitCD, hsDeptID, bizUnitInfo);
			if( !GWConstants.isSuccess(rc) ) {
				EL.DisplayErrorCode(rc, "getBizUnitInfo() is failed., szBizUnitCD = " + szBizUnitCD + ", hsDeptID = " + hsDeptID, "[AtorkrUtil.getBizUnitName]");
				throw new TaskFailException(rc, "[AtorkrUtil.getBizUnitName] getBizUnitInfo() is failed., szBizUnitCD = " + szBizUnitCD + ", hsDeptID = " + hsDeptID);
			}

			szBizUnitName = bizUnitInfo.szBizUnitName;
		}
		else {
			if( logger.isInfoEnabled() )
				logger.info("[AtorkrUtil.getBizUnitName] 단위업무코드가 존재하지 않아 단위업무코드명을 구할 수 없습니다.");
		}

		if( logger.isDebugEnabled() )
			logger.debug("[AtorkrUtil.getBizUnitName] END, szBizUnitName = " + szBizUnitName);

		//end method
		return szBizUnitName;
	}

	/**
	 * Takes the 8 characters at indexes 7 to 14. For "0123456789ABCDEF" (16 chars) the result is
	 * "789ABCDE". A 15-character or shorter string, or null, yields "" because the check requires
	 * length above 15.
	 */
	private static String getBizUnitCD(String szClassificationNo) {
		//Start method
		if( logger.isDebugEnabled() )
			logger.debug("[AtorkrUtil.getBizUnitCD] START, szClassificationNo = " + szClassificationNo);

		String szBizUnitCD = "";

		/////
		// 기록물분류번호(ClassificationNo)의
		// 문자열배열[7] ~ [14]를 추출하여 단위업무코드(BizUnitCD)로 사용한다.
		/////

		if (null != szClassificationNo && szClassificationNo.length() > 15) {
			szBizUnitCD = szClassificationNo.substring(7, 15);	//[7:8:9:10:11:12:13:14]
		}

		if( logger.isDebugEnabled() )
			logger.debug("[AtorkrUtil.getBizUnitCD] END, szBizUnitCD = " + szBizUnitCD);

		//end method
		return szBizUnitCD;
	}

	/**
	 * Returns "Y" only for cAuditType 50, 51 or 52, and "N" for every other byte value.
	 */
	private static String getAuditMask(byte cAuditType) {
		//start method
		if( logger.isDebugEnabled() )
			logger.debug("[AtorkrUtil.getAuditMask] START, cAuditType = " + cAuditType);

		String result = "N";
		if(    (cAuditType ==   51) 
			|| (cAuditType == 	50) 
			|| (cAuditType ==	52)) {
				result = "Y";
		}

		if( logger.isDebugEnabled() )
			logger.debug("[AtorkrUtil.getAuditMask] END, result = " + result);

		//end method
		return result;
	}

	/**
	 * <pre>
	 * BizUnitFindDAOIF 객체를 이용하여 해당하는 업무단위정보객체(BizUnitInfo) 1건을 검색한다.
	 * </pre>
	 *
	 * @param tm            Transaction 관리자
	 * @param szBizUnitCode 업무단위코드
	 * @param hsProcDeptID  처리과ID
	 * @param info          결과값으로 업무단위정보객체
	 *
	 * @return rc           DAO의 수행결과
	 *
	 */
	private static int getBizUnitInfo(TManagerIF tm, String szBizUnitCode, HS_ID hsProcDeptID, BizUnitInfo info) {
		//Start method
		int rc = 0;
		if( logger.isDebugEnabled() )
			logger.debug("[AtorkrUtil.getBizUnitInfo] START, szBizUnitCode = " + szBizUnitCode + ", hsProcDeptID = " + hsProcDeptID);

		//업무단위검색 DAO를 구한다.
		BizUnitFindDAOIF bizUnitFinder = DAOFactory.getDAOFactory().getBizUnitFindDAO();
		// The DAO fills info in place; only the rc comes back through the return value.
		rc = bizUnitFinder.getBizUnitInfo(tm, szBizUnitCode, hsProcDeptID, info);

		//End method
		if( logger.isDebugEnabled() )
			logger.debug("[AtorkrUtil.getBizUnitInfo] END, rc = " + rc);
		return rc;
	}

	/**
	 * <pre>
	 * FldrFindDAOIF 객체를 이용하여 해당하는 기록물철정보(FldrInfo) 1건을 검색하여
	 * fi에 결과값을 채운다.
	 * </pre>
	 *
	 * @param tm    Transaction 관리자
	 * @param fi    FldrInfo객체
	 *
	 * @return rc   DAO의 수행결과
	 *
	 */

	private static int getFldrInfoByFldrID(TManagerIF tm, FldrInfo fi) {
		//Start method
		int rc = 0;
		if( logger.isDebugEnabled() )
			logger.debug("[AtorkrUtil.getFldrInfoByFldrID] START, hsFldrID = " + fi.hsFldrID);

		//기록물철검색 DAO를 구해서 쿼리수행후 결과값이 fi 객체에 채워진다
		FldrFindDAOIF fldrFinder = DAOFactory.getDAOFactory().getFldrFindDAO();
		// fi carries the folder ID in and receives the folder fields out, including szFldrName,
		// which getFldrName reads.
		rc = fldrFinder.getFldrInfo(fi, tm);

		if( logger.isDebugEnabled() )
			logger.debug("[AtorkrUtil.getFldrInfoByFldrID] END, rc = " + rc);

		//end method
		return rc;
	}

	/**
	 * Loads the hox document for the approval and scans /hox/clientInfo/comment elements in
	 * document order. It returns the text child of the first one whose type attribute is "반려", or
	 * "" when none matches. A missing or unparsable hox file throws TaskFailException through
	 * getDomRoot.
	 */
	public static String getRejectComment(TManagerIF tm, HS_ID hsApprID) {
		//Start method
		if( logger.isDebugEnabled() )
			logger.debug("[AtorkrUtil.getRejectComment] START, hsApprID = " + hsApprID);

		String szComment = "";
		//getDomRoot
		String hoxPath = HoxDomUtil.getHoxPath(tm, hsApprID);
		Element root = getDomRoot(hoxPath, hsApprID);

		//DOM을 파싱해서
		ArrayList list = new ArrayList();
		XPathUtil.selectAllElements(root, "/hox/clientInfo/comment", list);

		Element comment = null;
		Element text = null;
		String szType = null;

		int iEnd = list.size();
		for(int i = 0; i < iEnd; i++) {
			comment = (Element)list.get(i);

			szType = comment.getAttribute("type");
			// Putting the literal first means a comment without a type attribute simply fails to
			// match.
			if("반려".equals(szType)) {
				text = comment.getChild("text");
				// A matching comment is expected to have a text child; without one this line
				// throws NullPointerException.
				szComment = text.getText();
				break;
			}
		}

		//end method
		if( logger.isDebugEnabled() )
			logger.debug("[AtorkrUtil.getRejectComment] END, szComment = " + szComment);
		return szComment;
	}

	/**
	 * 
	 * @param hoxPath
	 * @param apprId
	 * @return
	 */
	public static Element getDomRoot(String hoxPath, HS_ID apprId){
		// A null root from HoxDomUtil is turned into TaskFailException with code 1013, so callers
		// never receive null.
		Element originalHoxDomRoot =  HoxDomUtil.getDomRoot(hoxPath);
		if( originalHoxDomRoot == null )
			throw new TaskFailException(1013,"[AtorkrUtil.getDomRoot] can not parse original hox : "+apprId);
		return originalHoxDomRoot;
	}


	/**
	 * 일반 결재에서 결재자의 결재직위가 15직급이하인지 검사한다.
	 *
	 * @param        pi- 결재자정보.
	 *
	 * @return       15직급이하인지 검사결과
	 */
	private static boolean checkSancLevelOverFifteen(ParticipantInfo pi) {
		//Start method
		if( logger.isDebugEnabled() )
			logger.debug("[AtorkrUtil.checkSancLevelOverFifteen] signerLevel = " + pi.getSignerLevel());

		//end method
		return pi.getSignerLevel() <= 15;
	}


	/**
	 * 문서 결재타입을 검사한다.
	 *
	 * @param         ai 결재문서 정보.
	 *
	 * @return        검사결과
	 */
	private static boolean checkDocApprovalType(ApprovalInfo ai) {
		//Start method
		if( logger.isDebugEnabled() )
			logger.debug("[AtorkrUtil.checkDocApprovalType] ai.ulApprovalType = " + ai.getUlApprovalType());

		//end method
		return ((!ai.isInformalDoc()) && (!ai.isApprovalTypeSanctionDoc()));
	}


	/**
	 * 상신/감사인 경우를 체크한다.
	 *
	 * @param ai 결재문서 정보.
	 *
	 * @return 상신/감사인 경우를 체크한 결과.
	 */
	public static boolean isSangsiGamsa(ApprovalInfo ai, ParticipantInfo pi) {
		// True only when the participant's signer level is 15 or less and the document is neither
		// informal nor of the sanction approval type. Because && short-circuits, the document-type
		// check is skipped when the level test fails.
		return (    checkSancLevelOverFifteen(pi)
			  && checkDocApprovalType(ai));
	}


	/**
	 * <pre>
	 * 순수감사용 공문서 인지 검사한다
	 * </pre>
	 *
	 * @param szFormName(문서 양식명)
	 *
	 * @return isPureAuditDoc순수감사 공문서 여부
	 *
	 */
	public static boolean isPureAuditDoc(String szFormName) {
		//Start method
		if( logger.isDebugEnabled() )
			logger.debug("[AtorkrUtil.isPureAuditDoc] szFormName = " + szFormName);

		//end method
		return szFormName.startsWith("청렴이행심사평가서");
	}

}
