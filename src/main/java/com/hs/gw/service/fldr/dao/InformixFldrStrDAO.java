/*
 * Queues a delete of a user's FLDRSTRUCTURE row for a folder when no FLDRAUTH entry grants that
 * user access. It uses the same authorization test as the FLDROFFSPRS version and returns the
 * result of addTransaction.
 */
package com.hs.gw.service.fldr.dao;

import com.hs.gw.common.HS_ID;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.ArrayList;

public class InformixFldrStrDAO extends AnsiFldrStrDAO {

    /**
     * 북마크 권한이 없는 경우는 삭제함
     */
    public String szSQLDeleteNoAuthBookmark = new StringBuffer()
                         .append("")
                         .append("\tdelete from FLDRSTRUCTURE  ")
                         .append(" where USERID = ? ")
                         .append("       and FLDRID = ? ")
                         .append("       and 'have auth' not in ")
                         .append(" ( select 'have auth' ")
                         .append("     from FLDRAUTH fa ")
                         .append("    where fa.FLDRID = ? ")
                         .append(" and fa.GRANTER <> '").append('3').append("' ")
                         .append(" and (  (fa.AUTHUNIT = '").append('1').append("') ")
                         .append("     or (fa.AUTHUNIT = '").append('2').append("' and fa.AUTHPERSON = ? ) ")
                         .append("     or (fa.AUTHUNIT = '").append('3').append("' and fa.AUTHPERSON = ? ) ")
                         .append("     or (fa.AUTHUNIT = '").append('4').append("' and fa.AUTHPERSON ")
                         .append(" in (select lpad(rel_id,10,'0')||lpad(auth_num,10,'0')  ")
                         .append("       from usr_auth ua ")
                         .append("       where user_id = ? ) ) ) ) ")
                         .toString();

    public int deleteNoAuthBookmark(HS_ID hsUserID, HS_ID hsDeptID, HS_ID hsFldrID, TManagerIF tm) {
        String szSql = szSQLDeleteNoAuthBookmark ;

        ArrayList parm = new ArrayList();

        // The six values follow the placeholder order: row user, row folder, FLDRAUTH folder,
        // department for unit '2', user for unit '3' and the usr_auth user_id.
        parm.add(hsUserID.toString());
        parm.add(hsFldrID.toString());
        parm.add(hsFldrID.toString());
        parm.add(hsDeptID.toString());
        parm.add(hsUserID.toString());
        // The usr_auth lookup uses the user ID text from index 11 onward.
        parm.add(hsUserID.toString().substring(11));

        return  tm.addTransaction(szSql, parm);
    }
}
