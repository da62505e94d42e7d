/*
 * Turns a document-read event (read-access request, read confirmation, request approval or
 * rejection) into notification entries in a caller-supplied map. The public five-argument add
 * loads approval data and the notify target, then hands off to addNotifyInfo, which picks
 * recipients and text by processing kind. getSignerPosition supplies the position shown for the
 * last signer. Instance fields carry state between these calls, so add must run before
 * addNotifyInfo and one instance should not serve concurrent calls.
 */
package com.hs.gw.service.notify.ctrl;

import com.hs.gw.appr.bizproc.ActionLogApprovalUtil;
import com.hs.gw.appr.bizproc.ApprUtil;
import com.hs.gw.appr.consts.ApprCid;
import com.hs.gw.appr.consts.ApprConst;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.appr.info.ExamInfo;
import com.hs.gw.appr.info.ParticipantInfo;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.org.dao.OrgFindDAOIF;
import com.hs.gw.org.info.User;
import com.hs.gw.service.notify.consts.NotifyConst;
import com.hs.gw.service.notify.info.NotifyInfo;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.log4j.Logger;

public class ExamNotify implements NotifyConst, ApprConst, ApprCid, NotifyIF
{
	// ApprovalNotify 와 같은 로거를 사용
	static Logger logger = Logger.getLogger( ApprovalNotify.class );

	TManagerIF      tm;
	HashMap			hNotifyList;
    ExamInfo        ei;
    ApprovalInfo    ai;
	HS_ID			hsApprID;
	User			user;
	/**
	 * Last signer from the loaded approval info; addNotifyInfo and getSignerPosition read it to
	 * build the handler text for every kind.
	 */
	ParticipantInfo lastsigner = null;
    /**
     * Created lazily by getSignerPosition only when the last signer is an agent.
     */
    OrgFindDAOIF orgfind;
	
	/**
	 * ai is replaced inside add, but user is reused as the notify target that add fills.
	 */
	public ExamNotify()
	{
		this.ai = new ApprovalInfo();
		this.user = new User();
	}
	
	/**
	 * Both of these overloads are unsupported here and return error code 3000 without touching the
	 * map.
	 */
	public int add(TManagerIF tm, HS_ID hsApprID, HS_ID hsSenderID, int nProcKind, Object obj,HashMap hNotifyList)
	{
        return 3000;
    }

	public int add(TManagerIF tm, HS_ID hsApprID, HS_ID hsSenderID, ApprovalInfo ai, int nProcKind, Object obj,HashMap hNotifyList)
	{
        return 3000;
    }
    
    /**
     * @param TManagerIF tm 트랜잭션 객체
     * @param HS_ID hsApprID 결재 ID
     * @param int nProcKind 처리 종류(열람권한 요청, 열람 확인, 요청 승인, 요청 거부)
     * @param Object obj 처리자 정보를 담고 있는 ExamInfo
     * @param HashMap hNotifyList 본문 알림 리스트
    */
	public int add(TManagerIF tm, HS_ID hsApprID, int nProcKind, Object obj,HashMap hNotifyList)
	{
		if (logger.isDebugEnabled()) {
			logger.debug("[ExamNotify] add Start, hsApprID=" + hsApprID);
			logger.debug("nProcKind=" + nProcKind);
		}
        int rc = 3000;
		ParticipantInfo pi = null;
		OrgFindDAOIF orgDao = null;
		// A separate transaction is taken from the factory just for the approval lookup; it is
		// closed at the end of add, while the caller's tm is left open.
		TManagerIF   localTM = TManagerFactory.getInstance();
        try
        {
			this.hNotifyList = hNotifyList;
			this.ei = (ExamInfo)obj;
			this.tm = tm;

			this.hsApprID = hsApprID;
			pi = this.ei.getParticipantInfo();
			ai = new ApprovalInfo();
			ai.BITSET(4);
			ai.BITSET(12);
			ai.BITSET(33);
			ai.BITSET(15);
			ai.BITSET(14);
			HS_ID notifyTargetID;
			// The lookup uses the ExamInfo's own approval ID, whereas the hsApprID parameter is
			// what goes into each notification entry.
			if ((rc = ApprUtil.getApprovalInfo(localTM, this.ei.hsApprID, ai)) == 0)
			{
//결재 정보가 있는 경우 원기안자 아이디
				notifyTargetID = ai.hsDrafterID;
				logger.debug("this.ai.hsDrafterID=" +ai.hsDrafterID );
			}
			else
			{
//결재 정보가 없는 경우 요청자
				notifyTargetID =this.ei.hsRequesterID;
				logger.debug("ei.hsRequesterID=" +this.ei.hsRequesterID);
			}
            // Runs whether or not the approval lookup succeeded, so lastsigner may come from an
            // unloaded ai.
            lastsigner = this.ai.getLastSingedSigner();
			orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();
//알림 대상자 정보			
			rc = orgDao.getUser(tm, notifyTargetID, this.user);
			logger.debug(" this.user : " +this.user);
			if (rc == 0){
				rc = addNotifyInfo(nProcKind, pi);
			}
        }
        catch(Exception e)
        {
            rc = 3000;
            logger.error("[ExamNotify] add error : " + e.getMessage());
			
        }
        if (logger.isDebugEnabled())
            logger.debug("[ExamNotify] add End : " + rc);
        // Sits outside the try, so the local transaction is closed after success and after any
        // caught exception.
        localTM.closeFiles();
        return rc;
    }
    
    /**
     * ExamInfo, ApprovalInfo, 결재선정보 등을 이용하여 처리 종류별 알림 정보를 추가하는 함수
     * @param  nProcKind 처리 종류
     * @param  pi 참여자 정보
     * @return rc 해당 에러 코드
     */
    private int addNotifyInfo(int nProcKind, ParticipantInfo pi)
    {
		if (logger.isDebugEnabled())
			logger.debug("[ExamNotify] addNotifyInfo Start, hsApprID=" 
					+ hsApprID + ", nProcKind=" 
					+ nProcKind + ", this.ei.hsRequesterID=" + this.ei.hsRequesterID);

		int rc = 0;
		OrgFindDAOIF orgDao = null;

        try{
			orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();
			// Computed before the switch for every kind, including unknown ones; a null lastsigner
			// throws here and the method returns 3000.
			String signerPosition = this.getSignerPosition(tm, this.lastsigner);
			switch(nProcKind)
			{
				case 5:	// 결재 (열람 권한 요청)
				{
					if (logger.isDebugEnabled())
						logger.debug("[ExamNotify] EXAM_REQUEST, pi.hsSignerID="
								+ pi.hsSignerID + ", pi.szSignerName=" 
								+ pi.szSignerName);
					ArrayList users = new ArrayList();
					// Recipients are all users returned for the department in pi.hsSignerID; a
					// nonzero lookup result is returned as is, with no entries added.
					rc = orgDao.getBalsongUsersByDeptID(tm, pi.hsSignerID, users);
					if(rc == 0)
					{
                        User user = null;
                        // An empty department list adds nothing and leaves rc at 0 from the
                        // lookup.
                        int userseq = users.size();
						if (logger.isDebugEnabled())
							logger.debug("[ExamNotify] EXAM_REQUEST users.size()=" + users.size());
                        for (int i = 0; i < userseq; i++)
                        {
                            user = (User)users.get(i);
							if (logger.isDebugEnabled())
								logger.debug("[ExamNotify] EXAM_REQUEST user.szNodeName=" + user.szNodeName + ", user.hsID=" + user.hsID);
							if (logger.isDebugEnabled())
								logger.debug("1. upload_user="+this.user.szPositionName	+" " +this.ai.szDrafterName +", " + signerPosition +" " +this.lastsigner.szSignerName);
							
							// The loop does not stop on a failed add, so the returned rc reflects
							// only the last user's result; for example, three users with results
							// 5, 0, 0 return 0.
							rc = NotifyInfo.addNotifyInfo(hNotifyList, user.ulServerID, 
														5,				// 열람권한 요청 알림
														user.hsDID,			   				// 알림받은 부서
														ai.ulApprovalStatus,
														(char)ai.cWordType,
														this.hsApprID,
														this.user.hsID, 							// senderID 
														"4",		
														new HDDate(),								// 요청시간
														"L", 	// 요청자 처리내용 : 열람권한 요청
														"1",
														this.user.szPositionName	+" " + this.ai.szDrafterName,       // 요청자 정보(-> 출력용)  원기안
														signerPosition +" " +this.lastsigner.szSignerName,// 처리내용(-> 출력용)  열람권한 요청
														ai.szTitle, 			// 본문 제목
														user.hsID, 								// receiverID
														"",  											// assignUserID는 null
														"420",
														"no",
														"",
														new Character((char)ai.cUrgentFlag).toString(),
														NotifyInfo.nPasswordFlag(ai.cPasswordFlag),
														ai.getMenuMask());
                        }
                    } 
					break;
				}
				case 6:	// 사용자 열람 확인
				{
					if (logger.isDebugEnabled())
						logger.debug("[ExamNotify] EXAM_PROCESS, TO="
								+ this.ei.szRequesterName);
					// Position 5 of the document attribute string marks the agreeing-department
					// case; a string shorter than six characters throws and yields 3000, and a
					// skip leaves rc at 0.
					if (this.ai.szDocAttr.charAt(5) == '1'){
					//합의부서 열람시 알림 발송하지 않음.
						}else{
					if (logger.isDebugEnabled())
						logger.debug("2. upload_user="+this.user.szPositionName	+" " +this.ai.szDrafterName +", "+ signerPosition +" " +this.lastsigner.szSignerName);
					// The single recipient is this.user, the drafter or requester chosen in add,
					// and the server comes from the participant.
					rc = NotifyInfo.addNotifyInfo(hNotifyList, pi.nServerID, 
														7,				// 열람 확인 알림
														ai.hsDraftDeptID,	 // 알림받는 부서
														ai.ulApprovalStatus,
														(char)ai.cWordType,
														this.hsApprID,
														pi.hsSignerID, 							// senderID 
														"4",		
														new HDDate(),								
														"9", 	// 열람 조회
														"5",
														this.user.szPositionName	+" " +this.ai.szDrafterName,       // 요청자 정보(-> 출력용)  원기안
														signerPosition +" " +this.lastsigner.szSignerName,// 처리내용(-> 출력용)
														ai.szTitle, 			// 본문 제목
														this.user.hsID, 											// receiverID
														"",  											// assignUserID는 null
														"420",		// Approval 서비스
														"no",
														"",
														new Character((char)ai.cUrgentFlag).toString(),
														NotifyInfo.nPasswordFlag(ai.cPasswordFlag),
														ai.getMenuMask());
						}	
				
					break;
				}
				case 7:	// 열람권한 요청 승인
				{
				//열람권한을 요청한 사람을 찾아서 
					User procuser = new User();
					orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();
					// pi.hsSignerID2 is the one who handled the request; its position goes into
					// the handler text, and a lookup failure returns that code with no entry.
					if ((rc = orgDao.getUser(tm, pi.hsSignerID2, procuser)) == 0)
					{
						if (logger.isDebugEnabled())
							logger.debug("[ExamNotify] EXAM_COMPLETE, TO="
								+ pi.szSignerName2);
						logger.debug("3. upload_user="+this.user.szPositionName	+" " +this.ai.szDrafterName +", "+ signerPosition +" " +this.lastsigner.szSignerName);
						// The action log is written before the entry is added, so it is recorded
						// even if addNotifyInfo then fails.
						ActionLogApprovalUtil alau = new ActionLogApprovalUtil(this.ai);
						alau.setAddNotifyInfo(pi.hsSignerID2, nProcKind);
						
							rc = NotifyInfo.addNotifyInfo(hNotifyList, pi.nServerID, 
												7,				// 열람권한 요청 승인 알림
												ai.hsDraftDeptID, 								// 알림받는 부서
												ai.ulApprovalStatus,
												(char)ai.cWordType,
												this.hsApprID,
												pi.hsSignerID, 
												"4",		
												new HDDate(),
												"L", 	// 본문 정렬 상태(열람 등록)
												"5",
												this.user.szPositionName	+" " +this.ai.szDrafterName,// 요청자정보(-> 출력용)
												procuser.szPositionName + " " + pi.szSignerName2,// 처리내용(-> 출력용)  공개범위 등록
												ai.szTitle, 												// 본문 제목
												this.user.hsID, 											// receiverID
												"",  															// assignUserID
												"420",		// Approval 서비스
												"no",
												"",
												new Character((char)ai.cUrgentFlag).toString(),
												NotifyInfo.nPasswordFlag(ai.cPasswordFlag),
												ai.getMenuMask());
					}
					break;
				}
				case 11:	// 열람권한 요청 거부
				{
					User procuser2 = new User();
					orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();
					if ((rc = orgDao.getUser(tm, pi.hsSignerID2, procuser2)) == 0)
					{
						if (logger.isDebugEnabled())
							logger.debug("[ExamNotify] EXAM_REJECT, TO="
								+ pi.szSignerName2);
						logger.debug("4. upload_user="+this.user.szPositionName	+" " +this.ai.szDrafterName +", "+ signerPosition +" " +this.lastsigner.szSignerName);
						ActionLogApprovalUtil alau = new ActionLogApprovalUtil(this.ai);
						alau.setAddNotifyInfo(pi.hsSignerID2, nProcKind);
						// Identical to the approval case except the status code "3" instead of
						// "5".
						rc = NotifyInfo.addNotifyInfo(hNotifyList, pi.nServerID, 
												7,				// 열람권한 요청 거부 알림
												ai.hsDraftDeptID, 								// 알림받는 부서
												ai.ulApprovalStatus,
												(char)ai.cWordType,
												this.hsApprID,
												pi.hsSignerID, 
												"4",		
												new HDDate(),
												"L", 	
												"3",
												this.user.szPositionName	+" " +this.ai.szDrafterName,// 요청자정보(-> 출력용)
												procuser2.szPositionName + " " + pi.szSignerName2,// 처리내용(-> 출력용)  공개범위 거절
												ai.szTitle, 												// 본문 제목
												this.user.hsID, 											// receiverID
												"",  															// assignUserID
												"420",		// Approval 서비스
												"no",
												"",
												new Character((char)ai.cUrgentFlag).toString(),
												NotifyInfo.nPasswordFlag(ai.cPasswordFlag),
												ai.getMenuMask());
					}
					break;
				}
				default:
					// Processing kinds other than 5, 6, 7 and 11 add nothing and report 3000.
					rc = 3000;
					break;
			}
			
						
        } catch(Exception e)
        {
            rc = 3000;
            logger.error("[ExamNotify] addNotifyInfo error : " + e.getMessage());
        }
		if (logger.isDebugEnabled())
			logger.debug("[ExamNotify] addNotifyInfo End rc=" + rc);
        return rc;
	}
    
    /**
	 * 대리 결재일 경우 원결재자 직위를 현재의 결재자 직위로 가져온다.
	 */
	private String getSignerPosition(TManagerIF tm, ParticipantInfo pi)
	{
		int rc = 3000;
		// 대리 결재일 경우에는 원 결재자로 표시
		if (pi.isAgentSigner())
		{
			if (orgfind == null)
	            orgfind = DAOFactory.getDAOFactory().getOrgFindDAO();

			User user = new User();
			rc = orgfind.getUser(tm, pi.hsSignerID, user);
			if (rc == 0)
			{
				return user.szPositionName;
			}
		}
		return pi.szPosition;
	}
}
