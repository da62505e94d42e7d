/*
 * Returns the assigned drmDao when set, otherwise a new OracleDrmDAOImpl on every call.
 */
package com.hs.gw.service.drm;

import com.hs.gw.service.drm.dao.OracleDrmDAOImpl;

public class DrmDAOFactory {
    public static DrmDAOIF drmDao = null;

    public static DrmDAOIF getInstance() {

        if (drmDao != null) return drmDao;

        return new OracleDrmDAOImpl();
    }
}
