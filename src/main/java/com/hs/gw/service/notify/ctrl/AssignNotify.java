package com.hs.gw.service.notify.ctrl;

import com.hs.gw.appr.consts.ApprCid;
import com.hs.gw.appr.consts.ApprConst;
import com.hs.gw.appr.dao.ApprFindDAOIF;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.org.dao.OrgFindDAOIF;
import com.hs.gw.org.info.User;
import com.hs.gw.send.dao.SendFindDAOIF;
import com.hs.gw.send.info.SendInfo;
import com.hs.gw.service.notify.consts.NotifyConst;
import com.hs.gw.service.notify.info.NotifyInfo;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.log4j.Logger;

/**
 * Builds the notifications for a reassigned draft: cancel notices to the previous assignees of
 * each send entry, then re-approval notices to the new ones. Only the five-argument add does any
 * work; the other overloads always return 3000.
 */
public class AssignNotify implements NotifyConst, ApprConst, ApprCid, NotifyIF
{
    // ApprovalNotify 와 같은 로거를 사용
    static Logger logger = Logger.getLogger( ApprovalNotify.class );

    HashMap			hNotifyList;
    TManagerIF      tm;
    ArrayList       aSendList;
    ArrayList       aCancelSendList;
    ApprovalInfo    ai;
    HS_ID           hsApprID;
    User            assigner;	// 재기안 만든 사람 정보
    User            drafter;    // 원기안자 정보
    OrgFindDAOIF    orgfind;
    HS_ID           hsAssignerID;

/**
 * AssignNotify 생성자 
 */    
    public AssignNotify()
    {
    }

/**
 * 지원하지 않는 형태, 항상 에러 코드를 반환 
 */    
    public int add(TManagerIF tm, HS_ID hsApprID, HS_ID hsSenderID, int nProcKind, Object obj,HashMap hNotifyList)
    {
        return 3000;
    }

/**
 * 지원하지 않는 형태, 항상 에러 코드를 반환 
 */
    public int add(TManagerIF tm, HS_ID hsApprID, HS_ID hsSenderID, ApprovalInfo ai, int nProcKind, Object obj,HashMap hNotifyList)
    {
        return 3000;
    }

/**
 * @param TManagerIF tm 트랜잭션 객체
 * @param HS_ID hsAssignerID 재기안 만든 사람 ID
 * @param int nProcKind 처리 종류(서명(!), 반려 등) 
 * @param Object obj 재기안 정보
 * @param HashMap hNotifyList 본문 알림 리스트
 * @return rc 해당 에러 코드
 */
    public int add(TManagerIF tm, HS_ID hsAssignerID, int nProcKind, Object obj, HashMap hNotifyList)
    {
        if (logger.isDebugEnabled())
            logger.debug("[AssignNotify] add Start");

        int rc = 3000;
        this.hNotifyList = hNotifyList;
        this.tm = tm;
        // obj must be an ArrayList of SendInfo. This cast sits outside the try block, so any other
        // type throws to the caller instead of returning 3000.
        aSendList = (ArrayList)obj;
        this.hsAssignerID = hsAssignerID;

        ai = new ApprovalInfo();
        ai.BITSET(4);
        ai.BITSET(14);
        ai.BITSET(15);

        ApprFindDAOIF apprfind = null;
        try
        {
            // All entries are taken to belong to the approval of the first entry. An empty list
            // throws here, and the catch turns that into 3000.
            hsApprID = ((SendInfo)aSendList.get(0)).hsApprID;
            apprfind = DAOFactory.getDAOFactory().getApprFindDAO();

            // 기안정보를 얻어옴
            if ((rc = apprfind.getApprovalInfoByApprID(tm, hsApprID, ai)) == 0) {
                assigner = new User();
                drafter = new User();

                if(logger.isDebugEnabled())
                    logger.debug("[AssignNotify.add]drafter->"+this.ai.hsDrafterID.toString()+" Assigner->"+this.hsAssignerID.toString());
                if (orgfind == null)
                    orgfind = DAOFactory.getDAOFactory().getOrgFindDAO();
                // 원 기안자 정보를 얻어옴				
                rc = orgfind.getUser(tm, this.ai.hsDrafterID, drafter);
				// 원 기안자 정보가 없으면(퇴직자 등) 직위는 비우고 이름은 기안 정보의 이름을 사용
				if (rc == 1204) {
					drafter.szPositionName = "";
					drafter.szNodeName = this.ai.szDrafterName;
					rc = 0;
				}

                // 재기안 만든 사람 정보를 얻어옴				
                if (rc == 0 && ((rc = orgfind.getUser(tm, this.hsAssignerID, assigner)) == 0))
                {
                    rc = addForAssign();
                }
            }

        } catch (Exception e)
        {
            logger.error("[AssignNotify] add error : " + e.getMessage());
            rc = 3000;
        }

        if (logger.isDebugEnabled())
            logger.debug("[AssignNotify] End rc = " + rc);

        return rc;
    }

/**
 * 이전 수신자에게 취소 알림을 추가한 뒤 재결재 알림을 추가
 * @return rc 해당 에러 코드
 */
    private int addForAssign()
    {
        if (logger.isDebugEnabled())
            logger.debug("[AssignNotify] addForAssign Start");

        int rc = 3000;

        // Cancellations come first. If any of them fails, no re-approval notice is added at all.
        if ((rc = setCancelNotifyInfo()) == 0)
        {
            // 재결재 새롭게 받는 사람 정보 뿌려주기
            rc = setAssignNotifyInfo();
        }
        if (logger.isDebugEnabled())
            logger.debug("[AssignNotify] addForAssign End rc=" + rc);

        return rc;
    }

/**
 * 재결재를 받는 사람에게 통보
 * @return rc 
 */    
    private int setAssignNotifyInfo()
    {
        if (logger.isDebugEnabled())
            logger.debug("[AssignNotify] setAssignNotifyInfo Start");

        int rc = 3000;
        User user = null;
        SendInfo si = null;

        try {
           	if (orgfind == null) 
            	orgfind = DAOFactory.getDAOFactory().getOrgFindDAO();
            
            int Sendseq = this.aSendList.size();
			user = new User();
            // 퇴직자를 대비해서 ai.szDrafterName가 아닌 drafter.szNodeName을 사용해야 함            
            for (int i = 0; i < Sendseq; i++)
            {
                si = (SendInfo)aSendList.get(i);
                // One User object is reused for every entry, and getUser refills it on each pass.
                // A failed lookup for any entry stops the loop with that code.
                if ((rc = orgfind.getUser(tm, si.hsAssignUserID, user)) == 0)
                {
                    if (logger.isDebugEnabled())
                        logger.debug("[AssignNotify]21.AssignNotify title= "+this.ai.szTitle+", Assign_user = "+user.szNodeName);	

                    rc = NotifyInfo.addNotifyInfo(hNotifyList, user.ulServerID, 
													9,				// 재결재 알림
													new HS_ID(),
													ai.ulApprovalStatus,
													(char)ai.cWordType,
													hsApprID,
													si.hsSenderID, 	// 재결재 받은사람 
													"4",
													new HDDate(),	// 요청시간
													"6", 
													"1",
							                   		drafter.szPositionName + " " + drafter.szNodeName + "",       // 요청자 정보(-> 출력용)  원기안
													assigner.szPositionName + " " + assigner.szNodeName + "",   // 처리내용(-> 출력용)  재결재 요청
													ai.szTitle, // 본문 제목
													user.hsID, 		// receiverID 
													"",  // assignUserID는 null
													"400",
													"no",			// 읽음 여부
													"",				// 비밀 등급
													new Character((char)ai.cUrgentFlag).toString(), // 중요도(부가정보 어깨상태 표시)
													NotifyInfo.nPasswordFlag(ai.cPasswordFlag), // 암호 여부(부가정보 암호 표시)
													ai.getMenuMask());
                }
                // The first failure stops the loop. Notices already added for earlier entries are
                // not removed.
                if (rc != 0)
                    break;
            }
        } catch (Exception e) {
            rc = 3000;
            logger.error("[AssignNotify] setAssignNotifyInfo error : " + e.getMessage());

        } finally
        {
			user = null;
        }
        if (logger.isDebugEnabled())
            logger.debug("[AssignNotify] addForSend End rc=" + rc);

        return rc;
    }

    /**
     * For each send entry, reads the stored send record by send ID and notifies its current
     * assignee that the assignment is cancelled. Records with no assignee (ulID <= 0) are skipped.
     */
    private int setCancelNotifyInfo()
    {
        if (logger.isDebugEnabled())
            logger.debug("setCancelNotifyInfo Start!!!");

        int rc = 3000;
        SendInfo si = null;
        SendInfo osi = null;
        ArrayList aosi = null;
        User user = null;
        SendFindDAOIF dao = null;
        int Sendseq;
        try
        {
            if (orgfind == null) 
            	orgfind = DAOFactory.getDAOFactory().getOrgFindDAO();
            user = new User();
            aosi = new ArrayList(1);

            // 발송 건마다 기존 발송 정보를 조회하여 이전 수신자에게 취소를 통보
            Sendseq = this.aSendList.size();

            dao = DAOFactory.getDAOFactory().getSendFindDAO();
            rc = 0;
            for (int i = 0; i < Sendseq; i++)
            {
                si = (SendInfo)aSendList.get(i);
                // Only an addNotifyInfo failure stops this loop. A failed send or user lookup just
                // skips that entry and does not change rc.
                if (dao.getSendInfoBySendID(aosi, si.hsSendID, tm) == 0)
                {
                    // Only the first record returned for the send ID is used.
                    osi = (SendInfo)aosi.get(0);
                    if (osi.hsAssignUserID.ulID <= 0)
                        continue;	// 수신자에 대해서만 취소 통보를 해준다. 즉, assigneduser가 있는 경우에만 수신자가 있다.

                    if (orgfind.getUser(tm, osi.hsAssignUserID, user) == 0)
                    {
                        if (logger.isDebugEnabled())
                            logger.debug("[AssignNotify]22.CancelNotify title= "+this.ai.szTitle+", Assign_user = "+user.szNodeName);	

                        rc = NotifyInfo.addNotifyInfo(hNotifyList, user.ulServerID, 
													9,				// 재결재 자동 취소 알림
													new HS_ID(),
													ai.ulApprovalStatus,
													(char)ai.cWordType,
													hsApprID,
													si.hsSenderID, // 재결재 즉 수신취소자 
													"4",
													new HDDate(),
													"6", 
													"4",
													drafter.szPositionName + " " + drafter.szNodeName + "",       // 수신자 원기안  
													assigner.szPositionName + " " + assigner.szNodeName + "",   // 재결재(수신)  
													ai.szTitle, // 본문 제목
													user.hsID, 		// receiverID 
													"",  // assignUserID는 null
													"400",
													"no",			// 읽음 여부
													"",				// 비밀 등급
													new Character((char)ai.cUrgentFlag).toString(), // 중요도(부가정보 어깨상태 표시)
													NotifyInfo.nPasswordFlag(ai.cPasswordFlag), // 암호 여부(부가정보 암호 표시)
													ai.getMenuMask());
                        if (rc != 0)
                            break;
                    }
                }
            }
        } catch (Exception e)
        {
            rc = 3000;
            logger.error("[AssignNotify] setCancelNotifyInfo error : " + e.getMessage());
        }
        if (logger.isDebugEnabled())
            logger.debug("setCancelNotifyInfo End rc = " + rc);

        return rc;
    }
    
}
