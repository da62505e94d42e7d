package com.hs.gw.service.fldr.dao;

import com.hs.frmwk.hnet.BooleanHolder;
import com.hs.frmwk.hnet.IntHolder;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.service.fldr.bizproc.FldrMngUtil;
import com.hs.gw.service.fldr.consts.FldrAuthConst;
import com.hs.gw.service.fldr.consts.FldrConst;
import com.hs.gw.service.fldr.info.FldrInfo;
import com.hs.gw.service.tmanager.TManagerIF;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Every method here reports through its int result: 0 on success, 3000 when no statement can be
 * prepared or a non-SQL exception is caught, and 20000 plus the driver error code on SQLException
 * (error code 942 gives 20942). Output always goes into a list or holder that the caller supplies.
 */
public class AnsiFldrFindDAO implements FldrFindDAOIF
	, FldrConst
	, FldrAuthConst
{
	/**
	 * <PRE>
	 * 1. Method name : getAuthSharedByOwner
	 * 2. Description : 내가 소유한 폴더(전자게시판인 경우는 소유한 게시판) 중 타인에게 공유한 전체 권한 정보 반환
	 * 3. Input parameters : 
	 * [ TManagerIF tm ]
	 * [ byte cOwnerType ]
	 * [ HS_ID hsOwnerID ]
	 * [ ArrayList aAuth ]
	 * 4. Return Value : int
	 * </PRE>
	 */
	public int getAuthSharedByOwner( TManagerIF tm, byte cOwnerType, HS_ID hsOwnerID, ArrayList aAuth )
	{
		int rc = 0;
		PreparedStatement stmt = null;
		ResultSet rs						= null;
		String szSql						= null;
		ArrayList parm						= new ArrayList();
		
		//------------------------------------------------------
		// 1. DataBase Process
		//------------------------------------------------------
		szSql = new StringBuffer().append(" select  fa.FLDRID,		fa.AUTHPERSON,	fa.AUTHUNIT,	fa.GRANTER,")
							.append("  fa.AUTHMNG,      fa.FLDRVIEW,	fa.FLDRCREATE,	fa.FLDRMODIFY,	fa.FLDRDELETE,")
							.append("  fa.MBRLISTVIEW,  fa.MBRVIEW,		fa.MBRCREATE,	fa.MBRMODIFY,	fa.MBRDELETE, ")
							.append("  fa.DOCVIEW,		fa.DOCCREATE,	fa.DOCMODIFY,	fa.DOCDELETE, ")
							.append("  fa.APPAUTH1,	fa.APPAUTH2,	fa.APPAUTH3,	fa.APPAUTH4, ")
							.append("  fa.APPAUTH5    from FOLDER f, FLDRAUTH fa ")
							.append("  where fa.FLDRID = f.FLDRID ")
							.append("    and fa.GRANTER <> '1' ")
							.append("    and f.OWNERTYPE = '" + (char)cOwnerType + "' ")
							.append("	   and f.OWNERID = ? ")
							.toString();
		
		// The owner type is written into the SQL as a one-character literal, so the owner ID is
		// the only bound parameter.
		parm.add(hsOwnerID.toString());
		
		if( (stmt = tm.getPreparedStatement(szSql)) == null ) 
		{
			logger.error("[FLDR] (getAuthSharedByOwner) getPreparedStatement() Fail ");
			return 3000;
		}
		
		try
		{
			//------------------------------------------------------
			// 1.2 DBProcess
			//------------------------------------------------------
			DAOUtil.set(stmt, parm);
			rs = stmt.executeQuery();
			// Rows are appended to aAuth by fetchMultiRowFLDRAUTH. The select list has to keep the
			// column order that fetchMultiRowFLDRAUTH reads.
			if((rc = fetchMultiRowFLDRAUTH(rs, aAuth)) != 0) {
				logger.error("[FLDR](getAuthSharedByOwner) fetchMultiRowFLDRAUTH Fail ");
				return rc;
			}
		}
		catch( SQLException se )
		{
			logger.error("[FLDR] (getAuthSharedByOwner) SQLException(" 
					+ se.getErrorCode() + "," 
					+ se.getMessage() + ")");
			return 20000 + se.getErrorCode();
		}
		finally
		{
			// This runs on the early return above as well, so the result set and statement are
			// closed on every path.
			tm.closeConnection(rs,stmt);
		}
		
		return rc;
	}
	
	/**
	 * <PRE>
	 * 1. Method name : getAuthSharedTo
	 * 2. Description : 타인 소유의 폴더(전자게시판인 경우는 소유한 게시판) 중 내가 가진 전체 권한 정보 반환
	 * 3. Input parameters : 
	 * [ TManagerIF tm ]
	 * [ byte cOwnerType ]
	 * [ HS_ID hsOwnerID ]
	 * [ ArrayList aAuth ]
	 * 4. Return Value : int
	 * </PRE>
	 */
	public int getAuthSharedTo( TManagerIF tm, byte cOwnerType, HS_ID hsOwnerID, ArrayList aAuth )
	{
		int rc = 0;
		PreparedStatement stmt = null;
		ResultSet rs						= null;
		String szSql						= null;
		ArrayList parm						= new ArrayList();
		
		//------------------------------------------------------
		// 1. DataBase Process
		//------------------------------------------------------
		szSql = new StringBuffer().append(" select  fa.FLDRID,		fa.AUTHPERSON,	fa.AUTHUNIT,	fa.GRANTER,")
							.append("  fa.AUTHMNG,      fa.FLDRVIEW,	fa.FLDRCREATE,	fa.FLDRMODIFY,	fa.FLDRDELETE,")
							.append("  fa.MBRLISTVIEW,  fa.MBRVIEW,		fa.MBRCREATE,	fa.MBRMODIFY,	fa.MBRDELETE, ")
							.append("  fa.DOCVIEW,		fa.DOCCREATE,	fa.DOCMODIFY,	fa.DOCDELETE, ")
							.append("  fa.APPAUTH1,	fa.APPAUTH2,	fa.APPAUTH3,	fa.APPAUTH4, ")
							.append("  fa.APPAUTH5    from FOLDER f, FLDRAUTH fa ")
							.append("  where f.FLDRID = fa.FLDRID")
							.append("         and (f.OWNERTYPE <> '" + (char)cOwnerType + "' or f.OWNERID <> ?) ")
							.append("        and fa.GRANTER <> '1' ")
							.append("        and fa.AUTHUNIT = '" + (char)cOwnerType + "' ")
							.append("        and fa.AUTHPERSON = ? ")
							.toString();
		
		// This first value binds the "OWNERID <> ?" placeholder and the next binds "AUTHPERSON =
		// ?". Both use the same ID, but their order must follow the placeholders in the SQL.
		parm.add(hsOwnerID.toString());
		parm.add(hsOwnerID.toString());
		
		if( (stmt = tm.getPreparedStatement(szSql)) == null ) 
		{
			logger.error("[FLDR] (getAuthSharedTo) getPreparedStatement() Fail ");
			return 3000;
		}
		
		try
		{
			//------------------------------------------------------
			// 1.2 DBProcess
			//------------------------------------------------------
			DAOUtil.set(stmt, parm);
			rs = stmt.executeQuery();
            
			if((rc = fetchMultiRowFLDRAUTH(rs, aAuth)) != 0) {
				logger.error("[FLDR](getAuthSharedTo) fetchMultiRowFLDRAUTH Fail ");
				return rc;
			}
		}
		catch( SQLException se )
		{
			logger.error("[FLDR] (getAuthSharedTo) SQLException(" 
					+ se.getErrorCode() + "," 
					+ se.getMessage() + ")");
			return 20000 + se.getErrorCode();
		}
		finally
		{
			tm.closeConnection(rs,stmt);
		}
		
		return rc;
	}
	
	/**
	 * <PRE>
	 * 1. Method name : getFldrMbrIDList
	 * 2. Description : 해당 폴더들에 존재하는 폴더멤버 ID 들 반환(정렬하지 않음)
	 * 3. Input parameters : 
	 * [ TManagerIF tm ]
	 * [ List lstFldrID ]
	 * [ int nApplType ]
	 * [ int nApplID ]
	 * [ List lstFldrMbrID ]
	 * 4. Return Value : int
	 * </PRE>
	 */
	public int getFldrMbrIDList( TManagerIF tm, List lstFldrID, int nApplType, int nApplID, 
		List lstFldrMbrID )
	{
		int rc = 0;
		String szSql						= null;
		PreparedStatement stmt			= null;
		ResultSet rs						= null;
		
		//------------------------------------------------------
		// 1. Get SQL
		//------------------------------------------------------
		szSql = new StringBuffer().append(" select fm.FLDRMBRID ")
		.append(" from ")
		.append(FldrMngUtil.getFldrmbrTableName(nApplType, nApplID)).append(" fm ")
		.append(" where fm.FLDRID in (").append(DAOUtil.getInParamSQLString(lstFldrID.size())).append(")")
		.toString();
		
		//------------------------------------------------------
		// 2. Get PreparedStatement
		//------------------------------------------------------
		if( (stmt = tm.getPreparedStatement(szSql)) == null ) 
		{
			logger.error("[FLDR] (getFldrMbrIDList) getPreparedStatement() Fail ");
			return 3000;
		}
		
		try
		{
			//------------------------------------------------------
			// 3-1. Set Parameters
			//------------------------------------------------------
			if( lstFldrID.size() > 0 )
			{
				DAOUtil.set(stmt, lstFldrID);
			}
			
	
	//------------------------------------------------------
	// 4. Executing
	//------------------------------------------------------
			rs = stmt.executeQuery();
	
	//------------------------------------------------------
	// 5. Get ResultSet
	//------------------------------------------------------
			while ( rs.next() )
			{
				// Results are appended in database order without clearing the list first, so
				// existing entries in lstFldrMbrID are kept.
				lstFldrMbrID.add(DAOUtil.getHS_ID(rs, 1));
			}
	
		}
		catch( SQLException se )
		{
			logger.error("[FLDR] (getFldrMbrIDList) SQLException(" 
					+ se.getErrorCode() + "," 
					+ se.getMessage() + ")");
			return 20000 + se.getErrorCode();
		}
		finally
		{
			tm.closeConnection(rs,stmt);
		}
		
		return rc;
	}
	
	/**
	 * <PRE>
	 * 1. Method name : checkExistFldrMbr
	 * 2. Description : 해당 폴더들에 존재하는 폴더멤버가 있는지 확인
	 * 3. Input parameters :  
	 * [ TManagerIF tm ]
	 * [ int nApplID ]
	 * [ int nApplType ]
	 * [ List lstFldrID ]
	 * [ BooleanHolder bhExistFldrMbrs ]
	 * 4. Return Value : int
	 * </PRE>
	 */
	public int checkExistFldrMbr( TManagerIF tm, int nApplID, int nApplType, List lstFldrID, BooleanHolder bhExistFldrMbrs )
	{
		int rc = 0;
		String szSql						= null;
		
		//----------
		// 1. get sql
		//----------
	  StringBuffer sbSql = new StringBuffer()
		.append(" select '1' from DUAL where exists ( ")
    .append(" select fm.FLDRMBRID ")
    .append(" from ")
    .append(FldrMngUtil.getFldrmbrTableName(nApplType, nApplID)).append(" fm ")
    .append(" where fm.FLDRID in (").append(DAOUtil.getInParamSQLString(lstFldrID.size())).append(") ")
    .append(" ) ");

		szSql = sbSql.toString();
		
		//-----------------------------
		// 2. DBProcess Variable define
		//-----------------------------
		PreparedStatement stmt			= null;
		ResultSet rs						= null;
		
		//------------------
		// 3. get statement
		//------------------
		if( (stmt = tm.getPreparedStatement(szSql)) == null ) 
		{
			logger.error("[FLDR] (checkExistFldrMbr) getPreparedStatement() Fail ");
			return 3000;
		}
		
		//-----------------------------
		// 4. DBProcess
		//-----------------------------
		try
		{
			if (lstFldrID.size() > 0)
			{
				DAOUtil.set(stmt, lstFldrID );
			}
					
			rs = stmt.executeQuery();
			// The holder is set only after the query has run. On any error return it keeps
			// whatever value the caller gave it.
			if( rs.next() )
				bhExistFldrMbrs.setValue(true);
			else
				bhExistFldrMbrs.setValue(false);
		}
		catch( SQLException e )
		{
			logger.error("[FLDR] (checkExistFldrMbr) SQLException(" 
					+ e.getErrorCode() + "," 
					+ e.getMessage() + ")");
			return 20000 + e.getErrorCode();
		}
		catch( Exception ex )
		{
			logger.error("[FLDR] (checkExistFldrMbr) Exception(" + ex.getMessage() + ")");
		  return 3000;
		}
		finally
		{
			tm.closeConnection(rs,stmt);
		}
		
		return rc;
	}
	
	/**
	 * <PRE>
	 * 1. Method name : checkExistFldrMbr
	 * 2. Description : 해당 소유자의 폴더에 해당 폴더멤버가 있는지 확인
	 * 3. Input parameters :  
	 * [ TManagerIF tm ]
	 * [ int nApplID ]
	 * [ int nApplType ]
	 * [ byte cOwnerType ]
	 * [ HS_ID hsOwnerID ]
	 * [ HS_ID hsFldrMbrID ]
	 * [ BooleanHolder bExistFldrMbr ]
	 * 4. Return Value : int
	 * </PRE>
	 */
	public int checkExistFldrMbr( TManagerIF tm, int nApplID, int nApplType, byte cOwnerType, HS_ID hsOwnerID, HS_ID hsFldrMbrID, BooleanHolder bExistFldrMbr )
	{
		// nApplID comes before nApplType in this signature, but getFldrmbrTableName takes them the
		// other way round.
		int rc = 0;
		String szSql						= null;
		
		//----------
		// 1. get sql
		//----------
		StringBuffer sbSql 			= new StringBuffer();
		sbSql.append(" select '1' from DUAL where exists ( ")
				 .append(" 	select	fm.FLDRMBRID ")
				 .append(" 	  from	FOLDER	f, ")
				 .append(FldrMngUtil.getFldrmbrTableName(nApplType, nApplID))
				 .append(" fm ")
				 .append("	 where	f.OWNERTYPE 	= ? ")
				 .append("	   and 	f.OWNERID		= ? ")
				 .append("	   and	f.APPLID		= ? ")
				 .append("	   and	f.FLDRID		= fm.FLDRID ")
				 .append("	   and 	fm.FLDRMBRID	= ? ")
				 .append(" ) ");
		
		szSql = sbSql.toString();
		
		//-----------------------------
		// 2. DBProcess Variable define
		//-----------------------------
		PreparedStatement stmt			= null;
		ResultSet rs						= null;
		
		//------------------
		// 3. get statement
		//------------------
		if( (stmt = tm.getPreparedStatement(szSql)) == null ) 
		{
			logger.error("[FLDR] (checkExistFldrMbr) getPreparedStatement() Fail ");
			return 3000;
		}
		
		//-----------------------------
		// 4. DBProcess
		//-----------------------------
		try
		{
			// The bind order must match the placeholders: owner type, owner ID, application ID,
			// then member ID.
			int idxPstmt = 1;
		
			DAOUtil.set(stmt, idxPstmt++, cOwnerType);
			DAOUtil.set(stmt, idxPstmt++, hsOwnerID.toString());
			DAOUtil.set(stmt, idxPstmt++, nApplID);
			DAOUtil.set(stmt, idxPstmt++, hsFldrMbrID.toString());
			rs = stmt.executeQuery();
			if( rs.next() )
				bExistFldrMbr.setValue(true);
			else
				bExistFldrMbr.setValue(false);
		}
		catch( SQLException e )
		{
			logger.error("[FLDR] (checkExistFldrMbr) SQLException(" 
					+ e.getErrorCode() + "," 
					+ e.getMessage() + ")");
			return 20000 + e.getErrorCode();
		}
		catch( Exception ex )
		{
			logger.error("[FLDR] (checkExistFldrMbr) Exception(" + ex.getMessage() + ")");
		  return 3000;
		}
		finally
		{
			tm.closeConnection(rs,stmt);
		}
		
		return rc;
	}
	
	/**
	 * <PRE>
	 * 1. Method name : getAllFldrsOfSubTree
	 * 2. Description : 특정 노드의 연결 폴더들에 해당하는 FLDRINFO 정보 목록 반환
	 * 3. Input parameters : 
	 * [ TManagerIF tm ]
	 * [ HS_ID hsRootID ]
	 * [ HS_ID hsViewUserID ]
	 * [ boolean bGetSubroot ]
	 * [ ArrayList aFldr ]
	 * 4. Return Value : int
	 * </PRE>
	 */
	public int getAllFldrsOfSubTree( TManagerIF tm, HS_ID hsRootID, HS_ID hsViewUserID, boolean bGetSubroot, ArrayList aFldr )
	{
		int rc = 0;
		//-----------------
		// 1. get sql
		//-----------------
		StringBuffer sbSql = new StringBuffer();
		// The column order in this select list is the order fetchFOLDER reads, starting from idx.
		// Adding or moving a column means changing fetchFOLDER to match.
		sbSql.append("select ")
			.append(" f.FLDRID,\t\t f.FLDRNAME,\tf.FLDRTYPE,\t\tf.PARFLDRID,  f.FLDRDEPTH\t\t FLDRDEPTH,\t\tf.SIBSEQ,\t\tf.OWNERTYPE,\tf.OWNERID,")
			.append("  f.OWNERROLETYPE, f.APPLTYPE,\tf.APPLID\t\tAPPLID,\t\t\tf.APPLCODE,  f.EVENTTYPE,\t f.EVENTCODE,\tf.VERMNGFLAG,\tf.FLDRINFOTABLE,")
			.append("  f.DOCINFOTABLE,\t f.CREDATE,\t\tf.CREUSERID,\tf.UPDDATE, \t\tf.UPDUSERID,\tf.YEAR ")
			.append(" ")
			.append("  from FOLDER\tf, FLDROFFSPRS fo ")
			.append(" where f.FLDRID = fo.FLDRID ")
			.append("   and fo.PARFLDRID = ? and fo.USERID = ? ");
		// Rows whose PARFLDRID equals their FLDRID are excluded, which drops the starting folder
		// itself when only its descendants are wanted.
		if( !bGetSubroot ) sbSql.append(" and fo.PARFLDRID <> fo.FLDRID ");
		// Sorting by depth and then sibling sequence puts every folder after the folders above it,
		// in sibling order within each level.
		sbSql.append(" order by  f.FLDRDEPTH, f.SIBSEQ ");
		
		//-----------------
		// 2. Get PreparedStatement
		//-----------------
		PreparedStatement pstmt = null;
		ResultSet rs						= null;
		
		if( (pstmt = tm.getPreparedStatement(sbSql.toString())) == null ) 
		{
			logger.error("[FLDR] (getAllFldrsOfSubTree) getPreparedStatement() Fail ");
			return 3000;
		}
		
		try
		{
			// FLDROFFSPRS is filtered by both the root and the viewing user, so only that user's
			// entries for the subtree are returned.
			DAOUtil.set(pstmt, 1, hsRootID.toString());
			DAOUtil.set(pstmt, 2, hsViewUserID.toString());
			
			IntHolder idx = new IntHolder(0);
			FldrInfo fi = null;
	
			rs = pstmt.executeQuery();
			while ( rs.next() )
			{
				// The column index is reset to 0 for each row because fetchFOLDER advances it as
				// it reads.
				idx.setValue(0);
				fi = new FldrInfo();
				// A failure here returns right away, and the finally block still closes the
				// statement. Folders added before the failing row stay in aFldr.
				if((rc = fetchFOLDER(rs, fi, idx))!=0) return rc;
				aFldr.add(fi);
			}
			
		}
		catch( SQLException e )
		{
			logger.error("[FLDR] (getAllFldrsOfSubTree) SQLException(" 
					+ e.getErrorCode() + "," 
					+ e.getMessage() + ")", e);
			return 20000 + e.getErrorCode();
		}
		catch( Exception ex )
		{
			logger.error("[FLDR] (getAllFldrsOfSubTree) Exception(" + ex.getMessage() + ")", ex);
		  return 3000;
		}
		finally
		{
			tm.closeConnection(rs,pstmt);
		}
		
		return rc;
	}
	
	/**
	 * <PRE>
	 * 1. Method name : pickOutExistingFldrMbrList
	 * 2. Description : 이동/복사 대상 중 기 존재하는 것만 추려내기
	 * 3. Input parameters : 
	 * [ TManagerIF tm ]
	 * [ int nApplID ]
	 * [ int nApplType ]
	 * [ HS_ID hsFldrID ]
	 * [ List aFldrMbrID ]
	 * [ List aExistFldrMbrID ]
	 * 4. Return Value : int
	 * </PRE>
	 */
	public int pickOutExistingFldrMbrList( TManagerIF tm, int nApplID, int nApplType, HS_ID hsFldrID, 
		List aFldrMbrID, List aExistFldrMbrID  )
	{
		int rc = 0;
		//------------------------------------------------------
		// 1. Get SQL
		//------------------------------------------------------
		String szFldrMbrTbl = FldrMngUtil.getFldrmbrTableName(nApplType, nApplID);

		StringBuffer sbSql = new StringBuffer();

		// The result keeps only the IDs from aFldrMbrID that already have a row in hsFldrID's
		// member table.
		sbSql.append(" SELECT a.FLDRMBRID ")
			.append("   FROM ").append(szFldrMbrTbl).append(" a ")
			.append("  WHERE a.FLDRID = ? ")
			.append("    AND a.FLDRMBRID IN (").append(DAOUtil.getInParamSQLString(aFldrMbrID.size()))
			.append(") ")
			.append("\t  AND EXISTS ( ")
			.append("\t\t\tSELECT 1 FROM ").append(szFldrMbrTbl).append(" b ")
			.append("\t\t\t WHERE b.FLDRID = ? ")
			.append("\t\t\t   AND b.FLDRMBRID = a.FLDRMBRID) ");
			
		//------------------------------------------------------
		// 1.1 Prepare Parameters
		//------------------------------------------------------
		ArrayList aParam = new ArrayList();

		//------------------------------------------------------
		// 2. Get PreparedStatement
		//------------------------------------------------------
		PreparedStatement stmt			= null;
		ResultSet rs						= null;
		
		if( (stmt = tm.getPreparedStatement(sbSql.toString())) == null ) 
		{
			logger.error("[FLDR] (pickOutExistingFldrMbrList) getPreparedStatement() Fail ");
			return 3000;
		}

		try
		{
			//------------------------------------------------------
			// 3-1. Set Parameters
			//------------------------------------------------------
			aParam.add(hsFldrID.toString());

			// Member IDs are added only when there are any, which matches the IN placeholders
			// generated from the same list size.
			if( aFldrMbrID.size() > 0 )
				aParam.addAll(aFldrMbrID);
			
			aParam.add(hsFldrID.toString());

			DAOUtil.set(stmt, aParam);

			//------------------------------------------------------
			// 4. Executing
			//------------------------------------------------------
			rs = stmt.executeQuery();

			//------------------------------------------------------
			// 5. Get ResultSet
			//------------------------------------------------------
			while ( rs.next() )
			{
				// Matches are appended to aExistFldrMbrID without clearing it first, in the order
				// the database returns them.
				aExistFldrMbrID.add(DAOUtil.getHS_ID(rs, 1));
				
			}

			
		}
		catch( SQLException e )
		{
			logger.error("[FLDR] (pickOutExistingFldrMbrList) SQLException(" 
					+ e.getErrorCode() + "," 
					+ e.getMessage() + ")");
			return 20000 + e.getErrorCode();
		}
		catch( Exception ex )
		{
			logger.error("[FLDR] (pickOutExistingFldrMbrList) Exception(" + ex.getMessage() + ")");
		  return 3000;
		}
		finally
		{
			tm.closeConnection(rs,stmt);
		}
		
		return rc;
	}
}
