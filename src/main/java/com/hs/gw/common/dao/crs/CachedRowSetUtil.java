package com.hs.gw.common.dao.crs;

import com.hs.frmwk.hnet.BooleanHolder;
import com.hs.frmwk.sql.CachedRowSet;
import com.hs.frmwk.sql.RowSetRow;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.util.FileUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Cached RowSet util
 * 
 * 단일 Table에 대한  단순 Cached RowSet Control
 */
public class CachedRowSetUtil {
    /** Logger */
    static Logger logger = Logger.getLogger(CachedRowSetUtil.class);

    public static String CACHED_FILE_EXTENSION = "rs";
    public static String CACHED_FILE_BACKUP_POSTFIX = "b";

    /**
     * Each file holds at most this many rows, so 2500 rows give files 1, 2 and 3 with 1000, 1000
     * and 500 rows.
     */
    public static int CACHED_ROWS_PER_FILE = 1000;

    /**
     * Get Cached RowSet By Result Set Page
     * 
     * @param rs
     * @param crs
     * @return
     */
    public static int getCachedRowSetByPage(ResultSet rs,
				            CachedRowSet crs,
					    BooleanHolder bhHasRow) {
	if (logger.isDebugEnabled()) logger.debug("getCachedRowSetByPage Start");
	
	// local variable
	int rc = 0;

	try {
	    // populate metadata
	    crs.populate(rs.getMetaData());
	    RowSetRow _row = null;
	    int _columnCount = rs.getMetaData().getColumnCount();
	    int rowCnt = 0;

	    // Reset on every page; it turns true only when a row is read, and the caller stops at the
	    // first page that reads none.
	    bhHasRow.setValue(false);

	    // The count test must stay before rs.next(); reversed, the 1001st row would be fetched and
	    // then dropped instead of starting the next page.
	    for (rowCnt = 0;
		 rowCnt < CACHED_ROWS_PER_FILE && rs.next();
		 rowCnt++) {
		
		_row = new RowSetRow(_columnCount);
		
		for (int j = 1; j <= _columnCount; j++) {
		    _row.setObject(j, rs.getObject(j));
		}
		
		crs.insertRow(_row);

		bhHasRow.setValue(true);
	    }
	} catch (SQLException e) {
	    logger.error("[CachedRowSetUtil](getCachedRowSetByPage) SQLException(" + e.getMessage() + ")");
	    // Return codes: 0 for success, 20000 plus the vendor error code for SQL errors (vendor
	    // code 942 gives 20942), 3000 for anything else.
	    rc = 20000 + e.getErrorCode();
	} catch (Throwable t) {
	    logger.error("[CachedRowSetUtil](getCachedRowSetByPage) Throwable (" + t.getMessage() + ")");
	    return 3000;
	}

	if (logger.isDebugEnabled()) logger.debug("getCachedRowSetByPage End rc =" + rc);
	// return value
	return rc;
    }

    /**
     * Make Cached RowSet files by Dumping Select Query's Result Set'
     *
     * @param tm
     * @param szSql
     * @param parm
     * @param szBaseDir
     * @param hfi
     * @return
     */
    public static int makeCachedRowSetFiles(TManagerIF tm,
						String szSql,
						List parm,
						String szBaseDir,
						HRSFileInfo hfi) {
	if (logger.isDebugEnabled()) {
	    logger.debug("->(makeCachedRowSetFiles) [" + szBaseDir
			 + "," + hfi.szTableName + "]");
	    DAOUtil.dumpSQL(logger, "makeCachedRowSetFiles[" + hfi.szTableName + "]", szSql, parm);
	}
	

	// Local variable
	int rc = 0;
	PreparedStatement pstmt = null;
	ResultSet rs = null;

	/* PreparedStatement obtain */
	if ((pstmt = tm.getPreparedStatement(szSql)) == null) {
	    logger.error("[CachedRowSetUtil](makeCachedRowSetFiles) getPreparedStatement() Fail ");
	    return 3000;
	}

	/* Execute Query */
	try {
	    // Process PreparedStatement
	    if (parm.size() > 0)
		DAOUtil.set(pstmt, parm);

	    // Execute Query
	    rs = pstmt.executeQuery();

	    CachedRowSet crs = null;
	    BooleanHolder bhHasRow = new BooleanHolder(); 

	    // Ends only on an empty page, so 2000 rows read a third, empty page and write two files.
	    while (true) {
		crs = new CachedRowSet();
		crs.setTableName(hfi.szTableName);
		
		rc = getCachedRowSetByPage(rs, crs, bhHasRow);

		// Returning here still runs the finally, and files already written stay counted in hfi.
		if (rc != 0) {
		    logger.error("[CachedRowSetUtil](makeCachedRowSetFiles) getCachedRowSetByPage Fail ");
		    return rc;
		}
		    
		if (bhHasRow.getValue()) {
		    if (logger.isDebugEnabled()) logger.debug("(makeCachedRowSetFiles) Writing File [" + szBaseDir
				 + getFileName(hfi.szTableName, hfi.getNewFileIdx()) + "]");
		    // write cached row set
		    rc = writeCachedRowSetFile(szBaseDir + getFileName(hfi.szTableName, hfi.getNewFileIdx()), crs);
		    if (rc != 0) {
			logger.error("[CachedRowSetUtil](makeCachedRowSetFiles) writeCachedRowSetFile Fail ");
			return rc;
		    }

		    hfi.incFileCnt();
		} else {
		    break;
		}
	    }
	} catch (SQLException e) {
	    logger.error("[CachedRowSetUtil](makeCachedRowSetFiles) SQLException(" + e.getMessage() + ")");
	    DAOUtil.dumpSQL(logger, "makeCachedRowSetFiles", szSql, parm);
	    rc = 20000 + e.getErrorCode();
	} catch (Throwable t) {
	    logger.error("[CachedRowSetUtil](makeCachedRowSetFiles) Throwable ", t);
	    rc = 3000;
	} finally {
	    // Runs on every exit from the try, including the early return on a failed page.
	    tm.closeConnection(rs, pstmt);
	}

	return rc;
    }

    /**
     * Rollback insert Cached RowSet  by file information
     * 
     * @param szBaseDir
     * @param hfi
     * @param bCommitByFile Rollback시, File 단위로 commit을 수행할 것인지 여부
     * @param tm
     * @return
     */
    public static int rollbackInsertCachedRowSetByFileInfo(String szBaseDir, HRSFileInfo hfi, boolean bCommitByFile, TManagerIF tm) {
	// local variable
	int rc = 0;
	Connection conn = null;

	// Process Cached RowsetFile

	for (int i = 0; i < hfi.nFileCnt; i++) {
	    // Get Connection
	    if (bCommitByFile || i == 0) { 
		// With bCommitByFile each file gets its own connection and commit; otherwise the first
		// connection serves all files and nothing is committed here, leaving that to the caller.
		// An nFileCnt of 0 returns 0 without taking a connection.
		if ((conn = tm.getConnection(true)) == null) {
		    /* CONNECTION_POOL_GET_FAILED :: 2000 */
		    /* Connection pool로부터의 Connection get 실패로 종료한다. */
		    logger.error("[CachedRowSetUtil](rollbackCachedRowSetByFileInfo) getConnection Fail ");
		    return 2000;
		}
	    }

	    // Rollback Cached RowSet File
	    rc = rollbackInsertCachedRowSetFile(szBaseDir + getFileName(hfi.szTableName, i + 1), hfi.getKeyCols(), conn);
	    if (rc != 0) {
		logger.error("[CachedRowSetUtil](rollbackCachedRowSetByFileInfo) insertCachedRowSetFile Fail ["
			     + i + "," + hfi.szTableName + "]");
		return rc;
	    }

	    // Transaction 처리
	    if (bCommitByFile) {
		// Commits this file, so a later failure leaves it applied.
		tm.exeTransaction();
	    }
	}

	// return
	return rc;
    }

    /**
     * Delete Cached RowSet by file information
     * 
     * @param szBaseDir
     * @param hfi
     * @param bCommitByFile File 단위로 commit을 수행할 것인지 여부
     * @param tm
     * @return rc
     */
    public static int deleteCachedRowSetByFileInfo(String szBaseDir,
						   HRSFileInfo hfi,
						   boolean bCommitByFile,
						   TManagerIF tm) {
	// local variable
	int rc = 0;
	Connection conn = null;

	// Process Cached RowsetFile

	for (int i = 0; i < hfi.nFileCnt; i++) {
	    // Get Connection
	    if (bCommitByFile || i == 0) { 
		// Same connection rule as the rollback loop; with per-file commit, files before a failure
		// stay deleted.
		if ((conn = tm.getConnection(true)) == null) {
		    /* CONNECTION_POOL_GET_FAILED :: 2000 */
		    /* Connection pool로부터의 Connection get 실패로 종료한다. */
		    logger.error("[CachedRowSetUtil](deleteCachedRowSetByFileInfo) getConnection Fail ");
		    return 2000;
		}
	    }

	    // Delete Cached RowSet File
	    rc = deleteCachedRowSetFile(szBaseDir + getFileName(hfi.szTableName, i + 1), hfi.getKeyCols(), conn);
	    if (rc != 0) {
		logger.error("[CachedRowSetUtil](deleteCachedRowSetByFileInfo) insertCachedRowSetFile Fail ["
			     + i + "," + hfi.szTableName + "]");
		return rc;
	    }

	    // Transaction 처리
	    if (bCommitByFile) {
		tm.exeTransaction();
	    }
	}

	// return
	return rc;
    }

    /**
     * Insert Cached RowSet  by file information
     * 
     * @param szBaseDir
     * @param hfi
     * @param bBackup
     * @param bCommitByFile File 단위로 commit을 수행할 것인지 여부
     * @param tm
     * @return
     */
    public static int insertCachedRowSetByFileInfo(String szBaseDir,
							       HRSFileInfo hfi,
							       boolean bBackup,
							       boolean bCommitByFile,
							       TManagerIF tm) {
	if (logger.isDebugEnabled()) {
	    logger.debug("->(insertCachedRowSetByFileInfo) ["
			 + szBaseDir + "," + hfi.szTableName + ","  + hfi.nFileCnt + "]");
	}

	// local variable
	int rc = 0;
	Connection conn = null;

	// Process Cached RowsetFile

	for (int i = 0; i < hfi.nFileCnt; i++) {
	    // Get Connection
	    if (bCommitByFile || i == 0) { 
		// Same connection rule as the rollback loop; with per-file commit, files before a failure
		// stay inserted.
		if ((conn = tm.getConnection(true)) == null) {
		    /* CONNECTION_POOL_GET_FAILED :: 2000 */
		    /* Connection pool로부터의 Connection get 실패로 종료한다. */
		    logger.error("[CachedRowSetUtil](insertCachedRowSetByFileInfo) getConnection Fail ");
		    return 2000;
		}
	    }

	    // Insert Cached RowSet File
	    rc = insertCachedRowSetFile(szBaseDir + getFileName(hfi.szTableName, i + 1),
							hfi.getKeyCols(), bBackup, conn);
	    if (rc != 0) {
		logger.error("[CachedRowSetUtil](insertCachedRowSetByFileInfo) insertCachedRowSetFile Fail ["
			     + i + "," + hfi.szTableName + "," + bBackup + "]");
		return rc;
	    }

	    // Transaction 처리
	    if (bCommitByFile) {
		tm.exeTransaction();
		if (logger.isDebugEnabled()) {
		    logger.debug("[CachedRowSetUtil](insertCachedRowSetByFileInfo) commit file ["
				 + szBaseDir + "," + hfi.szTableName + "]");
		}
	    }
	}

	// return
	return rc;
    }

 
    /**
     * Insert - Cached RowSet File 
     * 매개변수로 넘겨받은 File로 부터 CachedRowSet을 읽어 내어 Cached Row Set에 등록된 변경내역을
     * 반영한다.
     * 
     * @param szFileName
     * @param aKeyCols
     * @param bBackup
     * @param conn
     * @return
     */
    public static int insertCachedRowSetFile(String szFileName,
						     int[] aKeyCols,
						     boolean bBackup,
						     Connection conn) {
	// Status codes 4, 2 and 8 match the insert, update and delete values the adapter tracks.
	return procCachedRowSetFile(szFileName, 4, aKeyCols, bBackup, conn);
    }

    /**
     * Update - Cached RowSet File 
     * 매개변수로 넘겨받은 File로 부터 CachedRowSet을 읽어 내어 Cached Row Set에 등록된 변경내역을
     * 반영한다.
     * 
     * @param szFileName
     * @param aKeyCols
     * @param conn
     * @return
     */
    public static int updateCachedRowSetFile(String szFileName,
						     int[] aKeyCols,
						     Connection conn) {
	return procCachedRowSetFile(szFileName, 2, aKeyCols, false, conn);
    }

    /**
     * Delete - Cached RowSet File 
     * 매개변수로 넘겨받은 File로 부터 CachedRowSet을 읽어 내어 Cached Row Set에 등록된 변경내역을
     * 반영한다.
     * 
     * @param szFileName
     * @param aKeyCols
     * @param conn
     * @return
     */
    public static int deleteCachedRowSetFile(String szFileName,
						     int[] aKeyCols,
						     Connection conn) {
	return procCachedRowSetFile(szFileName, 8, aKeyCols, false, conn);
    }

    /**
     * Cached RowSet File의 Insert 반영을 Delete로 되돌리고,
     * Backup File이 존재할 경우 Backup File을 다시 Insert 한다.
     * 
     * @param szFileName
     * @param aKeyCols
     * @param conn
     * @return
     */
    public static int rollbackInsertCachedRowSetFile(String szFileName,
						     int[] aKeyCols,
						     Connection conn) {
	//Local variable
	int rc = 0;

	// DB 반영
	rc = deleteCachedRowSetFile(szFileName, aKeyCols, conn);
	if (rc != 0) {
	    logger.error("[CachedRowSetUtil](rollbackInsertCachedRowSetFile) deleteCachedRowSetFile Fail ");
	    return rc;
	}

	// Backup File이 존재할 경우 추가
	File bakFile = new File(getBackupFileName(szFileName));
	// The backup holds rows of this file whose insert failed, so their keys were just deleted as
	// well; reinserting only after the delete is what keeps them.
	if (bakFile.isFile()) {
	    // Insert Backup Cached RowSet File
	    rc = insertCachedRowSetFile(getBackupFileName(szFileName), aKeyCols, false, conn);
	    if (rc != 0) {
		logger.error("[CachedRowSetUtil](rollbackInsertCachedRowSetFile) deleteCachedRowSetFile Fail ");
		return rc;
	    }
	}

	return rc;
    }

    /**
     * Cached RowSet File 에 대해 특정한 Status(Insert, Update, Delete) 를 등록하고
     * aKeyCols 등록된 Key를 통해 Database에 반영한다.
     * 
     * @param szFileName
     * @param nStatus
     * @param aKeyCols
     * @param bBackup
     * @param conn
     * @return
     */
    private static int procCachedRowSetFile(String szFileName,
						    int nStatus,
						int[] aKeyCols,
						boolean bBackup,
						Connection conn) {
	if (logger.isDebugEnabled()) {
	    logger.debug("procCachedRowSetFile Start [" + szFileName
			 + "," + nStatus + "]");
	}
	// local variable
	int rc = 0;
	CachedRowSet crs = new CachedRowSet();
	CachedRowSet crsBak = null;
	BufferedInputStream bis = null;
	ObjectInputStream ois = null;
	
	/* Open File */
	try {
	    bis = new BufferedInputStream(new FileInputStream(szFileName));
	    ois = new ObjectInputStream(bis);
	} catch (FileNotFoundException e) {
	    logger.error("[CachedRowSetUtil](procCachedRowSetFile) FileNotFoundException (" + szFileName + ")");

	    return 3000;
	} catch (Throwable t) {
	    logger.error("[CachedRowSetUtil](procCachedRowSetFile) Throwable (" + t.getMessage() + ")");

	    return 3000;
	}

        /* Process Cached RowSet */
	try {

	    // read Cached RowSet
	    crs = (CachedRowSet) ois.readObject();
	    
	    // The listener must be attached before acceptChanges so that rows whose insert fails land
	    // in crsBak, which shares crs's metadata.
	    if (bBackup) {
		crsBak = new CachedRowSet();
		crsBak.populate(crs.getMetaData());
		crs.setAcceptChangeListener(new CRSAcceptChangeAdapter(crsBak));
	    }
	    
	    // 요청된 Status 설정
	    crs.setAllStatus(nStatus);

	    // Key Column 설정
	    if (aKeyCols == null) {
		// Checked before anything reaches the database; the finally still closes the file.
		logger.error("[CachedRowSetUtil](procCachedRowSetFile) setKeyColumns Fail (aKeyCols == null) ");
		return 3000;
	    } else {
		// Acquire key column
		crs.setKeyColumns(aKeyCols);
	    }
	    
	   
	    // DB 반영
	    crs.acceptChanges(conn);

	} catch (SQLException e) {
	    logger.error("[CachedRowSetUtil](procCachedRowSetFile) SQLException (" + e.getMessage() + ")");

	    return 20000 + e.getErrorCode();
	} catch (Throwable t) {
	    logger.error("[CachedRowSetUtil](procCachedRowSetFile) Throwable (" + t.getMessage() + ")");

	    return 3000;
	} finally {
	    // Close Stream
	    FileUtils.closeStream(bis);
	    bis = null;
	}

	// 원복용 Backup File Write
	if (bBackup) {
	    try {
	    crsBak.beforeFirst();

	    // A backup file is written only when at least one row failed, so rollback finds none
	    // otherwise and skips the reinsert.
	    if (crsBak.next()) {
		rc = writeCachedRowSetFile(getBackupFileName(szFileName), crsBak);
		if (rc != 0) {
		    logger.error("[CachedRowSetUtil](procCachedRowSetFile) writeCachedRowSetFile Fail ");
		    return rc;
		}
	    }
	    } catch (SQLException err) {
		logger.error("[CachedRowSetUtil](procCachedRowSetFile) crsBak.beforeFirst SQLException("
			     + err.getMessage() + ")");
		return 20000 + err.getErrorCode();
	    } catch (Throwable t) {
		logger.error("[CachedRowSetUtil](procCachedRowSetFile) Throwable ("
			     + t.getMessage() + ")");
		return 3000;

	    }
	}

	return rc;
    }
    
    /**
     * Cached RowSet File을 저장한다
     *
     * @param szFileName
     * @param crs
     * @return
     */
    public static int writeCachedRowSetFile(String szFileName, CachedRowSet crs) {
	int rc = 0;

	if (logger.isDebugEnabled()) logger.debug("writeCachedRowSetFile Start szFileName" + szFileName);

	FileOutputStream fos = null;
	BufferedOutputStream bos = null;
	ObjectOutputStream oos = null;

	/* Process Cached Rowset */
	try {
	    // Overwrites any existing file with the same name.
	    fos = new FileOutputStream(szFileName);
            bos = new BufferedOutputStream(fos);
	    oos = new ObjectOutputStream(bos);
       
 	    oos.writeObject(crs);
	    // bos is closed before oos in the finally, so this flush is what pushes oos's buffered
	    // data into the file.
	    oos.flush();
	} catch (Exception e) {
	    logger.error("[CachedRowSetUtil](writeCachedRowSetFile) Exception(" + e.getMessage() + ")");

	    // A failure after the file was opened leaves a partial file behind.
	    return 3000;
	} catch (Throwable t) {
	    logger.error("[CachedRowSetUtil](writeCachedRowSetFile) Throwable (" + t.getMessage() + ")");

	    return 3000;
	} finally {
	    try {if (null != bos) bos.close(); bos = null; } catch (Exception ex) {}
	    try {if (null != fos) fos.close(); fos = null; } catch (Exception ex) {}
	    try {if (null != oos) oos.close(); oos = null; } catch (Exception ex) {}
	}

	if (logger.isDebugEnabled()) logger.debug("writeCachedRowSetFile Start szFileName" + szFileName);

	return rc;
    }

    /**
     * BackupFile 명을 얻는다
     * 
     * @param szFileName
     * @return
     */
    public static String getBackupFileName(String szFileName) {
	// "EMP.3.rs" gives "EMP.3.rsb".
	return szFileName + CACHED_FILE_BACKUP_POSTFIX;
    }

    /**
     * File명을 얻는다
     * 
     * @param szTableName
     * @param nIdx
     * @return
     */
    public static String getFileName(String szTableName,
					 int nIdx) {

	// "EMP" and 3 give "EMP.3.rs"; callers prepend szBaseDir directly, so it needs a trailing
	// separator.
	return szTableName + "." + nIdx + "."
	    + CACHED_FILE_EXTENSION;
    }

}
