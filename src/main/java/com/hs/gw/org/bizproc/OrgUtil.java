/*
 * Reads a user's status string through the org finder DAO obtained from DAOFactory and returns
 * whether it equals USR_STATUS_DELETED, logging the id and status at debug level.
 */
package com.hs.gw.org.bizproc;

import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.org.consts.DsConstants;
import com.hs.gw.org.dao.OrgFindDAOIF;
import com.hs.gw.service.tmanager.TManagerIF;

import org.apache.log4j.Logger;

public class OrgUtil {

    static Logger logger = Logger.getLogger(OrgUtil.class);

    public static boolean isThisUserDeleted(TManagerIF tm, HS_ID hsUserID){
        if(logger.isDebugEnabled()) logger.debug("[OrgUtil.isThisUserDeleted] START, hsUserID = " + hsUserID);
        OrgFindDAOIF  finder = DAOFactory.getDAOFactory().getOrgFindDAO();
        String status = finder.getUserStatus(tm, hsUserID);
        if(logger.isDebugEnabled()) logger.debug("[OrgUtil.isThisUserDeleted] END, status = " + status);
        // Calling equals on the constant yields false instead of an exception when the status is
        // null.
        return DsConstants.USR_STATUS_DELETED.equals(status);
    }
}
