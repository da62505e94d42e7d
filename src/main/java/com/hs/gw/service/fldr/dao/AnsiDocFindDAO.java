/*
 * Reads DOCUMENT and document-member rows through prepared statements from the TManagerIF. Results
 * go into caller-supplied holders and lists, and the int return value is a status. Every public
 * query gets a statement and returns 3000 at once if none is given. It then binds one parameter,
 * runs the query, copies rows out and closes the result set and statement in a finally block. Row
 * mapping is shared: fetchDocumentInfo and fetchDocumentInfoList fill a DocumentInfo from named
 * columns, and fetch builds TransferFileInfo objects from positional columns.
 */
package com.hs.gw.service.fldr.dao;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.gw.JhomsSqlResourcesUtil;
import com.hs.gw.appr.info.DocumentInfo;
import com.hs.gw.common.CommonConst;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.MessageConst;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.linkage.info.TransferFileInfo;
import com.hs.gw.service.fldr.bizproc.FldrMngUtil;
import com.hs.gw.service.fldr.consts.FldrConst;
import com.hs.gw.service.tmanager.TManagerIF;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import org.apache.log4j.Logger;

public class AnsiDocFindDAO implements DocFindDAOIF, MessageConst, FldrConst, CommonConst {

    static Logger logger = Logger.getLogger(AnsiDocFindDAO.class);

    /**
     * Query text is looked up by class and key in the SQL resources once, during class
     * initialisation, so every call reuses the same string.
     */
    private final static String szGetDocumentInfo = 
        JhomsSqlResourcesUtil.getString(AnsiDocFindDAO.class, "szGetDocumentInfo");

    private final static String szGetDocMbrList = 
        JhomsSqlResourcesUtil.getString(AnsiDocFindDAO.class, "szGetDocMbrList");

    /**
     * The member table name is resolved once during class initialisation and substituted into the
     * template, so this query always uses the table name returned at that moment.
     */
    private final static String szGetDocMbrListByFldrID = 
        JhomsSqlResourcesUtil.formatString(AnsiDocFindDAO.class, "szGetDocMbrListByFldrID", new Object[] {
            FldrMngUtil.getFldrmbrTableName(3, 7010) });

    private final static String szgetDocMbrRefCount = 
        JhomsSqlResourcesUtil.getString(AnsiDocFindDAO.class, "szgetDocMbrRefCount");
    
    private final static String szGetDocumentIDList = 
        JhomsSqlResourcesUtil.getString(AnsiDocFindDAO.class, "szGetDocumentIDList");

    /**
     * Method getDocumentInfo
     * @param tm TManagerIF
     * @param hsFileID HS_ID
     * @param dmi DocumentInfo
     * @return int
     */
    public int getDocumentInfo(TManagerIF tm, HS_ID hsFileID, DocumentInfo dmi) {
        // rc starts at 3000 so that the early return for a missing statement reports that value.
        int rc = 3000;

        PreparedStatement stmt = null;
        ResultSet rs = null;

        if ((stmt = tm.getPreparedStatement(szGetDocumentInfo)) == null) {
            logger.error("[FLDR] (getFldrInfo) getPreparedStatement() Fail ");
            return rc;
        }

        try {
            stmt.setString(1, hsFileID.toString());

            rs = stmt.executeQuery();
            // Only the first row is read. With no row, dmi is left as passed in and rc still
            // becomes 0, so the return code alone does not show whether a document was found.
            if (rs.next()) {
                fetchDocumentInfo(rs, dmi);
            }
            rc = 0;
        } catch (SQLException e) {
            // The driver's vendor code is added to 20000; for example, error code 17 gives 20017.
            rc = 20000 + e.getErrorCode();
            logger.error("Cannot get document info!", e);
        } finally {
            // Runs on success and on SQLException, so the result set and statement are released on
            // either path.
            tm.closeConnection(rs, stmt);
        }

        return rc;
    }

    /**
     * Method fetchDocumentInfo
     * @param rs ResultSet
     * @param dmi DocumentInfo
     */
    private void fetchDocumentInfo(ResultSet rs, DocumentInfo dmi) throws SQLException {

        // Columns are read by name, so the query behind szGetDocumentInfo must return all fourteen
        // of them. JDBC numeric getters give 0 for SQL NULL.
        dmi.set(
            new HS_ID(rs.getString("OBJECTID")),
            rs.getString("OBJECTNAME"),
            rs.getShort("PAGECNT"),
            rs.getString("FILENAME"),
            rs.getInt("FILESIZE"),
            rs.getByte("CHECKOUTFLAG"),
            new HS_ID(rs.getString("CHECKOUTUSERID")),
            DAOUtil.getHDDate(rs, "CHECKOUTDATE"),
            new HS_ID(rs.getString("ENTRYUSERID")),
            DAOUtil.getHDDate(rs, "ENTRYDATE"),
            new HS_ID(rs.getString("SRCOBJECTID")),
            rs.getShort("DOCUMENTTYPE"),
            rs.getInt("APPLICATIONCD"),
            rs.getByte("SAVEMODE"));
    }

    /**
     * Method fetchDocumentInfoList
     * @param rs ResultSet
     * @param dmi DocumentInfo
     */
    private void fetchDocumentInfoList(ResultSet rs, DocumentInfo dmi) throws SQLException {

        // Same mapping as fetchDocumentInfo but without APPLICATIONCD, matching the thirteen
        // columns selected in getDocumentList, and it uses the set overload that takes no
        // application code.
        dmi.set(
            new HS_ID(rs.getString("OBJECTID")),
            rs.getString("OBJECTNAME"),
            rs.getShort("PAGECNT"),
            rs.getString("FILENAME"),
            rs.getInt("FILESIZE"),
            rs.getByte("CHECKOUTFLAG"),
            new HS_ID(rs.getString("CHECKOUTUSERID")),
            DAOUtil.getHDDate(rs, "CHECKOUTDATE"),
            new HS_ID(rs.getString("ENTRYUSERID")),
            DAOUtil.getHDDate(rs, "ENTRYDATE"),
            new HS_ID(rs.getString("SRCOBJECTID")),
            rs.getShort("DOCUMENTTYPE"),
            rs.getByte("SAVEMODE"));
    }

    /**
     * Method getDocMbrList
     * @param tm TManagerIF
     * @param hsApprID HS_ID
     * @param aDocumentID ArrayList
     * @return int
     */
    public int getDocMbrList(TManagerIF tm, HS_ID hsApprID, ArrayList aDocumentID) {
        if (logger.isDebugEnabled()) { logger.debug("[AnsiDocFindDAO] getDocMbrList Start(" + hsApprID.toString() + ')'); }

        int rc = 3000;

        PreparedStatement stmt = null;
        ResultSet rs = null;
        
        if ((stmt = tm.getPreparedStatement(szGetDocMbrList)) == null) {
            logger.error("[AnsiDocFindDAO] getDocMbrList getPreparedStatement() Fail ");
            return rc;
        }
        
        try {
            stmt.setString(1, hsApprID.toString());
    
            rs = stmt.executeQuery();
            
            // Rows are appended and only the first column is read, so IDs already in aDocumentID
            // stay in the list.
            while (rs.next()) {
                aDocumentID.add(new HS_ID(rs.getString(1)));
            }
    
            // The size check covers the whole list, so if the caller passes a non-empty list, an
            // empty result still yields 0 rather than 5.
            if (aDocumentID.size() == 0) {
                rc = 5;
                logger.error("[AnsiDocFindDAO] getDocMbrList error : no data found");
            } else {
                rc = 0;
            }
        } catch (SQLException e) {
            rc = 20000 + e.getErrorCode();
            logger.error("[AnsiDocFindDAO] getDocMbrList error : " + e.getMessage());

        } finally {
            tm.closeConnection(rs, stmt);
        }
        
        if (logger.isDebugEnabled()) { logger.debug("[AnsiDocFindDAO] getDocMbrList End : " + rc); }
        return rc;
    }

    /**
     * Method getDocMbrListByFldrID
     * @param tm TManagerIF
     * @param hsFldrID HS_ID
     * @param aTransferFileInfo ArrayList
     * @return int
     */
    public int getDocMbrListByFldrID(TManagerIF tm, HS_ID hsFldrID, ArrayList aTransferFileInfo) {
        if (logger.isDebugEnabled()) { logger.debug("[AnsiDocFindDAO] getDocMbrListByFldrID Start(" + hsFldrID.toString() + ')'); }

        int rc = 3000;
        
        PreparedStatement stmt = null;
        ResultSet rs = null;
        
        if ((stmt = tm.getPreparedStatement(szGetDocMbrListByFldrID)) == null) {
            logger.error("[AnsiDocFindDAO] getDocMbrList getPreparedStatement() Fail ");
            return rc;
        }
        
        try {
            stmt.setString(1, hsFldrID.toString());
    
            rs = stmt.executeQuery();
            // fetch maps the rows and produces the status, so its 0 or error code becomes this
            // method's result.
            rc = fetch(rs, aTransferFileInfo);
            
        } catch (SQLException e) {
            // An SQLException from binding or executing is only logged here; rc keeps its initial
            // 3000 rather than the 20000-based code the other readers use.
            logger.error("[AnsiDocFindDAO] getDocMbrList error : " + e.getMessage());
        } finally {
            tm.closeConnection(rs, stmt);
        }
    
        if (logger.isDebugEnabled()) { logger.debug("[AnsiDocFindDAO] getDocMbrListByFldrID End : " + rc); }
        return rc;
    }

    /**
     * Method fetch
     * @param rs ResultSet
     * @param aTransferFileInfo ArrayList
     * @return int
     */
    private int fetch(ResultSet rs, ArrayList aTransferFileInfo) {
        // Starts at 0, so an empty result set counts as success with nothing added.
        int rc = 0;
        if (logger.isDebugEnabled()) { logger.debug("[AnsiDocFindDAO] fetch Start"); }
        
        try {
            while (rs.next()) {
                // Columns are read by position, so the query's select order must match the seven
                // constructor arguments: ID, string, int, ID, int, string, date.
                aTransferFileInfo.add(
                    new TransferFileInfo(
                        DAOUtil.getHS_ID(rs, 1), 
                        DAOUtil.getString(rs, 2),
                        DAOUtil.getInt(rs, 3),
                        DAOUtil.getHS_ID(rs, 4),
                        DAOUtil.getInt(rs, 5),
                        DAOUtil.getString(rs, 6),
                        DAOUtil.getHDDate(rs, 7)));
            }
            
        } catch (SQLException e) {
            // Rows added before the failure stay in aTransferFileInfo, so the list can be partly
            // filled when rc is not 0.
            rc = 20000 + e.getErrorCode();
            logger.error("[AnsiDocFindDAO] getDocMbrListByFldrID-fetch error : " + e.getMessage());
        } catch (Exception e) {
            // Any other exception, for example from a DAOUtil converter or the TransferFileInfo
            // constructor, gives 3000.
            rc = 3000;
            logger.error("[AnsiDocFindDAO] getDocMbrListByFldrID-fetch error : " + e.getMessage());
        }
        if (logger.isDebugEnabled()) { logger.debug("[AnsiDocFindDAO] fetch End : " + rc); }
        return rc;
    }

    /**
     * Method getDocMbrRefCount
     * @param tm TManagerIF
     * @param hsFileID HS_ID
     * @param ihCnt IntHolder
     * @return int
     */
    public int getDocMbrRefCount(TManagerIF tm, HS_ID hsFileID, IntHolder ihCnt) {
        // Unlike the other readers, rc starts at 0, and the missing-statement path returns 3000
        // directly.
        int rc = 0;

        PreparedStatement stmt = null;
        ResultSet rs = null;

        if ((stmt = tm.getPreparedStatement(szgetDocMbrRefCount)) == null) {
            logger.error("[FLDR] (getFldrInfo) getPreparedStatement() Fail ");
            return 3000;
        }

        try {
            stmt.setString(1, hsFileID.toString());

            rs = stmt.executeQuery();

            // A count query gives one row. If none comes back, the holder is set to 0 so it is
            // still written on that path; on SQLException it is not touched.
            if (rs.next()) {
                ihCnt.setValue(DAOUtil.getInt(rs, 1));
            } else {
                ihCnt.setValue(0);
            }
        } catch (SQLException e) {
            rc = 20000 + e.getErrorCode();
            logger.error("Cannot get document info!", e);
        } finally {
            tm.closeConnection(rs, stmt);
        }

        return rc;
    }

    /**
     * Collects the object IDs of documents with the given save mode.
     *
     * @param tm TManagerIF
     * @param nSaveMode int
     * @param nFetchCnt int
     * @param aFileID ArrayList
     * @return int
     */
    public int getDocumentIDList(TManagerIF tm, int nSaveMode, int nFetchCnt, ArrayList aFileID) {
        int rc = 3000;

        PreparedStatement stmt = null;
        ResultSet rs = null;
        String szObjectID = null;
        
        if ((stmt = tm.getPreparedStatement(szGetDocumentIDList)) == null) {
            logger.error("[AnsiDocFindDAO] getDocumentIDList error : open connection error");
            return 3000;
        }

        int i = 0;
        try {
            // The save mode is the only bound parameter.
            stmt.setInt(1, nSaveMode);
            rs = stmt.executeQuery();

            while(rs.next()){
                szObjectID = DAOUtil.getString(rs, 1);
                // IDs are stored as plain strings, not as HS_ID as in getDocMbrList, so callers
                // must read the list elements as String.
                aFileID.add(szObjectID);
                i++;
                
                if(i > nFetchCnt){
                    break;
                }
            }
            rc = 0;
        } catch (SQLException e) {
            rc = 20000 + e.getErrorCode();
            logger.error("Cannot get document info!", e);
        } finally {
            tm.closeConnection(rs, stmt);
        }

        return rc;
    }

    /**
     * Method getDocumentList
     * @param tm TManagerIF
	 * @param apprID HS_ID
     * @param liDocumentInfos ArrayList
     * @return int
     */
    public int getDocumentList(TManagerIF tm, HS_ID apprID, ArrayList liDocumentInfos) {
        int rc = 0;
		// Inline query rather than a resource entry. It selects exactly the thirteen columns that
		// fetchDocumentInfoList reads by name.
		String szGetDocumentList = "select OBJECTID, OBJECTNAME, PAGECNT, FILENAME, FILESIZE, CHECKOUTFLAG, CHECKOUTUSERID, CHECKOUTDATE, ENTRYUSERID, ENTRYDATE, SRCOBJECTID, DOCUMENTTYPE, SAVEMODE from DOCUMENT where OBJECTID like ?";

        PreparedStatement stmt = null;
        ResultSet rs = null;
		DocumentInfo dmi = null;

        if ((stmt = tm.getPreparedStatement(szGetDocumentList)) == null) {
            logger.error("[AnsiDocFindDAO] getDocumentList error : open connection error");
            return 3000;
        }

        int i = 0;
		// Matches every document whose OBJECTID starts with the first 18 characters of apprID. The
		// ID string must have at least 18 characters, because substring throws otherwise, and this
		// happens before the try.
		String papprid = apprID.toString().substring(0, 18) + '%';
        try {
			stmt.setString(1, papprid);
            rs = stmt.executeQuery();

            while(rs.next()){
				// A new DocumentInfo is made for each row because each one is kept in the list.
				dmi = new DocumentInfo();
                fetchDocumentInfoList(rs, dmi);
				liDocumentInfos.add(dmi);
            }
        } catch (SQLException e) {
            // Documents mapped before the failure remain in liDocumentInfos.
            rc = 20000 + e.getErrorCode();
            logger.error("Cannot get document info!", e);
        } finally {
            tm.closeConnection(rs, stmt);
        }

        return rc;
	}

}
