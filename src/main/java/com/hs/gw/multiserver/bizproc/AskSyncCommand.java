package com.hs.gw.multiserver.bizproc;

import com.hs.gw.common.log.EL;
import com.hs.gw.multiserver.MultiServerSynchronizeException;
import com.hs.gw.multiserver.ctrl.MultiServerApprSender;
import com.hs.gw.multiserver.info.MultiServerApprRuntimeInfo;
import com.hs.gw.service.command.ReturnableCommand;
import com.hs.gw.service.tmanager.TManagerIF;

import java.sql.SQLException;
import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 * 이중화 전환시 현재 서버로 동기화 요청하는 명령.
 */
public class AskSyncCommand implements ReturnableCommand {
    /** SerialVersionUID. */
    private static final long serialVersionUID = 6005002000L;
    /** 책임 저장 용도 Logger. */
    static Logger logger = Logger.getLogger(AskSyncCommand.class);
    /** 동기화 요청할 서버 ID. **/
    int targetServer;
    /** 동기화 명령 수행 결과. **/
    int returnCode = 3000;
    /** target server에 보낼 appr ID **/
    String apprId;
    /** resultCommand. */
    private ImportContentCommand resultCommand;
    /**
     * 생성자.
     */
    public AskSyncCommand() {
        super();
    }

    /**
     * @see com.hs.gw.service.command.Command
     *        #execute(com.hs.gw.service.tmanager.TManagerIF)
     * @param tm - TManagerIF
     * @return Object
     */
    public Object execute(TManagerIF tm) {
        // Both this context and serverList below hold only targetServer.
        MultiServerApprRuntimeInfo context = new MultiServerApprRuntimeInfo();
        context.addInsertServerID(new Integer(targetServer));
        // sender 생성
        MultiServerApprSender sender = MultiServerApprSender.getInstance(tm, context);
        sender.hsApprID.set(apprId);

        ArrayList serverList = new ArrayList();
        serverList.add(new Integer(targetServer));
        if (logger.isDebugEnabled()) {
            logger.debug("[AskSyncCommand.execute] sendSetPreConfigInsert : " + serverList);
        }
        // This result is overwritten only if the export below throws; a successful export leaves
        // it as is.
        returnCode = sender.sendSetPreConfigInsert(serverList, true);

        // context Data Export
        DbContentExporter exporter = new DbContentExporter();
        String sendContent = null;
        try {
            sendContent = exporter.getSendTableContent(tm, apprId);
        } catch (SQLException e) {
            // SQL errors become 20000 plus the vendor error code, e.g. error 904 gives 20904.
            returnCode = 20000 + e.getErrorCode();
            EL.DisplayErrorCode(returnCode,
                                "Exception occured while exporting send table",
                                "[AskSyncCommand.execute]", e);
        }

        // sendContent stays null when the query finds no rows or the export throws SQLException.
        // In that case no import command is attached.
        if (sendContent != null) {
            // result Command 생성
            ImportContentCommand command = new ImportContentCommand();
            command.setDbContent(sendContent);
            command.setKeyColumns(exporter.getSendTableKeys());
            resultCommand = command;

            if (logger.isDebugEnabled()) {
                logger.debug("[AskSyncCommand.execute] Send Context exist");
            }
        }

        // Returns the command itself, carrying returnCode and resultCommand, so evaluateResult can
        // act on them.
        return this;
    }

    /**
     * @see com.hs.gw.service.command.ReturnableCommand
     *        #evaluateResult(com.hs.gw.service.tmanager.TManagerIF)
     * @param tm - TManagerIF
     */
    public void evaluateResult(TManagerIF tm) {
        // Any nonzero step result stops here, before any import. Rows are imported only when
        // returnCode is 0.
        if (0 != returnCode) {
            throw new MultiServerSynchronizeException(returnCode);
        }
        if (null != resultCommand) {
            resultCommand.importContent();
        }
    }

    /**
     * 동기화 요청할 서버 ID를 설정한다.
     *
     * @param serverId - 서버 ID
     */
    public void setTargetServer(int serverId) {
        targetServer = serverId;
    }
    /**
     * target server에 보낼 appr ID 설정한다.
     *
     * @param apprId - 결재 ID
     */
    public void setApprId(String apprId) {
        this.apprId = apprId;
    }
}
