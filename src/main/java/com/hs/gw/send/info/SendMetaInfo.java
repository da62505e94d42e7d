/*
 * Collects SQL statements built from send records into a list, works out which servers own the
 * sending and broadcast departments, and then hands the whole list to each of those servers that
 * is not the local one. The calls are expected in order: addSendInfo or addDBTransaction fill
 * aDBTransaction, setServerID fills ulSendServerID and ulBroadServerID, and execute reads both.
 * getInstance yields either a plain instance or an instance of a class registered through
 * setExternalSendMetaInfo.
 */
package com.hs.gw.send.info;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hrmi.ConnectionSourceRepository;
import com.hs.gw.TaskFailException;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.dao.DMLMaker;
import com.hs.gw.homs.services.client.ApprMsgStub;
import com.hs.gw.multiserver.bizproc.MultiServerApprUtil;
import com.hs.gw.service.notify.ctrl.Notify;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.service.tmanager.TMgrMetaIF;
import com.hs.gw.service.tmanager.info.TMgerDBInfo;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.log4j.Logger;

public class SendMetaInfo implements Serializable, TMgrMetaIF {
    static final long serialVersionUID = 6005002000L;

    /**
     * TMgerDBInfo entries in insertion order; execute passes the whole list as one value to each
     * remote server.
     */
    ArrayList aDBTransaction;
    /**
     * Set by setServerID and compared against the local server ID in execute and sendOtherServer;
     * it stays 0 until setServerID runs.
     */
    int       ulSendServerID;
    int       ulBroadServerID;
    int       ulRecServerID;

    static Logger logger = Logger.getLogger(SendMetaInfo.class);
    /**
     * When non-null, getInstance creates instances of this class reflectively instead of calling
     * the constructor.
     */
    private static Class externalSendMetaInfo;
    
    SendMetaInfo() {
        aDBTransaction = new ArrayList();
    }

    /**
     * 
     * @param tmgerDBInfo
     */
    public void addDBTransaction(TMgerDBInfo tmgerDBInfo) {
        aDBTransaction.add(tmgerDBInfo);
    }

    /**
     * 
     * @param sendInfo
     */
    public void addSendInfo(SendInfo sendInfo) {
        StringBuffer szSql = new StringBuffer();
        ArrayList aParam = new ArrayList();
        // makeSqlParam fills szSql and aParam from sendInfo, so each call queues exactly one
        // statement with its parameters.
        DMLMaker.makeSqlParam(sendInfo, szSql, aParam);

        addDBTransaction(new TMgerDBInfo(szSql.toString(), aParam));
    }

    /**
     * 
     * @return
     */
    public boolean sendOtherServer() {
        // True as soon as either the broadcast or the sending server counts as another server
        // according to isOtherServer.
        if (MultiServerApprUtil.isOtherServer(ulBroadServerID))
            return true;
        if (MultiServerApprUtil.isOtherServer(ulSendServerID))
            return true;

        return false;
    }

    public int setServerID(HS_ID hsSendDeptID, HS_ID hsBroadDeptID, TManagerIF tm) {
        int rc = 0;

        if(logger.isDebugEnabled()) {
            logger.debug(new StringBuffer().append("[SendMetaInfo.setServerID] START. hsSendDeptID:")
                    .append(hsSendDeptID)
                    .append(", hsBroadDeptID:")
                    .append(hsBroadDeptID)
                    .toString());
        }
        
        // The broadcast department is resolved first, so if its lookup gives a negative ID the
        // method returns 3408 and ulSendServerID keeps its earlier value; rc is returned as 0 only
        // when both lookups succeed.
        ulBroadServerID = getServerID(tm, hsBroadDeptID);
        if (0 > ulBroadServerID)
            return 3408;

        ulSendServerID = getServerID(tm, hsSendDeptID);
        if (0 > ulSendServerID)
            return 3408;
        
        if(logger.isDebugEnabled()) {
            logger.debug(new StringBuffer().append("[SendMetaInfo.setSererID] END. ulSendServerID:")
                    .append(ulSendServerID)
                    .append(", ulBroadServerID:")
                    .append(ulBroadServerID)
                    .toString());
        }
        
        return rc;
    }

    /**
     * A null department ID maps to the local server ID, so execute treats that side as local and
     * sends nothing for it.
     */
    private int getServerID(TManagerIF tm, HS_ID deptID) {
        if (!deptID.isNullID()) {
            return DAOFactory.getDAOFactory().getOrgFindDAO().getDeptSvID(tm, deptID);
        }

        return ConnectionSourceRepository.getLocalServerId();
    }

    /**
     * @param tm
     * @param nt
     * @return  
     */
    public int execute(TManagerIF tm, Notify nt) {
        int rc = 0;
        // One stub and one ReturnCode are reused for both remote calls, so retValue is read right
        // after each call, before it is overwritten.
        ApprMsgStub apprStub = new ApprMsgStub();
        ObjectHolder transHolder = new ObjectHolder();
        ReturnCode retValue = new ReturnCode();

        if(logger.isDebugEnabled()) {
            logger.debug("[SendMetaInfo.execute] START.");
        }
        
        // Each distinct non-local server gets the whole transaction list once through the same stub,
        // rebound to that server's connection. When both sides are on different remote servers, rc
        // holds the broadcast server's return code.
        if(ulSendServerID != ConnectionSourceRepository.getLocalServerId()) {
            apprStub.setConnectionSource(ConnectionSourceRepository.getConnectionSource(ulSendServerID, false));
            transHolder.setValue(aDBTransaction);
            apprStub.OnReceiveBroadInfo(transHolder, retValue);
            rc = retValue.getValue();
        }

        // Example: local 1, send 2, broadcast 2 sends once; local 1, send 2, broadcast 3 sends
        // twice, and rc ends as server 3's code.
        if(ulBroadServerID != ConnectionSourceRepository.getLocalServerId()
                && ulBroadServerID != ulSendServerID) {
            apprStub.setConnectionSource(ConnectionSourceRepository.getConnectionSource(ulBroadServerID, false));
            transHolder.setValue(aDBTransaction);
            apprStub.OnReceiveBroadInfo(transHolder, retValue);
            rc = retValue.getValue();
        }
        
        if(logger.isDebugEnabled()) {
            logger.debug("[SendMetaInfo.execute] END.");
        }
        
        // Stays 0 when both servers are local.
        return rc;
    }
    
    public static void setExternalSendMetaInfo(Class external) {
        externalSendMetaInfo =  external;
    }
    
    /**
     * Any failure in the reflective creation or in the cast, including a class that is not a
     * SendMetaInfo, is caught and rethrown as TaskFailException.
     */
    public static SendMetaInfo getInstance() {
        if(externalSendMetaInfo != null) {
            try {
                return (SendMetaInfo) externalSendMetaInfo.newInstance();
            } catch (Exception e) {
                throw new TaskFailException(e);
            }
        } else {
            return new SendMetaInfo();
        }
    }
}
