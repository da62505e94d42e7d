/*
 * Stores, reads and deletes per-message, per-department DRM flags in the SANCLINKINFO table
 * through a TManagerIF, which supplies the connection, statements, execution, commit and rollback.
 * nInsertDrmInfo opens one connection and checks for an existing row with the private select
 * overload on that same connection. It then runs either the insert or the update on it. The public
 * select, szGetExt and nDeleteDrmInfo each open and close their own connection. Return code 3000
 * marks an SQL or binding failure here, and 0 means success.
 */
package com.hs.gw.service.drm.dao;

import com.hs.frmwk.hnet.ReturnCode;
import com.hs.gw.service.drm.DrmDAOIF;
import com.hs.gw.service.drm.util.DrmFileUtil;
import com.hs.gw.service.tmanager.TManager;
import com.hs.gw.service.tmanager.TManagerIF;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 *
 * <code> OracleDrmDAOImpl </code>
 * 
 */
public class OracleDrmDAOImpl implements DrmDAOIF {
    
	/**
	 * Logs under the TManager class.
	 */
	static Logger logger = Logger.getLogger(TManager.class);
    /**
     * The bind order is message id, then department id, then the eight DRM values, which is the
     * order callers put into param.
     */
    public static String insertSql = "  insert into SANCLINKINFO (HSMSGID, HSSAVEDEPTID, READ_F, COPY_F, SCREENCAPTURE_F, SAVE_F, PRINT_F, ULMAXPRINT, ULNEXTPRINT, END_DT) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    /**
     * to_char with the format '00' pads the two print counts to two digits behind a sign position,
     * which the trim in the select removes, so 5 reads back as "05".
     */
    public static String selectSql =
        "  select read_f, copy_f, screencapture_f, save_f, print_f, to_char(ulmaxprint, '00') ulmaxprint, to_char(ulnextprint, '00') ulnextprint, end_dt from sanclinkinfo where hsmsgid = ? and hssavedeptid = ? ";
    /**
     * Here the eight DRM values come first and the two key columns come last, so param has to be
     * reordered before this statement runs.
     */
    public static String updateSql =
        "  update sanclinkinfo set read_f = ?, copy_f = ?, screencapture_f = ?, save_f = ?, print_f = ?, ulmaxprint = ?, ulnextprint = ?, end_dt = ? where  hsmsgid = ? and hssavedeptid = ? ";
    public static String selectExt = "  select filename from document where objectid = ?  ";
    public static String deleteSql = "  delete from sanclinkinfo where  hsmsgid = ? and hssavedeptid = ? ";
    
	/**
	 *  <b>Description:</b> <br>
		DRM 정보를 DB 에 Insert 한다. 이미 존재하면 Update 한다.
		param : szMsgID, szDeptID, 이후 DRM 정보 값
	  *
	   @param tm
	   @param param
	   @param returncode
	  */
	 public int nInsertDrmInfo(
		TManagerIF tm,
		ArrayList param,
		ReturnCode returncode) {
	  int rc = 0;
	  String query = null;
	  int arraySize = 2;
	  String[] sArrayDrmInfo = null;
      // Holds only the two key values for the existence check, so param must have at least two
      // elements.
      ArrayList alSltPrm = new ArrayList(arraySize);
      
	  if(logger.isDebugEnabled()) logger.debug("[OracleDrmDAOImpl.nInsertDrmInfo ] [param] [ " + param +" ]");
	  
      // select where절에 사용되는 param 을 만든다.
	  for(int i=0; i<arraySize;i++) {
	    // param 의 index : 0, 1 번째까지만 넣기위해..
	    alSltPrm.add(param.get(i));
	    if(logger.isDebugEnabled()) logger.debug("[OracleDrmDAOImpl.nInsertDrmInfo ] [param.get(i)] [ "+(String)param.get(i)+" ]");
	  }
	  
	  // If opening fails, its code is returned as it is and no close is attempted.
	  if((rc = tm.openConnection()) == 0) {
        // Passing false reuses the connection just opened, and with false a missing row yields
        // null rather than the default array, which is what selects the insert path.
        sArrayDrmInfo = sArSelectDrmInfo(tm,alSltPrm, returncode,false);
        
        if(sArrayDrmInfo != null) {
            query = updateSql;
        
            // 위에서 사용된 0, 1 번째 index 값이 끝에서 사용됨.
            for(int i=0; i<arraySize; i++){
                param.add(param.get(0));
                param.remove(0);
            }
            param.trimToSize();
        }else {
            query = insertSql;
		    if(logger.isDebugEnabled()) logger.debug("[OracleDrmDAOImpl.nInsertDrmInfo] [param insert] [ "+param+" ]");
        }
		rc = tm.execute(query, param);
        if(logger.isDebugEnabled()) logger.debug("[OracleDrmDAOImpl.nInsertDrmInfo] [rc insert] [ "+rc+" ]");
		
		// The code from tm.execute decides the outcome: 0 commits, 3000 rolls back, and any other
		// code does neither before the connection closes.
		if(rc == 0){
		    tm.commit();
            if (logger.isDebugEnabled())
			    logger.debug("[OracleDrmDAOImpl.nInsertDrmInfo] [log] [ SUCCESS ]");
        }
		if(rc == 3000){
            tm.rollback();
            logger.error("[OracleDrmDAOImpl] nInsertDrmInfo Error!");
		} 
        tm.closeConnection();
	  }
	  return rc;
	}
    
    /**
     *  <b>Description:</b> <br>
        szMsgID, szDeptID 로 DRM 정보를 Select 한다
      * 
      * 
    */ 
	public String[] sArSelectDrmInfo(
	   TManagerIF tm,
	   ArrayList param,
	   ReturnCode returncode)
    {
        return sArSelectDrmInfo(tm, param, returncode, true);
    }
	/**
	 * When bConnFlag is true, this call opens and closes its own connection and fills in defaults
	 * when no row matches. When it is false, the caller's connection is used and left open.
	 */
	private String[] sArSelectDrmInfo(
		TManagerIF tm,
		ArrayList param,
		ReturnCode returncode,
        boolean  bConnFlag)
	{
	  String[] sArrayResult = null;
	  int rc = 0;   
	  PreparedStatement stmt = null;
	  ResultSet rs = null;

      if(bConnFlag) rc = tm.openConnection();
	  
	  if(rc == 0) {
	      
	    stmt = tm.getPreparedStatement(selectSql);
	    rc = setParameter(stmt, param);
        try{
          rs = stmt.executeQuery();
          
			if(rs.next()){
                // Columns are read in selectSql order and trimmed, so index 0 is read_f and
                // indexes 5 and 6 are the two-digit print counts.
                sArrayResult = new String[8];
                for(int i=0; i<sArrayResult.length;i++){
                    sArrayResult[i] = rs.getString(i+1).trim();
                    if(i==0) {
                      if(! sArrayResult[i].equals("0")) {
                        if(bConnFlag) {
                            }
                        }
                    }
                }
            }else{
                if(bConnFlag) {
                  // 조회 결과가 없으면 기본값을 돌려준다.
                  returncode.setValue(90001);
                  
                  sArrayResult = new String[8];
                  sArrayResult[0] = "0";
                  sArrayResult[1] = "0";
                  sArrayResult[2] = "0";
                  sArrayResult[3] = "0";
                  sArrayResult[4] = "0";
                  sArrayResult[5] = "00";
                  sArrayResult[6] = "00";
                  sArrayResult[7] = "0000000000";
                  }
			}
            if(logger.isDebugEnabled()) logger.debug("[OracleDrmDAOImpl.sArSelectDrmInfo] [sArrayResult] [ " + sArrayResult +" ]");
        } catch (SQLException e) {
            // An SQL failure is only logged, and the method still returns sArrayResult, which
            // stays null if the failure came before a row was read.
            rc = 3000;
            logger.error("[OracleDrmDAOImpl] sArSelectDrmInfo Error!");
        } finally {
          if (bConnFlag) tm.closeConnection(rs, stmt);
        }
	  }
	  return sArrayResult;
	}
	
	/**
	 * Binds the list elements in order to placeholders 1 to n with setObject. It returns 0, or
	 * 3000 when stmt is null or a bind throws, and a throw leaves the later placeholders unbound.
	 */
	private int setParameter(
		PreparedStatement stmt, 
        ArrayList param ) 
	{
	    int rc = 0;
	    if(stmt != null) {
            
		    int size = param.size();
            try {
				for(int i=0; i<size; i++)
				{
					stmt.setObject(i+1, param.get(i));
					
				}
            } catch (SQLException e) {
                rc = 3000;
                logger.error("[OracleDrmDAOImpl] setParameter Error! ");
            }
	    } else {
	        rc = 3000;
            logger.error("[OracleDrmDAOImpl] setParameter Error! PreparedStatement is null!");
	    }
	    return rc;
	}

	 /**
	  *  <b>Description:</b> <br>
		 objectId 에 해당하는 문서 파일명의 확장자를 구한다
		 @param tm
		 @param param objectId
	  */
	public String szGetExt(
		TManagerIF tm,
		String param)
    {
      int rc = 0;
      PreparedStatement stmt = null;
      ResultSet rs = null;
      // Stays null unless a document row matches, in which case the first row's filename goes
      // through DrmFileUtil.szGetExtention.
      String szExt = null;
      
      if(logger.isDebugEnabled()) logger.debug("[OracleDrmDAOImpl][szGetExt] " + param);
      
      // Any exception, including one from the query, is caught and logged, and the method then
      // returns null.
      try {
        
        rc = tm.openConnection();
        
        if(rc == 0) {
            
          stmt = tm.getPreparedStatement(selectExt);
          
          stmt.setString(1, param);
          
          rs = stmt.executeQuery();

          if (rs.next()){
            szExt =  DrmFileUtil.szGetExtention(rs.getString(1));
          }  
        }else {
	        rc = 3000;
            logger.error("[OracleDrmDAOImpl] szGetExt Error! ");
        }      
      } catch(Exception e) {
        rc = 3000;
        logger.error("[OracleDrmDAOImpl] szGetExt Error! " + e.getMessage());
      } finally {
        tm.closeConnection(rs, stmt);
      }
      return szExt;
	}

	 /**
	  *  <b>Description:</b> <br>
		szMsgID, szDeptID 에 해당하는 DRM 정보를 DB 에서 Delete 한다
	  *
	   @param tm
	   @param param
	  */
	public int nDeleteDrmInfo(
		TManagerIF tm,
		ArrayList param)
	{
	  int rc = 0;
	   
	  // Unlike nInsertDrmInfo, the commit and rollback checks and the close below also run when
	  // openConnection fails, with rc holding the open code.
	  if((rc = tm.openConnection()) == 0) {
        
	    // param supplies the message id and then the department id, matching the where clause of
	    // deleteSql.
	    rc = tm.execute(deleteSql, param);
	  }
	        
	  if(rc == 0){
	      tm.commit();
          if (logger.isDebugEnabled())
		      logger.debug("[OracleDrmDAOImpl.nDeleteDrmInfo] [log] [ SUCCESS ]");
      }
      if(rc == 3000){
          tm.rollback();
          logger.error("[OracleDrmDAOImpl] nDeleteDrmInfo Error!");
      }
      
	  // The result is the delete's code, or closeConnection's code when the delete succeeded.
	  int closeRc = tm.closeConnection();
	  if(rc == 0) rc = closeRc;
        
      return rc;
	}
}
