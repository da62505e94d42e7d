/*
 * Maps each DAO interface used by the folder, approval, business-unit, cabinet report,
 * organization, statistics, exchange, linkage, reply and error-log modules to its Ansi-prefixed
 * class. Getters that return an object construct a fresh one on every call, so no DAO instance is
 * cached or shared between callers, and any state a DAO keeps lasts only while its caller holds
 * it. The statistics getters take a department list and hand it to the DAO constructor; every
 * other getter takes no arguments.
 */
package com.hs.gw.common.dao;

import com.hs.gw.appr.dao.AnsiApprDAO;
import com.hs.gw.appr.dao.AnsiApprFindDAO;
import com.hs.gw.appr.dao.ApprDAOIF;
import com.hs.gw.appr.dao.ApprFindDAOIF;
import com.hs.gw.cabinet.bizunit.dao.AnsiBizUnit2DAO;
import com.hs.gw.cabinet.bizunit.dao.AnsiBizUnit2FindDAO;
import com.hs.gw.cabinet.bizunit.dao.AnsiBizUnitDAO;
import com.hs.gw.cabinet.bizunit.dao.AnsiBizUnitFindDAO;
import com.hs.gw.cabinet.bizunit.dao.AnsiBizUnitUserFindDAO;
import com.hs.gw.cabinet.bizunit.dao.BizUnit2DAOIF;
import com.hs.gw.cabinet.bizunit.dao.BizUnit2FindDAOIF;
import com.hs.gw.cabinet.bizunit.dao.BizUnitDAOIF;
import com.hs.gw.cabinet.bizunit.dao.BizUnitFindDAOIF;
import com.hs.gw.cabinet.bizunit.dao.BizUnitUserFindDAOIF;
import com.hs.gw.cabinet.fldr.dao.AnsiApprFldrDAO;
import com.hs.gw.cabinet.fldr.dao.AnsiApprFldrFindDAO;
import com.hs.gw.cabinet.fldr.dao.AnsiApprFldrHistoryFindDAO;
import com.hs.gw.cabinet.fldr.dao.ApprFldrDAOIF;
import com.hs.gw.cabinet.fldr.dao.ApprFldrFindDAOIF;
import com.hs.gw.cabinet.fldr.dao.ApprFldrHistoryFindDAOIF;
import com.hs.gw.cabinet.report.dao.AFldrRecordFindDAOIF;
import com.hs.gw.cabinet.report.dao.AFldrRecordHistFindDAOIF;
import com.hs.gw.cabinet.report.dao.AnsiAFldrRecordFindDAO;
import com.hs.gw.cabinet.report.dao.AnsiAFldrRecordHistFindDAO;
import com.hs.gw.cabinet.report.dao.AnsiApprovalRecordFindDAO;
import com.hs.gw.cabinet.report.dao.AnsiApprovalRecordHistDAO;
import com.hs.gw.cabinet.report.dao.AnsiAttachFileFindDAO;
import com.hs.gw.cabinet.report.dao.AnsiBroadRecordFindDAO;
import com.hs.gw.cabinet.report.dao.AnsiReportSummayFindDAO;
import com.hs.gw.cabinet.report.dao.AnsiSpecialListFindDAO;
import com.hs.gw.cabinet.report.dao.AnsiTransferDelayFindDAO;
import com.hs.gw.cabinet.report.dao.ApprovalRecordFindDAOIF;
import com.hs.gw.cabinet.report.dao.ApprovalRecordHistDAOIF;
import com.hs.gw.cabinet.report.dao.AttachFileFindDAOIF;
import com.hs.gw.cabinet.report.dao.BroadRecordFindDAOIF;
import com.hs.gw.cabinet.report.dao.ReportSummayFindDAOIF;
import com.hs.gw.cabinet.report.dao.SpecialListFindDAOIF;
import com.hs.gw.cabinet.report.dao.TransferDelayFindDAOIF;
import com.hs.gw.form.dao.AnsiFormDAO;
import com.hs.gw.form.dao.FormDAOIF;
import com.hs.gw.importer.dao.AnsiDocBoxFindDAO;
import com.hs.gw.importer.dao.DocBoxFindDAOIF;
import com.hs.gw.linkage.dao.AnsiDistFindDAO;
import com.hs.gw.linkage.dao.AnsiDocApprovalFindDAO;
import com.hs.gw.linkage.dao.AnsiDochistApprovalFindDAO;
import com.hs.gw.linkage.dao.AnsiGfileFldrFindDAO;
import com.hs.gw.linkage.dao.AnsiGfilehistFldrFindDAO;
import com.hs.gw.linkage.dao.AnsiPageAttachfileFindDAO;
import com.hs.gw.linkage.dao.AnsiProdSummaryFindDAO;
import com.hs.gw.linkage.dao.AnsiReportDetailFindDAO;
import com.hs.gw.linkage.dao.AnsiReportMngDAO;
import com.hs.gw.linkage.dao.AnsiReportReturnFindDAO;
import com.hs.gw.linkage.dao.AnsiSprecordFindDAO;
import com.hs.gw.linkage.dao.AnsiTransferDelayListFindDAO;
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
import com.hs.gw.org.dao.AnsiLdif2oraDAO;
import com.hs.gw.org.dao.AnsiLdif2oraFindDAO;
import com.hs.gw.org.dao.AnsiOrgFindDAO;
import com.hs.gw.org.dao.Ldif2oraDAOIF;
import com.hs.gw.org.dao.Ldif2oraFindDAOIF;
import com.hs.gw.org.dao.OrgFindDAOIF;
import com.hs.gw.reply.dao.AnsiReplyAssignDAO;
import com.hs.gw.reply.dao.AnsiReplyAssignFindDAO;
import com.hs.gw.reply.dao.ReplyAssignDAOIF;
import com.hs.gw.reply.dao.ReplyAssignFindDAOIF;
import com.hs.gw.send.dao.AnsiSendDAO;
import com.hs.gw.send.dao.AnsiSendFindDAO;
import com.hs.gw.send.dao.SendDAOIF;
import com.hs.gw.send.dao.SendFindDAOIF;
import com.hs.gw.service.fldr.dao.AnsiDocFindDAO;
import com.hs.gw.service.fldr.dao.AnsiDocMbrDAO;
import com.hs.gw.service.fldr.dao.AnsiDocumentDAO;
import com.hs.gw.service.fldr.dao.AnsiFldrAuthDAO;
import com.hs.gw.service.fldr.dao.AnsiFldrFindDAO;
import com.hs.gw.service.fldr.dao.AnsiFldrMbrDAO;
import com.hs.gw.service.fldr.dao.AnsiFldrOffsDAO;
import com.hs.gw.service.fldr.dao.AnsiFldrStrDAO;
import com.hs.gw.service.fldr.dao.AnsiFolderDAO;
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
import com.hs.gw.service.idmgr.AnsiIDMgrDAO;
import com.hs.gw.service.idmgr.IDMgrDAOIF;
import com.hs.gw.service.idmgr.dao.IDUsageDAOIF;
import com.hs.gw.service.pagemgr.dao.AnsiPageDAO;
import com.hs.gw.service.pagemgr.dao.PageDAOIF;
import com.hs.gw.service.tmanager.dao.AnsiTManagerDAO;
import com.hs.gw.service.tmanager.dao.TManagerDAOIF;
import com.hs.gw.service.zipcode.dao.AnsiZipCodeFindDAO;
import com.hs.gw.service.zipcode.dao.ZipCodeFindDAOIF;
import com.hs.gw.statistics.dao.AnsiAllDocTreatDAO;
import com.hs.gw.statistics.dao.AnsiApprElecCountDAO;
import com.hs.gw.statistics.dao.AnsiApprElecImpossibleCountDAO;
import com.hs.gw.statistics.dao.AnsiDocAvgTimeDAO;
import com.hs.gw.statistics.dao.AnsiDocRecCountDAO;
import com.hs.gw.statistics.dao.AnsiDocSendCountDAO;
import com.hs.gw.statistics.dao.AnsiElecApprUseDAO;
import com.hs.gw.statistics.dao.AnsiElecDocTreatDAO;
import com.hs.gw.statistics.dao.AnsiGenenalStatisticsDAO;
import com.hs.gw.statistics.dao.AnsiInternalDocTreatDAO;
import com.hs.gw.statistics.dao.AnsiPosApprCountDAO;
import com.hs.gw.statistics.dao.AnsiSugiInfoWithLDAP;
import com.hs.gw.statistics.dao.PosApprCountDAOIF;
import com.hs.gw.statistics.dao.StatisticDAOIF;
import com.hs.gw.userfldr.dao.AnsiUserFldrDAO;
import com.hs.gw.userfldr.dao.AnsiUserFldrFindDAO;
import com.hs.gw.userfldr.dao.UserFldrDAOIF;
import com.hs.gw.userfldr.dao.UserFldrFindDAOIF;
import com.hs.gw.util.errlog.dao.AnsiErrorLogDAO;
import com.hs.gw.util.errlog.dao.ErrorLogDAOIF;
import com.hs.gw.xqueue.dao.AnsiExchangeDAO;
import com.hs.gw.xqueue.dao.ExchangeDAOIF;

import java.util.List;

/**
 * DAOFactory의 ANSI SQL
 */
public class AnsiDAOFactory extends DAOFactory {
	/**
	 * Holds no fields, so a default-constructed factory is fully usable and no setup call has to
	 * come before any getter.
	 */
	public AnsiDAOFactory() {
	}

	/**
	 * Folder-service getters are typed by interface, so callers never depend on the Ansi class,
	 * and replacing the returned class only requires it to implement the same interface.
	 */
	public FolderDAOIF getFolderDAO() {
		return new AnsiFolderDAO();
	}

	public FldrStrDAOIF getFldrStrDAO() {
		return new AnsiFldrStrDAO();
	}

	public FldrAuthDAOIF getFldrAuthDAO() {
		return new AnsiFldrAuthDAO();
	}

	public FldrOffsDAOIF getFldrOffsDAO() {
		return new AnsiFldrOffsDAO();
	}

	public FldrFindDAOIF getFldrFindDAO() {
		return new AnsiFldrFindDAO();
	}

	/**
	 * Builds the same class as getFldrFindDAO, so AnsiFldrFindDAO must implement both
	 * FldrFindDAOIF and ApplFldrFindDAOIF; a change to that class affects both lookups, though
	 * each call still yields its own instance.
	 */
	public ApplFldrFindDAOIF getApplFldrFindDAO() {
		return new AnsiFldrFindDAO();
	}

	public FldrMbrDAOIF getFldrMbrDAO() {
		return new AnsiFldrMbrDAO();
	}

	public DocMbrDAOIF getDocMbrDAO() {
		return new AnsiDocMbrDAO();
	}

	public DocFindDAOIF getDocFindDAO() {
		return new AnsiDocFindDAO();
	}

	public DocumentDAOIF getDocumentDAO() {
		return new AnsiDocumentDAO();
	}

	/**
	 * Approval writing and finding come from two separate classes; a caller that needs both gets
	 * two independent objects.
	 */
	public ApprDAOIF getApprDAO() {
		return new AnsiApprDAO();
	}

	public ApprFindDAOIF getApprFindDAO() {
		return new AnsiApprFindDAO();
	}

	public IDMgrDAOIF getIDMgrDAO() {
		return new AnsiIDMgrDAO();
	}

	public FormDAOIF getFormDAO() {
		return new AnsiFormDAO();
	}

	/**
	 * The business-unit getters each pair an interface with the Ansi class of matching name; the
	 * BizUnit2 getters return distinct classes rather than reusing the plain business-unit ones.
	 */
	public BizUnitFindDAOIF getBizUnitFindDAO() {
		return new AnsiBizUnitFindDAO();
	}

	public BizUnitUserFindDAOIF getBizUnitUserFindDAO() {
		return new AnsiBizUnitUserFindDAO();
	}

	public BizUnit2FindDAOIF getBizUnit2FindDAO() {
		return new AnsiBizUnit2FindDAO();
	}

	public BizUnitDAOIF getBizUnitDAO() {
		return new AnsiBizUnitDAO();
	}

	public BizUnit2DAOIF getBizUnit2DAO() {
		return new AnsiBizUnit2DAO();
	}

	public PageDAOIF getPageDAO() {
		return new AnsiPageDAO();
	}

	/**
	 * Cabinet folder access is split three ways, into a writer, a current finder and a history
	 * finder, each a new object per call.
	 */
	public ApprFldrDAOIF getApprFldrDAO() {
		return new AnsiApprFldrDAO();
	}

	public ApprFldrFindDAOIF getApprFldrFindDAO() {
		return new AnsiApprFldrFindDAO();
	}

	public ApprFldrHistoryFindDAOIF getApprFldrHistoryFindDAO() {
		return new AnsiApprFldrHistoryFindDAO();
	}

	public SendFindDAOIF getSendFindDAO() {
		return new AnsiSendFindDAO();
	}

	public SendDAOIF getSendDAO() {
		return new AnsiSendDAO();
	}

	public OrgFindDAOIF getOrgFindDAO() {
		return new AnsiOrgFindDAO();
	}

	public TManagerDAOIF getTManagerDAO() {
		return new AnsiTManagerDAO();
	}

	/**
	 * Current-record and history-record finders are separate classes, so queries over current data
	 * and over history never go through the same DAO instance.
	 */
	public AFldrRecordFindDAOIF getAFldrRecordFindDAO() {
		return new AnsiAFldrRecordFindDAO();
	}
	
	public AFldrRecordHistFindDAOIF getAFldrRecordHistFindDAO() {
		return new AnsiAFldrRecordHistFindDAO();
	}

	public ApprovalRecordFindDAOIF getApprovalRecordFindDAO() {
		return new AnsiApprovalRecordFindDAO();
	}
	
	public ApprovalRecordHistDAOIF getApprovalRecordHistDAO() {
		return new AnsiApprovalRecordHistDAO();
	}

	public AttachFileFindDAOIF getAttachFileFindDAO() {
		return new AnsiAttachFileFindDAO();
	}

	public BroadRecordFindDAOIF getBroadRecordFindDAO() {
		return new AnsiBroadRecordFindDAO();
	}

	public ReportSummayFindDAOIF getReportSummayFindDAO() {
		return new AnsiReportSummayFindDAO();
	}

	public SpecialListFindDAOIF getSpecialListFindDAO() {
		return new AnsiSpecialListFindDAO();
	}

	public TransferDelayFindDAOIF getTransferDelayFindDAO() {
		return new AnsiTransferDelayFindDAO();
	}

	/**
	 * Unlike its neighbours, this getter's name ends in IF; callers must use that exact name.
	 */
	public ZipCodeFindDAOIF getZipCodeFindDAOIF() {
		return new AnsiZipCodeFindDAO();
	}

	public DocBoxFindDAOIF getDocBoxFindDAO() {
		return new AnsiDocBoxFindDAO();
	}

	/**
	 * Each statistics getter passes the caller's department list straight into the DAO constructor
	 * without copying it here. Whatever the DAO does with an empty or null list is decided by that
	 * class, not by this factory.
	 */
	public StatisticDAOIF getAllDocTreatDAO(List depts) {
		return new AnsiAllDocTreatDAO(depts);
	}

	/**
	 * Its class name has no DAO suffix, but it is still returned as a StatisticDAOIF like the
	 * other statistics getters.
	 */
	public StatisticDAOIF getSugiInfoWithLDAPDAO(List depts) {
		return new AnsiSugiInfoWithLDAP(depts);
	}

	public StatisticDAOIF getInternalDocInfoDAO(List depts) {
		return new AnsiInternalDocTreatDAO(depts);
	}

	public StatisticDAOIF getGeneralDocInfoDAO(List depts) {
		return new AnsiGenenalStatisticsDAO(depts);
	}

	public StatisticDAOIF getApprElecCountDAO(List depts) {
		return new AnsiApprElecCountDAO(depts);
	}

	/**
	 * This is the one statistics getter whose declared return type is PosApprCountDAOIF instead of
	 * StatisticDAOIF, so callers see that interface's methods.
	 */
	public PosApprCountDAOIF getPosApprCountDAO(List depts) {
		return new AnsiPosApprCountDAO(depts);
	}

	public StatisticDAOIF getDocSendCountDAO(List depts) {
		return new AnsiDocSendCountDAO(depts);
	}

	public StatisticDAOIF getDocRecCountDAO(List depts) {
		return new AnsiDocRecCountDAO(depts);
	}

	public StatisticDAOIF getDocAvgTimeDAO(List depts) {
		return new AnsiDocAvgTimeDAO(depts);
	}

	public StatisticDAOIF getElecApprUseDAO(List depts) {
		return new AnsiElecApprUseDAO(depts);
	}

	public StatisticDAOIF getElecDocTreatDAO(List depts) {
		return new AnsiElecDocTreatDAO(depts);
	}

	public StatisticDAOIF getApprElecImpossibleCountDAO(List depts) {
		return new AnsiApprElecImpossibleCountDAO(depts);
	}

	/**
	 * User folders have their own writer and finder pair, separate from the folder-service and
	 * cabinet folder DAOs above.
	 */
	public UserFldrDAOIF getUserFldrDAO() {
		return new AnsiUserFldrDAO();
	}

	public UserFldrFindDAOIF getUserFldrFindDAO() {
		return new AnsiUserFldrFindDAO();
	}

	/**
	 * The exchange-queue DAO and the two Ldif2ora DAOs follow the same pattern of one new Ansi
	 * object per call.
	 */
	public ExchangeDAOIF getExchangeDAO() {
		return new AnsiExchangeDAO();
	}

	public Ldif2oraDAOIF getLdif2oraDAO() {
		return new AnsiLdif2oraDAO();
	}

	public Ldif2oraFindDAOIF getLdif2oraFindDAO() {
		return new AnsiLdif2oraFindDAO();
	}

	/**
	 * Linkage finders each map one interface to one class, and none of them takes arguments,
	 * unlike the statistics getters.
	 */
	public DistFindDAOIF getDistFindDAO() {
		return new AnsiDistFindDAO();
	}

	public DocApprovalFindDAOIF getDocApprovalFindDAO() {
		return new AnsiDocApprovalFindDAO();
	}

	public DochistApprovalFindDAOIF getDochistApprovalFindDAO() {
		return new AnsiDochistApprovalFindDAO();
	}

	public GfileFldrFindDAOIF getGfileFldrFindDAO() {
		return new AnsiGfileFldrFindDAO();
	}

	public GfilehistFldrFindDAOIF getGfilehistFldrFindDAO() {
		return new AnsiGfilehistFldrFindDAO();
	}

	public PageAttachfileFindDAOIF getPageAttachfileFindDAO() {
		return new AnsiPageAttachfileFindDAO();
	}

	public SprecordFindDAOIF getSprecordFindDAO() {
		return new AnsiSprecordFindDAO();
	}

	public ProdSummaryFindDAOIF getProdSummaryFindDAO() {
		return new AnsiProdSummaryFindDAO();
	}

	public ReportReturnFindDAOIF getReportReturnFindDAO() {
		return new AnsiReportReturnFindDAO();
	}

	public ReportDetailFindDAOIF getReportDetailFindDAO() {
		return new AnsiReportDetailFindDAO();
	}

	/**
	 * Builds AnsiTransferDelayListFindDAO, a different class from the one getTransferDelayFindDAO
	 * returns, so the two getters are not interchangeable.
	 */
	public TransferDelayListFindDAOIF getTransferDealyListFindDAO() {
		return new AnsiTransferDelayListFindDAO();
	}

	/**
	 * Of the linkage getters, this is the only one returning a DAO whose interface name lacks
	 * Find.
	 */
	public ReportMngDAOIF getReportMngDAOIF() {
		return new AnsiReportMngDAO();
	}

	public IDUsageDAOIF getIDUsageDAO() {
		return null;
	}
	
	/**
	 * Reply assignment has a finder and a writer, each created fresh, so work done through one
	 * does not pass through the other's object.
	 */
	public ReplyAssignFindDAOIF getReplyAssignFindDAO() {
		return new AnsiReplyAssignFindDAO();
	}
	
	public ReplyAssignDAOIF getReplyAssignDAO() {
		return new AnsiReplyAssignDAO();
	}
	
	/**
	 * Like the others, this creates a new AnsiErrorLogDAO on every call, so code that logs
	 * repeatedly through this getter builds one object per call.
	 */
	public ErrorLogDAOIF getErrorLogDAO() {
		return new AnsiErrorLogDAO();
	}
}
