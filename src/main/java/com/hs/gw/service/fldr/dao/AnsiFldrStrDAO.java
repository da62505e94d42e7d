/*
 * Queues folder-structure SQL on a caller's TManagerIF: removing a folder's rows, shifting sibling
 * sequence numbers to open a gap, and deleting bookmarks. Fixed statements come from SQL resources
 * at class load. expandWidth and delBookmark instead format a MessageFormat pattern on each call
 * to splice in depth, step or owner type before the ? values are bound. Each method returns the
 * int from addTransaction.
 */
package com.hs.gw.service.fldr.dao;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.gw.JhomsSqlResourcesUtil;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.MessageConst;
import com.hs.gw.service.fldr.consts.FldrAuthConst;
import com.hs.gw.service.fldr.consts.FldrConst;
import com.hs.gw.service.fldr.info.FldrMngInfo;
import com.hs.gw.service.tmanager.TManagerIF;

import java.text.MessageFormat;
import java.util.ArrayList;

import org.apache.log4j.Logger;

public class AnsiFldrStrDAO
    implements MessageConst, FldrStrDAOIF, FldrConst, FldrAuthConst
{

    static Logger logger;
    private static final String szSQLDeleteFldr = JhomsSqlResourcesUtil.getString(com.hs.gw.service.fldr.dao.AnsiFldrStrDAO.class, "szSQLDeleteFldr");    
    private static final MessageFormat mfSQLExpandWidth = new MessageFormat(JhomsSqlResourcesUtil.getString(com.hs.gw.service.fldr.dao.AnsiFldrStrDAO.class, "szSQLExpandWidth"));   
    private static final String szSQLDeleteNoAuthBookmark;
    private static final MessageFormat mfSQLDeleteBookmarks;

    public AnsiFldrStrDAO()
    {
    }

    /**
     * Binds the viewer and then the folder to the resource statement.
     */
    public int deleteForFldrDelete(HS_ID viewUserID, HS_ID ownFldrID, TManagerIF tMgr)
    {
        ArrayList parmList = new ArrayList();
        parmList.add(viewUserID.toString());
        parmList.add(ownFldrID.toString());
        return tMgr.addTransaction(szSQLDeleteFldr, parmList);
    }

    /**
     * Four bound values: the viewer, the view's parent folder, the department, and the previous
     * sibling's sequence as an Integer. The view depth fills {0} and the step 10 fills {1} in the
     * pattern text.
     */
    public int expandWidth(FldrMngInfo fldrMngInfo, IntHolder prevSibSeq, IntHolder nextSibSeq, TManagerIF tMgr)
    {
        ArrayList parmList = new ArrayList();
        parmList.add(fldrMngInfo.getViewUserID().toString());
        parmList.add(fldrMngInfo.viewParFldrInfo.hsFldrID.toString());
        parmList.add(fldrMngInfo.hsDeptID.toString());
        parmList.add(new Integer(prevSibSeq.getValue()));
        String sql = mfSQLExpandWidth.format(new Object[] {
            Short.toString(fldrMngInfo.uwViewDepth), Integer.toString(10)
        });
        // The query and each parameter are built and logged only at debug level, so the string
        // building is skipped otherwise.
        if(logger.isDebugEnabled())
        {
            logger.debug((new StringBuffer()).append("[FLDR]***-->(FldrStrDAO.expandWidth) QUERY[").append(sql).append("]").toString());
            for(int i = 0; i < parmList.size(); i++)
                logger.debug((new StringBuffer()).append(" Param [").append(i).append("]:").append(parmList.get(i).toString()).toString());

        }
        return tMgr.addTransaction(sql, parmList);
    }

    public int deleteNoAuthBookmark(HS_ID viewUserID, HS_ID hsDeptID, HS_ID hsFldrID, TManagerIF tMgr)
    {
        ArrayList parmList = new ArrayList();
        parmList.add(viewUserID.toString());
        parmList.add(hsFldrID.toString());
        parmList.add(hsFldrID.toString());
        parmList.add(hsDeptID.toString());
        parmList.add(viewUserID.toString());
        // Drops the first 11 characters of the viewer ID string; IDs shorter than that throw
        // StringIndexOutOfBoundsException.
        parmList.add(viewUserID.toString().substring(11));
        return tMgr.addTransaction(szSQLDeleteNoAuthBookmark, parmList);
    }

    /**
     * The resource pattern here takes oID once, and the quoted owner-type char and "2" fill {0}
     * and {1}.
     */
    public int delBookmark(TManagerIF tMgr, byte oType, HS_ID oID)
    {
        String sql = null;
        ArrayList parms = new ArrayList();
        parms.add(oID.toString());
        sql = mfSQLDeleteBookmarks.format(new Object[] {
            "'" + (char)oType + "'", Integer.toString(2)
        });
        return tMgr.addTransaction(sql, parms);
    }

    static
    {
        logger = Logger.getLogger(AnsiFldrStrDAO.class);
        // The seven quoted literals are fixed into the text once, leaving the six per-call values
        // as bound parameters.
        szSQLDeleteNoAuthBookmark = JhomsSqlResourcesUtil.formatString(AnsiFldrStrDAO.class, "szSQLDeleteNoAuthBookmark", new Object[] {
            "'3'", "'1'", "'2'", "'3'", "'4'", "'have auth'", "'0'"
        });
        mfSQLDeleteBookmarks = new MessageFormat(JhomsSqlResourcesUtil.getString(com.hs.gw.service.fldr.dao.AnsiFldrStrDAO.class, "szSQLDeleteBookmarks"));
    }
}
