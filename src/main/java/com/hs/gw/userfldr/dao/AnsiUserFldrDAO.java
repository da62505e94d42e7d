/*
 * Deletes USERDOCUMENT rows by DOCINFOID through the shared transaction manager. The SQL and its
 * one bound value are passed to TManagerIF.addTransaction, and its int return code is handed back
 * unchanged.
 */
package com.hs.gw.userfldr.dao;

import com.hs.gw.common.HS_ID;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.ArrayList;

import org.apache.log4j.Logger;

/**	
 *  User Folder Table Update DAO
 **/

public class AnsiUserFldrDAO implements UserFldrDAOIF {

	static Logger logger = Logger.getLogger(AnsiUserFldrDAO.class);

    /** 
     *  delte UserDocument   
     */
    public int deleteUserDocument(TManagerIF tm, HS_ID hsDocInfoID) {
        int rc = 0;
        if (logger.isDebugEnabled())
            logger.debug("[AnsiUserFldrDAO] (UserFldrDAO.delteUserDocument) deleteUserDocument is Start");

        // 구문 작성
        StringBuffer sbSql = new StringBuffer();

        sbSql.append(" delete from userDocument ");
        sbSql.append(" where DOCINFOID = ? ");

        // The list order must match the order of the ? placeholders; here the single entry binds
        // DOCINFOID.
        ArrayList param = new ArrayList(1);

        param.add(hsDocInfoID.toString());

        // Debug output prints the SQL and then each bound value with its index.
        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuffer().append("[USERFLDR] (UserFldrDAO.delteUserDocument) QUERY[").append(sbSql.toString()).append("]").toString());
            for (int i = 0; i < param.size(); i++) {
                logger.debug(new StringBuffer().append(" Param [").append(i).append("]:").append(param.get(i).toString()).toString());
            }
        }

        // Transaction
        rc = tm.addTransaction(sbSql.toString(), param);

        return rc;
    }
}
