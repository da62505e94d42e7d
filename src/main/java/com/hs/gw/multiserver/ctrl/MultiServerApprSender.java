/*
 * Sends an approval's data to the other servers of a multi-server setup through
 * MultiServerApprStub remote calls. Each send builds a MultiServerApprMetaInfo with a mode number.
 * It fills the meta info's file-action, transaction, folder-deploy and notify lists from the
 * TManagerIF `tm`, the runtime info and the optional Notify. It then passes the result to
 * callApprStub, which returns the stub's code, or to sendMetaInfo, which can queue the work on a
 * pool thread. Instances come from getInstance, which can substitute a registered subclass. Most
 * methods return an int code, where 0 is success and 3000 marks a local failure.
 * reflectTaskResult, reflectFileResults, sendMetaInfo and sendResult throw instead of returning a
 * code.
 */
package com.hs.gw.multiserver.ctrl;

import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.HNetFileArrayList;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hrmi.ConnectionSource;
import com.hs.frmwk.hrmi.ConnectionSourceRepository;
import com.hs.frmwk.server.thread.ThreadPool;
import com.hs.gw.TaskFailException;
import com.hs.gw.appr.info.ApprInfo;
import com.hs.gw.common.CommonConst;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.log.EL;
import com.hs.gw.homs.services.client.MultiServerApprStub;
import com.hs.gw.multiserver.MultiServerSynchronizeException;
import com.hs.gw.multiserver.bizproc.ApprProcUtil;
import com.hs.gw.multiserver.bizproc.MultiServerApprUtil;
import com.hs.gw.multiserver.consts.MultiServerApprConst;
import com.hs.gw.multiserver.info.MultiServerApprMetaInfo;
import com.hs.gw.multiserver.info.MultiServerApprRuntimeInfo;
import com.hs.gw.service.fldr.dao.DocFindDAOIF;
import com.hs.gw.service.notify.ctrl.Notify;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.service.tmanager.TMgrUtil;
import com.hs.gw.service.tmanager.info.FileTransInfo;
import com.hs.gw.service.tmanager.info.TMgrFileInfo;
import com.hs.gw.service.tmanager.info.TMgrMetaInfo;

import java.lang.reflect.Constructor;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Iterator;

import javax.naming.InitialContext;

import org.apache.log4j.Logger;
import org.apache.log4j.Priority;

public class MultiServerApprSender implements CommonConst, MultiServerApprConst {
    /**
     * Source of the queued objects read through getTMObject, and the handle passed to
     * MultiServerApprUtil and ApprProcUtil when building file entries.
     */
    public TManagerIF tm;
    /**
     * Supplies the server id lists through getServerID and the update-server set. This class
     * writes back its bSendPreConfigDelete and bSendPreConfigInsert flags and the local-deletion
     * flag.
     */
    public MultiServerApprRuntimeInfo msRuntimeInfo;
    /**
     * Built once in the constructor from msRuntimeInfo.hsApprID. callApprStub and both reflect
     * methods copy it into every meta info they send.
     */
    public HS_ID hsApprID;
    /**
     * Stays null until setNotify is called. While it is null, no notify entries are attached to
     * reflectTaskResult or sendSetResult payloads.
     */
    private Notify nt = null;
    static Logger logger = Logger.getLogger(MultiServerApprSender.class);
    /**
     * These table names match the literal names passed to makeDBTransFile in makeMSFileInfoList.
     */
    public static final String DBNAME_APPROVAL = "APPROVAL";
    public static final String DBNAME_APPRPROCVARIABLE = "APPRPROCVARIABLE";
    public static final String DBNAME_FLOW = "FLOW";
    public static final String DBNAME_PARTICIPANT = "PARTICIPANT";
    public static final String DBNAME_DOCMBR = "DOCMBR";
    public static final String DBNAME_DOCUMENT = "DOCUMENT";
    public static final String DBNAME_EXAM = "EXAM";
    /**
     * Each query has exactly one placeholder, which makeDBTransFile binds. The DOCUMENT query
     * reaches documents only through docmbr rows whose objectinfoid equals the bound value.
     */
    public static final StringBuffer SQL_GET_APPROVAL = new StringBuffer().append("select * from approval where apprid = ?");
    public static final StringBuffer SQL_GET_APPRPROCVARIABLE = new StringBuffer().append("select * from apprprocvariable where apprid = ?");
    public static final StringBuffer SQL_GET_FLOW = new StringBuffer().append("select * from flow where apprid = ?");
    public static final StringBuffer SQL_GET_PARTICIPANT = new StringBuffer().append("select * from participant where apprid = ?");
    public static final StringBuffer SQL_GET_DOCUMENT = new StringBuffer().append("select * from document where objectid in (select objectid from docmbr where objectinfoid = ?)");
    public static final StringBuffer SQL_GET_DOCMBR = new StringBuffer().append("select * from docmbr where objectinfoid = ?");
    public static final StringBuffer SQL_GET_EXAM = new StringBuffer().append("select * from exam where apprid = ?");
    /**
     * Static, so a class registered through setExternalSender applies to every later getInstance
     * call in the JVM. Null selects the default sender.
     */
    static Class externalSenderClass = null;

    /**
     * Class.getConstructor only finds a public constructor taking exactly (TManagerIF,
     * MultiServerApprRuntimeInfo). A missing constructor, a failing constructor, or a class that
     * is not a MultiServerApprSender all end up in the catch, which prints the trace and falls
     * through to the default.
     */
    public static MultiServerApprSender getInstance(TManagerIF tm, MultiServerApprRuntimeInfo msRuntimeInfo) {
        // a registered subclass takes precedence; fall back to the default sender if it cannot be built
        if ( externalSenderClass != null ) {
            try {
                Constructor constructor = externalSenderClass.getConstructor(new Class[]{TManagerIF.class, MultiServerApprRuntimeInfo.class});
                return (MultiServerApprSender)constructor.newInstance(new Object[]{tm, msRuntimeInfo});
            } catch ( Exception e ) {
                e.printStackTrace();
            }
        }
        return new MultiServerApprSender(tm, msRuntimeInfo);
    }

    /**
     * The class is stored without any check. Errors only surface at the next getInstance, which
     * then silently builds the default sender.
     */
    public static void setExternalSender(Class senderClass) {
        externalSenderClass = senderClass;
    }

    /**
     * Protected so that subclasses can be built by getInstance's reflection path. msRuntimeInfo
     * must be non-null, because its hsApprID is read here.
     */
    protected MultiServerApprSender(TManagerIF tm, MultiServerApprRuntimeInfo msRuntimeInfo) {
        this.tm = tm;
        this.msRuntimeInfo = msRuntimeInfo;
        this.hsApprID = new HS_ID(msRuntimeInfo.hsApprID);
    }

    /**
     * Appends one file entry per table to aMSFileInfo in a fixed order: APPROVAL,
     * APPRPROCVARIABLE, FLOW, PARTICIPANT, DOCMBR, DOCUMENT, EXAM. Each numeric argument is passed
     * to makeDBTransFile as it stands. The first nonzero code stops the chain and is returned, and
     * entries appended by earlier tables stay in the list. Example: if FLOW fails, the list holds
     * the APPROVAL and APPRPROCVARIABLE entries. 0 means all seven succeeded.
     */
    public int makeMSFileInfoList(ArrayList aMSFileInfo) {
        int rc = 0;
        rc = MultiServerApprUtil.makeDBTransFile(this.tm, this.hsApprID, 11, "APPROVAL", SQL_GET_APPROVAL, aMSFileInfo);
        if (0 != rc) {
            logger.error(new StringBuffer().append("[MultiServerApprSender.makeMSFileInfoList] Make DB table[APPROVAL] file is failed rc=").append(rc).toString());
            return rc;
        } else {
            rc = MultiServerApprUtil.makeDBTransFile(this.tm, this.hsApprID, 24, "APPRPROCVARIABLE", SQL_GET_APPRPROCVARIABLE, aMSFileInfo);
            if (0 != rc) {
                logger.error(new StringBuffer().append("[MultiServerApprSender.makeMSFileInfoList] Make DB table[APPRPROCVARIABLE] file is failed rc=").append(rc).toString());
                return rc;
            } else {
                rc = MultiServerApprUtil.makeDBTransFile(this.tm, this.hsApprID, 12, "FLOW", SQL_GET_FLOW, aMSFileInfo);
                if (0 != rc) {
                    logger.error(new StringBuffer().append("[MultiServerApprSender.makeMSFileInfoList] Make DB table[FLOW] file is failed rc=").append(rc).toString());
                    return rc;
                } else {
                    rc = MultiServerApprUtil.makeDBTransFile(this.tm, this.hsApprID, 13, "PARTICIPANT", SQL_GET_PARTICIPANT, aMSFileInfo);
                    if (0 != rc) {
                        logger.error(new StringBuffer().append("[MultiServerApprSender.makeMSFileInfoList] Make DB table[PARTICIPANT] file is failed rc=").append(rc).toString());
                        return rc;
                    } else {
                        rc = MultiServerApprUtil.makeDBTransFile(this.tm, this.hsApprID, 15, "DOCMBR", SQL_GET_DOCMBR, aMSFileInfo);
                        if (0 != rc) {
                            logger.error(new StringBuffer().append("[MultiServerApprSender.makeMSFileInfoList] Make DB table[DOCMBR] file is failed rc=").append(rc).toString());
                            return rc;
                        } else {
                            rc = MultiServerApprUtil.makeDBTransFile(this.tm, this.hsApprID, 14, "DOCUMENT", SQL_GET_DOCUMENT, aMSFileInfo);
                            if (0 != rc) {
                                logger.error(new StringBuffer().append("[MultiServerApprSender.makeMSFileInfoList] Make DB table[DOCUMENT] file is failed rc=").append(rc).toString());
                                return rc;
                            } else {
                                rc = MultiServerApprUtil.makeDBTransFile(this.tm, this.hsApprID, 19, "EXAM", SQL_GET_EXAM, aMSFileInfo);
                                if (0 != rc) {
                                    logger.error(new StringBuffer().append("[MultiServerApprSender.makeMSFileInfoList] Make DB table[EXAM] file is failed rc=").append(rc).toString());
                                    return rc;
                                } else {
                                    return rc;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Passes null file ids, so the five-argument version calls the processMSAppr overload that
     * takes no id list.
     */
    int callApprStub(ArrayList aServer, boolean bSync, MultiServerApprMetaInfo msApprMetaInfo, HNetFileArrayList aHNetFiles) {
        return callApprStub(aServer, bSync, msApprMetaInfo, aHNetFiles, null);
    }

    /**
     * Overwrites msApprMetaInfo.hsApprID with this sender's id, which changes the caller's object.
     * The connection source is chosen from the whole server list together with bSync. The result
     * is whatever code the stub leaves in the ReturnCode holder, which starts at 0.
     */
    int callApprStub(ArrayList aServer, boolean bSync, MultiServerApprMetaInfo msApprMetaInfo, HNetFileArrayList aHNetFiles, ArrayList fileIds) {
        int rc = 0;
        if (logger.isDebugEnabled()) {
            logger.debug("[MultiServerApprSender.callApprStub(5)] callApprStub is Start");
        }

        // A null meta info is rejected with 3000 before any connection is made.
        if (null == msApprMetaInfo) {
            rc = 3000;
            EL.DisplayErrorCode(rc, "msRuntimeInfo is null.", "[MultiServerApprSender.callApprStub(5)]");
            return rc;
        } else {
            if (logger.isDebugEnabled()) {
                logger.debug(new StringBuffer().append("[MultiServerApprSender.callApprStub(5)] ApprID = ").append(this.hsApprID.toString()).toString());
            }

            msApprMetaInfo.hsApprID.set(this.hsApprID);
            if (logger.isDebugEnabled()) {
                logger.debug(new StringBuffer().append("[MultiServerApprSender.callApprStub(5)] msApprMetaInfo.ApprID = ").append(msApprMetaInfo.hsApprID.toString()).toString());
                Integer element = null;
                // The debug loop casts every element to Integer, so aServer is expected to hold
                // Integer server ids.
                Iterator iterator = aServer.iterator();

                while (iterator.hasNext()) {
                    element = (Integer)iterator.next();
                    logger.debug(new StringBuffer().append("[MultiServerApprSender.callApprStub(5)] callApprStub >> ServerID : ").append(element.intValue()).toString());
                }
            }

            MultiServerApprStub msApprStub = new MultiServerApprStub();
            msApprStub.setConnectionSource(ConnectionSourceRepository.getConnectionSource(aServer, bSync));
            ObjectHolder msMetaInfo = new ObjectHolder();
            ReturnCode retCode = new ReturnCode(0);
            msMetaInfo.setValue(msApprMetaInfo);
            // With null fileIds only the prepared HNetFiles travel. Otherwise the id list is
            // handed to the stub alongside them.
            if (fileIds == null) {
                msApprStub.processMSAppr(msMetaInfo, aHNetFiles, retCode);
            } else {
                msApprStub.processMSAppr(msMetaInfo, aHNetFiles, fileIds, retCode);
            }

            rc = retCode.getValue();
            if (0 != rc) {
                EL.DisplayErrorCode(rc, "processMSAppr() is failed.", "[MultiServerApprSender.callApprStub(5)]");
                return rc;
            } else {
                if (logger.isDebugEnabled()) {
                    logger.debug(new StringBuffer().append("[MultiServerApprSender.callApprStub(5)] callApprStub is End rc=").append(rc).toString());
                }

                return rc;
            }
        }
    }

    /**
     * Wraps one server id in a list and always calls synchronously with no file ids.
     */
    int callApprStub(int serverId, MultiServerApprMetaInfo metaInfo, HNetFileArrayList files) {
        ArrayList serverIds = new ArrayList();
        serverIds.add(new Integer(serverId));
        return callApprStub((ArrayList)serverIds, true, metaInfo, files, null);
    }

    /**
     * Builds a fresh mode-4 meta info per server, carrying the flow and participant indexes from
     * ai, with an empty file list. Remote servers are called one at a time. The local server is
     * never called; only the runtime info is marked as locally deleted. A failure is logged and
     * the loop continues. The returned code is the one from the most recent remote call, or 0 if
     * every id was local or the list was empty.
     */
    int sendDeleteMessageSynchronous(ApprInfo ai, ArrayList servers) {
        int rc = 0;
        Iterator iter = servers.iterator();

        while (iter.hasNext()) {
            MultiServerApprMetaInfo metaInfo = new MultiServerApprMetaInfo();
            metaInfo.nApprFlowIndex = ai.nApprFlowIndex;
            metaInfo.nParticipantIndex = ai.nParticipantIndex;
            metaInfo.nMultiServerMode = 4;
            HNetFileArrayList files = new HNetFileArrayList(0);
            int serverId = ((Integer) iter.next()).intValue();
            if (ConnectionSourceRepository.getLocalServerId() != serverId) {
                rc = this.callApprStub(serverId, metaInfo, files);
                if (0 != rc) {
                    logger.error(new StringBuffer().append("[MultiServerApprSender] callApprStub return code Error! rc = ").append(rc).append(" and server id = ").append(serverId).append(" @sendDeleteMessageSynchronous").toString());
                }
            } else {
                this.msRuntimeInfo.setLocalApprovalInfoDeleted(true);
            }
        }

        return rc;
    }

    /**
     * Makes one asynchronous call covering the whole server list with a mode-4 meta info and no
     * files. Unlike the synchronous variant, this method does not skip the local server id.
     */
    public int sendDeleteMessageASynchronous(ApprInfo ai, ArrayList servers) {
        int rc = 0;
        logger.debug("[MultiServerApprSender] sendDeleteMessageASynchronous is Start");
        MultiServerApprMetaInfo msApprMetaInfo = new MultiServerApprMetaInfo();
        msApprMetaInfo.nMultiServerMode = 4;
        msApprMetaInfo.nApprFlowIndex = ai.nApprFlowIndex;
        msApprMetaInfo.nParticipantIndex = ai.nParticipantIndex;
        HNetFileArrayList aHNetFiles = new HNetFileArrayList(0);
        rc = this.callApprStub(servers, false, msApprMetaInfo, aHNetFiles);

        logger.debug(new StringBuffer().append("[MultiServerApprSender] sendSetPreConfigDelete is End rc=").append(rc).toString());
        if (0 != rc) {
            logger.error(new StringBuffer().append("[MultiSeverApprCtrl] sendSetPreConfigDelete is failed rc=").append(rc).toString());
            return rc;
        } else {
            return rc;
        }
    }

    /**
     * Handles deleted servers first, then added servers. A delete failure is only logged, and
     * bSendPreConfigDelete is still set. An insert failure returns at once and leaves
     * bSendPreConfigInsert unset. If there are no insert servers, the returned code is the delete
     * result.
     */
    public int sendMultiServerModifyLine(ApprInfo ai) {
        int rc = 0;
        if (logger.isDebugEnabled()) {
            logger.debug("[MultiServerApprSender.sendMultiServerModifyLine] is Start");
        }

        boolean bSync = true;
        if (this.msRuntimeInfo.hasDeleteServer()) {
            // Reads the id list selected by 3 from the runtime info. The insert branch below reads
            // the list selected by 1.
            ArrayList servers = this.msRuntimeInfo.getServerID(3);
            if (logger.isDebugEnabled()) {
                logger.debug(new StringBuffer().append("[MultiServerApprSender.sendMultiServerModifyLine] deleteserver servers = ").append(servers).toString());
            }

            if (bSync) {
                rc = this.sendDeleteMessageSynchronous(ai, servers);
            }

            if (0 != rc) {
                EL.DisplayErrorCode(rc, new StringBuffer().append("sendDeleteMessage").append(bSync ? "Synchronous" : "ASynchronous").append(" ReturnCode Error  @ sendMultiServerModifyLine").toString(), "[MultiServerApprSender.sendMultiServerModifyLine]");
            }

            this.msRuntimeInfo.bSendPreConfigDelete = true;
        }

        if (this.msRuntimeInfo.hasInsertServer()) {
            ArrayList servers = this.msRuntimeInfo.getServerID(1);
            if (logger.isDebugEnabled()) {
                logger.debug(new StringBuffer().append("[MultiServerApprSender.sendMultiServerModifyLine] insertserver servers = ").append(servers).toString());
            }

            rc = this.sendSetPreConfigInsert(servers, bSync);
            if (0 != rc) {
                EL.DisplayErrorCode(rc, new StringBuffer().append("sendSetPreConfigInsert is failed rc=").append(rc).toString(), "[MultiServerApprCtrl.sendMultiServerModifyLine]");
                return rc;
            }

            this.msRuntimeInfo.bSendPreConfigInsert = true;
        }

        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuffer().append("[MultiServerApprSender.sendMultiServerModifyLine] is End rc=").append(rc).toString());
        }

        return rc;
    }

    /**
     * Builds a mode-3 payload. It takes the seven table files from makeMSFileInfoList and loads
     * each one's up-backup file into an HNetFile, in the same order as arrFileAction. The payload
     * is then sent either per server or in one call. Any exception becomes 3000. The early returns
     * inside try still run the finally block.
     */
    public int sendSetPreConfigInsert(ArrayList aServerID, boolean bSync) {
        if (logger.isDebugEnabled()) {
            logger.debug("[MultiServerApprSender] sendSetPreConfigInsert Start");
        }

        int rc = 0;
        int nFileCount = 0;
        MultiServerApprMetaInfo msApprMetaInfo = null;
        HNetFileArrayList aHNetFiles = null;

        try {
            msApprMetaInfo = new MultiServerApprMetaInfo();
            msApprMetaInfo.nMultiServerMode = 3;
            rc = this.makeMSFileInfoList(msApprMetaInfo.arrFileAction);
            if (0 != rc) {
                EL.DisplayErrorCode(rc, "makeMSFileInfoList fail", "sendSetPreConfigInsert");
                return rc;
            }

            aHNetFiles = new HNetFileArrayList();
            nFileCount = msApprMetaInfo.arrFileAction.size();
            TMgrFileInfo fti = null;
            HNetFile hnetfile = null;
            // Expected to be a list of TMgrFileInfo. A null here makes getFileTransInfo throw on
            // size(), which the catch turns into 3000.
            ArrayList aFileTransInfos = (ArrayList) this.tm.getTMObject(4);

            for (int i = 0; i < nFileCount; ++i) {
                hnetfile = new HNetFile();
                // Each file action is matched by id against the TMgrFileInfo list. A file with no
                // match stops the whole send with 3000, and servers are not contacted.
                fti = this.getFileTransInfo(((FileTransInfo) msApprMetaInfo.arrFileAction.get(i)).hsFileID, aFileTransInfos);
                if (fti != null) {
                    rc = TMgrUtil.getHNetFile(fti.getUpBackupFilePath(), hnetfile);
                } else {
                    rc = 3000;
                }

                if (0 != rc) {
                    return rc;
                }

                aHNetFiles.add(hnetfile);
            }

            // In synchronous mode each call gets a one-element server list. The returned code
            // comes from the last server called, and earlier codes are overwritten.
            if (bSync) {
                // synchronous mode sends to each server separately
                ArrayList serverId = null;
                Iterator it = aServerID.iterator();

                while (it.hasNext()) {
                    serverId = new ArrayList(1);
                    serverId.add((Integer) it.next());
                    rc = this.callApprStub((ArrayList)serverId, bSync, msApprMetaInfo, aHNetFiles);
                }
            } else {
                rc = this.callApprStub((ArrayList)aServerID, bSync, msApprMetaInfo, aHNetFiles);
            }
        } catch (Exception e) {
            logger.error("[MultiServerApprSender] sendSetPreConfigInsert error", e);
            rc = 3000;
        } finally {
            msApprMetaInfo = null;
            aHNetFiles = null;
        }

        logger.debug(new StringBuffer().append("[MultiServerApprSender] sendSetPreConfigInsert is End rc=").append(rc).toString());
        return rc;
    }

    /**
     * When the runtime info is in merge mode, it first re-sends file actions asynchronously, and a
     * failure there skips reflection. reflectTaskResult reports failure by throwing
     * TaskFailException, so reaching the final return always yields 0.
     */
    public int sendMultiServerAppr(ApprInfo ai) {
        int rc = 0;
        if (logger.isDebugEnabled()) {
            logger.debug("[MultiServerApprSender] sendMultiServerAppr is Start");
        }

        if (this.msRuntimeInfo.bMerge) {
            rc = this.sendReProcessing(false);
            if (0 != rc) {
                return rc;
            }
        }

        this.reflectTaskResult();
        return 0;
    }

    /**
     * Linear search comparing each candidate's getFileID() with hsFileID.toString(), stopping at
     * the first match. It returns null, and logs an error, when nothing matches or the list is
     * empty.
     */
    private TMgrFileInfo getFileTransInfo(HS_ID hsFileID, ArrayList aFileTransInfos) {
        TMgrFileInfo fti = null;

        for (int i = 0; i < aFileTransInfos.size(); ++i) {
            TMgrFileInfo candidate = (TMgrFileInfo) aFileTransInfos.get(i);
            if (candidate.getFileID().equals(hsFileID.toString())) {
                fti = candidate;
                break;
            }
        }

        if (fti == null) {
            logger.error("[MultiServerApprSender] getFileTransInfo error : TMgrFileInfo is null");
        }

        return fti;
    }

    /**
     * Builds a mode-1 payload from the DB actions (object 5), the folder deploys (object 2), the
     * pending notify entries and the approval's file actions. It then queues one asynchronous send
     * per server id from getServerID(2). It returns early when the update-server set is empty, and
     * that check runs before the folder-deploy loop adds any ids. A file-collection failure throws
     * TaskFailException before anything is sent.
     */
    public void reflectTaskResult() {
        if ( logger.isDebugEnabled() ) {
            logger.debug(new StringBuffer().append("[MultiServerApprSender.reflectTaskResult] is Started.. hUpdateServerID = ").append(this.msRuntimeInfo.hUpdateServerID).toString());
        }

        if ( msRuntimeInfo.hUpdateServerID.size() == 0 ) {
            if ( logger.isDebugEnabled() ) {
                logger.debug("[MultiServerApprSender.reflectTaskResult] END, msRuntimeInfo.hUpdateServerID.size() == 0");
            }

            return;
        }

        MultiServerApprMetaInfo metaInfo = new MultiServerApprMetaInfo();
        metaInfo.nMultiServerMode = 1;

        Object dbActions = tm.getTMObject(5);
        if ( dbActions != null )
            metaInfo.arrTransaction.addAll((ArrayList) dbActions);
        ArrayList folderDeploys = (ArrayList) tm.getTMObject(2);
        if ( folderDeploys != null ) {
            for ( Iterator iter = folderDeploys.iterator(); iter.hasNext(); ) {
                TMgrMetaInfo meta = (TMgrMetaInfo) iter.next();
                // Each deploy's server id is registered through addUpdateServerID before
                // getServerID(2) is read below.
                msRuntimeInfo.addUpdateServerID(new Integer(meta.getSvrID()));
                metaInfo.arrFldrDeploy.add(meta);
            }

        }

        if ( null != this.nt ) {
            ArrayList objNotifyList = this.nt.getNotifyInfo(0);
            if ( objNotifyList != null && objNotifyList.size() > 0 )
                metaInfo.arrNotify.addAll(objNotifyList);
        }

        ArrayList fileIds = new ArrayList();
        int rc = getTransFileAndInfo(metaInfo, fileIds);
        if ( 0 != rc ) {
            throw new TaskFailException(
                rc,
                new StringBuffer()
                    .append("[MultiServerApprSender.reflectTaskResult] exception occured while getTransFileAndInfo @  sendReflectResultMetaInfo with rc = ")
                    .append(rc)
                    .toString());
        }
        metaInfo.hsApprID.set(hsApprID);

        // Notify entries alone never trigger a send. A non-null but empty DB-action or
        // folder-deploy list still counts as work, so the send goes ahead.
        if ( dbActions == null && folderDeploys == null && fileIds.size() == 0 ) {
            logger.debug("[MultiServerApprSender.reflectTaskResult] END, no multiserver actions..");
            return;
        }

        ArrayList updateServer = msRuntimeInfo.getServerID(2);
        for ( Iterator iter = updateServer.iterator(); iter.hasNext(); ) {
            Integer id = (Integer) iter.next();
            logger.debug(new StringBuffer().append("[MultiServerApprSender.reflectTaskResult] reflect server ").append(id.intValue()).toString());
            // Every queued sender shares the same metaInfo object and fileIds list.
            sendMetaInfo(id.intValue(), false, metaInfo, fileIds);
        }

        if ( logger.isDebugEnabled() ) {
            logger.debug("[MultiServerApprSender.reflectTaskResult] is Finished.. ");
        }
    }

    /**
     * A file-only version of reflectTaskResult. It carries no DB actions, deploys or notify
     * entries. It also has no "nothing to send" check, so with a non-empty update-server set it
     * queues sends even when fileIds is empty.
     */
    public void reflectFileResults() {
        if ( logger.isDebugEnabled() ) {
            logger.debug(new StringBuffer().append("[MultiServerApprSender.reflectFileResults] is Started.. hUpdateServerID = ").append(this.msRuntimeInfo.hUpdateServerID).toString());
        }

        if ( msRuntimeInfo.hUpdateServerID.size() == 0 ) {
            return;
        }
        MultiServerApprMetaInfo metaInfo = new MultiServerApprMetaInfo();
        metaInfo.nMultiServerMode = 1;

        ArrayList fileIds = new ArrayList();
        int rc = getTransFileAndInfo(metaInfo, fileIds);
        if ( 0 != rc ) {
            throw new TaskFailException(
                rc,
                new StringBuffer()
                    .append("[MultiServerApprSender.reflectFileResults] exception occured while getTransFileAndInfo @  reflectFileResults with rc = ")
                    .append(rc)
                    .toString());
        }
        metaInfo.hsApprID.set(hsApprID);

        ArrayList updateServer = msRuntimeInfo.getServerID(2);
        for ( Iterator iter = updateServer.iterator(); iter.hasNext(); ) {
            Integer id = (Integer) iter.next();
            logger.debug(new StringBuffer().append("[MultiServerApprSender] reflectFileResults reflect server ").append(id.intValue()).toString());
            sendMetaInfo(id.intValue(), false, metaInfo, fileIds);
        }

        logger.debug("[MultiServerApprSender] reflectFileResults is Finished.. ");
    }

    /**
     * In synchronous mode the stub runs on the caller's thread, and its ReturnCode is never read.
     * In asynchronous mode the pool is looked up in JNDI on every call. A lookup or queueing error
     * is rethrown as TaskFailException, while errors inside the queued task are only logged.
     */
    public void sendMetaInfo(int serverId, boolean synchronous, MultiServerApprMetaInfo metaInfo, HNetFileArrayList fileList) {
        if ( synchronous ) {
            MultiServerApprStub stub = new MultiServerApprStub();
            ConnectionSource cs = ConnectionSourceRepository.getConnectionSource(serverId, synchronous);
            stub.setConnectionSource(cs);
            ReturnCode code = new ReturnCode();
            stub.sendMetaInfo(metaInfo, fileList, code);
        } else {
            try {
                InitialContext context = new InitialContext();
                Runnable metaSender = null;
                ThreadPool pool = (ThreadPool) context.lookup("threadpool.main");
                metaSender = new MetaSender(serverId, metaInfo, fileList);
                pool.invokeLater(metaSender);
            } catch ( Exception e ) {
                throw new TaskFailException(e);
            }
        }
    }

    /**
     * fileList starts empty. The synchronous path sends it empty together with fileIds. The
     * asynchronous path lets MetaSenderWithFileIds fill it from fileIds on the worker thread
     * before sending.
     */
    public void sendMetaInfo(int serverId, boolean synchronous, MultiServerApprMetaInfo metaInfo, ArrayList fileIds) {
        HNetFileArrayList fileList = new HNetFileArrayList();
        if ( synchronous ) {
            MultiServerApprStub stub = new MultiServerApprStub();
            ConnectionSource cs = ConnectionSourceRepository.getConnectionSource(serverId, synchronous);
            stub.setConnectionSource(cs);
            ReturnCode code = new ReturnCode();
            stub.sendMetaInfo(metaInfo, fileList, fileIds, code);
        } else {
            try {
                InitialContext context = new InitialContext();
                Runnable metaSender = null;
                ThreadPool pool = (ThreadPool) context.lookup("threadpool.main");
                metaSender = new MetaSenderWithFileIds(serverId, metaInfo, fileList, fileIds);
                pool.invokeLater(metaSender);
            } catch ( Exception e ) {
                throw new TaskFailException(e);
            }
        }
    }

    /**
     * Runnable queued by the HNetFileArrayList variant of sendMetaInfo. It holds only the target
     * id, the payload and the file list until run executes.
     */
    class MetaSender implements Runnable {
        MultiServerApprStub stub;
        ConnectionSource cs;
        private int serverId;
        private MultiServerApprMetaInfo metaInfo;
        private HNetFileArrayList fileList;

        public MetaSender(int _serverId, MultiServerApprMetaInfo _metaInfo, HNetFileArrayList _fileList) {
            stub = new MultiServerApprStub();
            cs = null;
            serverId = _serverId;
            metaInfo = _metaInfo;
            fileList = _fileList;
        }

        /**
         * The stub and connection source are built locally here and shadow the fields. The
         * connection is always the asynchronous source (false). A failure is logged, with the
         * stack trace only when debug logging is on.
         */
        public void run() {
            try {
                MultiServerApprStub stub = new MultiServerApprStub();
                ConnectionSource cs = ConnectionSourceRepository.getConnectionSource(serverId, false);
                stub.setConnectionSource(cs);
                ReturnCode code = new ReturnCode();
                stub.sendMetaInfo(metaInfo, fileList, code);
            } catch ( Exception e ) {
                if ( logger.isEnabledFor(Priority.ERROR) ) {
                    if ( logger.isDebugEnabled() )
                        logger.error("[MetaSender]", e);
                    else
                        logger.error("[MetaSender]");
                }
            }
        }
    }

    /**
     * Runnable that loads the files named by fileIds into fileList on the worker thread, sends
     * them, and then releases the resources that loading opened.
     */
    class MetaSenderWithFileIds implements Runnable {
        MultiServerApprStub stub;
        ConnectionSource cs;
        private int serverId;
        private MultiServerApprMetaInfo metaInfo;
        private HNetFileArrayList fileList;
        private ArrayList fileIds;

        public MetaSenderWithFileIds(int _serverId, MultiServerApprMetaInfo _metaInfo, HNetFileArrayList _fileList, ArrayList _fileIds) {
            stub = new MultiServerApprStub();
            cs = null;
            serverId = _serverId;
            metaInfo = _metaInfo;
            fileList = _fileList;
            fileIds = _fileIds;
        }

        /**
         * Uses its own TManagerIF from TManagerFactory rather than the sender's tm, so file
         * loading runs in a separate session on the pool thread.
         */
        public void run() {
            TManagerIF tm = null;
            ArrayList resultSets = null;
            try {
                tm = TManagerFactory.getInstance();
                resultSets = new ArrayList();
                // Must come before the send, because it fills fileList. It also collects the
                // ResultSets it opens, and those are closed only in finally after the send
                // completes.
                tm.openFilesOneSession(fileIds, fileList, resultSets);
                MultiServerApprStub stub = new MultiServerApprStub();
                ConnectionSource cs = ConnectionSourceRepository.getConnectionSource(serverId, false);
                stub.setConnectionSource(cs);
                ReturnCode code = new ReturnCode();
                stub.sendMetaInfo(metaInfo, fileList, code);
            } catch ( Exception e ) {
                if ( logger.isEnabledFor(Priority.ERROR) ) {
                    if ( logger.isDebugEnabled() )
                        logger.error("[MetaSender]", e);
                    else
                        logger.error("[MetaSender]");
                }
            } finally {
                // Cleanup runs whether the send succeeded or not. Any error during closing, ending
                // the transaction or closing the connection is swallowed.
                try {
                    for ( Iterator it = resultSets.iterator(); it.hasNext(); ) {
                        ResultSet rs = (ResultSet) it.next();
                        rs.close();
                    }

                    tm.endTransaction();
                    tm.closeConnection();
                } catch ( Exception e ) {
                }
            }
        }
    }

    /**
     * Sends metaInfo asynchronously to the given servers with no files. A nonzero code becomes a
     * MultiServerSynchronizeException. callApprStub also overwrites metaInfo.hsApprID with this
     * sender's id.
     */
    public void sendResult(ArrayList serverIds, MultiServerApprMetaInfo metaInfo) {
        if ( logger.isDebugEnabled() ) {
            logger.debug(new StringBuffer().append("[MultiServerApprSender] sendResult started..").append(serverIds).toString());
        }

        int rc = callApprStub(serverIds, false, metaInfo, new HNetFileArrayList());
        if ( 0 != rc )
            throw new MultiServerSynchronizeException(rc, "MultiServerApprSender.sendResult");
        else
            return;
    }

    /**
     * A mode-1 payload like reflectTaskResult's, but it returns a code instead of throwing. It
     * does not register deploy servers, and it always makes one call to every getServerID(2)
     * server, passing bSync, even when nothing was collected. The file actions travel as fileIds
     * with an initially empty HNetFile list.
     */
    public int sendSetResult(boolean bSync) {
        int rc = 0;
        if (logger.isDebugEnabled()) {
            logger.debug("[MultiServerApprSender] sendSetResult is Start");
        }

        MultiServerApprMetaInfo msApprMetaInfo = new MultiServerApprMetaInfo();
        msApprMetaInfo.nMultiServerMode = 1;

        Object objDBTransaction = this.tm.getTMObject(5);
        if (objDBTransaction != null) {
            msApprMetaInfo.arrTransaction.addAll((ArrayList) objDBTransaction);
        }

        try {
            // A cast failure on the folder-deploy object is caught and turned into 3000, which
            // stops the send before notify entries or files are gathered.
            Object objFldrDeploy = this.tm.getTMObject(2);
            if (objFldrDeploy != null) {
                msApprMetaInfo.arrFldrDeploy.addAll((ArrayList) objFldrDeploy);
            } else {
                logger.debug("[MultiServerApprSender sendSetResult objFldrDeploy is null");
            }
        } catch (Exception e3) {
            rc = 3000;
            EL.DisplayErrorCode(rc, "Exception occurred.", "[MultiServerApprSender.sendSetResult]", e3);
        }

        if (0 != rc) {
            return rc;
        } else {
        // A null notify list is only warned about, and the send continues without notify entries.
        if (null != this.nt) {
            ArrayList objNotifyList = this.nt.getNotifyInfo(0);
            if (null == objNotifyList) {
                logger.warn("get objNotifyList is null");
            } else if (objNotifyList.size() > 0) {
                msApprMetaInfo.arrNotify.addAll(objNotifyList);
            } else {
                logger.debug("objNotifyList.size is 0");
            }
        }

        HNetFileArrayList aHNetFiles = new HNetFileArrayList();
        ArrayList fileIds = new ArrayList();
        rc = this.getTransFileAndInfo(msApprMetaInfo, fileIds);
        if (0 != rc) {
            logger.error(new StringBuffer().append("[MultiServerApprSender] getTransFileAndInfo is failed rc=").append(rc).toString());
            return rc;
        } else {
            rc = this.callApprStub(this.msRuntimeInfo.getServerID(2), bSync, msApprMetaInfo, aHNetFiles, fileIds);
            if (0 != rc) {
                logger.error("[MultiSeverApprSender] callApprStub is failed rc=" + rc);
                return rc;
            } else {
                if (logger.isDebugEnabled()) {
                    logger.debug(new StringBuffer().append("[MultiServerApprSender] sendSetResult is End rc=").append(rc).toString());
                }

                return rc;
            }
        }
    }
    }

    /**
     * Appends one FileTransInfo(4, id) per element of fileIDs. Elements must be HS_ID. A wrong
     * type raises an exception that is reported as 3000, and any entries appended before the bad
     * element stay in arrFileAction.
     */
    public int getTransFileAndInfoFromFileIDs(MultiServerApprMetaInfo msApprMetaInfo, ArrayList fileIDs) {
        int rc = 0;
        if (logger.isDebugEnabled()) {
            logger.debug("[MultiServerApprSender.getTransFileAndInfoFromFileIDs] START");
        }

        try {
            Iterator it = fileIDs.iterator();
            HS_ID fileID = null;
            FileTransInfo fti = null;

            while (it.hasNext()) {
                fileID = (HS_ID) it.next();
                fti = new FileTransInfo(4, fileID);
                msApprMetaInfo.arrFileAction.add(fti);
            }
        } catch (Exception e) {
            rc = 3000;
            EL.DisplayErrorCode(rc, new StringBuffer().append("Exception Occurred. hsApprID = ").append(this.hsApprID).toString(), "[MultiServerApprSender.getTransFileAndInfoFromFileIDs]", e);
        }

        if (logger.isDebugEnabled()) {
            logger.debug("[MultiServerApprSender.getTransFileAndInfoFromFileIDs] END");
        }

        return rc;
    }

    /**
     * ApprProcUtil.getApprFiles fills a temporary list and the caller's fileIds. arrFileAction is
     * only extended when that call returns 0, so a failure leaves the meta info's file actions
     * unchanged. An exception is reported as 3000.
     */
    public int getTransFileAndInfo(MultiServerApprMetaInfo msApprMetaInfo, ArrayList fileIds) {
        int rc = 0;
        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuffer().append("[MultiServerApprSender.getTransFileAndInfo] START, hsApprID = ").append(this.hsApprID).toString());
        }

        ArrayList aFileTransInfo = null;

        try {
            aFileTransInfo = new ArrayList();
            rc = ApprProcUtil.getApprFiles(this.tm, this.hsApprID, 4, aFileTransInfo, fileIds);
            if (0 == rc) {
                msApprMetaInfo.arrFileAction.addAll(aFileTransInfo);
            } else {
                EL.DisplayErrorCode(rc, new StringBuffer().append("ApprProcUtil.getApprFiles failed. hsApprID = ").append(this.hsApprID).toString(), "[MultiServerApprSender.getTransFileAndInfo]");
            }
        } catch (Exception e) {
            rc = 3000;
            EL.DisplayErrorCode(rc, new StringBuffer().append("Exception occurred. hsApprID = ").append(this.hsApprID).toString(), "[MultiServerApprSender.getTransFileAndInfo]", e);
        } finally {
            aFileTransInfo = null;
        }

        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuffer().append("[MultiServerApprSender.getTransFileAndInfo] End rc = ").append(rc).toString());
        }

        return rc;
    }

    /**
     * Returns 0 without any call when no update server is known. Otherwise it sends the approval's
     * file actions as a mode-2 payload to every getServerID(2) server in one call, with the file
     * ids and an empty HNetFile list.
     */
    public int sendReProcessing(boolean bSync) {
        int rc = 0;
        logger.debug("[MultiServerApprSender] sendReProcessing is Start");
        if (!this.msRuntimeInfo.hasUpdateServer()) {
            logger.debug("[MultiServerApprSender] aUpdateServerID is empty");
            return 0;
        } else {
            MultiServerApprMetaInfo msApprMetaInfo = new MultiServerApprMetaInfo();
            msApprMetaInfo.nMultiServerMode = 2;
            HNetFileArrayList aHNetFiles = new HNetFileArrayList();
            ArrayList fileIds = new ArrayList();
            rc = this.getTransFileAndInfo(msApprMetaInfo, fileIds);
            if (rc != 0) {
                logger.error(new StringBuffer().append("[MultiServerApprSender] getTransFileAndInfo is failed rc=").append(rc).toString());
                return rc;
            } else {
                rc = this.callApprStub(this.msRuntimeInfo.getServerID(2), bSync, msApprMetaInfo, aHNetFiles, fileIds);
                if (rc != 0) {
                    logger.error(new StringBuffer().append("[MultiServerApprSender] callApprStub is failed rc=").append(rc).toString());
                    return rc;
                } else {
                    if (logger.isDebugEnabled()) {
                        logger.debug(new StringBuffer().append("[MultiServerApprSender] sendReProcessing is End rc=").append(rc).toString());
                    }

                    return rc;
                }
            }
        }
    }

    /**
     * Replacing or clearing the Notify affects only sends built after this call.
     */
    public void setNotify(Notify notify) {
        this.nt = notify;
    }

    /**
     * Takes its own tm argument instead of the field. The initial 3000 is replaced by the DAO's
     * code whenever getDocMbrList returns normally, and is set back to 3000 if the call throws.
     */
    public int getApprFileIDs(TManagerIF tm, ArrayList fileIds) {
        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuffer().append("[MultiServerApprSender.getApprFileIDs] START hsApprID = ").append(this.hsApprID).toString());
        }

        int rc = 3000;
        DocFindDAOIF dao = null;

        try {
            dao = DAOFactory.getDAOFactory().getDocFindDAO();
            rc = dao.getDocMbrList(tm, this.hsApprID, fileIds);
            if (0 != rc) {
                EL.DisplayErrorCode(rc, "DocFindDAO.getDocMbrList error.", "[MultiServerApprSender.getApprFileIDs]");
            }
        } catch (Exception ex) {
            rc = 3000;
            EL.DisplayErrorCode(rc, "DocFindDAO.getDocMbrList error.", "[MultiServerApprSender.getApprFileIDs]", ex);
        } finally {
            dao = null;
        }

        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuffer().append("[MultiServerApprSender.getApprFileIDs] End rc =").append(rc).toString());
        }

        return rc;
    }
}
