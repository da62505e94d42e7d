package com.hs.gw.common.dao;

import com.hs.gw.appr.dao.ApprDAOIF;
import com.hs.gw.appr.dao.ApprFindDAOIF;
import com.hs.gw.appr.dao.OracleApprDAO;
import com.hs.gw.appr.dao.OracleApprFindDAO;
import com.hs.gw.cabinet.bizunit.dao.AnsiBizUnit2DAO;
import com.hs.gw.cabinet.bizunit.dao.AnsiBizUnitDAO;
import com.hs.gw.cabinet.bizunit.dao.BizUnit2DAOIF;
import com.hs.gw.cabinet.bizunit.dao.BizUnit2FindDAOIF;
import com.hs.gw.cabinet.bizunit.dao.BizUnitDAOIF;
import com.hs.gw.cabinet.bizunit.dao.BizUnitFindDAOIF;
import com.hs.gw.cabinet.bizunit.dao.BizUnitUserFindDAOIF;
import com.hs.gw.cabinet.bizunit.dao.OracleBizUnit2FindDAO;
import com.hs.gw.cabinet.bizunit.dao.OracleBizUnitFindDAO;
import com.hs.gw.cabinet.bizunit.dao.OracleBizUnitUserFindDAO;
import com.hs.gw.cabinet.fldr.dao.ApprFldrDAOIF;
import com.hs.gw.cabinet.fldr.dao.ApprFldrFindDAOIF;
import com.hs.gw.cabinet.fldr.dao.ApprFldrHistoryFindDAOIF;
import com.hs.gw.cabinet.fldr.dao.OracleApprFldrDAO;
import com.hs.gw.cabinet.fldr.dao.OracleApprFldrFindDAO;
import com.hs.gw.cabinet.fldr.dao.OracleApprFldrHistoryFindDAO;
import com.hs.gw.cabinet.report.dao.AFldrRecordFindDAOIF;
import com.hs.gw.cabinet.report.dao.AFldrRecordHistFindDAOIF;
import com.hs.gw.cabinet.report.dao.AnsiAFldrRecordFindDAO;
import com.hs.gw.cabinet.report.dao.AnsiReportSummayFindDAO;
import com.hs.gw.cabinet.report.dao.ApprovalRecordFindDAOIF;
import com.hs.gw.cabinet.report.dao.ApprovalRecordHistDAOIF;
import com.hs.gw.cabinet.report.dao.AttachFileFindDAOIF;
import com.hs.gw.cabinet.report.dao.BroadRecordFindDAOIF;
import com.hs.gw.cabinet.report.dao.OracleAFldrRecordHistFindDAO;
import com.hs.gw.cabinet.report.dao.OracleApprovalRecordFindDAO;
import com.hs.gw.cabinet.report.dao.OracleApprovalRecordHistDAO;
import com.hs.gw.cabinet.report.dao.OracleAttachFileFindDAO;
import com.hs.gw.cabinet.report.dao.OracleBroadRecordFindDAO;
import com.hs.gw.cabinet.report.dao.OracleSpecialListFindDAO;
import com.hs.gw.cabinet.report.dao.OracleTransferDelayFindDAO;
import com.hs.gw.cabinet.report.dao.ReportSummayFindDAOIF;
import com.hs.gw.cabinet.report.dao.SpecialListFindDAOIF;
import com.hs.gw.cabinet.report.dao.TransferDelayFindDAOIF;
import com.hs.gw.form.dao.FormDAOIF;
import com.hs.gw.form.dao.OracleFormDAO;
import com.hs.gw.importer.dao.DocBoxFindDAOIF;
import com.hs.gw.importer.dao.OracleDocBoxFindDAO;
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
import com.hs.gw.org.dao.Ldif2oraDAOIF;
import com.hs.gw.org.dao.Ldif2oraFindDAOIF;
import com.hs.gw.org.dao.OracleLdif2oraDAO;
import com.hs.gw.org.dao.OracleLdif2oraFindDAO;
import com.hs.gw.org.dao.OracleOrgFindDAO;
import com.hs.gw.org.dao.OrgFindDAOIF;
import com.hs.gw.reply.dao.AnsiReplyAssignDAO;
import com.hs.gw.reply.dao.AnsiReplyAssignFindDAO;
import com.hs.gw.reply.dao.ReplyAssignDAOIF;
import com.hs.gw.reply.dao.ReplyAssignFindDAOIF;
import com.hs.gw.send.dao.OracleSendDAO;
import com.hs.gw.send.dao.OracleSendFindDAO;
import com.hs.gw.send.dao.SendDAOIF;
import com.hs.gw.send.dao.SendFindDAOIF;
import com.hs.gw.service.fldr.dao.AnsiFldrFindDAO;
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
import com.hs.gw.service.fldr.dao.OracleDocFindDAO;
import com.hs.gw.service.fldr.dao.OracleDocMbrDAO;
import com.hs.gw.service.fldr.dao.OracleDocumentDAO;
import com.hs.gw.service.fldr.dao.OracleFldrAuthDAO;
import com.hs.gw.service.fldr.dao.OracleFldrFindDAO;
import com.hs.gw.service.fldr.dao.OracleFldrMbrDAO;
import com.hs.gw.service.fldr.dao.OracleFldrOffsDAO;
import com.hs.gw.service.fldr.dao.OracleFldrStrDAO;
import com.hs.gw.service.fldr.dao.OracleFolderDAO;
import com.hs.gw.service.idmgr.IDMgrDAOIF;
import com.hs.gw.service.idmgr.OracleIDMgrDAO;
import com.hs.gw.service.pagemgr.dao.OraclePageDAO;
import com.hs.gw.service.pagemgr.dao.PageDAOIF;
import com.hs.gw.service.tmanager.dao.OracleTManagerDAO;
import com.hs.gw.service.tmanager.dao.TManagerDAOIF;
import com.hs.gw.service.zipcode.dao.OracleZipCodeFindDAO;
import com.hs.gw.service.zipcode.dao.ZipCodeFindDAOIF;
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
import com.hs.gw.userfldr.dao.OracleUserFldrDAO;
import com.hs.gw.userfldr.dao.OracleUserFldrFindDAO;
import com.hs.gw.userfldr.dao.UserFldrDAOIF;
import com.hs.gw.userfldr.dao.UserFldrFindDAOIF;
import com.hs.gw.util.errlog.dao.AnsiErrorLogDAO;
import com.hs.gw.util.errlog.dao.ErrorLogDAOIF;
import com.hs.gw.xqueue.dao.ExchangeDAOIF;
import com.hs.gw.xqueue.dao.OracleExchangeDAO;

import java.util.List;

/**
 * <pre>
 *
 * 제   목 : OracleDAOFactory.java
 *
 * 설   명 : 데이터베이스 유형 1(Oracle)의 DAO 인스턴스를 반환한다.
 *           Oracle* DAO가 있으면 그것을, 없으면 AnsiDAOFactory와 같은 Ansi* DAO를 돌려준다.
 *
 * </pre>
 */
public class OracleDAOFactory extends DAOFactory {

	public FolderDAOIF getFolderDAO() {
		return new OracleFolderDAO();
	}

	public FldrStrDAOIF getFldrStrDAO() {
		return new OracleFldrStrDAO();
	}

	public FldrAuthDAOIF getFldrAuthDAO() {
		return new OracleFldrAuthDAO();
	}

	public FldrOffsDAOIF getFldrOffsDAO() {
		return new OracleFldrOffsDAO();
	}

	public FldrFindDAOIF getFldrFindDAO() {
		return new OracleFldrFindDAO();
	}

	/**
	 * The ApplFldrFindDAOIF interface is served by AnsiFldrFindDAO, a class whose name does not
	 * follow the interface name.
	 */
	public ApplFldrFindDAOIF getApplFldrFindDAO() {
		return new AnsiFldrFindDAO();
	}

	public FldrMbrDAOIF getFldrMbrDAO() {
		return new OracleFldrMbrDAO();
	}

	public DocMbrDAOIF getDocMbrDAO() {
		return new OracleDocMbrDAO();
	}

	public DocFindDAOIF getDocFindDAO() {
		return new OracleDocFindDAO();
	}

	public DocumentDAOIF getDocumentDAO() {
		return new OracleDocumentDAO();
	}

	public ApprDAOIF getApprDAO() {
		return new OracleApprDAO();
	}

	public ApprFindDAOIF getApprFindDAO() {
		return new OracleApprFindDAO();
	}

	public IDMgrDAOIF getIDMgrDAO() {
		return new OracleIDMgrDAO();
	}

	public FormDAOIF getFormDAO() {
		return new OracleFormDAO();
	}

	public BizUnitFindDAOIF getBizUnitFindDAO() {
		return new OracleBizUnitFindDAO();
	}

	public BizUnitUserFindDAOIF getBizUnitUserFindDAO() {
		return new OracleBizUnitUserFindDAO();
	}

	public BizUnit2FindDAOIF getBizUnit2FindDAO() {
		return new OracleBizUnit2FindDAO();
	}

	/**
	 * The BizUnit find DAOs above are Oracle classes, but these two update DAOs are the Ansi ones.
	 */
	public BizUnitDAOIF getBizUnitDAO() {
		return new AnsiBizUnitDAO();
	}

	public BizUnit2DAOIF getBizUnit2DAO() {
		return new AnsiBizUnit2DAO();
	}

	public PageDAOIF getPageDAO() {
		return new OraclePageDAO();
	}

	public ApprFldrDAOIF getApprFldrDAO() {
		return new OracleApprFldrDAO();
	}

	public ApprFldrFindDAOIF getApprFldrFindDAO() {
		return new OracleApprFldrFindDAO();
	}

	public ApprFldrHistoryFindDAOIF getApprFldrHistoryFindDAO() {
		return new OracleApprFldrHistoryFindDAO();
	}

	public SendFindDAOIF getSendFindDAO() {
		return new OracleSendFindDAO();
	}

	public SendDAOIF getSendDAO() {
		return new OracleSendDAO();
	}

	public OrgFindDAOIF getOrgFindDAO() {
		return new OracleOrgFindDAO();
	}

	public TManagerDAOIF getTManagerDAO() {
		return new OracleTManagerDAO();
	}

	/**
	 * The record finder is Ansi, while its history finder just below is an Oracle class.
	 */
	public AFldrRecordFindDAOIF getAFldrRecordFindDAO() {
		return new AnsiAFldrRecordFindDAO();
	}

	public AFldrRecordHistFindDAOIF getAFldrRecordHistFindDAO() {
		return new OracleAFldrRecordHistFindDAO();
	}

	public ApprovalRecordFindDAOIF getApprovalRecordFindDAO() {
		return new OracleApprovalRecordFindDAO();
	}

	public ApprovalRecordHistDAOIF getApprovalRecordHistDAO() {
		return new OracleApprovalRecordHistDAO();
	}

	public AttachFileFindDAOIF getAttachFileFindDAO() {
		return new OracleAttachFileFindDAO();
	}

	public BroadRecordFindDAOIF getBroadRecordFindDAO() {
		return new OracleBroadRecordFindDAO();
	}

	/**
	 * The name getReportSummayFindDAO is kept as spelled so that it matches the interface and its
	 * callers.
	 */
	public ReportSummayFindDAOIF getReportSummayFindDAO() {
		return new AnsiReportSummayFindDAO();
	}

	public SpecialListFindDAOIF getSpecialListFindDAO() {
		return new OracleSpecialListFindDAO();
	}

	public TransferDelayFindDAOIF getTransferDelayFindDAO() {
		return new OracleTransferDelayFindDAO();
	}

	/**
	 * The name ends in "IF", unlike the other getters. It must stay as spelled to match the method
	 * it stands for.
	 */
	public ZipCodeFindDAOIF getZipCodeFindDAOIF() {
		return new OracleZipCodeFindDAO();
	}

	public DocBoxFindDAOIF getDocBoxFindDAO() {
		return new OracleDocBoxFindDAO();
	}

	/**
	 * The statistics DAOs take the department list in their constructor. Each call therefore binds
	 * one DAO to the list it was given.
	 */
	public StatisticDAOIF getAllDocTreatDAO(List depts) {
		return new OracleAllDocTreatDAO(depts);
	}

	public StatisticDAOIF getSugiInfoWithLDAPDAO(List depts) {
		return new OracleSugiInfoWithLDAPDAO(depts);
	}

	public StatisticDAOIF getInternalDocInfoDAO(List depts) {
		return new OracleInternalDocTreatDAO(depts);
	}

	public StatisticDAOIF getGeneralDocInfoDAO(List depts) {
		return new OracleGeneralStatisticsDocDAO(depts);
	}

	public StatisticDAOIF getApprElecCountDAO(List depts) {
		return new OracleApprElecCountDAO(depts);
	}

	public PosApprCountDAOIF getPosApprCountDAO(List depts) {
		return new OraclePosApprCountDAO(depts);
	}

	public StatisticDAOIF getDocSendCountDAO(List depts) {
		return new OracleDocSendCountDAO(depts);
	}

	public StatisticDAOIF getDocRecCountDAO(List depts) {
		return new OracleDocRecCountDAO(depts);
	}

	public StatisticDAOIF getDocAvgTimeDAO(List depts) {
		return new OracleDocAvgTimeDAO(depts);
	}

	public StatisticDAOIF getElecApprUseDAO(List depts) {
		return new OracleElecApprUseDAO(depts);
	}

	public StatisticDAOIF getElecDocTreatDAO(List depts) {
		return new OracleElecDocTreatDAO(depts);
	}

	public StatisticDAOIF getApprElecImpossibleCountDAO(List depts) {
		return new OracleApprElecImpossibleCountDAO(depts);
	}

	public UserFldrDAOIF getUserFldrDAO() {
		return new OracleUserFldrDAO();
	}

	public UserFldrFindDAOIF getUserFldrFindDAO() {
		return new OracleUserFldrFindDAO();
	}

	public ExchangeDAOIF getExchangeDAO() {
		return new OracleExchangeDAO();
	}

	public Ldif2oraDAOIF getLdif2oraDAO() {
		return new OracleLdif2oraDAO();
	}

	public Ldif2oraFindDAOIF getLdif2oraFindDAO() {
		return new OracleLdif2oraFindDAO();
	}

	/**
	 * Every linkage DAO from here on is an Ansi class. None of them has an Oracle version.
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
	 * The name getTransferDealyListFindDAO is kept as spelled so that it matches the interface and
	 * its callers.
	 */
	public TransferDelayListFindDAOIF getTransferDealyListFindDAO() {
		return new AnsiTransferDelayListFindDAO();
	}

	public ReportMngDAOIF getReportMngDAOIF() {
		return new AnsiReportMngDAO();
	}

	/**
	 * The reply and error-log DAOs are also Ansi classes.
	 */
	public ReplyAssignFindDAOIF getReplyAssignFindDAO() {
		return new AnsiReplyAssignFindDAO();
	}

	public ReplyAssignDAOIF getReplyAssignDAO() {
		return new AnsiReplyAssignDAO();
	}

	public ErrorLogDAOIF getErrorLogDAO() {
		return new AnsiErrorLogDAO();
	}
}
