/*
 * Moves query results between the database and XML row-set files kept in a base directory.
 * makeXmlRowSetFiles pages a query result into files named table.index.rs, each holding at most
 * XRS_ROWS_PER_FILE rows, and counts them in an XRSFileInfo. The ByFileInfo methods later walk
 * files 1 to nFileCnt and apply each file as inserts, as deletes, or as a rollback of earlier
 * inserts. procXmlRowSetFile does this by marking every row with one status and calling
 * acceptChanges. Results are int codes: 0 for success, 2000 when no connection is available, 3000
 * for other failures, and 20000 plus the SQL error code for an SQLException.
 */
package com.hs.gw.common.dao.xrs;

import com.hs.frmwk.hnet.BooleanHolder;
import com.hs.frmwk.sql.RowSetRow;
import com.hs.frmwk.sql.XmlRowSet;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.util.FileUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.apache.log4j.Logger;

public class XmlRowSetUtil {
	
	/**
	 * Extension appended by getFileName; for example, getFileName("EMP", 3) gives "EMP.3.rs".
	 */
	public static String XRS_FILE_EXTENSION = "rs";
	/**
	 * Appended to a data file name to form its backup name, so "EMP.3.rs" is backed up as
	 * "EMP.3.rsb".
	 */
	public static String XRS_FILE_BACKUP_POSTFIX = "b";
	/**
	 * Page size used by getXmlRowSetByPage, and so the maximum number of rows in each file written
	 * by makeXmlRowSetFiles.
	 */
	public static int    XRS_ROWS_PER_FILE = 1000;
	
	static Logger logger = Logger.getLogger(XmlRowSetUtil.class);

	/**
	 * Writes every row of xrs as XML to szFileName, replacing any existing file; returns 0, 20000
	 * plus the SQL error code, or 3000.
	 */
	public static int writeXmlRowSetFile(String szFileName, XmlRowSet xrs) {
		int rc = 0;
		FileOutputStream fos = null;
		BufferedOutputStream bos = null;
		try {
			
			fos = new FileOutputStream(szFileName);
			bos = new BufferedOutputStream(fos);
			
			// Rewinds so that writeXml starts from the first row, wherever the caller left the
			// cursor.
			xrs.beforeFirst();
			xrs.writeXml(bos);
			
		} catch (SQLException sqlex) {
			logger.error("[XmlRowSetUtil](writeXmlRowSetFile) SQLException("+ sqlex.getMessage()+")");
			return 20000 + sqlex.getErrorCode();
		} catch (Exception ex) {
			logger.error("[XmlRowSetUtil](writeXmlRowSetFile) Exception("+ex.getMessage()+")");
			return 3000;
		} catch (Throwable t) {
			logger.error("[XmlRowSetUtil](writeXmlRowSetFile) Throwable ("+ t.getMessage()+")");
			return 3000;
		} finally {
			
			// Closing the buffered stream flushes pending bytes. A failure here sets rc to 3000,
			// but that only reaches the caller on the success path, because a return from a catch
			// block has already fixed the result.
			try { if (null != bos) bos.close(); bos=null; } catch (Exception ex) {
				logger.error("[XmlRowSetUtil](writeXmlRowSetFile) close Exception("+ex.getMessage()+")");
				rc = 3000;
			}
			try { if (null != fos) fos.close(); fos=null; } catch (Exception ex) {}
			
		}
		return rc;
	}
	
	
	/*
	 * The XmlRowSet object must be empty when called.
	 * bhHasRow tells whether any row was read.
	 */
	public static int getXmlRowSetByPage(ResultSet rs, XmlRowSet xrs, BooleanHolder bhHasRow) {
		if (logger.isDebugEnabled()) {
			logger.debug("->(getXmlRowSetByPage)");
		}
		int rc = 0;
		try {
			
			// Copies the column layout before any rows are added, so every RowSetRow built below
			// matches the set's metadata.
			xrs.populate(rs.getMetaData());
			
			RowSetRow _row = null;
			int _columnCount = rs.getMetaData().getColumnCount();

			int rowCnt = 0;
			bhHasRow.setValue(false);
			// Reading continues from the current cursor and leaves it after the last row taken, so
			// repeated calls page through the result. For example, 2500 rows give pages of 1000,
			// 1000 and 500, and then a call that reads nothing and leaves bhHasRow false.
			while (rowCnt < XRS_ROWS_PER_FILE) {
				if (rs.next() == false) {
					break;
				}
				
				_row = new RowSetRow(_columnCount);
				// JDBC column indexes start at 1, so the loop runs from 1 to the column count
				// inclusive.
				for (int i=1; i<=_columnCount; i++) {
					_row.setObject(i, rs.getObject(i));
				}
				xrs.insertRow(_row);
			
				rowCnt++;
				bhHasRow.setValue(true);
				if (logger.isDebugEnabled()) {
					logger.debug("[GTODO] : (getXmlRowSetByPage)RowInserted");
				}
			}
			
		} catch (SQLException e) {
			logger.error("[XmlRowSetUtil](getXmlRowSetByPage) SQLException("+ e.getMessage()+")");
			return 20000 + e.getErrorCode();
		} catch (Throwable t) {
			logger.error("[XmlRowSetUtil](getXmlRowSetByPage) Throwable ("+ t.getMessage()+")");
			return 3000;
		}
		
		return rc;
	}
	
	
	/**
	 * Runs szSql with parm bound and writes one file per page under szBaseDir. xfi supplies the
	 * table name and file index and counts the files written. Returns 0 or the first failing code.
	 * szBaseDir is concatenated directly with the file name, so it must end with its separator.
	 */
	public static int makeXmlRowSetFiles(
		TManagerIF tm, 
		String szSql, 
		List parm, 
		String szBaseDir, 
		XRSFileInfo xfi) {
		
		if (logger.isDebugEnabled()) {
			logger.debug("->(makeXmlRowSetFiles) ["+szBaseDir+","+xfi.szTableName+"]");
			DAOUtil.dumpSQL(logger, "makeXmlRowSetFiles["+xfi.szTableName+"]", szSql, parm);
		}
		
		int rc = 0;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		if ( (pstmt = tm.getPreparedStatement(szSql)) == null) {
			logger.error("[XmlRowSetUtil](makeXmlRowSetFiles) getPreparedStatement() Fail ");
			return 3000;
		}
		
		try {
			// Binding is skipped for an empty list; a null list throws here and ends as code 3000.
			if (parm.size() > 0) {
				DAOUtil.set(pstmt, parm);
			}
			rs = pstmt.executeQuery();
			
			XmlRowSet xrs = null;
			BooleanHolder bhHasRow = new BooleanHolder();
			
			while (true) {
				
				// A fresh row set on each pass meets getXmlRowSetByPage's rule that the set must
				// be empty.
				xrs = new XmlRowSet();
				xrs.setTableName(xfi.szTableName);
				
				rc = getXmlRowSetByPage(rs, xrs, bhHasRow);
				
				if (rc != 0) {
					logger.error("[XmlRowSetUtil](makeXmlRowSetFiles) getXmlRowSetByPage Fail ");
					return rc;
				}
				
				// An empty page ends the loop, so a query with no rows writes no file and returns
				// 0. With exactly 1000 rows the second page is empty, so one file results.
				if (bhHasRow.getValue() == false) {
					break;
				}
				
				if (logger.isDebugEnabled()) { logger.debug("[GTODO] : (makeXmlRowSetFiles) Writing File ["+szBaseDir+getFileName(xfi.szTableName, xfi.getNewFileIdx())+"]");}
				
				rc = writeXmlRowSetFile(szBaseDir+getFileName(xfi.szTableName, xfi.getNewFileIdx()), xrs);
				if (rc != 0) {
					logger.error("[XmlRowSetUtil](makeXmlRowSetFiles) writeXmlRowSetFile Fail ");
					return rc;
				}
				// The count rises only after a successful write, so nFileCnt counts files actually
				// written.
				xfi.incFileCnt();
				
			}
		}catch (SQLException ex) {
			logger.error("[XmlRowSetUtil](makeXmlRowSetFiles) SQLException("+ex.getMessage()+")");
			DAOUtil.dumpSQL(logger, "makeXmlRowSetFiles", szSql, parm);
			return 20000 + ex.getErrorCode();
		} catch (Throwable t) {
			logger.error("[XmlRowSetUtil](makeXmlRowSetFiles) Throwable ", t);
			return 3000;
		} finally {
			// Runs on every exit, including the early returns from inside the loop.
			tm.closeConnection(rs, pstmt);
		}
		
		return rc;
	}


    /**
     * Undoes inserts made from files 1 to nFileCnt: each file's rows are deleted by key, then that
     * file's backup, if present, is inserted again.
     */
    public static int rollbackInsertXmlRowSetByFileInfo(String szBaseDir, XRSFileInfo xfi, boolean bCommitByFile, TManagerIF tm) {
        
        int rc = 0;
        Connection conn = null;
        
        for(int i=0; i<xfi.nFileCnt; i++) {
            
            // Without per-file commit, one connection fetched on the first pass serves all files
            // and this method never commits. With per-file commit, a connection is fetched for
            // each file and tm.exeTransaction runs after it, so files already done stay committed
            // if a later one fails. With nFileCnt 0, no connection is requested and 0 is returned.
            if ( bCommitByFile || i==0) {
                conn = tm.getConnection(true);
                if (conn == null) {
                    logger.error("[XmlRowSetUtil](rollbackXmlRowSetByFileInfo) getConnection Fail ");
                    return 2000;
                }
            }
            
            rc = XmlRowSetUtil.rollbackInsertXmlRowSetFile(
                szBaseDir+getFileName(xfi.szTableName, i+1),
                xfi.getKeyCols(),
                conn);
            
            if ( rc != 0) {
                logger.error("[XmlRowSetUtil](rollbackXmlRowSetByFileInfo) insertXmlRowSetFile Fail ["+i+","+xfi.szTableName+"]");
                return rc;
            }
            
            if (bCommitByFile) {
                tm.exeTransaction();
            }
        }
        
        return rc;
    }  
    
    
    /**
     * Deletes, by key columns, the rows of files 1 to nFileCnt, using the same connection and
     * commit rules as the rollback loop above.
     */
    public static int deleteXmlRowSetByFileInfo(String szBaseDir, XRSFileInfo xfi, boolean bCommitByFile, TManagerIF tm) {
        
        int rc = 0;
        Connection conn = null;
        
        for(int i=0; i<xfi.nFileCnt; i++) {
            
            if ( bCommitByFile || i==0) {
                conn = tm.getConnection(true);
                if (conn == null) {
                    logger.error("[XmlRowSetUtil](deleteXmlRowSetByFileInfo) getConnection Fail ");
                    return 2000;
                }
            }
            
            rc = XmlRowSetUtil.deleteXmlRowSetFile(
                szBaseDir+getFileName(xfi.szTableName, i+1),
                xfi.getKeyCols(),
                conn);
            
            if ( rc != 0) {
                logger.error("[XmlRowSetUtil](deleteXmlRowSetByFileInfo) insertXmlRowSetFile Fail ["+i+","+xfi.szTableName+"]");
                return rc;
            }
            
            if (bCommitByFile) {
                tm.exeTransaction();
            }
        }

        
        return rc;
    }     
	
	/**
	 * Inserts the rows of files 1 to nFileCnt in order and stops at the first failure. bBackup is
	 * passed on to each file, so a backup can be produced for a later rollback.
	 */
	public static int insertXmlRowSetByFileInfo(String szBaseDir, XRSFileInfo xfi, boolean bBackup, boolean bCommitByFile, TManagerIF tm) {
		
		if (logger.isDebugEnabled()) {
			logger.debug("->(insertXmlRowSetByFileInfo) ["+szBaseDir+","+xfi.szTableName+","+xfi.nFileCnt+"]");
		}
		
		int rc = 0;
		Connection conn = null;
		
		for(int i=0; i<xfi.nFileCnt; i++) {
			
			if ( bCommitByFile || i==0) {
				conn = tm.getConnection(true);
				if (conn == null) {
					logger.error("[XmlRowSetUtil](insertXmlRowSetByFileInfo) getConnection Fail ");
					return 2000;
				}
			}
			
			rc = XmlRowSetUtil.insertXmlRowSetFile(
				szBaseDir+getFileName(xfi.szTableName, i+1), 
				bBackup, 
				conn);
			
			if ( rc != 0) {
				logger.error("[XmlRowSetUtil](insertXmlRowSetByFileInfo) insertXmlRowSetFile Fail ["+i+","+xfi.szTableName+","+bBackup+"]");
				return rc;
			}
			
			if (bCommitByFile) {
				tm.exeTransaction();
				
				if (logger.isDebugEnabled()) {
					logger.debug("[XmlRowSetUtil](insertXmlRowSetByFileInfo) commit file ["+szBaseDir+","+xfi.szTableName+"]");
				}
			}
		}
		
		return rc;
	}
	
	// row status 4: insert
	public static int insertXmlRowSetFile(String szFileName, boolean bBackup, Connection conn) {
		// Null key columns are enough here, because procXmlRowSetFile requires them only for
		// update and delete.
		return procXmlRowSetFile(szFileName, 4, null, bBackup, conn);
	}
	
	// row status 2: update
	public static int updateXmlRowSetFile(String szFileName, int[] aKeyCols, Connection conn) {
		return procXmlRowSetFile(szFileName,  2, aKeyCols, false, conn);
	}	
	
	// row status 8: delete
	public static int deleteXmlRowSetFile(String szFileName, int[] aKeyCols, Connection conn) {
		return procXmlRowSetFile(szFileName,  8, aKeyCols, false, conn);
	}		

	/**
	 * Deleting first means the backup rows restored afterwards are not touched by the key-based
	 * delete of this file's rows. The restore passes false for backup, so no new backup file is
	 * written from it.
	 */
	public static int rollbackInsertXmlRowSetFile(String szFileName, int[] aKeyCols, Connection conn) {
		int rc = 0;
		
		rc = deleteXmlRowSetFile(szFileName, aKeyCols, conn);
		
		if (rc != 0) {
			logger.error("[XmlRowSetUtil](rollbackInsertXmlRowSetFile) deleteXmlRowSetFile Fail ");
			return rc;
		}
		
		
		File bakFile = new File(getBackupFileName(szFileName));
		// A missing backup file is not an error; rc stays at the delete's 0.
		if (bakFile.isFile()) {
			rc = XmlRowSetUtil.insertXmlRowSetFile(getBackupFileName(szFileName), false, conn);
		
			if (rc != 0) {
				logger.error("[XmlRowSetUtil](rollbackInsertXmlRowSetFile) deleteXmlRowSetFile Fail ");
				return rc;
			}
			
		}
		
		return rc;
	}

	/**
	 * Reads szFileName into a row set, gives every row the status nStatus, and applies them all
	 * through conn with acceptChanges. With bBackup set, it then writes any rows gathered by the
	 * listener to the backup file.
	 */
	private static int procXmlRowSetFile(String szFileName, int nStatus, int[] aKeyCols, boolean bBackup, Connection conn) {
		if (logger.isDebugEnabled()) {
			logger.debug("(procXmlRowSetFile) ["+szFileName+","+nStatus+"]");
		}
		
		int rc = 0;
		
		XmlRowSet xrs = new XmlRowSet();
		XmlRowSet xrsBak = null;
		
		BufferedInputStream bis = null;
		
		try {
			// If the file cannot be opened, 3000 is returned before anything is read.
			bis = new BufferedInputStream(new FileInputStream(szFileName));
		} catch (FileNotFoundException fnfe) {
			logger.error("[XmlRowSetUtil](procXmlRowSetFile) FileNotFoundException ("+szFileName+")");
			return 3000;
		} catch (Throwable t) {
			logger.error("[XmlRowSetUtil](procXmlRowSetFile) Throwable ("+t.getMessage()+")");
			return 3000;
		}
		
		try {
			
			xrs.readXml(bis);
			
			// A second, empty set with the same columns is attached through the accept-change
			// listener so that it can gather rows during acceptChanges; it is written out after
			// the apply.
			if (bBackup) {
				xrsBak = new XmlRowSet();
				xrsBak.populate(xrs.getMetaData());
				xrs.setAcceptChangeListener(new XRSAcceptChangeAdapter(xrsBak));
			}
		
			// All rows get the same status, so one file is applied entirely as inserts, updates or
			// deletes.
			xrs.setAllStatus(nStatus);
			
			// delete or update needs key columns
			if (nStatus == 8 || nStatus == 2) {
				// Returning here still runs the finally block, so the input stream is closed.
				if (aKeyCols == null) {
					logger.error("[XmlRowSetUtil](procXmlRowSetFile) setKeyColumns Fail (aKeyCols == null) ");
					return 3000;
				}
				xrs.setKeyColumns(aKeyCols);
			}
			
			xrs.acceptChanges(conn);
				
		} catch (SQLException sqlEx) {
				logger.error("[XmlRowSetUtil](procXmlRowSetFile) SQLException ("+sqlEx.getMessage()+")");
				return 20000 + sqlEx.getErrorCode();
		} catch (Throwable t) {
			logger.error("[XmlRowSetUtil](procXmlRowSetFile) Throwable ("+t.getMessage()+")");
			return 3000;
		} finally {
			FileUtils.closeStream(bis);
			bis = null;
		}
		
		// The backup is written only after acceptChanges succeeded, because every failure above
		// returns first.
		if (bBackup) 
		{
			try {
				xrsBak.beforeFirst();
				// next() returns true only if the listener gathered at least one row; an empty
				// backup writes no file, which rollbackInsertXmlRowSetFile treats as having no
				// backup. A write failure is only logged, and its code is returned as rc.
				if (xrsBak.next()) {
					rc = XmlRowSetUtil.writeXmlRowSetFile(getBackupFileName(szFileName), xrsBak);
					if (rc != 0) {
						logger.error("[XmlRowSetUtil](procXmlRowSetFile) writeXmlrRowSetFile Fail ");
					}
				}
			} catch (SQLException ex) {
				logger.error("[XmlRowSetUtil](procXmlRowSetFile) xrsBak.beforeFirst SQLException("+ex.getMessage()+")");
				return 20000 + ex.getErrorCode();
			} catch (Throwable t) {
				logger.error("[XmlRowSetUtil](procXmlRowSetFile) Throwable ("+t.getMessage()+")");
				return 3000;
			}
		}
		
		return rc;
	}
	
	 /**
	  * The result has no directory part; callers prepend szBaseDir.
	  */
	 public static String getFileName(String szTableName, int nIdx) {
	        return szTableName+"."+nIdx+"."+XmlRowSetUtil.XRS_FILE_EXTENSION;
	    }
	    
	    public static String getBackupFileName(String szFileName) {
	        return szFileName + XmlRowSetUtil.XRS_FILE_BACKUP_POSTFIX;
	    }
	
}
