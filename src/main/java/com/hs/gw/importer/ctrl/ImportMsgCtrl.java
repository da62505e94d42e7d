/*
 * Reassigns stored folders to a target owner in three chained steps: look up the target owner's
 * folder ID, replace the old folder ID with it, then commit through the transaction manager. Each
 * step runs only if the previous one returned 0, and the first nonzero code is logged and
 * returned.
 */
package com.hs.gw.importer.ctrl;

import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.log.EL;
import com.hs.gw.service.fldr.dao.FldrFindDAOIF;
import com.hs.gw.service.fldr.info.FldrInfo;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;

/** 保存されたフォルダを指定の所有者のフォルダに引き渡す
 */
public class ImportMsgCtrl
{
    static FldrFindDAOIF fldrFindDAO = DAOFactory.getDAOFactory().getFldrFindDAO();

    /** 引渡しフォルダを渡す際、データベースに保存時のフォルダIDを新フォルダIDで置き換え
     *
     * @param  fi
     * @param  hsTgtOwnerID
     * @return int
     */
    public int handOverFldrs(FldrInfo fi, HS_ID hsTgtOwnerID)
    {
        int rc = 0;
        TManagerIF tm = TManagerFactory.getInstance();
        // Empty holder that getFolderIDByOwnerApplYear fills, then passed on as the new folder ID.
        HS_ID hsTgtFldrID = new HS_ID();

        if ((rc = DAOFactory.getDAOFactory().getDocBoxFindDAO().getFolderIDByOwnerApplYear(fi,
                hsTgtOwnerID, hsTgtFldrID, tm)) == 0)
        {
            // Both DAO calls receive the same tm, and exeTransaction is called only after both
            // have returned 0.
            if ((rc = DAOFactory.getDAOFactory().getDocBoxFindDAO().modifyNewFldrIDByOldFldrID(fi,
                    hsTgtFldrID, tm)) == 0)
            {
                if ((rc = tm.exeTransaction()) != 0)
                {
                    // COMMITエラー
                    EL.DisplayErrorCode(rc, "tm.exeTransaction is failed",
                            "[ImportMsgCtrl] handOverFldrs");
                }
            }
            else
            {
                // フォルダIDの置き換えに失敗した
                EL.DisplayErrorCode(rc, "modifyNewFldrIDByOldFldrID() is failed",
                        "[ImportMsgCtrl] handOverFldrs");
            }
        }
        else
        {
            // 引渡し先のフォルダの取得に失敗した
            EL.DisplayErrorCode(rc, "getFolderIDByOwnerApplYear() is failed",
                    "[ImportMsgCtrl] handOverFldrs");
        }
        return rc;

    }
}
