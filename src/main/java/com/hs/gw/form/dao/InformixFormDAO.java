package com.hs.gw.form.dao;

import com.hs.gw.common.HS_ID;
import com.hs.gw.common.log.EL;
import com.hs.gw.form.info.FormInfo;
import com.hs.gw.service.fldr.bizproc.FldrMngUtil;
import com.hs.gw.service.tmanager.TManagerIF;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Informix variant that overrides only the three reads, trimming GROUPNAME, FORMNAME and
 * DESCRIPTION in SQL. Writes, the count and row mapping come from AnsiFormDAO.
 */
public class InformixFormDAO
    extends AnsiFormDAO
{

	///////////////////////////////////////////////////////////
	// method : getFormInfo
	//	Fetch the record for use in the following Database Manipulations.
	//	String fields are trimmed in the SQL statement.
	///////////////////////////////////////////////////////////
	public int getFormInfo(TManagerIF tm, HS_ID      hsFormID, FormInfo   formInfo  )
	{
		int rc=0;
		StringBuffer sbSql=new StringBuffer(200);
	    // Each TRIM keeps its column alias and position, so setFormInfo still reads the same 15
	    // columns by index.
	    sbSql.append("select FORMID,VERSION,TRIM(GROUPNAME) GROUPNAME,TRIM(FORMNAME) FORMNAME,TRIM(DESCRIPTION) DESCRIPTION,DEPTID,TYPE1,TYPE2,TYPE3,TYPE4,")
			 .append("ENFORCEFORMID,ACCEPTFORMID,AUDITFORMID,AGREEFORMID,DISPLAYORDER")
			 .append("  from APPRFORM a")
	         .append(" where a.FORMID =? order by DISPLAYORDER ");
		Connection cn=null;
		PreparedStatement stmt=null;
		ResultSet rs=null;
		try
		{
			// Get a Connection
			cn = tm.getConnection();
			// Create a PreparedStatement
			stmt = cn.prepareStatement(sbSql.toString());
			stmt.setString(1,hsFormID.toString());
			// Execute PreparedStatement
			rs = stmt.executeQuery();

			rc = fetchFormInfo(rs, formInfo);
			if (0 != rc)			// Fetching Info failed.
	            rc = 5; 	// Specified form not found.
		}
		catch (SQLException sqle)
		{
			rc = 20000 + sqle.getErrorCode();
			EL.DisplayErrorCode(rc,         "SQLException occurred. hsFormID = " + hsFormID, "[AnsiFormDAO.getFormInfo(3)]", sqle);
			return rc;
		}
		finally
		{
			// Close ResultSet, PreparedStatement and Connection
			tm.closeConnection(rs, stmt);
		}
		return rc;

	}

	///////////////////////////////////////////////////////////
	// method : getFormInfo
	// Fetch the record for use in the following Database Manipulations.
	//	String fields are trimmed in the SQL statement.
	///////////////////////////////////////////////////////////
	public int getFormInfo(TManagerIF tm, String    szFormName, String szGroupName,  FormInfo   formInfo  )
	{
		int rc=0;
		StringBuffer sbSql=new StringBuffer(200);
        sbSql.append("select FORMID,VERSION,TRIM(GROUPNAME) GROUPNAME,TRIM(FORMNAME) FORMNAME,TRIM(DESCRIPTION) DESCRIPTION,DEPTID,TYPE1,TYPE2,TYPE3,TYPE4,")
    			 .append("ENFORCEFORMID,ACCEPTFORMID,AUDITFORMID,AGREEFORMID,DISPLAYORDER")
    			 .append("  from APPRFORM a")
    	         .append(" where a.FORMNAME=? and a.GROUPNAME=? order by DISPLAYORDER ");
        
		Connection cn=null;
		PreparedStatement stmt=null;
		ResultSet rs=null;
		try
		{
			// Get a Connection
			cn = tm.getConnection();
			// Create a PreparedStatement
			stmt = cn.prepareStatement(sbSql.toString());
			stmt.setString(1,szFormName);
			stmt.setString(2,szGroupName);
			// Execute PreparedStatement
			rs = stmt.executeQuery();

			rc = fetchFormInfo(rs, formInfo);
			if (0 != rc)			// Fetching Info failed.
	            rc = 5; 	// Specified form not found.
		}
		catch (SQLException sqle)
		{
			rc = 20000 + sqle.getErrorCode();
			EL.DisplayErrorCode(rc,         "SQLException occurred. szFormName = " + szFormName, "[AnsiFormDAO.getFormInfo(4)]", sqle);
			return rc;
		}
		finally
		{
			// Close ResultSet, PreparedStatement and Connection
			tm.closeConnection(rs, stmt);
		}
		return rc;

	}

	///////////////////////////////////////////////////////////
	// method : getFormList
	//	Fetch the records for use in the following Database Manipulations.
	//	String fields are trimmed in the SQL statement.
	///////////////////////////////////////////////////////////
	public int getFormList(TManagerIF tm, HS_ID hsFldrID, ArrayList afmi )
	{
		int rc = 0;
		StringBuffer sbSql=new StringBuffer(200);
		sbSql.append("select FORMID,VERSION,TRIM(GROUPNAME) GROUPNAME,TRIM(FORMNAME) FORMNAME,TRIM(DESCRIPTION) DESCRIPTION,DEPTID,TYPE1,TYPE2,TYPE3,TYPE4,")
			 .append("ENFORCEFORMID,ACCEPTFORMID,AUDITFORMID,AGREEFORMID,DISPLAYORDER")
			 .append("  from APPRFORM a,")
			 .append(FldrMngUtil.getFldrmbrTableName(0,0))
			 .append(" b");
		sbSql.append(" where a.FORMID = b.FLDRMBRID and b.FLDRID=? order by a.DISPLAYORDER");
		Connection cn=null;
		PreparedStatement stmt=null;
		ResultSet rs=null;

		try
		{
			// Get a Connection
			cn = tm.getConnection();
			// Create a PreparedStatement
			stmt = cn.prepareStatement(sbSql.toString());
			stmt.setString(1, hsFldrID.toString());
			// Execute PreparedStatement
			rs = stmt.executeQuery();

			// Rows are appended to afmi without clearing it. On failure afmi keeps the rows read
			// before the error.
			rc = fetchFormInfo(rs, afmi);
			if (0 != rc)			// Fetching Info failed.
                rc = 5;
		}
		catch (SQLException sqle)
		{
			rc = 20000 + sqle.getErrorCode();
			EL.DisplayErrorCode(rc,         "SQLException occurred. hsFldrID = " + hsFldrID, "[AnsiFormDAO.getFormList(3)]", sqle);
			return rc;
		}
		finally
		{
			// Close ResultSet, PreparedStatement and Connection
			tm.closeConnection(rs, stmt);
		}
		return rc;
	}
}
