package com.hs.gw.org.dao;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.InitProperty;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.common.log.EL;
import com.hs.gw.org.consts.DsConstants;
import com.hs.gw.org.info.Login;
import com.hs.gw.org.info.UserInfo;
import com.hs.gw.service.tmanager.TManagerIF;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

public class AnsiOrgFindDAO implements OrgFindDAOIF, DsConstants {

	public static String SQL_DS_GET_USER_SVID =
		"SELECT sv_id FROM usr_global WHERE user_id=?";
								

	public static String SQL_DS_GET_USER_NAME =
		"SELECT name FROM usr_global WHERE user_id = ?";

	public static String SQL_DS_GET_USER_MNGR_TYPE =
			"SELECT mngr_type FROM usr_global WHERE user_id = ?";
									
	public static String SQL_DS_GET_USER_LIST_UPWARD2=
		"SELECT user_id,rel_id,auth " +
		"FROM usr_auth where (auth='S1' OR auth='S3') AND rel_id IN (SELECT dept_id FROM dept_global " +
		"CONNECT BY PRIOR par_id=dept_id START WITH dept_id=?)";

	public static String SQL_DS_GET_REP_DEPT_NAME_USER =
		"SELECT dept_id,dept_name FROM dept_global WHERE dept_id=(" +
			"\tSELECT rep_dept_id FROM dept_global WHERE dept_id=(" +
				"\t\tSELECT dept_id FROM usr_global WHERE user_id=?))";

	public static String SQL_DS_GET_REP_DEPT_NAME_DEPT =
		"SELECT dept_id,dept_name FROM dept_global WHERE dept_id=(" +
			"\tSELECT rep_dept_id FROM dept_global WHERE dept_id=?)";

	public static String SQL_DS_GET_SANC_PASSWORD =
		"SELECT sanc_passwd FROM usr_global WHERE user_id=?";

	public static String SQL_DS_GET_LOGIN =
		"SELECT * FROM usr_cache_info WHERE user_id=?";
	
	public static String SQL_SIGNLESS_CODE = "SELECT reason " +
	 											"FROM not_sanc " +
	 											"WHERE trim(both from not_sanc_id)=?"; // not_sanc_id 앞뒤 공백을 없애고 비교
	
	/**
	 * Get user list of dept_id by specified scope. dept_id is specified by <CODE>hsBaseID</CODE>.<BR>
	 * <DL>
	 * <DT>typical <CODE>SCOPE</CODE> value:
	 * 		<DD><CODE>1</CODE>: one level of hsBaseID
	 * 		<DD><CODE>2</CODE>: sub level of hsBaseID
	 * 		<DD><CODE>3</CODE>: upward level of hsBaseID
	 * 		<DD><CODE>6</CODE>: one level of hsBaseID with a slight difference in ordering
	 * 		<DD><CODE>7</CODE>: users with S1/S3 authority in upward departments
	 * </DL>
	 * @param tm TManager
	 * @param scope search scope
	 * @param hsBaseID base ID
	 * @param users UserInfo list
	 * @return error code
	 */
	public int getUserList(TManagerIF tm, short scope, HS_ID hsBaseID, List users){
		
		int				rc = 0;
		ResultSet		rs = null;
		PreparedStatement pstmt = null;
		
		try {
			Connection c = tm.getConnection();
		
			switch( scope ) {	        
		    	case 6:			//부서장 등록 스케줄 부서장 리스트 다운
		    		// The profile value is read on every call. 0 selects the default query, and
		    		// any other value selects the TYPE1 variant.
		    		pstmt = c.prepareStatement(InitProperty.getProfileInt("Sanction",  "nTypeofDuty", 0) == 0 ?SQL_DS_GET_USER_LIST_ONELEVEL2:SQL_DS_GET_USER_LIST_ONELEVEL2_TYPE1);
		    		break;
		    	case 2:		//서브 트리 부서원 + 당해부서
		    		pstmt = c.prepareStatement(InitProperty.getProfileInt("Sanction",  "nTypeofDuty", 0) == 0 ?SQL_DS_GET_USER_LIST_SUBTREE:SQL_DS_GET_USER_LIST_SUBTREE_TYPE1);
		    		break;
		    	case 3:	//처리과~장관
		    		pstmt = c.prepareStatement(InitProperty.getProfileInt("Sanction",  "nTypeofDuty", 0) == 0 ?SQL_DS_GET_USER_LIST_UPWARD:SQL_DS_GET_USER_LIST_UPWARD_TYPE1);
		    		break;
		    	case 1:		//당해부서원
		    		pstmt = c.prepareStatement(InitProperty.getProfileInt("Sanction",  "nTypeofDuty", 0) == 0 ?SQL_DS_GET_USER_LIST_ONELEVEL:SQL_DS_GET_USER_LIST_ONELEVEL_TYPE1);
		    		break;
				case 7:	//상위 부서들의 S1/S3 권한 사용자
					// This query walks from the given department up through each parent to the
					// root, start department included. It returns (user_id, rel_id, auth) rows for
					// S1/S3 holders, so it is read by getUserIdPairs rather than getUsers.
					pstmt = c.prepareStatement(SQL_DS_GET_USER_LIST_UPWARD2);
					break;
		    	default:
		    		// An unknown scope prepares no statement. rc stays at 1225 and the statement
		    		// is never used.
		    		rc=1225;
		    		break;
			}   
			
			if ( 0 == rc ) {
				pstmt.setString(1, hsBaseID.toOrgString());  							
			    rs    = pstmt.executeQuery();

			    if ( 7 == scope ){
			      rc = getUserIdPairs(rs, users);
			    } else {
			      rc = getUsers(rs, users);
			    }
			}
			
		} catch ( SQLException e ) {
			// Database failures are reported as 20000 plus the vendor error code; for example,
			// vendor code 942 becomes 20942.
			rc = 20000 + e.getErrorCode();
			logger.error("Error : ", e);
        } finally {
            tm.closeConnection(rs, pstmt);
        }

		return rc;
	}
	
	/**
	 * 숨김문서 조회를 위한 부서원 목록조회하기 
	 * @param tm TManager
	 * @param scope search scope (1: 당해부서원, 6: 부서원 목록2)
	 * @param hsBaseID 상위 부서 ID
	 * @param hsUserDeptID 조회자 부서 ID
	 * @param users 부서원
	 * @return error code
	 */
	public int getUserListWithHidden(TManagerIF tm, short scope, HS_ID hsBaseID, HS_ID hsUserDeptID, List users){
		
		int				rc = 0;
		ResultSet		rs = null;
		PreparedStatement pstmt = null;
		PreparedStatement pstmt2 = null;
		String sql = null;
		boolean bViewAuth = false;
		
		// 1) 조회권한이 있는지 확인하기
		try {
			// The same condition is bound twice in the UNION, once as (base, viewer) and once as
			// (viewer, base), so either department being the parent of the other in dept_tree
			// grants the view right.
			String SQL_DS_IS_ANCESTORS_AND_DESCENDANT = " SELECT par_id, dept_id FROM dept_tree WHERE par_id = ? AND dept_id = ? ";
			Connection c = tm.getConnection();
			
			// 조회자부서가 상위부서의 하위부서인지, 또는 상위부서가 조회자부서의 하위부서인지 확인 조회					
			pstmt2 = c.prepareStatement(SQL_DS_IS_ANCESTORS_AND_DESCENDANT + " UNION " +SQL_DS_IS_ANCESTORS_AND_DESCENDANT);
						
			pstmt2.setString(1, hsBaseID.toOrgString());					
			pstmt2.setString(2,	hsUserDeptID.toOrgString());
			pstmt2.setString(3,	hsUserDeptID.toOrgString());
			pstmt2.setString(4, hsBaseID.toOrgString());
			
			rs    = pstmt2.executeQuery();
			
			// One matching row is enough for the view right. No row, or a failure in this step,
			// leaves bViewAuth false.
			if ( rs.next() ) {
				bViewAuth = true;
			}
		} catch ( SQLException e ) {
			// A failure here leaves rc non-zero. The list query below is then skipped and this
			// error code is returned instead.
			rc = 20000 + e.getErrorCode();
			logger.error("Error(Ancestors & Descendant) : ", e);
		} finally {
			tm.closeConnection(rs, pstmt2);
		}
	
		
		
		// 2) 리스트 가져오기
		try {
			Connection c = tm.getConnection();
		
			// Only scopes 1 and 6 are served here; any other scope returns 1225. Without the view
			// right, the variants that respect hidden entries are used.
			switch( scope ) {	        		    	
		    	case 6:			//부서장 등록 스케줄 부서장 리스트 다운
		    		if(bViewAuth){ // 상속일때 하위부서를 조회할 수 있다
		    			sql = SQL_DS_GET_USER_LIST_ONELEVEL2;
		    		}else{		    			
		    			sql = SQL_DS_GET_USER_LIST_ONELEVEL2_BY_WITH_HIDDEN;
		    		}	    		
		    		break;
		    	case 1:		//당해부서원
		    		if(bViewAuth){ // 상속일때 하위부서를 조회할 수 있다		    			
		    			sql = SQL_DS_GET_USER_LIST_ONELEVEL;
		    		}else{
		    			sql = SQL_DS_GET_USER_LIST_ONELEVEL_WITH_HIDDEN;
		    		}
		    		break;
		    	default:		    		
		    		rc=1225;
		    		break;
			}   
			
			if ( 0 == rc ) {

				if(logger.isDebugEnabled()) logger.debug("AnsiOrgFindDAo.getUserListWithHidden-->"+sql);
				pstmt = c.prepareStatement(sql);
				pstmt.setString(1, hsBaseID.toOrgString());  							
			    rs = pstmt.executeQuery();
			    
			    if ( 7 == scope ){			    	
			      rc = getUserIdPairs(rs, users);
			    } else {
			      rc = getUsers(rs, users);			      
			    }
			}
			
		} catch ( SQLException e ) {
			rc = 20000 + e.getErrorCode();
			logger.error("Error : ", e);
        } finally {
            tm.closeConnection(rs, pstmt);
        }
		
		
		return rc;
	}
	

	public String getRepDeptName(TManagerIF tm, HS_ID hsBaseID, HS_ID hsID){
	
		ResultSet		rs = null;
		// hsID is cleared first so that the caller sees an all-zero ID when no row is found or the
		// lookup fails. In those cases null is returned.
		hsID.ulSupID = 0;
		hsID.ulID = 0;
		String deptName = null;
		PreparedStatement pstmt = null;
	
		try {
			Connection c = tm.getConnection();
		
			// Both queries use nested single-value subqueries. More than one matching row makes
			// the database raise an error, which is logged, and null is returned.
			if ( hsBaseID.isUserID() ) {
            	pstmt = c.prepareStatement(SQL_DS_GET_REP_DEPT_NAME_USER);
            } else {
            	pstmt = c.prepareStatement(SQL_DS_GET_REP_DEPT_NAME_DEPT);
            }
			
  					
			pstmt.setString(1, hsBaseID.toOrgString());  							
		    rs    = pstmt.executeQuery();

		    if ( rs.next() ) {
		    	hsID.ulSupID = 65537;
		    	hsID.ulID = Integer.parseInt( rs.getString("dept_id") );
		    	deptName = rs.getString("dept_name");
		    }
			
		} catch( Exception e ) {
			logger.error("Error : ", e);
        } finally {
            tm.closeConnection(rs, pstmt);
        }
		
		return deptName;
	}

		
	/**
	 * The flag must equal exactly one of these values; a combination of bits returns null. The
	 * result is pasted into the SQL text, so only these fixed names can reach it.
	 */
	public String getExamColumnName(int flag){
		StringBuffer		sb;
		
		switch(flag){
		case 1024:    
			sb = new StringBuffer("out_controller_f");
			return sb.toString();
		case 2048:
			sb = new StringBuffer("in_controller_f");
			return sb.toString();
		case 4096: 
			sb = new StringBuffer("signer_f");
			return sb.toString();
		case 8192: 
			sb = new StringBuffer("report_control_f");
			return sb.toString();
		case 32768: 
			sb = new StringBuffer("law_control_f");
			return sb.toString();
		default:
			return null;
		}
	}	
	
	public void getExaminerID(TManagerIF tm, HS_ID hsDID, int flag, HS_ID hsUID){
		
		ResultSet		rs = null;
		PreparedStatement pstmt = null;
		
		try {
			String colname = getExamColumnName(flag);
			// An unknown flag leaves hsUID untouched.
			if(colname == null) return;
			Connection c = tm.getConnection();
			pstmt = c.prepareStatement(SQL_DS_GET_EXAMINER_ID(colname));
			pstmt.setString(1, hsDID.toOrgString());
		    rs    = pstmt.executeQuery();
		    if ( rs.next() ) {
		    	String colval = rs.getString(colname);
		    	// hsUID is set only when the flag column holds exactly "1". A null column value
		    	// throws here, and that exception is caught and logged below.
		    	if( colval.equals("1") ) {
		    		hsUID.set(1, Integer.parseInt( rs.getString("user_id") ));
		    	}
		    }
			
		} catch( Exception e ) {
			logger.error("Error : ", e);
        } finally {
            tm.closeConnection(rs, pstmt);
        }
	}	

	/**
	 * Check if the password in the parameter is correct or wrong.<BR>
	 * If password is not matched with the password of hsID, check if its password is matched with System manager.<BR>
	 * @param tm TManager
	 * @param hsID target ID
	 * @param password being verified password
	 * @return true/false
	 */
	public boolean isCorrectPassword(TManagerIF tm, HS_ID hsID, String password){
		
		boolean			ret = false;
		ResultSet		rs = null;
		PreparedStatement pstmt = null;
	
		try {
			Connection c = tm.getConnection();
			pstmt = c.prepareStatement(SQL_DS_GET_SANC_PASSWORD);
			pstmt.setString(1, hsID.toOrgString());
		    rs    = pstmt.executeQuery();
		    
			if ( rs.next() ) {
				ret = internalCheckPassword(password, rs.getString(1) );
				
				// The administrator password is tried only when the target user exists and its
				// password did not match. The same statement is re-run with the administrator ID
				// after the first result set is closed.
				if ( !ret ) {
					rs.close();
					HS_ID hsAdminID =	new HS_ID(1, 1);
					pstmt.setString(1, hsAdminID.toOrgString() );
				    rs    = pstmt.executeQuery();
				    
				    if ( rs.next() ) {
						ret = internalCheckPassword(password, rs.getString(1));
					}
				}
			}		    
		} catch( Exception e ) {
			logger.error("Cannot check password: ", e);
        } finally {
            tm.closeConnection(rs, pstmt);
        }

		return ret;
	}
	
	public int getLogin(ResultSet rs, Login login){
		
		int 			rc = 0;
		String			s;
		
		try {
			login.hsID.ulSupID = 1;
	        login.hsID.ulID    = Integer.parseInt(rs.getString("user_id"));
	        login.ulServerID = rs.getInt("sv_id");
	        
	        login.uwLogCheck = 0;
	        // uwLogCheck is 1 only when login_status is exactly "1"; null or any other value gives
	        // 0.
	        if ((s=rs.getString("login_status")) != null) {
	          	if (s.equals("1")) login.uwLogCheck = 1;
	        }

            // The login and logout times are reset to 0 rather than read from the row.
            login.tLoginTime   = 0;
            login.tLogoutTime  = 0; 
            login.szPasswd	   = rs.getString("user_key");
            login.inetAddr(rs.getString("client_name"));
            
		} catch( SQLException e ) {
			rc = 20000 + e.getErrorCode();
			logger.error("Error : ", e);
	    }
		
		return rc;
	}

	
	/**
	 * Get login information.<BR>
	 * @param tm TManager
	 * @param hsID target ID
	 * @param login Login
	 * @return error code
	 */
	public int getLogin(TManagerIF tm, HS_ID hsID, Login login){
		
		// 1204 is returned when no cache row exists for the ID.
		int 			rc = 1204;
		ResultSet		rs = null;
		PreparedStatement pstmt = null;
		
		try {
			Connection c = tm.getConnection();
			pstmt = c.prepareStatement(SQL_DS_GET_LOGIN);
			pstmt.setString(1, hsID.toOrgString());
		    rs    = pstmt.executeQuery();
		    
			if ( rs.next() ) {
				rc = getLogin(rs, login);
			}
		} catch( SQLException e ) {
			rc = 20000 + e.getErrorCode();
			logger.error("Error : ", e);
        } finally {
            tm.closeConnection(rs, pstmt);
        }

		return rc;
	}

	
	public int getUserInfo(ResultSet rs, UserInfo ui){

		int 			rc=0;

		try {
			ui.hsID.ulSupID = 1;
			// This reads by position, so the SELECT must return the ID in column 1 followed by six
			// fields in columns 2 to 7.
			ui.hsID.ulID = Integer.parseInt( DAOUtil.getString(rs, 1) );
            
			ui.szField0	= DAOUtil.getString(rs, 2);
			ui.szField1	= DAOUtil.getString(rs, 3);
			ui.szField2	= DAOUtil.getString(rs, 4);
			ui.szField3	= DAOUtil.getString(rs, 5);
			ui.szField4	= DAOUtil.getString(rs, 6);
			ui.szField5	= DAOUtil.getString(rs, 7);
		           
		} catch( SQLException e ) {
			rc = 20000 + e.getErrorCode();
			logger.error("Error : ", e);
	    }
		
		return rc;
	}
	
	/**
	 * Get user information.<BR>
	 * @param tm TManager
	 * @param hsID target ID
	 * @param ui UserInfo
	 * @return error code
	 */
	public int getUserInfo(TManagerIF tm, HS_ID hsID, UserInfo ui){
		
		int 			rc = 1204;
		
		ResultSet		rs = null;
		PreparedStatement pstmt = null;
		
		try {
			Connection c = tm.getConnection();
			
			// A user ID or a department ID picks the query. Both queries must keep the column
			// order that getUserInfo(ResultSet, UserInfo) expects.
			if ( hsID.isUserID() ) {
            	pstmt = c.prepareStatement( SQL_DS_GET_USER_INFO());
            } else {
            	pstmt = c.prepareStatement( SQL_DS_GET_DEPT_INFO());
            }
			
			pstmt.setString(1, hsID.toOrgString());
		    rs    = pstmt.executeQuery();
		    
			if ( rs.next() ) {
				rc = getUserInfo(rs, ui);
			}
		} catch( SQLException e ) {
			rc = 20000 + e.getErrorCode();
			logger.error("Error : ", e);
        } finally {
            tm.closeConnection(rs, pstmt);
        }

		return rc;
	}
	
	/**
	 * Check if user is document administrator ot not.<BR>
	 * @param tm TManager
	 * @param hsDID target group ID
	 * @param hsUID user ID
	 * @return bit flags of the document administrator rights
	 */
	public int checkIfDocAdmin(TManagerIF tm, HS_ID hsDID, HS_ID hsUID){
		
		ResultSet		rs = null;
		PreparedStatement pstmt = null;		
		String 			buf;
		int				ret=0;

		try {
			Connection c = tm.getConnection();
            // With no department, only the user is bound (twice). Otherwise three (user,
            // department) pairs are bound in this order.
            if ( hsDID.isNullID()) {
            	pstmt = c.prepareStatement( SQL_DS_CHECK_IF_DOC_ADMIN_NULLID);
				pstmt.setString(1, hsUID.toOrgString());
				pstmt.setString(2, hsUID.toOrgString());
            } else {
				pstmt = c.prepareStatement( SQL_DS_CHECK_IF_DOC_ADMIN);
				pstmt.setString(1, hsUID.toOrgString());
				pstmt.setString(2, hsDID.toOrgString());
				pstmt.setString(3, hsUID.toOrgString());
				pstmt.setString(4, hsDID.toOrgString());
				pstmt.setString(5, hsUID.toOrgString());
				pstmt.setString(6, hsDID.toOrgString());
            }
			rs    = pstmt.executeQuery();

			// Flags from all rows are OR-ed together, so duplicate rows change nothing. For
			// example, D1 and D5 give 0x104. Unknown codes add no bit, and 0 means no right or a
			// failed lookup.
			while ( rs.next() ) {
				buf = rs.getString("auth");

				if ( buf.equals("D1") ) {
				    ret |= 0x100;
			    }
				if ( buf.equals("D4") ) {
				    ret |= 0x200;
				}
				if ( buf.equals("D5") ) {
				    ret |= 4;
				}
				if ( buf.equals("Da") ) {
				    ret |= 0x800;
				}
			}
		} catch( Exception e ) {
			logger.error("Error : ", e);
      	} finally {
          	tm.closeConnection(rs, pstmt);
      	}
		
		return ret;
	}
	
	/**
	 * Get document administrator user list of special department.<BR>
	 * @param tm TManager
	 * @param hsDID target group ID
	 * @param users UserInfo list
	 * @return error code
	 */
	public int getDocAdminList(TManagerIF tm, HS_ID hsDID, List users){

		int 			rc = 0;
		ResultSet		rs = null;
		PreparedStatement pstmt = null;		
		
		try {
			Connection c = tm.getConnection();
			pstmt = c.prepareStatement( SQL_DS_GET_DOC_ADMIN_LIST);
			pstmt.setString(1, hsDID.toOrgString());
		    rs    = pstmt.executeQuery();
			rc = getUsers(rs, users);
		} catch( SQLException e ) {
			rc = 20000 + e.getErrorCode();
			logger.error("Error : ", e);
        } finally {
            tm.closeConnection(rs, pstmt);
        }
		
		return rc;
	}
	
	/**
	 * Get user svid.<BR>
	 * @param tm TManager
	 * @param hsID target ID
	 * @return server id
	 */
	public int getUserSvID(TManagerIF tm, HS_ID hsID){
		
		int ret = -1;
		
		// In single-server mode, 0 is returned without touching the database. Otherwise -1 means
		// the user was not found or the query failed.
		if(System.getProperty("singleserver") != null && "TRUE".equalsIgnoreCase(System.getProperty("singleserver")) == true) {
			return 0;
		}

		ResultSet		rs = null;
		PreparedStatement pstmt = null;		
		try {
			Connection c = tm.getConnection();
			pstmt = c.prepareStatement( SQL_DS_GET_USER_SVID);
			pstmt.setString(1, hsID.toOrgString());
		    rs    = pstmt.executeQuery();

			if ( rs.next() ) {
		        ret = rs.getInt(1);
		    }
		} catch( SQLException e ) {
			logger.error("Error : ", e);
        } finally {
            tm.closeConnection(rs, pstmt);
        }
		
		return ret; 
	}
	
	/**
	 * Get user name.<BR>
	 * @param tm TManager
	 * @param hsID target ID
	 * @return name
	 */
	public String getUserName(TManagerIF tm, HS_ID hsID){
		
		String name = null;
		ResultSet		rs = null;
		PreparedStatement pstmt = null;		
		try {
			Connection c = tm.getConnection();
			pstmt = c.prepareStatement( SQL_DS_GET_USER_NAME);
			pstmt.setString(1, hsID.toOrgString());
		    rs    = pstmt.executeQuery();

			if ( rs.next() ) {
		        name = rs.getString("name"); 
		    }
		} catch( SQLException e ) {
			logger.error("Error : ", e);
        } finally {
            tm.closeConnection(rs, pstmt);
        }
		
		return name;
	}

	public String getUserStatus(TManagerIF tm, HS_ID hsID){
		
		String status = "";
		ResultSet		rs = null;
		PreparedStatement pstmt = null;		
		
		StringBuffer sbSql = new StringBuffer();
		
		try {
			sbSql.append("SELECT status");
			sbSql.append(" FROM usr_global");
			sbSql.append(" WHERE user_id = ?");
			
			Connection c = tm.getConnection();
			pstmt = c.prepareStatement( sbSql.toString());
			pstmt.setString(1, hsID.toOrgString());
		    rs = pstmt.executeQuery();

			if ( rs.next() ) {
				status = DAOUtil.getString(rs, 1);
			} else {
                // A missing row is turned into an SQLException with vendor code 0, so it is
                // reported as 20000 and "" is returned.
                throw new SQLException("Cann't found data by user_id = " + hsID.toOrgString());
            }
		} catch( SQLException e ) {
			int rc = 20000 + e.getErrorCode();
			EL.DisplayErrorCode(rc, "SQLException occurred. user_id = " + hsID.toOrgString(), "[AnsiOrgFindDAO.getUserStatus]", e);
		} finally {
			tm.closeConnection(rs, pstmt);
		}
		
		return status;
	}

	/**
	 * Get user mngr_type.<BR>
	 * @param tm TManager
	 * @param hsID target ID
	 * @return mngr_type
	 */
	public String getUserMngrType(TManagerIF tm, HS_ID hsID){
		
		String mngrtype = null;
		ResultSet		rs = null;
		PreparedStatement pstmt = null;		
		try {
			Connection c = tm.getConnection();
			pstmt = c.prepareStatement( SQL_DS_GET_USER_MNGR_TYPE);
			pstmt.setString(1, hsID.toOrgString());
		    rs    = pstmt.executeQuery();

			if ( rs.next() ) {
				mngrtype = rs.getString("mngr_type");
		    }
		} catch( SQLException e ) {
			logger.error("Error : ", e);
        } finally {
            tm.closeConnection(rs, pstmt);
        }
		
		return mngrtype;
	}
	
	/**
	 * get the content for not_sanc_id.
	 * @param tm TManager
	 * @param szNotSancID :not_sanc_id
	 * @param shSignlessCode :the content for not_sanc
	 * @return error code 
	 */
	public int getSignlessCode(TManagerIF tm, String szNotSancID, StringHolder shSignlessCode){
		
		int 				rc = 0;
		PreparedStatement 	psmt = null;
		ResultSet 			rs = null;
		
		// 3000 is returned when no statement could be obtained.
		if((psmt = tm.getPreparedStatement(SQL_SIGNLESS_CODE)) != null) {
		
			try {									
				logger.debug("[AnsiOrgFindDAO] "+"getSinnlessCode sql : "+SQL_SIGNLESS_CODE+":"+szNotSancID+":");
				
				psmt.setString(1, szNotSancID);
				rs = psmt.executeQuery();
				if ( rs.next() ) {
					shSignlessCode.setValue( DAOUtil.getString(rs, 1) );
				} else {
					// An unknown code yields an empty reason but still returns 0.
					shSignlessCode.setValue("");
					logger.error("[AnsiOrgFindDAO] getSignlessCode error : signless reason does not exist!");
				}
			} catch (SQLException sqlEx) {
				logger.error("[AnsiOrgFindDAO] getSignlessCode error : ", sqlEx);
				rc = 20000 + sqlEx.getErrorCode();
			} finally {
				tm.closeConnection( rs, psmt );
			}
		} else {
			logger.error("[AnsiOrgFindDAO] getSignlessCode : tm.openConnection() Fail ");
			rc = 3000;
		}	
		
		return rc;
	}
}
