/*
 * Oracle implementation of the statistics DAO factory, chosen by DAOFactory.getDAOFactory when the
 * database type code is 1. Each getter constructs a new DAO on every call and hands it the
 * department list unchanged. Unlike the Informix factory, each statistic here has its own class,
 * so the whole-document, LDAP-send and general-document statistics use distinct DAOs. The 401
 * statistic shares AnsiKukbang401DAO with the Informix factory, and the organisation and T/Manager
 * getters need no department list.
 */
package com.hs.gw.statistics.dao.factory;

import com.hs.gw.org.dao.OracleOrgFindDAO;
import com.hs.gw.org.dao.OrgFindDAOIF;
import com.hs.gw.service.tmanager.dao.OracleTManagerDAO;
import com.hs.gw.service.tmanager.dao.TManagerDAOIF;
import com.hs.gw.statistics.dao.AnsiKukbang401DAO;
import com.hs.gw.statistics.dao.OracleAllDocTreatDAO;
import com.hs.gw.statistics.dao.OracleApprElecCountDAO;
import com.hs.gw.statistics.dao.OracleApprElecImpossibleCountDAO;
import com.hs.gw.statistics.dao.OracleDocAvgTimeDAO;
import com.hs.gw.statistics.dao.OracleDocRecCountDAO;
import com.hs.gw.statistics.dao.OracleDocSendCountDAO;
import com.hs.gw.statistics.dao.OracleElecApprUseDAO;
import com.hs.gw.statistics.dao.OracleElecDocTreatDAO;
import com.hs.gw.statistics.dao.OracleGeneralStatisticsDocDAO;
import com.hs.gw.statistics.dao.OracleInternalDocTreatDAO;
import com.hs.gw.statistics.dao.OraclePosApprCountDAO;
import com.hs.gw.statistics.dao.OracleSugiInfoWithLDAPDAO;
import com.hs.gw.statistics.dao.PosApprCountDAOIF;
import com.hs.gw.statistics.dao.StatisticDAOIF;

import java.util.List;

public class OracleDAOFactory  extends DAOFactory
{
    public OracleDAOFactory()
    {
        // Writes to standard output, not the log4j logger, each time an instance is built.
        System.out.println("Current Position :: OracleDAOFactory");
    }

    /**
     * 설 명 : 조직에 대한 DAO를 생성하는 메소드
     */
    public OrgFindDAOIF getOrgFindDAO()
    {
        // Not declared in DAOFactory, so callers holding only the abstract type cannot reach it.
        return new OracleOrgFindDAO();
    }
    
    /**
     * 설 명 : T/Manager DAO를 생성하는 메소드
     */
    public TManagerDAOIF getTManagerDAO()
    {
        // The only abstract getter of the base class that takes no department list.
        return new OracleTManagerDAO();
    }

    public StatisticDAOIF getAllDocTreatDAO(List depts)
    {
        // Uses a dedicated class here, whereas the Informix factory answers this statistic with
        // OracleElecDocTreatDAO.
        return new OracleAllDocTreatDAO(depts);
    }

    public StatisticDAOIF getSugiInfoWithLDAPDAO(List depts)
    {
        // Uses its own class, whereas the Informix factory reuses the whole-document DAO for this
        // statistic.
        return new OracleSugiInfoWithLDAPDAO(depts);
    }

    public StatisticDAOIF getInternalDocInfoDAO(List depts)
    {
        // Internal documents use the same class on both databases.
        return new OracleInternalDocTreatDAO(depts);
    }
    
    public StatisticDAOIF getGeneralDocInfoDAO(List depts)
    {
        // Uses its own class, whereas the Informix factory reuses OracleInternalDocTreatDAO for
        // general documents.
        return new OracleGeneralStatisticsDocDAO(depts);
    }

    public StatisticDAOIF getApprElecCountDAO(List depts)
    {
        return new OracleApprElecCountDAO(depts);
    }

    public PosApprCountDAOIF getPosApprCountDAO(List depts)
    {
        // Returns PosApprCountDAOIF, as the base class declares, rather than StatisticDAOIF.
        return new OraclePosApprCountDAO(depts);
    }

    public StatisticDAOIF getDocSendCountDAO(List depts)
    {
        return new OracleDocSendCountDAO(depts);
    }

    public StatisticDAOIF getDocRecCountDAO(List depts)
    {
        return new OracleDocRecCountDAO(depts);
    }

    public StatisticDAOIF getDocAvgTimeDAO(List depts)
    {
        return new OracleDocAvgTimeDAO(depts);
    }

    public StatisticDAOIF getElecApprUseDAO(List depts)
    {
        return new OracleElecApprUseDAO(depts);
    }

    public StatisticDAOIF getElecDocTreatDAO(List depts)
    {
        return new OracleElecDocTreatDAO(depts);
    }
    
    public StatisticDAOIF getApprElecImpossibleCountDAO(List depts)
    {
        return new OracleApprElecImpossibleCountDAO(depts);
    }

    public StatisticDAOIF get401DAO(List depts)
    {
    	// Same ANSI-named DAO as the Informix factory returns for this statistic.
    	return new AnsiKukbang401DAO(depts);
    }
}
