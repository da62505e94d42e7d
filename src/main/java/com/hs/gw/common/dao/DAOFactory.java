/*
 * Abstract factory that hands out one DAO per data-access interface, with a concrete subclass per
 * database type deciding which classes back them. A single static instance serves the process.
 * getDAOFactory builds it on first use from DAOUtil.getDatabaseType(), unless setDAOFactory has
 * already installed one, and returns that same object afterwards. Callers such as DAO.executeDAO
 * reach a DAO through getDAOFactory() followed by a typed getter. Of the instance getters only
 * getCriticalAreaDAO has a body here, and the rest are left to the subclass.
 */
package com.hs.gw.common.dao;

import com.hs.gw.appr.dao.ApprDAOIF;
import com.hs.gw.appr.dao.ApprFindDAOIF;
import com.hs.gw.cabinet.bizunit.dao.BizUnit2DAOIF;
import com.hs.gw.cabinet.bizunit.dao.BizUnit2FindDAOIF;
import com.hs.gw.cabinet.bizunit.dao.BizUnitDAOIF;
import com.hs.gw.cabinet.bizunit.dao.BizUnitFindDAOIF;
import com.hs.gw.cabinet.bizunit.dao.BizUnitUserFindDAOIF;
import com.hs.gw.cabinet.fldr.dao.ApprFldrDAOIF;
import com.hs.gw.cabinet.fldr.dao.ApprFldrFindDAOIF;
import com.hs.gw.cabinet.fldr.dao.ApprFldrHistoryFindDAOIF;
import com.hs.gw.cabinet.report.dao.AFldrRecordFindDAOIF;
import com.hs.gw.cabinet.report.dao.AFldrRecordHistFindDAOIF;
import com.hs.gw.cabinet.report.dao.ApprovalRecordFindDAOIF;
import com.hs.gw.cabinet.report.dao.ApprovalRecordHistDAOIF;
import com.hs.gw.cabinet.report.dao.AttachFileFindDAOIF;
import com.hs.gw.cabinet.report.dao.BroadRecordFindDAOIF;
import com.hs.gw.cabinet.report.dao.ReportSummayFindDAOIF;
import com.hs.gw.cabinet.report.dao.SpecialListFindDAOIF;
import com.hs.gw.cabinet.report.dao.TransferDelayFindDAOIF;
import com.hs.gw.common.CommonConst;
import com.hs.gw.common.criticalarea.dao.AnsiCriticalAreaDAO;
import com.hs.gw.common.criticalarea.dao.CriticalAreaDAOIF;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.form.dao.FormDAOIF;
import com.hs.gw.importer.dao.DocBoxFindDAOIF;
import com.hs.gw.linkage.dao.DistFindDAOIF;
import com.hs.gw.linkage.dao.DocApprovalFindDAOIF;
import com.hs.gw.linkage.dao.DochistApprovalFindDAOIF;
import com.hs.gw.linkage.dao.GfileFldrFindDAOIF;
import com.hs.gw.linkage.dao.GfilehistFldrFindDAOIF;
import com.hs.gw.linkage.dao.PageAttachfileFindDAOIF;
import com.hs.gw.linkage.dao.ProdSummaryFindDAOIF;
import com.hs.gw.linkage.dao.ReportDetailFindDAOIF;
import com.hs.gw.linkage.dao.ReportMngDAOIF;
import com.hs.gw.linkage.dao.ReportReturnFindDAOIF;
import com.hs.gw.linkage.dao.SprecordFindDAOIF;
import com.hs.gw.linkage.dao.TransferDelayListFindDAOIF;
import com.hs.gw.org.dao.Ldif2oraDAOIF;
import com.hs.gw.org.dao.Ldif2oraFindDAOIF;
import com.hs.gw.org.dao.OrgFindDAOIF;
import com.hs.gw.reply.dao.ReplyAssignDAOIF;
import com.hs.gw.reply.dao.ReplyAssignFindDAOIF;
import com.hs.gw.send.dao.SendDAOIF;
import com.hs.gw.send.dao.SendFindDAOIF;
import com.hs.gw.service.fldr.dao.ApplFldrFindDAOIF;
import com.hs.gw.service.fldr.dao.DocFindDAOIF;
import com.hs.gw.service.fldr.dao.DocMbrDAOIF;
import com.hs.gw.service.fldr.dao.DocumentDAOIF;
import com.hs.gw.service.fldr.dao.FldrAuthDAOIF;
import com.hs.gw.service.fldr.dao.FldrFindDAOIF;
import com.hs.gw.service.fldr.dao.FldrMbrDAOIF;
import com.hs.gw.service.fldr.dao.FldrOffsDAOIF;
import com.hs.gw.service.fldr.dao.FldrStrDAOIF;
import com.hs.gw.service.fldr.dao.FolderDAOIF;
import com.hs.gw.service.idmgr.IDMgrDAOIF;
import com.hs.gw.service.pagemgr.dao.PageDAOIF;
import com.hs.gw.service.tmanager.dao.TManagerDAOIF;
import com.hs.gw.service.zipcode.dao.ZipCodeFindDAOIF;
import com.hs.gw.statistics.dao.PosApprCountDAOIF;
import com.hs.gw.statistics.dao.StatisticDAOIF;
import com.hs.gw.userfldr.dao.UserFldrDAOIF;
import com.hs.gw.userfldr.dao.UserFldrFindDAOIF;
import com.hs.gw.util.errlog.dao.ErrorLogDAOIF;
import com.hs.gw.xqueue.dao.ExchangeDAOIF;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * 문 서 명 : DAOFactory<br/>
 * 설    명 : 데이터베이스 종류에 맞는 DAO 를 생성한다.<br/>
 */
public abstract class DAOFactory implements CommonConst{
	/**
	 * Used only by getDAOFactory, to log a database type that matches no case.
	 */
	static Logger logger = Logger
			.getLogger(DAOFactory.class);

	/**
	 * Process-wide instance shared by getDAOFactory and setDAOFactory; it is null until the first
	 * successful selection or an explicit set.
	 */
	private static DAOFactory factory = null;

	/**
	 * Each getter returns an interface type, so callers never depend on the database-specific
	 * class a subclass picks; whether a call returns the same object or a new one is the
	 * subclass's choice.
	 */
	public abstract FolderDAOIF getFolderDAO();

	public abstract FldrStrDAOIF getFldrStrDAO();

	public abstract FldrAuthDAOIF getFldrAuthDAO();
	
	public abstract FldrOffsDAOIF getFldrOffsDAO();	

	public abstract FldrFindDAOIF getFldrFindDAO();
	
	public abstract ApplFldrFindDAOIF getApplFldrFindDAO();
	
	public abstract FldrMbrDAOIF getFldrMbrDAO();

	public abstract DocMbrDAOIF getDocMbrDAO();
	
	public abstract DocFindDAOIF getDocFindDAO();
	
	public abstract DocumentDAOIF getDocumentDAO();

	/**
	 * The approval, business-unit and approval-folder getters follow the same pattern: they take
	 * no arguments and every one must be implemented by each concrete factory.
	 */
	public abstract ApprFindDAOIF getApprFindDAO();
	
	public abstract BizUnitDAOIF getBizUnitDAO();
	
	public abstract BizUnit2DAOIF getBizUnit2DAO();
	
	public abstract BizUnitFindDAOIF getBizUnitFindDAO();		
	
	public abstract BizUnitUserFindDAOIF getBizUnitUserFindDAO();
	
	public abstract BizUnit2FindDAOIF getBizUnit2FindDAO();
	
	public abstract ApprFldrDAOIF getApprFldrDAO();
		
	public abstract ApprDAOIF getApprDAO();		
	
	public abstract ApprFldrFindDAOIF getApprFldrFindDAO();
	
	public abstract FormDAOIF getFormDAO();
	
	public abstract PageDAOIF getPageDAO();
	
	public abstract SendFindDAOIF getSendFindDAO();
	
	public abstract SendDAOIF getSendDAO();	
	
	/**
	 * DAO.executeDAO uses this getter to look up a department's server ID before routing a call.
	 */
	public abstract OrgFindDAOIF getOrgFindDAO();	
	
	public abstract ApprFldrHistoryFindDAOIF getApprFldrHistoryFindDAO();
	
	public abstract UserFldrDAOIF getUserFldrDAO();
	
	public abstract UserFldrFindDAOIF getUserFldrFindDAO();
	
	public abstract ReplyAssignFindDAOIF getReplyAssignFindDAO();
	
	public abstract ReplyAssignDAOIF getReplyAssignDAO();	
	
	// A_FLDR_RECORD 

	public abstract AFldrRecordFindDAOIF getAFldrRecordFindDAO();
	
	public abstract AFldrRecordHistFindDAOIF getAFldrRecordHistFindDAO();
	
	// APPR_RECORD 

	public abstract ApprovalRecordFindDAOIF getApprovalRecordFindDAO();	
	
	public abstract ApprovalRecordHistDAOIF getApprovalRecordHistDAO();
	
	public abstract AttachFileFindDAOIF getAttachFileFindDAO();
	
	public abstract BroadRecordFindDAOIF getBroadRecordFindDAO();	
	
	public abstract ReportSummayFindDAOIF getReportSummayFindDAO();
	
	public abstract SpecialListFindDAOIF getSpecialListFindDAO();
	
	public abstract TransferDelayFindDAOIF getTransferDelayFindDAO();
	
	public abstract ZipCodeFindDAOIF getZipCodeFindDAOIF();
	
	public abstract ExchangeDAOIF getExchangeDAO();
	
	public abstract DocBoxFindDAOIF getDocBoxFindDAO();

	public abstract ReportMngDAOIF getReportMngDAOIF();	
	
	public abstract IDMgrDAOIF getIDMgrDAO();
	
	/**
	 * Unlike the other getters, the statistics getters take a List of parameters that is passed to
	 * the subclass; all of them except getPosApprCountDAO return the common StatisticDAOIF type.
	 */
	public abstract StatisticDAOIF getApprElecCountDAO(List inParam);
	
	public abstract PosApprCountDAOIF getPosApprCountDAO(List inParam);
	
	public abstract StatisticDAOIF getDocSendCountDAO(List inParam);
	
	public abstract StatisticDAOIF getDocRecCountDAO(List inParam);

	public abstract StatisticDAOIF getDocAvgTimeDAO(List inParam);
	
	public abstract StatisticDAOIF getElecApprUseDAO(List inParam);
	
	public abstract StatisticDAOIF getElecDocTreatDAO(List inParam);

	public abstract StatisticDAOIF getAllDocTreatDAO(List inParam);
	
	public abstract StatisticDAOIF getSugiInfoWithLDAPDAO(List inParam);

	public abstract StatisticDAOIF getInternalDocInfoDAO(List inParam);
	
	public abstract StatisticDAOIF getGeneralDocInfoDAO(List inParam);

	public abstract StatisticDAOIF getApprElecImpossibleCountDAO(List inParam);	

	/**
	 * Getters from here through getTransferDealyListFindDAO return interfaces from the linkage
	 * package, all of them find DAOs taking no arguments.
	 */
	public abstract DistFindDAOIF getDistFindDAO();
	
	public abstract DocApprovalFindDAOIF getDocApprovalFindDAO();	
	
	public abstract DochistApprovalFindDAOIF getDochistApprovalFindDAO();
	
	public abstract GfileFldrFindDAOIF getGfileFldrFindDAO();
	
	public abstract GfilehistFldrFindDAOIF getGfilehistFldrFindDAO();
	
	public abstract PageAttachfileFindDAOIF getPageAttachfileFindDAO();		
	
	public abstract SprecordFindDAOIF getSprecordFindDAO();
	
	public abstract ProdSummaryFindDAOIF getProdSummaryFindDAO();
	
	public abstract ReportReturnFindDAOIF getReportReturnFindDAO();
	
	public abstract ReportDetailFindDAOIF getReportDetailFindDAO();
	
	public abstract TransferDelayListFindDAOIF getTransferDealyListFindDAO();
	
	public abstract TManagerDAOIF getTManagerDAO();	
	
	public abstract Ldif2oraDAOIF getLdif2oraDAO();
	
	public abstract Ldif2oraFindDAOIF getLdif2oraFindDAO();
	
	public abstract ErrorLogDAOIF getErrorLogDAO();
	
	/**
	 * The only concrete getter: each call returns a new AnsiCriticalAreaDAO whatever the database
	 * type; because it is not final, a subclass may override it.
	 */
	public CriticalAreaDAOIF getCriticalAreaDAO() {
		return new AnsiCriticalAreaDAO();
	}
			
	/**
	 * Replaces the shared instance outright, even after a selection has been made; passing null
	 * makes the next getDAOFactory call select by database type again.
	 */
	public static void setDAOFactory(DAOFactory externalfactory) {
		factory = externalfactory;
	}

	/**
	 * Selection happens only while factory is null, so an instance installed by setDAOFactory is
	 * never replaced here.
	 */
	public static DAOFactory getDAOFactory() {
		if (factory == null) {
			// database type: 1 = Oracle, 3 = Informix, 4 = ANSI
			switch (DAOUtil.getDatabaseType()) {
			// Example: a database type of 4 builds an AnsiDAOFactory, stores it in factory and
			// returns that same object on this call and on every later call.
			case 1:
				factory = new OracleDAOFactory();
				break;
			case 3:
				factory = new InformixDAOFactory();
				break;
			case 4:
				factory = new AnsiDAOFactory();
				break;					
			default:
				// An unknown type returns null and leaves factory unset, so each later call
				// repeats the check. A caller such as DAO.executeDAO then hits a
				// NullPointerException on its getter call, which that method turns into 3000.
				logger.error("[COMMON] DAOFactory Initialization Fail. (Wrong DBType)");
				return null;
			}
		}

		// Returns the cached or newly built instance, and the same object serves every caller
		// until setDAOFactory replaces it.
		return factory;
	}
}
