/*
 * Builds folder SQL inline rather than from resources and queues it on the caller's TManagerIF,
 * returning addTransaction's int. expandWidth shifts sibling sequence numbers under one parent and
 * owner, and delBookmark deletes an owner's folders for one application value.
 */
package com.hs.gw.service.fldr.dao;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.MessageConst;
import com.hs.gw.service.fldr.consts.FldrCid;
import com.hs.gw.service.fldr.consts.FldrConst;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.ArrayList;

import org.apache.log4j.Logger;

public class AnsiFolderDAO
    implements FolderDAOIF, MessageConst, FldrCid, FldrConst
{

    static Logger logger;

    public AnsiFolderDAO()
    {
    }

    /**
     * Adds 10 to SIBSEQ of every folder with the same parent and owner whose sequence is above
     * prevSibSeq, which opens a gap after it. With siblings at 10, 20, 30 and prevSibSeq 10, the
     * rows become 10, 30, 40, so sequence 20 is free.
     */
    public int expandWidth(HS_ID parFldrID, HS_ID ownerID, IntHolder prevSibSeq, TManagerIF tMgr)
    {
        int retVal = 0;
        StringBuffer sql = new StringBuffer();
        ArrayList varList = new ArrayList();
        sql.append("update FOLDER set SIBSEQ = SIBSEQ + ").append(10).append(" where PARFLDRID = ? and SIBSEQ > ? and ownerid = ?");
        varList.add(parFldrID.toString());
        varList.add(new Integer(prevSibSeq.getValue()));
        varList.add(ownerID.toString());
        if(logger.isDebugEnabled())
        {
            logger.debug((new StringBuffer()).append("[FLDR]***-->(FolderDAO.expandWidth) QUERY[").append(sql.toString()).append("]").toString());
            for(int i = 0; i < varList.size(); i++)
                logger.debug((new StringBuffer()).append(" Param [").append(i).append("]:").append(varList.get(i).toString()).toString());

        }
        retVal = tMgr.addTransaction(sql.toString(), varList);
        return retVal;
    }

    public int delBookmark(TManagerIF tMgr, byte oType, HS_ID oID)
    {
        String sql = null;
        ArrayList varList = new ArrayList();
        // The owner type goes into the text as a quoted char literal and only the owner ID is
        // bound, so the SQL string differs per owner type.
        sql = (new StringBuffer()).append(" delete from FOLDER f ").append(" where f.OWNERTYPE = '").append((char)oType).append("' ").append("\t      and f.OWNERID = ? ").append("       and f.APPLID = ").append(3).append("       and f.APPLID <> ").append(2).toString();
        varList.add(oID.toString());
        return tMgr.addTransaction(sql, varList);
    }

    static  {
        logger = Logger.getLogger(AnsiFolderDAO.class);
    }
}
