/*
 * Queues SQL statements that maintain folder offspring rows and remove bookmarks, each on the
 * caller's TManagerIF through addTransaction, so nothing runs here and commit or rollback belongs
 * to the transaction manager. Statement text is read from SQL resources keyed by field name once,
 * when the class loads. Each method builds a positional parameter list whose order must match the
 * ? placeholders of its resource statement. moveFldrOffs queues a delete and then an insert for
 * the same folder and user, so both go into the caller's transaction in that order.
 */
package com.hs.gw.service.fldr.dao;

import com.hs.gw.JhomsSqlResourcesUtil;
import com.hs.gw.common.HS_ID;
import com.hs.gw.service.fldr.consts.FldrAuthConst;
import com.hs.gw.service.fldr.consts.FldrConst;
import com.hs.gw.service.tmanager.TManagerIF;

import java.text.MessageFormat;
import java.util.ArrayList;

import org.apache.log4j.Logger;

public class AnsiFldrOffsDAO implements FldrOffsDAOIF, FldrConst, FldrAuthConst {

    static Logger logger;
    private static final String szSQLInsertFldrOffs = JhomsSqlResourcesUtil.getString(com.hs.gw.service.fldr.dao.AnsiFldrOffsDAO.class, "szSQLInsertFldrOffs");
    /**
     * These finals are assigned once, in the static block at the end of the class.
     */
    private static final String szSQLDeleteNoAuthBookmark;
    private static final String szSQLAllOffsprs;
    private static final String szSQLAllOffsprsForMove;
    private static final String szSQLInsertOffsprsForMove;
    private static final MessageFormat mfDeleteBookmarks;

    public AnsiFldrOffsDAO() {
    }

    /**
     * Queues the insert of offspring rows for ownFldrID under prntsID. The eight values repeat
     * ownFldrID four times and userID three times in the order the resource statement expects, so
     * reordering them binds values to the wrong columns.
     */
    public void insertFldrOffs(HS_ID ownFldrID, HS_ID prntsID, HS_ID userID, TManagerIF tMgr) {
        ArrayList parmList = new ArrayList();
        parmList.add(ownFldrID.toString());
        parmList.add(userID.toString());
        parmList.add(prntsID.toString());
        parmList.add(ownFldrID.toString());
        parmList.add(ownFldrID.toString());
        parmList.add(userID.toString());
        parmList.add(ownFldrID.toString());
        parmList.add(userID.toString());
        tMgr.addTransaction(szSQLInsertFldrOffs, parmList);
    }

    /**
     * Binds the folder and then the user to the szSQLAllOffsprs statement; the int from
     * addTransaction is not passed back.
     */
    public void deleteFldrOffs(HS_ID ownFldrID, HS_ID userID, TManagerIF tMgr) {
        ArrayList parmList = new ArrayList();
        parmList.add(ownFldrID.toString());
        parmList.add(userID.toString());
        tMgr.addTransaction(szSQLAllOffsprs, parmList);
    }

    /**
     * The delete is queued before the insert, so the transaction manager receives them in that
     * order within the caller's transaction.
     */
    public void moveFldrOffs(HS_ID allFldrID, HS_ID prntsFldrID, HS_ID userID, TManagerIF tMgr) {
        deleteFldrOffsForMove(allFldrID, userID, tMgr);
        insertFldrOffsForMove(allFldrID, prntsFldrID, userID, tMgr);
    }

    /**
     * Five values in the order folder, user, folder, user, user, matching the placeholder order of
     * szSQLAllOffsprsForMove.
     */
    public void deleteFldrOffsForMove(HS_ID allFldrID, HS_ID userID, TManagerIF tMgr) {
        ArrayList parmList = new ArrayList();
        parmList.add(allFldrID.toString());
        parmList.add(userID.toString());
        parmList.add(allFldrID.toString());
        parmList.add(userID.toString());
        parmList.add(userID.toString());
        tMgr.addTransaction(szSQLAllOffsprsForMove, parmList);
    }

    /**
     * Binds the moved folder, the user, the new parent and the user again.
     */
    public void insertFldrOffsForMove(HS_ID allFldrID, HS_ID prntsFldrID, HS_ID userID, TManagerIF tMgr) {
        ArrayList parmList = new ArrayList();
        parmList.add(allFldrID.toString());
        parmList.add(userID.toString());
        parmList.add(prntsFldrID.toString());
        parmList.add(userID.toString());
        tMgr.addTransaction(szSQLInsertOffsprsForMove, parmList);
    }

    /**
     * The last value is the viewer ID string with its first 11 characters dropped, and an ID
     * string shorter than 11 characters throws StringIndexOutOfBoundsException. The result of
     * addTransaction is not read, and the method returns 0 whatever happens.
     */
    public int deleteNoAuthBookmark(HS_ID viewUserID, HS_ID hsDeptID, HS_ID hsFldrID, TManagerIF tMgr) {
        ArrayList parmList = new ArrayList();
        parmList.add(viewUserID.toString());
        parmList.add(hsFldrID.toString());
        parmList.add(hsFldrID.toString());
        parmList.add(hsDeptID.toString());
        parmList.add(viewUserID.toString());
        parmList.add(viewUserID.toString().substring(11));
        tMgr.addTransaction(szSQLDeleteNoAuthBookmark, parmList);
        int nDeletedRowCnt = 0;
        return nDeletedRowCnt;
    }

    /**
     * oType is cast to char and wrapped in single quotes as pattern argument {0}, with the string
     * "2" as {1}; (byte)'D' becomes 'D' in the text. The same oID fills both bound placeholders,
     * and the addTransaction result is returned.
     */
    public int delBookmark(TManagerIF tMgr, byte oType, HS_ID oID) {
        String sql = null;
        ArrayList parms = new ArrayList();
        parms.add(oID.toString());
        parms.add(oID.toString());
        sql = mfDeleteBookmarks.format(new Object[]{
            "'" + (char)oType + "'", Integer.toString(2)
        });
        return tMgr.addTransaction(sql, parms);
    }

    static  {
        logger = Logger.getLogger(AnsiFldrOffsDAO.class);
        // Seven quoted literals are substituted into this resource's pattern at load time, so the
        // stored statement already carries them and only the six values added per call are bound.
        szSQLDeleteNoAuthBookmark = JhomsSqlResourcesUtil.formatString(AnsiFldrOffsDAO.class, "szSQLDeleteNoAuthBookmark", new Object[] {
            "'3'", "'1'", "'2'", "'3'", "'4'", "'have auth'", "'0'"
        });
        szSQLAllOffsprs = JhomsSqlResourcesUtil.getString(com.hs.gw.service.fldr.dao.AnsiFldrOffsDAO.class, "szSQLAllOffsprs");
        szSQLAllOffsprsForMove = JhomsSqlResourcesUtil.getString(com.hs.gw.service.fldr.dao.AnsiFldrOffsDAO.class, "szSQLAllOffsprsForMove");
        szSQLInsertOffsprsForMove = JhomsSqlResourcesUtil.getString(com.hs.gw.service.fldr.dao.AnsiFldrOffsDAO.class, "szSQLInsertOffsprsForMove");
        // Kept as a MessageFormat because the owner type is spliced into the text on each call
        // rather than bound as a parameter.
        mfDeleteBookmarks = new MessageFormat(JhomsSqlResourcesUtil.getString(com.hs.gw.service.fldr.dao.AnsiFldrOffsDAO.class, "szDeleteBookmarks"));
    }
}
