/*
 * Informix implementation of the statistics DAO factory; each getter builds a new DAO on every
 * call and passes the department list straight to its constructor. Most statistics use
 * Informix-specific DAO classes. The whole-document and LDAP-send statistics both return
 * OracleElecDocTreatDAO, and the internal and general document statistics both return
 * OracleInternalDocTreatDAO. The 401 statistic uses AnsiKukbang401DAO, the same class as the
 * Oracle factory. The organisation and T/Manager getters take no department list.
 */
package com.hs.gw.statistics.dao.factory;

import com.hs.gw.org.dao.InformixOrgFindDAO;
import com.hs.gw.org.dao.OrgFindDAOIF;
import com.hs.gw.service.tmanager.dao.InformixTManagerDAO;
import com.hs.gw.service.tmanager.dao.TManagerDAOIF;
import com.hs.gw.statistics.dao.AnsiKukbang401DAO;
import com.hs.gw.statistics.dao.InformixApprElecCountDAO;
import com.hs.gw.statistics.dao.InformixApprElecImpossibleCountDAO;
import com.hs.gw.statistics.dao.InformixDocAvgTimeDAO;
import com.hs.gw.statistics.dao.InformixDocRecCountDAO;
import com.hs.gw.statistics.dao.InformixDocSendCountDAO;
import com.hs.gw.statistics.dao.InformixElecApprUseDAO;
import com.hs.gw.statistics.dao.InformixElecDocTreatDAO;
import com.hs.gw.statistics.dao.InformixPosApprCountDAO;
import com.hs.gw.statistics.dao.OracleElecDocTreatDAO;
import com.hs.gw.statistics.dao.OracleInternalDocTreatDAO;
import com.hs.gw.statistics.dao.PosApprCountDAOIF;
import com.hs.gw.statistics.dao.StatisticDAOIF;

import java.util.List;

public class InformixDAOFactory extends DAOFactory
{
    public InformixDAOFactory()
    {
        // Writes to standard output, not the log4j logger, whenever an instance is constructed.
        System.out.println("Current Position :: InformixDAOFactory");
    }

    /**
     * 설 명 : 조직에 대한 DAO를 생성하는 메소드
     */
    public OrgFindDAOIF getOrgFindDAO()
    {
        // getOrgFindDAO is not declared in DAOFactory, so a caller can only reach it through a
        // reference typed as this class.
        return new InformixOrgFindDAO();
    }
    
    /**
     * 설 명 : T/Manager DAO를 생성하는 메소드
     */
    public TManagerDAOIF getTManagerDAO()
    {
        // Implements the only abstract getter in DAOFactory that takes no department list.
        return new InformixTManagerDAO();
    }

    public StatisticDAOIF getAllDocTreatDAO(List depts)
    {
        // Served by the same class and arguments as getSugiInfoWithLDAPDAO below, so both
        // statistics come from one DAO type on Informix.
        return new OracleElecDocTreatDAO(depts);
    }

    public StatisticDAOIF getSugiInfoWithLDAPDAO(List depts)
    {
        return new OracleElecDocTreatDAO(depts);
    }

    public StatisticDAOIF getInternalDocInfoDAO(List depts)
    {
        // Shares its DAO class with getGeneralDocInfoDAO, so on Informix the internal and general
        // statistics use the same implementation.
        return new OracleInternalDocTreatDAO(depts);
    }
    
    public StatisticDAOIF getGeneralDocInfoDAO(List depts)
    {
        return new OracleInternalDocTreatDAO(depts);
    }

    public StatisticDAOIF getApprElecCountDAO(List depts)
    {
        // Nothing is cached; each call binds the caller's own department list to a fresh DAO.
        return new InformixApprElecCountDAO(depts);
    }

    public PosApprCountDAOIF getPosApprCountDAO(List depts)
    {
        // Returns the separate PosApprCountDAOIF type declared by the base class, not
        // StatisticDAOIF.
        return new InformixPosApprCountDAO(depts);
    }

    public StatisticDAOIF getDocSendCountDAO(List depts)
    {
        return new InformixDocSendCountDAO(depts);
    }

    public StatisticDAOIF getDocRecCountDAO(List depts)
    {
        return new InformixDocRecCountDAO(depts);
    }

    public StatisticDAOIF getDocAvgTimeDAO(List depts)
    {
        return new InformixDocAvgTimeDAO(depts);
    }

    public StatisticDAOIF getElecApprUseDAO(List depts)
    {
        return new InformixElecApprUseDAO(depts);
    }

    public StatisticDAOIF getElecDocTreatDAO(List depts)
    {
        return new InformixElecDocTreatDAO(depts);
    }
    
    public StatisticDAOIF getApprElecImpossibleCountDAO(List depts)
    {
        return new InformixApprElecImpossibleCountDAO(depts);
    }
    
    public StatisticDAOIF get401DAO(List depts)
    {
    	// The Oracle factory returns the same ANSI-named class, so this statistic has no
    	// Informix-specific DAO.
    	return new AnsiKukbang401DAO(depts);
    }

}
