package com.hs.gw.org.bizproc;

import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.org.consts.DsConstants;
import com.hs.gw.org.dao.OrgFindDAOIF;
import com.hs.gw.service.tmanager.TManagerIF;

import org.apache.log4j.Logger;

public class OrgUtil {

    /**
     * Filled in on first use through loadClass so the logger is keyed to this class name; a
     * missing class becomes an Error, which a static initializer is allowed to throw.
     */
    static Class orgUtilClass;
    static Logger logger = Logger.getLogger(orgUtilClass==null ?
      (orgUtilClass = loadClass("com.hs.gw.org.bizproc.OrgUtil")) : orgUtilClass);

    public static boolean isThisUserDeleted(TManagerIF tm, HS_ID hsUserID){
        if(logger.isDebugEnabled()) logger.debug("[OrgUtil.isThisUserDeleted] START, hsUserID = " + hsUserID);
        OrgFindDAOIF  finder = DAOFactory.getDAOFactory().getOrgFindDAO();
        String status = finder.getUserStatus(tm, hsUserID);
        if(logger.isDebugEnabled()) logger.debug("[OrgUtil.isThisUserDeleted] END, status = " + status);
        // Constant first, so a null status reads as not deleted instead of throwing.
        return DsConstants.USR_STATUS_DELETED.equals(status);
    }

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
