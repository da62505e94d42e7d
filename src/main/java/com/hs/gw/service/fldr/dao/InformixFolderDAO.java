/*
 * Queues a delete of one owner's FOLDER rows whose APPLID is 3. The owner type goes into the SQL
 * as a one-character literal, and the owner ID is bound.
 */
package com.hs.gw.service.fldr.dao;

import com.hs.gw.common.HS_ID;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.ArrayList;

public class InformixFolderDAO extends AnsiFolderDAO {

    /**
     * @param cOwnerType
     * @param hsOwnerID
     * @return int
     */
    public int delBookmark(TManagerIF tm, byte cOwnerType, HS_ID hsOwnerID) {
        String szSql = null;
        ArrayList parm = new ArrayList();

        // The byte is cast to char before it is appended, so a value of 65 produces the literal
        // 'A'.
        szSql = new StringBuffer()
                                .append(" delete from FOLDER  ")
                                .append("where OWNERTYPE = '")
                                .append((char)cOwnerType)
                                .append("' ")
                                .append("\t      and OWNERID = ? ")
                                .append("       and APPLID = ").append(3)
                                .append("       and APPLID <> ").append(2)
                                .toString();
        // A null owner ID is bound as SQL NULL, and OWNERID = NULL matches no row.
        parm.add(hsOwnerID == null ? null : hsOwnerID.toString());

        return tm.addTransaction(szSql, parm);
    }


}
