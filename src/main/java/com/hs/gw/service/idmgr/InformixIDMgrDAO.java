/*
 * Adds to an IDTABLE counter only when a row exists for the given ID kind and format. getCount
 * opens its own connection to count the matching rows and closes it. addID then opens a second
 * connection to run the increment. The SQL strings use Informix date syntax.
 */
package com.hs.gw.service.idmgr;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.gw.service.tmanager.TManagerIF;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class InformixIDMgrDAO extends AnsiIDMgrDAO {

	private static String SQL_ADDID = "update IDTABLE set LAST_ID = LAST_ID + ? where ID_KIND = ? and ID_FORMAT = ?";

	private static String SQL_EXIST = "select count(LAST_ID) cnt from IDTABLE where ID_KIND = ? and ID_FORMAT = ?";
	
	private static String SQL_INSERT_TEMPTABLE	= "insert into IDTEMPTABLE(ID_KIND, ID_FORMAT, CUR_ID, CREATEDATE, LOCKFLAG) values (?,?,?,CURRENT YEAR TO SECOND,'N')";
	
	private static String SQL_SELECTIDFROMTEMP	= "select CUR_ID ID from IDTEMPTABLE where ID_KIND = ? and ID_FORMAT = ? and CREATEDATE < (CURRENT YEAR TO SECOND - INTERVAL(1) HOUR TO HOUR)";

	private static String SQL_TEMPTABLE_LOCKING	=	"update IDTEMPTABLE set LOCKFLAG = 'Y' where CREATEDATE < (CURRENT YEAR TO SECOND - INTERVAL(1) HOUR TO HOUR)";
	
	private static String SQL_UPDATE_TEMPTABLE	= "update IDTEMPTABLE set CREATEDATE = CURRENT YEAR TO SECOND where ID_KIND = ? and ID_FORMAT = ? and CUR_ID = ?";
	
	private static String SQL_DELETE_TEMPTABLE	= "delete from IDTEMPTABLE where ID_KIND = ? and ID_FORMAT = ? and CUR_ID = ?";
	
	/**
	 * ID 추가하기
	 */
	public int addID(TManagerIF tm, int nFlag, int nIDCnt, String tname, IntHolder row_count) {

		int rc = 3000;

		// A nonzero code from getCount is returned unchanged, and no update is run.
		if((rc = this.getCount(tm, nFlag, tname, row_count)) == 0){

			// With no matching row this returns 0. Callers must read row_count to tell "no row"
			// apart from a successful increment.
			if(row_count.getValue() == 0){
				return rc;
			}

			ArrayList parm = null;

			try {
				parm = new ArrayList(3);

				// The order must match the placeholders: increment amount, then ID_KIND, then
				// ID_FORMAT.
				parm.add(new Integer(nIDCnt));
				parm.add(new Integer(nFlag));
				parm.add(tname);

				if((rc = tm.openConnection()) == 0){

					// row_count is passed on to execute, so it no longer carries the existence
					// count from getCount.
					rc = tm.execute(SQL_ADDID, parm, row_count);

					tm.closeConnection();
				}
			}
			catch (Exception e) {
				// Any exception becomes the generic code 3000.
				rc = 3000;
				logger.error("[AnsiIDMgrDAO] addID error : "+e.getMessage());

			}
		}

		return rc;
	}
	
	/**
	 * Row&nbspcount를 얻어온다.
	 * @param tm 트랜잭션 매니저
	 * @param nFlag ID 종류
	 * @param tname ID 포맷
	 * @param row_count 조회된 건수
	 * @return 성공하면 0 아니면 에러코드
	 */
	private int getCount(TManagerIF tm, int nFlag, String tname, IntHolder row_count){
		
		int				rc = 0;
		
		ResultSet		rs = null;
		PreparedStatement	stmt = null;
		
		rc = tm.openConnection();
		
		if (rc == 0) {
			// If prepareStatement returns null, rc stays 0 and row_count keeps whatever value it
			// had before.
			stmt = tm.prepareStatement(SQL_EXIST);
			
			if (stmt != null) {
				
				try {
					stmt.setInt(1, nFlag);
					stmt.setString(2, tname);
					
					rs = stmt.executeQuery();
					if (rs.next()) {
						row_count.setValue(rs.getInt(1));
					} else {
						row_count.setValue(0);
					}
				}
				catch (SQLException e) {
					// The database error code is offset by 20000. For example, vendor code -206
					// yields 19794.
					rc = 20000 + e.getErrorCode();
					logger.error("Cannot select ID!", e);
				}
				finally {
					// Releases the result set and the statement together with the connection,
					// whether or not the query failed.
					tm.closeConnection(rs, stmt);
				}
			}
		}
		
		return rc;
	}
	
}
