/*
 * Abstract factory that hands out statistics DAOs bound to a department list, plus a T/Manager
 * DAO, with one concrete subclass per database. One static instance is shared: getDAOFactory
 * builds it lazily from DAOUtil.getDatabaseType() on the first call, unless setDAOFactory has
 * already installed one. Later calls return that instance until setDAOFactory replaces it.
 */
package com.hs.gw.statistics.dao.factory;

import com.hs.gw.common.CommonConst;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.service.tmanager.dao.TManagerDAOIF;
import com.hs.gw.statistics.dao.PosApprCountDAOIF;
import com.hs.gw.statistics.dao.StatisticDAOIF;

import java.util.List;

import org.apache.log4j.Logger;

public abstract class DAOFactory
    implements CommonConst
{
    static Logger logger = Logger.getLogger(DAOFactory.class);
    /**
     * Shared instance; null until setDAOFactory or the first successful getDAOFactory call fills
     * it.
     */
    private static DAOFactory factory = null;

    public abstract StatisticDAOIF getApprElecCountDAO(List depts);

    public abstract PosApprCountDAOIF getPosApprCountDAO(List depts);

    public abstract StatisticDAOIF getDocSendCountDAO(List depts);

    public abstract StatisticDAOIF getDocRecCountDAO(List depts);

    public abstract StatisticDAOIF getDocAvgTimeDAO(List depts);

    public abstract StatisticDAOIF getElecApprUseDAO(List depts);

    public abstract StatisticDAOIF getElecDocTreatDAO(List depts);

    public abstract StatisticDAOIF getAllDocTreatDAO(List depts);

    public abstract StatisticDAOIF getSugiInfoWithLDAPDAO(List depts);

    public abstract StatisticDAOIF getInternalDocInfoDAO(List depts);

    public abstract StatisticDAOIF getGeneralDocInfoDAO(List depts);

    public abstract StatisticDAOIF getApprElecImpossibleCountDAO(List depts);

    public abstract StatisticDAOIF get401DAO(List depts);

    public abstract TManagerDAOIF getTManagerDAO();

    /**
     * Replaces the shared instance outright; passing null makes the next getDAOFactory call choose
     * again from the database type.
     */
    public static void setDAOFactory(DAOFactory externalfactory)
    {
        DAOFactory.factory = externalfactory;
    }

    public static DAOFactory getDAOFactory()
    {
        if (factory == null) 
        {
            // Type code 1 selects the Oracle factory and 3 the Informix one; any other code falls
            // to the error branch.
            switch (DAOUtil.getDatabaseType()) {
            case 1: // Oracle
                factory = new OracleDAOFactory();   break;
            case 3: // Informix
                factory = new InformixDAOFactory(); break;
            default:
                // Returns null without caching anything, so callers must check for null, and each
                // later call repeats the lookup.
                logger.error("[COMMON] DAOFactory Initialization Fail. (Wrong DBType)");  return null;
            }
        }
        return factory;
    }
}
