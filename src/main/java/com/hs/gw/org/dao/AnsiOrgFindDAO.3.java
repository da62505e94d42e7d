package com.hs.gw.org.dao;
import com.hs.gw.appr.info.AbsenceInfo;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.common.log.EL;
import com.hs.gw.org.consts.DsConstants;
import com.hs.gw.org.info.Dept;
import com.hs.gw.org.info.UcorgInfo;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;


/**
 * Reads groups, absence settings and departments. Methods return 0 on success, 3000 on a general
 * failure and 20000 plus the driver's vendor code on SQLException.
 */
public class AnsiOrgFindDAO
    implements OrgFindDAOIF,
               DsConstants {

	public static String SQL_DS_GET_USER_NAME = "SELECT name FROM usr_global WHERE user_id = ?";

	public int getGroupID(TManagerIF tm, byte cGrpApplCD, int nGrpType, HS_ID hsOwnerID, HS_ID hsID) {
        int rc = 3000;

        if (logger.isDebugEnabled()) {
            logger.debug("[AnsiOrgFindDAO] getGroupId start ("+(char)cGrpApplCD+":"+nGrpType+":"+hsOwnerID.toString()+":"+hsID.toString()+")");
        }

        PreparedStatement psmt = null;
		ResultSet rs = null;

        String sql = "select"
                   + " GROUP_ID"
                   + " from GRP"
                   + " where APPLICATION=?"
                   + " and GROUP_TYPE=?"
                   + " and USER_ID=?"
                   ;

        // If the connection cannot be opened, its non-zero code is returned as is, and no close is
        // attempted.
        if ((rc=tm.openConnection()) == 0) {
        	psmt = tm.prepareStatement( sql );
        	if (null != psmt) {
                try {
                    psmt.setString(1, Character.toString((char)cGrpApplCD));
                    psmt.setInt(2, nGrpType);
                    psmt.setString(3, hsOwnerID.toOrgString());
                    rs = psmt.executeQuery();

                    // On a match rc stays 0 from openConnection. hsID is the output.
                    if (rs.next()) {
                    	hsID.ulSupID = 65538;
                    	hsID.ulID = Integer.parseInt(rs.getString(1));
                    } else rc = 3000;

                } catch (SQLException e) {
                	logger.error("[AnsiOrgFindDAO] getGroupId SQLException", e);
                	rc = 20000 + e.getErrorCode();
                } catch (Exception ex) {
                	logger.error("[AnsiOrgFindDAO] getGroupId SQLException", ex);
                	rc = 3000;
                } finally {
                	tm.closeConnection(rs,psmt);
                }
        	}else{
        		logger.error("[AnsiOrgFindDAO] getGroupId : tm.openConnection() Fail ");
        		rc = 3000;
        	}

        	// Runs after the finally block has closed the statement and result set, and only when
        	// the open succeeded.
        	tm.closeConnection();
        }
        if (logger.isDebugEnabled()) {
        	logger.debug("[AnsiOrgFindDAO] getGroupId end rc="+rc);
        }
        
        return rc;
    }

    private String getUserName2(TManagerIF tm, HS_ID hsID) {
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        try {
            pstmt = tm.getPreparedStatement(SQL_DS_GET_USER_NAME);

            pstmt.setString(1, hsID.toOrgString());

            rs = pstmt.executeQuery();

            if (rs.next()) {
                return DAOUtil.getString(rs, 1);
            }
        } catch (Exception e) {
        	logger.error("[AnsiOrgFindDAO]getUserName2 Error : ", e);
        } finally {
            tm.closeConnection(rs, pstmt);
        }

        // No row and any error both give an empty string, so the caller cannot tell them apart.
        return "";

    }

    protected int getAbsenceInfo(TManagerIF tm, ResultSet rs, AbsenceInfo absinfo) {
        int rc = 0;

        try {
            absinfo.hsID.ulSupID = 1;
            // Columns are read by position and must match the SELECT order in getAbsenceInfo(tm,
            // userID, absinfo). Column 2 (NAME) is skipped.
            absinfo.hsID.ulID = Integer.parseInt(DAOUtil.getString(rs, 1));
            absinfo.cAbsFlag = DAOUtil.getByte(rs, 3);
            absinfo.cSancAltRecv1 = DAOUtil.getByte(rs, 4);
            absinfo.nSvrID = DAOUtil.getInt(rs, 5);
            absinfo.tAbsSDate.set(DAOUtil.getHDDate(rs, 6));
            absinfo.tAbsEDate.set(DAOUtil.getHDDate(rs, 7));

            
            String notSancID = DAOUtil.getString(rs, 8);
            
            if (null != notSancID) {
            	 // A value that does not parse is ignored, leaving uwNotSancID unchanged.
            	 try {
                    absinfo.uwNotSancID = Short.parseShort(notSancID.trim());
                } catch (Exception e) {
                }
            }

            absinfo.cSancAltRecv2 = DAOUtil.getByte(rs, 10);

            // 49 is the character '1'
            if (49 == absinfo.cAbsFlag && isAgentConfig(absinfo)) {
                absinfo.hsAltSancUserID.ulSupID = 1;
                // A null or non-numeric column 9 throws here and returns 3000. The fields set
                // before this point stay filled.
                absinfo.hsAltSancUserID.ulID = Integer.parseInt(DAOUtil.getString(rs, 9));

                // The name lookup runs on a separate factory instance, so the closeConnection
                // inside getUserName2 never acts on tm while rs is still being read.
                TManagerIF tm2 = TManagerFactory.getInstance();

                absinfo.szAltSancUserName = getUserName2(tm2, absinfo.hsAltSancUserID);
            }

            absinfo.szPosName = DAOUtil.getString(rs, 11);
            absinfo.szReason = DAOUtil.getString(rs, 12);

        } catch (SQLException e) {
        	logger.error("[AbsenceInfo] set error : ", e);
            rc = 20000 + e.getErrorCode();
        } catch (Exception ex) {
        	logger.error("[AbsenceInfo] set error : ", ex);
            rc = 3000;
        }

        return rc;
    }

    private boolean isAgentConfig(AbsenceInfo absinfo) {
        return (49 == absinfo.cSancAltRecv1 || 49 == absinfo.cSancAltRecv2);
    }

    public int getAbsenceInfo(TManagerIF tm, HS_ID userID, AbsenceInfo absinfo) {
        int rc = 0;
        PreparedStatement psmt = null;
        ResultSet rs = null;
        String sql = "select "
                     + "b.user_id,"
                     + "b.NAME,"
                     + "b.ABS_F,"
                     + "b.SANC_ALT_RECV,"
                     + "b.SV_ID,"
                     + " a.ABS_SDATE,"
                     + "a.ABS_EDATE,"
                     + "rtrim(a.NOT_SANC_ID),"
                     + "a.ALT_SANC_USER_ID,"
                     + "b.SANC_ALT_RECV2,"
                     + " p.POS_NAME,"
                     + " c.REASON "
                     + "from USR_GLOBAL b left join ABS_TYPE a on a.user_id=b.user_id, POS p, NOT_SANC c "
                     + "where b.pos_id=p.pos_id and a.not_sanc_id = c.not_sanc_id and b.user_id = ?";

        if (null != (psmt = tm.getPreparedStatement( sql ))) {
            try {
                psmt.setString(1, userID.toOrgString());
                rs = psmt.executeQuery();

                // With no matching user rc stays 0 and absinfo is left untouched.
                if (rs.next()) {
                    rc = getAbsenceInfo(tm, rs, absinfo);
                }
            } catch (SQLException e) {
            	logger.error("[AnsiOrgFindDAO] getAbsenceInfo error", e);
                rc = 20000 + e.getErrorCode();
            } catch (Exception ex) {
            	logger.error("[AnsiOrgFindDAO] getAbsenceInfo error", ex);
                rc = 3000;
            } finally {
                tm.closeConnection(rs, psmt);
            }
        }else{
        	logger.error("[AnsiOrgFindDAO] getAbsenceInfo : tm.openConnection() Fail ");
        	rc = 3000; 
        }

        return rc;
    }

    public int getDeptFlag(ResultSet rs) {
        int ret = 0;

        try {
            // A null column throws here. The bits set before it are kept and returned, and the
            // rest are lost. Example: box_f="1" and audit_f="1" give 0x11.
            if (rs.getString("box_f").equals("1")) {
                ret |= 1;
            }

            if (rs.getString("recv_box_f").equals("1")) {
                ret |= 8;
            }

            if (rs.getString("audit_f").equals("1")) {
                ret |= 0x10;
            }

            if (rs.getString("log_make_f").equals("1")) {
                ret |= 0x20;
            }

            if (rs.getString("in_controller_f").equals("1")) {
                ret |= 0x800;
            }

            if (rs.getString("out_controller_f").equals("1")) {
                ret |= 0x400;
            }

            if (rs.getString("report_control_f").equals("1")) {
                ret |= 0x2000;
            }

            if (rs.getString("law_control_f").equals("1")) {
                ret |= 0x8000;
            }

            if (rs.getString("def_flow_end_f").equals("1")) {
                ret |= 0x20000;
            }

        } catch (Exception ex) {
        	EL.DisplayErrorCode(3000,"getDeptFlag error.","[AnsiOrgFindDAO.getDeptFlag]",ex);
        }

        return ret;
    }

    public int getDept(ResultSet rs, Dept dept) {
        int rc = 0;

        try {
            dept.hsID.ulSupID = 65537;
            dept.hsID.ulID = Integer.parseInt(rs.getString("dept_id"));

            // rep_f "1" gives node type 2049, and any other non-null value gives 2048.
            if (rs.getString("rep_f").equals("1")) {
                dept.uwNodeType = 2049;
            } else {
                dept.uwNodeType = 2048;
            }

            dept.ulFlag = getDeptFlag(rs);
            dept.ulServerID = rs.getInt("sv_id");
            dept.uwLevel = 0;
            dept.hsPID.ulID = Integer.parseInt(rs.getString("par_id"));

            // A department with par_id 0 is top level. Its hsPID.ulSupID is left as Dept
            // initialises it.
            if (0 != dept.hsPID.ulID) {
                dept.hsPID.ulSupID = 65537;
            }

            dept.uwSeq = rs.getShort("seq");
            dept.uwDirty = 0;
            dept.szNodeName = rs.getString("dept_name");
            dept.szAlias = rs.getString("abbreviation");
            dept.szCode = rs.getString("dept_code");
            dept.szDocRecSymbol = rs.getString("abbreviation2");
            dept.szChiefTitle = rs.getString("sender1");
            dept.szChiefTitle2 = rs.getString("sender2");
            dept.szNodeName2 = rs.getString("dept_name2");
        } catch (SQLException e) {
            rc = 20000 + e.getErrorCode();

            EL.DisplayErrorCode(rc, "getDept error", "[AnsiOrgFindDAO.getDept]", e);
        } catch (Exception ex) {
            rc = 3000;

            EL.DisplayErrorCode(rc, "getDept error", "[AnsiOrgFindDAO.getDept]", ex);
        }

        return rc;
    }

    public int getDepts(ResultSet rs, List depts) {
        int rc = 0;

        try {
            while (rs.next()) {
                Dept dept = new Dept();

                if ((rc=getDept(rs, dept)) != 0){
                	// Clears the whole list on the first bad row, including anything the caller
                	// put in beforehand. The caller gets every department or none.
                	depts.clear();
                	break;
                }else{
                	depts.add(dept);
                }
            }
        } catch (SQLException e) {
            rc = 20000 + e.getErrorCode();
            logger.error("[AnsiOrgFindDAO]getDepts Error : ", e);
        }  catch (Exception ex) {
            rc = 3000;
            logger.error("[AnsiOrgFindDAO]getDepts Error : ", ex);
        }
        
        return rc;
    }

      public int getLapDeptList( TManagerIF tm, HS_ID baseID, String szTopOuCode, List depts )
      {
    	  int rc = 0;
    	  
    	  PreparedStatement pstmt = null;
    	  ResultSet rs = null;
    	  List ldapDepts = null;
    	  
    	  try{

          	  // The tm argument is replaced by a factory instance, so the caller's tm is neither
          	  // used nor closed here.
          	  tm = TManagerFactory.getInstance();
          	  
              ldapDepts = new ArrayList();

              pstmt = tm.getPreparedStatement(SEL_UCORG_FOR_LDAP_DIST);
              pstmt.setInt(1, baseID.ulID);
              // szTopOuCode needs at least 15 characters: characters 0-6 bind the second parameter
              // and 8-14 the third, and index 7 is skipped. For example, "AAAAAAA/BBBBBBB" binds
              // "AAAAAAA" and "BBBBBBB". A shorter code throws and returns 3000.
              pstmt.setString(2, szTopOuCode.substring(0, 7));
              pstmt.setString(3, szTopOuCode.substring(8, 15) );
              
              rs = pstmt.executeQuery();
              
              while (rs.next() ) {
                  UcorgInfo uoi = new UcorgInfo(
                    rs.getInt("ID"), 
                    rs.getString("OUFULLNAME") , 
                    rs.getString("OUNAME") , 
                    rs.getString("TOPOUCODE"), 
                    rs.getString("OUCODE"), 
                    rs.getString("PARENTOUCODE"), 
                    rs.getInt("OULEVEL"), 
                    rs.getInt("OUORDER"), 
                    rs.getString("FOUSENDOUTDOC"), 
                    rs.getString("FOURECEIVEDOC"), 
                    rs.getString("UCCHIEFTITLE"),
                    rs.getString("OUSMTPADDR"),
                    rs.getString("OUDOCRECSYMBOL"),
                    rs.getString("DN"),
                    0, 
                    new HS_ID( 65541, rs.getInt("ID") )
                  );
                  ldapDepts.add(uoi );
              }
              
              // link each unit to the parent that precedes it in the list
              for (int i = 0; i < ldapDepts.size(); i++) {
                  UcorgInfo uoi = (UcorgInfo) ldapDepts.get(i);
                  for (int j = 0; j < i; j++) {
                      UcorgInfo uoi2 = (UcorgInfo) ldapDepts.get(j);
    
                      if (uoi2.szOuCode.equals(uoi.szParentOuCode)) {
                          uoi.nParID = uoi2.MaxID;
                          break;
                      }
                  }
              }
              
              addLdapDept(ldapDepts, depts);
    		  
    	  }catch(Exception e){
    		  rc = 3000;
    		  // The failure is logged only when debug logging is on, but rc is 3000 either way.
    		  if(logger.isDebugEnabled()){
    			  logger.error("[AnsiOrgFindDAO.getLapDeptList]Error : ", e);
    		  }
    	  }finally{
    		  tm.closeConnection(rs,pstmt);
    	  }
      
          return rc;
      }
      
      private void addLdapDept(List ldapDepts, List depts) throws Exception {
       for (int i = 0; i < ldapDepts.size(); i++) {
                 UcorgInfo uoi = (UcorgInfo) ldapDepts.get(i);
                 Dept dept = new Dept();
    
                 dept.hsID.ulSupID = 65539;
                 dept.hsID.ulID = uoi.MaxID;
                 dept.uwNodeType = 2049;
                 dept.ulFlag |= 1;
                 dept.ulFlag |= 8;
                 dept.ulFlag |= 0x10;
                 dept.ulFlag |= 0x20;
                 dept.ulFlag |= 0x800;
                 dept.ulFlag |= 0x400;
                 dept.ulFlag |= 0x2000;
                 dept.ulFlag |= 0x8000;
                 dept.ulFlag |= 0x20000;
                 dept.ulServerID = 0;
                 dept.uwLevel = 0;
    
                 dept.hsPID.ulSupID = 65539;
                 dept.hsPID.ulID = uoi.nParID;
    
                 // The cast keeps only the low 16 bits of the order value.
                 dept.uwSeq = (short) uoi.uwOuOrder;
                 dept.uwDirty = 0;
                 dept.szNodeName = uoi.szOuName;
                 dept.szAlias = uoi.szOuDocRecSymbol;
                 // For example, top code "T" and unit code "O" give "T/O".
                 dept.szCode = uoi.szTopOuCode + "/" + uoi.szOuCode;
                 dept.szDocRecSymbol = uoi.szOuDocRecSymbol;
                 dept.szChiefTitle = uoi.szUcChiefTitle;
                 dept.szChiefTitle2 = uoi.szUcChiefTitle;
                 dept.szNodeName2 = uoi.szOuDocRecSymbol;
    
                 if (uoi.fOuSendOutDoc != null) {
                     dept.uwNodeType = uoi.fOuSendOutDoc.trim().equals("1") ? (short) 2049 : (short) 2048;
                 } else {
                     dept.uwNodeType = 2048;
                 }
    
                 // This assignment replaces all the flag bits ORed in above. The final ulFlag is 8
                 // when fOuReceiveDoc trims to "1", otherwise 0. In the same way, uwNodeType is
                 // settled by fOuSendOutDoc just above.
                 if (uoi.fOuReceiveDoc != null) {
                     dept.ulFlag = uoi.fOuReceiveDoc.trim().equals("1") ? 8 : 0;
                 } else {
                     dept.ulFlag = 0;
                 }
    
                 depts.add(dept);
             }
      }

    public int getDept(TManagerIF tm, HS_ID deptID, Dept dept) {
        if (logger.isDebugEnabled()) {
            logger.debug("[AnsiOrgFindDAO.getDept] START. deptID:" + deptID);
        }

        // 1204 is returned when no department matches, and dept is then left unchanged.
        int rc = 1204;
        ResultSet rs = null;
        PreparedStatement pstmt = null;

        try {
            Connection cn = tm.getConnection();
            pstmt = cn.prepareStatement(SQL_DS_GET_DEPT);
            pstmt.setString(1, deptID.toOrgString());
            rs = pstmt.executeQuery();

            if (rs.next()) {
                rc = getDept(rs, dept);
            }
        } catch (SQLException e) {
            rc = 20000 + e.getErrorCode();
            logger.error("[AnsiOrgFindDAO] getDept error", e);
        } catch (Exception ex) {
            rc = 3000;
            logger.error("[AnsiOrgFindDAO] getDept error", ex);
        } finally {
        	tm.closeConnection(rs, pstmt);
        }

        if (logger.isDebugEnabled()) {
            logger.debug("[AnsiOrgFindDAO.getDept] END. deptName:" + dept.szNodeName + ", deptCode:" + dept.szCode + ", rc:" + rc);
        }

        return rc;
    }

    public int getDeptByCode(TManagerIF tm, String szDeptCode, Dept dept) {
        // Same contract as getDept: 1204 when the code matches no row.
        int rc = 1204;
        ResultSet rs = null;
        PreparedStatement pstmt = null;

        try {
            Connection cn = tm.getConnection();
            pstmt = cn.prepareStatement(SQL_DS_GET_DEPT_BY_CODE);
            pstmt.setString(1, szDeptCode);
            rs = pstmt.executeQuery();

            if (rs.next()) {
                rc = getDept(rs, dept);
            }
        } catch (SQLException e) {
            rc = 20000 + e.getErrorCode();

            EL.DisplayErrorCode(
                rc,
                "getDeptByCode Error (" + szDeptCode + ")",
                "[AnsiOrgFindDAO.getDeptByCode]",
                e);
        } catch (Exception ex) {
            rc = 3000;

            EL.DisplayErrorCode(
                rc,
                "getDeptByCode Error (" + szDeptCode + ")",
                "[AnsiOrgFindDAO.getDeptByCode]",
                ex);
        } finally {
        	tm.closeConnection(rs, pstmt);
        }

        return rc;
    }

    public int getDeptListByName(TManagerIF tm, String szDeptName, List depts) {
        int rc = 3000;
        ResultSet rs = null;
        PreparedStatement pstmt = null;

        try {
            Connection cn = tm.getConnection();
            pstmt = cn.prepareStatement(SQL_DS_GET_DEPT_LIST_BY_NAME);
            pstmt.setString(1, szDeptName);
            rs = pstmt.executeQuery();

            // No matching rows gives 0 with depts unchanged.
            rc = getDepts(rs, depts);
        } catch (SQLException e) {
            rc = 20000 + e.getErrorCode();
            logger.error("[AnsiOrdFindDAO]getDeptListByName error(" + szDeptName + ')',e);
        } catch (Exception ex) {
            rc = 3000;
            logger.error("[AnsiOrdFindDAO]getDeptListByName error(" + szDeptName + ')',ex);
        } finally {
        	tm.closeConnection(rs, pstmt);
        }

        return rc;
    }

    public int getDeptListByAuth(TManagerIF tm, HS_ID hsUserID, String szAuthCode, List depts) {
        int rc = 3000;
        ResultSet rs = null;
        PreparedStatement pstmt = null;

        try {
        	StringBuffer sbSql = new StringBuffer();
        	sbSql.append(" SELECT ");
        	// The column list must cover every column getDept and getDeptFlag read by name, or
        	// those reads fail.
        	sbSql.append("dept_id,sv_id,rep_f,box_f,recv_box_f,audit_f,log_make_f,inke_dept_f,in_controller_f,out_controller_f,report_control_f,law_control_f,def_flow_end_f,dept_name,dept_code,abbreviation,abbreviation2,sender1,sender2,dept_name2,par_id,seq ");
        	sbSql.append(" FROM dept_global ");
        	sbSql.append("  WHERE dept_id IN ");
        	sbSql.append(" ( ");
        	// Limits the result to departments on which the user holds the given auth code.
        	sbSql.append(" SELECT rel_id FROM usr_auth ");
        	sbSql.append("  WHERE user_id = ? ");
        	sbSql.append("    AND auth = ? ");
        	sbSql.append(" ) ");
        	
            Connection cn = tm.getConnection();
            pstmt = cn.prepareStatement(sbSql.toString());
            pstmt.setString(1, hsUserID.toOrgString());
            pstmt.setString(2, szAuthCode);
            
            rs = pstmt.executeQuery();

            rc = getDepts(rs, depts);
        } catch (SQLException e) {
            rc = 20000 + e.getErrorCode();
            logger.error("Error : " + e);
        } finally {
        	tm.closeConnection(rs, pstmt);
        }

        return rc;
    }
}
