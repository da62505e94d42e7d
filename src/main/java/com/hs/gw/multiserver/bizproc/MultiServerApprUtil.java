/*
 * Spreads approval-document changes from the local approval server to the other servers that hold
 * participants of the same document. Most entry points work out server IDs from the document's
 * participants, record them on a MultiServerApprRuntimeInfo as insert, update or delete targets,
 * and then hand that runtime info to a MultiServerApprSender, which does the actual sending.
 * Server lists come from getAllOtherServerList, which drops the local server, or from
 * getAllServerIds, which keeps it. The runtime info has to be filled, and its hsApprID set, before
 * the sender call that reads it. A second group of helpers writes query results to XML transfer
 * files registered with the TManagerIF and later applies such files to a database connection.
 */
package com.hs.gw.multiserver.bizproc;

import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hrmi.ConnectionSourceRepository;
import com.hs.frmwk.sql.XmlRowSet;
import com.hs.frmwk.util.StringUtils;
import com.hs.gw.TaskFailException;
import com.hs.gw.appr.bizproc.ApprUtil;
import com.hs.gw.appr.ctrl.PublicList;
import com.hs.gw.appr.dao.ApprFindDAOIF;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.appr.info.ParticipantInfo;
import com.hs.gw.common.CommonConst;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.log.EL;
import com.hs.gw.homs.services.client.ApprMsgStub;
import com.hs.gw.multiserver.ctrl.MultiServerApprSender;
import com.hs.gw.multiserver.info.MultiServerApprMetaInfo;
import com.hs.gw.multiserver.info.MultiServerApprRuntimeInfo;
import com.hs.gw.org.dao.OrgFindDAOIF;
import com.hs.gw.org.info.Dept;
import com.hs.gw.org.info.User;
import com.hs.gw.service.command.CommandContext;
import com.hs.gw.service.idmgr.FName;
import com.hs.gw.service.notify.ctrl.Notify;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.service.tmanager.TMgrUtil;
import com.hs.gw.service.tmanager.info.FileTransInfo;
import com.hs.gw.service.tmanager.info.TMgrFileInfo;

import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

public class MultiServerApprUtil implements CommonConst
{
	/**
	 * Shared logger; most debug output is guarded by isDebugEnabled so the message strings are
	 * only built when debug logging is on.
	 */
	static Logger logger = Logger.getLogger
	(
		MultiServerApprUtil.class
	);


	

    /**
     * Loads the approval by ID, validates it, fills its runtime server targets and then delegates
     * to the ApprovalInfo overload. If loading fails, the error is logged and its code is returned
     * without sending anything.
     */
    public static int sendMultiServerAppr(TManagerIF tm, HS_ID apprID) {
        // The initial 3000 is always overwritten by the load result before it can be returned.
        int rc = 3000;
        //---------------------------------------------------
        // #1. ApprovalInfo 구함 
        //---------------------------------------------------
        ApprovalInfo ai = new ApprovalInfo();
        rc = ApprUtil.getApprovalInfo(tm, apprID, ai);
        if (0 != rc) {
            EL.DisplayErrorCode(rc, apprID
                                        + ", ApprUtil.getApprovalInfo is failed",
                    "[MultiServerApprUtil.sendMultiServerAppr(tm,hs_id)]");
            return rc;
        }
        //---------------------------------------------------
        // #2. ApprovalInfo 로 전송한다. 
        //---------------------------------------------------
        ApprUtil.checkValidation(tm, ai);
        // #2.5 ServerConfig 와 ServerID를 결정한다.
        resolveServerConfigAndServerIDForMulti(tm, ai);

        rc = sendMultiServerAppr(tm, ai);
        return rc;
    }

    /**
     * The sender is bound to ai.msApprRuntimeInfo, so the insert, update and delete servers
     * already recorded there decide where the approval goes. The sender's result code is returned
     * unchanged.
     */
    public static int sendMultiServerAppr(TManagerIF tm, ApprovalInfo ai) {
        int rc = 3000;
        MultiServerApprSender msApprSender = MultiServerApprSender
                .getInstance(tm, ai.msApprRuntimeInfo);
        rc = msApprSender.sendMultiServerAppr(ai);
        return rc;
    }	

    /**
     * Feeds the document's other-server list into resolveServerConfigChange as both the new and
     * the old list. No server is then missing from either side, so each one is only added as an
     * update target. Finally the save department's server is added as an update target.
     */
    public static void resolveServerConfigAndServerIDForMulti(TManagerIF tm,ApprovalInfo ai)
    {
        ArrayList dbServerIDs = MultiServerApprUtil.getAllOtherServerList(ai);
        ArrayList hoxServerIDs = MultiServerApprUtil.getAllOtherServerList(ai);
        MultiServerApprUtil.resolveServerConfigChange(ai.msApprRuntimeInfo,
                hoxServerIDs, dbServerIDs);
        MultiServerApprUtil.resolveSaveDeptServerID(tm, ai.msApprRuntimeInfo,
        ai.hsSaveDeptID);
    }

    /**
     * 해당 org doc 와 completeDept, 그리고 그 completeDept가 갖고 있는 department의 상신결과 문서에 대한
     * 결과 적용 (사유: 결재서버가 다른경우)
     * 
     * @param tm
     * @param hoxOrgAi
     * @param hoxLastDeptAi
     * @param deptApprIDs
     */
    public static void onCompleteDeptMultiDocMulti(TManagerIF tm,
            ApprovalInfo hoxOrgAi, ApprovalInfo hoxLastDeptAi, List deptApprIDs) {
        // Holds the result of each department lookup; the method returns nothing, so failures are
        // only logged.
        int rc = 0;
        MultiServerApprRuntimeInfo msApprRuntimeInfo = new MultiServerApprRuntimeInfo();
        MultiServerApprSender msApprSender = null;

        // One runtime info is built for the original document and then reused, with a new
        // hsApprID, for the last department's document. Both sender calls therefore target the
        // combined server set.
        msApprRuntimeInfo.hsApprID = hoxOrgAi.hsApprID;
        ArrayList servers = getAllOtherServerList(hoxOrgAi);
        // Servers of the original document and of the last department's document are merged into
        // one list, and each is registered below as an update target.
        servers.addAll(getAllOtherServerList(hoxLastDeptAi));
        if (logger.isDebugEnabled()) {
            logger.debug("[MultiServerApprUtil.onCompleteDeptMultiDocMulti] servers = "
                    + servers);
        }
        Iterator iter = servers.iterator();
        while (iter.hasNext()) {
            msApprRuntimeInfo.addUpdateServerID((Integer) iter.next());
        }

        // complete dept. 정보 반영
        msApprSender = MultiServerApprSender.getInstance(tm,
                msApprRuntimeInfo);
        // Task results are reflected under the original document's ID before the ID is switched.
        msApprSender.reflectTaskResult();
       
        // complete dept.의 기안 결과 반영
        msApprRuntimeInfo.hsApprID = hoxLastDeptAi.hsApprID;
        msApprSender = MultiServerApprSender.getInstance(tm,
                msApprRuntimeInfo);
        // File results are reflected under the last department document's ID, with the same update
        // servers as the previous call.
        msApprSender.reflectFileResults();

        // hsSaveDeptID 모든 department의 결과 적용
        if (deptApprIDs != null) {
            HS_ID deptApprID = null;
            ApprovalInfo ai = null;
            ArrayList fservers = null;
            int iEnd = deptApprIDs.size();
            // Each department document gets a fresh runtime info that is limited to its own other
            // servers.
            for (int i = 0; i < iEnd; i++) {
                deptApprID = (HS_ID) deptApprIDs.get(i);
                ai = new ApprovalInfo();
                rc = ApprUtil.getApprovalInfo(tm, deptApprID, ai);
                if (0 != rc) {
                    EL
                            .DisplayErrorCode(rc, deptApprID
                                    + ", ApprUtil.getApprovalInfo is failed",
                                    "[MultiServerApprUtil.onCompleteDeptMultiDocMulti]");
                    // The first document that cannot be loaded stops the loop, so later department
                    // documents in the list are left unprocessed.
                    break;
                }
                fservers = getAllOtherServerList(ai);
                if (logger.isDebugEnabled()) {
                    logger.debug("[MultiServerApprUtil.onCompleteDeptMultiDocMulti] fservers = "
                            + fservers);
                }
                msApprRuntimeInfo = new MultiServerApprRuntimeInfo();
                msApprRuntimeInfo.hsApprID = deptApprID;
                Iterator iter1 = fservers.iterator();
                while (iter1.hasNext()) {
                    msApprRuntimeInfo.addUpdateServerID((Integer) iter1.next());
                }

                msApprSender = MultiServerApprSender.getInstance(tm,
                        msApprRuntimeInfo);
                msApprSender.reflectFileResults();
            }
        }
    }

    // 전체결재선수정에 의한 결재선 변경
    public static int sendMultiServerModifyLine(TManagerIF tm, ApprovalInfo ai) {
        int rc = 3000;
        MultiServerApprSender msApprSender = MultiServerApprSender
                .getInstance(tm, ai.msApprRuntimeInfo);
        rc = msApprSender.sendMultiServerModifyLine(ai);
        return rc;
    }
    
    /**
     * Marks every other server in the approval line as both an insert and an update target, builds
     * synchronization meta info from the transaction and sends it to the servers returned by
     * getServerID(2).
     */
    public static void deleteReferenceApprovalMulti(TManagerIF tm,
            ApprovalInfo ai) {
        MultiServerApprSender sender = MultiServerApprSender.getInstance(tm,
                ai.msApprRuntimeInfo);

        ArrayList servers = MultiServerApprUtil.getAllOtherServerList(ai);
        // 결재선에 포함된 participant 에 대한 server 정보를 구한다.
        MultiServerApprUtil.resolveServerConfig(ai.msApprRuntimeInfo, servers);
        MultiServerSynchronizeHelper helper = new MultiServerSynchronizeHelper();
        MultiServerApprMetaInfo metaInfo = helper.getResultForSynchronize(tm);
        // 해당 서버들에게 정보를 반영한다.
        ArrayList serverIds = ai.msApprRuntimeInfo.getServerID(2);
        sender.sendResult(serverIds, metaInfo);
    }

    /**
     * 상신 회수/철회 MultiServer 사용시
     */
    public static int withDrawMulti(TManagerIF tm, HS_ID hsApprID,
            byte cLineType, ArrayList aPublicList) {
        if (logger.isDebugEnabled()) {
			logger.debug("[MultiServerApprUtil.withDrawMulti(4)] START, hsApprID = " + hsApprID +
						", cLineType = " + cLineType);
        }
        int rc = 0;
        MultiServerApprRuntimeInfo msRuntimeInfo = new MultiServerApprRuntimeInfo();
        // set copies the ID into the runtime info's existing HS_ID rather than sharing the
        // caller's object.
        msRuntimeInfo.hsApprID.set(hsApprID);
        MultiServerApprSender msApprSender = MultiServerApprSender.getInstance(tm,
                msRuntimeInfo);

        ApprovalInfo ai = new ApprovalInfo();
        ApprFindDAOIF afd = DAOFactory.getDAOFactory().getApprFindDAO();

        rc = afd.getAIFromDB(tm, hsApprID, ai);
        if (0 == rc) {
            // Used as a set whose keys equal its values, so the containsValue check below gives
            // the same answer as a key lookup.
            HashMap hTemp = new HashMap();
            ArrayList participants = new ArrayList();
            rc = ApprUtil.getAllParticipant(tm, hsApprID,
                    participants);
            if (0 == rc) {
                ParticipantInfo pi = null;
                Integer ID = null;
                Iterator iter = participants.iterator();
                while (iter.hasNext()) {
                    pi = (ParticipantInfo) iter.next();
                    ID = new Integer(pi.nServerID);
                    // Participants whose line type matches cLineType are left out, so they cannot
                    // protect their server from deletion.
                    if( pi.cLineType != cLineType){
                        if (isOtherServer(ID.intValue())) {
                            hTemp.put(ID, ID);
                        }
                    }
                }

                Iterator iter1 = aPublicList.iterator();
                while (iter1.hasNext()) {
                    pi = (ParticipantInfo) iter1.next();
                    ID = new Integer(pi.nServerID);
                    if (isOtherServer(ID.intValue())) {
                        if (hTemp.containsValue(ID)) {
                            msRuntimeInfo.hUpdateServerID.put(ID, ID);
                            logger
                                    .debug("[MultiServerApprUtil.withDrawMulti(4)] hUpdateServerID ="
                                            + ID.intValue());
                        } else {
                            msRuntimeInfo.hDeleteServerID.put(ID, ID);
                            logger
                                    .debug("[MultiServerApprUtil.withDrawMulti(4)] hDeleteServerID ="
                                            + ID.intValue());
                        }
                    }
                }

                // The set-result step runs only after the line change has succeeded; either
                // failure is logged and its code returned.
                rc = msApprSender.sendMultiServerModifyLine(ai);
                if (0 == rc) {
                    // Set result
                    rc = msApprSender.sendSetResult(false);
                    if (0 != rc) {
                        EL
                                .DisplayErrorCode(rc,
                                        "msApprSender.sendSetResult is failed",
                                        "[MultiServerApprUtil.withDrawMulti(4)]");
                    }
                } else {
                    EL
                            .DisplayErrorCode(
                                    rc,
                                    "msApprSender.sendMultiServerModifyLine is failed",
                                    "[MultiServerApprUtil.withDrawMulti(4)]");
                }
            } else {
                EL.DisplayErrorCode(rc,
                        "ApprUtil.getAllParticipant() is failed.",
                        "[MultiServerApprUtil.withDrawMulti(4)]");
            }
        } else {
            EL.DisplayErrorCode(rc, "afd.getAIFromDB is failed",
                    "[MultiServerApprUtil.withDrawMulti(4)]");
        }

        if (logger.isDebugEnabled()) {
			logger.debug("[MultiServerApprUtil.withDrawMulti(4)] END, rc = " + rc);
        }
        return rc;
    }

    
    /**
     * Lets the PublicList record the other-server targets for a withdrawal on msRuntimeInfo, sends
     * delete messages to the servers chosen by getServerID(3) and then sends the result. A failed
     * delete send returns at once, so no result is sent in that case.
     */
    public static int withDrawMulti(TManagerIF tm, HS_ID hsApprID,
            PublicList pl, ArrayList aPublicList) {
        int rc = 0;
        MultiServerApprRuntimeInfo msRuntimeInfo = new MultiServerApprRuntimeInfo();
        msRuntimeInfo.hsApprID.set(hsApprID);
        MultiServerApprSender msApprSender = MultiServerApprSender.getInstance(
                tm, msRuntimeInfo);        
        ApprovalInfo ai = new ApprovalInfo();
        ApprFindDAOIF afd = DAOFactory.getDAOFactory().getApprFindDAO();
        rc = afd.getAIFromDB(tm, hsApprID, ai);
        if (0 == rc) {
            rc = pl.setOtherServerIDForWithDraw(ai, hsApprID, tm, aPublicList,
                    msRuntimeInfo);
            if (0 == rc) {
                ArrayList servers = msRuntimeInfo.getServerID(3);
                if (logger.isDebugEnabled())
                {
                    logger.debug("[MultiServerApprUtil.withDrawMulti] getServerID(SVRTYPE_DELETE).size : " +
                            servers.size());   
                }
                // When no servers need deletion, no delete message is sent and the method goes
                // straight to the result step.
                if (servers.size() > 0)
                {
                    rc = msApprSender.sendDeleteMessageASynchronous(ai, servers);
                    if (0 != rc)
                    {
                        EL.DisplayErrorCode(rc, "msApprSender.sendDeleteMessageASynchronous failed", 
                                "[MultiServerApprUtil.withDrawMulti]");
                        return rc;
                    }
                }
                
                rc = msApprSender.sendSetResult(false);
                if (0 != rc)
                {
                    EL.DisplayErrorCode(rc, "msApprSender.sendSetResul failed", 
                            "[MultiServerApprUtil.withDrawMulti]");
                }   
                    
            } else {
                EL.DisplayErrorCode(rc,"pl.setOtherServerIDForWithDraw() is failed.",
                        "[MultiServerApprUtil.withDrawMulti]");
            }
        } else {
            EL.DisplayErrorCode(rc, "afd.getAIFromDB() failed", "[MultiServerApprUtil.withDrawMulti]");
        }
        return rc;
    }
    
    /**
     * PublicList의 의견제시 시점에서 Multi Server Case 일때 사용되는 메소드 
     * 
     * @param tm
     * @param hsApprID
     * @param hsUserID
     * @param szCommonComment
     * @return
     */
    public static int onUpdateEnrollPublicCommentMulti(TManagerIF tm, HS_ID hsApprID,
            HS_ID hsUserID, StringBuffer szCommonComment){

        int     rc = 0;
    	PublicList publicList = new PublicList(tm);
    	
		ArrayList aServerID = publicList.getOtherServerIDForPublicRead(tm,hsApprID);
		if (aServerID.size() > 0)
		{	
			ReturnCode retCode = new ReturnCode();

            // 해당되는 서버들에게 의견 변경을 전송한다.
            ApprMsgStub ams 	= new ApprMsgStub();
            HNetMarshalArrayList marshalArrayList = new HNetMarshalArrayList();
			// All target servers are given to one stub through a single connection source, and one
			// ReturnCode holds the outcome of the whole call.
			ams.setConnectionSource(ConnectionSourceRepository.getConnectionSource(aServerID, false));
			ams.OnUpdateEnrollPublicCommentByMultiServer(hsApprID, hsUserID, szCommonComment, retCode);
            rc = retCode.getValue();
			if (rc != 0)
			{
	            EL.DisplayErrorCode(rc, "ams.OnUpdateEnrollPublicCommentByMultiServer() is failed.",
						"[MultiServerApprUtil.onUpdateEnrollPublicCommentMulti]");					
			}		
		}		
		return rc;
    }
    
    
    /**
     * PublicList의 결재완료시 의견열람시에 Multi Server Case 일때 사용되는 메소드 
     * 
     * @param tm
     * @param publicList
     * @param hsApprID
     * @return
     */
    public static int onCheckingPublicReadMulti(TManagerIF tm, PublicList publicList,
            HS_ID hsApprID, HS_ID hsUserID) {

        int rc = 0;
        ArrayList aServerID = publicList.getOtherServerIDForPublicRead(tm,hsApprID);
		if (aServerID.size() > 0)
		{	
			ReturnCode retCode = new ReturnCode();

            // 해당되는 서버들에게 열람 확인을 전송한다.
            ApprMsgStub ams 	= new ApprMsgStub();
            HNetMarshalArrayList marshalArrayList = new HNetMarshalArrayList();
			ams.setConnectionSource(ConnectionSourceRepository.getConnectionSource(aServerID, false));
			ams.OnCheckingPublicReadByMultiServer(hsApprID, hsUserID, retCode);
            rc = retCode.getValue();
			if (0 != rc )
			{
	            EL.DisplayErrorCode(rc, "ams.OnCheckingPublicReadByMultiServer() Error",
						"[MultiServerApprUtil.onCheckingPublicReadMulti]");					
			}
		}		
		return rc;
    }
    
    
    /**
     * PublicList에서 공람등록시에 이루어져야하는 Multi Server 작업
     * 
     * @param tm
     * @param ai
     * @param hsApprID
     * @param publicList
     * @return
     */
    public static int onEnrollPublicMulti(TManagerIF tm, ApprovalInfo ai, HS_ID hsApprID, PublicList publicList)
    {
        int rc = 0;
        ai.msApprRuntimeInfo.hsApprID.set(hsApprID);
        MultiServerApprSender msApprSender = MultiServerApprSender
                .getInstance(tm, ai.msApprRuntimeInfo);
        publicList.setOtherServerIDForEnrollPublic(ai);
        rc = sendSetPreConfigInsert(ai.msApprRuntimeInfo, msApprSender);
        if (0 != rc) {
            EL.DisplayErrorCode(rc, "sendSetPreConfigInsert() is failed.",
					"[MultiServerApprUtil.onEnrollPublicMulti]");
            return rc;
        }

        if (ai.msApprRuntimeInfo.hUpdateServerID.size() > 0) {
        		
            rc = msApprSender.sendSetResult(false);
            if (0 != rc) {
                EL.DisplayErrorCode(rc, "msApprSender.sendSetResult is failed", 
						"[MultiServerApprUtil.onEnrollPublicMulti]");
                return rc;
            }
        }
        return rc;
    }
    
    /**
     * Convenience overload that builds a sender for the given runtime info and delegates to the
     * overload below.
     */
    public static int sendSetPreConfigInsert(TManagerIF tm,MultiServerApprRuntimeInfo info)
    {
        MultiServerApprSender  sender = MultiServerApprSender.getInstance(tm, info);
        return sendSetPreConfigInsert(info,sender);
        
    }

    /**
     * Sends a pre-configuration insert only to the servers returned by getServerID(1). An empty
     * list returns 0 without calling the sender.
     */
    public static int sendSetPreConfigInsert(MultiServerApprRuntimeInfo msApprRuntimeInfo,MultiServerApprSender msApprSender)
    {   	
    		int rc = 0;
        ArrayList servers = msApprRuntimeInfo.getServerID(1);
        if( servers.size() > 0 )
        {    
            rc = msApprSender.sendSetPreConfigInsert(servers,true);
            if (0 != rc) {
                EL.DisplayErrorCode(rc, "msApprSender.sendSetPreConfigInsert is failed", 
						"[MultiServerApprUtil.sendSetPreConfigInsert]");
                return rc;
            }
        }	
      return rc;
    }
    
    /**
     * 복수 프로세스에 기결처리된 task 결과 적용
     * 
     * @param tm
     * @param hsApprID
     */
    public static void reflectTaskResult(TManagerIF tm, HS_ID hsApprID)
    {
        MultiServerApprRuntimeInfo context = new MultiServerApprRuntimeInfo();
        context.hsApprID = hsApprID;
        ApprFindDAOIF finder = DAOFactory.getDAOFactory().getApprFindDAO();
		List ids = finder.getMultiServerIds(tm, hsApprID);
        Iterator iter = ids.iterator();
        while (iter.hasNext())
        {
            Integer id = (Integer) iter.next();
            context.addUpdateServerID(id);
        }
        MultiServerApprSender sender = MultiServerApprSender.getInstance(tm, context);
        // Also set directly on the sender, in addition to the ID carried by the runtime info.
        sender.hsApprID = hsApprID;
        sender.reflectTaskResult();
    }
    
    /**
     * Moves the document to a delegated user's server. That server is marked as both an insert and
     * an update target. The pre-configuration insert is sent only when the delegated server was
     * not already among the document's other servers.
     */
    public static int onMoveDutyDocMulti(TManagerIF tm, ApprovalInfo ai,
            HS_ID hsApprID, int delegatedUserSvID) {
        int rc = 0;
        Integer IntdelegatedUserSvID = new Integer(delegatedUserSvID);
        
        ai.msApprRuntimeInfo.hsApprID.set(hsApprID);
        MultiServerApprSender msApprSender = MultiServerApprSender
                .getInstance(tm, ai.msApprRuntimeInfo);
        // Taken before resolveServerConfig, so the containment test below reflects the
        // participants as they were before the move.
        ArrayList otherServers = getAllOtherServerList(ai);
        resolveServerConfig(ai.msApprRuntimeInfo, IntdelegatedUserSvID);
        if( !otherServers.contains(IntdelegatedUserSvID)){
            rc = sendSetPreConfigInsert(ai.msApprRuntimeInfo, msApprSender);
            if (0 != rc) {
                EL.DisplayErrorCode(rc, "sendSetPreConfigInsert() is failed.",
						"[MultiServerApprUtil.onMoveDutyDocMulti]");
                return rc;
            }
        }
            
        // The result is sent only when at least one update target has been recorded on the runtime
        // info.
        if (ai.msApprRuntimeInfo.hUpdateServerID.size() > 0) {
            rc = msApprSender.sendSetResult(false);
            if (rc != 0) {
                EL.DisplayErrorCode(rc, "msApprSender.sendSetResult is failed", 
						"[MultiServerApprUtil.onMoveDutyDocMulti]");
                return rc;
            }
        }
        return rc;
    }
    
    /**
     * Does nothing when every participant is on the local server. Otherwise each other server is
     * added as an update target and the result is sent with the given Notify attached.
     */
    public static void sendSetResult(TManagerIF tm, ApprovalInfo ai,
            Notify notify, HS_ID hsApprID) {
        ArrayList servers = getAllOtherServerList(ai);
        if( !servers.isEmpty())
        {
            Integer serverId = null;
            Iterator iter = servers.iterator();
            while (iter.hasNext())
            {
                serverId = (Integer) iter.next();
                ai.msApprRuntimeInfo.hUpdateServerID.put(serverId, serverId);
            }
            MultiServerApprSender sender = MultiServerApprSender.getInstance(tm,
                    ai.msApprRuntimeInfo);
            sender.setNotify(notify);
            sender.hsApprID = hsApprID;
            sender.sendSetResult(true);
        }
    }

    // 전체결재선수정에 관련사항
    public static void updateTargetServerInfoWhenModifyLine(TManagerIF tm,
            ApprovalInfo dbAi, ApprovalInfo hoxAi) {
        ArrayList dbServerIDs = MultiServerApprUtil.getAllOtherServerList(dbAi);
        ArrayList hoxServerIDs = MultiServerApprUtil
                .getAllOtherServerList(hoxAi);
        MultiServerApprUtil.resolveServerConfigChange(hoxAi.msApprRuntimeInfo,
                hoxServerIDs, dbServerIDs);
        MultiServerApprUtil.resolveSaveDeptServerID(tm, hoxAi.msApprRuntimeInfo,
        hoxAi.hsSaveDeptID);
    }

    /**
     * Loads each file registered on the transaction (getTMObject(4)) as an HNetFile and appends it
     * and its file ID to the two output lists at the same index. The first null entry (code 3000)
     * or failed load stops the loop, so the lists hold only the files before it, and that code is
     * returned.
     */
    public static int getHNetFileAndID(TManagerIF tm, List hentFiles, List fileIDs) {
        if (logger.isDebugEnabled()) {
            logger.debug("[MultiServerApprUtil.getHNetFileAndID] START");
        }
        int rc = 0;
        TMgrFileInfo fti = null;
        HNetFile hnetfile = null;
        ArrayList aFileTransInfos = (ArrayList) tm.getTMObject(4);
        int iEnd = aFileTransInfos.size();
		for(int i=0; i<iEnd; i++) {
            hnetfile = new HNetFile();
            fti = (TMgrFileInfo) aFileTransInfos.get(i);

            if (null != fti) {
                rc = TMgrUtil.getHNetFile(fti.getUpBackupFilePath(), hnetfile);
            } else {
                rc = 3000;
            }
            if (0 != rc) {
                break;
            }
            // Only reached when rc is 0, which also means fti was not null.
            fileIDs.add(new HS_ID(fti.getFileID()));
            hentFiles.add(hnetfile);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("[MultiServerApprUtil.getHNetFileAndID] END, rc = " + rc
                    + ", fileIDs.size() = " + fileIDs.size());
        }
        return rc;
    }

    /**
     * Copies the transaction's lists stored under getTMObject(5) and getTMObject(2) into new meta
     * info; a null object leaves the matching list empty.
     */
    public static MultiServerApprMetaInfo createMetaInfo(TManagerIF tm) {
        MultiServerApprMetaInfo metaInfo = new MultiServerApprMetaInfo();
        Object tmObj = null;
        tmObj = tm.getTMObject(5);
        if (null != tmObj) {
            metaInfo.arrTransaction.addAll((ArrayList) tmObj);
        }
        tmObj = tm.getTMObject(2);
        if (null != tmObj) {
            metaInfo.arrFldrDeploy.addAll((ArrayList) tmObj);
        }
        return metaInfo;
    }

    /**
     * A missing property, or any value other than exactly "false", turns multi-server handling
     * off.
     */
    public static boolean useMultiServer()
    {
        // multiserver.disabled 가 "false" 로 설정된 경우에만 multi server 를 사용한다.
        return "false".equals(System.getProperty("multiserver.disabled"));
    }
    
	/**
	 * True for every server ID except the one ConnectionSourceRepository reports as local.
	 */
	public static boolean isOtherServer( int serverId ){
		return serverId != ConnectionSourceRepository.getLocalServerId();		
	}

    public static ArrayList getAllOtherServerList(ArrayList members) {        //참여자 중 로컬 서버가 아닌 서버 ID 목록을 구한다.
        // A null list throws TaskFailException with code 3401 instead of returning an empty list.
        if(members == null) throw new TaskFailException( 3401,"exception occured while getAllServerIds");
		// Keying by server ID removes duplicates. Example with local server 1: participants on
		// servers 1, 2, 2 and 3 give {2, 3}. Because the result comes from a HashMap, its order is
		// not defined.
		HashMap serverMap = new HashMap();
        Iterator iter = members.iterator();
        while (iter.hasNext())
        {
            ParticipantInfo participant = (ParticipantInfo) iter.next();
            if (isOtherServer(participant.nServerID))
            {
                serverMap.put(new Integer(participant.nServerID), 
						new Integer(participant.nServerID));
            }            
        }
        return new ArrayList(serverMap.values());
    }

    /**
     * Same as getAllOtherServerList but keeps the local server, so participants on 1, 2 and 2 give
     * {1, 2}. A null list throws TaskFailException with code 3401.
     */
    public static ArrayList getAllServerIds(ArrayList members)
    {
        if(members == null) throw new TaskFailException( 3401,"exception occured while getAllServerIds");
		HashMap serverMap = new HashMap();
        Iterator iter = members.iterator();
        while (iter.hasNext())
        {
            ParticipantInfo participant = (ParticipantInfo) iter.next();
            // 로컬 서버를 포함한 모든 서버를 저장한다.
            serverMap.put(new Integer(participant.nServerID), 
                    new Integer(participant.nServerID));
        }
        return new ArrayList(serverMap.values());
    }
    
    /**
     * Builds the list from all participants that ApprUtil collects for the document.
     */
    public static ArrayList getAllOtherServerList(ApprovalInfo ai)
    {
        return getAllOtherServerList(ApprUtil.getAllParticipant(ai));
    }

    public static ArrayList getAllServerIds(ApprovalInfo ai)
    {
        return MultiServerApprUtil.getAllServerIds(ApprUtil.getAllParticipant(ai));
    }    
    
    /**
     * DB파일 생성
     * 
     * @param tm
     * @param hsApprID
     * @param nDocumentType
     * @param szTableName
     * @param sbSql
     * @param aMSFileInfo
     * @return
     */
    public static int makeDBTransFile(TManagerIF tm, HS_ID hsApprID, int nDocumentType,
			String szTableName, StringBuffer sbSql, ArrayList aMSFileInfo)
    {
        int rc = 0;
        FileTransInfo	ftInfo		= null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        Connection cn = null;
        FileWriter fw = null;

        try
        {
        	cn = tm.getConnection();
        	
        	// SQL을 이용하여 resultSet을 얻는다.
        	pstmt = cn.prepareStatement(sbSql.toString());
        	pstmt.setString(1, hsApprID.toString());
			rs = pstmt.executeQuery();

			XmlRowSet xrs = new XmlRowSet();
			xrs.populate(rs);
			xrs.setTableName(szTableName);

			StringHolder shUpBackupFilePath = new StringHolder();
			// 업로드 백업 파일 경로를 구한다.
			rc = getUpBackupFilePath(tm, hsApprID, nDocumentType, shUpBackupFilePath);
			fw = new FileWriter(shUpBackupFilePath.getValue());
			xrs.writeXml(fw);
			xrs.close();
			fw.close();

			// 전송할 파일 정보 목록에 추가한다.
			ftInfo = new FileTransInfo(0, FName.getFileID(nDocumentType, hsApprID, 0));
			aMSFileInfo.add(ftInfo);
        }
        catch (SQLException e)
        {
            rc = 20000 + e.getErrorCode();
            logger.error(e);
        }
        catch (IOException e)
        {
            rc = 1000;
            logger.error(e);
        }
        catch (Exception e)
        {
            rc = 3000;
            logger.error(e);
        }
        finally
        {
       		// Only the result set and the statement are passed back to tm; the connection came
       		// from tm and is not closed here.
       		tm.closeConnection(rs, pstmt);
        }
        return rc;
    }
    
    /**
     * XmlRow의 KeyColInt주기
     * @param nTableType
     * @return
     * @throws Exception
     */
    private static int[] setKeyColsByTableType(int nTableType) throws Exception
	{
		int[] nKeyCols = null;
		switch (nTableType)
		{
			case 11: //'결재문서번호', '회수문서번호'
				nKeyCols = StringUtils.splitAsInteger("1", ";");
				break;
			case 12: //'결재문서번호', '유저아이디','공람등록시간'
				nKeyCols = StringUtils.splitAsInteger("1;2;3", ";");
				break;	
			case 13: //'결재문서번호', '유저아이디','공람등록시간','결재부서아이디'
				nKeyCols = StringUtils.splitAsInteger("1;2;3;4", ";");
				break;
			case 14: // '결재문서번호'
				nKeyCols = StringUtils.splitAsInteger("1", ";");
				break;
			case 15: //'결재문서번호','결재부서아이디'
				nKeyCols = StringUtils.splitAsInteger("1;2", ";");
				break;	
			default:
				nKeyCols = StringUtils.splitAsInteger("1", ";");
				break;
		}
		return nKeyCols;
	}
    
    /**
     * Derives the file ID from type and approval ID, asks FName for a backup file ID in the upload
     * backup directory and records it on a TMgrFileInfo. That file info is then added to the
     * transaction. The output path is set only when rc is 0, and an exception gives 3000.
     */
    private static int getUpBackupFilePath(TManagerIF tm, HS_ID hsApprID, int nFileType,
			StringHolder shUpBackupFilePath)
	{
		int rc = 3000;
		HS_ID hsFileID = FName.getFileID(nFileType, hsApprID, 0);
		TMgrFileInfo tmi = new TMgrFileInfo(hsFileID);
		StringHolder shUpBackupFileID = null;

		try
		{
			shUpBackupFileID = new StringHolder();
			if ((rc = FName.getBackupFileID(tmi.getUpBackupFileDir(), hsFileID,
					shUpBackupFileID)) == 0)
			{
				tmi.setUpBackupFileID(shUpBackupFileID.getValue());
				tmi.setTransFileType(4, 3);
				shUpBackupFilePath.setValue(tmi.getUpBackupFilePath());
				tm.addFileTransaction(tmi);
			}
		}
		catch (Exception e)
		{
			logger.error("[MultiServerApprUtil] getUpBackupFilePath error : "
					+ e.getMessage());
			rc = 3000;
		}
		return rc;
	}

    /**
     * Applies a transferred XML file to the database. tm opens the file for the given document
     * type, every row is given status 4, the key columns are chosen by the same type and the
     * changes are applied on cn. An open failure returns its code at once, and any processing
     * exception gives 3000.
     */
    public static int processDBFile(TManagerIF tm, Connection cn, HS_ID hsApprID, int nDocumentType)
    {
        int rc = 0;
        StringHolder szhDBFile = new StringHolder();
        rc = tm.openFile(1, 2, nDocumentType, 0, hsApprID, szhDBFile);
        if (0 != rc)
        { 
            logger.error("OpenFile [DocumentType:" + nDocumentType + "] is failed rc=" + rc);
            return rc;
        }

        XmlRowSet xrs = new XmlRowSet();
		FileReader fr = null;
        try
        {
            fr = new FileReader(szhDBFile.getValue());
            xrs.readXml(fr);
            xrs.setAllStatus(4);
			// nDocumentType is used as both the file type and the table type, so makeDBTransFile
			// and this method must be called with matching types.
			xrs.setKeyColumns(setKeyColsByTableType(nDocumentType));
			xrs.acceptChanges(cn, true);
       }
        catch (Exception e)
        {
            rc = 3000;
            EL.DisplayErrorCode(rc, "XmlRow process is failed.", 
					"[MultiServerApprUtil.processDBFile]", e);
        }
        finally
        {
        	try
			{
				// A close failure is logged with the current rc but does not change the returned
				// value.
				if (null != fr) fr.close();				
			}
			catch (IOException e)
			{
				EL.DisplayErrorCode(rc, "fr.close() is failed.", 
						"[MultiServerApprUtil.processDBFile]", e);
			}         	
        }
        return rc;
    }

    /**
     * Wraps the int in an Integer and delegates to the Integer overload.
     */
    public static void resolveServerConfig(MultiServerApprRuntimeInfo info,
            int svid) {
        Integer serverID = new Integer(svid);
        resolveServerConfig(info, serverID);
    }

    /**
     * Marks each listed server as both an insert and an update target.
     */
    public static void resolveServerConfig(MultiServerApprRuntimeInfo info,
            ArrayList newServers) {
        Iterator iterator = newServers.iterator();
        Integer serverID = null;
        while (iterator.hasNext()) {
            serverID = (Integer) iterator.next();
            resolveServerConfig(info, serverID);
        }
    }

    /**
     * Every server resolved this way becomes both an insert and an update target.
     */
    public static void resolveServerConfig(MultiServerApprRuntimeInfo info,
            Integer svid) {
        info.addInsertServerID(svid);
        info.addUpdateServerID(svid);
    }

    /**
     * @param newServers
     * @param oldServers
     */
    public static void resolveServerConfigChange(
            MultiServerApprRuntimeInfo info, ArrayList newServers,
            ArrayList oldServers) {
        Iterator iterator = newServers.iterator();
        Integer serverID = null;
        while (iterator.hasNext()) {
            serverID = (Integer) iterator.next();
            // A server appears in insert only when it is new, is always added to update and, in
            // the loop below, is added to delete only when it is missing from the new list.
            if (!oldServers.contains(serverID)) {
                info.addInsertServerID(serverID);
            }

            info.addUpdateServerID(serverID);
        }
        iterator = oldServers.iterator();
        while (iterator.hasNext()) {
            serverID = (Integer) iterator.next();
            if (!newServers.contains(serverID)) {
                info.addDeleteServerID(serverID);
            }
        }

    }

    /**
     * Looks up the save department and adds its server ID as an update target when the lookup
     * returns 0; lookup exceptions are logged and give 3000.
     */
    public static int resolveSaveDeptServerID(TManagerIF tm,
            MultiServerApprRuntimeInfo info, HS_ID saveDeptID) {
        int rc = 0;
        try {
            User hsUser = new User();
            Dept hsDept = new Dept();
            OrgFindDAOIF orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();
            rc = orgDao.getDept(tm, saveDeptID, hsDept);
            if (0 == rc)
                info.addUpdateServerID(new Integer(hsDept.ulServerID));
        } catch (Exception e) {
            rc = 3000;
            EL.DisplayErrorCode(rc, "Exception occurred.", 
                    "[MultiServerApprUtil.resolveSaveDeptServerID]", e);            
        }
        return rc;
    }

    // multi server setting
    public static void setAllServerIds(TManagerIF tm, CommandContext context,
            HS_ID apprId) {

        ApprovalInfo originalAi = new ApprovalInfo();
        ApprUtil.getApprovalInfo(tm, apprId, originalAi);
        if (originalAi.hsApprID.isNullID()) {
            ApprUtil.getApprovalInfoFromDB(tm, apprId, originalAi);
        }
        ArrayList servers = MultiServerApprUtil.getAllServerIds(originalAi);
        context.setServers(servers);
    }

    // 원본 문서의 다른 서버들을 부서 문서의 갱신 대상 서버에 추가한다.
    public static void updateMultiServer(ApprovalInfo deptAi,
            ApprovalInfo originalAi) {
        if (!useMultiServer()) {
            return;
        }

        MultiServerApprRuntimeInfo info = deptAi.msApprRuntimeInfo;
        if (info == null) {
            return;
        }
        ArrayList servers = MultiServerApprUtil.getAllOtherServerList(originalAi);
        Integer id = null;
        for (Iterator iter = servers.iterator(); iter.hasNext();) {
            id = (Integer) iter.next();
            // Putting the ID as both key and value keeps each server once even when it is already
            // an update target.
            info.hUpdateServerID.put(id, id);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("[MultiServerApprUtil.updateMultiServer]"
                    + " update multiserver : " + info.getServerID(2));
        }
    }
}
