package com.hs.gw.service.idmgr;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.gw.common.CommonConst;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.crs.CachedRowSetUtil;
import com.hs.gw.common.dao.crs.HRSFileInfo;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.common.log.EL;
import com.hs.gw.service.tmanager.TManagerIF;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 * IDMgr DAO
 *
 */
public class AnsiIDMgrDAO implements IDMgrDAOIF, CommonConst {
	// logger
	static Logger logger = Logger.getLogger(AnsiIDMgrDAO.class);

	// 아이디 증가
	private static String SQL_ADDID =
		"update IDTABLE set LAST_ID = LAST_ID + ? "
			+ "where ID_KIND = ? and ID_FORMAT = ?";

	// 아이디 셀렉트
	private static String SQL_SELECTID =
		"select LAST_ID ID from IDTABLE " + "where ID_KIND = ? and ID_FORMAT = ?";

	// 아이디 포멧 셀렉트
	private static String SQL_SELECTIDFORMAT =
		"select ID_FORMAT from IDTABLE " + "where ID_KIND = ?";

	// insert into temp table
	private static String SQL_INSERT_TEMPTABLE =
		"insert into IDTEMPTABLE(ID_KIND, ID_FORMAT, CUR_ID, CREATEDATE, LOCKFLAG) "
			+ "values (?,?,?,sysdate,'N')";

	// select ID From temp table
	private static String SQL_SELECTIDFROMTEMP =
		"select CUR_ID ID from IDTEMPTABLE "
			+ "where ID_KIND = ? and ID_FORMAT = ? and CREATEDATE < (sysdate-1/24)";

	// temp table locking
	private static String SQL_TEMPTABLE_LOCKING =
		"update IDTEMPTABLE set LOCKFLAG = 'Y' where CREATEDATE < (sysdate-1/24)";

	// temp table update
	private static String SQL_UPDATE_TEMPTABLE =
		"update IDTEMPTABLE set CREATEDATE = sysdate "
			+ "where ID_KIND = ? and ID_FORMAT = ? and CUR_ID = ?";

	// temp table delete
	private static String SQL_DELETE_TEMPTABLE =
		"delete from IDTEMPTABLE "
			+ "where ID_KIND = ? and ID_FORMAT = ? and CUR_ID = ?";

	// 아이디 초기화
	private static String SQL_INITIALIZEID =
		"update IDTABLE set LAST_ID = ? "
			+ "where ID_KIND = ? and ID_FORMAT = ?";

	// 아이디 삽입
	private static String SQL_INSERT = "insert into IDTABLE(ID_KIND, ID_FORMAT, LAST_ID) values (?,?,?)";

	// 전일 생성된 backup ID의 PROCSTATUS 변경
	private static String SQL_CHECKING_IDBACKUP_UPDATE =
		"update IDBACKUP set PROCSTATUS = ? "
			+ "WHERE IDKIND = ? and IDSUBTYPE =? and IDFORMAT = ? and trunc(CREATEDATE) = trunc(SYSDATE-1) ";

	// 재사용되지 않은 backup ID 중 가장 작은 값 셀렉트
	private static String SQL_SELECT_IDBACKUP =
		"select min(IDSEQ) from IDBACKUP "
			+ "where REUSED = 0 and IDKIND = ? and IDSUBTYPE =? and IDFORMAT = ? ";

	// 결재 아이디로 backup ID 삭제
	private static String SQL_DELETE_IDBACKUP_BY_ID =
		"delete from IDBACKUP where IDKIND = ? and APPRID =? ";

	// backup ID 재사용 표시
	private static String SQL_UPDATE_IDBACKUP_REUSED =
		"update IDBACKUP set REUSED = 1 "
			+ "where IDKIND = ? and IDSUBTYPE =? and IDFORMAT = ? and IDSEQ = ? ";

	/**
	 * 운영 중 ID Seq.를 Treat함.
	 * Backup IDBACKUP 대상 ID의 PROCSTATUS 값을 변경함.
	 *
	 * @param tm          TManager
	 * @param nIDKind     아이디 종류
	 * @param nIDSubType     아이디 세부 종류
	 * @param szIDFormat    아이디 포멧
	 * @param recCnt      영향을 받은 레코드 수
	 *
	 * @return            성공여부
	 */
	public int updateBackupIDProcStatus(TManagerIF tm,
											int nIDKind,
		                                    int nIDSubType,
										    String szIDFormat ,
										    IntHolder recCnt) {

		int rc = 3000;
		ArrayList parm = null;

		try {
			// parm init
			parm = new ArrayList(3);
			// PROCSTATUS is always set to 1; only rows of this kind, subtype and format created on
			// the previous calendar day change.
			parm.add(new Integer(1));
			parm.add(new Integer(nIDKind));
			parm.add(new Integer(nIDSubType));
			parm.add(szIDFormat);
			
			// connection 연결
			rc = tm.openConnection();
			// rc is only the openConnection result; the update's outcome reaches the caller
			// through recCnt.
			if (rc == 0) {
				if (tm.execute(SQL_CHECKING_IDBACKUP_UPDATE, parm, recCnt) == 0) {
				}
		
				tm.closeConnection();
			}

		} catch (Exception e) {

			rc = 3000;
			logger.error("[AnsiIDMgrDAO] addID error : " +
				e.getMessage());
		}

		return rc;
	}  // end of updateBackupIDProcStatus

	/**
	 * ID중에서 무조건 BACKUP 대상을 처리함.
	 * Backup 대상 ID중에서 가장 낮은 id를 선택함.
	 *
	 * @param tm          TManager
	 * @param nIDKind     아이디 종류
	 * @param nIDSubType     아이디 세부 종류
	 * @param szIDFormat    아이디 포멧
	 * @param inID        선택된 ID
	 *
	 * @return            성공여부
	 */
	public int selectBackupID(TManagerIF tm,
								  int nIDKind,
     		                      int nIDSubType,
		                          String szIDFormat,
		                          IntHolder inID) {

		int rc = 0;
		ResultSet rs = null;
		PreparedStatement stmt = null;

		// connection 연결
		rc = tm.openConnection();
		if (rc != 0) {

			return rc;
		}

		stmt = tm.prepareStatement(SQL_SELECT_IDBACKUP);
		if (stmt == null) {

			return rc;
		}

		try {

			// 데이터 세팅
			stmt.setInt(1, nIDKind);
			stmt.setInt(2, nIDSubType);
			stmt.setString(3, szIDFormat);

			// sql 실행 수행
			rs = stmt.executeQuery();

			// A min() query yields exactly one row even when nothing matches; a NULL result there
			// means no unused backup ID and gives 3202.
			if (rs.next() && rs.getObject(1) != null) {

				inID.setValue(rs.getInt(1));
				rc = 0;

			} else {

				rc = 3202;
			}
		} catch (SQLException e) {

			// SQL failures are reported as 20000 plus the driver's vendor code, e.g. vendor code 1
			// gives 20001.
			rc = 20000 + e.getErrorCode();
			logger.error("Cannot select ID!", e);

		} finally {

			tm.closeConnection(rs, stmt);
		}

		return rc;
	} // end of selectBackupID

	/**
	 * ID중에서 무조건 BACKUP 대상을 REUSE=1으로 만듬.
	 *
	 * @param tm          TManager
	 * @param nIDKind     아이디 종류
	 * @param nIDSubType     아이디 세부 종류
	 * @param szIDFormat    아이디 포멧
	 * @param nID          선택된 ID
	 *
	 * @return            성공여부
	 */
	public int updateBackupIDReused(TManagerIF tm,
									int nIDKind,
		                            int nIDSubType,
				                    String szIDFormat ,
				                    int nID) {

		int rc = 3000;
		ArrayList parm = null;

		try {
			// parm init
			parm = new ArrayList(4);
			parm.add(new Integer(nIDKind));
			parm.add(new Integer(nIDSubType));
			parm.add(szIDFormat);
			// Parameter order follows the WHERE clause: kind, subtype, format, then IDSEQ.
			parm.add(new Integer(nID));
			
			// connection 연결
			rc = tm.openConnection();
			if (rc == 0) {
				// rc reflects the update's own result once the connection is open.
				if ((rc = tm.execute(SQL_UPDATE_IDBACKUP_REUSED, parm)) == 0) {
				}
		
				tm.closeConnection();
			}

		} catch (Exception e) {

			rc = 3000;
			logger.error("[AnsiIDMgrDAO] addID error : " +
				e.getMessage());
		}

		return rc;
	}  // end of updateBackupIDReused

	/**
	 * 주어진 HS_ID에 해당하는것을 삭제한다.
	 *
	 * @param tm          TManager
	 * @param nIDKind     아이디 종류
	 * @param hsApprID    결재 아이디
	 * @return            성공여부
	 */
	public int deleteBackupIDByApprID(TManagerIF tm,
										  int nIDKind,
						                  HS_ID hsApprID) {
		int rc = 3000;
		ArrayList parm = null;

		try {
			// parm init
			parm = new ArrayList(2);
			parm.add(new Integer(nIDKind));
			// APPRID is matched against the string form of hsApprID; every backup row of this kind
			// for that approval is removed, whatever its subtype or format.
			parm.add(hsApprID.toString());


			// connection 연결
			rc = tm.openConnection();
			if (rc == 0) {
				if (tm.execute(SQL_DELETE_IDBACKUP_BY_ID, parm) == 0) {
				}
		
				tm.closeConnection();
			}

		} catch (Exception e) {

			rc = 3000;
			logger.error("[AnsiIDMgrDAO] addID error : " +
				e.getMessage());
		}

		return rc;
	}  // end of deleteBackupIDByApprID	
	
	/**
	 * 아이디 증가, LAST_ID를 nIDCnt만큼 증가시킴
	 *
	 * @param tm         TManager
	 * @param nIDKind    아이디 종류
	 * @param nIDCnt     아이디 카운드
	 * @param IDFormat   아이디 포멧
	 * @param recCnt     영향을 받은 컬럼수
	 *
	 * @return           성공여부
	 */
	public int addID(TManagerIF tm,
					     int nIDKind,
						 int nIDCnt,
						 String IDFormat,
						 IntHolder recCnt) {

		int rc = 3000;
		ArrayList parm = null;

		try {
			// parm init
			parm = new ArrayList(3);
			// The increment comes first to match the SET placeholder; e.g. LAST_ID 100 with nIDCnt
			// 5 becomes 105. recCnt 0 means no row exists for this kind and format.
			parm.add(new Integer(nIDCnt));
			parm.add(new Integer(nIDKind));
			parm.add(IDFormat);

			// connection 연결
			rc = tm.openConnection();
			if (rc == 0) {
				if ((rc = tm.execute(SQL_ADDID, parm, recCnt)) == 0) {
				}
		
				tm.closeConnection();
			}

		} catch (Exception e) {

			rc = 3000;
			logger.error("[AnsiIDMgrDAO] addID error : " +
				e.getMessage());
		}

		return rc;
	}

	/**
	 * 아이디 셀렉트
	 *
	 * @param tm         TManager
	 * @param nIDKind    아이디 종류
	 * @param IDFormat   아이디 포멧
	 * @param inID       셀렉트 된 아이디
	 *
	 * @return           성공여부
	 */
	public int selectID(TManagerIF tm,
	                    int nIDKind,
	                    String IDFormat,
	                    IntHolder inID) {

		if (logger.isDebugEnabled()) {
			logger.debug("[AnsiIDMgrDAO.selectID] START. " +
				"nIDKind:" + nIDKind +
				", IDFormat:" + IDFormat);
		}

		int rc = 0;
		ResultSet rs = null;
		PreparedStatement stmt = null;

		// connection 연결
		rc = tm.openConnection();
		if (rc == 0) {

			stmt = tm.prepareStatement(SQL_SELECTID);
			if (stmt != null) {

				try {

					// 데이터 세팅
					stmt.setInt(1, nIDKind);
					stmt.setString(2, IDFormat);

					// sql 실행 수행
					rs = stmt.executeQuery();

					if (rs.next()) {

						inID.setValue(rs.getInt(1));
						rc = 0;

					} else {

						// No IDTABLE row for this kind and format gives 3202 and leaves inID
						// unchanged.
						rc = 3202;
					}

				} catch (SQLException e) {

					rc = 20000 + e.getErrorCode();
					EL.DisplayErrorCode(rc,
					                    "Cannot select ID!",
					                    "[AnsiIDMgrDAO.selectID]",
					                    e);

				} finally {

					tm.closeConnection(rs, stmt);
				}
			}
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[AnsiIDMgrDAO.selectID] END. " +
				"inID:" + inID.getValue() +
				", rc:" + rc);
		}

		return rc;
	} // end of selectID

	/**
	 * 아이디 포멧 셀렉트
	 * 아이디 포멧이 리턴 포멧이 하나이상 일때에는 에러 발생
	 *
	 * @param tm          TManager
	 * @param nIDKind     아이디 종류
	 * @param sbIDFormat    아이디 포멧
	 *
	 * @return            성공여부
	 */
	public int selectIDFormat(TManagerIF tm,
	                          int nIDKind,
	                          StringBuffer sbIDFormat) {

		if (logger.isDebugEnabled()) {
			logger.debug("[AnsiIDMgrDAO.selectIDFormat] START. " +
				"nIDKind:" + nIDKind);
		}

		int rc = 0;
		ResultSet rs = null;
		PreparedStatement stmt = null;

		// connection 연결
		rc = tm.openConnection();
		if (rc == 0) {

			stmt = tm.prepareStatement(SQL_SELECTIDFORMAT);
			if (stmt != null) {

				try {

					// 데이터 세팅
					stmt.setInt(1, nIDKind);

					// sql 실행 수행
					rs = stmt.executeQuery();

					if (rs.next()) {

						// Appends rather than replaces, so any existing buffer content stays in
						// front of the format.
						sbIDFormat.append(DAOUtil.getString(rs, 1));
						// A second row means the kind has several formats: rc becomes 3205, but
						// the first format has already been appended.
						rc = (rs.next()) ? 3205 : 0;

					} else {

						rc = 3202;
					}

				} catch (SQLException e) {

					rc = 20000 + e.getErrorCode();
					EL.DisplayErrorCode(rc,
					                    "Cannot select IDFormat!",
					                    "[AnsiIDMgrDAO.selectIDFormat]",
					                    e);

				} finally {

					tm.closeConnection(rs, stmt);
				}
			}
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[AnsiIDMgrDAO.selectIDFormat] END. " +
				"inID:" + sbIDFormat.toString() +
				", rc:" + rc);
		}

		return rc;
	} // end of selectIDFormat
	
	/**
	 * 트랜잭션 reverse 현상으로 ID중복현상이 발생가능
	 * 이를 피하기 위해 임시 테이블로부터 ID를 가져옴.
	 *
	 * @param tm         TManager
	 * @param nIDKind    아이디 종류
	 * @param IDFormat   아이디 포멧
	 * @param inID       셀렉트 된 아이디
	 *
	 * @return           성공여부
	 */
	public int selectIDFromTempTable(TManagerIF tm,
	                                 int nIDKind,
	                                 String IDFormat,
	                                 IntHolder inID) {

		int rc = 3000;
		int nRecCnt = 0;
		ResultSet rs = null;
		PreparedStatement stmt = null;

		// connection 연결
		rc = tm.openConnection();
		if (rc != 0) {

			return rc;
		}

		try {
			// tempTable Locking
			stmt = tm.prepareStatement(SQL_TEMPTABLE_LOCKING);
			// The flagging update runs inside the transaction begun here, and the success path
			// neither commits nor rolls it back in this method.
			tm.beginTransaction();
			nRecCnt = stmt.executeUpdate();
		} catch (SQLException se) {
			rc = 20000 + se.getErrorCode();
			logger.error("Cannot TempTable Locking!", se);
		} catch (Exception e) {
			rc = 3000;
			logger.error("[AnsiIDMgrDAO] TempTable Locking error : " +
				e.getMessage());
		} finally {
			tm.closeConnection(stmt);
			// Cleared so the closeConnection(rs, stmt) calls below do not close the flagging
			// statement a second time.
			stmt = null;
			if (rc != 0) {
				// Any failure while flagging rolls back the transaction before returning its code.
				tm.rollback();
				tm.closeConnection(rs, stmt);

				return rc;
			}
		}

		// Only rows older than one hour were just flagged; when none were, the select is skipped,
		// rc stays 0 from openConnection and inID keeps its prior value.
		if (nRecCnt > 0) {
			try {
				// selcet id From temp table
				stmt = tm.prepareStatement(SQL_SELECTIDFROMTEMP);
				// 데이터 세팅
				stmt.setInt(1, nIDKind);
				stmt.setString(2, IDFormat);
				// sql 실행 수행
				rs = stmt.executeQuery();

				if (rs.next()) {
					inID.setValue(rs.getInt(1));
					rc = 0;
				} else {
					// Rows may have been flagged yet none belong to this kind and format; that
					// case gives 3202.
					rc = 3202;
				}
			} catch (SQLException se) {
				rc = 20000 + se.getErrorCode();
				logger.error("Cannot SelectID from TempTable!", se);
			} catch (Exception e) {
				rc = 3000;
				logger.error("[AnsiIDMgrDAO] selectID From TempTable error : " +
					e.getMessage());
			} finally {
				if (rc != 0) {
					tm.closeConnection(rs, stmt);

					return rc;
				}
			}
		}

		tm.closeConnection(rs, stmt);

		return rc;
	}


	/**
	 * 아이디 임시 테이블에 삽입
	 *
	 * @param tm         TManager
	 * @param nIDKind    아이디 종류
	 * @param szIDFormat   아이디 포멧
	 * @param nID        아이디
	 *
	 * @return           성공여부
	 */
	public int insertIDToTempTable(TManagerIF tm,
								   int nIDKind,
								   String szIDFormat,
								   int nID) {
		int rc = 3000;
		PreparedStatement stmt = null;
		ArrayList parm = new ArrayList(3);

		rc = tm.openConnection();
		if (rc == 0) {
			parm.add(new Integer(nIDKind));
			parm.add(szIDFormat);
			parm.add(new Integer(nID));

			// The new row starts with LOCKFLAG 'N' and the current time, so selectIDFromTempTable
			// cannot return it for one hour.
			rc = tm.execute(SQL_INSERT_TEMPTABLE, parm);
			tm.closeConnection();
		}

		return rc;
	}


	/**
	 * 임시테이블 CREATEDATE UPDATE
	 * CREATEDATE를 현재 날짜로 바꿈
	 *
	 * @param tm         TManager
	 * @param nIDKind    아이디 종류
	 * @param szIDFormat   아이디 포멧
	 * @param nID        아이디
	 *
	 * @return           성공여부
	 */
	public int setTempTableDate(TManagerIF tm,
								int nIDKind,
								String szIDFormat,
								int nID) {
		int rc = 3000;
		PreparedStatement stmt = null;
		ArrayList parm = new ArrayList(3);

		rc = tm.openConnection();
		if (rc == 0) {
			parm.add(new Integer(nIDKind));
			parm.add(szIDFormat);
			parm.add(new Integer(nID));

			// Resetting CREATEDATE to now hides this ID from selectIDFromTempTable for another
			// hour.
			rc = tm.execute(SQL_UPDATE_TEMPTABLE, parm);
			tm.closeConnection();
		}

		return rc;
	}


	/**
	 * 임시테이블에서 ID 삭제
	 *
	 * @param tm         TManager
	 * @param nIDKind    아이디 종류
	 * @param szIDFormat   아이디 포멧
	 * @param nID        아이디
	 *
	 * @return           성공여부
	 */
	public int deleteIDFromTempTable(TManagerIF tm,
									 int nIDKind,
									 String szIDFormat,
									 int nID) {
		int rc = 3000;
		PreparedStatement stmt = null;
		ArrayList parm = new ArrayList(3);

		parm.add(new Integer(nIDKind));
		parm.add(szIDFormat);
		parm.add(new Integer(nID));

		// No connection is opened here; the delete is handed to tm.addTransaction and rc is
		// whatever that call returns.
		rc = tm.addTransaction(SQL_DELETE_TEMPTABLE, parm);

		return rc;
	}


	/**
	 * 아이디 초기화
	 *
	 * @param tm         TManager
	 * @param nIDKind    아이디 종류
	 * @param IDFormat   아이디 포멧
	 * @param nIDCnt     초기화 값
	 *
	 * @return           성공여부
	 */
	public int initializeID(TManagerIF tm,
	                        int nIDKind,
	                        String IDFormat,
	                        int nIDCnt) {

		int rc = 3000;
		ArrayList parm = new ArrayList(2);

		rc = tm.openConnection();
		if (0 == rc) {

			// The new LAST_ID comes first to match the SET placeholder; the row is overwritten,
			// not incremented.
			parm.add(new Integer(nIDCnt));
			parm.add(new Integer(nIDKind));
			parm.add(IDFormat);

			rc = tm.execute(SQL_INITIALIZEID, parm);

			tm.closeConnection();
		}
		return rc;
	}

	/**
	 * 아이디 삽입
	 *
	 * @param tm         TManager
	 * @param nIDKind    아이디 종류
	 * @param IDFormat   아이디 포멧
	 * @param seq        아이디 시작 값
	 *
	 * @return           성공여부
	 */
	public int insert(TManagerIF tm,
                      int nIDKind,
                      String IDFormat,
                      int seq) {
		int rc = 3000;
		PreparedStatement stmt = null;
		ArrayList parm = new ArrayList(3);

		rc = tm.openConnection();
		if (rc == 0) {
			parm.add(new Integer(nIDKind));
			parm.add(IDFormat);
			// Values follow the column list: kind, format, then seq as the starting LAST_ID.
			parm.add(new Integer(seq));

			rc = tm.execute(SQL_INSERT, parm);
			tm.closeConnection();
		}

		return rc;
	}


	/**
	 * Export:문서 function id를 RawData파일로 떨굼.
	 *
	 * @param tm           transaction Manager
	 * @param deptCode     1차 부서 ID
	 * @param hsSrcDeptID  해당  부서 ID
	 * @param szBaseDir    base 디렉터리
	 * @param hfi          RowSet File Info - row set file info
	 *
	 * @return 작업성공여부
	 */
	public int exportIDTABLE(TManagerIF tm,
		                         String deptCode,  // 1차 부서 ID
		                         HS_ID hsSrcDeptID,  // 부서 ID
		                         String szBaseDir,
						         HRSFileInfo hfi) {

		int rc = 0;
		String szSql = null;
		ArrayList lstApprID = new ArrayList();

		szSql = new StringBuffer()
				.append(" select ID_KIND,ID_FORMAT,ID_LEN,LAST_ID ")
				.append("   from IDTABLE ")
				.append("   where ID_FORMAT like ? ")
				.append("     or ID_FORMAT like ? ").toString();

		// LIKE with % on both sides matches the department ID or code anywhere inside ID_FORMAT; a
		// null deptCode becomes the pattern %null%.
		lstApprID.add("%" + hsSrcDeptID.toOrgString() + "%");
		lstApprID.add("%" + deptCode + "%");


		hfi.setTableName("IDTABLE");

		// Columns 1 and 2 of the select, ID_KIND and ID_FORMAT, form the row key.
		hfi.setKeyCols("1;2");
		hfi.setCommitMode(2);

		// 운영 DB 로 부터 해당 데이터를 가져와 flat file 로 생성함.
		rc = CachedRowSetUtil.makeCachedRowSetFiles(
			tm,
			szSql,
			lstApprID, szBaseDir, hfi);

		return rc;
	}

}
