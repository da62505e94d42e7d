/*
 * Builds the per-recipient send records for a document and, when a reply deadline applies, the
 * reply-assignment records that go with them. The shared flow runs in this order: resolveRecipient
 * counts recipients, getNewSendIDList reserves that many send IDs plus extras, and
 * AppendSendInfoSQL fills each RecProcInfo's SendInfo with drafter, optional broad-group,
 * recipient, send method and undertaker data. Instance fields tie these steps together:
 * ulRecipientCount sizes both the ID block and the broad-number list, sendID and ulID hand out IDs
 * in order, and tCurTime stamps every record with one instant. setReplyAssignProc can then write a
 * root reply record and one child record per recipient of the type-1 lists. Subclasses supply
 * createSendInfo.
 */
package com.hs.gw.send.bizproc;

import com.hs.frmwk.hrmi.ConnectionSourceRepository;
import com.hs.gw.appr.bizproc.DocNum;
import com.hs.gw.appr.bizproc.FolderUtil;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.dao.DMLMaker;
import com.hs.gw.common.log.EL;
import com.hs.gw.org.info.Dept;
import com.hs.gw.org.info.User;
import com.hs.gw.reply.bizproc.ReplyAssignUpdateCommand;
import com.hs.gw.reply.bizproc.ReplyAssignUtil;
import com.hs.gw.reply.info.ReplyAssignInfo;
import com.hs.gw.send.info.RecProcInfo;
import com.hs.gw.send.info.Recipient;
import com.hs.gw.send.info.RecipientList;
import com.hs.gw.send.info.SendInfo;
import com.hs.gw.send.info.SenderInfo;
import com.hs.gw.send.recipient.RecipientResolver;
import com.hs.gw.send.recipient.Resolver;
import com.hs.gw.service.idmgr.IDInfo;
import com.hs.gw.service.idmgr.IDManager;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

public abstract class SendProc {
    /**
     * Taken once at construction, so the send and processing dates on every record built by this
     * instance share one instant.
     */
    HDDate tCurTime;
    /**
     * Set by resolveRecipient and used to size both the send-ID block and the broad-number list,
     * so it must be set before either is requested.
     */
    int ulRecipientCount;
    /**
     * Size of the block reserved by getNewSendIDList; getNewSendID returns null once ulID reaches
     * it.
     */
    int ulSendCnt;
    /**
     * Offset of the next ID to hand out from the reserved block; it only grows, so one instance
     * hands out each offset once.
     */
    int ulID = 0;
    /**
     * Start of the reserved ID block; getNewSendID adds the current offset to its ulID part.
     */
    HS_ID sendID     = null;
    /**
     * Only logged by setRecipient in this class.
     */
    boolean bFullPathDeptName = false;
    
    static Logger logger = Logger.getLogger(SendProc.class);
    
    /**
     * Package-private, so instances are created from this package, for example by SendProcFactory
     * through the subclasses.
     */
    SendProc()
    {
        tCurTime = new HDDate(System.currentTimeMillis());
        ulRecipientCount = 0;
        sendID = new HS_ID();
    }

    /**
     * Reserves ulRecipientCount + uwCnt IDs from IDManager in one call and keeps the returned
     * start ID; for example 3 resolved recipients and uwCnt 2 reserve 5 IDs. ulSendCnt is updated
     * before the call, while sendID changes only when rc is 0.
     */
    protected int getNewSendIDList(short uwCnt) {
        int rc = 0;
        this.ulSendCnt = ulRecipientCount + uwCnt;
        // 발송ID 유형(5)으로 필요한 갯수만큼 ID 할당
        IDInfo idinfo = new IDInfo(5, ulSendCnt);
        rc = IDManager.getID(idinfo);
        if (rc == 0) {
            this.sendID.set(idinfo.hsID);
        }
        idinfo = null;
        return rc;
    }

    protected HS_ID getNewSendID() {
        // Hands out IDs in sequence from the reserved block: with a block starting at ulID 100 and
        // ulSendCnt 3, calls return 100, 101 and 102 and then null, because the post-increment
        // uses the current offset before advancing it.
        return (this.ulID < this.ulSendCnt) ? new HS_ID(this.sendID.ulSupID, this.sendID.ulID + (this.ulID++)) : null;
    }
    
    // 정의된 수신처를 해석해 실제 수신처 목록을 생성한다
    public List resolveRecipient(HS_ID hsSendDeptID, ArrayList aRecipient) {
        // 수신처 해석기로부터 수신처 목록 생성
        List recipientList = RecipientResolver.resolve(hsSendDeptID, aRecipient);
        // 수신처 갯수 확인
        this.ulRecipientCount = Resolver.getCount(recipientList);
        // Callers depend on the side effect above: ulRecipientCount must be set here before IDs or
        // broad numbers are reserved.
        return recipientList;
    }
    
    
    /**
     * 수신처별 발송정보(기안자, 대그룹수신자, 수신처, 담당자)를 설정한다
     */
    protected int AppendSendInfoSQL(List recipientList, SenderInfo drafterInfo, SenderInfo broaderInfo, TManagerIF tm) {
        if (logger.isDebugEnabled()) logger.debug("[SendProc] AppendSendInfoSQL Start");
        
        // Walks each recipient-type list and then each recipient in it, so send IDs and broad
        // numbers are consumed in overall list order. A non-zero rc from setSenderInfo or
        // setBroaderInfo ends the loop over the current list's recipients, and the last rc is
        // returned.
        int rc = 0;
        ArrayList aBroadNumList  = null;
        boolean bBroad = false;
        int i = 0; 

        // A non-null broaderInfo turns on broad-group handling and fetches all broad document
        // numbers at the start, one per counted recipient.
        if (broaderInfo != null)
        {
            bBroad = true;
            aBroadNumList  = this.getBroadNumber(broaderInfo.hsSendDeptID);
        }
        
        // 수신처 종류별 루프
        Iterator listIterator = recipientList.iterator();
        while (listIterator.hasNext()) {
            RecipientList recipient = (RecipientList)listIterator.next();
            // 발송방법 결정
            byte cSendMethod = SendUtil.getSendMethod(recipient.getType());
            // 수신처 루프
            Iterator recipientIterator = recipient.getaRecipient().iterator();
            while (recipientIterator.hasNext()) {
                RecProcInfo recProcInfo = (RecProcInfo)recipientIterator.next();
                // BizObj OP Type 설정
                recProcInfo.sendInfo.setOPType(1);
                // 기안자 정보 설정
                rc = this.setSenderInfo(drafterInfo, recProcInfo.sendInfo, tm);
                if (rc != 0) {
                    EL.DisplayErrorCode(rc, "setSenderInfo error" , "[SendProc] setSenderInfo");
                    break;
                }
                if (bBroad)
                {
                    // 대그룹수신자 정보 설정
                    rc = this.setBroaderInfo(broaderInfo, recProcInfo.sendInfo, tm);
                    if (rc != 0) {
                        EL.DisplayErrorCode(rc, "setBroaderInfo error" , "[SendProc] setBroaderInfo");
                        break;
                    }
                }                
                // 수신처 정보 설정
                this.setRecipient(recProcInfo.recipient, recProcInfo.sendInfo, tm);
                // 발송방법 설정
                recProcInfo.sendInfo.cSendMethod = cSendMethod;
                if (bBroad)
                {
                    // 대그룹 수신자번호 설정
                    recProcInfo.sendInfo.szBroadNo = ((StringBuffer)aBroadNumList.get(i++)).toString();
                }
                // 담당자 정보 설정
                this.setUnderTaker(recProcInfo.sendInfo, tm);
            }
        }
        if (logger.isDebugEnabled()) logger.debug("[SendProc] AppendSendInfoSQL End rc ="+rc);
        return rc;
    }
    
    // SendInfo 정보로부터 대그룹수신자 정보를 설정한다
    private int setBroaderInfo(SenderInfo broaderInfo, SendInfo sendInfo, TManagerIF tm) {
        if (logger.isDebugEnabled()) logger.debug("[SendProc.setBroaderInfo] START.");
        
        int rc = 0;
        sendInfo.hsBroadUserID = broaderInfo.hsSenderID;
        // 대그룹수신자 이름 조회
        if (!sendInfo.hsBroadUserID.isNullID()) {
            User user = new User();
            rc = DAOFactory.getDAOFactory().getOrgFindDAO().getUser(tm, sendInfo.hsBroadUserID, user);
            if (rc == 0) {
                sendInfo.szBroadUserName = user.szNodeName;
            }
        }
        
        sendInfo.hsBroadDeptID = broaderInfo.hsSendDeptID;
        // 대그룹수신자부서 이름 조회
        if (!sendInfo.hsBroadDeptID.isNullID()) {
            Dept dept = new Dept();
            rc = DAOFactory.getDAOFactory().getOrgFindDAO().getDept(tm, sendInfo.hsBroadDeptID, dept);
            if (rc == 0) {
                sendInfo.szBroadDeptName = dept.szNodeName;
            }
        }
        // 처리일시 설정
        sendInfo.tProcReceiveDate = this.tCurTime;
        // 문서발신일시 설정
        sendInfo.tDocReceiveDate = broaderInfo.tReceiptBaseDate;        
        // 대그룹수신 의견 설정 
        if (broaderInfo.szBroadComment.length() > 0)
        {
            sendInfo.cBroadCommentFlag = 49;
            sendInfo.szBroadComment = broaderInfo.szBroadComment;            
        }
        
        // 외부 문서ID 및 발신코드 설정
        sendInfo.szXDocID = broaderInfo.szXDocID;
        sendInfo.szXFromCode = broaderInfo.szXFromCode;
        
        // 회신ID 설정
        sendInfo.hsReplyID = broaderInfo.hsReplyID;
        
        if (logger.isDebugEnabled()) logger.debug("[SendProc.setBroaderInfo] END. rc:" + rc);
        return rc;
    }    
    
    
    // 대그룹문서번호를 배열로 획득한다
    private ArrayList getBroadNumber(HS_ID hsSendDeptID)
    {
        // Asks DocNum for ulRecipientCount broad numbers for the sending dept; a failure is only
        // logged, and the list is returned in either case.
        int rc = 0;
        DocNum broadNum = new DocNum();
        ArrayList aBroadList = new ArrayList();
        rc = broadNum.getBroadDocNumber(hsSendDeptID, this.ulRecipientCount, aBroadList);
        if (rc != 0)
        {
            EL.DisplayErrorCode(rc,"get broad number is failed hsSendDeptID : " + hsSendDeptID.toString() , "[SendProc] getBroadNumber");                           
        }
        return aBroadList;
    }
    
    // SenderInfo 정보로부터 기안자 정보를 설정한다 
    private int setSenderInfo(SenderInfo drafterInfo, SendInfo sendInfo, TManagerIF tm) {
        if (logger.isDebugEnabled()) logger.debug("[SendProc] setSenderInfo Start");
        int rc = 0;
        // Each call consumes one ID from the reserved block; once the block is used up the method
        // returns 1225 before copying any drafter fields.
        sendInfo.hsSendID = this.getNewSendID();
        if (sendInfo.hsSendID == null) {
            // 할당된 발송ID 범위를 벗어남
            return 1225;
        }
        sendInfo.uwSendType     = drafterInfo.uwSendType; 
        sendInfo.hsApprID       = drafterInfo.hsApprID;
        sendInfo.hsContentID    = drafterInfo.hsContentID;
        sendInfo.hsParSendID    = drafterInfo.hsParSendID;
        sendInfo.hsSenderID     = drafterInfo.hsSenderID;
        sendInfo.szSenderName   = drafterInfo.szSenderName;
        sendInfo.hsSendDeptID   = drafterInfo.hsSendDeptID;
        sendInfo.szSendDeptName = drafterInfo.szSendDeptName;
        sendInfo.hsReceiptApprID = drafterInfo.hsApprID;
        // 발신일시 설정
        sendInfo.tSendDate = this.tCurTime;
        if (logger.isDebugEnabled()) logger.debug("[SendProc] setSenerInfo End");
        
        return rc;
    }
    
    // 입력된 수신처 정보로부터 SendInfo 의 수신처정보를 설정한다
    private void setRecipient(Recipient recipient, SendInfo sendInfo, TManagerIF tm) {
        if (logger.isDebugEnabled()) logger.debug("[SendProc] setRecipient Start "+this.bFullPathDeptName);
        sendInfo.hsRecID = recipient.hsRecID;
        sendInfo.szRecName = recipient.szRecName;
        // Every record starts with ulRecDocStatus 1, whatever the recipient type.
        sendInfo.ulRecDocStatus = 1;
        if(5 == recipient.uwRecType ||
                7 == recipient.uwRecType) {
            sendInfo.szXFromCode = recipient.szURI;
        }
        if (logger.isDebugEnabled()) logger.debug("[SendProc] setRecipient End");
    }
    
    // SendInfo 정보에 담당자 정보를 설정한다
    private void setUnderTaker(SendInfo sendInfo, TManagerIF tm) {
        if (logger.isDebugEnabled()) logger.debug("[SendProc] setUnderTaker Start hsRecID = "+sendInfo.hsRecID);
        ArrayList users = new ArrayList();
        // Recipient Dept ID가 null 일 경우 skip
        if (sendInfo.hsRecID.isNullID()) {
            if (logger.isDebugEnabled()) logger.debug("Recipient dept ID is null");
            return;
        }
        // Only the size of the returned list is checked here; an empty list leaves the undertaker
        // fields as they were.
        DAOFactory.getDAOFactory().getOrgFindDAO().getDocAdminList(tm, sendInfo.hsRecID, users);
        if (users.size() < 1) {
            if (logger.isDebugEnabled()) logger.warn("Cannot find doc-admin of dept " + sendInfo.hsRecID);
        } else {
            // 첫번째 결과의 이름과 ID 만 사용
            User user = (User)users.get(0);
            sendInfo.hsUnderTakerID.set(user.hsID);
            sendInfo.szUnderTakerName = user.szNodeName; 
            if (logger.isDebugEnabled()) logger.debug("[SendProc] setUnderTaker result szUnderTakerName = "+sendInfo.szUnderTakerName);
        }
    }

    // 발송할 문서를 생성하고 발송처리한다
    public abstract int createSendInfo(List recipientList, SenderInfo senderInfo, TManagerIF tm);

    /****************** Reply Start ********************/
    /**
     * 회신 로직 설정 함수 
     * @param senderInfo Send 발송자 정보
     * @param recipientList 수신처 정보
     * @param tm 트랜잭션
     * @return rc
     */
    public int setReplyAssignProc(SenderInfo senderInfo, List recipientList, ApprovalInfo apprInfo, TManagerIF tm)
    {
        if (logger.isDebugEnabled()) logger.debug("[SendProc.setReplyAssignProc] START.");
        int rc = 0;
        // The due date comes from apprInfo when it is given, and otherwise is read from the
        // database by the sender's approval ID.
        HDDate tReturnDueDate = null;
        if(null == apprInfo) {
            tReturnDueDate = ReplyAssignUtil.getReturnDueDateFromDB(senderInfo.hsApprID, tm);
        } else {
            tReturnDueDate = apprInfo.getTReturnDueDate();
        }
        // A due date equal to the zero-time date means there is no reply deadline; assignment runs
        // only when there is a deadline and at least one list has type 1.
        if(!tReturnDueDate.equalDate(new HDDate(0L)) && hasDeptRecType(recipientList))
        {
            ReplyAssignInfo rootRaInfo = new ReplyAssignInfo();
            if (logger.isDebugEnabled()) logger.debug("[SendProc.setReplyAssignProc] \ud68c\uc2e0 \uc124\uc815\ud55c \ubb38\uc11c \ubc1c\uc1a1 \ucc98\ub9ac.");
            HS_ID hsParReplyID = new HS_ID();
            // A root record is created only when senderInfo.isSend() is true; otherwise children
            // are created under a fresh hsParReplyID and a newly constructed rootRaInfo.
            if(senderInfo.isSend()) {
            	rc = setReplyAssignRootInfo(senderInfo, tReturnDueDate, hsParReplyID, rootRaInfo, tm);
            	if(0 != rc) {
            	    return rc;
            	}
            }
            // This rc is kept, but the draft-reply branch below may replace it.
            rc = setReplyAssignInfo(recipientList, tReturnDueDate, hsParReplyID, rootRaInfo, tm); 
        }
        // Independent of the branch above; this branch handles a document drafted as a reply, and
        // apprInfo may be null here.
        if(ReplyAssignUtil.isReplyDraftDocument(apprInfo, senderInfo.hsApprID, tm))
        {
            if (logger.isDebugEnabled()) logger.debug("[SendProc.setReplyAssignProc] \ud68c\uc2e0 \uae30\uc548\ud55c \ubb38\uc11c \ubc1c\uc1a1 \ucc98\ub9ac.");
            // 초안 문서를 결재하고 발송할 경우에는 RecProcInfo에 ReplyID 설정을 해 줘야함.
            HS_ID hsReplyID = ReplyAssignUtil.getReplyIDByApprID(tm, senderInfo.hsApprID);
            // 회신함에서 강제 기안 & 회신 대기/등록 문서 발송 처리
            if(null != apprInfo && hsReplyID.isNullID())
            {	// 수신자부서ID와 일치하는 회신ID를 가져옴
                ReplyAssignInfo raInfo = ReplyAssignUtil.getReplyInfoByReceiptDeptID(tm, apprInfo.getHsReturnOrgApprID(), apprInfo.hsSaveDeptID);
                hsReplyID = raInfo.hsReplyID;
            }
            setReplyIDToSendInfo(recipientList, hsReplyID);
            byte statusType = 50;
            // The status update runs directly in this transaction when the target server is local;
            // for any other server it is queued on tm as a command for that server.
            int svrID = getReplyDeptServerID(recipientList);
            if(svrID == ConnectionSourceRepository.getLocalServerId())
            {
                rc = DAOFactory.getDAOFactory().getReplyAssignDAO().updateReplyStatus(tm, statusType, hsReplyID);
                if(0 != rc) {
                    EL.DisplayErrorCode(rc,
                            "updateReplyStatus() is faild. status:"+statusType+", hsApprID:" + senderInfo.hsApprID+", hsSendDeptID:"+senderInfo.hsSendDeptID+", hsReplyID:"+hsReplyID,
                            "[SendProc.setReplyAssignProc]");
                    return rc;
                }
            } else {
                ReplyAssignUpdateCommand command = new ReplyAssignUpdateCommand();
                command.setContext(statusType, hsReplyID, new HS_ID(), senderInfo.hsApprID);
                tm.addCommand(svrID, command);
            }
            // 회신 대기함에서 삭제 처리
            rc = FolderUtil.deleteReplyWaitFolder(tm, senderInfo.hsApprID, senderInfo.hsSaveDeptID);
            if(0 != rc) {
                EL.DisplayErrorCode(rc,"can not delete at reply wait folder.  hsSendDeptID : " + senderInfo.hsSendDeptID + " hsSaveDeptID : " + senderInfo.hsSaveDeptID + ", hsApprID : " + senderInfo.hsApprID,
                        "[SendProc.setReplyAssignProc]");                
                
            }
        }
        
        if (logger.isDebugEnabled()) logger.debug("[SendProc.setReplyAssignProc] END. rc:" + rc);
        return rc;
    }
    
    private void setReplyIDToSendInfo(List recipientList, HS_ID hsReplyID) {
        // Acts only when recipientList holds exactly one list; with more lists no reply ID is set.
        if(1 == recipientList.size()) {
            RecipientList recList = (RecipientList)recipientList.get(0);
            for(int i = 0; i < recList.getCount(); i++) {
                RecProcInfo recInfo = (RecProcInfo)recList.getaRecipient().get(i);
                recInfo.sendInfo.hsReplyID.set(hsReplyID);
            }
        }
    }

    private int getReplyDeptServerID(List recipientList) {
        // Defaults to the local server; only a single-list recipientList supplies its own server
        // ID.
        int svrID = ConnectionSourceRepository.getLocalServerId();
        if(1 == recipientList.size()) { // Only Dept
            svrID = ((RecipientList)recipientList.get(0)).getSvrID();
        }
        if (logger.isDebugEnabled()) logger.debug("[SendProc.setReplyAssignProc] svrID:" + svrID);
        
        return svrID;
    }

    /**
     * Returns true at the first list of type 1; an empty recipientList gives false.
     */
    private boolean hasDeptRecType(List recipientList) {
        Iterator it = recipientList.iterator();
        while(it.hasNext()) {
            RecipientList recList = (RecipientList)it.next();
            if(1 == recList.getType())
                return true;
        }
        return false;
    }
    
    /**
     * 회신 할당 함수
     */
    private int setReplyAssignInfo(List recipientList, HDDate tReturnDueDate, HS_ID hsParReplyID, ReplyAssignInfo rootRaInfo, TManagerIF tm)
    {
        if (logger.isDebugEnabled()) logger.debug("[SendProc.setReplyAssignInfo] START. tReturnDueDate:" + tReturnDueDate.toString() + ", hsParReplyID:" + hsParReplyID);
        int rc = 0;
        // For each type-1 list, builds one ReplyAssignInfo per recipient with hsParReplyID as
        // parent, writes it, and adds a replying-folder entry for the sending dept. Both loops
        // stop at the first non-zero rc.
        ReplyAssignInfo raInfo = new ReplyAssignInfo();
        ArrayList raInfoList = null;
        
        for (Iterator it = recipientList.iterator(); it.hasNext() && 0 == rc;)
        {
            RecipientList recipient = (RecipientList)it.next();
            if(1 == recipient.getType())
            {   
                // Reserves one reply ID per recipient plus one before getNewReplyID hands them
                // out; for example, 3 recipients reserve 4 IDs.
                ReplyAssignUtil.getNewReplyIDList(recipient.getaRecipient().size() + 1);
                // 다중 수신부서를 고려해서 회신할당 목록을 작성한다.
                raInfoList = new ArrayList();
                // Each list's assignment list starts with the shared root record followed by one
                // entry per recipient, so it holds recipients + 1 entries when every step
                // succeeds.
                raInfoList.add(rootRaInfo);
                for(Iterator rit = recipient.getaRecipient().iterator(); rit.hasNext() && 0 == rc;)
                {
                    RecProcInfo recProcInfo = (RecProcInfo)rit.next();
                    // The new reply ID is stored on the SendInfo first, because the
                    // ReplyAssignInfo is built from that SendInfo.
                    recProcInfo.sendInfo.hsReplyID = ReplyAssignUtil.getNewReplyID();
                    raInfo = new ReplyAssignInfo(tReturnDueDate, hsParReplyID, recProcInfo.sendInfo);
                    raInfoList.add(raInfo);
                    
                    rc = DMLMaker.BizObjSetSql(raInfo, tm);
                    if(0 == rc) {
                        rc = FolderUtil.insertReplyingFolder(tm, recProcInfo.sendInfo.hsReplyID, recProcInfo.sendInfo.hsSendDeptID);
                    }
                }
                logger.debug("[SendProc.setReplyAssignInfo] raInfoList size:" + raInfoList.size());
                recipient.setReplyAssignInfoList(raInfoList);
            }
        }
        if(0 != rc) {
            EL.DisplayErrorCode(rc, "setReplyAssignProc error." , "[SendProc.setReplyAssignInfo]");
        }
        if (logger.isDebugEnabled()) logger.debug("[SendProc.setReplyAssignInfo] END. rc:" + rc);
        return rc;
    }
    
    
    /**
     * 회신할당 루트노드 정보 설정
     */
    public int setReplyAssignRootInfo(SenderInfo senderInfo, HDDate tReturnDueDate, HS_ID hsParReplyID, ReplyAssignInfo raInfo, TManagerIF tm)
    {        
        if (logger.isDebugEnabled()) logger.debug("[SendProc.setReplyAssignRootInfo] START. tReturnDueDate:" + tReturnDueDate.toString() + ", hsParReplyID:" + hsParReplyID);
        int rc = 0;
        // Reserves a single reply ID and writes it into hsParReplyID in place, so the caller's
        // object carries the root ID on into setReplyAssignInfo.
        rc = ReplyAssignUtil.getNewReplyIDList(1);
        if(0 != rc) {
            EL.DisplayErrorCode(rc,"ReplyAssignUtil.getNewReplyIDList(1) is faile.","[SendProc.setReplyAssignRootInfo]");
            return rc;
        }
        hsParReplyID.set(ReplyAssignUtil.getNewReplyID());
        raInfo.hsReplyID = hsParReplyID;
        // The root gets a fresh HS_ID as parent, and the sender's approval ID serves as both the
        // original and the return approval.
        raInfo.hsParReplyID = new HS_ID();
        raInfo.hsOrgApprID = senderInfo.hsApprID;
        raInfo.hsReturnApprID = senderInfo.hsApprID;        
        raInfo.tReturnDueDate.set(tReturnDueDate);
        raInfo.setOPType(1);
        // Steps run in a fixed order and the method returns at the first failure: insert the root
        // record, link the reply ID to the approval, then file it in the sending dept's replying
        // folder.
        rc = DMLMaker.BizObjSetSql(raInfo, tm);        
        if(0 != rc) {
            EL.DisplayErrorCode(rc,"DMLMaker.BizObjSetSql(raInfo, tm) is faile.","[SendProc.setReplyAssignRootInfo]");
            return rc;
        }
        rc = DAOFactory.getDAOFactory().getSendDAO().updateReplyID(tm, senderInfo.hsApprID, hsParReplyID);
        if(0 != rc) {
            EL.DisplayErrorCode(rc,"DAOFactory.getDAOFactory().getSendDAO().updateReplyID(tm, "+senderInfo.hsApprID+") is faile.","[SendProc.setReplyAssignRootInfo]");
            return rc;
        }
        
        rc = FolderUtil.insertReplyingFolder(tm, hsParReplyID, senderInfo.hsSendDeptID);
        if(0 != rc) {
            EL.DisplayErrorCode(rc,"ReplyAssignUtil.insertReplyingFolder(tm, "+hsParReplyID+", "+senderInfo.hsSendDeptID+") is faile.","[SendProc.setReplyAssignRootInfo]");
            return rc;
        }
        if (logger.isDebugEnabled()) logger.debug("[SendProc.setReplyAssignRootInfo] END. rc:" + rc);
        return rc;
    }
    /****************** Reply End ********************/
        
}
