/*
 * Supplies the DAO objects that callers ask DAOFactory for. Each getter that returns an object
 * builds a new one on every call, with no caching and no shared state between calls. Informix-,
 * Oracle- and Ansi-named implementation classes are mixed, and each method fixes which class backs
 * its interface. Statistics getters take a department list and pass it straight to the DAO
 * constructor. A group of linkage lookup getters return null instead of an object, so callers must
 * check those results before use.
 */
package com.hs.gw.common.dao;

import com.hs.gw.appr.dao.ApprDAOIF;
import com.hs.gw.appr.dao.ApprFindDAOIF;
import com.hs.gw.appr.dao.InformixApprDAO;
import com.hs.gw.appr.dao.InformixApprFindDAO;
import com.hs.gw.cabinet.bizunit.dao.BizUnit2DAOIF;
import com.hs.gw.cabinet.bizunit.dao.BizUnit2FindDAOIF;
import com.hs.gw.cabinet.bizunit.dao.BizUnitDAOIF;
import com.hs.gw.cabinet.bizunit.dao.BizUnitFindDAOIF;
import com.hs.gw.cabinet.bizunit.dao.BizUnitUserFindDAOIF;
import com.hs.gw.cabinet.bizunit.dao.InformixBizUnit2DAO;
import com.hs.gw.cabinet.bizunit.dao.InformixBizUnitDAO;
import com.hs.gw.cabinet.bizunit.dao.OracleBizUnit2FindDAO;
import com.hs.gw.cabinet.bizunit.dao.OracleBizUnitFindDAO;
import com.hs.gw.cabinet.bizunit.dao.OracleBizUnitUserFindDAO;
import com.hs.gw.cabinet.fldr.dao.ApprFldrDAOIF;
import com.hs.gw.cabinet.fldr.dao.ApprFldrFindDAOIF;
import com.hs.gw.cabinet.fldr.dao.ApprFldrHistoryFindDAOIF;
import com.hs.gw.cabinet.fldr.dao.InformixApprFldrDAO;
import com.hs.gw.cabinet.fldr.dao.OracleApprFldrFindDAO;
import com.hs.gw.cabinet.fldr.dao.OracleApprFldrHistoryFindDAO;
import com.hs.gw.cabinet.report.dao.AFldrRecordFindDAOIF;
import com.hs.gw.cabinet.report.dao.AFldrRecordHistFindDAOIF;
import com.hs.gw.cabinet.report.dao.ApprovalRecordFindDAOIF;
import com.hs.gw.cabinet.report.dao.ApprovalRecordHistDAOIF;
import com.hs.gw.cabinet.report.dao.AttachFileFindDAOIF;
import com.hs.gw.cabinet.report.dao.BroadRecordFindDAOIF;
import com.hs.gw.cabinet.report.dao.InformixAFldrRecordFindDAO;
import com.hs.gw.cabinet.report.dao.InformixReportSummayFindDAO;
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
import com.hs.gw.form.dao.InformixFormDAO;
import com.hs.gw.importer.dao.DocBoxFindDAOIF;
import com.hs.gw.importer.dao.OracleDocBoxFindDAO;
import com.hs.gw.linkage.dao.AnsiReportMngDAO;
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
import com.hs.gw.org.dao.InformixOrgFindDAO;
import com.hs.gw.org.dao.Ldif2oraDAOIF;
import com.hs.gw.org.dao.Ldif2oraFindDAOIF;
import com.hs.gw.org.dao.OracleLdif2oraDAO;
import com.hs.gw.org.dao.OracleLdif2oraFindDAO;
import com.hs.gw.org.dao.OrgFindDAOIF;
import com.hs.gw.reply.dao.AnsiReplyAssignDAO;
import com.hs.gw.reply.dao.AnsiReplyAssignFindDAO;
import com.hs.gw.reply.dao.ReplyAssignDAOIF;
import com.hs.gw.reply.dao.ReplyAssignFindDAOIF;
import com.hs.gw.send.dao.InformixSendFindDAO;
import com.hs.gw.send.dao.OracleSendDAO;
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
import com.hs.gw.service.fldr.dao.InformixFldrAuthDAO;
import com.hs.gw.service.fldr.dao.InformixFldrFindDAO;
import com.hs.gw.service.fldr.dao.InformixFldrMbrDAO;
import com.hs.gw.service.fldr.dao.InformixFldrOffsDAO;
import com.hs.gw.service.fldr.dao.InformixFldrStrDAO;
import com.hs.gw.service.fldr.dao.InformixFolderDAO;
import com.hs.gw.service.fldr.dao.OracleDocFindDAO;
import com.hs.gw.service.fldr.dao.OracleDocMbrDAO;
import com.hs.gw.service.fldr.dao.OracleDocumentDAO;
import com.hs.gw.service.idmgr.IDMgrDAOIF;
import com.hs.gw.service.idmgr.InformixIDMgrDAO;
import com.hs.gw.service.pagemgr.dao.InformixPageDAO;
import com.hs.gw.service.pagemgr.dao.PageDAOIF;
import com.hs.gw.service.tmanager.dao.InformixTManagerDAO;
import com.hs.gw.service.tmanager.dao.TManagerDAOIF;
import com.hs.gw.service.zipcode.dao.OracleZipCodeFindDAO;
import com.hs.gw.service.zipcode.dao.ZipCodeFindDAOIF;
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
 * 제   목 : InformixDAOFactory.java
 *
 * 설   명 : 어플리케이션의 모든 DAO 인스턴스를 반환한다.
 *
 * </pre>
 */
public class InformixDAOFactory extends DAOFactory {
	/**
	 * Prints a line to standard output each time a factory is constructed; there are no fields to
	 * set up.
	 */
	public InformixDAOFactory() {
		System.out.println("Current Position :: InformixDAOFactory");
	}
    /**
     * 폴더 정보를 핸들링 할 수 있는 클래스
     *
     */
    public FolderDAOIF getFolderDAO() {
        // A fresh InformixFolderDAO per call; a caller wanting one shared instance must keep the
        // reference itself.
        return new InformixFolderDAO();
    }

    /**
     * 폴더 구조 관련 데이터를 핸들링 할 수 있는 클래스
     *
     */
    public FldrStrDAOIF getFldrStrDAO() {
        // New InformixFldrStrDAO each call, typed to FldrStrDAOIF so callers stay on the
        // interface.
        return new InformixFldrStrDAO();
    }

    /**
     * 폴더 관련 권한 정보를 핸들링 할 수 있는 클래스
     *
     */
    public FldrAuthDAOIF getFldrAuthDAO() {
        // No state is carried from one call to the next; each gives its own InformixFldrAuthDAO.
        return new InformixFldrAuthDAO();
    }

    /**
     * Folder정보를 조회할 수 있는 다양한 오퍼레이션을 포함한 클래스
     *
     */
    public ApplFldrFindDAOIF getApplFldrFindDAO() {
        // Backed by the Ansi-named AnsiFldrFindDAO rather than an Informix-named class.
        return new AnsiFldrFindDAO();
    }

    /**
     * 업무순번관리 TB_IFLDROFFS 테이블의 정보를 핸들링 할 수 있는 클래스
     *
     */
    public FldrOffsDAOIF getFldrOffsDAO() {
        // A new InformixFldrOffsDAO each call.
        return new InformixFldrOffsDAO();
    }


    /**
     * DB에 새로 추출된 문서정보를 삽입하는 클래스
     *
     */
    public DocumentDAOIF getDocumentDAO() {
        // The Oracle-named OracleDocumentDAO is what this factory supplies for DocumentDAOIF.
        return new OracleDocumentDAO();
    }

    public FldrFindDAOIF getFldrFindDAO() {
        // A different interface from getApplFldrFindDAO's ApplFldrFindDAOIF, served here by
        // InformixFldrFindDAO.
        return new InformixFldrFindDAO();
    }

    /**
     * TB_IFLDRMBR 테이블을 핸들링할 수 있는 클래스
     *
     */
    public FldrMbrDAOIF getFldrMbrDAO() {
        // A new InformixFldrMbrDAO each call.
        return new InformixFldrMbrDAO();
    }


    /**
     * TB_IDOCMBR 테이블을 핸들링할 수 있는 클래스
     *
     */
    public DocMbrDAOIF getDocMbrDAO() {
        // Oracle-named, like getDocumentDAO and getDocFindDAO.
        return new OracleDocMbrDAO();
    }

   /**
     * TB_IDOCUMENT 테이블을 핸들링할 수 있는 클래스로 부터 파생됨
     *
     */
    public DocFindDAOIF getDocFindDAO() {
        // A new OracleDocFindDAO behind DocFindDAOIF.
        return new OracleDocFindDAO();
    }

    /**
     * TB_IAPLINFO 테이블의 알맞은 결재정보를 저장한다.
     *
     */
    public ApprDAOIF getApprDAO() {
        // Write side of the approval pair; getApprFindDAO supplies the lookup side, and both use
        // Informix-named classes.
        return new InformixApprDAO();
    }

    /**
     * TB_IAPLINFO 테이블의 특정 문서에 대한 알맞은 결재정보를 찾아낸다.
     *
     */
    public ApprFindDAOIF getApprFindDAO() {
        // Each call gives a separate InformixApprFindDAO, independent of any ApprDAOIF obtained
        // earlier.
        return new InformixApprFindDAO();
    }

    /**
     * TB_IIDSEQ 테이블의 IDMgr Sequence정보를 관리한다.
     *
     */
    public IDMgrDAOIF getIDMgrDAO() {
        // A new InformixIDMgrDAO each call.
        return new InformixIDMgrDAO();
    }

    /**
     * TB_IAPLINFO 테이블의 FormDoc정보를 관리한다.
     *
     */
    public FormDAOIF getFormDAO() {
        // A new InformixFormDAO behind FormDAOIF.
        return new InformixFormDAO();
    }

    /**
     * TB_IBIZUNIT1 테이블의 업무단위 정보를 관리한다.
     *
     */
    public BizUnitFindDAOIF getBizUnitFindDAO() {
        // The lookup here is Oracle-named, while the write side, getBizUnitDAO, is Informix-named.
        return new OracleBizUnitFindDAO();
    }

    public BizUnitUserFindDAOIF getBizUnitUserFindDAO() {
        // A new OracleBizUnitUserFindDAO each call.
        return new OracleBizUnitUserFindDAO();
    }

    /**
     * TB_IBIZUNIT2 테이블의 업무단위 정보를 관리한다.
     *
     */
    public BizUnit2FindDAOIF getBizUnit2FindDAO() {
        // Oracle-named lookup, paired with the Informix-named getBizUnit2DAO.
        return new OracleBizUnit2FindDAO();
    }
    /**
     * TbIBIZUNIT1  업무단위 정보를 관리  를 사용한다.
     *
     */
    public BizUnitDAOIF getBizUnitDAO() {
        // A new InformixBizUnitDAO each call.
        return new InformixBizUnitDAO();
    }
    /**
     * TbIBIZUNIT2  업무단위 정보를 관리  를 사용한다.
     *
     */
    public BizUnit2DAOIF getBizUnit2DAO() {
        // A new InformixBizUnit2DAO each call.
        return new InformixBizUnit2DAO();
    }
    /**
     * TbIPAGEINFO 테이블의 FormDoc정보를 관리한다.
     *
     */
    public PageDAOIF getPageDAO() {
        // A new InformixPageDAO each call.
        return new InformixPageDAO();
    }
    /**
     * TB_IAPPLFLDR 테이블의 폴더정보를 관리한다.
     *
     */
    public ApprFldrDAOIF getApprFldrDAO() {
        // Writes go through InformixApprFldrDAO, while the two lookup getters that follow use
        // Oracle-named classes.
        return new InformixApprFldrDAO();
    }
    /**
     * TB_IAPPLFLDR 테이블의 폴더정보를 관리한다.
     *
     */
    public ApprFldrFindDAOIF getApprFldrFindDAO() {
        // A new OracleApprFldrFindDAO each call.
        return new OracleApprFldrFindDAO();
    }
    /**
     * TB_IAPPLFLDR 테이블의 폴더정보를 관리한다.
     * - 결재 문서함 용
     *
     */
    public ApprFldrHistoryFindDAOIF getApprFldrHistoryFindDAO(){
        // A separate interface from ApprFldrFindDAOIF, served by OracleApprFldrHistoryFindDAO.
        return new OracleApprFldrHistoryFindDAO();
    }

    public SendFindDAOIF getSendFindDAO() {
        // The lookup uses InformixSendFindDAO, while getSendDAO uses OracleSendDAO.
        return new InformixSendFindDAO();
    }


    public SendDAOIF getSendDAO() {
        // A new OracleSendDAO each call.
        return new OracleSendDAO();
    }

    /**
     * 조직 정보를 조회한다.
     * @return OrgFindDAOIF
     */
    public OrgFindDAOIF getOrgFindDAO() {
        // A new InformixOrgFindDAO each call.
        return new InformixOrgFindDAO();
    }

    /*
     *  TIFENFORCE 테이블과 연관된 DAO 참조를 가져온다.
     */
    public TManagerDAOIF getTManagerDAO() {
        // A new InformixTManagerDAO each call.
        return new InformixTManagerDAO();
    }


	public AFldrRecordFindDAOIF getAFldrRecordFindDAO() {
		// Among the report lookups, only this one and getReportSummayFindDAO use Informix-named
		// classes; the rest are Oracle-named.
		return new InformixAFldrRecordFindDAO();
	}

	public AFldrRecordHistFindDAOIF getAFldrRecordHistFindDAO() {
		// A new OracleAFldrRecordHistFindDAO each call.
		return new OracleAFldrRecordHistFindDAO();
	}

	public ApprovalRecordFindDAOIF getApprovalRecordFindDAO() {
		// A new OracleApprovalRecordFindDAO each call.
		return new OracleApprovalRecordFindDAO();
	}

	public ApprovalRecordHistDAOIF getApprovalRecordHistDAO() {
		// A new OracleApprovalRecordHistDAO each call.
		return new OracleApprovalRecordHistDAO();
	}

	public AttachFileFindDAOIF getAttachFileFindDAO() {
		// A new OracleAttachFileFindDAO each call.
		return new OracleAttachFileFindDAO();
	}

	public BroadRecordFindDAOIF getBroadRecordFindDAO() {
		// A new OracleBroadRecordFindDAO each call.
		return new OracleBroadRecordFindDAO();
	}

   /**
  * getReportSummayFindDAO
  *
  * @return ReportSummayFindDAOIF
  */
    public ReportSummayFindDAOIF getReportSummayFindDAO() {
        // A new InformixReportSummayFindDAO each call.
        return new InformixReportSummayFindDAO();
    }

    /**
   * getSpecialListFindDAO
   *
   * @return SpecialListFindDAOIF
   */
    public SpecialListFindDAOIF getSpecialListFindDAO() {
        // A new OracleSpecialListFindDAO each call.
        return new OracleSpecialListFindDAO();
    }

    /**
   * getTransferDelayFindDAO
   *
   * @return TransferDelayFindDAOIF
   */
    public TransferDelayFindDAOIF getTransferDelayFindDAO() {
        // A new OracleTransferDelayFindDAO each call.
        return new OracleTransferDelayFindDAO();
    }

    /**
   * getZipCodeFindDAOIF
   *
   * @return ZipCodeFindDAOIF
   */
    public ZipCodeFindDAOIF getZipCodeFindDAOIF() {
        // The method name ends in IF, unlike the other getters; it returns a new
        // OracleZipCodeFindDAO.
        return new OracleZipCodeFindDAO();
    }

  /**
  * getDocBoxFindDAO
  *
  * @return DocBoxFindDAOIF
  */
  public DocBoxFindDAOIF getDocBoxFindDAO() {
    // A new OracleDocBoxFindDAO each call.
    return new OracleDocBoxFindDAO();
  }

	/*
	 * @see com.hs.gw.common.dao.DAOFactory#getAllDocTreatDAO()
	 */
	public StatisticDAOIF getAllDocTreatDAO(List depts) {
		// depts goes unchanged into the constructor; this method neither checks it for null nor
		// copies it.
		return new OracleElecDocTreatDAO(depts);
	}

	/*
	 * @see com.hs.gw.common.dao.DAOFactory#getSugiInfoWithLDAPDAO()
	 */
	public StatisticDAOIF getSugiInfoWithLDAPDAO(List depts) {
		// Builds the same class from the same argument as getAllDocTreatDAO, so both getters
		// construct OracleElecDocTreatDAO over the given list.
		return new OracleElecDocTreatDAO(depts);
	}

    /*
     * @see com.hs.gw.common.dao.DAOFactory#getInternalDocInfoDAO()
     */
    public StatisticDAOIF getInternalDocInfoDAO(List depts) {
        // Constructs OracleInternalDocTreatDAO over depts; getGeneralDocInfoDAO builds the same
        // class.
        return new OracleInternalDocTreatDAO(depts);
    }

    /**
     * 시행문처리결과조회
     * @param depts
     * @return
     */
    public StatisticDAOIF getGeneralDocInfoDAO(List depts) {
        // Same construction as getInternalDocInfoDAO, with depts passed straight through.
        return new OracleInternalDocTreatDAO(depts);
    }

	/*
	 * @see com.hs.gw.common.dao.DAOFactory#getApprElecCountDAO()
	 */
	public StatisticDAOIF getApprElecCountDAO(List depts) {
		// Informix-named DAO built over depts.
		return new InformixApprElecCountDAO(depts);
	}

	/*
	 * @see com.hs.gw.common.dao.DAOFactory#getPosApprCountDAO()
	 */
	public PosApprCountDAOIF getPosApprCountDAO(List depts) {
		// The only statistics getter here typed PosApprCountDAOIF rather than StatisticDAOIF.
		return new InformixPosApprCountDAO(depts);
	}

	/*
	 * @see com.hs.gw.common.dao.DAOFactory#getDocSendCountDAO()
	 */
	public StatisticDAOIF getDocSendCountDAO(List depts) {
		// Informix-named DAO built over depts.
		return new InformixDocSendCountDAO(depts);
	}

	/*
	 * @see com.hs.gw.common.dao.DAOFactory#getDocRecCountDAO()
	 */
	public StatisticDAOIF getDocRecCountDAO(List depts) {
		// Informix-named DAO built over depts.
		return new InformixDocRecCountDAO(depts);
	}

	/*
	 * @see com.hs.gw.common.dao.DAOFactory#getDocAvgTimeDAO()
	 */
	public StatisticDAOIF getDocAvgTimeDAO(List depts) {
		// Informix-named DAO built over depts.
		return new InformixDocAvgTimeDAO(depts);
	}

	/*
	 * @see com.hs.gw.common.dao.DAOFactory#getElecApprUseDAO()
	 */
	public StatisticDAOIF getElecApprUseDAO(List depts) {
		// Informix-named DAO built over depts.
		return new InformixElecApprUseDAO(depts);
	}

	/*
	 * @see com.hs.gw.common.dao.DAOFactory#getElecDocTreatDAO()
	 */
	public StatisticDAOIF getElecDocTreatDAO(List depts) {
		// The Informix-named counterpart of the OracleElecDocTreatDAO used by getAllDocTreatDAO.
		return new InformixElecDocTreatDAO(depts);
	}

	/*
	 * @see com.hs.gw.common.dao.DAOFactory#getApprElecImpossibleCountDAO()
	 */
	public StatisticDAOIF getApprElecImpossibleCountDAO(List depts) {
		// Informix-named DAO built over depts.
		return new InformixApprElecImpossibleCountDAO(depts);
	}

	/*
	 * @see com.hs.gw.common.dao.DAOFactory#getExchangeDAO()
	 */
	public ExchangeDAOIF getExchangeDAO() {
		// A new OracleExchangeDAO each call.
		return new OracleExchangeDAO();
	}

    /*
     * @see com.hs.gw.common.dao.DAOFactory#getUserFldrDAO()
     */
    public UserFldrDAOIF getUserFldrDAO() {
        // Write side of the user folder pair; getUserFldrFindDAO supplies the lookup side.
        return new OracleUserFldrDAO();
    }

    /*
     * @see com.hs.gw.common.dao.DAOFactory#getUserFldrFindDAO()
     */
    public UserFldrFindDAOIF getUserFldrFindDAO() {
        // A new OracleUserFldrFindDAO each call.
        return new OracleUserFldrFindDAO();
    }

    /*
     * @see com.hs.gw.common.dao.DAOFactory#getLdif2oraDAO()
     */
    public Ldif2oraDAOIF getLdif2oraDAO() {
        // A new OracleLdif2oraDAO each call.
        return new OracleLdif2oraDAO();
    }

    /*
     * @see com.hs.gw.common.dao.DAOFactory#getLdif2oraFindDAO()
     */
    public Ldif2oraFindDAOIF getLdif2oraFindDAO() {
        // A new OracleLdif2oraFindDAO each call.
        return new OracleLdif2oraFindDAO();
    }

    public DistFindDAOIF getDistFindDAO() {
      // This getter and the linkage lookups after it, through getTransferDealyListFindDAO, return
      // null, so callers must test the result before calling methods on it.
      return null;
    }

    public DocApprovalFindDAOIF getDocApprovalFindDAO() {
  	  return null;
    }

    public DochistApprovalFindDAOIF getDochistApprovalFindDAO() {
      return null;
    }

    public GfileFldrFindDAOIF getGfileFldrFindDAO() {
   	  return null;
    }

    public GfilehistFldrFindDAOIF getGfilehistFldrFindDAO() {
    	  return null;
    }

    public PageAttachfileFindDAOIF getPageAttachfileFindDAO() {
      return null;
    }

    public SprecordFindDAOIF getSprecordFindDAO() {
        return null;
    }

    public ProdSummaryFindDAOIF getProdSummaryFindDAO() {
        return null;
    }

    public ReportReturnFindDAOIF getReportReturnFindDAO() {
        return null;
    }

    public ReportDetailFindDAOIF getReportDetailFindDAO() {
        return null;
    }

    public TransferDelayListFindDAOIF getTransferDealyListFindDAO() {
        return null;
    }

    public ReportMngDAOIF getReportMngDAOIF() {
      // Ansi-named implementation, built new on each call.
      return new AnsiReportMngDAO();
    }

    public ReplyAssignFindDAOIF getReplyAssignFindDAO() {
        // A new AnsiReplyAssignFindDAO each call.
        return new AnsiReplyAssignFindDAO();
    }

    public ReplyAssignDAOIF getReplyAssignDAO() {
        // A new AnsiReplyAssignDAO each call.
        return new AnsiReplyAssignDAO();
    }

	/*
	 * @see com.hs.gw.common.dao.DAOFactory#getErrorLogDAO()
	 */
	@Override
	public ErrorLogDAOIF getErrorLogDAO() {
		// @Override makes the compiler confirm that this matches a DAOFactory method; it returns a
		// new AnsiErrorLogDAO.
		return new AnsiErrorLogDAO();
	}
}
