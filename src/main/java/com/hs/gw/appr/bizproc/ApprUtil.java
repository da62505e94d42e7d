package com.hs.gw.appr.bizproc;

import com.hs.frmwk.hnet.BooleanHolder;
import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hrmi.ConnectionSourceRepository;
import com.hs.frmwk.util.PropUtils;
import com.hs.gw.GWConstants;
import com.hs.gw.TaskFailException;
import com.hs.gw.appr.consts.ApprCid;
import com.hs.gw.appr.consts.ApprConst;
import com.hs.gw.appr.ctrl.ApprAction;
import com.hs.gw.appr.dao.ApprDAO;
import com.hs.gw.appr.dao.ApprFindDAOIF;
import com.hs.gw.appr.info.ApprFlowInfo;
import com.hs.gw.appr.info.ApprInfo;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.appr.info.DocumentInfo;
import com.hs.gw.appr.info.ExamInfo;
import com.hs.gw.appr.info.ParticipantInfo;
import com.hs.gw.cabinet.fldr.dao.ApprFldrFindDAOIF;
import com.hs.gw.cabinet.fldr.info.ApprFldrInfo;
import com.hs.gw.common.BizObj;
import com.hs.gw.common.CommonConst;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.dao.DMLMaker;
import com.hs.gw.common.log.EL;
import com.hs.gw.multiserver.ctrl.CommandSender;
import com.hs.gw.org.dao.OrgFindDAOIF;
import com.hs.gw.org.info.Dept;
import com.hs.gw.org.info.User;
import com.hs.gw.send.bizproc.SendContextUpdateCommand;
import com.hs.gw.send.bizproc.SendUtil;
import com.hs.gw.send.consts.SendCid;
import com.hs.gw.send.dao.SendFindDAOIF;
import com.hs.gw.send.info.SendInfo;
import com.hs.gw.service.command.ReturnableCommand;
import com.hs.gw.service.fldr.consts.FldrConst;
import com.hs.gw.service.fldr.ctrl.FMbrDeploy;
import com.hs.gw.service.fldr.dao.DocMbrDAOIF;
import com.hs.gw.service.fldr.dao.DocumentDAOIF;
import com.hs.gw.service.taskmanager.bizproc.FieldTableFactory;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.service.xml.hox.HOXParser;
import com.hs.gw.service.xml.hox.HOXParserFactory;
import com.hs.gw.xqueue.Pack;
import com.hs.gw.xqueue.PackFactory;
import com.hs.gw.xqueue.PackInfoMaker;
import com.hs.gw.xqueue.info.PackInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Static helpers for approval lines, folder entries and document mappings. Most methods report
 * results as int codes where 0 means success, and none hold state besides the logger.
 */
public class ApprUtil implements ApprConst, ApprCid,CommonConst,FldrConst,SendCid{
	static Logger logger = org.apache.log4j.Logger.getLogger(ApprUtil.class);

	/**
	 * 조직 결재선에서 현재 결재할 부서의 순서를 셋팅한다.
	 * 
	 * @param ai
	 *            <code>ApprovalInfo</code> instance
	 * @param hsCurID
	 *            userID of current signer
	 * @param bExcludeRef
	 *            results exclude refer userID or not
	 * @return 0(success), 3000(fail)
	 */
	public static int setCurrentDeptIndexInOrgApprLine(ApprovalInfo ai,
			HS_ID hsCurID, boolean bExcludeRef) {
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprUtil.setCurrentDeptIndexInOrgApprLine] START"
					+ ", hsApprID = " + ai.hsApprID + ", hsCurID = " + hsCurID);
		}

		int rc = 3000;

		ApprFlowInfo flowInfo = null;
		ParticipantInfo pi = null;

		// The scan does not stop at a match. When the signer is current at more than one position,
		// the last one in line order wins. rc stays 3000 when nothing matches, and the indexes on
		// ai are then left as they were.
		int nEndFlowIndex = ai.aApprFlowInfo.size();
		for (int nFlowIndex = 0; nFlowIndex < nEndFlowIndex; nFlowIndex++) {
			flowInfo = (ApprFlowInfo) ai.aApprFlowInfo.get(nFlowIndex);

			int nEndPartIndex = flowInfo.aParticipantInfo.size();
			for (int nPartIndex = 0; nPartIndex < nEndPartIndex; nPartIndex++) {
				pi = (ParticipantInfo) flowInfo.aParticipantInfo.get(nPartIndex);

				// 참조라인 제외?
				if (bExcludeRef) {
					if (pi.isUserRefer() || pi.isDeptRefer()) {
						continue;
					}
				}

				// Only a position that is in the current approval state and is not signless
				// counts. A matching ID at any other position is ignored.
				if (pi.hsSignerID.equals(hsCurID)) {
					// 현재 결재 상태인지 체크해야 한다.
					if (pi.isApprovalStatusNow() && !pi.isSignlessType()) {
						if (logger.isDebugEnabled()) {
							logger
									.debug("[ApprUtil.setCurrentDeptIndexInOrgApprLine] "
											+ pi.szSignerName + "(" + pi.hsSignerID + ")"
											+ ", nFlowIndex = " + nFlowIndex
											+ ", nPartIndex = " + nPartIndex);
						}

						ai.nApprFlowIndex = nFlowIndex;
						ai.nParticipantIndex = nPartIndex;
						rc = 0;
					}
				}
			} // end of for(nPartIndex)
		} // end of for(nFlowIndex)

		if (logger.isDebugEnabled()) {
			logger
					.debug("[ApprUtil.setCurrentDeptIndexInOrgApprLine] END, rc  = "
							+ rc);
		}

		return rc;
	}

	/**
	 * svrID is unboxed, so null throws NullPointerException.
	 */
	public static boolean isLocal(Integer svrID) {
		return isLocal(svrID.intValue());
	}
	public static boolean isLocal(int svrID) {
		return svrID==ConnectionSourceRepository.getLocalServerId();
	}

	/**
	 * 결재 인스턴스로 최종결재자로 갈 다음 결재자를 선택한다. 
	 * @param apprInfo
	 *            <code>ApprovalInfo</code> instance
	 * @return <code>ParticipantInfo</code> instance or null
	 */
	public static ParticipantInfo getNextSignerToDrafter(ApprovalInfo apprInfo) {
		ParticipantInfo result = null;

		// The participant list is null, not empty, when no approval line exists, and the method
		// then returns null.
		ArrayList parts = getApprovalParticipants(apprInfo);
		ParticipantInfo part = null;

		if (null != parts) {
			// drafter will be the first index
			int i = 1, iEnd = parts.size(); 
			// Index 0 is skipped by position. The ID check below also skips the drafter anywhere
			// else in the line.
			for (; i < iEnd; i++) {
				part = (ParticipantInfo) parts.get(i);
				// skip drafter
				if (part.hsSignerID.equals(apprInfo.hsDrafterID)) {
					continue;
				}
				// valid signer should be user ID
				if (!part.hsSignerID.isUserID()) {
					continue;
				}
				// valid signer should be executor of approval or not
				if (part.isApprovalTypeUserNoSanc()) {
					continue;
				}

				if (logger.isDebugEnabled()) {
					logger.debug("[ApprUtil.getNextSignerToDrafter]"
							+ " 선택된 다음 결재자" + ", part.hsSignerID = "
							+ part.hsSignerID + ", part.szSignerName = "
							+ part.szSignerName);
				}

				result = part;
				break;
			}
		}

		return result;
	}

	public static String getFileExt(String fileName) {
		if (fileName == null)
			return "";
		// Only the part after the last dot is kept: "a.tar.gz" gives "gz", "name." gives "", and a
		// name with no dot gives "". A null name also gives "".
		int commaIndex = fileName.lastIndexOf(".");
		if (commaIndex < 0)
			return "";
		return fileName.substring(commaIndex + 1);
	}
	/**
	 * HOX에서 읽어온 결재선 중 결재 처리가 완료되었는 참조자에 대한 상태를 반영
	 * @param hoxAi
	 *            <code>ApprovalInfo</code> instance from hox
	 * @param dbAi
	 *            <code>ApprovalInfo</code> instance from DB
	 */
	public static void mergeParticipantApprovalStatusDone(ApprovalInfo hoxAi,
			ApprovalInfo dbAi) {
		if (logger.isDebugEnabled()) {
			logger
					.debug("[ApprUtil.mergeParticipantApprovalStatusDone] START"
							+ ", hoxAi.nApprFlowIndex = " + hoxAi.nApprFlowIndex);
		}

		// 결재선 라인을 머지한다.
		ApprFlowInfo hoxFlow = hoxAi.getApprFlowInfo();
		// The DB flow is chosen by the HOX instance's flow index, so both instances must number
		// their flows the same way.
		ApprFlowInfo dbFlow = dbAi.getApprFlowInfo(hoxAi.nApprFlowIndex);

		if (logger.isDebugEnabled()) {
			logger.debug("[ApprUtil.mergeParticipantApprovalStatusDone]"
					+ " hoxFlow.aParticipantInfo.size() = "
					+ hoxFlow.aParticipantInfo.size());
			logger.debug("[ApprUtil.mergeParticipantApprovalStatusDone]"
					+ " dbFlow.aParticipantInfo.size() = "
					+ dbFlow.aParticipantInfo.size());
		}

		ParticipantInfo dbPart = null;
		ParticipantInfo hoxPart = null;

		// Only participants the DB marks as done change the HOX copy. No HOX entry is ever reset
		// by this merge.
		int iEnd = dbFlow.aParticipantInfo.size();
		for (int i = 0; i < iEnd; i++) {
			dbPart = (ParticipantInfo) dbFlow.aParticipantInfo.get(i);

			if (logger.isDebugEnabled()) {
				logger.debug("[ApprUtil.mergeParticipantApprovalStatusDone]"
						+ " dbPart info : " + dbPart.szSignerName + "("
						+ dbPart.hsSignerID + ")" + ", seq = " + dbPart.uwSeq
						+ ", signerSeq = " + dbPart.uwSignerSeq
						+ ", approvalStatus = " + dbPart.ulApprovalStatus
						+ ", approvalType = " + dbPart.ulApprovalType);
			}

			// 완료 처리한 참조자를 Merge한다.
			if (dbPart.isDone()) {
				if (logger.isDebugEnabled()) {
					logger
							.debug("[ApprUtil.mergeParticipantApprovalStatusDone]"
									+ " DB : "
									+ dbPart.szSignerName
									+ "("
									+ dbPart.hsSignerID + ")는 참조를 완료하였습니다.");
				}

				// This positional lookup only feeds the log below and is replaced right after. It
				// still requires the HOX flow to have at least as many participants as the DB
				// flow.
				hoxPart = (ParticipantInfo) hoxFlow.aParticipantInfo.get(i);
				if (logger.isDebugEnabled()) {
					logger.debug("[ApprUtil.mergeParticipantApprovalStatusDone]"
							+ " pre hoxPart info : " + hoxPart.szSignerName
							+ "(" + hoxPart.hsSignerID + ")" + ", seq = "
							+ hoxPart.uwSeq + ", signerSeq = "
							+ hoxPart.uwSignerSeq + ", approvalStatus = "
							+ hoxPart.ulApprovalStatus + ", approvalType = "
							+ hoxPart.ulApprovalType);
				}

				// The HOX entry is matched by signer ID, seq and signer seq rather than by
				// position, so a reordered HOX line still merges onto the right entry. The lookup
				// must find a match, since the result is dereferenced below.
				hoxPart = hoxFlow.getParticipantInfo(dbPart.hsSignerID,
						dbPart.uwSeq, dbPart.uwSignerSeq);
				if (logger.isDebugEnabled()) {
					logger.debug("[ApprUtil.mergeParticipantApprovalStatusDone]"
							+ " hoxPart info : " + hoxPart.szSignerName + "("
							+ hoxPart.hsSignerID + ")" + ", seq = "
							+ hoxPart.uwSeq + ", signerSeq = "
							+ hoxPart.uwSignerSeq + ", approvalStatus = "
							+ hoxPart.ulApprovalStatus + ", approvalType = "
							+ hoxPart.ulApprovalType);
				}

				hoxPart.setDone();
			}
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[ApprUtil.mergeParticipantApprovalStatusDone] END");
		}
	}

	/**
	 * 결재 문서를 삭제한다.
	 * @param tm
	 *            <code>TManagerIF</code> instance
	 * @param hsUserID
	 *            삭제할 문서의 소유자 hsUserID 
	 * @param apprID
	 *            삭제할 문서의 objectID
	 * @return 0(success), non-zero(fail)
	 */
	public static int deleteAllApprovalInfo(TManagerIF tm, HS_ID hsUserID, HS_ID apprID) {
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprUtil.deleteAllApprovalInfo]" + " START"
					+ ", hsUserID = " + hsUserID 
					+ ", apprID = " + apprID);
		}

		int rc = 0;

		// Each step runs only if the previous one returned 0: the approval action, then document
		// mappings, then send records. A failure part way leaves the earlier steps done, and rc
		// holds the first failing code.
		ApprAction action = new ApprAction(tm, null, hsUserID, apprID);
		rc = action.doAction((short) 1);
		if (0 != rc) {
			EL.DisplayErrorCode(rc,
					"ApprAction.doAction Failed."
							+ " apprID = " + apprID,
					"[ApprUtil.deleteAllApprovalInfo]");
		} else {
			// 결재 문서의 문서 정보를 삭제한다.
			rc = ApprDAO.deleteAllDocument(tm, apprID);
			if (0 != rc) {
				EL.DisplayErrorCode(rc,
						"ApprDAO.deleteAllDocument Failed."
								+ " apprID = " + apprID,
						"[ApprUtil.deleteAllApprovalInfo]");
			} else {
				// 결재 문서의 발송 정보를 삭제한다.
				rc = ApprDAO.deleteSendByApprID(tm, apprID);
				if (0 != rc) {
					EL.DisplayErrorCode(rc,
							"ApprDAO.deleteSendByApprID() failed."
									+ " apprID = " + apprID,
							"[ApprUtil.deleteAllApprovalInfo]");
				} else {
					if (logger.isDebugEnabled()) {
						logger.debug("[ApprUtil.deleteAllApprovalInfo]"
								+ " " + apprID	+ " was deleted successfully.");
					}
				}
			} // end of ApprDAO.deleteSendByApprID()
		} // end of ApprAction.doAction;

		if (logger.isDebugEnabled()) {
			logger.debug("[ApprUtil.deleteAllApprovalInfo]" + " END"
					+ ", rc = " + rc);
		}

		return rc;
	}

	/**
	 * 결재 문서들을 삭제한다.
	 * @param tm
	 *            <code>TManagerIF</code> instance
	 * @param hsUserID
	 *            삭제할 문서의 소유자 hsUserID 
	 * @param apprIDs
	 *            삭제할 문서의 apprID 배열
	 * @return 0(success), non-zero(fail)
	 */
	public static int deleteAllApprovalInfo(TManagerIF tm, HS_ID hsUserID, List apprIDs) {
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprUtil.deleteAllApprovalInfo] START");
		}

		int rc = 0;

		// Stops at the first failure and returns its code. IDs before it stay deleted, and those
		// after it are not tried. An empty list returns 0.
		Iterator it = apprIDs.iterator();
		HS_ID apprID = null;
		while (it.hasNext()) {
			apprID = (HS_ID) it.next();

			rc = deleteAllApprovalInfo(tm, hsUserID, apprID);
			if (0 != rc) {
				EL.DisplayErrorCode(rc,
						"deleteAllApprovalInfo() failed."
								+ " hsUserID = " + hsUserID 
								+ ", apprID = " + apprID,
						"[ApprUtil.deleteAllApprovalInfo]");

				break;
			}
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[ApprUtil.deleteAllApprovalInfo] END"
					+ ", rc = " + rc);
		}

		return rc;
	}

	public static boolean checkAllPartFinish(ApprInfo ai, TManagerIF tm) {
		int nSize = ai.getApprFlowInfo().aParticipantInfo.size();
		// A flow with a single participant is decided locally from that participant's status. Any
		// other size goes to the DAO, and the cast below then needs ai to be an ApprovalInfo.
		if (1 == nSize) {
			if (ai.getParticipantInfo(ai.nApprFlowIndex,
					0).ulApprovalStatus != 8) {
				return true;
			} else {
				return false;
			}
		} else {
			ApprFindDAOIF apprfind = DAOFactory.getDAOFactory().getApprFindDAO();
			return apprfind.checkCompleteForParallelProcess(tm, ((ApprovalInfo) ai).hsApprID, ai.nApprFlowIndex);
		}
	}

	public static int getApprovalInfoFromDB(TManagerIF tm, HS_ID hsApprID,
			ApprovalInfo ai) {
		int rc = 0;
		ApprFindDAOIF dao = DAOFactory.getDAOFactory().getApprFindDAO();
		rc = dao.getAIFromDB(tm, hsApprID, ai);
		return rc;
	}

	/**
	 * security level 을 구한다
	 * 
	 * @param tm
	 *            <code>TManager</code> instance
	 * @param hsApprID
	 * @param ai
	 *            <code>ApprovalInfo</code> instance
	 * @return return code
	 */
	public static int getSecurityLevelFromApproval(TManagerIF tm,
			HS_ID hsApprID, ApprovalInfo ai) {
		int rc = 0;

		ApprFindDAOIF dao = DAOFactory.getDAOFactory().getApprFindDAO();
		ai.hsApprID = hsApprID;
		ai.setAttr(7);
		rc = dao.getApprovalInfoByApprID(tm, hsApprID, ai);

		dao = null;
		return rc;
	}

	/**
	 * setAttr 설정한 ApprovalInfo 정보를 구한다.(DATA-TASK)
	 * 
	 * @param tm
	 *            <code>TManager</code> instance
	 * @param hsApprID
	 * @param attrs
	 * @param ai
	 *            <code>ApprovalInfo</code> instance
	 * @return return code
	 */
	public static int getApprovalInfoBySetAttr(TManagerIF tm, HS_ID hsApprID,short[] attrs, ApprovalInfo ai) {
		int rc = 0;
		ApprFindDAOIF dao = DAOFactory.getDAOFactory().getApprFindDAO();
		ai.hsApprID = hsApprID;
		// An empty attrs array marks no attribute before the read.
		int iEnd = attrs.length;
		for (int i = 0; i < iEnd; i++) {
			ai.setAttr(attrs[i]);
		}
		rc = dao.getApprovalInfoByApprID(tm, hsApprID, ai);
		dao = null;
		return rc;
	}
	
	/**
	 * HOX 파일 경로를 구한다.
	 * 첫 번째 조회가 실패하면 다른 폴더 유형으로 다시 조회한다.
	 * */
	public static String getHoxPathSafely(TManagerIF tm, HS_ID hsApprID) {
		StringHolder szhHoxPath = new StringHolder();
		int rc = tm.openFile(1, 2, 2, 0, hsApprID, szhHoxPath);
		// If the first lookup fails, the second writes into the same holder. Callers get no return
		// code, only the path from whichever call ran last.
		if (0 != rc) {
			rc = tm.openFile(1, 1, 2, 0, hsApprID, szhHoxPath);
		}
		return szhHoxPath.getValue();
	}
	
	/**
	 * ApprovalInfo 정보를 구한다.
	 * 
	 * @param tm
	 *            <code>TManager</code> instance
	 * @param hsApprID
	 * @param ai
	 *            <code>ApprovalInfo</code> instance
	 * @return return code
	 */
	public static int getApprovalInfo(TManagerIF tm, HS_ID hsApprID,ApprInfo ai) {
		int rc = 0;
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprUtil.getApprovalInfo] START, hsApprID = "+ hsApprID);
		}

		HOXParser parser = HOXParserFactory.getFactory().newParser(ai);
		rc = parser.parse(getHoxPathSafely(tm,hsApprID));
		if (0 != rc) {
			logger.error("[ApprUtil.getApprovalInfo] parse is error rc="+ rc);
			return rc;
		}else{
			// The runtime info gets the approval ID only after a successful parse. A failed parse
			// returns before it is touched.
			if(null!=ai.msApprRuntimeInfo){
				if(ai instanceof ApprovalInfo){
					ai.msApprRuntimeInfo.hsApprID.set(((ApprovalInfo)ai).hsApprID);
				}else if(ai instanceof ExamInfo){
					ai.msApprRuntimeInfo.hsApprID.set(((ExamInfo)ai).hsApprID);
						
				}else{
					logger.error("[ApprUtil.getApprovalInfo] ai class is Unknown");
					return rc;
				}
			}
		}
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprUtil.getApprovalInfo] END, rc = " + rc);
		}

		return rc;
	}

	/**
	 * 결재선 내에 있는 signer의 index를 셋팅한다.
	 * 
	 * @param ai
	 *            <code>ApprovalInfo</code> instance
	 * @param hsCurID
	 *            userID being searched
	 * @param bExcludeRef
	 *            results exclude refer userID or not
	 * @return 0(success)
	 */
	public static int setSignerIndexByID(ApprInfo ai, HS_ID hsCurID,
			boolean bExcludeRef) {
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprUtil.setSignerIndexByID]" + " START"
					+ ", hsApprID = " + ((ApprovalInfo) ai).hsApprID + ", hsCurID = " + hsCurID);
		}

		// 각 결재선의 결재자들을 뒤부터 순환하면서 비교한다

		int nFlowCount = ai.aApprFlowInfo.size();
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprUtil.setSignerIndexByID] " + "nFlowCount = "
					+ nFlowCount);
		}

		// Flows are searched from the last to the first, so when the signer is in several flows
		// the latest flow wins. 3000 means no flow matched, and the indexes on ai are then
		// unchanged.
		for (int i = (nFlowCount - 1); i >= 0; --i) {
			if (0 == setSignerIndexByID(ai, i, hsCurID,
					bExcludeRef))
				return 0;
		}
		
		return 3000;
	}

	/**
	 * 결재선 내에 있는 signer의 index를 셋팅한다.
	 * 
	 * @param ai
	 *            <code>ApprInfo</code> instance
	 * @param hsCurID
	 *            userID being searched
	 * @param bExcludeRef
	 *            results exclude refer userID or not
	 * @return 0(success)
	 */
	public static int setSignerIndexByID(ApprInfo ai, int nApprFlowIndex,
			HS_ID hsCurID, boolean bExcludeRef) {
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprUtil.setSignerIndexByID]" + " START"
					+ ", nApprFlowIndex = " + nApprFlowIndex + ", hsCurID = "
					+ hsCurID);
		}

		// 결재자들을 뒤부터 순환하면서 비교한다

		int nPartCount = ai.getApprFlowInfo(nApprFlowIndex).aParticipantInfo
				.size();
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprUtil.setSignerIndexByID] " + nApprFlowIndex
					+ "-th nPartCount = " + nPartCount);
		}

		ParticipantInfo pi = null;
		// Walking backwards makes the last occurrence in this flow the match. Both indexes are set
		// only on a match.
		for (int j = (nPartCount - 1); j >= 0; --j) {
			pi = ai.getParticipantInfo(nApprFlowIndex, j);

			// 참조라인 제외?
			if (bExcludeRef) {
				if (pi.isUserRefer() || pi.isDeptRefer()) {
					continue;
				}
			}

			if (logger.isDebugEnabled()) {
				logger.debug("[ApprUtil.setSignerIndexByID] " + j
						+ "-th hsSignerID = " + pi.hsSignerID);
			}

			if (hsCurID.equals(pi.hsSignerID)) {
				if (logger.isDebugEnabled()) {
					logger.debug("[ApprUtil.setSignerIndexByID] 선택된 pi = "
							+ pi);
				}

				ai.nApprFlowIndex = nApprFlowIndex;
				ai.nParticipantIndex = j;
				return 0;
			}
		}
		return 3000;
	}

	/**
	 * 실제로 처리된 결재순번으로 ApprInfo.nParticipantIndex를 설정한다.
	 * 
	 * @param ai
	 *            <code>ApprInfo</code> instance
	 * @param nApprStatus
	 *            approval status
	 */
	public static int setSignerIndexByApprStatus(ApprInfo ai, int nApprStatus) {
		// 각 결재선의 결재자들을 뒤부터 순환하면서 비교한다

		int nFlowCount = ai.aApprFlowInfo.size();
		// Flows and participants are walked from the end, so the last participant in line order
		// with the status is chosen.
		for (int i = (nFlowCount - 1); i >= 0; --i) {
			int nPartCount = ai.getApprFlowInfo(i).aParticipantInfo.size();

			for (int j = (nPartCount - 1); j >= 0; --j) {
				int nTempApprovalStatus = ai.getParticipantInfo(i, j).ulApprovalStatus;

				if (nApprStatus == nTempApprovalStatus) {
					ai.nApprFlowIndex = i;
					ai.nParticipantIndex = j;

					return 0;
				}
			}
		}

		// When no participant has the status, the indexes fall back to 0, 0 and the method still
		// returns 0. Callers cannot tell this apart from a match at the very first position.
		ai.nApprFlowIndex = 0;
		ai.nParticipantIndex = 0;
		return 0;
	}

	/**
	 * 결재선의 결재자 ID를 구한다.
	 * 
	 * @param ai
	 *            <code>ApprInfo</code> instance
	 * @param nFlowIndex
	 *            FlowIndex
	 * @param nPartIndex
	 *            PartIndex
	 * @return 0(success) or 3000(fail)
	 */
	public static int getSignerIDByIndex(ApprInfo ai, int nFlowIndex,
			int nPartIndex, HS_ID hsCurID) {
		if (null == hsCurID) {
			return 3000;
		}

		// Indexes at or past the flow count or line size give 3000 and leave hsCurID unchanged. On
		// success the signer ID is copied into the caller's holder with set().
		if ((ai.getApprFlowInfoSize() > nFlowIndex)
				&& (ai.getParticipantInfoSize(nFlowIndex) > nPartIndex)) {
			hsCurID.set(ai.getParticipantInfo(nFlowIndex, nPartIndex).hsSignerID);
		} else {
			return 3000;
		}

		return 0;
	}

	/**
	 * 현재 결재자의 ID를 구한다.
	 * 
	 * @param ai
	 *            <code>ApprInfo</code> instance
	 * @return 0(success) or 3000(fail)
	 */
	public static int getSignerIDByAI(ApprInfo ai, HS_ID hsCurID) {
		return getSignerIDByIndex(ai, ai.nApprFlowIndex, ai.nParticipantIndex,
				hsCurID);
	}

	/**
	 * 다음 순번부터 각 결재자별로 각 결재함에 문서 등록
	 * 
	 * @param ai
	 *            <code>ApprovalInfo</code> instance
	 * @param tm
	 *            <code>TManagerIF</code> instance
	 * @param nFlowIndex
	 *            시작 flow 인덱스
	 * @param nPartIndex
	 *            시작 part 인덱스
	 * @return 0 (success)
	 */
	public static int insertAppringFromNextSigner(ApprInfo ai,
			TManagerIF tm, int nFlowIndex, int nPartIndex) {
		int rc = 0;
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprUtil.insertAppringFromNextSigner] START"
					+ ", nFlowIndex = " + nFlowIndex + ", nPartIndex = "
					+ nPartIndex);
		}

		ParticipantInfo pi = null;
		// Keys are HS_ID values, so duplicate signers collapse only as far as HS_ID's equals and
		// hashCode agree. Folder inserts then follow map order, not line order.
		Map parts = new HashMap();

		int iEnd = ai.aApprFlowInfo.size();
		int jEnd = 0;
		for (int i = nFlowIndex; i < iEnd; i++) {
			jEnd = ai.getParticipantInfoSize(i);
			// The start part index applies only to the first flow; every later flow is scanned
			// from its first participant. Example: nFlowIndex 1, nPartIndex 2 scans flow 1 from
			// part 2, then flow 2 from part 0.
			for (int j = (i == nFlowIndex ? nPartIndex : 0); j < jEnd; j++) {
				pi = ai.getParticipantInfo(i, j);

				if (logger.isDebugEnabled()) {
					logger.debug("[ApprUtil.insertAppringFromNextSigner] "
							+ pi.szSignerName + "(" + pi.hsSignerID + ") 검사중입니다..."
							+ " cLineType = " + pi.cLineType
							+ ", ulApprovalType = " + pi.ulApprovalType
							+ ", ulApprovalStatus = " + pi.ulApprovalStatus);
				}

				// user 이면서 approval 라인타입에 대해서만 결재경로 등록
				if ((pi.hsSignerID.isUserID()) && pi.isApprovalLine()) {
					// 결재경로에 등록할 것인지, 아닌지 여부를 체크한다.
					if (doAppringFolderDeployParticipantStatus(pi)) {
						if (logger.isDebugEnabled()) {
							logger.debug("[ApprUtil.insertAppringFromNextSigner]"
									+ " "
									+ pi.szSignerName
									+ "("
									+ pi.hsSignerID
									+ ") 결재진행에 문서를 등록합니다...");
						}

						// HashMap에서 Key값으로 userID를 사용하면 이미 삽입된 값을 덮어쓰게 됨
						// 중복된 결재자 삽입을 방지한다.
						parts.put(pi.hsSignerID, pi.szSignerName);
					}
				}
			}
		}

		HS_ID hsApprID = null;

		// The ID type check comes after the scan. An unsupported ApprInfo subclass returns 3410
		// with no folder touched.
		if (ai instanceof ApprovalInfo) {
			hsApprID = ((ApprovalInfo) ai).hsApprID;
		} else if (ai instanceof ExamInfo) {
			hsApprID = ((ExamInfo) ai).hsApprID;
		} else {
			return 3410;
		}
		rc = insertAppringFolder(parts, tm, hsApprID);

		if (logger.isDebugEnabled()) {
			logger.debug("[ApprUtil.insertAppringFromNextSigner] END, rc = "
					+ rc);
		}

		return rc;
	}

	public static int insertAppringFolder(Map partMap, TManagerIF tm,
			HS_ID hsApprID) {
		int rc = 0;

		StringBuffer sbDebug = new StringBuffer();
		HS_ID signerID = null;

		// Stops at the first failed insert and returns its code, and signers already inserted keep
		// their entry. An empty map returns 0.
		Iterator iter = partMap.keySet().iterator();
		while (iter.hasNext()) {
			signerID = (HS_ID) iter.next();

			rc = FolderUtil.insertAppringFolder(tm, hsApprID, signerID);
			if (GWConstants.isFail(rc)) {
				EL.DisplayErrorCode(rc, "insertAppringFolder Failed.",
						"[ApprUtil.insertAppringFolder]");

				return rc;
			}

			if (logger.isDebugEnabled()) {
				if (sbDebug.length() > 0) {
					sbDebug.append(", ");
				}
				sbDebug.append(partMap.get(signerID))
						.append("(").append(signerID).append(")");
			}
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[ApprUtil.insertAppringFolder] "
					+ sbDebug.toString() + "의 결재진행 폴더에 등록.");
		}

		return rc;
	}

	/**
	 * 결재경로에 등록할 것인지 아닌지의 여부를 처리한다.
	 * 
	 * @param participant
	 *            <code>ParticipantInfo</code> instance
	 */
	public static boolean doAppringFolderDeploy(ApprovalInfo ai, ParticipantInfo participant) {
		// Signless participants are excluded before the property check, so they are never
		// deployed, even as drafter.
		if (participant.isSignlessType()) {
			return false;
		}
		// 설정에 따라 반려 또는 상신취소된 문서는 기안자에게만 등록한다.
		PropUtils putils = new PropUtils();
		// The property is read on every call, with false as the default. When it is set, a
		// rejected or canceled document goes only to the drafter, whatever the others' status.
		boolean bremove = putils.getBooleanProperty("jhoms.approval.remove_appring_when_reject_or_cancel",false);
		if (bremove == true
				&& (ai.isRejected() || ai.isCanceled())) {
			if (participant.isDrafter()) {
				return true;
			} else {
				return false;
			}
		}

		return doAppringFolderDeployParticipantStatus(participant);
	}

	/**
	 * 결재경로에 등록할 것인지 아닌지를 판단하기 위해서 결재자의 현재 상태만을 기반으로 판단한다.
	 * 
	 * @param participant
	 *            <code>ParticipantInfo</code> instance
	 */
	public static boolean doAppringFolderDeployParticipantStatus(ParticipantInfo participant) {
		if(participant.isSignlessType()){
			return false;
		}
		
		// Done, current, pending and rejected participants qualify; any other status does not.
		if (participant.isDone()) {
			return true;
		}
		if (participant.isNow()) {
			return true;
		}
		if (participant.isWill()) {
			return true;
		}
		if (participant.isReject()) {
			return true;
		}
		return false;
	}
	
	/**
	 * ApprovalInfo의 임시 저장 또는 기안자 문서회수시에 결재함 갱신을 위해 호출한다.
	 * 
	 * @param ai
	 *            <code>ApprovalInfo</code> instance
	 * @param tm
	 *            <code>TManagerIF</code> instance
	 * @param nFlowIndex
	 *            시작 flow 인덱스
	 * @param nPartIndex
	 *            시작 part 인덱스
	 * @param nExecuteType
	 *            ExecuteType
	 * @param nOPType
	 *            Folder operation type
	 * @return 0(success), non-zero(fail)
	 */
	public static int executeFrom(ApprInfo ai, TManagerIF tm,
			int nFlowIndex, int nPartIndex, int nExecuteType, int nOPType) {
		int rc = 0;

		ArrayList participants = null;

		// 특정 flow에 대해서만 갱신하도록 한다
		int nFlowCount = ai.aApprFlowInfo.size();
		// The start part applies only to the first flow processed, and later flows start at part
		// 0. Any failure returns at once and leaves later flows unprocessed.
		for (int i = nFlowIndex; i < nFlowCount; i++) {
			// Only execute type 3 with op type 1 goes through the per-participant overlap check.
			// Every other combination uses the list version below, which needs ai to be an
			// ApprovalInfo because of the cast.
			if (3 == nExecuteType
					&& 1 == nOPType) {
				int nPartCount = ai.getParticipantInfoSize(i);
				for (int j = (nFlowIndex == i ? nPartIndex : 0); j < nPartCount; j++) {
					rc = addAppringCheckOverlap(ai, tm, i, j);
					if (0 != rc) {
						logger.error("[ApprUtil] addAppringCheckOverlap is failed rc="
								+ rc);
						return rc;
					}
				}
			} else {
				participants = ai.getApprFlowInfo(i).aParticipantInfo;
				// nPartIndex 참고해서 갱신
				rc = executeFrom(tm, participants, ((ApprovalInfo) ai).hsApprID,
						(nFlowIndex == i ? nPartIndex : 0), nExecuteType,
						nOPType);
				if (0 != rc) {
					logger.error("executeFrom is failed:rc=" + rc);
					return rc;
				}
			}// end of else for equal doucmentOverLapCheck

			// For execute type 2, each processed flow also gets the op type set on itself, after
			// its participants.
			switch (nExecuteType) {
			case 2:
				ai.getApprFlowInfo(i).setOPType(nOPType);
				break;
			}
		}

		return rc;

	}
	
	public static int addAppringCheckOverlap(ApprInfo ai, TManagerIF tm, int nFlowIndex, int nPartIndex){
		int rc = 0;
		FMbrDeploy fmdeploy = new FMbrDeploy();

		HS_ID hsApprID = new HS_ID();
		if (ai instanceof ApprovalInfo) {
			hsApprID.set(((ApprovalInfo) ai).hsApprID);
		} else if (ai instanceof ExamInfo) {
			hsApprID.set(((ExamInfo) ai).hsApprID);
		} else {
			logger.error("[ApprUtil.addAppringCheckOverlap] ai is invaild type");
			return 3000;
		}

		// 유효한 결재자에 대해서 결재경로에 insert 한다.
        if(false == isExistDoc(ai.getParticipantInfo(nFlowIndex,nPartIndex),2020))
        {
            // isExistDoc with 2020 is false for approval types listed in field table 3002, and for
            // every type when that table cannot be loaded. Such participants are skipped and 0 is
            // returned.
            logger.debug("[ApprUtil.addAppringCheckOverlap]"
                    + " " + "SignerType [" + ai.getParticipantInfo(nFlowIndex,nPartIndex).ulApprovalType + "] is"
                    + " not " + "inserting appring");
            return 0;
        }
        // A signer who already appears earlier with an overlapping type gets no second entry. The
        // folder entry is added only when no overlap is found.
        BooleanHolder bOverlap = new BooleanHolder();
        rc = checkOverlapApprLine(ai, nFlowIndex, nPartIndex, bOverlap);
		if (0 != rc) {
			logger.error("[ApprUtil.addAppringCheckOverlap]"
					+ " " + "Check overlap apprline is failed"
					+ " rc=" + rc);
			return rc;
		}
        
		if(true == bOverlap.getValue())
		{
			logger.debug("[ApprUtil.addAppringCheckOverlap]"
					+ " Overlap apprline[" + nFlowIndex + "," + nPartIndex + "]");
				return 0;
		}

		rc = fmdeploy.deployFldrMbr(tm, 1, hsApprID,
				new HDDate(), 2, 2020,
				(byte) 51, ai.getParticipantInfo(nFlowIndex,nPartIndex).hsSignerID);
		if (0 != rc) {
			logger.error("[ApprUtil.addAppringCheckOverlap]"
					+ " deployFldrMbr FD_APPLTP_APPROVAL, "
					+ "2020is failed:rc=" + rc);
		}
		return rc;
	}

	/**
	 * ApprovalInfo의 임시 저장 또는 기안자 문서회수시에 결재함 갱신을 위해 호출한다.
	 * 
	 * @param tm
	 *            <code>TManagerIF</code> instance
	 * @param aParticipantInfo
	 *            <code>ParitipantInfo</code> instances(ArrayList)
	 * @param hsApprID
	 *            가져오고자 하는 문서의 hsApprID
	 * @param nPartIndex
	 *            실제로 결재선에 포함된 특정 결재자부터
	 * @param nExecuteType
	 *            ExecuteType
	 * @param nOPType
	 *            Document operation type
	 * @return 0(success), non-zero(fail)
	 */
	public static int executeFrom(TManagerIF tm, ArrayList aParticipantInfo,
			HS_ID hsApprID, int nPartIndex, int nExecuteType, int nOPType) {
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprUtil.executeFrom] START"
					+ ", hsApprID = " + hsApprID
					+ ", nPartIndex = " + nPartIndex
					+ ", nExecuteType = " + nExecuteType 
					+ ", nOPType = " + nOPType);
		}

		int rc = 0;

		// 각 결재자별로 처리를 한다

		int nPartCount = aParticipantInfo.size();

		FMbrDeploy fmdeploy = new FMbrDeploy();
		HS_ID hsTempSignerID = null;
		int nApplicationID = 0;
		// 결재함에 배달할 때 Plain user는 51, Department는 50
		byte nSignerType = 51;
		ParticipantInfo pi = null;

		// Participants are handled from nPartIndex to the end. A failed deploy returns at once and
		// leaves earlier deploys in place.
		for (int i = nPartIndex; i < nPartCount; i++) {
			pi = (ParticipantInfo) aParticipantInfo.get(i);
			nSignerType = 51;

			if (logger.isDebugEnabled()) {
				logger.debug("[ApprUtil.executeFrom]" + " " + pi.szSignerName
						+ "(" + pi.hsSignerID + ")" + ", nExecuteType = "
						+ nExecuteType + ", nOPType = " + nOPType);
			}

			switch (nExecuteType) {
			case 1:
				// With op types 2 and 3 the deploy runs only for participants in status 4, which
				// is what isExistDoc checks for 2010. Other op types always deploy.
				nApplicationID = 2010;
				// 작업 유형이 2, 3인 경우에는 문서함에 문서가 있을 때만 처리한다.
				if ((nOPType == 3 || nOPType == 2)
						&& false == isExistDoc(pi, nApplicationID)) {
					break;
				}

				hsTempSignerID = pi.hsSignerID;
				if (pi.ulSignerType == 2) {
					nSignerType = 50;
				}

				rc = fmdeploy.deployFldrMbr(tm, nOPType, hsApprID,
						new HDDate(), 2,
						nApplicationID, nSignerType, hsTempSignerID);
				if (0 != rc) {
					return rc;
				}

				break;
			// Execute type 2 only marks the participant's op type; nothing is written to a folder.
			case 2:
				pi.setOPType(nOPType);
				break;
			case 3:
		        nApplicationID = 2020;
		        // Participants whose approval type is listed in field table 3002 are skipped, and
		        // so are all participants when the table cannot be loaded.
		        if(false == isExistDoc(pi, nApplicationID))
		        {
		            break;
		        }
		        
				hsTempSignerID = pi.hsSignerID;
				if (pi.ulSignerType == 2) {
					nSignerType = 50;
				}
				
                rc = fmdeploy.deployFldrMbr(tm, nOPType, hsApprID, new HDDate(),
                                                2, nApplicationID,
                                                nSignerType, hsTempSignerID);
                if(0 != rc)
                {
                    logger.error("[ApprUtil.executeFrom]"
                            + " deployFldrMbr FD_APPLTP_APPROVAL"
                            + ", " + nApplicationID + "is failed:rc=" + rc);

                    return rc;
                }
				
				break;
			case 4:
				nApplicationID = 6020;
				if (false == isExistDoc(pi, nApplicationID)) {
					break;
				}

				hsTempSignerID = pi.hsSignerID;
				if (pi.ulSignerType == 3) {
					nSignerType = 51;
				}
				rc = fmdeploy.deployFldrMbr(tm, nOPType, hsApprID,
						new HDDate(), 2, nApplicationID,
						nSignerType, hsTempSignerID);
				if (0 != rc) {
					logger.error("[ApprUtil.executeFrom]"
							+ " deployFldrMbr FD_APPLTP_APPROVAL"
							+ ", " + nApplicationID
							+ "is failed:rc=" + rc);

					return rc;
				}
				break;
			default:
				// An unknown execute type is logged and skipped for each participant. rc is not
				// changed, so the method can still return 0.
				logger.error("[ApprUtil.executeFrom]"
						+ " Execute Type is not vaild: " + "type=" + nExecuteType
						+ " rc=" + rc);
				break;
			}
		} // end of for

		if (logger.isDebugEnabled()) {
			logger.debug("[ApprUtil.executeFrom] END, rc = " + rc);
		}

		return rc;
	}

	/**
	 * 해당 문서의 모든 결재자의 ID를 지운다
	 * 
	 * @param ai
	 *            <code>ApprovalInfo</code> instance
	 * @param tm
	 *            <code>TManagerIF</code> instance
	 * @param nApplicationID
	 *            일반결재함, 협조결재함, 수신문서함
	 * @return 0(success), non-zero(fail)
	 */
	public static int deleteDocAll(ApprInfo ai, TManagerIF tm,
			int nApplicationID) {
		int rc = 0;

		int nFlowCount = ai.aApprFlowInfo.size();
		FMbrDeploy fmdeploy = new FMbrDeploy();
		HS_ID hsTempSignerID = null;

		// Only entries that isExistDoc reports for nApplicationID are deleted, and the loop stops
		// at the first failure. ai must be an ApprovalInfo because of the cast below.
		for (int i = 0; i < nFlowCount; i++) {
			int nPartCount = ai.getApprFlowInfo(i).aParticipantInfo.size();

			for (int j = 0; j < nPartCount; j++) {
				if (isExistDoc(ai, nApplicationID, i, j)) {
					hsTempSignerID = ai.getParticipantInfo(i, j).hsSignerID;

					rc = fmdeploy.deployFldrMbr(tm, 3,
							((ApprovalInfo) ai).hsApprID, new HDDate(), 2,
							nApplicationID, (byte) 51, hsTempSignerID);
					if (0 != rc) {
						EL.DisplayErrorCode(rc,
								"deployFldrMbr RECORD_DELETE,"
										+ " FD_APPLTP_APPROVAL" + ", "
										+ nApplicationID + "is failed",
								"[ApprUtil.deleteDocAll]");

						return rc;
					}
				}
			} // end of for(nPartIndex)
		} // end of for(nFlowIndex)

		return rc;

	}

	/**
	 * 해당문서가 해당문서함에 있는지를 검사한다.
	 * 
	 * @param ai
	 *            <code>ApprInfo</code> instance
	 * @param nApplicationID
	 *            문서함 ID
	 * @param nFlowIndex
	 *            해당 결재선 인덱스
	 * @param nPartIndex
	 *            해당 결재자 인덱스
	 * @return <code>false</code>(not exist)
	 */
	public static boolean isExistDoc(ApprInfo ai, int nApplicationID,
			int nFlowIndex, int nPartIndex) {
		return isExistDoc(ai.getParticipantInfo(nFlowIndex, nPartIndex),
				nApplicationID);
	}

	/**
	 * 해당문서가 해당문서함에 있는지를 검사한다.
	 * 
	 * @param participant
	 *            <code>ParticipantInfo</code> instance
	 * @param nApplicationID
	 *            문서함 ID
	 * @return <code>false</code>(not exist)
	 */
	public static boolean isExistDoc(BizObj participant,
			int nApplicationID) {
		// The result starts true, and only the branches below can clear it. For 2010 it is true
		// only for status 4. For 2020 and 6020 it is false when the approval type is in field
		// table 3002 or the table is missing. Any other ID gives false.
		boolean bRet = true;

		switch (nApplicationID) {
		case 2010:
			int nApprovalStatus = ((ParticipantInfo) participant).ulApprovalStatus;
			bRet = (4 == nApprovalStatus);
			break;
		case 2020:
		case 6020:
			int nApprovalType = 0;
			int nTableSize = 0;
			int[] aApprTypeTable = FieldTableFactory.getInstance().getFieldList(
					"ApprType", 3002);
			if (null != aApprTypeTable) {
				nTableSize = aApprTypeTable.length;
				nApprovalType = ((ParticipantInfo) participant).ulApprovalType;
				for (int i = 0; i < nTableSize; i++) {
					if (nApprovalType == aApprTypeTable[i]) {
						logger.debug("[ApprUtil.isExistDoc]"
								+ " nApprovalType is checked" + " type="
								+ nApprovalType);
						bRet = false;
					}
				}
			}else{
				logger.error("[ApprUtil.isExistDoc]"		
						+" getFieldList is failed: aApprTypeTable = null");
				bRet = false;
				break;
			}// end of else

			break;
		default:
			logger.error("[ApprUtil.isExistDoc]"
					+ " nApplicationID is not vaild" + " ID=" + nApplicationID);
			bRet = false;
		}

		return bRet;
	}

	/**
	 * 동일한 결재자 ID가 있는지를 검사한다.
	 * 
	 * @param ai
	 *            <code>ApprInfo</code> instance
	 * @param nFlowIndex
	 *            해당 결재선 인덱스
	 * @param nPartIndex
	 *            해당 결재자 인덱스
	 * @return 0(success)
	 */
	public static int checkOverlapSignerID(ApprInfo ai,
			int nFlowIndex, int nPartIndex , BooleanHolder bOverlap) {
		int rc = 0;

		if (logger.isDebugEnabled()) {
			logger.debug("[ApprUtil.checkOverlapSignerID] START");
		}
		// The holder is reset first, so it reads false unless a match is found. Only positions
		// before the current one are scanned, never the current position or any after it.
		bOverlap.setValue(false);
		HS_ID hsCurID = ai.getParticipantInfo(nFlowIndex,nPartIndex).hsSignerID;
		HS_ID hsTempID = null;
		int nPartCount = 0;

		// 맨앞에서부터 상신자를 만나기전까지 아니면 자신의 바로 앞부터 검사한다.
		// 자신도 두번이상 있을 경우를 검사한다.
		// i 는 앞순서의 플로우부터
		for (int i = 0; i <= nFlowIndex; i++) {                                                            
			nPartCount = i == nFlowIndex ? nPartIndex - 1
					: ai.getParticipantInfoSize(i);
			// 자신의 플로우에 대해서는 바로 앞파트부터 검사한다.
			// j 는 해당 플로우내에서의 파트검사를 수행
			for (int j = 0; j < nPartCount; j++) {
				if ((i == nFlowIndex) && (j == nPartIndex)) {
					break;
				}
				hsTempID = ai.getParticipantInfo(i, j).hsSignerID;
				if (hsCurID.equals(hsTempID)) {
					if (logger.isDebugEnabled()) {
						logger.debug("[ApprUtil.checkOverlapSignerID]"
								+ " " + "User ["
								+ hsCurID + ", "
								+ ai.getParticipantInfo(nFlowIndex, nPartIndex).ulApprovalType
								+ "]" + " and " + "User [" + hsTempID + ", "
								+ ai.getParticipantInfo(i, j).ulApprovalType
								+ "]" + " is overlap");
					}
					bOverlap.setValue(true);
				}// end of if(isEqualID)
			}
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[ApprUtil.checkOverlapSignerID] END" + ", rc = " + rc);
		}

		return rc;
	}

	/**
	 * 해당 결재문서가 결재선 내부에서 중복되었는지를 검사한다.
	 * 
	 * @param ai
	 *            <code>ApprInfo</code> instance
	 * @param nFlowIndex
	 *            해당 결재선 인덱스
	 * @param nPartIndex
	 *            해당 결재자 인덱스
	 * @param bOverlap
	 * @return 0(success), 3000(fail)
	 */
	public static int checkOverlapApprLine(ApprInfo ai, int nFlowIndex,
			int nPartIndex, BooleanHolder bOverlap) {
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprUtil.checkOverlapApprLine] START"
					+ ", nFlowIndex = " + nFlowIndex + ", nPartIndex = "
					+ nPartIndex);
		}

		int rc = 0;

		HS_ID hsCurID = null;
		HS_ID hsTempID = null;

		int nPartCount = 0;
		int[] aApprTypeTable = new int[100];
		// The holder is reset before any check, so every error return leaves it false.
		bOverlap.setValue(false);

		if ((ai.aApprFlowInfo.size() > nFlowIndex)
				&& (ai.getApprFlowInfo(nFlowIndex).aParticipantInfo
						.size() > nPartIndex)) {
			aApprTypeTable = FieldTableFactory.getInstance().getFieldList(
					"ApprType",
					3001);
			// Here a missing type table is an error (3000), whereas isExistDoc treats a missing
			// table as "not present".
			if (null == aApprTypeTable) {
				rc = 3000;

				EL.DisplayErrorCode(rc, "getFieldList,"
						+ " APPRLINE_TYPEOVERLAP_SIGNER is failed",
						"[ApprUtil.checkOverlapApprLine]");

				return rc;
			}

			hsCurID = ai.getParticipantInfo(nFlowIndex, nPartIndex).hsSignerID;

			// 맨앞에서부터 상신자를 만나기전까지 아니면 자신의 바로 앞부터 검사한다.
			// 자신도 두번이상 있을 경우를 검사한다.
			// i 는 앞순서의 플로우부터
			for (int i = 0; i <= nFlowIndex; i++) {
				nPartCount = (i == nFlowIndex) ? (nPartIndex)
						: (ai.getParticipantInfoSize(i));
				// 자신의 플로우에 대해서는 바로 앞파트부터 검사한다.
				// j 는 해당 플로우내에서의 파트검사를 수행
				for (int j = 0; j < nPartCount; j++) {
					if ((i == nFlowIndex) && (j == nPartIndex)) {
						break;
					}

					hsTempID = ai.getParticipantInfo(i, j).hsSignerID;

					// An overlap needs the same signer and both approval types listed in field
					// table 3001. The same signer with an unlisted type on either side is not an
					// overlap.
					if ((hsCurID.equals(hsTempID))
							&& isExistList(
									ai.getParticipantInfo(i, j).ulApprovalType,
									aApprTypeTable)
							&& isExistList(
									ai.getParticipantInfo(nFlowIndex, nPartIndex).ulApprovalType,
									aApprTypeTable)) {
						if (logger.isDebugEnabled()) {
							logger.debug("[ApprUtil.checkOverlapApprLine] "
									+ "User [" + hsCurID + ", "
									+ ai.getParticipantInfo(nFlowIndex, nPartIndex).ulApprovalType + "] and "
									+ "User [" + hsTempID + ", "
									+ ai.getParticipantInfo(i, j).ulApprovalType + "] is overlap");
						}
						bOverlap.setValue(true);
					}// end of if(isEqualID)
				} // end of for j loop
			} // end of for i loop
		} else {
			rc = 3000;

			EL.DisplayErrorCode(rc, "index is unvalid:"
					+ " Flowindex=" + nFlowIndex
					+ " FlowSize=" + ai.aApprFlowInfo.size()
					+ " PartIndex=" + nPartIndex
					+ " PartSize="
					+ ai.getApprFlowInfo(nFlowIndex).aParticipantInfo.size(),
					"[ApprUtil.checkOverlapApprLine]");

			return rc;
		}// end of else

		return rc;
	}

	/**
	 * 해당 결재 타입이 테이블에 있는지 검색한다.
	 * 
	 * @param ulApprovalType
	 *            approval type
	 * @param list
	 *            list to be searched
	 * @return <code>true</code>(exist)
	 */
	private static boolean isExistList(int ulApprovalType, int[] list) {
		// A null table matches nothing.
		if (null == list) {
			return false;
		}
		int nCount = list.length;
		for (int i = 0; i < nCount; i++) {
			if (ulApprovalType == list[i]) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 경재자의 결재종류에 따라서 대장 등록 상태를 설정한다.
	 * 
	 * @param ulApprovalType
	 *            결재종류
	 * @return cRegStatus
	 */
	public static byte getRegStatusByApprovalType(int ulApprovalType) {
		// Approval types not listed below keep the default 48.
		byte cRegStatus = 48;

		switch (ulApprovalType) {
		case 0:
		case 1:
		case 2:
		case 7:
			cRegStatus = 49;
			break;
		case 3:
		case 4:
		case 5:
			cRegStatus = 50;
			break;
		}

		return cRegStatus;
	}

	/**
	 * 수신문서를 수신함에 등록한다.
	 * 
	 * @param tm
	 *            <code>TManager</code> instance
	 * @param approvalInfo
	 *            <code>ApprovalInfo</code> instance
	 * @return 0(success), non-zero(fail)
	 */
	public static int processRecDoc(TManagerIF tm,
			ApprovalInfo approvalInfo, short uwStatusType) {
		int rc = 0;
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprUtil.processRecDoc] START"
					+ ", hsApprID = " + approvalInfo.hsApprID 
					+ ", usStatusType = " + uwStatusType
					+ ", ulApprovalStatus = " + approvalInfo.ulApprovalStatus
					+ ", ulApprovalType = " + approvalInfo.ulApprovalType
					+ ", hsSaveDeptID = " + approvalInfo.hsSaveDeptID);
		}

		// 보관 부서의 서버를 구해서 수신처리를 한다
		int svrID = DAOFactory.getDAOFactory().getOrgFindDAO().getDeptSvID(tm,
				approvalInfo.hsSaveDeptID);
		if (svrID < 0) {
			logger.error("[ApprUtil] processRecDoc getServerID error"
					+ " hsSaveDeptID = " + approvalInfo.hsSaveDeptID
					+ " svrID =" + svrID);
			rc = 3408;
			return rc;
		}

		// 로컬 서버와 같다면 바로 처리
		if (svrID == ConnectionSourceRepository
				.getLocalServerId()) {
			// 문서 진행상태 갱신
			SendInfo sendInfo = new SendInfo(approvalInfo);
			// oldSendInfo starts empty, yet its send ID, receiver, assignment flag and assigned
			// user are read after setReadyDocInfo. That call must therefore fill it.
			SendInfo oldSendInfo = new SendInfo();
			SendFindDAOIF sendFindDao = DAOFactory.getDAOFactory()
					.getSendFindDAO();

			// 진행 상태는 무조건 갱신한다
			SetField.setAttr(sendInfo, 5, uwStatusType);

			// 진행 상태가 개시이면 개시시간 갱신
			if (uwStatusType == 8) {
				SetField.setAttr(sendInfo, 15,
						approvalInfo.tApprovalDate);
			}

			// 기안자 이름 셋팅
			SetField.setAttr(sendInfo, 34,
					approvalInfo.szDrafterName);
			// The drafter name always goes into attribute 34. Attributes 28 and 27 are set only
			// when a drafter ID exists.
			if (!approvalInfo.getDrafterId().isNullID()) {
				SetField.setAttr(sendInfo, 28,
						approvalInfo.szDrafterName);
				SetField.setAttr(sendInfo, 27, approvalInfo.getDrafterId());
			}

			rc = sendFindDao.setReadyDocInfo(sendInfo, oldSendInfo, tm);
			if (rc == 0) {
				// szBroadNo 수신번호 셋팅
				if (uwStatusType == 4) {					
					// The broad number assigned during setReadyDocInfo is copied back onto
					// approvalInfo only for status type 4.
					approvalInfo.szBroadNo = sendInfo.szBroadNo;
				}

				if (uwStatusType == 8) {
					if(logger.isDebugEnabled()){
						logger.debug("[ApprUtil.processRecDoc] ulApprovalType = " + approvalInfo.ulApprovalType);
					}

					FMbrDeploy fmdeploy = new FMbrDeploy();

					// Agree, audit and deliberate sanction types keep their receive folder
					// entries. Only other types are removed here, and only for status type 8.
					if (approvalInfo.isApprovalTypeSanctionAgree()
							|| approvalInfo.isApprovalTypeSanctionAudit()
							|| approvalInfo.isApprovalTypeSanctionDeliberate()) {
						;
					} else {
						// 결재 문서함 처리
						rc = fmdeploy.deployFldrMbr(tm,
								3, oldSendInfo.hsSendID,
								new HDDate(), 2,
								5010, (byte) 50,
								oldSendInfo.hsRecID);

						// The assigned user's entry is removed only when the department removal
						// succeeded and the document was assigned (flag 49).
						if (rc == 0
								&& oldSendInfo.cAssignedFlag == 49) {
							rc = fmdeploy.deployFldrMbr(tm,
									3,
									oldSendInfo.hsSendID, new HDDate(),
									2,
									5020,
									(byte) 51,
									oldSendInfo.hsAssignUserID);
						}
					} // end of else
				}
			} else {
				EL.DisplayErrorCode(rc, "sendFindDao.setReadyDocInfo error",
						"[ApprUtil.processRecDoc]");
			}
		} else if (svrID != ConnectionSourceRepository
				.getLocalServerId()) { // 원격 서버라면, 원격 커맨드레이션

			// This is the remote path: the status and context go to the save department's server
			// as a command instead of being written here.
			SendContextUpdateCommand command = new SendContextUpdateCommand();
			command.setContext(uwStatusType, approvalInfo.hsApprID,
					approvalInfo.hsOrgApprID, approvalInfo.hsSendID,
					approvalInfo.hsSaveDeptID, approvalInfo.tDraftDate,
					new StringBuffer(approvalInfo.szTitle),
					new StringBuffer(approvalInfo.szDraftDeptName),
					new StringBuffer(approvalInfo.szNumAttr));
			CommandSender sender = CommandSender.getCommandSender();
			SendContextUpdateCommand result = (SendContextUpdateCommand) sender
					.sendCommand(svrID, command);

			// The reply command is evaluated against the local tm, and its return code becomes rc.
			if (result == null) {
				logger.error("[ApprUtil] processRecDoc sendCommand fail");
				rc = 3000;
			} else {
				result.evaluateResult(tm);
				rc = result.getReturnCode();
			}
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[ApprUtil] processRecDoc is End"
					+ ": " + approvalInfo.hsApprID);
		}

		return rc;
	}

	/**
	 * 서명칸을 가진 마지막 결재자의 순번을 구한다.
	 * 
	 * @param aParticipantInfo
	 *            <code>ArrayList</code> instance
	 * @param nhIndex
	 *            <code>IntHolder</code> instance
	 * @return 0 or non-zero return code
	 */

	public static int getLastSignerHavingSignCell(ArrayList aParticipantInfo,
			IntHolder nhIndex) {
		// failafe때문에 뒤에서부터 검사
		int nPartSize = aParticipantInfo.size();
		int ulApprovalType = 0;
		// The first match from the end is the last participant whose type is one of the six
		// listed. With no match nhIndex is left unchanged and 3000 is returned.
		for (int i = nPartSize - 1; i >= 0; i--) {
			ulApprovalType = ((ParticipantInfo) aParticipantInfo.get(i)).ulApprovalType;
			if (4097 == ulApprovalType
					|| 4098 == ulApprovalType
					|| 4100 == ulApprovalType
					|| 4160 == ulApprovalType
					|| 4104 == ulApprovalType
					|| 4161 == ulApprovalType) {
				nhIndex.setValue(i);
				return 0;
			}
		}

		logger.error("[ApprUtil] getLastSigner is failed");
		return 3000;
	}

	/**
	 * 서명칸을 가진 마지막 결재자의 결재선 순번과 결재자 순번을 구한다.
	 * 
	 * @param ai
	 *            <code>ApprInfo</code> instance
	 * @param nhFlowIndex
	 *            <code>IntHolder</code> instance
	 * @param nhPartIndex
	 *            <code>Intholder</code> instance
	 * @return 0 or non-zero return code
	 */

	public static int getLastSignerHavingSignCell(ApprInfo ai,
			IntHolder nhFlowIndex, IntHolder nhPartIndex) {
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprUtil.getLastSignerHavingSignCell] START");
		}

		int nFlowSize = ai.getApprFlowInfoSize();
		int nPartSize = 0;

		// failafe때문에 뒤에서부터 검사
		for (int i = nFlowSize - 1; i >= 0; --i) {
			nPartSize = ai.getParticipantInfoSize(i);

			ParticipantInfo pi = null;

			for (int j = nPartSize - 1; j >= 0; --j) {
				// Cell names are matched on their first two characters: "서명" and "서명1" match,
				// "결재서명" does not, and a name shorter than two characters never matches.
				pi = ai.getParticipantInfo(i, j);

				// 전열결재에서의 종결카드는 로직에서 제외한다.
				// 무서명 체크, 종결카드 제외
				if ((pi.isSignlessType())||pi.isUserViwerAfterExclusiveDecision()) {
					continue;	
				}

				// 서명칸을 가진 결재자를 최종결재자로 본다.
				if (pi.szCellName.regionMatches(0,
						"서명", 0, 2)) {
					nhFlowIndex.setValue(i);
					nhPartIndex.setValue(j);

					if (logger.isDebugEnabled()) {
						logger.debug("[ApprUtil.getLastSignerHavingSignCell]"
								+ " 최종사인한결재자는 " + pi.szSignerName + "("
								+ pi.hsSignerID + ") 입니다.");
					}

					return 0;
				}// end of if(isCellName)
			}// end of for j
		} // end of for i

		EL.DisplayErrorCode(3000,
				"Can't find last singer having sign cell.",
				"[ApprUtil.getLastSignerHavingSignCell]");

		return 3000;
	}

	/**
	 * 마지막 결재자의 서명칸의 이름을 얻는다.
	 * 
	 * @param aParticipantInfo
	 *            <code>ArrayList</code> instance
	 * @param szhCellName
	 *            out parameter of cell name
	 * @return 0(success), non-zero(fail)
	 */
	public static int getLastSignerCellName(ArrayList aParticipantInfo,
			StringHolder szhCellName) {
		int rc = 0;
		IntHolder nhIndex = new IntHolder();

		rc = getLastSignerHavingSignCell(aParticipantInfo, nhIndex);
		// On failure the holder is left unset, and the lookup's code is returned.
		if (0 != rc) {
			logger.error("[ApprUtil] call getLastSigner is failed" + " rc="
					+ rc);
			return rc;
		}

		szhCellName
				.setValue(((ParticipantInfo) aParticipantInfo.get(nhIndex
						.getValue())).szCellName);

		return rc;
	}

	/**
	 * 마지막 결재자의 서명칸의 이름을 얻는다.
	 * 
	 * @param ai
	 *            <code>ApprInfo</code> instance
	 * @param szhCellName
	 *            out parameter of cell name
	 * @return 0(success), non-zero(fail)
	 */
	public static int getLastSignerCellName(ApprInfo ai,
			StringHolder szhCellName) {
		int rc = 0;
		IntHolder nhFlowIndex = new IntHolder();
		IntHolder nhPartIndex = new IntHolder();

		rc = getLastSignerHavingSignCell(ai, nhFlowIndex, nhPartIndex);
		if (0 != rc) {
			logger.error("[ApprUtil] call getLastSigner is failed" + " rc="
					+ rc);
			return rc;
		}

		szhCellName.setValue(ai.getParticipantInfo(nhFlowIndex.getValue(),
				nhPartIndex.getValue()).szCellName);

		return rc;
	}

	/**
	 * 문서 유형이 1, 2인 문서의 dirtyFlag 를 설정한다.
	 * 
	 * @param ai 결재 인스턴스
	 * @return  0(success), non-zero(fail)  
	 * */
	public static int setApprDocDirtyFlag(ApprInfo ai, short uwDirtyFlag) {
		int rc = 0;
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprUtil] setApprDocOPType is Start");
		}
		int nDocumentCount = ai.aDocumentInfo.size();
		// Only document types 1 and 2 get the flag; other documents keep theirs.
		for (int i = 0; i < nDocumentCount; i++) {
			if (1 == ai.getDocumentInfo(i).uwDocumentType
					|| 2 == ai.getDocumentInfo(i).uwDocumentType) {
				ai.getDocumentInfo(i).uwDirtyFlag = uwDirtyFlag;
				logger.debug("[ApprUtil] Document Type "
						+ ai.getDocumentInfo(i).uwDocumentType
						+ " is set dirtyflag " + uwDirtyFlag);
			}
		}
		// ai must be an ApprovalInfo here. The string is built before logger.debug is called, so
		// this cast runs even when debug logging is off.
		logger.debug("[ApprUtil] setApprDocDirtyFlag @ EXTERNALDOCFLAG : "
				+ ((ApprovalInfo) ai).cExternalDocFlag);

		if (logger.isDebugEnabled()) {
			logger.debug("[ApprUtil] setApprDocOPType is End" + " rc=" + rc);
		}
		return rc;
	}
	/**
	 * 해당 문서 유형을 가진 문서의 dirtyFlag 를 설정한다.
	 * 
	 * @param ai
	 *            <code>ApprovalInfo</code> instance
	 * @param msgType
	 *            대상으로 하는 문서의 uwDocumentType 값
	 * @param dirtyFlag
	 *            대상으로 하는 문서 MBR 의 uwDirtyFlag 가 가질 값
	 * @return 0(success), 그외는 오류상황
	 */
	public static int setApprDocDirtyFlagByMsgType(ApprovalInfo ai, int msgType,
			short dirtyFlag) {
		int rc = 0;

		int nDocumentCount = ai.aDocumentInfo.size();
		// Always returns 0. When no document has the type, every document is left as it was.
		for (int i = 0; i < nDocumentCount; i++) {
			if (msgType == ai.getDocumentInfo(i).uwDocumentType) {
				ai.getDocumentInfo(i).uwDirtyFlag = dirtyFlag;
			}
		}
		return rc;
	}

	// 아래 메소드는 결재인스턴스의 Document정보를 update하기위한 서브메소드들이다.

    /**
     * ApprovalInfo의 문서 갱신을 위하여 insert 한다
     * 
     * @param fdocmbrdao
     *            <code>DocMbrDAOIF</code> interface
     * @param tm
     *            <code>TManagerIF</code> instance
     * @param hsObjectInfoID
     *            문서가 속한 객체의 ID
     * @param di
     *            <code>DocumentInfo</code> instance
     * @param uwObjectSeq
     *            문서순번
     * @return 0(success), 그외는 오류상황
     * */
    private static int insertDocument(DocMbrDAOIF fdocmbrdao, TManagerIF tm,
            HS_ID hsObjectInfoID, DocumentInfo di, short uwObjectSeq)
    {
    	int rc = fdocmbrdao.insert(tm, true, hsObjectInfoID, di.hsObjectID,
                                        uwObjectSeq, di.uwDocumentType);

        // The op type on di changes only after the DAO call succeeds, so a failed call leaves it
        // as it was. The same holds in modifyDocument, replaceDocument and deleteDocument.
        if(0 != rc)
        {
            logger.error("insertDocument() => " + rc);
            return rc;
        }

        // 문서정보의 OPTYPE을 변경
        di.setOPType(1);

        return rc;
    }

    /**
     * ApprovalInfo의 문서 갱신을 위하여 update 한다.
     * 
     * @param fdocmbrdao
     *            <code>DocMbrDAOIF</code> interface
     * @param tm
     *            <code>TManagerIF</code> instance
     * @param hsObjectInfoID
     *            문서가 속한 객체의 ID
     * @param di
     *            <code>DocumentInfo</code> instance
     * @param uwObjectSeq
     *            문서순번
     * @return 0(success), 그외는 오류상황
     * */
    private static int modifyDocument(DocMbrDAOIF fdocmbrdao, TManagerIF tm,
            HS_ID hsObjectInfoID, DocumentInfo di, short uwObjectSeq)
    {
    	int rc = fdocmbrdao.update(tm, true, hsObjectInfoID, di.hsObjectID,
                                        uwObjectSeq, di.uwDocumentType);

        if(0 != rc)
        {
            logger.error("modifyDocument() => " + rc);
            return rc;
        }

        // 문서정보의 OPTYPE을 변경
        di.setOPType(2);

        // 문서정보의 Changed 모두 true로 변경
        for(short i = 0; i < 13; ++i)
        {
            di.setAttr(i);
        }

        return rc;
    }

    /**
     * DB의 BLOB에 대한 갱신 요청한 경우
     * --> 새로운 문서 ID를 부여한다.
     * 
     * @param fdocmbrdao
     *            <code>DocMbrDAOIF</code> interface
     * @param tm
     *            <code>TManagerIF</code> instance
     * @param hsObjectInfoID
     *            문서가 속한 객체의 ID
     * @param di
     *            <code>DocumentInfo</code> instance
     * @param uwObjectSeq
     *            문서순번
     * @return 0(success), 그외는 오류상황
     * */
    private static int replaceDocument(DocMbrDAOIF fdocmbrdao, TManagerIF tm,
            HS_ID hsObjectInfoID, DocumentInfo di, short uwObjectSeq)
    {
    	// 1.  새로운 DocumentID 로 문서를 등록
        // 2.  원래의 문서를 삭제
        // 3.  문서정보의 OPTYPE을 INSERT로 변경

        int rc = fdocmbrdao.insert(tm, true, hsObjectInfoID, di.hsObjectID,
                                        uwObjectSeq, di.uwDocumentType);

        if(0 != rc)
        {
            logger.error("replaceDocument()"
                + ".DocMbrDAOIF.insert => " + rc);

            return rc;
        }

        // The original mapping is removed only after the new one is inserted. A failed insert
        // leaves the document as it was, and a failed delete leaves both mappings in place.
        rc = fdocmbrdao.delete(tm, true, hsObjectInfoID, di.hsOrgObjectID);

        if(0 != rc)
        {
            logger.error("replaceDocument()"
                + ".DocMbrDAOIF.delete => " + rc);

            return rc;
        }

        // 문서정보의 OPTYPE을 변경
        di.setOPType(1);

        return rc;
    }

    /**
     * ApprovalInfo의 문서 갱신을 위하여 delete 한다.
     * 
     * @param fdocmbrdao
     *            <code>DocMbrDAOIF</code> interface
     * @param tm
     *            <code>TManagerIF</code> instance
     * @param hsObjectInfoID
     *            문서가 속한 객체의 ID
     * @param di
     *            <code>DocumentInfo</code> instance
     * @return 0(success), 그외는 오류상황
     * */
    private static int deleteDocument(DocMbrDAOIF fdocmbrdao, TManagerIF tm,
            HS_ID hsObjectInfoID, DocumentInfo di)
    {
    	int rc = fdocmbrdao.delete(tm, true, hsObjectInfoID, di.hsObjectID);
        if(0 != rc)
        {
            logger.error("deleteDocument()"
                + ".DocMbrDAOIF.delete() => " + rc);

            return rc;
        }

        // 문서정보의 OPTYPE을 변경
        di.setOPType(3);

        return rc;
    }

    /**
     * 외부문서일 경우에 해당 문서를 삭제한다
     * 
     * @param tm
     *            <code>TManagerIF</code> instance
     * @param objectID
     *            삭제할 문서의 ID
     * @param apprID
     *            문서가 속한 결재의 ID
     * @return 0(success), 그외는 오류상황
     * */
    public static int deleteDocumentExtnl(TManagerIF tm, HS_ID objectID, HS_ID apprID)
    {
        int rc = 0;
        
        DocMbrDAOIF docMbrDAO = DAOFactory.getDAOFactory().getDocMbrDAO();
        DocumentDAOIF documentDAO = DAOFactory.getDAOFactory().getDocumentDAO();
        // The mapping is removed before the document content. If the mapping removal fails, the
        // content is left in place.
        rc = docMbrDAO.delete(tm, true, apprID, objectID);
        if(0 != rc)
        {
            logger.error("deleteDocument()"
                + ".DocMbrDAOIF.delete() => " + rc);

            return rc;
        }
        
        // 문서가 지워지면 documentID에 의한 내용데이터를 삭제한다.
        rc = documentDAO.deleteDocument(tm, objectID);
        if(0 != rc)
        {
            logger.error("deleteDocument()"
                + ".DocumentDAOIF.delete() => " + rc);

            return rc;
        }


        return rc;
    }
    
    /**
     * ApprovalInfo의 문서 테이블에 문서를 등록한다.
     * 
     * @param ai
     *            <code>ApprovalInfo</code> instance
     * @param tm
     *            <code>TManagerIF</code> instance
     * @return rc (return code)
     * */
	public static int setDraftAllDocument(ApprInfo ai, TManagerIF tm) {
        int rc = 0;
        DocumentInfo di = null;
        int nDocumentCount = 0;

        HS_ID hsApprID = null;
        short i = 0;
        DocMbrDAOIF fdocmbrdao = null;

        if (logger.isDebugEnabled()) {
			logger.debug("START ApprUtil.setAllDocument()");
		}
        // 갱신하고자 하는 ai 에 문서가 없으면 성공리턴
        if (ai.aDocumentInfo == null) {
        	return 0;
        }
        
        // 문서의 크기가 0이라도 성공리턴
        nDocumentCount = ai.aDocumentInfo.size();
        if (nDocumentCount == 0) {
        	return 0;
		}
        
        fdocmbrdao = DAOFactory.getDAOFactory().getDocMbrDAO();

        if (ai instanceof ApprovalInfo) {
			hsApprID = ((ApprovalInfo) ai).hsApprID;
		} else if (ai instanceof ExamInfo) {
			hsApprID = ((ExamInfo) ai).hsApprID;
		} else {
			logger.error("setAllDocument() : Invalid class type "
					+ ai.getClass().getName());
			return 3000;
		}
        
        // 각각의 문서에 대해서 문서 작업 수행
        for(i = 0; (i < nDocumentCount) && (rc == 0); ++i)
        {
            // The list position doubles as the stored object sequence (uwObjectSeq), so reordering
            // aDocumentInfo changes the sequence each mapping is written with. The loop stops at
            // the first non-zero rc, and documents after it keep their dirty flags untouched.
            di = ai.getDocumentInfo(i);

            logger.debug("Document[" + i + "].uwDirtyFlag = " + di.uwDirtyFlag);
            switch (ai.getDocumentInfo(i).uwDirtyFlag) {
            // Unlike setAllDocument, an unchanged document (flag 0) is still inserted here, so
            // every document gets a mapping when the draft is stored.
            case 0:
                // 결재함에 등록할 임시정보를 위해서 문서를 등록한다.
            	rc = fdocmbrdao.insert(tm, true, hsApprID, di.hsObjectID,
                                                   i, di.uwDocumentType);
                break;
            case 1:
            	rc = insertDocument(fdocmbrdao, tm, hsApprID, di, i);
                break;
            case 2:
                // DocumentID 가 변경되었다면 새로운 문서를 등록하고 원래의 문서를 삭제한다.
                if((!di.hsOrgObjectID.isNullID())
                    && (!di.hsObjectID.equals(di.hsOrgObjectID)))
                {
                	// A replace happens only when an original ID is known and differs from the
                	// current one. A null original ID always takes the plain update path.
                	rc = replaceDocument(fdocmbrdao, tm, hsApprID, di, i);
                }
                else
                {
                    // DocMbrDAOIF 객체를 가지고 문서 매핑관계 UPDATE
                	rc = modifyDocument(fdocmbrdao, tm, hsApprID, di, i);
                }

                break;
            case 3:
            	rc = deleteDocument(fdocmbrdao, tm, hsApprID, di);
                break;
            default:
            	// An unknown dirty flag yields 3409 and ends the loop.
            	rc = 3409;            	
                break;
            }
        } // end of for(i)

        if (logger.isDebugEnabled()) {
			logger.debug("END ApprUtil.setAllDocument() => " + rc);
		}

        return rc;
    }
    
	/**
	 * ApprovalInfo의 문서 테이블에 변경된 문서만 반영한다.
	 * 
	 * @param ai
	 *            <code>ApprovalInfo</code> instance
	 * @param tm
	 *            <code>TManagerIF</code> instance
	 * @return rc (return code)
	 * */
	public static int setAllDocument(ApprInfo ai, TManagerIF tm){
        int rc = 0;
        DocumentInfo di = null;
        int nDocumentCount = 0;

        HS_ID hsApprID = null;
        short i = 0;
        DocMbrDAOIF fdocmbrdao = null;

        if (logger.isDebugEnabled()) {
			logger.debug("START ApprUtil.setAllDocument()");
		}
        // 갱신하고자 하는 ai 에 문서가 없으면 성공리턴
        if (ai.aDocumentInfo == null) {
        	return 0;
        }
        
        // 문서의 크기가 0이라도 성공리턴
        nDocumentCount = ai.aDocumentInfo.size();
        if (nDocumentCount == 0) {
        	return 0;
		}
        
        fdocmbrdao = DAOFactory.getDAOFactory().getDocMbrDAO();

        if (ai instanceof ApprovalInfo) {
			hsApprID = ((ApprovalInfo) ai).hsApprID;
		} else if (ai instanceof ExamInfo) {
			hsApprID = ((ExamInfo) ai).hsApprID;
		} else {
			logger.error("setAllDocument() : Invalid class type "
					+ ai.getClass().getName());
			return 3000;
		}
        
        // 각각의 문서에 대해서 문서 작업 수행
        for(i = 0; (i < nDocumentCount) && (rc == 0); ++i)
        {
            // The list position is written as uwObjectSeq, and the loop stops at the first
            // non-zero rc. Documents after that one are left as they were.
            di = ai.getDocumentInfo(i);

            logger.debug("Document[" + i + "].uwDirtyFlag = " + di.uwDirtyFlag);
            switch (ai.getDocumentInfo(i).uwDirtyFlag) {
            case 0:
                // DB 에서 갱신 작업 필요없다
                break;
            case 1:
                rc = insertDocument(fdocmbrdao, tm, hsApprID, di, i);
                break;
            case 2:
                // DocumentID 가 변경되었다면 새로운 문서를 등록하고 원래의 문서를 삭제한다.
                if((!di.hsOrgObjectID.isNullID())
                    && (!di.hsObjectID.equals(di.hsOrgObjectID)))
                {
                    rc = replaceDocument(fdocmbrdao, tm, hsApprID, di, i);
                }
                else
                {
                    // DocMbrDAOIF 객체를 가지고 문서 매핑관계 UPDATE
                    rc = modifyDocument(fdocmbrdao, tm, hsApprID, di, i);
                }

                break;
            case 3:
                rc = deleteDocument(fdocmbrdao, tm, hsApprID, di);
                break;
            default:
            	rc = 3409;            	
                break;
            }
        } // end of for(i)

        if (logger.isDebugEnabled()) {
			logger.debug("END ApprUtil.setAllDocument() => " + rc);
		}

        return rc;
    }

    /**
     * 문서 결재가 완료 되었을 때 해당 폴더에 등록하는 기능.
     * 
     * @param tm
     *            <code>TManagerIF</code> instance
     * @param ai
     *            <code>ApprovalInfo</code> instance    
     * @return 0(success), non-zero(fail)
     * */
    public static int insertCabinet(TManagerIF tm, ApprovalInfo ai) {
		int rc = 0;
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprUtil.insertCabinet] START, hsApprID="
					+ ai.hsApprID);
		}

		// 폴더가 지정되지 않았으면 등록하지 않는다.
		if (ai.hsFolderID.isNullID()) {
			logger.debug("[ApprUtil.insertCabinet] Cabinet folderID is null");
			return 0;
		}
		String szSignerName = "";
		
		// Handwritten documents (flag 48) always need the folder to exist. Electronic documents
		// check it only when they are not external and the drafter and current participant share a
		// server; otherwise registration proceeds unchecked. 7225 means the folder is missing.
		if(ai.cElectronicDocFlag==48) { 
			// 수기문서일 경우에는 발송자=기안자의 체크가 필요하지 않다.
			if (!FolderUtil.isExistFolder(tm, ai.hsFolderID))
				return 7225;
		} else {		 
			if (!ai.isExternalDoc()
				&& ai.getDrafterInfo().getServerID() == ai
						.getParticipantInfo().getServerID()) {
				szSignerName = ai.getParticipantInfo().szSignerName;
				if (logger.isDebugEnabled()) {
					logger.debug("[ApprUtil.insertCabinet] " + "기안자("
							+ ai.szDrafterName + ")와" + " 현재 결재자(" + szSignerName
							+ ")" + "가 같은 서버입니다.");
				}
	
				if (!FolderUtil.isExistFolder(tm, ai.hsFolderID))
					return 7225;
			} else {
				if (logger.isDebugEnabled()) {
					if (szSignerName.equals("")) {
						logger
								.debug("[ApprUtil.insertCabinet] 수기등록 문서입니다.");
					} else {
						logger.debug("[ApprUtil.insertCabinet] " + "기안자("
								+ ai.szDrafterName + ")와" + " 현재 결재자(" + szSignerName
								+ ")" + "가 다른 서버입니다.");
					}
				}
			}
	 	} // 전자문서일경우
    	

		// 폴더에 문서를 등록한다.
		FMbrDeploy deploy = new FMbrDeploy();
		// The date stored with the entry depends on the document: index date for external
		// documents, draft date for sanction documents, and approval date otherwise.
		if (!ai.isExternalDoc()) {
			if (ai.isApprovalTypeSanctionDoc()) {
				rc = deploy.deployFldrMbr(tm, 1,
						ai.hsFolderID, ai.hsApprID, ai.tDraftDate, 3,
						7010, (byte) 50, ai.hsSaveDeptID,
						"9999");
			} else {
				rc = deploy.deployFldrMbr(tm, 1,
						ai.hsFolderID, ai.hsApprID, ai.tApprovalDate,
						3, 7010,
						(byte) 50, ai.hsSaveDeptID, "9999");
			}
		} else {
			rc = deploy.deployFldrMbr(tm, 1,
					ai.hsFolderID, ai.hsApprID, ai.tIndexDate,
					3, 7010, (byte) 50,
					ai.hsSaveDeptID, "9999");
		}
		
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprUtil.insertCabinet] END, hsApprID="
					+ ai.hsApprID + " rc=" + rc);
		}

		return rc;
	}

    /**
     * 해당 apprID 로 해당 folder 의 세부 정보를 가져온다      
     * 
     * @param tm
     *            <code>TManagerIF</code> instance
     * @param ai
     *            <code>ApprovalInfo</code> instance    
     * @return 0(success), non-zero(fail)
     * */
    public static int getFolderInfo(TManagerIF tm, ApprovalInfo ai){
    	int rc = 0;
    	ApprFldrInfo afi = new ApprFldrInfo();
    	ApprFldrFindDAOIF fldrdao = DAOFactory.getDAOFactory().getApprFldrFindDAO();
    	rc = fldrdao.getAppFldrInfo(tm, ai.hsFolderID,afi);
    	
    	if(rc!=0){
    		logger.error("[APPR] (getClassificationNo) getFolderInfo Fail ");
    		return rc;
    	}
    	Dept dept = new Dept();
    	OrgFindDAOIF orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();
    	rc = orgDao.getDept(tm,afi.hsProcDeptID,dept);
    	
    	if(rc!=0){
    		logger.error("[APPR] (getFolderInfo) getDept Fail ");
    		return rc;
    	}
    	
    	ai.szClassificationNo=getClassficationNo(afi,dept.szCode);
    	ai.szBizUnitCD = afi.szBizUnitCD;
    	// The folder's keeping period fills uwKeepPeriod only when it is 0. Short.parseShort
    	// throws NumberFormatException when szKeepingPeriod is not a number in short range.
    	if(ai.uwKeepPeriod==0){
    	ai.uwKeepPeriod = Short.parseShort(afi.szKeepingPeriod);
    	}
    	return rc;
    }

    /**
     * 원격 서버에서 해당 folder 의 분류번호(KEY)를 얻는다.
     * 
     * @param tm
     *            <code>TManagerIF</code> instance
     * @param hsFldrID
     * @param shClassNo
     *            <code>StringHolder</code> instance to be set fo classfication no
     * @param shBUCD
     *            <code>StringHolder</code> instance to be set for BUCD
     * @param serverId
     *            원격 서버 ID
     * @return 0(success), non-zero(fail)
     * */
    public static int getClassficationNoFromRemote(TManagerIF tm, HS_ID hsFldrID,StringHolder shClassNo,StringHolder shBUCD, int serverId){
    	CommandSender sender = CommandSender.getCommandSender();
    	ReturnableCommand command = new GetClassficationNoCommand(hsFldrID);
    	// 원격 서버에 분류번호를 요청한다.        	
    	GetClassficationNoCommand returnObject = (GetClassficationNoCommand)sender.sendCommand(serverId, command);        	
    	// A null reply gives 3000 and leaves both holders unset.
    	if(returnObject==null){
    	logger.error("[ApprUtil] getClassficationNoFromRemote fail");
    	return 3000;
    	}
    	shClassNo.setValue(returnObject.getShClassNo());
        shBUCD.setValue(returnObject.getShBUCD());
    	return 0;
    }
    /**
     * 원격 명령어에서 사용하기 위한 분류번호 생성 메서드.
     * ApprovalInfo 인스턴스를 리턴명령에서 사용할 수없다.
     * 해당 folder 의 분류번호(KEY)를 얻는다.
     * 
     * @param tm
     *            <code>TManagerIF</code> instance
     * @param hsFldrID
     * @param shClassNo
     *            <code>StringHolder</code> instance to be set fo classfication no
     * @param shBUCD
     *            <code>StringHolder</code> instance to be set for BUCD
     * @return 0(success), non-zero(fail)
     * */
    public static int getClassficationNo(TManagerIF tm, HS_ID hsFldrID,StringHolder shClassNo,StringHolder shBUCD){
    	int rc = 0;
    	ApprFldrInfo afi = new ApprFldrInfo();
    	ApprFldrFindDAOIF fldrdao = DAOFactory.getDAOFactory().getApprFldrFindDAO();
    	rc = fldrdao.getAppFldrInfo(tm,hsFldrID,afi);
    	
    	if(rc!=0){
    		logger.error("[APPR] (getClassificationNo) getAppFldrInfo Fail ");
    		return rc;
    	}
    	Dept dept = new Dept();
    	OrgFindDAOIF orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();
    	rc = orgDao.getDept(tm,afi.hsProcDeptID,dept);
    	
    	if(rc!=0){
    		logger.error("[APPR] (getClassificationNo) getDept Fail ");
    		return rc;
    	}
    	
    	shClassNo.setValue(getClassficationNo(afi,dept.szCode));
    	shBUCD.setValue(afi.szBizUnitCD);
    	return rc;
    }
    /**
     * 해당 folder 의 분류번호(KEY)를 얻고, ApprovalInfo 를 변경하는 메서드.
     * 
     * @param tm
     *            <code>TManagerIF</code> instance
     * @param ai
     *            <code>ApprovalInfo</code> instance
     * @return 0
     * */
    public static int getClassficationNo(TManagerIF tm, ApprovalInfo ai){
    	StringHolder shClassNo = new StringHolder();
    	StringHolder shBUCD =new StringHolder();
    	
    	int rc=0;
    	
    	// Local or remote lookup is decided by the server of the drafting department, while the
    	// folder ID comes from ai.
    	int serverId = getServerId(tm, ai.hsDraftDeptID);
    	
    	if(serverId==ConnectionSourceRepository.getLocalServerId()){
    		//로컬일경우에 적용.
    		rc=getClassficationNo(tm, ai.hsFolderID,shClassNo,shBUCD);
    	}else{
    		//리모트일경우에 적용
    		rc = getClassficationNoFromRemote(tm, ai.hsFolderID, shClassNo, shBUCD, serverId);
    	}
    	
    	if(rc==0){
    	ai.szClassificationNo = shClassNo.getValue();
    	ai.szBizUnitCD= shBUCD.getValue();
    	}else{
    		logger.error("[APPR] (getClassificationNo) getClassificationNo Fail ");
    	}
    	
    	// Always returns 0. On failure the error is only logged, and ai keeps its earlier
    	// classification number and business unit code.
    	return 0;
    }
    
    private static int getServerId(TManagerIF tm, HS_ID draftDeptID) {
	OrgFindDAOIF orgFindDAO = DAOFactory.getDAOFactory().getOrgFindDAO();
	Dept dept = new Dept();
	orgFindDAO.getDept(tm,draftDeptID,dept);
	return dept.ulServerID;
}
	/**
     * 분류번호를 가져온다.
     *         관할부서코드 +업무코드 + 생산년도 + 생산년도 업무별문서 등록번호 + 일련번호
     * @param fldrinfo
     *            <code>ApprFldrInfo</code> instance
     * @param szProcDeptCode
     * 관할부서 코드
     * @return String 분류번호
     * */
    public static String getClassficationNo(ApprFldrInfo fldrinfo, String szProcDeptCode) {
    	// The parts are joined with no separator, so only their widths keep them apart:
    	// "D1","U2","Y3","S4","V5" give "D1U2Y3S4V5". A null part is appended as the text "null".
    	StringBuffer sbClassficationNo = new StringBuffer();

    	sbClassficationNo.append(szProcDeptCode)
    	.append(fldrinfo.szBizUnitCD)
    	.append(fldrinfo.szProdYear)
    	.append(fldrinfo.szBizUnitYearSeq)
    	.append(fldrinfo.szVolumeSeq);
    	
    	return sbClassficationNo.toString();
    }
    
	/**
	 * 결재 완료된 문서를 개인 완료문서함에 등록한다.
	 * 
	 * @param tm
	 *            <code>TManagerIF</code> instance
	 * @param ai
	 *            <code>ApprInfo</code> instance
	 * @return 0(success)
	 */
	public static int insertUserFldr(TManagerIF tm, ApprInfo ai) {
		// ai must be an ApprovalInfo, because the cast fails for other subclasses.
		return FolderUtil.insertUserCompleteFolder(tm, (ApprovalInfo) ai);
	}

	/**
	 * 최종결재자의 이름을 직책명 또는 직위명으로 대치해서 구한다
	 * 
	 * @param tm
	 *            <code>TManagerIF</code> instance
	 * @param lastSignerID
	 *            last signer ID 
	 * @param lastSignerName
	 *            last signer name
	 * @return 대치된 이름
	 * */
	public static String getLastSignerName(TManagerIF tm, HS_ID lastSignerID, String lastSignerName)
    {
        int rc = 0;
        User lastSignerInfo = new User();

        rc = DAOFactory.getDAOFactory().getOrgFindDAO()
                .getUser(tm, lastSignerID, lastSignerInfo);

        // The duty name is tried first (cut to 40 bytes), then the position name (cut to 32), then
        // the given name (40). A failed user lookup also falls back to the given name, which must
        // then not be null.
        if(rc == 0)
        {
            // 직책명, 직위명 순으로 결재자명을 대치한다.				
            if((lastSignerInfo.szDutyName != null) && (lastSignerInfo.szDutyName.length() > 0))
            {
                return getSubStringByByteSize(lastSignerInfo.szDutyName, 40);
            }
            else if((lastSignerInfo.szPositionName != null) && (lastSignerInfo.szPositionName.length() > 0))
            {
                return getSubStringByByteSize(lastSignerInfo.szPositionName, 32);    
            }
            else
            {
            	return getSubStringByByteSize(lastSignerName, 40);
            }
        }
        else
        {
			return getSubStringByByteSize(lastSignerName, 40);
		}
    }

	/**
	 * 바이트 사이즈에 따라 문자열을 자른다. 한글은 2바이트로 계산한다.
	 * 
	 * @param str
	 *            str to be splitted
	 * @param byteSize
	 *            byte size for split
	 * @return result string of splitting
	 * */
	public static String getSubStringByByteSize(String str, int byteSize) {
		int limit = 0;
		int index = 0;
		char[] chars = str.toCharArray();

		// Hangul counts 2 and everything else 1, and a character that would pass the limit is
		// dropped whole. For "가나다ab" with limit 5 the count runs 2, 4, then 6 > 5, so "가나" is
		// returned. With limit 4 the count hits 4 exactly and also gives "가나". A string within the
		// limit comes back whole, and limit 0 gives "". str must not be null.
		for (int i = 0; i < chars.length; i++) {
			if (isCharHangul(chars[i])) {
				limit += 2;
			} else {
				limit++;
			}

			++index;

			if (limit == byteSize) {
				break;
			} else if (limit > byteSize) {
				--index;
				break;
			}
		}

		return str.substring(0, index);
	}

	/**
	 * 해당 character가 한글인지 아닌지 검사한다.
	 * 
	 * @param ch
	 *            character
	 * @return true(한글), false(not 한글)
	 * */
	public static boolean isCharHangul(char ch) {
		// Only these three blocks count as Hangul. Hangul Jamo extended blocks and halfwidth
		// Hangul are counted as one byte by getSubStringByByteSize.
		Character.UnicodeBlock item = Character.UnicodeBlock.of(ch);

		if (Character.UnicodeBlock.HANGUL_COMPATIBILITY_JAMO.equals(item)
				|| Character.UnicodeBlock.HANGUL_JAMO.equals(item)
				|| Character.UnicodeBlock.HANGUL_SYLLABLES.equals(item)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 해당 user 의 유효성을 구한다.    
	 * 
	 * @param tm
	 *            <code>TManagerIF</code> instance
	 * @param userId
	 *            user ID 
	 * @exception TaskFailException
	 */
	public static void checkValidUser(TManagerIF tm, HS_ID userId) throws TaskFailException {
		OrgFindDAOIF finder = DAOFactory.getDAOFactory().getOrgFindDAO();
		User user = finder.getUser(tm, userId);
		// A missing user ends the task with TaskFailException 3101.
		if (null == user){
			throw new TaskFailException(3101);
		} 
	}

	/**
	 * 해당 문서의 유효성을 체크한다.
	 * 
	 * @param tm
	 *            <code>TManagerIF</code> instance
	 * @param ai
	 *            <code>ApprovalInfo</code> instance
	 * @exception TaskFailException
	 */
	public static void checkValidation(TManagerIF tm, ApprovalInfo ai) throws TaskFailException{
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprUtil.checkValidation] START"
					+ ", hsApprID = " + ai.hsApprID);
		}
		ApprFlowInfo flow = null;
		ParticipantInfo participant = null;
		Iterator iter = null;
		// Checking starts at the current flow, including participants before the current position
		// in it. Only user IDs that are not signless are checked, and the first invalid one
		// throws.
		for (int i = ai.nApprFlowIndex, iEnd = ai.aApprFlowInfo.size(); i < iEnd; i++) {
			flow = (ApprFlowInfo)ai.aApprFlowInfo.get(i);
			iter = flow.aParticipantInfo.iterator();
			while (iter.hasNext()) {
				participant = (ParticipantInfo)iter.next();
				if (participant.hsSignerID.isUserID()&&!participant.isSignlessType()) {
					checkValidUser(tm, participant.hsSignerID);
				}
			}
		}
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprUtil.checkValidation] END");
		}
	}

	/**
	 * Approval이 DB에 저장되어있는지 여부를 검사한다.
	 * 
	 * @param tm
	 *            <code>TManagerIF</code> instance
	 * @param hsApprID
	 *            <code>HS_ID</code> approval ID
	 * @return <code>true</code>(exist)
	 */
	public static boolean isApprovalExist(TManagerIF tm, HS_ID hsApprID) {
		ApprFindDAOIF finder = DAOFactory.getDAOFactory().getApprFindDAO();
		return finder.isExistApproval(tm, hsApprID);
	}

	/**
	 * 특정 결재문서의 결재선을 조회한다.
	 * 
	 * @param tm
	 *            <code>TManagerIF</code> instance
	 * @param hsApprID
	 *            <code>HS_ID</code> approval ID
	 * @param participantInfo
	 *            <code>ArrayList</code> instance
	 * @return 0(success) or non-zero(fail)
	 */
	public static int getAllParticipant(TManagerIF tm, HS_ID hsApprID, ArrayList participantInfo) {
		ApprFindDAOIF apprfind = DAOFactory.getDAOFactory().getApprFindDAO();
		return apprfind.getParticipantInfoALL(tm, hsApprID, participantInfo);
	}
	
	/**
	 * 전역문서관리에서 수신 Document정보를 통해서 변경된 정보를 체크하고 DB를 갱신한다.
	 * @param tm
	 * @param info 
	 * @return 0(Success) other(failure)
	 */
	public static int checkDocInfoModified(TManagerIF tm, ApprovalInfo info)
	{
		if (logger.isDebugEnabled()) 
			logger.debug("[ApprUtil.checkDocInfoModified] START");
		
		int rc = 0;
		
        // The attach flag is derived from the attachment count before it is written: 49 when the
        // count is above 0, 48 otherwise.
        info.cAttachFlag = (info.uwAttachCnt>0) ? (byte) 49 : (byte) 48;
		
        // 상태값들중 urgentflag 변경, paswordflag,attachflag 변경
		
	    rc = SetField.setAttr(info, 22, info.cUrgentFlag);
	    if (0 != rc)
	    	logger.error("[ApprUtil.checkDocInfoModified] Error occured @ checkDocInfoModified with rc =" + rc);

	    rc = SetField.setAttr(info, 23, info.cPasswordFlag);
	    if (0 != rc)
	    	logger.error("[ApprUtil.checkDocInfoModified] Error occured @ checkDocInfoModified with rc =" + rc);

	    rc = SetField.setAttr(info, 24, info.cAttachFlag);
	    if (0 != rc)
	    	logger.error("[ApprUtil.checkDocInfoModified] Error occured @ checkDocInfoModified with rc =" + rc);
        // --
        
	    /* DocAttr 의 3번째 위치는 공개여부 설정임에 따라 처리한다.
		 */ 
        StringBuffer tempDocAttr = new StringBuffer(info.szDocAttr);	     
        // szDocAttr must be non-null and at least three characters long, because the third
        // character is overwritten with '1' or '0' from the public check.
        if(DAOFactory.getDAOFactory().getApprFindDAO().isExistPublic(tm,info.hsApprID)){
	     	tempDocAttr.setCharAt(2, '1');
	    } else {
	        tempDocAttr.setCharAt(2, '0');
	    }
	     
		if (logger.isDebugEnabled()) 
			logger.debug("[ApprUtil.checkDocInfoModified] checkDocInfoModified tempDocAttr="+tempDocAttr.toString());
	     	  
		 rc = SetField.setAttr(info, 25, tempDocAttr.toString());
		 if (0 != rc) 
		    	logger.error("[ApprUtil.checkDocInfoModified] Error occured @ checkDocInfoModified with rc =" + rc);
	    // --
 
		 
		 
        // 일부 속성값 변경 내용을 체크한다.(필요한 내용만 골라서 변경사항만 셋팅한다.)			
        info.setAttr(4);
        info.setAttr(9);
        info.setAttr(48);
        info.setAttr(49);
        info.setAttr(30);
    	info.setAttr(7);
    	info.setAttr(77);
    	
        // Results of the SetField calls above are only logged. From here rc decides the return
        // value.
        rc = SetField.setAttr(info, 41, info.ulPageCnt);//페이지 수
    	if(0 == rc){
    		info.setAttr(41);
    			
        	if (logger.isDebugEnabled()) logger.debug("[ApprUtil.checkDocInfoModified]"
                    + " PAGECNT 를 수정합니다." + " ulPageCnt = " + info.ulPageCnt);
    	}else{
	        EL.DisplayErrorCode(rc,
		            "SetField.setAttr() is failed."
		            + " ulPageCnt = " + info.ulPageCnt,
					"[ApprUtil.checkDocInfoModified]");
    	}
		
		if (logger.isDebugEnabled()) 
			logger.debug("[ApprUtil.checkDocInfoModified] END, rc = " + rc);

        return rc;
	}//checkDocInfoModified
	
	
	/**
     * ApprInfo 인스턴스의 모든 결재선에서 결재자들을 모아 리턴한다.
     * @param ai ApprInfo 인스턴스    
     * @return ArrayList 결재자들 arrayList
     * */
	public static ArrayList getAllParticipant(ApprInfo ai){
		ArrayList participants=new ArrayList();
		ApprFlowInfo flow;
		ParticipantInfo participant;
		Iterator iter,iter2;
		
		// A null flow list gives an empty list, never null. Participants come flow by flow in line
		// order.
		if(null==ai.aApprFlowInfo){
			if(logger.isDebugEnabled())
				logger.debug("[ApprUtil.getAllParticipant] null == ai.aApprFlowInfo");
			return participants;
		}
		
		iter = ai.aApprFlowInfo.iterator();
		
		while(iter.hasNext()){
			flow = (ApprFlowInfo)iter.next();
			iter2 = flow.aParticipantInfo.iterator();
			while(iter2.hasNext()){
				participant = (ParticipantInfo) iter2.next();
				participants.add(participant);
			}
		}
		
		return participants;
	}
	
	/**
	 * 특정 결재선에 중복된 결재자인지 검사한다.
	 * 
	 * @param ai
	 *            <code>ApprInfo</code> instance
	 * @param hsSignerID
	 *            <code>HS_ID</code> UserID of Signer
	 * @return <code>true</code>(duplicated), <code>false</code>(not duplicated)
	 */
	public static boolean isDuplicatedSignerInAllFlow(ApprInfo ai, HS_ID hsSignerID) {
		// 전체 par이 쪼개져 있으므로 그 전체 part을 구해서 검사한다.
		ArrayList participants = getAllParticipant(ai);
		// Entries of every line type count here, reference entries included.
		Iterator it = participants.iterator();
		ParticipantInfo pi;
		while (it.hasNext()) {
			pi = (ParticipantInfo)it.next();
			if (hsSignerID.equals(pi.hsSignerID)) {
				return true; 
			}
		}
		return false;
	}
	
	/**
	 * 중복된 참조자를 가지는지 검사한다.(결재선에 2명이상 있는지 검사한다)
	 * 
	 * @param ai
	 *            <code>ApprInfo</code> instance
	 * @param hsSignerID
	 *            <code>HS_ID</code> UserID of Signer
	 * @return <code>true</code>(duplicated), <code>false</code>(not duplicated)
	 */
	public static boolean isDuplicatedReferInAllFlow(ApprInfo ai,
			HS_ID hsSignerID) {
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprUtil.isDuplicatedReferInAllFlow] START"
					+ ", hsSignerID = " + hsSignerID);
		}

		// 전체 par이 쪼개져 있으므로 그 전체 part을 구해서 검사한다.
		ArrayList participants = getAllParticipant(ai);
		Iterator it = participants.iterator();
		int counter = 0;
		ParticipantInfo pi=null;

		while (it.hasNext()) {
			pi = (ParticipantInfo) it.next();

			if (logger.isDebugEnabled()) {
				logger.debug("[ApprUtil.isDuplicatedReferInAllFlow] "
						+ "szSignerName = " + pi.szSignerName
						+ ", hsSignerID = " + pi.hsSignerID
						+ ", ulApprovalType = " + pi.ulApprovalType);
			}

			// Only user-refer entries count, and the same ID as an approver does not. Two or more
			// give true.
			if (hsSignerID.equals(pi.hsSignerID) && (pi.isUserRefer())) {
				counter++;

				if (logger.isDebugEnabled()) {
					logger.debug("[ApprUtil.isDuplicatedReferInAllFlow] "
							+ "add counter, counter = " + counter);
				}
			}
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[ApprUtil.isDuplicatedReferInAllFlow] " + "counter = "
					+ counter);
		}

		return counter >= 2 ? true : false;
	}
	/**
	 * 전체 결재경로를 검색하여 해당 결재자가 있는지 검사한다.
	 * 
	 * 1.경로의 length 만큼 해당 사용자의 아이디를 검색한다
	 * 2.원결재자 ID가 있으면 원결재자 ID로 비교한다.
	 * 
	 * @param ai 기본 ApprInfo 정보
	 * @param hsSignerID 검색할 결재자 ID
	 * @return boolean
	 * */
	public static boolean isExistThisSignerInOrgFlow(ApprInfo ai, HS_ID hsSignerID){
		ArrayList participants= getAllParticipant(ai);
		
		Iterator it = participants.iterator();
		ParticipantInfo pi=null;

		while (it.hasNext()) {
			pi = (ParticipantInfo) it.next();
			// When an original signer is recorded, only that ID is compared, and the entry's
			// current signer ID is ignored.
			if(!pi.hsOrgSignerID.isNullID()){
				if(hsSignerID.equals(pi.hsOrgSignerID)){
					return true;
				}
			}else{
				if(hsSignerID.equals(pi.hsSignerID)){
					return true;
				}
			}
		}
		return false;
		
	}
	
	/**
	 * ExamInfo의 suspend value값을 resume한다.
	 * @param ei <code>ExamInfo</code> instance
	 * */
	public static void resumeFlow(ExamInfo ei){
		ei.resume();
	}
	
	/**
	 * 결재선 signer type이 부서인지 확인한다.
	 * @param ulApprovalType 결재자 type
	 * @return <code>true</code>(존재함), <code>false</code>(존재하지 않음)
	 */
	public static boolean checkDeptSignerType(int ulApprovalType){
		if(ulApprovalType==8194||
				ulApprovalType==8196||
				ulApprovalType==8210||
				ulApprovalType==8212||
				ulApprovalType==8208||
				ulApprovalType==8193||
				ulApprovalType==8224||
				ulApprovalType==8209 ){
			return true;
		}
		return false;
	}
	
	/**
	 * 부서 결재선 타입중 부서앞 사인(서명)을 하지 않는 결재자 타입을 판단한다.
	 * @param ulApprovalType 결재자 type
	 * @return <code>true</code>(no truest ), <code>false</code>(truest)
	 */
	public static boolean checkDeptSkipSignerType(int ulApprovalType) {
		if (ulApprovalType == 8210 ||
				ulApprovalType == 8212 ||
				ulApprovalType == 8208 ||
				ulApprovalType == 8209 ||
				8272 == ulApprovalType)
			return true;
		else
			return false;
	}
	
	/**
	 * 회수기능에 사용하기 위한 ApprovalInfo 를 가져오는 메서드
     * 
     * @param tm
     *            <code>TManagerIF</code> instance
     * @param ai
     *            <code>ApprovalInfo</code> instance    
     * @return ApprovalInfo 회수하기 위한 인스턴스리턴
     * */
    public static ApprovalInfo getOriginalApprovalInfo(TManagerIF tm,ApprovalInfo ai)
    {
		ApprovalInfo originalAi = new ApprovalInfo();
		int rc = getApprovalInfo(tm, ai.hsOrgApprID, originalAi);
		if (0 != rc) {
			// TaskFailException is thrown here without a throws clause, so it is unchecked. A
			// failed load never returns a partly filled instance.
			throw new TaskFailException(
					rc,
					"[AuditCompleteAction] exception occured @ isRecordAudit while getApproval "
							+ ai.hsOrgApprID);
		}
    	return originalAi;
    }

    /**
	 * 현재 결재선 이전의 결재선에서 결재완료된 결재자 중 해당 ID가 있는지 검사한다.
	 * 
	 * @param ai
	 *            <code>ApprovalInfo</code> instance
	 * @param hsCurID
	 *            <code>HS_ID</code> 비교할 ID
	 * @return <code>true</code>(결재완료 존재), <code>false</code>(결재완료중에 중복없음)
	 */
	public static boolean checkDuplicationSignerToInsertApprFolder(
			ApprovalInfo ai, HS_ID hsCurID) {
		if(logger.isDebugEnabled())
		{
			logger.debug("checkDuplicationSignerToInsertApprFolder Start");
		}
		ApprFlowInfo flowInfo = null;
		ParticipantInfo participantInfo = null;
		// Only flows before the current one are searched, and only participants with status 4.
		for(int i = 0 ; i < ai.nApprFlowIndex ; i++) {
			flowInfo = (ApprFlowInfo)ai.aApprFlowInfo.get(i);
			for(int j = 0 ; j < flowInfo.aParticipantInfo.size() ; j++) {
				participantInfo = (ParticipantInfo)flowInfo.aParticipantInfo.get(j);
				if(participantInfo.ulApprovalStatus == 4)
				{
					if(participantInfo.hsSignerID.equals(hsCurID))
					{
						return true;
					}
				}
			}
		}
		return false;
	}

	public static int deleteSendInfo(HS_ID receiptApprID, TManagerIF tm) {
		int rc = 0;
		if(logger.isDebugEnabled())
		{
			logger.debug("deleteSendInfo Start");
		}
		// 접수된 문서의 발송 정보를 지운다.
		SendInfo sendInfo = new SendInfo();

		DAOFactory.getDAOFactory().getSendFindDAO().getOneSendInfo(sendInfo,
				receiptApprID, tm);
		// 발송삭제
		rc = ApprUtil.deleteReceiveWaitFolder(sendInfo.hsRecID,
				sendInfo.hsSendID, tm);
		// The assigned user's entry exists only for assigned documents (flag 49). It is removed
		// after the department entry and before the send record.
		if (sendInfo.cAssignedFlag == 49)
			rc = ApprUtil.deleteReceveNowFolder(sendInfo.hsAssignUserID,
					sendInfo.hsSendID, tm);
		rc = DAOFactory.getDAOFactory().getSendDAO().deleteSendBySendID(tm,
				sendInfo.hsSendID);
		if (logger.isDebugEnabled()) {
			logger.debug("deleteSendInfo End rc =" + rc);
		}
		return rc;
	}

	/**
	 * 수신 결재 문서를 삭제한다.
	 * @param hsUserID doc owner
	 * @param hsApprID approval ID of document
	 * @param tm <code>TManagerIF</code> instance
	 * @return 0(success), non-zero(fail)
	 */
	public static int deleteReceveNowFolder(HS_ID hsUserID, HS_ID hsApprID,
			TManagerIF tm) {
		FMbrDeploy fmdeploy = new FMbrDeploy();
		return fmdeploy.deployFldrMbr(tm, 3,
				hsApprID, new HDDate(), 2,
				5020, (byte) 51, hsUserID);
	}

	/**
	 * 수신대기 문서를 삭제한다.
	 * @param hsDeptID doc owner department
	 * @param hsApprID approval ID of document
	 * @param tm <code>TManagerIF</code> instance
	 * @return 0(success), non-zero(fail)
	 */
	public static int deleteReceiveWaitFolder(HS_ID hsDeptID, HS_ID hsApprID,
			TManagerIF tm) {
		FMbrDeploy fmdeploy = new FMbrDeploy();
		return fmdeploy.deployFldrMbr(tm, 3,
				hsApprID, new HDDate(), 2,
				5010, (byte) 50, hsDeptID);
	}
	
	/**
	 * 결재선 참여자 중 결재 라인의 참여자를 가져온다.
	 * @param tm <code>TManagerIF</code> instance
	 * @param apprId
	 * @return 사용자 참여자 또는 예외오류
	 */
	public static ArrayList getApprovalParticipants(TManagerIF tm, HS_ID apprId){
		ArrayList participants = new ArrayList();
		ApprFindDAOIF apprfind = DAOFactory.getDAOFactory().getApprFindDAO();
		int rc = apprfind.getParticipantInfoByLineSeq(tm, apprId, (short)0, (byte) 49, participants);
		
		// Failure is thrown rather than returned, so callers get either a list or an exception.
		if(rc != 0){
			EL.DisplayErrorCode(rc,
					"[ApprUtil] Error occured while get participant info", "getApprovalParticipants");
			throw new TaskFailException(rc,
					"[ApprUtil] Error occured while get participant info");
		}
		return participants;
	}
	
	/**
	 * 결재선 참여자 중 검토자 사용자 참여자를 가져온다.
	 * @param ai ApprInfo
	 * @return 사용자 참여자(들) 또는 null
	 */
	public static ArrayList getExamParticipants(ApprInfo ai){
		return getParticipantByLineType(ai, (byte) 50);
	}
	
	/**
	 * 결재선 참여자 중 결재자를 가져온다.
	 * @param ai ApprInfo
	 * @return 결재자(들) 또는 null
	 */
	public static ArrayList getApprovalParticipants(ApprInfo ai){
		return getParticipantByLineType(ai, (byte) 49);
	}
	
	/**
	 * 결재선 참여자 중 공람자를 가져온다.
	 * @param ai ApprInfo
	 * @return 사용자 참여자(들) 또는 null
	 */
	public static ArrayList getPublicParticipants(ApprInfo ai){
		return getParticipantByLineType(ai, (byte) 51);
	}
	
	private static ArrayList getParticipantByLineType(ApprInfo ai,byte lineType){
		ArrayList participants = new ArrayList();
		Iterator iter = ai.aApprFlowInfo.iterator();
		ApprFlowInfo flow;
		ParticipantInfo participant;
		Iterator iter2 ;
		while(iter.hasNext()){
			flow = (ApprFlowInfo)iter.next();
			// Whole flows are selected by their line type, and participants keep their flow order.
			if(flow.cLineType==lineType){
				iter2 = flow.aParticipantInfo.iterator();
				while(iter2.hasNext()){
					participant = (ParticipantInfo) iter2.next();
					participants.add(participant);
				}
			}
		}
		// An empty result becomes null rather than an empty list, so every caller must check for
		// null.
		if(participants.size()==0) participants=null;
		return participants;
	}
	
	/**
	 * 특정 사용자가 전자공람자로 지정되었는지 검사한다.
	 * 없으면 false를 리턴한다.
	 * @param ai ApprInfo
	 * @param userId 대상 사용자
	 * @return 지정 여부
	 */
	public static boolean isPublishing(ApprInfo ai, HS_ID userId){
		ArrayList participants = getPublicParticipants(ai);
		if(participants==null) return false;
		for(int i=0;i<participants.size();i++){
			if(((ParticipantInfo)participants.get(i)).hsSignerID.equals(userId)){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 특정 결재자를 결재선에서 삭제한다.
	 * @param ai ApprInfo
	 * @param userid 대상 사용자
	 * @param lineType 결재선 구분타입
	 */
	public static void removeParticipantInfo(ApprInfo ai,HS_ID userid,byte lineType){
		for(int i=0;i<ai.getApprFlowInfoSize();i++){
			// The line type test is part of the inner loop condition, so flows of any other type
			// run no iterations.
			for(int j=0;ai.getApprFlowInfo(i).cLineType==lineType&&j<ai.getApprFlowInfo(i).getParticipantInfoSize();j++){
				// 결재라인타입이 같은 결재선에서 해당 사용자인 경우에만 지운다...
				if(((ParticipantInfo)ai.getApprFlowInfo(i).aParticipantInfo.get(j)).hsSignerID.equals(userid))
				{
					ai.getApprFlowInfo(i).aParticipantInfo.remove(j);
					// Stepping j back makes the next pass read the element that moved into slot j,
					// so adjacent duplicates are all removed.
					j--;
				}
			}// end of j loop
		}// end of i loop
		
	} // end of removeParticipantInfo method;

	/**
	 * 전열결재로 결재된 문서를 수신완료했다고 통보한다.
	 * @param ai
	 * @param tm
	 * @return 0(success), non-zero(fail)
	 */
	public static int sendReceiptedNotify(ApprovalInfo ai, TManagerIF tm){
		int rc = 0;
		
		// Returns 0 without notifying on a closed site, or when neither isDraftSrcLdap nor
		// isDraftSrcOffice holds.
		if(SendUtil.isClosedSite()==false&&(ai.isDraftSrcLdap()||ai.isDraftSrcOffice())){
			SendInfo si = new SendInfo();
			rc= DAOFactory.getDAOFactory().getSendFindDAO().getFirstSendInfoByReceiptApprID(si, ai.hsApprID,tm);
			// No notification is sent when the first send record for the receipt cannot be read;
			// that lookup's code is returned.
			if(0==rc){
				PackInfo pi = PackInfoMaker.createPackInfoForACK(tm,ai,si,(short) 4,"");
				Pack pack = PackFactory.getInstance(si.cSendMethod,ai.cDraftSrc);
				rc = pack.makeNotifyXML(tm,pi);
			}
		}
		return rc;
	}
	
	public static boolean usePublicListWaitFolder(){
        PropUtils putils = new PropUtils();
        // 기본값 0 : 사용하지 않는것으로 기본 셋팅
        int nPublicListWaitFolder = putils.getIntProperty("jhoms.approval.publiclist_wait_folder", 0);
        // Any non-zero value turns the wait folder on; the default 0 leaves it off.
        if(nPublicListWaitFolder == 0)
            return false;
        else
            return true;
	}

	public static boolean useExamDocument(){
        PropUtils putils = new PropUtils();
        // 기본값 1 : 검토문서를 사용한다.
        int nExamDocument = putils.getIntProperty("jhoms.approval.exam_document", 1);
        // Only 0 turns exam documents off; the default 1 and any other value keep them on.
        if(nExamDocument == 0)
            return false;
        else
            return true;
	}

	public static boolean usePublicListCompleteFolder(){
        PropUtils putils = new PropUtils();
        //기본값 1.공람자의 완료문서함은 사용하는것이 기본 셋팅값이다.
		int nPublicListCompleteFolder = putils.getIntProperty("jhoms.approval.publiclist_complete_folder", 1);
		// Only 0 turns the complete folder off; the default 1 and any other value keep it on.
		if (nPublicListCompleteFolder == 0)
			return false;
		else
			return true;
	}
	
	/**
	 * Approval에 대한 결재상태만을 갱신한다.
	 * @param tm <code>TManagerIF</code> instance
	 * @param hsApprID <code>HS_ID</code> approval ID
	 * @param status ed_approval.ApprovalStatus
	 * @return 0(success), 그외는 오류상황
	 * */
	public static int updateApprovalStatus(TManagerIF tm, HS_ID hsApprID, int status) 
    {
		if(logger.isDebugEnabled()){
			logger.debug("[ApprUtil.updateApprovalStatus] START, hsApprID = "
					+ hsApprID + ", status = " + status);
		}
        
		int rc = 0;
		
		// A fresh instance carries just the ID and the status attribute into DMLMaker; the
		// caller's ApprovalInfo is not involved.
		ApprovalInfo updateAi = new ApprovalInfo();
		updateAi.hsApprID.set(hsApprID);
		
		rc = SetField.setAttr(updateAi, 33, status);
		if(0 == rc)
		{
			updateAi.setOPType(2);
			rc = DMLMaker.setSql(updateAi, tm);
			
			if(0 != rc)
			{
				EL.DisplayErrorCode(rc,
						"DMLMaker.setSql() failed."
							+ " hsApprID = " + hsApprID
							+ ", status = " + status,
					"[ApprUtil.updateApprovalStatus]");
			}
		}
		else
		{
			EL.DisplayErrorCode(rc,
					"SetField.setAttr() failed."
						+ " hsApprID = " + hsApprID
						+ ", status = " + status,
				"[ApprUtil.updateApprovalStatus]");
		}
		
		if(logger.isDebugEnabled()){
			logger.debug("[ApprUtil.updateApprovalStatus] END, rc = " + rc);
		}

        return rc;
    }
	
	/**
	 * Approval에 대한 분류번호를 갱신한다.
	 * @param tm <code>TManagerIF</code> instance
	 * @param recvAi <code>ApprovalInfo</code> instance
	 * @return 0(success), 그외는 오류상황
	 * */
	public static int updateClassificationNo(TManagerIF tm, ApprovalInfo recvAi) {
		if(logger.isDebugEnabled()){
			logger.debug("[ApprUtil.updateClassificationNo] START");
		}
        
		// rc stays 0 and nothing is written when the approval has no folder.
		int rc = 0;
		
		if(false == recvAi.hsFolderID.isNullID())
        {
			rc = ApprUtil.getClassficationNo(tm, recvAi);
        	
            if(0 == rc)
            {
            	recvAi.setOPType(2);
            	
            	SetField.setAttr(recvAi, 40, recvAi.szClassificationNo);

                rc = DMLMaker.BizObjSetSql(recvAi, tm);

                if(0 == rc)
                {
                	if(logger.isDebugEnabled()){
            			logger.debug("[ApprUtil.updateClassificationNo] SUCCESS!!!, ai.szClassificationNo = " + recvAi.szClassificationNo);
            		}
                }
                else
                {
                	EL.DisplayErrorCode(rc, "DMLMaker.BizObjSetSql() failed.", "[ApprUtil.updateClassificationNo]");
                }
            }
            else
            {
            	EL.DisplayErrorCode(rc, 
            			"getClassficationNo() failed."
                		+ " ai.hsApprID = " + recvAi.hsApprID, 
            			"[ApprUtil.updateClassificationNo]");
            }
        }
		
		if(logger.isDebugEnabled()){
			logger.debug("[ApprUtil.updateClassificationNo] END, rc = " + rc);
		}

        return rc;
	}

    /**
     * Approval의 인장 이름을 구한다.
     * @param tm <code>TManagerIF</code> instance
     * @param hsApprID <code>HS_ID</code> approval id
     * @return <code>String</code> 인장들의 조합
     * */
    public static String getStampName(TManagerIF tm, HS_ID hsApprID) {
		if(logger.isDebugEnabled()){
			logger.debug("[ApprUtil.getStampName] START, hsApprID = "	+ hsApprID);
		}
        
		int rc = 0;
		// null is returned when the approval cannot be loaded.
		String result = null;
		ApprovalInfo ai = new ApprovalInfo();
		
		rc = ApprUtil.getApprovalInfo(tm, hsApprID, ai);
		if(0 == rc)
        {
			result = ai.szStampName;
        }
		else
		{
			EL.DisplayErrorCode(rc, 
        			"getApprovalInfo(3) failed.", 
        			"[ApprUtil.getStampName]");
		}
		
		if(logger.isDebugEnabled()){
			logger.debug("[ApprUtil.getStampName] END, rc = "
					+ rc + ", result = " + result);
		}

        return result;
	}

    /**
     * Approval의 인장 이름을 갱신한다.
     * getStampName(TManagerIF, HS_ID)메서드를 호출하여 인장 이름을 구한다.
     * @param tm <code>TManagerIF</code> instance
     * @param hsApprID <code>HS_ID</code> approval id
     * @return 0(success), 그외는 오류상황
     * */
    public static int updateStampName(TManagerIF tm, HS_ID hsApprID) {
		if(logger.isDebugEnabled()){
			logger.debug("[ApprUtil.updateStampName(2)] START, hsApprID = "
					+ hsApprID);
		}
        
		int rc = 0;
		
		rc = updateStampName(tm, hsApprID, getStampName(tm, hsApprID));
		
		if(logger.isDebugEnabled()){
			logger.debug("[ApprUtil.updateStampName(2)] END, rc = " + rc);
		}
		
	    return rc;
	}

    /**
     * Approval의 인장 이름을 갱신한다.
     * @param tm <code>TManagerIF</code> instance
     * @param hsApprID <code>HS_ID</code> approval id
     * @param szStampName 인장 이름
     * @return 0(success), 그외는 오류상황
     * */
    public static int updateStampName(TManagerIF tm, HS_ID hsApprID, String szStampName) {
		if(logger.isDebugEnabled()){
			logger.debug("[ApprUtil.updateStampName(3)] START, hsApprID = "
					+ hsApprID + ", szStampName = " + szStampName);
		}
        
		int rc = 0;
		
		ApprovalInfo updateAi = new ApprovalInfo();
		updateAi.hsApprID.set(hsApprID);
		
		rc = SetField.setAttr(updateAi, 78, szStampName);
		if(0 == rc)
		{
			updateAi.setOPType(2);
			rc = DMLMaker.setSql(updateAi, tm);
			
			if(0 == rc)
			{
				if(logger.isDebugEnabled()){
	    			logger.debug("[ApprUtil.updateStampName(3)] updateStampName successfully!!!");
	    		}
			}
			else
			{
				EL.DisplayErrorCode(rc,
						"DMLMaker.setSql() failed."
							+ " hsApprID = " + hsApprID
							+ ", szStampName = " + szStampName,
					"[ApprUtil.updateStampName(3)]");
			}
		}
		else
		{
			EL.DisplayErrorCode(rc,
					"SetField.setAttr() failed."
						+ " hsApprID = " + hsApprID
						+ ", szStampName = " + szStampName,
				"[ApprUtil.updateStampName(3)]");
		}
		      
		if(logger.isDebugEnabled()){
			logger.debug("[ApprUtil.updateStampName(3)] END");
		}
		return rc;
	}

    /**
     * Approval에 등록된 apprID로 해당 apprID의 결재선을 제외한 Approval의 내용을 가져온다.
     * @param tm <code>TManagerIF</code> instance
     * @param hsApprID <code>HS_ID</code> approval ID
     * @param ai <code>ApprovalInfo</code> instance
     * @return 0(success), 그외는 오류상황
     */
	public static int getOnlyApprovalInfo(TManagerIF tm, HS_ID hsApprID, ApprovalInfo ai) {
		// Every attribute index from 0 to 81 is marked on ai before the DAO read.
		for(int i=0; i<82; i++)  {
            ai.setAttr(i);
        }
    
        return DAOFactory.getDAOFactory().getApprFindDAO().getApprovalInfoByApprID(tm, hsApprID, ai);
	}
	
	/**
	 * Exchange 테이블의 상태를 갱신한다.
	 * @param tm <code>TManagerIF</code> instance
	 * @param ai <code>ApprovalInfo</code> instance
	 * @param ulType 갱신할 상태값
	 * @return 0(success), 그외는 오류상황
	 */
	public static int updateExchangeStatus(TManagerIF tm, ApprovalInfo ai, int ulType){
		int rc = 0;
		if(logger.isDebugEnabled()){
			logger.debug("[ApprUtil.updateExchangeStatus] START. ulType:"+ulType);
		}
		String apv = ai.getApprProcVariable("Exchange System");							 
		// The exchange record is updated only when the process variable is exactly 20 characters
		// after trimming. Otherwise rc stays 0 and nothing is written.
		if(apv!=null&&apv.trim().length()==20)
	    	rc = DAOFactory.getDAOFactory().getExchangeDAO().updateAddToTM(tm, new HS_ID(apv), ulType);
		if(GWConstants.isFail(rc)) {
			EL.DisplayErrorCode(rc,
					"updateExchangeStatus() is failed," + " apv = " + apv + ", ulType = " + ulType, "[ApprUtil.updateExchangeStatus]");
		}
		if(logger.isDebugEnabled()){
			logger.debug("[ApprUtil.updateExchangeStatus] END. apv:" + apv + ", rc:"+rc);
		}
		return rc;
	}		
}
