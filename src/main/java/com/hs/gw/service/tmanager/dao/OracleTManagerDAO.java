/*
 * Stores and reads binary objects in a partitioned Oracle table, keyed by the HS_ID string. An
 * insert first adds a row holding an empty BLOB. It then reselects that row FOR UPDATE inside a
 * transaction and streams content into the locked BLOB from a transport, a local file or an
 * HNetFile. Reads select the BLOB and either copy it to a file or attach it to a BLOB-backed
 * HNetFileStoreToOracleBlob, so that an HNetFile or transport holds the data. Each database method
 * opens its own connection through TManagerIF, treats 0 as success, keeps the first nonzero code
 * it meets and returns it as an int.
 */
package com.hs.gw.service.tmanager.dao;

import com.hs.frmwk.hnet.HNetException;
import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.store.HNetFileStoreToOracleBlob;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Blob;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import oracle.sql.BLOB;

import org.apache.log4j.Logger;

/**
 * Oracle-specific version of the DAO, built on AnsiTManagerDAO, that moves object content through
 * oracle.sql.BLOB locators.
 */
public class OracleTManagerDAO extends AnsiTManagerDAO {

    static Logger logger = Logger.getLogger(OracleTManagerDAO.class);

    public OracleTManagerDAO() {
    }

    /**
     * insertObject
     * MODULE: insertObject
     * 설명: 객체를 동기화할 필요있을 때 하나에 트랜잭션으로 처리 할 수 있다.
     *
     * @param  tm        TManagerIF
     * @param  hsFileID  HS_ID
     * @param  trans     HNetTransport
     * @return           int
     */

    public int insertObject(TManagerIF tm, HS_ID hsFileID, HNetTransport trans) {
        if (logger.isDebugEnabled())
            logger.debug("[OracleTManagerDAO] insertObject-trans Start(" + hsFileID.toString() + ")");

        // The initial 3000 is always overwritten by the insertObjectKey result on the next line.
        int		rc	= 3000;

        // The row with the empty BLOB must exist before updateObject can select it FOR UPDATE;
        // with no such row updateObject would return 5. When the key insert fails, its code, such
        // as 2000 for an exception, is returned unchanged and no content is written.
        if( (rc = insertObjectKey(tm, hsFileID)) == 0 )
            rc = updateObject(tm, hsFileID, trans);

        if (logger.isDebugEnabled())
            logger.debug("[OracleTManagerDAO] insertObject End : " + rc);
        return rc;
    }

    /**
     * insertObject(File Mode)
     * MODULE: insertObject
     * 설명: 객체를 동기화할 필요있을 때 하나에 트랜잭션으로 처리 할 수 있다.
     *
     * @param  tm        TManagerIF
     * @param  hsFileID  HS_ID
     * @param  szFilePath  String
     * @return           int
     */

    public int insertObject(TManagerIF tm, HS_ID hsFileID, String szFilePath) {
        if (logger.isDebugEnabled())
            logger.debug("[OracleTManagerDAO] insertObject-file Start(" + hsFileID.toString() + ")");

        int		rc	= 3000;

        // The same two steps as the transport variant. The file at szFilePath is read only after
        // the key row has been created.
        if( (rc = insertObjectKey(tm, hsFileID)) == 0 )
            rc = updateObject(tm, hsFileID, szFilePath);

        if (logger.isDebugEnabled())
            logger.debug("[OracleTManagerDAO] insertObject End : " + rc);
        return rc;
    }


    /**
     *  데이터 베이스에서 객체를 입력진행한다.
     *
     * @param  tm       TManagerIF
     * @param  hsFileID HS_ID
     * @param  hnetfile HNetFile
     * @return          int
     */

    public int insertObject(TManagerIF tm, HS_ID hsFileID, HNetFile hnetfile) {
        if (logger.isDebugEnabled())
            logger.debug("[OracleTManagerDAO] insertObject-trans Start(" + hsFileID.toString() + ")");

        int		rc	= 3000;

        // The same two steps, but the caller's HNetFile supplies the content and has its store
        // replaced inside updateObject.
        if( (rc = insertObjectKey(tm, hsFileID)) == 0 )
            rc = updateObject(tm, hsFileID, hnetfile);

        if (logger.isDebugEnabled())
            logger.debug("[OracleTManagerDAO] insertObject End : " + rc);
        return rc;
    }

    /**
     * INSERT 명령을 이용해서 Object 테이블에 키와 빈 BLOB을 가진 행을 입력합니다.
     *
     * @param  tm        TManagerIF
     * @param  hsFileID  HS_ID
     * @return           int
     */
    private int insertObjectKey(TManagerIF tm, HS_ID hsFileID) {
        if (logger.isDebugEnabled())
            logger.debug("[OracleTManagerDAO] insertObjectKey Start(" + hsFileID.toString() + ")");

        int		rc	= 3000;

        // The table name comes from getObjectTableName, while every other statement here uses
        // getObjectTableProperty. The third column is set to Oracle's empty_blob() so a writable
        // locator exists for the later update.
        String		sql		= "insert into "+ ObjectPartitionUtil.getObjectTableName(hsFileID) +" values(?,?, empty_blob())";
        ArrayList	aParm	= null;
        String		partKey = null;
        boolean		opened	= false;

        try {
            partKey = ObjectPartitionUtil.getPartitionKey(hsFileID);
            aParm = new ArrayList(2);

            aParm.add(hsFileID.toString());
            // A null partition key is stored as "00000000", so the second bind value is never
            // null.
            aParm.add( (partKey==null) ? "00000000" : partKey );

            // When open and execute both return 0, the close result is returned; otherwise an
            // opened connection is closed below.
            if ( (rc = tm.openConnection()) == 0 ) {
                // The flag records that a connection is held, so the finally block closes it if
                // execute fails or anything throws.
                opened = true;

                if ( (rc = tm.execute(sql, aParm)) == 0 ) {

                    // The flag is cleared before the explicit close so the finally block does not
                    // close the same connection a second time.
                    opened = false;
                    rc = tm.closeConnection();
                }
            }

            aParm = null;
        } catch ( Exception e ) {
            // Any exception, including one from openConnection or the partition helper, is
            // reported as 2000.
            rc = 2000;
            logger.error("insertObjectKey error :" + e.getMessage(), e);
        } finally {
            aParm = null;
            if (opened)
                tm.closeConnection();
        }

        if (logger.isDebugEnabled())
            logger.debug("[OracleTManagerDAO] insertObjectKey End : " + rc);

        return rc;
    }

    /**
     * Object DB 테이블에 트랜잭션한 내용을 업데이트 합니다.
     *
     * @param  tm        TManagerIF
     * @param  hsFileID  HS_ID
     * @param  trans     HNetTransport
     * @return           int
     */
    public int updateObject(TManagerIF tm, HS_ID hsFileID, HNetTransport trans) {
        if (logger.isDebugEnabled())
            logger.debug("[OracleTManagerDAO] updateObject Start(" + hsFileID.toString() + ")");

        int		rc	= 3000;
        
        // FOR UPDATE locks the row, so the BLOB locator fetched from it can be written through.
        String sql = "select OBJECT from "+ ObjectPartitionUtil.getObjectTableProperty(hsFileID) +" where OBJECTID = ? for update";

        PreparedStatement	pstmt = null;
        ResultSet		    rs = null;
        BLOB			    blob = null;
        HNetFileStoreToOracleBlob       store = null;
        HNetFile			hnetfile = null;

        if ( (rc = tm.openConnection()) == 0 ) {

            // The transaction starts before the locking select, so the row lock and the BLOB
            // writes fall within one transaction.
            tm.beginTransaction();

            pstmt = tm.prepareStatement(sql);

                try {
                	store = new HNetFileStoreToOracleBlob();
                	
                	hnetfile = new HNetFile(store);
                    // The transport's input stream is the data source; the store is still empty
                    // here and gets its BLOB only after the row is found.
                    hnetfile.setInputStream(trans.getInputStream());

                    pstmt.setString(1, hsFileID.toString());

                    rs = pstmt.executeQuery();

                    if(rs.next()) {
                        blob = (BLOB) rs.getBlob(1);
                        store.setBlob(blob);
                        
                        // With the store now wrapping the locked BLOB, receive() moves the
                        // transport input through the HNetFile into that store.
                        hnetfile.receive();

                        // The BLOB is closed here and the variable nulled, so the finally block
                        // passes null and does not close it again.
                        blob.close();                                                
                        blob = null;
                    }
                    else {
                        // 5 means no row matched the id, for example when insertObjectKey was
                        // never run for it.
                        rc = 5;
                        logger.error("TManagerDBMode saeFileToDB() error");
                    }
                } catch(SQLException e1) {
                    logger.error("TManagerDBMode saeFileToDB() error : "+e1.getMessage());
                    // SQL failures are offset by 20000, so a driver error code of 904 is returned
                    // as 20904.
                    rc = 20000 + e1.getErrorCode();
                } catch(HNetException e) {
                    logger.error("TManagerDBMode saeFileToDB() error", e);
                    // HNetException carries its own fault code, which becomes the result.
                    rc = e.getFaultCode();
                } finally {
                    // The close result replaces rc only when no earlier step failed, so the first
                    // error wins over any close error.
                    int closeRc = tm.closeConnection(rs, pstmt, blob);
                    if (rc == 0) rc = closeRc;

                    store = null;
                    hnetfile = null;
                }
        }

        if (logger.isDebugEnabled())
            logger.debug("[OracleTManagerDAO] updateObject End : " + rc);

        return rc;
    }

    /**
     * updateObject DB에 HNetFile를 삽입
     * 
     * @param  tm        TManagerIF
     * @param  hsFileID  HS_ID
     * @param  hnetfile  HNetFile
     * @return           int
     */
    public int updateObject(TManagerIF tm, HS_ID hsFileID, HNetFile hnetfile) {
        if (logger.isDebugEnabled())
            logger.debug("[OracleTManagerDAO] updateObject Start(" + hsFileID.toString() + ")");
    	
        int		rc	= 3000;

        PreparedStatement	pstmt = null;
        ResultSet		    rs = null;
        BLOB			    blob = null;
        HNetFileStoreToOracleBlob	store = null;
        
        String sql = "select OBJECT from "+ ObjectPartitionUtil.getObjectTableProperty(hsFileID) +" where OBJECTID = ? for update";

        if ( (rc = tm.openConnection()) == 0 ) {

            tm.beginTransaction();

            pstmt = tm.prepareStatement(sql);
                try {
                	store = new HNetFileStoreToOracleBlob();                	

                	// The caller's HNetFile already holds its content source; swapping in a
                	// BLOB-backed store sends the data from receive() into the selected row.
                	hnetfile.setFileStore(store);
                	
                    pstmt.setString(1, hsFileID.toString());

                    rs = pstmt.executeQuery();

                    if(rs.next()) {
                        blob = (BLOB) rs.getBlob(1);
                        store.setBlob(blob);
                        
                        hnetfile.receive();

                        blob.close();                                                
                        blob = null;
                    }
                    else {
                        // As in the transport variant, a missing row gives 5.
                        rc = 5;
                        logger.error("TManagerDBMode saeFileToDB() error");
                    }
                } catch(SQLException e1) {
                    logger.error("TManagerDBMode saeFileToDB() error : "+e1.getMessage(), e1);
                    rc = 20000 + e1.getErrorCode();
                } catch(HNetException e) {
                    logger.error("TManagerDBMode saeFileToDB() error", e);
                    rc = e.getFaultCode();
                } finally {
                    int closeRc = tm.closeConnection(rs, pstmt, blob);
                    if (rc == 0) rc = closeRc;
                    store = null;
                }
        }

        if (logger.isDebugEnabled())
            logger.debug("[OracleTManagerDAO] updateObject End : " + rc);

        return rc;
    }

    /**
     * Object 테이블에서 파라미터로 들어온 HS_ID를 사용해서 삭제합니다.
     *
     * @param  tm        TManagerIF
     * @param  hsFileID  HS_ID
     * @return           int
     */
    public int deleteObject(TManagerIF tm, HS_ID hsFileID) {
        if (logger.isDebugEnabled())
            logger.debug("[OracleTManagerDAO] deleteObject Start(" + hsFileID.toString() + ")");

        int	   rc	= 3000;
        // Only the row matching the id string is deleted; the partition key is not part of the
        // condition.
        String sql        = "delete from "+ ObjectPartitionUtil.getObjectTableProperty(hsFileID) +" where OBJECTID=?";
        ArrayList aParm   = null;

        if ( (rc = tm.openConnection()) == 0 ) {
            try {
                aParm = new ArrayList(1);
                aParm.add(hsFileID.toString());

                rc = tm.execute(sql, aParm);
            } catch ( Exception e ) {
                // Any exception from building or running the statement becomes 3000, and the close
                // result is then ignored.
                rc = 3000;
                logger.error("TManager insertBlobKey() Error",e);
            } finally {
                int closeRc = tm.closeConnection();
                // A successful delete still reports a failure if closing the connection fails.
                if (rc == 0) rc = closeRc;
                aParm = null;
            }
        }

        if (logger.isDebugEnabled())
            logger.debug("[OracleTManagerDAO] deleteObject End : " + rc);

        return rc;
    }

    /**
     * 데이터베이스의 OBJECT 칼럼의 내용을 조회한후 파일로 변환한다.
     *
     * @param  tm        TManagerIF
     * @param  hsFileID  HS_ID
     * @param  szFilePath String
     * @return           int
     */

    public int getObjectFile(TManagerIF tm, HS_ID hsFileID, String szFilePath) {
        if (logger.isDebugEnabled())
            logger.debug("[OracleTManagerDAO] getObjectFile Start(" + hsFileID.toString() + ")");

        int	rc              = 3000;
        // This is a plain select with no FOR UPDATE and no transaction, since the BLOB is only
        // read.
        String sql = "select OBJECT from "+ ObjectPartitionUtil.getObjectTableProperty(hsFileID) +" where OBJECTID =?";

        PreparedStatement psmt = null;
        ResultSet rs = null;
        Blob blob          = null;
        InputStream in     = null;
        OutputStream out   = null;

        if ( (rc = tm.openConnection()) == 0 ) {

            psmt = tm.prepareStatement(sql);

            if (psmt != null) {
                try {

                    psmt.setString(1, hsFileID.toString());
                    rs = psmt.executeQuery();

                    if ( rs.next() ) {

                        blob         = rs.getBlob(1);
                        in           = blob.getBinaryStream();
                        // FileOutputStream creates the target file or truncates an existing one
                        // before any BLOB bytes are copied.
                        out          = new FileOutputStream(szFilePath);

                        // Each pass copies at most 1024 bytes, so a 2500-byte BLOB needs at least
                        // three reads.
                        int bufferSize = 1024;         //1KB
                        byte[] buffer = new byte[bufferSize];
                        int bytesRead = 0;

                        while ((bytesRead = in.read(buffer)) != -1) {
                            out.write(buffer, 0, bytesRead);
                        }

                        rc = 0;
                    }
                    else
                        rc = 5;

                    if (in != null) in.close();
                    if (out != null) out.close();
                } catch (IOException e) {
                    logger.error("[OracleTManagerDAO]getObjectFile error ", e);
                    // IOException, for example when the target path cannot be opened, is reported
                    // as 3000. SQL errors use 9 here, not the 20000 offset used elsewhere.
                    rc = 3000;
                } catch (SQLException e1) {
                    rc = 9;
                    logger.error("[OracleTManagerDAO]getObjectFile error ", e1);
                } finally {
                    in = null;
                    out = null;
                    // The statement, result set and BLOB are released even after an error. When
                    // openConnection fails, this close is skipped and the method returns 3000.
                    tm.closeConnection(rs, psmt, blob);
                }
            }
        } else
            rc = 3000;

        if (logger.isDebugEnabled())
            logger.debug("[OracleTManagerDAO] getObjectFile End : " + rc);

        return rc;
    }

    /**
     * 파일을 데이터베이스에 삽입
     * 
     * @param  tm        TManagerIF
     * @param  hsFileID  HS_ID
     * @param  szFilePath String
     * @return           int
     */
    public int updateObject(TManagerIF tm, HS_ID hsFileID, String szFilePath) {
        if (logger.isDebugEnabled())
            logger.debug("[OracleTManagerDAO] updateObject file mode Start(" + szFilePath + ")");

        int	rc                    = 3000;
        
        // Locks the key row so its BLOB can be overwritten with the file's bytes inside the
        // transaction begun below.
        String sql = "select OBJECT from "+ ObjectPartitionUtil.getObjectTableProperty(hsFileID) +" where OBJECTID = ? for update";

        PreparedStatement psmt = null;
        ResultSet rs = null;

        if ( (rc = tm.openConnection()) == 0 ) {

            tm.beginTransaction();

            psmt = tm.prepareStatement(sql);

            // With no prepared statement, rc becomes 3000 and the copy step below is skipped.
            if (psmt != null) {
                try {
                    psmt.setString(1, hsFileID.toString());
                    rs = psmt.executeQuery();
                } catch (SQLException e) {
                    logger.error("TManager insertBlobKey() SQL Exception",e);
                    rc = 20000 + e.getErrorCode();
                } catch ( Exception e )  {
                    logger.error("TManager insertBlobKey() Error",e);
                    rc = 3000;
                }
            }
            else
              rc = 3000;

            try {
                // rc is tested first, so rs.next() is never reached when the query failed or was
                // not run and rs is still null.
                if (rc == 0 && rs.next()) {
                    BLOB blob       = (BLOB) rs.getBlob(1);
                    // The write goes through the oracle.sql.BLOB output stream, which is why the
                    // generic Blob is cast to Oracle's class.
                    OutputStream out = blob.getBinaryOutputStream();
                    File file        = new File(szFilePath);

                    InputStream in = null;
                    in = new FileInputStream(file);

                    // The buffer is sized from the BLOB's own getBufferSize(), not a fixed 1 KB,
                    // so each write matches the chunk size the driver reports.
                    byte[] buffer = new byte[blob.getBufferSize()];

                    int nread = 0;
                    while ( (nread = in.read(buffer)) != -1 )
                        out.write(buffer, 0, nread);

                    in.close();
                    out.close();
                    blob = null;
                    file = null;
                    in = null;
                    out = null;
                }
            } catch (SQLException e) {
                logger.error("TManager insertBlobKey() Error",e);
                rc = 20000 + e.getErrorCode();
            } catch (IOException e) {
                logger.error("TManager insertBlobKey() Error",e);
                rc = 3000;
            } catch (Exception e) {
                logger.error("TManager insertBlobKey() Error",e);
                rc = 3000;
            }

            // This close runs after both success and failure and does not change rc. The End debug
            // line is logged only when the connection opened; otherwise the openConnection code is
            // returned.
            tm.closeConnection(rs, psmt);

            if (logger.isDebugEnabled())
                logger.debug("[OracleTManagerDAO] updateObject file mode End : " + rc);
        }

        return rc;
    }
    
    /**
     * 데이터베이스의 OBJECT 칼럼을 HNetFile로 연결하여 트랜스포트에 추가
     * 
     * @param  tm        TManagerIF
     * @param  hsFileID  HS_ID
     * @param  transport HNetTransport
     * @return           int
     */

    public int getObjectFile(TManagerIF tm, HS_ID hsFileID, HNetTransport transport) {
        if (logger.isDebugEnabled())
            logger.debug("[OracleTManagerDAO] getObjectFile Start(" + hsFileID.toString() + ")");

        int	rc                  = 3000;

        // A plain read select with no lock, since the data only leaves the database.
        String sql = "select OBJECT from "+ ObjectPartitionUtil.getObjectTableProperty(hsFileID) +" where OBJECTID = ?";

        PreparedStatement psmt	= null;
        ResultSet rs                = null;
        Blob blob                   = null;
        HNetFileStoreToOracleBlob   store       = null;
        HNetFile                    hnetfile    = null;

        if ( (rc = tm.openConnection()) == 0 ) {

            psmt = tm.prepareStatement(sql);

            if (psmt != null) {
                try {
                	store = new HNetFileStoreToOracleBlob();
                	hnetfile = new HNetFile(store);
                	// The HNetFile writes to the transport's output stream, and its store will
                	// supply the BLOB content.
                	hnetfile.setOutputStream(transport.getOutputStream());

                    psmt.setString(1, hsFileID.toString());
                    rs = psmt.executeQuery();

                    if(rs.next()) {
                        blob = rs.getBlob("OBJECT");

                        store.setBlob(blob);                                                
                        // No bytes are read here. The HNetFile, with its BLOB-backed store, is
                        // added to the transport.
                        transport.add(hnetfile);
                    } else {
                        // A missing row gives 5 in this variant, as in the file variant.
                        rc = 5;
                        logger.error("[OracleTManagerDAO] getObjectFile error");
                    }
                } catch(SQLException e1) {
                    logger.error("[OracleTManagerDAO] getObjectFile error : "+e1.getMessage(), e1);
                    rc = 20000 + e1.getErrorCode();
                } catch (Exception e) {
                    logger.error("[OracleTManagerDAO] getObjectFile error", e);
                    rc = 3000;
                } finally {
                    store = null;
                    hnetfile = null;
                    tm.closeConnection(rs, psmt, blob);
                }
            }
        }

        if (logger.isDebugEnabled())
            logger.debug("[OracleTManagerDAO] getObjectFile End : " + rc);

        return rc;
    }

    /**
     * 데이터베이스의 OBJECT 칼럼을 HNetFile의 저장소로 연결
     * 
     * @param  tm        TManagerIF
     * @param  hsFileID  HS_ID
     * @param  hnetfile  HNetFile
     * @return           int
     */
    public int getObjectFile(TManagerIF tm, HS_ID hsFileID, HNetFile hnetfile) {
        if (logger.isDebugEnabled())
            logger.debug("[OracleTManagerDAO] getObjectFile Start(" + hsFileID.toString() + ")");

        int	rc	  = 3000;
        String sql = "select OBJECT from "+ ObjectPartitionUtil.getObjectTableProperty(hsFileID) +" where OBJECTID = ?";

        PreparedStatement psmt	= null;
        ResultSet rs                = null;
        Blob blob                   = null;
        HNetFileStoreToOracleBlob   store       = null;

        if ( (rc = tm.openConnection()) == 0 ) {

            psmt = tm.prepareStatement(sql);

            if (psmt != null) {
                try {
                	store = new HNetFileStoreToOracleBlob();
                	// The caller's HNetFile gets a fresh BLOB-backed store, and its output stream
                	// is set to that store's stream before the BLOB is attached.
                	hnetfile.setFileStore(store);
                	hnetfile.setOutputStream(store.getOutputStream());

                    psmt.setString(1, hsFileID.toString());
                    rs = psmt.executeQuery();

                    if(rs.next()) {
                        blob = rs.getBlob("OBJECT");

                        store.setBlob(blob);
                    } else {
                        // Unlike the transport variant, a missing row here is reported as 3000
                        // rather than 5.
                        rc = 3000;
                        logger.error("[OracleTManagerDAO] getObjectFile error");
                    }
                } catch(SQLException e1) {
                    logger.error("[OracleTManagerDAO] getObjectFile error : "+e1.getMessage(), e1);
                    rc = 20000 + e1.getErrorCode();
                } catch (Exception e) {
                    logger.error("[OracleTManagerDAO] getObjectFile error", e);
                    rc = 3000;
                } finally {
                    tm.closeConnection(rs, psmt, blob);
                }
            }
        }

        if (logger.isDebugEnabled())
            logger.debug("[OracleTManagerDAO] getObjectFile End : " + rc);

        return rc;
    }

    /**
     * 트랜잭션을 시작한 뒤 데이터베이스의 OBJECT 칼럼을 HNetFile의 저장소로 연결한다.
     * 연결은 닫지 않는다.
     * 
     * @param  tm        TManagerIF
     * @param  hsFileID  HS_ID
     * @param  hnetfile  HNetFile
     * @param  rss       ResultSet
     * @return int
     */
    public int getObjectFile(TManagerIF tm, HS_ID hsFileID, HNetFile hnetfile, ResultSet rss) {
        if (logger.isDebugEnabled())
            logger.debug("[OracleTManagerDAO] getObjectFile Start(" + hsFileID.toString() + ")");

        int	rc	= 3000;
        String sql = "select OBJECT from "+ ObjectPartitionUtil.getObjectTableProperty(hsFileID) +" where OBJECTID = ?";

        PreparedStatement    psmt	= null;
        ResultSet    rs               = null;
        Blob         blob            = null;
        HNetFileStoreToOracleBlob   store = null;

        if ( (rc = tm.openConnection()) == 0 ) {

            // A transaction is begun before the select, unlike the other read variants.
            tm.beginTransaction();

            psmt = tm.prepareStatement(sql);

            if (psmt != null) {
                try {
                    store = new HNetFileStoreToOracleBlob();
                    
                    hnetfile.setFileStore(store);
                    hnetfile.setOutputStream(store.getOutputStream());                    
                    
                    psmt.setString(1, hsFileID.toString());

                    rs = psmt.executeQuery();

                    if(rs.next()) {
                        blob = rs.getBlob("OBJECT");

                        store.setBlob(blob);
                        // The rss parameter is assigned the live result set; rc stays at the 0
                        // returned by openConnection.
                        rss = rs;
                    } else {
                        rc = 3000;
                        logger.error("[OracleTManagerDAO] getObjectFile error");
                    }
                } catch(SQLException e1) {
                    logger.error("[OracleTManagerDAO] getObjectFile error : "+e1.getMessage(), e1);
                    rc = 20000 + e1.getErrorCode();
                } catch (Exception e) {
                    logger.error("[OracleTManagerDAO] getObjectFile error", e);
                    rc = 3000;
                } finally {
                    tm.closeConnection(rs, psmt, blob);
                    // rs is still null only when the query never ran, such as when setting up the
                    // store or binding the id threw.
                    if(rs == null) {
                        logger.error("[OracleTManagerDAO] rs is null");
                    }
                }
            }
        }

        if (logger.isDebugEnabled())
            logger.debug("[OracleTManagerDAO] getObjectFile End : " + rc);


        return rc;
    }

    /**
     * Inserts two objects, ids (1,1) and (1,2), from the same local file through the DAO that
     * DAOFactory supplies, then calls commit on the shared TManagerIF. The insert return codes are
     * not checked.
     */
    public static void main(String[] args)
            throws Exception{

        TManagerIF          tm          = TManagerFactory.getInstance();
        TManagerDAOIF       dao         = DAOFactory.getDAOFactory().getTManagerDAO();

        String szFilePath = "F:\\PROJECT\\TimeCard\\Server-작업일정(7-8).xls";

        HS_ID hsFileID1 = new HS_ID(1,1);
        HS_ID hsFileID2 = new HS_ID(1,2);

        System.out.println("Step1");
        dao.insertObject(tm, hsFileID1, szFilePath);
        System.out.println("Step2");
        dao.insertObject(tm, hsFileID2, szFilePath);
        System.out.println("Step3");

        tm.commit();
    }
}
